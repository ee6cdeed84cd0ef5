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

// Background tasks that download expense and settings data from the web service and
// upload customer data to it, then store the results in the local database.
public class SlidemenuActivity extends Activity {
  
	/**
	 * Must be set before any task runs, because every onPostExecute writes through it.
	 */
	DataBaseHandler dbh;
	/**
	 * Must be set before any task runs, because every catch block cancels notification 1337
	 * through it.
	 */
	NotificationManager notificationManager;
	/**
	 * The shared download fields are overwritten row by row, so after a loop they hold the last
	 * row's values.
	 */
	String store, userid,StoreName,Phone,WebURL,Street,City, dataSyncCustomer,
	       State,Country,Zipcode,TaxName,TaxAmount,CurName,
	       Password,PaymentGateway,TndD,InvoiceTemplete,syncStatus="N",SyncStatus,DecimalToken,ThousandToken,PlaceToken,DateFormat,LogoImg;
	   
	public String[] WebExpId,WebCustId;
	
	String ExpenseID,ExpAmount,ExpenseDate,ExpCustomerID,ExpCategory,ExpNotes,ExpStatus,ExpCreatedBy,ExpCreatedDate,ExpModifiedBy,ExpModifiedDate,ExpIsActive,ExpQuoteID,ExpQty,ExpType,ExpIsDeleted,ExpSyncType,ExpSyncId,ExpSyncStatus,ExpTax,ExpTtlAmnt;
    /**
     * Posts Action=ServiceDownload, upserts the returned expense rows into the local expense
     * table, then starts ServiceAndTimeSuccess.
     */
    public class SyncDataFromWebServiceAndTime extends AsyncTask<String, Integer, String>{
		
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		/**
		 * All three tasks post to the same getCustomerupload() address; only the Action parameter
		 * selects the server operation.
		 */
		App_Url appurl= App_Url.getInstance();
		@Override
		protected String doInBackground(String... params) {
			try
	        {
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
	            
	            
	            // 5 is only the starting capacity; the list grows if more pairs are added.
	            List<NameValuePair> param = new ArrayList<NameValuePair>(5);  
	            param.add(new BasicNameValuePair("Action","ServiceDownload"));
	            param.add(new BasicNameValuePair("StoreID",store));
	            param.add(new BasicNameValuePair("UserID", userid));
	             
	            
	            System.out.println(param);
	            
	         
	            
	            // The form body is UTF-8 encoded, so non-ASCII store or user ids survive the
	            // request.
	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(param,"utf-8");
	            
	             
	            httpPost.setEntity(uefe);
	            HttpResponse response = httpClient.execute(httpPost);
	            System.out.println(response); 
	         
	            
	            // Lines are read with the platform default charset and rejoined with "\n", so line
	            // breaks in the body are normalised.
	            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	               
	            while((line = rd.readLine()) != null) {
	                sb.append(line + "\n");
	                }
	                 
	            rd.close();
	            result = sb.toString();
	            System.out.println("cccccccc"+result);
	        } 
	        
	        catch (UnsupportedEncodingException uee) {
	        	// On any failure result stays null, and onPostExecute still runs with that null.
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
	        catch(Exception e)
			{
	        	notificationManager.cancel(1337);
	            Log.e("","Error connecting to Server "+e.toString());
	        }
	         
	         
		// Returns null if any exception was thrown before the body was fully read.
		return result;
		
		}
		

		/**
		 * Runs on the UI thread, so every database write below happens on the main thread.
		 */
		protected void onPostExecute(String result) 
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				String sucess=jsonObject.getString("success");
				if(sucess.equals("200"))
				{
				   System.out.println("yes");
				   //get jsonarray 
				   JSONArray jsonArray = jsonObject.getJSONArray("Table");    				
				  int length = jsonArray.length();
				  // Reallocated on every run, one ExpenseID per server row in server order; an
				  // empty table gives a zero-length array.
				  WebExpId=new String[length];
				  for (int i = 0; i < length; i++)
				  {
			                  JSONObject jo = jsonArray.getJSONObject(i);
			                  
			                  WebExpId[i]=jo.getString("ExpenseID");
			                  
			                  ExpenseID=jo.getString("ExpenseID");
			                  ExpAmount=jo.getString("Amount");
			                  ExpenseDate=jo.getString("ExpenseDate");
			                  ExpCustomerID=jo.getString("CustomerID");
			                  ExpCategory=jo.getString("Category");
			                  ExpNotes=jo.getString("Notes");
			                  ExpStatus=jo.getString("Status");
			                  ExpCreatedBy=jo.getString("CreatedBy");
			                  ExpCreatedDate=jo.getString("CreatedDate");
			                  ExpModifiedBy=jo.getString("ModifiedBy");
			                  ExpModifiedDate=jo.getString("ModifiedDate");
			                  ExpIsActive=jo.getString("IsActive");
			                  ExpQuoteID=jo.getString("QuoteID");
			                  ExpQty=jo.getString("Qty");
			                  ExpType=jo.getString("Type");
			                  ExpIsDeleted=jo.getString("IsDeleted");	
			                  ExpSyncType=jo.getString("SyncType");
			                  ExpSyncId=jo.getString("ExpSyncId");
			                  // Every downloaded row is stored with status "I", whatever the
			                  // server sent.
			                  ExpSyncStatus="I";
		                	  ExpTax=jo.getString("Tax");
		                	  ExpTtlAmnt=jo.getString("TotalAmount");
			                  // INSERT DATA INTO DB
			                  if(ExpSyncId.isEmpty())
			                  {
				                  // A nonzero count means a local row with this ExpenseID exists,
				                  // so it is updated rather than duplicated.
				                  if(dbh.getExpSyncId(ExpenseID).getCount()!=0)
				                  {
				                	Boolean resultUp = dbh.UpdateOffExpenseList(ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes,
											ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty,
											ExpType, ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID,ExpTax,ExpTtlAmnt);
									System.out.println("resultUp :"+resultUp);
				                	 
				                	   
				                    }
								  else
								  {
									Long resultIn = dbh.insertIntoExpenseTable(store, ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes,
											ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy,ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty, ExpType,
											ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID,ExpTax,ExpTtlAmnt);
									System.out.println("resultIn 123:"+resultIn);
								  }
			                  }
			                  else
			                  {
			                		// With a sync id the local row is matched on that id, and no
			                		// row is inserted if none matches.
			                		Boolean resultUp = dbh.UpdateOffExpenseList1(ExpSyncId, ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes,
											ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty,
											ExpType, ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID,ExpTax,ExpTtlAmnt);
			                		System.out.println("resultUp 123:"+resultUp);
			                  }
				   }
				   // Only runs after a "200" response whose rows were all stored.
				   getServiceAndTimeJson();
				}
				
				// Chained whenever the response parses as JSON, even when success is not "200";
				// skipped only on JSONException.
				new ServiceAndTimeSuccess().execute();
				
			    
			} 
			catch (JSONException e) 
			{
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Builds the customer payload, posts Action=CustomerUpload, marks each confirmed customer with
	 * status "I", then starts SyncDataFromWebCustomer.
	 */
	public class SyncDataToWebCustomer extends AsyncTask<String, Integer, String>{
		
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl= App_Url.getInstance();
		@Override
		protected String doInBackground(String... params) {
			try
	        {
				customerData();
				
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
	            
	            
	            List<NameValuePair> param = new ArrayList<NameValuePair>(5);  
	            param.add(new BasicNameValuePair("Action","CustomerUpload"));
	            param.add(new BasicNameValuePair("StoreID",store));
	            param.add(new BasicNameValuePair("UserID", userid));
	            param.add(new BasicNameValuePair("DataXML", dataSyncCustomer));
	            
	            
	            System.out.println(param);
	            
	         
	            
	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(param,"utf-8");
	            
	             
	            httpPost.setEntity(uefe);
	            HttpResponse response = httpClient.execute(httpPost);
	            System.out.println(response); 
	         
	            
	            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	               
	            while((line = rd.readLine()) != null) {
	                sb.append(line + "\n");
	                }
	                 
	            rd.close();
	            result = sb.toString();
	            System.out.println("cccccccc"+result);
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
	        catch(Exception e)
			{
	        	notificationManager.cancel(1337);
	            Log.e("","Error connecting to Server "+e.toString());
	        }
	         
	         
		return result;
		
		}
		

		protected void onPostExecute(String result) 
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				String sucess=jsonObject.getString("success");
				if(sucess.equals("200"))
				{
				   System.out.println("yes");
				   //get jsonarray 
				   JSONArray jsonArray = jsonObject.getJSONArray("Table");    				
				  int length = jsonArray.length();
				  for (int i = 0; i < length; i++)
				  {
					  JSONObject jo = jsonArray.getJSONObject(i);
					  // Each customer the server returns is marked "I", matched by store,
					  // CustSyncId and CustID.
					  syncStatus="I";
					  String CustID=jo.getString("CustID");
					  String CustSyncId=jo.getString("CustSyncId");
					  Boolean statuS=dbh.UpdateCustSyncStatus(store,CustSyncId,syncStatus,CustID);
					  Log.e("customer Sync status:",""+statuS);
				  }
				}
			    // Starts the customer download whenever the response parses, including non-"200"
			    // replies.
			    new SyncDataFromWebCustomer().execute();
			} 
			catch (JSONException e) 
			{
				notificationManager.cancel(1337);
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Posts Action=SettingsDownload and writes the returned store settings to the local settings
	 * table, then starts SettingsSuccess.
	 */
	public class SyncDataFromWebSettings extends AsyncTask<String, Integer, String>{
		
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl= App_Url.getInstance();
		@Override
		protected String doInBackground(String... params) {
			try
	        {
	            httpClient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
	            
	            
	            List<NameValuePair> param = new ArrayList<NameValuePair>(5);  
	            param.add(new BasicNameValuePair("Action","SettingsDownload"));
	            param.add(new BasicNameValuePair("StoreID",store));
	            param.add(new BasicNameValuePair("UserID", userid));
	             
	            
	            System.out.println(param);
	            
	         
	            
	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(param,"utf-8");
	            
	             
	            httpPost.setEntity(uefe);
	            HttpResponse response = httpClient.execute(httpPost);
	            System.out.println(response); 
	         
	            
	            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	               
	            while((line = rd.readLine()) != null) {
	                sb.append(line + "\n");
	                }
	                 
	            rd.close();
	            result = sb.toString();
	            System.out.println("cccccccc"+result);
	        } 
	        
	        catch (UnsupportedEncodingException uee) {
	        	notificationManager.cancel(1337);
	        	 System.out.println("cccccccc 123");
	            uee.printStackTrace();
	        } 
	        catch (ClientProtocolException cpe) {
	        	notificationManager.cancel(1337);
	        	 System.out.println("cccccccc 124");
	            cpe.printStackTrace();
	        } 
	        catch (IOException ioe) {
	        	notificationManager.cancel(1337);
	        	 System.out.println("cccccccc 125");
	            ioe.printStackTrace();
	        }
	        catch(Exception e)
			{
	        	notificationManager.cancel(1337);
	        	System.out.println("cccccccc 126");
	            Log.e("","Error connecting to Server "+e.toString());
	        }
	         
	         
		return result;
		
		}
		

		protected void onPostExecute(String result) 
		{
			try 
			{
				JSONObject jsonObject = new JSONObject(result);
				String sucess=jsonObject.getString("success");
				if(sucess.equals("200"))
				{
				   System.out.println("yes");
				   //get jsonarray 
				   JSONArray jsonArray = jsonObject.getJSONArray("Table");    				
				  int length = jsonArray.length();
				  WebCustId=new String[length];
				  for (int i = 0; i < length; i++)
				  {
			                  JSONObject jo = jsonArray.getJSONObject(i);
			                  
			                  StoreName=jo.getString("StoreName");
			                  Phone=jo.getString("Phone");
			                  WebURL=jo.getString("WebURL");
			                  Street=jo.getString("Street");
			                  City=jo.getString("City");
			                  State=jo.getString("State");
			                  Country=jo.getString("Country");	
			                  Zipcode=jo.getString("ZipCode");
			                  LogoImg=jo.getString("LogoImg");
			                  TaxName=jo.getString("TaxName");
			                  TaxAmount=jo.getString("TaxAmount");
			                  // Only the exact text "0.0000" is shortened; "5.0000" or "0.00000"
			                  // pass through unchanged.
			                  if(TaxAmount.equals("0.0000"))
			                	  TaxAmount="0.00";
			                  CurName=jo.getString("CurName");
			                  Password=jo.getString("Password");
			                  PaymentGateway=jo.getString("PaymentGateway");
			                  TndD=jo.getString("TndD");
			                  InvoiceTemplete=jo.getString("InvoiceTemplate");
			                  
			                  
			                  DecimalToken=jo.getString("DecimalToken");
			                  // A blank or whitespace-only token is stored as the empty string;
			                  // any other value is stored as sent, untrimmed.
			                  if(jo.getString("ThousandToken").trim().isEmpty())
			                  {
			                	  ThousandToken ="";
			                	  System.out.println("ThousandToken :"+ThousandToken);
			                  }
			                  else
			                	  ThousandToken=jo.getString("ThousandToken");
			                  PlaceToken=jo.getString("PlaceToken");
			                  DateFormat=jo.getString("DateFormat");
			                   
			                  SyncStatus="I";
				              
				                  // Each row updates the settings for the same store, so with
				                  // several rows the last row's values are the final ones written.
				                  Boolean resultUp = dbh.UpdateSettings(store, StoreName, Phone, WebURL, Street, City, State, Country, Zipcode, TaxName, 
							                  						  TaxAmount, CurName, Password, PaymentGateway, TndD, InvoiceTemplete, SyncStatus,
							                  						  DecimalToken, ThousandToken, PlaceToken, DateFormat);
				                  
				                  System.out.println("Setting resultUp :"+resultUp);
				                  
				       }
				   // Called directly after the settings are written, so the activity's resume
				   // logic reruns with the new values.
				   onResume();
				  getSettJson();
				}
				System.out.println("cccccccc 128");
				new SettingsSuccess().execute();
			} 
			catch (JSONException e) 
			{
				notificationManager.cancel(1337);
				System.out.println("cccccccc 129");
				e.printStackTrace();
			}
		}		
	}
}
