// Plain stand-in for the HoloGraphLibrary library (not served by any registry), written from this app's calls.
package com.echo.holographlibrary;

import android.graphics.Color;

public class PieSlice {

	private int color = Color.BLACK;
	private float value;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
}
