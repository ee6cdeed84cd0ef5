/*
 * Shows a sales total and a six-month chart for either sales or sales tax, switched by two toggle
 * buttons that set reportStatus and call onResume again. onResume runs the matching
 * DataBaseHandler queries, writes the total with the stored currency and decimal separator, and
 * loads per-month amounts into a sorted map. The map is padded to months 1 to 12, copied into
 * arrays and walked back from the current month to fill income and mMonth oldest first for
 * GraphViewShow.openChart. Preferences are read and the handler is opened in onCreate, before
 * onResume first runs.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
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

public class ReportSales extends Activity implements View.OnClickListener{
	public static final NumberFormat IntegerFormatter = new DecimalFormat("#.##");
	DataBaseHandler dataBaseHandler;
	Double totalAmmountToShow;
	TextView totalSales,totalSale,totalInvoice;
	Button inact, act, home;
	/**
	 * False selects sales totals and true selects sales tax; the field is never initialised, so it
	 * starts false and the screen opens on sales.
	 */
	boolean reportStatus;
	Cursor cursor;
	/**
	 * Maps month number to amount and is rebuilt on each onResume; a TreeMap, so iteration runs in
	 * ascending month order.
	 */
	Map<Float, Double> invoiceCount;
	/**
	 * Six slots, filled by onResume from index 5 down, so index 0 holds the oldest month and index
	 * 5 the current one; income is the parallel array of values.
	 */
	private String[] mMonth = new String[6];
	Double[] income = new Double[6];
	String currency, totalAmmount, format;
	private View mChart;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before onResume, which reads currency and format when it formats the total.
		loadPreferences();
		setContentView(R.layout.sales_report);
		act = (Button) findViewById(R.id.activepro_list);
		act.setOnClickListener(this);
		inact = (Button) findViewById(R.id.inactivepro_list);
		inact.setOnClickListener(this);
		// Replaces the listener set just above, so the activity's own onClick only receives the
		// home button.
		act.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				reportStatus = false;
				act.setBackgroundResource(R.drawable.whitebg);
				inact.setBackgroundResource(R.drawable.btnbg);
				act.setTextColor(Color.parseColor("#000000"));
				inact.setTextColor(Color.parseColor("#FFFFFF"));
				// Called directly to rerun the queries and redraw the chart in the new mode.
				onResume();
			}
		});
		inact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				reportStatus = true;
				inact.setBackgroundResource(R.drawable.whitebg);
				act.setBackgroundResource(R.drawable.btnbg);
				inact.setTextColor(Color.parseColor("#000000"));
				act.setTextColor(Color.parseColor("#FFFFFF"));
				onResume();
			}
		});
		totalSales = (TextView) findViewById(R.id.totalsales);
		home = (Button) findViewById(R.id.home);
		home.setOnClickListener(this);
		totalSale = (TextView) findViewById(R.id.ammountsale);
		dataBaseHandler = new DataBaseHandler(this);
		// onResume queries the handler stored here; onCreate always runs before onResume, so it is
		// open in time.
		dataBaseHandler = dataBaseHandler.open();
	

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (reportStatus==false) {
			totalSales.setText(getResources().getString(R.string.totalsale));
		
		} else {
			totalSales.setText(getResources().getString(R.string.totalsalestax));
		}
		if(reportStatus==false){
			Cursor cursorTotalSale = dataBaseHandler.getTotalAmmount();
			if (cursorTotalSale.getCount() != 0) {
				for (int i = 0; i < cursorTotalSale.getCount(); i++) {
					// The text is set on each pass and the last write stands; for example 1234.5
					// with format "," and currency "$" shows $1234,50.
					totalAmmountToShow = cursorTotalSale.getDouble(cursorTotalSale
							.getColumnIndex("sum(Grandtotal)"));
					Log.e("total sale", "@@" + totalAmmount);
					// String.format writes a point, which is swapped for the stored format
					// separator.
					totalSale
							.setText(currency
									+ String.format(Locale.US, "%.2f", totalAmmountToShow).replace(".", format));

				}
			}
			cursorTotalSale.close();
			// A fresh map on each pass keeps amounts from the other mode out of the chart.
			invoiceCount = new TreeMap<Float, Double>();
			cursor = dataBaseHandler.getSakesByMonth();
			if (cursor.getCount() != 0) {
				Log.e("count is:", "count" + cursor.getCount());
				for (int i = 0; i < cursor.getCount(); i++) {
					// Float keys match the float month loop below; a month returned twice keeps
					// the last amount read.
					invoiceCount.put(
							cursor.getFloat(cursor.getColumnIndex("month")),
							cursor.getDouble(cursor.getColumnIndex("amount")));
					cursor.moveToNext();

				}
			}
			cursor.close();
		}else{
			Cursor cursorTotalSale = dataBaseHandler.getSalesTax();
			if (cursorTotalSale.getCount() != 0) {
				for (int i = 0; i < cursorTotalSale.getCount(); i++) {
					totalAmmountToShow = cursorTotalSale.getDouble(cursorTotalSale
							.getColumnIndex("sum(salesTax*grandTotal/100)"));
					Log.e("total sale", "@@" + totalAmmount);
					totalSale
							.setText(currency
									+ String.format(Locale.US, "%.2f", totalAmmountToShow).replace(".", format));

				}
			}
			cursorTotalSale.close();
			invoiceCount = new TreeMap<Float, Double>();
			cursor = dataBaseHandler.getTotalSalesTaxByMonth();
			if (cursor.getCount() != 0) {
				Log.e("count is:", "count" + cursor.getCount());
				for (int i = 0; i < cursor.getCount(); i++) {
					invoiceCount.put(
							cursor.getFloat(cursor.getColumnIndex("month")),
							cursor.getDouble(cursor.getColumnIndex("no")));
					cursor.moveToNext();

				}
			}
			cursor.close();
		}
       
		// Fill missing months
		for (float i = 1; i <= 12; i = i + 1) {
			// Months missing from the query get 0.0, so the map holds keys 1 to 12 when the query
			// returns only those months.
			if (!invoiceCount.containsKey((float) i))
				invoiceCount.put((float) i, 0.0);
		}

		
			
			float[] month = new float[12];
			Double[] value = new Double[12];
			int j = 0;

			// Copy the sorted month map into parallel arrays
			Set<Map.Entry<Float, Double>> entrySet = invoiceCount.entrySet();
			Iterator<Map.Entry<Float, Double>> i = entrySet.iterator();
			while (i.hasNext()) {
				Map.Entry<Float, Double> me = (Map.Entry<Float, Double>) i.next();
				// The twelve-slot arrays depend on the map holding exactly twelve keys; in
				// ascending order month[k] is k + 1.
				month[j] = me.getKey();
				value[j] = me.getValue();
				j = j + 1;
			}

			Calendar now = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
			float currentMonth = now.get(Calendar.MONTH) + 1;
			// Find current month index, then collect the last six months
			// backward, wrapping around the year
			int count = 0;
			// With months 1 to 12 in order, this stops with count equal to currentMonth - 1, which
			// is 2 for March; if no key matches, count ends at 12.
			for (int m = 0; m < month.length; m = m + 1) {
				if (currentMonth == month[m]) {
					break;
				}
				count = count + 1;
				Log.e("current moth", month[m] + "current value" + value[m]);
			}

			int arrayvalue = 5;
			// For March, slots 5, 4 and 3 get Mar, Feb and Jan; count then reaches -1, wraps to
			// 11, and showmonth is raised so the wrap uses no slot; slots 2, 1 and 0 then get Dec,
			// Nov and Oct.
			for (int showmonth = 6; showmonth > 0; showmonth = showmonth - 1) {
				if (count == -1) {

					count = 11;
					showmonth = showmonth + 1;
				} else if (count == 12) {
					count = 0;
					showmonth = showmonth + 1;
				} else {
					String monthName = getMonthName(month[count]);
					income[arrayvalue] = value[count];
					mMonth[arrayvalue] = monthName;
					Log.e("@@@@@income", income[arrayvalue] + "@@@mMonth"
							+ mMonth[arrayvalue]);
					arrayvalue = arrayvalue - 1;
					count = count - 1;
				}

			}
		
		
		GraphViewShow graphViewShow=new GraphViewShow(this);
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
		
		// Both modes chart the same arrays; only the three resource strings differ, and the second
		// has the currency appended in parentheses.
		if (reportStatus == false) {
			
			graphViewShow.openChart(income, mMonth,
					 chartContainer,getResources()
					.getString(R.string.salesReport),
					getResources().getString(R.string.salesammount1)
							+ "(" + currency + ")", getResources()
							.getString(R.string.salesbymonth));

		}else{
			graphViewShow.openChart(income, mMonth,
					 chartContainer,getResources()
					.getString(R.string.salestaxreport),
					getResources().getString(R.string.taxammuont)
							+ "(" + currency + ")", getResources()
							.getString(R.string.taxbymonth));

		}


		
		

	}


	/**
	 * Identify month name from month number
	 */
	public String getMonthName(float value) {
		// Uses exact float comparison, so any value outside 1 to 12, or one with a fraction,
		// returns an empty string.
		String month_name = "";
		if (value == 1) {
			month_name = "Jan";
		} else if (value == 2) {
			month_name = "Feb";
		} else if (value == 3) {
			month_name = "Mar";
		} else if (value == 4) {
			month_name = "Apr";
		} else if (value == 5) {
			month_name = "May";
		} else if (value == 6) {
			month_name = "Jun";
		} else if (value == 7) {
			month_name = "Jul";
		} else if (value == 8) {
			month_name = "Aug";
		} else if (value == 9) {
			month_name = "Sep";
		} else if (value == 10) {
			month_name = "Oct";
		} else if (value == 11) {
			month_name = "Nov";
		} else if (value == 12) {
			month_name = "Dec";
		}

		return month_name;

	}
	private void loadPreferences() {
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
	    // Currency defaults to "$"; format defaults to "." when unset.
	    currency = pref.getString("currency", "$"); 
	    format=pref.getString("format", ".");

	}
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			// Ends this screen and starts SlidemenuActivity with NEW_TASK and CLEAR_TASK, which
			// clears the existing task so Back does not return to the report.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);

		}
		
		
	}
}
