/*
 * Plain mutable record of one ball's position, velocity, flags, counters and Box2D body.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * 
 *	球的状态数据
 */
public final class BallState {
	public float posX, posY;
	public float velX, velY;
	public boolean active, hit;
	public int bounces, score, index;
	public Body body;
}
