/*
 * Shows the same sign-up form as SignUp, but sends nothing over the network. When the input passes
 * its checks, Task shows a progress dialog and then opens MainActivity. A tap checks for empty
 * fields, then for matching passwords, then for email format. The database handler is opened when
 * the activity is created, and the Back key moves the whole task to the background.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class SignUpActivity extends Activity {
	ProgressDialog proDialog;
	Button signup;
	/**
	 * Reset by emailvalid on every tap before onClick reads it.
	 */
	Boolean validmail = false;
	/**
	 * String.matches needs the whole input to match, with at least one dot-separated part after
	 * the domain label that follows the @.
	 */
	String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

	DataBaseHandler dataBaseHandler;

	String objName;
	String objComponyName;
	String objEmailId;
	String objPassword;

	String objAction = "SIGNUP";
	String objCode = "IPAD";

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signup1);

		dataBaseHandler = new DataBaseHandler(this);
		// The handler returned by open() replaces the reference kept here.
		dataBaseHandler = dataBaseHandler.open();

		signup = (Button) findViewById(R.id.signup);

		final EditText name = (EditText) findViewById(R.id.signupname);
		final EditText componyName = (EditText) findViewById(R.id.signupcompony_name);
		final EditText emailId = (EditText) findViewById(R.id.signupemail);
		final EditText password = (EditText) findViewById(R.id.signuppassword);
		final EditText confirmPassword = (EditText) findViewById(R.id.signupconfirmpassword);

		signup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// These values are not trimmed, so a field holding only spaces passes the
				// emptiness check.
				String objName = name.getText().toString();
				String objComponyName = componyName.getText().toString();
				String objEmailId = emailId.getText().toString();
				emailvalid(objEmailId);
				String objPassword = password.getText().toString();
				String objConfirmPassword = confirmPassword.getText()
						.toString();

				// Non-short-circuit &, so all five comparisons are evaluated.
				boolean isValid = (!objName.equals("")) & (!objComponyName.equals("")) & (!objEmailId.equals("")) & (!objPassword.equals("")) & (!objConfirmPassword.equals(""));

				if (isValid) {
					// A password mismatch is reported before a bad email, the reverse of the order
					// used in SignUp.
					if (!objPassword.equals(objConfirmPassword)) {
						Toast.makeText(getApplicationContext(),
								R.string.passworddoesntmatch, Toast.LENGTH_SHORT)
								.show();
					} else if (validmail == true) {

						Task myTask = new Task();
						myTask.execute();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.correctemail, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.Mandatory,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	public Boolean emailvalid(String email) {
		if (email.matches(emailPattern)) {
			validmail = true;

		} else {
			validmail = false;
		}
		return validmail;
	}

	public class Task extends AsyncTask<String, Integer, String> {
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the UI thread after doInBackground calls publishProgress, so the dialog is
			// created and shown here rather than in onPreExecute.
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.signupbar);
			proDialog.setMessage("Creating Account...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			// Publishes with no values, only to trigger onProgressUpdate; the result is always
			// null.
			publishProgress();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// proDialog is non-null once onProgressUpdate has run. It is dismissed and cleared
			// after MainActivity starts, so the next run begins without a dialog.
			if (proDialog != null) {
				Intent intent = new Intent(SignUpActivity.this,
						MainActivity.class);
				startActivity(intent);
		        proDialog.dismiss();
		        proDialog = null;
			} else {
				Toast.makeText(getApplicationContext(), R.string.correct,
						Toast.LENGTH_SHORT).show();
				proDialog = null;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sends the whole task to the background. The event is still passed to super, and that
			// result is returned.
			moveTaskToBack(true);
		}
		return super.onKeyDown(keyCode, event);
	}

}
