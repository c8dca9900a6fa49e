/*
 * NONE is the only constant, and AdNetwork.showIn takes one but never reads it.
 */
package com.mivorio.dev35450.app36363;

/**
 * Where an ad is placed.
 */
enum AdPosition {
    NONE
}
