/*
 * Decides for each attempt whether a response counts as success and whether to retry.
 */
package app.network.retry;

import json.JsonElement;

public interface NetworkValidator {

    ValidationResult onNetworkValidate(int attempt, boolean hasPayload, JsonElement payload);
}
