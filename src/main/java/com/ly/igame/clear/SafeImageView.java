/*
 * An ImageView that catches drawing failures: if super.onDraw throws, a showing dialog is
 * cancelled and the message is logged as a warning.
 */
package com.ly.igame.clear;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.ImageView;

class SafeImageView extends ImageView
{
  /**
   * Null when built with the two-argument constructor, so onDraw then only logs.
   */
  Dialog dialog;
  final AdController controller;

  public SafeImageView(AdController adController, Context context)
  {
    super(context);
    this.controller = adController;
  }

  public SafeImageView(AdController adController, Context context, Dialog dialog)
  {
    super(context);
    this.controller = adController;
    this.dialog = dialog;
  }

  protected void onDraw(Canvas canvas)
  {
    try
    {
      super.onDraw(canvas);
    }
    catch (Exception e)
    {
      if ((this.dialog != null) && (this.dialog.isShowing()))
        this.dialog.cancel();
      String message = e.getMessage();
      // A null or empty message is not logged.
      if (!NetworkUtils.isEmpty(message))
        Log.w("System.err", message);
    }
  }
}
