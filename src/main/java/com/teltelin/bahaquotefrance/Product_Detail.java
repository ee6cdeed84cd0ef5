/*
 * Shows one product's details, taken entirely from intent extras, in read-only TextViews. onCreate
 * copies the extras into fields and onto the screen, and onClick then uses those fields. Edit
 * forwards them to Product_Edit in update mode, and Delete closes the screen. Home returns to
 * SlidemenuActivity with the store and user ids from MyApp.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class Product_Detail extends Activity implements View.OnClickListener {

	ImageButton home;
	Button editpro,deletepro;
	/**
	 * Each field holds an extra read once in onCreate; a missing extra leaves the field null, and
	 * the Edit button passes that null on unchanged.
	 */
	String productname,productcode,productprice,tax,status,stock,pricetype,costprice,markup,proid;
TextView tvprname,tvprcode,tvprprice,tvprtax,tvstatus,tvstock,tvmarkup,tvcostprice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_details);
		
		
		// Every value is read as a String, including price, stock and markup, so each is displayed
		// exactly as the sender formatted it.
		Intent intent = getIntent(); 
		productname=intent.getStringExtra("proname");
		productcode=intent.getStringExtra("procode");
		productprice=intent.getStringExtra("proprice");
		tax=intent.getStringExtra("allowtax");
		status=intent.getStringExtra("status");
		stock=intent.getStringExtra("stock");
		pricetype=intent.getStringExtra("pricetype");
		costprice=intent.getStringExtra("costprice");
		markup=intent.getStringExtra("markup");
		proid=intent.getStringExtra("proid");
		
		
		// The TextView created with new is replaced at once by the layout view from findViewById,
		// so only the layout's view is shown and updated.
		tvprname = new TextView(this);
		tvprname= (TextView) findViewById(R.id.txt_Product_name);
		tvprname.setText(productname);
		
		tvprcode = new TextView(this);
		tvprcode= (TextView) findViewById(R.id.txt_Product_code);
		tvprcode.setText(productcode);
		
		tvprprice = new TextView(this);
		tvprprice=(TextView) findViewById(R.id.txt_product_price);
		tvprprice.setText(productprice);
		
		tvprtax = new TextView(this);
		tvprtax = (TextView) findViewById(R.id.txt_allow_tax);
		tvprtax.setText(tax);
		
		tvstatus = new TextView(this);
		tvstatus =(TextView) findViewById(R.id.txt_status);
		tvstatus.setText(status);
		
		
		tvmarkup = new TextView(this);
		tvmarkup = (TextView) findViewById(R.id.txt_markup);
		tvmarkup.setText(markup);
		
		tvcostprice= new TextView(this);
		tvcostprice =(TextView) findViewById(R.id.txt_costprice);
		tvcostprice.setText(costprice);
		
		
		tvstock=new TextView(this);
		tvstock = (TextView) findViewById(R.id.txt_stock) ;
		tvstock.setText(stock);
		
		
		home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(this);
		
		deletepro = (Button) findViewById(R.id.Delete_product);
		deletepro.setOnClickListener(this);
		
		editpro=(Button) findViewById(R.id.Edit_product);
		editpro.setOnClickListener(this);
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.Edit_product:
			
			Intent intentadd = new Intent(v.getContext(),
					Product_Edit.class);
			
			// The keys are the ones Product_Edit reads, as Product_List sends them for an edit.
			// pricetype is read but not passed on.
			intentadd.putExtra("addnew", "update");
			intentadd.putExtra("proname",productname);
			intentadd.putExtra("procode",productcode);
			intentadd.putExtra("proprice",productprice);
			intentadd.putExtra("tax",tax);
			intentadd.putExtra("status",status);
			intentadd.putExtra("stock",stock);
			intentadd.putExtra("costprice",costprice);
			intentadd.putExtra("markup",markup);
			intentadd.putExtra("proid", proid);
			intentadd.putExtra("editform",	"1");
			startActivity(intentadd);
			break;
			
		case R.id.Delete_product:
			
			// Delete only closes this screen; no database call is made here.
			finish();
			
			break;
		
		case R.id.home:
			// finish runs before the menu starts. The new intent carries StoreID and UserID from
			// MyApp and sets no task flags, so the back stack is left as it is.
			finish();
			MyApp app=MyApp.getInstance();
			String storeid = app.getStoreid();
			String userid = app.getUserid();
			
			 Intent i = new Intent(getBaseContext(), com.teltelin.bahaquotefrance.SlidemenuActivity.class);
			i.putExtra("StoreID", storeid);
			i.putExtra("UserID", userid);
			startActivity(i);
			break;

		default:
			break;
		}

	}

}
