package customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A connection to a browser's custom-tabs service that hands over a {@link TabsClient} once
 * connected.
 */
public abstract class TabsServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onCustomTabsServiceConnected(name, new TabsClient(service, name));
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, TabsClient client);
}
