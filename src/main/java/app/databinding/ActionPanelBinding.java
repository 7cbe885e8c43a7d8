/*
 * Abstract binding that keeps final references to an action panel's views: a divider, a button, a
 * message text and three LinearLayouts. It declares no bindable variables or setters, so it only
 * exposes views that a subclass supplies through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView messageText;

    /**
     * The three LinearLayout parameters share one type, so passing them out of order still
     * compiles but stores the wrong layout in each field.
     */
    protected ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, Button button, LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.button = button;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
    }
}
