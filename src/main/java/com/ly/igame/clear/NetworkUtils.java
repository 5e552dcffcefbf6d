/*
 * Blocking HTTP helper, called from background threads here. read fetches a URL into memory, send
 * turns the bytes into UTF-8 text, and getBitmap turns them into a decoded image. Each of them
 * gives null when the fetch fails. A failure also posts a network error alert to the main looper,
 * and loadUrl hands a WebView load to UrlLoadAction.
 */
package com.ly.igame.clear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * 网络工具
 */
class NetworkUtils extends DialogHost {

	final Handler handler = new Handler(Looper.getMainLooper());

	NetworkUtils(Context context) {
		this.context = context;
	}

	static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * GETs url + params and returns the body as text, or null on failure.
	 */
	String send(String url, String params) {
		// Joined with no separator, so the url ends in ? and params starts with &.
		byte[] bytes = read(url + params);
		return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
	}

	Bitmap getBitmap(String url) {
		byte[] bytes = read(url);
		// Also null when the bytes are not a decodable image, since decodeByteArray returns null
		// then.
		return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Any failure posts a "Network error" dialog and returns null.
	 */
	byte[] read(String url) {
		try {
			// An HTTP error status such as 404 makes openStream throw, which lands in the catch.
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			DialogConfig config = new DialogConfig();
			config.title = "Network error";
			config.message = e.toString();
			config.buttonText = "OK";
			config.buttonListener = new DismissClickListener(this);
			// Posted because callers run off the UI thread, where showing a dialog fails. Each
			// failed read posts its own alert.
			this.handler.post(new DialogShowRunnable(this, config));
			return null;
		}
	}

	void loadUrl(WebView webView, String url) {
		UrlLoadAction action = new UrlLoadAction(this, webView, url);
		action.onPrepare();
		action.onExecute();
	}
}
