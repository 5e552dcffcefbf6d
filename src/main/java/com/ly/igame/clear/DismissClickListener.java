/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package com.ly.igame.clear;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final NetworkUtils utils;

	DismissClickListener(NetworkUtils networkUtils) {
		this.utils = networkUtils;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
