/*
 * Lets the user enter or edit one expense for a customer, store it in the local database through
 * DataBaseHandler and, if asked, pass it on to InvoiceEditForm as an invoice line. onCreate reads
 * store, user, currency and format settings from the default SharedPreferences and the expense
 * fields from the launching Intent, then starts Task2. Task2's onPostExecute looks up the customer
 * by cusid and, for action "Update", fills the form. Tapping the save image checks the customer
 * and amount, then opens a dialog whose save and convert buttons both run SaveExpense; convert1
 * records which button was used, so SaveExpense.onPostExecute either calls saveconvert or opens
 * Expence_List. The customer is picked in Customer_List and read back from the shared MyApp
 * singleton in onRestart, and both tasks reuse the proDialog field.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;

public class AddExpense extends Activity implements OnClickListener {
	/**
	 * Used as the owner of the option dialog and the progress dialogs, and as the source context
	 * for the Expence_List intent.
	 */
	Context context = this;
	ProgressDialog proDialog;
	/**
	 * "convert" makes SaveExpense.onPostExecute call saveconvert; any other value makes it open
	 * Expence_List instead.
	 */
	String convert1 = "abc";
	EditText expamount;
	String amount;
	EditText expcategory;
	String category;
	EditText expnotes;
	String notes;
	TextView expdate;
	String date1, store, userid, symbol, expenseid, action, format, redirect,
			cusid,form;
	Button home, save;
	Button cancel;
	String defDate;
	Spinner cusspin;
	/**
	 * These five lists are each seeded with one placeholder in onCreate, so their indexes stay in
	 * step; only cuslist is bound to the spinner.
	 */
	List<String> cuslist = new ArrayList<String>();
	List<String> cuslistid = new ArrayList<String>();
	List<String> billadd = new ArrayList<String>();
	List<String> emailid = new ArrayList<String>();
	List<String> phone = new ArrayList<String>();
	String phone1, email;
	LinearLayout attach1, mylinear1;
	ArrayAdapter dataAdapter1;
	LinearLayout cuslinear;
	TextView comp;
	String billingadd, companyname;
	ImageButton more;
	ImageButton saveimg;
	int j;
	ImageView iv;
	App_Url appurl = App_Url.getInstance();
	String ACTIVE = "";
	String EMAIL = "";
	String MAX = "";
	String CUSTID = "";
	String USERID = "";
	String STOREID = "";
	String COLNAME = "";
	String LIKE = "";
	String TOTAL = "";
	HttpClient httpClient;
	String result;
	DataBaseHandler dataBaseHandler;
	Calendar c = Calendar.getInstance();
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);
	/**
	 * Holds the date chosen in the picker, starting at the current time; updateLabel renders it
	 * into expdate.
	 */
	Calendar myCalendar = Calendar.getInstance();
	String dateformat;
	MyApp app = MyApp.getInstance();
	/**
	 * Fixed column values handed to insertIntoExpenseTable for every new expense, e.g. status "0",
	 * qty "1", type "E".
	 */
	String createdate = "", modifiedby = "", status = "0", modifieddate = "",
			isactive = "1", quoteid = "", qty = "1", type = "E",
			isdeleted = "false";
	/**
	 * syncstatus starts as "N" for inserts and is switched to "U" by SaveExpense before an update.
	 */
	String syncstatus = "N", synctype = "O", syncid = "";
	String discription, finalservice, shiptotal, discountmain;
	/**
	 * Index of the last spinner item picked; the listener only records it.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expenseeditform);
		dataBaseHandler = new DataBaseHandler(AddExpense.this);
		dataBaseHandler = dataBaseHandler.open();
		System.out.println("AddExpense onCreate");

		try {
			// defDate is today in MM/dd/yyyy with Locale.US, and it is written as both the created
			// and the modified date.
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());
			SharedPreferences data = PreferenceManager
					.getDefaultSharedPreferences(this);
			store = data.getString("storeid", null);
			userid = data.getString("userid", null);
			symbol = data.getString("currency", null);
			format = data.getString("format", null);
			dateformat = data.getString("dateformat", null);

			// The currency is stored in MyApp here so that saveconvert can copy it back out with
			// getCurrency.
			app.setCurrency(symbol);
			Intent i = getIntent();
			redirect = i.getStringExtra("redirect");
			action = i.getStringExtra("Action");
			company = i.getStringExtra("company");
			cusid = i.getStringExtra("cusid");
			category = i.getStringExtra("category");
			notes = i.getStringExtra("notes");
			date1 = i.getStringExtra("date");
			amount = i.getStringExtra("amount");
			expenseid = i.getStringExtra("expenseid");
			iv = (ImageView) findViewById(R.id.cus_list);
			form= i.getStringExtra("form");
			// With neither storeid nor userid in preferences, the fields are read from
			// savedInstanceState using the keys written by onSaveInstanceState.
			if (store == null && userid == null) {
				action = savedInstanceState.getString("action");
				redirect = savedInstanceState.getString("redirect");
				company = savedInstanceState.getString("company");
				cusid = savedInstanceState.getString("cusid");
				category = savedInstanceState.getString("category");
				notes = savedInstanceState.getString("notes");
				date1 = savedInstanceState.getString("date1");
				amount = savedInstanceState.getString("amount");
				expenseid = savedInstanceState.getString("expenseid");
				form= savedInstanceState.getString("form");

			}
			// Each list gets its placeholder at index 0, so real entries start at index 1 in every
			// list.
			cuslist.add("--Select Customer--");
			cuslistid.add("--Select Customer--");
			billadd.add("--Select Customer--");
			emailid.add("--Select Customer--");
			phone.add("--Select Customer--");

			// onPostExecute of this task is posted to the main thread and cannot run until
			// onCreate returns, so the views looked up below are set by the time it uses them.
			Task2 asyncCustomer = new Task2();

			asyncCustomer.execute("a");


			cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
			comp = (TextView) findViewById(R.id.clickComponyName);
			cusspin = (Spinner) findViewById(R.id.Criteriaspinner);
			dataAdapter1 = new ArrayAdapter(AddExpense.this,
					android.R.layout.simple_spinner_item, cuslist);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cusspin.setAdapter(dataAdapter1);
			cusspin.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int pos, long id) {
					String selectedItemText = (String) parent
							.getItemAtPosition(pos);
					position=pos;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});

			// Add Expenses

			expdate = (TextView) findViewById(R.id.expdate);

			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);

			saveimg = (ImageButton) findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);

			more = (ImageButton) findViewById(R.id.moreoption);
			more.setOnClickListener(this);

			// Only form "add" hides the more-options button; any other value leaves it visible.
			if (form.equals("add")) {

				more.setVisibility(View.GONE);
				}

			expamount = (EditText) findViewById(R.id.expamount);
			expcategory = (EditText) findViewById(R.id.expcategory);
			expnotes = (EditText) findViewById(R.id.expnotes);

			// Select Customer
			cuslinear.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					app.setLists(false);
					Intent i = new Intent(v.getContext(), Customer_List.class);
					i.putExtra("fromquote", "1");
					Log.e("onclick to select cstomer","Select customer");
					i.putExtra("redirect", "no");
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);

				}

			});

			// myCalendar still holds the current time here, so the label starts at today's date.
			updateLabel();

			// edit Date
			expdate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					new DatePickerDialog(AddExpense.this, date, myCalendar
							.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
							myCalendar.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Runs on return from Customer_List. It reads the chosen customer from MyApp and replaces null
	 * fields with "" so the card text never shows "null". cusid is overwritten with the MyApp
	 * value, which the save checks then use. The card and the hidden placeholder image change only
	 * when a company name is present.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		String key = app.getCustext();
		billingadd = app.getBillingadd();
		companyname = app.getCompanyname();
		phone1 = app.getPhone();
		email = app.getUsermail();
		billingadd = app.getBillingadd();
		cusid = app.getCustomerID();
		if (billingadd == null) {
			billingadd = "";
		}

		if (companyname == null) {
			companyname = "";
		}

		phone1 = app.getPhone();
		if (phone1 == null) {
			phone1 = "";
		}
		email = app.getUsermail();
		if (email == null) {
			email = "";
		}

		Log.e("address is",billingadd+companyname+phone+email);
		if (key != "addnew") {
			System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + key);
			if (!companyname.equals("")) {
				comp.setTextColor(Color.parseColor("#000000"));
				comp.setText(companyname + "\n" + billingadd + "\n" + phone1
						+ "\n" + email);
				iv.setVisibility(View.GONE);
			}

		}

	}
	/**
	 * Filled from the intent or the restored bundle and written back in onSaveInstanceState; no
	 * other code here reads it.
	 */
	String company;
	/**
	 * Uses the same keys that onCreate reads when preferences are missing. The date is saved under
	 * "date1", while the intent extra is "date".
	 */
	@Override
	protected void onSaveInstanceState(Bundle Ins) {
		super.onSaveInstanceState(Ins);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		Ins.putString("action", action);
		Ins.putString("redirect", redirect);
		Ins.putString("company", company);
		Ins.putString("cusid", cusid);
		Ins.putString("category", category);
		Ins.putString("notes", notes);
		Ins.putString("date1", date1);
		Ins.putString("amount", amount);
		Ins.putString("expenseid", expenseid);
		Ins.putString("form", form);
	}
	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected.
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
	/**
	 * The picker's month is zero-based like Calendar.MONTH, so the three values are copied
	 * straight in before the label is redrawn.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabel();
		}

	};

	/**
	 * Formats myCalendar as MM/dd/yyyy. When the dateformat preference is "dd/MM/yyyy", that
	 * string is passed through FormatList.dateformat for display; otherwise it is shown as is.
	 */
	private void updateLabel() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		if (dateformat.equals("dd/MM/yyyy")) {
			expdate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
		} else {
			expdate.setText(sdf.format(myCalendar.getTime()));
		}
	}


	/**
	 * Runs only from SaveExpense.onPostExecute after a nonzero write. It loads MyApp with a single
	 * line item: code and name "Expense", product id "2", quantity "1", and price and total equal
	 * to the amount with commas turned into periods, so "12,50" becomes "12.50". It also copies
	 * the customer card fields, sets lists to true, opens InvoiceEditForm with the expense id and
	 * finishes this screen.
	 */
	public void saveconvert() {

		app.setQuantity("1");
		app.setProductcode("Expense");
		app.setProductname("Expense");
		app.setProductprice(expamount.getEditableText().toString().trim().replace(",", "."));
		app.setProducttotal(expamount.getEditableText().toString().trim().replace(",", "."));
		app.setProductnote(expnotes.getEditableText().toString().trim());
		app.setSymbol(app.getCurrency());
		app.setPrice(expamount.getEditableText().toString().trim().replace(",", "."));
		app.setProductid("2");
		app.setCustomerID(cusid);
		app.setBillingadd(billingadd);
		app.setCompanyname(companyname);
		app.setPhone(phone1);
		app.setUsermail(email);
		app.setLists(true);

		Intent intentadd = new Intent(AddExpense.this, InvoiceEditForm.class);
		intentadd.putExtra("redirect", "no");
		intentadd.putExtra("exp", "Expense");
		intentadd.putExtra("expid", expenseid);
		startActivity(intentadd);
		finish();
	}

	/**
	 * Both branches clear the same product fields in MyApp so no later invoice form picks up this
	 * expense. "yes" also restarts SlidemenuActivity with NEW_TASK|CLEAR_TASK, which empties the
	 * back stack.
	 */
	@Override
	public void onBackPressed() {
		if (redirect.equals("yes")) {
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			finish();
			Intent loginIntent = new Intent(this.getBaseContext(),
					SlidemenuActivity.class);
			loginIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		} else {
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			finish();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.saveimg:


				try {
					// Commas become periods so the stored amount always uses a period for
					// decimals, and the empty check runs after trimming.
					String expamt = expamount.getText().toString().trim().replace(",", ".");
					Boolean emptyamt = expamt.isEmpty();
					// Both borders are reset first so that red marks from an earlier attempt are
					// cleared before the checks run again.
					expamount.setBackgroundResource(R.drawable.border_layout);
					cusspin.setBackgroundResource(R.drawable.border_layout);
					Log.e("first Customer id is going","custid"+cusid+emptyamt);

					// The four branches cover each pair of null customer and empty amount, and
					// only this one opens the dialog. A customer id that is "" passes here and is
					// rejected inside the dialog buttons.
					if (cusid != null & emptyamt != true) {
						Log.e("first Customer id is going","custid"+cusid+emptyamt);

						final Dialog dialogoption = new Dialog(context);
						dialogoption.setContentView(R.layout.expensedialog_option);
						dialogoption.setTitle("Expense");
						Button save = (Button) dialogoption.findViewById(R.id.saveexpense);
						Button convert = (Button) dialogoption.findViewById(R.id.convertexpense);
						Button cancel = (Button) dialogoption.findViewById(R.id.cancelexpense);
						save.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Log.e("second Customer id is going", "onclick" + cusid);
								if (!cusid.equalsIgnoreCase("")) {
									String[] dsf = new String[cuslistid.size()];
									cuslistid.toArray(dsf);
									String productprice = expamount
											.getText()
											.toString()
											.trim().replace(",", ".");
									String date3;
									// "Expense Date" is the placeholder label and is turned into
									// an empty date. SaveExpense then recomputes params[2] from
									// expdate anyway.
									if (expdate.getText().toString().trim()
											.equals("Expense Date")) {
										date3 = "";

									} else {
										date3 = expdate.getText().toString()
												.trim();
									}

									String category1 = expcategory.getText()
											.toString().trim();
									String notes1 = expnotes.getText()
											.toString().trim();
									// This is reset so that an earlier convert tap in the same
									// screen does not turn a plain save into a conversion.
									convert1 = "abc";
									dialogoption.dismiss();
									SaveExpense asyncsave = new SaveExpense();
									// Save sends five params. Update adds expenseid as a sixth,
									// which SaveExpense reads as params[5]. Any other action value
									// starts no task.
									if (action.equals("Save")) {
										Log.e(" third Customer id is going", "custid" + cusid);
										asyncsave.execute(cusid,
												productprice, date3,
												category1, notes1);
									} else if (action.equals("Update")) {
										Log.e("forth Customer id is going", "Update" + cusid);
										asyncsave.execute(cusid,
												productprice, date3,
												category1, notes1, expenseid);
										Log.e(" sixth Customer id is going", "Update" + cusid);
									}
								} else {
									Toast.makeText(getBaseContext(),
											R.string.CustomerisMandatory,
											Toast.LENGTH_SHORT).show();
								}
							}
						});
						convert.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Set before the task starts so that onPostExecute sees "convert"
								// and calls saveconvert.
								convert1 = "convert";
								System.out.println("form :"+form);

								// Unlike the save button, the id is trimmed first, so an id of
								// only spaces is rejected here.
								if (!cusid.trim().equalsIgnoreCase("")) {
									String[] dsf = new String[cuslistid
											.size()];
									cuslistid.toArray(dsf);
									String productprice = expamount
											.getText()
											.toString()
											.trim().replace(",", ".");

									String date3;
									if (expdate.getText().toString().trim()
											.equals("Expense Date")) {
										date3 = "";

									} else {
										date3 = expdate.getText().toString()
												.trim();
									}

									String category1 = expcategory.getText()
											.toString().trim();
									String notes1 = expnotes.getText()
											.toString().trim();

									dialogoption.dismiss();
									SaveExpense asyncsave = new SaveExpense();
									if (action.equals("Save")) {
										asyncsave.execute(cusid,
												productprice, date3,
												category1, notes1);
									} else if (action.equals("Update")) {
										asyncsave.execute(cusid,
												productprice, date3,
												category1, notes1, expenseid);

									}
								} else {
									Toast.makeText(getBaseContext(),
											R.string.CustomerisMandatory,
											Toast.LENGTH_SHORT).show();

								}

							}
						});
						cancel.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								dialogoption.dismiss();

							}
						});
						dialogoption.show();

					} else if (cusid == null & emptyamt == true) {
						Toast.makeText(getBaseContext(),
								R.string.PleaseselectCustomerandAmount,
								Toast.LENGTH_SHORT).show();
						expamount.setBackgroundResource(R.drawable.border_layout_red);
						cusspin.setBackgroundResource(R.drawable.border_layout_red);

					} else if (cusid == null & emptyamt != true) {
						Toast.makeText(getBaseContext(),
								R.string.CustomerisMandatory,
								Toast.LENGTH_SHORT).show();
						cusspin.setBackgroundResource(R.drawable.border_layout_red);

					} else if (cusid != null & emptyamt == true) {
						expamount.setBackgroundResource(R.drawable.border_layout_red);
						Toast.makeText(getBaseContext(),
								R.string.AmountisMandatory, Toast.LENGTH_SHORT)
								.show();
					}


					Boolean custidvl, emptyamtvl;
					custidvl = false;
					emptyamtvl = false;

				} catch (Exception e1) {
					e1.printStackTrace();
				}

				break;
			case R.id.home:

				// This screen is finished and SlidemenuActivity starts in a cleared task, as
				// onBackPressed does for redirect "yes".
				this.finish();
				Intent loginIntent = new Intent(AddExpense.this
						.getBaseContext(), SlidemenuActivity.class);
				loginIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(loginIntent);


				break;
		}

	}

	/**
	 * Writes the expense on a worker thread behind a progress dialog that cannot be dismissed by
	 * the user. result1 holds the insert or update result, and onPostExecute treats 0 as failure.
	 */
	class SaveExpense extends AsyncTask<String, Integer, String> {
		long result1=0;

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(AddExpense.this.context);
			proDialog.setTitle(R.string.Expense);
			proDialog.setMessage(getResources().getString(R.string.savingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();


		}

		@Override
		protected String doInBackground(String... params) {

			System.out.println("params[2] :"+params[2]);
			// The date param is always rebuilt from the expdate label. In dd/MM/yyyy mode the text
			// is converted with FormatList.dateformat1 and the MM/dd/yyyy pattern; otherwise the
			// label is used as written by updateLabel or by Task2.
			if (dateformat.equals("dd/MM/yyyy")) {
				System.out.println("1211");
				params[2] = FormatList.dateformat1(
						"MM/dd/yyyy",
						expdate.getText()
								.toString().trim());
			} else {
				System.out.println("1212");
				params[2] = expdate.getText()
						.toString().trim();
			}


			System.out.println("params[2] 123:"+params[2]);
			try {
				if (action.equals("Save")) {
					// Argument order is store, amount, date, customer id, category, notes, then
					// status, and then userid and defDate twice, as creator and as modifier.
					result1 = dataBaseHandler.insertIntoExpenseTable(store,
							params[1], params[2], params[0], params[3],
							params[4], status, userid, defDate, userid,
							defDate, isactive, quoteid, qty, type, isdeleted,
							syncstatus, synctype, syncid, "", "");


				} else if (action.equals("Update")) {
					// The field is changed, not a local, so it stays "U" for the life of this
					// activity.
					syncstatus = "U";
					result1 = dataBaseHandler.UpdateExpenseList(params[1], params[2], params[0], params[3],
											params[4], params[5], userid, defDate, syncstatus);

				}
			} catch (Exception e) {
				// cancel(true) makes onCancelled run instead of onPostExecute, which shows the
				// TryAgainLater toast.
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}

			// Returns the outer field result; onPostExecute judges success only by result1.
			return result;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
			Toast.makeText(getBaseContext(), R.string.TryAgainLater,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPostExecute(String result) {

			System.out.println("onpost");
			proDialog.dismiss();
			try {
				// After an insert, the highest ExpenseID is read back so that saveconvert can pass
				// the new row's id to InvoiceEditForm.
				if (action.equals("Save")) {
					Cursor cur8 = dataBaseHandler
							.getExpenseMaxValue();
				    	if (cur8.getCount() != 0) {
							expenseid = cur8
									.getString(cur8
											.getColumnIndex("ExpenseID"));
						}
						cur8.close();
				}
				if (result1 != 0) {

					System.out.println("yes");
					if(convert1.equals("convert")){
						saveconvert();
					}
					else if(convert1!="convert"){
						finish();
						Intent intent6 = new Intent(context, Expence_List.class);
						startActivity(intent6);}

				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();

				}

			} catch (Exception e) {
				proDialog.dismiss();

				e.printStackTrace();
			}
		}
	}

	/**
	 * doInBackground only returns the result field. The customer query and form filling all happen
	 * in onPostExecute on the main thread, after the loading dialog is dismissed.
	 */
	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(AddExpense.this.context);
			proDialog.setTitle(R.string.Expense);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params1) {

			String collist = params1[0];
			return result;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result1) {

			System.out.println("onpost");
			proDialog.dismiss();
			try {
				System.out.println("sucess");
				// Looks up the customer passed in the intent extra. With no row found, the card
				// fields keep their current values.
				Cursor cursor5 =dataBaseHandler.getCustomerValue(cusid);

					if (cursor5.getCount() != 0) {
						companyname=cursor5.getString(cursor5.getColumnIndex("CompanyName"));
						// The five billing columns are joined with single spaces into one address
						// line for the card.
						billingadd=cursor5.getString(cursor5.getColumnIndex("BillingAddress"))
								+" "+cursor5.getString(cursor5.getColumnIndex("BillingCity"))
								+" "+cursor5.getString(cursor5.getColumnIndex("BillingState"))
								+" "+cursor5.getString(cursor5.getColumnIndex("BillingZipCode"))
								+" "+cursor5.getString(cursor5.getColumnIndex("BillingCountry"));
						phone1=cursor5.getString(cursor5.getColumnIndex("CPhoneNo"));
						email=cursor5.getString(cursor5.getColumnIndex("CEmail"));
					} else {
						System.out.println("no");
					}
					cursor5.close();

			} catch (Exception e) {
				proDialog.dismiss();

				e.printStackTrace();
			}

			// For edits the form is filled from the intent values. The stored period in amount is
			// replaced with the format preference, so "12.50" with format "," shows "12,50", which
			// the save path turns back into a period. date1 is converted for display in dd/MM/yyyy
			// mode.
			if(action.equals("Update")) {
				home.setText(getResources().getString(R.string.Expense));
				expamount.setText(amount.replace(".", format));
				expcategory.setText(category);
				if (dateformat.equals("dd/MM/yyyy")) {
					expdate.setText(FormatList.dateformat(dateformat,
							date1));
				} else {
					expdate.setText(date1);
				}
				expnotes.setText(notes);
				comp.setTextColor(Color.parseColor("#000000"));
				comp.setText(companyname + "\n" + billingadd + "\n" + phone1
						+ "\n" + email);
				iv.setVisibility(View.GONE);
			}

        }
    }
}
