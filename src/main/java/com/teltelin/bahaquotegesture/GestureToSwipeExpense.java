package com.teltelin.bahaquotegesture;

import android.app.Activity;

import com.teltelin.bahaquotefrance.Expence_List;

/**
 * Swipe detector of Expence_List, as GestureToSwipe is of Invoice_List: a horizontal fling calls
 * Expence_List.onSwipe (3: next expense tab, 4: previous tab), a double tap onDoubleTap.
 */
public class GestureToSwipeExpense extends GestureToSwipe {
	private Expence_List listener;

	public GestureToSwipeExpense(Activity context, Expence_List listener) {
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
