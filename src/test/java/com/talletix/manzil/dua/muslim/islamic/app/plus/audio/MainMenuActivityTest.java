/*
 * Drives the home screen from the package's launch intent, taps each button and reads what
 * Robolectric's shadows recorded: the next started intent, the shown drawable's resource id, the
 * media player's state and the latest alert dialog. The other test classes share launch, which
 * idles the main looper so the ads requested at start have loaded. Each test clears
 * interstitialLoaded after launch, so unless a test says otherwise, gated buttons open their
 * screens at once.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The home screen's jobs, each from the launcher activity that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    static final String PKG = "com.talletix.manzil.dua.muslim.islamic.app.plus.audio";
    static final String STORE = "https://play.google.com/store/apps/details?id=" + PKG;
    static final String MARKET = "market://details?id=" + PKG;

    ActivityController<MainMenuActivity> controller;
    MainMenuActivity menu;

    /** Starts the manifest's launcher activity, as the device's launcher does. */
    static ActivityController<MainMenuActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(PKG);
        assertEquals(MainMenuActivity.class.getName(), launcher.getComponent().getClassName());
        // setup takes the activity through create, start and resume until it is visible, as a real
        // launch does.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Before
    public void start() {
        controller = launch();
        menu = controller.get();
        // Cleared after launch, since launching loads an interstitial and a loaded ad would hold
        // back the screens the buttons open.
        AdManager.interstitialLoaded = false;
    }

    private Intent tap(int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing. Each call takes the intent off the recorded queue, so
        // a second call sees the next intent.
        return shadowOf(menu).getNextStartedActivity();
    }

    private static int shownResource(ImageView view) {
        // Reads the resource id that Robolectric recorded when it created the drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheNineButtons() {
        int[] buttons = {R.id.main_btn, R.id.btn_eng_trans, R.id.btn_urdu_trans, R.id.btn_benefits,
                R.id.btn_listen, R.id.btn_share, R.id.btn_rate, R.id.btn_exit, R.id.btn_more};
        for (int id : buttons) {
            assertTrue(menu.findViewById(id).isShown());
        }
        // listen_stop is the icon shown while nothing plays.
        assertEquals(R.drawable.listen_stop, shownResource(menu.listenButton));
    }

    @Test
    public void readOpensFour() {
        assertEquals(four.class.getName(), tap(R.id.main_btn).getComponent().getClassName());
    }

    @Test
    public void englishWithNoAdOpensTwoAtOnceAndRequestsTheNextAd() {
        // Expiring the stamp lets the request made on this tap go through; with no ad loaded, the
        // screen opens at once and the request then loads one.
        AdManagerTest.expireInterstitialStamp(menu);
        assertEquals(two.class.getName(), tap(R.id.btn_eng_trans).getComponent().getClassName());
        assertTrue(AdManager.interstitialLoaded);
    }

    @Test
    public void urduOpensThree() {
        assertEquals(three.class.getName(), tap(R.id.btn_urdu_trans).getComponent().getClassName());
    }

    @Test
    public void benefitsWithNoAdOpensOneAtOnce() {
        assertEquals(one.class.getName(), tap(R.id.btn_benefits).getComponent().getClassName());
    }

    @Test
    public void listenPlaysStopsAndPlaysAgainAfterTheClipEnds() {
        // Tells the shadow player about the clip: it lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(menu, Uri.parse("android.resource://" + PKG + "/" + R.raw.manzil)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        tap(R.id.btn_listen);
        MediaPlayer first = menu.mediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.listen, shownResource(menu.listenButton));

        tap(R.id.btn_listen);
        // Stopping releases the player, which puts its shadow in END.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(R.drawable.listen_stop, shownResource(menu.listenButton));

        tap(R.id.btn_listen);
        MediaPlayer second = menu.mediaPlayer;
        assertNotSame(first, second);
        // Two seconds outlast the 1000 ms clip, so the clip ends on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(second.isPlaying());
        // The clip's end does not clear playing, so this tap is taken as a stop, and only the tap
        // after it starts a new player.
        tap(R.id.btn_listen);
        assertFalse(menu.playing);
        assertEquals(R.drawable.listen_stop, shownResource(menu.listenButton));
        tap(R.id.btn_listen);
        MediaPlayer third = menu.mediaPlayer;
        assertNotSame(second, third);
        assertTrue(third.isPlaying());

        // Destroying the screen releases the player that is still playing.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(third).getState());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Intent chooser = tap(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent view = tap(R.id.btn_rate);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(MARKET), view.getData());
    }

    @Test
    public void moreOpensTheDeveloperPageAndFallsBackToTheWeb() {
        // Robolectric records any started intent while activity checks are off, so the market link
        // appears as it is.
        Intent market = tap(R.id.btn_more);
        assertEquals(Uri.parse("market://developer?id=example+studio"), market.getData());

        Application app = RuntimeEnvironment.getApplication();
        // With checks on, starting an intent that no activity resolves throws, and only the web
        // link has a browser registered, so the second tap shows the screen falling back to it.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example+studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), tap(R.id.btn_more).getData());
    }

    @Test
    public void exitAndBackAskBeforeQuitting() {
        tap(R.id.btn_exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to Quit!", shadowOf(dialog).getTitle().toString());
        // Not cancelable, so back or a touch outside does not dismiss it; only its buttons do.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to Quit!", shadowOf(dialog).getTitle().toString());
        // The neutral button opens the same store page as the rate button.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(MARKET), shadowOf(menu).getNextStartedActivity().getData());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}
