// Stand-in for the ads SDK's banner AdView (an ad service, not rebuilt here): with no network, a
// load completes on the main looper and the banner shows as a plain solid bar of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.d();
            }
        }
    };
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Completes later, never inside this call, and tells the listener set by then. */
    public void loadAd(AdRequest request) {
        // Always succeeds after the next main-looper pass and never calls onAdFailedToLoad, unlike
        // the real banner, which fetches over the network and can fail.
        handler.post(loaded);
    }

    /** Destroys the banner: a load still pending is dropped. */
    public void a() {
        handler.removeCallbacks(loaded);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.widthDp * density), Math.round(adSize.heightDp * density));
    }
}
