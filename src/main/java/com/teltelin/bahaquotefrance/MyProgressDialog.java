/*
 * Builds a ProgressDialog that always uses the R.style.NewDialog theme.
 */
package com.teltelin.bahaquotefrance;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {


public MyProgressDialog(Context context) {

super(context, R.style.NewDialog);
}

}
