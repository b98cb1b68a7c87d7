/*
 * Subclasses ProgressBar without adding anything, passing the context, attributes and style
 * through unchanged.
 */
package com.dravorio.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

final class LoadingProgressBar extends ProgressBar {
	LoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
