package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserCustomerTest extends AppTest {

	/**
	 * Asks the adapter for a new row view (null means there is no view to reuse) and reads one
	 * TextView from it; the position is read in the adapter's current data, which a search may
	 * have filtered.
	 */
	static String row(UserCustomerList screen, int position, int id) {
		ListView list = screen.findViewById(R.id.listcustomer);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void customersFoundBySearchAreAssignedToAUser() {
		SlidemenuActivity home = signUp();
		CustomerProductTest.drawer(home, 3, 0);
		CustomerProductTest.saveCustomer(next(home, Customer_edit.class), "Acme", "contact@acme.fr");
		CustomerProductTest.drawer(home, 3, 0);
		CustomerProductTest.saveCustomer(next(home, Customer_edit.class), "Bolt", "bolt@example.com");
		// the screen lists synced customers only: the home screen's sync gives them their server ids
		shadowOf(home).clickMenuItem(R.id.action_sych);
		clickInDialog(R.id.donestageedit);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		String store = prefs.getString("storeid", null), owner = prefs.getString("userid", null);
		// nothing in the app writes usermaster (insertIntoUserTable has no caller); the user spinner
		// lists the users there whose CreatedBy is the signed-in user
		new DataBaseHandler(home).open().insertIntoUserTable(store, "clerk@example.com", "pw", "User", owner, "",
				"", "", "1", "false", "Clerk", "", "", "", "", "", "", "", "77", "");

		UserCustomerList screen = Robolectric.buildActivity(UserCustomerList.class).setup().get();
		idle();
		ListView list = screen.findViewById(R.id.listcustomer);
		assertEquals(2, list.getAdapter().getCount());
		CustomerProductTest.search(screen, R.id.searchlist, R.id.searchtext, R.id.search_button, "acme");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Acme", row(screen, 0, R.id.tvUsername));
		// The view is not attached to the list, so the click only reaches a listener the adapter
		// set on the row itself; only Acme, tapped here, gets the new CreatedBy below.
		list.getAdapter().getView(0, null, list).performClick();

		click(screen, R.id.Addcus);
		Dialog dialog = dialog();
		((Spinner) dialog.findViewById(R.id.userspinner)).setSelection(1);
		idle();
		dialog.findViewById(R.id.donecurrencyedit).performClick();
		idle();
		// CreatedBy becomes the "77" that was passed to insertIntoUserTable, which is the user
		// picked at spinner position 1.
		Map<String, String> acme = server.rows(store, "Customers").get(0);
		assertEquals("Acme", acme.get("CompanyName"));
		assertEquals("77", acme.get("CreatedBy"));
		assertEquals(owner, server.rows(store, "Customers").get(1).get("CreatedBy"));
		// the list is read again: Acme now shows the user it is assigned to
		assertEquals(2, list.getAdapter().getCount());
		// Acme is now at position 1 and shows Clerk, the name in the user row; the customer at
		// position 0 has no user, so it shows an empty text.
		assertEquals("Acme", row(screen, 1, R.id.tvUsername));
		assertEquals("Clerk", row(screen, 1, R.id.tvusername));
		assertEquals("", row(screen, 0, R.id.tvusername));
	}

	@Test
	public void serviceLogsTheCountsItReads() {
		SlidemenuActivity home = signUp();
		CustomerProductTest.drawer(home, 3, 0);
		CustomerProductTest.saveCustomer(next(home, Customer_edit.class), "Acme", "");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The auto-flushing capture stream means the lines are in the log once startCommand
		// returns, and the finally block restores the console even if the service throws.
		System.setOut(new PrintStream(log, true));
		try {
			Robolectric.buildService(TestService.class).create().startCommand(0, 1);
		} finally {
			System.setOut(out);
		}
		String text = log.toString();
		// Each count is matched together with its newline, so ttlCust :1 cannot match a longer
		// number; the log itself is the failure message.
		assertTrue(text, text.contains("ttlCust :1\n") && text.contains("ttlProd :0\n")
				&& text.contains("ttlEstimates :0\n") && text.contains("ttlInvoices :0\n"));
	}
}
