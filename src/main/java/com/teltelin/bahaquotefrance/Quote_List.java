/*
 * Lists the estimates stored in the local SQLite database (every query passes status "E"). Tapping
 * a row opens a dialog with edit, delete, mail, convert, recurring and print actions. onResume
 * starts Task5, whose onPostExecute fills the list. onItemClick loads the tapped quote into shared
 * fields and builds the product records, the services JSON and the images JSON, so it must run
 * before the mail, print and recurring tasks that post those fields. Those three tasks POST the
 * quote to the same estimate URL with different Action values, and on a "200" answer they write
 * the server ids back into the local sync tables.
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
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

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

/**
 * The activity is its own click listener for the add and home buttons and the list's item
 * listener. Almost all state sits in fields, so the option dialogs and the AsyncTask inner classes
 * share the quote that was tapped last.
 */
public class Quote_List extends Activity implements OnClickListener, OnItemClickListener  {
	ImageButton AddQuote,searchquote;
	Button home;
	/**
	 * host and context both point at this activity; the dialogs and progress dialogs are built
	 * from one or the other.
	 */
	Context host=this;
	String emailid,store,userid;
	List<Quote_model> rowItems;
	DataBaseHandler dataBaseHandler;
	Quotelistviewadapter adapter;
	EditText searchedit;
	/**
	 * strval blocks the mail send with "no" when SMS is ticked but the mobile box is empty. check
	 * holds the SMS checkbox as "Yes" or "No" and is read again after the mail succeeds.
	 */
	String strval="yes",check="No";
	ProgressDialog proDialog,proDialog1;
	String result;
	ListView listView;
	Spinner criteria;
	/**
	 * Set by the mail form checks, each of which runs only while the earlier ones have passed.
	 */
	Boolean validFlag=true;
	MyApp app =MyApp.getInstance();
	String subject,term,createBy,discription,grandtotal,discountmain,ctaxper,shiptotal,createDate,salesOrderDate;
	String spin,searchword,mobno;
	String textfrom,textto,textcc,textsub,textmain;
	/**
	 * quoteno is the label shown to the user, with the prefix chosen in onItemClick. quoteNo is
	 * the raw QuoteNo column posted to the server as QuoteNo.
	 */
	String quoteno,currencyValue,quoteNo,CCustSyncId,sqSyncId;
	String cname,companyname,cadd,cadd2,cmail,cphone,csub,cquotestage,cquoteterms,cdiscription,csubtotal,cshiptotal,cgranttotal,cdiscount,ctaxtotal,cusid;
	String modifiedDate,createdDate,cdate,czipcode,cproductcode,cproductname,cexpirydate,cemail,CMobile;
	String strDate,endDate,defDate;
	String cproductamount,cqty,camount,cpayrcv,cnotes;
	String addreq,ccategory,colName,cterms,ctotal,ctotalepnse,custname,customerid,itemValue,salespersonname,stsubtotal,total,url,user;
	String symbol,stage,finalimg,emailto,username;
	TextView strdate,enddate;
	int prono;
	String[] search_array;
	String quoteid,searchintent="";
	String description;
	static final int DATE_DIALOG_ID = 0;
	/**
	 * JSON text of the form {"Services":[...]}, built by serviceAndTimeData and posted as
	 * ServiceXML.
	 */
	String finalservice;
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startMonth = startCalendar.get(Calendar.MONTH);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

	App_Url appurl = App_Url.getInstance();
	Context context = this;
	Date date2,date3,date4,date5;
	HttpClient httpClient;
	ArrayList<String> QuoteArray = new ArrayList<String>();
	ArrayList<String> QuoteId = new ArrayList<String>();
	/**
	 * Holds one "key:value$...|" record per quote product, filled by productData. The three
	 * senders join only the first maxProductCount slots.
	 */
	public String[] Products1=new String[200];
	public String[] Imagestring=new String[5];
	List<String> Imagestrings = new ArrayList<String>();
	List<String> Productcode=new ArrayList<String>();
	List<String> PnEId=new ArrayList<String>();
	List<String> Productid=new ArrayList<String>();
	List<String> QuoteProductid=new ArrayList<String>();
	List<String> Productname=new ArrayList<String>();
	List<String> Productqty=new ArrayList<String>();
	List<String> Productprice=new ArrayList<String>();
	List<String> Productgrandtotal=new ArrayList<String>();
	List<String> Productisoptional=new ArrayList<String>();
	/**
	 * Store settings and customer address values. Print, mail and recurring save reload them by
	 * column index each time before the network tasks post them.
	 */
	String custId="",emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="",taxName="";
	String taxAmntPer="",curNm="",companyName="",cEmail="",cPhoneNo="",active="",billAdd="",billCity="",billState="";
	String billZip="",billCountry="",shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt="";
	/**
	 * Status filter handed to getEstimateAllValue and searchEstimates in both Task5 and
	 * onItemClick, so the list and the click lookup select the same rows.
	 */
	String salesOrderStatus="E";
	String format;
	String thoushand;
	String place;
	String dateformat;
	String logintype; 
	String usercode;
	/**
	 * Limit for joining Products1. All three senders stop at slot 29, so slots 30 to 199 are never
	 * posted.
	 */
	final int maxProductCount=30;
	String order="";
	String archive="false";
	String str1,prodimage;
	boolean updateResult = false;
	/**
	 * Up to five image strings for the selected quote, read by QuoteImages.
	 */
	public String[] imagestr=new String[5];



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The portrait lock and requestWindowFeature come before setContentView because a window
		// feature must be requested before the content is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_quote);
		dataBaseHandler = new DataBaseHandler(this);
		// Every query in this class goes through the handler returned by open().
		dataBaseHandler = dataBaseHandler.open();
		try
		{
			// Preferences load first because later code compares logintype, usercode, format and
			// dateformat values read here.
			loadPreferences();
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// defDate is today in MM/dd/yyyy. Parsed back it is today's midnight, the bound a
			// recurring start date must pass. Convert also hands it to ConvertEstimateToInvoice.
			defDate=sdf.format(new Date());
			AddQuote=(ImageButton) findViewById(R.id.AddQuote);
			searchquote=(ImageButton) findViewById(R.id.searchqoutelist);
			home=(Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			// The search icon opens a small dialog. Its own button sets search mode and reloads
			// the list.
			searchquote.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					final Dialog dialog = new Dialog(host);
					dialog.setContentView(R.layout.quote_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn =(Button) dialog.findViewById(R.id.search_button);
					searchedit=(EditText)dialog.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new OnClickListener() 	 	
					{
						@Override
						public void onClick(View v) 
						{
							// Every Q and q is removed before searching, so "Q17" and "q17" search
							// for "17" and "QW17" searches for "W17".
							searchword = searchedit.getText().toString().trim();
							boolean res = searchword.contains("Q");
							boolean res1 = searchword.contains("q");
							if (res)
							{
								searchword = searchword.replace("Q", "");
							}
							if (res1)
							{
								searchword = searchword.replace("q", "");
							}
							System.out.print("searchword :"+searchword);
							dialog.dismiss();
							// onResume is called directly to rebuild the adapter and run Task5,
							// which switches to searchEstimates because searchintent is now
							// "search".
							searchintent = "search";
							onResume();
						}
					});
					dialog.show();
				}
			});
			AddQuote.setOnClickListener(this);
			listView=(ListView)findViewById(R.id.listQuote);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		System.out.println("onRestart");
		// Coming back from another screen clears search mode, so the onResume that follows shows
		// every estimate again.
		searchintent ="";
	}
	private void loadPreferences() {
		// Each key falls back to null when the preference has never been written.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);
		logintype = sharedPreferences.getString("logintype", null);
		usercode=sharedPreferences.getString("usercode", null);				


		// The currency symbol is also stored in the MyApp singleton.
		app.setCurrency(symbol);
	}
	//send image values
	public void QuoteImages()
	{
		// Builds the ImageXML payload. Each non-null imagestr slot becomes
		// {"ImageName":"abc","ImageStream":data,"ImageID":"0"}, so a quote with two images gives a
		// two-element Images array, and the JSON text is kept in finalimg.
		JSONArray jsonArray = new JSONArray();

		// The loop bound comes from MyApp's image array, which onItemClick sets to imagestr just
		// before calling here. Null slots are skipped.
		for(int i = 0;i < app.getStringimageDetail().length ; i++) 
		{
			if(imagestr[i] != null)
			{
				JSONObject Image = new JSONObject();
				try {
					Image.put("ImageName", "abc");
					Image.put("ImageStream", imagestr[i]);
					Image.put("ImageID", "0");
					jsonArray.put(Image);
					System.out.println(jsonArray);
					System.out.println(Image);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}

		// A JSONException on one image drops only that image; the wrapper is still written. With
		// no images the result is {"Images":[]}.
		JSONObject Images = new JSONObject();
		try {
			System.out.println(jsonArray);
			Images.put("Images", jsonArray);
		}
		catch (JSONException e1) 
		{
			e1.printStackTrace();
		}
		final String jsonStr = Images.toString();
		finalimg =jsonStr;
	}

	//check internet connection
	public boolean isOnline() {
		// Returns true only when an active network exists and reports both available and
		// connected. Print, mail and recurring save check it before starting a request.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
		{
			return true;
		}
		return false;
	}
	//dismiss the dialog and shut down the http client after a delay
	public void timerDelayRemoveDialog(long time, final ProgressDialog proDialog)
	{
		// The Handler is created on the calling thread's looper. After time milliseconds it
		// dismisses the given dialog and shuts down the connections of the shared httpClient.
		new Handler().postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				proDialog.dismiss();
				httpClient.getConnectionManager().shutdown();
			}
		}, time);
	}
	//back key action
	public void onBackPressed() 
	{
		// Back and the home button both finish this screen and start SlidemenuActivity with
		// NEW_TASK and CLEAR_TASK, which empties the task so no earlier screen stays behind it.
		finish();
		Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{	
			// A fresh eight-slot image array in MyApp drops the images left from the last selected
			// quote.
			app.stringimageDetail = new String[8];
			// Task5's onPostExecute runs only after onResume has returned, so it fills the new
			// rowItems list and adapter created below, not the old ones.
			Task5 myTask5 = new Task5();
			myTask5.execute(new String[] { searchintent,store,userid });
			rowItems = null;
			rowItems = new ArrayList<Quote_model>();
			adapter = new Quotelistviewadapter(this,R.layout.product_list_row, rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged(); 
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 	
	}
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id) 
		{
		case R.id.AddQuote:
			// The add button passes redirect "no" to the edit form; Task5 passes "yes" when there
			// are no estimates at all.
			Intent intent = new Intent(v.getContext(),Qoute_edit_form.class);
			intent.putExtra("redirect", "no");
			startActivity(intent);
			break;
		case R.id.home:
		{
			finish();		
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
		default:
			break;
		}		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,final int position, long id)
	{
		try 
		{
			// Reruns the query Task5 used for the list (search or full), so list position j
			// matches cursor row j. The row is found by stepping the cursor forward and reading
			// only when i equals j.
			final int j=position;
			final Cursor cursor;
			if(searchintent.equals("search"))
			{
				cursor = dataBaseHandler.searchEstimates(searchword,salesOrderStatus,"0");
			}else{
				cursor = dataBaseHandler.getEstimateAllValue(salesOrderStatus,"0");
			}
			// The first getString reads without moveToFirst, so cursors from DataBaseHandler are
			// expected to arrive on their first row. The same holds for every cursor read in this
			// class.
			if (cursor.getCount() != 0)
			{
				for (int i = 0; i < cursor.getCount(); i++)
				{
					if(i==j)
					{
						quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						quoteNo=cursor.getString(cursor.getColumnIndex("QuoteNo"));					

						// For SuperAdmin each quote gets its creator's UserCode as prefix. With no
						// such user row the prefix is QO for SyncType "O" and QW otherwise. Other
						// logins use their own usercode: usercode "AB" and QuoteNo "17" give
						// "AB17". Task5 builds the same labels.
						if(logintype.equals("SuperAdmin"))
						{
							String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursor5 = dataBaseHandler.getUserQuoteNo(store, userid,CreatedBy);
							if (cursor5.getCount() != 0) 
							{
								String UserCode = cursor5.getString(cursor5.getColumnIndex("UserCode"));
								quoteno=UserCode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}
							else
							{
								if(cursor.getString(cursor.getColumnIndex("SyncType")).equals("O"))
								{
									quoteno ="QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
								else
								{
									quoteno ="QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
							}
						}
						else
						{
							quoteno=usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}
						subject=cursor.getString(cursor.getColumnIndex("Subject"));
						term=cursor.getString(cursor.getColumnIndex("TermID"));
						createBy=cursor.getString(cursor.getColumnIndex("CreatedBy"));
						discription=cursor.getString(cursor.getColumnIndex("Description"));
						csubtotal=cursor.getString(cursor.getColumnIndex("SubTotal"));
						grandtotal=cursor.getString(cursor.getColumnIndex("GrandTotal"));
						discountmain=cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper=cursor.getString(cursor.getColumnIndex("SalesTax"));
						shiptotal=cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						createDate=cursor.getString(cursor.getColumnIndex("CreateDate"));
						salesOrderDate=cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						currencyValue=cursor.getString(cursor.getColumnIndex("Currency"));
						sqSyncId=cursor.getString(cursor.getColumnIndex("SQSyncId"));
						// custId keys the customer lookups here and in print, mail, recurring save
						// and Task6.
						custId=cursor.getString(cursor.getColumnIndex("CustomerID"));
						//////////////GET CUSTOMER VALUES///////////////
						Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
						// Only email, mobile, sync id and billing zip are kept here. Print, mail
						// and recurring save reload the full customer row by column index.
						if(cursor1.getCount() != 0)
						{
							cemail = cursor1.getString(cursor1.getColumnIndex("CEmail"));
							CMobile = cursor1.getString(cursor1.getColumnIndex("CMobile"));
							CCustSyncId = cursor1.getString(cursor1.getColumnIndex("CustSyncId"));
							czipcode = cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
						}

						// Cleared before the images are read, so a quote without images leaves it
						// and finalimg null.
						app.setStringimageDetail(null);
						finalimg = null;
						/////////////////////////////////////IMAGE LIST//////////////////////////////////////
						Cursor cursor2;
						cursor2 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if(cursor2.getCount() != 0)
						{
							// A fresh five-slot array takes the Images column of each image row in
							// order. QuoteImages then turns it into finalimg.
							imagestr = new String[5];
							for(int k = 0; k < cursor2.getCount(); k++)
							{
								imagestr[k] = cursor2.getString(cursor2.getColumnIndex("Images"));
								Log.e("pairs for Quote list","Quote list"+imagestr[k]);
								System.out.println("image value");
								cursor2.moveToNext();
							}
							app.setStringimageDetail(imagestr);
							QuoteImages();
						}
					}
					cursor.moveToNext();
				} 
			}
			// Both helpers read the quoteid set above, so they must come after the loop. An
			// exception earlier in the try skips them, but the options dialog below still opens.
			productData();
			serviceAndTimeData(); //expense/time
		} 
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		// Every option button acts on the fields just loaded for this row.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.estimatedetail_option);
		dialogoption.setTitle(R.string.Estimate);

		Button edit =(Button) dialogoption.findViewById(R.id.editestimate);
		Button delete =(Button) dialogoption.findViewById(R.id.deleteestimate);
		Button mail =(Button) dialogoption.findViewById(R.id.mailestimate);
		Button convert =(Button) dialogoption.findViewById(R.id.convertestimate);
		Button cancel =(Button) dialogoption.findViewById(R.id.cancelestimatedet);
		Button reoccuring =(Button) dialogoption.findViewById(R.id.recurringestimate);
		final Button printPDF =(Button) dialogoption.findViewById(R.id.print);

		printPDF.setOnClickListener(new OnClickListener()
		{	
			public void onClick(View v) {
				if (isOnline()) 
				{
					dialogoption.dismiss();
					// Settings columns 2 to 14 and customer columns 3 to 18 are read by position,
					// so these indexes must match the column order of the cursors DataBaseHandler
					// returns.
					Cursor cursor = dataBaseHandler.getSettings(store);
					if (cursor.getCount() != 0)
					{
						emailId = cursor.getString(2);
						storeNm = cursor.getString(3);
						phoneNo = cursor.getString(4);
						Url = cursor.getString(5);
						street  = cursor.getString(6);
						city = cursor.getString(7);
						state = cursor.getString(8);
						country = cursor.getString(9);
						zipCode = cursor.getString(10);
						taxName  = cursor.getString(12);
						curNm= cursor.getString(14);
					}
					Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
					if(cursor1.getCount() != 0)
					{
						companyName  = cursor1.getString(3);

						cEmail = cursor1.getString(5);
						cPhoneNo = cursor1.getString(6);
						active = cursor1.getString(8);
						billAdd = cursor1.getString(9);
						billCity  = cursor1.getString(10);
						billState  = cursor1.getString(11);
						billZip  = cursor1.getString(12);
						billCountry = cursor1.getString(13);

						shipAdd = cursor1.getString(14);
						shipCity = cursor1.getString(15);
						shipState = cursor1.getString(16);
						shipZip = cursor1.getString(17);
						shipCountry  = cursor1.getString(18);
					}
					// The sales tax amount is subtotal times percent over 100: subtotal "200" with
					// tax "5" gives "10.0". An empty or "0.00" percent sends "0.00" for both
					// amount and percent. A bare "0" does not match that test and computes "0.0".
					if(!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
					{
						float l = (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
						saleTaxAmnt = String.valueOf(l);
						System.out.println("saleTaxAmnt :"+String.valueOf(l));
					}else{
						saleTaxAmnt = "0.00";
					}
					if(!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
					{
						taxAmntPer = ctaxper;
					}else{
						taxAmntPer = "0.00";
					}
					System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
					System.out.println("taxAmntPer mail :"+taxAmntPer);
					String msgUrl = null;
					statusDownload = true;
					try
					{			
						DownloadPDF emailtask = new DownloadPDF();
						// get() holds this click handler until DownloadPDF's doInBackground
						// returns. The raw answer is then parsed again here to take the PDF link
						// from msg.
						String result = emailtask.execute().get();
						Log.e("reslus isflkjasfdlkjas", result+"");
						JSONObject jsonObject = new JSONObject(result);
						String sucess = jsonObject.getString("success");
						if (sucess.equals("200"))
						{    
							System.out.println("yes");  			
							msgUrl = jsonObject.getString("msg");
						}
						else
						{
							// no link: DownloadPDF's onPostExecute shows TryAgainLater
							return;
						}
						File direct;
						// With external storage mounted the folder sits in its public Download
						// directory, where PrintPDF has the file written; otherwise it sits under
						// the app's own files directory.
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
						{
							Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
							direct =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/bahaquote/");
							File fileList = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ "/bahaquote/"); 
							Log.e("File Location for delete", direct+"");
							if(fileList!=null)
							{
								// Every file already in the bahaquote folder is deleted first, so
								// a test.pdf from an earlier print is gone. listFiles returns null
								// when the folder is missing, and the null check covers that.
								File[] filenames = fileList.listFiles();
								if(filenames!=null)
								{
									for (File tmpf : filenames) 
									{
										if(tmpf!=null)
										{
											tmpf.delete();
										}
									} 
								}
							}

							// The folder is created only when it is missing.
							if(!direct.exists())
							{
								Log.e("going to make new directory", "@@@@@@@@@");
								direct.mkdirs();
							}
							else
							{
								Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							PrintPDF pdfprint =new PrintPDF();
							// get() waits for PrintPDF's doInBackground, which only stores the
							// link. The queuing happens in its onPostExecute.
							pdfprint.execute(msgUrl).get();
						}
						else
						{
							Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
							direct = new File(getFilesDir().getAbsolutePath()+"/bahaquote/");
							File fileList = new File(getFilesDir().getAbsolutePath() + "/bahaquote/"); 
							Log.e("File Location for delete", direct+"");
							if(fileList!=null)
							{
								File[] filenames = fileList.listFiles();
								if(filenames!=null)
								{
									for (File tmpf : filenames) 
									{
										if(tmpf!=null)
										{
											tmpf.delete();
										}
									} 
								}
							}

							if(!direct.exists())
							{
								Log.e("going to make new directory", "@@@@@@@@@");
								direct.mkdirs();
							}
							else
							{
								Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
							}
							PrintPDF pdfprint =new PrintPDF();
							pdfprint.execute(msgUrl).get(); 
						}
						// The file name test.pdf matches the name given to DownloadManager in
						// PrintPDF.
						File file = new File(direct+"/test.pdf");
						if(file.exists())
						{
							Log.e("file is here", ""+file.getAbsolutePath());
						}
						else
						{
							Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist"+file.getAbsolutePath());
						}
						Log.e("Print pdf file path", "filepath" +file.getPath());
						Intent printIntent = new Intent(Quote_List.this, PrintDialogActivity.class);
						printIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
						printIntent.putExtra("InvoicePrint", "InvoicePrint");
						startActivity(printIntent);

					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					catch (ExecutionException e) 
					{
						e.printStackTrace();
					} 
					catch (CancellationException e)
					{
						// the PDF request failed and DownloadPDF cancelled itself
						e.printStackTrace();
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}else if (!isOnline()) 
				{
					Toast.makeText( getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}
		});

		reoccuring.setOnClickListener(new OnClickListener()
		{	
			public void onClick(View v)
			{
				// Replaces the options dialog with the recurring form. updateLabel sets the start
				// to tomorrow and updateLabel1 sets the end to the day after tomorrow.
				dialogoption.dismiss();
				final Dialog dialogoption1 = new Dialog(context);
				dialogoption1.setContentView(R.layout.recurring_dialog);
				dialogoption1.setTitle("Recurring");
				strdate=(TextView)dialogoption1.findViewById(R.id.startdate);
				enddate=(TextView)dialogoption1.findViewById(R.id.enddate);
				final CheckBox noend=(CheckBox) dialogoption1.findViewById(R.id.noend);
				final Spinner freq=(Spinner) dialogoption1.findViewById(R.id.Criteriafreq);
				Button cancel=(Button) dialogoption1.findViewById(R.id.reccancel);
				Button save=(Button) dialogoption1.findViewById(R.id.recsave);
				Button printPDF =(Button) dialogoption.findViewById(R.id.print);
				updateLabel();
				updateLabel1();
				noend.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						// Ticking no end clears and locks the end field. Unticking unlocks it and
						// restores the default of two days ahead.
						if(noend.isChecked())
						{
							enddate.setClickable(false);
							enddate.setText("");
							enddate.setBackgroundResource(R.drawable.border_layout);
						}
						else
						{
							enddate.setClickable(true);
							updateLabel1();
						}
					}
				});
				strdate.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						// The start picker opens one day after the date in myCalendar2, which is
						// set when the activity is created. The pick goes to the date listener.
						new DatePickerDialog(Quote_List.this, date,myCalendar2.get(Calendar.YEAR), 
								myCalendar2.get(Calendar.MONTH),myCalendar2.get(Calendar.DAY_OF_MONTH) + 1).show();
						System.out.println("121");
					}
				});
				enddate.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						// The end picker opens two days after myCalendar3's date and reports to
						// date1.
						new DatePickerDialog(Quote_List.this, date1,myCalendar3.get(Calendar.YEAR), 
								myCalendar3.get(Calendar.MONTH),myCalendar3.get(Calendar.DAY_OF_MONTH) + 2).show();
						System.out.println("122");
					}
				});	
				save.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Save reloads the store values, customer values and tax figures the same
						// way print does, because Recurring posts them too.
						if (isOnline()) 
						{							  					
							Cursor cursor = dataBaseHandler.getSettings(store);
							if (cursor.getCount() != 0)
							{
								emailId = cursor.getString(2);
								storeNm = cursor.getString(3);
								phoneNo = cursor.getString(4);
								Url = cursor.getString(5);
								street  = cursor.getString(6);
								city = cursor.getString(7);
								state = cursor.getString(8);
								country = cursor.getString(9);
								zipCode = cursor.getString(10);
								taxName  = cursor.getString(12);
								curNm= cursor.getString(14);
							}
							Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
							if(cursor1.getCount() != 0)
							{
								companyName  = cursor1.getString(3);

								cEmail = cursor1.getString(5);
								cPhoneNo = cursor1.getString(6);
								active = cursor1.getString(8);
								billAdd = cursor1.getString(9);
								billCity  = cursor1.getString(10);
								billState  = cursor1.getString(11);
								billZip  = cursor1.getString(12);
								billCountry = cursor1.getString(13);

								shipAdd = cursor1.getString(14);
								shipCity = cursor1.getString(15);
								shipState = cursor1.getString(16);
								shipZip = cursor1.getString(17);
								shipCountry  = cursor1.getString(18);
							}
							if(!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
							{
								float l = (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
								saleTaxAmnt = String.valueOf(l);
								System.out.println("saleTaxAmnt :"+String.valueOf(l));
							}else{
								saleTaxAmnt = "0.00";
							}
							if(!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
							{
								taxAmntPer = ctaxper;
							}else{
								taxAmntPer = "0.00";
							}
							// Frequency codes sent to the server: Daily 3, Weekly 0, Monthly 1,
							// Yearly 2. Any other spinner text leaves str1 as an earlier save left
							// it.
							String str = freq.getSelectedItem().toString();
							if (str.equals("Daily")) 
							{
								str1 = "3";
							}else if (str.equals("Weekly")) 
							{
								str1 = "0";
							}else if (str.equals("Monthly")) 
							{
								str1 = "1";
							}else if (str.equals("Yearly"))
							{
								str1 = "2";
							}
							String myFormat = "MM/dd/yyyy";
							SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
							try 
							{
								// A text that fails to parse leaves the variable at new Date(),
								// the current moment. With no end ticked the end field is empty
								// and date2 becomes now, but that branch never compares it.
								date3 =new Date();
								date3 = sdf.parse(strdate.getText().toString());
							} 
							catch (ParseException e1) 
							{
								e1.printStackTrace();
							}
							try 
							{
								date2 =new Date();
								date2 = sdf.parse(enddate.getText().toString());
							} 
							catch (ParseException e1)
							{
								e1.printStackTrace();
							}
							try 
							{
								date4 =new Date();
								date4 = sdf.parse(defDate);
							} 
							catch (ParseException e1) 
							{
								e1.printStackTrace();
							}
							// The start must be strictly after today's midnight (date4, parsed
							// from defDate): today's date fails and tomorrow passes.
							if(date3.after(date4))
							{
								strdate.setBackgroundResource(R.drawable.border_layout);
								// With no end, Recurring gets an empty end date both in its params
								// and in the endDate field.
								if(noend.isChecked())
								{
									enddate.setBackgroundResource(R.drawable.border_layout);
									dialogoption1.dismiss();
									if (isOnline()) 
									{	
										strDate = strdate.getText().toString();
										endDate = "";
										Recurring rec = new Recurring();
										rec.execute(new String[] { strdate.getText().toString(),str1,""});
									}else if (!isOnline()) 
									{
										Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
									}						
								}else 
								{
									// Otherwise the end must be strictly later than the start. The
									// same day fails, and the end field turns red with a toast.
									if(date2.after(date3))
									{
										enddate.setBackgroundResource(R.drawable.border_layout); 
										// An empty end text is replaced by tomorrow's date before
										// it is sent.
										if(enddate.getText().toString().equals(""))
										{
											Calendar.getInstance();
											Calendar nextDay = (Calendar) (Calendar.getInstance().clone());
											nextDay.add(Calendar.DAY_OF_YEAR, 1);	
											enddate.setText(sdf.format(nextDay.getTime()));
										}
										dialogoption1.dismiss();
										if (isOnline()) 
										{	
											// strDate and endDate are kept in fields because
											// Recurring's onPostExecute writes them into the local
											// recurring profile.
											strDate = strdate.getText().toString();
											endDate = enddate.getText().toString();
											Recurring rec = new Recurring();
											rec.execute(new String[] { strdate.getText().toString(),str1,enddate.getText().toString()});
										}else if (!isOnline()) 
										{
											Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
										}
									}
									else
									{
										enddate.setBackgroundResource(R.drawable.border_layout_red);
										Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
									}
								}
							}
							else
							{
								strdate.setBackgroundResource(R.drawable.border_layout_red);
								Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
							}					        	
						}else if (!isOnline())
						{
							Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}					        
					}
				});	
				cancel.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v1) 
					{
						dialogoption1.dismiss();
					}
				});
				dialogoption1.show();
			}
		});
		delete.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v1)
			{
				// Deletequote removes the quote from the local database and reloads the list; no
				// server request is made.
				dialogoption.dismiss();
				Deletequote myTask5 = new Deletequote();
				myTask5.execute(new String[] { "a"});
			}
		});
		mail.setOnClickListener(new OnClickListener()
		{	public void onClick(View v1) 
		{
			// Opens the mail form prefilled with the user's address, the customer's email and
			// mobile, and a subject made of the Estimate label and the display number.
			dialogoption.dismiss();
			loadSavedPreferences();
			final Dialog dialogoption = new Dialog(context);
			dialogoption.setContentView(R.layout.email);
			dialogoption.setTitle(R.string.Mail);
			Button Mail=(Button) dialogoption.findViewById(R.id.mail);
			Button Cancel=(Button) dialogoption.findViewById(R.id.cancel);
			final EditText from=(EditText)dialogoption.findViewById(R.id.email_from);
			final EditText to=(EditText)dialogoption.findViewById(R.id.email_to);
			EditText cc=(EditText)dialogoption.findViewById(R.id.email_CC);
			final EditText sub=(EditText)dialogoption.findViewById(R.id.email_subject);
			final EditText main=(EditText)dialogoption.findViewById(R.id.email_main);
			final EditText sms=(EditText)dialogoption.findViewById(R.id.Mobile_no);
			CheckBox smscheck = (CheckBox)dialogoption.findViewById(R.id.smscheck); 
			// check restarts at "No" for each new form, so SMS stays off until the box is ticked
			// in this form.
			check = "No";
			sub.setText(getResources().getString(R.string.Estimate)+" "+quoteno);
			from.setText(emailid);
			to.setText(cemail);
			sms.setText(CMobile);
			String smsText = R.string.smsestimate + app.getUsermail();
			main.setText(R.string.mailestimate);
			smscheck.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					if (((CheckBox) v).isChecked()) 
					{
						Toast.makeText( getApplicationContext(), R.string.smsen,Toast.LENGTH_SHORT).show();
						check = "Yes";
					} 
					else
					{
						check = "No";
						strval = "yes";
						Toast.makeText( getApplicationContext(), R.string.smsdn,Toast.LENGTH_SHORT).show();
						strval = "yes";
					}
				}
			});
			Mail.setOnClickListener(new OnClickListener()
			{	public void onClick(View v1)
			{
				// strval is reset on every press, so an earlier failed mobile check does not block
				// a later send.
				strval = "yes";
				if(check.equals("Yes"))
				{
					if(sms.getText().toString().trim().isEmpty())
					{
						strval = "no";
					}  
				}		 
				// Fields are checked in the order from, to, subject, body. The first empty one
				// turns red with a toast, and the later ones are not checked.
				if(strval.equals("yes"))
				{
					from.setBackgroundResource(R.drawable.border_layout);
					to.setBackgroundResource(R.drawable.border_layout);
					sub.setBackgroundResource(R.drawable.border_layout);
					main.setBackgroundResource(R.drawable.border_layout);
					validFlag = true;	
					textfrom=from.getText().toString().trim();
					textto=to.getText().toString().trim();
					textcc=cc.getText().toString().trim();
					textsub=sub.getText().toString().trim(); 
					textmain=main.getText().toString().trim();		
					mobno=sms.getText().toString().trim();
					// emailto keeps the To address for the SMS text that sendSMS builds.
					emailto=textto;

					if (validFlag) {
						if (textfrom.isEmpty()) 
						{

							Toast.makeText(getApplicationContext(), R.string.validfield,Toast.LENGTH_SHORT).show();
							from.setBackgroundResource(R.drawable.border_layout_red);
							validFlag = false;
						} else {
							validFlag = true;
						}
					}
					if (validFlag)
					{
						if (textto.isEmpty())
						{
							to.setBackgroundResource(R.drawable.border_layout_red);
							Toast.makeText(getApplicationContext(), R.string.validfield,Toast.LENGTH_SHORT).show();
							validFlag = false;

						} else {
							validFlag = true;
						}
					}
					if (validFlag) {
						if (textsub.isEmpty()) 
						{
							Toast.makeText(getApplicationContext(), R.string.validfield,Toast.LENGTH_SHORT).show();
							sub.setBackgroundResource(R.drawable.border_layout_red);
							validFlag = false;
						} else 
						{
							validFlag = true;
						}
					}
					if (validFlag)
					{
						if (textmain.isEmpty()) 
						{
							Toast.makeText(getApplicationContext(), R.string.validfield,Toast.LENGTH_SHORT).show();
							validFlag = false;
							main.setBackgroundResource(R.drawable.border_layout_red);
						} else {
							validFlag = true;
						}
					}				   
					if (validFlag) {
						if (isOnline()) 
						{
							dialogoption.dismiss();

							// Same settings, customer and tax reload as print, since QuoteMailTask
							// posts these fields.
							Cursor cursor = dataBaseHandler.getSettings(store);
							if (cursor.getCount() != 0)
							{
								emailId = cursor.getString(2);
								storeNm = cursor.getString(3);
								phoneNo = cursor.getString(4);
								Url = cursor.getString(5);
								street  = cursor.getString(6);
								city = cursor.getString(7);
								state = cursor.getString(8);
								country = cursor.getString(9);
								zipCode = cursor.getString(10);
								taxName  = cursor.getString(12);
								curNm= cursor.getString(14);
							}
							Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
							if(cursor1.getCount() != 0)
							{
								companyName  = cursor1.getString(3);

								cEmail = cursor1.getString(5);
								cPhoneNo = cursor1.getString(6);
								active = cursor1.getString(8);
								billAdd = cursor1.getString(9);
								billCity  = cursor1.getString(10);
								billState  = cursor1.getString(11);
								billZip  = cursor1.getString(12);
								billCountry = cursor1.getString(13);

								shipAdd = cursor1.getString(14);
								shipCity = cursor1.getString(15);
								shipState = cursor1.getString(16);
								shipZip = cursor1.getString(17);
								shipCountry  = cursor1.getString(18);
							}
							System.out.println("ctaxper mail :"+ctaxper);
							System.out.println("csubtotal mail :"+csubtotal);
							if(!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
							{
								float l = (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
								saleTaxAmnt = String.valueOf(l);
								System.out.println("saleTaxAmnt :"+String.valueOf(l));
							}else{
								saleTaxAmnt = "0.00";
							}
							if(!ctaxper.isEmpty() && !ctaxper.equals("0.00"))
							{
								taxAmntPer = ctaxper;
							}else{
								taxAmntPer = "0.00";
							}
							System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
							System.out.println("taxAmntPer mail :"+taxAmntPer);
							QuoteMailTask emailtask = new QuoteMailTask();
							// QuoteMailTask reads params 0 to 4 as FROM, TO, CC, subject and
							// notes, so this order must stay.
							emailtask.execute(new String[] { textfrom,textto,textcc,textsub,textmain });						  
						} else if (!isOnline())
						{
							Toast.makeText( getApplicationContext(), R.string.Internetmsj,Toast.LENGTH_SHORT).show();
						}
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.validMobile,Toast.LENGTH_SHORT).show();
				}
			}
			});
			Cancel.setOnClickListener(new OnClickListener() 
			{ 
				@Override 
				public void onClick(View v1) 
				{
					dialogoption.dismiss();
				} 
			});
			dialogoption.show();
		}	
		});
		convert.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v1)
			{
				// Convert calls ConvertEstimateToInvoice with today's defDate and opens
				// Invoice_List on success.
				dialogoption.dismiss();
				Convert myTask5 = new Convert();
				myTask5.execute(new String[] { "a"});
			}
		});
		cancel.setOnClickListener(new OnClickListener() 
		{ 
			@Override
			public void onClick(View v1)
			{
				dialogoption.dismiss();
			} 
		});
		edit.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v1) 
			{
				// Task6 loads the full quote and its lines, then opens Quote_Detail.
				dialogoption.dismiss();
				Task6 myTask6 = new Task6();
				myTask6.execute(new String[] { store,quoteid });
			}
		});
		dialogoption.show();
	}
	/**
	 * These calendars are created with the activity. myCalendar and myCalendar1 receive the picked
	 * start and end dates; myCalendar2 and myCalendar3 only set where the pickers open.
	 */
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	/**
	 * Start date listener: stores the pick in myCalendar and flags it red with a toast unless it
	 * is after today (defDate). In both cases updateLabel2 writes it into the start field.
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
			String curtime=sdf.format(myCalendar.getTime());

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
	 * End date listener: the same flow, but the bound is the start date currently shown, and
	 * updateLabel3 writes the pick.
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
			String curtime=sdf.format(myCalendar1.getTime());		 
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
					Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
				}}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			System.out.println("154");
			updateLabel3();
		}

	};
	//delete quote list
	class Deletequote extends AsyncTask<String, Integer, String> 
	{
		/**
		 * doInBackground only returns the shared result field, so the progress dialog shows
		 * briefly and the deletion runs in onPostExecute on the UI thread.
		 */
		@Override
		protected void onPreExecute() 
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show(); 
		}
		@Override
		protected String doInBackground(String... params)
		{
			return result;
		}

		protected void onProgressUpdate(Integer... values) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			try {   	
				// A false result shows TryAgainLater. In both cases onResume reloads the list from
				// the database.
				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);
				if(delResult)
				{
					System.out.println("yes");
				}else
				{
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				onResume();
			}catch (Exception e)
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
	/**
	 * Carries the PDF link from doInBackground to onPostExecute, where the download is queued.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String>
	{

		String msgUrl="";
		@Override
		protected void onPreExecute()
		{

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
		protected String doInBackground(String... params)
		{
			// params[0] is the msg link from the PDFURL answer.
			msgUrl = params[0];
			return result;
		}

		protected void onProgressUpdate(Integer... values) 
		{

		}
		@Override
		protected void onPostExecute(String result) 
		{
			DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			Uri downloadUri = Uri.parse(msgUrl);
			DownloadManager.Request request = new DownloadManager.Request(downloadUri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
			.setAllowedOverRoaming(false).setTitle("PrintInvoice")
			.setDescription("Invoice Print, really.")
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "bahaquote/test.pdf");
			// Only a standard public directory is accepted here (Android 10 on). enqueue returns
			// at once. DownloadManager writes Download/bahaquote/test.pdf later, over Wi-Fi or
			// mobile data but not while roaming.
			mgr.enqueue(request);
		}
	}
	boolean statusDownload;
	/**
	 * Posts the selected quote with Action PDFURL to the estimate URL and returns the raw response
	 * text, which the print handler receives from get().
	 */
	class DownloadPDF extends AsyncTask<String, Integer, String> 
	{
		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage("Printing....");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show(); 
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// The new client is stored in the shared httpClient field, which onPostExecute and
			// other tasks later shut down.
			httpClient = new DefaultHttpClient();
			final HttpPost httpPost = new HttpPost(appurl.getEstimatemail());
			try
			{
				// The capacity of 3 is only a starting size; the list grows to hold every pair
				// added below.
				List<NameValuePair> pairs =new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("Action","PDFURL"));
				pairs.add(new BasicNameValuePair("QuoteID",quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo",quoteNo)); 
				pairs.add(new BasicNameValuePair("StoreID",store));
				pairs.add(new BasicNameValuePair("UserID",userid));

				pairs.add(new BasicNameValuePair("Subject",subject));
				pairs.add(new BasicNameValuePair("Stage",stage));
				pairs.add(new BasicNameValuePair("StoreName",storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail",emailId));
				pairs.add(new BasicNameValuePair("StorePhone",phoneNo));	
				pairs.add(new BasicNameValuePair("WebURL",Url));
				pairs.add(new BasicNameValuePair("StoreAddress",street));
				pairs.add(new BasicNameValuePair("StoreState",state));
				pairs.add(new BasicNameValuePair("StoreCity",city));
				pairs.add(new BasicNameValuePair("StoreCountry",country));	
				pairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
			////////////cus details///////////////
				pairs.add(new BasicNameValuePair("CustId",custId));
				pairs.add(new BasicNameValuePair("CustName",companyName));
				pairs.add(new BasicNameValuePair("CustEmail",cEmail));
				pairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

				pairs.add(new BasicNameValuePair("BillingAddress",billAdd));
				pairs.add(new BasicNameValuePair("BillingCity",billCity));
				pairs.add(new BasicNameValuePair("BillingState",billState));
				pairs.add(new BasicNameValuePair("BillingZipCode",billZip));
				pairs.add(new BasicNameValuePair("BillingCountry",billCountry));

				pairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
				pairs.add(new BasicNameValuePair("ShippingCity",shipCity));
				pairs.add(new BasicNameValuePair("ShippingState",shipState));
				pairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
				pairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
				pairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));

				pairs.add(new BasicNameValuePair("Terms",term));
				pairs.add(new BasicNameValuePair("Description",discription));
				pairs.add(new BasicNameValuePair("SubTotal",csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
				pairs.add(new BasicNameValuePair("Discount",discountmain));
				pairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
				pairs.add(new BasicNameValuePair("SalesTaxName",taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate",createDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus",""));
				pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
				pairs.add(new BasicNameValuePair("LanguageCode","fr"));
				pairs.add(new BasicNameValuePair("PaymentTerms",discription));
				pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

				// All non-null records in the first maxProductCount slots of Products1 are joined
				// back to back. Each already ends with '|', so two products give
				// "QuoteID:...|QuoteID:...|".
				String str="";
				for(int m = 0; m <maxProductCount; m++)
				{
					if(Products1[m] !=null)
					{
						str=str+Products1[m];	
					}
				}

				pairs.add(new BasicNameValuePair("QuoteProducts",str));
				pairs.add(new BasicNameValuePair("ServiceXML",finalservice));			
				pairs.add(new BasicNameValuePair("ImageXML",finalimg));
				Log.e("pairs are", "pairs"+pairs);
				System.out.println(pairs);
				// Pairs are form-encoded as UTF-8, so accented text in names and notes is sent
				// intact.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" +response);                	   
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				final StringBuilder sb = new StringBuilder();
				String l;
				// Each line is appended with "\n", so the stored result ends in a newline.
				while ((l = rd.readLine()) != null)
				{
					sb.append(l + "\n");
				}
				rd.close();
				result = sb.toString();
				Log.e("REsult", "REsult"+result);
			} 
			catch (UnsupportedEncodingException uee) 
			{
				uee.printStackTrace();
				proDialog.dismiss();
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, and
				// makes get() in the print handler throw CancellationException.
				cancel(true);
			} 
			catch (ClientProtocolException cpe) 
			{
				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} 
			catch (IOException ioe) 
			{
				ioe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} 
			catch (Exception e) 
			{
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}		
			return result;

		}

		protected void onProgressUpdate(Integer... values)
		{   
		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			System.out.println("on post"+result);
			try {
				// A success value other than "200" skips every write-back and shows TryAgainLater.
				// If one of the five return arrays is missing, getJSONArray throws and the
				// JSONException catch skips the rest.
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				////////////////////////////////////////////

				if (sucess.equals("200")) 
				{
					System.out.println("yes");

					// Each returned customer is matched by its CustSyncID and marked with sync
					// status "I" and the server's CustID. The product, sales quote, quote product
					// and expense blocks below do the same for their tables.
					JSONArray jsonArray = jsonObject.getJSONArray("CustomerReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String CCustID =jo.getString("CustID");
						String CCustSyncID =jo.getString("CustSyncID");

						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,CCustSyncID,"I",CCustID);
						System.out.println("Email cust upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ProductReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String PProductID =jo.getString("ProductID");
						String PProdSyncID =jo.getString("ProdSyncID");

						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,PProdSyncID,"I",PProductID);
						System.out.println("Email Prod upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String SQuoteID =jo.getString("QuoteID");
						String SSQSyncID =jo.getString("SQSyncID");

						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,SSQSyncID,"I",SQuoteID);
						System.out.println("Email Salesquotes upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String QQuoteProductID =jo.getString("QuoteProductID");
						String QQPSyncID =jo.getString("QPSyncID");
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID,"I",QQuoteProductID);
						System.out.println("Email QuoteProducts upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ExpenseReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String EExpenseID =jo.getString("ExpenseID");
						String EExpenseSyncID =jo.getString("ExpenseSyncID");

						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,EExpenseSyncID,"I",EExpenseID);
						System.out.println("Email Expensemaster upResult :"+upResult);
					}
				}
				///////////////////////////////////////////////
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					String msgUrl = jsonObject.getString("msg");
					Log.e("Url is","url"+msgUrl);
					Log.e("msg url", msgUrl);
					httpClient.getConnectionManager().shutdown();
					// On success the link is only logged and the activity finishes. The print
					// click handler reads the same link from get()'s return value.
					finish();


				}else
				{
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			} 
			catch (JSONException e) 
			{
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	//get all quote list details from sqlite
	class Task5 extends AsyncTask<String, Integer, String>
	{
		/**
		 * Loads the list. doInBackground does no work, and onPostExecute reads the estimates on
		 * the UI thread into rowItems.
		 */
		@Override
		protected void onPreExecute() 
		{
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
		protected String doInBackground(String... params)
		{
			return result;
		}

		protected void onProgressUpdate(Integer... values) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("onpost");
			proDialog.dismiss();
			try {   	
				// The full list is queried first even in search mode, so a database with no
				// estimates opens the edit form instead of showing a no-record toast.
				Cursor cursor = dataBaseHandler.getEstimateAllValue(salesOrderStatus,"0");
				String CreatedBy;
				if (cursor.getCount() != 0) 
				{
					// In search mode the cursor is replaced by searchEstimates. An empty search
					// shows norecordfound and leaves the list empty.
					if(searchintent.equals("search"))
					{
						cursor = dataBaseHandler.searchEstimates(searchword,salesOrderStatus,"0");
					}
					if(cursor.getCount() != 0) 
					{	
						System.out.println("yes");
						for (int i = 0; i < cursor.getCount(); i++) {
							Quote_model quoteModel = new Quote_model();
							
							if(logintype.equals("SuperAdmin"))
							{
								CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
								Cursor cursor5 = dataBaseHandler.getUserQuoteNo(store, userid,CreatedBy);
								if (cursor5.getCount() != 0) 
								{
									String UserCode = cursor5.getString(cursor5.getColumnIndex("UserCode"));
									quoteModel.setQuoteNo(UserCode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
								}
								else
								{
									if(cursor.getString(cursor.getColumnIndex("SyncType")).equals("O"))
									{
										quoteModel.setQuoteNo("QO"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
									else
									{
										quoteModel.setQuoteNo("QW"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
								}
							}
							else
							{
								quoteModel.setQuoteNo(usercode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
							}

							quoteModel.setQuoteName(cursor.getString(cursor.getColumnIndex("Subject")));
							quoteModel.setQuoteTitle(cursor.getString(cursor.getColumnIndex("CusName")));
							String grandtotal= cursor.getString(cursor.getColumnIndex("GrandTotal"));
							String totalformat = FormatList.numberformat(grandtotal,format,thoushand,place);
							quoteModel.setQuoteTotal(totalformat);
							// The stage slot of the model carries the CreateDate column. The
							// format and date format preferences go along for the adapter.
							quoteModel.setQuoteStage(cursor.getString(cursor.getColumnIndex("CreateDate")));
							quoteModel.setQuoteDueDate(cursor.getString(cursor.getColumnIndex("DueDate")));
							quoteModel.setQuoteFormat(format);
							quoteModel.setQuoteDateFormat(dateformat);
							rowItems.add(quoteModel);
							cursor.moveToNext();   
						}
					}else
					{
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}
				}else
				{
					System.out.println("no");
					// With no estimates at all, the edit form opens with redirect "yes".
					Intent intent = new Intent(context,Qoute_edit_form.class);
					intent.putExtra("redirect", "yes");
					startActivity(intent);
				}
				// Setting the adapter again makes the list show the rows just added.
				listView.setAdapter(adapter);
			}catch (Exception e)
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
	//convert estimates to invoice
	class Convert extends AsyncTask<String, Integer, String>
	{
		/**
		 * Runs the conversion in onPostExecute. On success Invoice_List opens in a cleared task
		 * with an expense extra of "abc".
		 */
		@Override
		protected void onPreExecute() 
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(R.string.convertingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params)
		{
			return result;
		}

		protected void onProgressUpdate(Integer... values) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			try {
                 System.out.println("store :"+store);
                 System.out.println("userid :"+userid);
				boolean converted = dataBaseHandler.ConvertEstimateToInvoice(quoteid,defDate);
				if(converted)
				{
					Intent intent4=new Intent(context, Invoice_List.class);
					intent4.putExtra("expense","abc");
					intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent4);
				}
				else
				{
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e) 
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
	//get one quote details from sqlite
	class Task6 extends AsyncTask<String, Integer, String> 
	{
		/**
		 * Reads the chosen quote, its customer, its product lines and its service or time lines,
		 * then starts Quote_Detail with them as extras.
		 */
		@Override
		protected void onPreExecute() 
		{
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
		protected String doInBackground(String... params) 
		{
			return result;
		}

		protected void onProgressUpdate(Integer... values) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("onpost");
			proDialog.dismiss();
			try 
			{
				// When no quote row comes back the toast shows, but the detail screen still opens
				// with the values left from earlier reads.
				Cursor cursor = dataBaseHandler.getSalesQuotesListValue(quoteid, store,order);					
				if(cursor.getCount() != 0)
				{
					// Customer fields are read by column name. cname and companyname both get
					// CompanyName, and the two address lines join the billing parts with single
					// spaces.
					Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
					if(cursor1.getCount() != 0)
					{
						cmail  = cursor1.getString(cursor1.getColumnIndex("CEmail"));
						System.out.println("cmail 123 :"+cmail);
						companyname  = cursor1.getString(cursor1.getColumnIndex("CompanyName"));
						System.out.println("companyname 123 :"+companyname);
						cname = companyname;

						cadd = cursor1.getString(cursor1.getColumnIndex("BillingAddress"))+" "+cursor1.getString(cursor1.getColumnIndex("BillingCity"));
						cadd2 = cursor1.getString(cursor1.getColumnIndex("BillingState"))+" "+cursor1.getString(cursor1.getColumnIndex("BillingZipCode"))+" "+cursor1.getString(cursor1.getColumnIndex("BillingCountry"));
						cphone= cursor1.getString(cursor1.getColumnIndex("CPhoneNo"));
					}
					csub = cursor.getString(cursor.getColumnIndex("Subject"));
					cquotestage  = cursor.getString(cursor.getColumnIndex("Stage"));
					cquoteterms = cursor.getString(cursor.getColumnIndex("TermID"));
					cdate = cursor.getString(cursor.getColumnIndex("CreateDate"));
					cdiscription = cursor.getString(cursor.getColumnIndex("Description"));		
					csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
					cshiptotal  = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
					cdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
					ctaxper =  cursor.getString(cursor.getColumnIndex("SalesTax"));
					cgranttotal =cursor.getString(cursor.getColumnIndex("GrandTotal"));
				}else
				{
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}	 
				// Fresh lists are made on each open, so lines from the last quote are not carried
				// over. The lists are parallel: index i describes the same line in each.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Productprice = new ArrayList<String >();
				Productgrandtotal = new ArrayList<String >();
				QuoteProductid = new ArrayList<String>();
				Productisoptional = new ArrayList<String >();
				prono = 0;
				Cursor cursor2 = dataBaseHandler.getQuoteProductswithOptional(quoteid);
				if(cursor2.getCount() != 0)
				{
					for(int i = 0; i < cursor2.getCount(); i++)
					{
						Productprice.add(cursor2.getString(cursor2.getColumnIndex("ProductPrice")));
						PnEId.add(cursor2.getString(cursor2.getColumnIndex("QuoteProductID")));
						Productcode.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
						Productisoptional.add(cursor2.getString(cursor2.getColumnIndex("IsOptional")));

						QuoteProductid.add(cursor2.getString(cursor2.getColumnIndex("ProductCode")));
						Productid.add(cursor2.getString(cursor2.getColumnIndex("ProductID")));
						Productname.add(cursor2.getString(cursor2.getColumnIndex("ProductName")));
						Productqty.add(cursor2.getString(cursor2.getColumnIndex("Qty")));
						// The line total is price times quantity as a float: price "12.5" and qty
						// "2" give "25.0".
						float item =Float.valueOf(cursor2.getString(cursor2.getColumnIndex("ProductPrice")))*Float.valueOf(cursor2.getString(cursor2.getColumnIndex("Qty")));
						Productgrandtotal.add(String.valueOf(item));
						cursor2.moveToNext();
					}
					// prono counts product lines only. Entries at index prono and above are the
					// service or time lines appended next.
					prono = cursor2.getCount();
				}
				//////////////////////////service///////////////////////
				Cursor cursor4 = dataBaseHandler.getExpenseMasterValue(quoteid);
				if(cursor4.getCount() != 0)
				{
					for(int i = 0; i < cursor4.getCount(); i++)
					{	
						// Lines of type "S" are labelled Service in the code and id lists, and all
						// others Time. They are never optional ("0"); their price is Amount and
						// their name is Category.
						if(cursor4.getString(cursor4.getColumnIndex("Type")).equals("S"))
						{
							Productcode.add("Service"); 
							QuoteProductid.add("Service");
							Productid.add("Service");
						}else{
							Productcode.add("Time"); 
							QuoteProductid.add("Time");
							Productid.add("Time");
						}  
						Productisoptional.add("0");
						PnEId.add(cursor4.getString(cursor4.getColumnIndex("ExpenseID")));
						Productprice.add(cursor4.getString(cursor4.getColumnIndex("Amount")));
						Productname.add(cursor4.getString(cursor4.getColumnIndex("Category")));
						Productqty.add(cursor4.getString(cursor4.getColumnIndex("Qty")));
						float item =Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount")))*Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Qty")));
						Productgrandtotal.add(String.valueOf(item));
						cursor4.moveToNext();
					}
				}
			}
			catch (Exception e) 
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
			/////////////Values passing//////////////////
			Intent intent1 = new Intent(getBaseContext(),Quote_Detail.class);
			// Quote_Detail reads these keys. The list casts hold because each list is created as
			// an ArrayList, either at its field or at the reset above.
			intent1.putExtra("company", companyname);
			intent1.putExtra("cname", cname);
			intent1.putExtra("cmail", cmail);
			intent1.putExtra("cadd", cadd);
			intent1.putExtra("cadd2", cadd2);
			intent1.putExtra("cphone", cphone);

			intent1.putExtra("csub", csub);
			intent1.putExtra("cquotestage", cquotestage);
			intent1.putExtra("cquoteterms", cquoteterms);
			intent1.putExtra("cexpirydate", cexpirydate);
			intent1.putExtra("cproductcode", cproductcode);
			intent1.putExtra("cproductname", cproductname);
			intent1.putExtra("czipcode", czipcode);


			intent1.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			intent1.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			intent1.putStringArrayListExtra("Productisoptional", (ArrayList<String>) Productisoptional);


			intent1.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			intent1.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			intent1.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			intent1.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			intent1.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			intent1.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);


			intent1.putExtra("csubtotal", csubtotal);
			intent1.putExtra("cshiptotal", cshiptotal);
			intent1.putExtra("ctaxper", ctaxper);
			intent1.putExtra("ctaxtotal", ctaxtotal);
			intent1.putExtra("cgranttotal", cgranttotal);
			intent1.putExtra("cdiscount", cdiscount);

			intent1.putExtra("quoteno", quoteno);
			intent1.putExtra("quote", quoteid);
			intent1.putExtra("currencyValue",currencyValue);
			intent1.putExtra("cdate", cdate);
			System.out.println("cusid 123:"+custId);
			intent1.putExtra("cusid", custId);
			intent1.putExtra("cdiscription", cdiscription);
			// prono goes as text: the count of product lines at the front of the lists.
			intent1.putExtra("prono", String.valueOf(prono));
			intent1.putExtra("createBy",createBy);
			startActivity(intent1);
		}
	}

	public void productData()
	{
		// Fills one Products1 slot per product row, starting at 0, in a fresh array.
		Products1 = new String[200];
		// Each product row is combined with its product record and image. description, the created
		// and modified dates and prodimage are fields, so a product with no product row or image
		// keeps the values read for the previous one.
		Cursor cursor = dataBaseHandler.getQuoteProductswithOptional(quoteid);
		if(cursor.getCount() != 0)
		{
			for(int i = 0; i < cursor.getCount(); i++)
			{
				String prodId;
				prodId=cursor.getString(cursor.getColumnIndex("ProductID"));			
				Cursor cursor2 = dataBaseHandler.getProductValue(prodId);
				if(cursor2.getCount() != 0)
				{
					description = cursor2.getString(cursor2.getColumnIndex("Description"));
					createdDate = cursor2.getString(cursor2.getColumnIndex("CreatedDate"));
					modifiedDate = cursor2.getString(cursor2.getColumnIndex("ModifiedDate"));

				}	 
				Cursor cursor3;
				cursor3 = dataBaseHandler.getProductImgValue(prodId);
				if(cursor3.getCount() != 0)
				{

					prodimage = cursor3.getString(cursor3.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form","product list" +prodimage);
				}
				// Record layout: key:value pairs split by '$' and ended by '|', for example
				// "QuoteID:7$ProductCode:A1$...$ProductImagePath:img|". ProductAmount comes from
				// the TotatAmnt column.
				String s = "QuoteID"+":"+ quoteid  +"$"
						+"ProductCode"+":"+ cursor.getString(cursor.getColumnIndex("ProductCode"))  +"$"
						+"ProductName"+":"+ cursor.getString(cursor.getColumnIndex("ProductName"))  +"$"
						+"ProductPrice"+":"+ cursor.getString(cursor.getColumnIndex("ProductPrice"))  +"$"
						+"CostPrice"+":"+ cursor.getString(cursor.getColumnIndex("CostPrice"))  +"$"
						+"Qty"+":"+ cursor.getString(cursor.getColumnIndex("Qty"))  +"$"
						+"QuoteProductID"+":"+ cursor.getString(cursor.getColumnIndex("QuoteProductID"))  +"$"
						+"ProductID"+":"+ cursor.getString(cursor.getColumnIndex("ProductID"))  +"$"
						+"Discount"+":"+ cursor.getString(cursor.getColumnIndex("Discount"))  +"$"
						+"IsDeleted"+":"+ cursor.getString(cursor.getColumnIndex("IsDeleted"))  +"$"
						+"Markup"+":"+ cursor.getString(cursor.getColumnIndex("Markup"))  +"$"
						+"QPSyncId"+":"+ cursor.getString(cursor.getColumnIndex("QPSyncId"))  +"$"
						+"Tax"+":"+ cursor.getString(cursor.getColumnIndex("Tax"))  +"$"
						+"IsOptional"+":"+ cursor.getString(cursor.getColumnIndex("IsOptional"))  +"$"
						+"PDescription"+":"+ description  +"$"
						+"CreatedDate"+":"+ createdDate  +"$"
						+"ModifiedDate"+":"+ modifiedDate  +"$"
						+"ProductAmount"+":"+ cursor.getString(cursor.getColumnIndex("TotatAmnt"))  +"$"
						+"ProductImagePath"+":"+ prodimage+"|"; 
				// Slot i matches cursor row i, starting from the fresh array made above.
				Products1[i] = s;
				System.out.println("Products1 :"+Products1[i]);
				cursor.moveToNext();
			}	   	
		}
	}  
	/**
	 * Builds ServiceXML from the quote's expense rows, one JSON object per row, and keeps it in
	 * finalservice.
	 */
	public void serviceAndTimeData()
	{
		JSONArray jsonArray = new JSONArray();
		final String myFormat = "MM/dd/yyyy";
		final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		Cursor cursor = dataBaseHandler.getExpenseMasterValue(quoteid);
		if(cursor.getCount() != 0)
		{
			for(int i = 0; i < cursor.getCount(); i++)
			{
				JSONObject Service = new JSONObject();
				try {
					Service.put("ExpenseID", cursor.getString(cursor.getColumnIndex("ExpenseID")));
					Service.put("StoreID", store);
					Service.put("Amount", cursor.getString(cursor.getColumnIndex("Amount")));
					Service.put("Category", cursor.getString(cursor.getColumnIndex("Category")));

					// Time lines ("T") get notes like "3 hrs @ 40" from Qty and Amount; other
					// lines use Category as notes.
					if(cursor.getString(cursor.getColumnIndex("Type")).equals("T")){
						Service.put("Notes", cursor.getString(cursor.getColumnIndex("Qty"))+" hrs @ "+cursor.getString(cursor.getColumnIndex("Amount")));
					}else{
						Service.put("Notes", cursor.getString(cursor.getColumnIndex("Category")));
					}
					Service.put("QuoteID", quoteid);
					Service.put("Type", cursor.getString(cursor.getColumnIndex("Type")));
					Service.put("ExpenseDate", (cursor.getString(cursor.getColumnIndex("ExpenseDate"))));
					Service.put("CreatedBy", (cursor.getString(cursor.getColumnIndex("CreatedBy"))));
					Service.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
					Service.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
					Service.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
					Service.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));
					Service.put("ExpSyncId", cursor.getString(cursor.getColumnIndex("ExpSyncId")));
					Service.put("Tax", cursor.getString(cursor.getColumnIndex("Tax")));
					try{
						float a=0;

						// Tax is taken on one unit's Amount and added to Amount times Qty: Amount
						// 40, Qty 3 and Tax 10 give 120 + 4 = "124.0". An empty Tax adds nothing.
						// A parse failure leaves TotalAmount out of that object.
						if(!cursor.getString(cursor.getColumnIndex("Tax")).equals(""))
						{
							a = (Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount")))*Float.valueOf(cursor.getString(cursor.getColumnIndex("Tax")))/100);

						}

						Service.put("TotalAmount", String.valueOf(Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount")))* Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty")))+ a));
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					Service.put("Status", cursor.getString(cursor.getColumnIndex("Status")));
					Service.put("CustomerID", cursor.getString(cursor.getColumnIndex("CustomerID")));
					jsonArray.put(Service);
				}catch (JSONException e){
					e.printStackTrace();
				}
				cursor.moveToNext();
			}
		}

		// With no expense rows, finalservice is {"Services":[]}.
		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Services", jsonArray);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		final String jsonStr = Services.toString();
		finalservice = jsonStr;
	}
	/**
	 * Sends the same post as DownloadPDF but with Action EMAIL and the mail form's addresses,
	 * subject and notes. On success it marks the synced rows, shows a toast and may send an SMS.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show(); 
		}
		@Override
		protected String doInBackground(String... params) 
		{

			httpClient = new DefaultHttpClient();
			final HttpPost httpPost = new HttpPost(appurl.getEstimatemail());

			try
			{
				List<NameValuePair> pairs =new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("Action","EMAIL"));
				pairs.add(new BasicNameValuePair("QuoteID",quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo",quoteNo)); 
				pairs.add(new BasicNameValuePair("StoreID",store));
				pairs.add(new BasicNameValuePair("UserID",userid));

				pairs.add(new BasicNameValuePair("Subject",subject));
				pairs.add(new BasicNameValuePair("Stage",stage));
				pairs.add(new BasicNameValuePair("StoreName",storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail",emailId));
				pairs.add(new BasicNameValuePair("StorePhone",phoneNo));	
				pairs.add(new BasicNameValuePair("WebURL",Url));
				pairs.add(new BasicNameValuePair("StoreAddress",street));
				pairs.add(new BasicNameValuePair("StoreState",state));
				pairs.add(new BasicNameValuePair("StoreCity",city));
				pairs.add(new BasicNameValuePair("StoreCountry",country));	
				pairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
				////////////cus details///////////////
				pairs.add(new BasicNameValuePair("CustId",custId));
				pairs.add(new BasicNameValuePair("CustName",companyName));
				pairs.add(new BasicNameValuePair("CustEmail",cEmail));
				pairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

				pairs.add(new BasicNameValuePair("BillingAddress",billAdd));
				pairs.add(new BasicNameValuePair("BillingCity",billCity));
				pairs.add(new BasicNameValuePair("BillingState",billState));
				pairs.add(new BasicNameValuePair("BillingZipCode",billZip));
				pairs.add(new BasicNameValuePair("BillingCountry",billCountry));

				pairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
				pairs.add(new BasicNameValuePair("ShippingCity",shipCity));
				pairs.add(new BasicNameValuePair("ShippingState",shipState));
				pairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
				pairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
				pairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));

				pairs.add(new BasicNameValuePair("Terms",term));
				pairs.add(new BasicNameValuePair("Description",discription));
				pairs.add(new BasicNameValuePair("SubTotal",csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
				pairs.add(new BasicNameValuePair("Discount",discountmain));
				pairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
				pairs.add(new BasicNameValuePair("SalesTaxName",taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate",createDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus",""));
				pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms",discription));
				pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
				String str="";
				for(int m = 0; m <maxProductCount; m++)
				{
					if(Products1[m] !=null)
					{
						str=str+Products1[m];	
					}
				}
				pairs.add(new BasicNameValuePair("LanguageCode","fr"));
				pairs.add(new BasicNameValuePair("QuoteProducts",str));
				pairs.add(new BasicNameValuePair("ServiceXML",finalservice));			
				pairs.add(new BasicNameValuePair("ImageXML",finalimg));		
				// params come from the mail button in the order from, to, cc, subject, body, so TO
				// is params[1] and FROM is params[0].
				pairs.add(new BasicNameValuePair("TO",params[1]));
				pairs.add(new BasicNameValuePair("FROM",params[0]));
				pairs.add(new BasicNameValuePair("CC",params[2]));
				pairs.add(new BasicNameValuePair("MSUBJECT",params[3]));
				pairs.add(new BasicNameValuePair("NOTES",params[4]));

				Log.e("pairs are", "pairs"+pairs);
				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" +response);                	   
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				final StringBuilder sb = new StringBuilder();
				String l;
				while ((l = rd.readLine()) != null)
				{
					sb.append(l + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println(result);
			} 
			catch (UnsupportedEncodingException uee) 
			{
				uee.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} 
			catch (ClientProtocolException cpe) 
			{
				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} 
			catch (IOException ioe) 
			{
				ioe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} 
			catch (Exception e) 
			{
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}		
			return result;

		}

		protected void onProgressUpdate(Integer... values)
		{   
		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			System.out.println("on post"+result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				////////////////////////////////////////////

				if (sucess.equals("200")) 
				{
					System.out.println("yes");

					JSONArray jsonArray = jsonObject.getJSONArray("CustomerReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String CCustID =jo.getString("CustID");
						String CCustSyncID =jo.getString("CustSyncID");

						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,CCustSyncID,"I",CCustID);
						System.out.println("Email cust upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ProductReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String PProductID =jo.getString("ProductID");
						String PProdSyncID =jo.getString("ProdSyncID");

						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,PProdSyncID,"I",PProductID);
						System.out.println("Email Prod upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String SQuoteID =jo.getString("QuoteID");
						String SSQSyncID =jo.getString("SQSyncID");

						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,SSQSyncID,"I",SQuoteID);
						System.out.println("Email Salesquotes upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String QQuoteProductID =jo.getString("QuoteProductID");
						String QQPSyncID =jo.getString("QPSyncID");
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID,"I",QQuoteProductID);
						System.out.println("Email QuoteProducts upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ExpenseReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String EExpenseID =jo.getString("ExpenseID");
						String EExpenseSyncID =jo.getString("ExpenseSyncID");

						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,EExpenseSyncID,"I",EExpenseID);
						System.out.println("Email Expensemaster upResult :"+upResult);
					}
				}
				///////////////////////////////////////////////
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					Toast.makeText(getBaseContext(), R.string.EstimateMailedSuccessfully, Toast.LENGTH_SHORT).show();
					String msj = "Estimate has been Sent Sucessfully to "+app.getUsermail();
					// The SMS goes out only when the box was ticked. sendSMS builds its own text
					// from the To address.
					if(check.equals("Yes"))
					{
						System.out.println("sms method 1");
						sendSMS(mobno, msj);
						System.out.println("sms method 2");
					}
				}else
				{
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			} 
			catch (JSONException e) 
			{
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	/**
	 * Posts the quote with Action Recurring, the chosen start, end and frequency code,
	 * SalesOrderStatus "N" and PaymentMode "1". No ImageXML is sent.
	 */
	class Recurring extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute() 
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// Uses proDialog1, separate from the proDialog field that the other tasks share.
			proDialog1 = new ProgressDialog(context);
			proDialog1.setTitle(R.string.Invoice);
			proDialog1.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog1.setCancelable(false);
			proDialog1.setCanceledOnTouchOutside(false);
			proDialog1.show();

		}

		@Override
		protected String doInBackground(String... params) 
		{
			httpClient = new DefaultHttpClient();
			final HttpPost httpPost = new HttpPost(appurl.getEstimatemail());

			try
			{
				List<NameValuePair> pairs =new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("Action","Recurring"));
				pairs.add(new BasicNameValuePair("QuoteID",quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo",quoteNo)); 
				pairs.add(new BasicNameValuePair("StoreID",store));
				pairs.add(new BasicNameValuePair("UserID",userid));

				pairs.add(new BasicNameValuePair("Subject",subject));
				pairs.add(new BasicNameValuePair("Stage",stage));
				pairs.add(new BasicNameValuePair("StoreName",storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail",emailId));
				pairs.add(new BasicNameValuePair("StorePhone",phoneNo));	
				pairs.add(new BasicNameValuePair("WebURL",Url));
				pairs.add(new BasicNameValuePair("StoreAddress",street));
				pairs.add(new BasicNameValuePair("StoreState",state));
				pairs.add(new BasicNameValuePair("StoreCity",city));
				pairs.add(new BasicNameValuePair("StoreCountry",country));	
				pairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
				////////////cus details///////////////
				pairs.add(new BasicNameValuePair("CustId",custId));
				pairs.add(new BasicNameValuePair("CustName",companyName));
				pairs.add(new BasicNameValuePair("CustEmail",cEmail));
				pairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

				pairs.add(new BasicNameValuePair("BillingAddress",billAdd));
				pairs.add(new BasicNameValuePair("BillingCity",billCity));
				pairs.add(new BasicNameValuePair("BillingState",billState));
				pairs.add(new BasicNameValuePair("BillingZipCode",billZip));
				pairs.add(new BasicNameValuePair("BillingCountry",billCountry));

				pairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
				pairs.add(new BasicNameValuePair("ShippingCity",shipCity));
				pairs.add(new BasicNameValuePair("ShippingState",shipState));
				pairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
				pairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
				pairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
				pairs.add(new BasicNameValuePair("Terms",term));
				pairs.add(new BasicNameValuePair("Description",discription));
				// Subtotal and grand total only swap '.' for the format separator: "120.50" with
				// format "," becomes "120,50".
				pairs.add(new BasicNameValuePair("SubTotal",csubtotal.replace(".",format)));
				pairs.add(new BasicNameValuePair("GrandTotal",grandtotal.replace(".",format)));

				// Non-empty discount, shipping and tax values are rounded to two places with
				// String.format in the device's default locale, then '.' is swapped for format.
				// With a '.' locale and format ",", "5" becomes "5.00" and then "5,00".
				if(discountmain.isEmpty())
				{
					pairs.add(new BasicNameValuePair("Discount",discountmain));
				}else
				{

					pairs.add(new BasicNameValuePair("Discount", String.format("%.2f",Float.valueOf(discountmain)).replace(".",format)));
				}
				if(shiptotal.isEmpty())
				{
					pairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
				}else
				{

					pairs.add(new BasicNameValuePair("ShippingTotal", String.format("%.2f",Float.valueOf(shiptotal)).replace(".",format)));
				}
				//tax
				pairs.add(new BasicNameValuePair("SalesTaxName",taxName));
				if(taxAmntPer.isEmpty())
				{
					pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				}else
				{

					pairs.add(new BasicNameValuePair("SalesTaxValue", String.format("%.2f",Float.valueOf(taxAmntPer)).replace(".",format)));
				}
				if(saleTaxAmnt.isEmpty())
				{
					pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				}else
				{

					pairs.add(new BasicNameValuePair("SalesTaxAmount", String.format("%.2f",Float.valueOf(saleTaxAmnt)).replace(".",format)));
				}

				// params are start, frequency and end, so EndDate is params[2] and is empty when
				// no end was chosen.
				pairs.add(new BasicNameValuePair("StartDate",params[0]));
				pairs.add(new BasicNameValuePair("EndDate",params[2]));
				pairs.add(new BasicNameValuePair("Frequency",params[1]));
				pairs.add(new BasicNameValuePair("CreateDate",createDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms",discription));
				pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
				pairs.add(new BasicNameValuePair("PaymentMode","1"));
				String str="";
				for(int m = 0; m <maxProductCount; m++)
				{
					if(Products1[m] !=null)
					{
						str=str+Products1[m];	
					}
				}
				pairs.add(new BasicNameValuePair("QuoteProducts",str));
				pairs.add(new BasicNameValuePair("ServiceXML",finalservice));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" +response);                	   
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				final StringBuilder sb = new StringBuilder();
				String l;
				while ((l = rd.readLine()) != null)
				{
					sb.append(l + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println(result);
			} 
			catch (UnsupportedEncodingException uee) 
			{
				uee.printStackTrace();
				proDialog1.dismiss();
				cancel(true);
			} 
			catch (ClientProtocolException cpe)
			{
				cpe.printStackTrace();
				proDialog1.dismiss();
				cancel(true);
			} 
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				proDialog1.dismiss();
				cancel(true);
			} 
			catch (Exception e) 
			{
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog1.dismiss();
				cancel(true);
			}		
			return result;

		}

		protected void onProgressUpdate(Integer... values)
		{   
		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog1.dismiss();
			System.out.println("on post"+result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				////////////////////////////////////////////

				if (sucess.equals("200")) 
				{
					System.out.println("yes");

					JSONArray jsonArray = jsonObject.getJSONArray("CustomerReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String CCustID =jo.getString("CustID");
						String CCustSyncID =jo.getString("CustSyncID");

						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,CCustSyncID,"I",CCustID);
						System.out.println("Recurring cust upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ProductReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String PProductID =jo.getString("ProductID");
						String PProdSyncID =jo.getString("ProdSyncID");

						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,PProdSyncID,"I",PProductID);
						System.out.println("Recurring Prod upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String SQuoteID =jo.getString("QuoteID");
						String SSQSyncID =jo.getString("SQSyncID");
						// Each returned sales quote gets sync status "I" and its recurring
						// settings: flag "1", today's defDate, the start, the end and the
						// frequency code kept in str1.
						updateResult = dataBaseHandler.UpdateRecurringProfile(store,SSQSyncID,"I","1",defDate,strDate,endDate,str1,SQuoteID);
						System.out.println("Recurring SalesQuotes updateResult"+updateResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String QQuoteProductID =jo.getString("QuoteProductID");
						String QQPSyncID =jo.getString("QPSyncID");
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID,"I",QQuoteProductID);
						System.out.println("Recurring QuoteProducts upResult :"+upResult);
					}
				}
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ExpenseReturn");
					int n= jsonArray.length();

					for(int i = 0; i < n; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						String EExpenseID =jo.getString("ExpenseID");
						String EExpenseSyncID =jo.getString("ExpenseSyncID");

						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,EExpenseSyncID,"I",EExpenseID);
						System.out.println("Recurring Expensemaster upResult :"+upResult);
					}
				}
				///////////////////////////////////////////////
				System.out.println(sucess);
				// Success opens Reccuring_list. On failure this screen stays, with TryAgainLater.
				if (sucess.equals("200")) 
				{
					System.out.println("yes");
					Toast.makeText(getBaseContext(), R.string.estrecurring, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(getBaseContext(), Reccuring_list.class);
					startActivity(intent);
				}else
				{
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			}
			catch (JSONException e) 
			{
				proDialog1.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	//value set to calender
	private void updateLabel() {
		// The default start is tomorrow, taken from a clone of the current time; only the date
		// part is shown.
		System.out.println("155");
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		Calendar nextDay = (Calendar) (Calendar.getInstance().clone());
		nextDay.add(Calendar.DAY_OF_YEAR, 1);

		strdate.setText(sdf.format(nextDay.getTime()));
	}
	/**
	 * The default end is two days from now.
	 */
	private void updateLabel1() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		Calendar nextDay = Calendar.getInstance();
		nextDay.add(Calendar.DAY_OF_YEAR, 2);

		enddate.setText(sdf.format(nextDay.getTime()));
	}	
	/**
	 * Writes the picked start date from myCalendar into the start field.
	 */
	private void updateLabel2() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		strdate.setText(sdf.format(myCalendar.getTime()));
	}
	/**
	 * Writes the picked end date from myCalendar1 into the end field.
	 */
	private void updateLabel3() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		enddate.setText(sdf.format(myCalendar1.getTime()));
	}
	/**
	 * Reads the "user" preference, falling back to "user" when it is not set.
	 */
	private void loadSavedPreferences() 
	{
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String defaultVal = "user";
		username = sharedPreferences.getString("user", defaultVal);
	}
	//send an SMS notice about the mailed estimate
	private void sendSMS(String phoneNumber, String message) {
		// The SMS body is the estmatemail string followed by emailto, the To address from the mail
		// form.
		String s = getResources().getString(R.string.estmatemail)+emailto;
		String SENT = getResources().getString(R.string.smssent1);
		String DELIVERED = getResources().getString(R.string.smsdelivered1);

		// Both PendingIntents broadcast on actions named by the smssent1 and smsdelivered1
		// strings, which the receivers below filter on.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
				new Intent(SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		//---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// Sent receiver: shows a toast for OK or for one of the four SmsManager error
				// codes. Any other code shows nothing.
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
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// Delivery receiver: shows a toast when the result is OK or canceled.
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

		// The default SmsManager sends the text with the two PendingIntents for the sent and
		// delivered reports.
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, s, sentPI, deliveredPI);
	}
}
