/*
 * Exposes a display name and whether some permission is granted.
 */
package app.capability;

public interface PermissionInfo {
    String getName();

    boolean isGranted();
}
