/*
 * Shows the local database's workflow records for one stage (taken from the "stage" extra) as a
 * list. Selecting a row opens a menu to edit the record or move it to the next stage. onResume
 * starts Taskinvoicelist, and its onPostExecute fills rowItems from either the full query or,
 * after the search dialog sets searchintent, the search query. onItemClick repeats the same query
 * to find the tapped row and copies its quote, customer, payment, image and service data into
 * fields. Task6 then reads those fields, so it depends on onItemClick having run first. Task6
 * loads the quote's products and expenses into parallel lists and passes everything to
 * Invoice_Detail in one Intent.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are shared between callbacks rather than passed as arguments. onItemClick sets
 * quoteid, custId, invoiceid, the totals and the dates, and Task6.onPostExecute reads them to
 * build the detail Intent, so they hold whichever row was tapped last.
 */
public class PendingActivity extends Activity implements OnClickListener,OnItemClickListener,OnTouchListener{
	ImageButton search,rec,addinvoice;
	EditText searchedit;
	int prono;
	/**
	 * Filled by loadPreferences. The logintype value "SuperAdmin" selects a different way of
	 * building the displayed quote number, both in the list and on row selection.
	 */
	String place,dateformat,logintype;
	/**
	 * toatlAmount is a float copy of the exact BigDecimal payment sum that onItemClick computes.
	 */
	float toatlAmount = 0,toatlAmountOnResume = 0;
	/**
	 * The list behind the adapter. onResume replaces it with an empty list, and
	 * Taskinvoicelist.onPostExecute appends one model per database row.
	 */
	List<Invoice_model> rowItems;
	/**
	 * Shared by both AsyncTasks. Each onPreExecute replaces it with a new dialog, and the matching
	 * onPostExecute dismisses it.
	 */
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;
	MyProgressDialog pd;
	ListView listView;
	String username,emailid,currency,store,order = "UP",salespersonname,status,active = "",customerid,emailto,textfrom,textcc,textmain,textsub,str1,format,thoushand,user,subject,symbol,companyname,cname,cadd,cadd2,cphone,cmail;
	String orderNo,total, balance, discription,discountmain,grandtotal,phoneNo = "",createDate,invoiceid;
	String prodimage;
	 String strDate,endDate;
	 String paramvar;
	 String searchword,salesOrderDate,dueDate,gateway,userid,usercode,currencyValue;
	 String strval="yes",stage,term,quoteid,description,taxName = "",taxAmntPer = "",companyName = "",createdDate,modifiedDate,pdescription,quoteno,cEmail1 = "",cPhoneNo = "";
	 String ccategory,camount,cqty,ctotalepnse,cproductamount,cdiscription,cdate,cexpirydate,cproductcode,cproductname,csubtotal,ctotal,cterms,cdiscount,ctaxper,ctaxtotal,cshiptotal,cgranttotal,cpayrcv,czipcode,cnotes,cquotestage,cquoteterms,csub,sqSyncId;
	 /**
	  * salesOrderStatus "I" is the status filter passed to both workflow queries. custId is set
	  * from the tapped row and later used by Task6 for the customer lookup.
	  */
	 String CCustSyncId,CMobile,cEmail,storeNm = "",shipAdd = "",shipCity = "",shipState = "",shipZip = "",shipCountry = "",salesOrderStatus = "I",cusid,custId = "",colName,custname;
	 String defDate,billAdd = "",billCity = "",billState = "",billZip = "",billCountry = "";
	 /**
	  * Holds "search" after the search dialog runs, which switches both list building and row
	  * lookup to searchWorkflow. Any other value uses getWorkflowAllValue. onRestart clears it.
	  */
	 String searchintent = "";
	 Boolean b = true;
		Button home,convert,paid,partial,payment,unpaid;
		public  String[] Imagestring = new String[5];
		/**
		 * Filled by productData with one "Key:value$...|" string per product line of the selected
		 * quote, at the same index as the cursor row.
		 */
		public  String[] Products1 = new String[200];
		/**
		 * These lists are parallel: index i in each describes the same line. Task6 replaces them
		 * all and fills product rows first, then expense rows.
		 */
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
		HttpClient httpClient;
		App_Url appurl = App_Url.getInstance();
		String Url = "";
		InvoicelistviewAdapter adapter;
		TextView strdate,enddate;
		static final int  DATE_DIALOG_ID = 0;
	    Calendar c1 = Calendar.getInstance();
	    int startYear = c1.get(Calendar.YEAR);
	    int startDay = c1.get(Calendar.DAY_OF_MONTH);
	    /**
	     * myCalendar holds the start date picked through the date listener, and myCalendar1 holds
	     * the end date picked through date1.
	     */
	    Calendar myCalendar = Calendar.getInstance();
	    Calendar myCalendar1 = Calendar.getInstance();
	    Calendar myCalendar2 = Calendar.getInstance();
	    Calendar myCalendar3 = Calendar.getInstance();
	    Context context = this;
	    /**
	     * onResume resets the image array held here, and onItemClick replaces it with the selected
	     * quote's images.
	     */
	    MyApp app = MyApp.getInstance();
	    float amountTotal = 0;
	    String check="No",createBy,emailId= "";
	    String addreq,mobno,spin,stsubtotal,textto,curNm = "",saleTaxAmnt = "";
	    /**
	     * The payment strings default to "0.00". archive is passed as the string "false" to the
	     * list queries.
	     */
	    String street="",city="",state="",country="",zipCode="",paybalance = "0.00",payrecived = "0.00",paybalanceOnResume = "0.00",payrecivedOnResume = "0.00",expense = "",expid = "",archive = "false",expId = "";
	    /**
	     * Starts as the "stage" extra. onItemClick overwrites it with the tapped row's Stage
	     * column, so later list queries and Task6 use that value.
	     */
	    String workstage = "";
	    boolean updateResult = false;
	    final int N = 30;
	    	     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locking orientation keeps the activity from being recreated by rotation while a dialog
		// or task is running.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must be called before setContentView, which is why it comes first
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_pending);
		try
		{
			// The handler is opened once here and used by every query in this class. open()
			// returns the handler that is actually used, which is why it is reassigned.
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			loadPreferences();
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
			// Today's date in MM/dd/yyyy. It is the date passed to the stage conversions and the
			// lower bound checked by the start-date listener.
			defDate= sdf.format(new Date());
			workstage = getIntent().getStringExtra("stage");
			home=(Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			search=(ImageButton) findViewById(R.id.searchinvoicelist);
			search.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View view) {
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.invoice_search);									
				dialog.setTitle(R.string.Search);
				Button searchbtn;
				searchbtn = (Button)dialog.findViewById(R.id.search_button);
				searchedit = (EditText)dialog.findViewById(R.id.searchtext);
				searchbtn.setOnClickListener(new  OnClickListener() {
					
				@Override
				public void onClick(View v) {
					// Every upper and lower case "Q" is removed from the term, not just a leading
					// one. For example "q15" becomes "15" and "QO15" becomes "O15", before the
					// term is passed to searchWorkflow.
					searchword  = searchedit.getText().toString().trim();
					boolean res = searchword.contains("Q");
					boolean res1 = searchword.contains("q");
					if(res){
						searchword = searchword.replace("Q", "");
					}
					if(res1){
						searchword = searchword.replace("q", "");
					}
					System.out.print("searchword :"+searchword);
					dialog.dismiss();
					// The flag must be set before onResume runs, because the task and onItemClick
					// both choose their query from it.
					searchintent = "search";
					// onResume is called directly to rebuild rowItems and the adapter from the
					// search query, without leaving the screen.
					onResume();	 
				}
				});
					dialog.show();
				}
			});
			System.out.println("invoice list 3");
				// onResume uses listView, so this lookup must succeed during onCreate.
				listView = (ListView)findViewById(R.id.listinvoice);
			}		
		catch(Exception e){
			e.printStackTrace();
			}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Clearing the flag means that coming back to this screen shows the full list again
		// instead of the last search.
		searchintent ="";
	
	}
	
	/**
	 * Each value is null when its key is absent from the default shared preferences.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emailid =  sharedPreferences.getString("useremail", null);	
	    store = sharedPreferences.getString("storeid", null);
	    userid = sharedPreferences.getString("userid", null);
	    currency = sharedPreferences.getString("currency", null);
	       format = sharedPreferences.getString("format", null);
	       thoushand = sharedPreferences.getString("thoushand", null);
	       place = sharedPreferences.getString("place",null);
	       dateformat = sharedPreferences.getString("dateformat",null);
	       logintype = sharedPreferences.getString("logintype",null);
	       usercode = sharedPreferences.getString("usercode",null);
		   }
	
	
	public String[] imagestr = new String[5];
	/**
	 * Builds {"Images":[{"ImageName","ImageStream","ImageID"},...]} from imagestr and stores the
	 * text in finalimg. With no images the result is {"Images":[]}.
	 */
	public void InvoiceImages()
	{
		JSONArray jsonArray = new JSONArray();
		// The bound comes from the array held by app, not from imagestr. After onItemClick stores
		// imagestr there (5 slots), indexes 0 to 4 are read.
		for(int i=0;i<app.getStringimageDetail().length;i++)
		{		
			// Empty slots are skipped, so only stored images become array entries.
			if(imagestr[i] != null)
			{
				JSONObject Image = new JSONObject();
		try{
			Image.put("ImageName", "abc");
		    Image.put("ImageStream",imagestr[i]);
			Image.put("ImageID", "0");
			jsonArray.put(Image);
			System.out.println(jsonArray);
			System.out.println(Image);
			}
			catch(JSONException e){
			e.printStackTrace();
			}
		}
		}
		JSONObject Images = new JSONObject();
		try {
			System.out.println(jsonArray);
			Images.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonStr = Images.toString();
		// The JSON text is kept in a field, not returned, so callers read finalimg after this
		// runs.
		finalimg = jsonStr;		
	}
	
	String finalimg;
	
	public boolean isOnline() 
	{
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Returns true only when an active network exists and reports itself both available and
	    // connected.
	    return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected());
	}
	
	@Override
	public void onBackPressed()
	{
		// The activity is finished and the menu is started in a new task with the old one cleared.
		// This makes the menu the only screen left rather than returning through earlier
		// activities.
		finish();
		 Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
		 loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
		                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
	}
	
	String result;
	
	@Override
	public void onResume() {
		super.onResume();
		try{
		// Each resume starts with an empty eight-slot image array, so no images from a previously
		// tapped row are left in app.
		app.stringimageDetail = new String[8];
		// doInBackground does no work, and the store and userid arguments are not read. The list
		// is built in onPostExecute on the main thread. That callback cannot run until this
		// onResume returns, so it fills the new rowItems and adapter created below.
		Taskinvoicelist myTask = new Taskinvoicelist();
		myTask.execute(store,userid);
		rowItems = null;
		rowItems = new ArrayList<Invoice_model>();
		adapter = new InvoicelistviewAdapter(this,R.layout.invoice_list_row, rowItems);
		// Setting the listener here, and not in onCreate, makes it point at the adapter rebuilt on
		// each resume.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		} 
		
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		
		// Only the home button is registered with this listener. It clears the task and returns to
		// the menu, the same way the back button does.
		switch(v.getId())
		{
		case R.id.home:
				finish();
				Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(loginIntent);
		break;
			
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row lookup relies on the same query, run again, returning rows in the same order as when
		// the list was built. Position j in the list is then cursor row j.
		int j = position;
		try{
			Cursor cursor;
			// Uses the same switch as Taskinvoicelist, so a tapped row from search results is
			// looked up in the search query.
			if(searchintent.equals("search")){
				System.out.println("search list");
			cursor =dataBaseHandler.searchWorkflow(searchword,salesOrderStatus,workstage,"0");
			}
			else
			{
				 System.out.println("general list");
				cursor = dataBaseHandler.getWorkflowAllValue(salesOrderStatus,workstage,archive);
			}
			if(cursor.getCount()!=0){
				// Every row is visited, but only row j is read. The cursor is advanced at the end
				// of each step.
				for (int i = 0; i < cursor.getCount(); i++){	
					if(i == j){
						quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						Cursor cursor2=dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursor2.getCount()!=0){
							// Only the first expense row's ExpenseID is kept. expId keeps its
							// earlier value when the quote has no expenses.
							expId = cursor2.getString(cursor2.getColumnIndex("ExpenseID"));
						}
						quoteno= cursor.getString(cursor.getColumnIndex("QuoteNo"));
						// Builds the same label the list shows. For SuperAdmin it uses the
						// creator's UserCode plus QuoteNo. If the creator has no user row, it uses
						// "QO" plus QuoteNo when SyncType is "O", else "QW" plus QuoteNo; QuoteNo
						// "15" with SyncType "O" gives "QO15". Other login types prefix their own
						// usercode.
						if(logintype.equals("SuperAdmin"))
						{
							String CreatedBy=cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursor5 =  dataBaseHandler.getUserQuoteNo(store,userid, CreatedBy);
							if(cursor5.getCount() != 0)
							{
								String UserCode  = cursor5.getString(cursor5.getColumnIndex("UserCode"));
								invoiceid= UserCode+""+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
								else
								{
								String syncType = cursor.getString(cursor.getColumnIndex("SyncType"));
								if(syncType.equals("O"))
								{
									invoiceid = "QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
									}
									else
									{
									invoiceid = "QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
									}
								}
						}
						else
						{
							invoiceid= usercode+""+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}	
						subject= cursor.getString(cursor.getColumnIndex("Subject"));
						// Overwrites the stage filter with the tapped row's stage, which Task6 and
						// later list reloads then use.
						workstage = cursor.getString(cursor.getColumnIndex("Stage"));
						term = cursor.getString(cursor.getColumnIndex("TermID"));
						discription= cursor.getString(cursor.getColumnIndex("Description"));
						csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
						grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
						createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						createDate=cursor.getString(cursor.getColumnIndex("CreateDate"));
						salesOrderDate=cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						dueDate=cursor.getString(cursor.getColumnIndex("DueDate"));
						gateway=cursor.getString(cursor.getColumnIndex("Gateway"));
						orderNo=cursor.getString(cursor.getColumnIndex("OrderNo"));
						ponumber = cursor.getString(cursor.getColumnIndex("PONumber"));
						currencyValue=cursor.getString(cursor.getColumnIndex("Currency"));
						System.out.println("grandtotal :"+grandtotal);
						sqSyncId  = cursor.getString(cursor.getColumnIndex("SQSyncId"));
						custId = cursor.getString(cursor.getColumnIndex("CustomerID"));
						// The customer fields are filled only when the customer row exists.
						// Otherwise they keep their earlier values.
						Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
						if(cursor1.getCount()!=0){
							cEmail = cursor1.getString(cursor1.getColumnIndex("CEmail"));
							CMobile = cursor1.getString(cursor1.getColumnIndex("CMobile"));
							CCustSyncId = cursor1.getString(cursor1.getColumnIndex("CustSyncId"));
							czipcode = cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
							}
						// Cleared before the lookup so a quote without images leaves no image
						// array from an earlier row in app.
						app.setStringimageDetail(null);
						Cursor cursor4 =  dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if(cursor4.getCount()!=0){	
							// A new array per selection, filled in cursor order. InvoiceImages
							// then turns it into finalimg.
							imagestr = new String[5];
							for (int k = 0; k < cursor4.getCount(); k++){
							  imagestr[k] = cursor4.getString(cursor4.getColumnIndex("Images"));
							   Log.e("pairs for invoice list", "invoice list"+ imagestr[k]);	 
							   cursor4.moveToNext();
							}
							  app.setStringimageDetail(imagestr);
							  InvoiceImages();	  
						}
						Cursor cursor3=dataBaseHandler.getSOPaymentsValue1(quoteid);
						if(cursor3.getCount()!=0){
							toatlAmount = 0;
							// Payments are summed as BigDecimal to avoid float rounding. The float
							// copy is only for the log output.
							BigDecimal receivedSum = BigDecimal.ZERO;
							for (int k = 0; k < cursor3.getCount(); k++){
								String saleaOrderId  = cursor3.getString(cursor3.getColumnIndex("OrderPaymentID"));
					            System.out.println("saleaOrderId :"+saleaOrderId);
					            String saleamount =  cursor3.getString(cursor3.getColumnIndex("PaymentAmount"));
					            System.out.println("saleamount :"+saleamount);
					            System.out.println("toatlAmount :"+toatlAmount);
					            receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
					            toatlAmount = receivedSum.floatValue();
					            System.out.println("toatlAmount :"+toatlAmount);
					            cursor3.moveToNext();
							}
				            System.out.println("toatlAmount 1 :"+toatlAmount);
				            // The balance is the grand total minus all payments. A total of 100
				            // with payments of 30 and 20.5 gives "49.5" balance and "50.5"
				            // received. Trailing zeros are dropped.
				            this.paybalance = FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();
				            this.payrecived = receivedSum.toPlainString();
							}
						else
						{
				            // With no payment rows the balance is the stored grand total string
				            // unchanged and nothing is received.
				            this.paybalance = grandtotal;
				            this.payrecived = "0.00";
						}
					}
					cursor.moveToNext();
				}	
					// These run after the loop, using quoteid from the selected row. They run only
					// when the query returned rows.
					productData();
					serviceAndTimeData();
				}
			
	}
	catch(Exception e){
		e.printStackTrace();
	}
	
		// The menu offers edit, move to processing, move to complete and close. Each button
		// dismisses it first.
		final Dialog dialogoption = new Dialog(this);
	  		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  		dialogoption.setContentView(R.layout.pendingdetail_option);
	  		Button edit,process,complete,cancel;
	  		edit=(Button)dialogoption.findViewById(R.id.editonly);
	  		process=(Button)dialogoption.findViewById(R.id.process);
	  		complete=(Button)dialogoption.findViewById(R.id.complete);
	  		cancel=(Button)dialogoption.findViewById(R.id.cancelinvoice);
	  		edit.setOnClickListener(new OnClickListener() {			
	  		@Override
	  		public void onClick(View v) {
	  			dialogoption.dismiss();
	  			Task6 myTask6 =  new Task6();
	  			// The empty third argument becomes paramvar and is sent as the "clonevar" extra.
	  			// The first two arguments are not read by Task6.
	  			myTask6.execute(store,quoteid,"");
	  			}
	  		});
	  		process.setOnClickListener(new OnClickListener() {			
	  			@Override
	  			public void onClick(View v) {
	  				dialogoption.dismiss();
	  				ConverttoProcess();
	  				}
	  			});
	  		complete.setOnClickListener(new OnClickListener() {			
	  				@Override
	  				public void onClick(View v) {
	  					dialogoption.dismiss();
	  					ConverttoComplete();
	  					}
	  				});
	  		cancel.setOnClickListener(new OnClickListener() {			
	  					@Override
	  					public void onClick(View v) {
	  					dialogoption.dismiss();
	  						}
	  					});
	  					dialogoption.show();	
	  	  	    	    
	}
	
	public void ConverttoProcess(){
		// Moves the selected quote out of pending, using today's date. The next screen opens only
		// when the handler reports success; otherwise the user stays here.
		boolean result1 = dataBaseHandler.ConvertPendingtoProcess(quoteid,defDate);
		if(result1){
			Intent intent4 = new Intent (context,ProcessingActivity.class);
			intent4.putExtra("stage","PR");
			// Clearing the task makes the processing screen the only activity, so back does not
			// return to this list.
			intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent4);
		}
	}
	
	public void ConverttoComplete(){
		// Calls the process-to-complete conversion for the selected quote. On success it opens the
		// completed list with stage "CP".
		boolean result1 = dataBaseHandler.ConvertProcesstoComplete(quoteid,defDate);
		if(result1){
			Intent intent4 = new Intent (context,CompletedActivity.class);
			intent4.putExtra("stage","CP");
			intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent4);
		}
	}
	
	 private void updateLabel2() {
			String myFormat = "MM/dd/yyyy";
		    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		    // Writes the picked start date into the start field in MM/dd/yyyy, the format both
		    // listeners parse back.
		    strdate.setText(sdf.format(myCalendar.getTime()));
		}
	 
	 private void updateLabel3() {
		    String myFormat = "MM/dd/yyyy";
		    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		    // Writes the picked end date into the end field in the same format.
		    enddate.setText(sdf.format(myCalendar1.getTime()));
		}
	 
	 /**
	  * Stores the picked start date and compares it with today. Only a date strictly after today
	  * gets the normal border; picking today itself is marked red and shows the start-date toast.
	  * The label is updated in both cases.
	  */
	 DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {
	        	System.out.println("151");
	            myCalendar.set(Calendar.YEAR, year);
	            myCalendar.set(Calendar.MONTH, monthOfYear);
	            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            String myFormat = "MM/dd/yyyy";
	            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	            String curtime = sdf.format(myCalendar.getTime());
	            
				date5 = new Date();
				date4 = new Date();
				try {
					
					// The date is formatted and parsed back so both sides of the comparison are
					// midnight values. Otherwise the time carried in myCalendar would affect the
					// result.
					date5 = sdf.parse(curtime);
					date4 = sdf.parse(defDate);
					if (date5.after(date4)) {
						strdate.setBackgroundResource(R.drawable.border_layout); // validated
					} else {
						strdate.setBackgroundResource(R.drawable.border_layout_red); // fail
						Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
	            
	            System.out.println("153");
	            updateLabel2();
	        }

	    };
	    
	    /**
	     * Stores the picked end date and requires it to be strictly after the start date shown in
	     * the start field. The same day fails.
	     */
	    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {
	        	System.out.println("152");
	            myCalendar1.set(Calendar.YEAR, year);
	            myCalendar1.set(Calendar.MONTH, monthOfYear);
	            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            String myFormat = "MM/dd/yyyy";
	            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	            String curtime = sdf.format(myCalendar1.getTime());
 			   
				date5 = new Date();
				date3 = new Date();
				try {
					date5 = sdf.parse(curtime);
					// If the start field's text is not a MM/dd/yyyy date, ParseException is
					// thrown, the border is left unchanged, and the label is still updated below.
					date3 = sdf.parse(strdate.getText().toString());
					if (date5.after(date3)) {
						enddate.setBackgroundResource(R.drawable.border_layout); // validated
					} else {
						enddate.setBackgroundResource(R.drawable.border_layout_red); // fail
						Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
						}
					} catch (ParseException e) {
					e.printStackTrace();
				}
	            
	            System.out.println("154");
 				updateLabel3();
	        }

	    };
	    
	    /**
	     * Scratch values for the two date listeners, replaced on each pick.
	     */
	    Date date2;
	    Date date5;
	    Date date3;
	    Date date4;   	   
	    
	/**
	 * JSON text built by serviceAndTimeData.
	 */
	String finalservice;
	
	/**
	 * Builds the list rows on the main thread in onPostExecute. Its background step returns the
	 * result field without loading anything.
	 */
	class Taskinvoicelist extends AsyncTask<String,Integer, String> {
		@Override
		protected void onPreExecute() {
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.InvoiceList);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();			
		}
		@Override
		protected String doInBackground(String... params) {
			// No background work: the value passed to onPostExecute is just the current result
			// field.
			return result;

			}
		@Override
		protected void onProgressUpdate(Integer... values) {

}
		@Override
		protected void onPostExecute(String result) {
		    System.out.println("onpost");
		    proDialog.dismiss();
		    try{
		    // The first query only checks that the stage has any rows. The rows actually shown
		    // come from the filtered or search query below.
		    Cursor cursor = dataBaseHandler.getWorkflowList(archive,workstage); 
		    if(cursor.getCount()!=0){
		    Cursor cursor2;
		    	
		    if(searchintent.equals("search")){
		    cursor2 =dataBaseHandler.searchWorkflow(searchword,salesOrderStatus,workstage,"0");
			    }
			else
			{
			  cursor2 = dataBaseHandler.getWorkflowAllValue(salesOrderStatus,workstage,archive);
			}
		  if(cursor2.getCount()!=0){
			for (int i = 0; i < cursor2.getCount(); i++){	
				Invoice_model invoiceModel  = new Invoice_model();
				// Label rules are the same as in onItemClick, so the shown number matches the
				// invoiceid later sent to the detail screen.
				if(logintype.equals("SuperAdmin"))
				{
				String CreatedBy=cursor2.getString(cursor2.getColumnIndex("CreatedBy"));
				Cursor cursor5 =  dataBaseHandler.getUserQuoteNo(store,userid, CreatedBy);
				if(cursor5.getCount() != 0)
				{
					String UserCode  = cursor5.getString(cursor5.getColumnIndex("UserCode"));
					String quoteno = cursor2.getString(cursor2.getColumnIndex("QuoteNo"));
					String quote = UserCode+""+quoteno;
					invoiceModel.setOrderno(quote);
				}
				else
				{
				String syncType = cursor2.getString(cursor2.getColumnIndex("SyncType"));
				if(syncType.equals("O"))
				{
				String quote = "QO"+cursor2.getString(cursor2.getColumnIndex("QuoteNo"));
				invoiceModel.setOrderno(quote);
				}
				else
				{
					String quote = "QW"+cursor2.getString(cursor2.getColumnIndex("QuoteNo"));
					invoiceModel.setOrderno(quote);
				 }
				}
				}
				else
				{
					 String quoteno = cursor2.getString(cursor2.getColumnIndex("QuoteNo"));
					 String quote1 = usercode+""+quoteno;
					 invoiceModel.setOrderno(quote1);
				}
				String createDate = cursor2.getString(cursor2.getColumnIndex("SalesOrderDate"));
				String dueDate = cursor2.getString(cursor2.getColumnIndex("DueDate"));
				invoiceModel.setOrdername(cursor2.getString(cursor2.getColumnIndex("Subject")));
				invoiceModel.setOrdercurrency(cursor2.getString(cursor2.getColumnIndex("Currency")));
				String grandtotal = cursor2.getString(cursor2.getColumnIndex("GrandTotal"));
				System.out.println("grandtotal 123 :"+grandtotal);
				// The grand total is formatted with the preference settings for format, thousands
				// separator and decimal places before display.
				String totalformat = FormatList.numberformat(grandtotal,format,thoushand,place);	
				invoiceModel.setOrdertotal(totalformat);
				invoiceModel.setOrderdate(createDate);
				// A blank due date is shown as the sales order date plus 30 days. For example day
				// 15 of a 31-day month becomes day 14 of the next month. A sales order date that
				// is not MM/dd/yyyy throws ParseException, which the catch below handles, and no
				// further rows are added.
				if(!dueDate.trim().equalsIgnoreCase("")){
				invoiceModel.setOrderduedate(dueDate);	
				}
				else{
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
					
				    Calendar c = Calendar.getInstance(); 
				    c.setTime(sdf.parse(createDate));
				    c.add(Calendar.DAY_OF_MONTH, 30);  // number of days to add
				    invoiceModel.setOrderduedate(sdf.format(c.getTime()));
				}
				invoiceModel.setOrdercompany(cursor2.getString(cursor2.getColumnIndex("CusName")));
				// The order status column of the row shows the OrderNo value.
				invoiceModel.setOrderstatus(cursor2.getString(cursor2.getColumnIndex("OrderNo")));
				invoiceModel.setOrderformat(format);
				invoiceModel.setOrderdateformat(dateformat);
  
					rowItems.add(invoiceModel);
					cursor2.moveToNext();

				}}
				else{
					System.out.println("no");
					Toast.makeText(getApplicationContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();
				}
		        }
		     else {
		     System.out.println("no");
		     Toast.makeText(getApplicationContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();
			  }
		    // Setting the adapter again makes the ListView reread rowItems after rows were
		    // appended.
		    listView.setAdapter(adapter);
		    }
		    catch(Exception e){
			 proDialog.dismiss();
			 e.printStackTrace();
		    }			    
		 }
		}
	
		/**
		 * Loads the selected quote's detail, customer, payments, products and expenses, then opens
		 * Invoice_Detail. It relies on quoteid, custId, workstage and the other fields set by
		 * onItemClick.
		 */
		class  Task6 extends AsyncTask<String,Integer, String> {
			@Override
			protected void onPreExecute() {
				Log.d("MyAsyncTask", "MyAsyncTask Started");
				
				proDialog = new ProgressDialog(context);
				proDialog.setTitle(R.string.InvoiceDetails);
				proDialog.setMessage(getResources().getString(R.string.loadingmessage));
				proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				proDialog.setCancelable(false);			
				proDialog.setCanceledOnTouchOutside(false);
				proDialog.show();			
			}
			@Override
			protected String doInBackground(String... params) {
				// Only the third argument is read. It is kept for the "clonevar" extra.
				paramvar= params[2];
				return result;					
			}

			@Override
			protected void onProgressUpdate(Integer... values) {

			}

			@Override
			protected void onPostExecute(String result) {			
			System.out.println("onpost");
			proDialog.dismiss();
			  	try{
			  	// Looks up the quote by id, store and the stage that onItemClick set.
			  	Cursor cursor = dataBaseHandler.getWorkFlowListValue(quoteid,store,workstage);		    		    	
			  	if(cursor.getCount()!=0){
			  	Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
			    if(cursor1.getCount()!=0){
			      	cmail  = cursor1.getString(cursor1.getColumnIndex("CEmail"));
			      	companyname = cursor1.getString(cursor1.getColumnIndex("CompanyName"));
			      	cname = companyname;
                    // Address parts are joined with spaces; a null column appears as the text
                    // "null" through string concatenation.
                    cadd = cursor1.getString(cursor1.getColumnIndex("BillingAddress"))+" "+cursor1.getString(cursor1.getColumnIndex("BillingCity"));
                    cadd2= cursor1.getString(cursor1.getColumnIndex("BillingState"))+" "+cursor1.getString(cursor1.getColumnIndex("BillingZipCode"))+" "+cursor1.getString(cursor1.getColumnIndex("BillingCountry"));
                    cphone = cursor1.getString(cursor1.getColumnIndex("CPhoneNo"));
			    }
					csub = cursor.getString(cursor.getColumnIndex("Subject"));
					cquotestage= cursor.getString(cursor.getColumnIndex("Stage"));
					cquoteterms=cursor.getString(cursor.getColumnIndex("TermID"));
					cdate=cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
					cdiscription=cursor.getString(cursor.getColumnIndex("Description"));
					csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
					cshiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
					cdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
					ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
					cgranttotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
					// Same payment math as onItemClick, but taken from this query's grand total:
					// balance is grand total minus all payments, received is their sum.
					Cursor cursor3=dataBaseHandler.getSOPaymentsValue1(quoteid);
					if(cursor3.getCount()!=0){
						amountTotal = 0;
						BigDecimal receivedSum = BigDecimal.ZERO;
					for(int k = 0; k < cursor3.getCount(); k++){
				        String saleamount =  cursor3.getString(cursor3.getColumnIndex("PaymentAmount"));
				        System.out.println("saleamount :"+saleamount);
				        System.out.println("amountTotal :"+amountTotal);
				        receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
				        amountTotal = receivedSum.floatValue();
				        System.out.println("amountTotal :"+amountTotal);
				        cursor3.moveToNext();
						}
						System.out.println("amountTotal 1 :"+amountTotal);
						paybalance = FormatList.exactAmount(cgranttotal).subtract(receivedSum).toPlainString();
						payrecived = receivedSum.toPlainString();
					}
					else
					{
					paybalance = cgranttotal;
		            payrecived = "0.00";
					}
					System.out.println("paybalance :"+paybalance);
				}
				else
				{
					System.out.println("no");
					Toast.makeText(getBaseContext(),R.string.norecordfound,Toast.LENGTH_SHORT).show();
				} 	
			}catch(Exception e){
					e.printStackTrace();
				}
			  	
			  	try{
			  		
			  		// New lists for every run, so opening the detail again does not append the
			  		// previous quote's lines.
			  		Productcode=new ArrayList<String>();
			  		PnEId=new ArrayList<String>();
					Productid=new ArrayList<String>();
					Productname=new ArrayList<String>();
					Productnote=new ArrayList<String>();
					Productqty=new ArrayList<String>();
					Producttax=new ArrayList<String>();
					Productprice=new ArrayList<String>();									
					Productgrandtotal=new ArrayList<String>();
					QuoteProductid=new ArrayList<String>();
			  		
			  		// prono ends as the number of product rows. In the parallel lists that index
			  		// is where product rows end and expense rows begin.
			  		prono = 0;
			  		Cursor cursor2=dataBaseHandler.getQuoteProductsValue(quoteid);
			  		if(cursor2.getCount()!=0){
				  	for (int i = 0; i < cursor2.getCount(); i++)
				  	{  	
				  		Productprice.add(cursor2.getString(cursor2.getColumnIndex("ProductPrice")));
				  		PnEId.add(cursor2.getString(cursor2.getColumnIndex("QuoteProductID")));
				  		Productcode.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
				  		// For product rows this list holds the ProductCode value, the same value
				  		// as Productcode.
				  		QuoteProductid.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
				  		Productid.add(cursor2.getString(cursor2.getColumnIndex("ProductID")));
				  		Productname.add(cursor2.getString(cursor2.getColumnIndex("ProductName")));
				  		Productnote.add("");		 
				  		Productqty.add(cursor2.getString(cursor2.getColumnIndex("Qty")));
				  		Producttax.add(cursor2.getString(cursor2.getColumnIndex("Tax")));
				  		Productgrandtotal.add(cursor2.getString(cursor2.getColumnIndex("TotatAmnt")));			  	
				  		cursor2.moveToNext();
				  	}  
					  prono = cursor2.getCount();    
				  	}
			  		Cursor cursor4=dataBaseHandler.getExpenseMasterValue(quoteid);
			  		if(cursor4.getCount()!=0)
			  		{
			  		for (int i = 0; i < cursor4.getCount(); i++)
			  		{  
			  			float gramtot=0;
			  			float amount=0;
			  			float qty=0;
			  			String types=cursor4.getString(cursor4.getColumnIndex("Type"));
			  			// Types S, T and E are labelled "Service", "Time" and "Expense". A Type
			  			// other than these adds nothing to these four lists while the lists below
			  			// still grow.
			  			if(types.equals("S")){
			  				Productcode.add("Service");
			  				QuoteProductid.add("Service");
			  				Productid.add("Service");
			  				Productnote.add("");
			  			}else if(types.equals("T")){
			  				Productcode.add("Time");
			  				QuoteProductid.add("Time");
			  				Productid.add("Time");
			  				Productnote.add("");
			  			}else if(types.equals("E")){
			  				Productcode.add("Expense");		
			  				QuoteProductid.add("Expense");
			  				Productid.add("Expense");
			  				Productnote.add(cursor4.getString(cursor4.getColumnIndex("Notes")));
			  			}
				  	
				  		PnEId.add(cursor4.getString(cursor4.getColumnIndex("ExpenseID")));
				  		Productprice.add(cursor4.getString(cursor4.getColumnIndex("Amount")));
				  		
				  		Productname.add(cursor4.getString(cursor4.getColumnIndex("Category")));
				  		
				  		Productqty.add(cursor4.getString(cursor4.getColumnIndex("Qty")));	        
				  		Producttax.add(cursor4.getString(cursor4.getColumnIndex("Tax")));
				  		
				  		// Line total = Amount × Qty + Amount × Tax / 100, so tax is taken on one
				  		// unit's amount. Amount 50, Qty 2, Tax 10 gives 100 + 5 = "105.00". A
				  		// blank Tax adds nothing. If a number fails to parse, this row gets no
				  		// grand-total entry.
				  		try{
				  			
				  			if(!cursor4.getString(cursor4.getColumnIndex("Tax")).equals("")){
				  				amount=(Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount"))))*(Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Tax"))))/100;
				  			}else{
				  				amount=0;
				  			}
				  		qty=Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount")))*(Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Qty"))));
				  		gramtot=amount+qty;
				  		Productgrandtotal.add(String.format("%.2f", gramtot));
			  			}
				  		catch(Exception e)
				  		{
				  			e.printStackTrace();
			  			}
				  		cursor4.moveToNext();
		 		  	}
			  	}			  	
			  	}
		       catch(Exception e){
			  			proDialog.dismiss();
			  			e.printStackTrace();
	       }
			// All lists and scalars go to the detail screen as extras. The "balance" and
			// "paybalance" keys carry the same value, as do "quoteid" and "quote".
			Intent intent1 = new Intent(getBaseContext(), Invoice_Detail.class);

			intent1.putExtra("company", companyname);
			intent1.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);					
			intent1.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			intent1.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			intent1.putStringArrayListExtra("PnEId",(ArrayList<String>) PnEId);
			
			intent1.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			intent1.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			intent1.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);						
			intent1.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			intent1.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);					
			intent1.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);	
									
			intent1.putExtra("clonevar", paramvar);	
	  		intent1.putExtra("cname", cname);
			intent1.putExtra("cmail", cmail);
			intent1.putExtra("czipcode", czipcode);
			intent1.putExtra("cadd", cadd);
			intent1.putExtra("cadd2", cadd2);
			intent1.putExtra("cphone", cphone);
			intent1.putExtra("csub", csub);						
			intent1.putExtra("cquotestage", cquotestage);
			intent1.putExtra("cquoteterms", cquoteterms);
			intent1.putExtra("cexpirydate", cexpirydate);				
			intent1.putExtra("cproductcode", cproductcode);
			intent1.putExtra("cproductname", cproductname);
			intent1.putExtra("csubtotal", csubtotal);
			intent1.putExtra("cshiptotal", cshiptotal);
			intent1.putExtra("ctaxper", ctaxper);
			intent1.putExtra("ctaxtotal", ctaxtotal);
			intent1.putExtra("cgranttotal", cgranttotal);
			intent1.putExtra("cdiscount", cdiscount);
			intent1.putExtra("quoteid", quoteid);
			intent1.putExtra("quote", quoteid);
			intent1.putExtra("invoiceid", invoiceid);
			intent1.putExtra("cdate", cdate);
			intent1.putExtra("paybalance",paybalance);
			intent1.putExtra("cusid", custId);
			intent1.putExtra("ponumber", ponumber);
			intent1.putExtra("balance",paybalance);
			intent1.putExtra("recived",payrecived);
			intent1.putExtra("order", orderNo);
			intent1.putExtra("cdiscription", cdiscription);
			intent1.putExtra("prono", String.valueOf(prono));
			intent1.putExtra("dueDate",dueDate);
			intent1.putExtra("isPaymentGatwaySelected", gateway);
			intent1.putExtra("currencyValue", currencyValue);
			intent1.putExtra("createBy", createBy);
			startActivity(intent1);
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns false so the touch event is never consumed and normal handling goes on.
			return false;
		}
		
		/**
		 * For each product line of the selected quote, this method gathers product details and
		 * builds a "Key:value$...|" string stored in Products1 at the row's index. pdescription,
		 * createdDate, modifiedDate and prodimage are fields, so each is overwritten only when its
		 * lookup returns a row.
		 */
		public void productData()
		  {
			 Cursor cursor2=dataBaseHandler.getQuoteProductsValue(quoteid);
			 if(cursor2.getCount()!=0){
			 for (int i = 0; i < cursor2.getCount(); i++)
				{  
					String prodId = cursor2.getString(cursor2.getColumnIndex("ProductID"));										
					// The product's description and dates come from the product table, not from
					// the quote line.
					Cursor cursor3=dataBaseHandler.getProductValue(prodId);
					if(cursor3.getCount()!=0){
					pdescription = cursor3.getString(cursor3.getColumnIndex("Description"));
					createdDate = cursor3.getString(cursor3.getColumnIndex("CreatedDate"));
					modifiedDate = cursor3.getString(cursor3.getColumnIndex("ModifiedDate"));				
					}
					 Cursor cursor5 = dataBaseHandler.getProductImgValue(prodId);
					  if(cursor5.getCount()!=0){
					  prodimage = cursor5.getString(cursor5.getColumnIndex("Images"));
					  Log.e("pairs for Invoiceedit form", "product list"+ prodimage);
					  }
				  		// The ProductAmount value uses String.format with the default locale: a
				  		// stored "12.5" becomes "12.50", and the decimal separator follows that
				  		// locale.
				  		String s = ("QuoteID"+ ":" +quoteid +"$"+ "ProductCode"+ ":" +cursor2.getString(cursor2.getColumnIndex("ProductCode"))+"$"+"ProductName"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("ProductName"))+"$"+"ProductPrice"+ ":" +cursor2.getString(
				  						cursor2.getColumnIndex("ProductPrice"))+"$"+"Qty"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("Qty"))+"$"+"QuoteProductID"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("QuoteProductID"))+"$"+"ProductID"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("ProductID"))+"$"+"Discount"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("Discount"))+"$"+"IsDeleted"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("IsDeleted"))+"$"+"Markup"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("Markup"))+"$"+"QPSyncId"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("QPSyncId"))+"$"+"Tax"+ ":" +cursor2.getString(
				  				cursor2.getColumnIndex("Tax"))+"$"+"PDescription" + ":" +pdescription+ "$"+ "CreatedDate" + ":" +createdDate+ "$"+ "ModifiedDate"+ ":" +modifiedDate+"$"+"ProductAmount"+ ":"+String.format("%.2f", 
				  				Float.valueOf(cursor2.getString(
				  						cursor2.getColumnIndex("TotatAmnt"))))+"$"+"ProductImagePath"+ ":"+prodimage+"|");
				  		Products1[i] = s;
				  		System.out.println("Products1 :"+Products1[i]);			    								  		
				  		cursor2.moveToNext();
				}
			}
		}
		  
		  
		  /**
		   * Builds {"Services":[...]} with one object per expense row of the selected quote and
		   * stores the text in finalservice. With no rows the array is empty.
		   */
		  public void serviceAndTimeData()
		  {
			  JSONArray jsonArray = new JSONArray();
			   SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
			   Cursor cursor =   dataBaseHandler.getExpenseMasterValue(quoteid);
			   if(cursor.getCount()!=0)
			   {
			   for (int i = 0; i < cursor.getCount(); i++)
					{  
				   	    JSONObject Service = new JSONObject();
				   	 try{
				   	  	Service.put("ExpenseID", cursor.getString(cursor.getColumnIndex("ExpenseID")));
				   	  	Service.put("StoreID", store);
				   	  	Service.put("Amount", cursor.getString(cursor.getColumnIndex("Amount")));
				   	  	Service.put("Category", cursor.getString(cursor.getColumnIndex("Category")));
						  // Time rows get "Qty hrs @ Amount" as notes, for example Qty "3" and
						  // Amount "40" give "3 hrs @ 40". Other types use the category as notes.
						  if(cursor.getString(cursor.getColumnIndex("Type")).equals("T")){
							  Service.put("Notes",cursor.getString(cursor.getColumnIndex("Qty"))+" hrs @ " +cursor.getString(cursor.getColumnIndex("Amount")));		
						  }else{
							  Service.put("Notes",cursor.getString(cursor.getColumnIndex("Category")));		
						  }
				   	  	Service.put("QuoteID", quoteid);
				   	  	Service.put("Type",cursor.getString(cursor.getColumnIndex("Type")));
				   	  	Service.put("ExpenseDate",cursor.getString(cursor.getColumnIndex("ExpenseDate")));
				   	  	Service.put("CreatedBy",cursor.getString(cursor.getColumnIndex("CreatedBy")));
				   	  	Service.put("CreatedDate",cursor.getString(cursor.getColumnIndex("CreatedDate")));
				   	  	Service.put("ModifiedDate",cursor.getString(cursor.getColumnIndex("ModifiedDate")));
				   	  	Service.put("Qty",cursor.getString(cursor.getColumnIndex("Qty")));	        
				   	  	Service.put("IsDeleted",cursor.getString(cursor.getColumnIndex("IsDeleted")));
				   	  	Service.put("ExpSyncId",cursor.getString(cursor.getColumnIndex("ExpSyncId")));
				   	  	Service.put("Tax",cursor.getString(cursor.getColumnIndex("Tax")));
				   	  	
				   	  	// Uses the same total formula as Task6. If it throws, only TotalAmount is
				   	  	// left out and the row is still added.
				   	  	try{
				   	  	float amount=0;
				   	  	float qty=0;
				   	  	float gramtot=0;
			  			if(!cursor.getString(cursor.getColumnIndex("Tax")).equals("")){
			  				amount=(Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount"))))*(Float.valueOf(cursor.getString(cursor.getColumnIndex("Tax"))))/100;
			  			}else{
			  				amount=0;
			  			}
			  			qty=Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount")))*(Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty"))));
			  			gramtot=amount+qty;
			  			Service.put("TotalAmount",String.format("%.2f", gramtot));
				   	  	}catch(Exception e){
				   	  		e.printStackTrace();			   	  		
				   	  	}				   	  				 				   	  				   	    	    
				   	  	Service.put("Status",cursor.getString(cursor.getColumnIndex("Status")));
				   	  	Service.put("CustomerID",cursor.getString(cursor.getColumnIndex("CustomerID")));
				   	  	jsonArray.put(Service);
				   	  	}
				   	  	catch(JSONException e)
				   	  	{
				   	  		e.printStackTrace();
				   	  	}
				   	  	cursor.moveToNext();
					    }
			   	     }			   					
					JSONObject Services = new JSONObject();
					try 
					{
						System.out.println(jsonArray);
						Services.put("Services", jsonArray);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String jsonStr = Services.toString();
					// The JSON text is kept in a field for later use and not returned.
					finalservice = jsonStr;
					System.out.println("service and time");
				}	
			  
		
       /**
        * Both are set from the tapped row in onItemClick. ponumber is sent with the "ponumber"
        * extra.
        */
       String shiptotal,ponumber;
}
