/*
 * Drives Board as MenuScreen builds it, with silent Sound proxies, no particle emitters and a
 * fixed random seed, and reaches it through the Stage's actors. Contacts arrive either through
 * world.step after a dot is placed on a cell, or directly through handleContact. act advances the
 * board at 60 frames a second. Static state on Board and ScoreBoard and in the BB8 preferences is
 * set or read directly, and actions collects each code that the game passes to its callback.
 */
package com.obvitor.studio.hider.dot.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.obvitor.studio.hider.dot.GdxTestEnv;
import com.obvitor.studio.hider.dot.Natives;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.data.CoinPrefs;
import com.obvitor.studio.hider.dot.game.MainGame;
import com.obvitor.studio.hider.dot.game.MenuScreen;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board as MenuScreen joins it, driven through its listeners. */
@RunWith(RobolectricTestRunner.class)
public final class BoardTest {
    /**
     * Receives the action codes passed to MainGame's callback: the revive test expects 1, 5, 1, 6,
     * and the result panel's share third adds 2.
     */
    private final List<Integer> actions = new ArrayList<Integer>();
    private Board board;
    private World world;
    private Array<Actor> actors;

    @Before
    public void setUp() {
        Natives.assume();
        GdxTestEnv.start();
        // Every sound becomes a proxy that returns 0 from methods returning long, such as play,
        // and null from the rest, so the board can play sounds without audio.
        Assets.addSound = Assets.popSound = Assets.spreadSound = Assets.coinSound = Assets.lazerSound
                = Assets.launchSound = Assets.btnSound = Assets.overSound = Assets.showWindowSound
                = Assets.homeVoiceSound
                = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                        (sound, method, args) -> method.getReturnType() == long.class ? 0L : null);
        Assets.emitters = new Array();
        // A fixed seed makes each new row the same on every run, which the add-ball search and the
        // row counts rely on.
        MathUtils.random.setSeed(7);
        MenuScreen screen = new MenuScreen(new MainGame(actions::add, ""));
        screen.reset();
        screen.show();
        actors = ((Stage) Gdx.input.getInputProcessor()).getActors();
        // Index 2 follows the drawing order that MenuScreenTest checks: background, walls, then
        // the board.
        board = (Board) actors.get(2);
        // The world is reached through the first dot's body, so it is the same world the board
        // steps.
        world = board.dots.get(0).body.getWorld();
    }

    /**
     * The board's first listener is its LauncherListener, while tap takes an actor's first
     * listener as a ClickListener.
     */
    private LauncherListener launcher() {
        return (LauncherListener) board.getListeners().get(0);
    }

    /**
     * Each frame is 1/60 s, so act(60) advances one simulated second.
     */
    private void act(int frames) {
        for (int i = 0; i < frames; i++) {
            board.act(1 / 60f);
        }
    }

    private static void tap(Actor actor, float x, float y) {
        ClickListener touch = (ClickListener) actor.getListeners().get(0);
        touch.touchDown(null, x, y, 0, 0);
        touch.touchUp(null, x, y, 0, 0);
    }

    private int bodies(int row) {
        int n = 0;
        for (Cell cell : board.cells[row]) {
            n += cell.body != null ? 1 : 0;
        }
        return n;
    }

    /**
     * A new row appears in row 8, and type 3 marks the add-ball item.
     */
    private Cell addBallItem() {
        for (Cell cell : board.cells[8]) {
            if (cell.body != null && cell.type == 3) {
                return cell;
            }
        }
        throw new AssertionError("no add-ball item in row 8");
    }

    @Test
    public void contactsCountAfterATouchAndEachItemDoesItsWork() {
        HitTracker dot = board.dots.get(0);
        Cell item = addBallItem();
        // before the board is touched, contacts don't count
        dot.body.setTransform(item.x, item.y, 0);
        world.step(1 / 60f, 6, 2);
        assertEquals(1, Board.ballCount);

        // A launcher touch starts the counting of contacts.
        launcher().touchDown(null, 360, 600, 0, 0);
        // through the world: the dot put on each brick of the new row, then on the add-ball item
        int bricks = 0;
        for (Cell cell : board.cells[8]) {
            // Cells of type below 4, other than the item, are bricks here, and each contact takes
            // one off the brick's count.
            if (cell.body != null && cell.type < 4 && cell != item) {
                int count = cell.count;
                dot.body.setTransform(cell.x, cell.y, 0);
                world.step(1 / 60f, 6, 2);
                assertEquals(count - 1, cell.count);
                bricks++;
            }
        }
        assertTrue(bricks > 0);
        dot.body.setTransform(item.x, item.y, 0);
        world.step(1 / 60f, 6, 2);
        // Picking up the item raises ballCount to 2 and sets the item's count to 0.
        assertEquals(2, Board.ballCount);
        assertEquals(0, item.count);

        // the column, row, spread and coin items
        Cell[][] cells = board.cells;
        // A five-hit brick at row 3, column 2 lets the column and row items be measured by the
        // hits they deal.
        Cell brick = cells[3][2];
        brick.type = 1;
        brick.count = 5;
        cells[5][2].type = 6;
        // Type 6 is the column item: the dot starts bouncing and the cell is marked hit.
        board.handleContact(cells[5][2], dot);
        assertTrue(dot.bouncing && cells[5][2].hit);
        cells[3][5].type = 7;
        board.handleContact(cells[3][5], dot);
        assertTrue(dot.stuck && cells[3][5].hit);
        // The brick lies in the column item's column and in the row item's row, so it loses one
        // hit from each, going from 5 to 3.
        assertEquals(3, brick.count);
        // Type 5 sends the dot upward at speed 10.
        cells[4][4].type = 5;
        board.handleContact(cells[4][4], dot);
        Vector2 velocity = dot.body.getLinearVelocity();
        assertTrue(cells[4][4].hit && velocity.y > 2);
        assertEquals(10, velocity.len(), 0.01f);
        // Type 8 is the coin: the contact sets its count to 0, and the coin total reaches 11.
        cells[6][6].type = 8;
        cells[6][6].count = 1;
        board.handleContact(cells[6][6], dot);
        assertEquals(11, Board.coins);
        assertEquals(0, cells[6][6].count);

        // two column items in one step on a one-hit brick: act still removes it
        int j = 0;
        // Finds the first column in row 8 that holds a body of type 2 or less.
        while (cells[8][j].body == null || cells[8][j].type > 2) {
            j++;
        }
        cells[8][j].count = 1;
        cells[2][j].type = 6;
        board.handleContact(cells[2][j], dot);
        // Both contacts are handled before act runs, as they would be within one world step.
        board.handleContact(cells[2][j], dot);
        board.act(1 / 60f);
        assertNull(cells[8][j].body);
    }

    @Test
    public void aTurnEndSpawnsARowAndShiftsIt() {
        // Number of bodies in the reset's row, counted before the row moves.
        int first = bodies(8);
        // the reset's row slides into row 7
        act(60);
        assertEquals(first, bodies(7));
        assertEquals(0, bodies(8));
        // onAllDotsLaunched ends the turn, and a single act then spawns the next row in row 8.
        board.onAllDotsLaunched();
        act(1);
        int second = bodies(8);
        assertTrue(second > 0);
        act(60);
        // Another second moves both rows down by one.
        assertEquals(first, bodies(6));
        assertEquals(second, bodies(7));
        assertEquals(0, bodies(8));
    }

    @Test
    public void theDotsFollowTheLauncherAndAFullPowerLaunchSendsEveryDot() throws InterruptedException {
        // an add-ball item gives a second dot at the turn's end
        board.handleContact(addBallItem(), board.dots.get(0));
        act(60);
        board.onAllDotsLaunched();
        act(1);
        assertEquals(2, board.dots.size());

        LauncherListener launcher = launcher();
        // A touch low on the board, at y 50, followed by a drag moves the dots sideways; after it
        // every dot sits at x 1.
        launcher.touchDown(null, 360, 50, 0, 0);
        launcher.touchDragged(null, 460, 50, 0);
        for (HitTracker dot : board.dots) {
            assertEquals(1, dot.body.getPosition().x, 0.001f);
        }
        // A touch higher up, at y 600, starts aiming, and the drag plus nine frames bring aimPower
        // to its full value of 1.
        launcher.touchDown(null, 360, 600, 0, 0);
        launcher.touchDragged(null, 400, 500, 0);
        act(9);
        assertEquals(1, board.aimPower, 0);
        // While the test holds the board's monitor, the launch thread waits on it, so after 200 ms
        // the second dot still has no velocity.
        synchronized (board) {
            // the launch waits while the board is locked, as it is while the world steps
            launcher.touchUp(null, 400, 500, 0, 0);
            Thread.sleep(200);
            assertEquals(0, board.dots.get(1).body.getLinearVelocity().len(), 0);
        }
        // Waits up to five seconds for launching to clear, after which pendingShift must be set.
        for (int i = 0; i < 500 && board.launching; i++) {
            Thread.sleep(10);
        }
        assertTrue(board.pendingShift);
        for (HitTracker dot : board.dots) {
            // Every dot gets the same velocity, of length sqrt(3.71² + 9.28²) ≈ 9.99.
            assertEquals(-3.71f, dot.body.getLinearVelocity().x, 0.01f);
            assertEquals(9.28f, dot.body.getLinearVelocity().y, 0.01f);
        }
    }

    @Test
    public void aFilledRowZeroEndsTheGameAndTenCoinsRevive() {
        // Preset values show that game over leaves the best score at 7 and the coins at 12.
        ScoreBoard.bestScore = 7;
        Board.coins = 12;
        act(60);
        // every row keeps its add-ball item, so the first row reaches row 0
        Actor overlay = actors.get(6);
        // At most eight turns, each one ended and then advanced one second.
        for (int turn = 0; turn < 8 && !overlay.isVisible(); turn++) {
            board.onAllDotsLaunched();
            act(60);
        }
        assertTrue(overlay.isVisible());
        assertEquals(7, Gdx.app.getPreferences("BB8").getInteger("BEST_SCORE"));
        assertEquals(12, CoinPrefs.getCoins());

        // A tap at (600, 200) on the overlay revives: it hides the overlay, clears rows 0 and 1,
        // and spends 10 coins, leaving 2 of the 12.
        tap(overlay, 600, 200);
        assertFalse(overlay.isVisible());
        assertEquals(0, bodies(0) + bodies(1));
        assertEquals(2, CoinPrefs.getCoins());
        // With only 2 coins left, buyClearRows returns false.
        assertFalse(board.buyClearRows());
        // The four codes arrive in order. 5 follows the paid revive and 6 the refused buy, the
        // same codes that produce MainActivity's revive and too-few-coins toasts.
        assertEquals(Arrays.asList(1, 5, 1, 6), actions);
    }

    @Test
    public void theLaunchTipFollowsALauncherTouchAfterTheLauncherTipAndNeitherComesBack() {
        Actor launcherTip = actors.get(4);
        Actor launchTip = actors.get(5);
        ClickListener tipTouch = (ClickListener) launcherTip.getListeners().get(0);
        // A touch at x 100 leaves the launcher tip showing. A touch at x 360 dismisses it, stores
        // HELP_POSITION and keeps the launch tip hidden.
        tipTouch.touchDown(null, 100, 130, 0, 0);
        assertTrue(launcherTip.isVisible());
        tipTouch.touchDown(null, 360, 130, 0, 0);
        assertFalse(launcherTip.isVisible() || launchTip.isVisible());
        assertTrue(Gdx.app.getPreferences("BB8").getBoolean("HELP_POSITION"));

        // The first board tap after that shows the launch tip, and a tap on the tip hides it.
        tap(board, 360, 50);
        assertTrue(launchTip.isVisible());
        tap(launchTip, 10, 10);
        assertFalse(launchTip.isVisible());

        tap(board, 360, 50);
        // After a second board tap and a reset, neither tip shows again.
        board.reset();
        assertFalse(launchTip.isVisible() || launcherTip.isVisible());
    }

    @Test
    public void theScoreBarButtonOpensTheResultPanelWhoseThirdsHelpShareAndReplay() throws InterruptedException {
        Actor resultPanel = actors.get(7);
        Actor helpPanel = actors.get(8);
        // The score bar's button at (30, 30) opens the result panel. Its thirds at x 100, 360 and
        // 600 open help, replay and share.
        tap(actors.get(3), 30, 30);
        assertTrue(resultPanel.isVisible());
        tap(resultPanel, 100, 50);
        assertTrue(helpPanel.isVisible());
        tap(helpPanel, 360, 640);
        assertFalse(helpPanel.isVisible());
        tap(resultPanel, 600, 50);
        // Share sends action 2.
        assertEquals(Arrays.asList(2), actions);

        // a game under way: two dots to come and the first row slid into row 7
        board.handleContact(addBallItem(), board.dots.get(0));
        act(60);
        board.onAllDotsLaunched();
        // A replay during a game hides the panel, sets ballCount back to 1 and empties row 7.
        tap(resultPanel, 360, 50);
        assertFalse(resultPanel.isVisible());
        assertEquals(1, Board.ballCount);
        assertEquals(0, bodies(7));
        // no turn's shift outlives the replay: one row, one dot, the cursor and the walls
        act(60);
        // Row 7's bodies plus three others: one dot, the cursor and the walls.
        assertEquals(bodies(7) + 3, world.getBodyCount());

        // nor does a launch under way
        LaunchThread launch = new LaunchThread(board);
        // The launch thread starts while the board is locked, so it runs only after the replay,
        // and the body count afterwards must be the same as after a plain replay.
        synchronized (board) {
            launch.start();
            tap(actors.get(3), 30, 30);
            tap(resultPanel, 360, 50);
        }
        launch.join(5000);
        act(60);
        assertEquals(bodies(7) + 3, world.getBodyCount());
    }
}
