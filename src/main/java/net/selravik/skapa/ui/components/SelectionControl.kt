package net.selravik.skapa.ui.components

/**
 * Defines the different selection control states.
 *
 * States:
 * - [Hidden]: Hidden state of the control
 *
 * - [Checkbox]: Checkbox control with its checked state
 *   - `checked = true` indicates the checkbox is selected
 *   - `checked = false` indicates the checkbox is unselected
 *
 * - [Disabled]: Disabled state of the control
 *
 * - [Indeterminate]: Indeterminate state of the control
 *
 * - [Invalid]: Invalid state of the control
 *
 * - [Focused]: Focused state of the control
 *
 * - [RadioButton]: Radio button state with selection status
 *
 * - [Switch]: Switch state with on/off status
 */
@Suppress("SpellCheckingInspection")
sealed class SelectionControl {
    /**
     * Hidden state of the control
     */
    object Hidden : SelectionControl()
    
    /**
     * Checkbox control that supports selection status indication.
     *
     * @property checked The checked state of the checkbox
     *   - true: Checkbox is in checked state
     *   - false: Checkbox is in unchecked state
     */
    data class Checkbox(val checked: Boolean) : SelectionControl()
    
    /**
     * Disabled state of the control
     */
    object Disabled : SelectionControl()
    
    /**
     * Indeterminate state of the control
     */
    object Indeterminate : SelectionControl()
    
    /**
     * Invalid state of the control
     */
    object Invalid : SelectionControl()
    
    /**
     * Focused state of the control
     */
    object Focused : SelectionControl()
    
    /**
     * Radio button state that supports selection status indication.
     *
     * @property selected The selected state of the radio button
     *   - true: Radio button is in selected state
     *   - false: Radio button is in unselected state
     */
    data class RadioButton(val selected: Boolean) : SelectionControl()
    
    /**
     * Switch state that supports on/off status indication.
     *
     * @property checked The checked state of the switch
     *   - true: Switch is in on state
     *   - false: Switch is in off state
     */
    data class Switch(val checked: Boolean) : SelectionControl()
}
