/*
 * Taps the menu's exit button at 180,240 and waits until MicroEmulator holds no context for the
 * MIDlet, which marks it destroyed.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuExitTest {

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        final TheHareAndTortoise game = GameDriver.start();
        GameDriver.toMenu().pointerPressed(180, 240);
        GameDriver.await("the MIDlet to be destroyed", new GameDriver.Condition() {
            public boolean holds() {
                return MIDletBridge.getMIDletContext(game) == null;
            }
        });
    }
}
