/*
 * Binds the wishlist home screen to a `WishlistHomeVM`, showing login, sign-up and make-wishlist
 * buttons, a progress bar, a list of wishlists and empty-state texts. Four observables are
 * registered in local slots 0–3: loading, the wishlist list, and `isUserLoggedIn()` twice (slots 2
 * and 3). Setters and observable changes OR bits into `mDirtyFlags` and request a rebind.
 * `executeBindings` then recomputes and applies only the values whose mask overlaps those bits.
 * Button clicks come back through `ClickHandler` ids 1–3 to `_internalCallbackOnClick`, which
 * calls the wishlist listener stored at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.WishlistActionListener;
import app.wishlist.ui.WishlistViews;
import callback.ClickHandler;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeVM;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.ShoppingLists;

import java.util.ArrayList;

public class FragmentWishlistHomeBindingImpl extends WishlistHomeBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * The three click callbacks are created once in the constructor and attached only on a full
     * invalidation.
     */
    private final View.OnClickListener mCallbackMakeWishlist;
    private final View.OnClickListener mCallbackSignUp;
    private final View.OnClickListener mCallbackLogin;

    /**
     * Bit map: 0x1 loading, 0x2 wishlist list, 0x4 and 0x8 logged-in LiveData, 0x10 wishlist
     * listener, 0x20 item listener, 0x40 view model, 0x80 full invalidation; higher bits record
     * branch outcomes during a pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every mask tested in `executeBindings` contains 0x80, so
                // this one bit forces every block to run.
                mDirtyFlags = 0x80L;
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
        // Ids 194, 196 and 184 select the wishlist listener, item listener and view model; any
        // other id returns false.
        if (194 == variableId) {
            setWishlistClickListener((app.listeners.WishlistActionListener) variable);
        }
        else if (196 == variableId) {
            setWishlistItemClickListener((app.listeners.WishlistActionListener.WishlistItemListener) variable);
        }
        else if (184 == variableId) {
            setViewModel((com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks 0x40, which is in every value mask, because a new view model means every
            // observable must be re-read and re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setWishlistClickListener(@Nullable app.listeners.WishlistActionListener WishlistClickListener) {
        this.wishlistListener = WishlistClickListener;
        synchronized(this) {
            // Bit 0x10 appears in no mask used by `executeBindings`; the listener is read directly
            // when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setWishlistItemClickListener(@Nullable app.listeners.WishlistActionListener.WishlistItemListener WishlistItemClickListener) {
        this.wishlistItemListener = WishlistItemClickListener;
        synchronized(this) {
            // Bit 0x20 is in the 0xe2 mask, so a new item listener rebuilds the list adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public FragmentWishlistHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are mapped, indexes 0–9, passed to the base constructor in the order it
        // expects; index 0 is the root `ConstraintLayout`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWishlistHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields reserve the observable registration slots 0–3 used in
        // `executeBindings`.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.addButton.setTag(null);
        this.removeButton.setTag(null);
        this.clearButton.setTag(null);
        this.actionsLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.wishlistList.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Ids are assigned 3, 1, 2 here; the switch in `_internalCallbackOnClick` maps 1 to
        // sign-up, 2 to login and 3 to make-wishlist.
        mCallbackMakeWishlist = new ClickHandler(this, 3);
        mCallbackSignUp = new ClickHandler(this, 1);
        mCallbackLogin = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the registration slot given to
        // `updateRegistration`/`updateLiveDataRegistration`; an unknown slot returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMultipleWishlists((androidx.databinding.ObservableField<java.util.ArrayList<com.selravik.shared.cart.model.ShoppingLists>>) object, fieldId);
            case 2 :
                return onChangeUserLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUserLoggedInState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Field id 0 means the whole observable changed; any other field id is ignored and
        // reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleWishlists(androidx.databinding.ObservableField<java.util.ArrayList<com.selravik.shared.cart.model.ShoppingLists>> MultipleWishlists, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> userLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slots 2 and 3 watch the same LiveData, so one login change sets both 0x4 and
                    // 0x8.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserLoggedInState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> userLoggedInState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WishlistActionListener.WishlistItemListener wishlistItemListener = this.wishlistItemListener;
        WishlistHomeVM viewModel = this.viewModel;
        int progressBarVisibility = 0;
        ArrayList viewModelMultipleWishlistsGet = null;
        boolean multipleWishlistsNotNull = false;
        boolean multipleWishlistsNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserLoggedIn = null;
        java.lang.Boolean viewModelUserLoggedInGetValue = null;
        int loggedOutButtonsVisibility = 0;
        int makeWishlistButtonVisibility = 0;
        java.lang.String titleTextValue = null;
        int refreshLayoutVisibility = 0;

        // Re-evaluate only the expressions whose dirty flag groups changed.
        if ((dirtyFlags & 0xefL) != 0) {

            // Example: if only loading changed, flags are 0x1, which matches 0xc1 here and no
            // other value mask, so only the progress bar is updated.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                }
                // Re-registering slot 0 keeps watching the current view model's loading field;
                // with a null view model this registers null and loading reads as false.
                updateRegistration(0, viewModelLoading);
                boolean viewModelLoadingGet = false;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if (viewModelLoadingGet) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
                progressBarVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }

            // Mask 0xe6 also includes 0x4 and 0x20 because later blocks keyed on those bits need
            // the current list value.
            if ((dirtyFlags & 0xe6L) != 0) {
                ObservableField<ArrayList<ShoppingLists>> viewModelMultipleWishlists = null;
                if (viewModel != null) {
                    viewModelMultipleWishlists = viewModel.getMultipleWishlists();
                }
                updateRegistration(1, viewModelMultipleWishlists);
                if (viewModelMultipleWishlists != null) {
                    viewModelMultipleWishlistsGet = viewModelMultipleWishlists.get();
                }

                if ((dirtyFlags & 0xc2L) != 0) {
                    multipleWishlistsNotNull = viewModelMultipleWishlistsGet != null;
                    if (multipleWishlistsNotNull) {
                            // 0x800 and 0x400000 both mean the list is non-null and gate the size
                            // check below; 0x400 and 0x800000 mean it is null.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0xc6L) != 0) {
                    multipleWishlistsNull = viewModelMultipleWishlistsGet == null;
                    if (multipleWishlistsNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelUserLoggedIn = viewModel.isUserLoggedIn();
                }
                updateLiveDataRegistration(2, viewModelUserLoggedIn);
                if (viewModelUserLoggedIn != null) {
                    viewModelUserLoggedInGetValue = viewModelUserLoggedIn.getValue();
                }
                // `safeUnbox` turns a null `Boolean` into false, so an unset LiveData shows the
                // logged-out state.
                boolean userLoggedIn = ViewDataBinding.safeUnbox(viewModelUserLoggedInGetValue);
                if (userLoggedIn) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                }
                // Logged out shows the login and sign-up buttons and hides make-wishlist; logged
                // in does the reverse.
                loggedOutButtonsVisibility = userLoggedIn ? View.GONE : View.VISIBLE;
                makeWishlistButtonVisibility = userLoggedIn ? View.VISIBLE : View.GONE;
                titleTextValue = userLoggedIn
                        ? titleText.getResources().getString(R.string.wish_lists_are_an_easy_way)
                        : titleText.getResources().getString(R.string.save_your_favorites);
            }

            // Reads the same `isUserLoggedIn()` LiveData again for slot 3, whose only output is
            // the refresh layout visibility.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelUserLoggedInState = null;
                if (viewModel != null) {
                    viewModelUserLoggedInState = viewModel.isUserLoggedIn();
                }
                updateLiveDataRegistration(3, viewModelUserLoggedInState);
                java.lang.Boolean viewModelUserLoggedInStateGetValue = null;
                if (viewModelUserLoggedInState != null) {
                    viewModelUserLoggedInStateGetValue = (java.lang.Boolean) viewModelUserLoggedInState.getValue();
                }
                boolean userLoggedInState = ViewDataBinding.safeUnbox(viewModelUserLoggedInStateGetValue);
                if (userLoggedInState) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                refreshLayoutVisibility = userLoggedInState ? View.VISIBLE : View.GONE;
            }
        }

        // Size checks only run for the branches picked by the null checks above.
        boolean hasWishlists = false;
        boolean noWishlists = false;
        // The size is read only when the list was found non-null, so `size()` is never called on
        // null.
        if ((dirtyFlags & 0x400800L) != 0) {
            int size = 0;
            if (viewModelMultipleWishlistsGet != null) {
                size = viewModelMultipleWishlistsGet.size();
            }
            hasWishlists = (dirtyFlags & 0x800L) != 0 && size > 0;
            // Example: a non-null empty list gives size 0, so hasWishlists is false and
            // noWishlists is true; with three items it is the other way round.
            noWishlists = (dirtyFlags & 0x400000L) != 0 && size == 0;
        }

        int wishlistListVisibility = 0;
        if ((dirtyFlags & 0xc2L) != 0) {
            // A null list can never count as having wishlists, whatever the size check gave.
            if (!multipleWishlistsNotNull) {
                hasWishlists = false;
            }
            if (hasWishlists) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
            wishlistListVisibility = hasWishlists ? View.VISIBLE : View.GONE;
        }

        int noWishlistsVisibility = 0;
        if ((dirtyFlags & 0xc6L) != 0) {
            if (multipleWishlistsNull) {
                // A null list counts as no wishlists, the same as an empty one.
                noWishlists = true;
            }
            if (noWishlists) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (noWishlists) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                noWishlistsVisibility = noWishlists ? View.VISIBLE : View.GONE;
            }
        }
        else {
            // When no list or login bits are dirty, the empty-state value is not recomputed and
            // defaults to false.
            noWishlists = false;
        }

        boolean userLoggedOut = false;
        // Bit 0x8000 was set above only when there are no wishlists, so the login value is needed
        // only for the empty-text decision.
        if ((dirtyFlags & 0x8000L) != 0) {
            // Falls back to the LiveData captured earlier when there is no view model; if that is
            // null too, the value read in the login block is kept.
            LiveData viewModelUserLoggedInData = viewModel != null ? viewModel.isUserLoggedIn() : viewModelUserLoggedIn;
            updateLiveDataRegistration(2, viewModelUserLoggedInData);
            java.lang.Boolean userLoggedInValue = viewModelUserLoggedInGetValue;
            if (viewModelUserLoggedInData != null) {
                userLoggedInValue = (java.lang.Boolean) viewModelUserLoggedInData.getValue();
            }
            boolean userLoggedIn = ViewDataBinding.safeUnbox(userLoggedInValue);
            if ((dirtyFlags & 0xc4L) != 0) {
                if (userLoggedIn) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            userLoggedOut = !userLoggedIn;
        }

        int emptyTextVisibility = 0;
        if ((dirtyFlags & 0xc6L) != 0) {
            // The empty text needs both conditions: no wishlists and logged out. For example, a
            // null list and a logged-in user give GONE.
            if (!noWishlists) {
                userLoggedOut = false;
            }
            if (userLoggedOut) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            emptyTextVisibility = userLoggedOut ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xc2L) != 0) {

            // The actions layout and the title text share one visibility, both shown only when
            // there are no wishlists.
            this.actionsLayout.setVisibility(noWishlistsVisibility);
            this.wishlistList.setVisibility(wishlistListVisibility);
            this.titleText.setVisibility(noWishlistsVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Add is wired to the login callback, remove to make-wishlist and clear to sign-up
            // (see the 0x80 block below).
            this.addButton.setVisibility(loggedOutButtonsVisibility);
            this.removeButton.setVisibility(makeWishlistButtonVisibility);
            this.clearButton.setVisibility(loggedOutButtonsVisibility);
            // The title string comes from the logged-in branch above, so it changes with login
            // state and not with the list.
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers, so
        // each button is wired once.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addButton.setOnClickListener(mCallbackLogin);
            this.removeButton.setOnClickListener(mCallbackMakeWishlist);
            this.clearButton.setOnClickListener(mCallbackSignUp);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Runs on a list, item-listener, view-model or full change and hands the current list,
            // possibly null, and item listener to the adapter helper.
            WishlistViews.setAdapterToWishlists(this.wishlistList, viewModelMultipleWishlistsGet, wishlistItemListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the ClickHandler instances created in the constructor.
        WishlistActionListener wishlistListener = this.wishlistListener;
        // With no listener set, a click does nothing.
        if (wishlistListener == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                wishlistListener.onSignUpClick();
                break;
            case 2:
                wishlistListener.onLoginClick();
                break;
            case 3:
                wishlistListener.onMakeAWishListClick();
                break;
        }
    }
}
