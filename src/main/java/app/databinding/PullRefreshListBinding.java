/*
 * Abstract base for a list screen pairing a SwipeRefreshLayout with a pull-to-refresh
 * ExpandableListView, plus header, footer and empty LinearLayouts, an error RelativeLayout and a
 * ProgressBar. It declares no variables, so callers work directly on the public final view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public abstract class PullRefreshListBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout emptyLayout;

  public final ProgressBar progressBar;

  public final RelativeLayout errorLayout;

  public final PullToRefreshExpandableListView listView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Views must arrive in exactly this order; three parameters share the LinearLayout type, so a
   * swap would still compile.
   */
  protected PullRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout emptyLayout,
      ProgressBar progressBar, RelativeLayout errorLayout, PullToRefreshExpandableListView listView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }
}
