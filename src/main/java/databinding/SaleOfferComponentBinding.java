/*
 * Fills the sale-offer card from a HomeScreenComponent and sends taps on its see-more link to a
 * HomeScreenClickListener. Each setter stores its value in the parent's field, marks a dirty bit
 * and calls requestRebind. executeBindings later takes and clears the bits under the object's lock
 * and updates only the views those bits cover. The constructor's invalidateAll makes the first
 * pass attach the click listener and fill the texts even before a component is set; with none set,
 * the texts are null and the link and arrow are gone.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.HomeComponentBinding3;
import app.homescreen.listener.HomeScreenClickListener;
import callback.ClickHandler;

import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.newHomeScreen.DynamicHeightGridView;
import com.selravik.tortalio.util.UiUtil;

/**
 * Binding of layout/sale_offer_component, as the data-binding mapper creates it and the home screen
 * casts it (HomeComponentBinding3): the sale offer's title and description in the app's language,
 * its grid of offers (the home screen sets its adapter) and its see-more link, shown when the
 * component has one and opening the component's see-more action.
 */
public class SaleOfferComponentBinding extends HomeComponentBinding3 implements ClickHandler.ClickCallback {

    /**
     * Nine ids mapped to slots 1 to 9 of the 10-slot array; slot 0 is absent from the map and is
     * cast to the ConstraintLayout container.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productGrid, 1);
        sViewsWithIds.put(R.id.heroImage, 2);
        sViewsWithIds.put(R.id.headerRow, 3);
        sViewsWithIds.put(R.id.bodyRow, 4);
        sViewsWithIds.put(R.id.footerRow, 5);
        sViewsWithIds.put(R.id.arrowIcon, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.linkText, 9);
    }

    /**
     * Built once in the constructor with source id 1, so every full pass re-attaches the same
     * listener object.
     */
    private final View.OnClickListener seeMoreClick;
    /** Bits: 0x1 the component, 0x2 the see-more listener, 0x4 a full pass. */
    private long dirtyFlags = -1L;

    public SaleOfferComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SaleOfferComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (DynamicHeightGridView) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9]);
        this.container.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the pending full pass (bit 0x4) has a listener to
        // attach to linkText.
        seeMoreClick = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setHomeComponent(@Nullable HomeScreenComponent homeComponent) {
        this.homeComponent = homeComponent;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSeeMoreListenerComponentTitle(@Nullable HomeScreenClickListener seeMoreTitle) {
        // Bit 0x2 is in neither mask that executeBindings tests, so setting only the listener runs
        // a pass that changes no view; the click callback reads this field at click time instead.
        this.seeMoreTitle = seeMoreTitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /** The see-more link opens the component's see-more action, as a home section's does. */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both fields are read when the tap happens; nothing is called if the listener, the
        // component or its see-more action is null.
        HomeScreenComponent component = this.homeComponent;
        HomeScreenClickListener listener = this.seeMoreTitle;
        if (listener != null && component != null && component.getSeeMoreAction() != null) {
            listener.containerItemClickListener(component.getSeeMoreAction(), component);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x4, which the 0x5 mask in
            // executeBindings also matches, so one full pass covers them.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during the pass marks bits
            // for the next pass instead of losing them.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        HomeScreenComponent component = this.homeComponent;
        if ((flags & 0x4L) != 0) {
            linkText.setOnClickListener(seeMoreClick);
        }
        // 0x5 is the component bit 0x1 plus the full-pass bit 0x4; for example flags 0x2 (listener
        // only) give 0x2 & 0x5 = 0, so the texts and visibility stay as they are.
        if ((flags & 0x5L) != 0) {
            // When true, the Arabic title and description are shown; otherwise the English ones.
            boolean rtl = UiUtil.isLanguageRTLSupported();
            TextViewBindingAdapter.setText(titleText, component == null ? null
                    : rtl ? component.getTitleAr() : component.getTitleEn());
            TextViewBindingAdapter.setText(subtitleText, component == null ? null
                    : rtl ? component.getDescriptionAr() : component.getDescriptionEn());
            // The arrow follows the link, so both show only when the component asks for see-more.
            int seeMore = component != null && component.getShowSeeMore() ? View.VISIBLE : View.GONE;
            linkText.setVisibility(seeMore);
            arrowIcon.setVisibility(seeMore);
        }
    }
}
