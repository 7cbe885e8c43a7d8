/*
 * Holds registered identities as one JSON object behind synchronized reads and writes, hands out
 * copies instead of the live object, and records change listeners. Instances are made only through
 * the static build factory.
 */
package identity;

import app.dispatch.Dispatcher;

import json.JsonObject;
import json.WrappedJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IdentityRepositoryImpl implements IdentityRepository {

	private final Dispatcher store;
	private final JsonObject identities = WrappedJsonObject.build();
	private final int capacity;
	private final int threshold;
	private final List<IdentityChangedListener> listeners;

	private IdentityRepositoryImpl(final Dispatcher store, final int capacity, final int threshold) {
		// Synchronized list because listener registration does not take the object lock that
		// guards the identities.
		listeners = Collections.synchronizedList(new ArrayList<IdentityChangedListener>());
		this.store = store;
		// Zero or negative limits are raised to 1, e.g. capacity -5 becomes 1.
		this.capacity = Math.max(1, capacity);
		this.threshold = Math.max(1, threshold);
	}

	@Override
	public void addIdentityChangedListener(final IdentityChangedListener identityChangedListener) {
		// Removing first keeps each listener registered once, and re-adding moves it to the end.
		listeners.remove(identityChangedListener);
		listeners.add(identityChangedListener);
	}

	@Override
	public synchronized JsonObject getIdentities() {
		return identities.copy();
	}

	@Override
	public synchronized boolean isAnyIdentityRegistered() {
		return identities.length() > 0;
	}

	@Override
	public synchronized void setIdentities(final JsonObject value) {
		// Replaces rather than merges: old keys are cleared before the new object's entries are
		// joined in.
		identities.removeAll();
		identities.join(value);
	}

	public static IdentityRepository build(final Dispatcher store, final int capacity, final int threshold) {
		return new IdentityRepositoryImpl(store, capacity, threshold);
	}


}
