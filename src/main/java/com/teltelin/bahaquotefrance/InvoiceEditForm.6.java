package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * Invoice edit screen. The save icon checks the product and customer, then offers save,
 * save-and-new, save-and-mail or a recurring save.
 */
public class InvoiceEditForm extends Activity implements OnClickListener,OnItemClickListener {

	Button cancel, home, save, savemail;
	ImageButton saveimg;
	ScrollView s1;
	String store, ponumber, discription,saleTaxAmnt;
	String  subject, grandtotal, term;
	EditText edsubject, eddiscounttotal, edsalestax, edshiptotal, edterm, edponumber;
	String stsubtotal, currencyvalue, currencyname;

	DataBaseHandler dataBaseHandler;
	Spinner currencySpinner, stagespin, termspin;
	
	String cusid;
	MyApp app;

	String str1, cusEmail, emailId, storeNm, cusName, phoneNo, Url, defDate;
	String street, city, state, country, zipCode, taxName, taxAmntPer, curNm;
	String companyName, cEmail1, cPhoneNo, active, billAdd, billCity, billState,
	billZip, billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry;
	String CCustSyncId, re1, re2, re3;

	/**
	 * proval starts as "a" and recurring as "no". The recurring save path changes recurring to
	 * "yes".
	 */
	String proval = "a", salestax, action = "", stage,
			discountmain, shiptotal, termstr, productval, cusval;

	public String[] Productprice;
	List<String> termlistid;
	int position;
	double taxValue;
	boolean statusSaveAction;

	Context context;

	String cusZipcode, recurring = "no", invformat;
	NumberFormat format = NumberFormat.getInstance();
	TextView strdate, enddate;

	/**
	 * myCalendar2 backs the start-date picker and myCalendar3 backs the end-date picker.
	 */
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();

	DatePickerDialog.OnDateSetListener date1, date2;

	Date date5, date6, date7;
	@Override
	public void onClick(View v) {

		// The customer is re-read on every click, before the switch, so these fields reflect the
		// current customer for any button. With no matching row they keep their earlier values.
		cusid = app.getCustomerID();
		Cursor cursor = dataBaseHandler
				.getCustomerValue(cusid);
		if (cursor.getCount() != 0) {
			cusName = cursor.getString(cursor
					.getColumnIndex("CompanyName"));
			cusEmail = cursor.getString(cursor
					.getColumnIndex("CEmail"));
			cusZipcode = cursor.getString(cursor
					.getColumnIndex("BillingZipCode"));

		}

		System.out.println("cusName :" + cusName);
		System.out.println("cusEmail :" + cusEmail);
		System.out.println("cusZipcode :" + cusZipcode);
		switch (v.getId()) {

		// This id is handled so the click ends without any action.
		case R.id.moreoption:
			break;
		case R.id.home:
			// The activity finishes, and the menu starts with NEW_TASK and CLEAR_TASK, so it
			// becomes the only activity in the task.
			finish();
			Intent loginIntent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);

			break;
		case R.id.saveimg:
			// A null first price is marked "bnb". Every branch that fails validation turns "bnb"
			// back into "".
			proval = Productprice[0];
			System.out.println(proval + cusval);
			if (proval == null) {
				proval = "bnb";
			}

			System.out.println("Invoice edit productval :" + productval);
			System.out.println("Invoice edit cusval :" + cusval);
			Log.e("Tax Value is", "Tax Value" + taxValue);
			// taxValue is only refreshed when the field has text. A comma becomes a period, so
			// "5,5" becomes 5.5, and an empty field keeps the previous value.
			if (!edsalestax.getText().toString().trim().equals("")) {
				taxValue =changeTaxValue(edsalestax.getText().toString().trim().replace(",",
						"."));
			}
			// The option dialog opens only for a tax rate below 100. A rate of exactly 100 opens
			// no dialog and does not reach the taxlimit toast below, which needs a value above
			// 100.
			if ((productval == "xyz") & (cusval != "8000")
					&& (taxValue < 100)) {
				Log.e("Tax Value is", "Tax Value" + taxValue);
				final Dialog dialogoption = new Dialog(
						InvoiceEditForm.this);
				dialogoption.setContentView(R.layout.saveimg_invoice_option);
				dialogoption.setTitle(R.string.Invoice);
				Button save = (Button) dialogoption
						.findViewById(R.id.saveonly);
				Button savemail = (Button) dialogoption
						.findViewById(R.id.savemail);
				Button cancel = (Button) dialogoption
						.findViewById(R.id.cancelestimate);

				Button reoccuring = (Button) dialogoption
						.findViewById(R.id.reccurring);

				Button saveAndNew = (Button) dialogoption
						.findViewById(R.id.saveandnew);

				reoccuring.setOnClickListener(new OnClickListener() {

				
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();

						// Starting the recurring dialog closes the option dialog first, so
						// cancelling here returns to the form, not to the options.
						final Dialog dialogoption1 = new Dialog(
								InvoiceEditForm.this.context);
						dialogoption1.setContentView(R.layout.recurring_dialog);
						dialogoption1.setTitle(getResources().getString(
								R.string.reccurring));
						strdate = (TextView) dialogoption1
								.findViewById(R.id.startdate);
						enddate = (TextView) dialogoption1
								.findViewById(R.id.enddate);
						final CheckBox noend = (CheckBox) dialogoption1
								.findViewById(R.id.noend);
						final Spinner freq = (Spinner) dialogoption1
								.findViewById(R.id.Criteriafreq);
					
						Button cancel = (Button) dialogoption1
								.findViewById(R.id.reccancel);
						Button save = (Button) dialogoption1
								.findViewById(R.id.recsave);

						updateLabel11();
						updateLabel1();

						noend.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								// Ticking no-end clears the end label and makes it unclickable.
								// Unticking restores the label through updateLabel1().
								if (noend.isChecked()) {

									enddate.setClickable(false);
									enddate.setText("");
									enddate.setBackgroundResource(R.drawable.border_layout);

								} else {
									enddate.setClickable(true);
									updateLabel1();
								}

							}
						});

						strdate.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The start picker opens one day past myCalendar2, e.g. a stored
								// day of 15 opens on 16. The end picker below opens two days past
								// myCalendar3.
								new DatePickerDialog(InvoiceEditForm.this,
										date2, myCalendar2
												.get(Calendar.YEAR),
										myCalendar2.get(Calendar.MONTH),
										myCalendar2.get(Calendar.DAY_OF_MONTH) + 1)
										.show();
								System.out.println("150");
							}
						});

						enddate.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								new DatePickerDialog(InvoiceEditForm.this,
										date1, myCalendar3
												.get(Calendar.YEAR),
										myCalendar3.get(Calendar.MONTH),
										myCalendar3.get(Calendar.DAY_OF_MONTH) + 2)
										.show();
							}
						});

						save.setOnClickListener(new OnClickListener() {

					
							@Override
							public void onClick(View v) {
								System.out.println("141");
								Cursor cursor = dataBaseHandler
										.getSettings(store);
								if (cursor.getCount() != 0) {
									// Settings columns are read by position, so the column order
									// of getSettings must match these indices. Positions 11 and 13
									// are not read.
									emailId = cursor.getString(2);
									storeNm = cursor.getString(3);
									phoneNo = cursor.getString(4);
									Url = cursor.getString(5);
									street = cursor.getString(6);
									city = cursor.getString(7);
									state = cursor.getString(8);
									country = cursor.getString(9);
									zipCode = cursor.getString(10);
									taxName = cursor.getString(12);
									curNm = cursor.getString(14);
								}

								cursor = dataBaseHandler
										.getCustomerValue(app
												.getCustomerID());
								if (cursor.getCount() != 0) {
									// Customer columns are read by position as well. CCustSyncId
									// is taken from position 37, so the row must have at least 38
									// columns.
									companyName = cursor.getString(3);
									cEmail1 = cursor.getString(5);
									cPhoneNo = cursor.getString(6);
									active = cursor.getString(8);
									billAdd = cursor.getString(9);
									billCity = cursor.getString(10);
									billState = cursor.getString(11);
									billZip = cursor.getString(12);
									billCountry = cursor.getString(13);
									shipAdd = cursor.getString(14);
									shipCity = cursor.getString(15);
									shipState = cursor.getString(16);
									shipZip = cursor.getString(17);
									shipCountry = cursor.getString(18);
									CCustSyncId = cursor.getString(37);
								}

								// Sale tax amount is subtotal times rate over 100, e.g. subtotal
								// 200 and rate 5.5 give 11.0. The rate is parsed as typed, with no
								// comma swap, so it must use a period here. Only the exact text
								// "0.00" counts as no tax, so "0" still goes through this branch.
								if ((!edsalestax.getText().toString()
										.trim().isEmpty())
										&& !(edsalestax.getText().toString()
												.trim().replace(",", ".")
												.equals("0.00"))) {
									float TotalSaleTaxAmnt = 0;
									TotalSaleTaxAmnt = (Float
											.valueOf(stsubtotal)
											* Float.valueOf(edsalestax
													.getText().toString()
													.trim()) / 100);
									saleTaxAmnt = String
											.valueOf(TotalSaleTaxAmnt);
									System.out.println("saleTaxAmnt :"
											+ String
													.valueOf(TotalSaleTaxAmnt));
								}
								else {
									saleTaxAmnt = "0.00";
								}
								if ((!edsalestax.getText().toString()
										.trim().isEmpty())
										&& !(edsalestax.getText().toString()
												.trim().replace(",", ".")
												.equals("0.00"))) {
									// The rate is kept as typed, and "0.00" is used when the field
									// is empty or holds exactly "0.00".
									taxAmntPer = edsalestax.getText()
											.toString().trim();
								} else {
									taxAmntPer = "0.00";
								}
								if (isOnline()) {
									System.out.println("143");
									// This is set as soon as the device is online, before the
									// dates are checked, so it stays "yes" even when the date
									// checks then reject the save.
									recurring = "yes";

									// frequency code sent with the recurring save
									String frequency = freq.getSelectedItem()
											.toString();
									// The frequency code depends on the English spinner label:
									// Daily 3, Weekly 0, Monthly 1, Yearly 2. Any other label
									// leaves str1 at whatever value it last held.
									if (frequency.equals("Daily")) {
										str1 = "3";
									} else if (frequency.equals("Weekly")) {
										str1 = "0";
									} else if (frequency.equals("Monthly")) {
										str1 = "1";
									} else if (frequency.equals("Yearly")) {
										str1 = "2";
									}
									// Both date labels and defDate must be in MM/dd/yyyy with US
									// digits. If a parse fails, the Date assigned just before
									// stays, so that date silently becomes the current time.
									String myFormat = "MM/dd/yyyy";

									SimpleDateFormat sdf = new SimpleDateFormat(
											myFormat, Locale.US);

									try {
										// startdate

										date5 = new Date();

										date5 = sdf.parse(strdate.getText()
												.toString());
									} catch (ParseException e) {
										e.printStackTrace();
									}

									try {
										// enddate

										date6 = new Date();

										date6 = sdf.parse(enddate.getText()
												.toString());
									} catch (ParseException e) {
										e.printStackTrace();
									}
									try {

										date7 = new Date();

										date7 = sdf.parse(defDate);
									} catch (ParseException e) {
										e.printStackTrace();
									}
									System.out.println("144");
									// Condition for check the Recurring
									if (date5.after(date7)) {
										strdate.setBackgroundResource(R.drawable.border_layout);
										// Connectivity is checked again, because it may have
										// dropped while the dates were being parsed.
										if (isOnline()) {
											// With no end date, re3 is "" and an empty end date is
											// passed to the save task.
											if (noend.isChecked()) {
												strdate.setBackgroundResource(R.drawable.border_layout);
												re1 = strdate.getText()
														.toString();
												re2 = str1;
												re3 = "";
												proval = Productprice[0];
												System.out.println(proval + cusval);
												if (proval == null) {
													proval = "bnb";
												}
												System.out.println(proval + cusval);

												if ((productval == "xyz")
														& (cusval != "8000")) {
													calgrandtotal();
													String[] termlist = new String[termlistid
															.size()];
													termlistid
															.toArray(termlist);
													// position must be a valid index into termlistid, or
													// this read throws.
													if (termlist[position] == "0") {
														termstr = "";
													} else {
														termstr = termlist[position];
													}
													subject = edsubject
															.getText()
															.toString();

													stage = stagespin
															.getSelectedItem()
															.toString();
													// The workflow placeholder is saved as the
													// processing stage, and the term placeholder further
													// down is saved as "".
													if (stage
															.equals(getResources()
																	.getString(
																			R.string.selectworkflow))) {
														stage = getResources()
																.getString(
																		R.string.processing);
													} else {
														stage = stagespin
																.getSelectedItem()
																.toString();
													}

													term = termspin
															.getSelectedItem()
															.toString();
													if (term
															.equals(getResources()
																	.getString(
																			R.string.selectterm))) {
														term = "";
													} else {
														term = termspin
																.getSelectedItem()
																.toString();
													}

													discountmain = eddiscounttotal
															.getText()
															.toString();
													shiptotal = edshiptotal
															.getText()
															.toString().trim();
													ponumber = edponumber
															.getText()
															.toString().trim();

													discription = edterm
															.getText()
															.toString().trim();
													salestax = edsalestax
															.getText()
															.toString().trim();
													cusid = app.getCustomerID();
													dialogoption1.dismiss();
													if (isOnline()) {

														try {
															action = "recurring";
															Quotesavetask savetask = new Quotesavetask();
															// get() waits for the task, so productData() and
															// serviceAndTimeData() run only after it has
															// finished or failed. A recurring save passes 14
															// values: the 10 form values, "Recurring", the start
															// date, the frequency code and the end date, which
															// is "" when there is no end.
															savetask.execute(
																	subject,
																	stage,
																	cusid,
																	term,
																	stsubtotal,
																	salestax,
																	grandtotal,
																	discountmain,
																	shiptotal,
																	discription,
																	"Recurring",
																	strdate.getText()
																			.toString(),
																	str1, "")
																	.get();
														} catch (InterruptedException e) {
															e.printStackTrace();
														} catch (ExecutionException e) {
															e.printStackTrace();
														}
														productData();
														serviceAndTimeData();

													}

													else if (!isOnline()) {

														Toast.makeText(
																getApplicationContext(),
																R.string.Internetmsj,
																Toast.LENGTH_SHORT)
																.show();
													}
												} else {
													System.out.println("productval" + productval);
													System.out.println("cusval" + cusval);
													if ((productval.equals("xyz"))
															& (cusval
																	.equals("8000"))) {
														Toast.makeText(
																getApplicationContext(),
																R.string.CustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													else if ((productval != "xyz")
															& (cusval != "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductisMandatory,
																Toast.LENGTH_SHORT)
																.show();

													}

													else if ((productval != "xyz")
															& (cusval == "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductandCustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													if (proval == "bnb") {
														proval = "";

													}
												}

											} else {
												re1 = strdate.getText()
														.toString();
												re2 = str1;
												re3 = enddate.getText()
														.toString();

												proval = Productprice[0];
												System.out.println(proval + cusval);
												if (proval == null) {
													proval = "bnb";
												}
												System.out.println(proval + cusval);
												if ((productval == "xyz")
														& (cusval != "8000")) {
													calgrandtotal();
													String[] termlist = new String[termlistid
															.size()];
													termlistid
															.toArray(termlist);
													if (termlist[position] == "0") {
														termstr = "";
													} else {
														termstr = termlist[position];
													}
													subject = edsubject
															.getText()
															.toString();

													stage = stagespin
															.getSelectedItem()
															.toString();
													if (stage
															.equals(getResources()
																	.getString(
																			R.string.selectworkflow))) {
														stage = getResources()
																.getString(
																		R.string.processing);
													} else {
														stage = stagespin
																.getSelectedItem()
																.toString();
													}

													discountmain = eddiscounttotal
															.getText()
															.toString();
													shiptotal = edshiptotal
															.getText()
															.toString();
													ponumber = edponumber
															.getText()
															.toString().trim();

													discription = edterm
															.getText()
															.toString();
													salestax = edsalestax
															.getText()
															.toString();
													cusid = app.getCustomerID();
													// The end must fall strictly after the start,
													// otherwise the end label turns red and nothing is
													// saved. An empty end label is filled with
													// tomorrow's date in the same format before it is
													// sent.
													if (date6.after(date5)) {
														enddate.setBackgroundResource(R.drawable.border_layout);
														if (enddate.getText()
																.toString()
																.equals("")) {
															Calendar today = Calendar
																	.getInstance();
															Calendar tomorrow;
															tomorrow = (Calendar) Calendar
																	.getInstance()
																	.clone();
															tomorrow.add(
																	Calendar.DAY_OF_YEAR,
																	1);
															enddate.setText(sdf
																	.format(tomorrow
																			.getTime()));
														}
														dialogoption1
																.dismiss();
														if (isOnline()) {

															try {
																action = "recurring";
																Quotesavetask savetask = new Quotesavetask();
																savetask.execute(
																		subject,
																		stage,
																		cusid,
																		term,
																		stsubtotal,
																		salestax,
																		grandtotal,
																		discountmain,
																		shiptotal,
																		discription,
																		"Recurring",
																		strdate.getText()
																				.toString(),
																		str1,
																		enddate.getText()
																				.toString())
																		.get();
															} catch (InterruptedException e) {
																e.printStackTrace();
															} catch (ExecutionException e) {
																e.printStackTrace();
															}
															productData();
															serviceAndTimeData();

														}

														else if (!isOnline()) {

															Toast.makeText(
																	getApplicationContext(),
																	R.string.Internetmsj,
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}

													else {
														enddate.setBackgroundResource(R.drawable.border_layout_red);
														Toast.makeText(
																getApplicationContext(),
																R.string.enddate,
																Toast.LENGTH_SHORT)
																.show();
													}

												} else {
													System.out.println("productval" + productval);
													System.out.println("cusval" + cusval);
													if ((productval.equals("xyz"))
															& (cusval
																	.equals("8000"))) {
														Toast.makeText(
																getApplicationContext(),
																R.string.CustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													else if ((productval != "xyz")
															& (cusval != "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductisMandatory,
																Toast.LENGTH_SHORT)
																.show();

													}

													else if ((productval != "xyz")
															& (cusval == "8000")) {
														Toast.makeText(
																getApplicationContext(),
																R.string.ProductandCustomerisMandatory,
																Toast.LENGTH_SHORT)
																.show();
													}

													if (proval == "bnb") {
														proval = "";

													}
												}
											}
										}

										else if (!isOnline()) {

											Toast.makeText(
													getApplicationContext(),
													R.string.Internetmsj,
													Toast.LENGTH_SHORT).show();
										}
									}

									else {
										strdate.setBackgroundResource(R.drawable.border_layout_red);
										Toast.makeText(
												getApplicationContext(),
												R.string.startdate,
												Toast.LENGTH_SHORT).show();
									}

								}

								else if (!isOnline()) {

									Toast.makeText(getApplicationContext(),
											R.string.Internetmsj,
											Toast.LENGTH_SHORT).show();
								}

							}
						});

						cancel.setOnClickListener(new OnClickListener() {

							
							@Override
							public void onClick(View v) {
								dialogoption1.dismiss();

							}
						});

						dialogoption1.show();

					}
				});

				save.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Any exception in this handler is only printed, and the option dialog
						// stays open.
						try{
							// This records which button started the save: true only for
							// save-and-new, false for save, save-and-mail and cancel.
							statusSaveAction = false;
						proval = Productprice[0];
						System.out.println(proval + cusval);
						if (proval == null) {
							proval = "bnb";
						}
						System.out.println(proval + cusval);
	
						if ((productval == "xyz") & (cusval != "8000")) {
							calgrandtotal();
							String[] termlist = new String[termlistid.size()];
							termlistid.toArray(termlist);
							if (termlist[position] == "0") {
								termstr = "";
							} else {
								termstr = termlist[position];
							}
							subject = edsubject.getText().toString().trim();
	
							stage = stagespin.getSelectedItem().toString();
							if (stage.equals(getResources().getString(
									R.string.selectworkflow))) {
								stage = getResources().getString(
										R.string.processing);
							} else {
								stage = stagespin.getSelectedItem().toString();
							}
	
							term = termspin.getSelectedItem().toString();
							if (term.equals(getResources().getString(
									R.string.selectterm))) {
								term = "";
							} else {
								term = termspin.getSelectedItem().toString();
							}
	
							// Amounts are sent with a period as the decimal separator, e.g.
							// "12,50" becomes "12.50".
							discountmain = eddiscounttotal.getText().toString()
									.trim().replace(",", ".");
							shiptotal = edshiptotal.getText().toString().trim()
									.replace(",", ".");
							ponumber = edponumber.getText().toString().trim();
	
							discription = edterm.getText().toString().trim();
							salestax = edsalestax.getText().toString().trim()
									.replace(",", ".");
							cusid = app.getCustomerID();
	
							currencyname = currencySpinner.getSelectedItem()
									.toString();
							System.out.println("currencyname ="
									+ currencyname);
							// The rate is looked up by the currency name shown in the spinner.
							// With no matching row, currencyvalue keeps its previous value.
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);
							if (cursor.getCount() != 0) {
								currencyvalue = cursor
										.getString(cursor
												.getColumnIndex("CurValue"));
							}
							System.out.println("currencyvalue :" + currencyvalue);
	
							Quotesavetask savetask = new Quotesavetask();
							try {
								// A plain save passes the 10 form values plus "INSERT".
								// Save-and-mail passes "SaveAndMail" instead.
								savetask.execute(subject, stage, cusid, term,
										stsubtotal, salestax, grandtotal,
										discountmain, shiptotal, discription,
										"INSERT").get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
								
							productData();
							serviceAndTimeData();

						} else {
							System.out.println("productval" + productval);
							System.out.println("cusval" + cusval);
							if ((productval.equals("xyz"))
									& (cusval.equals("8000"))) {
								Toast.makeText(getApplicationContext(),
										R.string.CustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}
	
							else if ((productval != "xyz") & (cusval != "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductisMandatory,
										Toast.LENGTH_SHORT).show();
	
							} else if ((productval != "xyz")
									& (cusval == "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductandCustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}
	
							if (proval == "bnb") {
								proval = "";
	
							}
						}
						}catch(Exception e){
							e.printStackTrace();
						}

					}
				});
				saveAndNew.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						statusSaveAction = true;
						proval = Productprice[0];
						System.out.println(proval + cusval);
						if (proval == null) {
							proval = "bnb";
						}
						System.out.println(proval + cusval);

						if ((productval == "xyz") & (cusval != "8000")) {
							calgrandtotal();
							String[] termlist = new String[termlistid.size()];
							termlistid.toArray(termlist);
							if (termlist[position] == "0") {
								termstr = "";
							} else {
								termstr = termlist[position];
							}
							subject = edsubject.getText().toString().trim();

							stage = stagespin.getSelectedItem().toString();
							if (stage.equals(getResources().getString(
									R.string.selectworkflow))) {
								stage = getResources().getString(
										R.string.processing);
							} else {
								stage = stagespin.getSelectedItem().toString();
							}

							term = termspin.getSelectedItem().toString();
							if (term.equals(getResources().getString(
									R.string.selectterm))) {
								term = "";
							} else {
								term = termspin.getSelectedItem().toString();
							}

							// Save-and-new replaces the invformat text rather than a comma, so
							// invformat must be set before this runs.
							discountmain = eddiscounttotal.getText().toString()
									.trim().replace(invformat, ".");
							shiptotal = edshiptotal.getText().toString().trim()
									.replace(invformat, ".");
							ponumber = edponumber.getText().toString().trim();

							discription = edterm.getText().toString().trim();
							salestax = edsalestax.getText().toString().trim()
									.replace(invformat, ".");
							cusid = app.getCustomerID();

							currencyname = currencySpinner.getSelectedItem()
									.toString();
							System.out.println("currencyname ="
									+ currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);
							if (cursor.getCount() != 0) {
								currencyvalue = cursor
										.getString(cursor
												.getColumnIndex("CurValue"));
							}
							System.out.println("currencyvalue :" + currencyvalue);

							Quotesavetask savetask = new Quotesavetask();
							try {
								savetask.execute(subject, stage, cusid, term,
										stsubtotal, salestax, grandtotal,
										discountmain, shiptotal, discription,
										"INSERT").get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							productData();
							serviceAndTimeData();

						} else {
							System.out.println("productval" + productval);
							System.out.println("cusval" + cusval);
							if ((productval.equals("xyz"))
									& (cusval.equals("8000"))) {
								Toast.makeText(getApplicationContext(),
										R.string.CustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}

							else if ((productval != "xyz") & (cusval != "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductisMandatory,
										Toast.LENGTH_SHORT).show();

							} else if ((productval != "xyz")
									& (cusval == "8000")) {
								Toast.makeText(getApplicationContext(),
										R.string.ProductandCustomerisMandatory,
										Toast.LENGTH_SHORT).show();
							}

							if (proval == "bnb") {
								proval = "";

							}
						}
					
						// Only save-and-new closes the option dialog here, and it does so whether
						// or not validation passed.
						dialogoption.dismiss();
					}
				});
				

				savemail.setOnClickListener(new OnClickListener() {

			
					@Override
					public void onClick(View v) {
						proval = Productprice[0];
						statusSaveAction = false;
						if (proval == null) {
							proval = "bnb";
						}
						System.out.println(proval + cusval);

						if ((productval == "xyz") & (cusval != "8000")) {
							// The product value is handed to the app object before the totals are
							// calculated.
							app.setProadded(proval);
							calgrandtotal();

							String[] termlist = new String[termlistid.size()];
							termlistid.toArray(termlist);
							
							// Save-and-mail clears the term when the entry equals the selectterm
							// text, where the other handlers test for "0".
							if (getResources().getString(
									R.string.selectterm).equals(termlist[position])) {
								termstr = "";
							} else {
								termstr = termlist[position];
							}
							subject = edsubject.getText().toString().trim();

							stage = stagespin.getSelectedItem().toString();
							if (stage.equals(getResources().getString(
									R.string.selectworkflow))) {
								stage = getResources().getString(
										R.string.processing);
							} else {
								stage = stagespin.getSelectedItem().toString();
							}

							discountmain = eddiscounttotal.getText().toString()
									.trim().replace(",", ".");
							shiptotal = edshiptotal.getText().toString().trim()
									.replace(",", ".");
							ponumber = edponumber.getText().toString().trim();

							discription = edterm.getText().toString().trim();
							salestax = edsalestax.getText().toString().trim()
									.replace(",", ".");
							cusid = app.getCustomerID();

							term = termspin.getSelectedItem().toString();
							if (term.equals(getResources().getString(
									R.string.selectterm))) {
								term = "";
							} else {
								term = termspin.getSelectedItem().toString();
							}

							currencyname = currencySpinner.getSelectedItem()
									.toString();
							System.out.println("currencyname ="
									+ currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);
							if (cursor.getCount() != 0) {
								currencyvalue = cursor
										.getString(cursor
												.getColumnIndex("CurValue"));
							}
							System.out.println("currencyvalue :" + currencyvalue);

							Quotesavetask savetask = new Quotesavetask();
							try {
								savetask.execute(subject, stage, cusid, term,
										stsubtotal, salestax, grandtotal,
										discountmain, shiptotal, discription,
										"SaveAndMail").get();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							productData();
							serviceAndTimeData();

						} else {
							// When validation fails, save-and-mail always shows the combined
							// product-and-customer message, whichever value is missing.
							Toast.makeText(getApplicationContext(),
									R.string.ProductandCustomerisMandatory,
									Toast.LENGTH_SHORT).show();

							if (proval == "bnb") {
								proval = "";

							}
						}
					}
				});
				cancel.setOnClickListener(new OnClickListener() {

				
					@Override
					public void onClick(View v) {
						statusSaveAction = false;
						dialogoption.dismiss();
					}
				});
				dialogoption.show();
			}

			else {

				System.out.println("productval" + productval);
				System.out.println("cusval" + cusval);
				if ((productval == "xyz") & (cusval == "8000")) {
					Toast.makeText(getApplicationContext(),
							R.string.CustomerisMandatory, Toast.LENGTH_SHORT)
							.show();
					// Only the missing-customer case scrolls the form back to the top.
					s1.smoothScrollTo(0, 0);
				}

				else if ((productval != "xyz") & (cusval != "8000")) {
					Toast.makeText(getApplicationContext(),
							R.string.ProductisMandatory, Toast.LENGTH_SHORT)
							.show();

				} else if ((productval != "xyz") & (cusval == "8000")) {

					Toast.makeText(getApplicationContext(),
							R.string.ProductandCustomerisMandatory,
							Toast.LENGTH_SHORT).show();
				} else if (taxValue > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit,
							Toast.LENGTH_SHORT).show();
				}

				// The "bnb" marker is cleared so the next click starts from an empty value.
				if (proval == "bnb") {
					proval = "";

				}
			}

			break;

		}

	}

}
