/*
 * Shows an invoice, or a copy of one being cloned, as an editable screen with a customer block,
 * dates, line items, shipping, discount, tax, totals and an online-payment option. Line items live
 * in ten parallel lists indexed by row. After every change the lists are copied into same-named
 * lowercase arrays, and onResume rebuilds the row list and calls calculate for the totals. New
 * items reach the screen through the MyApp singleton: a dialog or Product_List stores the pending
 * item in app and sets its lists flag, then onRestart reads it back and appends a row. Pressing
 * save runs Quotesavetask and waits for it, then writes service, time, expense and product rows
 * through DataBaseHandler, while payment-gateway settings travel over HTTP in AsyncTask
 * subclasses.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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
 * Activity that acts as its own click and row-click listener. Nearly all state lives in instance
 * fields shared by the lifecycle methods, the dialogs and the inner AsyncTask classes, so a value
 * written in one handler is what the next handler or task reads.
 */
public class Invoice_Detail extends Activity implements OnClickListener,OnItemClickListener{
	/**
	 * Next free slot in sntid and qpid for rows deleted from the list. Being static, the counts
	 * are shared by every instance of this activity and keep their values after it finishes, for
	 * as long as the process lives.
	 */
	static int  deletedServiceCount = 0,deletedProductCount = 0;
	/**
	 * Invoice values read from the intent or restored from saved state. The money fields
	 * cshiptotal, cdiscount and ctaxper hold text with '.' as the decimal point; the field
	 * listeners, calculate and the save handler turn an empty entry into "0.00".
	 */
	String quoteid,defDate,stage,result,store,cname,email,comp,cadd,cadd2,cphone,csub,csubtotal,cshiptotal,ctaxper,cgranttotal,cquotestage;
	String cqty,cdiscription,cquoteterms,cdate,cexpirydate,quantity,quoteno,total,cdiscount,recive,order,user,paybalance;
	String cproductcode,cproductamount,cproductname,ctotalepnse,cpayrcv,balance,cusid,taxAmount,taxName,taxamount,costPrice,QotId;
	String currency,symbol,camount,cmail,ccategory,cnotes,cterms,clonevar,custname,emailid,billingadd,phone,createBy,companyname;
	String czipcode,invoiceid,customerid,ctaxtotal,ctotal,gateway,salespersonname,stageValue,subject;
	int list;
	float quan;
	String place,thoushand,invformat,Quoteid;
	String  dateformat;
	List<String> servicename = new ArrayList<String>();
	List<String> serviceid = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();
	List<String> servicenote = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	ImageButton proadd;
	int prono,pos,pos2;
	ImageButton edit;
	Button prolinear,servlinear,timelinear,home;
	LinearLayout cuslinear,ltax,ldiscount,lship,mylinear;
	EditText edquantity;
	double taxValue;
	EditText edtax,eddiscount;
	ImageButton saveimg;
	Spinner stagespin,currencySpinner;
	ListView listView ;
	ImageButton more;
	Context con1;
	String userid;
	EditText tvcshiptotal,tvcdiscount,tvctaxper,tvcquotetermdis,edponumber;
	TextView tvcgranttotal,tvcsubtotal,tvcmail,tvbalance,tvrecieved,taxname,createDateBox,dueDateBox;
	TextView  recievedCurrency, balanceCurrency ,subTotalCurrency,grandTotalCurrency , tvsaleTaxCurrency;
	/**
	 * Array copies of the row lists; the 200-slot arrays are only the starting value. onResume,
	 * calculate and the add paths replace them with arrays sized to the lists, while the delete
	 * handlers refill 200-slot arrays that have null slots after the last row, which is why loops
	 * check productcode[i] for null.
	 */
	public  String[] productcode = new String[200];
	public  String[] pneid = new String[200];
	public  String[] productid = new String[200];
	public  String[] productname = new String[200];
	public  String[] productnote = new String[200];
	public  String[] productqty = new String[200];
	public  String[] producttax = new String[200];
	public  String[] quoteproductid = new String[200];
	public  String[] productprice = new String[200];
	public  String[] productdiscount = new String[200];
	/**
	 * sntid gathers the PnEId values of deleted service and time rows, qpid those of deleted
	 * product rows. On save each non-null entry is passed with quoteId to UpdateExpensemasterValue
	 * or UpdateQuoteProductsValue. Each array holds at most 200 ids.
	 */
	public  String[] sntid = new String[200];
	public  String[] qpid = new String[200];

	/**
	 * Up to eight image views, filled from app.getStringimageDetail in onCreate; Imagestring is
	 * what imagejson packs.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	public String[] productgrandtotal = new String[200];
	public String[] Imagestring = new String[8];
	
	/**
	 * One entry per line item, at the same index in every list. Every add and delete touches all
	 * ten lists, with Productgrandtotal appended once the row total is known, because onResume,
	 * calculate and the save loops read index i from each of them together.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	
	EditText paypalSelectionEditText ,loginID,authrizeTrastionKey; 
	/**
	 * Set by Quotesavetask.doInBackground after updating an existing invoice, and read in its
	 * onPostExecute to decide whether to close the screen.
	 */
	boolean updateResult = false;
	
	List<invoice_product_model> rowItems;
	invoiceproductlistviewadapter adapter ;
	ArrayAdapter dataAdapter3,dataAdapter4;
	int currencyIndex;
	/**
	 * Replaced with a new client at the start of each task's doInBackground; the post-execute
	 * handlers shut down the connection manager of whichever client is current.
	 */
	HttpClient httpClient;
	App_Url appurl = App_Url.getInstance();
	DataBaseHandler dataBaseHandler;
	/**
	 * Row count, used as the loop bound by calculate and onResume. It is reassigned from
	 * Productqty.size() after every add and delete so the bound matches the lists.
	 */
	int size;
	/**
	 * service is "s" normally and "service" while a time or service item waits in app; onRestart
	 * resets it after appending that item. invoiceno keeps "1001" when the quotes table yields no
	 * number to increment. isPaymentGatwaySelected holds "Y" or "N" and is saved with the invoice.
	 */
	String service="s",isPaymentGatwaySelected="N",invoiceno="1001", paymentGateway,Invoiceno,currencyname,currencyValue;
	String currencyval,payrecived = "0.00",finalservice,finalimg;
	String addreq;
	final int N = 30;
	float  toatlAmount = 0;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app = MyApp.getInstance();
	/**
	 * proDialog is reassigned by each task's onPreExecute, so a dismiss always acts on the dialog
	 * of the most recently started task.
	 */
	ProgressDialog proDialog , proDialog1;
	/**
	 * Gateway email, id, login and key. StartDialogBoxForSelection fills them from the server, the
	 * gateway dialogs overwrite them, and AddPaymentGateWay posts them.
	 */
	String emailIDGateway , paymentGatewayID , loginIDGateway , transctionKeyGateway;
	String ponumber ;
	String custId = "", notes = "" , quoteId;
	String  Gateway = "";
	boolean timeStatus= false;
	boolean serviceStatus = false;
	/**
	 * Calendars behind the two date pickers. They start at the current time and are moved to the
	 * stored dates by updateLable and updateLableone.
	 */
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar createDateCalender = Calendar.getInstance();
	Calendar dueDateCalenderEst = Calendar.getInstance();
	String dueDate;
	/**
	 * Captured at construction, so dialogs and tasks built inside inner classes can use the
	 * activity as their Context.
	 */
	Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.invoice_detail);
		
		// The handler stays open for the life of the activity; every cursor lookup in this class,
		// including those in the tasks, goes through it.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		
		try{
			  // defDate is today as MM/dd/yyyy in the US locale; the save paths pass it as the
			  // creation and modification date.
			  String myFormat = "MM/dd/yyyy";
			  SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			  defDate  = sdf.format(new Date());
			  
			loadPreferences();
			
			
			Intent intent = getIntent();
			comp =intent.getStringExtra("cname");
			cname = intent.getStringExtra("cname");
			clonevar = intent.getStringExtra("clonevar");
			cmail = intent.getStringExtra("cmail");
			createBy = intent.getStringExtra("createBy");
			czipcode = intent.getStringExtra("czipcode");
			cadd = intent.getStringExtra("cadd");
			cadd2 = intent.getStringExtra("cadd2");
			cphone = intent.getStringExtra("cphone");
			csub = intent.getStringExtra("csub");
			cquotestage = intent.getStringExtra("cquotestage");
			cquoteterms = intent.getStringExtra("cquoteterms");
			invoiceid = intent.getStringExtra("invoiceid");
			Productcode = intent.getStringArrayListExtra("Productcode");
			PnEId = intent.getStringArrayListExtra("PnEId");
			Productnote = intent.getStringArrayListExtra("Productnote");
			Productname = intent.getStringArrayListExtra("Productname");
			Productqty = intent.getStringArrayListExtra("Productqty");
			Producttax = intent.getStringArrayListExtra("Producttax");
			Productprice = intent.getStringArrayListExtra("Productprice");
			Productid = intent.getStringArrayListExtra("Productid");
			Productgrandtotal = intent.getStringArrayListExtra("Productgrandtotal");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteid =intent.getStringExtra("quoteid");
			quoteId =intent.getStringExtra("quote");
			cdate =intent.getStringExtra("cdate");
			paybalance =intent.getStringExtra("paybalance");
			cdiscount =intent.getStringExtra("cdiscount");
			cdiscription=intent.getStringExtra("cdiscription");
			cusid=intent.getStringExtra("cusid");
			balance=intent.getStringExtra("balance");
			recive=intent.getStringExtra("recived");
			order=intent.getStringExtra("order");
			// The item count arrives as text and is parsed to an int; it seeds the counter handed
			// to app.setList below.
			prono=Integer.valueOf(intent.getStringExtra("prono"));
			isPaymentGatwaySelected = intent.getStringExtra("isPaymentGatwaySelected");
			dueDate = intent.getStringExtra("dueDate");
			currencyValue = intent.getStringExtra("currencyValue");
			ponumber	= intent.getStringExtra("ponumber");
			
			System.out.println("Invoice_Detail ponumber :" +ponumber);
			
			// The currency code goes into the shared app object, where the currency labels and
			// Product_List read it.
			app.setCurrency(currencyValue);
			
			System.out.println("quote details cmail :" +cmail);
			System.out.println("quote details cname :" +cname);

			
			
			// Falls back to the saved bundle only when the intent carried neither customer name
			// nor mail. The keys read here are the ones onSaveInstanceState writes.
			if (cmail ==null && cname==null){
				comp = savedInstanceState.getString("comp");
				cname = savedInstanceState.getString("cname");
				createBy = savedInstanceState.getString("createBy");
				clonevar = savedInstanceState.getString("clonevar");
				cmail = savedInstanceState.getString("cmail");
				czipcode = savedInstanceState.getString("czipcode");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");
				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				invoiceid =savedInstanceState.getString("invoiceid");
				Productcode = savedInstanceState.getStringArrayList("Productcode");
				PnEId = savedInstanceState.getStringArrayList("PnEId");
				Productname = savedInstanceState.getStringArrayList("Productname");
				Productnote = savedInstanceState.getStringArrayList("Productnote");
				Productqty = savedInstanceState.getStringArrayList("Productqty");
				Producttax = savedInstanceState.getStringArrayList("Producttax");
				Productprice = savedInstanceState.getStringArrayList("Productprice");
				Productid = savedInstanceState.getStringArrayList("Productid");
				Productgrandtotal = savedInstanceState.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState.getStringArrayList("QuoteProductid");
				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteid = savedInstanceState.getString("quoteid");
				quoteno = savedInstanceState.getString("quoteno");
				cdate = savedInstanceState.getString("cdate");
				cdiscount = savedInstanceState.getString("cdiscount");
				cdiscription = savedInstanceState.getString("cdiscription");
				cusid = savedInstanceState.getString("cusid");
				balance = savedInstanceState.getString("balance");
				paybalance = savedInstanceState.getString("paybalance");
				recive = savedInstanceState.getString("recive");
				order = savedInstanceState.getString("order");
				prono = savedInstanceState.getInt("prono");
				isPaymentGatwaySelected = savedInstanceState.getString("isPaymentGatwaySelected");
				dueDate = savedInstanceState.getString("dueDate");
				currencyValue = savedInstanceState.getString("currencyValue");
				ponumber = savedInstanceState.getString("ponumber");
				app.setCurrency(currencyValue);
			}
			
			// app's list counter starts at the current item count; each item appended in onRestart
			// increments it.
			app.setList(prono);
			size = Productqty.size();
			System.out.println("Invoice_Detail size :" +size);
			
			grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency)	;		
			subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);			
			recievedCurrency = (TextView) findViewById(R.id.InvoiceRecievedCurrency);
			balanceCurrency = (TextView) findViewById(R.id.InvoiceBalanceCurrency);
				
			 
			saveimg = (ImageButton)findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);
			cuslinear=(LinearLayout)findViewById(R.id.xlinear);
			cuslinear.setOnClickListener(this);
			prolinear=(Button)findViewById(R.id.linearpro_list);
			prolinear.setOnClickListener(this);
			servlinear = (Button)findViewById(R.id.linearserv_list);
			servlinear.setOnClickListener(this);
			timelinear =  (Button)findViewById(R.id.lineartime_list);
			timelinear.setOnClickListener(this);
			currencySpinner = (Spinner)findViewById(R.id.Invoicecurrencyspinner);
			
			
			tvbalance = (TextView)findViewById(R.id.txt_invoice_balance);
			tvrecieved = (TextView)findViewById(R.id.txt_invoice_recieved);
			
			edponumber = (EditText)findViewById(R.id.Ponumber);
			
			
			try {
				System.out.println("recive 123:" + recive);
		
				// Numbers are shown through FormatList.numberformat with the invformat, thoushand
				// and place values from loadPreferences. A literal zero is shown by swapping its
				// '.' for invformat, so with invformat "," it reads "0,00".
				tvbalance.setText(FormatList.numberformat(balance, invformat, thoushand, place));
				// A clone starts with nothing received, whatever the source invoice had.
				if (clonevar.equals("clone")){
					tvrecieved.setText("0.00".replace(".", invformat));
				}else{
					if (recive.equals("0.00")){
						tvrecieved.setText("0.00".replace(".", invformat));
					}else{
						tvrecieved.setText(FormatList.numberformat(recive, invformat, thoushand, place));
					}
				}
				edponumber.setText(ponumber);
			
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			 String[] currencyItems = getResources().getStringArray(R.array.currency_icons);
			 String[] currencyValues = getResources().getStringArray(R.array.currency_values);
			 
			 // Finds the spinner index whose value matches the stored currency; with no match
			 // currencyIndex keeps 0 and the first entry is selected. When currencyValue is empty
			 // the spinner gets no adapter at all.
			 if (!currencyValue.equals("")){
			 
				 for(int i=0;i < currencyValues.length ; i++ ){
						if(currencyValues[i].equals(currencyValue)){
							System.out.println("d="+currencyValues[i]);
							currencyIndex=i;
							break;
						}
			 	 }

				 dataAdapter3 = new ArrayAdapter(this,android.R.layout.simple_spinner_item,currencyItems);
				 dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				 currencySpinner.setAdapter(dataAdapter3);
				 currencySpinner.setSelection(currencyIndex); 
				 
				}
			 
			 // On a selection, including the initial one reported after layout, this looks up the
			 // stored value for the chosen label and makes it both the app currency and
			 // currencyval. It then refreshes the four currency labels and invalidates the current
			 // row adapter so the rows redraw. The currencyval set here is what the save paths and
			 // the time and service dialogs store.
			 currencySpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
				{
			
					public void onItemSelected(AdapterView<?> parent,View view, int position,long id) {
					
						   final Object item = parent.getItemAtPosition(position);
				           currencyname =currencySpinner.getSelectedItem().toString();
				          
				           System.out.println("currencyname ="+currencyname);
				           
				           Cursor mcursor = dataBaseHandler.getCurrencyValue(currencyname);
							// When the database has no row for the label, currencyval and the app
							// currency keep their previous values.
							if (mcursor.getCount()!=0){
							
								 currencyval = mcursor.getString(mcursor.getColumnIndex("CurValue"));
								 app.setCurrency(currencyval);
							}  
							
							 System.out.println("app.getCurrency()  ="+app.getCurrency());
							 grandTotalCurrency.setText( app.getCurrency());
							 subTotalCurrency.setText( app.getCurrency());
							 recievedCurrency.setText(app.getCurrency());
							 balanceCurrency.setText(app.getCurrency());
							 if(adapter != null) {
				    				adapter.notifyDataSetInvalidated();
				    			}
					      
					}
					public void onNothingSelected(AdapterView<?> parent)
					{
					}

				});
			 
			
			more = (ImageButton)findViewById(R.id.moreoption);
			more.setOnClickListener(this);
			
			mylinear=(LinearLayout) findViewById(R.id.Lineartotal6);
			tvcmail = new TextView(this);
			tvcmail =(TextView)findViewById(R.id.txt_invoice_mail);
			// The customer block shows name, two address lines and mail on separate lines;
			// onRestart replaces it when another customer is chosen.
			tvcmail.setText(cname+"\n"+cadd+"\n"+cadd2+"\n"+cmail);
			
			taxname = (TextView)findViewById(R.id.txt_qt_salestaxname);
			taxname.setText(app.getTaxname() + "(%):");
			
			home = (Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			TextView  tvcsub = new TextView(this);
			tvcsub =(TextView)findViewById(R.id.txt_invoice_subject);
			tvcsub.setText(csub);
			// Moves createDateCalender to cdate so the create-date picker opens on the stored day;
			// this must run before that picker can be shown.
			updateLableone();
			createDateBox = (TextView)findViewById(R.id.createdate);
			// Dates are kept as MM/dd/yyyy and converted only for display when the preference is
			// dd/MM/yyyy.
			if(dateformat.equals("dd/MM/yyyy")){
				createDateBox.setText(FormatList.dateformat(dateformat, cdate));
			}else{
				createDateBox.setText(cdate);
			}
			
			createDateBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					new DatePickerDialog(Invoice_Detail.this, dateCreate, createDateCalender
							.get(Calendar.YEAR), createDateCalender.get(Calendar.MONTH),
							createDateCalender.get(Calendar.DAY_OF_MONTH)).show();
				}
			});
			
			
			TextView tvcquoteno = new TextView(this);
			tvcquoteno = (TextView)findViewById(R.id.invoice_no);
			// A clone has no invoice number yet; Quotesavetask assigns one when it is saved.
			if(!clonevar.equals("clone")){
			tvcquoteno.setText(getResources().getString(R.string.Invoice)+" "+invoiceid);
			}else{
				tvcquoteno.setText("");
			}
			// Moves dueDateCalender to the stored due date before the due-date box is filled.
			updateLable();
			dueDateBox = (TextView)findViewById(R.id.duedate);
			
			
			// An invoice with no due date gets one 30 days ahead, and dueDate is set to match.
			if(dueDate.equals("")){
				updateLabelDueDateFirstTime();
			}else{
				if(dateformat.equals("dd/MM/yyyy")){
					dueDateBox.setText(FormatList.dateformat(dateformat, dueDate));
				}else{
					dueDateBox.setText(dueDate);
				}
			}
			 
			dueDateBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					new DatePickerDialog(Invoice_Detail.this, dateDue, dueDateCalender
							.get(Calendar.YEAR), dueDateCalender.get(Calendar.MONTH),
							dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			
			tvcsubtotal = (TextView)findViewById(R.id.txt_invoice_subtotal);

			System.out.println("csubtotal :" +csubtotal);
			try {
				// An empty subtotal is shown as zero. A null one reaches numberformat, and its
				// failure is caught below.
				if(!"".equals(csubtotal)){
					tvcsubtotal.setText(FormatList.numberformat(csubtotal, invformat, thoushand, place));
				}else{
					tvcsubtotal.setText("0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			/* Converts date format from dd/mm/yyyy to mm/dd/yyyy  */
			
			 if(dateformat.equals("dd/MM/yyyy")){
		    	  cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());
		     }else{
		    	 cdate = createDateBox.getText().toString().trim();
		     }
			
			// Replaces the activity-level listener set on cuslinear above. Customer_List is
			// started without history; when it returns, onRestart reads the chosen customer from
			// app.
			cuslinear.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					app.setLists(false);
					Intent i = new Intent(v.getContext(), Customer_List.class);
					i.putExtra("fromquote" , "1");
					i.putExtra("redirect", "no");
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);					
				}
			});
		
			
			// These anonymous listeners serve the time and service buttons, whose ids have no case
			// in onClick.
			timelinear.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickTime();
				}
			});
			servlinear.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {	
					onClickService();
				}
			});
			tvcshiptotal = (EditText)findViewById(R.id.txt_invoice_shiptotal);
			System.out.println("cshiptotal 123:" +cshiptotal);
			try {
				// Shipping shows blank for an empty value or "0.00". Otherwise it shows the stored
				// text with '.' swapped for invformat, so "12.50" with "," shows "12,50".
				if (
				!cshiptotal.isEmpty() && !cshiptotal.equals("0.00")){
					tvcshiptotal.setText(cshiptotal.replace(".", invformat));
				}else{
					tvcshiptotal.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// When the shipping field loses focus, this re-reads all three money fields with ','
			// turned into '.', treats blanks as "0.00", and calls onResume to redraw rows and
			// totals. tvcdiscount and tvctaxper are bound later in onCreate, but focus changes
			// only arrive after onCreate returns.
			tvcshiptotal.setOnFocusChangeListener(new OnFocusChangeListener() {	
				public void onFocusChange(View view, boolean hasFocus) {
					if (!hasFocus) {
					cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
					cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
					ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
					Log.e("cshiptotal :",""+cshiptotal);
					Log.e("cdiscount :",""+cdiscount);
					Log.e("ctaxper :",""+ctaxper);
					if(cshiptotal.isEmpty()){
						cshiptotal="0.00";
					}
					if(cdiscount.isEmpty()){
						cdiscount="0.00";
					}
					if(ctaxper.isEmpty()){
						ctaxper="0.00";
					}
					onResume();
				} 
				}
			});
			
			
			tvcquotetermdis = (EditText)findViewById(R.id.txt_invoice_term);
			tvcdiscount = (EditText)findViewById(R.id.txt_invoice_discount);
			System.out.println("cdiscount 123:" +cdiscount);
			try {
				// Existing terms text goes into the terms field; the save handler reads it back
				// into cdiscription.
				tvcquotetermdis.setText(cdiscription);
			if (
				cdiscount != null && !cdiscount.isEmpty() && !cdiscount.equals("0.00")){
					tvcdiscount.setText(cdiscount.replace(".", invformat));
				}else{
					tvcdiscount.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Same recalculation as the shipping field, run when the discount field loses focus.
			tvcdiscount.setOnFocusChangeListener(new OnFocusChangeListener() {	
						public void onFocusChange(View view, boolean hasFocus) {
							if (!hasFocus) {
							cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
							cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
							ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
							Log.e("cshiptotal :",""+cshiptotal);
							Log.e("cdiscount :",""+cdiscount);
							Log.e("ctaxper :",""+ctaxper);
							if(cshiptotal.isEmpty()){
								cshiptotal="0.00";
							}
							if(cdiscount.isEmpty()){
								cdiscount="0.00";
							}
							if(ctaxper.isEmpty()){
								ctaxper="0.00";
							}
							onResume();
						} 
						}
					});
			
			tvctaxper = (EditText)findViewById(R.id.txt_invoice_salestax);
			System.out.println("ctaxper 123:" +ctaxper);
			try {
				if (
						!ctaxper.isEmpty() && !ctaxper.equals("0.00")){
						tvctaxper.setText(ctaxper.replace(".", invformat));
						Log.e("ctaxper 1 :",""+ctaxper);
					}else{
						tvctaxper.setText("");
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Same recalculation, run when the tax field loses focus.
			tvctaxper.setOnFocusChangeListener(new OnFocusChangeListener() {	
				public void onFocusChange(View view, boolean hasFocus) {
					if (!hasFocus) {
					cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
					cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
					ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
					Log.e("cshiptotal :",""+cshiptotal);
					Log.e("cdiscount :",""+cdiscount);
					Log.e("ctaxper :",""+ctaxper);
					if(cshiptotal.isEmpty()){
						cshiptotal="0.00";
					}
					if(cdiscount.isEmpty()){
						cdiscount="0.00";
					}
					if(ctaxper.isEmpty()){
						ctaxper="0.00";
					}
					onResume();
				} 
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tvcgranttotal = (TextView)findViewById(R.id.txt_invoice_granttotal);
		try {
			// A null grand total shows as zero in the current decimal format.
			if(cgranttotal !=null){
				tvcgranttotal.setText(FormatList.numberformat(cgranttotal, invformat, thoushand, place));
			}else{
				tvcgranttotal.setText("0.00".replace(".", invformat));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView=(ListView)findViewById(R.id.invoice_product_detail_list);
		// Images are shown only for an existing invoice. The loop stops one element before the end
		// of app.getStringimageDetail, skips null entries, decodes each Base64 string with
		// StringToBitMap and appends a padded view to mylinear. imageView has eight slots, so the
		// source array may hold at most nine entries.
		if(!clonevar.equals("clone")){
			try {
				ViewGroup.LayoutParams lparams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				 if (app.getStringimageDetail() !=null && app.getStringimageDetail().length !=0){
						for(int i = 0 ; i<app.getStringimageDetail().length-1 ; i++){
							if (app.stringimageDetail[i] !=null){
							imageView[i] = new SingleShotImageView(getBaseContext());
							imageView[i].setLayoutParams(lparams1);
							imageView[i].setPadding(4, 4, 4, 4);
							Bitmap bm = StringToBitMap(app.stringimageDetail[i]);
							imageView[i].setImageBitmap(bm);
							mylinear.addView(imageView[i]);
							}
						}
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
/**
 * Opens the time-entry dialog, where both buttons require a rate and hours. On success they close
 * the dialog and store a "Time" item in app with price = rate × hours and tax "0". They then set
 * service to "service" and the app lists flag, and call onRestart, which appends the row.
 * Save-and-new also reopens a fresh dialog while timeStatus is false.
 */
public void onClickTime(){
		
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.time_dialogone);
		dialogoption.setTitle("Time");
		final EditText timeamount=(EditText) dialogoption.findViewById(R.id.Time_amount);
		final EditText timenotes=(EditText) dialogoption.findViewById(R.id.Time_notes);
		final EditText timequantity = (EditText) dialogoption.findViewById(R.id.Time_qty);
		Button save = (Button) dialogoption.findViewById(R.id.save);;
		Button saveAndNew = (Button) dialogoption.findViewById(R.id.saveandnew);;
		saveAndNew.setOnClickListener(new OnClickListener(){
		
				@Override
				public void onClick(View v1) {

					Boolean timeAmount;
					Boolean timeQty ;
					if (timeamount.getEditableText().toString().trim().isEmpty()){
						timeAmount = false;
					}else{
						timeAmount = true;
					}
					
					if (timequantity.getEditableText().toString().trim().isEmpty()){
						timeQty = false;
					}else{
						timeQty = true;
					}

					// Both fields must be filled; each failing combination below shows its own
					// message and leaves the dialog open.
					if (timeQty & timeAmount){
						service="service";
						dialogoption.dismiss();
					
					
					app.setProductcode("Time");
				// Commas become dots so entries written with a comma decimal parse as floats.
				String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
				String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString().trim());
					app.setProductnote("");
					app.setProductprice(timeAmnt);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);
					// Row price is rate times hours: rate "25" and hours "2,5" give 25 × 2.5 =
					// 62.5, stored as "62.5".
					app.setPrice(String.valueOf(Float.valueOf(timeAmnt)*Float.valueOf(timeqty)));
					app.setProductid("2");
					app.setQuantity(timeqty);
					app.setQuoteproid(timenotes.getEditableText().toString().trim());
					app.setProductTax("0");
					app.setTaxAmount("0");

					servicetax.add("0");
					
					app.setLists(true);
					// Called directly, not by the framework. onRestart sees the lists flag and
					// service == "service", and appends this item without the quantity dialog.
					onRestart();
				
					}else{
					
							if (timeAmount & !timeQty){	
								// timeStatus only ever changes from false to true in this class;
								// while it stays false, a successful save-and-new opens a new time
								// dialog below.
								timeStatus = true;	
								Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory,Toast.LENGTH_SHORT).show();
							}else if (!timeAmount & timeQty){
								timeStatus = true;
								Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory,Toast.LENGTH_SHORT).show();
							}else if (!timeAmount & !timeQty){
								timeStatus = true;
								Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,Toast.LENGTH_SHORT).show();
							}
							timeAmount =true;
							timeQty =true;
					
					}
					if (timeStatus == false){
						onClickTime();
					}

				}
		});
		
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Boolean timeAmount;
				Boolean timeQty ;
				if (timeamount.getEditableText().toString().trim().isEmpty()){
					timeAmount = false;
				}else{
					timeAmount = true;
				}
				
				if (timequantity.getEditableText().toString().trim().isEmpty()){
					timeQty = false;
				}else{
					timeQty = true;
				}
				
				if (timeQty & timeAmount){
					service="service";
					dialogoption.dismiss();
				
				
				app.setProductcode("Time");
			// Same conversion and storage as save-and-new; this button only closes the dialog
			// after a successful save.
			String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
			String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");
				app.setPneid("");
				app.setProductname(timenotes.getEditableText().toString().trim());
				app.setProductnote("");
				app.setProductprice(timeAmnt);
				app.setQuoteproductid("Time");
				app.setSymbol(currencyval);
				app.setPrice(String.valueOf(Float.valueOf(timeAmnt)*Float.valueOf(timeqty)));
				app.setProductid("2");
				app.setQuantity(timeqty);
				app.setQuoteproid(timenotes.getEditableText().toString().trim());
				app.setProductTax("0");
				app.setTaxAmount("0");

				servicetax.add("0");
			
				app.setLists(true);
				onRestart();
			}else{
				
						if (timeAmount & !timeQty){
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory,Toast.LENGTH_SHORT).show();
						}else if (!timeAmount & timeQty){
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory,Toast.LENGTH_SHORT).show();
						}else if (!timeAmount & !timeQty){
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,Toast.LENGTH_SHORT).show();
						}
				
						timeAmount =true;
						timeQty =true;
			}			
				
			}
		});

		dialogoption.show();
	}


/**
 * Opens the service-entry dialog with a name, an amount and an optional tax percent. A tax above
 * 100 or an empty amount shows a message and keeps the dialog open. On success the item goes into
 * app as a "Service" row with quantity 1, and onRestart appends it with a total of amount plus
 * amount × tax / 100.
 */
public void onClickService(){
	
	final Dialog dialogoption = new Dialog(this);
	dialogoption.setContentView(R.layout.invoice_service_dialogone);
	dialogoption.setTitle("Service");
	final EditText seramount=(EditText) dialogoption.findViewById(R.id.service_amount);
	final EditText sername=(EditText) dialogoption.findViewById(R.id.service_name);
	final EditText taxname=(EditText) dialogoption.findViewById(R.id.service_tax);
	Button save = (Button) dialogoption.findViewById(R.id.save);;
	Button saveAndNew = (Button) dialogoption.findViewById(R.id.saveandnew);;
	saveAndNew.setOnClickListener(new OnClickListener(){
		
		@Override
		public void onClick(View v1) {
			Log.e("save and new", "ss" );
			
			double taxValue = 0;
			// An empty tax counts as 0; commas are turned into dots before parsing.
			if(!taxname.getText().toString().trim().equalsIgnoreCase("")){
				taxValue = Double.parseDouble(taxname.getText().toString().replace(",", "."));
			}
			
			
			if (taxValue <= 100){
				Boolean amount ;

				if (seramount.getEditableText().toString().trim().isEmpty()){
					amount = false;
				}else{
					amount = true;
				}
				
				if (amount){
					service="service";
					dialogoption.dismiss();
				app.setProductcode("Service");
				// Both values use '.' as the decimal point from here on, so Float.valueOf accepts
				// entries typed as "19,6".
				String taxAmount = taxname.getEditableText().toString().trim().replace(",", ".");
				String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");
	
				if (!taxAmount.equals(""))
				{	
					float amount1 = Float.valueOf(serAmount) * Float.valueOf(taxAmount) / 100;
					float item = (amount1) + Float.valueOf(serAmount);
					app.setPrice(String.valueOf(item));
				}else{
					app.setPrice(String.valueOf(serAmount));
				}
				
					app.setPneid("");
					app.setProductname(sername.getEditableText().toString().trim());
					app.setProductnote("");
					app.setProductprice(serAmount);
					app.setQuoteproductid("Service");
					app.setSymbol(currencyval);
					app.setPrice(serAmount);
					app.setProductid("2");
					app.setQuantity("1");
					app.setQuoteproid(sername.getEditableText().toString().trim());
					
					// The tax percent is stored as both the row tax and app's tax amount.
					// onRestart uses the latter in the total: amount 100 and tax 8 give 100 × 8 /
					// 100 + 100 × 1 = 108.0.
					if(!taxAmount.equals("")){
					System.out.println("144");
					app.setProductTax(taxAmount);
					app.setTaxAmount(taxAmount);
					
					servicetax.add(taxAmount);
					
					
					System.out.println("getProductTax :"+app.getProductTax());

					}else{
						app.setProductTax("0");
						app.setTaxAmount("0");
						servicetax.add("0");
					}
					
				
				app.setLists(true);
				// Direct call, so the pending service item is appended now while this activity
				// stays in front.
				onRestart();
				}else{
					serviceStatus = true;
					Toast.makeText(getApplicationContext(), R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
				}
				
				// Save-and-new opens a fresh service dialog unless a missing amount has set
				// serviceStatus.
				if (serviceStatus == false){
					onClickService();
				}
				amount = true;
			}
		
			else if (taxValue > 100){
				Toast.makeText(getApplicationContext(), R.string.taxlimit,Toast.LENGTH_SHORT).show();
			}
		}
		});
	// Same as save-and-new, except the dialog is not reopened after a successful save.
	save.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v1) {
			
			Log.e("save and new", "ss" );
			
			double taxValue = 0;
			if(!taxname.getText().toString().trim().equalsIgnoreCase("")){
				taxValue = Double.parseDouble(taxname.getText().toString().replace(",", "."));
			}
			
			
			if (taxValue <= 100){
				Boolean amount ;

				if (seramount.getEditableText().toString().trim().isEmpty()){
					amount = false;
				}else{
					amount = true;
				}
				
				if (amount){
					service="service";
					dialogoption.dismiss();
				app.setProductcode("Service");
				String taxAmount = taxname.getEditableText().toString().trim().replace(",", ".");
				String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");
	
				if (!taxAmount.equals(""))
				{	
					float amount1 = Float.valueOf(serAmount) * Float.valueOf(taxAmount) / 100;
					float item = (amount1) + Float.valueOf(serAmount);
					app.setPrice(String.valueOf(item));
				}else{
					app.setPrice(String.valueOf(serAmount));
				}
				
					app.setPneid("");
					app.setProductname(sername.getEditableText().toString().trim());
					app.setProductnote("");
					app.setProductprice(serAmount);
					app.setQuoteproductid("Service");
					app.setSymbol(currencyval);
					app.setPrice(serAmount);
					app.setProductid("2");
					app.setQuantity("1");
					app.setQuoteproid(sername.getEditableText().toString().trim());
					
					if(!taxAmount.equals("")){
					System.out.println("144");
					app.setProductTax(taxAmount);
					app.setTaxAmount(taxAmount);
					
					servicetax.add(taxAmount);
					
					
					System.out.println("getProductTax :"+app.getProductTax());

					}else{
						app.setProductTax("0");
						app.setTaxAmount("0");
						servicetax.add("0");
					}
					
				
					
				app.setLists(true);
				onRestart();
				}else{
					Toast.makeText(getApplicationContext(), R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
				}
				amount = true;
			}
		
			else if (taxValue > 100){
				Toast.makeText(getApplicationContext(), R.string.taxlimit,Toast.LENGTH_SHORT).show();
			}
		}
		});
		dialogoption.show();
	}
  
	/**
	 * Sets the due date 30 days after the calendar's current time. On this path that time is now,
	 * because updateLable moves the calendar only when a due date exists. Calendar.add rolls the
	 * month and year over as needed; the result is shown in the user's format and stored in
	 * dueDate as MM/dd/yyyy.
	 */
	private void updateLabelDueDateFirstTime() {
	     String myFormat = "MM/dd/yyyy";
	     SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	     dueDateCalender.setTime(dueDateCalender.getTime());
	     dueDateCalender.add(Calendar.DATE, 30);
	     if(dateformat.equals("dd/MM/yyyy")){
	    	 dueDateBox.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
	     }else{
	    	 dueDateBox.setText(sdf.format(dueDateCalender.getTime()));
	     }

	     
	     if(dateformat.equals("dd/MM/yyyy")){
	    	  dueDate = FormatList.dateformat1("MM/dd/yyyy", dueDateBox.getText().toString().trim());
	     }else{
	    	 dueDate = dueDateBox.getText().toString().trim();
	     }
	    
	    }
	   
	 @Override
	   protected void onSaveInstanceState(Bundle outState) {
	       super.onSaveInstanceState(outState);
	       Log.e("onSaveInstanceState ", "onSaveInstanceState");
	       outState.putString("cname", cname);
		   outState.putString("cmail", cmail);
		   outState.putString("createBy", createBy);
		   outState.putString("czipcode", czipcode);
		   outState.putString("clonevar", clonevar);
		   
		   outState.putString("cadd", cadd);
		   outState.putString("cadd2", cadd2);
		   outState.putString("cphone", cphone);
		   outState.putString("csub", csub);
		   
		   outState.putString("cquotestage", cquotestage);
		   outState.putString("cquoteterms", cquoteterms);
		   outState.putString("comp", comp);
		   outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
		   outState.putStringArrayList("PnEId", (ArrayList<String>) PnEId);
		   outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
		   outState.putStringArrayList("Productname", (ArrayList<String>) Productname);
		   outState.putStringArrayList("Productnote", (ArrayList<String>) Productnote);
		   outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
		   outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
		   outState.putStringArrayList("Productprice", (ArrayList<String>) Productprice);
		   outState.putStringArrayList("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
		   outState.putStringArrayList("QuoteProductid", (ArrayList<String>) QuoteProductid);
		   outState.putString("csubtotal", csubtotal);
		   outState.putString("cshiptotal", cshiptotal);
		   outState.putString("ctaxper", ctaxper);
		   outState.putString("cgranttotal", cgranttotal);
		   outState.putString("quoteid", quoteid);
		   outState.putString("invoiceid", invoiceid);
		   outState.putString("paybalance", paybalance);
		   outState.putString("cdate", cdate);
		   outState.putString("quoteno", quoteno);
		   outState.putString("cdiscount", cdiscount);
		   outState.putString("cdiscription", cdiscription);
		   outState.putString("cusid", cusid);
		   outState.putString("balance", balance);
		   outState.putString("recive", recive);
		   outState.putString("order", order);
		   outState.putInt("prono", prono);
		   outState.putString("isPaymentGatwaySelected", isPaymentGatwaySelected);
		   outState.putString("dueDate", dueDate);
		   outState.putString("currencyValue", currencyValue);
		   outState.putString("ponumber", ponumber);
		}
	 
	 
	 

	 /**
	  * Reads the store, user, tax and format settings from the default shared preferences; any key
	  * not present gives null. The tax name and rate are copied into app for the tax label and
	  * other screens.
	  */
	 private void loadPreferences() {
		 
		 SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
		 	taxName = sharedPreferences.getString("taxname", null);
		 	taxamount = sharedPreferences.getString("taxamount", null);
			store = sharedPreferences.getString("storeid", null);
			user = sharedPreferences.getString("userid", null);
			currency = sharedPreferences.getString("currency", null);
			
			invformat = sharedPreferences.getString("format", null);
			thoushand = sharedPreferences.getString("thoushand",null);
  			place = sharedPreferences.getString("place",null);
  			
  			dateformat = sharedPreferences.getString("dateformat", null);
  			
		    app.setTaxname(taxName);
				app.setTax(taxamount);  	
	 			

		}

     /**
      * Due-date picker callback. It moves dueDateCalender to the picked day, then
      * updateLabelDueDate checks that day against the create date before showing it.
      */
     DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {
	        	
	            dueDateCalender.set(Calendar.YEAR, year);
	            dueDateCalender.set(Calendar.MONTH, monthOfYear);
	            dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

	            updateLabelDueDate();
	        }
	    };
	    
	    /**
	     * Create-date picker callback. It moves createDateCalender to the picked day and refreshes
	     * both the label and cdate.
	     */
	    DatePickerDialog.OnDateSetListener dateCreate = new DatePickerDialog.OnDateSetListener() {

	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {	        	
	            createDateCalender.set(Calendar.YEAR, year);
	            createDateCalender.set(Calendar.MONTH, monthOfYear);
	            createDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

	            updateLabelCreateDate();
	        }
	       
	    };
	    
	    /**
	     * Shows createDateCalender in the user's format, then derives cdate from the box text back
	     * into MM/dd/yyyy, so cdate stays in the storage format whichever display format is set.
	     */
	    private void updateLabelCreateDate() {
		     String myFormat = "MM/dd/yyyy";
		     SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		     Calendar localCalendar = Calendar.getInstance();
		     
		     if(dateformat.equals("dd/MM/yyyy")){
		    	 createDateBox.setText(FormatList.dateformat(dateformat, sdf.format(createDateCalender.getTime())));
		     }else{
		    	 createDateBox.setText(sdf.format(createDateCalender.getTime()));
		     }
	     
		     if(dateformat.equals("dd/MM/yyyy")){
		    	  cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());
		     }else{
		    	 cdate = createDateBox.getText().toString().trim();
		     }
		     
		     Log.e("create date after update", "" + cdate);
		   
	    }
	    
    /**
     * Parses dueDate, expected as MM/dd/yyyy, into dueDateCalender. An empty dueDate, or one that
     * does not parse, leaves the calendar at its current time.
     */
    private void updateLable() {
     String myFormat = "MM/dd/yyyy";
     SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    
     System.out.print("Invoice Detail dueDate :" + dueDate);
     Date stringDate;
     
     try {
    	 if(!dueDate.equals("")){
				stringDate = sdf.parse(dueDate);
				dueDateCalender.setTime(stringDate);
    	 }
		} catch (ParseException e) {
			e.printStackTrace();
		}
       
    }
    
    /**
     * Same as updateLable, applied to cdate and createDateCalender.
     */
    private void updateLableone() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        
        Date stringDate;
        try {
			if(!cdate.equals("")){
				stringDate = sdf.parse(cdate);
				createDateCalender.setTime(stringDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
          
    }

	 /**
	  * Rejects a due date earlier than the create date. With a create date on the 10th and a due
	  * date on the 9th of the same month, the toast appears and the box keeps its old text; the
	  * 10th itself passes because after() is strict. If cdate does not parse, the check compares
	  * against the current time. dueDate itself is not changed here, because the save task reads
	  * the box.
	  */
	 private void updateLabelDueDate() {
		     String myFormat = "MM/dd/yyyy";
		     SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		     
		     Calendar calendarToCheck = Calendar.getInstance(); // creates calendar
		     Date stringDate;
		     try {
				stringDate = sdf.parse(cdate);
				calendarToCheck.setTime(stringDate);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		     if(calendarToCheck.getTime().after(dueDateCalender.getTime())){
		    	 Toast.makeText(getApplicationContext(), R.string.validduedate,Toast.LENGTH_SHORT).show();
		     }else{
		    	 
		    	 if(dateformat.equals("dd/MM/yyyy")){
		    		 dueDateBox.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
			     }else{
			    	 dueDateBox.setText(sdf.format(dueDateCalender.getTime()));
			     }
		     }
		    
	 }
		    

	    @Override
	    public void onRestart()
		 {
		     super.onRestart();
		     try {
			     
			    	String customer = app.getCustext();	
					System.out.println("customer :"+customer);
					if (customer != null){
						System.out.println("app.getCustomerID() :"+app.getCustomerID());
						// A customer id from app replaces cusid; without one, the block is
						// reloaded for the current cusid.
						if (app.getCustomerID() != null){
						 cusid = app.getCustomerID();
						
						}
		
					
	     
					 Log.e("Customer id is" ,"cust id"+cusid);
					 
					  Cursor mcursor2= dataBaseHandler.getCustomerValue(cusid);
					 
					  // With no matching row, the fields keep the values from the previous lookup.
					  // The billing parts are joined with single spaces into one line.
					  if (mcursor2.getCount()!=0){
			
						  companyname = mcursor2.getString(mcursor2.getColumnIndex("CompanyName"));
						  email = mcursor2.getString(mcursor2.getColumnIndex("CEmail"));
						  phone = mcursor2.getString(mcursor2.getColumnIndex("CMobile"));
						  billingadd = mcursor2.getString(mcursor2.getColumnIndex("BillingAddress")) + " " +
								  mcursor2.getString(mcursor2.getColumnIndex("BillingCity")) + " " +
								  mcursor2.getString(mcursor2.getColumnIndex("BillingState")) + " " +
								  mcursor2.getString(mcursor2.getColumnIndex("BillingZipCode")) + " " +
								  mcursor2.getString(mcursor2.getColumnIndex("BillingCountry"));
						 
					
					  }
					  Log.e("@@@@", billingadd + companyname + phone+email);
					
					Log.e("" ,  "vvvvvvvvvvvvvvvvvvvvvv"+customer);
					 tvcmail.setTextColor(Color.parseColor("#000000"));
					 tvcmail.setText(companyname + "\n" +billingadd+"\n"+ phone +"\n"+ email);
			
					}
				
			// The flag is cleared first so a later onRestart does not process the same pending
			// item again.
			if(app.getLists()){
		    	app.setLists(false);
		      list =app.getList();
		    final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog_quantity_invoiceone);
			dialog.setTitle("Please Enter Quantity");
		    edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
		    edtax = (EditText) dialog.findViewById(R.id.Tax_productquote);
	        Button dialogButton2 = (Button) dialog.findViewById(R.id.saveandnew);
	        Button saveAndNew = (Button) dialog.findViewById(R.id.doneservedit);
	        // This button adds the product, then reopens Product_List with the lists flag set, so
	        // the next pick brings this dialog back for another product.
	        saveAndNew.setOnClickListener(new OnClickListener(){
              @Override
              public void onClick(View v) {
                  
            	  
				// A tax above 100 shows a message and adds nothing; the dialog stays open.
				double taxValue = 0;
				if(!edtax.getText().toString().trim().equalsIgnoreCase("")){
					taxValue = Double.parseDouble(edtax.getText().toString().trim().replace(",", "."));
				}
				
				if (taxValue <= 100){
	            	  
                  // The quantity is used as typed; only the tax has its comma turned into a dot.
                  quantity=edquantity.getText().toString().trim();
                  taxAmount = edtax.getText().toString().replace(",", ".");
                  System.out.println(quantity);
                  if(taxAmount.equals("")){
                	  
                	  System.out.println("taxAmount empty");
                	  taxAmount="0";
                  app.setProductTax(taxAmount);
                  }else{
                	  
                	  System.out.println("taxAmount not empty");
                  app.setProductTax(taxAmount);
                  }
                  
                  // An empty quantity means 1.
                  if(quantity.isEmpty())
	  	      	{
                	  quan=1;
                	  quantity="1";
                	  app.setQuantity(quantity);
	  	      	}
	  	      	else
	  	      	{
	  	      		
	  	      		quan = Float.valueOf(quantity);
	  	      		 app.setQuantity(quantity);
	  	      	
	  	      	}
              	
             	  // Appends the pending item to every row list at the same new index; its total
             	  // follows once it is computed.
             	  Productcode.add(app.getProductcode());
             	 PnEId.add(app.getPneid());
     		     Productname.add(app.getProductname());
     			 Productnote.add(app.getProductnote());
     		     Productprice.add(app.getProductprice());
     			 Productid.add(app.getProductid());
     		     Productqty.add(app.getQuantity());
     		     Producttax.add(app.getProductTax());
     		     QuoteProductid.add(app.getQuoteproductid());    			 
     		     
     		    size=Productqty.size();
     			
     			productcode = new String[Productcode.size()];
     			Productcode.toArray(productcode);
     			
     			pneid = new String[PnEId.size()];
     			PnEId.toArray(pneid);
     			
     			productid = new String[Productid.size()];
     		    Productid.toArray(productid);
     			
     			productname = new String[Productname.size()];
     			Productname.toArray(productname);
     			
     			productnote = new String[Productnote.size()];
     		    Productnote.toArray(productnote);
     			
     			productqty = new String[Productqty.size()];
     			Productqty.toArray(productqty);
     			
     			producttax = new String[Producttax.size()];
     			Producttax.toArray(producttax);
     			
     			productprice = new String[Productprice.size()];
     			Productprice.toArray(productprice);
     			
     			
     			quoteproductid = new String[QuoteProductid.size()];
     			QuoteProductid.toArray(quoteproductid);
     			
     			float item;
     			
     			// The total with tax is price × quantity × (1 + tax / 100): price 20, quantity 3
     			// and tax 10 give 6 + 60 = 66.0. A tax of "" or "0" gives plain price × quantity.
     			if(!taxAmount.equals("")&& !taxAmount.equals("0")){

							
				float amount1 = (Float.valueOf(app.getProductprice())*Float.valueOf(quantity)) * Float.valueOf(taxAmount)/100;
				float a = Float.valueOf(app.getProductprice());
				float q = Float.valueOf(app.getQuantity());
				 item = (amount1) + a*q;
				app.setProducttotal(String.valueOf(item));
				Productgrandtotal.add(String.valueOf(item));
				
				}else{
		        
				float a = Float.valueOf(app.getProductprice());
				float q = Float.valueOf(app.getQuantity());
				 item = a*q; 
				
				app.setProducttotal(String.valueOf(item));
				Productgrandtotal.add(String.valueOf(item));
				
				}
     			
     			productgrandtotal = new String[Productgrandtotal.size()];
     			Productgrandtotal.toArray(productgrandtotal);
     			
                // Keeps app's item counter in step with the rows.
                list++;
            	app.setList(list);
	                 
          		dialog.dismiss();
          		// Redraws rows and totals before Product_List opens. The lists flag is set after
          		// onResume so the return trip reaches the dialog branch again.
          		onResume();
			      app.setLists(true);
			      Intent i = new Intent(v.getContext(), Product_List.class);
			      
			      i.putExtra("fromquote" , "1");
			      i.putExtra("currencylocal" , (app.getCurrency()));
			      i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			      
			      startActivity(i);
          		
			      
				}else if (taxValue > 100){
					Toast.makeText(getApplicationContext(), R.string.taxlimit,Toast.LENGTH_SHORT).show();
				}

    	  }
            	  
              });
	        // Adds the product the same way but stays on this screen. app's quantity and tax are
	        // set before the tax check, so a rejected tax still leaves them in app.
	        dialogButton2.setOnClickListener(new OnClickListener(){
	              @Override
	              public void onClick(View v4) {
                      quantity=edquantity.getText().toString().trim();
                      taxAmount = edtax.getText().toString().replace(",", ".");
                      
                      System.out.println(quantity);
                      if(taxAmount.equals("")){
                    	  System.out.println("taxAmount empty");
                    	  taxAmount="0";
                      app.setProductTax(taxAmount);
                      }else{
                    	  System.out.println("taxAmount not empty");
                      app.setProductTax(taxAmount);
                      }
                      
                      if(quantity.isEmpty())
		  	      	{
		  	      		quan=1;
		  	      		quantity="1";
		  	      		app.setQuantity(quantity);
		  	      	}
		  	      	else
		  	      	{
		  	      		
		  	      		quan = Float.valueOf(quantity);
		  	      		app.setQuantity(quantity);
		  	      		
		  	      	}
	            	 double taxValue = 0;
					 if(!edtax.getText().toString().trim().equalsIgnoreCase("")){
						taxValue = Double.parseDouble(edtax.getText().toString().trim().replace(",", "."));
					 }
		  	      	
					if (taxValue <= 100){                  	  
                  	  Productcode.add(app.getProductcode());
     		     	  PnEId.add(app.getPneid());
         		      Productname.add(app.getProductname());
         			  Productnote.add(app.getProductnote());
         		      Productprice.add(app.getProductprice());
         			  Productid.add(app.getProductid());
         		      Productqty.add(app.getQuantity());
         		      Producttax.add(app.getProductTax());
         		      QuoteProductid.add(app.getQuoteproductid());    			 
         		     
         		      size=Productqty.size();
         			
         			productcode = new String[Productcode.size()];
         			Productcode.toArray(productcode);
         			
         			pneid = new String[PnEId.size()];
         			PnEId.toArray(pneid);
         			
         			productid = new String[Productid.size()];
         		    Productid.toArray(productid);
         			
         			productname = new String[Productname.size()];
         			Productname.toArray(productname);
         			
         			productnote = new String[Productnote.size()];
         		    Productnote.toArray(productnote);
         			
         			productqty = new String[Productqty.size()];
         			Productqty.toArray(productqty);
         			
         			producttax = new String[Producttax.size()];
         			Producttax.toArray(producttax);
         			
         			productprice = new String[Productprice.size()];
         			Productprice.toArray(productprice);
         			
         			
         			quoteproductid = new String[QuoteProductid.size()];
         			QuoteProductid.toArray(quoteproductid);
                      
         			float item;
         			if(!taxAmount.equals("")&& !taxAmount.equals("0")){
								
		
						float amount1 = (Float.valueOf(app.getProductprice())*Float.valueOf(quantity)) * Float.valueOf(taxAmount)/100;
						float a = Float.valueOf(app.getProductprice());
						float q = Float.valueOf(app.getQuantity());
						 item = (amount1) + a*q;
						app.setProducttotal(String.valueOf(item));
						Productgrandtotal.add(String.valueOf(item));
						
						}else{
					
						float a = Float.valueOf(app.getProductprice());
						float q = Float.valueOf(app.getQuantity());
						
						 item = a*q;
					
						app.setProducttotal(String.valueOf(item));
						Productgrandtotal.add(String.valueOf(item));
						}
         			
         			productgrandtotal = new String[Productgrandtotal.size()];
         			Productgrandtotal.toArray(productgrandtotal);
         			
                              
                list++;
                app.setList(list);
                
                dialog.dismiss();
                onResume();
				}else if (taxValue > 100){
					Toast.makeText(getApplicationContext(), R.string.taxlimit,Toast.LENGTH_SHORT).show();
				}
		  	      	
    	  }
              
              });
			
			
          // A time or service item stored by onClickTime or onClickService is appended without the
          // dialog. Its total is price × tax amount / 100 + price × quantity. A time row at rate
          // 25 for 2 hours with tax "0" gives 50.0; a service of 100 with tax 8 and quantity 1
          // gives 108.0.
          if(service.equals("service")){
		    	  service="s";
		    	  Productcode.add(app.getProductcode());
		    	  PnEId.add(app.getPneid());
	     		  Productname.add(app.getProductname());
	     		  Productnote.add(app.getProductnote());
	     		  Productprice.add(app.getProductprice());
	     		  Productid.add(app.getProductid());
	     		  Productqty.add(app.getQuantity());
	     		  Producttax.add(app.getProductTax());
	     		  QuoteProductid.add(app.getQuoteproductid());
	     		 
	     		  size=Productqty.size();
				
				productcode = new String[Productcode.size()];
				Productcode.toArray(productcode);
				
				pneid = new String[PnEId.size()];
  			    PnEId.toArray(pneid);
				
				productid = new String[Productid.size()];
			    Productid.toArray(productid);
				
				productname = new String[Productname.size()];
				Productname.toArray(productname);
				
				productnote = new String[Productnote.size()];
			    Productnote.toArray(productnote);
				
				productqty = new String[Productqty.size()];
				Productqty.toArray(productqty);
				
				producttax = new String[Producttax.size()];
				Producttax.toArray(producttax);
				
				productprice = new String[Productprice.size()];
				Productprice.toArray(productprice);

				
				quoteproductid = new String[QuoteProductid.size()];
				QuoteProductid.toArray(quoteproductid);
				
				
				
				float amount1 = (Float.valueOf(app.getProductprice())*Float.valueOf(app.getTaxAmount())) / 100;
				float a = Float.valueOf(app.getProductprice());
				float q = Float.valueOf(app.getQuantity());
				float item = (amount1) + a*q;
				System.out.println("item 777 :" +item);
				app.setProducttotal(String.valueOf(item));
				servicetotalamount.add(String.valueOf(item));
				Productgrandtotal.add(String.valueOf(item));
				productgrandtotal = new String[Productgrandtotal.size()];
	  			Productgrandtotal.toArray(productgrandtotal);
		    	  
                list++;
            	app.setList(list);
                onResume();
             }else{
			  // Otherwise the pending item is a product from Product_List and needs a quantity and
			  // tax first.
			  dialog.show();
			   
		     }

		}
		         
		}catch(Exception e){
			e.printStackTrace();
	}

	}
	
	/**
	 * Recomputes the totals from the rows and the three money fields. The subtotal is the sum of
	 * the stored row totals, tax applies to the subtotal only, shipping is added and discount
	 * subtracted, and balance is the grand total minus the received amount. Rows of 66 and 108
	 * with tax 5, shipping 10, discount 4 and 50 received give subtotal 174, tax 8.7, a grand
	 * total of about 188.7 and a balance of about 138.7.
	 */
	public void calculate(){
		   System.out.println("calculate");
		 
			float gtot = 0;
			float l = 0;
			
			try{
				// The fields are read as typed with ',' turned into '.', so the results are kept
				// with '.' decimals.
				cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
				cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
				ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
				
				Log.e("cshiptotal :",""+cshiptotal);
				Log.e("cdiscount :",""+cdiscount);
				Log.e("ctaxper :",""+ctaxper);
				productcode = new String[Productcode.size()];
				Productcode.toArray(productcode);
				
				pneid = new String[PnEId.size()];
				PnEId.toArray(pneid);
				
				productid = new String[Productid.size()];
			    Productid.toArray(productid);
				
				productname = new String[Productname.size()];
				Productname.toArray(productname);
				
				productnote = new String[Productnote.size()];
			    Productnote.toArray(productnote);
				
				productqty = new String[Productqty.size()];
				Productqty.toArray(productqty);
				
				producttax = new String[Producttax.size()];
				Producttax.toArray(producttax);
		
				productprice = new String[Productprice.size()];
				Productprice.toArray(productprice);
				
				productgrandtotal = new String[Productgrandtotal.size()];
				Productgrandtotal.toArray(productgrandtotal);
				
				quoteproductid = new String[QuoteProductid.size()];
				QuoteProductid.toArray(quoteproductid);
	
				// Only the first size rows count, and null slots left by a delete are skipped.
				for(int i = 0; i<size ; i++){
					if(productcode[i] != null){
					
		                System.out.println("productgrandtotal :" + productgrandtotal[i]);
		                String grandtot =productgrandtotal[i];
						gtot += Float.valueOf(grandtot);
						
						
					}
				}
				
				if(ctaxper.isEmpty()){
					ctaxper="0.00";
				}
				
				if(cshiptotal.isEmpty()){
					cshiptotal="0.00";
				}
				
				if(cdiscount.isEmpty()){
					cdiscount="0.00";
				}
				
				// csubtotal and cgranttotal are kept as float text such as "174.0"; the save task
				// stores these strings.
				csubtotal = String.valueOf(gtot);
				
				l = (Float.valueOf(ctaxper)*gtot/100);
				gtot = (l)+gtot;
				gtot = gtot + ((Float.valueOf(cshiptotal)) - (Float.valueOf(cdiscount)));
				
				cgranttotal = String.valueOf(gtot);

				System.out.println("csubtotal 1 :" +csubtotal);
				System.out.println("recive 1 :" +recive);
				System.out.println("cgranttotal 1 :" +cgranttotal);
				
				tvbalance.setText(FormatList.numberformat(String.valueOf(gtot - Float.valueOf(recive)), invformat, thoushand, place));
				
				
				tvcgranttotal.setText(FormatList.numberformat(cgranttotal, invformat, thoushand, place));
				tvcsubtotal.setText(FormatList.numberformat(csubtotal, invformat, thoushand, place));
				
				System.out.println("ctaxper :" +ctaxper);
				System.out.println("cshiptotal :" +cshiptotal);
				System.out.println("cdiscount :" +cdiscount);
				
				
				// Writes the values back in display form, blank for "0.00", so an untouched field
				// stays empty instead of showing zero.
				if (
						!ctaxper.equals("0.00") && !ctaxper.isEmpty() ){
							tvctaxper.setText(ctaxper.replace(".", invformat));
							Log.e("ctaxper 2 :",""+ctaxper);
						}else{
							tvctaxper.setText("");
						}
				if (!cdiscount.equals("0.00") && !cdiscount.isEmpty()){
					tvcdiscount.setText(cdiscount.replace(".", invformat));
				    }else{
					tvcdiscount.setText("");
				    }
				if (!cshiptotal.equals("0.00") && !cshiptotal.isEmpty() ){
					tvcshiptotal.setText(cshiptotal.replace(".", invformat));
				}else{
					tvcshiptotal.setText("");
					 }
				
			}catch(Exception e){
				e.printStackTrace();
		}
		
	}

	
	/**
	 * Packs the non-null Base64 strings of Imagestring into JSON of the form
	 * {"Images":[{"ImageName", "ImageStream", "ImageID":"0"}, ...]} and keeps the text in
	 * finalimg. The loop runs to app.getStringimage().length while indexing Imagestring, so that
	 * length must not exceed eight.
	 */
	public void imagejson(){
		for(int j=0;j<Imagestring.length ;j++)
		{
			System.out.println(Imagestring[j]+"kkkkk");
		}
		
		JSONArray jsonArray = new JSONArray();
		
		for(int i = 0 ; i< app.getStringimage().length ; i++){
			if (Imagestring[i] != null){
				JSONObject Image = new JSONObject();
				
				
				try {
					
					Image.put("ImageName", "abc");
			        Image.put("ImageStream",Imagestring[i]);                                  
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
	
	@SuppressWarnings("deprecation")
	@Override
	public void onResume(){
		super.onResume();
		try{
	        addDynmicallyOnlinePayment();

			productcode = new String[Productcode.size()];
			Productcode.toArray(productcode);
			
			pneid = new String[PnEId.size()];
			PnEId.toArray(pneid);
			
			productid = new String[Productid.size()];
		    Productid.toArray(productid);
			
			productname = new String[Productname.size()];
			Productname.toArray(productname);
			
			productnote = new String[Productnote.size()];
		    Productnote.toArray(productnote);
			
			productqty = new String[Productqty.size()];
			Productqty.toArray(productqty);
			
			producttax = new String[Producttax.size()];
			Producttax.toArray(producttax);
	
			productprice = new String[Productprice.size()];
			Productprice.toArray(productprice);

			productgrandtotal = new String[Productgrandtotal.size()];
			Productgrandtotal.toArray(productgrandtotal);

			
			quoteproductid = new String[QuoteProductid.size()];
			QuoteProductid.toArray(quoteproductid);
			
			calculate();
			

			
			rowItems = null;

			rowItems = new ArrayList<invoice_product_model>();
			// A new adapter is made each time; the currency listener invalidates whichever adapter
			// the field currently holds.
			adapter = new invoiceproductlistviewadapter(this, R.layout.invoice_product_row, rowItems);
			
			listView.setOnItemClickListener(this);
			
			adapter.notifyDataSetChanged();
			 
			for (int i = 0; i < size; i++) {
				
				
				float item = 0;
	    	    	
				System.out.println("producttax[i] : " + producttax[i]); 
				
				
			   	
				// A tax of "", "0" or "0.00" means no tax. Otherwise price 12.5, quantity 4 and
				// tax 8 give 50 × 8 / 100 + 50 = 54.0.
				if(!producttax[i].equals("")&& !producttax[i].equals("0") && !producttax[i].equals("0.00")){
							
					float amount1 = (Float.valueOf(productprice[i])*Float.valueOf(productqty[i])) * Float.valueOf(producttax[i])/100;
					float a = Float.valueOf(productprice[i]);
					float q = Float.valueOf(productqty[i]);
					 item = (amount1) + a*q;
					 
					System.out.println("item2 :"+item);
				}else{
				
					float a = Float.valueOf(productprice[i]);
					float q = Float.valueOf(productqty[i]);
					 item = a*q;
					System.out.println("item2 :"+item);
				}
				
	    	    	if(productcode[i] != null){
 
		     				 invoice_product_model items = new invoice_product_model(

		     					productcode[i]," : "+productname[i],productprice[i], " x " + productqty[i],
		     					producttax[i],String.valueOf(item),invformat,thoushand,place);
		     				rowItems.add(items);
		     				System.out.println(items);
	    	    	} 
			}
			// The adapter is attached only after all rows are in rowItems.
			listView.setAdapter(adapter); 
			}catch(Exception e){
				e.printStackTrace();
				
			}
		  
	}
	
			/**
			 * Rebuilds the online-payment section from scratch, so repeated calls never stack
			 * views. With no settings row for the store, the section stays empty. Gateway "0"
			 * shows a setup link that fetches the server settings; any other value shows a
			 * checkbox bound to isPaymentGatwaySelected and a label for gateway "1" or "2".
			 */
			public void addDynmicallyOnlinePayment() {
				Log.e("after reselet it is called", "%%%");

				LinearLayout linearlayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
				linearlayout.removeAllViews();
				
				TextView textViewOnlinePaymentOption = new TextView(this);
				textViewOnlinePaymentOption.setText(getString(R.string.onlinepayment));
				textViewOnlinePaymentOption.setTypeface(null,  Typeface.BOLD);
				textViewOnlinePaymentOption.setTextSize(18);
				textViewOnlinePaymentOption.setPadding(7, 7, 12, 7);
			
				
				Cursor cursor = dataBaseHandler.getSettings(store);

				if (cursor.getCount() != 0) {

					paymentGateway = cursor.getString(cursor.getColumnIndex("PaymentGateway"));
			
					if (paymentGateway.equalsIgnoreCase("0")) {
						final TextView textView = new TextView(this);
						textView.setText(getString(R.string.setuponlinepayment));

						textView.setTypeface(null, Typeface.BOLD_ITALIC);
						textView.setTextColor(Color.BLUE);

						linearlayout.addView(textViewOnlinePaymentOption);
						linearlayout.addView(textView);
						textView.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								// The setup link only starts the request when a network is
								// connected; otherwise it shows the internet message.
								if (isOnline()==true) {
									StartDialogBoxForSelection startDialogBoxForSelection = new StartDialogBoxForSelection();
									startDialogBoxForSelection.execute("hello");
								} else {
									Toast.makeText(Invoice_Detail.this,R.string.Internetmsj ,Toast.LENGTH_SHORT).show();
								}								
							}							
						});
					}
					else {
						final CheckBox checkBox = new CheckBox(this);
					
						// Any value other than "Y" or "N" leaves the checkbox unchecked.
						if (isPaymentGatwaySelected.equalsIgnoreCase("N")) {
							checkBox.setChecked(false);
					
						} else if (isPaymentGatwaySelected.equalsIgnoreCase("Y")) {
							checkBox.setChecked(true);
					
						} 
						linearlayout.addView(textViewOnlinePaymentOption);
						linearlayout.addView(checkBox);
						
						TextView textViewForGateway = new TextView(this);
						textViewForGateway.setTypeface(null, Typeface.BOLD_ITALIC);
						textViewForGateway.setTypeface(null, Typeface.BOLD);
						textViewForGateway.setTypeface(null, Typeface.ITALIC);
						textViewForGateway.setTypeface(null, Typeface.NORMAL);
						textViewForGateway.setPadding(6, 6, 6, 6);
						textViewForGateway.setTextSize(20);
						
						if (paymentGateway.equalsIgnoreCase("1")){
							textViewForGateway.setText(R.string.paypal);
						
						}else if (paymentGateway.equalsIgnoreCase("2")){
							textViewForGateway.setText(R.string.authorize_net);
						
						}
						
						System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);
						// The listener is attached after the initial setChecked, so showing the
						// saved state raises no toast. Toggling only changes
						// isPaymentGatwaySelected, which Quotesavetask stores on save.
						checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							
					
								if (checkBox.isChecked()) {
									Toast.makeText(Invoice_Detail.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
									isPaymentGatwaySelected = "Y";
									System.out.println("151");
								} else {
									Toast.makeText(Invoice_Detail.this, R.string.notinvoiceonlinepayment,Toast.LENGTH_SHORT).show();
									isPaymentGatwaySelected = "N";
									System.out.println("152");

								}
							}
						});
						System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
						linearlayout.addView(textViewForGateway);
					
					}
				}
			}
			/*
			 *  Payment Gateway Selection Dialog
			 */
			
			public void paymentGatewaySetting(){
				// Shows the gateway choice dialog with the current gateway highlighted, and each
				// choice opens a second dialog. Saving there sets paymentGatewayID to "1", "2" or
				// "0", starts AddPaymentGateWay and closes both dialogs; cancel closes both
				// without changes. StartDialogBoxForSelection calls this once the current settings
				// have arrived.
				final Dialog dialogoption = new Dialog(context);
				dialogoption.setContentView(R.layout.payment_gateway_setup);
				dialogoption.setTitle(R.string.selectpaymentgateway);
				dialogoption.show();
				
				final Button paypalSelection = (Button)dialogoption.findViewById(R.id.paypal_selected);
				Button authorizedNetSelected = (Button)dialogoption.findViewById(R.id.authorize_net_select);
				Button noneselected = (Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
				
				// Highlights the button for the saved gateway id; a null id highlights none.
				if (paymentGatewayID != null){
					if (paymentGatewayID.equalsIgnoreCase("1")) {
						paypalSelection.setBackgroundColor(Color.parseColor("#669900"));

					} else if (paymentGatewayID.equalsIgnoreCase("2")) {
						authorizedNetSelected.setBackgroundColor(Color.parseColor("#669900"));

					} else if (paymentGatewayID.equalsIgnoreCase("0")){
						noneselected.setBackgroundColor(Color.parseColor("#669900"));
					
					}
				}
			
				paypalSelection.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v){
						final Dialog paypaldialog = new Dialog(context);
						paypaldialog.setContentView(R.layout.paypalselection);
						paypaldialog.setTitle(R.string.paypal);
						
						paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
						Button save = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
						Button cancel = (Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
						// Round-trips the stored email through the field, so a null emailIDGateway
						// becomes "" before anything is sent.
						paypalSelectionEditText.setText(emailIDGateway);
						emailIDGateway = paypalSelectionEditText.getText().toString();
						
						save.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v){
								// The email must be non-blank and must pass isValidEmail; either
								// failure keeps both dialogs open with a message.
								if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
									if (isValidEmail(paypalSelectionEditText.getText().toString().trim()) == true) {
										
										emailIDGateway = paypalSelectionEditText.getText().toString();
										Toast.makeText(context,context.getString(R.string.Emailid)+ paypalSelectionEditText.getText().toString() , Toast.LENGTH_SHORT).show();
										paymentGatewayID = "1";
										AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
										addPaymentGateWay.execute("abc");
										dialogoption.dismiss();
										paypaldialog.dismiss();
									} else {
										Toast.makeText(context,R.string.validemail ,Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(context, R.string.emailcannotbeempty ,Toast.LENGTH_SHORT).show();
								}
							}
						});
						cancel.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								paypaldialog.dismiss();
								dialogoption.dismiss();
							}
						});
						paypaldialog.show();
					}
				});
				authorizedNetSelected.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v){
						final Dialog authorizedialog = new Dialog(context);
						authorizedialog.setContentView(R.layout.authorize_net_payment);
						authorizedialog.setTitle(R.string.authorize_net);
						
						authrizeTrastionKey = (EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
						loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
						loginID.setText(loginIDGateway);
						authrizeTrastionKey.setText(transctionKeyGateway);
						Button save = (Button)authorizedialog.findViewById(R.id.saveauthorize_net);
						Button cancel = (Button)authorizedialog.findViewById(R.id.cancelauthorize);
						// Same round trip for the login and key: null values become "".
						loginIDGateway = loginID.getText().toString();
						transctionKeyGateway = authrizeTrastionKey.getText().toString();
						save.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v){
								// Both key and login must be non-empty; the login is checked after
								// trimming, the key as typed.
								if (!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty()){
									Toast.makeText(context, "Autho. Key: " + authrizeTrastionKey.getText().toString() + "Login ID: " + loginID.getText().toString(), Toast.LENGTH_SHORT).show();
									
									loginIDGateway = loginID.getText().toString();
									transctionKeyGateway = authrizeTrastionKey.getText().toString();
									paymentGatewayID = "2";
									AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
									addPaymentGateWay.execute("abc");
									dialogoption.dismiss();
									authorizedialog.dismiss();
								} else {
									Toast.makeText(context,R.string.Mandatorymsj ,Toast.LENGTH_SHORT).show();
								}
							}
						});
						cancel.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v){
								dialogoption.dismiss();
								authorizedialog.dismiss();
							}							
						});
						authorizedialog.show();
					}
				});
				// Choosing no gateway asks for confirmation, then posts id "0" with the stored
				// credentials unchanged.
				noneselected.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v){
						final Dialog noPaymentgatewaySelect = new Dialog(context);
						noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
						noPaymentgatewaySelect.setTitle(R.string.none);
						
						Button save = (Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
						Button cancel = (Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
						save.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v){
								dialogoption.dismiss();
								noPaymentgatewaySelect.dismiss();
								Toast.makeText(context , R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
								paymentGatewayID = "0";
								AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
								addPaymentGateWay.execute("abc");
							}
						});
						cancel.setOnClickListener(new OnClickListener(){
							@Override 
							public void onClick(View v){
								noPaymentgatewaySelect.dismiss();
								dialogoption.dismiss();
							}
						});
						noPaymentgatewaySelect.show();
					}
				});
			}
			/*
			 * Add Payment Gateway
			 */
			
			class AddPaymentGateWay extends AsyncTask<String, Integer, String> {
				/**
				 * Posts the chosen gateway and its credentials to the server with Action "SET".
				 * The spinner dialog is shown here and dismissed when the response arrives or the
				 * request fails.
				 */
				@Override
				protected void onPreExecute() {
					proDialog = new ProgressDialog(context);
					proDialog.setTitle(R.string.Invoice);
					proDialog.setMessage(getResources().getString(R.string.loadingmessage));
					proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					proDialog.setCancelable(false);
					proDialog.setCanceledOnTouchOutside(false);
					proDialog.show();
				}

				@Override
				protected String doInBackground(String... params) {
					// Sends a URL-encoded UTF-8 form and reads the whole body into the result
					// field, one line at a time with "\n" appended. Any exception dismisses the
					// dialog and cancels the task, so onPostExecute does not run.
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
					try {
						List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
						pairs.add(new BasicNameValuePair("StoreID", store));
						pairs.add(new BasicNameValuePair("Action", "SET"));
						pairs.add(new BasicNameValuePair("PaymentGateway",paymentGatewayID));
						pairs.add(new BasicNameValuePair("EmailIDGateway",emailIDGateway));
						pairs.add(new BasicNameValuePair("LoginIDGateway",loginIDGateway));
						pairs.add(new BasicNameValuePair("TransactionKey",transctionKeyGateway));
				
						Log.e("to add the value pairs ", "" + result);
						UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,"utf-8");
						httpPost.setEntity(uefe);
						HttpResponse response = httpClient.execute(httpPost);
						System.out.println("update" + response);
						BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						StringBuilder sb = new StringBuilder();
						String l = "";
						String nl = "\n";
						while ((l = rd.readLine()) != null) {
							sb.append(l + nl);
						}
						rd.close();
						result = sb.toString();
						proDialog.dismiss();
						} catch (UnsupportedEncodingException uee) {
						uee.printStackTrace();
						Log.e("00Exception to send", "" + result);
						proDialog.dismiss();
						cancel(true);
					} catch (ClientProtocolException cpe) {
						cpe.printStackTrace();
						Log.e("00Exception to send", "" + result);
						proDialog.dismiss();
						cancel(true);
					} catch (IOException ioe) {
						ioe.printStackTrace();
						Log.e("00Exception to send", "" + result);
						proDialog.dismiss();
						cancel(true);
					} catch (Exception e) {
						
						e.printStackTrace();
						Log.e("", "Error connecting to Server " + e.toString());
						proDialog.dismiss();
						cancel(true);
					}
					return result;
				}

				@Override
				protected void onProgressUpdate(Integer... values) {
				}

				@Override
				protected void onPostExecute(String result) {
					proDialog.dismiss();
					System.out.println("on post" + result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						String sucess = jsonObject.getString("success");
						System.out.println(sucess);
						if (sucess.equals("200")) {
							System.out.println(sucess);
							if (sucess.equals("200")) {
								Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
								System.out.println("upResult :" + upResult);
								System.out.println("yes");
								Toast.makeText(context , R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
								addDynmicallyOnlinePayment();
							} else if (isOnline()==false) {
								Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
							}
						}
					}catch (JSONException e) {
						proDialog.dismiss();
						e.printStackTrace();
					}
				}
			}
			/**
			 * True only when the text is non-null and matches Patterns.EMAIL_ADDRESS in full.
			 */
			public static final boolean isValidEmail(CharSequence target) {
				if (target == null) {
					return false;
				}else{
					return Patterns.EMAIL_ADDRESS.matcher(target).matches();
				}
			}
			
			/*	Start AsyncTask for Invoice Mail */
			
			class InvoiceMailTask extends AsyncTask<String, Integer, String> {
				/**
				 * Asks the server to mail the invoice by posting QuoteID, StoreID, CreatedBy and
				 * Action "Mail". On "200" it shows a success message and finishes the activity;
				 * any other status shows a retry message. Errors during the request cancel the
				 * task, so onPostExecute does not run.
				 */
				@Override
				protected void onPreExecute() {
					Log.d("MyAsyncTask", "MyAsyncTask Started");
					 proDialog = new ProgressDialog(context);
				 	 proDialog.setTitle(R.string.InvoiceMail);
				 	 proDialog.setMessage(getResources().getString(R.string.sendingmessage));  
				 	 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				 	 proDialog.setCancelable(false);
				 	 proDialog.setCanceledOnTouchOutside(false);
			         proDialog.show(); 
				}
				@Override
				protected String doInBackground(String... params) {
					
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl .getInvoicemail());
					try {
						List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
						pairs.add(new BasicNameValuePair("QuoteID",quoteid));
						pairs.add(new BasicNameValuePair("StoreID", store));
						pairs.add(new BasicNameValuePair("Action","Mail"));
						pairs.add(new BasicNameValuePair("CreatedBy", user));
						
						System.out.println(pairs);

						
						UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,"utf-8");
						httpPost.setEntity(uefe);
						
						HttpResponse response = httpClient.execute(httpPost);
						System.out.println("update"+response);
						BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						StringBuilder sb = new StringBuilder();
						  String l = "";
						  String nl = "\n";
						  while ((l = rd.readLine()) != null) {
						    sb.append(l + nl);
						  }
						  rd.close();
						result = sb.toString();
						System.out.println(result);
						
							
					}
					catch (UnsupportedEncodingException uee) {
						uee.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					}catch (ClientProtocolException cpe) {
						cpe.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					}catch (IOException ioe) {
						ioe.printStackTrace();
						proDialog.dismiss();
						cancel(true);
					} catch (Exception e) {
						Log.e("", "Error connecting to Server " + e.toString());
						proDialog.dismiss();
						cancel(true);
					}
					
					return result;
				}
				@Override
				protected void onProgressUpdate(Integer... values) {
				}
				@Override
				protected void onPostExecute(String result) {
					// The connection manager is shut down on every path that reaches this method.
					System.out.println("on post" + result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						String sucess = jsonObject.getString("success");
						System.out.println(sucess);
						if (sucess.equals("200")) {
							System.out.println("yes");
							Toast.makeText(getBaseContext(),R.string.InvoiceMailedSuccessfully,Toast.LENGTH_SHORT).show();
							finish();
							
							httpClient.getConnectionManager().shutdown();
						} else {
							System.out.println("no");
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
							 
							}
				}
					catch(JSONException e) {
							proDialog.dismiss();
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
					}
				}
			}
			
			
			/*	Start AsyncTask for Invoice Delete */
			
			class Invoicedeletetask extends AsyncTask<String, Integer, String> {
				/**
				 * Same request shape as the mail task but with Action "DELETE"; on "200" the
				 * activity finishes after a success message.
				 */
				@Override
				protected void onPreExecute() {
					Log.d("MyAsyncTask", "MyAsyncTask Started");
					 proDialog = new ProgressDialog(context);
				 	 proDialog.setTitle(R.string.Invoice);
				 	 proDialog.setMessage(getResources().getString(R.string.deletingmessage));  
				 	 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				 	 proDialog.setCancelable(false);
				 	 proDialog.setCanceledOnTouchOutside(false);
			         proDialog.show(); 
				}
				@Override
				protected String doInBackground(String... params) {
					
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl .getInvoicedelete());
					try {
						List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
						pairs.add(new BasicNameValuePair("QuoteID",quoteid));
						pairs.add(new BasicNameValuePair("StoreID", store));
						pairs.add(new BasicNameValuePair("Action","DELETE"));
						pairs.add(new BasicNameValuePair("CreatedBy", user));

						
						System.out.println(pairs);

						UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,"utf-8");
						httpPost.setEntity(uefe);
						
						HttpResponse response = httpClient.execute(httpPost);
						System.out.println("update"+response);
						BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						StringBuilder sb = new StringBuilder();
						  String l = "";
						  String nl = "\n";
						  while ((l = rd.readLine()) != null) {
						    sb.append(l + nl);
						  }
						  rd.close();
						result = sb.toString();
						System.out.println(result);	
						
					}
					catch (UnsupportedEncodingException uee) {
						uee.printStackTrace();
						proDialog.dismiss();
						cancel(true);
						
					}catch (ClientProtocolException cpe) {
						cpe.printStackTrace();
						proDialog.dismiss();
						cancel(true);
						
					}catch (IOException ioe) {
						ioe.printStackTrace();
						proDialog.dismiss();
						cancel(true);
						
					} catch (Exception e) {
						Log.e("", "Error connecting to Server " + e.toString());
						proDialog.dismiss();
						cancel(true);
					}
					return result;
				}
				@Override
				protected void onProgressUpdate(Integer... values) {
				}
				@Override
				protected void onPostExecute(String result) {
					System.out.println("on post" + result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						String sucess = jsonObject.getString("success");
						System.out.println(sucess);
						if (sucess.equals("200")) {
							System.out.println("yes");
							Toast.makeText(getBaseContext(),R.string.InvoiceDeletedSuccessfully,	Toast.LENGTH_SHORT).show();
						   	finish();
							httpClient.getConnectionManager().shutdown();
						} else {
							System.out.println("no");
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						}
					}
					catch(JSONException e) {
						proDialog.dismiss();
						e.printStackTrace();
						httpClient.getConnectionManager().shutdown();
					}
				}
			}
			
			
			/*	Start AsyncTask for Quote Save */
			
			 
			 class Quotesavetask extends AsyncTask<String, Integer, String> {
					/**
					 * Writes the invoice header to the local database. onClick runs this task and
					 * blocks on get(), so doInBackground finishes before the line items are
					 * written, and onPostExecute runs only after onClick returns.
					 */
					@Override
					protected void onPreExecute() {
						Log.d("MyAsyncTask", "MyAsyncTask Started");
						 proDialog = new ProgressDialog(context);
					 	 proDialog.setTitle(R.string.SavingInvoice);
					 	 proDialog.setMessage(getResources().getString(R.string.loadingmessage));  
					 	 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					 	 proDialog.setCancelable(false);
					 	 proDialog.setCanceledOnTouchOutside(false);
				         proDialog.show(); 
					}
					@Override
					protected String doInBackground(String... params) {
							
						try {
						
							System.out.println("isPaymentGatwaySelected 3:" + isPaymentGatwaySelected);
									

						System.out.println("quoteId :"+quoteId);
						System.out.println("csubtotal :"+csubtotal);
						System.out.println("ctaxper :"+ctaxper);
						System.out.println("cgranttotal :"+cgranttotal);
						System.out.println("cdiscount :"+cdiscount);
						System.out.println("cshiptotal :"+cshiptotal);
						System.out.println("cdiscription :"+cdiscription);
						System.out.println("order :"+order);
						
							
						// The next invoice number is the latest stored QuoteNo plus one, so "1041"
						// gives "1042"; with no row, invoiceno stays "1001". A number that does
						// not parse lands in the catch below.
						Cursor mcursor= dataBaseHandler.getSalesQuotesNumber();
					     
						  if (mcursor.getCount()!=0){
					    	 Invoiceno = mcursor.getString(mcursor.getColumnIndex("QuoteNo"));
					    	 System.out.println("Invoiceno :"+Invoiceno);
					    	 int quoteNm = Integer.parseInt(Invoiceno);
					    	 quoteNm += 1;
					    	 invoiceno = String.valueOf(quoteNm);
					    	 System.out.println("invoiceno :"+invoiceno);
					        }
						  
						  // The due date is taken from the box again and converted back to
						  // MM/dd/yyyy, which picks up a picked date that only reached the box.
						  if(dateformat.equals("dd/MM/yyyy")){
					    	  dueDate = FormatList.dateformat1("MM/dd/yyyy", dueDateBox.getText().toString().trim());
					      }else{
					    	 dueDate = dueDateBox.getText().toString().trim();
					      }
						  
						  // A clone becomes a new row with the new number, the current dates and
						  // this screen's values; the arguments are positional and must follow
						  // insertIntoSalesQuotesTable's parameter order. An existing invoice is
						  // updated in place under quoteId.
						  if(clonevar.equals("clone")){
							  Long result = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, csub, "PR", cusid,
									  													cquoteterms,  csubtotal, ctaxper, cgranttotal, 
									  													cdiscount, cshiptotal, cdiscription, store,
									  													"", cdate, user, defDate, "I", cname, 
									  												 cmail, czipcode, "UP", "N", "O"  ,"", currencyval, 
									  												 "", "", "","0",dueDate,isPaymentGatwaySelected,"false",ponumber,
									  												 "false",user,defDate);
						  
						  
							System.out.println("result :"+result);

						  }else{

							  System.out.println("result recive:" + recive);
							  System.out.println("result cgranttotal:" + cgranttotal);
							  
							  // A stored order status of "PA" becomes "PP" when the grand-total
							  // text differs from the received text, for example "188.7" against
							  // "50.00". The comparison is on strings, not numbers.
							  if(order.equals("PA")){
								   if (!cgranttotal.equals(recive)){
								   order = "PP";
							   }
							  }

							  updateResult = dataBaseHandler.UpdateSalesQuotesInvoice(quoteId, csubtotal, 
			             			 ctaxper, cgranttotal, cdiscount, cshiptotal, cdiscription, order, user, defDate,
		            	                   "U", "", "", "", currencyval,dueDate,isPaymentGatwaySelected,cusid,cname,cmail,
		            	                   czipcode,cdate,ponumber);
		              
							  System.out.println("updateResult :"+updateResult);
							  
					
						  }
						
							
						}catch (Exception e) {
							Log.e("", "Error connecting to Server " + e.toString());
							proDialog.dismiss();
							cancel(true);
							}
		           
						return result; 
					}
					
					@Override
					protected void onProgressUpdate(Integer... values) {
					}
					@Override
					protected void onPostExecute(String result) {
					try{
						if(clonevar.equals("clone")){
							 Cursor mcursor= dataBaseHandler.getSalesQuotesValue();
						      
							  if (mcursor.getCount()!=0){
						    	Quoteid = mcursor.getString(mcursor.getColumnIndex("QuoteID"));
						    	System.out.println("Quoteid :"+Quoteid);
							  	finish();
							 }else{
								 System.out.println("no");
								 Toast.makeText(getBaseContext(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
							 }
							 }else{
							
								 if (updateResult){
										System.out.println("sucess updateResult :"+updateResult);
									
							 finish();
								 }else{
									 System.out.println("no");
									 Toast.makeText(getBaseContext(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
								 }
							 }
						 }catch(Exception e){
						proDialog.dismiss();
						e.printStackTrace();
					}
					}
				}
			
			 
			 
			 @Override
				public void onClick(final View v) {
					
					switch (v.getId()) {				
					case R.id.linearpro_list: {
						// The flag makes onRestart show the quantity dialog for the product chosen
						// in Product_List.
						app.setLists(true);
						Intent i = new Intent(v.getContext(), Product_List.class);
						i.putExtra("fromquote" , "1");
						i.putExtra("currencylocal" , (app.getCurrency()));
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(i);

						break;
					}
						
					// Saving re-reads the form, recomputes the totals through onResume and reloads
					// the customer data. It then writes the header through Quotesavetask, the
					// service, time and expense rows, and finally the product rows.
					case R.id.saveimg :	
				    	
				    	cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
				    	cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
				    	ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
				    	
				    	ponumber = edponumber.getText().toString().trim();
				    	
				    	cdiscription = tvcquotetermdis.getText().toString().trim();
						
						if(cshiptotal.isEmpty()){
							cshiptotal="0.00";
						}
						
						if(cdiscount.isEmpty()){
							cdiscount="0.00";
						}
						
						if(ctaxper.isEmpty()){
							ctaxper="0.00";
						}
						
						
				    	// onResume calls calculate, which refreshes csubtotal and cgranttotal from
				    	// the current rows before they are saved.
				    	onResume();
		
				    	// The saved customer name, mail and zip come from the customer table for
				    	// cusid, not from the text on screen; with no row, they keep their current
				    	// values.
				    	Cursor mcursor2= dataBaseHandler.getCustomerValue(cusid);
		    			 
						  if (mcursor2.getCount()!=0){
				
						     cname = mcursor2.getString(mcursor2.getColumnIndex("CompanyName"));
				    		 cmail = mcursor2.getString(mcursor2.getColumnIndex("CEmail"));
							
				    		 czipcode = mcursor2.getString(mcursor2.getColumnIndex("BillingZipCode"));
						  }

				    	// For an existing invoice, rows deleted while editing are reported to the
				    	// database with quoteId, one call per recorded id.
				    	if(!clonevar.equals("clone")){

							
							for(int i = 0 ; i<sntid.length;i++)
							{
								String expId = sntid[i];
								if (expId !=null)
								{
									
								Boolean upResult = dataBaseHandler.UpdateExpensemasterValue(expId,quoteId);
				               
				                System.out.println("upResult :"+upResult);
								}

							}
							
							
							for(int i = 0 ; i<qpid.length;i++)
							{
								String QpId = qpid[i];
								if (QpId !=null){
									Boolean upResult = dataBaseHandler.UpdateQuoteProductsValue(QpId,quoteId);
									
									System.out.println("upResult :"+upResult);
								}
								}

							
						}

					String tax1 = tvctaxper.getText().toString().trim();
					if(!tax1.equals("")){
					// The tax is parsed again from the field; an empty field leaves taxValue at
					// its last value, which starts at 0.
					taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",", "."));
					}
					
					if (Productcode.size() != 0 && taxValue <= 100){
				     
					Quotesavetask task = new Quotesavetask();
					try {
						// get() blocks until doInBackground returns, so the header row has been
						// inserted or updated before any item is written. An interruption or a
						// failure in the task is only printed.
						task.execute().get();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					} catch (ExecutionException e1) {
						e1.printStackTrace();
					}
					}
				     /* service */
			
					serviceid = new ArrayList<String>();
					servicename = new ArrayList<String>();
					serviceamount = new ArrayList<String>();
					serviceqty = new ArrayList<String>();
					servicetax = new ArrayList<String>();
					servicetotalamount = new ArrayList<String>();
					servicetype = new ArrayList<String>();
					servicenote = new ArrayList<String>();
					
					    
					    // Rows coded "Service", "Time" and "Expense" go into the service lists
					    // with types "S", "T" and "E". All other codes are products and are
					    // handled by the product loop further down.
					    for(int m=0;m<=Productqty.size()-1;m++)
					    {
					    	if(productcode[m].equals("Service"))
					    	{
					    serviceid.add(pneid[m]);
					    servicename.add(productname[m]);
					    serviceamount.add(productprice[m]);
					    serviceqty.add(productqty[m]);
					    servicetax.add(producttax[m]);
					    servicetotalamount.add(productgrandtotal[m]);
					    servicetype.add("S");
					    servicenote.add(productnote[m]);

						}
					    	else if (productcode[m].equals("Time"))
						    {
					    serviceid.add(pneid[m]);
	     				    servicename.add(productname[m]);
	     				    serviceamount.add(productprice[m]);
	     				    serviceqty.add(productqty[m]);
	     				    servicetax.add(producttax[m]);
					    servicetotalamount.add(productgrandtotal[m]);
					    servicetype.add("T");
					    servicenote.add(productnote[m]);

						    }	
					    	else if (productcode[m].equals("Expense"))
						    {
					    serviceid.add(pneid[m]);
	     				    servicename.add(productname[m]);
	     				    serviceamount.add(productprice[m]);
	     				    serviceqty.add(productqty[m]);
	     				    servicetax.add(producttax[m]);
					    servicetotalamount.add(productgrandtotal[m]);
					    servicetype.add("E");
					    servicenote.add(productnote[m]);

					   
						    }

}				
					    
					String[] sid = new String[serviceid.size()];
					serviceid.toArray(sid);
					
					String[] nam = new String[servicename.size()];
					servicename.toArray(nam);
					
					String[] amt = new String[serviceamount.size()];
					serviceamount.toArray(amt);
			
					String[] qty = new String[serviceqty.size()];
					serviceqty.toArray(qty);
					
					String[] tax3 = new String[servicetax.size()];
					servicetax.toArray(tax3);
					
					String[] totalamount  = new String[servicetotalamount.size()];
					servicetotalamount.toArray(totalamount);
					
					String[] type = new String[servicetype.size()];
					servicetype.toArray(type);

					String[] note = new String[servicenote.size()];
					servicenote.toArray(note);
					
					
					// Writes each service, time or expense row. QotId is read fresh for every row
					// from getSalesQuotesValue and becomes the owner of inserted rows when
					// cloning. For an existing invoice, rows with an id are updated and rows with
					// an empty id are inserted under quoteId.
					for(int i=0; i<nam.length;i++)
					{
						if(nam[i] != null)
						{
					 	   String date=cdate;
				 		    System.out.println(date);
				 		   
				 		   try{
				 		   String ServiceId = sid[i];
		                   String Amount = amt[i];
		                   String Category = nam[i];
		                   String Qty1 = qty[i];
		                   String Type = type[i];
		                   String Note = note[i];
		                   String Tax = tax3[i];
		                   String ttlAmnt = totalamount[i];
		                   
		                   System.out.println("save Amount:" + Amount);
		                   System.out.println("save Type :" +Type);
		        		   System.out.println("cusid :"+cusid);
		        		   
		        		   Cursor mcursor= dataBaseHandler.getSalesQuotesValue();
						      
						  // With no row, QotId keeps its previous value.
						  if (mcursor.getCount()!=0){
					    	QotId = mcursor.getString(mcursor.getColumnIndex("QuoteID"));
						  }
		                   
		        		   System.out.println("QotId product:"+QotId);
					            	if(clonevar.equals("clone")){
					            		
					            		 // The two clone inserts differ only in the fifth
					            		 // argument, "2" for expense rows and "0" for the others.
					            		 if (Type.equals("E")){   
				  	        		   Long result = dataBaseHandler.insertIntoExpenseTable(store, Amount, defDate,cusid,Category, Note ,"2", user, defDate, user, defDate, "1",QotId, Qty1, Type, "false", "N","O","", Tax, ttlAmnt); 
				  	        		   System.out.println("clone result Insert:"+result);
				  	        		 }else{
					            	   Long result = dataBaseHandler.insertIntoExpenseTable(store, Amount, defDate,cusid,Category, Note ,"0", user, defDate, user, defDate, "1", QotId, Qty1, Type, "false", "N","O","", Tax, ttlAmnt); 
					  	        		   System.out.println("clone result Insert:"+result);
					  	        		 }

					            	}
					            	else
					            	{
					            		
						        		 if (Type.equals("E")){   

					                       if (!ServiceId.equals("")){
					                	   // An existing expense row is linked to quoteId for this
					                	   // store.
					                	   Boolean UpResult1 = dataBaseHandler.UpdateExpenseValue(store,ServiceId,quoteId);
					                       System.out.println("Expense UpResult1 :" +UpResult1);
						                   
					                       }
					                   
						        		 }else{
					            		
					        		   if(!ServiceId.equals("")){  
											  Boolean UpResult=dataBaseHandler.UpdateSnTList(ServiceId,Amount, defDate, cusid, Category, notes, user, defDate,Qty1,"U", Tax, ttlAmnt);
											  
								               System.out.println("upResult :"+UpResult);
					    	            }
					        	    else
					        	    {
					            		   // New service and time rows take createBy as their
					            		   // creator and quoteId as their owner.
					            		   Long result = dataBaseHandler.insertIntoExpenseTable(store, Amount, defDate,cusid,Category, Note ,"0", createBy, defDate, user, defDate, "1", quoteId, Qty1, Type, "false", "N","O","", Tax, ttlAmnt); 
						  	             	 
					  	             	 System.out.println("result Insert:"+result);
					  	        	     
					        	    } 
					        	  } 
					            	}
					            	
				 		   }catch(Exception e1){
				    			e1.printStackTrace();			    			
				    			}
					    	  }
					}
	

					// Product rows are written only when there is at least one row and the tax is
					// at most 100; the two messages below cover the other cases.
					String tax2 = tvctaxper.getText().toString().trim();
					if(!tax2.equals("")){
					taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",", "."));
					}
					
					if (Productcode.size() != 0 && taxValue <= 100){
				       for(int m=0;m<Productqty.size();m++)
				       {
				    	   if(productcode[m] !=null)
				    	   {  
				    		  
		        		 System.out.println("Quoteid :"+Quoteid);
		        		 System.out.println("pneid :"+pneid[m]);
		        		 System.out.println("ProductCode :"+productcode[m]);
		        		 System.out.println("ProductName :"+productname[m] );
		        		 System.out.println("ProductNote :"+productnote[m] );
		        		 System.out.println("Quantity :"+productqty[m]);
		        		 System.out.println("Productprice :"+productprice[m] );
		        		 System.out.println("productgrandtotal"+productgrandtotal[m]);
		        		 System.out.println("producttax" +producttax[m]);
				    		   
		        		 Cursor mcursor= dataBaseHandler.getSalesQuotesValue();
					      
						  if (mcursor.getCount()!=0){
					    	QotId = mcursor.getString(mcursor.getColumnIndex("QuoteID"));
						  }
						  /* added costprice to QuoteProducts */
						  Cursor productCursor= dataBaseHandler.getProductValue(productid[m]);
		    			 
						  // The product's cost price is copied into the quote-product row; when
						  // the product table has no row, costPrice keeps the previous row's
						  // value.
						  if (productCursor.getCount()!=0){
							  costPrice = productCursor.getString(productCursor.getColumnIndex("CostPrice"));
						  }

						  
						  System.out.println("costPrice:"+costPrice);
						  
						  System.out.println("QotId service:"+QotId);
						  
						  // Products only; service, time and expense rows were written by the loop
						  // above.
						  if (! productcode[m].equals("Service") && ! productcode[m].equals("Time") && ! productcode[m].equals("Expense"))
				       		 {  
				    		   if(clonevar.equals("clone")){   
				    		   Long result1 = dataBaseHandler.insertIntoQuoteProductsTable(QotId,productid[m],productprice[m], 
				    				   productqty[m], productname[m],productcode[m], productgrandtotal[m],"false","N","O","",producttax[m], costPrice,"0");
				    		   	System.out.println("clone quoteproducts result1 :"+result1);

				    		   }
				    		   else{
				    	   
				    	   
				    	    // A row with a PnEId already exists in the database and is updated
				    	    // with its quantity, total and tax. A row with an empty id is new and
				    	    // is inserted under quoteId.
				    	    if(!pneid[m].equals(""))
				  			{
				  				
				  				Boolean upResult= dataBaseHandler.UpdateQuoteProductLists(pneid[m], productqty[m], productgrandtotal[m], "U", producttax[m]);
				  				System.out.println("upResult 123 :"+upResult);
				  			}
				  			else
				  			{
				  			
				  				Long result1 = dataBaseHandler.insertIntoQuoteProductsTable(quoteId,productid[m],productprice[m], 
		                   		   productqty[m], productname[m],productcode[m], productgrandtotal[m],"false","N","O","",producttax[m], costPrice,"0");
		                   		System.out.println("result1 :"+result1);
				  			}
				       }
				    	 }  
				    	 } 	 
				}
					}else if (taxValue > 100){
						Toast.makeText(getApplicationContext(), R.string.taxlimit,Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), R.string.ProductisMandatory,Toast.LENGTH_SHORT).show();
					}

						break;
			// No action is attached to the more-options button here.
			case R.id.moreoption:			
					break;
					
			case R.id.home:     
					// Goes to SlidemenuActivity in a fresh task; FLAG_ACTIVITY_CLEAR_TASK removes
					// every activity in the old task, this one included.
					finish();
					Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
				    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				    startActivity(loginIntent);
					
				    break;
					
			}

		}
		
		/**
		 * True when there is an active network that reports itself as both available and
		 * connected.
		 */
		public boolean isOnline() {
  			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
  		    return cm.getActiveNetworkInfo() != null && 
  		       cm.getActiveNetworkInfo().isAvailable() && 
  		       cm.getActiveNetworkInfo().isConnected();
  		}

		
		
		
		@Override
        public void onBackPressed() {  
			   app.setStringimageDetail(null);
			   app.setProductcode(null);
			   app.setProductname(null);
			   app.setProductnote(null);
			   app.setProductprice(null);
			   app.setProductid(null);
			   app.setQuantity(null);
			   finish();
        }
		
		/**
		 * Decodes Base64 text into a bitmap. decodeByteArray gives null for bytes that are not an
		 * image, and Base64 failures are caught and also give null.
		 */
		public Bitmap StringToBitMap(String image){
		    Bitmap bitmap = null;
		    try{
		       		
		        byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
		        bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
		        
		    }catch(Exception e){
		        e.getMessage();
		        bitmap = null;
		    }

		    return bitmap;
		}
		
	    	class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {
	    		/**
	    		 * Fetches the store's gateway settings with Action "GET". For each entry in the
	    		 * "Table" array of a "200" response, it stores the gateway values and opens
	    		 * paymentGatewaySetting. The string passed to execute is not read, and failures
	    		 * cancel the task before onPostExecute.
	    		 */
	    		@Override
	    		protected void onPreExecute() {
	    			proDialog = new ProgressDialog(context);
	    			proDialog.setTitle(R.string.setting);
	    			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
	    			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    			proDialog.setCancelable(false);
	    			proDialog.setCanceledOnTouchOutside(false);
	    			proDialog.show();
	    		}

	    		@Override
	    		protected String doInBackground(String... f_url) {
	    			httpClient = new DefaultHttpClient();
	    			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
	    			try {
	    				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    				pairs.add(new BasicNameValuePair("StoreID", store));
	    				pairs.add(new BasicNameValuePair("Action", "GET"));

	    				Log.e("pairs are going here", "" + pairs);
	    				
	    				
	    				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
	    				httpPost.setEntity(uefe);
	    				HttpResponse response = httpClient.execute(httpPost);
	    				System.out.println("update" + response);
	    				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	    				StringBuilder sb = new StringBuilder();
	    				String l = "";
	    				String nl = "\n";
	    				while ((l = rd.readLine()) != null) {
	    					sb.append(l + nl);
	    				}
	    				rd.close();
	    				result = sb.toString();
	    				Log.e("@@@@ restult for payment Gateways is", ""+ result);
	    			} catch (UnsupportedEncodingException uee) {
	    				uee.printStackTrace();
	    				proDialog.dismiss();
	    				Log.e("@@@@ error payment Gateways is" , ""+ result);
	    				cancel(true);
	    				
	    			} catch (ClientProtocolException cpe) {
	    				cpe.printStackTrace();
	    				proDialog.dismiss();
	    				Log.e("@@@@ error payment Gateways is" , ""+ result);
	    				cancel(true);
	    				
	    			} catch (IOException ioe) {
	    				ioe.printStackTrace();
	    				proDialog.dismiss();
	    				Log.e("@@@@ error payment Gateways is" , ""+ result);
	    				cancel(true);
	    				
	    			} catch (Exception e) {
	    				
	    				proDialog.dismiss();
	    				cancel(true);
	    			}
	    			
	    			return result;
	    		}

	    		@Override
	    		protected void onProgressUpdate(Integer... values) {
	    		}

	    		@Override
	    		protected void onPostExecute(String result) {
	    		
	    			proDialog.dismiss();
	    			
	    			System.out.println("on post" + result);
	    			try {
	    				JSONObject jsonObject = new JSONObject(result);
	    				String sucess = jsonObject.getString("success");
	    				
	    				if (sucess.equals("200")) {
	    					
	    					
	    					JSONArray jsonArray = jsonObject.getJSONArray("Table");
	    					int n = jsonArray.length();
	    					
	    					for (int i = 0; i < n; i++) {

	    						JSONObject jo = jsonArray.getJSONObject(i);
	    						Gateway = jo.getString("PaymentGateway");
	    						emailIDGateway = jo.getString("EmailIDGateway");
	    						loginIDGateway = jo.getString("LoginIDGateway");
	    						transctionKeyGateway = jo.getString("TransactionKey");
	    						paymentGatewayID = jo.getString("PaymentGateway");
	    						// One selection dialog opens per array entry; with a single entry,
	    						// that dialog shows the values just stored.
	    						paymentGatewaySetting();
	    					}
	    				}
	    			} catch (JSONException e) {
	    				proDialog.dismiss();
	    				e.printStackTrace();
	    				Log.e("onPostExecute Method is run" , "catch Exception is going here");
	    				httpClient.getConnectionManager().shutdown();
	    			}
	    		}
	    	}
		
		@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    
		        pos = position;
		        
		        if (productcode[pos].equals("Service")){
		        	
		    		final Dialog dialogoption = new Dialog(context);
		    		dialogoption.setContentView(R.layout.service_dialog_edit);
		    		dialogoption.setTitle(R.string.Service);
		    		
		    		final EditText seramount=(EditText) dialogoption.findViewById(R.id.service_amount);
		    		final EditText sername=(EditText) dialogoption.findViewById(R.id.service_name);
		    		final EditText taxname=(EditText) dialogoption.findViewById(R.id.service_tax);
		    		
		    		// Stored values use '.'; the fields show them with invformat, so "12.5"
		    		// appears as "12,5".
		    		seramount.setText(productprice[pos].replace(".", invformat));
		    		sername.setText(productname[pos]);
		    		taxname.setText(producttax[pos].replace(".", invformat));
		    		

		    		Button Update = (Button) dialogoption.findViewById(R.id.doneservedit);
		    		Button Delete = (Button) dialogoption.findViewById(R.id.deleteservedit);
		    		
		    		Delete.setOnClickListener(new OnClickListener(){
		    			@Override
		    			public void onClick(View v1) {

		    				// Records the row id before removal. deletedServiceCount moves on so
		    				// the next deleted service or time row takes the next slot.
		    				sntid[deletedServiceCount] = PnEId.get(pos);
		    				System.out.println("Quote_Detail service id: " + sntid[deletedServiceCount]);
		    				deletedServiceCount++;
		    				
		    				// Removes the row at the same index from every list, so later rows
		    				// shift down by one and stay aligned.
		    				Productcode.remove(pos);
		    				PnEId.remove(pos);
		    				Productid.remove(pos);
		    				Productname.remove(pos);
		    				Productnote.remove(pos);
		    				Productqty.remove(pos);
		    				Producttax.remove(pos);
		    				Productprice.remove(pos);
		    				Productgrandtotal.remove(pos);
		    				QuoteProductid.remove(pos);
		    				
		    				productcode = new String[200];
		    				Productcode.toArray(productcode);
		    				
		    				pneid = new String[PnEId.size()];
		    				PnEId.toArray(pneid);
		    				
		    				productid = new String[200];
		    			    Productid.toArray(productid);
		    				
		    				productname = new String[200];
		    				Productname.toArray(productname);
		    				
		    				productnote = new String[200];
		    			    Productnote.toArray(productnote);
		    				
		    				productqty = new String[200];
		    				Productqty.toArray(productqty);
		    				
		    				producttax = new String[200];
		    				Producttax.toArray(producttax);
		    				
		    				productprice = new String[200];
		    				Productprice.toArray(productprice);
		    			
		    				productgrandtotal = new String[200];
		    		  		Productgrandtotal.toArray(productgrandtotal);
		    				
		    				quoteproductid = new String[QuoteProductid.size()];
		    				QuoteProductid.toArray(quoteproductid);
		    				
		    		
		    				// size follows the lists so calculate and onResume loop only over the
		    				// remaining rows.
		    				size = Productqty.size();
		    				
		    				dialogoption.dismiss();
		    				onResume();
		    				
		    			}
		    		});
		    		
		    		Update.setOnClickListener(new OnClickListener() {
		    			
		    			@Override
		    			public void onClick(View v1) {

							double taxValue = 0;
							if(!taxname.getText().toString().trim().equalsIgnoreCase("")){
								taxValue = Double.parseDouble(taxname.getText().toString().replace(",", "."));
							}
							
							// Service tax is optional and capped at 100.
							if (taxValue <= 100){
			    			String SerAmnt = seramount.getText().toString().trim().replace(",",".");
		    			
		    				if(!SerAmnt.equals("")){
		    					
		    				// Only the lists change here; onResume copies them into the arrays.
		    				Productprice.set(pos, SerAmnt);
		    				Productname.set(pos, sername.getText().toString().trim());
		    				
		    					// The raw field text is compared, so only "" and "0" take the
		    					// no-tax branch, where the total equals the amount. Otherwise
		    					// amount 80 with tax 12.5 gives 80 + 10 = 90.0.
		    					if(!taxname.getText().toString().equals("")&& !taxname.getText().toString().equals("0")){
		    							Producttax.set(pos, taxname.getText().toString().replace(",", "."));
		    							
		    							
		    							float amount1 = Float.valueOf(SerAmnt)*Float.valueOf(taxname.getText().toString().replace(",", "."))/ 100;
		    							float item = (amount1) + Float.valueOf(SerAmnt);
		    							Productgrandtotal.set(pos, String.valueOf(item));
		    							
		    					}else{
		    						
		    						Productgrandtotal.set(pos, SerAmnt);
					    			Producttax.set(pos, "0");
		    				
		    					}
		    						onResume();
		    						dialogoption.dismiss();
		    					
		    				}else{
		    					Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
		    				}
		    			}
							else if (taxValue > 100){
								Toast.makeText(getApplicationContext(), R.string.taxlimit,Toast.LENGTH_SHORT).show();
							}
		    			}
		    		});
		    						    		
		    			dialogoption.show();
		    		
		        }else if(productcode[pos].equals("Time"))
		        {
		    		final Dialog dialogoption = new Dialog(context);
		    		dialogoption.setContentView(R.layout.time_dialog_edit);
		    		dialogoption.setTitle(R.string.Time);
		    		final EditText timeamount=(EditText) dialogoption.findViewById(R.id.Time_amount);
					final EditText timeqty=(EditText) dialogoption.findViewById(R.id.Time_qty);
					final EditText timenotes=(EditText) dialogoption.findViewById(R.id.Time_notes);

					// Rate and hours are shown with invformat as the decimal mark; the update
					// handler turns commas back into dots.
					timeamount.setText(productprice[pos].replace(".", invformat));
					timenotes.setText(productname[pos]);
					timeqty.setText(productqty[pos].replace(".", invformat));

		    		Button Update = (Button) dialogoption.findViewById(R.id.donetimeedit);
		    		Button Delete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
		    		Delete.setOnClickListener(new OnClickListener(){
		    			@Override
		    			public void onClick(View v2) {
		    				// Time deletions share sntid and deletedServiceCount with service
		    				// deletions.
		    				sntid[deletedServiceCount] = PnEId.get(pos);
		    				System.out.print("Quote_Detail time id: " + sntid[deletedServiceCount]);
		    				deletedServiceCount++;
		    				Productcode.remove(pos);
		    				PnEId.remove(pos);
		    				Productid.remove(pos);
		    				Productname.remove(pos);
		    				Productnote.remove(pos);
		    				Productqty.remove(pos);
		    				Producttax.remove(pos);
		    				Productprice.remove(pos);
		    				Productgrandtotal.remove(pos);
		    				QuoteProductid.remove(pos);
		    				
		    				productcode = new String[200];
		    				Productcode.toArray(productcode);
		    				
		    				pneid = new String[PnEId.size()];
		    				PnEId.toArray(pneid);
		    				
		    				productid = new String[200];
		    			    Productid.toArray(productid);
		    				
		    				productname = new String[200];
		    				Productname.toArray(productname);
		    				
		    				productnote = new String[200];
		    			    Productnote.toArray(productnote);
		    				
		    				productqty = new String[200];
		    				Productqty.toArray(productqty);
		    				
		    				producttax = new String[200];
		    				Producttax.toArray(producttax);
		    				
		    				productprice = new String[200];
		    				Productprice.toArray(productprice);
		    			
		    				productgrandtotal = new String[200];
		    		  		Productgrandtotal.toArray(productgrandtotal);
		    				
		    				quoteproductid = new String[QuoteProductid.size()];
		    				QuoteProductid.toArray(quoteproductid);
		    				
		    		
		    		  		size = Productqty.size();
		    		
		    				
		    				dialogoption.dismiss();
		    				onResume();
		    				
		    			}
		    		});
		    		Update.setOnClickListener(new OnClickListener() {
		    			
		    			@Override
		    			public void onClick(View v1) {
		    				
		    	
		    				String timeAmnt = timeamount.getText().toString().trim().replace(",",".");
		    				String timeqnty = timeqty.getText().toString().trim().replace(",",".");
		    				
		    				// Both rate and hours are required. The total is hours × rate with tax
		    				// set to "0", so 3 hours at 40 give 120.0.
		    				if(!timeAmnt.equals("") && !timeqnty.equals("")){
		    					
		    				Productprice.set(pos, timeAmnt);
		    				Productname.set(pos, timenotes.getText().toString().trim());
		    				Productqty.set(pos, timeqnty);
		    					
		    							
		    							Productgrandtotal.set(pos, String.valueOf((Float.valueOf(timeqnty) * Float.valueOf(timeAmnt))));
		    							Producttax.set(pos, "0");
		    						
		    						onResume();
		    						dialogoption.dismiss();
		    					
		    				}else{
		    					Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory,	Toast.LENGTH_SHORT).show();
		    				}
		    			}
		    		});
		    			dialogoption.show();
		            		    		
		        }
		    	else if (!productcode[pos].equals("Expense")&&
                         !productcode[pos].equals("Time")&&
                         !productcode[pos].equals("Service")) 
		    	{

		    		System.out.println(pos);
		    		System.out.println("Enter Product");
		    		// Product rows edit only quantity and tax; the price stays as stored.
		    		final Dialog dialogedit = new Dialog(this);
		    		dialogedit.setContentView(R.layout.product_edit_dialog);
		    		dialogedit.setTitle("Product");
		    		
		    		for (int k = 0 ; k<productqty.length; k++){
		    			if (productqty[k] != null){
		    			System.out.println(productqty[k]);
		    			}
		    		}
		    		
		    		final EditText edproductqty=(EditText) dialogedit.findViewById(R.id.product_dialogqty);
		    		final EditText protaxname =(EditText) dialogedit.findViewById(R.id.service_tax);
		    		edproductqty.setText(productqty[pos]);
		    		protaxname.setText(producttax[pos].replace(".", invformat));
		    		
		
		    		Button removeproduct = (Button) dialogedit.findViewById(R.id.delproductedit);
		    		Button doneproduct = (Button) dialogedit.findViewById(R.id.doneproductedit);
		    		
		    		doneproduct.setOnClickListener(new OnClickListener() {	
		    			@Override
		    			public void onClick(View v1) {
		    				

							double taxValue = 0;
							if(!protaxname.getText().toString().trim().equalsIgnoreCase("")){
								taxValue = Double.parseDouble(protaxname.getText().toString().replace(",", "."));
							}
							
							// A tax above 100 is refused; an empty quantity shows a message and
							// keeps the dialog open.
							if (taxValue <= 100){
		    				
		    				Productqty.set(pos, edproductqty.getText().toString().trim());
		    				
		    				if(!edproductqty.getText().toString().trim().isEmpty()){
		    					
		    					Productqty.set(pos, edproductqty.getText().toString().trim());
		    					productqty = new String[Productqty.size()];
								Productqty.toArray(productqty);
								
								if(!protaxname.getText().toString().equals("")&& !protaxname.getText().toString().equals("0")){
									// The tax text has invformat turned into '.', so "7,5" with
									// invformat "," becomes "7.5". A tax of "" or "0" is stored as
									// "0".
									Producttax.set(pos, protaxname.getText().toString().replace(invformat, "."));
									producttax = new String[Producttax.size()];
									Producttax.toArray(producttax);
									
									// Uses the refreshed arrays: price 12.5, quantity 4 and tax 8
									// give 50 × 8 / 100 + 50 = 54.0, stored in both the array and
									// the list.
									float amount1 = (Float.valueOf(productprice[pos])*Float.valueOf(productqty[pos])) * Float.valueOf(producttax[pos])/100 ;
									float a = Float.valueOf(productprice[pos]);
									float q = Float.valueOf(productqty[pos]);
									 float item = (amount1) + a*q;
									 System.out.println("item 123" + item);
									 productgrandtotal[pos] = String.valueOf(item) ;
	
										Productgrandtotal.set(pos, String.valueOf(item));
									
								}else{
									Producttax.set(pos, "0");
									producttax = new String[Producttax.size()];
									Producttax.toArray(producttax);
					    			
									float a = Float.valueOf(productprice[pos]);
									float q = Float.valueOf(productqty[pos]);
									float item = a * q;
									System.out.println("item 1234 :" +item);
									productgrandtotal[pos] = String.valueOf(item) ;
	
									Productgrandtotal.set(pos, String.valueOf(item));
				    			}
			    				
			    				// The total array is recopied from the list so both hold the new
			    				// total before onResume redraws.
			    				productgrandtotal = new String[Productgrandtotal.size()];
			    		  		Productgrandtotal.toArray(productgrandtotal);
			    		  		
			    		  		onResume();
		    					dialogedit.dismiss();
		    				
		    					
		    				}
		    				else{
		    					Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity,Toast.LENGTH_SHORT).show();
		    					}
		    				}else{
								Toast.makeText(getApplicationContext(), R.string.taxlimit,	Toast.LENGTH_SHORT).show();
							}
		    			}
		    		});
		    		
		    		removeproduct.setOnClickListener(new OnClickListener(){
		    			@Override
		    			public void onClick(View v1) {
		    				// Product deletions go to qpid with their own counter; the save
		    				// handler passes each recorded id to UpdateQuoteProductsValue.
		    				qpid[deletedProductCount] = PnEId.get(pos);
		    				System.out.print("Quote_Detail time id: " + qpid[deletedProductCount]);
		    				
		    				deletedProductCount++;
		    				Productcode.remove(pos);
		    				PnEId.remove(pos);
		    				Productid.remove(pos);
		    				Productname.remove(pos);
		    				Productnote.remove(pos);
		    				Productqty.remove(pos);
		    				Producttax.remove(pos);
		    				Productprice.remove(pos);
		    				Productgrandtotal.remove(pos);
		    				QuoteProductid.remove(pos);
		    				
		    				productcode = new String[200];
		    				Productcode.toArray(productcode);
		    				
		    				pneid = new String[PnEId.size()];
		    				PnEId.toArray(pneid);
		    				
		    				productid = new String[200];
		    			    Productid.toArray(productid);
		    				
		    				productname = new String[200];
		    				Productname.toArray(productname);
		    				
		    				productnote = new String[200];
		    			    Productnote.toArray(productnote);
		    				
		    				productqty = new String[200];
		    				Productqty.toArray(productqty);
		    				
		    				producttax = new String[200];
		    				Producttax.toArray(producttax);
		    				
		    				productprice = new String[200];
		    				Productprice.toArray(productprice);
		    			
		    				productgrandtotal = new String[200];
		    		  		Productgrandtotal.toArray(productgrandtotal);
		    				
		    				quoteproductid = new String[QuoteProductid.size()];
		    				QuoteProductid.toArray(quoteproductid);
		    				
		    		
		    		  		size = Productqty.size();
		    		
		    		  		dialogedit.dismiss();
		    				onResume();
		    			}
		    		});
		    		dialogedit.show();
		    	} 
				
	    	}
}
