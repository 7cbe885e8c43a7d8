/*
 * Immutable PermissionInfo that asks ProcessUtils whether the permission is granted once, inside
 * build, and stores the answer in a final field. If the user later grants or revokes the
 * permission, isGranted keeps returning the old value, so a fresh instance is needed to see the
 * change.
 */
package app.capability;

import android.content.Context;

import app.util.ProcessUtils;

public final class PermissionInfoImpl implements PermissionInfo {

    private final String name;
    private final String permissionName;
    private final boolean granted;

    private PermissionInfoImpl(final String name, final String permissionName, final boolean granted) {
        this.name = name;
        this.permissionName = permissionName;
        this.granted = granted;
    }

    /**
     * The Context is used only for this check and is not kept.
     */
    public static PermissionInfo build(final Context context, final String name, final String permissionName) {
        final boolean granted = ProcessUtils.isPermissionGranted(context, permissionName);

        return new PermissionInfoImpl(name, permissionName, granted);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isGranted() {
        return granted;
    }
}
