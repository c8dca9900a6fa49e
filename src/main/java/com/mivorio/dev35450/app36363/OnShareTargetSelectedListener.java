package com.mivorio.dev35450.app36363;

/**
 * ShareChoiceListener returns this result from onChooseActivity; true means the choice is handled.
 */
public interface OnShareTargetSelectedListener {
    boolean onShareTargetSelected();
}
