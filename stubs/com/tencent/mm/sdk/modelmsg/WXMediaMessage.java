package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Plain stand-in for the WeChat SDK's WXMediaMessage (WeChat is a host app;
 * its SDK is not served here): the message with its media object, texts
 * and preview image.
 */
public final class WXMediaMessage {

    /** What a message carries: text, image, file or web page. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public Bitmap thumbImage;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Keeps the bitmap as given; the SDK encodes it into thumbData bytes.
     */
    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
