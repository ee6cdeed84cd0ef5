/*
 * Sets the result layout, reads the selectedItems string array from the launching intent's extras,
 * and looks up the criteria spinner and the done and cancel buttons.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

public class ResultActivity extends Activity {
	Spinner spinner;
	Button save, cancel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		Bundle bundle = getIntent().getExtras();
		bundle.getStringArray("selectedItems");
		spinner= (Spinner)findViewById(R.id.Criteriaspinner);
		save=(Button)findViewById(R.id.done);
		cancel=(Button)findViewById(R.id.cancel);
	}

}
