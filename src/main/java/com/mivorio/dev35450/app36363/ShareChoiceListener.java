/*
 * Passes the model's choice on to the provider's OnShareTargetSelectedListener, read at call time,
 * and returns its answer, or false when the provider has none.
 */
package com.mivorio.dev35450.app36363;

final class ShareChoiceListener implements OnChooseActivityListener {
    final ShareActionProvider provider;

    ShareChoiceListener(final ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onChooseActivity() {
        boolean b;
        if (provider.onShareTargetSelectedListener != null) {
            b = provider.onShareTargetSelectedListener.onShareTargetSelected();
        } else {
            b = false;
        }
        return b;
    }
}
