package com.teltelin.bahaquotefrance;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

/**
 * The inner AsyncTasks read store, userid and the gateway fields from this activity and share
 * result, httpClient and proDialog. Two tasks running at once overwrite each other's values.
 */
public class SlidemenuActivity extends Activity {
    List<String> camparray=new ArrayList<String>();
  String  custSuccess, prodSuccess, quoteProdSuccess,userid;
    NotificationManager notificationManager;
    String paymentGateway,emailIDGateway,loginIDGateway,transctionKeyGateway,paymentGatewayID;
    HttpClient httpClient;
   /**
    * result is shared by the settings and campaign tasks. A failed request leaves it unchanged, so
    * doInBackground returns whatever the previous task stored there.
    */
   String  result,store;
    ProgressDialog proDialog;
    App_Url appurl = App_Url.getInstance();
     /**
      * This field initializer runs when the activity is constructed, so context is the activity
      * itself and dialogs and toasts attach to its window.
      */
     Context context = this;
    DataBaseHandler dbh;
    
    
/**
 * Sends the current gateway fields with Action "SET". On "200" it copies the chosen gateway into
 * dbh.
 */
class AddPaymentGateWay extends AsyncTask<String, Integer, String>{

    /**
     * Save the payment gateway settings of the store
     */
    @Override
    protected void onPreExecute() {
    
        Log.d("MyAsyncTask", "MyAsyncTask Started");    
        // proDialog is an activity field. A task started while this one runs replaces the
        // reference, and this task then dismisses the newer dialog.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
		proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// With both flags false, neither the back key nor a tap outside closes the dialog. It
		// stays up until one of the dismiss() calls.
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
                    httpClient = new DefaultHttpClient();
                	HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
                	try {
                    List<NameValuePair> pairStr = new ArrayList<NameValuePair>(3);
                    pairStr.add(new BasicNameValuePair("StoreID", store));
                    Log.e("before the try block to send ", ""+result);
                    // Action "SET" goes to the same URL that GetpaymentGateWay calls with "GET".
                    // Only this field tells a read from a write.
                    pairStr.add(new BasicNameValuePair("Action", "SET"));
                    pairStr.add(new BasicNameValuePair("PaymentGateway",paymentGatewayID));
                    pairStr.add(new BasicNameValuePair("EmailIDGateway",emailIDGateway));
                    pairStr.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                    pairStr.add(new BasicNameValuePair("TransactionKey",transctionKeyGateway));
                    Log.e("to add the value pairs ", ""+result);
                    // The body is form-encoded in UTF-8, so accented text in the fields arrives
                    // intact.
                    UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
                            "utf-8");
                    httpPost.setEntity(uefe);
                    Log.e("setEntity ", ""+result);
                    HttpResponse response = httpClient.execute(httpPost);
                    Log.e("check the response", ""+result);

                    System.out.println("update" + response);
                    // Each line gets "\n" appended, so result ends with a newline, which the JSON
                    // parse does not reject.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(
                            response.getEntity().getContent()));
                    String line = "";
                    StringBuilder sb = new StringBuilder();
                    while ((line = rd.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    rd.close();

                    result = sb.toString();
                    
                    Log.e("result ready to send ", ""+result);
                    
                    proDialog.dismiss();
                }
            
                catch(UnsupportedEncodingException uee){
                    uee.printStackTrace();
                    Log.e("00Exception to send", ""+result);
                    proDialog.dismiss();
                     // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute.
                     // After a failed request no toast is shown, nothing is written to dbh, and
                     // httpClient is not shut down by this task.
                     cancel(true);
                }
                catch(ClientProtocolException cpe){
                    cpe.printStackTrace();
                    Log.e("00Exception to send", ""+result);
                    proDialog.dismiss();
                     cancel(true);
                    
                }
                
                catch(IOException ioe){
                    ioe.printStackTrace();
                    Log.e("00Exception to send", ""+result);
                   proDialog.dismiss();
                     cancel(true);
                }
            catch (Exception e) {
                e.printStackTrace();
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
    protected void onPostExecute(final String result)
    {
    	proDialog.dismiss();
        System.out.println("on post" + result);
        Log.e("0On post method", ""+result);
       
        try {
        	JSONObject json = new JSONObject(result);
        	String sucess=(String)json.getString("success") ;
        	Log.e("onpostExecute Method Result is", ""+result);
            System.out.println(sucess);
            
            // "success" is compared as a string. getString converts a numeric 200 in the JSON to
            // "200", so either form matches.
            if(sucess.equals("200") ){
                System.out.println(sucess);
			

				if (sucess.equals("200")) {
					System.out.println("yes");
					
					// This task writes the local gateway setting only after the server answers
					// "200".
					Boolean upResult=dbh.UpdatePaymentSettings(store, paymentGatewayID);
                	System.out.println("152");
                	System.out.println("upResult :"+upResult);
                	System.out.println("153");
                    Toast.makeText(context,context.getString(R.string.gatewaysavesuccessfully), Toast.LENGTH_SHORT).show();
					
				} else {
					if (!isOnline()) {
						Toast.makeText(context,
								context.getString(R.string.Internetmsj),
								Toast.LENGTH_SHORT).show();
					}
				}

             
            httpClient.getConnectionManager().shutdown();
            }
            
        } catch (JSONException e) {
        	proDialog.dismiss();
            e.printStackTrace();
            httpClient.getConnectionManager().shutdown();
        }        
    }
    
}



// Camp Process----------------


 class Campaignload extends AsyncTask<String, Integer, String>{

	/**
	 * Load the store's campaigns and open Camp with them
	 */
	@Override
	protected void onPreExecute() {

		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.campaign);
		proDialog.setMessage(getResources().getString(
				R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
		

	}

	@Override
	protected String doInBackground(String... arg0) {
		httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost(appurl.getCampaign());
    	try {
 List<NameValuePair> pairStr = new ArrayList<NameValuePair>(3);
        pairStr.add(new BasicNameValuePair("StoreID", store));
        pairStr.add(new BasicNameValuePair("Action", "GET"));
        System.out.println(pairStr);
        UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
                "utf-8");
        httpPost.setEntity(uefe);

        HttpResponse response = httpClient.execute(httpPost);

        System.out.println("update" + response);
        BufferedReader rd = new BufferedReader(new InputStreamReader(
                response.getEntity().getContent()));
        String line = "";
        StringBuilder sb = new StringBuilder();
        while ((line = rd.readLine()) != null) {
            sb.append(line + "\n");
        }
        rd.close();

            	result = sb.toString();		
    	 System.out.println(result);
		 }
		catch(UnsupportedEncodingException uee){
        uee.printStackTrace();
        proDialog.dismiss();
         cancel(true);
    }
    catch(ClientProtocolException cpe){
        cpe.printStackTrace();
        proDialog.dismiss();
         cancel(true);
        
    }
    
    catch(IOException ioe){
        ioe.printStackTrace();
       proDialog.dismiss();
         cancel(true);
    }
    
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
	protected void onPostExecute(final String result) {
		proDialog.dismiss();
		
		System.out.println("on post" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Only checks that the key exists; the value is not compared. A missing "success"
			// throws and skips the Table parse, but Camp is still opened below.
			jsonObject.getString("success");

				JSONArray jsonarray = jsonObject.getJSONArray("Table");
				int arraylenth = jsonarray.length();
			camparray = new ArrayList<String>();
				// Entries keep the server's order. Each row needs a "Value" string, or the loop
				// stops with a JSONException and keeps only the entries read so far.
				for (int i = 0; i < arraylenth; i++) {
					JSONObject jo = jsonarray.getJSONObject(i);
					
					camparray.add(jo.getString("Value"));
				}

				proDialog.dismiss();
			
			httpClient.getConnectionManager().shutdown();
		} catch (JSONException e) {
			proDialog.dismiss();
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
		}
		// Camp is opened on every path that reaches onPostExecute, including a JSON error.
		Intent intent = new Intent(context,Camp.class);

		// The extra key is spelled "camparraay", and Camp has to read that exact key. If parsing
		// failed before the new list was built, this is the list from the last load or the initial
		// empty one. If parsing failed inside the loop, it holds only the entries read so far.
		intent.putStringArrayListExtra("camparraay",(ArrayList<String>)camparray);
		startActivity(intent);
	}

}

/**
 * Reads the store's gateway settings with Action "GET" and applies each returned row through
 * paymentGatewaySetting().
 */
class GetpaymentGateWay extends AsyncTask<String, Integer, String>{

	/**
     * get Payment Settings for particular store
     */
    @Override
    protected void onPreExecute() {
    
        Log.d("MyAsyncTask", "MyAsyncTask Started");    
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.setting);
        proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
proDialog.show();
    }

    @Override
    protected String doInBackground(String... arg0) {
        httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
    	try {
List<NameValuePair> pairStr = new ArrayList<NameValuePair>(3);
        pairStr.add(new BasicNameValuePair("StoreID", store));
        pairStr.add(new BasicNameValuePair("Action", "GET"));
        System.out.println(pairStr);
        UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
                "utf-8");
        httpPost.setEntity(uefe);

        HttpResponse response = httpClient.execute(httpPost);

        System.out.println("update" + response);
        BufferedReader rd = new BufferedReader(new InputStreamReader(
                response.getEntity().getContent()));
        String line = "";
        StringBuilder sb = new StringBuilder();
        while ((line = rd.readLine()) != null) {
            sb.append(line + "\n");
        }
        rd.close();

            	result = sb.toString();
            	Log.e("@@@@ restult for payment Gateways is", ""+result);
		}
    
		catch(UnsupportedEncodingException uee){
            uee.printStackTrace();
            proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
        }
        catch(ClientProtocolException cpe){
            cpe.printStackTrace();
            proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
            
        }
        
        catch(IOException ioe){
            ioe.printStackTrace();
           proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
        }
        
        catch (Exception e) {
            Log.e("", "Error connecting to Server " + e.toString());
           proDialog.dismiss();
            Log.e("@@@@ error payment Gateways is", ""+result);
             cancel(true);
        }
        
   
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(final String result) {
    	proDialog.dismiss();
        System.out.println("on post" + result);
        try {
			JSONObject jsonObject = new JSONObject(result);
			String success  =jsonObject.getString("success");
			Log.e("onPostExecute Method is run", "!!"+success.equalsIgnoreCase("200"));

			// Any code other than "200" leaves the gateway fields and the screen as they were.
			if(success.equals("200") ){
				
			
			JSONArray jsonarray = jsonObject.getJSONArray("Table");
			int arraylenth = jsonarray.length();
			Log.e("lenth of jsonarray is going here", "!!!!"+arraylenth);
			for (int i = 0; i < arraylenth; i++) {
				JSONObject jo = jsonarray.getJSONObject(i);
				 		 // With several rows, each row overwrites these fields and calls
				 		 // paymentGatewaySetting(). The last row's values remain for a later
				 		 // AddPaymentGateWay.
				 		 paymentGateway=jo.getString("PaymentGateway");  
                 		 emailIDGateway=jo.getString("EmailIDGateway");
                 		 loginIDGateway=jo.getString("LoginIDGateway");
                 		 transctionKeyGateway=jo.getString("TransactionKey");
                 		// paymentGatewayID and paymentGateway both come from "PaymentGateway".
                 		// AddPaymentGateWay sends and stores paymentGatewayID.
                 		paymentGatewayID=jo.getString("PaymentGateway");
                 		paymentGatewaySetting(); 
                 		// Only the label of the transaction key is printed; its value is left out
                 		// of this log line.
                 		Log.e("!!! output for payment GateWay is", "paymentGateway"+paymentGateway+"EmailIDGateWay"+emailIDGateway+"loginID"+loginIDGateway+"transactionKey");
                 	
			}
			return;
			}
		} catch (JSONException e) {
			proDialog.dismiss();
			e.printStackTrace();
			Log.e("onPostExecute Method is run", "catch Exception is going here");
			httpClient.getConnectionManager().shutdown();
		}
	}
    
    }
    
  /**
   * Uploads custSuccess as UpdateXML with Action "CustomerUpdate", then starts the product sync.
   * Together with ProductSuccess and QuoteProductsSuccess it forms a chain that always moves on to
   * the next step.
   */
  public class CustomerSuccess extends AsyncTask<String, Integer, String>{
	    HttpClient httpClient;
	    HttpPost httpPost;

	    /**
	     * This result hides the activity's field. It stays null when the upload fails, and the
	     * failure does not reach the other tasks.
	     */
	    String result;
	    App_Url appurl = App_Url.getInstance();

	    @Override
	    protected String doInBackground(String... arg) {

	        try {
	            httpClient = new DefaultHttpClient();


	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> pairStr = new ArrayList<NameValuePair>(5);
	            pairStr.add(new BasicNameValuePair("Action", "CustomerUpdate"));
	            pairStr.add(new BasicNameValuePair("StoreID",store));
	            pairStr.add(new BasicNameValuePair("UserID",userid));
	            pairStr.add(new BasicNameValuePair("UpdateXML",custSuccess));
	            System.out.println(pairStr);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
	                    "utf-8");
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
	                    // All three upload tasks clear the notification with id 1337 on every
	                    // failure path.
	                    notificationManager.cancel(1337);
	                    uee.printStackTrace();

	                } catch (ClientProtocolException cpe) {
	                    notificationManager.cancel(1337);
	                    cpe.printStackTrace();
	                } catch (IOException ioe) {
	                    notificationManager.cancel(1337);
	                    ioe.printStackTrace();
	                }
	                catch (Exception e){
	                    notificationManager.cancel(1337);

	                    Log.e("","Error connecting to Server "+e.toString());
	                }

	        return result;
	    }



	    @Override
	    protected void onPostExecute(String result) {
	            // Runs whether or not the upload succeeded, since the failure paths above do not
	            // cancel the task. result may be null here and is not read.
	            new SyncDataToWebProduct().execute();
	    }
	}
  
  
  
  
  /**
   * Same request as CustomerSuccess, sent to the same upload URL, with Action "ProductUpdate" and
   * prodSuccess. The next step is SyncDataToWebSalesQuotes.
   */
  public class ProductSuccess extends AsyncTask<String, Integer, String> {
	    HttpClient httpClient;
	    HttpPost httpPost;

	    String result;
	    App_Url appurl = App_Url.getInstance();

	    @Override
	    protected String doInBackground(String... arg) {

	        try {
	            httpClient = new DefaultHttpClient();


	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> pairStr = new ArrayList<NameValuePair>(5);
	            pairStr.add(new BasicNameValuePair("Action", "ProductUpdate"));
	            pairStr.add(new BasicNameValuePair("StoreID", store));
	            pairStr.add(new BasicNameValuePair("UserID", userid));
	            pairStr.add(new BasicNameValuePair("UpdateXML", prodSuccess));
	            System.out.println(pairStr);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
	                    "utf-8");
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
	                }
	                catch (Exception e){
	                    notificationManager.cancel(1337);

	                    Log.e("","Error connecting to Server "+e.toString());
	                }

	        return result;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	            new SyncDataToWebSalesQuotes().execute();
	    }
	}
  

  /**
   * Same request with Action "QuoteProductUpdate" and quoteProdSuccess. It finishes by starting
   * SyncDataToWebServiceAndTime.
   */
  public class QuoteProductsSuccess extends AsyncTask<String, Integer, String> {
	    HttpClient httpClient;
	    HttpPost httpPost;

	    String result;
	    App_Url appurl = App_Url.getInstance();

	    @Override
	    protected String doInBackground(String... arg) {

	        try {
	            httpClient = new DefaultHttpClient();


	            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

	            List<NameValuePair> pairStr = new ArrayList<NameValuePair>(5);
	            pairStr.add(new BasicNameValuePair("Action", "QuoteProductUpdate"));
	            pairStr.add(new BasicNameValuePair("StoreID", store));
	            pairStr.add(new BasicNameValuePair("UserID", userid));
	            pairStr.add(new BasicNameValuePair("UpdateXML",quoteProdSuccess));
	            System.out.println(pairStr);

	            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairStr,
	                    "utf-8");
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
	                }
	                catch (Exception e){
	                	notificationManager.cancel(1337);

	                    Log.e("","Error connecting to Server "+e.toString());
	                }

	        return result;
	    }

	    

	    @Override
	    protected void onPostExecute(String result) {
        new SyncDataToWebServiceAndTime().execute();
    }
	}


}
