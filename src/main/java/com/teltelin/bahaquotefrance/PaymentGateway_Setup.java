/*
 * Loads a store's payment-gateway choice from a server, lets the user change it through dialogs,
 * and posts the new choice back. onCreate starts GetpaymentGateWay, which sends Action GET with
 * the store id, copies each row of the returned "Table" array into the activity's gateway fields
 * and opens the selection dialog. In the dialogs, the user picks gateway "1" (an e-mail address),
 * "2" (a login ID and a transaction key) or "0" (none). Saving sets paymentGatewayID and then runs
 * AddPaymentGateWay, which sends Action SET with every gateway field and, on a "200" reply,
 * updates the local database. Both tasks share the httpClient, proDialog and result fields, so
 * whichever task ran last owns them.
 */
package com.teltelin.bahaquotefrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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

public class PaymentGateway_Setup extends Activity
{
	/**
	 * Both helpers are singletons fetched once per activity instance; app_Url supplies the
	 * endpoint that the GET and SET requests both post to.
	 */
	MyApp app = MyApp.getInstance();
	App_Url app_Url = App_Url.getInstance();
	DataBaseHandler dataBaseHandler;
	String store;
	
	/**
	 * These four gateway fields are filled by the GET task, edited by the dialogs and read by the
	 * SET task, so their values carry across all three steps.
	 */
	String paymentGateway;
	String emailIDGateway;
	String loginIDGateway;
	String transctionKeyGateway; 
	/**
	 * Initialised when the activity object is constructed; the dialogs, toasts and progress
	 * dialogs all use it.
	 */
	Context context = PaymentGateway_Setup.this;
	
	HttpClient httpClient;
	/**
	 * Both tasks assign this field, so onPause can only dismiss the progress dialog that was
	 * created most recently.
	 */
	ProgressDialog proDialog;
	/**
	 * This holds the last response body; both tasks write it and the log lines read it, so before
	 * a new response arrives it still holds the previous one.
	 */
	String result;
	EditText paypalSelectionEditText;
	EditText authrizeTrastionKey;
	EditText loginID;
	String user;
	String paymentGatewayID;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		// The store id is read from the preferences sign-up and login both write; MyApp holds it
		// only after an online login.
		store = PreferenceManager.getDefaultSharedPreferences(this).getString("storeid", null);
		
		 // No layout is set; the only UI is the dialog chain that opens once this load finishes.
		 new GetpaymentGateWay().execute();	
		
		
	}
	
	public void paymentGatewaySetting()
	{
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.gatewayselectedsuccessfully);
		dialogoption.show();
			
			Button paypalSelection = (Button)dialogoption.findViewById(R.id.paypal_selected);
			Button authorizedNetSelected = (Button)dialogoption.findViewById(R.id.authorize_net_select);
			Button noneselected = (Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		
		
		    // highlight the currently selected gateway
		    if(paymentGatewayID !=null) {
		    	
			 // The IDs are compared as strings; any value other than "1", "2" or "0" leaves every
			 // button unhighlighted.
			 if(paymentGatewayID.equalsIgnoreCase("1")) {
		      paypalSelection.setBackgroundColor(Color.parseColor("#669900"));   
		   	  }
		   	  else if(paymentGatewayID.equalsIgnoreCase("2")) {
		      authorizedNetSelected.setBackgroundColor(Color.parseColor("#669900"));
		   	  }
		   	 else if (paymentGatewayID.equalsIgnoreCase("0")) {
		   		 noneselected.setBackgroundColor(Color.parseColor("#669900"));	 
		   	  }
		   	
		    }
			
			
			                 paypalSelection.setOnClickListener(new OnClickListener()
							    	{
										@Override
										public void onClick(View v) 
										{
											// A new dialog is built on each click, so its EditText
											// field reference is reassigned every time.
											final Dialog paypaldialog = new Dialog(context);
											paypaldialog.setContentView(R.layout.paypalselection);
						                    paypaldialog.setTitle(R.string.paypal);
											paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
											Button save = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
											Button cancel = (Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
											
											paypalSelectionEditText.setText(emailIDGateway);
											
											// This reads back the value just displayed, so the
											// field matches what the dialog shows even if the user
											// cancels.
											emailIDGateway=paypalSelectionEditText.getText().toString();
									        
									        save.setOnClickListener(new OnClickListener()
									    	{
												@Override
												public void onClick(View v) 
												{
										if(!(paypalSelectionEditText.getText().toString().trim().isEmpty()))
										{
											if(isValidEmail(paypalSelectionEditText.getText().toString().trim()))
											{
										
							            	// The trimmed text is what was validated, and it is
							            	// also what gets stored and sent.
							            	emailIDGateway=paypalSelectionEditText.getText().toString().trim();
									
											Toast.makeText(context,context.getString(R.string.EmailID)+paypalSelectionEditText.getText().toString(),Toast.LENGTH_SHORT).show();
											// The ID must be set before execute, because
											// doInBackground reads the shared fields when the
											// request is built.
											paymentGatewayID="1";
											
											AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
											// The string argument is never read; the task takes
											// all its input from the activity fields.
											addPaymentGateWay.execute("abc");
											
										    dialogoption.dismiss();
											paypaldialog.dismiss();
									
											}
											else
											{
												Toast.makeText(context, context.getString(R.string.validemail), Toast.LENGTH_SHORT).show();		
											}
										}
										else
										{
											Toast.makeText(context,context.getString(R.string.Mandatorymsj),Toast.LENGTH_SHORT).show();
									    }
													
												}
									    	});
									        
									        cancel.setOnClickListener(new OnClickListener()
									    	{

												@Override
												public void onClick(View v) 
												{
													// Cancel closes both dialogs and sends nothing, so
													// the fields keep any value set when the dialog
													// opened.
													Toast.makeText(context,context.getString(R.string.cancel),Toast.LENGTH_SHORT).show();
													paypaldialog.dismiss();
													dialogoption.dismiss();
												}
									    	});
									        
									        paypaldialog.show();
								
										}
									});
										
													
									    	
									        
		                	 
					authorizedNetSelected.setOnClickListener(new OnClickListener()
						    	{
									@Override
									public void onClick(View v) 
									{
										final Dialog authorizedialog = new Dialog(context);
										authorizedialog.setContentView(R.layout.authorize_net_payment);
										authorizedialog.setTitle(R.string.authorizenet);
										authrizeTrastionKey = (EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
										loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
										
										
										loginID.setText(loginIDGateway);
										authrizeTrastionKey.setText(transctionKeyGateway);
										
										Button save = (Button)authorizedialog.findViewById(R.id.saveauthorize_net);
										Button cancel = (Button)authorizedialog.findViewById(R.id.cancelauthorize);
										
										loginIDGateway=loginID.getText().toString();
										transctionKeyGateway=authrizeTrastionKey.getText().toString();
										
										save.setOnClickListener(new OnClickListener()
								    	{
											@Override
									 	    public void onClick(View v) 
									 	    {
									 	// Only the login ID is trimmed before the emptiness check,
									 	// so a key made of spaces passes; both values are stored
									 	// exactly as typed.
									 	if(!(authrizeTrastionKey.getText().toString().isEmpty())&& !(loginID.getText().toString().trim().isEmpty()))
										{
											Toast.makeText(context,context.getString(R.string.authokey)+authrizeTrastionKey.getText().toString()+context.getString(R.string.loginid)+loginID.getText().toString(),Toast.LENGTH_SHORT).show();
											
											loginIDGateway=loginID.getText().toString();
											transctionKeyGateway=authrizeTrastionKey.getText().toString();
											paymentGatewayID="2";
										    AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
											addPaymentGateWay.execute("abc");
											
											dialogoption.dismiss();
											authorizedialog.dismiss();
										}
										else
										{
											Toast.makeText(context,context.getString(R.string.Mandatorymsj),Toast.LENGTH_SHORT).show();
									    }
											}
								    	});
										
										cancel.setOnClickListener(new OnClickListener()
								    	{

											@Override
											public void onClick(View v) 
											{
												Toast.makeText(context,context.getString(R.string.cancel),Toast.LENGTH_SHORT).show();
												dialogoption.dismiss();
												authorizedialog.dismiss();
											}
								    	});
										
										authorizedialog.show();
									}
						    	});
						    	
							
									noneselected.setOnClickListener(new OnClickListener()
							    	{
										@Override
										public void onClick(View v) {
											final Dialog noPaymentgatewaySelect = new Dialog(context);
											noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
											noPaymentgatewaySelect.setTitle(R.string.none);
											Button save = (Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
											Button cancel = (Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
											
									        // Choosing none changes only the ID; the previously
									        // loaded e-mail, login ID and key are still sent with
									        // ID "0".
									        save.setOnClickListener(new OnClickListener()
									    	{
												@Override
												public void onClick(View v) {
													dialogoption.dismiss();
													noPaymentgatewaySelect.dismiss();
													Toast.makeText(context,context.getString(R.string.nogatewayselected),Toast.LENGTH_SHORT).show();
													paymentGatewayID="0";
													 
													AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
													addPaymentGateWay.execute("abc");
													
									 				
												}
									    	});
									        
									        cancel.setOnClickListener(new OnClickListener()
									    	{

												@Override
												public void onClick(View v) {
													noPaymentgatewaySelect.dismiss();
													dialogoption.dismiss();
												}
									    	});
									        
									        noPaymentgatewaySelect.show();
											
										}
							    	});
				
				
			
		
			}
	
		
	 
	
	
	/**
	 * Sends the selected payment gateway settings to the server.
	 ***/
	class 	AddPaymentGateWay extends AsyncTask<String, Integer, String>	
	{


	  
		@Override
		protected void onPreExecute() 
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			// The dialog cannot be cancelled, so it blocks the screen until onPostExecute or
			// onPause dismisses it.
			proDialog = new ProgressDialog(context);
			
			
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
			
		}
		
		
		@Override
		protected String doInBackground(String... groupNames) 
		{
			
			
			

		String StoreID=store;
					
			
	

			
			// Each request creates its own client and replaces the shared field, which is
			// shut down once the request ends.
			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(app_Url.getPaymentGateway());

			try 
			{
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				  
		    	nameValuePairs.add(new BasicNameValuePair("StoreID", StoreID));
		    	// At this point result still holds the previous response (or null on the first
		    	// run), so this logs that older length.
		    	Log.e("before the try block to send ",""+(result == null ? "null" : result.length()));
		    	nameValuePairs.add(new BasicNameValuePair("Action",  "SET"));
				nameValuePairs.add(new BasicNameValuePair("PaymentGateway",paymentGatewayID));
			    nameValuePairs.add(new BasicNameValuePair("EmailIDGateway",emailIDGateway));
			    nameValuePairs.add(new BasicNameValuePair("LoginIDGateway",loginIDGateway));
			    nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
			    
			    Log.e("to add the value pairs ",""+(result == null ? "null" : result.length()));

			    // The six pairs are form-encoded as UTF-8; the initial capacity of 3 only sizes
			    // the list, which grows as needed.
			    UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);

				Log.e("setEntity ",""+(result == null ? "null" : result.length()));

				HttpResponse response = httpClient.execute(httpPost);

				Log.e("check the response",""+(result == null ? "null" : result.length()));

				System.out.println("update" + response);

				// The body is read line by line with "\n" added after each line, so result always
				// ends in a newline when the body is non-empty.
				BufferedReader rd = new BufferedReader
				(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				String l;

				while ((l = rd.readLine()) != null) 
				{
				sb.append(l + "\n");
				} 
                 rd.close();
			    result = sb.toString();
			    Log.e("result ready to send ",""+result);

			    proDialog.dismiss();
			} 
			catch (UnsupportedEncodingException uee) 
			{
				uee.printStackTrace();
				Log.e("00Exception to send",""+(result == null ? "null" : result.length()));

				proDialog.dismiss();
				// Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no
				// parsing or database update happens after a failed request.
				cancel(true);
			}
			catch (ClientProtocolException cpe) 
			{
				cpe.printStackTrace();
				Log.e("00Exception to send",""+(result == null ? "null" : result.length()));

				proDialog.dismiss();
				cancel(true);
			}
			catch (IOException ioe) 
			{
				ioe.printStackTrace();
				Log.e("00Exception to send",""+(result == null ? "null" : result.length()));

				proDialog.dismiss();
				cancel(true);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e("", "Error connecting to Server "+ e.toString());

				proDialog.dismiss();
				cancel(true);
				
			}
			finally
			{
				// The finally block releases the connections on the success path and on every
				// failure path.
				httpClient.getConnectionManager().shutdown();
			}
			
			// On success this is the new body; after a failure it is the older value, but
			// onPostExecute will not receive it.
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			
			
			System.out.println("on post" + result);
			Log.e("0On post method", "" + result);

			try 
			{
				JSONObject jsonObject = new JSONObject(result);

				// getString throws JSONException if "success" is missing, which sends control to
				// the catch block below.
				String sucess = jsonObject.getString("success");
				Log.e("onpostExecute Method Result is","" + result);

				System.out.println(sucess);

			 		if (sucess.equals("200"))
		 		{
					System.out.println(sucess);
					if(sucess.equals("200"))
					{
						System.out.println("yes");
			 		 
						
					String storeId = store;
				
					app.getUserid();
					
                 
		            System.out.println("151");
					// Only the store id and gateway ID are written locally; the e-mail, login and
					// key stay on the server side.
					Boolean upResult = dataBaseHandler.UpdatePaymentSettings(storeId, paymentGatewayID);
					System.out.println("152");
					
					System.out.println("upResult :" + upResult);
					
					System.out.println("153");
					
					Toast.makeText(context, context.getString(R.string.gatewaysavesuccessfully), Toast.LENGTH_SHORT).show();
					
					}
				}
			 		else if(!isOnline())
					{
					Toast.makeText(context, context.getString(R.string.Internetmsj), Toast.LENGTH_SHORT).show();
					}
					// doInBackground has already shut the connection manager down; shutting it
					// down again does nothing.
					httpClient.getConnectionManager().shutdown();
          
			} 
			catch (JSONException e1) 
			{
				proDialog.dismiss();
				e1.printStackTrace();
				// JSON parse failures also close the connection manager, which was already shut
				// down in doInBackground.
				httpClient.getConnectionManager().shutdown();
			}
		}

	}
		
	
	
	class 	GetpaymentGateWay extends AsyncTask<String, Integer, String>	
	{


	  
		@Override
		protected void onPreExecute() 
		{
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
		protected String doInBackground(String... groupNames) 
		{
			
			
			

		String StoreID=store;
					
			
	

			
			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(app_Url.getPaymentGateway());

			try 
			{
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				  
		    	nameValuePairs.add(new BasicNameValuePair("StoreID", StoreID));
			   	// A GET request sends only the store id and action; the server is expected to
			   	// answer with "success" and a "Table" array.
			   	nameValuePairs.add(new BasicNameValuePair("Action",  "GET"));
				System.out.println(nameValuePairs);

			    UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"utf-8");
				httpPost.setEntity(uefe);
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println("update" + response);

				BufferedReader rd = new BufferedReader
				(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();

				String l;

				while ((l = rd.readLine()) != null) 
				{
				sb.append(l + "\n");
				} 
                 rd.close();
			    result = sb.toString();
			    // the response carries the transaction key, so only its size is logged
			    Log.e("@@@@ restult for payment Gateways is", ""+result.length());
			} 
			catch (UnsupportedEncodingException uee) 
			{
				uee.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is",result+"");
				// As with the save task, cancelling here skips onPostExecute, so no dialog opens
				// after a failed load.
				cancel(true);
			}
			catch (ClientProtocolException cpe) 
			{
				cpe.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is",result+"");
				cancel(true);
			}
			catch (IOException ioe) 
			{
				ioe.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is",result+"");
				cancel(true);
			}
			catch (Exception e) 
			{
				Log.e("", "Error connecting to Server "+ e.toString());

				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is",result+"");
				cancel(true);
			}
			finally
			{
				httpClient.getConnectionManager().shutdown();
			}
			
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			proDialog.dismiss();
			
			
			System.out.println("on post" + (result == null ? "null" : result.length()));

			try 
			{
				JSONObject jsonObject = new JSONObject(result);

				String sucess = jsonObject.getString("success");
				
				Log.e("onPostExecute Method is run","!!"+ sucess.equalsIgnoreCase("200"));

			 		// Any code other than "200" leaves the fields unset and opens no dialog.
			 		if (sucess.equals("200"))
		 		{
			    JSONArray jsonarray = jsonObject.getJSONArray("Table");
				int n = jsonarray.length();
				Log.e("lenth of jsonarray is going here","!!!!"+ n);
                for(int i = 0 ; i < n ; i++)
                {
                	// Each row overwrites the same fields and opens its own selection dialog; an
                	// empty array opens none.
                	JSONObject jo = jsonarray.getJSONObject(i);
                	
                	paymentGateway=jo.getString("PaymentGateway");
                	// isNull is checked first because getString on a JSON null returns the text
                	// "null"; for example, a null EmailIDGateway becomes "" rather than "null".
                	emailIDGateway=jo.isNull("EmailIDGateway") ? "" : jo.getString("EmailIDGateway");
                	loginIDGateway=jo.isNull("LoginIDGateway") ? "" : jo.getString("LoginIDGateway");
                	 transctionKeyGateway=jo.isNull("TransactionKey") ? "" : jo.getString("TransactionKey"); 
                	
                	// Both paymentGateway and paymentGatewayID take the same value; the ID drives
                	// the button highlight and is later sent back on save.
                	paymentGatewayID=jo.getString("PaymentGateway");
                	// The dialog must be opened after the fields are set, because it prefills its
                	// inputs and highlights from them.
                	paymentGatewaySetting();
                	
                	Log.e("!!! output for payment GateWay is", "paymentGateway"+paymentGateway+"EmailIDGateWay"+emailIDGateway+"loginID"+loginIDGateway+"transactionKey");
                	
                }
				}			 
				
			} 
			catch (JSONException e1) 
			{
				proDialog.dismiss();
				e1.printStackTrace();
				Log.e("onPostExecute Method is run","catch Exception is going here");
				httpClient.getConnectionManager().shutdown();
			}
		}

	}
		 
	 @Override
	protected void onPause() 
	{
		super.onPause();
		
		// The field is null until the first task's onPreExecute runs.
		if(proDialog != null)
		{
		proDialog.dismiss();
		}
	}
	
	public static final boolean isValidEmail(CharSequence target) 
	 {
	 if (target == null) 
	 {
	 return false;
	 } 
	 else 
	 {
	 return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	 }

	 }
	 
	 /**
	  * This reports online only when there is an active network that is both available and
	  * connected; a missing active network returns false.
	  */
	 public boolean isOnline() {

			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  
			          if ( conMgr.getActiveNetworkInfo() != null
												
									&& conMgr.getActiveNetworkInfo().isAvailable()
									
									&& conMgr.getActiveNetworkInfo().isConnected() ) 
								{
									       return true;
					}
		return false;
			}

}
