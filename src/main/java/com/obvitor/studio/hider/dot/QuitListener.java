/*
 * Ends the app when OK is clicked. It closes the platform connection, asks libGDX to exit, then
 * kills the process.
 */
package com.obvitor.studio.hider.dot;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.dravorio.api.AppConnect;

final class QuitListener implements View.OnClickListener {
	final MainActivity activity;

	QuitListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		AppConnect.getInstance(activity).close();
		Gdx.app.exit();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
