// A stand-in for the Google Mobile Ads interstitial (compiled name j_2), that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class j_2 {
    public j_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    // Load: does nothing, no ad ever loads.
    public void a(d_2 request) {
    }

    public void a(b_2 listener) {
    }

    // Is loaded: always false.
    public boolean b() {
        return false;
    }

    // Show: nothing is loaded, so nothing is shown.
    public void c() {
    }
}
