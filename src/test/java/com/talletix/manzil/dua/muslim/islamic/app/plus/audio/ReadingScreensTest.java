/*
 * Opens each reading screen the way the home screen does and checks its pager: which page class
 * sits at each position, where the pager starts, when it requests interstitials, and how its
 * TouchImageView reacts to hand-built touch events. Pages are found by the tag their pager gives
 * them. An ad request is detected by clearing interstitialLoaded and expiring the stamp before an
 * action, then idling and seeing whether the flag came back.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reading screens, each opened from its home-screen button. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {
    /** Position p of a sixteen-page screen shows this page class. */
    private static final Class<?>[] SIXTEEN = {TouchImagePage16.class, TouchImagePage15.class,
            TouchImagePage14.class, TouchImagePage13.class, TouchImagePage12.class, TouchImagePage11.class,
            TouchImagePage10.class, ImagePageLayout9.class, ImagePageLayout8.class, ImagePageLayout7.class,
            ImagePageLayout6.class, TouchImagePage5.class, TouchImagePage4.class, TouchImagePage3.class,
            TouchImagePage2.class, TouchImagePage1.class};

    private MainMenuActivity menu;

    @Before
    public void start() {
        menu = MainMenuActivityTest.launch().get();
        AdManager.interstitialLoaded = false;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int button, Class<T> screen) {
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the intent the home screen recorded, so it gets whatever extras
        // that tap put in.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AdManagerTest.idle();
        return activity;
    }

    private static View page(Activity screen, int position, Class<?> kind) {
        ViewPager pager = screen.findViewById(R.id.myViewPager);
        // The pager tags each page "myview" plus its position; a page the pager has not built
        // gives null here.
        View page = pager.findViewWithTag("myview" + position);
        assertEquals(kind, page.getClass());
        assertTrue(page.findViewById(R.id.img) instanceof TouchImageView);
        return page;
    }

    @Test
    public void readShowsSixteenPagesInReverseAndRequestsAdsOnPagesFourAndSeven() {
        four screen = open(R.id.main_btn, four.class);
        // The screen opens at the last position, 15, which holds page 1, so reading moves toward
        // position 0.
        assertEquals(15, screen.pager.getCurrentItem());
        page(screen, 15, TouchImagePage1.class);
        for (int position = 14; position >= 0; position--) {
            // Before each move the stamp is expired and the flag cleared, so the flag is true
            // afterwards only if that page change made a request; only positions 7 and 4 do.
            AdManagerTest.expireInterstitialStamp(screen);
            AdManager.interstitialLoaded = false;
            screen.pager.setCurrentItem(position, false);
            AdManagerTest.idle();
            page(screen, position, SIXTEEN[position]);
            assertEquals("ad requested at " + position, position == 7 || position == 4, AdManager.interstitialLoaded);
        }

        AdManagerTest.expireInterstitialStamp(screen);
        AdManager.interstitialLoaded = false;
        // Leaving the screen with back also requests an interstitial.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        AdManagerTest.idle();
        assertTrue(AdManager.interstitialLoaded);
    }

    @Test
    public void benefitsShowsTheSameSixteenPages() {
        one screen = open(R.id.btn_benefits, one.class);
        assertEquals(15, screen.pager.getCurrentItem());
        page(screen, 15, TouchImagePage1.class);
        screen.pager.setCurrentItem(7, false);
        page(screen, 7, ImagePageLayout9.class);
    }

    @Test
    public void englishAndUrduShowOnePage() {
        two english = open(R.id.btn_eng_trans, two.class);
        assertEquals(1, english.pager.getAdapter().getCount());
        page(english, 0, TouchImagePage2.class);
        three urdu = open(R.id.btn_urdu_trans, three.class);
        assertEquals(1, urdu.pager.getAdapter().getCount());
        page(urdu, 0, TouchImagePage2.class);
    }

    /** One touch event with a pointer at each of the given x positions, all at y = 100. */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void pinch(View view, float... spans) {
        touch(view, MotionEvent.ACTION_DOWN, 100);
        // The pointer index goes in the action's upper bits; index 1 is the second finger, placed
        // spans[0] apart around x = 100.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100 - spans[0] / 2, 100 + spans[0] / 2);
        for (float span : spans) {
            // Each move sets the finger distance to the next span, so 200, 300, 450 asks for about
            // 450 / 200 = 2.25 times the scale, well over the 1.2 the test needs.
            touch(view, MotionEvent.ACTION_MOVE, 100 - span / 2, 100 + span / 2);
        }
        float last = spans[spans.length - 1];
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100 - last / 2, 100 + last / 2);
        touch(view, MotionEvent.ACTION_UP, 100 - last / 2);
    }

    @Test
    public void pinchZoomsDragMovesAndZoomStopsAtTheFirstSize() {
        two screen = open(R.id.btn_eng_trans, two.class);
        View image = page(screen, 0, TouchImagePage2.class).findViewById(R.id.img);
        assertTrue(image.getWidth() > 0);

        pinch(image, 200, 300, 450);
        assertTrue(image.getScaleX() > 1.2f);

        touch(image, MotionEvent.ACTION_DOWN, 100);
        touch(image, MotionEvent.ACTION_MOVE, 120);
        touch(image, MotionEvent.ACTION_UP, 120);
        // The test expects the full 20 px, which needs the zoomed overhang, width × (scale − 1) /
        // 2, to exceed 20.
        assertEquals(20, image.getTranslationX(), 0.01);

        pinch(image, 450, 350, 200);
        // Pinching in asks for about 200 / 450 of the scale, so the scale stops at 1. moveBy(0, 0)
        // then pulls the translation of 20 back to 0, since the allowed overhang is 0.
        assertEquals(1f, image.getScaleX(), 0.001);
        assertEquals(0, image.getTranslationX(), 0.01);
        assertFalse(image.getScaleY() < 1f);
    }
}
