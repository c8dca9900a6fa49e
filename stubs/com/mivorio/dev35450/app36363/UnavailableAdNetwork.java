/*
 * Never available, binds nothing, and has layout id zero.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;

/**
 * Stand-in for the outside ad networks' SDKs, which are not here: such a network is never
 * available and binds nothing.
 */
abstract class UnavailableAdNetwork extends AdNetwork {
    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean bindView(final View view) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
