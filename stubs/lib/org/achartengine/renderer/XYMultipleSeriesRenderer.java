// Plain stand-in for the AChartEngine library (not served by any registry), written from this app's calls.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Settings of the whole chart. The chart view draws with the series renderers, x text labels,
 * axis range, bar width and spacing, margins, colours and label size; the other settings are
 * kept as given.
 */
public class XYMultipleSeriesRenderer {

	/** HORIZONTAL is the usual layout: x runs left to right, bars grow upwards. */
	public enum Orientation {
		/**
		 * AChartEngine also has VERTICAL, which turns the chart; this stub has only HORIZONTAL.
		 */
		HORIZONTAL
	}

	private Orientation orientation = Orientation.HORIZONTAL;
	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();

	// used in drawing; NaN / -1 mean "work it out from the data"
	private double xAxisMin = Double.NaN;
	private double xAxisMax = Double.NaN;
	private double yAxisMax = Double.NaN;
	private float barWidth = -1;
	private double barSpacing = 0;
	private int[] margins = { 20, 30, 10, 20 };
	private boolean applyBackgroundColor;
	private int backgroundColor = Color.BLACK;
	private int marginsColor = Color.TRANSPARENT;
	private float labelsTextSize = 10;
	private int xLabelsColor = Color.LTGRAY;
	private float xLabelsPadding = 0;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private boolean antialiasing = true;

	// kept as given
	private String chartTitle = "";
	/**
	 * In AChartEngine these settings draw titles, grid lines, the legend and y labels, and drive
	 * click, zoom and pan on the chart view; in this stub they have no getters, so nothing reads
	 * them.
	 */
	private String xTitle = "";
	private String yTitle = "";
	private float chartTitleTextSize = 15;
	private float axisTitleTextSize = 12;
	private float legendTextSize = 12;
	private int legendHeight;
	private int gridColor = Color.argb(75, 200, 200, 200);
	private int labelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private float yLabelsPadding = 0;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;
	private int xLabels = 5;
	private int yLabels = 5;
	private String textTypefaceName = "serif";
	private int textTypefaceStyle;
	private boolean showGrid;
	private boolean showGridX;
	private boolean showGridY;
	private boolean fitLegend;
	private boolean inScroll;
	private boolean clickEnabled;
	private boolean zoomButtonsVisible;
	private boolean externalZoomEnabled;
	private boolean zoomEnabled = true;
	private boolean zoomXEnabled = true;
	private boolean zoomYEnabled = true;
	private boolean panXEnabled = true;
	private boolean panYEnabled = true;

	/**
	 * The orientation is stored but the chart view here never reads it, so the chart is never
	 * turned.
	 */
	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public float getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(float width) {
		this.barWidth = width;
	}

	public double getBarSpacing() {
		return barSpacing;
	}

	/** Gap between bar groups, as a share of a bar group's width. */
	public void setBarSpacing(double spacing) {
		this.barSpacing = spacing;
	}

	public int[] getMargins() {
		return margins;
	}

	/** Margins around the plot area: top, left, bottom, right. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setLabelsTextSize(float size) {
		this.labelsTextSize = size;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public void setXLabelsColor(int color) {
		this.xLabelsColor = color;
	}

	public float getXLabelsPadding() {
		return xLabelsPadding;
	}

	public void setXLabelsPadding(float padding) {
		this.xLabelsPadding = padding;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setXLabelsAlign(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public boolean isAntialiasing() {
		return antialiasing;
	}

	public void setAntialiasing(boolean antialiasing) {
		this.antialiasing = antialiasing;
	}

	public void setChartTitle(String title) {
		this.chartTitle = title;
	}

	public void setXTitle(String title) {
		this.xTitle = title;
	}

	public void setYTitle(String title) {
		this.yTitle = title;
	}

	public void setChartTitleTextSize(float size) {
		this.chartTitleTextSize = size;
	}

	public void setAxisTitleTextSize(float size) {
		this.axisTitleTextSize = size;
	}

	public void setLegendTextSize(float size) {
		this.legendTextSize = size;
	}

	public void setLegendHeight(int height) {
		this.legendHeight = height;
	}

	public void setGridColor(int color) {
		this.gridColor = color;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	/** Only one y scale is kept, so the scale argument is not stored. */
	public void setYLabelsColor(int scale, int color) {
		this.yLabelsColor = color;
	}

	public void setYLabelsPadding(float padding) {
		this.yLabelsPadding = padding;
	}

	public void setYLabelsAlign(Paint.Align align) {
		this.yLabelsAlign = align;
	}

	public void setXLabels(int count) {
		this.xLabels = count;
	}

	public void setYLabels(int count) {
		this.yLabels = count;
	}

	public void setTextTypeface(String name, int style) {
		this.textTypefaceName = name;
		this.textTypefaceStyle = style;
	}

	public void setShowGrid(boolean show) {
		this.showGrid = show;
	}

	public void setShowGridX(boolean show) {
		this.showGridX = show;
	}

	public void setShowGridY(boolean show) {
		this.showGridY = show;
	}

	public void setFitLegend(boolean fit) {
		this.fitLegend = fit;
	}

	public void setInScroll(boolean inScroll) {
		this.inScroll = inScroll;
	}

	public void setClickEnabled(boolean enabled) {
		this.clickEnabled = enabled;
	}

	public void setZoomButtonsVisible(boolean visible) {
		this.zoomButtonsVisible = visible;
	}

	public void setExternalZoomEnabled(boolean enabled) {
		this.externalZoomEnabled = enabled;
	}

	public void setZoomEnabled(boolean enabled) {
		this.zoomEnabled = enabled;
	}

	public void setZoomEnabled(boolean xEnabled, boolean yEnabled) {
		this.zoomXEnabled = xEnabled;
		this.zoomYEnabled = yEnabled;
	}

	public void setPanEnabled(boolean xEnabled, boolean yEnabled) {
		this.panXEnabled = xEnabled;
		this.panYEnabled = yEnabled;
	}
}
