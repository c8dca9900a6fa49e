/*
 * On a tap of the house banner, logs a click event and then opens the ad's address, taken from
 * resources, in a viewing activity.
 */
package com.mivorio.dev35450.app36363;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the house ad's address and records the click.
 */
final class StaticAdClickListener implements View.OnClickListener {
    final StaticAdBanner banner;

    StaticAdClickListener(final StaticAdBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(final View view) {
        final Context context = view.getContext();
        // The action is the app's package name and the label is the banner's label; no value is
        // sent.
        AnalyticsManager.getInstance().trackEvent("Static Ad Click", context.getPackageName(), banner.label, null);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.static_ad_url))));
    }
}
