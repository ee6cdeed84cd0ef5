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

public class InvoiceEditForm extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	Button prolinear, servlinear, timelinear, cancel, save, home,savemail;
	ImageButton saveimg, updatetotal,more;
	Date date5, date6, date7, date55;
	Boolean datefie;
	String dateformat;
	EditText authrizeTrastionKey, loginID, paypalSelectionEditText;
	LinearLayout attach, attach1;
	String cusval;
	public String symbol;
	String str1;
	String paramaction, quantity, discount, invformat, store;
	String productval;
	boolean flagProduct;
	public String Products[] = new String[200];
	public String Products1[] = new String[200];
	String subject, ponumber;
	EditText edsubject, edterm, eddiscount, edstage, edtaxamount,
			edsalestax, edquantity, eddiscounttotal, edshiptotal,
			edponumber;

	TextView Grandtotal, saleTaxCurrency, grandTotalCurrency, subTotalCurrency,
			tvtaxname, dueDate;
	TextView strdate;
	ListView listView, listview1;
	int pos1, pos2, position;
	String taxamount, stsubtotal, stgrandtotal, currencyname,
			shiptotal, termsandcondtion;
	String re1, re2, re3;
	TextView enddate, edpaydate, pro;
	Spinner termspin, stagespin, currencySpinner;
	ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3;
	String[] imgstr = new String[8];
	ImageView iv;
	String service = "s";
	String paymentGateway = "";
	String gateway = "";
	String recieve = "0.00";
	String taxVal, taxNm;
	String stagestr, termstr;
	HttpClient httpClient;
	String result;
	String isPaymentGatwaySelected;
	String paymentGatewayID;
	String loginIDGateway;
	String transctionKeyGateway;
	String emailIDGateway;
	String Gateway;
	String CCustSyncId;
	boolean statusSaveAction = false;
	String saleTaxAmnt = "";
	String expense = "";
	String syncid = "";
	View v;
	String notes = "";
	TextView txtsubtotal;
	TextView subtotal, totaltext;
	String note;
	String invoiceno = "1001";
	LinearLayout mylinear1, cuslinear;
	int x;
	String taxname, salestax, grandtotal;
	invoiceproductlistviewadapter adapter1;

	List<invoice_product_model> rowItems1;
    double taxValue;

	Boolean b = true;
	String action = "";
	String check = "No";

	String salestaxper;
	String thoushand;
	String taxAmount;
	String recurring = "no";
	App_Url appurl = App_Url.getInstance();
	/**
	 * This uses the default locale, so grouping and decimal separators follow the device settings.
	 */
	NumberFormat format = NumberFormat.getInstance();
	String strval = "yes";
	int list = 0;
	Calendar c = Calendar.getInstance();
	/**
	 * These are read once when the activity object is constructed and do not follow later changes
	 * to any of the calendars.
	 */
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);

	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();

	String discountvalue;
	String createDate, currencyvalue;

	String defDate;

	Bitmap bitmap[] = new Bitmap[10];
	String finalimg;

	String prodimage;

	DataBaseHandler dataBaseHandler;

	Calendar currentCalendar;

	TextView comp;

	String expid = "";

	String exp1 = "e";
	final int N = 30;
	TextView myTextViews[] = new TextView[N];
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	public String[] ProductName = new String[200], ProductCode = new String[200],
			Productprice = new String[200], ProductTax = new String[200],
			Producttotal = new String[200], price = new String[200],
			Productid = new String[200], Quantity = new String[200],
			Discount = new String[200];

	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();

	String finalservice;

	Float Subtotal = Float.valueOf("0");

	List<String> stagelist = new ArrayList<String>();
	List<String> stagelistid = new ArrayList<>();

	List<String> termlist = new ArrayList<String>();
	List<String> termlistid = new ArrayList<String>();

	ProgressDialog proDialog;

	String cusid;
	int quan = 0;
	float dis = 0;

	Context context = this;

	String stage, term;

	String salesOrderStatus = "I";
	String cusName = "", cusEmail = "", cusZipcode = "";
	String order = "UP";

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

	String syncstatus = "N", synctype = "O";

	String place, billingadd, CreateDate,
			DueDate, Invoiceno, Quoteid,
			discountmain, createdDate, modifiedDate;

	String categary, currency, discription;

	String curname, email, user, username;

	String proval = "a";
	String textfrom, textcc, textsub, textmain, textto;

	int j;

	String redirect;

    ScrollView s1;

	// Invoice date picker; the picked date is checked against the due date.
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {

			String myFormat = "MM/dd/yyyy";
			// Locale.US keeps the formatted and parsed digits independent of the device locale.
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// The checks run on clones, so myCalendar and dueDateCalender stay unchanged when the
			// date is rejected.
			Calendar calendarToCheck = (Calendar) dueDateCalender.clone();
			currentCalendar = (Calendar) myCalendar.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// One day is added before comparing, so an invoice date is accepted only if it falls
			// at least a day before the due date. With equal times of day, a due date of 03/10
			// accepts 03/09 and rejects 03/10.
			currentCalendar.add(Calendar.DATE, 1);

			if (currentCalendar.getTime().after(calendarToCheck.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validcreatedate,
						Toast.LENGTH_SHORT).show();
			} else {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// Only the dd/MM/yyyy setting is passed through FormatList, and every other
				// setting shows MM/dd/yyyy. dateformat must be set before either dialog fires, or
				// equals() throws.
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
			// The check runs on a clone, so dueDateCalender changes only once the date is
			// accepted.
			currentCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			Calendar cal = Calendar.getInstance();
			cal.setTime(myCalendar.getTime());
			// The bound is the invoice date plus one day. With an invoice date of 03/09 and equal
			// times of day, the due date must be 03/10 or later.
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
			// myCalendar takes the picked date even when the field is then marked red. The red
			// border and toast only warn and do not undo the change.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// Formatting and then reparsing drops the time of day, so the comparison is by
			// calendar day only. Picking the same day as defDate counts as not after and turns the
			// field red.
			String curtime = sdf.format(myCalendar.getTime());

			date55 = new Date();
			date7 = new Date();
			try {
				date55 = sdf.parse(curtime);
				// defDate must be in MM/dd/yyyy. If it fails to parse, the catch leaves the border
				// as it was and updateLabel2 still runs.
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
			// myCalendar1 takes the picked date whether or not it passes the check below.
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
				// strdate's text must parse as MM/dd/yyyy. Otherwise the border is left as it was
				// and updateLabel3 still runs.
				date5 = sdf.parse(strdate.getText().toString());

				// The comparison is by calendar day, so an end date equal to the start date is
				// marked red.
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

}
