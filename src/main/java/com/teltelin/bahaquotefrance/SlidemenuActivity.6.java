package com.teltelin.bahaquotefrance;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlidemenuActivity extends Activity {


	String userid, store, serAndTimeSuccess, sopSuccess;

	String dataSyncServiceAndTime, dataSyncSalesPayment;

	public String[] WebExpId, WebSopId;

	String expTable = "expensemaster";
	String sopTable = "salesorderpayments";

	DataBaseHandler dbh;
	
	Context context = this;

	NotificationManager notificationManager;

	/**
	 * Builds {"Services":[...]} from the offline expense rows for this store and user and keeps it
	 * in dataSyncServiceAndTime. With no rows, the result is {"Services":[]}.
	 */
	public void serviceAndTimeData() {

				JSONArray jsonArray = new JSONArray();

				Cursor expCursor = dbh.getOfflineExpenseList1(store, userid,
						expTable);

				if (expCursor.getCount() != 0) {

					// The loop runs once per cursor row. Each pass reads the current row and then
					// advances.
					for (int i = 0; i < expCursor.getCount(); i++) {

						JSONObject Service = new JSONObject();

						try {

							Service.put("ExpenseID", expCursor.getString(expCursor
									.getColumnIndex("ExpenseID")));
					
							
							Service.put("Amount", expCursor.getString(expCursor
									.getColumnIndex("Amount")));
							Service.put("ExpenseDate", expCursor
									.getString(expCursor
											.getColumnIndex("ExpenseDate")));
							String customerID=expCursor.getString(expCursor
									.getColumnIndex("CustomerID"));
							Cursor custCursor=dbh.getCustomerValue(customerID);
							// The local customer id is swapped for its sync id. When no customer
							// row matches, CustomerID is left out rather than sent as the local
							// value.
							if(custCursor.getCount()!=0)
							{
								Service.put("CustomerID",custCursor.getString(custCursor
										.getColumnIndex("CustSyncId")));
							}
							
							Service.put("Category", expCursor.getString(expCursor
									.getColumnIndex("Category")));
							Service.put("Notes", expCursor.getString(expCursor
									.getColumnIndex("Notes")));
							Service.put("Status", expCursor.getString(expCursor
									.getColumnIndex("Status")));
							Service.put("CreatedBy", expCursor
									.getString(expCursor
											.getColumnIndex("CreatedBy")));
							Service.put("CreatedDate",
									expCursor.getString(expCursor
											.getColumnIndex("CreatedDate")));
							Service.put("ModifiedBy", expCursor
									.getString(expCursor
											.getColumnIndex("ModifiedBy")));
							Service.put("ModifiedDate", expCursor
									.getString(expCursor
											.getColumnIndex("ModifiedDate")));
							Service.put("IsActive", expCursor.getString(expCursor
									.getColumnIndex("IsActive")));

							String quotationId=expCursor.getString(expCursor
									.getColumnIndex("QuoteID"));
							// The local quote id is replaced by SQSyncId in the same way. With no
							// matching quote, QuoteID is omitted.
							Cursor salesQuoCursor=dbh.getSalesQuotesValue(quotationId);
							if(salesQuoCursor.getCount()!=0)
							{
								Service.put("QuoteID",salesQuoCursor.getString(salesQuoCursor
										  .getColumnIndex("SQSyncId")));
							}
				
							Service.put("Qty", expCursor.getString(expCursor
									.getColumnIndex("Qty")));
							Service.put("Type", expCursor.getString(expCursor
									.getColumnIndex("Type")));
							String deleted=expCursor.getString(expCursor
									.getColumnIndex("IsDeleted"));
							// Only the exact text "true" is sent as "1". Every other stored value
							// becomes "0".
							if(deleted.equals("true")){
								Service.put("IsDeleted","1");
							}
							else
							{
								Service.put("IsDeleted","0");
							}
							Service.put("SyncStatus", expCursor
									.getString(expCursor
											.getColumnIndex("SyncStatus")));
							Service.put("SyncType", expCursor
									.getString(expCursor
											.getColumnIndex("SyncType")));
							Service.put("ExpSyncId", expCursor
									.getString(expCursor
											.getColumnIndex("ExpSyncId")));
							String tax=expCursor.getString(expCursor.getColumnIndex("Tax"));
							// An empty Tax is sent as "0", and the tax calculation below also
							// treats it as zero.
							if(tax.equals(""))
								Service.put("Tax", "0");
							else
								Service.put("Tax",tax);
							// A non-numeric Amount, Qty or Tax only leaves TotalAmount out of this
							// row. The row is still added to the array.
							try{
								float taxValue;
								if(!expCursor.getString(expCursor.getColumnIndex("Tax")).equals(""))
									taxValue = Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Amount")))*Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Tax")))/100;
								else
									taxValue = 0.0f;

								// Tax applies to one unit's Amount, not to Amount × Qty. With
								// Amount 100, Qty 2, Tax 20: taxValue = 100 × 20 / 100 = 20 and
								// TotalAmount = 100 × 2 + 20 = 220.
								float totalAmount = Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Amount")))*Float.valueOf(expCursor.getString(expCursor.getColumnIndex("Qty")))+taxValue;

								Service.put("TotalAmount", String.valueOf(totalAmount));
							}catch(Exception e)
							{
								e.printStackTrace();
							}

							
							
							jsonArray.put(Service);

						} catch (JSONException e) {
							// On a JSON failure, notification 1337 is cancelled and the row is
							// skipped. Rows already added are kept.
							notificationManager.cancel(1337);
							e.printStackTrace();
							
						}
						// Advancing sits outside the try, so a row that throws JSONException is
						// dropped but the loop still moves on, and later rows are not read twice.
						expCursor.moveToNext();

					}

				}

				JSONObject Services = new JSONObject();
				try {
					System.out.println(jsonArray);
					Services.put("Services", jsonArray);

				} catch (Exception e) {
					notificationManager.cancel(1337);
					e.printStackTrace();
				}

				String jsondata = Services.toString();

				dataSyncServiceAndTime = jsondata;
				System.out.println("services");
			}

	/**
	 * Pairs each id in WebExpId with the local ExpenseID that has that ExpSyncId, and stores
	 * {"Services":[...]} in serAndTimeSuccess. WebExpId must be set before this runs.
	 */
	public void getServiceAndTimeJson() {
		JSONArray jsonArray = new JSONArray();


		for (int i = 0; i < WebExpId.length; i++) {

			try {
				JSONObject exp = new JSONObject();
				String expId = "";
				JSONObject Service = new JSONObject();
				String expSync = WebExpId[i];
				Cursor expCursor = dbh.getExpSyncId(expSync);
				if (expCursor.getCount() != 0) {
					expId = expCursor.getString(expCursor
									.getColumnIndex("ExpenseID"));
				}

				// When no local row matches, ExpenseID is sent as "" so the entry for that sync id
				// is still present.
				Service.put("ExpenseID", expId);
				Service.put("ExpSyncId",expSync);
				jsonArray.put(Service);
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Services", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();
		}

		String jsondata = Services.toString();

		serAndTimeSuccess = jsondata;

	}
	
	/**
	 * Same shape as serviceAndTimeData, for sales order payments. The array goes under
	 * "SalesOrderPayment" and the result is kept in dataSyncSalesPayment.
	 */
	public void salesPaymentData() {

		JSONArray jsonArray = new JSONArray();
		
		Cursor sopCursor = dbh.getOfflineList1(sopTable);
		
		if(sopCursor.getCount()!=0)
		{



			for (int i = 0; i < sopCursor.getCount(); i++) {

				JSONObject Service = new JSONObject();

				try {
					
					Service.put("OrderPaymentID", sopCursor.getString(sopCursor
							.getColumnIndex("OrderPaymentID")));
					String quoID=sopCursor.getString(sopCursor.getColumnIndex("QuoteID"));
					
					// QuoteID is sent as the quote's sync id and is omitted when no quote matches.
					Cursor salesQuoCursor=dbh.getSalesQuotesValue(quoID);
					if(salesQuoCursor.getCount()!=0)
					{
						Service.put("QuoteID",salesQuoCursor.getString(salesQuoCursor
								  .getColumnIndex("SQSyncId")));
					}
					
					Service.put("PaymentAmount", sopCursor.getString(sopCursor
							.getColumnIndex("PaymentAmount")));
					String payMethod=sopCursor.getString(sopCursor.getColumnIndex("PaymentMethod"));
					// The stored payment method text is matched against the current locale's
					// string resources and sent as a code from 1 to 6. Text that matches none of
					// them leaves PaymentMethod out of the object.
					if(payMethod.equals(getResources().getString(R.string.cheque))){
						Service.put("PaymentMethod", "1");			
					}
					else if(payMethod.equals(getResources().getString(R.string.cod))){
						Service.put("PaymentMethod", "2");	
					}
					else if(payMethod.equals(getResources().getString(R.string.cash))){
						Service.put("PaymentMethod", "3");	
					}
					else if(payMethod.equals(getResources().getString(R.string.creditcard))){
						Service.put("PaymentMethod", "4");	
					}
					else if(payMethod.equals(getResources().getString(R.string.paypal))){
						Service.put("PaymentMethod", "5");	
					}
					else if(payMethod.equals(getResources().getString(R.string.onlinebanktransfer))){
						Service.put("PaymentMethod", "6");	
					}
					Service.put("PaymentDate", sopCursor.getString(sopCursor
							.getColumnIndex("PaymentDate")));
					Service.put("Notes", sopCursor.getString(sopCursor
							.getColumnIndex("Notes")));
					Service.put("CreatedBy",sopCursor.getString(sopCursor
							.getColumnIndex("CreatedBy")));
					Service.put("CreatedDate",sopCursor.getString(sopCursor
							.getColumnIndex("CreatedDate")));
					Service.put("ModifiedBy", sopCursor.getString(sopCursor
							.getColumnIndex("ModifiedBy")));
					Service.put("ModifiedDate", sopCursor.getString(sopCursor
							.getColumnIndex("ModifiedDate")));
					String deleted=sopCursor.getString(sopCursor
							.getColumnIndex("IsDeleted"));
					if(deleted.equals("true")){
						Service.put("IsDeleted","1");
					}
					else
					{
						Service.put("IsDeleted","0");
					}
					Service.put("TransactionID", sopCursor.getString(sopCursor
							.getColumnIndex("TransactionID")));
					Service.put("SyncStatus", sopCursor.getString(sopCursor
							.getColumnIndex("SyncStatus")));
					Service.put("SyncType",sopCursor.getString(sopCursor
							.getColumnIndex("SyncType")));
					Service.put("SOPSyncId", sopCursor.getString(sopCursor
							.getColumnIndex("SOPSyncId")));

					jsonArray.put(Service);
				}

				catch (JSONException e) {
					notificationManager.cancel(1337);
					e.printStackTrace();
					
				}
				sopCursor.moveToNext();
			}
			
			}
		JSONObject Services= new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesOrderPayment",jsonArray);
			
		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();
		}
		
		
		
		String jsondata1 = Services.toString();

		dataSyncSalesPayment = jsondata1;
		System.out.println("services");
	}

	// SOP Success

	public void getSalesPaymentJson() {
		JSONArray jsonArray = new JSONArray();

		// Mirrors getServiceAndTimeJson for WebSopId. An unmatched sync id gets OrderPaymentID "".
		// The result is kept in sopSuccess.
		for (int i = 0; i < WebSopId.length; i++) {

			try {
				JSONObject exp = new JSONObject();
				String sopId = "";
				JSONObject Service = new JSONObject();
				String sopSync = WebSopId[i];
				System.out.println("sopSyncId :" + sopSync);
				Cursor sopCursor = dbh.getSopSyncId(sopSync);
				if (sopCursor.getCount() != 0) {
					sopId = sopCursor.getString(sopCursor
							.getColumnIndex("OrderPaymentID"));
				}

				System.out.println("sopId :" + sopId);
				Service.put("OrderPaymentID", sopId);
				Service.put("SOPSyncId", sopSync);

				jsonArray.put(Service);
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesOrderPayment", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();
		}

		String jsondata1 = Services.toString();

		sopSuccess = jsondata1;

	}
	String emailIDGateway;
	EditText paypalSelectionEditText;
	String paymentGatewayID;
	/**
	 * Returns false for null, otherwise whether the whole text matches Android's email pattern.
	 */
	public static final boolean isValidEmail(CharSequence target) {
	    if (target == null) {
	        return false;
	    } else {
	        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}

	private void savePreferences(String key, String value) {
		  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		  SharedPreferences.Editor editor = sharedPreferences.edit();
		  editor.putString(key, value);
		  // commit writes synchronously, so the value is on disk when this returns.
		  editor.commit();
		 }
	String loginIDGateway,transctionKeyGateway;
	EditText authrizeTrastionKey;
	EditText loginID;
    /**
     * Gateway codes used here are "1" for PayPal, "2" for Authorize.Net and "0" for none. The code
     * is stored in paymentGatewayID before AddPaymentGateWay is started.
     */
    public void paymentGatewaySetting()
    {
    	final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.gatewayselectedsuccessfully);
		dialogoption.show();
		
		Button paypalSelection=(Button)dialogoption.findViewById(R.id.paypal_selected);
		Button authorizedNetSelected=(Button)dialogoption.findViewById(R.id.authorize_net_select);
		Button noneselected=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		// highlight the currently selected gateway
		if(paymentGatewayID!=null)
		{
		// A null or unrecognised paymentGatewayID leaves every button unhighlighted.
		if(paymentGatewayID.equalsIgnoreCase("1"))
		{
			  paypalSelection.setBackgroundColor(Color.parseColor("#669900"));
		}
		else if(paymentGatewayID.equalsIgnoreCase("2")){
			 authorizedNetSelected.setBackgroundColor(Color.parseColor("#669900"));
		}
		else if(paymentGatewayID.equalsIgnoreCase("0"))
		{
			noneselected.setBackgroundColor(Color.parseColor("#669900"));
		}
		}
		paypalSelection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
			    paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
			    Button save = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
				Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
				// The field is prefilled with the last saved address. emailIDGateway changes again
				// only on a valid save, so cancelling keeps the earlier value.
				paypalSelectionEditText.setText(emailIDGateway);
				emailIDGateway = paypalSelectionEditText.getText().toString();
				save.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Emptiness and format are checked on trimmed text, but the untrimmed text
						// is stored and shown.
						if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
							if (isValidEmail(paypalSelectionEditText.getText().toString().trim())) {
								emailIDGateway = paypalSelectionEditText.getText().toString();
							
								Toast.makeText(
										context,
										context.getString(R.string.Emailid)
												+ paypalSelectionEditText.getText()
														.toString(),
										Toast.LENGTH_SHORT).show();
							
								// The gateway id is set before the task starts, and both dialogs
								// close only on a valid save.
								paymentGatewayID = "1";
								AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
								addPaymentGateWay.execute(new String[] { "abc" });
								dialogoption.dismiss();
								paypaldialog.dismiss();
							} else {
								Toast.makeText(
										context,
										context.getString(R.string.validemail),
										Toast.LENGTH_SHORT).show();
							
							}
						} else {
							Toast.makeText(
									context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(context,
								context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
						// Cancel closes the option dialog too, so choosing again means reopening
						// the settings.
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				paypaldialog.show();
			}
		});
		authorizedNetSelected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorizenet);
				authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
				loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);
				// Prefilled from the last saved credentials. Those fields are overwritten only
				// when save succeeds.
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				Button save = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
				Button cancel = (Button) authorizedialog.findViewById(R.id.cancelauthorize);
				loginIDGateway=loginID.getText().toString();
				transctionKeyGateway=authrizeTrastionKey.getText().toString();
				save.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The login id is checked after trimming, but the transaction key is not
						// trimmed, so a key of spaces passes.
						if (!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty()) {
							
								Toast.makeText(
										context,
										context.getString(R.string.authokey)
												+ authrizeTrastionKey.getText()
														.toString()+context.getString(R.string.loginid)+loginID.getText().toString(),
										Toast.LENGTH_SHORT).show();
								loginIDGateway = loginID.getText().toString();
								transctionKeyGateway=authrizeTrastionKey.getText().toString();
								paymentGatewayID = "2";
								AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
								addPaymentGateWay.execute(new String[] { "abc" });
								dialogoption.dismiss();
								authorizedialog.dismiss();
							
						} else {
							Toast.makeText(
									context,
									context.getString(R.string.Mandatorymsj),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(context,
								context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
						dialogoption.dismiss();
						authorizedialog.dismiss();
					}
				});
				authorizedialog.show();
			}
		});
		noneselected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 final Dialog noPaymentgatewaySelect = new Dialog(context);
				 noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				 noPaymentgatewaySelect.setTitle(R.string.none);
				 Button save = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
					Button cancel = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
					save.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Choosing none needs no input. It closes both dialogs and sends code
							// "0".
							dialogoption.dismiss();
							noPaymentgatewaySelect.dismiss();
							Toast.makeText(context, context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT).show();
							
							paymentGatewayID = "0";
							AddPaymentGateWay addPaymentGateWay = new AddPaymentGateWay();
							addPaymentGateWay.execute(new String[] { "abc" });
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {
						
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

}
