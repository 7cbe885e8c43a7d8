/*
 * Abstract base binding that exposes a RecyclerView and a RecommendationScrollBarView and keeps
 * title and catalogElement values for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.browse.model.CatalogElement;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView;

public abstract class CatalogSectionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecommendationScrollBarView scrollBarView;

  protected String title;

  protected CatalogElement catalogElement;

  protected CatalogSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RecommendationScrollBarView scrollBarView) {
    // _localFieldCount tells ViewDataBinding how many observables the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scrollBarView = scrollBarView;
  }

  /**
   * Only declared here; each concrete subclass implements it.
   */
  public abstract void setTitle(@Nullable String title);
}
