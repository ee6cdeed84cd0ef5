/*
 * Drives a product form that either edits an existing product or adds new ones, saving the result
 * through DataBaseHandler. onCreate reads store, user and decimal-separator settings from the
 * default shared preferences and the product values from the launching intent; editform "1"
 * selects edit mode. Images pass through the MyApp singleton: the attachment area opens
 * Image_upload, and onRestart draws the bitmaps MyApp then holds. Each save button checks the code
 * and selling price, then runs productsavetask, whose onPostExecute does the update or insert on
 * the main thread and then either finishes or clears the form.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;

public class Product_Edit extends Activity implements OnClickListener {

	ImageButton saveimg;
	EditText edprname, edprcode, edprsellingprice, edprstock, edprcostprice,
			edprdiscription, edprmarkup, edprcat;
	DataBaseHandler dataBaseHandler;
	/**
	 * Values copied from the intent (addnew, redirect, editform, costprice, stock, productcode,
	 * productname, productprice, proid, pdiscription, fromquote, status) are the ones written to
	 * and restored from the instance state. The pr* fields hold the trimmed form values that the
	 * save buttons collect for productsavetask.
	 */
	String addnew, redirect, editform, userid, defDate, costprice,
			stock, productcode, productname, productprice, fromquote, prdiscription, prcode,
			store, prname, prstock = "", prcat, prcostprice, prcostgprice, prmarkup,
			prsellingprice, prtax, pdiscription, proid, prstatus,
			producttax, prodImage, productstock, result, format, click = "0", markup;
	Button save, cancel, saveOnly, saveAndNew;
	RadioButton statusprno, statuspryes, taxprno, taxpryes;
	CheckBox inactive;
	public static final int SELECT_PICTURE = 1;
	private static int RESULT_LOAD_IMAGE = 10;
	Button home;
	ProgressDialog proDialog;
	ArrayAdapter dataAdapter1;
	HttpClient httpClient;
	int position;
	/**
	 * status is overwritten in onCreate by the intent extra "status"; in edit mode "1" means the
	 * checkbox starts checked.
	 */
	String status = "true", ststatus = "true";
	App_Url appurl = App_Url.getInstance();
	List<String> categorylist = new ArrayList<String>();
	List<String> categorylistid = new ArrayList<String>();
	MyApp app = MyApp.getInstance();
	Context context = this;
	LinearLayout attach, attach1;
	/**
	 * actstatus is the value stored as the product's active flag: "1" when the checkbox is
	 * checked, "0" otherwise. syncstatus is set to "U" on update or "N" on insert just before the
	 * database call.
	 */
	String actstatus = "1",  syncstatus = "", synctype = "O", syncid = "", IsConfigurable="False", OtherConfiguration="1";;
	/**
	 * These arrays start with one slot. onRestart replaces bitmap with the array held by MyApp,
	 * and onCreate replaces imageView with a larger array when edit mode has more stored images.
	 */
	Bitmap[] bitmap = new Bitmap[1];
	String[] imgstr = new String[1];
	String[] imgprodstr = new String[1];
	SingleShotImageView[] imageView = new SingleShotImageView[1];
	LinearLayout mylinear1;
	ViewGroup.LayoutParams lparams1;
	String[] getImage;
	/**
	 * True only for the save-and-new button; onPostExecute reads it to decide between finishing
	 * and clearing the form.
	 */
	boolean saveAndNewStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_form);
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		try {
			// Today's date in US month/day/year form, later written as both the created and
			// modified date of the saved row.
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			store = sharedPreferences.getString("storeid", null);
			userid = sharedPreferences.getString("userid", null);
			format = sharedPreferences.getString("format", null);
			Intent intent = getIntent();
			addnew = intent.getStringExtra("addnew");
			redirect = intent.getStringExtra("redirect");
			fromquote = intent.getStringExtra("fromquote");
			editform = intent.getStringExtra("editform");
			status = intent.getStringExtra("status");
			costprice = intent.getStringExtra("costprice");
			stock = intent.getStringExtra("stock");
			productcode = intent.getStringExtra("procode");
			productname = intent.getStringExtra("proname");
			productprice = intent.getStringExtra("proprice");
			proid = intent.getStringExtra("proid");
			pdiscription = intent.getStringExtra("pdiscription");

			// Index 0 of both category lists is a placeholder entry, "--Select Category--" with id
			// "0".
			categorylist.add("--Select Category--");
			categorylistid.add("0");

			// Extras are re-read from the saved Bundle only when the preferences hold neither a
			// store nor a user id. The Bundle keys match the ones written in onSaveInstanceState,
			// which differ from some intent keys, for example "productcode" versus "procode".
			if (store == null && userid == null) {

				addnew = savedInstanceState.getString("addnew");
				redirect = savedInstanceState.getString("redirect");
				editform = savedInstanceState.getString("editform");
				costprice = savedInstanceState.getString("costprice");
				stock = savedInstanceState.getString("stock");
				productcode = savedInstanceState.getString("productcode");
				productname = savedInstanceState.getString("productname");
				status = savedInstanceState.getString("status");
				productprice = savedInstanceState.getString("productprice");
				proid = savedInstanceState.getString("proid");
				pdiscription = savedInstanceState.getString("pdiscription");
				fromquote = savedInstanceState.getString("fromquote");

			}

			lparams1 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);

			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);

			// The checkbox starts checked, so a new product is active unless it is unticked. In
			// edit mode the stored status can untick it again.
			inactive = (CheckBox) findViewById(R.id.act);
			inactive.setChecked(true);
			ststatus = "true";
			// Keeps actstatus in step with the checkbox: checked gives "1", unchecked gives "0".
			inactive.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (inactive.isChecked()) {
						
							actstatus = "1";
						
					} else {
							actstatus = "0";

					}
				}

			});
			System.out.println("click 123 :" + click);
			System.out.println("app.getImage() :" + app.getImage());
			attach = (LinearLayout) findViewById(R.id.Attachment);

			attach.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Image_upload opens only while MyApp's image flag is false. onRestart sets
					// the flag back to false once the returned bitmaps have been drawn, so the
					// area can be used again.
					if(app.getImage().equals(false)) {
						System.out.println("151");
						Intent intent = new Intent(v.getContext(),
								Image_upload.class);
						intent.putExtra("isProductImage", true);
						startActivity(intent);
					}
				}
			});
			saveimg = (ImageButton) findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);

			edprname = new EditText(this);
			edprname = (EditText) findViewById(R.id.product_Name);
			edprcode = new EditText(this);
			edprcode = (EditText) findViewById(R.id.Product_Code);

			edprsellingprice = new EditText(this);
			edprsellingprice = (EditText) findViewById(R.id.product_sellingprice);

			edprcostprice = new EditText(this);
			edprcostprice = (EditText) findViewById(R.id.product_costprice);

			edprstock = new EditText(this);
			edprstock = (EditText) findViewById(R.id.product_stock);

			edprdiscription = new EditText(this);
			edprdiscription = (EditText) findViewById(R.id.product_Discription);

			saveOnly = (Button) findViewById(R.id.saveonly);
			saveOnly.setOnClickListener(this);
			
			saveAndNew = (Button) findViewById(R.id.saveandnew);
			saveAndNew.setOnClickListener(this);

			// editform "1" fills the fields from the intent extras and shows any stored images.
			// Any other value leaves the form empty and shows the save-and-new option.
			if (editform.equals("1")) {
				home.setText(R.string.dashboardProduct);
				edprcode.setText(productcode);
				edprname.setText(productname);
				// Prices arrive with "." as the decimal mark and are shown with the separator
				// saved in preferences. For example, "12.50" with format "," is displayed as
				// "12,50"; the save buttons turn commas back into dots.
				edprsellingprice.setText(productprice.replace(".", format));
				edprcostprice.setText(costprice.replace(".", format));
				edprstock.setText(stock);
				edprdiscription.setText(pdiscription);
				if (status.equals("1")) {
					inactive.setChecked(true);
					actstatus = "1";
				} else {
					inactive.setChecked(false);
					actstatus = "0";
				}

				Log.e("pairs for product Edit", "product Edit :"
						+ app.getStringimageDetail());

				// MyApp's image detail array holds Base64 strings for the product being edited.
				// Each one is decoded into its own SingleShotImageView and added to the
				// Attachment1 row.
				if (app.getStringimageDetail() != null) {
					System.out.println("121");
					// Grows the view array to one slot per stored image, so three strings give a
					// three-slot array instead of the default single slot.
					if (app.getStringimageDetail().length > imageView.length) {
						imageView = new SingleShotImageView[app.getStringimageDetail().length];
					}
					for (int i = 0; i < app.getStringimageDetail().length; i++) {
						System.out.println("123");
						if (app.getStringimageDetail().length != 0) {
							System.out.println("124");
							imageView[i] = new SingleShotImageView(
									getBaseContext());
							imageView[i].setLayoutParams(lparams1);
							imageView[i].setPadding(4, 4, 4, 4);
							getImage = app.getStringimageDetail();

							Log.e("pairs for product edit", "product edit"
									+ getImage[0]);

							Bitmap bm = StringToBitMap(getImage[i]);
							imageView[i].setImageBitmap(bm);

							mylinear1.addView(imageView[i]);
						}
					}
				}

				// The attachment control is hidden in edit mode, so new images can be picked only
				// while adding a product.
				attach.setVisibility(View.GONE);
				
			}else{
				((LinearLayout)findViewById(R.id.saveandnewoption)).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the intent-derived values so onCreate can rebuild the form from the Bundle when
		// the preference values are missing.
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("addnew", addnew);
		outState.putString("redirect", redirect);
		outState.putString("editform", editform);
		outState.putString("costprice", costprice);
		outState.putString("stock", stock);
		outState.putString("productcode", productcode);
		outState.putString("productname", productname);
		outState.putString("status", status);
		outState.putString("productprice", productprice);
		outState.putString("proid", proid);
		outState.putString("pdiscription", pdiscription);
		outState.putString("fromquote", fromquote);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Runs when the activity comes back to the front, for example after Image_upload closes,
		// and takes over the bitmap array that MyApp holds.
		bitmap = app.getBitmap();

		// Bitmaps are drawn only when MyApp's flag says an image was picked and the array is
		// non-empty.
		if (app.getImage().equals(true)) {
			System.out.println("131");
			Log.e("getImage is true so we are here", "");
			if (app.getBitmap().length != 0) {
				System.out.println("132");
				Log.e("getImage bitmap length is  ",
						"" + app.getBitmap().length);
				// The loop stops seven entries short of the array length: with 10 bitmaps it draws
				// indexes 0 to 2, and with 7 or fewer it draws none.
				for (int i = 0; i < app.getBitmap().length - 7; i++) {
					System.out.println("133");
					imageView[i] = new SingleShotImageView(getBaseContext());
					imageView[i].setLayoutParams(lparams1);
					imageView[i].setPadding(4, 4, 4, 4);
					imageView[i].setImageBitmap(bitmap[i]);
					Log.e("getImage view is length is  ", "" + imageView[i]);

					mylinear1.addView(imageView[i]);
				}
				System.out.println("134");
				// Clearing the flag stops the same bitmaps from being added again on the next
				// restart and re-enables the attachment click.
				app.setImage(false);
				click = "1";
			}
		}
	}

	/* Convert String image to BitMap image */
	public Bitmap StringToBitMap(String image) {
		// Decodes Base64 text into bytes and lets BitmapFactory build the image from them.
		// BitmapFactory gives null for bytes it cannot decode, and any exception, such as bad
		// Base64, also gives null.
		try {
			byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	public void calculateprice() {
	}

	@Override
	public void onBackPressed() {
		// Both branches clear the product selection stored in MyApp before closing. Only the exact
		// string "yes" also reopens SlidemenuActivity as the only activity in a new task.
		if (redirect.equals("yes")) {
			app.setLists(false);
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			app.setPneid(null);
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		} else {
			app.setLists(false);
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			app.setPneid(null);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// The first three buttons share the same check: a product code and a selling price are
		// both required, and an empty name is replaced by the code. They differ only in
		// saveAndNewStatus and in the button that triggers them.
		switch (id) {
		case R.id.home:
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;

		// Red borders left by an earlier failed attempt are reset to the normal border before
		// checking again.
		case R.id.saveimg:
			
			saveAndNewStatus = false;
			edprcode.setBackgroundResource(R.drawable.border_layout);
			edprsellingprice.setBackgroundResource(R.drawable.border_layout);

			String[] categoryArray = new String[categorylistid.size()];

			// Commas become dots so prices are stored with a dot decimal mark, for example "9,99"
			// becomes "9.99".
			prsellingprice = edprsellingprice.getText().toString().trim()
					.replace(",", ".");
			prcostprice = edprcostprice.getText().toString().trim()
					.replace(",", ".");
			prstock = edprstock.getText().toString().trim();
			prcode = edprcode.getText().toString().trim();
			Boolean proc = prcode.isEmpty();
			prname = edprname.getText().toString().trim();
			Boolean prp = prsellingprice.isEmpty();
			Boolean pp = prname.isEmpty();
			// A blank name takes the code's text. The name is read again inside the valid branch,
			// so name "" with code "A1" saves prname "A1".
			if (pp) {
				edprname.setText(edprcode.getText().toString().trim());
			}

			// The non-short-circuit & evaluates both sides; it saves only when code and price are
			// both non-empty. Every value is re-read from the fields just before the task starts.
			if (!proc & !prp) {
				prname = edprname.getText().toString().trim();
				prcode = edprcode.getText().toString().trim();
				categoryArray = categorylistid.toArray(categoryArray);
				prsellingprice = edprsellingprice.getText().toString().trim()
						.replace(",", ".");
				prcostprice = edprcostprice.getText().toString().trim()
						.replace(",", ".");
				prstock = edprstock.getText().toString().trim();
				prdiscription = edprdiscription.getText().toString().trim();
				productsavetask saveTask = new productsavetask();
				saveTask.execute();

			} else {
				// Exactly one of these three cases matches any failed check: only the code
				// missing, only the price missing, or both; the matching field borders turn red
				// and a message is shown.
				if (prcode.isEmpty() & !prp) {
					edprcode.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getBaseContext(),
							R.string.ProductcodeisMandetory, Toast.LENGTH_SHORT)
							.show();
				} else if (prp & !prcode.isEmpty()) {
					edprsellingprice
							.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getBaseContext(),
							R.string.SellingpriceisMandetory,
							Toast.LENGTH_SHORT).show();
				} else if (proc & prp) {
					Toast.makeText(getBaseContext(),
							R.string.ProductcodeandsellingpriceisMandetory,
							Toast.LENGTH_SHORT).show();
					edprcode.setBackgroundResource(R.drawable.border_layout_red);
					edprsellingprice
							.setBackgroundResource(R.drawable.border_layout_red);
				}

				Boolean prcat1 = false;
				Boolean prsp1 = false;

			}
			break;
			
		// Same checks and save as the image button, with saveAndNewStatus false so the activity
		// closes after saving.
		case R.id.saveonly:
			
			saveAndNewStatus = false;
			edprcode.setBackgroundResource(R.drawable.border_layout);
			edprsellingprice.setBackgroundResource(R.drawable.border_layout);

			String[] CategoryArray = new String[categorylistid.size()];

			prsellingprice = edprsellingprice.getText().toString().trim()
					.replace(",", ".");
			prcostprice = edprcostprice.getText().toString().trim()
					.replace(",", ".");
			prstock = edprstock.getText().toString().trim();
			prcode = edprcode.getText().toString().trim();
			Boolean pro = prcode.isEmpty();
			prname = edprname.getText().toString().trim();
			Boolean prpp = prsellingprice.isEmpty();
			Boolean pps = prname.isEmpty();
			if (pps) {
				edprname.setText(edprcode.getText().toString().trim());
			}

			if (!pro & !prpp) {
				prname = edprname.getText().toString().trim();
				prcode = edprcode.getText().toString().trim();
				CategoryArray = categorylistid.toArray(CategoryArray);
				prsellingprice = edprsellingprice.getText().toString().trim()
						.replace(",", ".");
				prcostprice = edprcostprice.getText().toString().trim()
						.replace(",", ".");
				prstock = edprstock.getText().toString().trim();
				prdiscription = edprdiscription.getText().toString().trim();
				productsavetask saveTask = new productsavetask();
				saveTask.execute();

			} else {
				if (prcode.isEmpty() & !prpp) {
					edprcode.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getBaseContext(),
							R.string.ProductcodeisMandetory, Toast.LENGTH_SHORT)
							.show();
				} else if (prpp & !prcode.isEmpty()) {
					edprsellingprice
							.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getBaseContext(),
							R.string.SellingpriceisMandetory,
							Toast.LENGTH_SHORT).show();
				} else if (pro & prpp) {
					Toast.makeText(getBaseContext(),
							R.string.ProductcodeandsellingpriceisMandetory,
							Toast.LENGTH_SHORT).show();
					edprcode.setBackgroundResource(R.drawable.border_layout_red);
					edprsellingprice
							.setBackgroundResource(R.drawable.border_layout_red);
				}

				Boolean prcat11 = false;
				Boolean prsp11 = false;

			}
			break;
		
			// Same checks, but saveAndNewStatus true keeps the activity open and clears the form
			// after a successful save.
			case R.id.saveandnew:
			saveAndNewStatus = true;
			edprcode.setBackgroundResource(R.drawable.border_layout);
			edprsellingprice.setBackgroundResource(R.drawable.border_layout);

			String[] CategoryArray1 = new String[categorylistid.size()];

			prsellingprice = edprsellingprice.getText().toString().trim()
					.replace(",", ".");
			prcostprice = edprcostprice.getText().toString().trim()
					.replace(",", ".");
			prstock = edprstock.getText().toString().trim();
			prcode = edprcode.getText().toString().trim();
			Boolean prr = prcode.isEmpty();
			prname = edprname.getText().toString().trim();
			Boolean pprr = prsellingprice.isEmpty();
			Boolean ppss = prname.isEmpty();
			if (ppss) {
				edprname.setText(edprcode.getText().toString().trim());
			}

			if (!prr & !pprr) {
				prname = edprname.getText().toString().trim();
				prcode = edprcode.getText().toString().trim();
				CategoryArray1 = categorylistid.toArray(CategoryArray1);
				prsellingprice = edprsellingprice.getText().toString().trim()
						.replace(",", ".");
				prcostprice = edprcostprice.getText().toString().trim()
						.replace(",", ".");
				prstock = edprstock.getText().toString().trim();
				prdiscription = edprdiscription.getText().toString().trim();
				productsavetask saveTask = new productsavetask();
				saveTask.execute();

			} else {
				if (prcode.isEmpty() & !pprr) {
					edprcode.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getBaseContext(),
							R.string.ProductcodeisMandetory, Toast.LENGTH_SHORT)
							.show();
				} else if (pprr & !prcode.isEmpty()) {
					edprsellingprice
							.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getBaseContext(),
							R.string.SellingpriceisMandetory,
							Toast.LENGTH_SHORT).show();
				} else if (prr & pprr) {
					Toast.makeText(getBaseContext(),
							R.string.ProductcodeandsellingpriceisMandetory,
							Toast.LENGTH_SHORT).show();
					edprcode.setBackgroundResource(R.drawable.border_layout_red);
					edprsellingprice
							.setBackgroundResource(R.drawable.border_layout_red);
				}

				Boolean prcat111 = false;
				Boolean prsp111 = false;
			}
			break;
		}
	}

	/**
	 * Returns true only when the connectivity service reports an active network that is both
	 * available and connected; a missing active network gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * The save task's doInBackground returns null at once, so every database call runs in
	 * onPostExecute on the main thread while the dialog is up.
	 */
	class productsavetask extends AsyncTask<String, Integer, String> {

		/**
		 * The spinner dialog cannot be cancelled by back or by touch; onPostExecute dismisses it
		 * again, also when an exception is caught.
		 */
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingProduct);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			return null;

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			try {
				// addnew "update" rewrites the row for proid and marks it "U" for sync. Any other
				// value inserts a new row marked "N" with sync type "O".
				if (addnew.equals("update")) {
					System.out.println("update prcode :" + prcode);
					syncstatus = "U";
					boolean result1 = dataBaseHandler.UpdateProductList(proid,
							prname, prcode, prsellingprice,
							prcostprice, prdiscription, actstatus,
							userid, defDate, syncstatus, prstock);
					System.out.println("update result1 :" + result1);

					Toast.makeText(getBaseContext(),
							R.string.ProductAddedUpdatedSuccessfully,
							Toast.LENGTH_SHORT).show();
				} else {
					Long result2;
					syncstatus = "N";
					if (actstatus.equals("1")) {
						System.out.println("insert");

						// Both insert branches pass the same arguments, including actstatus, so
						// the active flag reaches the row either way. The selling price is passed
						// in two argument places.
						result2 = dataBaseHandler.insertIntoProductTable(store,
								userid, prname, prcode, prcat,
								prcostprice, prmarkup,
								prsellingprice, prsellingprice, prstock,
								prdiscription, actstatus, prtax,
								userid, IsConfigurable, OtherConfiguration,
								"false", defDate, userid,
								defDate, syncstatus, synctype, syncid);
						System.out.println("result2 :" + result2);
					} else {
						System.out.println("insert1");
						Long result3;
						result3 = dataBaseHandler.insertIntoProductTable(store,
								userid, prname, prcode, prcat,
								prcostprice, prmarkup,
								prsellingprice, prsellingprice, prstock,
								prdiscription, actstatus, prtax,
								userid, IsConfigurable, OtherConfiguration,
								"false", defDate, userid,
								defDate, syncstatus, synctype, syncid);
						System.out.println("result3 :" + result3);
					}

					// The new product is recorded in MyApp with an empty note and quote product id
					// "0", so later screens can pick it up.
					app.setProductcode(prcode);
					app.setProductname(prname);
					app.setProductnote("");
					app.setProductprice(prsellingprice);
					app.setQuoteproductid("0");
					app.setPrice(prsellingprice);

					// The row with the highest product id is taken as the product just inserted,
					// and its ProdId links the pending images to it.
					Cursor cursor = dataBaseHandler.getProductMaxValue();
					if (cursor.getCount() != 0) {

						String Prodid = cursor.getString(cursor
								.getColumnIndex("ProdId"));
						System.out.println("Prodid img :" + Prodid);
						app.setProductid(Prodid);
						app.setPneid("");

						imgstr = app.getStringimage();

						// Each Base64 image string from MyApp becomes one image row for the new
						// ProdId, again stopping seven entries short of the array length.
						for (int i = 0; i < app.getStringimage().length - 7; i++) {
							prodImage = imgstr[i];
							System.out.println("prodImage :" + prodImage);

							Long result4 = dataBaseHandler
									.insertIntoProductImgTable(prodImage,
											Prodid);
							System.out.println("result4 :" + result4);

						}
						// The stored images are dropped from MyApp so the next product does not get them.
						app.setStringimage(new String[0]);

					}
					cursor.close();
					Toast.makeText(getBaseContext(),
							R.string.ProductAddedUpdatedSuccessfully,
							Toast.LENGTH_SHORT).show();
				}

				// Save-and-new empties the fields and drops MyApp's bitmaps, strings and image
				// flag, plus the drawn views, so the next product starts with no images.
				if(saveAndNewStatus == false){
					finish();
				}else{
					Log.e("!!!!!!!!!!!!!!! Set Customer Name", "Customer Name");
					edprname.setText("");
					edprcode.setText("");
					edprsellingprice.setText("");
					edprcostprice.setText("");
					edprstock.setText("");
					edprdiscription.setText("");
					app.setBitmap(new Bitmap[0]);
					app.setStringimage(new String[0]);
					app.setImage(false);
					mylinear1.removeAllViews();
				}
				
				// Only the exact string "Yes" opens Product_List afterwards, with fromquote "0".
				if (redirect.equals("Yes")) {
					Intent intent = new Intent(context, Product_List.class);
					intent.putExtra("fromquote", "0");
					startActivity(intent);
				}

			} catch (Exception e) {
				// A failure in the database steps closes the dialog and prints the trace; no
				// message is shown and the activity stays open.
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

}
