package com.dravorio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MiniAdView {
	
	private AnimationType animation;
	int textColor = AppConnect.adTextColor;
	int index = 0;
	boolean animating = false;
	static long lastRefreshTime = 0;
	static int minRefreshInterval = 5;
	static int adCount = 0;
	private String adText;
	private int currentAdIndex;
	boolean visible = true;
	TextView adTextView;
	Context ctx;
	View adView;
	final Handler handler = new Handler();



	private String reportKey = Strings.decrypt("");
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;
	LinearLayout container;
	private AdInfo adInfo = null;

	private String indexKey = Strings.getAdIndexKey();
	public MiniAdView() {

	}

	public MiniAdView(Context context, LinearLayout container){
		ctx = context;
		HttpHelper.record(ctx, reportKey, Strings.decrypt(""));
		this.container = container;
		this.container.setBackgroundColor(AppConnect.adBackgroundColor);
		this.prefs = context.getSharedPreferences(SdkConstants.prefsName, Context.MODE_PRIVATE);
		this.prefsEditor = prefs.edit();

		final Shape s = new RoundRectShape(new float[] {5, 5, 5, 5, 5, 5, 5, 5 }, null, null);
		final ShapeDrawable d = new ShapeDrawable(s);
		d.getPaint().setColor(AppConnect.adBackgroundColor);
		this.container.setBackgroundDrawable(d);
	}
	private LinearLayout createAdLayout(Context context, Bitmap icon, String adText, int width){
		
		LinearLayout theAdLayout = new LinearLayout(context);
		theAdLayout.setOrientation(LinearLayout.HORIZONTAL);
		theAdLayout.setGravity(Gravity.CENTER);
		theAdLayout.setBackgroundColor(Color.TRANSPARENT);
		theAdLayout.setPadding(5, 0, 0, 0);


		int iconSize = (int) (width / 16.0f);
		ImageView adIconView = new ImageView(context);
		LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
		adIconView.setLayoutParams(iconLayoutParams);

		if(icon != null){
			if (icon.getWidth() > iconSize) {
				adIconView.setScaleType(ScaleType.CENTER_INSIDE);
			} else {
				adIconView.setScaleType(ScaleType.FIT_CENTER);
			}
			adIconView.setImageBitmap(icon);
		}else {
			adIconView.setImageResource(android.R.drawable.btn_star_big_on);
		}
		adTextView = new TextView(context);
		adTextView.setText(adText);
		adTextView.setTextSize(15);
		adTextView.setTextColor(textColor);
		adTextView.setPadding(5, 0, 0, 0);
		theAdLayout.addView(adIconView);
		theAdLayout.addView(adTextView);
		return theAdLayout;
	}

	final void showAdView() {
		try {

			container.removeView(container.getChildAt(0));
			container.removeAllViews();
			if (adView != null) {
				if (animating) {
					if (adCount == 0) {
						LayoutParams viewParams = new LayoutParams(0, 0);
						adView.setLayoutParams(viewParams);
					} else {
						container.refreshDrawableState();
						container.setAlwaysDrawnWithCacheEnabled(true);
						container.clearFocus();
						container.clearDisappearingChildren();
						container.addView(adView);
						container.clearAnimation();
						adView.clearAnimation();
						animation = new AnimationType();
						animation.startMiniAdAnimation(-2, adView);
						animating = false;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void rotateAd(){
        lastRefreshTime = System.currentTimeMillis();
		prefs = ctx.getSharedPreferences(SdkConstants.prefsName, Context.MODE_PRIVATE);

		int lastIndex = prefs.getInt(indexKey, -1);
		if(lastIndex != -1){
			index = lastIndex + 1;
		}
		if(index >= adCount){
			index =0;
		}
		loadAd(index);
		new RotationThread(this).start();
	}


	final void loadAd(int i){
		try {	
			currentAdIndex = i;
			if(adCount == 0){
				animating = true;
				handler.post(updateRunnable);
			} else {
				if(AppConnect.sharedPrefs == null){
					AppConnect.sharedPrefs = ctx.getSharedPreferences(SdkConstants.prefsName, Context.MODE_PRIVATE); 
				}
				long time = AppConnect.sharedPrefs.getLong(Strings.decrypt(""), 0);
				long now = System.currentTimeMillis();
				// reload the ad list when it is missing or older than an hour
				if(AppConnect.adInfoList == null || AppConnect.adInfoList.isEmpty() || (now - time) > DateUtils.HOUR_IN_MILLIS) {
					AppConnect.adInfoList = AppConnect.getInstance(ctx).getAdInfoList();
				}

				adInfo = (AdInfo) AppConnect.adInfoList.get(currentAdIndex);
				if(adInfo != null) {
					adText = adInfo.getAdText();
					Bitmap b = adInfo.getAdIcon();
					int width = new SDKUtils(ctx).getAdWidth();
					adView = createAdLayout(ctx,b , adText, width);
					LayoutParams params = new LayoutParams(width, (int)(width/13.333333f));
					adView.setLayoutParams(params);
					
					handler.post(new UpdateViewTask(this));

					adView.setOnClickListener(createClickListener(ctx, currentAdIndex));
					if(adView != null){
						animating = true;
						handler.post(updateRunnable);
					}

					prefsEditor.putInt(indexKey, currentAdIndex);
					prefsEditor.commit();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final Runnable updateRunnable = new RefreshTask(this);
	public View.OnClickListener createClickListener(final Context context, final int index) {
		return new  AdClickListener(this,context,index);
	}
	public void startRotation(int interval) {
		minRefreshInterval = interval;
		if(interval <5){
			minRefreshInterval = 5;
		}
		SharedPreferences prefs = ctx.getSharedPreferences(SdkConstants.primaryChars[19]+SdkConstants.chars[8]+SdkConstants.chars[15]+SdkConstants.chars[23]+SdkConstants.primaryChars[1]+SdkConstants.chars[4]+SdkConstants.primaryChars[6]+SdkConstants.chars[12]+SdkConstants.chars[1]+SdkConstants.chars[7], Context.MODE_PRIVATE);
		boolean canRotate = prefs.getBoolean(SdkConstants.chars[19]+SdkConstants.chars[8]+SdkConstants.chars[15]+SdkConstants.chars[23]+SdkConstants.separatorChars[1]+SdkConstants.chars[13]+SdkConstants.chars[9]+SdkConstants.chars[14]+SdkConstants.chars[9]+SdkConstants.separatorChars[1]+SdkConstants.chars[6]+SdkConstants.chars[12]+SdkConstants.chars[1]+SdkConstants.chars[7], true);
		if(canRotate){
			rotateAd();
		}
	}
}
