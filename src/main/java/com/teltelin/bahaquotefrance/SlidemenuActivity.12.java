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

/**
 * Holds the quote download task. The Sal* fields are scratch space for one quote at a time while
 * it is written to the database.
 */
public class SlidemenuActivity extends Activity {
	
	NotificationManager notificationManager;
	
	//db handler class
	DataBaseHandler dbh;
	
	//variables for SalesQuotes
	public String[] WebSalId;
	/**
	 * These are overwritten for every row of the downloaded table, so after a sync they hold only
	 * the last quote.
	 */
	String QuoteID, SalQuoteNo, SalSubject, SalCustomerID, SalTermID, SalDescription, 
	SalSubTotal, SalGrandTotal, SalDiscount, SalSalesTax, SalShippingTotal, 
	SalCreatedBy, SalCreateDate, SalModifiedBy, SalModifiedDate, SalIsActive, 
	SalIsDeleted, SalSalesOrderStatus, SalMailedDate, SalPaymentMode, SalCustomerExpenses,
	SalPONumber, SalStartDate, SalEndDate, SalFrequency, SalSalesOrderDate, SalCustName,
	SalCustEmail, SalBillingZipCode, SalOrderNo, SalIsArchive, SalSyncStatus, SalSyncType, SalSQSyncId, SalCurrency,
	SalDueDate, SalGateway;
	
	/*shared values*/
	String userid,store, SalStage;

	// Downloads the sales quotes from the server and stores each one in the local database
	public class SyncDataFromWebSalesQuotes extends AsyncTask<String,Integer,String>{
		HttpClient httpClient;
		HttpPost httpPost;
		String result;
		App_Url appurl = App_Url.getInstance();
		
		/**
		 * The params are ignored. The request is built from the outer store and userid fields,
		 * which must be set before execute().
		 */
		@Override
		protected String doInBackground(String... params) {
				try{
					httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(appurl.getCustomerupload());
					// The capacity of 5 is only a sizing hint; three pairs are sent.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
					
					
					nameValuePairs.add(new BasicNameValuePair("Action","SalesQuotesDownload"));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));  
					nameValuePairs.add(new BasicNameValuePair("UserID",userid));
					System.out.println(nameValuePairs);				
					
					UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");  
				            httpPost.setEntity(uefe);
				            HttpResponse response=httpClient.execute(httpPost); 
				            System.out.println(""+response);
				            
				            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				            StringBuilder builder = new StringBuilder();

				            for (String line = null; (line = reader.readLine()) != null;) {

				                builder.append(line).append("\n");

				            } reader.close();  

				            result = builder.toString(); 
				            System.out.println("cccccccc"+result);

				        } catch (UnsupportedEncodingException e) {
				            
				        	// Every failure path removes the notification with id 1337 and leaves
				        	// result null, which onPostExecute treats as no response.
				        	notificationManager.cancel(1337);
				        	e.printStackTrace();

				        } 
				        catch (ClientProtocolException e) {
				        	
				        	notificationManager.cancel(1337);
				            e.printStackTrace();

				        } 
				        catch (IOException e) {
				        	
				        	notificationManager.cancel(1337);
				            e.printStackTrace();

				        }catch (Exception e) {
				            
				        	notificationManager.cancel(1337);
				        	Log.e("", "Error connecting to Server " + e.toString());

				        }				          
   
		        // This is null when any catch above ran, because result is assigned only after the
		        // whole body has been read.
		        return result;
		
			}
		
		/**
		 * This runs on the UI thread, so all the database reads and writes below run there too.
		 */
		@Override
			protected void onPostExecute(String result) {
				// no response from the server
				if(result == null)
				{
					notificationManager.cancel(1337);
					return;
				}
				try {
					// A malformed body or any missing key throws JSONException and stops the loop.
					// Quotes already written stay in the database.
					JSONObject jsonObject = new JSONObject(result);	
					
					String sucess = jsonObject.getString("success");
					// The code is compared as a string; getString coerces a numeric 200 to "200",
					// so both forms match.
					if(sucess.equals("200")){					
						System.out.println("yes");
						JSONArray jsonArray = jsonObject.getJSONArray("Table");
						int size=jsonArray.length();
					
				
		                // This is replaced on every successful sync, with one entry per row in
		                // table order.
		                WebSalId   = new String[size];
			
					
			            for(int i=0; i<size; i++)
			            {
			                JSONObject SC = jsonArray.getJSONObject(i);  
			                WebSalId[i] = SC.getString("QuoteID");
			                
			                QuoteID=SC.getString("QuoteID");
			                SalQuoteNo=SC.getString("QuoteNo");
			                SalSubject=SC.getString("Subject");
			                SalCustomerID=SC.getString("CustomerID");
			                SalSalesOrderStatus=SC.getString("SalesOrderStatus");
			                SalStage=SC.getString("Stage");
			                
			                // An "I" status with any stage other than PE, PR or CP is stored as
			                // PR. This must run before the stage check below, so a forced PR never
			                // reaches the stage table.
			                if(SalSalesOrderStatus.equals("I") && !SalStage.equals("PE") && !SalStage.equals("PR") && !SalStage.equals("CP"))
			                {	
			                	SalStage="PR";
			                }
			              
			              
			                
			                // Only other stages are recorded. Empty, "0" and the three fixed codes
			                // are never inserted, and the count check keeps one entry per store,
			                // user and stage.
			                if(!SalStage.equals("") && !SalStage.equals("0") && !SalStage.equals("PE") && !SalStage.equals("PR") && !SalStage.equals("CP"))
			                {
			                	if((dbh.getStageValue2(store, userid,SalStage)).getCount()==0)
			                		{
			                			Long result1 = dbh.insertIntoStageTable(store, userid,SalStage);
			                			System.out.println(" Stage result1"+result1);
			                		
			                		}
			                }
			                
			               SalTermID=SC.getString("TermID");
		               
			                // Terms follow the same rule: empty and "0" are skipped, and an
			                // existing term is not inserted twice.
			                if(!SalTermID.equals("") && !SalTermID.equals("0"))
			                {
			                	if((dbh.getTermsValue2(store, userid,SalTermID)).getCount()==0)			                	
			                	{
			                		Long result2 = dbh.insertIntoTermsTable(store, userid,SalTermID);
			                		System.out.println(" Term result1"+result2);
		                		
			                	}
			                	
			                }
			                
			                SalDescription=SC.getString("Description");
			                SalSubTotal=SC.getString("SubTotal");
			                SalGrandTotal=SC.getString("GrandTotal");
			                SalDiscount=SC.getString("Discount");
			                SalSalesTax=SC.getString("SalesTax");
			                SalShippingTotal=SC.getString("ShippingTotal");
			                SalCreatedBy=SC.getString("CreatedBy");
			                SalCreateDate=SC.getString("CreateDate");
			                SalModifiedBy=SC.getString("ModifiedBy");
			                SalModifiedDate=SC.getString("ModifiedDate");
			                
			                SalIsActive=SC.getString("IsActive");
			                SalIsDeleted=SC.getString("IsDeleted");
			                // This is re-read from the same key, so it matches the value tested
			                // above.
			                SalSalesOrderStatus=SC.getString("SalesOrderStatus");
			                SalMailedDate=SC.getString("MailedDate");
			                SalPaymentMode=SC.getString("PaymentMode");
			                
			                SalCustomerExpenses=SC.getString("CustomerExpenses");
			                SalPONumber=SC.getString("PONumber");
			                SalStartDate=SC.getString("StartDate");
			                SalEndDate=SC.getString("EndDate");
			                SalFrequency=SC.getString("Frequency");
			                
			                SalSalesOrderDate=SC.getString("SalesOrderDate");
			                SalCustName=SC.getString("CustName");
			                SalCustEmail=SC.getString("CustEmail");
			                SalBillingZipCode=SC.getString("BillingZipCode");
			                SalOrderNo=SC.getString("OrderNo");
			                
			                SalIsArchive=SC.getString("IsArchive");
			                
			                // Every downloaded quote is stored with sync status "I", whatever the
			                // server sent.
			                SalSyncStatus="I";
			                SalSyncType=SC.getString("SyncType");
			                SalSQSyncId=SC.getString("SQSyncId");
			                SalCurrency=SC.getString("Currency");
			                
			                SalDueDate=SC.getString("DueDate");
			                
			                SalGateway=SC.getString("PaymentGateway");
			                 
			                
			                
			               // Without a server sync id, the quote is matched on QuoteID: it is
			               // updated if a local row exists, otherwise inserted. With a sync id,
			               // the update is keyed on that id instead.
			               if(SalSQSyncId.isEmpty())
			                {
			                	if((dbh.getSalSyncId(QuoteID)).getCount() !=0)
				                {			                	
				                	Boolean resultUp = dbh.UpdateOffSalesQuotesList(SalSubject, SalDescription, SalSubTotal, SalGrandTotal, SalDiscount, SalSalesTax, SalShippingTotal, SalModifiedBy, SalModifiedDate, SalIsDeleted, SalSalesOrderStatus, SalMailedDate, SalSalesOrderDate, SalOrderNo, SalIsArchive, SalSyncStatus, SalSyncType, SalCurrency, QuoteID, SalPaymentMode, SalStartDate, SalEndDate, SalFrequency, SalDueDate, SalGateway, SalPONumber, SalStage);
					                	System.out.println("resultUp :"+resultUp);
				                }	
				                else
				                {
				                	Long resultIn = dbh.insertIntoSalesQuotesTable(SalQuoteNo, SalSubject, SalStage, SalCustomerID, SalTermID, SalSubTotal, SalSalesTax, SalGrandTotal, SalDiscount, SalShippingTotal, SalDescription, store, SalCustomerExpenses, SalSalesOrderDate, SalCreatedBy, SalCreateDate, SalSalesOrderStatus, SalCustName, SalCustEmail, SalBillingZipCode, SalOrderNo, SalSyncStatus, SalSyncType, QuoteID, SalCurrency, SalStartDate, SalFrequency, SalEndDate, SalPaymentMode, SalDueDate, SalGateway, SalIsArchive, SalPONumber, SalIsDeleted, SalModifiedBy, SalModifiedDate);
				                	System.out.println("resultIn 123:"+resultIn);
				                	
				                }
			                	
			                }
			               else
			               {
			            	   
			            	   Boolean resultUp = dbh.UpdateOffSalesQuotesList1(SalSQSyncId, SalSubject, SalDescription, SalSubTotal, SalGrandTotal, SalDiscount, SalSalesTax, SalShippingTotal, SalModifiedBy, SalModifiedDate, SalIsDeleted, SalSalesOrderStatus, SalMailedDate, SalSalesOrderDate, SalOrderNo, SalIsArchive, SalSyncStatus, SalSyncType, SalCurrency, QuoteID, SalPaymentMode, SalStartDate, SalEndDate, SalFrequency, SalDueDate, SalGateway, SalPONumber, SalStage);
	                	System.out.println("resultUp 123:"+resultUp);		                	 
					                	
			               }
			                
			               }
			            // This runs once, after all rows are stored, and only on a "200" response.
			            getSalJson();
            
					}
									
					// This starts for any response that parsed as JSON, including a non-"200"
					// code. It is skipped only for a null result or a JSONException.
					new SalesQuotesSuccess().execute();
					
					} catch (JSONException e) {
						
						notificationManager.cancel(1337);
						e.printStackTrace();
						
					}	
			}
	}
	
	
}
