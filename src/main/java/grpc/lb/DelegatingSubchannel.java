/*
 * Wraps a subchannel and forwards address lookup, connection requests, start, shutdown and the
 * internal handle to the subchannel returned by delegate(), so subclasses override single methods
 * to add behaviour.
 */
package grpc.lb;

import com.google.common.base.MoreObjects;

import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;

import java.util.List;

public abstract class DelegatingSubchannel extends LoadBalancer.Subchannel {
	/**
	 * Looked up on each call and never stored, so every forwarded call uses the subclass's current
	 * answer.
	 */
	protected abstract LoadBalancer.Subchannel delegate();

	@Override
	public List<EquivalentAddressGroup> getAllAddresses() {
		return delegate().getAllAddresses();
	}

	@Override
	public Object getInternalSubchannel() {
		return delegate().getInternalSubchannel();
	}

	@Override
	public void requestConnection() {
		delegate().requestConnection();
	}

	@Override
	public void shutdown() {
		delegate().shutdown();
	}

	@Override
	public void start(LoadBalancer.SubchannelStateListener listener) {
		delegate().start(listener);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
	}
}
