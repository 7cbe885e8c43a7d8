/*
 * Binds a single recommendation component view inside a linear layout root. Setting the view
 * position or the recommendation listener sets a dirty bit and requests a rebind. executeBindings
 * then passes both values to setRecommendedComponent on recommendationView. The product detail
 * listener, product info listener and list are stored without setting any dirty bit, so they never
 * start a binding pass by themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.category.ProductDetailListener;
import app.click.RecommendationListener;

public class LayoutRecommendationBindingImpl extends RecommendationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits: 0x1 view position, 0x10 recommendation listener, 0x20 full rebind. The starting value
     * of -1 keeps bindings pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: 0 is the root layout and 1 is the recommendation view
        // handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are reserved, so nothing is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommendationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unknown id returns false, and a value of the wrong type fails its cast.
            if (185 == variableId) {
                setViewPosition((java.lang.Integer) variable);
            }
            else if (32 == variableId) {
                setClickListener((ProductDetailListener) variable);
            }
            else if (58 == variableId) {
                setFragmentTransitionListener((ProductDetailListener.ProductInfoListener) variable);
            }
            else if (92 == variableId) {
                setList((java.util.ArrayList) variable);
            }
            else if (140 == variableId) {
                setRecommendationClickListener((RecommendationListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewPosition(@Nullable java.lang.Integer viewPosition) {
        this.mViewPosition = viewPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public void setRecommendationClickListener(@Nullable RecommendationListener recommendationClickListener) {
        this.mRecommendationClickListener = recommendationClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    /**
     * These three setters store the value only. They mark nothing dirty and request no rebind.
     */
    public void setClickListener(@Nullable ProductDetailListener clickListener) {
        this.mProductDetailListener = clickListener;
    }
    public void setFragmentTransitionListener(@Nullable ProductDetailListener.ProductInfoListener fragmentTransitionListener) {
        this.mProductInfoListener = fragmentTransitionListener;
    }
    /**
     * The list is a raw ArrayList, so element types are not checked here.
     */
    public void setList(@Nullable java.util.ArrayList list) {
        this.mItems = list;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer viewPosition = mViewPosition;
        int viewPositionInt = 0;
        RecommendationListener recommendationClickListener = mRecommendationClickListener;


        // Mask 0x31 matches the position, the listener or a full rebind. Both values go to the
        // adapter together, so changing either one re-applies both.
        if ((dirtyFlags & 0x31L) != 0) {
                // Example: setViewPosition(null) sets dirty bit 0x1, safeUnbox yields 0, and
                // setRecommendedComponent receives position 0.
                viewPositionInt = androidx.databinding.ViewDataBinding.safeUnbox(viewPosition);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setRecommendedComponent(this.recommendationView, recommendationClickListener, viewPositionInt);
        }
    }
}
