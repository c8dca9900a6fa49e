/*
 * Sets a view to GONE when an animation ends and ignores start and repeat events; the view is held
 * only weakly, so this listener does not keep it alive.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationHideListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibility;


    public AnimationHideListener(final View view) {
        viewRef = new WeakReference<>(view);
        visibility = View.GONE;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final View view = viewRef.get();
        // The view may already have been collected, in which case nothing is hidden.
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }
}
