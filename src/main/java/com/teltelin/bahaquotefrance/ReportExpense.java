/*
 * Shows an expense report screen in two views, each with summed amounts and a bar chart of the
 * last six months. onCreate reads the currency symbol and decimal separator, opens the database
 * and fills the total and paid labels. Two toggle buttons set reportStatus and call onResume
 * directly. onResume shows either total and paid sums with a two-series chart drawn by openChart,
 * or the unbilled sum with one series handed to GraphViewShow. Each monthly path turns query rows
 * into a month-keyed TreeMap, fills absent months with zero, finds the current month, and copies
 * it and the five before it into the shared income, expense and mMonth arrays.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import java.util.Set;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Activity that also listens for clicks on the home button; the two toggle buttons get their own
 * anonymous listeners in onCreate.
 */
public class ReportExpense extends Activity implements OnClickListener  {

	
	/**
	 * onResume's monthly queries assign this field, while the sum queries use local cursors that
	 * shadow it.
	 */
	Cursor cursor;

    /**
     * Holds the last sum read from a query row and is reused for every total label.
     */
    Double totalAmmountToShow;
    String totalAmmount;
    /**
     * Decimal separator from preferences, put in place of the "." that the US-locale formatting of
     * each amount produces.
     */
    String format;
    String currency;
    Button home,act,inact;
    TextView totalSales,totalSale,paidexpenses,totalexpenses;
    
    DataBaseHandler dataBaseHandler;
    /**
     * Six chart labels, index 0 the oldest month and index 5 the current one, written by the
     * six-month walks in onResume.
     */
    private String mMonth[]=new String[6];
  /**
   * Month-to-amount map for the unbilled view; the total/paid view uses a local map of the same
   * name.
   */
  Map<Float,Double> invoiceCount;

  /**
   * Six monthly amounts, oldest first: total expenses in the total/paid view, unbilled expenses in
   * the other; openChart draws it as its first series.
   */
  Double[] income = new Double[6];
  /**
   * Six monthly paid amounts, in the same order as income, drawn as the second series.
   */
  Double[] expense = new Double[6];
  /**
   * Bar value labels show at most two decimals and drop trailing zeros, so 12.5 prints as "12.5"
   * and 12.0 as "12".
   */
  public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
  private View mChart;
  /**
   * False selects the total/paid view and true the unbilled view; it starts false, so the first
   * onResume after onCreate builds the total/paid chart.
   */
  boolean reportStatus;
  /**
   * onResume shows one of these two layouts and hides the other, so one set of totals is visible
   * at a time.
   */
  LinearLayout linearlayout;
  LinearLayout linearLayout2;
  
  /**
   * Locks portrait, loads preferences, wires the buttons, opens the database and fills both total
   * labels once; onResume runs after it and fills them again together with the chart.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  	  requestWindowFeature(Window.FEATURE_NO_TITLE);
  	  // Must run before the label code below, because every amount string is built from currency
  	  // and format.
  	  loadPreferences();
    setContentView(R.layout.expense_report);
    act=(Button)findViewById(R.id.activepro_list);
    act.setOnClickListener(this);
    inact=(Button)findViewById(R.id.inactivepro_list);
    inact.setOnClickListener(this);
   
    // This replaces the listener set on act just above, so the activity's onClick never sees
    // either toggle. It highlights this tab, dims the other and calls onResume directly to rebuild
    // the labels and chart for the total/paid view.
    act.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			reportStatus=false;
		
			act.setBackgroundResource(R.drawable.whitebg);
			inact.setBackgroundResource(R.drawable.btnbg);
			act.setTextColor(Color.parseColor("#000000"));
			inact.setTextColor(Color.parseColor("#FFFFFF"));
			
			onResume();	
		
		}
	});
	
	// Mirror of the listener above, switching to the unbilled view.
	inact.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			reportStatus=true;
			
			inact.setBackgroundResource(R.drawable.whitebg);
			act.setBackgroundResource(R.drawable.btnbg);
			inact.setTextColor(Color.parseColor("#000000"));
			act.setTextColor(Color.parseColor("#FFFFFF"));
			onResume();
		}
	});
    
	linearlayout=(LinearLayout)findViewById(R.id.noofinvoicelayout);
	linearLayout2=(LinearLayout)findViewById(R.id.noofinvoicelayout1);
	   
    totalSales=(TextView)findViewById(R.id.totalsales);
    home=(Button)findViewById(R.id.home);
    home.setOnClickListener(this);
    totalSale=(TextView)findViewById(R.id.ammountsale);
    totalexpenses=(TextView)findViewById(R.id.totalexpense);
    paidexpenses=(TextView)findViewById(R.id.totalpaid);
	 dataBaseHandler = new DataBaseHandler(this);
     // The handler returned by open() is kept; every query in this class goes through it.
     dataBaseHandler = dataBaseHandler.open();
     
    // The sum is read from the column named "sum(Amount)", so renaming that aggregate in the query
    // would make getColumnIndex return -1 here.
    Cursor cursor=dataBaseHandler.getTotalExpenseAmmount();
    
    if(cursor.getCount()!=0)
    {
   
    for(int i=0;i<cursor.getCount();i++)
    {
    
                totalAmmountToShow=cursor.getDouble(cursor
                         
                          .getColumnIndex("sum(Amount)"));   
               
                   
                   Log.e("total sale","@@"+totalAmmount);
                   
				// Two decimals in the US locale make the separator always "." before it is swapped
				// for the preferred one; 1234.5 with currency "$" and format "," becomes
				// "$1234,50".
				totalexpenses.setText(currency +String.format(Locale.US, "%.2f",totalAmmountToShow).replace(".",format));
    
          

    }
    }
    // Each cursor is closed before the variable is reused for the next query.
    cursor.close();
    cursor=dataBaseHandler.getPaidExpenseAmmount();
    if(cursor.getCount()!=0)
    {
   
    for(int i=0;i<cursor.getCount();i++)
    {
    
                totalAmmountToShow=cursor.getDouble(cursor
                         
                          .getColumnIndex("sum(Amount)"));   
               
                   
                   Log.e("total sale","@@"+totalAmmount);
                   
				paidexpenses.setText(currency +String.format(Locale.US, "%.2f",totalAmmountToShow).replace(".",format));
    
          

    }
    }
    cursor.close();
  }

/**
 * Runs on every resume and on every toggle click; the first branch fills the labels for the chosen
 * view and the second builds the chart.
 */
@Override
protected void onResume() {
	super.onResume();
	
	// Total/paid view shows the first layout and refreshes both sums, formatted the same way as in
	// onCreate.
	if(reportStatus==false){
    	linearlayout.setVisibility(View.VISIBLE);
    	linearLayout2.setVisibility(View.GONE);
    	
    	 Cursor cursor=dataBaseHandler.getTotalExpenseAmmount();
    	    
    	    if(cursor.getCount()!=0)
    	    {
    	   
    	    for(int i=0;i<cursor.getCount();i++)
    	    {
    	    
    	                totalAmmountToShow=cursor.getDouble(cursor
    	                         
    	                          .getColumnIndex("sum(Amount)"));   
    	               
    	                   
    	                   Log.e("total sale","@@"+totalAmmount);
    	                   
    					totalexpenses.setText(currency +String.format(Locale.US, "%.2f",totalAmmountToShow).replace(".",format));
    	    
    	    }
    	    }
    	    cursor.close();
         cursor=dataBaseHandler.getPaidExpenseAmmount();
    	    
    	    if(cursor.getCount()!=0)
    	    {
    	   
    	    for(int i=0;i<cursor.getCount();i++)
    	    {
    	    
    	                totalAmmountToShow=cursor.getDouble(cursor
    	                         
    	                          .getColumnIndex("sum(Amount)"));   
    	               
    	                   
    	                   Log.e("total sale","@@"+totalAmmount);
    	                   
    					paidexpenses.setText(currency +String.format(Locale.US, "%.2f",totalAmmountToShow).replace(".",format));
    	    
    	    }
    	    }
    	    cursor.close();
    	  }else{
    		  // Unbilled view renames the header, puts the unbilled sum in totalSale and shows the
    		  // second layout instead.
    		  totalSales.setText(getResources().getString(R.string.unbilledexpnse));
    		    Cursor cursor=dataBaseHandler.getUnbillExpense();
    		    if(cursor.getCount()!=0)
    		    {
    		   
    		    for(int i=0;i<cursor.getCount();i++)
    		    {
    		    
    		                totalAmmountToShow=cursor.getDouble(cursor
    		                         
    		                          .getColumnIndex("sum(Amount)"));   
    		               
    		                   
    		                   Log.e("total sale","@@"+totalAmmount);
    		                   
    						totalSale.setText(currency +String.format(Locale.US, "%.2f",totalAmmountToShow).replace(".",format));
    		    
    		    }
    		    }
    			
    		    cursor.close();
    	    	linearlayout.setVisibility(View.GONE);
    	    	linearLayout2.setVisibility(View.VISIBLE);
    	    }
	// Chart step: the unbilled view draws one series through GraphViewShow, the other view draws
	// the total and paid series with openChart.
	if(reportStatus==true){
		
		   // A fresh map on each call, so months from an earlier run do not remain.
		   invoiceCount = new TreeMap<Float, Double>();

		    cursor = dataBaseHandler.getUnbilledExpenseByMonth();

		   if (cursor.getCount() != 0) {
		      Log.e("count is:", "count" + cursor.getCount());
		     for (int i = 0; i < cursor.getCount(); i++) {
		       // Keys are months as floats, values the amounts; a repeated month replaces the
		       // earlier amount, and TreeMap keeps keys in ascending order.
		       invoiceCount.put(cursor.getFloat(cursor
		           .getColumnIndex("month")), cursor
		           .getDouble(cursor
		               .getColumnIndex("amt")));
		       cursor.moveToNext();
		     }
		   }
		   cursor.close();
		   // Each month from 1 to 12 with no row gets 0.0 so it still has a bar; with keys only in
		   // 1–12 the map then holds exactly 12 entries.
		   for (float i = 1.0f; i <= 12.0f; i++) {
		     if (!invoiceCount.containsKey(i)) {
		       invoiceCount.put(i, 0.0);
		     }
		   }

		    // Thirteen slots, but with 12 keys only indices 0–11 are filled, leaving slot 12 as
		    // 0.0f and null; the j > 12 check stops copying past the end.
		    float[] month = new float[13];
		   Double[] value = new Double[13];

		     int j = 0;

		    Set set = invoiceCount.entrySet();

		    Iterator iterator = set.iterator();

		   while (iterator.hasNext()) {

		      Map.Entry mentry = (Map.Entry) iterator.next();

		      Log.e("j value is", "J=" + j);
		      if (j > 12) {

		       break;
		     }
		     // Since the map is sorted, month[0] is 1.0 and month[11] is 12.0 when the keys are
		     // exactly 1–12.
		     month[j] = (Float) mentry.getKey();
		      value[j] = (Double) mentry.getValue();
		     j++;
		  }

		     Calendar cal = Calendar.getInstance();

		   // Calendar.MONTH counts from zero, so adding 1 matches the 1–12 keys; in April this
		   // gives 4.
		   float currentmonth = (cal.get(Calendar.MONTH)) + 1;

		    int count = 0;

		    // count ends as the index of the current month, e.g. 3 for April, which is month minus
		    // one when the months are sorted 1–12.
		    for (int i = 0; i < month.length; i++) {

		      if (currentmonth == month[i]) {
		        break;
		      }
		      count++;

		      Log.e("current moth", month[i] + "current value" + value[i]);
		    }
		     // Slots are filled from 5 down to 0, so the current month sits at the right end of
		     // the chart.
		     int arrayvalue = 5;

		      // Walk back six months from the current one, wrapping around the year
		      for (int i = 6; i > 0; i--) {
		      // When count drops below 0 it wraps to 11 (December), and i is raised so the wrap
		      // pass does not use up one of the six slots; count equal to 12 wraps to 0. In
		      // February: index 1 fills slot 5 with Feb, index 0 fills slot 4 with Jan, -1 wraps
		      // to 11, then Dec, Nov, Oct and Sep fill slots 3 to 0.
		      if (count == -1 || count == 12) {
		        if (count == -1) {
		          count = 11;
		          i = i + 1;
		        }else  if (count == 12) {
		          count = 0;
		          i = i + 1;
		        }
		      }else {
		        String mm = getMonthName(month[count]);

		        income[arrayvalue] = value[count];
		         mMonth[arrayvalue] = mm;

		        Log
		             .e("income", income[arrayvalue] + "mMonth"
		             + mMonth[arrayvalue]);
		           arrayvalue--;
		           count--;
		         }
		       }

		      // GraphViewShow draws the unbilled series into the chart layout with a title, an
		      // axis label carrying the currency and a legend text from resources.
		      GraphViewShow g=new GraphViewShow(this);
		      LinearLayout chart=(LinearLayout)findViewById(R.id.chart);
		       g.openChart(income, mMonth,chart,getResources().getString(R.string.expensereport1), getResources().getString(R.string.expenseammount)+"("+currency+")",getResources().getString(R.string.expensebymonth) );
		   
	}else{
		
	    // Local map that shadows the field; it is replaced for the paid query below.
	    Map<Float,Double> invoiceCount= new TreeMap<Float, Double>();
	   
	    cursor = dataBaseHandler.getTotalExpenseByMonth();

	   if (cursor.getCount() != 0) {
	      Log.e("count is:", "count" + cursor.getCount());
	     for (int i = 0; i < cursor.getCount(); i++) {
	        Log.e(
	      "hello",
	      "hello"
	          + cursor.getFloat(cursor
	              .getColumnIndex("month"))
	          + "ammount"
	          + cursor.getInt(cursor
	              .getColumnIndex("amt")));
	       invoiceCount.put(cursor.getFloat(cursor
	           .getColumnIndex("month")), cursor
	           .getDouble(cursor
	               .getColumnIndex("amt")));
	       cursor.moveToNext();
	     }
	   }
	 // Same zero fill as in the unbilled path.
	 for (float i = 1.0f; i <= 12.0f; i++) {
	    if (!invoiceCount.containsKey(i)) {
	      invoiceCount.put(i, 0.0);
	    }
	   }

	    // Twelve slots, one per month after the zero fill.
	    float[] month = new float[12];
	   Double[] value = new Double[12];

	     int j = 0;

	    Set set = invoiceCount.entrySet();

	    Iterator iterator = set.iterator();

	   while (iterator.hasNext()) {

	      Map.Entry mentry = (Map.Entry) iterator.next();

	      month[j] = (Float) mentry.getKey();

	      value[j] = (Double) mentry.getValue();

	      j++;
	  }

	 Calendar cal = Calendar.getInstance();

	   float currentmonth = (cal.get(Calendar.MONTH)) + 1;

	    int count = 0;

	    // Same search and six-month walk as above, this time writing total expenses into income.
	    for (int i = 0; i < month.length; i++) {

	      if (currentmonth == month[i]) {
	        break;
	      }
	      count++;

	      Log.e("current moth", month[i] + "current value" + value[i]);
	    }
	    int arrayvalue = 5;

	     for (int i = 6; i > 0; i--) {
	      if (count == -1 || count == 12) {
	        if (count == -1) {
	          count = 11;
	          i = i + 1;
	        }else  if (count == 12) {
	          count = 0;
	          i = i + 1;
	        }
	      }else {
	        String mm = getMonthName(month[count]);

	        income[arrayvalue] = value[count];

	         mMonth[arrayvalue] = mm;

	        Log
	             .e("income", income[arrayvalue] + "mMonth"
	             + mMonth[arrayvalue]);
	           arrayvalue--;
	           count--;
	         }
	  }

	    // The first cursor closes only after the walk; its rows were already copied into the map.
	    cursor.close();
	    // New map for paid amounts, so totals from the first query do not carry over.
	    invoiceCount= new TreeMap<Float,Double>();
	    cursor = dataBaseHandler.getPaidExpenseByMonth();
	    if (cursor.getCount() != 0) {
	      Log.e("count is:", "count" + cursor.getCount());
	     for (int i = 0; i < cursor.getCount(); i++) {
	        Log.e(
	      "hello",
	      "hello"
	          + cursor.getFloat(cursor
	              .getColumnIndex("month"))
	          + "ammount"
	          + cursor.getInt(cursor
	              .getColumnIndex("amt")));
	       invoiceCount.put(cursor.getFloat(cursor
	           .getColumnIndex("month")), cursor
	           .getDouble(cursor
	               .getColumnIndex("amt")));
	       cursor.moveToNext();
	     }
	   }
	 for (float i = 1.0f; i <= 12.0f; i++) {
	    if (!invoiceCount.containsKey(i)) {
	      invoiceCount.put(i, 0.0);
	    }
	   }

	   cursor.close();
	   // Rebuilt from the same 1–12 keys, so the labels match those written for the totals.
	   month = new float[12];
	   Double[] valuePaid=new Double[12];

	     j = 0;

	     set = invoiceCount.entrySet();

	     iterator = set.iterator();

	   while (iterator.hasNext()) {

	      Map.Entry mentry = (Map.Entry) iterator.next();

	      month[j] = (Float) mentry.getKey();

	     valuePaid[j] = (Double) mentry.getValue();

	      j++;
	  }

	  // The current month is looked up again and count reset, so the paid walk starts from the
	  // same index as the totals walk.
	  cal = Calendar.getInstance();

	   currentmonth = (cal.get(Calendar.MONTH)) + 1;

	    count = 0;

	    for (int i = 0; i < month.length; i++) {

	      if (currentmonth == month[i]) {
	        break;
	      }
	      count++;

	      Log.e("current moth", month[i] + "current value" + value[i]);
	    }
	     arrayvalue = 5;

	      for (int i = 6; i > 0; i--) {
	      if (count == -1 || count == 12) {
	        if (count == -1) {
	          count = 11;
	          i = i + 1;
	        }else  if (count == 12) {
	          count = 0;
	          i = i + 1;
	        }
	      }else {
	        String mm = getMonthName(month[count]);

	        // Paid amounts go into expense, and mMonth is written again with the same labels.
	        expense[arrayvalue] = valuePaid[count];

	         mMonth[arrayvalue] = mm;

	        Log
	             .e("income", income[arrayvalue] + "mMonth"
	             + mMonth[arrayvalue]);
	           arrayvalue--;
	           count--;
	         }
	       }
	   
	     
	    	 // Both arrays are filled by now, so openChart can draw both series and size the axis
	    	 // from them.
	    	 openChart();  
	   
	}
	  
	
  }

  
  /**
   * Builds a grouped bar chart from income and expense with month labels and puts it in the chart
   * layout, replacing any chart already there.
   */
  private void openChart() {

    // Only the length of x, 6, is read below, as the bound of the loops that add points and
    // labels.
    int[] x = new int[6];
    x[1] = 1;
    x[2] = 2;
    x[3] = 3;
    x[4] = 4;
    x[5] = 5;
   
    // Create XYSeries for total expenses
    XYSeries incomeSeries = new XYSeries("TotalExpense");

    // Create XYSeries for paid expenses
    XYSeries expenseSeries = new XYSeries("PaidExpense");
    XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
    expenseRenderer.setColor(getResources().getColor(R.color.unpaid));

    expenseRenderer.setFillPoints(false);
    expenseRenderer.setShowLegendItem(true);
    expenseRenderer.setDisplayChartValues(true);
    // Sizes are given in dp and turned into pixels so they scale with screen density; 30 dp at
    // density 2.0 gives 60 px.
    float wid=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
			getResources().getDisplayMetrics());
   
    expenseRenderer.setLineWidth(wid);
    expenseRenderer.setChartValuesTextAlign(Align.CENTER);
expenseRenderer.setChartValuesFormat(IntegerFormatter);
    float pp=(float)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
            getResources().getDisplayMetrics());

    expenseRenderer.setChartValuesTextSize(pp);

    // Create a XYSeriesRenderer to customize incomeSeries
    XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
    incomeRenderer.setColor(getResources().getColor(R.color.dashpaid));

    incomeRenderer.setFillPoints(false);

    incomeRenderer.setShowLegendItem(true);
    incomeRenderer.setDisplayChartValues(true);
    wid=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
			getResources().getDisplayMetrics());
   incomeRenderer.setLineWidth(wid);
    incomeRenderer.setChartValuesTextAlign(Align.CENTER);
incomeRenderer.setChartValuesFormat(IntegerFormatter);
    pp=(float)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
            getResources().getDisplayMetrics());

    incomeRenderer.setChartValuesTextSize(pp);
 
    
    int i;
     for (i = 0; i < x.length; i++) {
        // Point i holds bar i of both series, so x runs from 0 to 5 with the current month at 5.
        incomeSeries.add( i, income[i]);
    
        expenseSeries.add(i, expense[i]);
    

    }
     XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
     // Add all series to the dataset
    
     dataset.addSeries(incomeSeries);
     dataset.addSeries(expenseSeries);
 
     // Create an XYMultipleSeriesRenderer to customize the whole chart
  
    XYMultipleSeriesRenderer  multiRenderer = new XYMultipleSeriesRenderer();

    multiRenderer.setOrientation(Orientation.HORIZONTAL);
    
    // Remove the captions of x axis
    multiRenderer.setXLabels(0);

   // Y axis title carries the currency symbol read from preferences.
   multiRenderer.setYTitle(getResources().getString(R.string.expenseammount)+"("+currency+")");
   float tp=(float)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
           getResources().getDisplayMetrics());

   multiRenderer.setChartTitleTextSize(tp);
   
    multiRenderer.setGridColor(getResources().getColor(R.color.overdue));

    multiRenderer.setYLabelsColor(0,Color.BLACK);
    multiRenderer.setXLabelsColor(Color.BLACK);
    
       tp=(float)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
               getResources().getDisplayMetrics());

    multiRenderer.setAxisTitleTextSize(tp);
     tp=(float)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
             getResources().getDisplayMetrics());

  multiRenderer.setLabelsTextSize(tp);
    multiRenderer.setZoomButtonsVisible(false);

    
    
    multiRenderer.setPanEnabled(false,false);
   
     multiRenderer.setClickEnabled(false);
     multiRenderer.setZoomEnabled(false, false);
multiRenderer.setShowGridY(false);
multiRenderer.setShowGridX(false);
multiRenderer.setFitLegend(true);
    int z=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
            getResources().getDisplayMetrics());

    int y=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
            getResources().getDisplayMetrics());

   multiRenderer.setLegendHeight(z);
   
   multiRenderer.setLegendTextSize(y);

    multiRenderer.setShowGrid(false);
    multiRenderer.setZoomEnabled(false);
    multiRenderer.setExternalZoomEnabled(false);
    multiRenderer.setAntialiasing(true);
    multiRenderer.setInScroll(false);
    multiRenderer.setXLabelsAlign(Align.CENTER);
    multiRenderer.setYLabelsAlign(Align.RIGHT);
    multiRenderer.setTextTypeface("sans_serif", Typeface.BOLD);
    multiRenderer.setLabelsColor( getResources().getColor(R.color.overdue));
    // Y labels are turned off as well, leaving only the values printed on each bar.
    multiRenderer.setYLabels(0);

    // Top of the Y axis leaves room above the tallest bar; see getMaxValue.
    multiRenderer.setYAxisMax(getMaxValue());
    // An X range of -1 to 6 leaves one empty unit on each side of bars 0–5.
    multiRenderer.setXAxisMin(-1);
    multiRenderer.setXAxisMax(6);
    multiRenderer.setBarSpacing(0.3);
    multiRenderer.setBackgroundColor(Color.TRANSPARENT);
    multiRenderer.setMarginsColor(getResources().getColor(R.color.white));
    multiRenderer.setApplyBackgroundColor(true);
   
   int  barWidt=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
		   getResources().getDisplayMetrics());

  multiRenderer.setBarWidth(barWidt);
   

    
    // Margins in pixels converted from dp, in achartengine's order top, left, bottom, right.
    multiRenderer.setMargins(new int[] { 
    		(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                    getResources().getDisplayMetrics()),
    		(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getResources().getDisplayMetrics()), 
    		(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                    getResources().getDisplayMetrics()), 
    		(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                    getResources().getDisplayMetrics()) });

    
    for (i = 0; i < x.length; i++) {
    // Month names at positions 0–5 line up with the points added above.
    multiRenderer.addXTextLabel(i, mMonth[i]);
      
  }
   
    // The order of adding renderers must match the order of the series in the dataset
     multiRenderer.addSeriesRenderer(incomeRenderer);
    multiRenderer.addSeriesRenderer(expenseRenderer);
   

   
    // Getting a reference to the chart container
    LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
    // Clearing the container first stops each resume or toggle from adding another chart below the
    // old one.
    chartContainer.removeAllViews();
   
    mChart = ChartFactory.getBarChartView(this, dataset, multiRenderer, BarChart.Type.DEFAULT);

    // Adding the chart to the LinearLayout
    chartContainer.addView(mChart);
  }

  /**
   * Largest value across both arrays, starting from 6.0, so the axis never ends below 7.0; one
   * sixth is added as headroom, e.g. a peak of 600 gives 700. Each slot must be non-null here,
   * because the comparison unboxes it.
   */
  public Double getMaxValue() {
    Double max = 6.0;

    for (int i = 0; i < income.length; i++) {
      if (max < income[i]) {
        max = income[i];
      }
    }
    for (int i = 0; i < expense.length; i++) {
      if (max < expense[i]) {
        max = expense[i];
      }
    }
    Log.e("max vallue is", "" + max);
    return max / 6 + max;
  }
  /**
   * Maps 1 to 12 to three-letter English names by exact float comparison; any other value,
   * including 0 or a fraction, returns "".
   */
  public String getMonthName(float month_value) {

	    String mem = "";

	    if (month_value == 1) {
	      mem = "Jan";

	    }else  if (month_value == 2) {
	      mem = "Feb";

	    }else  if (month_value == 3) {
	      mem = "Mar";

	    }else  if (month_value == 4) {
	      mem = "Apr";

	    }else  if (month_value == 5) {
	      mem = "May";

	    }else  if (month_value == 6) {
	      mem = "Jun";

	    }else  if (month_value == 7) {
	      mem = "Jul";

	    }else  if (month_value == 8) {
	      mem = "Aug";

	    }else  if (month_value == 9) {
	      mem = "Sep";

	    }else  if (month_value == 10) {
	      mem = "Oct";

	    }else  if (month_value == 11) {
	      mem = "Nov";

	    }else  if (month_value == 12) {
	      mem = "Dec";

	    }

	    return mem;
	  }

  /**
   * Called only from onCreate, so preference changes made while this screen is open take effect
   * the next time it is created.
   */
  private void loadPreferences() {
      SharedPreferences sharePrefs = PreferenceManager
              .getDefaultSharedPreferences(this);
      // Currency defaults to "$". The separator defaults to "." when the preference
      // is unset.
      currency = sharePrefs.getString("currency","$");
   format= sharePrefs.getString("format", ".");
           
  }

  @Override
public void onClick(View v) {
	// Only the home button reaches this method, because the toggle buttons have their own
	// listeners.
	if(v.getId() == R.id.home)
	{
		// Finishes this screen and starts SlidemenuActivity with NEW_TASK and CLEAR_TASK, which
		// clears the existing task so back does not return here.
		this.finish();
		Intent i = new Intent(getBaseContext(),SlidemenuActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}
}

}
