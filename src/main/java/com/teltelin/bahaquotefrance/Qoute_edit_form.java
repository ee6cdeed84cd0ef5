package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Creates an estimate: a customer and product lines picked through Customer_List and Product_List
 * (the picks come back through MyApp), a stage and term from the settings' tables, totals as in
 * InvoiceEditForm, then one salesquotes row with SalesOrderStatus "E" and its quoteproducts rows,
 * and on to Quote_List.
 */
public class Qoute_edit_form extends Activity implements View.OnClickListener {
	Button home, save, prolinear;
	LinearLayout cuslinear;
	TextView comp, tvsubtotal, tvgrandtotal, tvtaxname;
	EditText edsubject, edterm, eddiscount, edshiptotal, edsalestax, edquantity;
	CheckBox checkBox;
	Spinner stagespin, termspin;
	ListView listView;
	List<quote_product_model> rowItems;
	quoteproductlistviewadapter adapter;
	DataBaseHandler dataBaseHandler;
	MyApp app = MyApp.getInstance();
	Context context = this;

	// One entry per line, index-aligned, as in Quote_Detail.
	List<String> Productcode = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productisoptional = new ArrayList<String>();

	String store, user, currency, invformat, thoushand, place, taxname, taxamount;
	String redirect, defDate, cusid;
	String cusName = "", cusEmail = "", cusZipcode = "", costPrice = "";
	String stsubtotal = "0.0", grandtotal = "0.0", discountmain = "0.00", shiptotal = "0.00", salestax = "0.00";
	String quoteno = "1001";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_quote_form);

		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
		loadPreferences();
		redirect = getIntent().getStringExtra("redirect");

		// A customer or product picked for an earlier document is not taken into this one.
		app.setCustext("addnew");
		app.setLists(false);

		home = (Button) findViewById(R.id.home);
		save = (Button) findViewById(R.id.save);
		prolinear = (Button) findViewById(R.id.linearpro_list);
		cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
		comp = (TextView) findViewById(R.id.clickComponyName);
		edsubject = (EditText) findViewById(R.id.Quote_subject);
		edterm = (EditText) findViewById(R.id.QuoteTerm);
		eddiscount = (EditText) findViewById(R.id.Quotetotaldiscount);
		edshiptotal = (EditText) findViewById(R.id.Quoteshiptotal);
		edsalestax = (EditText) findViewById(R.id.QuoteSalestax);
		tvsubtotal = (TextView) findViewById(R.id.Quotesubtotal);
		tvgrandtotal = (TextView) findViewById(R.id.QuoteGrandtotal);
		tvtaxname = (TextView) findViewById(R.id.taxname);
		listView = (ListView) findViewById(R.id.quote_product_detail_list);
		stagespin = (Spinner) findViewById(R.id.Quotestagespinner);
		termspin = (Spinner) findViewById(R.id.quotetermspinner);
		// The stages and terms kept by the Stage and Term settings screens; no term is the first entry.
		stagespin.setAdapter(spinnerAdapter(dataBaseHandler.getStageValue(store, user), "Stage", null));
		termspin.setAdapter(spinnerAdapter(dataBaseHandler.getTermsValue(store, user), "Terms",
				getString(R.string.selectterm)));

		home.setOnClickListener(this);
		save.setOnClickListener(this);
		prolinear.setOnClickListener(this);
		cuslinear.setOnClickListener(this);

		tvtaxname.setText(taxname + "(%):");
		// The stored tax rate has a '.' decimal; it is shown with the user's separator.
		if (taxamount != null && !taxamount.isEmpty() && !taxamount.equals("0.00")) {
			edsalestax.setText(taxamount.replace(".", invformat));
		}
		Cursor c = dataBaseHandler.getSettings(store);
		if (c.getCount() != 0) {
			edterm.setText(c.getString(c.getColumnIndex("TndD")));
		}

		// Leaving a total field recomputes the totals.
		View.OnFocusChangeListener recalc = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					calgrandtotal();
				}
			}
		};
		eddiscount.setOnFocusChangeListener(recalc);
		edshiptotal.setOnFocusChangeListener(recalc);
		edsalestax.setOnFocusChangeListener(recalc);

		showLines();
	}

	/** The column's value of every row, after first when it is given. */
	private ArrayAdapter<String> spinnerAdapter(Cursor c, String column, String first) {
		List<String> items = new ArrayList<String>();
		if (first != null) {
			items.add(first);
		}
		for (int i = 0; i < c.getCount(); i++) {
			items.add(c.getString(c.getColumnIndex(column)));
			c.moveToNext();
		}
		ArrayAdapter<String> a = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return a;
	}

	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		user = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		invformat = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		taxname = sharedPreferences.getString("taxname", null);
		taxamount = sharedPreferences.getString("taxamount", null);
		app.setTaxname(taxname);
		app.setTax(taxamount);
	}

	/**
	 * Back from Customer_List or Product_List: takes the picked customer, and for a picked product
	 * asks for its quantity.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		// Customer_List sets custext "add" with the picked id; its back key leaves the id null.
		if ("add".equals(app.getCustext()) && app.getCustomerID() != null) {
			cusid = app.getCustomerID();
			Cursor cursor = dataBaseHandler.getCustomerValue(cusid);
			if (cursor.getCount() != 0) {
				cusName = cursor.getString(cursor.getColumnIndex("CompanyName"));
				cusEmail = cursor.getString(cursor.getColumnIndex("CEmail"));
				cusZipcode = cursor.getString(cursor.getColumnIndex("BillingZipCode"));
			}
			comp.setText(cusName + "\n" + app.getBillingadd() + "\n" + cusEmail);
		}
		if (app.getLists()) {
			app.setLists(false);
			showQuantityDialog();
		}
	}

	public void showQuantityDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_quantatity_quoteone);
		dialog.setTitle(R.string.PleaseEnterQuantity);
		checkBox = (CheckBox) dialog.findViewById(R.id.checkBox1);
		edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
		edquantity.setText("1");
		// As in Quote_Detail: saveandnew adds the line, doneservedit adds it and picks another.
		Button add = (Button) dialog.findViewById(R.id.saveandnew);
		Button addAndPick = (Button) dialog.findViewById(R.id.doneservedit);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addLine(dialog);
			}
		});
		addAndPick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addLine(dialog)) {
					pickProduct();
				}
			}
		});
		dialog.show();
	}

	/** Adds the picked product with the typed quantity (empty means 1) and optional flag. */
	public boolean addLine(Dialog dialog) {
		String quantity = edquantity.getText().toString().trim().replace(",", ".");
		if (quantity.isEmpty()) {
			quantity = "1";
		}
		try {
			Float.valueOf(quantity);
		} catch (NumberFormatException e) {
			Toast.makeText(this, R.string.validquantity, Toast.LENGTH_SHORT).show();
			return false;
		}
		Productcode.add(app.getProductcode());
		Productname.add(app.getProductname());
		Productprice.add(app.getProductprice());
		Productqty.add(quantity);
		Productid.add(app.getProductid());
		Productisoptional.add(checkBox.isChecked() ? "1" : "0");
		dialog.dismiss();
		showLines();
		return true;
	}

	public void showLines() {
		rowItems = new ArrayList<quote_product_model>();
		for (int i = 0; i < Productcode.size(); i++) {
			float lineTotal = Float.valueOf(Productprice.get(i)) * Float.valueOf(Productqty.get(i));
			rowItems.add(new quote_product_model(Productcode.get(i), " : " + Productname.get(i),
					Productprice.get(i), " x " + Productqty.get(i), String.valueOf(lineTotal),
					Productisoptional.get(i), invformat, thoushand, place));
		}
		adapter = new quoteproductlistviewadapter(this, R.layout.qoute_product_row, rowItems);
		listView.setAdapter(adapter);
		calgrandtotal();
	}

	/**
	 * Subtotal of the non-optional lines; grand total = subtotal + subtotal × tax% / 100 + shipping
	 * − discount, as InvoiceEditForm and Quote_Detail compute it. A field that is not a number is
	 * refused and leaves the totals as they were.
	 */
	public boolean calgrandtotal() {
		try {
			float subtotal = 0;
			for (int i = 0; i < Productcode.size(); i++) {
				if (Productisoptional.get(i).equals("0")) {
					subtotal += Float.valueOf(Productprice.get(i)) * Float.valueOf(Productqty.get(i));
				}
			}
			String tax = number(edsalestax), ship = number(edshiptotal), disc = number(eddiscount);
			float grand = subtotal + subtotal * Float.valueOf(tax) / 100 + Float.valueOf(ship) - Float.valueOf(disc);
			salestax = tax;
			shiptotal = ship;
			discountmain = disc;
			stsubtotal = Float.toString(subtotal);
			grandtotal = Float.toString(grand);
			tvsubtotal.setText(FormatList.numberformat(stsubtotal, invformat, thoushand, place));
			tvgrandtotal.setText(FormatList.numberformat(grandtotal, invformat, thoushand, place));
			return true;
		} catch (NumberFormatException e) {
			Toast.makeText(this, R.string.validfield, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/** Field text with ',' read as '.'; empty counts as "0.00". */
	private String number(EditText ed) {
		String s = ed.getText().toString().trim().replace(",", ".");
		return s.isEmpty() ? "0.00" : s;
	}

	public void pickProduct() {
		app.setLists(true);
		Intent i = new Intent(this, Product_List.class);
		i.putExtra("fromquote", "1");
		i.putExtra("currencylocal", app.getCurrency());
		i.putExtra("redirect", "no");
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home:
			finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		case R.id.linearcustomer_list:
			app.setLists(false);
			Intent i = new Intent(v.getContext(), Customer_List.class);
			i.putExtra("fromquote", "1");
			i.putExtra("redirect", "no");
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(i);
			break;
		case R.id.linearpro_list:
			pickProduct();
			break;
		case R.id.save:
			saveQuote();
			break;
		}
	}

	/**
	 * Writes the estimate under the next document number (the last offline QuoteNo plus one, 1001
	 * when none, as InvoiceEditForm numbers invoices), then its lines under the new QuoteID.
	 */
	public void saveQuote() {
		if (!calgrandtotal()) {
			return;
		}
		if (cusid == null && Productcode.isEmpty()) {
			Toast.makeText(this, R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
			return;
		}
		if (cusid == null) {
			Toast.makeText(this, R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
			return;
		}
		if (Productcode.isEmpty()) {
			Toast.makeText(this, R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
			return;
		}
		if (Float.valueOf(salestax) > 100) {
			Toast.makeText(this, R.string.taxlimit, Toast.LENGTH_SHORT).show();
			return;
		}
		Cursor c = dataBaseHandler.getSalesQuotesNumber();
		if (c.getCount() != 0) {
			quoteno = String.valueOf(Integer.parseInt(c.getString(c.getColumnIndex("QuoteNo"))) + 1);
		}
		// The stage and term are stored by their text, as InvoiceEditForm stores them.
		String stage = stagespin.getSelectedItem() == null ? "" : stagespin.getSelectedItem().toString();
		String term = termspin.getSelectedItemPosition() == 0 ? "" : termspin.getSelectedItem().toString();
		dataBaseHandler.insertIntoSalesQuotesTable(quoteno, edsubject.getText().toString().trim(), stage, cusid, term,
				stsubtotal, salestax, grandtotal, discountmain, shiptotal, edterm.getText().toString().trim(),
				store, "", defDate, user, defDate, "E", cusName, cusEmail, cusZipcode, "", "N", "O", "",
				currency, "", "", "", "0", "", "N", "false", "", "false", user, defDate);

		String QotId = "";
		c = dataBaseHandler.getSalesQuotesValue();
		if (c.getCount() != 0) {
			QotId = c.getString(c.getColumnIndex("QuoteID"));
		}
		for (int m = 0; m < Productcode.size(); m++) {
			Cursor cur = dataBaseHandler.getProductValue(Productid.get(m));
			if (cur.getCount() != 0) {
				costPrice = cur.getString(cur.getColumnIndex("CostPrice"));
			}
			float item = Float.valueOf(Productprice.get(m)) * Float.valueOf(Productqty.get(m));
			dataBaseHandler.insertIntoQuoteProductsTable(QotId, Productid.get(m), Productprice.get(m),
					Productqty.get(m), Productname.get(m), Productcode.get(m), String.valueOf(item),
					"false", "N", "O", "", "", costPrice, Productisoptional.get(m));
		}
		Toast.makeText(this, R.string.EstimateSavedSuccessfully, Toast.LENGTH_SHORT).show();
		clearPick();
		finish();
		startActivity(new Intent(context, Quote_List.class));
	}

	/** Clears the product pick held in MyApp so the next form starts empty. */
	private void clearPick() {
		app.setProductcode(null);
		app.setProductname(null);
		app.setProductprice(null);
		app.setProductid(null);
		app.setQuantity(null);
	}

	// Opened from an empty Quote_List (redirect "yes"), back goes home instead of to that list,
	// which would open this form again.
	@Override
	public void onBackPressed() {
		clearPick();
		finish();
		if ("yes".equals(redirect)) {
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		}
	}
}
