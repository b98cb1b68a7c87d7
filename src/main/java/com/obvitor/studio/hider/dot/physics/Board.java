package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.data.CoinPrefs;
import com.obvitor.studio.hider.dot.data.GridUtils;
import com.obvitor.studio.hider.dot.data.Position;
import com.obvitor.studio.hider.dot.game.MainGame;

import java.util.ArrayList;

/**
 * Actor holding a 9 x 7 grid indexed [row][column]; row 0 is next to the launcher and row 8 is
 * where new rows appear.
 */
public final class Board extends Actor {
  private static float[] wedgeVerts0;
  private static float[] wedgeVerts1;
  private static float[] wedgeVerts2;
  private static float[] wedgeVerts3;
  /**
   * Static, so shared by every Board; coins is loaded from CoinPrefs in the constructor.
   */
  public static int ballCount;
  public static int coins;
  boolean pendingShift = false;

  boolean launching = false;

  // alpha is set from the aim power when the help line is drawn
  private Color powerColor = Color.valueOf("ff43ffff");

  // color of the row and column highlights
  private Color highlightColor = Color.valueOf("fff729ff");

  // flash color of bricks and wedges that were just hit
  private Color hitColor = Color.valueOf("ffffff88");

  // request to move the cursor to the height of a bouncing dot
  boolean cursorMoveRequested = false;
  private Color tileColorLight = Color.valueOf("3c3c3cff");

  // dark color of tile background
  private Color tileColorDark = Color.valueOf("323232ff");

  private ContactListener contactListener = new ContactHandler(this);
  private World world;
  private MainGame game;

  /** colors for each number of hits left */
  public static Color[] palette = {
     Color.valueOf("522a08ff"),
     Color.valueOf("6e3c12ff"),
     Color.valueOf("a15e24ff"),
     Color.valueOf("c8844bff"),
     Color.valueOf("e68939ff"),
     Color.valueOf("dfad7aff"),
     Color.valueOf("e8c5a1ff"),
     Color.valueOf("f6dcc3ff"),
  };

  float aimAngle;
  float helpLineScale;

  /** set when the board is touched, cleared on reset */
  boolean touched;
  /** matrix to store cells of grid */
  Cell[][] cells;
  /** heights of each cell */
  public float cellHeight;
  /** widths of cells  */
  public float cellWidth;

  /** cell size in world units */
  public float unit;

  /** size of bricks and items */
  public float brickSize;

  /** brick size in world units */
  public float brickUnit;

  /** dot diameter in world units */
  public  float dotUnit;

  /** size of dots in pixels */
  public float dotSize;

  /** x and y coordinates for the bar at the board's edge */
  private float barX;
  private float barY;
  /** y coordinate to drop dots */
  private float dropY;
  /** x coordinate for next drop */
  float dotX;
  /** dots in play */
  ArrayList<HitTracker> dots;
  private Cell cursor;
  private boolean gameOver;
  private OverlayPanel gameOverPanel;
  BouncingBanner launcherTip;
  ScrollingBanner launchTip;
  private ScoreBoard scoreBoard;

  /** pixel offset while the rows slide down */
  private float shiftOffset;
  private boolean shifting;

  /**
   * Initializes estimated coordinates.
   */
  public Board(World world, MainGame game) {
    this.world = world;
    this.game = game;
    cells = new Cell[9][7];

    cellHeight = (MainGame.screenWidth - 4)  / 7;
    cellWidth = MainGame.screenWidth / 7;
    // 100 pixels per world unit; with screenWidth 704, cellHeight is 100, unit 1, brickSize about
    // 92.86, brickUnit about 0.93, dotUnit 0.25 and dotSize 25.
    unit = cellHeight / 100f;
    brickSize = cellHeight * 13 / 14;
    brickUnit = brickSize / 100f;
    dotUnit = unit / 4f;
    dotSize = dotUnit * 100;
    float height = 9 * cellHeight;
    barX = 0;
    float offsetHeight = (MainGame.designHeight - height) / 2;
    barY = offsetHeight - 8;

    // Each wedge is a right triangle covering half of a brickUnit square with one corner left out:
    // 0 omits top-right, 1 bottom-right, 2 bottom-left, 3 top-left. The index must match
    // cell.orientation and Assets.halfBrickRegions.
    wedgeVerts0 = new float[] {
       -brickUnit / 2f, brickUnit / 2f,
       -brickUnit / 2f, -brickUnit / 2f,
       brickUnit / 2f, -brickUnit / 2f,
    };

    wedgeVerts1 = new float[] {
       -brickUnit / 2f, brickUnit / 2f,
       -brickUnit / 2f, -brickUnit / 2f,
       brickUnit / 2f, brickUnit / 2f,
    };

    wedgeVerts2 = new float[] {
       -brickUnit / 2f, brickUnit / 2f,
       brickUnit / 2f, brickUnit / 2f,
       brickUnit / 2f, -brickUnit / 2f,
    };

    wedgeVerts3 = new float[] {
       brickUnit / 2f, brickUnit / 2f,
       -brickUnit / 2f, -brickUnit / 2f,
       brickUnit / 2f, -brickUnit / 2f,
    };

    // The dot rest line: the grid's bottom edge is yOrigin - unit / 2, and the dot centre at dropY
    // - dotUnit / 2 puts a dot of diameter dotUnit exactly on that edge.
    dropY = (cellHeight / 2f - (cellHeight * 9f) / 2f) / 100f - unit / 2f + dotUnit;
    dotX = 0;
    setSize(MainGame.screenWidth - 4, 100 + 9 * cellHeight);
    setPosition(2, (MainGame.designHeight - height) / 2 - 100);
    // Grid is centred on world x = 0; xOrigin is the centre of column 0, which equals -3 units
    // only while 7 * cellHeight = screenWidth - 4.
    float xOrigin = (-MainGame.screenWidth + 4) / 2f + cellHeight / 2f;
    xOrigin = xOrigin / 100f;
    float yOrigin = (cellHeight / 2f - (cellHeight * 9f) / 2f) / 100f;
    for (int i = 0; i  < 9; i++) {
      for (int j = 0; j < 7; j++) {
        cells[i][j] = new Cell();
        cells[i][j].x = xOrigin + unit * j;
        cells[i][j].y = yOrigin + unit * i;

        Position position
           = GridUtils.createPosition(cells[i][j].x, cells[i][j].y, brickSize / 2.0f);

        cells[i][j].renderX = position.posX;
        cells[i][j].renderY = position.posY;
      }
    }
    dots = new ArrayList<>();
    addListener(new LauncherListener(this));
    world.setContactListener(contactListener);
    // Runs before the cursor exists; reset() never touches the cursor, and it needs cells and
    // dots, which are already built at this point.
    reset();
    // The cursor is a type 4 sensor outside the cells array, so reset and the row clean-ups never
    // destroy it; handleContact treats it like a spread item.
    cursor = new Cell();

    BodyDef bd = new BodyDef();
    bd.position.x = cursor.x;
    bd.position.y = cursor.y;
    bd.type = BodyDef.BodyType.StaticBody;
    bd.fixedRotation = true;
    cursor.body = world.createBody(bd);
    cursor.count = 1;
    cursor.type = 4;
    CircleShape shape = new CircleShape();
    shape.setRadius(brickUnit / 4f);
    FixtureDef fd = new FixtureDef();
    fd.shape = shape;
    fd.isSensor = true;
    fd.restitution = 1;
    fd.friction = 0;
    fd.filter.categoryBits = 8;
    fd.filter.maskBits = 4; // make the sensor collide only balls
    Fixture sensor = cursor.body.createFixture(fd);
    sensor.setUserData(cursor);
    shape.dispose();
    updateCursor();

    coins = CoinPrefs.getCoins();
  }

  /**
   * Applies the effect of a dot touching a cell.
   *
   * @param cell touched cell
   * @param dot dot that touched it
   */
  void handleContact(Cell cell, HitTracker dot) {
    switch (cell.type) {
    case 3:
      // add-ball item
      ballCount++;
      cell.count--;
      Assets.playSound(Assets.addSound);
      break;
    case 4:
    case 5:
      {
        // send the dot off in a random upward direction
        float angle = MathUtils.random(15, 165);
        // Applied on contact; the dot is not stopped first.
        dot.body.setLinearVelocity(-10f * (float) Math.cos(Math.toRadians(angle)),
           (float) Math.sin(Math.toRadians(angle)) * 10f);
        cell.hit = true;
        Assets.playSound(Assets.spreadSound);
        break;
      }
    case 6:
      {
        // hit every brick in the item's column
        int column = (int) ((cell.x + unit * 7f / 2f) / unit);
        System.out.println("----------TYPE_PORT column=" + column);
        for (int row = 0; row < 9; row++) {
          // A brick already at zero waits for act() to remove it.
          if ((cells[row][column].type == 1 || cells[row][column].type == 2)
              && cells[row][column].count > 0) {
            System.out.println("--is i=" + row + ",j=" + column);
            cells[row][column].count--;
            playSoundCooldown();
          }
        }
        dot.bouncing = true;
        cell.hit = true;
        break;
      }
    case 7:
      {
        // hit every brick in the item's row
        int row = (int) ((cell.y + unit * 9f / 2f) / unit);
        System.out.println("----------TYPE_LAND row=" + row);
        for (int column = 0; column < 7; column++) {
          if ((cells[row][column].type == 1 || cells[row][column].type == 2)
              && cells[row][column].count > 0) {
            System.out.println("--is i=" + row + ",j=" + column);
            cells[row][column].count--;
            playSoundCooldown();
          }
        }
        dot.stuck = true;
        cell.hit = true;
        break;
      }
    case 8:
      // coin item
      Board.coins++;
      cell.count--;
      Assets.playSound(Assets.coinSound);
      break;
    default:
      cell.highlight = true;
      cell.count--;
      Assets.playSound(Assets.popSound);
      break;
    }
    // Clamps at zero because act() destroys a cell only when count equals exactly 0; several
    // contacts before act runs could otherwise push it negative.
    if (cell.count < 0) {
      cell.count = 0;
    }
  }

  /**
   * Updates cursor.
   */
  private void updateCursor() {
    cursor.x = 0;
    cursor.y = brickSize * 6;
    Position position
       = GridUtils.createPosition(cursor.x, cursor.y, brickSize / 2.0f);

    cursor.renderX = position.posX;
    cursor.renderY = position.posY;
    cursor.body.setTransform(cursor.x, cursor.y, 0);
  }

  /**
   * Spawns a dot at the spawn location.
   *
   * @return reference to hit tracker dot
   */
  private HitTracker spawnDot() {
    // 1. Create a BodyDef, as usual.
    BodyDef bodyDef = new BodyDef();
    bodyDef.position.x = dotX;
    bodyDef.position.y = dropY - dotUnit / 2f;
    bodyDef.type = BodyDef.BodyType.DynamicBody;
    bodyDef.fixedRotation = true;

    // 2. Create a FixtureDef, as usual.
    FixtureDef fixtureDef = new FixtureDef();

    // 3. Create a Body, as usual.
    Body body = world.createBody(bodyDef);

    // 4. Create a CircleShape.
    CircleShape circleShape = new CircleShape();
    circleShape.setRadius(dotUnit / 2f);

    // 5. fixtureDef.friction: define the friction of our Fixture. This is a
    //    value
    // between 0 to 1.
    fixtureDef.friction = 0f;
    // 6. fixtureDef.restitution: define the restitution of our Fixture. This is
    //    how bouncy the fixture is. A value between 0 to 1.
    fixtureDef.restitution = 1f;
    // 7. Set fixtureDef.shape as shape.
    fixtureDef.shape = circleShape;

    fixtureDef.filter.categoryBits = 4;
    // Dots (category 4) collide with cells (category 8) and category 2 fixtures, but never with
    // each other.
    fixtureDef.filter.maskBits = 10;

    // 8. Create and add our Fixture to Body.
    Fixture fixture = body.createFixture(fixtureDef);

    // Dispose shape when it has been used to create Fixture.
    circleShape.dispose();

    // When body and fixture are ready, assign body instance and extra fixture
    // class to be a UserData to box2D fixture.
    HitTracker dot = new HitTracker();
    dot.body = body;
    dot.clear();
    fixture.setUserData(dot);
    dots.add(dot);
    // ballCount always follows the list size after a spawn, which is why the reset loop stops
    // after one dot.
    ballCount = dots.size();
    return dot;
  }

  /** sound cooldown */
  private float soundCooldown;

  /**
   * Plays a sound if not in cooldown
   */
  final void playSoundCooldown() {
    // soundCooldown is lowered by delta in act, so this sound plays at most twice a second.
    if (soundCooldown <= 0)  {
      soundCooldown = 0.5f; // cooldown is 0.5 seconds
      Assets.playSound(Assets.lazerSound);
    }
  }

  /** Spawn blocks at the top row. */
  private void spawnRow() {
    /** column that gets the add-ball item */
    int addBallColumn = MathUtils.random(0, 6);
    /* mark block type */
    int blockType;
    /** decides whether a second item is placed in the row */
    int secondItemFlip = MathUtils.random(0, 1);
    // maker whether we have a block or not
    boolean hasBlock = false;
    // choose new item type
    int secondItemType = MathUtils.random(5, 8);
    // column of the second item
    int secondItemColumn = -1;
    // on a coin flip, place a second item in another column
    if (secondItemFlip != 0) {
      // Loops until the second item differs from the add-ball column; it runs only on a coin flip.
      do {
        secondItemColumn = MathUtils.random(0, 6);
      } while (addBallColumn == secondItemColumn);
    }

    for (int i = 0; i < 7; i++) {
      // add-ball item
      if (addBallColumn == i) {
        // New content always goes into row 8; the shift started by the caller slides it into row
        // 7.
        Cell cell = cells[8][i];
        BodyDef bd = new BodyDef();
        bd.position.x = cell.x;
        bd.position.y = cell.y;
        bd.type = BodyDef.BodyType.StaticBody;
        bd.fixedRotation = true;
        cell.body = world.createBody(bd);
        cell.count = 1;
        cell.type = 3;
        CircleShape shape = new CircleShape();
        shape.setRadius(brickUnit / 4f);
        FixtureDef fd = new FixtureDef();
        fd.shape = shape;
        fd.isSensor = true;
        fd.restitution = 1;
        fd.friction = 0;
        fd.filter.categoryBits = 8;
        // make the sensor collide only balls
        fd.filter.maskBits = 4;
        Fixture sensor = cell.body.createFixture(fd);
        sensor.setUserData(cell);
        shape.dispose();
      } else if (secondItemFlip != 0 && secondItemColumn == i) {
        Cell cell = cells[8][i];
        BodyDef bd = new BodyDef();
        bd.position.x = cell.x;
        bd.position.y = cell.y;
        bd.type = BodyDef.BodyType.StaticBody;
        bd.fixedRotation = true;
        cell.body = world.createBody(bd);
        cell.count = 1;
        // secondItemType is 5 to 8, so type 4 stays unique to the cursor.
        cell.type = secondItemType;
        CircleShape shape = new CircleShape();
        shape.setRadius(brickUnit / 4f);
        FixtureDef fd = new FixtureDef();
        fd.shape = shape;
        fd.isSensor = true;
        fd.restitution = 1;
        fd.friction = 0;
        fd.filter.categoryBits = 8;
        // make the sensor collide only balls
        fd.filter.maskBits = 4;
        Fixture sensor = cell.body.createFixture(fd);
        sensor.setUserData(cell);
        shape.dispose();
      } else {
        // 80% percent chance to generate brick
        hasBlock = MathUtils.random(0, 4)  != 0;
        if (hasBlock)  {
          Cell cell = cells[8][i];
          // if we have block
          // make random decision of whether we have square or a wedge
          // 50 / 50 for rect or trapezoid
          blockType = MathUtils.random(1, 2);
          BodyDef bd = new BodyDef();
          bd.position.x = cell.x;
          bd.position.y = cell.y;
          bd.type = BodyDef.BodyType.StaticBody;
          bd.fixedRotation = true;
          cell.body = world.createBody(bd);
          // One chance in six for twice the ball count, otherwise ballCount + 1; with 3 balls a
          // brick needs 6 or 4 hits.
          cell.count = MathUtils.random(0, 5) == 5 ? (ballCount * 2) : (ballCount + 1);
          cell.type = blockType;
          FixtureDef fd = new FixtureDef();
          PolygonShape shape = null;
          if (blockType == 1) {
            shape = new PolygonShape();
            shape.setAsBox(brickUnit / 2, brickUnit / 2);
          } else if (blockType == 2) {
            shape = new PolygonShape();
            // set orientation
            if (i == 0) {
              cell.orientation = MathUtils.random(0, 1);
            } else if (i == 6) {
              cell.orientation = MathUtils.random(2, 3);
            } else {
              cell.orientation = MathUtils.random(0, 3);
            }

            switch (cell.orientation) {
            case 0:
              shape.set(wedgeVerts0);
              break;
            case 1:
              shape.set(wedgeVerts1);
              break;
            case 2:
              shape.set(wedgeVerts2);
              break;
            case 3:
              shape.set(wedgeVerts3);
              break;
            default:
              break;
            }
          }
          fd.shape = shape;
          fd.isSensor = false;
          fd.restitution = 1;
          fd.friction = 0;
          fd.filter.categoryBits = 8;
          // collide only with balls
          fd.filter.maskBits = 4;
          Fixture sensor = cell.body.createFixture(fd);
          sensor.setUserData(cell);
          shape.dispose();
        }
      }
    }
  }

  /**
   * Moves every dot to the launcher's x, keeping its height.
   */
  void alignDots() {
    // Keeps each dot's height and moves only x.
    for (HitTracker dot : dots) {
      dot.body.setTransform(dotX, dot.body.getPosition().y, 0);
    }
  }

  /**
   * Resets board values.
   */
  public final synchronized void reset() {
    // destroy all dot bodies, then all cell bodies
    for (HitTracker dot : dots) {
      world.destroyBody(dot.body);
    }

    dots.clear();
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 7; j++) {
        if (cells[i][j].body != null) {
          // Every destruction site clears the fixture's user data before destroying the body.
          cells[i][j].body.getFixtureList().get(0).setUserData(null);
          world.destroyBody(cells[i][j].body);
          cells[i][j].body = null;
          cells[i][j].hit = false;
        }
      }
    }

    ballCount = 1;
    gameOver = false;
    aimPower = 0;
    powering = false;
    releasing = false;
    aimAngle = 0;
    touched = false;
    // A turn's shift and a launch under way end with the game they belong to.
    pendingShift = false;
    launching = false;
    shifting = false;
    // reset ends with a shift running, so the fresh top row slides down like any new turn.
    shifting = true;

    spawnRow();
    for (int i = 0; i < ballCount; i++) {
      spawnDot();
    }
    // Null before setLauncherTip is called and once the launcher tip is done.
    if (launcherTip != null) {
      launcherTip.setVisible(true);
    }
  }

  /**
   * Sets dependency to game over panel.
   *
   * @param panel game over panel
   */
  public final void setGameOverPanel(OverlayPanel panel) {
    gameOverPanel = panel;
  }

  /**
   * Sets the launch tip.
   *
   * @param tip launch tip
   */
  public final void setLaunchTip(ScrollingBanner tip) {
    launchTip = tip;
    launchTip.addListener(new HideHelpListener(this));
  }

  /**
   * Sets the launcher tip.
   *
   * @param tip launcher tip
   */
  public final void setLauncherTip(BouncingBanner tip) {
    launcherTip = tip;
    launcherTip.addListener(new HelpTouchListener(this));
  }

  /**
   * Sets score board.
   *
   * @param sb score board
   */
  public final void setScoreBoard(ScoreBoard sb) {
    scoreBoard = sb;
  }

  /** A dot hit a side wall: act() moves the cursor to a bouncing dot. */
  void onSideHit() {
    cursorMoveRequested = true;
  }

  /** Every dot has left: the turn waits for them to come back. */
  void onAllDotsLaunched() {
    pendingShift = true;
  }

  /** The board was touched: contacts count from now on. */
  void onBoardTouched() {
    touched = true;
  }

  /** The launcher moved: the dots waiting at it follow. */
  void onLauncherChanged() {
    alignDots();
  }

  /** Aiming started: aimPower is no longer lowered while act() raises it. */
  void onPowerCharged() {
    releasing = false;
  }

  /** Aiming stopped: act() lowers aimPower to 0. */
  void onPowerReleased() {
    releasing = true;
  }

  /** The launcher tip is done; a new game does not bring it back. */
  void onLauncherTipFinished() {
    launcherTip = null;
  }

  /** The launch tip is done; neither tip shows again. */
  void onLaunchTipFinished() {
    launchTip = null;
  }

  // game logic
  boolean powering;
  boolean releasing;
  float aimPower;
  @Override
  public final void act(float delta) {
    super.act(delta);
    if (soundCooldown > 0)  {
      soundCooldown -= delta;
    }

    // nothing moves once the game is over
    if (!gameOver) {
      // Row 0 is skipped; a body left there after a shift ends the game instead.
      for (int i = 1; i < 9; i++) {
        for (int j = 0; j < 7; j++) {
          if (cells[i][j].body != null) {
            if (cells[i][j].count == 0) {
              cells[i][j].body.getFixtureList().get(0).setUserData(null);
              world.destroyBody(cells[i][j].body);
              cells[i][j].body = null;
              cells[i][j].hit = false;
              if (cells[i][j].type == 2
                  || cells[i][j].type == 1) {
                Assets.spawnParticles(
                   cells[i][j].renderX + cellHeight / 2f,
                   cells[i][j].renderY
                );
              }
            }
          }
        }
      }
      for (HitTracker dot : dots) {
        // Landed dots slide 0.1 units per frame along the rest line toward dotX and snap once
        // closer than 0.2; moving then marks them as parked.
        if (dot.landed && !dot.moving) {
          Vector2 pos = dot.body.getPosition();
          float nextX = pos.x < dotX ? pos.x + 0.1f : pos.x - 0.1f;
          if (Math.abs(dotX - nextX) < 0.2f && pos.y < (dropY + (dotUnit / 2f))
          ) {
            nextX = dotX;
            dot.body.setTransform(nextX, dropY - dotUnit / 2f, 0);
            dot.moving = true;
          } else {
            dot.body.setTransform(nextX, dropY - dotUnit / 2f, 0);
          }
        }
      }

      // once every dot is back at the launcher, shift the board
      if (pendingShift)  {
        // Moves the cursor to the height of the first bouncing dot found; the other dots are
        // ignored.
        if (cursorMoveRequested) {
          cursorMoveRequested = false;
          for (HitTracker dot : dots) {
            if (dot.isBouncing()) {
              // if dot is bouncing
              cursor.x = 0;
              cursor.y = dot.body.getPosition().y;
              Position position
                 = GridUtils.createPosition(cursor.x, cursor.y, brickSize / 2.0f);

              cursor.renderX = position.posX;
              cursor.renderY = position.posY;
              cursor.body.setTransform(cursor.x, cursor.y, 0);
              break;
            }
          }
        }

        // The turn ends when every dot has moving set, or else when every dot is within 0.15 in x
        // and 0.25 in y of its rest spot.
        boolean allLanded = true;
        for (HitTracker dot : dots) {
          if (!dot.moving) {
            allLanded = false;
            break;
          }
        }
        if (!allLanded) {
          allLanded = true;
          for (HitTracker dot : dots) {
            Vector2 pos = dot.body.getPosition();
            if (Math.abs(dotX - pos.x) > 0.15f ||
               Math.abs(dropY - dotUnit / 2f - pos.y) > 0.25f) {
              allLanded = false;
              break;
            }
          }
        }

        // pendingShift is checked again but cannot change in between; the cursor check guards the
        // body used by updateCursor.
        if (pendingShift && allLanded) {
          // reset the cursor and clean up hit blocks
          if (cursor != null && cursor.body != null) {
            updateCursor();
          }
          // Spread, port and land items never lose count, so they are removed here, after the
          // turn, once they were marked hit.
          for (int i = 1; i < 9; i++) {
            for (int j = 0; j < 7; j++) {
              if (cells[i][j].body != null && cells[i][j].hit) {
                cells[i][j].body.getFixtureList().get(0).setUserData(null);
                world.destroyBody(cells[i][j].body);
                cells[i][j].body = null;
                cells[i][j].hit = false;
              }
            }
          }

          shifting = true;
          spawnRow();

          for (HitTracker dot : dots) {
            dot.body.setTransform(dotX, dropY - dotUnit / 2f, 0);
          }
          pendingShift = false;
          // Add-ball pickups raise ballCount during the turn while dots lag behind; e.g. 3 dots
          // and 2 pickups give ballCount 5 and 2 new dots. The difference is taken once, because
          // spawnDot rewrites ballCount.
          int diff = ballCount - dots.size();
          for (int i = 0; i < diff; i++) {
            spawnDot();
          }
        }
      }

      if (powering) {
        System.out.println("doing max arrow");
        // Per frame, not per second: 0.12 per act call reaches 1 on the ninth frame (1.08,
        // clamped).
        aimPower += 0.12f;
        if (aimPower >= 1) {
          aimPower = 1;
          powering = false;
        }
      }

      if (releasing) {
        aimPower -= 0.12f;
        if (aimPower <= 0) {
          aimPower = 0;
          releasing = false;
        }
      }

      if (shifting) {
        // Frame-based slide of 2 pixels per act call; with cellHeight 100 it ends after 51 frames,
        // when the offset reaches 102.
        shiftOffset += 2;
        if (shiftOffset > cellHeight) {
          shiftOffset = 0;
          shifting = false;
          // Rows move down in ascending order so row i-1 has already been emptied before row i is
          // copied into it; each body is teleported to the lower cell and its fixture's user data
          // is repointed to the new Cell.
          for (int i = 1; i < 9; i++) {
            for (int j = 0; j < 7; j++) {
              if (cells[i][j].body != null) {
                // Physics bodies stay in place during the slide and jump one row here, once
                // shiftOffset has run past cellHeight.
                cells[i][j].body.setTransform(cells[i - 1][j].x, cells[i - 1][j].y, 0);
                cells[i - 1][j].count = cells[i][j].count;
                cells[i - 1][j].type = cells[i][j].type;
                cells[i - 1][j].orientation = cells[i][j].orientation;
                cells[i - 1][j].body = cells[i][j].body;
                cells[i - 1][j].body.getFixtureList().get(0).setUserData(cells[i - 1][j]);
                cells[i][j].count = 0;
                cells[i][j].body = null;
                cells[i][j].type = 0;
              }
            }
          }
          pendingShift = false;

          // check game over
          boolean isOver = false;
          // After a shift, any body in row 0 ends the game.
          for (Cell cell : cells[0]) {
            if (cell.body != null) {
              isOver = true;
              break;
            }
          }

          if (isOver) {
            int bestScore = scoreBoard.bestScore;
            // The score is stored only if it is at least ballCount; coins below are stored only
            // when higher than the saved value, so the saved count never drops here.
            if (bestScore >= ballCount) {
              // save best score
              bestScore = scoreBoard.bestScore;
              Preferences p = Gdx.app.getPreferences("BB8");
              p.putInteger("BEST_SCORE", bestScore);
              p.flush();
            }

            // save coins
            int coinCount = CoinPrefs.getCoins();
            if (Board.coins > coinCount) {
              CoinPrefs.saveCoins(Board.coins);
            }
            Assets.playSound(Assets.showWindowSound);
            Assets.playSound(Assets.overSound);
            // show the pop ad
            game.showPopAd();

            gameOver = true;
            gameOverPanel.setVisible(true);
          }
        }
      }

      // check if all dots collected
      float targetX = dotX;
      float targetY = dropY - dotUnit / 2f;
      boolean allCollected = true;

      // check if all dots are back to that position
      for (HitTracker dot : dots) {
        Vector2 pos = dot.body.getPosition();
        if (Math.abs(targetY - pos.y) > unit / 4f) {
          allCollected = false;
          break;
        }
      }

      // A dot counted as unsettled on more than 40 consecutive frames, and the same dot each time,
      // is forced onto the rest spot; the counter restarts whenever a different dot is first.
      if (allCollected) {
        // if all are collected, check if we have an unsettled one
        for (HitTracker dot : dots) {
          Vector2 pos = dot.body.getPosition();
          if (Math.abs(targetX - pos.x) > 0.15f || Math.abs(targetY - pos.y) > 0.15f) {
            if (lastDot != null && lastDot == dot) {
              stuckCount++;
            } else {
              lastDot = dot;
              stuckCount = 1;
            }

            if (stuckCount > 40) {
              dot.body.setTransform(targetX, targetY, 0);
              dot.moving = true;
              // release
              lastDot = null;
              stuckCount = 0;
            }
            return;
          }
        }
      }
    }
  }

  /** last dot detected as stuck */
  private HitTracker lastDot;
  /** how many frames this dot was stuck */
  private int stuckCount;

  /**
   * Spends 10 coins to clear the two rows nearest the launcher.
   *
   * @return true if the purchase succeeded, false otherwise.
   */
  public final boolean buyClearRows() {
    // Spends 10 coins and saves them at once, then clears rows 0 and 1 so the board can continue.
    if (Board.coins >= 10) {
      game.showRevived();
      // spend coins
      Board.coins -= 10;
      CoinPrefs.saveCoins(Board.coins);
      gameOver = false;
      for (int i = 0; i < 2; i++) {
        for (int j = 0; j < 7; j++) {
          if (cells[i][j].body != null) {
            cells[i][j].body.getFixtureList().get(0).setUserData(null);
            world.destroyBody(cells[i][j].body);
            cells[i][j].body = null;
            cells[i][j].hit = false;
          }
        }
      }

      game.showPopAd();
      return true;
    } else {
      game.showNotEnoughCoins();
      return false;
    }
  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);

    // render board
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 7; j++) {
        if (i % 2 == 0) {
          if (j % 2 == 0) {
            batch.setColor(tileColorLight);
          } else {
            batch.setColor(tileColorDark);
          }
        } else {
          if (j % 2 == 0) {
            batch.setColor(tileColorDark);
          } else {
            batch.setColor(tileColorLight);
          }
        }

        // Checkerboard: light where row and column parity match, dark where they differ.
        batch.draw(Assets.whiteBgRegion, j * cellWidth,
           cells[i][j].renderY - 4, cellWidth, cellWidth);
      }
    }

    // render bar
    batch.setColor(palette[0]); // bar color
    // An 8 pixel bar drawn just under the grid.
    batch.draw(Assets.whiteBgRegion, barX, barY, MainGame.screenWidth, 8);
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 7; j++) {
        if (cells[i][j].body != null) {
          if (cells[i][j].count > 0) {
            // set color based on the amount of hits left
            if (cells[i][j].type == 1 || cells[i][j].type == 2) {
              // count 7 and up share palette[7]; counts 1 to 6 index the palette directly, and
              // palette[0] colours the bar only.
              if (cells[i][j].count >= 7) {
                batch.setColor(palette[7]);
              } else {
                batch.setColor(palette[cells[i][j].count]);
              }
            } else {
              batch.setColor(Color.WHITE);
            }
            Vector2 bodyPosition = cells[i][j].body.getPosition();
            if (cells[i][j].type == 1) {
              // highlight is consumed here, so a hit flashes for one drawn frame.
              if (cells[i][j].highlight) {
                // set highlighting color
                batch.setColor(hitColor);
                cells[i][j].highlight = false;
              }
              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 2.0f);
              // Cell content is drawn shiftOffset lower so it slides with the animation while the
              // bodies stay put.
              batch.draw(Assets.brickRegion, position.posX,
                 position.posY - shiftOffset,
                 brickSize, brickSize);
              TextBounds layout = Assets.numberFont.getBounds(String
                 .valueOf(cells[i][j].count));
              Assets.numberFont.draw(batch,
                 String.valueOf(cells[i][j].count),
                 position.posX + (brickSize - layout.width) / 2,
                 position.posY + layout.height + (brickSize - layout.height) / 2 - shiftOffset);
            } else if (cells[i][j].type == 2) {
              if (cells[i][j].highlight) {
                batch.setColor(hitColor);
                cells[i][j].highlight = false;
              }

              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 2.0f);
              batch.draw(Assets.halfBrickRegions[cells[i][j].orientation], position.posX,
                 position.posY - shiftOffset,
                 brickSize, brickSize);

              // render text depending on orientation
              float textX = 0;
              float textY = 0;
              TextBounds layout = Assets.numberFont.getBounds(String.valueOf(cells[i][j].count));
              // The number goes into the corner the triangle fills: for orientation 0 (bottom-left
              // filled) its top sits layout.height + 8 above the bottom.
              switch (cells[i][j].orientation) {
              case 0:
                textX = position.posX + 8;
                textY = position.posY + layout.height + 8;
                break;
              case 1:
                textX = position.posX + 8;
                textY = position.posY + brickSize - 8;
                break;
              case 2:
                textX = position.posX + brickSize - layout.width - 8;
                textY = position.posY + brickSize - 8;
                break;
              case 3:
                textX = position.posX + brickSize - layout.width - 8;
                textY = position.posY + layout.height + 8;
                break;
              default:
                break;
              }
              Assets.numberFont.draw(batch, String.valueOf(cells[i][j].count),
                 textX,
                 textY - shiftOffset);
            } else if (cells[i][j].type == 3) {
              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 4f);
              batch.draw(Assets.itemAddRegion, position.posX,
                 position.posY - shiftOffset,
                 brickSize / 2, brickSize / 2);
            } else if (cells[i][j].type == 5) {
              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 4f);
              batch.draw(Assets.itemSpreadRegion, position.posX,
                 position.posY - shiftOffset,
                 brickSize / 2, brickSize / 2);
            } else if (cells[i][j].type == 6) {
              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 4f);
              batch.draw(Assets.itemPortRegion, position.posX,
                 position.posY - shiftOffset,
                 brickSize / 2, brickSize / 2);
            } else if (cells[i][j].type == 7) {
              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 4f);
              batch.draw(Assets.itemLandRegion, position.posX,
                 position.posY - shiftOffset,
                 brickSize / 2, brickSize / 2);
            } else if (cells[i][j].type == 8) {
              Position position
                 = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 4f);
              batch.draw(Assets.itemCoinRegion, position.posX,
                 position.posY - shiftOffset,
                 brickSize / 2, brickSize / 2);
            }
          }
        }
      }
    }

    batch.setColor(Color.WHITE);

    if (cursor != null) {
      // render cursor
      Vector2 bodyPosition = cursor.body.getPosition();
      Position position
         = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, brickSize / 4f);
      batch.draw(Assets.itemSpreadRegion, position.posX,
         position.posY - shiftOffset,
         brickSize / 2, brickSize / 2);
    }

    float regionAngle = 0;
    if (aimPower > 0) {
      batch.setColor(Color.WHITE);
      Position position = GridUtils.createPosition(dotX, dropY, dotSize / 2f);
      // the arrow region rotates around its right end, placed at the launcher
      batch.draw(Assets.arrowRegion, position.posX - 196 + dotSize / 2,
         position.posY - dotSize / 2,
         196, 13, 196, 26,
         aimPower, aimPower, aimAngle);

      batch.setColor(Color.WHITE);
      float pointX = (float) (position.posX
         + 196 * Math.sin(Math.toRadians(-90f - aimAngle)));
      float pointY = (float) (position.posY
         + 196 * Math.cos(Math.toRadians(-90f - aimAngle)));


      // The help line shows only at full power while helpLineScale is positive.
      if (aimPower == 1 && helpLineScale > 0) {
        powerColor.a = aimPower;
        batch.setColor(powerColor);
        batch.draw(Assets.helpLineRegion, pointX - 386 + dotSize / 2, pointY - 3, 386, 3, 386, 6,
           helpLineScale, helpLineScale, aimAngle);
      }

      // The launcher sprite turns with the aim; with no aim it is drawn at 0 degrees.
      regionAngle = aimAngle + 90f;
    }

    batch.setColor(Color.WHITE);
    Position position = GridUtils.createPosition(dotX, dropY, dotSize / 2f);

    // Origin (105.5, 100) is the bottom centre of the 211 x 100 region.
    batch.draw(
       Assets.monstersRegion,
       position.posX - 105.5f + dotSize / 2,
       position.posY - 100f,
       105.5f,
       100f,
       211f,
       100f,
       1f,
       1f,
       regionAngle
    );

    Assets.squareFont.draw(batch, "X" + ballCount, position.posX + 44, position.posY + 30);


    for (HitTracker dot : dots) {
      Vector2 bodyPosition = dot.body.getPosition();
      position = GridUtils.createPosition(bodyPosition.x, bodyPosition.y, dotSize / 2f);
      batch.draw(Assets.ballRegion, position.posX, position.posY, dotSize, dotSize);

      // highlight the column hit through a port item
      if (dot.bouncing) {
        batch.setColor(highlightColor);
        batch.draw(
           Assets.whiteBgRegion,
           position.posX,
           (MainGame.designHeight - cellHeight * 9) / 2,
           dotSize,
           9 * cellHeight
        );
        batch.setColor(Color.WHITE);
        dot.bouncing = false;
      }

      // highlight the row hit through a land item
      if (dot.stuck) {
        batch.setColor(highlightColor);
        batch.draw(
            Assets.whiteBgRegion,
            0,
            position.posY,
            MainGame.screenWidth,
            dotSize
        );
        batch.setColor(Color.WHITE);
        dot.stuck = false;
      }
    }
  }
}
