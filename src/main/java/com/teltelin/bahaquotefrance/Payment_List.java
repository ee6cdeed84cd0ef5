/*
 * Shows a customer's payments as a list and shows the details of one payment in a dialog. The
 * customer id comes from the launching intent, and display settings come from shared preferences.
 * Each onResume starts the paymentlist task, which shows a spinner and fills rowItems from the
 * local database once it reaches onPostExecute. A search dialog sets searchword and the
 * searchintent flag and then calls onResume again, so every query, including the one for a clicked
 * row, switches to the search query. onRestart clears that flag.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * The activity is its own listener, both for the home button and for taps on list rows.
 */
public class Payment_List extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ListView listView;
	String store, result, CustomerId, userid, symbol, format, thoushand, place,
			DateFormat;
	Payment_listview_Adapter adapter;
	ProgressDialog proDialog;
	HttpClient httpClient;
	List<Payment_model> rowItems;
	Button home;
	ImageButton search;
	EditText searchedit;
	String searchword;

	// SQL Lite database
	DataBaseHandler dataBaseHandler;

	// hold the server url
	App_Url appurl = App_Url.getInstance();
	MyApp app = MyApp.getInstance();
	Context context = this;
	List<PaymentListModel> paymentListModels;
	/**
	 * searchintent holds "search" while a search is active and "" otherwise; the list loader and
	 * the row-click handler both check it.
	 */
	String amountTotal = "", paybalance = "", payrecived = "", spin, colName;
	String searchintent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paymentlist);
		try {
			// The database is opened first because onResume, onItemClick and the list task all
			// query it through this handler.
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();

			loadPreferences();

			// This id limits both payment queries to one customer.
			CustomerId = getIntent().getStringExtra("CustId");
			listView = (ListView) findViewById(R.id.listpayment);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			search = (ImageButton) findViewById(R.id.searchqoutelist);
			search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.payment_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn = (Button) dialog
							.findViewById(R.id.search_button);
					searchedit = (EditText) dialog
							.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The word is trimmed before it is stored, so leading and trailing
							// spaces are not part of the search.
							searchword = searchedit.getText().toString().trim();
							dialog.dismiss();
							searchintent = "search";

							// Calling onResume directly rebuilds the adapter and starts the loader
							// again, now in search mode.
							onResume();

						}
					});
					dialog.show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Coming back from another activity clears the search, so the onResume that follows loads
		// the full list for the customer.
		searchintent = "";
	}

	/**
	 * Any key that is missing gives null, and these values are later passed unchanged to the
	 * FormatList helpers. The currency is also handed to the shared MyApp instance.
	 */
	private void loadPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = settings.getString("storeid", null);
		userid = settings.getString("userid", null);
		symbol = settings.getString("currency", null);
		format = settings.getString("format", null);
		thoushand = settings.getString("thoushand", null);
		place = settings.getString("place", null);
		DateFormat = settings.getString("dateformat", null);
		app.setCurrency(symbol);
	}

	/**
	 * Returns true only when there is an active network that reports both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The task starts before rowItems and adapter are created, but its onPostExecute runs
			// later on the UI thread, after this method returns. By then it can add rows to the
			// new list.
			paymentlist myTaskpay = new paymentlist();
			myTaskpay.execute(store);
			// Each resume makes a fresh empty list and adapter, so rows from an earlier load or
			// search are not kept.
			rowItems = null;
			rowItems = new ArrayList<Payment_model>();
			adapter = new Payment_listview_Adapter(Payment_List.this,
					R.layout.payment_list_row, rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {

			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.payment_details);
			dialogoption.setTitle(R.string.Payment);
			System.out.println("121");
			TextView recvamt = (TextView) dialogoption
					.findViewById(R.id.receiveamount);
			TextView balamt = (TextView) dialogoption
					.findViewById(R.id.balanceamount);
			TextView ttlamt = (TextView) dialogoption
					.findViewById(R.id.totalamount);
			TextView amttype = (TextView) dialogoption
					.findViewById(R.id.amounttype);
			TextView amtdate = (TextView) dialogoption
					.findViewById(R.id.amountdate);
			TextView amtnotes = (TextView) dialogoption
					.findViewById(R.id.paynotes);
			Button cancel = (Button) dialogoption
					.findViewById(R.id.cancelamount);
			Cursor cursor;
			int j = position;
			// The same query that built the list is run again, so the clicked position lines up
			// with the cursor row order.
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchPayments(searchword, CustomerId);
			} else {
				System.out.println("general list");
				cursor = dataBaseHandler.getSalesQuotesPaymentValue(CustomerId);
			}
			if (cursor.getCount() != 0) {
				// The loop steps through the rows with moveToNext and reads the columns only when
				// i equals the clicked position.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (i == j) {
						String recamount = cursor.getString(cursor
								.getColumnIndex("PaymentAmount"));
						String paydate = cursor.getString(cursor
								.getColumnIndex("PaymentDate"));
						String paynotes = cursor.getString(cursor
								.getColumnIndex("Notes"));
						String paymethod = cursor.getString(cursor
								.getColumnIndex("PaymentMethod"));
						String currency = cursor.getString(cursor
								.getColumnIndex("Currency"));
						String ttlamount = cursor.getString(cursor
								.getColumnIndex("GrandTotal"));
						// The balance is the grand total minus the amount received, computed as
						// float. For example, "150" and "40" give "110.0". A value that does not
						// parse throws an exception, the catch below takes it, and the dialog is
						// not shown.
						String balamount = String.valueOf(Float
								.valueOf(ttlamount)
								- Float.valueOf(recamount));
						recvamt.setText(currency
								+ " "
								+ FormatList.numberformat(recamount, format,
										thoushand, place));
						balamt.setText(currency
								+ " "
								+ FormatList.numberformat(balamount, format,
										thoushand, place));
						ttlamt.setText(currency
								+ " "
								+ FormatList.numberformat(ttlamount, format,
										thoushand, place));
						// The date goes through the date pattern from preferences, and the notes
						// and method are shown as stored.
						amtdate.setText(FormatList.dateformat(DateFormat,
								paydate));
						amtnotes.setText(paynotes);
						amttype.setText(paymethod);
					}
					cursor.moveToNext();
				}
			}

			cursor.close();

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});

			dialogoption.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			// NEW_TASK together with CLEAR_TASK clears the current task, so pressing back from the
			// menu does not return to this list.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		}
	}

	/**
	 * The background step returns the result field unchanged. All database reads and list filling
	 * happen in onPostExecute on the UI thread, while the spinner set up in onPreExecute is closed
	 * first.
	 */
	class paymentlist extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.PaymentList);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// With cancelable and outside-touch both off, only onPostExecute can close the
			// spinner.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result1) {
			System.out.println("onpost");
			proDialog.dismiss();
			try {
				Cursor cursor;
				if (searchintent.equals("search")) {
					cursor = dataBaseHandler.searchPayments(searchword,
							CustomerId);
				} else {
					cursor = dataBaseHandler
							.getSalesQuotesPaymentValue(CustomerId);
				}
				// An empty result adds no rows and shows a toast instead.
				if (cursor.getCount() != 0) {

					for (int i = 0; i < cursor.getCount(); i++) {

						Payment_model payment_model = new Payment_model();
						payment_model.setPaymentdate(cursor
								.getString(cursor
										.getColumnIndex("PaymentDate")));
						String amount = cursor.getString(cursor.getColumnIndex("PaymentAmount"));
						String amountformat = FormatList.numberformat(amount,
								format, thoushand, place);

						payment_model.setRecieved(amountformat);
						payment_model.setPaymentdateformat(DateFormat);
						// Each payment row is joined to its quote by QuoteID to get the currency,
						// the order number, the grand total and the customer name.
						String quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						
						Cursor cursor1 = dataBaseHandler.getAllPaymentsValue(quoteid);
						// When no quote row is found, those four fields stay null in the model.
						if(cursor1.getCount() != 0){
							
							payment_model.setPaymentcurrency(cursor1.getString(cursor1.getColumnIndex("Currency")));
							// The order number is "QO" plus QuoteNo when SyncType is "O" and "QW"
							// plus QuoteNo otherwise. For example, SyncType "O" and QuoteNo "17"
							// give "QO17".
							if (cursor1.getString(cursor1.getColumnIndex("SyncType")).equals("O")) {
								payment_model.setOrderno("QO"
										+ cursor1.getString(cursor1
												.getColumnIndex("QuoteNo")));
							} else {
								payment_model.setOrderno("QW"
										+ cursor1.getString(cursor1
												.getColumnIndex("QuoteNo")));
							}
							String grandtotal = cursor1
									.getString(cursor1
											.getColumnIndex("GrandTotal"));

							String totalformat = FormatList.numberformat(
									grandtotal, format, thoushand, place);
							
							payment_model.setTotal(totalformat);
							payment_model.setCompanyname(cursor1.getString(cursor1.getColumnIndex("CusName")));
							
						}
						

						cursor1.close();
						rowItems.add(payment_model);
						cursor.moveToNext();
					}
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.PaymentNotRecieved, Toast.LENGTH_SHORT)
							.show();
				}

				cursor.close();
				// Setting the adapter again makes the list show the rows that were added to
				// rowItems.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}

}
