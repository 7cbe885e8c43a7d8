/*
 * Untitled dialog fragment with a single OK button. Tapping it calls KSAUtils.openPlayStore with
 * the host activity and then dismisses the dialog.
 */
package com.selravik.tortalio.ksa.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;

import java.util.Objects;

public class ForceUpdateDialog extends DialogFragment {

    public ForceUpdateDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.force_update_popup_view, container, false);
        view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the button is tapped.
                KSAUtils.openPlayStore(Objects.requireNonNull(getActivity()));
                dismiss();
            }
        });

        // Window features must be requested before content is added, and onCreateView runs before
        // the dialog receives its content, so the title is removed here.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    /**
     * Takes no arguments and sets no Bundle, so every instance is identical.
     */
    public static ForceUpdateDialog newInstance() {
        ForceUpdateDialog dialog = new ForceUpdateDialog();

        return dialog;
    }
}
