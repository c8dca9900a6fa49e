package com.mivorio.dev35450.app36363;

/**
 * Base type of StaticAdView.
 */
public class AdBase {
}
