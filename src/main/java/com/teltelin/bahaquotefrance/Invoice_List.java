/*
 * Lists the store's invoices from the local database in three tabs, chosen by the paid, partial
 * and unpaid buttons and held in order as "PA", "PP" and "UP", and offers per-invoice actions:
 * payment, recurring profile, archive, delete, PDF download or print, email with optional SMS,
 * edit and clone. onResume is the reload point: the tab buttons, swipes, search and the archive
 * and delete tasks all call it, and Taskinvoicelist then fills a fresh row list on the main
 * thread. Tapping a row makes onItemClick re-read that invoice into many shared fields (ids,
 * totals, balance, product strings, service and image JSON), and every later dialog action and
 * task reads those fields. The network tasks post one form to appurl's invoice detail address with
 * different Action values, and on a "200" reply mark the returned customer, product, quote,
 * quote-product and expense rows with sync status "I". All tasks share proDialog and the result
 * field.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipe;

import java.math.BigDecimal;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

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

public class Invoice_List extends Activity implements OnClickListener,OnItemClickListener,OnTouchListener{
	EditText searchedit;
	TextView strdate,enddate;
	String result;
	/**
	 * archive starts as the text "false" and is passed as the archive argument to the list
	 * queries; dateformat, thoushand and the other formatting values come from preferences in
	 * loadPreferences.
	 */
	String dateformat,archive="false",defDate,gateway,thoushand,dueDate,discountmain,cgranttotal,shiptotal,cpayrcv;
	static final int DATE_DIALOG_ID = 0;
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * myCalendar receives the picked recurring start date and myCalendar1 the picked end date;
	 * myCalendar2 and myCalendar3 are only read, so both pickers open relative to the moment this
	 * activity was created.
	 */
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	Button paid,partial,unpaid,payment,convert,home;
	ListView listView;
	ImageButton addinvoice,rec,search;
	String ctaxtotal,cproductname,cproductcode,pdescription,createdDate,modifiedDate,cmail,prodimage,salesOrderDate;
	String user,username,userid,emailid,place,store,ponumber,finalservice,finalimg,description,logintype,csubtotal,ctaxper,currencyValue;
	String quoteid,quoteno,csub,cquotestage,cquoteterms,cexpirydate,cproductamount,cdate,cdiscription,format,usercode,sqSyncId;
	String custname,subject,cname,cadd,cadd2,cphone,status;
	/**
	 * order is the tab code "UP", "PP" or "PA"; it selects the list query, the option dialog
	 * layout and the swipe target, and the screen starts on "UP".
	 */
	String order = "UP";
	String salespersonname,discription,term,orderNo;
	String str1,customerid,cEmail,mobno,createBy;
	String emailto, textfrom, textto, textcc, textsub, textmain;
	String strDate,endDate,CCustSyncId;
	String CMobile,czipcode,balance,invoiceid;
	String stage,grandtotal,createDate,paramvar,companyname,cdiscount,cshiptotal;
	String addreq,colName,cqty,cterms,ctotal,ctotalepnse,cusid,spin,stsubtotal,symbol,total;
	Date date2,date3,date4,date5;
	/**
	 * check turns "Yes" when the SMS box in the mail dialog is ticked; QuoteMailTask reads it
	 * after a successful reply to decide whether to send the SMS.
	 */
	String check = "No";
	Boolean valid = true;
	public String Imagestring[] = new String[5];
	/**
	 * Products1 has 200 slots filled by productData, one per quote product; the three senders read
	 * only the first maxProducts slots.
	 */
	public String Products1[] = new String[200];
	int prono;
	String camount;
	/**
	 * imagestr holds up to five image strings of the tapped invoice; InvoiceImages turns its
	 * non-null slots into the ImageXML text.
	 */
	public String[] imagestr = new String[5];
	String searchword;
	/**
	 * rowItems is replaced on every onResume and then filled by Taskinvoicelist or InvoiceSearch
	 * before the adapter is set again.
	 */
	List<Invoice_model> rowItems;
	MyProgressDialog pd;
	InvoicelistviewAdapter adapter;
	
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty= new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal= new ArrayList<String>();
	List<String> QuoteProductid= new ArrayList<String>();
	String ccategory,cnotes;
	App_Url appurl = App_Url.getInstance();
	DataBaseHandler dataBaseHandler;
	private GestureToSwipe detector;
	private GestureDetector gestureDetector;
	/**
	 * searchintent is "search" while a search filter is active; the tab buttons and onRestart
	 * reset it to "", while swipes leave it as it is.
	 */
	String searchintent="";
	Context context = this;
	MyApp app = MyApp.getInstance();
	/**
	 * salesOrderStatus "I" is passed to every list and search query together with order.
	 */
	String salesOrderStatus = "I";
	String custId = "";
	String emailId = "";
	String currency;
	String storeNm = "";
	String phoneNo = "";
	String Url = "";
	String street="";
	String city="";
	String state="";
	String country="";
	String zipCode="";
	String taxName = "";
	String taxAmntPer = "";
	String curNm="";
	String companyName = "";//from Local DB
	String cEmail1 = "";//from Local DB
	String cPhoneNo = "";//from Local DB
	String active="";//from Local DB
	String billAdd="";//from Local DB
	String billCity="";//from Local DB
	String billState="";//from Local DB
	String billZip="";//from Local DB
	String billCountry="";//from Local DB
	String shipAdd="";//from Local DB
	String shipCity="";//from Local DB
	String shipState="";//from Local DB
	String shipZip="";//from Local DB
	String shipCountry="";//from Local DB
	String saleTaxAmnt="";
	/**
	 * maxProducts caps how many Products1 entries go into the QuoteProducts form field, so
	 * products past the thirtieth are not sent.
	 */
	final int maxProducts=30;
	/**
	 * toatlAmount and amountTotal mirror the BigDecimal payment sums as floats for logging;
	 * paybalance and payrecived hold the plain-decimal strings that are sent to the server and
	 * passed to other screens.
	 */
	float toatlAmount=0,toatlAmountOnResume=0,amountTotal=0;
	String paybalance="0.00", payrecived="0.00",paybalanceOnResume="0.00", payrecivedOnResume="0.00";
	/**
	 * strval becomes "no" only when the SMS box is ticked and the mobile field is blank; the Mail
	 * button then shows validMobile instead of sending.
	 */
	String strval="yes";
	String expense = "",expid="";
	String expId="";
	/**
	 * updateResult keeps the return value of the last UpdateRecurringProfile call made after a
	 * recurring reply.
	 */
	boolean updateResult;
	/**
	 * proDialog is shared by every task: each onPreExecute replaces it with a new spinner, so a
	 * later dismiss closes whichever dialog was created last.
	 */
	ProgressDialog proDialog;

	/**
	 * Handles the start date picked in the recurring dialog: stores it in myCalendar, checks it
	 * against defDate and writes it into strdate through updateLabel2. Both sides are formatted
	 * and reparsed as MM/dd/yyyy, so time of day drops out; picking today gives two equal
	 * midnights, after() is false and the field turns red with the startdate toast. The label is
	 * written even when the date is rejected, since the save button checks again.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("151");
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
			String curtime = sdf.format(myCalendar.getTime());
			date5 = new Date();
			date4 = new Date();
			try {
				date5 = sdf.parse(curtime);
				date4 = sdf.parse(defDate);
				if(date5.after(date4))
				{
					strdate.setBackgroundResource(R.drawable.border_layout);
				}
				else
				{
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(),R.string.startdate,Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			updateLabel2();
		}
	};

	/**
	 * Handles the picked recurring end date the same way, but compares it with the start date text
	 * in strdate: an end on the same day as the start is rejected, one day later passes. If the
	 * start text does not parse, the ParseException is caught and the background stays unchanged.
	 */
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("152");
			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, monthOfYear);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
			String curtime = sdf.format(myCalendar1.getTime());
			date5 = new Date();
			date3 = new Date();
			try {
				date5 = sdf.parse(curtime);
				date3 = sdf.parse(strdate.getText().toString());
				if(date5.after(date3))
				{
					enddate.setBackgroundResource(R.drawable.border_layout);
				}
				else
				{
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(),R.string.enddate,Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("154");
			updateLabel3();
		}
	};

	/**
	 * Builds the screen: opens the database, loads preferences, sets defDate to today and wires
	 * the tab buttons, the search dialog and the list. Everything sits in one try, so an exception
	 * such as a missing "expense" extra or a null logintype preference stops the setup at that
	 * point and is only printed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_invoice);
		try{
			dataBaseHandler = new DataBaseHandler(this);
			// All later queries in this class go through the handler returned by open().
			dataBaseHandler = dataBaseHandler.open();
			loadPreferences();
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
			Date date = new Date();
			// defDate is today as MM/dd/yyyy; the date checks reparse it to today's midnight, and
			// the mail and recurring replies store it as the mail or profile date.
			defDate = sdf.format(date);
			Intent intent =getIntent();
			expense= intent.getStringExtra("expense");
			expid=intent.getStringExtra("expid");
			// When the caller passes expense "Expense" and a non-empty expid, updateExpenses is
			// called with type "2" for that expense before the list loads; the caller must pass
			// the "expense" extra because equals is called on it directly.
			if(expense.equals("Expense"))
			{
				if(!expid.isEmpty())
				{
					String type="2";
					boolean result = dataBaseHandler.updateExpenses(type,expid);
					System.out.println("result :"+result);
				}
			}
			addinvoice =(ImageButton)findViewById(R.id.Addinvoice);
			addinvoice.setOnClickListener(this);
			home=(Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			 // GestureToSwipe is given this activity; touches are fed to it from
			 // dispatchTouchEvent.
			 detector = new GestureToSwipe(this, this);
			 linearLayout = (LinearLayout)findViewById(R.id.relatvetop);
			paid=(Button)findViewById(R.id.paid_list);
			paid.setOnClickListener(this);
			unpaid=(Button)findViewById(R.id.unpaid_list);
			unpaid.setOnClickListener(this);
			partial=(Button)findViewById(R.id.partial_list);
			partial.setOnClickListener(this);
			// These anonymous listeners replace the this-listener set on the same buttons just
			// above, so onClick(View) never receives the tab buttons. Each one sets its tab code,
			// paints its own button white with black text and the others with btnbg and white
			// text, clears any search and reloads through onResume.
			paid.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						order = "PA";
						paid.setBackgroundResource(R.drawable.whitebg);
						unpaid.setBackgroundResource(R.drawable.btnbg);
						partial.setBackgroundResource(R.drawable.btnbg);
						paid.setTextColor(Color.parseColor("#000000"));
						unpaid.setTextColor(Color.parseColor("#FFFFFF"));
						partial.setTextColor(Color.parseColor("#FFFFFF"));
						searchintent="";
						onResume();
					}
				});
				unpaid.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						order = "UP";
						paid.setBackgroundResource(R.drawable.btnbg);
						unpaid.setBackgroundResource(R.drawable.whitebg);
						partial.setBackgroundResource(R.drawable.btnbg);
						paid.setTextColor(Color.parseColor("#FFFFFF"));
						unpaid.setTextColor(Color.parseColor("#000000"));
						partial.setTextColor(Color.parseColor("#FFFFFF"));
						searchintent="";
						onResume();
					}
				});
			partial.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						order = "PP";
						paid.setBackgroundResource(R.drawable.btnbg);
						unpaid.setBackgroundResource(R.drawable.btnbg);
						partial.setBackgroundResource(R.drawable.whitebg);
						paid.setTextColor(Color.parseColor("#FFFFFF"));
						unpaid.setTextColor(Color.parseColor("#FFFFFF"));
						partial.setTextColor(Color.parseColor("#000000"));
						searchintent="";
						onResume();
					}
				});
			// Users whose logintype is not "SuperAdmin" do not see the relatvetop layout.
			if(!logintype.equals("SuperAdmin"))
			{
				linearLayout.setVisibility(View.GONE);
			}
			
			search=(ImageButton)findViewById(R.id.searchinvoicelist);
			// Opens a small search dialog; its button stores the term, switches the list to search
			// mode and reloads, so the search applies to the current tab through searchIncoices.
			search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.invoice_search);
					dialog.setTitle(R.string.Search);

					final Button searchbtn = (Button) dialog.findViewById(R.id.search_button);				
					searchedit =(EditText)dialog.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new OnClickListener() {
				
						@Override
						public void onClick(View v) {

							searchword = searchedit.getText().toString().trim();
						
						// Every "Q" and "q" is removed from the trimmed term, not just a leading
						// one: "QW12" becomes "W12" and "q7" becomes "7".
						boolean res=searchword.contains ("Q");
						boolean res1=searchword.contains ("q");
						if(res)
						{
							searchword = searchword.replace("Q", "");	
						}
						if(res1)
						{
							searchword = searchword.replace("q", "");	
						}
						System.out.print("searchword :"+searchword);
						dialog.dismiss();
							searchintent="search";
							onResume();
						}
					});
					dialog.show();
				}
			});
			listView=(ListView)findViewById(R.id.listinvoice);	
			// The list's own touch listener returns false, so scrolling and item clicks work
			// normally; swipes are caught in dispatchTouchEvent instead.
			listView.setOnTouchListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clears the search so that coming back to this screen lists the whole current tab; the
	 * onResume that follows does the reload.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		searchintent="";
	}
	
	/**
	 * Reads the login and formatting values from the default shared preferences; any missing key
	 * leaves its field null. logintype must be present, since onCreate, the list builder and
	 * onItemClick call equals on it.
	 */
	private void loadPreferences(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		emailid = sharedPreferences.getString("useremail", null);
		store =sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand=sharedPreferences.getString("thoushand",null);
		place=sharedPreferences.getString("place",null);
		dateformat=sharedPreferences.getString("dateformat",null);
		logintype=sharedPreferences.getString("logintype",null);
		usercode=sharedPreferences.getString("usercode",null);
		
		
		}

	LinearLayout linearLayout;
	// 3 and 4 are the swipe directions reported by GestureToSwipe
	public void onSwipe(int direction) {
		// The tabs run UP, PP, PA. Direction 3 moves one step towards PA (UP to PP, PP to PA) and
		// direction 4 one step towards UP (PA to PP, PP to UP); at either end the swipe does
		// nothing. Unlike the tab buttons, these switches keep an active search.
		switch (direction) {
		case 3:
		
			if (order.equals("UP")) {
				partiallyPaidSelected();
			} 
			else if (order.equals("PP")) {
				paidSelected();
			}
			break;

		
		case 4:
			if (order.equals("PA")) {
				partiallyPaidSelected();
			} 
			else  if (order.equals("PP")) {
				unBilledSelected();
			}
			break;
		default:
			return;
		}

	}

	/**
	 * Double taps reported by the gesture detector have no effect on this screen.
	 */
	public void onDoubleTap() {

	}

	/**
	 * Every touch on the window goes to the swipe detector before normal dispatch, so swipes are
	 * recognised over the list too and the event still reaches the views.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	/**
	 * Switches to the "UP" tab with the same highlighting as the unpaid button, but leaves
	 * searchintent unchanged; the next two methods do the same for "PP" and "PA".
	 */
	public void unBilledSelected() {
		order = "UP";
		paid.setBackgroundResource(R.drawable.btnbg);
		unpaid.setBackgroundResource(R.drawable.whitebg);
		partial.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#000000"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();
	}

	public void partiallyPaidSelected() {
		order = "PP";
		paid.setBackgroundResource(R.drawable.btnbg);
		unpaid.setBackgroundResource(R.drawable.btnbg);
		partial.setBackgroundResource(R.drawable.whitebg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#000000"));
		onResume();
	}

	public void paidSelected() {
		order = "PA";
		paid.setBackgroundResource(R.drawable.whitebg);
		unpaid.setBackgroundResource(R.drawable.btnbg);
		partial.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#000000"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));
		onResume();
	}


	/**
	 * Wraps each non-null imagestr slot as an object with ImageName "abc", the image string as
	 * ImageStream and ImageID "0", puts them in an "Images" array and stores the JSON text in
	 * finalimg, which the PDF and mail requests send as ImageXML. The loop bound is the length of
	 * the app's image array while it indexes imagestr, so imagestr must be at least that long;
	 * onItemClick sets the app array to imagestr right before calling this.
	 */
	public void InvoiceImages()
	   {
		   JSONArray jsonArray = new JSONArray();
		   
		 
		   for(int i=0;i<app.getStringimageDetail().length;i++)
		   {
			   if(imagestr[i]!=null)
			   {
			   JSONObject Image = new JSONObject();
			   
			   try 
			   {
				   Image.put("ImageName","abc");
	   			   Image.put("ImageStream",imagestr[i]);
	   			   Image.put("ImageID","0");
	   			   jsonArray.put(Image);
	   			   System.out.println(jsonArray);
	        	   System.out.println(Image);
			   } catch (JSONException e) {
				   e.printStackTrace();
				}
			   }
			 
		   }
		   JSONObject Images = new JSONObject();
		   try 
		   {
			   System.out.println(jsonArray);
			   Images.put("Images",jsonArray);
			   
		   } catch (JSONException e) 
		   {
			   e.printStackTrace();
		   }
		   String jsonStr= Images.toString();
		   finalimg=jsonStr;
	   }
	/**
	 * Returns true only when an active network exists and is both available and connected; every
	 * server action checks this before starting its task.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Closes this screen and starts SlidemenuActivity in a new task; CLEAR_TASK removes the
	 * activities beneath it, so back from the menu does not return here.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
	}

	/**
	 * Reloads the current tab. execute runs the task's onPreExecute (the spinner) at once, but
	 * onPostExecute is posted to the main thread and runs after this method returns, so it fills
	 * the new rowItems and adapter created below. The app's image array is reset to eight empty
	 * slots on every reload. Tab buttons, swipes and the delete and archive tasks call this
	 * directly as a refresh.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			app.stringimageDetail = new String[8];
			Taskinvoicelist myTask = new Taskinvoicelist();
			myTask.execute(store,userid);
			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();
			adapter = new InvoicelistviewAdapter(this,R.layout.invoice_list_row,rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the add and home buttons reach this handler. Add opens InvoiceEditForm in insert mode
	 * with exp "no" and redirect "no"; home does the same as back.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Addinvoice:
			Intent intentadd = new Intent(v.getContext(), InvoiceEditForm.class);
			intentadd.putExtra("addnew", "insert");
			intentadd.putExtra("action", "INSERT");
			intentadd.putExtra("exp", "no");
			intentadd.putExtra("redirect", "no");
			startActivity(intentadd);
			break;
		case R.id.home:
			finish();
			Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
	}

	
	/**
	 * Loads the tapped invoice into the shared fields and then shows the action dialog for the
	 * current tab. It reruns the query that built the list (search or tab) and reads the row whose
	 * index equals the clicked position, so both must return rows in the same order. Load failures
	 * are only printed; the dialog is still built from whatever the fields hold.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor;
		int i, j;
		j = position;
		 
		   try
		   {
			   if(searchintent.equals("search"))
			   {
				   System.out.println("search list");
				   cursor=dataBaseHandler.searchIncoices(searchword,salesOrderStatus,order,"0");
			   }
			   else
			   {
				   System.out.println("general list");
				   cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,order,archive);
			   }		  
			   if(cursor.getCount()!=0)
				{
				  for(i=0;i<cursor.getCount();i++)
				  {
					if(i==j)
					{
							
						quoteid = cursor.getString(cursor
									.getColumnIndex("QuoteID"));
						// expId is cleared on each tap and set only when getExpenseIdValue returns
						// a row; the payment screen receives it.
						Cursor cursor2 = dataBaseHandler.getExpenseIdValue(quoteid);
						expId="";
						if (cursor2.getCount() != 0) {
							expId= cursor2.getString(cursor2.getColumnIndex("ExpenseID"));
						}	
						quoteno = cursor.getString(cursor
								.getColumnIndex("QuoteNo"));
							
						// Displayed number: for SuperAdmin the creator's UserCode plus QuoteNo,
						// or, with no user row, "QO" plus QuoteNo when SyncType is "O" and "QW"
						// plus QuoteNo otherwise; other users get their own usercode plus QuoteNo,
						// so usercode "AB" with QuoteNo "17" gives "AB17". The list rows are
						// labelled the same way.
						if(logintype.equals("SuperAdmin"))
						{
							String CreatedBy= cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursor5 = dataBaseHandler.getUserQuoteNo(store,userid,CreatedBy);
							if(cursor5.getCount()!=0)
							{
								String UserCode=cursor5.getString(cursor5.getColumnIndex("UserCode"));
								invoiceid=UserCode
										+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}
							else
							{
								if(cursor.getString(cursor.getColumnIndex("SyncType")).equals("O"))
								{
									invoiceid="QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
								else
								{
									invoiceid="QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}						
							}
						}
						else
						{
							invoiceid=usercode
									+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}
						subject = cursor.getString(cursor
									.getColumnIndex("Subject"));
						stage = cursor.getString(cursor
									.getColumnIndex("Stage"));
						System.out.println("Invoice List stage :"+stage);
						term = cursor.getString(cursor
								.getColumnIndex("TermID"));
						discription = cursor.getString(cursor
								.getColumnIndex("Description"));
						csubtotal = cursor.getString(cursor
								.getColumnIndex("SubTotal"));
						grandtotal = cursor.getString(cursor
								.getColumnIndex("GrandTotal"));
						discountmain = cursor.getString(cursor
								.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor
								.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor
								.getColumnIndex("ShippingTotal"));
						createBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor
								.getColumnIndex("CreateDate"));
						salesOrderDate = cursor.getString(cursor
								.getColumnIndex("SalesOrderDate"));
						dueDate = cursor.getString(cursor
								.getColumnIndex("DueDate"));
						gateway = cursor.getString(cursor
								.getColumnIndex("Gateway"));
						orderNo= cursor.getString(cursor
								.getColumnIndex("OrderNo"));
						currencyValue= cursor.getString(cursor
								.getColumnIndex("Currency"));
						ponumber= cursor.getString(cursor
								.getColumnIndex("PONumber"));		
						System.out.println("grandtotal :"+grandtotal);
						sqSyncId = cursor.getString(cursor
								.getColumnIndex("SQSyncId"));
						custId	= cursor.getString(cursor
								.getColumnIndex("CustomerID"));
						
							
									// Customer email, mobile, sync id and billing zip feed the
									// mail dialog, the request forms and Invoice_Detail; when the
									// customer has no row they keep the values of an earlier tap.
									Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
									if(cursor1.getCount()!=0)
									{
										
										cEmail= cursor1.getString(cursor1.getColumnIndex("CEmail"));
										CMobile= cursor1.getString(cursor1.getColumnIndex("CMobile"));
										CCustSyncId= cursor1.getString(cursor1.getColumnIndex("CustSyncId"));
										czipcode= cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
									}
									// Cleared first, so an invoice with no image rows leaves the
									// app's image array and finalimg null instead of holding the
									// previous invoice's images.
									app.setStringimageDetail(null);
									finalimg = null;
									
									// A fresh five-slot imagestr receives the quote's image rows
									// in cursor order, so five image rows are the most it can
									// take.
									Cursor cursor4 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
									if(cursor4.getCount()!=0)
									{
										imagestr = new String[5];
										for(int k=0;k<cursor4.getCount();k++)
										{
										
										imagestr[k] = cursor4.getString(cursor4.getColumnIndex("Images"));
										Log.e("pairs for invoice list","invoice list"+imagestr[k]);
										cursor4.moveToNext();
										}
										app.setStringimageDetail(imagestr);
										InvoiceImages();
									}
									// Payments are summed as BigDecimal so the sums are exact: a
									// grand total of 100.00 with payments 30.00 and 20.50 gives
									// received "50.50" and balance "49.50". With no payment rows
									// the balance is the GrandTotal text unchanged and received is
									// "0.00".
									Cursor cursor3 = dataBaseHandler.getSOPaymentsValue1(quoteid);
									if(cursor3.getCount()!=0)
									{
										toatlAmount=0;
										BigDecimal receivedSum = BigDecimal.ZERO;
										for(int k=0;k<cursor3.getCount();k++)
										{
											String saleaOrderId= cursor3.getString(cursor3.getColumnIndex("OrderPaymentID"));
											System.out.println("saleaOrderId :"+saleaOrderId);
											String saleamount= cursor3.getString(cursor3.getColumnIndex("PaymentAmount"));
											System.out.println("saleamount :"+saleamount);
											System.out.println("toatlAmount :"+toatlAmount);
											receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
											toatlAmount = receivedSum.floatValue();
											System.out.println("toatlAmount :"+toatlAmount);
											cursor3.moveToNext();
										}
										System.out.println("toatlAmount 1 :"+toatlAmount);
										paybalance= FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();
										payrecived= receivedSum.toPlainString();
									}
									else
									{
										paybalance= grandtotal;
										payrecived="0.00";
									}
								
							
						
					}//position
					// The cursor advances for every row up to its count, not only until the tapped
					// one.
					cursor.moveToNext();
				  }//for
				  // Products1 and finalservice are rebuilt for the chosen quoteid, so these calls
				  // must follow the loop that sets quoteid.
				  productData();
				  serviceAndTimeData();
				}
		   }//try
			
		   catch (Exception e1) 
		   {
				e1.printStackTrace();
		   }
		// The dialog layout depends on the tab: "UP" has payment and convert buttons, "PP" only
		// payment, and any other code, including "PA", uses the layout without either.
		final Dialog dialogoption = new Dialog(this);
		
		 System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
						if(order.equals("UP"))
						{
							dialogoption.setContentView(R.layout.invoicedetail_option);
							payment = (Button) dialogoption.findViewById(R.id.makepayment);
							convert = (Button) dialogoption.findViewById(R.id.convertrec);
						}
						else if(order.equals("PP"))
						{
							dialogoption.setContentView(R.layout.invoicedetail_option1);
							payment = (Button) dialogoption.findViewById(R.id.makepayment);
						}
						else
						{
							dialogoption.setContentView(R.layout.invoicedetail_option2);
						}
					// the paid-invoice layout has no payment button
					if(!logintype.equals("SuperAdmin") && !order.equals("PA"))
					{
						payment.setVisibility(View.GONE);
					}
					Button edit = (Button) dialogoption.findViewById(R.id.editonly);
					Button mail = (Button) dialogoption.findViewById(R.id.emailonly);
					final Button cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
					Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);	
					Button downloadpdf=(Button)dialogoption.findViewById(R.id.downloadpdf);
					// From here on, archive names this Button and hides the archive String field;
					// the query above already used the field.
					Button archive=(Button)dialogoption.findViewById(R.id.archive);
					Button cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
					Button printPDF = (Button)dialogoption.findViewById(R.id.print);

					// Print: needs a connection, collects store, customer and tax values, fetches
					// the PDF link synchronously, empties the bahaquote folder, hands the link to
					// PrintPDF and opens PrintDialogActivity on direct/test.pdf.
					printPDF.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							if(isOnline())
							{
								dialogoption.dismiss();
								Cursor cursor = dataBaseHandler.getSettings(store);
							if(cursor.getCount()!= 0)
							{
								// Settings columns are read by position (2 to 10, 12 and 14) and
								// customer columns 3 to 18, so the column order of getSettings and
								// getCustomerValue must match these indexes; the same reads are
								// repeated in the recurring, download and mail actions.
								emailId =cursor.getString(2);
								storeNm=cursor.getString(3);
								phoneNo=cursor.getString(4);
								Url=cursor.getString(5);
								street=cursor.getString(6);
								city=cursor.getString(7);
								state=cursor.getString(8);
								country=cursor.getString(9);
								zipCode=cursor.getString(10);
								taxName=cursor.getString(12);
								curNm=cursor.getString(14);
								}		
								
								Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
								if(cursor1.getCount()!=0)
								{
									companyName = cursor1.getString(3);
									cEmail1=cursor1.getString(5);
									cPhoneNo=cursor1.getString(6);
									active=cursor1.getString(8);
									billAdd=cursor1.getString(9);
									billCity=cursor1.getString(10);
									billState=cursor1.getString(11);
									billZip=cursor1.getString(12);
									billCountry=cursor1.getString(13);
									shipAdd=cursor1.getString(14);
									shipCity=cursor1.getString(15);
									shipState=cursor1.getString(16);
									shipZip=cursor1.getString(17);
									shipCountry=cursor1.getString(18);
								}
								// Sales tax: an empty or "0.00" rate gives "0.00"; otherwise
								// subtotal times rate over 100 as a float, so subtotal 200 with
								// rate 7.5 gives "15.0". A rate written as "0" passes the test's
								// else branch and gives "0.0". The rate must not be null, as
								// isEmpty is called on it.
								if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
								{
									saleTaxAmnt="0.00";
								}else
								{
									float l = Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
									saleTaxAmnt=String.valueOf(l);
									System.out.println("saleTaxAmnt :"+String.valueOf(l));
								}
								if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
								{
									taxAmntPer="0.00";
								}else
								{
									taxAmntPer=ctaxper;
								}
								
								System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
								System.out.println("taxAmntPer mail :"+taxAmntPer);

								String msgUrl = null;
								
								// statusDownload true stops QuoteDownloadPDFTask from opening the
								// returned link in a viewer.
								statusDownload = true;
								QuoteDownloadPDFTask emailtask1 = new QuoteDownloadPDFTask();
								try {
									// get() blocks this click handler until doInBackground
									// returns; the task's onPostExecute still runs afterwards on
									// the main thread, updating the sync flags and, on "200",
									// finishing this activity.
									String result1 = emailtask1.execute().get();

									Log.e("reslus isflkjasfdlkjas",""+result1);
									
									// The reply must be JSON with a "success" field; a non-JSON
									// reply throws JSONException, caught below, and nothing is
									// printed.
									JSONObject jsonObject = new JSONObject(result1);
									String sucess = jsonObject.getString("success");
					                
					            	// Without "200" there is no link: nothing is printed, and the
					            	// task's onPostExecute shows TryAgainLater.
					            	if(sucess.equals("200"))
					            	{
					            		System.out.println("yes");
					            		msgUrl = jsonObject.getString("msg");
					            	}
					            	else
					            	{
					            		return;
					            	}
					            	File direct;
					            	
									// The target folder is bahaquote under the public Downloads
									// folder when it is mounted, otherwise under the app's files directory.
									// Its files are deleted first, so the fixed name test.pdf is
									// free for the new download.
									if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
									{
										Log.e("MOUNTEDDDDDDDDDDDD","MOUNT");
					            	   direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					            			+  "/bahaquote/");
					            	   File fileList = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					       					+  "/bahaquote/");
					            	   
					            	   Log.e("File Location for delete",direct+"");
					            	   // fileList is the same folder as direct; each entry in it
					            	   // is deleted, and File.delete removes a subfolder only when
					            	   // it is empty.
					            	   if (fileList != null) {
						       				File[] filenames = fileList.listFiles();
						       				if (filenames != null) {
						       					for (File tmpf : filenames) {
						       						if (tmpf != null) {
						       							tmpf.delete();
						       						}
						       					}
						       				}
					       			}
					            	   
									// mkdirs creates bahaquote and any missing parent folders; its
									// result is not checked.
									if (!direct.exists())
					               {
					            	   Log.e("going to make new directory","@@@@@@@@@");
					            	     direct.mkdirs();
					               }
									else
									{
										Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
									}
									PrintPDF pdfprint=new PrintPDF();
									// get() returns once PrintPDF's doInBackground has stored the
									// link; the download request itself is queued in its
									// onPostExecute.
									pdfprint.execute(msgUrl).get();
									}
								else
								{
									Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>"," nooo MOUNTED........");
								    direct = new File(getFilesDir().getAbsolutePath()
					            			+  "/bahaquote/");
								    File fileList = new File(getFilesDir().getAbsolutePath()
									            			+  "/bahaquote/");
									  Log.e("File Location for delete",direct+"");
									   if (fileList != null) {
										   File[] filenames = fileList.listFiles();
										   if (filenames != null) {
											   for (File tmpf : filenames) {
												   if (tmpf != null) {
													   tmpf.delete();
													   }
											   		}
										   		}
									   		}
								    if (!direct.exists())
					               {
					            	   Log.e("going to make new directory","@@@@@@@@@");
					            	 direct.mkdirs();
					               }
									else
									{
										Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
									}
									PrintPDF pdfprint=new PrintPDF();
									pdfprint.execute(msgUrl).get();
								}
					            // The file handed to the print screen is test.pdf inside the
					            // folder chosen above.
					            File file = new File(direct +"/"+"test.pdf");
					            
			            	   if(file.exists())
								{
								 Log.e("file is here",file.getAbsolutePath()+"");
								}
			            	 else
				            	 {
								Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+file.getAbsolutePath());
	
				            	 }
			            	   
				            	Log.e("Print pdf file path","filepath"+file.getPath());
				            	 
				            	// PrintDialogActivity receives the file URI with type
				            	// application/pdf plus the InvoicePrint extra.
				            	Intent printIntent = new Intent(Invoice_List.this, PrintDialogActivity.class);
				            	printIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
				            	printIntent.putExtra("InvoicePrint","InvoicePrint");
				            	startActivity(printIntent);
								} catch (InterruptedException e) {
									e.printStackTrace();
								} catch (ExecutionException e) {
									e.printStackTrace();
								} catch (CancellationException e) {
									// the PDF request failed and the task cancelled itself
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								}	
							}
							else if (!isOnline()) {
								
								Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
							
						}
					});
											
				
						// Only the "UP" layout has the convert button, so its listener is wired
						// only on that tab.
						if(order.equals("UP"))
						{
							convert.setOnClickListener(new OnClickListener() {
							
								@Override
								public void onClick(View v) {
									dialogoption.dismiss();
									// Opens the recurring dialog. The strdate and enddate fields
									// now point to this dialog's views, which the date listeners
									// and label helpers write to; the start label begins at
									// tomorrow and the end label at the day after.
									final Dialog dialogoption = new Dialog(context);
									dialogoption.setContentView(R.layout.recurring_dialog);
									dialogoption.setTitle("Recurring");
										strdate = (TextView) dialogoption.findViewById(R.id.startdate);
										enddate = (TextView) dialogoption.findViewById(R.id.enddate);
									final CheckBox noend = (CheckBox) dialogoption.findViewById(R.id.noend);
									final Spinner freq = (Spinner) dialogoption.findViewById(R.id.Criteriafreq);
									Button cancel = (Button) dialogoption.findViewById(R.id.reccancel);
									Button save = (Button) dialogoption.findViewById(R.id.recsave);
										
									updateLabel();
									updateLabel1();
										
										// Ticking "no end" clears and locks the end date and
										// restores its normal border; unticking unlocks it and
										// resets it to two days ahead.
										noend.setOnClickListener(new OnClickListener() {
										
											@Override
											public void onClick(View v) {
												if(noend.isChecked()) {
													
													enddate.setClickable(false);
													enddate.setText("");
													enddate.setBackgroundResource(R.drawable.border_layout);
												}
												else {
													enddate.setClickable(true);
													updateLabel1();
												}
											}
										});
										
										strdate.setOnClickListener(new OnClickListener() {
										
											@Override
											public void onClick(View v) {
												// The start picker opens on the stored calendar's
												// date plus one day and the end picker below on plus
												// two; the chosen values come back through the date
												// and date1 listeners.
												new DatePickerDialog(Invoice_List.this, date, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
														myCalendar2.get(Calendar.DAY_OF_MONTH)+1).show();
												System.out.println("150");
											}
										});
										enddate.setOnClickListener(new OnClickListener() {
										
											@Override
											public void onClick(View v) {
												new DatePickerDialog(Invoice_List.this, date1, myCalendar3.get(Calendar.YEAR), myCalendar3.get(Calendar.MONTH),
														myCalendar3.get(Calendar.DAY_OF_MONTH)+2).show();
											}
										});
										
										// Save: requires a connection, loads store, customer and
										// tax values like the other actions, maps the frequency,
										// validates the dates and then starts Recurring.
										save.setOnClickListener(new OnClickListener() {
									
											@Override
											public void onClick(View v) {
												
												if(isOnline())
												{
													Cursor cursor = dataBaseHandler.getSettings(store);
													if(cursor.getCount()!= 0)
													{
														emailId =cursor.getString(2);
														storeNm=cursor.getString(3);
														phoneNo=cursor.getString(4);
														Url=cursor.getString(5);
														street=cursor.getString(6);
														city=cursor.getString(7);
														state=cursor.getString(8);
														country=cursor.getString(9);
														zipCode=cursor.getString(10);
														taxName=cursor.getString(12);
														curNm=cursor.getString(14);
														
													}		
													
													Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
													if(cursor1.getCount()!=0)
													{
														companyName = cursor1.getString(3);
														cEmail1=cursor1.getString(5);
														cPhoneNo=cursor1.getString(6);
														active=cursor1.getString(8);
														billAdd=cursor1.getString(9);
														billCity=cursor1.getString(10);
														billState=cursor1.getString(11);
														billZip=cursor1.getString(12);
														billCountry=cursor1.getString(13);
														shipAdd=cursor1.getString(14);
														shipCity=cursor1.getString(15);
														shipState=cursor1.getString(16);
														shipZip=cursor1.getString(17);
														shipCountry=cursor1.getString(18);
													}

													String str = freq.getSelectedItem().toString();		
													if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
													{
														saleTaxAmnt="0.00";
													}else
													{
														float l = Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
														saleTaxAmnt=String.valueOf(l);
														System.out.println("saleTaxAmnt :"+String.valueOf(l));
													}
													if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
													{
														taxAmntPer="0.00";
													}else
													{
														taxAmntPer=ctaxper;
													}
													
													// Frequency codes sent to the server: Daily "3",
													// Weekly "0", Monthly "1", Yearly "2"; any other
													// spinner text leaves str1 at its value from an
													// earlier save.
													if(str.equals("Daily"))
													{
														str1="3";
													}
													else if(str.equals("Weekly"))
													{
														str1="0";
													}
													else if (str.equals("Monthly"))
													{
														str1="1";
													}
													else if (str.equals("Yearly"))
													{
														str1="2";
													}
													String myFormat = "MM/dd/yyyy";
													SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
													
													// Each parse overwrites a Date set to the current
													// time just before it, so a text that does not parse
													// leaves that current time in place.
													try {
														 date3 = new Date();
														 date3 = sdf.parse(strdate.getText().toString());
														 
													} catch (ParseException e) {
														e.printStackTrace();
													}
													try {
														date2 = new Date();
														date2 = sdf.parse(enddate.getText().toString());
															 
														} catch (ParseException e) {
															e.printStackTrace();
														}
													try {
														date4 = new Date();
														date4 = sdf.parse(defDate);
															 
														} catch (ParseException e) {
															e.printStackTrace();
														}
													System.out.println("date3 :"+date3);
													// The start must be strictly after today. With "no
													// end" the end date is sent empty; otherwise the end
													// must be strictly after the start, so a start and
													// end on the same day fail with the enddate toast.
													// strDate and endDate are saved for
													// Recurring.onPostExecute.
													if(date3.after(date4))
													{
														strdate.setBackgroundResource(R.drawable.border_layout);
														if(noend.isChecked()) {
														enddate.setBackgroundResource(R.drawable.border_layout);
																		
														if(isOnline())
														{
															dialogoption.dismiss();
															strDate=strdate.getText().toString();
															endDate="";
															Recurring rec = new Recurring();
															rec.execute(strdate.getText().toString(),str1,"");
														}
														else if (!isOnline()) {
															Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
													}
													else if(date2.after(date3))
													{
														enddate.setBackgroundResource(R.drawable.border_layout);
														// An empty end text is replaced with tomorrow's date
														// before it is sent.
														if(enddate.getText().toString().equals(""))
														{
															Calendar.getInstance();
															Calendar nextDay = (Calendar)Calendar.getInstance().clone();
															nextDay.add(Calendar.DAY_OF_YEAR, 1);
															enddate.setText(sdf.format(nextDay.getTime()));
														}
														if(isOnline())
														{
															dialogoption.dismiss();
															strDate=strdate.getText().toString();
															endDate=enddate.getText().toString();
															Recurring rec = new Recurring();
															rec.execute(strdate.getText().toString(),str1,enddate.getText().toString());
														}
														else if (!isOnline()) {
															Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
													}
													else
													{
														enddate.setBackgroundResource(R.drawable.border_layout_red);
														Toast.makeText(getApplicationContext(),R.string.enddate,Toast.LENGTH_SHORT).show();
													}
												}
													else
													{
														strdate.setBackgroundResource(R.drawable.border_layout_red);
														Toast.makeText(getApplicationContext(),R.string.startdate,Toast.LENGTH_SHORT).show();
													}	
												}
											else if (!isOnline()) {
												Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();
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
									}
								});//convert
						}
							// Archive and delete start database-only tasks on the stored quoteid;
							// both reload the list when done.
							archive.setOnClickListener(new OnClickListener() {
							
								@Override
								public void onClick(View v) {
									dialogoption.dismiss();
									InvoiceArchivetask task = new InvoiceArchivetask();
									task.execute("abc");
								}
							});//archive
				
							delete.setOnClickListener(new OnClickListener() {
							
								@Override
								public void onClick(View v) {
									dialogoption.dismiss();
									Invoicedeletetask task = new Invoicedeletetask();
	                                task.execute("abc");
									
								}
							});//delete
							
							// Download: same preparation as print, but the task is not awaited and
							// statusDownload is not assigned here; on "200" its onPostExecute
							// opens the link in a viewer when statusDownload is false and finishes
							// this screen.
							downloadpdf.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(isOnline())
									{
										dialogoption.dismiss();
									Cursor cursor = dataBaseHandler.getSettings(store);
									if(cursor.getCount()!= 0)
									{
										emailId =cursor.getString(2);
										storeNm=cursor.getString(3);
										phoneNo=cursor.getString(4);
										Url=cursor.getString(5);
										street=cursor.getString(6);
										city=cursor.getString(7);
										state=cursor.getString(8);
										country=cursor.getString(9);
										zipCode=cursor.getString(10);
										taxName=cursor.getString(12);
										curNm=cursor.getString(14);
										
									}		
									
									Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
									if(cursor1.getCount()!=0)
									{
										companyName = cursor1.getString(3);
										cEmail1=cursor1.getString(5);
										cPhoneNo=cursor1.getString(6);
										active=cursor1.getString(8);
										billAdd=cursor1.getString(9);
										billCity=cursor1.getString(10);
										billState=cursor1.getString(11);
										billZip=cursor1.getString(12);
										billCountry=cursor1.getString(13);
										shipAdd=cursor1.getString(14);
										shipCity=cursor1.getString(15);
										shipState=cursor1.getString(16);
										shipZip=cursor1.getString(17);
										shipCountry=cursor1.getString(18);
									}
									
									System.out.println("ctaxper mail :"+ctaxper);
									System.out.println("csubtotal mail :"+csubtotal);

									if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
									{
										saleTaxAmnt="0.00";
									}else
									{
										float l = Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
										saleTaxAmnt=String.valueOf(l);
										System.out.println("saleTaxAmnt :"+String.valueOf(l));
									}
									if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
									{
										taxAmntPer="0.00";
									}else
									{
										taxAmntPer=ctaxper;
									}
									System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
									System.out.println("taxAmntPer mail :"+taxAmntPer);									
									
									QuoteDownloadPDFTask emailtask = new QuoteDownloadPDFTask();
									emailtask.execute();
									}
									else if (!isOnline()) {
										
										Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();}
									}
							});//downloadpdf
				
						// Mail: opens a form prefilled with subject "Invoice" string plus
						// invoiceid, sender from the user's email, recipient from the customer's
						// email and SMS number from the customer's mobile; check is reset to "No"
						// each time the form opens.
						mail.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
						
							
							dialogoption.dismiss();
							
							// Only the username preference is loaded here, defaulting to "user".
							loadSavedPreferences();
														
							final Dialog dialogoption = new Dialog(context);							dialogoption.setContentView(R.layout.email_invoice);
							dialogoption.setTitle(R.string.Mail);
							Button Mail =(Button) dialogoption.findViewById(R.id.mail);
							Button Cancel =(Button) dialogoption.findViewById(R.id.cancel);
							final EditText from  =(EditText) dialogoption.findViewById(R.id.email_from);
							final EditText to  =(EditText) dialogoption.findViewById(R.id.email_to);
							final EditText cc  =(EditText) dialogoption.findViewById(R.id.email_CC);
							final EditText sub  =(EditText) dialogoption.findViewById(R.id.email_subject);
							final EditText main  =(EditText) dialogoption.findViewById(R.id.email_main);
							final EditText sms  =(EditText) dialogoption.findViewById(R.id.Mobile_no);
							final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);
							check="No";
									
							
							sub.setText(getResources().getString(R.string.Invoice)+" "+invoiceid);
							from.setText(emailid);
							to.setText(cEmail);
							sms.setText(CMobile);
							
							String msj = R.string.smsinvoice+app.getUsermail();
							main.setText(R.string.mailinvoice);
							
							// The SMS checkbox toggles check between "Yes" and "No" with a toast;
							// unticking also resets strval to "yes".
							smscheck.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(smscheck.isChecked()) {
										Toast.makeText(getApplicationContext(),R.string.smsen, Toast.LENGTH_SHORT).show();
										check="Yes";
										}
									else {
										check="No";
										Toast.makeText(getApplicationContext(),R.string.smsdn, Toast.LENGTH_SHORT).show();
										strval = "yes";
									}
								}
							});
							
							
							// strval is recomputed on each press. With SMS ticked and a blank
							// number nothing is sent and check is set back to "Yes". Otherwise
							// sender, recipient, subject and body are tested in that order; the
							// first empty one turns red with a validfield toast and the later ones
							// are skipped because valid is false.
							Mail.setOnClickListener(new OnClickListener() {
							
								@Override
								public void onClick(View v) {
									
									strval = "yes";
									if(check.equals("Yes"))
										{

										if(sms.getText().toString().trim().isEmpty()){
												strval ="no";
											}
											
									}
									if(strval.equals("yes"))
									{
										from.setBackgroundResource(R.drawable.border_layout);
										to.setBackgroundResource(R.drawable.border_layout);
										sub.setBackgroundResource(R.drawable.border_layout);
										main.setBackgroundResource(R.drawable.border_layout);
										valid =true;
										textfrom=from.getText().toString().trim();
										textto=to.getText().toString().trim();								
										textcc=cc.getText().toString().trim();	
										textsub=sub.getText().toString().trim();										
										textmain=main.getText().toString().trim();									
										mobno = sms.getText().toString().trim();
										
										emailto=textto;
										
																		
										if(valid)
										{
												if(textfrom.isEmpty())
												{
													Toast.makeText(getApplicationContext(),R.string.validfield,Toast.LENGTH_SHORT).show();
													from.setBackgroundResource(R.drawable.border_layout_red);
													valid= false;
												}
												else
												{
													valid =true;
												}
										}
									if(valid)
										{
											if(textto.isEmpty())
											{
												to.setBackgroundResource(R.drawable.border_layout_red);
												Toast.makeText(getApplicationContext(),R.string.validfield,Toast.LENGTH_SHORT).show();
												valid= false;
											}
											else
											{
												valid =true;
											}
										}
									
									if(valid)
									{
										if(textsub.isEmpty())
										{
											Toast.makeText(getApplicationContext(),R.string.validfield,Toast.LENGTH_SHORT).show();
											sub.setBackgroundResource(R.drawable.border_layout_red);
											valid= false;
										}
										else
										{
											valid =true;
										}
									}
									if(valid)
									{	
										if(textmain.isEmpty())
										{
											Toast.makeText(getApplicationContext(),R.string.validfield,Toast.LENGTH_SHORT).show();
											valid= false;
											main.setBackgroundResource(R.drawable.border_layout_red);
										}
										else
										{
											valid =true;
										}
									}
									if(valid)
									{
										
										if(isOnline())
										{
											dialogoption.dismiss();		
										
											Cursor cursor = dataBaseHandler.getSettings(store);
											if(cursor.getCount()!= 0)
											{
												emailId =cursor.getString(2);
												storeNm=cursor.getString(3);
												phoneNo=cursor.getString(4);
												Url=cursor.getString(5);
												street=cursor.getString(6);
												city=cursor.getString(7);
												state=cursor.getString(8);
												country=cursor.getString(9);
												zipCode=cursor.getString(10);
												taxName=cursor.getString(12);
												curNm=cursor.getString(14);
												
											}		
											
											Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
											if(cursor1.getCount()!=0)
											{
												companyName = cursor1.getString(3);
												cEmail1=cursor1.getString(5);
												cPhoneNo=cursor1.getString(6);
												active=cursor1.getString(8);
												billAdd=cursor1.getString(9);
												billCity=cursor1.getString(10);
												billState=cursor1.getString(11);
												billZip=cursor1.getString(12);
												billCountry=cursor1.getString(13);
												shipAdd=cursor1.getString(14);
												shipCity=cursor1.getString(15);
												shipState=cursor1.getString(16);
												shipZip=cursor1.getString(17);
												shipCountry=cursor1.getString(18);
											}


											System.out.println("ctaxper mail :"+ctaxper);
											System.out.println("csubtotal mail :"+csubtotal);

											if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
											{
												saleTaxAmnt="0.00";
											}else
											{
												float l = Float.valueOf(csubtotal)*Float.valueOf(ctaxper)/100;
												saleTaxAmnt=String.valueOf(l);
												System.out.println("saleTaxAmnt :"+String.valueOf(l));
											}
											if(ctaxper.isEmpty() || ctaxper.equals("0.00"))
											{
												taxAmntPer="0.00";
											}else
											{
												taxAmntPer=ctaxper;
											}

											System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
											System.out.println("taxAmntPer mail :"+taxAmntPer);


											// Argument order matters: QuoteMailTask reads FROM
											// from params[0], TO from params[1], CC from
											// params[2], subject from params[3] and body from
											// params[4].
											QuoteMailTask emailtask = new QuoteMailTask();
											emailtask.execute(textfrom,textto,textcc,textsub,textmain);

										}
										
										else if (!isOnline()) {
											Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();}

				}
								}
									else
									{
										Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
										check="Yes";
									}
								}
							});
							Cancel.setOnClickListener(new OnClickListener() {
							
								@Override
								public void onClick(View v) {
									dialogoption.dismiss();
								}
							});
							dialogoption.show();
						}
					});	
					// The payment button exists only in the "UP" and "PP" layouts; it opens
					// Addpayment with expId, quoteid as orderno, the balance and received strings
					// from this tap, grandtotal and the currency.
					if(!order.equals("PA"))
					{
						payment.setOnClickListener(new OnClickListener() {
						
							@Override
							public void onClick(View v) {
								dialogoption.dismiss();
								Intent intent = new Intent(getBaseContext(),Addpayment.class);
								intent.putExtra("expId",expId);
								intent.putExtra("orderno", quoteid);
								System.out.println("paybalance :"+paybalance);
								intent.putExtra("balance", paybalance);
								intent.putExtra("grandtotal", grandtotal);				
								intent.putExtra("payrecived", payrecived);	
								intent.putExtra("currency", currencyValue);	
								startActivity(intent);
							}
						});	
					}
					cancel.setOnClickListener(new OnClickListener() {
					
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
						}
					});
		
					// Edit and clone both run Task6; the third argument, "" or "clone", reaches
					// Invoice_Detail as the clonevar extra.
					edit.setOnClickListener(new OnClickListener() {
					
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Task6 myTask6 = new Task6();
							myTask6.execute(store,quoteid,"");
						}
					});
					cloneinv.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
								dialogoption.dismiss();
							Task6 myTask6 = new Task6();
							myTask6.execute(store,quoteid,"clone");
						}
					});
				   // The dialog is shown whether or not the invoice loaded cleanly above.
				   dialogoption.show();
	 System.out.println("order 3 :"+order);
	}

	
	/**
	 * httpClient is shared: each network task replaces it in doInBackground and its onPostExecute
	 * shuts down whichever client the field holds then.
	 */
	HttpClient httpClient;

	/**
	 * Sends one text to phoneNumber; its body is the invoicemail string followed by emailto, the
	 * recipient typed in the mail form. The sent and delivered PendingIntents broadcast actions
	 * named by the smssent1 and smsdelivered1 strings, and the two receivers registered below
	 * listen for those same names and toast the result code. New receivers are registered on every
	 * call.
	 */
	private void sendSMS(String phoneNumber,String message)
	{ 
		String text = getResources().getString(R.string.invoicemail)+emailto;

		String SENT = getResources().getString(R.string.smssent1);
		String DELIVERED = getResources().getString(R.string.smsdelivered1);
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(SENT), 0);  
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), 0);
		//---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver(){
		    @Override
		    public void onReceive(Context arg0, Intent arg1) {
		        switch (getResultCode())
		        {
		            case Activity.RESULT_OK:
		                Toast.makeText(getBaseContext(), R.string.smssent,
		                        Toast.LENGTH_SHORT).show();
		                break;
		            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
		                Toast.makeText(getBaseContext(), R.string.genericfailure, 
		                        Toast.LENGTH_SHORT).show();
		                break;
		            case SmsManager.RESULT_ERROR_NO_SERVICE:
		                Toast.makeText(getBaseContext(), R.string.noservice, 
		                        Toast.LENGTH_SHORT).show();
		                break;
		            case SmsManager.RESULT_ERROR_NULL_PDU:
		                Toast.makeText(getBaseContext(), R.string.nullpdu, 
		                        Toast.LENGTH_SHORT).show();
		                break;
		            case SmsManager.RESULT_ERROR_RADIO_OFF:
		                Toast.makeText(getBaseContext(), R.string.radiooff, 
		                        Toast.LENGTH_SHORT).show();
		                break;
		        }
		    }
		}, new IntentFilter(SENT));
		
		//---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver(){
		    @Override
		    public void onReceive(Context arg0, Intent arg1) {
		        switch (getResultCode())
		        {
		            case Activity.RESULT_OK:
		                Toast.makeText(getBaseContext(), R.string.smsdelivered, 
		                        Toast.LENGTH_SHORT).show();
		                break;
		            case Activity.RESULT_CANCELED:
		                Toast.makeText(getBaseContext(), R.string.smsnotdelivered, 
		                        Toast.LENGTH_SHORT).show();
		                break;                        
		        }
		    }
		}, new IntentFilter(DELIVERED));        

		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, text, sentPI, deliveredPI);
	}
	
	/**
	 * Writes tomorrow into the start label; DAY_OF_YEAR addition rolls month and year over, so the
	 * last day of a year becomes the first day of the next.
	 */
	private void updateLabel() {
		System.out.println("155");
	    String myFormat = "MM/dd/yyyy";
	    SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
	    Calendar nextDay = (Calendar)Calendar.getInstance().clone();
	    nextDay.add(Calendar.DAY_OF_YEAR, 1);
	    strdate.setText(sdf.format(nextDay.getTime()));
	}
	
	/**
	 * Writes the date two days ahead into the end label, rolling month and year like updateLabel.
	 */
	private void updateLabel1() {
	    String myFormat = "MM/dd/yyyy";
	    SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
		Calendar nextToNextDay = Calendar.getInstance();
	    nextToNextDay.add(Calendar.DAY_OF_YEAR, 2);
	    enddate.setText(sdf.format(nextToNextDay.getTime()));
	}
	
	/**
	 * Writes the picked start date held in myCalendar into the start label.
	 */
	private void updateLabel2() {
		String myFormat = "MM/dd/yyyy";
	    SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
	    strdate.setText(sdf.format(myCalendar.getTime()));
	}
	
	/**
	 * Writes the picked end date held in myCalendar1 into the end label.
	 */
	private void updateLabel3() {

		String myFormat = "MM/dd/yyyy";
	    SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
	    enddate.setText(sdf.format(myCalendar1.getTime()));

	}

	private void loadSavedPreferences() 
	  	{
	  	          SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	  	          username = sharedPreferences.getString("user", "user");
	  	}

	/**
	 * Fills Products1 afresh from the quote's product rows, one entry per row in cursor order.
	 * Description, dates and image come from the product tables.
	 */
	public void productData()
	{
		// A new array is made on each call, so entries of a previously tapped quote never remain.
		Products1 = new String[200];
		Cursor cursor = dataBaseHandler.getQuoteProductsValue(quoteid);
		if(cursor.getCount()!=0)
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				String prodId = cursor.getString(cursor.getColumnIndex("ProductID"));
				Cursor cursor2 = dataBaseHandler.getProductValue(prodId);
				if(cursor2.getCount()!=0)
				{
					pdescription = cursor2.getString(cursor2.getColumnIndex("Description"));
					createdDate = cursor2.getString(cursor2.getColumnIndex("CreatedDate"));
					modifiedDate = cursor2.getString(cursor2.getColumnIndex("ModifiedDate"));
				}
				Cursor cursor3 = dataBaseHandler.getProductImgValue(prodId);
				if(cursor3.getCount()!=0)
				{
					prodimage = cursor3.getString(cursor3.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form","product list"+prodimage);
				}
				// Each entry is "Key:value" pairs joined by "$" and closed by "|", for example
				// "QuoteID:12$ProductCode:P1$...$ProductImagePath:img|"; the senders join entries
				// with nothing in between, so "|" is what divides one product from the next.
				String product = "QuoteID:"+quoteid
						+"$ProductCode:"+cursor.getString(cursor.getColumnIndex("ProductCode"))
						+"$ProductName:"+cursor.getString(cursor.getColumnIndex("ProductName"))
						+"$ProductPrice:"+cursor.getString(cursor.getColumnIndex("ProductPrice"))
						+"$CostPrice:"+cursor.getString(cursor.getColumnIndex("CostPrice"))
						+"$Qty:"+cursor.getString(cursor.getColumnIndex("Qty"))
						+"$QuoteProductID:"+cursor.getString(cursor.getColumnIndex("QuoteProductID"))
						+"$ProductID:"+cursor.getString(cursor.getColumnIndex("ProductID"))
						+"$Discount:"+cursor.getString(cursor.getColumnIndex("Discount"))
						+"$IsDeleted:"+cursor.getString(cursor.getColumnIndex("IsDeleted"))
						+"$Markup:"+cursor.getString(cursor.getColumnIndex("Markup"))
						+"$QPSyncId:"+cursor.getString(cursor.getColumnIndex("QPSyncId"))
						+"$Tax:"+cursor.getString(cursor.getColumnIndex("Tax"))
						+"$PDescription:"+pdescription
						+"$CreatedDate:"+createdDate
						+"$ModifiedDate:"+modifiedDate
						+"$ProductAmount:"+cursor.getString(cursor.getColumnIndex("TotatAmnt"))
						+"$ProductImagePath:"+prodimage+"|";
				// The entry index follows the cursor row, so the first quote product goes to slot
				// 0.
				Products1[i] = product;
				System.out.println("Products1 :"+Products1[i]);
				cursor.moveToNext();
			}
		}
	}

	/**
	 * Turns the quote's expense rows into a "Services" JSON array and stores the text in
	 * finalservice, sent as ServiceXML. Each row copies its columns plus StoreID and QuoteID; a
	 * quote without rows still yields an object with an empty "Services" array.
	 */
	public void serviceAndTimeData()
	{
		JSONArray jsonArray = new JSONArray();
		String myFormat = "MM/dd/yyyy";
		new SimpleDateFormat(myFormat,Locale.US);
		Cursor cursor = dataBaseHandler.getExpenseMasterValue(quoteid);
		if(cursor.getCount()!=0)
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				JSONObject Service = new JSONObject();
				try
				{
					Service.put("ExpenseID",cursor.getString(cursor.getColumnIndex("ExpenseID")));
					Service.put("StoreID",store);
					Service.put("Amount",cursor.getString(cursor.getColumnIndex("Amount")));
					Service.put("Category",cursor.getString(cursor.getColumnIndex("Category")));
					// Rows of Type "T" get Notes "Qty hrs @ Amount", so Qty 3 and Amount 40 give
					// "3 hrs @ 40"; other rows use Category as Notes.
					if(cursor.getString(cursor.getColumnIndex("Type")).equals("T"))
					{
						Service.put("Notes",cursor.getString(cursor.getColumnIndex("Qty"))
								+" hrs @ "+cursor.getString(cursor.getColumnIndex("Amount")));
					}
					else
					{
						Service.put("Notes",cursor.getString(cursor.getColumnIndex("Category")));
					}
					Service.put("QuoteID",quoteid);
					Service.put("Type",cursor.getString(cursor.getColumnIndex("Type")));
					Service.put("ExpenseDate",cursor.getString(cursor.getColumnIndex("ExpenseDate")));
					Service.put("CreatedBy",cursor.getString(cursor.getColumnIndex("CreatedBy")));
					Service.put("CreatedDate",cursor.getString(cursor.getColumnIndex("CreatedDate")));
					Service.put("ModifiedDate",cursor.getString(cursor.getColumnIndex("ModifiedDate")));
					Service.put("Qty",cursor.getString(cursor.getColumnIndex("Qty")));
					Service.put("IsDeleted",cursor.getString(cursor.getColumnIndex("IsDeleted")));
					Service.put("ExpSyncId",cursor.getString(cursor.getColumnIndex("ExpSyncId")));
					Service.put("Tax",cursor.getString(cursor.getColumnIndex("Tax")));
					try
					{
						// TotalAmount is Amount times Qty plus Amount times Tax over 100: Amount
						// 40, Qty 3 and Tax 10 give 120 + 4 = 124.0. An empty Tax adds 0; a
						// non-numeric value skips TotalAmount but the row is still added.
						float amount;
						if(!cursor.getString(cursor.getColumnIndex("Tax")).equals(""))
						{
							amount = Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount")))
									* Float.valueOf(cursor.getString(cursor.getColumnIndex("Tax")))/100;
						}
						else
						{
							amount=0;
						}
						Service.put("TotalAmount",Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount"))).floatValue()
								* Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty"))).floatValue() + amount);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					Service.put("Status",cursor.getString(cursor.getColumnIndex("Status")));
					Service.put("CustomerID",cursor.getString(cursor.getColumnIndex("CustomerID")));
					jsonArray.put(Service);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
			}
		}
		JSONObject Services = new JSONObject();
		try
		{
			System.out.println(jsonArray);
			Services.put("Services",jsonArray);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		String jsonStr= Services.toString();
		finalservice=jsonStr;
		System.out.println("service and time");
	}

	/**
	 * Returns false so the list keeps handling its own touches.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Builds the invoice list. doInBackground does no work and returns the shared result field;
	 * all rows are read from the database in onPostExecute on the main thread.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {

		/**
		 * The spinner cannot be cancelled by back or outside touches, so it stays until
		 * onPostExecute dismisses it.
		 */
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
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			 
		  	try
		  	{    		
		  		// When getIncoiceAllList returns no invoices at all, the screen opens
		  		// InvoiceEditForm in insert mode with redirect "yes"; otherwise the tab or search
		  		// query fills rowItems, or a norecordfound toast appears.
		  		Cursor cursor = dataBaseHandler.getIncoiceAllList(archive);
		  		if(cursor.getCount()!=0)
		  		{

		  			Cursor cursor1;
		  			if(searchintent.equals("search"))
		  			{
		  				cursor1=dataBaseHandler.searchIncoices(searchword,salesOrderStatus,order,"0");
		  			}
		  			else
		  			{
		  			cursor1= dataBaseHandler.getInvoiceAllValue(salesOrderStatus,order,archive);
		  			}
		  			if(cursor1.getCount()!=0)
		  			{
		  		  	
				  		for(int i=0;i<cursor1.getCount();i++)
						{
							Invoice_model pg = new Invoice_model();
							// Row labels follow the same numbering rules as onItemClick, so the
							// number shown matches the one used in the mail subject.
							if(logintype.equals("SuperAdmin"))
							{
								String CreatedBy= cursor1.getString(cursor1.getColumnIndex("CreatedBy"));
								Cursor cursor5 = dataBaseHandler.getUserQuoteNo(store,userid,CreatedBy);
								if(cursor5.getCount()!=0)
								{
									String UserCode=cursor5.getString(cursor5.getColumnIndex("UserCode"));
									pg.setOrderno(UserCode
											+cursor1.getString(cursor1.getColumnIndex("QuoteNo")));
								}
								else
								{
									String syncType= cursor1.getString(cursor1.getColumnIndex("SyncType"));
									if(syncType.equals("O"))
									{
										pg.setOrderno("QO"
												+cursor1.getString(cursor1.getColumnIndex("QuoteNo")));
									}
									else
									{
										pg.setOrderno("QW"
												+cursor1.getString(cursor1.getColumnIndex("QuoteNo")));
									}
								}
							}
							else
							{
								pg.setOrderno(usercode
										+cursor1.getString(cursor1.getColumnIndex("QuoteNo")));
							}
							String createDate=cursor1.getString(cursor1.getColumnIndex("SalesOrderDate"));
							String dueDate=cursor1.getString(cursor1.getColumnIndex("DueDate"));
			
							pg.setOrdername(cursor1.getString(cursor1.getColumnIndex("Subject")));
							pg.setOrdercurrency(cursor1.getString(cursor1.getColumnIndex("Currency")));
							String grandtotal=cursor1.getString(cursor1.getColumnIndex("GrandTotal"));
							System.out.println(("grandtotal :"+grandtotal));
							System.out.println(("format :"+format));
							System.out.println(("thoushand :"+thoushand));
							System.out.println(("place :"+place));

							// Totals are shown through FormatList.numberformat with the format,
							// thoushand and place preferences.
							String totalformat=FormatList.numberformat(grandtotal,format,thoushand,place);
							pg.setOrdertotal(totalformat);						
							pg.setOrderdate(createDate);
							
							// A blank due date is shown as SalesOrderDate plus 30 days in
							// MM/dd/yyyy; a SalesOrderDate that does not parse throws, ends the
							// loop and leaves the rows already added.
							if(!dueDate.trim().equalsIgnoreCase(""))
							{
								pg.setOrderduedate(dueDate);
							}
							else
							{
							     String myFormat = "MM/dd/yyyy";
							     SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
							     Calendar c = Calendar.getInstance();
							     c.setTime(sdf.parse(createDate));
							     c.add(Calendar.DATE, 30);
							     pg.setOrderduedate(sdf.format(c.getTime()));
							}
							pg.setOrdercompany(cursor1.getString(cursor1.getColumnIndex("CusName")));
							pg.setOrderstatus(cursor1.getString(cursor1.getColumnIndex("OrderNo")));
							pg.setOrderformat(format);
							pg.setOrderdateformat(dateformat);
							rowItems.add(pg);
							cursor1.moveToNext();
				     	}	
		  			}
		  			else
		  			{
		  				System.out.println("no");
		  				Toast.makeText(getApplicationContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();  				
		  			}
		  		}
		  		else
		  		{
		  			Intent intentadd = new Intent(context, InvoiceEditForm.class);
					intentadd.putExtra("addnew", "insert");
					intentadd.putExtra("action", "INSERT");
					intentadd.putExtra("exp", "no");
					intentadd.putExtra("redirect", "yes");
					startActivity(intentadd);
		  		}
		  	// Setting the adapter again redraws the list with the rows just added.
		  	listView.setAdapter(adapter);
	  		} catch (Exception e) {
  				proDialog.dismiss();
  				e.printStackTrace();
  			}
		}
	}
	/**
	 * statusDownload is set true only by the print action; while false, a successful PDF reply
	 * opens its link in a viewer.
	 */
	boolean statusDownload;
	/**
	 * Posts the tapped invoice with Action "PDFURL" and returns the reply text. Any exception in
	 * doInBackground dismisses the spinner and cancels the task, so onPostExecute is skipped and a
	 * waiting get() throws CancellationException.
	 */
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			 proDialog = new ProgressDialog(context);
			 proDialog.setTitle(R.string.Invoice);
			 proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		     proDialog.setCancelable(false);
		     proDialog.setCanceledOnTouchOutside(false);
		     proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
			try {
				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				// The form carries store and customer values loaded by the click handler, the
				// totals, tax and balance of the last tap, LanguageCode "fr" and SalesOrderStatus
				// "N".
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);	
				
				pairs.add(new BasicNameValuePair("Action", "PDFURL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("Subject", subject));
				pairs.add(new BasicNameValuePair("Stage", stage));
				pairs.add(new BasicNameValuePair("StoreName", storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail", emailId));
				pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				pairs.add(new BasicNameValuePair("WebURL", Url));
				pairs.add(new BasicNameValuePair("StoreAddress", street));
				pairs.add(new BasicNameValuePair("StoreState", state));
				pairs.add(new BasicNameValuePair("StoreCity", city));
				pairs.add(new BasicNameValuePair("StoreCountry", country));
				pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				pairs.add(new BasicNameValuePair("CustId", custId));
				pairs.add(new BasicNameValuePair("CustName", companyName));
				pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				pairs.add(new BasicNameValuePair("BillingCity", billCity));
				pairs.add(new BasicNameValuePair("BillingState", billState));
				pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				pairs.add(new BasicNameValuePair("ShippingState", shipState));
				pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				pairs.add(new BasicNameValuePair("Terms", term));
				pairs.add(new BasicNameValuePair("Description", discription));

				Log.d("MyAsyncTask", "MyAsyncTask Started122");
				pairs.add(new BasicNameValuePair("LanguageCode", "fr"));

				pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				pairs.add(new BasicNameValuePair("Discount", discountmain));
				pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				pairs.add(new BasicNameValuePair("Balanced", paybalance));
				pairs.add(new BasicNameValuePair("Received", payrecived));
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				pairs.add(new BasicNameValuePair("Gateway", gateway));
				pairs.add(new BasicNameValuePair("DueDate", dueDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("PONumber", ponumber));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				
				String productdata = "";
			
				Log.d("MyAsyncTask", "MyAsyncTask Started123");
				// QuoteProducts is the plain concatenation of the non-null entries among the first
				// maxProducts slots of Products1.
				for(int m=0;m<maxProducts;m++)
				  {
					
					if(Products1[m]!=null)
					{
						
						productdata = productdata + Products1[m];
					}
				  }
				Log.d("MyAsyncTask", "MyAsyncTask Started124");
				pairs.add(new BasicNameValuePair("QuoteProducts", productdata));
				Log.d("MyAsyncTask", "MyAsyncTask Started125");
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("ImageXML", finalimg));

				Log.e(appurl.getInvoicedetail()+"Pairs are goning here","pairs"+pairs);

				// The fields are URL-encoded as UTF-8 in the POST body.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,"utf-8");
				httpPost.setEntity(uefe);
            	HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println("update" + response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String l = "";
				while ((l = rd.readLine()) != null) {
					sb.append(l + "" + "\n");
				}
				rd.close();

				// The reply is stored in the shared result field, each line followed by "\n".
				result = sb.toString();
				System.out.println(result);
			} catch (NumberFormatException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			}catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			}catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		/**
		 * On success "200" each returned array (CustomerReturn, ProductReturn, SalesQuoteReturn,
		 * QuoteProductReturn, ExpenseReturn) marks its local rows with sync status "I" and the
		 * server ids. A missing array throws JSONException, which skips the remaining updates and
		 * the link step. Any other success value shuts down the client and shows TryAgainLater.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			Log.e("Result is ", ""+result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				JSONArray jsonArray;
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("CustomerReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String CCustID = jo.getString("CustID");
						String CCustSyncID = jo.getString("CustSyncID");
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,CCustSyncID,"I",CCustID);
						System.out.println("PDF cust upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("ProductReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String PProductID = jo.getString("ProductID");
						String PProdSyncID = jo.getString("ProdSyncID");
						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,PProdSyncID,"I",PProductID);
						System.out.println("PDF Prod upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("SalesQuoteReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String SQuoteID = jo.getString("QuoteID");
						String SSQSyncID = jo.getString("SQSyncID");
						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,SSQSyncID,"I",SQuoteID);
						System.out.println("PDF Salesquotes upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("QuoteProductReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String QQuoteProductID = jo.getString("QuoteProductID");
						String QQPSyncID = jo.getString("QPSyncID");
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID,"I",QQuoteProductID);
						System.out.println("PDF QuoteProducts upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("ExpenseReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String EExpenseID = jo.getString("ExpenseID");
						String EExpenseSyncID = jo.getString("ExpenseSyncID");
						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,EExpenseSyncID,"I",EExpenseID);
						System.out.println("PDF Expensemaster upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					String msgUrl = jsonObject.getString("msg");
					System.out.println("msgUrl :"+msgUrl);
					Log.e("msg url", msgUrl);
					// With statusDownload false the "msg" link opens in whatever app handles
					// ACTION_VIEW for it.
					if(!statusDownload){
					Intent intent = new Intent(Intent.ACTION_VIEW,
						       Uri.parse(msgUrl));
						    startActivity(intent);
					}
					// After a successful reply the client is shut down and this activity finishes,
					// on both the download and the print path.
					httpClient.getConnectionManager().shutdown();
					finish();
				}
				else
				{
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
	/**
	 * Sends the invoice by email through the server with Action "EMAIL", the same invoice fields
	 * as the PDF request and the mail form values; a successful reply updates the same sync rows,
	 * records the mail date and may send the SMS.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
				 proDialog = new ProgressDialog(context);
				 proDialog.setTitle(R.string.Invoice);
				 proDialog.setMessage(getResources().getString(R.string.sendingmessage));
				 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			     proDialog.setCancelable(false);
			     proDialog.setCanceledOnTouchOutside(false);
			     proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
		
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);	
				
				pairs.add(new BasicNameValuePair("Action", "EMAIL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("Subject", subject));
				pairs.add(new BasicNameValuePair("Stage", stage));
				pairs.add(new BasicNameValuePair("StoreName", storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail", emailId));
				pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				pairs.add(new BasicNameValuePair("WebURL", Url));
				pairs.add(new BasicNameValuePair("StoreAddress", street));
				pairs.add(new BasicNameValuePair("StoreState", state));
				pairs.add(new BasicNameValuePair("StoreCity", city));
				pairs.add(new BasicNameValuePair("StoreCountry", country));
				pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				pairs.add(new BasicNameValuePair("CustId", custId));
				pairs.add(new BasicNameValuePair("CustName", companyName));
				pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				pairs.add(new BasicNameValuePair("BillingCity", billCity));
				pairs.add(new BasicNameValuePair("BillingState", billState));
				pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				pairs.add(new BasicNameValuePair("ShippingState", shipState));
				pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				pairs.add(new BasicNameValuePair("Terms", term));
				pairs.add(new BasicNameValuePair("Description", discription));
				
				
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));

				pairs.add(new BasicNameValuePair("Discount", discountmain));
				pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				pairs.add(new BasicNameValuePair("Balanced", paybalance));
				pairs.add(new BasicNameValuePair("Received", payrecived));
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				pairs.add(new BasicNameValuePair("Gateway", gateway));
				pairs.add(new BasicNameValuePair("DueDate", dueDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("PONumber", ponumber));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				String productdata = "";
				for(int m=0;m<maxProducts;m++)
				  {
					if(Products1[m] != null)
					{	
						productdata = productdata + Products1[m];
					}
				  }
				
				pairs.add(new BasicNameValuePair("QuoteProducts", productdata));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("ImageXML", finalimg));
				// TO, FROM, CC, MSUBJECT and NOTES come from the execute arguments in the order
				// the Mail button passes them.
				pairs.add(new BasicNameValuePair("TO", params[1]));
				pairs.add(new BasicNameValuePair("FROM", params[0]));
				pairs.add(new BasicNameValuePair("CC", params[2]));
				pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
				pairs.add(new BasicNameValuePair("NOTES", params[4]));
				pairs.add(new BasicNameValuePair("LanguageCode", "fr"));
				System.out.println(pairs);
				
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,"utf-8");
				httpPost.setEntity(uefe);
            	HttpResponse response = httpClient.execute(httpPost);
				
				Log.e("url and mail pair",appurl.getInvoicedetail()+"           "+pairs);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String l = "";
				while ((l = rd.readLine()) != null) {
					sb.append(l + "" + "\n");
				}
				rd.close();

				result = sb.toString();
				System.out.println(result);
			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			}catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			Log.e("Result is for mail", ""+result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				JSONArray jsonArray;
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("CustomerReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String CCustID = jo.getString("CustID");
						String CCustSyncID = jo.getString("CustSyncID");
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,CCustSyncID,"I",CCustID);
						System.out.println("Email cust upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("ProductReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String PProductID = jo.getString("ProductID");
						String PProdSyncID = jo.getString("ProdSyncID");
						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,PProdSyncID,"I",PProductID);
						System.out.println("Email Prod upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("SalesQuoteReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String SQuoteID = jo.getString("QuoteID");
						String SSQSyncID = jo.getString("SQSyncID");
						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,SSQSyncID,"I",SQuoteID);
						System.out.println("Email Salesquotes upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("QuoteProductReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String QQuoteProductID = jo.getString("QuoteProductID");
						String QQPSyncID = jo.getString("QPSyncID");
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID,"I",QQuoteProductID);
						System.out.println("Email QuoteProducts upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					jsonArray= jsonObject.getJSONArray("ExpenseReturn");
					int n = jsonArray.length();
					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						String EExpenseID = jo.getString("ExpenseID");
						String EExpenseSyncID = jo.getString("ExpenseSyncID");
						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,EExpenseSyncID,"I",EExpenseID);
						System.out.println("Email Expensemaster upResult :"+upResult);
					}
				}
				if(sucess.equals("200"))
				{
					System.out.println("yes");
					Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully,Toast.LENGTH_SHORT).show();
					// The mail date is stored once the server has confirmed the send.
					Boolean mailResult = dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
					System.out.println("mail result :"+mailResult);
					
					String msj = getResources().getString(R.string.invoicemail)+app.getUsermail();
					// The SMS goes to mobno, the mobile field as it was when Mail was pressed,
					// only when check is "Yes".
					if(check.equals("Yes"))
					{
						sendSMS(mobno,msj);
					}
					
				}
				else
				{
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
	
	 /**
	  * Creates a recurring profile on the server with Action "Recurring", the invoice fields,
	  * StartDate, EndDate and Frequency, PaymentMode "1" and no ImageXML. On "200" the returned
	  * sync rows are updated, SalesQuoteReturn rows through UpdateRecurringProfile, and
	  * Reccuring_list opens.
	  */
	 class Recurring extends AsyncTask<String, Integer, String> {

			@Override
			protected void onPreExecute() {
				Log.d("MyAsyncTask", "MyAsyncTask Started");
					 proDialog = new ProgressDialog(context);
					 proDialog.setTitle(R.string.Invoice);
					 proDialog.setTitle(R.string.Invoice);
					 proDialog.setMessage(getResources().getString(R.string.loadingmessage));
					 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				     proDialog.setCancelable(false);
				     proDialog.setCanceledOnTouchOutside(false);
				     proDialog.show();
			}
			@Override
			protected String doInBackground(String... params) {
			
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
				try {
					Log.d("MyAsyncTask", "MyAsyncTask Started121");
					List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
					Log.d("MyAsyncTask", "MyAsyncTask Started122");
					pairs.add(new BasicNameValuePair("Action", "Recurring"));
					pairs.add(new BasicNameValuePair("QuoteID", quoteid));
					pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
					pairs.add(new BasicNameValuePair("StoreID", store));
					pairs.add(new BasicNameValuePair("UserID", userid));
					pairs.add(new BasicNameValuePair("Subject", subject));
					pairs.add(new BasicNameValuePair("Stage", stage));
					pairs.add(new BasicNameValuePair("StoreName", storeNm));
					pairs.add(new BasicNameValuePair("StoreEmail", emailId));
					pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
					pairs.add(new BasicNameValuePair("WebURL", Url));
					pairs.add(new BasicNameValuePair("StoreAddress", street));
					pairs.add(new BasicNameValuePair("StoreState", state));
					pairs.add(new BasicNameValuePair("StoreCity", city));
					pairs.add(new BasicNameValuePair("StoreCountry", country));
					pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
					pairs.add(new BasicNameValuePair("CustId", custId));
					pairs.add(new BasicNameValuePair("CustName", companyName));
					pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
					pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
					pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
					pairs.add(new BasicNameValuePair("BillingCity", billCity));
					pairs.add(new BasicNameValuePair("BillingState", billState));
					pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
					pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
					pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
					pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
					pairs.add(new BasicNameValuePair("ShippingState", shipState));
					pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
					pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
					pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
					pairs.add(new BasicNameValuePair("Terms", term));
					pairs.add(new BasicNameValuePair("Description", discription));
					
					
					// Amounts are sent with two decimals through String.format, so "12.5" becomes
					// "12.50". Subtotal and grand total are always formatted; the other amounts
					// only when non-empty, so an empty one is sent as "". A non-numeric amount
					// throws NumberFormatException, which the general catch turns into a cancelled
					// task.
					pairs.add(new BasicNameValuePair("SubTotal", String.format("%.2f",Float.valueOf(csubtotal))));
					pairs.add(new BasicNameValuePair("GrandTotal", String.format("%.2f",Float.valueOf(grandtotal))));
					if(discountmain.isEmpty())
					{
						pairs.add(new BasicNameValuePair("Discount", discountmain));
					}else
					{
						pairs.add(new BasicNameValuePair("Discount", String.format("%.2f",Float.valueOf(discountmain))));
					}
					if(shiptotal.isEmpty())
					{
						pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
					}else
					{
						pairs.add(new BasicNameValuePair("ShippingTotal", String.format("%.2f",Float.valueOf(shiptotal))));
					}
					if(paybalance.isEmpty())
					{
						pairs.add(new BasicNameValuePair("Balanced", paybalance));
					}
					else
					{
						pairs.add(new BasicNameValuePair("Balanced", String.format("%.2f",Float.valueOf(paybalance))));
					}
					if(payrecived.isEmpty())
					{
						pairs.add(new BasicNameValuePair("Received", payrecived));
					}else
					{
						pairs.add(new BasicNameValuePair("Received", String.format("%.2f",Float.valueOf(payrecived))));
					}
					pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
					if(taxAmntPer.isEmpty())
					{
						pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
					}
					else
					{
						pairs.add(new BasicNameValuePair("SalesTaxValue", String.format("%.2f",Float.valueOf(taxAmntPer))));
					}
					if(saleTaxAmnt.isEmpty())
					{
						pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
					}else
					{
						pairs.add(new BasicNameValuePair("SalesTaxAmount", String.format("%.2f",Float.valueOf(saleTaxAmnt))));
					}
					// StartDate is params[0], Frequency params[1] and EndDate params[2], which is
					// "" when the profile has no end.
					pairs.add(new BasicNameValuePair("StartDate", params[0]));
					pairs.add(new BasicNameValuePair("EndDate", params[2]));
					pairs.add(new BasicNameValuePair("Frequency", params[1]));
					pairs.add(new BasicNameValuePair("CreateDate", createDate));
					pairs.add(new BasicNameValuePair("Gateway", gateway));
					pairs.add(new BasicNameValuePair("DueDate", dueDate));
					pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
					pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
					pairs.add(new BasicNameValuePair("PaymentTerms", discription));
					pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
					pairs.add(new BasicNameValuePair("LanguageCode", "fr"));
					pairs.add(new BasicNameValuePair("PONumber", ponumber));
					pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
					pairs.add(new BasicNameValuePair("PaymentMode", "1"));

					String productdata = "";
					
					Log.d("MyAsyncTask", "MyAsyncTask Started124");
					for(int m=0;m<maxProducts;m++)
					  {	
							 if(Products1[m] != null)
							  {	
						  		productdata = productdata + Products1[m];
							  }
					  }
		  
					pairs.add(new BasicNameValuePair("QuoteProducts", productdata));
					pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
					Log.d("MyAsyncTask", "MyAsyncTask Started125");
					System.out.println(pairs);
					UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,"utf-8");
					httpPost.setEntity(uefe);
            		HttpResponse response = httpClient.execute(httpPost);
					
					System.out.println("update" + response);
					BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					StringBuilder sb = new StringBuilder();
					String l = "";
					while ((l = rd.readLine()) != null) {
						sb.append(l + "" + "\n");
					}
					rd.close();
	
					result = sb.toString();
					System.out.println(result);
				} catch (UnsupportedEncodingException uee) {
					uee.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				} catch (ClientProtocolException cpe) {
					cpe.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				} catch (IOException ioe) {
					ioe.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				}catch (Exception e) {
					Log.e("", "Error connecting to Server " + e.toString());
					proDialog.dismiss();
					this.cancel(true);
				}
				return result;
			}
		    @Override
			protected void onProgressUpdate(Integer... values) {
			}

			@Override
			protected void onPostExecute(String result) {
				proDialog.dismiss();
				System.out.println("on post"+ result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String sucess = jsonObject.getString("success");
					System.out.println(sucess);
					JSONArray jsonArray;
					if(sucess.equals("200"))
					{
						System.out.println("yes");
						jsonArray= jsonObject.getJSONArray("CustomerReturn");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							String CCustID = jo.getString("CustID");
							String CCustSyncID = jo.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,CCustSyncID,"I",CCustID);
							System.out.println("Recurring cust upResult :"+upResult);
						}
					}
					if(sucess.equals("200"))
					{
						System.out.println("yes");
						jsonArray= jsonObject.getJSONArray("ProductReturn");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							String PProductID = jo.getString("ProductID");
							String PProdSyncID = jo.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,PProdSyncID,"I",PProductID);
							System.out.println("Recurring Prod upResult :"+upResult);
						}
					}
					if(sucess.equals("200"))
					{
						System.out.println("yes");
						jsonArray= jsonObject.getJSONArray("SalesQuoteReturn");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							String SQuoteID = jo.getString("QuoteID");
							String SSQSyncID = jo.getString("SQSyncID");
							// The profile row gets sync status "I", "1", today's date, the start
							// and end dates and frequency saved by the save button, keyed by
							// SQSyncID and the returned QuoteID.
							updateResult = dataBaseHandler.UpdateRecurringProfile(store,SSQSyncID,"I","1",defDate,strDate,endDate,str1,SQuoteID);
							System.out.println("Recurring SalesQuote updateResult" +updateResult);
						}
					}
					if(sucess.equals("200"))
					{
						System.out.println("yes");
						jsonArray= jsonObject.getJSONArray("QuoteProductReturn");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							String QQuoteProductID = jo.getString("QuoteProductID");
							String QQPSyncID = jo.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID,"I",QQuoteProductID);
							System.out.println("Recurring QuoteProducts upResult :"+upResult);
						}
					}
					if(sucess.equals("200"))
					{
						System.out.println("yes");
						jsonArray= jsonObject.getJSONArray("ExpenseReturn");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							String EExpenseID = jo.getString("ExpenseID");
							String EExpenseSyncID = jo.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,EExpenseSyncID,"I",EExpenseID);
							System.out.println("Recurring Expensemaster upResult :"+upResult);
						}
					}
					System.out.println(sucess);
					// The success toast and the Reccuring_list screen appear only when all five
					// arrays were present.
					if(sucess.equals("200"))
					{
						System.out.println("yes");
						System.out.println("quoteid :"+quoteid);
						Toast.makeText(getBaseContext(), R.string.invrecurring,
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getBaseContext(), Reccuring_list.class);
						startActivity(intent);
					}
					else
					{
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					proDialog.dismiss();
					e.printStackTrace();
				}
			}
		}
	 /**
	  * Deletes the tapped invoice locally. doInBackground does no work; onPostExecute calls
	  * deleteSalesQuotesList(quoteid), shows TryAgainLater when it returns false, and reloads the
	  * list in either case.
	  */
	 class Invoicedeletetask extends AsyncTask<String, Integer, String> 
	   {
	    @Override
		protected void onPreExecute() 
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
				 proDialog = new ProgressDialog(context);
				 proDialog.setTitle(R.string.Invoice);
				 proDialog.setTitle(R.string.Invoice);
				 proDialog.setMessage(getResources().getString(R.string.deletingmessage));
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
  		 	try
  		 	{   
  		 		boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
  		 		System.out.println("delResult :"+delResult);
  		 		if(delResult)
  		 		{
  		 			System.out.println("yes");
  		 		} 
  		 		else
  		 		{
  		 			System.out.println("no");
  		 			Toast.makeText(getBaseContext(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();	
  		 		}
  		 		onResume();
  		 	 } catch (Exception e) {
  				proDialog.dismiss();
  				e.printStackTrace();
  			}
		}	
	}
		 
	 /**
	  * Prepares Invoice_Detail for edit or clone. doInBackground only stores the clone flag;
	  * onPostExecute rereads the quote, its customer and payments, builds parallel lists of
	  * product and expense lines and opens Invoice_Detail with them.
	  */
	 class Task6 extends AsyncTask<String, Integer, String> 
	  {
	    @Override
		protected void onPreExecute() 
		{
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
		protected String doInBackground(String... params) 
	    {
	    	
	    	// paramvar is "" for edit and "clone" for clone; it is passed on as clonevar.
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
			try
  		   {
	    		
    		   // If the quote query returns no row, the toast shows but Invoice_Detail still
    		   // opens, carrying the values left from earlier.
    		   Cursor cursor = dataBaseHandler.getSalesQuotesListValue(quoteid, store, order);
    		   if(cursor.getCount()!=0)
    		   {
    				Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
					if(cursor1.getCount()!=0)
					{
						cmail= cursor1.getString(cursor1.getColumnIndex("CEmail"));
						companyname = cursor1.getString(cursor1.getColumnIndex("CompanyName"));
						cname=companyname;
						cadd= cursor1.getString(cursor1.getColumnIndex("BillingAddress")) + " "+ cursor1.getString(cursor1.getColumnIndex("BillingCity"));
						cadd2= cursor1.getString(cursor1.getColumnIndex("BillingState")) + " "+ cursor1.getString(cursor1.getColumnIndex("BillingZipCode"))
								+ " "+ cursor1.getString(cursor1.getColumnIndex("BillingCountry"));
						cphone= cursor1.getString(cursor1.getColumnIndex("CPhoneNo"));
					}
    		   	csub = cursor.getString(cursor.getColumnIndex("Subject"));
    		   	cquotestage = cursor.getString(cursor.getColumnIndex("Stage"));
    		   	cquoteterms  = cursor.getString(cursor.getColumnIndex("TermID"));
    		   	cdate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
    		   	cdiscription = cursor.getString(cursor.getColumnIndex("Description"));
    		   	csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
    		   	cshiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
    		   	cdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
    		    ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
    		    cgranttotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
    		    // Balance and received are recomputed with BigDecimal as in onItemClick, here from
    		    // the GrandTotal just read.
    		    Cursor cursor3 = dataBaseHandler.getSOPaymentsValue1(quoteid);
				if(cursor3.getCount()!=0)
				{
					amountTotal=0;
					BigDecimal receivedSum = BigDecimal.ZERO;
					for(int k=0;k<cursor3.getCount();k++)
					{
						String saleamount= cursor3.getString(cursor3.getColumnIndex("PaymentAmount"));
						System.out.println("saleamount :"+saleamount);
						System.out.println("amountTotal :"+amountTotal);
						receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
						amountTotal = receivedSum.floatValue();
						System.out.println("amountTotal :"+amountTotal);
						cursor3.moveToNext();
					}
					System.out.println("amountTotal 1 :"+amountTotal);
					paybalance= FormatList.exactAmount(cgranttotal).subtract(receivedSum).toPlainString();
					payrecived= receivedSum.toPlainString();
				}
				else
				{
					paybalance= cgranttotal;
					payrecived="0.00";
				}
				System.out.println("paybalance :"+paybalance);
				}	
				else
    		   {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();  				
    		   } 
			} catch (Exception e) {
				e.printStackTrace();
			}
			try
			{
				// The lists are recreated on each run. Product lines come first and expense lines
				// after them; prono counts only product rows, so two products and one expense give
				// prono "2" and three entries per list.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productnote = new ArrayList<String>();
				Productqty= new ArrayList<String>();
				Producttax = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal= new ArrayList<String>();
				QuoteProductid= new ArrayList<String>();
    		   prono = 0;
    		   Cursor cursor2 = dataBaseHandler.getQuoteProductsValue(quoteid);
					if(cursor2.getCount()!=0)
					{
	    			  for(int i=0;i<cursor2.getCount();i++)
					  {
	    				Productprice.add(cursor2.getString(cursor2.getColumnIndex("ProductPrice")));
	    				PnEId.add(cursor2.getString(cursor2.getColumnIndex("QuoteProductID")));
	    				Productcode.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
	    				// For product lines, QuoteProductid holds the ProductCode and PnEId the
	    				// QuoteProductID.
	    				QuoteProductid.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
	    				Productid.add(cursor2.getString(cursor2.getColumnIndex("ProductID")));
	    				Productname.add(cursor2.getString(cursor2.getColumnIndex("ProductName")));
	    				Productnote.add("");
	    				Productqty.add(cursor2.getString(cursor2.getColumnIndex("Qty")));
	    				Producttax.add(cursor2.getString(cursor2.getColumnIndex("Tax")));
	    				Productgrandtotal.add(cursor2.getString(cursor2.getColumnIndex("TotatAmnt")));
	    				System.out.println("Productgrandtotal 999 :"+cursor2.getString(cursor2.getColumnIndex("TotatAmnt")));	    			        
	    				cursor2.moveToNext();
					  }
	    		   prono = cursor2.getCount();
					}		   
    		   Cursor cursor4 = dataBaseHandler.getExpenseMasterValue(quoteid);
				if(cursor4.getCount() != 0)
				  {
		    		   
		    		   for(int i=0;i<cursor4.getCount();i++)
					  {
		    		 		// Expense lines get code, id and QuoteProductid "Service", "Time" or
		    		 		// "Expense" for Type S, T or E, and only E lines take Notes. The lists
		    		 		// stay aligned by index only while Type is one of these three and the
		    		 		// total below parses, because the remaining lists get an entry for
		    		 		// every row.
		    		 		String type=cursor4.getString(cursor4.getColumnIndex("Type"));
			   				if(type.equals("S"))
			   				   {
			   					   Productcode.add("Service");
			   					QuoteProductid.add("Service");
			   					Productid.add("Service");
			   					Productnote.add("");
			   				   }
			   				   else if(type.equals("T"))
			   				   {
			   						Productcode.add("Time");
			   					QuoteProductid.add("Time");
			   					Productid.add("Time");
			   					Productnote.add("");
			   				   }
			   				   else if(type.equals("E"))
				   				{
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
			   				try
		   					{		
		   						// Line total is Amount times Qty plus Amount times Tax over 100:
		   						// Amount 50, Qty 2 and Tax 20 give 100 + 10 = 110.0; an empty Tax
		   						// adds 0.
		   						float p;
		   						if(!cursor4.getString(cursor4.getColumnIndex("Tax")).equals(""))
								{
									p = Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount")))
											* Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Tax")))/100;
								}
		   						else
		   						{
		   							p=0;
		   						}
		   						float item = Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount")))*
		   								Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Qty"))) + p;
		   						Productgrandtotal.add(String.valueOf(item));
		   					}
		   					catch(Exception e)
		   					{
		   						e.printStackTrace();
		   					}		
			   				cursor4.moveToNext();			  		   
					  }}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			
			// Invoice_Detail receives the lists as ArrayList extras and the quote, customer,
			// payment and flag values collected above; balance is sent under both paybalance and
			// balance.
			Intent intent = new Intent(getBaseContext(), Invoice_Detail.class);
			intent.putExtra("company",companyname);
			intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			intent.putExtra("clonevar", paramvar);
			intent.putExtra("cname", cname);
			intent.putExtra("cmail", cmail);
			intent.putExtra("czipcode", czipcode);
			intent.putExtra("cadd", cadd);
			intent.putExtra("cadd2", cadd2);
			intent.putExtra("cphone", cphone);
			intent.putExtra("csub", csub);
			intent.putExtra("cquotestage", cquotestage);
			intent.putExtra("cquoteterms", cquoteterms);
			intent.putExtra("cexpirydate", cexpirydate);
			intent.putExtra("cproductcode", cproductcode);
			intent.putExtra("cproductname", cproductname);
			intent.putExtra("csubtotal", csubtotal);
			intent.putExtra("cshiptotal", cshiptotal);
			intent.putExtra("ctaxper", ctaxper);
			intent.putExtra("ctaxtotal", ctaxtotal);
			intent.putExtra("cgranttotal", cgranttotal);
			intent.putExtra("cdiscount", cdiscount);
			intent.putExtra("quoteid", quoteid);
			intent.putExtra("quote", quoteid);
			intent.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_List custId :"+custId);
			intent.putExtra("cdate", cdate);
			intent.putExtra("paybalance", paybalance);
			intent.putExtra("cusid", custId);
			intent.putExtra("ponumber",ponumber);
			intent.putExtra("balance",paybalance);
			intent.putExtra("recived",payrecived);
			intent.putExtra("order",orderNo);
			intent.putExtra("cdiscription",cdiscription);
			intent.putExtra("prono",String.valueOf(prono));
			intent.putExtra("dueDate", dueDate);
			intent.putExtra("isPaymentGatwaySelected", gateway);
			intent.putExtra("currencyValue", currencyValue);
			intent.putExtra("createBy", createBy);
			startActivity(intent);
	}
		
	}
	 /**
	  * doInBackground only stores the URL. The download is queued in onPostExecute to
	  * bahaquote/test.pdf in the public Downloads folder (DownloadManager takes only a standard
	  * folder there), over Wi-Fi or mobile data but not while roaming.
	  */
	 class PrintPDF extends AsyncTask<String, Integer, String> {

		 /**
		  * msgUrl is the PDF link passed to execute; doInBackground stores it for onPostExecute.
		  */
		 String msgUrl ="";
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
				 proDialog = new ProgressDialog(context);
				 proDialog.setTitle(R.string.Invoice);
				 proDialog.setMessage(getResources().getString(R.string.sendingmessage));
				 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			     proDialog.setCancelable(false);
			     proDialog.setCanceledOnTouchOutside(false);
			     proDialog.show();
		}
		

		@Override
		protected String doInBackground(String... params) {
		
			msgUrl=params[0];
			return result;
									}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected void onPostExecute(String result) {
			
			
			        // The request is handed to DownloadManager, which performs the download
			        // itself; the id returned by enqueue is not kept.
			        DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

			        Uri downloadUri = Uri.parse(msgUrl);
			        DownloadManager.Request request = new DownloadManager.Request(
			                downloadUri);

			        request.setAllowedNetworkTypes(
			                DownloadManager.Request.NETWORK_WIFI
			                        | DownloadManager.Request.NETWORK_MOBILE)
			                .setAllowedOverRoaming(false).setTitle("PrintInvoice")
			                .setDescription("Invoice Print, really.")
			                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "bahaquote/test.pdf");

			        mgr.enqueue(request);

			
		}

}
	 
	 /**
	  * Archives the tapped invoice locally. doInBackground does no work; onPostExecute calls
	  * archiveSalesQuotesList(quoteid), shows TryAgainLater when it returns false and reloads the
	  * list in either case.
	  */
	 class InvoiceArchivetask extends AsyncTask<String, Integer, String> {
		 
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
				 proDialog = new ProgressDialog(context);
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
			return result;
									}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
  		 	try
  		 	{   
  		 		boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
  		 		System.out.println("arcResult :"+arcResult);
  		 		if(arcResult)
  		 		{
  		 			System.out.println("yes");
  		 		} 
  		 		else
  		 		{
  		 			System.out.println("no");
  		 			Toast.makeText(getBaseContext(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();	
  		 		}
  		 		onResume();
  		 	 } catch (Exception e) {
  				proDialog.dismiss();
  				e.printStackTrace();
  			}
		}	
}
	 /**
	  * Builds rows from searchIncoices with searchword and the current tab, numbered and dated
	  * like Taskinvoicelist, but the total is shown as the raw GrandTotal and no date format is
	  * set on the rows.
	  */
	 class InvoiceSearch extends AsyncTask<String, Integer, String> {
		 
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
		
			String  strvalue = params[0];
			
			return result;
									}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		
		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
  		 	try
  		 	{ 
  		 		
  		 		System.out.println("sucess");
  		 // Rows are added to the rowItems created by the last onResume, then the adapter is set
  		 // again to redraw the list.
  		 Cursor cursor=		dataBaseHandler.searchIncoices(searchword,salesOrderStatus,order,"0");
  		if(cursor.getCount()!=0)
  		{
	  		for(int i=0;i<cursor.getCount();i++)
			{
				Invoice_model pg = new Invoice_model();
				System.out.println("QuoteID 123 :"+cursor.getString(cursor.getColumnIndex("QuoteID")));
				if(logintype.equals("SuperAdmin"))
				{
					String CreatedBy= cursor.getString(cursor.getColumnIndex("CreatedBy"));
					Cursor cursor5 = dataBaseHandler.getUserQuoteNo(store,userid,CreatedBy);
					if(cursor5.getCount()!=0)
					{
						String UserCode=cursor5.getString(cursor5.getColumnIndex("UserCode"));
						pg.setOrderno(UserCode
								+cursor.getString(cursor.getColumnIndex("QuoteNo")));
					}
					else
					{
						if(cursor.getString(cursor.getColumnIndex("SyncType")).equals("O"))
						{
							pg.setOrderno("QO"
									+cursor.getString(cursor.getColumnIndex("QuoteNo")));
						}
						else
						{
							pg.setOrderno("QW"
									+cursor.getString(cursor.getColumnIndex("QuoteNo")));
						}
					}
				}
				else
				{
					pg.setOrderno(usercode
							+cursor.getString(cursor.getColumnIndex("QuoteNo")));
				}
				String createDate=cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
				String dueDate=cursor.getString(cursor.getColumnIndex("DueDate"));
				pg.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
				pg.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
				pg.setOrdertotal(cursor.getString(cursor.getColumnIndex("GrandTotal")));						
				pg.setOrderdate(createDate);
				
				if(!dueDate.trim().equalsIgnoreCase(""))
				{
					pg.setOrderduedate(dueDate);
				}
				else
				{
				     String myFormat = "MM/dd/yyyy";
				     SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
				     Calendar c = Calendar.getInstance();
				     c.setTime(sdf.parse(createDate));
				     c.add(Calendar.DATE, 30);
				     pg.setOrderduedate(sdf.format(c.getTime()));
				}
				pg.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
				pg.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
				pg.setOrderformat(format);
				rowItems.add(pg);
				cursor.moveToNext();
	     	}	
  		}
  		else
  		{
  			System.out.println("no");
  			Toast.makeText(getBaseContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();  				
  		}
  		listView.setAdapter(adapter);
  		 	 } catch (Exception e) {
  				proDialog.dismiss();
  				e.printStackTrace();
  			}
		}	
}
}
