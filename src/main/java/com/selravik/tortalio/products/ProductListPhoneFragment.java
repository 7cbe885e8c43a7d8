/*
 * Phone product list built on ProductListBaseFragment: it inflates the grid layout and binds the
 * shared views. On each refreshUI with items it creates a new ProductCardAdapter and passes itself
 * as the item click listener. Scroll position travels through listState. onStop takes a snapshot,
 * onSaveInstanceState writes it to the bundle and onActivityCreated reads it back. The next
 * refreshUI restores it and then clears it. The progress view stays visible while there is no
 * adapter or the adapter is empty.
 */
package com.selravik.tortalio.products;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;

import java.util.List;

import logging.Logger;

public class ProductListPhoneFragment extends ProductListBaseFragment implements ProductCardAdapter.OnItemClickListener {

  private View rootView = null;
  private RecyclerView recyclerView;
  private RecyclerView.LayoutManager layoutManager;
  private ProductCardAdapter adapter;
  private String categoryId2;
  private Parcelable listState;
  private View filterBar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.product_card_grid, container, false);
    recyclerView = rootView.findViewById(R.id.product_card);
    // The layout manager is taken from the inflated RecyclerView and kept so onStop,
    // onSaveInstanceState and refreshUI can save and restore scroll state through it.
    layoutManager = recyclerView.getLayoutManager();
    filterScrim = rootView.findViewById(R.id.filter_fade);
    resultsView = rootView.findViewById(R.id.search_result_empty);
    statusText = rootView.findViewById(R.id.search_result);
    // The empty-result texts and start-again button are looked up only in expanded mode. The
    // button clears both search strings in RetailItemCache, then asks hostActivity to go back.
    if (isExpanded) {
      errorTextView = rootView.findViewById(R.id.search_empt_result);
      detailText = rootView.findViewById(R.id.search_empt_desc);
      bottomBar = rootView.findViewById(R.id.start_again_btn);
      bottomBar.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          RetailItemCache.getInstance().setSearchString("");
          RetailItemCache.getInstance().setTopSearchString("");
          ProductListPhoneFragment.this.hostActivity.goBack();
        }
      });
    }
    if (isExpanded) {
      overlayView = rootView.findViewById(R.id.search_result_content_fade);
      // Tapping the overlay hides it and the keyboard for the currently focused view. Focus then
      // moves to the list and away from the search field.
      overlayView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          overlayView.setVisibility(View.GONE);
          UiUtil.hideKeyBoard(hostActivity, ProductListPhoneFragment.this.getActivity().getCurrentFocus());
          recyclerView.requestFocus();
          searchEditText.clearFocus();
        }
      });
    }
    filterHeaderText = rootView.findViewById(R.id.filter_link);
    filterBar = rootView.findViewById(R.id.filter_bar);
    filterContainer = rootView.findViewById(R.id.filter_holder);
    setFilterWidth();
    filterHeaderText.setOnClickListener(clickListener);
    progressView = rootView.findViewById(R.id.progressBar);
    progressView.setOnClickListener(clickListener);

    // No adapter exists yet at this point, so this leaves the progress view visible.
    updateEmptyState();
    // isFilterEnabled is forced on only for a fresh creation; on recreation it is left as the base
    // class holds it.
    if (savedInstanceState == null) {
      isFilterEnabled = true;
    }
    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only restores the state here; refreshUI applies it to the layout manager once the list has
    // an adapter.
    if(savedInstanceState != null && savedInstanceState.containsKey("KEY_LIST_STATE")){
      listState = savedInstanceState.getParcelable("KEY_LIST_STATE");
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Bundle arguments = getArguments();
    // Read in onAttach so the id is set before refreshUI passes it to the adapter.
    if (arguments != null && arguments.containsKey("CATEGORY_ID")) {
      categoryId2 = arguments.getString("CATEGORY_ID");
    }
  }

  @Override protected void showProgress() {
    progressView.setVisibility(View.VISIBLE);
  }

  @Override protected void showError(String heading, String error, boolean isConnected,
      final Exception exception, final int errorCode) {
  }

  @Override protected void hideError() {
    rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    rootView.findViewById(R.id.inc).setVisibility(View.GONE);
    if(resultsView != null){
      resultsView.setVisibility(View.GONE);
    }
  }

  @Override protected void showFilterHeader(boolean show) {
    if (show) {
      filterHeaderText.setVisibility(View.VISIBLE);
    } else {
      filterHeaderText.setVisibility(View.GONE);
    }
  }

  private void updateEmptyState() {
    // Example: refreshUI with an empty list creates an adapter with 0 items, so the progress view
    // stays visible; with 12 items it is hidden.
    if(adapter == null || adapter.getItemCount()== 0){
      progressView.setVisibility(View.VISIBLE);
    } else {
      progressView.setVisibility(View.GONE);
    }
  }

  @Override protected void notifyDataChanged() {
    recyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override public void refreshUI(List<RetailItemCommunication> items, AppError error, Exception exception) {

    recyclerView.setVisibility(View.VISIBLE);

    try {
      if (overlayView != null) {
        overlayView.setVisibility(View.GONE);
      }
      // The status line is hidden unless the filter panel is open, but its text is still updated
      // below.
      filterHeaderText.setVisibility(View.GONE);
      if (!isFilterOpen) {
        statusText.setVisibility(View.GONE);
      }
      String text = "";
      if (items != null) {
        // For 12 items the count 12 is the format argument of new_search_text. A null list leaves
        // the status text empty.
        text = getResources().getString(R.string.new_search_text, items.size());
      }
      statusText.setText(text);
      filterHeaderText.setText(getResources().getString(R.string.filter_button_title));
      // A null list keeps whatever adapter the RecyclerView already has.
      if(items != null) {
        adapter = new ProductCardAdapter(items, hostActivity, categoryId2,this,this);
        adapter.setAddToCartFromPLViewListner(moveButtonListener);
        recyclerView.setAdapter(adapter);
      }
      if (listState != null) {
        // The restore happens once: listState is cleared right after, so later refreshes keep the
        // current scroll position.
        layoutManager.onRestoreInstanceState(listState);
      }
      listState = null;
      updateEmptyState();
      recyclerView.requestFocus();
    } catch (Exception e) {
      // Any failure is logged and swallowed, so the screen can be left partly updated.
      Logger.e(e, "ProductList refresh UI failed");
    }
  }

  @Override public void onItemClicked(final int position) {
    // Taps are ignored while the filter panel is open.
    if (isFilterOpen) {
      return;
    }
    moveToNext(position);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    recyclerView = null;
  }

  @Override public void onStop() {
    super.onStop();
    // Snapshots the scroll position each time the fragment stops, so the next refreshUI can return
    // to it.
    listState = layoutManager.onSaveInstanceState();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes to the bundle only when listState is set, that is after onStop or a restore that has
    // not been used yet. The value is taken fresh from the layout manager before it is stored.
    if (listState != null) {
      listState = layoutManager.onSaveInstanceState();
      outState.putParcelable("KEY_LIST_STATE", listState);
    }
  }
}
