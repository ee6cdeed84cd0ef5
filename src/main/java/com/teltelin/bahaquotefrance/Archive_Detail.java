/*
 * Shows one archived invoice read-only: customer details, subject, date, attached images, totals
 * and a list of product rows. `onCreate` reads the invoice fields from the launching Intent, or
 * from the saved Bundle when the Intent carries neither a name nor a mail. It then formats amounts
 * with the currency and number settings that `loadPreferences` reads first. `onResume` copies the
 * product lists into arrays and calls `calculate`, which recomputes the subtotal, grand total and
 * balance over the views `onCreate` found. It then builds the list rows. `onSaveInstanceState`
 * stores the same fields under the keys the fallback branch reads back.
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

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class Archive_Detail extends Activity implements View.OnClickListener{
	EditText eddiscount;
	ImageButton saveimg,proadd,edit,more;
	Button home;
	TextView tvcdiscount,tvbalance,tvrecieved;
	TextView tvcsubtotal,tvcshiptotal,tvcquotetermdis,tvctaxper,tvcgranttotal,tvtax;
	String paybalance;
	Context con1;
	ListView listView;
	EditText edquantity;
	String payrecived="0.00";
	LinearLayout ldiscount,lship,ltax;
	String result,order="UP";
	String service="s";
	float quan;
	float toatlAmount =0;
	Button servlinear,timelinear,prolinear;
	NumberFormat format = NumberFormat.getInstance();
	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();
	String finalservice,finalimg,place,invformat,thoushand;
	App_Url appurl= App_Url.getInstance();
	HttpClient httpClient;
	DataBaseHandler dataBaseHandler;
	/**
	 * Placeholder arrays of 200 slots, replaced by arrays sized to the matching lists in
	 * `onResume` and `calculate`.
	 */
	public String productcode[] = new String[200];
	public String products[] = new String[200];
	public String productid[] = new String[200];
	public String productname[] = new String[200];
	public String productqty[] = new String[200];
	public String producttax[] = new String[200];
	public String quoteproductid[] = new String[200];
	public String productprice[] = new String[200];
	public String productdiscount[] = new String[200];
	public String productgrandtotal[] = new String[200];
	invoiceproductlistviewadapter adapter;
	
	List<invoice_product_model> rowItems;
	public String Imagestring[] = new String[8];
	TextView taxname;
	LinearLayout mylinear;
	int list,size,prono;

	String quoteno,cname,cphone,cmail,cadd,cadd2,cdate,csub,cquotestage,cquoteterms,invoiceid,ccategory,cproductcode,cproductname,cqty,cproductamount,ctotalepnse,cdiscription,ctotal,cusid,balance,camount,cexpirydate,cdiscount;
	/**
	 * Parallel per-product lists taken from the Intent or saved state; each index describes one
	 * product row.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> Products = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	String csubtotal,cshiptotal,ctaxper,cgranttotal,ctaxtotal,currency,taxamntname,taxamount,salespersonname,cpayrcv,quoteid,userid,custname,comp,store;
	String total,addreq,cterms,cnotes,custId="",recive,quantity,customerid,companyname,subject,dateformat,symbol,quoteId,stage;
	String user;
	String notes="";
	boolean updateResult=false;
	int pos;
	ProgressDialog proDialog,proDialog1;
	
	final int N = 30;
    MyApp app = MyApp.getInstance();

	/**
	 * Holds up to 8 views, one per non-null image string taken from `MyApp`.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8]  ;
	Context context = Archive_Detail.this;
	
/** Called when the activity is first created. */
   @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // The title feature must be requested before `setContentView`; the screen is also locked to
       // portrait.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       setContentView(R.layout.archive_detail);
       
       // The database handler opened here is closed in `onDestroy`.
       dataBaseHandler=new DataBaseHandler(this);
       dataBaseHandler=dataBaseHandler.open();

       try {
			// Runs first so that currency, format, separator, decimal place and date format are
			// set before any amount or date below is formatted.
			loadPreferences();
    	   // These arrays are reallocated again from the lists in `onResume` before any row is
    	   // built.
    	   productcode = new String[200];
    	   productname = new String[200];
    	   productqty = new String[200];
    	   productprice = new String[200];
    	   productdiscount = new String[200];
    	   Intent intent=getIntent();
			cname = intent.getStringExtra("cname");
			System.out.println("Invoice_Detail cname :"+cname);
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
			Productgrandtotal = intent.getStringArrayListExtra("Productgrandtotal");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteid = intent.getStringExtra("quoteid");
			quoteId = intent.getStringExtra("quote");
			userid = intent.getStringExtra("userid");
			cdate = intent.getStringExtra("cdate");
			paybalance = intent.getStringExtra("paybalance");
			cdiscount=intent.getStringExtra("cdiscount");
			cdiscription=intent.getStringExtra("cdiscription");
			cusid=intent.getStringExtra("cusid");
			balance=intent.getStringExtra("balance");
			recive=intent.getStringExtra("recived");
			// Parsed before the saved-state fallback, so a missing or non-numeric "prono" throws
			// into the outer catch and the rest of the setup in this block is skipped.
			prono = Integer.valueOf(intent.getStringExtra("prono"));
		
			// The Bundle is consulted only when both `cname` and `cmail` are missing from the
			// Intent. Its keys differ from the Intent's in two places: "quoteId" instead of
			// "quote", and "recive" instead of "recived".
			if (cmail==null && cname == null) {
				cname = savedInstanceState.getString("cname");
				cmail = savedInstanceState.getString("cmail");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");
				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				invoiceid = savedInstanceState.getString("invoiceid");
				Productcode = savedInstanceState.getStringArrayList("Productcode");
				Productname = savedInstanceState.getStringArrayList("Productname");
				Productqty = savedInstanceState.getStringArrayList("Productqty");
				Productprice = savedInstanceState.getStringArrayList("Productprice");
				Producttax = savedInstanceState.getStringArrayList("Producttax");
				Productid = savedInstanceState.getStringArrayList("Productid");
				Productgrandtotal = savedInstanceState.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState.getStringArrayList("QuoteProductid");
				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteid = savedInstanceState.getString("quoteid");
				quoteId = savedInstanceState.getString("quoteId");
				userid = savedInstanceState.getString("userid");
				cdate = savedInstanceState.getString("cdate");
				cdiscount=savedInstanceState.getString("cdiscount");
				cdiscription=savedInstanceState.getString("cdiscription");
				cusid=savedInstanceState.getString("cusid");
				balance=savedInstanceState.getString("balance");
				paybalance = savedInstanceState.getString("paybalance");
				recive = savedInstanceState.getString("recive");
				prono = savedInstanceState.getInt("prono");
				
			}
			// The number of quantity entries sets how many rows `onResume` and `calculate` walk.
			// The other product lists must be at least this long.
			size=Productqty.size();
    	
    	   tvbalance=(TextView) findViewById(R.id.txt_invoice_balance);
			tvrecieved=(TextView) findViewById(R.id.txt_invoice_recieved);
			try {
				tvbalance.setText(currency+" "+FormatList.numberformat(balance, invformat, thoushand, place));
				// A received amount of exactly "0.00" skips `FormatList`; only its dot is swapped
				// for the decimal separator, so with format "," it shows "0,00".
				if (recive.equals("0.00")) {
					tvrecieved.setText(currency+" "+"0.00".replace(".", invformat));
				}else {
					tvrecieved.setText(currency+" "+FormatList.numberformat(recive, invformat, thoushand, place));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		
			
			mylinear=(LinearLayout)findViewById(R.id.Lineartotal6);
			TextView textView =new TextView(this);
			
			TextView tvcmail=(TextView) findViewById(R.id.txt_invoice_mail);
			tvcmail.setText(cname+"\n"+cadd+"\n"+cadd2+"\n"+cmail);
			
			taxname=(TextView) findViewById(R.id.txt_qt_salestaxname);
			taxname.setText(taxamntname+"(%):");
			
			home=(Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			
			TextView tvcsub=new TextView(this);
			 tvcsub=(TextView) findViewById(R.id.txt_invoice_subject);
			 tvcsub.setText(csub);
			 
			 TextView tvcquotedate=new TextView(this);
			  tvcquotedate=(TextView) findViewById(R.id.invoice_date);
			  // Only the "dd/MM/yyyy" setting runs the date through `FormatList`; any other
			  // setting shows `cdate` as it arrived.
			  if (dateformat.equals("dd/MM/yyyy")) {
				  tvcquotedate.setText(FormatList.dateformat(dateformat, cdate));
				}else {
					tvcquotedate.setText(cdate);
				}
			 
			TextView tvcquoteno=new TextView(this);
			tvcquoteno=(TextView) findViewById(R.id.invoice_no);
			tvcquoteno.setText(getResources().getString(R.string.Invoice)+" #"+invoiceid);
			
			
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,    ViewGroup.LayoutParams.WRAP_CONTENT);
			
			// With no image strings held by `MyApp`, no image views are added to the layout.
			if (app.getStringimageDetail() == null || app.getStringimageDetail().length == 0)
				
			{
				
			}
			
			else
			{
			
			// Walks every entry except the last one and skips null slots, so the layout gets one
			// view per present image string.
			for (int i = 0; i < app.getStringimageDetail().length-1 ; i++) {
				
				if(app.stringimageDetail[i] != null)
				
				{
				
				imageView[i] = new SingleShotImageView(getBaseContext());
				imageView[i].setLayoutParams(params);
				imageView[i].setPadding(4, 4, 4, 4);
				
				// May yield null for a string that fails to decode, which leaves that view without
				// a bitmap.
				Bitmap bm = StringToBitMap(app.stringimageDetail[i]);
				imageView[i].setImageBitmap(bm);
				mylinear.addView(imageView[i]); 
				
				}
			}
			
			}
			
			
			
			
			
			tvcsubtotal=(TextView) findViewById(R.id.txt_invoice_subtotal);
			
			System.out.println("csubtotal :"+csubtotal);
		
			try {
				// A null or empty subtotal shows a zero built the same way as the received zero
				// above.
				if (csubtotal != null && !csubtotal.equals("")) {
					tvcsubtotal.setText(currency+" "+FormatList.numberformat(csubtotal, invformat, thoushand, place));
				}else {
					tvcsubtotal.setText(currency+" "+"0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			tvcshiptotal=(TextView) findViewById(R.id.txt_invoice_shiptotal);
			System.out.println("cshiptotal :"+cshiptotal);
			try {
				if (cshiptotal != null && !cshiptotal.equals("")) {
					tvcshiptotal.setText(currency+" "+FormatList.numberformat(cshiptotal, invformat, thoushand, place));
				}else {
					tvcshiptotal.setText(currency+" "+"0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			System.out.println("125");
			tvcquotetermdis=(TextView) findViewById(R.id.txt_invoice_term);
			tvcdiscount=(TextView) findViewById(R.id.txt_invoice_discount);
			
			try {
				tvcquotetermdis.setText(cdiscription);
				if (cdiscount != null && !cdiscount.equals("")) {
					tvcdiscount.setText(currency+" "+FormatList.numberformat(cdiscount, invformat, thoushand, place));
				}else {
					tvcdiscount.setText(currency+" "+"0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			System.out.println("ctaxper :"+ctaxper);
			tvctaxper=(TextView) findViewById(R.id.txt_invoice_salestax);
			
			try {
				if (ctaxper != null && !ctaxper.equals("")) {
					// Formatted with the currency prefix like the other amounts, although
					// `calculate` treats the same value as a percentage.
					tvctaxper.setText(currency+" "+FormatList.numberformat(ctaxper, invformat, thoushand, place));
				}else {
					tvctaxper.setText(currency+" "+"0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			System.out.println("127");
			
	 	   } catch (Exception e) {
	 		   e.printStackTrace();
		}
 	  
	 	   // Kept outside the outer try, so the grand total is still shown when the earlier setup
	 	   // threw. Only null falls back to zero here; an empty string goes to `FormatList`.
	 	   tvcgranttotal=(TextView) findViewById(R.id.txt_invoice_granttotal);
			try {
				if (cgranttotal != null) {
					tvcgranttotal.setText(currency+" "+FormatList.numberformat(cgranttotal, invformat, thoushand, place));
				}else {
					tvcgranttotal.setText(currency+" "+"0.00".replace(".", invformat));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	   // Found last in `onCreate`; `onResume` runs after it and sets the adapter on this view.
    	   listView = (ListView)findViewById(R.id.invoice_product_detail_list);

   } 
   
   @Override 
   protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // save all the values you need into "outState"
   Log.e("onSaveInstanceState ", "onSaveInstanceState");   
    // Each key here matches the one read in the `onCreate` fallback, so a recreated activity
    // redisplays the same invoice.
    outState.putString("cname", cname);
    outState.putString("cmail", cmail);
    outState.putString("cadd", cadd);
    outState.putString("cadd2", cadd2);
    outState.putString("cphone", cphone);
    outState.putString("csub", csub);
    outState.putString("cquotestage", cquotestage);
    outState.putString("cquoteterms", cquoteterms);
    outState.putString("invoiceid", invoiceid);
    // The casts succeed because the lists come from `getStringArrayListExtra`/`getStringArrayList`
    // or the `ArrayList` field initializers.
    outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
    outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
    outState.putStringArrayList("Productname", (ArrayList<String>) Productname);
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
    * Reads display settings from the default shared preferences; any missing key leaves its field
    * null.
    */
   private void loadPreferences() {
		SharedPreferences someData = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = someData.getString("storeid", null);

		userid = someData.getString("userid", null);

		taxamntname = someData.getString("taxname", null);

		taxamount = someData.getString("taxamount", null);

		currency = someData.getString("currency", null);

		invformat = someData.getString("format", null);

		thoushand = someData.getString("thoushand", null);
		
		place = someData.getString("place", null);
		
		dateformat=someData.getString("dateformat", null);
	}

	
	  
		
		/**
		 * Decodes a Base64 image string with the default flags. Both malformed Base64 (an
		 * exception, caught) and bytes that `BitmapFactory` cannot read give a null return.
		 */
		public Bitmap StringToBitMap(String image) {
			Bitmap bitmap = null;
			
			
			try {
				byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
						encodeByte.length);
			} catch (Exception e) {

				e.getMessage();

				bitmap = null;
			}
			return bitmap;
		}
		
		
		
		@Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.home:
			{
				// Finishes this screen and starts `SlidemenuActivity` with `NEW_TASK|CLEAR_TASK`,
				// so the menu becomes the only activity in a fresh task.
				finish();
				Intent i1=new Intent(getBaseContext(), SlidemenuActivity.class);
				i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i1);
				break;
			}
	  }
	  }

	   @Override
		 public void onResume()
		 {
		  super.onResume();
		  try {
			  // Rebuilds the arrays from the current lists on each resume, so rows always match
			  // the lists the Intent or saved state supplied.
			  productcode = new String[Productcode.size()];
				Productcode.toArray(productcode);
			 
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
				
				// Runs before the rows are built, so the totals shown match the product grand
				// totals. A failure inside `calculate` is caught there and does not stop the rows.
				calculate();
		
			  
		 	// The adapter keeps a reference to this list, so rows added in the loop below appear
		 	// once `setAdapter` runs.
		 	rowItems = null;
	        rowItems = new ArrayList<invoice_product_model>();
	        adapter = new invoiceproductlistviewadapter(this, R.layout.invoice_product_row, rowItems);
	        for (int i=0; i<size; i++) {
	        	 String item2;
	        	
	        	 String invtot = null;
	        	 System.out.println("producttax[i] : "+producttax[i]);
	        	 // A tax of "", "0" or "0.00" means no tax, and the row total is price × quantity.
	        	 // Otherwise the tax percent is added: price 20, qty 3, tax 5 gives 60 + 3 = 63.
	        	 if(!(producttax[i].equals("")) && !(producttax[i].equals("0")) && !(producttax[i].equals("0.00")))
	 	  	    {
	        		// line total including the product's tax percentage
	        		float f1 =Float.valueOf(productprice[i])*Float.valueOf(productqty[i]);
	        		float f2 =Float.valueOf(productprice[i])*Float.valueOf(productqty[i])* Float.valueOf(producttax[i])/ 100;
	        		float grandtotal1=f1+f2;
	        		item2 = String.valueOf(grandtotal1);
	        		System.out.println("item2 :"+item2);
	 	  	    }
	 	  	    else
	 	  	    {
	        		invtot = String.valueOf(Float.valueOf(productprice[i])*Float.valueOf(productqty[i]));
		        	item2=invtot;
		        	System.out.println("item2 :"+item2);
	 	  	    }
	        	 // The total is computed for every index, but a row is added only when its product
	        	 // code is non-null.
	        	 if(productcode[i] != null)
	              {
	        		 // The " : " and " x " prefixes are joined here, so the adapter receives
	        		 // ready-made name and quantity labels.
	        		 invoice_product_model item = new invoice_product_model(productcode[i]," : "+productname[i],productprice[i]," x "+productqty[i],producttax[i],item2,invformat,thoushand,place);
		             rowItems.add(item);
	              }
	         }
	        listView.setAdapter(adapter);
		 	 
		  } catch (Exception e) {
			  e.printStackTrace();
		}
		    
		 }
	  
	   @Override
	   protected void onDestroy()
	   {
		   // Closes the handler opened in `onCreate`.
		   if (dataBaseHandler != null) {
			   dataBaseHandler.close();
		   }
		   super.onDestroy();
	   }

	   public void calculate()
	   {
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
					
					float totalprice = 0;
					System.out.println("ctaxper :"+ctaxper);
					System.out.println("cshiptotal :"+cshiptotal);
					System.out.println("cdiscount :"+ctaxper);
					// Empty tax, shipping or discount strings become "0.00" so the float parsing
					// below works. A null value throws into the catch instead, and the totals from
					// `onCreate` stay on screen.
					if (ctaxper.isEmpty()) {
						ctaxper="0.00";
					}
					if (cshiptotal.isEmpty()) {
						cshiptotal="0.00";
					}
					if (cdiscount.isEmpty()) {
						cdiscount="0.00";
					}
					System.out.println("ctaxper 1:"+ctaxper);
					System.out.println("cshiptotal 1:"+cshiptotal);
					System.out.println("cdiscount 1:"+ctaxper);
					// subtotal is the sum of the products' grand totals
					for (int i=0; i<size; i++) {
						if(productcode[i] != null)
		              {
		   
							System.out.println("productgrandtotal :"+productgrandtotal[i]);
					 			String sTemp=productgrandtotal[i];
					 			totalprice = totalprice + Float.valueOf(sTemp);
		              }
					}
					
					
					
					csubtotal=String.valueOf(totalprice);
						System.out.println("csubtotal 123 :"+csubtotal);
						// `ctaxper` is applied as a percent of the subtotal, then shipping is
						// added and the discount subtracted. For example, 100+50=150 becomes 165
						// at 10%, and with shipping 5 and discount 15 the grand total is 155.
						float pricewithtax = totalprice+(Float.valueOf(ctaxper)*totalprice)/100;
						float tprice = pricewithtax+(Float.valueOf(cshiptotal)-Float.valueOf(cdiscount));
					
					cgranttotal = String.valueOf(tprice);
					float balance1 =0;
					
					// The balance is the recomputed grand total minus the received amount; with
					// 155 and 55 received, it is 100.
					balance1=Float.parseFloat(cgranttotal)-Float.parseFloat(recive);
					
					
					// Overwrites the balance, grand total and subtotal that `onCreate` displayed
					// from the Intent values.
					tvbalance.setText(currency+" "+FormatList.numberformat(String.valueOf(balance1), invformat, thoushand, place));
					tvcgranttotal.setText(currency+" "+FormatList.numberformat(cgranttotal, invformat, thoushand, place));
					
					tvcsubtotal.setText(currency+" "+FormatList.numberformat(csubtotal, invformat, thoushand, place));
		   } catch (Exception e) {
				e.printStackTrace();
						
			}
		   
	   }
	   
}
