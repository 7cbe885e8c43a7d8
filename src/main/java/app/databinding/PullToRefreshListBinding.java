/*
 * Abstract binding for a list screen that holds a pull-to-refresh expandable list view and a
 * SwipeRefreshLayout, along with a progress bar and plain layout containers. It declares no
 * variables, so it only exposes view references fixed in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public abstract class PullToRefreshListBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final ProgressBar progressBar;

  public final RelativeLayout relativeLayout;

  /**
   * Despite its name this is an expandable list view from the pull-to-refresh library, not a
   * RecyclerView, and calls must use that type's API.
   */
  public final PullToRefreshExpandableListView imgDetailRecyclerview;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The three LinearLayout parameters come first and are positional, so their order must match the
   * caller's.
   */
  protected PullToRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, LinearLayout linearLayout1, LinearLayout linearLayout2,
      ProgressBar progressBar, RelativeLayout relativeLayout,
      PullToRefreshExpandableListView imgDetailRecyclerview, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.imgDetailRecyclerview = imgDetailRecyclerview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
