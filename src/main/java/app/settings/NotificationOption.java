/*
 * Holds one notification setting: its id, the string resource ids for its title and description,
 * and a mutable enabled flag.
 */
package app.settings;

public class NotificationOption {
    private final int descriptionRes;
    private final int id;
    private final int titleRes;
    private boolean enabled;

    /**
     * The arguments are id, title resource and subtitle resource, and the subtitle is stored as
     * the description.
     */
    public NotificationOption(int id, int title, int subTitle, boolean enabled) {
        this.id = id;
        this.titleRes = title;
        this.descriptionRes = subTitle;
        this.enabled = enabled;
    }

    public int getDescription() {
        return descriptionRes;
    }

    public int getId() {
        return id;
    }

    public int getTitle() {
        return titleRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
