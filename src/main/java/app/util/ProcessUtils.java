package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.wrappers.InstantApps;

import java.lang.reflect.Method;
import java.util.List;

/**
 * To manage Android application processes instances and other process-related information.
 */
public final class ProcessUtils
{
    /**
     * Get current process Name.
     *
     * @param context {@link Context} instance
     * @return current processName
     */
    @Nullable
    public static String getProcessName(@NonNull final Context context)
    {
        // Any failure, including a null list from getRunningAppProcesses, is caught and ends at
        // the package-name fallback below.
        try
        {
            final int pid = android.os.Process.myPid();
            final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager the package name is returned, which is the main process
            // name unless the manifest sets android:process.
            if(manager == null)
            {
                return context.getPackageName();
            }

            // Processes
            final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            // Finds the entry whose pid is this process's own pid.
            for (final ActivityManager.RunningAppProcessInfo process : processes)
            {
                if (process != null && process.pid == pid)
                {
                    return process.processName;
                }
            }

            // Services
            final List<ActivityManager.RunningServiceInfo> services =
                    manager.getRunningServices(Integer.MAX_VALUE);
            for (final ActivityManager.RunningServiceInfo service : services)
            {
                if (service != null && service.pid == pid)
                {
                    return service.process;
                }
            }
        }
        catch (final Throwable t)
        {
        }
        // Fallback when no process or service entry matches this pid.
        return context.getPackageName();
    }


    /**
     * Check is the current application process is in Foreground or Background state.
     *
     * @param context {@link Context} instance
     * @return {@code true} if application is in foreground.
     * {@code false} if application is in background.
     */
    public static boolean isForeground(@NonNull final Context context)
    {
        try
        {
            final String packageName = context.getPackageName();
            final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Every uncertain path in this method answers true, so callers assume foreground when
            // the state can't be read.
            if (manager == null || packageName == null) {
                return true; // default
            }

            final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            // A null or empty process list is also treated as foreground.
            if (processes == null || processes.size() == 0)
            {
                return true;
            }

            for (final ActivityManager.RunningAppProcessInfo process : processes)
            {
                // Foreground means some foreground-importance process lists this package, not that
                // this exact process is in the foreground.
                if (process != null && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    // A foreground process with no package list counts as a match.
                    if (process.pkgList == null)
                    {
                        return true;
                    }

                    for (final String packageNameItem : process.pkgList)
                    {
                        if (packageName.equals(packageNameItem))
                        {
                            return true;
                        }
                    }
                }
            }
            // Only reached when the list was read and no foreground process lists the package.
            return false;
        }
        catch (final Throwable t)
        {
        }
        return true;
    }

    /**
     * Check is current Application instant or not.
     *
     * @param context {@link Context} instance
     * @return {@code true} if application is instant.
     * {@code false} if application is installed (full).
     */
    public static boolean isInstantApp(@NonNull final Context context)
    {
        // API 26 and up answer directly from PackageManager.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            return context.getPackageManager().isInstantApp();
        }
        else
        {
            try
            {
                // Below API 26 the Play services helper is called through reflection as a static
                // method, hence the null target. A missing method, an error or a non-Boolean
                // result all give false.
                final Method method = InstantApps.class.getMethod(
                        "isInstantApp", Context.class);
                final Object result = method.invoke(null, context);
                if(result instanceof Boolean)
                {
                    return (Boolean)result;
                }
            }
            catch (final Throwable t)
            {
            }
        }
        return false;
    }

    /**
     * Check access for grant application permission.
     *
     * @param context {@link Context} instance
     * @param permission {@link String} permission name
     * @return {@code true} if permission is granted.
     */
    public static boolean isPermissionGranted(@NonNull final Context context, @NonNull final String permission)
    {
        // Checks the permission for this app's own package.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) ==
               PackageManager.PERMISSION_GRANTED;
    }
}
