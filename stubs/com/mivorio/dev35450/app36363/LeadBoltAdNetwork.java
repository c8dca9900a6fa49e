/*
 * Ignores the app id and is never available.
 */
package com.mivorio.dev35450.app36363;

/**
 * Stand-in for the LeadBolt ad network, whose SDK is not here: never available.
 */
final class LeadBoltAdNetwork extends UnavailableAdNetwork {
    LeadBoltAdNetwork(final String appId) {
    }
}
