/*
 * Decides which state the email-confirmation screen shows and turns its button clicks into view
 * commands, on top of the resend-email behaviour inherited from ResendEmailPresenterImpl. The
 * current user is read once when the presenter is constructed.
 */
package com.selravik.tortalio.ksa.loyalty.emailconfirmation;

import android.text.TextUtils;

import onboarding.OnboardingPresenter;
import onboarding.OnboardingView;

import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.mvp.base.PresenterView;

import app.loyalty.email.ResendEmailPresenterImpl;

import timber.log.Timber;

class EmailConfirmationPresenterImpl extends ResendEmailPresenterImpl implements OnboardingPresenter {
    private final User user;
    private OnboardingView view;

    EmailConfirmationPresenterImpl() {
        this.user = UserService.getInstance().getUser();
    }

    @Override
    public void bind(PresenterView presenterView) {
        super.bind(presenterView);
        // The bound view must implement OnboardingView, or this cast throws ClassCastException.
        view = (OnboardingView) presenterView;
    }

    @Override
    public void onGetStartedClicked() {
        view.navigateForStart();
    }

    @Override
    public void onEmailConfirmationDoneClicked() {
        view.setResultAndClose();
    }

    @Override
    public void onViewInitialised(int type) {
        // type 1 is the e-mail verification screen
        if (type == 1) {
            try {
                if (user != null && !TextUtils.isEmpty(user.getEmailID())) {
                    view.showEmailConfirmationView(URLDecoder.decode(user.getEmailID(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this catch exists only to satisfy the
                // checked exception.
                Timber.e(e);
            }

        } else {
            view.showCongratulationView();
        }

    }

    @Override
    public void unbind() {
        super.unbind();
        // After this, any click handler that reaches view would throw, so the fragment must unbind
        // only when its views are gone.
        view = null;
    }
}
