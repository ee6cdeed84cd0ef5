/*
 * Shows the terms stored in the local database in a list, and lets the user add, rename and delete
 * them through dialogs backed by DataBaseHandler. Loading runs through the inner Task. Its
 * onPostExecute reads each row of getTermsValue1 into valueslist and stageidlist, then calls
 * onResume, which copies those lists into the values and stageid arrays and builds a new adapter.
 * Each local change ends in resumetask, which empties both lists and starts a fresh Task. The
 * savestage and deletestage tasks post term fields as a form to URLs from App_Url, and reload the
 * list when the JSON reply has success "200".
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Term extends Activity implements  AdapterView.OnItemClickListener, View.OnClickListener {
/**
 * Holds the activity itself so the inner AsyncTask classes can build ProgressDialog and Dialog
 * instances, since inside those classes "this" is the task.
 */
Context context=this;
ListView listView ;
Button home;
ImageButton add;
DataBaseHandler dataBaseHandler;
HttpClient httpClient;
App_Url appurl = App_Url.getInstance();
/**
 * Term names in list order; the adapter shows this array and onItemClick indexes it by row
 * position.
 */
public String[] values ;
/**
 * TermID values kept index-aligned with values, so stageid[i] belongs to values[i].
 */
public String[] stageid;
/**
 * Read from default shared preferences by loadPreferences; null when the key is absent, and passed
 * on as is to insertIntoTermsTable.
 */
String store;
String userid;
ArrayAdapter<String> adapter;
ProgressDialog proDialog;
/**
 * Filled only by Task.onPostExecute; resumetask swaps in new empty lists before each reload so
 * rows are not appended twice.
 */
List <String> valueslist=new ArrayList <String>();
List <String> stageidlist=new ArrayList <String>();
/**
 * Row position of the last tapped item, read later by the edit dialog's save handler to find the
 * matching cursor row.
 */
int pos;
MyApp app = MyApp.getInstance();
/**
 * Last trimmed text taken from a dialog; the add, rename and delete handlers all overwrite it
 * before use.
 */
String terms = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.term);
		listView = (ListView) findViewById(R.id.listterm);
		home=(Button)findViewById(R.id.home);
		
		home.setOnClickListener(this);
		add=(ImageButton) findViewById(R.id.Addterm);
		dataBaseHandler=new DataBaseHandler(this);
		dataBaseHandler=dataBaseHandler.open();
		
		// Loaded before any dialog can run, so store and userid are set by the time an insert uses
		// them.
		loadPreferences();
	
		
		// Task fills the lists only in its onPostExecute, which then calls onResume again to show
		// the rows.
		Task liststage=new Task();
		liststage.execute();
		
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialogoption = new Dialog(v.getContext());	
				dialogoption.setContentView(R.layout.stage_edit_dialog);
			    dialogoption.setTitle((CharSequence) getResources().getString(R.string.term) );
			    final EditText termname=(EditText)dialogoption.findViewById(R.id.stage_name);
				Button save = (Button) dialogoption.findViewById(R.id.donestageedit);
				Button cancel = (Button) dialogoption.findViewById(R.id.cancelstageedit);						

				dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
						public void onCancel(DialogInterface dialog) {
							dialogoption.dismiss();
							
						}
					});
				
				save.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						terms = termname.getText().toString().trim();
						// Blank or whitespace-only input shows a toast and leaves the dialog open.
						// Otherwise the trimmed text is stored, so "  Net 30 " becomes "Net 30".
						if (termname.getText().toString().trim().equals("")) {
							Toast.makeText(getApplicationContext(), R.string.PleaseEnterTerm,
									Toast.LENGTH_SHORT).show();
			} else {
			dialogoption.dismiss();
						// The row id returned by the insert is only printed; resumetask then
						// reloads the list so the new term appears.
						Long result = dataBaseHandler.insertIntoTermsTable(store,userid,terms);
						System.out.println("result" + result);
						resumetask();
			}
										
					}
					});
				
				cancel.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						dialogoption.dismiss();
						
					}
					});
					dialogoption.show();

				}

			});	
		
	}
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
	}
	/**
	 * Needs values and stageid to be non-null, which holds once onResume has run. The direct
	 * onResume call rebuilds the adapter from the just-emptied lists, because execute only runs
	 * onPreExecute at once. The list therefore shows empty until Task's onPostExecute refills it.
	 */
	public void resumetask(){
		Arrays.fill(values, null);
		Arrays.fill(stageid, null);
		valueslist=new ArrayList <String>();stageidlist=new ArrayList <String>();
		Task liststage=new Task();
		liststage.execute();
		onResume();
	}
	@Override
	public void onResume(){
		super.onResume();
		System.out.println("Onresume");
	
		values = new String[valueslist.size()];
		valueslist.toArray(values);
	
		// Sized from valueslist, which works because Task adds to both lists in the same step;
		// three rows give two arrays of length 3.
		stageid=new String[valueslist.size()];
		stageidlist.toArray(stageid);
		adapter =new ArrayAdapter <String>(this,android.R.layout.simple_list_item_1, android.R.id.text1,values);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}
	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected.
	 */
	public boolean isOnline (){
		
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMgr.getActiveNetworkInfo() == null
				|| conMgr.getActiveNetworkInfo().isAvailable() == false
				|| conMgr.getActiveNetworkInfo().isConnected() == false) {
			return false;
		} else {
			return true;
		}

	}
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// Starts SlidemenuActivity in a new task with the old task cleared, so back does not
		// return here, and passes a "login" extra.
		if (v.getId() == R.id.home) {
			Intent loginIntent = new Intent(
					getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtra("login", "dfg");
			startActivity(loginIntent);
			finish();
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Kept in a field because the save handler runs later, after this method has returned.
		pos=position;
		final Dialog dialogoption = new Dialog(this);	
		dialogoption.setContentView(R.layout.stagedelete);
		dialogoption.setTitle(R.string.terms);
	    final EditText termname=(EditText)dialogoption.findViewById(R.id.stage_name);
		termname.setText(values[position]);
	    dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				dialogoption.dismiss();
				
			}
		});
		Button save = (Button) dialogoption.findViewById(R.id.donestageedit);
		Button delete = (Button) dialogoption.findViewById(R.id.deletestageedit);						
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				terms=termname.getText().toString().trim();
				if(termname.getText().toString().trim().equals("")){
					Toast.makeText(getApplicationContext(),  R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
				}else{					
					// Walks the cursor row by row and updates the row whose index equals pos. For
					// example, tapping the third item gives pos 2, so the update happens at i ==
					// 2. This pairs cursor order with list order, so it relies on getTermsValue1
					// returning rows in the order Task listed them. The loop keeps going past pos
					// without updating again.
					Cursor cursorProdSelect = dataBaseHandler
							.getTermsValue1();

					if (cursorProdSelect.getCount() != 0)

					{

						for (int i = 0; i < cursorProdSelect.getCount(); i++) {

							if (i == pos) {
								String TermID = cursorProdSelect
										.getString(cursorProdSelect
												.getColumnIndex("TermID"));
								Boolean result = dataBaseHandler
										.UpdateTermsValue(TermID,terms);
								System.out.println("result" + result);
								}

							cursorProdSelect.moveToNext();
						}

						// The reload only runs when the table has rows.
						resumetask();
					}
					cursorProdSelect.close();
				}
				// Unlike the add dialog, this dismiss also runs after the blank-input toast, so
				// the edit is dropped and the dialog closes.
				dialogoption.dismiss();
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The delete matches the term shown when the dialog opened, so editing the field
				// before pressing delete does not change what deleteTermsValue receives.
				terms=values[position];
				dataBaseHandler.deleteTermsValue(terms);
				resumetask();
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}
	
	/**
	 * Does no work off the UI thread: doInBackground returns null, and onPostExecute reads the
	 * database and updates the list on the UI thread.
	 */
	public class Task extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// proDialog is a single shared field; each task replaces it, and its onPostExecute
			// dismisses whichever dialog the field holds at that moment.
			proDialog= new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Terms List...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String rtnValue = null;
			
			return rtnValue;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {			
		}
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			// Any exception while reading the cursor or building dialogs is printed and swallowed;
			// the lists keep the rows added so far.
			try {
				Cursor cursorProdSelect = dataBaseHandler
						.getTermsValue1();

				if (cursorProdSelect.getCount() != 0)

				{

					for (int i = 0; i < cursorProdSelect.getCount(); i++) {

						{
							// TermID and Terms are appended in the same iteration so the two lists
							// stay index-aligned.
							stageidlist.add(cursorProdSelect
									.getString(cursorProdSelect
											.getColumnIndex("TermID")));

							valueslist.add(cursorProdSelect
									.getString(cursorProdSelect
											.getColumnIndex("Terms")));

						}

						cursorProdSelect.moveToNext();
					}

					// onResume copies the lists into arrays and sets a new adapter; the next line
					// sets that same adapter again.
					onResume();
					listView.setAdapter(adapter); 
		      } else {
							System.out.println("no");
							
							// No terms stored yet: ask for the first one, leave the screen on cancel
							final Dialog dialogoption = new Dialog(context);	
							dialogoption.setContentView(R.layout.stage_edit_dialog);
						    dialogoption.setTitle("Term");
						    final EditText termname=(EditText)dialogoption.findViewById(R.id.stage_name);
						    // Cancelling the first-term prompt, by back or the cancel button,
						    // closes the whole screen, since there is nothing to list.
						    dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									dialogoption.dismiss();
									finish();
									
								}
							});
							Button save = (Button) dialogoption.findViewById(R.id.donestageedit);
							Button cancel = (Button) dialogoption.findViewById(R.id.cancelstageedit);	
							save.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									terms=termname.getText().toString().trim();
									if(termname.getText().toString().trim().equals("")){
										Toast.makeText(getApplicationContext(),  R.string.PleaseEnterTerm, Toast.LENGTH_SHORT).show();
									}
									else{
									dialogoption.dismiss();
											Long result = dataBaseHandler.insertIntoTermsTable(store,userid,terms);
											System.out.println("result" + result);
											resumetask();
									}
					}
				});
							cancel.setOnClickListener(new View.OnClickListener() {
								
								public void onClick(View v) {
									dialogoption.dismiss();
									finish();
									
								}
								});
								dialogoption.show();
						}
				// Closed after both branches, once the rows have been copied or the prompt has
				// been shown.
				cursorProdSelect.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
}
}
	/**
	 * Expects five params in the order StoreID, UserID, Terms, TermsID, Action. With fewer, the
	 * array access throws inside the try, and the generic catch handles it.
	 */
	public class savestage extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog= new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Saving...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String rtnValue = null;
			
			// Kept in a field so onPostExecute can shut it down again after the finally block has
			// done so.
			httpClient =new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getSaveterm());
			
			try {
				// The capacity 3 is only an initial size; the list grows to hold all five pairs.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				
				nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));   
				nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));
				nameValuePairs.add(new BasicNameValuePair("Terms", params[2]));
				nameValuePairs.add(new BasicNameValuePair("TermsID", params[3]));
				nameValuePairs.add(new BasicNameValuePair("Action", params[4]));
				System.out.println(nameValuePairs);
				 UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);
				
				HttpResponse Position=httpClient.execute(httpPost);
				System.out.println(Position);
				HttpEntity entity = Position.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(entity.getContent()));
				
				String line = "";
				StringBuilder sb = new StringBuilder();
				// Reads the body line by line and appends "\n" after each line, so the result
				// always ends with a newline when the body is non-empty.
				while ((line = rd.readLine()) != null) {
				sb.append(line + "\n");
				}
				rd.close();
				rtnValue = sb.toString();
				
			System.out.println("do in background" + rtnValue);
			}
			
			
			catch (UnsupportedEncodingException uee) {
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a
				// failed request never reaches the JSON parsing.
				uee.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException cpe) {

				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {

				ioe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			} finally {
				// Runs on success and on every caught failure, releasing the client's connections.
				httpClient.getConnectionManager().shutdown();
			}
			return rtnValue;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {			
		}
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				JSONObject jsonObj = new JSONObject(result);
				// Only the string "200" counts as success and triggers a reload; any other value
				// shows the AlreadyExist toast. A reply without a "success" key throws
				// JSONException, which is printed.
				if(jsonObj.getString("success").equals("200")){
					System.out.println("yes");
					httpClient.getConnectionManager().shutdown();
					resumetask();
				}
				else{
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.AlreadyExist, Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();	
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
   }
  }
	/**
	 * Expects three params: StoreID, UserID, TermsID. The Action field is always "Delete".
	 */
	public class deletestage extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog= new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Deleting...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String rtnValue = null;
			
			httpClient =new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getDeleteterm());
			
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				
				nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));   
				nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));
				nameValuePairs.add(new BasicNameValuePair("TermsID", params[2]));
				nameValuePairs.add(new BasicNameValuePair("Action", "Delete"));
				System.out.println(nameValuePairs);
				 UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);
				
				HttpResponse Position=httpClient.execute(httpPost);
				System.out.println(Position);
				HttpEntity entity = Position.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(entity.getContent()));
				
				String line = "";
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
				sb.append(line + "\n");
				}
				rd.close();
				rtnValue = sb.toString();
				
			System.out.println("do in background" + rtnValue);
			}
			
			
			catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException cpe) {

				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {

				ioe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return rtnValue;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {			
		}
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				JSONObject jsonObj = new JSONObject(result);
				// Same success rule as savestage, but a failure shows the TryAgainLater toast and
				// the list is left as it is.
				if(jsonObj.getString("success").equals("200")){
					System.out.println("yes");
					httpClient.getConnectionManager().shutdown();
					resumetask();
				}
				else{
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();	
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
   }
	
	}
}
