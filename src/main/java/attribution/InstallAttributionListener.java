package attribution;

/**
 * Callback for retrieved install attribution.
 */
public interface InstallAttributionListener {
	/**
	 * Called when install attribution info has been retrieved.
	 *
	 * @param attributionInfo
	 * 		the retrieved attribution info
	 */
	void onRetrievedInstallAttribution(AttributionInfo attributionInfo);
}
