/*
 * Carries the order id and mobile number for an order lookup, plus a session cookie and display
 * texts. Equality, hashing and toString use only the id and the number, so lookups that differ
 * only in cookie or texts are equal.
 */
package com.selravik.tortalio.ksa.view.ots

class FindOrderModel(orderId: String?,mobileNo: String?) {
    var orderId: String? = orderId
    var mobileNo: String? = mobileNo
    var irwCookie: String = ""
    var description: String = ""
    var descriptionTitle: String = ""
    var submitBtnText: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindOrderModel) return false

        if (orderId != other.orderId) return false
        if (mobileNo != other.mobileNo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        // A null field adds 0, so both fields null gives a hash of 0.
        result = 31 * result + (mobileNo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FindOrderModel(orderId=$orderId, mobileNo=$mobileNo)"
    }

}
