/*
 * Static facade over ad providers that are built once when the class loads; showBanner asks the
 * primary provider for a network and shows a banner in the given container, while the lifecycle
 * hooks forward pause, resume and destroy to the primary provider and then to the interstitial
 * chain.
 */
package com.mivorio.dev35450.app36363;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdHelper {
    private static AdNetworkChain interstitialProvider;
    private static NativeProvider nativeProvider;
    private static AdManager primaryProvider;
    private static RewardedProvider rewardedProvider;

    static {
        interstitialProvider = new AdNetworkChain();
        primaryProvider = new AdManager();
        rewardedProvider = new RewardedProvider();
        nativeProvider = new NativeProvider();
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean showBanner(Activity activity, ViewGroup container) {
        AdPosition position = AdPosition.NONE;
        AdNetwork adNet = primaryProvider.selectAd();
        // Tracked on every call, before knowing whether any network was selected.
        AnalyticsManager.getInstance().trackEvent("Banner Ad Opportunity", "com.mivorio.dev35450.app36363", "Mivorio", null);
        if (adNet != null) {
            return adNet.showIn(activity, container, position);
        }
        // No selected network means no banner was shown.
        return false;
    }

    public static void preload() {
    }

    static void onDestroy(Activity activity) {
        primaryProvider.onActivityDestroyed(activity);
        interstitialProvider.destroyAll(activity);
    }

    static void onResume(Activity activity) {
        primaryProvider.onActivityResumed(activity);
        interstitialProvider.startAll(activity);
    }

    static void onPause(Activity activity) {
        primaryProvider.onActivityPaused(activity);
        interstitialProvider.pauseAll(activity);
    }
}
