/*
 * Shows sixteen image pages in a ViewPager above a bottom ad banner. onCreate inflates
 * R.layout.four and hands ad setup to AdManager. It then attaches SixteenPagerAdapter, which
 * builds each page from its position, and SixteenPageChangeListener. The listener and
 * onBackPressed call AdManager.requestInterstitial only while AdManager.interstitialLoaded is
 * false, using the static instance that onCreate sets first.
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

public class one extends Activity {
	
	ViewPager pager;
	/**
	 * Static because the static listener has no outer reference and needs an Activity for
	 * resources and ad calls.
	 */
	private static one instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.four);
		instance = this;
		AdManager.initAds(this, this.getResources().getString(R.string.admob_app_id));
		RelativeLayout layout = findViewById(R.id.rlAdViewBottom);
		AdManager.showBanner(instance, instance.getResources().getString(R.string.admob_banner1), layout);
		if (!AdManager.interstitialLoaded) {
			AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
		}
		SixteenPagerAdapter adapter = new SixteenPagerAdapter(this);
		pager = findViewById(R.id.myViewPager);
        pager.setAdapter(adapter);
        // ViewPager clamps an index at or past getCount() to the last one, so 16 becomes 15 and
        // the pager opens on TouchImagePage1.
        pager.setCurrentItem( 16); 
        SixteenPageChangeListener listener = new SixteenPageChangeListener(); 
        pager.setOnPageChangeListener(listener); 
	}

	private static class SixteenPageChangeListener extends ViewPager.SimpleOnPageChangeListener { 

        @Override
        public void onPageSelected(int position) { 
        	// Only selecting page 4 or 7 can trigger a new interstitial request.
        	if ((position == 7) || (position == 4)) {
                if (!AdManager.interstitialLoaded) {
                    AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
                }
            }
        } 
	} 
	
	/**
	 * Inner so instantiateItem can use one.this as the Context; the constructor argument is
	 * unused.
	 */
	class SixteenPagerAdapter extends PagerAdapter {

		public SixteenPagerAdapter(Context context) {
			}

		 @Override
		 public int getCount() {
		 	return 16;
		 }

		 @Override
		 public int getItemPosition(Object object) {
			 return super.getItemPosition(object);
		 }

		 @Override
		 public Object instantiateItem(View container, int position) {
			 //Allocate item view
			 View root = null;

			 // Positions map in reverse: 0 gives TouchImagePage16, 15 gives TouchImagePage1, and 7
			 // to 10 use ImagePageLayout9 down to ImagePageLayout6. A position outside 0..15 would
			 // leave root null and fail at setTag, and getCount() keeps it in range.
			 switch (position) {
				 case 0:
					 root = new TouchImagePage16(one.this);
					 break;
				 case 1:
					 root = new TouchImagePage15(one.this);
					 break;
				 case 2:
					 root = new TouchImagePage14(one.this);
					 break;
				 case 3:
					 root = new TouchImagePage13(one.this);
					 break;
				 case 4:
					 root = new TouchImagePage12(one.this);
					 break;
				 case 5:
					 root = new TouchImagePage11(one.this);
					 break;
				 case 6:
					 root = new TouchImagePage10(one.this);
					 break;
				 case 7:
					 root = new ImagePageLayout9(one.this);
					 break;
				 case 8:
					 root = new ImagePageLayout8(one.this);
					 break;
				 case 9:
					 root = new ImagePageLayout7(one.this);
					 break;
				 case 10:
					 root = new ImagePageLayout6(one.this);
					 break;
				 case 11:
					 root = new TouchImagePage5(one.this);
					 break;
				 case 12:
					 root = new TouchImagePage4(one.this);
					 break;
				 case 13:
					 root = new TouchImagePage3(one.this);
					 break;
				 case 14:
					 root = new TouchImagePage2(one.this);
					 break;
				 case 15:
					 root = new TouchImagePage1(one.this);
					 break;
			 }


			 //Tag the view so that we know what numbered child it represents
			 root.setTag("myview" + position);
			 //Add it to our viewpager
			 ( (ViewPager) container).addView(root);

			 // The view is its own key, which is why isViewFromObject compares by identity.
			 return root;
		 }

		 @Override
		 public void restoreState(Parcelable state, ClassLoader loader) {
		 }

		 @Override
		 public void startUpdate(View container) {
		 }

		 @Override
		 public void destroyItem(View container, int position, Object view) {
			 //Remove the view from our viewpager
			 ((ViewPager)container).removeView((RelativeLayout)view);
			 ((ViewPager)container).removeView((View)view);
		 }

		 @Override
		 public boolean isViewFromObject(View view, Object object) {
			 return view == object;
		 }

		 @Override
		 public Parcelable saveState() {
			 // With restoreState empty, no adapter state survives recreation, and pages are
			 // rebuilt from their position alone.
			 return null;
		 }

		 @Override
		 public void finishUpdate(View container) {
		 }

	}

	@Override
	public void onBackPressed() {
		// Requests an interstitial on leaving if none is loaded, then finishes as usual.
		if (!AdManager.interstitialLoaded) {
		AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));}
		super.onBackPressed();
	}
}
