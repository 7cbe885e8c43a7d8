package callback;

/**
 * Marks a fragment that its host activity may call back; the host asks it for the screen names
 * its analytics report.
 */
public interface FragmentCallback {

    /** The screen that led to this one, as the host's navigation knows it. */
    String getPrevScreenName();

    /** The previous screen name this screen reports itself. */
    String getPreviousScreenName();

    /** This screen's name. */
    String getScreenName();
}
