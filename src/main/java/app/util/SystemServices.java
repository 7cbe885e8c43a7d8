package app.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

/**
 * System auxiliary services util methods.
 */
@SuppressWarnings({"unused", "WeakerAccess", "UnusedReturnValue"})
public final class SystemServices
{
    /**
     * Return the {@link ConnectivityManager}.
     *
     * @param context {@link Context} context object
     * @return {@link ConnectivityManager} connectivity manager object
     */
    @NonNull
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static ConnectivityManager getConnectivityManager(@NonNull final Context context)
            throws UnsupportedOperationException
    {
        // Checked before any ConnectivityManager call, so a missing permission surfaces as
        // UnsupportedOperationException.
        if(!ProcessUtils.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE))
        {
            throw new UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE");
        }

        final ConnectivityManager out =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Throwing on null keeps the @NonNull return contract.
        if(out == null)
        {
            throw new UnsupportedOperationException("Unable to get ConnectivityManager");
        }

        return out;
    }

    /**
     * Return the application's display metrics.
     *
     * @param context {@link Context} context object
     * @return {@link DisplayMetrics} display metrics object
     */
    @NonNull
    public static DisplayMetrics getDisplayMetrics(@NonNull final Context context)
            throws UnsupportedOperationException
    {
        final DisplayMetrics out = context.getResources().getDisplayMetrics();
        // Same contract: the caller gets an exception, never null.
        if(out == null)
        {
            throw new UnsupportedOperationException("Cannot retrieve DisplayMetrics");
        }

        return out;
    }

    /**
     * Return the {@link WindowManager} for controlling windows.
     *
     * @param context {@link Context} context object
     * @return {@link WindowManager} window manager object
     */
    @NonNull
    public static WindowManager getWindowManager(@NonNull final Context context)
            throws UnsupportedOperationException
    {
        final WindowManager out =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Same contract: the caller gets an exception, never null.
        if(out == null)
        {
            throw new UnsupportedOperationException("Cannot retrieve WindowManager");
        }

        return out;
    }

    /**
     * Check for a network connection.
     *
     * @return true if there is a network connection, or if it cannot be checked
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected(@NonNull final Context context)
    {
        // Missing permission is reported as connected, so callers act as if online.
        if(!ProcessUtils.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE))
        {
            return true; // Fallback.
        }

        try
        {
            // getConnectivityManager can throw; the catch below also reports connected.
            final NetworkInfo networkInfo = getConnectivityManager(context).getActiveNetworkInfo();
            // The only false result: the state was read and there is no connected active network.
            return networkInfo != null && networkInfo.isConnected();
        }
        catch (final Throwable t)
        {
            return true; // Fallback.
        }
    }
}
