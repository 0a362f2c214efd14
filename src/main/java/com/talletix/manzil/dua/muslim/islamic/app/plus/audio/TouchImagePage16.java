/*
 * A RelativeLayout page that inflates layout b16 without a parent, adds it as its only child, then
 * looks up the img view inside.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.content.Context;
import android.widget.RelativeLayout;

public class TouchImagePage16 extends RelativeLayout {
	TouchImageView image;
	public TouchImagePage16(final Context context) {
		super(context);
		inflateContent();
	}

	
	private void inflateContent() {
		RelativeLayout contentView = (RelativeLayout) inflate(getContext(), R.layout.b16, null);
		addView(contentView);
		image = findViewById(R.id.img);
	}

}
