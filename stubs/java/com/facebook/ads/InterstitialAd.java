// A stand-in for the Facebook Audience Network InterstitialAd, that never fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    // Never fills: nothing loads.
    public void loadAd() {
    }

    /**
     * Always false here; the real ad reports true once loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
