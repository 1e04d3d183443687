/*
 * Plays each menu job end to end on the shared MIDlet by tapping coordinates on the current screen
 * and waiting for the screen that should follow. Every test starts from the menu. The level tests
 * chain through the easy, medium and hard instructions screens and check that a win or loss
 * overlay leads on to the next screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test a job, each played from the menu of the one running MIDlet. */
public class JobsTest {
    TheHareAndTortoise game;

    /**
     * JUnit runs this before each test; toMenu shows a fresh menu unless one is already current.
     */
    @Before
    public void fromTheMenu() throws Exception {
        game = GameDriver.start();
        GameDriver.toMenu();
    }

    /**
     * Taps the menu at x, y and returns the screen of the expected class, failing after
     * GameDriver's time-out if it never appears.
     */
    private <T extends Displayable> T menuTap(int x, int y, Class<T> screen) throws Exception {
        GameDriver.toMenu().pointerPressed(x, y);
        return GameDriver.waitFor(screen);
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        menuTap(110, 150, PlayScreen.class);
        menuTap(50, 50, GameScreen.class);
        menuTap(50, 240, InfoScreen.class);
        menuTap(180, 50, ScoreScreen.class);
    }

    /**
     * A tap at 120,300 must leave the sound screen and record 1 unchanged. A tap at 50,180 then
     * turns sound on and one at 180,180 turns it off, each storing "1" or "0" and returning to the
     * menu.
     */
    @Test
    public void soundScreenStoresTheChoice() throws Exception {
        GameScreen sound = menuTap(50, 50, GameScreen.class);
        sound.pointerPressed(120, 300);
        Thread.sleep(700);
        assertSame(sound, game.display.getCurrent());
        assertEquals("0", GameDriver.record1());

        sound.pointerPressed(50, 180);
        GameDriver.waitFor(MenuScreen.class);
        assertTrue(game.soundEnabled);
        assertEquals("1", GameDriver.record1());

        menuTap(50, 50, GameScreen.class).pointerPressed(180, 180);
        GameDriver.waitFor(MenuScreen.class);
        assertFalse(game.soundEnabled);
        assertEquals("0", GameDriver.record1());
    }

    @Test
    public void infoPageWrapsScrollsAndGoesBack() throws Exception {
        final InfoScreen info = menuTap(50, 240, InfoScreen.class);
        assertTrue(info.lineCount > 40);
        for (int i = 0; i < info.lineCount; i++) {
            assertTrue(info.lines[i], 20 + TextRenderer.stringWidth(info.lines[i].trim()) <= 240);
        }
        // Taps only after the first paint has set lastVisibleLine. A tap at x 150 while already at
        // offset 0 must leave the offset there, and a tap at 220,385 goes back.
        GameDriver.await("the first paint", new GameDriver.Condition() {
            public boolean holds() {
                return info.lastVisibleLine > 0;
            }
        });
        info.pointerPressed(50, 370);
        assertEquals(1, info.scrollOffset);
        info.pointerPressed(150, 370);
        assertEquals(0, info.scrollOffset);
        info.pointerPressed(150, 370);
        assertEquals(0, info.scrollOffset);
        info.pointerPressed(220, 385);
        GameDriver.waitFor(MenuScreen.class);
    }

    @Test
    public void aboutPageGoesBackOnATap() throws Exception {
        menuTap(180, 50, ScoreScreen.class).pointerPressed(10, 10);
        GameDriver.waitFor(MenuScreen.class);
    }

    /**
     * Opens the play screen, taps the level row at y (145 easy, 188 medium, 235 hard) and waits
     * for that level's instructions screen.
     */
    private <T extends Displayable> T level(int y, Class<T> instructions) throws Exception {
        menuTap(110, 150, PlayScreen.class).pointerPressed(120, y);
        return GameDriver.waitFor(instructions);
    }

    @Test
    public void easyLevelIsWonByCatchingTheTenthFlower() throws Exception {
        AboutScreen instructions = level(145, AboutScreen.class);
        // A tap at y 200 must not leave the instructions; only one at y 340 starts the level.
        instructions.pointerPressed(120, 200);
        assertSame(instructions, game.display.getCurrent());
        instructions.pointerPressed(120, 340);
        GameLoop level = GameDriver.waitFor(GameLoop.class);
        GameDriver.winTenth(level);
        level.pointerPressed(120, 200);
        GameDriver.waitFor(HelpScreen.class);
    }

    @Test
    public void mediumLevelIsLostToTheRabbitThenWon() throws Exception {
        level(188, HelpScreen.class).pointerPressed(120, 340);
        final LevelScreen lost = GameDriver.waitFor(LevelScreen.class);
        // Dragging the tortoise to 1,330 keeps it off the flower so the rabbit reaches it, and
        // starting losses at 9 makes that miss the tenth.
        lost.pointerDragged(1, 330);
        lost.losses = 9;
        GameDriver.await("the tenth loss", new GameDriver.Condition() {
            public boolean holds() {
                return lost.losses == 10;
            }
        });
        GameDriver.awaitStopped(lost);
        assertTrue(GameDriver.shows(lost, "/gameover.jpg"));
        lost.pointerPressed(120, 200);

        // A tap on the game-over overlay must bring a new LevelScreen, so waitForNew skips the
        // stopped one.
        LevelScreen level = GameDriver.waitForNew(LevelScreen.class, lost);
        GameDriver.winTenth(level);
        level.pointerPressed(120, 200);
        GameDriver.waitFor(ExitScreen.class);
    }

    @Test
    public void hardLevelWinAndMenuButtonLeadToTheMenu() throws Exception {
        level(235, ExitScreen.class).pointerPressed(120, 340);
        PauseScreen level = GameDriver.waitFor(PauseScreen.class);
        GameDriver.winTenth(level);
        level.pointerPressed(120, 200);
        GameDriver.waitFor(MenuScreen.class);

        game.setSoundEnabled(true);
        level(235, ExitScreen.class).pointerPressed(120, 340);
        level = GameDriver.waitFor(PauseScreen.class);
        // The second run plays with sound on and leaves through the button at 200,390 instead of a
        // win. The loop must have stopped before the player list is read.
        GameDriver.catchFlowers(level, 1);
        level.pointerPressed(200, 390);
        GameDriver.waitFor(MenuScreen.class);
        GameDriver.awaitStopped(level);
        game.setSoundEnabled(false);
        // Every sound player the level started has been closed again.
        assertEquals(0, ((List<?>) GameDriver.field(null, MIDletBridge.class, "players")).size());
    }
}
