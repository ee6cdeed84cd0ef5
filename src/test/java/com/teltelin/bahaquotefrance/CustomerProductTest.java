/*
 * Exercises the customer and product screens end to end: adding, searching, editing, deactivating
 * and deleting records, checking form validation, attaching images and picking a customer for an
 * invoice. The local list, row, tap and search helpers differ from AppTest's: list() chooses
 * listcustomer or listProduct by screen type, and search() takes the dialog's field and button ids
 * because the product dialog uses its own. Screens opened with open() keep their controller, and
 * comeBack() replays leaving and returning, which is how the tests see a list reloaded after an
 * edit.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CustomerProductTest extends AppTest {

	static ListView list(Activity screen) {
		// Only a Customer_List uses listcustomer; any other screen passed here, in practice
		// Product_List, must hold listProduct.
		return screen.findViewById(screen instanceof Customer_List ? R.id.listcustomer : R.id.listProduct);
	}

	static String row(Activity screen, int position, int id) {
		ListView view = list(screen);
		// A null convertView makes the adapter inflate a fresh row, so the text always reflects
		// the item at that position rather than a recycled view.
		return ((TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
	}

	static void tap(Activity screen, int position) {
		ListView view = list(screen);
		// Unlike AppTest.tap, which passes the row as the id, this passes 0 as the item id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, 0);
		idle();
	}

	/**
	 * The product list's dialog uses product_searchtext and product_search_button, so the ids are
	 * parameters instead of AppTest's fixed ones.
	 */
	static void search(Activity screen, int button, int text, int go, String word) {
		click(screen, button);
		inDialog(text, word);
		clickInDialog(go);
	}

	static void saveCustomer(Customer_edit form, String company, String mail) {
		type(form, R.id.ComponyName, company);
		type(form, R.id.Emailid, mail);
		click(form, R.id.saveimg);
	}

	static Uri galleryImage() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40 by 30 PNG; its width of 40 is what the product test reads back after the product is
		// saved and reopened.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// Opening this URI through the content resolver now yields the PNG bytes, as if the
		// gallery had supplied them.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		return uri;
	}

	@Test
	public void customerIsAddedFoundBySearchAndEdited() {
		SlidemenuActivity home = signUp();
		// This home button opens Customer_List.
		click(home, R.id.groups_button_bg1);
		ActivityController<Customer_List> screen = open(home, Customer_List.class);
		Customer_List list = screen.get();
		// no customer yet: the list opens the form for a new one in its place
		assertTrue(list.isFinishing());
		Customer_edit form = next(list, Customer_edit.class);
		type(form, R.id.bill_City, "Lyon");
		// The later check that ship_City reads "Lyon" shows this button copies the billing city
		// into the shipping address.
		click(form, R.id.same);
		saveCustomer(form, "Acme", "contact@acme.fr");
		assertEquals(string(R.string.CustomerAddedUpdatedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		click(home, R.id.groups_button_bg1);
		screen = open(home, Customer_List.class);
		list = screen.get();
		click(list, R.id.Addcus);
		// Saved with an empty e-mail, which the form accepts because only the company is
		// mandatory.
		saveCustomer(next(list, Customer_edit.class), "Bolt", "");
		// The list is reloaded on resume, so the new customer appears without reopening the
		// screen.
		list = comeBack(screen);
		assertEquals(2, list(list).getAdapter().getCount());

		// The lowercase word matches "Acme", so the search ignores case, at least for this match.
		search(list, R.id.searchlist, R.id.searchtext, R.id.search_button, "acme");
		assertEquals(1, list(list).getAdapter().getCount());
		assertEquals("contact@acme.fr", row(list, 0, R.id.tvCompanymail));
		tap(list, 0);
		form = next(list, Customer_edit.class);
		assertEquals("Acme", ((TextView) form.findViewById(R.id.ComponyName)).getText().toString());
		assertEquals("Lyon", ((TextView) form.findViewById(R.id.ship_City)).getText().toString());
		type(form, R.id.PhoneNumber, "0478000000");
		click(form, R.id.saveimg);
		assertTrue(form.isFinishing());

		list = comeBack(screen);
		assertEquals(2, list(list).getAdapter().getCount());
		// Acme, added first, stays at row 1 below Bolt after being edited, so an edit does not
		// move a customer up the list.
		assertEquals("Acme", row(list, 1, R.id.tvCompanyname));
		assertEquals("0478000000", row(list, 1, R.id.tvCompanyphone));
	}

	@Test
	public void customerIsMadeInactiveThenDeleted() {
		SlidemenuActivity home = signUp();
		// Drawer group 3, child 0 opens a blank customer form straight from the home screen.
		drawer(home, 3, 0);
		saveCustomer(next(home, Customer_edit.class), "Acme", "");
		click(home, R.id.groups_button_bg1);
		ActivityController<Customer_List> screen = open(home, Customer_List.class);
		Customer_List list = screen.get();
		tap(list, 0);
		Customer_edit form = next(list, Customer_edit.class);
		// This toggles the customer to inactive; after saving, the active list is empty and shows
		// the norecordfound toast.
		click(form, R.id.actcus);
		click(form, R.id.saveimg);

		list = comeBack(screen);
		assertEquals(0, list(list).getAdapter().getCount());
		assertEquals(string(R.string.norecordfound), ShadowToast.getTextOfLatestToast());
		// Switches the list to the inactive tab, where the deactivated customer is listed.
		click(list, R.id.inactivecus_list);
		assertEquals("Acme", row(list, 0, R.id.tvCompanyname));

		tap(list, 0);
		form = next(list, Customer_edit.class);
		click(form, R.id.moreoption);
		// The more-options dialog offers deleteonly, which removes the customer and closes the
		// form.
		clickInDialog(R.id.deleteonly);
		assertEquals(string(R.string.CustomerDeletedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// no customer left: coming back, the list opens the form for a new one in its place
		comeBack(screen);
		// list is the same activity instance comeBack() returns, so its finishing state reflects
		// the redirect to a new form.
		assertTrue(list.isFinishing());
	}

	@Test
	public void customerFormNeedsCompanyAndAFreeValidEmail() {
		SlidemenuActivity home = signUp();
		drawer(home, 3, 0);
		Customer_edit form = next(home, Customer_edit.class);
		// With both fields blank only the company message appears, confirming an empty e-mail is
		// allowed; an invalid e-mail alone gives the e-mail message, and both problems together
		// give the combined one.
		saveCustomer(form, "", "");
		assertEquals(string(R.string.validcompanyismandatory), ShadowToast.getTextOfLatestToast());
		saveCustomer(form, "Acme", "contact@acme");
		assertEquals(string(R.string.validemailidismandatory), ShadowToast.getTextOfLatestToast());
		saveCustomer(form, "", "contact@acme");
		assertEquals(string(R.string.validcompanyandemailidmandatory), ShadowToast.getTextOfLatestToast());
		saveCustomer(form, "Acme", "contact@acme.fr");
		assertTrue(form.isFinishing());

		drawer(home, 3, 0);
		form = next(home, Customer_edit.class);
		// A second customer may not reuse an existing e-mail; the form shows Emailalreadyexists
		// and stays open.
		saveCustomer(form, "Bolt", "contact@acme.fr");
		assertEquals(string(R.string.Emailalreadyexists), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void productIsAddedWithAnImageAndKeepsIt() {
		SlidemenuActivity home = signUp();
		// Drawer group 4, child 0 opens a blank product form.
		drawer(home, 4, 0);
		ActivityController<Product_Edit> screen = open(home, Product_Edit.class);
		Product_Edit form = screen.get();
		click(form, R.id.Attachment);
		Image_upload upload = next(form, Image_upload.class);
		click(upload, R.id.gallaryimg);
		Intent pick = shadowOf(upload).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked URI is delivered as the gallery result; Image_upload finishes once it has the
		// image, handing it back to the form.
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryImage()));
		assertTrue(upload.isFinishing());
		form = comeBack(screen);
		// One child view in Attachment1 means the form now shows one attached image.
		assertEquals(1, ((LinearLayout) form.findViewById(R.id.Attachment1)).getChildCount());
		type(form, R.id.Product_Code, "P-1");
		type(form, R.id.product_Name, "Paint");
		type(form, R.id.product_sellingprice, "12.5");
		click(form, R.id.saveimg);
		assertEquals(string(R.string.ProductAddedUpdatedSuccessfully), ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		// the next product, saved without an image, gets none
		drawer(home, 4, 0);
		form = next(home, Product_Edit.class);
		type(form, R.id.Product_Code, "P-2");
		type(form, R.id.product_sellingprice, "3");
		click(form, R.id.saveimg);

		click(home, R.id.groups_button_bg2);
		Product_List list = next(home, Product_List.class);
		// Paint is at row 1 because P-2, saved later, sits at row 0.
		assertEquals("Paint", row(list, 1, R.id.tvProduct_name));
		tap(list, 1);
		form = next(list, Product_Edit.class);
		assertEquals("P-1", ((TextView) form.findViewById(R.id.Product_Code)).getText().toString());
		LinearLayout images = form.findViewById(R.id.Attachment1);
		assertEquals(1, images.getChildCount());
		// The reloaded image is 40 pixels wide like the picked bitmap, so the saved image survived
		// the round trip.
		assertEquals(40, ((BitmapDrawable) ((ImageView) images.getChildAt(0)).getDrawable()).getBitmap().getWidth());
		tap(list, 0);
		form = next(list, Product_Edit.class);
		// P-2 shows no image, so the attachment of P-1 is not carried over to the next product.
		assertEquals(0, ((LinearLayout) form.findViewById(R.id.Attachment1)).getChildCount());
	}

	@Test
	public void productIsFoundBySearchEditedAndMadeInactive() {
		SlidemenuActivity home = signUp();
		// Two products with a code and price but no name.
		for (String code : new String[] { "P-1", "S-2" }) {
			drawer(home, 4, 0);
			Product_Edit form = next(home, Product_Edit.class);
			type(form, R.id.Product_Code, code);
			type(form, R.id.product_sellingprice, "10");
			click(form, R.id.saveimg);
		}
		click(home, R.id.groups_button_bg2);
		ActivityController<Product_List> screen = open(home, Product_List.class);
		Product_List list = screen.get();
		assertEquals(2, list(list).getAdapter().getCount());
		// "p-" matches "P-1" but not "S-2", so the search matches case-insensitively on the code.
		search(list, R.id.searchlistproduct, R.id.product_searchtext, R.id.product_search_button, "p-");
		assertEquals(1, list(list).getAdapter().getCount());
		tap(list, 0);
		Product_Edit form = next(list, Product_Edit.class);
		// With no name typed at save time, the form shows the code in the name field.
		assertEquals("P-1", ((TextView) form.findViewById(R.id.product_Name)).getText().toString());
		type(form, R.id.product_Name, "Paint");
		type(form, R.id.product_sellingprice, "12.5");
		// Marks the product inactive, so after saving it leaves the active list.
		click(form, R.id.act);
		click(form, R.id.saveimg);
		assertTrue(form.isFinishing());

		list = comeBack(screen);
		// Only S-2 remains active after P-1 was deactivated.
		assertEquals("S-2", row(list, 0, R.id.tvProduct_code));
		assertEquals(1, list(list).getAdapter().getCount());
		click(list, R.id.inactivepro_list);
		assertEquals("Paint", row(list, 0, R.id.tvProduct_name));
		// The price is shown with a comma decimal and two places after some prefix and a space, so
		// "12.5" appears as "12,50".
		assertTrue(row(list, 0, R.id.tvProduct_price).endsWith(" 12,50"));
	}

	@Test
	public void productFormNeedsCodeAndSellingPrice() {
		SlidemenuActivity home = signUp();
		drawer(home, 4, 0);
		Product_Edit form = next(home, Product_Edit.class);
		click(form, R.id.saveimg);
		// With both code and price missing the combined message appears; code alone gives the
		// price message, and price alone gives the code message; the form never closes.
		assertEquals(string(R.string.ProductcodeandsellingpriceisMandetory), ShadowToast.getTextOfLatestToast());
		type(form, R.id.Product_Code, "P-1");
		click(form, R.id.saveimg);
		assertEquals(string(R.string.SellingpriceisMandetory), ShadowToast.getTextOfLatestToast());
		type(form, R.id.Product_Code, "");
		type(form, R.id.product_sellingprice, "12");
		click(form, R.id.saveimg);
		assertEquals(string(R.string.ProductcodeisMandetory), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void customerIsPickedForAnInvoiceForm() {
		SlidemenuActivity home = signUp();
		drawer(home, 3, 0);
		saveCustomer(next(home, Customer_edit.class), "Acme", "contact@acme.fr");
		drawer(home, 3, 0);
		saveCustomer(next(home, Customer_edit.class), "Bolt", "");
		drawer(home, 1, 0);
		ActivityController<InvoiceEditForm> screen = open(home, InvoiceEditForm.class);
		InvoiceEditForm invoice = screen.get();
		// Opening the customer list from the invoice form puts it in pick mode instead of browse
		// mode.
		click(invoice, R.id.linearcustomer_list);
		Customer_List list = next(invoice, Customer_List.class);
		// picking for a form: no active/inactive tabs
		assertFalse(list.findViewById(R.id.inactivecus_list).isShown());
		assertEquals(2, list(list).getAdapter().getCount());
		// Row 1 is Acme, the customer added first; tapping it returns the pick to the invoice form
		// and closes the list.
		tap(list, 1);
		assertTrue(list.isFinishing());
		invoice = comeBack(screen);
		String shown = ((TextView) invoice.findViewById(R.id.clickComponyName)).getText().toString();
		// The picked customer is shown as the company name, a newline, other lines, and the e-mail
		// last.
		assertTrue(shown, shown.startsWith("Acme\n"));
		assertTrue(shown, shown.endsWith("contact@acme.fr"));
	}

	@Test
	public void invoiceFormGetsAPhotoFromTheCamera() {
		SlidemenuActivity home = signUp();
		drawer(home, 1, 0);
		ActivityController<InvoiceEditForm> screen = open(home, InvoiceEditForm.class);
		click(screen.get(), R.id.Attachment);
		Image_upload upload = next(screen.get(), Image_upload.class);
		click(upload, R.id.cameraimg);
		Intent shot = shadowOf(upload).getNextStartedActivity();
		// The camera result carries its picture as a Bitmap under the "data" extra, the thumbnail
		// form of an image-capture result.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(upload).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertTrue(upload.isFinishing());
		InvoiceEditForm invoice = comeBack(screen);
		// One child in Attachment1 shows the camera photo was attached to the invoice form.
		assertEquals(1, ((LinearLayout) invoice.findViewById(R.id.Attachment1)).getChildCount());
	}
}
