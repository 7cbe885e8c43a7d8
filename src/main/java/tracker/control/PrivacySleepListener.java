package tracker.control;

/**
 * Told when the tracker's sleep changes (the host put it to sleep or woke it).
 */
public interface PrivacySleepListener
{
    void onPrivacySleepChanged();
}
