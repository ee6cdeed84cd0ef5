package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.AsyncTask;
import android.util.Log;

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

/*
 * Background sync tasks that upload local product, quote, sales, service and
 * settings data to the web service, then record the sync status returned by
 * the server and start the matching download task.
 */
public class SlidemenuActivity extends Activity {
	/**
	 * Starts as "N". Each upload task that marks rows sets it to "I" and never resets it, so later
	 * readers see "I".
	 */
	String syncStatus = "N";

	String store, userid;
	String dataSyncProduct, dataSyncSettings, dataSyncSalesQuotes,
			dataSyncQuoteProducts, dataSyncServiceAndTime, dataSyncSalesPayment;

	DataBaseHandler dbh;
	NotificationManager notificationManager;

	/**
	 * Uploads settings under Action "SettingsUpload". On a parsed reply it marks settings for this
	 * store and user, then starts SyncDataFromWebSettings.
	 */
	public class SyncDataToWebSettings extends AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			
			try {
				// Runs before the pairs are built, so the DataXML pair reads dataSyncSettings only
				// after this call.
				SettingsData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				// All six tasks post to the same getCustomerupload() address. Only the Action
				// value tells the server which dataset DataXML holds.
				pairs.add(new BasicNameValuePair("Action", "SettingsUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML", dataSyncSettings));
				 Log.e("pairs are for synch","synch"+pairs);

				System.out.println(pairs);
				// The form body is encoded as UTF-8 so non-ASCII text in DataXML is sent intact.
				// The charset name is the only source of UnsupportedEncodingException here.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				// No charset is given, so the reply is decoded with the platform default, which on
				// Android is UTF-8.
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					// readLine drops line endings, so "\n" keeps lines apart. The trailing newline
					// is whitespace that JSONObject ignores.
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				// Every failure leaves result null and clears notification 1337. onPostExecute
				// then sees null and ends the chain without a download.
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			// This is null whenever posting or reading failed, because result is only assigned
			// after the whole body has been read.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				// getString throws JSONException when "success" is absent, which cancels the
				// notification and skips the download. It also turns a numeric 200 into "200", so
				// both reply forms match.
				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					// Settings have no "Table" rows. The whole store and user pair is marked "I"
					// at once.
					Boolean status = dbh.UpdateSettSyncStatus(store, userid,
							"I");
					 Log.e("Settings Sync status:", ""
					 + status);
				}
				// The download starts whether or not success was "200". Only a null reply or a
				// JSON error stops the chain.
				new SyncDataFromWebSettings().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads products under Action "ProductUpload". Each returned row is marked "I" by store,
	 * sync id and product id, then SyncDataFromWebProduct starts.
	 */
	public class SyncDataToWebProduct extends AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				productData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "ProductUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML", dataSyncProduct));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String prodId, prodSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					// A missing "Table" throws here, so no rows are marked and no download starts.
					// An empty array marks nothing but still starts the download.
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						// This writes the shared outer field, not a local, so every row and every
						// task leaves it at "I".
						syncStatus = "I";
						prodId = jo.getString("ProdId");
						prodSyncId = jo.getString("ProdSyncID");
						// If a later row lacks "ProdId" or "ProdSyncID", the loop exits by
						// exception. Earlier rows stay marked, the rest do not, and the download
						// is skipped.
						Boolean status = dbh.UpdateProdSyncStatus(store,
								prodSyncId, syncStatus, prodId);
						 Log.e("product Sync status:", "" + status);
					}
				}
				
				new SyncDataFromWebProduct().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads sales quotes under Action "SalesQuotesUpload". Returned rows are marked "I" by
	 * store, "SQSyncId" and "QuoteID", then SyncDataFromWebSalesQuotes starts.
	 */
	public class SyncDataToWebSalesQuotes extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				salesQuotesData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "SalesQuotesUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML", dataSyncSalesQuotes));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String quoteId, sqSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						quoteId = jo.getString("QuoteID");
						sqSyncId = jo.getString("SQSyncId");
						// A row missing either key ends the loop by exception. Rows already
						// updated keep "I" and the download is skipped.
						Boolean status = dbh.UpdateSQSyncStatus(store,
								sqSyncId, syncStatus, quoteId);
						 Log.e("salesQuotes Sync status:", "" + status);
					}
				}
				
				new SyncDataFromWebSalesQuotes().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}

		}

	}

	/**
	 * Uploads quote products under Action "QuoteProductUpload", then starts
	 * SyncDataFromWebQuoteProducts.
	 */
	public class SyncDataToWebQuoteProducts extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				quoteProductsData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action",
						"QuoteProductUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML",
						dataSyncQuoteProducts));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String quoteProductID, qpSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						quoteProductID = jo.getString("QuoteProductID");
						qpSyncId = jo.getString("QPSyncId");
						// Unlike the product and quote updates, no store is passed. Rows are
						// matched by "QPSyncId" and "QuoteProductID" alone.
						Boolean status = dbh.UpdateQuoteProductsSyncStatus(
								qpSyncId, syncStatus, quoteProductID);
						Log.e("QuoteProducts Sync status:", "" + status);
					}
				}
			
				 new SyncDataFromWebQuoteProducts().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads service and time entries under Action "ServiceUpload". Returned rows carry
	 * "ExpenseID" and "ExpSyncId" and are marked per store, then SyncDataFromWebServiceAndTime
	 * starts.
	 */
	public class SyncDataToWebServiceAndTime extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				serviceAndTimeData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action", "ServiceUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML",
						dataSyncServiceAndTime));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String expId, expSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						expId = jo.getString("ExpenseID");
						expSyncId = jo.getString("ExpSyncId");
						// A row missing either key ends the loop by exception. Earlier rows stay
						// marked and the download is skipped.
						Boolean status = dbh.UpdateExpSyncStatus(store,
								expSyncId, syncStatus, expId);
						 Log.e("service and time Sync status:", "" + status);
					}
				}
				
				new SyncDataFromWebServiceAndTime().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads sales order payments under Action "SalesOrderPaymentUpload", then starts
	 * SyncDataFromWebSalesPayment.
	 */
	public class SyncDataToWebSalesPayment extends
			AsyncTask<String, Integer, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		String result;

		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {

			try {
				salesPaymentData();

				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

				pairs.add(new BasicNameValuePair("Action",
						"SalesOrderPaymentUpload"));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("DataXML",
						dataSyncSalesPayment));

				System.out.println(pairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairs,
						"utf-8");

				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line;
				StringBuilder sb = new StringBuilder();

				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();

				System.out.println("cccccccc" + result);

			} catch (UnsupportedEncodingException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (IOException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			String sopId, sopSyncId;

			// no response when the upload failed
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(result);

				if ((jsonObject.getString("success").equals("200"))) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");
					int n = jsonArray.length();

					for (int i = 0; i < n; i++) {
						JSONObject jo = jsonArray.getJSONObject(i);

						syncStatus = "I";
						sopId = jo.getString("OrderPaymentID");
						sopSyncId = jo.getString("SOPSyncId");
						 // No store is passed here either. Rows are matched by "SOPSyncId" and
						 // "OrderPaymentID" only.
						 Boolean status = dbh.UpdateSalesPaymentSyncStatus(sopSyncId, syncStatus, sopId);
						 Log.e("sales order Payment Sync status:", "" + status);
					}
				}
				// This runs only after every returned row has been marked, so the download starts
				// once local statuses are already "I".
				new SyncDataFromWebSalesPayment().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}

		}

	}

}
