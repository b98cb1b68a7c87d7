/*
 * Box2D contact listener that routes the start of each contact to the board by fixture user data.
 * Wall sides act on the ball's HitTracker, and cells go to board.handleContact. Only beginContact
 * does anything.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * 碰撞检测
 * 
 */
final class ContactHandler implements ContactListener {
	final Board board;
	ContactHandler(Board board) {
		this.board = board;
	}
	
	public void beginContact (Contact contact) {
		// Contacts are ignored until the board is touched after a reset.
		if (!board.touched) return;

		final Object a = contact.getFixtureA().getUserData();
		final Object b = contact.getFixtureB().getUserData();

		// A wall is recognised only as fixture A, with the ball's HitTracker as fixture B.
		// Touching the bottom stops the ball and marks it landed.
		if (a instanceof Side) { // Probably rolling between walls
			Side hitSide = (Side)a;
			HitTracker hitTracker = (HitTracker)b;
			if (hitSide == Side.BOTTOM) {
				hitTracker.body.setLinearVelocity(0, 0);
				hitTracker.landed = true;
				hitTracker.moving = false;
			} else if (hitSide == Side.LEFT || hitSide == Side.RIGHT) {
				hitTracker.track(contact.getWorldManifold().getPoints()[0], hitSide);
				board.onSideHit();
			}
		} else {
			// Either fixture may be the cell, so both orders are checked.
			if (a instanceof Cell) {	
				board.handleContact((Cell)a, (HitTracker)b);
			}
			if (b instanceof Cell) {
				board.handleContact((Cell)b, (HitTracker)a);
			}
		}
	}

	public void endContact (Contact contact) {
	}

	public void preSolve (Contact contact, Manifold oldManifold) {
	}

	public void postSolve (Contact contact, ContactImpulse impulse) {
	}
}
