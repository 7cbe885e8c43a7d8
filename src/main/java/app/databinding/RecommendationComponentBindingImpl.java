/*
 * Binds a recommendation section's two text views: titleText's visibility follows a boolean and
 * seeMoreLabel's text follows a string, while a click on titleText routes a see-more request to
 * one of two listeners. Six setters store their value, and in setter order each sets its own dirty
 * bit (1, 2, 4, 8, 16 or 32); invalidateAll sets 64. executeBindings touches only the views whose
 * bits are set. The catalog element, home component and both listeners are read at click time
 * rather than bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.category.SeeMoreListener;
import app.homescreen.listener.HomeScreenClickListener;
import com.selravik.base.browse.model.CatalogElement;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView;
import com.selravik.ksa.tortalio.R;

public class RecommendationComponentBindingImpl extends RecommendationSectionBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The section layout, product list and scroll bar are found by id into slots 3 to 5 of the
        // six-slot array; slots 0 to 2 hold the root and the two text views.
        sViewsWithIds.put(R.id.rec_parent_lay, 3);
        sViewsWithIds.put(R.id.rv_products, 4);
        sViewsWithIds.put(R.id.scrollBar, 5);
    }


    private final ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1L;

    public RecommendationComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecommendationComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (RecyclerView) bindings[4],
               (RecommendationScrollBarView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.seeMoreLabel.setTag(null);
        setRootTag(root);
        // One click handler with source id 1 serves the single clickable view and dispatches to
        // _internalCallbackOnClick.
        this.mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id goes to its setter and any other id returns false; the Boolean and String
        // casts accept null.
        if (22 == variableId) {
            setCatalogElement((CatalogElement) variable);
        } else if (151 == variableId) {
            setSeeMoreClickListener((SeeMoreListener) variable);
        } else if (62 == variableId) {
            setHomeComponent((HomeScreenComponent) variable);
        } else if (171 == variableId) {
            setTitle((String) variable);
        } else if (152 == variableId) {
            setSeeMoreListener((HomeScreenClickListener.SeeMoreClickListener) variable);
        } else if (75 != variableId) {
            return false;
        } else {
            setIsSeeMoreVisible((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setCatalogElement(CatalogElement catalogElement) {
        this.mCatalogElement = catalogElement;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSeeMoreClickListener(SeeMoreListener seeMoreClickListener) {
        this.mSeeMoreClickListener = seeMoreClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setHomeComponent(HomeScreenComponent homeComponent) {
        this.mHomeComponent = homeComponent;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setSeeMoreListener(HomeScreenClickListener.SeeMoreClickListener seeMoreListener) {
        this.mSeeMoreListener = seeMoreListener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public void setIsSeeMoreVisible(Boolean isSeeMoreVisible) {
        this.mIsSeeMoreVisible = isSeeMoreVisible;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int isVisibleview = 0;
        boolean isSeeMoreVisible = false;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;

        // Mask 96 is bit 32 (visibility flag set) plus bit 64 (full invalidate). safeUnbox turns a
        // null Boolean into false, so setIsSeeMoreVisible(null) or false hides the view with GONE,
        // while true shows it with VISIBLE.
        if ((dirtyFlags & 96) != 0) {
            isSeeMoreVisible = ViewDataBinding.safeUnbox(this.mIsSeeMoreVisible);

            if ((dirtyFlags & 96) != 0) {
                if (isSeeMoreVisible) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            isVisibleview = isSeeMoreVisible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 96) != 0) {
            this.titleText.setVisibility(isVisibleview);
        }
        // Bit 64 comes only from invalidateAll, so the click listener is attached on the first
        // pass and after each full invalidate, never on a plain setter call.
        if ((dirtyFlags & 64) != 0) {
            this.titleText.setOnClickListener(this.mClickListener);
        }
        // Mask 72 is bit 8 (title set) plus bit 64; a null title is passed through to the adapter
        // unchanged.
        if ((dirtyFlags & 72) != 0) {
            TextViewBindingAdapter.setText(this.seeMoreLabel, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        CatalogElement clickItem = this.mCatalogElement;
        SeeMoreListener clickListener = this.mSeeMoreClickListener;
        HomeScreenComponent container2 = this.mHomeComponent;
        HomeScreenClickListener.SeeMoreClickListener seeMoreListener = this.mSeeMoreListener;

        if (clickListener != null) {
            if (clickListener != null) {
                if (clickItem != null) {
                    clickListener.onClickSeeMore(clickItem.getID());
                }
            }
        } else {
            if (seeMoreListener != null) {
                seeMoreListener.clickSeeMore(container2);
            }
        }
    }

}
