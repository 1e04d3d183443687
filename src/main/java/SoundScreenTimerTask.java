import java.util.TimerTask;

/**
 * Fires 500 ms after a tap on a GameScreen sound button and applies whichever option was flagged.
 */
class SoundScreenTimerTask extends TimerTask
{
    /**
     * The {@link GameScreen} instance to check for timer.
     */
    final GameScreen owner;

    /**
     * Creates a new {@link SoundScreenTimerTask} for the given
     * {@link GameScreen} instance.
     * 
     * @param owner the {@link GameScreen} instance to check for timer
     */
    SoundScreenTimerTask(final GameScreen owner)
    {
        this.owner = owner;
    }

    /**
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run()
    {
        // Apply whichever sound option was selected
        if (this.owner.onSelected)
        {
            GameScreen.selectSoundOn(this.owner);
            this.owner.onSelected = false;
        }
        if (this.owner.offSelected)
        {
            GameScreen.selectSoundOff(this.owner);
            this.owner.offSelected = false;
        }
    }
}
