/*
 * Abstract binding base for a home-screen layout with a container, an image and a title text. It
 * holds six bindable variables that a subclass sets and reads when it binds. Only three of them
 * have abstract setters here, and the view references are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;

import app.homescreen.listener.HomeScreenClickListener;

public abstract class HomeScreenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    /**
     * Protected, so the subclass's setters write these fields and its binding pass reads them.
     */
    @Bindable
    protected UiUtil mUiUtil;
    @Bindable
    protected ChildComponent mChildComponent;
    @Bindable
    protected HomeScreenComponent mHomeComponent;
    @Bindable
    protected HomeScreenClickListener mHomeClickListener;
    @Bindable
    protected ImageLoader mUtils;
    @Bindable
    protected HomeScreenVM mHomeViewModel;

    protected HomeScreenBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ImageView imageView
        , TextView titleText
    ) {
        // localFieldCount is forwarded unchanged. The three views come from the subclass
        // constructor and stay final.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
    }
    public abstract void setChildComponent(@Nullable ChildComponent ChildComponent);
    public abstract void setHomeComponent(@Nullable HomeScreenComponent HomeComponent);
    public abstract void setClickListener(@Nullable HomeScreenClickListener HomeClickListener);
}
