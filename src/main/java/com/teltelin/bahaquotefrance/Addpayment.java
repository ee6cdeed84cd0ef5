/*
 * Records a payment against an order in the local database. The screen takes an amount, a payment
 * date, notes and a method, then checks the new running total against the order's grand total.
 * Order number, balance, received amount and grand total come from the launching intent, or from
 * saved state on recreation. Store, user, currency, decimal separator and date format come from
 * the default shared preferences. Both save buttons validate the input. When the running total is
 * short of the grand total or equal to it, they update the expense type and the quote status and
 * start a savepayment task that inserts the payment row.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.client.HttpClient;

public class Addpayment extends Activity implements View.OnClickListener {
	EditText edamount,ednotes;
	TextView edpaydate,balanceamt;
	Spinner paymethod;
	Button saveform,cancelform,home;
	ImageButton save,more;
	CheckBox payfull;
	/**
	 * balance, payrecived and grandtotal stay as strings until a save parses them. A balance of
	 * exactly "0.00" blocks saving.
	 */
	String amountTotal,orderno,balance,paybalance,payrecived,grandtotal,result;
	HttpClient  httpClient;
	String paymentMethod,defDate,store,userid,currency,format,dateformat;
	// "abc" marks that no amount has been entered
	String s="abc"; Boolean a=false;
	/**
	 * method gets 1 to 6 for the known spinner labels and 0 otherwise. The task receives the label
	 * text in paymentMethod.
	 */
	ProgressDialog proDialog; int method;
	/**
	 * savepayment.doInBackground sets this to the value returned by the insert, and onPostExecute
	 * treats zero as failure.
	 */
	Long result1;
	App_Url appurl=App_Url.getInstance(); Context context = this;
	DataBaseHandler dataBaseHandler;
	/**
	 * The quote status code starts as "UP" and is replaced in onClick before the quote row is
	 * updated.
	 */
	String order ="UP";
	MyApp app = MyApp.getInstance();
	Calendar c = Calendar.getInstance();
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);
	/**
	 * Holds the chosen payment date. It starts at today and changes only through the date listener
	 * below.
	 */
	Calendar myCalendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based, as DatePicker supplies it, which matches Calendar.MONTH,
			// so no shift is needed.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabel();	
				
		}

	};
	String expenses = "";
	String expid = ""; String expId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.paymenteditform);
		try{
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			final String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// Today's date in MM/dd/yyyy becomes defDate, which the payment row uses for both of
			// its date stamps.
			defDate = sdf.format(new Date());
			// This must run before updateLabel below, which reads dateformat.
			loadPreferences();	

			//read orderno balance
			Intent intent = getIntent(); 
			orderno = intent.getStringExtra("orderno"); 
			balance = intent.getStringExtra("balance");
			payrecived = intent.getStringExtra("payrecived");
			grandtotal = intent.getStringExtra("grandtotal");
			expId = intent.getStringExtra("expId");
			currency = intent.getStringExtra("currency");
			System.out.println("balance :"+balance);
			System.out.println("payrecived :"+payrecived);
			System.out.println("grandtotal :"+grandtotal);
			System.out.println("---------jjhhjskksjkkkkkhuihwsdiushd---------" +balance);
			
			// If the intent has no order number, the activity is taken to be recreated, and the
			// four values written by onSaveInstanceState are restored.
			if(orderno == null){
					
					orderno = savedInstanceState.getString("orderno"); 
					 balance = savedInstanceState.getString("balance");
					 payrecived = savedInstanceState.getString("payrecived");
					 grandtotal = savedInstanceState.getString("grandtotal");
				}

			save=(ImageButton)findViewById(R.id.savepay);
			save.setOnClickListener(this);
		
			edamount = (EditText)findViewById(R.id.payamount);
			edpaydate= (TextView)findViewById(R.id.paydate);
			
			saveform=(Button)findViewById(R.id.savepayform);  
			saveform.setOnClickListener(this);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			cancelform=(Button)findViewById(R.id.cancelpayform);
			cancelform.setOnClickListener(this);
			
			// The first call shows today's date in the label.
			updateLabel();
			edpaydate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens at myCalendar's current date, so it reopens on the last date
				// chosen.
				new DatePickerDialog(Addpayment.this, date, myCalendar
						.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
				
			});
			ednotes=(EditText)findViewById(R.id.notes); 
			payfull=(CheckBox)findViewById(R.id.payfull);
		
			paymethod = (Spinner) findViewById(R.id.Criteriaspinner);	
			balanceamt=(TextView)findViewById(R.id.balancepayment);
			System.out.println("balanceamt :"+balance);
			try{
				if(balance != null && !balance.equals("")){
				// The balance gets the display separator, e.g. "12.50" with format "," and
				// currency "€" shows "€ 12,50".
				balanceamt.setText(currency+" "+balance.replace(".", format));}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			payfull.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					if (payfull.isChecked()){
						System.out.println("Checked");
						
						// This copies the balance into the amount field with the display
						// separator. The save path turns "," back into "." before parsing.
						edamount.setText(balance.replace(".", format));
						}
					else{
						edamount.setText("");}
				}});
		
	}catch(Exception e){
		e.printStackTrace();
	}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("orderno", orderno);
		outState.putString("balance", balance);
		outState.putString("payrecived", payrecived);
		outState.putString("grandtotal", grandtotal);
	}
	
	
	private void loadPreferences() {
		// All five values are null when absent. dateformat must be set, since updateLabel and
		// doInBackground call equals on it.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);		
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		format=sharedPreferences.getString("format", null);
		dateformat=sharedPreferences.getString("dateformat", null);
		
	}
	/**
	 * This is the same label-to-code mapping that onClick repeats inline, e.g. "PayPal" gives 5
	 * and the placeholder "--Payment Method--" gives 0.
	 */
	public void paymethod(){
		final String selected = paymethod.getSelectedItem().toString();
		System.out.println(paymethod.getSelectedItem().toString());
		if(selected.equals("Check")){
			method = 1;
        	} else if(selected.equals("COD")){
        		method = 2;
        	}else if(selected.equals("Cash")){
        		method = 3;
        	}else if(selected.equals("CreditCard")){
        		method = 4;
        	}else if(selected.equals("PayPal")){
        		method = 5;
        	}else if(selected.equals("Online Bank Transfer")){
        		method = 6;
        	}else{
        		method = 0;
        	}
	}
	public boolean isOnline() {
	    // getActiveNetworkInfo returns null when there is no default network, so the null check
	    // must come first.
	    ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() 
	    		&& conMgr.getActiveNetworkInfo().isConnected()) {
	        return true;
	    } else {
	        return false;
	    }
	}
	/**
	 * The date is always formatted as MM/dd/yyyy first, then converted by FormatList.dateformat
	 * only when the preference is day-first.
	 */
	private void updateLabel() {
		String myFormat = "MM/dd/yyyy"; 
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat,Locale.US);
		if(dateformat.equals("dd/MM/yyyy")){
			edpaydate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
		}else {
		edpaydate.setText(sdf.format(myCalendar.getTime()));}
	}
	
	public void removeleft(){
		}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.moreoption:
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.payment_option);
			dialogoption.setTitle(R.string.Payment);
			dialogoption.show();	  
			break;
		case R.id.savepay:
			// Both borders are reset before validating, so a red highlight from an earlier attempt
			// disappears.
			edamount.setBackgroundResource(R.drawable.border_layout);
			paymethod.setBackgroundResource(R.drawable.border_layout);
			// a is true while the spinner still shows its placeholder.
			a = paymethod.getSelectedItem().toString().equals("--Payment Method--");
			s = "abc";
			if(!edamount.getText().toString().trim().isEmpty()){
				// A comma decimal becomes a dot, e.g. "12,5" becomes "12.5".
				s = edamount.getText().toString().trim().replace(",", ".");
				}		
			// This is a plain text match, so only the exact string "0.00" counts as fully paid.
			if(balance.equals("0.00")){
				Toast.makeText(getApplicationContext(), R.string.AlreadyPaid,
						Toast.LENGTH_SHORT).show();
			}else{	
			if(s!="abc" & !a){
					final String selected = paymethod.getSelectedItem().toString();
					paymentMethod = paymethod.getSelectedItem().toString();
					System.out.println(paymethod.getSelectedItem().toString());
					System.out.println("151");
					if(selected.equals("Check")){
					method = 1;
		        	} else if(selected.equals("COD")){
		        		method = 2;
		        	}else if(selected.equals("Cash")){
		        		method = 3;
		        	}else if(selected.equals("CreditCard")){
		        		method = 4;
		        	}else if(selected.equals("PayPal")){
		        		method = 5;
		        	}else if(selected.equals("Online Bank Transfer")){
		        		method = 6;
		        	}else{
		        		method = 0;
		        	}
					String amt,paydate,notes, ttlrecived;
					float gt,pr;
					if(grandtotal.isEmpty())
					{
						grandtotal="0.00";
					}					
					if(balance.isEmpty())
					{
						balance="0.00";
					}	
					// payrecived may hold the literal text "null", which is treated like an empty
					// value.
					if(payrecived.equals("null") || payrecived.isEmpty())
					{
						payrecived="0.00";
					}
					
					amt = edamount.getText().toString().trim().replace(",", ".");
					paydate=edpaydate.getText().toString().trim();
					notes=ednotes.getText().toString().trim();
					try{
					System.out.println("payrecived:"+payrecived);
					// The running total is the amount already received plus the new amount, e.g.
					// "40.00" and "10" give "50.0". A non-numeric amount throws here and is caught
					// below.
					ttlrecived= String.valueOf(Float.parseFloat
							(payrecived)+ Float.parseFloat(amt));
					gt= Float.parseFloat(grandtotal);
					pr= Float.parseFloat(ttlrecived);
								
					System.out.println("result gt:"+gt);
					System.out.println("result pr:"+pr);
				
					// Comparing gt and pr in whole cents picks the branch. Positive means short of the total:
					// "PP" with expense type "2". Zero means exactly paid: "PA" with type "1".
					// Negative means the payment exceeds the total and is refused with
					// limitAmount.
					int retval = Double.compare(Math.round(gt * 100.0), Math.round(pr * 100.0));
					boolean result,result1;
					// Example: a grand total of 100.00 and a running total of 50.0 compare as
					// 10000 against 5000 cents, so this partial-payment branch runs.
					if (retval > 0 && pr != 0) {
						
						System.out.println("expId 123:"+expId);
						order = "PP";
						String type = "2";
						 // The expense type and the quote status are written at once on the UI
						 // thread, before savepayment inserts the payment row.
						 result = dataBaseHandler.updateExpenses(type,expId);
						System.out.println("result :"+result);
						 result1 = dataBaseHandler.updateSaleQuotesValue(order,orderno);
						System.out.println("result1 :"+result1);
						savepayment pay = new savepayment();
							// The arguments arrive as params[0] amount, [1] date, [2] notes and
							// [3] method label.
							pay.execute(amt,paydate,notes,paymentMethod);
					}else if (retval < 0) {	
						System.out.println("172");
						Toast.makeText(getBaseContext(),R.string.limitAmount, Toast.LENGTH_SHORT).show();	
					}else if (retval > 0) {
						Toast.makeText(getBaseContext(), R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
						edamount.setBackgroundResource(R.drawable.border_layout_red);
					}else {
							System.out.println("expId 456:"+expId);
							order = "PA";
							String type = "1";
							 result = dataBaseHandler.updateExpenses(type,expId);
							System.out.println("result :"+result);
							 result1 = dataBaseHandler.updateSaleQuotesValue(order,orderno);
							System.out.println("result1 :"+result1);
						savepayment pay = new savepayment();
							pay.execute(amt,paydate,notes,paymentMethod);
					
					}
					System.out.println("Addpayment order :"+order);
					}catch(Exception e){
						// Any failure in parsing or in the two updates is reported as an invalid
						// amount.
						e.printStackTrace();
						Toast.makeText(getBaseContext(), R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
						edamount.setBackgroundResource(R.drawable.border_layout_red);
					}
				}else {				
				// One message is chosen by what is missing: the amount, the method, or both. Then
				// both markers are reset.
				if(s.equals("abc") & !a){
					Toast.makeText(getBaseContext(), R.string.PleaseEnterPaymentAmount,
							Toast.LENGTH_SHORT).show();
					edamount.setBackgroundResource(R.drawable.border_layout_red);
				}else if(s!="abc" & a){
					Toast.makeText(getBaseContext(), R.string.PleaseselectPaymentmethod,
							Toast.LENGTH_SHORT).show();
					paymethod.setBackgroundResource(R.drawable.border_layout_red);
				}else if(s.equals("abc") & a){
					Toast.makeText(getBaseContext(), R.string.PleaseselectPaymentmethodandAmount,
							Toast.LENGTH_SHORT).show();
					edamount.setBackgroundResource(R.drawable.border_layout_red);
					paymethod.setBackgroundResource(R.drawable.border_layout_red);
				}s= "abc"; a= false;
				
				
				}
			}
			break;
		// Same flow as savepay, but only the parsing of the amount below is caught.
		case R.id.savepayform:
			edamount.setBackgroundResource(R.drawable.border_layout);
			paymethod.setBackgroundResource(R.drawable.border_layout);
			a = paymethod.getSelectedItem().toString().equals("--Payment Method--");
			s = "abc";
			if(!edamount.getText().toString().trim().isEmpty()){
				s = edamount.getText().toString().trim().replace(",", ".");
				}		
			if(balance.equals("0.00")){
				Toast.makeText(getApplicationContext(), R.string.AlreadyPaid,
						Toast.LENGTH_SHORT).show();
			}else{	
			if(s!="abc" & !a){
					final String selected = paymethod.getSelectedItem().toString();
					paymentMethod = paymethod.getSelectedItem().toString();
					System.out.println(paymethod.getSelectedItem().toString());
					if(selected.equals("Check")){
					method = 1;
		        	} else if(selected.equals("COD")){
		        		method = 2;
		        	}else if(selected.equals("Cash")){
		        		method = 3;
		        	}else if(selected.equals("CreditCard")){
		        		method = 4;
		        	}else if(selected.equals("PayPal")){
		        		method = 5;
		        	}else if(selected.equals("Online Bank Transfer")){
		        		method = 6;
		        	}else{
		        		method = 0;
		        	}
					String amt,paydate,notes,ttlrecived;
					float gt,pr;	
					if(grandtotal.isEmpty())
					{
						grandtotal="0.00";
					}
					
					if(balance.isEmpty())
					{
						balance="0.00";
					}	
					if(payrecived.equals("null") || payrecived.isEmpty())
					{
						payrecived="0.00";
					}	
					amt = edamount.getText().toString().trim().replace(",", ".");
					paydate=edpaydate.getText().toString().trim();
					notes=ednotes.getText().toString().trim();
					
					try{
					// On a bad amount, the break below leaves the switch and skips the rest of the
					// save.
					ttlrecived= String.valueOf(Float.parseFloat(payrecived)+ Float.parseFloat(amt));
					}catch(NumberFormatException e){
						Toast.makeText(getBaseContext(), R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
						edamount.setBackgroundResource(R.drawable.border_layout_red);
						break;
					}
					gt= Float.parseFloat(grandtotal);
					pr= Float.parseFloat(ttlrecived);
						
					
					System.out.println("result gt:"+gt);
					System.out.println("result pr:"+pr);
					
					// Cents are compared as whole numbers, so float noise such as 99.999 against
					// 100.0 still counts as equal.
					int retval = Double.compare(Math.round(gt * 100.0), Math.round(pr * 100.0));
					boolean result,result1;
					if (retval > 0 && pr != 0) {
						{
							System.out.println("abc 123 expId:"+expId);
							order = "PP";
							String type = "2";
							 result = dataBaseHandler.updateExpenses(type,expId);
							System.out.println("result 123:"+result);
							 result1 = dataBaseHandler.updateSaleQuotesValue(order,orderno);
							System.out.println("result1 :"+result1);
						savepayment pay = new savepayment();
							pay.execute(amt,paydate,notes,paymentMethod);
						}
					}else if (retval < 0) {		
						Toast.makeText(getBaseContext(),R.string.limitAmount, Toast.LENGTH_SHORT).show();	
					}else if (retval > 0) {
						Toast.makeText(getBaseContext(), R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
						edamount.setBackgroundResource(R.drawable.border_layout_red);
					}else {
						System.out.println("abc 456 expId:"+expId);
						order = "PA";
						String type = "1";
						 result = dataBaseHandler.updateExpenses(type,expId);
						System.out.println("result 456:"+result);
						 result1 = dataBaseHandler.updateSaleQuotesValue(order,orderno);
						System.out.println("result1 :"+result1);
						savepayment pay = new savepayment();
							pay.execute(amt,paydate,notes,paymentMethod);
						}
				}else {					
				if(s.equals("abc") & !a){
					Toast.makeText(getBaseContext(), R.string.PleaseEnterPaymentAmount,
							Toast.LENGTH_SHORT).show();
					edamount.setBackgroundResource(R.drawable.border_layout_red);
				}else if(s!="abc" & a){
					Toast.makeText(getBaseContext(), R.string.PleaseselectPaymentmethod,
							Toast.LENGTH_SHORT).show();
					paymethod.setBackgroundResource(R.drawable.border_layout_red);
				}else if(s.equals("abc") & a){
					Toast.makeText(getBaseContext(), R.string.PleaseselectPaymentmethodandAmount,
							Toast.LENGTH_SHORT).show();
					edamount.setBackgroundResource(R.drawable.border_layout_red);
					paymethod.setBackgroundResource(R.drawable.border_layout_red);
				}s= "abc"; a= false;
				
				
				}
			}
			break;
		case R.id.cancelpayform:
			// Cancel closes the screen without writing anything.
			finish();
			break;

		case R.id.home:
			finish();
			// Unlike the logo handler in About, this intent carries no store or user extras.
			Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}
	}
	/**
	 * Shows a non-cancellable spinner dialog, inserts the payment row on a background thread, then
	 * dismisses the dialog. On success it closes the screen. On failure it shows a message and
	 * keeps the screen open.
	 */
	class savepayment extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// context is this activity, so the dialog attaches to its window.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.PaymentList);  
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// A day-first label is converted back to MM/dd/yyyy, so the stored date is always in
			// month-first order. The date passed in params[1] is replaced either way.
			if(dateformat.equals("dd/MM/yyyy")){
				params[1]=FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
			}else{
				params[1]=edpaydate.getText().toString().trim();
			}
			
			try{
				// The user id goes in as both creator and updater, with defDate for both dates.
				// The last four arguments are passed as fixed values.
				result1=dataBaseHandler.insertintoSOPaymentsTable(orderno, params[0],params[3], params[1], params[2], userid,
						store ,defDate, userid,defDate, "false","N","O","");
				System.out.println("result1 :"+result1);
	        }catch(Exception e) {
	            Log.e("", "Error connecting to Server " + e.toString());
	            proDialog.dismiss();
	            // After cancel(true), AsyncTask calls onCancelled rather than onPostExecute, so
	            // the dialog is dismissed here and the screen stays open.
	            cancel(true);
	       
	        }
		
	        // onPostExecute decides by result1, not by this return value.
	        return result;
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try{
				// A nonzero result shows the success message and closes the screen. Zero shows the
				// AmountisMandatory message and leaves the form open for another try.
				if(result1 != 0){
					System.out.println("yes");
					Toast.makeText(getBaseContext(),R.string.PaymentAddedSuccessfully , Toast.LENGTH_SHORT).show();
					app.setBirthdate("");
					finish();
				}else{
					System.out.println("no");
					Toast.makeText(getBaseContext(),R.string.AmountisMandatory , Toast.LENGTH_SHORT).show();	
					app.setBirthdate("");
					onResume();
					
				}
			}catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}
				
		}

	}
}
