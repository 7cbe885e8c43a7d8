/*
 * Holds the views of a home toolbar (root, title and subtitle texts, back and home containers,
 * back, search and menu icons, and a divider), plus nullable slots for a view model and two click
 * listeners. The views are fixed at construction in parameter order. Each of the two listeners has
 * an abstract setter, while no setter for baseVm is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortalio.api.base.BaseViewModel;

import app.homescreen.listener.HomeScreenClickListener.SearchClickListener;

public abstract class ToolbarHomeBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    protected BaseViewModel baseVm;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final RelativeLayout backContainer;
    @androidx.annotation.NonNull
    public final ImageView backIcon;
    @androidx.annotation.NonNull
    public final ImageView searchIcon;
    @androidx.annotation.NonNull
    public final ImageView menuIcon;
    @androidx.annotation.NonNull
    public final RelativeLayout homeContainer;
    @androidx.annotation.NonNull
    public final TextView subtitleView;
    @androidx.annotation.NonNull
    public final View dividerView;
    /**
     * Its type, the nested ScanSearchClickListener, is distinct from backClickListener's
     * SearchClickListener, so the home and back handlers are set separately.
     */
    @Nullable
    protected SearchClickListener.ScanSearchClickListener homeClickListener;
    @Nullable
    protected SearchClickListener backClickListener;

    /**
     * The three ImageView arguments are adjacent, so swapping backIcon, searchIcon and menuIcon
     * compiles; argument order alone decides which field each one fills.
     */
    protected ToolbarHomeBinding(
            final Object obj, final android.view.View root, final int localFieldCount,
            final ConstraintLayout rootLayout,
            final TextView titleView,
            final RelativeLayout backContainer,
            final ImageView backIcon,
            final ImageView searchIcon,
            final ImageView menuIcon,
            final RelativeLayout homeContainer,
            final TextView subtitleView,
            final View dividerView) {
        super(obj, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.backContainer = backContainer;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.homeContainer = homeContainer;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setClickListenerHome(@androidx.annotation.Nullable SearchClickListener.ScanSearchClickListener homeClickListener);
    public abstract void setBackClickToolListener(@androidx.annotation.Nullable SearchClickListener backClickListener);
}
