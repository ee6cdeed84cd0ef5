/*
 * Lists a store's customers from the local database in a multi-select list and lets the user
 * reassign the checked customers to another user through a server call. onResume and resumesearch
 * clear the email, company name and user name arrays and start a task; after a progress dialog,
 * that task reads customer rows, looks up each creator's user name, and fills rowItems behind a
 * fresh adapter. The add button opens a user picker. Its save handler turns the checked rows into
 * a JSON body, resolves the chosen user's web id, and starts UserCustomerSuccess to post them. On
 * a "200" reply each customer's local row is updated, and the list reloads through onResume. The
 * parts share state through fields: the arrays, searchword, CreatedBy, UserCustSuccess,
 * selectedCustomers and proDialog.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCustomerList extends Activity implements OnClickListener, OnItemClickListener,
		OnTouchListener {
	/**
	 * Rows shown in the list. onResume and resumesearch replace it with a new empty list and wrap
	 * it in a new adapter, and the load task's onPostExecute then adds the rows to it.
	 */
	List<usercustomer_model> rowItems;
	HttpClient httpClient;
	Button home, act, inact,b2;
	ImageButton addcus,search;
	/**
	 * Customers checked when save was pressed. It is read again after the upload succeeds to
	 * update their local rows, so it must not be replaced in between.
	 */
	ArrayList<usercustomer_model> selectedCustomers;
	LinearLayout acttab;
	String spin, shipadd, billadd, store,userid;
	/**
	 * result holds the text of the last server reply read by UserCustomerSuccess.
	 */
	String result, billingadd, Shipingadd, status, phone, fax, reports, assistant, assistantno, discription, actstatus = "1";
	String mobile, usermail, billstate, shipstate, billcountry, shipcountry, billcity, cusid, shipcity, billzip, shipzip;
	Spinner criteria,userSpin;
	/**
	 * searchword is set by the search dialog and read by TaskSearchList. CreatedBy is the chosen
	 * user's web id, sent as AssignID and written into each updated customer row.
	 */
	String colName, searchword,CreatedBy;
	/**
	 * Index last picked in the user spinner, used to index userlistid. It starts at 0, which is
	 * the placeholder entry.
	 */
	int position;
	String fromquote, title, backsearch,itemValue;
	/**
	 * Parallel arrays: slot i of all four describes one cursor row. They start at 800 slots, and
	 * Task2 replaces them with larger arrays when the cursor has more rows. List rows are built
	 * only from slots whose email is non-null.
	 */
	public String[] CustId = new String[800];
	public String[] CompanyEmail = new String[800];
	public String[] CompanyName = new String[800];
	public String[] UserName = new String[800];
	ListView listView;
	UsercustomerListViewAdapter adapter;
	ProgressDialog proDialog;
	String createdby, birthdate, companyname,UserCustSuccess;
	DataBaseHandler dataBaseHandler;
	App_Url appurl = App_Url.getInstance();
	Context context = this;
	String[] search_array;
	String searchintent = "";
	EditText searchedit;
	MyApp app = MyApp.getInstance();
	private GestureDetector gestureDetector;
	
	ArrayAdapter dataAdapter1;
	String userstr,username;
	/**
	 * Parallel to userlist: index 0 is the placeholder with id "0", and each later index holds the
	 * id of the user name at the same index.
	 */
	List<String> userlist;
	List<String> userlistid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercustomer);
		System.out.println("OnCreate");

		try {
			// The database is opened once here, and this handle serves every later lookup and
			// update in the activity.
			dataBaseHandler = new DataBaseHandler(UserCustomerList.this);
		dataBaseHandler = dataBaseHandler.open();

			// Store and user ids come from default preferences and are null if never saved. Both
			// are sent with the upload and used in the user lookups.
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(UserCustomerList.this);
			store = sharedPreferences.getString("storeid", null);
			userid = sharedPreferences.getString("userid", null);
			addcus = (ImageButton) findViewById(R.id.Addcus);
			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);
			search = (ImageButton) findViewById(R.id.searchlist);

			search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {


					// Each click builds a new dialog, and the searchedit field is rebound to the
					// newest one.
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.customer_search_dialog);
					dialog.setTitle(R.string.Search);
					Button searchbtn = (Button) dialog
							.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					searchbtn.setOnClickListener(new OnClickListener(){
						
						@Override
						public void onClick(View v) {
							// The trimmed word is stored in a field before resumesearch runs,
							// because TaskSearchList reads it later in onPostExecute.
							searchword = searchedit.getText().toString().trim();
							
							dialog.dismiss();
							resumesearch();
						}
					});

					dialog.show();
				}
			});
			addcus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {


					userList();
					
					

				}
			});

			listView = (ListView) findViewById(R.id.listcustomer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens the user picker. Its save button needs a network, a real user and a matching web id
	 * before it starts the upload of the checked customers.
	 */
	public void userList()
	{
		
		
		
		userlist = new ArrayList<String>();
		userlistid = new ArrayList<String>();

		final JSONObject jsonResponse = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.user_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.user));

		userSpin = (Spinner) dialogoption.findViewById(R.id.userspinner);

		// The placeholder at index 0 keeps both lists aligned, so a spinner position indexes
		// userlistid directly. For example, picking the third user (position 3) gives userlistid
		// entry 3.
		userlist.add(getResources().getString(R.string.selectuser));
		userlistid.add("0");
		Cursor cursor1 = dataBaseHandler.getUsersValue(store, userid);
		if (cursor1.getCount() != 0) {
			// The loop reads a row before each moveToNext, so the handler's cursor is expected to
			// be on its first row already.
			for (int i = 0; i < cursor1.getCount(); i++) {
				userlist.add(cursor1.getString(cursor1.getColumnIndex("UserName")));
				userlistid.add(cursor1.getString(cursor1.getColumnIndex("UserId")));
				

				cursor1.moveToNext();
			}

		}
		cursor1.close();

		dataAdapter1 = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item,
				userlist);

		// Drop down layout style - list view with radio button
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		userSpin.setAdapter(dataAdapter1);

		userSpin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				parent.getItemAtPosition(pos);

				// Stored in a field because the save handler reads it later, when it looks up the
				// user id.
				position = pos;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		Button save = (Button) dialogoption.findViewById(R.id.donecurrencyedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelcurrencyedit);
		
		
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				JSONArray jsonArray = new JSONArray();

				if (isOnline()) {

					try {
						selectedCustomers = new ArrayList<usercustomer_model>();

						// The returned array can hold entries whose value is false for rows that
						// were unchecked, so only true values are collected. For example, {1:true,
						// 4:false} yields one customer.
						SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
						int checkedItemsCount = checkedItems.size();
						System.out.println("checkedItemsCount :" + checkedItemsCount);

						for (int i = 0; i < checkedItemsCount; ++i) {
							int position = checkedItems.keyAt(i);
							// Item checked if checkedItems.valueAt(i) == true;
							if (checkedItems.valueAt(i)) {

								selectedCustomers
										.add(adapter.getItem(position));
							}
						}
						// Each customer becomes one object, so the body reads
						// {"Customers":[{"CustomerId":…},{"CustomerId":…}]}.
						for (usercustomer_model t : selectedCustomers) {
							final JSONObject Service = new JSONObject();
							Service.put("CustomerId",t.getCompanyid());

							jsonArray.put(Service);
							Log.d("SELECTED CUSTOMERS: ", t.getCompanyid());

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					final JSONObject Services = new JSONObject();
					try {

						System.out.println(jsonArray);
						Services.put("Customers", jsonArray);

					} catch (Exception e) {
						e.printStackTrace();
					}

					String jsonStr = Services.toString();
					// Kept in a field because UserCustomerSuccess sends it as DataXML.
					UserCustSuccess = jsonStr;
					
					username = userSpin.getSelectedItem().toString();

					// The placeholder maps to an empty name, and the check below then blocks the
					// upload.
					if (username.equals(getResources().getString(R.string.selectuser)))
						username = "";
					else
						username = userSpin.getSelectedItem().toString();
					// Copies the ids into an array and takes the one at the spinner position. The
					// placeholder at position 0 carries id "0".
					String dsf[] = new String[userlistid.size()];
					userlistid.toArray(dsf);
					if (dsf[position] == "0")
						userstr = "";
					else
						userstr = dsf[position];
					
					if(!userstr.equals("")){
						
						// CreatedBy stays null when this lookup returns no row, and no upload
						// starts then.
						CreatedBy = null;
						Cursor cursor = dataBaseHandler.getUsersValue1(store, userstr);
						if (cursor.getCount() != 0) {
							CreatedBy = cursor.getString(cursor.getColumnIndex("WebUserID"));
						}
						cursor.close();
					}
					
					// The upload starts only when a real user is chosen and a web id was found.
					// Otherwise the validuser toast shows, and the dialog closes in either case.
					if (!username.equals("") && CreatedBy != null) {
						UserCustomerSuccess registerTask2 = new UserCustomerSuccess();
						registerTask2.execute();
					} else {
						Toast.makeText(
								getApplicationContext(),
								R.string.validuser,
								Toast.LENGTH_SHORT).show();
					}
					
					dialogoption.dismiss();


				}

				else if (isOnline() == false) {

					// Shown when no connected network is found. The picker stays open then.
					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT)
							.show();
				}
				

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Only fromquote is saved, because the list itself is rebuilt from the database in
		// onResume.
		outState.putString("fromquote", fromquote);
	}

	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.home) {
			// The new task is started with NEW_TASK and CLEAR_TASK, so the menu opens in a fresh
			// task and this screen does not stay on the back stack.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);

		}
	}

	public void resumesearch() {
		searchintent = "search";
		// Clearing these slots matters because search results are written from index 0 into the
		// same arrays. For example, if 10 rows were shown and the search finds 3, slots 3 to 9 are
		// null and only 3 rows appear.
		Arrays.fill(CompanyEmail, null);
		Arrays.fill(CompanyName, null);
		Arrays.fill(UserName, null);

		try {
			// The task's onPostExecute runs later on the UI thread, after this method returns. So
			// the new rowItems and adapter set up below are already in place when it fills them.
			TaskSearchList myTask = new TaskSearchList();
			myTask.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
		rowItems = null;
		rowItems = new ArrayList<usercustomer_model>();
		adapter = null;
		adapter = new UsercustomerListViewAdapter(this,
				R.layout.usercustomer_list_row, rowItems);
		backsearch = "search";
		// Multiple choice mode is what lets getCheckedItemPositions in the save handler report the
		// checked rows.
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Same clearing as in resumesearch, so no rows from an earlier load or search carry over
		// into this one.
		Arrays.fill(CompanyEmail, null);
		Arrays.fill(CompanyName, null);
		Arrays.fill(UserName, null);

		try {
			// Task2 fills rowItems in onPostExecute, which runs after onResume has finished
			// creating the new list and adapter below.
			Task2 myTask = new Task2();
			myTask.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
		rowItems = null;
		rowItems = new ArrayList<usercustomer_model>();
		adapter = new UsercustomerListViewAdapter(this,
				R.layout.usercustomer_list_row, rowItems);

		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reloads every assigned customer from the local database into the arrays, then into
	 * rowItems.
	 */
	class Task2 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			// Create a new progress dialog
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// proDialog is shared by all three tasks. Each task replaces it here, and its later
			// dismiss calls act on whichever dialog the field holds.
			proDialog = new ProgressDialog(UserCustomerList.this.context);
			proDialog.setTitle(R.string.CustomerList);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		/**
		 * The system calls this to perform work in a worker thread and delivers
		 * it the parameters given to AsyncTask.execute()
		 */
		@Override
		protected String doInBackground(String... aurl) {
			// The list is read from the local database in onPostExecute
			return null;
		}

		/**
		 * The system calls this to update the UI thread with progress updates
		 */
		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		/**
		 * The system calls this to perform work in the UI thread and delivers
		 * the result from doInBackground()
		 */
		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			// The dialog closes before the database is read, so the lookups below run on the UI
			// thread with no spinner showing.
			proDialog.dismiss();
			try {

				// Clears the search marker because this load shows every customer.
				searchintent = "";
				Cursor cursor = dataBaseHandler.getUserCustomerlist();
				if (cursor.getCount() != 0) {
					int i = 0;
					// The arrays grow when the cursor holds more rows than they do.
					if (cursor.getCount() > CompanyEmail.length) {
						// The arrays only grow and never shrink. For example, a load of 900 rows
						// leaves them at 900 slots for later loads.
						CustId = new String[cursor.getCount()];
						CompanyEmail = new String[cursor.getCount()];
						CompanyName = new String[cursor.getCount()];
						UserName = new String[cursor.getCount()];
					}
					for (i = 0; i < cursor.getCount(); i++) {

						CustId[i] = cursor.getString(cursor
								.getColumnIndex("CustSyncId"));

						CompanyEmail[i] = cursor.getString(cursor
								.getColumnIndex("CEmail"));
						CompanyName[i] = cursor.getString(cursor
								.getColumnIndex("CompanyName"));

						String createdBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						System.out.println("CreatedBy 1 :" +createdBy);

						// A second query per row turns the CreatedBy value into a user name. When
						// no user matches, the name is an empty string.
						Cursor cursor2 = dataBaseHandler.getUserId(
								store, createdBy);
						System.out.println("cursor2.getCount() :" +cursor2.getCount());
						if (cursor2.getCount() != 0) {
							UserName[i] = cursor2.getString(cursor2
									.getColumnIndex("UserName"));
						} else {
							UserName[i] = "";
						}
						cursor2.close();

						cursor.moveToNext();
					}
				} else {
					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}
				cursor.close();

				// All slots are scanned. Rows whose CEmail is null are left out of the list
				// even if the cursor returned them.
				for (int i = 0; i < CompanyEmail.length; i++) {
					if (CompanyEmail[i] != null) {
						usercustomer_model item = new usercustomer_model(
								CustId[i], CompanyName[i], CompanyEmail[i],
								UserName[i]);
						rowItems.add(item);
						System.out.println(item);
					}
				}

				// Setting the adapter again makes the list redraw with the rows just added to
				// rowItems.
				listView.setAdapter(adapter);

			} catch (Exception e) {

				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}

	class TaskSearchList extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(UserCustomerList.this.context);
			proDialog.setTitle(R.string.CustomerList);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		/**
		 * The system calls this to perform work in a worker thread and delivers
		 * it the parameters given to AsyncTask.execute()
		 */
		@Override
		protected String doInBackground(String... aurl) {

			// Returns whatever the field holds; onPostExecute does not use its argument.
			return result;
		}

		/**
		 * The system calls this to update the UI thread with progress updates
		 */
		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		/**
		 * The system calls this to perform work in the UI thread and delivers
		 * the result from doInBackground()
		 */
		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try {

				// Rows matching the typed word are written from slot 0 into the same arrays Task2
				// uses.
				Cursor cursor = dataBaseHandler
						.searchUserCustomers(searchword);
				if (cursor.getCount() != 0) {
					int i = 0;
					for (i = 0; i < cursor.getCount(); i++) {

						CustId[i] = cursor.getString(cursor
								.getColumnIndex("CustSyncId"));

						CompanyEmail[i] = cursor.getString(cursor
								.getColumnIndex("CEmail"));
						CompanyName[i] = cursor.getString(cursor
								.getColumnIndex("CompanyName"));

						String createdBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));

						Cursor cursor2 = dataBaseHandler.getUserId(
								store, createdBy);
						if (cursor2.getCount() != 0) {
							UserName[i] = cursor2.getString(cursor2
									.getColumnIndex("UserName"));
						} else {
							UserName[i] = "";
						}
						cursor2.close();

						cursor.moveToNext();
					}
				} else {
					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}
				System.out.println("CompanyEmail length :" + CompanyEmail.length);
				// As in Task2, every slot is scanned, and only slots with a non-null email become
				// rows.
				for (int i = 0; i < CompanyEmail.length; i++) {
					if (CompanyEmail[i] != null) {
						usercustomer_model item = new usercustomer_model(
								CustId[i], CompanyName[i], CompanyEmail[i],
								UserName[i]);
						rowItems.add(item);
						System.out.println(item);
					}
				}

				listView.setAdapter(adapter);

			} catch (Exception e) {

				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}
	public class UserCustomerSuccess extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(UserCustomerList.this.context);
			proDialog.setTitle(R.string.SavingCustomer);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		/**
		 * The system calls this to perform work in a worker thread and delivers
		 * it the parameters given to AsyncTask.execute()
		 */
		@Override
		protected String doInBackground(String... aurl) {
			try {
				// A new client is made for each upload and shut down in the finally block.
				httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				// Five form fields: the fixed action name, the store id, the current user id, the
				// target web user id and the JSON body.
				nameValuePairs.add(new BasicNameValuePair("Action",
						"AssignToCustomer"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("AssignID", CreatedBy));
				nameValuePairs
						.add(new BasicNameValuePair("DataXML", UserCustSuccess));

				System.out.println(nameValuePairs);

				// The fields are sent form-url-encoded in UTF-8.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String l = null;
				// Reads the whole reply line by line and adds a newline after each line.
				while ((l = rd.readLine()) != null) {
					sb.append(l + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				// Cancelling makes the framework call onCancelled, which shows the Internetmsj
				// toast, instead of onPostExecute.
				this.cancel(true);

			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} finally {
				if (httpClient != null) {
					// Runs whether the request worked or failed, releasing the client's
					// connections.
					httpClient.getConnectionManager().shutdown();
				}
			}

			return result;
		}

		@Override
		protected void onCancelled() {
			proDialog.dismiss();
			Toast.makeText(getBaseContext(), R.string.Internetmsj,
					Toast.LENGTH_SHORT).show();
		}

		/**
		 * The system calls this to perform work in the UI thread and delivers
		 * the result from doInBackground()
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);

			try {
				// The reply must be JSON with a "success" string. Any other text throws
				// JSONException, which only dismisses the dialog, so the list is not reloaded.
				JSONObject jobject = new JSONObject(result);
				String sucess = jobject.getString("success");

				Log.e("Result is", "result" + result);
				// On "200", each selected customer's local row gets CreatedBy as its new owner.
				// The update result is only logged.
				if (sucess.equals("200")) {
					for (usercustomer_model t : selectedCustomers) {
						Log.d("SELECTED CUSTOMERS: ", t.getCompanyid());
						String custSyncId=t.getCompanyid();
						
						System.out.println("CreatedBy :" + CreatedBy);
						
						Boolean upResult=dataBaseHandler.UpdateCustomerValue(store, custSyncId, CreatedBy);
						System.out.println("upResult :" + upResult);

					}

				}


				else if (sucess.equals("-1")) {
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.Emailalreadyexists, Toast.LENGTH_SHORT)
							.show();
				}

					// Calling onResume directly reloads the list for every parsed reply code,
					// whether or not rows were updated.
					UserCustomerList.this.onResume();

			} catch (JSONException e) {
				proDialog.dismiss();
			}

		}


	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the touch is not consumed and normal handling goes on.
		return false;
	}

}
