/*
 * Sends a request for a numbered attempt, judged by a caller-supplied validator.
 */
package app.network.retry;

import app.network.core.RequestOptions;

public interface RetryableTransmitter extends RequestOptions {

    TransmitResult transmit(int attempt, NetworkValidator networkValidator);
}
