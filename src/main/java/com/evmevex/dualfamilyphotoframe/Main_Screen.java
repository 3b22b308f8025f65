/*
 * Runs the app's start screen: a splash layout with a rotating name tag, a Facebook native ad
 * slot, entry buttons for two other screens, a store-rating button and a two-column grid of other
 * apps. Both entry buttons first check for storage and camera permissions. If interstitialAd.b()
 * returns true, the button stores its target in adAction and calls interstitialAd.c(), and
 * navigation then happens in the listener's a() callback; otherwise it starts the target screen at
 * once. The grid reads Service_Activity's static app list and falls back to its saved list, and
 * onDestroy releases the native ad.
 */
package com.evmevex.dualfamilyphotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Collections;

public class Main_Screen extends Activity {
    /**
     * Static width in pixels, set in loadNativeAd and read by populateAdView to size the
     * call-to-action button; the load callback only runs after loadNativeAd has set it.
     */
    static int screenWidth;
    private RecyclerView moreAppsRecycler;
    private ItemAdapter moreAppsAdapter;
    private com.google.android.gms.ads.j_2 interstitialAd;
    private NativeAd nativeAd;
    LinearLayout adChoicesContainer;
    private LinearLayout adUnitView;
    LinearLayout appRateLayout;
    NativeAdLayout fbNativeContainer;
    LinearLayout fbNativeLayout;
    ImageView nameTagImage;
    LinearLayout myPhotoLayout;
    LinearLayout nextLayout;
    LinearLayout topLayout;
    // 1: open TwoFrame, 2: open MyCreation after the interstitial closes
    private int adAction = 0;

    /**
     * Asks for read, write and camera permissions together under request code 7. The click
     * handlers do nothing else in this branch, so the user has to tap again once the permissions
     * are granted.
     */
    private void requestStoragePermissions() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 7);
    }

    /**
     * Builds the native ad slot and starts an asynchronous load with the placement id from the
     * fb_native string resource. Only onAdLoaded acts; on an error the ad layout keeps its initial
     * state. The call must follow the topLayout lookup in onCreate, because the load callback
     * hides topLayout.
     */
    private void loadNativeAd() {
        this.fbNativeLayout = (LinearLayout) findViewById(R.id.linFBNative);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.fbNativeContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // Inflating with attachToRoot false takes layout params from the container without
        // attaching the view, and the next line adds it explicitly.
        this.adUnitView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_ad_unit, this.fbNativeContainer, false);
        this.fbNativeContainer.addView(this.adUnitView);
        this.nativeAd = new NativeAd(this, getString(R.string.fb_native));
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any other ad object, or if the slot view is missing, so a
                // stale load cannot populate the layout.
                if (Main_Screen.this.nativeAd == null || Main_Screen.this.nativeAd != ad || Main_Screen.this.adUnitView == null) {
                    return;
                }
                // Drops any earlier view registration before populateAdView registers the unit
                // views again.
                Main_Screen.this.nativeAd.unregisterView();
                Main_Screen.this.fbNativeLayout.setVisibility(View.VISIBLE);
                // Once an ad arrives, the ad block replaces the top layout.
                Main_Screen.this.topLayout.setVisibility(View.GONE);
                Main_Screen.this.populateAdView(Main_Screen.this.nativeAd, Main_Screen.this.adUnitView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        this.nativeAd.loadAd();
    }

    /**
     * Fills the inflated ad unit with the ad's text, icon and media, adds the options icon, sizes
     * the button from screenWidth, then registers the clickable views and tags each component with
     * its role.
     */
    public void populateAdView(NativeAd nativeAd, View view) {
        view.setVisibility(View.VISIBLE);
        AdIconView adIconView = (AdIconView) view.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) view.findViewById(R.id.native_ad_title);
        TextView bodyView = (TextView) view.findViewById(R.id.native_ad_body);
        MediaView mediaView = (MediaView) view.findViewById(R.id.native_ad_media);
        TextView sponsoredLabelView = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
        // The options container is looked up in the activity layout, not inside the passed view,
        // and is skipped if it is absent.
        this.adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        if (this.adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.fbNativeContainer);
            adOptionsView.setIconColor(Color.WHITE);
            // Clearing first keeps exactly one options icon even if the ad is populated more than
            // once.
            this.adChoicesContainer.removeAllViews();
            this.adChoicesContainer.addView(adOptionsView, 0);
        }
        mediaView.setListener(new MediaViewListener() {
            @Override
            public void onPause(MediaView media) {
            }

            @Override
            public void onPlay(MediaView media) {
            }

            @Override
            public void onVolumeChange(MediaView media, float volume) {
            }

            @Override
            public void onEnterFullscreen(MediaView media) {
            }

            @Override
            public void onComplete(MediaView media) {
            }

            @Override
            public void onExitFullscreen(MediaView media) {
            }

            @Override
            public void onFullscreenForeground(MediaView media) {
            }

            @Override
            public void onFullscreenBackground(MediaView media) {
            }
        });
        TextView socialContextView = (TextView) view.findViewById(R.id.native_ad_social_context);
        Button button = (Button) view.findViewById(R.id.native_ad_call_to_action);
        // Scales the button against a 1080-pixel-wide design with integer division; on a 720-pixel
        // screen, 720*850/1080 gives 566 wide and 720*110/1080 gives 73 high.
        button.getLayoutParams().width = (screenWidth * 850) / 1080;
        button.getLayoutParams().height = (screenWidth * 110) / 1080;
        socialContextView.setText(nativeAd.getAdSocialContext());
        button.setText(nativeAd.getAdCallToAction());
        // INVISIBLE hides the button but keeps its space in the layout.
        button.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        // Only the icon, media view and button are made clickable; the title, body and labels are
        // filled but left out of this list.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(adIconView);
        arrayList.add(mediaView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(view, mediaView, adIconView, arrayList);
        NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(titleView, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(bodyView, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(socialContextView, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(button, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    /**
     * Checks through the application context and returns true only if read, write and camera are
     * all granted.
     */
    public boolean hasStoragePermissions() {
        int readState = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeState = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraState = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        // All three checks must return PERMISSION_GRANTED. If any one fails, requestStoragePermissions
        // asks for all three again.
        return readState == PackageManager.PERMISSION_GRANTED && writeState == PackageManager.PERMISSION_GRANTED && cameraState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up every view before loadNativeAd runs, sets up interstitialAd and its listener, wires
     * the three buttons, then picks the data source for the more-apps grid.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        this.nextLayout = (LinearLayout) findViewById(R.id.nextscreen);
        this.myPhotoLayout = (LinearLayout) findViewById(R.id.myphotoscreen);
        this.appRateLayout = (LinearLayout) findViewById(R.id.myapprate);
        this.topLayout = (LinearLayout) findViewById(R.id.linTop);
        this.nameTagImage = (ImageView) findViewById(R.id.nametagsplash);
        this.nameTagImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fad_rotate_ani));
        loadNativeAd();
        this.interstitialAd = new com.google.android.gms.ads.j_2(this);
        this.interstitialAd.a(getString(R.string.admob_Interstitial));
        this.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        this.interstitialAd.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void e() {
            }

            @Override
            public void d() {
            }

            @Override
            public void a(int errorCode) {
            }

            @Override
            public void c() {
            }

            @Override
            public void a() {
                // Repeats the setup call with a newly built d_2.a_2 result each time a() fires,
                // before the navigation below.
                Main_Screen.this.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
                // adAction is set by the button that called c(); while it is still 0, neither
                // screen is started here.
                if (Main_Screen.this.adAction == 1) {
                    Intent intent = new Intent(Main_Screen.this, TwoFrame.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Main_Screen.this.startActivity(intent);
                }
                if (Main_Screen.this.adAction == 2) {
                    Main_Screen.this.startActivity(new Intent(Main_Screen.this, MyCreation.class));
                }
            }
        });
        this.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permissions are checked before anything else, so without them no interstitial is
                // shown and no screen opens on this tap.
                if (!Main_Screen.this.hasStoragePermissions()) {
                    Main_Screen.this.requestStoragePermissions();
                } else if (Main_Screen.this.interstitialAd.b()) {
                    // Must be set before c() so that the a() callback knows to open TwoFrame.
                    Main_Screen.this.adAction = 1;
                    Main_Screen.this.interstitialAd.c();
                } else {
                    Intent intent = new Intent(Main_Screen.this, TwoFrame.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Main_Screen.this.startActivity(intent);
                }
            }
        });
        this.myPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Main_Screen.this.hasStoragePermissions()) {
                    Main_Screen.this.requestStoragePermissions();
                } else if (Main_Screen.this.interstitialAd.b()) {
                    // Value 2 makes the a() callback open MyCreation instead.
                    Main_Screen.this.adAction = 2;
                    Main_Screen.this.interstitialAd.c();
                } else {
                    Main_Screen.this.startActivity(new Intent(Main_Screen.this, MyCreation.class));
                }
            }
        });
        this.appRateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the Play Store app through a market: URI built from this app's own package
                // name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Main_Screen.this.getPackageName()));
                // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task, so returning comes back to this
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    Main_Screen.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // Used only when no activity handles market: links; it opens the web listing
                    // instead, and this second start is not wrapped in a try.
                    Main_Screen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Main_Screen.this.getPackageName())));
                }
            }
        });
        this.moreAppsRecycler = (RecyclerView) findViewById(R.id.moreapidata);
        // Two columns, scrolling vertically, not reversed.
        this.moreAppsRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // The in-memory static list is used whenever it has at least one entry; only an empty
        // static list falls through to the saved copy.
        if (Service_Activity.appList.size() >= 1) {
            this.moreAppsAdapter = new ItemAdapter(this, Service_Activity.appList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Service_Activity.isInternetAvailable(Main_Screen.this)) {
                        try {
                            // Each entry's getCategory() value is parsed as the link to open. Any
                            // exception while parsing or starting is swallowed, so a bad entry
                            // does nothing on tap.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Service_Activity.appList.get(position).getCategory().toString()));
                            Main_Screen.this.startActivity(intent);
                        } catch (Exception unused) {
                        }
                    } else {
                        Toast.makeText(Main_Screen.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            this.moreAppsRecycler.setAdapter(this.moreAppsAdapter);
            // Reverses the shared static list in place after the adapter is set, and clicks index
            // into this same list by position. Each onCreate that takes this branch reverses it
            // again, so the order flips every time this screen is created.
            Collections.reverse(Service_Activity.appList);
        } else if (Service_Activity.getSavedAppList(getApplicationContext(), Service_Activity.appListKey) != null && Service_Activity.getSavedAppList(getApplicationContext(), Service_Activity.appListKey).size() > 0) {
            try {
                this.moreAppsAdapter = new ItemAdapter(this, Service_Activity.getSavedAppList(getApplicationContext(), Service_Activity.appListKey), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (Service_Activity.isInternetAvailable(Main_Screen.this)) {
                            try {
                                // The saved list is loaded again on every tap and indexed by the
                                // tapped position.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Service_Activity.getSavedAppList(Main_Screen.this.getApplicationContext(), Service_Activity.appListKey).get(position).getCategory().toString()));
                                Main_Screen.this.startActivity(intent);
                            } catch (Exception unused) {
                            }
                        } else {
                            // With no connection the tap only shows a toast and no link is opened.
                            Toast.makeText(Main_Screen.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                this.moreAppsRecycler.setAdapter(this.moreAppsAdapter);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeAd is created in loadNativeAd on every onCreate; destroying it here releases the
        // ad along with this activity.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }
}
