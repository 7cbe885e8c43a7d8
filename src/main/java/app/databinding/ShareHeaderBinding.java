/*
 * Binds a header whose second image acts as a share button and forwards each click on it to the
 * ShareListener in mClickListener. Setting the listener (variable id 32) sets bit 0x1, and a full
 * refresh sets 0x2. Only 0x2 attaches the click handler, because the handler looks up the current
 * listener on every click.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.category.ProductDetailListener;
import callback.ClickHandler;

import com.selravik.ksa.tortalio.R;

public class ShareHeaderBinding extends ClickableImageBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Back icon goes to slot 2 and title to slot 3; slot 1 is the share image and slot 0 the
        // root.
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    private final android.widget.RelativeLayout rootLayout;

    private final View.OnClickListener shareClickListener;

    private long dirtyFlags = -1;

    public ShareHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShareHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in slot order 2, 1, 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]);
        this.secondImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        this.shareClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings acts on.
            dirtyFlags = 0x2L;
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
        // Only id 32 is accepted; other ids return false, and a wrong value type throws
        // ClassCastException at the cast.
        if (32 == variableId) {
            setClickListener((ProductDetailListener.ShareListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable ProductDetailListener.ShareListener clickListener) {
        // No view changes here, since executeBindings does not test 0x1; the new listener simply
        // receives the next click.
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        ProductDetailListener.ShareListener clickListener = this.mClickListener;


        // sourceId is not checked because only one handler, with id 1, exists; with no listener
        // the click does nothing.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onShareClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The handler is attached on a full refresh and does not need reattaching when the
        // listener is replaced.
        if ((dirtyFlags & 0x2L) != 0) {

            this.secondImage.setOnClickListener(shareClickListener);
        }
    }


}
