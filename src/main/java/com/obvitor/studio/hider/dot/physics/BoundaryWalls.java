package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// BoundaryWalls draws the roof image above the grid and creates a static
// Box2D body of four edges (in 1/100 screen units) enclosing the play area.
// The bottom, right and left edges carry a Side as user data; the top edge
// has none.
// ---------------------------------------------------------------------------

public final class BoundaryWalls extends Actor {
    private Color tint = Color.valueOf("FFFFFF"+"FF");

    public static float gridBottom;
    public static float cellWidth;            // cell width = (screenWidth - 4) / 7

    private static float roofWidth;
    private static float roofHeight;
    private static float fullWidth;

    private float wallX;
    private float wallStartX;
    private float floorY;
    private float wallStartY;
    private float roofY;

    public BoundaryWalls(World world){
        // 4px is subtracted before splitting into 7 columns: screenWidth 704 gives cells of 100.
        cellWidth = (MainGame.screenWidth - 4) / 7;
        float boxWidth = (MainGame.screenWidth - 4) / 100;   // box width in physics units
        // With the same 704 screen, boxWidth 7 and boxHeight 9 are the 7 by 9 cell grid at 1/100
        // scale.
        float boxHeight = cellWidth * 9 / 100;                // box height in physics units

        roofHeight = (roofWidth = MainGame.screenWidth) * 300 / 750;
        fullWidth = MainGame.screenWidth;
        gridBottom = (MainGame.designHeight - (MainGame.screenWidth - 4) / 7 * 9) / 2 - 4;
        wallX = MainGame.screenWidth / 10;
        wallStartX = 0;
        floorY = (MainGame.designHeight - (MainGame.screenWidth - 4) / 7 * 9) / 2 - 8;
        wallStartY = 0;
        // The grid top less 8: designHeight 1280 with a 704 screen gives 1090 - 8 = 1082, and the
        // roof is drawn 12px lower.
        roofY = (MainGame.designHeight - ((MainGame.designHeight - (MainGame.screenWidth - 4) / 7 * 9) / 2) - 8);

        // Static body centred on the origin holding the four edges
        BodyDef def = new BodyDef();
        // Shifting by half the box puts its centre on the world origin, with corners at ±3.5 and
        // ±4.5.
        def.position.set(-(boxWidth) / 2, -(boxHeight) / 2);
        def.type = BodyDef.BodyType.StaticBody;
        EdgeShape shape = new EdgeShape();
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = 0x2;   // category 2, collides only with category 4
        fixtureDef.filter.maskBits = 0x4;
        // Box2D mixes restitution by maximum and friction by geometric mean, so contacts with
        // these walls are fully elastic and frictionless.
        fixtureDef.restitution = 1f;
        fixtureDef.friction = 0f;

        // createFixture copies the shape, so reusing one EdgeShape yields four separate edges.
        shape.set(new Vector2(0, 0), new Vector2(boxWidth, 0));
        Body body = world.createBody(def);
        Fixture bottomEdge = body.createFixture(fixtureDef);
        bottomEdge.setUserData(Side.BOTTOM);
        shape.set(new Vector2(boxWidth, 0), new Vector2(boxWidth, boxHeight));
        Fixture rightEdge = body.createFixture(fixtureDef);
        rightEdge.setUserData(Side.RIGHT);
        shape.set(new Vector2(boxWidth, boxHeight), new Vector2(0, boxHeight));
        // No user data is set here, so getUserData returns null for the roof edge.
        Fixture roofEdge = body.createFixture(fixtureDef);
        shape.set(new Vector2(0, boxHeight), new Vector2(0, 0));
        Fixture leftEdge = body.createFixture(fixtureDef);
        leftEdge.setUserData(Side.LEFT);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(tint);
        batch.draw(Assets.roofRegion, 0, roofY - 12, roofWidth, roofHeight);
    }
}
