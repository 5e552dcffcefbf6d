package com.ly.igame.clear;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.ImageView;

class SafeImageView extends ImageView
{
  Dialog dialog;
  final AdController controller;

  public SafeImageView(AdController paramAdController, Context paramContext)
  {
    super(paramContext);
    this.controller = paramAdController;
  }

  public SafeImageView(AdController paramAdController, Context paramContext, Dialog paramDialog)
  {
    super(paramContext);
    this.controller = paramAdController;
    this.dialog = paramDialog;
  }

  /**
   * Any exception while drawing is swallowed. The owning dialog, if it is showing, is cancelled,
   * and a non-empty message is logged.
   */
  protected void onDraw(Canvas paramCanvas)
  {
    try
    {
      super.onDraw(paramCanvas);
      return;
    }
    catch (Exception localException)
    {
      if ((this.dialog != null) && (this.dialog.isShowing()))
        this.dialog.cancel();
      String str = localException.getMessage();
      if (!NetworkUtils.isEmpty(str))
      {
        Log.w("System.err", str);
        return;
      }
    }
  }
}
