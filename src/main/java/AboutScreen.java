/*
 * Shows a full-screen instructions image and starts the game when a fixed area near the bottom is
 * tapped; the image is loaded when the screen is shown and dropped when it is hidden.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutScreen extends Canvas {
    Display display;
    TheHareAndTortoise game;
    Image instructions;


    public AboutScreen(Display display, TheHareAndTortoise game) {
        this.display = display;
        this.game = game;

    }

    protected void showNotify() {
        try {
            if (instructions == null) {
                // The null check keeps repeated showNotify calls from reloading the image until
                // hideNotify clears it.
                instructions = Image.createImage("/instructions.jpg");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    protected void hideNotify() {
        instructions = null;

    }

    protected void pointerPressed(int x, int y) {
        System.out.println(x + "," + y);

        // The two nested tests together accept taps with x from 89 to 151 and y from 317 to 379.
        if (x >= 89 && x <= 151 && y >= 317) {
            if (x >= 89 && x <= 151 && y <= 379) {
                game.releaseScreens();
                game.startGameLoop();

            }

        }

    }


    protected void paint(Graphics g) {
        g.drawImage(instructions, 0, 0, 0);
    }

}
