package app.activity;

/**
 * Told when the app comes to the foreground (an activity is active) or leaves it.
 */
public interface ActivityActiveListener
{
    void onActivityActiveChanged(boolean activityActive);
}
