package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.apache.http.client.HttpClient;

/*
 * Activity with the sliding navigation drawer. Declares the constants and the
 * state fields (customer, expense, product, sales, settings and sync data, plus
 * drawer, view and preference holders) used across the activity.
 */
public class SlidemenuActivity extends Activity {

	private DrawerLayout mDrawerLayout;
	private ExpandableListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	private static final int SELECT_FILE = 1;
	String decimal;
	String taxname;
	String tn;
	String salestax;
	String place;
	String tp;

	/**
	 * Static, so one value is shared by every instance of this activity in the process. It
	 * survives activity recreation and goes back to 1 only when the process restarts.
	 */
	static int firsttime = 1;
	String curval = "";
	String emailid = "";
	/**
	 * These start values stay in place until other code assigns the fields, so a read before then
	 * gets "0.00" and "$", not null.
	 */
	String taxnm = "", taxamnt = "0.00", curname = "$";

	String title = "", reports = "";
	String firstTimeLoString;
	/**
	 * Fields given no initializer here (imglogo, email, phone and the rest) start as null, unlike
	 * the ones set to "". Code that concatenates or compares them must allow for null.
	 */
	String birthday = "", createdby = "", discription = "", assistant = "",
			assistantno = "", leasdsource = "ttttt" , department = "",
			firstname = "", fax = "", login = "", imglogo, email, phone, password,
			store, logoimg = "", currency, storeemail, tax, companyname,
			homephone = "", otherphone = "", logintype;
	/**
	 * This String field is named DateFormat. In an expression such as DateFormat.getDateInstance()
	 * the name means this field, not the imported type, so static calls must use
	 * java.text.DateFormat in full. Type positions, like the df declaration, still mean the class.
	 */
	String syncId,ThousandToken, DecimalToken, PlaceToken, DateFormat,
	country, address, city, state, zip,paymentGatewayID, weburl, loginIDGateway;
    String emailIDGateway,passwordID,paymentGateway,transctionKeyGateway;
	int amnt;
	SQLiteDatabase db = null;
	DataBaseHandler dbh;
	/**
	 * Each list starts empty, never null, so it can be iterated or added to before any data
	 * arrives.
	 */
	List<String[]> settfields = new ArrayList<String[]>();
	List<String[]> custfields = new ArrayList<String[]>();
	List<String[]> prodfields = new ArrayList<String[]>();
	List<String[]> expfields = new ArrayList<String[]>();
	List<String[]> salfields = new ArrayList<String[]>();
	List<String[]> quoteProdfields = new ArrayList<String[]>();
	List<String[]> sopfields = new ArrayList<String[]>();
    /**
     * These arrays are null until assigned, so check them before reading a length or an element.
     */
    public String[] WebCustId,WebProdId,WebExpId,WebSalId,WebQProdId,WebSopId;
	String syncStatus = "N", syncType = "O";
	MainActivity main;
    private static final String LOGGER = "Customer table";
    String Phone;
	String UAddress,UZipCode;
	String thoushand,dateformat;
	int position;
	Context mContext;

	HttpClient httpClient;
	String settTable = "settings", custTable = "customer",
			prodTable = "product", prodImgTable = "productimg", expTable = "expensemaster",
			exptype = "E", isdeleted = "false", salTable = "salesquotes",
			salImgTable = "salesquotesimg", quoteProdTable = "quoteproducts",
			sopTable = "salesorderpayments", userMastertable = "usermaster";
	String CatID = "", Markup = "", Stock = "", AllowTax = "", IsConfigurable = "", OtherConfiguration = "";

	List<String> camparray = new ArrayList<String>();
	int m = 0;
	/**
	 * A boxed Boolean that starts as null. Unboxing it, as in if (bool), throws
	 * NullPointerException until a value is set.
	 */
	Boolean bool;
	App_Url appurl = App_Url.getInstance();
    RelativeLayout editprofile;
	/**
	 * Notification ID. Posting again with the same ID replaces the notification already shown
	 * instead of adding a second one.
	 */
	private static final int NOTIFY_ME_ID = 1337;
	NotificationManager notificationManager;
	/**
	 * datetok is a SimpleDateFormat pattern: MM is month and dd is day of month. Lowercase mm
	 * would mean minutes.
	 */
	String currency1,userid,placetok = "2",datetok = "MM/dd/yyyy",thoustok = "",decimaltok = ",";
	EditText loginID,paypalSelectionEditText, authrizeTrastionKey;
	RelativeLayout editcurrency,edittax,editterm,editlogo,editarchive,editstage;
	String QuoteID, QQuoteID, QProductName, QPCostPrice, QProductPrice,QQty,QProductCode,QSyncStatus,QSyncType,QIsDeleted, QTax, QTotalamount, QProductID,QPSyncId,QPIsOptional;
	String CusCreatedDate, CusActive, CusIsDeleted, CusCreatedBy,CusModifiedBy,CusModifiedDate, CustSyncId, CustId, CusSyncType, CusSyncStatus, CusCompanyName,CusShippingAddress,CusShippingCity,CusShippingState,CusShippingCountry,CusShippingZipCode,CusCPhoneNo,CusCMobile,CusCEmail,CusBillingAddress,CusBillingCity,CusBillingState,CusBillingCountry,CusBillingZipCode;
	List<String> currid = new ArrayList<String>();
    String S,SCity,STaxAmount,STaxName,STndD,SCountry,SPhone,SStreet,ProdSyncId,ProdId,SInvoiceTemplete,SOPSyncId,
			SCurName,SState,SZipcode,SUserCode, SZipCode,SEmail,SPaymentGateway,ProdCreatedDate,SyncStatus,ProdCreatedBy,ProdModifiedDate,ProdModifiedBy,ProdIsDeleted,ProdSyncType,ProdSyncStatus,
			SStoreID,SStoreName ,SWebURL, SPassword, SUserID;
	String TndD;
	String  SLogoImg,SSyncStatus,UUserID, UUserName, UPhoneNo, UEmailID, UPassword,UStoreID, UDescription, UState, UCity, UCountry, UUserType, UIsActive, UIsDeleted, UCreatedBy, UCreatedDate, UModifiedBy, UModifiedDate, UQuote;
	String SalSyncStatus,SalSQSyncId,SalCustomerExpenses, SalOrderNo, SalCustomerID,SalCustName, SalCustEmail, SalQuoteNo, SalPONumber, SalSalesOrderDate, SalStage, SalIsActive, SalIsArchive,SalIsDeleted,SalCurrency,SalStartDate,SalEndDate,SalSubject,SalTermID,SalDescription, SalSubTotal, SalShippingTotal, SalSalesTax,SalDiscount,SalGrandTotal,SalPaymentMode,SalDueDate,SalCreateDate,SalCreatedBy,SalModifiedDate,SalModifiedBy,SalMailedDate, SalGateway, SalFrequency, SalSalesOrderStatus,SalSyncType,SalBillingZipCode;
	List<String> currencyid = new ArrayList<String>();
	List<String> currencyname = new ArrayList<String>();
	String dateFormat,dataSyncProduct,dataSyncExpense, dataSyncSettings,dataSyncCustomer,dataSyncQuoteProducts,dataSyncSalesPayment,dataSyncSalesQuotes,dataSyncServiceAndTime,dataSyncSop;
	Spinner currencynam, decimaltoken, placetoken, thoushandtoken;
	String SopCreatedDate,SopIsDeleted,SopCreatedBy,SopModifiedBy,SopModifiedDate,SopStoreID,SopSyncStatus,SopSyncType, SopTransactionID, SopPaymentDate, SopPaymentAmount, SopPaymentMethod, SopNotes, SopQuoteID, SopOrderPaymentID;
	String ProductStatus;
	String QuoteProductID, ProductName, ProductCode, Description, CostPrice, SellingPrice, ProductPrice, TaxName, TaxAmount;
	String ExpenseID,ExpType, ExpQuoteID, ExpCustomerID, ExpCategory, ExpenseDate, ExpTax,ExpAmount, ExpTtlAmnt, ExpQty, ExpNotes, ExpSyncId, ExpCreatedBy, ExpCreatedDate,ExpModifiedBy, ExpModifiedDate, ExpStatus,ExpIsDeleted, ExpIsActive, ExpSyncStatus, ExpSyncType;
	String WebURL, InvoiceTemplete;
	int j;
    RelativeLayout relativecamp;
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    String[] stage, terms;
	Button home;
	ImageButton next;
	String salesid;
	ImageView updown;
	String City, State, Country, CurName, LogoImg, Password, PaymentGateway, StoreID, StoreName, Street, UserCode, UserID, Zipcode;
	String currencyitem, defDate, emailID, format, newpass, result, street, termsandcons, user, username;
	String[] curNm, curVl;
	Bitmap bm;
	BitmapFactory.Options btmapOptions;
	DateFormat df;
	Date dt;

	ArrayAdapter<String> dataAdapter1, dataAdapter2, dataAdapter3, dataAdapter4,dataAdapter5;
	TextView tvcompany,tvaddress,tvemail,tvphone,tvtax,tvtaxname,tvcurrency,tvweburl;
	Menu menu;Spinner dfSpinner;
	String prodSuccess,salSuccess,quoteProdSuccess,custSuccess,expSuccess,settSuccess,sopSuccess,serAndTimeSuccess;
	/**
	 * Holds this activity. Field initializers run during construction, before onCreate, so Context
	 * calls through it belong in onCreate or later.
	 */
	ProgressDialog proDialog;Context context = this;
	MyApp app = MyApp.getInstance();
}
