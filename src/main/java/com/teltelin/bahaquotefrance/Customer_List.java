/*
 * Shows stored customers from the local database in a list and lets the user filter by active or
 * inactive status, search, add a customer, or open one. Each reload goes through onResume, which
 * starts Task2 and installs a fresh empty adapter; Task2.onPostExecute then queries the database
 * and fills that same rowItems list. The fields searchintent, searchword and actstatus are shared
 * by onPostExecute and onItemClick, so a tap re-runs the query the list was built from and picks
 * the row at the same index. With fromquote "1" a tap only stores the choice in MyApp and
 * finishes; otherwise it opens Customer_edit for that row.
 */
package com.teltelin.bahaquotefrance;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Customer_List extends Activity implements View.OnClickListener,OnItemClickListener, OnTouchListener {

	ListView listView;
	/**
	 * Backing list of the current adapter; onResume replaces it on every reload, and
	 * Task2.onPostExecute adds to whichever list is current.
	 */
	List<customer_model> rowItems;
	CustomListViewAdapter adapter;
	String cusid,usermail,phone,companyname,billadd,billcity,billstate,billzip,
	billcountry,shipadd,shipcity,shipstate,shipzip,shipcountry,Shipingadd,mobile,billingadd,store,userid,status,
			reports,title,birthdate,discription,assistant,assistantno,backsearch,createdby,fax;
	
	String[] search_array;
	ImageButton search,addcus;
	Button home,act,inact,b2;
	EditText searchedit;
	/**
	 * searchintent "search" makes both queries use searchCustomers with searchword, and any other
	 * value uses getCustomerlist; actstatus "1" selects active customers and "0" inactive ones;
	 * fromquote "1" puts the screen in pick-a-customer mode.
	 */
	String searchword,searchintent="",itemValue,colName,actstatus="1",fromquote;
	DataBaseHandler dataBaseHandler;
	HttpClient httpClient;
	ProgressDialog proDialog;
	private GestureDetector gestureDetector;
	Spinner criteria;
	String spin,result;
	String username;
	App_Url appurl =App_Url.getInstance();;
	Context context=this;
	LinearLayout acttab;
	RelativeLayout rel1;

	MyApp app=MyApp.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_customer);
		System.out.println("OnCreate");
		
		try {
			dataBaseHandler=new DataBaseHandler(this);
			dataBaseHandler=dataBaseHandler.open();

			SharedPreferences value = PreferenceManager.getDefaultSharedPreferences(this);
			// The store and user IDs come from default shared preferences, not from the extras
			// that Dash sends with the same keys.
			store = value.getString("storeid", null);
			userid = value.getString("userid",null);
			
			Intent intent=this.getIntent();
			fromquote=intent.getStringExtra("fromquote");
			// An intent without the extra falls back to the value saved in onSaveInstanceState,
			// and then to "", so later fromquote.equals calls see a non-null value whenever this
			// block runs.
			if(fromquote == null){
				fromquote = savedInstanceState != null ? savedInstanceState.getString("fromquote") : "";
			}
			List<String> userlist=new ArrayList<String>();
			 userlist.add("Company");
	         userlist.add("Email");
	         userlist.add("Created by");
	         userlist.add("Zipcode");
	         userlist.add("Phone");
	       
			acttab=(LinearLayout)findViewById(R.id.relatvetop);
			// In pick mode the active/inactive tab strip is hidden, so the list stays on the
			// default actstatus "1".
			if(fromquote.equals("1")){
				acttab.setVisibility(View.GONE);
			}
		act=(Button)findViewById(R.id.activecus_list);
		act.setOnClickListener(this);
		inact=(Button)findViewById(R.id.inactivecus_list);
		inact.setOnClickListener(this);
		act.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // Marks Active as the selected tab with swapped colours, drops any search filter,
				 // and calls onResume directly to rebuild the list for the new status.
				 actstatus="1";
				 act.setBackgroundResource(R.drawable.whitebg);
					inact.setBackgroundResource(R.drawable.btnbg);
					act.setTextColor(Color.parseColor("#000000"));
					inact.setTextColor(Color.parseColor("#FFFFFF"));
				 searchintent="";
				onResume();
			}
		});
		inact.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 actstatus="0";
				 inact.setBackgroundResource(R.drawable.whitebg);
					act.setBackgroundResource(R.drawable.btnbg);
					inact.setTextColor(Color.parseColor("#000000"));
					act.setTextColor(Color.parseColor("#FFFFFF"));
				 searchintent="";
					onResume();
			}
		});
		
		addcus=(ImageButton)findViewById(R.id.Addcus);
		
		home=(Button)findViewById(R.id.home);
		home.setOnClickListener(this);
		
		
		search=(ImageButton)findViewById(R.id.searchlist);
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(context);
			    dialog.setContentView(R.layout.customer_search_dialog);
			    dialog.setTitle(R.string.Search);
			    Button searchbtn = (Button) dialog.findViewById(R.id.search_button);
			    searchedit = (EditText) dialog.findViewById(R.id.searchtext);
			    
			    searchbtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The trimmed text becomes the filter, and searchintent "search" makes the
						// reload and later taps use searchCustomers with the current actstatus.
						searchword=searchedit.getText().toString().trim();	
						dialog.dismiss();
						searchintent="search";
						onResume();
					}
				});
			    
			    dialog.show();
				
			}
		});
		
		
		addcus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			
				// Opens the blank customer form; redirect "no" and action "INSERT" match the
				// extras sent from the other add paths in this class.
				Intent intentadd=new Intent(v.getContext(),Customer_edit.class);
				intentadd.putExtra("addnew", "2");
				intentadd.putExtra("redirect", "no");
				intentadd.putExtra("action", "INSERT");
				startActivity(intentadd);
				
			}
		});
		
		listView = (ListView) findViewById(R.id.listcustomer);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@SuppressLint("NewApi")
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
	
		// Coming back to the screen shows the unfiltered list, because the onResume that follows
		// reads the cleared searchintent.
		searchintent="";
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Keeps the pick-mode flag across recreation, where onCreate reads it back if the intent
		// lacks it.
		outState.putString("fromquote", fromquote);
	}
	public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
   }
	@Override
   public void onResume() {
      super.onResume();
      
			try {
				// execute runs onPreExecute at once on the main thread, so the progress dialog
				// shows before the lines below. onPostExecute is posted to the main thread and so
				// runs after this method returns, which means it fills the new rowItems and
				// adapter built below.
				Task2 myTask=new Task2();
				myTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			rowItems =null;
			rowItems = new ArrayList<customer_model>();
	        adapter = new CustomListViewAdapter(this,
	                R.layout.customer_list_row, rowItems);
	        listView.setAdapter(adapter);
	        listView.setOnItemClickListener(this);
	        adapter.notifyDataSetChanged();	
     
   }
	
	public void onBackPressed() {
	
		// Clears the customer selection kept in MyApp, so leaving by Back does not hand a chosen
		// customer to the caller.
		app.setCustomerID(null);
		finish();
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
				
		case R.id.Addcus:
			Intent intentadd=new Intent(v.getContext(),Customer_edit.class);
			intentadd.putExtra("addnew", "insert");
			intentadd.putExtra("action", "INSERT");
			intentadd.putExtra("redirect", "no");
			startActivity(intentadd);

			break;
			
		case R.id.home:
			finish();
			// FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK drops the whole back stack, so the menu
			// becomes the only screen.
			Intent in=new Intent(getBaseContext(), SlidemenuActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(in);
			
			break;
			
	
		default:
			break;
		}
		
	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		try{
			int j=position;
		System.out.println("actstatus :"+actstatus);
		Cursor cursor;
		if(searchintent.equals("search")){
			// Must choose the same query as Task2.onPostExecute, or the tapped index would point
			// at a different customer.
			cursor = dataBaseHandler.searchCustomers(searchword,actstatus);
		}else{
			 cursor = dataBaseHandler.getCustomerlist(actstatus);
		}
	    if (cursor.getCount() != 0) {
	    	
	    	// walk the same query the list was built from until the clicked row
	    	for(int i=0;i<cursor.getCount();i++){
	    		
	    		 // Only the row whose index equals the tapped position is read; for position 2 the
	    		 // cursor is advanced past rows 0 and 1 and the values of row 2 are copied into
	    		 // the fields.
	    		 if(i==j){
	    			 
	    			 cusid=cursor.getString(cursor.getColumnIndex("CustId"));
		    			System.out.println("custId :"+cusid);
	    			 companyname=cursor.getString(cursor.getColumnIndex("CompanyName"));
	    			 usermail=cursor.getString(cursor.getColumnIndex("CEmail"));
	    			 System.out.println("usermail :"+usermail);
	    			 phone=cursor.getString(cursor.getColumnIndex("CPhoneNo"));
	    			 System.out.println("phone :"+phone);
	    			 mobile=cursor.getString(cursor.getColumnIndex("CMobile"));
	    			 System.out.println("mobile :"+mobile);
	    			 System.out.println("131");
		                billadd = cursor.getString(cursor.getColumnIndex("BillingAddress"));
		           	    billcity = cursor.getString(cursor.getColumnIndex("BillingCity"));
		           	    billstate = cursor.getString(cursor.getColumnIndex("BillingState"));
		           	    billzip = cursor.getString(cursor.getColumnIndex("BillingZipCode"));
		           	    billcountry = cursor.getString(cursor.getColumnIndex("BillingCountry"));
			        System.out.println("132");
		           	    // Joins the five billing parts with single spaces; string concatenation
		           	    // turns a null column into the text "null".
		           	    billingadd = cursor.getString(cursor.getColumnIndex("BillingAddress")) +" "+cursor.getString(cursor.getColumnIndex("BillingCity"))+" "+cursor.getString(cursor.getColumnIndex("BillingState"))+" "+cursor.getString(cursor.getColumnIndex("BillingZipCode"))+" "+cursor.getString(cursor.getColumnIndex("BillingCountry"));
		           	  
		           	    shipadd = cursor.getString(cursor.getColumnIndex("ShippingAddress"));
				        shipcity = cursor.getString(cursor.getColumnIndex("ShippingCity"));
		           	    shipstate = cursor.getString(cursor.getColumnIndex("ShippingState"));
		           	    shipzip = cursor.getString(cursor.getColumnIndex("ShippingZipCode"));
		           	    shipcountry = cursor.getString(cursor.getColumnIndex("ShippingCountry"));
		           	    System.out.println("132");
		           	    Shipingadd = cursor.getString(cursor.getColumnIndex("ShippingAddress")) +" "+cursor.getString(cursor.getColumnIndex("ShippingCity"))+" "+cursor.getString(cursor.getColumnIndex("ShippingState"))+" "+cursor.getString(cursor.getColumnIndex("ShippingZipCode"))+" "+cursor.getString(cursor.getColumnIndex("ShippingCountry"));
		        
		           	    status=cursor.getString(cursor.getColumnIndex("Active"));
		           	    System.out.println("Customer_List status :"+status);
		           	    System.out.println("Customer_List usermail :"+usermail);
		           	 reports=cursor.getString(cursor.getColumnIndex("ReportsTo"));
		           	 title=cursor.getString(cursor.getColumnIndex("Title"));
		           	birthdate=cursor.getString(cursor.getColumnIndex("BirthDate"));
		           	discription=cursor.getString(cursor.getColumnIndex("Description"));
		           	assistant=cursor.getString(cursor.getColumnIndex("Assistant"));
		           	assistantno=cursor.getString(cursor.getColumnIndex("AssistantPhone"));
		           	// Stores the choice in the MyApp singleton, which is how pick mode hands the
		           	// customer back after finish().
		           	MyApp app=MyApp.getInstance();
					app.setBillingadd(billingadd);
					app.setCompanyname(companyname);
					app.setPhone(mobile);
					app.setUsermail(usermail);
					app.setCustomerID(cusid);
					app.setCustext("add");
	    			 
	    		 }
	    		 cursor.moveToNext();
	    	}
	    	
	 }
	    cursor.close();
		}
			catch (Exception e) {
				// proDialog is the dialog of the latest Task2, so a list must have loaded at least
				// once before this runs.
				proDialog.dismiss();
				e.printStackTrace();
		}
			// In pick mode the screen only closes and the selection travels through MyApp;
			// otherwise the copied row values go to the edit form as extras, with addnew "update".
			if(fromquote.equals("1")){
				finish();
				
			}else{
		
			Intent intentedit=new Intent(this,Customer_edit.class); 
			intentedit.putExtra("addnew", "update");
			intentedit.putExtra("custid", cusid);
			intentedit.putExtra("companyname", companyname);
			intentedit.putExtra("usermail", usermail);
			intentedit.putExtra("phone", phone);
			intentedit.putExtra("mobile", mobile);
			intentedit.putExtra("redirect", "no");
			intentedit.putExtra("status", status);
			intentedit.putExtra("billadd", billadd);
           	    intentedit.putExtra("billcity", billcity);
           	    intentedit.putExtra("billstate", billstate);
           	    intentedit.putExtra("billzip", billzip);
           	    intentedit.putExtra("billcountry", billcountry);
           	    intentedit.putExtra("shipadd", shipadd);
		        intentedit.putExtra("shipcity", shipcity);
           	    intentedit.putExtra("shipstate", shipstate);
           	    intentedit.putExtra("shipzip", shipzip);
           	    intentedit.putExtra("shipcountry", shipcountry);
			startActivity(intentedit);
			}
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Returning false leaves every touch unconsumed, so normal list handling still runs.
		return false;
	}
	/**
	 * The background step does nothing, so all loading happens on the main thread in
	 * onPostExecute; the task only frames that work with the progress dialog.
	 */
	class Task2 extends AsyncTask<String, Integer, String>{
	
		@Override
		protected void onPreExecute() {
			 Log.d("MyAsyncTask", "MyAsyncTask Started"); 
			 proDialog=new ProgressDialog(context);
			 
			 proDialog.setTitle(R.string.CustomerList);
			 proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			 proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 // Neither the back key nor an outside tap can close the dialog; only onPostExecute or
			 // the catch blocks dismiss it.
			 proDialog.setCancelable(false);		
			 proDialog.setCanceledOnTouchOutside(false);
			 proDialog.show();
			 
		}

		@Override
		protected String doInBackground(String... params) {
		
			
			return null;
		}
		
		
		 protected void onProgressUpdate(Integer... progress) {  
			
		     }

	        @Override
	        protected void onPostExecute(String result) {
	        	System.out.println("onpost");
	        	proDialog.dismiss();
	        	try{	  
		    	// The total over all customers, whatever their status, decides between showing the
		    	// list and going straight to the add form.
		    	Cursor cursor1 = dataBaseHandler.getAllCustomerlist();
		    	int total = cursor1.getCount();
		    	cursor1.close();
		    	if (total != 0) {
		    				
					Cursor cursor;
					if(searchintent.equals("search")){
						cursor = dataBaseHandler.searchCustomers(searchword,actstatus);
					}else{
						 cursor = dataBaseHandler.getCustomerlist(actstatus);
				}
		    	customer_model rowItem;
				 
				 // A filter that matches nothing shows a toast and leaves the list empty, unlike
				 // an empty table, which opens the add form.
				 if (cursor.getCount() != 0) {
						
				    	for(int i=0;i<cursor.getCount();i++){
				    		
				    		rowItem = new customer_model();
				            
				            rowItem.setCompanymail(cursor.getString(cursor.getColumnIndex("CEmail")));
				            rowItem.setCompanyname(cursor.getString(cursor.getColumnIndex("CompanyName")));
				            rowItem.setCompanyphone(cursor.getString(cursor.getColumnIndex("CPhoneNo")));
				         	           
				            billingadd = cursor.getString(cursor.getColumnIndex("BillingAddress")) +" "+cursor.getString(cursor.getColumnIndex("BillingCity"))+" "+cursor.getString(cursor.getColumnIndex("BillingState"))+" "+cursor.getString(cursor.getColumnIndex("BillingZipCode"))+" "+cursor.getString(cursor.getColumnIndex("BillingCountry"));
				            // Each row shows the joined billing address with email, company name
				            // and phone.
				            rowItem.setCompanyadd(billingadd);
				            
				            rowItems.add(rowItem);
				            cursor.moveToNext();
				    	
				 	}
				    	
				
				}else{
					Toast.makeText(getBaseContext(), R.string.norecordfound,
                              Toast.LENGTH_SHORT).show();
				}
				cursor.close();
			 }else{
				 // no customers stored at all: open the form for a new one
				 System.out.println("no");
                     Intent intentadd=new Intent(context,Customer_edit.class);
					intentadd.putExtra("addnew", "insert");
					intentadd.putExtra("action", "INSERT");
					intentadd.putExtra("redirect", "no");
					startActivity(intentadd);
					System.out.println("no5");
					finish();
				
			 }
		    	 // Setting the adapter again makes the list redraw with the rows just added to
		    	 // rowItems.
		    	 listView.setAdapter(adapter);
	        	}catch (Exception e) {
				 proDialog.dismiss();
						e.printStackTrace();
				}
	        	
			
		}
		
		
	}
	  	 
}
