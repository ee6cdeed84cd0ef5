/*
 * Shows a profit report: the total profit as a formatted amount and a bar chart of profit for the
 * current month and the five months before it. onCreate reads getProfitByMonth into a month-keyed
 * map and pads months without rows with zero. It then finds the current calendar month and walks
 * backward from it, wrapping from January to December, to fill the six-slot income and mMonth
 * arrays oldest first. openChart builds the chart from those arrays, using getMaxValue for the
 * y-axis top, so both arrays must be filled before it runs. The home button restarts the
 * slide-menu activity in a fresh task.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ReportProfit extends Activity implements View.OnClickListener{
	DataBaseHandler dataBaseHandler;
	Cursor cursor;
	/**
	 * Month labels for the six bars: index 0 is the oldest month and index 5 the current one;
	 * onCreate fills them from index 5 downward.
	 */
	private String mMonth[] = new String[6];
	 /**
	  * Profit per bar, index-aligned with mMonth; read by openChart and getMaxValue.
	  */
	 Double income[] = new Double[6];
	 private View mChart;
	 TextView totalInvoice,totalSale;
	 String totalAmmount;
	 Double totalAmmountToShow;
	 /**
	  * Formats bar value labels with at most two decimals and no trailing zeros: 12.0 shows as
	  * "12" and 3.456 as "3.46".
	  */
	 public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
	 Button home;
	 String currency;
		String format;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		 // Must run before the total is formatted below, since that text uses currency and format.
		 loadPreferences();
		 setContentView(R.layout.profit_report);
			home = (Button)findViewById(R.id.home);
			home.setOnClickListener(this);
		 totalSale = (TextView) findViewById(R.id.ammountsale);
		 dataBaseHandler =new DataBaseHandler(this);
		 dataBaseHandler=dataBaseHandler.open();
		 Cursor cursorTotalSale = dataBaseHandler.getTotalProfit();
		 if(cursorTotalSale.getCount()!=0){
		 for(int i = 0;i<cursorTotalSale.getCount();i++){
			 totalAmmountToShow = cursorTotalSale.getDouble(cursorTotalSale.getColumnIndex("profit"));
			 Log.e("total sale", "@@"+totalAmmount);
				// A total of 980.5 with currency "$" and separator "," shows as "$980,50".
				totalSale.setText(currency+String.format(Locale.US, "%.2f",totalAmmountToShow).replace(".", format));
			
		 }
		 }
		 cursorTotalSale.close();
		 //create a map to store invoice data
		 Map<Float, Double> invoiceCount = new TreeMap<Float, Double>();
		 
		 cursor = dataBaseHandler.getProfitByMonth();
		 if(cursor.getCount()!=0){
			 Log.e("count is:", "count"+cursor.getCount());
		 for(int i = 0;i<cursor.getCount();i++){
			
			 // Each row maps its month number to its profit; a repeated month keeps only the last
			 // row's profit, because put replaces the value.
			 invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("profit")) );
			 cursor.moveToNext();
			
		 }
		 }
		 cursor.close();
		 // get all twelve monthes and replace 0 in place of nulls
		 for(float i =Float.valueOf(1); i<=12;i++){
			 
			 // Keys are Float, so the loop counter boxes to a Float that matches keys read with
			 // getFloat; months with no row get 0 so they still have a bar value.
			 if(!invoiceCount.containsKey(i)){
				 invoiceCount.put(i, Double.valueOf(0)); 
			 };
			 
		 }
		 float array[] = new float[12];
		 Double values[] = new Double[12];
		 int j =0;
		 // A TreeMap iterates in ascending key order, so when all keys lie in 1 to 12, array[k] is
		 // month k+1 and values[k] is its profit.
		 Iterator iterator = invoiceCount.entrySet().iterator(); 
		 while(iterator.hasNext()){
		     
			 Map.Entry me = (Map.Entry)iterator.next();
			 array[j]   = (Float)me.getKey();
			 values[j]   = (Double)me.getValue();
			 j++;
			
		 }
		 
		 Calendar calendar = Calendar.getInstance();  
		  // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 numbering used by the map
		  // keys.
		  float month = (calendar.get(Calendar.MONTH)+1);   
		  
		  // calculate cuurrent value position in array
		  int count =0;
		 // count ends as the index of the current month, or 12 if no key matches.
		 for(int i = 0; i<array.length;i++){
			 if(month==array[i]){
				 break;
			 }
			 count++;
			Log.e("current moth", array[i]+"current value"+values[i]);
		 }
		 //first get name of month and then it's corresponding value
		 int arrayvalue = 5;
		 // Fills slots 5 down to 0 while stepping count backward. For March (count 2), slots 5, 4
		 // and 3 get Mar, Feb and Jan; count then reaches -1 and wraps to 11, so slots 2, 1 and 0
		 // get Dec, Nov and Oct.
		 for (int i = 6; i > 0; i--) {
			 if(count!=-1&&count!=12){
				 String mont=getMonthName(array[count]);
	            income[arrayvalue] = values[count];
	            mMonth[arrayvalue]=mont;
	            Log.e("income", income[arrayvalue]+"mMonth"+mMonth[arrayvalue]);
	            arrayvalue--;
	           
	            count--;
			 }else{
				 if(count==-1){
					 count=11;
					 // Adding 1 cancels the loop's decrement, so a wrap step does not use up one
					 // of the six slots.
					 i=i+1;
				 }
				 else if(count==12){
					 // Index 12 is past the end of the arrays, so count restarts at 0 without
					 // filling a slot.
					 count=0;
					 i=i+1;
				 }
			 }
	        }
		 
		  

		 // Runs only after income and mMonth are filled, since the chart and its y-axis maximum
		 // read them.
		 openChart();
	}
	
 
		
	
	/**
	 * Opens bar chart
	 */
	private void openChart() {

		// Six bar positions, one for each slot of income and mMonth.
		int[] x = { 0, 1, 2, 3, 4, 5 };

		// Creating a two dimensional dataset adding data to it

		XYSeries incomeSeries = new XYSeries("Invoice");
		for (int i = 0; i < x.length; i++) {
			// Bar i takes its height from income[i], so bars appear oldest month first.
			incomeSeries.add(i, income[i]);
		}
		// Creating a dataset to hold each series
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Adding Income Series to the dataset
		dataset.addSeries(incomeSeries);
	
	
		// Creating XYSeriesRenderer to customize incomeSeries
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(getResources().getColor(R.color.dashpaid));
		incomeRenderer.setFillPoints(false);
		incomeRenderer.setShowLegendItem(false);
		incomeRenderer.setDisplayChartValues(true);
		// Sizes are given in dp and converted to pixels for the current screen density, so bars
		// and text keep the same physical size across devices.
		float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
	                getResources().getDisplayMetrics());
		incomeRenderer.setLineWidth(lineWidth);
		incomeRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
		 incomeRenderer.setChartValuesFormat(IntegerFormatter);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12,
	               getResources().getDisplayMetrics());
		incomeRenderer.setChartValuesTextSize(textSize);
		
		
		
		
		
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);	
		
		// Zero numeric x labels means only the month text labels added below appear on the x axis.
		multiRenderer.setXLabels(0);
		
		// The y-axis title ends with the chosen currency in parentheses.
		multiRenderer.setYTitle(getResources().getString(R.string.profitammount)+"("+currency+")"); // y-axis title
		
		multiRenderer.setXTitle(getResources().getString(R.string.profitbymonth)); // x-axis title
		float chartTitleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,
			          getResources().getDisplayMetrics());
		multiRenderer.setChartTitleTextSize(chartTitleTextSize);
		multiRenderer.setGridColor(getResources().getColor(R.color.overdue));
		multiRenderer.setYLabelsColor(0, Color.BLACK); 
		multiRenderer.setXLabelsColor(Color.BLACK);
	

		float axisTitleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
	                getResources().getDisplayMetrics());
		multiRenderer.setAxisTitleTextSize(axisTitleTextSize);
		
		float titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
	               getResources().getDisplayMetrics());
		
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10, getResources().getDisplayMetrics());
	     multiRenderer.setXLabelsPadding(padding);
		multiRenderer.setLabelsTextSize(titleTextSize); // text size axis label
		int barwidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35, getResources().getDisplayMetrics()));	
		multiRenderer.setBarWidth(barwidth);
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
		multiRenderer.setYLabelsAlign(Paint.Align.RIGHT); // axis label  alignment
	    multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL); // text font
	    multiRenderer.setLabelsColor(getResources().getColor(R.color.overdue));
	    multiRenderer.setYLabels(8);
	    // Leaves 20% headroom above the tallest bar so its value label fits.
	    multiRenderer.setYAxisMax(Double.valueOf(getMaxValue()));
	    // The range -1 to 6 leaves empty space beside the bars at positions 0 and 5.
	    multiRenderer.setXAxisMin(-1);
	    multiRenderer.setXAxisMax(6);
	    multiRenderer.setBarSpacing(1);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(getResources().getColor(R.color.white));
		multiRenderer.setApplyBackgroundColor(true);
		int top = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,00, getResources().getDisplayMetrics()));	
		int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,00, getResources().getDisplayMetrics()));	
		int bottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,00, getResources().getDisplayMetrics()));
		int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,00, getResources().getDisplayMetrics()));
		 multiRenderer.setMargins(new int[] { top, left, bottom, right });


		for (int i = 0; i < x.length; i++) {
	        // Puts each month abbreviation under its bar position.
	        multiRenderer.addXTextLabel(i, mMonth[i]);
	    }
		// Adding incomeRenderer to multipleRenderer
		// Note: The order of adding dataseries to dataset and renderers to multipleRenderer
		// should be same
		 multiRenderer.addSeriesRenderer(incomeRenderer);
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
		// Cleared first so that building the chart again does not stack a second chart view in the
		// container.
		chartContainer.removeAllViews();
		// With only one series, the stacked type draws one plain bar per month.
		mChart= ChartFactory.getBarChartView(this, dataset, multiRenderer,BarChart.Type.STACKED);
		
	
		chartContainer.addView(mChart);
	
	}
	
	/**
	 * Takes the larger of 10 and every income value, then adds a fifth: a peak of 500 returns 600,
	 * and a peak below 10 returns 12.
	 */
	public Double getMaxValue(){
		Double doubleMax = Double.valueOf(10);
		for(int i =0;i<income.length;i++){
			
			if(doubleMax<income[i]){
				doubleMax=income[i];
			}
		}
		Log.e("max vallue is", ""+doubleMax);
		
		return (doubleMax/5+doubleMax);
	}
	/**
	 * Maps 1 to 12 to a three-letter English abbreviation; any other value, such as 0 or 13,
	 * returns an empty string.
	 */
	public String getMonthName(float d){
		String month="";
		if(d==1){
			month= "Jan";
		}
		else if(d==2){
			month= "Feb";
		}
		else if(d==3){
			month= "Mar";
		}
		else if(d==4){
			month= "Apr";
		}
		else if(d==5){
			month= "May";
		}
		else if(d==6){
			month= "Jun";
		}
		else if(d==7){
			month= "Jul";
		}
		else if(d==8){
			month= "Aug";
		}
		else if(d==9){
			month= "Sep";
		}
		else if(d==10){
			month= "Oct";
		}
		else if(d==11){
			month= "Nov";
		}
		else if(d==12){
			month= "Dec";
		}
		return month;
	}
	private void loadPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Falls back to "$" and "." when the preferences hold no value.
		currency = preferences.getString("currency", "$");
		format = preferences.getString("format",".");
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.home){
			// Same exit as the product report: finishing, then clearing the task, leaves the
			// slide-menu activity as the only screen.
			finish();
			Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        	startActivity(intent);
		}
		
	}

}
