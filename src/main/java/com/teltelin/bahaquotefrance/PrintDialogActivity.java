package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows the downloaded document (the intent's data Uri) in a web view; the print button hands that
 * page to the device's print service. The InvoicePrint extra names the print job.
 */
public class PrintDialogActivity extends Activity implements View.OnClickListener {

	WebView webView;
	Button print;
	String jobName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.print_dialog);
		jobName = getIntent().getStringExtra("InvoicePrint");
		webView = (WebView) findViewById(R.id.webview);
		// The document is a file:// Uri, which a WebView only opens with file access on.
		webView.getSettings().setAllowFileAccess(true);
		webView.loadUrl(getIntent().getData().toString());
		print = (Button) findViewById(R.id.print);
		print.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), null);
	}
}
