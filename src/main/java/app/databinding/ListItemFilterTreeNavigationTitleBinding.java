/*
 * Base class for the filter tree title row binding. It holds the image and label views that the
 * subclass constructor passes in by position, and it declares setters for four nullable variables.
 * The subclass setters store values in the protected fields below and mark them dirty; its bind
 * pass and click callback then read those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener.FilterTypeListener;

import com.selravik.shared.browse.model.Type;
import com.selravik.shared.browse.model.Value;

public abstract class ListItemFilterTreeNavigationTitleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * Arguments are positional: imgCheckBox becomes iconImage and txtLabel becomes labelText.
   */
  protected ListItemFilterTreeNavigationTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheckBox, TextView txtLabel) {
    // The subclass passes a local field count of 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = imgCheckBox;
    this.labelText = txtLabel;
  }

  /**
   * Four bound variables, all starting null. position is boxed, so check it for null before
   * unboxing.
   */
  public abstract void setFilterItemClickListener(
      @Nullable FilterTypeListener filterItemClickListener);

  public abstract void setType(@Nullable Type type);

  public abstract void setValue(@Nullable Value value);

  public abstract void setPosition(@Nullable Integer position);

  /**
   * The subclass click callback reads this field and the position and value fields at click time,
   * not at bind time.
   */
  @Nullable
  protected FilterTypeListener filterItemClickListener;

  /**
   * The subclass looks up this type's key in the category tree cache and uses the result to choose
   * the row's start padding.
   */
  @Nullable
  protected Type type;

  @Nullable
  protected Value value;

  @Nullable
  protected Integer position;
}
