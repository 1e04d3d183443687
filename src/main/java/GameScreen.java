import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * GameScreen.java
 *      
 * Allows to turn game sound on or off 
 */
public class GameScreen extends Canvas{

    Image background;
    Image button;
    TheHareAndTortoise game;
    boolean enabled = true;
    private Sprite[] glowSprites = new Sprite[2];
    boolean onSelected;
    boolean offSelected;
    SoundSettings settings;
    /**
     * One timer per screen. Once a sound handler cancels it, schedule on this instance throws
     * IllegalStateException.
     */
    private Timer timer = new Timer();
    
    /**
     * Constructor to initialize images
     *      
     * @param display display
     * @param game TheHareAndTortoise instance
     */
    public GameScreen (Display display, TheHareAndTortoise game) 
    {
    	this.game = game;
        this.settings = new SoundSettings();
        
        try 
        {
            this.background = Image.createImage("/on-_off.jpg");
    		this.button = Image.createImage("/button.jpg");
            this.glowSprites[0] = new Sprite(Image.createImage("/glow-on_off.png"));
            this.glowSprites[0].setPosition(24, 154);
            this.glowSprites[0].setVisible(false);
            this.glowSprites[1] = new Sprite(Image.createImage("/glow-on_off.png"));
            this.glowSprites[1].setPosition(154, 154);
            this.glowSprites[1].setVisible(false);
        } 
        
        catch (IOException e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * It handles event on touch when pointer pressed on screen.
     *   
     * @param x x position of pointer.
     * @param y y position of pointer.
     */
	protected void pointerPressed(int x, int y) 
	{
        System.out.println(x+","+y);
          // The non-short-circuit & runs all four tests, but the result is the same as with &&.
          if (x >= 34 & x <=76 & y >=163 & y <=207)
	    {
	        this.glowSprites[0].setVisible(true);
	        // The choice is applied 500 ms later by SoundScreenTimerTask, so the glow is seen
	        // first.
	        this.timer.schedule(new SoundScreenTimerTask(this), 500);
	        this.onSelected = true;
	    }
	      if (x >= 164 & x <=205 & y >=163 & y <=207)
	    {
	        this.glowSprites[1].setVisible(true);
	        this.timer.schedule(new SoundScreenTimerTask(this), 500);
	        this.offSelected = true;
	    }
         
	}

	/**
	 * It paints Graphics on Canvas
	 */
	protected void paint(Graphics g)
	{
		g.drawImage(this.background, 0, 0, 0);
		for(int i=0; i<2; i++)
		{
		    this.glowSprites[i].paint(g);
		}
		// Calling repaint inside paint queues another paint, so the screen redraws continuously.
		this.repaint();
	}
	
	/**
	 * It turns sound on and returns to the menu.
	 */
    private void turnSoundOn() 
    {
        this.timer.cancel();
        this.game.setSoundEnabled(true);
        // The setting is updated and stored before the screens are released and the menu is shown.
        this.settings.writeRecord("sound", "1", 1);
        this.game.releaseScreens();
        this.game.showMenu();
    }
    
    
    /**
     * It turns sound off and returns to the menu.
     */
    private void turnSoundOff() 
    {
        this.timer.cancel();
        this.game.setSoundEnabled(false);
        this.settings.writeRecord("sound", "0", 1);
        this.game.releaseScreens();
        this.game.showMenu();
    }

    /**
     * Lets the timer task turn sound on.
     */
    static void selectSoundOn(GameScreen screen)
    {
        screen.turnSoundOn();
    }

    /**
     * Lets the timer task turn sound off.
     */
    static void selectSoundOff(GameScreen screen)
    {
        screen.turnSoundOff();
    }
}
