package com.tencent.mm.sdk.modelmsg;

/**
 * Plain stand-in for the WeChat SDK's WXTextObject (WeChat is a host app;
 * its SDK is not served here): a plain text message.
 */
public final class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
