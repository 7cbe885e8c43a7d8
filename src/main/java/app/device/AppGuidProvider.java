/*
 * Declares a device id lookup and a start call that takes a context and an app GUID.
 */
package app.device;

import android.content.Context;

public interface AppGuidProvider {
  String getDeviceId();
  void startWithAppGuid(Context context, String appGuid);
}
