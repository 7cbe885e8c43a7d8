/*
 * Maps product types to string labels; NONE's label is "Normal".
 */
package com.selravik.base.analytics

enum class ProductType(val value: String) {
    NONE("Normal"),
    TRO("TRO"),
    NEW("NEW"),
    NLP("NLP"),
    BTI("BTI")
}
