/*
 * Shows sixteen pages in a ViewPager in reverse order: position 0 holds page 16 and position 15
 * holds page 1, so the screen opens on page 1 and each lower position holds the next page.
 * onCreate initializes ads, refreshes the bottom banner and requests an interstitial when none is
 * flagged loaded. The page listener and the back key make the same request. The static activity
 * field, set in onCreate, is the Context that the static listener and onBackPressed pass to
 * AdManager. The adapter builds each page view on demand and keeps no state across recreation.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class four extends Activity {
    /**
     * Static so that the static PageChangeListener can reach it. It points at the most recently
     * created instance.
     */
    private static four activity = null;
    ViewPager pager;



    @Override
    public void onBackPressed() {
        if (!AdManager.interstitialLoaded) {
            // The request is made before the default back handling finishes the screen, and it is
            // still subject to AdManager's 2000 ms throttle.
            AdManager.requestInterstitial(activity, activity.getResources().getString(R.string.admob_interstitial));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four);
        // Must be set before any page change fires, since onPageSelected reads it.
        activity = this;


        AdManager.initAds(this, this.getResources().getString(R.string.admob_app_id));

        RelativeLayout rl = findViewById(R.id.rlAdViewBottom);
        AdManager.showBanner(activity, activity.getResources().getString(R.string.admob_banner1), rl);
        if (!AdManager.interstitialLoaded) {
            AdManager.requestInterstitial(activity, activity.getResources().getString(R.string.admob_interstitial));
        }
        PageAdapter pageAdapter = new PageAdapter(this);
        pager = findViewById(R.id.myViewPager);
        pager.setAdapter(pageAdapter);
        // Index 16 is past the last index, 15. ViewPager clamps it to 15, which holds
        // TouchImagePage1.
        pager.setCurrentItem(16);
        PageChangeListener pageChangeListener = new PageChangeListener();
        pager.setOnPageChangeListener(pageChangeListener);
    }

    // Loads a new interstitial on pages 7 and 4
    private static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int page) {
            // Positions 7 and 4 hold ImagePageLayout9 and TouchImagePage12. The 2000 ms throttle
            // can still turn a request into nothing on quick swipes.
            if ((page == 7) || (page == 4)) {
                if (!AdManager.interstitialLoaded) {
                    AdManager.requestInterstitial(activity, activity.getResources().getString(R.string.admob_interstitial));
                }
            }

        }
    }

    class PageAdapter extends PagerAdapter {
        /**
         * The context argument is ignored, and pages are built with four.this.
         */
        public PageAdapter(Context context) {
        }

        @Override
        public int getCount() {
            // Must match the sixteen cases in instantiateItem, positions 0 to 15.
            return 16;
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            View view = null;
            // Position p holds page 16 minus p: position 4 gives TouchImagePage12, and position 15
            // gives TouchImagePage1.
            switch (position) {
                case 0:
                    view = new TouchImagePage16(four.this);
                    break;
                case 1:
                    view = new TouchImagePage15(four.this);
                    break;
                case 2:
                    view = new TouchImagePage14(four.this);
                    break;
                case 3:
                    view = new TouchImagePage13(four.this);
                    break;
                case 4:
                    view = new TouchImagePage12(four.this);
                    break;
                case 5:
                    view = new TouchImagePage11(four.this);
                    break;
                case 6:
                    view = new TouchImagePage10(four.this);
                    break;
                case 7:
                    view = new ImagePageLayout9(four.this);
                    break;
                case 8:
                    view = new ImagePageLayout8(four.this);
                    break;
                case 9:
                    view = new ImagePageLayout7(four.this);
                    break;
                case 10:
                    view = new ImagePageLayout6(four.this);
                    break;
                case 11:
                    view = new TouchImagePage5(four.this);
                    break;
                case 12:
                    view = new TouchImagePage4(four.this);
                    break;
                case 13:
                    view = new TouchImagePage3(four.this);
                    break;
                case 14:
                    view = new TouchImagePage2(four.this);
                    break;
                case 15:
                    view = new TouchImagePage1(four.this);
                    break;


            }

            // The tag carries the position, so position 3 is tagged myview3.
            view.setTag("myview" + position);
            ((ViewPager) collection).addView(view);
            // Returning the view itself lets isViewFromObject match pages by identity.
            return view;

        }

        /**
         * Pages the pager drops are taken out of it here and rebuilt by instantiateItem when the
         * user returns to them.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((RelativeLayout) view);
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited answer keeps every page at its position, so notifyDataSetChanged does
            // not rebuild pages.
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved and restoreState ignores its input, so after recreation the
            // setCurrentItem call in onCreate picks the page.
            return null;
        }

        @Override
        public void finishUpdate(View container) {
        }
    }
}
