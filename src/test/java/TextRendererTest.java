import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextRendererTest {

    public TextRendererTest() throws Exception {
        // The MIDlet loads the font strip as it starts.
        GameDriver.start();
    }

    @Test
    public void widthAddsGlyphsSpacesAndTabs() {
        // 'A' is 10 wide, a space 4, a tab 8, and a character outside the strip 0.
        assertEquals(10 + 4 + 10 + 8 + 0, TextRenderer.stringWidth("A A\t\u00e9"));
    }

    /** The box {left, top, right, bottom} that "AA" (20 by 14) covers when drawn at 120,50. */
    private static int[] drawnBox(int anchor) {
        Image image = Image.createImage(240, 100);
        Graphics g = image.getGraphics();
        // A black background, so any pixel that is not black (ignoring alpha) was drawn by the
        // text.
        g.setColor(0);
        g.fillRect(0, 0, 240, 100);
        TextRenderer.drawText(g, "AA", 120, 50, anchor, 1);
        int[] pixels = new int[240 * 100];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 100);
        // Starts inverted, so if nothing is drawn the box stays {240, 100, -1, -1}.
        int[] box = {240, 100, -1, -1};
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 240; x++) {
                if ((pixels[y * 240 + x] & 0xffffff) != 0) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }

    @Test
    public void anchorsPlaceTheText() {
        // LEFT|TOP starts at 120,50 and covers 120..139 by 50..63.
        assertArrayEquals(new int[] {120, 50, 139, 63}, drawnBox(Graphics.LEFT | Graphics.TOP));
        // Centring shifts by half the size: 120 - 10 = 110 and 50 - 7 = 43.
        assertArrayEquals(new int[] {110, 43, 129, 56}, drawnBox(Graphics.HCENTER | Graphics.VCENTER));
        // RIGHT|BOTTOM shifts by the full size: 120 - 20 = 100 and 50 - 14 = 36.
        assertArrayEquals(new int[] {100, 36, 119, 49}, drawnBox(Graphics.RIGHT | Graphics.BOTTOM));
        // LEFT wins over RIGHT, and a baseline anchor draws as if TOP.
        assertArrayEquals(new int[] {120, 50, 139, 63}, drawnBox(Graphics.LEFT | Graphics.RIGHT | Graphics.BASELINE));
    }
}
