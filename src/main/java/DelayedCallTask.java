import java.util.TimerTask;

/**
 * Fires once on a Timer and dismisses its SplashScreen through the static hook.
 */
class DelayedCallTask extends TimerTask
{
    final SplashScreen owner;

    private DelayedCallTask(final SplashScreen owner)
    {
        this.owner = owner;
    }

    /**
     * Package-visible entry point; the second argument is unused.
     */
    DelayedCallTask(final SplashScreen owner, final DelayedCallTask ignored)
    {
        this(owner);
    }

    public void run()
    {
        SplashScreen.dismiss(this.owner);
    }
}
