// Plain stand-in for the AChartEngine library (not served by any registry), written from this app's calls.
package org.achartengine.renderer;

import java.text.NumberFormat;

import android.graphics.Color;
import android.graphics.Paint;

/** Settings of one series; the chart view uses the colour, the rest is kept as given. */
public class XYSeriesRenderer {

	private int color = Color.BLUE;
	private boolean fillPoints;
	private boolean showLegendItem = true;
	private boolean displayChartValues;
	private float lineWidth = 1;
	private Paint.Align chartValuesTextAlign = Paint.Align.CENTER;
	private float chartValuesTextSize = 10;
	private NumberFormat chartValuesFormat;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public void setShowLegendItem(boolean showLegendItem) {
		this.showLegendItem = showLegendItem;
	}

	public void setDisplayChartValues(boolean displayChartValues) {
		this.displayChartValues = displayChartValues;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setChartValuesTextAlign(Paint.Align align) {
		this.chartValuesTextAlign = align;
	}

	public void setChartValuesTextSize(float size) {
		this.chartValuesTextSize = size;
	}

	public void setChartValuesFormat(NumberFormat format) {
		this.chartValuesFormat = format;
	}
}
