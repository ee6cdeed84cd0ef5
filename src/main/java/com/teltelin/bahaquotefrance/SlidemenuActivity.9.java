package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.NotificationManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.DateFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlidemenuActivity extends Activity {

	/**
	 * Both must be set before the sync task finishes, because onPostExecute uses them without
	 * checking for null.
	 */
	DataBaseHandler dbh;
	NotificationManager notificationManager;

	/**
	 * Owner values for the stage and terms rows created while quotes are synced.
	 */
	String store, userid;
	String CatID = "";
	String AllowTax = "";

	String IsConfigurable = "";
	String OtherConfiguration = "";

	

	String title = "";
	String reports = "";
	String birthday = "";
	String discription = "";
	String assistant = "";
	String assistantno = "";
	String leasdsource = "ttttt";
	String department = "";
	String homephone = "";
	String otherphone = "";
	String firstname = "";
	String fax = "";



	/**
	 * Working fields for the row being parsed. Every row overwrites them, and SStoreID and SUserID
	 * are shared by all sections.
	 */
	String SStoreID, SUserID, SStoreName, SEmail, SPhone, SWebURL, SStreet, SState, SCity, SCountry, SZipCode, ThousandToken, PlaceToken, DateFormat;
	String STaxName, STaxAmount, SCurName, SPassword, SPaymentGateway, SInvoiceTemplete, STndD, SLogoImg, DecimalToken, SyncStatus;




	String CustId, CusCompanyName, CusCEmail, CusCPhoneNo, CusCMobile, CusActive, CusBillingAddress, CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry;
	String CusShippingAddress, CusShippingCity, CusShippingState, CusShippingZipCode, CusShippingCountry, CusIsDeleted, CusCreatedBy, CusCreatedDate, CusModifiedBy;
	String CusModifiedDate, CusSyncType, CustSyncId, CusSyncStatus;

	String ProdId, ProductName, ProductCode, CostPrice, Markup = "", SellingPrice, ProductPrice, Stock = "", Description, ProductStatus, ProdCreatedBy, ProdIsDeleted, ProdCreatedDate, ProdModifiedBy;
	String ProdModifiedDate, ProdSyncType, ProdSyncId, ProdSyncStatus;

	String QuoteID, SalQuoteNo, SalSubject, SalCustomerID, SalSalesOrderStatus, SalStage, SalTermID, SalPONumber, SalDescription, SalSubTotal, SalGrandTotal, SalDiscount;
	String SalSalesTax, SalShippingTotal, SalCreatedBy, SalCreateDate, SalIsActive, SalIsDeleted, SalMailedDate, SalPaymentMode, SalCustomerExpenses, SalStartDate, SalEndDate;
	String SalFrequency, SalSalesOrderDate, SalCustName, SalCustEmail, SalBillingZipCode, SalOrderNo, SalIsArchive, SalSyncStatus, SalSyncType, SalSQSyncId, SalCurrency;
	String SalDueDate, SalGateway, SalModifiedBy, SalModifiedDate;

	String ExpenseID, ExpAmount, ExpenseDate, ExpCategory, ExpNotes, ExpStatus, ExpCreatedBy, ExpCreatedDate, ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty, ExpType;
	String ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpSyncId, ExpCustomerID, ExpTax, ExpTtlAmnt;

	String SopOrderPaymentID, SopQuoteID, SopPaymentAmount, SopPaymentMethod, SopPaymentDate, SopNotes, SopCreatedBy, SopCreatedDate, SopModifiedBy;
	String SopModifiedDate, SopStoreID, SopIsDeleted, SopTransactionID, SopSyncStatus, SopSyncType, SOPSyncId;

	String QProductID, QProductPrice, QQty, QProductName, QProductCode, QTotalamount, QQuoteID, QuoteProductID, QIsDeleted, QSyncStatus, QSyncType, QPSyncId;
	String QTax, QPCostPrice, QPIsOptional;

	/**
	 * Parses the full-sync response and writes it to the local database. The section order
	 * matters: Customers and Products must be stored before SalesQuotes, and SalesQuotes before
	 * QuoteProducts, Services and SalesOrderPayment, because the later sections look up local ids
	 * that the earlier ones create.
	 */
	public class SyncAllDataFromWeb extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPostExecute(String result) {

			// The response carries the store password, so only its size is logged
			Log.e("Result is going here", "Result length " + (result == null ? 0 : result.length()));
			JSONObject jsonObject;
			try {
				// Any missing key in any row throws JSONException, which skips every later row and
				// section. Rows already inserted stay in the database.
				jsonObject = new JSONObject(result);
				String sucess = jsonObject.getString("success");

				// getString converts a numeric 200 to "200", so a number or a string both pass.
				// Any other code does nothing at all: the notification stays up and no toast is
				// shown.
				if (sucess.equals("200")) {

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("Settings");
						// An empty array inserts nothing and moves on to the next section.
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");

							SStoreName = jo.getString("StoreName");

							SEmail = jo.getString("Email");

							SPhone = jo.getString("Phone");

							SWebURL = jo.getString("WebURL");
							SStreet = jo.getString("Street");
							SState = jo.getString("State");
							SCity = jo.getString("City");
							SCountry = jo.getString("Country");
							SZipCode = jo.getString("ZipCode");

							STaxAmount = jo.getString("TaxAmount");
							// Only the exact text "0.0000" is shortened. For example "0.0" or
							// "5.0000" is stored unchanged.
							if (STaxAmount.equals("0.0000")) {

								STaxAmount = "0.00";
							}
							STaxName = jo.getString("TaxName");

							SCurName = jo.getString("Currency");

							SPaymentGateway = jo.getString("PaymentGateway");

							SInvoiceTemplete = jo.getString("InvoiceTemplate");

							SPassword = jo.getString("Password");

							STndD = jo.getString("TndD");

							SLogoImg = jo.getString("LogoImg");

							DecimalToken = jo.getString("DecimalToken");

							// A blank or whitespace-only token is stored as empty. Any other value
							// is stored as sent, without trimming.
							if (jo.getString("ThousandToken").trim().isEmpty()) {
								ThousandToken = "";
								System.out.println("ThousandToken 123:" + ThousandToken);

							} else {
								System.out.println("ThousandToken 456:" + ThousandToken);

								ThousandToken = jo.getString("ThousandToken");
							}
							PlaceToken = jo.getString("PlaceToken");
							DateFormat = jo.getString("DateFormat");
							// Every row written by this sync gets sync status "I", except
							// SalesOrderPayment rows.
							SyncStatus = "I";

							// Runs once per Settings entry, so when there are several entries each
							// one overwrites the one before and the last entry wins.
							Boolean resultUp = dbh.UpdateSettings(SStoreID, SStoreName, SPhone, SWebURL, SStreet, SCity, SState, SCountry, SZipCode, STaxName, STaxAmount, SCurName, SPassword,
									(SPaymentGateway), STndD, SInvoiceTemplete, SyncStatus, DecimalToken, ThousandToken, PlaceToken, DateFormat);

							System.out.println("Sync All Setting resultUp 123:" + resultUp);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("Customers");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");

							CustId = jo.getString("CustID");

							CusCompanyName = jo.getString("CompanyName");

							CusCEmail = jo.getString("CEmail");

							CusCPhoneNo = jo.getString("CPhoneNo");

							CusCMobile = jo.getString("CMobile");
							CusActive = jo.getString("CIsActive");
							CusBillingAddress = jo.getString("BillingAddress");
							CusBillingCity = jo.getString("BillingCity");
							CusBillingState = jo.getString("BillingState");
							CusBillingZipCode = jo.getString("BillingZipCode");
							CusBillingCountry = jo.getString("BillingCountry");

							CusShippingAddress = jo.getString("ShippingAddress");

							CusShippingCity = jo.getString("ShippingCity");

							CusShippingState = jo.getString("ShippingState");

							CusShippingZipCode = jo.getString("ShippingZipCode");

							CusShippingCountry = jo.getString("ShippingCountry");

							CusIsDeleted = jo.getString("IsDeleted");

							CusCreatedBy = jo.getString("CreatedBy");

							CusCreatedDate = jo.getString("CreatedDate");

							CusModifiedBy = jo.getString("ModifiedBy");
							CusModifiedDate = jo.getString("ModifiedDate");

							CusSyncType = jo.getString("SyncType");

							CustSyncId = jo.getString("CustSyncID");

							CusSyncStatus = "I";

							// Customer details that are not in the payload (first name, fax,
							// phones, assistant, lead source and so on) come from the activity's
							// field defaults. The server CustID is passed as the last argument.
							Long resultIn = dbh.insertIntoCustomerTable(SStoreID, SUserID, CusCompanyName, firstname, CusCEmail, CusCPhoneNo, CusCMobile, CusActive, CusBillingAddress,
									CusBillingCity, CusBillingState, CusBillingZipCode, CusBillingCountry, CusShippingAddress, CusShippingCity, CusShippingState, CusShippingZipCode,
									CusShippingCountry, fax, homephone, otherphone, assistant, assistantno, leasdsource, birthday, department, discription, reports, title, CusIsDeleted,
									CusCreatedBy, CusCreatedDate, CusModifiedBy, CusModifiedDate, CusSyncStatus, CusSyncType, CustId);

							System.out.println("Syns All Customer resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("Products");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");

							ProdId = jo.getString("ProdId");

							ProductName = jo.getString("ProductName");

							ProductCode = jo.getString("ProductCode");

							CostPrice = jo.getString("CostPrice");

							// Selling price and product price both take "ProductPrice". Category,
							// markup, stock, tax flag and configuration come from the activity's
							// field defaults.
							SellingPrice = jo.getString("ProductPrice");

							ProductPrice = jo.getString("ProductPrice");
							Description = jo.getString("Description");
							ProductStatus = jo.getString("ProductStatus");

							ProdCreatedBy = jo.getString("CreatedBy");

							ProdIsDeleted = jo.getString("IsDeleted");

							ProdCreatedDate = jo.getString("CreatedDate");
							ProdModifiedBy = jo.getString("ModifiedBy");

							ProdModifiedDate = jo.getString("ModifiedDate");

							ProdSyncType = jo.getString("SyncType");

							ProdSyncId = jo.getString("ProdSyncID");
							ProdSyncStatus = "I";

							Long resultIn = dbh.insertIntoProductTable(SStoreID, SUserID, ProductName, ProductCode, CatID, CostPrice, Markup, SellingPrice, ProductPrice, Stock, Description,
									ProductStatus, AllowTax, ProdCreatedBy, IsConfigurable, OtherConfiguration, ProdIsDeleted, ProdCreatedDate, ProdModifiedBy, ProdModifiedDate,
									ProdSyncStatus, ProdSyncType, ProdId);

							System.out.println("Syns All Product resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {

						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("SalesQuotes");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SStoreID = jo.getString("StoreID");

							SUserID = jo.getString("UserID");
							QuoteID = jo.getString("QuoteID");
							SalQuoteNo = jo.getString("QuoteNo");
							SalSubject = jo.getString("Subject");

							String customerID = jo.getString("CustomerID");
							// Maps the server CustomerID to the local CustId, which needs the
							// Customers section stored first. With no local match the quote is
							// stored with an empty customer id.
							Cursor cursor = dbh.getCustomerID(customerID);
							if (cursor.getCount() != 0) {
								SalCustomerID = cursor.getString(cursor.getColumnIndex("CustId"));
							} else {
								SalCustomerID = "";
							}

							SalSalesOrderStatus = jo.getString("SalesOrderStatus");

							SalStage = jo.getString("Stage");
							// A quote with status "I" may only hold one of the built-in stages PE,
							// PR or CP. Any other stage, including empty, becomes PR.
							if (SalSalesOrderStatus.equals("I")) {
								if (!SalStage.equals("PE") && !SalStage.equals("PR")&&!SalStage.equals("CP")) {
									SalStage = "PR";
								}
							}

							// Built-in stages are not stored in the stage table
							if (SalStage.equals("") || SalStage.equals("0") || SalStage.equals("PE") || SalStage.equals("PR") || SalStage.equals("CP")) {

							} else {
								// A custom stage is added only when it is not already in the stage
								// table, so many quotes sharing one stage add a single row. The
								// row is keyed by the activity's store and userid, not by the
								// row's StoreID.
								Cursor Dup;
								Dup = dbh.getStageValue2(store, userid, SalStage);
								if (Dup.getCount() == 0) {
									Long result1 = dbh.insertIntoStageTable(store, userid, SalStage);
									 
									System.out.println(" Stage result1" + result1);
								}
							}

							SalTermID = jo.getString("TermID");
							// "" and "0" mean no term, so nothing is added to the terms table. Any
							// other term is added once, keyed the same way as stages.
							if (SalTermID.equals("") || SalTermID.equals("0")) {

							} else {
								Cursor termDup;
								termDup = dbh.getTermsValue2(store, userid, SalTermID);
								if (termDup.getCount() == 0) {
									Long result2 = dbh.insertIntoTermsTable(store, userid, SalTermID);
									 
									System.out.println(" Term result1" + result2);
								}
							}

							SalPONumber = jo.getString("PONumber");

							SalDescription = jo.getString("Description");
							SalSubTotal = jo.getString("SubTotal");
							SalGrandTotal = jo.getString("GrandTotal");
							SalDiscount = jo.getString("Discount");
							SalSalesTax = jo.getString("SalesTax");
							SalShippingTotal = jo.getString("ShippingTotal");

							SalCreatedBy = jo.getString("CreatedBy");

							SalCreateDate = jo.getString("CreateDate");
							SalModifiedBy = jo.getString("ModifiedBy");
							SalModifiedDate = jo.getString("ModifiedDate");
							SalIsActive = jo.getString("IsActive");
							SalIsDeleted = jo.getString("IsDeleted");
							SalSalesOrderStatus = jo.getString("SalesOrderStatus");

							SalMailedDate = jo.getString("MailedDate");
							SalPaymentMode = jo.getString("PaymentMode");
							SalCustomerExpenses = jo.getString("CustomerExpenses");
							SalStartDate = jo.getString("StartDate");
							SalEndDate = jo.getString("EndDate");
							SalFrequency = jo.getString("Frequency");

							SalSalesOrderDate = jo.getString("SalesOrderDate");
							SalCustName = jo.getString("CustName");
							SalCustEmail = jo.getString("CustEmail");
							SalBillingZipCode = jo.getString("BillingZipCode");
							SalOrderNo = jo.getString("OrderNo");

							SalIsArchive = jo.getString("IsArchive");

							SalSyncStatus = "I";
							SalSyncType = jo.getString("SyncType");
							SalSQSyncId = jo.getString("SQSyncId");

							SalCurrency = jo.getString("Currency");
							SalDueDate = jo.getString("DueDate");
							SalGateway = jo.getString("PaymentGateway");

							// Stores the stage after the normalisation above, together with the
							// server QuoteID.
							Long resultIn = dbh.insertIntoSalesQuotesTable(SalQuoteNo, SalSubject, SalStage, SalCustomerID, SalTermID, SalSubTotal, SalSalesTax, SalGrandTotal, SalDiscount,
									SalShippingTotal, SalDescription, SStoreID, SalCustomerExpenses, SalSalesOrderDate, SalCreatedBy, SalCreateDate, SalSalesOrderStatus, SalCustName,
									SalCustEmail, SalBillingZipCode, SalOrderNo, SalSyncStatus, SalSyncType, QuoteID, SalCurrency, SalStartDate, SalFrequency, SalEndDate, SalPaymentMode,
									SalDueDate, SalGateway, SalIsArchive, SalPONumber, SalIsDeleted, SalModifiedBy, SalModifiedDate);

							System.out.println("Syns All Salesquotes resultIn 123:" + resultIn);

						}

					}

					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("QuoteProducts");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							QuoteProductID = jo.getString("QuoteProductID");

							String quoteID = jo.getString("QuoteID");
							// The quote and product ids are resolved to local ids, which needs
							// SalesQuotes and Products stored first. An unmatched id is stored as
							// an empty string.
							Cursor cursor = dbh.getQuoteID(quoteID);
							if (cursor.getCount() != 0) {
								QQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
							} else {
								QQuoteID = "";
							}

							String productID = jo.getString("ProductID");
							Cursor cursor1 = dbh.getProductID(productID);
							if (cursor1.getCount() != 0) {
								QProductID = cursor1.getString(cursor1.getColumnIndex("ProdId"));
							} else {
								QProductID = "";
							}

							QProductPrice = jo.getString("ProductPrice");

							QQty = jo.getString("Qty");

							QProductName = jo.getString("ProductName");
							QProductCode = jo.getString("ProductCode");

							QTotalamount = jo.getString("Totalamount");

							QIsDeleted = jo.getString("IsDeleted");

							QTax = jo.getString("Tax");

							QSyncStatus = "I";
							QSyncType = jo.getString("SyncType");
							QPSyncId = jo.getString("QPSyncId");
							QPCostPrice = jo.getString("CostPrice");
							QPIsOptional = jo.getString("IsOptional");

							Long resultIn = dbh.insertIntoQuoteProductsTable(QQuoteID, QProductID, QProductPrice, QQty, QProductName, QProductCode, QTotalamount, QIsDeleted, QSyncStatus,
									QSyncType, QuoteProductID, QTax, QPCostPrice, QPIsOptional);

							System.out.println("Syns All QuoteProduct resultIn 123:" + resultIn);

						}

					}
					if (sucess.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject.getJSONArray("Services");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							// Services rows go into the expense table. Their customer and quote
							// ids are resolved to local ids in the same way, with empty strings
							// when there is no match.
							String customerID = jo.getString("CustomerID");
							System.out.println("Services customerID :"+customerID);
							Cursor cursor1 = dbh.getCustomerID(customerID);
							if (cursor1.getCount() != 0) {
								ExpCustomerID = cursor1.getString(cursor1.getColumnIndex("CustId"));
							} else {
								ExpCustomerID = "";
							}
							String quoteID = jo.getString("QuoteID");
							System.out.print("Services quoteID :"+quoteID);
							Cursor cursor = dbh.getQuoteID(quoteID);
							if (cursor.getCount() != 0) {
								ExpQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
							} else {
								ExpQuoteID = "";
							}
							SStoreID = jo.getString("StoreID");
							SUserID = jo.getString("UserID");
							ExpenseID = jo.getString("ExpenseID");
							ExpAmount = jo.getString("Amount");
							ExpenseDate = jo.getString("ExpenseDate");
							ExpCategory = jo.getString("Category");
							ExpNotes = jo.getString("Notes");
							ExpStatus = jo.getString("Status");
							ExpCreatedBy = jo.getString("CreatedBy");
							ExpCreatedDate = jo.getString("CreatedDate");
							ExpModifiedBy = jo.getString("ModifiedBy");
							ExpModifiedDate = jo.getString("ModifiedDate");
							ExpIsActive = jo.getString("IsActive");
							
							ExpQty = jo.getString("Qty");
							ExpType = jo.getString("Type");
							ExpIsDeleted = jo.getString("IsDeleted");
							ExpSyncType = jo.getString("SyncType");
							ExpSyncId = jo.getString("ExpSyncId");
							ExpSyncStatus = "I";
							ExpTax = jo.getString("Tax");
							ExpTtlAmnt = jo.getString("TotalAmount");
							
							Long resultIn = dbh.insertIntoExpenseTable(SStoreID, ExpAmount, ExpenseDate, ExpCustomerID, ExpCategory, ExpNotes, ExpStatus, ExpCreatedBy, ExpCreatedDate,
									ExpModifiedBy, ExpModifiedDate, ExpIsActive, ExpQuoteID, ExpQty, ExpType, ExpIsDeleted, ExpSyncStatus, ExpSyncType, ExpenseID, ExpTax, ExpTtlAmnt);
							
							System.out.println("Syns All expensemaster resultIn 123:" + resultIn);

						}

					}


					if (sucess.equals("200")) {
						System.out.println("yes");

						JSONArray jsonArray = jsonObject.getJSONArray("SalesOrderPayment");
						int n = jsonArray.length();
						for (int i = 0; i < n; i++) {

							JSONObject jo = jsonArray.getJSONObject(i);

							SopOrderPaymentID = jo.getString("OrderPaymentID");

							String quoteID = jo.getString("QuoteID");
							Cursor cursor = dbh.getQuoteID(quoteID);
							if (cursor.getCount() != 0) {
								SopQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
							} else {
								SopQuoteID = "";
							}

							SopPaymentAmount = jo.getString("PaymentAmount");

							SopPaymentMethod = jo.getString("PaymentMethod");

							SopPaymentDate = jo.getString("PaymentDate");

							SopNotes = jo.getString("Notes");
							SopCreatedBy = jo.getString("CreatedBy");
							SopCreatedDate = jo.getString("CreatedDate");
							SopModifiedBy = jo.getString("ModifiedBy");
							SopModifiedDate = jo.getString("ModifiedDate");
							SopStoreID = jo.getString("StoreID");
							SopIsDeleted = jo.getString("IsDeleted");
							SopTransactionID = jo.getString("TransactionID");
							// Unlike the other sections, payments keep the SyncStatus sent by the
							// server instead of being forced to "I".
							SopSyncStatus = jo.getString("SyncStatus");
							SopSyncType = jo.getString("SyncType");
							SOPSyncId = jo.getString("SOPSyncId");

							Long resultIn = dbh.insertintoSOPaymentsTable(SopQuoteID, SopPaymentAmount, SopPaymentMethod, SopPaymentDate, SopNotes, SopCreatedBy, SopStoreID, SopCreatedDate,
									SopModifiedBy, SopModifiedDate, SopIsDeleted, SopSyncStatus, SopSyncType, SopOrderPaymentID);

							System.out.println("resultIn 123:" + resultIn);

						}
					}
					// Called directly so the screen's resume logic reruns on the newly inserted
					// data before the success task starts.
					onResume();
					if (sucess.equals("200")) {

						// Started only after every section has been stored.
						new SyncAllSuccess().execute();

					}

					// The id must match the one used when the sync notification was posted, or the
					// notification stays visible.
					notificationManager.cancel(1337);
					Toast.makeText(getApplicationContext(), R.string.syncall, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e1) {

				// On a parse failure the notification is cleared but no toast is shown. Rows from
				// sections that were already processed are kept.
				notificationManager.cancel(1337);
				e1.printStackTrace();
			}

		}
	}

}
