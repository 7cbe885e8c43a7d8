/*
 * Names the two sizes a quantity stepper can take.
 */
package net.selravik.skapa.ui.components

public enum class QuantityStepperSize {
    Medium,
    Small
}
