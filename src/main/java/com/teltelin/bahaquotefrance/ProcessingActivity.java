/*
 * Shows the invoices of one workflow stage from the local database and lets the user search them,
 * open one, or move one to another stage. onCreate opens the database, reads the saved preferences
 * and records today's date. Each onResume starts Taskinvoicelist, which queries the rows and fills
 * the list adapter. A tap in onItemClick runs the same query again, finds the row at the tapped
 * position and loads its quote, customer, image, payment, product and expense data into fields. It
 * then shows a dialog whose choices either start Task6, which gathers the detail and opens
 * Invoice_Detail, or change the quote's stage. The searchintent and searchword fields must have
 * the same values for the list load and the tap, so that a position names the same row in both.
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
 * The activity itself is the click listener for the home button and the item-click listener for
 * the invoice list.
 */
public class ProcessingActivity extends Activity implements OnClickListener, OnItemClickListener, OnTouchListener
{
	Boolean enabled = true;
	
	ImageButton rec,search,addinvoice;

	/**
	 * The list the adapter shows. onResume replaces it with a new empty list, and Taskinvoicelist
	 * then appends one Invoice_model per row.
	 */
	List<Invoice_model> rowItems;
	InvoicelistviewAdapter adapter;

	ListView listView;
	
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();

	static final int DATE_DIALOG_ID = 0;
	
	String emailid,store,userid;
	
	TextView strdate,enddate;
	
	HttpClient httpClient;
	
	/**
	 * onItemClick and Task6 write the fields below for the selected quote, and Task6 and the stage
	 * conversions read them. Their values come from the most recent tap.
	 */
	String status,paramvar,stage,term,subject,discription,createBy,createDate,modifiedDate,pdescription,createdDate,csubtotal,discountmain,cshiptotal,grandtotal,prodimage,currencyValue;

	String salesOrderDate,dueDate,ponumber,orderNo,quoteid,usercode,invoiceid,sqSyncId,finalservice,finalimg,result;
	
	String CCustSyncId,CMobile,addreq,balance,cEmail,cadd,cadd2,camount,ccategory,cdate,cdiscount,cdiscription,cexpirydate,cgranttotal,cmail,cname,cnotes,colName,companyname;

	String cpayrcv,cphone,cproductamount,cproductcode,cproductname,cqty,cquotestage,cquoteterms,csub,ctaxper,ctaxtotal,cterms,ctotal,ctotalepnse;

	String currency,cusid,custname,customerid,czipcode,description,emailto,endDate,gateway,mobno,quoteno,salespersonname,shiptotal,spin;

	String strDate,stsubtotal,symbol,textcc,textfrom,textmain,textsub,textto,total,user,username;

	int prono;
	
	String str1;
	
	String Url = "";
	
	String dateformat;
	
	Button payment, home,convert,partial,paid,unpaid;
	EditText searchedit;
	Context context = this;
	/**
	 * Stage code read from the "stage" extra in onCreate and passed to every workflow query.
	 * onItemClick overwrites it with the tapped row's Stage column.
	 */
	String workstage = "";

	MyProgressDialog pd;
	ProgressDialog proDialog;
	String format;
	String thoushand;
	String place;
	
	Calendar currentCalendar = Calendar.getInstance();

	int startYear = currentCalendar.get(Calendar.YEAR);
	int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

	String check = "No";

	public String[] Imagestring = new String[5];
	/**
	 * One encoded string per quote product, written by productData from index 0 upward.
	 */
	public String[] Products1 = new String[200];

	/**
	 * Task6 fills these lists in parallel, so index i of each describes the same line: product
	 * rows first, then expense rows. Each is created as an ArrayList, which the casts in the
	 * Intent extras rely on.
	 */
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

	String logintype;

	/**
	 * Sales order status passed to both the list queries and the tap queries, so the two see the
	 * same rows.
	 */
	String salesOrderStatus = "I";
	
	String custId = "", emailId = "", storeNm = "", phoneNo = "";

	String street = "", city = "", state = "", country = "", zipCode = "";

	String taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "";

	String active = "";

	String billAdd = "", billCity = "", billState = "", billZip = "",
			billCountry = "";

	String shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "";

	String saleTaxAmnt = "";

	final int N = 30;
	float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0;
	/**
	 * Balance and amount received as plain strings. onItemClick sets them for the selected quote,
	 * and Task6 sets them again from its own query.
	 */
	String paybalance = "0.00", payrecived = "0.00", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
	/**
	 * archive is passed as "false" to the workflow queries in both the list load and the tap.
	 */
	String expense = "", expid = "", archive = "false", expId = "";
	boolean updateResult = false;
	/**
	 * Image data of the selected quote, at most five entries, which InvoiceImages reads.
	 */
	public String[] imagestr = new String[5];
	
	DataBaseHandler dataBaseHandler;
	/**
	 * searchintent is "search" while a search is active and empty otherwise. It selects
	 * searchWorkflow or getWorkflowAllValue in both the list load and onItemClick.
	 */
	String searchword,searchintent="";
	
	MyApp app = MyApp.getInstance();
	
	App_Url appurl=App_Url.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, so the orientation and no-title
		// requests come first.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_layout_processing);

		try
		{
			dataBaseHandler = new DataBaseHandler(this);
			// open returns the handler that all later queries use, and it is stored back into the
			// same field.
			dataBaseHandler = dataBaseHandler.open();
			
			// Preferences are read first because the list load and invoice numbering need store,
			// userid, logintype and usercode.
			loadPreferences();
					
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

			// defDate is today in MM/dd/yyyy with US digits. It is the date passed to the stage
			// conversions and the lower bound checked by the start date listener.
			defDate = sdf.format(new Date());
			
			workstage=getIntent().getStringExtra("stage");
			
			home=(Button)findViewById(R.id.home);
			home.setOnClickListener(this);
				
			search=(ImageButton)findViewById(R.id.searchinvoicelist);
			// Opens a dialog with a text field. Its search button stores the cleaned text and
			// reloads the list in search mode.
			search.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.invoice_search);
					dialog.setTitle(R.string.Search);
					
					Button searchbtn = (Button) dialog.findViewById(R.id.search_button);
					searchedit = (EditText)dialog.findViewById(R.id.searchtext);
					
					searchbtn.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							searchword=searchedit.getText().toString().trim();
							// remove any 'Q' or 'q' from the search text
							boolean res = searchword.contains("Q");
							boolean res1 = searchword.contains("q");
							// For example "Q1024" becomes "1024". A Q anywhere in the text is
							// removed, not only a leading one.
							if (res == true) {
								searchword=searchword.replace("Q", "");
							}
							if (res1 == true) {
								searchword=searchword.replace("q", "");

							}
							System.out.print("searchword :"+searchword);
							dialog.dismiss();
							// While searchintent is "search", both the reload and later taps on
							// rows use the search query. onRestart clears it.
							searchintent = "search";
							// onResume is called directly to start Taskinvoicelist again with the
							// new search word.
							onResume();
							
						}
					});
					dialog.show();
				}
			});
			
			// listView is assigned last, and onResume, which runs after onCreate, attaches the
			// adapter to it.
			listView = (ListView) findViewById(R.id.listinvoice);
		}catch(Exception e){
		
			e.printStackTrace();
		}
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		System.out.println("onRestart");
		// onResume follows onRestart, so returning to this screen shows the full list instead of
		// the last search.
		searchintent = "";
	}
	private void loadPreferences()
	{
		/*******retreiving data from preference start********/
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Each key yields null when it was never saved.
		emailid = sharedPreferences.getString("useremail", null);
		store=sharedPreferences.getString("storeid", null);
		userid=sharedPreferences.getString("userid", null);
		currency=sharedPreferences.getString("currency",null);
		format=sharedPreferences.getString("format",null);
		thoushand=sharedPreferences.getString("thoushand",null);
		place=sharedPreferences.getString("place",null);
		dateformat=sharedPreferences.getString("dateformat",null);
		logintype=sharedPreferences.getString("logintype",null);
		usercode=sharedPreferences.getString("usercode",null);
	}	
	
	
	/**
	 * Packs the non-null entries of imagestr into a JSON object of the form {"Images":[{ImageName,
	 * ImageStream, ImageID}]} and stores its text in finalimg. Each entry gets the fixed name
	 * "abc" and the ID "0". With no non-null entries the result is {"Images":[]}.
	 */
	public void InvoiceImages()
	{
		
		JSONArray jsonArray = new JSONArray();
		
		// The bound is the array length. With the 5-slot imagestr set just before this call,
		// indices 0 to 4 are sent, and null slots are skipped.
		for(int i=0;i <app.getStringimageDetail().length;i++)
		{
			if (imagestr[i]!=null) 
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
				}
				catch (JSONException e1)
				{
					e1.printStackTrace();
				}
			}
		}
		 JSONObject Images = new JSONObject();
		 
        try
		{
        	System.out.println(jsonArray);
			Images.put("Images",jsonArray);
			
		}
		catch (JSONException e)
		{
			
			e.printStackTrace();
		}
         
         String jsonStr = Images.toString();
        finalimg=jsonStr;
	}
	//for internet check
	public boolean isOnline()
	{
		// Returns true only when an active network exists and reports itself both available and
		// connected. With no active network the first test fails and the others are not evaluated.
		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		return conMgr.getActiveNetworkInfo() != null &&  conMgr.getActiveNetworkInfo().isAvailable() &&conMgr.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed()
	{
		// Instead of going back to the previous screen, the task is cleared and SlidemenuActivity
		// starts as its only activity.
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
			// A fresh eight-slot image array is set before each load, so no images of an earlier
			// selection remain shared.
			app.stringimageDetail = new String[8];
			Taskinvoicelist my = new Taskinvoicelist();
			// execute returns at once. The task's onPostExecute runs on the main thread only after
			// onResume returns, so it appends to the new rowItems created below.
			my.execute(new String[] { store, userid });
			
			rowItems =null;	
		    // A new list and adapter on each resume keep rows from piling up when the task appends
		    // again after a search or a return to this screen.
		    rowItems = new ArrayList<Invoice_model>();
			adapter = new InvoicelistviewAdapter(this, R.layout.invoice_list_row, rowItems);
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
		switch (v.getId())
		{
		
		// Same as the back button: the task is cleared and SlidemenuActivity is started.
		case R.id.home:
			finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
		
	}
	
		/**
		 * Loads everything about the tapped quote into fields, then shows the option dialog. The
		 * position is matched by walking the same query that built the list, so both must return
		 * the same rows in the same order. Errors while loading are printed, and the dialog is
		 * still shown with whatever fields were set before the error.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		{
			Cursor cursor = null;
			Cursor cursor1;
			Cursor cursor2;
			Cursor cursor3;
			Cursor cursor4;
			Cursor cursor5;
			int j = position;
			try
			{
				if (searchintent.equals("search"))
				{
					System.out.println("search list");
					cursor = dataBaseHandler.searchWorkflow(searchword,salesOrderStatus,workstage,"0");
				}
				else
				{
					System.out.println("general list");
					cursor = dataBaseHandler.getWorkflowAllValue(salesOrderStatus,workstage,archive);
				}
				
				if (cursor.getCount() != 0)
				{
					// Every row is walked, but only the row where i equals the tapped position is
					// read. The cursor moves forward on each pass.
					for (int i = 0; i < cursor.getCount(); i++)
					{
						if (i == j)
						{
							quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
							// expId is taken from the expense lookup for this quote when a row
							// exists.
							cursor2 = dataBaseHandler.getExpenseIdValue(quoteid);
							if (cursor2.getCount() != 0)
							{
								
								expId = cursor2.getString(cursor2.getColumnIndex("ExpenseID"));
							}
							quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
							// Invoice number: a SuperAdmin gets the creator's UserCode from
							// getUserQuoteNo plus QuoteNo. When no user row is found, it gets "QO"
							// plus QuoteNo if SyncType is "O" and "QW" plus QuoteNo otherwise.
							// Other users get their own usercode plus QuoteNo, so UserCode "AB"
							// and QuoteNo "12" give "AB12". Taskinvoicelist numbers the list rows
							// the same way.
							if(logintype.equals("SuperAdmin")){
								String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
								cursor5 = dataBaseHandler.getUserQuoteNo(store, userid, CreatedBy);
								if (cursor5.getCount() != 0)
								{
									String UserCode = cursor5.getString(cursor5.getColumnIndex("UserCode"));
									invoiceid = UserCode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
								}
								else 
								{
									String syncType = cursor.getString(cursor.getColumnIndex("SyncType"));
									if (syncType.equals("O"))
									{
										invoiceid = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
										
									}
									else
									{
										invoiceid = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
									}											
								}

							}
							else
							{
								invoiceid = usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}
							subject = cursor.getString(cursor.getColumnIndex("Subject"));
							// The tapped row's stage replaces workstage, and Task6 then passes it
							// to getWorkFlowListValue.
							workstage = cursor.getString(cursor.getColumnIndex("Stage"));
							term = cursor.getString(cursor.getColumnIndex("TermID"));
							discription = cursor.getString(cursor.getColumnIndex("Description"));
							createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
							csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
							grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
							discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
							ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
							shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
							createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
							salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
							dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
							gateway = cursor.getString(cursor.getColumnIndex("Gateway"));
							orderNo = cursor.getString(cursor.getColumnIndex("OrderNo"));
							ponumber = cursor.getString(cursor.getColumnIndex("PONumber"));
							currencyValue= cursor.getString(cursor.getColumnIndex("Currency"));
												
							System.out.println("grandtotal :" + grandtotal);
							sqSyncId = cursor.getString(cursor.getColumnIndex("SQSyncId"));
							custId = cursor.getString(cursor.getColumnIndex("CustomerID"));
						
							// Contact details come from the customer row. When no row is found
							// these fields are left as they were.
							cursor1 = dataBaseHandler.getCustomerValue(custId);
							if (cursor1.getCount() != 0) {
								cEmail = cursor1.getString(cursor1.getColumnIndex("CEmail"));
								CMobile = cursor1.getString(cursor1.getColumnIndex("CMobile"));
								CCustSyncId = cursor1.getString(cursor1.getColumnIndex("CustSyncId"));
								czipcode = cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
							}
							// Cleared first so that a quote without image rows does not pass on
							// another quote's images.
							app.setStringimageDetail(null);
							cursor4 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
							if (cursor4.getCount() != 0) 
							{
								imagestr = new String[5];
								for (int k = 0; k < cursor4.getCount(); k++)
								{
									// imagestr has 5 slots, so a sixth image row throws and ends
									// the selection. Slots are cleared for each selection.
									imagestr[k] = cursor4.getString(cursor4.getColumnIndex("Images"));
									Log.e("pairs for invoice list",
											"invoice list" + imagestr[k]);
									cursor4.moveToNext();
								}
								// The shared detail array is set before InvoiceImages because its
								// loop bound is that array's length.
								app.setStringimageDetail(imagestr);
								InvoiceImages();
							}
					
							cursor3 = dataBaseHandler.getSOPaymentsValue1(quoteid);
							if (cursor3.getCount() != 0)
							{
								// toatlAmount tracks receivedSum as a float after each payment,
								// while the strings below use the exact sum.
								toatlAmount = 0;
								BigDecimal receivedSum = BigDecimal.ZERO;
						
								for (int k = 0; k < cursor3.getCount(); k++) {
									String saleaOrderId = cursor3.getString(cursor3
											.getColumnIndex("OrderPaymentID"));
									System.out.println("saleaOrderId :" + saleaOrderId);

									String saleamount = cursor3.getString(cursor3
											.getColumnIndex("PaymentAmount"));
									System.out.println("saleamount :" + saleamount);

									System.out.println("toatlAmount :" + toatlAmount);

									receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
									toatlAmount = receivedSum.floatValue();

									System.out.println("toatlAmount :" + toatlAmount);
									cursor3.moveToNext();
								}

								System.out.println("toatlAmount 1 :" + toatlAmount);
						
								// The balance is the grand total minus the sum of all payments,
								// summed exactly. For example, 100.00 - (30 + 20.5) gives "49.5",
								// which is not padded to two decimals. A PaymentAmount
								// that does not parse throws and skips the rest of the selection.
								paybalance = FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();
								payrecived = receivedSum.toPlainString();
							} 
							else
							{
								// With no payments the stored GrandTotal string is used unchanged,
								// so "100.00" gives a balance of "100.00" and a received amount of
								// "0.00".
								paybalance = grandtotal;
								payrecived="0.00";
							}
						}
						cursor.moveToNext();
					}
					// Products and services are encoded only when the query returned rows, and
					// both use the quoteid read above.
					productData();
					serviceAndTimeData();
				}
			}
			catch (Exception e)
			{
				
				e.printStackTrace();
			}
			// The option dialog offers edit, which opens Invoice_Detail through Task6, plus
			// pending, complete and cancel. Each choice dismisses the dialog first.
			final Dialog dialogoption = new Dialog(this);					
		    dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogoption.setContentView(R.layout.processingdetail_option);

			Button edit = (Button) dialogoption.findViewById(R.id.editonly);
			Button pending = (Button) dialogoption.findViewById(R.id.pending);
			Button complete = (Button) dialogoption.findViewById(R.id.complete);
			Button cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
			
			edit.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					dialogoption.dismiss();
					Task6 myTask6 = new Task6();
					// The third parameter becomes paramvar and is sent on as the "clonevar" extra.
					// It is empty for a plain edit.
					myTask6.execute(new String[] { store, quoteid, "" });
				}
			});

			
			pending.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					dialogoption.dismiss();
					ConverttoPending();		
				}
			});

			complete.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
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

		/**
		 * Builds one string per quote product in Products1, with fields written as Key:value,
		 * joined by "$" and ended by "|". Description and dates come from the product table, and
		 * the image comes from the product image table. ProductAmount is TotatAmnt formatted to
		 * two decimals, so "12.5" becomes "12.50". A TotatAmnt that does not parse as a float
		 * throws out of the method.
		 */
		public void productData()
		{
			Cursor cursor = dataBaseHandler.getQuoteProductsValue(quoteid);
			if (cursor.getCount() != 0)
			{
				for (int i = 0; i < cursor.getCount(); i++)
				{
					String prodId = cursor.getString(cursor.getColumnIndex("ProductID"));
					Cursor cursor2 = dataBaseHandler.getProductValue(prodId);
					if (cursor2.getCount() != 0)
					{
						pdescription = cursor2.getString(cursor2.getColumnIndex("Description"));
						createdDate = cursor2.getString(cursor2.getColumnIndex("CreatedDate"));
						modifiedDate = cursor2.getString(cursor2.getColumnIndex("ModifiedDate"));
					}
					Cursor cursor3 = dataBaseHandler.getProductImgValue(prodId);
					if (cursor3.getCount() != 0)
					{
						prodimage = cursor3.getString(cursor3.getColumnIndex("Images"));
						Log.e("pairs for Invoiceedit form", "product list" + prodimage);
					}
					String s = "QuoteID:" + quoteid
							+ "$ProductCode:" + cursor.getString(cursor.getColumnIndex("ProductCode"))
							+ "$ProductName:" + cursor.getString(cursor.getColumnIndex("ProductName"))
							+ "$ProductPrice:" + cursor.getString(cursor.getColumnIndex("ProductPrice"))
							+ "$Qty:" + cursor.getString(cursor.getColumnIndex("Qty"))
							+ "$QuoteProductID:" + cursor.getString(cursor.getColumnIndex("QuoteProductID"))
							+ "$ProductID:" + cursor.getString(cursor.getColumnIndex("ProductID"))
							+ "$Discount:" + cursor.getString(cursor.getColumnIndex("Discount"))
							+ "$IsDeleted:" + cursor.getString(cursor.getColumnIndex("IsDeleted"))
							+ "$Markup:" + cursor.getString(cursor.getColumnIndex("Markup"))
							+ "$QPSyncId:" + cursor.getString(cursor.getColumnIndex("QPSyncId"))
							+ "$Tax:" + cursor.getString(cursor.getColumnIndex("Tax"))
							+ "$PDescription:" + pdescription
							+ "$CreatedDate:" + createdDate
							+ "$ModifiedDate:" + modifiedDate
							+ "$ProductAmount:" + String.format("%.2f", Float.valueOf(cursor.getString(cursor.getColumnIndex("TotatAmnt"))))
							+ "$ProductImagePath:" + prodimage + "|";
					Products1[i] = s;
					System.out.println("Products1 :" + Products1[i]);
					cursor.moveToNext();
				}
			}
		}

		/**
		 * Encodes the quote's expense rows as {"Services":[...]} JSON and stores the text in
		 * finalservice. With no rows the array is empty.
		 */
		public void serviceAndTimeData()
		{
			JSONArray jsonArray = new JSONArray();
			String myFormat = "MM/dd/yyyy";
			new SimpleDateFormat(myFormat, Locale.US);
			Cursor cursor = dataBaseHandler.getExpenseMasterValue(quoteid);
			if (cursor.getCount() != 0)
			{
				for (int i = 0; i < cursor.getCount(); i++)
				{
					JSONObject Service = new JSONObject();
					try
					{
						Service.put("ExpenseID", cursor.getString(cursor.getColumnIndex("ExpenseID")));
						Service.put("StoreID", store);
						Service.put("Amount", cursor.getString(cursor.getColumnIndex("Amount")));
						Service.put("Category", cursor.getString(cursor.getColumnIndex("Category")));
						// Time rows get notes of the form "Qty hrs @ Amount", so Qty "2" and
						// Amount "40" give "2 hrs @ 40". Other types reuse the category as notes.
						if (cursor.getString(cursor.getColumnIndex("Type")).equals("T"))
						{
							Service.put("Notes", cursor.getString(cursor.getColumnIndex("Qty")) + " hrs @ "
									+ cursor.getString(cursor.getColumnIndex("Amount")));
						}
						else
						{
							Service.put("Notes", cursor.getString(cursor.getColumnIndex("Category")));
						}
						Service.put("QuoteID", quoteid);
						Service.put("Type", cursor.getString(cursor.getColumnIndex("Type")));
						Service.put("ExpenseDate", cursor.getString(cursor.getColumnIndex("ExpenseDate")));
						Service.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
						Service.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
						Service.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
						Service.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
						Service.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));
						Service.put("ExpSyncId", cursor.getString(cursor.getColumnIndex("ExpSyncId")));
						Service.put("Tax", cursor.getString(cursor.getColumnIndex("Tax")));
						try
						{
							// Tax is a percentage of one unit's Amount, added once after Amount
							// times Qty. For Amount 40, Qty 2 and Tax 10: tax = 40*10/100 = 4 and
							// total = 80 + 4 = 84, stored as "84.00". An empty Tax adds nothing. A
							// number that does not parse leaves TotalAmount out of that entry but
							// keeps the rest.
							float tax = 0;
							if (!cursor.getString(cursor.getColumnIndex("Tax")).equals(""))
							{
								tax = Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount")))
										* Float.valueOf(cursor.getString(cursor.getColumnIndex("Tax"))) / 100;
							}
							float item_total = Float.valueOf(cursor.getString(cursor.getColumnIndex("Amount")))
									* Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty")))
									+ tax;
							Service.put("TotalAmount", String.format("%.2f", item_total));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						Service.put("Status", cursor.getString(cursor.getColumnIndex("Status")));
						Service.put("CustomerID", cursor.getString(cursor.getColumnIndex("CustomerID")));
						jsonArray.put(Service);
					}
					catch (JSONException e)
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
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			String jsonStr = Services.toString();
			finalservice = jsonStr;
			System.out.println("service and time");
		}

		/**
		 * Opens Invoice_Detail for the selected quote. The background step only stores the third
		 * parameter, so all database reads happen in onPostExecute on the main thread after the
		 * spinner is closed.
		 */
		class Task6 extends AsyncTask<String, Integer, String>
		{
			
			
			protected void onPreExecute()
			{
				Log.d("MyAsyncTask", "MyAsyncTask Started");
				proDialog = new ProgressDialog(context);
				proDialog.setTitle(R.string.InvoiceDetails);
				proDialog.setMessage(getResources().getString(R.string.loadingmessage));
				proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The user cannot dismiss the spinner, so it stays until onPostExecute closes it.
				proDialog.setCancelable(false);
				proDialog.setCanceledOnTouchOutside(false);
				proDialog.show();
			}

			
			protected String doInBackground(final String... params)
			{
				// params[2] is read, so callers must pass at least three values.
				paramvar = params[2];

				return result;
			}

			@Override
			protected void onProgressUpdate(Integer... values)
			{
			}

			@Override
			protected void onPostExecute(String result)
			{
				System.out.println("onpost");
				Cursor cursor1;
				Cursor cursor2;
				Cursor cursor3;
				Cursor cursor4;
				proDialog.dismiss();
				try
				{
					// The row is looked up again by quote, store and stage. If none is found, a
					// toast is shown and the intent still opens with the fields already set.
					Cursor cursor = dataBaseHandler.getWorkFlowListValue(quoteid,
							store,workstage);
					if (cursor.getCount() != 0) {
						// cname is the company name. cadd joins the billing address and city with
						// a space, and cadd2 joins state, zip and country the same way.
						cursor1 = dataBaseHandler.getCustomerValue(custId);
						if (cursor1.getCount() != 0) {
							cmail = cursor1.getString(cursor1
									.getColumnIndex("CEmail"));
							companyname = cursor1.getString(cursor1.getColumnIndex("CompanyName"));
							cname = companyname;
							cadd = cursor1.getString(cursor1
									.getColumnIndex("BillingAddress"))
									+ " "
									+ cursor1.getString(cursor1.
											getColumnIndex("BillingCity"));

							cadd2 = cursor1.getString(
									cursor1.getColumnIndex("BillingState")) + " "
									+ cursor1.getString(cursor1.
											getColumnIndex("BillingZipCode"))
									+ " "
									+ cursor1.getString(
											cursor1.getColumnIndex("BillingCountry"));
							cphone = cursor1.getString(cursor1
									.getColumnIndex("CPhoneNo"));
						}
						
						csub = cursor.getString(cursor.getColumnIndex("Subject"));
						cquotestage = cursor.getString(cursor.getColumnIndex("Stage"));
						cquoteterms = cursor.getString(cursor.getColumnIndex("TermID"));
						cdate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						cdiscription = cursor.getString(cursor.getColumnIndex("Description"));
						csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
						cshiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						cdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
						cgranttotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
						// Same balance computation as in onItemClick, but based on this query's
						// GrandTotal. These are the values sent to Invoice_Detail.
						cursor3 = dataBaseHandler.getSOPaymentsValue1(quoteid);
						if (cursor3.getCount() != 0) {
							amountTotal = 0;
							BigDecimal receivedSum = BigDecimal.ZERO;

							for (int k = 0; k < cursor3.getCount(); k++) {
								
								String saleamount = cursor3.
										getString(cursor3.getColumnIndex("PaymentAmount"));
								System.out.println("saleamount :" + saleamount);
								System.out.println("amountTotal :" + amountTotal);
								receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
								amountTotal = receivedSum.floatValue();

								System.out.println("amountTotal :" + amountTotal);
								cursor3.moveToNext();
							}

							System.out.println("amountTotal 1 :" + amountTotal);

							paybalance = FormatList.exactAmount(cgranttotal).subtract(receivedSum).toPlainString();
							payrecived = receivedSum.toPlainString();

						} else {
							paybalance = cgranttotal;
							payrecived="0.00";
						}

						System.out.println("paybalance :" + paybalance);
					}
					else
					{
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					} 
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try 
				{
					
					// New lists on each run, so lines of an earlier quote do not carry over into
					// this one.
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
					
					// Stays 0 when the quote has no product rows.
					prono = 0;
					cursor2 = dataBaseHandler.getQuoteProductsValue(quoteid);
					
					if (cursor2.getCount() != 0) 
					{
						for (int i = 0; i < cursor2.getCount(); i++) {

							Productprice.add(cursor2
									.getString(cursor2
											.getColumnIndex("ProductPrice")));
							
							PnEId.add(cursor2.getString(cursor2
									.getColumnIndex("QuoteProductID")));
							Productcode.add(cursor2.getString(cursor2
									.getColumnIndex("ProductCode")));
							QuoteProductid.add(cursor2.getString(cursor2
									.getColumnIndex("ProductCode")));
							Productid.add(cursor2.getString(cursor2
									.getColumnIndex("ProductID")));
							Productname.add(cursor2.getString(cursor2
									.getColumnIndex("ProductName")));
							Productnote.add("");
							Productqty.add(cursor2.getString(cursor2
									.getColumnIndex("Qty")));
							Producttax.add(cursor2.getString(cursor2
									.getColumnIndex("Tax")));
							Productgrandtotal.add(cursor2.getString(cursor2
									.getColumnIndex("TotatAmnt")));

							cursor2.moveToNext();
						}

						// prono counts only product rows, which tells the receiver where products
						// end and expense lines begin. For 3 products and 2 expense rows the lists
						// hold 5 entries and prono is 3.
						prono = cursor2.getCount();
					}
					cursor4 = dataBaseHandler.getExpenseMasterValue(quoteid);
					if (cursor4.getCount() != 0) {
						for (int i = 0; i < cursor4.getCount(); i++) {
							
							String type = cursor4.getString(cursor4
									.getColumnIndex("Type"));
							// Expense rows are labeled by Type: S as Service, T as Time and E as
							// Expense. Only E rows carry their Notes.
							if (type.equals("S")) {
								Productcode.add("Service");
								QuoteProductid.add("Service");
								Productid.add("Service");
								Productnote.add("");
							} else if (type.equals("T")) {
								Productcode.add("Time");
								QuoteProductid.add("Time");
								Productid.add("Time");
								Productnote.add("");
							} else if (type.equals("E")) {
								Productcode.add("Expense");
								QuoteProductid.add("Expense");
								Productid.add("Expense");
								Productnote.add(cursor4.getString(cursor4
										.getColumnIndex("Notes")));
							}
							
							// For expense lines PnEId holds the ExpenseID, while for product lines
							// it holds the QuoteProductID.
							PnEId.add(cursor4.getString(cursor4
									.getColumnIndex("ExpenseID")));
							
						
							Productprice.add(cursor4
									.getString(cursor4
											.getColumnIndex("Amount")));
							Productname.add(cursor4.getString(cursor4
											.getColumnIndex("Category")));
							Productqty.add(cursor4.getString(cursor4
									.getColumnIndex("Qty")));
							Producttax.add(cursor4.getString(cursor4
									.getColumnIndex("Tax")));
							// Line total uses the same formula as serviceAndTimeData: Amount times
							// Qty plus Amount times Tax divided by 100.
							try 
							{
								float tax = 0;
								if (!cursor4.getString(cursor4.getColumnIndex("Tax")).equals("")) {
									
									tax = ((Float
											.valueOf(cursor4.getString(cursor4
													.getColumnIndex("Amount"))) * Float
											.valueOf(cursor4.getString(cursor4
													.getColumnIndex("Tax")))) / 100);
								}
								
								
								float item_total  =  Float.valueOf(cursor4.getString(cursor4
												.getColumnIndex("Amount")))
										* Float.valueOf(cursor4.getString(cursor4
												.getColumnIndex("Qty")))
										+ tax;

								
								Productgrandtotal.add(String.format("%.2f",item_total));
							} catch (Exception e) {
								e.printStackTrace();
							}
							

							cursor4.moveToNext();
						}

					}
				}
				catch (Exception e)
				{
					proDialog.dismiss();
					e.printStackTrace();
				}
				
				Intent intent1 = new Intent(getBaseContext(),Invoice_Detail.class);

				intent1.putExtra("company", companyname);
				// The casts work because every list was created as an ArrayList earlier in this
				// method.
				intent1.putStringArrayListExtra("Productname",
						(ArrayList<String>) Productname);
				intent1.putStringArrayListExtra("Productnote",
						(ArrayList<String>) Productnote);
				intent1.putStringArrayListExtra("Productcode",
						(ArrayList<String>) Productcode);
				intent1.putStringArrayListExtra("PnEId",
						(ArrayList<String>) PnEId);
				intent1.putStringArrayListExtra("Productqty",
						(ArrayList<String>) Productqty);
				intent1.putStringArrayListExtra("Producttax",
						(ArrayList<String>) Producttax);
				intent1.putStringArrayListExtra("Productprice",
						(ArrayList<String>) Productprice);
				intent1.putStringArrayListExtra("Productgrandtotal",
						(ArrayList<String>) Productgrandtotal);
				intent1.putStringArrayListExtra("QuoteProductid",
						(ArrayList<String>) QuoteProductid);
				intent1.putStringArrayListExtra("Productid",
						(ArrayList<String>) Productid);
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
				// The balance is sent under both "paybalance" and "balance", and the quote id
				// under both "quoteid" and "quote".
				intent1.putExtra("paybalance", paybalance);
				intent1.putExtra("cusid", custId);
				intent1.putExtra("ponumber", ponumber);
				intent1.putExtra("balance", paybalance);
				intent1.putExtra("recived", payrecived);
				intent1.putExtra("order", orderNo);
				intent1.putExtra("cdiscription", cdiscription);
				// The product count is sent as a string, for example "3".
				intent1.putExtra("prono",String.valueOf(prono));
				intent1.putExtra("dueDate",dueDate);
				intent1.putExtra("isPaymentGatwaySelected", gateway);
				intent1.putExtra("currencyValue", currencyValue);
				intent1.putExtra("createBy", createBy);
				startActivity(intent1);
			}
		}
		
		/**
		 * Moves the selected quote to the completed stage in the database using today's date from
		 * defDate. Only on success does it open CompletedActivity with stage "CP" as the only
		 * activity of a new task. On failure this screen stays as it is.
		 */
		public void ConverttoComplete()
		{
			boolean result1 = dataBaseHandler.ConvertProcesstoComplete(quoteid,defDate);
			if (result1) {
				Intent intent4 = new Intent(context, CompletedActivity.class);
				intent4.putExtra("stage", "CP");
	            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent4);
			}
		}
		
		/**
		 * Moves the selected quote to the pending stage with defDate. On success it opens
		 * PendingActivity with stage "PE" and clears the task, and on failure nothing changes.
		 */
		public void ConverttoPending()
		{
			boolean result1 = dataBaseHandler.ConvertProcesstoPending(quoteid,defDate);
			if (result1) {
				Intent intent4 = new Intent(context, PendingActivity.class);
				intent4.putExtra("stage", "PE");
	            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent4);
			}
		}
		/**
		 * Start date listener that stores the picked date in myCalendar. strdate gets a red border
		 * and a toast unless the picked day is strictly after defDate, so picking today itself
		 * counts as too early. The label is updated in either case.
		 */
		DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
		{

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				System.out.println("151");

				myCalendar.set(Calendar.YEAR, year);

				myCalendar.set(Calendar.MONTH, monthOfYear);

				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				String myFormat = "MM/dd/yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

				String curtime = sdf.format(myCalendar.getTime());

				date5 = new Date();
				date4 = new Date();

				try
				{
					// Both dates pass through the same MM/dd/yyyy format, so time of day is
					// dropped and only whole days are compared.
					date5 = sdf.parse(curtime);
					date4 = sdf.parse(defDate);

					if (date5.after(date4))
					{
						strdate.setBackgroundResource(R.drawable.border_layout);
					}
					else
					{
						strdate.setBackgroundResource(R.drawable.border_layout_red);
						Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
					}
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				System.out.println("153");
				updateLabel2();
			}
		};
		/**
		 * date5 holds the picked day, date4 holds today, and date3 holds the start date parsed
		 * from strdate.
		 */
		Date date5, date4, date3, date2;
		String defDate, strval = "yes";

		/**
		 * End date listener, accepted only when strictly after the day shown in strdate, so
		 * strdate must hold a MM/dd/yyyy date. Text that does not parse is printed and leaves the
		 * border unchanged, and the label is still updated.
		 */
		DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener()
		{

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				System.out.println("152");
				myCalendar1.set(Calendar.YEAR, year);
				myCalendar1.set(Calendar.MONTH, monthOfYear);
				myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				String myFormat = "MM/dd/yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

				String curtime = sdf.format(myCalendar1.getTime());

				date5 = new Date();
				date3 = new Date();

				try
				{
					date5 = sdf.parse(curtime);
					date3 = sdf.parse(strdate.getText().toString());

					if (date5.after(date3))
					{
						enddate.setBackgroundResource(R.drawable.border_layout);
					}
					else
					{
						enddate.setBackgroundResource(R.drawable.border_layout_red);
						Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
					}
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				System.out.println("154");

				updateLabel3();
			}
		};
		
		/**
		 * Writes myCalendar into strdate as MM/dd/yyyy. updateLabel3 does the same for myCalendar1
		 * and enddate.
		 */
		private void updateLabel2()
		{

			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

			strdate.setText(sdf.format(myCalendar.getTime()));
		}

		private void updateLabel3()
		{

			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

			enddate.setText(sdf.format(myCalendar1.getTime()));
		}
	

	/**
	 * Returning false lets the touch continue to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}

	/**
	 * Fills the invoice list. As in Task6, doInBackground only returns the result field, and the
	 * queries run in onPostExecute on the main thread.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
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
		protected String doInBackground(String... params)
		{
			return result;
		}
		
		@Override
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
				// Rows are built only when getWorkflowList finds rows for this stage. Otherwise a
				// no-record toast is shown and the list stays empty.
				Cursor cursor6 = dataBaseHandler.getWorkflowList(archive,workstage);
				if (cursor6.getCount() != 0)
				{
					Cursor cursor;
				
					// Same choice as in onItemClick. The two must match so that a tap selects the
					// row that is shown.
					if (searchintent.equals("search"))
					{
						cursor = dataBaseHandler.searchWorkflow(searchword,salesOrderStatus,workstage,"0");
					}
					else
					{
						
						cursor = dataBaseHandler.getWorkflowAllValue(salesOrderStatus,workstage,archive);
					}
					if (cursor.getCount() != 0)
					{
						for (int i = 0; i < cursor.getCount(); i++)
						{

							Invoice_model invoiceModel = new Invoice_model();
							// Same numbering rules as the invoiceid in onItemClick: the creator's
							// UserCode, "QO" or "QW" for a SuperAdmin, and the user's own usercode
							// otherwise.
							if(logintype.equals("SuperAdmin")) {
								String CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
								Cursor cursor5 = dataBaseHandler.getUserQuoteNo(store,userid,CreatedBy);
								if (cursor5.getCount() != 0)
								{
									String UserCode = cursor5.getString(cursor5.getColumnIndex("UserCode"));
									invoiceModel.setOrderno(UserCode+	cursor.getString(cursor.getColumnIndex("QuoteNo")));
								}
								else 
								{
									String syncType = cursor.getString(cursor.getColumnIndex("SyncType"));
									if (syncType.equals("O"))
									{
										invoiceModel.setOrderno("QO" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
									else
									{
										invoiceModel.setOrderno("QW" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
								}
							}
							else
							{
								invoiceModel.setOrderno(usercode+	cursor.getString(cursor.getColumnIndex("QuoteNo")));
							}

							
							String createDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
							String dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
							invoiceModel.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));

							invoiceModel.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
							String grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));

							System.out.println("grandtotal 123 :" + grandtotal);
							// The grand total is formatted with the format, thousands and decimal
							// place preferences. The raw value is only logged.
							String totalformat = FormatList.numberformat(
									grandtotal, format, thoushand, place);
							invoiceModel.setOrdertotal(totalformat);
							invoiceModel.setOrderdate(createDate);
							if(!dueDate.trim().equalsIgnoreCase(""))
							{
								invoiceModel.setOrderduedate(dueDate);
							}
							else
							{
								// no due date stored: show 30 days after the order date
								String myFormat = "MM/dd/yyyy"; 
								SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
								Calendar c = Calendar.getInstance();
								c.setTime(sdf.parse(createDate));

								// Calendar.add rolls over month ends, so the 20th of a 31-day
								// month plus 30 days is the 19th of the next month. An order date
								// not in MM/dd/yyyy throws ParseException, which ends the loop in
								// the catch below.
								c.add(Calendar.DATE, 30); 
								invoiceModel.setOrderduedate(sdf.format(c.getTime()));
							}
							invoiceModel.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
							// The OrderNo column is what the row shows as its status.
							invoiceModel.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
							invoiceModel.setOrderformat(format);
							invoiceModel.setOrderdateformat(dateformat);
							rowItems.add(invoiceModel);
							cursor.moveToNext();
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
					System.out.println("no");
					Toast.makeText(getApplicationContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();
				}
							
				// Setting the adapter again makes the ListView reload its rows from the adapter
				// after the appends above.
				listView.setAdapter(adapter);
			
			}
			catch (Exception e)
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
}
