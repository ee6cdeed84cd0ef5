package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

/**
 * Shows the store's invoice template settings page from the server (getSaveInvoiceTemplate) in a
 * web view; InvoiceTemplate opens it only when online. The logo button returns to InvoiceTemplate.
 */
public class InvoiceTemplateSetting extends Activity implements View.OnClickListener {

	App_Url appurl = App_Url.getInstance();
	Button home;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invoice_template_setting);
		home = (Button) findViewById(R.id.logo);
		home.setOnClickListener(this);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String store = sharedPreferences.getString("storeid", null);
		String userid = sharedPreferences.getString("userid", null);
		webView = (WebView) findViewById(R.id.webview01);
		webView.getSettings().setJavaScriptEnabled(true);
		// Keeps the page's own links and posts inside this screen instead of a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(appurl.getSaveInvoiceTemplate() + "?StoreID=" + store + "&UserID=" + userid);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
