package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the products and expense rows of a quote to the local database, then serialises them for
 * sending. Also loads payment terms and saves payment gateway settings to the server.
 */
@SuppressWarnings("deprecation")
public class InvoiceEditForm extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	App_Url appurl = App_Url.getInstance();
	MyApp app;
	Context context;
	String store, user;
	String defDate;
	// Date
	Calendar myCalendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener date;
	Calendar myCalendar1 = Calendar.getInstance();

	String result, Quoteid, createDate, pdescription, createdDate,
			modifiedDate, prodimage, dateformat, costPrice;
	HttpClient httpClient;
	List<String> servicename, servicetax, serviceamount, serviceqty,
			servicetotalamount, servicetype;
	TextView strdate, enddate, edpaydate;
	Button cancel;

	String finalservice, username, expenses, expid = "";

	// Add payment gateway
	String emailIDGateway, loginIDGateway, transctionKeyGateway,
			paymentGatewayID, notes, cusid;

	ProgressDialog proDialog;
	public String[] ProductName, ProductCode, Productprice, ProductTax,
			Producttotal, Productid, Quantity, Products;
	List<String> termlist;
	List<String> termlistid;
	DataBaseHandler dataBaseHandler;
	String CreateDate;

	// Date picker data
	private void updateLabel11() {
		System.out.println("155");
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		// Shows the date one day after today. Locale.US keeps the MM/dd/yyyy digits and order
		// independent of the device locale.
		Calendar now = Calendar.getInstance();
		Calendar nextOCURR = (Calendar) now.clone();
		nextOCURR.add(Calendar.DAY_OF_YEAR, 1);

		strdate.setText(sdf.format(nextOCURR.getTime()));

	}

	private void updateLabel1() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar now = Calendar.getInstance();
		// now is a fresh instance, so adding to it in place touches no other calendar. The label
		// shows the date two days after today.
		Calendar nextNextDay = now;
		nextNextDay.add(Calendar.DAY_OF_YEAR, 2);
		enddate.setText(sdf.format(nextNextDay.getTime()));

	}

	private void updateLabel2() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		strdate.setText(sdf.format(myCalendar.getTime()));

	}

	private void updateLabel3() {
		String myFormat = "MM/dd/yyyy";

		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		enddate.setText(sdf.format(myCalendar1.getTime()));

	}

	public void productData() {
		try {
			String QotId = "";
			// Scans a fixed 30 slots, so every product array needs at least 30 entries. A shorter
			// array throws, the outer catch ends the loop, and productDataMail is never reached.
			for (int m = 0; m < 30; m++) {
				if (ProductCode[m] != (null)) {
					System.out.println("12");
					if (ProductCode[m] != "Service"
							&& ProductCode[m] != "Time"
							&& ProductCode[m] != "Expense") {

						System.out.println("13");
						System.out.println("Quoteid :" + Quoteid);
						System.out.println("ProductCode :" + ProductCode[m]);
						System.out.println("ProductName :" + ProductName[m]);
						System.out.println("Quantity :" + Quantity[m]);
						System.out.println("Productprice :" + Productprice[m]);
						System.out.println("Producttotal :" + Producttotal[m]);
						System.out.println("ProductTax :" + ProductTax[m]);

						Cursor salequotevalues = dataBaseHandler
								.getSalesQuotesValue();
						if (salequotevalues.getCount() != 0) {

							QotId = salequotevalues.getString(salequotevalues
									.getColumnIndex("QuoteID"));
						}

						Cursor cur = dataBaseHandler.getProductValue(Productid[m]);
						if (cur.getCount() != 0) {
							costPrice = cur
									.getString(cur.getColumnIndex("CostPrice"));
						}
						System.out.println("costPrice:" + costPrice);
						System.out.println("QotId product:" + QotId);
						// Rows are linked to the QuoteID read from getSalesQuotesValue, or to ""
						// when that cursor is empty. costPrice is a field, so a product with no
						// row reuses the last cost price found.
						Long result = dataBaseHandler.insertIntoQuoteProductsTable( QotId, Productid[m], Productprice[m], Quantity[m], ProductName[m], ProductCode[m], Producttotal[m], "false", "N", "O", "", ProductTax[m], costPrice, "0");
						System.out.println("result :" + result);

					}
				}
			}
			// Runs after all inserts so the serialised list includes the rows just written. An
			// empty QotId makes it do nothing.
			productDataMail(QotId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void serviceAndTimeData() {
		String QotId = "";
		Cursor salequotevalues = dataBaseHandler
				.getSalesQuotesValue();
		if (salequotevalues.getCount() != 0) {

			QotId = salequotevalues.getString(salequotevalues
					.getColumnIndex("QuoteID"));
		}
		// expenses must be non-null here. "Expense" relinks the expense row expid to the current
		// quote before the service rows are inserted.
		if (expenses.equals("Expense")) {

			Long result2 = dataBaseHandler.UpdateExpensemaster(expid, QotId);
			System.out.println("result2 :" + result2);

		}

		System.out.println("serviceAndTimeData :");

		String[] nam = new String[servicename.size()];
		nam = servicename.toArray(nam);

		String[] tax = new String[servicetax.size()];
		tax = servicetax.toArray(tax);

		String[] amt = new String[serviceamount.size()];
		amt = serviceamount.toArray(amt);

		String[] qty = new String[serviceqty.size()];
		qty = serviceqty.toArray(qty);

		String[] totalamount = new String[servicetotalamount.size()];
		totalamount = servicetotalamount.toArray(totalamount);

		String[] type = new String[servicetype.size()];
		type = servicetype.toArray(type);

		System.out.println("serviceAndTimeData QotId :" + QotId);

		for (int i = 0; i < nam.length; i++) {
			// Entries with a null name are skipped and produce no expense row.
			if (nam[i] != null) {

				// The date is stored as typed unless the display format is dd/MM/yyyy. In that
				// case the text first goes through FormatList.dateformat1 with the MM/dd/yyyy
				// pattern.
				if (dateformat.equals("dd/MM/yyyy")) {
					CreateDate = FormatList
							.dateformat1("MM/dd/yyyy", edpaydate.getText()
									.toString().trim());

				} else {
					CreateDate = edpaydate.getText().toString().trim();
				}

				System.out.println("date :" + createDate);
				System.out.println("date :" + date);

				// Each row's failure is caught on its own, so the remaining rows are still
				// inserted.
				try {

					cusid = app.getCustomerID();
					String Amount = amt[i];
					String Category = nam[i];
					String ExpenseDate = CreateDate;
					String StoreID = store;
					String ExpenseID = "0";
					String Qty = qty[i];
					String Type = type[i];
					String Tax = tax[i];
					String TotalAmount = totalamount[i];
					String CreatedBy = user;
					String CreatedDate = defDate;
					String ModifiedBy = user;
					String ModifiedDate = defDate;
					String Status = "1";

						Long result  = dataBaseHandler.insertIntoExpenseTable(StoreID, Amount, ExpenseDate, cusid, Category, notes, ExpenseID, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, Status, QotId, Qty, Type, "false", "N", "O", "", Tax, TotalAmount);
						System.out.println("result :" + result);

				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}
		// Built after the inserts so the JSON reflects this quote's stored expense rows.
		serviceAndTimeDataMail(QotId);

	}

	public void productDataMail(String quoteid) {
		// An empty quote id leaves Products unchanged.
		if (!quoteid.equals("")) {
			Cursor salequotevalues = dataBaseHandler.getQuoteProductsValue(quoteid);
			if (salequotevalues.getCount() != 0) {
				for (int i = 0; i < salequotevalues.getCount(); i++) {

					String prodId = salequotevalues
							.getString(salequotevalues
									.getColumnIndex("ProductID"));

					final Cursor value = dataBaseHandler
							.getProductValue(prodId);
					if (value.getCount() != 0) {

						pdescription = value.getString(value
								.getColumnIndex("Description"));

						createdDate = value.getString(value
								.getColumnIndex("CreatedDate"));

						modifiedDate = value.getString(value
								.getColumnIndex("ModifiedDate"));

					}

					final Cursor cursor1 = dataBaseHandler.getProductImgValue(prodId);
					if (cursor1.getCount() != 0) {
						prodimage = cursor1.getString(cursor1.getColumnIndex("Images"));
						Log.e("pairs for Invoiceedit form",
								"product list" + prodimage);

					}

					// Each record is a run of Key:value fields joined by "$" and closed by "|", so
					// values containing either character would shift the fields. The description,
					// dates and image path are instance fields: when their lookups return no row,
					// they keep the previous product's values.
					String	productdetail=		"QuoteID:"+quoteid+ "$"
								+ "ProductCode:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductCode"))
								+ "$"
								+ "ProductName:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductName"))
								+ "$"
								+ "ProductPrice:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductPrice"))
								+ "$"
								+ "CostPrice:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("CostPrice"))
								+ "$"
								+ "Qty:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Qty"))
								+ "$"
								+ "QuoteProductID:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("QuoteProductID"))
								+ "$"
								+ "ProductID:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductID"))
								+ "$"
								+ "Discount:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Discount"))
								+ "$"

								+ "IsDeleted:"
								+ salequotevalues
										.getString(salequotevalues
												.getColumnIndex("IsDeleted"))
								+ "$"
								+ "Markup:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Markup"))
								+ "$"
								+ "QPSyncId:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("QPSyncId"))
								+ "$"
								+ "Tax:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Tax"))
								+ "$"
								+ "PDescription:"
								+ pdescription
								+ "$"
								+ "CreatedDate:"
								+ createdDate
								+ "$"
								+ "ModifiedDate:"
								+ modifiedDate
								+ "$"
								+ "ProductAmount:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("TotatAmnt"))+ "$"
										+ "ProductImagePath:"+prodimage+"|";

					// Products must have at least as many slots as the quote has product rows.
					Products[i] = productdetail;

					System.out.println("Products1 :" + Products[i]);

					salequotevalues.moveToNext();
				}
			}
		}
	}

	public void serviceAndTimeDataMail(String quoteid) {
		if (!quoteid.equals("")) {
			JSONArray serviceJsonArray = new JSONArray();
			Cursor expensevalues = dataBaseHandler.getExpenseMasterValue(quoteid);
			if (expensevalues.getCount() != 0) {
				for (int i = 0; i < expensevalues.getCount(); i++) {
					JSONObject Service = new JSONObject();
					try {
						Service.put("ExpenseID", expensevalues
								.getString(expensevalues
										.getColumnIndex("ExpenseID")));
						Service.put("StoreID", store);
						Service.put("Amount", expensevalues.getString(expensevalues
										.getColumnIndex("Amount")));
						Service.put("Category", expensevalues.getString(expensevalues
										.getColumnIndex("Category")));
						// Type "T" rows get notes of the form "<Qty> hrs @ <Amount>", for example
						// "2 hrs @ 40". Every other type reuses Category as its notes.
						if (expensevalues.getString(expensevalues
								.getColumnIndex("Type")).equals("T")) {
							Service.put("Notes", expensevalues.getString(expensevalues
											.getColumnIndex("Qty"))
									+ " hrs" + " @ "
									+ expensevalues.getString(expensevalues
											.getColumnIndex("Amount")));
						} else {
							Service.put("Notes", expensevalues.getString(expensevalues
											.getColumnIndex("Category")));
						}

						Service.put("QuoteID", quoteid);
						Service.put("Type", expensevalues.getString(expensevalues
										.getColumnIndex("Type")));
						Service.put("ExpenseDate", expensevalues
								.getString(expensevalues
										.getColumnIndex("ExpenseDate")));
						Service.put("CreatedBy", expensevalues
								.getString(expensevalues
										.getColumnIndex("CreatedBy")));
						Service.put("CreatedDate", expensevalues
								.getString(expensevalues
										.getColumnIndex("CreatedDate")));
						Service.put("ModifiedDate", expensevalues
								.getString(expensevalues
										.getColumnIndex("ModifiedDate")));
						Service.put("Qty", expensevalues.getString(expensevalues
										.getColumnIndex("Qty")));
						Service.put("IsDeleted", expensevalues
								.getString(expensevalues
										.getColumnIndex("IsDeleted")));
						Service.put("ExpSyncId", expensevalues
								.getString(expensevalues
										.getColumnIndex("ExpSyncId")));
						Service.put("Tax", expensevalues.getString(expensevalues
										.getColumnIndex("Tax")));

						try {

							float total = 0;
							if (!expensevalues.getString(
									expensevalues.getColumnIndex("Tax"))
									.equals("")) {

								// Tax is a percentage of the unit Amount, and an empty Tax counts
								// as 0. For example, Amount 50 and Tax 10 give total 5.
								total = (Float.valueOf(expensevalues
										.getString(expensevalues
												.getColumnIndex("Amount")))
										* Float.valueOf(expensevalues
												.getString(expensevalues
														.getColumnIndex("Tax")))) / 100;

							} else {
								total = 0;

							}

							// TotalAmount is Amount times Qty plus the tax above. With Amount 50,
							// Qty 3 and Tax 10 it is 150 + 5, stored as "155.0". A non-numeric
							// value throws here and is caught, so only TotalAmount is left out and
							// the rest of the object is still sent.
							float total1 = 
									Float.valueOf(expensevalues
											.getString(expensevalues
													.getColumnIndex("Amount")))
											* Float.valueOf(expensevalues
													.getString(expensevalues
															.getColumnIndex("Qty")));

							Service.put("TotalAmount",
									String.valueOf((total1) + total));
						} catch (Exception e) {

							e.printStackTrace();
						}
						Service.put("Status", expensevalues.getString(expensevalues
										.getColumnIndex("Status")));
						Service.put("CustomerID", expensevalues
								.getString(expensevalues
										.getColumnIndex("CustomerID")));
						serviceJsonArray.put(Service);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					expensevalues.moveToNext();
				}
			}

			// finalservice has the shape {"Services":[...]}. The array is empty when the quote has
			// no expense rows, and finalservice is untouched when quoteid is "".
			JSONObject Services = new JSONObject();
			try {
				System.out.println(serviceJsonArray);
				Services.put("Services", serviceJsonArray);

			} catch (Exception e) {

				e.printStackTrace();
			}
			String jsonStr = Services.toString();
			finalservice = jsonStr;

			System.out.println("service and time");
		}

	}

	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Falls back to "user" when no name has been saved.
		String name = sharedPreferences.getString("user", "user");
		username = name;

	}

	class QuoteDropdown extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceForm);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		/**
		 * No background work is done here. The terms are read from the local database in
		 * onPostExecute, on the UI thread.
		 */
		protected String doInBackground(String... params) {

			return result;

		}

		protected void onProgressUpdate(Integer... a) {

		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			try {

					Cursor cursor1 = dataBaseHandler.getTermsValue(store, user);

					if (cursor1.getCount() != 0) {
						// Appends without clearing, so running the task twice duplicates the
						// terms. termlist and termlistid are filled together and stay
						// index-aligned.
						for (int i = 0; i < cursor1.getCount(); i++) {

							termlist.add(cursor1.getString(cursor1
									.getColumnIndex("Terms")));
							termlistid.add(cursor1.getString(cursor1
									.getColumnIndex("TermID")));
							cursor1.moveToNext();
						}

					}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		protected String doInBackground(String... params) {
			// Create a new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			// Fields are sent as a UTF-8 form-encoded POST to the payment gateway URL from
			// App_Url.
			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
			try {

				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
				nameValuePairs.add(new BasicNameValuePair("PaymentGateway",
						paymentGatewayID));
				nameValuePairs.add(new BasicNameValuePair("EmailIDGateway",
						emailIDGateway));
				nameValuePairs.add(new BasicNameValuePair("LoginIDGateway",
						loginIDGateway));
				nameValuePairs.add(new BasicNameValuePair("TransactionKey",
						transctionKeyGateway));

				Log.e("to add the value pairs ", "" + result);

				// Execute HTTP Post Request

				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");
				httpPost.setEntity(entity);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				String line = null;
				StringBuilder sb = new StringBuilder();

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				reader.close();
				result = sb.toString();
				proDialog.dismiss();
			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				Log.e("00Exception to send", "" + result);
				proDialog.dismiss();
				// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no JSON
				// parsing or local update follows a failed request.
				cancel(true);
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				Log.e("00Exception to send", "" + result);
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				Log.e("00Exception to send", "" + result);
				proDialog.dismiss();
				cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
		}

		protected void onProgressUpdate(Integer... a) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);
			try {

				// Success is read from the "success" field of the JSON body, compared as the
				// string "200", not from the HTTP status line.
				JSONObject json = new JSONObject(result);
				String sucess = json.getString("success");
				System.out.println(sucess);
				if (sucess.equals("200")) {
					System.out.println(sucess);

					if (sucess.equals("200")) {

						// Local payment settings change only after the server has accepted the new
						// gateway.
						Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
						System.out.println("upResult :" + upResult);
						System.out.println("yes");

						Toast.makeText(context,
								R.string.gatewaysavesuccessfully,
								Toast.LENGTH_SHORT).show();

						addDynmicallyOnlinePayment();
					}

					else {
						if (!isOnline()) {
							Toast.makeText(context, R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();
						}

					}
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}
}
