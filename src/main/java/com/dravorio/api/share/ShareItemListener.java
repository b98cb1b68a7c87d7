/*
 * Listener that shares the dialog state's content at the chosen index with the state's callback,
 * then cancels the dialog.
 */
package com.dravorio.api.share;

final class ShareItemListener implements ShareResultListener {
    final ShareDialogState state;

    ShareItemListener(final ShareDialogState state) {
        this.state = state;
    }

    @Override
    public final void onResult(final int index) {
        this.state.shareManager.share(index, this.state.content, this.state.callback);
        this.state.dialog.cancel();
    }
}
