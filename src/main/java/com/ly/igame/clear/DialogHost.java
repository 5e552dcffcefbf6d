/*
 * Base class that only carries a Context for subclasses that show dialogs, such as NetworkUtils.
 */
package com.ly.igame.clear;

import android.content.Context;

/**
 * 对话框宿主
 */
class DialogHost {

	Context context;
}
