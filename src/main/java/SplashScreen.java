/*
 * Shows a logo centred on a canvas and then moves on to the loading screen: showNotify loads the
 * logo if it was cleared and schedules a DelayedCallTask built with this screen for 2000 ms. The
 * static dismiss calls goToLoading, which cancels the timer and asks the app to show loading.
 * hideNotify drops the logo so it is reloaded next time.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {
    
        private Timer timer = new Timer() ;
	private Image logo;
	private TheHareAndTortoise app;

        public SplashScreen(Display display,TheHareAndTortoise app) {     
           this.app = app;
	}
        protected void paint(Graphics g) {
		g.drawImage(logo, getWidth() / 2, getHeight() /2,
				Graphics.VCENTER | Graphics.HCENTER);
	}
        private void goToLoading(){
          timer.cancel();  
          app.showLoading();
        } 
       protected void showNotify(){
            try{
                if(logo==null){
            logo = Image.createImage("/mapps_lab_logo.png");
                }
      }catch(IOException e){
           e.printStackTrace();
        }
         timer.schedule(new DelayedCallTask(this), 2000);
          
            

        }
        protected void hideNotify(){
            logo = null;
        }
        
        /**
	 * Dismisses the splash screen.
	 * @param splashScreen the splash screen in question
	 */
	static void dismiss(SplashScreen splashScreen) {
		splashScreen.goToLoading();
	}
        
    
}
