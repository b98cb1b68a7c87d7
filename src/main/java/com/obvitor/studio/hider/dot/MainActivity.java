package com.obvitor.studio.hider.dot;

import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvitor.studio.hider.dot.data.ActionListener;
import com.obvitor.studio.hider.dot.game.MainGame;
import com.dravorio.api.AppConnect;
import com.dravorio.shooting.R;

public class MainActivity extends AndroidApplication {
	/**
	 * These hold the larger and smaller display side, whatever the orientation. ExitDialog sizes
	 * itself from screenMin.
	 */
	public static int screenMax;
	public static int screenMin;

	public ExitDialog exitDialog;

	Handler handler;

	byte[] adFlags;
	
	private ActionListener callback = new MainActivityCallback(this);

	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化平台接口
		AppConnect.getInstance(this);
		AppConnect.getInstance(this).setCrashReport(false);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		initialize(new MainGame(callback, getPackageName()), cfg);

		Display d = getWindowManager().getDefaultDisplay();
		screenMax = d.getWidth() > d.getHeight() ? d.getWidth() : d.getHeight();
		screenMin = d.getWidth() < d.getHeight() ? d.getWidth() : d.getHeight();
		
		// The callback given to MainGame reads handler, so no action may arrive before this line
		// runs. The handler binds to this (main) thread.
		handler = new MessageHandler(this);
		
		//初始化退出提示对话框
		exitDialog = new ExitDialog(this);
		exitDialog.setDefaultMessage();
		exitDialog.setOkListener(new QuitListener(this));
		
		// 初始化弹出广告
		AppConnect.getInstance(this).initPopAd(this);
				
		// 读取广告开关配置
		String ad = AppConnect.getInstance(this).getConfig("shooting_qq2", "2222");
		// check ad
		if (ad == null || ad.length() < 2) {
			// "2222" is used both as the config default and when the config returns fewer than the
			// two flags read below.
			ad = "2222";
		}
		// Each byte is one flag. Index 0 gates the pop ad and index 1 the banner. 49 is the byte
		// of the character '1', so the default "2222" enables neither.
		adFlags = ad.getBytes();
		System.out.println("ad1="+adFlags[0]+", ad2="+adFlags[1]);
		
    	if (adFlags[1] == 49) {
    		//banner控件
    		LayoutInflater factory = LayoutInflater.from(this);
			final View myView = factory.inflate(R.layout.main, null);
			addContentView(myView, new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.FILL_PARENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT));
			
			LinearLayout myLayout = (LinearLayout)myView.findViewById(R.id.ad);
			// 显示迷你广告
			AppConnect.getInstance(this).showMiniAd(this, myLayout, 10);
			
			LinearLayout adLayout= (LinearLayout)myView.findViewById(R.id.ad_top);
			// 显示横幅广告
			AppConnect.getInstance(this).showBannerAd(this, adLayout);
    	}
	}
	
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		switch (keyCode) {		    
		case KeyEvent.KEYCODE_BACK:
			if (exitDialog != null) {
				exitDialog.show();
				
				//显示弹出广告
				if (adFlags[0] == 49) {
					AppConnect.getInstance(this).showPopAd(this);
				}
				// The dialog answers the back key, so it does not reach super and finish the activity.
				return true;
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
