package com.tencent.mm.sdk.modelmsg;

/**
 * Plain stand-in for the WeChat SDK's WXWebpageObject (WeChat is a host app;
 * its SDK is not served here): a link message.
 */
public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
