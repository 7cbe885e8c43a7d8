/*
 * Turns failed API responses into either a session-expiry callback or an informative error dialog.
 * showErrorDialog and showOrderErrorDialog both check the error code first (420 or HTTP 404) and
 * then look at the response or business code: 12009 goes to handleMCommSessionExpiresEvent, 12047,
 * 404 and 15002 go to handleSessionExpiresEvent, and any other code shows a dialog. The session
 * callbacks fire only when the Context implements SessionExpiryListener; otherwise those codes
 * show nothing at all. Every dialog is built by showInformativeDialog with a single OK button and
 * cannot be cancelled.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;

import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.BaseResponse;

import timber.log.Timber;
import app.checkout.address.SessionExpiryListener;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

public final class ErrorDialogs {

    /**
     * Only code 100 gets its own text; every other code, including 0, maps to the internal server
     * error string.
     */
    private static String errorMessageForCode(final Context con, final int code) {
        Timber.e("API Error code -> " + code);
        switch (code) {
            case 100:
                return con.getString(R.string.ksa_server_not_reponding);
            default:
                return con.getString(R.string.ksa_internal_server_error);
        }
    }

    /**
     * Codes 500 to 505 share one message, 15027 and 15028 have their own session messages, and any
     * other code falls back to the server-not-responding text.
     */
    private static String updatedErrorMessage(final Context con, final int code) {
        Timber.e("API Error code -> " + code);
        switch (code) {
            case 100:
                return con.getString(R.string.ksa_server_not_reponding);
            case 500:
                return con.getString(R.string.cof_server_error_please_try_later);
            case 501:
                return con.getString(R.string.cof_server_error_please_try_later);
            case 502:
                return con.getString(R.string.cof_server_error_please_try_later);
            case 503:
                return con.getString(R.string.cof_server_error_please_try_later);
            case 504:
                return con.getString(R.string.cof_server_error_please_try_later);
            case 505:
                return con.getString(R.string.cof_server_error_please_try_later);
            case 15027:
                return con.getString(R.string.your_irw_session_expired);
            case 15028:
                return con.getString(R.string.your_session_expired);
            default:
                return con.getString(R.string.ksa_server_not_reponding);
        }
    }

    private static void handleSessionExpired(final Context con) {
        // A Context that does not implement SessionExpiryListener makes this a silent no-op.
        if (con != null && con instanceof SessionExpiryListener) {
            final SessionExpiryListener listener = (SessionExpiryListener) con;
            listener.handleSessionExpiresEvent();
        }
    }

    private static void showErrorDialogForCode(final Context con, final int code, final MessageDialog.DialogActionAdapter listener) {
        if (con != null) {
            showInformativeDialog(con, con.getString(R.string.error), errorMessageForCode(con, code), listener);
        }
    }

    /**
     * A null response with an SSLHandshakeException or SocketTimeoutException is shown as code
     * 100. Any other case without a matching error code, including a null response and a null
     * exception, is shown as code 0. The callback argument is never read.
     */
    private static void showResponseError(final Context con, final BaseResponse baseResponse, final Exception exception, final ErrorCallback callback, final MessageDialog.DialogActionAdapter listener) {
        if (baseResponse != null) {
            Timber.e("API Failure" + baseResponse.toString());
        }
        // Example: error code 404 with response code 12047 ends in handleSessionExpired, while
        // error code 420 with response code 7 shows the generic internal-error dialog.
        if (baseResponse != null && (baseResponse.getErrorCode() == 420 || baseResponse.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND)) {
            if (12009 == baseResponse.getResponseCode()) {
                if (con != null && con instanceof SessionExpiryListener) {
                    final SessionExpiryListener sessionListener = (SessionExpiryListener) con;
                    sessionListener.handleMCommSessionExpiresEvent();
                }
            } else if (12047 == baseResponse.getResponseCode() || HttpURLConnection.HTTP_NOT_FOUND == baseResponse.getResponseCode() || 15002 == baseResponse.getResponseCode()) {
                handleSessionExpired(con);
            } else {
                showErrorDialogForCode(con, baseResponse.getResponseCode(), listener);
            }
        } else if (exception instanceof SSLHandshakeException || exception instanceof SocketTimeoutException) {
            showErrorDialogForCode(con, 100, listener);
        } else {
            showErrorDialogForCode(con, 0, listener);
        }
    }

    public static void showErrorDialog(final Context con, final BaseResponse baseResponse) {
        showResponseError(con, baseResponse, null, null, null);
    }

    public static void showErrorDialog(final Context con, final BaseResponse baseResponse, final Exception exception) {
        showResponseError(con, baseResponse, exception, null, null);
    }

    public static void showMessageDialog(final Context con, final String title, final String message) {
        showInformativeDialog(con, title, message, null);
    }

    /**
     * con must be non-null, since the OK label is read from it before the builder's own null check
     * runs.
     */
    public static void showInformativeDialog(final Context con, final String title, final String message, final MessageDialog.DialogActionAdapter listener) {
        final MessageDialog.MessageDialogBuilder msgDialogBuilder = new MessageDialog.MessageDialogBuilder(con, con.getString(R.string.ok), title)
                .setSubTitle(message)
                .setCancelable(false)
                .setListener(listener);
        final MessageDialog dialog = msgDialogBuilder.build();
        dialog.show();
    }

    /**
     * Same routing as showResponseError, but on the order response's business code and without the
     * exception branch. A null business code or any other error code goes straight to the code-0
     * dialog.
     */
    public static void showOrderErrorDialog(final Context ctx, final com.selravik.checkout.phase2.model.BaseResponse baseResponse, final MessageDialog.DialogActionAdapter listener) {
        if (baseResponse != null) {
            Timber.e("API Failure" + baseResponse.toString());
        }

        if (baseResponse != null && baseResponse.getBusinessCode() != null
                && (baseResponse.getErrorCode() == 420 || baseResponse.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND)) {
            if (12009 == baseResponse.getBusinessCode()) {
                if (ctx != null && ctx instanceof SessionExpiryListener) {
                    final SessionExpiryListener listener1 = (SessionExpiryListener) ctx;
                    listener1.handleMCommSessionExpiresEvent();
                }
            } else if (12047 == baseResponse.getBusinessCode()
                    || HttpURLConnection.HTTP_NOT_FOUND == baseResponse.getBusinessCode()
                    || 15002 == baseResponse.getBusinessCode()) {
                handleSessionExpired(ctx);
            } else {
                showErrorDialogForCode(ctx, baseResponse.getBusinessCode(), listener);
            }
        } else {
            showErrorDialogForCode(ctx, 0, listener);
        }
    }

    /**
     * Unlike showErrorDialogForCode, this one uses updatedErrorMessage, so codes 500 to 505 and
     * the session codes get distinct texts.
     */
    public static void showUpdatedInformativeDialog(final Context con, final int errorCode, final MessageDialog.DialogActionAdapter listener) {
        if (con != null) {
            showInformativeDialog(con, con.getString(R.string.error), updatedErrorMessage(con, errorCode), listener);
        }
    }

    /**
     * Marker type with no methods.
     */
    public interface ErrorCallback {
    }

}
