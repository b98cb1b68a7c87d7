/*
 * Runs action codes posted by MainActivityCallback on the thread that created it, the activity's
 * main thread, where toasts and starting activities are allowed. Each code maps to one effect: a
 * gated pop ad, a share chooser or a toast. Codes with no case are ignored.
 */
package com.obvitor.studio.hider.dot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dravorio.api.AppConnect;
import com.dravorio.shooting.R;
import com.obvitor.studio.hider.dot.data.ActionListener;

final class MessageHandler extends Handler {
	final MainActivity activity;

	MessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case ActionListener.SHOW_POP_AD:
			// 显示弹出广告
			if (activity.adFlags[0] == 49) {
				AppConnect.getInstance(activity).showPopAd(activity);
			}
			break;
		case ActionListener.SHOW_SHARE_DIALOG:
			String subject = activity.getString(R.string.share_title);
			String body = activity.getString(R.string.share_message_start);
			// Builds a plain-text send intent and wraps it in a chooser titled with the share
			// subject.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);
			activity.startActivity(Intent.createChooser(intent, subject));
			break;
			
		case 4:
			Toast.makeText(activity, "你只有一次复活的机会", Toast.LENGTH_LONG).show();
			break;
			
		case ActionListener.SHOW_REVIVED:
			Toast.makeText(activity, "复活成功！消耗10块金币", Toast.LENGTH_LONG).show();
			break;
			
		case ActionListener.SHOW_NOT_ENOUGH_COINS:
			Toast.makeText(activity, "金币数不满10,无法复活,加油收集金币", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
