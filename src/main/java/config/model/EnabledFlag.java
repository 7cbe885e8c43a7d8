/*
 * Immutable holder of one public boolean, enabled, fixed at construction.
 */
package config.model;

public class EnabledFlag {

    public final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
