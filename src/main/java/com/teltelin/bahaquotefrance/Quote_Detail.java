/*
 * Lets the user view and edit a saved estimate: customer block, date, line items, shipping,
 * discount and tax rate, with the subtotal and grand total recomputed as they change. The header
 * fields and line data come from the launching Intent, or from the saved-state bundle when the
 * Intent carries neither customer name nor mail. Lines live in parallel ArrayLists that must stay
 * index-aligned; onResume copies them into same-named arrays, and calculate, the list adapter and
 * the save path read those arrays. New lines are staged one at a time in the shared MyApp
 * singleton by the time and service dialogs or a product pick, with a flag set, and onRestart
 * appends them. Saving writes deletions, service/time rows and product rows to the local database,
 * then Quotesavetask updates the quote header; three other background tasks post mail, delete and
 * convert requests to the server.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * Handles the save, home and product-list buttons through onClick, and opens an edit dialog for a
 * tapped row through onItemClick.
 */
public class Quote_Detail extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	LinearLayout lproduct, ltax, ldiscount, lship, cuslinear,mylinear;
	EditText tvcshiptotal, tvcquotetermdis,tvctaxper,tvcdiscount;
	 ImageButton more,edit,saveimg,proadd;
	Button servlinear,timelinear,prolinear,home;
	String emailid,prod;
	/**
	 * Next free slot in sntid, the queue of deleted service/time line ids. Being static, the
	 * counter outlives each activity instance and is shared by all of them.
	 */
	static int deletedSntIndex = 0;
	/**
	 * Next free slot in qpid, the queue of deleted product line ids; it is static in the same way
	 * as deletedSntIndex.
	 */
	static int deletedQpIndex = 0;
	TextView tvcmail,taxname,tvcgranttotal,createDateBox;
	TextView tvcsubtotal;
	EditText eddiscount,edquantity;
	CheckBox checkBox;
	int size;
	String cname, cmail, camount, cdiscount, ctaxper, cdiscription, ccategory;
	String cphone, cadd, csub, cquotestage, cquoteterms;
	String custname,salespersonname,subject,quoteid,createBy;
	/**
	 * Backs the date picker; updateLableone seeds it from cdate, and the dateCreate listener
	 * writes the picked day back into it.
	 */
	Calendar createDateCalender = Calendar.getInstance();
	String czipcode,cadd2,comp,finalservice,finalimg;
	String billingadd,companyname,email,phone;
	float quan;
	List<quote_product_model> rowItems;
	quoteproductlistviewadapter adapter;
	DataBaseHandler dataBaseHandler;
	ListView listView;
	String notes = "",quantity;
	/**
	 * service holds the sentinel "s", or "service" while a time or service entry staged in MyApp
	 * waits for onRestart to append it without asking for a quantity.
	 */
	String cusid,custId = "",service = "s",result,store;
	App_Url appurl = App_Url.getInstance();
	HttpClient httpClient;
	ProgressDialog proDialog;
	/**
	 * timeStatus and serviceStatus become true after a save-and-new validation toast; while true,
	 * the save-and-new handlers stop reopening their dialog. updateResult carries the database
	 * outcome from Quotesavetask's background step to its post-execute step.
	 */
	boolean timeStatus, serviceStatus,updateResult = false;
	String quote,cdate,costPrice;
	NumberFormat format = NumberFormat.getInstance();
	String invformat,thoushand,place,dateformat,quoteno,quoteId;
	int prono;
	/**
	 * Arrays like this one start with 200 empty slots, but onResume and the line handlers replace
	 * them with exact-size copies of the matching list, so their length tracks the line count.
	 */
	public String[] productcode = new String[200];
	public String[] productisoptional = new String[200];
	public String[] pneid = new String[200];
	public String[] productid = new String[200];
	public String[] quoteproductid = new String[200];
	public String[] productname = new String[200];
	public String[] productqty = new String[200];
	public String[] productprice = new String[200];
	/**
	 * sntid and qpid are never resized: they collect the ids of removed service/time and product
	 * lines, up to 200 each, and the save button applies them to the database.
	 */
	public String[] sntid = new String[200];
	public String[] qpid = new String[200];
	List<String> servicename = new ArrayList<String>();
	List<String> serviceid = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();
	/**
	 * Each list holds one column of the line table, and index i in every list describes the same
	 * line, so each add, remove or set must touch all of them in step.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> Productisoptional = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	public String[] price = new String[200];
	public String[] productdiscount = new String[200];
	public String[] Imagestring = new String[8];
	/**
	 * Up to eight image views, filled by index in onCreate from MyApp's detail image strings and
	 * added to the Lineartotal6 container.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	Context context = this;
	String cgranttotal, csubtotal, cshiptotal, ctotal;
	public String[] productgrandtotal = new String[200];
	/**
	 * Starts as a view of 200 null prices, since productprice is still empty when this initializer
	 * runs; onCreate replaces it with the Intent's list.
	 */
	List<String> Productgrandtotal = new ArrayList<String>(
			Arrays.asList(productprice));
	MyApp app = MyApp.getInstance();
	int list,pos;
	String user;
	String ctotalepnse, taxName,taxamount,currency,symbol;
	boolean checked = false;
	boolean checked1 = false;
	String ctaxtotal;
	double taxValue;
	String stage;
	String defDate;
	String addreq, cexpirydate, cnotes, cpayrcv, cproductamount, cproductcode,
	cproductname, cqty, cterms, customerid, total;
	/**
	 * Runs when a day is picked: it copies year, month and day into createDateCalender, and
	 * updateLabelCreateDate then refreshes the date box and cdate.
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

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; calling requestWindowFeature
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.quote_details);

		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler that every later query and update in this class goes through,
		// so its result is kept.
		dataBaseHandler = dataBaseHandler.open();

		try {
			// defDate is today in MM/dd/yyyy with a US locale; the save path passes it as the
			// modification date for every row it writes.
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());
			// Must run before the code below, which reads dateformat, invformat, thoushand and
			// place from the fields this call fills.
			loadPreferences();

			Intent intent = getIntent();
			comp = intent.getStringExtra("company");
			cname = intent.getStringExtra("cname");
			cmail = intent.getStringExtra("cmail");
			createBy = intent.getStringExtra("createBy");
			czipcode = intent.getStringExtra("czipcode");
			cadd = intent.getStringExtra("cadd");
			cadd2 = intent.getStringExtra("cadd2");
			cphone = intent.getStringExtra("cphone");
			csub = intent.getStringExtra("csub");
			cusid = intent.getStringExtra("cusid");
			cquotestage = intent.getStringExtra("cquotestage");
			cquoteterms = intent.getStringExtra("cquoteterms");
			// The line lists are replaced by the ArrayLists passed in; later size() calls need
			// these extras to be present.
			Productcode = intent.getStringArrayListExtra("Productcode");
			Productisoptional = intent.getStringArrayListExtra("Productisoptional");
			PnEId = intent.getStringArrayListExtra("PnEId");
			Productid = intent.getStringArrayListExtra("Productid");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
			Productname = intent.getStringArrayListExtra("Productname");
			Productqty = intent.getStringArrayListExtra("Productqty");
			Productprice = intent.getStringArrayListExtra("Productprice");
			Productgrandtotal = intent.getStringArrayListExtra("Productgrandtotal");
			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteno = intent.getStringExtra("quoteno");
			// The quote id arrives under the Intent key "quote" but is saved and restored under
			// "quoteId".
			quoteId = intent.getStringExtra("quote");
			cdate = intent.getStringExtra("cdate");
			cdiscount = intent.getStringExtra("cdiscount");
			cdiscription = intent.getStringExtra("cdiscription");
			// prono arrives as a String; a missing or non-numeric value makes valueOf throw, and
			// the outer catch then skips the rest of this setup.
			prono = Integer.valueOf(intent.getStringExtra("prono"));
			System.out.println("quote details cmail :"+cmail);
			System.out.println("quote details cname :"+cname);
			// Fallback for a recreated activity whose Intent lacks both customer fields; the keys
			// mirror onSaveInstanceState. On a first launch savedInstanceState is null, so this
			// branch throws into the outer catch.
			if ((cmail == null) && (cname == null)) {
				comp = savedInstanceState.getString("comp");
				cname = savedInstanceState.getString("cname");
				createBy = savedInstanceState.getString("createBy");
				czipcode = savedInstanceState.getString("czipcode");
				cmail = savedInstanceState.getString("cmail");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");
				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				Productcode = savedInstanceState.getStringArrayList("Productcode");
				Productisoptional = savedInstanceState.getStringArrayList("Productisoptional");
				PnEId = savedInstanceState.getStringArrayList("PnEId");
				Productname = savedInstanceState.getStringArrayList("Productname");
				Productqty = savedInstanceState.getStringArrayList("Productqty");
				Productprice = savedInstanceState.getStringArrayList("Productprice");
				Productid = savedInstanceState.getStringArrayList("Productid");
				Productgrandtotal = savedInstanceState.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState.getStringArrayList("QuoteProductid");
				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteno = savedInstanceState.getString("quoteno");
				quoteId = savedInstanceState.getString("quoteId");
				cdate = savedInstanceState.getString("cdate");
				cdiscount = savedInstanceState.getString("cdiscount");
				cdiscription = savedInstanceState.getString("cdiscription");
				cusid = savedInstanceState.getString("cusid");
				prono = savedInstanceState.getInt("prono");

			}
			// Seeds MyApp's running line counter with prono; the add handlers increment it from
			// there.
			app.setList(prono);
			// onRestart takes a customer only once Customer_List picks one here; one left in MyApp
			// by another screen would otherwise replace this estimate's customer.
			app.setCustext(null);
			mylinear = (LinearLayout) findViewById(R.id.Lineartotal6);
			prod="start";
			more = (ImageButton)findViewById(R.id.moreoptionest);
			more.setOnClickListener(this);
			saveimg = (ImageButton)findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);
			// Parses cdate (MM/dd/yyyy) into createDateCalender so the picker opens on the
			// estimate's date; it must run before the first picker is shown.
			updateLableone();
			createDateBox = (TextView) findViewById(R.id.createdate);

            // cdate is always held as MM/dd/yyyy; with a dd/MM/yyyy preference FormatList converts
            // it for display, otherwise it is shown unchanged.
            if(dateformat.equals("dd/MM/yyyy")){
                createDateBox.setText(FormatList.dateformat(dateformat, cdate));
            }
            else{
                createDateBox.setText(cdate);

            }
			createDateBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the picker at the calendar's current day; the chosen day comes back
					// through dateCreate.
					new DatePickerDialog(Quote_Detail.this,
							dateCreate, createDateCalender
							.get(Calendar.YEAR), createDateCalender
							.get(Calendar.MONTH), createDateCalender
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			// size is the line count used as the loop bound in calculate and onResume; it is
			// refreshed after every add or remove.
			size = Productqty.size();
			tvcmail = new TextView(this);
			tvcmail = (TextView) findViewById(R.id.txt_qt_mail);
			// Customer block: company followed by the address lines and mail
			String st=comp;
			
			if (cadd != " ") {
				st+="\n"+ cadd;
				
			}if (cadd2 != " ") {
				st+="\n"+ cadd2;
				
			}
			if (cmail != " ") {
				st+="\n" +cmail;
				
			}
			tvcmail.setText(st);

			cuslinear = (LinearLayout) findViewById(R.id.xlinear);
			cuslinear.setOnClickListener(this);
			prolinear = (Button) findViewById(R.id.linearpro_list);
			prolinear.setOnClickListener(this);
			servlinear = (Button) findViewById(R.id.linearserv_list);
			servlinear.setOnClickListener(this);
			timelinear = (Button) findViewById(R.id.lineartime_list);
			timelinear.setOnClickListener(this);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);


			taxname = (TextView)findViewById(R.id.txt_qt_salestaxname);
			// The tax label is the tax name loaded from preferences followed by "(%):", because
			// the field next to it holds a percentage rate.
			taxname.setText(app.getTaxname()+"(%):");

			TextView tvcsub = new TextView(this);
			tvcsub = (TextView) findViewById(R.id.txt_qt_subject);
			tvcsub.setText(csub);

			TextView tvcquoteid = new TextView(this);
			tvcquoteid = (TextView) findViewById(R.id.Qoute_no);
			// The title shows the quote number, not the database id held in quoteId.
			tvcquoteid.setText("Estimate "+quoteno);
			
			tvcquotetermdis = (EditText) findViewById(R.id.txt_qt_term);
			tvcquotetermdis.setText(cdiscription);

			TextView tvcquotedate = new TextView(this);
			tvcquotedate = (TextView) findViewById(R.id.Qoute_date);


            if(dateformat.equals("dd/MM/yyyy")){
                tvcquotedate.setText(FormatList.dateformat(dateformat, cdate));
            }else{
                tvcquotedate.setText(cdate);
            }

			tvcsubtotal = (TextView) findViewById(R.id.txt_qt_subtotal);
			try {
				if(csubtotal!=""){
					// The subtotal is shown with the currency prefix and formatted by FormatList
					// with the user's decimal separator, thousands separator and decimal places.
					tvcsubtotal.setText(app.getCurrency()+" "+FormatList.numberformat(csubtotal, invformat, thoushand, place));

				} else{
					// Fallback when there is no subtotal: "0.00" with its dot swapped for the
					// preferred separator, so a "," preference shows "0,00".
					tvcsubtotal.setText("0.00".replace(".", invformat));
				}
				tvcshiptotal = (EditText) findViewById(R.id.txt_qt_shiptotal);
				// A zero or empty shipping amount leaves the box blank; otherwise the stored dot
				// is shown as a comma.
				if(cshiptotal.isEmpty()||cshiptotal.equals("0.00")){
					tvcshiptotal.setText("");

				}else{
					tvcshiptotal.setText(cshiptotal.replace(".", ","));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Reads the date back from the box into cdate, converting a dd/MM/yyyy display back to
			// MM/dd/yyyy so the saved value keeps one format.
			if(dateformat.equals("dd/MM/yyyy")){
				cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());	
				}else{
					cdate = createDateBox.getText().toString().trim();
				}

			cuslinear.requestFocus();
			// Replaces the generic click handler set above. Lists are cleared first so the return
			// to this screen is not taken as a new line; Customer_List opens with no history
			// entry, and its choice comes back through MyApp for onRestart to read.
			cuslinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					app.setLists(false);
					Intent i = new Intent(v.getContext(),Customer_List.class);
					i.putExtra("fromquote", "1");
					i.putExtra("redirect", "no");
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);
				}

			});

			// This handler and the one for the service button replace the activity-wide listener
			// set earlier, so onClick has no case for these two buttons.
			timelinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onClickTime();
				}
			});

			servlinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onClickService();
				}
			});
			// On losing focus the three money fields are read with comma turned into dot, empty
			// values become "0.00", and onResume is called directly as a refresh routine to
			// rebuild the arrays and recompute totals.
			tvcshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
						// tvcdiscount and tvctaxper are assigned further down in onCreate; this
						// runs only on a later focus change, when both are set.
						cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
						ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
						if(cshiptotal.isEmpty()){
							cshiptotal = ("0.00");
						}
						if(cdiscount.isEmpty()){
							cdiscount = ("0.00");
						}
						if(ctaxper.isEmpty()){
							ctaxper = ("0.00");
						}
						onResume();
					}
				}
			});


			try {
				tvcdiscount = (EditText) findViewById(R.id.txt_qt_discount);
				// Discount follows the same display rule as shipping, except that the dot is
				// replaced with the preferred separator rather than a fixed comma.
				if(cdiscount.equals("0.00")||cdiscount.isEmpty()){
					tvcdiscount.setText("");

				}else{
					tvcdiscount.setText(cdiscount.replace(".", invformat));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Same refresh as the shipping field, so leaving any one of the three boxes
			// recalculates with all three.
			tvcdiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
						cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
						ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
						if(cshiptotal.isEmpty()){
							cshiptotal = ("0.00");
						}
						if(cdiscount.isEmpty()){
							cdiscount = ("0.00");
						}
						if(ctaxper.isEmpty()){
							ctaxper = ("0.00");
						}
						onResume();
					}
				}
			});

			tvctaxper = (EditText) findViewById(R.id.txt_qt_salestax);
			try {
				// The tax rate is a percentage; zero or empty shows a blank box.
				if(ctaxper.isEmpty() || ctaxper.equals("0.00") ){
					tvctaxper.setText("");


				}else{
					tvctaxper.setText(ctaxper.replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvctaxper.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
						cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
						ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
						if(cshiptotal.isEmpty()){
							cshiptotal = ("0.00");
						}
						if(cdiscount.isEmpty()){
							cdiscount = ("0.00");
						}
						if(ctaxper.isEmpty()){
							ctaxper = ("0.00");
						}
						onResume();
					}
				}});
			System.out.println("discount 2");


			try {
				tvcgranttotal = (TextView) findViewById(R.id.txt_qt_granttotal);

				// A null grand total throws here, and the local catch leaves the label at its
				// layout text.
				if( ! cgranttotal.isEmpty() ){

					tvcgranttotal.setText(app.getCurrency()+" "+FormatList.numberformat(cgranttotal, invformat, thoushand, place));

				} else{
					tvcgranttotal.setText("0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The list view is only looked up here; onResume attaches the adapter and the row
			// click listener.
			listView = (ListView) findViewById(R.id.quote_product_detail_list);
		}
		 catch (Exception e) {
				e.printStackTrace();
			}

		try{
		ViewGroup.LayoutParams lparams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		System.out.println("app.getStringimageDetail().length :"+app.getStringimageDetail());
		// Each non-null Base64 image string in MyApp is decoded and shown as a padded,
		// wrap-content image in the image container; null slots are skipped.
		if(app.getStringimageDetail()!=null){
		if(app.getStringimageDetail().length!=0){
		for (int i = 0; i < app.getStringimageDetail().length; i++) {
			if(app.stringimageDetail[i]!=null){
			imageView[i] = new SingleShotImageView(this.getBaseContext());
			imageView[i].setLayoutParams(lparams1);
			imageView[i].setPadding(4, 4, 4, 4);
			Bitmap bm = StringToBitMap(app.stringimageDetail[i]);
			imageView[i].setImageBitmap(bm);
			mylinear.addView(imageView[i]);

		}
		}
	}
		}}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Collects an hourly rate, a number of hours and notes. A valid entry is staged in MyApp as a
	 * line coded "Time", with rate as price, hours as quantity, optional "0", empty pneid to mark
	 * a new row, and product id "2". service is set to "service" and onRestart is called directly
	 * to append it with no quantity dialog.
	 */
	public void onClickTime() {
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.time_dialogone);
		dialogoption.setTitle("Time");

		final EditText timeamount, timenotes, timequantity;
		timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
		timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
		timequantity = (EditText) dialogoption.findViewById(R.id.Time_qty);

		Button save = (Button) dialogoption.findViewById(R.id.save);
		Button saveAndNew = (Button) dialogoption.findViewById(R.id.saveandnew);
		saveAndNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				Boolean rate = true,hour = true;
				// Both rate and hours are required; each empty field clears its flag, and the
				// branches below pick the matching toast.
				if(timeamount.getEditableText().toString().trim().isEmpty()){
					rate = false;
				}
				if(timequantity.getEditableText().toString().trim().isEmpty()){
					hour = false;
				}
				if(hour & rate){

					dialogoption.dismiss();
					app.setProductcode("Time");
					// Commas become dots so Float.valueOf can parse, for example "12,5" becomes
					// "12.5"; with 2 hours the price set on the next lines is 12.5 * 2 = 25.0.
					String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
					String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");
					app.setProductisoptional("0");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString().trim());
					app.setProductprice(timeAmnt);
					app.setQuoteproductid("Time");
					app.setSymbol(symbol);
					app.setPrice(String.valueOf(Float.valueOf(timeAmnt)
							* Float.valueOf(timeqty)));
					app.setProductid("2");
					app.setQuantity(timeqty);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					service = "service";
					symbol = app.getCurrency();
					float item = Float.valueOf(app.getProductprice())
							* Float.valueOf(app.getQuantity());
					app.setProducttotal(String.valueOf(item));
					Productgrandtotal.add(String.valueOf(item));
					productgrandtotal = new String[Productgrandtotal.size()];
					Productgrandtotal.toArray(productgrandtotal);
					list = list + 1;
					app.setList(list);
					app.setLists(true);
					// Calls onRestart directly so the staged entry is appended at once instead of
					// on the next lifecycle restart.
					onRestart();
				}else if(rate & !hour){
					timeStatus = true;
					Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
				}else if(hour & !rate){
					timeStatus = true;
					Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
				}else if(!hour & !rate){
					timeStatus = true;
					Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
				}
				rate = true;
				hour = true;
				// Reopen the dialog for the next entry unless a validation error was shown
				if(!timeStatus){
					// Opens a fresh copy of this dialog for the next entry.
					onClickTime();
				}
			}
		});

		// Same staging as save-and-new, but the dialog is not reopened and timeStatus is left
		// unchanged.
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {

				Boolean rate = true,hour = true;
				if(timeamount.getEditableText().toString().trim().isEmpty()){
					rate = false;
				}
				if(timequantity.getEditableText().toString().trim().isEmpty()){
					hour = false;
				}
				if(hour & rate){

					dialogoption.dismiss();
					app.setProductcode("Time");
					String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
					String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");
					app.setProductisoptional("0");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString().trim());
					app.setProductprice(timeAmnt);
					app.setQuoteproductid("Time");
					app.setSymbol(symbol);
					app.setPrice(String.valueOf(Float.valueOf(timeAmnt)
							* Float.valueOf(timeqty)));
					app.setProductid("2");
					app.setQuantity(timeqty);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					service = "service";
					symbol = app.getCurrency();
					float item = Float.valueOf(app.getProductprice())
							* Float.valueOf(app.getQuantity());
					app.setProducttotal(String.valueOf(item));
					Productgrandtotal.add(String.valueOf(item));
					productgrandtotal = new String[Productgrandtotal.size()];
					Productgrandtotal.toArray(productgrandtotal);
					list = list + 1;
					app.setList(list);
					app.setLists(true);
					onRestart();
				}else if(rate & !hour){
					Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
				}else if(hour & !rate){
					Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
				}else if(!hour & !rate){
					Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
				}
				rate = true;
				hour = true;
			}
		});

		dialogoption.show();
	}	
	
	/**
	 * Collects a service name and amount. A valid entry is staged in MyApp as a line coded
	 * "Service" with quantity "1", so its total equals the amount, and onRestart appends it
	 * straight away.
	 */
	public void onClickService() {
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.service_dialog_insertone);
		dialogoption.setTitle("Service");
		final EditText seramount, sername;
		seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
		sername = (EditText) dialogoption.findViewById(R.id.service_name);
		
		Button save = (Button) dialogoption.findViewById(R.id.save);
		Button saveAndNew = (Button) dialogoption.findViewById(R.id.saveandnew);
		saveAndNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				Boolean amt = true;
				// Only the amount is required; an empty name is accepted and stored as an empty
				// line name.
				if(seramount.getEditableText().toString().trim().isEmpty()){
					amt = false;
				}
				if(amt){
					dialogoption.dismiss();
					app.setProductcode("Service");
					String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");
					app.setProductisoptional("0");
					app.setPneid("");
					app.setProductname(sername.getEditableText().toString().trim());
					app.setProductprice(serAmount);
					app.setQuoteproductid("Service");
					app.setSymbol(symbol);
					app.setPrice(serAmount);
					app.setProductid("2");
					// Services always carry a quantity of 1, and the service edit dialog later
					// changes only price and name.
					app.setQuantity("1");
					app.setQuoteproid(sername.getEditableText().toString().trim());
					service = "service";
					symbol = app.getCurrency();
					app.setLists(true);
					float item = Float.valueOf(app.getProductprice())
							* Float.valueOf(app.getQuantity());
					app.setProducttotal(String.valueOf(item));
					Productgrandtotal.add(String.valueOf(item));
					productgrandtotal = new String[Productgrandtotal.size()];
					Productgrandtotal.toArray(productgrandtotal);
					list++;
					app.setList(list);
					onRestart();
				}else{
					serviceStatus = true;
					Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
				}
				amt = true;
				// Reopens the dialog for another service unless a validation error was shown in
				// this activity.
				if(!serviceStatus){
					onClickService();
				}
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				Boolean amt = true;
				if(seramount.getEditableText().toString().trim().isEmpty()){
					amt = false;
				}
				if(amt){
					dialogoption.dismiss();
					app.setProductcode("Service");
					String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");
					app.setProductisoptional("0");
					app.setPneid("");
					app.setProductname(sername.getEditableText().toString().trim());
					app.setProductprice(serAmount);
					app.setQuoteproductid("Service");
					app.setSymbol(symbol);
					app.setPrice(serAmount);
					app.setProductid("2");
					app.setQuantity("1");
					app.setQuoteproid(sername.getEditableText().toString().trim());
					service = "service";
					symbol = app.getCurrency();
					app.setLists(true);
					float item = Float.valueOf(app.getProductprice())
							* Float.valueOf(app.getQuantity());
					app.setProducttotal(String.valueOf(item));
					Productgrandtotal.add(String.valueOf(item));
					productgrandtotal = new String[Productgrandtotal.size()];
					Productgrandtotal.toArray(productgrandtotal);
					list++;
					app.setList(list);
					onRestart();
				}else{
					Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
				}
				amt = true;
			}
		});

		dialogoption.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores every header field and line list under the keys onCreate reads back. The casts
		// hold because each assignment to these list fields stores an ArrayList.
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("cname", cname);
		outState.putString("cmail", cmail);
		outState.putString("createBy", createBy);
		outState.putString("czipcode", czipcode);
		outState.putString("cadd", cadd);
		outState.putString("cadd2", cadd2);
		outState.putString("cphone", cphone);
		outState.putString("csub", csub);
		outState.putString("cquotestage", cquotestage);
		outState.putString("cquoteterms", cquoteterms);
		outState.putString("comp", comp);
		outState.putStringArrayList("Productcode",
				(ArrayList<String>) Productcode);
		outState.putStringArrayList("Productisoptional", (ArrayList<String>) Productisoptional);
		outState.putStringArrayList("PnEId", (ArrayList<String>) PnEId);
		outState.putStringArrayList("Productid",
				(ArrayList<String>) Productid);
		outState.putStringArrayList("Productname",
				(ArrayList<String>) Productname);
		outState.putStringArrayList("Productqty",
				(ArrayList<String>) Productqty);
		outState.putStringArrayList("Productprice",
				(ArrayList<String>) Productprice);
		outState.putStringArrayList("Productgrandtotal",
				(ArrayList<String>) Productgrandtotal);
		outState.putStringArrayList("QuoteProductid",(ArrayList<String>)QuoteProductid);
		outState.putString("csubtotal", csubtotal);
		outState.putString("cshiptotal", cshiptotal);
		outState.putString("ctaxper", ctaxper);
		outState.putString("cgranttotal", cgranttotal);
		outState.putString("quoteId", quoteId);
		outState.putString("cdate", cdate);
		outState.putString("quoteno", quoteno);
		outState.putString("cdiscount", cdiscount);
		outState.putString("cdiscription", cdiscription);
		outState.putString("cusid", cusid);
		// prono is stored as an int here although the Intent supplies it as a String.
		outState.putInt("prono", prono);
	}

	private void loadPreferences() {
		// Reads the default SharedPreferences; any missing key leaves its field null.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Quote_Detail.this);

		emailid = sharedPreferences.getString("useremail", null);
		taxName = sharedPreferences.getString("taxname", null);
		taxamount = sharedPreferences.getString("taxamount", null);
		store = sharedPreferences.getString("storeid", null);
		user = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		invformat = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);

		// Publishes currency, tax name and tax rate through MyApp for other screens and for the
		// labels set in onCreate.
		app.setCurrency(currency);
		app.setTaxname(taxName);
		app.setTax(taxamount);

	}

	@Override
	public void onRestart() {
		super.onRestart();
		try {
			String customer = app.getCustext();
			if (customer != null) {
				// Keeps the current cusid when MyApp has no customer id, so the lookup then
				// reloads the estimate's existing customer.
				if (app.getCustomerID() != null) {
					cusid = app.getCustomerID();
				}
				Log.e("Customer id is", "cust id" + cusid);
				Cursor cursor1 = dataBaseHandler.getCustomerValue(cusid);
				// With no matching row, the previous companyname, email, phone and billingadd
				// values are shown, null if never set.
				if (cursor1.getCount() != 0) {
					companyname = cursor1.getString(cursor1
							.getColumnIndex("CompanyName"));
					email = cursor1.getString(cursor1
							.getColumnIndex("CEmail"));
					phone = cursor1
							.getString(cursor1.getColumnIndex("CMobile"));
					// The billing address is address, city, state, zip code and country joined by
					// single spaces.
					billingadd = cursor1.getString(cursor1
							.getColumnIndex("BillingAddress"))
							+ " "
							+ cursor1.getString(cursor1
									.getColumnIndex("BillingCity"))
							+ " "
							+ cursor1.getString(cursor1
									.getColumnIndex("BillingState"))
							+ " "
							+ cursor1.getString(cursor1
									.getColumnIndex("BillingZipCode"))
							+ " "
							+ cursor1.getString(cursor1
									.getColumnIndex("BillingCountry"));
				}

				Log.e("", "vvvvvvvvvvvvvvvvvvvvvv" + customer);
				tvcmail.setTextColor(Color.parseColor("#000000"));
				tvcmail.setText(companyname+"\n"+billingadd
						+"\n"+phone+"\n"+email);
			}

			// A product, service or time entry was picked and waits to be added
			if (app.getLists() == true) {
				// The flag is cleared before anything else so a later restart does not append the
				// same staged entry again.
				app.setLists(false);
				list = app.getList();
				final Dialog dialog = new Dialog(Quote_Detail.this);
				dialog.setContentView(R.layout.dialog_quantatity_quoteone);
				dialog.setTitle("Please Enter Value");
				checkBox = (CheckBox) dialog.findViewById(R.id.checkBox1);
				edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
				
				// The button bound to saveandnew adds the line and stays on this screen; the one
				// bound to doneservedit adds it and reopens Product_List for another pick.
				Button dialogButton2 = (Button) dialog
						.findViewById(R.id.saveandnew);
				Button saveAndNew = (Button) dialog
						.findViewById(R.id.doneservedit);
				saveAndNew.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A checked box marks the line optional ("1"); calculate leaves optional
						// lines out of the subtotal.
						checked = checkBox.isChecked();
						System.out.println("checked :"+checked);
						if(!checked){
							app.setProductisoptional("0");
						}else{
							app.setProductisoptional("1");
						}
						quantity = edquantity.getText().toString().trim();
						System.out.println(quantity);
						// An empty quantity defaults to 1, in both quan and the string stored in
						// MyApp.
						if (quantity.isEmpty()) {
							quan = 1.0f;
							quantity = "1";
							app.setQuantity(quantity);

						} else {
							quan = Float.valueOf(quantity);

							app.setQuantity(quantity);
						}
							// Appends the staged values to every parallel list in the same order,
							// which keeps index i pointing at the new line in all of them.
							Productcode.add(app.getProductcode());
							PnEId.add(app.getPneid());
							Productname.add(app.getProductname());
							Productprice.add(app.getProductprice());
							Productid.add(app.getProductid());
							Productqty.add(app.getQuantity());
							QuoteProductid.add(app.getQuoteproductid());
							Productisoptional.add(app.getProductisoptional());
							size = Productqty.size();

							productcode = new String[Productcode.size()];
							Productcode.toArray(productcode);
							pneid = new String[PnEId.size()];
							PnEId.toArray(pneid);
							productid = new String[Productid.size()];
							Productid.toArray(productid);
							productname = new String[Productname.size()];
							Productname.toArray(productname);
							productqty = new String[Productqty.size()];
							Productqty.toArray(productqty);
							productprice = new String[Productprice.size()];
							Productprice.toArray(productprice);
							quoteproductid = new String[QuoteProductid.size()];
							QuoteProductid.toArray(quoteproductid);
							productisoptional = new String[Productisoptional.size()];
							Productisoptional.toArray(productisoptional);

							symbol = app.getCurrency();
							// Line total is price times quantity as floats, for example "4.5" and
							// "2" give 9.0.
							float item = Float.valueOf(app.getProductprice())
									* Float.valueOf(app.getQuantity());
							app.setProducttotal(String.valueOf(item));
							Productgrandtotal.add(app.getProducttotal());
							productgrandtotal = new String[Productgrandtotal
							                               .size()];
							Productgrandtotal.toArray(productgrandtotal);
							list = list + 1;
							app.setList(list);
							dialog.dismiss();
							// Refreshes the list and totals, then sets the flag again so the
							// product picked next in Product_List is appended on return.
							onResume();
							app.setLists(true);
							prod="restart";
							Intent i = new Intent(v.getContext(), Product_List.class);
							i.putExtra("fromquote", "1");
							i.putExtra("currencylocal", app.getCurrency());
							i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							startActivity(i);
					
					}
				});

				dialogButton2.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v4) {
						checked = checkBox.isChecked();
						System.out.println("checked :"+checked);
						if(!checked){
							app.setProductisoptional("0");
						}else{
							app.setProductisoptional("1");
						}
						quantity = edquantity.getText().toString().trim();
						System.out.println(quantity);
						if (quantity.isEmpty()) {
							quan = 1.0f;
							quantity = "1";
							app.setQuantity(quantity);

						} else {
							quan = Float.valueOf(quantity);

							app.setQuantity(quantity);
						}
							Productcode.add(app.getProductcode());
							PnEId.add(app.getPneid());
							Productname.add(app.getProductname());
							Productprice.add(app.getProductprice());
							Productid.add(app.getProductid());
							Productqty.add(app.getQuantity());
							QuoteProductid.add(app.getQuoteproductid());
							Productisoptional.add(app.getProductisoptional());
							size = Productqty.size();

							productcode = new String[Productcode.size()];
							Productcode.toArray(productcode);
							pneid = new String[PnEId.size()];
							PnEId.toArray(pneid);
							productid = new String[Productid.size()];
							Productid.toArray(productid);
							productname = new String[Productname.size()];
							Productname.toArray(productname);
							productqty = new String[Productqty.size()];
							Productqty.toArray(productqty);
							productprice = new String[Productprice.size()];
							Productprice.toArray(productprice);
							quoteproductid = new String[QuoteProductid.size()];
							QuoteProductid.toArray(quoteproductid);
							productisoptional = new String[Productisoptional.size()];
							Productisoptional.toArray(productisoptional);

							symbol = app.getCurrency();
							float item = Float.valueOf(app.getProductprice())
									* Float.valueOf(app.getQuantity());
							app.setProducttotal(String.valueOf(item));
							Productgrandtotal.add(app.getProducttotal());
							productgrandtotal = new String[Productgrandtotal
							                               .size()];
							Productgrandtotal.toArray(productgrandtotal);
							list = list + 1;
							app.setList(list);
							dialog.dismiss();
							onResume();
					}
				});
				// Services and time entries are added directly without asking for a quantity
				if (service.equals("service")) {
					// Resets the sentinel so the next staged product goes through the quantity
					// dialog.
					service = "s";
					Productcode.add(app.getProductcode());
					PnEId.add(app.getPneid());
					Productname.add(app.getProductname());
					Productprice.add(app.getProductprice());
					Productid.add(app.getProductid());
					Productqty.add(app.getQuantity());
					QuoteProductid.add(app.getQuoteproductid());
					Productisoptional.add(app.getProductisoptional());
					size = Productqty.size();

					productcode = new String[Productcode.size()];
					Productcode.toArray(productcode);
					pneid = new String[PnEId.size()];
					PnEId.toArray(pneid);
					productid = new String[Productid.size()];
					Productid.toArray(productid);
					productname = new String[Productname.size()];
					Productname.toArray(productname);
					productqty = new String[Productqty.size()];
					Productqty.toArray(productqty);
					productprice = new String[Productprice.size()];
					Productprice.toArray(productprice);
					quoteproductid = new String[QuoteProductid.size()];
					QuoteProductid.toArray(quoteproductid);
					productisoptional = new String[Productisoptional.size()];
					Productisoptional.toArray(productisoptional);

					symbol = app.getCurrency();
					float item = Float.valueOf(app.getProductprice())
							* Float.valueOf(app.getQuantity());
					app.setProducttotal(String.valueOf(item));
					Productgrandtotal.add(app.getProducttotal());
					productgrandtotal = new String[Productgrandtotal.size()];
					Productgrandtotal.toArray(productgrandtotal);
					list = list + 1;
					app.setList(list);
					onResume();
				} else {
					// Products need a quantity and optional choice, so they wait for one of the
					// dialog buttons.
					dialog.show();
				}
			}
		}
		 catch (Exception e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Sums price times quantity over non-optional lines, adds tax as a percentage of that sum,
	 * then adds shipping and subtracts discount. Example: lines of 100 and an optional 50, tax 20,
	 * shipping 10, discount 5 give subtotal 100, tax 20, grand total 125. Any unparsable value
	 * throws into the catch and leaves the earlier totals on screen.
	 */
	public void calculate() {
		System.out.println("calculate");
		try {
			// Only a comma is turned into a dot, so "1.000,5" becomes "1.000.5" and fails to
			// parse.
			cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
			cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
			ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
			float sum = 0.0f;
			// size bounds the loop, so the arrays must already hold at least size entries;
			// onResume rebuilds them just before calling here.
			for (int i = 0; i < size; i++) {
				if (productcode[i] != null) {
					System.out.println("productprice :" + productprice[i]);
					System.out.println("productqty :" + productqty[i]);
					// Optional lines are not part of the subtotal
					if (productisoptional[i].equals("0")) {
						sum += Float.valueOf(productprice[i]) * Float.valueOf(productqty[i]);
					}
				}
			}
			System.out.println("ctaxper :" + ctaxper);
			// Empty fields count as zero; these defaults are also what gets saved.
			if(ctaxper.isEmpty()){
				ctaxper = ("0.00");
			}
			if(cshiptotal.isEmpty()){
				cshiptotal = ("0.00");
			}
			if(cdiscount.isEmpty()){
				cdiscount = ("0.00");
			}
			csubtotal = String.valueOf(sum);
			float tax = Float.valueOf(ctaxper) * sum / 100.0f;
			float withTax = tax + sum;
			// Grand total is (subtotal + tax) + (shipping - discount), computed in float.
			cgranttotal = String.valueOf(withTax
					+ (Float.valueOf(cshiptotal) - Float.valueOf(cdiscount)));
			tvcsubtotal.setText(app.getCurrency()+" "+FormatList.numberformat(csubtotal, invformat, thoushand, place));
			tvcgranttotal.setText(app.getCurrency()+" "+FormatList.numberformat(cgranttotal, invformat, thoushand, place));
			// Boxes are written back blank when zero, otherwise with the dot shown in the
			// preferred separator.
			if(ctaxper.equals("0.00") || ctaxper.isEmpty()){
				tvctaxper.setText("");
			}else{
				tvctaxper.setText(ctaxper.replace(".", invformat));
			}
			if(cdiscount.equals("0.00") || cdiscount.isEmpty()){
				tvcdiscount.setText("");
			}else{
				tvcdiscount.setText(cdiscount.replace(".", invformat));
			}
			if(cshiptotal.equals("0.00") || cshiptotal.isEmpty()){
				tvcshiptotal.setText("");
			}else{
				tvcshiptotal.setText(cshiptotal.replace(".", invformat));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds {"Images": [...]} into finalimg, one entry per non-null Imagestring slot with a fixed
	 * ImageName and ImageID "0" and the Base64 string as ImageStream. The loop bound is the length
	 * of MyApp's image array, not of Imagestring.
	 */
	public void imagejson() {
		int i;
		for (i = 0; i < Imagestring.length; i++) {
			System.out.println(Imagestring[i] + "kkkkk");
		}
		JSONArray jsonArray = new JSONArray();
		for (i = 0; i < app.getStringimage().length; i++) {
			if (Imagestring[i] != null) {
				JSONObject image = new JSONObject();
				try {
					image.put("ImageName", "abc");
					image.put("ImageStream", Imagestring[i]);
					image.put("ImageID", "0");
					jsonArray.put(image);
					System.out.println(jsonArray);
					System.out.println(image);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		JSONObject images = new JSONObject();
		try {
			System.out.println(jsonArray);
			images.put("Images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonStr = images.toString();
		finalimg = jsonStr;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			productcode = new String[Productcode.size()];
			Productcode.toArray(productcode);
			pneid = new String[PnEId.size()];
			PnEId.toArray(pneid);
			productid = new String[Productid.size()];
			Productid.toArray(productid);
			productname = new String[Productname.size()];
			Productname.toArray(productname);
			productqty = new String[Productqty.size()];
			Productqty.toArray(productqty);
			productprice = new String[Productprice.size()];
			Productprice.toArray(productprice);
			productgrandtotal = new String[Productgrandtotal.size()];
			Productgrandtotal.toArray(productgrandtotal);
			quoteproductid = new String[QuoteProductid.size()];
			QuoteProductid.toArray(quoteproductid);
			productisoptional = new String[Productisoptional.size()];
			Productisoptional.toArray(productisoptional);
			calculate();
			// A new row list and adapter are made on each refresh instead of updating the old
			// ones.
			rowItems = null;
			rowItems = new ArrayList<quote_product_model>();
			adapter = new quoteproductlistviewadapter(this, R.layout.qoute_product_row, rowItems);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
			for (int i = 0; i < size; i++) {
				System.out.println("productcode[i]: " + productcode[i]);
				float lineTotal = Float.valueOf(productprice[i])
						* Float.valueOf(productqty[i]);
				// Row position matches list index only while no line has a null code, since such
				// lines get no row; onItemClick relies on that match.
				if (productcode[i] != null) {
					// The row text puts " : " before the name and " x " before the quantity for
					// display, and the number formatting settings go to the model.
					quote_product_model item = new quote_product_model(productcode[i], " : " + productname[i],
							productprice[i], " x " + productqty[i], String.valueOf(lineTotal),
							productisoptional[i], invformat, thoushand, place);
					rowItems.add(item);
					System.out.println("item 10 :" + item);
				}
			}
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 /**
	  * Asks the server to mail the estimate: it posts QuoteID, StoreID, Action "Mail" and
	  * CreatedBy form-encoded as UTF-8 to the mail URL and reads the whole reply into result. A
	  * JSON "success" of "200" shows a toast and closes the screen.
	  */
	 class QuoteMailTask extends AsyncTask<String, Integer, String> {

		 public QuoteMailTask() {
				super();
			}
		 
	@Override
	protected void onPreExecute() {
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		// A modal spinner that cannot be dismissed by the user; the error paths close it.
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.Estimate);
		proDialog.setMessage(getResources().getString(R.string.sendingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		HttpResponse response = null;
		httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(appurl.getEstimatemail());
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
			pairs.add(new BasicNameValuePair("QuoteID", quote));
			pairs.add(new BasicNameValuePair("StoreID", store));
			pairs.add(new BasicNameValuePair("Action", "Mail"));
			pairs.add(new BasicNameValuePair("CreatedBy", user));
			System.out.println(pairs);
			UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(uefe);
			response = httpClient.execute(httpPost);
			System.out.println("update" + response);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));

			StringBuilder sb = new StringBuilder();
			String l;
			// Reads the reply line by line, appending a newline after each line.
			while ((l = rd.readLine()) != null) {
				sb.append(l + "\n");
			}
			rd.close();
			result = sb.toString();
			System.out.println(result);
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			proDialog.dismiss();
			// cancel(true) marks the task cancelled, so AsyncTask skips onPostExecute for this
			// run.
			cancel(true);
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
			proDialog.dismiss();
			cancel(true);
		} catch (IOException ioe) {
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
		JSONObject jObject;
		String sucess;
		try {
			jObject = new JSONObject(result);
			sucess = jObject.getString("success");
			System.out.println(sucess);
			// The server reports success as the string "200" in a "success" field; any other value
			// keeps the screen open with a retry toast.
			if (sucess.equals("200")) {
				System.out.println("yes");
				Toast.makeText(getBaseContext(),
						R.string.EstimateMailedSuccessfully, Toast.LENGTH_SHORT).show();
				httpClient.getConnectionManager().shutdown();
				finish();
			} else {
				System.out.println("no");
				httpClient.getConnectionManager().shutdown();
				Toast.makeText(getBaseContext(), R.string.pleasetryagain,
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
	  * Writes the edited header (subtotal, tax rate, grand total, discount, shipping, terms, date,
	  * customer) to the local quote row with action "U", off the UI thread. On success it clears
	  * MyApp's staged line fields and images, finishes, and opens Quote_List.
	  */
	 class Quotesavetask extends AsyncTask<String, Integer, String> {

		 public Quotesavetask() {
				super();
			}
		 
	@Override
	protected void onPreExecute() {
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.SavingEstimate);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		
		System.out.println("cusid 4567:"+cusid);
		System.out.println("quoteId :"+quoteId);
		System.out.println("csubtotal :"+csubtotal);
		System.out.println("ctaxper :"+ctaxper);
		System.out.println("cgranttotal :"+cgranttotal);
		System.out.println("cdiscount :"+cdiscount);
		System.out.println("cshiptotal :"+cshiptotal);
		System.out.println("cdiscription :"+cdiscription);
		
		try {
		
		
			// defDate is passed as the modification date and cdate as the estimate date, both in
			// MM/dd/yyyy.
			updateResult = dataBaseHandler.UpdateSalesQuotesValue(quoteId, csubtotal, ctaxper, cgranttotal, cdiscount, cshiptotal,cdiscription,user, defDate,"U",currency,cdate, cusid, cname, cmail, czipcode);

			
			System.out.println("updateResult :"+updateResult);

		} catch (Exception e) {

			Log.e("", "Error connecting to Server " + e.toString());
			proDialog.dismiss();
			cancel(true);
		}
		// The task's outcome travels in updateResult; the returned result is not read by
		// onPostExecute.
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(String result1) {
		try {

			if (updateResult) {
				// The staged MyApp fields are cleared so the next screen cannot pick up this
				// estimate's leftover entry.
				app.setStringimageDetail(null);
				app.setProductcode(null);
				app.setPneid(null);
				app.setProductname(null);
				app.setProductprice(null);
				app.setProductid(null);
				app.setQuantity(null);
				finish();
				Intent intent3 = new Intent(context, Quote_List.class);
				startActivity(intent3);
			} else {
				System.out.println("no");
				Toast.makeText(getBaseContext(),
						R.string.pleasetryagain, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			proDialog.dismiss();
			e.printStackTrace();
		}

	}
}
	 
	 /**
	  * Asks the server to delete the estimate by posting QuoteID and Action "DELETE". On "200" it
	  * returns RESULT_OK with the raw reply under "result" to the caller, then finishes.
	  */
	 class Deletequote extends AsyncTask<String, Integer, String> {

		 public Deletequote() {
				super();
			}
		 
	@Override
	protected void onPreExecute() {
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
	protected String doInBackground(String... params) {
		HttpResponse response = null;
		httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(appurl.getEstimatedelete());
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
			pairs.add(new BasicNameValuePair("QuoteID", quote));
			pairs.add(new BasicNameValuePair("Action","DELETE"));
			System.out.println(pairs);
			UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(uefe);
			response = httpClient.execute(httpPost);
			System.out.println("update" + response);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));

			StringBuilder sb = new StringBuilder();
			String l;
			while ((l = rd.readLine()) != null) {
				sb.append(l + "\n");
			}
			rd.close();
			result = sb.toString();
			System.out.println(result);
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			proDialog.dismiss();
			cancel(true);
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
			proDialog.dismiss();
			cancel(true);
		} catch (IOException ioe) {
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
		JSONObject jObject;
		String sucess;
		try {
			jObject = new JSONObject(result);
			sucess = jObject.getString("success");
			System.out.println(sucess);
			if (sucess.equals("200")) {
				System.out.println("yes");
				Toast.makeText(getBaseContext(),
						R.string.EstimateDeletedSuccessfully, Toast.LENGTH_SHORT).show();
				Intent returnIntent = new Intent();
				returnIntent.putExtra("result",result);
				// The result must be set before finish() for the caller to receive it.
				setResult(RESULT_OK,returnIntent);
				finish();
				httpClient.getConnectionManager().shutdown();
			} else {
				System.out.println("no");
				httpClient.getConnectionManager().shutdown();
				Toast.makeText(getBaseContext(), R.string.pleasetryagain,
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
	  * Asks the server to convert the estimate into a sales order, posting UserID, QuoteID, the
	  * action and StoreID. On success it opens Invoice_List as a new task, clearing the back
	  * stack, but only when a network is connected.
	  */
	 class Convert extends AsyncTask<String, Integer, String> {

			@Override
			protected void onPreExecute() {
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
			protected String doInBackground(String... params) {
				HttpResponse response = null;
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getEstimateconvert());
				try {
					List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
					pairs.add(new BasicNameValuePair("UserID", user));
					pairs.add(new BasicNameValuePair("QuoteID", quote));
					pairs.add(new BasicNameValuePair("Action","ConvertToSalesOrder"));
					pairs.add(new BasicNameValuePair("StoreID", store));
					System.out.println(pairs);
					UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs, "utf-8");
					httpPost.setEntity(uefe);
					response = httpClient.execute(httpPost);
					System.out.println("update" + response);
					BufferedReader rd = new BufferedReader(new InputStreamReader(
							response.getEntity().getContent()));

					StringBuilder sb = new StringBuilder();
					String l;
					while ((l = rd.readLine()) != null) {
						sb.append(l + "\n");
					}
					rd.close();
					result = sb.toString();
					System.out.println(result);
				} catch (UnsupportedEncodingException uee) {
					uee.printStackTrace();
					proDialog.dismiss();
					cancel(true);
				} catch (ClientProtocolException cpe) {
					cpe.printStackTrace();
					proDialog.dismiss();
					cancel(true);
				} catch (IOException ioe) {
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
				JSONObject jObject;
				String sucess;
				try {
					jObject = new JSONObject(result);
					sucess = jObject.getString("success");
					System.out.println(sucess);
					if (sucess.equals("200")) {
						System.out.println("yes");
						Toast.makeText(getBaseContext(),
								R.string.EstimatesuccessfullyConverted, Toast.LENGTH_SHORT).show();
						if (isOnline()) {
							Intent intent4 = new Intent(context,
									Invoice_List.class);
							intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent4);
						} else if (!isOnline()) {
							Toast.makeText(getApplicationContext(),
									R.string.validinternet, Toast.LENGTH_SHORT).show();
						}
						httpClient.getConnectionManager().shutdown();
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getBaseContext(), R.string.pleasetryagain,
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
	 * Decodes a Base64 string (DEFAULT flags) into a Bitmap. It returns null when the text is not
	 * valid Base64, since that exception is caught, and also when the bytes are not an image
	 * BitmapFactory can read.
	 */
	public Bitmap StringToBitMap(String image) {
		String encodedImages = image; 
		Bitmap bitmap = null;
		try {
			byte[] encodeByte = Base64.decode(encodedImages,
					Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);

		} catch (Exception e) {
			e.getMessage();
		}
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
	// Save runs in this order: queued deletions, customer lookup, service/time rows, a refresh of
	// totals, validation, product rows, and finally the header update in Quotesavetask.
	case R.id.saveimg:
		int i;
		// Applies the queued removals of service/time lines, linking each id to this quote through
		// UpdateExpensemasterValue; unused slots are null and skipped.
		for(i=0; i < sntid.length; i++){
			String expId = sntid[i];
			if(expId != null){
				Boolean upResult = dataBaseHandler.UpdateExpensemasterValue(expId, quoteId);
				System.out.println("upResult :"+upResult);	
			}
		}
		
		// Applies the queued product removals the same way through UpdateQuoteProductsValue.
		for(i=0; i < qpid.length; i++){
			String QpId = qpid[i];
			if(QpId != null){
				Boolean upResult = dataBaseHandler.UpdateQuoteProductsValue(QpId, quoteId);
				System.out.println("upResult :"+upResult);	
			}
		}
		// Reloads name, mail and zip from the customer row so the header update stores the current
		// customer's values.
		Cursor cursor1 = dataBaseHandler.getCustomerValue(cusid);
		if (cursor1.getCount() != 0) {
			cname = cursor1.getString(cursor1
					.getColumnIndex("CompanyName"));
			cmail = cursor1.getString(cursor1
					.getColumnIndex("CEmail"));
			czipcode = cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
		}
		cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
		cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
		ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
		cdiscription = tvcquotetermdis.getText().toString().trim();
		// Starts fresh lists of service and time lines, typed "S" or "T", because these are stored
		// in the expense table, not with the products.
		serviceid = new ArrayList<String>();
		servicename = new ArrayList<String>();
		serviceamount = new ArrayList<String>();
		serviceqty = new ArrayList<String>();
		servicetype = new ArrayList<String>();
		System.out.println("Productqty :" + Productqty.size());
		// Reads the arrays rebuilt by the last onResume, so they must match the lists at this
		// point.
		for (int m = 0; m <= Productqty.size() - 1; m++) {
			if (productcode[m].equals("Service")) {
				serviceid.add(pneid[m]);
				servicename.add(productname[m]);
				serviceamount.add(productprice[m]);
				serviceqty.add(productqty[m]);
				servicetype.add("S");
			} else if(productcode[m].equals("Time")) {
				serviceid.add(pneid[m]);
				servicename.add(productname[m]);
				serviceamount.add(productprice[m]);
				serviceqty.add(productqty[m]);
				servicetype.add("T");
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
		String[] type = new String[servicetype.size()];
		servicetype.toArray(type);
		System.out.println("Quoteid :" + quoteId);
		for (i=0; i < nam.length; i++) {
			if(nam[i] != null){
			String date = cdate;
			try {
				String ServiceId = sid[i];
				String Amount = amt[i];
				String Category = nam[i];
				String Qty = qty[i];
				String Type = type[i] ;
				// A non-empty id means the row already exists and is updated; an empty one means a
				// new entry, inserted with this quote's id.
				if (!ServiceId.equals("")) {
					Boolean upResult = dataBaseHandler.UpdateSnTList(ServiceId, Amount, date, cusid, Category, notes, user, defDate, Qty, "U", "", "");
					System.out.println("upResult :"+upResult);
				} else {
					Long result = dataBaseHandler.insertIntoExpenseTable(store, Amount, date, cusid, Category, notes, "0", createBy, defDate, user, defDate, "1", quoteId, Qty, Type, "false", "N", "O", "", "", "");
					System.out.println("result :"+result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}
		if(cshiptotal.isEmpty()){
			cshiptotal = ("0.00");
		}
		if(cdiscount.isEmpty()){
			cdiscount = ("0.00");
		}
		if(ctaxper.isEmpty()){
			ctaxper = ("0.00");
		}
		// Recomputes the totals so csubtotal and cgranttotal match the current lines before they
		// are saved.
		onResume();
		String tax1 = tvctaxper.getText().toString().trim();
		// An empty tax box leaves taxValue at its previous value, 0 until first set.
		if(!tax1.equals("")){
			taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",", "."));
		}
		// Saving needs at least one line and a tax rate no higher than 100; "100" passes and "120"
		// is refused. The deletions and service/time writes above have already run by this point.
		if (Productcode.size() == 0 || taxValue > 100) {
			if(Productcode.size()==0){
				Toast.makeText(getApplicationContext(),
						R.string.pleaseselectproduct,
						Toast.LENGTH_SHORT).show();
			}
			
			else if(taxValue > 100){
				Toast.makeText(getApplicationContext(),
						R.string.taxlimit,
						Toast.LENGTH_SHORT).show();
			}
		}else{
			for (int m = 0; m <= Productqty.size() - 1; m++) {
				if(productcode[m] != null){
				System.out.println("1333");
				System.out.println("pneid :" + pneid[m]);
				System.out.println("ProductCode :" + productcode[m]);
				System.out.println("ProductName :" + productname[m]);
				System.out.println("Quantity :" + productqty[m]);
				System.out.println("Productprice :"+ productprice[m]);
				System.out.println("productisoptional :"+productisoptional[m]);
				float item = Float.valueOf(productprice[m])
						* Float.valueOf(productqty[m]);
				System.out.println("Producttotal :"+ String.valueOf(item));
				  // Looks up the product's cost price, which is stored with newly inserted product
				  // rows.
				  Cursor cursor2 = dataBaseHandler.getProductValue(productid[m]);
				  if(cursor2.getCount() != 0){
					  costPrice = cursor2.getString(cursor2.getColumnIndex("CostPrice")); 
				  }
				  System.out.println("costPrice:"+costPrice);
				
			// Services and time entries were already stored in the expense table above
			if (!productcode[m].equals("Service") && !productcode[m].equals("Time")) {
				// A non-empty id means an existing quote product row, whose quantity, total and
				// optional flag are updated; otherwise a new row is inserted with the line's
				// price, code, name and cost.
				if(!pneid[m].equals("")){
					Boolean upResult = dataBaseHandler.UpdateQuoteProductwithOptional(pneid[m], productqty[m], String.valueOf(item),"U","",productisoptional[m]);
					System.out.println("upResult 123 :"+upResult);	
				}else{
				Long result1 = dataBaseHandler
				.insertIntoQuoteProductsTable(quoteId,
						productid[m], productprice[m],
						productqty[m], productname[m],
						productcode[m], String.valueOf(item),
						"false", "N", "O","","",costPrice,productisoptional[m]);
				System.out.println("result1 123:" + result1);
				}
			}

				}}

		String tax2 = tvctaxper.getText().toString().trim();
		if(!tax2.equals("")){
			taxValue = Double.parseDouble(tvctaxper.getText().toString().replace(",", "."));
		}
		// Repeats the validation so the header update runs only when the product writes above ran.
		if (Productcode.size() != 0 && taxValue <= 100) {
			Quotesavetask task = new Quotesavetask();
			task.execute();
		}
		}
		break;
			
		case R.id.home:
			// Finishes and opens SlidemenuActivity with NEW_TASK and CLEAR_TASK, which leaves
			// nothing on the back stack; unsaved edits are not stored.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;

		case R.id.linearpro_list: {
			// Sets the lines flag so that after the pick returns, onRestart asks for a quantity
			// and appends the product; Product_List opens with no history entry.
			app.setLists(true);
			prod = "restart";
			Intent intent = new Intent(v.getContext(), Product_List.class);
			intent.putExtra("fromquote", "1");
			intent.putExtra("currencylocal", app.getCurrency());
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
			break;
		}

		}
	}
	
	/**
	 * Loads cdate (MM/dd/yyyy) into createDateCalender; if it fails to parse, the calendar stays
	 * on the current day.
	 */
	private void updateLableone() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		try {
			Date date = sdf.parse(cdate);
			createDateCalender.setTime( date );
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Shows the picked date in the preferred format, then reads it back into cdate in MM/dd/yyyy
	 * so storage keeps one format.
	 */
	private void updateLabelCreateDate() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar c = Calendar.getInstance();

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
		Log.e("create date after update", cdate + "");
	}

	/**
	 * Online means an active network that is both available and connected; reading it needs the
	 * ACCESS_NETWORK_STATE permission.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped index is kept in a field so the dialog handlers below can use it after this
		// method returns.
		pos = position;
		productcode = new String[Productcode.size()];
		Productcode.toArray(productcode);
		// The line code picks the dialog: "Service" edits name and amount, "Time" edits rate,
		// hours and notes, and anything else is a product whose quantity and optional flag can be
		// changed.
		if (productcode[pos].equals("Service")) {
			final Dialog dialogoption = new Dialog(context);
			dialogoption.setContentView(R.layout.service_dialog);
			dialogoption.setTitle("Service");
			final EditText seramount, sername;
			seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
			sername = (EditText) dialogoption.findViewById(R.id.service_name);
			// The amount is shown with a comma in place of the dot, and Update turns commas back
			// into dots.
			seramount.setText(productprice[pos].replace(".", ","));
			sername.setText(productname[pos]);
			Button Update = (Button) dialogoption.findViewById(R.id.doneservedit);
			Button Delete = (Button) dialogoption.findViewById(R.id.deleteservedit);

			Delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v1) {
					// Queues the line's id for the save button to process, then removes index pos
					// from every parallel list so they stay aligned. The id is queued even when
					// empty, as for a line never stored.
					sntid[deletedSntIndex] = PnEId.get(pos);
					System.out.println("Quote_Detail service id: "+sntid[deletedSntIndex]);
					deletedSntIndex++;
					Productcode.remove(pos);
					PnEId.remove(pos);
					Productid.remove(pos);
					Productname.remove(pos);
					Productqty.remove(pos);
					Productprice.remove(pos);
					Productgrandtotal.remove(pos);
					QuoteProductid.remove(pos);
					Productisoptional.remove(pos);

					productcode = new String[Productcode.size()];
					Productcode.toArray(productcode);
					pneid = new String[PnEId.size()];
					PnEId.toArray(pneid);
					productid = new String[Productid.size()];
					Productid.toArray(productid);
					productname = new String[Productname.size()];
					Productname.toArray(productname);
					productqty = new String[Productqty.size()];
					Productqty.toArray(productqty);
					productprice = new String[Productprice.size()];
					Productprice.toArray(productprice);
					productgrandtotal = new String[Productgrandtotal.size()];
					Productgrandtotal.toArray(productgrandtotal);
					quoteproductid = new String[QuoteProductid.size()];
					QuoteProductid.toArray(quoteproductid);
					productisoptional = new String[Productisoptional.size()];
					Productisoptional.toArray(productisoptional);
					size = Productqty.size();
					dialogoption.dismiss();
					onResume();
				}
			});

			Update.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v1) {

					String SerAmnt = seramount.getText().toString().trim().replace(",", ".");
					if (!SerAmnt.equals("")) {
						// Only price and name change; quantity stays as it was, 1 for lines added
						// by the service dialog.
						Productprice.set(pos, SerAmnt);
						Productname.set(pos, sername.getText().toString()
								.trim());
						 onResume();
						dialogoption.dismiss();

					} else {
						Toast.makeText(getApplicationContext(),
								R.string.AmountisMandatory,
								Toast.LENGTH_SHORT).show();
					}

				}
			});

			dialogoption.show();
		} else {
			if (productcode[pos].equals("Time")) {
				final Dialog dialogoption = new Dialog(context);
				dialogoption.setContentView(R.layout.time_dialog_edit);
				dialogoption.setTitle("Time");
				final EditText timeamount, timenotes, timeqty;
				timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
				timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
				timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
				timeamount.setText(productprice[pos].replace(".", invformat));
				timenotes.setText(productname[pos]);
				timeqty.setText(productqty[pos].replace(".", invformat));
				Button Update = (Button) dialogoption.findViewById(R.id.donetimeedit);
				Button Delete = (Button) dialogoption.findViewById(R.id.deletetimeedit);

				Delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v1) {
						sntid[deletedSntIndex] = PnEId.get(pos);
						System.out.print("Quote_Detail time id: "+sntid[deletedSntIndex]);
						deletedSntIndex++;
						Productcode.remove(pos);
						PnEId.remove(pos);
						Productname.remove(pos);
						Productqty.remove(pos);
						Productprice.remove(pos);
						Productgrandtotal.remove(pos);
						Productid.remove(pos);
						QuoteProductid.remove(pos);
						Productisoptional.remove(pos);

						productcode = new String[Productcode.size()];
						Productcode.toArray(productcode);
						pneid = new String[PnEId.size()];
						PnEId.toArray(pneid);
						productid = new String[Productid.size()];
						Productid.toArray(productid);
						productname = new String[Productname.size()];
						Productname.toArray(productname);
						productqty = new String[Productqty.size()];
						Productqty.toArray(productqty);
						productprice = new String[Productprice.size()];
						Productprice.toArray(productprice);
						productgrandtotal = new String[Productgrandtotal.size()];
						Productgrandtotal.toArray(productgrandtotal);
						quoteproductid = new String[QuoteProductid.size()];
						QuoteProductid.toArray(quoteproductid);
						productisoptional = new String[Productisoptional.size()];
						Productisoptional.toArray(productisoptional);
						size = Productqty.size();
						dialogoption.dismiss();
						onResume();
					}
				});

				Update.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v1) {

						String timeAmnt = timeamount.getText().toString().trim().replace(",", ".");
						String timeqnty = timeqty.getText().toString().trim().replace(",", ".");
						// Rate and hours are both required; the stored total is hours times rate,
						// for example 3 * 20.0 = 60.0.
						if (!timeAmnt.equals("") && !timeqnty.equals("")) {
							Productprice.set(pos, timeAmnt);
							Productname.set(pos, timenotes.getText().toString().trim());
							Productqty.set(pos, timeqnty);
							Productgrandtotal.set(pos, String
									.valueOf(Float.valueOf(timeqnty)
											* Float.valueOf(timeAmnt)));
			                 onResume();
							dialogoption.dismiss();

						} else {
							Toast.makeText(getApplicationContext(),
									R.string.RateHourandtotalHourisMandatory,
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				

				dialogoption.show();
			} else {
				System.out.println(pos);
				final Dialog dialogedit = new Dialog(Quote_Detail.this);
				dialogedit.setContentView(R.layout.product_dialog);
				dialogedit.setTitle("Product");
				int k=0;
				for (k = 0; k < productqty.length; k++) {
					if (productqty[k] != null) {
						System.out.println(productqty[k]);
					}}
				final CheckBox checkBox1;
				checkBox1 = (CheckBox) dialogedit.findViewById(R.id.checkBox);
				final EditText edproductqty;
				edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
				edproductqty.setText(productqty[pos]);
				System.out.println("productisoptional[pos] :"+productisoptional[pos]);
				// The optional flag "1" checks the box, and any other value leaves it clear.
				if(productisoptional[pos].equals("1")){
					checkBox1.setChecked(true);
				}else{
					checkBox1.setChecked(false);
				}
				
				Button removeproduct = (Button) dialogedit
						.findViewById(R.id.delproductedit);
				Button doneproduct = (Button) dialogedit
						.findViewById(R.id.doneproductedit);
				
				doneproduct.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v1) {
						
						// An empty quantity is refused with a toast and the dialog stays open.
						if(edproductqty.getText().toString().trim().isEmpty()){
							Toast.makeText(getApplicationContext(),
									R.string.validquantity,
									Toast.LENGTH_SHORT).show();
						}
						else{
						Productqty.set(pos, edproductqty.getText().toString().trim());
						productqty = new String[Productqty.size()];
						Productqty.toArray(productqty);
						System.out.println("productqty[pos]" + productqty[pos]);
						checked1 = checkBox1.isChecked();
						System.out.println("checked1 :"+checked1);
						if(!checked1){
							Productisoptional.set(pos,"0");
						}else{
							Productisoptional.set(pos, "1");
						}
						productisoptional = new String[Productisoptional.size()];
						Productisoptional.toArray(productisoptional);
						System.out.println("productisoptional[pos] 1:"+productisoptional[pos]);
						// Recomputes the line total from the price and the new quantity in both
						// the array and the list, then rebuilds the array from the list.
						productgrandtotal[pos] = String
								.valueOf(Float.valueOf(productprice[pos])
										* Float.valueOf(productqty[pos]));
						Productgrandtotal.set(pos, String
								.valueOf(Float.valueOf(productprice[pos])
										* Float.valueOf(productqty[pos])));
						productgrandtotal = new String[Productgrandtotal.size()];
						Productgrandtotal.toArray(productgrandtotal);
						onResume();

						dialogedit.dismiss();
					}
					}
				});

				removeproduct.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v1) {
						// Queues the product line's id in qpid for the save button, then removes
						// the line from every parallel list and rebuilds the arrays.
						qpid[deletedQpIndex] = PnEId.get(pos);
						System.out.print("Quote_Detail time id: "+qpid[deletedQpIndex]);
						deletedQpIndex++;
						Productcode.remove(pos);
						PnEId.remove(pos);
						Productid.remove(pos);
						Productname.remove(pos);
						Productqty.remove(pos);
						Productprice.remove(pos);
						Productgrandtotal.remove(pos);
						QuoteProductid.remove(pos);
						Productisoptional.remove(pos);

						productcode = new String[Productcode.size()];
						Productcode.toArray(productcode);
						pneid = new String[PnEId.size()];
						PnEId.toArray(pneid);
						productid = new String[Productid.size()];
						Productid.toArray(productid);
						productname = new String[Productname.size()];
						Productname.toArray(productname);
						productqty = new String[Productqty.size()];
						Productqty.toArray(productqty);
						productprice = new String[Productprice.size()];
						Productprice.toArray(productprice);
						productgrandtotal = new String[Productgrandtotal.size()];
						Productgrandtotal.toArray(productgrandtotal);
						quoteproductid = new String[QuoteProductid.size()];
						QuoteProductid.toArray(quoteproductid);
						productisoptional = new String[Productisoptional.size()];
						Productisoptional.toArray(productisoptional);
						size = Productqty.size();
						dialogedit.dismiss();
						onResume();
					}
				});

				dialogedit.show();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Clears the images and the line staged in MyApp, so a later screen does not pick them up,
		// then closes without saving the edits.
		app.setStringimageDetail(null);
		app.setProductcode(null);
		app.setProductisoptional(null);
		app.setPneid(null);
		app.setProductname(null);
		app.setProductprice(null);
		app.setProductid(null);
		app.setQuantity(null);
		finish();
	}
}
