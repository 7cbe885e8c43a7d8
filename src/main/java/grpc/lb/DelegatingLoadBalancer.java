/*
 * Forwards the name-resolution callbacks and the empty-address-list query to whichever balancer
 * the subclass returns from delegate(), so a subclass overrides only the calls whose behaviour it
 * changes.
 */
package grpc.lb;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;
import io.grpc.Status;

/**
 * A delegating implementation of {@link LoadBalancer} which delegates all operations to
 * another {@link LoadBalancer}.
 */
public abstract class DelegatingLoadBalancer extends LoadBalancer {
	/**
	 * Called afresh for every forwarded call and for toString; nothing here caches the result.
	 */
	protected abstract LoadBalancer delegate();

	@Override
	public boolean canHandleEmptyAddressListFromNameResolution() {
		return delegate().canHandleEmptyAddressListFromNameResolution();
	}

	@Override
	public void handleNameResolutionError(Status error) {
		delegate().handleNameResolutionError(error);
	}

	@Override
	public void handleResolvedAddresses(LoadBalancer.ResolvedAddresses resolvedAddresses) {
		delegate().handleResolvedAddresses(resolvedAddresses);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
	}
}
