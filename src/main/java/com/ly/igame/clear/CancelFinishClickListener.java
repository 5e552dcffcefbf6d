/*
 * Dialog button handler that cancels the dialog and then finishes the host Activity.
 */
package com.ly.igame.clear;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 取消对话框并结束Activity
 */
class CancelFinishClickListener implements DialogInterface.OnClickListener {

	final SDKUtils sdkUtils;

	CancelFinishClickListener(SDKUtils sdkUtils) {
		this.sdkUtils = sdkUtils;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast needs sdkUtils.context to be an Activity; any other Context throws
		// ClassCastException.
		dialog.cancel();
		((Activity) sdkUtils.context).finish();
	}
}
