package storehours;

/**
 * A store's state for the day StoreHoursUtil looked at: whether it is open now, the moment the
 * next change happens (closing time while open, opening time while closed), the label of that day
 * ("Today", "Tomorrow", a weekday) and the opening message, if any.
 */
public class StoreDayInfo {
    public final boolean isOpen;
    public final long timeInMillis;
    public final String dayLabel;
    public final String message;

    public StoreDayInfo(boolean isOpen, long closeTimeMillis, long openTimeMillis, String dayLabel,
                        String message) {
        this.isOpen = isOpen;
        this.timeInMillis = isOpen ? closeTimeMillis : openTimeMillis;
        this.dayLabel = dayLabel;
        this.message = message;
    }
}
