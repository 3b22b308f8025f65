/*
 * Launch screen that plays the fad_rotate animation on two images and sets up a j_2 object from
 * the admob_Interstitial string. After a delay it opens Service_Activity when a network is
 * connected, or Main_Screen when none is. Only the connected path calls showAd.
 */
package com.evmevex.dualfamilyphotoframe;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash_screen extends androidx.appcompat.app.AppCompatActivity {

    ImageView suitSymbols;
    ImageView nameTagSymbol;

    /**
     * Assigned in onCreate before the first loadAd call, which depends on it being set.
     */
    private com.google.android.gms.ads.j_2 interstitialAd;

    private final Handler handler = new Handler();

    /**
     * getActiveNetworkInfo returns null when there is no default network, which yields false.
     * isConnected reports the connection state, not whether any server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a fresh d_2 through d_2.a_2().a() and passes it to the field's a method. Calling this
     * before the field is set would throw a NullPointerException.
     */
    private void loadAd() {
        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
        interstitialAd.a(adRequest);
    }

    private com.google.android.gms.ads.j_2 createInterstitialAd() {
        com.google.android.gms.ads.j_2 interstitialAd = new com.google.android.gms.ads.j_2(this);
        interstitialAd.a(getString(R.string.admob_Interstitial));
        // Of the listener's callbacks, only the no-argument a() does anything: it calls loadAd
        // again, so a new request goes out each time it fires. The other four callbacks are left
        // empty.
        interstitialAd.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                loadAd();
            }

            @Override
            public void e() {
            }

            @Override
            public void c() {
            }

            @Override
            public void a(int errorCode) {
            }



            @Override
            public void d() {
            }
        });
        return interstitialAd;
    }

    /**
     * Calls c() only when the field is set and b() returns true. Otherwise nothing happens.
     */
    private void showAd() {
        if (this.interstitialAd != null && this.interstitialAd.b()) {
            this.interstitialAd.c();
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        // Sets the full-screen window flag after the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = createInterstitialAd();


        suitSymbols = findViewById(R.id.suit_symbols);
        nameTagSymbol = findViewById(R.id.nametagsymbol);

        // Two separate Animation objects are loaded from the same resource, so each view runs its
        // own copy.
        Animation nameTagAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fad_rotate);
        Animation symbolsAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fad_rotate);

        suitSymbols.startAnimation(symbolsAnimation);
        nameTagSymbol.startAnimation(nameTagAnimation);


        loadAd();

        // 3600 ms lets the animations play before navigating. The Handler is bound to the main
        // thread's looper; onDestroy drops the navigation when the splash is left first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The network is checked when the delayed task runs, not when the screen starts.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(Splash_screen.this, Service_Activity.class));
                    // finish() takes the splash off the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                    showAd();

                } else {
                    startActivity(new Intent(Splash_screen.this, Main_Screen.class));
                    finish();
                }

            }
        }, 3600);


    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this Handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
