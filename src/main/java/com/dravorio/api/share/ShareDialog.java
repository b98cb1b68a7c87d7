/*
 * Builds a vertical list of tappable text rows, one for each target, and passes the tapped row's
 * id to the listener.
 */
package com.dravorio.api.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the share targets; picking one hands its index to the listener. Index 5 is a WeChat
 * chat session, 6 the timeline (see WeChatSender).
 */
final class ShareDialog extends Dialog implements View.OnClickListener {
    private static final String[] targets = {"微信好友", "微信朋友圈"};
    private final ShareResultListener listener;

    ShareDialog(Context context, ShareResultListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns the list without installing it, so the caller must set it as the dialog's content.
     */
    View createContentView(Context context, ShareContent content) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels for the current screen density.
        int padding = ShareUtils.dpToPx(context, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < targets.length; i++) {
            TextView item = new TextView(context);
            item.setText(targets[i]);
            // Ids start at 5, so row i reports 5 + i: the first row 5 and the second 6, and a
            // third target would report 7.
            item.setId(5 + i);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(this);
            layout.addView(item);
        }
        return layout;
    }

    @Override
    public void onClick(View view) {
        listener.onResult(view.getId());
    }
}
