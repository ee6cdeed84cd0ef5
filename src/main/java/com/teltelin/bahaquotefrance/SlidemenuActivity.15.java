package com.teltelin.bahaquotefrance;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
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

public class SlidemenuActivity extends Activity{

	
	String store;
	String user;
	String logintype;
	ProgressDialog proDialog;
	Context context = this;
	HttpClient httpClient;
	String result;
	String taxname;
	String salestax;
	String salesid;
	String companyname;
	String phone;
	String email;
	String weburl;
	String street;
	String city;
	String state;
	String country;
	String zip;
	DataBaseHandler dbh;
	String decimal;
	String thoushand;
	String place;
	String newpass;
	App_Url appurl = App_Url.getInstance();
	List<String> currencyid = new ArrayList<String>();
	List<String> currencyname = new ArrayList<String>();
	String userid;
	String imglogo;
	String currency;
	String curval = "";
	String currency1;
	String emailid = "";
	
	class Task2 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			//display progress dialog.

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle("Please Wait");
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
	    
			String paramUsername = params[0];
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
		  	
			httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(appurl.getSettinglist());
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", user));
				nameValuePairs.add(new BasicNameValuePair("Action", "Details"));
				 
				System.out.println(nameValuePairs);
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);
				
				HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println(response);
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				
				StringBuilder sb = new StringBuilder();
				
				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error2");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
			
		}
		
		protected void onProgressUpdate(Integer... progress) 
		{
		     
		}
		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("onpost");
			System.out.println("main"+result);
			proDialog.dismiss();
			try {
				
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println(sucess);
				
					 if (sucess.equals("200"))
					 {
						 System.out.println("yes");
						 JSONArray jsonarray = jobj.getJSONArray("TaxAndCurrency");
						 int len = jsonarray.length();
						 
						 for (int i=0; i<len; i++)
						 { 
				    		 
							JSONObject jsonobject = jsonarray.getJSONObject(i);
							taxname = jsonobject.getString("Name");
		        			 salestax = jsonobject.getString("SalesTax");
		        			 salesid = jsonobject.getString("SalesID");
		        			 currency= jsonobject.getString("Currency");
		        			 currency1= jsonobject.getString("Currency1");
							 
						 }
					 }
				     else
				     {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.norecordfound, 0).show();
				     }
				     
					 JSONObject jobj1 = new JSONObject(result);
					 sucess=  jobj1.getString("success");
						
					 if (sucess.equals("200"))
					 {
						 System.out.println("yes");
						 JSONArray jsonarray = jobj1.getJSONArray("CompanyDetails");
						 int len = jsonarray.length();
						 
						 for (int i=0; i<len; i++)
						 {  
							JSONObject jsonobject = jsonarray.getJSONObject(i);
							 companyname = jsonobject.getString("StoreName");
						 	 phone = jsonobject.getString("Phone");
						 	 email = jsonobject.getString("Email");
		        			 weburl = jsonobject.getString("WebURL");
		        			 logintype = jsonobject.getString("LoginType");
		        			 street = jsonobject.getString("Address");
		        			 city = jsonobject.getString("City");
		        			 state = jsonobject.getString("State");
		        			 country = jsonobject.getString("Country");
		        			 zip = jsonobject.getString("ZipCode");
		        			                 				 
						 }
					 }
					 
					 if (sucess.equals("200"))
					 {
						 System.out.println("yes");
						 JSONArray jsonarray = jobj1.getJSONArray("CurrencyList");
						 int len = jsonarray.length();
						 
						 currencyid = new ArrayList<String>();
						 currencyname = new ArrayList<String>();
						 
						 for (int i=0; i<len; i++)
						 {                       		 
		        			 JSONObject jsonobject = jsonarray.getJSONObject(i);
		        			 currencyid.add(jsonobject.getString("CName"));
		        			 currencyname.add(jsonobject.getString("CurrencyName"));
		        			 
						 }
						 httpClient.getConnectionManager().shutdown();
						 return;
					 }
					 
					 
			}
			catch (JSONException e)
			{
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
	class Task5 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			//display progress dialog.

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
	    
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
		  	
			httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(appurl.getChangecurrency());
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", userid));
				nameValuePairs.add(new BasicNameValuePair("Action", "SaveCurrency"));
				nameValuePairs.add(new BasicNameValuePair("Currency", params[0]));
				nameValuePairs.add(new BasicNameValuePair("DecimalToken", params[1]));
				nameValuePairs.add(new BasicNameValuePair("ThousandToken", params[2]));
				nameValuePairs.add(new BasicNameValuePair("PlaceToken", params[3]));
				
				 
				System.out.println(nameValuePairs);
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);
				
				HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println(response);
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				
				StringBuilder sb = new StringBuilder();
				
				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error3");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}  catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
			
		}
		
		protected void onProgressUpdate(Integer... progress) 
		{
		     
		}
		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			try {
				
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println(sucess);
					 if (sucess.equals("200"))
					 {
						 Boolean curresult = dbh.UpdateCurrencyFormat(store,curval,decimal,thoushand,place);
						 System.out.println("result :"+curresult);
						 Toast.makeText(getBaseContext(), R.string.currencychange, 0).show();
						 onResume();
					 }
				     else
				     {
						Toast.makeText(getBaseContext(), R.string.norecordfound, 0).show();
						httpClient.getConnectionManager().shutdown();
				     }
					
			}
			catch (JSONException e)
			{
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
			
		}
	}
	
	class Task6 extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.settingbar);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
		}
		
		@Override
		
		protected String doInBackground(String... params) {
	    
			String paramUsername = params[0];
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
		  	
			httpClient = new DefaultHttpClient();
			
			HttpPost httpPost = new HttpPost(appurl.getChangepassword());
			newpass = params[1];
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", userid));
				nameValuePairs.add(new BasicNameValuePair("Email", emailid));
				nameValuePairs.add(new BasicNameValuePair("OldPassword", params[0]));
				nameValuePairs.add(new BasicNameValuePair("Action", "CHANGEPASSWORD"));
				nameValuePairs.add(new BasicNameValuePair("NewPassword", params[1]));
				 
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);
				
				HttpResponse response = httpClient.execute(httpPost);
				
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				
				StringBuilder sb = new StringBuilder();
				
				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error4");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}  catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
			
		}
		
		protected void onProgressUpdate(Integer... progress) 
		{
		     
		}
		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("onpost");
			System.out.println("main"+result);
			proDialog.dismiss();
			try {
				
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println(sucess);
				
					 if (sucess.equals("200"))
					 {
						 System.out.println("store :"+store);
						 Boolean updatepassword = dbh.UpdateSettPassword(store,newpass);
						 System.out.println("updatepassword :"+updatepassword);
						 Toast.makeText(getBaseContext(), R.string.passwordchanged, 0).show();
						 onResume();
					 }
				     else
				     {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.correctoldpassword, 0).show();
						httpClient.getConnectionManager().shutdown();
					}
				     
					
			}
			catch (JSONException e)
			{
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
			
			
		}
		
	}	
	class logoADD extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			//display progress dialog.

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.setting);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getApplogo());
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Logo", imglogo));
				 
				System.out.println(nameValuePairs);
				UrlEncodedFormEntity sss = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
				httpPost.setEntity(sss);

				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update"+response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				String line = null;	  
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;

		}

		protected void onProgressUpdate(Integer... progress) 
		{

		}
		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();

			System.out.println("on post"+result);

			try {
					
					
					JSONObject jobj = new JSONObject(result);
					String  sucess=  jobj.getString("success");
					System.out.println("sucess");
					System.out.println(result);
					if(sucess.equals("200"))
					{           
						Toast.makeText(getBaseContext(), "Logo Successfully Added", 0).show();
						httpClient.getConnectionManager().shutdown();
					}
					else
					{
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, 0).show();
						httpClient.getConnectionManager().shutdown();
					}

			}
			catch (JSONException e)
			{
				proDialog .dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}


		}
	}
}
