/*
 * Holds a FlexboxLayout and a TextView from its layout, plus two data variables that a subclass
 * applies through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class LayoutOtherSearchesBinding extends ViewDataBinding {

  @NonNull
  public final FlexboxLayout chipContainer;

  @NonNull
  public final TextView emptyText;

  protected LayoutOtherSearchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FlexboxLayout chipGroup, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    // chipGroup is stored as chipContainer.
    this.chipContainer = chipGroup;
    this.emptyText = emptyText;
  }

  /**
   * Boxed types let null differ from false and 0; both protected fields start null.
   */
  public abstract void setShowSearchHistory(@Nullable Boolean showSearchHistory);

  public abstract void setViewPosition(@Nullable Integer viewPosition);

  @Nullable
  protected Boolean showSearchHistory;

  @Nullable
  protected Integer viewPosition;
}
