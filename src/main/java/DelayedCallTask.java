/*
 * Timer task that, when it runs, passes its stored screen to SplashScreen.dismiss.
 */
import java.util.TimerTask;

class DelayedCallTask extends TimerTask
{
    final SplashScreen owner;

    DelayedCallTask(final SplashScreen owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        SplashScreen.dismiss(this.owner);
    }
}
