package com.mivorio.dev35450.app36363;

/**
 * Asked by ShareTargetModel.chooseActivity; true means the choice is handled and nothing starts.
 */
interface OnChooseActivityListener {
    boolean onChooseActivity();
}
