/*
 * Shows a single image page, TouchImagePage2, in a ViewPager above a bottom ad banner. onCreate
 * inflates R.layout.four, sets up ads through AdManager, then attaches ThreePagerAdapter and
 * ThreePageChangeListener. The listener and onBackPressed call AdManager.requestInterstitial only
 * while AdManager.interstitialLoaded is false.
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

public class three extends Activity {
	
	ViewPager pager;
	/**
	 * Static because ThreePageChangeListener is a static class with no outer reference; onCreate
	 * sets it before the pager or back handler can read it.
	 */
	private static three instance;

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
		ThreePagerAdapter adapter = new ThreePagerAdapter(this);
		pager = findViewById(R.id.myViewPager);
        pager.setAdapter(adapter);
        pager.setCurrentItem( 0); 
        ThreePageChangeListener listener = new ThreePageChangeListener(); 
        pager.setOnPageChangeListener(listener); 
	}

	private static class ThreePageChangeListener extends ViewPager.SimpleOnPageChangeListener { 

        @Override
        public void onPageSelected(int position) { 
        	if ((position == 7) || (position == 4)) {
                if (!AdManager.interstitialLoaded) {
                    AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));
                }
            }
        } 
	} 
	
	/**
	 * A getCount() of 1 means only position 0 is ever instantiated, so the single switch case
	 * covers every call. Any other position would leave root null and fail at setTag.
	 */
	class ThreePagerAdapter extends PagerAdapter {

		public ThreePagerAdapter(Context context) {
			}

		 @Override
		 public int getCount() {
		 	return 1;
		 }

		 @Override
		 public int getItemPosition(Object object) {
			 return super.getItemPosition(object);
		 }

		 @Override
		 public Object instantiateItem(View container, int position) {
			 //Allocate item view
			 View root = null;

			 switch (position) {
				 case 0:
					 root = new TouchImagePage2(three.this);
					 break;
			 }


			 //Tag the view so that we know what numbered child it represents
			 root.setTag("myview" + position);
			 //Add it to our viewpager
			 ( (ViewPager) container).addView(root);

			 // Returning the view as its own key is what lets isViewFromObject match by identity.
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
			 // No state is saved or restored, so after recreation the page is built again from
			 // position 0.
			 return null;
		 }

		 @Override
		 public void finishUpdate(View container) {
		 }

	}

	/**
	 * Requests an interstitial on leaving if none is loaded yet, then lets the Activity finish as
	 * usual.
	 */
	@Override
	public void onBackPressed() {
		if (!AdManager.interstitialLoaded) {
		AdManager.requestInterstitial(instance, instance.getResources().getString(R.string.admob_interstitial));}
		super.onBackPressed();
	}
}
