package com.selravik.checkout.phase2.model

/**
 * Every request type must state its encryption need, because there is no default.
 */
abstract class BaseRequest {

    /**
     * @return whether the request needs to be encrypted
     */
    abstract fun isEncryptRequest(): Boolean
}
