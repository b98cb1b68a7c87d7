/*
 * Plays a half-second entry animation on a mini ad view, either a fade in, a slide in from the
 * right or a drop from above.
 */
package com.dravorio.api;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 迷你广告切换动画；类型为负数时随机选取
 */
final class AnimationType {
	final void startMiniAdAnimation(int type, View view) {
		if (type < 0) {
			// Math.random() is below 1, so times 3 and truncated it gives 0, 1 or 2.
			type = (int) (Math.random() * 3);
		}
		Animation a;
		if (type == 0) {
			a = new AlphaAnimation(0f, 1f);
		} else if (type == 1) {
			// Moves on x from one view width to 0, which slides the view in from the right.
			a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f);
		} else {
			// Any type other than 0 and 1, including values above 2, starts one view height up and
			// drops into place.
			a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
					Animation.RELATIVE_TO_SELF, 0f);
		}
		a.setDuration(500);
		view.startAnimation(a);
	}
}
