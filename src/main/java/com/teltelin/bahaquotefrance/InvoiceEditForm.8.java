package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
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

public class InvoiceEditForm extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	String synctype,syncid,syncstatus;
	TextView edpaydate,dueDate;
	ProgressDialog proDialog;
	HttpClient httpClient;
	Context context;
	String check="No";
	MyApp app;
	DataBaseHandler dataBaseHandler;
	String Quoteid,invoiceno="1001",user,store,stage,ponumber,term,discription,subject,grandtotal,defDate,order,dateformat,paramaction,mobno,recieve;
	Button  cancel;
	App_Url appurl = App_Url.getInstance();
	String result,finalservice,finalimg;
	String exp1="e",expense,expid="";
	String DueDate,CreateDate;
	public String[] Products;
	String CCustSyncId,currencyvalue,discountmain,shiptotal,stsubtotal;
	String salesOrderStatus,cusName,cusEmail,cusZipcode;
	String emailId,storeNm,phoneNo,Url,street,city,state,country,zipCode;
	String taxName,taxAmntPer,saleTaxAmnt;
	String companyName,cEmail1,cPhoneNo;
	String billAdd,billCity,billState,billZip,billCountry;
	String shipAdd,shipCity,shipState,shipZip,shipCountry;

	String Invoiceno;
	String isPaymentGatwaySelected;

	/**
	 * Saves the edited invoice locally under the next quote number, with params 0 to 9 as the
	 * quote fields and param 10 as the action.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute(){
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingInvoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Needs at least 11 params, and index 10 is read before the try, so a shorter array
			// throws out of doInBackground instead of reaching the catch below.
			paramaction=params[10];
			try {
				System.out.println("141");

				System.out.println("isPaymentGatwaySelected 3:"+isPaymentGatwaySelected);
				// Next invoice number is the last stored quote number plus one
				Cursor c =dataBaseHandler.getSalesQuotesNumber();
				// With no stored quotes, invoiceno keeps its default "1001". A stored QuoteNo that
				// is not an integer makes parseInt throw, and the catch cancels the save.
				if(c.getCount()!=0){
					Invoiceno=c.getString(c.getColumnIndex("QuoteNo"));
					System.out.println("Invoiceno :"+Invoiceno);

					int invoiceno1=Integer.parseInt(Invoiceno);
					invoiceno1=invoiceno1+1;
					invoiceno=String.valueOf(invoiceno1);

					System.out.println("invoiceno :"+invoiceno);
				}
				// Map the localized stage label to its stored code
				if(params[1].equals(getResources().getString(R.string.pending))){
					params[1]="PE";
				}
				else if(params[1].equals(getResources().getString(R.string.processing))){
					params[1]="PR";
				}
				else if(params[1].equals(getResources().getString(R.string.completed))){
					params[1]="CP";
				}


				// The field text is passed through FormatList.dateformat1 only for the dd/MM/yyyy
				// setting. Any other format is stored exactly as typed.
				if(dateformat.equals("dd/MM/yyyy")){
					CreateDate=FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
				}
				else{
					CreateDate=edpaydate.getText().toString().trim();
				}

				if(dateformat.equals("dd/MM/yyyy")){
					DueDate=FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
				}
				else{
					DueDate=dueDate.getText().toString().trim();
				}
				// This local Long shadows the activity's result field. doInBackground returns that
				// String field, not the row id from this insert.
				Long result =dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9],store,"", CreateDate, user,defDate,salesOrderStatus,cusName,cusEmail,cusZipcode, order, syncstatus, synctype,syncid,currencyvalue,"","","","0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,defDate);
				
				System.out.println("save result :" + result);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				// After cancel(true), the task's onCancelled runs instead of onPostExecute.
				this.cancel(true);
			}
			return result;
		}
	}


/**
 * Posts the whole invoice with Action EMAIL, then uses the server's reply to mark the customer,
 * product, quote, quote-product and expense rows as synced.
 */
class QuoteMailTask extends AsyncTask<String, Integer, String> {

	@Override
	protected void onPreExecute(){
		Log.d("MyAsyncTask", "MyAsyncTask Started");
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.Invoice);
		proDialog.setMessage(getResources().getString(R.string.sendingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {

		// A new client is made for each send. Its connection manager is shut down in onPostExecute
		// on every path that gets that far.
		httpClient=new DefaultHttpClient();
		HttpPost httpPost=new HttpPost(appurl.getInvoicedetail());
		try{
			// This overwrites the stage field itself. Later runs see the code rather than the
			// label, and then none of the branches match.
			if(stage.equals(getResources().getString(R.string.pending))){
				stage="PE";
			}
			else if(stage.equals(getResources().getString(R.string.processing))){
				stage="PR";
			}
			else if(stage.equals(getResources().getString(R.string.completed))){
				stage="CP";
			}
			// 3 is only the starting capacity; the list grows as pairs are added.
			List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("Action","EMAIL"));
			nameValuePairs.add(new BasicNameValuePair("QuoteID",Quoteid));
			nameValuePairs.add(new BasicNameValuePair("QuoteNo",Invoiceno));
			nameValuePairs.add(new BasicNameValuePair("StoreID",store));
			nameValuePairs.add(new BasicNameValuePair("UserID",user));
			nameValuePairs.add(new BasicNameValuePair("Subject",subject));
			nameValuePairs.add(new BasicNameValuePair("Stage",stage));
			nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
			nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
			nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
			nameValuePairs.add(new BasicNameValuePair("WebURL",Url));
			nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
			nameValuePairs.add(new BasicNameValuePair("StoreState",state));
			nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
			nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
			nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
			nameValuePairs.add(new BasicNameValuePair("CustId",app.getCustomerID()));
			nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
			nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail1));
			nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));
			nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
			nameValuePairs.add(new BasicNameValuePair("BillingCity",billCity));
			nameValuePairs.add(new BasicNameValuePair("BillingState",billState));
			nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
			nameValuePairs.add(new BasicNameValuePair("BillingCountry",billCountry));
			nameValuePairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
			nameValuePairs.add(new BasicNameValuePair("ShippingCity",shipCity));
			nameValuePairs.add(new BasicNameValuePair("ShippingState",shipState));
			nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
			nameValuePairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
			nameValuePairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
			nameValuePairs.add(new BasicNameValuePair("Terms",term));
			nameValuePairs.add(new BasicNameValuePair("Description",discription));
			nameValuePairs.add(new BasicNameValuePair("PONumber",ponumber));
			nameValuePairs.add(new BasicNameValuePair("LanguageCode","fr"));
			nameValuePairs.add(new BasicNameValuePair("Gateway",isPaymentGatwaySelected));
			nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
			nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
			nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
			nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
			nameValuePairs.add(new BasicNameValuePair("SubTotal",stsubtotal));
			nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
			nameValuePairs.add(new BasicNameValuePair("Balanced",grandtotal));
			nameValuePairs.add(new BasicNameValuePair("Received",recieve));
			nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
			nameValuePairs.add(new BasicNameValuePair("CreateDate",defDate));
			nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
			if(dateformat.equals("dd/MM/yyyy")){
				nameValuePairs.add(new BasicNameValuePair("DueDate",FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));
			}
			else{
				nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate.getText().toString().trim()));
			}
			nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));

			if(dateformat.equals("dd/MM/yyyy")){
				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
			}
			else{
				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",edpaydate.getText().toString().trim()));
			}

			nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));
			nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyvalue));
			nameValuePairs.add(new BasicNameValuePair("SQSyncId",""));
			String finalproduct="";
			// Reads exactly slots 0 to 29 and joins them with no separator, skipping null slots.
			// An array shorter than 30, or a null Products, throws and ends in the generic catch,
			// so no mail is sent.
			for(int m=0;m<30;m++){
				if(Products[m]!=null){
					finalproduct=finalproduct+Products[m];

				}
			}
			nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
			nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
			nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
			// Mail params are positional: 0 is FROM, 1 is TO, 2 is CC, 3 is the subject and 4 is
			// the notes.
			nameValuePairs.add(new BasicNameValuePair("TO",params[1]));
			nameValuePairs.add(new BasicNameValuePair("FROM",params[0]));
			nameValuePairs.add(new BasicNameValuePair("CC",params[2]));
			nameValuePairs.add(new BasicNameValuePair("MSUBJECT",params[3]));
			nameValuePairs.add(new BasicNameValuePair("NOTES",params[4]));
			nameValuePairs.add(new BasicNameValuePair("LanguageCode","fr"));
			System.out.println(nameValuePairs);
			// Form values are percent-encoded as UTF-8, so accented French text survives the post.
			UrlEncodedFormEntity uefe=new UrlEncodedFormEntity(nameValuePairs,"utf-8");
			httpPost.setEntity(uefe);
			final HttpResponse httpResponse=httpClient.execute(httpPost);
			System.out.println("update"+httpResponse);
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			StringBuilder stringBuilder=new StringBuilder();
			// readLine drops line terminators, so "\n" is re-added. The result always ends with a
			// newline when the body has any lines.
			for(String bufferedStrChunk=null;(bufferedStrChunk=bufferedReader.readLine())!=null;){
				stringBuilder.append(bufferedStrChunk+"\n");
			}
			bufferedReader.close();
			// Stored in the activity's result field as well as returned.
			result = stringBuilder.toString();
			System.out.println(result);
		}
		catch (UnsupportedEncodingException e){
			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
		}
		catch (Exception e) {
			Log.e("", "Error connecting to Server " + e.toString());
			proDialog.dismiss();
			this.cancel(true);
		}
		// On an exception the task is already cancelled, so onPostExecute does not run and this
		// value is never parsed.
		return result;
	}


	@Override
	protected void onProgressUpdate(Integer... values) {

	}
	@Override
	protected void onPostExecute(final String result) {
		proDialog.dismiss();
		System.out.println("on post"+result);
		try {
			JSONObject jsonobject = new JSONObject(result);

			String sucess = jsonobject.getString("success");
			System.out.println(sucess);

			// getString turns a numeric success value into text, so both 200 and "200" match.
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray CustomerArray = jsonobject.getJSONArray("CustomerReturn");
				int len = CustomerArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = CustomerArray.getJSONObject(i);
					String CCustID=obj.getString("CustID");
					String CCustSyncID=obj.getString("CustSyncID");
					// "I" is written as the new sync status together with the server's id for the
					// row.
					Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CCustSyncID, "I", CCustID);
					System.out.println("Email cust upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray ProductArray = jsonobject.getJSONArray("ProductReturn");
				int len = ProductArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = ProductArray.getJSONObject(i);
					String PProductID=obj.getString("ProductID");
					String PProdSyncID=obj.getString("ProdSyncID");
					Boolean upResult =dataBaseHandler.UpdateProdSyncStatus(store, PProdSyncID, "I", PProductID);
					System.out.println("Email Prod upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray salesQuotesArray = jsonobject.getJSONArray("SalesQuoteReturn");
				int len = salesQuotesArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = salesQuotesArray.getJSONObject(i);
					String SQuoteID=obj.getString("QuoteID");
					String SSQSyncID=obj.getString("SQSyncID");
					Boolean upResult =dataBaseHandler.UpdateSQSyncStatus(store, SSQSyncID, "I", SQuoteID);
					System.out.println("Email Salesquotes upResult :"+upResult);
				}
			}
			// getJSONArray throws when a key is absent. If any of these five arrays is missing,
			// the blocks after it, the toast and the navigation are skipped, but the sync updates
			// already made stay in place.
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray QuoteProductsArray = jsonobject.getJSONArray("QuoteProductReturn");
				int len = QuoteProductsArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = QuoteProductsArray.getJSONObject(i);
					String QQuoteProductID=obj.getString("QuoteProductID");
					String QQPSyncID=obj.getString("QPSyncID");
					Boolean upResult =dataBaseHandler.UpdateQuoteProductsSyncStatus(QQPSyncID, "I", QQuoteProductID);
					System.out.println("Email QuoteProducts upResult :"+upResult);
				}
			}
			if(sucess.equals("200")){
				System.out.println("yes");
				JSONArray expenseOppArray = jsonobject.getJSONArray("ExpenseReturn");
				int len = expenseOppArray.length();
				for(int i=0; i<len; i++){
					final JSONObject obj = expenseOppArray.getJSONObject(i);
					String EExpenseID=obj.getString("ExpenseID");
					String EExpenseSyncID=obj.getString("ExpenseSyncID");
					Boolean upResult =dataBaseHandler.UpdateExpSyncStatus(store, EExpenseSyncID, "I", EExpenseID);
					System.out.println("Email Expensemaster upResult :"+upResult);
				}
			}
			System.out.println(sucess);
			if(sucess.equals("200")){
				System.out.println("yes");
				Toast.makeText(getBaseContext(),R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
				String msj=getResources().getString(R.string.invoicemail) +app.getUsermail();
				// SMS goes out only when check is "Yes"; it starts as "No".
				if(check.equals("Yes")){
					sendSMS(mobno, msj);
				}
				// exp1 starts as "e". Only the "Expense" path forwards expense and expid to the
				// list.
				if(exp1.equals("Expense")){
					Intent intent3=new Intent(context,Invoice_List.class);
					intent3.putExtra("expense", expense);
					intent3.putExtra("expid", expid);
					// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
					// FLAG_ACTIVITY_NEW_TASK. It clears this task, so this form does not stay
					// under the list.
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent3);
				}
				else{
					finish();
					Intent intent3=new Intent(context,Invoice_List.class);
					intent3.putExtra("expense", "abc");
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent3);
				}
				// Safe to shut down here because the response body was read fully in
				// doInBackground.
				httpClient.getConnectionManager().shutdown();
			}
			else{
				System.out.println("no");
				httpClient.getConnectionManager().shutdown();
				Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			// The dialog was already dismissed at the top of this method. A malformed reply ends
			// here with no toast.
			proDialog.dismiss();
			e.printStackTrace();
			httpClient.getConnectionManager().shutdown();
		}
	}
}
}
