/*
 * Draws text with a bitmap font held in one horizontal image strip. loadFont computes each glyph's
 * start offset from the width table and loads the strip; drawText then walks a string, clipping to
 * each glyph's box and shifting the strip so that glyph lands at the pen position. All state is
 * static, so loadFont must run before any drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextRenderer {
     /**
      * Indexed by character code minus 33 and covering codes 33 to 126; space, tab and all other
      * characters take their advance from charAdvance.
      */
     static byte[] charWidths = new byte[]{
           4, 6, 7, 8, 9, 10, 3, 4, 4, 6, 9, 3, 5, 3, 5, 8, 5, 8, 8, 8, 8, 8, 8, 8, 8, 3, 3, 8, 8, 8, 9, 16,
           10, 9, 9, 9, 8, 8, 10, 9, 3, 8, 9, 8, 12, 9, 10, 8, 10, 10, 8, 9, 9, 10, 13, 9, 9, 9,
           5, 5, 5, 7, 9, 4, 8, 8, 7, 8, 8, 6, 8, 8, 3, 5, 7, 3, 11, 8, 8, 8, 8, 6, 7, 6, 8, 8, 12,
           7, 8, 6, 6, 2, 6, 8
         };               // Width of each character
         static int lineHeight = 14;             // Total pixel height of every character
        static short[] charOffsets;             // Pixel offset in the font strip where this char can be found.
         static Image[] fontImages;              // Font strip images used to render the text
         static  int spaceWidth = 4;
         static int tabWidth = 8;
        static int fontVariant = 1;
      static  int fontLayer = 1;
      static  int fontIndex = 0;
        static  public void loadFont(){
            // Prefix sums: offset 0 keeps the array default of zero and each later glyph starts
            // where the previous one ends, so offset i is the sum of widths 0 through i-1.
            charOffsets = new short[charWidths.length];

            for(int i = 1; i < charWidths.length; i++)
                charOffsets[i] = (short) (charOffsets[i-1] + charWidths[i-1]);
             // Both variants load the same strip; a failed load is ignored and leaves the image
             // entries null.
             try
                {
                    fontImages = new Image[2];
                    fontImages[0] = Image.createImage("/strip_14.png");
                    fontImages[1] = Image.createImage("/strip_14.png");
                }
                catch(Exception e)
                {
                }
    	}
        static int getLineHeight(){
           
            return lineHeight;
        }

    static int charAdvance(char c){
        if(c > ' ' && c < 127)
           return charWidths[c-33];

       if(c == ' ')
           return spaceWidth;

       if(c == '\t')
           return tabWidth;

       return 0;

    }
    static int stringWidth(String s){
        int result = 0;
        for(int i = 0, len = s.length(); i < len; i++)
            result += charAdvance(s.charAt(i));

        return result;

    }
    /**
     * Shifts the start point for the anchor, then draws from the left-top. LEFT takes precedence
     * over RIGHT and HCENTER, and TOP over BOTTOM and VCENTER; with no flags, text is drawn at x
     * and y as given. Example: text 40 pixels wide drawn with HCENTER|VCENTER at (120, 100) starts
     * at (100, 93).
     */
    static void drawText(Graphics g, String text, int x, int y, int anchor, int fontVariant){
      int hAnchor = 0;
      int vAnchor = 0;

      if((anchor & Graphics.LEFT) != 0)
          hAnchor = 1;
      else if((anchor & Graphics.RIGHT) != 0)
          hAnchor = 2;
      else if((anchor & Graphics.HCENTER) != 0)
          hAnchor = 3;

      if((anchor & Graphics.TOP) != 0)
          vAnchor = 1;
      else if((anchor & Graphics.BOTTOM) != 0)
          vAnchor = 2;
      else if((anchor & Graphics.VCENTER) != 0)
          vAnchor = 3;

      switch(hAnchor){
         case 2: x -= stringWidth(text); break;
         case 3: x -= stringWidth(text)/2; break;
      }

      switch(vAnchor){
         case 2: y -= getLineHeight(); break;
         case 3: y -= getLineHeight()/2; break;
      }

      drawText(g, text, x, y, fontVariant);
    }

    public static void drawText(Graphics g, String text, int x, int y, int fontVariant){
        int paintX = x;
        for(int i = 0, len = text.length(); i < len; i++)
            paintX += drawChar(g, text.charAt(i), paintX, y, fontVariant);

        // NOTE: This will reset the clipping region to the original screen size
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Clips to the glyph's box and draws the whole strip shifted left by the glyph's offset, so
     * only that glyph shows, then returns its width as the advance; characters outside 33..126
     * draw nothing and only advance.
     */
    static int drawChar(Graphics g, char c, int x, int y, int fontVariant){
        if(c > ' ' && c < 127){
           // Limit the clipping mask to the size of the character
           g.setClip(x, y, charWidths[c-33], lineHeight);

           // Images must be offset so that the desired character section can be drawn inside the clipping region
           switch(fontVariant){
              case 1: g.drawImage(fontImages[1], x - charOffsets[c-33], y, Graphics.LEFT | Graphics.TOP); break;
              default: g.drawImage(fontImages[0], x - charOffsets[c-33], y, Graphics.LEFT | Graphics.TOP); break;
           }

           return charWidths[c-33];
        }

        return charAdvance(c);
    }
}
