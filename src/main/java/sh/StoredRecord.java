/*
 * Immutable record holding an enabled flag, a start time, an end time and a name-value pair, all
 * set once by the constructor.
 */
package sh;

public class StoredRecord {
    public final boolean enabled;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String value;

    public StoredRecord(boolean aEnabled, long aStartTime, long aEndTime, String aName, String aValue) {
        enabled = aEnabled;
        startTime = aStartTime;
        endTime = aEndTime;
        name = aName;
        value = aValue;
    }
}
