/*
 * Binds a countdown offer banner: the tag text shows the offer's timer title for the app's
 * language direction. A tap on the banner is forwarded to an OfferBannerClickListener together
 * with the current HomeScreenComponent. Of the seventeen mapped views, only the banner layout and
 * the tag text are bound; the parent class exposes the rest by id. setHomeComponent and
 * setOfferBannerClickListener mark dirty bits and request a rebind, while setHomeViewModel only
 * stores the view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.homescreen.listener.HomeScreenClickListener;
import com.selravik.homescreen.OfferAction;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class OfferCountdownBinding extends app.databinding.OfferCountdownTimerBinding implements ClickHandler.ClickCallback{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps a view to its slot in the bindings array. Slots 0 and 1 are not listed
        // here; they are the two views this class binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_margin, 2);
        sViewsWithIds.put(R.id.ll_counter, 3);
        sViewsWithIds.put(R.id.ll_countdown_timer, 4);
        sViewsWithIds.put(R.id.ll_days, 5);
        sViewsWithIds.put(R.id.tv_days, 6);
        sViewsWithIds.put(R.id.tv_days_label, 7);
        sViewsWithIds.put(R.id.tv_colon_1, 8);
        sViewsWithIds.put(R.id.tv_hrs, 9);
        sViewsWithIds.put(R.id.tv_hrs_label, 10);
        sViewsWithIds.put(R.id.tv_colon_2, 11);
        sViewsWithIds.put(R.id.tv_min, 12);
        sViewsWithIds.put(R.id.tv_min_label, 13);
        sViewsWithIds.put(R.id.tv_colon_3, 14);
        sViewsWithIds.put(R.id.tv_sec, 15);
        sViewsWithIds.put(R.id.tv_sec_label, 16);
    }
    /**
     * Bit 0x2 marks a new component, 0x4 a new listener and 0x8 a full rebind. executeBindings
     * sets 0x10 for left-to-right and 0x20 for right-to-left.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mBannerClickListener;

    public OfferCountdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OfferCountdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[2]
            );
        this.bannerLayout.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener is in place when the first rebind
        // attaches it to the banner.
        mBannerClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (62 == variableId) {
            setHomeComponent((com.selravik.homescreen.HomeScreenComponent) variable);
        }
        else if (2 == variableId) {
            setHomeViewModel((com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM) variable);
        }
        else if (117 == variableId) {
            setOfferBannerClickListener((app.homescreen.listener.HomeScreenClickListener.OfferBannerClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeComponent(com.selravik.homescreen.HomeScreenComponent HomeComponent) {
        this.mHomeComponent = HomeComponent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setOfferBannerClickListener(HomeScreenClickListener.OfferBannerClickListener offerBannerClickListener) {
        this.mOfferBannerClickListener = offerBannerClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(HomeScreenVM homeViewModel) {
        this.mHomeViewModel = homeViewModel;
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
        com.selravik.homescreen.HomeScreenComponent homeComponent = mHomeComponent;
        java.lang.String homeComponentOfferActionTimerTitleAr = null;
        java.lang.String homeComponentOfferActionTimerTitleEn = null;
        OfferAction offerAction = null;
        boolean languageRTLSupported = false;
        // Mask 0xa means a new component or a full rebind. Only then is the language direction
        // read and recorded as 0x20 (right-to-left) or 0x10.
        if((dirtyFlags & 0xaL) != 0) {
            // read UiUtil.isLanguageRTLSupported()
            languageRTLSupported = UiUtil.isLanguageRTLSupported();
            if(languageRTLSupported) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // Only the title for the chosen direction is read. A null component or offer action leaves
        // both titles null, so the tag text is set to null.
        if ((dirtyFlags & 0x30L) != 0) {

                if (homeComponent != null) {
                    // read homeComponent.offerAction
                    offerAction = homeComponent.getOfferAction();
                }

                if (offerAction != null) {
                    if ((dirtyFlags & 0x20L) != 0) {
                        // read homeComponent.offerAction.timerTitleAr
                        homeComponentOfferActionTimerTitleAr = offerAction.getTimerTitleAr();
                    }
                    if ((dirtyFlags & 0x10L) != 0) {
                        // read homeComponent.offerAction.timerTitleEn
                        homeComponentOfferActionTimerTitleEn = offerAction.getTimerTitleEn();
                    }
                }
        }
        java.lang.String timerTitle = null;

        if ((dirtyFlags & 0xaL) != 0) {
                timerTitle = languageRTLSupported ? homeComponentOfferActionTimerTitleAr : homeComponentOfferActionTimerTitleEn;
        }

        // The click listener is attached only on a full rebind, which the constructor triggers. A
        // new listener (0x4) needs no rebind, because the click callback reads
        // mOfferBannerClickListener when the tap happens.
        if ((dirtyFlags & 0x8L) != 0) {
                this.bannerLayout.setOnClickListener(mBannerClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tagText, timerTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads the fields at tap time, so the latest component and listener are used. With no
        // listener the tap is ignored, and a null component is passed on unchanged. The source id
        // is not checked, since only the banner uses this callback.
        com.selravik.homescreen.HomeScreenComponent homeComponent = mHomeComponent;
        boolean offerBannerClickListenerJavaLangObjectNull = false;
        app.homescreen.listener.HomeScreenClickListener.OfferBannerClickListener offerBannerClickListener = mOfferBannerClickListener;

        offerBannerClickListenerJavaLangObjectNull = (offerBannerClickListener) != (null);
        if (offerBannerClickListenerJavaLangObjectNull) {
            offerBannerClickListener.clickOfferBanner(homeComponent);
        }
    }
}
