/*
 * Login screen backed by default shared preferences and a local database. onCreate loads the
 * cached login reply and credentials; when a password was saved and the database's checked table
 * has rows, it opens SlidemenuActivity straight away. It then shows the form and wires three
 * buttons: login runs Task, forgot runs forgotpassword, and signup opens SignUp. Task posts the
 * credentials and, on a "200" success code, saves the account fields to preferences and MyApp
 * before opening the menu. The tasks share the proDialog and httpClient fields, so each assignment
 * replaces the previous task's dialog or client.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

public class MainActivity extends Activity {

	EditText user;
	Button button, forgot, signup;
	Boolean login;

	/**
	 * result holds the raw login reply cached under "storedName"; username and pass hold the saved
	 * or typed credentials.
	 */
	String username, pass, useremail, userid, result, store, log = "0",
			currency, taxname, tax,  logintype,usernameOne;
	Context context=this;

	DataBaseHandler dbh ;
	ProgressDialog proDialog; 
	App_Url appurl = App_Url.getInstance();

	MyTask myTask = new MyTask();
	HttpClient httpClient;

	MyApp app = MyApp.getInstance();


	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView further down, or Android rejects
		// the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadSavedPreferences();
		try {
			dbh = new DataBaseHandler(this);
			dbh = dbh.open();
		}catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("131");
		Log.e("result at time of login", "Login" + result);
		// loadSavedPreferences defaults every key to "YourName", so result is non-null even on a
		// first launch; the placeholder password below is what marks that no login was saved.
		if (result != null) {
			System.out.println("132");

			System.out.println("pass : <hidden>");
			if (pass.equals("YourName")) {
				System.out.println("134");
			}
			else { 

				System.out.println("135");
				Cursor cursor = dbh.checkTable();
				int count = cursor.getCount();
				cursor.close();
				// Saved credentials alone are not enough: with an empty table the user stays on
				// the login form. finish() does not end onCreate, so the layout and listeners
				// below are still set up.
				if (count != 0)
				{
					savePreferences("format", getResources().getString(R.string.format));
					Intent intent = new Intent(MainActivity.this, SlidemenuActivity.class);
					intent.putExtra("login", "abc");
					intent.putExtra("emailid", username);
					intent.putExtra("password", pass);
					startActivity(intent);

					finish();

				}
			}
		}
		setContentView(R.layout.activity_main);


		try {
			button = (Button) findViewById(R.id.login);
			signup = (Button) findViewById(R.id.signup);
			final EditText user = (EditText) findViewById(R.id.username);
			final    EditText password = (EditText) findViewById(R.id.password);
			forgot = (Button) findViewById(R.id.forget);
			forgot.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The username field doubles as the email address for the reset request.
					if (!user.getText().toString().isEmpty()) {

						if (isOnline()) {
							forgotpassword fgt = new forgotpassword();
							fgt.execute(user.getText().toString());
						} else {
							if (!isOnline()) {
								Toast.makeText(getApplicationContext(),R.string.Internetmsj,
										Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(getApplicationContext(), R.string.forgetvalid,
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			signup.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent in = new Intent(arg0.getContext(), SignUp.class);
					startActivity(in);
				}
			});



			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					username = user.getText().toString().trim();
					pass = password.getText().toString().trim();
					// Only the trimmed copies are checked and kept in the fields; the task is
					// handed the untrimmed text.
					if (!username.isEmpty() && !pass.isEmpty()) {

						if (isOnline()) {
							Task myTask = new Task();
							myTask.execute(user.getText().toString(), password.getText()
									.toString());
						} else {

							Toast.makeText(getApplicationContext(),R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();

						}
					} else {
						Toast.makeText(getApplicationContext(), R.string.correctusernamepassword,
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Counts sqlite_master rows of type table with the given name, returning false for a null
	 * name, a null or closed database, or an empty cursor.
	 */
	boolean isTableExists(SQLiteDatabase db, String tableName)
	{
		boolean isExists = false;
		if(tableName == null || db == null || !db.isOpen()){
			return false;
		}
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
		if(cursor.moveToFirst()){
			int count = cursor.getInt(0);
			cursor.close();

			if(count > 0){
				isExists = true;
			}
		}
		return isExists;
	}
	/**
	 * Posts UserName and Password to the login address; from the JSON reply it either stores the
	 * account and opens the menu or shows a credentials error.
	 */
	public class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.loggingon);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String user = arg0[0];
			String pass = arg0[1];
			String result = null;

			// Stored in the shared field, so the finally block shuts down this client whether the
			// request succeeds or throws.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getLogin());
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("UserName", user));
				nameValuePairs.add(new BasicNameValuePair("Password", pass));

				Log.e("pair for login", "login" + user);
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");

				httpPost.setEntity(formEntity);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				System.out.println(httpResponse);
				httpResponse.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");

				}

				rd.close();
				result = sb.toString();
				System.out.println("do in background" + result);
				return result;
			} catch (UnsupportedEncodingException uee) {
				proDialog.dismiss();
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a
				// network failure ends with the dialog dismissed and no toast.
				cancel(true);
			} catch (ClientProtocolException cpe) {
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {
				proDialog.dismiss();
				cancel(true);
			}

			catch (Exception e) {
				proDialog.dismiss();
				cancel(true);
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
			// Reached only after an exception, so the value returned here is null.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("rslt is", "Result" + result);
			try {

				JSONObject jb = new JSONObject(result);
				String sucess = jb.getString("success");
				System.out.println(result);
				// The success code is compared as text; on "200" the first object of the "Table"
				// array carries the account fields read next.
				if (sucess.equals("200")) {

					JSONArray jsonarray = jb.getJSONArray("Table");
					JSONObject found = jsonarray.getJSONObject(0);

					store = found.getString("StoreID");
					userid = found.getString("UserID");
					useremail = found.getString("EmailID");
					usernameOne= found.getString("UserName");
					currency = found.getString("Symbol");
					taxname = found.getString("TaxName");
					tax = found.getString("Tax");
					logintype = found.getString("UserTypeName");
					// The whole reply is cached under "storedName", which loadSavedPreferences
					// reads back into result on the next launch. The email goes under both "user"
					// and "useremail" and the password under both "pass" and "password"; onCreate
					// reads only "user" and "pass".
					savePreferences("storedName", result);
					savePreferences("logintype", logintype);
					savePreferences("storeid", store);
					savePreferences("userid", userid);
					savePreferences("user", useremail);
					// pass here is the activity field set by the login click, already trimmed, not
					// the doInBackground local.
					savePreferences("pass", pass);
					savePreferences("username", usernameOne);
					savePreferences("useremail", useremail);
					savePreferences("password", pass);
					savePreferences("company",  usernameOne);
					savePreferences("format", getResources().getString(R.string.format));
					Intent in = new Intent(getBaseContext(),
							SlidemenuActivity.class);
					in.putExtra("firsttime", "firsttime");	
					in.putExtra("login", "loginonline");	
					in.putExtra("logintype", logintype);
					Log.e("useid is going here", "UserId" + userid);
					in.putExtra("emailid", username);
					in.putExtra("password", pass);



					// The dialog is left showing on this path; onPause dismisses it once the menu
					// activity covers this one.
					MyApp app = MyApp.getInstance();
					app.setStoreid(store);
					app.setUserid(userid);
					startActivity(in);

				} else {
					proDialog.dismiss();
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.correct,
							Toast.LENGTH_SHORT).show();
				}
			}
			catch (JSONException e) {
				// A reply that is not the expected JSON gets the same toast as wrong credentials.
				proDialog.dismiss();
				Toast.makeText(getBaseContext(), R.string.correct,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Reuses the cached result instead of a network call: doInBackground only returns the result
	 * field. onPostExecute opens the menu when the checked table has rows, mirroring the shortcut
	 * in onCreate.
	 */
	public class Task1 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.loggingon);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return result;


		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("rslt is", "Result" + result);

			proDialog.dismiss();
			try {System.out.println("Task1");
			Cursor     cursor = dbh.checkTable();
			int count = cursor.getCount();
			cursor.close();

			if (count != 0) {

				Intent in = new Intent(MainActivity.this,
						SlidemenuActivity.class);
				in.putExtra("login", "abc");
				in.putExtra("emailid", username);
				in.putExtra("password", pass);
				startActivity(in);
				finish();
			}
			}
			catch (Exception e) {
				proDialog.dismiss();
			}
		}
	}
	/**
	 * commit writes synchronously, so the value is on disk before the next call; each key is
	 * written with its own commit.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();	
	}
	/**
	 * Every key falls back to "YourName", the sentinel onCreate compares the password against.
	 */
	private void loadSavedPreferences() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		result = sp.getString("storedName", "YourName");
		username = sp.getString("user", "YourName");
		pass = sp.getString("pass", "YourName");


	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes whichever dialog the last task left open, including the one Task leaves when it
		// starts the menu screen.
		if (proDialog != null) {
			proDialog.dismiss();
		}
	}

	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself both available and connected.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Requests a password reset for the email typed in the username field and reports the reply
	 * code in a toast.
	 */
	public class forgotpassword extends AsyncTask<String , Integer, String> {

		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.loginbar);
			proDialog.setMessage(getResources().getString(R.string.mailingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			httpClient = new DefaultHttpClient();

			// The signup address serves this request, told apart by the Action field
			// "FORGOTPASSWORD".
			HttpPost httpPost = new HttpPost(appurl.getSignup());

			try {
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
						3);
				nameValuePair.add(new BasicNameValuePair("Email", arg0[0]));
				nameValuePair
				.add(new BasicNameValuePair("Action", "FORGOTPASSWORD"));

				System.out.println(nameValuePair);
				UrlEncodedFormEntity formentity = new UrlEncodedFormEntity(
						nameValuePair, "utf-8");

				httpPost.setEntity(formentity);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				response.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");

				}
				rd.close();

				result = sb.toString();
				System.out.println("do in background" + result);
				return result;

			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				// cancel(true) skips onPostExecute, so no toast appears on a network failure.
				cancel(true);
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}
			// Server Error

			catch (Exception e) {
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
			System.out.println("onpost"+result);
			System.out.println("main"+result);
			proDialog.dismiss();
			String sucess;

			try {
				JSONObject jb = new JSONObject(result);
				sucess = jb.getString("success");
				System.out.println("sucess");
				System.out.println(result);
				if (sucess.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getBaseContext(),R.string.passwordsend,
							Toast.LENGTH_SHORT).show();




					// The client is shut down here instead of in a finally block, acting on
					// whatever the shared httpClient field holds at this point.
					httpClient.getConnectionManager().shutdown();

				} else {
					Toast.makeText(getBaseContext(), R.string.forgetvalid1,
							Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				// An unparseable reply only closes the dialog; the user gets no message.
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

}
