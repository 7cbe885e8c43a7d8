/*
 * Binds a video play control. setIsPlaying stores a Boolean, marks bit 0x1 and requests a rebind.
 * executeBindings then switches the floating action button's icon between pause_icon and
 * play_icon. The video view and loading bar are found by id and handed to the superclass without
 * being bound here. The root and the play button are found by binding tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class PlayButtonBinding extends VideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 come from these ids. Slot 1, the play button, is found by its binding tag,
        // so only it and the root have their tags cleared.
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.loadingBar, 3);
    }

    private final ConstraintLayout mRootLayout;

    /**
     * Bits: 0x1 isPlaying, 0x2 full invalidate; 0x4 and 0x8 record which icon branch ran. The
     * field is -1 until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public PlayButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 play button, 2 video view, 3 loading bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlayButtonBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (android.widget.VideoView) bindings[2]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPlayButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 73 is the only variable accepted. A value that is not a Boolean fails at the cast.
        if (73 == variableId) {
            setIsPlaying((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsPlaying(Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setIsPlaying call during binding
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPlaying = mIsPlaying;

        boolean isPlayingSafeUnbox = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPlaying = false;
        android.graphics.drawable.Drawable isPlayingPlayButtonBindingPlayButtonContextDrawablesGetDrawablePlayButtonBindingPlayButtonGetContextRChel = null;
        int isPlayingPlayButtonBindingPlayButtonContextDrawablesGetDrawablePlayButtonBindingPlayButtonGetContextRChel2 = 0;

        // 0x3 is a new value or a full invalidate. safeUnbox turns a null Boolean into false, so
        // the button shows play_icon until isPlaying is set to true.
        if ((dirtyFlags & 0x3L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(isPlaying)
            androidxDatabindingViewDataBindingSafeUnboxIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(isPlaying);
            // read androidx.databinding.ViewDataBinding.safeUnbox(isPlaying) ? @drawable/pause_icon : @drawable/play_icon
            isPlayingSafeUnbox = androidxDatabindingViewDataBindingSafeUnboxIsPlaying;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isPlayingSafeUnbox) {
                    dirtyFlags |= 0x8L /*0x8*/;
                } else {
                    dirtyFlags |= 0x4L /*0x4*/;
                }
            }

            isPlayingPlayButtonBindingPlayButtonContextDrawablesGetDrawablePlayButtonBindingPlayButtonGetContextRChel2 = (isPlayingSafeUnbox ? R.drawable.pause_icon : R.drawable.play_icon);
            // Resolved through AppCompatResources with the button's own context, so the drawable
            // is loaded against that context.
            isPlayingPlayButtonBindingPlayButtonContextDrawablesGetDrawablePlayButtonBindingPlayButtonGetContextRChel = (AppCompatResources.getDrawable(this.mPlayButton.getContext(), isPlayingPlayButtonBindingPlayButtonContextDrawablesGetDrawablePlayButtonBindingPlayButtonGetContextRChel2));
        }
        // Uses the same mask as the computation above, so the drawable was always set in this pass
        // before it is applied.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mPlayButton, isPlayingPlayButtonBindingPlayButtonContextDrawablesGetDrawablePlayButtonBindingPlayButtonGetContextRChel);
        }
    }

}
