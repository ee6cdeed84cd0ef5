package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class InvoiceEditForm extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ArrayAdapter dataAdapter1, dataAdapter2;
	Button home, save;
	Spinner stagespin, termspin;
	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	TextView comp, edpaydate, dueDate;

	String currencyvalue;

	String thoushand;
	String dateformat;
	String invformat;
	String taxname;
	String emailid;
	String taxamount;
	String store;
	String user;
	int pos1;
	String exp1 = "e", expid = "", redirect;
	String cusval, currency, place, expense;

	List<String> servicename, serviceamount, serviceqty, servicetax, servicetype;
	String service;
	int position;
	String taxAmount;
	MyApp app;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Only expense, expid and redirect go into the bundle.
		outState.putString("expense", expense);
		outState.putString("expid", expid);
		outState.putString("redirect", redirect);

	}

	//time of dynmic add in lists
	private void onTimeClick() {
		if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
			Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),
					Toast.LENGTH_SHORT).show();
		}

		else {

			final Dialog dialogoption = new Dialog(InvoiceEditForm.this);
			dialogoption.setContentView(R.layout.time_dialogone);
			dialogoption.setTitle(R.string.Time);

			Button timeSaveandnew, timeSave;
			final EditText timeamount, timequantity, timenotes;

			timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
			timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
			timequantity = (EditText) dialogoption.findViewById(R.id.Time_qty);
			timeSaveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);
			timeSave = (Button) dialogoption.findViewById(R.id.save);
			timeSaveandnew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean status = false;
					Boolean amt = true, qty = true;
					if (timeamount.getEditableText().toString().trim().isEmpty()) {
						amt = false;
					} else {
						amt = true;
					}
					if (timequantity.getEditableText().toString().trim().isEmpty()) {
						qty = false;
					} else {
						qty = true;
					}

					if (amt & qty) {
						dialogoption.dismiss();

						app.setProductcode("Time");

						// Commas become dots so that Float.valueOf accepts comma decimals, turning
						// "12,5" into "12.5". Text that is still not a number after this swap
						// makes Float.valueOf throw.
						String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
						String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(timeAmnt);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// price is rate times hours
						app.setPrice((String.valueOf(Float.valueOf(timeAmnt) * Float.valueOf(timeqty))));
						app.setProductid("2");
						app.setQuantity(timeqty);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						// The five service lists grow together, one entry each per line, so the
						// same index in each list describes the same line. Type "T" marks a time
						// line and "S" marks a service line.
						serviceamount.add(timeAmnt);
						servicename.add(timenotes.getEditableText().toString().trim());
						serviceqty.add(timeqty);
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						servicetax.add("0");
						service = "service";
						app.setLists(true);
						// onRestart is called directly to refresh the form from the values just
						// stored in app.
						onRestart();
					} else {
						if (!qty & amt) {
							status = true;
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & qty) {
							status = true;
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & !qty) {
							status = true;
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,
									Toast.LENGTH_SHORT).show();
						}

						amt = true;
						qty = true;
					}
					// status stays false only when the time line was saved, because every failing
					// branch sets it true. A successful save-and-new therefore reopens a fresh
					// time dialog for the next entry. After a failed attempt the dialog is still
					// showing with its input kept.
					if (status == false) {
						Log.e("ontimeclick", "clicking...............");
						InvoiceEditForm.this.onTimeClick();
					}

				}
			});

			// This listener matches save-and-new, except that it never reopens the dialog after
			// saving.
			timeSave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean amt = true, qty = true;
					if (timeamount.getEditableText().toString().trim().isEmpty()) {
						amt = false;
					} else {
						amt = true;
					}
					if (timequantity.getEditableText().toString().trim().isEmpty()) {
						qty = false;
					} else {
						qty = true;
					}

					if (amt & qty) {
						dialogoption.dismiss();

						app.setProductcode("Time");

						String timeAmnt = timeamount.getEditableText().toString().trim().replace(",", ".");
						String timeqty = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(timeAmnt);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// price is rate times hours
						app.setPrice((String.valueOf(Float.valueOf(timeAmnt) * Float.valueOf(timeqty))));
						app.setProductid("2");
						app.setQuantity(timeqty);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						serviceamount.add(timeAmnt);
						servicename.add(timenotes.getEditableText().toString().trim());
						serviceqty.add(timeqty);
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						servicetax.add("0");
						service = "service";
						app.setLists(true);
						onRestart();
					} else {
						if (!qty & amt) {
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & qty) {
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT)
									.show();
						} else if (!amt & !qty) {
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,
									Toast.LENGTH_SHORT).show();
						}

						amt = true;
						qty = true;
					}
				}
			});

			dialogoption.show();

		}

	}

	// adds a service line through a dialog
	public void onServiceClick() {

		if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
			Toast.makeText(InvoiceEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),
					Toast.LENGTH_SHORT).show();
		}

		else {
			final Dialog dialogoption = new Dialog(InvoiceEditForm.this);
			dialogoption.setContentView(R.layout.invoice_service_dialogone);
			dialogoption.setTitle(R.string.Service);
			final EditText seramount, sername, taxname;
			Button saveAndNew, save;

			seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
			sername = (EditText) dialogoption.findViewById(R.id.service_name);
			taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
			save = (Button) dialogoption.findViewById(R.id.save);
			saveAndNew = (Button) dialogoption.findViewById(R.id.saveandnew);
			saveAndNew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double taxValueService = 0;
					// Tax is checked before the amount, and an empty tax counts as 0. A tax over
					// 100 only shows a toast and keeps the dialog open.
					if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
						taxValueService = Double.parseDouble(taxname.getText().toString().replace(",", "."));

					}

					if (taxValueService <= 100) {
						boolean statusService = false;
						Boolean amt = true;

						if (seramount.getEditableText().toString().trim().isEmpty()) {
							amt = false;
						}

						else {
							amt = true;
						}

						if (amt) {
							statusService = true;
							dialogoption.dismiss();

							app.setProductcode("Service");

							String taxAmount = taxname.getEditableText().toString().trim().replace(",", ".");
							String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");

							if (!taxAmount.equals("")) {

								// Price includes tax, while productprice keeps the pre-tax amount.
								// For example, amount 200 and tax 20 give 200 * 20 / 100 = 40, so
								// the price is 240.
								float amount = Float.valueOf(serAmount) * (Float.valueOf(taxAmount)) / 100;
								float item = (Float.valueOf(serAmount) + amount);
								app.setPrice(String.valueOf(item));
							} else {
								app.setPrice(String.valueOf(serAmount));
							}

							app.setProductname(sername.getEditableText().toString().trim());
							app.setProductnote("");
							app.setProductprice(serAmount);
							app.setQuoteproductid(sername.getEditableText().toString().trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							// Service lines always have quantity 1, so their price equals the
							// taxed amount.
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString().trim());
							serviceamount.add(serAmount);
							servicename.add(sername.getEditableText().toString().trim());
							serviceqty.add("1");
							servicetype.add("S");

							// An empty tax is stored as "0", so servicetax still gets one entry
							// per line and stays aligned with the other lists.
							if (!taxAmount.equals("")) {
								app.setProductTax(taxAmount);
								app.setTaxAmount(taxAmount);
								servicetax.add(taxAmount);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
								servicetax.add("0");
							}

							service = "service";
							app.setLists(true);
							onRestart();
						}

						else {
							statusService = false;
							Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}
						amt = true;
						// statusService is true only after a successful save, so the dialog
						// reopens empty for the next service. A missing amount leaves the current
						// dialog open instead.
						if (statusService == true) {
							InvoiceEditForm.this.onServiceClick();

						}
					}

					else if (taxValueService > 100) {
						Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
					}

				}
			});

			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					double taxValueService = 0;
					if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
						taxValueService = Double.parseDouble(taxname.getText().toString().replace(",", "."));

					}

					if (taxValueService <= 100) {

						Boolean amt = true;

						if (seramount.getEditableText().toString().trim().isEmpty()) {
							amt = false;
						} else {
							amt = true;
						}

						if (amt) {
							dialogoption.dismiss();

							app.setProductcode("Service");

							String taxAmount = taxname.getEditableText().toString().trim().replace(",", ".");
							String serAmount = seramount.getEditableText().toString().trim().replace(",", ".");

							if (!taxAmount.equals("")) {

								float amount = Float.valueOf(serAmount) * (Float.valueOf(taxAmount)) / 100;
								float item = (Float.valueOf(serAmount) + amount);
								app.setPrice(String.valueOf(item));
							} else {
								app.setPrice(String.valueOf(serAmount));
							}

							app.setProductname(sername.getEditableText().toString().trim());
							app.setProductnote("");
							app.setProductprice(serAmount);
							app.setQuoteproductid(sername.getEditableText().toString().trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString().trim());
							serviceamount.add(serAmount);
							servicename.add(sername.getEditableText().toString().trim());
							serviceqty.add("1");
							servicetype.add("S");

							if (!taxAmount.equals("")) {
								app.setProductTax(taxAmount);
								app.setTaxAmount(taxAmount);
								servicetax.add(taxAmount);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
								servicetax.add("0");
							}

							service = "service";
							app.setLists(true);
							onRestart();
						} else {
							Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}

						amt = true;
					} else if (taxValueService > 100) {
						Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
					}

				}
			});

			dialogoption.show();

		}
	}

	// loading preference savce
	private void loadPreferences() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(InvoiceEditForm.this);
		emailid = sharedPreferences.getString("useremail", null);
		taxname = sharedPreferences.getString("taxname", null);
		taxamount = sharedPreferences.getString("taxamount", null);
		store = sharedPreferences.getString("storeid", null);
		user = sharedPreferences.getString("userid", null);
		currency = sharedPreferences.getString("currency", null);
		invformat = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		dateformat = sharedPreferences.getString("dateformat", null);

		// The tax name and amount are copied into app, so they are null there as well when never
		// stored.
		app.setTaxname(taxname);
		app.setTax(taxamount);

	}

	public void fromexpense() {

		// Only the "Expense" value switches the home button to the invoice label and marks the
		// customer text as new before refreshing.
		if (expense.equals("Expense")) {
			home.setText(getResources().getString(R.string.Invoice));
			app.setCustext("new");
			exp1 = "Expense";
			onRestart();
		}

	}

	// onBackPressed
	@Override
	public void onBackPressed() {
		// Both paths first clear the product fields held in app, so the next form opens without
		// leftover product data. When redirect is "yes", the task is cleared and SlidemenuActivity
		// becomes the only screen.
		if (redirect.equals("yes")) {
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);
			InvoiceEditForm.this.finish();
			Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
		} else {
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			InvoiceEditForm.this.finish();

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Adapters are reattached and selections restored from pos1 and position on every resume.
		// Any exception here is only printed, and the screen stays up.
		try {
			addDynmicallyOnlinePayment();
			stagespin.setAdapter(dataAdapter1);

			termspin.setAdapter(dataAdapter2);
			stagespin.setSelection(pos1);
			termspin.setSelection(position);
			cusval = app.getCustomerID();

			System.out.println("onResume cusval :" + cusval);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when no network is active, so that check has to come
		// first.
		return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	private void updateLabel() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		Calendar calendarToCheck = Calendar.getInstance();
		calendarToCheck.setTime(dueDateCalender.getTime());

		// A payment date later than the due date is rejected, and the shown payment date is left
		// unchanged.
		if (myCalendar.getTime().after(calendarToCheck.getTime())) {
			Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
		} else {

			// sdf always produces MM/dd/yyyy. Only the dd/MM/yyyy preference gets converted
			// through FormatList, and any other preference shows the US form.
			if (dateformat.equals("dd/MM/yyyy")) {

				edpaydate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));

			} else {
				edpaydate.setText(sdf.format(myCalendar.getTime()));
			}
		}

	}

	private void updateLabelDueDateFirstTime() {
		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		dueDateCalender.setTime(dueDateCalender.getTime());
		// Each call moves the due date another 30 days forward. Calling this twice would push it
		// 60 days out, so it must run once. For example, a due date starting on the 1st becomes
		// the 31st.
		dueDateCalender.add(Calendar.DATE, 30); //Adding 30 days

		if (dateformat.equals("dd/MM/yyyy")) {

			dueDate.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));

		} else {
			dueDate.setText(sdf.format(dueDateCalender.getTime()));
		}
	}

}
