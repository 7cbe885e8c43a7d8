/*
 * Binds a home screen section made of a title row, a see-more control and a recycler view. The
 * home component and see-more listener setters mark dirty bits and request a rebind.
 * executeBindings picks titleAr or titleEn according to a static RTL check, sets the section
 * background and title style, and shows see-more only when the component asks for it. Taps on
 * see-more go through _internalCallbackOnClick to the listener together with the component's
 * see-more action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.homescreen.listener.HomeScreenClickListener;
import app.home.bindings.HomeViewBindings;
import callback.ClickHandler;

import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class MainContainerBindingImpl extends HomeComponentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_title, 4);
        viewsWithIds.put(R.id.view_margin, 5);
        // These three views carry no binding expressions, so they are found by id into slots 4, 5
        // and 6; slots 0 to 3 hold the root and the bound views.
        viewsWithIds.put(R.id.recycler_view, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public MainContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds));
    }
    private MainContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[5]
        );
        this.componentType.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.componentTypeTitle.setTag(null);
        this.seeMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setHomeComponent((HomeScreenComponent) variable);
            }
            else if (153 == variableId) {
                setSeeMoreListenerComponentTitle((HomeScreenClickListener) variable);
            }
            else if (181 == variableId) {
                setUtils((UiUtil) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setHomeComponent(@Nullable HomeScreenComponent HomeComponent) {
        this.mHomeComponent = HomeComponent;
        synchronized(this) {
            // Bit 0x1 marks the component; together with 0x8 it forms the 0x9 mask that drives
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSeeMoreListenerComponentTitle(@Nullable HomeScreenClickListener SeeMoreListenerComponentTitle) {
        this.mSeeMoreListener = SeeMoreListenerComponentTitle;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new listener causes no view work; the
            // tap handler reads mSeeMoreListener at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    /**
     * Stored only, without a dirty bit or a rebind.
     */
    public void setUtils(@Nullable UiUtil UiUtil) {
        this.mUiUtil = UiUtil;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full refresh; it is part of 0x9 and is the only bit that attaches
                // the see-more click handler.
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
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // homeComponent != null
        boolean javaLangObjectNull1 = false;
        // seeMoreListener != null
        boolean seeMoreListenerJavaLangObjectNull = false;
        // seeMoreListener
        HomeScreenClickListener seeMoreListener1 = this.mSeeMoreListener;
        // homeComponent
        HomeScreenComponent homeComponent1 = this.mHomeComponent;

        // Both the listener and the component must be non-null before the listener receives the
        // component's see-more action and the component itself; otherwise the tap is ignored.
        seeMoreListenerJavaLangObjectNull = (seeMoreListener1) != (null);
        javaLangObjectNull1 = (homeComponent1) != (null);
        if (seeMoreListenerJavaLangObjectNull) {
            if (javaLangObjectNull1) {
                seeMoreListener1.containerItemClickListener(homeComponent1.getSeeMoreAction(), homeComponent1);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters during the pass mark work for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeScreenComponent currentHomeComponent = mHomeComponent;
        boolean currentUtilsIsLanguageRTLSupported = false;
        java.lang.String currentHomeComponentTitleEn = null;
        boolean currentHomeComponentShowSeeMore = false;
        java.lang.String currentHomeComponentTitleAr = null;
        // currentUtilsIsLanguageRTLSupported ? currentHomeComponentTitleAr : currentHomeComponentTitleEn
        java.lang.String currentUtilsIsLanguageRTLSupportedCurrentHomeComponentTitleArCurrentHomeComponentTitleEn = null;
        // currentHomeComponentShowSeeMore ? View.VISIBLE : View.GONE
        int currentHomeComponentShowSeeMoreViewVisibleViewGone = 0;

        // Component or full refresh: the RTL check is made through the static UiUtil call on each
        // such pass.
        if ((dirtyFlags & 0x9L) != 0) {

                // read UiUtil.isLanguageRTLSupported()
                currentUtilsIsLanguageRTLSupported = UiUtil.isLanguageRTLSupported();
            if ((dirtyFlags & 0x9L) != 0) {
                // The branch bit set here selects which title is read below: 0x20 when RTL, 0x10
                // otherwise.
                if (currentUtilsIsLanguageRTLSupported) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null component leaves showSeeMore false, so see-more becomes GONE.
            if (currentHomeComponent != null) {
                // read currentHomeComponent.showSeeMore
                currentHomeComponentShowSeeMore = currentHomeComponent.getShowSeeMore();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (currentHomeComponentShowSeeMore) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read currentHomeComponentShowSeeMore ? View.VISIBLE : View.GONE
            currentHomeComponentShowSeeMoreViewVisibleViewGone = currentHomeComponentShowSeeMore ? View.VISIBLE : View.GONE;
        }
        // Only the title for the current direction is fetched: for example, RTL true sets 0x20, so
        // titleAr is read and titleEn stays null; with a null component both stay null.
        if ((dirtyFlags & 0x10L) != 0 && currentHomeComponent != null) {
            // read currentHomeComponent.titleEn
            currentHomeComponentTitleEn = currentHomeComponent.getTitleEn();
        }
        if ((dirtyFlags & 0x20L) != 0 && currentHomeComponent != null) {
            // read currentHomeComponent.titleAr
            currentHomeComponentTitleAr = currentHomeComponent.getTitleAr();
        }
        // The text is chosen here, and it is null in both directions when the component is null.
        if ((dirtyFlags & 0x9L) != 0) {
            // read currentUtilsIsLanguageRTLSupported ? currentHomeComponentTitleAr : currentHomeComponentTitleEn
            currentUtilsIsLanguageRTLSupportedCurrentHomeComponentTitleArCurrentHomeComponentTitleEn = currentUtilsIsLanguageRTLSupported ? currentHomeComponentTitleAr : currentHomeComponentTitleEn;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.seeMore.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The background and bold-title adapters get the whole component, which may be null;
            // the bold-title adapter also receives divider.
            HomeViewBindings.setHomeContainerBackgroung(this.componentType, currentHomeComponent);
            TextViewBindingAdapter.setText(this.componentTypeTitle, currentUtilsIsLanguageRTLSupportedCurrentHomeComponentTitleArCurrentHomeComponentTitleEn);
            HomeViewBindings.setHomeContainerTitleBold(this.componentTypeTitle, currentHomeComponent, this.divider);
            this.seeMore.setVisibility(currentHomeComponentShowSeeMoreViewVisibleViewGone);
        }
    }
}
