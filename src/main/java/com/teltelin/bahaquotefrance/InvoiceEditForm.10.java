package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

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

public class InvoiceEditForm extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ProgressDialog proDialog;
	String result;
	Context context;
	HttpClient httpClient;
	Button cancel;

	String Gateway, loginIDGateway, emailIDGateway, transctionKeyGateway;
	String store;
	App_Url appurl = App_Url.getInstance();

	String paymentGatewayID;

	// Loads the store's payment gateway settings from the server and applies them.
	class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {

			// context must be set before the task is executed.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.setting);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be dismissed by the user. Only the completion or error paths close
			// it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... values) {

			// Kept in a field so onPostExecute can shut down its connections after a parse
			// failure.
			httpClient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(appurl.getPaymentGateway());
			try {
				List<NameValuePair> nameValue = new ArrayList<NameValuePair>(3);
				nameValue.add(new BasicNameValuePair("StoreID", store));
				nameValue.add(new BasicNameValuePair("Action", "GET"));
				Log.e("pairs are going here", "" + nameValue);
				UrlEncodedFormEntity entityrequest = new UrlEncodedFormEntity(
						nameValue, "utf-8");
				httppost.setEntity(entityrequest);
				HttpResponse httpResponse = httpClient.execute(httppost);
				System.out.println("update" + httpResponse);
				BufferedReader bufferedreader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
				StringBuilder stringbulider = new StringBuilder();
				String line;
				while ((line = bufferedreader.readLine()) != null) {

					// readLine strips line endings, so one is re-added. The trailing newline is
					// whitespace the JSON parser accepts.
					stringbulider.append(line + "\n");
				}
				bufferedreader.close();
				result = stringbulider.toString();
				// The response holds gateway credentials, so only its size is logged.
				Log.e("@@@@ restult for payment Gateways is", "" + result.length());
			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e1);
				// Cancelling here means onPostExecute never runs, so the dialog has to be
				// dismissed in this method instead.
				cancel(true);
			} catch (ClientProtocolException e1) {

				e1.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e1);
				cancel(true);
			} catch (IOException e1) {

				e1.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e1);
				cancel(true);
			} catch (Exception ex) {
				proDialog.dismiss();

				cancel(true);

			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + (result == null ? 0 : result.length()));
			try {

				JSONObject jsonResponse = new JSONObject(result);
				// getString also accepts a numeric 200, because org.json converts it to the string
				// "200".
				String returnmsg = jsonResponse.getString("success");
				// Any other code applies nothing and leaves the earlier gateway values in place.
				// The dialog has already been dismissed.
				if (returnmsg.equals("200")) {

					JSONArray jsonarraypaymentlist = jsonResponse
							.getJSONArray("Table");
					// Each row's settings are applied as soon as they are read.
					for (int i = 0; i < jsonarraypaymentlist.length(); i++) {
						JSONObject jsonpaymentlist = jsonarraypaymentlist
								.getJSONObject(i);
						Gateway = jsonpaymentlist.getString("PaymentGateway");
						emailIDGateway = jsonpaymentlist
								.getString("EmailIDGateway");
						loginIDGateway = jsonpaymentlist
								.getString("LoginIDGateway");
						transctionKeyGateway = jsonpaymentlist
								.getString("TransactionKey");
						paymentGatewayID = jsonpaymentlist
								.getString("PaymentGateway");
						// With several rows, the fields end up holding the last row's values.
						paymentGatewaySetting();
					}
					return;
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				Log.e("onPostExecute Method is run", ""
						+ "catch Exception is going here");
				// Reached only when the body is not JSON or lacks an expected key. That includes a
				// null result.
				httpClient.getConnectionManager().shutdown();
			}

		}
	}

}
