/*
 * Dismisses its dialog on click, for a close button.
 */
package com.obvitor.studio.hider.dot;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
	final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
