package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Plain stand-in for the WeChat SDK's WXImageObject (WeChat is a host app;
 * its SDK is not served here): an image message.
 */
public final class WXImageObject implements WXMediaMessage.IMediaObject {
    public final Bitmap bitmap;

    /**
     * The SDK encodes it into imageData instead.
     */
    public WXImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
