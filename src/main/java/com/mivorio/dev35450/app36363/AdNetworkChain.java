/*
 * Keeps one lazily created static instance per ad network and forwards activity pause, resume and
 * destroy to whichever of them exist. As the AdListener it steps through a fallback order:
 * resetFallback rewinds a shared position to 0, and showNextFallback advances it, picks the
 * network for that position, makes this chain its listener, inflates its layout through ViewFinder
 * with the given view and binds the result. All of this state is static, so every instance shares
 * one position and one set of networks.
 */
package com.mivorio.dev35450.app36363;

import android.app.Activity;
import android.view.View;

public final class AdNetworkChain implements AdListener {

    private static final boolean loggingEnabled;
    private static final boolean testMode;

    /**
     * Highest position that is tried; max(0 or 1, 5) is 5 whichever way loggingEnabled is set.
     */
    private static final int maxFallbackIndex;

    private static int indexC;
    private static int indexD;
    private static int indexE;
    private static int indexF;
    private static int indexG;
    private static int indexH;
    private static int indexI;
    private static int indexJ;
    private static int indexK;
    private static int indexL;
    private static int indexM;
    private static int indexN;

    private static boolean loaded;

    /**
     * Shared fallback position: showNextFallback moves it forward one step per call, and
     * resetFallback sets it back to 0.
     */
    private static int currentIndex;

    private static MobPartnerAdNetwork mobPartnerNetwork;
    private static AdMobAdNetwork adMobNetwork;
    private static RenviZoAdNetwork renviZoNetwork;
    private static StaticAdBanner staticAdNetwork;
    private static LeadBoltAdNetwork leadBoltNetwork;
    private static AdZerkAdNetwork adZerkNetwork;

    static {
        loggingEnabled = false;
        testMode = false;

        loaded = false;

        indexC = -1;
        indexD = -1;
        indexE = -1;
        indexF = -1;
        indexG = -1;
        indexH = -1;
        indexI = -1;
        indexJ = -1;
        indexK = -1;
        indexL = -1;
        indexM = -1;
        indexN = -1;

        maxFallbackIndex = Math.max(loggingEnabled ? 1 : 0, 5);
    }

    /**
     * The null checks skip networks not yet created, so a call before any network exists does
     * nothing.
     */
    static void pauseAll(final Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onPause(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onPause(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(activity);
        }
        if (renviZoNetwork != null) {
            renviZoNetwork.onPause(activity);
        }
        if (staticAdNetwork != null){
            staticAdNetwork.onPause(activity);
        }
    }

    /**
     * Same null-guarded pass as pauseAll, forwarding onResume to each existing network.
     */
    static void startAll(final Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onResume(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onResume(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onResume(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(activity);
        }
        if (renviZoNetwork != null) {
            renviZoNetwork.onResume(activity);
        }
        if (staticAdNetwork != null){
            staticAdNetwork.onResume(activity);
        }
    }

    static void destroyAll(final Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onDestroy(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onDestroy(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onDestroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDestroy(activity);
        }
        if (renviZoNetwork != null) {
            renviZoNetwork.onDestroy(activity);
        }
        if (staticAdNetwork != null){
            staticAdNetwork.onDestroy(activity);
        }
    }
	
	@Override
	public final void resetFallback() {
		currentIndex = 0;
	}

    @Override
    public final void showNextFallback(final View view) {
        // With a null view nothing can host a fallback, so the call returns without moving the
        // position.
        if (view != null) {
            // The shared position moves by exactly one even if the loop moves the local index
            // further, so after resetFallback the first call starts at 1.
            int index = currentIndex + 1;
            currentIndex = index;
            AdNetwork adNetwork;

            while (true) {
                // Past position 5 nothing is left to try, so no network is chosen and nothing is
                // inflated.
                if (index > maxFallbackIndex) {
                    adNetwork = null;
                    break;
                }
                // Only LeadBolt can be chosen, and only at position 3.
                if (!loggingEnabled || index != 3) {
                    index++;
                    continue;
                }
                if (leadBoltNetwork == null) {
                    // Created on first use and kept in the static field, so later calls reuse it
                    // and the lifecycle methods above reach it.
                    leadBoltNetwork = new LeadBoltAdNetwork("0");
                }
                adNetwork = leadBoltNetwork;
                break;
            }

            if (adNetwork != null) {
                // Callbacks from the chosen network come back to this chain, and its attached flag
                // is cleared before binding.
                adNetwork.listener = this;
                adNetwork.attached = false;
            }

            if (adNetwork != null) {
                final View layout = ViewFinder.inflate(view, adNetwork.getLayoutId());
                if (layout != null) {
                    adNetwork.bindView(layout);
                }
            }

        }
    }
}
