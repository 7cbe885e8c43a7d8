/*
 * Holds a divider, a TabLayout and a ViewPager2 from the capture layout, and inflates that layout
 * through the data binding library. It declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CaptureBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The local field count goes straight to ViewDataBinding. The three views are stored once and
     * never reassigned.
     */
    protected CaptureBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.view.View divider,
        com.google.android.material.tabs.TabLayout tabLayout,
        androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    public static CaptureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CaptureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return androidx.databinding.ViewDataBinding.<CaptureBinding>inflateInternal(inflater, com.selravik.ksa.tortalio.R.layout.capture, null, false, component);
    }
}
