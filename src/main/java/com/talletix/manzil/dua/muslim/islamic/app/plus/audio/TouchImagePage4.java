/*
 * A RelativeLayout page that inflates layout b4 with no parent, adds it as its only child, and
 * then finds the img view within it.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.content.Context;
import android.widget.RelativeLayout;

public class TouchImagePage4 extends RelativeLayout {
	TouchImageView image;
	public TouchImagePage4(final Context context) {
		super(context);
		inflateContent();
	}

	
	private void inflateContent() {
		RelativeLayout contentView = (RelativeLayout) inflate(getContext(), R.layout.b4, null);
		addView(contentView);
		image = findViewById(R.id.img);
	}

}
