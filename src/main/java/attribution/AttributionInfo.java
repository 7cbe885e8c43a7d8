package attribution;

import json.JsonObject;

/**
 * Provides basic install attribution info.
 */
public interface AttributionInfo {

	/**
	 * Gives information whether the application has been attributed or not.
	 */
	boolean isAttributed();


	/**
	 * Gives information whether the application has been installed for the first time or not.
	 */
	boolean isFirstInstall();

	/**
	 * The result as stored in the install profile (read back with AttributionResult.buildWithJson).
	 */
	JsonObject toJson();


}
