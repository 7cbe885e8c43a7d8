/*
 * Declares a binding with one image view, fixed at construction, and a protected click-listener
 * field that subclasses set through the abstract setter and can replace later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.homescreen.listener.SocialIconClickListener;

public abstract class SocialIconBinding extends ViewDataBinding {

    public final ImageView socialIcon;

    protected SocialIconClickListener mSocialIconClickListener;

    protected SocialIconBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView socialIcon) {
        super(bindingComponent, root, localFieldCount);
        this.socialIcon = socialIcon;
    }

    public abstract void setSocialIconClickListener(SocialIconClickListener socialIconClickListener);

}
