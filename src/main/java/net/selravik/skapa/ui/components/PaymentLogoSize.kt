/*
 * Size choices for PaymentLogo, which defaults to Medium.
 */
package net.selravik.skapa.ui.components

enum class PaymentLogoSize {
  Medium,
  Small,
}
