import java.util.TimerTask;

/**
 * Runs half a second after a tap on a level, so the highlight shows before the level starts.
 */
class LevelSelectTimerTask extends TimerTask
{
    /**
     * The {@link PlayScreen} instance to check for level selection.
     */
    final PlayScreen screen;

    /**
     * Creates a new {@link LevelSelectTimerTask} for the given
     * {@link PlayScreen} instance.
     * 
     * @param screen the {@link PlayScreen} instance that displays the levels
     */
    LevelSelectTimerTask(final PlayScreen screen)
    {
        this.screen = screen;
    }

    /**
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run()
    {
        // Check which level was selected on the PlayScreen
        if (this.screen.easySelected)
        {
            PlayScreen.selectEasy(this.screen);
        }
        if (this.screen.mediumSelected)
        {
            PlayScreen.selectMedium(this.screen);
        }
        if (this.screen.hardSelected)
        {
            PlayScreen.selectHard(this.screen);
        }
    }
}
