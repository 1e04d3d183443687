/*
 * Shows a splash image centred on a canvas and leaves after 2000 ms: showNotify loads the image
 * once and schedules a SplashTimerTask, whose run calls the static dismiss on the timer thread;
 * that cancels the timer, releases the screens and shows the menu. hideNotify drops the image so
 * it is reloaded on the next showing.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingScreen extends Canvas {
    
    private Timer timer = new Timer() ;
	private Image splashImage;
	
	private TheHareAndTortoise app;

	public LoadingScreen(Display display, TheHareAndTortoise app) {
		
		this.app = app;
	}
	
	protected void paint(Graphics g) {
		g.drawImage(splashImage, getWidth() / 2, getHeight() /2,
				Graphics.VCENTER | Graphics.HCENTER);
                
	}
	
	
	
	private void finishSplash() {
		timer.cancel();
		app.releaseScreens();
		app.showMenu();
	}
	
	/**
	 * Loads the splash image and schedules the dismissal.
	 */
	protected void showNotify() {
		try {
			// Loads only when hideNotify has cleared the image.
			if (splashImage == null) {
				splashImage = Image.createImage("/splash.jpg");
                                
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		timer.schedule(new SplashTimerTask(this), 2000);
               
	}
	
	/**
	 * Releases the splash image.
	 */
	protected void hideNotify() {
		splashImage = null;
                
	}
	
	/**
	 * Dismisses the loading screen.
	 * @param loadingScreen the loading screen in question
	 */
	static void dismiss(LoadingScreen loadingScreen) {
		loadingScreen.finishSplash();
	}
}
