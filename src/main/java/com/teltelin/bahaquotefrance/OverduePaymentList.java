/*
 * Shows overdue invoices read from the local database in a list. onCreate opens the
 * DataBaseHandler and reads formatting preferences. Each onResume builds a fresh empty row list
 * and adapter and starts Taskinvoicelist, whose onPostExecute runs the overdue query on the main
 * thread, turns each cursor row into an Invoice_model and appends it to that list. doInBackground
 * does no work, so the task's visible effect is the progress dialog shown around that main-thread
 * load. The Home button finishes this screen and starts SlidemenuActivity as the only activity of
 * a new task.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;

public class OverduePaymentList extends Activity implements View.OnClickListener {

	ListView listView;
	DataBaseHandler dataBaseHandler;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute; it is kept in a field so both
	 * callbacks reach the same dialog.
	 */
	ProgressDialog proDialog;
	HttpClient httpClient;

	Button home,convert, paid, payment, partial, unpaid;
	ImageButton addinvoice, search,rec;
	EditText searchedit;
	/**
	 * Replaced by a new empty list on every onResume; onPostExecute appends to whichever list is
	 * current when it runs, which is the list the adapter wraps.
	 */
	List<Invoice_model> rowItems;
	OverdueListViewAdapter adapter;
	private GestureDetector gestureDetector;

	String prodimage;

	String colName;
	String result;

	String spin, store, userid,salesOrderDate,searchintent="",custId="",emailId="",gateway,storeNm="",phoneNo="",Url="",billAdd="",
	billCity="",billState="",billZip="",billCountry="",street="",city="",state="",country="",zipCode="",companyName="",
	cEmail1="",cPhoneNo="",active="",currency,payrecived="0.00",
	expense="",expid="",expId="",paybalance="0.00",symbol,dateformat,place,format,thoushand,grandtotal,emailid;
	String shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",taxName="",taxAmntPer="",curNm="",saleTaxAmnt="";
	String salesOrderStatus = "I";
	String paybalanceOnResume="0.00",payrecivedOnResume="0.00",archive="false";
	String CCustSyncId,addreq,cadd,cadd2,camount,ccategory,cdate,cdiscount,cdiscription,cexpirydate,cgranttotal,
	cmail,cname,cnotes,companyname,cpayrcv,cphone,cproductamount,cproductcode,cproductname,cqty,cquotestage,
	cquoteterms,createDate,createdDate,cshiptotal,csub,csubtotal,ctaxper,ctaxtotal,cterms,ctotal,ctotalepnse,
	currencyValue,cusid,custname,customerid,czipcode,defDate,description,discountmain,discription,dueDate,
	endDate,finalimg,finalservice,modifiedDate,orderNo,paramvar,pdescription,quoteid,quoteno,salespersonname,
	searchword,shiptotal,sqSyncId,stage,stsubtotal,subject,term,total;
	String status;
	String order = "UP";
	int prono;
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	App_Url appurl = App_Url.getInstance();
	MyApp app = MyApp.getInstance();// Instance for Application Class

	// Progress Dialog Object
	MyProgressDialog pd;
	float amountTotal,toatlAmount=0,toatlAmountOnResume=0;
	final int N = 30;
	Context context=this;
	boolean updateResult;
	public String[] imagestr = new String[5];

	String strDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_overdueinvoice);

		home= (Button)findViewById(R.id.home);
		home.setOnClickListener(this); 
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		// Must run before onResume, which passes store and userid to the task; the rows are also
		// formatted with the values read here.
		loadPreferences();

		listView = (ListView) findViewById(R.id.listinvoice);
	}
	@Override
	public void onResume() {
		super.onResume();
		try {
			// Gives the shared MyApp instance a fresh eight-slot stringimageDetail array on each
			// resume, dropping whatever was stored there before.
			app.stringimageDetail = new String[8];
			Taskinvoicelist myTask = new Taskinvoicelist();
			Log.e("store", store+"userid"+userid);
			// execute() runs onPreExecute at once, but onPostExecute is posted to the main thread
			// and runs only after this method returns, so the rowItems and adapter created below
			// are the ones it fills.
			myTask.execute(store,userid);
			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();
			adapter = new OverdueListViewAdapter(this, R.layout.invoice_list_row, rowItems);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 *  When Home button clicked
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home:
			// Finishing first and starting the menu with NEW_TASK | CLEAR_TASK removes every
			// activity of the current task, so Back from the menu does not return here.
			finish();			
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
	};
	/**
	 * Each getString returns null when its key is absent. format, thoushand and place feed
	 * FormatList.numberformat, and dateformat is copied onto each row.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);

	}
	//--------------- Load overdue invoice list from local database---------//

	class Taskinvoicelist extends AsyncTask<String, Integer, String> {
		// Override this method to do a series of tasks
		// when the task starts
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));// Setting a
			// loading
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
			// Returns the result field as it stands; all loading happens in onPostExecute on the
			// main thread.
			return result;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
		// Fills the list with overdue invoices once the task finishes
		@Override
		protected void onPostExecute(final String result) {
			System.out.println("onpost");
			proDialog.dismiss(); // dismiss dialog
			Cursor c = null;
			try {
				c = dataBaseHandler.getIncoiceAllOverduePayment();
				if (c.getCount() != 0) {
					// The loop runs getCount() times and relies on the moveToNext at the end of
					// each pass to reach the next row.
					for (int i = 0; i < c.getCount(); i++) {
						Invoice_model rowitem = new Invoice_model();
						String syncType = c.getString(c.getColumnIndex("SyncType"));
						System.out.println("syncType :"+syncType);
						String createDate,dueDate;
						// SyncType "O" gives an order number prefixed "QO" and any other value
						// gives "QW"; QuoteNo 12 becomes QO12 or QW12. Both branches read the same
						// date columns.
						if(syncType.equals("O"))
						{
							rowitem.setOrderno("QO" + c.getString(c.getColumnIndex("QuoteNo")));
							createDate = c.getString(c.getColumnIndex("SalesOrderDate"));
							dueDate=c.getString(c.getColumnIndex("DueDate"));

						}
						else
						{
							rowitem.setOrderno("QW" +c.getString(c.getColumnIndex("QuoteNo")));
							createDate = c.getString(c.getColumnIndex("SalesOrderDate"));
							dueDate=c.getString(c.getColumnIndex("DueDate"));
						}
						rowitem.setOrdername(c.getString(c.getColumnIndex("Subject")));
						rowitem.setOrdercurrency(c.getString(c.getColumnIndex("Currency")));
						String grandtotal = c.getString(c.getColumnIndex("GrandTotal"));
						String totalformat = FormatList.numberformat(grandtotal,
								format, thoushand, place);
						rowitem.setOrdertotal(totalformat);
						rowitem.setOrderdate(createDate);

						// A blank due date becomes the create date plus 30 days, parsed and
						// printed as MM/dd/yyyy in Locale.US; Calendar.add carries over month and
						// year ends. A create date in any other pattern throws ParseException,
						// which the catch below handles.
						if(!dueDate.trim().equalsIgnoreCase(""))
						{
							rowitem.setOrderduedate(dueDate);
						}
						else
						{
							String myFormat = "MM/dd/yyyy";
							SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(sdf.parse(createDate));
							calendar.add(Calendar.DATE,30);  // number of days to add
							rowitem.setOrderduedate(sdf.format(calendar.getTime()));

						}

						rowitem.setOrdercompany(c.getString(c.getColumnIndex("CusName")));
						// The OrderNo column is stored in the row's status field.
						rowitem.setOrderstatus(c.getString(c.getColumnIndex("OrderNo")));
						rowitem.setOrderformat(format);
						rowitem.setOrderdateformat(dateformat);
						rowItems.add(rowitem);
						c.moveToNext();
					}
				} else {
					System.out.println("no");
					// An empty cursor adds no rows and shows the norecordfound message instead.
					Toast.makeText(getApplicationContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}
				// Setting the adapter again makes the ListView re-read the rows added above.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				// Any exception, including a date that fails to parse, ends the loop; rows already
				// added stay in rowItems and the error goes to SendMail.showErrorLogCat.
				proDialog.dismiss(); // dismiss dialog
				SendMail.showErrorLogCat(e);
			} finally {
				// The cursor is closed here whether the loop finished or threw.
				if (c != null) {
					c.close();
				}
			}
		}
	}

}
