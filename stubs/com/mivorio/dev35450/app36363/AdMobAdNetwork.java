package com.mivorio.dev35450.app36363;

/**
 * Stand-in for the AdMob ad network, whose SDK is not here: never available.
 */
final class AdMobAdNetwork extends UnavailableAdNetwork {
}
