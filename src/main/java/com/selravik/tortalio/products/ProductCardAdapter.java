/*
 * Shows a list of RetailItemCommunication entries as product cards inflated from one grid layout.
 * Each bind fills the holder from the item at its position and attaches the shared add-to-cart
 * listener. It also sends a tap on the card root to the OnItemClickListener. The add-to-cart
 * listener is read when a card is bound, so cards bound before the setter runs keep the old value.
 */
package com.selravik.tortalio.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.products.ui.ProductCardViewHolder;
import app.cart.AddToCartView;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class ProductCardAdapter extends RecyclerView.Adapter<ProductCardViewHolder> {
  /**
   * The list is held by reference and getItemCount reads its size, so changes to it show only
   * after a notify call.
   */
  private final List<RetailItemCommunication> items;
  private final Fragment fragment;
  private final OnItemClickListener itemClickListener;
  private AddToCartView.OnAddToCartListener addToCartListener;


  public ProductCardAdapter(List<RetailItemCommunication> items, Context context, String categoryId2, Fragment fragment, OnItemClickListener listener) {
    this.items = items;
    this.fragment = fragment;
    this.itemClickListener = listener;
  }

  @Override
  public void onBindViewHolder(final ProductCardViewHolder holder, int position) {
    holder.initProductCardValue(items.get(position), holder, fragment, holder.root.getContext());
    // Only layouts that include an add-to-cart view get the listener.
    if (holder.addToCartView != null) {
      holder.addToCartView.setListener(addToCartListener);
    }
    // main click listener
    holder.root.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position is read when the tap happens, not captured at bind time, so it follows
        // later moves. It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        ProductCardAdapter.this.itemClickListener.onItemClicked(holder.getAdapterPosition());
      }
    });


  }

  @Override
  public ProductCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card_grid_info,  parent, false);

    final ProductCardViewHolder vh = new ProductCardViewHolder(view);
    vh.initProductCardView(view);
    return vh;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }



  public void setAddToCartFromPLViewListner(AddToCartView.OnAddToCartListener listener) {
    this.addToCartListener = listener;
  }

  public interface OnItemClickListener {
    void onItemClicked(int position);
  }
}
