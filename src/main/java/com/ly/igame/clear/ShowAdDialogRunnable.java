/*
 * Each run builds a new dialog from the given context and config through AdDialogFactory and shows
 * it.
 */
package com.ly.igame.clear;

import android.content.Context;

class ShowAdDialogRunnable implements Runnable {

	final DialogConfig config;
	final Context context;
	final AppConnect connect;

	ShowAdDialogRunnable(AppConnect appConnect, Context context, DialogConfig dialogConfig) {
		this.connect = appConnect;
		this.context = context;
		this.config = dialogConfig;
	}

	public void run() {
		new AdDialogFactory().create(this.context, this.config).show();
	}
}
