/*
 * Counts business codes 200 and 320 as success and every other code as failure.
 */
package com.selravik.checkout.phase2.model

open class MCommBaseResponse : BaseResponse() {
    override fun isSuccessful(): Boolean {
        if (businessCode == 200 || businessCode == 320) {
            return true
        }
        return false
    }
}
