/*
 * Abstract binding with a root layout and a history RecyclerView, plus two variables. The
 * clear-history listener can be set through the abstract setter. mSearchHistoryVM has no setter
 * here, so only a subclass or this package assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.homescreen.listener.HomeScreenClickListener;

import com.selravik.tortalio.ksa.newHomeScreen.fragment.RecentlyViewedVM;

public abstract class SearchHistoryBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final RecyclerView historyList;

  protected HomeScreenClickListener.HistoryClickListener mClearHistoryListener;

  protected RecentlyViewedVM mSearchHistoryVM;

  protected SearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RecyclerView historyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.historyList = historyList;
  }

  public abstract void setClearHistoryListener(
      HomeScreenClickListener.HistoryClickListener clearHistoryListener);
}
