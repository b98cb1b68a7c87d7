/*
 * Runnable that shows a long toast with a fixed failure message, using the share manager's context
 * from the dialog state.
 */
package com.dravorio.api.share;

import android.widget.Toast;

final class ShareFailToast implements Runnable {
    final ShareDialogState state;

    ShareFailToast(final ShareDialogState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        Toast.makeText(this.state.shareManager.context, "分享配置失败", Toast.LENGTH_LONG).show();
    }
}
