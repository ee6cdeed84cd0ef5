/*
 * Collects a sign-up form, checks it locally, posts it to the sign-up endpoint and, if that
 * succeeds, saves the new account to preferences and opens SlidemenuActivity. A tap on the button
 * runs the checks in order: all fields filled, email format, passwords match, network present. The
 * first check that fails shows a toast. When all pass, Task runs the HTTP POST in the background
 * and parses the JSON reply on the UI thread. The click handler and Task share state through the
 * activity's str fields and proDialog, so those fields must be filled before Task is executed.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUp extends Activity {

	EditText email, name, password, cpassword, compname;
	/**
	 * Filled by each click and read afterwards by Task, on both the background and the UI thread,
	 * so they always hold the values from the most recent tap.
	 */
	String stremail, strpassword, strcpassword, strname;

	String strcompname;
	String taxname, tax, currency;
	Context context = this;

	ProgressDialog proDialog;
	HttpClient httpClient;
	App_Url appurl = App_Url.getInstance();
	MyApp app = MyApp.getInstance();
	Button create;

	/**
	 * The whole string must match, and it must end in a dot followed by at least two letters. A
	 * domain with no dot after the @ fails, and so does one whose last part is a single letter.
	 */
	private static final String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	Boolean validmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.signup);

		create = (Button) findViewById(R.id.signup);
		name = (EditText) findViewById(R.id.signupname);
		compname = (EditText) findViewById(R.id.signupcompony_name);
		password = (EditText) findViewById(R.id.signuppassword);
		cpassword = (EditText) findViewById(R.id.signupconfirmpassword);
		email = (EditText) findViewById(R.id.signupemail);

		create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				stremail = email.getText().toString().trim();
				// Called only to set validmail; the returned value is ignored here.
				emailvalid(stremail);
				strcompname = compname.getText().toString().trim();
				strpassword = password.getText().toString().trim();
				strcpassword = cpassword.getText().toString().trim();
				strname = name.getText().toString().trim();

				// Uses non-short-circuit & so all five comparisons run. The values are already
				// trimmed, so a field holding only spaces counts as empty and leads to the
				// Mandatorymsj toast.
				boolean isValid = (!stremail.equals("")) & (!strcompname.equals(""))
						& (!strname.equals("")) & (!strpassword.equals(""))
						& (!strcpassword.equals(""));
				if (isValid) {
					if (validmail == true) {
						if (strpassword.equals(strcpassword)) {
							if (isOnline()) {
								System.out.println("correct email");
								Task myTask = new Task();
								// The argument is not read by doInBackground.
								myTask.execute("abc");
							} else if (isOnline() == false) {
								Toast.makeText(getApplicationContext(),
										R.string.Internetmsj, Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(
									getBaseContext(),
									getString(R.string.passwordmatchmsj),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getBaseContext(),
								getString(R.string.correctemail),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getBaseContext(),
							getString(R.string.Mandatorymsj),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	public Boolean emailvalid(String email) {
		if (email.matches(emailPattern)) {
			validmail = true;
		} else {
			validmail = false;
		}
		return validmail;

	}

	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network. Otherwise the
		// network must be both available and connected for this to return true.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	public class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.signupbar);
			proDialog.setMessage(getResources().getString(R.string.creatingaccount));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog can't be dismissed by the user, so it stays up until one of the result
			// paths dismisses it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			HttpResponse response;
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.Signup);

			try {
				// 3 is only the initial capacity; the list grows to hold seven pairs.
				List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>(
						3);

				namevaluepairs.add(new BasicNameValuePair("UserName", strname));
				namevaluepairs.add(new BasicNameValuePair("Password",
						strpassword));
				namevaluepairs.add(new BasicNameValuePair("StoreName",
						strcompname));
				namevaluepairs.add(new BasicNameValuePair("Email", stremail));
				// Action, Offline and Code carry the same fixed values on every sign-up.
				namevaluepairs.add(new BasicNameValuePair("Action", "SIGNUP"));
				namevaluepairs.add(new BasicNameValuePair("Offline", "Offline"));
				namevaluepairs.add(new BasicNameValuePair("Code", "IPAD"));

				// Form-encodes the pairs as UTF-8 so that non-ASCII names and store names survive
				// the POST.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(
						namevaluepairs, "utf-8");
				httpPost.setEntity(uefe);
				response = httpClient.execute(httpPost);
				System.out.println(response);

				HttpEntity entity = response.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String l;

				// Reads the whole body. Each line gets "\n" appended, so the result ends with a
				// newline, which the JSON parser skips as whitespace.
				while ((l = rd.readLine()) != null) {
					sb.append(l + "\n");
				}
				rd.close();

				result = sb.toString();
				System.out.println("do in background" + result);

			} catch (UnsupportedEncodingException uee) {
				// After any exception the task cancels itself. AsyncTask then calls onCancelled
				// instead of onPostExecute, so a null result never reaches the JSON parsing.
				uee.printStackTrace();
				proDialog.dismiss();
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
				// Runs on success and on failure; a fresh DefaultHttpClient is created on each
				// run.
				httpClient.getConnectionManager().shutdown();
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
			// Shows the same connectivity message whatever exception caused the cancel.
			Toast.makeText(getBaseContext(), R.string.Internetmsj,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPostExecute(String result) {

			System.out.println("onpost" + result);

			System.out.println("main" + result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// getString throws JSONException if "success" is absent, which sends control to
				// the TryAgainLater catch.
				String sucess = jsonObject.getString("success");

				System.out.println("sucess");
				System.out.println(result);

				// Only the exact string "200" counts as success; any other value is reported as an
				// email that already exists.
				if (sucess.equals("200")) {
					System.out.println("yes");
					JSONArray array = jsonObject.getJSONArray("Table");
					// Only the first row of "Table" is used. An empty array or a missing key
					// throws JSONException.
					JSONObject jsonObject1 = array.getJSONObject(0);
					String store = jsonObject1.getString("StoreID");
					System.out.println(store);
					String userid = jsonObject1.getString("UserID");
					String useremail = jsonObject1.getString("EmailID");

					savePreferences("logintype", "SuperAdmin");
					// Stores the entire raw response text, trailing newline included.
					savePreferences("storedName", result);
					savePreferences("storeid", store);
					savePreferences("userid", userid);
					savePreferences("user", stremail);
					savePreferences("pass", strpassword);
					savePreferences("username", strname);
					savePreferences("useremail", stremail);
					savePreferences("password", strpassword);
					savePreferences("company", strcompname);
					savePreferences("format",
							getResources().getString(R.string.format));

					Intent intent = new Intent(getBaseContext(),
							SlidemenuActivity.class);
					intent.putExtra("login", "abc");
					intent.putExtra("emailid", useremail);
					intent.putExtra("password", strpassword);
					intent.putExtra("logintype", "SuperAdmin");
					proDialog.dismiss();
					startActivity(intent);
					// Removes the sign-up screen so that Back from SlidemenuActivity does not
					// return to it.
					finish();
				}

				else {
					proDialog.dismiss();
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.emailexistmsj, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				Toast.makeText(getBaseContext(), R.string.TryAgainLater,
						Toast.LENGTH_SHORT).show();
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

	private void savePreferences(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SignUp.this);
		Editor edit = sp.edit();
		edit.putString(key, value);
		// commit writes synchronously, so the success path performs eleven separate writes on the
		// UI thread.
		edit.commit();
	}
}
