// Stand-in for the ads SDK's AdSize (an ad service, not rebuilt here): the banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** The standard banner, 320×50 dp. */
    public static final AdSize h = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
