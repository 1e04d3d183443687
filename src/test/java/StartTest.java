import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenLoadingThenMenuWithTheStoredSoundSetting() throws Exception {
        TheHareAndTortoise game = GameDriver.start();
        // startScreens is filled only by the first start() in the JVM, whichever test ran it.
        assertEquals(Arrays.asList(SplashScreen.class, LoadingScreen.class, MenuScreen.class), GameDriver.startScreens);
        // A first run stores "0" as record 1, which turns the default of sound on off.
        assertEquals("0", GameDriver.record1());
        assertFalse(game.soundEnabled);
    }
}
