package com.tencent.mm.sdk.modelmsg;

/**
 * Plain stand-in for the WeChat SDK's SendMessageToWX (WeChat is a host app;
 * its SDK is not served here): a request to post a message to a chat
 * session or to the timeline.
 */
public final class SendMessageToWX {

    public static final class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
