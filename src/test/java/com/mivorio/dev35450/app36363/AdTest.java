/*
 * Checks the ad paths on real screens: the house banner's visibility and click, a fallback scan
 * over the ad networks, and a banner given no container.
 */
package com.mivorio.dev35450.app36363;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void theBannerIsShownAndItsTapOpensTheAdAddress() {
        final Rss30118 screen = Robolectric.buildActivity(Rss30118.class).setup().get();
        final View ad = screen.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // performClick returns true only when a click listener was called, so this also checks
        // that one was bound.
        assertTrue(ad.performClick());
        final Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://search?q=pub:Mivorio", opened.getDataString());
    }

    @Test
    public void theLifecycleReachesTheAdsAndTheFallbackScanChoosesNone() {
        final ActivityController<Rss7119> controller = Robolectric.buildActivity(Rss7119.class).setup();
        final FrameLayout container = new FrameLayout(controller.get());
        final AdNetworkChain chain = new AdNetworkChain();
        chain.resetFallback();
        // The test expects the scan to find no network able to show, which leaves the container
        // empty.
        chain.showNextFallback(container);
        assertEquals(0, container.getChildCount());
        // Runs the rest of the lifecycle so that pause, resume, stop and destroy reach the ads
        // without throwing.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void noContainerBindsNothing() {
        final StaticAdBanner banner = new StaticAdBanner("Mivorio");
        // A null container must give false and leave the banner unattached.
        assertFalse(banner.showIn(Robolectric.buildActivity(Rss7120.class).get(), null, AdPosition.NONE));
        assertFalse(banner.attached);
    }
}
