/*
 * Runs once on the timer thread, 500 ms after a menu tap, and calls the open method for each
 * pressed flag that is set.
 */
import java.util.TimerTask;

class MenuTimerTask extends  TimerTask{
		final MenuScreen menu;
		MenuTimerTask(MenuScreen menu) {
			this.menu=menu;
		}
	public void run() {
		if (menu.playPressed) {
			menu.openPlay();
		}
		if (menu.soundPressed) {
			menu.openGame();
		}
		if (menu.infoPressed) {
			menu.openInfo();
		}
		if (menu.aboutPressed) {
			menu.openScore();
		}
		if (menu.exitPressed) {
			menu.quit();
		}
	}
}
