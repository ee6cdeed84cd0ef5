/*
 * Lists archived invoices from the local database in three payment-status tabs (UP, PP, PA). The
 * tab buttons, swipe gestures and a search dialog switch between these lists, and tapping a row
 * opens a detail screen for it. Every change of tab or search ends in a call to onResume, which
 * sets an empty adapter and starts Taskinvoicelist; that task's onPostExecute runs the query on
 * the UI thread and fills the adapter's rows. A tap in onItemClick re-runs the same query to find
 * the tapped row and stores its ids, totals and images in fields, then starts Task6. Task6's
 * onPostExecute reads customer, payment, product and expense data for that quote and hands it all
 * to Archive_Detail in one Intent. The fields order, searchintent and searchword are shared by
 * both queries, so a tap maps to the right row only while they are unchanged between load and tap.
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
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipeArchive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registered as its own click, item-click and touch listener, but the click and touch callbacks at
 * the bottom do nothing; the real behaviour comes from onItemClick and the anonymous listeners set
 * in onCreate.
 */
public class Archive_List extends Activity implements OnClickListener,OnItemClickListener,View.OnTouchListener{

	static final int DATE_DIALOG_ID=0;


	EditText searchedit;

	/**
	 * Parallel per-line lists rebuilt by Task6 and passed to Archive_Detail; index i in each
	 * describes the same quote line, with product rows first and expense rows after them.
	 */
	List<String> Productcode=new ArrayList<String>();
	List<String> Products=new ArrayList<String>();
	List<String> Productid=new ArrayList<String>();
	List<String> Productname=new ArrayList<String>();
	List<String> Productqty=new ArrayList<String>();
	List<String> Producttax=new ArrayList<String>();
	List<String> Productprice=new ArrayList<String>();
	List<String> Productgrandtotal=new ArrayList<String>();
	List<String> QuoteProductid=new ArrayList<String>();

	App_Url appurl=App_Url.getInstance();
	String strval="yes";
	String check="No";
	Boolean b=true;

	String subject;
	/**
	 * Payment-status filter passed to every invoice query: UP, PP or PA, matching the unpaid,
	 * partial and paid tabs; the screen starts on UP.
	 */
	String order="UP";
	String term;
	String stage;
	String discription;
	String csubtotal;
	String discountmain;
	String invoiceid,stsubtotal;
	String thoushand;

	TextView strdate, enddate;
	InvoicelistviewAdapter adapter;
	Date date2;
	Date date3;
	String result;
	List<Invoice_model> rowItems;
	String quoteid;

	String quoteno;
	String emailto,finalservice;
	String logintype;
	String status;
	String usercode;
	String salespersonname,textmain,textto,textfrom,textcc,textsub;
	String format,currency,dateformat,place,total;
	String addreq,colName,cterms,customerid,spin,str1,symbol,username;

	private GestureToSwipeArchive detector;
	Button home,paid,unpaid,partial,payment;
	ImageButton search;
	/**
	 * Five slots. A sixth image row throws inside onItemClick's try, which ends that lookup and
	 * the tap; Task6 does not start.
	 */
	public String[] imagestr=new String[5];
	ListView listView;
	/**
	 * Set to search by the search dialog and cleared by the tab buttons and onRestart; when it is
	 * search, both the list load and the tap lookup call searchIncoices with searchword instead of
	 * getInvoiceAllValue.
	 */
	String searchintent="";

	Context context=this;
	MyApp app=MyApp.getInstance();

	/**
	 * archive and salesOrderStatus are fixed filters passed to every invoice query in this class.
	 */
	String archive="true";
	String grandtotal;
	String salesOrderStatus="I";
	String  custId="",balance;
	String emailId="",storeNm="",phoneNo="",Url="";
	String	street="",city="",state="",country="",zipCode="";
	String taxName="",taxAmntPer="",curNm="",companyName="";
	String	billAdd="",billCity="",billState="",billZip="",billCountry="";
	String shipAdd="";
	String	shipCity="",shipState="",shipZip="",shipCountry="";
	String ctaxper;
	String cdiscount;
	String shiptotal;
	String cshiptotal;
	String ctaxtotal;
	String cname;
	String cmail;
	String cphone;
	String cadd;
	String cadd2;
	String csub;
	String cquotestage;
	String cquoteterms;
	String cdiscription;
	String cexpirydate;
	String cproductcode;
	String cproductname;
	String cproductamount;
	String cqty;
	String ctotal;
	String cdate;
	String cnotes;
	String cgranttotal;
	String user;
	String cEmail1="";
	String cPhoneNo="";
	String active="";
	String saleTaxAmnt="";
	String ctotalepnse;
	String ccategory;
	String camount;
	String cusid;
	final int N=30;
	/**
	 * Number of product rows for the opened quote, not counting expense rows; sent to the detail
	 * screen as a string.
	 */
	int prono;
	/**
	 * Float copies of the running payment sum, used only for logging; the balances handed on are
	 * computed with BigDecimal.
	 */
	float toatlAmount=0.00f;
	float toatlAmountOnResume = 0.00f;
	float amountTotal=0.00f;
	/**
	 * Received and outstanding amounts as plain decimal strings; set in onItemClick and then
	 * overwritten in Task6 before being sent to Archive_Detail.
	 */
	String paybalance="0.00";
	String payrecived="0.00";
	String paybalanceOnResume="0.00";
	String payrecivedOnResume="0.00";
	ImageButton addinvoice;
	String expenses="";
	String expid="";
	String custname,companyname,cpayrcv;
	ImageButton rec;
	String mobno;

	String CMobile,cEmail;


	DataBaseHandler dataBaseHandler;
	/**
	 * Shared by both tasks: each onPreExecute replaces it with a new non-cancelable spinner, and
	 * the matching onPostExecute dismisses it.
	 */
	ProgressDialog proDialog;
	MyProgressDialog pd;
	String createDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_archive);

		dataBaseHandler = new DataBaseHandler(this);
		// The handler returned by open() is kept, and this one handler serves every query in the
		// activity.
		dataBaseHandler = dataBaseHandler.open();

		try
		{
			// Preferences load first because store, userid, the number format and the login type
			// are needed by the queries and row formatting that follow.
			loadPreferences();


			home=(Button) findViewById(R.id.home);
			// This registration and those for the three tabs are replaced by the anonymous
			// listeners set further down, so the activity's own empty onClick never runs for these
			// buttons.
			home.setOnClickListener(this);

			paid=(Button) findViewById(R.id.paid_list);
			paid.setOnClickListener(this);

			unpaid=(Button) findViewById(R.id.unpaid_list);
			unpaid.setOnClickListener(this);

			partial=(Button) findViewById(R.id.partial_list);
			partial.setOnClickListener(this);



			search=(ImageButton)findViewById(R.id.searchinvoicelist);
			search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A fresh dialog is built on every tap, and searchedit is rebound each time so
					// the inner button reads this dialog's text.
					final Dialog dialog=new Dialog(context);
					dialog.setContentView(R.layout.invoice_search);
					dialog.setTitle(R.string.Search);
					Button searchbtn=(Button)dialog.findViewById(R.id.search_button);
					searchedit=(EditText)dialog.findViewById(R.id.searchtext);

					searchbtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Every Q and q is removed before searching, so input such as Q0012 or
							// q0012 becomes 0012 before it reaches searchIncoices.
							searchword=searchedit.getText().toString().trim();

							boolean res=searchword.contains("Q");
							boolean res1=searchword.contains("q");

							if(res)
							{
								searchword=searchword.replace("Q", "");
							}
							if(res1)
							{
								searchword=searchword.replace("q", "");
							}
							System.out.print("searchword :" +searchword);
							dialog.dismiss();

							searchintent="search";
							// onResume is called directly to reload the list with the search
							// filter; it starts a new Taskinvoicelist and replaces the adapter.
							onResume();


						}

					});

					dialog.show();
				}

			});


			home.setOnClickListener(new OnClickListener() {


				@Override
				public void onClick(View arg0) {


					// Finishing first and using NEW_TASK with CLEAR_TASK leaves the menu screen as
					// the only activity in the new task.
					finish();
					Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);												
					loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					loginIntent.putExtra("login", "dfg");
					startActivity(loginIntent);

				}
			});

			paid.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Each tab sets order, highlights itself with the white background and black
					// text, resets the other two tabs, clears any search and reloads through
					// onResume.
					order="PA";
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
			unpaid.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					order="UP";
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
			partial.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					order="PP";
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

			listView=(ListView)findViewById(R.id.listinvoice);
			// The swipe detector is fed from dispatchTouchEvent rather than from this listener,
			// and onTouch returns false so the list keeps its own scrolling and taps.
			listView.setOnTouchListener(this);

			detector = new GestureToSwipeArchive(this, this);

		}catch(Exception e)
		{
			e.printStackTrace();
			SendMail.showErrorLogCat(e);
		}




	}

	@Override
	protected void onRestart() {
		// Clears the search flag when the activity comes back from another screen, so the onResume
		// that follows reloads the unfiltered tab.
		super.onRestart();

		System.out.println("onRestart");
		searchintent="";

	}
	private void loadPreferences() {

		// Get saved preferences from a preference file
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Each value is null when its key is missing; a null logintype later makes the
		// row-building loop throw into its catch, which leaves the list empty.
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);

		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);		
		dateformat= sharedPreferences.getString("dateformat", null);
		logintype= sharedPreferences.getString("logintype", null);	
		usercode= sharedPreferences.getString("usercode", null);

		app.setCurrency(currency);			


	}
	String store,userid;
	String searchword;

	// Swipe direction codes reported by GestureToSwipeArchive
	public void onSwipe(int direction) {
		// Moves one tab along the order UP, PP, PA. Code 3 steps from UP to PP or from PP to PA,
		// and code 4 steps back from PA to PP or from PP to UP; other codes, and swipes past
		// either end, do nothing.
		switch (direction) {
		case 3 : if(order.equals("UP")){
			partiallyPaidSelected();}else{
				if(order.equals("PP")){
					paidSelected();}
			}
			break;
		case 4 :  if(order.equals("PA")){
				partiallyPaidSelected();}else{
					if(order.equals("PP")){
						unBilledSelected();}
				}
				break;
		}
	}

	public void onDoubleTap() {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
		// Every touch reaches the swipe detector before normal dispatch, so swipes are seen even
		// when they start over the list or the buttons; the event is never consumed here.
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}



	/**
	 * Swipe counterpart of the unpaid tab. Unlike the buttons it leaves searchintent as it is, so
	 * an active search stays applied after a swipe.
	 */
	public void unBilledSelected(){
		order="UP";
		paid.setBackgroundResource(R.drawable.btnbg);
		unpaid.setBackgroundResource(R.drawable.whitebg);
		partial.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#000000"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));

		onResume();

	}


	/**
	 * Swipe counterpart of the partial tab; it also keeps any active search.
	 */
	public void partiallyPaidSelected(){
		order="PP";
		paid.setBackgroundResource(R.drawable.btnbg);
		unpaid.setBackgroundResource(R.drawable.btnbg);
		partial.setBackgroundResource(R.drawable.whitebg);
		paid.setTextColor(Color.parseColor("#FFFFFF"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#000000"));	


		onResume();
	}

	/**
	 * Swipe counterpart of the paid tab; it also keeps any active search.
	 */
	public void paidSelected(){
		order="PA";
		paid.setBackgroundResource(R.drawable.whitebg);
		unpaid.setBackgroundResource(R.drawable.btnbg);
		partial.setBackgroundResource(R.drawable.btnbg);
		paid.setTextColor(Color.parseColor("#000000"));
		unpaid.setTextColor(Color.parseColor("#FFFFFF"));
		partial.setTextColor(Color.parseColor("#FFFFFF"));	

		onResume();
	}


	@Override
	public void onBackPressed() {
		finish();
		Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);										
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		loginIntent.putExtra("login", "dfg");
		startActivity(loginIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		try{

			// Reset on each reload so that a quote with no image rows, tapped later, does not hand
			// on images from an earlier tap; onItemClick replaces this array only when images
			// exist.
			app.stringimageDetail=new String[8];
			Taskinvoicelist myTask=new Taskinvoicelist();
			// The task starts before rowItems and the adapter are replaced. This works because its
			// onPostExecute runs on the UI thread only after onResume returns, and by then
			// rowItems is the new empty list that it fills.
			myTask.execute(store,userid);

			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();

			adapter=new InvoicelistviewAdapter(this, R.layout.invoice_list_row, rowItems);

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			// The adapter is still empty here; the rows appear when Taskinvoicelist sets the
			// adapter again after filling rowItems.
			adapter.notifyDataSetChanged();

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The tapped position is matched by re-running the query that built the list, so it points
		// at the right row only if order, searchintent and searchword are unchanged since that
		// load.
		int j=position;

		System.out.println("position :" +position);

		try{

			Cursor orders;

			if(searchintent.equals("search"))
			{
				System.out.println("search list");
				orders = dataBaseHandler.searchIncoices(searchword, salesOrderStatus,order,"0",archive);

			}else
			{
				System.out.println("general list");
				orders = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,order,archive);
			}

			if (orders.getCount() != 0) {


				// Walks the cursor row by row, reading before moving, so it relies on the handler
				// returning the cursor already on its first row. Only row j is read, and a
				// position past the end matches nothing.
				for(int i=0;i<orders.getCount();i++){

					if(i==j){


						quoteid=orders.getString(orders.getColumnIndex("QuoteID"));
						invoiceid=orders.getString(orders.getColumnIndex("QuoteNo"));
						quoteno=orders.getString(orders.getColumnIndex("QuoteNo"));
						subject=orders.getString(orders.getColumnIndex("Subject"));
						stage=orders.getString(orders.getColumnIndex("Stage"));
						term=orders.getString(orders.getColumnIndex("TermID"));
						discription=orders.getString(orders.getColumnIndex("Description"));		
						csubtotal=orders.getString(orders.getColumnIndex("SubTotal"));
						grandtotal=orders.getString(orders.getColumnIndex("GrandTotal"));							
						discountmain=orders.getString(orders.getColumnIndex("Discount"));
						ctaxper=orders.getString(orders.getColumnIndex("SalesTax"));
						shiptotal=orders.getString(orders.getColumnIndex("ShippingTotal"));
						createDate=orders.getString(orders.getColumnIndex("CreateDate"));

						System.out.println("grandtotal :" +grandtotal);
						custId=orders.getString(orders.getColumnIndex("CustomerID"));		



						// Email and mobile from this lookup go into cEmail and CMobile; Task6
						// reads its own customer fields separately.
						Cursor orders1=dataBaseHandler.getCustomerValue(custId);

						if (orders1.getCount() != 0) {

							cEmail=orders1.getString(orders1.getColumnIndex("CEmail"));				
							CMobile=orders1.getString(orders1.getColumnIndex("CMobile"));
						}
						orders1.close();




						// Sums every payment for the quote exactly with BigDecimal. For example, a
						// grand total of 100.00 with payments of 30.00 and 20.50 gives 50.50
						// received and a balance of 49.50. With no payments, the balance is the
						// grand total string unchanged.
						Cursor orders3 = dataBaseHandler.getSOPaymentsValue1(quoteid);

						if (orders3.getCount() != 0) {

							toatlAmount=0.00f;
							BigDecimal receivedSum = BigDecimal.ZERO;
							for(int l=0;l<orders3.getCount();l++){
								String saleaOrderId=orders3.getString(orders3.getColumnIndex("OrderPaymentID"));									
								System.out.println("saleaOrderId :" +saleaOrderId);
								String saleamount=orders3.getString(orders3.getColumnIndex("PaymentAmount"));
								System.out.println("saleamount :" +saleamount);

								System.out.println("toatlAmount :" +toatlAmount);
								receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
								toatlAmount = receivedSum.floatValue();
								System.out.println("toatlAmount :" +toatlAmount);

								orders3.moveToNext();
							}


							System.out.println("toatlAmount 1 :" +toatlAmount);


							paybalance =FormatList.exactAmount(grandtotal).subtract(receivedSum).toPlainString();
							payrecived=receivedSum.toPlainString();
						}

						else{

							paybalance =grandtotal;
							payrecived="0.00";
						}
						orders3.close();


						// Up to five image strings for this quote are copied, in cursor order,
						// into a fresh array and stored in the MyApp singleton.
						Cursor orders2 = dataBaseHandler.getSalesQuotesImgValue(quoteid);

						if (orders2.getCount() != 0) {

							imagestr=new String[5];
							for(int l=0;l<orders2.getCount();l++){


								imagestr[l]=orders2.getString(orders2.getColumnIndex("Images"));

								Log.e("pairs for product list", "product list" + imagestr[l]);
								orders2.moveToNext();
							}

							app.setStringimageDetail(imagestr);									 									
						}

						orders2.close();
					}
					orders.moveToNext();
				}}
				orders.close();
				}catch(Exception e)
				{
					e.printStackTrace();
					// Any failure in the lookup returns before Task6, so the detail screen is not
					// opened for this tap.
					return;
				}


			// Task6 starts even if the lookup above matched no row, using whatever
			// quoteid and custId the fields still hold from earlier.
			Task6 myTask6=new Task6();
			myTask6.execute(store,quoteid);

		}

	public String[] Imagestring=new String[5];

	/**
	 * Opens the detail screen for the quote chosen in onItemClick, using quoteid, custId, store
	 * and order from the activity's fields rather than its parameters. doInBackground only returns
	 * the result field, so all database reads run in onPostExecute on the UI thread while the
	 * spinner shows.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			
			proDialog.setTitle(R.string.ArchiveDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));         
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back presses and outside taps cannot dismiss the spinner; every path through
			// onPostExecute dismisses it itself.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}


		@Override
		protected String doInBackground(String... arg0) {

			return result;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(String result) {
			System.out.println("onpost");
			try{	

				// If the quote row is missing, the method shows a toast, dismisses the spinner and
				// returns without opening the detail screen.
				Cursor orders1=dataBaseHandler.getSalesQuotesListValue(quoteid,store,order);

				if (orders1.getCount() != 0) {	


					// The company name doubles as cname. The first address line joins billing
					// address and city, and the second joins state, zip and country, each
					// separated by single spaces.
					Cursor ordersCursor=dataBaseHandler.getCustomerValue(custId);


					if (ordersCursor.getCount() != 0) {

						cmail=ordersCursor.getString(ordersCursor.getColumnIndex("CEmail"));	
						companyname=ordersCursor.getString(ordersCursor.getColumnIndex("CompanyName"));
						cname=companyname;


						cadd=ordersCursor.getString(ordersCursor.getColumnIndex("BillingAddress"))+" "
								+ordersCursor.getString(ordersCursor.getColumnIndex("BillingCity"));

						cadd2=ordersCursor.getString(ordersCursor.getColumnIndex("BillingState"))+" "
								+ordersCursor.getString(ordersCursor.getColumnIndex("BillingZipCode"))+" "
								+ordersCursor.getString(ordersCursor.getColumnIndex("BillingCountry"));


						cphone=ordersCursor.getString(ordersCursor.getColumnIndex("CPhoneNo"));

					}
					ordersCursor.close();


					csub=orders1.getString(orders1.getColumnIndex("Subject"));
					cquotestage=orders1.getString(orders1.getColumnIndex("Stage"));
					cquoteterms=orders1.getString(orders1.getColumnIndex("TermID"));
					cdate=orders1.getString(orders1.getColumnIndex("SalesOrderDate"));
					cdiscription=orders1.getString(orders1.getColumnIndex("Description"));
					csubtotal=orders1.getString(orders1.getColumnIndex("SubTotal"));
					cshiptotal=orders1.getString(orders1.getColumnIndex("ShippingTotal"));
					cdiscount=orders1.getString(orders1.getColumnIndex("Discount"));
					ctaxper=orders1.getString(orders1.getColumnIndex("SalesTax"));
					cgranttotal=orders1.getString(orders1.getColumnIndex("GrandTotal"));


					// Recomputes the payment totals against this cursor's GrandTotal, overwriting
					// the values set in onItemClick; these are the values sent on.
					Cursor orders3 = dataBaseHandler.getSOPaymentsValue1(quoteid);

					if (orders3.getCount() != 0) {

						amountTotal=0.00f;
						BigDecimal receivedSum = BigDecimal.ZERO;
						for(int i=0;i<orders3.getCount();i++){

							String saleamount=orders3.getString(orders3.getColumnIndex("PaymentAmount"));
							System.out.println("saleamount :" +saleamount);

							System.out.println("amountTotal :" +amountTotal);
							receivedSum = receivedSum.add(FormatList.exactAmount(saleamount));
							amountTotal = receivedSum.floatValue();
							System.out.println("amountTotal :" +amountTotal);

							orders3.moveToNext();
						}


						System.out.println("amountTotal 1 :" +amountTotal);


						paybalance =FormatList.exactAmount(cgranttotal).subtract(receivedSum).toPlainString();
						payrecived=receivedSum.toPlainString();
					}

					else{

						paybalance =cgranttotal;
						payrecived="0.00";
					}
					orders3.close();
					System.out.println("paybalance :" +paybalance);
					orders1.close();
				}

				else
				{
					System.out.println("no");

					Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					orders1.close();
					proDialog.dismiss();
					return;

				}

			}catch(Exception e)
			{
				// A failure here is only logged; the line lists are still built and the detail
				// screen still opens with whatever fields were set.
				e.printStackTrace();
			}


			try{


				// New lists on every run, so lines from an earlier tap do not carry over.
				Productcode=new ArrayList<String>();
				Products=new ArrayList<String>();
				Productid=new ArrayList<String>();
				Productname=new ArrayList<String>();
				Productqty=new ArrayList<String>();
				Producttax=new ArrayList<String>();
				Productprice=new ArrayList<String>();
				Productgrandtotal=new ArrayList<String>();
				QuoteProductid=new ArrayList<String>();

				System.out.println("sucess");
				System.out.println("152");


				prono=0;
				Cursor orders1=dataBaseHandler.getQuoteProductsValue(quoteid);

				if (orders1.getCount() != 0) {

					for(int i=0;i<orders1.getCount();i++){
						Productprice.add(orders1.getString(orders1.getColumnIndex("ProductPrice")));								
						Productcode.add(orders1.getString(orders1.getColumnIndex("ProductCode")));
						QuoteProductid.add(orders1.getString(orders1.getColumnIndex("ProductCode")));
						Productid.add(orders1.getString(orders1.getColumnIndex("ProductID")));
						Productname.add(orders1.getString(orders1.getColumnIndex("ProductName")));
						Producttax.add(orders1.getString(orders1.getColumnIndex("Tax")));
						Productqty.add(orders1.getString(orders1.getColumnIndex("Qty")));
						Productgrandtotal.add(orders1.getString(orders1.getColumnIndex("TotatAmnt")));								
						orders1.moveToNext();
					}

					// prono counts product rows only; the expense rows appended below are not
					// included.
					prono=orders1.getCount();

				}

				orders1.close();
				Cursor orders5=dataBaseHandler.getExpenseMasterValue(quoteid);

				if (orders5.getCount() != 0) {

					for(int i=0;i<orders5.getCount();i++){						

						String type=orders5.getString(orders5.getColumnIndex("Type"));

						// The parallel lists stay index-aligned only when Type is S, T or E.
						// Any other type skips the code and id entries, leaving the lists at
						// different lengths.
						if(type.equals("S"))
						{
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
						}
						else if(type.equals("T"))
						{
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
						}
						else if(type.equals("E"))
						{
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
						}

						Productprice.add(orders5.getString(orders5.getColumnIndex("Amount")));								
						Productname.add(orders5.getString(orders5.getColumnIndex("Category")));
						Productqty.add(orders5.getString(orders5.getColumnIndex("Qty")));
						Producttax.add(orders5.getString(orders5.getColumnIndex("Tax")));


						// Line total is Amount × Qty plus Amount × Tax / 100; for Amount 10, Qty 3
						// and Tax 5 that gives 30 + 0.5 = 30.5. An empty Tax skips the tax part,
						// and any value that fails to parse falls back to the raw Amount string.
						float taxamount=0;
						try
						{

							if(!orders5.getString(orders5.getColumnIndex("Tax")).equals(""))
							{
								taxamount=(Float.valueOf(orders5.getString(orders5.getColumnIndex("Amount"))) * 
										Float.valueOf(orders5.getString(orders5.getColumnIndex("Tax"))))/100;

							}
							float totalprice=(Float.valueOf(orders5.getString(orders5.getColumnIndex("Amount"))) * 
									Float.valueOf(orders5.getString(orders5.getColumnIndex("Qty"))))+taxamount;


							Productgrandtotal.add(String.valueOf(totalprice));
						}catch(Exception e)
						{
							e.printStackTrace();
							Productgrandtotal.add(orders5.getString(orders5.getColumnIndex("Amount")));
						}
						orders5.moveToNext();

					}
				}			

				orders5.close();
				proDialog.dismiss();
			}
			catch(Exception e)
			{
				proDialog.dismiss();
				e.printStackTrace();
			}


			// Every extra is read from the fields as they stand after the queries above. balance
			// and paybalance carry the same value, and so do quote and quoteid.
			Intent intent=new Intent(getBaseContext(), Archive_Detail.class);
			intent.putExtra("company", companyname);
			intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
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
			intent.putExtra("csubtotal", csubtotal);
			intent.putExtra("cshiptotal", cshiptotal);
			intent.putExtra("ctaxper", ctaxper);
			intent.putExtra("ctaxtotal", ctaxtotal);
			intent.putExtra("cgranttotal", cgranttotal);
			System.out.println("invoice list cdiscount :"+cdiscount);
			intent.putExtra("cdiscount", cdiscount);
			intent.putExtra("quoteid", quoteid);						
			intent.putExtra("quote", quoteid);	
			intent.putExtra("invoiceid", invoiceid);	
			intent.putExtra("userid", userid);	
			intent.putExtra("cdate", cdate);	
			intent.putExtra("paybalance",paybalance);


			intent.putExtra("cusid", custId);						
			intent.putExtra("balance", paybalance);

			intent.putExtra("recived", payrecived);	
			intent.putExtra("cdiscription", cdiscription);	


			intent.putExtra("prono", String.valueOf(prono));	


			startActivity(intent);

		}
	}

	/**
	 * Fills rowItems with the rows for the current tab or search, formatted for display, then sets
	 * the adapter again so the list shows them. As in Task6, its queries run in onPostExecute on
	 * the UI thread.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {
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
		protected String doInBackground(String... arg0) {

			return result;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(String result) {
			System.out.println("onpost");
			// The spinner is dismissed before the queries run, so it only covers the time between
			// execute and this callback.
			proDialog.dismiss();


			try{



				// getIncoiceAllList serves as a first check: when it returns no rows, the filtered
				// query is skipped and a no-records toast shows.
				Cursor orders1 = dataBaseHandler.getIncoiceAllList(archive);

				if (orders1.getCount() != 0) {

					Cursor orders;

					if(searchintent.equals("search"))
					{
						orders = dataBaseHandler.searchIncoices(searchword, salesOrderStatus,order,"0",archive);

					}else
					{
						orders = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,order,archive);
					}

					if (orders.getCount() != 0) {
						for(int i=0;i<orders.getCount();i++ ){
							Invoice_model item = new Invoice_model();

							// For SuperAdmin, each row is prefixed with the creator's user code
							// when getUserQuoteNo finds one. Otherwise it gets QO when SyncType is
							// O, or QW for any other SyncType. Other login types use the signed-in
							// user's usercode.
							if(logintype.equals("SuperAdmin"))
							{
								String CreatedBy = orders.getString(orders.getColumnIndex("CreatedBy"));

								Cursor ucd1 = dataBaseHandler.getUserQuoteNo(store,userid,CreatedBy);

								if (ucd1.getCount() != 0) {   

									String UserCode = ucd1.getString(ucd1.getColumnIndex("UserCode"));
									item.setOrderno(UserCode + orders.getString(orders.getColumnIndex("QuoteNo")));
								}
								else
								{
									String SyncType=orders.getString(orders.getColumnIndex("SyncType"));

									if(SyncType.equals("O"))
									{
										item.setOrderno("QO" + orders.getString(orders.getColumnIndex("QuoteNo")));
									}
									else
									{
										item.setOrderno("QW" + orders.getString(orders.getColumnIndex("QuoteNo")));
									}
								}
							}
							else
							{
								item.setOrderno(usercode + orders.getString(orders.getColumnIndex("QuoteNo")));
							}

							String createdDate=orders.getString(orders.getColumnIndex("SalesOrderDate"));
							String duedate=orders.getString(orders.getColumnIndex("DueDate"));
							item.setOrdername(orders.getString(orders.getColumnIndex("Subject")));
							item.setOrdercurrency(orders.getString(orders.getColumnIndex("Currency")));
							String grandtotal=orders.getString(orders.getColumnIndex("GrandTotal"));
							System.out.println("grandtotal 123 :" +grandtotal);

							// GrandTotal is formatted with the saved format, thoushand and place
							// preferences before display.
							String totalformat=FormatList.numberformat(grandtotal, format, thoushand, place);

							item.setOrdertotal(totalformat);
							item.setOrderdate(createdDate);

							// A blank DueDate becomes SalesOrderDate plus 30 days, parsed and
							// written as MM/dd/yyyy in the US locale; Calendar.add rolls over
							// month and year ends. If SalesOrderDate does not parse, the exception
							// jumps to the catch, skipping the remaining rows and the final
							// setAdapter.
							if(!duedate.trim().equalsIgnoreCase(""))
							{
								item.setOrderduedate(duedate);
							}
							else
							{
								String myFormat = "MM/dd/yyyy";                           

								SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

								Calendar c = Calendar.getInstance();
								c.setTime(sdf.parse(createdDate));
								c.add(Calendar.DATE, 30);

								duedate = sdf.format(c.getTime());
								item.setOrderduedate(duedate);						}
							item.setOrdercompany(orders.getString(orders.getColumnIndex("CusName")));
							item.setOrderstatus(orders.getString(orders.getColumnIndex("OrderNo")));


							item.setOrderformat(format);
							item.setOrderdateformat(dateformat);

							rowItems.add(item);
							orders.moveToNext();	
						}
					}else
					{
						System.out.println("no");

						Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}

				}else
				{
					System.out.println("no");

					Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();

				}

				// Setting the adapter again refreshes the list with the rows just added to
				// rowItems.
				listView.setAdapter(adapter);
			}catch(Exception e)
			{
				proDialog.dismiss();
				e.printStackTrace();
			}





		}
	}






	/**
	 * Every button has its own anonymous listener, so this OnClickListener callback stays empty.
	 */
	public void onClick(View arg0) {

	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the list still handles the touch itself; swipes are detected in
		// dispatchTouchEvent.
		return false;
	}


}
