/*
 * Immutable boolean holder; needShow returns the value given to the constructor.
 */
package config.model;

public class ShowDecision {
    private final boolean show;

    public ShowDecision(boolean show) {
        this.show = show;
    }

    public boolean needShow() {
        return show;
    }
}
