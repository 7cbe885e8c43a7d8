/*
 * Wraps a list of untyped items in a plain, non-Parcelable data class.
 */
package com.selravik.shared.store.model.navigeraStore

data class AvailableStockForecastList(val AvailableStockForecast : List<Any>)
