package com.teltelin.bahaquotegesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.teltelin.bahaquotefrance.Expence_List;

/**
 * Swipe detector of Expence_List: the activity feeds it every touch event from dispatchTouchEvent. A
 * horizontal fling calls Expence_List.onSwipe with SWIPE_LEFT (finger moves right to left: next
 * expense tab) or SWIPE_RIGHT (left to right: previous tab); a double tap calls onDoubleTap.
 */
public class GestureToSwipeExpense extends GestureDetector.SimpleOnGestureListener {
	private final static int SWIPE_LEFT = 3;
	private final static int SWIPE_RIGHT = 4;

	// A fling counts as a swipe when it moves at least this far (pixels) and this fast (pixels per
	// second) sideways, and more sideways than up or down.
	private final static int SWIPE_MIN_DISTANCE = 100;
	private final static int SWIPE_MIN_VELOCITY = 100;

	private GestureDetector detector;
	private Expence_List listener;

	public GestureToSwipeExpense(Activity context, Expence_List listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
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
		if (xDistance < 0) {
			listener.onSwipe(SWIPE_LEFT);
		} else {
			listener.onSwipe(SWIPE_RIGHT);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}
}
