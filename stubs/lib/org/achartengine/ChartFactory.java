// Plain stand-in for the AChartEngine library (not served by any registry), written from this app's calls.
package org.achartengine;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ChartFactory {

	/**
	 * AChartEngine's getBarChartView throws IllegalArgumentException when dataset or renderer is
	 * null or their series counts differ, and it returns a zoomable GraphicalView; this stub makes
	 * no checks, returns a plain View, and draws only the first min(series, renderers) pairs.
	 */
	public static View getBarChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		return new BarChartView(context, dataset, renderer, type);
	}

	/** Draws one rect per point in its series renderer's colour, and the x text labels under the bars. */
	private static class BarChartView extends View {

		private final XYMultipleSeriesDataset dataset;
		private final XYMultipleSeriesRenderer renderer;
		private final BarChart.Type type;
		private final Paint paint = new Paint();

		BarChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
				BarChart.Type type) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
			this.type = type;
		}

		/**
		 * Unlike AChartEngine, this draws no axes, grid, titles, legend or y labels.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			int[] m = renderer.getMargins();
			int left = m[1];
			int top = m[0];
			int right = getWidth() - m[3];
			int bottom = getHeight() - m[2];
			if (right <= left || bottom <= top) {
				return;
			}
			paint.reset();
			paint.setAntiAlias(renderer.isAntialiasing());
			if (renderer.isApplyBackgroundColor()) {
				paint.setColor(renderer.getMarginsColor());
				canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
				paint.setColor(renderer.getBackgroundColor());
				canvas.drawRect(left, top, right, bottom, paint);
			}

			boolean stacked = type == BarChart.Type.STACKED;
			int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());

			// x range and y top come from the renderer; those not set come from the data
			double lowX = Double.MAX_VALUE;
			double highX = -Double.MAX_VALUE;
			double highY = 0;
			Map<Double, Double> sums = new HashMap<Double, Double>();
			for (int s = 0; s < count; s++) {
				XYSeries series = dataset.getSeriesAt(s);
				for (int i = 0; i < series.getItemCount(); i++) {
					double x = series.getX(i);
					double y = series.getY(i);
					lowX = Math.min(lowX, x);
					highX = Math.max(highX, x);
					if (stacked) {
						Double sum = sums.get(x);
						y += sum == null ? 0 : sum;
						sums.put(x, y);
					}
					highY = Math.max(highY, y);
				}
			}
			if (lowX > highX) {
				lowX = 0;
				highX = 0;
			}
			double minX = Double.isNaN(renderer.getXAxisMin()) ? lowX - 0.5 : renderer.getXAxisMin();
			double maxX = Double.isNaN(renderer.getXAxisMax()) ? highX + 0.5 : renderer.getXAxisMax();
			double maxY = Double.isNaN(renderer.getYAxisMax()) ? highY : renderer.getYAxisMax();
			if (maxX <= minX) {
				maxX = minX + 1;
			}
			if (maxY <= 0) {
				maxY = 1;
			}
			float unit = (float) ((right - left) / (maxX - minX));
			float groupWidth = renderer.getBarWidth() > 0 ? renderer.getBarWidth()
					: (float) (unit / (1 + renderer.getBarSpacing()));
			float barWidth = stacked || count == 0 ? groupWidth : groupWidth / count;
			float yScale = (float) ((bottom - top) / maxY);

			canvas.save();
			canvas.clipRect(left, top, right, bottom);
			sums.clear();
			for (int s = 0; s < count; s++) {
				XYSeries series = dataset.getSeriesAt(s);
				paint.setColor(renderer.getSeriesRendererAt(s).getColor());
				for (int i = 0; i < series.getItemCount(); i++) {
					double x = series.getX(i);
					double base = 0;
					float barLeft = left + (float) (x - minX) * unit - groupWidth / 2;
					if (stacked) {
						Double sum = sums.get(x);
						base = sum == null ? 0 : sum;
						sums.put(x, base + series.getY(i));
					} else {
						barLeft += s * barWidth;
					}
					float y0 = bottom - (float) base * yScale;
					float y1 = bottom - (float) (base + series.getY(i)) * yScale;
					canvas.drawRect(barLeft, Math.min(y0, y1), barLeft + barWidth, Math.max(y0, y1), paint);
				}
			}
			canvas.restore();

			paint.setColor(renderer.getXLabelsColor());
			paint.setTextSize(renderer.getLabelsTextSize());
			paint.setTextAlign(renderer.getXLabelsAlign());
			float labelY = bottom + renderer.getXLabelsPadding() + renderer.getLabelsTextSize();
			for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
				float labelX = left + (float) (label.getKey() - minX) * unit;
				canvas.drawText(label.getValue(), labelX, labelY, paint);
			}
		}
	}
}
