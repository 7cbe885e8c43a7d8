/*
 * Declares the views of a settings row as public final fields: a title, a subtitle and a switch
 * inside a linear and a relative layout. Subclasses fill them once through the constructor, which
 * forwards the local field count unchanged to ViewDataBinding. The class holds no variables of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsSwitchBinding extends ViewDataBinding {

    public final LinearLayout settingsLayout;
    public final RelativeLayout settingsRelativeLayout;
    public final TextView settingsTitle;
    public final TextView settingsSubtitle;
    public final Switch settingsSwitch;

    protected SettingsSwitchBinding(Object bindingComponent, View root, int localFieldCount,
                                    LinearLayout settingsLayout, RelativeLayout settingsRelativeLayout,
                                    TextView settingsTitle, TextView settingsSubtitle,
                                    Switch settingsSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.settingsLayout = settingsLayout;
        this.settingsRelativeLayout = settingsRelativeLayout;
        this.settingsTitle = settingsTitle;
        this.settingsSubtitle = settingsSubtitle;
        this.settingsSwitch = settingsSwitch;
    }
}
