package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Opened from the sync notification. It shows the sync message and closes, which brings back the
 * screen the sync runs behind (the slide menu).
 */
public class NotifyMessage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(getApplicationContext(), R.string.syncmsg, Toast.LENGTH_SHORT).show();
		finish();
	}
}
