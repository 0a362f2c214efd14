/*
 * Zooms and pans the image by changing the view's own scale and translation. Each touch reaches
 * the scale detector first, and one-finger moves then pan. Both zoom and pan go through moveBy,
 * which keeps the scaled view covering its own bounds.
 */
package com.talletix.manzil.dua.muslim.islamic.app.plus.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The page image. A pinch zooms it, never below the size it first shows and at most MAX_SCALE
 * times that; once zoomed, one finger drags it, as far as its enlarged edges reach.
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;
	private boolean dragging;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor multiplies the current scale: 3 × 2 = 6 becomes 4, and 1.1 × 0.8 =
				// 0.88 becomes 1.
				float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
				setScaleX(scale);
				setScaleY(scale);
				// Shrinking pulls the image back inside its bounds.
				moveBy(0, 0);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		boolean drag = event.getPointerCount() == 1 && !scaleDetector.isInProgress();
		// Panning needs the previous event to have been one-finger too, so the first event after a
		// pinch only resets lastX and lastY.
		if (drag && dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Raw coordinates, since the view itself moves under the finger.
			moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
		}
		dragging = drag;
		lastX = event.getRawX();
		lastY = event.getRawY();
		// While zoomed, the pager leaves the drag to the image.
		getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
		return true;
	}

	private void moveBy(float dx, float dy) {
		// A width of 400 at scale 2 overhangs by 200 px on each side, so translation stays within
		// ±200; at scale 1 it is held at 0.
		float maxX = getWidth() * (getScaleX() - 1f) / 2f;
		float maxY = getHeight() * (getScaleY() - 1f) / 2f;
		setTranslationX(Math.max(-maxX, Math.min(getTranslationX() + dx, maxX)));
		setTranslationY(Math.max(-maxY, Math.min(getTranslationY() + dy, maxY)));
	}
}
