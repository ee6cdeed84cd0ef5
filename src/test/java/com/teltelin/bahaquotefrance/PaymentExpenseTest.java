/*
 * Drives the payment and expense screens through Robolectric against a real database. Each test
 * calls home() first, which signs up and opens the handler that the customer, invoice and expense
 * helpers write through. Rows are seeded directly, the drawer and list taps are followed screen by
 * screen, and then on-screen text, toasts and stored columns are checked. Payment tests follow the
 * invoice's OrderNo from UP to PP to PA. Expense tests follow the list status and the hand-off to
 * the invoice form.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Payments (receivables, apply, record, history, overdue) and expenses (add, edit, tabs, convert). */
public class PaymentExpenseTest extends AppTest {

	/**
	 * Opened by home() after sign-up; the seeding helpers dereference it, so a test must call
	 * home() before any of them.
	 */
	DataBaseHandler db;

	/**
	 * Counts the adapter's items rather than the visible child views, so rows that would be off
	 * screen are counted too.
	 */
	static int rows(Activity screen, int list) {
		return ((ListView) screen.findViewById(list)).getAdapter().getCount();
	}

	/**
	 * Builds a fresh row view through the adapter with no recycled view, so it reads text even for
	 * rows that were never laid out; position must be below rows().
	 */
	static String text(Activity screen, int list, int position, int id) {
		ListView view = screen.findViewById(list);
		return ((TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
	}

	static String shown(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Scans every spinner entry and selects each one equal to name, so with duplicates the last
	 * one wins; an absent name leaves the current selection unchanged.
	 */
	static void method(Addpayment pay, String name) {
		Spinner spinner = pay.findViewById(R.id.Criteriaspinner);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(name)) {
				spinner.setSelection(i);
			}
		}
	}

	/** The payment screen of the customer in the given row of "apply payment". */
	static Addpayment apply(SlidemenuActivity home, int row) {
		// Opens the drawer entry that leads to PaymentCustomer; when a customer has one unpaid
		// invoice, tapping its row goes straight to Addpayment.
		drawer(home, 5, 1);
		PaymentCustomer customers = next(home, PaymentCustomer.class);
		tap(customers, R.id.listpayment, row);
		return next(customers, Addpayment.class);
	}

	/** A customer put in as the customer form saves one; returns its id. */
	String customer(String company) {
		// The inserted row's id is turned into a String by concatenation, because the other
		// helpers and the query methods take ids as strings.
		return "" + db.insertIntoCustomerTable("1", "1", company, "Ann", "ann@example.com", "0102", "0607", "1",
				"1 Rue", "Lyon", "", "69001", "France", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"false", "1", "01/10/2024", "1", "01/10/2024", "N", "O", "");
	}

	/** An invoice put in as the invoice form saves one; returns its id. */
	String invoice(String no, String cust, String company, String total, String created, String due) {
		// The total fills both the total and the grand-total slots, and the status starts as "UP";
		// lists show the number with a "QO" prefix, so "1001" appears as "QO1001". An empty due
		// date keeps the invoice out of the overdue list.
		return "" + db.insertIntoSalesQuotesTable(no, "Work " + no, "PR", cust, "", total, "0.00", total, "0.00", "0.00",
				"", "1", "", created, "1", created, "I", company, "ann@example.com", "69001", "UP", "N", "O", "", "$", "",
				"", "", "0", due, "N", "false", "", "false", "1", created);
	}

	/** An expense put in as the expense form saves one; returns its id. */
	String expense(String cust, String category, String amount) {
		// The customer id links the expense to a company; UpdateExpensemaster later ties it to an
		// invoice.
		return "" + db.insertIntoExpenseTable("1", amount, "03/01/2025", cust, category, "", "0", "1", "03/01/2025", "1",
				"03/01/2025", "1", "", "1", "E", "false", "N", "O", "", "", "");
	}

	String column(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndex(name));
	}

	/**
	 * Sign-up must come first, since the handler is built on the signed-up home activity.
	 */
	SlidemenuActivity home() {
		SlidemenuActivity home = signUp();
		db = new DataBaseHandler(home).open();
		return home;
	}

	@Test
	public void partPaymentMakesInvoicePartlyPaidAndTheRestPaid() {
		SlidemenuActivity home = home();
		String invoice = invoice("1001", customer("Bistro"), "Bistro", "100.00", "01/10/2024", "");

		Addpayment pay = apply(home, 0);
		assertEquals("$ 100,00", ((TextView) pay.findViewById(R.id.balancepayment)).getText().toString());
		// Pays 40 of 100, and savepayform closes the screen, as the isFinishing check shows; the
		// stored status moves to "PP".
		type(pay, R.id.payamount, "40");
		method(pay, "Cash");
		click(pay, R.id.savepayform);
		assertEquals(pay.getString(R.string.PaymentAddedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		assertEquals("PP", column(db.getSalesQuotesValue(invoice), "OrderNo"));

		drawer(home, 5, 0);
		Paymentdone_List receivables = next(home, Paymentdone_List.class);
		assertEquals("Bistro", text(receivables, R.id.listpayment, 0, R.id.tvcompanyName));
		assertEquals("$ 40,00", text(receivables, R.id.listpayment, 0, R.id.tvPaymentTotal));

		// The remaining balance shows one decimal: 100 − 40 = 60 is shown as "$ 60,0", not "$
		// 60,00".
		pay = apply(home, 0);
		assertEquals("$ 60,0", ((TextView) pay.findViewById(R.id.balancepayment)).getText().toString());
		// payfull fills in the whole remaining 60, so this save brings the status to "PA".
		click(pay, R.id.payfull);
		method(pay, "Check");
		click(pay, R.id.savepay);
		assertEquals("PA", column(db.getSalesQuotesValue(invoice), "OrderNo"));
		drawer(home, 5, 1);
		// With nothing left to collect, the list is empty and opening it shows the
		// PaymentNotRecieved toast.
		assertEquals(0, rows(next(home, PaymentCustomer.class), R.id.listpayment));
		assertEquals(pay.getString(R.string.PaymentNotRecieved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paymentThatMeetsTheBalanceToTheCentSettlesTheInvoice() {
		SlidemenuActivity home = home();
		String invoice = invoice("1001", customer("Bistro"), "Bistro", "50.30", "01/10/2024", "");
		Addpayment pay = apply(home, 0);
		type(pay, R.id.payamount, "30.10");
		method(pay, "Cash");
		// Pays 30.10 of 50.30, leaving 20.20, which is shown as "$ 20,2".
		click(pay, R.id.savepay);
		assertEquals("PP", column(db.getSalesQuotesValue(invoice), "OrderNo"));

		pay = apply(home, 0);
		assertEquals("$ 20,2", ((TextView) pay.findViewById(R.id.balancepayment)).getText().toString());
		// Entering exactly 20.20 must settle the invoice; any rounding in the balance check would
		// leave it at "PP".
		type(pay, R.id.payamount, "20.20");
		method(pay, "Cash");
		click(pay, R.id.savepayform);
		assertEquals(pay.getString(R.string.PaymentAddedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertEquals("PA", column(db.getSalesQuotesValue(invoice), "OrderNo"));
	}

	@Test
	public void customerWithSeveralInvoicesPicksOneAndExpenseFollowsItsOwnInvoice() {
		SlidemenuActivity home = home();
		String cust = customer("Bistro");
		String spent = expense(cust, "Fuel", "30.00");
		String first = invoice("1001", cust, "Bistro", "100.00", "01/10/2024", "");
		String second = invoice("1002", cust, "Bistro", "30.00", "01/10/2024", "");
		// The expense is tied to the second invoice only, so paying the first must not change its
		// Status to the paid value.
		db.UpdateExpensemaster(spent, second);

		drawer(home, 5, 1);
		PaymentCustomer customers = next(home, PaymentCustomer.class);
		// The customer's row shows the sum of both unpaid invoices: 100 + 30 = 130.
		assertEquals("$ 130,00", text(customers, R.id.listpayment, 0, R.id.tvPaymentTotal));
		tap(customers, R.id.listpayment, 0);
		Paymentnon_List unpaid = next(customers, Paymentnon_List.class);
		assertEquals(2, rows(unpaid, R.id.listinvoice));
		assertEquals("QO1002", text(unpaid, R.id.listinvoice, 1, R.id.tvorderNo));
		tap(unpaid, R.id.listinvoice, 1);
		// Opening the second invoice and cancelling returns to the same unpaid list, so row 0 can
		// then be tapped.
		click(next(unpaid, Addpayment.class), R.id.cancelpayform);
		tap(unpaid, R.id.listinvoice, 0);
		Addpayment pay = next(unpaid, Addpayment.class);
		click(pay, R.id.payfull);
		method(pay, "COD");
		click(pay, R.id.savepay);
		assertEquals("PA", column(db.getSalesQuotesValue(first), "OrderNo"));
		// After the first invoice is paid, the linked expense still reads "2"; it turns to "1"
		// only when its own invoice is paid.
		assertEquals("2", column(db.getExpenseValue(spent), "Status"));

		// One unpaid invoice left: the customer's row opens its payment form straight away.
		pay = apply(home, 0);
		assertEquals("$ 30,00", ((TextView) pay.findViewById(R.id.balancepayment)).getText().toString());
		click(pay, R.id.payfull);
		method(pay, "PayPal");
		click(pay, R.id.savepay);
		assertEquals("PA", column(db.getSalesQuotesValue(second), "OrderNo"));
		assertEquals("1", column(db.getExpenseValue(spent), "Status"));
	}

	@Test
	public void paymentWithoutAmountOrMethodIsRefused() {
		SlidemenuActivity home = home();
		String invoice = invoice("1001", customer("Bistro"), "Bistro", "100.00", "01/10/2024", "");
		Addpayment pay = apply(home, 0);

		// With no amount and no method, the combined message is shown; each later step fixes one
		// field to reach the next check.
		click(pay, R.id.savepay);
		assertEquals(pay.getString(R.string.PleaseselectPaymentmethodandAmount), ShadowToast.getTextOfLatestToast());
		type(pay, R.id.payamount, "40");
		click(pay, R.id.savepay);
		assertEquals(pay.getString(R.string.PleaseselectPaymentmethod), ShadowToast.getTextOfLatestToast());
		method(pay, "Cash");
		// 140 exceeds the 100 balance and gets limitAmount.
		type(pay, R.id.payamount, "140");
		click(pay, R.id.savepay);
		assertEquals(pay.getString(R.string.limitAmount), ShadowToast.getTextOfLatestToast());
		type(pay, R.id.payamount, "");
		click(pay, R.id.savepayform);
		assertEquals(pay.getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
		// a payment of nothing does not settle the invoice
		type(pay, R.id.payamount, "0");
		click(pay, R.id.savepay);
		assertEquals(pay.getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
		click(pay, R.id.savepayform);
		assertEquals(pay.getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
		// None of the refused saves may leave a payment row or move the status away from "UP".
		assertEquals(0, db.getSOPaymentsValue1(invoice).getCount());
		assertEquals("UP", column(db.getSalesQuotesValue(invoice), "OrderNo"));
	}

	@Test
	public void receivablesShowPaidTotalsAndEachCustomersHistory() {
		SlidemenuActivity home = home();
		String bistro = invoice("1001", customer("Bistro"), "Bistro", "100.00", "01/10/2024", "");
		String cafe = invoice("1002", customer("Cafe"), "Cafe", "80.00", "01/10/2024", "");
		// Payments put in as the payment form saves them.
		db.insertintoSOPaymentsTable(bistro, "40", "Cash", "02/01/2024", "", "1", "1", "02/01/2024", "1", "02/01/2024", "false", "N", "O", "");
		db.insertintoSOPaymentsTable(bistro, "25", "Check", "02/05/2024", "", "1", "1", "02/05/2024", "1", "02/05/2024", "false", "N", "O", "");
		db.insertintoSOPaymentsTable(cafe, "30", "PayPal", "02/03/2024", "late", "1", "1", "02/03/2024", "1", "02/03/2024", "false", "N", "O", "");

		drawer(home, 5, 0);
		Paymentdone_List receivables = next(home, Paymentdone_List.class);
		assertEquals(2, rows(receivables, R.id.listpayment));
		assertEquals("$ 65,00", text(receivables, R.id.listpayment, 0, R.id.tvPaymentTotal));
		assertEquals("$ 30,00", text(receivables, R.id.listpayment, 1, R.id.tvPaymentTotal));

		tap(receivables, R.id.listpayment, 0);
		Payment_List history = next(receivables, Payment_List.class);
		assertEquals(2, rows(history, R.id.listpayment));
		// The history lists the payment dated 02/05/2024 (25) before the one dated 02/01/2024
		// (40).
		assertEquals("QO1001", text(history, R.id.listpayment, 0, R.id.tvorderNo));
		assertEquals("$ 25,00", text(history, R.id.listpayment, 0, R.id.tvrecieved));
		assertEquals("$ 40,00", text(history, R.id.listpayment, 1, R.id.tvrecieved));

		// Typing "caf" filters the list down to Cafe alone, and tapping a single-payment row opens
		// a details dialog instead of the history screen.
		search(receivables, R.id.searchqoutelist, "caf");
		assertEquals(1, rows(receivables, R.id.listpayment));
		tap(receivables, R.id.listpayment, 0);
		Dialog details = dialog();
		assertEquals("$ 30,00", shown(details, R.id.receiveamount));
		// The balance in the dialog is the invoice total minus the payment: 80 − 30 = 50.
		assertEquals("$ 50,00", shown(details, R.id.balanceamount));
		assertEquals("PayPal", shown(details, R.id.amounttype));
		assertEquals("late", shown(details, R.id.paynotes));
	}

	@Test
	public void overdueInvoiceListsAsOverdue() {
		SlidemenuActivity home = home();
		String cust = customer("Bistro");
		// Dates are month first, as 12/31/2099 shows; only the invoice whose due date has passed
		// is listed.
		invoice("1001", cust, "Bistro", "100.00", "01/10/2024", "02/09/2024");
		invoice("1002", cust, "Bistro", "50.00", "01/10/2024", "12/31/2099");

		drawer(home, 5, 2);
		OverduePaymentList overdue = next(home, OverduePaymentList.class);
		assertEquals(1, rows(overdue, R.id.listinvoice));
		assertEquals("QO1001", text(overdue, R.id.listinvoice, 0, R.id.tvorderNo));
		assertEquals(overdue.getString(R.string.overdue), text(overdue, R.id.listinvoice, 0, R.id.orderpending));
		assertEquals("02/09/2024", text(overdue, R.id.listinvoice, 0, R.id.duedate));
	}

	@Test
	public void expenseSavedShowsUnbilledAndConvertedOpensInvoiceForm() {
		SlidemenuActivity home = home();
		customer("Bistro");
		drawer(home, 6, 0);
		// Builds AddExpense from the intent the drawer fired, so the test keeps the controller and
		// can drive its lifecycle.
		ActivityController<AddExpense> form = Robolectric.buildActivity(AddExpense.class,
				shadowOf(home).getNextStartedActivity()).setup();
		AddExpense add = form.get();
		click(add, R.id.linearcustomer_list);
		Customer_List customers = next(add, Customer_List.class);
		tap(customers, R.id.listcustomer, 0);
		// Cycles the form back to the foreground after the customer pick, and idle() runs any
		// main-looper work queued on the way.
		form.pause().stop().restart().start().resume();
		idle();
		// A comma decimal is typed; the list later shows it as "$ 25,50" and the invoice subtotal
		// as "25,50".
		type(add, R.id.expamount, "25,50");
		type(add, R.id.expcategory, "Travel");
		click(add, R.id.saveimg);
		clickInDialog(R.id.saveexpense);

		Expence_List list = next(add, Expence_List.class);
		assertEquals(1, rows(list, R.id.listexpense));
		assertEquals("Travel", text(list, R.id.listexpense, 0, R.id.tvexpcategory));
		assertEquals("Bistro", text(list, R.id.listexpense, 0, R.id.tvexpcompany));
		assertEquals(list.getString(R.string.unbilled), text(list, R.id.listexpense, 0, R.id.tvexpstatus));
		assertEquals("$ 25,50", text(list, R.id.listexpense, 0, R.id.tvexpamount));

		tap(list, R.id.listexpense, 0);
		clickInDialog(R.id.convertexpense);
		Intent convert = shadowOf(list).getNextStartedActivity();
		assertEquals("Expense", convert.getStringExtra("exp"));
		// The only expense is the newest one, so its id equals the maximum ExpenseID passed in the
		// convert intent.
		assertEquals(column(db.getExpenseMaxValue(), "ExpenseID"), convert.getStringExtra("expid"));
		InvoiceEditForm invoice = start(InvoiceEditForm.class, convert);
		assertTrue(((TextView) invoice.findViewById(R.id.clickComponyName)).getText().toString().startsWith("Bistro"));
		assertEquals("Expense", text(invoice, R.id.quote_product_detail_list, 0, R.id.tvQuoteproductcodeNo));
		assertEquals("25,50", ((TextView) invoice.findViewById(R.id.Invoicesubtotal)).getText().toString());
	}

	@Test
	public void expenseEditedFromTheList() {
		SlidemenuActivity home = home();
		String spent = expense(customer("Bistro"), "Fuel", "20.00");
		drawer(home, 6, 1);
		Expence_List list = next(home, Expence_List.class);
		tap(list, R.id.listexpense, 0);
		// In the row dialog, the saveexpense button opens the expense for editing, filled with its
		// stored values.
		clickInDialog(R.id.saveexpense);

		AddExpense edit = next(list, AddExpense.class);
		assertEquals("20,00", ((TextView) edit.findViewById(R.id.expamount)).getText().toString());
		assertEquals("Fuel", ((TextView) edit.findViewById(R.id.expcategory)).getText().toString());
		assertTrue(((TextView) edit.findViewById(R.id.clickComponyName)).getText().toString().startsWith("Bistro"));
		type(edit, R.id.expamount, "35");
		click(edit, R.id.saveimg);
		clickInDialog(R.id.saveexpense);

		list = next(edit, Expence_List.class);
		assertEquals("$ 35,00", text(list, R.id.listexpense, 0, R.id.tvexpamount));
		// The amount is stored exactly as typed ("35"), and the list formats it as "$ 35,00".
		assertEquals("35", column(db.getExpenseValue(spent), "Amount"));
	}

	@Test
	public void expensesListByTabAndSwipe() {
		SlidemenuActivity home = home();
		String cust = customer("Bistro");
		expense(cust, "Fuel", "20.00");
		// In a quote as the invoice form's save marks it, paid as the payment form marks it.
		db.UpdateExpensemaster(expense(cust, "Hotel", "30.00"), invoice("1001", cust, "Bistro", "30.00", "03/02/2025", ""));
		db.updateExpenses("1", expense(cust, "Taxi", "15.00"));

		drawer(home, 6, 1);
		Expence_List list = next(home, Expence_List.class);
		assertEquals("Fuel", text(list, R.id.listexpense, 0, R.id.tvexpcategory));
		// A swipe leaves the first tab, where Fuel is row 0, for one where the in-quote Hotel is
		// row 0; the paid tab holds only Taxi; swiping back the other way returns to Hotel.
		swipe(list, 400, 100);
		assertEquals("Hotel", text(list, R.id.listexpense, 0, R.id.tvexpcategory));
		assertEquals(list.getString(R.string.inquote), text(list, R.id.listexpense, 0, R.id.tvexpstatus));
		click(list, R.id.paid_list);
		assertEquals(1, rows(list, R.id.listexpense));
		assertEquals(list.getString(R.string.Paid), text(list, R.id.listexpense, 0, R.id.tvexpstatus));
		swipe(list, 100, 400);
		assertEquals("Hotel", text(list, R.id.listexpense, 0, R.id.tvexpcategory));
	}

}
