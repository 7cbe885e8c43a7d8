/*
 * Wraps a Context and looks up the system ActivityManager from it afresh on each getManager()
 * call.
 */
package app.network2;

import android.app.ActivityManager;
import android.content.Context;

public class ActivityManagerProvider {

    Context context;

    public ActivityManagerProvider(Context context) {
        this.context = context;
    }

    public ActivityManager getManager() {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

}
