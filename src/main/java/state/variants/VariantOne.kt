/*
 * Stateless singleton DiscountType variant; one shared instance exists program-wide.
 */
package state.variants

object VariantOne : DiscountType()
