package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout for one of the pages of the image pager.
 *
 */
public class ImagePageLayout8 extends RelativeLayout {

	TouchImageView image;

	public ImagePageLayout8(Context context) {
		super(context);
		inflateLayout();
	}

	private void inflateLayout() {
		//Inflate the layout, simple relative layout with an imageview
		RelativeLayout layout = (RelativeLayout) View.inflate(getContext(), R.layout.b8, null);
		// Inflated with no parent, so the XML root's layout attributes are dropped; the
		// findViewById below only works after this addView.
		addView(layout);

		//Set up the imageview
		image = findViewById(R.id.img);
	}


}
