/*
 * Shows a product report screen built once in onCreate. It reads the total profit and the
 * per-product margin rows, then draws a four-slice pie chart: the top three products' shares of
 * profit, plus everything else. It then fills two three-row tables: quantities sold from the
 * product sales query, and formatted margins from a second run of the margin query.
 * loadPreferences must set the currency symbol and decimal separator before any margin is
 * formatted. The home button closes this screen and restarts the slide-menu activity in a fresh
 * task.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.Locale;

public class ReportProduct extends Activity implements View.OnClickListener{
	
	TextView firstProductName,secondProductName,thirdProductName,
	firstSquare,secondSquare,thirdSquare,otherProduct,fourthSquare,
	firstProduct,secondProduct,thirdProduct,firstProductPrice,
	secondProductPrice,thirdProductPrice,firstMargin,secondMargin,thirdMargin,
	firstProuctMargin,secondProductMargin,thirdProductMargin;
	
	String ffirstProduct,ssecondProduct,tthirdProdut;
	DataBaseHandler dataBaseHandler;
	Cursor cursor;
	Button home;
	/**
	 * Total profit from getTotalProfit, used as the denominator for every pie percentage; stays 0
	 * when that query has no rows, which makes all three product shares 0.
	 */
	double totalAmmountToShow;
	/**
	 * Profits of the first three margin rows; a rank with no row keeps the field default 0, so its
	 * pie slice has zero size.
	 */
	double firstProductProfit,secondProductProfit,thirdProductProfit;
	/**
	 * Prefix put before each margin amount, read in loadPreferences.
	 */
	String currency;
	/**
	 * Character that replaces the '.' in formatted amounts, read in loadPreferences.
	 */
	String format;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 // Window features must be requested before setContentView, so the title bar is removed
		 // here and not later.
		 requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.product_report);
		// load preferences
		loadPreferences();
		firstProductName=(TextView)findViewById(R.id.productname);
		secondProductName=(TextView)findViewById(R.id.productname1);
		thirdProductName=(TextView)findViewById(R.id.productname2);
		otherProduct=(TextView)findViewById(R.id.productname3);
		firstSquare=(TextView)findViewById(R.id.firstsquare);
		secondSquare=(TextView)findViewById(R.id.secondsquare);
		thirdSquare=(TextView)findViewById(R.id.thirdsquare);
		fourthSquare=(TextView)findViewById(R.id.fourthsquare);
		home = (Button)findViewById(R.id.home);
		home.setOnClickListener(this);
		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler that every query below uses, so its result replaces the
		// original reference.
		dataBaseHandler = dataBaseHandler.open();
		Cursor cursorTotalSale = dataBaseHandler.getTotalProfit();
		if(cursorTotalSale.getCount()!=0){
			for(int i = 0;i<cursorTotalSale.getCount();i++){
				totalAmmountToShow = cursorTotalSale.getDouble(cursorTotalSale.getColumnIndex("profit"));
			}
		}
		cursorTotalSale.close();
		
		cursor = dataBaseHandler.getProductMargin();
		if(cursor.getCount()!=0){
		// Rows are taken in cursor order and advanced by moveToNext at the bottom of the loop;
		// only rows 0 to 2 are used, so a fourth or later product ends up in the gray remainder
		// slice.
		for(int i = 0;i<cursor.getCount();i++){
			if(i==0){
				firstProductProfit = (cursor.getDouble(cursor.getColumnIndex("profit")));
				firstProductName.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				
				// A rank's name label and colour square are made visible only when that rank has a
				// row; ranks without one keep the visibility set by the layout.
				firstProductName.setVisibility(View.VISIBLE);
				firstSquare.setVisibility(View.VISIBLE);
			}
			if(i==1){
				secondProductProfit = (cursor.getDouble(cursor.getColumnIndex("profit")));
				secondProductName.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				secondProductName.setVisibility(View.VISIBLE);
				secondSquare.setVisibility(View.VISIBLE);
			}
			if(i==2){
				thirdProductProfit = (cursor.getDouble(cursor.getColumnIndex("profit")));
				thirdProductName.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				thirdProductName.setVisibility(View.VISIBLE);
				thirdSquare.setVisibility(View.VISIBLE);
			}
			cursor.moveToNext();
		}
		}
		// Share of total profit as a percentage: a profit of 50 out of a total of 200 gives 25. A
		// zero total yields 0 instead of dividing by zero.
		float firstNumber = totalAmmountToShow != 0 ? (float) ((100*firstProductProfit)/totalAmmountToShow) : 0;
		float secondNumber = totalAmmountToShow != 0 ? (float) ((100*secondProductProfit)/totalAmmountToShow) : 0;
		float thirdNumber = totalAmmountToShow != 0 ? (float) ((100*thirdProductProfit)/totalAmmountToShow) : 0;
		// The remainder slice covers everything outside the top three: shares of 25, 20 and 15
		// leave 40, and a zero total makes it the full 100.
		float fourthNumber = (100-((float)(firstNumber+secondNumber+thirdNumber)));
		Log.e("first",firstNumber+"second"+secondNumber+"third"+thirdNumber+"fourth"+fourthNumber);
		
		PieGraph pg = (PieGraph) findViewById(R.id.graph);
		// Slices are added in rank order: first, second, third, then the gray remainder.
		PieSlice slice = new PieSlice();
		slice.setColor(getResources().getColor(R.color.dashpaid));
		slice.setValue(firstNumber);
		
		pg.addSlice(slice);
		 slice = new PieSlice();
		slice.setColor(getResources().getColor(R.color.unpaid));
		slice.setValue(secondNumber);
		
		pg.addSlice(slice);
		slice = new PieSlice();
		slice.setColor(getResources().getColor(R.color.dashoverdue));
		slice.setValue(thirdNumber);
		
		pg.addSlice(slice);

		slice = new PieSlice();
		slice.setColor(getResources().getColor(R.color.gray));
		slice.setValue(fourthNumber);
		
		pg.addSlice(slice);
		
		pg.setInnerCircleRatio(150);
		
		firstProduct=(TextView)findViewById(R.id.firstproduct);
		secondProduct=(TextView)findViewById(R.id.secondproduct);
		thirdProduct=(TextView)findViewById(R.id.thirdproduct);
		firstProductPrice=(TextView)findViewById(R.id.firstproductprice);
		secondProductPrice=(TextView)findViewById(R.id.secondproductprice);
		thirdProductPrice=(TextView)findViewById(R.id.thirdproductprice);
		firstMargin=(TextView)findViewById(R.id.firstmargin);
		secondMargin=(TextView)findViewById(R.id.secondmargin);
		thirdMargin=(TextView)findViewById(R.id.thirdpmargin);
		firstProuctMargin=(TextView)findViewById(R.id.firstproductmargin);
		secondProductMargin=(TextView)findViewById(R.id.secondproductmargin);
		thirdProductMargin=(TextView)findViewById(R.id.thirdproductmargin);
		// Closed before the cursor field is reused for the sales query.
		cursor.close();
		cursor = dataBaseHandler.getProductSales();
		if(cursor.getCount()!=0){
		for(int i = 0;i<cursor.getCount();i++){
			if(i==0){
				firstProduct.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				// totalqty is read as an int and shown as plain digits.
				int ammount = cursor.getInt(cursor.getColumnIndex("totalqty"));
				firstProductPrice.setText(""+ammount);
				
				
			}
			if(i==1){
				secondProduct.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				int ammount = cursor.getInt(cursor.getColumnIndex("totalqty"));
				secondProductPrice.setText(""+ammount);
				
			}
			if(i==2){
				thirdProduct.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				int ammount = cursor.getInt(cursor.getColumnIndex("totalqty"));
				thirdProductPrice.setText(""+ammount);
				
				
			}
			cursor.moveToNext();
		}
		}
		cursor.close();
		// The margin query runs again because the first cursor was closed; this pass fills the
		// margin table with names and money amounts.
		cursor = dataBaseHandler.getProductMargin();
		if(cursor.getCount()!=0){
		for(int i = 0;i<cursor.getCount();i++){
			if(i==0){
				firstMargin.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				double ammount = (cursor.getDouble(cursor.getColumnIndex("profit")));
				// Profit 1234.5 with currency "$" and separator "," gives "$1234,50"; Locale.US
				// guarantees a '.' for replace to swap.
				firstProuctMargin.setText(currency+String.format(Locale.US,"%.2f",ammount).replace(".", format));
			}
			if(i==1){
				secondMargin.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				double ammount = (cursor.getDouble(cursor.getColumnIndex("profit")));
				secondProductMargin.setText(currency+String.format(Locale.US,"%.2f",ammount).replace(".", format));
			}
			if(i==2){
				thirdMargin.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
				double ammount = (cursor.getDouble(cursor.getColumnIndex("profit")));
				thirdProductMargin.setText(currency+String.format(Locale.US,"%.2f",ammount).replace(".", format));
			}
			cursor.moveToNext();
		}
		}
		cursor.close();
	}
	
	/**
	 * The currency symbol defaults to "$". The decimal separator defaults to ".".
	 */
	private void loadPreferences() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		currency = preferences.getString("currency", "$");
		format = preferences.getString("format",".");
	}



	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.home){
			// Finishing first and then starting with NEW_TASK and CLEAR_TASK leaves the slide-menu
			// activity alone in its task instead of stacked above this report.
			finish();
			Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        	startActivity(intent);
		}
		
	}
}
