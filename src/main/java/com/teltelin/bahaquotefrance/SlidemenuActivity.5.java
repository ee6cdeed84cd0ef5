package com.teltelin.bahaquotefrance;
import android.app.Activity;
import android.app.NotificationManager;
import android.database.Cursor;
import android.util.Log;

import com.teltelin.bahaquote_database.DataBaseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON strings for syncing. The *Data methods gather offline rows from dbh into the
 * dataSync* fields. The get*Json methods take each sync id in a Web*Id array, look up its local
 * id, and store the result in a *Success field. dbh, store, userid and the matching array must be
 * set before a method runs.
 */
public class SlidemenuActivity extends Activity {

	/**
	 * Sync ids that the get*Json methods look up one at a time. Each array must be assigned before
	 * its method is called.
	 */
	public String[] WebCustId;
	public String[] WebProdId;
	public String[] WebSalId;
	public String[] WebQProdId;

	DataBaseHandler dbh;
	String custTable = "customer";
	String prodTable = "product";
	String salTable = "salesquotes";
	String quoteProdTable = "quoteproducts";
	String dataSyncCustomer, dataSyncProduct, dataSyncSalesQuotes,
			dataSyncQuoteProducts;

	/**
	 * These are passed to every offline query except the quote-products query.
	 */
	String store, userid;

	NotificationManager notificationManager;

	String  custSuccess, prodSuccess;

	String salSuccess;
	String quoteProdSuccess;
	String QuoteProductID, QPSyncId;
	


	/**
	 * Stores {"Settings":[{"Success":"200"}]} in custSuccess. getCusJson writes the same field, so
	 * whichever runs last sets its value.
	 */
	public void getSettJson() {
		JSONArray jsonArray = new JSONArray();
		try {

			JSONObject Services = new JSONObject();

			Services.put("Success", "200");
			jsonArray.put(Services);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Settings", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.custSuccess = jsonStr;
	}

	public void customerData() {
		JSONArray jsonArray = new JSONArray();
		// Each row is read before moveToNext is called, so the cursor must already be on its first
		// row; at position -1 getString throws. A JSONException drops only that row, since
		// moveToNext still runs and later rows are kept.
		Cursor customerCur = dbh.getOfflineList(store, userid, custTable);
		if (customerCur.getCount() != 0) {

			for (int i = 0; i < customerCur.getCount(); i++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("CustId", customerCur.getString(
							customerCur.getColumnIndex("CustId")));

					Services.put("CompanyName", customerCur.getString(
							customerCur.getColumnIndex("CompanyName")));
					Services.put("CEmail", customerCur.getString(
							customerCur.getColumnIndex("CEmail")));
					Services.put("CPhoneNo", customerCur.getString(
							customerCur.getColumnIndex("CPhoneNo")));
					Services.put("CMobile", customerCur.getString(
							customerCur.getColumnIndex("CMobile")));
					Services.put("Active", customerCur.getString(
							customerCur.getColumnIndex("Active")));
					Services.put("BillingAddress", customerCur.getString(
							customerCur.getColumnIndex("BillingAddress")));
					Services.put("BillingCity", customerCur.getString(
							customerCur.getColumnIndex("BillingCity")));
					Services.put("BillingState", customerCur.getString(
							customerCur.getColumnIndex("BillingState")));
					Services.put("BillingZipCode", customerCur.getString(
							customerCur.getColumnIndex("BillingZipCode")));
					Services.put("BillingCountry", customerCur.getString(
							customerCur.getColumnIndex("BillingCountry")));
					Services.put("ShippingAddress", customerCur.getString(
							customerCur.getColumnIndex("ShippingAddress")));
					Services.put("ShippingCity", customerCur.getString(
							customerCur.getColumnIndex("ShippingCity")));
					Services.put("ShippingState", customerCur.getString(
							customerCur.getColumnIndex("ShippingState")));
					Services.put("ShippingZipCode", customerCur.getString(
							customerCur.getColumnIndex("ShippingZipCode")));
					Services.put("ShippingCountry", customerCur.getString(
							customerCur.getColumnIndex("ShippingCountry")));
					String isDeleted = customerCur.getString(customerCur
							.getColumnIndex("IsDeleted"));

					// Only the exact text "true" becomes "1"; any other value, such as "True" or
					// "1", is sent as "0". A null here throws NullPointerException, which the
					// JSONException catch does not handle, so the whole method exits.
					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}

					Services.put("CreatedBy", customerCur.getString(
							customerCur.getColumnIndex("CreatedBy")));
					Services.put("CreatedDate", customerCur.getString(
							customerCur.getColumnIndex("CreatedDate")));
					Services.put("ModifiedBy", customerCur.getString(
							customerCur.getColumnIndex("ModifiedBy")));

					Services.put("ModifiedDate", customerCur.getString(
							customerCur.getColumnIndex("ModifiedDate")));

					Services.put("SyncStatus", customerCur.getString(
							customerCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", customerCur.getString(
							customerCur.getColumnIndex("SyncType")));

					Services.put("CustSyncId", customerCur.getString(
							customerCur.getColumnIndex("CustSyncId")));

					jsonArray.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				customerCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Customers", jsonArray);
			Log.e("customer value", "msg" + jsonArray);

		} catch (Exception e) {
			// If the put fails, notification 1337 is cancelled and Services is still serialized,
			// so the stored string can be "{}" without the Customers key. Every method here ends
			// the same way.
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncCustomer = jsonStr;
		System.out.println("customer");
	}

	public void getCusJson() {
		JSONArray jsonArray = new JSONArray();

		// Each id in WebCustId gives one entry, even when no local customer has that sync id;
		// CustID is then "". An empty array gives {"Customers":[]}, and a null array throws before
		// any output is stored.
		for (int k = 0; k < WebCustId.length; k++) {
			try {
				JSONObject Services = new JSONObject();
				String custid = "";

				String value = WebCustId[k];
				Cursor customerCur = dbh.getCustSyncId(value);
				if (customerCur.getCount() != 0) {
					custid = customerCur.getString(customerCur
							.getColumnIndex("CustId"));
				}

				Services.put("CustID", custid);
				Services.put("CustSyncId", value);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Customers", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.custSuccess = jsonStr;
	}

	public void productData() {
		JSONArray jsonArray2 = new JSONArray();
		Cursor productCur = dbh.getOfflineList(store, userid, prodTable);
		if (productCur.getCount() != 0) {

			for (int k = 0; k < productCur.getCount(); k++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("ProdId", productCur.getString(
							productCur.getColumnIndex("ProdId")));

					Services.put("ProductName", productCur.getString(
							productCur.getColumnIndex("ProductName")));
					Services.put("ProductCode", productCur.getString(
							productCur.getColumnIndex("ProductCode")));
					Services.put("CostPrice", productCur.getString(
							productCur.getColumnIndex("CostPrice")));
					Services.put("SellingPrice", productCur.getString(
							productCur.getColumnIndex("SellingPrice")));
					Services.put("ProductPrice", productCur.getString(
							productCur.getColumnIndex("ProductPrice")));
					Services.put("Description", productCur.getString(
							productCur.getColumnIndex("Description")));
					Services.put("ProductStatus", productCur.getString(
							productCur.getColumnIndex("ProductStatus")));
					Services.put("CreatedBy", productCur.getString(
							productCur.getColumnIndex("CreatedBy")));

					String isDeleted = productCur.getString(productCur
							.getColumnIndex("IsDeleted"));

					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}

					Services.put("CreatedDate", productCur.getString(
							productCur.getColumnIndex("CreatedDate")));
					Services.put("ModifiedBy", productCur.getString(
							productCur.getColumnIndex("ModifiedBy")));

					Services.put("ModifiedDate", productCur.getString(
							productCur.getColumnIndex("ModifiedDate")));

					Services.put("SyncStatus", productCur.getString(
							productCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", productCur.getString(
							productCur.getColumnIndex("SyncType")));

					Services.put("ProdSyncId", productCur.getString(
							productCur.getColumnIndex("ProdSyncId")));

					jsonArray2.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				productCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray2);
			Services.put("Products", jsonArray2);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncProduct = jsonStr;
		System.out.println("product");
	}

	public void getProdJson() {
		JSONArray jsonArray = new JSONArray();

		// Same rule as getCusJson: every id in WebProdId gives an entry, and ProdId is "" when no
		// local product has that sync id.
		for (int k = 0; k < WebProdId.length; k++) {
			try {
				JSONObject Services2 = new JSONObject();
				String prodid = "";
				JSONObject Services = new JSONObject();
				String value = WebProdId[k];
				Cursor prodCur = dbh.getProdSyncId(value);
				if (prodCur.getCount() != 0) {
					prodid = prodCur.getString(prodCur
							.getColumnIndex("ProdId"));
				}

				Services.put("ProdId", prodid);
				Services.put("ProdSyncId", value);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("Products", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.prodSuccess = jsonStr;
	}

	public void salesQuotesData() {
		JSONArray jsonArray = new JSONArray();
		Cursor salesQuotesCur = dbh.getOfflineSalesQuotesList(store, userid,
				salTable);
		if (salesQuotesCur.getCount() != 0) {

			for (int k = 0; k < salesQuotesCur.getCount(); k++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("QuoteID", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("QuoteID")));

					Services.put("QuoteNo", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("QuoteNo")));
					Services.put("Subject", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Subject")));
					Services.put("Stage", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Stage")));

					String cusID = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("CustomerID"));
					Cursor customerCur = dbh.getCustomerValue(cusID);
					// If no customer matches, every customer key, including CustomerID and
					// ShippingAddressRequired, is left out of this quote instead of being sent
					// empty.
					if (customerCur.getCount() != 0) {
						// CustomerID carries the customer's CustSyncId, not the local id read
						// above.
						Services.put("CustomerID", customerCur.getString(
								customerCur.getColumnIndex("CustSyncId")));
						Services.put("CustName", customerCur.getString(
								customerCur.getColumnIndex("CompanyName")));
						Services.put("CustEmail", customerCur.getString(
								customerCur.getColumnIndex("CEmail")));
						Services.put("CustPhone", customerCur.getString(
								customerCur.getColumnIndex("CPhoneNo")));
						Services.put("BillingAddress", customerCur.getString(
								customerCur.getColumnIndex("BillingAddress")));
						Services.put("BillingCity", customerCur.getString(
								customerCur.getColumnIndex("BillingCity")));
						Services.put("BillingState", customerCur.getString(
								customerCur.getColumnIndex("BillingState")));
						Services.put("BillingZipCode", customerCur.getString(
								customerCur.getColumnIndex("BillingZipCode")));
						Services.put("BillingCountry", customerCur.getString(
								customerCur.getColumnIndex("BillingCountry")));
						String shipadd = customerCur.getString(customerCur
								.getColumnIndex("ShippingAddress"));
						String shipcty = customerCur.getString(customerCur
								.getColumnIndex("ShippingCity"));
						String shipst = customerCur.getString(customerCur
								.getColumnIndex("ShippingState"));
						String shipzip = customerCur.getString(customerCur
								.getColumnIndex("ShippingZipCode"));
						String shipcnt = customerCur.getString(customerCur
								.getColumnIndex("ShippingCountry"));
						Services.put("ShippingAddress", customerCur.getString(
								customerCur.getColumnIndex("ShippingAddress")));
						Services.put("ShippingCity", customerCur.getString(
								customerCur.getColumnIndex("ShippingCity")));
						Services.put("ShippingState", customerCur.getString(
								customerCur.getColumnIndex("ShippingState")));
						Services.put("ShippingZipCode", customerCur.getString(
								customerCur.getColumnIndex("ShippingZipCode")));
						Services.put("ShippingCountry", customerCur.getString(
								customerCur.getColumnIndex("ShippingCountry")));

						// The value is "0" only when all five shipping fields are empty strings;
						// any one non-empty field makes it "1". A null field throws from isEmpty.
						if (shipadd.isEmpty() && shipcty.isEmpty()
								&& shipst.isEmpty() && shipzip.isEmpty()
								&& shipcnt.isEmpty()) {
							Services.put("ShippingAddressRequired", "0");
						} else {
							Services.put("ShippingAddressRequired", "1");
						}
					}
					Services.put("TermID", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("TermID")));
					Services.put("Description", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Description")));
					Services.put("SubTotal", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SubTotal")));
					Services.put("GrandTotal", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("GrandTotal")));
					Services.put("Discount", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Discount")));
					Services.put("SalesTax", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SalesTax")));
					Services.put("ShippingTotal", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("ShippingTotal")));
					Services.put("CreatedBy", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("CreatedBy")));
					// In this table both the column and the key are CreateDate, while customers
					// and products use CreatedDate.
					Services.put("CreateDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("CreateDate")));
					Services.put("ModifiedBy", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("ModifiedBy")));
					Services.put("ModifiedDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("ModifiedDate")));

					Services.put("IsActive", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("IsActive")));

					String isDeleted = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("IsDeleted"));

					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}

					String salesStatus = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("SalesOrderStatus"));

					// Only "E" becomes an empty status; every other stored value, including an
					// empty one, is sent as "N".
					if (salesStatus.equals("E")) {
						Services.put("SalesOrderStatus", "");
					} else {
						Services.put("SalesOrderStatus", "N");
					}
					Services.put("MailedDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("MailedDate")));
					Services.put("PaymentMode", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("PaymentMode")));
					Services.put("StartDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("StartDate")));
					Services.put("EndDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("EndDate")));
					Services.put("Frequency", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Frequency")));
					Services.put("SalesOrderDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SalesOrderDate")));

					// Deposit is a fixed "0" for every quote.
					Services.put("Deposit", "0");

					Services.put("PONumber", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("PONumber")));

					Services.put("RIDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("RIDate")));

					Services.put("Currency", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Currency")));

					String archive = salesQuotesCur.getString(salesQuotesCur
							.getColumnIndex("isArchive"));

					// Same rule as IsDeleted: only the exact text "true" gives "1". The column is
					// read as isArchive and sent as IsArchive.
					if (archive.equals("true")) {
						Services.put("IsArchive", "1");
					} else {
						Services.put("IsArchive", "0");
					}

					Services.put("SyncStatus", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SyncType")));
					Services.put("SQSyncId", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("SQSyncId")));
					Services.put("DueDate", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("DueDate")));
					// The stored Gateway column is sent under the key PaymentGateway.
					Services.put("PaymentGateway", salesQuotesCur.getString(
							salesQuotesCur.getColumnIndex("Gateway")));

					jsonArray.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				salesQuotesCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesQuotes", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncSalesQuotes = jsonStr;
		System.out.println("salesquotes");
	}

	public void getSalJson() {
		JSONArray jsonArray = new JSONArray();

		// Every id in WebSalId gives an entry, and QuoteID is "" when no local quote has that sync
		// id.
		for (int k = 0; k < WebSalId.length; k++) {
			try {
				JSONObject Services2 = new JSONObject();
				String salid = "";
				JSONObject Services = new JSONObject();
				String value = WebSalId[k];
				Cursor salesCur = dbh.getSalSyncId(value);
				if (salesCur.getCount() != 0) {
					salid = salesCur.getString(salesCur
							.getColumnIndex("QuoteID"));
				}

				Services.put("QuoteID", salid);
				Services.put("SQSyncId", value);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("SalesQuotes", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.salSuccess = jsonStr;
	}

	public void quoteProductsData() {
		JSONArray jsonArray = new JSONArray();
		// Unlike the other *Data methods, this call passes only the table name, with no store or
		// userid.
		Cursor quoteProductsCur = dbh.getOfflineList1(quoteProdTable);
		if (quoteProductsCur.getCount() != 0) {

			for (int k = 0; k < quoteProductsCur.getCount(); k++) {

				JSONObject Services = new JSONObject();
				try {

					Services.put("QuoteProductID", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("QuoteProductID")));

					String id = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("QuoteID"));
					Cursor salesQuotesCur = dbh.getSalesQuotesValue(id);
					// QuoteID and ProductID carry the sync ids of the parent quote and product,
					// not the local ids. When a lookup finds no row, that key is left out.
					if (salesQuotesCur.getCount() != 0) {
						Services.put("QuoteID", salesQuotesCur.getString(
								salesQuotesCur.getColumnIndex("SQSyncId")));
					}
					String prodid = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("ProductID"));
					Cursor prodCur = dbh.getProductValue(prodid);
					if (prodCur.getCount() != 0) {
						Services.put("ProductID", prodCur.getString(prodCur
								.getColumnIndex("ProdSyncId")));
					}

					Services.put("ProductPrice", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("ProductPrice")));
					Services.put("CostPrice", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("CostPrice")));
					Services.put("Qty", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("Qty")));
					// Discount and Markup are always "0" for each quote product, whatever is
					// stored on the row.
					Services.put("Discount", "0");
					Services.put("Markup", "0");

					Services.put("product_image", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("product_image")));
					Services.put("ProductName", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("ProductName")));
					Services.put("PDescription", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("PDescription")));
					Services.put("IsConfigurable", "0");

					String tax = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("Tax"));
					// An empty tax is sent as "0", and the same empty check below sets taxc to 0,
					// so TotalAmount is then just price times quantity.
					if (tax.equals("")) {
						Services.put("Tax", "0");
					} else {
						Services.put("Tax", tax);

					}

					String isDeleted = quoteProductsCur.getString(quoteProductsCur
							.getColumnIndex("IsDeleted"));

					if (isDeleted.equals("true")) {
						Services.put("IsDeleted", "1");
					} else {
						Services.put("IsDeleted", "0");
					}
					// TotalAmount is price * qty plus the tax on a single unit price
					try {
						// For example, ProductPrice 10, Qty 3 and Tax 20 give taxc = 10 * 20 / 100
						// = 2 and TotalAmount = 10 * 3 + 2, sent as "32.0". If Float.valueOf
						// cannot parse a value, the catch below takes it, so TotalAmount is left
						// out but the row is still sent.
						float taxc;
						if (!quoteProductsCur.getString(
								quoteProductsCur.getColumnIndex("Tax")).equals(
								"")) {
							taxc = Float.valueOf(quoteProductsCur
									.getString(quoteProductsCur
											.getColumnIndex("ProductPrice")))
									* Float.valueOf(quoteProductsCur
											.getString(quoteProductsCur
													.getColumnIndex("Tax")))
									/ 100;
						} else {
							taxc = 0;
						}

						Services.put(
								"TotalAmount",
								String.valueOf(Float.valueOf(quoteProductsCur
										.getString(quoteProductsCur
												.getColumnIndex("ProductPrice")))
										* Float.valueOf(
												(quoteProductsCur
														.getString(quoteProductsCur
																.getColumnIndex("Qty")))).floatValue()
										+ taxc));

					} catch (Exception e) {
						e.printStackTrace();
					}

					Services.put("SyncStatus", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("SyncStatus")));

					Services.put("SyncType", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("SyncType")));

					Services.put("QPSyncId", quoteProductsCur.getString(
							quoteProductsCur.getColumnIndex("QPSyncId")));
					jsonArray.put(Services);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				quoteProductsCur.moveToNext();
			}
		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("QuoteProducts", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.dataSyncQuoteProducts = jsonStr;
		System.out.println("quoteProducts");
	}

	/**
	 * The locals QuoteProductID and QPSyncId shadow the fields with the same names, so this method
	 * never sets those fields.
	 */
	public void getQuoteProdJson() {
		JSONArray jsonArray = new JSONArray();

		// Every id in WebQProdId gives an entry, and QuoteProductID is "" when no local row has
		// that sync id.
		for (int k = 0; k < WebQProdId.length; k++) {
			try {
				JSONObject Services2 = new JSONObject();
				String QuoteProductID = "";
				JSONObject Services = new JSONObject();
				String QPSyncId = WebQProdId[k];
				Cursor quoteprodCur = dbh.getQuoteProdSyncId(QPSyncId);
				if (quoteprodCur.getCount() != 0) {
					QuoteProductID = quoteprodCur.getString(quoteprodCur
							.getColumnIndex("QuoteProductID"));
				}

				Services.put("QuoteProductID", QuoteProductID);
				Services.put("QPSyncId", QPSyncId);
				jsonArray.put(Services);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		JSONObject Services = new JSONObject();
		try {
			System.out.println(jsonArray);
			Services.put("QuoteProducts", jsonArray);

		} catch (Exception e) {
			notificationManager.cancel(1337);
			e.printStackTrace();

		}
		String jsonStr = Services.toString();
		this.quoteProdSuccess = jsonStr;
	}



}
