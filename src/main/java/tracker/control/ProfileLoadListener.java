package tracker.control;

/**
 * Told once a profile has finished loading from storage.
 */
public interface ProfileLoadListener
{
    void onProfileLoaded();
}
