package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View.OnClickListener;
import android.view.Window;
import java.util.Arrays;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.view.ViewGroup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Patterns;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;
import android.os.AsyncTask;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Receives clicks for home, moreoption, saveimg and the tax label through onClick, which tells
 * them apart by view id. The anonymous listeners created in onCreate, onRestart and the many
 * dialogs pass almost nothing as parameters; they share state through the fields below, so a
 * field's value at any moment depends on which listener or task ran last. Maintainers changing one
 * path should check every other reader of the fields it touches.
 */
public class InvoiceEditForm extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	Button prolinear, servlinear, timelinear, cancel, save, home,savemail;
	ImageButton saveimg, updatetotal,more;
	Date date5, date6, date7, date55;
	Boolean datefie;
	/**
	 * Date pattern from the "dateformat" preference. When it is "dd/MM/yyyy", dates are built
	 * internally as MM/dd/yyyy, shown through FormatList.dateformat and converted back to
	 * MM/dd/yyyy with FormatList.dateformat1 before they are stored or posted; any other value
	 * shows and saves the MM/dd/yyyy text as it is.
	 */
	String dateformat;
	EditText authrizeTrastionKey, loginID, paypalSelectionEditText;
	LinearLayout attach, attach1;
	String cusval;
	public String symbol;
	String str1;
	/**
	 * paramaction holds the action argument of the running Quotesavetask ("INSERT", "Recurring" or
	 * "SaveAndMail"), which its onPostExecute reads to decide whether to open the mail dialog.
	 * invformat is the decimal-separator preference: onCreate swaps "." for it when showing the
	 * stored tax rate, and the save-and-new button swaps it back to "." before saving.
	 */
	String paramaction, quantity, discount, invformat, store;
	String productval;
	boolean flagProduct;
	/**
	 * Products holds one "Key:value$...|" record per saved quote product, filled by
	 * productDataMail from index 0 upward; QuoteMailTask concatenates the non-null entries into
	 * the QuoteProducts field. Both arrays are replaced with fresh 200-slot arrays when the form
	 * is cleared for save-and-new.
	 */
	public String Products[] = new String[200];
	public String Products1[] = new String[200];
	String subject, ponumber;
	/**
	 * Input fields for subject, terms, discount, tax rate, shipping and PO number; the quantity
	 * and per-line tax fields are rebound each time onRestart builds the quantity dialog.
	 */
	EditText edsubject, edterm, eddiscount, edstage, edtaxamount,
			edsalestax, edquantity, eddiscounttotal, edshiptotal,
			edponumber;

	TextView Grandtotal, saleTaxCurrency, grandTotalCurrency, subTotalCurrency,
			tvtaxname, dueDate;
	TextView strdate;
	ListView listView, listview1;
	/**
	 * pos1 and position hold the last selected indexes of the stage and term spinners. onResume
	 * reassigns both adapters, which resets the selection, and then restores these indexes;
	 * position also indexes termlistid when a save reads the term ID.
	 */
	int pos1, pos2, position;
	/**
	 * String forms of the amounts: stsubtotal and stgrandtotal are set when a line is added or the
	 * totals are recalculated, and stsubtotal is the base for the tax amount in the recurring save
	 * and the mail.
	 */
	String taxamount, stsubtotal, stgrandtotal, currencyname,
			shiptotal, termsandcondtion;
	String re1, re2, re3;
	TextView enddate, edpaydate, pro;
	Spinner termspin, stagespin, currencySpinner;
	ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3;
	String[] imgstr = new String[8];
	ImageView iv;
	/**
	 * Marker set to "service" by the time and service dialogs just before they call onRestart,
	 * which then takes its service branch and sets it back to "s", so each dialog entry is copied
	 * into the product arrays once.
	 */
	String service = "s";
	String paymentGateway = "";
	String gateway = "";
	/**
	 * Sent as the Received amount in the mail request. Nothing in this class assigns it, so a
	 * mailed invoice reports "0.00" received and a Balanced value equal to the grand total.
	 */
	String recieve = "0.00";
	String taxVal, taxNm;
	String stagestr, termstr;
	/**
	 * One client field shared by the network tasks; each doInBackground creates a new instance,
	 * and the later shutdown calls act on whichever instance is current at that moment.
	 */
	HttpClient httpClient;
	/**
	 * Shared response text: AddPaymentGateWay, QuoteMailTask and StartDialogBoxForSelection store
	 * the body here, while QuoteDropdown and Quotesavetask return it without setting it.
	 */
	String result;
	/**
	 * "Y" or "N", stored with the invoice and posted as Gateway. addDynmicallyOnlinePayment resets
	 * it to "N" on every rebuild and sets "Y" when the stored gateway is "1" or "2"; the checkbox
	 * it creates toggles it afterwards.
	 */
	String isPaymentGatwaySelected;
	/**
	 * Gateway code "0", "1" or "2", read from the server by StartDialogBoxForSelection or set by
	 * the selection dialogs. AddPaymentGateWay posts it and, on success, writes it to the local
	 * settings, and paymentGatewaySetting uses it to highlight the current choice.
	 */
	String paymentGatewayID;
	String loginIDGateway;
	String transctionKeyGateway;
	String emailIDGateway;
	String Gateway;
	String CCustSyncId;
	/**
	 * True only for a save started by the save-and-new button: Quotesavetask.onPostExecute then
	 * clears the form for another invoice instead of finishing. Save, save-and-mail and cancel set
	 * it back to false.
	 */
	boolean statusSaveAction = false;
	/**
	 * Sales tax as an amount rather than a rate, recomputed from stsubtotal and the tax field
	 * before a recurring save and before the mail is sent, and posted as SalesTaxAmount.
	 */
	String saleTaxAmnt = "";
	String expense = "";
	String syncid = "";
	View v;
	String notes = "";
	TextView txtsubtotal;
	TextView subtotal, totaltext;
	String note;
	/**
	 * Invoice number used when the database has no quote yet; otherwise Quotesavetask replaces it
	 * with the last QuoteNo plus one.
	 */
	String invoiceno = "1001";
	LinearLayout mylinear1, cuslinear;
	int x;
	/**
	 * taxname comes from preferences; salestax and grandtotal are among the values passed to
	 * Quotesavetask, and grandtotal is rewritten by every totals calculation, including
	 * calgrandtotal just before a save.
	 */
	String taxname, salestax, grandtotal;
	invoiceproductlistviewadapter adapter1;

	List<invoice_product_model> rowItems1;
    /**
     * Tax rate parsed from the tax field when the save icon is pressed. It is only overwritten
     * when the field is non-empty, so after the field is cleared the previously parsed rate still
     * takes part in the under-100 check.
     */
    double taxValue;

	Boolean b = true;
	String action = "";
	/**
	 * SMS choice from the mail dialog checkbox, "Yes" or "No". QuoteMailTask.onPostExecute sends
	 * the SMS only for "Yes", and the Mail button then also requires a mobile number.
	 */
	String check = "No";

	String salestaxper;
	String thoushand;
	String taxAmount;
	String recurring = "no";
	/**
	 * Supplies the payment-gateway and invoice-detail endpoints that the network tasks post to.
	 */
	App_Url appurl = App_Url.getInstance();
	NumberFormat format = NumberFormat.getInstance();
	/**
	 * Result of the mobile-number check in the mail dialog: "no" blocks the send when SMS is on
	 * and the number is empty. The Mail button sets it to "yes" before every check, so a later
	 * attempt is judged afresh.
	 */
	String strval = "yes";
	/**
	 * Index of the next free slot in the product arrays. Each added line writes slot list and then
	 * increments it, and the value is mirrored with app.setList so onRestart can read it back with
	 * app.getList. Save-and-new sets it back to 0.
	 */
	int list = 0;
	Calendar c = Calendar.getInstance();
	/**
	 * Today's date parts, taken once when the activity object is constructed.
	 */
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);

	/**
	 * Invoice date. The invoice date listener and updateLabel read and set it, and the recurring
	 * start-date listener date2 also writes its pick into it; what gets saved is the edpaydate
	 * text, not this calendar.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Due date. updateLabelDueDateFirstTime moves it 30 days past the moment it was created, and
	 * dateDue replaces its day only when the pick passes the check against the invoice date; the
	 * saved and mailed value is the dueDate text.
	 */
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();

	String discountvalue;
	String createDate, currencyvalue;

	/**
	 * Today's date as MM/dd/yyyy, set in onCreate. It is stored as created and modified date,
	 * posted as CreateDate in the mail, and parsed back as the bound that a recurring start date
	 * must exceed.
	 */
	String defDate;

	Bitmap bitmap[] = new Bitmap[10];
	String finalimg;

	String prodimage;

	DataBaseHandler dataBaseHandler;

	Calendar currentCalendar;

	TextView comp;

	String expid = "";

	/**
	 * Becomes "Expense" in fromexpense. After a save, a cancelled mail or a successful mail it
	 * sends the user to Invoice_List with the expense extras instead of only finishing.
	 */
	String exp1 = "e";
	final int N = 30;
	TextView myTextViews[] = new TextView[N];
	/**
	 * Views for attached bitmaps, created by onRestart when app reports new images; there are
	 * eight slots, indexes 0 to 7.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	/**
	 * Capacity of 200 lines; list indexes all nine arrays together, so slot i of each describes
	 * the same line. Save-and-new replaces each with a new empty array of the same size.
	 */
	public String[] ProductName = new String[200], ProductCode = new String[200],
			Productprice = new String[200], ProductTax = new String[200],
			Producttotal = new String[200], price = new String[200],
			Productid = new String[200], Quantity = new String[200],
			Discount = new String[200];

	/**
	 * Parallel lists, one entry per time or service line in the order the dialogs added them:
	 * name, unit amount, tax rate, quantity, type ("T" for time, "S" for service) and, appended by
	 * onRestart's service branch, the line total. serviceAndTimeData turns them into arrays and
	 * writes one expense row per index.
	 */
	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();

	String finalservice;

	/**
	 * Subtotal as a number, set each time a line is added. calgrandtotal uses it as the base and
	 * does nothing at all while it is 0.
	 */
	Float Subtotal = Float.valueOf("0");

	/**
	 * Stage labels. Quotesavetask and QuoteMailTask compare the chosen label with
	 * R.string.pending, processing and completed and map it to PE, PR or CP; any other label is
	 * passed as it is.
	 */
	List<String> stagelist = new ArrayList<String>();
	List<String> stagelistid = new ArrayList<>();

	/**
	 * Term labels and their IDs at matching indexes. Both start with a placeholder entry, label
	 * R.string.selectterm with id "0", and QuoteDropdown appends the stored terms to both, so a
	 * spinner position also indexes termlistid.
	 */
	List<String> termlist = new ArrayList<String>();
	List<String> termlistid = new ArrayList<String>();

	/**
	 * One progress-dialog reference for all tasks; each onPreExecute replaces it, so a dismiss
	 * acts on the most recently created dialog.
	 */
	ProgressDialog proDialog;

	/**
	 * Customer ID read from app at click and save time.
	 */
	String cusid;
	int quan = 0;
	float dis = 0;

	Context context = this;

	String stage, term;

	/**
	 * Fixed status and marker values passed unchanged into insertIntoSalesQuotesTable with every
	 * save.
	 */
	String salesOrderStatus = "I";
	/**
	 * Company name, email and billing zip of the selected customer, reloaded at the start of each
	 * onClick and stored with the invoice row.
	 */
	String cusName = "", cusEmail = "", cusZipcode = "";
	String order = "UP";

	/**
	 * Shared application object that carries the selected customer, the product picked in
	 * Product_List, the pending-line flag (getLists/setLists), the slot index, the currency and
	 * the attached images between this activity and the picker activities.
	 */
	MyApp app = MyApp.getInstance();

	String emailid, emailto;

	String phone, pdescription, companyname;

	String mobno, costPrice;

	String expenses = "";

	String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "",
			city = "", state = "", country = "";
	String zipCode = "", taxName = "", taxAmntPer = "", curNm = "",
			companyName = "";
	String cEmail1 = "", cPhoneNo = "", active = "";
	String billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "",
			shipState = "", shipZip = "", shipCountry = "";

	/**
	 * Sync status and type passed with every quote insert; productData and serviceAndTimeData use
	 * the same "N" and "O" literals for their rows.
	 */
	String syncstatus = "N", synctype = "O";

	String place, billingadd, CreateDate,
			DueDate, Invoiceno, Quoteid,
			discountmain, createdDate, modifiedDate;

	String categary, currency, discription;

	String curname, email, user, username;

	/**
	 * Price of the first product line, or "bnb" while the first slot is empty. The save paths set
	 * it and turn "bnb" back into "" when the save is refused; the save-and-mail path also passes
	 * it to app.setProadded.
	 */
	String proval = "a";
	String textfrom, textcc, textsub, textmain, textto;

	int j;

	String redirect;

    ScrollView s1;

	// Invoice date picker; the picked date is checked against the due date.
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		// Adds one day to a copy of the picked date before comparing, so the pick is refused when
		// it falls on or after the due date's day. With both calendars at the same time of day and
		// a due date of 03/10, picking 03/09 gives 03/10, which is not after 03/10, and is
		// accepted; picking 03/10 gives 03/11 and is refused with a toast.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {

			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// Working on clones keeps the comparison from moving the live calendars; myCalendar
			// itself changes only once the pick is accepted.
			Calendar calendarToCheck = (Calendar) dueDateCalender.clone();
			currentCalendar = (Calendar) myCalendar.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			currentCalendar.add(Calendar.DATE, 1);

			if (currentCalendar.getTime().after(calendarToCheck.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validcreatedate,
						Toast.LENGTH_SHORT).show();
			} else {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// The label is formatted as MM/dd/yyyy first; for the day-first setting
				// FormatList.dateformat rewrites that string for display.
				if (dateformat.equals("dd/MM/yyyy")) {
					edpaydate.setText(FormatList.dateformat(dateformat,
							sdf.format(myCalendar.getTime())));
				} else {
					edpaydate.setText(sdf.format(myCalendar.getTime()));
				}
			}

		}
	};

	// Due date picker; the picked date must lie at least a day after the invoice date.
	DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			// Starts from a copy of the current due date so only the day changes, then compares it
			// with the invoice date plus one day. With the invoice on 03/01 and the same time of
			// day, picking 03/02 passes because 03/02 is not after 03/02, while picking 03/01 is
			// refused.
			currentCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			Calendar cal = Calendar.getInstance();
			cal.setTime(myCalendar.getTime());
			cal.add(Calendar.DATE, 1);
			if (cal.getTime().after(currentCalendar.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validduedate,
						Toast.LENGTH_SHORT).show();
			} else {
				dueDateCalender.set(Calendar.YEAR, year);
				dueDateCalender.set(Calendar.MONTH, monthOfYear);
				dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				if (dateformat.equals("dd/MM/yyyy")) {
					dueDate.setText(FormatList.dateformat(dateformat,
							sdf.format(dueDateCalender.getTime())));
				} else {
					dueDate.setText(sdf.format(dueDateCalender.getTime()));
				}
			}

		}
	};

	// Start date picker; marks the field red when the date is not after defDate.
	DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			System.out.println("151");
			// This listener writes the recurring start date into myCalendar, the same calendar the
			// invoice-date picker opens on.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// Formatting and reparsing the pick through MM/dd/yyyy drops the time of day, and
			// defDate parses to midnight today, so after() compares whole days: with today 05/04,
			// picking 05/04 marks the field red and 05/05 is accepted. The label is updated in
			// both cases.
			String curtime = sdf.format(myCalendar.getTime());

			date55 = new Date();
			date7 = new Date();
			try {
				date55 = sdf.parse(curtime);
				date7 = sdf.parse(defDate);

				boolean value = date55.after(date7);
				if (value) {
					strdate.setBackgroundResource(R.drawable.border_layout);
				} else {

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

	// End date picker; marks the field red when the date is not after the start date.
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

			date55 = new Date();
			date5 = new Date();
			try {
				date55 = sdf.parse(curtime);
				// The end date is compared with whatever text the start field shows, so that text
				// must be an MM/dd/yyyy string; if it is not, parse throws, the border keeps its
				// old look and the label is still updated. With start 05/05, picking 05/05 turns
				// the field red and 05/06 passes.
				date5 = sdf.parse(strdate.getText().toString());

				boolean value = date55.after(date5);
				if (value) {
					enddate.setBackgroundResource(R.drawable.border_layout);
				} else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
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
	 * Builds the form in a fixed order: preferences first, because taxamount, store and dateformat
	 * come from them, then the extras, widgets, spinners and listeners, and finally fromexpense,
	 * which may add an expense line straight away. Everything after opening the database sits in
	 * one try block, so an exception in any step leaves the remaining steps undone with only a
	 * printed stack trace.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The platform requires the title feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invoice_edit_form);

		edsubject = (EditText) findViewById(R.id.Invoice_subject);
		eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
		edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);

		s1 = (ScrollView) findViewById(R.id.scroll1);
		edpaydate = (TextView)findViewById(R.id.expdate);
		dueDate = (TextView)findViewById(R.id.duedate);
		// The handler opened here serves settings, customers, products, currencies and every
		// insert below.
		dataBaseHandler = new DataBaseHandler(InvoiceEditForm.this);
		dataBaseHandler = dataBaseHandler.open();

		try{

			final String myFormat = "MM/dd/yyyy";

			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());

			loadPreferences();
			Intent intent = getIntent();
			// expense and expenses start equal. onRestart's expense branch clears expense after
			// adding the line, while expenses keeps "Expense" so serviceAndTimeData can still link
			// the expense to the new quote.
			expense = intent.getStringExtra("exp");
			expenses = intent.getStringExtra("exp");
			expid = intent.getStringExtra("expid");
			redirect = intent.getStringExtra("redirect");

			System.out.println("InvoiceEdit expense :" +expense);
			System.out.println("InvoiceEdit expid :" +expid);

			// No extras: restore from the saved instance state
			if(expense ==null && expid ==null){
				// Without either extra and without a saved state, savedInstanceState is null here
				// and the call throws into the outer catch.
				expense = savedInstanceState.getString("expense");
				expid = savedInstanceState.getString("expid");
				redirect = savedInstanceState.getString("redirect");
				expenses = expense;
			}

			comp=(TextView)findViewById(R.id.clickComponyName);
			pro=(TextView)findViewById(R.id.clickProductName);
			edponumber = (EditText)findViewById(R.id.Ponumber);
			mylinear1=(LinearLayout)findViewById(R.id.Attachment1);
			attach=(LinearLayout)findViewById(R.id.Attachment);
			cuslinear = (LinearLayout)findViewById(R.id.linearcustomer_list);
			cuslinear.setOnClickListener(this);
			prolinear = (Button)findViewById(R.id.linearpro_list);
			servlinear = (Button)findViewById(R.id.linearserv_list);
			timelinear = (Button)findViewById(R.id.lineartime_list);

			servlinear.setOnClickListener(this);
			prolinear.setOnClickListener(this);
			// Unless the form was opened for an expense, the shared customer fields are reset to
			// the "8000" ID and the "addnew" marker, which the save checks and onRestart treat as
			// no customer chosen, and the contact strings are emptied.
			if(!expense.equals("Expense")){

				app.setCustomerID("8000");
				app.billingadd = new String();
				app.companyname = new String();
				app.phone = new String();
				app.usermail = new String();
				app.setCustext("addnew");
			}
			System.out.println("taxamount :" +taxamount);
			// A missing or "0.00" default rate leaves the tax field blank; otherwise "." is
			// swapped for the invformat separator, so "5.5" with a "," setting shows as "5,5".
			if(taxamount.isEmpty() || taxamount.equals("0.00")){

				edsalestax.setText("");
			}else{

				edsalestax.setText(taxamount.replace(".", invformat));
			}

			// The invoice date label is set while the due date still holds today, and only then is
			// the due date pushed 30 days ahead and shown.
			updateLabel();
			updateLabelDueDateFirstTime();

			// Each picker opens on its calendar's current value, so it reflects the last accepted
			// pick.
			edpaydate.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					new DatePickerDialog(InvoiceEditForm.this, date,
							myCalendar.get(Calendar.YEAR), myCalendar
							.get(Calendar.MONTH), myCalendar
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			dueDate.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					new DatePickerDialog(InvoiceEditForm.this, dateDue,
							dueDateCalender.get(Calendar.YEAR), dueDateCalender
							.get(Calendar.MONTH), dueDateCalender
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			// Focus on the discount field without a customer or without a product line shows the
			// matching toast and makes the field unfocusable; onRestart makes it focusable again
			// once both exist. Losing focus recomputes the grand total so the typed discount is
			// applied.
			eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if(hasFocus){
						// The customer label still showing R.string.SelectCustomer is how the form
						// detects that no customer has been picked.
						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))  && !flagProduct ){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
							eddiscounttotal.setFocusable(false);
						}else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
							eddiscounttotal.setFocusable(false);
						}else if(!flagProduct){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
							eddiscounttotal.setFocusable(false);
						}
					}
					if(!hasFocus){
						calgrandtotal();
					}
				}
			});

			edshiptotal = (EditText) findViewById(R.id.Invoiceshiptotal);

			// Same gate and recalculation as the discount field, here for the shipping total.
			edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if(hasFocus){
						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))  && !flagProduct ){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}else if(!flagProduct){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
							edshiptotal.setFocusable(false);
						}
					}
					if(!hasFocus){
						calgrandtotal();
					}
				}
			});

			// Same gate and recalculation, here for the sales tax rate.
			edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if(hasFocus && edsalestax!=null){

						if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))  && !flagProduct ){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
							edsalestax.setFocusable(false);
						}else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
							edsalestax.setFocusable(false);
						}else if(!flagProduct){
							Log.e("focus is on", "focus");
							Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
							edsalestax.setFocusable(false);
						}
					}
					if(!hasFocus){
						calgrandtotal();
					}

				}
			});

			edterm = (EditText) findViewById(R.id.InvoiceTerm);

			home = (Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			more = (ImageButton)findViewById(R.id.moreoption);
			more.setOnClickListener(this);
			saveimg = (ImageButton)findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);
			// Clears the pending-line flag so onRestart does not open the quantity dialog until a
			// picker, dialog or expense path sets it again.
			app.setLists(false);

			stagespin =(Spinner) findViewById(R.id.Invoicestagespinner);
			iv =(ImageView) findViewById(R.id.cus_list);
			iv.setVisibility(View.VISIBLE);
			termspin = (Spinner) findViewById(R.id.Invoicetermspinner);
			listView= (ListView) findViewById(R.id.quote_product_detail_list);

			try {

				// Prefills the terms field with the store's TndD setting; if termsandcondtion
				// stays null the equals call throws and the local catch only skips the prefill.
				Cursor c = dataBaseHandler.getSettings(store);
				if (c.getCount() != 0) {
					termsandcondtion=(c.getString(c.getColumnIndex("TndD")));
				}
				if(!termsandcondtion.equals("")){
					edterm.setText(termsandcondtion);
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
			// QuoteDropdown appends the stored terms to termlist and termlistid in its
			// onPostExecute, which runs after onCreate returns; the term adapter created below
			// wraps the same list object, so it shows those entries.
			QuoteDropdown quoteDropdown = new QuoteDropdown();
			quoteDropdown.execute();

			stagelist.add(getResources().getString(R.string.selectworkflow));

			String[] items= getResources().getStringArray(R.array.Stage_arrays);
			// The list built from the resource array replaces the one above, so the stage spinner
			// shows exactly the entries of R.array.Stage_arrays.
			stagelist = Arrays.asList(items);

			stagelistid.add("0");

			// The placeholder term gets ID "0" at index 0 so termlist and termlistid stay aligned.
			termlist.add(getResources().getString(R.string.selectterm));
			termlistid.add("0");

			dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stagelist);
			dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stagespin.setAdapter(dataAdapter1);

			//for termspiner
			dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, termlist);
			dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			termspin.setAdapter(dataAdapter2);

			currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);

			String[] currencyName= getResources().getStringArray(R.array.currency_icons);

			String[] currencyValue= getResources().getStringArray(R.array.currency_values);

			// Finds the index of the stored currency name in R.array.currency_values and selects
			// the same index in the spinner built from R.array.currency_icons, so the two arrays
			// have to list currencies in the same order. An unknown name leaves j at 0 and selects
			// the first entry; an empty name leaves the spinner without an adapter.
			Cursor s = dataBaseHandler.getSettings(store);
			if (s.getCount() != 0) {

				curname=(s.getString(s.getColumnIndex("CurName")));
			}
			System.out.println("curname :" +curname);
			if (!curname.equals("")) {
				for(int i=0;i<currencyValue.length;i++){

					if(currencyValue[i].equals(curname)){
						System.out.println("d=" +currencyValue[i]);
						j=i;
						System.out.println("j ="+j);
						break;
					}
				}

				dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencyName);
				dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				currencySpinner.setAdapter(dataAdapter3);
				currencySpinner.setSelection(j);
			}

			attach.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					Intent i = new Intent(view.getContext(), Image_upload.class);
					startActivity(i);
				}
			});

			grandTotalCurrency = (TextView)findViewById(R.id.InvoiceGrandtotalCurrency);
			subTotalCurrency = (TextView)findViewById(R.id.Invoicesubtotalcurrency);

			termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id)

				{
					parent.getItemAtPosition(pos);
					position=pos;

				}
				public void onNothingSelected(AdapterView<?> parent)
				{

				}
			});

			stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id)

				{
					parent.getItemAtPosition(pos);
					pos1=pos;

				}
				public void onNothingSelected(AdapterView<?> parent)
				{

				}
			});

			currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent,
						View view, int position, long id) {

					parent.getItemAtPosition(position);
					System.out.println("position =" +position);

					// Each selection looks up the chosen label's CurValue, stores it with
					// app.setCurrency and shows it beside both totals; if no row is found,
					// currencyvalue and the app currency keep their previous values.
					currencyname = currencySpinner.getSelectedItem().toString();
					System.out.println("currencyname =" +currencyname);
					Cursor c = dataBaseHandler.getCurrencyValue(currencyname);
					if (c.getCount() != 0) {

						currencyvalue=(c.getString(c.getColumnIndex("CurValue")));
						app.setCurrency(currencyvalue);
					}
					grandTotalCurrency.setText(app.getCurrency());
					subTotalCurrency.setText(app.getCurrency());

					// The product list is invalidated so its rows are redrawn after the currency
					// changes.
					if(adapter1!=null){
						adapter1.notifyDataSetInvalidated();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			cuslinear.requestFocus();
			// Replaces the click handling registered with this earlier. The chosen customer is
			// read back from app in onRestart and onResume, and NO_HISTORY keeps the picker off
			// the back stack.
			cuslinear.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					app.setLists(false);
					Intent i = new Intent(v.getContext(), Customer_List.class);
					i.putExtra("fromquote", "1");
					i.putExtra("redirect", "no");

					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);
				}
			});
			prolinear.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Product picks need a customer first. setLists(true) tells the next onRestart
					// that a product is waiting, which makes it open the quantity dialog.
					if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

						Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

					}else{

						app.setLists(true);
						Intent i = new Intent(v.getContext(), Product_List.class);
						i.putExtra("fromquote", "1");
						i.putExtra("currencylocal", app.getCurrency());
						i.putExtra("redirect", "no");
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(i);
					}
				}
			});

			timelinear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onTimeClick();
				}
			});

			servlinear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onServiceClick();
				}
			});

			Grandtotal =(TextView) findViewById(R.id.InvoiceGrandtotal);
			subtotal=(TextView) findViewById(R.id.Invoicesubtotal);

			tvtaxname = (TextView) findViewById(R.id.taxname);
			tvtaxname.setOnClickListener(this);
			// The tax label shows the tax name loaded from preferences.
			tvtaxname.setText(app.getTaxname() + "(%):      ");

			// Runs last because it may call onRestart, which needs the widgets, adapters and lists
			// set up above.
			fromexpense();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses with Double.parseDouble, so callers swap a decimal comma for a dot first; text such
	 * as "5,5" would throw NumberFormatException.
	 */
	public double changeTaxValue(String value)

	{
		double d=Double.parseDouble(value);
		return d;

	}

	/**
	 * Keeps the three launch extras so onCreate can fall back on them when the intent carries
	 * neither expense extra.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("expense", expense);
		outState.putString("expid", expid);
		outState.putString("redirect", redirect);

	}

	//time of dynmic add in lists
	private void onTimeClick() {
		// Needs a customer first. The dialog takes a rate per hour, a number of hours and a note;
		// a valid entry is written into the shared app product fields with code "Time" and tax
		// "0", queued in the service lists, and turned into a line by onRestart.
		if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
			Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),
					Toast.LENGTH_SHORT).show();
		}

		else {

			final Dialog dialogoption = new Dialog(InvoiceEditForm.this);
			dialogoption.setContentView(R.layout.time_dialogone);
			dialogoption.setTitle(R.string.Time);

			Button timeSaveandnew, timeSave;
			final EditText timeamount, timequantity, timenotes;

			timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
			timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
			timequantity = (EditText) dialogoption.findViewById(R.id.Time_qty);
			timeSaveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);
			timeSave = (Button) dialogoption.findViewById(R.id.save);
			// Save and new: after a valid entry status stays false and the method calls itself to
			// open a fresh dialog; when a field is missing, status becomes true so only the toast
			// appears and the current dialog stays open.
			timeSaveandnew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean status = false;
					Boolean amt = true, qty = true;
					if (timeamount.getEditableText().toString().trim().isEmpty()) {
						amt = false;
					} else {
						amt = true;
					}
					if (timequantity.getEditableText().toString().trim().isEmpty()) {
						qty = false;
					} else {
						qty = true;
					}

					// Both rate and hours must be non-empty; the note may be empty and then
					// becomes an empty line name.
					if (amt & qty) {
						dialogoption.dismiss();

						app.setProductcode("Time");

						// A decimal comma in either field is read as a dot, so "2,5" hours becomes
						// "2.5"; with rate 25 the stored price is 62.5.
						String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
						String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(timeAmnt);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// price is rate times hours
						app.setPrice((String.valueOf(Float.valueOf(timeAmnt) * Float.valueOf(timeqty))));
						app.setProductid("2");
						app.setQuantity(timeqty);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						// The same values go into the service lists, which serviceAndTimeData
						// later writes as an expense row of type "T".
						serviceamount.add(timeAmnt);
						servicename.add(timenotes.getEditableText().toString().trim());
						serviceqty.add(timeqty);
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						servicetax.add("0");
						// service and the pending-line flag must both be set before onRestart,
						// which reads them to choose its service branch.
						service = "service";
						app.setLists(true);
						// onRestart is called directly here to reuse its line-adding code; it also
						// calls super.onRestart.
						onRestart();
					} else {
						if (!qty & amt) {
							status = true;
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & qty) {
							status = true;
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & !qty) {
							status = true;
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,
									Toast.LENGTH_SHORT).show();
						}

						amt = true;
						qty = true;
					}
					if (status == false) {
						Log.e("ontimeclick", "clicking...............");
						InvoiceEditForm.this.onTimeClick();
					}

				}
			});

			// Save: the same validation and steps, without reopening the dialog afterwards.
			timeSave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean amt = true, qty = true;
					if (timeamount.getEditableText().toString().trim().isEmpty()) {
						amt = false;
					} else {
						amt = true;
					}
					if (timequantity.getEditableText().toString().trim().isEmpty()) {
						qty = false;
					} else {
						qty = true;
					}

					if (amt & qty) {
						dialogoption.dismiss();

						app.setProductcode("Time");

						String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
						String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(timeAmnt);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// price is rate times hours
						app.setPrice((String.valueOf(Float.valueOf(timeAmnt) * Float.valueOf(timeqty))));
						app.setProductid("2");
						app.setQuantity(timeqty);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						serviceamount.add(timeAmnt);
						servicename.add(timenotes.getEditableText().toString().trim());
						serviceqty.add(timeqty);
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						servicetax.add("0");
						service = "service";
						app.setLists(true);
						onRestart();
					} else {
						if (!qty & amt) {
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & qty) {
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & !qty) {
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,
									Toast.LENGTH_SHORT).show();
						}

						amt = true;
						qty = true;
					}
				}
			});

			dialogoption.show();

		}

	}

	// adds a service line through a dialog
	public void onServiceClick() {

		// Needs a customer first. A service line is an amount with an optional tax rate of at most
		// 100; the price stored in app includes the tax while the product price stays the untaxed
		// amount, and the quantity is "1" on both buttons.
		if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
			Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),
					Toast.LENGTH_SHORT).show();
		}

		else {
			final Dialog dialogoption = new Dialog(InvoiceEditForm.this);
			dialogoption.setContentView(R.layout.invoice_service_dialogone);
			dialogoption.setTitle(R.string.Service);
			final EditText seramount, sername, taxname;
			Button saveAndNew, save;

			seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
			sername = (EditText) dialogoption.findViewById(R.id.service_name);
			taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
			save = (Button) dialogoption.findViewById(R.id.save);
			saveAndNew = (Button) dialogoption.findViewById(R.id.saveandnew);
			// Save and new: statusService becomes true only after a line is added, and the method
			// then calls itself so a blank dialog opens; with a missing amount the toast shows and
			// the current dialog stays.
			saveAndNew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double taxValueService = 0;
					// A blank tax field counts as 0; a comma is read as a decimal point before
					// parsing.
					if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
						taxValueService = Double.parseDouble(taxname.getText().toString().replace(",", "."));

					}

					if (taxValueService <= 100) {
						boolean statusService = false;
						Boolean amt = true;

						if (seramount.getEditableText().toString().trim().isEmpty()) {
							amt = false;
						}

						else {
							amt = true;
						}

						if (amt) {
							statusService = true;
							dialogoption.dismiss();

							app.setProductcode("Service");

							String taxAmount = taxname.getEditableText().toString().trim().replace(",", ".");
							String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");

							if (!taxAmount.equals("")) {

								// Price with tax: amount 100 at 20 gives 100 + 20 = 120.0, stored
								// as the app price while 100 stays the product price.
								float amount = Float.valueOf(serAmount) * (Float.valueOf(taxAmount)) / 100;
								float item = (Float.valueOf(serAmount) + amount);
								app.setPrice(String.valueOf(item));
							} else {
								app.setPrice(String.valueOf(serAmount));
							}

							app.setProductname(sername.getEditableText().toString().trim());
							app.setProductnote("");
							app.setProductprice(serAmount);
							app.setQuoteproductid(sername.getEditableText().toString().trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString().trim());
							serviceamount.add(serAmount);
							servicename.add(sername.getEditableText().toString().trim());
							serviceqty.add("1");
							servicetype.add("S");

							// A blank tax becomes "0" in the app fields and the service list, so
							// the later parsing of the tax never meets an empty string.
							if (!taxAmount.equals("")) {
								app.setProductTax(taxAmount);
								app.setTaxAmount(taxAmount);
								servicetax.add(taxAmount);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
								servicetax.add("0");
							}

							service = "service";
							app.setLists(true);
							onRestart();
						}

						else {
							statusService = false;
							Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}
						amt = true;
						if (statusService == true) {
							InvoiceEditForm.this.onServiceClick();

						}
					}

					else if (taxValueService > 100) {
						Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
					}

				}
			});

			// Save: same validation and steps, without reopening the dialog.
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					double taxValueService = 0;
					if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
						taxValueService = Double.parseDouble(taxname.getText().toString().replace(",", "."));

					}

					if (taxValueService <= 100) {

						Boolean amt = true;

						if (seramount.getEditableText().toString().trim().isEmpty()) {
							amt = false;
						} else {
							amt = true;
						}

						if (amt) {
							dialogoption.dismiss();

							app.setProductcode("Service");

							String taxAmount = taxname.getEditableText().toString().trim().replace(",", ".");
							String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");

							if (!taxAmount.equals("")) {

								float amount = Float.valueOf(serAmount) * (Float.valueOf(taxAmount)) / 100;
								float item = (Float.valueOf(serAmount) + amount);
								app.setPrice(String.valueOf(item));
							} else {
								app.setPrice(String.valueOf(serAmount));
							}

							app.setProductname(sername.getEditableText().toString().trim());
							app.setProductnote("");
							app.setProductprice(serAmount);
							app.setQuoteproductid(sername.getEditableText().toString().trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString().trim());
							serviceamount.add(serAmount);
							servicename.add(sername.getEditableText().toString().trim());
							serviceqty.add("1");
							servicetype.add("S");

							if (!taxAmount.equals("")) {
								app.setProductTax(taxAmount);
								app.setTaxAmount(taxAmount);
								servicetax.add(taxAmount);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
								servicetax.add("0");
							}

							service = "service";
							app.setLists(true);
							onRestart();
						} else {
							Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}

						amt = true;
					} else if (taxValueService > 100) {
						Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
					}

				}
			});

			dialogoption.show();

		}
	}

	// loading preference savce
	private void loadPreferences() {

		// Reads the default shared preferences; missing keys give null. The tax name and rate are
		// also copied into app for the other screens.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(InvoiceEditForm.this);
		emailid = sharedPreferences.getString("useremail", null);
		taxname = sharedPreferences.getString("taxname", null);
		taxamount = sharedPreferences.getString("taxamount", null);
		store = sharedPreferences.getString("storeid", null);
		user = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		invformat = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);

		app.setTaxname(taxname);
		app.setTax(taxamount);

	}

	/**
	 * When opened from an expense, sets the customer marker to "new" and calls onRestart right
	 * away; onRestart's customer block then sets the pending-line flag because expense is
	 * "Expense", and its expense branch adds the expense held in app as a line.
	 */
	public void fromexpense() {

		if (expense.equals("Expense")) {
			home.setText(getResources().getString(R.string.Invoice));
			app.setCustext("new");
			exp1 = "Expense";
			onRestart();
		}

	}

	// onBackPressed
	@Override
	public void onBackPressed() {
		// Both paths clear the product fields in app so a later form does not take them for a
		// fresh pick; when redirect is "yes" the task is cleared and the menu activity started.
		if (redirect.equals("yes")) {
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			InvoiceEditForm.this.finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		} else {
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			InvoiceEditForm.this.finish();

		}

	}

	/**
	 * Rebuilds the online-payment section each time the activity comes back, then reapplies the
	 * stage and term adapters and selections and reloads the customer ID that the save checks
	 * compare against "8000".
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			addDynmicallyOnlinePayment();
			stagespin.setAdapter(dataAdapter1);

			termspin.setAdapter(dataAdapter2);
			stagespin.setSelection(pos1);
			termspin.setSelection(position);
			cusval = app.getCustomerID();

			System.out.println("onResume cusval :" + cusval);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * True only when there is an active network that reports itself both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Shows the invoice date unless it lies after the due date, in which case only a toast appears
	 * and the label keeps its previous text.
	 */
	private void updateLabel() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		Calendar calendarToCheck = Calendar.getInstance();
		calendarToCheck.setTime(dueDateCalender.getTime());

		if (myCalendar.getTime().after(calendarToCheck.getTime())) {
			Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
		} else {

			if (dateformat.equals("dd/MM/yyyy")) {

				edpaydate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));

			} else {
				edpaydate.setText(sdf.format(myCalendar.getTime()));
			}
		}

	}

	/**
	 * Adds 30 days on every call, so the due date is today plus 30 only while dueDateCalender
	 * still holds today; save-and-new replaces the calendar with a new instance before calling it
	 * again. Example: 01/15 becomes 02/14.
	 */
	private void updateLabelDueDateFirstTime() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		dueDateCalender.setTime(dueDateCalender.getTime());
		dueDateCalender.add(Calendar.DATE, 30); //Adding 30 days

		if (dateformat.equals("dd/MM/yyyy")) {

			dueDate.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));

		} else {
			dueDate.setText(sdf.format(dueDateCalender.getTime()));
		}
	}


	/**
	 * Parallel arrays: index i of each describes the same line. A non-null ProductCode[i] marks
	 * slot i as used, and both the row list and the subtotal are rebuilt only from those slots.
	 * The rebuild loops read every slot of ProductCode, so each array needs at least as many entries.
	 */


	 @Override
	public void onRestart()
	    {
	        // Runs both when the system restarts the activity after a picker closes and when the
	        // time, service and expense paths call it directly. It refreshes the customer block,
	        // the attached images and the image JSON, then, if a line is pending, adds it: an
	        // expense or a service/time line at once, or a picked product after the quantity
	        // dialog.
	        super.onRestart();		        
	      try {		      

			  String customer = app.getCustext();
		        
		        billingadd = app.getBillingadd();
		         companyname = app.getCompanyname();
		         phone = app.getPhone();
		        email = app.getUsermail();

				 // The second reads replace null with "", so the customer label never shows the
				 // word null.
				 billingadd = app.getBillingadd();

			        if (billingadd == null) {
			            billingadd = "";
			        }
			        companyname = app.getCompanyname();
			        if (companyname == null) {
			            companyname = "";
			        }
			        phone = app.getPhone();
			        if (phone == null) {
			            phone = "";
			        }
			        email = app.getUsermail();
			        if (email == null) {
			            email = "";
			        }
			        System.out.println(billingadd + companyname + phone + email);

			        // Any marker other than the "addnew" set in onCreate means a customer has been
			        // chosen; the label then shows company, address, phone and email on four
			        // lines.
			        if (customer != "addnew") {
			            System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + customer);
			            comp.setTextColor(Color.parseColor("#000000"));
			            comp.setText(companyname + "\n" + billingadd + "\n"
			                    + phone + "\n" + email);
			            // The total fields become editable again only once a line exists; the
			            // shipping field is made touch-focusable either way.
			            if (flagProduct == true) {
			                edshiptotal.setFocusableInTouchMode(true);
			                edshiptotal.setFocusable(true);
			                eddiscounttotal.setFocusableInTouchMode(true);
			                eddiscounttotal.setFocusable(true);
			                edsalestax.setFocusableInTouchMode(true);
			                edsalestax.setFocusable(true);
			            }

			            iv.setVisibility(View.GONE);
			            if (expense.equals("Expense")) {

			                // Sets the pending-line flag for the expense so the expense branch
			                // below adds it.
			                app.setLists(true);

			            }
			            edshiptotal.setFocusableInTouchMode(true);

			        }

			        ViewGroup.LayoutParams lparams1 = new ViewGroup.LayoutParams(
			                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			            bitmap = app.getBitmap();			            

			        // New bitmaps are added only once, because the flag is cleared after the loop;
			        // the loop covers indexes 0 to length-2 of the bitmap array.
			        if (app.getImage().equals(true)) {			           
			            
			            if(app.getBitmap().length != 0)
			            {

			            for (int i = 0; i < app.getBitmap().length - 1; i++) {
			                imageView[i] = new SingleShotImageView(getBaseContext());
			                imageView[i].setLayoutParams(lparams1);
			                imageView[i].setPadding(4, 4, 4, 4);
			                imageView[i].setImageBitmap(bitmap[i]);
			                mylinear1.addView(imageView[i]);
			            }

			            app.setImage(false);
			        }
			        
			        }

			        imgstr = app.getStringimage();			        

			        for (int i = 0; i < app.getStringimage().length - 1; i++) {
			            System.out.println(imgstr[i] + "kkkkk");
			        }

			        // Builds {"Images":[{"ImageName":"abc","ImageStream":...,"ImageID":"0"}, ...]}
			        // from the non-null image strings, stores it in finalimg and later posts it as
			        // ImageXML with the mail. It is rebuilt on every onRestart, so it follows the
			        // latest images in app.
			        JSONArray jsonArray = new JSONArray();
			        for (int i = 0; i < app.getStringimage().length - 1; i++) {
			            if (imgstr[i] != null) {

			                JSONObject Image = new JSONObject();
			                try {
			                    Image.put("ImageName", "abc");
			                    Image.put("ImageStream", imgstr[i]);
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

			        // A line is pending: restore the slot index from app, mark that a line exists
			        // and make the total fields editable.
			        if (app.getLists()) {
			            list = app.getList();			            

			            flagProduct = true;
			           
			                edshiptotal.setFocusableInTouchMode(true);
			                edshiptotal.setFocusable(true);
			                eddiscounttotal.setFocusableInTouchMode(true);
			                eddiscounttotal.setFocusable(true);
			                edsalestax.setFocusableInTouchMode(true);
			                edsalestax.setFocusable(true);

			            // The quantity dialog is built every time but shown only in the final
			            // else, for a product picked in Product_List.
			            Dialog dialog = new Dialog(InvoiceEditForm.this);
			            dialog.setContentView(R.layout.dialog_quantity_invoiceone);
			            dialog.setTitle(R.string.PleaseEnterQuantity);

			            edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
			            edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);

			            // The quantity defaults to 1.
			            edquantity.setText("1");

			            Button dialogButton2 = (Button) dialog.findViewById(R.id.doneservedit);
			            Button productSaveandNew = (Button) dialog.findViewById(R.id.saveandnew);

			            // Done button: adds the product, recomputes the totals and opens
			            // Product_List again for the next product.
			            dialogButton2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									double taxValueService = 0;
									
									Log.e("save and new", "ss");

									if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
										taxValueService = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));

									}

									// Rates above 100 are refused with a toast and nothing is
									// added.
									if (taxValueService <= 100){

									 app.setCurrency(currencyvalue);

									quantity = edquantity.getText().toString().trim();
									taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
				                    System.out.println(quantity);

									// A blank quantity becomes 1.
									if (quantity.trim().equalsIgnoreCase("")) {
										quantity = "1";

									}
									
									// app.getPrice() holds the picked product's price; it is
									// replaced by the taxed line total, e.g. price 10, quantity 3
									// and tax 20 give 6 tax and 36.0, and that total goes into
									// price[list] and the subtotal.
									String pprice = app.getPrice();
									
									if (taxAmount.equals("")) {
									float item;
										item = Float.valueOf(pprice)
												* Float.valueOf(quantity);
										
										app.setPrice(String.valueOf(item));

										taxAmount = "0";
										
										app.setProductTax(taxAmount);
									} else {
										float amount;
										float item;
										amount = (Float.valueOf(pprice)* Float.valueOf(quantity)* Float.valueOf(taxAmount))
												/ 100;
										item = (Float.valueOf(pprice) * Float.valueOf(quantity))
												+ amount;
										
										app.setPrice(String.valueOf(item));
										app.setProductTax(taxAmount);
									}

									// The "xyz" marker is what the save checks look for to know
									// that a line exists.
									productval = "xyz";

									if (quantity.isEmpty()) {
										quantity = "1";
										app.setQuantity(quantity);
									} else {
										app.setQuantity(quantity);
									}

									// Copies the pick into slot list of the parallel arrays.
									ProductCode[list] = app.getProductcode();
									ProductName[list] = app.getProductname();
									Productprice[list] = app.getProductprice();
									ProductTax[list] = app.getProductTax();
									Quantity[list] = app.getQuantity();

									// Producttotal is computed again from the product price rather
									// than from app.getPrice(); with price 10, quantity 3 and tax
									// 20 it is also 36.0.
									if (taxAmount.equals("") || taxAmount.equals("0")) {
										float item;
										item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
										app.setProducttotal(String.valueOf(item));
										System.out.println("item 12345 :" + item);
									} else {

										float amount;
										float item;
										amount = (Float.valueOf(app.getProductprice()) * Float.valueOf(quantity) * Float.valueOf(taxAmount)) / 100;
										item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + amount;
										app.setProducttotal(String.valueOf(item));

									}

									Producttotal[list] = app.getProducttotal();

									Productid[list] = app.getProductid();

									Discount[list] = discount;

									price[list] = app.getPrice();
									list++;

									// The flag is cleared while the totals are rebuilt and set
									// again before Product_List opens, so returning from the
									// picker brings this dialog up again.
									app.setLists(false);									
									app.setList(list);

									System.out.println("procode==" + app.getProductcode());
									float subtotal = 0;
									// For every used slot the adapter is rebuilt from all used
									// slots and price[m] is added to the subtotal, so the list is
									// rebuilt once per line; with line prices 36.0 and 50.0 the
									// subtotal is 86.0.
									for (int m = 0; m < ProductCode.length; m++) {
										if (ProductCode[m] != null) {

											rowItems1 = new ArrayList<invoice_product_model>();
											adapter1 = new invoiceproductlistviewadapter(
													v.getContext(),R.layout.invoice_product_row, rowItems1);
											adapter1.notifyDataSetChanged();
											for (int i = 0; i < ProductCode.length; i++) {

												if (ProductCode[i] != null) {

													invoice_product_model item = new invoice_product_model(
															ProductCode[i],
															" : " + ProductName[i],
															Productprice[i],
															" x " + Quantity[i],
															ProductTax[i], Producttotal[i], invformat, thoushand, place);
													rowItems1.add(item);
													System.out.println(item);
												}
											}

											listView.setAdapter(adapter1);

											x = m;
											System.out.println(price[m]);

											subtotal += (Float.valueOf(price[m])) * 1;

										}
									}

									// The grand total here is the subtotal plus the tax rate
									// applied to it, e.g. 86 at 10 gives 94.6; discount and
									// shipping are only added later by calgrandtotal.
									if (edsalestax.getText().toString().trim().isEmpty()) {
										Grandtotal.setText(FormatList.numberformat(
												String.valueOf(subtotal), invformat, thoushand, place));
										grandtotal = Float.toString(subtotal);

									} else {
										float gndtot = (Float.valueOf(edsalestax.getText().toString()
														.trim().replace(",", ".")) * subtotal / 100);
										float grndtot = gndtot + subtotal;

										Grandtotal
												.setText(FormatList.numberformat(String.valueOf(grndtot), invformat, thoushand, place));

										stgrandtotal = Float.toString(grndtot);

										grandtotal = Float.toString(grndtot);

									}

									// The Float Subtotal feeds calgrandtotal, and stsubtotal feeds
									// the save and the tax-amount calculations.
									InvoiceEditForm.this.subtotal.setText(FormatList.numberformat(
											String.valueOf(subtotal), invformat, thoushand, place));
									Subtotal = subtotal;

									stsubtotal = Float.toString(subtotal);

									dialog.dismiss();

									app.setLists(true);
									
									Intent i = new Intent(InvoiceEditForm.this,Product_List.class);
									i.putExtra("fromquote", "1");
									i.putExtra("currencylocal", app.getCurrency());
									i.putExtra("redirect", "no");
									i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                  
									startActivity(i);
								}else if (taxValueService > 100){								
									 Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
								}
								
							}
			            });
		
			            // save and new listener
			            productSaveandNew.setOnClickListener(new View.OnClickListener() {

							// Save and new in the quantity dialog: the same adding and totals,
							// after which the dialog closes without reopening the picker.
							@Override
							public void onClick(View v) {

								double taxValueService = 0;
								Log.e("save and new", "ss");

								if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
									taxValueService = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));

								}

								if (taxValueService <= 100){

									app.setCurrency(currencyvalue);

									quantity = edquantity.getText().toString().trim();
									taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
									System.out.println(quantity);

									if (quantity.trim().equalsIgnoreCase("")) {
										quantity = "1";

									}
									String pprice = app.getPrice();
									if (taxAmount.equals("")) {
										float item;
										item = Float.valueOf(pprice)
												* Float.valueOf(quantity);
										app.setPrice(String.valueOf(item));

										taxAmount = "0";

										app.setProductTax(taxAmount);
									} else {
										float amount;
										float item;
										amount = (Float.valueOf(pprice)
												* Float.valueOf(quantity) * Float
												.valueOf(taxAmount)) / 100;
										item = (Float.valueOf(pprice) * Float
												.valueOf(quantity)) + amount;
										app.setPrice(String.valueOf(item));
										app.setProductTax(taxAmount);
									}

									productval = "xyz";

									if (quantity.isEmpty()) {
										quantity = "1";
										app.setQuantity(quantity);
									} else {
										app.setQuantity(quantity);
									}

									ProductCode[list] = app.getProductcode();
									ProductName[list] = app.getProductname();
									Productprice[list] = app.getProductprice();
									ProductTax[list] = app.getProductTax();
									Quantity[list] = app.getQuantity();
									float item;
									float amount;
									if (taxAmount.equals("")
											|| taxAmount.equals("0")) {
										item = (Float.valueOf(app
												.getProductprice()) * Float
												.valueOf(app.getQuantity()));
										app.setProducttotal(String.valueOf(item));
										System.out.println("item 12345 :" + item);
									} else {

										amount = (Float.valueOf(app
												.getProductprice())
												* Float.valueOf(quantity) * Float
												.valueOf(taxAmount)) / 100;
										item = (Float.valueOf(app
												.getProductprice()) * Float
												.valueOf(app.getQuantity()))
												+ amount;
										app.setProducttotal(String.valueOf(item));

									}

									Producttotal[list] = app.getProducttotal();
									Productid[list] = app.getProductid();

									Discount[list] = discount;

									price[list] = app.getPrice();
									list++;

									app.setLists(false);	// for product list view				
									app.setList(list);

									System.out.println("procode=="
											+ app.getProductcode());
									float subtotal = 0;
									for (int m = 0; m < ProductCode.length; m++) {
										if (ProductCode[m] != null) {

											rowItems1 = new ArrayList<invoice_product_model>();
											adapter1 = new invoiceproductlistviewadapter(
													v.getContext(),
													R.layout.invoice_product_row,
													rowItems1);
											adapter1.notifyDataSetChanged();
											for (int i = 0; i < ProductCode.length; i++) {

												if (ProductCode[i] != null) {

													invoice_product_model item1= new invoice_product_model(
															ProductCode[i],
															" : " + ProductName[i],
															Productprice[i],
															" x " + Quantity[i],
															ProductTax[i],Producttotal[i], invformat, thoushand,place);
													rowItems1.add(item1);
													System.out.println(item1);
												}
											}

											listView.setAdapter(adapter1);

											x = m;
											System.out.println(price[m]);

											subtotal += Float.valueOf(price[m])
													* 1;

										}
									}

									if (edsalestax.getText().toString().trim()
											.isEmpty()) {
										Grandtotal
												.setText(FormatList.numberformat(
														String.valueOf(subtotal),
														invformat, thoushand,
														place));
										grandtotal = Float.toString(subtotal);

									} else {
										float gndtot = Float
												.valueOf(edsalestax.getText()
														.toString().trim()
														.replace(",", "."))
												* subtotal / 100;
										float grndtot = gndtot + subtotal;

										Grandtotal
												.setText(FormatList.numberformat(
														String.valueOf(grndtot),
														invformat, thoushand,
														place));

										stgrandtotal = Float.toString(grndtot);

										grandtotal = Float.toString(grndtot);

									}

									InvoiceEditForm.this.subtotal.setText(FormatList.numberformat(
											String.valueOf(subtotal), invformat,
											thoushand, place));
									Subtotal = subtotal;

									stsubtotal = Float.toString(subtotal);

									dialog.dismiss();

								}else if (taxValueService > 100){
									
									 Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
								}

							}
						});	
							
			            // Expense line: takes the price already in app with quantity 1 and tax 0,
			            // and clears expense so a later onRestart does not add it a second time.
			            if (expense.equals("Expense")) {

			                app.setProductTax("0");

			                expense = "";

			                productval = "xyz";

			                quantity = "1";

			                app.setQuantity(quantity);

			                ProductCode[list] = app.getProductcode();
			                ProductName[list] = app.getProductname();
			                Productprice[list] = app.getProductprice();
			                Quantity[list] = app.getQuantity();
			                ProductTax[list] = app.getProductTax();

			                float item;
			                // The line total is the product price times 1.
			                item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
			                app.setProducttotal(String.valueOf(item));

			                Producttotal[list] = app.getProducttotal();
			                Productid[list] = app.getProductid();

			                Discount[list] = discount;

			                price[list] = app.getPrice();
			                list++;

			                app.setLists(false); // for product list view

			                app.setList(list);

			                System.out.println("procode=="+ app.getProductcode());
			                float subtotal = 0;
			                for (int m = 0; m < ProductCode.length; m++) {
			                    if (ProductCode[m] != null) {

			                        rowItems1 = new ArrayList<invoice_product_model>();
			                        adapter1 = new invoiceproductlistviewadapter(this,R.layout.invoice_product_row, rowItems1);
			                        adapter1.notifyDataSetChanged();
			                        for (int i = 0; i < ProductCode.length; i++) {

			                            if (ProductCode[i] != null) {

			                                invoice_product_model item1 = new invoice_product_model(
			                                        ProductCode[i],
			                                        " : " + ProductName[i],
			                                        Productprice[i],
			                                        " x " + Quantity[i],
			                                        ProductTax[i],Producttotal[i], invformat, thoushand,place);
			                                rowItems1.add(item1);
			                                System.out.println(item1);
			                            }
			                        }

			                        listView.setAdapter(adapter1);

			                        x = m;
			                        System.out.println(price[m]);

			                        subtotal += Float.valueOf(price[m]) * 1;

			                    }			                    
			                }

			                if (edsalestax.getText().toString().trim().isEmpty()) {
			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand,place));
			                    grandtotal = Float.toString(subtotal);

			                } else {
			                    float grndtot = Float.valueOf(edsalestax.getText().toString().trim().replace(",",".")) * subtotal / 100 + subtotal;

			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(grndtot), invformat, thoushand,place));

			                    stgrandtotal = Float.toString(grndtot);

			                    grandtotal = Float.toString(grndtot);
			                }

			                this.subtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand, place));
			                Subtotal = subtotal;

			                stsubtotal = Float.toString(subtotal);

	            } else if (service.equals("service")) {

			                // Service or time line from the dialogs; service goes back to "s" so
			                // the line is added once. The total is price × quantity plus price ×
			                // rate / 100, e.g. service 100 at 20 gives 120.0 and time 25 × 2 hours
			                // at rate 0 gives 50.0; price[list] comes from app.getPrice(), which
			                // the dialogs set to the same figures.
			                service = "s";
			                productval = "xyz";
			               
			                ProductCode[list] = app.getProductcode();
			                ProductName[list] = app.getProductname();
			                Productprice[list] = app.getProductprice();
			                Quantity[list] = app.getQuantity();
			                ProductTax[list] = app.getProductTax();

			                float amount = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getTaxAmount())) / 100;
			                float item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + amount;

			                  System.out.println("Service item :" + item);

			                app.setProducttotal(String.valueOf(item));
			                // Appended only here, so servicetotalamount stays aligned with the
			                // other service lists because each dialog entry passes through this
			                // branch once.
			                servicetotalamount.add(String.valueOf(item));

			                Producttotal[list] = app.getProducttotal();
			                Productid[list] = app.getProductid();

			                Discount[list] = discount;

			                price[list] = app.getPrice();
			                list++;

			                app.setLists(false); // for product list view

			                app.setList(list);

			                System.out.println("procode==" + app.getProductcode());
			                float subtotal = 0;
			                for (int m = 0; m < ProductCode.length; m++) {
			                    if (ProductCode[m] != null) {

			                        rowItems1 = new ArrayList<invoice_product_model>();
			                        adapter1 = new invoiceproductlistviewadapter(this, R.layout.invoice_product_row,rowItems1);
			                        adapter1.notifyDataSetChanged();
			                        for (int i = 0; i < ProductCode.length; i++) {

			                            if (ProductCode[i] != null) {

			                                invoice_product_model item1 = new invoice_product_model(
			                                        ProductCode[i],
			                                        " : " + ProductName[i],
			                                        Productprice[i],
			                                        " x " + Quantity[i],
			                                        ProductTax[i],Producttotal[i], invformat, thoushand,place);
			                                rowItems1.add(item1);
			                                System.out.println(item1);
			                            }
			                        }

			                        listView.setAdapter(adapter1);
			                        x = m;
			                        System.out.println(price[m]);
			                        subtotal += Float.valueOf(price[m]) * 1;
			                    }
			                }		                

			                System.out.println("String.valueOf(f) :" + String.valueOf(subtotal));
			                System.out.println("invformat :" + invformat);
			                System.out.println("thoushand :" + thoushand);
			                System.out.println("place :" + place);

			                if (edsalestax.getText().toString().trim().isEmpty()) {
			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand,place));
			                    grandtotal = Float.toString(subtotal);
			                } else {
			                    float grndtot = Float.valueOf(edsalestax.getText().toString().trim().replace(",",".")) * subtotal / 100 + subtotal;

			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(grndtot), invformat, thoushand,place));

			                    stgrandtotal = Float.toString(grndtot);

			                    grandtotal = Float.toString(grndtot);
			                }

			                this.subtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand, place));
			                Subtotal = subtotal;

			                stsubtotal = Float.toString(subtotal);

	            } else {

	                // A product from the picker waits for the quantity dialog.
	                dialog.show();

	            }
		    }
	        
      } catch (Exception e) {
          // A failure while adding a line is printed and otherwise ignored.
          e.printStackTrace();           
      }       
		        
	    }



	/**
	 * Becomes true once a product line exists and is reset when the form is cleared for a new invoice.
	 */


	public void addDynmicallyOnlinePayment()
	{
		// Rebuilds the online-payment section from the store settings row. A gateway of "0" shows
		// a clickable setup text; any other value shows a checked checkbox with the gateway's
		// label. With no settings row only the emptied layout remains and the flag stays "N".
		Log.e("after reselet it is called", "%%%");
		
		isPaymentGatwaySelected="N";
		
		LinearLayout linearlayoutForSetText=(LinearLayout)findViewById(R.id.onlinepaymentoption);
		// Emptied first because this runs on every resume and again after each successful gateway
		// save.
		linearlayoutForSetText.removeAllViews();
		
		TextView textViewOnlinePaymentOption=new TextView(this);
		textViewOnlinePaymentOption.setText(getString(R.string.onlinepayment));
		textViewOnlinePaymentOption.setTypeface(null,Typeface.BOLD);
		textViewOnlinePaymentOption.setTextSize(18);
		textViewOnlinePaymentOption.setPadding(7, 7, 12, 7);
		
		Cursor settings = dataBaseHandler.getSettings(store);
		if(settings.getCount()!=0)
		{
			paymentGateway = settings.getString(settings.getColumnIndex("PaymentGateway")); 
			if(paymentGateway.equalsIgnoreCase("0"))
			{
				TextView textView=new TextView(this);
				textView.setText(getString(R.string.setuponlinepayment));
				
				textView.setTypeface(null, Typeface.BOLD_ITALIC);
				textView.setTextColor(Color.BLUE);
				
				linearlayoutForSetText.addView(textViewOnlinePaymentOption);
				linearlayoutForSetText.addView(textView);
				
				textView.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// The setup text loads the current gateway settings from the server, and
						// only when a network is available.
						if(isOnline())
						{
							StartDialogBoxForSelection StartDialogBoxForSelection = new StartDialogBoxForSelection();
							StartDialogBoxForSelection.execute("hello");
						}
						else
						{
							Toast.makeText(InvoiceEditForm.this,R.string.Internetmsj,Toast.LENGTH_SHORT).show();
						}
					}
				});

		}
		else
		{
			final CheckBox checkBox=new CheckBox(this);
			checkBox.setChecked(true);

			linearlayoutForSetText.addView(textViewOnlinePaymentOption);
			linearlayoutForSetText.addView(checkBox);
			
			TextView textViewForGateway=new TextView(this);
			textViewForGateway.setTypeface(null,Typeface.BOLD_ITALIC);
			textViewForGateway.setTypeface(null,Typeface.BOLD);
			textViewForGateway.setTypeface(null,Typeface.ITALIC);
			textViewForGateway.setTypeface(null,Typeface.NORMAL);
			
			textViewForGateway.setPadding(6, 6, 6, 6);
			
			textViewForGateway.setTextSize(20);
			
			// Only "1" and "2" have a label and set the flag to "Y"; any other value leaves the
			// label empty and the flag "N" while the checkbox shows checked.
			if(paymentGateway.equalsIgnoreCase("1"))
			{
				textViewForGateway.setText(R.string.paypal);
				isPaymentGatwaySelected="Y";
			}
			else if(paymentGateway.equalsIgnoreCase("2"))
			{
				textViewForGateway.setText(R.string.authorize_net);
				isPaymentGatwaySelected="Y";
			}
			
			System.out.println("isPaymentGatwaySelected 1:" +isPaymentGatwaySelected);
			
			// Unchecking stores "N", so the invoice is saved without online payment; checking
			// again restores "Y".
			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked)
				{
					if(checkBox.isChecked())
					{
						Toast.makeText(InvoiceEditForm.this,R.string.invoiceonlinepayment,Toast.LENGTH_SHORT).show();
						isPaymentGatwaySelected="Y";
					}
					else
					{
						Toast.makeText(InvoiceEditForm.this,R.string.notinvoiceonlinepayment,Toast.LENGTH_SHORT).show();
						isPaymentGatwaySelected="N";
					}
							
				}
			});
			
			System.out.println("isPaymentGatwaySelected 2:" +isPaymentGatwaySelected);
			
			linearlayoutForSetText.addView(textViewForGateway);
		}
	}
	}
	/**
	 * Opens the gateway choice dialog with the current choice highlighted. Each option opens its
	 * own sub-dialog; saving one sets paymentGatewayID and runs AddPaymentGateWay, which posts all
	 * three credential fields, so the options not chosen are sent with the values loaded from the
	 * server.
	 */
	public void paymentGatewaySetting()
	{

		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.selectpaymentgateway);
		dialogoption.show();
		
		final Button paypalSelection=(Button)dialogoption.findViewById(R.id.paypal_selected);
		final Button authorizedNetSelected=(Button)dialogoption.findViewById(R.id.authorize_net_select);
		final Button noneselected=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		
		if(paymentGatewayID!=null)
		{
			if(paymentGatewayID.equalsIgnoreCase("1"))
			{
				paypalSelection.setBackgroundColor(Color.parseColor("#669900"));
			}
			else if(paymentGatewayID.equalsIgnoreCase("2"))
			{
				authorizedNetSelected.setBackgroundColor(Color.parseColor("#669900"));
			}
			else if(paymentGatewayID.equalsIgnoreCase("0"))
			{
				noneselected.setBackgroundColor(Color.parseColor("#669900"));
			}
		}
		
		paypalSelection.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
				
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				
				paypalSelectionEditText=(EditText)paypaldialog.findViewById(R.id.paypalselection);
				final Button save=(Button)paypaldialog.findViewById(R.id.savepaypalmail);
				Button cancel=(Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
				
				// The field starts from the email loaded from the server; reading it back turns a
				// null value into "".
				paypalSelectionEditText.setText(emailIDGateway);
				emailIDGateway=paypalSelectionEditText.getText().toString();
				
				save.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						// The address must be non-empty and match Patterns.EMAIL_ADDRESS before it
						// is saved with gateway "1".
						if(!paypalSelectionEditText.getText().toString().trim().isEmpty())
						{
							if(isValidEmail(paypalSelectionEditText.getText().toString().trim()))
							{
							
								emailIDGateway=paypalSelectionEditText.getText().toString();
								Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(),Toast.LENGTH_SHORT).show();
								paymentGatewayID="1";
								
								AddPaymentGateWay AddPaymentGateWay = new AddPaymentGateWay();
								AddPaymentGateWay.execute("abc");
								dialogoption.dismiss();
								paypaldialog.dismiss();
							}
							else
							{
								Toast.makeText(context,R.string.validemail,Toast.LENGTH_SHORT).show();
							}
						}
						else
						{
							Toast.makeText(context,R.string.emailcannotbeempty,Toast.LENGTH_SHORT).show();
						}
					
					}
				});
				
				cancel.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v)
					{
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				
				paypaldialog.show();
			}
		});
			
			authorizedNetSelected.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					final Dialog authorizedialog = new Dialog(context);
					authorizedialog.setContentView(R.layout.authorize_net_payment);
					authorizedialog.setTitle(R.string.authorize_net);
					authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
					loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);
					loginID.setText(loginIDGateway);
					authrizeTrastionKey.setText(transctionKeyGateway);
					Button save=(Button)authorizedialog.findViewById(R.id.saveauthorize_net);
					Button cancel=(Button)authorizedialog.findViewById(R.id.cancelauthorize);
					
					// Login ID and key start from the loaded values; both must be non-empty for
					// the save with gateway "2".
					loginIDGateway=loginID.getText().toString();
					transctionKeyGateway=authrizeTrastionKey.getText().toString(); 
					
					save.setOnClickListener(new OnClickListener()
					{
						
						@Override
						public void onClick(View v) 
						{
							if(!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty())
							{
								
								 Toast.makeText(context,"Autho. Key: "+authrizeTrastionKey.getText().toString()+"Login ID: "+loginID.getText().toString(),Toast.LENGTH_SHORT).show();
								 
								 loginIDGateway=loginID.getText().toString();
								 transctionKeyGateway=authrizeTrastionKey.getText().toString(); 
								 paymentGatewayID="2";
									
									AddPaymentGateWay AddPaymentGateWay = new AddPaymentGateWay();
									AddPaymentGateWay.execute("abc");
									dialogoption.dismiss();
									authorizedialog.dismiss();
							}
							else
							{
								Toast.makeText(context,R.string.Mandatorymsj,Toast.LENGTH_SHORT).show();
							}
						}
					});
					
					cancel.setOnClickListener(new OnClickListener()
					{
						
						@Override
						public void onClick(View v) 
						{
							dialogoption.dismiss();
							authorizedialog.dismiss();
						}
					});
					
					authorizedialog.show();
				}
			});
		
		// Choosing none posts gateway "0" with the other fields as they were loaded.
		noneselected.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				
				Button save=(Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
				Button cancel=(Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
				
				save.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v) 
					{
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						
						Toast.makeText(context,R.string.nopaymentgatewayselect,Toast.LENGTH_SHORT).show();
						paymentGatewayID="0";
						AddPaymentGateWay AddPaymentGateWay = new AddPaymentGateWay();
						AddPaymentGateWay.execute("abc");
						
					}
				});
				
				cancel.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v) 
					{
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();
						
					}
				});

				noPaymentgatewaySelect.show();
			}
		});
		
	}
	
	/**
	 * Null is rejected; otherwise the whole text must match the platform email pattern.
	 */
	public static final boolean isValidEmail(CharSequence target)
	{
		if (target == null)
		{
			return false;
		} 
		else
		{
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
    }

	public void restarttask()
	{
	}
	
/**
 * Encodes the bitmap as PNG, for which the quality argument has no effect, and returns it as
 * Base64 with the DEFAULT flag, which inserts line breaks.
 */
public String BitMapToString(Bitmap bitmap)
{
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	byte [] b=baos.toByteArray();
	
	String temp=Base64.encodeToString(b, Base64.DEFAULT);
	
	return temp;
}
/**
 * Sends one SMS whose text is R.string.invoicemail followed by emailto. Two one-shot receivers
 * report the sent and the delivered result as toasts.
 */
private void sendSMS(String phoneNumber, String message)
{        
    String msj = getResources().getString(R.string.invoicemail)+emailto;

    String SENT = getResources().getString(R.string.smssent1);
    String DELIVERED = getResources().getString(R.string.smsdelivered1);

    // The broadcast actions are the resource strings, and each receiver below is registered with
    // its own string, so each gets only its own result.
    PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,new Intent(SENT), 0);

    PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,new Intent(DELIVERED), 0);

    //---when the SMS has been sent---
    getApplicationContext().registerReceiver(new BroadcastReceiver()
    {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                    // Each receiver unregisters itself on its first broadcast, so it reports a
                    // single result.
                    getApplicationContext().unregisterReceiver(this);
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
    getApplicationContext().registerReceiver(new BroadcastReceiver()
    {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                    getApplicationContext().unregisterReceiver(this);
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
    sms.sendTextMessage(phoneNumber, null, msj, sentPI, deliveredPI);  
}        

	public void recadd()
	{}
	
	/**
	 * Grand total = subtotal + tax + shipping - discount, with blank fields counted as 0 and
	 * commas read as decimal points. Example: subtotal 100, tax 10, shipping 5 and discount 3 give
	 * 100 + 10 + 5 - 3 = 112.0. With no line yet (Subtotal 0) nothing is changed.
	 */
	public void calgrandtotal()
	{
		System.out.println("calgrandtotal Subtotal :"+Subtotal);
		if(Subtotal!=0)
		{    System.out.println("calgrandtotal 1");
			String totdis,shiptot;
			float g,l;
			
			if(eddiscounttotal.getText().toString().trim().isEmpty())
			{
				totdis="0";
			}
			else
			{
				totdis=eddiscounttotal.getText().toString().trim().replace(",", ".");
			}
			
			if(edshiptotal.getText().toString().trim().isEmpty())
			{
				shiptot="0";
			}
			else
			{
				shiptot=edshiptotal.getText().toString().trim().replace(",", ".");
			}

			System.out.println("calgrandtotal 2");

			// Without a tax rate only grandtotal and the label are updated; stgrandtotal is set
			// only in the tax branch.
			if(edsalestax.getText().toString().trim().isEmpty())
			{

				Float gt = Subtotal + Float.valueOf(shiptot) - Float.valueOf(totdis);
				grandtotal =Float.toString(gt);
				
				Grandtotal.setText(FormatList.numberformat(String.valueOf(gt), invformat, thoushand, place));
				System.out.println("calgrandtotal 2 :"+gt);
			}
			else
			{
				
				l =(Subtotal*Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))/100;
				
				g = Subtotal + l + Float.valueOf(shiptot)-Float.valueOf(totdis);
				Grandtotal.setText(FormatList.numberformat(String.valueOf(g), invformat, thoushand, place));
				
				stgrandtotal = Float.toString(g);
				grandtotal =Float.toString(g);
				System.out.println("calgrandtotal 3 :"+g);
			}
		}
		
	}



	/**
	 * Every click first reloads the selected customer's company name, email and billing zip, which
	 * Quotesavetask stores with the invoice; then the view id chooses the action.
	 */
	@Override
	public void onClick(View v) {

		cusid = app.getCustomerID();
		Cursor cursor = dataBaseHandler
				.getCustomerValue(cusid);
		if (cursor.getCount() != 0) {
			cusName = cursor.getString(cursor
					.getColumnIndex("CompanyName"));
			cusEmail = cursor.getString(cursor
					.getColumnIndex("CEmail"));
			cusZipcode = cursor.getString(cursor
					.getColumnIndex("BillingZipCode"));

		}

		cursor.close();
		System.out.println("cusName :" + cusName);
		System.out.println("cusEmail :" + cusEmail);
		System.out.println("cusZipcode :" + cusZipcode);
		switch (v.getId()) {

		case R.id.moreoption:
			break;
		// Home closes this form and starts the menu activity in a cleared task, without the
		// back-press clearing of the product fields in app.
		case R.id.home:
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);

			break;
		// Save icon: after the proval and taxValue updates, a dialog offers save, save and new,
		// save and mail, recurring and cancel, provided a line, a customer and a tax rate under
		// 100 are present.
		case R.id.saveimg:
			proval = Productprice[0];
			System.out.println(proval + cusval);
			if (proval == null) {
				proval = "bnb";
			}

			System.out.println("Invoice edit productval :" + productval);
			System.out.println("Invoice edit cusval :" + cusval);
			Log.e("Tax Value is", "Tax Value" + taxValue);
			if (!edsalestax.getText().toString().trim().equals("")) {
				taxValue =changeTaxValue(edsalestax.getText().toString().trim().replace(",",
						"."));
			}
			// Needs the "xyz" line marker, a customer other than "8000" and a rate under 100;
			// every option in the dialog saves through Quotesavetask.
			if ((productval == "xyz") & (cusval != "8000")
					&& (taxValue < 100)) {
				Log.e("Tax Value is", "Tax Value" + taxValue);
				final Dialog dialogoption = new Dialog(
						InvoiceEditForm.this);
				dialogoption.setContentView(R.layout.saveimg_invoice_option);
				dialogoption.setTitle(R.string.Invoice);
				Button save = (Button) dialogoption
						.findViewById(R.id.saveonly);
				Button savemail = (Button) dialogoption
						.findViewById(R.id.savemail);
				Button cancel = (Button) dialogoption
						.findViewById(R.id.cancelestimate);

				Button reoccuring = (Button) dialogoption
						.findViewById(R.id.reccurring);

				Button saveAndNew = (Button) dialogoption
						.findViewById(R.id.saveandnew);

				// Recurring: opens a second dialog with a start date defaulting to tomorrow, an
				// end date defaulting to the day after, a no-end checkbox and a frequency spinner.
				reoccuring.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();

						final Dialog dialogoption1 = new Dialog(
								InvoiceEditForm.this.context);
						dialogoption1.setContentView(R.layout.recurring_dialog);
						dialogoption1.setTitle(getResources().getString(
								R.string.reccurring));
						strdate = (TextView) dialogoption1
								.findViewById(R.id.startdate);
						enddate = (TextView) dialogoption1
								.findViewById(R.id.enddate);
						final CheckBox noend = (CheckBox) dialogoption1
								.findViewById(R.id.noend);
						final Spinner freq = (Spinner) dialogoption1
								.findViewById(R.id.Criteriafreq);
					
						Button cancel = (Button) dialogoption1
								.findViewById(R.id.reccancel);
						Button save = (Button) dialogoption1
								.findViewById(R.id.recsave);

						updateLabel11();
						updateLabel1();

						// No end clears the end date and stops its picker; unchecking restores
						// today plus two days.
						noend.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								if (noend.isChecked()) {

									enddate.setClickable(false);
									enddate.setText("");
									enddate.setBackgroundResource(R.drawable.border_layout);

								} else {
									enddate.setClickable(true);
									updateLabel1();
								}

							}
						});

						strdate.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Opens on the day after myCalendar2, which was set when the
								// activity object was constructed.
								new DatePickerDialog(InvoiceEditForm.this,
										date2, myCalendar2
												.get(Calendar.YEAR),
										myCalendar2.get(Calendar.MONTH),
										myCalendar2.get(Calendar.DAY_OF_MONTH) + 1)
										.show();
								System.out.println("150");
							}
						});

						enddate.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								new DatePickerDialog(InvoiceEditForm.this,
										date1, myCalendar3
												.get(Calendar.YEAR),
										myCalendar3.get(Calendar.MONTH),
										myCalendar3.get(Calendar.DAY_OF_MONTH) + 2)
										.show();
							}
						});

						// Loads store and customer columns by position for the mail fields,
						// computes the tax amount and rate, then checks the dates and saves with
						// action "Recurring".
						save.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								System.out.println("141");
								// Columns are read by fixed index, so the settings and customer
								// table layouts must keep these positions.
								Cursor cursor = dataBaseHandler
										.getSettings(store);
								if (cursor.getCount() != 0) {
									emailId = cursor.getString(2);
									storeNm = cursor.getString(3);
									phoneNo = cursor.getString(4);
									Url = cursor.getString(5);
									street = cursor.getString(6);
									city = cursor.getString(7);
									state = cursor.getString(8);
									country = cursor.getString(9);
									zipCode = cursor.getString(10);
									taxName = cursor.getString(12);
									curNm = cursor.getString(14);
								}

								cursor = dataBaseHandler
										.getCustomerValue(app
												.getCustomerID());
								if (cursor.getCount() != 0) {
									companyName = cursor.getString(3);
									cEmail1 = cursor.getString(5);
									cPhoneNo = cursor.getString(6);
									active = cursor.getString(8);
									billAdd = cursor.getString(9);
									billCity = cursor.getString(10);
									billState = cursor.getString(11);
									billZip = cursor.getString(12);
									billCountry = cursor.getString(13);
									shipAdd = cursor.getString(14);
									shipCity = cursor.getString(15);
									shipState = cursor.getString(16);
									shipZip = cursor.getString(17);
									shipCountry = cursor.getString(18);
									CCustSyncId = cursor.getString(37);
								}

								// Sale tax amount is subtotal times rate over 100, e.g. subtotal
								// 200 and rate 5.5 give 11.0. A comma in the rate is read as a
								// decimal point. Only the exact text
								// "0.00" counts as no tax, so "0" still goes through this branch.
								if ((!edsalestax.getText().toString()
										.trim().isEmpty())
										&& !(edsalestax.getText().toString()
												.trim().replace(",", ".")
												.equals("0.00"))) {
									float TotalSaleTaxAmnt = 0;
									TotalSaleTaxAmnt = (Float
											.valueOf(stsubtotal)
											* Float.valueOf(edsalestax
													.getText().toString()
													.trim().replace(",", ".")) / 100);
									saleTaxAmnt = String
											.valueOf(TotalSaleTaxAmnt);
									System.out.println("saleTaxAmnt :"
											+ String
													.valueOf(TotalSaleTaxAmnt));
								}
								else {
									saleTaxAmnt = "0.00";
								}
								// taxAmntPer keeps the field's text as typed, so a rate with a
								// comma is posted with its comma.
								if ((!edsalestax.getText().toString()
										.trim().isEmpty())
										&& !(edsalestax.getText().toString()
												.trim().replace(",", ".")
												.equals("0.00"))) {
									taxAmntPer = edsalestax.getText()
											.toString().trim();
								} else {
									taxAmntPer = "0.00";
								}
								if (isOnline()) {
									System.out.println("143");
									recurring = "yes";

									// frequency code sent with the recurring save
									String frequency = freq.getSelectedItem()
											.toString();
									// Maps the frequency label to the code passed as the recurring
									// frequency; a label matching none of the four leaves str1 at
									// its previous value.
									if (frequency.equals("Daily")) {
										str1 = "3";
									} else if (frequency.equals("Weekly")) {
										str1 = "0";
									} else if (frequency.equals("Monthly")) {
										str1 = "1";
									} else if (frequency.equals("Yearly")) {
										str1 = "2";
									}
									String myFormat = "MM/dd/yyyy";

									SimpleDateFormat sdf = new SimpleDateFormat(
											myFormat, Locale.US);

									// A failed parse keeps the new Date() assigned just before,
									// that is the current moment; with no end date, date6 is
									// therefore now.
									try {
										// startdate

										date5 = new Date();

										date5 = sdf.parse(strdate.getText()
												.toString());
									} catch (ParseException e) {
										e.printStackTrace();
									}

									try {
										// enddate

										date6 = new Date();

										date6 = sdf.parse(enddate.getText()
												.toString());
									} catch (ParseException e) {
										e.printStackTrace();
									}
									try {

										date7 = new Date();

										date7 = sdf.parse(defDate);
									} catch (ParseException e) {
										e.printStackTrace();
									}
									System.out.println("144");
									// Condition for check the Recurring
									if (date5.after(date7)) {
										strdate.setBackgroundResource(R.drawable.border_layout);
										if (isOnline()) {
											// No end: the end-date parameter is passed empty.
											if (noend.isChecked()) {
												strdate.setBackgroundResource(R.drawable.border_layout);
												re1 = strdate.getText()
														.toString();
												re2 = str1;
												re3 = "";
												proval = Productprice[0];
												System.out.println(proval + cusval);
												if (proval == null) {
													proval = "bnb";
												}
												System.out.println(proval + cusval);

												if ((productval == "xyz")
														& (cusval != "8000")) {
													calgrandtotal();
													String[] termlist = new String[termlistid
															.size()];
													termlistid
															.toArray(termlist);
													if (termlist[position] == "0") {
														termstr = "";
													} else {
														termstr = termlist[position];
													}
													subject = edsubject
															.getText()
															.toString();

													stage = stagespin
															.getSelectedItem()
															.toString();
													if (stage
															.equals(getResources()
																	.getString(
																			R.string.selectworkflow))) {
														stage = getResources()
																.getString(
																		R.string.processing);
													} else {
														stage = stagespin
																.getSelectedItem()
																.toString();
													}

													term = termspin
															.getSelectedItem()
															.toString();
													if (term
															.equals(getResources()
																	.getString(
																			R.string.selectterm))) {
														term = "";
													} else {
														term = termspin
																.getSelectedItem()
																.toString();
													}

													discountmain = eddiscounttotal
															.getText()
															.toString();
													shiptotal = edshiptotal
															.getText()
															.toString().trim();
													ponumber = edponumber
															.getText()
															.toString().trim();

													discription = edterm
															.getText()
															.toString().trim();
													salestax = edsalestax
															.getText()
															.toString().trim();
													cusid = app.getCustomerID();
													dialogoption1.dismiss();
													if (isOnline()) {

														try {
															action = "recurring";
															Quotesavetask savetask = new Quotesavetask();
															// get() blocks until the insert finishes, so
															// productData and serviceAndTimeData below find the
															// new quote; the task's onPostExecute runs only
															// after this handler returns.
															savetask.execute(
																	subject,
																	stage,
																	cusid,
																	term,
																	stsubtotal,
																	salestax,
																	grandtotal,
																	discountmain,
																	shiptotal,
																	discription,
																	"Recurring",
																	strdate.getText()
																			.toString(),
																	str1, "")
																	.get();
														} catch (InterruptedException e) {
															e.printStackTrace();
														} catch (ExecutionException e) {
															e.printStackTrace();
														}
														productData();
														serviceAndTimeData();

													}

													else if (!isOnline()) {

														Toast.makeText(
																getApplicationContext(),
																R.string.Internetmsj,
																Toast.LENGTH_SHORT)
																.show();
													}
												} else {
													System.out.println("productval" + productval);
													System.out.println("cusval" + cusval);
													if ((productval.equals("xyz"))
															& (cusval
																	.equals("8000"))) {
														Toast.makeText(
																getApplicationContext(),
																R.string.CustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													else if ((productval != "xyz")
															& (cusval != "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductisMandatory,
																Toast.LENGTH_SHORT)
																.show();

													}

													else if ((productval != "xyz")
															& (cusval == "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductandCustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													if (proval == "bnb") {
														proval = "";

													}
												}

											} else {
												re1 = strdate.getText()
														.toString();
												re2 = str1;
												re3 = enddate.getText()
														.toString();

												proval = Productprice[0];
												System.out.println(proval + cusval);
												if (proval == null) {
													proval = "bnb";
												}
												System.out.println(proval + cusval);
												if ((productval == "xyz")
														& (cusval != "8000")) {
													calgrandtotal();
													String[] termlist = new String[termlistid
															.size()];
													termlistid
															.toArray(termlist);
													if (termlist[position] == "0") {
														termstr = "";
													} else {
														termstr = termlist[position];
													}
													subject = edsubject
															.getText()
															.toString();

													stage = stagespin
															.getSelectedItem()
															.toString();
													if (stage
															.equals(getResources()
																	.getString(
																			R.string.selectworkflow))) {
														stage = getResources()
																.getString(
																		R.string.processing);
													} else {
														stage = stagespin
																.getSelectedItem()
																.toString();
													}

													term = termspin.getSelectedItem().toString();
													if (term.equals(getResources().getString(R.string.selectterm))) {
														term = "";
													}

													discountmain = eddiscounttotal
															.getText()
															.toString();
													shiptotal = edshiptotal
															.getText()
															.toString();
													ponumber = edponumber
															.getText()
															.toString().trim();

													discription = edterm
															.getText()
															.toString();
													salestax = edsalestax
															.getText()
															.toString();
													cusid = app.getCustomerID();
													// The end has to be after the start; otherwise the
													// end field turns red, a toast shows and nothing is
													// saved.
													if (date6.after(date5)) {
														enddate.setBackgroundResource(R.drawable.border_layout);
														// An empty end date is filled with tomorrow before
														// the save.
														if (enddate.getText()
																.toString()
																.equals("")) {
															Calendar today = Calendar
																	.getInstance();
															Calendar tomorrow;
															tomorrow = (Calendar) Calendar
																	.getInstance()
																	.clone();
															tomorrow.add(
																	Calendar.DAY_OF_YEAR,
																	1);
															enddate.setText(sdf
																	.format(tomorrow
																			.getTime()));
														}
														dialogoption1
																.dismiss();
														if (isOnline()) {

															try {
																action = "recurring";
																Quotesavetask savetask = new Quotesavetask();
																savetask.execute(
																		subject,
																		stage,
																		cusid,
																		term,
																		stsubtotal,
																		salestax,
																		grandtotal,
																		discountmain,
																		shiptotal,
																		discription,
																		"Recurring",
																		strdate.getText()
																				.toString(),
																		str1,
																		enddate.getText()
																				.toString())
																		.get();
															} catch (InterruptedException e) {
																e.printStackTrace();
															} catch (ExecutionException e) {
																e.printStackTrace();
															}
															productData();
															serviceAndTimeData();

														}

														else if (!isOnline()) {

															Toast.makeText(
																	getApplicationContext(),
																	R.string.Internetmsj,
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}

													else {
														enddate.setBackgroundResource(R.drawable.border_layout_red);
														Toast.makeText(
																getApplicationContext(),
																R.string.enddate,
																Toast.LENGTH_SHORT)
																.show();
													}

												} else {
													System.out.println("productval" + productval);
													System.out.println("cusval" + cusval);
													if ((productval.equals("xyz"))
															& (cusval
																	.equals("8000"))) {
														Toast.makeText(
																getApplicationContext(),
																R.string.CustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													else if ((productval != "xyz")
															& (cusval != "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductisMandatory,
																Toast.LENGTH_SHORT)
																.show();

													}

													else if ((productval != "xyz")
															& (cusval == "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductandCustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													if (proval == "bnb") {
														proval = "";

													}
												}
											}
										}

										else if (!isOnline()) {

											Toast.makeText(
													getApplicationContext(),
													R.string.Internetmsj,
													Toast.LENGTH_SHORT).show();
										}
									}

									else {
										strdate.setBackgroundResource(R.drawable.border_layout_red);
										Toast.makeText(
												getApplicationContext(),
												R.string.startdate,
												Toast.LENGTH_SHORT).show();
									}

								}

								else if (!isOnline()) {

									Toast.makeText(getApplicationContext(),
											R.string.Internetmsj,
											Toast.LENGTH_SHORT).show();
								}

							}
						});

						cancel.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialogoption1.dismiss();

							}
						});

						dialogoption1.show();

					}
				});

				// Save only: action "INSERT", after which the lines are written unless the task
				// cancelled itself after an exception.
				save.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try{
							statusSaveAction = false;
						proval = Productprice[0];
						System.out.println(proval + cusval);
						if (proval == null) {
							proval = "bnb";
						}
						System.out.println(proval + cusval);
	
						if ((productval == "xyz") & (cusval != "8000")) {
							calgrandtotal();
							String[] termlist = new String[termlistid.size()];
							termlistid.toArray(termlist);
							if (termlist[position] == "0") {
								termstr = "";
							} else {
								termstr = termlist[position];
							}
							subject = edsubject.getText().toString().trim();
	
							stage = stagespin.getSelectedItem().toString();
							if (stage.equals(getResources().getString(
									R.string.selectworkflow))) {
								stage = getResources().getString(
										R.string.processing);
							} else {
								stage = stagespin.getSelectedItem().toString();
							}
	
							term = termspin.getSelectedItem().toString();
							if (term.equals(getResources().getString(
									R.string.selectterm))) {
								term = "";
							} else {
								term = termspin.getSelectedItem().toString();
							}
	
							discountmain = eddiscounttotal.getText().toString()
									.trim().replace(",", ".");
							shiptotal = edshiptotal.getText().toString().trim()
									.replace(",", ".");
							ponumber = edponumber.getText().toString().trim();
	
							discription = edterm.getText().toString().trim();
							salestax = edsalestax.getText().toString().trim()
									.replace(",", ".");
							cusid = app.getCustomerID();
	
							// The currency value stored with the invoice is looked up again from
							// the label selected now.
							currencyname = currencySpinner.getSelectedItem()
									.toString();
							System.out.println("currencyname ="
									+ currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);
							if (cursor.getCount() != 0) {
								currencyvalue = cursor
										.getString(cursor
												.getColumnIndex("CurValue"));
							}
							System.out.println("currencyvalue :" + currencyvalue);
	
							Quotesavetask savetask = new Quotesavetask();
							try {
								savetask.execute(subject, stage, cusid, term,
										stsubtotal, salestax, grandtotal,
										discountmain, shiptotal, discription,
										"INSERT").get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// isCancelled is true when doInBackground caught an exception, and
							// then no lines are written. Otherwise the lines and the mail product
							// and service data are ready before Quotesavetask.onPostExecute runs.
							if (!savetask.isCancelled()) {
								productData();
								serviceAndTimeData();
							}

						} else {
							System.out.println("productval" + productval);
							System.out.println("cusval" + cusval);
							if ((productval.equals("xyz"))
									& (cusval.equals("8000"))) {
								Toast.makeText(getApplicationContext(),
										R.string.CustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}
	
							else if ((productval != "xyz") & (cusval != "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductisMandatory,
										Toast.LENGTH_SHORT).show();
	
							} else if ((productval != "xyz")
									& (cusval == "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductandCustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}
	
							if (proval == "bnb") {
								proval = "";
	
							}
						}
						}catch(Exception e){
							e.printStackTrace();
						}

					}
				});
				saveAndNew.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// Marks this save so onPostExecute clears the form for another invoice
						// instead of finishing.
						statusSaveAction = true;
						proval = Productprice[0];
						System.out.println(proval + cusval);
						if (proval == null) {
							proval = "bnb";
						}
						System.out.println(proval + cusval);

						if ((productval == "xyz") & (cusval != "8000")) {
							calgrandtotal();
							String[] termlist = new String[termlistid.size()];
							termlistid.toArray(termlist);
							if (termlist[position] == "0") {
								termstr = "";
							} else {
								termstr = termlist[position];
							}
							subject = edsubject.getText().toString().trim();

							stage = stagespin.getSelectedItem().toString();
							if (stage.equals(getResources().getString(
									R.string.selectworkflow))) {
								stage = getResources().getString(
										R.string.processing);
							} else {
								stage = stagespin.getSelectedItem().toString();
							}

							term = termspin.getSelectedItem().toString();
							if (term.equals(getResources().getString(
									R.string.selectterm))) {
								term = "";
							} else {
								term = termspin.getSelectedItem().toString();
							}

							// Here the preference separator, not a comma, is swapped for a dot in
							// discount, shipping and tax.
							discountmain = eddiscounttotal.getText().toString()
									.trim().replace(invformat, ".");
							shiptotal = edshiptotal.getText().toString().trim()
									.replace(invformat, ".");
							ponumber = edponumber.getText().toString().trim();

							discription = edterm.getText().toString().trim();
							salestax = edsalestax.getText().toString().trim()
									.replace(invformat, ".");
							cusid = app.getCustomerID();

							currencyname = currencySpinner.getSelectedItem()
									.toString();
							System.out.println("currencyname ="
									+ currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);
							if (cursor.getCount() != 0) {
								currencyvalue = cursor
										.getString(cursor
												.getColumnIndex("CurValue"));
							}
							System.out.println("currencyvalue :" + currencyvalue);

							Quotesavetask savetask = new Quotesavetask();
							try {
								savetask.execute(subject, stage, cusid, term,
										stsubtotal, salestax, grandtotal,
										discountmain, shiptotal, discription,
										"INSERT").get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (!savetask.isCancelled()) {
								productData();
								serviceAndTimeData();
							}

						} else {
							System.out.println("productval" + productval);
							System.out.println("cusval" + cusval);
							if ((productval.equals("xyz"))
									& (cusval.equals("8000"))) {
								Toast.makeText(getApplicationContext(),
										R.string.CustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}

							else if ((productval != "xyz") & (cusval != "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductisMandatory,
										Toast.LENGTH_SHORT).show();

							} else if ((productval != "xyz")
									& (cusval == "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductandCustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}

							if (proval == "bnb") {
								proval = "";

							}
						}
					
						// The option dialog closes whether or not the save ran.
						dialogoption.dismiss();
					}
				});

				// Save and mail: action "SaveAndMail" makes onPostExecute open the mail dialog;
				// any refusal here shows the product-and-customer message.
				savemail.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						proval = Productprice[0];
						statusSaveAction = false;
						if (proval == null) {
							proval = "bnb";
						}
						System.out.println(proval + cusval);

						if ((productval == "xyz") & (cusval != "8000")) {
							app.setProadded(proval);
							calgrandtotal();

							String[] termlist = new String[termlistid.size()];
							termlistid.toArray(termlist);
							
							if (getResources().getString(
									R.string.selectterm).equals(termlist[position])) {
								termstr = "";
							} else {
								termstr = termlist[position];
							}
							subject = edsubject.getText().toString().trim();

							stage = stagespin.getSelectedItem().toString();
							if (stage.equals(getResources().getString(
									R.string.selectworkflow))) {
								stage = getResources().getString(
										R.string.processing);
							} else {
								stage = stagespin.getSelectedItem().toString();
							}

							discountmain = eddiscounttotal.getText().toString()
									.trim().replace(",", ".");
							shiptotal = edshiptotal.getText().toString().trim()
									.replace(",", ".");
							ponumber = edponumber.getText().toString().trim();

							discription = edterm.getText().toString().trim();
							salestax = edsalestax.getText().toString().trim()
									.replace(",", ".");
							cusid = app.getCustomerID();

							term = termspin.getSelectedItem().toString();
							if (term.equals(getResources().getString(
									R.string.selectterm))) {
								term = "";
							} else {
								term = termspin.getSelectedItem().toString();
							}

							currencyname = currencySpinner.getSelectedItem()
									.toString();
							System.out.println("currencyname ="
									+ currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);
							if (cursor.getCount() != 0) {
								currencyvalue = cursor
										.getString(cursor
												.getColumnIndex("CurValue"));
							}
							System.out.println("currencyvalue :" + currencyvalue);

							Quotesavetask savetask = new Quotesavetask();
							try {
								savetask.execute(subject, stage, cusid, term,
										stsubtotal, salestax, grandtotal,
										discountmain, shiptotal, discription,
										"SaveAndMail").get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (!savetask.isCancelled()) {
								productData();
								serviceAndTimeData();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									R.string.ProductandCustomerisMandatory,
									Toast.LENGTH_SHORT).show();

							if (proval == "bnb") {
								proval = "";

							}
						}
					}
				});
				// Cancel closes the dialog and leaves the form as it was.
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						statusSaveAction = false;
						dialogoption.dismiss();
					}
				});
				dialogoption.show();
			}

			else {

				// Refused save: the first matching message is shown, and a missing customer also
				// scrolls the form to the top, where the customer block sits.
				System.out.println("productval" + productval);
				System.out.println("cusval" + cusval);
				if ((productval == "xyz") & (cusval == "8000")) {
					Toast.makeText(getApplicationContext(),
							R.string.CustomerisMandatory, Toast.LENGTH_SHORT)
							.show();
					s1.smoothScrollTo(0, 0);
				}

				else if ((productval != "xyz") & (cusval != "8000")) {
					Toast.makeText(getApplicationContext(),
							R.string.ProductisMandatory, Toast.LENGTH_SHORT)
							.show();

				} else if ((productval != "xyz") & (cusval == "8000")) {

					Toast.makeText(getApplicationContext(),
							R.string.ProductandCustomerisMandatory,
							Toast.LENGTH_SHORT).show();
				} else if (taxValue > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit,
							Toast.LENGTH_SHORT).show();
				}

				if (proval == "bnb") {
					proval = "";

				}
			}

			break;

		}

	}

	// Date

	// Add payment gateway

	// Date picker data
	private void updateLabel11() {
		// Start-date default: tomorrow.
		System.out.println("155");
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar now = Calendar.getInstance();
		Calendar nextOCURR = (Calendar) now.clone();
		nextOCURR.add(Calendar.DAY_OF_YEAR, 1);

		strdate.setText(sdf.format(nextOCURR.getTime()));

	}

	/**
	 * End-date default: today plus two days.
	 */
	private void updateLabel1() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar now = Calendar.getInstance();
		Calendar nextNextDay = now;
		nextNextDay.add(Calendar.DAY_OF_YEAR, 2);
		enddate.setText(sdf.format(nextNextDay.getTime()));

	}

	/**
	 * Shows myCalendar, where date2 stores the start date.
	 */
	private void updateLabel2() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		strdate.setText(sdf.format(myCalendar.getTime()));

	}

	/**
	 * Shows myCalendar1, where date1 stores the end date.
	 */
	private void updateLabel3() {
		String myFormat = "MM/dd/yyyy";

		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		enddate.setText(sdf.format(myCalendar1.getTime()));

	}

	/**
	 * Writes one quote-product row per used slot whose code is not "Service", "Time" or "Expense",
	 * each attached to the QuoteID from getSalesQuotesValue, then builds the mail product strings
	 * for that quote.
	 */
	public void productData() {
		try {
			String QotId = "";
			// Scans every slot of ProductCode, so every product array needs at least as many
			// entries. A shorter array throws, the outer catch ends the loop, and productDataMail
			// is never reached.
			for (int m = 0; m < ProductCode.length; m++) {
				if (ProductCode[m] != (null)) {
					System.out.println("12");
					if (ProductCode[m] != "Service"
							&& ProductCode[m] != "Time"
							&& ProductCode[m] != "Expense") {

						System.out.println("13");
						System.out.println("Quoteid :" + Quoteid);
						System.out.println("ProductCode :" + ProductCode[m]);
						System.out.println("ProductName :" + ProductName[m]);
						System.out.println("Quantity :" + Quantity[m]);
						System.out.println("Productprice :" + Productprice[m]);
						System.out.println("Producttotal :" + Producttotal[m]);
						System.out.println("ProductTax :" + ProductTax[m]);

						// The QuoteID is looked up once per line, giving the same quote each time.
						Cursor salequotevalues = dataBaseHandler
								.getSalesQuotesValue();
						if (salequotevalues.getCount() != 0) {

							QotId = salequotevalues.getString(salequotevalues
									.getColumnIndex("QuoteID"));
						}

						// The cost price comes from the product table; if the product is not
						// found, costPrice keeps the value from the previous line.
						Cursor cur = dataBaseHandler.getProductValue(Productid[m]);
						if (cur.getCount() != 0) {
							costPrice = cur
									.getString(cur.getColumnIndex("CostPrice"));
						}
						System.out.println("costPrice:" + costPrice);
						System.out.println("QotId product:" + QotId);
						// Rows are inserted with IsDeleted "false", sync "N" and "O" and an empty
						// sync id.
						Long result = dataBaseHandler.insertIntoQuoteProductsTable( QotId, Productid[m], Productprice[m], Quantity[m], ProductName[m], ProductCode[m], Producttotal[m], "false", "N", "O", "", ProductTax[m], costPrice, "0");
						System.out.println("result :" + result);

					}
				}
			}
			// Runs even without product rows; an empty QotId makes productDataMail do nothing.
			productDataMail(QotId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Links an expense-converted invoice to its expense, writes one expense-table row per time or
	 * service line with the quote ID, and builds the services JSON for the mail.
	 */
	public void serviceAndTimeData() {
		String QotId = "";
		Cursor salequotevalues = dataBaseHandler
				.getSalesQuotesValue();
		if (salequotevalues.getCount() != 0) {

			QotId = salequotevalues.getString(salequotevalues
					.getColumnIndex("QuoteID"));
		}
		// expenses still holds "Expense" even after onRestart cleared expense.
		if (expenses.equals("Expense")) {

			Long result2 = dataBaseHandler.UpdateExpensemaster(expid, QotId);
			System.out.println("result2 :" + result2);

		}

		System.out.println("serviceAndTimeData :");

		// The lists become arrays indexed together by i, so servicetotalamount needs at least as
		// many entries as servicename.
		String[] nam = new String[servicename.size()];
		nam = servicename.toArray(nam);

		String[] tax = new String[servicetax.size()];
		tax = servicetax.toArray(tax);

		String[] amt = new String[serviceamount.size()];
		amt = serviceamount.toArray(amt);

		String[] qty = new String[serviceqty.size()];
		qty = serviceqty.toArray(qty);

		String[] totalamount = new String[servicetotalamount.size()];
		totalamount = servicetotalamount.toArray(totalamount);

		String[] type = new String[servicetype.size()];
		type = servicetype.toArray(type);

		System.out.println("serviceAndTimeData QotId :" + QotId);

		for (int i = 0; i < nam.length; i++) {
			if (nam[i] != null) {

				// The invoice date is converted back to MM/dd/yyyy when the form shows it
				// day-first.
				if (dateformat.equals("dd/MM/yyyy")) {
					CreateDate = FormatList
							.dateformat1("MM/dd/yyyy", edpaydate.getText()
									.toString().trim());

				} else {
					CreateDate = edpaydate.getText().toString().trim();
				}

				System.out.println("date :" + createDate);
				System.out.println("date :" + date);

				try {

					cusid = app.getCustomerID();
					String Amount = amt[i];
					String Category = nam[i];
					String ExpenseDate = CreateDate;
					String StoreID = store;
					String ExpenseID = "0";
					String Qty = qty[i];
					String Type = type[i];
					String Tax = tax[i];
					String TotalAmount = totalamount[i];
					String CreatedBy = user;
					String CreatedDate = defDate;
					String ModifiedBy = user;
					String ModifiedDate = defDate;
					String Status = "1";

						// Each row gets ExpenseID "0", the notes field, and the current user as
						// creator and modifier with defDate as both dates.
						Long result  = dataBaseHandler.insertIntoExpenseTable(StoreID, Amount, ExpenseDate, cusid, Category, notes, ExpenseID, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, Status, QotId, Qty, Type, "false", "N", "O", "", Tax, TotalAmount);
						System.out.println("result :" + result);

				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}
		serviceAndTimeDataMail(QotId);

	}

	/**
	 * For each quote-product row of the given quote, joins its columns with the product's
	 * description, dates and image path into "Key:value$...$ProductImagePath:...|" and stores it
	 * in Products[i]; description, dates and image keep the previous row's values when a lookup
	 * finds nothing.
	 */
	public void productDataMail(String quoteid) {
		if (!quoteid.equals("")) {
			Cursor salequotevalues = dataBaseHandler.getQuoteProductsValue(quoteid);
			if (salequotevalues.getCount() != 0) {
				for (int i = 0; i < salequotevalues.getCount(); i++) {

					String prodId = salequotevalues
							.getString(salequotevalues
									.getColumnIndex("ProductID"));

					final Cursor value = dataBaseHandler
							.getProductValue(prodId);
					if (value.getCount() != 0) {

						pdescription = value.getString(value
								.getColumnIndex("Description"));

						createdDate = value.getString(value
								.getColumnIndex("CreatedDate"));

						modifiedDate = value.getString(value
								.getColumnIndex("ModifiedDate"));

					}

					final Cursor cursor1 = dataBaseHandler.getProductImgValue(prodId);
					if (cursor1.getCount() != 0) {
						prodimage = cursor1.getString(cursor1.getColumnIndex("Images"));
						Log.e("pairs for Invoiceedit form",
								"product list" + prodimage);

					}

					String	productdetail=		"QuoteID:"+quoteid+ "$"
								+ "ProductCode:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductCode"))
								+ "$"
								+ "ProductName:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductName"))
								+ "$"
								+ "ProductPrice:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductPrice"))
								+ "$"
								+ "CostPrice:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("CostPrice"))
								+ "$"
								+ "Qty:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Qty"))
								+ "$"
								+ "QuoteProductID:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("QuoteProductID"))
								+ "$"
								+ "ProductID:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("ProductID"))
								+ "$"
								+ "Discount:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Discount"))
								+ "$"

								+ "IsDeleted:"
								+ salequotevalues
										.getString(salequotevalues
												.getColumnIndex("IsDeleted"))
								+ "$"
								+ "Markup:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Markup"))
								+ "$"
								+ "QPSyncId:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("QPSyncId"))
								+ "$"
								+ "Tax:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("Tax"))
								+ "$"
								+ "PDescription:"
								+ pdescription
								+ "$"
								+ "CreatedDate:"
								+ createdDate
								+ "$"
								+ "ModifiedDate:"
								+ modifiedDate
								+ "$"
								+ "ProductAmount:"
								+ salequotevalues.getString(salequotevalues
										.getColumnIndex("TotatAmnt"))+ "$"
										+ "ProductImagePath:"+prodimage+"|";

					Products[i] = productdetail;

					System.out.println("Products1 :" + Products[i]);

					// The cursor is advanced by hand once per row.
					salequotevalues.moveToNext();
				}
			}
		}
	}

	/**
	 * Builds {"Services":[...]} from the expense rows of the quote and stores the string in
	 * finalservice for the mail.
	 */
	public void serviceAndTimeDataMail(String quoteid) {
		if (!quoteid.equals("")) {
			JSONArray serviceJsonArray = new JSONArray();
			Cursor expensevalues = dataBaseHandler.getExpenseMasterValue(quoteid);
			if (expensevalues.getCount() != 0) {
				for (int i = 0; i < expensevalues.getCount(); i++) {
					JSONObject Service = new JSONObject();
					try {
						Service.put("ExpenseID", expensevalues
								.getString(expensevalues
										.getColumnIndex("ExpenseID")));
						Service.put("StoreID", store);
						Service.put("Amount", expensevalues.getString(expensevalues
										.getColumnIndex("Amount")));
						Service.put("Category", expensevalues.getString(expensevalues
										.getColumnIndex("Category")));
						// Time rows get notes such as "2 hrs @ 25", built from quantity and
						// amount; service rows use their category as notes.
						if (expensevalues.getString(expensevalues
								.getColumnIndex("Type")).equals("T")) {
							Service.put("Notes", expensevalues.getString(expensevalues
											.getColumnIndex("Qty"))
									+ " hrs" + " @ "
									+ expensevalues.getString(expensevalues
											.getColumnIndex("Amount")));
						} else {
							Service.put("Notes", expensevalues.getString(expensevalues
											.getColumnIndex("Category")));
						}

						Service.put("QuoteID", quoteid);
						Service.put("Type", expensevalues.getString(expensevalues
										.getColumnIndex("Type")));
						Service.put("ExpenseDate", expensevalues
								.getString(expensevalues
										.getColumnIndex("ExpenseDate")));
						Service.put("CreatedBy", expensevalues
								.getString(expensevalues
										.getColumnIndex("CreatedBy")));
						Service.put("CreatedDate", expensevalues
								.getString(expensevalues
										.getColumnIndex("CreatedDate")));
						Service.put("ModifiedDate", expensevalues
								.getString(expensevalues
										.getColumnIndex("ModifiedDate")));
						Service.put("Qty", expensevalues.getString(expensevalues
										.getColumnIndex("Qty")));
						Service.put("IsDeleted", expensevalues
								.getString(expensevalues
										.getColumnIndex("IsDeleted")));
						Service.put("ExpSyncId", expensevalues
								.getString(expensevalues
										.getColumnIndex("ExpSyncId")));
						Service.put("Tax", expensevalues.getString(expensevalues
										.getColumnIndex("Tax")));

						try {

							// TotalAmount = amount × quantity + amount × tax / 100, the tax taken
							// on one unit; amount 100, quantity 1 and tax 20 give 120.0. A parse
							// failure only leaves TotalAmount out of that row.
							float total = 0;
							if (!expensevalues.getString(
									expensevalues.getColumnIndex("Tax"))
									.equals("")) {

								total = (Float.valueOf(expensevalues
										.getString(expensevalues
												.getColumnIndex("Amount")))
										* Float.valueOf(expensevalues
												.getString(expensevalues
														.getColumnIndex("Tax")))) / 100;

							} else {
								total = 0;

							}

							float total1 = 
									Float.valueOf(expensevalues
											.getString(expensevalues
													.getColumnIndex("Amount")))
											* Float.valueOf(expensevalues
													.getString(expensevalues
															.getColumnIndex("Qty")));

							Service.put("TotalAmount",
									String.valueOf((total1) + total));
						} catch (Exception e) {

							e.printStackTrace();
						}
						Service.put("Status", expensevalues.getString(expensevalues
										.getColumnIndex("Status")));
						Service.put("CustomerID", expensevalues
								.getString(expensevalues
										.getColumnIndex("CustomerID")));
						serviceJsonArray.put(Service);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					expensevalues.moveToNext();
				}
			}

			JSONObject Services = new JSONObject();
			try {
				System.out.println(serviceJsonArray);
				Services.put("Services", serviceJsonArray);

			} catch (Exception e) {

				e.printStackTrace();
			}
			String jsonStr = Services.toString();
			finalservice = jsonStr;

			System.out.println("service and time");
		}

	}

	/**
	 * Reads the "user" preference, defaulting to "user".
	 */
	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		String name = sharedPreferences.getString("user", "user");
		username = name;

	}

	/**
	 * Does no work in the background; the progress dialog shows until onPostExecute, which appends
	 * the stored terms and their IDs to termlist and termlistid.
	 */
	class QuoteDropdown extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceForm);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		protected String doInBackground(String... params) {

			return result;

		}

		protected void onProgressUpdate(Integer... a) {

		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			try {

					Cursor cursor1 = dataBaseHandler.getTermsValue(store, user);

					if (cursor1.getCount() != 0) {
						for (int i = 0; i < cursor1.getCount(); i++) {

							termlist.add(cursor1.getString(cursor1
									.getColumnIndex("Terms")));
							termlistid.add(cursor1.getString(cursor1
									.getColumnIndex("TermID")));
							cursor1.moveToNext();
						}

					}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * Posts the gateway choice with Action "SET" and, on a "200" success, saves it to the local
	 * settings and rebuilds the online-payment section.
	 */
	class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		protected String doInBackground(String... params) {
			// Create a new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
			BufferedReader reader = null;
			try {

				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);

				// All three credential fields are sent together, whichever gateway was chosen.
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
				nameValuePairs.add(new BasicNameValuePair("PaymentGateway",
						paymentGatewayID));
				nameValuePairs.add(new BasicNameValuePair("EmailIDGateway",
						emailIDGateway));
				nameValuePairs.add(new BasicNameValuePair("LoginIDGateway",
						loginIDGateway));
				nameValuePairs.add(new BasicNameValuePair("TransactionKey",
						transctionKeyGateway));

				Log.e("to add the value pairs ", "" + result);

				// Execute HTTP Post Request

				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");
				httpPost.setEntity(entity);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				String line = null;
				StringBuilder sb = new StringBuilder();

				// The response body is joined line by line with "\n".
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				reader.close();
				result = sb.toString();
				proDialog.dismiss();
			} catch (UnsupportedEncodingException uee) {
				// On any failure the task cancels itself, so onPostExecute does not run and the
				// dialog is dismissed here instead.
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
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The connection manager is shut down after every request, successful or not.
				httpClient.getConnectionManager().shutdown();
			}
			return result;
		}

		protected void onProgressUpdate(Integer... a) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);
			try {

				JSONObject json = new JSONObject(result);
				String sucess = json.getString("success");
				System.out.println(sucess);
				// Only "200" saves; any other code leaves the local settings unchanged without a
				// message.
				if (sucess.equals("200")) {
					System.out.println(sucess);

					if (sucess.equals("200")) {

						Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
						System.out.println("upResult :" + upResult);
						System.out.println("yes");

						Toast.makeText(context,
								R.string.gatewaysavesuccessfully,
								Toast.LENGTH_SHORT).show();

						addDynmicallyOnlinePayment();
					}

					else {
						if (!isOnline()) {
							Toast.makeText(context, R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();
						}

					}
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}

	/**
	 * Inserts the invoice row on a worker thread; onPostExecute then saves the attached images and
	 * either opens the mail dialog, clears the form for save-and-new, or leaves the screen.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute(){
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingInvoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		/**
		 * Parameters: 0 subject, 1 stage label, 2 customer ID, 3 term, 4 subtotal, 5 tax rate, 6
		 * grand total, 7 discount, 8 shipping, 9 description, 10 action, and for "Recurring" also
		 * 11 start date, 12 frequency code and 13 end date.
		 */
		@Override
		protected String doInBackground(String... params) {
			paramaction=params[10];
			try {
				System.out.println("141");

				System.out.println("isPaymentGatwaySelected 3:"+isPaymentGatwaySelected);
				// Next invoice number is the last stored quote number plus one
				Cursor c =dataBaseHandler.getSalesQuotesNumber();
				if(c.getCount()!=0){
					Invoiceno=c.getString(c.getColumnIndex("QuoteNo"));
					System.out.println("Invoiceno :"+Invoiceno);

					// For example a last QuoteNo of "1041" gives "1042"; a QuoteNo that is not an
					// integer throws, and the catch cancels the task.
					int invoiceno1=Integer.parseInt(Invoiceno);
					invoiceno1=invoiceno1+1;
					invoiceno=String.valueOf(invoiceno1);

					System.out.println("invoiceno :"+invoiceno);
				}
				// Map the localized stage label to its stored code
				if(params[1].equals(getResources().getString(R.string.pending))){
					params[1]="PE";
				}
				else if(params[1].equals(getResources().getString(R.string.processing))){
					params[1]="PR";
				}
				else if(params[1].equals(getResources().getString(R.string.completed))){
					params[1]="CP";
				}

				if(dateformat.equals("dd/MM/yyyy")){
					CreateDate=FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
				}
				else{
					CreateDate=edpaydate.getText().toString().trim();
				}

				if(dateformat.equals("dd/MM/yyyy")){
					DueDate=FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
				}
				else{
					DueDate=dueDate.getText().toString().trim();
				}
				// A recurring save (params 11 to 13: start date, frequency code, end date) is stored
				// as a recurring profile, PaymentMode "1".
				boolean rec = paramaction.equals("Recurring");
				// rec guards params 11 to 13, so the 11-argument INSERT and SaveAndMail calls
				// never read them. The local result is only printed; the method returns the result
				// field.
				Long result =dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9],store,"", CreateDate, user,defDate,salesOrderStatus,cusName,cusEmail,cusZipcode, order, syncstatus, synctype,syncid,currencyvalue,rec ? params[11] : "",rec ? params[12] : "",rec ? params[13] : "",rec ? "1" : "0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,defDate);
				
				System.out.println("save result :" + result);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				// Cancelling makes the callers' isCancelled checks skip writing lines, and
				// onPostExecute does not run.
				this.cancel(true);
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			try {
				// getSalesQuotesValue supplies the ID and number of the quote just inserted; the
				// number goes into the mail subject.
				Cursor cursor = dataBaseHandler.getSalesQuotesValue();
				if (cursor.getCount() != 0) {
					Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
					Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
					
					System.out.println("Quotesavetask Quoteid :" + Quoteid);
					System.out.println("Quotesavetask Invoiceno :" + Invoiceno);
					System.out.println("Quotesavetask expid :" + expid);
					System.out.println("Quotesavetask expense :" + expense);
					
					Toast.makeText(getBaseContext(),
								R.string.InvoiceAddedSuccessfully,
								Toast.LENGTH_SHORT).show();
					// Saves each non-null image string against the quote, for indexes 0 to
					// length-2 of app.getStringimage().
					imgstr = app.getStringimage();

					for (int i = 0; i < app.getStringimage().length - 1 ; i++) {
						Log.e("invoice create form", "invoice :" + imgstr[i]);

						if (imgstr[i] != null) {
							System.out.println("Quoteid :" + Quoteid);
							Long result4 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i],
									Quoteid);
							System.out.println("result4 :" + result4);
						}
					}
					
					// Save and mail: a dialog prefilled with the store email as sender, the
					// customer's email as recipient and the customer's phone for the SMS.
					if (paramaction.equals("SaveAndMail")) {

						loadSavedPreferences();
						// ----- calling mail action -----
						final Dialog dialogoption = new Dialog(context);
						dialogoption.setContentView(R.layout.email_invoice);
						dialogoption.setTitle(R.string.Mail);
						final Button Mail = (Button) dialogoption
								.findViewById(R.id.mail);
						final Button Cancel = (Button) dialogoption
								.findViewById(R.id.cancel);
						final EditText from = (EditText) dialogoption
								.findViewById(R.id.email_from);
						final EditText to = (EditText) dialogoption
								.findViewById(R.id.email_to);
						final EditText cc = (EditText) dialogoption
								.findViewById(R.id.email_CC);

						final EditText sub = (EditText) dialogoption
								.findViewById(R.id.email_subject);
						final EditText main = (EditText) dialogoption
								.findViewById(R.id.email_main);
						final EditText sms = (EditText) dialogoption.findViewById(R.id.Mobile_no);
						final CheckBox smscheck = (CheckBox) dialogoption
								.findViewById(R.id.smscheck);
						sub.setText(getResources().getString(R.string.Invoice)+" QO"+Invoiceno);
						from.setText(emailid);
						to.setText(app.getUsermail());
						sms.setText(app.getPhone());
						main.setText(R.string.mailinvoice);
						
						smscheck.setOnClickListener(new View.OnClickListener() {

					        @Override
					        public void onClick(View v) {
					            if (smscheck.isChecked()) {
					            	Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
					            	check="Yes";
									strval="yes";
					            }
					            else{
					            	check="No";
					            	Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();
					            	strval="yes";
					            }

					        }
					    });
						
								Mail.setOnClickListener(new View.OnClickListener() {
	
									@Override
									public void onClick(View v) {
										strval="yes";
										// With SMS on, an empty mobile number blocks the send.
										if(check.equals("Yes"))
										{	
												if(sms.getText().toString().trim().isEmpty())
												{
											 		strval="no";
												}
										}
										if(strval.equals("yes"))
										{		
												from.setBackgroundResource(R.drawable.border_layout);
												to.setBackgroundResource(R.drawable.border_layout);
												sub.setBackgroundResource(R.drawable.border_layout);
												main.setBackgroundResource(R.drawable.border_layout);
	
												b = true;
	
												textfrom = from.getText().toString()
														.trim();
												textto = to.getText().toString().trim();
												textcc = cc.getText().toString().trim();
												textsub = sub.getText().toString().trim();
												textmain = main.getText().toString()
														.trim();
												mobno = sms.getText().toString()
														.trim();

												emailto = textto;
	
												// validations for edit fields
												if (b) {
													// Fields are checked in the order from, to, subject,
													// body; the first empty one turns red and stops the
													// remaining checks.
													if (textfrom.isEmpty()) {
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														from.setBackgroundResource(R.drawable.border_layout_red);
														b = false;
	
													} else {
														b = true;
	
													}
												}
	
												if (b) {
													if (textto.isEmpty()) {
														to.setBackgroundResource(R.drawable.border_layout_red);
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														b = false;
													} else {
														b = true;
													}
	
												}
	
												if (b) {
													if (textsub.isEmpty()) {
	
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														sub.setBackgroundResource(R.drawable.border_layout_red);
														b = false;
													} else {
														b = true;
													}
												}
	
												if (b) {
													if (textmain.isEmpty()) {
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														b = false;
														main.setBackgroundResource(R.drawable.border_layout_red);
													} else {
														b = true;
													}
												}
												if (b) {
													if (isOnline()) {
														dialogoption.dismiss();
														
														// Store and customer details are reloaded by column
														// position for the mail request.
														Cursor cursor = dataBaseHandler
																.getSettings(store);
														if (cursor.getCount() != 0) {
	
															emailId = cursor.getString(2);
															storeNm = cursor.getString(3);
															phoneNo = cursor
																	.getString(4);
															Url = cursor.getString(5);
															street = cursor.getString(6);
															city = cursor
																	.getString(7);
															state = cursor
																	.getString(8);
															country = cursor
																	.getString(9);
															zipCode = cursor
																	.getString(10);
															taxName = cursor
																	.getString(12);
															curNm = cursor.getString(14);
														}
	
														Cursor cursor1 = dataBaseHandler.getCustomerValue(app
																.getCustomerID());
														if (cursor1.getCount() != 0) {
	
															companyName = cursor1.getString(3);
															cEmail1 = cursor1.getString(5);
															cPhoneNo = cursor1.getString(6);
															active = cursor1.getString(8);
															
															billAdd = cursor1.getString(9);
															billCity = cursor1.getString(10);
															billState = cursor1.getString(11);
															billZip = cursor1.getString(12);
															billCountry = cursor1.getString(13);
															
															shipAdd = cursor1.getString(14);
															shipCity = cursor1.getString(15);
															shipState = cursor1.getString(16);
															shipZip = cursor1.getString(17);
															shipCountry = cursor1.getString(18);
															CCustSyncId = cursor1.getString(37);		
														}														
														
														// Blank or "0.00" tax posts 0.00 as amount and rate;
														// otherwise the amount is subtotal × rate / 100,
														// e.g. 80 at 10 gives 8.0.
														if(edsalestax.getText().toString().trim().isEmpty() || edsalestax.getText().toString().trim().replace(",", ".").equals("0.00"))
														{
															saleTaxAmnt = "0.00";
														}
														else
														{
															float sal = (Float.valueOf(stsubtotal)*Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))/100;
															saleTaxAmnt = String.valueOf(sal);
															System.out.println("saleTaxAmnt :"+String.valueOf(sal));
														}
														
														if(edsalestax.getText().toString().trim().isEmpty()|| edsalestax.getText().toString().trim().replace(",", ".").equals("0.00"))
														{
															taxAmntPer = "0.00";
														}
														else
														{
															taxAmntPer = edsalestax.getText().toString().trim();
														}
														
														// The send runs in the background. The mail date
														// is written once the server confirms the send.
														QuoteMailTask qoutemail = new QuoteMailTask();
														
														qoutemail.execute(textfrom, textto, textcc,
																		textsub, textmain);
	
													} else if (!isOnline()) {
														Toast.makeText(
																getApplicationContext(),
																R.string.Internetmsj,
																Toast.LENGTH_SHORT)
																.show();
													}
												}
										}
										else
										{
												 
												Toast.makeText(
														getApplicationContext(),
														R.string.validMobile,
														Toast.LENGTH_SHORT).show();
										}
									}
								});
	
								// Cancel skips the mail; the invoice is already saved.
								Cancel.setOnClickListener(new View.OnClickListener() {
	
									@Override
									public void onClick(View v) {
										dialogoption.dismiss();
										if (exp1.equals("Expense")) {
											Intent in = new Intent(context,
													Invoice_List.class);
											in.putExtra("expense", expense);
											in.putExtra("expid", expid);
											in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(in);
										} else
											finish();
									}
								});
	
								dialogoption.show();
							} else {
								// Plain save or recurring: an expense conversion goes to
								// Invoice_List; the form is then cleared for save-and-new or
								// finished.
								if (exp1.equals("Expense")) {
									Intent in = new Intent(context,
											Invoice_List.class);
									in.putExtra("expense", expense);
									in.putExtra("expid", expid);
									in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(in);
								}
								
								// ----- user hit action for save -----
								app.stringimage = new String[5];
								// Image strings and bitmaps are replaced so the next invoice
								// starts without attachments.
								app.stringimage = new String[5];
								imgstr = new String[8];
								bitmap = new Bitmap[8];

								// Save and new: resets customer, dates, fields, images, line
								// arrays and lists to a fresh form, with productval "xy" and
								// cusval "8000" so the next save is refused until a customer and a
								// line are added again.
								if(statusSaveAction) {
										comp.setTextColor(Color.parseColor("#000000"));
										comp.setText(getResources().getString(R.string.SelectCustomer));
										iv.setVisibility(View.VISIBLE);

										// New calendars hold now, so updateLabelDueDateFirstTime
										// again gives today plus 30.
										myCalendar = Calendar.getInstance();
										dueDateCalender = Calendar.getInstance();
										
										updateLabel();
										updateLabelDueDateFirstTime();
	
										// ----- service user ------
										edsubject.setText("");
										edponumber.setText("");
										stagespin.setAdapter(dataAdapter1);
										termspin.setAdapter(dataAdapter2);	
	
										// ----- service total -----
										subtotal.setText(getResources().getString(R.string.defaultvalue));
										eddiscounttotal.setText("");
										edshiptotal.setText("");
										edsalestax.setText("");
										Grandtotal.setText(getResources().getString(R.string.defaultvalue));
	
										// ------ image -----
										app.setBitmap(new Bitmap[0]);
										app.setStringimage(new String[0]);
										app.setImage(false);
	
										mylinear1.removeAllViews();
	
										edterm.setText("");
										adapter1.clear();
										adapter1.setNotifyOnChange(true);
	
										productval = "xy";
										list = 0;
										app.setList(list);
										Subtotal = Float.valueOf("0");
										flagProduct = false;
										cusval = "8000";
										ProductName = new String[200];
										ProductCode = new String[200];
										Productprice = new String[200];
										ProductTax = new String[200];
										Producttotal = new String[200];
										price = new String[200];
										Productid = new String[200];
										Quantity = new String[200];
										Discount = new String[200];
										Products = new String[200];
										Products1 = new String[200];
	
										servicename = new ArrayList<String>();
										serviceamount = new ArrayList<String>();
										servicetax = new ArrayList<String>();
										serviceqty = new ArrayList<String>();
										servicetotalamount = new ArrayList<String>();
										servicetype = new ArrayList<String>();
								} else {
									finish();
								}
							}

						} else {
							// No quote row was found: a retry message is shown.
							System.out.println("no");
							Toast.makeText(getBaseContext(),
									R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						}

				} catch (Exception e) {
					proDialog.dismiss();
					e.printStackTrace();

				}
			
		}
	}

/**
 * Posts the whole invoice with Action "EMAIL": store, customer, totals, the product string, the
 * service and image JSON, and the mail fields from params 0 from, 1 to, 2 cc, 3 subject and 4
 * body. On "200" it marks the returned customers, products, quotes, quote products and expenses as
 * synced, records the mail date, optionally sends the SMS and goes to Invoice_List.
 */
class QuoteMailTask extends AsyncTask<String, Integer, String> {

	@Override
	protected void onPreExecute(){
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

		httpClient=new DefaultHttpClient();
		HttpPost httpPost=new HttpPost(appurl.getInvoicedetail());
		try{
			// stage still holds the label chosen in the form, so it is mapped to its code here as
			// Quotesavetask does.
			if(stage.equals(getResources().getString(R.string.pending))){
				stage="PE";
			}
			else if(stage.equals(getResources().getString(R.string.processing))){
				stage="PR";
			}
			else if(stage.equals(getResources().getString(R.string.completed))){
				stage="CP";
			}
			List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("Action","EMAIL"));
			nameValuePairs.add(new BasicNameValuePair("QuoteID",Quoteid));
			nameValuePairs.add(new BasicNameValuePair("QuoteNo",Invoiceno));
			nameValuePairs.add(new BasicNameValuePair("StoreID",store));
			nameValuePairs.add(new BasicNameValuePair("UserID",user));
			nameValuePairs.add(new BasicNameValuePair("Subject",subject));
			nameValuePairs.add(new BasicNameValuePair("Stage",stage));
			nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
			nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
			nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
			nameValuePairs.add(new BasicNameValuePair("WebURL",Url));
			nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
			nameValuePairs.add(new BasicNameValuePair("StoreState",state));
			nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
			nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
			nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
			nameValuePairs.add(new BasicNameValuePair("CustId",app.getCustomerID()));
			nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
			nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail1));
			nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));
			nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
			nameValuePairs.add(new BasicNameValuePair("BillingCity",billCity));
			nameValuePairs.add(new BasicNameValuePair("BillingState",billState));
			nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
			nameValuePairs.add(new BasicNameValuePair("BillingCountry",billCountry));
			nameValuePairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
			nameValuePairs.add(new BasicNameValuePair("ShippingCity",shipCity));
			nameValuePairs.add(new BasicNameValuePair("ShippingState",shipState));
			nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
			nameValuePairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
			nameValuePairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
			nameValuePairs.add(new BasicNameValuePair("Terms",term));
			nameValuePairs.add(new BasicNameValuePair("Description",discription));
			nameValuePairs.add(new BasicNameValuePair("PONumber",ponumber));
			nameValuePairs.add(new BasicNameValuePair("LanguageCode","fr"));
			nameValuePairs.add(new BasicNameValuePair("Gateway",isPaymentGatwaySelected));
			nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
			nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
			nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
			nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
			nameValuePairs.add(new BasicNameValuePair("SubTotal",stsubtotal));
			nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
			// Balanced equals the grand total since Received is posted as "0.00".
			nameValuePairs.add(new BasicNameValuePair("Balanced",grandtotal));
			nameValuePairs.add(new BasicNameValuePair("Received",recieve));
			nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
			nameValuePairs.add(new BasicNameValuePair("CreateDate",defDate));
			nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
			if(dateformat.equals("dd/MM/yyyy")){
				nameValuePairs.add(new BasicNameValuePair("DueDate",FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));
			}
			else{
				nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate.getText().toString().trim()));
			}
			nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));

			if(dateformat.equals("dd/MM/yyyy")){
				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
			}
			else{
				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",edpaydate.getText().toString().trim()));
			}

			nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));
			nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyvalue));
			nameValuePairs.add(new BasicNameValuePair("SQSyncId",""));
			String finalproduct="";
			// Reads every slot of Products and joins them with no separator, skipping null slots.
			// A null Products throws and ends in the generic catch,
			// so no mail is sent.
			for(int m=0;m<Products.length;m++){
				if(Products[m]!=null){
					finalproduct=finalproduct+Products[m];

				}
			}
			nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
			// finalservice and finalimg hold the JSON strings built by serviceAndTimeDataMail and
			// onRestart.
			nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
			nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
			nameValuePairs.add(new BasicNameValuePair("TO",params[1]));
			nameValuePairs.add(new BasicNameValuePair("FROM",params[0]));
			nameValuePairs.add(new BasicNameValuePair("CC",params[2]));
			nameValuePairs.add(new BasicNameValuePair("MSUBJECT",params[3]));
			nameValuePairs.add(new BasicNameValuePair("NOTES",params[4]));
			nameValuePairs.add(new BasicNameValuePair("LanguageCode","fr"));
			System.out.println(nameValuePairs);
			// The pairs are form-encoded as UTF-8.
			UrlEncodedFormEntity uefe=new UrlEncodedFormEntity(nameValuePairs,"utf-8");
			httpPost.setEntity(uefe);
			final HttpResponse httpResponse=httpClient.execute(httpPost);
			System.out.println("update"+httpResponse);
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			StringBuilder stringBuilder=new StringBuilder();
			for(String bufferedStrChunk=null;(bufferedStrChunk=bufferedReader.readLine())!=null;){
				stringBuilder.append(bufferedStrChunk+"\n");
			}
			bufferedReader.close();
			result = stringBuilder.toString();
			System.out.println(result);
		}
		catch (UnsupportedEncodingException e){
			// On failure the task cancels itself, so onPostExecute does not run and the only
			// visible effect is the dismissed dialog.
			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		}
		catch (Exception e) {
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
	protected void onPostExecute(final String result) {
		proDialog.dismiss();
		System.out.println("on post"+result);
		try {
			JSONObject jsonobject = new JSONObject(result);

			String sucess = jsonobject.getString("success");
			System.out.println(sucess);

			// Each return array is applied in turn; a missing array throws JSONException, and the
			// catch then skips the mail date, the SMS and the navigation.
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray CustomerArray = jsonobject.getJSONArray("CustomerReturn");
				int len = CustomerArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = CustomerArray.getJSONObject(i);
					String CCustID=obj.getString("CustID");
					String CCustSyncID=obj.getString("CustSyncID");
					// Each returned customer gets sync status "I" with the server's ID.
					Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CCustSyncID, "I", CCustID);
					System.out.println("Email cust upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray ProductArray = jsonobject.getJSONArray("ProductReturn");
				int len = ProductArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = ProductArray.getJSONObject(i);
					String PProductID=obj.getString("ProductID");
					String PProdSyncID=obj.getString("ProdSyncID");
					Boolean upResult =dataBaseHandler.UpdateProdSyncStatus(store, PProdSyncID, "I", PProductID);
					System.out.println("Email Prod upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray salesQuotesArray = jsonobject.getJSONArray("SalesQuoteReturn");
				int len = salesQuotesArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = salesQuotesArray.getJSONObject(i);
					String SQuoteID=obj.getString("QuoteID");
					String SSQSyncID=obj.getString("SQSyncID");
					Boolean upResult =dataBaseHandler.UpdateSQSyncStatus(store, SSQSyncID, "I", SQuoteID);
					System.out.println("Email Salesquotes upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray QuoteProductsArray = jsonobject.getJSONArray("QuoteProductReturn");
				int len = QuoteProductsArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = QuoteProductsArray.getJSONObject(i);
					String QQuoteProductID=obj.getString("QuoteProductID");
					String QQPSyncID=obj.getString("QPSyncID");
					Boolean upResult =dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID, "I", QQuoteProductID);
					System.out.println("Email QuoteProducts upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray expenseOppArray = jsonobject.getJSONArray("ExpenseReturn");
				int len = expenseOppArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = expenseOppArray.getJSONObject(i);
					String EExpenseID=obj.getString("ExpenseID");
					String EExpenseSyncID=obj.getString("ExpenseSyncID");
					Boolean upResult =dataBaseHandler.UpdateExpSyncStatus(store, EExpenseSyncID, "I", EExpenseID);
					System.out.println("Email Expensemaster upResult :"+upResult);
				}
			}
			System.out.println(sucess);
			if(sucess.equals("200")){
				System.out.println("yes");
				Toast.makeText(getBaseContext(),R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
				// The mail date is set to defDate only after the server reports success.
				Boolean mailResult = dataBaseHandler.UpdateSalesMailDate(Quoteid, defDate);
				System.out.println("mail result :"+mailResult);
				String msj=getResources().getString(R.string.invoicemail) +app.getUsermail();
				// The SMS goes to the mobile number typed in the mail dialog.
				if(check.equals("Yes")){
					sendSMS(mobno, msj);
				}
				// Expense conversions return to Invoice_List with their extras; otherwise this
				// form finishes and Invoice_List starts with expense "abc".
				if(exp1.equals("Expense")){
					Intent intent3=new Intent(context,Invoice_List.class);
					intent3.putExtra("expense", expense);
					intent3.putExtra("expid", expid);
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent3);
				}
				else{
					finish();
					Intent intent3=new Intent(context,Invoice_List.class);
					intent3.putExtra("expense", "abc");
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent3);
				}
				httpClient.getConnectionManager().shutdown();
			}
			else{
				System.out.println("no");
				httpClient.getConnectionManager().shutdown();
				Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			proDialog.dismiss();
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
		}
	}
}


	// Loads the store's payment gateway settings from the server and applies them.
	class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.setting);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... values) {

			// Requests the store's gateway settings with Action "GET".
			httpClient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(appurl.getPaymentGateway());
			try {
				List<NameValuePair> nameValue = new ArrayList<NameValuePair>(3);
				nameValue.add(new BasicNameValuePair("StoreID", store));
				nameValue.add(new BasicNameValuePair("Action", "GET"));
				Log.e("pairs are going here", "" + nameValue);
				UrlEncodedFormEntity entityrequest = new UrlEncodedFormEntity(
						nameValue, "utf-8");
				httppost.setEntity(entityrequest);
				HttpResponse httpResponse = httpClient.execute(httppost);
				System.out.println("update" + httpResponse);
				BufferedReader bufferedreader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
				StringBuilder stringbulider = new StringBuilder();
				String line;
				while ((line = bufferedreader.readLine()) != null) {

					stringbulider.append(line + "\n");
				}
				bufferedreader.close();
				result = stringbulider.toString();
				// The response holds gateway credentials, so only its size is logged.
				Log.e("@@@@ restult for payment Gateways is", "" + result.length());
			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e1);
				cancel(true);
			} catch (ClientProtocolException e1) {

				e1.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e1);
				cancel(true);
			} catch (IOException e1) {

				e1.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e1);
				cancel(true);
			} catch (Exception ex) {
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
			System.out.println("on post" + (result == null ? 0 : result.length()));
			try {

				JSONObject jsonResponse = new JSONObject(result);
				String returnmsg = jsonResponse.getString("success");
				// Only "200" opens the selection; any other code or a JSON failure leaves it
				// closed.
				if (returnmsg.equals("200")) {

					JSONArray jsonarraypaymentlist = jsonResponse
							.getJSONArray("Table");
					// Each row's settings are applied as soon as they are read.
					for (int i = 0; i < jsonarraypaymentlist.length(); i++) {
						JSONObject jsonpaymentlist = jsonarraypaymentlist
								.getJSONObject(i);
						Gateway = jsonpaymentlist.getString("PaymentGateway");
						emailIDGateway = jsonpaymentlist
								.getString("EmailIDGateway");
						loginIDGateway = jsonpaymentlist
								.getString("LoginIDGateway");
						transctionKeyGateway = jsonpaymentlist
								.getString("TransactionKey");
						paymentGatewayID = jsonpaymentlist
								.getString("PaymentGateway");
						// One selection dialog opens per row; with several rows they stack, the
						// last one on top.
						paymentGatewaySetting();
					}
					return;
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				Log.e("onPostExecute Method is run", ""
						+ "catch Exception is going here");
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

}
