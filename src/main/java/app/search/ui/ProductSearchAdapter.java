/*
 * Lists instant-search products through data binding, with one adapter_search_product row per
 * Product. Each holder registers itself with its binding as the row's click listener and relays
 * clicks to the adapter's OnProductClickListener, passing the holder's current position.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdapterSearchProductBinding;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.search.instant.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder> {

  private List<Product> products = new ArrayList<>();
  private OnProductClickListener productClickListener;

  /**
   * Replaces the list by reference, not by copy, and redraws every row with notifyDataSetChanged.
   */
  public void setProductList(List<Product> dataList) {
    this.products = dataList;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
    // Binds with the position RecyclerView supplies, through the private overload.
    holder.bind(products, position);
  }

  @NonNull
  @Override
  public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    AdapterSearchProductBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.adapter_search_product, parent, false);
    return new ProductViewHolder(itemBinding);
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  public List<Product> getProductList() {
    return products;
  }

  public void setProductSearchItemClickListner(OnProductClickListener onProductClickListener) {
    productClickListener = onProductClickListener;
  }

  public interface OnProductClickListener {
    void onItemClicked(int position);
  }

  /**
   * The holder is an inner class, not a static one, so it reads the adapter's productClickListener
   * when a click happens.
   */
  public class ProductViewHolder extends RecyclerView.ViewHolder implements OnProductClickListener {

    AdapterSearchProductBinding binding;

    ProductViewHolder(AdapterSearchProductBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

    }

    /**
     * Uses getAdapterPosition, so it should only be called on a holder that is attached to this
     * adapter.
     */
    public void bind(List<Product> dataList) {
      bind(dataList, getAdapterPosition());
    }

    private void bind(List<Product> dataList, int position) {
      binding.setProductItem(dataList.get(position));
      binding.setItemInstantSearchClickListner(this);
      binding.executePendingBindings();
    }

    @Override
    public void onItemClicked(int position) {
      if (productClickListener != null) {
        productClickListener.onItemClicked(getAdapterPosition());
      }
    }
  }
}
