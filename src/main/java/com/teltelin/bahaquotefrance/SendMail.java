package com.teltelin.bahaquotefrance;

import android.util.Log;

/**
 * Error reporting used in the catch blocks of the sync and list tasks.
 */
public class SendMail
{
	/**
	 * Writes the exception and its stack trace to the log at error level.
	 */
	public static void showErrorLogCat(Exception e)
	{
		Log.e("SendMail", "Error: " + e.toString(), e);
	}
}
