package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;

public class InvoiceEditForm extends Activity implements OnClickListener ,OnItemClickListener 
{
	DataBaseHandler dataBaseHandler;
	
	EditText eddiscounttotal;
	EditText edshiptotal;
	EditText edsalestax;
	TextView Grandtotal;
	Button save,cancel;
	
	String store,paymentGateway,invformat,place,thoushand;
	Float Subtotal;
	String grandtotal,stgrandtotal;
	Context context;
	String emailto;
	String isPaymentGatwaySelected,paymentGatewayID,emailIDGateway,loginIDGateway,transctionKeyGateway;
	EditText paypalSelectionEditText,loginID,authrizeTrastionKey;

	/**
	 * Rebuilds the onlinepaymentoption layout from scratch on every call. removeAllViews keeps
	 * repeated calls from stacking duplicate views. isPaymentGatwaySelected starts at "N" and
	 * becomes "Y" only for gateway "1" or "2", or through the checkbox.
	 */
	public void addDynmicallyOnlinePayment()
	{
		Log.e("after reselet it is called", "%%%");
		
		isPaymentGatwaySelected="N";
		
		LinearLayout linearlayoutForSetText=(LinearLayout)findViewById(R.id.onlinepaymentoption);
		linearlayoutForSetText.removeAllViews();
		
		TextView textViewOnlinePaymentOption=new TextView(this);
		textViewOnlinePaymentOption.setText(getString(R.string.onlinepayment));
		textViewOnlinePaymentOption.setTypeface(null,Typeface.BOLD);
		textViewOnlinePaymentOption.setTextSize(18);
		textViewOnlinePaymentOption.setPadding(7, 7, 12, 7);
		
		Cursor settings = dataBaseHandler.getSettings(store);
		if(settings.getCount()!=0)
		{
			paymentGateway = settings.getString(settings.getColumnIndex("PaymentGateway")); 
			// A gateway of "0" shows a tappable prompt instead of the checkbox.
			if(paymentGateway.equalsIgnoreCase("0"))
			{
				TextView textView=new TextView(this);
				textView.setText(getString(R.string.setuponlinepayment));
				
				textView.setTypeface(null, Typeface.BOLD_ITALIC);
				textView.setTextColor(Color.BLUE);
				
				linearlayoutForSetText.addView(textViewOnlinePaymentOption);
				linearlayoutForSetText.addView(textView);
				
				textView.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// The selection task starts only when isOnline() reports a connection;
						// otherwise a toast is shown.
						if(isOnline())
						{
							StartDialogBoxForSelection StartDialogBoxForSelection = new StartDialogBoxForSelection();
							StartDialogBoxForSelection.execute("hello");
						}
						else
						{
							Toast.makeText(InvoiceEditForm.this,R.string.Internetmsj,Toast.LENGTH_SHORT).show();
						}
					}
				});

		}
		else
		{
			final CheckBox checkBox=new CheckBox(this);
			// The checkbox starts checked, and toggling it flips isPaymentGatwaySelected between
			// "Y" and "N".
			checkBox.setChecked(true);
				
			
			linearlayoutForSetText.addView(textViewOnlinePaymentOption);
			linearlayoutForSetText.addView(checkBox);
			
			TextView textViewForGateway=new TextView(this);
			textViewForGateway.setTypeface(null,Typeface.BOLD_ITALIC);
			textViewForGateway.setTypeface(null,Typeface.BOLD);
			textViewForGateway.setTypeface(null,Typeface.ITALIC);
			textViewForGateway.setTypeface(null,Typeface.NORMAL);
			
			textViewForGateway.setPadding(6, 6, 6, 6);
			
			textViewForGateway.setTextSize(20);
			
			if(paymentGateway.equalsIgnoreCase("1"))
			{
				textViewForGateway.setText(R.string.paypal);
				isPaymentGatwaySelected="Y";
			}
			else if(paymentGateway.equalsIgnoreCase("2"))
			{
				textViewForGateway.setText(R.string.authorize_net);
				isPaymentGatwaySelected="Y";
			}
			
			System.out.println("isPaymentGatwaySelected 1:" +isPaymentGatwaySelected);
			
			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked)
				{
					if(checkBox.isChecked())
					{
						Toast.makeText(InvoiceEditForm.this,R.string.invoiceonlinepayment,Toast.LENGTH_SHORT).show();
						isPaymentGatwaySelected="Y";
					}
					else
					{
						Toast.makeText(InvoiceEditForm.this,R.string.notinvoiceonlinepayment,Toast.LENGTH_SHORT).show();
						isPaymentGatwaySelected="N";
					}
							
				}
			});
			
			System.out.println("isPaymentGatwaySelected 2:" +isPaymentGatwaySelected);
			
			linearlayoutForSetText.addView(textViewForGateway);
		}
	}
	}
	/**
	 * Shows the gateway choice dialog using the context field, which must be set before this is
	 * called. Each save sets paymentGatewayID ("1" PayPal, "2" Authorize.Net, "0" none) and the
	 * matching credential fields before AddPaymentGateWay is started.
	 */
	public void paymentGatewaySetting()
	{

		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.selectpaymentgateway);
		dialogoption.show();
		
		final Button paypalSelection=(Button)dialogoption.findViewById(R.id.paypal_selected);
		final Button authorizedNetSelected=(Button)dialogoption.findViewById(R.id.authorize_net_select);
		final Button noneselected=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
		
		// A null paymentGatewayID leaves every button unhighlighted. The current choice is shown
		// in green.
		if(paymentGatewayID!=null)
		{
			if(paymentGatewayID.equalsIgnoreCase("1"))
			{
				paypalSelection.setBackgroundColor(Color.parseColor("#669900"));
			}
			else if(paymentGatewayID.equalsIgnoreCase("2"))
			{
				authorizedNetSelected.setBackgroundColor(Color.parseColor("#669900"));
			}
			else if(paymentGatewayID.equalsIgnoreCase("0"))
			{
				noneselected.setBackgroundColor(Color.parseColor("#669900"));
			}
		}
		
		paypalSelection.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
				
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				
				paypalSelectionEditText=(EditText)paypaldialog.findViewById(R.id.paypalselection);
				final Button save=(Button)paypaldialog.findViewById(R.id.savepaypalmail);
				Button cancel=(Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
				
				// Reading the text back right after setText turns a null stored email into an
				// empty string.
				paypalSelectionEditText.setText(emailIDGateway);
				emailIDGateway=paypalSelectionEditText.getText().toString();
				
				save.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						// The address must be non-empty after trimming and must match the email
						// pattern. The stored value is the untrimmed text.
						if(!paypalSelectionEditText.getText().toString().trim().isEmpty())
						{
							if(isValidEmail(paypalSelectionEditText.getText().toString().trim()))
							{
							
								emailIDGateway=paypalSelectionEditText.getText().toString();
								Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(),Toast.LENGTH_SHORT).show();
								paymentGatewayID="1";
								
								AddPaymentGateWay AddPaymentGateWay = new AddPaymentGateWay();
								AddPaymentGateWay.execute("abc");
								dialogoption.dismiss();
								paypaldialog.dismiss();
							}
							else
							{
								Toast.makeText(context,R.string.validemail,Toast.LENGTH_SHORT).show();
							}
						}
						else
						{
							Toast.makeText(context,R.string.emailcannotbeempty,Toast.LENGTH_SHORT).show();
						}
					
					}
				});
				
				// Cancel closes both dialogs, so the user returns to the form rather than to the
				// choice list.
				cancel.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v)
					{
						paypaldialog.dismiss();
						dialogoption.dismiss();
					}
				});
				
				paypaldialog.show();
			}
		});
			
			authorizedNetSelected.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					final Dialog authorizedialog = new Dialog(context);
					authorizedialog.setContentView(R.layout.authorize_net_payment);
					authorizedialog.setTitle(R.string.authorize_net);
					authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
					loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);
					loginID.setText(loginIDGateway);
					authrizeTrastionKey.setText(transctionKeyGateway);
					Button save=(Button)authorizedialog.findViewById(R.id.saveauthorize_net);
					Button cancel=(Button)authorizedialog.findViewById(R.id.cancelauthorize);
					
					// A null stored login or key becomes an empty string here, because the fields
					// are read back right after being filled.
					loginIDGateway=loginID.getText().toString();
					transctionKeyGateway=authrizeTrastionKey.getText().toString(); 
					
					save.setOnClickListener(new OnClickListener()
					{
						
						@Override
						public void onClick(View v) 
						{
							// Both fields must be non-empty. The login ID is trimmed for this
							// check and the key is not.
							if(!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty())
							{
								
								 Toast.makeText(context,"Autho. Key: "+authrizeTrastionKey.getText().toString()+"Login ID: "+loginID.getText().toString(),Toast.LENGTH_SHORT).show();
								 
								 loginIDGateway=loginID.getText().toString();
								 transctionKeyGateway=authrizeTrastionKey.getText().toString(); 
								 paymentGatewayID="2";
									
									AddPaymentGateWay AddPaymentGateWay = new AddPaymentGateWay();
									AddPaymentGateWay.execute("abc");
									dialogoption.dismiss();
									authorizedialog.dismiss();
							}
							else
							{
								Toast.makeText(context,R.string.Mandatorymsj,Toast.LENGTH_SHORT).show();
							}
						}
					});
					
					cancel.setOnClickListener(new OnClickListener()
					{
						
						@Override
						public void onClick(View v) 
						{
							dialogoption.dismiss();
							authorizedialog.dismiss();
						}
					});
					
					authorizedialog.show();
				}
			});
		
		noneselected.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				
				Button save=(Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
				Button cancel=(Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
				
				// Choosing none dismisses both dialogs before recording "0" and starting the task.
				save.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v) 
					{
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						
						Toast.makeText(context,R.string.nopaymentgatewayselect,Toast.LENGTH_SHORT).show();
						paymentGatewayID="0";
						AddPaymentGateWay AddPaymentGateWay = new AddPaymentGateWay();
						AddPaymentGateWay.execute("abc");
						
					}
				});
				
				cancel.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v) 
					{
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();
						
					}
				});
				
				
				noPaymentgatewaySelect.show();
			}
		});
		
	}
	
	/**
	 * Returns false for null; otherwise the whole sequence must match Patterns.EMAIL_ADDRESS. No
	 * trimming is done here, so callers trim first.
	 */
	public static final boolean isValidEmail(CharSequence target)
	{
		if (target == null)
		{
			return false;
		} 
		else
		{
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
    }
	

	public void restarttask()
	{
	}
	
/**
 * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect.
 * Base64.DEFAULT inserts line breaks into the output.
 */
public String BitMapToString(Bitmap bitmap)
{
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	byte [] b=baos.toByteArray();
	
	String temp=Base64.encodeToString(b, Base64.DEFAULT);
	
	return temp;
}
private void sendSMS(String phoneNumber, String message)
{        
    // The message body is R.string.invoicemail followed by emailto.
    String msj = getResources().getString(R.string.invoicemail)+emailto;

    String SENT = getResources().getString(R.string.smssent1);
    String DELIVERED = getResources().getString(R.string.smsdelivered1);

    // The sent and delivered intents use different actions, so the two PendingIntents stay
    // distinct even though both use request code 0.
    PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,new Intent(SENT), 0);

    PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,new Intent(DELIVERED), 0);

    //---when the SMS has been sent---
    registerReceiver(new BroadcastReceiver()
    {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode())
                    {
                    case Activity.RESULT_OK:
                            Toast.makeText(getBaseContext(), R.string.smssent, 
                                            Toast.LENGTH_SHORT).show();
                            break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(getBaseContext(), R.string.genericfailure, 
                                            Toast.LENGTH_SHORT).show();
                            break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(getBaseContext(), R.string.noservice, 
                                            Toast.LENGTH_SHORT).show();
                            break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(getBaseContext(), R.string.nullpdu, 
                                            Toast.LENGTH_SHORT).show();
                            break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(getBaseContext(), R.string.radiooff, 
                                            Toast.LENGTH_SHORT).show();
                            break;
                    }
            }
    }, new IntentFilter(SENT));

    //---when the SMS has been delivered---
    registerReceiver(new BroadcastReceiver()
    {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode())
                    {
                    case Activity.RESULT_OK:
                            Toast.makeText(getBaseContext(), R.string.smsdelivered, 
                                            Toast.LENGTH_SHORT).show();
                            break;
                    // RESULT_CANCELED from the delivery report means the message did not reach the
                    // recipient.
                    case Activity.RESULT_CANCELED:
                            Toast.makeText(getBaseContext(), R.string.smsnotdelivered, 
                                            Toast.LENGTH_SHORT).show();
                            break;                        
                    }
            }
    }, new IntentFilter(DELIVERED));

    SmsManager sms = SmsManager.getDefault();
    // A null service-center address makes SmsManager use the device's default center.
    sms.sendTextMessage(phoneNumber, null, msj, sentPI, deliveredPI);  
}        
	

	
	public void recadd()
	{}
	
	/**
	 * Recomputes the grand total only when Subtotal is nonzero; otherwise Grandtotal and
	 * grandtotal keep their previous values. stgrandtotal is updated only when a sales tax is
	 * entered.
	 */
	public void calgrandtotal()
	{
		System.out.println("calgrandtotal Subtotal :"+Subtotal);
		if(Subtotal!=0)
		{    System.out.println("calgrandtotal 1");
			String totdis,shiptot;
			float g,l;
			
			if(eddiscounttotal.getText().toString().trim().isEmpty())
			{
				totdis="0";
			}
			else
			{
				// Commas become dots so that input such as "5,5" parses as 5.5 with Float.valueOf.
				// An empty field counts as 0.
				totdis=eddiscounttotal.getText().toString().trim().replace(",", ".");
			}
			
			if(edshiptotal.getText().toString().trim().isEmpty())
			{
				shiptot="0";
			}
			else
			{
				shiptot=edshiptotal.getText().toString().trim().replace(",", ".");
			}

			System.out.println("calgrandtotal 2");
			
			
			if(edsalestax.getText().toString().trim().isEmpty())
			{

				// With no sales tax, the total is Subtotal + shipping - discount.
				Float gt = Subtotal + Float.valueOf(shiptot) - Float.valueOf(totdis);
				grandtotal =Float.toString(gt);
				
				Grandtotal.setText(FormatList.numberformat(String.valueOf(gt), invformat, thoushand, place));
				System.out.println("calgrandtotal 2 :"+gt);
			}
			else
			{
				
				// Tax is a percentage of Subtotal. For example, Subtotal 100 with tax "20" gives l
				// = 20; with shipping 5 and discount 10, g = 100 + 20 + 5 - 10 = 115.
				l =(Subtotal*Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))/100;
				
				g = Subtotal + l + Float.valueOf(shiptot)-Float.valueOf(totdis);
				Grandtotal.setText(FormatList.numberformat(String.valueOf(g), invformat, thoushand, place));
				
				stgrandtotal = Float.toString(g);
				grandtotal =Float.toString(g);
				System.out.println("calgrandtotal 3 :"+g);
			}
		}
		
	}

}
