/*
 * Subclass of AdBase that adds no fields or behaviour of its own.
 */
package com.mivorio.dev35450.app36363;

public final class StaticAdView extends AdBase {}
