package cartevents;

import com.selravik.shared.cart.model.ISPCResponse;

/**
 * Posted when the in-store purchase code has been fetched; the response is null when it failed.
 */
public class IspcSyncEvent {
    private final ISPCResponse ispcResponse;

    public IspcSyncEvent(ISPCResponse ispcResponse) {
        this.ispcResponse = ispcResponse;
    }

    public ISPCResponse getIspcResponse() {
        return ispcResponse;
    }
}
