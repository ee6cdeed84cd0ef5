/*
 * Lists the locally stored recurring records and opens one in a detail screen when a row is
 * tapped. onResume starts Task5, whose onPostExecute reads the records from DataBaseHandler and
 * fills the adapter. It shows every record, or only the matches for the typed word once the search
 * dialog has set searchintent. A tap in onItemClick re-runs the same query, copies the row at the
 * tapped position into activity fields, and starts Task6. Task6 gathers customer, totals, product
 * and expense data and passes them to Reccuring_detail as extras. The handlers and tasks share
 * data only through these fields, so onItemClick must finish filling them before Task6 reads them.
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
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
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

/**
 * The class is its own listener for both kinds of click: onClick serves the add and home buttons,
 * and onItemClick serves the list rows.
 */
public class Reccuring_list extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	String  logintype, userid,strDate,emailid ;
	ListView listView;
    HttpClient httpClient;
	/**
	 * Shared by Task5 and Task6. Each onPreExecute replaces it with a new spinner dialog, and each
	 * onPostExecute dismisses whichever dialog is stored at that moment.
	 */
	ProgressDialog proDialog ;
	String username,mobno;
	String sqSyncId,startdate,endeddate,frequency;
	 static final int DATE_DIALOG_ID = 0;	
		 Calendar c1 = Calendar.getInstance();
		    
		    
			int startYear = c1.get(Calendar.YEAR);
			int startMonth =c1.get(Calendar.MONTH);
			int startDay = c1.get(Calendar.DAY_OF_MONTH);
			
			Calendar myCalendar = Calendar.getInstance();
			Calendar myCalendar1 = Calendar.getInstance();
			Calendar myCalendar2 = Calendar.getInstance();
			Calendar myCalendar3 = Calendar.getInstance();
			
			TextView  strdate, enddate;
			Date date2,date3;
			Date date4,date5;
	 
	/**
	 * Opened in onCreate. Every list, tap and detail query below reads through this handler.
	 */
	DataBaseHandler dbh;
	 
	
	final int N = 30;
	ImageButton AddQuote;
	String order = "", check = "No", store, symbol, invformat, result;
	String strval = "yes",thoushand, place, dateformat,usercode;
	Spinner criteria;
	String[] search_array;
	ImageButton  searchquote;
	String searchword;
	EditText searchedit;
	String archive = "false",salespersonname;
	boolean updateResult = false;
	Button home;
	public String[] Imagestring = new String[5];

	List<String> Imagestrings = new ArrayList<String>();

	/**
	 * Parallel lists with one entry per detail line. Product rows fill indices 0 to prono-1 and
	 * expense rows follow them. Task6 rebuilds the lists for each tap and sends them to
	 * Reccuring_detail.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	
	/**
	 * Sent as a string extra. Entries at or after this index in the lists above came from the
	 * expense table.
	 */
	int prono;
	Boolean b =true;
	String quoteno,quoteNo,quoteid;
	String finalservice,stage ;
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	Context context = this;
	/**
	 * Holds either "search", set by the search dialog, or "", set in onRestart. Task5 and
	 * onItemClick both choose their query from it, which keeps list positions and tapped rows in
	 * step.
	 */
	String searchintent ="";
	ArrayList<String> QuoteArray = new ArrayList<String>();
	ArrayList<String> QuoteId = new ArrayList<String>();
	String custId = "",CMobile , cEmail = "";
	Context c1c= this;
	String  addreq;
	/**
	 * Replaced with a new empty list on every onResume, before Task5's onPostExecute fills it.
	 */
	List<Quote_model> rowItems;
	
	Reccurringlistviewadapter adapter;
	/**
	 * Sets up the screen and buttons only. The list itself is loaded by onResume, which runs after
	 * this and again each time the activity returns to the front.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reccuring_list);
		dbh = new DataBaseHandler(this);
		dbh = dbh.open();
		try {
			loadPreferences();
			
	        // Today's date in month/day/year form with US locale rules, kept in defDate.
	        String myFormat = "MM/dd/yyyy";
	        SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
	        
	        defDate = sdf.format(new Date()); 
		
			AddQuote = (ImageButton) findViewById(R.id.AddQuote);
			AddQuote.setOnClickListener(this);

			searchquote = (ImageButton) findViewById(R.id.searchqoutelist);

			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);

			searchquote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(c1c);
					dialog.setContentView(R.layout.quote_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn = (Button) dialog.findViewById(R.id.search_button);
					searchedit=(EditText)dialog.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The typed text is trimmed, then every upper and lower case Q is
							// removed, so "Q105" and "q105" both become "105".
							searchword = searchedit.getText().toString().trim();
							boolean res = searchword.contains("Q");
							boolean res1 = searchword.contains("q");
							
							// quote number prefixes are not part of the stored number
							if (res == true) {
								searchword = searchword.replace("Q", "");
							}
							if(res1 == true)
							{
								searchword = searchword.replace("q", "");
							}
							
							System.out.print("searchword :" + searchword);
							dialog.dismiss();
							// Calling onResume directly reruns Task5 and rebuilds the adapter, so
							// the list refills with only the search matches without leaving the
							// activity.
							searchintent = "search";
							onResume();
						}
					});
					dialog.show();
				}
			});
			
			listView = (ListView) findViewById(R.id.listQuote);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads login and formatting settings from the default shared preferences; any key not yet
	 * stored gives null. logintype and usercode choose the quote number prefix in Task5, and
	 * invformat, thoushand and place drive the formatting of totals.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences =
			     PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		invformat = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);
		logintype = sharedPreferences.getString("logintype", null);
		usercode = sharedPreferences.getString("usercode", null);
	
		app.setCurrency(symbol);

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
 * After time milliseconds, a Handler on the calling thread dismisses d and shuts down the
 * connection manager of httpClient.
 */
public void timerDelayRemoveDialog(long time, final ProgressDialog d) {
		
		new Handler().postDelayed(new Runnable() {
			public void run() {
				
				d.dismiss();
				httpClient.getConnectionManager().shutdown();
			}
		}, time);
	}
	/**
	 * Back leads to SlidemenuActivity. FLAG_ACTIVITY_CLEAR_TASK removes the activities of the
	 * existing task first, so back from there does not return to this list.
	 */
	@Override
	public void onBackPressed() {
	
			finish();

			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		
	}

	/**
	 * Clears the search flag here because onResume follows onRestart. Returning from the detail
	 * screen therefore reloads the full list.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		
		searchintent = "";
		
	}
	String customerid, term,
	discription, grandtotal, discountmain, ctaxper,
	shiptotal, createDate, salesOrderDate,currencyValue;
	/**
	 * Task5 is started before rowItems and the adapter are replaced, yet its onPostExecute still
	 * adds to the new list. This holds because onPostExecute runs on the main thread, which stays
	 * busy in this method until it returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			
			// Resets the image detail slots on the app singleton to eight empty entries on every
			// return to this screen.
			app.stringimageDetail = new String[8];

			Task5 myTask5 = new Task5();
			myTask5.execute(searchintent,store,userid);
			rowItems= null;
			rowItems = new ArrayList<Quote_model>();
			adapter = new Reccurringlistviewadapter(this,
					R.layout.product_list_row, rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The add button only shows the reccuringwebmessage text. The home button behaves exactly like
	 * onBackPressed.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.AddQuote) {
			Toast.makeText(this, getResources().getString(R.string.reccuringwebmessage), Toast.LENGTH_LONG).show();
		} else if (id == R.id.home) {
			finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		}
	}
	String cproductname, csub, cquotestage, cquoteterms, cexpirydate;
	String ctaxtotal, cname, cadd, cadd2,cproductamount;
	String cemail, cphone, companyname, cdiscription;
	String cproductcode;
	String textfrom,textto,textcc,textsub,textmain;
	String custname;
	String cusid;
	
	/**
	 * Maps the tapped position back to a record by re-running the query Task5 used. It steps
	 * through the cursor until the row index equals position, so both queries must return rows in
	 * the same order. The chosen row's values go into fields that Task6 and the detail intent read
	 * later.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {

			Cursor cursor1 = null;
			int j = position;
			
			if (searchintent.equals("search")) {
				cursor1 = dbh.searchEstimates(searchword, salesOrderStatus, "1");

			} else {
				cursor1 = dbh.getEstimateAllValue(salesOrderStatus, "1");

			}
				if (cursor1.getCount() != 0) {

					for (int i = 0; i < cursor1.getCount(); i++) {
						if (i == j) {
							quoteid = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
							String type = cursor1.getString(cursor1.getColumnIndex("SyncType"));
							// Prefix for the displayed number: SyncType "O" gives "QO" and any
							// other value gives "QW", so SyncType O with QuoteNo 12 gives "QO12".
							// quoteNo keeps the bare number.
							if (type.equals("O")) {
								quoteno = "QO" + cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
							} else {
								quoteno = "QW" + cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
							}
							quoteNo = cursor1.getString(cursor1.getColumnIndex("QuoteNo"));
							startdate=cursor1.getString(cursor1.getColumnIndex("StartDate"));
							 endeddate=cursor1.getString(cursor1.getColumnIndex("EndDate"));
							 frequency=cursor1.getString(cursor1.getColumnIndex("Frequency"));
							 
							System.out.println("startdate 123 :"+startdate);
							System.out.println("endeddate 123 :"+endeddate);
							System.out.println("frequency 123 :"+frequency);
							
							 subject = cursor1.getString(cursor1.getColumnIndex("Subject"));
							 term = cursor1.getString(cursor1.getColumnIndex("TermID"));
							
							discription = cursor1.getString(cursor1.getColumnIndex("Description"));
							csubtotal = cursor1.getString(cursor1.getColumnIndex("SubTotal"));
							
							grandtotal = cursor1.getString(cursor1.getColumnIndex("GrandTotal"));
							
							discountmain = cursor1.getString(cursor1.getColumnIndex("Discount"));
							ctaxper = cursor1.getString(cursor1.getColumnIndex("SalesTax"));
							
							shiptotal = cursor1.getString(cursor1.getColumnIndex("ShippingTotal"));
							
							createDate = cursor1.getString(cursor1.getColumnIndex("CreateDate"));
							salesOrderDate = cursor1.getString(cursor1.getColumnIndex("SalesOrderDate"));
							currencyValue = cursor1.getString(cursor1.getColumnIndex("Currency"));
							sqSyncId = cursor1.getString(cursor1.getColumnIndex("SQSyncId"));
							custId = cursor1.getString(cursor1.getColumnIndex("CustomerID"));
							// Reads the customer contact for the row. cemail and CMobile keep
							// their previous values when this lookup returns no row.
							Cursor c1 = dbh.getCustomerValue(custId);
							if (c1.getCount() != 0) {
								cemail = c1.getString(c1.getColumnIndex("CEmail"));
								CMobile =c1.getString(c1.getColumnIndex("CMobile"));
								}
							c1.close();
							
							
						}
						// Every row is advanced past, not only the match, so the loop always walks
						// the whole cursor.
						cursor1.moveToNext();
					}

				}

			
			cursor1.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// This runs only when the tapped row was read without an exception, using the quoteid and
		// custId it held.
		Task6 myTask6 = new Task6();
		myTask6.execute(store,quoteid);
	}
	
	/**
	 * doInBackground does no work and returns the result field. All reading happens in
	 * onPostExecute on the main thread, after the spinner dialog is dismissed.
	 */
	class Task5 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.EstimateList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			
			try {
				
				Cursor cursor = null;
				// The full list is queried first. If it is empty, reccuringwebmessage is shown and
				// no search runs. Otherwise a pending search replaces it with the matching rows,
				// and an empty match shows norecordfound.
				cursor =dbh.getEstimateAllValue(salesOrderStatus,"1");

				if (cursor.getCount() != 0) {

					if (searchintent.equals("search")) {
						cursor = dbh.searchEstimates(searchword,salesOrderStatus,"1");
					}

					if (cursor.getCount() != 0) {
						System.out.println("yes");
						for (int i = 0; i < cursor.getCount(); i++) {
							Quote_model rowItem = new Quote_model();
							
							// For a SuperAdmin, the quote number is prefixed with the creator's
							// UserCode from getUserQuoteNo, or with QO/QW by SyncType when no such
							// row exists. Every other login type gets its own usercode preference
							// as the prefix.
							if(logintype.equals("SuperAdmin"))
							{
								String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
								Cursor cr =dbh.getUserQuoteNo(store,userid,CreatedBy);
								if(cr.getCount() != 0)
								{
								String UserCode = cr.getString(cr.getColumnIndex("UserCode"));
								rowItem.setQuoteNo(UserCode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
								}else
								{
									String type = cursor.getString(cursor.getColumnIndex("SyncType"));
									if (type.equals("O")) {
										rowItem.setQuoteNo("QO"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									} else {
										rowItem.setQuoteNo("QW"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
								}
							}else
							{
								rowItem.setQuoteNo(usercode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
							}
							
							rowItem.setQuoteName(cursor.getString(cursor.getColumnIndex("Subject")));
							rowItem.setQuoteTitle(cursor.getString(cursor.getColumnIndex("CusName")));
							String strprice = cursor.getString(cursor.getColumnIndex("GrandTotal"));
							
							System.out.println("grandtotal 123 :"+strprice);
							// GrandTotal is formatted for display using the stored format,
							// thousands and place settings.
							String total = FormatList.numberformat(strprice,invformat,thoushand,place);
							
							rowItem.setQuoteTotal(total);
							// The row model's stage slot carries the record's CreateDate, and its
							// due date slot carries DueDate.
							rowItem.setQuoteStage(cursor.getString(cursor.getColumnIndex("CreateDate")));
							rowItem.setQuoteDueDate(cursor.getString(cursor.getColumnIndex("DueDate")));
							rowItem.setQuoteFormat(invformat);
							rowItem.setQuoteDateFormat(dateformat);
							rowItems.add(rowItem);
							cursor.moveToNext();
						}
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();

					}

				} else {
					System.out.println("no");
					Toast.makeText(Reccuring_list.this, getResources().getString(R.string.reccuringwebmessage), Toast.LENGTH_LONG).show();

				}

				// Setting the adapter again makes the list redraw with the rows just added to
				// rowItems.
				listView.setAdapter(adapter);

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}
	
	
	
	
	String cmail;
	String colName;
	
	/**
	 * Like Task5, it only shows a dialog and returns result in the background. onPostExecute
	 * gathers the detail data for quoteid and starts Reccuring_detail.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.EstimateDetail);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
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

				Cursor cursor11 = null;
				// The record header comes from getRecurringListValue for the tapped quoteid and
				// the stored store id. With no row, norecordfound is shown but the detail screen
				// still opens.
				cursor11 =dbh.getRecurringListValue(quoteid,store);

				if (cursor11.getCount() != 0) {
					
					
					Cursor p = dbh.getCustomerValue(custId);
					// Customer fields are cleared first, so a missing customer row leaves them
					// null instead of holding the previous tap's values. cname is set to the
					// company name. The address is split into street plus city, and state, zip and
					// country, each joined with spaces.
					cmail = null; companyname = null; cname = null; cadd = null; cadd2 = null; cphone = null;


					if (p.getCount() != 0) {
						cmail = p.getString(p.getColumnIndex("CEmail"));
						
						companyname = p.getString(p.getColumnIndex("CompanyName"));
						cname = companyname;
						cadd = p.getString(p.getColumnIndex("BillingAddress")) + " "+ p.getString(p.getColumnIndex("BillingCity"));
						cadd2 = p.getString(p.getColumnIndex("BillingState")) + " "+ p.getString(p.getColumnIndex("BillingZipCode")) + " "+ p.getString(p.getColumnIndex("BillingCountry"));
						cphone = p.getString(p.getColumnIndex("CPhoneNo"));

					}
					
					p.close();
					csub = cursor11.getString(cursor11.getColumnIndex("Subject"));
					cquotestage = cursor11.getString(cursor11
							.getColumnIndex("Stage"));
					cquoteterms = cursor11.getString(cursor11
							.getColumnIndex("TermID"));
					
					cdate = cursor11.getString(cursor11.getColumnIndex("CreateDate"));
					cdiscription = cursor11.getString(cursor11.getColumnIndex("Description"));
					
					csubtotal = cursor11
							.getString(cursor11.getColumnIndex("SubTotal"));
					
					cshiptotal = cursor11.getString(cursor11.getColumnIndex("ShippingTotal"));
					 cdiscount = cursor11
							.getString(cursor11.getColumnIndex("Discount"));
					 ctaxper = cursor11
							.getString(cursor11.getColumnIndex("SalesTax"));
				
					 cgranttotal = cursor11.getString(cursor11.getColumnIndex("GrandTotal"));
					
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();

				}
				cursor11.close();
				// Fresh lists are created for each tap, so entries from an earlier selection never
				// carry over. Each is built as an ArrayList, which keeps the casts in the intent
				// valid.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Producttax = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal = new ArrayList<String>();
				QuoteProductid = new ArrayList<String>();

				
				Cursor cursor3 = null;
				prono = 0;
				
				cursor3 =dbh.getQuoteProductsValue(quoteid);

				if (cursor3.getCount() != 0) {
					
					
					for (int l = 0; l < cursor3.getCount(); l++) {
							
						Productprice.add(cursor3.getString(cursor3.getColumnIndex("ProductPrice")));
						
						
						// QuoteProductID goes into PnEId, while QuoteProductid receives
						// ProductCode, the same value that Productcode gets.
						PnEId.add(cursor3.getString(cursor3.getColumnIndex("QuoteProductID")));
						Productcode.add(cursor3.getString(cursor3.getColumnIndex("ProductCode")));
						QuoteProductid.add(cursor3.getString(cursor3.getColumnIndex("ProductCode")));
						Productid.add(cursor3.getString(cursor3.getColumnIndex("ProductID")));
						
						Productname.add(cursor3.getString(cursor3.getColumnIndex("ProductName")));
						Productqty.add(cursor3.getString(cursor3.getColumnIndex("Qty")));
						Producttax.add(cursor3.getString(cursor3.getColumnIndex("Tax")));
						Productgrandtotal.add(cursor3.getString(cursor3.getColumnIndex("TotatAmnt")));
						cursor3.moveToNext();
					}
					// prono counts only product rows; the expense rows appended below come after
					// it.
					prono = cursor3.getCount();
				}
				cursor3.close();
				Cursor cursor4 = dbh.getExpenseMasterValue(quoteid);

				if (cursor4.getCount() != 0) {
					for (int k = 0; k < cursor4.getCount(); k++) {
						String type = cursor4.getString(cursor4.getColumnIndex("Type"));
						// Expense rows have no product. A Type of "S" marks them "Service" in the
						// three id lists, and any other Type marks them "Time".
						if (type.equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							} else {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");

						}
						PnEId.add(cursor4.getString(cursor4.getColumnIndex("ExpenseID")));
					
						Productprice.add(cursor4.getString(cursor4.getColumnIndex("Amount")));
						Productname.add(cursor4.getString(cursor4.getColumnIndex("Category")));
						Productqty.add(cursor4.getString(cursor4.getColumnIndex("Qty")));
						Producttax.add(cursor4.getString(cursor4.getColumnIndex("Tax")));

						try {
							float gTotal, taxPerc;

							// Line total is Amount times Qty, plus Amount times Tax percent. For
							// Amount 50, Qty 2 and Tax 10, taxPerc is 5 and gTotal is 105, stored
							// as "105.00". An empty Tax counts as zero, and any number that fails
							// to parse stores "0.00".
							if (cursor4.getString(cursor4.getColumnIndex("Tax")).equals(""))
								taxPerc = 0;
							else
								taxPerc = (Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount"))) * Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Tax")))) / 100;

							gTotal = (Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount"))) * Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Qty")))) + taxPerc;
							
							// String.format uses the default locale, so the decimal separator
							// follows the device settings and may be a comma.
							Productgrandtotal.add(String.format("%.2f", gTotal));
						} catch (Exception e) {
							Productgrandtotal.add(String.format("%.2f", 0f));
							e.printStackTrace();
						}
						cursor4.moveToNext();
					}

				}
				cursor4.close();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// This runs outside the try, so the detail screen opens even after a failed read. It
			// carries whatever fields were set, including the start date, end date and frequency
			// taken in onItemClick.
			Intent intent = new Intent(Reccuring_list.this.getBaseContext(), Reccuring_detail.class);
			intent.putExtra("company", companyname);
			System.out.println("cname :"+cname);
							intent.putExtra("cname", cname);
							intent.putExtra("cmail", cmail);
							intent.putExtra("cadd", cadd);
							intent.putExtra("cadd2", cadd2);
							intent.putExtra("cphone", cphone);
							intent.putExtra("csub", csub);
							intent.putExtra("cquotestage", cquotestage);
							intent.putExtra("cquoteterms", cquoteterms);
							intent.putExtra("cexpirydate", cexpirydate);
							intent.putExtra("cproductcode", cproductcode);
							intent.putExtra("cproductname", cproductname);	
		
			intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			intent.putStringArrayListExtra("Producttax",	(ArrayList<String>) Producttax);
			intent.putStringArrayListExtra("PnEId",	(ArrayList<String>) PnEId);
			intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			
			intent.putExtra("csubtotal", csubtotal);
			intent.putExtra("cshiptotal", cshiptotal);
			intent.putExtra("ctaxper", ctaxper);
			intent.putExtra("ctaxtotal", ctaxtotal);
			intent.putExtra("cgranttotal", cgranttotal);
			intent.putExtra("cdiscount", cdiscount);
			
			intent.putExtra("startdate", startdate);
			intent.putExtra("endeddate", endeddate);
			intent.putExtra("frequency", frequency);
			
			intent.putExtra("quoteno", quoteno);
			intent.putExtra("quote", quoteid);
			intent.putExtra("currencyValue", currencyValue);
			intent.putExtra("cdate", cdate);
			intent.putExtra("cusid", custId);
			intent.putExtra("cdiscription", cdiscription);
			
			// prono is sent as a string, not as an int extra.
			intent.putExtra("prono", String.valueOf(prono));
			
			startActivity(intent);
			System.out.println("158");
		}
	}
	
	String subject;
	String defDate;
	String cdate;
	/**
	 * Status filter passed as the first argument to every estimate query, both in Task5 and in
	 * onItemClick.
	 */
	String  salesOrderStatus = "I";
	String createdDate,modifiedDate;
	
	String cgranttotal, csubtotal;
	String  cshiptotal, cdiscount;
	String  ccategory,itemValue;
	String ctotal,ctotalepnse;
}
