package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * A connection to a browser's custom-tabs service (the open custom-tabs protocol): binds to it and
 * asks it to warm up, so that a tab opens faster.
 */
public class TabsClient {

    /** The action a browser's custom-tabs service answers to. */
    public static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    private static final String SERVICE_DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
    private static final int TRANSACTION_WARMUP = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder service;
    private final ComponentName componentName;

    TabsClient(IBinder service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Binds to the custom-tabs service of the given browser package. The connection hears when it
     * is connected; false when the package has no such service.
     */
    public static boolean bindCustomTabsService(Context context, String packageName, TabsServiceConnection connection) {
        if (context == null || TextUtils.isEmpty(packageName) || connection == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        intent.setPackage(packageName);
        return context.bindService(intent, connection,
                Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    /** Asks the browser to start up in the background; true when it agreed. */
    public boolean warmup(long flags) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE_DESCRIPTOR);
            data.writeLong(flags);
            service.transact(TRANSACTION_WARMUP, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } catch (RemoteException | RuntimeException e) {
            return false;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public ComponentName getComponentName() {
        return componentName;
    }
}
