/*
 * Each time the service is started, onStartCommand opens a DataBaseHandler and reads the store and
 * user ids from default shared preferences. It then counts the rows of the customer, product,
 * estimate and invoice cursors, closes them and the handler, and prints the counts. Binding is
 * refused.
 */
package com.teltelin.bahaquotefrance;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class TestService extends Service {
 
	DataBaseHandler databaseHandler;
	/**
	 * Held as fields but closed right after counting, so they must not be read after
	 * onStartCommand.
	 */
	Cursor Cust,Prod,Estimates,Invoices;
	String dataSync;
	String ttlCust="";
	String ttlProd="";
	String ttlEstimates="";
	String ttlInvoices="";
	String userid="";
	String store="";
	MyApp app = MyApp.getInstance();

	public void onCreate() {
		super.onCreate();

	}

	
	private Intent getIntent() {
		return null;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
	System.out.println("1");
		databaseHandler=new DataBaseHandler(getApplicationContext());
		databaseHandler=databaseHandler.open();
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		Cust = databaseHandler.getTotalCustomer();
		Prod = databaseHandler.getTotalProduct();
		Estimates = databaseHandler.getTotalEstimates();
		Invoices = databaseHandler.getTotalInvoices();
		// Counts are copied to strings before the cursors close, so the prints below still work.
		ttlCust = String.valueOf(Cust.getCount());
		ttlProd = String.valueOf(Prod.getCount());
		ttlEstimates = String.valueOf(Estimates.getCount());
		ttlInvoices = String.valueOf(Invoices.getCount());
		Cust.close(); Prod.close(); Estimates.close(); Invoices.close();
		databaseHandler.close();
		
		System.out.println("store :" +store);
		System.out.println("ttlCust :" +ttlCust);
		System.out.println("ttlProd :" +ttlProd);
		System.out.println("ttlEstimates :" +ttlEstimates);
		System.out.println("ttlInvoices :" +ttlInvoices);
		
		
	// Returns the default start mode chosen by the base Service class.
	return super.onStartCommand(intent, flags, startId);
	}

	public IBinder onBind(Intent intent) {
		// Any bindService call reaches this and gets an UnsupportedOperationException.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	

	
}
