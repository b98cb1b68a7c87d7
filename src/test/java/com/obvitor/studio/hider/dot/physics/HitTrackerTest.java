/*
 * HitTracker is fed left and right hits at close heights, and the test checks that isBouncing
 * turns true only after repeated alternating hits. It also checks that a single hit at a new
 * height turns it back to false.
 */
package com.obvitor.studio.hider.dot.physics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public final class HitTrackerTest {
    @Test
    public void threeHitsOnEachSideAtOneHeightAreBouncing() {
        HitTracker dot = new HitTracker();
        dot.clear();
        Vector2 hit = new Vector2(3, 1);
        dot.track(hit, Side.LEFT);
        // Before the loop there is one left hit, and each pass adds one more left and one right.
        // isBouncing is checked before each pair, so it stays false until the third pair has been
        // tracked.
        for (int i = 0; i < 3; i++) {
            assertFalse(dot.isBouncing());
            dot.track(hit, Side.LEFT);
            // Height 1.04 against 1 still counts as the same height here, while 1.1 later does
            // not.
            dot.track(new Vector2(-3, 1.04f), Side.RIGHT);
        }
        assertTrue(dot.isBouncing());
        // a hit at another height starts over
        dot.track(new Vector2(3, 1.1f), Side.LEFT);
        assertFalse(dot.isBouncing());
    }
}
