package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Each report on the same few invoices, payment and expenses, put in as the app's screens store
 * them. Amounts on the report screens use the "," decimal separator a new account gets; the
 * customer and aging lists print theirs in the default locale.
 */
public class ReportTest extends AppTest {

	SlidemenuActivity home;

	/** A day relative to today, as the screens store dates (MM/dd/yyyy). */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(c.getTime());
	}

	/** As Customer_edit saves a new customer. */
	static String customer(DataBaseHandler db, String name) {
		return "" + db.insertIntoCustomerTable("1", "1", name, name, name.toLowerCase() + "@example.com", "", "", "1",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", "1",
				day(0), "1", day(0), "N", "O", "");
	}

	/** As Product_Edit saves a new product. */
	static String product(DataBaseHandler db, String name, String cost, String price) {
		return "" + db.insertIntoProductTable("1", "1", name, name, "", cost, "", price, price, "10", "", "1", "0",
				"1", "", "", "false", day(0), "1", day(0), "N", "O", "");
	}

	/**
	 * As InvoiceEditForm's save stores an invoice (totals as Float.toString gives them, tax in
	 * percent), made age days ago and due in due days.
	 */
	static String invoice(DataBaseHandler db, String cust, String subtotal, String tax, String total, int age,
			int due) {
		return "" + db.insertIntoSalesQuotesTable("10" + age, "Work", "PE", cust, "", subtotal, tax, total, "0", "0",
				"", "1", "", day(-age), "1", day(-age), "I", "", "", "", "", "N", "O", "", "1", "", "", "", "0",
				day(due), "false", "false", "", "false", "1", day(-age));
	}

	/** As InvoiceEditForm stores a product line of an invoice. */
	static void line(DataBaseHandler db, String invoice, String product, String name, String price, String qty,
			String cost) {
		db.insertIntoQuoteProductsTable(invoice, product, price, qty, name, name,
				"" + Float.valueOf(price) * Float.valueOf(qty), "false", "N", "O", "", "0", cost, "0");
	}

	/**
	 * Acme: 330 (tax 10%), two days old, due in 28 days, 130 paid. Bolt: 210 (tax 5%), 45 days old,
	 * due 15 days ago. Cargo: 100, 100 days old, due 70 days ago. Chair costs 20 and sells at 50
	 * (3 to Acme, 4 to Bolt); Desk costs 100 and sells at 150 (1 to Acme). Expenses: 40 and 25
	 * unbilled, a month apart; 60 paid.
	 */
	void fill() {
		home = signUp();
		DataBaseHandler db = new DataBaseHandler(home).open();
		String acme = customer(db, "Acme"), bolt = customer(db, "Bolt"), cargo = customer(db, "Cargo");
		String chair = product(db, "Chair", "20", "50"), desk = product(db, "Desk", "100", "150");
		String first = invoice(db, acme, "300.0", "10", "330.0", 2, 28);
		line(db, first, chair, "Chair", "50", "3", "20");
		line(db, first, desk, "Desk", "150", "1", "100");
		line(db, invoice(db, bolt, "200.0", "5", "210.0", 45, -15), chair, "Chair", "50", "4", "20");
		invoice(db, cargo, "100.0", "0", "100.0", 100, -70);
		// as Addpayment saves a payment
		db.insertintoSOPaymentsTable(first, "130", "Cash", day(-1), "", "1", "1", day(-1), "1", day(-1), "false", "N",
				"O", "");
		// as AddExpense saves them (status 0, unbilled); the last one paid (status 1)
		db.insertIntoExpenseTable("1", "40", day(-3), acme, "Travel", "", "0", "1", day(-3), "1", day(-3), "1", "",
				"1", "E", "false", "N", "O", "", "", "");
		db.insertIntoExpenseTable("1", "25", day(-40), acme, "Meals", "", "0", "1", day(-40), "1", day(-40), "1", "",
				"1", "E", "false", "N", "O", "", "", "");
		db.insertIntoExpenseTable("1", "60", day(-3), bolt, "Travel", "", "1", "1", day(-3), "1", day(-3), "1", "",
				"1", "E", "false", "N", "O", "", "", "");
	}

	/** Opens the given entry of the drawer's Report group. */
	<T extends Activity> T report(int child, Class<T> screen) {
		ExpandableListView menu = home.findViewById(R.id.list_slidermenu);
		int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(7, child));
		menu.performItemClick(menu, flat, 0);
		idle();
		return next(home, screen);
	}

	/** Company and shown amount of each row of the report's list. */
	static String rows(Activity screen) {
		ListView list = screen.findViewById(R.id.listinvoice);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView amount = row.findViewById(R.id.tvordertotal);
			all.append(((TextView) row.findViewById(R.id.ordercompany)).getText());
			if (amount.getVisibility() == View.VISIBLE) {
				all.append(' ').append(amount.getText());
			}
			all.append(';');
		}
		return all.toString();
	}

	@Test
	public void dashboardFromTheHomeScreen() {
		fill();
		click(home, R.id.groups_button_bg7);
		DashBoardReport report = next(home, DashBoardReport.class);
		assertEquals("$640,00", text(report, R.id.salesammount));
		assertEquals("3", text(report, R.id.noofinvoice));
		assertEquals("Paid\r\n$130,00", text(report, R.id.paidammount));
		// Bolt and Cargo are past due with nothing paid; the rest of Acme's invoice is unpaid
		assertEquals("Overdue\r\n$310,00", text(report, R.id.overdueammount));
		assertEquals("Unpaid\r\n$200,00", text(report, R.id.unpaidammount));
		assertEquals("Acme $ 330,00 Bolt $ 210,00 Cargo $ 100,00",
				text(report, R.id.customer1) + " " + text(report, R.id.ammoount1) + " " + text(report, R.id.customer2)
						+ " " + text(report, R.id.ammoount2) + " " + text(report, R.id.customer3) + " "
						+ text(report, R.id.ammoount3));
		assertEquals(1, ((LinearLayout) report.findViewById(R.id.chart)).getChildCount());
	}

	@Test
	public void salesAndSalesTax() {
		fill();
		ReportSales sales = report(1, ReportSales.class);
		assertEquals("$640,00", text(sales, R.id.ammountsale));
		click(sales, R.id.inactivepro_list);
		// 10% of 330 and 5% of 210
		assertEquals("$43,50", text(sales, R.id.ammountsale));
		ReportTaxSales tax = report(2, ReportTaxSales.class);
		assertEquals(tax.getString(R.string.totalsalestax), text(tax, R.id.totalsales));
		assertEquals("$43,50", text(tax, R.id.ammountsale));
	}

	@Test
	public void customers() {
		fill();
		ReportCustomer report = report(3, ReportCustomer.class);
		// no invoice in the last 30 days
		assertEquals("Bolt;Cargo;", rows(report));
		click(report, R.id.activepro_list);
		assertEquals("Acme $ 330.00;Bolt $ 210.00;Cargo $ 100.00;", rows(report));
	}

	@Test
	public void products() {
		fill();
		ReportProduct report = report(4, ReportProduct.class);
		assertEquals("Chair 7 Desk 1", text(report, R.id.firstproduct) + " " + text(report, R.id.firstproductprice)
				+ " " + text(report, R.id.secondproduct) + " " + text(report, R.id.secondproductprice));
		assertEquals("Chair $210,00 Desk $50,00", text(report, R.id.firstmargin) + " "
				+ text(report, R.id.firstproductmargin) + " " + text(report, R.id.secondmargin) + " "
				+ text(report, R.id.secondproductmargin));
	}

	@Test
	public void profit() {
		fill();
		assertEquals("$260,00", text(report(5, ReportProfit.class), R.id.ammountsale));
	}

	@Test
	public void expenses() {
		fill();
		ReportExpense report = report(6, ReportExpense.class);
		assertEquals("$125,00 $60,00", text(report, R.id.totalexpense) + " " + text(report, R.id.totalpaid));
		click(report, R.id.inactivepro_list);
		assertEquals(View.GONE, report.findViewById(R.id.noofinvoicelayout).getVisibility());
		assertEquals("$65,00", text(report, R.id.ammountsale));
		// the chart's six monthly bars: each unbilled expense in its own month
		Double[] bars = report.income.clone();
		Arrays.sort(bars);
		assertEquals("[0.0, 0.0, 0.0, 0.0, 25.0, 40.0]", Arrays.toString(bars));
	}

	@Test
	public void agingByPeriodAndSearch() {
		fill();
		ReportAging report = report(7, ReportAging.class);
		assertEquals("Acme $ 330.00;Bolt $ 0.00;Cargo $ 0.00;", rows(report));
		click(report, R.id.less60);
		assertEquals("Acme $ 330.00;Bolt $ 210.00;Cargo $ 0.00;", rows(report));
		click(report, R.id.less365);
		assertEquals("Acme $ 330.00;Bolt $ 210.00;Cargo $ 100.00;", rows(report));
		search(report, R.id.searchlist, "Bol");
		assertEquals("Bolt $ 210.00;", rows(report));
	}

	@Test
	public void customerAgingShowsWhatIsStillOwedAndSearch() {
		fill();
		ReportCustomerAging report = report(8, ReportCustomerAging.class);
		// Acme's 330 less the 130 paid
		assertEquals("Acme $ 200.00;Bolt $ 210.00;Cargo $ 0.00;", rows(report));
		click(report, R.id.less90);
		assertEquals("Acme $ 0.00;Bolt $ 0.00;Cargo $ 100.00;", rows(report));
		click(report, R.id.less30);
		search(report, R.id.searchlist, "Acm");
		assertEquals("Acme $ 200.00;", rows(report));
	}

	@Test
	public void customerCount() {
		fill();
		assertEquals("3", text(start(ReportEstimate.class), R.id.ammountsale));
	}
}
