package com.mivorio.dev35450.app36363;

/**
 * ShareVisibilityListener returns this result from onChooseActivity.
 */
public interface VisibilityCheck {
    boolean isAvailable();
}
