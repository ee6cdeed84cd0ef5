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
 * Activity whose inner async tasks download customer and product data from the
 * server, store it locally, and then hand off to the next sync step.
 */
public class SlidemenuActivity extends Activity{
	/**
	 * These fields hold only the row currently being processed and are overwritten on each loop
	 * iteration. All tasks share them, so tasks running at once would mix values.
	 */
	String CusSyncType,CustSyncId,CusSyncStatus,CusIsDeleted,CusModifiedBy,CusModifiedDate,CusCreatedBy,CusCreatedDate,CusActive,
	CustId,CusCompanyName, CusCEmail, CusCPhoneNo, CusCMobile,CusBillingAddress,CusBillingCity,CusBillingState,CusBillingZipCode,
	CusBillingCountry,CusShippingAddress,CusShippingCity,CusShippingState,CusShippingZipCode,CusShippingCountry;
	public String[] WebCustId;
	String ProdId,ProductName,ProductCode,SellingPrice,ProductPrice,Description,ProductStatus,ProdIsDeleted,ProdCreatedDate,ProdModifiedBy,ProdModifiedDate,ProdCreatedBy,ProdSyncStatus,ProdSyncType,ProdSyncId;
	public String[] WebProdId;
	String CostPrice;
	String title="",reports="",birthday="",discription="",assistant="",assistantno="",leasdsource="ttttt",
			department="",homephone="",otherphone="",firstname="",fax="",CatID="",
			Markup="",Stock="",AllowTax="",IsConfigurable="",OtherConfiguration="";
	/**
	 * userid and store must be set before any task runs. They are posted as UserID/StoreID and
	 * written into inserted rows.
	 */
	String userid;
	String store;
	DataBaseHandler dbh;
	/**
	 * The notification manager and dbh must be assigned before a task completes. Every failure
	 * path cancels notification 1337, and onPostExecute writes through dbh.
	 */
	NotificationManager notificationManager;
	/**
	 * Posts SyncAllUpdate and ignores the reply body. onPostExecute only clears the notification,
	 * so this task ends the sync chain.
	 */
	public class SyncAllSuccess extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			try {
				httpClient = new DefaultHttpClient();
				// This local HttpPost shadows the httpPost field, which stays null.
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				nameValuePairs.add(new BasicNameValuePair("Action", "SyncAllUpdate"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));


				System.out.println(nameValuePairs);
				// Form parameters are URL-encoded as UTF-8.
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				// No charset is given, so the response is decoded with the platform default.
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					// Each line gets a trailing newline, so the JSON text ends in whitespace,
					// which JSONObject accepts.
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
			// The result field starts null in each new task instance, so any caught failure
			// returns null.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// This cancels on success as well. Cancelling an id that is already gone is a no-op.
			notificationManager.cancel(1337);
		}
	}

	public class SyncDataFromWebCustomer extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				nameValuePairs.add(new BasicNameValuePair("Action", "CustomerDownload"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder sb = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					sb.append(line + "\n");
				}
				rd.close();
				result = sb.toString();
				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException uee) {
				notificationManager.cancel(1337);
				System.out.println("cccccccc 123");
				uee.printStackTrace();
			} catch (ClientProtocolException cpe) {
				notificationManager.cancel(1337);
				System.out.println("cccccccc 124");
				cpe.printStackTrace();
			} catch (IOException ioe) {
				notificationManager.cancel(1337);
				System.out.println("cccccccc 125");
				ioe.printStackTrace();
			} catch (Exception e) {
				notificationManager.cancel(1337);
				System.out.println("cccccccc 126");
				Log.e("", "Error connecting to Server " + e.toString());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response from the server
			if(result==null){
				notificationManager.cancel(1337);
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The status is compared as the string "200".
				String sucess = jsonObject.getString("success");

				if(sucess.equals("200")){

					System.out.println("yes");
					JSONArray jsonArray=jsonObject.getJSONArray("Table");
					int n=jsonArray.length();
					// The array is rebuilt on each successful download and holds the CustIDs in
					// server order. An empty Table leaves it zero-length and writes nothing.
					WebCustId=new String[n];
					for(int i=0;i<n;i++){
						JSONObject jo=jsonArray.getJSONObject(i);

						// getString throws JSONException if any key is missing. That aborts the
						// remaining rows, but rows already written in earlier iterations stay in
						// the database.
						WebCustId[i]=jo.getString("CustID");
						CustId=jo.getString("CustID");
						CusCompanyName=jo.getString("CompanyName");
						CusCEmail=jo.getString("CEmail");
						CusCPhoneNo=jo.getString("CPhoneNo");
						CusCMobile=jo.getString("CMobile");
						CusActive=jo.getString("CIsActive");
						CusBillingAddress=jo.getString("BillingAddress");
						CusBillingCity=jo.getString("BillingCity");;
						CusBillingState=jo.getString("BillingState");
						CusBillingZipCode=jo.getString("BillingZipCode");
						CusBillingCountry=jo.getString("BillingCountry");
						CusShippingAddress=jo.getString("ShippingAddress");
						CusShippingCity=jo.getString("ShippingCity");
						CusShippingState=jo.getString("ShippingState");
						CusShippingZipCode=jo.getString("ShippingZipCode");
						CusShippingCountry=jo.getString("ShippingCountry");
						CusIsDeleted=jo.getString("IsDeleted");
						CusCreatedBy=jo.getString("CreatedBy");
						CusCreatedDate=jo.getString("CreatedDate");
						CusModifiedBy=jo.getString("ModifiedBy");
						CusModifiedDate=jo.getString("ModifiedDate");
						CusSyncType=jo.getString("SyncType");
						CustSyncId=jo.getString("CustSyncID");
						// Every downloaded customer is stored with sync status "I", whichever
						// branch writes it.
						CusSyncStatus= "I";
						// An empty CustSyncID means the server holds no sync id for this customer.
						// The local row is then looked up by CustId: it is updated if found,
						// otherwise inserted. A non-empty sync id goes to UpdateOffCustomerList1
						// instead.
						if(CustSyncId.isEmpty()){
							Cursor SC=dbh.getCustSyncId(CustId);
							if(SC.getCount()!=0){
								Boolean resultUp=dbh.UpdateOffCustomerList(CusCompanyName,CusCEmail,CusCPhoneNo,CusCMobile,CusBillingAddress,CusBillingCity,CusBillingState,CusBillingZipCode,
										CusBillingCountry,CusShippingAddress,CusShippingCity,CusShippingState,CusShippingZipCode,CusShippingCountry,
										CusActive,CusIsDeleted,CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType, CustId);
							System.out.println("resultUp :"+resultUp);
						}
						else{
							// Fields the response does not carry (first name, fax, phones, lead
							// source and so on) come from the class-level defaults, not from the
							// server.
							Long resultIn=dbh.insertIntoCustomerTable(store,userid,CusCompanyName,firstname,CusCEmail,CusCPhoneNo,CusCMobile,CusActive,CusBillingAddress,CusBillingCity,
									CusBillingState,CusBillingZipCode,CusBillingCountry,CusShippingAddress,CusShippingCity,CusShippingState,CusShippingZipCode,CusShippingCountry,
									fax,homephone,otherphone,assistant,assistantno,leasdsource,birthday,department,discription,reports,title,CusIsDeleted,
									CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType,CustId);
							System.out.println("resultIn :"+resultIn);
						}
						}else{
							Boolean resultUp=dbh.UpdateOffCustomerList1(CustSyncId,CusCompanyName,CusCEmail,CusCPhoneNo,CusCMobile,CusBillingAddress,CusBillingCity,CusBillingState,
									CusBillingZipCode,CusBillingCountry,CusShippingAddress,
									CusShippingCity,CusShippingState,CusShippingZipCode,
									CusShippingCountry,CusActive,CusIsDeleted,CusCreatedBy,CusCreatedDate,CusModifiedBy,CusModifiedDate,CusSyncStatus,CusSyncType,CustId);
							System.out.println("resultUp 123:"+resultUp);
						}
					}
					getCusJson();
				}
				System.out.println("cccccccc 128");
				// This runs whenever the response parses as JSON, even if "success" is not "200".
				// Only a null result or a JSONException stops the chain before CustomerSuccess.
				new CustomerSuccess().execute();

			} catch (JSONException e) {
				// Bad or incomplete JSON ends the chain here, and CustomerSuccess is not started.
				notificationManager.cancel(1337);
				System.out.println("cccccccc 129");
				e.printStackTrace();
			}
		}
	}

	public class SyncDataFromWebProduct extends AsyncTask<String, Integer, String> {
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();

		@Override
		protected String doInBackground(String... params) {
			try {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);

				nameValuePairs.add(new BasicNameValuePair("Action", "ProductDownload"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				System.out.println(nameValuePairs);
				UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder sb = new StringBuilder();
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
		protected void onPostExecute(String result) {
			// no response from the server
			if(result==null){
				notificationManager.cancel(1337);
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");

				if(sucess.equals("200")){

					System.out.println("yes");
					JSONArray jsonArray=jsonObject.getJSONArray("Table");
					int n=jsonArray.length();
					WebProdId =new String[n];
					for(int i=0;i<n;i++){
						JSONObject jo=jsonArray.getJSONObject(i);

						WebProdId[i]=jo.getString("ProdId");
						ProdId=jo.getString("ProdId");
						ProductName=jo.getString("ProductName");
						ProductCode=jo.getString("ProductCode");;
						CostPrice=jo.getString("CostPrice");
						// SellingPrice and ProductPrice both come from the "ProductPrice" key.
						SellingPrice=jo.getString("ProductPrice");
						ProductPrice=jo.getString("ProductPrice");
						Description=jo.getString("Description");
						ProductStatus=jo.getString("ProductStatus");
						ProdCreatedBy=jo.getString("CreatedBy");
						ProdIsDeleted=jo.getString("IsDeleted");
						ProdCreatedDate=jo.getString("CreatedDate");
						ProdModifiedBy=jo.getString("ModifiedBy");
						ProdModifiedDate=jo.getString("ModifiedDate");
						ProdSyncType=jo.getString("SyncType");
						ProdSyncId=jo.getString("ProdSyncID");
						ProdSyncStatus= "I";
						// Same rule as customers: with an empty ProdSyncID, the row is matched by
						// ProdId and updated or inserted. Otherwise it is updated by sync id.
						if(ProdSyncId.isEmpty()){
							Cursor PC=dbh.getProdSyncId(ProdId);
							if(PC.getCount()!=0){
								// Stock is the class-level default, because the response carries
								// no stock value.
								Boolean resultUp=dbh.UpdateOffProductList(ProductName,ProductCode,SellingPrice,Description,ProductStatus,ProdIsDeleted,
										ProdCreatedDate,ProdModifiedBy,ProdModifiedDate,ProdSyncStatus,ProdSyncType, ProdId,CostPrice,Stock);
								System.out.println("resultUp :"+resultUp);
							}
							else{
								// CatID, Markup, Stock, AllowTax, IsConfigurable and
								// OtherConfiguration come from the class-level defaults.
								Long resultIn=dbh.insertIntoProductTable(store,userid,ProductName,ProductCode,CatID,CostPrice,Markup,SellingPrice,ProductPrice,Stock,
										Description,ProductStatus,AllowTax,ProdCreatedBy,IsConfigurable,OtherConfiguration,ProdIsDeleted,ProdCreatedDate,ProdModifiedBy,
										ProdModifiedDate,ProdSyncStatus,ProdSyncType,ProdId);
								System.out.println("resultIn 123:"+resultIn);
							}
						}else{
							Boolean resultUp=dbh.UpdateOffProductList1(ProdSyncId,ProductName,ProductCode,SellingPrice,Description,ProductStatus,ProdIsDeleted,
									ProdCreatedDate,ProdModifiedBy,ProdModifiedDate,ProdSyncType,ProdSyncStatus, ProdId,CostPrice,Stock);

							System.out.println("resultUp 123:"+resultUp);
						}
					}
					getProdJson();
				}
				// Like the customer task, this starts ProductSuccess whenever the JSON parses,
				// whatever the success code.
				new ProductSuccess().execute();

			} catch (JSONException e) {
				// A parse failure stops the chain, and ProductSuccess is not started.
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}
	}


}
