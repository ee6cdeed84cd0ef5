/*
 * Shows the dashboard grid and sends each tap to a list screen. onCreate locks portrait, drops the
 * title bar, loads the new_dashboard layout and copies the store and user ids from the shared
 * MyApp instance. It then binds six buttons. Each button's own anonymous listener builds an Intent
 * to a list activity that carries the two ids as the extras "storeid" and "userid", and some
 * targets get one extra of their own.
 */
package com.teltelin.bahaquotefrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("WrongViewCast")
public class DashActivity extends Activity implements View.OnClickListener {
    /*
     * UI variables.
     */
    Button customersButton;
    Button productsButton;
    Button quotesButton;
    Button invoicesButton;
    Button paymentsButton;
    Button expensesButton;
    Button extraButtonSeven;
    Button extraButtonEight;
    ImageButton setting;
    ImageButton about;

    TextView name;
    TextView email;


    /*
    * MyApp object.
    */
    MyApp app = MyApp.getInstance();



    /*
     * Data.
     */
    ArrayList<String> mailArray = new ArrayList<String>();
    ArrayList<String> nameArray= new ArrayList<String>();

    String result;
    String store;
    String userid;
    String url;
    String useremail;
    String username;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been set, so these calls stay in this order.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dashboard);


        System.out.println("DashActivity");

        //Initialize local variables
        store = app.getStoreid();
        // The ids are copied into fields once, here. The click listeners read these fields at tap
        // time, so ids changed in MyApp after onCreate are not seen until the activity is created
        // again.
        userid = app.getUserid();


        System.out.println(	"Dash storeid :"+ store);
        System.out.println(	"Dash userid :"+ userid);


        customersButton = (Button)findViewById(R.id.groups_button_bg1);

        customersButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                //customer list activity

                Intent intent = new Intent(DashActivity.this,Customer_List.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);
                // The customer and product lists both receive "fromquote" as "0". The quote,
                // invoice, payment and expense intents below do not set this extra.
                intent.putExtra("fromquote",   "0");

                startActivity(intent);



            }

        });

        productsButton = (Button)findViewById(R.id.groups_button_bg2);

        productsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
               //product list activity

                Intent intent = new Intent(DashActivity.this,Product_List.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);
                intent.putExtra("fromquote",   "0");

                startActivity(intent);
            }

        });

        quotesButton = (Button)findViewById(R.id.groups_button_bg3);

        quotesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {

                // Only the two ids are passed here, with no "fromquote" extra.
                Intent intent = new Intent(DashActivity.this,Quote_List.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);

                startActivity(intent);

            }

        });



        invoicesButton = (Button)findViewById(R.id.groups_button_bg4);

        invoicesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {

                Intent intent = new Intent(DashActivity.this,Invoice_List.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);
                // The invoice list is the only target that receives an "expense" extra, set to
                // "abc".
                intent.putExtra("expense", "abc");
                startActivity(intent);



            }


        });


        paymentsButton = (Button)findViewById(R.id.groups_button_bg5);

        paymentsButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                Intent intent = new Intent(DashActivity.this,Payment_List.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);

                startActivity(intent);



            }
        });



        expensesButton = (Button)findViewById(R.id.groups_button_bg6);

        expensesButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                // The expense list is opened with the same two id extras as the payment list.
                Intent intent = new Intent(DashActivity.this,Expence_List.class);
                intent.putExtra("storeid",store);
                intent.putExtra("userid",userid);

                startActivity(intent);



            }
        });

    }


    /**
     * No view in onCreate registers this activity as its listener, so the button taps are handled
     * by the anonymous listeners above and not by this method.
     */
    @Override
    public void onClick(View arg0) {

    }

}
