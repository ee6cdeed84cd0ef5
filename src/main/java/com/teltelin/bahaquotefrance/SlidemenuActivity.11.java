package com.teltelin.bahaquotefrance;
import android.app.Activity;
import android.app.NotificationManager;
import android.database.Cursor;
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

/**
 * The per-row fields are shared by both download tasks and overwritten for each JSON row. store
 * and userid must be set before either task runs.
 */
public class SlidemenuActivity extends Activity {

	String QIsDeleted;
	String QPCostPrice;
	String QPIsOptional;
	String QPSyncId;
	String QProductCode;
	String QProductID;
	String QProductName;
	String QProductPrice;
	String QQty;
	String QQuoteID;
	String QSyncStatus;
	String QSyncType;
	String QTax;
	String QTotalamount;
	String QuoteProductID;
	String SOPSyncId;
	String SopCreatedBy;
	String SopCreatedDate;
	String SopIsDeleted;
	String SopModifiedBy;
	String SopModifiedDate;
	String SopNotes;
	String SopOrderPaymentID;
	String SopPaymentAmount;
	String SopPaymentDate;
	String SopPaymentMethod;
	String SopQuoteID;
	String SopStoreID;
	String SopSyncStatus;
	String SopSyncType;
	String SopTransactionID;
	public String[] WebQProdId;
	public String[] WebSopId;
	DataBaseHandler dbh;
	NotificationManager notificationManager;
	String store;
	String userid;

	//...........For inserting quoteProduct data into local table.................................
	public class SyncDataFromWebQuoteProducts extends
	AsyncTask<String, Integer, String> {


		HttpClient httpClient;
		HttpPost httpPost;

		App_Url appurl=App_Url.getInstance(); 

		String result;
		@Override
		protected String doInBackground(String... params) {

			try {
				httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				// Action selects the server operation. StoreID and UserID limit the download to
				// this store and user.
				nameValuePairs.add(new BasicNameValuePair("Action",
						"QuoteProductDownload"));

				nameValuePairs
				.add(new BasicNameValuePair("StoreID", store));

				nameValuePairs
				.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);


				// The form is encoded as UTF-8 so non-ASCII store or user values are sent intact.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				// Each line is re-joined with "\n", so the body keeps its line breaks when parsed.
				for (String l = null; (l = rd.readLine()) != null;) {
					sb.append(l + "\n");
				}
				rd.close();

				result = sb.toString();
				System.out.println("cccccccc" + result);


			} 
			catch (UnsupportedEncodingException uee) {
				// Every failure path cancels notification 1337 so it does not stay visible after
				// the sync stops.
				notificationManager.cancel(1337);
				uee.printStackTrace();
			} 
			catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();
			} 
			catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();
			} 
			catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}

			// This stays null after any caught exception, so onPostExecute cancels the
			// notification and stops the chain.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if (result == null) {
				// A failed request ends here: notification 1337 is cleared and no later task is
				// started.
				notificationManager.cancel(1337);
				return;
			}
			try {

				// A missing key or malformed body throws JSONException. Rows already written stay
				// in the local tables, the rest of the batch is skipped, and the success task is
				// not started.
				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				// success is compared as a string, so a numeric 200 in the JSON still matches. Any
				// other value skips the table loop.
				if (sucess.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");

					int n = jsonArray.length();

					JSONObject jo;
					// The array is sized to this response's row count and replaced on every run.
					// It is filled before getQuoteProdJson is called.
					WebQProdId=new String[n];

					for (int i = 0; i < n; i++) {

						jo = jsonArray.getJSONObject(i);

						WebQProdId[i] = jo.getString("QuoteProductID");

						QuoteProductID = jo.getString("QuoteProductID");
						QQuoteID = jo.getString("QuoteID");
						QProductID = jo.getString("ProductID");
						QProductPrice = jo.getString("ProductPrice");
						QQty = jo.getString("Qty");
						QProductName = jo.getString("ProductName");
						QProductCode = jo.getString("ProductCode");
						QTotalamount = jo.getString("Totalamount");
						QIsDeleted = jo.getString("IsDeleted");
						QTax = jo.getString("Tax");
						// Every downloaded row is stored with sync status "I", whatever the server
						// sent.
						QSyncStatus = "I";
						QSyncType=jo.getString("SyncType");

						QPSyncId=jo.getString("QPSyncId");

						QPCostPrice=jo.getString("CostPrice");

						QPIsOptional=jo.getString("IsOptional");

						// With an empty QPSyncId, the row is matched locally by QuoteProductID:
						// update if present, insert if not. A non-empty QPSyncId always takes the
						// update path keyed on it.
						if(QPSyncId.isEmpty()) {

							if (dbh.getQuoteProdSyncId(QuoteProductID).getCount() != 0) {

								Boolean resultUp = dbh.UpdateOffQuoteProductList(QQty,QTax,QuoteProductID,QPIsOptional,QIsDeleted,QTotalamount);
								System.out.println("resultUp :"+resultUp);
							}
							else{
								Long resultIn = dbh.insertIntoQuoteProductsTable(QQuoteID, QProductID, QProductPrice,QQty, QProductName, QProductCode,QTotalamount,QIsDeleted, QSyncStatus,QSyncType,QuoteProductID,QTax,QPCostPrice,QPIsOptional);
								System.out.println("resultIn 123:"+resultIn);
							}
						}else{
							Boolean resultUp = dbh.UpdateOffQuoteProductList1(QPSyncId,QQty,QTax,QuoteProductID,QPCostPrice,QPIsOptional,QIsDeleted,QTotalamount);
							System.out.println("resultUp 123:"+resultUp);
						}


					}
					getQuoteProdJson();
				}

				// This runs whenever the body parses, even if success is not "200" and nothing was
				// stored. It is skipped only on a null result or a JSONException.
				new QuoteProductsSuccess().execute();


			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}


	}


	//..................for SALES ORDER PAYMENT ...........................

	public class SyncDataFromWebSalesPayment extends
	AsyncTask<String, Integer, String> {


		HttpClient httpClient;
		HttpPost httpPost;

		App_Url appurl=App_Url.getInstance(); 

		String result;
		@Override
		protected String doInBackground(String... params) {

			try {
				httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair("Action",
						"SalesOrderPaymentDownload"));

				nameValuePairs
				.add(new BasicNameValuePair("StoreID", store));

				nameValuePairs
				.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);


				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				for (String l = null; (l = rd.readLine()) != null;) {
					sb.append(l + "\n");
				}
				rd.close();

				result = sb.toString();
				System.out.println("cccccccc" + result);


			} 
			catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(1337);
				uee.printStackTrace();
			} 
			catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				cpe.printStackTrace();
			} 
			catch (IOException ioe) {
				notificationManager.cancel(1337);
				ioe.printStackTrace();
			} 
			catch (Exception e) {
				notificationManager.cancel(1337);
				Log.e("", "Error connecting to Server " + e.toString());
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if (result == null) {
				notificationManager.cancel(1337);
				return;
			}
			try {

				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				if (sucess.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("Table");

					int n = jsonArray.length();

					JSONObject jo;
					
					// The array is sized to this response's row count and replaced on every run.
					// It is filled before getSalesPaymentJson is called.
					WebSopId=new String[n];

					for (int i = 0; i < n; i++) {

						jo = jsonArray.getJSONObject(i);
						
						WebSopId[i] = jo.getString("OrderPaymentID");

						SopOrderPaymentID = jo.getString("OrderPaymentID");

						
						String qId =  jo.getString("QuoteID");
						
						// SopQuoteID is set only when a local quote matches qId. Otherwise the
						// field keeps the value from the previous row, or null on the first row.
						Cursor cursor1 = dbh.getQuoteID(qId);
						if(cursor1.getCount()!=0)
						{
								SopQuoteID = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
						}
						
						
						SopPaymentAmount = jo.getString("PaymentAmount");
						SopPaymentMethod = jo.getString("PaymentMethod");
						SopPaymentDate = jo.getString("PaymentDate");
						SopNotes = jo.getString("Notes");
						SopCreatedBy = jo.getString("CreatedBy");
						SopCreatedDate = jo.getString("CreatedDate");
						SopModifiedBy = jo.getString("ModifiedBy");
						SopModifiedDate = jo.getString("ModifiedDate");
						SopStoreID = jo.getString("StoreID");
						SopIsDeleted = jo.getString("IsDeleted");
						SopTransactionID = jo.getString("TransactionID");
						// Every downloaded payment is stored with sync status "I".
						SopSyncStatus = "I";
						
						SopSyncType=jo.getString("SyncType");

						SOPSyncId=jo.getString("SOPSyncId");
						
						// Same rule as for quote products: an empty SOPSyncId means match on
						// OrderPaymentID and update or insert; otherwise update keyed on
						// SOPSyncId.
						if(SOPSyncId.isEmpty()) {

							if (dbh.getSopSyncId(SopOrderPaymentID).getCount() != 0) {

								Boolean resultUp = dbh.UpdateSOPaymentsList(SopQuoteID,SopPaymentAmount,SopPaymentMethod,SopPaymentDate,SopNotes,SopCreatedBy,SopStoreID,SopCreatedDate,SopModifiedBy,SopModifiedDate,SopIsDeleted,SopSyncStatus,SopSyncType,SopOrderPaymentID);
								System.out.println("resultUp :"+resultUp);
							}
							else{
								Long resultIn = dbh.insertintoSOPaymentsTable(SopQuoteID,SopPaymentAmount,SopPaymentMethod,SopPaymentDate,SopNotes,SopCreatedBy,SopStoreID,SopCreatedDate,SopModifiedBy,SopModifiedDate,SopIsDeleted,SopSyncStatus,SopSyncType,SopOrderPaymentID);
								System.out.println("resultIn 123:"+resultIn);
							}
						}else{
							Boolean resultUp = dbh.UpdateSOPaymentsList1(SOPSyncId,SopQuoteID,SopPaymentAmount,SopPaymentMethod,SopPaymentDate,SopNotes,SopCreatedBy,SopStoreID,SopCreatedDate,SopModifiedBy,SopModifiedDate,SopIsDeleted,SopSyncStatus,SopSyncType,SopOrderPaymentID);
							System.out.println("resultUp 123:"+resultUp);
						}
						


					}
					getSalesPaymentJson();
				}

				// This runs whenever the body parses, even if success is not "200". It is skipped
				// on a null result or a JSONException.
				new SalesPaymentSuccess().execute();

			} catch (JSONException e) {
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}


	}

}
