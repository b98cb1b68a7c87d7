package com.dravorio.api.share;

/**
 * What one opened share dialog works with, read by ShowDialogTask, ShareItemListener and
 * ShareFailToast.
 */
final class ShareDialogState {
    /**
     * Plain holder. ShareManager sets its fields before the dialog task is posted.
     */
    ShareManager shareManager;
    ShareContent content;
    ShareResultListener callback;
    ShareDialog dialog;
}
