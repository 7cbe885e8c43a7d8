/*
 * Abstract binding holding a wrapping FlexboxLayout of tags, a button text view and a
 * selected-count text view, plus one Boolean variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends ViewDataBinding {
  /**
   * Boxed, so it may be null; this class declares no setter for it.
   */
  protected Boolean mSelectedFlag;

  public final TextView btnAllergies;

  public final FlexboxLayout llAllergyTagLayout;

  public final TextView selectedCount;

  protected FlexTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAllergies, FlexboxLayout llAllergyTagLayout, TextView selectedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllergies = btnAllergies;
    this.llAllergyTagLayout = llAllergyTagLayout;
    this.selectedCount = selectedCount;
  }
}
