/*
 * Shows the about screen: a background, the logo and fixed lines of white text. A tap anywhere
 * releases the game's screens and returns to the menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ScoreScreen.java
 * 
 * Displays information about the game
 */

public class ScoreScreen extends Canvas 
{
    Image logo;
    Image background;
    TheHareAndTortoise game;
    /**
     * Small system fonts are created once per screen instead of on every paint.
     */
    private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Font headerFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
    
    /**
     * Constructor to initialize images
     * 
     * @param display display
     * @param game   TheHareAndTortoise instance
     */
    
    public ScoreScreen(Display display, TheHareAndTortoise game) 
    {
        this.game = game;
        try 
        {
            this.background = Image.createImage("/info-about-screen-n.jpg");
            this.logo = Image.createImage("/logo.png");
          
        } 
        
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * It handles event on touch when pointer pressed on screen.
     */
    
    protected void pointerPressed(int x, int y)
    {
        System.out.println(x+","+y);
        // Any point counts as a tap; the coordinates are only printed.
        game.releaseScreens();
        game.showMenu();
    }

    
    /**
     * It paints graphics on canvas
     * 
     * 
     */
    protected void paint(Graphics g)
    {
        g.drawImage(this.background, 0, 0, 0);
        // The logo at (3, 85) fills the gap between the text ending at y 60 and the next block
        // starting at y 120.
        g.drawImage(this.logo, 3, 85, 0);
        // The white colour set here holds for every string that follows; anchor 0 places each
        // string by its top-left corner.
        g.setColor(255, 255, 255);
        
        g.setFont(headerFont);
        g.drawString("Description:", 85, 0, 0);
        
        g.setFont(boldFont);
        // Body lines step down 20 px each, from y 20 to y 340, all drawn in the bold font.
        g.drawString("Enjoy with the  simple but exciting", 5, 20, 0);
        g.drawString("game of The Hare And The Tortoise", 5, 40, 0);
        g.drawString(" with great fun.", 5, 60, 0);
        g.drawString("Copyright 2013 Example Studio", 5, 120, 0);
        g.drawString("Division of :Sample Works,", 5, 140, 0);
        g.drawString("Sampletown,Exampleland", 5, 160, 0);
        g.drawString("For more details please contact us", 5, 180, 0);
        g.drawString("at contact@studio.example", 5, 200, 0);
        g.drawString("The Hare and Tortise Version 1.0.0", 5, 220, 0);
        g.drawString("Disclaimer:",5, 240, 0);
        g.drawString("This application is purely for fun ", 5, 260, 0);
        g.drawString("& Entertainment.", 5, 280, 0);
        g.drawString("Any resemblances with our application", 5, 300, 0);
        g.drawString("should  be  considered  as  merely", 5, 320, 0);
        g.drawString("coincident and unintentional.", 2, 340, 0);
    }
}
