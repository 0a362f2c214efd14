/*
 * Keeps one banner and one interstitial in static fields shared by every screen, with public flags
 * that callers read before asking for another interstitial. initAds stores the default shared
 * preferences and initializes MobileAds while a network is up. showBanner and requestInterstitial
 * throttle loads with timestamps saved under Banner_TIME and interstitial_TIME, allowing a new
 * load only 2000 ms or more after the last one. The listeners attached in loadBanner and
 * loadInterstitial move bannerLoaded and interstitialLoaded as their callbacks run. showBanner
 * reads prefs without setting it, so initAds or requestInterstitial must run before it.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

    /**
     * Replaced on every loadInterstitial and null before the first load, so getInterstitial can
     * return null.
     */
    private static InterstitialAd interstitialAd;
    private static AdView bannerView;
    private static SharedPreferences prefs;
    /**
     * Read by the activities to skip a new interstitial request. Only the load listener's d()
     * override and getInterstitial set it true.
     */
    public static boolean interstitialLoaded = false;
    public static boolean bannerLoaded = false;


    //  Check Network
    private static Boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = null;
        NetworkInfo activeNetworkInfo = null;
        // Any exception, such as a null service, leaves activeNetworkInfo null, so the method
        // answers false instead of throwing.
        try {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public static void initAds(Context ctx, String id) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        if (isNetworkAvailable(ctx)) {
            // When offline, initialization is skipped until a later initAds call made while
            // connected.
            MobileAds.initialize(ctx, id);
        }
    }

    /**
     * Loads and shows banner
     */
    public static void showBanner(Context ctx, String id, RelativeLayout rl) {
        if (isNetworkAvailable(ctx)) {
            long updateTime = System.currentTimeMillis();
            // The very first call stores 0, so it loads at once. The stamp lives in shared
            // preferences, so it survives restarts.
            if (!prefs.contains("Banner_TIME")) {
                prefs.edit().putLong("Banner_TIME", 0).apply();
            }
            // The default is never used, since the key now exists. A stamp written 1500 ms ago
            // gives 1500, which is under 2000, so nothing reloads. A clock set back gives a
            // negative value and also skips.
            long elapsedMillis = (updateTime - prefs.getLong("Banner_TIME", updateTime));
            if (elapsedMillis >= 2000) {
                // The old banner leaves the layout before the new AdView is built, so the two
                // never sit side by side.
                destroyBanner();
                loadBanner(ctx, id, rl);
                // The stamp marks the request, not a successful load, so a failed load still
                // blocks the next try for 2000 ms.
                prefs.edit().putLong("Banner_TIME", updateTime).apply();
            }
        }
    }

    /**
     * Get Interstitial, showing it first when it is loaded
     */
    public static InterstitialAd getInterstitial(Context ctx) {

        // The flag is recomputed from b() on each call, so it may turn false here even after a
        // caller saw it true.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialLoaded = true;
            interstitialAd.c();
        } else {
            interstitialLoaded = false;
        }

        return interstitialAd;
    }

    /**
     * Remove Banner ads
     * called in showBanner()
     */
    private static void destroyBanner() {
        // Exceptions are printed and swallowed, so a failed teardown does not stop showBanner from
        // loading the next banner.
        try {
            if (bannerView != null)
                bannerView.a();
            if (bannerView != null && bannerView.getParent() != null)
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an interstitial ad, at most once every two seconds.
     * interstitialLoaded=true when ad is loaded.
     */
    public static void requestInterstitial(Context ctx, String id) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        if (isNetworkAvailable(ctx)) {
            long updateTime = System.currentTimeMillis();
            if (!prefs.contains("interstitial_TIME")) {
                prefs.edit().putLong("interstitial_TIME", 0).apply();
            }
            long elapsedMillis = (updateTime - prefs.getLong("interstitial_TIME", updateTime));
            if (elapsedMillis >= 2000) {
                loadInterstitial(ctx, id);
                prefs.edit().putLong("interstitial_TIME", updateTime).apply();
            } else {
                // Inside the 2000 ms window the flag is cleared even if an earlier ad is still
                // held. Offline calls leave it unchanged.
                interstitialLoaded = false;
            }
        }
    }

    /*
     *	Loads Banner on Relative Layout.
     * 	Banner ads code
     */
    public static void loadBanner(Context ctx, String id, final RelativeLayout rl) {
        bannerView = new AdView(ctx);
        bannerView.setAdSize(AdSize.h);
        bannerView.setAdUnitId(id);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();


        try {
            bannerView.loadAd(adRequestBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // When reached through showBanner, a failed load leaves no banner in the layout
                // until a later refresh, because destroyBanner already removed the previous one.
                bannerLoaded = false;
            }

            @Override
            public void d() {
                try {
                    if (bannerView != null && bannerView.getParent() == null) {
                        // bannerView is static, so this adds the most recently created banner,
                        // once: a refresh finds it attached already.
                        rl.addView(bannerView);
                    }
                    bannerLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    bannerLoaded = false;
                }
                super.d();
            }
        });
    }

    /**
     * Remove Interstitial ad.
     */
    private static void clearInterstitial() {
        try {
            if (interstitialAd != null) {
                interstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads Interstitial Ad
     * Interstitial ads code
     */
    private static void loadInterstitial(Context ctx, String id) {

        // The old reference is dropped first, so getInterstitial never hands out an ad from an
        // earlier load.
        clearInterstitial();
        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(id);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitialAd.loadAd(adRequestBuilder.build());

        // Three overrides clear the flag and only d() sets it. MainMenuActivity's button listeners
        // replace this listener when they use the ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                interstitialLoaded = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                interstitialLoaded = false;
                super.onAdFailedToLoad(i);
            }

            @Override
            public void c() {
                interstitialLoaded = false;
                super.c();
            }

            @Override
            public void d() {
                interstitialLoaded = true;
            }


        });

    }
}
