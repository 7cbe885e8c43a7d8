/*
 * A generic adapter for top-search suggestion rows; each row is bound through adapter_top_search
 * with its item, the current search string and its holder as click listener. setTopSearchItemList
 * supplies the items and the query together and then redraws, and each holder reads the query when
 * it is bound. Clicks reach the optional OnTopSearchClickListener as adapter positions.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TopSearchItemBinding;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.search.BaseSearchResponse;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class TopSearchAdapter<T extends BaseSearchResponse, V extends BaseSearchViewHolder> extends RecyclerView.Adapter<V> {

  private List<? extends BaseSearchResponse> items = new ArrayList<>();
  private OnTopSearchClickListener itemClickListener;
  private String searchString;

  public void setTopSearchItemList(List<? extends BaseSearchResponse> dataList, String constantSearchText) {
    // A null list becomes an empty one, so getItemCount returns 0; a non-null list is kept by
    // reference.
    items = dataList == null ? new ArrayList<>() : dataList;
    searchString = constantSearchText;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull V holder, final int position) {
    // Passes the whole list, and the holder picks its row with getAdapterPosition rather than the
    // position argument.
    holder.bind((List<T>) items);
  }

  @NonNull
  @Override
  public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TopSearchItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.adapter_top_search, parent, false);
    TopSearchViewHolder viewHolder = new TopSearchViewHolder(itemBinding);
    // Always builds a TopSearchViewHolder and casts it without a check, so V must be that holder
    // type or one of its supertypes.
    return (V) viewHolder;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public List<? extends BaseSearchResponse> getTopSearchItemList() {
    return items;
  }

  public void setTopSearchItemClickListner(OnTopSearchClickListener onTopSearchClickListener) {
    itemClickListener = onTopSearchClickListener;
  }



  public interface OnTopSearchClickListener {
    void onItemClicked(int position);
  }

  public class TopSearchViewHolder extends BaseSearchViewHolder<T> implements OnTopSearchClickListener {

    TopSearchItemBinding binding;

    TopSearchViewHolder(TopSearchItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(List<T> dataList) {
      binding.setTopSearchItem(dataList.get(getAdapterPosition()));
      binding.setSearchString(searchString);
      binding.setItemTopSearchClickListner(this);
      binding.executePendingBindings();
    }

    @Override
    public void onItemClicked(int position) {
      // The binding's position argument is not used and the current adapter position is reported
      // instead; the click is logged whether or not a listener is set.
      if (itemClickListener != null) {
        itemClickListener.onItemClicked(getAdapterPosition());
      }
      Logger.d( "you clicked an item");
    }

  }

}
