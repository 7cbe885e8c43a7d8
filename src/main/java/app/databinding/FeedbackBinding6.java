/*
 * Abstract binding base holding a root ConstraintLayout, an avatar image, and name and email text
 * views, all stored by the constructor after the ViewDataBinding superclass is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;

public abstract class FeedbackBinding6 extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView emailText;

    public final TextView nameText;

    public final ConstraintLayout rootLayout;

    protected FeedbackViewModel mViewModel;

    protected FeedbackBinding6(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout rootLayout, ImageView avatarImage, TextView nameText, TextView emailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
    }

    /**
     * Subclasses implement this to supply the FeedbackViewModel; mViewModel is never assigned in
     * this class, so it stays null until a subclass stores it.
     */
    public abstract void setViewModel(FeedbackViewModel viewModel);

}
