/*
 * Exercises ShareManager under Robolectric with two sinks: every WeChat request a manager would
 * send is added to sent, and every share result code is added to results. openAndPick drives the
 * dialog path: showShareDialog, idle the main looper so the dialog shows, click a target view,
 * idle again, and check the dialog has closed. installWeChat registers a package under the WeChat
 * name, and the send path looks for it before building a request. The last test leaves that
 * package out and expects a toast and the code -1 instead.
 */
package com.dravorio.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXFileObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    /**
     * JUnit builds a new instance of this class for each test, so the activity is fresh and sent
     * and results start empty in every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();
    private final List<Integer> results = new ArrayList<>();

    /**
     * target is a view id inside ShareDialog. The first idle lets the dialog show, and the second
     * lets any work the click posts run before the dialog and the sinks are checked.
     */
    private void openAndPick(int target) {
        ShareContent content = new ShareContent();
        content.setDescription("best 42");
        new ShareManager(activity, sent::add).showShareDialog(content, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Only the package name is set, which is enough for the shadow package manager to list the
     * package as installed.
     */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void pickingATargetSendsOneRequestToItsScene() {
        installWeChat();
        // The array is indexed by target - 5, so target 5 expects the session scene and target 6
        // expects the timeline scene.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int target = 5; target <= 6; target++) {
            sent.clear();
            // The time is taken before the dialog opens, so the transaction parsed below must fall
            // between this time and the moment of the check.
            long before = System.currentTimeMillis();
            openAndPick(target);
            assertEquals(1, sent.size());
            SendMessageToWX.Req req = sent.get(0);
            assertEquals(scenes[target - 5], req.scene);
            assertEquals("best 42", req.message.description);
            assertEquals("best 42", ((WXTextObject) req.message.mediaObject).text);
            // the type tag is a hidden string, so the transaction is the bare time
            long time = Long.parseLong(req.transaction);
            assertTrue(time >= before && time <= System.currentTimeMillis());
        }
        // Each of the two picks reports 0 to the callback, in order.
        assertEquals(Arrays.asList(0, 0), results);
    }

    @Test
    public void theContentPicksTheKindOfMessage() {
        installWeChat();
        // share(target, content, callback) skips the dialog, and all four calls below use target
        // 6.
        ShareManager manager = new ShareManager(activity, sent::add);
        Bitmap thumb = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ShareContent link = new ShareContent();
        link.setWebpageUrl("https://example.com/");
        // A url with no thumbnail and no title becomes a webpage object, and the description is a
        // single space, as asserted below.
        manager.share(6, link, results::add);
        // The same ShareContent is changed after the first send. The second request carries the
        // title and the very thumbnail instance, which assertSame checks.
        link.setThumbnail(thumb);
        link.setTitle("title");
        manager.share(6, link, results::add);
        ShareContent picture = new ShareContent();
        picture.setThumbnail(thumb);
        // With a thumbnail and no description the request holds an image object. Adding a
        // description makes the next request a file object, so the description picks between the
        // two kinds.
        manager.share(6, picture, results::add);
        picture.setDescription("file");
        manager.share(6, picture, results::add);
        assertEquals("https://example.com/", ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        assertEquals(" ", sent.get(0).message.description);
        assertEquals("title", sent.get(1).message.title);
        assertSame(thumb, sent.get(1).message.thumbImage);
        assertSame(thumb, ((WXImageObject) sent.get(2).message.mediaObject).bitmap);
        assertTrue(sent.get(3).message.mediaObject instanceof WXFileObject);
        assertEquals("file", sent.get(3).message.description);
    }

    @Test
    public void withoutWeChatNothingIsSentAndAToastTells() {
        // installWeChat is not called, so nothing reaches sent, a toast with the failure text is
        // shown, and the callback gets -1.
        openAndPick(5);
        assertTrue(sent.isEmpty());
        assertEquals("分享配置失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(-1), results);
    }
}
