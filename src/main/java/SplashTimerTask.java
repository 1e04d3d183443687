import java.util.TimerTask;

/**
 * Runs on the Timer thread and closes the loading screen when its delay elapses.
 */
class SplashTimerTask extends TimerTask {
    
    /** Creates a new instance of SplashTimerTask */
    SplashTimerTask(LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }
    
    final LoadingScreen loadingScreen;
    
    /**
     * Called by the timer
     */
    public void run() {
        LoadingScreen.dismiss(loadingScreen);
    }
}
