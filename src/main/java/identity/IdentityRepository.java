package identity;

import json.JsonObject;

/**
 * Stores the registered identities. Readers get a copy, so edits to it do not change stored state,
 * and setIdentities replaces the whole set.
 */
public interface IdentityRepository {

	/**
	 * 
	 * @param identityChangedListener
	 *            listener to set
	 */
	void addIdentityChangedListener(IdentityChangedListener identityChangedListener);

	/**
	 * 
	 * @return A copy of the registered identities encapsulated in a {@link JsonObject}
	 *         object
	 */
	JsonObject getIdentities();

	/**
	 * 
	 * @return {@code true} if at least one identity is registered, otherwise
	 *         {@code false}
	 */
	boolean isAnyIdentityRegistered();

	/**
	 * 
	 * @param value
	 *            new identities object
	 */
	void setIdentities(JsonObject value);
}
