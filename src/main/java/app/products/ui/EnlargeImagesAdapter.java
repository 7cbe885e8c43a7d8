/*
 * Shows retail items full screen in a RecyclerView, one page per item. Image items use a zoomable
 * image holder and all other items use a video holder. Per-position zoom scales live in a float
 * array that image holders share by reference, so updateZoomScale writes are visible to them. The
 * most recently inflated video binding is kept on the adapter, so the host can stop playback or
 * read its position. The playback position is also stored through ProductUtils, so a prepared
 * video resumes where it left off.
 */
package app.products.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.ProductUtils;
import app.databinding.VideoPlayerBinding;
import app.databinding.ZoomableImageBinding;
import com.selravik.base.products.model.RetailItem;
import com.selravik.base.products.model.RetailItemType;
import com.selravik.tortalio.products.EnlargeImagesActivity;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;

public class EnlargeImagesAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by adapter position; its size fixes the length of savedScales in the constructor.
     */
    ArrayList<RetailItem> retailItems;
    View.OnClickListener clickListener;
    /**
     * One entry per item, sized from retailItems. Holders keep the array they were created with,
     * so an array swapped in by setSavedScale reaches only holders created afterwards.
     */
    private float[] savedScales;
    /**
     * Starts at -1 ("no previous page"). It is copied into each new ImageViewHolder, which then
     * tracks its own last position.
     */
    private int lastZoomedPosition;
    /**
     * Only the latest inflated video binding is kept; a later video holder's binding replaces the
     * earlier one here.
     */
    private VideoPlayerBinding videoBinding;
    private Activity activity;
    /**
     * Read only when an image holder is created, so it must be set before holders are created to
     * have an effect.
     */
    private boolean retainedAfterRotation = false;
    private int lastViewType = 0;
    private final int imageViewType = 0;
    private final int videoViewType = 1;

    public EnlargeImagesAdapter(EnlargeImagesActivity activty, ArrayList<String> imagesUris, View.OnClickListener clickListener) {
        super();
    }

    public EnlargeImagesAdapter(Activity activity, ArrayList<RetailItem> retailItems, View.OnClickListener clickListener) {
        super();
        this.retailItems = retailItems;
        this.clickListener = clickListener;
        // Throws NullPointerException if retailItems is null. All scales start at 0f, which bind
        // treats as "no saved zoom".
        savedScales = new float[retailItems.size()];
        lastZoomedPosition = -1;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal 0 matches imageViewType; every other view type inflates the video layout.
        if(viewType == 0) {
            ZoomableImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_product_image_full_screen, parent, false);
            return new ImageViewHolder(binding, clickListener, savedScales, lastZoomedPosition, retainedAfterRotation);
        } else {
            // The binding is stored in the field before the holder is built, because
            // VideoViewHolder's constructor reads it from this field.
            videoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_product_video_full_screen, parent, false);
            return new VideoViewHolder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // IMAGE maps to 0; any other RetailItemType maps to 1, including a null mType.
        if(retailItems.get(position).mType == RetailItemType.IMAGE )
            this.lastViewType = imageViewType;
        else
            this.lastViewType = videoViewType;
        return this.lastViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder having created the matching holder class for this
        // view type.
        if(holder.getItemViewType() == imageViewType)
            ((ImageViewHolder) holder).bind(retailItems.get(position));
        else
            ((VideoViewHolder) holder).bind(retailItems.get(position));

    }

    @Override
    public int getItemCount() {
        return retailItems.size();
    }

    public float[] getSavedScale() {
        return savedScales;
    }

    public void setRetainedAfterOrientationChange(boolean retainedAfterRotation) {
        this.retainedAfterRotation = retainedAfterRotation;
    }

    public void setSavedScale(float[] savedZoomScale) {
        this.savedScales = savedZoomScale;
    }

    public void updateZoomScale(int pos, float zoomScale) {
        savedScales[pos] = zoomScale;
    }

    /**
     * Returns the playback position in milliseconds and stops the video. Returns 0 when no video
     * binding exists.
     */
    public int getVideoCurrentPosAndStop() {
        if(videoBinding != null && videoBinding.videoView != null){
            int pos = videoBinding.videoView.getCurrentPosition();
            videoBinding.videoView.stopPlayback();
            return pos;
        }
        return 0;
    }

    public void stopVideo() {
        if(videoBinding != null && videoBinding.videoView != null) {
            videoBinding.setIsPlaying(false);
            // Storing the position lets onVideoPrepared resume from it the next time a video is
            // prepared.
            ProductUtils.setProductVideoCurrentPos(videoBinding.videoView.getCurrentPosition());
            videoBinding.videoView.stopPlayback();
        }
    }

    /**
     * Binds one image page. The zoom state comes from the adapter's shared scale array, and the
     * flick direction comes from the position this holder last showed.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ZoomableImageBinding binding;
        private final View.OnClickListener clickListener;
        private final float[] savedScales;
        private final boolean zoomRetained;
        private int lastPosition;

        public ImageViewHolder(ZoomableImageBinding binding, View.OnClickListener clickListener, float[] savedZoomScale, int lastZoomedPosition, boolean retainedAfterRotation) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            this.savedScales = savedZoomScale;
            this.lastPosition = lastZoomedPosition;
            this.zoomRetained = retainedAfterRotation;
        }

        public void bind(RetailItem retailItem) {
            binding.zoomableImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag includes the position, e.g. "VIEW_TAG3" for position 3, so the page's image
            // view can be found by tag.
            binding.zoomableImage.setTag("VIEW_TAG" + getBindingAdapterPosition());
            ImageLoader.loadImageAsync(binding.zoomableImage, retailItem.mUri);
            binding.zoomableImage.init(clickListener, getBindingAdapterPosition());

            // Zoom is redrawn only for scales above 1f. Example: with lastPosition 2 and current
            // position 3 the direction is 1; with lastPosition 5 it is 2; with -1 it is 0.
            if(savedScales[getBindingAdapterPosition()] > 1f){
                int lastFLickedDirection = lastPosition < 0 ? 0 : (lastPosition < getBindingAdapterPosition() ? 1 : 2);
                binding.zoomableImage.redrawZoom(savedScales[getBindingAdapterPosition()], lastFLickedDirection, zoomRetained);
            }
            // Updated after the redraw so the next bind compares against this position.
            lastPosition = getBindingAdapterPosition();
            binding.getRoot().setOnClickListener(view -> {onImageClick(view);});
        }

        private static void onImageClick(View view) {
        }
    }

    /**
     * Non-static so its constructor can take the binding the adapter has just inflated.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final VideoPlayerBinding videoBinding;
        private Uri videoUri;
        private boolean replayPending;

        public VideoViewHolder() {
            super(EnlargeImagesAdapter.this.videoBinding.getRoot());
            this.videoBinding = EnlargeImagesAdapter.this.videoBinding;
        }

        public void bind(RetailItem retailItem) {
            // The video view is marked as playing at bind time; actual playback starts in
            // seekAndPlay once the player is prepared.
            videoUri = Uri.parse(retailItem.mUri);
            videoBinding.videoView.setVideoURI(videoUri);
            videoBinding.videoView.requestFocus();
            videoBinding.setIsPlaying(true);
            videoBinding.playButton.setOnClickListener(view -> togglePlayback(view));
            videoBinding.getRoot().setOnClickListener(view -> pauseIfPlaying(view));
            videoBinding.videoView.setOnPreparedListener(mp -> {
                onVideoPrepared(mp);
            });

        }

        private void togglePlayback(View view) {
            // Three cases: pause if playing. After completion, set the URI again, which triggers
            // preparation and then seekAndPlay. Otherwise resume.
            if (videoBinding.videoView.isPlaying()) {
                videoBinding.setIsPlaying(false);
                videoBinding.videoView.pause();
            } else if (replayPending) {
                replayPending = false;
                videoBinding.videoView.setVideoURI(videoUri);
            } else {
                videoBinding.setIsPlaying(true);
                videoBinding.videoView.start();
            }
        }

        private void pauseIfPlaying(View view) {
            if (videoBinding.getIsPlaying()) {
                videoBinding.videoView.pause();
                videoBinding.setIsPlaying(false);
            }
        }

        private void onVideoPrepared(MediaPlayer mp) {
            // The stored position is read at prepare time. Playback starts 300 ms later on a
            // Handler tied to the current thread's Looper.
            int videoCurrPos = ProductUtils.getProductVideoCurrentPos();
            new Handler().postDelayed(() -> {
                seekAndPlay(videoCurrPos);
            }, 300);

            mp.setOnCompletionListener(mPlayer -> {
                onPlaybackCompleted(mPlayer);
            });

            mp.setOnInfoListener((mp1, what, extra) -> onVideoInfo(mp1, what, extra));
        }

        private void seekAndPlay(int pos) {
            // Any position of 0 or below seeks to 1 ms instead. After completion the stored value
            // is 1, so a replay starts from the beginning.
            if(pos > 0)
                videoBinding.videoView.seekTo(pos);
            else
                videoBinding.videoView.seekTo(1);

            videoBinding.videoView.start();
            videoBinding.setIsPlaying(true);
        }

        private void onPlaybackCompleted(MediaPlayer mPlayer) {
            videoBinding.setIsPlaying(false);
            // Storing 1 rather than a finished position makes the next prepare restart from the
            // start.
            ProductUtils.setProductVideoCurrentPos(1);
            videoBinding.videoView.stopPlayback();
            replayPending = true;
        }

        private boolean onVideoInfo(MediaPlayer mp, int what, int extra) {
            // Buffering start shows the loading indicator; rendering start and buffering end hide
            // it. Returning true marks these info codes as handled, and others return false.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    videoBinding.loadingIndicator.setVisibility(View.GONE);
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    videoBinding.loadingIndicator.setVisibility(View.VISIBLE);
                    return true;
            }
            return false;
        }
    }
}
