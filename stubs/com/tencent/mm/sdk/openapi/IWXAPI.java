package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Plain stand-in for the WeChat SDK's IWXAPI (WeChat is a host app; its SDK is not served here).
 * The caller of the share module hands in an implementation that passes requests on to WeChat.
 */
public interface IWXAPI {
    /**
     * The SDK's sendReq returns a boolean.
     */
    void sendReq(SendMessageToWX.Req req);
}
