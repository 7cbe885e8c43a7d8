/*
 * Shows products as cards, inflating a tablet or phone card layout and handing each bound item and
 * the owning fragment to ProductCardViewHolder. Callers may set two listeners: a card-click
 * listener, used only on tablets, and an add-to-cart listener given to each new holder's
 * AddToCartView. The product list is read on every bind and count call, so changes to it need the
 * usual notify calls.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.AddToCartView;

import app.products.ui.ProductCardViewHolder;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class ProductCardAdapter extends RecyclerView.Adapter<ProductCardViewHolder> {

  private final Fragment fragment;
  private OnCardClickListener itemClickListener;
  private final List<RetailItemCommunication> products;
  private AddToCartView.OnAddToCartListener addToCartListener;

  /**
   * Keeps the caller's list itself rather than a copy, so the caller's later edits show through;
   * only the list and the fragment are stored.
   */
  public ProductCardAdapter(List<RetailItemCommunication> products, Context context, String productListName, Fragment fragment) {
    this.products = products;
    this.fragment = fragment;
  }

  public void setAddToCartFromPLViewListner(AddToCartView.OnAddToCartListener onAddToCartListener) {
    this.addToCartListener = onAddToCartListener;
  }

  @Override
  public void onBindViewHolder(@NonNull ProductCardViewHolder holder, int position) {
    holder.initProductCardValue(getItem(position), holder, fragment, holder.itemView.getContext());
  }

  @NonNull
  @Override
  public ProductCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    View view;
    if (UiUtil.isTablet(viewGroup.getContext())) {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_card_grid_info_tab, viewGroup, false);
    } else {
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_card_grid_info, viewGroup, false);
    }
    final ProductCardViewHolder holder = new ProductCardViewHolder(view);
    holder.initProductCardView(view);
    // Whole-card clicks are wired only on tablets. The listener is looked up when the click
    // happens, so it may be set after the holder exists, and it receives the holder's adapter
    // position at that moment.
    if (UiUtil.isTablet(viewGroup.getContext())) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClicked(holder.getAdapterPosition());
          }
        }
      });
    }
    // The add-to-cart listener is read once, when the holder is created, so
    // setAddToCartFromPLViewListner must run before the rows are created; holders made earlier
    // keep the listener they got.
    if (holder.addToCartView != null) {
      holder.addToCartView.setListener(addToCartListener);
    }
    return holder;
  }

  private RetailItemCommunication getItem(int position) {
    return products.get(position);
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  public void setOnRecyViewItemClickListener(OnCardClickListener onCardClickListener) {
    itemClickListener = onCardClickListener;
  }

  public interface OnCardClickListener {
    void onItemClicked(int pos);
  }
}
