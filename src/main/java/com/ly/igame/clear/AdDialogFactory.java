package com.ly.igame.clear;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框工厂
 */
class AdDialogFactory {

	/**
	 * The cancel button is added only when the config names it.
	 */
	AlertDialog create(Context context, DialogConfig config) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(config.title)
				.setMessage(config.message).setView(config.view)
				.setPositiveButton(config.buttonText, config.buttonListener);
		// Null and empty both count as unnamed, which leaves a single-button dialog.
		if (!NetworkUtils.isEmpty(config.cancelText)) {
			builder.setNegativeButton(config.cancelText, config.cancelListener);
		}
		return builder.create();
	}
}
