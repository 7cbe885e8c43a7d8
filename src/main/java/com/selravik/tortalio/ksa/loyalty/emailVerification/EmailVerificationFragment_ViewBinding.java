/*
 * Binds lyt_email to the fragment's mParentView field and clears it on unbind. unbind() may run
 * only once; a second call throws IllegalStateException.
 */
package com.selravik.tortalio.ksa.loyalty.emailVerification;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class EmailVerificationFragment_ViewBinding implements Unbinder {

    private EmailVerificationFragment target;

    public EmailVerificationFragment_ViewBinding(EmailVerificationFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RelativeLayout.
        target.mParentView = Utils.findRequiredViewAsType(source, R.id.lyt_email, "field 'mParentView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EmailVerificationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated unbind() hit the exception branch.
            this.target = null;
            target.mParentView = null;
        }
    }
}
