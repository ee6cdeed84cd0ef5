package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InvoiceEditForm extends Activity implements OnClickListener,
AdapterView.OnItemClickListener{

	int j;
	LinearLayout cuslinear;
	TextView comp;
	TextView pro;
	LinearLayout attach;
	ScrollView s1;
	TextView subTotalCurrency,grandTotalCurrency;
	String currencyvalue;
	int position;
	TextView dueDate;
	EditText edsubject,eddiscounttotal;
	TextView edpaydate;
	EditText edshiptotal,edponumber,edterm;
	EditText edsalestax;
	Button prolinear;

	boolean flagProduct;
	LinearLayout mylinear1;
	MyApp app;

	NumberFormat format = NumberFormat.getInstance();
	ArrayAdapter dataAdapter1,dataAdapter3;
	ArrayAdapter dataAdapter2;
	ListView listView;
	ImageView iv;
	String store,taxname,taxamount,companyname,phone,billingadd;
	invoiceproductlistviewadapter adapter1;
	View v;
	TextView Grandtotal,subtotal,tvtaxname;
	ImageButton more,saveimg;
	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	DataBaseHandler dataBaseHandler;
	Spinner stagespin;
	String redirect;
	Spinner termspin,currencySpinner;
	int pos1;
	Button servlinear;
	Button timelinear;
	String expense;
	String expenses;
	String expid = "";
	String termsandcondtion ;
	List<String> termlist;
	List<String> termlistid;
	List<String> stagelist;
	List<String> stagelistid;
	Button home;
	String curname,currencyname,invformat,defDate;
	DatePickerDialog.OnDateSetListener date;
	DatePickerDialog.OnDateSetListener dateDue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before setContentView; Android rejects window features requested after content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invoice_edit_form);

		edsubject = (EditText) findViewById(R.id.Invoice_subject);
		eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
		edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);

		s1 = (ScrollView) findViewById(R.id.scroll1);
		edpaydate = (TextView)findViewById(R.id.expdate);
		dueDate = (TextView)findViewById(R.id.duedate);
		dataBaseHandler = new DataBaseHandler(InvoiceEditForm.this);
		// Keeps the handler that open() returns, so every later query goes through the opened
		// instance.
		dataBaseHandler = dataBaseHandler.open();

		try{

			final String myFormat = "MM/dd/yyyy";

			// Locale.US keeps the digits and separators fixed whatever the device locale is,
			// giving a two-digit month, a two-digit day and a four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());

			loadPreferences();
			Intent intent = getIntent();
			expense = intent.getStringExtra("exp");
			// Both fields hold the same "exp" extra; expense is the one tested below.
			expenses = intent.getStringExtra("exp");
			expid = intent.getStringExtra("expid");
			redirect = intent.getStringExtra("redirect");

			System.out.println("InvoiceEdit expense :" +expense);
			System.out.println("InvoiceEdit expid :" +expid);


			// No extras: restore from the saved instance state
			if(expense ==null && expid ==null){
				// The keys read here are "expense", "expid" and "redirect", not the intent's
				// "exp".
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
			// Any value other than exactly "Expense" resets the customer data held on app before
			// the form is filled.
			if(!expense.equals("Expense")){

				app.setCustomerID("8000");
				app.billingadd = new String();
				app.companyname = new String();
				app.phone = new String();
				app.usermail = new String();
				app.setCustext("addnew");
			}
			System.out.println("taxamount :" +taxamount);
			// Tax arrives with a '.' decimal. Empty or exactly "0.00" leaves the field blank.
			// Otherwise '.' becomes invformat, so "5.50" with invformat "," shows "5,50".
			if(taxamount.isEmpty() || taxamount.equals("0.00")){

				edsalestax.setText("");
			}else{

				edsalestax.setText(taxamount.replace(".", invformat));
			}

			updateLabel();
			updateLabelDueDateFirstTime();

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

			eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if(hasFocus){
						// The check for both customer and product missing comes first so its
						// combined message wins over the single ones. The field stays
						// non-focusable after a refusal.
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
					// Leaving the field always recalculates the totals, even after a refusal.
					if(!hasFocus){
						calgrandtotal();
					}
				}
			});

			edshiptotal = (EditText) findViewById(R.id.Invoiceshiptotal);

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
			app.setLists(false);

			stagespin =(Spinner) findViewById(R.id.Invoicestagespinner);
			iv =(ImageView) findViewById(R.id.cus_list);
			iv.setVisibility(View.VISIBLE);
			termspin = (Spinner) findViewById(R.id.Invoicetermspinner);
			listView= (ListView) findViewById(R.id.quote_product_detail_list);




			// Terms text is only set when a settings row exists and its text is not empty. A
			// failure here is printed and setup goes on.
			try {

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
			QuoteDropdown quoteDropdown = new QuoteDropdown();
			quoteDropdown.execute();

			stagelist.add(getResources().getString(R.string.selectworkflow));

			String[] items= getResources().getStringArray(R.array.Stage_arrays);
			stagelist = Arrays.asList(items);

			stagelistid.add("0");

			// Index 0 is a placeholder with id "0"; termlist and termlistid must stay aligned by
			// index.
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

			Cursor s = dataBaseHandler.getSettings(store);
			if (s.getCount() != 0) {

				curname=(s.getString(s.getColumnIndex("CurName")));
			}
			System.out.println("curname :" +curname);
			if (!curname.equals("")) {
				// currency_icons and currency_values are read as parallel arrays. The index of the
				// stored currency value selects the matching display name.
				for(int i=0;i<currencyValue.length;i++){


					if(currencyValue[i].equals(curname)){
						System.out.println("d=" +currencyValue[i]);
						// If nothing matches, j keeps its earlier value, which is 0 on first use.
						j=i;
						System.out.println("j ="+j);
						break;
					}
				}

				// The currency spinner only gets an adapter when a currency name is stored.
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
					// Index of the chosen term; 0 is the placeholder entry.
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
					// Index of the chosen stage in stagelist.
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

					currencyname = currencySpinner.getSelectedItem().toString();
					System.out.println("currencyname =" +currencyname);
					// Looks the rate up by display name. When no row is found the app currency
					// stays as it was, yet both labels are still refreshed from it.
					Cursor c = dataBaseHandler.getCurrencyValue(currencyname);
					if (c.getCount() != 0) {

						currencyvalue=(c.getString(c.getColumnIndex("CurValue")));
						app.setCurrency(currencyvalue);
					}
					grandTotalCurrency.setText(app.getCurrency());
					subTotalCurrency.setText(app.getCurrency());

					if(adapter1!=null){
						// Redraws the product rows so they show the newly chosen currency.
						adapter1.notifyDataSetInvalidated();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			cuslinear.requestFocus();
			// Replaces the listener set earlier, so customer clicks run this code, not
			// onClick(View) of the activity.
			cuslinear.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					app.setLists(false);
					Intent i = new Intent(v.getContext(), Customer_List.class);
					i.putExtra("fromquote", "1");
					i.putExtra("redirect", "no");

					// NO_HISTORY drops the list from the back stack once the user leaves it.
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);
				}
			});
			// Replaces the earlier listener; products can only be picked after a customer is
			// chosen.
			prolinear.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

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

			// Replaces the earlier listener; service clicks go to onServiceClick().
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
			tvtaxname.setText(app.getTaxname() + "(%):      ");

			fromexpense();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Parses with Double.parseDouble, which accepts only a '.' decimal. "5,50" throws
	 * NumberFormatException and null throws NullPointerException.
	 */
	public double changeTaxValue(String value)

	{
		double d=Double.parseDouble(value);
		return d;


	}







}
