/*
 * Builds a bar chart that puts per-month total and paid expense sums side by side for the six
 * months ending with the current one, and shows the customer-count query's value in a text view.
 * onCreate does two passes in the same way. Each pass reads month-to-amount rows into a TreeMap,
 * pads months 1 to 12 with zero, and copies the sorted entries into arrays. It then walks back
 * from the current month into a six-slot array, wrapping from January to December. openChart must
 * run after both passes, because it reads income, expense and mMonth and sizes the y axis with
 * getMaxValue.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Activity that holds the database handler and the six-slot chart arrays; onCreate does all the
 * work and ends by calling openChart.
 */
public class ReportEstimate extends Activity {
	Button home;
	private View mChart;
	/**
	 * Six month abbreviations for the x axis, with index 0 the oldest month and index 5 the
	 * current one.
	 */
	private String[] mMonth = new String[6];
    /**
     * Six sums from getTotalExpenseByMonth, lined up index by index with mMonth; drawn as the
     * first series.
     */
    Double[] income = new Double[6];
    /**
     * Six sums from getPaidExpenseByMonth, lined up with mMonth; drawn as the second series.
     */
    Double[] expense = new Double[6];
	TextView paidexpenses,totalSale, totalexpenses;
	String currency;

	DataBaseHandler dataBaseHandler;
	Cursor cursor;
	String totalAmmount;
	Double totalAmmountToShow;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android requires requestWindowFeature before setContentView and throws if it comes
		// after.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_report);
		totalSale = (TextView) findViewById(R.id.ammountsale);
		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler used for the queries below, so its result replaces the field.
		dataBaseHandler = dataBaseHandler.open();
		
		// Only the "customerid" column is read here; its integer value becomes the text of
		// totalSale, shown bold and centred in the dashpaid colour.
		Cursor cursorTotalSale = dataBaseHandler.getTotalCountCustomer();
        if (cursorTotalSale.getCount() != 0) {
            for (int i = 0; i < cursorTotalSale.getCount(); i++) {
                totalSale.setText(cursorTotalSale.getInt(cursorTotalSale.getColumnIndex("customerid"))+"");
                totalSale.setTextColor(getResources().getColor(R.color.dashpaid));
                totalSale.setGravity(Gravity.CENTER);
                totalSale.setTypeface(Typeface.DEFAULT_BOLD);
            }

        }
        
        cursorTotalSale.close();
        // Keys are month numbers as floats and values are summed amounts. TreeMap keeps the keys
        // in ascending order, so iteration runs from January to December. If a month repeats in
        // the cursor, its later amount overwrites the earlier one.
        Map<Float,Double> map = new TreeMap<Float, Double>();
		cursor = dataBaseHandler.getTotalExpenseByMonth();
		if (cursor.getCount() != 0) {
			Log.e("count is:","count"+cursor.getCount());
			for (int i = 0; i < cursor.getCount();i++) { 
				Log.e("hello","hello"+cursor.getFloat(cursor.getColumnIndex("month"))
						+"ammount"+cursor.getInt(cursor.getColumnIndex("amt")));					
										
				map.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("amt")));
				cursor.moveToNext();
			}
		}
		// Padding all twelve months gives exactly twelve entries when the query returns only
		// months 1 to 12, so month m lands at array index m-1. A key outside that range would add
		// a thirteenth entry and run past the twelve-slot arrays below.
		for (int m=1;m<=12;m++) {
            if (!map.containsKey((float) m)){
                    map.put((float) m, 0.0);
            }
    }
		
		float[] month=new float[12];
		Double[] value=new Double[12];
		Double[] valuePaid=new Double[12];
		
		int j=0;
	     Iterator iterator = map.entrySet().iterator();
	     while(iterator.hasNext()) {
	        Map.Entry me = (Map.Entry )iterator.next();
	        month[j] = ((Float)me.getKey()).floatValue();
	        value[j]=(Double)me.getValue();
	        j++;
	     }
	     
	     // Calendar.MONTH counts from 0, so adding 1 matches the 1-to-12 keys; in March curr is 3.
	     Calendar calendar=Calendar.getInstance();
	     float curr=calendar.get(Calendar.MONTH)+1;
	     // k ends as the array index of the current month, for example 2 for March; if no entry
	     // matches, it ends at 12.
	     int k=0;
	     List<String> mCurrentMonth=new ArrayList<String>();
	     for(int i=0;i<month.length;i++){		
	     if (curr==month[i]){
	     break;
	     }
	     k++;
	     Log.e("current moth", month[i]+"current value"+value[i]);
	     }
	     // fill the last six months, ending with the current one, wrapping around the year
	     for(int i=5;i>=0;i--){
	     // Slots fill from 5 down to 0 while k steps back. When k drops to -1 it jumps to 11, and
	     // i++ cancels the loop's decrement so the same slot is filled next. Traced for March:
	     // Mar, Feb and Jan go into slots 5, 4 and 3. Then k becomes -1 and resets, and Dec, Nov
	     // and Oct fill slots 2, 1 and 0.
	     if(k!=-1 && k!=12){
	     String cMonth=getMonthName(month[k]);
	     income[i]=value[k];
	     mMonth[i]=cMonth;
	     Log.e("income",income[i]+"mMonth"+mMonth[i]);
	     k--;
	     }
	     else if (k==-1){
	     k=11;
	     i++;
	     }
	     else if (k==12){
	     k=0;
	     i++;
	     }

	     }
	 

	     // A fresh map keeps amounts from the first query out of the paid pass.
	     map = new TreeMap<Float, Double>();
	     // The first cursor is closed before the field is pointed at the second query.
	     cursor.close();
	     cursor = dataBaseHandler.getPaidExpenseByMonth();
	     if (cursor.getCount() != 0) {
	     Log.e("count is:","count"+cursor.getCount());
	     for (int i = 0; i < cursor.getCount();i++) { 
	     Log.e("hello","hello"+cursor.getFloat(cursor.getColumnIndex("month"))
	     +"ammount"+cursor.getInt(cursor.getColumnIndex("amt")));					
	     		
	     map.put(cursor.getFloat(cursor.getColumnIndex("month")),cursor.getDouble(cursor.getColumnIndex("amt")));
	     cursor.moveToNext();
	     }
	     }
	     cursor.close();
	     for (int m=1;m<=12;m++) {
	     if (!map.containsKey((float) m)){
	     map.put((float) m, 0.0);
	     }
	     }

	     // month is rebuilt from the paid map so that its indices match valuePaid.
	     month=new float[12];
	     j=0;
        
	    iterator = map.entrySet().iterator();
	      while(iterator.hasNext()) {
	      Map.Entry me = (Map.Entry )iterator.next();
	      month[j] = ((Float)me.getKey()).floatValue();
	      valuePaid[j]=(Double)me.getValue();
	      j++;
	      }

	      // Same current-month search and backward walk as above; it writes expense and rewrites
	      // mMonth with the same labels.
	      calendar=Calendar.getInstance();
	        curr = calendar.get(Calendar.MONTH) + 1;
	        k = 0;
	        mCurrentMonth = new ArrayList<String>();
	        for (int i = 0; i < month.length; i++) {
	        if (curr == month[i]) {
	        break;
	        }
	        k++;
	        Log.e("current moth", month[i] + "current value" + value[i]);
	        }
	        for(int i=5;i>=0;i--){
	        if(k!=-1 && k!=12){
	        String cMonth=getMonthName(month[k]);
	        expense[i]=valuePaid[k];
	        mMonth[i]=cMonth;
	        Log.e("income",income[i]+"mMonth"+mMonth[i]);
	        k--;
	        }
	        else if (k==-1){
	        k=11;
	        i++;
	        }
	        else if (k==12){
	        k=0;
	        i++;
	        }

	        }

		// Both passes fill all six slots of income, expense and mMonth, so openChart never unboxes
		// a null Double.
		openChart();
	}

	private void openChart(){
		  // x only supplies the count of six bars; the bar positions are the loop indices 0 to 5.
		  int[] x = { 0,1,2, 3, 4, 5 };
		  
		  
		  XYSeries incomeSeries = new XYSeries("TotalExpense");
		  XYSeries expenseSeries = new XYSeries("PaidExpense");
		  
		  XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
		  expenseRenderer.setColor(getResources().getColor(R.color.unpaid));
		  expenseRenderer.setFillPoints(false);
		  expenseRenderer.setShowLegendItem(true);
		  expenseRenderer.setDisplayChartValues(true);
		  // applyDimension converts dp to pixels for the screen density; for example, 30 dp at
		  // density 2.0 gives 60 px.
		  float fWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (30), getResources().getDisplayMetrics());
          
	
		  expenseRenderer.setLineWidth(fWidth);
		  expenseRenderer.setChartValuesTextAlign(Align.CENTER);
		  float textsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  ((float) 12), getResources().getDisplayMetrics());
          
		  expenseRenderer.setChartValuesTextSize(textsize);
		  
		  XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		  incomeRenderer.setColor(getResources().getColor(R.color.dashpaid));
		  incomeRenderer.setFillPoints(false);
		  incomeRenderer.setShowLegendItem(true);
		  incomeRenderer.setDisplayChartValues(true);
		  float fWidth1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (30), getResources().getDisplayMetrics());
		  
		  incomeRenderer.setLineWidth(fWidth1);
		  incomeRenderer.setChartValuesTextAlign(Align.CENTER);
		  float textsize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  ((float) 12), getResources().getDisplayMetrics());
          
		  incomeRenderer.setChartValuesTextSize(textsize1);
		  
		  // Each series gets one point per slot, with x index 0 the oldest month, so bars line up
		  // with the mMonth labels added later.
		  for (int i = 0; i < x.length; i++) {
			  incomeSeries.add(i, income[i]);
			  expenseSeries.add(i, expense[i]);

		  }

		  // Creating a dataset to hold each series
		  XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		  // Adding Income Series to the dataset
		  dataset.addSeries(incomeSeries);
		  // Adding Expense Series to dataset
		  dataset.addSeries(expenseSeries);

		  // Creating a XYMultipleSeriesRenderer to customize the whole chart
		  XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		  multiRenderer.setOrientation(Orientation.HORIZONTAL);
		  // Setting zero numeric x labels leaves only the month names added with addXTextLabel.
		  multiRenderer.setXLabels(0);
		  multiRenderer.setChartTitle(getResources().getString(R.string.customerreport));
		  multiRenderer.setYTitle(getResources().getString(R.string.noofcustomer));
		  float fWidth2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (25), getResources().getDisplayMetrics());
		  multiRenderer.setChartTitleTextSize(fWidth2);
		  multiRenderer.setGridColor(getResources().getColor(R.color.overdue));
		  multiRenderer.setYLabelsColor(0, Color.BLACK); // set label color
	      multiRenderer.setXLabelsColor(Color.BLACK);
	      float textSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (18), getResources().getDisplayMetrics());
	      multiRenderer.setAxisTitleTextSize(textSize1);
	      float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (15), getResources().getDisplayMetrics());
	      multiRenderer.setLabelsTextSize(textSize);
	      multiRenderer.setZoomButtonsVisible(false);
	      multiRenderer.setPanEnabled(false,false);
	      multiRenderer.setClickEnabled(false);
	      multiRenderer.setZoomEnabled(false,false);
	      multiRenderer.setShowGridY(false);
	      multiRenderer.setShowGridX(false);
	      multiRenderer.setFitLegend(true);
	      int legentHieght2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (50), getResources().getDisplayMetrics());/////legend height
          
	      int labelHieght2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (30), getResources().getDisplayMetrics());////legend text
	      
	      multiRenderer.setLegendHeight(legentHieght2);
	      multiRenderer.setLegendTextSize(labelHieght2);
		  multiRenderer.setShowGrid(false);
		  multiRenderer.setZoomEnabled(false);
		  multiRenderer.setExternalZoomEnabled(false);
		  multiRenderer.setAntialiasing(true);
		  multiRenderer.setInScroll(false);
		  multiRenderer.setXLabelsAlign(Align.CENTER); //label x axis center
          multiRenderer.setYLabelsAlign(Align.RIGHT); //label y axis right
          multiRenderer.setTextTypeface("sans_serif", Typeface.BOLD);
          multiRenderer.setLabelsColor(getResources().getColor(R.color.overdue));
	      multiRenderer.setYLabels(6);
	      // The top of the axis follows the largest plotted value, so the tallest bar reaches the
	      // top of the plot.
	      multiRenderer.setYAxisMax(getMaxValue());
	      // An x range of -0.7 to 6 leaves room on both sides of bars centred at 0 to 5.
	      multiRenderer.setXAxisMin(-0.7); 
	      multiRenderer.setXAxisMax(6);
	      multiRenderer.setBarSpacing(0.3);
	      multiRenderer.setBackgroundColor(Color.TRANSPARENT);
	      multiRenderer.setMarginsColor(getResources().getColor(R.color.white));
	      multiRenderer.setApplyBackgroundColor(true);
	      
	      int margintop1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (50), getResources().getDisplayMetrics());
	      int marginleft1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (50), getResources().getDisplayMetrics());
	      
	      // The left margin grows with the y maximum so that longer labels fit: under 100 gives 40
	      // dp, 100 to 1000 gives 50, 1000 to 10000 gives 60, and above 10000 gives 70. Values of
	      // exactly 100, 1000 or 10000 match no branch and keep the 50 dp set above. For example,
	      // a maximum of 2500 gives 60 dp.
	      if(getMaxValue()<100){
	    	   marginleft1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
	                  (float) (40), getResources().getDisplayMetrics());
	      }else if(getMaxValue()>100 && getMaxValue()<1000){
			   marginleft1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                  (float) (50), getResources().getDisplayMetrics());
		  }else if(getMaxValue()>1000 && getMaxValue()<10000){
			   marginleft1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                  (float) (60), getResources().getDisplayMetrics());
		  }else if(getMaxValue() >10000){
			   marginleft1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                  (float) (70), getResources().getDisplayMetrics());
		  }
	      
	      int marginbottom1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (60), getResources().getDisplayMetrics());
	      int marginright1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                  (float) (0), getResources().getDisplayMetrics());
	      multiRenderer.setMargins(new int[] {margintop1,marginleft1 ,marginbottom1,marginright1});  ///// top,left,bottom,right
		
		  for (int i = 0; i < x.length; i++) {
			  multiRenderer.addXTextLabel(i,mMonth[i]);
		  }

		  // Adding incomeRenderer and expenseRenderer to multipleRenderer
		  // Note: The order of adding dataseries to dataset and renderers to multipleRenderer
		  // should be same
		  multiRenderer.addSeriesRenderer(incomeRenderer);
		  multiRenderer.addSeriesRenderer(expenseRenderer);
		  LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
			// Clearing the container first keeps a repeated call from stacking a second chart.
			chartContainer.removeAllViews();
			 mChart = ChartFactory.getBarChartView(this, dataset, multiRenderer,Type.DEFAULT);
		  chartContainer.addView(mChart);
	}
	
	/** Returns the largest income or expense value, but at least 6 */
	 public Double getMaxValue() {
	  // Starting at 6.0 makes all-zero months still give an axis from 0 to 6. Both arrays are
	  // scanned with a strict less-than, so income peaking at 420 and expense at 380 returns 420.
	  // openChart calls this several times, and each call rescans all twelve values.
	  Double initValue = 6.0;
	  for(int i = 0; i < income.length; i++) {
	      if(initValue<income[i]) {
	    	  initValue = income[i];

	      }
	  } 
	  for(int i = 0; i < expense.length; i++) {
		  if(initValue<expense[i]) {
			  initValue = expense[i];

	      }
	  }
	  Log.e("max vallue is",""+initValue);
	  return initValue;
	 }
	 
	
	/**
	 * Maps a whole month number from 1 to 12 to its three-letter English abbreviation; any other
	 * value, including a fractional one, returns the empty string. Exact float comparison works
	 * because the keys are whole month numbers.
	 */
	public String getMonthName(float value) {
		String getmonth="";
		if(value==1.0){
			getmonth="Jan";
		}
		else if(value==2.0){
			getmonth="Feb";
		}
		else if(value==3.0){
			getmonth="Mar";
		}
		else if(value==4.0){
			getmonth="Apr";
		}
		else if(value==5.0){
			getmonth="May";
		}
		else if(value==6.0){
			getmonth="Jun";
		}
		else if(value==7.0){
			getmonth="Jul";
		}
		else if(value==8.0){
			getmonth="Aug";
		}
		else if(value==9.0){
			getmonth="Sep";
		}
		else if(value==10.0){
			getmonth="Oct";
		}
		else if(value==11.0){
			getmonth="Nov";
		}
		else if(value==12.0){
			getmonth="Dec";
		}
		return getmonth;
		
	}
	
}
