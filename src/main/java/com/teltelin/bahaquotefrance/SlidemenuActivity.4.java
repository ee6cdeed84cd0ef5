package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlidemenuActivity extends Activity{

	Bitmap bm;
	BitmapFactory.Options btmapOptions;
	int m=0;
	String place,dateformat,decimal,thoushand;
	String password,reports="",imglogo,dataSyncSettings;
	SQLiteDatabase db=null;
	String taxnm="",result,taxamnt="0.00",curname="$",store,
	userid,logintype,decimaltok=",",thoustok="",placetok="2",datetok="MM/dd/yyyy";
	String settTable="settings";
	NotificationManager notificationManager;
	// Declare Variables
	
	Context context=this;
	DataBaseHandler dbh;
	
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader ;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ExpandableListView mDrawerList;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	

public void changepassword()
{
	final Dialog dialogoption;	 
	dialogoption=new Dialog(SlidemenuActivity.this);
	dialogoption.setContentView(R.layout.password);
	dialogoption.setTitle(R.string.changepassword);
final EditText oldpass = (EditText) dialogoption.findViewById(R.id.old_password);
final EditText newpass = (EditText) dialogoption.findViewById(R.id.new_password);
	final EditText confirmpass = (EditText) dialogoption.findViewById(R.id.confirm_password);
	Button save=(Button)dialogoption.findViewById(R.id.donetaxedit);
	Button cancel=(Button)dialogoption.findViewById(R.id.canceltaxedit);
	
	save.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		 // password comes from the settings row read in onResume. If no row was found, it is still
		 // null here.
		 if(password.equals(oldpass.getText().toString()))
         {
		if(confirmpass.getText().toString().equals(newpass.getText().toString())){
			// The checks run in order: old password, then match, then non-empty. An empty pair
			// passes the match check and is stopped here.
			if(confirmpass.getText().toString().equals("")){
				Toast.makeText(getApplicationContext(), R.string.plzenterpassword, Toast.LENGTH_SHORT).show();
				}
			else{
				// The dialog is closed before the connectivity check, so typed values are lost
				// when offline.
				dialogoption.dismiss();
				if (isOnline()) {
				
				Task6 dropdown = new Task6();
				  dropdown.execute(oldpass.getText().toString(),newpass.getText().toString());
				
			} else if (!isOnline()) {
				Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
			}
		}
		}else{
			Toast.makeText(getApplicationContext(), R.string.passworddoesntmatch, Toast.LENGTH_SHORT).show();
		}
         }else
         {
        	
         	Toast.makeText(getApplicationContext(),R.string.correctoldpassword, Toast.LENGTH_SHORT).show();
        	
         }
		
	}
	});

	cancel.setOnClickListener(new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			dialogoption.dismiss();
			
		}
	});
	dialogoption.show();

}			
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	
	return super.onCreateOptionsMenu(menu);

}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	
	boolean vvv = true;
	 // The drawer toggle gets the item first, so the home icon opens the drawer instead of
	 // reaching the switch.
	 if (mDrawerToggle.onOptionsItemSelected(item)) {
	      return true;
	    }

	 // Handle action buttons
    switch (item.getItemId()) {
  
	case R.id.action_saboutus1:
		try {
			Intent k=new Intent(context,About.class);
			k.putExtra("storeid", store);
			k.putExtra("userid", userid);
			
			startActivity(k);
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		break;
		
case R.id.action_sych:
		
		try {
			
			if (isOnline()) {
				startSync();
	} else {
			Toast.makeText(context, R.string.Internetmsj,Toast.LENGTH_LONG).show();
		}
			
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		
		break;
    default:
        vvv = super.onOptionsItemSelected(item);
	}

	return vvv;

}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	mDrawerLayout.isDrawerOpen(mDrawerList);
	
	return super.onPrepareOptionsMenu(menu);
}

private void displayView(int position) {
    // update the main content by replacing fragments
    Fragment fragment = null;
    switch (position) {
	// Only position 0 builds a fragment. Any other position only logs an error and leaves the
	// drawer and title unchanged.
	case 0:
		System.out.println("calling Dash..");
		 fragment = new Dash();
		break;
    

    default:
        break;
    }

    if (fragment != null) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();

        // update selected item and title, then close the drawer
        mDrawerList.setItemChecked(position, true);
        mDrawerList.setSelection(position);
        // navMenuTitles must have an entry for every position that reaches here.
        setTitle(navMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    } else {
        // error in creating fragment
        Log.e("MainActivity", "Error in creating fragment");
    }
}

private void prepareListData() {

	listDataHeader = new ArrayList<String>();
	listDataChild = new HashMap<String, List<String>>();
	
	// Adding header data
	listDataHeader.add(getString(R.string.estimates));
	listDataHeader.add(getString(R.string.Invoice));
	listDataHeader.add(getString(R.string.workflow));
	listDataHeader.add(getString(R.string.customer));
	listDataHeader.add(getString(R.string.product));
	
	
	// logintype must be set before this runs, or every check here throws a NullPointerException.
	if(logintype.equals("SuperAdmin")){
		listDataHeader.add(getString(R.string.receivables));
		listDataHeader.add(getString(R.string.Expense));
listDataHeader.add(getString(R.string.report));
		listDataHeader.add(getString(R.string.action_settings));
listDataHeader.add(getString(R.string.campaign));
		listDataHeader.add(getString(R.string.aboutusone));
	}else{
		listDataHeader.add(getString(R.string.Expense));
		listDataHeader.add(getString(R.string.action_settings));
		listDataHeader.add(getString(R.string.aboutusone));
	}
	

	// Adding child data
List<String> Estimates = new ArrayList<String>();
Estimates.add(getString(R.string.createestimate)); 
Estimates.add(getString(R.string.estimatelist));


	// Adding child data
List<String> Invoices = new ArrayList<String>();
Invoices.add(getString(R.string.createinvoice)); 
Invoices.add(getString(R.string.invoicelist));
Invoices.add(getString(R.string.recurringprofilelist)); 
Invoices.add(getString(R.string.archivedlist));

	// Adding child data
List<String> workFlow = new ArrayList<String>();
workFlow.add(getString(R.string.processing)); 
workFlow.add(getString(R.string.pending)); 
workFlow.add(getString(R.string.completed));
	
	// Adding child data
	List<String> Customer = new ArrayList<String>();
	Customer.add(getString(R.string.createcustomer)); 
	Customer.add(getString(R.string.customerlist));
	
	// Adding child data
	List<String> Product = new ArrayList<String>();
	if(logintype.equals("SuperAdmin")){
		Product.add(getString(R.string.createproduct)); 
		Product.add(getString(R.string.productlist));
	}else
	{
		Product.add(getString(R.string.productlist));
	}
	
	
	
List<String> Expense = new ArrayList<String>();
Expense.add(getString(R.string.createexpense));
Expense.add(getString(R.string.ExpenseList));

	List<String> payment = new ArrayList<String>();
	if(logintype.equals("SuperAdmin")){
		payment.add(getString(R.string.receivables)); 
		payment.add(getString(R.string.applypayment)); 
		payment.add(getString(R.string.overdueinvoice)); 
	}
	
	
	
List<String> Settings = new ArrayList<String>();
if(logintype.equals("SuperAdmin")){
	Settings.add(getString(R.string.editprofile)); 
	Settings.add(getString(R.string.addlogo)); 
	Settings.add(getString(R.string.changepassword));
	Settings.add(getString(R.string.setdateformat));
	Settings.add(getString(R.string.changetax));
	Settings.add(getString(R.string.stage));
	Settings.add(getString(R.string.terms));
	Settings.add(getString(R.string.setuppaymentgateway));
	Settings.add(getString(R.string.synch));
	Settings.add(getString(R.string.termsandcond));
	

	} else {
		Settings.add(getString(R.string.changepassword));
	}

	List<String> reports = new ArrayList<String>();
	if (logintype.equals("SuperAdmin")) {
		reports.add(getString(R.string.dashboardreport));
		reports.add(getString(R.string.salesReport));
		reports.add(getString(R.string.salestaxreport));
		reports.add(getString(R.string.customerReport));
		reports.add(getString(R.string.productReport));
		reports.add(getString(R.string.profitReport));
		reports.add(getResources().getString(R.string.expensereport1));
		reports.add(getString(R.string.agingreport));
		reports.add(getString(R.string.customeragingreports));
	}
	
List<String> User = new ArrayList<String>();
if(logintype.equals("SuperAdmin")){
	User.add(getString(R.string.adduser)); 
	User.add(getString(R.string.userlist));
	User.add(getString(R.string.assigncustomertouser));
	} 
List<String> Campaign = new ArrayList<String>();

List<String> Aboutus = new ArrayList<String>();

// The child lists are keyed by header text, so the indices here must follow the order of the adds
// above. SuperAdmin has 11 headers and everyone else has 8. Two headers with the same localized
// text would overwrite each other's children.
listDataChild.put(listDataHeader.get(0), Estimates); // Header, Child data
listDataChild.put(listDataHeader.get(1), Invoices);
listDataChild.put(listDataHeader.get(2), workFlow);
listDataChild.put(listDataHeader.get(3), Customer);
listDataChild.put(listDataHeader.get(4), Product);

if(logintype.equals("SuperAdmin")){
	// For SuperAdmin, the receivables header opens the payment list.
	listDataChild.put(listDataHeader.get(5), payment);
	listDataChild.put(listDataHeader.get(6), Expense);
	listDataChild.put(listDataHeader.get(7), reports);
	listDataChild.put(listDataHeader.get(8), Settings);
	listDataChild.put(listDataHeader.get(9), Campaign);
	listDataChild.put(listDataHeader.get(10), Aboutus);
}
else{
	listDataChild.put(listDataHeader.get(5), Expense);
	listDataChild.put(listDataHeader.get(6), Settings);
	listDataChild.put(listDataHeader.get(7), Aboutus);
}
}

@Override
public void setTitle(CharSequence title) {
    mTitle = title;
    // The action bar always shows R.string.settitle. The passed title is only kept in mTitle.
    getActionBar().setTitle(getResources().getString(R.string.settitle));
}

@Override
protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The toggle's indicator is synced after the activity state has been restored.
    mDrawerToggle.syncState();
}

@Override
protected void onResume() {
	super.onResume();
	Cursor res = dbh.getSettings(store);
	// Preferences are refreshed only when the settings query returns at least one row. Otherwise
	// the field defaults stay.
	if (res.getCount() != 0) {
		taxnm = res.getString(res.getColumnIndex("TaxName"));
		taxamnt = res.getString(res.getColumnIndex("TaxAmount"));
		curname = res.getString(res.getColumnIndex("CurName"));
		password = res.getString(res.getColumnIndex("Password"));
		decimal = res.getString(res.getColumnIndex("DecimalToken"));
		thoushand = res.getString(res.getColumnIndex("ThousandToken"));
		place = res.getString(res.getColumnIndex("PlaceToken"));
		dateformat = res.getString(res.getColumnIndex("DateFormat"));
		System.out.println("thoushand :"+thoushand);
		savePreferences("currency", curname);
		savePreferences("taxamount", taxamnt);
		savePreferences("taxname", taxnm);
		savePreferences("password", password);
		savePreferences("format", decimal);
		System.out.println("sucess");
		savePreferences("thoushand", thoushand);
		savePreferences("place",place);
		savePreferences("dateformat",dateformat);
		// This runs after all the saves, so reloading sees the values just written.
		loadPreferences();
	}
	}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	LinearLayout layout1 =(LinearLayout)findViewById(R.id.imglinear);
	ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	        ViewGroup.LayoutParams.WRAP_CONTENT);
	if (resultCode == RESULT_OK) {
		// Request code 1 is the gallery pick that starts this logo flow.
		if (requestCode == 1) {
			// picked logo image from the gallery
			Uri selectedImageUri = data.getData();
			String tempPath = getPath(selectedImageUri, SlidemenuActivity.this);
			BitmapFactory.Options btmapOptions=new BitmapFactory.Options();
			btmapOptions.inSampleSize = 8;
			 bm = BitmapFactory.decodeFile(tempPath, btmapOptions);
			// This replaces the bitmap from the line above with one scaled toward 250x154.
			bm = resizeBitMapImage1(tempPath, 250, 154);

			// The logo is kept as Base64 PNG text in imglogo for the upload task to send.
			imglogo=BitMapToString(bm);
			if (isOnline()) {
				
				
				logoADD addlogo = new logoADD();
				addlogo.execute(new String[]{"aa"});
			} else if (!isOnline()) {
				Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
			}

			m++;
		}

	}
}



public String BitMapToString(Bitmap bitmap) {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	// PNG is lossless, so the quality value of 100 has no effect on the output.
	bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	// Base64.DEFAULT inserts line breaks into the encoded text.
	String result = Base64.encodeToString(baos.toByteArray(),
			Base64.DEFAULT);
	return result;
}

/**
 * Scales the image at filePath so it lands near targetWidth x targetHeight, using a power-of-two
 * inSampleSize. It returns null if reading fails before a bitmap is decoded.
 */
public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,
		int targetHeight) {
	Bitmap bitMapImage = null;
	try {
		// read only the image bounds first
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight, so the ratio can be worked out
		// before any pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		double sampleSize = 0;
		// The ratio is taken along whichever side is farther from its target. For 1200x900 against
		// 250x154, the width gap is 950 and the height gap is 746, so the width is used.
		Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
				.abs(options.outWidth - targetWidth);
		// Images below this pixel threshold skip scaling and keep a sampleSize of 0.
		if (options.outHeight * options.outWidth * 2 >= 1638) {
			// This is integer division, so the ratio is floored: 1200/250 gives 4, and 1600/250
			// gives 6.
			sampleSize = scaleByHeight ? options.outHeight / targetHeight
					: options.outWidth / targetWidth;
			// This rounds down to a power of two: 4 stays 4, 6 becomes 4, and 8 stays 8. A ratio
			// of 0, when the image is smaller than the target, gives log of 0 and ends as 0.
			sampleSize = (int) Math.pow(2d,
					Math.floor(Math.log(sampleSize) / Math.log(2d)));
		}
		options.inJustDecodeBounds = false;
		options.inTempStorage = new byte[3000];
		// Each failed decode that throws an Exception retries with double the sample size. The
		// loop ends only on a decode that returns.
		for (;;) {
			try {
				options.inSampleSize = (int) sampleSize;
				bitMapImage = BitmapFactory.decodeFile(filePath, options);
				break;
			} catch (Exception exception) {
				sampleSize = sampleSize * 2;
			}
		}
	} catch (Exception exception) {
		return bitMapImage;
	}
	return bitMapImage;
}

public String getPath(Uri uri, Activity activity) {
	// This relies on the provider exposing a DATA file path for the picked Uri. managedQuery ties
	// the cursor to this activity's lifecycle.
	String[] projection = { MediaStore.MediaColumns.DATA };
	Cursor cursor = activity
			.managedQuery(uri, projection, null, null, null);
	int column_index = cursor
			.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
	cursor.moveToFirst();
	return cursor.getString(column_index);
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Pass any configuration change to the drawer toggle
    mDrawerToggle.onConfigurationChanged(newConfig);
}


@SuppressWarnings("deprecation")
public boolean createSettingsTable(String tableName,
		List<String[]> fields, int fldSize) throws Exception {

	try {
		db = this.openOrCreateDatabase("offlinedb.db", 0, null);
	} catch (SQLException e) {
		Log.e("Customer table", e.getMessage()); 
		return false;
	}

	try {

		
		// If table does not exist, an SQLException will be thrown.
		Cursor c = db.query(tableName, null, null, null, null, null, null);


		if (c != null) {

			Log.e("size :", 	fields.size()+"");


			 // The probe sits inside the field-size loop, so an empty fields list skips it and
			 // returns true. A row whose length differs from fldSize throws out of the method.
			 for (int i = 0; i < fields.size(); i++) {
		           
				if (fields.get(i).length != fldSize) {
                    throw new Exception("Array has the wrong size");
                }

             try {
            	// This probe depends on getColumnName throwing ArrayIndexOutOfBoundsException when
            	// the table has fewer than 24 columns. That exception, not a name mismatch, is
            	// what runs the ALTERs. If a table has 24 or more columns under other names,
            	// nothing is added.
            	if (c.getColumnName(20).equals("DecimalToken") && c.getColumnName(21).equals("ThousandToken") && c.getColumnName(22).equals("PlaceToken") && c.getColumnName(23).equals("DateFormat")) {
            	
               // table already has the column
            	 
                }
              }catch (ArrayIndexOutOfBoundsException e) {
                             // column is missing from the table
                         Log.e("Customer table", "Could not alter table Exception: "  + e.getMessage());
                         String mCreate = "ALTER TABLE " + tableName + " ADD COLUMN DecimalToken TEXT ";
                         String mCreate1 = "ALTER TABLE " + tableName  + " ADD COLUMN ThousandToken TEXT ";
                         String mCreate2 = "ALTER TABLE " + tableName  + " ADD COLUMN PlaceToken TEXT ";
                         String mCreate3 = "ALTER TABLE " + tableName  + " ADD COLUMN DateFormat TEXT ";
                          
                         // These four ALTERs run in order, and the new columns are NULL in
                         // existing rows until UpdateSettToken below fills them.
                         db.execSQL(mCreate);
                         db.execSQL(mCreate1);
                         db.execSQL(mCreate2);
                         db.execSQL(mCreate3);
                         
      					Cursor res5 = dbh.getSettingList();
      					if (res5.getCount() == 0) {

      					} else {
      						// Existing settings rows for this store get the field defaults
      						// decimaltok, thoustok, placetok and datetok.
      						Boolean result = dbh.UpdateSettToken(store,
      								 decimaltok, thoustok, placetok, datetok);
      						Log.e("setting result:", "" + result);
      					}
                         
                         // false means the table was just migrated. true means no migration ran,
                         // including when the query failed because the table is missing.
                         return false;
                        }
		}
	    }

	} catch (SQLException e) {
  
				System.out.println("123");
		e.getStackTrace();
	}
		
		

	return true;
}

@SuppressWarnings("deprecation")
public boolean createQuoteProductsTable(String tableName,
		List<String[]> fields, int fldSize) throws Exception {

	try {
		db = this.openOrCreateDatabase("offlinedb.db", 0, null);
	} catch (SQLException e) {
		Log.e("Customer table", e.getMessage()); 
		return false;
	}

	try {

		
		// If table does not exist, an SQLException will be thrown.
		Cursor c = db.query(tableName, null, null, null, null, null, null);


		if (c != null) {

			Log.e("size :", 	fields.size()+"");


			 for (int i = 0; i < fields.size(); i++) {
		           
				if (fields.get(i).length != fldSize) {
                    throw new Exception("Array has the wrong size");
                }

             try {
            	// The same probe as in createSettingsTable applies here. IsOptional is added only
            	// when the table has fewer than 20 columns.
            	if (c.getColumnName(19).equals("IsOptional")) {
            	
               // table already has the column
            	 
                }
             }catch (ArrayIndexOutOfBoundsException e) {
                            // column is missing from the table
                         Log.e("Customer table", "Could not alter table Exception: "  + e.getMessage());
                         String mCreate = "ALTER TABLE " + tableName + " ADD COLUMN IsOptional TEXT ";
                        
                         db.execSQL(mCreate);
                         
      					Cursor res5 = dbh.getOfflineQuoteProductsList();
      					if (res5.getCount() == 0) {

      					} else {
      						Boolean result = dbh.UpdateQuotePtoductsTableLists();
      						Log.e("quoteproducts result:", "" + result);
      					}
                         
                         // false signals that IsOptional was just added. Every other path returns
                         // true.
                         return false;
                        }
		}
	    }

	} catch (SQLException e) {
  
				System.out.println("123");
		e.getStackTrace();
	}
		
		

	return true;
}



@SuppressWarnings("deprecation")
public boolean createUserMasterTable(String tableName) throws Exception {

	try {
		db = this.openOrCreateDatabase("offlinedb.db", 0, null);
	} catch (SQLException e) {
		Log.e("Customer table", e.getMessage()); 
		return false;
	}

	try {

		
		// If table does not exist, an SQLException will be thrown.
		Cursor c = db.query(tableName, null, null, null, null, null, null);


		if (c != null) {

			System.out.println("createUserMasterTable 1"); 


		}

	} catch (SQLException e) 
	{
		
		// A missing table surfaces as an SQLException from the query above. The statement always
		// creates usermaster, whatever tableName is.
		db.execSQL("create table usermaster(UserId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, EmailID TEXT, Password TEXT, UserType TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, UserName TEXT, Address TEXT, State TEXT, City TEXT, Country TEXT, ZipCode TEXT, Description TEXT, PhoneNo TEXT, WebUserID TEXT, UserCode TEXT);");
		
		System.out.println("createUserMasterTable 2");
		e.getStackTrace();
	}
		
		

	// This returns true whether the table existed or was created. Only a failure to open the
	// database returns false.
	return true;
}

	public void SettingsData() {
		JSONArray StockDataArry = new JSONArray();
		Cursor rs = dbh.getOfflineList(store, userid, settTable);
		if (rs.getCount() != 0) {
			// This loops by count and steps with moveToNext, so the cursor must already be on the
			// first row.
			for (int x = 0; x < rs.getCount(); x++) {

				JSONObject ServiceDetailsObj = new JSONObject();

				try {
					// A JSONException on any key drops this whole row, because the object is added
					// only after every put succeeds.
					ServiceDetailsObj.put("StoreName", rs.getString(rs
							.getColumnIndex("StoreName")));
					ServiceDetailsObj.put("Phone", rs.getString(rs
							.getColumnIndex("Phone")));
					ServiceDetailsObj.put("WebURL", rs.getString(rs
							.getColumnIndex("WebURL")));
					ServiceDetailsObj.put("Street", rs.getString(rs
							.getColumnIndex("Street")));
					ServiceDetailsObj.put("City", rs.getString(rs
							.getColumnIndex("City")));

					ServiceDetailsObj.put("State", rs.getString(rs
							.getColumnIndex("State")));
					ServiceDetailsObj.put("Country", rs.getString(rs
							.getColumnIndex("Country")));
					ServiceDetailsObj.put("Zipcode", rs.getString(rs
							.getColumnIndex("Zipcode")));
					ServiceDetailsObj.put("LogoImg", rs.getString(rs
							.getColumnIndex("LogoImg")));
					ServiceDetailsObj.put("TaxName", rs.getString(rs
							.getColumnIndex("TaxName")));
					ServiceDetailsObj.put("TaxAmount", rs.getString(rs
							.getColumnIndex("TaxAmount")));
					ServiceDetailsObj.put("CurName", rs.getString(rs
							.getColumnIndex("CurName")));
					ServiceDetailsObj.put("PaymentGateway", rs.getString(rs
							.getColumnIndex("PaymentGateway")));
					ServiceDetailsObj.put("TndD", rs.getString(rs
							.getColumnIndex("TndD")));
					ServiceDetailsObj.put("InvoiceTemplete", rs.getString(rs
							.getColumnIndex("InvoiceTemplete")));


					// Each row becomes one object with these 15 keys.
					StockDataArry.put(ServiceDetailsObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rs.moveToNext();
			}
		}

		JSONObject ServiceListObj = new JSONObject();
		try {

			System.out.println(StockDataArry);
			// The result is {"Settings":[...]}. An empty cursor still yields an empty array.
			ServiceListObj.put("Settings", StockDataArry);

		} catch (Exception e) {
            // Notification 1337 is cleared if wrapping the array fails.
            notificationManager.cancel(1337);
			e.printStackTrace();
			
		}
		String JsonData = ServiceListObj.toString();
		dataSyncSettings = JsonData;
		System.out.println("Settings");
	}
}
