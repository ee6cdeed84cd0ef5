package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for editing an invoice. Line items live in parallel arrays that share one index, and
 * pending picks arrive through the shared MyApp state, which is read back in onRestart.
 */
public class InvoiceEditForm extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	
	 /**
	  * Next free slot in the parallel arrays. It is incremented only after every array has been
	  * filled at this index, and it is copied to app.setList so the count survives trips to other
	  * activities.
	  */
	 int list = 0;
	ImageView iv ; 
	
	Bitmap[] bitmap = new Bitmap[10];
	SingleShotImageView[] imageView  ;
	/**
	 * Parallel arrays: index i of each describes the same line. A non-null ProductCode[i] marks
	 * slot i as used, and both the row list and the subtotal are rebuilt only from those slots.
	 * The rebuild loops read slots 0 to 29, so each array needs at least 30 entries.
	 */
	public String[]  ProductName;
	public String[] ProductCode;
    public String[] Productprice;
    public String[] ProductTax;
    public String[] Producttotal; 
    public String[] price;
    public String[]  Productid;
    
    public String[] Quantity;
    public String[] Discount;
    
	/**
	 * Number format settings handed unchanged to FormatList.numberformat and to every row model.
	 */
	String invformat, thoushand, place;
	
	 /**
	  * Runs when returning from another screen. It refreshes the customer block, attaches images,
	  * builds the image JSON, then adds at most one pending product, expense or service line, or
	  * shows the quantity dialog. Everything is inside one try, so any parse or null failure skips
	  * all later steps.
	  */
	 @Override
	public void onRestart()
	    {
	        super.onRestart();		        
	      try {		      

			  String customer = app.getCustext();
		        
		        billingadd = app.getBillingadd();
		         companyname = app.getCompanyname();
		         phone = app.getPhone();
		        email = app.getUsermail();
		       
		       
				 billingadd = app.getBillingadd();

			        // Null contact fields become empty strings so the text built below never shows
			        // the word null.
			        if (billingadd == null) {
			            billingadd = "";
			        }
			        companyname = app.getCompanyname();
			        if (companyname == null) {
			            companyname = "";
			        }
			        phone = app.getPhone();
			        if (phone == null) {
			            phone = "";
			        }
			        email = app.getUsermail();
			        if (email == null) {
			            email = "";
			        }
			        System.out.println(billingadd + companyname + phone + email);
			      

			        if (customer != "addnew") {
			            System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + customer);
			            comp.setTextColor(Color.parseColor("#000000"));
			            comp.setText(companyname + "\n" + billingadd + "\n"
			                    + phone + "\n" + email);
			            // flagProduct is set only once a line has been added, so the total fields
			            // become editable only after that.
			            if (flagProduct == true) {
			                edshiptotal.setFocusableInTouchMode(true);
			                edshiptotal.setFocusable(true);
			                eddiscounttotal.setFocusableInTouchMode(true);
			                eddiscounttotal.setFocusable(true);
			                edsalestax.setFocusableInTouchMode(true);
			                edsalestax.setFocusable(true);
			            }

			           
			            iv.setVisibility(View.GONE);
			            if (expense.equals("Expense")) {

			                app.setLists(true);
			               

			            }
			            edshiptotal.setFocusableInTouchMode(true);

			        }

			        ViewGroup.LayoutParams lparams1 = new ViewGroup.LayoutParams(
			                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			        
			       
			            bitmap = app.getBitmap();			            
			        

			        // The image flag is cleared after the views are added, so a later restart does
			        // not add the same bitmaps to mylinear1 again.
			        if (app.getImage().equals(true)) {			           
			            
			            if(app.getBitmap().length != 0)
			            {

			            for (int i = 0; i < app.getBitmap().length - 1; i++) {
			                imageView[i] = new SingleShotImageView(getBaseContext());
			                imageView[i].setLayoutParams(lparams1);
			                imageView[i].setPadding(4, 4, 4, 4);
			                imageView[i].setImageBitmap(bitmap[i]);
			                mylinear1.addView(imageView[i]);
			            }

			            app.setImage(false);
			        }
			        
			        }

			        imgstr = app.getStringimage();			        

			        for (int i = 0; i < app.getStringimage().length - 1; i++) {
			            System.out.println(imgstr[i] + "kkkkk");
			        }

			        // Builds {"Images":[{"ImageName":"abc","ImageStream":<entry>,"ImageID":"0"},
			        // ...]} from the non-null entries of imgstr and keeps the text in finalimg. If
			        // every entry is null the array is empty.
			        JSONArray jsonArray = new JSONArray();
			        for (int i = 0; i < app.getStringimage().length - 1; i++) {
			            if (imgstr[i] != null) {

			                JSONObject Image = new JSONObject();
			                try {
			                    Image.put("ImageName", "abc");
			                    Image.put("ImageStream", imgstr[i]);
			                    Image.put("ImageID", "0");

			                    jsonArray.put(Image);
			                    System.out.println(jsonArray);
			                    System.out.println(Image);
			                } catch (JSONException e) {
			                    e.printStackTrace();
			                }
			            }
			        }
			        JSONObject Images = new JSONObject();
			        try {
			            System.out.println(jsonArray);
			            Images.put("Images", jsonArray);
			        } catch (JSONException e) {
			            e.printStackTrace();
			        }
			        String jsonStr = Images.toString();

			        finalimg = jsonStr;
			        


			        // getLists() true means a product pick is pending. The slot counter is
			        // restored from app because it is the copy kept across screens.
			        if (app.getLists()) {
			            list = app.getList();			            
			                       

			            flagProduct = true;
			           
			                edshiptotal.setFocusableInTouchMode(true);
			                edshiptotal.setFocusable(true);
			                eddiscounttotal.setFocusableInTouchMode(true);
			                eddiscounttotal.setFocusable(true);
			                edsalestax.setFocusableInTouchMode(true);
			                edsalestax.setFocusable(true);

			            Dialog dialog = new Dialog(InvoiceEditForm.this);
			            dialog.setContentView(R.layout.dialog_quantity_invoiceone);
			            dialog.setTitle(R.string.PleaseEnterQuantity);
			            

			            edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
			            edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);

			            // Quantity defaults to 1, and an emptied field also falls back to 1 below.
			            edquantity.setText("1");

			            Button dialogButton2 = (Button) dialog.findViewById(R.id.doneservedit);
			            Button productSaveandNew = (Button) dialog.findViewById(R.id.saveandnew);

			            dialogButton2.setOnClickListener(new View.OnClickListener() {
			               

								@Override
								public void onClick(View v) {
									double taxValueService = 0;
									
									Log.e("save and new", "ss");

									// A comma decimal separator is turned into a dot before
									// parsing, so "5,5" reads as 5.5. An empty field counts as 0.
									// A value that does not parse throws and lands in the outer
									// catch.
									if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
										taxValueService = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));

									}

									// Tax rates above 100 are refused with a toast and nothing is
									// stored.
									if (taxValueService <= 100){
									 

									 // Set before the intent below, which passes app.getCurrency()
									 // on as "currencylocal".
									 app.setCurrency(currencyvalue);

									
									quantity = edquantity.getText().toString().trim();
									taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
				                    System.out.println(quantity);

									if (quantity.trim().equalsIgnoreCase("")) {
										quantity = "1";

									}
									
									String pprice = app.getPrice();
									
									// The app price is overwritten with the taxed line amount,
									// price × quantity × (1 + tax/100). For example, price 10,
									// quantity 3 and tax 20 give 6 + 30 = 36. An empty tax is
									// stored as "0".
									if (taxAmount.equals("")) {
									float item;
										item = Float.valueOf(pprice)
												* Float.valueOf(quantity);
										
										app.setPrice(String.valueOf(item));

										taxAmount = "0";
										
										app.setProductTax(taxAmount);
									} else {
										float amount;
										float item;
										amount = (Float.valueOf(pprice)* Float.valueOf(quantity)* Float.valueOf(taxAmount))
												/ 100;
										item = (Float.valueOf(pprice) * Float.valueOf(quantity))
												+ amount;
										
										app.setPrice(String.valueOf(item));
										app.setProductTax(taxAmount);
									}

									productval = "xyz";

									if (quantity.isEmpty()) {
										quantity = "1";
										app.setQuantity(quantity);
									} else {
										app.setQuantity(quantity);
									}




									ProductCode[list] = app.getProductcode();
									ProductName[list] = app.getProductname();
									Productprice[list] = app.getProductprice();
									ProductTax[list] = app.getProductTax();
									Quantity[list] = app.getQuantity();

									// The line total is computed again from getProductprice, not
									// from the overwritten getPrice, with the same formula, so 10
									// × 3 at 20 % also gives 36.
									if (taxAmount.equals("") || taxAmount.equals("0")) {
										float item;
										item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
										app.setProducttotal(String.valueOf(item));
										System.out.println("item 12345 :" + item);
									} else {

										float amount;
										float item;
										amount = (Float.valueOf(app.getProductprice()) * Float.valueOf(quantity) * Float.valueOf(taxAmount)) / 100;
										item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + amount;
										app.setProducttotal(String.valueOf(item));

									}

									Producttotal[list] = app.getProducttotal();
									
									
									Productid[list] = app.getProductid();

									Discount[list] = discount;

									price[list] = app.getPrice();
									// Advance the slot only after all arrays hold this line, then
									// mirror the count into app.
									list++;

									app.setLists(false);									
									app.setList(list);

									System.out.println("procode==" + app.getProductcode());
									float subtotal = 0;
									// The adapter is rebuilt from every used slot, and subtotal is
									// the sum of price[m] over the used slots. With lines of 36
									// and 14, subtotal is 50. After the loop, x holds the highest
									// used index.
									for (int m = 0; m < 30; m++) {
										if (ProductCode[m] != null) {

											rowItems1 = new ArrayList<invoice_product_model>();
											adapter1 = new invoiceproductlistviewadapter(
													v.getContext(),R.layout.invoice_product_row, rowItems1);
											adapter1.notifyDataSetChanged();
											for (int i = 0; i < ProductCode.length; i++) {

												if (ProductCode[i] != null) {

													invoice_product_model item = new invoice_product_model(
															ProductCode[i],
															" : " + ProductName[i],
															Productprice[i],
															" x " + Quantity[i],
															ProductTax[i], Producttotal[i], invformat, thoushand, place);
													rowItems1.add(item);
													System.out.println(item);
												}
											}

											listView.setAdapter(adapter1);

											x = m;
											System.out.println(price[m]);

											subtotal += (Float.valueOf(price[m])) * 1;

										}
									}

									// With no sales tax the grand total equals the subtotal and
									// stgrandtotal is left as it was. Otherwise it is subtotal ×
									// (1 + rate/100), so 50 at 10 gives 55.
									if (edsalestax.getText().toString().trim().isEmpty()) {
										Grandtotal.setText(FormatList.numberformat(
												String.valueOf(subtotal), invformat, thoushand, place));
										grandtotal = Float.toString(subtotal);

									} else {
										float gndtot = (Float.valueOf(edsalestax.getText().toString()
														.trim().replace(",", ".")) * subtotal / 100);
										float grndtot = gndtot + subtotal;

										Grandtotal
												.setText(FormatList.numberformat(String.valueOf(grndtot), invformat, thoushand, place));

										stgrandtotal = Float.toString(grndtot);

										grandtotal = Float.toString(grndtot);

									}

									InvoiceEditForm.this.subtotal.setText(FormatList.numberformat(
											String.valueOf(subtotal), invformat, thoushand, place));
									Subtotal = subtotal;

									stsubtotal = Float.toString(subtotal);

									dialog.dismiss();

									// Re-arms the pending flag before opening the product list, so
									// returning here opens the quantity dialog for the next pick.
									// NO_HISTORY keeps the list screen off the back stack.
									app.setLists(true);
									
									Intent i = new Intent(InvoiceEditForm.this,Product_List.class);
									i.putExtra("fromquote", "1");
									i.putExtra("currencylocal", app.getCurrency());
									i.putExtra("redirect", "no");
									i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                  
									startActivity(i);
								}else if (taxValueService > 100){								
									 Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
								}
								
							}
			            });
		
			            // save and new listener
			            productSaveandNew.setOnClickListener(new View.OnClickListener() {


							// Same validation and arithmetic as the other button, but this one
							// only dismisses the dialog. The pending flag stays false, so the next
							// restart takes the else branch and shows the dialog again.
							@Override
							public void onClick(View v) {

								double taxValueService = 0;
								Log.e("save and new", "ss");

								if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
									taxValueService = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));

								}

								if (taxValueService <= 100){

									app.setCurrency(currencyvalue);

									quantity = edquantity.getText().toString().trim();
									taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
									System.out.println(quantity);

									if (quantity.trim().equalsIgnoreCase("")) {
										quantity = "1";

									}
									String pprice = app.getPrice();
									if (taxAmount.equals("")) {
										float item;
										item = Float.valueOf(pprice)
												* Float.valueOf(quantity);
										app.setPrice(String.valueOf(item));

										taxAmount = "0";

										app.setProductTax(taxAmount);
									} else {
										float amount;
										float item;
										amount = (Float.valueOf(pprice)
												* Float.valueOf(quantity) * Float
												.valueOf(taxAmount)) / 100;
										item = (Float.valueOf(pprice) * Float
												.valueOf(quantity)) + amount;
										app.setPrice(String.valueOf(item));
										app.setProductTax(taxAmount);
									}

									productval = "xyz";

									if (quantity.isEmpty()) {
										quantity = "1";
										app.setQuantity(quantity);
									} else {
										app.setQuantity(quantity);
									}

									ProductCode[list] = app.getProductcode();
									ProductName[list] = app.getProductname();
									Productprice[list] = app.getProductprice();
									ProductTax[list] = app.getProductTax();
									Quantity[list] = app.getQuantity();
									float item;
									float amount;
									if (taxAmount.equals("")
											|| taxAmount.equals("0")) {
										item = (Float.valueOf(app
												.getProductprice()) * Float
												.valueOf(app.getQuantity()));
										app.setProducttotal(String.valueOf(item));
										System.out.println("item 12345 :" + item);
									} else {

									
										amount = (Float.valueOf(app
												.getProductprice())
												* Float.valueOf(quantity) * Float
												.valueOf(taxAmount)) / 100;
										item = (Float.valueOf(app
												.getProductprice()) * Float
												.valueOf(app.getQuantity()))
												+ amount;
										app.setProducttotal(String.valueOf(item));

									}

									Producttotal[list] = app.getProducttotal();
									Productid[list] = app.getProductid();

									Discount[list] = discount;

									price[list] = app.getPrice();
									list++;

									app.setLists(false);	// for product list view				
									app.setList(list);

									System.out.println("procode=="
											+ app.getProductcode());
									float subtotal = 0;
									for (int m = 0; m < 30; m++) {
										if (ProductCode[m] != null) {

											rowItems1 = new ArrayList<invoice_product_model>();
											adapter1 = new invoiceproductlistviewadapter(
													v.getContext(),
													R.layout.invoice_product_row,
													rowItems1);
											adapter1.notifyDataSetChanged();
											for (int i = 0; i < ProductCode.length; i++) {

												if (ProductCode[i] != null) {

													invoice_product_model item1= new invoice_product_model(
															ProductCode[i],
															" : " + ProductName[i],
															Productprice[i],
															" x " + Quantity[i],
															ProductTax[i],Producttotal[i], invformat, thoushand,place);
													rowItems1.add(item1);
													System.out.println(item1);
												}
											}

											listView.setAdapter(adapter1);

											x = m;
											System.out.println(price[m]);

											subtotal += Float.valueOf(price[m])
													* 1;

										}
									}

									if (edsalestax.getText().toString().trim()
											.isEmpty()) {
										Grandtotal
												.setText(FormatList.numberformat(
														String.valueOf(subtotal),
														invformat, thoushand,
														place));
										grandtotal = Float.toString(subtotal);

									} else {
										float gndtot = Float
												.valueOf(edsalestax.getText()
														.toString().trim()
														.replace(",", "."))
												* subtotal / 100;
										float grndtot = gndtot + subtotal;

										Grandtotal
												.setText(FormatList.numberformat(
														String.valueOf(grndtot),
														invformat, thoushand,
														place));

										stgrandtotal = Float.toString(grndtot);

										grandtotal = Float.toString(grndtot);

									}

									InvoiceEditForm.this.subtotal.setText(FormatList.numberformat(
											String.valueOf(subtotal), invformat,
											thoushand, place));
									Subtotal = subtotal;

									stsubtotal = Float.toString(subtotal);

									dialog.dismiss();

								}else if (taxValueService > 100){
									
									 Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
								}

							}
						});	
							
			            // Expense lines skip the dialog: tax is forced to "0" and quantity to 1,
			            // so the total is price × 1. Clearing expense means the same expense is
			            // not added again on the next restart.
			            if (expense.equals("Expense")) {

			                app.setProductTax("0");

			                expense = "";

			                productval = "xyz";

			                quantity = "1";

			                app.setQuantity(quantity);

			                ProductCode[list] = app.getProductcode();
			                ProductName[list] = app.getProductname();
			                Productprice[list] = app.getProductprice();
			                Quantity[list] = app.getQuantity();
			                ProductTax[list] = app.getProductTax();

			                float item;
			                item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
			                app.setProducttotal(String.valueOf(item));

			                Producttotal[list] = app.getProducttotal();
			                Productid[list] = app.getProductid();

			                Discount[list] = discount;

			                price[list] = app.getPrice();
			                list++;

			                app.setLists(false); // for product list view

			                app.setList(list);

			                System.out.println("procode=="+ app.getProductcode());
			                float subtotal = 0;
			                for (int m = 0; m < 30; m++) {
			                    if (ProductCode[m] != null) {

			                        rowItems1 = new ArrayList<invoice_product_model>();
			                        // Here this refers to the activity, since the code is no
			                        // longer inside a click listener.
			                        adapter1 = new invoiceproductlistviewadapter(this,R.layout.invoice_product_row, rowItems1);
			                        adapter1.notifyDataSetChanged();
			                        for (int i = 0; i < ProductCode.length; i++) {

			                            if (ProductCode[i] != null) {

			                                invoice_product_model item1 = new invoice_product_model(
			                                        ProductCode[i],
			                                        " : " + ProductName[i],
			                                        Productprice[i],
			                                        " x " + Quantity[i],
			                                        ProductTax[i],Producttotal[i], invformat, thoushand,place);
			                                rowItems1.add(item1);
			                                System.out.println(item1);
			                            }
			                        }

			                        listView.setAdapter(adapter1);

			                        x = m;
			                        System.out.println(price[m]);

			                        subtotal += Float.valueOf(price[m]) * 1;

			                    }			                    
			                }

			                if (edsalestax.getText().toString().trim().isEmpty()) {
			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand,place));
			                    grandtotal = Float.toString(subtotal);

			                } else {
			                    float grndtot = Float.valueOf(edsalestax.getText().toString().trim().replace(",",".")) * subtotal / 100 + subtotal;

			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(grndtot), invformat, thoushand,place));

			                    stgrandtotal = Float.toString(grndtot);

			                    grandtotal = Float.toString(grndtot);
			                }

			                this.subtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand, place));
			                Subtotal = subtotal;

			                stsubtotal = Float.toString(subtotal);

	                
	            } else if (service.equals("service")) {

		                
			                // Changing service consumes the flag, so the same service is added
			                // once.
			                service = "s";
			                productval = "xyz";
			               
			                ProductCode[list] = app.getProductcode();
			                ProductName[list] = app.getProductname();
			                Productprice[list] = app.getProductprice();
			                Quantity[list] = app.getQuantity();
			                ProductTax[list] = app.getProductTax();

			                // For service lines the tax percentage comes from getTaxAmount and is
			                // applied to one unit price. For example, price 50, quantity 2 and tax
			                // 10 give 5 + 100 = 105.
			                float amount = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getTaxAmount())) / 100;
			                float item = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + amount;

			               
			                  System.out.println("Service item :" + item);

			                app.setProducttotal(String.valueOf(item));
			                // Keeps every service line total in order of addition.
			                servicetotalamount.add(String.valueOf(item));

			                Producttotal[list] = app.getProducttotal();
			                Productid[list] = app.getProductid();

			                Discount[list] = discount;

			                price[list] = app.getPrice();
			                list++;

			                app.setLists(false); // for product list view

			                app.setList(list);

			                System.out.println("procode==" + app.getProductcode());
			                float subtotal = 0;
			                for (int m = 0; m < 30; m++) {
			                    if (ProductCode[m] != null) {

			                        rowItems1 = new ArrayList<invoice_product_model>();
			                        adapter1 = new invoiceproductlistviewadapter(this, R.layout.invoice_product_row,rowItems1);
			                        adapter1.notifyDataSetChanged();
			                        for (int i = 0; i < ProductCode.length; i++) {

			                            if (ProductCode[i] != null) {

			                                invoice_product_model item1 = new invoice_product_model(
			                                        ProductCode[i],
			                                        " : " + ProductName[i],
			                                        Productprice[i],
			                                        " x " + Quantity[i],
			                                        ProductTax[i],Producttotal[i], invformat, thoushand,place);
			                                rowItems1.add(item1);
			                                System.out.println(item1);
			                            }
			                        }

			                        listView.setAdapter(adapter1);
			                        x = m;
			                        System.out.println(price[m]);
			                        subtotal += Float.valueOf(price[m]) * 1;
			                    }
			                }		                

			                System.out.println("String.valueOf(f) :" + String.valueOf(subtotal));
			                System.out.println("invformat :" + invformat);
			                System.out.println("thoushand :" + thoushand);
			                System.out.println("place :" + place);

			                if (edsalestax.getText().toString().trim().isEmpty()) {
			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand,place));
			                    grandtotal = Float.toString(subtotal);
			                } else {
			                    float grndtot = Float.valueOf(edsalestax.getText().toString().trim().replace(",",".")) * subtotal / 100 + subtotal;

			                    Grandtotal.setText(FormatList.numberformat(String.valueOf(grndtot), invformat, thoushand,place));

			                    stgrandtotal = Float.toString(grndtot);

			                    grandtotal = Float.toString(grndtot);
			                }

			                this.subtotal.setText(FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand, place));
			                Subtotal = subtotal;

			                stsubtotal = Float.toString(subtotal);

	            } else {

	                // No pending product, expense or service, so ask for a quantity through the
	                // dialog built above.
	                dialog.show();

	            }
		    }
	        
      } catch (Exception e) {
          // Any exception thrown above ends up here and is only printed, and the steps after the
          // failing line do not run.
          e.printStackTrace();           
      }       
		        
	    }
	 
	 
	 
	 /**
	  * Last computed subtotal. stsubtotal holds the same value as text.
	  */
	 Float Subtotal;
	 
	    
	    TextView comp;		
		/**
		 * productval is set to "xyz" whenever a line has been added.
		 */
		String productval, taxAmount;
		String email, billingadd, phone, companyname, grandtotal,
       stgrandtotal, currencyvalue, quantity, discount;
       TextView Grandtotal, subtotal;
       String stsubtotal;
       
       ListView listView;

      invoiceproductlistviewadapter adapter1;
      List<invoice_product_model> rowItems1;
      int x;
      LinearLayout mylinear1;
     String finalimg;	
	String expense;
	/**
	 * Becomes true once a product line exists and is never reset in this class.
	 */
	boolean flagProduct ;
	
	EditText edtaxamount,edquantity,edshiptotal,eddiscounttotal,edsalestax;

	
	MyApp app;	
	
	String[] imgstr;
	String service;
	
	/**
	 * One entry per service line added, holding its computed total.
	 */
	List<String> servicetotalamount;
	
}
