/*
 * MIDlet that owns the display, the game's screens and the sound players. The constructor loads
 * the font and sound setting, builds the loading, score and splash screens, and shows the splash.
 * Later screens are created on first request by the show methods, and releaseScreens drops the
 * cached ones so the next request builds them again. Sounds go through playSound and stopSound,
 * which create, start and release one Player per sound id.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TheHareAndTortoise extends MIDlet implements CommandListener {

	GameLoop gameLoop;
	LevelScreen levelScreen;
	PauseScreen pauseScreen;

	private LoadingScreen loadingScreen;
	public SplashScreen splashScreen;
	public MenuScreen menuScreen;
	private PlayScreen playScreen;
	public GameScreen gameScreen;
	public ScoreScreen scoreScreen;
	private AboutScreen aboutScreen;
	private HelpScreen helpScreen;
	private ExitScreen exitScreen;
	/**
	 * Checked by playSound; the constructor may replace this default from the stored setting.
	 */
	public boolean soundEnabled=true;
	

	public Display display;
	private Player bgPlayer;
	private Player flowerPlayer;
	private Player gameOverPlayer;
	/**
	 * Created on the first showInfo and kept afterwards; releaseScreens does not clear it.
	 */
	public InfoScreen infoScreen=null;
	SoundSettings settings;

	public TheHareAndTortoise() {
		try{
			TextRenderer.loadFont();
			settings=new SoundSettings();
			 // The first stored record is parsed as a number: 1 enables sound, 0 disables it, and
			 // any other number keeps the default of enabled. If reading or parsing throws, the
			 // rest of this block is skipped, including getting the Display and showing the
			 // splash.
			 int s= Integer.parseInt(settings.readFirstRecord());
			 if (s==1)
			 {
				 setSoundEnabled(true);
				 System.out.println("true");
			 }
			
				if(s==0)
				{
					setSoundEnabled(false);
					System.out.println("false");
				}
			 display = Display.getDisplay(this);
			loadingScreen = new LoadingScreen(display, this);
			scoreScreen=new ScoreScreen(display,this);
			
			splashScreen = new SplashScreen(display, this);
			/*
			 * displays full screen on splash screen
			 */
			splashScreen.setFullScreenMode(true);
	
			display.setCurrent(splashScreen);
			}catch (Exception e) {
			}
	}

	public void playSound(int id) {
		try {
					// When sound is off, every id is ignored, so nothing is created or started.
					if (soundEnabled) {
				switch (id) {
				case 1:
					if (bgPlayer==null)

						bgPlayer = Manager.createPlayer(new DataInputStream(getClass()
								.getResourceAsStream("/bg.mp3")), "audio/mpeg");
					// Starting only when not already STARTED lets callers request the background
					// track repeatedly without restarting it; loop count -1 repeats it
					// indefinitely.
					if (bgPlayer.getState() != Player.STARTED) {
						bgPlayer.setLoopCount(-1);
						bgPlayer.start();
					}
					break;


				case 2:

					// The player is created and started only while the field is null, so after one
					// play further calls do nothing until stopSound(2) releases it;
					// setLoopCount(1) plays it once.
					if (flowerPlayer == null) {
						flowerPlayer = Manager.createPlayer(new DataInputStream(
								getClass().getResourceAsStream(
										"/Flower Appear.mp3")), "audio/mpeg");
						flowerPlayer.setLoopCount(1);
						flowerPlayer.start();
					}
					break;
				
				case 3:
					
				
					// Same once-only pattern as id 2, released by stopSound(3).
					if (gameOverPlayer == null) {
						gameOverPlayer = Manager.createPlayer(new DataInputStream(
								getClass().getResourceAsStream(
										"/Game Over.mp3")), "audio/mpeg");
						gameOverPlayer.setLoopCount(1);
						gameOverPlayer.start();
					}
					break;
				}
			}
		} catch (Exception e) {
			// Any failure while playing another sound falls back to the background track.
			System.out.println("eeeeee-----"+e);
			// id 1 is excluded so a failing background track does not call itself again.
			if (id != 1) {
				playSound(1);
				}
				}
	}

	/**
	 * Stops, deallocates and closes the player for the id, then nulls it so the next playSound
	 * builds a new one; ids other than 1 to 3 and all exceptions are ignored.
	 */
	public void stopSound(int id) {

		try {
			switch (id) {
			case 1:
				if (bgPlayer != null) {
					bgPlayer.stop();
					bgPlayer.deallocate();
					bgPlayer.close();
					
					bgPlayer = null;
					System.gc();
				}
				break;
			case 2:
				if (flowerPlayer != null) {
					flowerPlayer.stop();
					flowerPlayer.deallocate();
					flowerPlayer.close();
					flowerPlayer = null;
					System.gc();
				}
				break;
				
			case 3:
				if (gameOverPlayer != null) {
					gameOverPlayer.stop();
					gameOverPlayer.deallocate();
					gameOverPlayer.close();
					gameOverPlayer = null;
					System.gc();
				}
				break;
			}

			

		} catch (Exception e) {
		}

	}

	// functions for sound
	public void setSoundEnabled(boolean enable) {
		soundEnabled = enable;
	}

	// for loading screen
	public void showLoading() {
		loadingScreen.setFullScreenMode(true);
		display.setCurrent(loadingScreen);
	}

	public void showInfo(){
		if(infoScreen==null){
			infoScreen = new InfoScreen(this, "INFO",this);
			
		}
		// The screen is reused, but setText rewraps the text on every call, which also resets
		// scrolling to the top.
		infoScreen.setText("Privacy Policy \n what information do we collect? \n We collect information from you when you complete your game we take your name for displaying score by your name.\n What do we use information for?\n We use information only for saving the score of user by his name \n  How do we protect your information?\n  Even though we only take user\u2019s name then too we take variety of measures to protect the information of user\n Do we use cookies?\n No, we do not use cookies\nDo we disclose information to outside parties?\n No we don\u2019t sell, trade or otherwise transfer to outside parties your personally identifiable information.\nThis does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential.We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety.\nHowever non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\nThird Party Links\nOccasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\nOnline (game/ app) privacy policy only\nThis privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\nTerms and Conditions.\nPlease also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.studio.example  \nYour consent\n By downloading our app/ game on your handset you consent to our Privacy Policy.\nChanges to our privacy policy.\nIf we decide to change our privacy policy, we will post those changes on these pages.\nThese policies were last modified on 8/03/13\nContacting Us\nIf there are any questions regarding privacy policies you may contact us using the information below.\nExample Games Studio \n1st floor 10 Example Street, Sample City.\nCont: +00- 000-0000000, 000\nEmail: contact@studio.example\nWeb: www.studio.example ");
		display.setCurrent(infoScreen);
	}
	public void showScore() {
		
		// Unlike the other screens, the score screen is built in the constructor and shown on
		// every call.
		scoreScreen.setFullScreenMode(true);
		display.setCurrent(scoreScreen);
	}

	// function for game Screen
	public void showGame() {
	
		// A screen is made current only when it is first created, and while a cached instance
		// exists this does nothing. The same holds for showMenu, showPlay, showAbout, showHelp and
		// showExit, which is why InfoScreen calls releaseScreens before showMenu.
		if (gameScreen == null) {
			gameScreen = new GameScreen(display, this);
			gameScreen.setFullScreenMode(true);
			display.setCurrent(gameScreen);
		}

	}
	public void showMenu() {
		if (menuScreen == null) {
			menuScreen = new MenuScreen(display, this);
			menuScreen.setFullScreenMode(true);
			display.setCurrent(menuScreen);
		}
	}
	public void showPlay() {
		if (playScreen == null) {
			playScreen = new PlayScreen(display, this);
			playScreen.setFullScreenMode(true);
			display.setCurrent(playScreen);
		}
	}
	public void showAbout() {
		if (aboutScreen == null) {
			aboutScreen = new AboutScreen(display, this);
			aboutScreen.setFullScreenMode(true);
			display.setCurrent(aboutScreen);
		}
	}
	public void showHelp() {
		if (helpScreen == null) {
			helpScreen = new HelpScreen(display, this);
			helpScreen.setFullScreenMode(true);
			display.setCurrent(helpScreen);
		}
	}
	public void showExit() {
		if (exitScreen == null) {
			exitScreen = new ExitScreen(display, this);
			exitScreen.setFullScreenMode(true);
			display.setCurrent(exitScreen);
		}
	}

	// function for gameLoop Screen
	public void startGameLoop() {
		// The loop object is reused across calls and shown each time; showing it starts its thread.
		if (gameLoop == null)
			gameLoop = new GameLoop(display, this);

		gameLoop.showScreen();
	}

	// function for level screen
	public void showLevel() {
		// The level and pause screens are reused and shown on every call, unlike the show methods
		// above.
		if (levelScreen == null)
			levelScreen = new LevelScreen(display, this);
		levelScreen.show();
	}

	// function for pause screen
	public void showPause() {
		if (pauseScreen == null)
			pauseScreen = new PauseScreen(display, this);
		pauseScreen.show();
	}

	// function to destroy the app on exit
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		// The unconditional flag is ignored; the MIDlet always reports itself destroyed.
		notifyDestroyed();
	}

	// interface implementation
	public void commandAction(Command command, Displayable displayable) {
		// Only EXIT commands act; all other command types are ignored.
		int cmdType = command.getCommandType();
		if (cmdType == Command.EXIT) {
			notifyDestroyed();
			return;
		}
	}

	// empty block of pauseApp
	protected void pauseApp() {
	}

	/**
	 * Drops the cached screens, including the menu and game loop, so their show methods create
	 * fresh ones; the info, score, splash and loading screens are kept.
	 */
	public void releaseScreens() {
		aboutScreen=null;
		helpScreen=null;
		 exitScreen=null;
		 gameLoop =null;
		 levelScreen=null;
		 pauseScreen=null;
		gameScreen=null;
		 playScreen=null;
		 menuScreen=null;
	}
	// empty block of startApp
	protected void startApp() {
	}
}
