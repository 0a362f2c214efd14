// Stand-in for the ads SDK's AdListener (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad was opened. */
    public void c() {
    }

    /** The ad has loaded. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
