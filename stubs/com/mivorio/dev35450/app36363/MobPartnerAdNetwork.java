package com.mivorio.dev35450.app36363;

/**
 * Stand-in for the MobPartner ad network, whose SDK is not here: never available.
 */
final class MobPartnerAdNetwork extends UnavailableAdNetwork {
}
