package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.ksa.tortalio.R;

/**
 * Toggles the play button: it is hidden while playing and shown otherwise.
 */
public class ListItemProductVideoFullScreenBindingImpl extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.loadingBar, 3);
    }
    
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    // constructor receives the view
    public ListItemProductVideoFullScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 play button found by tag, 2 video view and 3 loading bar found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // second constructor receives the object array of views to bind
    private ListItemProductVideoFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor (loading bar, play button, video view), not
        // slot order.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]

            , (FloatingActionButton) bindings[1]
            , (VideoView) bindings[2]
        );
        
        // here call to super constructor has completed 
        // this means that views instances are available
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the play button is cleared, because the video view and loading bar were found by id
        // and carry no binding tag.
        this.playButton.setTag(null);
        
        setRootTag(root);
        // Invalidate to run bindings for all variables
        invalidateAll();
    }

    // this method invalidates and tells the binding that data has changed
    // so now binding layout can re-evaluate it expressions and change data on the views 
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 tracks isPlaying and 0x2 a full invalidation. The 0x3 mask below means
                // either one.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // This checks if any of the bindings pending?
    // Bindings are pending if some change has been made to data that is being bound on the layout
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // this function sets the variable with id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Must match the id setIsPlaying passes to notifyPropertyChanged.
        if (73 == variableId) {
            setIsPlaying((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // this function sets setter for variable
    // so now when this is set we need to update any value that we need to update
    // on the views
    @Override
    public void setIsPlaying(@Nullable Boolean isPlaying) {
        this.isPlaying = isPlaying;
        synchronized(this) {
            // set DIRTY flag
            this.dirtyFlags |= 0x1L;
        }
        // fire change listener
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    // this method applies the bound values to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // get the DIRTY_FLAG value and reset it
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a concurrent setIsPlaying is not lost and
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isPlaying = this.isPlaying;
        
        boolean isPlayingSafeUnboxIsPlaying = false;
        int isPlayingViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Null unboxes to false, so with no value set the button stays VISIBLE.
                isPlayingSafeUnboxIsPlaying = ViewDataBinding.safeUnbox(isPlaying);
            if ((dirtyFlags & 0x3L) != 0) {
                if(isPlayingSafeUnboxIsPlaying) {
                        // These branch bits are recorded but not read later in this method.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read isPlaying ? View.GONE : View.VISIBLE
                isPlayingViewGONEViewVISIBLE = ((isPlayingSafeUnboxIsPlaying) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.playButton.setVisibility(isPlayingViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
