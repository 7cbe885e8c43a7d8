/*
 * Binds a campaign layout to a ChildComponent: it picks the Arabic or English title and
 * description by UiUtil's RTL check, and it passes the image and description visibility to
 * HomeViewBindings. Setters set dirty bits under the instance lock and request a rebind.
 * executeBindings takes and clears those bits, adds language bits, and updates the views only when
 * the component changed or everything was invalidated. The view model and UiUtil variables are
 * only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.bindings.HomeViewBindings;

import com.selravik.homescreen.ChildComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenSupportVM;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class CampaignBinding extends HomeScreenBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView descriptionView;
    /**
     * Dirty bits: 0x2 means the child component changed and 0x8 means a full invalidation. Bits
     * 0x10 to 0x80 are added only inside executeBindings, to pick which localized getters to call.
     */
    private long mDirtyFlags;

    public CampaignBinding(final DataBindingComponent bindingComponent,
    final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private CampaignBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ImageView) array[1], (NestedScrollView) array[4], (RecyclerView) array[5], (TextView) array[2]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        (this.rootLayout = (LinearLayout) array[0]).setTag(null);
        (this.descriptionView = (TextView) array[3]).setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * No observable fields are registered, because the superclass gets a count of 0, so a change
     * notification never marks this binding dirty.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChildComponent childComponent = this.mChildComponent;
        // 0xA is 0x2 | 0x8, so either a new child component or a full invalidation forces the text
        // and image to be recomputed.
        final long componentDirty = mDirtyFlags & 0xAL;
        boolean languageRTLSupported;
        if (componentDirty != 0L) {
            languageRTLSupported = UiUtil.isLanguageRTLSupported();
            if (componentDirty != 0L) {
                // Example: after invalidateAll the flags are 0x8. On an RTL language they become
                // 0xA8, so only getTitleAr and getDescriptionAr are called below; otherwise they
                // become 0x58, which selects the English getters.
                if (languageRTLSupported) {
                    mDirtyFlags = mDirtyFlags | 0x20L | 0x80L;
                } else {
                    mDirtyFlags = mDirtyFlags | 0x10L | 0x40L;
                }
            }
        } else {
            languageRTLSupported = false;
        }
        String description = null;
        // Each getter runs only when its language bit is set and a component exists. With a null
        // component every text ends up null and both text views are cleared.
        String title = (0x80L & mDirtyFlags) != 0L && childComponent != null ? childComponent.getTitleAr() : null;
        final String descriptionAr = (0x20L & mDirtyFlags) != 0L && childComponent != null ? childComponent.getDescriptionAr() : null;
        final String titleEn = (0x40L & mDirtyFlags) != 0L && childComponent != null ? childComponent.getTitleEn() : null;
        final String descriptionEn = (0x10L & mDirtyFlags) != 0L && childComponent != null ? childComponent.getDescriptionEn() : null;
        final long textDirty = mDirtyFlags & 0xAL;
        if (textDirty != 0L) {
            // On the RTL path, title already holds the Arabic value read above, so only the
            // English case reassigns it.
            description = languageRTLSupported ? descriptionAr : descriptionEn;
            if (!languageRTLSupported) {
                title = titleEn;
            }
        } else {
            title = null;
        }
        if (textDirty != 0L) {
            // The image and the description visibility are handed the whole component, so they
            // refresh on the same bits as the text.
            HomeViewBindings.setImageUrl(this.imageView, childComponent);
            HomeViewBindings.setVisibilityDescription(this.descriptionView, childComponent);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setChildComponent(final ChildComponent childComponent) {
        this.mChildComponent = childComponent;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (4 == variableId) {
            this.setNewCompaignViewModel((HomeScreenSupportVM) variable);
        }
        else if (28 == variableId) {
            this.setChildComponent((ChildComponent) variable);
        }
        else {
            if (181 != variableId) {
                return false;
            }
            this.setUtils((UiUtil) variable);
        }
        return true;
    }

    @Override
    public void setNewCompaignViewModel(final HomeScreenSupportVM newCompaignViewModel) {
        this.mNewCompaignViewModel = newCompaignViewModel;
    }

    public void setUtils(final UiUtil utils) {
        this.mUiUtil = utils;
    }

    static {
        // There are no included layouts; the two ids map the scroll container and the list to
        // slots 4 and 5, which the private constructor passes to the superclass.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.compaign_scroll, 4);
         CampaignBinding.sViewsWithIds.put(R.id.listCompaign, 5);
    }
}
