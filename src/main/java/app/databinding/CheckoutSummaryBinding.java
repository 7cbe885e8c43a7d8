/*
 * Abstract binding base exposing six views: a root ConstraintLayout, an icon image, two Space
 * spacers, and title and subtitle text. The constructor passes the binding component, root view
 * and local-field count to ViewDataBinding, then stores each view in its public final field. The
 * protected Order field is never assigned in this class, so it stays null until a subclass sets
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.Order;

public abstract class CheckoutSummaryBinding extends ViewDataBinding {

    public final Space bottomSpacer;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final Space topSpacer;

    public final TextView subtitleText;

    public final TextView titleText;

    protected Order order;

    protected CheckoutSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout rootLayout, ImageView iconImage, Space topSpacer, Space bottomSpacer,
                                     TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
