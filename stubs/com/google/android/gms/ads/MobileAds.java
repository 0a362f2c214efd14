// Stand-in for the ads SDK's MobileAds (an ad service, not rebuilt here): it reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The stand-in serves its ads locally, so there is nothing to set up. */
    public static void initialize(Context context, String appId) {
    }
}
