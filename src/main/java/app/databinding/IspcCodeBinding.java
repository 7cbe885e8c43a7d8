/*
 * Concrete binding for a small code panel: a close icon, a text view showing a code string and a
 * copy button. Setting the IspcFragmentListener or the code marks a dirty bit and requests a
 * rebind. executeBindings writes the code into the text view and, on a full rebind, attaches two
 * ClickHandler listeners. Those call back into _internalCallbackOnClick with source id 1 or 2,
 * which forwards to whatever listener is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ispc.IspcFragmentListener;

public class IspcCodeBinding extends CodeEntryBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Bits: 0x1 listener set, 0x2 code set, 0x4 full rebind; -1 until the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Both click listeners live as long as the binding and are attached to their views only during
     * a full rebind.
     */
    private final View.OnClickListener closeClickListener;

    private final View.OnClickListener copyClickListener;

    private final ImageView closeButton;

    private final TextView codeText;

    private final TextView copyButton;

    private final LinearLayout rootLayout;

    public IspcCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private IspcCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, so onFieldChange returns false for every
        // call.
        super(bindingComponent, root, 0);
        // viewIdMap is null, so none of the four views is looked up by id; each is taken from its
        // slot and has its tag cleared.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        closeButton = (ImageView) bindings[1];
        closeButton.setTag(null);
        codeText = (TextView) bindings[2];
        codeText.setTag(null);
        copyButton = (TextView) bindings[3];
        copyButton.setTag(null);
        setRootTag(root);
        // The number given to each ClickHandler is the sourceId that _internalCallbackOnClick
        // switches on: 1 for close, 2 for copy.
        closeClickListener = new ClickHandler(this, 1);
        copyClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 32 and 36 are the ones the two setters report through notifyPropertyChanged; an
        // unknown id returns false.
        if (32 == variableId) {
            setClickListener((IspcFragmentListener) variable);
        } else if (36 == variableId) {
            setCode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the listener only marks 0x1, which no view update in executeBindings tests. Clicks
     * read the field directly, so a new listener takes effect on the next click without waiting
     * for a rebind.
     */
    @Override
    public void setClickListener(IspcFragmentListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setCode(String code) {
        this.code = code;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String codeGrabCode = null;
        String codeGet = this.code;
        long codeGetSize = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        codeGrabCode = codeGet;
        // Nonzero when the code was set (0x2) or on a full rebind (0x4). For example, after
        // setClickListener alone the mask is 0x1, so the text is left unchanged.
        codeGetSize = (dirtyFlags & 0x6L);
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.copyButton.setOnClickListener(this.copyClickListener);
        }

        // A null code is still written, which empties the text view.
        if (codeGetSize != 0) {
            TextViewBindingAdapter.setText(this.codeText, codeGrabCode);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A click on close before any listener is set does nothing.
                boolean clickListenerBindingListener = (clickListener) != null;
                if (clickListenerBindingListener) {
                    clickListener.closeIspcFragment();
                }
                break;
            }
            case 2: {
                // The code is read at click time, so the copy callback gets the latest value
                // passed to setCode even while a rebind is still pending.
                IspcFragmentListener hasClickListener = clickListener;
                String mCode = code;
                boolean clickListenerBindingListener = (hasClickListener) != null;
                if (clickListenerBindingListener) {
                    hasClickListener.onClickCopyCode(mCode);
                }
                break;
            }
        }
    }
}
