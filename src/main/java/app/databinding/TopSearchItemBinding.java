/*
 * Holds the image view of a top search row and three bindable variables: a click listener, the
 * search string and the item. Each has an abstract nullable setter for a concrete subclass to
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.shared.search.BaseSearchResponse;

import app.search.ui.TopSearchAdapter;

public abstract class TopSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchImage;

  @Bindable
  protected TopSearchAdapter.OnTopSearchClickListener mItemClickListener;

  @Bindable
  protected String mSearchString;

  @Bindable
  protected BaseSearchResponse mTopSearchItem;

  /**
   * Only the image view is passed in and stored; _localFieldCount is forwarded to ViewDataBinding.
   */
  protected TopSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchImage = searchImage;
  }

  public abstract void setItemTopSearchClickListner(
      @Nullable TopSearchAdapter.OnTopSearchClickListener itemClickListener);

  public abstract void setSearchString(@Nullable String searchString);

  public abstract void setTopSearchItem(@Nullable BaseSearchResponse topSearchItem);
}
