/*
 * Binds a recommendation layout that nests an included combination-item binding inside a
 * container. Four variables (combination product, visibility flag, recommendations response and
 * click listener) each set a dirtyFlags bit and request a rebind, and the response is also
 * observed on slot 0, so its own changes set the same bit. executeBindings snapshots the flags,
 * updates visibility, the recommendation view and the nested binding as their masks require, then
 * runs the nested binding's work. Invalidation, pending-state checks and the lifecycle owner are
 * forwarded to the nested binding so both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.base.products.model.RecommendationsResponse;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.ksa.tortalio.R;

public class RecommendedCombinationBinding extends RecommendationBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots; the view in slot 1, the LinearLayout container, includes
        // list_item_combination, whose binding is placed in slot 3 of the array that mapBindings
        // fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"list_item_combination"},
                new int[]{3},
                new int[]{R.layout.list_item_combination});
        // Null because no views here are mapped by id.
        sViewsWithIds = null;
    }

    /**
     * Registered with setContainedBinding in the constructor; its values are pushed in
     * executeBindings and its own pass runs through executeBindingsOn.
     */
    private final CombinationProductBinding combinationItem;

    /**
     * Slot 0, the root of the layout, kept here because the superclass constructor takes only the
     * recommendation view and the container.
     */
    private final NestedScrollView scrollView;

    // bit set of the bindings still waiting to be executed
    private long dirtyFlags = -1;

    public RecommendedCombinationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecommendedCombinationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the recommendations response is observed, on slot 0.
        super(bindingComponent, root, 1
                , (RecommendationComponentView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        this.recommendationView.setTag(null);
        this.container.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.combinationItem = (CombinationProductBinding) bindings[3];
        // Must follow the field assignment; it makes this binding the parent of the nested one.
        setContainedBinding(this.combinationItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // Invalidating the nested binding as well makes a full refresh reach the included item,
        // not only this layout's own views.
        combinationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested binding also counts, because this binding is the one that
        // executes it.
        if (combinationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called for slot 0 when the observed response changes; it sets 0x1, the same bit
     * setRecommendationResponse sets, so the recommendation view is rebuilt either way.
     */
    private boolean onResponseChanged(RecommendationsResponse Response, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onResponseChanged((RecommendationsResponse) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so its lifecycle-aware observation matches this
        // binding's.
        combinationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 39, 80, 141 and 140 go to the four setters, and any other id returns false. A null
        // passed for id 80 throws when the Boolean is unboxed for setIsVisible.
        boolean variableSet = true;
        if (39 == variableId) {
            setCombinationProduct((com.selravik.shared.cart.model.localcombination.CombinationProduct) variable);
        } else if (80 == variableId) {
            setIsVisible((Boolean) variable);
        } else if (141 == variableId) {
            setRecommendationResponse((com.selravik.base.products.model.RecommendationsResponse) variable);
        } else if (140 == variableId) {
            setRecommendationClickListener((app.click.RecommendationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCombinationProduct(com.selravik.shared.cart.model.localcombination.CombinationProduct CombinationProduct) {
        // Bit 0x2 feeds only the 0x12 check, so this reaches the nested item without touching this
        // layout's own views.
        this.mCombinationProduct = CombinationProduct;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        // Bit 0x4 is read by the 0x14 check, which sets the visibility of both the recommendation
        // view and the container.
        this.mIsVisible = IsVisible;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setRecommendationResponse(com.selravik.base.products.model.RecommendationsResponse RecommendationResponse) {
        // Registering first makes slot 0 watch the new response and stop watching the old one;
        // null clears the slot.
        updateRegistration(0, RecommendationResponse);
        this.mRecommendationResponse = RecommendationResponse;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setRecommendationClickListener(app.click.RecommendationListener RecommendationClickListener) {
        // Bit 0x8 is in the 0x19 mask, so a new listener rebuilds the recommendation view with it.
        this.mRecommendationClickListener = RecommendationClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read into locals once after the flag snapshot, so every step of this pass
        // uses the same values.
        com.selravik.shared.cart.model.localcombination.CombinationProduct combinationProduct = this.mCombinationProduct;
        boolean isVisible = this.mIsVisible;
        com.selravik.base.products.model.RecommendationsResponse recommendationResponse = this.mRecommendationResponse;
        app.click.RecommendationListener recommendationClickListener = this.mRecommendationClickListener;
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (isVisible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: isVisible false hides both the recommendation view and the container that
            // holds the included item, so the item is hidden too.
            this.recommendationView.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
            this.container.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Rebuilt when the response (0x1), listener (0x8) or full-refresh (0x10) bit is set.
            // The view type is fixed to SIMILAR_PRODUCT, and the second and last arguments are
            // always null here.
            com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setRecommendedComponent(this.recommendationView, null, com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView.ViewType.SIMILAR_PRODUCT, recommendationResponse, recommendationClickListener, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.combinationItem.setCombinationProduct(combinationProduct);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidation sets the discontinued flag, and it is always set to true.
            this.combinationItem.setDiscontinued(true);
        }
        // Runs the nested binding's pending work now, after its variables were set above, so the
        // included item updates in the same pass.
        executeBindingsOn(combinationItem);
    }
}
