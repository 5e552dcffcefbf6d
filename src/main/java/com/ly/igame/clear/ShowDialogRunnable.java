/*
 * Shows the stored, already built dialog when run.
 */
package com.ly.igame.clear;

import android.app.Dialog;

class ShowDialogRunnable implements Runnable {

	final Dialog dialog;
	final AppConnect connect;

	ShowDialogRunnable(AppConnect appConnect, Dialog dialog) {
		this.connect = appConnect;
		this.dialog = dialog;
	}

	public void run() {
		this.dialog.show();
	}
}
