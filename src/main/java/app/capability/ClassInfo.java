/*
 * Exposes a display name and whether some class is present.
 */
package app.capability;

public interface ClassInfo {
    String getName();

    boolean isExists();
}
