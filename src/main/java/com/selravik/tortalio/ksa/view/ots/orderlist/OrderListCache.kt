/*
 * Keeps one lazily created OrderListCache whose order list starts empty; init creates it on the
 * first call and does nothing afterwards.
 */
package com.selravik.tortalio.ksa.view.ots.orderlist

import com.selravik.userorderlist.Order

class OrderListCache {
    private var orders: ArrayList<Order>? = null
    private val codeOne = 1
    private val codeTwo = 2
    private val codeThree = 3

    init {
        orders = ArrayList()
    }

    companion object {
        private var instance: OrderListCache? = null

        @Synchronized
        fun init() {
            if (instance == null) {
                instance = OrderListCache()
            }
        }
    }
}
