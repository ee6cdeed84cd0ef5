/*
 * Lists sales-order records from the local database for the stage passed in the "stage" extra,
 * with an optional search, and lets the user open or archive one of them. onResume starts
 * Taskinvoicelist, which fills the row list in its onPostExecute. onItemClick re-runs the same
 * query to find the tapped row, loads its customer, images, payments, products and expense lines
 * into fields, then shows a dialog. Its edit button runs Task6, which reads those fields and
 * starts Invoice_Detail, and its archive button runs InvoiceArchivetask. None of the three tasks
 * does work in doInBackground, so every database read and write runs on the UI thread in
 * onPostExecute. quoteid, custId and workstage must be set by a row click before either dialog
 * action runs.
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
 * The activity is its own click listener for the home button and its own item listener for the
 * list. As a touch listener it returns false, so it never consumes a touch.
 */
public class CompletedActivity extends Activity implements
		OnClickListener, OnItemClickListener, OnTouchListener {
	String strval = "yes";
	ListView listView;
	List<Invoice_model> rowItems;
	InvoicelistviewAdapter adapter;
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	Button partial, unpaid, paid;
	ImageButton rec, addinvoice,search;
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	/**
	 * These are read and written only by the two date listeners and their label updaters. The
	 * end-date check parses the text currently shown in strdate.
	 */
	TextView strdate, enddate;
	static final int DATE_DIALOG_ID = 0;
	Button home;
	String pdescription,createdDate,modifiedDate,prodimage,ponumber,currency,thoushand,place;
	HttpClient httpClient;
	Button convert;
	String check="No";
	MyProgressDialog pd;

	Boolean enabledFlag = true;
	public String Imagestring[] = new String[5];
	/**
	 * Holds one encoded product record per slot, written by productData at the row's index. Its
	 * fixed size of 200 limits how many products one record can have.
	 */
	public String[] Products1 = new String[200];
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	String order = "UP";
	List<String> Productgrandtotal = new ArrayList<String>();

	List<String> QuoteProductid = new ArrayList<String>();
	App_Url appurl = App_Url.getInstance();

	String discountmain, subject, store, result,phoneNo="",emailId="",storeNm="", quoteno, term, discription,
			createBy, csubtotal, grandtotal, shiptotal, ctaxper,
			createDate, salesOrderDate, dueDate, gateway, orderNo, 
			currencyValue, sqSyncId, cadd, cadd2, cphone, csub,
			cquotestage, cquoteterms, cexpirydate, cproductcode, cproductname,
			cgranttotal, cdiscount ,cmail,cname;
	String companyname, cdiscription, cshiptotal, addreq, camount, cnotes, colName, cpayrcv, cterms, ctotal,
			ctotalepnse, customerid, emailto, endDate, mobno, salespersonname, symbol, str1, textcc, textfrom,
			textmain, textsub, textto, username;
	String Url="", street="", zipCode="", cEmail1="", cPhoneNo="", active="", billAdd="", billCity="",
			billState="", billZip="", billCountry="", shipAdd="", shipCity="", shipState="", shipZip="",
			shipCountry="", saleTaxAmnt="";
	int prono;
	String quoteid,ctaxtotal;
	String cusid, usercode, userid, emailid ,total,
			user,czipcode,format,dateformat,logintype,salesOrderStatus="I",cEmail,CCustSyncId;
	 EditText searchedit;
	 String searchword,stage,ccategory,CMobile;
	DataBaseHandler dataBaseHandler;

	
	String stsubtotal, strDate;
	
	String balance, finalimg, status, 
	country="",spin,cdate,custname,city="",state="",curNm="",companyName="",taxName="",taxAmntPer="",cqty,cproductamount;
	/**
	 * searchintent set to "search" switches both the list task and onItemClick to searchWorkflow.
	 * archive stays "false" here and is passed as the archive filter to the general queries.
	 */
	String finalservice,workstage="",description,archive="false",searchintent="",paramvar;

	final int N = 30;
	boolean updateResult = false;
	/**
	 * After a row click, this holds that record's images from the Images column. It is rebuilt
	 * only when the record has at least one image row.
	 */
	public String[] imagestr = new String[5];
	Button payment;
	/**
	 * These hold the balance and received amount as strings for the detail screen. They are "0.00"
	 * until a click or Task6 computes them.
	 */
	String paybalance="0.00", payrecived="0.00";
	Context context= this;
	String defDate;
	/**
	 * All three tasks share this one dialog field. Each task's onPreExecute replaces it, and its
	 * onPostExecute dismisses whichever dialog is stored at that moment.
	 */
	ProgressDialog proDialog;
	/**
	 * A shared singleton whose image array is reset in onResume and set in onItemClick.
	 * InvoiceImages reads the array's length to bound its loop.
	 */
	MyApp app= MyApp.getInstance();
	public CompletedActivity() {
		super();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content view must be set before any findViewById below. Otherwise home, search and
		// listView would not be found.
		setContentView(R.layout.activity_layout_completed);

		try{
			// The handler returned by open() replaces the constructed one, and every query in this
			// activity goes through it. If opening throws, the catch skips the rest of setup, so
			// listView stays null.
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			
			loadPreferences();

			// defDate is today's date in MM/dd/yyyy. The start-date listener compares the chosen
			// day against it.
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			Date currentTime = new Date();
			defDate = sdf.format(currentTime);

			// workstage starts as the intent's "stage" extra. onItemClick later overwrites it with
			// the clicked row's Stage, and that new value filters every list refresh that follows.
			workstage=getIntent().getStringExtra("stage");

			home=(Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			
			search=(ImageButton)findViewById(R.id.searchinvoicelist);
			search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The search dialog is built anew on each tap. searchedit is reassigned to
					// that dialog's text field so the search button reads the current dialog.
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.invoice_search);
					dialog.setTitle(R.string.Search);

					// set the custom dialog components
					Button searchbtn;
					searchbtn=(Button)dialog.findViewById(R.id.search_button);
					searchedit=(EditText)dialog.findViewById(R.id.searchtext);

					searchbtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The word is trimmed, then every 'Q' and 'q' is removed. For example,
							// " Q15 " becomes "15" and "q1Q2" becomes "12".
							searchword=searchedit.getText().toString().trim();
							boolean res = searchword.contains("Q");
							boolean res1 = searchword.contains("q");
							if(res==true){
								searchword=searchword.replace("Q", "");
							}
							if(res1==true){
								searchword=searchword.replace("q", "");
							}
							System.out.print("searchword :"+searchword);
							dialog.dismiss();
							// Setting the flag before calling onResume directly makes the list
							// task run searchWorkflow with the new word. It stays in search mode
							// until onRestart clears it.
							searchintent="search";
							onResume();
						}
					});
					dialog.show();
				}
			});
			// onResume binds the adapter to this list. If anything above throws, this assignment
			// is skipped, and onResume's setAdapter then fails inside its own catch.
			listView = (ListView) findViewById(R.id.listinvoice);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Returning to the activity from another screen clears search mode, so the following
		// onResume shows the general list again.
		searchintent="";
	}
	private void loadPreferences() {
		// Every key defaults to null when absent. A null logintype makes the equals calls in the
		// list task and onItemClick throw into their catch blocks.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		store = sharedPreferences.getString("storeid", null);
		userid= sharedPreferences.getString("userid", null);
		currency= sharedPreferences.getString("currency", null);
		format= sharedPreferences.getString("format", null);
		thoushand= sharedPreferences.getString("thoushand", null);
		place= sharedPreferences.getString("place", null);
		dateformat= sharedPreferences.getString("dateformat", null);
		logintype= sharedPreferences.getString("logintype", null);
		usercode= sharedPreferences.getString("usercode", null);
	}

	/**
	 * Builds {"Images":[...]} from the non-null entries of imagestr. Each entry has a fixed name
	 * "abc", the stored string as ImageStream, and ImageID "0". The result goes into finalimg.
	 * With no images the JSON holds an empty array.
	 */
	public void InvoiceImages() {

		JSONArray jsonArray = new JSONArray();
		// The loop runs over the full length of the shared array. After an item click with
		// images, that array is imagestr (length 5), so indices 0 to 4 are read. Null slots are
		// skipped.
		for (int i = 0; i < app.getStringimageDetail().length; i++) {
			if (imagestr[i] != null) {
				JSONObject Image = new JSONObject();
				try {
					Image.put("ImageName", "abc");
					Image.put("ImageStream", imagestr[i]);
					Image.put("ImageID", "0");
					jsonArray.put(Image);
					System.out.println(jsonArray);
					System.out.println(Image);
				} catch (JSONException e) {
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
		finalimg = jsonStr;
	}

	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected. A missing active network gives false without the other checks.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected());
	}

	@Override
	public void onBackPressed() {
		// The current screen is finished first. The menu activity then starts with NEW_TASK and
		// CLEAR_TASK, which removes every other activity from the task. The home button does the
		// same.
		finish();
		
		Intent loginIntent=new Intent(getBaseContext(), SlidemenuActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
	}
	@Override
	public void onResume(){
		super.onResume();
		try{
			// An empty 8-slot image array is installed on every resume. A fresh visit therefore
			// starts with no images left from an earlier row.
			app.stringimageDetail=new String[8];
		// The task is started before rowItems and adapter are replaced below. This works because
		// onPostExecute runs on the UI thread after onResume returns, so it fills the new list.
		Taskinvoicelist myTask = new Taskinvoicelist();
		myTask.execute(store,userid);

		// A new empty list and adapter are created on each resume. This keeps a refresh from
		// appending duplicate rows to the old list.
		rowItems = null;
		rowItems = new ArrayList<Invoice_model>();
		adapter = new InvoicelistviewAdapter(this, R.layout.invoice_list_row,
				rowItems);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the home button is handled. Any other view id falls through and does nothing.
		switch (v.getId()) {

		case R.id.home:
		
			finish();
			
			Intent loginIntent=new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
	}
	/**
	 * The received total is kept as a float mirror of the exact BigDecimal sum, but only the
	 * BigDecimal values go into paybalance and payrecived.
	 */
	String paybalanceOnResume="0.00";
	String payrecivedOnResume="0.00";
	float toatlAmount=0;
	float toatlAmountOnResume=0;
	float amountTotal=0;
	String expense="",expid="",custId="";
	String invoiceid;
	String expId="";
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
				
    	// pos is a position in the adapter built by Taskinvoicelist. It finds the right record
    	// only if the query chosen below returns rows in the same order as that list build.
    	final int j=pos;
		try{
			
			Cursor quotecursor ;

			// The same branch on searchintent is used as in the list task. Picking a different
			// query here would map the tapped position to another record.
			if(searchintent.equals("search")){
				System.out.println("search list");
				quotecursor=dataBaseHandler.searchWorkflow(searchword,salesOrderStatus,workstage,"0");
			}else{
				System.out.println("general list");
				quotecursor=dataBaseHandler.getWorkflowAllValue(salesOrderStatus,workstage,archive);
			}

			if(quotecursor.getCount()!=0)
			{
				// The loop reads the cursor's current row and advances by one per pass, so the
				// pass where i equals pos reads the pos-th row. The loop assumes the returned
				// cursor is already on its first row.
				for(int i=0;i<quotecursor.getCount();i++)
				{	
					if(i==j)
					{
						quoteid=quotecursor.getString(quotecursor
								.getColumnIndex("QuoteID"));
						
						// expId is replaced only when an expense row exists. Otherwise it keeps
						// the value from an earlier click.
						Cursor cu2=dataBaseHandler.getExpenseIdValue(quoteid);
						
						if(cu2.getCount()!=0)
					     { 
							expId=cu2.getString(cu2
									.getColumnIndex("ExpenseID"));
							
					     }
						
						cu2.close();
						quoteno = quotecursor.getString(quotecursor
								.getColumnIndex("QuoteNo"));
						
						// The invoice number is a prefix plus QuoteNo. For a SuperAdmin with
						// creator UserCode "AB" and QuoteNo "12" it is "AB12". If no user row is
						// found, it is "QO12" when SyncType is "O" and "QW12" otherwise. Other
						// users get the stored usercode as prefix. The list task builds its labels
						// the same way.
						if(logintype.equals("SuperAdmin"))
						  {
							 
						       String CreatedBy = quotecursor.getString(quotecursor
			    							.getColumnIndex("CreatedBy"));
							 
							   Cursor cursorObj=dataBaseHandler.getUserQuoteNo(store, userid, CreatedBy);
							   if(cursorObj.getCount()!=0)
							   {
								   String UserCode=cursorObj.getString(cursorObj
									.getColumnIndex("UserCode"));
								   
								  invoiceid=UserCode+quotecursor.getString(quotecursor
											.getColumnIndex("QuoteNo"));   
							   }
							   else{
								   if(quotecursor.getString(quotecursor.getColumnIndex("SyncType")).equals("O")){
									   invoiceid="QO"+quotecursor.getString(quotecursor.getColumnIndex("QuoteNo"));
								   }else{
									   invoiceid="QW"+quotecursor.getString(quotecursor.getColumnIndex("QuoteNo"));
									}
							   }
							   cursorObj.close();
					     }else{
					    	  invoiceid=usercode+quotecursor.getString(quotecursor
										.getColumnIndex("QuoteNo"));
					     }
						subject = quotecursor.getString(quotecursor
								.getColumnIndex("Subject"));
						// This overwrites the stage filter with the row's own Stage. Task6's
						// lookup and the list refresh after archiving both use the new value.
						workstage=quotecursor.getString(quotecursor
								.getColumnIndex("Stage"));

						term = quotecursor.getString(quotecursor
								.getColumnIndex("TermID"));
						discription = quotecursor.getString(quotecursor
								.getColumnIndex("Description"));
						createBy = quotecursor.getString(quotecursor
								.getColumnIndex("CreatedBy"));
						csubtotal = quotecursor.getString(quotecursor
								.getColumnIndex("SubTotal"));
						grandtotal = quotecursor.getString(quotecursor
								.getColumnIndex("GrandTotal"));
						
						discountmain = quotecursor.getString(quotecursor
								.getColumnIndex("Discount"));
						ctaxper = quotecursor.getString(quotecursor
								.getColumnIndex("SalesTax"));
						shiptotal = quotecursor.getString(quotecursor
								.getColumnIndex("ShippingTotal"));
						createDate = quotecursor.getString(quotecursor
								.getColumnIndex("CreateDate"));
						salesOrderDate = quotecursor.getString(quotecursor
								.getColumnIndex("SalesOrderDate"));
						dueDate = quotecursor.getString(quotecursor
								.getColumnIndex("DueDate"));
						gateway = quotecursor.getString(quotecursor
								.getColumnIndex("Gateway"));
						orderNo = quotecursor.getString(quotecursor
								.getColumnIndex("OrderNo"));
						ponumber = quotecursor.getString(quotecursor
								.getColumnIndex("PONumber"));
						
						currencyValue = quotecursor.getString(quotecursor
								.getColumnIndex("Currency"));
						sqSyncId = quotecursor.getString(quotecursor
								.getColumnIndex("SQSyncId"));
						// custId is read by Task6 to look up the customer again. It is also passed
						// to the detail screen as "cusid".
						custId = quotecursor.getString(quotecursor
								.getColumnIndex("CustomerID"));
						
						System.out.println("custId :"+custId);
						
						// These customer fields keep their earlier values when no customer row
						// matches. Only czipcode of them is later sent to the detail screen.
						Cursor cursor=dataBaseHandler.getCustomerValue(custId);

						if(cursor.getCount()!=0)
						{
							cEmail=cursor.getString(cursor.getColumnIndex("CEmail"));
							CMobile=cursor.getString(cursor.getColumnIndex("CMobile"));
							CCustSyncId=cursor.getString(cursor.getColumnIndex("CustSyncId"));
							czipcode=cursor.getString(cursor.getColumnIndex("BillingZipCode"));

						}
						cursor.close();
						// The shared image array is cleared first. A record without images then
						// leaves it null, while one with images points it at imagestr, which
						// bounds the InvoiceImages loop.
						app.setStringimageDetail(null);
						Cursor cursor5 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (cursor5.getCount() != 0) {
							imagestr = new String[5];
							// At most five image rows fit into imagestr. A sixth row throws, and
							// the outer catch ends the rest of this record's loading.
							for (int i1 = 0; i1 < cursor5.getCount(); i1++) {
								imagestr[i1] = cursor5.getString(cursor5
										.getColumnIndex("Images"));
								Log.e("pairs for invoice list",
										"invoice list" + imagestr[i1]);
								cursor5.moveToNext();
							}
							app.setStringimageDetail(imagestr);
							InvoiceImages();
						}

						cursor5.close();
						Cursor cursor4 =dataBaseHandler.getSOPaymentsValue1(quoteid);
						if(cursor4.getCount()!=0)
						{

							toatlAmount=0;
							BigDecimal receivedSum = BigDecimal.ZERO;
							for(int i1=0;i1<cursor4.getCount();i1++)
							{
								String saleaOrderId=cursor4.getString(cursor4.getColumnIndex("OrderPaymentID"));
								System.out.println("saleaOrderId :"+saleaOrderId);
								String saleamount =cursor4.getString(cursor4.getColumnIndex("PaymentAmount"));
								System.out.println("saleamount :"+saleamount);
								System.out.println("toatlAmount :"+toatlAmount);
								receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
								toatlAmount = receivedSum.floatValue();
								System.out.println("toatlAmount :"+toatlAmount);
								cursor4.moveToNext();
							}
							System.out.println("toatlAmount 1 :"+toatlAmount);

							// The balance is the grand total minus the sum of PaymentAmount rows,
							// summed exactly. A total of 100.00 with payments of 30 and 20.5 gives a
							// received amount of "50.5" and a balance of "49.5".
							// These have no fixed two decimals, unlike the "0.00"
							// used when there are no payments. A non-numeric amount throws into
							// the outer catch, which skips productData and serviceAndTimeData, but
							// the option dialog is still shown.
							paybalance=FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();

							payrecived=receivedSum.toPlainString();
						}else {
							// With no payment rows, the balance is the GrandTotal string exactly
							// as stored, not reformatted.
							paybalance=grandtotal;
							payrecived="0.00";
						}
						cursor4.close();
					}
					quotecursor.moveToNext();
				}
				// These run once after the scan, for whichever quoteid was found. They fill
				// Products1 and finalservice from that record's product and expense rows.
				productData();
				serviceAndTimeData();
			}
			quotecursor.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The option dialog is shown whether or not loading succeeded. Its edit and archive
		// actions use whatever quoteid and other fields are set at that moment.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.completeddetail_option);
		
		Button edit,archive,cancel;
		edit=(Button)dialogoption.findViewById(R.id.editonly);
		archive=(Button)dialogoption.findViewById(R.id.archive);
		cancel=(Button)dialogoption.findViewById(R.id.cancelinvoice);
		
		edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialogoption.dismiss();
				
				// The third argument becomes paramvar, which Task6 sends as "clonevar". The edit
				// button passes an empty string.
				Task6 myTask6 = new Task6();
				myTask6.execute(store,quoteid,"");
			}
		});
		
		archive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				
				// The "abc" argument is ignored. The task archives by the quoteid field set by
				// this click.
				InvoiceArchivetask task= new InvoiceArchivetask();
				task.execute("abc");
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
	/**
	 * Writes the start date held in myCalendar to strdate in MM/dd/yyyy.
	 */
	private void updateLabel2() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		strdate.setText(sdf.format(myCalendar.getTime()));
	}
	Date date5;
	Date date3;
	Date date4;
	Date date2;

	/**
	 * Stores the picked date in myCalendar and checks it against today's defDate. Only a date
	 * strictly after today gets the normal border, so today itself is marked red and shows the
	 * start-date toast. The label is updated in every case.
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
				// Both sides are formatted and reparsed with the same pattern, so the time of day
				// is dropped and only whole days are compared.
				date5 = sdf.parse(curtime);
				date4 = sdf.parse(defDate);
				if (date5.after(date4)) {
					strdate.setBackgroundResource(R.drawable.border_layout);
				} else {
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(),
							R.string.startdate, Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			updateLabel2();
		}
	};

	private void updateLabel3() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		enddate.setText(sdf.format(myCalendar1.getTime()));
	}

	/**
	 * Works like the start-date listener, but on myCalendar1 and enddate. The end date must fall
	 * strictly after the date shown in strdate, so an equal date is marked red.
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
				// If strdate does not hold MM/dd/yyyy text, parse throws and no border is set, but
				// the label is still updated below.
				date3 = sdf.parse(strdate.getText().toString());
				if (date5.after(date3)) {

					enddate.setBackgroundResource(R.drawable.border_layout);
				} else {
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.enddate,
							Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("154");
			updateLabel3();
		}
	};

	/**
	 * Archives the record from the last row click, then refreshes the list. The database call runs
	 * in onPostExecute, after the progress dialog is dismissed.
	 */
	class InvoiceArchivetask extends AsyncTask<String,Integer,String>{

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog= new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);

			proDialog.setMessage(getResources().getString(R.string.archivemessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// No work is done here. The field result is returned unchanged, and onPostExecute's
			// parameter shadows it without being read.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			try{
				// A false result shows the try-again toast. In both cases onResume rebuilds the
				// list, so an archived record drops out of a list filtered by archive "false".
				boolean arcResult=dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :"+arcResult);
				if(arcResult==true)
				{
					System.out.println("yes");
				}else{
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				onResume();
			}catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gathers everything the detail screen needs for the record chosen by the last click and
	 * starts Invoice_Detail. Failure in the header step or the item step returns before the screen
	 * starts.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog= new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceDetails);

			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[2] is the only parameter used. The store and quoteid passed as params[0] and
			// params[1] are ignored in favour of the fields.
			paramvar=params[2];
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
			
			System.out.println("Task6 1");
			// This lookup uses the workstage set from the clicked row. If no row comes back, a
			// no-record toast is shown, and the item lists and the detail screen still follow from
			// field values.
			Cursor existsInvoiceCursor = dataBaseHandler.getWorkFlowListValue(quoteid, store, workstage);
			System.out.println("Task6 2");
			if (existsInvoiceCursor.getCount() != 0) {

				System.out.println("Task6 3");

				Cursor slcQry = dataBaseHandler.getCustomerValue(custId);
				
				System.out.println("Task6 4");
				if (slcQry.getCount() != 0) {
					System.out.println("Task6 2");
					
					cmail = slcQry.getString(slcQry.getColumnIndex("CEmail"));
					System.out.println("Task6 cmail :"+cmail);
					companyname = slcQry.getString(slcQry
							.getColumnIndex("CompanyName"));
					cname=companyname;
					// Address lines are joined with single spaces, for example "1 Main St" and
					// "Lyon" give "1 Main St Lyon". A null column shows up as the text "null".
					cadd = slcQry.getString(slcQry
							.getColumnIndex("BillingAddress"))+ " "+ slcQry.getString(slcQry.getColumnIndex("BillingCity"));
					cadd2 = slcQry.getString(slcQry
									.getColumnIndex("BillingState"))
							+ " "
							+ slcQry.getString(slcQry
									.getColumnIndex("BillingZipCode")) + " "
							+ slcQry.getString(slcQry
									.getColumnIndex("BillingCountry"));
					
					cphone = slcQry.getString(slcQry.getColumnIndex("CPhoneNo"));

				}

				csub=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("Subject"));
				cquotestage=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("Stage"));
				cquoteterms=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("TermID"));
				cdate=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("SalesOrderDate"));
				cdiscription=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("Description"));
				csubtotal=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("SubTotal"));
				cshiptotal=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("ShippingTotal"));
				cdiscount=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("Discount"));
				ctaxper=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("SalesTax"));
				cgranttotal=existsInvoiceCursor.getString(existsInvoiceCursor
						.getColumnIndex("GrandTotal"));
				
				
				// This repeats onItemClick's exact payment sum, but subtracts from cgranttotal
				// read in this task instead of grandtotal. Both values come from the same record.
				Cursor cursor4 =dataBaseHandler.getSOPaymentsValue1(quoteid);
				if(cursor4.getCount()!=0)
				{

					amountTotal=0;
					BigDecimal receivedSum = BigDecimal.ZERO;
					for(int i1=0;i1<cursor4.getCount();i1++)
					{
						String saleamount =cursor4.getString(cursor4.getColumnIndex("PaymentAmount"));
						System.out.println("saleamount :"+saleamount);
						System.out.println("amountTotal :"+amountTotal);
						receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
						amountTotal = receivedSum.floatValue();
						System.out.println("amountTotal :"+amountTotal);
						cursor4.moveToNext();
					}
					System.out.println("amountTotal 1 :"+amountTotal);

					paybalance=FormatList.exactAmount(cgranttotal).subtract(receivedSum).toPlainString();

					payrecived=receivedSum.toPlainString();
				}else {
					paybalance=cgranttotal;
					payrecived="0.00";
				}
				System.out.println("paybalance :"+paybalance);
				
			} else {
				System.out.println("no");
				Toast.makeText(getBaseContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Returning here skips the item lists and the detail screen. The progress dialog was
			// already dismissed above.
			return;
		}

		try{

			// Every list is replaced so that entries from a previous run are not carried over. The
			// lists are filled in parallel, so index k in each one describes the same line.
			Productcode = new ArrayList<String>();
			PnEId = new ArrayList<String>();
			Productid = new ArrayList<String>();
			Productname = new ArrayList<String>();
			Productnote = new ArrayList<String>();
			Productqty = new ArrayList<String>();
			Producttax = new ArrayList<String>();
			Productprice = new ArrayList<String>();
			Productgrandtotal = new ArrayList<String>();
			QuoteProductid = new ArrayList<String>();
			prono=0;

			Cursor cursor5=dataBaseHandler.getQuoteProductsValue(quoteid);

			if(cursor5.getCount()!=0)
			{
				// Product rows come first. QuoteProductid gets the ProductCode column, not the
				// QuoteProductID, which goes into PnEId instead.
				for(int i2=0;i2<cursor5.getCount();i2++)
				{
					Productprice.add(cursor5.getString(cursor5
							.getColumnIndex("ProductPrice")));
					PnEId.add(cursor5.getString(cursor5
							.getColumnIndex("QuoteProductID")));
					Productcode.add(cursor5.getString(cursor5
							.getColumnIndex("ProductCode")));
					QuoteProductid.add(cursor5.getString(cursor5
							.getColumnIndex("ProductCode")));
					Productid.add(cursor5.getString(cursor5
							.getColumnIndex("ProductID")));
					Productname.add(cursor5.getString(cursor5
							.getColumnIndex("ProductName")));
					Productnote.add("");
					Productqty.add(cursor5.getString(cursor5
							.getColumnIndex("Qty")));
					Producttax.add(cursor5.getString(cursor5
							.getColumnIndex("Tax")));
					Productgrandtotal.add(cursor5.getString(cursor5
							.getColumnIndex("TotatAmnt")));

					cursor5.moveToNext();
				}
				// prono counts the leading list entries that came from product rows. Entries after
				// it come from expense rows.
				prono=cursor5.getCount();
			}
			
			Cursor cursor6=dataBaseHandler.getExpenseMasterValue(quoteid);

			if(cursor6.getCount()!=0)
			{
				for(int i3=0;i3<cursor6.getCount();i3++)
				{
					String type=cursor6.getString(cursor6.getColumnIndex("Type"));
					// Types S, T and E each add one code, id and note entry, named "Service",
					// "Time" or "Expense". Only expenses carry their Notes column.
					if(type.equals("S")){
						Productcode.add("Service");
						QuoteProductid.add("Service");
						Productid.add("Service");
						Productnote.add("");
					}
					else if(type.equals("T")){
						Productcode.add("Time");
						QuoteProductid.add("Time");
						Productid.add("Time");
						Productnote.add("");
					}
					else if(type.equals("E")){
						Productcode.add("Expense");
						QuoteProductid.add("Expense");
						Productid.add("Expense");

						Productnote.add(cursor6.getString(cursor6.getColumnIndex("Notes")));
					}
					PnEId.add(cursor6.getString(cursor6.getColumnIndex("ExpenseID")));
					Productprice.add(cursor6.getString(cursor6.getColumnIndex("Amount")));
					Productname.add(cursor6.getString(cursor6.getColumnIndex("Category")));
					Productqty.add(cursor6.getString(cursor6.getColumnIndex("Qty")));
					Producttax.add(cursor6.getString(cursor6.getColumnIndex("Tax")));
					
					// The line total is Amount times Qty plus a tax on Amount alone. Amount 40,
					// Qty 3 and Tax 10 give 120 + 4 = "124.00". An empty Tax gives no tax. A value
					// that cannot be parsed skips only this row's Productgrandtotal entry.
					try{
						float amt =0;
						if(!cursor6.getString(cursor6.getColumnIndex("Tax")).equals("")){
							amt=((Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Amount")))*Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Tax"))))/100);
						}
						float grantotal=(Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Amount")))*Float.valueOf(cursor6.getString(cursor6.getColumnIndex("Qty"))))+amt;
						Productgrandtotal.add(String.format("%.2f",Float.valueOf(grantotal)));
					}catch(Exception e){
						e.printStackTrace();
					}
					cursor6.moveToNext();
				}
			}
		}
		catch(Exception e)
		{
			proDialog.dismiss();
			e.printStackTrace();
			return;
		}

		// The detail screen is started only when the queries above did not fail. Fields not
		// reassigned in this run keep values from earlier clicks.
		Intent i = new Intent(getBaseContext(),
				Invoice_Detail.class);

		i.putExtra("company", companyname);
		// The casts succeed because every list was reassigned to a new ArrayList earlier in this
		// method, even when no rows were found.
		i.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
		i.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);

		i.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);

		i.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
		i.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
		i.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
		i.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
		i.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
		i.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
		i.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
		// paramvar holds the third task argument, which is empty for the edit action.
		i.putExtra("clonevar", paramvar);							
		i.putExtra("cname", cname);
		i.putExtra("cmail", cmail);
		i.putExtra("czipcode", czipcode);
		i.putExtra("cadd", cadd);
		i.putExtra("cadd2", cadd2);
		i.putExtra("cphone", cphone);
		i.putExtra("csub", csub);
		i.putExtra("cquotestage", cquotestage);
		i.putExtra("cquoteterms", cquoteterms);
		i.putExtra("cexpirydate", cexpirydate);
		i.putExtra("cproductcode", cproductcode);
		i.putExtra("cproductname", cproductname);
		i.putExtra("csubtotal", csubtotal);
		i.putExtra("cshiptotal", cshiptotal);
		i.putExtra("ctaxper", ctaxper);
		i.putExtra("ctaxtotal", ctaxtotal);
		i.putExtra("cgranttotal", cgranttotal);
		i.putExtra("cdiscount", cdiscount);
		i.putExtra("quoteid", quoteid);
		// quoteid is sent under two keys, and the balance likewise appears as both "paybalance"
		// and "balance".
		i.putExtra("quote", quoteid);
		i.putExtra("invoiceid", invoiceid);
		i.putExtra("cdate", cdate);
		i.putExtra("paybalance", paybalance);
		i.putExtra("cusid", custId);
		i.putExtra("ponumber", ponumber);
		i.putExtra("balance", paybalance);
		i.putExtra("recived", payrecived);
		i.putExtra("order", orderNo);
		i.putExtra("cdiscription", cdiscription);
		// prono is sent as a string, so the receiver can split the parallel lists into product and
		// expense parts.
		i.putExtra("prono", String.valueOf(prono));
		i.putExtra("dueDate", dueDate);
		i.putExtra("isPaymentGatwaySelected", gateway);
		i.putExtra("currencyValue", currencyValue);
		i.putExtra("createBy", createBy);

		startActivity(i);				
	}
}

	/**
	 * Builds one Invoice_model per record for the list adapter. It first checks getWorkflowList,
	 * then runs the same search or general query that onItemClick uses, so both see the same row
	 * order.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog= new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceList);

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
			try{
				// An empty result here shows the no-record toast without running the detailed
				// query.
				Cursor listCursor = dataBaseHandler.getWorkflowList(archive, workstage);
				if(listCursor.getCount()!=0)
				{
					Cursor quotecursor;
					if(searchintent.equals("search")){
						quotecursor=dataBaseHandler.searchWorkflow(searchword,salesOrderStatus,workstage,"0");
					}else{
						quotecursor=dataBaseHandler.getWorkflowAllValue(salesOrderStatus,workstage,archive);
					}
					if(quotecursor.getCount()!=0)
					{
						for(int i=0;i<quotecursor.getCount();i++)
						{
							Invoice_model invoiceModel = new Invoice_model();
							// The order label follows the same rules as invoiceid in onItemClick,
							// so the list shows the number that the detail screen receives.
							if(logintype.equals("SuperAdmin"))
							{
								String CreatedBy = quotecursor.getString(quotecursor
										.getColumnIndex("CreatedBy"));

								Cursor cursorObj=dataBaseHandler.getUserQuoteNo(store, userid, CreatedBy);
								if(cursorObj.getCount()!=0)
								{
									String UserCode=cursorObj.getString(cursorObj
											.getColumnIndex("UserCode"));

									invoiceModel.setOrderno(UserCode+quotecursor.getString(quotecursor
											.getColumnIndex("QuoteNo")));
								}
								else{
									String syncType=quotecursor.getString(quotecursor.getColumnIndex("SyncType"));
									if(syncType.equals("O")){
										invoiceModel.setOrderno("QO"+quotecursor.getString(quotecursor.getColumnIndex("QuoteNo")));
									}else{
										invoiceModel.setOrderno("QW"+quotecursor.getString(quotecursor.getColumnIndex("QuoteNo")));
									}
								}
							}else{
								invoiceModel.setOrderno(usercode+quotecursor.getString(quotecursor
										.getColumnIndex("QuoteNo")));
							}
							String createDate = quotecursor.getString(quotecursor
									.getColumnIndex("SalesOrderDate"));
							String dueDate = quotecursor.getString(quotecursor
									.getColumnIndex("DueDate"));
							invoiceModel.setOrdername(quotecursor.getString(quotecursor
									.getColumnIndex("Subject")));
							invoiceModel.setOrdercurrency(quotecursor.getString(quotecursor
									.getColumnIndex("Currency")));
							String grandtotal = quotecursor.getString(quotecursor
									.getColumnIndex("GrandTotal"));
							System.out.println("grandtotal 123 :"+grandtotal);
							// GrandTotal is formatted with the stored format, thousands and
							// decimal-place settings. Only this formatted text reaches the row
							// model.
							String totalformat=FormatList.numberformat(grandtotal, format, thoushand, place);
							invoiceModel.setOrdertotal(totalformat);
							invoiceModel.setOrderdate(createDate);
							if(!dueDate.trim().equalsIgnoreCase("")){
								invoiceModel.setOrderduedate(dueDate);
							}else{
								// no due date stored: default to 30 days after the order date
								String myFormat = "MM/dd/yyyy";
								SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
								Calendar c = Calendar.getInstance();
								// A SalesOrderDate that does not match MM/dd/yyyy throws
								// ParseException. The catch then ends the loop, and later rows are
								// not added.
								c.setTime(sdf.parse(createDate));
								c.add(Calendar.DAY_OF_MONTH, 30);
								invoiceModel.setOrderduedate(sdf.format(c.getTime()));
							}
							invoiceModel.setOrdercompany(quotecursor.getString(quotecursor
									.getColumnIndex("CusName")));
							invoiceModel.setOrderstatus(quotecursor.getString(quotecursor
									.getColumnIndex("OrderNo")));
							invoiceModel.setOrderformat(format);
							invoiceModel.setOrderdateformat(dateformat);
							rowItems.add(invoiceModel);
							quotecursor.moveToNext();
						}
					}else{
						System.out.println("no");
						Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}
				}else{
					System.out.println("no");
					Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}
				// The adapter is set again so the list shows the rows added to rowItems. If the
				// loop throws, this step is skipped.
				listView.setAdapter(adapter);
			}catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Encodes each product row of the current quoteid into Products1 at the same index. It looks
	 * up the product's description, dates and first image by ProductID.
	 */
	public void productData() {
		Cursor productCursor = dataBaseHandler.getQuoteProductsValue(quoteid);
		if (productCursor.getCount() != 0) {
			for (int i = 0; i < productCursor.getCount(); i++) {


				String procode = productCursor.getString(productCursor
						.getColumnIndex("ProductID"));

				// These four fields are cleared for each product. Without this, a product with no
				// detail or image row would reuse the previous product's values.
				pdescription = null;
				createdDate = null;
				modifiedDate = null;
				prodimage = null;
				Cursor prDetCursor = dataBaseHandler.getProductValue(procode);
				if (prDetCursor.getCount() != 0) {
					pdescription = prDetCursor.getString(prDetCursor
							.getColumnIndex("Description"));
					createdDate = prDetCursor.getString(prDetCursor
							.getColumnIndex("CreatedDate"));
					modifiedDate = prDetCursor.getString(prDetCursor
							.getColumnIndex("ModifiedDate"));

				}

				Cursor prodimgCursor =dataBaseHandler.getProductImgValue(procode);
				if(prodimgCursor.getCount()!=0){

					
					prodimage=prodimgCursor.getString(prodimgCursor.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form","product list" + prodimage);

				}
				
				// Each product is encoded as "Key:value" fields joined by "$", and the record ends
				// with "|". pdescription, createdDate, modifiedDate and prodimage stay null when
				// the lookup for this product finds no row.
				String pairs = "QuoteID:" + quoteid + "$"
						+ "ProductCode:"
						+ productCursor.getString(productCursor
								.getColumnIndex("ProductCode")) + "$"
						+ "ProductName:"
						+ productCursor.getString(productCursor
								.getColumnIndex("ProductName")) + "$"
						+ "ProductPrice:"
						+ productCursor.getString(productCursor
								.getColumnIndex("ProductPrice")) + "$" + "Qty:"
						+ productCursor.getString(productCursor.getColumnIndex("Qty"))
						+ "$" + "QuoteProductID:"
						+ productCursor.getString(productCursor.getColumnIndex("QuoteProductID"))
						+ "$" + "ProductID:"
						+ productCursor.getString(productCursor.getColumnIndex("ProductID"))
						+ "$" + "Discount:"
						+ productCursor.getString(productCursor.getColumnIndex("Discount"))
						+ "$" + "IsDeleted:"
						+ productCursor.getString(productCursor.getColumnIndex("IsDeleted"))
						+ "$" + "Markup:"
						+ productCursor.getString(productCursor.getColumnIndex("Markup"))
						+ "$" + "QPSyncId:"
						+ productCursor.getString(productCursor.getColumnIndex("QPSyncId"))
						+ "$" + "Tax:"
						+ productCursor.getString(productCursor.getColumnIndex("Tax"))
						+ "$" + "PDescription:" + pdescription + "$" + "CreatedDate:"
						+ createdDate + "$" + "ModifiedDate:" + modifiedDate + "$"
						+ "ProductAmount:"
						+ String.format("%.2f", Float.valueOf(productCursor.getString(productCursor.getColumnIndex("TotatAmnt"))))
						+ "$" + "ProductImagePath:" + prodimage + "|";
				// A record with more than 200 product rows throws past the last slot. That
				// exception reaches onItemClick's catch and skips serviceAndTimeData.
				Products1[i] = pairs;
				System.out.println("Products1 :" + Products1[i]);
				productCursor.moveToNext();
			}
		}
	}

	/**
	 * Builds {"Services":[...]} from the expense rows of the current quoteid, one object per row,
	 * and stores it in finalservice. A record with no rows yields an empty array.
	 */
	public void serviceAndTimeData() {

		JSONArray jsonArray = new JSONArray();
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


		Cursor cursor5=dataBaseHandler.getExpenseMasterValue(quoteid);
		if(cursor5.getCount()!=0)
		{
			for(int i=0;i<cursor5.getCount();i++)
			{
				JSONObject Service = new JSONObject();
				try {

					Service.put("ExpenseID",cursor5.getString(cursor5.getColumnIndex("ExpenseID")));
					Service.put("StoreID",store);
					Service.put("Amount", cursor5.getString(cursor5.getColumnIndex("Amount")));
					Service.put("Category",cursor5.getString(cursor5.getColumnIndex("Category")));

					// Time rows get notes of the form "Qty hrs @ Amount", for example "3 hrs @
					// 40". Every other type uses its Category as the note.
					if(cursor5.getString(cursor5.getColumnIndex("Type")).equals("T")){
						Service.put("Notes",cursor5.getString(cursor5.getColumnIndex("Qty"))+" hrs @ "+cursor5.getString(cursor5.getColumnIndex("Amount")));
					}else{
						Service.put("Notes",cursor5.getString(cursor5.getColumnIndex("Category")));	
					}
					Service.put("QuoteID",quoteid);
					Service.put("Type",cursor5.getString(cursor5.getColumnIndex("Type")));
					Service.put("ExpenseDate",cursor5.getString(cursor5.getColumnIndex("ExpenseDate")));
					Service.put("CreatedBy",cursor5.getString(cursor5.getColumnIndex("CreatedBy")));
					Service.put("CreatedDate",cursor5.getString(cursor5.getColumnIndex("CreatedDate")));
					Service.put("ModifiedDate",cursor5.getString(cursor5.getColumnIndex("ModifiedDate")));
					Service.put("Qty",cursor5.getString(cursor5.getColumnIndex("Qty")));
					Service.put("IsDeleted",cursor5.getString(cursor5.getColumnIndex("IsDeleted")));
					Service.put("ExpSyncId",cursor5.getString(cursor5.getColumnIndex("ExpSyncId")));
					Service.put("Tax", cursor5.getString(cursor5.getColumnIndex("Tax")));
					// TotalAmount uses the same formula as Task6, Amount times Qty plus Amount
					// times Tax over 100. If parsing fails, the key is left out, but the rest of
					// the object is still added.
					try{
						float amt =0;
						if(!cursor5.getString(cursor5.getColumnIndex("Tax")).equals("")){
							amt=((Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Amount")))*Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Tax"))))/100);
						}
						
						float grantotal=(Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Amount")))*Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Qty"))))+amt;
						Service.put("TotalAmount", String.format("%.2f",Float.valueOf(grantotal)));
					}catch(Exception e){
						e.printStackTrace();
					}
					Service.put("Status", cursor5.getString(cursor5.getColumnIndex("Status")));
					Service.put("CustomerID",cursor5.getString(cursor5.getColumnIndex("CustomerID")));
					jsonArray.put(Service);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor5.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Services", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String jsonStr = Services.toString();
		finalservice = jsonStr;


		System.out.println("service and time");

	}

	/**
	 * Returning false leaves every touch to the touched view's normal handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
