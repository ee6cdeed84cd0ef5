package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The manual sync: the SyncOffline.aspx chain of upload, download and update for each table. */
public class SyncTest extends AppTest {

	/** Settings > sync in the drawer, then Start in its dialog; the chain runs to its end. */
	static void sync(SlidemenuActivity home) {
		drawer(home, 8, 8);
		clickInDialog(R.id.donestageedit);
	}

	/** Another device of the store (another user) uploads one row in the app's form; returns its server id. */
	static String upload(String store, String action, String array, String id, String row) throws Exception {
		HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/Ipad/SyncOffline.aspx").openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write(("Action=" + action + "Upload&StoreID=" + store + "&UserID=other&DataXML="
				+ URLEncoder.encode(("{'" + array + "':[{" + row + "}]}").replace('\'', '"'), "UTF-8"))
				.getBytes(StandardCharsets.UTF_8));
		return new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
				.getJSONArray("Table").getJSONObject(0).getString(id);
	}

	/** Every row of a local table, sync id -> sync status. */
	static Map<String, String> local(Activity screen, String table, String syncId) {
		Cursor c = screen.openOrCreateDatabase("offlinedb.db", Context.MODE_PRIVATE, null)
				.rawQuery("select * from " + table, null);
		Map<String, String> rows = new TreeMap<>();
		while (c.moveToNext()) {
			rows.put(c.getString(c.getColumnIndex(syncId)), c.getString(c.getColumnIndex("SyncStatus")));
		}
		return rows;
	}

	@Test
	public void syncSendsTheDevicesRowsAndBringsThoseOfAnotherDevice() throws Exception {
		SlidemenuActivity home = signUp();
		String store = pref(home, "storeid");
		// made on this device through its screens: a customer, a product, an invoice with a
		// product line and a service line, a payment
		CustomerProductTest.drawer(home, 3, 0);
		CustomerProductTest.saveCustomer(next(home, Customer_edit.class), "Bistro", "bistro@example.com");
		CustomerProductTest.drawer(home, 4, 0);
		Product_Edit product = next(home, Product_Edit.class);
		type(product, R.id.Product_Code, "C-1");
		type(product, R.id.product_Name, "Chair");
		type(product, R.id.product_sellingprice, "10");
		click(product, R.id.saveimg);
		InvoiceEditForm invoice = InvoiceTest.form(home).get();
		click(invoice, R.id.linearserv_list);
		inDialog(R.id.service_name, "Fitting");
		inDialog(R.id.service_amount, "30");
		clickInDialog(R.id.save);
		click(invoice, R.id.saveimg);
		clickInDialog(R.id.saveonly);
		Addpayment pay = PaymentExpenseTest.apply(home, 0);
		type(pay, R.id.payamount, "15");
		PaymentExpenseTest.method(pay, "Cash");
		click(pay, R.id.savepayform);

		// another device of the store has sent a paid invoice for a customer of its own
		String cust = upload(store, "Customer", "Customers", "CustID", "'CustId':'4','CompanyName':'Café Nord',"
				+ "'CEmail':'nord@example.com','Active':'1','IsDeleted':'0','SyncStatus':'N','SyncType':'O','CustSyncId':''");
		String lamp = upload(store, "Product", "Products", "ProdId", "'ProdId':'6','ProductName':'Lamp',"
				+ "'ProductCode':'L-1','CostPrice':'3','SellingPrice':'5','ProductPrice':'5','ProductStatus':'1',"
				+ "'IsDeleted':'0','SyncStatus':'N','ProdSyncId':''");
		String quote = upload(store, "SalesQuotes", "SalesQuotes", "QuoteID", "'QuoteID':'8','QuoteNo':'2001',"
				+ "'Subject':'Lamps','Stage':'PR','CustomerID':'" + cust + "','CustName':'Café Nord','SubTotal':'10.0','GrandTotal':'10.0',"
				+ "'IsDeleted':'0','SalesOrderStatus':'N','PaymentMode':'0','IsArchive':'0','SalesOrderDate':'01/02/2025',"
				+ "'DueDate':'02/02/2025','Currency':'$','SyncStatus':'N','SQSyncId':''");
		upload(store, "QuoteProduct", "QuoteProducts", "QuoteProductID", "'QuoteProductID':'9','QuoteID':'" + quote
				+ "','ProductID':'" + lamp + "','ProductPrice':'5','Qty':'2','ProductName':'Lamp','Tax':'0','IsDeleted':'0',"
				+ "'TotalAmount':'10.0','SyncStatus':'N','QPSyncId':''");
		upload(store, "Service", "Services", "ExpenseID", "'ExpenseID':'3','Amount':'12','ExpenseDate':'01/02/2025',"
				+ "'CustomerID':'" + cust + "','Category':'Travel','Notes':'','Status':'0','IsActive':'1','Qty':'1','Type':'E','IsDeleted':'0',"
				+ "'SyncStatus':'N','ExpSyncId':'','Tax':'0','TotalAmount':'12.0'");
		upload(store, "SalesOrderPayment", "SalesOrderPayment", "OrderPaymentID", "'OrderPaymentID':'2','QuoteID':'"
				+ quote + "','PaymentAmount':'10','PaymentMethod':'3','PaymentDate':'01/03/2025','IsDeleted':'0',"
				+ "'SyncStatus':'N','SOPSyncId':''");

		shadowOf(home).clickMenuItem(R.id.action_sych);
		dialog().findViewById(R.id.donestageedit).performClick();
		// while the chain runs, the sync notification shows; a tap on it opens NotifyMessage
		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getNotification(1337);
		assertEquals(R.drawable.sync, shown.icon);
		assertEquals(home.getString(R.string.sync), shadowOf(shown).getContentTitle().toString());
		assertEquals(home.getString(R.string.syncmsg), shadowOf(shown).getContentText().toString());
		NotifyMessage message = start(NotifyMessage.class, shadowOf(shown.contentIntent).getSavedIntent());
		assertEquals(home.getString(R.string.syncmsg), ShadowToast.getTextOfLatestToast());
		assertTrue(message.isFinishing());
		idle();
		assertEquals(0, shadowOf(notifications).size());

		// every row of both devices is synced (I) under its server id, on the device and on the stand-in
		String[][] tables = { { "customer", "CustSyncId", "Customers" }, { "product", "ProdSyncId", "Products" },
				{ "salesquotes", "SQSyncId", "SalesQuotes" }, { "quoteproducts", "QPSyncId", "QuoteProducts" },
				{ "expensemaster", "ExpSyncId", "Services" }, { "salesorderpayments", "SOPSyncId", "SalesOrderPayment" } };
		for (String[] t : tables) {
			Map<String, String> expected = new TreeMap<>();
			for (Map<String, String> row : server.rows(store, t[2])) {
				expected.put(row.get("id"), "I");
			}
			assertEquals(t[0], 2, expected.size());
			assertEquals(t[0], expected, local(home, t[0], t[1]));
		}

		// the other device's rows show on this one, tied to each other by this device's ids
		click(home, R.id.groups_button_bg1);
		assertEquals(List.of("Café Nord", "Bistro"), rows(next(home, Customer_List.class),
				R.id.listcustomer, R.id.tvCompanyname));
		Invoice_List invoices = InvoiceTest.invoices(home);
		click(invoices, R.id.paid_list);
		assertEquals(List.of("Lamps"), rows(invoices, R.id.listinvoice, R.id.tvorderName));
		DataBaseHandler db = InvoiceTest.db(home);
		Cursor lamps = db.getQuoteID(quote);
		String lampsId = lamps.getString(lamps.getColumnIndex("QuoteID"));
		Cursor nord = db.getCustSyncId(cust);
		assertEquals(nord.getString(nord.getColumnIndex("CustId")), lamps.getString(lamps.getColumnIndex("CustomerID")));
		Cursor line = db.getQuoteProductswithOptional(lampsId);
		Cursor lampProduct = db.getProdSyncId(lamp);
		assertEquals(lampProduct.getString(lampProduct.getColumnIndex("ProdId")),
				line.getString(line.getColumnIndex("ProductID")));
		assertEquals("L-1", line.getString(line.getColumnIndex("ProductCode")));
		Cursor paid = db.getSOPaymentsValue1(lampsId);
		assertEquals("Cash", paid.getString(paid.getColumnIndex("PaymentMethod")));
	}

	@Test
	public void aChangedRowIsSentAndReceivedAsAnUpdate() throws Exception {
		SlidemenuActivity home = signUp();
		String store = pref(home, "storeid");
		CustomerProductTest.drawer(home, 3, 0);
		CustomerProductTest.saveCustomer(next(home, Customer_edit.class), "Bistro", "bistro@example.com");
		sync(home);
		String id = server.rows(store, "Customers").get(0).get("id");

		click(home, R.id.groups_button_bg1);
		Customer_List customers = next(home, Customer_List.class);
		CustomerProductTest.tap(customers, 0);
		CustomerProductTest.saveCustomer(next(customers, Customer_edit.class), "Bistro Neuf", "bistro@example.com");
		assertEquals(Map.of(id, "U"), local(home, "customer", "CustSyncId"));
		sync(home);
		List<Map<String, String>> rows = server.rows(store, "Customers");
		assertEquals(1, rows.size());
		assertEquals(id, rows.get(0).get("id"));
		assertEquals("Bistro Neuf", rows.get(0).get("CompanyName"));
		assertEquals(Map.of(id, "I"), local(home, "customer", "CustSyncId"));

		// an edit of it from another device comes back onto the same row (by this device's id)
		upload(store, "Customer", "Customers", "CustID", "'CustId':'4','CompanyName':'Bistro Vieux','Active':'1',"
				+ "'IsDeleted':'0','SyncStatus':'U','CustSyncId':'" + id + "'");
		sync(home);
		click(home, R.id.groups_button_bg1);
		assertEquals(List.of("Bistro Vieux"), rows(next(home, Customer_List.class), R.id.listcustomer,
				R.id.tvCompanyname));
		assertEquals(Map.of(id, "I"), local(home, "customer", "CustSyncId"));
	}

	/** A product line is sent with its total as the forms make it, the tax taken on every unit. */
	@Test
	public void aTaxedLineIsSentWithItsWholeTotal() {
		SlidemenuActivity home = InvoiceTest.homeWithCatalogue();
		String invoice = InvoiceTest.invoice(home, "1001", "Terrace", "UP");
		// three lamps at 5 with 20 % tax: 15 + 3
		InvoiceTest.db(home).insertIntoQuoteProductsTable(invoice, "2", "5", "3", "Lamp", "Lamp", "18.0", "false", "N",
				"O", "", "20", "5", "0");
		sync(home);
		assertTrue(server.rows(pref(home, "storeid"), "QuoteProducts").stream()
				.anyMatch(l -> l.get("ProductName").equals("Lamp") && l.get("TotalAmount").equals("18.0")));
	}
}
