/*
 * Declares the views and bindable variables that a UGC detail binding exposes, and leaves the
 * setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailVM;

import app.pagination.ProductActionListener;

public abstract class UgcDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final View overlayView;

    @Bindable
    protected ProductActionListener mUgcClickListener;
    @Bindable
    protected UGCDetailVM mUgcDetail;

    /**
     * The parameter order differs from the field order, with topImage second after bottomImage,
     * and each argument is stored in the field of the same name.
     */
    protected UgcDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bottomImage, ImageView topImage, LinearLayout contentLayout,
            NestedScrollView scrollView, RecyclerView recyclerView, View overlayView) {
        // _localFieldCount tells the base class how many observable fields a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomImage = bottomImage;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.topImage = topImage;
        this.overlayView = overlayView;
    }

    /**
     * Only the click listener setter is declared here, so a subclass must implement it.
     */
    public abstract void setUgcClickListener(@Nullable ProductActionListener ugcClickListener);
}
