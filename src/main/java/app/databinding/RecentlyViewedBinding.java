/*
 * Binds two listeners onto a RecommendationComponentView inside a LinearLayout root. Each setter
 * stores its listener, sets its dirty bit and requests a rebind. executeBindings then passes both
 * current listeners together to HomeViewBindings.setRecentlyViewedHomeComponent. No observable
 * fields are tracked, so onFieldChange never schedules work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import app.home.bindings.HomeViewBindings;
import app.homescreen.listener.HomeScreenClickListener;

public class RecentlyViewedBinding extends RecentlyViewedContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 1 see-more listener, 2 recommendation listener, 4 full invalidate; the -1 start is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public RecentlyViewedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout root and 1 the recommendation view; no views are looked
        // up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecentlyViewedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecommendationComponentView) bindings[1]
        );
        this.recommendationView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the invalidate bit so the first pass hands both listeners, still null at this
        // point, to the view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRecommendationClickListener(@Nullable RecommendationListener recommendationClickListener) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 2
        // also reads this listener.
        this.recommendationClickListener = recommendationClickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setSeeMoreListener(@Nullable HomeScreenClickListener.SeeMoreClickListener seeMoreListener) {
        this.seeMoreListener = seeMoreListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (152 == variableId) {
            setSeeMoreListener((HomeScreenClickListener.SeeMoreClickListener) variable);
        } else if (140 == variableId) {
            setRecommendationClickListener((RecommendationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        HomeScreenClickListener.SeeMoreClickListener seeMoreListener;
        RecommendationListener recommendationClickListener;
        synchronized (this) {
            // Snapshot and reset under the lock; a setter racing this pass adds its bit after the
            // reset and gets a pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        seeMoreListener = this.seeMoreListener;
        recommendationClickListener = this.recommendationClickListener;
        // Any of the three bits re-runs the call with both listeners. For example, after
        // setSeeMoreListener alone the bits are 1, and the recommendation listener is passed again
        // unchanged, possibly still null.
        if ((dirtyFlags & 7) != 0) {
            HomeViewBindings.setRecentlyViewedHomeComponent(this.recommendationView, recommendationClickListener, seeMoreListener);
        }
    }
}
