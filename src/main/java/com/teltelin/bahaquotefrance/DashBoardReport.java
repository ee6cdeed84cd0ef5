/*
 * Builds a graphical sales report from the local database every time the screen is created.
 * onCreate first reads the store, user, currency and decimal-separator preferences and opens
 * DataBaseHandler. It then fills text fields for total sales, invoice count, paid, overdue and
 * unpaid amounts, where unpaid is derived as the remainder. It draws a three-slice pie of those
 * shares and lists the top three customers. When the top-customer query returns rows, it also
 * turns per-month sales into six bar slots in income and mMonth, which openChart and getMaxValue
 * then read to draw the bar chart. The home button closes this screen and restarts
 * SlidemenuActivity in a cleared task.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Context;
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class DashBoardReport extends Activity implements View.OnClickListener
{
	/**
	 * Set by loadPreferences. format is the text that replaces the decimal point in every amount
	 * shown, and currency is prefixed to each amount.
	 */
	String store, currency;
	String userid, format;


	DataBaseHandler dataBaseHandler;
	Cursor cursor;
	Context context;
	Button home;

	TextView paid;
	TextView unpaid;
	TextView overdue;
	TextView totalSale;
	TextView totalInvoice;
	TextView firstTopAmmount;
	TextView secondTopAmmount;
	TextView thirdTopAmmount;

	TextView firstTopCustomer;
	TextView secondTopCustomer;
	TextView thirdTopCustomer;

	/**
	 * These amounts start at 0.0, so any query below that returns no rows leaves its part of the
	 * sums at zero.
	 */
	double unpaidAmmount;
	double totalAmmountToShow;
	double paidAmmountToShow;
	double overdueAmmountToShow;
	double overdueAmmountFirst;
	double overdueAmmountSecond;
	String paidAmmount;
	String totalAmmount;
	int overdueAmmount;

	/**
	 * "#.##" prints at most two decimals and drops trailing zeros, so 1234.5 shows as "1234.5" and
	 * 10.0 as "10". The renderer uses it for the values drawn on the bars.
	 */
	public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
	
	private View mChart;



	/**
	 * Index 0 holds the oldest of the six months and index 5 the current one. onCreate fills both
	 * arrays before openChart reads them.
	 */
	private String[] mMonth = new String[6];
	Double[] income = new Double[6];

	String[] arrayForColorBarGraph = new String[]
			{ "#73a8f0", "#318047", "#f5c533", "#004789", "#f18320", "#8f5699",
					"#1e90ff", "#3ed662", "#50ebe8", "#808080", "#e44d98"

			};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context = this;
		// loadPreferences passes context to getDefaultSharedPreferences, which is why context is
		// assigned on the line above before this call.
		loadPreferences();
		dataBaseHandler = new DataBaseHandler(this);
		// The handler returned by open() is the one used for every query below.
		this.dataBaseHandler = this.dataBaseHandler.open();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//Disable title bar of the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.graphical_reports);



		


		/* Find UI
		 * Register listner
		 */

		home = (Button)findViewById(R.id.home);
		home.setOnClickListener(this);

		paid = (TextView)findViewById(R.id.paidammount);
		unpaid = (TextView)findViewById(R.id.unpaidammount);
		overdue = (TextView)findViewById(R.id.overdueammount);
		totalSale = (TextView)findViewById(R.id.salesammount);
		totalInvoice = (TextView)findViewById(R.id.noofinvoice);
		firstTopAmmount = (TextView)findViewById(R.id.ammoount1);
		secondTopAmmount = (TextView)findViewById(R.id.ammoount2);
		thirdTopAmmount = (TextView)findViewById(R.id.ammoount3);
		firstTopCustomer = (TextView)findViewById(R.id.customer1);
		secondTopCustomer = (TextView)findViewById(R.id.customer2);
		thirdTopCustomer = (TextView)findViewById(R.id.customer3);






		Cursor cursorTotalSale = dataBaseHandler.getTotalAmmount();
		if(cursorTotalSale.getCount() != 0)
		{
			for(int i=0;i<cursorTotalSale.getCount();i++)
			{
				totalAmmountToShow = cursorTotalSale.getDouble(cursorTotalSale.getColumnIndex("sum(Grandtotal)"));
				
				Log.e("total sale", "@@"+totalAmmount);
				// String.format writes a point, which is then replaced by the "format"
				// preference. With format "," a value of 1234.5 shows as "1234,50".
				// loadPreferences gives format no default, so that preference must exist before
				// this screen opens.
				totalSale.setText(""+currency+String.format(Locale.US, "%.2f", totalAmmountToShow).replace(".", format));
			}
		}
		

		cursorTotalSale.close();
		Cursor cursorTotalInvoice = dataBaseHandler.getTotalInvoices();

		// The invoice count shown is the number of rows in the cursor, not a value read from a
		// column.
		totalInvoice.setText(cursorTotalInvoice.getCount()+"");
		cursorTotalInvoice.close();
		totalInvoice.setTypeface(Typeface.DEFAULT_BOLD);
		


		cursor = dataBaseHandler.getTotalpaid();
		
		if(cursor.getCount() != 0)
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				paidAmmountToShow = cursor.getDouble(cursor.getColumnIndex("sum(PaymentAmount)"));
			}
			// The label is built as the resource string, a line break, the currency, and the
			// amount with the separator swapped in. It is only set when the paid query has rows;
			// otherwise the layout's own text stays.
			paid.setText(getResources().getString(R.string.Paid)+"\r\n"+currency+String.format(Locale.US, "%.2f", paidAmmountToShow).replace(".", format));
			paid.setTextColor(getResources().getColor(R.color.white));
			paid.setGravity(Gravity.CENTER);

			paid.setTypeface(Typeface.DEFAULT_BOLD);
		
		}
		


		/*
		 * to show overdue amount
		 */
		
		
		cursor.close();
		cursor = dataBaseHandler.getOverdueAmmountFirst();
		if(cursor.getCount() != 0)
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				overdueAmmountFirst = cursor.getDouble(cursor.getColumnIndex("sum(Grandtotal)"));
			}
	
		}

		cursor.close();
		cursor = dataBaseHandler.getOverdueAmmountSecond();
		if(cursor.getCount() != 0)
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				overdueAmmountSecond = cursor.getDouble(cursor.getColumnIndex("sum(Grandtotal)"));
			}
	
		}

		cursor.close();
		// If either overdue query returns no rows, its part stays 0.0 and the total is just the
		// other part.
		overdueAmmountToShow = overdueAmmountFirst+overdueAmmountSecond;
		
		overdue.setText(getResources().getString(R.string.overdue)+"\r\n"+currency+String.format(Locale.US, "%.2f", overdueAmmountToShow).replace(".", format));
		overdue.setTextColor(getResources().getColor(R.color.white));
		overdue.setGravity(Gravity.CENTER);
		overdue.setTypeface(Typeface.DEFAULT_BOLD);
		
		
		// Unpaid is whatever remains of total sales. For example, a total of 1000, paid 600 and
		// overdue 150 gives unpaid 250.
		unpaidAmmount = totalAmmountToShow-(overdueAmmountToShow+paidAmmountToShow);
		unpaid.setText(getResources().getString(R.string.Unpaid)+"\r\n"+currency+String.format(Locale.US, "%.2f", unpaidAmmount).replace(".", format));
		unpaid.setTextColor(getResources().getColor(R.color.white));
		unpaid.setGravity(Gravity.CENTER);

		unpaid.setTypeface(Typeface.DEFAULT_BOLD);
		/*
		 *  graphical representation using pie chart
		 */


		double totalPie = paidAmmountToShow+overdueAmmountToShow+unpaidAmmount;
		double perCentage = (totalPie/3);
		
	
		// Each slice is a whole percentage of totalPie, truncated by the long cast, so the three
		// values can add up to less than 100. Since unpaid is the remainder, totalPie equals the
		// total sales, and the example 600, 150 and 250 of 1000 gives 60, 15 and 25. With no
		// sales, 0.0/0.0 gives NaN, which casts to 0, so every slice is 0.
		long firstNumber = (long)((paidAmmountToShow * 100)/totalPie);
		 long secondNumber = (long)((overdueAmmountToShow * 100)/totalPie);
		 long thirdNumber = (long)((unpaidAmmount * 100)/totalPie);
		 
		 Log.e("first number", firstNumber + "Second number" + secondNumber + "thirdNumber" + thirdNumber);

		PieGraph pg = (PieGraph)findViewById(R.id.graph);
		PieSlice slice = new PieSlice();
		slice.setColor(getResources().getColor(R.color.dashpaid));
		slice.setValue(firstNumber);
			
		// Slices are added in the order paid, unpaid, overdue, and each one pairs its amount with
		// its dashboard colour.
		pg.addSlice(slice);

		PieSlice slice2 = new PieSlice();
		slice2.setColor(getResources().getColor(R.color.dashunpaid));
		slice2.setValue(thirdNumber);
		pg.addSlice(slice2);

		PieSlice slice3= new PieSlice();
		slice3.setColor(getResources().getColor(R.color.dashoverdue));
		slice3.setValue(secondNumber);
		pg.addSlice(slice3);
		
		pg.setInnerCircleRatio(0);
	


		// showing top sales customer
		
		


	
		cursor = dataBaseHandler.getTopCustomer();
		
		// Rows are read in the order the query returns them. The first three rows fill ranks one
		// to three from the "CompanyName" and "amt" columns, and any later rows are only stepped
		// over. Unlike the totals, these amounts put a space after the currency.
		if(cursor.getCount() != 0)
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				if(i==0)
				{
					firstTopCustomer.setText(cursor.getString(cursor.getColumnIndex("CompanyName")));
					double ammount = cursor.getDouble(cursor.getColumnIndex("amt"));
					firstTopAmmount.setText(currency+" "+String.format(Locale.US, "%.2f", ammount).replace(".", format));
				}
				if(i==1)
				{
					secondTopCustomer.setText(cursor.getString(cursor.getColumnIndex("CompanyName")));
					double ammount = cursor.getDouble(cursor.getColumnIndex("amt"));
					secondTopAmmount.setText(currency+" "+String.format(Locale.US, "%.2f", ammount).replace(".", format));
				}
				if(i==2)
				{
					thirdTopCustomer.setText(cursor.getString(cursor.getColumnIndex("CompanyName")));
					double ammount = cursor.getDouble(cursor.getColumnIndex("amt"));
					thirdTopAmmount.setText(currency+" "+String.format(Locale.US, "%.2f", ammount).replace(".", format));
				}
				
				cursor.moveToNext();
				
			}
			
			
			
			// A TreeMap keyed by month number keeps the keys in ascending order, so the array copy
			// below comes out in month order.
			Map<Float, Double> invoiceCount = new TreeMap<Float, Double>();
			
			cursor.close();
			cursor = dataBaseHandler.getSakesByMonth();
			
			
			if(cursor.getCount() != 0)
			{ Log.e("count is:","count"+cursor.getCount());
				for(int i=0;i<cursor.getCount();i++)
				{
					Log.e("hello","hello"+cursor.getFloat(cursor.getColumnIndex("month"))+"ammount"+cursor.getInt(cursor.getColumnIndex("amount")));
					// Each row's "month" becomes a key and "amount" its value. A month that
					// appears twice keeps only the later row's amount.
					invoiceCount.put(cursor.getFloat(cursor.getColumnIndex("month")), cursor.getDouble(cursor.getColumnIndex("amount")));
					cursor.moveToNext();
				}
				
			}
			
			// Months with no sales get 0.0, so after this loop each key from 1 to 12 is present.
			// The float loop value boxes to a Float that equals the cursor's values such as 3.0.
			for(float i=1; i<=12; i++)
			{
				if(!invoiceCount.containsKey(i)) //If key i is empty.
				{
					invoiceCount.put(i, 0.0);
				}
			}
			
			// Twelve slots match the twelve month keys. The copy relies on the map holding no
			// other keys.
			float[] month = new float[12];
			double[] value = new double[12];
			
			
			int j=0;
			
			  Iterator<Map.Entry<Float, Double>> it = invoiceCount.entrySet().iterator();
		        while(it.hasNext())
		        {
		            Map.Entry<Float, Double> me = (Map.Entry<Float, Double>)it.next();
		            month[j]=me.getKey();
		            value[j]=me.getValue();
		            j++;
		            
		        }
		        
		        
		        Calendar now = Calendar.getInstance();
				 // Calendar.MONTH counts from 0, so adding 1 matches the 1 to 12 keys.
				 float currentMonth = (now.get(Calendar.MONTH)+1);
				 
				 int count= 0;
				 
				 List<String> datesList = new ArrayList<String>();
				 
				 // count ends as the index of the current month. With keys 1 to 12 sorted, that
				 // index is the current month minus 1, so March gives 2.
				 for(int i=0;i<month.length;i++)
				 {
					 if(currentMonth==month[i])
					 {
						 break;
					 }
					 count=count+1;
				 Log.e("current moth", month[i]+"current value"+value[i]);
					
					 
				 }
				 
				 // Slots are filled from 5 downward, starting at the current month. For March this
				 // gives income[5] as Mar, [4] as Feb and [3] as Jan; then count reaches -1 and
				 // wraps to 11, so [2] is Dec, [1] Nov and [0] Oct.
				 int arrayvalue=5;
				 // walk back six months from the current one, wrapping around the year
				 for(int i=6;i>0;i--)
				 {
					 if(count != -1  && count != 12)
					 {
						 String monthValue = getMonthName(month[count]);
						 income[arrayvalue] = value[count];
						 mMonth[arrayvalue] = monthValue;
						 Log.e("income", ""+income[arrayvalue]+"mMonth"+mMonth[arrayvalue]);
						 arrayvalue--;
						 count--;
					 }
					 else if(count == -1)
					 {
						 count = 11;
						 // i++ repeats this turn, so a wrap step does not use up one of the six
						 // months.
						 i++;
					 }
							 
					 else if(count == 12)
					 {
						 count = 0;
						 i++;
					 }
				 }
				 
				 // openChart reads the income and mMonth arrays just filled. The bar chart is
				 // therefore only built when the top-customer query returned rows.
				 openChart();
		}
		cursor.close();
		
		
		



	}
	  
	  
	  private void openChart()
	  {
			
			// Only the length of x is used, and it fixes the six bar positions.
			int [] x = { 0,1,2,3,4,5 };
	       
	        
	         
	        XYSeries incomeSeries = new XYSeries("Invoice");
	  
	        for(int i=0;i<x.length;i++) 
	        {
	            // Bar position i runs from 0 for the oldest month to 5 for the current month.
	            incomeSeries.add(i, income[i]);
	        
	        }
	  
	        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	  
	        dataset.addSeries(incomeSeries);
	        
	  
	       			        
	        // RENDERER
	        XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
	        
	        incomeRenderer.setColor(getResources().getColor(R.color.dashpaid));
	        
	        incomeRenderer.setFillPoints(false);
	        incomeRenderer.setShowLegendItem(false);
	        
	       
	        incomeRenderer.setChartValuesFormat(IntegerFormatter);  
	        incomeRenderer.setDisplayChartValues(true);
	        
	        float px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
	     
	        incomeRenderer.setLineWidth(px1);
	        incomeRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
	        float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
	        
	        incomeRenderer.setChartValuesTextSize(px2);
	        
	 
	  
	        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer(); 
	        
	      
	        multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
	        
	        
	        
	        // Zero numeric x labels leaves room for the month names added with addXTextLabel
	        // below.
	        multiRenderer.setXLabels(0);
	        
	        
	        multiRenderer.setYTitle((getResources().getString(R.string.salesammount1)+" " )+"("+""+currency+")");
	  
	        multiRenderer.setXTitle(getResources().getString(R.string.salesbymonth));
	        
	        float axisValueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
	        multiRenderer.setChartTitleTextSize(axisValueTextSize);
	        
	       
	        multiRenderer.setGridColor(getResources().getColor(R.color.overdue));
	        
	       
	        multiRenderer.setYLabelsColor(0, Color.BLACK);
	        multiRenderer.setXLabelsColor(Color.BLACK);
	        
	        float labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
	        multiRenderer.setAxisTitleTextSize(labelSize);
	        
	        float txtSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
	        multiRenderer.setLabelsTextSize(txtSize);
	        
	       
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
	        multiRenderer.setLabelsColor(getResources().getColor(R.color.overdue));
	        // No numeric y labels are drawn, because the amounts are shown on the bars themselves
	        // through setDisplayChartValues.
	        multiRenderer.setYLabels(0);
	       
	        // getMaxValue adds headroom above the tallest bar so its value text fits.
	        multiRenderer.setYAxisMax(getMaxValue());
	        
	        int xpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
	        multiRenderer.setXLabelsPadding(xpx);
	        
	        int xpx2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
	       
	        multiRenderer.setYLabelsPadding(xpx2);
	       
	        // An x range of -1 to 6 leaves one empty slot on each side of bars 0 to 5.
	        multiRenderer.setXAxisMin(-1);
	        multiRenderer.setXAxisMax(6);

	        multiRenderer.setBarSpacing(1);
	        
	        int barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
	        
	        
	     
	        multiRenderer.setBarWidth(barWidth);
	        
	        
	        multiRenderer.setBackgroundColor(Color.TRANSPARENT);
	       
	        multiRenderer.setMarginsColor(getResources().getColor(R.color.white));
	      
	      multiRenderer.setApplyBackgroundColor(true);
	        
	        
	        int px3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
	        int px4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
	        int px5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
	        int px6 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
	        // Every margin is 0 dp, so the chart fills its container.
	        multiRenderer.setMargins(new int[]{px3, px4,px5 , px6});
	        
	        for(int i=0;i<x.length;i++) 
	        {
	        	
	        	multiRenderer.addXTextLabel(i, mMonth[i]);
	        
	        }
	  
	      
	        multiRenderer.addSeriesRenderer(incomeRenderer);
	        LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
	        // REMOVING EXTRA VIEWS IF PRESENT
	        chartContainer.removeAllViews();
	        
	        {
	                // With a single series, the STACKED type draws plain bars.
	                mChart = ChartFactory.getBarChartView(context, dataset, multiRenderer,BarChart.Type.STACKED);
	        }
	        
	     chartContainer.addView(mChart);
	        
	
	}
	  
	
	
	
	/**
	 * Finds the largest of the six income values, with a floor of 10, and adds a quarter of it. A
	 * maximum of 800 gives 1000, and all-zero months give 12.5. All six slots must already be
	 * filled, because the comparison unboxes each Double.
	 */
	public Double getMaxValue()
	{
		Double previous = 10d;
		
		for(int i=0;i<income.length;i++)
		{
			
			if(previous < income[i])
				{
				previous = income[i];
				
				}
			
		}
		
		Log.e("max vallue is", ""+previous+previous%20);
		
		 previous=(double) (previous + (previous/4));
		
		return previous;
		
	}




	/**
	 * Maps 1 to 12 to three-letter English month names. Any other value returns an empty string,
	 * and the names do not follow the device locale.
	 */
	public String getMonthName(float value)
	{
		String mon = "";
		
		if(value == 1)
			mon = "Jan";
		 else if(value == 2)
				mon = "Feb";
		 else if(value == 3)
				mon = "Mar";
		 else if(value == 4)
				mon = "Apr";
		 else if(value == 5)
				mon = "May";
		 else if(value == 6)
				mon = "Jun";
		 else if(value == 7)
				mon = "Jul";
		 else if(value == 8)
				mon = "Aug";
		 else if(value == 9)
				mon = "Sep";
		 else if(value == 10)
				mon = "Oct";
		 else if(value == 11)
				mon = "Nov";
		 else if(value == 12)
				mon = "Dec";
		
		return mon;
		
	}

	
	
	
	
	
	
	/**
	 * storeid and userid default to null and currency to "$" when those preferences are missing.
	 */
	private void loadPreferences()
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", "$");
		format = sharedPreferences.getString("format", null);

	}



	/**
	 * nextInt(10) plus 0 returns a value from 0 to 9 inclusive.
	 */
	public int randomNumber()
	{
		
		  Random r = new Random();
		  int Low = 0;
		  int High = 10;
		  int Result = r.nextInt(High-Low) + Low;
		
		
		return Result;
		
	}









	@Override
	public void onClick(View v)
	{
		// Only the home button is handled. FLAG_ACTIVITY_CLEAR_TASK works only together with
		// NEW_TASK; it clears the existing task, so Back from SlidemenuActivity does not return to
		// this report.
		if(v.getId() == R.id.home)
		{
			finish();
			Intent loginIntent=new Intent(getBaseContext(),SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			

		}
	}
	
}
