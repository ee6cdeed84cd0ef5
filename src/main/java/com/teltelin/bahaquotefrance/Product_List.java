/*
 * Shows the product catalogue from the local database as a list, filtered by active or inactive
 * status or by a search word, and lets the user open a product for editing or pick one for a
 * quote. onCreate wires the tab, search and add buttons, and each of them sets the shared filter
 * fields actstatus, searchintent and searchword before calling onResume. onResume builds an empty
 * rowItems list and adapter, then starts Task4, whose onPostExecute runs the matching query and
 * fills rowItems. onItemClick reruns the same query, reads the row at the clicked position, copies
 * it into the MyApp singleton, and then either finishes when fromquote is "1" or opens
 * Product_Edit.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class Product_List extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{

	String result;
	/**
	 * When searchintent is "search", the queries use searchProducts with searchword; any other
	 * value lists by status. onCreate, onRestart and both tabs reset it to empty.
	 */
	String searchintent,searchword;
	EditText searchedit;
	ListView listView;

	ProductListViewAdapter adapter;

	View v;
	HttpClient httpClient;

	DataBaseHandler dataBaseHandler;

	ProgressDialog proDialog;
	Button home,act,inact;
	LinearLayout acttab;
	Spinner criteria;

	private GestureDetector gestureDetector; 

	/**
	 * Number formatting settings from preferences, passed to FormatList.numberformat for each
	 * listed price.
	 */
	String place,thoushand,format,symbol;
	ImageButton addproduct,searchproduct;
	String proid,proname,procode,proprice,pprice,status,pdiscription,costprice,pricetype,stock;
	String allowtax,currency,markup,price,productid,tax;

	String store;
	String userid;

	/**
	 * fromquote "1" hides the status tabs, enables row clicks for any login type, and makes a
	 * click finish the activity instead of opening the editor.
	 */
	String itemValue,colName,spin,fromquote;
	String[] search_array;
	/**
	 * Backing list shared with adapter: onResume replaces it and Task4.onPostExecute appends to
	 * it.
	 */
	List<Product_model> rowItems;
	public String[] imagestr=new String[1];
	/**
	 * Status value handed to both product queries; the Active button sets "1" and the Inactive
	 * button sets "0".
	 */
	String actstatus="1";
	String logintype;
	App_Url appurl = App_Url.getInstance();
	ArrayList<String> ProductArray = new ArrayList<String>();
	Context context = this;
	MyApp app=MyApp.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_layout_product);
		try
		{
			dataBaseHandler = new DataBaseHandler(this);
			// The opened handler is kept for every query in this activity.
			dataBaseHandler = dataBaseHandler.open();

			loadPreferences();
			fromquote = getIntent().getStringExtra("fromquote");
			if(fromquote==null)
			{
				// When the extra is absent, as on recreation, the value stored by
				// onSaveInstanceState is used.
				fromquote=savedInstanceState.getString("fromquote");
			}
			addproduct=(ImageButton)findViewById(R.id.AddProduct);
			home =(Button)findViewById(R.id.home);
			home.setOnClickListener(this);
			acttab=(LinearLayout)findViewById(R.id.relatveproducttop);
			if(fromquote.equals("1"))
			{
				acttab.setVisibility(View.GONE);
			}
			// Only a SuperAdmin login sees the add-product button.
			if(!(logintype.equals("SuperAdmin")))
			{
				addproduct.setVisibility(View.GONE);
			}

			act=(Button)findViewById(R.id.activepro_list);
			act.setOnClickListener(this);
			inact=(Button)findViewById(R.id.inactivepro_list);
			inact.setOnClickListener(this);
			// This listener replaces the Activity listener set just above, so these taps never
			// reach onClick.
			act.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					actstatus="1";
					act.setBackgroundResource(R.drawable.whitebg);
					inact.setBackgroundResource(R.drawable.btnbg);
					act.setTextColor(Color.parseColor("#000000"));
					inact.setTextColor(Color.parseColor("#FFFFFF"));
					searchintent="";
					// Calling onResume directly rebuilds the adapter and reruns Task4 with the new
					// status filter.
					onResume();

				}
			});
			inact.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					actstatus="0";
					inact.setBackgroundResource(R.drawable.whitebg);
					act.setBackgroundResource(R.drawable.btnbg);
					inact.setTextColor(Color.parseColor("#000000"));
					act.setTextColor(Color.parseColor("#FFFFFF"));
					searchintent="";
					onResume();

				}
			});
			searchproduct=(ImageButton)findViewById(R.id.searchlistproduct);
			searchproduct.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.product_search_dialog);
					dialog.setTitle(R.string.Search);

					Button searchbtn =(Button)dialog.findViewById(R.id.product_search_button);

					searchedit =(EditText)dialog.findViewById(R.id.product_searchtext);
					searchbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The trimmed text becomes the search filter; setting searchintent to
							// "search" makes the refresh use it.
							searchword=searchedit.getText().toString().trim();
							dialog.dismiss();
							searchintent="search";
							onResume();

						}
					});
					dialog.show();

				}
			});

			// Opens the editor in insert mode, with editform "0" and action INSERT.
			addproduct.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intentadd=new Intent(v.getContext(),Product_Edit.class);					
					intentadd.putExtra("addnew", "insert");
					intentadd.putExtra("editform", "0");
					intentadd.putExtra("redirect", "no");
					intentadd.putExtra("action", "INSERT");
					startActivity(intentadd);
				}
			});

			listView = (ListView) findViewById(R.id.listProduct);

			System.out.println("onCreate");
			searchintent="";
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each key comes back null when it is absent from the default preferences.
	 */
	private void loadPreferences() {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = preferences.getString("storeid", null);
		userid = preferences.getString("userid", null);
		symbol = preferences.getString("currency", null);
		format = preferences.getString("format", null);
		thoushand = preferences.getString("thoushand", null);
		place = preferences.getString("place", null);	
		logintype = preferences.getString("logintype", null);
		// The currency symbol stored in MyApp is what Quotelistviewadapter prefixes to quote
		// totals.
		app.setCurrency(symbol);
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Keeps fromquote across recreation, because onCreate falls back to this bundle entry.
		outState.putString("fromquote", fromquote);
	}  





	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if ( conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected() ) {
			return true;

		} 

		else

		{
			return false;

		}

	}



	@Override
	public void onBackPressed() {
		MyApp app =MyApp.getInstance();
		// Resets the lists flag in MyApp before leaving.
		app.setLists(false);

		finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Returning from another screen clears any search, so the following onResume shows the
		// plain status list.
		searchintent="";
	}


	@Override
	public void onResume() {
		super.onResume();
		try
		{
			System.out.println("onResume");	
			Task4 myTask4 = new Task4();
			myTask4.execute();

			rowItems =null;
			// A fresh list on each resume keeps rows from Task4 from piling onto those of an
			// earlier run.
			rowItems = new ArrayList<Product_model>();

			adapter = new ProductListViewAdapter(this, R.layout.product_list_row, rowItems);
			listView.setAdapter(adapter);



			// Row clicks are wired only for a SuperAdmin or when picking for a quote; otherwise
			// rows do nothing.
			if (logintype.equals("SuperAdmin")) 
			{
				listView.setOnItemClickListener(this);
			}
			else if(fromquote.equals("1"))
			{
				listView.setOnItemClickListener(this);
			}

			adapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AddProduct:
			Intent intent=new Intent(v.getContext(),Product_Edit.class);
			startActivity(intent);
			break;
		case R.id.home:
			finish(); 
			Intent loginIntent = new Intent(getBaseContext(),com.teltelin.bahaquotefrance.SlidemenuActivity.class);
			// NEW_TASK with CLEAR_TASK drops the whole back stack, so back from the menu will not
			// return here.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		}

	}

	/*Click the listview Row*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id){
		int j=position;
		System.out.println("actstatus :"+actstatus);
		System.out.println("position :"+position);
		try {
			Cursor cursor;
			// This query must match the one in Task4.onPostExecute so that the list position maps
			// to the same cursor row.
			if(searchintent.equals("search"))
			{
				cursor= dataBaseHandler.searchProducts(searchword,actstatus);
			}
			else{
				cursor= dataBaseHandler.getProductlist(actstatus);
			}
			if (cursor.getCount() != 0) {
				// Walks the cursor in step with i and reads only the row where i equals the
				// position; clicking position 2 reads the third row.
				for(int i=0;i<cursor.getCount();i++ )
				{
					if(i==j)
					{
						proid  = cursor.getString(cursor.getColumnIndex("ProdId"));
						System.out.println("proid :"+proid);
						proname = cursor.getString(cursor.getColumnIndex("ProductName"));
						procode = cursor.getString(cursor.getColumnIndex("ProductCode"));
						proprice = cursor.getString(cursor.getColumnIndex("SellingPrice"));
						costprice = cursor.getString(cursor.getColumnIndex("CostPrice"));
						pprice=proprice;
						status = cursor.getString(cursor.getColumnIndex("ProductStatus"));
						pdiscription= cursor.getString(cursor.getColumnIndex("Description"));
						stock= cursor.getString(cursor.getColumnIndex("Stock"));
					}
					cursor.moveToNext();
				}
				// Cleared first so a product without an image row does not keep the previous
				// product's image.
				app.setStringimageDetail(null);
				Cursor cursor2;
				cursor2=dataBaseHandler.getProductImgValue(proid);
				if (cursor2.getCount() != 0 ) {
					// Only the current row of the image cursor is read, into the single slot of
					// imagestr.
					imagestr[0] = cursor2.getString(cursor2.getColumnIndex("Images"));
					app.setStringimageDetail(imagestr);
				}
				cursor2.close();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Publishes the chosen product through MyApp; the product code also fills both quote
		// product id setters, and note and pneid are blanked.
		MyApp app=MyApp.getInstance();
		app.setProductcode(procode);
		app.setProductname(proname);
		app.setProductnote("");
		app.setProductprice(pprice);
		app.setQuoteproductid(procode);
		app.setSymbol(symbol);
		app.setPrice(pprice);
		app.setProductid(proid);
		app.setPneid("");
		app.setQuoteproid(procode);
		
		System.out.println("procode==" + procode+" "+proname+" "+proprice +" "+proid);
		// In quote-picking mode, finishing returns to the caller, which can read the selection
		// from MyApp.
		if(fromquote.equals("1"))
		{
			finish();
		}
		else
		{
			// Opens the editor in update mode, with editform "1" and the clicked product's values
			// as extras.
			Intent intent1=new Intent(view.getContext(),Product_Edit.class);
			intent1.putExtra("addnew", "update");
			intent1.putExtra("procode", procode);
			intent1.putExtra("proname", proname);
			intent1.putExtra("proprice", proprice);	
			intent1.putExtra("costprice", costprice);
			intent1.putExtra("status", status);
			intent1.putExtra("stock", stock);
			intent1.putExtra("pricetype", pricetype);
			intent1.putExtra("redirect", "no");
			intent1.putExtra("proid", proid);
			intent1.putExtra("pdiscription", pdiscription);			
			intent1.putExtra("editform", "1");
			System.out.println("ppppppppppppppppppppppppppppp      "+proid);
			startActivity(intent1);
		}

	}


	/**
	 * Shows a blocking progress dialog, then loads the list once it completes.
	 */
	class Task4 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.ProductList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();            
		}

		@Override
		protected String doInBackground(String... params) {
			// The background step does no work, so every database read happens in onPostExecute on
			// the UI thread.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try
			{	 
				String grandtotal=null;
				Cursor alltotcursor,cursor;
				// An empty product table is handled apart from a filter that simply matches
				// nothing.
				alltotcursor=dataBaseHandler.getAllProductlist();
				if (alltotcursor.getCount() != 0)
				{
					if(searchintent.equals("search"))
					{
						cursor= dataBaseHandler.searchProducts(searchword,actstatus);
					}
					else{
						cursor= dataBaseHandler.getProductlist(actstatus);
					}

					if (cursor.getCount() != 0) 
					{
						for(int i=0;i<cursor.getCount();i++ )
						{	
							Product_model item = new Product_model();
							item.setProductcode(cursor.getString(cursor
									.getColumnIndex("ProductCode")));
							item.setProductname(cursor.getString(cursor
									.getColumnIndex("ProductName")));
							grandtotal  = cursor.getString(cursor.getColumnIndex("SellingPrice"));
							System.out.println("grandtotal :"+grandtotal);
						
							// Each selling price is formatted with the preference settings before
							// it is stored in the row model.
							String totalformat = FormatList.numberformat(grandtotal, format,thoushand, place);
							item.setProductprice(totalformat);
							rowItems.add(item);
							cursor.moveToNext();
						}
					}

					else{

						// The table has products, but none match the current status or search.
						Toast.makeText(getBaseContext(),
								R.string.norecordfound,
								Toast.LENGTH_SHORT).show();
					}
					cursor.close();

				}
				else
				{
					System.out.println("no");
					// With no products at all, a SuperAdmin is sent straight to the insert form
					// and this screen closes.
					if (logintype.equals("SuperAdmin")) 
					{ 
						Intent intent=new Intent(context,Product_Edit.class);
						intent.putExtra("editform","0");
						intent.putExtra("redirect","no");
						intent.putExtra("addnew","insert");
						startActivity(intent);
						finish();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								R.string.norecordfound,
								Toast.LENGTH_SHORT).show();
					}
				}
				alltotcursor.close();
				// Re-setting the adapter makes the list redraw with the rows just appended.
				listView.setAdapter(adapter);

			} catch (Exception e) {
				proDialog.dismiss();

				e.printStackTrace();
			}

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed, so normal list handling continues.
		return false;
	}

}
