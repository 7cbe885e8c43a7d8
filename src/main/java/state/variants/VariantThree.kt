/*
 * Another stateless DiscountType singleton, with one instance shared across the program.
 */
package state.variants

object VariantThree : DiscountType()
