/*
 * Abstract base for a recommendation row: a title, a see-more label, a product RecyclerView and a
 * custom scroll bar inside a LinearLayout. It holds a HomeScreenComponent, a title, a see-more
 * visibility flag, a CatalogElement and two see-more listeners of different types, each given
 * through an abstract setter that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.category.SeeMoreListener;
import app.homescreen.listener.HomeScreenClickListener;
import com.selravik.base.browse.model.CatalogElement;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView;

public abstract class RecommendationSectionBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView rvProducts;

  public final RecommendationScrollBarView scrollBar;

  public final TextView titleText;

  public final TextView seeMoreLabel;

  protected HomeScreenComponent mHomeComponent;

  protected String mTitle;

  /**
   * Boxed Boolean, so visibility can be null until setIsSeeMoreVisible is called.
   */
  protected Boolean mIsSeeMoreVisible;

  protected SeeMoreListener mSeeMoreClickListener;

  protected CatalogElement mCatalogElement;

  /**
   * A second see-more callback type, separate from mSeeMoreClickListener; each has its own setter
   * and both can be set.
   */
  protected HomeScreenClickListener.SeeMoreClickListener mSeeMoreListener;

  protected RecommendationSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView rvProducts, RecommendationScrollBarView scrollBar,
      TextView titleText, TextView seeMoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvProducts = rvProducts;
    this.scrollBar = scrollBar;
    this.titleText = titleText;
    this.seeMoreLabel = seeMoreLabel;
  }

  public abstract void setHomeComponent(HomeScreenComponent homeComponent);

  public abstract void setTitle(String title);

  public abstract void setIsSeeMoreVisible(Boolean isSeeMoreVisible);

  public abstract void setSeeMoreClickListener(
      SeeMoreListener seeMoreClickListener);

  public abstract void setCatalogElement(CatalogElement catalogElement);

  public abstract void setSeeMoreListener(
      HomeScreenClickListener.SeeMoreClickListener seeMoreListener);
}
