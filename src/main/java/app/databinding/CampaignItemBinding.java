/*
 * Binds one campaign row on the home screen. A NavLink supplies the icon, the arrow or link
 * marker, and a title picked in Arabic or English by UiUtil.isLanguageRTLSupported. A tap on the
 * container passes the NavLink and ChildComponent to the campaign click listener. setNavlink,
 * setChildComponent and setCompaignClickListener each store their value, OR a bit into mDirtyFlags
 * under the lock and request a rebind. executeBindings then takes and clears the flags and updates
 * only the views whose bits are set: 0x1 listener, 0x2 child component, 0x8 nav link, 0x10 full
 * refresh, and 0x20 or 0x40 added during a pass to choose the title language.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.bindings.HomeViewBindings;
import callback.ClickHandler;
import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.NavLink;
import com.selravik.tortalio.util.UiUtil;
import app.homescreen.listener.HomeScreenClickListener;

public class CampaignItemBinding extends NavLinkComponentBinding implements ClickHandler.ClickCallback {

    /**
     * Both tables are null: the layout maps no included layouts and no views found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.RelativeLayout containerLayout;

    private final TextView titleView;

    private final ImageView arrowView;
    private final android.view.View.OnClickListener mClickCallback;
    /**
     * -1 marks every bit pending, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;


    public CampaignItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root container, 1 the icon, 2 the title and 3 the arrow; the count 4 sizes
        // that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CampaignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.imgGroceryAppIcon.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.arrowView = (ImageView) bindings[3];
        this.arrowView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        // Queues the first full pass, which is the only one that attaches the click callback.
        invalidateAll();
    }

    /**
     * Reads the listener and data fields when the tap happens, so a listener or nav link set after
     * binding is used without a rebind. With no listener the tap is dropped. sourceId is not
     * checked because handler 1 is the only one.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // childComponent
        com.selravik.homescreen.ChildComponent childComponent = mChildComponent;
        // compaignClickListener != null
        boolean compaignClickListenerJavaLangObjectNull = false;
        // compaignClickListener
        HomeScreenClickListener.CampaignClickListener compaignClickListener = mCompaignClickListener;
        // navLink
        com.selravik.homescreen.NavLink navLink = mNavlink;


        compaignClickListenerJavaLangObjectNull = (compaignClickListener) != (null);
        if (compaignClickListenerJavaLangObjectNull) {


            compaignClickListener.campaignItemClickListener(navLink, childComponent);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the same lock the setters use, so a bit set during the pass
        // survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleViewAndroidStringTitle = null;
        com.selravik.homescreen.NavLink navLink = mNavlink;
        // navLink.getTitleAr()
        java.lang.String navLinkTitleAr = null;
        // navLink.getTitleEn()
        java.lang.String navLinkTitleEn = null;
        boolean dataUiUtilIsLanguageRTLSupported = false;

        // 0x18 covers a nav link change (0x8) or a full refresh (0x10); a listener or child
        // component change alone skips every view update.
        if (((dirtyFlags & 0x18L) != 0)) {
            dataUiUtilIsLanguageRTLSupported = com.selravik.tortalio.util.UiUtil.isLanguageRTLSupported();
            if (dataUiUtilIsLanguageRTLSupported) {
                // Example: setNavlink leaves 0x8 and the locale is RTL, so the flags become 0x48
                // and only getTitleAr is read.
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // A null nav link leaves both titles null, so the title text is set to null.
        if (((dirtyFlags & 0x40L) != 0) && navLink != null) {
            navLinkTitleAr = navLink.getTitleAr();
        }
        if (((dirtyFlags & 0x20L) != 0) && navLink != null) {
            navLinkTitleEn = navLink.getTitleEn();
        }
        if (((dirtyFlags & 0x18L) != 0)) {
            if (dataUiUtilIsLanguageRTLSupported) {
                titleViewAndroidStringTitle = navLinkTitleAr;
            } else {
                titleViewAndroidStringTitle = navLinkTitleEn;
            }
        }
        if (((dirtyFlags & 0x18L) != 0)) {
            HomeViewBindings.setCompaignItemImage(this.imgGroceryAppIcon, navLink);
            TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringTitle);
            HomeViewBindings.setArrowOrLink(this.arrowView, navLink);
        }
        // Only a full refresh reattaches the click callback; the callback looks up the listener
        // itself when tapped.
        if ((dirtyFlags & 0x10L) != 0) {
            this.containerLayout.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and store nothing.
        if (40 == variableId) {
            setCompaignClickListener((HomeScreenClickListener.CampaignClickListener) variable);
        } else if (28 == variableId) {
            setChildComponent((com.selravik.homescreen.ChildComponent) variable);
        } else if (181 == variableId) {
            setUtils((UiUtil) variable);
        } else if (111 == variableId) {
            setNavlink((com.selravik.homescreen.NavLink) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChildComponent(com.selravik.homescreen.ChildComponent ChildComponent) {
        this.mChildComponent = ChildComponent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setCompaignClickListener(HomeScreenClickListener.CampaignClickListener CompaignClickListener) {
        this.mCompaignClickListener = CompaignClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setNavlink(com.selravik.homescreen.NavLink navlink) {
        this.mNavlink = navlink;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the UiUtil without setting a dirty bit or requesting a rebind; executeBindings calls
     * the static isLanguageRTLSupported rather than this instance.
     */
    public void setUtils(UiUtil uiUtil) {
        this.mUiUtil = uiUtil;
    }
}
