/*
 * Runnable that builds the dialog's content view from the manager's context and the content, sets
 * it, then shows the dialog.
 */
package com.dravorio.api.share;

final class ShowDialogTask implements Runnable {
    final ShareDialogState state;

    ShowDialogTask(final ShareDialogState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        this.state.dialog.setContentView(this.state.dialog.createContentView(
                this.state.shareManager.context, this.state.content));
        this.state.dialog.show();
    }
}
