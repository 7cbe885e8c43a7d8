package com.selravik.shared.util;

/**
 * A Labeled boolean
 * <p/>
 */
public class LabeledFlag {

    /**
     * The flag
     */
    public final boolean enabled;
    /**
     * THe Text label
     */
    public final String label;

    /**
     * Constructor.
     *
     * @param label   the label.
     * @param enabled the boolean
     */
    public LabeledFlag(String label, boolean enabled) {
        // Both fields are final and public, so the pair is fixed once built.
        this.enabled = enabled;
        this.label = label;
    }

}
