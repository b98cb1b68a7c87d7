package com.dravorio.api.share;

/**
 * Hears a number: the picked target's index from the share dialog, or a share's result (0 sent,
 * -1 WeChat missing).
 */
public interface ShareResultListener {
    /**
     * One method carries both meanings: 5 or 6 from the dialog, 0 or -1 from a share.
     */
    void onResult(int result);
}
