/*
 * Keeps a list of PhotoModel items and shows each thumbnail in a cell that has a remove button. A
 * tap on remove does not change the list itself; it passes the holder's position to the registered
 * PhotoRemoveListener. Items leave the list only through removeItem, which AddPhotoFragment calls
 * from that listener.
 */
package com.selravik.tortalio.ksa.sqc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private final List<PhotoModel> items = new ArrayList<>();
    private PhotoRemoveListener removeListener;

    public void addItem(PhotoModel item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Appends in order and notifies the inserted range. For example, two existing items plus three
     * new ones notify positions 2 to 4.
     */
    public void addItems(List<PhotoModel> photoList) {
        int size = items.size();
        items.addAll(photoList);
        notifyItemRangeInserted(size, photoList.size());
    }

    /**
     * Ignores out-of-range positions, including the -1 that a holder reports when it is not
     * attached.
     */
    public void removeItem(int adapterPosition) {
        if (adapterPosition < items.size() && adapterPosition >= 0) {
            items.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * The listener is read when each holder is created, so it must be set before the first holders
     * exist. AddPhotoFragment sets it before attaching the adapter.
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_view_with_cancelable, parent, false), removeListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PhotoRemoveListener {
        void onRemovePhotoClicked(int adapterPosition);
    }

    public void setmOnRemovePhotoListener(PhotoRemoveListener mOnRemovePhotoListener) {
        this.removeListener = mOnRemovePhotoListener;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.incident_image)
        ImageView mThumbnail;
        final PhotoRemoveListener listener;

        /**
         * Reports the holder's current adapter position, which stays correct after earlier
         * removals have shifted items.
         */
        @OnClick(R.id.remove_incident)
        public void onClick() {
            if (listener != null) {
                listener.onRemovePhotoClicked(getAdapterPosition());
            }
        }

        PhotoViewHolder(final View itemView, final PhotoRemoveListener mOnRemovePhotoListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listener = mOnRemovePhotoListener;
        }

        /**
         * A null thumbnail clears the image view.
         */
        void bind(PhotoModel photoModel) {
            mThumbnail.setImageBitmap(photoModel.getThumbnail());
        }
    }

}
