package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the downloaded document (the intent's data Uri) in a web view; the print button hands the
 * document to the device's print service. The InvoicePrint extra names the print job.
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

	/** The PDF file itself is printed: a web view does not render a PDF, so it cannot print one. */
	@Override
	public void onClick(View v) {
		PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
		printManager.print(jobName, new PrintDocumentAdapter() {
			@Override
			public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
					CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
				callback.onLayoutFinished(new PrintDocumentInfo.Builder(jobName)
						.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
			}

			@Override
			public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
					CancellationSignal cancellationSignal, WriteResultCallback callback) {
				try (InputStream in = getContentResolver().openInputStream(getIntent().getData());
						OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
				} catch (IOException e) {
					callback.onWriteFailed(e.getMessage());
				}
			}
		}, null);
	}
}
