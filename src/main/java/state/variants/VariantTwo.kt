/*
 * Stateless DiscountType singleton whose single instance is shared by all users.
 */
package state.variants

object VariantTwo : DiscountType()
