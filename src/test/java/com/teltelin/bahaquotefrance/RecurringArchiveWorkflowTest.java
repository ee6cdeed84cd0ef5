/*
 * Drives the invoice screens under Robolectric to check recurring profiles, the Processing,
 * Pending and Completed stage lists, and archived invoices. Each test signs up a fresh account,
 * seeds invoices straight into the local database through the static invoice helper, then moves
 * through screens with drawer, next, tap and clickInDialog and checks list rows and detail texts.
 * The tests rely on the stage code (PR, PE, CP) and payment code (UP, PA) given to the helper to
 * decide which list an invoice appears in.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Recurring profiles, archived invoices and the workflow stages Processing, Pending, Completed. */
public class RecurringArchiveWorkflowTest extends AppTest {

	/**
	 * An invoice of one line (120.00) for a new customer, saved with the values InvoiceEditForm's
	 * save and Customer_edit's save write; returns its QuoteID.
	 */
	static String invoice(Activity screen, String subject, String stage, String order) {
		// The store and user ids come from the signed-up account's preferences, so the seeded rows
		// belong to the account the screens are opened for.
		String store = pref(screen, "storeid"), user = pref(screen, "userid");
		DataBaseHandler db = new DataBaseHandler(screen).open();
		// The returned row id serves twice: as the invoice's customer id and as the base of its
		// invoice number.
		long cust = db.insertIntoCustomerTable(store, user, "Dupont SA", "Jean", "jean@example.com", "0102", "0607",
				"1", "1 rue Haute", "Lyon", "Rhone", "69001", "France", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "false", user, "01/02/2025", user, "01/02/2025", "N", "O", "");
		// The invoice number is 1000 plus the customer id, so the first customer (id 1) gives
		// 1001, which the archive detail test expects as "Invoice #1001"; subtotal and total are
		// both 120.00.
		long quote = db.insertIntoSalesQuotesTable(String.valueOf(1000 + cust), subject, stage, String.valueOf(cust),
				"", "120.00", "", "120.00", "", "", "Net 30", store, "", "01/02/2025", user, "01/02/2025", "I",
				"Dupont SA", "jean@example.com", "69001", order, "N", "O", "", "1", "", "", "", "0", "03/03/2025", "N",
				"false", "", "false", user, "01/02/2025");
		// One line at 40.00 × 3 = 120.00, matching the invoice total; 30.00 is the unit cost.
		db.insertIntoQuoteProductsTable(String.valueOf(quote), "", "40.00", "3", "Tile", "T1", "120.00", "false", "N",
				"O", "", "", "30.00", "0");
		// The quote's row id is what UpdateRecurringProfile and archiveSalesQuotesList take as the
		// invoice to act on.
		return String.valueOf(quote);
	}

	@Test
	public void recurringProfileMadeFromAnInvoiceListsWithItsFrequency() {
		SlidemenuActivity home = signUp();
		invoice(home, "Garden care", "PR", "UP");
		// Group 1, child 1 of the drawer opens the invoice list.
		drawer(home, 1, 1);
		Invoice_List invoices = next(home, Invoice_List.class);
		// Tapping a row opens the invoice's action dialog, whose convert-to-recurring button opens
		// the profile dialog.
		tap(invoices, R.id.listinvoice, 0);
		clickInDialog(R.id.convertrec);
		Dialog dialog = dialog();
		((Spinner) dialog.findViewById(R.id.Criteriafreq)).setSelection(2);
		// The default start and end dates are read here so the detail screen can be compared with
		// whatever the dialog filled in.
		String from = ((TextView) dialog.findViewById(R.id.startdate)).getText().toString();
		String to = ((TextView) dialog.findViewById(R.id.enddate)).getText().toString();
		clickInDialog(R.id.recsave);
		assertEquals(home.getString(R.string.invrecurring), ShadowToast.getTextOfLatestToast());

		// Saving the profile starts the recurring list from the invoice list.
		Reccuring_list list = next(invoices, Reccuring_list.class);
		assertEquals(Arrays.asList("Garden care"), rows(list, R.id.listQuote, R.id.tvQuoteTitle));
		assertEquals(Arrays.asList("Dupont SA"), rows(list, R.id.listQuote, R.id.tvQuoteName));
		tap(list, R.id.listQuote, 0);
		Reccuring_detail detail = next(list, Reccuring_detail.class);
		assertEquals("Monthly", text(detail, R.id.frequency1));
		assertEquals(from, text(detail, R.id.startdated));
		assertEquals(to, text(detail, R.id.enddated));
		assertEquals("Garden care", text(detail, R.id.txt_invoice_subject));
	}

	@Test
	public void recurringListOnlyOnlineEmptyAndSearched() {
		SlidemenuActivity home = signUp();
		// The current network info is kept so it can be restored after the offline check.
		ConnectivityManager net = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network the recurring entry refuses to open: it shows the internet
		// message and starts no activity.
		shadowOf(net).setActiveNetworkInfo(null);
		drawer(home, 1, 2);
		assertEquals(home.getString(R.string.Internetmsj), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		shadowOf(net).setActiveNetworkInfo(online);
		// Back online, the list opens but holds no profile yet and shows the web message toast.
		drawer(home, 1, 2);
		Reccuring_list list = next(home, Reccuring_list.class);
		assertEquals(home.getString(R.string.reccuringwebmessage), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(list, R.id.listQuote, R.id.tvQuoteTitle).size());

		// two profiles, stored as the answer to Invoice_List's recurring request stores them
		String store = pref(home, "storeid");
		DataBaseHandler db = new DataBaseHandler(home).open();
		// The store argument ties both profiles to the signed-up account; the detail screen shows
		// "Weekly" for the profile stored with "0".
		db.UpdateRecurringProfile(store, invoice(home, "Window cleaning", "PR", "UP"), "I", "1", "12/01/2026",
				"12/02/2026", "", "0", "71");
		db.UpdateRecurringProfile(store, invoice(home, "Gutters", "PR", "UP"), "I", "1", "12/01/2026", "12/02/2026",
				"", "3", "72");
		// A new start is needed because the list already open loaded its rows before these
		// profiles existed.
		list = start(Reccuring_list.class);
		// The profile stored last is listed first.
		assertEquals(Arrays.asList("Gutters", "Window cleaning"), rows(list, R.id.listQuote, R.id.tvQuoteTitle));
		// The lowercase query still matches "Window cleaning", so the search ignores case.
		search(list, R.id.searchqoutelist, "window");
		assertEquals(Arrays.asList("Window cleaning"), rows(list, R.id.listQuote, R.id.tvQuoteTitle));
		tap(list, R.id.listQuote, 0);
		Reccuring_detail detail = next(list, Reccuring_detail.class);
		assertEquals("Window cleaning", text(detail, R.id.txt_invoice_subject));
		assertEquals("Weekly", text(detail, R.id.frequency1));
		// The end date shows blank even though one was stored.
		assertEquals("", text(detail, R.id.enddated));
	}

	@Test
	public void invoiceMovesFromProcessingToPendingToCompleted() {
		SlidemenuActivity home = signUp();
		// Chimney starts in Pending and Roof repair in Processing, so the Processing list holds
		// only Roof repair.
		invoice(home, "Chimney", "PE", "UP");
		invoice(home, "Roof repair", "PR", "UP");
		drawer(home, 2, 0);
		ProcessingActivity processing = next(home, ProcessingActivity.class);
		assertEquals(Arrays.asList("Roof repair"), rows(processing, R.id.listinvoice, R.id.tvorderName));
		tap(processing, R.id.listinvoice, 0);
		// Choosing Pending in the row's dialog moves the invoice and opens the Pending list.
		clickInDialog(R.id.pending);

		PendingActivity pending = next(processing, PendingActivity.class);
		// The moved invoice is listed ahead of the one that was already pending.
		assertEquals(Arrays.asList("Roof repair", "Chimney"), rows(pending, R.id.listinvoice, R.id.tvorderName));
		tap(pending, R.id.listinvoice, 0);
		clickInDialog(R.id.complete);

		CompletedActivity completed = next(pending, CompletedActivity.class);
		assertEquals(Arrays.asList("Roof repair"), rows(completed, R.id.listinvoice, R.id.tvorderName));
		// Reopening Processing from the drawer shows it empty, with the no-record toast.
		drawer(home, 2, 0);
		processing = next(home, ProcessingActivity.class);
		assertEquals(0, rows(processing, R.id.listinvoice, R.id.tvorderName).size());
		assertEquals(home.getString(R.string.norecordfound), ShadowToast.getTextOfLatestToast());
		drawer(home, 2, 1);
		pending = next(home, PendingActivity.class);
		assertEquals(Arrays.asList("Chimney"), rows(pending, R.id.listinvoice, R.id.tvorderName));
	}

	@Test
	public void pendingBackToProcessingSearchedAndEdited() {
		SlidemenuActivity home = signUp();
		// Fence is pending and Porch processing; moving Fence back makes Processing hold both.
		invoice(home, "Fence", "PE", "UP");
		invoice(home, "Porch", "PR", "UP");
		drawer(home, 2, 1);
		PendingActivity pending = next(home, PendingActivity.class);
		tap(pending, R.id.listinvoice, 0);
		clickInDialog(R.id.process);

		ProcessingActivity processing = next(pending, ProcessingActivity.class);
		// Here the invoice moved in is listed after the one already there.
		assertEquals(Arrays.asList("Porch", "Fence"), rows(processing, R.id.listinvoice, R.id.tvorderName));
		// "fen" matches "Fence" only, so the following tap opens Fence.
		search(processing, R.id.searchinvoicelist, "fen");
		assertEquals(Arrays.asList("Fence"), rows(processing, R.id.listinvoice, R.id.tvorderName));
		tap(processing, R.id.listinvoice, 0);
		// The edit-only action opens the invoice detail screen rather than changing the stage.
		clickInDialog(R.id.editonly);
		Invoice_Detail detail = next(processing, Invoice_Detail.class);
		assertEquals("Fence", text(detail, R.id.txt_invoice_subject));
	}

	@Test
	public void archivedCompletedInvoiceShowsInItsTabAndDetail() {
		SlidemenuActivity home = signUp();
		// CP puts the invoice in the Completed list.
		invoice(home, "Roof repair", "CP", "UP");
		drawer(home, 2, 2);
		CompletedActivity completed = next(home, CompletedActivity.class);
		tap(completed, R.id.listinvoice, 0);
		// Archiving removes the row from the open Completed list at once, without reopening it.
		clickInDialog(R.id.archive);
		assertEquals(0, rows(completed, R.id.listinvoice, R.id.tvorderName).size());

		// Group 1, child 3 of the drawer opens the archive list.
		drawer(home, 1, 3);
		Archive_List archive = next(home, Archive_List.class);
		assertEquals(Arrays.asList("Roof repair"), rows(archive, R.id.listinvoice, R.id.tvorderName));
		assertEquals(Arrays.asList("Dupont SA"), rows(archive, R.id.listinvoice, R.id.ordercompany));
		tap(archive, R.id.listinvoice, 0);
		Archive_Detail detail = next(archive, Archive_Detail.class);
		assertEquals("Roof repair", text(detail, R.id.txt_invoice_subject));
		// 1000 + customer id 1 gives the number 1001.
		assertEquals("Invoice #1001", text(detail, R.id.invoice_no));
		// The total uses a comma decimal separator.
		assertEquals("$ 120,00", text(detail, R.id.txt_invoice_granttotal));
		// The mail block opens with the company name on its own line.
		assertTrue(text(detail, R.id.txt_invoice_mail).startsWith("Dupont SA\n"));
	}

	@Test
	public void archiveTabsSwipeAndSearchKeepToArchivedInvoices() {
		SlidemenuActivity home = signUp();
		DataBaseHandler db = new DataBaseHandler(home).open();
		// Archiving here bypasses the screens and acts on the returned QuoteID directly.
		db.archiveSalesQuotesList(invoice(home, "Old unpaid", "CP", "UP"));
		db.archiveSalesQuotesList(invoice(home, "Old paid", "CP", "PA"));
		// This completed invoice stays live, so no archive tab may list it.
		invoice(home, "Live unpaid", "CP", "UP");
		drawer(home, 1, 3);
		Archive_List archive = next(home, Archive_List.class);
		// The archive list opens on the unpaid tab.
		assertEquals(Arrays.asList("Old unpaid"), rows(archive, R.id.listinvoice, R.id.tvorderName));
		click(archive, R.id.paid_list);
		assertEquals(Arrays.asList("Old paid"), rows(archive, R.id.listinvoice, R.id.tvorderName));

		// swiping from right to left goes on to the next tab, the other way back
		swipe(archive, 50, 400);
		// From the paid tab, one swipe shows a tab with no rows.
		assertEquals(0, rows(archive, R.id.listinvoice, R.id.tvorderName).size());
		swipe(archive, 50, 400);
		// A second swipe the same way reaches the unpaid tab again, so the swipes cycle through
		// the tabs.
		assertEquals(Arrays.asList("Old unpaid"), rows(archive, R.id.listinvoice, R.id.tvorderName));
		swipe(archive, 400, 50);
		swipe(archive, 400, 50);
		// Two swipes the other way lead back from unpaid to paid.
		assertEquals(Arrays.asList("Old paid"), rows(archive, R.id.listinvoice, R.id.tvorderName));

		click(archive, R.id.unpaid_list);
		// "Live unpaid" also contains the query but is not archived, so only "Old unpaid" matches.
		search(archive, R.id.searchinvoicelist, "unpaid");
		assertEquals(Arrays.asList("Old unpaid"), rows(archive, R.id.listinvoice, R.id.tvorderName));
		tap(archive, R.id.listinvoice, 0);
		// Opening the searched row leads to the archive detail of that invoice.
		assertEquals("Old unpaid", text(next(archive, Archive_Detail.class), R.id.txt_invoice_subject));
	}
}
