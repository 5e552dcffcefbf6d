/*
 * Click handler that hides two given layouts together.
 */
package com.ly.igame.clear;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 点击时隐藏两个布局
 */
class HideLayoutsClickListener implements View.OnClickListener {

	final LinearLayout firstLayout;
	final LinearLayout secondLayout;
	final AdController controller;
	HideLayoutsClickListener(AdController adController, LinearLayout firstLayout,
			LinearLayout secondLayout) {
		this.controller = adController;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
	}

	@Override
	public void onClick(View view) {
		// INVISIBLE keeps each layout's space in the parent, unlike GONE, so the views around them
		// do not shift.
		firstLayout.setVisibility(View.INVISIBLE);
		secondLayout.setVisibility(View.INVISIBLE);
	}
}
