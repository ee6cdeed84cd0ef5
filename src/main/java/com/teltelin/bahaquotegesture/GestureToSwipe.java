package com.teltelin.bahaquotegesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.teltelin.bahaquotefrance.Invoice_List;

/**
 * Swipe detector of Invoice_List: the activity feeds it every touch event from dispatchTouchEvent. A
 * horizontal fling calls Invoice_List.onSwipe with SWIPE_LEFT (finger moves right to left: next
 * invoice tab) or SWIPE_RIGHT (left to right: previous tab); a double tap calls onDoubleTap.
 * GestureToSwipeArchive and GestureToSwipeExpense do the same for their own activity.
 */
public class GestureToSwipe extends GestureDetector.SimpleOnGestureListener {
	private final static int SWIPE_LEFT = 3;
	private final static int SWIPE_RIGHT = 4;

	// A fling counts as a swipe when it moves at least this far (pixels) and this fast (pixels per
	// second) sideways, and more sideways than up or down.
	private final static int SWIPE_MIN_DISTANCE = 100;
	private final static int SWIPE_MIN_VELOCITY = 100;

	private GestureDetector detector;
	private Invoice_List listener;

	public GestureToSwipe(Activity context, Invoice_List listener) {
		this(context);
		this.listener = listener;
	}

	GestureToSwipe(Activity context) {
		this.detector = new GestureDetector(context, this);
	}

	void swipe(int direction) {
		listener.onSwipe(direction);
	}

	void doubleTap() {
		listener.onDoubleTap();
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// e1 is null when the detector did not see the down event of this gesture.
		if (e1 == null) {
			return false;
		}
		float xDistance = e2.getX() - e1.getX();
		float yDistance = e2.getY() - e1.getY();
		if (Math.abs(xDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY
				|| Math.abs(xDistance) < Math.abs(yDistance)) {
			return false;
		}
		swipe(xDistance < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		doubleTap();
		return true;
	}
}
