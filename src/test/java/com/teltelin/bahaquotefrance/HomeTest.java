/*
 * Each test signs up first and works on the SlidemenuActivity that returns. Screens that a click
 * starts are taken with next() and checked by class. The last test posts a customer to the server
 * over plain HTTP, then logs in again from a fresh install.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The home screen: drawer, dashboard, About, the exit prompt, and the first download after a login. */
public class HomeTest extends AppTest {

	@Test
	public void homeShowsTheDrawerAndTheDashboard() {
		SlidemenuActivity home = signUp();
		// The dashboard is inflated inside frame_container, and groups_button_bg7 showing there
		// proves it loaded.
		assertTrue(home.findViewById(R.id.frame_container).findViewById(R.id.groups_button_bg7).isShown());
		ExpandableListView menu = home.findViewById(R.id.list_slidermenu);
		android.widget.ExpandableListAdapter entries = menu.getExpandableListAdapter();
		// The signed-up account's drawer has eleven groups. Group 10 is About, and child 8 of
		// group 8 is sync.
		assertEquals(11, entries.getGroupCount());
		TextView group = entries.getGroupView(10, false, null, menu).findViewById(R.id.lblListHeader);
		assertEquals(home.getString(R.string.aboutusone), group.getText().toString());
		TextView child = entries.getChildView(8, 8, false, null, menu).findViewById(R.id.lblListItem);
		assertEquals(home.getString(R.string.synch), child.getText().toString());

		// the action bar's home icon opens the drawer (its slide runs as the next frame would run it)
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		assertFalse(drawer.isDrawerOpen(menu));
		shadowOf(home).clickMenuItem(android.R.id.home);
		// The drawer slides over time, so advancing the clock a second and calling computeScroll
		// completes the slide at once.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		drawer.computeScroll();
		idle();
		assertTrue(drawer.isDrawerOpen(menu));
	}

	@Test
	public void dashboardButtonAndDrawerEntryOpenTheirScreens() {
		SlidemenuActivity home = signUp();
		// Dashboard button bg3 starts the estimate list, and drawer group 5, child 2, starts the
		// overdue payments list.
		click(home, R.id.groups_button_bg3);
		next(home, Quote_List.class);
		drawer(home, 5, 2);
		next(home, OverduePaymentList.class);
	}

	@Test
	public void aboutOpensFromTheMenuAndFromTheDrawerOfEachRole() {
		SlidemenuActivity home = signUp();
		shadowOf(home).clickMenuItem(R.id.action_saboutus1);
		About about = next(home, About.class);
		click(about, R.id.txt_about3);
		// The share link starts a chooser whose wrapped ACTION_SEND intent sits in EXTRA_INTENT.
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		click(about, R.id.logo);
		next(about, SlidemenuActivity.class);

		// About is group 10 of this drawer and group 7 for the User role below.
		drawer(home, 10, -1);
		next(home, About.class);
		// any other role than SuperAdmin (Login stores the account's type) has About as its 8th group
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("logintype", "User").commit();
		// commit() finishes the write before the new home screen is started.
		SlidemenuActivity user = start(SlidemenuActivity.class);
		drawer(user, 7, -1);
		next(user, About.class);
	}

	@Test
	public void backAsksBeforeLeaving() {
		SlidemenuActivity home = signUp();
		home.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.exitmsj), shadowOf(prompt).getMessage().toString());
		// The negative button dismisses the prompt and the screen stays; the positive button
		// finishes it.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstLoginDownloadsTheStoresRows() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(signUp());
		String store = prefs.getString("storeid", null);
		// another device of the account uploads a customer, in the app's own form
		String customer = "{'Customers':[{'CustId':'7','CompanyName':'Boulangerie Rive','CEmail':'rive@example.com',"
				+ "'CPhoneNo':'','CMobile':'','Active':'1','BillingAddress':'','BillingCity':'Lyon','BillingState':'',"
				+ "'BillingZipCode':'','BillingCountry':'','ShippingAddress':'','ShippingCity':'','ShippingState':'',"
				+ "'ShippingZipCode':'','ShippingCountry':'','IsDeleted':'0','CreatedBy':'','CreatedDate':'01/02/2025',"
				+ "'ModifiedBy':'','ModifiedDate':'','SyncStatus':'N','SyncType':'O','CustSyncId':''}]}";
		// The customer is posted straight to the server's sync page as a form-encoded request, as
		// another signed-in device would send it.
		HttpURLConnection upload = (HttpURLConnection) new URL(server.url() + "/Ipad/SyncOffline.aspx").openConnection();
		upload.setDoOutput(true);
		// Single quotes keep the JSON readable in Java; they become double quotes before
		// URL-encoding.
		upload.getOutputStream().write(("Action=CustomerUpload&StoreID=" + store + "&UserID=" + prefs.getString("userid", null)
				+ "&DataXML=" + URLEncoder.encode(customer.replace('\'', '"'), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		assertEquals(200, upload.getResponseCode());

		// A fresh install logs in to the same account. The first login downloads the store's rows
		// and toasts syncall.
		SlidemenuActivity home = next(AccountTest.logIn(AccountTest.freshInstall(), "secret1"), SlidemenuActivity.class);
		idle();
		assertEquals(home.getString(R.string.syncall), ShadowToast.getTextOfLatestToast());
		click(home, R.id.groups_button_bg1);
		ListView customers = next(home, Customer_List.class).findViewById(R.id.listcustomer);
		assertEquals(1, customers.getAdapter().getCount());
		assertEquals("Boulangerie Rive", ((TextView) customers.getAdapter().getView(0, null, customers)
				.findViewById(R.id.tvCompanyname)).getText().toString());
		// the settings row now holds the store's name as the server keeps it
		android.database.Cursor settings = new com.teltelin.bahaquote_database.DataBaseHandler(home).open().getSettings(store);
		// The store name is compared with the server's copy rather than a literal, so the check
		// holds whatever name signUp gave.
		assertEquals(server.settings(store).get("StoreName"), settings.getString(settings.getColumnIndex("StoreName")));
	}
}
