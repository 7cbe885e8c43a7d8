/*
 * Shows a non-cancelable, title-less progress dialog whose text comes from the "message" argument
 * read in onCreate. onCreateDialog builds the dialog from the loyalty progress layout and sets
 * that text only when it is present, otherwise keeping the layout's own text.
 */
package com.selravik.tortalio.ksa.loyalty.utility;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selravik.ksa.tortalio.R;

public class ProgressDialogFragment extends DialogFragment{

    private TextView progressTextView;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Arguments must be set before the fragment is created; otherwise getArguments() returns
        // null and this line throws.
        message = getArguments().getString("message");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = new Dialog(getActivity(), R.style.DialogCustomTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.loyalty_custom_progress_dialog);
        progressTextView = alertDialog.findViewById(R.id.text_progress_dialog);
        if (message != null) progressTextView.setText(message);
        return alertDialog;
    }
}
