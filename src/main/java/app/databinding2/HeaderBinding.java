/*
 * Abstract base that holds four views of a header layout as public final fields set once in the
 * constructor: a logo image, a root ConstraintLayout, an arrow image and a title. It declares no
 * view model variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    public final AppCompatImageView logoImage;
    public final ConstraintLayout rootLayout;
    public final ImageView arrowImage;
    public final TextView titleText;

    protected HeaderBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final AppCompatImageView logoImage, final ConstraintLayout rootLayout
        , final ImageView arrowImage, final TextView titleText) {
        // The three leading arguments go straight to ViewDataBinding, and the views are then
        // stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
    }

}
