// A stand-in for the Google Mobile Ads request (compiled name d_2) and its builder a_2.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public a_2() {
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
