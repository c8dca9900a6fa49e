/*
 * Ad network that always reports itself available and shows a fixed layout; bindView finds its
 * adView image, attaches a click listener built around this banner and makes the image visible.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;
import android.widget.ImageView;

public final class StaticAdBanner extends AdNetwork {
    private final int layoutId;
    final String label;

    public StaticAdBanner(final String label) {
        layoutId = R.layout.static_ad_mivorio;
        this.label = label;
    }

    @Override
    protected final boolean isAvailable() {
        return true;
    }

    @Override
    protected final boolean bindView(final View view) {
        boolean bound=false;
        final ImageView imageView = view.findViewById(R.id.adView);
        if (imageView != null) {
            imageView.setOnClickListener(new StaticAdClickListener(this));
            imageView.setVisibility(View.VISIBLE);
            bound = true;
        }
        // Returns false when the inflated layout lacks adView, so nothing is shown.
        return bound;
    }

    @Override
    protected final int getLayoutId() {
        return layoutId;
    }
}
