/*
 * Lets the user switch three campaign triggers on or off and saves them to a server. onCreate sets
 * toggles t6 to t8 from entries 5 to 7 of the string list passed in the intent. Pressing next
 * builds a new eight-entry list, turns it into a JSON "Triggers" object stored in finalcamp and,
 * when a network is connected, starts Campaigntask. The task posts finalcamp with the stored store
 * and user ids and keeps the reply in result; onPostExecute then parses it and closes the
 * activity. The fields finalcamp, result, httpClient and proDialog carry state between the UI
 * thread and the task.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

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

public class Camp extends Activity implements View.OnClickListener  {
	
	MyApp app=MyApp.getInstance();
	App_Url appurl=App_Url.getInstance();
	ToggleButton t1,t2,t3,t4,t5,t6,t7,t8;
	ImageButton next;
	Context context =this;
	List<String> camparray=new ArrayList<String>();
	HttpClient httpClient;
	/**
	 * Response body written by doInBackground; on a failed request it keeps its earlier value,
	 * which is null on the first run.
	 */
	String result;
	ProgressDialog proDialog;
	/**
	 * JSON text built in onClick before the task starts; doInBackground sends it as the TriggerXML
	 * form field.
	 */
	String finalcamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		Intent intent=getIntent();
		// The extra must hold at least eight strings, since indices 5 to 7 are read below; a value
		// of "1" checks the matching toggle and anything else leaves it unchecked.
		camparray=intent.getStringArrayListExtra("camparraay");
		// Window features have to be requested before setContentView, so this call cannot move
		// below it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.campaign);
		next=(ImageButton)findViewById(R.id.next);
		next.setOnClickListener(this);
		System.out.println(camparray.size());
		
		t6=(ToggleButton)findViewById(R.id.toggle6);
		t7=(ToggleButton)findViewById(R.id.toggle7);
		t8=(ToggleButton)findViewById(R.id.toggle8);
		t6.setOnClickListener(this);
		t7.setOnClickListener(this);
		t8.setOnClickListener(this);
		
		
		String[] camaign=new String[camparray.size()];
		camparray.toArray(camaign);
		
		if(camaign[5].equals("1"))
		{
			
			t6.setChecked(true);
		}
		else
			t6.setChecked(false);
			
		
		if(camaign[6].equals("1"))
		{
			
			t7.setChecked(true);
			
		}
		else
			t7.setChecked(false);
		
		
		if(camaign[7].equals("1"))
		{
			
			t8.setChecked(true);
		}
		else
			t8.setChecked(false);
		}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Toggle clicks need no work here, because the checked state is read only when next is
		// pressed.
		switch(id){
		case R.id.toggle6:
			
			break;
		case R.id.toggle7:
			
			break;
		case R.id.toggle8:
			
			break;

		case R.id.next:
			// A new list replaces the one from the intent, so entries 0 to 4 are always sent as
			// "0" and only entries 5 to 7 follow the toggles.
			camparray=new ArrayList<String>();
			camparray.add("0");
			camparray.add("0");
			camparray.add("0");
			camparray.add("0");
			camparray.add("0");
			
			
			if(t6.isChecked()){
				camparray.add("1");
			}else{camparray.add("0");}
			
			if(t7.isChecked()){
				camparray.add("1");
			}else{camparray.add("0");}
			
			if(t8.isChecked()){
				camparray.add("1");
			}else{camparray.add("0");}
			
			String[] camaign=new String[camparray.size()];
			camparray.toArray(camaign);
			// Each entry becomes an object with a 1-based ID; for example t6 on, t7 off and t8 on
			// give IDs 1 to 5 with "0", then {"ID":6,"Value":"1"}, {"ID":7,"Value":"0"} and
			// {"ID":8,"Value":"1"}, which are wrapped below as {"Triggers":[...]}.
			JSONArray jsonArray=new JSONArray();
			for(int i=0;i<camaign.length;i++){
				if(camaign[i]!=null){
				JSONObject Campaign = new JSONObject();
	            try {
	                Campaign.put("ID", i+1);
	                Campaign.put("Value", camaign[i]);
	                jsonArray.put(Campaign);
	        
	            }
	                 catch (JSONException e) 
	            {
	                e.printStackTrace();
	            }
			}
			}
			
			
			
			JSONObject Triggers = new JSONObject();
            try {
            	System.out.println(jsonArray);
            	Triggers.put("Triggers", jsonArray);
               
            }
                 catch (JSONException e) 
            {
                e.printStackTrace();

            }
            
            
            String jsonStr = Triggers.toString();
            finalcamp=jsonStr;
            System.out.println(finalcamp);
            
            
      
          
           // The request starts only when isOnline is true; otherwise the user sees the Internet
           // message and the activity stays open.
           if(isOnline()){
                Campaigntask mycamp=new Campaigntask();
               mycamp.execute("abc");
           } else if(!isOnline()){
               Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
           }
        break;
		}		
	}

	/**
	 * True only when there is an active network that reports itself both available and connected.
	 */
	public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected();
    }
	
	
	class Campaigntask extends AsyncTask<String, Integer, String> {
	    protected void onPreExecute() {
	        // step- Show MyAsyncTask Name in Log Cat
	        Log.d("MyAsyncTask", "MyAsyncTask Started");
	        // Show progress bar
	        proDialog = new ProgressDialog(context);
	        proDialog.setTitle(R.string.campaign);
	        proDialog.setMessage("saving...");
	        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        // Not cancelable, so the spinner stays until onPostExecute or a failure path dismisses
	        // it.
	        proDialog.setCancelable(false);
	        proDialog.setCanceledOnTouchOutside(false);
	        proDialog.show();
	    }

	    protected String doInBackground(String... urls) {
	    	// The store id is read from the preferences sign-up and login both write; MyApp holds it
	    	// only after an online login.
	    	String StoreID=PreferenceManager.getDefaultSharedPreferences(context).getString("storeid", null);
	    
	    	// Kept in a field so the error path of onPostExecute can also shut it down; the
	    	// finally block below shuts its connection manager after every attempt.
	    	httpClient = new DefaultHttpClient();
	    	HttpPost httpPost = new HttpPost(appurl.getCampaign());
	    	 
	        try {
	            // Add your data
	            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
	     
	            nameValuePairs.add(new BasicNameValuePair("StoreID", StoreID));
	            nameValuePairs.add(new BasicNameValuePair("Action", "INSERT"));
	            nameValuePairs.add(new BasicNameValuePair("UserID",PreferenceManager.getDefaultSharedPreferences(context).getString("userid", null)));
	            nameValuePairs.add(new BasicNameValuePair("TriggerXML",finalcamp));
	          
	            System.out.println(nameValuePairs);
	            // The form body is encoded as UTF-8, so the JSON in TriggerXML reaches the server
	            // URL-encoded.
	            UrlEncodedFormEntity uefe =  new UrlEncodedFormEntity(nameValuePairs,"utf-8");
	             
	            // Execute HTTP Post Request
	             httpPost.setEntity(uefe);
	             HttpResponse response = httpClient.execute(httpPost);
	             System.out.println("update"+response);
	            
	             // Reads the whole body line by line and adds "\n" after each line, so result ends
	             // with a newline; the reader is closed even if readLine throws.
	             BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	                 StringBuilder sb = new StringBuilder();
	                        String line = "";
	                        try {
	                        while ((line = rd.readLine()) != null) {
	                            sb.append(line + "\n");
	                        }
	                        } finally {
	                        rd.close();
	                        }
	                        result = sb.toString();
	                        System.out.println(result);
	 
	           
	        } catch (UnsupportedEncodingException uee) {
	            uee.printStackTrace();
	            proDialog.dismiss();
	            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so after a
	            // failure the Internet message shows and the activity is not finished.
	            cancel(true);
	        } catch (ClientProtocolException cpe) {
	            cpe.printStackTrace();
	            proDialog.dismiss();
	            cancel(true);
	        } catch (IOException ioe) {
	            ioe.printStackTrace();
	            proDialog.dismiss();
	            cancel(true);
	        } catch (Exception e) {
	            Log.e("", "Error connecting to Server " + e.toString());
	            proDialog.dismiss();
	            cancel(true);
	        } finally {
	            httpClient.getConnectionManager().shutdown();
	        }
	    // The shared field is returned and reaches onPostExecute as its result parameter.
	    return result;
	    }

	    protected void onCancelled() {
	        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
	    }

	    protected void onProgressUpdate(Integer... progress) {
	    	}


	    protected void onPostExecute(String result) {
	      proDialog.dismiss();
	      System.out.println("on post"+result);
			try {
				// A reply that is not JSON, or has no "success" key, throws JSONException, which
				// is handled below.
				JSONObject jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");
				System.out.println(sucess);
				
				 // Only the string "200" counts as success, but the activity is finished after
				 // this block in either case.
				 if (sucess.equals("200")) {
					 System.out.println("yes");
	           JSONArray jsonArray = jsonObject.getJSONArray("QuoteStage");
	           jsonArray.length();
				 
				 }
				 }
			 catch (JSONException e) {
				 proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
			// Reached after a success and after a parse error alike, so the screen closes once any
			// reply has arrived.
			Camp.this.finish();
	
	    
	    }

	}
	
}
