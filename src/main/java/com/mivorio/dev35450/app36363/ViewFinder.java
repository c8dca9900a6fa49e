/*
 * Swaps a view group's children for a freshly inflated layout.
 */
package com.mivorio.dev35450.app36363;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Inflates the layout into the parent in place of what it held; null when the parent is no
     * ViewGroup.
     */
    static View inflate(final View parent, final int layoutId) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) parent;
        group.removeAllViews();
        // With attachToRoot true, inflate returns the group itself, not the root of the new
        // layout.
        return LayoutInflater.from(group.getContext()).inflate(layoutId, group, true);
    }
}
