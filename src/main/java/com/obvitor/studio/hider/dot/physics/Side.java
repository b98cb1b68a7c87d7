/*
 * Tags a wall edge; BoundaryWalls stores it as fixture user data.
 */
package com.obvitor.studio.hider.dot.physics;

public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
