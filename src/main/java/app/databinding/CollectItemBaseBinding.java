package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the "collected" row: its title and the collected-state text. It has no variables.
 */
public abstract class CollectItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCollectTitle;

  @NonNull
  public final TextView tvItemCollected;

  protected CollectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCollectTitle, TextView tvItemCollected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCollectTitle = tvCollectTitle;
    this.tvItemCollected = tvItemCollected;
  }
}
