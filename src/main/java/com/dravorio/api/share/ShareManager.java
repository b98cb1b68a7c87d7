package com.dravorio.api.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Shares a ShareContent to WeChat through the IWXAPI its caller hands in. What is sent follows
 * the fields the content holds: a link (with a thumbnail, also title and description), else a
 * thumbnail as a file (with a description) or as an image, else the description as text.
 */
public class ShareManager {
    final Context context;
    private final IWXAPI api;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShareManager(Context context, IWXAPI api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Opens the share dialog on the main thread. The callback hears 0 once the request is sent,
     * or -1 when WeChat is not installed.
     */
    public void showShareDialog(ShareContent content, ShareResultListener callback) {
        // The dialog is built here but shown on the main thread by ShowDialogTask.
        ShareDialogState state = new ShareDialogState();
        state.shareManager = this;
        state.content = content;
        state.callback = callback;
        state.dialog = new ShareDialog(context, new ShareItemListener(state));
        handler.post(new ShowDialogTask(state));
    }

    void share(int index, ShareContent content, ShareResultListener callback) {
        // Checked on every share. When WeChat is missing, a toast is posted and the callback hears
        // -1 on the calling thread.
        if (!ShareUtils.isAppInstalled(context, "com.tencent.mm")) {
            ShareDialogState state = new ShareDialogState();
            state.shareManager = this;
            handler.post(new ShareFailToast(state));
            callback.onResult(-1);
            return;
        }
        // index is the picked target: 5 for a chat session, 6 for the timeline.
        WeChatSender sender = new WeChatSender(index);
        // Branch order sets priority: a URL wins over a thumbnail, and a thumbnail with a
        // description goes as a file.
        if (content.getWebpageUrl() != null) {
            if (content.getThumbnail() != null) {
                sender.sendLinkWithThumb(api, content);
            } else {
                sender.sendLink(api, content);
            }
        } else if (content.getThumbnail() == null) {
            sender.sendText(api, content);
        } else if (content.getDescription() != null) {
            sender.sendFile(api, content);
        } else {
            sender.sendImage(api, content);
        }
        // 0 means the request was handed to the sender, not that WeChat accepted it.
        callback.onResult(0);
    }
}
