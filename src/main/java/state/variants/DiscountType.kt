/*
 * Declares a sealed root whose singleton objects are the discount kinds.
 */
package state.variants

sealed class DiscountType
