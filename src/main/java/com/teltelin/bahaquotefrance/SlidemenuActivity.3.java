package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

/**
 * Settings screen: each method opens a dialog for one group of store settings, reads current
 * values from DataBaseHandler and writes them back either locally or through a background task.
 */
public class SlidemenuActivity extends Activity {

	String emailid = "", password, userid, companyname, store, result, storeemail,
			logintype;

	Context context = this;
	DataBaseHandler dbh;
	ArrayAdapter<String> dataAdapter1, dataAdapter2, dataAdapter3,
			dataAdapter4, dataAdapter5;
	Spinner currencynam, decimaltoken, thoushandtoken, placetoken, dfSpinner;
	NotificationManager notificationManager;
	/**
	 * Shared index for every spinner lookup in this class; a search that finds nothing leaves the
	 * previous value in place.
	 */
	int j;
	/**
	 * Defaults used when the settings row is empty: no tax name, a zero rate and "$" as currency.
	 */
	String termsandcons, taxnm = "", taxamnt = "0.00", curname = "$", curval="", thoushand, decimal,place, dateFormat;
	String phone,weburl,street,city,state,country,zip,format,email;
	String dateformat;

	/**
	 * Static, so the value is shared by all instances in the process; it is also written into the
	 * saved state bundle.
	 */
	static int firsttime = 1;
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		Log.e("onSaveInstanceState ", "onSaveInstanceState");

		savedInstanceState.putInt("firsttime", firsttime);
	}
	
	/* Sync edit */

	public void startSync() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.sync_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.syncdatabase));

		Button start = (Button) dialogoption.findViewById(R.id.donestageedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelstageedit);

		start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogoption.dismiss();
				Notification();
				new SyncDataToWebSettings().execute();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}
	
	/* Send the notification for Sync */

	public void Notification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.sync, null,
				System.currentTimeMillis());

		// Tapping the notification opens NotifyMessage.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, NotifyMessage.class), 0);

		notification.setLatestEventInfo(
				this,
				getResources().getString(R.string.sync),
				getResources().getString(R.string.syncmsg),
				pendingIntent);
		// A fixed id means each sync notification replaces the previous one instead of adding
		// another.
		notificationManager.notify(1337, notification);

	}
	
	/* Action Bar Animation */
	
	public void animation() {
		Resources res = context.getResources();
		
		ImageView image = (ImageView)findViewById(R.id.action_sych);
		Animation rotation = AnimationUtils.loadAnimation(context,
				R.anim.rotate);
		// INFINITE keeps the sync icon spinning until the view's animation is cleared.
		rotation.setRepeatCount(Animation.INFINITE);
		image.startAnimation(rotation);
		int newColor = res.getColor(R.color.sync_color);
		// SRC_ATOP tints only the icon's opaque pixels and leaves transparent areas alone.
		image.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
				
	}
	/**
	 * Any key not yet stored yields null.
	 */
	private void loadPreferences(){
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emailid = sharedPreferences.getString("useremail", null);
		password = sharedPreferences.getString("password", null);
		companyname = sharedPreferences.getString("company", null);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		format = sharedPreferences.getString("format", null);
		logintype=sharedPreferences.getString("logintype", null);

 }

	
	/* Exit from App Dialog */
	
	@Override
	public void onBackPressed() {
		
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        // Only the positive button finishes the activity; the negative button just lets
		        // the dialog close.
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	        	
		        	finish();
		            
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            
		            break;
		        }
		    }
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.exitmsj).setPositiveButton(R.string.yesbutton, dialogClickListener)
		    .setNegativeButton(R.string.nobutton, dialogClickListener).show();
	  }
	
	
	/* Internet Availability */
	
	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null with no active network, so that check must come first.
		return conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}
	
	/* Profile edit */
	
	public void profile() {
		// Fills the fields from values already held in this activity; accountprofile() loads them
		// from the settings row first.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.profile_update_dialog);
		dialogoption.setTitle(getResources().getString(R.string.accountProfile));

		EditText compnam = (EditText) dialogoption
				.findViewById(R.id.compony_name);
		compnam.setText(companyname);

		EditText phoneno = (EditText) dialogoption.findViewById(R.id.phone_no);
		phoneno.setText(phone);

		EditText webu = (EditText) dialogoption.findViewById(R.id.web_url);
		webu.setText(weburl);

		EditText streetnam = (EditText) dialogoption.findViewById(R.id.street);
		streetnam.setText(street);

		EditText citynam = (EditText) dialogoption.findViewById(R.id.city);
		citynam.setText(city);

		EditText statenam = (EditText) dialogoption.findViewById(R.id.state);
		statenam.setText(state);

		EditText countrynam = (EditText) dialogoption
				.findViewById(R.id.country);
		countrynam.setText(country);

		EditText zipnam = (EditText) dialogoption.findViewById(R.id.zipcode);
		zipnam.setText(zip);

		Button save = (Button) dialogoption.findViewById(R.id.doneprofileedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelprofileedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}
	
	/* terms and conditions edit */
	
	public void termsandcondition() {
		// Any failure while building the dialog is printed and the dialog is not shown.
		try {
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.termsandcondition);
			dialogoption.setTitle(R.string.TermsandConditions);

			final EditText termsandconitions = (EditText) dialogoption
					.findViewById(R.id.termsandconditions);

			Cursor cusr = dbh.getSettings(store);
			// Reads the current row without calling moveToFirst, so getSettings must return a
			// cursor already positioned on its first row.
			if (cusr.getCount() != 0) {

				termsandcons = cusr.getString(cusr.getColumnIndex("TndD"));

			}

			termsandconitions.setText(termsandcons);
			Button save = (Button) dialogoption
					.findViewById(R.id.doneconsedit);
			Button cancel = (Button) dialogoption
					.findViewById(R.id.cancelconsedit);

			save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The trimmed text replaces the field; the dialog closes only if the update
					// call does not throw.
					termsandcons = termsandconitions.getText().toString()
							.trim();

					try {
						Boolean result = dbh.UpdateTermsandCondition(store,
								termsandcons);
						System.out.println("result :" + result);
						dialogoption.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialogoption.dismiss();

				}
			});

			dialogoption.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/* change Tax edit */
	
	public void changetax() {
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.tax_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.Tax));

		final EditText taxnam = (EditText) dialogoption
				.findViewById(R.id.Tax_name);
		final EditText taxpercent = (EditText) dialogoption
				.findViewById(R.id.tax_rate);

		// Same cursor precondition as above; with no rows the tax fields keep their previous
		// values.
		Cursor cusr = dbh.getSettings(store);
		if (cusr.getCount() != 0) {

			taxnm = cusr.getString(cusr.getColumnIndex("TaxName"));
			taxamnt = cusr.getString(cusr.getColumnIndex("TaxAmount"));
		}

		taxnam.setText(taxnm);
		// TaxAmount is stored with "." as decimal point and shown with the user's "format"
		// separator instead, e.g. "19.60" appears as "19,60" when format is ",".
		taxpercent.setText(taxamnt.replace(".", format));
		Button save = (Button) dialogoption.findViewById(R.id.donetaxedit);
		Button cancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				taxnm = taxnam.getText().toString().trim();
				// Reverses the display swap so Float.parseFloat and the database see ".", e.g.
				// typed "19,60" becomes "19.60".
				taxamnt = taxpercent.getText().toString().trim()
						.replace(format, ".");

				try {
					// Only both fields empty is rejected; a name or a rate alone is enough.
					if (taxnm.isEmpty() && taxamnt.isEmpty()) {
						System.out.println("enter value");
						Toast.makeText(getApplicationContext(),
								R.string.fieldlimit, Toast.LENGTH_SHORT)
								.show();
					} else {
						// A name with no rate is saved as a zero rate.
						if (taxamnt.isEmpty()) {
							taxamnt = "0.00";
						}
						// Non-numeric input throws NumberFormatException here, which the catch
						// below absorbs.
						float TaxAmt = Float.parseFloat(taxamnt);
						float tax = 100;
						// Float.compare above zero means the rate exceeds 100; exactly 100 is
						// accepted.
						int retval = Float.compare(TaxAmt, tax);
						if (retval > 0) {

							Toast.makeText(getApplicationContext(),
									R.string.taxlimit, Toast.LENGTH_SHORT)
									.show();
						} else {
							Boolean result = dbh.UpdateTax(store, taxnm,
									taxamnt);
							System.out.println("result :" + result);
							dialogoption.dismiss();
						}
					}
					// Invokes this activity's onResume() directly, outside the lifecycle.
					onResume();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs on every path, so the dialog closes even after a limit toast or a parse
				// error.
				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}

	/* Change currency Edit */
	
	public void changecurrency() {
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.currency_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.Currency));

		currencynam = (Spinner) dialogoption
				.findViewById(R.id.Criteriaspinner);

		decimaltoken = (Spinner) dialogoption
				.findViewById(R.id.Criteriaspinner1);
		thoushandtoken = (Spinner) dialogoption
				.findViewById(R.id.Criteriaspinner2);
		placetoken = (Spinner) dialogoption.findViewById(R.id.Criteriaspinner3);

		String[] objects = getResources().getStringArray(R.array.currency_icons);

		 String[] values = getResources().getStringArray(
					R.array.currency_values);
		
		String[] decimalItems = getResources().getStringArray(
				R.array.decimal_token);
		String[] thoushandItems= getResources().getStringArray(
				R.array.thoushand_token);
		final String[] placeItems = getResources().getStringArray(R.array.place_token);

		dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, objects);
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, decimalItems);
		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		dataAdapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, thoushandItems);
		dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		dataAdapter4 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, placeItems);
		dataAdapter4
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		currencynam.setAdapter(dataAdapter1);
		
		decimaltoken.setAdapter(dataAdapter2);
		
		thoushandtoken.setAdapter(dataAdapter3);
		
		placetoken.setAdapter(dataAdapter4);
		

		// Same cursor precondition; with no rows the currency fields keep their previous values.
		Cursor cusr = dbh.getSettings(store);
		if (cusr.getCount() != 0) {

			curname = cusr.getString(cusr.getColumnIndex("CurName"));

			decimal = cusr.getString(cusr.getColumnIndex("DecimalToken"));
			
			thoushand = cusr.getString(cusr.getColumnIndex("ThousandToken"));
			
			place = cusr.getString(cusr.getColumnIndex("PlaceToken"));
			System.out.println("thoushand 123:"+thoushand);
			// A blank stored separator has no spinner entry of its own, so it is shown as the
			// "[space]" label before the list is searched.
			if(thoushand.trim().isEmpty()){
				thoushand = "[space]";
				System.out.println("thoushand 12345:"+thoushand);
			}
		}

		// Skipped only when curname is empty; with the "$" default it runs even without a settings
		// row.
		if (!curname.equals("")) {
		

			// The spinner shows currency_icons but the stored name is matched against
			// currency_values, so both arrays must list the same currencies in the same order for
			// index j to select the right entry.
			for (int i = 0; i < values.length; i++) {
				
				if (values[i].equals(curname)) {
					System.out.println("d=" + values[i]);
					j = i;
					break;
				}
			}

			currencynam.setSelection(j, true);

			for (int i = 0; i < decimalItems.length; i++) {

				if (decimalItems[i].equals(decimal)) {
					System.out.println("d=" + decimalItems[i]);
					j = i;
					break;
				}
			}

			decimaltoken.setSelection(j, true);
			
			for (int i = 0; i < thoushandItems.length; i++) {

				if (thoushandItems[i].equals(thoushand)) {
					System.out.println("d=" + thoushandItems[i]);
					j = i;
					break;
				}
			}

			thoushandtoken.setSelection(j, true);
			
			for (int i = 0; i < placeItems.length; i++) {

				if (placeItems[i].equals(place)) {
					System.out.println("d=" + placeItems[i]);
					j = i;
					break;
				}
			}

			placetoken.setSelection(j, true);

		}

		Button save = (Button) dialogoption
				.findViewById(R.id.donecurrencyedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelcurrencyedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Takes the text of the selected currency_icons entry and uses it as the key for
				// the currency-value lookup.
				curname = currencynam.getSelectedItem().toString();
				System.out.println("curname =" + curname);
				Cursor cusv = dbh.getCurrencyValue(curname);
				// With no matching row curval keeps its earlier value, "" on first use.
				if (cusv.getCount() != 0) {

					curval = cusv.getString(cusv.getColumnIndex("CurValue"));

				}
				decimal = decimaltoken.getSelectedItem().toString().trim();

				thoushand = thoushandtoken.getSelectedItem().toString().trim();
				
				// "[space]" is only a display label; it is turned back into "" so the stored
				// thousands token stays blank. It must match the label set when the dialog loads.
				if(thoushand.equals("[space]")){
					
					thoushand = "";
				}
				
				place = placetoken.getSelectedItem().toString();
																
				if (isOnline() == true) { 
					Task5 dropdown = new Task5();
					dropdown.execute(curval, decimal, thoushand, place);
				}else if (isOnline() == false) {
					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT).show();

				}                                    
				// Closes online or not; offline the selections are dropped after the toast.
				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
		});
		dialogoption.show();

	}
	
	/* Change dateFormat  */
	
	public void changeDateFormat() {
		
		try {
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.changedate);
			dialogoption.setTitle(R.string.changedateformat);

			dfSpinner = (Spinner) dialogoption.findViewById(R.id.dateformat);

			String[] dateItems = getResources().getStringArray(
					R.array.dateformat);

			dataAdapter5 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, dateItems);
			dataAdapter5
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			dfSpinner.setAdapter(dataAdapter5);

			// Same cursor precondition; with no rows dateFormat keeps its previous value.
			Cursor cusr = dbh.getSettings(store);
			if (cusr.getCount() != 0) {
			dateFormat = cusr.getString(cusr.getColumnIndex("DateFormat"));
			}
			for (int i = 0; i < dateItems.length; i++) {

				if (dateItems[i].equals(dateFormat)) {
					System.out.println("d=" + dateItems[i]);
					j = i;
					break;
				}

			}
			dfSpinner.setSelection(j, true);

			Button save = (Button) dialogoption.findViewById(R.id.datesave);
			Button cancel = (Button) dialogoption
					.findViewById(R.id.datecancel);

			save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					dateFormat = dfSpinner.getSelectedItem().toString();
					 
					 // Offline, the chosen format is kept only in the dateFormat field; the dialog
					 // still closes.
					 if (isOnline() == true) {

							new SetDateFormat().execute(dateFormat);

					 } else {

							Toast.makeText(context, getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();

					 }

					 dialogoption.dismiss();
				}
			});

			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			dialogoption.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
		public void accountprofile() {
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.profile_update_dialog);
		dialogoption.setTitle(getResources().getString(R.string.accountProfile));

		// This local TextView hides the emailid field within this method and shows the store email
		// from settings.
		TextView emailid = (TextView) dialogoption.findViewById(R.id.email);
	
		final EditText compnam = (EditText) dialogoption
				.findViewById(R.id.compony_name);
		
		final EditText phoneno = (EditText) dialogoption.findViewById(R.id.phone_no);
		
		final EditText webu = (EditText) dialogoption.findViewById(R.id.web_url);
		
		final EditText streetnam = (EditText) dialogoption.findViewById(R.id.street);
		
		final EditText citynam = (EditText) dialogoption.findViewById(R.id.city);
		
		final EditText statenam = (EditText) dialogoption.findViewById(R.id.state);
		
		final EditText countrynam = (EditText) dialogoption
				.findViewById(R.id.country);
		
		final EditText zipnam = (EditText) dialogoption.findViewById(R.id.zipcode);
		
		

		// Same cursor precondition; with no rows the profile fields keep whatever they held
		// before.
		Cursor cusr = dbh.getSettings(store);
		if (cusr.getCount() != 0) {

			storeemail = cusr.getString(cusr.getColumnIndex("Email"));
			companyname = cusr.getString(cusr.getColumnIndex("StoreName"));
			phone = cusr.getString(cusr.getColumnIndex("Phone"));
			weburl=cusr.getString(cusr.getColumnIndex("WebURL"));
			street = cusr.getString(cusr.getColumnIndex("Street"));
			city = cusr.getString(cusr.getColumnIndex("City"));
			state = cusr.getString(cusr.getColumnIndex("State"));
			country = cusr.getString(cusr.getColumnIndex("Country"));
			zip = cusr.getString(cusr.getColumnIndex("Zipcode"));
			
		}
		emailid.setText(storeemail);
		compnam.setText(companyname);
		phoneno.setText(phone);
		webu.setText(weburl);
		streetnam.setText(street);
		citynam.setText(city);
		statenam.setText(state);
		countrynam.setText(country);
		zipnam.setText(zip);
		System.out.println("123");
		Button save = (Button) dialogoption.findViewById(R.id.doneprofileedit);
		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelprofileedit);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Values are trimmed before being kept in the fields and written.
				companyname = compnam.getText().toString().trim();
				phone = phoneno.getText().toString().trim();
				weburl = webu.getText().toString().trim();
				street = streetnam.getText().toString().trim();
				city = citynam.getText().toString().trim();
				state = statenam.getText().toString().trim();
				country = countrynam.getText().toString().trim();
				zip = zipnam.getText().toString().trim();
				
				// The update result is only logged; the dialog closes whatever it returns.
				Boolean result = dbh.UpdateEdProfile(store,companyname,phone,weburl,street,city,state,country,zip);
				System.out.println("result :"+result);
				dialogoption.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				dialogoption.dismiss();

			}
		});

		dialogoption.show();

	}
	
}
