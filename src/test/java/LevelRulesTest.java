/*
 * Opens each of the three level canvases in turn and checks, through their private counters, three
 * rules: a caught or missed flower counts once, hiding a level stops its loop until a tap, and a
 * lost level restarts as a new canvas. Waits are measured in the canvas's own ticks.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

/** The rules that the three level canvases (easy, medium, hard) rest on, checked on each. */
public class LevelRulesTest {
    final TheHareAndTortoise game;

    public LevelRulesTest() throws Exception {
        game = GameDriver.start();
    }

    /** Opens a new easy, medium or hard level canvas through the MIDlet. */
    private GameCanvas open(int level) throws Exception {
        game.releaseScreens();
        // Level 0 opens the easy GameLoop, 1 the medium LevelScreen, and any other value the hard
        // PauseScreen.
        if (level == 0) {
            game.startGameLoop();
            return GameDriver.waitFor(GameLoop.class);
        }
        if (level == 1) {
            game.showLevel();
            return GameDriver.waitFor(LevelScreen.class);
        }
        game.showPause();
        return GameDriver.waitFor(PauseScreen.class);
    }

    private static int tick(GameCanvas level) throws Exception {
        // GameLoop keeps its count in frameCounter, the other two in tick.
        return GameDriver.count(level, level instanceof GameLoop ? "frameCounter" : "tick");
    }

    private static void awaitTicks(final GameCanvas level, int ticks) throws Exception {
        // The target is relative: with the count at 40 and ticks 10, it waits until the count
        // reaches 50.
        final int until = tick(level) + ticks;
        GameDriver.await(ticks + " ticks", new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return tick(level) >= until;
            }
        });
    }

    @Test
    public void aFlowerCountsOnceForTheTortoiseAndOnceForTheRabbit() throws Exception {
        for (int i = 0; i < 3; i++) {
            final GameCanvas level = open(i);
            GameDriver.catchFlowers(level, 1);
            // The tortoise stays on the flower it caught.
            awaitTicks(level, 10);
            assertEquals(1, GameDriver.count(level, "wins"));

            // Dragging the tortoise to 1,330 takes it away from the flower so the rabbit can reach
            // it; losses is read first so the wait looks for a rise.
            GameDriver.pointer(level, "pointerDragged", 1, 330);
            final int losses = GameDriver.count(level, "losses");
            GameDriver.await("a miss", new GameDriver.Condition() {
                public boolean holds() throws Exception {
                    return GameDriver.count(level, "losses") > losses;
                }
            });
            // The rabbit stays on the flower it reached.
            awaitTicks(level, 10);
            assertEquals(losses + 1, GameDriver.count(level, "losses"));
        }
    }

    @Test
    public void aHiddenLevelStopsUntilATap() throws Exception {
        for (int i = 0; i < 3; i++) {
            GameCanvas level = open(i);
            awaitTicks(level, 1);
            // Showing another screen hides the level and its loop thread must end. Showing the
            // level again must not restart it, as the unchanged count after 500 ms shows.
            game.display.setCurrent(game.scoreScreen);
            GameDriver.waitFor(ScoreScreen.class);
            GameDriver.awaitStopped(level);

            game.display.setCurrent(level);
            GameDriver.waitFor(level.getClass());
            int stoppedAt = tick(level);
            Thread.sleep(500);
            assertEquals(stoppedAt, tick(level));

            GameDriver.pointer(level, "pointerPressed", 120, 200);
            awaitTicks(level, 1);
        }
    }

    @Test
    public void aLostLevelStartsAgainWhenShownAfterHiding() throws Exception {
        for (int i = 0; i < 3; i++) {
            GameCanvas level = open(i);
            // Ten losses end the level's loop; after hiding and showing the level, a tap must
            // replace it with a new canvas of the same class.
            level.getClass().getDeclaredField("losses").setInt(level, 10);
            GameDriver.awaitStopped(level);
            game.display.setCurrent(game.scoreScreen);
            GameDriver.waitFor(ScoreScreen.class);

            game.display.setCurrent(level);
            GameDriver.waitFor(level.getClass());
            GameDriver.pointer(level, "pointerPressed", 120, 200);
            GameDriver.waitForNew(level.getClass(), level);
        }
    }
}
