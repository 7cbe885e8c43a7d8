/*
 * Concrete binding for a toolbar layout. It wires four views to click handlers and forwards each
 * click to one of two listener variables. The constructor maps the layout's views into an array
 * and hands them to the superclass. It then calls invalidateAll, whose dirty bit makes the first
 * executeBindings attach the handlers. The listener setters only mark dirty bits. Clicks read the
 * current listener fields at the moment they happen, so swapping a listener needs no rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.homescreen.listener.HomeScreenClickListener;

import com.selravik.ksa.tortalio.R;
import com.tortalio.api.base.BaseViewModel;

public class SearchToolbarBinding extends ToolbarHomeBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps four view ids to their slots in the nine-entry bindings array that mapBindings fills.
     * The superclass receives the slots in the order cast in the constructor.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.home_tool_bar, 5);
        viewsWithIds.put(R.id.toolbar_line, 6);
        viewsWithIds.put(R.id.back_tool_bar, 7);
        viewsWithIds.put(R.id.title_toolbar, 8);
    }

    private final View.OnClickListener filterClickListener;
    private final View.OnClickListener scanClickListener;
    private final View.OnClickListener backClickListener2;
    private final View.OnClickListener searchClickListener;
    /**
     * Bit 0x8 stands for everything, 0x2 for the home listener and 0x4 for the back listener. The
     * field starts at -1, so bindings count as pending until invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public SearchToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private SearchToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]

                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[6]
        );

        titleView.setTag(null);
        backIcon.setTag(null);
        searchIcon.setTag(null);
        menuIcon.setTag(null);
        homeContainer.setTag(null);
        setRootTag(root);

        // The integer is the source id handed back to _internalCallbackOnClick. Each handler holds
        // this binding as its callback.
        filterClickListener = new ClickHandler(this, 4);
        scanClickListener = new ClickHandler(this, 2);
        backClickListener2 = new ClickHandler(this, 3);
        searchClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any bits already set, since executeBindings acts only on this one.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this layout has no such variable.
        if (17 == variableId) {
            setBaseViewModel((BaseViewModel) variable);
        } else if (33 == variableId) {
            setClickListenerHome((HomeScreenClickListener.SearchClickListener.ScanSearchClickListener) variable);
        } else if (13 == variableId) {
            setBackClickToolListener((HomeScreenClickListener.SearchClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the two listener setters, this sets no dirty bit and requests no rebind, because
     * executeBindings never reads this field.
     */
    public void setBaseViewModel(@Nullable BaseViewModel baseVm) {
        this.baseVm = baseVm;
    }

    @Override
    public void setClickListenerHome(@Nullable HomeScreenClickListener.SearchClickListener.ScanSearchClickListener clickListenerHome) {
        this.homeClickListener = clickListenerHome;
        synchronized (this) {
            // Marks the change and requests a rebind. executeBindings ignores this bit, but the
            // next click still uses the new listener because the handlers read the field at that
            // moment.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setBackClickToolListener(@Nullable HomeScreenClickListener.SearchClickListener backClickToolListener) {
        this.backClickListener = backClickToolListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        HomeScreenClickListener.SearchClickListener backClickListener = this.backClickListener;
        HomeScreenClickListener.SearchClickListener.ScanSearchClickListener homeClickListener = this.homeClickListener;


        boolean locaPass0 = false;
        boolean locaPass1 = false;

        // Source ids as wired in executeBindings: 1 from menuIcon calls clickSearchIcon, 2 from
        // searchIcon calls clickScanIcon, 3 from backIcon calls clickBackIcon, and 4 from
        // titleView calls clickOnFilter. A null listener turns the click into a no-op.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        locaPass0 = backClickListener != null;
                        if (locaPass0) {
                            backClickListener.clickOnFilter();
                        }
                    }
                } else {
                    locaPass0 = backClickListener != null;
                    if (locaPass0) {

                        backClickListener.clickBackIcon();
                    }
                }
            } else {
                locaPass1 = homeClickListener != null;
                if (locaPass1) {


                    homeClickListener.clickScanIcon();
                }
            }
        } else {
            locaPass1 = homeClickListener != null;
            if (locaPass1) {
                homeClickListener.clickSearchIcon();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. A setter running during binding then sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the 0x8 bit attaches the listeners. That happens once after construction and again
        // only after another invalidateAll. A pass with just 0x2 or 0x4 set does nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleView.setOnClickListener(filterClickListener);
            this.backIcon.setOnClickListener(backClickListener2);
            this.searchIcon.setOnClickListener(scanClickListener);
            this.menuIcon.setOnClickListener(searchClickListener);
        }
    }
}
