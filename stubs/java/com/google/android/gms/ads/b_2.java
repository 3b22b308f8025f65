// A stand-in for the Google Mobile Ads listener (compiled name b_2); all callbacks are no-ops.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
