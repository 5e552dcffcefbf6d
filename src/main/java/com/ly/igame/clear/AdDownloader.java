/*
 * Downloads one ad's install package on its own thread and then asks the system to install it.
 * download runs on the UI thread: it stores the URL, shows a dialog whose only content is a
 * percentage progress bar, and starts the thread. run streams the response into the app's external
 * files folder and moves the bar as bytes arrive. It then dismisses the dialog and, only when the
 * file was saved, fires an install intent.
 */
package com.ly.igame.clear;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 广告下载
 */
class AdDownloader extends Thread {

	Context context;
	String url;
	Dialog dialog;
	PercentProgressBar progressBar;

	/**
	 * Shows a progress dialog titled name, then downloads in this thread.
	 */
	void download(Context context, String url, String name) {
		this.context = context;
		this.url = url;
		this.progressBar = new PercentProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		this.progressBar.setProgress(0);
		this.dialog = new Dialog(context);
		this.dialog.setTitle(name);
		this.dialog.setContentView(this.progressBar);
		this.dialog.show();
		start();
	}

	/**
	 * Saves the file, then starts its install. A failed download only dismisses the dialog.
	 */
	public void run() {
		File file = null;
		try {
			URLConnection connection = new URL(this.url).openConnection();
			// This is -1 when the server sends no length, and then the bar is never moved.
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			// The file is named after the URL's ad_id parameter, e.g. ad_2.apk for
			// download?ad_id=2. An absent parameter gives ad_null.apk.
			File saved = new File(this.context.getExternalFilesDir(null),
					"ad_" + Uri.parse(this.url).getQueryParameter("ad_id") + ".apk");
			OutputStream out = new FileOutputStream(saved);
			byte[] buffer = new byte[4096];
			int total = 0;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				total += count;
				if (length > 0) {
					// With 15000 of 30000 bytes read, the progress is 15000 * 100 / 30000 = 50.
					this.progressBar.setProgress(total * 100 / length);
				}
			}
			out.close();
			in.close();
			// Set only after both streams close, so a failure at any step leaves it null and the
			// install is skipped.
			file = saved;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.dialog.dismiss();
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// Needed because the context may not be an Activity. Starting an activity from a
			// non-Activity context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
		}
	}
}
