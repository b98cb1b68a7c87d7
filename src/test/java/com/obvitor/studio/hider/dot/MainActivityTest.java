/*
 * Drives MainActivity under Robolectric through its stored ad switch, the back key's exit dialog
 * and the actions that MainActivityCallback forwards. start loads the natives and routes every
 * AsyncTask through an executor that counts the task and runs it inline; only then is the activity
 * set up. popAdLoadsFromBackAndAction1 reads the task count before and after its two steps. The
 * switch is seeded into shared preferences before start, and adFlags holds the four flags the
 * activity derived from it. closePlatform runs after each test so that one AppConnect instance
 * does not carry over into the next test.
 */
package com.obvitor.studio.hider.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravorio.api.AppConnect;
import com.dravorio.shooting.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start; closePlatform passes it to AppConnect.getInstance, and every test here calls
     * start.
     */
    private MainActivity activity;
    /** AsyncTasks started so far: the platform's loads, the pop ad's among them. */
    private int tasks;

    private MainActivity start() {
        Natives.load();
        // Each task runs synchronously on the calling thread, so its result is in place by the
        // next idle, and the counter shows how many loads a step started.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks++;
            task.run();
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    @After
    public void closePlatform() {
        AppConnect.getInstance(activity).close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back, then sends action 1: each asks for the pop ad when flag 0 is '1'. */
    private int popAdLoadsFromBackAndAction1() {
        // Taking a difference leaves out the loads made during startup: 0 means neither step asked
        // for the pop ad, and 2 means both did.
        int before = tasks;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        new MainActivityCallback(activity).onAction(1);
        idle();
        return tasks - before;
    }

    @Test
    public void defaultSwitchAddsNoAdLayoutAndNoPopAd() {
        start();
        // With no stored switch the flags stay at the four-character default, and neither ad
        // container is added.
        assertEquals("2222", new String(activity.adFlags));
        assertNull(activity.findViewById(R.id.ad));
        assertNull(activity.findViewById(R.id.ad_top));
        assertEquals(0, popAdLoadsFromBackAndAction1());
    }

    @Test
    public void aOneCharacterSwitchFallsBackToTheDefault() {
        // A one-character stored value is not used, so the flags stay at the default rather than
        // taking that character.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("shooting_qq2", "1").commit();
        start();
        assertEquals("2222", new String(activity.adFlags));
    }

    @Test
    public void storedSwitchAddsTheAdLayoutFillsItAndAsksForThePopAd() {
        // The SDK keeps its online config in preferences under its (hidden) name.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("shooting_qq2", "11").commit();
        start();
        // The second idle lets work posted during startup finish before the containers are
        // checked.
        idle();
        // Flag 1 set to '1' is the case in which both ad containers exist, unlike the default test
        // above.
        assertEquals('1', activity.adFlags[1]);
        LinearLayout mini = (LinearLayout) activity.findViewById(R.id.ad);
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.ad_top);
        // No ad arrives from the (hidden) server, so the mini ad's container only gets its frame.
        assertTrue(mini.getBackground() instanceof ShapeDrawable);
        assertTrue(banner.getChildCount() > 0);
        // The stored value also makes flag 0 '1', so both back and action 1 start a pop ad load.
        assertEquals(2, popAdLoadsFromBackAndAction1());
    }

    @Test
    public void backShowsTheExitDialogAndCancelDismissesIt() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return shows the activity consumed back. The matching up event is sent as well,
        // and the activity must still not be finishing.
        assertTrue(activity.dispatchKeyEvent(back));
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(activity.exitDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.question),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; ShadowProcess records no kill of this process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void okClosesThePlatformAndQuits() {
        start();
        AppConnect platform = AppConnect.getInstance(activity);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The ok button is found on the dialog that the back key opened, read through the
        // exitDialog field.
        activity.exitDialog.findViewById(R.id.ok).performClick();
        idle();
        // close() drops the platform's instance, so the next call sets up a new one.
        assertFalse(platform == AppConnect.getInstance(activity));
        assertTrue(activity.isFinishing());
        // Quitting both finishes the activity and kills the process, as ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void actionsReachTheActivity() {
        start();
        MainActivityCallback callback = new MainActivityCallback(activity);
        // Action 3 starts no activity and shows no toast in this setup.
        callback.onAction(3);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // Action 2 opens a chooser around a share intent whose subject and text come from the
        // string resources.
        callback.onAction(2);
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_message_start), share.getStringExtra(Intent.EXTRA_TEXT));

        // Actions 5 and 6 each show a toast: the first reports a revive that costs ten coins, and
        // the second reports too few coins to revive.
        callback.onAction(5);
        idle();
        assertEquals("复活成功！消耗10块金币", ShadowToast.getTextOfLatestToast());
        callback.onAction(6);
        idle();
        assertEquals("金币数不满10,无法复活,加油收集金币", ShadowToast.getTextOfLatestToast());
    }
}
