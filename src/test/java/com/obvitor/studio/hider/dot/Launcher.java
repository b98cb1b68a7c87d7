package com.obvitor.studio.hider.dot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric stands in for the phone and builds MainActivity as Android would start it
 * (create, start, resume, visible), then prints the views the activity shows. Run with
 * mvn -q test -Dtest=Launcher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public final class Launcher {
    @Test
    public void start() {
        System.out.println("libGDX natives loaded: " + Natives.load());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted work, so views added after resume appear in the dump.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id have a non-positive one, and it would not resolve to a resource
        // name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Sizes come from the last layout pass, and 0x0 means the view was never laid out.
        System.out.println(indent + view.getClass().getName() + id + text + " " + view.getWidth() + "x"
                + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting indents two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
