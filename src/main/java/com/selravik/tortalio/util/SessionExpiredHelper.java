/*
 * Shows a one-button session-expired dialog on a FragmentActivity. When its button is pressed, it
 * logs the user out and broadcasts a session-expired event on the bus. Each call to with makes a
 * new helper, so isShowing only knows about the dialog shown by that same helper.
 */
package com.selravik.tortalio.util;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import events.session.SessionExpiredEvent;

import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.tortalio.api.base.BaseDialogFragment;

public class SessionExpiredHelper {
    /**
     * Must be a BaseActivity when show runs, because the builder casts it.
     */
    final FragmentActivity host;
    BaseDialogFragment dialog = null;
    private SessionExpiredHelper(FragmentActivity activity) {
        host = activity;
    }

    /**
     * The expired flag is cleared first, then logout starts asynchronously. The bus event is
     * posted 200 ms later on the calling thread's looper, whether or not logout has finished.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int btnId) {
        RetailItemCache.getInstance().setIsIRWExpired(false);
        UserService.getInstance().logoutAsync(new LogoutCallback());
        new Handler().postDelayed(new SessionExpiredEventPoster(), 200);
    }

    public void show(CustomDialogFragment.ButtonListener listener) {
        // Prevents the same helper from stacking a second dialog; a fresh helper from with()
        // starts with no dialog and will show again.
        if (!isShowing()) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder((BaseActivity) host, host.getString(R.string.login_expired_popup_title),
                    host.getString(R.string.you_hv_bn_lgout), host.getString(R.string.ok), null,
                    (dialog, btnId) -> onLogoutConfirmed(dialog, btnId), null, false, false, "SESSION_EXPIRED_EVENT");
            dialog = builder.build();
            dialog.show();
        }
    }

    public static SessionExpiredHelper with(FragmentActivity host) {
        return new SessionExpiredHelper(host);
    }

    public boolean isShowing() {
        return  dialog != null && dialog.isShowing();

    }

    class LogoutCallback extends ServiceCallback<Boolean> {

        @Override
        public void done(Boolean result, AppError appError, Exception exception) {

            // Runs on every completion, so local user info is reset whether logout succeeded or
            // failed.
            KSAUtils.resetKSAUserInfo(host);
        }
    }

    class SessionExpiredEventPoster implements Runnable {

        @Override
        public void run() {

            BusHelper.post(new SessionExpiredEvent());
        }
    }
}
