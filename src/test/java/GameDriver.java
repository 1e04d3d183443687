import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per JVM in MicroEmulator's headless runner and plays it as a player would:
 * taps and drags go to the current screen, and every wait polls with a generous time-out.
 */
class GameDriver {
    /**
     * Every await gives up after this many milliseconds (30 seconds) and fails the test.
     */
    static final long TIMEOUT = 30000;
    static TheHareAndTortoise game;
    /** The classes of the screens shown from the start until the menu, in order. */
    static final List<Class<?>> startScreens = new ArrayList<Class<?>>();

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Synchronized with the null check so the MIDlet starts only once per JVM, and every test
     * class shares that one instance.
     */
    static synchronized TheHareAndTortoise start() throws Exception {
        if (game == null) {
            // The 240 by 400 screen is what every tap coordinate in the tests and the 235,395
            // pixel probe in shows() rely on.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", "TheHareAndTortoise"});
            game = (TheHareAndTortoise) MIDletBridge.getCurrentMIDlet();
            await("the menu after the start", new Condition() {
                public boolean holds() {
                    Displayable current = game.display.getCurrent();
                    // A class is added only when it differs from the last one added, so a screen
                    // seen on many polls is listed once. A class shown again after another screen
                    // is listed again.
                    if (current != null && (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != current.getClass())) {
                        startScreens.add(current.getClass());
                    }
                    return current instanceof MenuScreen;
                }
            });
        }
        return game;
    }

    static void await(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        // The condition is checked before the deadline, so one that already holds returns without
        // sleeping. Otherwise it polls every 5 ms.
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                // Names the screen on display, to show where the game got stuck.
                throw new AssertionError("timed out waiting for " + what + "; showing " + game.display.getCurrent());
            }
            Thread.sleep(5);
        }
    }

    static <T extends Displayable> T waitFor(Class<T> screen) throws Exception {
        return waitForNew(screen, null);
    }

    /** Waits for a screen other than the given one, of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Displayable> T waitForNew(final Class<T> screen, final Displayable old) throws Exception {
        await("a new " + screen.getName(), new Condition() {
            public boolean holds() {
                Displayable current = game.display.getCurrent();
                // With old null, any screen of the class matches. Otherwise a fresh instance of
                // the same class is needed.
                return screen.isInstance(current) && current != old;
            }
        });
        return (T) game.display.getCurrent();
    }

    /** Goes back to a fresh menu the way the screens do it. */
    static MenuScreen toMenu() throws Exception {
        // An existing menu is kept as it is. Otherwise the screens are released before the menu is
        // shown again.
        if (!(game.display.getCurrent() instanceof MenuScreen)) {
            game.releaseScreens();
            game.showMenu();
        }
        return waitFor(MenuScreen.class);
    }

    static String record1() throws Exception {
        // Opened without creating it, so this throws if the store does not exist yet. Record ids
        // start at 1.
        RecordStore store = RecordStore.openRecordStore("Hare", false);
        // The bytes are decoded with the platform's default charset.
        return new String(store.getRecord(1));
    }

    static Object field(Object owner, Class<?> declaring, String name) throws Exception {
        Field field = declaring.getDeclaredField(name);
        // Lets the tests read private fields.
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The flower sprite of a level canvas. */
    static Sprite flower(GameCanvas level) throws Exception {
        // LevelScreen keeps its flowers under a different field name. The first sprite is the
        // flower.
        String name = level instanceof LevelScreen ? "flowerSprites" : "flowers";
        return ((Sprite[]) field(level, level.getClass(), name))[0];
    }

    static int count(GameCanvas level, String name) throws Exception {
        // The field must be an int, which Field.get boxes into an Integer.
        return ((Integer) field(level, level.getClass(), name)).intValue();
    }

    /** Sends a pointer event (pointerPressed or pointerDragged) to whichever level canvas it is. */
    static void pointer(GameCanvas level, String event, int x, int y) throws Exception {
        // getDeclaredMethod looks only at the canvas's own class, so the handler must be declared
        // there and not only inherited.
        level.getClass().getDeclaredMethod(event, int.class, int.class).invoke(level, x, y);
    }

    /** Keeps dragging the tortoise onto the flower until the win count reaches the given value. */
    static void catchFlowers(final GameCanvas level, final int until) throws Exception {
        await(until + " wins", new Condition() {
            public boolean holds() throws Exception {
                Sprite flower = flower(level);
                if (flower != null && flower.isVisible()) {
                    // Drags to the flower's top-left corner on every poll while the flower is
                    // visible.
                    pointer(level, "pointerDragged", flower.getX(), flower.getY());
                }
                return count(level, "wins") >= until;
            }
        });
    }

    /** Catches the tenth flower from nine wins and waits for the loop to end on the win overlay. */
    static void winTenth(GameCanvas level) throws Exception {
        // Starting from nine wins, one more catch ends the level.
        level.getClass().getDeclaredField("wins").setInt(level, 9);
        catchFlowers(level, 10);
        awaitStopped(level);
        if (!shows(level, "/level-co.jpg")) {
            throw new AssertionError("no win overlay");
        }
    }

    /** Waits until the level's loop thread has ended. */
    static void awaitStopped(final GameCanvas level) throws Exception {
        // PauseScreen names its loop thread differently from the other two canvases.
        final String name = level instanceof PauseScreen ? "thread" : "gameThread";
        await("the loop to stop", new Condition() {
            public boolean holds() throws Exception {
                return !((Thread) field(level, level.getClass(), name)).isAlive();
            }
        });
    }

    /** Whether the level canvas's last frame ends with the given full-screen image on top. */
    static boolean shows(GameCanvas level, String image) throws Exception {
        // The frame is read from GameCanvas's own buffer, not from the subclass.
        Image frame = (Image) field(level, GameCanvas.class, "offscreenBuffer");
        int[] drawn = new int[1];
        int[] expected = new int[1];
        // Only the pixel at 235,395 near the bottom-right corner is compared. Any image with the
        // same colour there counts as shown.
        frame.getRGB(drawn, 0, 1, 235, 395, 1, 1);
        Image.createImage(image).getRGB(expected, 0, 1, 235, 395, 1, 1);
        return drawn[0] == expected[0];
    }
}
