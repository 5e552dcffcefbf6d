/*
 * When the dialog appears, records in the shared AppConnect preferences that the offers dialog has
 * been shown.
 */
package com.ly.igame.clear;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class OffersShownListener implements DialogInterface.OnShowListener {

	final AppConnect connect;

	OffersShownListener(AppConnect appConnect) {
		this.connect = appConnect;
	}

	public void onShow(DialogInterface dialog) {
		SharedPreferences.Editor edit = AppConnect.preferences.edit();
		edit.putBoolean("pref_offers_shown", true);
		// commit writes synchronously and returns only once the value is stored.
		edit.commit();
	}
}
