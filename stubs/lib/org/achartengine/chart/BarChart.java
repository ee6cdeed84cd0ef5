// Plain stand-in for the AChartEngine library (not served by any registry), written from this app's calls.
package org.achartengine.chart;

public class BarChart {

	/** How several series share one x position: side by side, or stacked on each other. */
	public enum Type {
		DEFAULT, STACKED
	}
}
