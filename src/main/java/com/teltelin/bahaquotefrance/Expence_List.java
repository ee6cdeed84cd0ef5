/*
 * Shows the stored expenses as a list filtered by one of three status codes: "0" unbilled, "1"
 * paid and "2" in quote. The user picks a status with the tab buttons or with horizontal swipes,
 * and each choice changes the shared status field and calls onResume. onResume builds a fresh row
 * list and adapter and starts Expenselist, which does no background work and, in onPostExecute on
 * the main thread, reads the database rows for that status into the list. Tapping an unbilled row
 * copies that expense and its customer into fields. The dialog's edit button then hands them to
 * Task6 for the AddExpense screen, and its convert button hands them to MyApp for an invoice form.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotegesture.GestureToSwipeExpense;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class Expence_List extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener{
	public String[] expinvoiceno = new String[800];
	public String[] expdate = new String[800];
	public String[] expcategory = new String[800];
	public String[] expcompany = new String[800];
	public String[] expamount= new String[800];
	public String[] expstatus= new String[800];
	public String[] companyname= new String[800];
	public String[] customerid= new String[800];
	
	/**
	 * Recreated in every onResume around a new rowItems list, so each reload starts from an empty
	 * list.
	 */
	ExpenseListViewAdapter adapter;
	HttpClient httpClient;
	String dateformat,store,userid;
	/**
	 * Filled by Expenselist.onPostExecute; the adapter holds this same list object, and onResume
	 * replaces both together.
	 */
	List<Expense_model> rowItems;
	/**
	 * Shared by Expenselist and Task6: each onPreExecute replaces it with a new spinner, and the
	 * matching onPostExecute dismisses it.
	 */
	ProgressDialog proDialog;
	String result;
	
	MyApp app=MyApp.getInstance();
	App_Url appurl=App_Url.getInstance();
	Context context=this;
	
	ListView listView;
	ImageButton addexpense,search;
	Button home;
	EditText searchedit;
	Button paid,unbilled,inquote;
	LinearLayout linearview;
	/**
	 * status holds the active filter code and starts at "0", so the unbilled tab shows first. It
	 * is passed to getExpenseList, and it also decides where swipes go and whether item taps open
	 * the dialog.
	 */
	String status="0",searchword,symbol,format,thoushand,place;
	String spin;
	String ACTIVE="",EMAIL="",MAX="",CUSTID="",USERID="",STOREID="",COLNAME="",LIKE="",TOTAL="";
	
	
	String comp,phone,billadd,email;
	
	private GestureToSwipeExpense detector;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_expence);
		System.out.println("Expence_List onCreate");
		
		// The database is opened here, before onResume runs, because the tasks started from
		// onResume and from item taps query it.
		dataBaseHandler=new DataBaseHandler(this);
		dataBaseHandler=dataBaseHandler.open();
		
		loadPreferences();
		
		home=(Button) findViewById(R.id.home);
		home.setOnClickListener(this);
		
		listView=(ListView)findViewById(R.id.listexpense);
		addexpense=(ImageButton)findViewById(R.id.AddExpense);
		addexpense.setOnClickListener(this);
		
		
		paid=(Button)findViewById(R.id.paid_list);
		// The anonymous listeners set just below replace these three, since a view keeps a single
		// click listener, so the onClick switch only ever handles AddExpense and home.
		paid.setOnClickListener(this);
		
		unbilled=(Button) findViewById(R.id.unbill_list);
		unbilled.setOnClickListener(this);
		
		inquote=(Button) findViewById(R.id.inquote_list);
		inquote.setOnClickListener(this);
		
		// Each tab listener sets its status code, gives its own button the white background and
		// black text, resets the other two, and calls onResume to reload the list.
		paid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status="1";
				paid.setBackgroundResource(R.drawable.whitebg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.btnbg);
				
				paid.setTextColor(Color.parseColor("#000000"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));
				onResume();
			}
		});
		
		unbilled.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status="0";
				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.whitebg);
				inquote.setBackgroundResource(R.drawable.btnbg);
				
				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#000000"));
				inquote.setTextColor(Color.parseColor("#FFFFFF"));
				onResume();
			}

		});
		
		inquote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				status="2";
				paid.setBackgroundResource(R.drawable.btnbg);
				unbilled.setBackgroundResource(R.drawable.btnbg);
				inquote.setBackgroundResource(R.drawable.whitebg);
				
				paid.setTextColor(Color.parseColor("#FFFFFF"));
				unbilled.setTextColor(Color.parseColor("#FFFFFF"));
				inquote.setTextColor(Color.parseColor("#000000"));
				onResume();
			
			}
		});
		
		// onTouch returns false, so the list still scrolls normally; swipes reach the detector
		// through dispatchTouchEvent instead.
		listView.setOnTouchListener(this);
		detector = new GestureToSwipeExpense(this,this);
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}
	
	/**
	 * Reads the store, user, currency, number-format and date-format settings; any key that was
	 * never saved yields null. The currency is pushed into MyApp because the adapter prefixes
	 * every amount with it.
	 */
	private void loadPreferences() 
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		store=sharedPreferences.getString("storeid",null);
		userid=sharedPreferences.getString("userid",null);
		symbol=sharedPreferences.getString("currency",null);
		format=sharedPreferences.getString("format",null);
		thoushand=sharedPreferences.getString("thoushand",null);
		place=sharedPreferences.getString("place",null);
		dateformat=sharedPreferences.getString("dateformat",null);
		app.setCurrency(symbol);
	}
		//------side to side swipe------------------------------------------------------------------//			 
		public void onSwipe(int direction) {
			// Tabs run unbilled, in quote, paid. Direction 3 steps 0 to 2 and 2 to 1, and
			// direction 4 steps 1 to 2 and 2 to 0. A swipe past either end, or any other
			// direction, changes nothing.
			switch(direction){
			case 3 : if(status.equals("0"))
			{
				inquoteSelected();
			}
			
			else if(status.equals("2"))
			{
				paidSelected();
			}
				break;
				
			case 4 : if(status.equals("1"))
			{
				inquoteSelected();
			}
			
			else if(status.equals("2"))
			{
				unBilledSelected();
			}
				break;
			}
		}


	public void onDoubleTap() {
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
		// Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
		// when they start on the list, and returning the super result keeps child views working.
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

		/**
		 * Same effect as tapping the unbilled tab, for use by onSwipe; inquoteSelected and
		 * paidSelected mirror the other two tabs.
		 */
		public void unBilledSelected()
		{
			status="0";
			paid.setBackgroundResource(R.drawable.btnbg);
			unbilled.setBackgroundResource(R.drawable.whitebg);
			inquote.setBackgroundResource(R.drawable.btnbg);
			
			paid.setTextColor(Color.parseColor("#FFFFFF"));
			unbilled.setTextColor(Color.parseColor("#000000"));
			inquote.setTextColor(Color.parseColor("#FFFFFF"));
			onResume();
		}
		public void inquoteSelected()
		{
			status="2";
			paid.setBackgroundResource(R.drawable.btnbg);
			unbilled.setBackgroundResource(R.drawable.btnbg);
			inquote.setBackgroundResource(R.drawable.whitebg);
			
			paid.setTextColor(Color.parseColor("#FFFFFF"));
			unbilled.setTextColor(Color.parseColor("#FFFFFF"));
			inquote.setTextColor(Color.parseColor("#000000"));
			onResume();
		}
			
		public void paidSelected()
		{
			
			status="1";
			paid.setBackgroundResource(R.drawable.whitebg);
			unbilled.setBackgroundResource(R.drawable.btnbg);
			inquote.setBackgroundResource(R.drawable.btnbg);
			
			paid.setTextColor(Color.parseColor("#000000"));
			unbilled.setTextColor(Color.parseColor("#FFFFFF"));
			inquote.setTextColor(Color.parseColor("#FFFFFF"));
			onResume();
		}
		
	public boolean isOnline() {
	    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	    // Online only when an active network exists and is both available and connected; with no
	    // active network the result is false.
	    if (conMgr.getActiveNetworkInfo() != null
	            && conMgr.getActiveNetworkInfo().isAvailable()
	            && conMgr.getActiveNetworkInfo().isConnected()) {
	        return true;
	    }
	    return false;
	}
	
	
	@Override
	public void onBackPressed() {
		// Finishing here and starting the menu with NEW_TASK and CLEAR_TASK empties the back
		// stack, so pressing back from the menu cannot return to this list.
		finish();
		final Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
			// The task starts before rowItems is replaced, and this order still works:
			// onPostExecute runs later on the main thread, after onResume returns, when the new
			// list and adapter are already in place.
			Expenselist myTaskexp = new Expenselist();
			myTaskexp.execute(store);
		rowItems=null;
		rowItems = new ArrayList<Expense_model>();
		
		adapter = new ExpenseListViewAdapter(this, R.layout.expense_list_row, rowItems);
		
		listView.setAdapter(adapter); 
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		
	}
	
	
	/**
	 * doInBackground only returns the result field, so all the database reading happens in
	 * onPostExecute on the main thread.
	 */
	class Expenselist extends AsyncTask<String, Integer ,String> {
		
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.ExpenseList);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
				
		return result;
	}
	
	
	@Override
	protected void onProgressUpdate(Integer... values) {
	
	}
	@Override
	protected void onPostExecute(String result) {
    	System.out.println("onpost");
    	proDialog.dismiss();
		
    	  try{
				
				// When the expense table is empty for every status, the user goes straight to
				// AddExpense with redirect "yes"; otherwise only the rows for the current status
				// are listed.
				Cursor co3=dataBaseHandler.getExpenseAllList();
	    		if(co3.getCount()!=0)
	    		{
    		
	    		Cursor cu=dataBaseHandler.getExpenseList(status);
	    		if(cu.getCount()>0)
	    		{
	    			
	    			
				// Each pass reads the current row and then advances, so list position i matches
				// cursor row i, which onItemClick relies on.
				for(int i=0;i<cu.getCount();i++)
    			{
					Expense_model item = new Expense_model();
					item.setExpdate(cu.getString(cu.getColumnIndex("ExpenseDate")));
					item.setExpcategory(cu.getString(cu.getColumnIndex("Category")));
					
					String custId=cu.getString(cu.getColumnIndex("CustomerID"));
					
					// The company stays unset when the customer id matches no customer.
					Cursor c1=dataBaseHandler.getCustomerValue(custId);
	    			if(c1.getCount()!=0)
					{
	    				item.setExpcompany(c1.getString(c1.getColumnIndex("CompanyName")));
					}
					c1.close();
					
					String Status=cu.getString(cu.getColumnIndex("Status"));
					// The numeric status is stored as an English key, which the adapter later maps
					// to a localized label and colour; any other code leaves the status empty.
					if(Status.equals("0"))
					{
						item.setExpstatus("Unbilled");
					}
					else if(Status.equals("2"))
					{
						item.setExpstatus("Inquote");
					}
					else if(Status.equals("1"))
					{
						item.setExpstatus("Paid");
					}
					String grandtotal=cu.getString(cu.getColumnIndex("Amount"));
					// The raw amount text is formatted with the saved number format, thousands
					// separator and decimal-place settings before display.
					String totalformat=FormatList.numberformat(grandtotal,format,thoushand,place);
					item.setExpamount(totalformat);
					item.setExpdateformat(dateformat);
					
					rowItems.add(item);    					
					cu.moveToNext();    
    			}
    		}
    		else
    		{
    			// A status with no rows shows a toast over the list, which stays empty.
    			System.out.println("no");
    			Toast.makeText(getBaseContext(),R.string.norecordfound, Toast.LENGTH_SHORT).show();		
    		}
    		
    		cu.close();
    	} else
    	{
    		Intent in=new Intent(context,AddExpense.class);
            in.putExtra("Action", "Save");
            in.putExtra("redirect", "yes");
            in.putExtra("form","add");
            startActivity(in);
    	}
	    			co3.close();
	    			// Setting the adapter again makes the list redraw with the rows just added.
	    			listView.setAdapter(adapter);
		
    }
    catch(Exception e){
		// On any failure the dialog is dismissed again, and the list keeps whatever rows were
		// added before the failure.
		proDialog.dismiss();
	    e.printStackTrace();
	}
    
	}

}
	/**
	 * Loads the tapped expense by expenseid, which onItemClick sets, and opens AddExpense in
	 * update mode with its values.
	 */
	class Task6 extends AsyncTask<String, Integer ,String> 
	
	{
	
	@Override
	protected void onPreExecute() {
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.Expensedetail);
		proDialog.setMessage("Loading...");
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
	}
	
	@Override
	protected String doInBackground(String... params) {

		return result;
}
@Override
protected void onProgressUpdate(Integer... values) {

}
@Override
protected void onPostExecute(String result) {

	System.out.println("onpost");
	proDialog.dismiss();
	
	  try{
		  System.out.println("sucess");
	  	Cursor c=dataBaseHandler.getExpenseValue(expenseid);
		if(c.getCount()!=0)
		{
			amount=c.getString(c.getColumnIndex("Amount"));
			category=c.getString(c.getColumnIndex("Category"));
			date=c.getString(c.getColumnIndex("ExpenseDate"));
			notes=c.getString(c.getColumnIndex("Notes"));
			cusid=c.getString(c.getColumnIndex("CustomerID"));
		// company is cleared first so that a name from an earlier tap is not sent when the
		// customer lookup finds nothing.
		company=null;
		Cursor c1=dataBaseHandler.getCustomerValue(cusid);
		if(c1.getCount()!=0)
		{
			company=c1.getString(c1.getColumnIndex("CompanyName"));
		}
		
		}
	
}
catch(Exception e){
	proDialog.dismiss();
    e.printStackTrace();
}


// The intent starts even when the lookup fails or finds nothing, carrying whatever values the
// fields hold at that point.
Intent in=new Intent(context,AddExpense.class);
in.putExtra("Action", "Update");
in.putExtra("company", company);
in.putExtra("category", category);
in.putExtra("amount", amount);
in.putExtra("date", date);
in.putExtra("notes", notes);
in.putExtra("redirect", "no");
in.putExtra("cusid", cusid);
in.putExtra("expenseid", expenseid);
in.putExtra("form","edit");
startActivity(in);

}

}
	
/**
 * These fields carry the tapped row from onItemClick to the dialog buttons and to Task6.
 */
String expenseid;
String custid;
DataBaseHandler dataBaseHandler;
String amount,notes,category,company,date,cusid;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
		// Only unbilled expenses open the option dialog; taps in the paid and in-quote tabs do
		// nothing.
		if(status.equals("0"))
		{	
		try{
			int j=position;
			// The query is repeated with the same status, and rows are walked until index i equals
			// the tapped position; this relies on the same row order used when the list was built.
			Cursor c=dataBaseHandler.getExpenseList(status);
			if(c.getCount()!=0)
			{
				for(int i=0;i<c.getCount();i++)
				{
						
						if(i==j)
						{
							expenseid=c.getString(c.getColumnIndex("ExpenseID"));
							amount=c.getString(c.getColumnIndex("Amount"));
							notes=c.getString(c.getColumnIndex("Notes"));
							custid=c.getString(c.getColumnIndex("CustomerID"));
							
							
							// The customer fields are reset on each tap, so an unmatched customer
							// leaves them null rather than holding a previous customer's values.
							email=null;
							comp=null;
							phone=null;
							billadd=null;
							Cursor c1=dataBaseHandler.getCustomerValue(custid);
							if(c1.getCount()!=0)
							{
								email=c1.getString(c1.getColumnIndex("CEmail"));
								comp=c1.getString(c1.getColumnIndex("CompanyName"));
								phone=c1.getString(c1.getColumnIndex("CPhoneNo"));
								
								// The five billing parts are each followed by one space, so
								// street, city, state, zip and country end with a trailing space.
								billadd=c1.getString(c1.getColumnIndex("BillingAddress"))+" "
										+c1.getString(c1.getColumnIndex("BillingCity"))+" "
										+c1.getString(c1.getColumnIndex("BillingState"))+" "
										+c1.getString(c1.getColumnIndex("BillingZipCode"))+" "
										+c1.getString(c1.getColumnIndex("BillingCountry"))+" ";
								
								
								
							}
							
						} 
						c.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// custom dialog
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.expenseonlistclick_dialog);
		dialogoption.setTitle(R.string.Expense);
 
		Button save = (Button) dialogoption.findViewById(R.id.saveexpense);
		Button convert = (Button) dialogoption.findViewById(R.id.convertexpense);
		Button cancel = (Button) dialogoption.findViewById(R.id.cancelexpense);
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		dialogoption.dismiss();
				// Edit goes through Task6, which reloads the expense from the database by
				// expenseid.
				Task6 myTask6 = new Task6();
				myTask6.execute(store);
				}
    	});
    			
    	convert.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		dialogoption.dismiss();
	    		
	    		// Convert stages the expense in MyApp as one line item with quantity "1" and price
	    		// and total both equal to the amount, together with the customer details. It then
	    		// opens the invoice form with the expense id and finishes this screen.
	    		app.setQuantity("1");
				app.setProductcode("Expense");
				app.setProductname("Expense");
				app.setProductnote(notes);
				app.setProductprice(amount);
				app.setProducttotal(amount);
				app.setSymbol(app.getCurrency());
				app.setPrice(amount);
				app.setProductid("2");
				app.setCustomerID(custid);
				app.setBillingadd(billadd);
				app.setCompanyname(comp);
				
				app.setPhone(phone);
				app.setUsermail(email);
				
				app.setLists(true);
	    		
                Intent intentadd=new Intent(v.getContext(),InvoiceEditForm.class);
            	intentadd.putExtra("redirect", "no");
            	intentadd.putExtra("exp","Expense");
            	intentadd.putExtra("expid",expenseid);
            	startActivity(intentadd);
            	finish();
            	
	    	}
		});
    			
    	cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		dialogoption.dismiss();
	    	}
		});

		dialogoption.show();
	}
	
		
}
	

	

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		
		// Opens AddExpense to create an expense, with redirect "no", unlike the empty-table case
		// in Expenselist.
		case R.id.AddExpense : 
			    Intent in=new Intent(v.getContext(),AddExpense.class);
			    in.putExtra("Action", "Save");
			    in.putExtra("redirect", "no");
			    in.putExtra("form","add");
			    startActivity(in);
			break;
			
		case R.id.home : 
				// Home behaves the same as the back button.
				finish();
				
				final Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(loginIntent);

				break;
		
		}
		
	}
	

}
