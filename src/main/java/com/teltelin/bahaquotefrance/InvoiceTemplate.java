/*
 * Lets the user pick one of four invoice templates and keeps that choice on the server. onCreate
 * wires up the buttons and radios, then runs Task, which posts Action=GetTemplate and ticks the
 * radio that matches the returned TemplateID. Ticking a radio in onCheckedChanged unticks the
 * other three, sets templateID and runs SaveTask, which posts Action=SaveTemplate with that ID.
 * The static check flag lets Task's restore skip the save path, and both tasks share the result,
 * proDialog and httpClient fields. The text views open preview dialogs, and the logo and back key
 * return to SlidemenuActivity.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * invoice template class
 *
 */
public class InvoiceTemplate extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	Context context = this;
	Button home;
	ImageButton saveInvoiceDetail;
	TextView original,standard,modern;
	TextView basic;
	RadioButton radio1,radio2,radio3,radio4;
	/**
	 * Holds "1" to "4". onCheckedChanged sets it just before SaveTask runs, and SaveTask reads it
	 * on its background thread as the TemplateID form value.
	 */
	String templateID;
	// progress declaration
	ProgressDialog proDialog;
	/**
	 * Response body of the latest request that finished reading. A failed request leaves the
	 * previous value in place, which is null before any request succeeds.
	 */
	String result;
	/**
	 * "1" lets onCheckedChanged save a selection, and any other value skips the save. Because the
	 * field is static, every instance of this activity shares it.
	 */
	static String check= "1";

	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();

	/**
	 * These values from MyApp are replaced in onCreate by loadPreferences before any task reads
	 * them.
	 */
	String store = app.getStoreid();
	String userid = app.getUserid();

	/**
	 * Both tasks use this field. Each doInBackground replaces it and shuts it down when its
	 * request ends; onPostExecute shuts down whatever client the field holds at that moment.
	 */
	HttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(1);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invoice_template);
		// Runs before Task starts at the end of onCreate, so the first request already carries the
		// stored store and user IDs.
		loadPreferences();
		saveInvoiceDetail = (ImageButton) findViewById(R.id.next);
		saveInvoiceDetail.setOnClickListener(this);
		home = (Button) findViewById(R.id.logo);
		home.setOnClickListener(this);
		basic   = (TextView)findViewById(R.id.basic);
		basic.setOnClickListener(this);
		
		original   = (TextView)findViewById(R.id.original);
		original.setOnClickListener(this);
		standard   = (TextView)findViewById(R.id.standard);
		standard.setOnClickListener(this);
		modern   = (TextView)findViewById(R.id.modern);
		modern.setOnClickListener(this);
		
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio1.setOnCheckedChangeListener(this);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio2.setOnCheckedChangeListener(this);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio3.setOnCheckedChangeListener(this);
		radio4 = (RadioButton) findViewById(R.id.radio4);
		radio4.setOnCheckedChangeListener(this);
		// load the currently selected template
		try {
			Task task = new Task();
			task.execute(new String[] {});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	/**
	 * get userid and storeid using sharedpreference
	 */

	private void loadPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Either value becomes null when its key has never been stored.
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes whichever progress dialog the last task opened, so it does not stay bound to a
		// window that is going away.
		if (proDialog != null)
			proDialog.dismiss();
	}

	/* click listeners */
	@Override
	public void onClick(View v) {
		switch (v.getId ()) {

		case R.id.logo:
			// Ends this screen and starts SlidemenuActivity as the root of a new task. CLEAR_TASK
			// removes the previous activities, so pressing back from the menu does not return
			// here.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			loginIntent.putExtra("login", "dfg");
			startActivity(loginIntent);

			break;
		// The four preview cases differ only in the dialog's layout and title. Each close button
		// dismisses only its own dialog.
		case R.id.basic: {
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.template_basic);
			dialogoption.setTitle(R.string.basic);
			Button close = (Button) dialogoption.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
			break;
		}
		case R.id.original: {

			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.template_original);
			dialogoption.setTitle(R.string.original);
			Button close = (Button) dialogoption.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
			break;
		}
		case R.id.standard: {

			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.template_standard);
			dialogoption.setTitle(R.string.standard);
			Button close = (Button) dialogoption.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
			break;
		}
		case R.id.modern: {

			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.template_modern);
			dialogoption.setTitle(R.string.modern);
			Button close = (Button) dialogoption.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
			break;
		}
		case R.id.next:

			// The settings screen opens only when a connected network exists. Otherwise only the
			// Internetmsj toast appears.
			if (isOnline()) {
				Toast.makeText(
						this,
						getResources().getString(
						R.string.invoicetemplatesetting),
						Toast.LENGTH_SHORT).show();
				Intent myIntent = new Intent(this, InvoiceTemplateSetting.class);
				startActivity(myIntent);
			} else {
				Toast.makeText(this,
						getResources().getString(R.string.Internetmsj),
						Toast.LENGTH_SHORT).show();
			}

			break;

		}

	}

	/* check internet connection */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// must come first to keep the next two calls from throwing.
		return conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, and the menu is then started the same way as from the logo
		// button.
		super.onBackPressed();
		Intent loginIntent = new Intent(getBaseContext(),
				SlidemenuActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		loginIntent.putExtra("login", "dfg");
		startActivity(loginIntent);
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		System.out.println("check 123 :"+check);
		// Runs on every checked-state change, including the unticks below. Those arrive with
		// isChecked false and fall through without saving.
		if(check.equals("1")){
		switch(buttonView.getId()){
		case R.id.radio1:
			if (radio1.isChecked() == true) {
				if (isChecked) {
					System.out.println("isChecked 1:"+isChecked);

					// The other radios are unticked by hand so that only one stays ticked.
					// Re-ticking the tapped radio changes nothing, since it is already checked.
					// Example: tapping radio3 takes the same path in its own case: it unticks 1, 2
					// and 4, sets templateID to "3" and starts one SaveTask.
					radio2.setChecked(false);
					radio3.setChecked(false);
					radio4.setChecked(false);
					radio1.setChecked(true);
					templateID="1";

					try {
						SaveTask task = new SaveTask();
						task.execute(new String[] {});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			break;
		case R.id.radio2:
			if (radio2.isChecked() == true) {
				if (isChecked) {
					System.out.println("isChecked 2:"+isChecked);
					radio1.setChecked(false);
					radio3.setChecked(false);
					radio4.setChecked(false);
					radio2.setChecked(true);
					templateID="2";
					try {
						SaveTask task = new SaveTask();
						task.execute(new String[] {});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			break;
		case R.id.radio3:
			if (radio3.isChecked() == true) {
				if (isChecked) {
					System.out.println("isChecked 3:"+isChecked);
		            radio2.setChecked(false);
					radio4.setChecked(false);
					radio1.setChecked(false);
		            radio3.setChecked(true);
		            templateID="3";
		            try {
						SaveTask task = new SaveTask();
						task.execute(new String[] {});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			break;
		case R.id.radio4:
			if (radio4.isChecked() == true) {
				if (isChecked) {
					System.out.println("isChecked 4:"+isChecked);
					radio1.setChecked(false);
		            radio2.setChecked(false);
					radio3.setChecked(false);
		            radio4.setChecked(true);
		            templateID="4";
		            try {
						SaveTask task = new SaveTask();
						task.execute(new String[] {});
					} catch (Exception e) {
						e.printStackTrace();
					}
	
				}
			}
			
			break;
		
	}
		}
		// Reset after every callback, so a check="0" set by Task suppresses only the first
		// callback that follows it.
		check= "1";
}
	
	/**
	 * Posts the chosen templateID with Action=SaveTemplate. It shows templatemsg on a "200" reply
	 * and TryAgainLater otherwise.
	 */
	class SaveTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// Stored in the shared field so that onPause and onPostExecute can dismiss it. It is
			// not cancelable, so the user waits until the reply arrives or the task is cancelled.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.loading));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Connection

			httpClient = new DefaultHttpClient();
			// Uses the same endpoint as Task. Only the Action value and the extra TemplateID pair
			// tell the server which operation is meant.
			HttpPost httpPost = new HttpPost(appurl.getTemplate());

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Action",
						"SaveTemplate"));
				nameValuePairs.add(new BasicNameValuePair("TemplateID",
						templateID));
				
				System.out.println(nameValuePairs);

				// Encodes the pairs as a UTF-8 form body, for example
				// StoreID=<store>&UserID=<user>&Action=SaveTemplate&TemplateID=3.
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");

				httpPost.setEntity(formEntity);

				HttpResponse response = httpClient.execute(httpPost);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String l;

				// Each line is appended with a newline, so a one-line reply such as
				// {"success":"200"} ends with a trailing newline, which JSONObject accepts as
				// whitespace.
				while ((l = rd.readLine()) != null) {
					sb.append(l + "\n");
				}

				rd.close();

				result = sb.toString();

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
				proDialog.dismiss();
				cancel(true);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			// Returns the shared field rather than a local, so a cancelled run returns whatever an
			// earlier request stored.
			return result;
		}

		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			try {
				// The parameter shadows the result field and holds the value doInBackground
				// returned.
				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				// getString coerces a numeric value, so both "200" and 200 in the reply count as
				// success.
				if (sucess.equals("200")) {
					System.out.println("yes");
					
					Toast.makeText(getBaseContext(),R.string.templatemsg, Toast.LENGTH_SHORT).show();
					
					httpClient.getConnectionManager().shutdown();
					
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(
							getBaseContext(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();

				}

			} catch (JSONException e) {
				// A missing success key, or a body that is not JSON, ends here with no message to
				// the user.
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}

	}

	/**
	 * Started once from onCreate. It fetches the stored template with Action=GetTemplate and ticks
	 * the matching radio.
	 */
	class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.loading));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Connection

			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getTemplate());

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				// No TemplateID pair is sent, because the server's reply carries it instead.
				nameValuePairs.add(new BasicNameValuePair("Action",
						"GetTemplate"));
				
				Log.e("pairs are going here", ""+nameValuePairs);
				
				System.out.println(nameValuePairs);

				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");

				httpPost.setEntity(formEntity);

				HttpResponse response = httpClient.execute(httpPost);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String l;

				while ((l = rd.readLine()) != null) {
					sb.append(l + "\n");
				}

				rd.close();

				result = sb.toString();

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
				proDialog.dismiss();
				cancel(true);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return result;
		}

		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			try {
				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				Log.e("REsult is",""+result);
				System.out.println(sucess);
				if (sucess.equals("200")) {

					// Read only on success. A missing TemplateID throws JSONException and leaves
					// every radio as it was.
					String tempID = jsonObject.getString("TemplateID");
					// suppress saving while the stored selection is restored
					check="0";
					Log.e("Output is:", "tempId"+tempID);
					// Example: TemplateID "2" ticks radio2, whose callback sees check "0" and
					// skips SaveTask. A value outside "1" to "4" ticks nothing.
					if(tempID.equals("1")){
						radio1.setChecked(true);
					}else if(tempID.equals("2")) {
						radio2.setChecked(true);
					}else if(tempID.equals("3")) {
						radio3.setChecked(true);
					}else if(tempID.equals("4")) {
						radio4.setChecked(true);
					}
					// Reopens saving for later user taps. This matters when no radio changed and
					// so no callback reset the flag.
					check="1";
		
					httpClient.getConnectionManager().shutdown();
					
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(
							getBaseContext(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
						
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}

	}
}
