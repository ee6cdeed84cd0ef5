/*
 * Shows, for a SuperAdmin login, a list of customers who have made payments, with each customer's
 * paid total read from the local database and formatted with the stored number settings. onResume
 * binds a fresh empty list to the ListView and starts a task whose onPostExecute fills that list
 * from either the full query or a search query. The searchintent and searchword fields decide
 * which query runs, both when the list loads and when a row is tapped. Tapping a row runs the same
 * query again and finds the row by position. If the customer has more than one payment, the row
 * opens a per-customer payment list; otherwise it opens a dialog with that single payment's
 * details.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class Paymentdone_List extends Activity implements OnClickListener,
		OnItemClickListener {

	ListView listView;
	/**
	 * The adapter is backed by rowItems. onPostExecute adds rows to that same list, so both must
	 * stay in step whenever onResume replaces them.
	 */
	PaymentCust_listview_Adapter adapter;
	List<PaymentListModel> paymentListModels;
	List<Payment_model> rowItems;
	App_Url appurl = App_Url.getInstance();
	public String[] Customer = new String[800];
	public String[] Amount = new String[800];
	MyApp app = MyApp.getInstance();
	Context context = this;
	String result, grandtotal, QuoteId, colName, expId,
			place;

	Button home;
	ImageButton AddQuote, search;

	String store, thoushand;
	String userid, symbol, format, dateformat, logintype;
	HttpClient httpClient;
	ProgressDialog proDialog;
	String amountTotal = "";
	String paybalance = "";
	String payrecived = "";
	/**
	 * Set to "search" after the search dialog is submitted and cleared in onRestart. It selects
	 * searchDonePayments(searchword) over getPaymentDoneList in both onPostExecute and
	 * onItemClick.
	 */
	String searchintent = "";
	String ttlamount, spin, quoteid;
	String searchword;
	EditText searchedit;
	float toatlAmount = 0;

	int totalnopayment;
	DataBaseHandler dataBaseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paymentdonelist);
		try {

			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			loadPreferences();
			listView = (ListView) findViewById(R.id.listpayment);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			AddQuote = (ImageButton) findViewById(R.id.AddQuote);
			AddQuote.setOnClickListener(this);
			// A null or missing login type also hides the add button, because the constant is the
			// receiver of equals.
			if ("SuperAdmin".equals(logintype)) {

			} else {
				AddQuote.setVisibility(View.GONE);
			}
			search = (ImageButton) findViewById(R.id.searchqoutelist);
			search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.payment_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn = (Button) dialog
							.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v1) {
							// The search dialog is rebuilt on each tap, so searchedit always
							// refers to the EditText of the dialog that is currently showing.
							searchword = searchedit.getText().toString().trim();
							System.out.print("searchword :" + searchword);
							dialog.dismiss();
							searchintent = "search";
							// Calls onResume directly to reload the list with the search query,
							// now that searchintent is "search".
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

	/**
	 * onResume runs after onRestart, so clearing the flag here makes a returning user see the full
	 * list again instead of the last search result.
	 */
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		searchintent = "";
	}

	/*** Load data from preference */
	private void loadPreferences() {
		// Each key read here falls back to null when it is absent. The number settings are later
		// passed unchanged to FormatList.numberformat.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);
		logintype = sharedPreferences.getString("logintype", null);
		app.setCurrency(symbol);
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. A null active network returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			// The task is started before rowItems is replaced. This is fine because onPostExecute
			// runs on the UI thread after this method returns, so it adds rows to the new list
			// bound below.
			customerpaymentlist myTaskpay = new customerpaymentlist();
			myTaskpay.execute(store);

			rowItems = null;
			rowItems = new ArrayList<Payment_model>();
			adapter = new PaymentCust_listview_Adapter(this,
					R.layout.paymentcustomer_list_row, rowItems);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class customerpaymentlist extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");

			// The dialog cannot be cancelled, so the list stays blocked until onPostExecute or its
			// catch dismisses it.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.PaymentList);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// No work runs in the background. The result field is passed through, and all database
			// reads happen on the UI thread in onPostExecute.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();

			try {

				// Any login type other than SuperAdmin gets only a not-authorized toast, and the
				// list stays empty.
				if (logintype.equals("SuperAdmin")) {
					Cursor cursor = null;
					if (searchintent.equals("search")) {
						cursor = dataBaseHandler
								.searchDonePayments(searchword);
					} else {

						cursor = dataBaseHandler.getPaymentDoneList();
					}

					// Each cursor row becomes one list item holding the company name and its paid
					// total formatted with the stored format, thousands separator and decimal
					// place settings.
					if (cursor.getCount() != 0) {
						for (int i = 0; i < cursor.getCount(); i++) {
							Payment_model paymentcustomer_model = new Payment_model();
							paymentcustomer_model
									.setCompanyname(cursor.getString(cursor
											.getColumnIndex("CompanyName")));

							String grandtotal = cursor.getString(cursor
									.getColumnIndex("paid"));
							String totalformat = FormatList.numberformat(
									grandtotal, format, thoushand, place);
							paymentcustomer_model.setTotal(totalformat);

							rowItems.add(paymentcustomer_model);

							cursor.moveToNext();
						}
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(),
								R.string.PaymentNotRecieved, Toast.LENGTH_SHORT)
								.show();
					}
					cursor.close();
				} else {
					Toast.makeText(getBaseContext(), R.string.notauthorize,
							Toast.LENGTH_SHORT).show();
				}
				// Rebinding the same adapter makes the ListView show the rows added above.
				listView.setAdapter(adapter);

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}

	/**
	 * Finds the tapped row by running the same query the list was built from and walking the
	 * cursor to the same index. This relies on the query returning rows in the same order as when
	 * the list was filled.
	 */
	@Override
	public void onItemClick(AdapterView<?> list, View v, int position, long id)
		  {
		try {
			try {
				int j=position;
				Cursor cursor = null;
				if (searchintent.equals("search")) {
					System.out.println("search list");
					cursor = dataBaseHandler.searchDonePayments(searchword);
				} else {
					System.out.println("general list");
					cursor = dataBaseHandler.getPaymentDoneList();
				}
				System.out.println("j :"+j);
				for (int i = 0; i < cursor.getCount(); i++) {
					System.out.println("i :"+i);
					if (i==j) {
						
						String total = cursor.getString(cursor
									.getColumnIndex("noofpayment"));
						String CustId = cursor.getString(cursor
								.getColumnIndex("CustomerID"));
						System.out.println("noofpayment :"+total);
						System.out.println("CustId :"+CustId);
						// The noofpayment column must hold an integer string. Otherwise parseInt
						// throws, the outer catch logs it, and nothing opens.
						totalnopayment=Integer.parseInt(total);
						// A customer with two or more payments is sent to Payment_List with
						// redirect "no" and the customer id. A count of 1 or less shows the detail
						// dialog instead.
						if (totalnopayment > 1) {
							Intent intent = new Intent(this,
									Payment_List.class);
							intent.putExtra("redirect", "no");
							intent.putExtra("CustId", CustId);
							startActivity(intent);
						} else {
							
							try {
								final Dialog dialogoption = new Dialog(
										this);
								dialogoption
										.setContentView(R.layout.payment_details);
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
								Cursor cursor1 = dataBaseHandler
										.getAllDonePayments(CustId);
								// Only the first row from getAllDonePayments is shown, which
								// matches the single-payment case. With no rows, the dialog still
								// opens with its text views left as in the layout.
								if (cursor1.getCount() != 0) {
									String recamount = cursor1
											.getString(cursor1
													.getColumnIndex("PaymentAmount"));
									String paydate = cursor1
											.getString(cursor1
													.getColumnIndex("PaymentDate"));
									String paynotes = cursor1
											.getString(cursor1
													.getColumnIndex("Notes"));
									String paymethod = cursor1
											.getString(cursor1
													.getColumnIndex("PaymentMethod"));
									ttlamount = cursor1
											.getString(cursor1
													.getColumnIndex("GrandTotal"));
									String currency = cursor1
											.getString(cursor1
													.getColumnIndex("Currency"));
									// Balance is the grand total minus the amount received, both
									// parsed as floats. For example, 100 and 40 give "60.0", which
									// is then formatted like the other amounts.
									String balamount = String.valueOf(Float
											.valueOf(ttlamount)
											- Float.valueOf(recamount));
									recvamt.setText(currency
											+ " "

											+ FormatList.numberformat(
													recamount, format,
													thoushand, place));
									balamt.setText(currency
											+ " "
											+ FormatList.numberformat(
													balamount, format,
													thoushand, place));
									ttlamt.setText(currency
											+ " "
											+ FormatList.numberformat(
													ttlamount, format,
													thoushand, place));
									// The payment date is reformatted with the date pattern taken
									// from preferences.
									amtdate.setText(FormatList.dateformat(
											dateformat, paydate));
									amtnotes.setText(paynotes);
									amttype.setText(paymethod);

								}
								cursor1.close();
								

								cancel.setOnClickListener(new OnClickListener() {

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
					}
					// The cursor keeps advancing after the match, so the loop always walks every
					// row before the cursor is closed.
					cursor.moveToNext();
				}
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AddQuote:
			Intent intent = new Intent(v.getContext(), PaymentCustomer.class);
			startActivity(intent);
			break;
		case R.id.home:
			// Finishes this screen, then starts the menu activity with NEW_TASK and CLEAR_TASK,
			// which clears the task's back stack so the menu becomes its only activity.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}

	}

}
