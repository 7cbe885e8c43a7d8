package app.privacy;

/** Privacy listeners are used to respond to privacy related changes. */
public interface PrivacyListener
{
	/**
	 * Called when the deny-list changes.
	 */
	void onPrivacyDenyListChanged();

	/** Called when privacy manager sleep changes. */
	void onPrivacySleepChanged();
}
