/*
 * Enumerates two constants, EMAIL and SMS, for choosing a contract type.
 */
package com.selravik.shared.products.model

enum class ContractType {
    EMAIL,
    SMS
}
