/*
 * Shows a read-only detail screen for one recurring invoice: customer block, start and end dates,
 * frequency, attached images, product rows and totals. Values arrive as intent extras, or from the
 * bundle written by onSaveInstanceState when both the name and email extras are null. Amounts are
 * normalised to two decimals and shown with the currency and number-format settings read from
 * default shared preferences. onCreate binds the header and totals; onResume, which Android runs
 * after it, copies the parallel product lists into arrays, calls calculate to recompute subtotal
 * and grand total, and fills the list view.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * Handles its own clicks; onClick reacts only to the home button.
 */
public class Reccuring_detail extends Activity implements View.OnClickListener {
	invoiceproductlistviewadapter adapter;
	String userid;
	Button home, prolinear, servlinear, timelinear;

	public Reccuring_detail() {
	}

	TextView tvtax, taxname, tvctaxper, tvcshiptotal,
			tvcsubtotal, tvcdiscount, tvcquotetermdis, tvcgranttotal,
			tvstartdate, tvenddate, tvfrequency;
	TextView tvbalance, tvrecieved;
	ImageButton edit, saveimg, more, proadd;
	ListView listView;
	String cname, cadd, cadd2, cphone, cmail, csub;
	String cquotestage, cquoteterms, invoiceid, quoteid, cdate, cdiscount,
			cdiscription, cusid, balance, recive;
	String freq;
	String csubtotal, cshiptotal, ctaxper, cgranttotal;
	String startdate, endeddate, frequency;
	/**
	 * Rebuilt from scratch on every onResume, so returning to the screen never duplicates rows.
	 */
	List<invoice_product_model> rowItems;
	final int N = 30;

	String addreq, quantity;
	String store, taxamount, currency, thoushand, place, symbol,
			taxamntname;
	String subject;
	String camount, cnotes, comp, cpayrcv, ctotalepnse, custname,
			customerid, user;
	float quan = 0;
	String result;
	HttpClient httpClient;
	ProgressDialog proDialog, proDialog1;
	String total, finalservice, finalimg,
			payrecived = "0.00", invformat;
	String order = "UP";
	String service = "s";
	int list;
	Context con1;

	int pos, size;

	String ccategory, cqty, cproductname, cproductcode, cproductamount,
			ctotal, cexpirydate, ctaxtotal, cterms,
			paybalance;
	float toatlAmount = 0;

	NumberFormat format = NumberFormat.getInstance();
	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();

	App_Url appurl = App_Url.getInstance();
	LinearLayout mylinear, lship, ldiscount, ltax;

	/**
	 * These 200-slot arrays are replaced in onResume and calculate by arrays sized exactly to the
	 * matching list.
	 */
	public String[] productcode = new String[200];
	public String[] products = new String[200];
	public String[] productid = new String[200];
	public String[] productname = new String[200];
	public String[] productqty = new String[200];
	public String[] producttax = new String[200];
	public String[] quoteproductid = new String[200];
	public String[] productprice = new String[200];
	public String[] productdiscount = new String[200];
	public String[] productgrandtotal = new String[200];
	public String[] Imagestring = new String[8];

	/**
	 * Parallel per-row lists: index i of each list describes the same product row, so every list
	 * must hold at least size entries for the row loops to finish.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> Products = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	EditText eddiscount, edquantity;

	Context context = this;
	/**
	 * One slot per index of the app image array, at most eight; slots whose image string is null
	 * stay null.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8];

	String dateformat;

	DataBaseHandler dataBaseHandler;

	boolean updateResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.recurring_detail);
		dataBaseHandler = new DataBaseHandler(Reccuring_detail.this);
		dataBaseHandler = dataBaseHandler.open();
		try {

			// Preferences load before the extras are read, so a "userid" extra replaces the stored
			// user id.
			loadPreferences();
			Intent intent = getIntent();
			cname = intent.getStringExtra("cname");
			System.out.println("Invoice_Detail cname :" + cname);
			quoteno = intent.getStringExtra("quoteno");
			startdate = intent.getStringExtra("startdate");
			endeddate = intent.getStringExtra("endeddate");
			frequency = intent.getStringExtra("frequency");

			cmail = intent.getStringExtra("cmail");
			cadd = intent.getStringExtra("cadd");
			cadd2 = intent.getStringExtra("cadd2");
			cphone = intent.getStringExtra("cphone");
			csub = intent.getStringExtra("csub");
			cquotestage = intent.getStringExtra("cquotestage");
			cquoteterms = intent.getStringExtra("cquoteterms");
			invoiceid = intent.getStringExtra("invoiceid");

			Productcode = intent.getStringArrayListExtra("Productcode");
			Productname = intent.getStringArrayListExtra("Productname");
			Productqty = intent.getStringArrayListExtra("Productqty");
			Producttax = intent.getStringArrayListExtra("Producttax");
			Productprice = intent.getStringArrayListExtra("Productprice");
			Productid = intent.getStringArrayListExtra("Productid");
			Productgrandtotal = intent
					.getStringArrayListExtra("Productgrandtotal");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteid = intent.getStringExtra("quoteid");
			// quoteid and quoteId are separate fields read from different extras, "quoteid" and
			// "quote".
			quoteId = intent.getStringExtra("quote");
			userid = intent.getStringExtra("userid");
			cdate = intent.getStringExtra("cdate");

			paybalance = intent.getStringExtra("paybalance");

			cdiscount = intent.getStringExtra("cdiscount");
			cdiscription = intent.getStringExtra("cdiscription");

			cusid = intent.getStringExtra("cusid");

			balance = intent.getStringExtra("balance");
			recive = intent.getStringExtra("recived");

			// A missing or non-numeric "prono" extra is logged here, and setup continues.
			try {
				prono = Integer.valueOf(intent.getStringExtra("prono"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// Rewrites amounts with two decimals, e.g. "12.5" becomes "12.50"; empty ship, tax and
			// discount values are left for calculate to default. A null or non-numeric value
			// throws, leaving it and every later value in this block unformatted.
			try {
				if (!cshiptotal.equals(""))
					cshiptotal = String
							.format("%.2f", Float.valueOf(cshiptotal));
				if (!ctaxper.equals(""))
					ctaxper = String.format("%.2f", Float.valueOf(ctaxper));
				if (!cdiscount.equals(""))
					cdiscount = String.format("%.2f",
							Float.valueOf(cdiscount));

				csubtotal = String.format("%.2f", Float.valueOf(csubtotal));
				cgranttotal = String.format("%.2f",
						Float.valueOf(cgranttotal));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Fallback for a re-created activity; the keys match onSaveInstanceState, including
			// "recive" and "quoteId", which differ from the intent keys. With a null bundle the
			// first call throws and the outer catch skips the rest of the setup.
			if (cmail == null && cname == null) {
				cname = savedInstanceState.getString("cname");
				quoteno = savedInstanceState.getString("quoteno");
				startdate = savedInstanceState.getString("startdate");
				endeddate = savedInstanceState.getString("endeddate");
				frequency = savedInstanceState.getString("frequency");
				cname = savedInstanceState.getString("cname");
				cname = savedInstanceState.getString("cname");

				cmail = savedInstanceState.getString("cmail");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");
				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				invoiceid = savedInstanceState.getString("invoiceid");

				Productcode = savedInstanceState
						.getStringArrayList("Productcode");
				Productname = savedInstanceState
						.getStringArrayList("Productname");
				Productqty = savedInstanceState.getStringArrayList("Productqty");

				Productprice = savedInstanceState
						.getStringArrayList("Productprice");
				Producttax = savedInstanceState.getStringArrayList("Producttax");
				Productid = savedInstanceState.getStringArrayList("Productid");
				Productgrandtotal = savedInstanceState
						.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState
						.getStringArrayList("QuoteProductid");
				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteid = savedInstanceState.getString("quoteid");
				quoteId = savedInstanceState.getString("quoteId");
				userid = savedInstanceState.getString("userid");
				cdate = savedInstanceState.getString("cdate");

				cdiscount = savedInstanceState.getString("cdiscount");
				cdiscription = savedInstanceState.getString("cdiscription");

				cusid = savedInstanceState.getString("cusid");

				balance = savedInstanceState.getString("balance");
				paybalance = savedInstanceState.getString("paybalance");
				recive = savedInstanceState.getString("recive");

				// getInt returns 0 when the key is absent.
				prono = savedInstanceState.getInt("prono");

			}

			Toast.makeText(Reccuring_detail.this,
					getResources().getString(R.string.reccuringwebmessage),
					Toast.LENGTH_LONG).show();
			// The quantity list alone fixes the row count used by the loops in onResume and
			// calculate.
			size = Productqty.size();

			tvstartdate = (TextView) findViewById(R.id.startdated);
			tvenddate = (TextView) findViewById(R.id.enddated);
			tvfrequency = (TextView) findViewById(R.id.frequency1);
			tvbalance = (TextView) findViewById(R.id.txt_invoice_balance);
			tvrecieved = (TextView) findViewById(R.id.txt_invoice_recieved);

			// Codes "0" to "3" map to weekly, monthly, yearly and daily; any other code leaves
			// freq null, so the frequency label shows empty.
			if (frequency.equals("0")) {
				freq = getResources().getString(R.string.Weekly);
			} else if (frequency.equals("1")) {
				freq = getResources().getString(R.string.Monthly);
			} else if (frequency.equals("2")) {
				freq = getResources().getString(R.string.Yearly);
			} else if (frequency.equals("3")) {
				freq = getResources().getString(R.string.Daily);
			}

			try {
				tvstartdate.setText(startdate);
				tvenddate.setText(endeddate);
				tvfrequency.setText(freq);
			} catch (Exception e) {
				e.printStackTrace();
			}

			mylinear = (LinearLayout) findViewById(R.id.Lineartotal6);

			TextView tvcmail = new TextView(this);
			tvcmail = (TextView) findViewById(R.id.txt_invoice_mail);
			// Name, both address lines and email each take one line; a null part is printed as the
			// text "null".
			tvcmail.setText(cname + "\n" + cadd + "\n" + cadd2 + "\n" + cmail);

			taxname = (TextView) findViewById(R.id.txt_qt_salestaxname);
			taxname.setText(taxamntname + "(%):");

			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);

			TextView tvcsub = new TextView(this);
			tvcsub = (TextView) findViewById(R.id.txt_invoice_subject);
			tvcsub.setText(csub);

			TextView tvcquotedate = new TextView(this);
			tvcquotedate = (TextView) findViewById(R.id.invoice_date);

			// Only the exact pattern "dd/MM/yyyy" is passed through FormatList; other patterns
			// show the raw date. A missing preference makes equals throw, ending the setup inside
			// the outer try.
			if (dateformat.equals("dd/MM/yyyy")) {
				tvcquotedate.setText(FormatList
						.dateformat(dateformat, cdate));
			} else {
				tvcquotedate.setText(cdate);
			}

			TextView tvcquoteno = new TextView(this);
			tvcquoteno = (TextView) findViewById(R.id.invoice_no);
			tvcquoteno.setText(getResources().getString(R.string.Invoice) + " "
					+ quoteno);
			ViewGroup.LayoutParams lparams1 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (app.getStringimageDetail() == null
					|| app.getStringimageDetail().length == 0) {

			} else {

				// Every entry of the image array is shown.
				// Null entries are skipped.
				for (int i = 0; i < app.getStringimageDetail().length; i++) {
					if (app.stringimageDetail[i] == null) {

					} else {

						// Each decoded image gets wrap-content size and 4 px padding and is
						// appended to the image strip in array order.
						imageView[i] = new SingleShotImageView(
								this.getBaseContext());
						imageView[i].setLayoutParams(lparams1);
						imageView[i].setPadding(4, 4, 4, 4);

						Bitmap bm;
						bm = StringToBitMap(app.stringimageDetail[i]);
						imageView[i].setImageBitmap(bm);
						mylinear.addView(imageView[i]);
					}
				}
			}
			// Each amount label follows one pattern: currency, a space, then the value formatted
			// with the decimal separator, thousands separator and place settings. A null or empty
			// value shows zero with '.' replaced by the separator, e.g. " 0,00" when the setting
			// is ",".
			tvcsubtotal = (TextView) findViewById(R.id.txt_invoice_subtotal);
			System.out.println("csubtotal :" + csubtotal);
			try {
				if (csubtotal != null && !csubtotal.equals("")) {
					tvcsubtotal.setText(currency
							+ " "
							+ FormatList.numberformat(csubtotal, invformat,
									thoushand, place));
				} else
					tvcsubtotal.setText(currency
							+ " "
							+ "0.00".replace(".", invformat));
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvcshiptotal = (TextView) findViewById(R.id.txt_invoice_shiptotal);
			System.out.println("cshiptotal :" + cshiptotal);
			try {
				if (cshiptotal != null && !cshiptotal.equals("")) {
					tvcshiptotal.setText(currency
							+ " "
							+ FormatList.numberformat(cshiptotal, invformat,
									thoushand, place));
				} else
					tvcshiptotal.setText(currency
							+ " "
							+ "0.00".replace(".", invformat));
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.out.println("125");
			// Same pattern as the subtotal; the terms text is set first, so it shows even if
			// discount formatting fails.
			tvcquotetermdis = (TextView) findViewById(R.id.txt_invoice_term);
			tvcdiscount = (TextView) findViewById(R.id.txt_invoice_discount);
			try {
				tvcquotetermdis.setText(cdiscription);
				if (cdiscount != null && !cdiscount.equals("")) {
					tvcdiscount.setText(currency
							+ " "
							+ FormatList.numberformat(cdiscount, invformat,
									thoushand, place));
				} else
					tvcdiscount.setText(currency
							+ " "
							+ "0.00".replace(".", invformat));
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("ctaxper :" + ctaxper);
			// The tax value is shown with the currency prefix like the other amounts, though
			// calculate uses it as a percentage.
			tvctaxper = (TextView) findViewById(R.id.txt_invoice_salestax);
			try {
				if (ctaxper != null && !ctaxper.equals("")) {
					tvctaxper.setText(currency
							+ " "
							+ FormatList.numberformat(ctaxper, invformat,
									thoushand, place));
				} else
					tvctaxper.setText(currency
							+ " "
							+ "0.00".replace(".", invformat));
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.out.println("127");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sits outside the main try so a grand total is still shown when earlier setup threw; only
		// null falls back to zero here, and an empty string goes to FormatList.
		tvcgranttotal = (TextView) findViewById(R.id.txt_invoice_granttotal);
		try {
			if (cgranttotal != null) {
				tvcgranttotal.setText(currency
						+ " "
						+ FormatList.numberformat(cgranttotal, invformat,
								thoushand, place));
			} else
				tvcgranttotal.setText(currency
						+ " "
						+ "0.00".replace(".", invformat));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also outside the try, so onResume has a list view to fill even after a setup failure.
		listView = (ListView) findViewById(R.id.invoice_product_detail_list);

	}

	/**
	 * Saves every value that onCreate restores when the intent carries neither name nor email,
	 * under the same keys.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("cname", cname);
		outState.putString("cmail", cmail);

		outState.putString("quoteno", quoteno);

		outState.putString("startdate", startdate);
		outState.putString("endeddate", endeddate);
		outState.putString("frequency", frequency);

		outState.putString("cadd", cadd);
		outState.putString("cadd2", cadd2);
		outState.putString("cphone", cphone);
		outState.putString("csub", csub);
		outState.putString("cquotestage", cquotestage);
		outState.putString("cquoteterms", cquoteterms);
		outState.putString("invoiceid", invoiceid);

		// The casts hold because every assignment here stores either the initial ArrayList, a list
		// from getStringArrayListExtra or getStringArrayList, or null.
		outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
		outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
		outState.putStringArrayList("Productname",
				(ArrayList<String>) Productname);
		outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
		outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);

		outState.putStringArrayList("Productprice",
				(ArrayList<String>) Productprice);
		outState.putStringArrayList("Productgrandtotal",
				(ArrayList<String>) Productgrandtotal);
		outState.putStringArrayList("QuoteProductid",
				(ArrayList<String>) QuoteProductid);
		outState.putString("csubtotal", csubtotal);
		outState.putString("cshiptotal", cshiptotal);
		outState.putString("ctaxper", ctaxper);
		outState.putString("cgranttotal", cgranttotal);

		outState.putString("quoteid", quoteid);
		outState.putString("quoteId", quoteId);

		outState.putString("userid", userid);
		outState.putString("cdate", cdate);

		outState.putString("paybalance", paybalance);

		outState.putString("cdiscount", cdiscount);
		outState.putString("cdiscription", cdiscription);

		outState.putString("cusid", cusid);

		outState.putString("balance", balance);
		outState.putString("recive", recive);
		outState.putInt("prono", prono);

	}

	/**
	 * Every setting defaults to null when unset; later equals calls on a null dateformat throw
	 * into the onCreate catch.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		taxamntname = sharedPreferences.getString("taxname", null);
		taxamount = sharedPreferences.getString("taxamount", null);
		currency = sharedPreferences.getString("currency", null);
		// Used as the decimal separator: the zero fallbacks replace '.' with it, and FormatList
		// receives it with the thousands and place settings.
		invformat = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);
	}

	/**
	 * Decodes a Base64 image string with default flags. Bad Base64 throws and returns null; bytes
	 * that are not a decodable image make BitmapFactory return null. Either way the image view is
	 * given a null bitmap.
	 */
	public Bitmap StringToBitMap(String image) {
		Bitmap bitmap;
		try {
			byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);

			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		// The home button closes this screen and starts the slide menu activity.
		if (v.getId() == R.id.home) {
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			// NEW_TASK with CLEAR_TASK clears the existing task, so the menu becomes its root and
			// Back cannot return here.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		}

	}

	String quoteId, custId = "", notes = "";
	String quoteno;
	int prono;

	/**
	 * Shared singleton whose stringimageDetail array holds the Base64 images shown in onCreate.
	 */
	MyApp app = MyApp.getInstance();

	/**
	 * Runs after onCreate and on every return to the screen, so the totals and product rows are
	 * recomputed each time from the unchanged lists.
	 */
	@Override
	public void onResume() {
		super.onResume();

		try {

			productcode = new String[Productcode.size()];
			Productcode.toArray(productcode);
			// Products is only ever the empty list it was created as, so this array is always
			// empty.
			products = new String[Products.size()];
			Products.toArray(products);
			productid = new String[Productid.size()];
			Productid.toArray(productid);
			productname = new String[Productname.size()];
			Productname.toArray(productname);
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
			// calculate repeats the array copies above, then overwrites csubtotal and cgranttotal
			// from the row grand totals.
			calculate();
			rowItems = null;
			rowItems = new ArrayList<invoice_product_model>();
			// The adapter is built over rowItems before any rows are added; rows are appended to
			// that same list and the adapter is attached after the loop.
			adapter = new invoiceproductlistviewadapter(Reccuring_detail.this,
					R.layout.invoice_product_row, rowItems);
			for (int i = 0; i < size; i++) {
				String item2;
				System.out.println("producttax[i] : " + producttax[i]);
				System.out.println("productgrandtotal[i] : "
						+ productgrandtotal[i]);
				// Line total is price times quantity, plus tax when a rate is set, e.g. price 10,
				// quantity 3, tax 20 gives 30 + 6 = "36.00". An empty, "0" or "0.00" rate skips
				// the tax term, and a non-numeric value throws and ends the whole loop.
				if (producttax[i].equals("") || producttax[i].equals("0")
						|| producttax[i].equals("0.00")) {
					float item1 = (Float.valueOf(productprice[i]) * Float
							.valueOf(productqty[i]));
					item2 = String.format("%.2f", Float.valueOf(item1));
					System.out.println("item2 :" + item2);
				} else {
					float item;
					item = Float.valueOf(productprice[i])
							* Float.valueOf(productqty[i])
							* Float.valueOf(producttax[i]) / 100;
					float item1 = ((Float.valueOf(productprice[i]) * Float
							.valueOf(productqty[i])) + item);
					item2 = String.format("%.2f", Float.valueOf(item1));
					System.out.println("item2 :" + item2);
				}
				invoice_product_model item;
				// Rows with a null product code are computed but not listed.
				if (productcode[i] != null) {
					item = new invoice_product_model(productcode[i], " : "
							+ productname[i], productprice[i], " x "
							+ productqty[i], producttax[i], item2, invformat,
							thoushand, place);

					rowItems.add(item);
				}
			}
			// Any exception in the row loop jumps to the catch, so the list view gets no adapter
			// on that pass.
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	String salespersonname, stage, companyname;

	/**
	 * Recomputes subtotal as the sum of the passed row grand totals, which can differ from the
	 * price-quantity-tax totals that onResume shows per row. The grand total is subtotal plus tax
	 * percent plus shipping minus discount. Both results go back into the fields and their labels.
	 */
	public void calculate() {
		System.out.println("calculate");
		try {

			productcode = new String[Productcode.size()];
			Productcode.toArray(productcode);
			productid = new String[Productid.size()];
			Productid.toArray(productid);
			productname = new String[Productname.size()];
			Productname.toArray(productname);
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
			// Empty strings become "0.00" so the Float parsing below succeeds; a null value throws
			// here and skips the whole calculation.
			if (ctaxper.isEmpty()) {
				ctaxper = "0.00";
			}
			if (cshiptotal.isEmpty()) {
				cshiptotal = "0.00";
			}
			if (cdiscount.isEmpty()) {
				cdiscount = "0.00";
			}

			String p;
			float f = 0;

			// Only rows with a non-null product code count, matching the rows shown in the list.
			for (int i = 0; i < size; i++) {
				if (productcode[i] == null) {

				} else {
					System.out.println("productgrandtotal :"
							+ productgrandtotal[i]);
					p = productgrandtotal[i];
					f += Float.valueOf(p);

				}
			}

			// String.valueOf gives plain float text such as "100.0", which FormatList then
			// reformats for display.
			csubtotal = String.valueOf(f);
			System.out.println("csubtotal 123 :" + csubtotal);
			// Example: subtotal 100, tax 20, shipping 5, discount 10 gives l = 20, g = 120, and a
			// grand total of 120 + (5 - 10) = 115.
			float l = Float.valueOf(ctaxper) * f / 100;
			float g = l + f;

			cgranttotal = String.valueOf(g
					+ (Float.valueOf(cshiptotal) - Float.valueOf(cdiscount)));
			// Only the grand total and subtotal labels are refreshed; the tax, shipping and
			// discount labels keep the values set in onCreate.
			tvcgranttotal.setText(currency
					+ " "
					+ FormatList.numberformat(cgranttotal, invformat, thoushand,
							place));
			tvcsubtotal.setText(currency
					+ " "
					+ FormatList.numberformat(csubtotal, invformat, thoushand,
							place));

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
