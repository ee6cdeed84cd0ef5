/*
 * Covers invoices from the form to the list's option dialog. Rows are seeded through db(), which
 * opens a new handler on each call, or built in InvoiceEditForm with the pickers. Tests then reach
 * Invoice_List from drawer group 1 and check rows, toasts, database rows and the server's mails,
 * settings and uploads. homeWithCatalogue() comes first in each test, since invoice() and form()
 * take its customer and the newest product it inserted. Lists show the newest row first, and
 * amounts use a comma decimal mark unless preferences set another.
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
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class InvoiceTest extends AppTest {

	static DataBaseHandler db(Activity screen) {
		return new DataBaseHandler(screen).open();
	}

	/** A customer and products put in as their own forms save them. */
	static void customer(Activity screen, String company) {
		// Store and user ids are fixed at "1" here instead of being read from preferences. The
		// mail and the mobile "0607" are what the mail and SMS dialogs prefill.
		db(screen).insertIntoCustomerTable("1", "1", company, "Ann", "ann@example.com", "0102", "0607", "1", "1 Rue",
				"Lyon", "", "69001", "France", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false",
				"1", "01/01/2024", "1", "01/01/2024", "N", "O", "");
	}

	static void product(Activity screen, String name, String price) {
		// The name doubles as the product code, which is what each row's code view shows.
		db(screen).insertIntoProductTable("1", "1", name, name, "", price, "", price, price, "10", "", "1", "0", "1",
				"", "", "false", "01/01/2024", "1", "01/01/2024", "N", "O", "");
	}

	/** An invoice put in as the invoice form saves one: two chairs at 10 and a service at 30; returns its id. */
	static String invoice(Activity screen, String no, String subject, String order) {
		DataBaseHandler db = db(screen);
		String store = pref(screen, "storeid"), user = pref(screen, "userid");
		// Takes the row the cursor is on, which is the only customer homeWithCatalogue inserts.
		Cursor c = db.getAllCustomerlist();
		String cust = c.getString(c.getColumnIndex("CustId"));
		long q = db.insertIntoSalesQuotesTable(no, subject, "PR", cust, "", "50.0", "", "50.0", "", "", "", store,
				"", "05/02/2024", user, "05/02/2024", "I", "Bistro", "ann@example.com", "69001", order, "N", "O", "",
				"$", "", "", "", "0", "06/01/2024", "N", "false", "", "false", user, "05/02/2024");
		// Two Chairs at 10, linked by the new invoice id.
		db.insertIntoQuoteProductsTable("" + q, "1", "10", "2", "Chair", "Chair", "20.0", "false", "N", "O", "", "0",
				"10", "0");
		// Type S makes this expense row the invoice's Service line of 30.
		// anotherInvoiceTappedSendsOnlyItsOwn rewrites it to E.
		db.insertIntoExpenseTable(store, "30", "05/02/2024", cust, "Fitting", "", "0", user, "05/02/2024", user,
				"05/02/2024", "1", "" + q, "1", "S", "false", "N", "O", "", "0", "30.0");
		return "" + q;
	}

	static Invoice_List invoices(SlidemenuActivity home) {
		// In drawer group 1, child 1 is the invoice list and child 0 the invoice form.
		drawer(home, 1, 1);
		return next(home, Invoice_List.class);
	}

	/** Row i of the customer or product list the form opens is picked, and the user is back on the form. */
	static <T extends Activity> T pick(ActivityController<T> form, int button, Class<? extends Activity> list,
			int listId, int row) {
		click(form.get(), button);
		Activity picker = next(form.get(), list);
		// The picker must close itself after the tap; comeBack then returns the form as it
		// resumes.
		tap(picker, listId, row);
		assertTrue(picker.isFinishing());
		return comeBack(form);
	}

	/** The invoice form from the drawer, with the customer and one product (quantity 1) picked. */
	static ActivityController<InvoiceEditForm> form(SlidemenuActivity home) {
		drawer(home, 1, 0);
		ActivityController<InvoiceEditForm> form = open(home, InvoiceEditForm.class);
		pick(form, R.id.linearcustomer_list, Customer_List.class, R.id.listcustomer, 0);
		pick(form, R.id.linearpro_list, Product_List.class, R.id.listProduct, 0);
		// saveandnew in the product dialog adds the line at the default quantity of 1.
		clickInDialog(R.id.saveandnew);
		return form;
	}

	/**
	 * Lamp is inserted last, so it is row 0 of the product picker and Chair is row 1.
	 */
	static SlidemenuActivity homeWithCatalogue() {
		SlidemenuActivity home = signUp();
		customer(home, "Bistro");
		product(home, "Chair", "10");
		product(home, "Lamp", "5");
		return home;
	}

	@Test
	public void invoiceWithProductsServiceAndTimeIsListedUnpaid() {
		SlidemenuActivity home = homeWithCatalogue();
		drawer(home, 1, 0);
		ActivityController<InvoiceEditForm> form = open(home, InvoiceEditForm.class);
		pick(form, R.id.linearcustomer_list, Customer_List.class, R.id.listcustomer, 0);
		// Row 1 is Chair at 10, and quantity 2 makes 20.
		pick(form, R.id.linearpro_list, Product_List.class, R.id.listProduct, 1);
		inDialog(R.id.Quantity_productquote, "2");
		// done: the line is added and the product list opens again for the next one
		clickInDialog(R.id.doneservedit);
		// Row 0 is Lamp at 5, kept at quantity 1.
		tap(next(form.get(), Product_List.class), R.id.listProduct, 0);
		InvoiceEditForm f = comeBack(form);
		clickInDialog(R.id.saveandnew);
		click(f, R.id.linearserv_list);
		inDialog(R.id.service_name, "Fitting");
		inDialog(R.id.service_amount, "30");
		// A 30 service with 10 % tax counts as 33.
		inDialog(R.id.service_tax, "10");
		clickInDialog(R.id.save);
		click(f, R.id.lineartime_list);
		inDialog(R.id.Time_notes, "Labour");
		inDialog(R.id.Time_amount, "20");
		// The comma in 1,5 is read as a decimal mark.
		inDialog(R.id.Time_qty, "1,5");
		clickInDialog(R.id.save);
		// chairs 2 x 10, lamp 5, service 30 + 10 %, time 1.5 h x 20
		assertEquals(List.of("Chair", "Lamp", "Service", "Time"), rows(f, R.id.quote_product_detail_list,
				R.id.tvQuoteproductcodeNo));
		// The total is 20 + 5 + 33 + 30 = 88.
		assertEquals("88,00", text(f, R.id.InvoiceGrandtotal));
		type(f, R.id.Invoice_subject, "Terrace");
		click(f, R.id.saveimg);
		// saveonly stores the invoice, toasts and closes the form.
		clickInDialog(R.id.saveonly);
		assertEquals(string(R.string.InvoiceAddedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertTrue(f.isFinishing());

		Invoice_List list = invoices(home);
		assertEquals(List.of("Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
		assertEquals(List.of("$ 88,00"), rows(list, R.id.listinvoice, R.id.tvordertotal));
		// A new invoice is listed as unpaid.
		assertEquals(List.of(string(R.string.Unpaid)), rows(list, R.id.listinvoice, R.id.orderpending));
	}

	@Test
	public void attachedImageIsSavedWithTheInvoice() {
		SlidemenuActivity home = homeWithCatalogue();
		ActivityController<InvoiceEditForm> form = form(home);
		click(form.get(), R.id.Attachment);
		Image_upload upload = next(form.get(), Image_upload.class);
		click(upload, R.id.gallaryimg);
		// A real 40 × 30 PNG is registered under a content URI so the screen can decode what the
		// gallery returns.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// The gallery request is answered by hand with RESULT_OK and the photo's URI.
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		InvoiceEditForm f = comeBack(form);
		// One thumbnail appears in the form's attachment strip.
		assertEquals(1, ((LinearLayout) f.findViewById(R.id.Attachment1)).getChildCount());
		click(f, R.id.saveimg);
		clickInDialog(R.id.saveonly);
		Cursor saved = db(home).getSalesQuotesValue();
		// After saving, one image row is linked to the saved invoice's QuoteID.
		assertEquals(1, db(home).getSalesQuotesImgValue(saved.getString(saved.getColumnIndex("QuoteID"))).getCount());
	}

	@Test
	public void formRefusesAMissingCustomerProductOrHours() {
		SlidemenuActivity home = homeWithCatalogue();
		drawer(home, 1, 0);
		ActivityController<InvoiceEditForm> form = open(home, InvoiceEditForm.class);
		InvoiceEditForm f = form.get();
		click(f, R.id.saveimg);
		assertEquals(string(R.string.ProductandCustomerisMandatory), ShadowToast.getTextOfLatestToast());
		// The product picker is refused until a customer is chosen: a toast appears and no screen
		// starts.
		click(f, R.id.linearpro_list);
		assertEquals(string(R.string.pleaseselectcustomerfirst), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(f).getNextStartedActivity());
		f = pick(form, R.id.linearcustomer_list, Customer_List.class, R.id.listcustomer, 0);
		click(f, R.id.saveimg);
		assertEquals(string(R.string.ProductisMandatory), ShadowToast.getTextOfLatestToast());
		// A time line with an amount but no hours is refused, and its dialog stays open.
		click(f, R.id.lineartime_list);
		inDialog(R.id.Time_amount, "20");
		clickInDialog(R.id.save);
		assertEquals(string(R.string.TotalHourisMandatory), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());
		// Nothing was stored: the "false" list is empty.
		assertEquals(0, db(home).getIncoiceAllList("false").getCount());
	}

	@Test
	public void saveAndNewClearsTheFormForTheNextInvoice() {
		SlidemenuActivity home = homeWithCatalogue();
		InvoiceEditForm f = form(home).get();
		click(f, R.id.saveimg);
		// saveandnew stores the invoice and resets the form in place, with the customer prompt
		// back and no lines. The stored invoice is the Lamp at 5.
		clickInDialog(R.id.saveandnew);
		assertFalse(f.isFinishing());
		assertEquals(string(R.string.SelectCustomer), text(f, R.id.clickComponyName));
		assertEquals(0, ((ListView) f.findViewById(R.id.quote_product_detail_list)).getAdapter().getCount());
		assertEquals(List.of("$ 5,00"), rows(invoices(home), R.id.listinvoice, R.id.tvordertotal));
	}

	@Test
	public void saveAndMailSendsTheNewInvoiceAndAnSms() {
		SlidemenuActivity home = homeWithCatalogue();
		InvoiceEditForm f = form(home).get();
		click(f, R.id.saveimg);
		clickInDialog(R.id.savemail);
		assertEquals("ann@example.com", ((TextView) dialog().findViewById(R.id.email_to)).getText().toString());
		// The text goes to the customer's mobile without typing it.
		clickInDialog(R.id.smscheck);
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.InvoiceMailedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertEquals("ann@example.com", server.mails().get(server.mails().size() - 1).get("TO"));
		assertEquals("0607", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		// After mailing, the form closes and starts the invoice list.
		assertTrue(f.isFinishing());
		assertEquals(Invoice_List.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recurringSaveStoresAProfile() {
		SlidemenuActivity home = homeWithCatalogue();
		InvoiceEditForm f = form(home).get();
		((android.widget.Spinner) f.findViewById(R.id.Invoicetermspinner)).setSelection(3);
		click(f, R.id.saveimg);
		// The dialog's proposed dates are kept as shown. They are stored with PaymentMode 1 and
		// Frequency 3, and terms position 3 is stored as Net 30.
		clickInDialog(R.id.reccurring);
		String start = ((TextView) dialog().findViewById(R.id.startdate)).getText().toString();
		String end = ((TextView) dialog().findViewById(R.id.enddate)).getText().toString();
		clickInDialog(R.id.recsave);
		assertTrue(f.isFinishing());
		Cursor saved = db(home).getSalesQuotesValue();
		assertEquals("1", saved.getString(saved.getColumnIndex("PaymentMode")));
		assertEquals(start, saved.getString(saved.getColumnIndex("StartDate")));
		assertEquals("3", saved.getString(saved.getColumnIndex("Frequency")));
		assertEquals(end, saved.getString(saved.getColumnIndex("EndDate")));
		assertEquals("Net 30", saved.getString(saved.getColumnIndex("TermID")));
	}

	@Test
	public void dashActivityListsTheUnpaidInvoices() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		// DashActivity is started on its own. Its bg4 button lists the unpaid invoices, here the
		// one seeded with UP.
		DashActivity dash = start(DashActivity.class);
		click(dash, R.id.groups_button_bg4);
		assertEquals(List.of("Terrace"), rows(next(dash, Invoice_List.class), R.id.listinvoice, R.id.tvorderName));
	}

	@Test
	public void onlinePaymentIsSetUpFromTheForm() {
		SlidemenuActivity home = homeWithCatalogue();
		InvoiceEditForm f = form(home).get();
		LinearLayout online = f.findViewById(R.id.onlinepaymentoption);
		// Child 1 of onlinepaymentoption starts as the set-up link. After a PayPal address is
		// saved, it is a checked CheckBox and child 2 names the gateway.
		TextView setUp = (TextView) online.getChildAt(1);
		assertEquals(string(R.string.setuponlinepayment), setUp.getText().toString());
		setUp.performClick();
		idle();
		clickInDialog(R.id.paypal_selected);
		inDialog(R.id.paypalselection, "pay@example.com");
		clickInDialog(R.id.savepaypalmail);
		assertEquals(string(R.string.gatewaysavesuccessfully), ShadowToast.getTextOfLatestToast());
		// The choice is saved on the server as the store's PaymentGateway 1.
		assertEquals("1", server.settings(pref(home, "storeid")).get("PaymentGateway"));
		assertTrue(((CheckBox) online.getChildAt(1)).isChecked());
		assertEquals(string(R.string.paypal), ((TextView) online.getChildAt(2)).getText().toString());
	}

	@Test
	public void invoiceFromAnExpenseCarriesTheExpense() {
		SlidemenuActivity home = homeWithCatalogue();
		Cursor c = db(home).getAllCustomerlist();
		// An expense of 42, type E, for the only customer and not yet linked to an invoice.
		db(home).insertIntoExpenseTable(pref(home, "storeid"), "42", "05/02/2024", c.getString(c.getColumnIndex("CustId")),
				"Taxi", "airport", "0", "1", "05/02/2024", "1", "05/02/2024", "1", "", "1", "E", "false", "N", "O", "",
				"0", "42");
		// Drawer group 6, child 1, is the expense list. convertexpense starts the invoice form
		// carrying the expense.
		drawer(home, 6, 1);
		Activity expenses = next(home, Expence_List.class);
		tap(expenses, R.id.listexpense, 0);
		clickInDialog(R.id.convertexpense);
		InvoiceEditForm f = open(expenses, InvoiceEditForm.class).get();
		assertTrue(text(f, R.id.clickComponyName).startsWith("Bistro\n"));
		assertEquals(List.of("Expense"), rows(f, R.id.quote_product_detail_list, R.id.tvQuoteproductcodeNo));
		assertEquals("42,00", text(f, R.id.InvoiceGrandtotal));
		click(f, R.id.saveimg);
		clickInDialog(R.id.saveonly);
		Invoice_List list = next(f, Invoice_List.class);
		assertEquals(List.of("$ 42,00"), rows(list, R.id.listinvoice, R.id.tvordertotal));
		// Expense 1 is the row inserted above. Saving links it to the new invoice and sets its
		// Status to 2.
		Cursor expense = db(home).getExpenseValue("1");
		Cursor saved = db(home).getSalesQuotesValue();
		assertEquals(saved.getString(saved.getColumnIndex("QuoteID")), expense.getString(expense.getColumnIndex("QuoteID")));
		assertEquals("2", expense.getString(expense.getColumnIndex("Status")));
	}

	@Test
	public void totalsFollowTheChosenSeparatorsOnAFrenchDevice() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		// Preferences choose . as the decimal mark and , for thousands, and a French default
		// locale must not override them.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("format", ".")
				.putString("thoushand", ",").commit();
		Locale device = Locale.getDefault();
		// Locale.setDefault changes the whole JVM, so the device locale is restored in finally.
		Locale.setDefault(Locale.FRANCE);
		try {
			assertEquals(List.of("$ 50.00"), rows(invoices(home), R.id.listinvoice, R.id.tvordertotal));
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void searchFindsAnInvoiceBySubject() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		invoice(home, "1002", "Kitchen", "UP");
		Invoice_List list = invoices(home);
		assertEquals(List.of("Kitchen", "Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
		click(list, R.id.searchinvoicelist);
		// Lower-case "terr" still finds Terrace.
		inDialog(R.id.searchtext, "terr");
		clickInDialog(R.id.search_button);
		assertEquals(List.of("Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
	}

	@Test
	public void swipeChangesTheTab() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		invoice(home, "1002", "Kitchen", "PP");
		Invoice_List list = invoices(home);
		assertEquals(List.of("Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
		// A leftward swipe (x 300 to 20) moves to the next tab, which lists the PP invoice as
		// Partially. The swipe back returns to the unpaid tab.
		swipe(list, 300, 20);
		assertEquals(List.of("Kitchen"), rows(list, R.id.listinvoice, R.id.tvorderName));
		assertEquals(List.of(string(R.string.Partially)), rows(list, R.id.listinvoice, R.id.orderpending));
		swipe(list, 20, 300);
		assertEquals(List.of("Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
	}

	@Test
	public void editChangesTheLinesAndTotal() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		Invoice_List list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.editonly);
		ActivityController<Invoice_Detail> edit = open(list, Invoice_Detail.class);
		Invoice_Detail d = edit.get();
		assertEquals(List.of("Chair", "Service"), rows(d, R.id.invoice_product_detail_list, R.id.tvQuoteproductcodeNo));
		// Chair's quantity becomes 3, and the Service line is deleted.
		tap(d, R.id.invoice_product_detail_list, 0);
		inDialog(R.id.product_dialogqty, "3");
		clickInDialog(R.id.doneproductedit);
		tap(d, R.id.invoice_product_detail_list, 1);
		clickInDialog(R.id.deleteservedit);
		click(d, R.id.lineartime_list);
		inDialog(R.id.Time_notes, "Labour");
		inDialog(R.id.Time_amount, "20");
		inDialog(R.id.Time_qty, "2");
		clickInDialog(R.id.save);
		d = comeBack(edit);
		type(d, R.id.txt_invoice_shiptotal, "5");
		click(d, R.id.saveimg);
		assertTrue(d.isFinishing());

		list = invoices(home);
		// chairs 3 x 10, time 2 x 20, shipping 5
		assertEquals(List.of("$ 75,00"), rows(list, R.id.listinvoice, R.id.tvordertotal));
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.editonly);
		d = next(list, Invoice_Detail.class);
		assertEquals(List.of(" x 3", " x 2"), rows(d, R.id.invoice_product_detail_list, R.id.tvproduuctquantity));
		assertEquals(List.of("Chair", "Time"), rows(d, R.id.invoice_product_detail_list, R.id.tvQuoteproductcodeNo));
	}

	@Test
	public void cloneMakesASecondInvoice() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		Invoice_List list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		// Cloning opens a copy in Invoice_Detail. Saving it gives a new number, QO1002, listed
		// first, with the same subject and lines.
		clickInDialog(R.id.cloneinv);
		Invoice_Detail d = next(list, Invoice_Detail.class);
		click(d, R.id.saveimg);
		assertTrue(d.isFinishing());
		list = invoices(home);
		assertEquals(List.of("QO1002", "QO1001"), rows(list, R.id.listinvoice, R.id.tvorderNo));
		assertEquals(List.of("Terrace", "Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.editonly);
		d = next(list, Invoice_Detail.class);
		assertEquals(List.of("Chair", "Service"), rows(d, R.id.invoice_product_detail_list, R.id.tvQuoteproductcodeNo));
	}

	@Test
	public void archiveAndDeleteTakeInvoicesOutOfTheList() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		invoice(home, "1002", "Kitchen", "UP");
		Invoice_List list = invoices(home);
		// Row 0 is Kitchen, the newer invoice. Archiving hides it, then deleting Terrace empties
		// the list.
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.archive);
		assertEquals(List.of("Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.deleteonly);
		assertEquals(List.of(), rows(list, R.id.listinvoice, R.id.tvorderName));
		// One invoice is still counted by the "true" query.
		assertEquals(1, db(home).getIncoiceAllList("true").getCount());
	}

	@Test
	public void mailFromTheListSendsTheInvoiceAndAnSms() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		Invoice_List list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.emailonly);
		assertEquals("Invoice QO1001", ((TextView) dialog().findViewById(R.id.email_subject)).getText().toString());
		clickInDialog(R.id.smscheck);
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.InvoiceMailedSuccessfully), ShadowToast.getTextOfLatestToast());
		java.util.Map<String, String> mail = server.mails().get(server.mails().size() - 1);
		assertEquals("ann@example.com", mail.get("TO"));
		// The server receives the number without the QO prefix.
		assertEquals("Invoice 1001", mail.get("Document"));
		assertEquals("0607", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void pdfIsDownloadedAndPrinted() throws Exception {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		Invoice_List list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.downloadpdf);
		// downloadpdf opens the PDF's server URL with ACTION_VIEW, and fetching that URL returns
		// the PDF.
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		try (InputStream pdf = new URL(view.getData().toString()).openStream()) {
			String body = new String(pdf.readAllBytes(), "ISO-8859-1");
			assertTrue(body.startsWith("%PDF") && body.contains("Invoice 1001"));
		}

		// With storage mounted, print queues a download of the same URL and opens
		// PrintDialogActivity on the file it is written to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.print);
		Intent print = shadowOf(list).getNextStartedActivity();
		assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
		DownloadManager downloads = (DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE);
		// The last request is the one that print made.
		DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
		assertEquals(view.getData(), shadowOf(request).getUri());
		assertEquals(print.getData(), shadowOf(request).getDestination());
	}

	@Test
	public void invoiceIsMadeRecurring() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		Invoice_List list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.convertrec);
		// noend leaves EndDate empty. Saving opens the recurring list, stores PaymentMode 1 and
		// takes the invoice off the invoice list.
		clickInDialog(R.id.noend);
		clickInDialog(R.id.recsave);
		assertEquals(Reccuring_list.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		Cursor saved = db(home).getSalesQuotesValue();
		assertEquals("1", saved.getString(saved.getColumnIndex("PaymentMode")));
		assertEquals("", saved.getString(saved.getColumnIndex("EndDate")));
		assertEquals(List.of(), rows(invoices(home), R.id.listinvoice, R.id.tvorderName));
	}

	@Test
	public void listDialogsRefuseBadInputAndWorkOnlyOnline() {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		Invoice_List list = invoices(home);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.emailonly);
		clickInDialog(R.id.smscheck);
		// SMS ticked with an empty mobile is refused.
		inDialog(R.id.Mobile_no, "");
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.validMobile), ShadowToast.getTextOfLatestToast());
		// A second smscheck click unticks SMS. With an empty address the mail is refused with
		// validfield and the dialog stays open.
		inDialog(R.id.email_to, "");
		clickInDialog(R.id.smscheck);
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.validfield), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());

		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.convertrec);
		String start = ((TextView) dialog().findViewById(R.id.startdate)).getText().toString();
		// An end date equal to the start is refused first, then a start date of today.
		inDialog(R.id.enddate, start);
		clickInDialog(R.id.recsave);
		assertEquals(string(R.string.enddate), ShadowToast.getTextOfLatestToast());
		inDialog(R.id.startdate, new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date()));
		clickInDialog(R.id.recsave);
		assertEquals(string(R.string.startdate), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());

		// With no active network, downloadpdf is refused with Internetmsj and nothing starts. No
		// mail from the user's address reached the server throughout the test.
		shadowOf((android.net.ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.downloadpdf);
		assertEquals(string(R.string.Internetmsj), ShadowToast.getTextOfLatestToast());
		assertTrue(server.mails().stream().noneMatch(m -> m.get("FROM").equals(pref(home, "useremail"))));
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	/** The list's dialogs send the invoice tapped last: its lines, images, expense and SMS box, none of the one before. */
	@Test
	public void anotherInvoiceTappedSendsOnlyItsOwn() {
		SlidemenuActivity home = homeWithCatalogue();
		String terrace = invoice(home, "1001", "Terrace", "UP");
		// Terrace gets a Lamp line, for two lines in all, and one image.
		db(home).insertIntoQuoteProductsTable(terrace, "2", "5", "1", "Lamp", "Lamp", "5.0", "false", "N", "O", "",
				"0", "5", "0");
		db(home).insertIntoSalesQuotesImgTable("aW1n", terrace);
		String kitchen = invoice(home, "1002", "Kitchen", "UP");
		// Terrace's service is billed as an expense; Kitchen has none
		android.database.sqlite.SQLiteDatabase data = home.openOrCreateDatabase("offlinedb.db", Context.MODE_PRIVATE, null);
		data.execSQL("update expensemaster set Type='E' where QuoteID=?", new Object[] { terrace });
		data.execSQL("delete from expensemaster where QuoteID=?", new Object[] { kitchen });
		Invoice_List list = invoices(home);
		// Row 1 is Terrace. It is mailed with SMS, then the SMS record is cleared.
		tap(list, R.id.listinvoice, 1);
		clickInDialog(R.id.emailonly);
		clickInDialog(R.id.smscheck);
		clickInDialog(R.id.mail);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();

		tap(list, R.id.listinvoice, 0);
		// Tapping Kitchen drops Terrace's images.
		assertEquals(null, list.finalimg);
		clickInDialog(R.id.emailonly);
		clickInDialog(R.id.mail);
		assertEquals(string(R.string.InvoiceMailedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		// The server lines are Terrace's Chair and Lamp and Kitchen's Chair.
		assertEquals(java.util.Map.of("1001", 2, "1002", 1), EstimateTest.linesOnServer(pref(home, "storeid")));
		tap(list, R.id.listinvoice, 0);
		clickInDialog(R.id.makepayment);
		// Kitchen has no expense, so make-payment carries an empty expId rather than Terrace's.
		assertEquals("", shadowOf(list).getNextStartedActivity().getStringExtra("expId"));
	}

	/** Print that the server refuses or cannot be reached shows no print screen, and the list goes on. */
	@Test
	public void printThatFailsOpensNothing() throws Exception {
		SlidemenuActivity home = homeWithCatalogue();
		invoice(home, "1001", "Terrace", "UP");
		// getInstance hands every test the same App_Url, so the invoice detail URL is saved and
		// put back in finally.
		App_Url urls = App_Url.getInstance();
		String given = urls.getInvoicedetail();
		try {
			urls.setInvoicedetail(server.url() + "/Common.aspx");
			Invoice_List list = invoices(home);
			tap(list, R.id.listinvoice, 0);
			clickInDialog(R.id.print);
			assertEquals(string(R.string.TryAgainLater), ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(list).getNextStartedActivity());

			// With nothing listening, no screen starts and the list keeps its row.
			urls.setInvoicedetail(EstimateTest.unreachable());
			list = invoices(home);
			tap(list, R.id.listinvoice, 0);
			clickInDialog(R.id.print);
			assertEquals(null, shadowOf(list).getNextStartedActivity());
			assertEquals(List.of("Terrace"), rows(list, R.id.listinvoice, R.id.tvorderName));
		} finally {
			urls.setInvoicedetail(given);
		}
	}
}
