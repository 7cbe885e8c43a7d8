/*
 * Abstract base for a sign-up layout binding. It exposes five views as final public fields and
 * holds two protected variables, a back-click listener and a `SignUpVM`. Subclasses supply the
 * views through the constructor and implement the listener setter. No setter for the view model is
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpVM;
import ui.listeners.ProfileClickListener;

public abstract class SignUpBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView  titleView;
    // variables
    protected ProfileClickListener.BackClickListener signUpClickListener;
    /**
     * Protected, so only subclasses and code in this package can assign the view model; this class
     * declares no setter for it.
     */
    protected SignUpVM signUpVM;

    /**
     * The view references are assigned once and never change; `_localFieldCount` passes straight
     * to `ViewDataBinding` to size its observable registrations.
     */
    protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, ConstraintLayout footerLayout, ComposeView composeView, ImageView imageView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.composeView = composeView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
    /**
     * Implementations decide whether storing the listener also marks the binding dirty and
     * triggers a rebind.
     */
    public abstract void setSignUpClickListener(@Nullable ProfileClickListener.BackClickListener SignUpClickListener);

}
