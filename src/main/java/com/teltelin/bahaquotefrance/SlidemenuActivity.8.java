package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class SlidemenuActivity extends Activity {
	String emailid = "", password;
	String sopSuccess, salSuccess, serAndTimeSuccess;
	String store, userid;
	String dateFormat;
	int position;
	String result;
	HttpClient httpClient;
	ProgressDialog proDialog;
	DataBaseHandler dbh;
	App_Url appurl = App_Url.getInstance();
	Context context = SlidemenuActivity.this;
	NotificationManager notificationManager;

	/**
	 * Posts the login email and password with Action "SyncStoreAllData" and returns the raw body,
	 * or null if any step threw. It has no onPostExecute, so the body is only reachable through
	 * get().
	 */
	public class SyncAllDataFromWeb extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				// All upload tasks post to this one endpoint. They differ only in the Action value
				// and the fields that follow it.
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "SyncStoreAllData"));
				pairs.add(new BasicNameValuePair("Email", emailid));
				// Password must stay at index 2 or later, since the logs below print only
				// subList(0, 2), which holds Action and Email.
				pairs.add(new BasicNameValuePair("Password", password));

				// the password pair is left out of the logs
				System.out.println("" + appurl.getCustomerupload() + pairs.subList(0, 2));
				Log.e("Pairs are going here", "" + pairs.subList(0, 2));
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				// readLine strips line endings and each line gets "\n" back, so "a\r\nb" becomes
				// "a\nb\n" and the body always ends with a newline.
				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				// Clears notification 1337 when the request fails, since onPostExecute does not do
				// it in this class.
				notificationManager.cancel(1337);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(1337);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}
	}

	/**
	 * Posts sopSuccess as UpdateXML for the current store and user. sopSuccess, store and userid
	 * must be set before execute(), since they are read on the background thread.
	 */
	public class SalesPaymentSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action",
						"SalesOrderPaymentUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("UpdateXML", sopSuccess));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(1337);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(1337);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			// Clears notification 1337 on every outcome, including a null result.
			notificationManager.cancel(1337);
		}
	}

	/**
	 * Posts params[0] as the store's date format and, on a "200" reply, stores it in the local
	 * settings table. Needs exactly one argument.
	 */
	class SetDateFormat extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// The dialog is built on the activity context because a dialog window needs an
			// activity to attach to.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Neither back nor an outside touch closes it, so it stays up until the request
			// finishes or fails.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getDateformat());

			try {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("Action", "SET"));
				pairs.add(new BasicNameValuePair("DateFormat", params[0]));
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				Log.e("pairs are", "pairs" + pairs);
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				SendMail.showErrorLogCat(uee);

			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				SendMail.showErrorLogCat(ioe);
				cancel(true);
			} catch (Exception e) {

				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				cancel(true);

			}

			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("onpost", "onpost" + result);
			System.out.println("main" + result);
			// Closed before parsing so it goes away even when the reply is not JSON.
			proDialog.dismiss();
			try {
				JSONObject json = new JSONObject(result);

				String sucess = json.getString("success");
				System.out.println(sucess);
				// Only the exact string "200" in "success" counts as success; any other value
				// closes the dialog and changes nothing locally.
				if (sucess.equals("200")) {
					Log.e("dateFormat :", "" + dateFormat);
					// The local row is updated with the dateFormat field, not the value that was
					// posted as params[0], so the caller must set dateFormat to the same string
					// before executing.
					Boolean updatedf = dbh
							.UpdateSettDF(store, dateFormat);
					System.out.print("updatedf :" + updatedf);
					Toast.makeText(getBaseContext(), R.string.dateformatchange,
							Toast.LENGTH_SHORT).show();
					// Called directly so the screen reloads with the new format.
					onResume();
				}
			} catch (JSONException e1) {
				proDialog.dismiss();
				e1.printStackTrace();
				SendMail.showErrorLogCat(e1);
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Posts salSuccess as UpdateXML with Action "SalesQuotesUpdate", then starts the quote
	 * products upload.
	 */
	public class SalesQuotesSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "SalesQuotesUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("UpdateXML", salSuccess));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(1337);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();

			} catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(1337);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			// Starts the next upload whether or not this post succeeded, because result is never
			// checked here.
			new SyncDataToWebQuoteProducts().execute();
		}
	}

	/**
	 * Posts serAndTimeSuccess as UpdateXML with Action "ServiceUpdate", then starts the sales
	 * payment upload.
	 */
	public class ServiceAndTimeSuccess extends
			AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "ServiceUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("UpdateXML",
						serAndTimeSuccess));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(1337);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();

			} catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(1337);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			// Starts the next upload whether or not this post succeeded, because result is never
			// checked here.
			new SyncDataToWebSalesPayment().execute();
		}
	}

	/**
	 * Sends only Action, StoreID and UserID, with no UpdateXML, then starts the customer upload.
	 */
	public class SettingsSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... param) {

			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("Action", "SettingsUpdate"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");
				httpPost.setEntity(uefe);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
				rd.close();

				result = sb.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(1337);
				uee.printStackTrace();

			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();

			} catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();

			} catch (Exception e) {
				notificationManager.cancel(1337);

				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			// Starts the next upload whether or not this post succeeded, because result is never
			// checked here.
			new SyncDataToWebCustomer().execute();
		}
	}

	private class SlideMenuClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

}
