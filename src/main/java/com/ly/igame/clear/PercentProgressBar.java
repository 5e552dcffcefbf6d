/*
 * A ProgressBar that draws its current value followed by '%' in black, centred over the bar.
 * setProgress updates the text first. onDraw then paints the text after the normal bar drawing.
 */
package com.ly.igame.clear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PercentProgressBar extends ProgressBar {
	
	Paint paint;
	/**
	 * Set only by updatePercent, which setProgress calls.
	 */
	String percentText;
	
	protected PercentProgressBar(Context context) {
		super(context);
		
		initPaint();
	}

	protected PercentProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPaint();
	}

	protected PercentProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		initPaint();
	}
	
	
	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
	}
	
	private void updatePercent(int percent) {
		// Uses the raw progress, not scaled by max: 30 gives "30%" even when max is 200.
		percentText = String.valueOf(percent) + "%";
	}
	
	protected synchronized void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Rect rect = new Rect();
		paint.getTextBounds(percentText, 0, percentText.length(), rect);

		// Text bounds are measured from the baseline, so subtracting their centre from the view
		// centre centres the glyphs: width 200 and centreX 20 give x 80.
		int x = (getWidth() / 2) - rect.centerX();
		int y = (getHeight() / 2) - rect.centerY();

		canvas.drawText(percentText, x, y, paint);
	}
	
	public synchronized void setProgress(int progress) {

		// The text changes first, so any redraw that super.setProgress requests sees the new
		// value.
		updatePercent(progress);

		super.setProgress(progress);
	}

}
