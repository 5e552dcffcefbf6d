/*
 * Dialog button handler that only clears the static AppConnect.dialogShowing flag.
 */
package com.ly.igame.clear;

import android.content.DialogInterface;

class ResetFlagClickListener implements DialogInterface.OnClickListener {

	final AppConnect connect;

	ResetFlagClickListener(AppConnect appConnect) {
		this.connect = appConnect;
	}

	public void onClick(DialogInterface dialog, int which) {
		AppConnect.dialogShowing = false;
	}
}
