// Stand-in for the ads SDK's InterstitialAd (an ad service, not rebuilt here): with no network, a
// load completes on the main looper, and a shown ad opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Completes later, never inside this call, and tells the listener set by then. */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad: the listener set by then hears it open, then close. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Open and close both arrive in one main-looper pass with nothing drawn, unlike the real
        // interstitial, which covers the screen until the user dismisses it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c();
                    listener.a();
                }
            }
        });
    }
}
