/*
 * Shows a portrait about screen without a title bar, where three WebViews render string resources
 * as HTML: two as justified paragraphs and the third styled as a blue underlined link. Tapping the
 * logo closes this screen and starts the menu activity as a fresh task, using store and user ids
 * from the MyApp singleton. Tapping the third text opens an email chooser. Its touch listener
 * passes each finger-up to the same onClick.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class About extends Activity implements View.OnClickListener {

	
	Button home;
	WebView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
	/**
	 * These hold the ids from the launching intent, but onClick reads its ids from MyApp instead.
	 */
	String userid,store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		Intent intent = getIntent(); 	 
		userid = intent.getStringExtra("userid");
		store = intent.getStringExtra("storeid");
		home = (Button) findViewById(R.id.logo);
		home.setOnClickListener(this);
		
		tv4 = (WebView) findViewById(R.id.txt_about1);
		WebSettings webSettings4 = tv4.getSettings();
		webSettings4.setDefaultFontSize(16);
		String text4 = "<html><body><p align=\"justify\">"+getString(R.string.about1)+"</p> </body></html>";
		tv4.loadData(text4, "text/html", "utf-8"); 
		
		tv5 = (WebView) findViewById(R.id.txt_about2);
		WebSettings webSetting2 = tv5.getSettings();
		webSetting2.setDefaultFontSize(16);
		String text5 = "<html><body><p align=\"justify\">"+getString(R.string.about2)+"</p> </body></html>";
		tv5.loadData(text5, "text/html", "utf-8"); 
		
		tv6 = (WebView) findViewById(R.id.txt_about3);
		WebSettings webSetting3 = tv6.getSettings();
		webSetting3.setDefaultFontSize(16);
		String text6 = "<html><head><style type=\"text/css\">body{color: #6699ff; text-decoration:underline;}</style></head><body>"+getString(R.string.about3)+"</body></html>";
		tv6.loadDataWithBaseURL(null, text6, "text/html", "utf-8", null); 
		tv6.setOnClickListener(this);
		tv6.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					onClick(v);
				}
				// Returning false lets the WebView go on handling the touch as well, so forwarding
				// to onClick does not swallow it.
				return false;
			}
		});

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logo:
			// finish() only marks the activity to close, so the rest of this case still runs. The
			// two flags clear the back stack so the menu becomes the root screen.
			finish();MyApp app = MyApp.getInstance();
			String storeid = app.getStoreid();
			String userid = app.getUserid(); 
			Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
			loginIntent.putExtra("StoreID",storeid); 
			loginIntent.putExtra("UserID",userid);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(loginIntent);
			break;
		case R.id.txt_about3:
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@quotes-app.example"});  
			email.putExtra(Intent.EXTRA_SUBJECT, "I Need Help on BahaQoute");
			email.putExtra(Intent.EXTRA_TEXT, "message");
			// The message/rfc822 type keeps the chooser to apps that handle email.
			email.setType("message/rfc822");
			startActivity(Intent.createChooser(email, "Choose an Email"));
			break;
		}
	}
}
