/*
 * Shows one row per RetailItemCommunication from a list owned by the dialog that creates it. The
 * row whose item number matches the selected one (ignoring case) shows its second image on a
 * highlight color, and every other row is white with that image hidden. Each row loads a thumbnail
 * and is labeled with its value for the dialog's selection criterion. Tapping any row dismisses
 * the dialog fragment.
 */
package com.selravik.tortalio.ksa.products.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoImageTextBinding;

import com.selravik.base.products.model.GPRCommSelectionCriteriaSelection;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImage;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import id.OnOptionSelectedListener;

import java.util.List;

public class ProductOptionAdapter extends RecyclerView.Adapter<ProductOptionAdapter.ProductOptionViewHolder> {

    private final String selectionCriteriaName;
    private final String selectedItemNumber;
    /**
     * The list is kept by reference, so rows the owner adds appear after it calls
     * notifyDataSetChanged.
     */
    private final List<RetailItemCommunication> communications;
    private final DialogFragment fragment;

    ProductOptionAdapter(DialogFragment fragment,
                         List<RetailItemCommunication> communications,
                         final String selectionCriteriaName,
                         final String selectedItemNumber,
                         OnOptionSelectedListener listener) {
        this.fragment = fragment;
        this.communications = communications;
        this.selectionCriteriaName = selectionCriteriaName;
        this.selectedItemNumber = selectedItemNumber;
    }

    @Override
    public void onBindViewHolder(ProductOptionViewHolder holder, int position) {
        final RetailItemCommunication item = communications.get(position);

        // Holders are recycled, so both branches set the image visibility and the background, or a
        // reused row could keep an earlier row's highlight.
        if (item.getItemNo().equalsIgnoreCase(selectedItemNumber)) {
            holder.binding.secondImage.setVisibility(View.VISIBLE);
            // getActivity() returns null while the fragment is detached, and then the background
            // is left unchanged.
            if(fragment.getActivity() != null) {
                holder.binding.getRoot().setBackgroundColor(fragment.getActivity().getResources()
                        .getColor(R.color.pip_product_option_background_color));
            }
        } else {
            holder.binding.secondImage.setVisibility(View.GONE);
            if(fragment.getActivity() != null) {
                holder.binding.getRoot().setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.white));
            }
        }

        // Only images with size "S3" and sort number "1" start a load; if none match, nothing here
        // clears firstImage, so a recycled row keeps its earlier picture.
        for (RetailItemImage image : item.getRetailItemImageList().getRetailItemImage()){
            if (image.getImageSize().equalsIgnoreCase("S3") && image.getSortNo().equalsIgnoreCase("1")) {
                ImageLoader.loadImageAsync(holder.binding.firstImage, image.getImageUrl());
            }
        }

        // The label is cleared first because a recycled holder would otherwise keep the previous
        // row's text when no criterion matches.
        holder.binding.label.setText("");
        if (item.getGPRCommSelectionCriteriaSelectionList() != null &&
                item.getGPRCommSelectionCriteriaSelectionList().getGPRCommSelectionCriteriaSelection() != null){
            for (GPRCommSelectionCriteriaSelection ss :
                    item.getGPRCommSelectionCriteriaSelectionList().getGPRCommSelectionCriteriaSelection()){

                // The label takes the value of the selection whose criteria name matches the
                // dialog's, ignoring case. If several match, the last one wins; if none match, the
                // label is left empty.
                if (ss.getSelectionCriteriaName().equalsIgnoreCase(selectionCriteriaName)){
                    holder.binding.label.setText(ss.getSelectionCriteriaValue());
                }
            }
        }
    }

    @Override
    public ProductOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        final TwoImageTextBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.product_option_item_view, parent, false);
        return new ProductOptionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return communications.size();
    }

    public class ProductOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TwoImageTextBinding binding;

        ProductOptionViewHolder(TwoImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder, and the row position is read when the click
            // happens, so it stays right after items move.
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final RetailItemCommunication item = communications.get(getLayoutPosition());
            // Tapping any row closes the dialog.
            fragment.dismiss();
        }
    }
}
