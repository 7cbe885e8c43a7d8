/*
 * Abstract binding that keeps final references to the four views of an action card: one image, two
 * text views and one button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitle;

    protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, Button actionButton, TextView subtitle) {
        // The binding component, root and field count go unchanged to ViewDataBinding; each view
        // argument is stored as given, so a subclass must pass them in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
    }
}
