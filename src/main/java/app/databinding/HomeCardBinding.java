/*
 * Binds a home-screen card made of a clickable container, an image, a title and a second title
 * label that can overlay the image. Each setter stores its value, sets a bit in mDirtyFlags under
 * a lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views tied to them. A container click goes through a ClickHandler built with this binding,
 * and _internalCallbackOnClick reads the current listener and components at tap time. The child
 * component decides the title text, overlay visibility and styling, while the home component
 * drives the image, title and card sizes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.bindings.HomeViewBindings;
import callback.ClickHandler;

public class HomeCardBinding extends HomeScreenBinding implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds the views by their
     * binding tags alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * This is the second title label, shown only when the child component asks for the title
     * overlay.
     */
    private final android.widget.TextView mboundView3;
    /**
     * The callback is built once in the constructor and attached to the container only when the
     * full-rebind bit 0x40 is set.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit map: 0x1 home component, 0x4 child component, 0x20 click listener, 0x40 full rebind.
     * Bits from 0x80 up are added to a local copy during a single executeBindings pass. The
     * starting value of -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns five slots indexed by each view's binding
        // tag; the private constructor then casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 2 and 4 go to the parent's container, imageView and titleText. No local fields
        // are reserved because nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags are cleared once each view is held in a field.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can be looked up from
        // that view.
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        // Marking everything dirty makes the first pass set the click listener, both titles, the
        // image and the sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every view-updating mask tested in executeBindings (0x44, 0x41
                // and 0x40).
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unknown id returns false, telling the caller this layout does not use that
            // variable. A value of the wrong type fails its cast with ClassCastException.
            if (62 == variableId) {
                setHomeComponent((com.selravik.homescreen.HomeScreenComponent) variable);
            }
            else if (2 == variableId) {
                setHomeViewModel((com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM) variable);
            }
            else if (28 == variableId) {
                setChildComponent((com.selravik.homescreen.ChildComponent) variable);
            }
            else if (181 == variableId) {
                setUtils((com.selravik.tortalio.util.UiUtil) variable);
            }
            else if (3 == variableId) {
                setImgLoader((com.selravik.tortalio.util.ImageLoader) variable);
            }
            else if (32 == variableId) {
                setClickListener((app.homescreen.listener.HomeScreenClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * These three setters only store the value. They set no dirty bit and request no rebind.
     */
    public void setHomeViewModel(@Nullable com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
    }
    public void setImgLoader(@Nullable com.selravik.tortalio.util.ImageLoader imgLoader) {
        this.mUtils = imgLoader;
    }
    public void setUtils(@Nullable com.selravik.tortalio.util.UiUtil utils) {
        this.mUiUtil = utils;
    }
    @Override
    public void setChildComponent(@Nullable com.selravik.homescreen.ChildComponent ChildComponent) {
        this.mChildComponent = ChildComponent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable app.homescreen.listener.HomeScreenClickListener clickListener) {
        this.mHomeClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setHomeComponent(@Nullable com.selravik.homescreen.HomeScreenComponent HomeComponent) {
        this.mHomeComponent = HomeComponent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.homescreen.listener.HomeScreenClickListener clickListener = mHomeClickListener;
        com.selravik.homescreen.ChildComponent ChildComponent = mChildComponent;
        com.selravik.homescreen.HomeScreenComponent HomeComponent = mHomeComponent;

        boolean hasClickListener = clickListener != null;
        if (hasClickListener) {
            clickListener.containerItemClickListener(ChildComponent, HomeComponent);
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter called during this pass
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.selravik.homescreen.HomeScreenComponent HomeComponent = mHomeComponent;
        com.selravik.homescreen.ChildComponent ChildComponent = mChildComponent;
        int titleViewVisibilityInteger = 0;
        boolean titleLang = false;
        boolean titleViewVisibility = false;
        java.lang.String ChildComponentTitleAr = null;
        java.lang.Boolean ChildComponentShowTitleOverlayOnImage = null;
        java.lang.String ChildComponentTitleEn = null;
        java.lang.String childComponentTitle = null;

        if ((dirtyFlags & 0x44L) != 0) {
            // Example: after only setChildComponent, dirtyFlags is 0x4, and 0x4 & 0x44 is
            // non-zero. On an RTL language 0x400 is added, so only getTitleAr runs below and its
            // text goes to both labels.
            titleLang = com.selravik.tortalio.util.UiUtil.isLanguageRTLSupported();
            // the Arabic title is read for RTL languages, the English one otherwise
            if ((dirtyFlags & 0x44L) != 0) {
                if (titleLang) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                if (ChildComponent != null) {
                    ChildComponentShowTitleOverlayOnImage = ChildComponent.getShowTitleOverlayOnImage();
                }

                // safeUnbox turns a null Boolean, including the result of a null child component,
                // into false, so the overlay label is GONE by default.
                titleViewVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ChildComponentShowTitleOverlayOnImage);
            if ((dirtyFlags & 0x44L) != 0) {
                if (titleViewVisibility) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                titleViewVisibilityInteger = ((titleViewVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x400L) != 0) {
                if (ChildComponent != null) {
                    ChildComponentTitleAr = ChildComponent.getTitleAr();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                if (ChildComponent != null) {
                    ChildComponentTitleEn = ChildComponent.getTitleEn();
                }
        }

        if ((dirtyFlags & 0x44L) != 0) {
                // With a null child component both title reads are skipped, and both labels get
                // null text.
                childComponentTitle = ((titleLang) ? (ChildComponentTitleAr) : (ChildComponentTitleEn));
        }

        if ((dirtyFlags & 0x40L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0x44L) != 0) {
            HomeViewBindings.setImageUrl(this.imageView, ChildComponent);
            HomeViewBindings.setTitleBold(this.titleText, ChildComponent);
            // The same title goes to titleText and mboundView3. Only mboundView3's visibility
            // follows the overlay flag.
            TextViewBindingAdapter.setText(this.titleText, childComponentTitle);
            TextViewBindingAdapter.setText(this.mboundView3, childComponentTitle);
            this.mboundView3.setVisibility(titleViewVisibilityInteger);
            int position = 21;
            HomeViewBindings.setTextPosition(this.mboundView3, ChildComponent, position);
        }
        // Sizes follow the home component only, so calling setChildComponent alone leaves them
        // untouched.
        if ((dirtyFlags & 0x41L) != 0) {
            HomeViewBindings.setLayoutHeightWidthDynamically(this.imageView, HomeComponent);
            HomeViewBindings.setTextviewWidthDynamically(this.titleText, HomeComponent);
            HomeViewBindings.setLayoutWidthWidthDynamically(this.mboundView1, HomeComponent);
        }
    }
}
