/*
 * Builds a centered, untitled dialog from the exit_alert_dialog layout that asks a question and
 * offers OK and Cancel buttons. Set the message and the OK listener before the first show:
 * onCreate reads them once, when the dialog is first shown, so later changes never reach the
 * views. The window width comes from MainActivity.screenMin, so that static must already hold the
 * screen size.
 */
package com.obvitor.studio.hider.dot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravorio.shooting.R;

public final class ExitDialog extends Dialog {
	
	private String message;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;

	/**
	 * Used only when a message is set. The color is opaque white in ARGB form.
	 */
	private int messageLines = 4;
	private int messageColor = 0xFFFFFFFF;

	private TextView messageView;
	private LinearLayout layout;
	private Button okButton, cancelButton;

	private String okText;
	private Context context;
	/**
	 * Fallback click handler for the cancel button when cancelListener is null.
	 */
	private View.OnClickListener defaultCancel = new DismissListener(this);

	public ExitDialog(Context context) {
		super(context, R.style.new_dialog);
		this.context = context;
	}
	public final void setDefaultMessage() {
		this.message = context.getString(R.string.question);
	}

	/** Sets a click listener for the OK button. */
	public final void setOkListener(View.OnClickListener okListener) {
		this.okListener = okListener;
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit_alert_dialog);

		layout = (LinearLayout)findViewById(R.id.layout);
		
		// With no message, the message view keeps whatever the layout gives it.
		if (message != null) {
			messageView = (TextView)findViewById(R.id.message);
			messageView.setText(message);
			messageView.setLines(messageLines);
			messageView.setTextColor(messageColor);
		}

		// Without an OK listener, the OK button keeps the visibility the layout defines.
		if (okListener != null) {
			okButton = (Button)findViewById(R.id.ok);
			okButton.setOnClickListener(okListener);
			okButton.setVisibility(View.VISIBLE);
		}

		if (okText != null) okButton.setText(okText);
		// The cancel button is always shown.
		cancelButton = (Button)findViewById(R.id.cancel);
		cancelButton.setVisibility(View.VISIBLE);
		if (cancelListener != null) {
			cancelButton.setOnClickListener(cancelListener);
		} else {
			cancelButton.setOnClickListener(defaultCancel);
		}
		
		//set the screen size
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Integer arithmetic: a screenMin of 720 gives 720*4/5 = 576 pixels wide.
		p.width = MainActivity.screenMin*4/5;//set the scale
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(p);
	}
	
	/* 
	 * Sets the layout background color when showing the dialog.
	 */
	public final void show() {
		// layout is assigned in onCreate, which runs inside the first super.show(), so the color
		// is set after it.
		super.show();
		if (layout != null) 
			layout.setBackgroundColor(Color.parseColor("#ffdb7764"));
	}
}
