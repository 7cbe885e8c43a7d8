/*
 * Network result that also exposes the response data of a successful send.
 */
package app.network.retry;

import app.network.core.NetworkResult;
import json.JsonElement;

public interface TransmitResult extends NetworkResult {

    JsonElement getData();
}
