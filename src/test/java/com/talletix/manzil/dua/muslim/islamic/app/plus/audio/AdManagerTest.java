/*
 * Checks how AdManager spaces out banner and interstitial loads, both through real screens and by
 * calling requestInterstitial directly. Each load is stamped in default shared preferences under
 * Banner_TIME or interstitial_TIME, and a test moves a stamp into the past to allow the next load.
 * Loads finish only when the main looper runs, so idle comes before each check of the static
 * flags.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdManager's rules, as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** Puts the stamp far enough back that the next call may load. */
    static void expire(Context ctx, String key) {
        // Five seconds back is well past the two-second gap the tests rely on, and commit writes
        // at once, so the next call already reads the new stamp.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putLong(key, System.currentTimeMillis() - 5000).commit();
    }

    static void expireInterstitialStamp(Context ctx) {
        expire(ctx, "interstitial_TIME");
    }

    static void idle() {
        // Runs the main-looper tasks posted so far, which is where the ad loads finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int banners(Activity screen) {
        RelativeLayout bottom = screen.findViewById(R.id.rlAdViewBottom);
        int count = 0;
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (bottom.getChildAt(i) instanceof AdView) {
                count++;
            }
        }
        return count;
    }

    @Before
    public void reset() {
        // The flag is static, so without this a value left by another test would carry over.
        AdManager.interstitialLoaded = false;
    }

    @Test
    public void bannerLoadsAtMostOnceEveryTwoSeconds() {
        MainMenuActivity first = MainMenuActivityTest.launch().get();
        assertEquals(1, banners(first));
        assertTrue(AdManager.bannerLoaded);

        four soon = Robolectric.buildActivity(four.class).setup().get();
        idle();
        // The stamp from the menu's banner is still fresh, so this screen adds no banner.
        assertEquals(0, banners(soon));

        expire(first, "Banner_TIME");
        two later = Robolectric.buildActivity(two.class).setup().get();
        idle();
        assertEquals(1, banners(later));
    }

    @Test
    public void interstitialLoadsAtMostOnceEveryTwoSecondsAndNeedsANetwork() {
        MainMenuActivity screen = MainMenuActivityTest.launch().get();
        String id = screen.getString(R.string.admob_interstitial);
        assertTrue(AdManager.interstitialLoaded);

        AdManager.requestInterstitial(screen, id);
        // A request inside the gap leaves the flag false; only the request made after the stamp is
        // expired brings it back once the looper runs.
        assertFalse(AdManager.interstitialLoaded);
        expireInterstitialStamp(screen);
        AdManager.requestInterstitial(screen, id);
        idle();
        assertTrue(AdManager.interstitialLoaded);

        AdManager.interstitialLoaded = true;
        expireInterstitialStamp(screen);
        // With no active network, a request leaves the flag as it found it, true or false, and
        // nothing loads.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdManager.requestInterstitial(screen, id);
        idle();
        assertTrue(AdManager.interstitialLoaded);
        AdManager.interstitialLoaded = false;
        AdManager.requestInterstitial(screen, id);
        idle();
        assertFalse(AdManager.interstitialLoaded);
    }

    /** With an ad loaded, the button shows it and opens its screen only once the ad closes. */
    private static void assertGated(int button, Class<?> target) {
        MainMenuActivity menu = MainMenuActivityTest.launch().get();
        assertTrue(AdManager.interstitialLoaded);

        menu.findViewById(button).performClick();
        // With an ad loaded, the click shows the ad rather than opening a screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Closing the ad also requests the next one. Expiring the stamp first lets that request
        // through, and since the stamp is then five seconds old, the check below passes only if
        // the request rewrote it.
        expireInterstitialStamp(menu);
        idle();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(target.getName(), opened.getComponent().getClassName());
        long stamp = PreferenceManager.getDefaultSharedPreferences(menu).getLong("interstitial_TIME", 0);
        assertTrue("the next ad is requested", stamp > System.currentTimeMillis() - 2000);
    }

    @Test
    public void englishWithAnAdLoadedOpensTwoWhenTheAdCloses() {
        assertGated(R.id.btn_eng_trans, two.class);
    }

    @Test
    public void benefitsWithAnAdLoadedOpensOneWhenTheAdCloses() {
        assertGated(R.id.btn_benefits, one.class);
    }
}
