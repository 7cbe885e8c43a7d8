/*
 * Stores the three views of a loading placeholder row in final fields, which are set once by the
 * constructor that a subclass calls with the views it found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the shimmer layout and the views above and below it. There are no bindable variables.
 */
public abstract class ListItemProductsCatalogBannerLoadingBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View topView;
    @NonNull
    public final com.selravik.tortalio.ksa.view.ShimmerLayout shimmer;
    @NonNull
    public final android.view.View bottomView;

    /**
     * topView and bottomView share a type, so swapping those two arguments compiles but exposes
     * the wrong view.
     */
    protected ListItemProductsCatalogBannerLoadingBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.view.View topView,
        com.selravik.tortalio.ksa.view.ShimmerLayout shimmer,
        android.view.View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.shimmer = shimmer;
        this.bottomView = bottomView;
    }
}
