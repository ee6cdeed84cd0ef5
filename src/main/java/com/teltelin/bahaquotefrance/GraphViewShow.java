/*
 * Draws six values as a bar chart with AChartEngine inside a given LinearLayout, replacing
 * whatever the layout held. openChart puts the first six entries of income into one series, labels
 * each bar with the matching entry of mMonth, converts every size from dp to pixels and fixes the
 * axis ranges, taking the Y top from getMaxValue. The new chart view is kept in mChart.
 */
package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphViewShow {
    /**
     * The chart view made by the latest openChart call.
     */
    private View mChart;
    Context context;

    /**
     * The context supplies resources, display metrics and the chart view itself.
     */
    public GraphViewShow(Context context) {
        this.context = context;
    }


    public void openChart(Double[] income, String[] mMonth, LinearLayout chartContainer, String chartTitle, String yTitle, String xTitle) {

        // Bar positions 0 to 5: income and mMonth need at least six entries or the loops throw
        // ArrayIndexOutOfBoundsException, and entries past the sixth are ignored.
        int[] x = {0, 1, 2, 3, 4, 5};


        // XYseries for income;
        XYSeries incomeSeries = new XYSeries("Invoice");


        Log.e("x.length is ", "+x" + x.length);
        for (int i = 0; i < x.length; i++) {
            Log.e("x.length is ", "+x" + x.length);
            // income[i] is unboxed, so a null entry throws NullPointerException.
            incomeSeries.add(i, income[i]);
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

        dataset.addSeries(incomeSeries);

        //Color for income
        XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
        incomeRenderer.setColor(context.getResources().getColor(R.color.dashpaid));

        incomeRenderer.setFillPoints(false);
        incomeRenderer.setShowLegendItem(false);
        incomeRenderer.setDisplayChartValues(true);


        // dp become pixels through display density, e.g. 8 dp at density 2 is 16 px.
        float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        incomeRenderer.setLineWidth(barWidth);
        incomeRenderer.setChartValuesTextAlign(Paint.Align.CENTER);

        // Shows up to two decimals and drops trailing zeros, so 1250.5 prints "1250.5" and 300.0
        // prints "300".
        incomeRenderer.setChartValuesFormat(IntegerFormatter);

        float barTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        incomeRenderer.setChartValuesTextSize(barTextSize);

        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        // Zero numeric X labels leaves only the month text labels added below.
        multiRenderer.setXLabels(0);
        multiRenderer.setYTitle(yTitle);
        multiRenderer.setXTitle(xTitle);
        int xLablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        multiRenderer.setXLabelsPadding(xLablePadding);

        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        multiRenderer.setChartTitleTextSize(pixels);
        multiRenderer.setGridColor(context.getResources().getColor(R.color.overdue));
        multiRenderer.setYLabelsColor(0, Color.BLACK);
        multiRenderer.setXLabelsColor(Color.BLACK);

        float pixels1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        multiRenderer.setAxisTitleTextSize(pixels1);
        float pixels2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        multiRenderer.setLabelsTextSize(pixels2);

        multiRenderer.setZoomButtonsVisible(false);
        multiRenderer.setPanEnabled(false, false);
        multiRenderer.setClickEnabled(false);
        multiRenderer.setZoomEnabled(false, false);
        multiRenderer.setShowGridY(false);
        multiRenderer.setShowGridX(false);
        multiRenderer.setFitLegend(false);
        multiRenderer.setShowGrid(false);
        multiRenderer.setZoomEnabled(false);
        multiRenderer.setExternalZoomEnabled(false);
        multiRenderer.setAntialiasing(true);
        multiRenderer.setInScroll(false);
        multiRenderer.setXLabelsAlign(Paint.Align.CENTER);
        multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
        multiRenderer.setLabelsColor(context.getResources().getColor(R.color.overdue));

        // No Y axis labels are drawn; bar values are shown on the bars instead.
        multiRenderer.setYLabels(0);
        multiRenderer.setYAxisMax(getMaxValue(income));
        // A range of -1 to 6 leaves an empty slot on each side of bars 0 to 5.
        multiRenderer.setXAxisMin(-1);
        multiRenderer.setXAxisMax(6);
        multiRenderer.setBarSpacing(1);
        multiRenderer.setBackgroundColor(Color.TRANSPARENT);
        multiRenderer.setMarginsColor(context.getResources().getColor(R.color.white));


        multiRenderer.setApplyBackgroundColor(true);
        int barWidt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        multiRenderer.setBarWidth(barWidt);
        // All four margins are zero; AChartEngine reads the array as top, left, bottom, right.
        int margintop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
        int marginleft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
        int marginbottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
        int marginright = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
        multiRenderer.setMargins(new int[]{margintop, marginleft, marginbottom, marginright});


        for (int i = 0; i < x.length; i++) {
            multiRenderer.addXTextLabel(i, mMonth[i]);
        }
        multiRenderer.addSeriesRenderer(incomeRenderer);
        // Clearing the container first means a repeated call replaces the chart instead of adding
        // a second one.
        chartContainer.removeAllViews();

        // With a single series, the stacked type draws plain bars.
        mChart = ChartFactory.getBarChartView(context, dataset, multiRenderer, BarChart.Type.STACKED);
        chartContainer.addView(mChart);

    }



    public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");


    // Largest value (at least 10) plus 20% headroom for the Y axis
    public Double getMaxValue(Double[] income) {
        // Starting at 10 gives a usable axis even when every value is zero or negative, and an
        // empty array gives 12.
        double max = 10;
        for (int i = 0; i < income.length; i++) {

            if (max < income[i])
                max = income[i];
        }
        Log.e("max vallue is", "" + max);
        // Adds 20%, e.g. a largest value of 250 gives a top of 300.
        return max / 5 + max;
    }
}
