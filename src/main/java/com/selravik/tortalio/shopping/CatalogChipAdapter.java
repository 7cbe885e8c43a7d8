/*
 * Shows CatalogElementList items as chips in a RecyclerView and reports taps to a listener. Each
 * holder binds its item through data binding. It picks a stroked or a plain rounded background
 * from the item's selected flag. A tap passes the page view, the tapped position and the whole
 * list to the listener. The list is held by reference, so changes to it appear only after the
 * adapter is notified.
 */
package com.selravik.tortalio.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CatalogElementBinding;

import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.ksa.tortalio.R;

import catalog.callbacks.HomeScreenListener;

import java.util.List;

public class CatalogChipAdapter extends RecyclerView.Adapter<CatalogChipAdapter.ChipViewHolder> {

    private Context context;

    private List<CatalogElementList> items;
    private View view;
    private HomeScreenListener.CatalogItemClickListener listener;

    public CatalogChipAdapter(View pageView, HomeScreenListener.CatalogItemClickListener listener,
                              Context context, List<CatalogElementList> chipsList) {
        this.context = context;
        this.items = chipsList;
        this.listener = listener;
        this.view = pageView;

    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, int position) {
        holder.bind(getItem(position));

        // Both branches set a background, so a recycled holder never keeps the stroke of an item
        // it showed before.
        if (getItem(position).isSelected()) {
            holder.binding.listContainer.setBackground(view.getResources().getDrawable(R.drawable.rounded_gray_with_stroke));
        } else {
            holder.binding.listContainer.setBackground(view.getResources().getDrawable(R.drawable.rounded_gray));
        }
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CatalogElementBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_chip_item, parent, false);
        return new ChipViewHolder(binding, listener, view, items);
    }

    public CatalogElementList getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Returns the default type, so every row shares one layout and one holder kind.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);

    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {


        CatalogElementBinding binding;

        public ChipViewHolder(CatalogElementBinding itemView,
                              final HomeScreenListener.CatalogItemClickListener listener,
                              View view, List<CatalogElementList> items) {
            super(itemView.getRoot());

            this.binding = itemView;

            // The listener is attached once per holder, but the position is read at click time. So
            // a tap reports the item bound now, not the one bound when the holder was created.
            binding.listContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCatalogItemClick(view, getAbsoluteAdapterPosition(), items);
                }
            });
        }

        public void bind(CatalogElementList obj) {
            binding.setModel(obj);
        }
    }

}
