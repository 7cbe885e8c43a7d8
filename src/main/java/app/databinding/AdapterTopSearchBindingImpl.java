/*
 * Binds one top-search row (an image, a title and a clickable layout) to a search result, the
 * current search string and a click listener. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Row clicks go through a ClickHandler with
 * source id 1 back into _internalCallbackOnClick, which reads the listener at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.selravik.shared.search.BaseSearchResponse;
import app.search.ui.SearchItemBinder;
import app.search.ui.TopSearchAdapter.OnTopSearchClickListener;

public class AdapterTopSearchBindingImpl extends TopSearchItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    private final TextView itemTitle;
    private final View.OnClickListener clickCallback;
    /**
     * Bits 0x1, 0x2 and 0x4 mark the item, the search string and the listener, and 0x8 marks a
     * full invalidation. The value starts at -1 and the constructor's invalidateAll replaces it
     * with 8.
     */
    private long mDirtyFlags = -1L;

    public AdapterTopSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: the row layout at 0, the image at 1 and the title
        // at 2. The private constructor unpacks them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterTopSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        ,(ImageView) bindings[1]
        );
        this.searchImage.setTag(null);
        itemLayout = (LinearLayout) bindings[0];
        itemLayout.setTag(null);
        itemTitle = (TextView) bindings[2];
        itemTitle.setTag(null);

        setRootTag(root);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and every mask tested in executeBindings includes it, so all
                // three bindings run on the next pass.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (173 == variableId) {
            setTopSearchItem((BaseSearchResponse) variable);
        }
        else if (148 == variableId) {
            setSearchString((String) variable);
        }
        else if (88 == variableId) {
            setItemTopSearchClickListner((OnTopSearchClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopSearchItem(BaseSearchResponse TopSearchItem) {
        this.mTopSearchItem = TopSearchItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    public void setSearchString(String SearchString) {
        this.mSearchString = SearchString;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setItemTopSearchClickListner(OnTopSearchClickListener ItemTopSearchClickListner) {
        this.mItemClickListener = ItemTopSearchClickListner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock the setters use means a setter that runs
            // during this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseSearchResponse topSearchItem = this.mTopSearchItem;
        String searchString = this.mSearchString;

        // 0x9 is the item or a full invalidation, because the image depends on the item alone.
        if ((dirtyFlags & 0x9L) != 0) {
            SearchItemBinder.setImage(this.searchImage, topSearchItem);
        }
        // The listener object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnClickListener(clickCallback);
        }
        // 0xb covers the item, the search string or a full invalidation. A listener change alone
        // (0x4 & 0xb is 0) leaves the title as it is.
        if ((dirtyFlags & 0xbL) != 0) {
            SearchItemBinder.setText(this.itemTitle, topSearchItem, searchString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        OnTopSearchClickListener itemClickListener = this.mItemClickListener;
        boolean itemClickListenerJavaLangObjectNull = false;

        // With no listener set, a click does nothing. A set listener always receives 0, whatever
        // row was tapped.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {
            itemClickListener.onItemClicked(0);
        }
    }
}
