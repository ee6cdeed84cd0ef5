/*
 * Lists a customer's invoices read from the local database, optionally narrowed by a search word,
 * and on a tap works out what has been paid and opens Addpayment with the balance. onCreate opens
 * DataBaseHandler, loads number-format preferences and wires the home and search buttons. Every
 * onResume starts Taskinvoicelist, whose onPostExecute runs the query on the main thread and
 * appends rows to rowItems behind the adapter. The search dialog sets searchintent to "search" and
 * calls onResume to reload, and onRestart clears it. onItemClick repeats the same query and walks
 * to the tapped position, so it relies on the query returning rows in the order shown.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;

public class Paymentnon_List extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{
	Button home,convert;
	String invoiceid;
	ListView listView;
	List<Invoice_model> rowItems;
	String pdescription;
	/**
	 * CustomerId comes from the "CustId" intent extra and is passed to every invoice query;
	 * searchword is set only by the search dialog.
	 */
	String CustomerId,searchword,customerid;
	ProgressDialog proDialog;
	String strval="yes";
	String createDate;
	int startYear;
	int startDay;
	Date date2;
	Date date3;
	String strDate;
	TextView strdate;
	Date date4;
	Date date5;
	TextView enddate;
	Button unpaid,partial,paid,payment;
	String endDate;
	DataBaseHandler dataBaseHandler;
	Context context=this;
	ImageButton  addinvoice,search;
	MyProgressDialog pd;
	String salesOrderDate;
	/**
	 * The initializer block below reads c1, so c1 must be declared above it, because field
	 * initializers and instance blocks run in source order.
	 */
	Calendar c1 = Calendar.getInstance();
		{
		startYear = c1.get(Calendar.YEAR);

		startDay = c1.get(Calendar.DAY_OF_MONTH);
		}
	MyApp app=MyApp.getInstance();
	final Calendar myCalendar = Calendar.getInstance();
	final Calendar myCalendar1 = Calendar.getInstance();
	final Calendar myCalendar2 = Calendar.getInstance();
	final Calendar myCalendar3 = Calendar.getInstance();
	public String[] Imagestring=new String[5];
	  String spin;
	  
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
	   
	   final int N = 30;
		InvoicelistviewAdapter adapter;
		List<String> Productgrandtotal = new ArrayList<String>();
		int  prono;
		List<String> QuoteProductid = new ArrayList<String>();
		App_Url appurl = App_Url.getInstance();
		HttpClient httpClient;
		String result = null;
		/**
		 * searchintent starts as "" so the equals checks in onPostExecute and onItemClick never
		 * run on null; the value "search" selects the filtered query.
		 */
		String addreq,searchintent="",total,orderNo,sqSyncId,userid,companyname,
		salespersonname,emailto,textmain,textsub,discription,grandtotal,colName,status;

		String emailid,store;
		
		String currency,format,thoushand,place,symbol,dateformat,ccategory;
		
		String salesOrderStatus="I";
		String custname,cname,cdate,cmail,cphone;
		String custId="",emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="";
		String taxName="", taxAmntPer="", curNm="", companyName ="", cEmail1 = "", cPhoneNo = "", active ="";
		String paramvar,balance;
		String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
		String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "",saleTaxAmnt="";

		  String cquoteterms,cterms,cshiptotal,ctaxper,csubtotal,cgranttotal,cquotestage,cnotes,CCustSyncId,csub,cpayrcv;
		  String cqty,ctaxtotal,cproductcode,cproductname,cproductamount,CMobile,cadd,czipcode,cEmail;
		  String camount,ctotal,ctotalepnse,cexpirydate,cdiscount,cadd2;
		  String cdiscription,cusid,description,finalservice,gateway,mobno,quoteid,str1,stsubtotal,subject,term,textcc,textfrom,textto,user,username;
		  
		  String check="No";
		
		String discountmain, shiptotal;
		 Boolean b=true;
		 String stage,expid="",expense="";
		 String archive="false";
		 String expId="";
		
		 String createdDate;
		 String defDate,dueDate;
		 String modifiedDate,quoteno;
		 
		/**
		 * toatlAmount mirrors the exact sum of payments as a float; paybalance and payrecived hold
		 * the strings sent to Addpayment.
		 */
		float toatlAmount=0, toatlAmountOnResume=0, amountTotal=0;
		String paybalance="", payrecived="", paybalanceOnResume="0.00", payrecivedOnResume="0.00";
		boolean updateResult=false;
		public String[] imagestr=new String[5];
	String currencyValue;
	ImageButton rec;
	EditText searchedit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android requires requestWindowFeature to be called before setContentView, hence this
		// order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_nonpayment);
		try {
			dataBaseHandler = new DataBaseHandler(this);
			// The handler is opened once here and closed in onDestroy; every query in this class
			// goes through it.
			dataBaseHandler = dataBaseHandler.open();
			// Preferences must load before the task runs, since onPostExecute passes format,
			// thoushand and place to FormatList.numberformat.
			loadPreferences();
			
		    // defDate is today's date as MM/dd/yyyy with the US locale, so its digits and
		    // separators don't depend on the device language.
		    String format="MM/dd/yyyy";
			SimpleDateFormat sdf =new SimpleDateFormat(format, Locale.US);
			final String strDate1 = sdf.format(new Date());
			defDate=strDate1;
			
			CustomerId= getIntent().getStringExtra("CustId");
			
			home = (Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			
			search = (ImageButton) findViewById(R.id.searchinvoicelist);
			search.setOnClickListener(new View.OnClickListener() {
				@Override
			public void onClick(View v) {
					// A new dialog is built on every tap, and searchedit is pointed at that
					// dialog's text field each time.
					final Dialog dialog = new Dialog(context);	
					dialog.setContentView(R.layout.invoice_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn =(Button) dialog.findViewById(R.id.search_button);
					
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							searchword=searchedit.getText().toString().trim();
							System.out.print("searchword :"+searchword);
							dialog.dismiss();
							// Setting searchintent before onResume makes the reload take the
							// search-query branch; an empty trimmed word still selects it.
							searchintent="search";
							onResume();
						}
					});	
					
					dialog.show();
				}
			});
			
			
			System.out.println("invoice list 3");
			listView = (ListView) findViewById(R.id.listinvoice);
			// onTouch returns false, so the list still scrolls and delivers item clicks.
			listView.setOnTouchListener(this); 
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	
	/**
	 * Each key falls back to null when absent; the values are read once per onCreate, so
	 * preference changes show only after the activity is recreated.
	 */
	private void loadPreferences() {
		SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
		emailid=		spref.getString("useremail", null);
		store=spref.getString("storeid", null);
		userid=spref.getString("userid", null);
		currency=spref.getString("currency", null);
		format=spref.getString("format", null);							
		thoushand=spref.getString("thoushand", null);	
		place=spref.getString("place", null);	
		dateformat=spref.getString("dateformat", null);		
			
	}
	
	/**
	 * True only when an active network exists and reports itself both available and connected;
	 * with no active network the null check returns false first.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);	
		return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
	}
	
		
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		searchintent="";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataBaseHandler != null) {
			dataBaseHandler.close();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		try {
			// The shared image-detail array on MyApp is replaced with eight empty slots on each
			// resume.
			app.stringimageDetail = new String[8];
			Taskinvoicelist myTask = new Taskinvoicelist();
			// execute is called before rowItems is replaced. onPostExecute runs later on the main
			// thread, after onResume returns, so it appends to the new list created below.
			myTask.execute(store,userid);
			rowItems = null;
			rowItems  = new ArrayList<Invoice_model>();
			adapter = new InvoicelistviewAdapter(this,
					R.layout.invoice_list_row, rowItems);
			// The empty adapter is bound at once, so the list clears while the progress dialog is
			// up.
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();

			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home:
			
			finish();
			 Intent loginIntent = new Intent(getBaseContext(), com.teltelin.bahaquotefrance.SlidemenuActivity.class);
			// NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the menu
			// won't return to this screen.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		
		default:
			break;
		}
		
	}
	
	
	/**
	 * A non-static inner task, so it reads and writes the activity's fields (rowItems, adapter,
	 * searchintent, dataBaseHandler) directly.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The user cannot dismiss the dialog; only onPostExecute or its catch closes it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}


		@Override
		protected String doInBackground(String... params) {
			
			// No background work is done here: the task returns the activity's result field, and
			// all database reading happens in onPostExecute.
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
					
				
					Cursor cursor;
						
					// This branch must match the one in onItemClick, because a tap is mapped back
					// to a row by its position in the same query.
					if (searchintent.equals("search")) {
					cursor=	dataBaseHandler.searchNonPaymentIncoices(searchword,CustomerId);
					}else {
						cursor=	dataBaseHandler.getIncoiceNonPaymentList(CustomerId);
					}
					
					if (cursor.getCount() != 0) {
						System.out.println("yes 1");
					

						// One model is built per row, and the cursor is advanced at the end of
						// each pass, so getCount bounds the number of rows read.
						for (int i = 0; i < cursor.getCount(); i++) {
							
							Invoice_model list = new Invoice_model();
							String orderNo=null;
							// The display number is a prefix plus QuoteNo: SyncType "O" gives
							// "QO", and any other value gives "QW". QuoteNo "15" with SyncType "O"
							// becomes "QO15".
							if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
								orderNo="QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));	
							}else {
								orderNo="QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));	
							}
							
							list.setOrderno(orderNo);

							
							 String createDate = cursor.getString(cursor
									.getColumnIndex("CreateDate"));
							 String dueDate = cursor.getString(cursor
									.getColumnIndex("DueDate"));
	                         list.setOrdername(cursor.getString(cursor
									.getColumnIndex("Subject")));
	                      
	                         list.setOrdercurrency(cursor.getString(cursor
	                        		 .getColumnIndex("Currency")));
	                         
						     String grandtotal = cursor.getString(cursor
		                        		 .getColumnIndex("GrandTotal"));
	                         
	                         String totalformat=	FormatList.numberformat(grandtotal, format, thoushand, place);
	                      
	                         list.setOrdertotal(totalformat);
	                     
	                         list.setOrderdate(createDate);
	                         
	                         if (!dueDate.trim().equalsIgnoreCase("")) {
	                        	 list.setOrderduedate(dueDate); 
	                         }else{
	                        	 // no due date stored: default to 30 days after creation
	                        	 String format="MM/dd/yyyy";
	                        		
	 			   				SimpleDateFormat sdf =new SimpleDateFormat(format, Locale.US);
	 			   				
	 			   			Calendar cal = Calendar.getInstance();
	 			// createDate must match MM/dd/yyyy. Otherwise sdf.parse throws ParseException, the
	 			// catch below ends the loop, and rows after this one are not added.
	 			Date dd=sdf.parse(createDate);
	 			cal.setTime(dd);

	 			// Calendar.add rolls over months and years, so a creation date late in a month
	 			// gets a due date in the next month.
	 			cal.add(Calendar.DATE, 30);
	 			
	 			  String startDate = sdf.format(cal.getTime());
	                        	 list.setOrderduedate(startDate);
	                        
	                         }
	                    
	                         
	                         list.setOrdercompany(cursor.getString(cursor
	                        		 .getColumnIndex("CusName")));
	                         
	                         // The row's status field is filled from the OrderNo column.
	                         list.setOrderstatus(cursor.getString(cursor
	                        		 .getColumnIndex("OrderNo")));
	                         // The local format declared in the else branch above is out of scope
	                         // here, so this is the preference value set by loadPreferences.
	                         list.setOrderformat(format);
	                         list.setOrderdateformat(dateformat);
	                      
									rowItems.add(list);
									
										cursor.moveToNext();
								}

					} else {

							System.out.println("no");
							Toast.makeText(getApplicationContext(),
									R.string.norecordfound, Toast.LENGTH_SHORT).show();
							
					}
					cursor.close();
					// Setting the adapter again makes the ListView redraw with the rows appended
					// to rowItems.
					listView.setAdapter(adapter);
					
				}  catch (Exception e) {
					proDialog.dismiss();
					e.printStackTrace();
				}
			
		}

	}


	/**
	 * Reruns the list query and stops at the row whose index equals pos. It collects that row's
	 * QuoteID, expense id, GrandTotal, Currency and payments into fields that become Addpayment
	 * extras.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		int j = pos;
		try {
		try {
			Cursor c;
			if (searchintent.equals("search")) {
				
				System.out.println("search list");
				c=dataBaseHandler.searchNonPaymentIncoices(searchword,CustomerId);
			}else {
				System.out.println("general list");
				c=	dataBaseHandler.getIncoiceNonPaymentList(CustomerId);
			}
    		
			if (c.getCount() != 0) {
				
				for (int i = 0; i < c.getCount(); i++) {
					if (i == j) {
						 quoteid= c.getString(c
								.getColumnIndex("QuoteID"));
						 
						 // expId resets to "" for each tapped invoice and stays empty when no
						 // expense row exists for the quote.
						 Cursor  cursor = dataBaseHandler.getExpenseIdValue(quoteid);
						 expId="";
						 if (cursor.getCount() != 0) {
							 expId=cursor.getString(cursor.getColumnIndex("ExpenseID"));							
						}
						
						 cursor.close();
						 grandtotal  = c.getString(c.getColumnIndex("GrandTotal"));
						 
						  currencyValue = c.getString(c.getColumnIndex("Currency"));
						 
						 Cursor  cursorpayment = dataBaseHandler.getSOPaymentsValue1(quoteid);
						 // When payments exist, each PaymentAmount is added to receivedSum;
						 // toatlAmount is reset to 0 first and then tracks the running sum as a
						 // float.
						 if (cursorpayment.getCount() != 0) {
							 toatlAmount = 0;
							BigDecimal receivedSum = BigDecimal.ZERO;
							for (int j1 = 0; j1 < cursorpayment.getCount(); j1++) {
								
								String saleaOrderId = cursorpayment.getString(cursorpayment.getColumnIndex("OrderPaymentID"));
								System.out.println("saleaOrderId :"+saleaOrderId);
								String saleamount = cursorpayment.getString(cursorpayment.getColumnIndex("PaymentAmount"));
								System.out.println("saleamount :"+saleamount);
								
								System.out.println("toatlAmount :"+toatlAmount);
								
								// PaymentAmount is summed exactly. A non-numeric value throws
								// NumberFormatException, which the catch absorbs.
								receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
								toatlAmount = receivedSum.floatValue();
								System.out.println("toatlAmount :"+toatlAmount);
								cursorpayment.moveToNext();
							}
							System.out.println("toatlAmount 1 :"+toatlAmount);
							 // Balance is GrandTotal minus the payments received. For example,
							 // 100.00 minus payments of 30.50 and 20.00 gives "49.5", because
							 // the amounts are not padded to two decimals.
							 paybalance=  FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();
							
							// payrecived is the exact sum written as plain text, without exponent
							// notation.
							payrecived=receivedSum.toPlainString();
						}else {
							 // Without payments, the balance is GrandTotal exactly as stored and
							 // unformatted, and the received amount is the literal "0.00".
							 paybalance=grandtotal;
							
							payrecived="0.00";
						}
						cursorpayment.close();
						
					
					}
					c.moveToNext();
				}
				c.close();
    			Intent intent = new Intent(getBaseContext(),
    					com.teltelin.bahaquotefrance.Addpayment.class);
    			intent.putExtra("expId", expId);
    			// The QuoteID travels under the key "orderno"; the receiving activity reads these
    			// keys by name.
    			intent.putExtra("orderno", quoteid);
    			intent.putExtra("balance", paybalance);
    			
    			intent.putExtra("grandtotal", grandtotal);
    			intent.putExtra("payrecived", payrecived);
    			intent.putExtra("currency", currencyValue);
    			startActivity(intent);
				
			} else {
				System.out.println("no");
				Toast.makeText(getBaseContext(),
						R.string.norecordfound, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returning false leaves the event unconsumed, so the ListView handles it as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
