/*
 * Subclasses say whether they can show, which layout to inflate and how to bind it. showIn runs
 * those steps in that order and records the outcome in attached, which onDestroy clears.
 */
package com.mivorio.dev35450.app36363;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad source that can show its layout in a container.
 */
public abstract class AdNetwork {
    AdListener listener;
    boolean attached;

    protected abstract boolean isAvailable();

    protected abstract boolean bindView(View view);

    protected abstract int getLayoutId();

    /**
     * Inflates and binds the ad in the container when it is available; true when it is bound.
     */
    public boolean showIn(final Activity activity, final ViewGroup container, final AdPosition position) {
        if (!isAvailable()) {
            return false;
        }
        final View view = ViewFinder.inflate(container, getLayoutId());
        // attached is false when inflation yields no view or binding fails, and bindView is never
        // called with a null view.
        attached = view != null && bindView(view);
        return attached;
    }

    void onPause(final Activity activity) {
    }

    void onResume(final Activity activity) {
    }

    void onDestroy(final Activity activity) {
        attached = false;
    }
}
