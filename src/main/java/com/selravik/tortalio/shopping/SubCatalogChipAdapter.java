/*
 * Shows CatalogElementTree items as chips in a RecyclerView through data binding. No click handler
 * is set in code. Each bind hands the model, its position, the listener and the page view to the
 * binding, and the layout uses them. The list is held by reference, so changes appear only after
 * the adapter is notified.
 */
package com.selravik.tortalio.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.browse.model.CatalogElementTree;
import com.selravik.ksa.tortalio.R;

import app.databinding.SubCatalogElementBinding;

import catalog.callbacks.HomeScreenListener;

import java.util.List;

public class SubCatalogChipAdapter extends RecyclerView.Adapter<SubCatalogChipAdapter.SubCatalogChipViewHolder> {

    private Context context;

    private List<CatalogElementTree> items;
    private View view;
    private HomeScreenListener.SubCatalogElementClickListener listener;

    public SubCatalogChipAdapter(View pageView, HomeScreenListener.SubCatalogElementClickListener listener,
                                 Context context, List<CatalogElementTree> chipsList) {
        this.context = context;
        this.items = chipsList;
        this.listener = listener;
        this.view = pageView;

    }

    @Override
    public void onBindViewHolder(SubCatalogChipViewHolder holder, int position) {
        // The position passed is the one at bind time. The binding keeps it until the holder is
        // bound again, so a moved item shows its old position until it is rebound.
        holder.bind(view, listener, position, getItem(position));
    }

    @Override
    public SubCatalogChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubCatalogElementBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_chip_item_for_sub_catalog, parent, false);
        return new SubCatalogChipViewHolder(binding);
    }

    public CatalogElementTree getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SubCatalogChipViewHolder extends RecyclerView.ViewHolder {


        SubCatalogElementBinding binding;

        public SubCatalogChipViewHolder(SubCatalogElementBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;
        }

        public void bind(View view, HomeScreenListener.SubCatalogElementClickListener listener, int pos, CatalogElementTree object) {
            binding.setModel(object);
            binding.setPos(pos);
            binding.setClickListener(listener);
            binding.setView(view);
        }
    }
}
