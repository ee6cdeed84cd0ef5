/*
 * Exercises the drawer's Settings entries and the Campaign group through their dialogs and
 * screens. Each test signs up, opens an entry with drawer, fills the dialog with inDialog and
 * saves with clickInDialog. It then proves the value was kept by reopening the dialog, by reading
 * the fake server's stored settings, or by opening a new invoice form. The small helpers read the
 * showing dialog, the latest toast and list items, and some tests log in again on a fresh install
 * to show the value comes back from the server.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;

import com.teltelin.bahaquote_database.DataBaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Settings entries (group 8) and the Campaign group, through their dialogs and screens. */
public class SettingsTest extends AppTest {

	/**
	 * Group index of Settings in the drawer. Across the tests its children are 0 profile, 1 logo,
	 * 2 password, 3 date format, 4 tax, 5 stages, 6 terms, 7 payment gateway and 9 terms and
	 * conditions.
	 */
	static final int SETTINGS = 8;

	static String field(int id) {
		// Reads whichever dialog is showing now, so it must be called while the dialog under test
		// is open.
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String row(Activity screen, int list, int i) {
		ListView view = screen.findViewById(list);
		// The cast fits only lists whose adapters hold plain strings, such as the stage and term
		// lists.
		return (String) view.getAdapter().getItem(i);
	}

	static void tapRow(Activity screen, int list, int i) {
		ListView view = screen.findViewById(list);
		// performItemClick fires the list's item listener; idle() then runs the posted work so the
		// dialog it opens is showing.
		view.performItemClick(view, i, 0);
		idle();
	}

	@Test
	public void profileIsKeptAndShownInTheDialogAgain() {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 0);
		// The profile dialog comes prefilled with the email the account was signed up with.
		assertEquals(pref(home, "useremail"), field(R.id.email));
		inDialog(R.id.compony_name, "Atelier Rouge");
		inDialog(R.id.city, "Lyon");
		clickInDialog(R.id.doneprofileedit);
		// Saving closes the dialog.
		assertFalse(dialog().isShowing());
		drawer(home, SETTINGS, 0);
		assertEquals("Atelier Rouge", field(R.id.compony_name));
		assertEquals("Lyon", field(R.id.city));
	}

	@Test
	public void taxOver100IsRefusedAndTheSavedTaxIsOnANewInvoice() {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 4);
		// The rate is typed with a comma decimal; anything over 100 is refused with the tax-limit
		// toast.
		inDialog(R.id.tax_rate, "100,5");
		clickInDialog(R.id.donetaxedit);
		assertEquals(home.getString(R.string.taxlimit), toast());
		drawer(home, SETTINGS, 4);
		// Nothing was saved, so the field still holds its default.
		assertEquals("0,00", field(R.id.tax_rate));
		inDialog(R.id.Tax_name, "TVA");
		inDialog(R.id.tax_rate, "19,6");
		clickInDialog(R.id.donetaxedit);
		drawer(home, 1, 0);
		InvoiceEditForm form = next(home, InvoiceEditForm.class);
		// A new invoice form takes the saved rate in the same comma form it was typed in.
		assertEquals("19,6", text(form, R.id.InvoiceSalestax));
	}

	@Test
	public void termsAndConditionsAreKeptAndPutOnANewInvoice() {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 9);
		inDialog(R.id.termsandconditions, "Paid within 30 days");
		clickInDialog(R.id.doneconsedit);
		drawer(home, SETTINGS, 9);
		assertEquals("Paid within 30 days", field(R.id.termsandconditions));
		drawer(home, 1, 0);
		// The saved terms are copied onto the new invoice form.
		assertEquals("Paid within 30 days", text(next(home, InvoiceEditForm.class), R.id.InvoiceTerm));
	}

	/** The date of the first row of the invoice list, opened from the drawer. */
	static String invoiceDate(SlidemenuActivity home) {
		// The list is reopened on each call, so it reflects the current date format.
		drawer(home, 1, 1);
		ListView list = next(home, Invoice_List.class).findViewById(R.id.listinvoice);
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvorderDate)).getText().toString();
	}

	@Test
	public void dateFormatIsSentAndUsedByTheInvoiceList() {
		SlidemenuActivity home = signUp();
		// an invoice of 5 February 2024, as the invoice form stores one (dates month first)
		DataBaseHandler db = new DataBaseHandler(home).open();
		String store = pref(home, "storeid"), user = pref(home, "userid");
		db.insertIntoCustomerTable(store, user, "Bistro", "Ann", "ann@example.com", "0102", "0607", "1", "1 Rue",
				"Lyon", "", "69001", "France", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false",
				"1", "01/01/2024", "1", "01/01/2024", "N", "O", "");
		// The invoice's customer id is taken from this cursor, so it points at the customer just
		// inserted.
		Cursor c = db.getAllCustomerlist();
		// Dates are stored month first, so 02/05/2024 is 5 February 2024.
		db.insertIntoSalesQuotesTable("1001", "Terrace", "PR", c.getString(c.getColumnIndex("CustId")), "", "50.0",
				"", "50.0", "", "", "", store, "", "02/05/2024", user, "02/05/2024", "I", "Bistro", "ann@example.com",
				"69001", "UP", "N", "O", "", "$", "", "", "", "0", "03/06/2024", "N", "false", "", "false", user,
				"02/05/2024");
		// Under the default format the date is shown as stored.
		assertEquals("02/05/2024", invoiceDate(home));
		drawer(home, SETTINGS, 3);
		((Spinner) dialog().findViewById(R.id.dateformat)).setSelection(1);
		// Spinner index 1 is dd/MM/yyyy, as the server's stored setting below confirms.
		clickInDialog(R.id.datesave);
		assertEquals(home.getString(R.string.dateformatchange), toast());
		assertEquals("dd/MM/yyyy", server.settings(store).get("DateFormat"));
		// The same stored date now shows day first.
		assertEquals("05/02/2024", invoiceDate(home));
	}

	@Test
	public void newPasswordIsTheOneAskedAtTheNextLogin() throws Exception {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 2);
		// A wrong old password is refused; the new and confirm fields keep their text, so only the
		// old one is retyped next.
		inDialog(R.id.old_password, "wrong");
		inDialog(R.id.new_password, "secret2");
		inDialog(R.id.confirm_password, "secret2");
		clickInDialog(R.id.donetaxedit);
		assertEquals(home.getString(R.string.correctoldpassword), toast());
		// secret1 is the password the test account was signed up with.
		inDialog(R.id.old_password, "secret1");
		clickInDialog(R.id.donetaxedit);
		assertEquals(home.getString(R.string.passwordchanged), toast());

		// The password check is repeated on a fresh install, so the result has to come from the
		// server.
		String mail = AccountTest.freshInstall();
		// The old password no longer logs in: no screen is started.
		assertNull(shadowOf(AccountTest.logIn(mail, "secret1")).getNextStartedActivity());
		next(AccountTest.logIn(mail, "secret2"), SlidemenuActivity.class);
	}

	@Test
	public void logoPickedInTheGalleryIsSentResized() throws Exception {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 1);
		// The logo entry starts a chooser for a result, wrapping an ACTION_PICK intent in its
		// EXTRA_INTENT.
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		// the gallery: a picture file, and the media row that gives its path
		final File file = new File(home.getCacheDir(), "shop.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 1000 × 616 picture is written so its resizing can be measured.
			Bitmap.createBitmap(1000, 616, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
				MatrixCursor row = new MatrixCursor(columns);
				row.addRow(new Object[] { file.getPath() });
				return row;
			}

			public String getType(Uri uri) {
				return "image/png";
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String where, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String where, String[] args) {
				return 0;
			}
		});
		// The provider ignores the URI, so any id under the images URI works.
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		// RESULT_OK with the picked URI goes to the activity's result handler, which reads the
		// path, scales the image and sends it.
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		idle();

		assertEquals("Logo Successfully Added", toast());
		// The server keeps the logo as Base64 PNG under LogoImg.
		byte[] png = Base64.decode(server.settings(pref(home, "storeid")).get("LogoImg"), Base64.DEFAULT);
		Bitmap sent = BitmapFactory.decodeByteArray(png, 0, png.length);
		// 1000 × 616 scaled to width 250 gives 616 × 250 / 1000 = 154, so the aspect ratio is
		// kept.
		assertEquals(250, sent.getWidth());
		assertEquals(154, sent.getHeight());
	}

	@Test
	public void paymentGatewayChosenIsShownOnANewInvoice() {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 7);
		// The PayPal choice shows the address field that is filled in next.
		clickInDialog(R.id.paypal_selected);
		inDialog(R.id.paypalselection, "pay@example.com");
		clickInDialog(R.id.savepaypalmail);
		assertEquals(home.getString(R.string.gatewaysavesuccessfully), toast());
		// The gateway address is sent to the server under EmailIDGateway.
		assertEquals("pay@example.com", server.settings(pref(home, "storeid")).get("EmailIDGateway"));
		drawer(home, 1, 0);
		android.view.ViewGroup online = next(home, InvoiceEditForm.class).findViewById(R.id.onlinepaymentoption);
		// The third child of the online payment area names the chosen gateway.
		assertEquals(home.getString(R.string.paypal), ((TextView) online.getChildAt(2)).getText().toString());
	}

	@Test
	public void stageListAddsRenamesDeletesAndRefusesAnEmptyName() {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 5);
		Stage stages = next(home, Stage.class);
		click(stages, R.id.Addstatus);
		// A name of only spaces counts as empty and is refused.
		inDialog(R.id.stage_name, "  ");
		clickInDialog(R.id.donestageedit);
		assertEquals(stages.getString(R.string.PleaseEnterStage), toast());
		inDialog(R.id.stage_name, "Delivered");
		clickInDialog(R.id.donestageedit);
		// A new stage is listed first.
		assertEquals("Delivered", row(stages, R.id.liststage, 0));

		// Tapping a stage reopens the same dialog, prefilled with its name.
		tapRow(stages, R.id.liststage, 0);
		assertEquals("Delivered", field(R.id.stage_name));
		inDialog(R.id.stage_name, "Shipped");
		clickInDialog(R.id.donestageedit);
		assertEquals("Shipped", row(stages, R.id.liststage, 0));
		// The count is taken before deleting so the delete is shown to remove exactly one row.
		int count = ((ListView) stages.findViewById(R.id.liststage)).getAdapter().getCount();
		tapRow(stages, R.id.liststage, 0);
		// the tapped stage goes, whatever the field was changed to
		inDialog(R.id.stage_name, "Shipping");
		clickInDialog(R.id.deletestageedit);
		ListView list = stages.findViewById(R.id.liststage);
		assertEquals(count - 1, list.getAdapter().getCount());
		assertFalse("Shipped".equals(list.getAdapter().getItem(0)));
	}

	@Test
	public void termListAddsRenamesAndDeletes() {
		SlidemenuActivity home = signUp();
		drawer(home, SETTINGS, 6);
		Term terms = next(home, Term.class);
		click(terms, R.id.Addterm);
		// Terms reuse the stage dialog's field and button ids.
		inDialog(R.id.stage_name, "Net 90");
		clickInDialog(R.id.donestageedit);
		assertEquals("Net 90", row(terms, R.id.listterm, 0));
		tapRow(terms, R.id.listterm, 0);
		inDialog(R.id.stage_name, "Net 120");
		clickInDialog(R.id.donestageedit);
		assertEquals("Net 120", row(terms, R.id.listterm, 0));
		tapRow(terms, R.id.listterm, 0);
		// Delete removes the tapped term even though the field was changed first.
		inDialog(R.id.stage_name, "Net 12");
		clickInDialog(R.id.deletestageedit);
		assertFalse("Net 120".equals(row(terms, R.id.listterm, 0)));
	}

	@Test
	public void campaignTogglesAreKeptAndShownAgain() {
		SlidemenuActivity home = signUp();
		// Child -1 taps the group header itself, which opens the campaign screen.
		drawer(home, 9, -1);
		Camp camp = next(home, Camp.class);
		assertFalse(((ToggleButton) camp.findViewById(R.id.toggle7)).isChecked());
		click(camp, R.id.toggle7);
		// Next saves the toggles and finishes the screen.
		click(camp, R.id.next);
		assertTrue(camp.isFinishing());
		drawer(home, 9, -1); // collapses the group; the next tap expands it and loads again
		drawer(home, 9, -1);
		camp = next(home, Camp.class);
		assertTrue(((ToggleButton) camp.findViewById(R.id.toggle7)).isChecked());
		// Only the toggle that was turned on comes back checked.
		assertFalse(((ToggleButton) camp.findViewById(R.id.toggle6)).isChecked());
	}

	@Test
	public void chosenInvoiceTemplateIsCheckedAgainAndReachesAFreshInstall() throws Exception {
		SlidemenuActivity home = signUp();
		String store = pref(home, "storeid");
		InvoiceTemplate template = start(InvoiceTemplate.class);
		// A new account starts on the first template.
		assertTrue(((RadioButton) template.findViewById(R.id.radio1)).isChecked());
		((RadioButton) template.findViewById(R.id.radio4)).performClick();
		idle();
		assertEquals(home.getString(R.string.templatemsg), toast());
		// A restarted screen reads the saved choice back.
		template = start(InvoiceTemplate.class);
		assertTrue(((RadioButton) template.findViewById(R.id.radio4)).isChecked());
		assertFalse(((RadioButton) template.findViewById(R.id.radio1)).isChecked());

		// After a fresh install the store's settings row, pulled from the server on login, holds
		// the chosen template.
		home = next(AccountTest.logIn(AccountTest.freshInstall(), "secret1"), SlidemenuActivity.class);
		idle();
		Cursor settings = new DataBaseHandler(home).open().getSettings(store);
		// The fourth radio button is stored as "4".
		assertEquals("4", settings.getString(settings.getColumnIndex("InvoiceTemplete")));
	}

	@Test
	public void unreachedScreensOpenWithTheirLayouts() {
		SlidemenuActivity home = signUp();
		// The setup screen opens in a dialog; its not-selected option is drawn in the highlight
		// colour.
		start(PaymentGateway_Setup.class);
		// the store's gateway is none until one is chosen
		assertEquals(Color.parseColor("#669900"),
				((ColorDrawable) dialog().findViewById(R.id.payment_gateway_notselected).getBackground()).getColor());

		InvoiceTemplate template = start(InvoiceTemplate.class);
		assertEquals(home.getString(R.string.basic), text(template, R.id.basic));
		// The modern choice opens a dialog that must be closed before Next.
		click(template, R.id.modern);
		clickInDialog(R.id.close);
		click(template, R.id.next);
		InvoiceTemplateSetting setting = next(template, InvoiceTemplateSetting.class);
		// The settings page is loaded with the store and user ids as query parameters.
		String page = shadowOf((WebView) setting.findViewById(R.id.webview01)).getLastLoadedUrl();
		assertTrue(page, page.endsWith("InvoiceTemplate.aspx?StoreID=" + pref(home, "storeid") + "&UserID=" + pref(home, "userid")));

		// ResultActivity needs the selectedItems extra; an empty array is enough for it to build
		// its layout.
		ResultActivity result = start(ResultActivity.class, new Intent().putExtra("selectedItems", new String[0]));
		assertTrue(result.findViewById(R.id.Criteriaspinner) instanceof Spinner);
	}
}
