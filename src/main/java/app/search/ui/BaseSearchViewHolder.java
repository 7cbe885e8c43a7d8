/*
 * Base for RecyclerView holders of search results typed by a BaseSearchResponse subtype;
 * subclasses implement bind, which receives the whole result list rather than one item.
 */
package app.search.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.shared.search.BaseSearchResponse;

import java.util.List;

public abstract class BaseSearchViewHolder<T extends BaseSearchResponse> extends RecyclerView.ViewHolder {

  public BaseSearchViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  public abstract void bind(List<T> searchResponseList);
}
