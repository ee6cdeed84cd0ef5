/*
 * Runs the app's main screen: an expandable navigation drawer whose group and child positions open
 * other screens or settings dialogs, plus a two-way sync between the local SQLite store and the
 * web service. onCreate loads preferences, seeds default stages, terms, currencies and settings,
 * adds missing columns, and on a first login runs one full download. A manual sync chains
 * AsyncTasks table by table: each uploads offline rows, marks the rows the server returns as
 * synced, downloads server rows, then posts back the matched ids. Every task reads and writes the
 * activity's shared fields, so each step depends on what the previous step stored.
 */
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
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Locale;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.Uri;
import android.util.Base64;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.io.ByteArrayOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.util.Patterns;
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

/*
 * Activity with the sliding navigation drawer. Declares the constants and the
 * state fields (customer, expense, product, sales, settings and sync data, plus
 * drawer, view and preference holders) used across the activity.
 */
public class SlidemenuActivity extends Activity {

	/**
	 * Drawer container. displayView closes it after showing a fragment, and the toggle created in
	 * onCreate listens to it for open and close events.
	 */
	private DrawerLayout mDrawerLayout;
	/**
	 * The drawer content is an ExpandableListView rather than a plain list. Headers come from
	 * prepareListData, and every navigation choice is decided by group and child position in the
	 * listeners set in onCreate.
	 */
	private ExpandableListView mDrawerList;
	/**
	 * Links the action-bar home icon to the drawer. It has to receive onPostCreate,
	 * onConfigurationChanged and menu clicks so its icon and state follow the drawer.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Titles from the nav_drawer_items array. displayView indexes it with the drawer position, so
	 * position 0 must exist in that array.
	 */
	private String[] navMenuTitles;
	/**
	 * Obtained in onCreate and recycled there once the listeners are set; nothing reads it after
	 * that.
	 */
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	/**
	 * Holds 1, the same value as the literal request code used when picking a logo from the
	 * gallery and checked in onActivityResult.
	 */
	private static final int SELECT_FILE = 1;
	String decimal;
	String taxname;
	String tn;
	String salestax;
	String place;
	String tp;

	/**
	 * Static, so it outlives a single activity instance within the process. 1 means the
	 * first-login download has not started. onCreate sets it to 2 once SyncAllDataFromWeb starts,
	 * which keeps a re-created activity from downloading again, and onSaveInstanceState stores it
	 * under "firsttime".
	 */
	static int firsttime = 1;
	String curval = "";
	String emailid = "";
	/**
	 * Defaults used when onCreate seeds a missing settings row. onResume, changetax and
	 * changecurrency later overwrite them from the settings table.
	 */
	String taxnm = "", taxamnt = "0.00", curname = "$";

	String title = "", reports = "";
	String firstTimeLoString;
	/**
	 * Blank customer attributes that the server rows do not carry. The download tasks pass them
	 * unchanged to insertIntoCustomerTable, so every inserted customer gets the same filler
	 * values.
	 */
	String birthday = "", createdby = "", discription = "", assistant = "",
			assistantno = "", leasdsource = "ttttt" , department = "",
			firstname = "", fax = "", login = "", imglogo, email, phone, password,
			store, logoimg = "", currency, storeemail, tax, companyname,
			homephone = "", otherphone = "", logintype;
	/**
	 * The String field DateFormat shares its name with the imported java.text.DateFormat class.
	 * Java keeps variable names and type names apart, so the df field further down still has the
	 * library type.
	 */
	String syncId,ThousandToken, DecimalToken, PlaceToken, DateFormat,
	country, address, city, state, zip,paymentGatewayID, weburl, loginIDGateway;
    String emailIDGateway,passwordID,paymentGateway,transctionKeyGateway;
	int amnt;
	/**
	 * A separate handle opened on offlinedb.db by the create*Table methods and closed in their
	 * finally blocks. All other database work goes through dbh.
	 */
	SQLiteDatabase db = null;
	/**
	 * Opened in onCreate and not closed in this class. Every query, insert and update in the
	 * activity and its tasks goes through it, so it must be open before any listener or task runs.
	 */
	DataBaseHandler dbh;
	/**
	 * Rows loaded in onCreate. createSettingsTable requires each settings array to hold 24 entries
	 * and createQuoteProductsTable requires 20 per quote-product array, and both throw on any
	 * other length.
	 */
	List<String[]> settfields = new ArrayList<String[]>();
	List<String[]> custfields = new ArrayList<String[]>();
	List<String[]> prodfields = new ArrayList<String[]>();
	List<String[]> expfields = new ArrayList<String[]>();
	List<String[]> salfields = new ArrayList<String[]>();
	List<String[]> quoteProdfields = new ArrayList<String[]>();
	List<String[]> sopfields = new ArrayList<String[]>();
    /**
     * Server ids from the latest download of each table, one array per table. The SyncDataFromWeb*
     * tasks fill them and the get*Json methods loop over them to build the acknowledgements. Each
     * array stays null until its download has run, and get*Json reads .length, so those methods
     * must come after the download.
     */
    public String[] WebCustId,WebProdId,WebExpId,WebSalId,WebQProdId,WebSopId;
	/**
	 * The upload tasks set syncStatus to "I" before marking each row the server accepted; "N" is
	 * only its starting value.
	 */
	String syncStatus = "N", syncType = "O";
	MainActivity main;
    private static final String LOGGER = "Customer table";
    String Phone;
	String UAddress,UZipCode;
	String thoushand,dateformat;
	int position;
	Context mContext;

	HttpClient httpClient;
	/**
	 * Local table names passed to dbh queries, to the offline-list queries of the *Data methods
	 * and to the column checks in onCreate.
	 */
	String settTable = "settings", custTable = "customer",
			prodTable = "product", prodImgTable = "productimg", expTable = "expensemaster",
			exptype = "E", isdeleted = "false", salTable = "salesquotes",
			salImgTable = "salesquotesimg", quoteProdTable = "quoteproducts",
			sopTable = "salesorderpayments", userMastertable = "usermaster";
	/**
	 * Product columns that the server rows do not supply. They are passed as empty strings to
	 * insertIntoProductTable, and Stock is also passed to the product update calls.
	 */
	String CatID = "", Markup = "", Stock = "", AllowTax = "", IsConfigurable = "", OtherConfiguration = "";

	/**
	 * Campaign values built by Campaignload and handed to the Camp screen as a string-list extra.
	 */
	List<String> camparray = new ArrayList<String>();
	int m = 0;
	Boolean bool;
	/**
	 * Singleton holding the endpoint URLs. getCustomerupload serves every sync action, and the
	 * Action form field tells the actions apart.
	 */
	App_Url appurl = App_Url.getInstance();
    RelativeLayout editprofile;
	/**
	 * Id of the single sync notification. Notification() posts under it, so a new sync replaces
	 * the old notification, and every cancel(NOTIFY_ME_ID) clears that same one.
	 */
	private static final int NOTIFY_ME_ID = 1337;
	NotificationManager notificationManager;
	/**
	 * Default number and date tokens. They are written when onCreate seeds a new settings row, and
	 * again when createSettingsTable adds the token columns to an older table.
	 */
	String currency1,userid,placetok = "2",datetok = "MM/dd/yyyy",thoustok = "",decimaltok = ",";
	/**
	 * Views of the gateway dialogs, kept as fields so the save listeners can read them after the
	 * dialog is built.
	 */
	EditText loginID,paypalSelectionEditText, authrizeTrastionKey;
	RelativeLayout editcurrency,edittax,editterm,editlogo,editarchive,editstage;
	/**
	 * Per-row scratch fields. The download tasks overwrite them for each JSON row and then pass
	 * them to the insert or update call, so they only describe the row currently being written.
	 */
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
	/**
	 * Upload payloads. Each *Data method serialises the offline rows of one table to JSON here,
	 * and the matching SyncDataToWeb* task sends it as the DataXML form field.
	 */
	String dateFormat,dataSyncProduct,dataSyncExpense, dataSyncSettings,dataSyncCustomer,dataSyncQuoteProducts,dataSyncSalesPayment,dataSyncSalesQuotes,dataSyncServiceAndTime,dataSyncSop;
	Spinner currencynam, decimaltoken, placetoken, thoushandtoken;
	String SopCreatedDate,SopIsDeleted,SopCreatedBy,SopModifiedBy,SopModifiedDate,SopStoreID,SopSyncStatus,SopSyncType, SopTransactionID, SopPaymentDate, SopPaymentAmount, SopPaymentMethod, SopNotes, SopQuoteID, SopOrderPaymentID;
	String ProductStatus;
	String QuoteProductID, ProductName, ProductCode, Description, CostPrice, SellingPrice, ProductPrice, TaxName, TaxAmount;
	String ExpenseID,ExpType, ExpQuoteID, ExpCustomerID, ExpCategory, ExpenseDate, ExpTax,ExpAmount, ExpTtlAmnt, ExpQty, ExpNotes, ExpSyncId, ExpCreatedBy, ExpCreatedDate,ExpModifiedBy, ExpModifiedDate, ExpStatus,ExpIsDeleted, ExpIsActive, ExpSyncStatus, ExpSyncType;
	String WebURL, InvoiceTemplete;
	int j;
    RelativeLayout relativecamp;
    /**
     * Child labels keyed by header text. The ExpandableListAdapter and the child-click toast both
     * find children through the header string, so header texts act as keys.
     */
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
	/**
	 * Currency symbols and values read from resources in onCreate, paired by index when the
	 * currency table is seeded.
	 */
	String[] curNm, curVl;
	Bitmap bm;
	BitmapFactory.Options btmapOptions;
	DateFormat df;
	Date dt;

	/**
	 * Spinner adapters for the currency and date-format dialogs, rebuilt each time a dialog opens.
	 */
	ArrayAdapter<String> dataAdapter1, dataAdapter2, dataAdapter3, dataAdapter4,dataAdapter5;
	TextView tvcompany,tvaddress,tvemail,tvphone,tvtax,tvtaxname,tvcurrency,tvweburl;
	Menu menu;Spinner dfSpinner;
	/**
	 * Acknowledgement payloads. The get*Json methods build them after each download, and the
	 * *Success tasks send them as UpdateXML.
	 */
	String prodSuccess,salSuccess,quoteProdSuccess,custSuccess,expSuccess,settSuccess,sopSuccess,serAndTimeSuccess;
	/**
	 * Shared by every task that shows a progress dialog. Each onPreExecute assigns a new dialog
	 * here, and every dismiss call acts on whichever dialog the field holds at that moment.
	 * context is this activity, used for dialogs, toasts and intents.
	 */
	ProgressDialog proDialog;Context context = this;
	MyApp app = MyApp.getInstance();


	/**
	 * Builds the screen in a fixed order: preferences and database first, because the seeding, the
	 * column upgrades and the drawer all read store, userid and logintype. All the data setup sits
	 * in one try, so a failure there is only printed and the drawer is still built.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidemenu);

		// Moves the action-bar home icon 25 pixels in from the left edge.
		ImageView view = (ImageView) findViewById(android.R.id.home);
		view.setPadding(25, 0, 0, 0);
		// Both titles start as the activity label. setTitle later stores into mTitle, but the bar
		// always shows settitle.
		mTitle = mDrawerTitle = getTitle();
		try {
			// Has to run before everything below. It fills emailid, password, store, userid,
			// format and logintype, which the seeding, the sync tasks and the drawer layout read;
			// logintype is dereferenced without a null check when the drawer groups are expanded.
			loadPreferences();
			Intent intent = getIntent();
			// Extras from the login screen. The "firsttime" extra decides below whether the full
			// download runs.
			login = intent.getStringExtra("login");
			firstTimeLoString = intent
					.getStringExtra("firsttime");
			System.out.println("login :" + login);
			String myFormat = "MM/dd/yyyy";
			// defDate is today's date as month/day/four-digit year. It is formatted with the US
			// locale, so the digits and separators do not depend on the device language.
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());
			dbh = new DataBaseHandler(this);
			// open returns the handler to use, and every later dbh call needs that opened
			// instance.
			dbh = dbh.open();
			settfields=dbh.SettArrToList();
			quoteProdfields=dbh.QuoteProdArrToList();
			// Stage names for the workflow table. They are seeded below only for a store and user
			// that have none yet.
			stage=getResources().getStringArray(R.array.Stages_arrays);
			
				// A non-empty stage table for this store and user means seeding already happened,
				// so each default stage is inserted only once. Later custom stages come from the
				// sales-quote downloads. The Long.valueOf wrapper discards the insert result.
				if (dbh.getStageValue(store, userid).getCount()==0) {
					for (int i = 0; i < stage.length; i++) {
						Long.valueOf(dbh.insertIntoStageTable(store, userid, stage[i]));
					}
				}

			terms=getResources().getStringArray(R.array.Terms_arrays);
			
				// Payment terms are seeded once in the same way, only when this store and user
				// have none.
				if (dbh.getTermsValue(store, userid).getCount()==0) {
					for (int i = 0; i < terms.length; i++) {
						Long.valueOf(dbh.insertIntoTermsTable(store, userid, terms[i]));
					}
				}

			curNm=getResources().getStringArray(R.array.currency_icons);
			curVl=getResources().getStringArray(R.array.currency_values);
			
				// Currencies are seeded from two resource arrays read with the same index, so
				// currency_values must have at least as many entries as currency_icons. A shorter
				// array throws, and the outer catch then skips the rest of the setup.
				if (dbh.getAllCurrencyValue(store, userid).getCount() == 0) {
					for (int i = 0; i < curNm.length; i++) {
						Long.valueOf(dbh.insertIntoCurrencyTable(store, userid, curNm[i], curVl[i]));
					}
				}

			// Seeds the settings row for this store when none exists. It uses the login fields,
			// the tax name from resources, taxamnt, curname, and the decimaltok, thoustok,
			// placetok and datetok defaults. The settings dialogs and onResume all assume this row
			// exists.
			taxnm=getResources().getString(R.string.SalesTax);
			if (dbh.getSettings(store).getCount() == 0) {
				
				Long result=dbh.insertIntoSettingsTable(store, userid, emailid, companyname, phone, weburl, street, city, state, country, zip,
						logoimg, taxnm, taxamnt, curname,password,"0","","1","N",decimaltok,thoustok,placetok,datetok);
				System.out.println("result :"+result);
			}
				System.out.println("createQuoteProductsTable");
			// Brings older tables up to the current column counts, 24 for settings and 20 for
			// quote products, before any sync reads those columns.
			createSettingsTable(settTable, settfields, 24);
			createQuoteProductsTable(quoteProdTable, quoteProdfields, 20);

			System.out.println("firstTimeLoString :"+firstTimeLoString);
			System.out.println("firsttime :"+firsttime);
			
			// The flag is read back from the saved bundle only when the static value is 0. A null
			// bundle here throws, and the outer catch then skips the first-login check.
			if (firsttime == 0) {
				firsttime = savedInstanceState.getInt("firsttime");
				
			}
			
			// The full download runs only when the login screen marked this as the first launch
			// and the static flag still holds 1. The flag becomes 2 once the task starts, so
			// rotating or re-entering the activity in the same process does not start a second
			// download. When offline, only a toast appears and the flag stays 1.
			if (firstTimeLoString != null
					&& firstTimeLoString.equalsIgnoreCase("firsttime") &&firsttime==1) {

				if(isOnline())
				{
					Notification();
					new SyncAllDataFromWeb().execute();
					firsttime = 2;
					
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT)
							.show();
			
				}
			}
			
		} catch (Exception e)
		{
			// Setup failures are printed only; execution goes on to build the drawer with whatever
			// fields were set.
			e.printStackTrace();
		}
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		// preparing list data
		prepareListData();

		// The adapter takes the header list and the header-to-children map built by
		// prepareListData. The click listeners index both, so all three must agree on the group
		// order.
		listAdapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild);

		// setting list adapter
		mDrawerList.setAdapter(listAdapter);
		// expand the menu groups
		mDrawerList.expandGroup(0);
		// Expands every group that has children. A SuperAdmin gets 11 headers with groups 0 to 8
		// open; other users get 8 headers with groups 0 to 6 open. The last groups (campaign and
		// about for an admin, about for others) stay collapsed, because expanding them is what
		// triggers their action in the expand listener.
		mDrawerList.expandGroup(1);
		mDrawerList.expandGroup(2);
		mDrawerList.expandGroup(3);
		mDrawerList.expandGroup(4);
		if (logintype.equals("SuperAdmin")) {
			mDrawerList.expandGroup(5);
			mDrawerList.expandGroup(6);
			mDrawerList.expandGroup(7);
			mDrawerList.expandGroup(8);
		} else {
			mDrawerList.expandGroup(5);
			mDrawerList.expandGroup(6);
		}

		// Returning false lets the list perform its normal expand or collapse when a header is
		// tapped.
		mDrawerList.setOnGroupClickListener(new OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				System.out.print("result 1");

				return false;
			}

		});
		mDrawerList.setOnGroupExpandListener(new OnGroupExpandListener() {

			// Group positions differ by login type and match prepareListData. For a SuperAdmin,
			// group 9 is campaign and group 10 is about; for other users, group 7 is about. These
			// groups have empty child lists, so expanding one works like a tap.
			public void onGroupExpand(int groupPosition) {
				System.out.print("result 2");
				if (logintype.equals("SuperAdmin")) {
					if (groupPosition == 9) {

						// Campaign data comes from the server, so a connection is required.
						// Campaignload opens the Camp screen when it finishes.
						if (isOnline()) {
							Campaignload campload = new Campaignload();
							// Executes the AsyncTask
							campload.execute("abc");

						} else if (!isOnline()) {
							Toast.makeText(getApplicationContext(),
									R.string.Internetmsj, Toast.LENGTH_SHORT)
									.show();
						}
					}
					else if (groupPosition == 10) {
						// The About screen receives the store and user ids as extras.
						Intent intent8 = new Intent(context, About.class);
						intent8.putExtra("storeid", store);
						intent8.putExtra("userid", userid);
						startActivity(intent8);

					}
				} else {
					if(groupPosition==7){
						Intent intent8 = new Intent(context, About.class);
						intent8.putExtra("storeid", store);
						intent8.putExtra("userid", userid);
						startActivity(intent8);

					}
				
				}
			}
		});

		// Listview Group collapsed listener
		mDrawerList.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {
				System.out.print("result 3");

			}
		});

		mDrawerList.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Shows "header : child" for the tapped entry before navigating. The child is
				// looked up through the header text, the same way the adapter does it.
				Toast.makeText(
						getApplicationContext(),
						listDataHeader.get(groupPosition)
								+ " : "
								+ listDataChild.get(
										listDataHeader.get(groupPosition)).get(
										childPosition), Toast.LENGTH_SHORT)
						.show();
				// Groups 0 to 3 are the same for every login type: estimates, invoices, workflow
				// and customers.
				if (groupPosition == 0) {
					if (childPosition == 0) {
						// Opens the new-estimate form with the store id and redirect set to "no".
						Intent intent = new Intent(v.getContext(),
								Qoute_edit_form.class);
						intent.putExtra("store", store);
						intent.putExtra("redirect", "no");
						startActivity(intent);
					} else if (childPosition == 1) {

						Intent intent3 = new Intent(v.getContext(),
								Quote_List.class);
						intent3.putExtra("storeid", store);
						intent3.putExtra("userid", userid);
						startActivity(intent3);
					}

				} else if (groupPosition == 1) {
					if (childPosition == 0) {
						// Opens the invoice form in insert mode with the store and user ids.
						Intent intentadd = new Intent(v.getContext(),
								InvoiceEditForm.class);
						intentadd.putExtra("addnew", "insert");
						intentadd.putExtra("storeid", store);
						intentadd.putExtra("userid", userid);
						intentadd.putExtra("action", "INSERT");
						intentadd.putExtra("exp", "no");
						intentadd.putExtra("redirect", "no");
						startActivity(intentadd);

					} else if (childPosition == 1) {
						Intent intent4 = new Intent(v.getContext(),
								Invoice_List.class);
						intent4.putExtra("storeid", store);
						intent4.putExtra("userid", userid);
						intent4.putExtra("expense", "abc");
						startActivity(intent4);
					} else if (childPosition == 2) {
						// The recurring-profile list needs a connection; when offline, only a
						// toast appears.
						if (isOnline()) {

							Intent intent = new Intent(getBaseContext(),
									Reccuring_list.class);
							intent.putExtra("storeid", store);
							intent.putExtra("userid", userid);
							startActivity(intent);
						} else {
							Toast.makeText(context, getResources()
									.getString(R.string.Internetmsj),
									Toast.LENGTH_LONG).show();

						}

					} else if (childPosition == 3) 
					{
						Intent intent = new Intent(SlidemenuActivity.this,
								Archive_List.class);
						startActivity(intent);
					} 
				} else if (groupPosition == 2) {
					// Each workflow child opens its own screen with a stage code, PR, PE or CP.
					// These are the same built-in stage codes that the sales-quote downloads treat
					// specially.
					if (childPosition == 0) {
						Toast.makeText(SlidemenuActivity.this,
								R.string.processing, Toast.LENGTH_LONG).show();
						Intent intent = new Intent(context,
								ProcessingActivity.class);
						intent.putExtra("stage", "PR");
						startActivity(intent);
					} else if (childPosition == 1) {
						Toast.makeText(SlidemenuActivity.this, R.string.pending,
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(context,
								PendingActivity.class);
						intent.putExtra("stage", "PE");
						startActivity(intent);
					} else if (childPosition == 2) {
						Toast.makeText(SlidemenuActivity.this,
								R.string.completed, Toast.LENGTH_LONG).show();
						Intent intent = new Intent(context,
								CompletedActivity.class);
						intent.putExtra("stage", "CP");
						startActivity(intent);
					}
				} else if (groupPosition == 3) {
					if (childPosition == 0) {

						Intent intentadd = new Intent(v.getContext(),
								Customer_edit.class);
						intentadd.putExtra("addnew", "2");
				
						intentadd.putExtra("redirect", "no");
						intentadd.putExtra("action", "INSERT");
						startActivity(intentadd);
					} else if (childPosition == 1) {
						Intent intent = new Intent(context, Customer_List.class);
						intent.putExtra("fromquote", "0");
						startActivity(intent);
					}

				} else if (logintype.equals("SuperAdmin")) {
					if (groupPosition == 4) {
						// Only the SuperAdmin product group has a create child at position 0. The
						// other users' product group starts with the list.
						if (childPosition == 0) {

							Intent intentadd = new Intent(v.getContext(),
									Product_Edit.class);
							intentadd.putExtra("editform", "0");
							intentadd.putExtra("redirect", "no");
							intentadd.putExtra("addnew", "insert");
							intentadd.putExtra("action", "INSERT");
							startActivity(intentadd);
						} else if (childPosition == 1) {

							Intent intent2 = new Intent(context,
									Product_List.class);
							intent2.putExtra("fromquote", "0");
							startActivity(intent2);
						}

					} else if (groupPosition == 5) {
						// Receivables children, in order: payments done, apply a payment, and the
						// overdue invoice list.
						if (childPosition == 0) {
							Intent intent5 = new Intent(context,
									Paymentdone_List.class);
							startActivity(intent5);
						} else if (childPosition == 1) {
							Intent intent5 = new Intent(context,
									PaymentCustomer.class);
							startActivity(intent5);
						} else if (childPosition == 2) {
							Intent intent2 = new Intent(context,
									OverduePaymentList.class);

							intent2.putExtra("expense", "abc");
							startActivity(intent2);
						}

					} else if (groupPosition == 6) {
						if (childPosition == 0) {

							Intent intent = new Intent(context,
									AddExpense.class);
							intent.putExtra("Action", "Save");
							intent.putExtra("redirect", "yes");
							intent.putExtra("form", "add");
							startActivity(intent);
						} else if (childPosition == 1) {
							Intent intent6 = new Intent(context,
									Expence_List.class);
							startActivity(intent6);
						}

					} else if (groupPosition == 7) {
						// Report children 0 to 8 follow the order in which prepareListData adds
						// them. Only the first two pass store and user ids.
						if (childPosition == 0) {
							Intent SalesReport = new Intent(context,
									DashBoardReport.class);
							SalesReport.putExtra("storeid", store);
							SalesReport.putExtra("userid", user);
							startActivity(SalesReport);
						} else if (childPosition == 1) {
							Intent SalesReport = new Intent(context,
									ReportSales.class);
							SalesReport.putExtra("storeid", store);
							SalesReport.putExtra("userid", user);
							startActivity(SalesReport);
						} else if (childPosition == 2) {
							Intent SalesReport = new Intent(context,
									ReportTaxSales.class);
							startActivity(SalesReport);

						} else if (childPosition == 3) {
							Intent SalesReport = new Intent(context,
									ReportCustomer.class);
							startActivity(SalesReport);

						} else if (childPosition == 4) {
							Intent SalesReport = new Intent(context,
									ReportProduct.class);
							startActivity(SalesReport);

						} else if (childPosition == 5) {
							Intent SalesReport = new Intent(context,
									ReportProfit.class);
							startActivity(SalesReport);

						} else if (childPosition == 6) {
							Intent SalesReport = new Intent(context,
									ReportExpense.class);
							startActivity(SalesReport);

						} else if (childPosition == 7) {
							Intent SalesReport = new Intent(context,
									ReportAging.class);
							startActivity(SalesReport);

						} else if (childPosition == 8) {

							Intent SalesReport = new Intent(context,
									ReportCustomerAging.class);
							startActivity(SalesReport);
						}

					} else if (groupPosition == 8) {
						// Settings children 0 to 9 match the SuperAdmin Settings list order
						// exactly, so inserting a child there shifts every action below it.
						if (childPosition == 0) {
							accountprofile();

						} else if (childPosition == 1) {
							// Picks a logo from the gallery under request code 1. onActivityResult
							// then resizes and uploads it, which is why the connection is checked
							// first.
							if (isOnline()) {
								Intent intent = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

								intent.setType("image/*");
								startActivityForResult(
										Intent.createChooser(intent,
												"Select File"), 1);

							} else {
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();

							}
						} else if (childPosition == 2) {
							// The password change is confirmed by the server in Task6, so it needs
							// a connection.
							if (isOnline()) {

								changepassword();

							} else {
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();

							}

						} else if (childPosition == 3) {

							// The date format is saved on the server first by SetDateFormat, and
							// locally only after the server answers 200.
							changeDateFormat();

						} else if (childPosition == 4) {

							changetax();

						} else if (childPosition == 5) {

							Intent intent = new Intent(SlidemenuActivity.this,
									Stage.class);
							startActivity(intent);

						} else if (childPosition == 6) {

							Intent intent = new Intent(SlidemenuActivity.this,
									Term.class);
							startActivity(intent);

						} else if (childPosition == 7) {
							// Loads the stored gateway from the server. GetpaymentGateWay then
							// opens the gateway dialog with what it received.
							if(isOnline()){
								if(isOnline()){
									new GetpaymentGateWay().execute();
								}
								else{
									Toast.makeText(context, getResources()
											.getString(R.string.Internetmsj),
											Toast.LENGTH_LONG).show();

								}
							}
							else
							{
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();
							}

						} else if (childPosition == 8) {
							// A manual sync asks for confirmation in startSync, and the upload
							// chain starts from there.
							try {
								if(isOnline())
								{
									startSync();
									
								}
								else
								{
									
									Toast.makeText(context, R.string.Internetmsj,
											Toast.LENGTH_LONG).show();
									
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else if (childPosition == 9) {
							termsandcondition();
						}

					}
				} else {

					// Non-admin layout: group 4 has only the product list, group 5 is expenses,
					// and group 6 is settings with change password as its single child.
					if (groupPosition == 4) {
						if (childPosition == 0) {

							Intent intent2 = new Intent(context,
									Product_List.class);
							intent2.putExtra("fromquote", "0");
							startActivity(intent2);
						}

					} else if (groupPosition == 5) {
						if (childPosition == 0) {

							Intent intent = new Intent(context,
									AddExpense.class);
							intent.putExtra("Action", "Save");
							intent.putExtra("redirect", "yes");
							intent.putExtra("form", "add");
							startActivity(intent);
						} else if (childPosition == 1) {
							Intent intent6 = new Intent(context,
									Expence_List.class);
							startActivity(intent6);
						}

					} else if (groupPosition == 6) {
						if (childPosition == 0) {
							if (isOnline()) {

								changepassword();

							} else {
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();

							}

						}
					}
				}
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});

		// The icon array is not read after this point, so its TypedArray is returned to the system
		// here.
		navMenuIcons.recycle();

		// Item clicks go to displayView. The group and child listeners above handle the drawer's
		// own entries.
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Lets the home icon act as the drawer toggle; onOptionsItemSelected passes its clicks to
		// mDrawerToggle first.
		getActionBar().setHomeButtonEnabled(true);

		// The toggle needs the activity, the layout, the drawer icon and two accessibility
		// strings; both strings are app_name here.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.app_name, /* "open drawer" description for accessibility */
		R.string.app_name /* "close drawer" description for accessibility */
		) {
			// On close and on open, the bar title is reset to settitle and the options menu is
			// rebuilt through onPrepareOptionsMenu.
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(
						getResources().getString(R.string.settitle));
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(
						getResources().getString(R.string.settitle));
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}
		};
		// The toggle has to be registered as the drawer listener, or its open and close callbacks
		// never run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only a fresh start adds the dashboard fragment. After re-creation, the fragment manager
		// restores the fragment that was already shown.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			displayView(0);
		}

	}

	/**
	 * Forwards list item clicks to displayView with the clicked position.
	 */
	private class SlideMenuClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	


	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		Log.e("onSaveInstanceState ", "onSaveInstanceState");

		// Stores the static first-login flag so that onCreate can read it back when the flag is 0.
		savedInstanceState.putInt("firsttime", firsttime);
	}
	
	/* Sync edit */

	public void startSync() {
		// Confirms a manual sync. Start closes the dialog, posts the sync notification and runs
		// SyncDataToWebSettings, the first link of the chain: settings, customers, products, sales
		// quotes, quote products, expenses and sales payments, each uploaded, then downloaded and
		// acknowledged. Cancel only closes the dialog.
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.sync_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.syncdatabase));

		Button start = (Button) dialogoption.findViewById(R.id.donestageedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelstageedit);

		start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogoption.dismiss();
				Notification();
				new SyncDataToWebSettings().execute();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}
	
	/* Send the notification for Sync */

	public void Notification() {
		// Posts one sync notification under NOTIFY_ME_ID; tapping it opens NotifyMessage. The sync
		// tasks clear it when the chain ends or when a step fails.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.sync, null,
				System.currentTimeMillis());

		// Request code 0 and no flags; the notification only needs a fixed target screen.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, NotifyMessage.class), 0);

		notification.setLatestEventInfo(
				this,
				getResources().getString(R.string.sync),
				getResources().getString(R.string.syncmsg),
				pendingIntent);
		notificationManager.notify(NOTIFY_ME_ID, notification);

	}
	
	/* Action Bar Animation */
	
	public void animation() {
		// Spins the sync action-bar view forever with the rotate animation and tints it with
		// sync_color. Nothing in this method stops the animation.
		Resources res = context.getResources();
		
		ImageView image = (ImageView)findViewById(R.id.action_sych);
		Animation rotation = AnimationUtils.loadAnimation(context,
				R.anim.rotate);
		rotation.setRepeatCount(Animation.INFINITE);
		image.startAnimation(rotation);
		int newColor = res.getColor(R.color.sync_color);
		image.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
				
	}
	private void loadPreferences(){
		
		// Reads the login values from the default shared preferences; a missing key yields null.
		// onResume writes the settings row back into these keys and calls this method again, so
		// afterwards "password" and "format" (the decimal token) match the database.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		password = sharedPreferences.getString("password", null);
		companyname = sharedPreferences.getString("company", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		format = sharedPreferences.getString("format", null);
		logintype=sharedPreferences.getString("logintype", null);

 }

	/* Exit from App Dialog */
	
	@Override
	public void onBackPressed() {
		
		// Yes finishes the activity. No does nothing, and the alert closes itself on either
		// button.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	        	
		        	finish();
		            
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            
		            break;
		        }
		    }
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.exitmsj).setPositiveButton(R.string.yesbutton, dialogClickListener)
		    .setNegativeButton(R.string.nobutton, dialogClickListener).show();
	  }

	/* Internet Availability */
	
	public boolean isOnline() {
		// Online only when there is an active network that is both available and connected. A
		// missing network-info object counts as offline.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}
	
	/* Profile edit */
	
	public void profile() {
		// Fills the profile dialog from the cached fields. Both buttons only close it and nothing
		// is written back. The drawer opens accountprofile instead.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.profile_update_dialog);
		dialogoption.setTitle(getResources().getString(R.string.accountProfile));

		EditText compnam = (EditText) dialogoption
				.findViewById(R.id.compony_name);
		compnam.setText(companyname);

		EditText phoneno = (EditText) dialogoption.findViewById(R.id.phone_no);
		phoneno.setText(phone);

		EditText webu = (EditText) dialogoption.findViewById(R.id.web_url);
		webu.setText(weburl);

		EditText streetnam = (EditText) dialogoption.findViewById(R.id.street);
		streetnam.setText(street);

		EditText citynam = (EditText) dialogoption.findViewById(R.id.city);
		citynam.setText(city);

		EditText statenam = (EditText) dialogoption.findViewById(R.id.state);
		statenam.setText(state);

		EditText countrynam = (EditText) dialogoption
				.findViewById(R.id.country);
		countrynam.setText(country);

		EditText zipnam = (EditText) dialogoption.findViewById(R.id.zipcode);
		zipnam.setText(zip);

		Button save = (Button) dialogoption.findViewById(R.id.doneprofileedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelprofileedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}
	
	/* terms and conditions edit */
	
	public void termsandcondition() {
		// Shows the stored terms and conditions for editing. Everything, including the dialog
		// setup, is inside one try, so a missing view or column only prints a trace.
		try {
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.termsandcondition);
			dialogoption.setTitle(R.string.TermsandConditions);

			final EditText termsandconitions = (EditText) dialogoption
					.findViewById(R.id.termsandconditions);

			// Reads the TndD column of the store's settings row. With no row, termsandcons keeps
			// its previous value, which is null on first use.
			Cursor cusr = dbh.getSettings(store);
			if (cusr.getCount() != 0) {

				termsandcons = cusr.getString(cusr.getColumnIndex("TndD"));

			}

			termsandconitions.setText(termsandcons);
			Button save = (Button) dialogoption
					.findViewById(R.id.doneconsedit);
			Button cancel = (Button) dialogoption
					.findViewById(R.id.cancelconsedit);

			save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The trimmed text replaces the stored terms in the settings row. SettingsData
					// includes TndD, so a later settings upload carries it to the server.
					termsandcons = termsandconitions.getText().toString()
							.trim();

					try {
						Boolean result = dbh.UpdateTermsandCondition(store,
								termsandcons);
						System.out.println("result :" + result);
						dialogoption.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialogoption.dismiss();

				}
			});

			dialogoption.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/* change Tax edit */
	
	public void changetax() {
		// Edits the tax name and rate stored in the settings row; the change is local only.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.tax_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.Tax));

		final EditText taxnam = (EditText) dialogoption
				.findViewById(R.id.Tax_name);
		final EditText taxpercent = (EditText) dialogoption
				.findViewById(R.id.tax_rate);

		// Loads the stored tax so the dialog opens with the current values. taxnm and taxamnt keep
		// their previous values when the row is missing.
		Cursor cusr = dbh.getSettings(store);
		if (cusr.getCount() != 0) {

			taxnm = cusr.getString(cusr.getColumnIndex("TaxName"));
			taxamnt = cusr.getString(cusr.getColumnIndex("TaxAmount"));
		}

		taxnam.setText(taxnm);
		// The rate is stored with a dot and shown with the user's decimal token from preferences.
		// For example, stored "7.50" with format "," shows "7,50", and save turns "7,50" back into
		// "7.50".
		taxpercent.setText(taxamnt.replace(".", format));
		Button save = (Button) dialogoption.findViewById(R.id.donetaxedit);
		Button cancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				taxnm = taxnam.getText().toString().trim();
				taxamnt = taxpercent.getText().toString().trim()
						.replace(format, ".");

				try {
					// If both fields are empty, a toast appears and nothing is saved. An empty
					// rate on its own is saved as "0.00".
					if (taxnm.isEmpty() && taxamnt.isEmpty()) {
						System.out.println("enter value");
						Toast.makeText(getApplicationContext(),
								R.string.fieldlimit, Toast.LENGTH_SHORT)
								.show();
					} else {
						if (taxamnt.isEmpty()) {
							taxamnt = "0.00";
						}
						// Float.compare greater than zero means strictly above 100, so "100" is
						// saved while "100.5" only gets the taxlimit toast. A rate that does not
						// parse throws into the catch below, and nothing is saved.
						float TaxAmt = Float.parseFloat(taxamnt);
						float tax = 100;
						int retval = Float.compare(TaxAmt, tax);
						if (retval > 0) {

							Toast.makeText(getApplicationContext(),
									R.string.taxlimit, Toast.LENGTH_SHORT)
									.show();
						} else {
							Boolean result = dbh.UpdateTax(store, taxnm,
									taxamnt);
							System.out.println("result :" + result);
							dialogoption.dismiss();
						}
					}
					// onResume is called directly to re-read the settings row and copy the new tax
					// into the fields and preferences.
					onResume();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// The dialog closes on every path, including the rejected ones, after their toast.
				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}

	/* Change currency Edit */
	
	public void changecurrency() {
		// Edits the currency, decimal token, thousand token and place token. Task5 sends the
		// selection to the server, and the settings row is updated only in Task5's onPostExecute
		// after a 200 answer.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.currency_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.Currency));

		currencynam = (Spinner) dialogoption
				.findViewById(R.id.Criteriaspinner);

		decimaltoken = (Spinner) dialogoption
				.findViewById(R.id.Criteriaspinner1);
		thoushandtoken = (Spinner) dialogoption
				.findViewById(R.id.Criteriaspinner2);
		placetoken = (Spinner) dialogoption.findViewById(R.id.Criteriaspinner3);

		String[] objects = getResources().getStringArray(R.array.currency_icons);

		 String[] values = getResources().getStringArray(
					R.array.currency_values);
		
		String[] decimalItems = getResources().getStringArray(
				R.array.decimal_token);
		String[] thoushandItems= getResources().getStringArray(
				R.array.thoushand_token);
		final String[] placeItems = getResources().getStringArray(R.array.place_token);

		dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, objects);
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, decimalItems);
		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		dataAdapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, thoushandItems);
		dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		dataAdapter4 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, placeItems);
		dataAdapter4
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		currencynam.setAdapter(dataAdapter1);
		
		decimaltoken.setAdapter(dataAdapter2);
		
		thoushandtoken.setAdapter(dataAdapter3);
		
		placetoken.setAdapter(dataAdapter4);

		// Reads the stored currency and tokens so the spinners open on the current values.
		Cursor cusr = dbh.getSettings(store);
		if (cusr.getCount() != 0) {

			curname = cusr.getString(cusr.getColumnIndex("CurName"));

			decimal = cusr.getString(cusr.getColumnIndex("DecimalToken"));
			
			thoushand = cusr.getString(cusr.getColumnIndex("ThousandToken"));
			
			place = cusr.getString(cusr.getColumnIndex("PlaceToken"));
			System.out.println("thoushand 123:"+thoushand);
			// An empty thousand token is shown as the "[space]" item so it can match a spinner
			// entry. Save turns it back into an empty string.
			if(thoushand.trim().isEmpty()){
				thoushand = "[space]";
				System.out.println("thoushand 12345:"+thoushand);
			}
		}

		// Preselection runs only when a currency name is known. Each search reuses the field j,
		// and j keeps its last value when no item matches, so a spinner with no match opens at the
		// index found for the spinner before it.
		if (!curname.equals("")) {

			for (int i = 0; i < values.length; i++) {
				
				if (values[i].equals(curname)) {
					System.out.println("d=" + values[i]);
					j = i;
					break;
				}
			}

			currencynam.setSelection(j, true);

			for (int i = 0; i < decimalItems.length; i++) {

				if (decimalItems[i].equals(decimal)) {
					System.out.println("d=" + decimalItems[i]);
					j = i;
					break;
				}
			}

			decimaltoken.setSelection(j, true);
			
			for (int i = 0; i < thoushandItems.length; i++) {

				if (thoushandItems[i].equals(thoushand)) {
					System.out.println("d=" + thoushandItems[i]);
					j = i;
					break;
				}
			}

			thoushandtoken.setSelection(j, true);
			
			for (int i = 0; i < placeItems.length; i++) {

				if (placeItems[i].equals(place)) {
					System.out.println("d=" + placeItems[i]);
					j = i;
					break;
				}
			}

			placetoken.setSelection(j, true);

		}

		Button save = (Button) dialogoption
				.findViewById(R.id.donecurrencyedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelcurrencyedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The chosen symbol is mapped to its stored value through getCurrencyValue. If no
				// row matches, curval keeps its previous value, which starts as "".
				curname = currencynam.getSelectedItem().toString();
				System.out.println("curname =" + curname);
				Cursor cusv = dbh.getCurrencyValue(curname);
				if (cusv.getCount() != 0) {

					curval = cusv.getString(cusv.getColumnIndex("CurValue"));

				}
				decimal = decimaltoken.getSelectedItem().toString().trim();

				thoushand = thoushandtoken.getSelectedItem().toString().trim();
				
				// Turns the "[space]" label back into the empty token that the server and database
				// store.
				if(thoushand.equals("[space]")){
					
					thoushand = "";
				}
				
				place = placetoken.getSelectedItem().toString();
																
				// Task5 receives the values in the order currency, decimal, thousand, place. Its
				// onPostExecute writes these same fields to the database.
				if (isOnline() == true) { 
					Task5 dropdown = new Task5();
					dropdown.execute(curval, decimal, thoushand, place);
				}else if (isOnline() == false) {
					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT).show();

				}                                    
				dialogoption.dismiss();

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
	
	/* Change dateFormat  */
	
	public void changeDateFormat() {
		
		try {
			// Lets the user pick one of the formats in the dateformat array, with the spinner
			// preselected from the settings row.
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.changedate);
			dialogoption.setTitle(R.string.changedateformat);

			dfSpinner = (Spinner) dialogoption.findViewById(R.id.dateformat);

			String[] dateItems = getResources().getStringArray(
					R.array.dateformat);

			dataAdapter5 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, dateItems);
			dataAdapter5
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			dfSpinner.setAdapter(dataAdapter5);

			Cursor cusr = dbh.getSettings(store);
			if (cusr.getCount() != 0) {
			dateFormat = cusr.getString(cusr.getColumnIndex("DateFormat"));
			}
			// j keeps its previous value when the stored format is not in the list, so the spinner
			// may open on an unrelated index.
			for (int i = 0; i < dateItems.length; i++) {

				if (dateItems[i].equals(dateFormat)) {
					System.out.println("d=" + dateItems[i]);
					j = i;
					break;
				}

			}
			dfSpinner.setSelection(j, true);

			Button save = (Button) dialogoption.findViewById(R.id.datesave);
			Button cancel = (Button) dialogoption
					.findViewById(R.id.datecancel);

			save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// dateFormat is set before the task starts. SetDateFormat's onPostExecute
					// stores this field, not its own parameter, in the database.
					dateFormat = dfSpinner.getSelectedItem().toString();
					 
					 if (isOnline() == true) {

							new SetDateFormat().execute(dateFormat);

					 } else {

							Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();

					 }

					 dialogoption.dismiss();
				}
			});

			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		public void accountprofile() {
		// Edits the store profile held in the settings row. The email is shown read-only; the
		// other eight fields can be edited.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.profile_update_dialog);
		dialogoption.setTitle(getResources().getString(R.string.accountProfile));

		TextView emailid = (TextView) dialogoption.findViewById(R.id.email);
	
		final EditText compnam = (EditText) dialogoption
				.findViewById(R.id.compony_name);
		
		final EditText phoneno = (EditText) dialogoption.findViewById(R.id.phone_no);
		
		final EditText webu = (EditText) dialogoption.findViewById(R.id.web_url);
		
		final EditText streetnam = (EditText) dialogoption.findViewById(R.id.street);
		
		final EditText citynam = (EditText) dialogoption.findViewById(R.id.city);
		
		final EditText statenam = (EditText) dialogoption.findViewById(R.id.state);
		
		final EditText countrynam = (EditText) dialogoption
				.findViewById(R.id.country);
		
		final EditText zipnam = (EditText) dialogoption.findViewById(R.id.zipcode);

		// Loads the current values from the settings row into the cached fields, which then fill
		// the dialog. Without a row, the fields keep whatever they held before.
		Cursor cusr = dbh.getSettings(store);
		if (cusr.getCount() != 0) {

			storeemail = cusr.getString(cusr.getColumnIndex("Email"));
			companyname = cusr.getString(cusr.getColumnIndex("StoreName"));
			phone = cusr.getString(cusr.getColumnIndex("Phone"));
			weburl=cusr.getString(cusr.getColumnIndex("WebURL"));
			street = cusr.getString(cusr.getColumnIndex("Street"));
			city = cusr.getString(cusr.getColumnIndex("City"));
			state = cusr.getString(cusr.getColumnIndex("State"));
			country = cusr.getString(cusr.getColumnIndex("Country"));
			zip = cusr.getString(cusr.getColumnIndex("Zipcode"));
			
		}
		emailid.setText(storeemail);
		compnam.setText(companyname);
		phoneno.setText(phone);
		webu.setText(weburl);
		streetnam.setText(street);
		citynam.setText(city);
		statenam.setText(state);
		countrynam.setText(country);
		zipnam.setText(zip);
		System.out.println("123");
		Button save = (Button) dialogoption.findViewById(R.id.doneprofileedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelprofileedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Save trims every field and writes all eight to the settings row with
				// UpdateEdProfile; no server call is made here.
				companyname = compnam.getText().toString().trim();
				phone = phoneno.getText().toString().trim();
				weburl = webu.getText().toString().trim();
				street = streetnam.getText().toString().trim();
				city = citynam.getText().toString().trim();
				state = statenam.getText().toString().trim();
				country = countrynam.getText().toString().trim();
				zip = zipnam.getText().toString().trim();
				
				Boolean result = dbh.UpdateEdProfile(store,companyname,phone,weburl,street,city,state,country,zip);
				System.out.println("result :"+result);
				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}

	// Declare Variables

public void changepassword()
{
	final Dialog dialogoption;	 
	// Password-change dialog. The old password is checked against the password field, which
	// onResume keeps equal to the value in the settings row.
	dialogoption=new Dialog(SlidemenuActivity.this);
	dialogoption.setContentView(R.layout.password);
	dialogoption.setTitle(R.string.changepassword);
final EditText oldpass = (EditText) dialogoption.findViewById(R.id.old_password);
final EditText newpass = (EditText) dialogoption.findViewById(R.id.new_password);
	final EditText confirmpass = (EditText) dialogoption.findViewById(R.id.confirm_password);
	Button save=(Button)dialogoption.findViewById(R.id.donetaxedit);
	Button cancel=(Button)dialogoption.findViewById(R.id.canceltaxedit);
	
	save.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		 // Checks run in this order: the old password matches, the confirmation equals the new
		 // password, the new password is not empty, then the connection. Each failed check shows
		 // its own toast and leaves the dialog open, except the offline case, where the dialog has
		 // already been dismissed.
		 if(password.equals(oldpass.getText().toString()))
         {
		if(confirmpass.getText().toString().equals(newpass.getText().toString())){
			if(confirmpass.getText().toString().equals("")){
				Toast.makeText(getApplicationContext(), R.string.plzenterpassword, Toast.LENGTH_SHORT).show();
				}
			else{
				dialogoption.dismiss();
				if (isOnline()) {
				
				Task6 dropdown = new Task6();
				  // Task6 receives the old and new passwords. The local password is replaced only
				  // after the server answers 200.
				  dropdown.execute(oldpass.getText().toString(),newpass.getText().toString());
				
			} else if (!isOnline()) {
				Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
			}
		}
		}else{
			Toast.makeText(getApplicationContext(), R.string.passworddoesntmatch, Toast.LENGTH_SHORT).show();
		}
         }else
         {
        	
         	Toast.makeText(getApplicationContext(),R.string.correctoldpassword, Toast.LENGTH_SHORT).show();
        	
         }
		
	}
	});

	cancel.setOnClickListener(new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			dialogoption.dismiss();
			
		}
	});
	dialogoption.show();

}			
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	
	return super.onCreateOptionsMenu(menu);

}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	
	// The drawer toggle sees the click first; if it handles the home icon, the method returns true
	// at once.
	boolean vvv = true;
	 if (mDrawerToggle.onOptionsItemSelected(item)) {
	      return true;
	    }

	 // Handle action buttons
    switch (item.getItemId()) {
  
	case R.id.action_saboutus1:
		try {
			Intent k=new Intent(context,About.class);
			k.putExtra("storeid", store);
			k.putExtra("userid", userid);
			
			startActivity(k);
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		break;
		
// The sync action item follows the same path as the drawer's sync child: a connection check, then
// the confirmation in startSync.
case R.id.action_sych:
		
		try {
			
			if (isOnline()) {
				startSync();
	} else {
			Toast.makeText(context, R.string.Internetmsj,Toast.LENGTH_LONG).show();
		}
			
		} catch (Exception e) {
		  e.printStackTrace();
		}

		break;
    default:
        // Items not handled here go to the superclass, and its answer is returned.
        vvv = super.onOptionsItemSelected(item);
	}

	return vvv;

}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	mDrawerLayout.isDrawerOpen(mDrawerList);
	
	return super.onPrepareOptionsMenu(menu);
}

/**
 * Only position 0 has a fragment, the dashboard; any other position only logs. On success, the
 * fragment replaces frame_container, the item is checked, the title is set (the bar still shows
 * settitle) and the drawer closes.
 */
private void displayView(int position) {
    // update the main content by replacing fragments
    Fragment fragment = null;
    switch (position) {
	case 0:
		System.out.println("calling Dash..");
		 fragment = new Dash();
		break;

    default:
        break;
    }

    if (fragment != null) {
        FragmentManager fragmentManager = getFragmentManager();
        // replace removes any fragment already in frame_container, so repeated calls do not stack
        // dashboards.
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();

        // update selected item and title, then close the drawer
        mDrawerList.setItemChecked(position, true);
        mDrawerList.setSelection(position);
        setTitle(navMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    } else {
        // error in creating fragment
        Log.e("MainActivity", "Error in creating fragment");
    }
}

/**
 * Builds the headers and their child lists. Header order defines the group positions that every
 * listener in onCreate relies on: for a SuperAdmin, 0 estimates, 1 invoices, 2 workflow, 3
 * customers, 4 products, 5 receivables, 6 expenses, 7 reports, 8 settings, 9 campaign, 10 about.
 * For other users, groups 5, 6 and 7 are expenses, settings and about.
 */
private void prepareListData() {

	listDataHeader = new ArrayList<String>();
	listDataChild = new HashMap<String, List<String>>();
	
	// Adding header data
	listDataHeader.add(getString(R.string.estimates));
	listDataHeader.add(getString(R.string.Invoice));
	listDataHeader.add(getString(R.string.workflow));
	listDataHeader.add(getString(R.string.customer));
	listDataHeader.add(getString(R.string.product));

	if(logintype.equals("SuperAdmin")){
		listDataHeader.add(getString(R.string.receivables));
		listDataHeader.add(getString(R.string.Expense));
listDataHeader.add(getString(R.string.report));
		listDataHeader.add(getString(R.string.action_settings));
listDataHeader.add(getString(R.string.campaign));
		listDataHeader.add(getString(R.string.aboutusone));
	}else{
		listDataHeader.add(getString(R.string.Expense));
		listDataHeader.add(getString(R.string.action_settings));
		listDataHeader.add(getString(R.string.aboutusone));
	}

	// Adding child data
List<String> Estimates = new ArrayList<String>();
Estimates.add(getString(R.string.createestimate)); 
Estimates.add(getString(R.string.estimatelist));

	// Adding child data
List<String> Invoices = new ArrayList<String>();
Invoices.add(getString(R.string.createinvoice)); 
Invoices.add(getString(R.string.invoicelist));
Invoices.add(getString(R.string.recurringprofilelist)); 
Invoices.add(getString(R.string.archivedlist));

	// Adding child data
List<String> workFlow = new ArrayList<String>();
workFlow.add(getString(R.string.processing)); 
workFlow.add(getString(R.string.pending)); 
workFlow.add(getString(R.string.completed));
	
	// Adding child data
	List<String> Customer = new ArrayList<String>();
	Customer.add(getString(R.string.createcustomer)); 
	Customer.add(getString(R.string.customerlist));
	
	// Adding child data
	List<String> Product = new ArrayList<String>();
	// Non-admins get only the product-list child, which is why their product group treats child 0
	// as the list.
	if(logintype.equals("SuperAdmin")){
		Product.add(getString(R.string.createproduct)); 
		Product.add(getString(R.string.productlist));
	}else
	{
		Product.add(getString(R.string.productlist));
	}

List<String> Expense = new ArrayList<String>();
Expense.add(getString(R.string.createexpense));
Expense.add(getString(R.string.ExpenseList));

	List<String> payment = new ArrayList<String>();
	if(logintype.equals("SuperAdmin")){
		payment.add(getString(R.string.receivables)); 
		payment.add(getString(R.string.applypayment)); 
		payment.add(getString(R.string.overdueinvoice)); 
	}

List<String> Settings = new ArrayList<String>();
// The SuperAdmin settings children 0 to 9 map one to one onto the branches in the child-click
// listener. Other users get only change password.
if(logintype.equals("SuperAdmin")){
	Settings.add(getString(R.string.editprofile)); 
	Settings.add(getString(R.string.addlogo)); 
	Settings.add(getString(R.string.changepassword));
	Settings.add(getString(R.string.setdateformat));
	Settings.add(getString(R.string.changetax));
	Settings.add(getString(R.string.stage));
	Settings.add(getString(R.string.terms));
	Settings.add(getString(R.string.setuppaymentgateway));
	Settings.add(getString(R.string.synch));
	Settings.add(getString(R.string.termsandcond));

	} else {
		Settings.add(getString(R.string.changepassword));
	}

	List<String> reports = new ArrayList<String>();
	if (logintype.equals("SuperAdmin")) {
		reports.add(getString(R.string.dashboardreport));
		reports.add(getString(R.string.salesReport));
		reports.add(getString(R.string.salestaxreport));
		reports.add(getString(R.string.customerReport));
		reports.add(getString(R.string.productReport));
		reports.add(getString(R.string.profitReport));
		reports.add(getResources().getString(R.string.expensereport1));
		reports.add(getString(R.string.agingreport));
		reports.add(getString(R.string.customeragingreports));
	}
	
List<String> User = new ArrayList<String>();
if(logintype.equals("SuperAdmin")){
	User.add(getString(R.string.adduser)); 
	User.add(getString(R.string.userlist));
	User.add(getString(R.string.assigncustomertouser));
	} 
// The campaign and about lists stay empty, so those groups have nothing to show and expanding them
// runs their action instead.
List<String> Campaign = new ArrayList<String>();

List<String> Aboutus = new ArrayList<String>();

// Each header's text becomes the map key, so two headers with the same text would share one child
// list.
listDataChild.put(listDataHeader.get(0), Estimates); // Header, Child data
listDataChild.put(listDataHeader.get(1), Invoices);
listDataChild.put(listDataHeader.get(2), workFlow);
listDataChild.put(listDataHeader.get(3), Customer);
listDataChild.put(listDataHeader.get(4), Product);

if(logintype.equals("SuperAdmin")){
	listDataChild.put(listDataHeader.get(5), payment);
	listDataChild.put(listDataHeader.get(6), Expense);
	listDataChild.put(listDataHeader.get(7), reports);
	listDataChild.put(listDataHeader.get(8), Settings);
	listDataChild.put(listDataHeader.get(9), Campaign);
	listDataChild.put(listDataHeader.get(10), Aboutus);
}
else{
	listDataChild.put(listDataHeader.get(5), Expense);
	listDataChild.put(listDataHeader.get(6), Settings);
	listDataChild.put(listDataHeader.get(7), Aboutus);
}
}

@Override
public void setTitle(CharSequence title) {
    // Overrides the default so the bar always shows settitle; the requested title is only kept in
    // mTitle.
    mTitle = title;
    getActionBar().setTitle(getResources().getString(R.string.settitle));
}

@Override
protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // syncState runs after onCreate and any state restore, so the toggle icon matches whether the
    // drawer is open.
    mDrawerToggle.syncState();
}

@Override
protected void onResume() {
	// Copies the store's settings row into fields and preferences each time the screen returns,
	// and after every save that calls it directly. The preference key "format" receives the
	// decimal token, which changetax uses to show and parse the rate. loadPreferences then reloads
	// password and format from what was just saved, and the cursor is closed here.
	super.onResume();
	Cursor res = dbh.getSettings(store);
	if (res.getCount() != 0) {
		taxnm = res.getString(res.getColumnIndex("TaxName"));
		taxamnt = res.getString(res.getColumnIndex("TaxAmount"));
		curname = res.getString(res.getColumnIndex("CurName"));
		password = res.getString(res.getColumnIndex("Password"));
		decimal = res.getString(res.getColumnIndex("DecimalToken"));
		thoushand = res.getString(res.getColumnIndex("ThousandToken"));
		place = res.getString(res.getColumnIndex("PlaceToken"));
		dateformat = res.getString(res.getColumnIndex("DateFormat"));
		System.out.println("thoushand :"+thoushand);
		savePreferences("currency", curname);
		savePreferences("taxamount", taxamnt);
		savePreferences("taxname", taxnm);
		savePreferences("password", password);
		savePreferences("format", decimal);
		System.out.println("sucess");
		savePreferences("thoushand", thoushand);
		savePreferences("place",place);
		savePreferences("dateformat",dateformat);
		loadPreferences();
	}
	res.close();
	}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	LinearLayout layout1 =(LinearLayout)findViewById(R.id.imglinear);
	ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT);
	// Acts only on an OK result with request code 1, the logo pick; other results are ignored.
	if (resultCode == RESULT_OK) {
		if (requestCode == 1) {
			// picked logo image from the gallery
			Uri selectedImageUri = data.getData();
			// Resolves the gallery URI to a file path through the media store's DATA column.
			String tempPath = getPath(selectedImageUri, SlidemenuActivity.this);
			// This sampled decode is replaced on the next line by resizeBitMapImage1, which aims
			// at 250 by 154.
			BitmapFactory.Options btmapOptions=new BitmapFactory.Options();
			btmapOptions.inSampleSize = 8;
			 bm = BitmapFactory.decodeFile(tempPath, btmapOptions);
			bm = resizeBitMapImage1(tempPath, 250, 154);
			// A file that cannot be decoded gives null. The user is then asked to try again later
			// and nothing is uploaded.
			if (bm == null) {
				Toast.makeText(getApplicationContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				return;
			}

			// The bitmap becomes a Base64 PNG string in imglogo, which logoADD posts as the Logo
			// form field.
			imglogo=BitMapToString(bm);
			if (isOnline()) {

				logoADD addlogo = new logoADD();
				addlogo.execute(new String[]{"aa"});
			} else if (!isOnline()) {
				Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
			}

			// m counts the logo picks handled.
			m++;
		}

	}
}

/**
 * Compresses to PNG, for which the quality argument has no effect, and encodes with
 * Base64.DEFAULT, which breaks the output into lines. The form encoding in logoADD carries those
 * line breaks as part of the value.
 */
public String BitMapToString(Bitmap bitmap) {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	String result = Base64.encodeToString(baos.toByteArray(),
			Base64.DEFAULT);
	return result;
}

/**
 * Decodes filePath at a power-of-two reduction close to the target size. A bounds-only pass reads
 * the dimensions, and the side whose size differs more from its target sets the ratio. Example:
 * 2000 wide by 1500 high against 250 by 154 differs by 1750 in width and 1346 in height, so width
 * wins, and 2000 / 250 = 8 gives inSampleSize 8.
 */
public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,
		int targetHeight) {
	Bitmap bitMapImage = null;
	try {
		// read only the image bounds first
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		double sampleSize = 0;
		Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
				.abs(options.outWidth - targetWidth);
		// Images where height × width × 2 is below 1638 keep sampleSize 0. The decoder treats a
		// sample size below 1 as 1, so these images load at full size.
		if (options.outHeight * options.outWidth * 2 >= 1638) {
			sampleSize = scaleByHeight ? options.outHeight / targetHeight
					: options.outWidth / targetWidth;
			// Rounds the integer ratio down to a power of two. A height of 1000 with width 300
			// picks height, 1000 / 154 = 6, and floor(log2 6) = 2 gives 4. A ratio of 0 makes the
			// log negative infinity and the result 0, which again means full size.
			sampleSize = (int) Math.pow(2d,
					Math.floor(Math.log(sampleSize) / Math.log(2d)));
		}
		options.inJustDecodeBounds = false;
		// A 3000-byte scratch buffer for the decoder.
		options.inTempStorage = new byte[3000];
		// Retries with double the sample size whenever decoding throws an Exception. The loop ends
		// at the first attempt that returns, even if it returns null. Errors such as
		// OutOfMemoryError are not Exceptions, so this catch does not take them.
		for (;;) {
			try {
				options.inSampleSize = (int) sampleSize;
				bitMapImage = BitmapFactory.decodeFile(filePath, options);
				break;
			} catch (Exception exception) {
				sampleSize = sampleSize * 2;
			}
		}
	} catch (Exception exception) {
		// Any other failure returns whatever was decoded so far, or null if nothing was.
		return bitMapImage;
	}
	return bitMapImage;
}

public String getPath(Uri uri, Activity activity) {
	// Queries the media provider for the DATA column of uri and returns the value in the first
	// row. managedQuery ties the cursor to the activity's lifecycle.
	String[] projection = { MediaStore.MediaColumns.DATA };
	Cursor cursor = activity
			.managedQuery(uri, projection, null, null, null);
	int column_index = cursor
			.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
	cursor.moveToFirst();
	return cursor.getString(column_index);
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
    // Forwards configuration changes, such as a rotation, to the toggle so its icon and state stay
    // correct.
    super.onConfigurationChanged(newConfig);
    // Pass any configuration change to the drawer toggle
    mDrawerToggle.onConfigurationChanged(newConfig);
}

/**
 * Adds the four token columns to an older settings table. It opens its own handle on offlinedb.db,
 * queries every column, and for each entry of fields first checks its length against fldSize (24),
 * throwing otherwise. It returns false after adding columns or when opening fails, and true when
 * nothing had to change; the finally block closes the cursor and the handle on every path.
 */
@SuppressWarnings("deprecation")
public boolean createSettingsTable(String tableName,
		List<String[]> fields, int fldSize) throws Exception {

	try {
		db = this.openOrCreateDatabase("offlinedb.db", 0, null);
	} catch (SQLException e) {
		Log.e("Customer table", e.getMessage()); 
		return false;
	}

	Cursor c = null;
	try {

		// If table does not exist, an SQLException will be thrown.
		c = db.query(tableName, null, null, null, null, null, null);

		// The check sits inside the loop over fields, so when no settings rows were loaded, no
		// column check runs and the table is left alone.
		if (c != null) {

			Log.e("size :", 	fields.size()+"");

			 for (int i = 0; i < fields.size(); i++) {
		           
				if (fields.get(i).length != fldSize) {
                    throw new Exception("Array has the wrong size");
                }

             try {
            	// Relies on getColumnName throwing ArrayIndexOutOfBoundsException when the cursor
            	// has fewer columns. A 20-column table has indices 0 to 19, so asking for 20
            	// throws and the catch adds the columns. If all four columns exist under other
            	// names, the condition is simply false and nothing changes.
            	if (c.getColumnName(20).equals("DecimalToken") && c.getColumnName(21).equals("ThousandToken") && c.getColumnName(22).equals("PlaceToken") && c.getColumnName(23).equals("DateFormat")) {
            	
               // table already has the column
            	 
                }
              }catch (ArrayIndexOutOfBoundsException e) {
                             // column is missing from the table
                         Log.e("Customer table", "Could not alter table Exception: "  + e.getMessage());
                         // The four ALTERs take 20 columns to the 24 that the token code reads.
                         // SQLite fills each added column with NULL for existing rows.
                         String mCreate = "ALTER TABLE " + tableName + " ADD COLUMN DecimalToken TEXT ";
                         String mCreate1 = "ALTER TABLE " + tableName  + " ADD COLUMN ThousandToken TEXT ";
                         String mCreate2 = "ALTER TABLE " + tableName  + " ADD COLUMN PlaceToken TEXT ";
                         String mCreate3 = "ALTER TABLE " + tableName  + " ADD COLUMN DateFormat TEXT ";
                          
                         db.execSQL(mCreate);
                         db.execSQL(mCreate1);
                         db.execSQL(mCreate2);
                         db.execSQL(mCreate3);
                         
      					// Existing settings rows then receive the default tokens, so later reads
      					// of these columns find values instead of NULL.
      					Cursor res5 = dbh.getSettingList();
      					if (res5.getCount() == 0) {

      					} else {
      						Boolean result = dbh.UpdateSettToken(store,
      								 decimaltok, thoustok, placetok, datetok);
      						Log.e("setting result:", "" + result);
      					}
                         
                         // Returning false from inside the loop ends the check after the first
                         // migration; the finally block still closes the cursor and the database.
                         return false;
                        }
		}
	    }

	} catch (SQLException e) {
  
				// A missing table gives SQLException here. It is only printed, and the method goes
				// on to return true.
				System.out.println("123");
		e.getStackTrace();
	} finally {
		if (c != null) {
			c.close();
		}
		db.close();
	}

	return true;
}

/**
 * The same kind of upgrade for quote products. A table whose cursor has no column at index 19 gets
 * an IsOptional column, and existing rows are then updated by UpdateQuotePtoductsTableLists.
 * fldSize is 20 here.
 */
@SuppressWarnings("deprecation")
public boolean createQuoteProductsTable(String tableName,
		List<String[]> fields, int fldSize) throws Exception {

	try {
		db = this.openOrCreateDatabase("offlinedb.db", 0, null);
	} catch (SQLException e) {
		Log.e("Customer table", e.getMessage()); 
		return false;
	}

	Cursor c = null;
	try {

		// If table does not exist, an SQLException will be thrown.
		c = db.query(tableName, null, null, null, null, null, null);

		if (c != null) {

			Log.e("size :", 	fields.size()+"");

			 for (int i = 0; i < fields.size(); i++) {
		           
				if (fields.get(i).length != fldSize) {
                    throw new Exception("Array has the wrong size");
                }

             try {
            	// Index 19 is the twentieth column, so a 19-column table throws here and takes the
            	// ALTER path.
            	if (c.getColumnName(19).equals("IsOptional")) {
            	
               // table already has the column
            	 
                }
             }catch (ArrayIndexOutOfBoundsException e) {
                            // column is missing from the table
                         Log.e("Customer table", "Could not alter table Exception: "  + e.getMessage());
                         String mCreate = "ALTER TABLE " + tableName + " ADD COLUMN IsOptional TEXT ";
                        
                         db.execSQL(mCreate);
                         
      					Cursor res5 = dbh.getOfflineQuoteProductsList();
      					if (res5.getCount() == 0) {

      					} else {
      						Boolean result = dbh.UpdateQuotePtoductsTableLists();
      						Log.e("quoteproducts result:", "" + result);
      					}
                         
                         return false;
                        }
		}
	    }

	} catch (SQLException e) {
  
				System.out.println("123");
		e.getStackTrace();
	} finally {
		if (c != null) {
			c.close();
		}
		db.close();
	}

	return true;
}

/**
 * Creates the usermaster table when querying it throws SQLException, which SQLite raises for a
 * missing table. An existing table is left as it is. Returns true unless opening the database
 * fails.
 */
@SuppressWarnings("deprecation")
public boolean createUserMasterTable(String tableName) throws Exception {

	try {
		db = this.openOrCreateDatabase("offlinedb.db", 0, null);
	} catch (SQLException e) {
		Log.e("Customer table", e.getMessage()); 
		return false;
	}

	try {

		// If table does not exist, an SQLException will be thrown.
		Cursor c = db.query(tableName, null, null, null, null, null, null);

		if (c != null) {

			System.out.println("createUserMasterTable 1"); 

		}

	} catch (SQLException e) 
	{
		
		db.execSQL("create table usermaster(UserId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, EmailID TEXT, Password TEXT, UserType TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, UserName TEXT, Address TEXT, State TEXT, City TEXT, Country TEXT, ZipCode TEXT, Description TEXT, PhoneNo TEXT, WebUserID TEXT, UserCode TEXT);");
		
		System.out.println("createUserMasterTable 2");
		e.getStackTrace();
	}

	return true;
}

	/**
	 * Serialises the offline settings rows of this store and user into {"Settings":[...]} in
	 * dataSyncSettings, which SyncDataToWebSettings sends as DataXML. It is called from that
	 * task's doInBackground, so it runs off the main thread.
	 */
	public void SettingsData() {
		JSONArray StockDataArry = new JSONArray();
		Cursor rs = dbh.getOfflineList(store, userid, settTable);
		// The loop reads the current row and then calls moveToNext, so it relies on the cursor
		// starting on its first row. With no rows, the array stays empty and an empty list is
		// still sent.
		if (rs.getCount() != 0) {
			for (int x = 0; x < rs.getCount(); x++) {

				JSONObject ServiceDetailsObj = new JSONObject();

				try {
					ServiceDetailsObj.put("StoreName", rs.getString(rs
							.getColumnIndex("StoreName")));
					ServiceDetailsObj.put("Phone", rs.getString(rs
							.getColumnIndex("Phone")));
					ServiceDetailsObj.put("WebURL", rs.getString(rs
							.getColumnIndex("WebURL")));
					ServiceDetailsObj.put("Street", rs.getString(rs
							.getColumnIndex("Street")));
					ServiceDetailsObj.put("City", rs.getString(rs
							.getColumnIndex("City")));

					ServiceDetailsObj.put("State", rs.getString(rs
							.getColumnIndex("State")));
					ServiceDetailsObj.put("Country", rs.getString(rs
							.getColumnIndex("Country")));
					ServiceDetailsObj.put("Zipcode", rs.getString(rs
							.getColumnIndex("Zipcode")));
					ServiceDetailsObj.put("LogoImg", rs.getString(rs
							.getColumnIndex("LogoImg")));
					ServiceDetailsObj.put("TaxName", rs.getString(rs
							.getColumnIndex("TaxName")));
					ServiceDetailsObj.put("TaxAmount", rs.getString(rs
							.getColumnIndex("TaxAmount")));
					ServiceDetailsObj.put("CurName", rs.getString(rs
							.getColumnIndex("CurName")));
					ServiceDetailsObj.put("PaymentGateway", rs.getString(rs
							.getColumnIndex("PaymentGateway")));
					ServiceDetailsObj.put("TndD", rs.getString(rs
							.getColumnIndex("TndD")));
					ServiceDetailsObj.put("InvoiceTemplete", rs.getString(rs
							.getColumnIndex("InvoiceTemplete")));

					StockDataArry.put(ServiceDetailsObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rs.moveToNext();
			}
		}

		JSONObject ServiceListObj = new JSONObject();
		try {

			System.out.println(StockDataArry);
			ServiceListObj.put("Settings", StockDataArry);

		} catch (Exception e) {
            // On failure, the sync notification is cleared and the object is serialised without
            // the array.
            notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();
			
		}
		String JsonData = ServiceListObj.toString();
		dataSyncSettings = JsonData;
		System.out.println("Settings");
	}



	/**
	 * Stores {"Settings":[{"Success":"200"}]} in settSuccess.
	 */
	public void getSettJson() {
		// Unlike the other get*Json methods, it does not loop over server ids, because the answer
		// is fixed. SettingsSuccess posts no UpdateXML, so this string is only kept in the field.
		JSONArray jsonArray = new JSONArray();
		try {

			JSONObject Services = new JSONObject();

			Services.put("Success", "200");
			jsonArray.put(Services);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Settings", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.settSuccess = jsonStr;
	}

	/**
	 * Serialises offline customers into {"Customers":[...]} in dataSyncCustomer for the
	 * CustomerUpload call. Each object carries the local CustId and CustSyncId, and the server's
	 * answer lists the rows it took, which SyncDataToWebCustomer then marks "I".
	 */
	public void customerData() {
		JSONArray jsonArray = new JSONArray();
		Cursor customerCur = dbh.getOfflineList(store, userid, custTable);
		if (customerCur.getCount() != 0) {

			for (int i = 0; i < customerCur.getCount(); i++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("CustId", customerCur.getString(
							customerCur.getColumnIndex("CustId")));

					Services.put("CompanyName", customerCur.getString(
							customerCur.getColumnIndex("CompanyName")));
					Services.put("CEmail", customerCur.getString(
							customerCur.getColumnIndex("CEmail")));
					Services.put("CPhoneNo", customerCur.getString(
							customerCur.getColumnIndex("CPhoneNo")));
					Services.put("CMobile", customerCur.getString(
							customerCur.getColumnIndex("CMobile")));
					Services.put("Active", customerCur.getString(
							customerCur.getColumnIndex("Active")));
					Services.put("BillingAddress", customerCur.getString(
							customerCur.getColumnIndex("BillingAddress")));
					Services.put("BillingCity", customerCur.getString(
							customerCur.getColumnIndex("BillingCity")));
					Services.put("BillingState", customerCur.getString(
							customerCur.getColumnIndex("BillingState")));
					Services.put("BillingZipCode", customerCur.getString(
							customerCur.getColumnIndex("BillingZipCode")));
					Services.put("BillingCountry", customerCur.getString(
							customerCur.getColumnIndex("BillingCountry")));
					Services.put("ShippingAddress", customerCur.getString(
							customerCur.getColumnIndex("ShippingAddress")));
					Services.put("ShippingCity", customerCur.getString(
							customerCur.getColumnIndex("ShippingCity")));
					Services.put("ShippingState", customerCur.getString(
							customerCur.getColumnIndex("ShippingState")));
					Services.put("ShippingZipCode", customerCur.getString(
							customerCur.getColumnIndex("ShippingZipCode")));
					Services.put("ShippingCountry", customerCur.getString(
							customerCur.getColumnIndex("ShippingCountry")));
					String isDeleted = customerCur.getString(customerCur
							.getColumnIndex("IsDeleted"));

					// The local "true"/"false" flag is sent as "1"/"0", and any value other than
					// "true" counts as not deleted. A null value throws NullPointerException,
					// which is not a JSONException, so it ends the calling doInBackground in its
					// generic catch.
					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}

					Services.put("CreatedBy", customerCur.getString(
							customerCur.getColumnIndex("CreatedBy")));
					Services.put("CreatedDate", customerCur.getString(
							customerCur.getColumnIndex("CreatedDate")));
					Services.put("ModifiedBy", customerCur.getString(
							customerCur.getColumnIndex("ModifiedBy")));

					Services.put("ModifiedDate", customerCur.getString(
							customerCur.getColumnIndex("ModifiedDate")));

					Services.put("SyncStatus", customerCur.getString(
							customerCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", customerCur.getString(
							customerCur.getColumnIndex("SyncType")));

					Services.put("CustSyncId", customerCur.getString(
							customerCur.getColumnIndex("CustSyncId")));

					jsonArray.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				customerCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Customers", jsonArray);
			Log.e("customer value", "msg" + jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncCustomer = jsonStr;
		System.out.println("customer");
	}

	/**
	 * Builds the customer acknowledgement from WebCustId, the server CustIDs of the last download.
	 * Each id is passed to getCustSyncId; when a row comes back, its CustId is paired with the
	 * server id, otherwise "" is used. For example, server id 57 with local row 12 gives
	 * {"CustID":"12","CustSyncId":"57"}.
	 */
	public void getCusJson() {
		JSONArray jsonArray = new JSONArray();

		for (int k = 0; k < WebCustId.length; k++) {
			try {
				JSONObject Services = new JSONObject();
				String custid = "";

				String value = WebCustId[k];
				Cursor customerCur = dbh.getCustSyncId(value);
				if (customerCur.getCount() != 0) {
					custid = customerCur.getString(customerCur
							.getColumnIndex("CustId"));
				}

				Services.put("CustID", custid);
				Services.put("CustSyncId", value);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Customers", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.custSuccess = jsonStr;
	}

	/**
	 * The same serialisation for products into {"Products":[...]}, with IsDeleted mapped to
	 * "1"/"0". SyncDataToWebProduct sends it with Action ProductUpload.
	 */
	public void productData() {
		JSONArray jsonArray2 = new JSONArray();
		Cursor productCur = dbh.getOfflineList(store, userid, prodTable);
		if (productCur.getCount() != 0) {

			for (int k = 0; k < productCur.getCount(); k++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("ProdId", productCur.getString(
							productCur.getColumnIndex("ProdId")));

					Services.put("ProductName", productCur.getString(
							productCur.getColumnIndex("ProductName")));
					Services.put("ProductCode", productCur.getString(
							productCur.getColumnIndex("ProductCode")));
					Services.put("CostPrice", productCur.getString(
							productCur.getColumnIndex("CostPrice")));
					Services.put("SellingPrice", productCur.getString(
							productCur.getColumnIndex("SellingPrice")));
					Services.put("ProductPrice", productCur.getString(
							productCur.getColumnIndex("ProductPrice")));
					Services.put("Description", productCur.getString(
							productCur.getColumnIndex("Description")));
					Services.put("ProductStatus", productCur.getString(
							productCur.getColumnIndex("ProductStatus")));
					Services.put("CreatedBy", productCur.getString(
							productCur.getColumnIndex("CreatedBy")));

					String isDeleted = productCur.getString(productCur
							.getColumnIndex("IsDeleted"));

					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}

					Services.put("CreatedDate", productCur.getString(
							productCur.getColumnIndex("CreatedDate")));
					Services.put("ModifiedBy", productCur.getString(
							productCur.getColumnIndex("ModifiedBy")));

					Services.put("ModifiedDate", productCur.getString(
							productCur.getColumnIndex("ModifiedDate")));

					Services.put("SyncStatus", productCur.getString(
							productCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", productCur.getString(
							productCur.getColumnIndex("SyncType")));

					Services.put("ProdSyncId", productCur.getString(
							productCur.getColumnIndex("ProdSyncId")));

					jsonArray2.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				productCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray2);
			Services.put("Products", jsonArray2);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncProduct = jsonStr;
		System.out.println("product");
	}

	/**
	 * Pairs each server ProdId from the last product download with the local ProdId returned by
	 * getProdSyncId, or "" when there is none. The result goes to prodSuccess for ProductSuccess.
	 */
	public void getProdJson() {
		JSONArray jsonArray = new JSONArray();

		for (int k = 0; k < WebProdId.length; k++) {
			try {
				JSONObject Services2 = new JSONObject();
				String prodid = "";
				JSONObject Services = new JSONObject();
				String value = WebProdId[k];
				Cursor prodCur = dbh.getProdSyncId(value);
				if (prodCur.getCount() != 0) {
					prodid = prodCur.getString(prodCur
							.getColumnIndex("ProdId"));
				}

				Services.put("ProdId", prodid);
				Services.put("ProdSyncId", value);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Products", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.prodSuccess = jsonStr;
	}

	/**
	 * Serialises offline sales quotes into {"SalesQuotes":[...]} for the SalesQuotesUpload call.
	 * Local foreign keys are replaced by server ids: CustomerID becomes the customer's CustSyncId,
	 * and the customer's contact, billing and shipping fields are copied in.
	 */
	public void salesQuotesData() {
		JSONArray jsonArray = new JSONArray();
		Cursor salesQuotesCur = dbh.getOfflineSalesQuotesList(store, userid,
				salTable);
		if (salesQuotesCur.getCount() != 0) {

			for (int k = 0; k < salesQuotesCur.getCount(); k++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("QuoteID", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("QuoteID")));

					Services.put("QuoteNo", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("QuoteNo")));
					Services.put("Subject", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Subject")));
					Services.put("Stage", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Stage")));

					String cusID = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("CustomerID"));
					Cursor customerCur = dbh.getCustomerValue(cusID);
					// With no matching customer, all the customer keys, including CustomerID, are
					// left out of the object.
					if (customerCur.getCount() != 0) {
						Services.put("CustomerID", customerCur.getString(
								customerCur.getColumnIndex("CustSyncId")));
						Services.put("CustName", customerCur.getString(
								customerCur.getColumnIndex("CompanyName")));
						Services.put("CustEmail", customerCur.getString(
								customerCur.getColumnIndex("CEmail")));
						Services.put("CustPhone", customerCur.getString(
								customerCur.getColumnIndex("CPhoneNo")));
						Services.put("BillingAddress", customerCur.getString(
								customerCur.getColumnIndex("BillingAddress")));
						Services.put("BillingCity", customerCur.getString(
								customerCur.getColumnIndex("BillingCity")));
						Services.put("BillingState", customerCur.getString(
								customerCur.getColumnIndex("BillingState")));
						Services.put("BillingZipCode", customerCur.getString(
								customerCur.getColumnIndex("BillingZipCode")));
						Services.put("BillingCountry", customerCur.getString(
								customerCur.getColumnIndex("BillingCountry")));
						String shipadd = customerCur.getString(customerCur
								.getColumnIndex("ShippingAddress"));
						String shipcty = customerCur.getString(customerCur
								.getColumnIndex("ShippingCity"));
						String shipst = customerCur.getString(customerCur
								.getColumnIndex("ShippingState"));
						String shipzip = customerCur.getString(customerCur
								.getColumnIndex("ShippingZipCode"));
						String shipcnt = customerCur.getString(customerCur
								.getColumnIndex("ShippingCountry"));
						Services.put("ShippingAddress", customerCur.getString(
								customerCur.getColumnIndex("ShippingAddress")));
						Services.put("ShippingCity", customerCur.getString(
								customerCur.getColumnIndex("ShippingCity")));
						Services.put("ShippingState", customerCur.getString(
								customerCur.getColumnIndex("ShippingState")));
						Services.put("ShippingZipCode", customerCur.getString(
								customerCur.getColumnIndex("ShippingZipCode")));
						Services.put("ShippingCountry", customerCur.getString(
								customerCur.getColumnIndex("ShippingCountry")));

						// ShippingAddressRequired is "0" only when all five shipping parts are
						// empty strings; any filled part sends "1".
						if (shipadd.isEmpty() && shipcty.isEmpty()
								&& shipst.isEmpty() && shipzip.isEmpty()
								&& shipcnt.isEmpty()) {
							Services.put("ShippingAddressRequired", "0");
						} else {
							Services.put("ShippingAddressRequired", "1");
						}
					}
					Services.put("TermID", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("TermID")));
					Services.put("Description", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Description")));
					Services.put("SubTotal", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SubTotal")));
					Services.put("GrandTotal", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("GrandTotal")));
					Services.put("Discount", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Discount")));
					Services.put("SalesTax", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SalesTax")));
					Services.put("ShippingTotal", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("ShippingTotal")));
					Services.put("CreatedBy", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("CreatedBy")));
					Services.put("CreateDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("CreateDate")));
					Services.put("ModifiedBy", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("ModifiedBy")));
					Services.put("ModifiedDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("ModifiedDate")));

					Services.put("IsActive", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("IsActive")));

					String isDeleted = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("IsDeleted"));

					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}

					String salesStatus = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("SalesOrderStatus"));

					// A local status of "E" is sent as an empty status; every other value is sent
					// as "N".
					if (salesStatus.equals("E")) {
						Services.put("SalesOrderStatus", "");
					} else {
						Services.put("SalesOrderStatus", "N");
					}
					Services.put("MailedDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("MailedDate")));
					Services.put("PaymentMode", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("PaymentMode")));
					Services.put("StartDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("StartDate")));
					Services.put("EndDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("EndDate")));
					Services.put("Frequency", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Frequency")));
					Services.put("SalesOrderDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SalesOrderDate")));

					// Deposit is always sent as "0".
					Services.put("Deposit", "0");

					Services.put("PONumber", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("PONumber")));

					Services.put("RIDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("RIDate")));

					Services.put("Currency", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Currency")));

					String archive = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("isArchive"));

					// The local isArchive column is sent as IsArchive "1" or "0".
					if (archive.equals("true")) {
						Services.put("IsArchive", "1");
					} else {
						Services.put("IsArchive", "0");
					}

					Services.put("SyncStatus", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SyncType")));
					Services.put("SQSyncId", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SQSyncId")));
					Services.put("DueDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("DueDate")));
					// The local Gateway column is sent under the PaymentGateway key.
					Services.put("PaymentGateway", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Gateway")));

					jsonArray.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				salesQuotesCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesQuotes", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncSalesQuotes = jsonStr;
		System.out.println("salesquotes");
	}

	/**
	 * Pairs each server QuoteID from the last download with the local QuoteID returned by
	 * getSalSyncId, or "" when there is none. The result is stored in salSuccess.
	 */
	public void getSalJson() {
		JSONArray jsonArray = new JSONArray();

		for (int k = 0; k < WebSalId.length; k++) {
			try {
				JSONObject Services2 = new JSONObject();
				String salid = "";
				JSONObject Services = new JSONObject();
				String value = WebSalId[k];
				Cursor salesCur = dbh.getSalSyncId(value);
				if (salesCur.getCount() != 0) {
					salid = salesCur.getString(salesCur
							.getColumnIndex("QuoteID"));
				}

				Services.put("QuoteID", salid);
				Services.put("SQSyncId", value);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesQuotes", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.salSuccess = jsonStr;
	}

	/**
	 * Serialises every offline quote-product row into {"QuoteProducts":[...]}. getOfflineList1
	 * takes only the table name, unlike the store- and user-filtered queries used for customers
	 * and products. QuoteID and ProductID are swapped for the quote's SQSyncId and the product's
	 * ProdSyncId, and a key is left out when its lookup finds nothing.
	 */
	public void quoteProductsData() {
		JSONArray jsonArray = new JSONArray();
		Cursor quoteProductsCur = dbh.getOfflineList1(quoteProdTable);
		if (quoteProductsCur.getCount() != 0) {

			for (int k = 0; k < quoteProductsCur.getCount(); k++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("QuoteProductID", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("QuoteProductID")));

					String id = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("QuoteID"));
					Cursor salesQuotesCur = dbh.getSalesQuotesValue(id);
					if (salesQuotesCur.getCount() != 0) {
						Services.put("QuoteID", salesQuotesCur.getString(
								salesQuotesCur.getColumnIndex("SQSyncId")));
					}
					String prodid = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("ProductID"));
					Cursor prodCur = dbh.getProductValue(prodid);
					if (prodCur.getCount() != 0) {
						Services.put("ProductID", prodCur.getString(prodCur
								.getColumnIndex("ProdSyncId")));
					}

					Services.put("ProductPrice", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("ProductPrice")));
					Services.put("CostPrice", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("CostPrice")));
					Services.put("Qty", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("Qty")));
					// Discount, Markup and IsConfigurable are fixed at "0", so the server gets no
					// per-line values for them.
					Services.put("Discount", "0");
					Services.put("Markup", "0");

					Services.put("product_image", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("product_image")));
					Services.put("ProductName", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("ProductName")));
					Services.put("PDescription", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("PDescription")));
					Services.put("IsConfigurable", "0");

					String tax = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("Tax"));
					// An empty tax is sent as "0" so the server always receives a number.
					if (tax.equals("")) {
						Services.put("Tax", "0");
					} else {
						Services.put("Tax", tax);

					}

					String isDeleted = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("IsDeleted"));

					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}
					// TotalAmount is price * qty plus the tax on it, as the forms compute a line
					try {
						// For example, ProductPrice 10, Qty 3 and Tax 20 give taxc = 10 * 3 * 20 /
						// 100 = 6 and TotalAmount = 10 * 3 + 6, sent as "36.0". If Float.valueOf
						// cannot parse a value, the catch below takes it, so TotalAmount is left
						// out but the row is still sent.
						float taxc;
						if (!quoteProductsCur.getString(
								quoteProductsCur.getColumnIndex("Tax")).equals(
								"")) {
							taxc = Float.valueOf(quoteProductsCur
									.getString(quoteProductsCur
											.getColumnIndex("ProductPrice")))
									* Float.valueOf(quoteProductsCur
											.getString(quoteProductsCur
													.getColumnIndex("Qty")))
									* Float.valueOf(quoteProductsCur
											.getString(quoteProductsCur
													.getColumnIndex("Tax")))
									/ 100;
						} else {
							taxc = 0;
						}

						Services.put(
								"TotalAmount",
								String.valueOf(Float.valueOf(quoteProductsCur
										.getString(quoteProductsCur
												.getColumnIndex("ProductPrice")))
										* Float.valueOf(
												(quoteProductsCur
														.getString(quoteProductsCur
																.getColumnIndex("Qty")))).floatValue()
										+ taxc));

					} catch (Exception e) {
						e.printStackTrace();
					}

					Services.put("SyncStatus", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("SyncType")));

					Services.put("QPSyncId", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("QPSyncId")));
					jsonArray.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				quoteProductsCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("QuoteProducts", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncQuoteProducts = jsonStr;
		System.out.println("quoteProducts");
	}

	/**
	 * Pairs each server QuoteProductID with the local one found by getQuoteProdSyncId, or "" when
	 * there is none. The result is stored in quoteProdSuccess.
	 */
	public void getQuoteProdJson() {
		JSONArray jsonArray = new JSONArray();

		for (int k = 0; k < WebQProdId.length; k++) {
			try {
				JSONObject Services2 = new JSONObject();
				String QuoteProductID = "";
				JSONObject Services = new JSONObject();
				String QPSyncId = WebQProdId[k];
				Cursor quoteprodCur = dbh.getQuoteProdSyncId(QPSyncId);
				if (quoteprodCur.getCount() != 0) {
					QuoteProductID = quoteprodCur.getString(quoteprodCur
							.getColumnIndex("QuoteProductID"));
				}

				Services.put("QuoteProductID", QuoteProductID);
				Services.put("QPSyncId", QPSyncId);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("QuoteProducts", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.quoteProdSuccess = jsonStr;
	}

	/**
	 * Serialises offline expense rows from expensemaster into {"Services":[...]} for the
	 * ServiceUpload call. CustomerID is replaced with the customer's CustSyncId and QuoteID with
	 * the quote's SQSyncId, and either key is left out when its lookup finds nothing.
	 */
	public void serviceAndTimeData() {

				JSONArray jsonArray = new JSONArray();

				Cursor expCursor = dbh.getOfflineExpenseList1(store, userid,
						expTable);

				if (expCursor.getCount() != 0) {

					for (int i = 0; i < expCursor.getCount(); i++) {

						JSONObject Service = new JSONObject();

						try {

							Service.put("ExpenseID", expCursor.getString(expCursor
									.getColumnIndex("ExpenseID")));

							Service.put("Amount", expCursor.getString(expCursor
									.getColumnIndex("Amount")));
							Service.put("ExpenseDate", expCursor
									.getString(expCursor
											.getColumnIndex("ExpenseDate")));
							String customerID=expCursor.getString(expCursor
									.getColumnIndex("CustomerID"));
							Cursor custCursor=dbh.getCustomerValue(customerID);
							if(custCursor.getCount()!=0)
							{
								Service.put("CustomerID",custCursor.getString(custCursor
										.getColumnIndex("CustSyncId")));
							}
							
							Service.put("Category", expCursor.getString(expCursor
									.getColumnIndex("Category")));
							Service.put("Notes", expCursor.getString(expCursor
									.getColumnIndex("Notes")));
							Service.put("Status", expCursor.getString(expCursor
									.getColumnIndex("Status")));
							Service.put("CreatedBy", expCursor
									.getString(expCursor
											.getColumnIndex("CreatedBy")));
							Service.put("CreatedDate",
									expCursor.getString(expCursor
											.getColumnIndex("CreatedDate")));
							Service.put("ModifiedBy", expCursor
									.getString(expCursor
											.getColumnIndex("ModifiedBy")));
							Service.put("ModifiedDate", expCursor
									.getString(expCursor
											.getColumnIndex("ModifiedDate")));
							Service.put("IsActive", expCursor.getString(expCursor
									.getColumnIndex("IsActive")));

							String quotationId=expCursor.getString(expCursor
									.getColumnIndex("QuoteID"));
							Cursor salesQuoCursor=dbh.getSalesQuotesValue(quotationId);
							if(salesQuoCursor.getCount()!=0)
							{
								Service.put("QuoteID",salesQuoCursor.getString(salesQuoCursor
										  .getColumnIndex("SQSyncId")));
							}
				
							Service.put("Qty", expCursor.getString(expCursor
									.getColumnIndex("Qty")));
							Service.put("Type", expCursor.getString(expCursor
									.getColumnIndex("Type")));
							String deleted=expCursor.getString(expCursor
									.getColumnIndex("IsDeleted"));
							if(deleted.equals("true")){
								Service.put("IsDeleted","1");
							}
							else
							{
								Service.put("IsDeleted","0");
							}
							Service.put("SyncStatus", expCursor
									.getString(expCursor
											.getColumnIndex("SyncStatus")));
							Service.put("SyncType", expCursor
									.getString(expCursor
											.getColumnIndex("SyncType")));
							Service.put("ExpSyncId", expCursor
									.getString(expCursor
											.getColumnIndex("ExpSyncId")));
							String tax=expCursor.getString(expCursor.getColumnIndex("Tax"));
							if(tax.equals(""))
								Service.put("Tax", "0");
							else
								Service.put("Tax",tax);
							// TotalAmount is Amount × Qty plus a tax taken on Amount alone. Amount
							// 50, Qty 2 and Tax 10 give taxValue 5 and TotalAmount "105.0". A
							// number that does not parse leaves out TotalAmount, but the row is
							// still sent.
							try{
								float taxValue;
								if(!expCursor.getString(expCursor.getColumnIndex("Tax")).equals(""))
									taxValue = Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Amount")))*Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Tax")))/100;
								else
									taxValue = 0.0f;

								float totalAmount = Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Amount")))*Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Qty")))+taxValue;

								Service.put("TotalAmount", String.valueOf(totalAmount));
							}catch(Exception e)
							{
								e.printStackTrace();
							}

							jsonArray.put(Service);

						} catch (JSONException e) {
							// A JSON error drops this row and clears the sync notification, while
							// the loop and the task keep going.
							notificationManager.cancel(NOTIFY_ME_ID);
							e.printStackTrace();
							
						}
						expCursor.moveToNext();

					}

				}

				JSONObject Services = new JSONObject();
				try {
					System.out.println(jsonArray);
					Services.put("Services", jsonArray);

				} catch (Exception e) {
					notificationManager.cancel(NOTIFY_ME_ID);
					e.printStackTrace();
				}

				String jsondata = Services.toString();

				dataSyncServiceAndTime = jsondata;
				System.out.println("services");
			}

	/**
	 * Pairs each server ExpenseID with the local ExpenseID from getExpSyncId, or "" when there is
	 * none. The result is stored in serAndTimeSuccess.
	 */
	public void getServiceAndTimeJson() {
		JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < WebExpId.length; i++) {

			try {
				JSONObject exp = new JSONObject();
				String expId = "";
				JSONObject Service = new JSONObject();
				String expSync = WebExpId[i];
				Cursor expCursor = dbh.getExpSyncId(expSync);
				if (expCursor.getCount() != 0) {
					expId = expCursor.getString(expCursor
									.getColumnIndex("ExpenseID"));
				}

				Service.put("ExpenseID", expId);
				Service.put("ExpSyncId",expSync);
				jsonArray.put(Service);
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Services", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();
		}

		String jsondata = Services.toString();

		serAndTimeSuccess = jsondata;

	}
	
	/**
	 * Serialises offline sales-order payments into {"SalesOrderPayment":[...]}, replacing QuoteID
	 * with the quote's SQSyncId when the quote is found.
	 */
	public void salesPaymentData() {

		JSONArray jsonArray = new JSONArray();
		
		Cursor sopCursor = dbh.getOfflineList1(sopTable);
		
		if(sopCursor.getCount()!=0)
		{

			for (int i = 0; i < sopCursor.getCount(); i++) {

				JSONObject Service = new JSONObject();

				try {
					
					Service.put("OrderPaymentID", sopCursor.getString(sopCursor
							.getColumnIndex("OrderPaymentID")));
					String quoID=sopCursor.getString(sopCursor.getColumnIndex("QuoteID"));
					
					Cursor salesQuoCursor=dbh.getSalesQuotesValue(quoID);
					if(salesQuoCursor.getCount()!=0)
					{
						Service.put("QuoteID",salesQuoCursor.getString(salesQuoCursor
								  .getColumnIndex("SQSyncId")));
					}
					
					Service.put("PaymentAmount", sopCursor.getString(sopCursor
							.getColumnIndex("PaymentAmount")));
					String payMethod=sopCursor.getString(sopCursor.getColumnIndex("PaymentMethod"));
					// The stored method is a display label. It is compared with six string
					// resources in the current language and sent as a code from "1" to "6", in the
					// order the branches test them. A label that matches none, for example one
					// saved under another language, leaves PaymentMethod out.
					if(payMethod.equals(getResources().getString(R.string.cheque))){
						Service.put("PaymentMethod", "1");			
					}
					else if(payMethod.equals(getResources().getString(R.string.cod))){
						Service.put("PaymentMethod", "2");	
					}
					else if(payMethod.equals(getResources().getString(R.string.cash))){
						Service.put("PaymentMethod", "3");	
					}
					else if(payMethod.equals(getResources().getString(R.string.creditcard))){
						Service.put("PaymentMethod", "4");	
					}
					else if(payMethod.equals(getResources().getString(R.string.paypal))){
						Service.put("PaymentMethod", "5");	
					}
					else if(payMethod.equals(getResources().getString(R.string.onlinebanktransfer))){
						Service.put("PaymentMethod", "6");	
					}
					Service.put("PaymentDate", sopCursor.getString(sopCursor
							.getColumnIndex("PaymentDate")));
					Service.put("Notes", sopCursor.getString(sopCursor
							.getColumnIndex("Notes")));
					Service.put("CreatedBy",sopCursor.getString(sopCursor
							.getColumnIndex("CreatedBy")));
					Service.put("CreatedDate",sopCursor.getString(sopCursor
							.getColumnIndex("CreatedDate")));
					Service.put("ModifiedBy", sopCursor.getString(sopCursor
							.getColumnIndex("ModifiedBy")));
					Service.put("ModifiedDate", sopCursor.getString(sopCursor
							.getColumnIndex("ModifiedDate")));
					String deleted=sopCursor.getString(sopCursor
							.getColumnIndex("IsDeleted"));
					if(deleted.equals("true")){
						Service.put("IsDeleted","1");
					}
					else
					{
						Service.put("IsDeleted","0");
					}
					Service.put("TransactionID", sopCursor.getString(sopCursor
							.getColumnIndex("TransactionID")));
					Service.put("SyncStatus", sopCursor.getString(sopCursor
							.getColumnIndex("SyncStatus")));
					Service.put("SyncType",sopCursor.getString(sopCursor
							.getColumnIndex("SyncType")));
					Service.put("SOPSyncId", sopCursor.getString(sopCursor
							.getColumnIndex("SOPSyncId")));

					jsonArray.put(Service);
				}

				catch (JSONException e) {
					notificationManager.cancel(NOTIFY_ME_ID);
					e.printStackTrace();
					
				}
				sopCursor.moveToNext();
			}
			
			}
		JSONObject Services= new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesOrderPayment",jsonArray);
			
		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();
		}

		String jsondata1 = Services.toString();

		dataSyncSalesPayment = jsondata1;
		System.out.println("services");
	}

	// SOP Success

	public void getSalesPaymentJson() {
		// Pairs each server OrderPaymentID with the local OrderPaymentID from getSopSyncId, or ""
		// when there is none. The result is stored in sopSuccess for SalesPaymentSuccess.
		JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < WebSopId.length; i++) {

			try {
				JSONObject exp = new JSONObject();
				String sopId = "";
				JSONObject Service = new JSONObject();
				String sopSync = WebSopId[i];
				System.out.println("sopSyncId :" + sopSync);
				Cursor sopCursor = dbh.getSopSyncId(sopSync);
				if (sopCursor.getCount() != 0) {
					sopId = sopCursor.getString(sopCursor
							.getColumnIndex("OrderPaymentID"));
				}

				System.out.println("sopId :" + sopId);
				Service.put("OrderPaymentID", sopId);
				Service.put("SOPSyncId", sopSync);

				jsonArray.put(Service);
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesOrderPayment", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(NOTIFY_ME_ID);
			e.printStackTrace();
		}

		String jsondata1 = Services.toString();

		sopSuccess = jsondata1;

	}

	public static final boolean isValidEmail(CharSequence target) {
	    // null is rejected before matching; otherwise the whole text must match Android's
	    // EMAIL_ADDRESS pattern.
	    if (target == null) {
	        return false;
	    } else {
	        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}

	private void savePreferences(String key, String value) {
		  // commit writes synchronously, so a loadPreferences call right after sees the new value.
		  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		  SharedPreferences.Editor editor = sharedPreferences.edit();
		  editor.putString(key, value);
		  editor.commit();
		 }

    public void paymentGatewaySetting()
    {
    	// Shows the gateway choice: option 1 takes an email, option 2 takes a login id and a
    	// transaction key, and option 0 means none. Each save sets paymentGatewayID and the shared
    	// gateway fields, then AddPaymentGateWay posts them. The local settings change only after
    	// the server answers 200.
    	final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.gatewayselectedsuccessfully);
		// The dialog is shown before its buttons are wired; the listeners are attached right
		// after, within the same call.
		dialogoption.show();
		
		Button paypalSelection=(Button)dialogoption.findViewById(R.id.paypal_selected);
		Button authorizedNetSelected=(Button)dialogoption.findViewById(R.id.authorize_net_select);
		Button noneselected=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		// highlight the currently selected gateway
		if(paymentGatewayID!=null)
		{
		// The values "1", "2" and "0" each colour their matching button; any other value, or null,
		// highlights none.
		if(paymentGatewayID.equalsIgnoreCase("1"))
		{
			  paypalSelection.setBackgroundColor(Color.parseColor("#669900"));
		}
		else if(paymentGatewayID.equalsIgnoreCase("2")){
			 authorizedNetSelected.setBackgroundColor(Color.parseColor("#669900"));
		}
		else if(paymentGatewayID.equalsIgnoreCase("0"))
		{
			noneselected.setBackgroundColor(Color.parseColor("#669900"));
		}
		}
		paypalSelection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
			    paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
			    Button save = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
				Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
				// Prefills the email with the value from the last gateway load.
				paypalSelectionEditText.setText(emailIDGateway);
				emailIDGateway = paypalSelectionEditText.getText().toString();
				save.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The email must be non-blank and pass isValidEmail. Only then is gateway
						// 1 saved and both dialogs closed; otherwise a toast appears and the
						// dialog stays open.
						if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
							if (isValidEmail(paypalSelectionEditText.getText().toString().trim())) {
								emailIDGateway = paypalSelectionEditText.getText().toString();
							
								Toast.makeText(
										context,
										context.getString(R.string.Emailid)
												+ paypalSelectionEditText.getText()
														.toString(),
										Toast.LENGTH_SHORT).show();
							
								// AddPaymentGateWay reads the activity fields, not its arguments,
								// so the "abc" parameter plays no part in the request.
								paymentGatewayID = "1";
								AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
								addPaymentGateWay.execute(new String[] { "abc" });
								dialogoption.dismiss();
								paypaldialog.dismiss();
							} else {
								Toast.makeText(
										context,
										context.getString(R.string.validemail),
										Toast.LENGTH_SHORT).show();
							
							}
						} else {
							Toast.makeText(
									context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(context,
								context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				paypaldialog.show();
			}
		});
		authorizedNetSelected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorizenet);
				authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
				loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				Button save = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
				Button cancel = (Button) authorizedialog.findViewById(R.id.cancelauthorize);
				loginIDGateway=loginID.getText().toString();
				transctionKeyGateway=authrizeTrastionKey.getText().toString();
				save.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Both the transaction key and the login id must be non-empty. The login
						// id is checked after trimming, the key as typed.
						if (!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty()) {
							
								Toast.makeText(
										context,
										context.getString(R.string.authokey)
												+ authrizeTrastionKey.getText()
														.toString()+context.getString(R.string.loginid)+loginID.getText().toString(),
										Toast.LENGTH_SHORT).show();
								loginIDGateway = loginID.getText().toString();
								transctionKeyGateway=authrizeTrastionKey.getText().toString();
								paymentGatewayID = "2";
								AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
								addPaymentGateWay.execute(new String[] { "abc" });
								dialogoption.dismiss();
								authorizedialog.dismiss();
							
						} else {
							Toast.makeText(
									context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(context,
								context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
						dialogoption.dismiss();
						authorizedialog.dismiss();
					}
				});
				authorizedialog.show();
			}
		});
		noneselected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 final Dialog noPaymentgatewaySelect = new Dialog(context);
				 noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				 noPaymentgatewaySelect.setTitle(R.string.none);
				 Button save = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
					Button cancel = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
					save.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							noPaymentgatewaySelect.dismiss();
							Toast.makeText(context, context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT).show();
							
							// Choosing none sends gateway "0". The email, login and key fields
							// keep their last values and are posted along with it.
							paymentGatewayID = "0";
							AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
							addPaymentGateWay.execute(new String[] { "abc" });
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							noPaymentgatewaySelect.dismiss();
							dialogoption.dismiss();
						}
					});
					noPaymentgatewaySelect.show();
			}
		});
    }



/**
 * Posts the gateway choice with Action SET to the payment-gateway endpoint and, on a 200 answer,
 * stores paymentGatewayID in the local settings. It reads the activity fields store,
 * paymentGatewayID, emailIDGateway, loginIDGateway and transctionKeyGateway, and it writes the
 * activity-level result and httpClient fields.
 */
class AddPaymentGateWay extends AsyncTask<String, Integer, String>{

    /**
     * Save the payment gateway settings of the store
     */
    @Override
    protected void onPreExecute() {
    
        Log.d("MyAsyncTask", "MyAsyncTask Started");    
        // A non-cancelable progress dialog, held in the shared proDialog field.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
		proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
                    httpClient = new DefaultHttpClient();
                	HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
                	try {
                    List<NameValuePair> pairStr = new ArrayList<NameValuePair>(3);
                    pairStr.add(new BasicNameValuePair("StoreID", store));
                    Log.e("before the try block to send ", ""+result);
                    pairStr.add(new BasicNameValuePair("Action", "SET"));
                    pairStr.add(new BasicNameValuePair("PaymentGateway",paymentGatewayID));
                    pairStr.add(new BasicNameValuePair("EmailIDGateway",emailIDGateway));
                    pairStr.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                    pairStr.add(new BasicNameValuePair("TransactionKey",transctionKeyGateway));
                    Log.e("to add the value pairs ", ""+result);
                    UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
                            "utf-8");
                    httpPost.setEntity(uefe);
                    Log.e("setEntity ", ""+result);
                    HttpResponse response = httpClient.execute(httpPost);
                    Log.e("check the response", ""+result);

                    System.out.println("update" + response);
                    BufferedReader rd = new BufferedReader(new InputStreamReader(
                            response.getEntity().getContent()));
                    String line = "";
                    StringBuilder sb = new StringBuilder();
                    while ((line = rd.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    rd.close();

                    // result is the activity's field, shared with the other settings tasks, so the
                    // response text stays there after this task ends.
                    result = sb.toString();
                    
                    Log.e("result ready to send ", ""+result);
                    
                    proDialog.dismiss();
                }
            
                catch(UnsupportedEncodingException uee){
                    // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so
                    // each catch dismisses the progress dialog itself.
                    uee.printStackTrace();
                    Log.e("00Exception to send", ""+result);
                    proDialog.dismiss();
                     cancel(true);
                }
                catch(ClientProtocolException cpe){
                    cpe.printStackTrace();
                    Log.e("00Exception to send", ""+result);
                    proDialog.dismiss();
                     cancel(true);
                    
                }
                
                catch(IOException ioe){
                    ioe.printStackTrace();
                    Log.e("00Exception to send", ""+result);
                   proDialog.dismiss();
                     cancel(true);
                }
            catch (Exception e) {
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
    protected void onPostExecute(final String result)
    {
    	proDialog.dismiss();
        System.out.println("on post" + result);
        Log.e("0On post method", ""+result);
       
        try {
        	// The answer is a JSON object with a "success" code, where "200" means saved. A
        	// missing key or text that is not JSON lands in the JSONException catch.
        	JSONObject json = new JSONObject(result);
        	String sucess=(String)json.getString("success") ;
        	Log.e("onpostExecute Method Result is", ""+result);
            System.out.println(sucess);
            
            if(sucess.equals("200") ){
                System.out.println(sucess);

				if (sucess.equals("200")) {
					System.out.println("yes");
					
					// The local settings keep only the gateway id; the email, login and key are
					// sent to the server.
					Boolean upResult=dbh.UpdatePaymentSettings(store, paymentGatewayID);
                	System.out.println("152");
                	System.out.println("upResult :"+upResult);
                	System.out.println("153");
                    Toast.makeText(context,context.getString(R.string.gatewaysavesuccessfully), Toast.LENGTH_SHORT).show();
					
				} else {
					if (!isOnline()) {
						Toast.makeText(context,
								context.getString(R.string.Internetmsj),
								Toast.LENGTH_SHORT).show();
					}
				}

            httpClient.getConnectionManager().shutdown();
            }
            
        } catch (JSONException e) {
        	proDialog.dismiss();
            e.printStackTrace();
            httpClient.getConnectionManager().shutdown();
        }        
    }
    
}

// Camp Process----------------

 class Campaignload extends AsyncTask<String, Integer, String>{

	/**
	 * Load the store's campaigns and open Camp with them
	 */
	@Override
	protected void onPreExecute() {

		// Posts Action GET with the store id to the campaign endpoint; the Table array in the
		// answer supplies the values.
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.campaign);
		proDialog.setMessage(getResources().getString(
				R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();

	}

	@Override
	protected String doInBackground(String... arg0) {
		httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost(appurl.getCampaign());
    	try {
 List<NameValuePair> pairStr = new ArrayList<NameValuePair>(3);
        pairStr.add(new BasicNameValuePair("StoreID", store));
        pairStr.add(new BasicNameValuePair("Action", "GET"));
        System.out.println(pairStr);
        UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
                "utf-8");
        httpPost.setEntity(uefe);

        HttpResponse response = httpClient.execute(httpPost);

        System.out.println("update" + response);
        BufferedReader rd = new BufferedReader(new InputStreamReader(
                response.getEntity().getContent()));
        String line = "";
        StringBuilder sb = new StringBuilder();
        while ((line = rd.readLine()) != null) {
            sb.append(line + "\n");
        }
        rd.close();

            	result = sb.toString();		
    	 System.out.println(result);
		 }
		catch(UnsupportedEncodingException uee){
        uee.printStackTrace();
        proDialog.dismiss();
         cancel(true);
    }
    catch(ClientProtocolException cpe){
        cpe.printStackTrace();
        proDialog.dismiss();
         cancel(true);
        
    }
    
    catch(IOException ioe){
        ioe.printStackTrace();
       proDialog.dismiss();
         cancel(true);
    }
    
    catch (Exception e) {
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
	protected void onPostExecute(final String result) {
		proDialog.dismiss();
		
		System.out.println("on post" + result);
		try {
			// Only the Value fields of the Table array are kept. The success code is read but not
			// compared, so any parsable answer with a Table array is used.
			JSONObject jsonObject = new JSONObject(result);
			jsonObject.getString("success");

				JSONArray jsonarray = jsonObject.getJSONArray("Table");
				int arraylenth = jsonarray.length();
			camparray = new ArrayList<String>();
				for (int i = 0; i < arraylenth; i++) {
					JSONObject jo = jsonarray.getJSONObject(i);
					
					camparray.add(jo.getString("Value"));
				}

				proDialog.dismiss();
			
			httpClient.getConnectionManager().shutdown();
		} catch (JSONException e) {
			proDialog.dismiss();
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
		}
		// Camp opens even when parsing fails. camparray then holds whatever the last successful
		// load left, or the empty list it started with.
		Intent intent = new Intent(context,Camp.class);

		intent.putStringArrayListExtra("camparraay",(ArrayList<String>)camparray);
		startActivity(intent);
	}

}

/**
 * Posts Action GET to the same endpoint that AddPaymentGateWay sets with SET, then fills the
 * gateway fields from the answer.
 */
class GetpaymentGateWay extends AsyncTask<String, Integer, String>{

	/**
     * get Payment Settings for particular store
     */
    @Override
    protected void onPreExecute() {
    
        Log.d("MyAsyncTask", "MyAsyncTask Started");    
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.setting);
        proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
proDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
        httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
    	try {
List<NameValuePair> pairStr = new ArrayList<NameValuePair>(3);
        pairStr.add(new BasicNameValuePair("StoreID", store));
        pairStr.add(new BasicNameValuePair("Action", "GET"));
        System.out.println(pairStr);
        UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
                "utf-8");
        httpPost.setEntity(uefe);

        HttpResponse response = httpClient.execute(httpPost);

        System.out.println("update" + response);
        BufferedReader rd = new BufferedReader(new InputStreamReader(
                response.getEntity().getContent()));
        String line = "";
        StringBuilder sb = new StringBuilder();
        while ((line = rd.readLine()) != null) {
            sb.append(line + "\n");
        }
        rd.close();

            	result = sb.toString();
            	Log.e("@@@@ restult for payment Gateways is", ""+result);
		}
    
		catch(UnsupportedEncodingException uee){
            uee.printStackTrace();
            proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
        }
        catch(ClientProtocolException cpe){
            cpe.printStackTrace();
            proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
            
        }
        
        catch(IOException ioe){
            ioe.printStackTrace();
           proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
        }
        
        catch (Exception e) {
            Log.e("", "Error connecting to Server " + e.toString());
           proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(final String result) {
    	proDialog.dismiss();
        System.out.println("on post" + result);
        try {
			JSONObject jsonObject = new JSONObject(result);
			String success  =jsonObject.getString("success");
			Log.e("onPostExecute Method is run", "!!"+success.equalsIgnoreCase("200"));

			if(success.equals("200") ){

			JSONArray jsonarray = jsonObject.getJSONArray("Table");
			int arraylenth = jsonarray.length();
			Log.e("lenth of jsonarray is going here", "!!!!"+arraylenth);
			// Each Table row overwrites the gateway fields and opens the dialog, so the dialog
			// appears once per row and not at all when the table is empty.
			for (int i = 0; i < arraylenth; i++) {
				JSONObject jo = jsonarray.getJSONObject(i);
				 		 paymentGateway=jo.getString("PaymentGateway");  
                 		 emailIDGateway=jo.getString("EmailIDGateway");
                 		 loginIDGateway=jo.getString("LoginIDGateway");
                 		 transctionKeyGateway=jo.getString("TransactionKey");
                 		paymentGatewayID=jo.getString("PaymentGateway");
                 		paymentGatewaySetting(); 
                 		Log.e("!!! output for payment GateWay is", "paymentGateway"+paymentGateway+"EmailIDGateWay"+emailIDGateway+"loginID"+loginIDGateway+"transactionKey");
                 	
			}
			return;
			}
		} catch (JSONException e) {
			proDialog.dismiss();
			e.printStackTrace();
			Log.e("onPostExecute Method is run", "catch Exception is going here");
			httpClient.getConnectionManager().shutdown();
		}
	}
    
    }
    
  /**
   * Posts the customer acknowledgement custSuccess as UpdateXML with Action CustomerUpdate. Its
   * own httpClient and result fields shadow the activity's. Whatever the outcome, onPostExecute
   * starts the product upload, the next link in the chain.
   */
  public class CustomerSuccess extends AsyncTask<String, Integer, String>{
	    HttpClient httpClient;
	    HttpPost httpPost;

	    String result;
	    App_Url appurl = App_Url.getInstance();

	    @Override
	    protected String doInBackground(String... arg) {

	        try {
	            httpClient = new DefaultHttpClient();

	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> pairStr = new ArrayList<NameValuePair>(5);
	            pairStr.add(new BasicNameValuePair("Action", "CustomerUpdate"));
	            pairStr.add(new BasicNameValuePair("StoreID",store));
	            pairStr.add(new BasicNameValuePair("UserID",userid));
	            pairStr.add(new BasicNameValuePair("UpdateXML",custSuccess));
	            System.out.println(pairStr);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
	                    "utf-8");
	                    httpPost.setEntity(uefe);

	                    HttpResponse response = httpClient.execute(httpPost);

	                    System.out.println(response);
	                    BufferedReader rd = new BufferedReader(new InputStreamReader(
	                            response.getEntity().getContent()));
	                    String line = "";
	                    StringBuilder sb = new StringBuilder();

	                    while ((line = rd.readLine()) != null) {
	                        sb.append(line + "\n");
	                    }

	                    rd.close();

	                    result = sb.toString();
	                    System.out.println("cccccccc" + result);
	                } catch (UnsupportedEncodingException uee) {
	                    // Failures only clear the notification and leave result null, and the
	                    // chain still goes on to products.
	                    notificationManager.cancel(NOTIFY_ME_ID);
	                    uee.printStackTrace();

	                } catch (ClientProtocolException cpe) {
	                    notificationManager.cancel(NOTIFY_ME_ID);
	                    cpe.printStackTrace();
	                } catch (IOException ioe) {
	                    notificationManager.cancel(NOTIFY_ME_ID);
	                    ioe.printStackTrace();
	                }
	                catch (Exception e){
	                    notificationManager.cancel(NOTIFY_ME_ID);

	                    Log.e("","Error connecting to Server "+e.toString());
	                }

	        return result;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	            // The client is shut down only if it was created; then SyncDataToWebProduct runs.
	            if (httpClient != null) httpClient.getConnectionManager().shutdown();
	            new SyncDataToWebProduct().execute();
	    }
	}

  /**
   * Posts prodSuccess with Action ProductUpdate, then starts the sales-quote upload.
   */
  public class ProductSuccess extends AsyncTask<String, Integer, String> {
	    HttpClient httpClient;
	    HttpPost httpPost;

	    String result;
	    App_Url appurl = App_Url.getInstance();

	    @Override
	    protected String doInBackground(String... arg) {

	        try {
	            httpClient = new DefaultHttpClient();

	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> pairStr = new ArrayList<NameValuePair>(5);
	            pairStr.add(new BasicNameValuePair("Action", "ProductUpdate"));
	            pairStr.add(new BasicNameValuePair("StoreID", store));
	            pairStr.add(new BasicNameValuePair("UserID", userid));
	            pairStr.add(new BasicNameValuePair("UpdateXML", prodSuccess));
	            System.out.println(pairStr);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
	                    "utf-8");
	                    httpPost.setEntity(uefe);
	                    HttpResponse response = httpClient.execute(httpPost);

	                    System.out.println(response);
	                    BufferedReader rd = new BufferedReader(new InputStreamReader(
	                            response.getEntity().getContent()));
	                    String line = "";
	                    StringBuilder sb = new StringBuilder();

	                    while ((line = rd.readLine()) != null) {
	                        sb.append(line + "\n");
	                    }

	                    rd.close();

	                    result = sb.toString();
	                    System.out.println("cccccccc" + result);
	                } catch (UnsupportedEncodingException uee) {
	                    notificationManager.cancel(NOTIFY_ME_ID);
	                    uee.printStackTrace();

	                } catch (ClientProtocolException cpe) {
	                    notificationManager.cancel(NOTIFY_ME_ID);
	                    cpe.printStackTrace();
	                } catch (IOException ioe) {
	                    notificationManager.cancel(NOTIFY_ME_ID);
	                    ioe.printStackTrace();
	                }
	                catch (Exception e){
	                    notificationManager.cancel(NOTIFY_ME_ID);

	                    Log.e("","Error connecting to Server "+e.toString());
	                }

	        return result;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	            // Runs whether or not the acknowledgement succeeded, because this step does not
	            // check result.
	            new SyncDataToWebSalesQuotes().execute();
	    }
	}

  /**
   * Posts quoteProdSuccess with Action QuoteProductUpdate, then starts the expense upload.
   */
  public class QuoteProductsSuccess extends AsyncTask<String, Integer, String> {
	    HttpClient httpClient;
	    HttpPost httpPost;

	    String result;
	    App_Url appurl = App_Url.getInstance();

	    @Override
	    protected String doInBackground(String... arg) {

	        try {
	            httpClient = new DefaultHttpClient();

	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> pairStr = new ArrayList<NameValuePair>(5);
	            pairStr.add(new BasicNameValuePair("Action", "QuoteProductUpdate"));
	            pairStr.add(new BasicNameValuePair("StoreID", store));
	            pairStr.add(new BasicNameValuePair("UserID", userid));
	            pairStr.add(new BasicNameValuePair("UpdateXML",quoteProdSuccess));
	            System.out.println(pairStr);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
	                    "utf-8");
	                    httpPost.setEntity(uefe);
	                    HttpResponse response = httpClient.execute(httpPost);

	                    System.out.println(response);
	                    BufferedReader rd = new BufferedReader(new InputStreamReader(
	                            response.getEntity().getContent()));
	                    String line = "";
	                    StringBuilder sb = new StringBuilder();

	                    while ((line = rd.readLine()) != null) {
	                        sb.append(line + "\n");
	                    }

	                    rd.close();

	                    result = sb.toString();
	                    System.out.println("cccccccc" + result);
	                } catch (UnsupportedEncodingException uee) {
	                	notificationManager.cancel(NOTIFY_ME_ID);
	                    uee.printStackTrace();

	                } catch (ClientProtocolException cpe) {
	                	notificationManager.cancel(NOTIFY_ME_ID);
	                    cpe.printStackTrace();
	                } catch (IOException ioe) {
	                	notificationManager.cancel(NOTIFY_ME_ID);
	                    ioe.printStackTrace();
	                }
	                catch (Exception e){
	                	notificationManager.cancel(NOTIFY_ME_ID);

	                    Log.e("","Error connecting to Server "+e.toString());
	                }

	        return result;
	    }

	    @Override
	    protected void onPostExecute(String result) {
        new SyncDataToWebServiceAndTime().execute();
    }
	}

	/**
	 * First-login download. It posts Action SyncStoreAllData with the email and password and
	 * receives every table in one answer, under Settings, Customers, Products, SalesQuotes,
	 * QuoteProducts, Services and SalesOrderPayment. onPostExecute writes them in that order, so
	 * customers, products and quotes exist before the rows that refer to them are mapped to local
	 * ids.
	 */
	public class SyncAllDataFromWeb extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				// The same endpoint as every sync call; the Action field selects the operation.
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "SyncStoreAllData"));
				pairs.add(new BasicNameValuePair("Email", emailid));
				pairs.add(new BasicNameValuePair("Password", password));

				// the password pair is left out of the logs
				System.out.println("" + appurl.getCustomerupload() + pairs.subList(0, 2));
				Log.e("Pairs are going here", "" + pairs.subList(0, 2));
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}
	
		@Override
		protected void onPostExecute(String result) {

			// The response carries the store password, so only its size is logged
			Log.e("Result is going here", "Result length " + (result == null ? 0 : result.length()));
			// no response from the server
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			JSONObject jsonObject;
			try {
				// Any JSON error, such as a missing array key, stops the import at that point and
				// clears the notification. Rows already written stay in place.
				jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");

				// Every table block repeats the same success check. A non-200 answer writes
				// nothing and leaves the notification showing.
				if (sucess.equals("200")) {

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("Settings");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");

							SStoreName = jo.getString("StoreName");

							SEmail = jo.getString("Email");

							SPhone = jo.getString("Phone");

							SWebURL = jo.getString("WebURL");
							SStreet = jo.getString("Street");
							SState = jo.getString("State");
							SCity = jo.getString("City");
							SCountry = jo.getString("Country");
							SZipCode = jo.getString("ZipCode");

							STaxAmount = jo.getString("TaxAmount");
							// A tax of "0.0000" is stored as "0.00"; other values are stored as
							// received.
							if (STaxAmount.equals("0.0000")) {

								STaxAmount = "0.00";
							}
							STaxName = jo.getString("TaxName");

							SCurName = jo.getString("Currency");

							SPaymentGateway = jo.getString("PaymentGateway");

							SInvoiceTemplete = jo.getString("InvoiceTemplate");

							SPassword = jo.getString("Password");

							STndD = jo.getString("TndD");

							SLogoImg = jo.getString("LogoImg");

							DecimalToken = jo.getString("DecimalToken");

							// A thousand token that is blank after trimming is stored as an empty
							// string.
							if (jo.getString("ThousandToken").trim().isEmpty()) {
								ThousandToken = "";
								System.out.println("ThousandToken 123:" + ThousandToken);

							} else {
								System.out.println("ThousandToken 456:" + ThousandToken);

								ThousandToken = jo.getString("ThousandToken");
							}
							PlaceToken = jo.getString("PlaceToken");
							DateFormat = jo.getString("DateFormat");
							// Rows written from the server get sync status "I".
							SyncStatus = "I";

							// Settings are updated in place, so the row seeded in onCreate has to
							// exist for this store.
							Boolean resultUp = dbh.UpdateSettings(SStoreID, SStoreName, SPhone, SWebURL, SStreet, SCity, SState, SCountry, SZipCode, STaxName, STaxAmount, SCurName, SPassword,
									(SPaymentGateway), STndD, SInvoiceTemplete, SyncStatus, DecimalToken, ThousandToken, PlaceToken, DateFormat);

							System.out.println("Sync All Setting resultUp 123:" + resultUp);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("Customers");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");

							CustId = jo.getString("CustID");

							CusCompanyName = jo.getString("CompanyName");

							CusCEmail = jo.getString("CEmail");

							CusCPhoneNo = jo.getString("CPhoneNo");

							CusCMobile = jo.getString("CMobile");
							CusActive = jo.getString("CIsActive");
							CusBillingAddress = jo.getString("BillingAddress");
							CusBillingCity = jo.getString("BillingCity");
							CusBillingState = jo.getString("BillingState");
							CusBillingZipCode = jo.getString("BillingZipCode");
							CusBillingCountry = jo.getString("BillingCountry");

							CusShippingAddress = jo.getString("ShippingAddress");

							CusShippingCity = jo.getString("ShippingCity");

							CusShippingState = jo.getString("ShippingState");

							CusShippingZipCode = jo.getString("ShippingZipCode");

							CusShippingCountry = jo.getString("ShippingCountry");

							CusIsDeleted = jo.getString("IsDeleted");

							CusCreatedBy = jo.getString("CreatedBy");

							CusCreatedDate = jo.getString("CreatedDate");

							CusModifiedBy = jo.getString("ModifiedBy");
							CusModifiedDate = jo.getString("ModifiedDate");

							CusSyncType = jo.getString("SyncType");

							CustSyncId = jo.getString("CustSyncID");

							CusSyncStatus = "I";

							// Customers are inserted without checking for an existing row. The
							// server CustID is passed as the last argument, and the blank filler
							// fields go to the columns the server does not send.
							Long resultIn = dbh.insertIntoCustomerTable(SStoreID, SUserID, CusCompanyName, firstname, CusCEmail, CusCPhoneNo, CusCMobile, CusActive, CusBillingAddress,
									CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress, CusShippingCity, CusShippingState, CusShippingZipCode,
									CusShippingCountry, fax, homephone, otherphone, assistant, assistantno, leasdsource, birthday, department, discription, reports, title, CusIsDeleted,
									CusCreatedBy, CusCreatedDate, CusModifiedBy, CusModifiedDate, CusSyncStatus, CusSyncType, CustId);

							System.out.println("Syns All Customer resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("Products");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");

							ProdId = jo.getString("ProdId");

							ProductName = jo.getString("ProductName");

							ProductCode = jo.getString("ProductCode");

							CostPrice = jo.getString("CostPrice");

							// SellingPrice is filled from ProductPrice; the server answer has no
							// separate selling price here.
							SellingPrice = jo.getString("ProductPrice");

							ProductPrice = jo.getString("ProductPrice");
							Description = jo.getString("Description");
							ProductStatus = jo.getString("ProductStatus");

							ProdCreatedBy = jo.getString("CreatedBy");

							ProdIsDeleted = jo.getString("IsDeleted");

							ProdCreatedDate = jo.getString("CreatedDate");
							ProdModifiedBy = jo.getString("ModifiedBy");

							ProdModifiedDate = jo.getString("ModifiedDate");

							ProdSyncType = jo.getString("SyncType");

							ProdSyncId = jo.getString("ProdSyncID");
							ProdSyncStatus = "I";

							Long resultIn = dbh.insertIntoProductTable(SStoreID, SUserID, ProductName, ProductCode, CatID, CostPrice, Markup, SellingPrice, ProductPrice, Stock, Description,
									ProductStatus, AllowTax, ProdCreatedBy, IsConfigurable, OtherConfiguration, ProdIsDeleted, ProdCreatedDate, ProdModifiedBy, ProdModifiedDate,
									ProdSyncStatus, ProdSyncType, ProdId);

							System.out.println("Syns All Product resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {

						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("SalesQuotes");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");
							QuoteID = jo.getString("QuoteID");
							SalQuoteNo = jo.getString("QuoteNo");
							SalSubject = jo.getString("Subject");

							String customerID = jo.getString("CustomerID");
							// The server CustomerID is turned into the local CustId through
							// getCustomerID, or "" when no local customer matches. This is why
							// customers are imported before quotes.
							Cursor cursor = dbh.getCustomerID(customerID);
							if (cursor.getCount() != 0) {
								SalCustomerID = cursor.getString(cursor.getColumnIndex("CustId"));
							} else {
								SalCustomerID = "";
							}

							SalSalesOrderStatus = jo.getString("SalesOrderStatus");

							SalStage = jo.getString("Stage");
							// A quote with order status "I" and a stage other than PE, PR or CP is
							// put in stage PR.
							if (SalSalesOrderStatus.equals("I")) {
								if (!SalStage.equals("PE") && !SalStage.equals("PR")&&!SalStage.equals("CP")) {
									SalStage = "PR";
								}
							}

							// Built-in stages are not stored in the stage table
							if (SalStage.equals("") || SalStage.equals("0") || SalStage.equals("PE") || SalStage.equals("PR") || SalStage.equals("CP")) {

							} else {
								Cursor Dup;
								// Any other stage that is non-empty and not "0" is added to the
								// stage table once, with getStageValue2 used to skip duplicates.
								Dup = dbh.getStageValue2(store, userid, SalStage);
								if (Dup.getCount() == 0) {
									Long result1 = dbh.insertIntoStageTable(store, userid, SalStage);
									 
									System.out.println(" Stage result1" + result1);
								}
							}

							SalTermID = jo.getString("TermID");
							// Terms work the same way: a TermID that is non-empty and not "0" is
							// added to the terms table if getTermsValue2 finds none.
							if (SalTermID.equals("") || SalTermID.equals("0")) {

							} else {
								Cursor termDup;
								termDup = dbh.getTermsValue2(store, userid, SalTermID);
								if (termDup.getCount() == 0) {
									Long result2 = dbh.insertIntoTermsTable(store, userid, SalTermID);
									 
									System.out.println(" Term result1" + result2);
								}
							}

							SalPONumber = jo.getString("PONumber");

							SalDescription = jo.getString("Description");
							SalSubTotal = jo.getString("SubTotal");
							SalGrandTotal = jo.getString("GrandTotal");
							SalDiscount = jo.getString("Discount");
							SalSalesTax = jo.getString("SalesTax");
							SalShippingTotal = jo.getString("ShippingTotal");

							SalCreatedBy = jo.getString("CreatedBy");

							SalCreateDate = jo.getString("CreateDate");
							SalModifiedBy = jo.getString("ModifiedBy");
							SalModifiedDate = jo.getString("ModifiedDate");
							SalIsActive = jo.getString("IsActive");
							SalIsDeleted = jo.getString("IsDeleted");
							SalSalesOrderStatus = jo.getString("SalesOrderStatus");

							SalMailedDate = jo.getString("MailedDate");
							SalPaymentMode = jo.getString("PaymentMode");
							SalCustomerExpenses = jo.getString("CustomerExpenses");
							SalStartDate = jo.getString("StartDate");
							SalEndDate = jo.getString("EndDate");
							SalFrequency = jo.getString("Frequency");

							SalSalesOrderDate = jo.getString("SalesOrderDate");
							SalCustName = jo.getString("CustName");
							SalCustEmail = jo.getString("CustEmail");
							SalBillingZipCode = jo.getString("BillingZipCode");
							SalOrderNo = jo.getString("OrderNo");

							SalIsArchive = jo.getString("IsArchive");

							SalSyncStatus = "I";
							SalSyncType = jo.getString("SyncType");
							SalSQSyncId = jo.getString("SQSyncId");

							SalCurrency = jo.getString("Currency");
							SalDueDate = jo.getString("DueDate");
							SalGateway = jo.getString("PaymentGateway");

							// SalSyncStatus "I" marks the imported quote as synced; the server
							// QuoteID is passed along with the other values.
							Long resultIn = dbh.insertIntoSalesQuotesTable(SalQuoteNo, SalSubject, SalStage, SalCustomerID, SalTermID, SalSubTotal, SalSalesTax, SalGrandTotal, SalDiscount,
									SalShippingTotal, SalDescription, SStoreID, SalCustomerExpenses, SalSalesOrderDate, SalCreatedBy, SalCreateDate, SalSalesOrderStatus, SalCustName,
									SalCustEmail, SalBillingZipCode, SalOrderNo, SalSyncStatus, SalSyncType, QuoteID, SalCurrency, SalStartDate, SalFrequency, SalEndDate, SalPaymentMode,
									SalDueDate, SalGateway, SalIsArchive, SalPONumber, SalIsDeleted, SalModifiedBy, SalModifiedDate);

							System.out.println("Syns All Salesquotes resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("QuoteProducts");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							QuoteProductID = jo.getString("QuoteProductID");

							String quoteID = jo.getString("QuoteID");
							// Quote products map their server QuoteID and ProductID to local ids,
							// each becoming "" when not found.
							Cursor cursor = dbh.getQuoteID(quoteID);
							if (cursor.getCount() != 0) {
								QQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
							} else {
								QQuoteID = "";
							}

							String productID = jo.getString("ProductID");
							Cursor cursor1 = dbh.getProductID(productID);
							if (cursor1.getCount() != 0) {
								QProductID = cursor1.getString(cursor1.getColumnIndex("ProdId"));
							} else {
								QProductID = "";
							}

							QProductPrice = jo.getString("ProductPrice");

							QQty = jo.getString("Qty");

							QProductName = jo.getString("ProductName");
							QProductCode = jo.getString("ProductCode");

							// The server key is "Totalamount" with a lower-case a, unlike
							// "TotalAmount" in the expense rows.
							QTotalamount = jo.getString("Totalamount");

							QIsDeleted = jo.getString("IsDeleted");

							QTax = jo.getString("Tax");

							QSyncStatus = "I";
							QSyncType = jo.getString("SyncType");
							QPSyncId = jo.getString("QPSyncId");
							QPCostPrice = jo.getString("CostPrice");
							QPIsOptional = jo.getString("IsOptional");

							Long resultIn = dbh.insertIntoQuoteProductsTable(QQuoteID, QProductID, QProductPrice, QQty, QProductName, QProductCode, QTotalamount, QIsDeleted, QSyncStatus,
									QSyncType, QuoteProductID, QTax, QPCostPrice, QPIsOptional);

							System.out.println("Syns All QuoteProduct resultIn 123:" + resultIn);

						}

					}
					if (sucess.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject.getJSONArray("Services");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							// Expenses map CustomerID and QuoteID to local ids in the same way, ""
							// when not found.
							String customerID = jo.getString("CustomerID");
							System.out.println("Services customerID :"+customerID);
							Cursor cursor1 = dbh.getCustomerID(customerID);
							if (cursor1.getCount() != 0) {
								ExpCustomerID = cursor1.getString(cursor1.getColumnIndex("CustId"));
							} else {
								ExpCustomerID = "";
							}
							String quoteID = jo.getString("QuoteID");
							System.out.print("Services quoteID :"+quoteID);
							Cursor cursor = dbh.getQuoteID(quoteID);
							if (cursor.getCount() != 0) {
								ExpQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
							} else {
								ExpQuoteID = "";
							}
							SStoreID = jo.getString("StoreID");
							SUserID = jo.getString("UserID");
							ExpenseID = jo.getString("ExpenseID");
							ExpAmount = jo.getString("Amount");
							ExpenseDate = jo.getString("ExpenseDate");
							ExpCategory = jo.getString("Category");
							ExpNotes = jo.getString("Notes");
							ExpStatus = jo.getString("Status");
							ExpCreatedBy = jo.getString("CreatedBy");
							ExpCreatedDate = jo.getString("CreatedDate");
							ExpModifiedBy = jo.getString("ModifiedBy");
							ExpModifiedDate = jo.getString("ModifiedDate");
							ExpIsActive = jo.getString("IsActive");
							
							ExpQty = jo.getString("Qty");
							ExpType = jo.getString("Type");
							ExpIsDeleted = jo.getString("IsDeleted");
							ExpSyncType = jo.getString("SyncType");
							ExpSyncId = jo.getString("ExpSyncId");
							ExpSyncStatus = "I";
							ExpTax = jo.getString("Tax");
							ExpTtlAmnt = jo.getString("TotalAmount");
							
							Long resultIn = dbh.insertIntoExpenseTable(SStoreID, ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes, ExpStatus, ExpCreatedBy, ExpCreatedDate,
									ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty, ExpType, ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID, ExpTax, ExpTtlAmnt);
							
							System.out.println("Syns All expensemaster resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("SalesOrderPayment");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SopOrderPaymentID = jo.getString("OrderPaymentID");

							String quoteID = jo.getString("QuoteID");
							Cursor cursor = dbh.getQuoteID(quoteID);
							if (cursor.getCount() != 0) {
								SopQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
							} else {
								SopQuoteID = "";
							}

							SopPaymentAmount = jo.getString("PaymentAmount");

							SopPaymentMethod = jo.getString("PaymentMethod");

							SopPaymentDate = jo.getString("PaymentDate");

							SopNotes = jo.getString("Notes");
							SopCreatedBy = jo.getString("CreatedBy");
							SopCreatedDate = jo.getString("CreatedDate");
							SopModifiedBy = jo.getString("ModifiedBy");
							SopModifiedDate = jo.getString("ModifiedDate");
							SopStoreID = jo.getString("StoreID");
							SopIsDeleted = jo.getString("IsDeleted");
							SopTransactionID = jo.getString("TransactionID");
							// Payments keep the server's own SyncStatus, while every other table
							// is stored with "I".
							SopSyncStatus = jo.getString("SyncStatus");
							SopSyncType = jo.getString("SyncType");
							SOPSyncId = jo.getString("SOPSyncId");

							Long resultIn = dbh.insertintoSOPaymentsTable(SopQuoteID, SopPaymentAmount, SopPaymentMethod, SopPaymentDate, SopNotes, SopCreatedBy, SopStoreID, SopCreatedDate,
									SopModifiedBy, SopModifiedDate, SopIsDeleted, SopSyncStatus, SopSyncType, SopOrderPaymentID);

							System.out.println("resultIn 123:" + resultIn);

						}
					}
					// onResume reloads the imported settings into fields and preferences before
					// the acknowledgement is sent.
					onResume();
					if (sucess.equals("200")) {

						// SyncAllSuccess tells the server that the full download was stored.
						new SyncAllSuccess().execute();

					}

					// The notification is cleared here as well as in SyncAllSuccess.
					notificationManager.cancel(NOTIFY_ME_ID);
					Toast.makeText(getApplicationContext(), R.string.syncall, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e1) {

				notificationManager.cancel(NOTIFY_ME_ID);
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Last link of the sync chain. It posts sopSuccess with Action SalesOrderPaymentUpdate and
	 * clears the notification whatever the answer.
	 */
	public class SalesPaymentSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action",
						"SalesOrderPaymentUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("UpdateXML", sopSuccess));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			notificationManager.cancel(NOTIFY_ME_ID);
		}
	}

	/**
	 * Saves the chosen date format on the server (Action SET, with DateFormat taken from
	 * params[0]) and, on 200, in the settings row. onResume then copies it into the "dateformat"
	 * preference.
	 */
	class SetDateFormat extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getDateformat());

			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("Action", "SET"));
				pairs.add(new BasicNameValuePair("DateFormat", params[0]));
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				Log.e("pairs are", "pairs" + pairs);
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				// Cancelling skips onPostExecute, so the database keeps its old format when the
				// request fails.
				cancel(true);
				SendMail.showErrorLogCat(uee);

			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				SendMail.showErrorLogCat(ioe);
				cancel(true);
			} catch (Exception e) {

				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				cancel(true);

			}

			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("onpost", "onpost" + result);
			System.out.println("main" + result);
			proDialog.dismiss();
			try {
				JSONObject json = new JSONObject(result);

				String sucess = json.getString("success");
				System.out.println(sucess);
				if (sucess.equals("200")) {
					Log.e("dateFormat :", "" + dateFormat);
					// Stores the dateFormat field, which changeDateFormat set to the same value it
					// passed as params[0].
					Boolean updatedf = dbh
							.UpdateSettDF(store, dateFormat);
					System.out.print("updatedf :" + updatedf);
					Toast.makeText(getBaseContext(), R.string.dateformatchange,
							Toast.LENGTH_SHORT).show();
					onResume();
				}
			} catch (JSONException e1) {
				proDialog.dismiss();
				e1.printStackTrace();
				SendMail.showErrorLogCat(e1);
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Posts salSuccess with Action SalesQuotesUpdate, then starts the quote-product upload.
	 */
	public class SalesQuotesSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "SalesQuotesUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("UpdateXML", salSuccess));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();

			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			new SyncDataToWebQuoteProducts().execute();
		}
	}

	/**
	 * Posts serAndTimeSuccess with Action ServiceUpdate, then starts the sales-payment upload.
	 */
	public class ServiceAndTimeSuccess extends
			AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "ServiceUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("UpdateXML",
						serAndTimeSuccess));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();

			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			new SyncDataToWebSalesPayment().execute();
		}
	}

	/**
	 * Posts Action SettingsUpdate with only the store and user, no UpdateXML, then starts the
	 * customer upload.
	 */
	public class SettingsSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "SettingsUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();

			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			new SyncDataToWebCustomer().execute();
		}
	}







	
	/**
	 * Acknowledges the first-login download with Action SyncAllUpdate and clears the notification.
	 */
	public class SyncAllSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				nameValuePairs.add(new BasicNameValuePair("Action", "SyncAllUpdate"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();
			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			notificationManager.cancel(NOTIFY_ME_ID);
		}
	}

	/**
	 * Downloads customers with Action CustomerDownload and merges them into the local table,
	 * recording each server CustID in WebCustId for the acknowledgement.
	 */
	public class SyncDataFromWebCustomer extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				nameValuePairs.add(new BasicNameValuePair("Action", "CustomerDownload"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				System.out.println("cccccccc 123");
				uee.printStackTrace();
			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				System.out.println("cccccccc 124");
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				System.out.println("cccccccc 125");
				ioe.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				System.out.println("cccccccc 126");
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if(result==null){
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");

				if(sucess.equals("200")){

					System.out.println("yes");
					JSONArray jsonArray=jsonObject.getJSONArray("Table");
					int n=jsonArray.length();
					// WebCustId is sized to this answer, so the acknowledgement covers exactly the
					// rows just received.
					WebCustId=new String[n];
					for(int i=0;i<n;i++){
						JSONObject jo=jsonArray.getJSONObject(i);

						WebCustId[i]=jo.getString("CustID");
						CustId=jo.getString("CustID");
						CusCompanyName=jo.getString("CompanyName");
						CusCEmail=jo.getString("CEmail");
						CusCPhoneNo=jo.getString("CPhoneNo");
						CusCMobile=jo.getString("CMobile");
						CusActive=jo.getString("CIsActive");
						CusBillingAddress=jo.getString("BillingAddress");
						CusBillingCity=jo.getString("BillingCity");;
						CusBillingState=jo.getString("BillingState");
						CusBillingZipCode=jo.getString("BillingZipCode");
						CusBillingCountry=jo.getString("BillingCountry");
						CusShippingAddress=jo.getString("ShippingAddress");
						CusShippingCity=jo.getString("ShippingCity");
						CusShippingState=jo.getString("ShippingState");
						CusShippingZipCode=jo.getString("ShippingZipCode");
						CusShippingCountry=jo.getString("ShippingCountry");
						CusIsDeleted=jo.getString("IsDeleted");
						CusCreatedBy=jo.getString("CreatedBy");
						CusCreatedDate=jo.getString("CreatedDate");
						CusModifiedBy=jo.getString("ModifiedBy");
						CusModifiedDate=jo.getString("ModifiedDate");
						CusSyncType=jo.getString("SyncType");
						CustSyncId=jo.getString("CustSyncID");
						CusSyncStatus= "I";
						// Merge rule: an empty CustSyncID passes the server CustID to
						// getCustSyncId; a match is updated with UpdateOffCustomerList, otherwise
						// a new row is inserted. A non-empty CustSyncID updates through
						// UpdateOffCustomerList1 keyed by that id.
						if(CustSyncId.isEmpty()){
							Cursor SC=dbh.getCustSyncId(CustId);
							if(SC.getCount()!=0){
								Boolean resultUp=dbh.UpdateOffCustomerList(CusCompanyName,CusCEmail,CusCPhoneNo,CusCMobile,CusBillingAddress,CusBillingCity,CusBillingState,CusBillingZipCode,
										CusBillingCountry,CusShippingAddress,CusShippingCity,CusShippingState,CusShippingZipCode,CusShippingCountry,
										CusActive,CusIsDeleted,CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType, CustId);
							System.out.println("resultUp :"+resultUp);
						}
						else{
							Long resultIn=dbh.insertIntoCustomerTable(store,userid,CusCompanyName,firstname,CusCEmail,CusCPhoneNo,CusCMobile,CusActive,CusBillingAddress,CusBillingCity,
									CusBillingState,CusBillingZipCode,CusBillingCountry,CusShippingAddress,CusShippingCity,CusShippingState,CusShippingZipCode,CusShippingCountry,
									fax,homephone,otherphone,assistant,assistantno,leasdsource,birthday,department,discription,reports,title,CusIsDeleted,
									CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType,CustId);
							System.out.println("resultIn :"+resultIn);
						}
						}else{
							Boolean resultUp=dbh.UpdateOffCustomerList1(CustSyncId,CusCompanyName,CusCEmail,CusCPhoneNo,CusCMobile,CusBillingAddress,CusBillingCity,CusBillingState,
									CusBillingZipCode,CusBillingCountry,CusShippingAddress,
									CusShippingCity,CusShippingState,CusShippingZipCode,
									CusShippingCountry,CusActive,CusIsDeleted,CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType,CustId);
							System.out.println("resultUp 123:"+resultUp);
						}
					}
					// The acknowledgement is built only after a 200 answer.
					getCusJson();
				}
				System.out.println("cccccccc 128");
				// CustomerSuccess runs whenever the answer parsed, even without a 200. custSuccess
				// then holds whatever an earlier run left, or null on the first run.
				new CustomerSuccess().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				System.out.println("cccccccc 129");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Downloads products with Action ProductDownload and merges them by the same rule as
	 * customers, keyed by ProdId and ProdSyncID.
	 */
	public class SyncDataFromWebProduct extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				nameValuePairs.add(new BasicNameValuePair("Action", "ProductDownload"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();
			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if(result==null){
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");

				if(sucess.equals("200")){

					System.out.println("yes");
					JSONArray jsonArray=jsonObject.getJSONArray("Table");
					int n=jsonArray.length();
					WebProdId =new String[n];
					for(int i=0;i<n;i++){
						JSONObject jo=jsonArray.getJSONObject(i);

						WebProdId[i]=jo.getString("ProdId");
						ProdId=jo.getString("ProdId");
						ProductName=jo.getString("ProductName");
						ProductCode=jo.getString("ProductCode");;
						CostPrice=jo.getString("CostPrice");
						SellingPrice=jo.getString("ProductPrice");
						ProductPrice=jo.getString("ProductPrice");
						Description=jo.getString("Description");
						ProductStatus=jo.getString("ProductStatus");
						ProdCreatedBy=jo.getString("CreatedBy");
						ProdIsDeleted=jo.getString("IsDeleted");
						ProdCreatedDate=jo.getString("CreatedDate");
						ProdModifiedBy=jo.getString("ModifiedBy");
						ProdModifiedDate=jo.getString("ModifiedDate");
						ProdSyncType=jo.getString("SyncType");
						ProdSyncId=jo.getString("ProdSyncID");
						ProdSyncStatus= "I";
						// Empty ProdSyncID: update the row that getProdSyncId finds for the server
						// ProdId, or insert the product with the blank CatID, Markup, Stock,
						// AllowTax, IsConfigurable and OtherConfiguration values. Otherwise update
						// by ProdSyncID.
						if(ProdSyncId.isEmpty()){
							Cursor PC=dbh.getProdSyncId(ProdId);
							if(PC.getCount()!=0){
								Boolean resultUp=dbh.UpdateOffProductList(ProductName,ProductCode,SellingPrice,Description,ProductStatus,ProdIsDeleted,
										ProdCreatedDate,ProdModifiedBy,ProdModifiedDate,ProdSyncStatus,ProdSyncType, ProdId,CostPrice,Stock);
								System.out.println("resultUp :"+resultUp);
							}
							else{
								Long resultIn=dbh.insertIntoProductTable(store,userid,ProductName,ProductCode,CatID,CostPrice,Markup,SellingPrice,ProductPrice,Stock,
										Description,ProductStatus,AllowTax,ProdCreatedBy,IsConfigurable,OtherConfiguration,ProdIsDeleted,ProdCreatedDate,ProdModifiedBy,
										ProdModifiedDate,ProdSyncStatus,ProdSyncType,ProdId);
								System.out.println("resultIn 123:"+resultIn);
							}
						}else{
							Boolean resultUp=dbh.UpdateOffProductList1(ProdSyncId,ProductName,ProductCode,SellingPrice,Description,ProductStatus,ProdIsDeleted,
									ProdCreatedDate,ProdModifiedBy,ProdModifiedDate,ProdSyncType,ProdSyncStatus, ProdId,CostPrice,Stock);

							System.out.println("resultUp 123:"+resultUp);
						}
					}
					getProdJson();
				}
				// ProductSuccess follows once the answer has parsed, whatever the success code.
				new ProductSuccess().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}
	}

	//...........For inserting quoteProduct data into local table.................................
	public class SyncDataFromWebQuoteProducts extends
	AsyncTask<String, Integer, String> {

		/**
		 * Downloads quote products with Action QuoteProductDownload, merges them, then
		 * acknowledges through QuoteProductsSuccess.
		 */
		HttpClient httpClient;
		HttpPost httpPost;

		App_Url appurl=App_Url.getInstance(); 

		String result;
		@Override
		protected String doInBackground(String... params) {

			try {
				httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair("Action",
						"QuoteProductDownload"));

				nameValuePairs
				.add(new BasicNameValuePair("StoreID", store));

				nameValuePairs
				.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);

				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				// The same line-by-line read as the other tasks, written as a for loop.
				for (String l = null; (l = rd.readLine()) != null;) {
					sb.append(l + "\n");
				}
				rd.close();

				result = sb.toString();
				System.out.println("cccccccc" + result);

			} 
			catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();
			} 
			catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();
			} 
			catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();
			} 
			catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try {

				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				if (sucess.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");

					int n = jsonArray.length();

					JSONObject jo;
					WebQProdId=new String[n];

					for (int i = 0; i < n; i++) {

						jo = jsonArray.getJSONObject(i);

						WebQProdId[i] = jo.getString("QuoteProductID");

						QuoteProductID = jo.getString("QuoteProductID");
						// QuoteID and ProductID are stored as the server sends them, without the
						// local-id lookup that the first-login download does.
						QQuoteID = jo.getString("QuoteID");
						QProductID = jo.getString("ProductID");
						QProductPrice = jo.getString("ProductPrice");
						QQty = jo.getString("Qty");
						QProductName = jo.getString("ProductName");
						QProductCode = jo.getString("ProductCode");
						QTotalamount = jo.getString("Totalamount");
						QIsDeleted = jo.getString("IsDeleted");
						QTax = jo.getString("Tax");
						QSyncStatus = "I";
						QSyncType=jo.getString("SyncType");

						QPSyncId=jo.getString("QPSyncId");

						QPCostPrice=jo.getString("CostPrice");

						QPIsOptional=jo.getString("IsOptional");

						// Empty QPSyncId: update the quantity, tax, optional flag, deleted flag
						// and total of the row that getQuoteProdSyncId finds, or insert a new row.
						// Otherwise update through UpdateOffQuoteProductList1 keyed by QPSyncId,
						// which also sets the cost price.
						if(QPSyncId.isEmpty()) {

							if (dbh.getQuoteProdSyncId(QuoteProductID).getCount() != 0) {

								Boolean resultUp = dbh.UpdateOffQuoteProductList(QQty,QTax,QuoteProductID,QPIsOptional,QIsDeleted,QTotalamount);
								System.out.println("resultUp :"+resultUp);
							}
							else{
								Long resultIn = dbh.insertIntoQuoteProductsTable(QQuoteID, QProductID, QProductPrice,QQty, QProductName, QProductCode,QTotalamount,QIsDeleted, QSyncStatus,QSyncType,QuoteProductID,QTax,QPCostPrice,QPIsOptional);
								System.out.println("resultIn 123:"+resultIn);
							}
						}else{
							Boolean resultUp = dbh.UpdateOffQuoteProductList1(QPSyncId,QQty,QTax,QuoteProductID,QPCostPrice,QPIsOptional,QIsDeleted,QTotalamount);
							System.out.println("resultUp 123:"+resultUp);
						}

					}
					getQuoteProdJson();
				}

				new QuoteProductsSuccess().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}

	}

	//..................for SALES ORDER PAYMENT ...........................

	public class SyncDataFromWebSalesPayment extends
	AsyncTask<String, Integer, String> {

		/**
		 * Downloads sales-order payments with Action SalesOrderPaymentDownload, merges them by
		 * OrderPaymentID and SOPSyncId, then acknowledges through SalesPaymentSuccess.
		 */
		HttpClient httpClient;
		HttpPost httpPost;

		App_Url appurl=App_Url.getInstance(); 

		String result;
		@Override
		protected String doInBackground(String... params) {

			try {
				httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair("Action",
						"SalesOrderPaymentDownload"));

				nameValuePairs
				.add(new BasicNameValuePair("StoreID", store));

				nameValuePairs
				.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);

				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				for (String l = null; (l = rd.readLine()) != null;) {
					sb.append(l + "\n");
				}
				rd.close();

				result = sb.toString();
				System.out.println("cccccccc" + result);

			} 
			catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(NOTIFY_ME_ID);
				uee.printStackTrace();
			} 
			catch (ClientProtocolException cpe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				cpe.printStackTrace();
			} 
			catch (IOException ioe) {
				notificationManager.cancel(NOTIFY_ME_ID);
				ioe.printStackTrace();
			} 
			catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try {

				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				if (sucess.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");

					int n = jsonArray.length();

					JSONObject jo;
					
					WebSopId=new String[n];

					for (int i = 0; i < n; i++) {

						jo = jsonArray.getJSONObject(i);
						
						WebSopId[i] = jo.getString("OrderPaymentID");

						SopOrderPaymentID = jo.getString("OrderPaymentID");

						String qId =  jo.getString("QuoteID");
						
						// SopQuoteID takes the local quote id matching qId, or "" when no local
						// quote matches.
						Cursor cursor1 = dbh.getQuoteID(qId);
						if(cursor1.getCount()!=0)
						{
								SopQuoteID = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
						}
						else
						{
							SopQuoteID = "";
						}

						SopPaymentAmount = jo.getString("PaymentAmount");
						SopPaymentMethod = jo.getString("PaymentMethod");
						SopPaymentDate = jo.getString("PaymentDate");
						SopNotes = jo.getString("Notes");
						SopCreatedBy = jo.getString("CreatedBy");
						SopCreatedDate = jo.getString("CreatedDate");
						SopModifiedBy = jo.getString("ModifiedBy");
						SopModifiedDate = jo.getString("ModifiedDate");
						SopStoreID = jo.getString("StoreID");
						SopIsDeleted = jo.getString("IsDeleted");
						SopTransactionID = jo.getString("TransactionID");
						// Downloaded payments are stored with status "I", unlike the first-login
						// import, which keeps the server's value.
						SopSyncStatus = "I";
						
						SopSyncType=jo.getString("SyncType");

						SOPSyncId=jo.getString("SOPSyncId");
						
						// Empty SOPSyncId: update the row that getSopSyncId finds for the server
						// OrderPaymentID, or insert it. Otherwise update by SOPSyncId.
						if(SOPSyncId.isEmpty()) {

							if (dbh.getSopSyncId(SopOrderPaymentID).getCount() != 0) {

								Boolean resultUp = dbh.UpdateSOPaymentsList(SopQuoteID,SopPaymentAmount,SopPaymentMethod,SopPaymentDate,SopNotes,SopCreatedBy,SopStoreID,SopCreatedDate,SopModifiedBy,SopModifiedDate,SopIsDeleted,SopSyncStatus,SopSyncType,SopOrderPaymentID);
								System.out.println("resultUp :"+resultUp);
							}
							else{
								Long resultIn = dbh.insertintoSOPaymentsTable(SopQuoteID,SopPaymentAmount,SopPaymentMethod,SopPaymentDate,SopNotes,SopCreatedBy,SopStoreID,SopCreatedDate,SopModifiedBy,SopModifiedDate,SopIsDeleted,SopSyncStatus,SopSyncType,SopOrderPaymentID);
								System.out.println("resultIn 123:"+resultIn);
							}
						}else{
							Boolean resultUp = dbh.UpdateSOPaymentsList1(SOPSyncId,SopQuoteID,SopPaymentAmount,SopPaymentMethod,SopPaymentDate,SopNotes,SopCreatedBy,SopStoreID,SopCreatedDate,SopModifiedBy,SopModifiedDate,SopIsDeleted,SopSyncStatus,SopSyncType,SopOrderPaymentID);
							System.out.println("resultUp 123:"+resultUp);
						}

					}
					getSalesPaymentJson();
				}

				new SalesPaymentSuccess().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}

	}

	//db handler class

	//variables for SalesQuotes
	

	/*shared values*/

	// Downloads the sales quotes from the server and stores each one in the local database
	public class SyncDataFromWebSalesQuotes extends AsyncTask<String,Integer,String>{
		/**
		 * Its own httpClient and result fields shadow the activity's; the request is Action
		 * SalesQuotesDownload for this store and user.
		 */
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();
		
		@Override
		protected String doInBackground(String... params) {
				try{
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

					nameValuePairs.add(new BasicNameValuePair("Action","SalesQuotesDownload"));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));  
					nameValuePairs.add(new BasicNameValuePair("UserID",userid));
					System.out.println(nameValuePairs);				
					
					UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");  
				            httpPost.setEntity(uefe);
				            HttpResponse response=httpClient.execute(httpPost); 
				            System.out.println(""+response);
				            
				            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				            StringBuilder builder = new StringBuilder();

				            for (String line = null; (line = reader.readLine()) != null;) {

				                builder.append(line).append("\n");

				            } reader.close();  

				            result = builder.toString(); 
				            System.out.println("cccccccc"+result);

				        } catch (UnsupportedEncodingException e) {
				            
				        	notificationManager.cancel(NOTIFY_ME_ID);
				        	e.printStackTrace();

				        } 
				        catch (ClientProtocolException e) {
				        	
				        	notificationManager.cancel(NOTIFY_ME_ID);
				            e.printStackTrace();

				        } 
				        catch (IOException e) {
				        	
				        	notificationManager.cancel(NOTIFY_ME_ID);
				            e.printStackTrace();

				        }catch (Exception e) {
				            
				        	notificationManager.cancel(NOTIFY_ME_ID);
				        	Log.e("", "Error connecting to Server " + e.toString());

				        }				          
   
		        return result;
		
			}
		
		@Override
			protected void onPostExecute(String result) {
				// no response from the server
				if(result == null)
				{
					notificationManager.cancel(NOTIFY_ME_ID);
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result);	
					
					String sucess = jsonObject.getString("success");
					if(sucess.equals("200")){					
						System.out.println("yes");
						JSONArray jsonArray = jsonObject.getJSONArray("Table");
						int size=jsonArray.length();

		                WebSalId   = new String[size];

			            for(int i=0; i<size; i++)
			            {
			                JSONObject SC = jsonArray.getJSONObject(i);  
			                WebSalId[i] = SC.getString("QuoteID");
			                
			                QuoteID=SC.getString("QuoteID");
			                SalQuoteNo=SC.getString("QuoteNo");
			                SalSubject=SC.getString("Subject");
			                // CustomerID is kept as the server value, with no lookup of the local
			                // customer id.
			                SalCustomerID=SC.getString("CustomerID");
			                SalSalesOrderStatus=SC.getString("SalesOrderStatus");
			                SalStage=SC.getString("Stage");
			                
			                // The same stage rule as the first-login import: an order with status
			                // "I" and a stage that is not built in becomes PR, and other custom
			                // stages and terms are added to their tables once.
			                if(SalSalesOrderStatus.equals("I") && !SalStage.equals("PE") && !SalStage.equals("PR") && !SalStage.equals("CP"))
			                {	
			                	SalStage="PR";
			                }

			                if(!SalStage.equals("") && !SalStage.equals("0") && !SalStage.equals("PE") && !SalStage.equals("PR") && !SalStage.equals("CP"))
			                {
			                	if((dbh.getStageValue2(store, userid,SalStage)).getCount()==0)
			                		{
			                			Long result1 = dbh.insertIntoStageTable(store, userid,SalStage);
			                			System.out.println(" Stage result1"+result1);
			                		
			                		}
			                }
			                
			               SalTermID=SC.getString("TermID");
		               
			                if(!SalTermID.equals("") && !SalTermID.equals("0"))
			                {
			                	if((dbh.getTermsValue2(store, userid,SalTermID)).getCount()==0)			                	
			                	{
			                		Long result2 = dbh.insertIntoTermsTable(store, userid,SalTermID);
			                		System.out.println(" Term result1"+result2);
		                		
			                	}
			                	
			                }
			                
			                SalDescription=SC.getString("Description");
			                SalSubTotal=SC.getString("SubTotal");
			                SalGrandTotal=SC.getString("GrandTotal");
			                SalDiscount=SC.getString("Discount");
			                SalSalesTax=SC.getString("SalesTax");
			                SalShippingTotal=SC.getString("ShippingTotal");
			                SalCreatedBy=SC.getString("CreatedBy");
			                SalCreateDate=SC.getString("CreateDate");
			                SalModifiedBy=SC.getString("ModifiedBy");
			                SalModifiedDate=SC.getString("ModifiedDate");
			                
			                SalIsActive=SC.getString("IsActive");
			                SalIsDeleted=SC.getString("IsDeleted");
			                SalSalesOrderStatus=SC.getString("SalesOrderStatus");
			                SalMailedDate=SC.getString("MailedDate");
			                SalPaymentMode=SC.getString("PaymentMode");
			                
			                SalCustomerExpenses=SC.getString("CustomerExpenses");
			                SalPONumber=SC.getString("PONumber");
			                SalStartDate=SC.getString("StartDate");
			                SalEndDate=SC.getString("EndDate");
			                SalFrequency=SC.getString("Frequency");
			                
			                SalSalesOrderDate=SC.getString("SalesOrderDate");
			                SalCustName=SC.getString("CustName");
			                SalCustEmail=SC.getString("CustEmail");
			                SalBillingZipCode=SC.getString("BillingZipCode");
			                SalOrderNo=SC.getString("OrderNo");
			                
			                SalIsArchive=SC.getString("IsArchive");
			                
			                SalSyncStatus="I";
			                SalSyncType=SC.getString("SyncType");
			                SalSQSyncId=SC.getString("SQSyncId");
			                SalCurrency=SC.getString("Currency");
			                
			                SalDueDate=SC.getString("DueDate");
			                
			                SalGateway=SC.getString("PaymentGateway");

			               // Empty SQSyncId: update the quote that getSalSyncId finds for the
			               // server QuoteID, or insert it. Otherwise update by SQSyncId. The
			               // updates change neither customer nor term; only the insert sets them.
			               if(SalSQSyncId.isEmpty())
			                {
			                	if((dbh.getSalSyncId(QuoteID)).getCount() !=0)
				                {			                	
				                	Boolean resultUp = dbh.UpdateOffSalesQuotesList(SalSubject, SalDescription, SalSubTotal, SalGrandTotal, SalDiscount, SalSalesTax, SalShippingTotal, SalModifiedBy, SalModifiedDate, SalIsDeleted, SalSalesOrderStatus, SalMailedDate, SalSalesOrderDate, SalOrderNo, SalIsArchive, SalSyncStatus, SalSyncType, SalCurrency, QuoteID, SalPaymentMode, SalStartDate, SalEndDate, SalFrequency, SalDueDate, SalGateway, SalPONumber, SalStage);
					                	System.out.println("resultUp :"+resultUp);
				                }	
				                else
				                {
				                	Long resultIn = dbh.insertIntoSalesQuotesTable(SalQuoteNo, SalSubject, SalStage, SalCustomerID, SalTermID, SalSubTotal, SalSalesTax, SalGrandTotal, SalDiscount, SalShippingTotal, SalDescription, store, SalCustomerExpenses, SalSalesOrderDate, SalCreatedBy, SalCreateDate, SalSalesOrderStatus, SalCustName, SalCustEmail, SalBillingZipCode, SalOrderNo, SalSyncStatus, SalSyncType, QuoteID, SalCurrency, SalStartDate, SalFrequency, SalEndDate, SalPaymentMode, SalDueDate, SalGateway, SalIsArchive, SalPONumber, SalIsDeleted, SalModifiedBy, SalModifiedDate);
				                	System.out.println("resultIn 123:"+resultIn);
				                	
				                }
			                	
			                }
			               else
			               {
			            	   
			            	   Boolean resultUp = dbh.UpdateOffSalesQuotesList1(SalSQSyncId, SalSubject, SalDescription, SalSubTotal, SalGrandTotal, SalDiscount, SalSalesTax, SalShippingTotal, SalModifiedBy, SalModifiedDate, SalIsDeleted, SalSalesOrderStatus, SalMailedDate, SalSalesOrderDate, SalOrderNo, SalIsArchive, SalSyncStatus, SalSyncType, SalCurrency, QuoteID, SalPaymentMode, SalStartDate, SalEndDate, SalFrequency, SalDueDate, SalGateway, SalPONumber, SalStage);
	                	System.out.println("resultUp 123:"+resultUp);		                	 
					                	
			               }
			                
			               }
			            getSalJson();
            
					}
									
					// SalesQuotesSuccess follows once the answer has parsed, whatever the success
					// code.
					new SalesQuotesSuccess().execute();
					
					} catch (JSONException e) {
						
						notificationManager.cancel(NOTIFY_ME_ID);
						e.printStackTrace();
						
					}	
			}
	}

	
	

    /**
     * Downloads expenses with Action ServiceDownload and merges them by ExpenseID and ExpSyncId,
     * the same way as the other tables.
     */
    public class SyncDataFromWebServiceAndTime extends AsyncTask<String, Integer, String>{
		
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl= App_Url.getInstance();
		@Override
		protected String doInBackground(String... params) {
			try
	        {
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> param = new ArrayList<NameValuePair>(5);  
	            param.add(new BasicNameValuePair("Action","ServiceDownload"));
	            param.add(new BasicNameValuePair("StoreID",store));
	            param.add(new BasicNameValuePair("UserID", userid));

	            System.out.println(param);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(param,"utf-8");

	            httpPost.setEntity(uefe);
	            HttpResponse response = httpClient.execute(httpPost);
	            System.out.println(response); 

	            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	               
	            while((line = rd.readLine()) != null) {
	                sb.append(line + "\n");
	                }
	                 
	            rd.close();
	            result = sb.toString();
	            System.out.println("cccccccc"+result);
	        } 
	        
	        catch (UnsupportedEncodingException uee) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            uee.printStackTrace();
	        } 
	        catch (ClientProtocolException cpe) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            cpe.printStackTrace();
	        } 
	        catch (IOException ioe) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            ioe.printStackTrace();
	        }
	        catch(Exception e)
			{
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            Log.e("","Error connecting to Server "+e.toString());
	        }

		return result;
		
		}

		protected void onPostExecute(String result) 
		{
			// no response from the server
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				String sucess=jsonObject.getString("success");
				if(sucess.equals("200"))
				{
				   System.out.println("yes");
				   //get jsonarray 
				   JSONArray jsonArray = jsonObject.getJSONArray("Table");    				
				  int length = jsonArray.length();
				  WebExpId=new String[length];
				  for (int i = 0; i < length; i++)
				  {
			                  JSONObject jo = jsonArray.getJSONObject(i);
			                  
			                  WebExpId[i]=jo.getString("ExpenseID");
			                  
			                  ExpenseID=jo.getString("ExpenseID");
			                  ExpAmount=jo.getString("Amount");
			                  ExpenseDate=jo.getString("ExpenseDate");
			                  // CustomerID and QuoteID are stored as the server sends them.
			                  ExpCustomerID=jo.getString("CustomerID");
			                  ExpCategory=jo.getString("Category");
			                  ExpNotes=jo.getString("Notes");
			                  ExpStatus=jo.getString("Status");
			                  ExpCreatedBy=jo.getString("CreatedBy");
			                  ExpCreatedDate=jo.getString("CreatedDate");
			                  ExpModifiedBy=jo.getString("ModifiedBy");
			                  ExpModifiedDate=jo.getString("ModifiedDate");
			                  ExpIsActive=jo.getString("IsActive");
			                  ExpQuoteID=jo.getString("QuoteID");
			                  ExpQty=jo.getString("Qty");
			                  ExpType=jo.getString("Type");
			                  ExpIsDeleted=jo.getString("IsDeleted");	
			                  ExpSyncType=jo.getString("SyncType");
			                  ExpSyncId=jo.getString("ExpSyncId");
			                  ExpSyncStatus="I";
		                	  ExpTax=jo.getString("Tax");
		                	  ExpTtlAmnt=jo.getString("TotalAmount");
			                  // INSERT DATA INTO DB
			                  if(ExpSyncId.isEmpty())
			                  {
				                  // Empty ExpSyncId: update the row found by getExpSyncId, or
				                  // insert it. The else branch updates by ExpSyncId.
				                  if(dbh.getExpSyncId(ExpenseID).getCount()!=0)
				                  {
				                	Boolean resultUp = dbh.UpdateOffExpenseList(ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes,
											ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty,
											ExpType, ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID,ExpTax,ExpTtlAmnt);
									System.out.println("resultUp :"+resultUp);

				                    }
								  else
								  {
									Long resultIn = dbh.insertIntoExpenseTable(store, ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes,
											ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy,ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty, ExpType,
											ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID,ExpTax,ExpTtlAmnt);
									System.out.println("resultIn 123:"+resultIn);
								  }
			                  }
			                  else
			                  {
			                		Boolean resultUp = dbh.UpdateOffExpenseList1(ExpSyncId, ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes,
											ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty,
											ExpType, ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID,ExpTax,ExpTtlAmnt);
			                		System.out.println("resultUp 123:"+resultUp);
			                  }
				   }
				   // The acknowledgement is built from WebExpId, only after a 200 answer.
				   getServiceAndTimeJson();
				}
				
				// Chained whenever the response parses as JSON, even when success is not "200";
				// skipped on a null result or a JSONException.
				new ServiceAndTimeSuccess().execute();

			} 
			catch (JSONException e) 
			{
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Uploads offline customers. customerData runs in doInBackground to build DataXML, and the
	 * server answers with the rows it took. Each of those rows is marked "I" by
	 * UpdateCustSyncStatus with the server CustID.
	 */
	public class SyncDataToWebCustomer extends AsyncTask<String, Integer, String>{
		
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl= App_Url.getInstance();
		@Override
		protected String doInBackground(String... params) {
			try
	        {
				customerData();
				
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> param = new ArrayList<NameValuePair>(5);  
	            param.add(new BasicNameValuePair("Action","CustomerUpload"));
	            param.add(new BasicNameValuePair("StoreID",store));
	            param.add(new BasicNameValuePair("UserID", userid));
	            param.add(new BasicNameValuePair("DataXML", dataSyncCustomer));

	            System.out.println(param);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(param,"utf-8");

	            httpPost.setEntity(uefe);
	            HttpResponse response = httpClient.execute(httpPost);
	            System.out.println(response); 

	            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	               
	            while((line = rd.readLine()) != null) {
	                sb.append(line + "\n");
	                }
	                 
	            rd.close();
	            result = sb.toString();
	            System.out.println("cccccccc"+result);
	        } 
	        
	        catch (UnsupportedEncodingException uee) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            uee.printStackTrace();
	        } 
	        catch (ClientProtocolException cpe) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            cpe.printStackTrace();
	        } 
	        catch (IOException ioe) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            ioe.printStackTrace();
	        }
	        catch(Exception e)
			{
	        	notificationManager.cancel(NOTIFY_ME_ID);
	            Log.e("","Error connecting to Server "+e.toString());
	        }

		return result;
		
		}

		protected void onPostExecute(String result) 
		{
			// no response from the server
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				String sucess=jsonObject.getString("success");
				if(sucess.equals("200"))
				{
				   System.out.println("yes");
				   //get jsonarray 
				   JSONArray jsonArray = jsonObject.getJSONArray("Table");    				
				  int length = jsonArray.length();
				  for (int i = 0; i < length; i++)
				  {
					  JSONObject jo = jsonArray.getJSONObject(i);
					  syncStatus="I";
					  String CustID=jo.getString("CustID");
					  String CustSyncId=jo.getString("CustSyncId");
					  // Each returned pair of CustID and CustSyncId is passed with status "I" and
					  // the store id.
					  Boolean statuS=dbh.UpdateCustSyncStatus(store,CustSyncId,syncStatus,CustID);
					  Log.e("customer Sync status:",""+statuS);
				  }
				}
			    // The customer download runs whatever the success code, so only a missing or
			    // unparsable answer stops the chain here.
			    new SyncDataFromWebCustomer().execute();
			} 
			catch (JSONException e) 
			{
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Downloads the store settings with Action SettingsDownload, writes them over the local row,
	 * reloads them with onResume, then starts SettingsSuccess.
	 */
	public class SyncDataFromWebSettings extends AsyncTask<String, Integer, String>{
		
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl= App_Url.getInstance();
		@Override
		protected String doInBackground(String... params) {
			try
	        {
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> param = new ArrayList<NameValuePair>(5);  
	            param.add(new BasicNameValuePair("Action","SettingsDownload"));
	            param.add(new BasicNameValuePair("StoreID",store));
	            param.add(new BasicNameValuePair("UserID", userid));

	            System.out.println(param);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(param,"utf-8");

	            httpPost.setEntity(uefe);
	            HttpResponse response = httpClient.execute(httpPost);
	            System.out.println(response); 

	            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	               
	            while((line = rd.readLine()) != null) {
	                sb.append(line + "\n");
	                }
	                 
	            rd.close();
	            result = sb.toString();
	            System.out.println("cccccccc"+result);
	        } 
	        
	        catch (UnsupportedEncodingException uee) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	        	 System.out.println("cccccccc 123");
	            uee.printStackTrace();
	        } 
	        catch (ClientProtocolException cpe) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	        	 System.out.println("cccccccc 124");
	            cpe.printStackTrace();
	        } 
	        catch (IOException ioe) {
	        	notificationManager.cancel(NOTIFY_ME_ID);
	        	 System.out.println("cccccccc 125");
	            ioe.printStackTrace();
	        }
	        catch(Exception e)
			{
	        	notificationManager.cancel(NOTIFY_ME_ID);
	        	System.out.println("cccccccc 126");
	            Log.e("","Error connecting to Server "+e.toString());
	        }

		return result;
		
		}

		protected void onPostExecute(String result) 
		{
			// no response from the server
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				String sucess=jsonObject.getString("success");
				if(sucess.equals("200"))
				{
				   System.out.println("yes");
				   //get jsonarray 
				   JSONArray jsonArray = jsonObject.getJSONArray("Table");    				
				  int length = jsonArray.length();
				  // WebCustId is resized here to the number of settings rows and filled with
				  // nulls. The customer download replaces it before getCusJson reads it.
				  WebCustId=new String[length];
				  for (int i = 0; i < length; i++)
				  {
			                  JSONObject jo = jsonArray.getJSONObject(i);
			                  
			                  StoreName=jo.getString("StoreName");
			                  Phone=jo.getString("Phone");
			                  WebURL=jo.getString("WebURL");
			                  Street=jo.getString("Street");
			                  City=jo.getString("City");
			                  State=jo.getString("State");
			                  Country=jo.getString("Country");	
			                  Zipcode=jo.getString("ZipCode");
			                  LogoImg=jo.getString("LogoImg");
			                  TaxName=jo.getString("TaxName");
			                  TaxAmount=jo.getString("TaxAmount");
			                  // A tax of "0.0000" is stored as "0.00", the same as in the
			                  // first-login import.
			                  if(TaxAmount.equals("0.0000"))
			                	  TaxAmount="0.00";
			                  CurName=jo.getString("CurName");
			                  Password=jo.getString("Password");
			                  PaymentGateway=jo.getString("PaymentGateway");
			                  TndD=jo.getString("TndD");
			                  InvoiceTemplete=jo.getString("InvoiceTemplate");

			                  DecimalToken=jo.getString("DecimalToken");
			                  if(jo.getString("ThousandToken").trim().isEmpty())
			                  {
			                	  ThousandToken ="";
			                	  System.out.println("ThousandToken :"+ThousandToken);
			                  }
			                  else
			                	  ThousandToken=jo.getString("ThousandToken");
			                  PlaceToken=jo.getString("PlaceToken");
			                  DateFormat=jo.getString("DateFormat");
			                   
			                  SyncStatus="I";
				              
				                  // Every returned row updates the same store's settings, so when
				                  // there are several rows the last one wins.
				                  Boolean resultUp = dbh.UpdateSettings(store, StoreName, Phone, WebURL, Street, City, State, Country, Zipcode, TaxName, 
							                  						  TaxAmount, CurName, Password, PaymentGateway, TndD, InvoiceTemplete, SyncStatus,
							                  						  DecimalToken, ThousandToken, PlaceToken, DateFormat);
				                  
				                  System.out.println("Setting resultUp :"+resultUp);
				                  
				       }
				   // onResume runs before the acknowledgement, so the preferences already hold the
				   // downloaded tokens and date format.
				   onResume();
				  getSettJson();
				}
				System.out.println("cccccccc 128");
				new SettingsSuccess().execute();
			} 
			catch (JSONException e) 
			{
				notificationManager.cancel(NOTIFY_ME_ID);
				System.out.println("cccccccc 129");
				e.printStackTrace();
			}
		}		
	}


	/**
	 * First link of the manual sync. SettingsData builds DataXML in the background, Action
	 * SettingsUpload sends it, a 200 answer marks the settings row "I", and
	 * SyncDataFromWebSettings runs next whatever the code.
	 */
	public class SyncDataToWebSettings extends AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			
			try {
				SettingsData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "SettingsUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML", dataSyncSettings));
				 Log.e("pairs are for synch","synch"+pairs);

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				// Only a "200" success marks the row; any other code still moves on to the
				// settings download.
				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					Boolean status = dbh.UpdateSettSyncStatus(store, userid,
							"I");
					 Log.e("Settings Sync status:", ""
					 + status);
				}
				new SyncDataFromWebSettings().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads offline products with Action ProductUpload, marks each returned ProdId and
	 * ProdSyncID pair "I", then starts the product download.
	 */
	public class SyncDataToWebProduct extends AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				productData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "ProductUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML", dataSyncProduct));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String prodId, prodSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						prodId = jo.getString("ProdId");
						prodSyncId = jo.getString("ProdSyncID");
						Boolean status = dbh.UpdateProdSyncStatus(store,
								prodSyncId, syncStatus, prodId);
						 Log.e("product Sync status:", "" + status);
					}
				}
				
				new SyncDataFromWebProduct().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads offline quotes with Action SalesQuotesUpload, marks each returned QuoteID and
	 * SQSyncId pair "I", then starts the quote download.
	 */
	public class SyncDataToWebSalesQuotes extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				salesQuotesData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "SalesQuotesUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML", dataSyncSalesQuotes));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String quoteId, sqSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						quoteId = jo.getString("QuoteID");
						sqSyncId = jo.getString("SQSyncId");
						Boolean status = dbh.UpdateSQSyncStatus(store,
								sqSyncId, syncStatus, quoteId);
						 Log.e("salesQuotes Sync status:", "" + status);
					}
				}
				
				new SyncDataFromWebSalesQuotes().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}

		}

	}

	/**
	 * Uploads quote products with Action QuoteProductUpload and marks the returned pairs through
	 * UpdateQuoteProductsSyncStatus, which takes no store id. Then it starts their download.
	 */
	public class SyncDataToWebQuoteProducts extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				quoteProductsData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action",
						"QuoteProductUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML",
						dataSyncQuoteProducts));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String quoteProductID, qpSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						quoteProductID = jo.getString("QuoteProductID");
						qpSyncId = jo.getString("QPSyncId");
						Boolean status = dbh.UpdateQuoteProductsSyncStatus(
								qpSyncId, syncStatus, quoteProductID);
						Log.e("QuoteProducts Sync status:", "" + status);
					}
				}
			
				 new SyncDataFromWebQuoteProducts().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads expenses with Action ServiceUpload, marks the returned ExpenseID and ExpSyncId pairs
	 * "I", then starts the expense download.
	 */
	public class SyncDataToWebServiceAndTime extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				serviceAndTimeData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "ServiceUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML",
						dataSyncServiceAndTime));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String expId, expSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						expId = jo.getString("ExpenseID");
						expSyncId = jo.getString("ExpSyncId");
						Boolean status = dbh.UpdateExpSyncStatus(store,
								expSyncId, syncStatus, expId);
						 Log.e("service and time Sync status:", "" + status);
					}
				}
				
				new SyncDataFromWebServiceAndTime().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads payments with Action SalesOrderPaymentUpload, marks the returned pairs "I", then
	 * starts the payment download, the last download of the chain.
	 */
	public class SyncDataToWebSalesPayment extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				salesPaymentData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action",
						"SalesOrderPaymentUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML",
						dataSyncSalesPayment));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String sopId, sopSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(NOTIFY_ME_ID);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						sopId = jo.getString("OrderPaymentID");
						sopSyncId = jo.getString("SOPSyncId");
						 Boolean status = dbh.UpdateSalesPaymentSyncStatus(sopSyncId, syncStatus, sopId);
						 Log.e("sales order Payment Sync status:", "" + status);
					}
				}
				new SyncDataFromWebSalesPayment().execute();

			} catch (JSONException e) {
				notificationManager.cancel(NOTIFY_ME_ID);
				e.printStackTrace();
			}

		}

	}

	/**
	 * Loads store details with Action Details from the settings-list endpoint: tax and currency,
	 * the company profile, and the currency list. It posts the field user as UserId, and for each
	 * single-value array only the last row is kept.
	 */
	class Task2 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			//display progress dialog.

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle("Please Wait");
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
	    
			String paramUsername = params[0];
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
		  	
			httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(appurl.getSettinglist());
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", user));
				nameValuePairs.add(new BasicNameValuePair("Action", "Details"));
				 
				System.out.println(nameValuePairs);
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);
				
				HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println(response);
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				
				StringBuilder sb = new StringBuilder();
				
				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error2");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
			
		}
		
		protected void onProgressUpdate(Integer... progress) 
		{
		     
		}
		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("onpost");
			System.out.println("main"+result);
			proDialog.dismiss();
			try {
				
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println(sucess);
				
					 // On a non-200 answer, only this first block shows a toast. The second parse
					 // of the same text repeats the check before the company details and the
					 // currency list are read.
					 if (sucess.equals("200"))
					 {
						 System.out.println("yes");
						 JSONArray jsonarray = jobj.getJSONArray("TaxAndCurrency");
						 int len = jsonarray.length();
						 
						 for (int i=0; i<len; i++)
						 { 
				    		 
							JSONObject jsonobject = jsonarray.getJSONObject(i);
							taxname = jsonobject.getString("Name");
		        			 salestax = jsonobject.getString("SalesTax");
		        			 salesid = jsonobject.getString("SalesID");
		        			 currency= jsonobject.getString("Currency");
		        			 currency1= jsonobject.getString("Currency1");
							 
						 }
					 }
				     else
				     {
						System.out.println("no");
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(getBaseContext(), R.string.norecordfound, 0).show();
				     }
				     
					 JSONObject jobj1 = new JSONObject(result);
					 sucess=  jobj1.getString("success");
						
					 if (sucess.equals("200"))
					 {
						 System.out.println("yes");
						 JSONArray jsonarray = jobj1.getJSONArray("CompanyDetails");
						 int len = jsonarray.length();
						 
						 for (int i=0; i<len; i++)
						 {  
							JSONObject jsonobject = jsonarray.getJSONObject(i);
							 companyname = jsonobject.getString("StoreName");
						 	 phone = jsonobject.getString("Phone");
						 	 email = jsonobject.getString("Email");
		        			 weburl = jsonobject.getString("WebURL");
		        			 logintype = jsonobject.getString("LoginType");
		        			 street = jsonobject.getString("Address");
		        			 city = jsonobject.getString("City");
		        			 state = jsonobject.getString("State");
		        			 country = jsonobject.getString("Country");
		        			 zip = jsonobject.getString("ZipCode");
		        			                 				 
						 }
					 }
					 
					 if (sucess.equals("200"))
					 {
						 System.out.println("yes");
						 JSONArray jsonarray = jobj1.getJSONArray("CurrencyList");
						 int len = jsonarray.length();
						 
						 // The currency id and name lists are rebuilt from scratch and stay
						 // index-aligned.
						 currencyid = new ArrayList<String>();
						 currencyname = new ArrayList<String>();
						 
						 for (int i=0; i<len; i++)
						 {                       		 
		        			 JSONObject jsonobject = jsonarray.getJSONObject(i);
		        			 currencyid.add(jsonobject.getString("CName"));
		        			 currencyname.add(jsonobject.getString("CurrencyName"));
		        			 
						 }
						 httpClient.getConnectionManager().shutdown();
						 return;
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
	 * Saves the currency and tokens on the server (Action SaveCurrency, with params holding the
	 * currency value, decimal, thousand and place tokens) and, on 200, in the settings row.
	 */
	class Task5 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			//display progress dialog.

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
	    
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
		  	
			httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(appurl.getChangecurrency());
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", userid));
				nameValuePairs.add(new BasicNameValuePair("Action", "SaveCurrency"));
				nameValuePairs.add(new BasicNameValuePair("Currency", params[0]));
				nameValuePairs.add(new BasicNameValuePair("DecimalToken", params[1]));
				nameValuePairs.add(new BasicNameValuePair("ThousandToken", params[2]));
				nameValuePairs.add(new BasicNameValuePair("PlaceToken", params[3]));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);
				
				HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println(response);
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				
				StringBuilder sb = new StringBuilder();
				
				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error3");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}  catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
			
		}
		
		protected void onProgressUpdate(Integer... progress) 
		{
		     
		}
		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			try {
				
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println(sucess);
					 if (sucess.equals("200"))
					 {
						 // Writes the activity fields curval, decimal, thoushand and place, which
						 // hold the same values that were passed as params. onResume then copies
						 // them into preferences.
						 Boolean curresult = dbh.UpdateCurrencyFormat(store,curval,decimal,thoushand,place);
						 System.out.println("result :"+curresult);
						 Toast.makeText(getBaseContext(), R.string.currencychange, 0).show();
						 onResume();
					 }
				     else
				     {
						Toast.makeText(getBaseContext(), R.string.norecordfound, 0).show();
						httpClient.getConnectionManager().shutdown();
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
	 * Changes the password on the server (Action CHANGEPASSWORD with store, user, email, old and
	 * new password) and, on 200, in the settings row.
	 */
	class Task6 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.settingbar);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
		}
		
		@Override
		
		protected String doInBackground(String... params) {
	    
			String paramUsername = params[0];
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
		  	
			httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(appurl.getChangepassword());
			// newpass is kept in a field during the background work so onPostExecute can save it
			// locally.
			newpass = params[1];
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", userid));
				nameValuePairs.add(new BasicNameValuePair("Email", emailid));
				nameValuePairs.add(new BasicNameValuePair("OldPassword", params[0]));
				nameValuePairs.add(new BasicNameValuePair("Action", "CHANGEPASSWORD"));
				nameValuePairs.add(new BasicNameValuePair("NewPassword", params[1]));
				 
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);
				
				HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				
				StringBuilder sb = new StringBuilder();
				
				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error4");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}  catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
			
		}
		
		protected void onProgressUpdate(Integer... progress) 
		{
		     
		}
		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("onpost");
			System.out.println("main"+result);
			proDialog.dismiss();
			try {
				
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println(sucess);
				
					 if (sucess.equals("200"))
					 {
						 System.out.println("store :"+store);
						 // After the update, onResume copies the new password into preferences and
						 // into the password field, so the next change is checked against it.
						 Boolean updatepassword = dbh.UpdateSettPassword(store,newpass);
						 System.out.println("updatepassword :"+updatepassword);
						 Toast.makeText(getBaseContext(), R.string.passwordchanged, 0).show();
						 onResume();
					 }
				     else
				     {
						System.out.println("no");
						// Any non-200 answer is reported as a wrong old password.
						Toast.makeText(getBaseContext(), R.string.correctoldpassword, 0).show();
						httpClient.getConnectionManager().shutdown();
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
	 * Uploads the Base64 logo from imglogo for this store to the logo endpoint; the local settings
	 * row is not changed here.
	 */
	class logoADD extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			//display progress dialog.

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.setting);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getApplogo());
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Logo", imglogo));
				 
				System.out.println(nameValuePairs);
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update"+response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;

		}

		protected void onProgressUpdate(Integer... progress) 
		{

		}
		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();

			System.out.println("on post"+result);

			try {

					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println("sucess");
					System.out.println(result);
					if(sucess.equals("200"))
					{           
						// Success and failure each show a toast and shut down the shared client.
						Toast.makeText(getBaseContext(), "Logo Successfully Added", 0).show();
						httpClient.getConnectionManager().shutdown();
					}
					else
					{
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, 0).show();
						httpClient.getConnectionManager().shutdown();
					}

			}
			catch (JSONException e)
			{
				proDialog .dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}

		}
	}
}
