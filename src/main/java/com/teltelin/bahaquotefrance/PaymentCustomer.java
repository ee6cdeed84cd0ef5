/*
 * Lists customers with their outstanding balance from the local database and lets the user record
 * payments against them. Each onResume makes a new adapter and starts customerpaymentlist, whose
 * onPostExecute fills the list from either the full customer payment query or the search query.
 * The searchintent and searchword fields pick that query, and onItemClick repeats the same query
 * so a tapped position maps to the same cursor row. A customer with more than one invoice opens
 * Paymentnon_List; one with a single invoice has its received and remaining amounts computed here
 * before Addpayment opens.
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
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class PaymentCustomer extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	Button home;
	ProgressDialog proDialog;
	HttpClient httpClient;
	EditText searchedit;

	App_Url appurl = App_Url.getInstance();
	ListView listView;
	ImageButton search;
	DataBaseHandler dataBaseHandler;
	List<Payment_model> rowItems;
	List<PaymentListModel> paymentListModels;
	public String[] Customer = new String[800];
	public String[] Amount = new String[800];
	PaymentCust_listview_Adapter adapter;
	MyApp app = MyApp.getInstance();
	Context context=this;
	/**
	 * searchintent holds "search" after a search and is cleared in onRestart; payrecived and
	 * paybalance are the amounts handed to Addpayment.
	 */
	String amountTotal="",paybalance="",payrecived="",searchintent="";
	/**
	 * Float copy of the running payment sum in onItemClick; the intent extras use the BigDecimal
	 * values instead.
	 */
	float toatlAmount = 0;
	String grandtotal,format,thoushand,place,store,userid,symbol,spin,currencyValue,searchword,quoteid,
	colName,result,expId;


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paymentcustomerlist);

		try {
			
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();

			loadPreferences();

			listView = (ListView) findViewById(R.id.listpayment);

			home= (Button)findViewById(R.id.home);
			home.setOnClickListener(this);

			search = (ImageButton) findViewById(R.id.searchqoutelist);
			search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.payment_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn = (Button) dialog.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);

					searchbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Stores the trimmed text, marks the list as searched and calls
							// onResume directly, which starts a new load that rebuilds the list
							// from searchCustomerPayments.
							searchword = searchedit.getText().toString().trim();
							System.out.print("searchword :" +searchword);
							dialog.dismiss();
							searchintent="search";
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
		// onRestart runs before onResume when the user comes back to this screen, so clearing
		// searchintent here makes the return show the full list rather than the last search.
		searchintent="";
	}

	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);

		// Stores the currency symbol in MyApp, where PaymentCust_listview_Adapter reads it for
		// every row.
		app.setCurrency(symbol);

	}

	// Checking for all possible internet providers
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself both available and connected;
		// with no active network the other checks are skipped and false is returned.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		}

		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			customerpaymentlist myTaskpay = new customerpaymentlist();
			// onPostExecute runs on the main thread after this method returns, so it appends to
			// the rowItems list created below.
			myTaskpay.execute(store);
			rowItems = null;
			rowItems = new ArrayList<Payment_model>();
			adapter = new PaymentCust_listview_Adapter(this, R.layout.paymentcustomer_list_row, rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int totalinvoice;

	// ----------- List view item onclick listener class-----------//

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		try {
			try {
				int j = position;
				Cursor cpay;
				String total;
				Cursor cur;
				// Uses the same query as the list load, chosen by searchintent, so the cursor rows
				// come in the order the list shows them.
				if (searchintent.equals("search")) {

					System.out.println("search list");

					cur = dataBaseHandler.searchCustomerPayments(searchword);
				} else {
					System.out.println("general list");

					cur = dataBaseHandler.getCustomerPaymentList();
				}

				if (cur.getCount() != 0) {	
					for (int i = 0; i < cur.getCount(); i++) {
						// Walks the whole cursor and acts only on the row whose index equals the
						// tapped position; position 2 is the third row.
						if (i == j) {	
							total=cur.getString(cur.getColumnIndex("noofinvoice"));
							final String CustId=cur.getString(cur.getColumnIndex("CustId"));

							// A noofinvoice value that is not a number throws
							// NumberFormatException, which the catch below prints.
							totalinvoice = Integer.parseInt(total);
							System.out.println("totalinvoice :" +totalinvoice);
							// More than one invoice opens Paymentnon_List for this customer with
							// redirect set to "no"; otherwise the payment form opens directly for
							// the customer's unpaid invoice.
							if (totalinvoice>1) 
							{
								Intent intent = new Intent(this, Paymentnon_List.class);
								intent.putExtra("redirect","no");
								intent.putExtra("CustId", CustId);
								startActivity(intent);

							}

							else
							{ 
								Cursor cqt = dataBaseHandler.getIncoiceNonPaymentList(CustId);
								if (cqt.getCount() != 0) {
									// Only the first row of the non-payment list is read, and its
									// QuoteID is taken as the invoice to pay.
									quoteid= cqt.getString(cqt.getColumnIndex("QuoteID"));

									// Reset so an invoice with no expense row passes null rather
									// than an id from an earlier tap.
									expId = null;
									Cursor cexpid = dataBaseHandler.getExpenseIdValue(quoteid);
									if (cexpid.getCount() != 0) {
										expId = cexpid.getString(cexpid.getColumnIndex("ExpenseID"));
									}
									cexpid.close();
									grandtotal = cqt.getString(cqt.getColumnIndex("GrandTotal"));
									currencyValue=cqt.getString(cqt.getColumnIndex("Currency"));

									cpay = dataBaseHandler.getSOPaymentsValue1(quoteid);
									if (cpay.getCount() != 0) {
										toatlAmount = 0;
										// Payments are summed in BigDecimal; for a grand total of
										// 100.00 and payments of 30.00 and 20.50, receivedSum is
										// 50.50 and the balance 49.50.
										BigDecimal receivedSum = BigDecimal.ZERO;
										for (int k = 0; k < cpay.getCount(); k++) {
											String saleaOrderId = cpay.getString(cpay
													.getColumnIndex("OrderPaymentID"));
											System.out.println("saleaOrderId :" +saleaOrderId);
											String saleamount = cpay.getString(cpay
													.getColumnIndex("PaymentAmount"));
											System.out.println("saleamount :" +saleamount);
											System.out.println("toatlAmount :" +toatlAmount);
											receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
											toatlAmount = receivedSum.floatValue();
											System.out.println("toatlAmount :" +toatlAmount);
											cpay.moveToNext();
										}
										System.out.println("toatlAmount 1 :" +toatlAmount);
										paybalance = FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();
										payrecived = receivedSum.toPlainString();
									} else {
										// With no payments recorded the whole grand total is still
										// outstanding and the amount received is "0.00".
										paybalance = grandtotal;
										payrecived = "0.00";
									}
									cpay.close();


									// Addpayment receives the invoice id as orderno, with the
									// expense id, balance, grand total, amount received and
									// currency.
									Intent intent = new Intent(getBaseContext(), Addpayment.class);
									intent.putExtra("expId", expId);
									intent.putExtra("orderno", quoteid);
									intent.putExtra("balance", paybalance);
									intent.putExtra("grandtotal", grandtotal);
									intent.putExtra("payrecived", payrecived);
									intent.putExtra("currency", currencyValue);

									startActivity(intent);
								}
								cqt.close();
							}

						}

						cur.moveToNext();
					}

				} 

				cur.close();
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
		case R.id.home:

			// Finishing first and starting the menu with NEW_TASK | CLEAR_TASK clears the current
			// task, so Back from the menu does not return here.
			finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
	}
	//--------------- Load customer payment list from local database---------//

	class customerpaymentlist extends AsyncTask<String, Integer, String> {
		// Override this method to do a series of tasks
		// when the task starts
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.PaymentList);
			proDialog.setMessage("Loading...");// Setting a loading
			// message

			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Progress dialog
			// style spinner
			proDialog.setCancelable(false);

			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}
		// Override this method to perform a computation
		// on a background thread.
		@Override
		protected String doInBackground(String... params) {
			return result;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
		// Fills the list with customer payments once the task finishes
		@Override
		protected void onPostExecute(final String result) {
			System.out.println("onpost");
			proDialog.dismiss(); // dismiss dialog
			try {
				Cursor cur;
				// searchintent picks the same query that onItemClick uses, keeping list positions
				// and cursor rows aligned.
				if (searchintent.equals("search")) {
					cur = dataBaseHandler.searchCustomerPayments(searchword);
				} else {

					cur = dataBaseHandler.getCustomerPaymentList();
				}

				if (cur.getCount() != 0) {
					for (int i = 0; i < cur.getCount(); i++) {

						Payment_model rowitem = new Payment_model();
						rowitem.setCompanyname(cur.getString(cur
								.getColumnIndex("CompanyName")));
						
						// The outstandingbal column is formatted with the stored format, thousands
						// separator and decimal place preferences before display.
						String grandtotal=cur.getString(cur
								.getColumnIndex("outstandingbal"));
						String totalformat = FormatList.numberformat(grandtotal,
								format, thoushand, place);
						rowitem.setTotal(totalformat);

						rowItems.add(rowitem);
						cur.moveToNext();
					}
				} else {
					// An empty result shows the PaymentNotRecieved message and leaves the list
					// empty.
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.PaymentNotRecieved,
							 Toast.LENGTH_SHORT).show();
				}
				cur.close();
				// Setting the adapter again makes the ListView redraw with the rows just added.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				// On an exception the rows added so far stay in rowItems and only the stack trace
				// is printed.
				proDialog.dismiss(); // dismiss dialog
				e.printStackTrace();
			}
		}
	}



}
