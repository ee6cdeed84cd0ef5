/*
 * Keeps a list of stages in the local database and lets the user add, rename and delete them.
 * onCreate reads the store and user ids from the default shared preferences, opens DataBaseHandler
 * and starts Task. Task's onPostExecute copies each stage row into valueslist and stageidlist and
 * calls onResume, which turns those lists into the values and stageid arrays and binds the list
 * adapter. Each add, rename or delete writes to the table and then calls resumetask, which empties
 * the lists and runs Task again, so the screen is rebuilt from the table. The nested savestage and
 * deletestage tasks post form fields to URLs from App_Url and reload the list when the reply's
 * "success" is "200".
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
import android.view.View.OnClickListener;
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

public class Stage extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Holds the activity itself so the dialogs built inside the nested AsyncTask classes get the
	 * activity as their context, because there `this` is the task.
	 */
	Context context = this;
	ListView listView;
	/**
	 * Set by loadPreferences; either is null when its preference key is absent, and that null then
	 * goes into inserts.
	 */
	String  userid,store;
	Button home;
	ImageButton add;
	/**
	 * Row last tapped in the list; the rename handler reads it to find the matching cursor row.
	 */
	int pos;
	HttpClient httpClient;
	/**
	 * Parallel arrays built by onResume, so index i of values and index i of stageid describe the
	 * same row.
	 */
	public String[] values,stageid;
	DataBaseHandler dataBaseHandler;
	/**
	 * Shared by all three tasks; each onPreExecute replaces it with a new dialog.
	 */
	ProgressDialog proDialog;
	App_Url appurl = App_Url.getInstance();
	ArrayAdapter<String> adapter;
	/**
	 * Task appends to this list and to stageidlist, so both must be replaced before Task runs
	 * again or rows would be listed twice.
	 */
	List<String> valueslist = new ArrayList<String>();
	List<String> stageidlist = new ArrayList<String>();
	MyApp app = MyApp.getInstance();
	/**
	 * Name last typed into a dialog or taken from the tapped row, used by the next insert, update
	 * or delete.
	 */
	String stage="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.stage);

		listView = (ListView) findViewById(R.id.liststage);
		add = (ImageButton) findViewById(R.id.Addstatus);
		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler used from here on, so it replaces the reference.
		dataBaseHandler = dataBaseHandler.open();
		home = (Button) findViewById(R.id.home);
		home.setOnClickListener(this);

		// Must run before any insert, since insertIntoStageTable is given store and userid.
		loadPreferences();

		// The list is filled only when this task finishes; the lifecycle's first onResume binds an
		// empty adapter until then.
		Task	liststage = new Task();
		liststage.execute();

		add.setOnClickListener(new OnClickListener(){
			public void onClick(    final View v) {

				final Dialog dialogoption = new Dialog(v.getContext());
				dialogoption.setContentView(R.layout.stage_edit_dialog);
				dialogoption.setTitle(getResources().getString(R.string.stage));

				final EditText stagename=(EditText)dialogoption.findViewById(R.id.stage_name);
				Button save = (Button) dialogoption.findViewById(R.id.donestageedit);
				Button cancel = (Button) dialogoption.findViewById(R.id.cancelstageedit);

				dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								dialogoption.dismiss();
							}
						});

                // Blank or whitespace-only input shows a toast and keeps the dialog open;
                // otherwise the row is inserted for the current store and user, and the list is
                // reloaded.
                save.setOnClickListener(new OnClickListener(){public void onClick(   final View v) {
						System.out.println("result 1");
						stage = stagename.getText().toString().trim();
						if(stagename.getText().toString().trim().equals("")){
							System.out.println("result 2");

							Toast.makeText(getApplicationContext(),R.string.PleaseEnterStage, Toast.LENGTH_SHORT).show();
						}
						else {
							System.out.println("result 3");
							dialogoption.dismiss();

							Long result = dataBaseHandler.insertIntoStageTable(store,userid,stage);
							System.out.println("result"+result);
							resumetask();
						}

					}
				});
				cancel.setOnClickListener(new OnClickListener(){
					public void onClick(    final View v) {
						dialogoption.dismiss();
					}
				});
				dialogoption.show();
			}
		});
	}
	/**
	 * Reads both ids from the default preferences, with null when a key is missing.
	 */
	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store=sharedPreferences.getString("storeid", null);
		userid=sharedPreferences.getString("userid", null);
	}
	/**
	 * Arrays.fill needs values and stageid to exist already, which the first onResume ensures.
	 * Fresh lists keep Task from appending to old rows. Calling onResume right away binds the
	 * now-empty lists; the rows come back when Task's onPostExecute calls onResume again.
	 */
	public void resumetask(){
		Arrays.fill(values,null);
		Arrays.fill(stageid,null);
		valueslist = new ArrayList<String>();
		stageidlist = new ArrayList<String>();
		Task	liststage = new Task();
		liststage.execute();
		onResume();
	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("Onresume");

		// Both arrays are sized from valueslist because Task adds to both lists once per row; for
		// example, 3 rows give two arrays of length 3.
		values = new String[valueslist.size()];
		valueslist.toArray(values);
		stageid= new String[valueslist.size()];
		stageidlist.toArray(stageid);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				android.R.id.text1, values);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * True only when an active network exists and is both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Home starts SlidemenuActivity with NEW_TASK and CLEAR_TASK, so the activities of the current
	 * task are cleared and it becomes the root; this activity then finishes.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.home) {

			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			loginIntent.putExtra("login", "dfg");
			startActivity(loginIntent);
			finish();
		}

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
							long id) {
		// Kept in a field because the save handler below runs later and reads it.
		pos = position;
		final Dialog dialogoption = new Dialog(Stage.this);
		dialogoption.setContentView(R.layout.stagedelete);
		dialogoption.setTitle(R.string.stage);

		final EditText stagename = (EditText) dialogoption.findViewById(R.id.stage_name);
		// The dialog opens with the tapped row's name, taken from values at the same index as the
		// list.
		stagename.setText(values[position]);
		dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dialogoption.dismiss();
					}
				});
		Button save = (Button) dialogoption.findViewById(R.id.donestageedit);
		Button delete = (Button) dialogoption.findViewById(R.id.deletestageedit);

		save.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
					stage = stagename.getText().toString().trim();
					if (stagename.getText().toString().trim().equals("")) {
						Toast.makeText(getApplicationContext(),
								R.string.PleaseEnterStage, Toast.LENGTH_SHORT)
								.show();
					} else {
						dialogoption.dismiss();

						Cursor cursor = dataBaseHandler.getStageValue1();
						if (cursor.getCount() != 0) {


							// update the row whose position matches the clicked item
							for (int i = 0; i < cursor.getCount(); i++){
								if(i == pos) {
									String stageid = cursor.getString(cursor
											.getColumnIndex("StageID"));

									Boolean result = dataBaseHandler.UpdateStageValue(stageid,stage);
									System.out.println("result"+result);
								}
								cursor.moveToNext();
							}
							// Reloads only when the table had rows; the cursor is closed in either
							// case.
							resumetask();

						}
						cursor.close();
					}
			}
		});
		delete.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {

				// The delete uses the stage name shown when the dialog opened, not the StageID,
				// so editing the field before pressing delete does not change what goes to deleteStageValue.
				stage = values[position];
				System.out.println("yes");
				// The delete and reload happen before the dialog is dismissed.
				dataBaseHandler.deleteStageValue(stage);
				resumetask();
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}
	/**
	 * doInBackground does no work, so all database reading runs in onPostExecute on the UI thread,
	 * after onPreExecute has shown the spinner.
	 */
	public class Task extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Stage List...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {

				Cursor cursor = dataBaseHandler.getStageValue1();

				if (cursor.getCount() != 0) {


					// Each row adds its StageID and its Stage name at the same index of the two
					// parallel lists.
					for (int i = 0; i < cursor.getCount(); i++){

						stageidlist.add(cursor.getString(cursor
								.getColumnIndex("StageID")));
						valueslist.add(cursor.getString(cursor
								.getColumnIndex("Stage")));
						cursor.moveToNext();

					}
					cursor.close();
					// onResume turns the filled lists into arrays and a new adapter.
					onResume();
					listView.setAdapter(adapter);
				}
				else{
					cursor.close();
					// no stages stored yet: ask for the first one
					System.out.println("no");
					final Dialog dialogoption = new Dialog(context);
					dialogoption.setContentView(R.layout.stage_edit_dialog);
					dialogoption.setTitle("Stage");

					final EditText stagename = (EditText) dialogoption
							.findViewById(R.id.stage_name);
					// Cancelling with back and pressing the cancel button both finish the activity
					// as well as closing the dialog.
					dialogoption
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									dialogoption.dismiss();
									finish();
								}
							});
					Button save = (Button) dialogoption
							.findViewById(R.id.donestageedit);
					Button cancel = (Button) dialogoption
							.findViewById(R.id.cancelstageedit);
					// Same validation as the add dialog: a blank name shows a toast; otherwise the
					// first stage is inserted and the list is reloaded.
					save.setOnClickListener(new OnClickListener() {
						public void onClick(final View v) {
							stage = stagename.getText().toString().trim();
							if (stagename.getText().toString().trim().equals("")) {
								Toast.makeText(getApplicationContext(),
										R.string.PleaseEnterStage,
										Toast.LENGTH_SHORT).show();
							} else {
								dialogoption.dismiss();

								Long result = dataBaseHandler.insertIntoStageTable(store,userid,stage);
								System.out.println("result" + result);
								resumetask();
							}
						}
					});
					cancel.setOnClickListener(new OnClickListener() {
						public void onClick(final View v) {
							dialogoption.dismiss();
							finish();
						}
					});
					dialogoption.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Expects five params in order: store id, user id, stage name, stage id, action. Fewer than
	 * five throws an index exception, which the final catch handles.
	 */
	public class savestage extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Saving...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getSavestage());

			try {
				// 3 is only the starting capacity; the list grows to the five fields.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

				nameValuePairs.add(new BasicNameValuePair("StoreID",
						params[0]));
				nameValuePairs.add(new BasicNameValuePair("UserID",
						params[1]));
				nameValuePairs.add(new BasicNameValuePair("Stage",
						params[2]));
				nameValuePairs.add(new BasicNameValuePair("StageID",
						params[3]));
				nameValuePairs.add(new BasicNameValuePair("Action",
						params[4]));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");
				httpPost.setEntity(entity);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				response.getEntity();
				// Reads the whole response body line by line, appending a newline after each line.
				BufferedReader rd = new BufferedReader( new InputStreamReader(response.getEntity().getContent()));
				StringBuilder stringBuilder = new StringBuilder();
				String line;
				while (((line = rd.readLine()) != null)) {
					stringBuilder.append(line + "\n");
				}
				rd.close();
				result = stringBuilder.toString();

				System.out.println("do in background" + result);

			} catch (UnsupportedEncodingException uee) {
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
			}

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {

				JSONObject json = new JSONObject(result);
				// "success" is compared as the string "200"; any other value shows the
				// AlreadyExist toast, and a missing key throws a JSONException, which is printed.
				if (json.getString("success").equals("200")) {
					System.out.println("yes");

					httpClient.getConnectionManager().shutdown();

					resumetask();

				} else
				{
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.AlreadyExist, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Expects three params: store id, user id, stage id. Action is always sent as "Delete".
	 */
	public class deletestage extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Deleting...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getDeletestage());

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

				nameValuePairs.add(new BasicNameValuePair("StoreID",
						params[0]));
				nameValuePairs.add(new BasicNameValuePair("UserID",
						params[1]));
				nameValuePairs.add(new BasicNameValuePair("StageID",
						params[2]));
				nameValuePairs.add(new BasicNameValuePair("Action",
						"Delete"));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");
				httpPost.setEntity(entity);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				response.getEntity();
				BufferedReader rd = new BufferedReader( new InputStreamReader(response.getEntity().getContent()));
				StringBuilder stringBuilder = new StringBuilder();
				String line;
				while (((line = rd.readLine()) != null)) {
					stringBuilder.append(line + "\n");
				}
				rd.close();
				result = stringBuilder.toString();

				System.out.println("do in background" + result);

			} catch (UnsupportedEncodingException uee) {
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
			}

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {

				JSONObject json = new JSONObject(result);
				// A reply of "200" reloads the list; any other value shows TryAgainLater.
				if (json.getString("success").equals("200")) {
					System.out.println("yes");

					httpClient.getConnectionManager().shutdown();

					resumetask();

				} else
				{
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
