/*
 * Holds a VideoView, a loading ProgressBar and a play FloatingActionButton, plus an isPlaying
 * variable with an abstract setter and a plain getter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VideoPlayerBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FloatingActionButton playButton;

  @NonNull
  public final VideoView videoView;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingIndicator, FloatingActionButton playButton, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.playButton = playButton;
    this.videoView = videoView;
  }

  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  /**
   * Returns the field as it is: null until something assigns it, so unboxing the result before
   * then throws NullPointerException.
   */
  public @Nullable Boolean getIsPlaying() {
    return isPlaying;
  }

  @Nullable
  protected Boolean isPlaying;
}
