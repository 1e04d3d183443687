/*
 * Shows the instructions image full screen and waits for a tap; a tap inside the box from x 89 to
 * 151 and y 317 to 379 releases the game's screens and shows the pause screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ExitScreen extends Canvas
{
    Display display;
    TheHareAndTortoise game;
    Image image;
    public ExitScreen(Display display, TheHareAndTortoise game) 
    {
        this.display = display;
        this.game = game;
        try 
        {
            this.image = Image.createImage("/instructions.jpg");
        } 
        
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    protected void pointerPressed(int x, int y) {
        // All four bounds are inclusive, so a tap at (89, 317) counts and one at (88, 317) does
        // not; taps elsewhere are ignored.
        if(x >= 89 & x <= 151 & y >= 317  & y <= 379 )
        {
            game.releaseScreens();
            game.showPause();
        }
        
    }
    protected void paint(Graphics g) 
    {
        g.drawImage(image, 0,0, 0);
        
    }

}
