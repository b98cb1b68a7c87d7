/*
 * Detects a ball stuck bouncing between the side walls at one height by counting left and right
 * wall hits whose y stays within 0.05 of a reference hit.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * 碰撞检测
 * 
 */
public final class HitTracker {
	public Body body;
	public boolean landed, moving, bouncing, stuck; 

	private float lastY = 0;
	private int leftHits = 0;
	private int rightHits = 0;

	private void resetState() {
		lastY = -99;
		leftHits = rightHits = 0;

		landed = moving = bouncing = stuck = false;
	}

	public final void clear() {
		resetState();
	}

	public final void track(Vector2 hitPoint, Side leftOrRight) {
		// -99 means no reference height yet. A hit at a different height resets all counts and
		// flags.
		if (lastY == -99) {
			lastY = hitPoint.y;
		} else if (Math.abs(hitPoint.y - lastY) < 0.05f) {
			if (leftOrRight == Side.LEFT) {
				++leftHits;
			} else {
				++rightHits;
			}
		} else {
			resetState();
		}
	}

	public final boolean isBouncing() {
		// True only with at least three hits on each side.
		return (leftHits > 2) && (rightHits > 2);
	}
}
