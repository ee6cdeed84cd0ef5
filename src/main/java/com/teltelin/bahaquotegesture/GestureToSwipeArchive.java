package com.teltelin.bahaquotegesture;

import android.app.Activity;

import com.teltelin.bahaquotefrance.Archive_List;

/**
 * Swipe detector of Archive_List, as GestureToSwipe is of Invoice_List: a horizontal fling calls
 * Archive_List.onSwipe (3: next archive tab, 4: previous tab), a double tap onDoubleTap.
 */
public class GestureToSwipeArchive extends GestureToSwipe {
	private Archive_List listener;

	public GestureToSwipeArchive(Activity context, Archive_List listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	void swipe(int direction) {
		listener.onSwipe(direction);
	}

	@Override
	void doubleTap() {
		listener.onDoubleTap();
	}
}
