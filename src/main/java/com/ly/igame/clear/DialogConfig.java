/*
 * Plain holder of the texts, view and button listeners that alert dialogs are built from. Fields
 * left unset stay null.
 */
package com.ly.igame.clear;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框配置
 */
class DialogConfig {

	String title;
	String message;
	View view;
	String buttonText;
	DialogInterface.OnClickListener buttonListener;
	String cancelText;
	DialogInterface.OnClickListener cancelListener;
}
