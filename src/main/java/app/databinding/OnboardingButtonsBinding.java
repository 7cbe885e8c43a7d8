/*
 * Binds a sticky bottom bar with an image, two text views and a button to a FavoriteTitleVM and a
 * proceed/skip listener. The view model's title and drawable LiveData are observed in slots 0 and
 * 1. Their changes set dirty bits 0x1 and 0x2, the view model setter sets 0x8, the listener setter
 * 0x4 and invalidateAll 0x10. executeBindings tests those bits to decide which LiveData to re-read
 * and which views to update. Two ClickHandler instances route clicks back through
 * _internalCallbackOnClick to whichever listener is held when the click happens.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.listeners.WishlistActionListener;

import com.selravik.tortalio.ksa.view.wishlist.view.FavoriteTitleVM;
import com.selravik.ksa.tortalio.R;

public class OnboardingButtonsBinding extends ViewDataBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 5 is the only view found by id; slot 0 is the root and slots 1 to 4 hold the bound
        // views.
        viewIds.put(R.id.cl_sticky_bottom_button, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout stickyBottomLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener proceedClickListener;
    @NonNull
    private final android.view.View.OnClickListener skipClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public OnboardingButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));

    }

    private OnboardingButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the title LiveData and 1 for the drawable LiveData.
        super(bindingComponent, root, 2,
                (Button) bindings[4],
                (ConstraintLayout) bindings[5],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        this.button.setTag(null);
        this.imageView.setTag(null);
        // The root is kept in this class rather than the superclass and comes from slot 0.
        this.stickyBottomLayout = (ConstraintLayout) bindings[0];
        this.stickyBottomLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        proceedClickListener = new ClickHandler(this, 2);
        skipClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 119 sets the listener and 184 the view model; any other id is rejected with false. A
        // value of the wrong type fails with ClassCastException at the cast.
        if (119 == variableId) {
            setOnBoardingScreenClickListener((WishlistActionListener.ProceedSkipListener) variable);
        } else if (184 == variableId) {
            setViewModel((FavoriteTitleVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit: it falls in both the 0x19 and 0x1a masks and is the
            // only bit that attaches the click listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable FavoriteTitleVM viewModel) {
        this.wishlistView = viewModel;
        synchronized (this) {
            // 0x8 lies in both masks, so a new view model re-reads both the title and the
            // drawable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setOnBoardingScreenClickListener(@Nullable WishlistActionListener.ProceedSkipListener listener) {
        this.onBoardingListener = listener;
        synchronized (this) {
            // 0x4 is in none of the masks executeBindings tests, so setting the listener schedules
            // a pass that updates no view; the listener is read directly at click time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // title, 1 for the drawable.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onDrawableChanged((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onDrawableChanged(androidx.lifecycle.MutableLiveData<Drawable> drawableLiveData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the only change id handled; it marks bit 0x2, which is only in the 0x1a
            // mask, so only the image is refreshed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> stringLiveData, int fieldId) {
        switch (fieldId) {
            // Marks bit 0x1, which is only in the 0x19 mask, so only the text is refreshed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textValue = null;
        Drawable imageViewBindingAdapterDrawable = null;
        FavoriteTitleVM wishlistViewViewModel = wishlistView;
        LiveData<Drawable> wishlistViewDrawable = null;
        LiveData<String> wishlistViewTitle = null;
        // 0x1b is the union of 0x19 and 0x1a. Example: a title change (0x1) passes 0x1b and 0x19
        // but not 0x1a, so only the text is read and set.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (wishlistViewViewModel != null) {
                    wishlistViewTitle = wishlistViewViewModel.getTitle();
                }


                // Registering even when the LiveData is null removes any observer left on a
                // previous view model's title.
                updateLiveDataRegistration(0, wishlistViewTitle);

                if (wishlistViewTitle != null) {
                    // The current value is read once here; later emissions come back through
                    // onFieldChange and a new pass.
                    textValue = wishlistViewTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (wishlistViewViewModel != null) {
                    wishlistViewDrawable = wishlistViewViewModel.getDrawable();
                }


                updateLiveDataRegistration(1, wishlistViewDrawable);

                if (wishlistViewDrawable != null) {
                    imageViewBindingAdapterDrawable = wishlistViewDrawable.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The proceed handler goes on the button and the skip handler on titleText; they never
            // change, so only the full-refresh bit sets them.
            this.button.setOnClickListener(this.proceedClickListener);
            this.titleText.setOnClickListener(this.skipClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewBindingAdapterDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title LiveData's value is written into subtitleText; with no view model or no
            // value, null is passed.
            TextViewBindingAdapter.setText(this.subtitleText, textValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                WishlistActionListener.ProceedSkipListener onBoardingListener = this.onBoardingListener;
                // onBoardingListener != null
                boolean onBoardingListenerJavaLangObjectNull = false;


                // With no listener set, the click is ignored.
                onBoardingListenerJavaLangObjectNull = (onBoardingListener) != (null);
                if (onBoardingListenerJavaLangObjectNull) {
                    onBoardingListener.onProceedClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                WishlistActionListener.ProceedSkipListener onBoardingListener = this.onBoardingListener;
                // onBoardingListener != null
                boolean onBoardingListenerJavaLangObjectNull = false;


                onBoardingListenerJavaLangObjectNull = (onBoardingListener) != (null);
                if (onBoardingListenerJavaLangObjectNull) {
                    onBoardingListener.onSkipForNowClick();
                }
                break;
            }
        }
    }
}
