/*
 * Builds WeChat SDK send requests from a ShareContent and passes each to the given IWXAPI through
 * sendReq. The scene chosen at construction applies to every request from the instance. Each send
 * method wraps one media object (text, file, image or webpage) in a WXMediaMessage. It then tags
 * the request with a prefix plus the current millisecond time and sets the scene before sending.
 * File shares all write to the same path built by saveBitmap.
 */
package com.dravorio.api.share;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dravorio.api.ConstantStrings;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXFileObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeChatSender {
    /**
     * Holds the session or the timeline scene constant, fixed by the constructor.
     */
    private int scene;

    /**
     * Target 5 posts to a chat session. Every other value posts to the timeline.
     */
    protected WeChatSender(int target) {
        if (5 == target) {
            this.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            this.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
    }

    /**
     * Writes bitmap as a JPEG at quality 50 to a fixed name under the external storage directory,
     * overwriting any earlier file, and returns the path. The path is returned even when opening
     * or writing throws, in which case the file may be missing or hold an earlier image.
     */
    private String saveBitmap(Bitmap bitmap) {
        // 存储路径
        String tmpFileName = ConstantStrings.auxiliaryTable[3]
                + ConstantStrings.secondaryTable[20] + ConstantStrings.secondaryTable[5]
                + ConstantStrings.secondaryTable[13] + ConstantStrings.secondaryTable[16]
                + ConstantStrings.auxiliaryTable[2] + ConstantStrings.secondaryTable[10]
                + ConstantStrings.secondaryTable[16] + ConstantStrings.secondaryTable[7];
        // The directory and the name are joined by plain string concatenation, with no separator
        // added.
        String fileName = Environment.getExternalStorageDirectory() + tmpFileName;
        try {
            FileOutputStream fileStream = new FileOutputStream(fileName);
            BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bufferedStream);
            // Closing the buffered stream also closes fileStream beneath it.
            bufferedStream.flush();
            bufferedStream.close();
            fileStream.flush();
            fileStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Appends the current time in milliseconds to type, or uses the time alone when type is null;
     * type "x" at time 42 gives "x42". Two calls with the same type in the same millisecond return
     * equal strings.
     */
    private String buildTransaction(String type) {
        StringBuilder builder = new StringBuilder();
        if (type == null) {
            builder.append(System.currentTimeMillis());
        } else {
            builder.append(type).append(System.currentTimeMillis());
        }
        return builder.toString();
    }

    /**
     * Sends description as both the text body and the message description; the title and thumbnail
     * are not used.
     */
    protected void sendText(IWXAPI api, final ShareContent content) {
        final WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = content.getDescription();
        final WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.description = content.getDescription();
        wxMediaMessage.mediaObject = wxTextObject;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix is concatenated from ConstantStrings entries, and sendFile's prefix begins
        // with the same eight entries.
        req.transaction = buildTransaction(ConstantStrings.secondaryTable[19]
                + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[14] + ConstantStrings.secondaryTable[4]
                + ConstantStrings.primaryTable[20] + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[24]
                + ConstantStrings.secondaryTable[20]);
        req.message = wxMediaMessage;
        req.scene = this.scene;
        api.sendReq(req);
    }

    /**
     * Shares the thumbnail as a file. It is saved to disk first, the file object points at that
     * path, and the preview is decoded from that file to fit within 150x150 without cropping.
     */
    protected void sendFile(IWXAPI api, final ShareContent content) {
        // 存储分享资源
        String filePath = saveBitmap(content.getThumbnail());
        final WXFileObject wxFileObject = new WXFileObject(filePath);
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxFileObject);
        // If no readable image is at the path, the decode returns null and setThumbImage receives
        // null.
        wxMediaMessage.setThumbImage(ShareUtils.decodeThumbnailFile(
                filePath, 150, 150, false));
        wxMediaMessage.description = content.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(ConstantStrings.secondaryTable[19]
                + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[14] + ConstantStrings.secondaryTable[4]
                + ConstantStrings.primaryTable[20] + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[24]
                + ConstantStrings.secondaryTable[20] + ConstantStrings.primaryTable[1] + ConstantStrings.secondaryTable[14]
                + ConstantStrings.secondaryTable[4] + ConstantStrings.primaryTable[9] + ConstantStrings.secondaryTable[13]
                + ConstantStrings.secondaryTable[1] + ConstantStrings.secondaryTable[7] + ConstantStrings.secondaryTable[5]);
        req.message = wxMediaMessage;
        req.scene  = this.scene;
        api.sendReq(req);
    }

    /**
     * Shares the thumbnail bitmap itself as the image. Its 150x150-bounded preview is made by
     * encoding the bitmap to PNG and decoding it again.
     */
    protected void sendImage(IWXAPI api, final ShareContent content) {
        // recycle is false because the same bitmap is passed to WXImageObject on the next line;
        // recycling it here would hand the image object a recycled bitmap.
        final byte[] rawThumbnail = ShareUtils.bitmapToPng(content.getThumbnail(), false);
        final WXImageObject imageObject = new WXImageObject(content.getThumbnail());
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.setThumbImage(ShareUtils.decodeThumbnailBytes(rawThumbnail, 150, 150, false));
        mediaMessage.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 这里主要是生成唯一的字符串
        req.transaction = buildTransaction(ConstantStrings.secondaryTable[19]
                + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[14] + ConstantStrings.secondaryTable[4]
                + ConstantStrings.primaryTable[9] + ConstantStrings.secondaryTable[13] + ConstantStrings.secondaryTable[1]
                + ConstantStrings.secondaryTable[7] + ConstantStrings.secondaryTable[5]);
        req.message = mediaMessage;
        req.scene = this.scene;
        api.sendReq(req);
    }

    /**
     * Shares only the webpage URL; the description is a single space, and no title or thumbnail is
     * set.
     */
    protected void sendLink(IWXAPI api, final ShareContent content) {
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = content.getWebpageUrl();
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = webpageObject;
        mediaMessage.description = " ";
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(ConstantStrings.secondaryTable[19]
                + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[14] + ConstantStrings.secondaryTable[4]
                + ConstantStrings.primaryTable[21] + ConstantStrings.secondaryTable[18] + ConstantStrings.secondaryTable[12]);
        req.message = mediaMessage;
        req.scene = this.scene;
        api.sendReq(req);
    }

    /**
     * Like sendLink, but also adds the content's title, description and thumbnail, and builds its
     * transaction prefix from the same entries. The thumbnail goes to setThumbImage at its stored
     * size, without the 150x150 downscale used by the file and image shares.
     */
    protected void sendLinkWithThumb(IWXAPI api, final ShareContent content) {
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = content.getWebpageUrl();
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.setThumbImage(content.getThumbnail());
        mediaMessage.mediaObject = webpageObject;
        mediaMessage.description = content.getDescription();
        mediaMessage.title = content.getTitle();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(ConstantStrings.secondaryTable[19]
                + ConstantStrings.secondaryTable[5] + ConstantStrings.secondaryTable[14] + ConstantStrings.secondaryTable[4]
                + ConstantStrings.primaryTable[21] + ConstantStrings.secondaryTable[18] + ConstantStrings.secondaryTable[12]);
        req.message = mediaMessage;
        req.scene = this.scene;
        api.sendReq(req);
    }
}
