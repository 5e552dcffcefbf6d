/*
 * Swaps a layout's background between a pressed drawable and a normal drawable as a touch begins
 * and ends.
 */
package com.ly.igame.clear;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 背景监听
 */
class BackgroundTouchListener implements View.OnTouchListener {

	final GradientDrawable pressedBackground;
	final GradientDrawable normalBackground;
	final LinearLayout layout;
	final AdController controller;
	BackgroundTouchListener(AdController adController, LinearLayout layout,
			GradientDrawable pressedBackground, GradientDrawable normalBackground) {
		this.controller = adController;
		this.layout = layout;
		this.pressedBackground = pressedBackground;
		this.normalBackground = normalBackground;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// DOWN shows the pressed drawable. UP and CANCEL both restore the normal one, so a touch
		// that slides away still resets it; MOVE and other actions change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.layout.setBackgroundDrawable(this.pressedBackground);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.layout.setBackgroundDrawable(this.normalBackground);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's click handling still receives
		// it.
		return false;
	}
}
