/*
 * Shared base for profile edit screens. It inflates a save button into the right-hand menu and
 * re-runs subclass validation after every text change through textWatcher. It also toggles the
 * save button and an optional progress view. After the shared User is saved, it reports completion
 * to the host through EditProfileListener. Subclasses assign user and progressView, and attach
 * textWatcher to their inputs.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;

import java.io.IOException;

import logging.Logger;

public abstract class BaseEditProfileFragment extends ContentFragment {

    public interface EditProfileListener {
        void onDone();
    }

    /**
     * Subclasses must set this before calling saveUser.
     */
    protected User user;

    protected View progressView;

    private EditProfileListener listener;

    /**
     * The last known enabled state of the save button. Subclasses restore it and apply it through
     * enableSaveButton.
     */
    protected boolean saveEnabled = false;

    protected View saveButton;

    /**
     * Only afterTextChanged does any work, so validation runs once per edit, after the text is
     * updated.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            handleValidationForControls();
        }
    };

    protected abstract void handleValidationForControls();

    @Override
    protected View getRightMenu(Context context, ViewGroup view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the base menu code decides where it is placed.
        saveButton = inflater.inflate(R.layout.view_save_details, null);

        return saveButton;
    }

    protected String getViewValue(EditText view) {
        if (view != null && view.getText() != null && !TextUtils.isEmpty(view.getText().toString())) {
            return view.getText().toString().trim();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement EditProfileListener, otherwise attaching fails.
        if (context instanceof EditProfileListener) {
            this.listener = (EditProfileListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement BaseEditProfileFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so that a finish after detach does nothing instead of calling a departed
        // host.
        this.listener = null;
    }

    protected void finish() {
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (saveButton != null) {
            // Stored under "save", the key subclasses read when they restore saveEnabled.
            outState.putBoolean("save", saveButton.isEnabled());
        }
    }

    protected void enableSaveButton(boolean enable) {
        if (saveButton != null) {
            saveButton.setEnabled(enable);
        }
    }

    protected void showProgress(final boolean show) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * finish runs only when saving succeeds. An IOException is logged and the screen stays open.
     */
    protected void saveUser() {
        try {
            UserService.getInstance().saveUser(user);
            finish();
        } catch (IOException e) {
            Logger.e(e);
        }
    }
}
