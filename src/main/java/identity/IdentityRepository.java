package identity;

import json.JsonObject2;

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
	 * @return A copy of the registered identities encapsulated in a {@link JsonObject2}
	 *         object
	 */
	JsonObject2 getIdentities();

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
	void setIdentities(JsonObject2 value);
}
