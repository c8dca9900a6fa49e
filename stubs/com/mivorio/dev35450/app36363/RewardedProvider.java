package com.mivorio.dev35450.app36363;

/**
 * Stand-in for the rewarded ad service, which is not here: it shows nothing.
 */
final class RewardedProvider {
}
