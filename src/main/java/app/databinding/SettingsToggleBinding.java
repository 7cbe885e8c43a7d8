/*
 * Abstract binding base exposing nine views: title, description and status text, a Switch, two
 * RelativeLayout rows, a LinearLayout container, and two plain View fields named divider and
 * separator. The constructor passes the binding component, root view and local-field count to
 * ViewDataBinding, then stores each view in a public final field. No variables, setters or binding
 * logic are defined here, so any values the views show must be set by subclasses or callers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsToggleBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView descriptionText;

    public final View divider;

    public final RelativeLayout footerRow;

    public final View separator;

    public final RelativeLayout toggleRow;

    public final Switch toggleSwitch;

    public final TextView statusText;

    public final TextView titleText;

    protected SettingsToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout container, TextView titleText, View divider, View separator, RelativeLayout toggleRow,
                                    RelativeLayout footerRow, Switch toggleSwitch, TextView statusText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
        this.separator = separator;
        this.toggleRow = toggleRow;
        this.footerRow = footerRow;
        this.toggleSwitch = toggleSwitch;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
    }

}
