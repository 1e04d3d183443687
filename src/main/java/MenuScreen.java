/*
 * Main menu canvas: tapping a button rectangle reveals that button's overlay sprite, sets its
 * pressed flag and schedules a MenuTimerTask 500 ms later. That task calls the matching open
 * method to hand control to the game object. Images are loaded when the canvas is shown and
 * dropped when it is hidden, and paint keeps requesting repaints while visible.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

public class MenuScreen extends Canvas{

	private Timer timer=new Timer();
	private Image backgroundImage;
	private TheHareAndTortoise game;

	/**
	 * Pressed flags read by MenuTimerTask; sound opens the game screen and about opens the score
	 * screen.
	 */
	boolean playPressed;
	boolean soundPressed;
	boolean infoPressed;
	boolean aboutPressed;
	boolean exitPressed;

	/**
	 * Overlays for play, sound, info, about and exit, created hidden; Sprite.paint draws only the
	 * visible ones.
	 */
	private Sprite[] buttons=new Sprite[5];

	public MenuScreen(Display display, TheHareAndTortoise game) {
		this.game = game;
		
	}

	protected void showNotify() {
		try {
			//loading background image
			if(this.backgroundImage==null){
				this.backgroundImage=Image.createImage("/menu-screen.jpg");
			}
			if(buttons[0]==null){
				buttons[0]=new Sprite(Image.createImage("/play.png"));
				buttons[0].setPosition(96, 135);
				buttons[0].setVisible(false);
			}
			if(buttons[1]==null){
				buttons[1]=new Sprite(Image.createImage("/sound.png"));
				buttons[1].setPosition(29, 29);
				buttons[1].setVisible(false);
			}
			if(buttons[2]==null){
				buttons[2]=new Sprite(Image.createImage("/info.png"));
				buttons[2].setPosition(34, 223);
				buttons[2].setVisible(false);
			}
			if(buttons[3]==null){
				buttons[3]=new Sprite(Image.createImage("/about.png"));
				buttons[3].setPosition(161, 34);
				buttons[3].setVisible(false);
			}
			if(buttons[4]==null){
				buttons[4]=new Sprite(Image.createImage("/exit.png"));
				buttons[4].setPosition(167, 226);
				buttons[4].setVisible(false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void hideNotify() {

		this.backgroundImage=null;
		for (int i = 0; i < 5; i++) {
			this.buttons[i] = null;

		}

	}

	protected void paint(Graphics g) {

		g.drawImage(backgroundImage, getWidth()/2,getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);


		for (int i = 0; i < 5; i++) {
			this.buttons[i].paint(g);

		}
		// Requesting a repaint from paint keeps the canvas redrawing for as long as it is shown.
		super.repaint();

	}
		protected void pointerPressed(int x, int y) {
			System.out.println("x  "+x+"y "+y);
			// The hit boxes use fixed coordinates that lie near the sprite positions set in
			// showNotify.
			if (x >= 95&& x <= 140&& y >= 127& y <= 173) {
				System.out.println(x+","+y);
				buttons[0].setVisible(true);
				timer.schedule(new MenuTimerTask(this), 500);
				playPressed = true;
			}
			if (x >= 30&& x <= 80&& y >= 30& y <= 80) {
				System.out.println(x+","+y);
				buttons[1].setVisible(true);
				timer.schedule(new MenuTimerTask(this), 500);
				soundPressed = true;
			}
			if (x >= 30&& x <= 80&& y >= 217& y <= 264) {
				System.out.println(x+","+y);
				buttons[2].setVisible(true);
				timer.schedule(new MenuTimerTask(this), 500);
				infoPressed = true;
			}
			if (x >= 160&& x <= 208&& y >= 30& y <= 80) {
				System.out.println(x+","+y);
				buttons[3].setVisible(true);
				timer.schedule(new MenuTimerTask(this), 500);
				aboutPressed = true;
			}
			if (x >= 160&& x <= 208&& y >= 219& y <= 264) {

				buttons[4].setVisible(true);
				timer.schedule(new MenuTimerTask(this), 500);
				exitPressed = true;
			}
		}

		void openPlay() {
			// Cancel ends this screen's timer permanently, and Timer rejects tasks scheduled after
			// that with IllegalStateException.
			timer.cancel();
			game.showPlay();
		}
		void openGame() {
			timer.cancel();
			game.showGame();
		}

		 void openInfo(){
			timer.cancel();
			game.showInfo();
		}

		 void openScore(){
			 timer.cancel();
				game.showScore();
		 }
		void quit(){
			timer.cancel();
			
			try {
				// destroyApp ends the MIDlet through notifyDestroyed.
				game.destroyApp(true);
			} catch (MIDletStateChangeException e) {
				e.printStackTrace();
			}
		}

	}
