/*
 * A RelativeLayout page that inflates layout b13 with no parent, adds it as its only child, and
 * then finds the img view within it.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.content.Context;
import android.widget.RelativeLayout;

public class TouchImagePage13 extends RelativeLayout {
	TouchImageView image;
	public TouchImagePage13(final Context context) {
		super(context);
		inflateContent();
	}

	
	private void inflateContent() {
		RelativeLayout contentView = (RelativeLayout) inflate(getContext(), R.layout.b13, null);
		addView(contentView);
		image = findViewById(R.id.img);
	}

}
