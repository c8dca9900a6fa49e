/*
 * Of the two callbacks, only showNextFallback passes a View along.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;

/**
 * Told by an ad network when the fallback chain is to start over or move on.
 */
interface AdListener {
    void resetFallback();

    void showNextFallback(View view);
}
