package com.mivorio.dev35450.app36363;

/**
 * Stand-in for the AdZerk ad network, whose SDK is not here: never available.
 */
final class AdZerkAdNetwork extends UnavailableAdNetwork {
}
