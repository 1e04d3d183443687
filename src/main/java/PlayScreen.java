import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * PlayScreen.java
 * 
 * Allows to select the game levels
 */
public class PlayScreen extends Canvas
{
    /**
     * Shared by all three level buttons. The first level start cancels it, after which schedule
     * throws IllegalStateException.
     */
    private Timer timer = new Timer();
    private Image background = null;
    private Sprite[] levelSprites = new Sprite[3];
    private TheHareAndTortoise game;
    boolean easySelected;
    boolean mediumSelected;
    boolean hardSelected;
    
    /**
     * Constructor to initialize images
     *      
     * @param display display
     * @param game TheHareAndTortoise instance
     */
    public PlayScreen(final Display display, final TheHareAndTortoise game)
    {
        this.game = game;
        try
        {
            this.background = Image.createImage("/levelscreen.jpg");
            this.levelSprites[0] = new Sprite(Image.createImage("/Easy.png"));
            this.levelSprites[0].setPosition(93, 138);
            this.levelSprites[0].setVisible(false);
            this.levelSprites[1] = new Sprite(Image.createImage("/medium.png"));
            this.levelSprites[1].setPosition(78, 175);
            this.levelSprites[1].setVisible(false);
            this.levelSprites[2] = new Sprite(Image.createImage("/hard.png"));
            this.levelSprites[2].setPosition(88, 225);
            this.levelSprites[2].setVisible(false);
        }
        catch (final IOException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * It paints Graphics on Canvas
     */
    protected void paint(final Graphics g)
    {
        if (this.background != null)
        {
            // The background is centred, but the sprites and hit boxes use fixed coordinates, so
            // they line up only when the screen matches the image size.
            g.drawImage(this.background, this.getWidth() / 2,this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER );
        }
        for(int i=0; i<3; i++)
        {
            this.levelSprites[i].paint(g);
        }
        // Calling repaint inside paint keeps the screen redrawing continuously.
        this.repaint();
    }

    /**
     * It handles event on touch when pointer pressed on screen.
     *   
     * @param x x position of pointer.
     * @param y y position of pointer.
     */
    protected void pointerPressed(int x, int y)
    {
        System.out.println("x: "+x+" Y: "+y);
        // The y ranges (135..158, 176..201, 223..246) do not overlap, so one tap selects at most
        // one level.
        if(x >= 97 & x <= 150 & y >= 135 & y <= 158 )
        {
            System.out.println(x+","+y);
            this.levelSprites[0].setVisible(true);
            // The level opens 500 ms later through LevelSelectTimerTask, leaving the highlight
            // visible.
            this.timer.schedule(new LevelSelectTimerTask(this), 500);
            this.easySelected = true;
        }
        
        if (x >= 83 & x <=159 & y >= 176 & y <= 201  )
        {
            System.out.println(x+","+y);
            this.levelSprites[1].setVisible(true);
            this.timer.schedule(new LevelSelectTimerTask(this), 500);
            this.mediumSelected = true;
        }
        
        if(x >= 92 & x <= 149 & y >= 223  & y <=246 )
        {
            System.out.println(x+","+y);
            this.levelSprites[2].setVisible(true);
            this.timer.schedule(new LevelSelectTimerTask(this), 500);
            this.hardSelected = true;
        }
        
    }

    /**
     * It starts easy level.
     */
    private void startEasy()
    {
        this.timer.cancel();
        this.game.showAbout();
    }

    /**
     * It starts medium level.
     */
    private void startMedium()
    {
        this.timer.cancel();
        this.game.showHelp();
    }

    /**
     * It starts hard level.
     */
    private void startHard()
    {
        this.timer.cancel();
        this.game.showExit();
    }

    /**
     * Lets the timer task start the easy level.
     */
    static void selectEasy(final PlayScreen screen)
    {
        screen.startEasy();
    }

    /**
     * Lets the timer task start the medium level.
     */
    static void selectMedium(final PlayScreen screen)
    {
        screen.startMedium();
    }

    /**
     * Lets the timer task start the hard level.
     */
    static void selectHard(final PlayScreen screen)
    {
        screen.startHard();
    }
}
