/*
 * Presents a total and a six-month chart of either sales tax or sales, with reportStatus starting
 * true so the tax view opens first. Two buttons flip reportStatus, restyle themselves and call
 * onResume directly, which queries DataBaseHandler again and redraws. onResume fills a month-keyed
 * TreeMap, pads it with zeros for months 1 to 12, flattens it into arrays, and walks back six
 * months from today, wrapping past January, into income and mMonth. Those arrays and mode-specific
 * strings go to GraphViewShow.openChart, and the home button returns to SlidemenuActivity on a
 * cleared task.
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

public class ReportTaxSales extends Activity implements View.OnClickListener {
	public static final NumberFormat IntegerFormatter = new DecimalFormat(
			"#.##");
	DataBaseHandler dataBaseHandler;
	Double totalAmmountToShow;
	TextView totalSales, totalSale, totalInvoice;
	Button inact, act, home;
	Cursor cursor;
	/**
	 * Month number to summed value; a new sorted map replaces it on every onResume.
	 */
	Map<Float, Double> invoiceCount;
	/**
	 * Filled by onResume from index 5 down to 0, so the chart receives the oldest month first;
	 * income holds the matching values.
	 */
	private String[] mMonth = new String[6];
	Double[] income = new Double[6];
	String currency, totalAmmount, format;
	private View mChart;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// currency and format are read only here, so onResume sees the values present when the
		// activity was created.
		loadPreferences();
		setContentView(R.layout.sales_report);
		act = (Button) findViewById(R.id.activepro_list);
		act.setOnClickListener(this);
		inact = (Button) findViewById(R.id.inactivepro_list);
		inact.setOnClickListener(this);
		// This replaces the listener set at activity level, leaving the activity's onClick to
		// handle only the home button.
		act.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				reportStatus = false;
				act.setBackgroundResource(R.drawable.whitebg);
				inact.setBackgroundResource(R.drawable.btnbg);
				act.setTextColor(Color.parseColor("#000000"));
				inact.setTextColor(Color.parseColor("#FFFFFF"));
				// Runs the whole refresh again with the new reportStatus rather than waiting for
				// the lifecycle.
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
		// The handler returned by open is kept for every later onResume query.
		dataBaseHandler = dataBaseHandler.open();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The heading text and the choice of queries below both follow reportStatus.
		if (reportStatus == false) {
			totalSales.setText(getResources().getString(R.string.totalsale));

		} else {
			totalSales.setText(getResources()
					.getString(R.string.totalsalestax));
		}
		if (reportStatus == false) {
			Cursor cursorTotalSale = dataBaseHandler.getTotalAmmount();
			if (cursorTotalSale.getCount() != 0) {
				// The last value written to totalSale stands; 99.456 with format "," and currency
				// "€" becomes €99,46 through %.2f rounding.
				for (int i = 0; i < cursorTotalSale.getCount(); i++) {
					totalAmmountToShow = cursorTotalSale
							.getDouble(cursorTotalSale
									.getColumnIndex("sum(Grandtotal)"));
					Log.e("total sale", "@@" + totalAmmount);
					// String.format writes a point, which is replaced by the format separator.
					totalSale.setText(currency
							+ String.format(Locale.US, "%.2f", totalAmmountToShow)
									.replace(".", format));

				}
			}
			cursorTotalSale.close();
			// Started empty so values left from the other mode cannot reach the chart.
			invoiceCount = new TreeMap<Float, Double>();
			cursor = dataBaseHandler.getSakesByMonth();
			if (cursor.getCount() != 0) {
				Log.e("count is:", "count" + cursor.getCount());
				for (int i = 0; i < cursor.getCount(); i++) {
					// A month returned more than once keeps the amount from its last row.
					invoiceCount.put(
							cursor.getFloat(cursor.getColumnIndex("month")),
							cursor.getDouble(cursor.getColumnIndex("amount")));
					cursor.moveToNext();

				}
			}
			cursor.close();
		} else {
			Cursor cursorTotalSale = dataBaseHandler.getSalesTax();
			if (cursorTotalSale.getCount() != 0) {
				for (int i = 0; i < cursorTotalSale.getCount(); i++) {
					totalAmmountToShow = cursorTotalSale
							.getDouble(cursorTotalSale
									.getColumnIndex("sum(salesTax*grandTotal/100)"));
					Log.e("total sale", "@@" + totalAmmount);
					totalSale.setText(currency
							+ String.format(Locale.US, "%.2f", totalAmmountToShow)
									.replace(".", format));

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
			// Gives every month a 0.0 entry when absent, so months without invoices still show as
			// bars of zero.
			if (!invoiceCount.containsKey(i))
				invoiceCount.put(i, 0.0);
		}

		float[] month = new float[12];
		Double[] value = new Double[12];
		int j = 0;

		// Copy the sorted month map into parallel arrays
		Set<Map.Entry<Float, Double>> entrySet = invoiceCount.entrySet();
		Iterator<Map.Entry<Float, Double>> i = entrySet.iterator();
		while (i.hasNext()) {
			Map.Entry<Float, Double> me = (Map.Entry<Float, Double>) i.next();
			// Writing into twelve slots relies on the padded map holding only keys 1 to 12, which
			// in sorted order puts month k + 1 at index k.
			month[j] = me.getKey();
			value[j] = me.getValue();
			j = j + 1;
		}

		Calendar now = Calendar.getInstance();
		// Adds one because Calendar.MONTH counts from 0; in December this gives 12.
		float currentMonth = now.get(Calendar.MONTH) + 1;
		// Find current month index, then collect the last six months
		// backward, wrapping around the year
		int count = 0;
		// Leaves count at the index of the current month, for example 11 in December; if no key
		// equals it, count finishes at 12.
		for (int m = 0; m < month.length; m = m + 1) {
			if (currentMonth == month[m]) {
				break;
			}
			count = count + 1;
			Log.e("current moth", month[m] + "current value" + value[m]);
		}

		int arrayvalue = 5;
		// Fills six slots from newest to oldest. In February, count is 1: slots 5 and 4 get Feb
		// and Jan, count hits -1 and wraps to 11 while showmonth is bumped so no slot is lost,
		// then slots 3 to 0 get Dec, Nov, Oct and Sep.
		for (int showmonth = 6; showmonth > 0; showmonth = showmonth - 1) {
			if (count == -1) {

				count = 11;
				showmonth = showmonth + 1;
			} else if (count == 12) {
				// Only possible when the current month was missing from the keys; the walk
				// continues from index 0 and the slot is not consumed.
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

		GraphViewShow graphViewShow = new GraphViewShow(this);
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);

		// The same income and mMonth arrays are charted in both modes; the title, the
		// currency-suffixed label and the subtitle are what change.
		if (reportStatus == false) {

			graphViewShow.openChart(
					income,
					mMonth,
					chartContainer,
					getResources().getString(R.string.salesReport),
					getResources().getString(R.string.salesammount1) + "("
							+ currency + ")",
					getResources().getString(R.string.salesbymonth));

		} else {
			graphViewShow.openChart(
					income,
					mMonth,
					chartContainer,
					getResources().getString(R.string.salestaxreport),
					getResources().getString(R.string.taxammuont) + "("
							+ currency + ")",
					getResources().getString(R.string.taxbymonth));

		}

	}

	/**
	 * Starts true, so this screen first shows sales tax until the other button is pressed.
	 */
	boolean reportStatus = true;

	/**
	 * Identify month name from month number
	 */
	public String getMonthName(float value) {
		// Returns an empty string for any value that is not exactly a whole number from 1 to 12.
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
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Currency falls back to "$"; format falls back to "." if never stored.
		currency = pref.getString("currency", "$");
		format = pref.getString("format", ".");

	}

	public void onClick(View v) {

		if (v.getId() == R.id.home) {
			// Closes this activity, then opens SlidemenuActivity as the root of a fresh task, so
			// Back cannot reach this report.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);

		}

	}
}
