/*
 * Shows a customer form that either edits an existing customer or creates a new one, depending on
 * whether the addnew extra is "update". onCreate fills the widgets from intent extras, or from the
 * saved bundle when neither action nor redirect came in. Each save button runs the same checks:
 * company name required, email optional but pattern-checked, email uniqueness looked up in
 * DataBaseHandler. The widget values are copied into the String fields, and then Task3 is started,
 * which updates or inserts the row from those fields in onPostExecute. Taskdel posts a delete to a
 * server endpoint and reads a JSON "success" code; the dialog's delete button removes the row
 * through DataBaseHandler directly.
 */
package com.teltelin.bahaquotefrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in instance fields that onClick fills and Task3 reads later, so any change
 * to a field here affects both the save checks and what gets written.
 */
@SuppressLint("NewApi")
public class Customer_edit extends Activity implements View.OnClickListener {

	String edit = "a";
	/**
	 * defDate is set once in onCreate and passed to the database as the date on every update and
	 * insert made from this screen.
	 */
	String addnew, action, redirect,defDate,calendarDate;

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Hide Title Bar
		 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must be called before setContentView, or Android throws when the
		// feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_customer_form);
		try {
			String myFormat = "MM/dd/yyyy";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			// The US locale and the "MM/dd/yyyy" pattern give a month-first string with a
			// four-digit year, whatever the device locale is.
			defDate =  sdf.format(new Date()); // set the default date system
			System.out.println("OnCreate");
			dataBaseHandler = new DataBaseHandler(Customer_edit.this);
			// open() returns the handler, and the field is reassigned to that return value, so all
			// later database calls go through the opened instance.
			dataBaseHandler = dataBaseHandler.open();
			SharedPreferences userSP = PreferenceManager
					.getDefaultSharedPreferences(Customer_edit.this);
			// getString returns null when the key is absent, so store and userid lose their "a"
			// defaults if the preferences were never written.
			store = userSP.getString("storeid", null);
			userid = userSP.getString("userid", null);
			System.out.println("no6");
			Intent intent = getIntent();
			// getStringExtra returns null for any extra the caller did not put, so each of these
			// fields can be null after this block.
			addnew = intent.getStringExtra("addnew");
			action = intent.getStringExtra("action");
			redirect = intent.getStringExtra("redirect");
			companyname = intent.getStringExtra("companyname");
			custid = intent.getStringExtra("custid");
			username = intent.getStringExtra("username");
			usermail = intent.getStringExtra("usermail");
			phone = intent.getStringExtra("phone");
			fax = intent.getStringExtra("fax");
			status = intent.getStringExtra("status");
			billadd = intent.getStringExtra("billadd");
			billcity = intent.getStringExtra("billcity");
			billstate = intent.getStringExtra("billstate");
			billzip = intent.getStringExtra("billzip");
			billcountry = intent.getStringExtra("billcountry");
			shipadd = intent.getStringExtra("shipadd");
			shipcity = intent.getStringExtra("shipcity");
			shipstate = intent.getStringExtra("shipstate");
			shipcountry = intent.getStringExtra("shipcountry");
			shipzip = intent.getStringExtra("shipzip");
			fromquote = intent.getStringExtra("fromquote");
			mobile = intent.getStringExtra("mobile");
			// The saved bundle is read only when the intent carries neither action nor redirect.
			// The keys read here match the ones written in onSaveInstanceState.
			if (action != null || redirect != null) {

			} else {
				
				addnew             = savedInstanceState.getString("addnew");
				action             = savedInstanceState.getString("action");
				redirect           = savedInstanceState.getString("redirect");
				companyname        = savedInstanceState.getString("companyname");
				usermail           = savedInstanceState.getString("usermail");
				username           = savedInstanceState.getString("username");
				phone              = savedInstanceState.getString("phone");
				fax                = savedInstanceState.getString("fax");
				status             = savedInstanceState.getString("status");
				billadd            = savedInstanceState.getString("billadd");
				billcity           = savedInstanceState.getString("billcity");
				billstate          = savedInstanceState.getString("billstate");
				billzip            = savedInstanceState.getString("billzip");
				billcountry        = savedInstanceState.getString("billcountry");
				shipadd            = savedInstanceState.getString("shipadd");
				shipcity           = savedInstanceState.getString("shipcity");
				shipcountry        = savedInstanceState.getString("shipcountry");
				shipzip            = savedInstanceState.getString("shipzip");
				fromquote          = savedInstanceState.getString("fromquote");
				mobile             = savedInstanceState.getString("mobile");
				shipstate          = savedInstanceState.getString("shipstate");
				custid             = savedInstanceState.getString("custid");

			}

			inactive = (CheckBox) findViewById(R.id.actcus);
			// Checked by default, which matches the initial actstatus of "1".
			inactive.setChecked(true);
			
			// Keeps actstatus in step with the checkbox: "1" when checked, "0" when not. The
			// update path in Task3 stores actstatus, not the radio-based status.
			inactive.setOnClickListener(new View.OnClickListener() 
			{
				  @Override
				  public void onClick(View v) 
				  {
					  if(inactive.isChecked())
					   {
						   actstatus = "1";
					   }
					   else
					   {
						   actstatus = "0";
					   }
				  }
				});
			
			edusername = new EditText(Customer_edit.this);
			// Only the view found in the layout stays in the field. The same pattern repeats for
			// the other EditText, CheckBox and RadioButton fields below.
			edusername = (EditText) findViewById(R.id.CustomerName);
			edusermail = new EditText(Customer_edit.this);
			edusermail = (EditText) findViewById(R.id.Emailid);
			edphone = new EditText(Customer_edit.this);
			edphone = (EditText) findViewById(R.id.PhoneNumber);
			edmobile = new EditText(Customer_edit.this);
			edmobile = (EditText) findViewById(R.id.Mobile);
			home = (Button) findViewById(R.id.home);
			// All five buttons share this activity's onClick, which dispatches on the view id.
			home.setOnClickListener(Customer_edit.this);
			saveOnly = (Button) findViewById(R.id.saveonly);
			saveOnly.setOnClickListener(Customer_edit.this);
			saveAndNew = (Button) findViewById(R.id.saveandnew);
			saveAndNew.setOnClickListener(Customer_edit.this);
			saveimg = (ImageButton) findViewById(R.id.saveimg);
			saveimg.setOnClickListener(Customer_edit.this);
			more = (ImageButton) findViewById(R.id.moreoption);
			more.setOnClickListener(Customer_edit.this);
			yes = new RadioButton(Customer_edit.this);
			no = new RadioButton(Customer_edit.this);
			yes = (RadioButton) findViewById(R.id.radiobutton1);
			no = (RadioButton) findViewById(R.id.radiobutton2);
			// The yes radio starts checked, so a save without touching the pair sets status to
			// "1".
			yes.setChecked(true);

			
			edbilladd = new EditText(Customer_edit.this);
			edbilladd = (EditText) findViewById(R.id.bill_Address);
			edbillcity = new EditText(Customer_edit.this);
			edbillcity = (EditText) findViewById(R.id.bill_City);
			edbillstate = new EditText(Customer_edit.this);
			edbillstate = (EditText) findViewById(R.id.bill_State);
			edbillzip = new EditText(Customer_edit.this);
			edbillzip = (EditText) findViewById(R.id.bill_Zipcode);
			edbillcountry = new EditText(Customer_edit.this);
			edbillcountry = (EditText) findViewById(R.id.bill_Country);
			edshipadd = new EditText(Customer_edit.this);
			edshipadd = (EditText) findViewById(R.id.ship_Address);
			edshipcity = new EditText(Customer_edit.this);
			edshipcity = (EditText) findViewById(R.id.ship_City);
			edshipstate = new EditText(Customer_edit.this);
			edshipstate = (EditText) findViewById(R.id.ship_State);
			edshipcountry = new EditText(Customer_edit.this);
			edshipcountry = (EditText) findViewById(R.id.ship_Country);
			edshipzip = new EditText(Customer_edit.this);
			edshipzip = (EditText) findViewById(R.id.ship_Zipcode);
			edcompanyname = new EditText(Customer_edit.this);
			edcompanyname = (EditText) findViewById(R.id.ComponyName);
			shipa = (LinearLayout) findViewById(R.id.linearship);
			
			sameAddressCheck = new CheckBox(Customer_edit.this);
			sameAddressCheck = (CheckBox) findViewById(R.id.same);
			// The copy happens only at the moment of the click. Later edits to the billing fields
			// are not mirrored, and unchecking blanks all five shipping fields instead of
			// restoring what was there.
			sameAddressCheck.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if(sameAddressCheck.isChecked())
					{
						System.out.println("Checked");
						edshipadd.setText(edbilladd.getText().toString().trim());
						edshipcity.setText(edbillcity.getText().toString().trim());
						edshipstate.setText(edbillstate.getText().toString().trim());
						edshipzip.setText(edbillzip.getText().toString().trim());
						edshipcountry.setText(edbillcountry.getText().toString().trim());
						
					}
					else
					{
						
						edshipadd.setText("");
						edshipcity.setText("");
						edshipstate.setText("");
						edshipzip.setText("");
						edshipcountry.setText("");
					}
				}
				
			});

			emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
			// Captures the field before the update branch fills it, so this is the layout's
			// initial text. Every save path reassigns email before it is used.
			email = edusermail.getText().toString().trim();
			
				// In update mode the form is pre-filled and the "more" menu is shown. Otherwise
				// the save-and-new row is made visible, so that option is only offered for new
				// customers.
				if (addnew.equals("update")) {
					more.setVisibility(View.VISIBLE);
					home.setText(R.string.dashboardCustomer);
					edcompanyname.setText(companyname);
					edusername.setText(username);
					edusermail.setText(usermail);
					// Only the exact string "1" counts as active; any other value, "0" included,
					// unchecks the box and sets actstatus to "0".
					if(status.equals("1"))
					{
						inactive.setChecked(true);
						actstatus = "1";
					}
					else
					{
						inactive.setChecked(false);
						actstatus = "0";
					}
					edphone.setText(phone);
					edmobile.setText(mobile);
					edbilladd.setText(billadd);
					edbillcity.setText(billcity);
					edbillstate.setText(billstate);
					edbillzip.setText(billzip);
					edbillcountry.setText(billcountry);
					// The radio pair mirrors the same status value. Its state is what the save
					// paths turn back into status.
					if (status.equals("1")) {
						System.out.println("status   " + status);
						yes.setChecked(true);
						
						no.setChecked(false);
					} else {
						
						yes.setChecked(false);
						no.setChecked(true);
					}
					edshipadd.setText(shipadd);
					edshipcity.setText(shipcity);
					edshipstate.setText(shipstate);
					edshipcountry.setText(shipcountry);
					edshipzip.setText(shipzip);
					
				} else {
					
					LinearLayout layout = (LinearLayout) findViewById(R.id.saveandnewoption);
					layout.setVisibility(View.VISIBLE);
					
				}
		 	// Reads back from the widgets, so username and usermail now hold the pre-filled values
		 	// (trimmed) rather than the raw extras.
		 	username = edusername.getText().toString().trim();
		 	usermail = edusermail.getText().toString().trim();
			  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
	     super.onSaveInstanceState(outState);
	     Log.e("onSaveInstanceState ", "onSaveInstanceState");
	     outState.putString("addnew", addnew);
	     outState.putString("action", action);
	     outState.putString("redirect", redirect);
	     outState.putString("companyname", companyname);
	     outState.putString("custid", custid);
	     outState.putString("username", username);
	     outState.putString("usermail", usermail);
	     outState.putString("phone", phone);
	     outState.putString("fax", fax);
	     outState.putString("status", status);
	     outState.putString("billadd", billadd);
	     outState.putString("billcity", billcity);
	     outState.putString("billstate", billstate);
	     outState.putString("billzip", billzip);
	     outState.putString("billcountry", billcountry);
	     outState.putString("shipadd", shipadd);
	     outState.putString("shipcity", shipcity);
	     outState.putString("shipstate", shipstate);
	     outState.putString("shipcountry", shipcountry);
	     outState.putString("shipzip", shipzip);
	     outState.putString("fromquote", fromquote);
	     outState.putString("mobile", mobile);
	 }

	Button home, saveOnly, saveAndNew;
	ImageButton saveimg;
	CheckBox sameAddressCheck;
	CheckBox inactive;
	/**
	 * Shared by Task3 and Taskdel: each creates it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;
	RadioButton yes, no;
	TextView textView, textcomp;
	/**
	 * Taskdel stores the server response text here. If the request fails before assignment, the
	 * earlier value, initially "a", is what doInBackground returns.
	 */
	String result = "a";
	/**
	 * The empty-string defaults matter for inserts: fields with no widget on this form, such as
	 * fax, homephone, birthday and title, reach insertIntoCustomerTable as "" rather than null.
	 */
	String companyname = "", username = "", usermail = "", status = "",
			phone = "", mobile = "", fax = "", billadd = "", billcity = "",
			billstate = "", billzip = "", billcountry = "", shipadd = "", shipcity = "",
			shipstate = "", shipcountry = "", shipzip = "", isdeleted = "false",
			title = "", reports = "", birthday = "", createdby = "",
			discription = "", assistant = "", assistantno = "", department = "",
			homephone = "", otherphone = "", firstname = "";
	
	/**
	 * Holds "1" or "0" from the inactive checkbox. Both the update and the insert calls in Task3
	 * take their active flag from this field.
	 */
	String actstatus = "1";
	String fromquote;

	/**
	 * A fixed value passed into insertIntoCustomerTable in the position after assistantno; no
	 * widget feeds it.
	 */
	String leasdsource = "ttttt";
	/**
	 * Created in Taskdel.doInBackground and shut down in its onPostExecute, so it exists only
	 * while a delete request is in flight.
	 */
	HttpClient httpClient;
	ImageButton more;
	App_Url appurl = App_Url.getInstance();
	EditText edcompanyname, edusername, edusermail, edphone, edbilladd,
			edmobile, edbillcity, edbillstate, edbillcountry, edbillzip, edshipadd,
			edshipcity, edshipstate, edshipzip, edshipcountry, eddiscription,
			edcreatedby, edbirthday, edreports, edtitle, edfax,
			edassistant, edassistantno;

	Context connectContext, baseContext;
	/**
	 * The activity itself, used by the inner tasks as the Context for the progress dialog and
	 * intents. A ProgressDialog needs an Activity context to show.
	 */
	Context context = this;
	View v;
	String email, emailPattern;
	/**
	 * A Boolean object that the save checks unbox in & expressions. Each save path assigns it,
	 * directly or through emailvalid, before reading it.
	 */
	Boolean validmail;
	String comp;
	/**
	 * userid and store are overwritten from preferences in onCreate. custid comes from the intent
	 * or the saved bundle and identifies the row for update and delete.
	 */
	String userid = "a", store = "a", custid = "", birthdate;
	/**
	 * Process-wide singleton. Task3 publishes the new customer to it, and onBackPressed clears the
	 * product fields on it.
	 */
	MyApp app=MyApp.getInstance();
	LinearLayout shipa;
	String cust_id = "";
	/**
	 * syncstatus is set to "U" before updates and local deletes and to "N" before inserts.
	 * synctype and syncid are passed unchanged to the insert.
	 */
	String syncstatus = "",synctype = "O",syncid = "" ;
	/**
	 * True only after the saveandnew button. saveimg and saveonly set it false, while the dialog's
	 * save button leaves whatever value the last button set. Task3 reads it to decide between
	 * finishing and clearing the form.
	 */
	boolean saveAndNewStatus;

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.moreoption:
			// A new Dialog is built on each tap of "more", so its listeners close over this
			// dialogoption instance.
			final Dialog dialogoption = new Dialog(Customer_edit.this);
			dialogoption.setContentView(R.layout.customeredit_option);
			dialogoption.setTitle("Customer");
			Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);
			Button cancel = (Button) dialogoption.findViewById(R.id.cancelonly);
			Button save = (Button) dialogoption.findViewById(R.id.saveonly);
			// Delete is shown only in update mode, since a new customer has no custid row yet.
			if (addnew.equals("update")) {
				delete.setVisibility(View.VISIBLE);
			}
			// Deletes the local row with syncstatus "U" instead of starting Taskdel. Only a true
			// result shows the toast, returns RESULT_OK with the boolean as "result" and finishes.
			// On false nothing is shown and the dialog stays open.
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						syncstatus = "U";
						Boolean deletedRow = dataBaseHandler.deleteCustomerList(custid, syncstatus);
						System.out.println("deletedRow :"+deletedRow);
						if(deletedRow){
							Toast.makeText(getBaseContext(), R.string.CustomerDeletedSuccessfully,
									Toast.LENGTH_SHORT).show();
							System.out.println("del1");
							Intent returnIntent = new Intent();
							returnIntent.putExtra("result",deletedRow);
							setResult(RESULT_OK,returnIntent);
							dialogoption.dismiss();
							finish();
							System.out.println("del2");
						}
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			});
			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Resets both borders first, so a red highlight from an earlier failed attempt
					// does not persist when this attempt passes.
					edusermail.setBackgroundResource(R.drawable.border_layout);
					email = "";
					edcompanyname.setBackgroundResource(R.drawable.border_layout);
					comp = edcompanyname.getText().toString().trim();
					// compe is true when the company name is blank after trimming, e.g. "   "
					// gives true.
					Boolean compe = comp.isEmpty();
					email = edusermail.getText().toString().trim();
					// A blank email counts as valid because the field is optional. A non-blank one
					// goes through emailvalid, which sets validmail as a side effect.
					if (email.isEmpty()) {
						validmail = true;
					} else {
						emailvalid(email);
					}
					// The non-short-circuit & evaluates both operands. With the three else-ifs
					// below, all four combinations of compe and validmail are covered: "Acme" with
					// an empty email saves, while an empty company with "bad@" gets the combined
					// message.
					if ((!compe & validmail)) {
						companyname = edcompanyname.getText().toString().trim();
						username = edusername.getText().toString().trim();
						usermail = edusermail.getText().toString().trim();
						phone = edphone.getText().toString().trim();
						mobile = "a";
						mobile = edmobile.getText().toString().trim();
						if (yes.isChecked()) {
							status = "1";
						} else {
							status = "0";
						}
						billadd = "a";
						billadd = edbilladd.getText().toString().trim();
						billcity = edbillcity.getText().toString().trim();
						billstate = "a";
						billstate = edbillstate.getText().toString().trim();
						billzip = "a";
						billzip = edbillzip.getText().toString().trim();
						billcountry = "a";
						billcountry = edbillcountry.getText().toString().trim();
						shipadd = "a";
						shipadd = edshipadd.getText().toString().trim();
						shipcity = edshipcity.getText().toString().trim();
						shipstate = "a";
						shipstate = edshipstate.getText().toString().trim();
						shipzip = edshipzip.getText().toString().trim();
						shipcountry = edshipcountry.getText().toString().trim();
						try {

							// For an update with an email, a count of exactly one from
							// getCustomerValue1 for this custid and email lets the save go ahead.
							// Otherwise the email must have zero rows in getCustomerMail, or the
							// field turns red with "already exists".
							if (addnew.equals("update")) {
								if (!usermail.isEmpty()) {
									Cursor customeredit1 = dataBaseHandler
											.getCustomerValue1(custid, usermail);
									if (countAndClose(customeredit1) == 1) {
										System.out.println("141");
										final Task3 tasks = new Task3();
										tasks.execute();
									} else {
										Cursor employetitle = dataBaseHandler
												.getCustomerMail(usermail);
										if (countAndClose(employetitle) == 0) {
											System.out.println("142");
											final Task3 tasks = new Task3();
											tasks.execute();

										} else {
											System.out.println("162");
											edusermail
													.setBackgroundResource(R.drawable.border_layout_red);
											Toast.makeText(getBaseContext(),
													R.string.Emailalreadyexists,
													Toast.LENGTH_SHORT)
													.show();
										}
									}
								} else {
									// A blank email skips both database lookups and saves
									// directly.
									final Task3 tasks = new Task3();
									tasks.execute();
								}
							} else {
								// A new customer's non-blank email must return zero rows from
								// getCustomerMail before Task3 runs.
								if (!usermail.isEmpty()) {
									Cursor employetitle = dataBaseHandler
											.getCustomerMail(usermail);
									if (countAndClose(employetitle) == 0) {
										System.out.println("161");
										final Task3 tasks = new Task3();
										tasks.execute();
									} else {
										System.out.println("162");
										edusermail
												.setBackgroundResource(R.drawable.border_layout_red);
										Toast.makeText(getBaseContext(),
												R.string.Emailalreadyexists,
												Toast.LENGTH_SHORT).show();
									}
								} else {
									final Task3 tasks = new Task3();
									tasks.execute();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (!validmail & !compe) {
						edusermail
								.setBackgroundResource(R.drawable.border_layout_red);
						Toast.makeText(getBaseContext(),
								R.string.validemailidismandatory,
								Toast.LENGTH_SHORT).show();
					} else if (compe & validmail) {
						edcompanyname
								.setBackgroundResource(R.drawable.border_layout_red);
						Toast.makeText(getBaseContext(),
								R.string.validcompanyismandatory,
								Toast.LENGTH_SHORT).show();
					} else if (!validmail & compe) {
						Toast.makeText(getBaseContext(),
								R.string.validcompanyandemailidmandatory,
								Toast.LENGTH_SHORT).show();
						edusermail
								.setBackgroundResource(R.drawable.border_layout_red);
						edcompanyname
								.setBackgroundResource(R.drawable.border_layout_red);
					}

				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});
			// The dialog stays open after a successful save; Task3 then finishes the activity or
			// clears the fields according to saveAndNewStatus.
			dialogoption.show();

			break;
		case R.id.saveimg:
			// Same validation and save sequence as the dialog's save. Setting the flag false makes
			// Task3 finish the activity after saving.
			saveAndNewStatus = false;
			edusermail.setBackgroundResource(R.drawable.border_layout);
			edcompanyname.setBackgroundResource(R.drawable.border_layout);
			email = "";
			comp = edcompanyname.getText().toString().trim();
			Boolean compe = comp.isEmpty();
			email = edusermail.getText().toString().trim();
			if (email.isEmpty()) {
				validmail = true;
			} else {
				emailvalid(email);
			}
			if ((!compe & validmail)) {
				companyname = edcompanyname.getText().toString().trim();
				username = edusername.getText().toString().trim();
				usermail = edusermail.getText().toString().trim();
				phone = edphone.getText().toString().trim();
				mobile = edmobile.getText().toString().trim();
				if (yes.isChecked()) {
					status = "1";
				} else {
					status = "0";
				}
				billadd = edbilladd.getText().toString().trim();
				billcity = edbillcity.getText().toString().trim();
				billstate = edbillstate.getText().toString().trim();
				billzip = edbillzip.getText().toString().trim();
				billcountry = edbillcountry.getText().toString().trim();
				shipadd = edshipadd.getText().toString().trim();
				shipcity = edshipcity.getText().toString().trim();
				shipstate = edshipstate.getText().toString().trim();
				shipzip = edshipzip.getText().toString().trim();
				shipcountry = edshipcountry.getText().toString().trim();
				try {
					if (addnew.equals("update")) {
						if (!usermail.isEmpty()) {
							Cursor customeredit1 = dataBaseHandler.getCustomerValue1(custid, usermail);
							if (countAndClose(customeredit1) == 1) {
								System.out.println("141");
								final Task3 tasks = new Task3();
								tasks.execute();
							} else {
								Cursor employetitle = dataBaseHandler.getCustomerMail(usermail);
								if (countAndClose(employetitle) == 0) {
									System.out.println("142");
									final Task3 tasks = new Task3();
									tasks.execute();
								} else {
									System.out.println("162");
									edusermail.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getBaseContext(),R.string.Emailalreadyexists,Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							final Task3 tasks = new Task3();
							tasks.execute();
						}
					} else {
						if (!usermail.isEmpty()) {
							Cursor employetitle = dataBaseHandler.getCustomerMail(usermail);
							if (countAndClose(employetitle) == 0) {
								System.out.println("161");
								final Task3 tasks = new Task3();
								tasks.execute();
							} else {
								System.out.println("162");
								edusermail.setBackgroundResource(R.drawable.border_layout_red);
								Toast.makeText(getBaseContext(),R.string.Emailalreadyexists,Toast.LENGTH_SHORT).show();
							}
						} else {
							final Task3 tasks = new Task3();
							tasks.execute();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!validmail & !compe) {
				edusermail.setBackgroundResource(R.drawable.border_layout_red);
				Toast.makeText(getBaseContext(), R.string.validemailidismandatory,Toast.LENGTH_SHORT).show();
			} else if (compe & validmail) {
				edcompanyname.setBackgroundResource(R.drawable.border_layout_red);
				Toast.makeText(getBaseContext(), R.string.validcompanyismandatory,Toast.LENGTH_SHORT).show();
			} else if (!validmail & compe) {
				Toast.makeText(getBaseContext(),R.string.validcompanyandemailidmandatory,Toast.LENGTH_SHORT).show();
				edusermail.setBackgroundResource(R.drawable.border_layout_red);
				edcompanyname.setBackgroundResource(R.drawable.border_layout_red);
			}
			break;
		case R.id.home:
			finish();
			// NEW_TASK together with CLEAR_TASK empties the current task, so the dashboard becomes
			// the only activity and back does not return to this form.
			Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		case R.id.saveonly:
			// Same sequence as saveimg; false means Task3 finishes the activity after a successful
			// write.
			saveAndNewStatus = false;
			edusermail.setBackgroundResource(R.drawable.border_layout);
			edcompanyname.setBackgroundResource(R.drawable.border_layout);
			email = "";
			comp = edcompanyname.getText().toString().trim();
			Boolean compem = comp.isEmpty();
			email = edusermail.getText().toString().trim();
			if (email.isEmpty()) {
				validmail = true;
			} else {
				emailvalid(email);
			}
			if ((!compem & validmail)) {
				companyname = edcompanyname.getText().toString().trim();
				username = edusername.getText().toString().trim();
				usermail = edusermail.getText().toString().trim();
				phone = edphone.getText().toString().trim();
				mobile = edmobile.getText().toString().trim();
				if (yes.isChecked()) {
					status = "1";
				} else {
					status = "0";
				}
				billadd = edbilladd.getText().toString().trim();
				billcity = edbillcity.getText().toString().trim();
				billstate = edbillstate.getText().toString().trim();
				billzip = edbillzip.getText().toString().trim();
				billcountry = edbillcountry.getText().toString().trim();
				shipadd = edshipadd.getText().toString().trim();
				shipcity = edshipcity.getText().toString().trim();
				shipstate = edshipstate.getText().toString().trim();
				shipzip = edshipzip.getText().toString().trim();
				shipcountry = edshipcountry.getText().toString().trim();
				try {
					if (addnew.equals("update")) {
						if (!usermail.isEmpty()) {
							Cursor customeredit1 = dataBaseHandler.getCustomerValue1(custid, usermail);
							if (countAndClose(customeredit1) == 1) {
								System.out.println("141");
								final Task3 tasks = new Task3();
								tasks.execute();
							} else {
								Cursor employetitle = dataBaseHandler.getCustomerMail(usermail);
								if (countAndClose(employetitle) == 0) {
									System.out.println("142");
									final Task3 tasks = new Task3();
									tasks.execute();
								} else {
									System.out.println("162");
									edusermail.setBackgroundResource(R.drawable.border_layout_red);
									
									Toast.makeText(getBaseContext(),R.string.Emailalreadyexists,Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							final Task3 tasks = new Task3();
							tasks.execute();
						}
					} else {
						if (!usermail.isEmpty()) {
							Cursor employetitle = dataBaseHandler.getCustomerMail(usermail);
							if (countAndClose(employetitle) == 0) {
								System.out.println("161");
								final Task3 tasks = new Task3();
								tasks.execute();
							} else {
								System.out.println("162");
								edusermail.setBackgroundResource(R.drawable.border_layout_red);
								
								Toast.makeText(getBaseContext(),R.string.Emailalreadyexists,Toast.LENGTH_SHORT).show();
							}
						} else {
							final Task3 tasks = new Task3();
							tasks.execute();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!validmail & !compem) {
				edusermail.setBackgroundResource(R.drawable.border_layout_red);
				Toast.makeText(getBaseContext(), R.string.validemailidismandatory,Toast.LENGTH_SHORT).show();
			} else if (compem & validmail) {
				edcompanyname.setBackgroundResource(R.drawable.border_layout_red);
				Toast.makeText(getBaseContext(), R.string.validcompanyismandatory,Toast.LENGTH_SHORT).show();
			} else if (!validmail & compem) {
				Toast.makeText(getBaseContext(),R.string.validcompanyandemailidmandatory,Toast.LENGTH_SHORT).show();
				edusermail.setBackgroundResource(R.drawable.border_layout_red);
				edcompanyname.setBackgroundResource(R.drawable.border_layout_red);
				
			}
			     
			break;
		case R.id.saveandnew:
			// True makes Task3 blank the company, email, phone, mobile, billing and shipping
			// fields after the write instead of finishing, so another customer can be entered. The
			// user name field and the checkboxes are left as they are.
			saveAndNewStatus = true;
			edusermail.setBackgroundResource(R.drawable.border_layout);
			edcompanyname.setBackgroundResource(R.drawable.border_layout);
			email = "";
			comp = edcompanyname.getText().toString().trim();
			Boolean compea = comp.isEmpty();
			email = edusermail.getText().toString().trim();
			if (email.isEmpty()) {
				
				validmail = true;
			} else {
				
				emailvalid(email);
			}
			if ((!compea & validmail)) {
				companyname = edcompanyname.getText().toString().trim();
				username = edusername.getText().toString().trim();
				usermail = edusermail.getText().toString().trim();
				phone = edphone.getText().toString().trim();
				mobile = edmobile.getText().toString().trim();
				if (yes.isChecked()) {
					status = "1";
				} else {
					status = "0";
				}
				billadd = edbilladd.getText().toString().trim();
				billcity = edbillcity.getText().toString().trim();
				billstate = edbillstate.getText().toString().trim();
				billzip = edbillzip.getText().toString().trim();
				billcountry = edbillcountry.getText().toString().trim();
				shipadd = edshipadd.getText().toString().trim();
				shipcity = edshipcity.getText().toString().trim();
				shipstate = edshipstate.getText().toString().trim();
				shipzip = edshipzip.getText().toString().trim();
				shipcountry = edshipcountry.getText().toString().trim();
				try {
					if (addnew.equals("update")) {
						if (!usermail.isEmpty()) {
							Cursor customeredit1 = dataBaseHandler.getCustomerValue1(custid, usermail);
							if (countAndClose(customeredit1) == 1) {
								System.out.println("141");
								final Task3 tasks = new Task3();
								tasks.execute();
							} else {
								Cursor employetitle = dataBaseHandler.getCustomerMail(usermail);
								if (countAndClose(employetitle) == 0) {
									System.out.println("142");
									final Task3 tasks = new Task3();
									tasks.execute();
								} else {
									System.out.println("162");
									edusermail.setBackgroundResource(R.drawable.border_layout_red);
									
									Toast.makeText(getBaseContext(),R.string.Emailalreadyexists,Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							final Task3 tasks = new Task3();
							tasks.execute();
						}
					} else {
						if (!usermail.isEmpty()) {
							Cursor employetitle = dataBaseHandler.getCustomerMail(usermail);
							if (countAndClose(employetitle) == 0) {
								System.out.println("161");
								final Task3 tasks = new Task3();
								tasks.execute();
							} else {
								System.out.println("162");
								edusermail.setBackgroundResource(R.drawable.border_layout_red);
								
								Toast.makeText(getBaseContext(),R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();
							}
						} else {
							final Task3 tasks = new Task3();
							tasks.execute();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!validmail & !compea) {
				edusermail.setBackgroundResource(R.drawable.border_layout_red);
				Toast.makeText(getBaseContext(), R.string.validemailidismandatory,Toast.LENGTH_SHORT).show();
			} else if (compea & validmail) {
				edcompanyname.setBackgroundResource(R.drawable.border_layout_red);
				Toast.makeText(getBaseContext(), R.string.validcompanyismandatory,Toast.LENGTH_SHORT).show();
			} else if (!validmail & compea) {
				Toast.makeText(getBaseContext(),R.string.validcompanyandemailidmandatory,Toast.LENGTH_SHORT).show();
				edusermail.setBackgroundResource(R.drawable.border_layout_red);
				edcompanyname.setBackgroundResource(R.drawable.border_layout_red);
			}
			break;
		default:
			break;
		}
	}

	public Boolean emailvalid(String email) {
		if (email.matches(emailPattern)) {
			validmail = true;
		} else {
			validmail = false;
		}
		return validmail;
	}

	/**
	 * The count is read before close because a closed cursor can no longer be queried. Closing
	 * here keeps each uniqueness lookup from leaving a cursor open.
	 */
	private int countAndClose(Cursor cursor) {
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public boolean isOnline() {
		// getActiveNetworkInfo returns null when no network is active, and that null check comes
		// first so the later calls are not made on null.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm.getActiveNetworkInfo() == null
				|| !cm.getActiveNetworkInfo().isAvailable()
				|| !cm.getActiveNetworkInfo().isConnected()) {
			return false;
		} else
			return true;
	}

	/**
	 * Attaches a watcher that recomputes validmail after every edit using a looser pattern than
	 * emailPattern: hyphens are allowed in domain labels and there is no minimum length for the
	 * last label, so "a@b-c.d" passes here. A toast appears on each keystroke that leaves a match.
	 * The save paths recompute validmail before reading it.
	 */
	public void checkmail() {
		edusermail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (edusermail.getText().toString().trim()
						.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")
						&& s.length() > 0) {

					Toast.makeText(getApplicationContext(), R.string.validemail,
							Toast.LENGTH_SHORT).show();
					validmail = true;
				} else {
					validmail = false;
				}
			}
		});
	}
	
	/**
	 * doInBackground does nothing, so the whole database write happens in onPostExecute on the
	 * main thread, after the progress dialog has been shown.
	 */
	class Task3 extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingCustomer);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot dismiss the spinner while the task is pending.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		protected String doInBackground(String... donnees) {
			
			// The null return reaches onPostExecute as donnees, which does not read it.
			return null;
		}

		protected void onProgressUpdate(Integer... values) {

		}

		@SuppressWarnings("deprecation")
		protected void onPostExecute(String donnees) {
			// Dismissed before the write, so the dialog is gone even if an exception jumps to the
			// catch block.
			proDialog.dismiss();
			
			try 
			{
				// Update stores actstatus from the checkbox, not status from the radio. The
				// success toast appears only when UpdateCustomerList returns true.
				if (addnew.equals("update")) 
				{
					
					syncstatus = "U";
					System.out.println("update usermail :"+usermail);
					// Passes actstatus from the checkbox as the active flag, userid as the acting
					// user, and defDate from onCreate, along with the trimmed values copied in
					// onClick.
					boolean result1 = dataBaseHandler.UpdateCustomerList(custid, 
							companyname, usermail, phone, mobile, billadd, billcity, billstate, billzip,
							billcountry, shipadd, shipcity, shipstate, shipzip, shipcountry, actstatus,
							userid, defDate, syncstatus);
					System.out.println("update result1 :"+result1);
					if (!result1) {
						Toast.makeText(getBaseContext(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
						// Returning here skips finishing, clearing the form and the redirect, so
						// the user stays on the filled form and can retry.
						return;
					}
					
					Toast.makeText(getBaseContext(), R.string.CustomerAddedUpdatedSuccessfully,
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					
					syncstatus = "N";
					// Both branches make the identical call, so actstatus reaches the table as "1"
					// or "0" unchanged either way. The returned row id is only printed.
					if(actstatus.equals("1")){
						// userid and defDate each appear twice in this argument list, filling two
						// user and date positions of the new row.
						Long result2 = dataBaseHandler.insertIntoCustomerTable(store, userid,
								companyname, firstname, usermail, phone, mobile, actstatus,
								billadd, billcity, billstate, billzip, billcountry, shipadd, shipcity,
								shipstate, shipzip, shipcountry, fax, homephone, otherphone,
								assistant, assistantno, leasdsource, birthday, department,
								discription, reports, title, isdeleted, userid, defDate, userid,
								defDate, syncstatus, synctype, syncid);
						System.out.println("result2 :"+result2);
					}
					else{
						Long result3 = dataBaseHandler.insertIntoCustomerTable(store, userid,
								companyname, firstname, usermail, phone, mobile, actstatus, billadd,
								billcity, billstate, billzip, billcountry, shipadd, shipcity,
								shipstate, shipzip, shipcountry, fax, homephone, otherphone,
								assistant, assistantno, leasdsource, birthday, department,
								discription, reports, title, isdeleted, userid, defDate, userid,
								defDate, syncstatus, synctype, syncid);
						System.out.println("result3 :"+result3);
					}
					MyApp app = MyApp.getInstance();
					// Billing parts are joined with single spaces, so empty parts leave double
					// spaces. For example, "12 rue X", "Lyon", "", "69001", "France" gives "12 rue
					// X Lyon  69001 France".
					app.setBillingadd(new StringBuilder().append(billadd).append(" ").append(billcity).append(" ").append(billstate).append(" ").append(billzip).append(" ").append(billcountry).toString());
					app.setCompanyname(companyname);
					app.setPhone(phone);
					app.setUsermail(usermail);
					// When getCustomerMaxValue returns any rows, the CustId from that cursor
					// becomes the current customer in MyApp, and setCustext marks it "new" for
					// other screens.
					Cursor c = dataBaseHandler.getCustomerMaxValue();
					if(c.getCount() != 0){
						String cusid = c.getString(c.getColumnIndex("CustId"));
						app.setCustomerID(cusid);
					}
					c.close();
					app.setCustext("new");
					Toast.makeText(getBaseContext(), R.string.CustomerAddedUpdatedSuccessfully,
							Toast.LENGTH_SHORT).show();
				}
				// Save-and-new keeps the activity open and blanks the inputs. Any other save path
				// finishes it. The redirect check below still runs in both cases.
				if(saveAndNewStatus == false){
					finish();
				}else{
					
					Log.e("!!!!!!!!!!!!!!! Set Customer Name","Customer Name");
					edcompanyname.setText("");
					edusermail.setText("");
					edphone.setText("");
					edmobile.setText("");
					edbilladd.setText("");
					edbillcity.setText("");
					edbillstate.setText("");
					edbillzip.setText("");
					edbillcountry.setText("");
					edshipadd.setText("");
					edshipcity.setText("");
					edshipstate.setText("");
					edshipcountry.setText("");
					edshipzip.setText("");
				}
				// String.equals is case-sensitive, so only "Yes" opens Customer_List here, while
				// onBackPressed tests for "yes". A null redirect throws, and the catch below
				// absorbs it after the save has already happened.
				if (redirect.equals("Yes")) {
					
					final Intent productedit = new Intent(context,Customer_List.class);
					// Customer_List is opened with fromquote "0" regardless of this activity's own
					// fromquote value.
					productedit.putExtra("fromquote", "0");
					startActivity(productedit);
				} 
			} 
			catch (Exception e) 
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
			
		}
	}
	
	
	/**
	 * Sends a form-encoded POST with StoreID, UserID, Action "Delete" and custid to the delete URL
	 * from App_Url, then treats a JSON "success" value of "200" as success.
	 */
	class Taskdel extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.DeleteCustomer);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		protected String doInBackground(String... donnees) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getCustomerdelete());
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Action", "Delete"));
				nameValuePairs.add(new BasicNameValuePair("custid", custid));
				System.out.println(nameValuePairs);
				UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
						nameValuePairs, "utf-8");
				httpPost.setEntity(urlEncodedFormEntity);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				System.out.println("update" + httpResponse);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								httpResponse.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				// Reads the body line by line and appends "\n" after each line, so a one-line body
				// "{...}" becomes "{...}\n" before it is parsed.
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);
			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				proDialog.dismiss();
				// cancel(true) marks the task cancelled, so onPostExecute does not run for this
				// attempt and no toast or result is produced.
				this.cancel(true);
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			// On success this is the response body. After a caught failure it is whatever result
			// held before, initially "a".
			return result;
		}

		protected void onProgressUpdate(Integer... values) {

		}

		@SuppressWarnings("deprecation")
		protected void onPostExecute(String donnees) {
			proDialog.dismiss();
			System.out.println("on post" + donnees);

			String sucess;
			try {
				JSONObject jsonObject = new JSONObject(donnees);
				// getString throws JSONException when the key is missing, which lands in the catch
				// below with no toast. A body of {"success":"200"} takes the success branch.
				sucess = jsonObject.getString("success");
				System.out.println(sucess);
				if (sucess.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getBaseContext(), R.string.CustomerDeletedSuccessfully,
							Toast.LENGTH_SHORT).show();
					Intent returnIntent = new Intent();
					// The caller receives the raw response text under "result". The local delete
					// path puts a boolean under the same key.
					returnIntent.putExtra("result",donnees);
					setResult(RESULT_OK,returnIntent);
					finish();
					// Shut down in every branch, including the JSONException path, so the client's
					// connections are released once the response is handled.
					httpClient.getConnectionManager().shutdown();

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();

				}
			} catch (JSONException e) {
				// Reached when the body is not JSON, for example the fallback "a"; the dialog is
				// dismissed again and nothing is shown to the user.
				proDialog.dismiss();

				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	public void onBackPressed() {

		System.out.println("redirect :" + redirect);
		// Either way the product selection held in MyApp is cleared. Only the exact value "yes"
		// also restarts at SlidemenuActivity in a cleared task. A null redirect takes the else branch.
		if("yes".equals(redirect)){
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			finish();
			Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
			// Same flags as the home button: the task is emptied so SlidemenuActivity starts as
			// its only activity.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		}
		else{
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			finish();
		}
	}
}
