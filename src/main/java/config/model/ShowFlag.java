/*
 * Immutable holder of one public boolean, enabled, fixed at construction.
 */
package config.model;

public class ShowFlag {

    public final boolean enabled;

    public ShowFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
