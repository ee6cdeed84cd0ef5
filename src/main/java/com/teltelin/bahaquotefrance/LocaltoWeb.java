/*
 * Sends one store's record counts to the server off the UI thread. doInBackground builds a form
 * POST with the fields StoreID, CustCount, QuoteCount, InvoiceCount and ProductCount, taken in
 * that order from its five arguments. It sends the POST to the address from
 * App_Url.getEntryCount() and reads the reply into the result field. The task returns null every
 * time, so the reply can only be reached through that field. Every failure is printed or logged
 * and otherwise swallowed.
 */
package com.teltelin.bahaquotefrance;

import android.os.AsyncTask;
import android.util.Log;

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

public class LocaltoWeb extends AsyncTask<String, Integer, String> {

	HttpPost httpPost;
	HttpClient httpClient;
	App_Url appurl =App_Url.getInstance();

	String result;
@Override
protected String doInBackground(String... arg0) {



	try {
		httpClient = new DefaultHttpClient();
		
		System.out.println("appurl :"+appurl.getEntryCount());
		// This local shadows the httpPost field, which stays null.
		HttpPost httpPost = new HttpPost(appurl.getEntryCount()); 
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				5);

		// Callers must pass at least five strings; with fewer, the index throws and the generic
		// catch below only logs it.
		nameValuePairs.add(new BasicNameValuePair("StoreID", arg0[0]));
		nameValuePairs.add(new BasicNameValuePair("CustCount", arg0[1]));
		nameValuePairs.add(new BasicNameValuePair("QuoteCount", arg0[2]));
		nameValuePairs.add(new BasicNameValuePair("InvoiceCount", arg0[3]));
		nameValuePairs.add(new BasicNameValuePair("ProductCount", arg0[4]));
		System.out.println(nameValuePairs);
		UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
		System.out.println("123");
		httpPost.setEntity(formEntity);
		System.out.println("124");
		HttpResponse httpResponse = httpClient.execute(httpPost);

		System.out.println("125");
		
		System.out.println(httpResponse);
	    BufferedReader rd = new BufferedReader(
	    new InputStreamReader(httpResponse.getEntity().getContent()));

	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    // readLine drops line terminators, so each line is re-joined with "\n"; a body with lines
	    // a and b becomes "a\nb\n".
	    while  ((line = rd.readLine()) != null) {
	    sb.append(line + "\n");
	    }
	    rd.close();
	    result = sb.toString();
	    System.out.println("cccccccc"+result);

		

	} catch (UnsupportedEncodingException uee) {
		uee.printStackTrace();
	} catch (ClientProtocolException cpe) {
		cpe.printStackTrace();

	} catch (IOException ioe) {
		ioe.printStackTrace();
	}
	// Server Error

	catch (Exception e) {
	    Log.e("", "Error connecting to Server " + e.toString());
	   
	}

	return null;

}


}
