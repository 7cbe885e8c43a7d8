/*
 * Binds a filter chip layout, made of a container, a leading image and a title, to a position, the
 * full filter list, a chip model and a click listener. Each setter stores its value, raises one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Bit 0x10 is the full-refresh bit
 * set by invalidateAll, so the first pass touches every view. Clicks on the container come back
 * through _internalCallbackOnClick, which reads the current fields at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FilterBindingsKt;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Type;

import java.util.ArrayList;

public class FilterChipBinding extends FilterChipsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FilterChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped from the layout: the container at 0, the image at 1 and the
        // title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private FilterChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.chipContainer.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.chipTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id not matched below leaves this false, telling the caller the variable was
        // not taken.
        boolean variableSet = true;
        if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (11 == variableId) {
            setAllFilterList((java.util.ArrayList<Type>) variable);
        } else if (54 == variableId) {
            setFilterChipClickListener((FilterPanelListener.FilterChipListener) variable);
        } else if (53 == variableId) {
            setFilterChip((com.selravik.shared.browse.model.Type) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x1 marks the position as changed; it drives both the image visibility and the
            // title adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setAllFilterList(@Nullable ArrayList<Type> AllFilterList) {
        this.mAllFilterList = AllFilterList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFilterChipClickListener(@Nullable FilterPanelListener.FilterChipListener FilterChipClickListener) {
        this.mFilterChipClickListener = FilterChipClickListener;
        synchronized (this) {
            // Bit 0x4 is set for the listener, but no mask in executeBindings tests it, because
            // the click callback reads mFilterChipClickListener directly when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setFilterChip(@Nullable com.selravik.shared.browse.model.Type FilterChip) {
        this.mFilterChip = FilterChip;
        synchronized (this) {
            // Bit 0x8 marks the chip model as changed; it drives alpha, background, enabled state
            // and the title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a field change to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, and 0x10 is part of every mask in executeBindings,
            // so the next pass rebinds every view and attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the listener bit 0x4, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // filterChip
        com.selravik.shared.browse.model.Type filterChip = this.mFilterChip;
        // filterChipClickListener != null
        boolean filterChipClickListenerJavaLangObjectNull = false;
        // filterChipClickListener
        FilterPanelListener.FilterChipListener filterChipClickListener = this.mFilterChipClickListener;
        // position
        Integer position = this.mPosition;

        // A null listener makes a click do nothing; position and chip are passed on as they are,
        // so either may be null.
        filterChipClickListenerJavaLangObjectNull = (filterChipClickListener) != (null);
        if (filterChipClickListenerJavaLangObjectNull) {
            filterChipClickListener.onFilterChipClick(position, filterChip);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets setters called during the pass mark
        // new work for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works on one snapshot.
        java.lang.Integer currentPosition = mPosition;
        java.util.ArrayList<Type> currentAllFilterList = mAllFilterList;
        com.selravik.shared.browse.model.Type currentFilterChip = mFilterChip;
        // currentPosition unboxed, 0 when null
        int currentPositionUnboxed = 0;
        boolean currentFilterChipEnable = false;
        // currentPosition == 0
        boolean currentPositionInt0 = false;
        boolean currentFilterChipSelected = false;
        // currentPositionInt0 ? View.VISIBLE : View.GONE
        int currentPositionInt0View8View0 = 0;
        // currentFilterChipEnable ? 1.0 : 0.4
        float currentFilterChipEnabledViewDataBindingSafeUnboxCurrentPositionInt0View8View0Java = 0.0f;
        // currentFilterChipSelected ?
        // @drawable/filter_chip_selected_bg : @drawable/filter_chip_unselected_bg
        Drawable currentFilterChipSelectedDrawableFilterChipSelectedBgDrawableFilterChipUnselectedBg = null;

        // 0x1b covers position, filter list, chip or full refresh; only in those cases is the
        // position unboxed, with null turning into 0.
        if ((dirtyFlags & 0x1bL) != 0) {
            currentPositionUnboxed = ViewDataBinding.safeUnbox(currentPosition);

            if ((dirtyFlags & 0x18L) != 0) {

                // With a null chip both enable and selected stay false, so the chip is drawn
                // dimmed, with the unselected background, and disabled.
                if (currentFilterChip != null) {
                    // read currentFilterChip.enable
                    currentFilterChipEnable = currentFilterChip.getEnable();
                    // read currentFilterChip.selected
                    currentFilterChipSelected = currentFilterChip.isSelected();
                }
                // The branch bits ORed in here go into the local copy of the flags only and never
                // reach mDirtyFlags.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (currentFilterChipEnable) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (currentFilterChipSelected) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read currentFilterChipEnable ? 1.0 : 0.4
                currentFilterChipEnabledViewDataBindingSafeUnboxCurrentPositionInt0View8View0Java = currentFilterChipEnable ? 1.0f : 0.4f;
                // read currentFilterChipSelected ? R.drawable.filter_chip_selected_bg : R.drawable.filter_chip_unselected_bg
                currentFilterChipSelectedDrawableFilterChipSelectedBgDrawableFilterChipUnselectedBg = AppCompatResources.getDrawable(this.chipContainer.getContext(), currentFilterChipSelected ? R.drawable.filter_chip_selected_bg : R.drawable.filter_chip_unselected_bg);
            }
            // Position or full refresh: for example, position 0 gives VISIBLE for the image and
            // position 3 gives GONE; a null position also counts as 0 and shows it.
            if ((dirtyFlags & 0x11L) != 0) {

                // read currentPosition == 0
                currentPositionInt0 = currentPositionUnboxed == 0;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (currentPositionInt0) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read currentPosition == 0 ? View.VISIBLE : View.GONE
                currentPositionInt0View8View0 = currentPositionInt0 ? View.VISIBLE : View.GONE;
            }
        }
        // Chip or full refresh: background, alpha and enabled state are applied together from the
        // values worked out above.
        if ((dirtyFlags & 0x18L) != 0) {
            // Alpha is applied only when the build SDK level is 11 or higher; for example, a
            // disabled chip gets 0.4 and an enabled one 1.0.
            if (getBuildSdkInt() >= 11) {

                this.chipContainer.setAlpha(currentFilterChipEnabledViewDataBindingSafeUnboxCurrentPositionInt0View8View0Java);
            }
            ViewBindingAdapter.setBackground(this.chipContainer, currentFilterChipSelectedDrawableFilterChipSelectedBgDrawableFilterChipUnselectedBg);
            this.chipContainer.setEnabled(currentFilterChipEnable);
        }
        // Attaching the listener only on a full refresh is enough, because mCallback1 never
        // changes and reads the current fields itself on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.chipContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView1.setVisibility(currentPositionInt0View8View0);
        }
        // The title adapter receives the title, container, unboxed position, chip and filter list;
        // a filter list change (bit 0x2) affects only this step.
        if ((dirtyFlags & 0x1bL) != 0) {

            FilterBindingsKt.setFilterChip(this.chipTitle, this.chipContainer, currentPositionUnboxed, currentFilterChip, currentAllFilterList);
        }
    }
}
