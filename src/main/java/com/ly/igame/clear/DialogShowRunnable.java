/*
 * Each run builds a new dialog from the host's context and the stored config, then shows it at
 * once.
 */
package com.ly.igame.clear;

/**
 * 对话框展示
 */
class DialogShowRunnable implements Runnable {

	final DialogHost host;
	final DialogConfig config;

	DialogShowRunnable(DialogHost dialogHost, DialogConfig dialogConfig) {
		this.host = dialogHost;
		this.config = dialogConfig;
	}

	public void run() {
		new AdDialogFactory().create(this.host.context, this.config).show();
	}
}
