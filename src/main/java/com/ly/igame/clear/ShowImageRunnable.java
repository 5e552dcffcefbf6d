/*
 * Makes the given ImageView visible when run.
 */
package com.ly.igame.clear;

import android.view.View;
import android.widget.ImageView;

/**
 * 展示图片
 */
class ShowImageRunnable implements Runnable {

	ImageView imageView;
	final AdController controller;

	ShowImageRunnable(AdController adController, ImageView imageView) {
		this.controller = adController;
		this.imageView = imageView;
	}

	public void run() {
		imageView.setVisibility(View.VISIBLE);
	}
}
