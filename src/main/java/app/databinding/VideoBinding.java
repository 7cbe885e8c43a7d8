/*
 * Abstract binding base that keeps a progress bar, a floating play button and a VideoView. It
 * declares one setter for an isPlaying flag, which a subclass stores in the protected mIsPlaying
 * field and binds, and that field can hold null since it is a Boolean object.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VideoBinding extends ViewDataBinding {



    protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progress
        , FloatingActionButton playButton
        , VideoView videoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mProgress = progress;
        this.mPlayButton = playButton;
        this.mVideoView = videoView;
    }

    public abstract void setIsPlaying(java.lang.Boolean isPlaying);

    public final ProgressBar mProgress;
    public final FloatingActionButton mPlayButton;
    public final VideoView mVideoView;
    protected java.lang.Boolean mIsPlaying;
}
