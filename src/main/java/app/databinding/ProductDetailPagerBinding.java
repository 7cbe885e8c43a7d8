/*
 * Abstract base for a product detail screen holding a custom scroll bar, an included
 * ToolbarCrossBinding and a ViewPager2 as public final fields, with a ProductToolbarVM kept in
 * mPipBinding for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.tortalio.ksa.view.pip.ProductToolbarVM;
import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView;

public abstract class ProductDetailPagerBinding extends ViewDataBinding {
  public final ProductDetailScrollBarView scrollBar;

  public final ToolbarCrossBinding toolbar;

  public final ViewPager2 pager;

  protected ProductToolbarVM mPipBinding;

  protected ProductDetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDetailScrollBarView scrollBar, ToolbarCrossBinding toolbar, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollBar = scrollBar;
    this.toolbar = toolbar;
    this.pager = pager;
  }
}
