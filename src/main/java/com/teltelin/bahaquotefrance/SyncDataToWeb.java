/*
 * Posts a customer data XML string, with store and user ids and a fixed "Customer" action, to the
 * entry-count URL on a background thread and returns the raw response body. Params must be passed
 * in the order store id, user id, XML. onPostExecute parses the body as JSON and checks whether
 * "success" is "200", printing a message when it is.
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

public class SyncDataToWeb extends AsyncTask<String, Integer, String> {
    HttpClient httpClient;
    HttpPost httpPost;
    /**
     * Stays null when any step of the request fails, so doInBackground then returns null.
     */
    String result;
    App_Url appurl = App_Url.getInstance();

    @Override
    protected String doInBackground(String... params) {
        try{
            this.httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getEntryCount());
            System.out.println("122");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    5);
            nameValuePairs.add(new BasicNameValuePair("Action", "Customer"));
            nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));
            nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));
            nameValuePairs.add(new BasicNameValuePair("DataXML", params[2]));
            System.out.println(nameValuePairs);
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
                    nameValuePairs, "utf-8");
            System.out.println("123");
            httpPost.setEntity(entity);
            System.out.println("124");
            HttpResponse response = httpClient.execute(httpPost);
            System.out.println("125");
            System.out.println(response);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuilder stringBuilder = new StringBuilder();
            // The inner finally closes the reader even if reading a line throws.
            try {
                String line;
                while (((line = rd.readLine()) != null)) {
                    stringBuilder.append(line + "\n");
                }
            } finally {
                rd.close();
            }
            this.result = stringBuilder.toString();

            System.out.println("cccccccc" + result);

        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Exception e) {
            Log.e("",
                    "Error connecting to Server " + e.toString());
        } finally {
            if (this.httpClient != null) {
                this.httpClient.getConnectionManager().shutdown();
            }
        }

        return this.result;
    }

    @Override
    protected void onPostExecute(String result) {
        // no response when the request failed
        if (result == null) {
            return;
        }
        try {

            JSONObject json = new JSONObject(result);
            // A reply of "200" only prints a message; any other value leaves nothing to do.
            if (json.getString("success").equals("200")) {
                System.out.println("yes");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
