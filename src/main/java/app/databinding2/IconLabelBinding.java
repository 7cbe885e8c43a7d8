/*
 * Declares two view references, an icon and a label, which a subclass passes to the protected
 * constructor; there is no model slot, and nothing is bound here.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView labelText;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.labelText = labelText;
    }

}
