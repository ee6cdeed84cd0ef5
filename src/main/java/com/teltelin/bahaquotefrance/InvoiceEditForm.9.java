package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InvoiceEditForm extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	TextView comp, subtotal, Grandtotal;
	Button cancel;
	Spinner stagespin,termspin;
	EditText edsubject, edponumber, edshiptotal, edsalestax, eddiscounttotal, edterm;
	Boolean b = true;
	String store, strval="yes", check="No", defDate, mobno;
	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	ProgressDialog proDialog;
	String Quoteid, Invoiceno;
	public String[] ProductName;
	public String[] ProductCode;
	public String[] Productprice;
	public String[] ProductTax;
	public String[] Producttotal;
	public String[] price;
	public String[] Productid;
	public String[] Quantity;
	public String[] Discount;
	public String[] Products;
	public String[] Products1;
	Bitmap[] bitmap = new Bitmap[10];
	ImageView iv;
	String cusval, productval;

	
	invoiceproductlistviewadapter adapter1;
	ArrayAdapter dataAdapter1, dataAdapter2;
	String emailto, emailid, CCustSyncId;
	
	String textto, textfrom, textsub, textmain, textcc, expid="", exp1="e";
	List<String>  servicename, serviceamount, servicetax, serviceqty, servicetotalamount, servicetype;
	MyApp app;
	String[] imgstr;
	String paramaction, expense;
	LinearLayout mylinear1;
	
	DataBaseHandler dataBaseHandler;
	Context context;
	String emailId, storeNm, phoneNo, Url, street, city, state, country, zipCode, taxName, taxAmntPer, curNm, stsubtotal, 
			companyName, cEmail1, cPhoneNo, active, billAdd, billCity, billState, billZip, billCountry, shipAdd, shipCity,
			shipState, shipZip, shipCountry, saleTaxAmnt;
	
	boolean statusSaveAction;
	/**
	 * Runs on the UI thread after the save finishes. It reads back the saved quote, attaches the
	 * pending images to it, then either opens the mail dialog or resets or closes the form.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before any other work, so the spinner closes even if something below
			// throws.
			proDialog.dismiss();

			try {
				// QuoteID and QuoteNo from this row are what the images, the mail subject and the
				// mail date are keyed to.
				Cursor cursor = dataBaseHandler.getSalesQuotesValue();
				if (cursor.getCount() != 0) {
					Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
					Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
					
					System.out.println("Quotesavetask Quoteid :" + Quoteid);
					System.out.println("Quotesavetask Invoiceno :" + Invoiceno);
					System.out.println("Quotesavetask expid :" + expid);
					System.out.println("Quotesavetask expense :" + expense);
					
					Toast.makeText(getBaseContext(),
								R.string.InvoiceAddedSuccessfully,
								Toast.LENGTH_SHORT).show();
					imgstr = app.getStringimage();

					// The bound is length - 1, so the final slot is never inserted. Null slots are
					// skipped.
					for (int i = 0; i < app.getStringimage().length - 1 ; i++) {
						Log.e("invoice create form", "invoice :" + imgstr[i]);

						if (imgstr[i] != null) {
							System.out.println("Quoteid :" + Quoteid);
							Long result4 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i],
									Quoteid);
							System.out.println("result4 :" + result4);
						}
					}
					
					// Only "SaveAndMail" opens the mail dialog. Any other action takes the
					// reset-or-finish path below.
					if (paramaction.equals("SaveAndMail")) {

						loadSavedPreferences();
						// ----- calling mail action -----
						final Dialog dialogoption = new Dialog(context);
						dialogoption.setContentView(R.layout.email_invoice);
						dialogoption.setTitle(R.string.Mail);
						final Button Mail = (Button) dialogoption
								.findViewById(R.id.mail);
						final Button Cancel = (Button) dialogoption
								.findViewById(R.id.cancel);
						final EditText from = (EditText) dialogoption
								.findViewById(R.id.email_from);
						final EditText to = (EditText) dialogoption
								.findViewById(R.id.email_to);
						final EditText cc = (EditText) dialogoption
								.findViewById(R.id.email_CC);

						final EditText sub = (EditText) dialogoption
								.findViewById(R.id.email_subject);
						final EditText main = (EditText) dialogoption
								.findViewById(R.id.email_main);
						final EditText sms = (EditText) dialogoption.findViewById(R.id.Mobile_no);
						final CheckBox smscheck = (CheckBox) dialogoption
								.findViewById(R.id.smscheck);
						// Example: with Invoiceno 42 the subject reads "<Invoice text> QO42".
						sub.setText(getResources().getString(R.string.Invoice)+" QO"+Invoiceno);
						from.setText(emailid);
						to.setText(app.getUsermail());
						sms.setText(app.getPhone());
						main.setText(R.string.mailinvoice);
						
						// Toggling only switches whether a mobile number is required. strval is
						// set back to "yes" either way, so an earlier rejection does not stick.
						smscheck.setOnClickListener(new View.OnClickListener() {

					        @Override
					        public void onClick(View v) {
					            if (smscheck.isChecked()) {
					            	Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
					            	check="Yes";
									strval="yes";
					            }
					            else{
					            	check="No";
					            	Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();
					            	strval="yes";
					            }

					        }
					    });
						
								Mail.setOnClickListener(new View.OnClickListener() {
	
									@Override
									public void onClick(View v) {
										// Reset on every click. Only when SMS is checked does an
										// empty mobile number block sending.
										strval="yes";
										if(check.equals("Yes"))
										{	
												if(sms.getText().toString().trim().isEmpty())
												{
											 		strval="no";
												}
										}
										if(strval.equals("yes"))
										{		
												// Clears red borders from a previous attempt before
												// validating again.
												from.setBackgroundResource(R.drawable.border_layout);
												to.setBackgroundResource(R.drawable.border_layout);
												sub.setBackgroundResource(R.drawable.border_layout);
												main.setBackgroundResource(R.drawable.border_layout);
	
												b = true;
	
												textfrom = from.getText().toString()
														.trim();
												textto = to.getText().toString().trim();
												textcc = cc.getText().toString().trim();
												textsub = sub.getText().toString().trim();
												textmain = main.getText().toString()
														.trim();
												mobno = sms.getText().toString()
														.trim();
												
	
												emailto = textto;
	
												// validations for edit fields
												if (b) {
													if (textfrom.isEmpty()) {
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														from.setBackgroundResource(R.drawable.border_layout_red);
														b = false;
	
													} else {
														b = true;
	
													}
												}
	
												if (b) {
													if (textto.isEmpty()) {
														to.setBackgroundResource(R.drawable.border_layout_red);
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														b = false;
													} else {
														b = true;
													}
	
												}
	
												if (b) {
													if (textsub.isEmpty()) {
	
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														sub.setBackgroundResource(R.drawable.border_layout_red);
														b = false;
													} else {
														b = true;
													}
												}
	
												if (b) {
													if (textmain.isEmpty()) {
														Toast.makeText(
																getApplicationContext(),
																R.string.validfield,
																Toast.LENGTH_SHORT)
																.show();
														b = false;
														main.setBackgroundResource(R.drawable.border_layout_red);
													} else {
														b = true;
													}
												}
												if (b) {
													// When offline the dialog stays open, so the user
													// can retry without retyping.
													if (isOnline()) {
														dialogoption.dismiss();
														
														// Reads settings columns by position, so these
														// indices depend on the column order of the settings
														// table.
														Cursor cursor = dataBaseHandler
																.getSettings(store);
														if (cursor.getCount() != 0) {
	
															emailId = cursor.getString(2);
															storeNm = cursor.getString(3);
															phoneNo = cursor
																	.getString(4);
															Url = cursor.getString(5);
															street = cursor.getString(6);
															city = cursor
																	.getString(7);
															state = cursor
																	.getString(8);
															country = cursor
																	.getString(9);
															zipCode = cursor
																	.getString(10);
															taxName = cursor
																	.getString(12);
															curNm = cursor.getString(14);
														}
	
														// Reads customer columns by position as well. Index
														// 37 must stay the sync id column.
														Cursor cursor1 = dataBaseHandler.getCustomerValue(app
																.getCustomerID());
														if (cursor1.getCount() != 0) {
	
															companyName = cursor1.getString(3);
															cEmail1 = cursor1.getString(5);
															cPhoneNo = cursor1.getString(6);
															active = cursor1.getString(8);
															
															billAdd = cursor1.getString(9);
															billCity = cursor1.getString(10);
															billState = cursor1.getString(11);
															billZip = cursor1.getString(12);
															billCountry = cursor1.getString(13);
															
															shipAdd = cursor1.getString(14);
															shipCity = cursor1.getString(15);
															shipState = cursor1.getString(16);
															shipZip = cursor1.getString(17);
															shipCountry = cursor1.getString(18);
															CCustSyncId = cursor1.getString(37);		
														}														
														
														// A comma decimal is turned into a dot before
														// parsing. Example: subtotal 200 and tax "5,5" give
														// 200 * 5.5 / 100 = 11.0. Only the exact text "0.00"
														// is treated as zero. "0" goes to the else branch
														// and yields 0.0. This code runs on a later click,
														// so a parse failure here is not caught by the catch
														// in onPostExecute.
														if(edsalestax.getText().toString().trim().isEmpty() || edsalestax.getText().toString().trim().replace(",", ".").equals("0.00"))
														{
															saleTaxAmnt = "0.00";
														}
														else
														{
															float sal = (Float.valueOf(stsubtotal)*Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))/100;
															saleTaxAmnt = String.valueOf(sal);
															System.out.println("saleTaxAmnt :"+String.valueOf(sal));
														}
														
														if(edsalestax.getText().toString().trim().isEmpty()|| edsalestax.getText().toString().trim().replace(",", ".").equals("0.00"))
														{
															taxAmntPer = "0.00";
														}
														else
														{
															// Keeps the field text as typed, including a comma
															// decimal.
															taxAmntPer = edsalestax.getText().toString().trim();
														}
														
														// The send runs in the background. The mail date
														// below is written straight after execute, without
														// waiting for the send to finish.
														QuoteMailTask qoutemail = new QuoteMailTask();
														
														qoutemail.execute(textfrom, textto, textcc,
																		textsub, textmain);
	
														Boolean result = dataBaseHandler.UpdateSalesMailDate(
																Quoteid, defDate);
														System.out.println("mail result :"+result);
													} else if (!isOnline()) {
														Toast.makeText(
																getApplicationContext(),
																R.string.Internetmsj,
																Toast.LENGTH_SHORT)
																.show();
													}
												}
										}
										else
										{
												 
												Toast.makeText(
														getApplicationContext(),
														R.string.validMobile,
														Toast.LENGTH_SHORT).show();
										}
									}
								});
	
								Cancel.setOnClickListener(new View.OnClickListener() {
	
									@Override
									public void onClick(View v) {
										dialogoption.dismiss();
										// In expense mode, leaving the dialog opens Invoice_List
										// in a fresh task with the expense ids. Otherwise the form
										// just closes.
										if (exp1.equals("Expense")) {
											Intent in = new Intent(context,
													Invoice_List.class);
											in.putExtra("expense", expense);
											in.putExtra("expid", expid);
											in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(in);
										} else
											finish();
									}
								});
	
								dialogoption.show();
							} else {
								// In expense mode Invoice_List is started, but the reset or finish
								// below still runs.
								if (exp1.equals("Expense")) {
									Intent in = new Intent(context,
											Invoice_List.class);
									in.putExtra("expense", expense);
									in.putExtra("expid", expid);
									in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(in);
								}
								
								// ----- user hit action for save -----
								app.stringimage = new String[5];
								app.stringimage = new String[5];
								// Fresh buffers so images from this invoice are not carried into
								// the next one.
								imgstr = new String[8];
								bitmap = new Bitmap[8];

								// When true the form is cleared for another entry. When false the
								// activity closes.
								if(statusSaveAction) {
										comp.setTextColor(Color.parseColor("#000000"));
										comp.setText("Select Customer");
										iv.setVisibility(View.VISIBLE);

										// New instances put both dates back to the current time
										// before the labels are redrawn.
										myCalendar = Calendar.getInstance();
										dueDateCalender = Calendar.getInstance();
										
										updateLabel();
										updateLabelDueDateFirstTime();
	
										// ----- service user ------
										edsubject.setText("");
										edponumber.setText("");
										// Setting the adapters again returns both spinners to
										// their first item.
										stagespin.setAdapter(dataAdapter1);
										termspin.setAdapter(dataAdapter2);	
	
										// ----- service total -----
										subtotal.setText(getResources().getString(R.string.defaultvalue));
										eddiscounttotal.setText("");
										edshiptotal.setText("");
										edsalestax.setText("");
										Grandtotal.setText(getResources().getString(R.string.defaultvalue));
	
										// ------ image -----
										app.setBitmap(new Bitmap[0]);
										app.setStringimage(new String[0]);
										app.setImage(false);
	
										mylinear1.removeAllViews();
	
										edterm.setText("");
										adapter1.clear();
										adapter1.setNotifyOnChange(true);
	
										productval = "xy";
										cusval = "8000";
										// Fresh arrays of 200 slots each for the next invoice's
										// product lines.
										ProductName = new String[200];
										ProductCode = new String[200];
										Productprice = new String[200];
										ProductTax = new String[200];
										Producttotal = new String[200];
										price = new String[200];
										Productid = new String[200];
										Quantity = new String[200];
										Discount = new String[200];
										Products = new String[200];
										Products1 = new String[200];
	
										servicename = new ArrayList<String>();
										serviceamount = new ArrayList<String>();
										servicetax = new ArrayList<String>();
										serviceqty = new ArrayList<String>();
										servicetotalamount = new ArrayList<String>();
										servicetype = new ArrayList<String>();
								} else {
									finish();
								}
							}

						} else {
							System.out.println("no");
							Toast.makeText(getBaseContext(),
									R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						}
					

				} catch (Exception e) {
					// Any failure in the steps above is only logged. The form is left as it was.
					proDialog.dismiss();
					e.printStackTrace();

				}
			
		}
	}

}
