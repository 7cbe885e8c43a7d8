/*
 * Abstract base holding direct references to a list layout's views: two RecyclerViews, a progress
 * bar, a RelativeLayout, an image, two texts and a divider, plus nested ActionCardBinding and
 * ProgressBarBinding sections. It declares no variables, so a subclass only has to locate the
 * views and pass them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
  @NonNull
  public final ActionCardBinding filterBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBarBinding contentSection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View divider;

  /**
   * Arguments are stored in the order given; swapping the two RecyclerViews or the two TextViews
   * would compile but bind the wrong views.
   */
  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionCardBinding filterBar, ImageView thumbnail, ProgressBarBinding contentSection,
      ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout summaryLayout,
      RecyclerView optionsList, TextView titleView, TextView subtitleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBar = filterBar;
    this.thumbnail = thumbnail;
    this.contentSection = contentSection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.summaryLayout = summaryLayout;
    this.optionsList = optionsList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }
}
