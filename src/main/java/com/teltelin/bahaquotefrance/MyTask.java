/*
 * Posts a user name and password as a UTF-8 form to a fixed login endpoint on a background thread,
 * then parses the reply on the UI thread. doInBackground reads the whole body into a string and
 * returns it, or returns null if encoding, protocol or I/O fails. onPostExecute checks that string
 * for a "success" field and a "Table" array. Results go only to standard output and the log; no
 * value is handed back to callers.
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
import org.json.JSONException;
import org.json.JSONObject;

public class MyTask extends
        AsyncTask<String, Integer, String> {


    @Override
    protected void onPreExecute() {
        Log.d("MyAsyncTask", "MyAsyncTask Started");
    }

    @Override
    protected String doInBackground(String... params) {

        // Callers must pass at least two strings, name then password; fewer throws
        // ArrayIndexOutOfBoundsException.
        String paramUsername = params[0];
        String paramPassword = params[1];
        HttpResponse response = null;
        String resp = null;


        // The password is not written to the log
        System.out.println("*** doInBackground ** paramUsername " + paramUsername);
       
        
        
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://staging.example/crm/Ipad/Login.aspx");
        
        try {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair("UserName", paramUsername));
        nameValuePairs.add(new BasicNameValuePair("Password", paramPassword));
        UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs,"UTF-8");
        httppost.setEntity(uefe);
        response = httpclient.execute(httppost);
        System.out.println(response);
        
        response.getEntity();
        
        // Reads with the platform default charset, line by line, appending a newline to each line.
        // A one-line body "{}" becomes "{}\n", which JSONObject still parses.
        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
        
        StringBuilder builder = new StringBuilder();
        
        String line2;
        
        
        while ((line2 = rd.readLine()) != null) {
            builder.append(line2 + "\n");
        }
        rd.close();
        
        resp = builder.toString();
        System.out.println(resp);
        
     } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
               } catch (ClientProtocolException e) {
                  e.printStackTrace();
               } catch (IOException e) {
                  e.printStackTrace();
              } finally {
                  // Runs on success and failure alike, shutting down the connections this client
                  // opened; the client is not reused afterward.
                  httpclient.getConnectionManager().shutdown();
              }

        return resp;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        Log.d("MyAsyncTask", "onProgressUpdate - " + values[0]);
        System.out.println(values[0]);


    }

    @Override
    protected void onPostExecute(String result) {


        System.out.println("onpost" + result);
        System.out.println("main" + result);
        // No response when the request failed
        if (result == null) {
            return;
        }
        try {
			JSONObject jsonObject = new JSONObject(result);
			
			// getString throws JSONException if "success" is absent, so a reply without it skips
			// the print below.
			String sucess = jsonObject.getString("success");
			
			// The returned array is not kept. The call only throws JSONException when "Table" is
			// missing or is not an array, and the catch below prints that exception.
			jsonObject.getJSONArray("Table");
			
			System.out.println(sucess);
	        
			} catch (JSONException e) {
				e.printStackTrace();
			}
    }
}
