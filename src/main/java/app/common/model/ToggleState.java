package app.common.model;

/**
 * Enabled and visible state of a toggle.
 */
public class ToggleState
{
    /**
     * Fields are final, so a state never changes once built.
     */
    public final boolean enabled;
    public final boolean visible;

    /**
     * The toggle state will not be enabled or visible.
     */
    public ToggleState()
    {
        // The default state is hidden and inactive.
        this(false, false);
    }

    /**
     * Use this constructor to make a new toggle state.
     * 
     * @param enabled
     *            True if the toggle should be active
     * @param visible
     *            True when the toggle should be visible
     */
    public ToggleState(final boolean enabled, final boolean visible)
    {
        this.enabled = enabled;
        this.visible = visible;
    }
}
