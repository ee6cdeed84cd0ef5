/*
 * Drives the estimate screens end to end. Each test first calls account(), which signs up and sets
 * home, db, store and user for the other helpers. Customers, products and estimates then go
 * straight into the local database through db. The screens are reached from the home drawer and
 * worked through list taps, dialogs and the customer and product pickers. Results are read from
 * adapter rows and toasts, from database rows, and from what the server recorded: mails, uploaded
 * rows and served PDFs. Lists show the row inserted last at row 0.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class EstimateTest extends AppTest {

	/**
	 * Today's date as MM/dd/yyyy in the US locale. It goes into the created and modified fields of
	 * seeded rows, and it is typed into the recurring dialog as a start date the dialog must
	 * refuse.
	 */
	static final String TODAY = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
	/**
	 * Set by account(): the signed-up home screen, a handler opened on it, and the store and user
	 * ids that sign-up saved in preferences. Every seeded row carries those ids.
	 */
	SlidemenuActivity home;
	DataBaseHandler db;
	String store, user;

	/**
	 * A new account holding what the customer and product screens would have made: customers Acme
	 * (id 1, with a mobile) and Bolt (id 2), products Chair (id 1, 40) and Table (id 2, 120).
	 * Pickers list them newest first.
	 */
	void account() {
		home = signUp();
		store = pref(home, "storeid");
		user = pref(home, "userid");
		db = new DataBaseHandler(home).open();
		// Inserted in this order, so the customer picker shows the second customer (no mobile) at
		// row 0 and the first at row 1.
		customer("Acme", "contact@acme.fr", "0611223344");
		customer("Bolt", "bolt@example.com", "");
		// The product picker follows the same order: Table is row 0 and Chair is row 1.
		product("Chair", "CH", "40");
		product("Table", "TB", "120");
	}

	/**
	 * Fills the customer table's long argument list with fixed billing fields; only name, mail and
	 * mobile vary between calls.
	 */
	void customer(String name, String mail, String mobile) {
		db.insertIntoCustomerTable(store, user, name, "", mail, "", mobile, "1", "1 rue Neuve", "Lyon", "", "69001",
				"France", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, TODAY, user,
				TODAY, "N", "O", "");
	}

	/**
	 * The price fills two of the price slots; estimate() reads it back through the SellingPrice
	 * column.
	 */
	void product(String name, String code, String price) {
		db.insertIntoProductTable(store, user, name, code, "", "10", "", price, price, "9", "", "1", "", user, "", "",
				"false", TODAY, user, TODAY, "N", "O", "");
	}

	/** An estimate as the new-estimate form stores it; each line is {product id, quantity}. */
	String estimate(String no, String subject, String customer, String total, String[]... lines) {
		// The customer's row supplies the company name and mail copied onto the estimate. Here
		// customer is a customer id, for example "1" for the first one inserted.
		Cursor c = db.getCustomerValue(customer);
		// Stage Draft and type E mark the row as an estimate. The total is stored as given and is
		// not checked against the lines, so each caller passes the sum itself.
		long id = db.insertIntoSalesQuotesTable(no, subject, "Draft", customer, "", total, "0.00", total, "0.00",
				"0.00", "", store, "", TODAY, user, TODAY, "E", c.getString(c.getColumnIndex("CompanyName")),
				c.getString(c.getColumnIndex("CEmail")), "69001", "", "N", "O", "", "$", "", "", "", "0", "", "N",
				"false", "", "false", user, TODAY);
		for (String[] l : lines) {
			// Each line is priced from its product. For example, {"1", "2"} reads Chair's 40 and
			// stores a line total of 40 × 2 = 80.0, linked to the estimate by its new row id.
			Cursor p = db.getProductValue(l[0]);
			String price = p.getString(p.getColumnIndex("SellingPrice"));
			db.insertIntoQuoteProductsTable(String.valueOf(id), l[0], price, l[1],
					p.getString(p.getColumnIndex("ProductName")), p.getString(p.getColumnIndex("ProductCode")),
					String.valueOf(Float.valueOf(price) * Float.valueOf(l[1])), "false", "N", "O", "", "", "10", "0");
		}
		// Returned as text because the line and image tables take the estimate id as a string.
		return String.valueOf(id);
	}

	/**
	 * Packs the group and child into one position and turns it into the row index of the flattened
	 * drawer list before clicking it. Entry (0, 0) starts the new-estimate form and (0, 1) the
	 * estimate list.
	 */
	void drawer(int group, int child) {
		ExpandableListView menu = home.findViewById(R.id.list_slidermenu);
		menu.performItemClick(menu,
				menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		idle();
	}

	/** The user picks a row in the customer or product list the screen opened, and is back on it. */
	static void pick(ActivityController<?> screen, Class<? extends Activity> picker, int list, int row) {
		// Takes the picker activity the screen started. The row click must close it, which the
		// isFinishing check proves.
		Activity chooser = open(screen.get(), picker).get();
		((ListView) chooser.findViewById(list)).performItemClick(null, row, 0);
		idle();
		assertTrue(chooser.isFinishing());
		// Walks the screen back to the foreground the way returning from the picker does, so its
		// restart and resume code sees the choice.
		screen.pause().stop().restart().start().resume();
		idle();
	}

	/**
	 * A null view is passed, so the list's item-click listener gets only the position.
	 */
	static void tap(ListView list, int row) {
		list.performItemClick(null, row, 0);
		idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh view for the row from the adapter instead of reading an on-screen child, so
	 * rows that are off screen or not yet laid out can still be checked.
	 */
	static String row(ListView list, int row, int id) {
		return text(list.getAdapter().getView(row, null, list), id);
	}

	/** The estimate list, opened from the drawer, with the row's option dialog open. */
	Quote_List options(int row) {
		// Drawer entry (0, 1) starts the estimate list. Tapping a row opens its option dialog,
		// which callers then work through clickInDialog.
		drawer(0, 1);
		Quote_List list = open(home, Quote_List.class).get();
		tap(list.findViewById(R.id.listQuote), row);
		return list;
	}

	@Test
	public void estimateWithTwoProductsIsCreated() {
		account();
		// no estimate yet: the list opens the new-estimate form in its place
		drawer(0, 1);
		Quote_List empty = open(home, Quote_List.class).get();
		ActivityController<Qoute_edit_form> form = open(empty, Qoute_edit_form.class);
		// This extra tells the form it was reached from the empty list.
		assertEquals("yes", form.get().getIntent().getStringExtra("redirect"));

		click(form.get(), R.id.linearcustomer_list);
		// Row 1 is the customer inserted first, the one with both a mail and a mobile.
		pick(form, Customer_List.class, R.id.listcustomer, 1);
		assertTrue(text(form.get(), R.id.clickComponyName).startsWith("Acme\n"));
		click(form.get(), R.id.linearpro_list);
		// Row 0 is Table at 120, and quantity 2 makes a 240 line. Done reopens the product list,
		// so the next pick follows directly.
		pick(form, Product_List.class, R.id.listProduct, 0);
		inDialog(R.id.Quantity_productquote, "2");
		clickInDialog(R.id.doneservedit);
		pick(form, Product_List.class, R.id.listProduct, 1);
		// The second pick, Chair, is ticked optional before its line is saved.
		dialog().findViewById(R.id.checkBox1).performClick();
		clickInDialog(R.id.saveandnew);
		ListView lines = form.get().findViewById(R.id.quote_product_detail_list);
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals(" : Chair", row(lines, 1, R.id.tvQuoteproductName));
		assertEquals(string(R.string.optional), row(lines, 1, R.id.tvproduuctoptional));
		// the optional chair is left out of the totals
		assertEquals("240,00", text(form.get(), R.id.Quotesubtotal));

		type(form.get(), R.id.Quote_subject, "Office");
		// Sales tax of 10 % on the 240 subtotal gives the 264 the list shows: 240 + 24.
		type(form.get(), R.id.QuoteSalestax, "10");
		((Spinner) form.get().findViewById(R.id.quotetermspinner)).setSelection(3);
		// Terms position 3 is saved as Net 30, as the database check below shows.
		click(form.get(), R.id.save);
		assertEquals(string(R.string.EstimateSavedSuccessfully), ShadowToast.getTextOfLatestToast());
		ListView list = open(form.get(), Quote_List.class).get().findViewById(R.id.listQuote);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("QO1001", row(list, 0, R.id.tvQuoteNo));
		assertEquals("Acme", row(list, 0, R.id.tvQuoteName));
		assertEquals("$ 264,00", row(list, 0, R.id.tvQuoteTotal));
		// The row's duedate view shows the subject.
		assertEquals("Office", row(list, 0, R.id.duedate));
		// Stage and terms are read from the stored row because the list does not show them.
		Cursor saved = db.getEstimateAllValue("E", "0");
		assertEquals("Draft", saved.getString(saved.getColumnIndex("Stage")));
		assertEquals("Net 30", saved.getString(saved.getColumnIndex("TermID")));
	}

	@Test
	public void savingWithoutCustomerOrProductIsRefused() {
		account();
		drawer(0, 0);
		ActivityController<Qoute_edit_form> form = open(home, Qoute_edit_form.class);
		// With neither a customer nor a product chosen, the form refuses with the combined
		// message.
		click(form.get(), R.id.save);
		assertEquals(string(R.string.ProductandCustomerisMandatory), ShadowToast.getTextOfLatestToast());
		click(form.get(), R.id.linearpro_list);
		// With a product line but still no customer, the message narrows to the customer alone.
		// The form stays open and nothing is stored.
		pick(form, Product_List.class, R.id.listProduct, 0);
		clickInDialog(R.id.saveandnew);
		click(form.get(), R.id.save);
		assertEquals(string(R.string.CustomerisMandatory), ShadowToast.getTextOfLatestToast());
		assertFalse(form.get().isFinishing());
		assertEquals(0, db.getEstimateAllValue("E", "0").getCount());
	}

	@Test
	public void estimatesAreFoundBySearch() {
		account();
		// The two subjects differ, so a word from one subject selects exactly one estimate.
		estimate("1001", "Office chairs", "1", "80", new String[] { "1", "2" });
		estimate("1002", "Meeting table", "2", "120", new String[] { "2", "1" });
		drawer(0, 1);
		Quote_List screen = open(home, Quote_List.class).get();
		ListView list = screen.findViewById(R.id.listQuote);
		assertEquals(2, list.getAdapter().getCount());

		click(screen, R.id.searchqoutelist);
		// The same ListView now holds only the match, estimate 1001.
		inDialog(R.id.searchtext, "chairs");
		clickInDialog(R.id.search_button);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("QO1001", row(list, 0, R.id.tvQuoteNo));
		// the tapped row of the found list is the one that opens
		tap(list, 0);
		clickInDialog(R.id.editestimate);
		assertEquals("Estimate QO1001", text(open(screen, Quote_Detail.class).get(), R.id.Qoute_no));

		click(screen, R.id.searchqoutelist);
		// A number search finds estimate 1002 of the second customer.
		inDialog(R.id.searchtext, "q1002");
		clickInDialog(R.id.search_button);
		assertEquals("Bolt", row(list, 0, R.id.tvQuoteName));

		click(screen, R.id.searchqoutelist);
		// No match empties the list and toasts norecordfound.
		inDialog(R.id.searchtext, "sofa");
		clickInDialog(R.id.search_button);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(string(R.string.norecordfound), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void estimateIsEdited() {
		account();
		estimate("1001", "Office", "2", "280", new String[] { "2", "2" }, new String[] { "1", "1" });
		// a new estimate for Acme was begun and left: its customer must not reach Bolt's estimate
		drawer(0, 0);
		ActivityController<Qoute_edit_form> left = open(home, Qoute_edit_form.class);
		click(left.get(), R.id.linearcustomer_list);
		pick(left, Customer_List.class, R.id.listcustomer, 1);
		// Backing out stores nothing. The detail screen below must still show the second customer.
		left.get().onBackPressed();

		Quote_List screen = options(0);
		clickInDialog(R.id.editestimate);
		ActivityController<Quote_Detail> detail = open(screen, Quote_Detail.class);
		ListView lines = detail.get().findViewById(R.id.quote_product_detail_list);
		assertEquals(2, lines.getAdapter().getCount());
		// Table's quantity becomes 3, which makes 360.
		tap(lines, 0);
		inDialog(R.id.product_dialogqty, "3");
		clickInDialog(R.id.doneproductedit);
		// The Chair line is deleted, then Chair (picker row 1) is added again at quantity 2, which
		// makes 80.
		tap(lines, 1);
		clickInDialog(R.id.delproductedit);
		click(detail.get(), R.id.linearpro_list);
		pick(detail, Product_List.class, R.id.listProduct, 1);
		inDialog(R.id.Quantity_productquote, "2");
		clickInDialog(R.id.saveandnew);
		// A 30 service and 2 hours at 25 (50) follow, so the total is 360 + 80 + 30 + 50 = 520.
		click(detail.get(), R.id.linearserv_list);
		inDialog(R.id.service_amount, "30");
		inDialog(R.id.service_name, "Delivery");
		clickInDialog(R.id.save);
		click(detail.get(), R.id.lineartime_list);
		inDialog(R.id.Time_amount, "25");
		inDialog(R.id.Time_qty, "2");
		inDialog(R.id.Time_notes, "Fitting");
		clickInDialog(R.id.save);
		assertEquals("$ 520,00", text(detail.get(), R.id.txt_qt_granttotal));
		assertTrue(text(detail.get(), R.id.txt_qt_mail).startsWith("Bolt"));
		// Reopening the estimate from a new list proves the edits were stored, not only shown.
		click(detail.get(), R.id.saveimg);

		Quote_List after = open(detail.get(), Quote_List.class).get();
		ListView list = after.findViewById(R.id.listQuote);
		assertEquals("Bolt", row(list, 0, R.id.tvQuoteName));
		assertEquals("$ 520,00", row(list, 0, R.id.tvQuoteTotal));
		tap(list, 0);
		clickInDialog(R.id.editestimate);
		lines = open(after, Quote_Detail.class).get().findViewById(R.id.quote_product_detail_list);
		// Four lines come back in stored order: Table × 3, Chair, the Delivery service, then the
		// time line worth 50.
		assertEquals(4, lines.getAdapter().getCount());
		assertEquals(" x 3", row(lines, 0, R.id.tvproduuctquantity));
		assertEquals(" : Chair", row(lines, 1, R.id.tvQuoteproductName));
		assertEquals(" : Delivery", row(lines, 2, R.id.tvQuoteproductName));
		assertEquals("50,00", row(lines, 3, R.id.tvQuoteproductTotal));
	}

	@Test
	public void estimateIsMailedThenTexted() {
		account();
		estimate("1001", "Office", "1", "80", new String[] { "1", "2" });
		options(0);
		// The mail dialog opens filled from the estimate: the customer's mail and a subject built
		// from the estimate number.
		clickInDialog(R.id.mailestimate);
		assertEquals("contact@acme.fr", text(dialog().getWindow().getDecorView(), R.id.email_to));
		assertEquals("Estimate QO1001", text(dialog().getWindow().getDecorView(), R.id.email_subject));
		// Ticking smscheck adds a text, which needs a mobile number, so the empty one is refused
		// before anything is sent.
		clickInDialog(R.id.smscheck);
		// a text needs a number
		inDialog(R.id.Mobile_no, "");
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.validMobile), ShadowToast.getTextOfLatestToast());
		// The server's mail count is taken first, so the check finds exactly one new mail whatever
		// earlier tests sent.
		int mails = server.mails().size();
		inDialog(R.id.Mobile_no, "0611223344");
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.EstimateMailedSuccessfully), ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> sent = server.mails();
		assertEquals(mails + 1, sent.size());
		assertEquals("contact@acme.fr", sent.get(mails).get("TO"));
		// The server receives the number without the QO prefix that the screens show.
		assertEquals("Estimate 1001", sent.get(mails).get("Document"));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("0611223344", sms.getDestinationAddress());
		// The text goes to the typed number. Its body is the estmatemail string followed by the
		// customer's mail.
		assertEquals(string(R.string.estmatemail) + "contact@acme.fr", sms.getText());
	}

	/**
	 * The host's DownloadManager takes the request but downloads nothing: the test checks the
	 * request carries the URL the server answered, that the server serves the PDF there, and that
	 * the print screen gets the file the download is written to and shows it.
	 */
	@Test
	public void estimateIsPrinted() throws Exception {
		account();
		estimate("1001", "Office", "1", "80", new String[] { "1", "2" });
		// Storage is reported as mounted before print, because the download's destination is
		// checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Quote_List screen = options(0);
		clickInDialog(R.id.print);

		ShadowDownloadManager downloads = shadowOf(
				(DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
		String url = request.getUri().toString();
		// The URL doubles as the assertion message, so a failure shows what was requested.
		assertTrue(url, url.startsWith(server.url() + "/pdf/"));
		// The URL is fetched from the server directly, since the download itself never runs.
		try (InputStream in = new URL(url).openStream()) {
			// ISO-8859-1 maps each byte to one char, so the binary PDF reads as text without loss
			// for the header and title checks.
			String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Estimate 1001)"));
		}
		Intent print = shadowOf(screen).getNextStartedActivity();
		assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
		assertEquals("application/pdf", print.getType());
		// The print screen is handed the same file the download is written to.
		assertEquals(request.getDestination(), print.getData());
		// Starting the print screen with that intent loads the file into its WebView.
		PrintDialogActivity shown = start(PrintDialogActivity.class, print);
		assertEquals(print.getData().toString(),
				shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void estimateIsMadeRecurring() {
		account();
		String id = estimate("1001", "Office", "1", "80", new String[] { "1", "2" });
		Quote_List screen = options(0);
		clickInDialog(R.id.recurringestimate);
		// Keeps the start date the dialog proposes, to put back after the refused try and to
		// compare with the stored row.
		String start = text(dialog().getWindow().getDecorView(), R.id.startdate);
		// it cannot start today
		inDialog(R.id.startdate, TODAY);
		clickInDialog(R.id.recsave);
		assertEquals(string(R.string.startdate), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());
		inDialog(R.id.startdate, start);
		// With no end date, the stored EndDate comes out empty.
		dialog().findViewById(R.id.noend).performClick();
		((Spinner) dialog().findViewById(R.id.Criteriafreq)).setSelection(2);
		// Frequency position 2 is saved as Frequency "1", as read back below.
		clickInDialog(R.id.recsave);
		assertEquals(string(R.string.estrecurring), ShadowToast.getTextOfLatestToast());

		Reccuring_list recurring = open(screen, Reccuring_list.class).get();
		ListView list = recurring.findViewById(R.id.listQuote);
		assertEquals(1, list.getAdapter().getCount());
		// The recurring row is looked up by the id that estimate() returned.
		Cursor c = db.getRecurringListValue(id, store, "");
		assertEquals(start, c.getString(c.getColumnIndex("StartDate")));
		assertEquals("", c.getString(c.getColumnIndex("EndDate")));
		assertEquals("1", c.getString(c.getColumnIndex("Frequency")));
		// Once recurring, the estimate no longer counts among the estimates.
		assertEquals(0, db.getEstimateAllValue("E", "0").getCount());
	}

	@Test
	public void estimateIsConvertedToInvoice() {
		account();
		estimate("1001", "Office", "1", "80", new String[] { "1", "2" });
		estimate("1002", "Meeting", "2", "120", new String[] { "2", "1" });
		// Row 1 is the older estimate, Office.
		Quote_List screen = options(1);
		clickInDialog(R.id.convertestimate);
		ListView invoices = open(screen, Invoice_List.class).get().findViewById(R.id.listinvoice);
		assertEquals(1, invoices.getAdapter().getCount());
		assertEquals("Office", row(invoices, 0, R.id.tvorderName));
		// Only Meeting is still an estimate; the conversion took Office out.
		assertEquals(1, db.getEstimateAllValue("E", "0").getCount());
	}

	@Test
	public void estimateIsDeleted() {
		account();
		estimate("1001", "Office", "1", "80", new String[] { "1", "2" });
		estimate("1002", "Meeting", "2", "120", new String[] { "2", "1" });
		// Row 1, Office, is deleted, and the remaining subject shows in the duedate view.
		Quote_List screen = options(1);
		clickInDialog(R.id.deleteestimate);
		ListView list = screen.findViewById(R.id.listQuote);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Meeting", row(list, 0, R.id.duedate));
	}

	/** The stand-in's lines of each document of the store, by document number. */
	static Map<String, Integer> linesOnServer(String store) {
		// A TreeMap keyed by document number, for example {1001=2, 1002=1}, equals Map.of with the
		// same entries, because Map equality compares entries only.
		Map<String, Integer> lines = new java.util.TreeMap<>();
		// Counts each uploaded document's lines by matching QuoteProducts.QuoteID to the
		// document's server id. A document with no lines maps to 0.
		List<Map<String, String>> products = server.rows(store, "QuoteProducts");
		for (Map<String, String> quote : server.rows(store, "SalesQuotes")) {
			lines.put(quote.get("QuoteNo"), (int) products.stream()
					.filter(l -> l.get("QuoteID").equals(quote.get("id"))).count());
		}
		return lines;
	}

	/** An address on this machine where nothing listens. */
	static String unreachable() throws java.io.IOException {
		// Port 0 lets the system choose a free port. The socket closes when the try ends, leaving
		// a port where requests fail to connect.
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			return "http://localhost:" + free.getLocalPort() + "/MailOffline.aspx";
		}
	}

	/** The list's dialogs send the estimate tapped last: its lines, all five images and the SMS box as shown. */
	@Test
	public void anotherEstimateTappedSendsOnlyItsOwn() throws Exception {
		account();
		// Office has two lines (Chair × 2, Table × 1) and five images. Meeting, inserted after it,
		// has one line and no images.
		String office = estimate("1001", "Office", "1", "80", new String[] { "1", "2" }, new String[] { "2", "1" });
		for (int i = 0; i < 5; i++) {
			db.insertIntoSalesQuotesImgTable("img" + i, office);
		}
		estimate("1002", "Meeting", "2", "120", new String[] { "2", "1" });
		// Row 1 is Office. Tapping it loads its images into finalimg as JSON with an Images array.
		Quote_List screen = options(1);
		assertEquals(5, new org.json.JSONObject(screen.finalimg).getJSONArray("Images").length());
		clickInDialog(R.id.mailestimate);
		clickInDialog(R.id.smscheck);
		// Office is mailed with SMS ticked, then the SMS record is cleared so that any later text
		// would show.
		clickInDialog(R.id.mail);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();

		// Tapping Meeting must drop Office's state: no images, the SMS box unticked, and only
		// Meeting's single line.
		tap(screen.findViewById(R.id.listQuote), 0);
		assertEquals(null, screen.finalimg);
		clickInDialog(R.id.mailestimate);
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.EstimateMailedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		// Each upload carried only its own lines: two for 1001 and one for 1002.
		assertEquals(Map.of("1001", 2, "1002", 1), linesOnServer(store));
	}

	/** Print and recurring that the server refuses or cannot be reached open nothing and leave no progress showing. */
	@Test
	public void requestsThatFailOpenNothing() throws Exception {
		account();
		estimate("1001", "Office", "1", "80", new String[] { "1", "2" });
		// getInstance hands every test the same App_Url, so the estimate mail URL is saved here
		// and put back in finally.
		App_Url urls = App_Url.getInstance();
		String given = urls.getEstimatemail();
		try {
			// Pointed at Common.aspx, the print request is refused: it toasts TryAgainLater and
			// starts no screen.
			urls.setEstimatemail(server.url() + "/Common.aspx");
			Quote_List screen = options(0);
			clickInDialog(R.id.print);
			assertEquals(string(R.string.TryAgainLater), ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(screen).getNextStartedActivity());

			// With nothing listening, both print and the recurring save fail to connect, and
			// proDialog1 must be dismissed afterwards.
			urls.setEstimatemail(unreachable());
			screen = options(0);
			clickInDialog(R.id.print);
			assertEquals(null, shadowOf(screen).getNextStartedActivity());
			screen = options(0);
			clickInDialog(R.id.recurringestimate);
			dialog().findViewById(R.id.noend).performClick();
			clickInDialog(R.id.recsave);
			assertFalse(screen.proDialog1.isShowing());
			assertEquals(null, shadowOf(screen).getNextStartedActivity());
		} finally {
			urls.setEstimatemail(given);
		}
	}
}
