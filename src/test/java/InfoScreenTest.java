/*
 * Checks how InfoScreen wraps and scrolls text on the one MIDlet GameDriver starts, by setting its
 * text directly and reading its line and scroll fields.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InfoScreenTest {
    final InfoScreen info;

    public InfoScreenTest() throws Exception {
        TheHareAndTortoise game = GameDriver.start();
        game.showInfo();
        info = GameDriver.waitFor(InfoScreen.class);
    }

    @Test
    public void wrapsAtNewlinesAndBeforeAWordThatDoesNotFit() {
        // "WWWW" is 52 wide and each word counts 10 more for its space: three fit in 220 pixels.
        info.setText("aaa\nWWWW WWWW WWWW WWWW");
        assertEquals(3, info.lineCount);
        assertArrayEquals(new String[] {"aaa ", "WWWW WWWW WWWW ", "WWWW "}, Arrays.copyOf(info.lines, 3));
    }

    /**
     * Paints before each tap and once after, since painting is what sets lastVisibleLine; a tap at
     * y 370 raises scrollOffset by one when x is 50 and lowers it when x is 150.
     */
    private void scroll(int x, int times) {
        Image screen = Image.createImage(240, 400);
        for (int i = 0; i < times; i++) {
            info.paint(screen.getGraphics());
            info.pointerPressed(x, 370);
        }
        info.paint(screen.getGraphics());
    }

    @Test
    public void scrollsNoFurtherThanTheLastLineOrTheFirst() {
        StringBuffer text = new StringBuffer("0");
        for (int i = 1; i < 30; i++) {
            text.append('\n').append(i);
        }
        info.setText(text.toString());
        scroll(150, 0);
        int rows = info.lastVisibleLine;

        scroll(50, 40);
        assertEquals(30, info.lastVisibleLine);
        assertEquals(30 - rows, info.scrollOffset);

        scroll(150, 40);
        assertEquals(0, info.scrollOffset);
    }
}
