package com.tencent.mm.sdk.modelmsg;

/**
 * Plain stand-in for the WeChat SDK's WXFileObject (WeChat is a host app;
 * its SDK is not served here): a file message, given by its path.
 */
public final class WXFileObject implements WXMediaMessage.IMediaObject {
    public final String filePath;

    public WXFileObject(String filePath) {
        this.filePath = filePath;
    }
}
