/*
 * Forwards each game action code as the what of an empty message to the activity's handler, so the
 * action runs on that handler's thread.
 */
package com.obvitor.studio.hider.dot;

import com.obvitor.studio.hider.dot.data.ActionListener;

final class MainActivityCallback implements ActionListener {
	final MainActivity activity;

	MainActivityCallback(MainActivity activity) {
		this.activity = activity;
	}

	public final void onAction(int actionCode) {
		activity.handler.sendEmptyMessage(actionCode);
	}
}
