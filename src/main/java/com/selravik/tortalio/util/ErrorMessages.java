/*
 * Maps an error status to user-facing text: 500 gives the generic server error string, and any
 * other status gives an empty string.
 */
package com.selravik.tortalio.util;

import android.content.Context;

import com.selravik.ksa.tortalio.R;

public final class ErrorMessages {

    public static String getErrorMessage(Context context, int errorStatus) {
        String error = "";
        switch (errorStatus) {
            case 500:
                error = context.getString(R.string.generic_server_error);
                break;
        }
        return error;
    }
}
