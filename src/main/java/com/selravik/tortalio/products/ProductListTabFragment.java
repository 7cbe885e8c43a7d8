/*
 * Product list that shows search results in a grid, built on ProductListBaseFragment. The column
 * count and card spacing come from resources. In expanded mode it also keeps the search text, the
 * last query and keyboard visibility across recreation. It resizes the search field when a
 * ShoppingListToggleEvent arrives on the event bus, and it listens only between onResume and
 * onPause. refreshUI builds a new search ProductCardAdapter for each non-null result list.
 * showError, used only while no items are shown, picks between an empty-search screen and a
 * generic error panel with an offline variant. Scroll position is kept in listState: it is saved
 * in onStop, stored in the bundle, and restored once by the next refreshUI.
 */
package com.selravik.tortalio.products;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.BottomSpacingDecoration;
import app.search.ui.ProductCardAdapter;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;

import java.util.List;
import java.util.UnknownFormatConversionException;

import org.greenrobot.eventbus.Subscribe;

import events.ShoppingListToggleEvent;
import logging.Logger;

public class ProductListTabFragment extends ProductListBaseFragment {

  private View rootView = null;
  private RecyclerView recyclerView;
  private ProductCardAdapter adapter;
  /**
   * Created in onCreate, registered in onResume and unregistered in onPause, so width events are
   * handled only while the fragment is resumed.
   */
  private SearchWidthSubscriber busSubscriber;
  private Parcelable listState;

  private class SearchWidthSubscriber {
    /**
     * Example: screenWidth 1280, shopping_list_width 320 and mode 40 give 1280 - 320 - 20 = 940
     * when the list is open, and 1280 - 40 = 1240 when it is closed. mode / 2 is integer division,
     * so an odd mode loses its remainder.
     */
    @Subscribe public void updateSearchEditWidth(ShoppingListToggleEvent w) {
      // The search field is sized only in expanded mode.
      if (!isExpanded) {
        return;
      }
      ViewGroup.LayoutParams params = searchEditText.getLayoutParams();
      int screenWidth = (int) UiUtil.screenWidth(getActivity());
      if (w.isShoppingListOpen) {
        params.width =
            screenWidth - (int) getResources().getDimension(R.dimen.shopping_list_width) - (mode
                / 2);
      } else {
        params.width = screenWidth - (mode);
      }

      searchEditText.setLayoutParams(params);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Search text, query and keyboard state are restored only in expanded mode, the same mode in
    // which onSaveInstanceState finds a search field to save them from.
    if (isExpanded && savedInstanceState != null) {
      if (savedInstanceState.containsKey("KEY_KEYBOARD_SHOW")) {
        isKeyboardVisible = savedInstanceState.getBoolean("KEY_KEYBOARD_SHOW");
      }
      if (savedInstanceState.containsKey("KEY_SEARCH_EDIT_STATE")) {
        currentSearchText = savedInstanceState.getString("KEY_SEARCH_EDIT_STATE");
      }
      if (savedInstanceState.containsKey("KEY_SEARCHED_TEXT")) {
        searchQuery = savedInstanceState.getString("KEY_SEARCHED_TEXT");
      }
    }
    busSubscriber = new SearchWidthSubscriber();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (searchEditText != null) {
      // The text is trimmed before saving. All three values are saved only when a search field
      // exists.
      outState.putString("KEY_SEARCH_EDIT_STATE", searchEditText.getText().toString().trim());
      outState.putString("KEY_SEARCHED_TEXT", searchQuery);
      outState.putBoolean("KEY_KEYBOARD_SHOW", isKeyboardVisible);
    }

    // As in onStop, the state is written only when listState is set, and it is re-read from the
    // layout manager first.
    if(listState != null) {
      listState = recyclerView.getLayoutManager().onSaveInstanceState();
      outState.putParcelable("KEY_LIST_STATE", listState);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Kept until refreshUI has an adapter to restore the scroll position against.
    if(savedInstanceState != null && savedInstanceState.containsKey("KEY_LIST_STATE")){
      listState = savedInstanceState.getParcelable("KEY_LIST_STATE");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     recyclerView =
        (rootView = inflater.inflate(R.layout.product_card_tab_grid, container, false)).findViewById(R.id.my_recycler_view);
    // The column count is read from a resource integer, so it can differ by device configuration.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),  getResources().getInteger(R.integer.grid_col_count));

    // getDimension returns pixel values, which are passed as the horizontal and vertical gaps
    // between cards.
    recyclerView.addItemDecoration(new BottomSpacingDecoration(
        getResources().getDimension(R.dimen.product_card_grid_horizontal_spacing),
        getResources().getDimension(R.dimen.product_card_grid_vertical_spacing)));

    recyclerView.setLayoutManager(gridLayoutManager);
    statusText = rootView.findViewById(R.id.search_result);
    filterHeaderText = rootView.findViewById(R.id.filter_link);
    filterHeaderText.setOnClickListener(clickListener);
    filterContainer = rootView.findViewById(R.id.filter_holder);
    filterScrim = rootView.findViewById(R.id.filter_fade);
    // Scrim taps go through the same shared clickListener as the filter header.
    filterScrim.setOnClickListener(clickListener);
    resultsView = rootView.findViewById(R.id.search_result_empty);
    setFilterWidth();
    if (isExpanded) {
      errorTextView = rootView.findViewById(R.id.search_empt_result);
      detailText = rootView.findViewById(R.id.search_empt_desc);
      bottomBar = rootView.findViewById(R.id.start_again_btn);
      // Start again clears both cached search strings in RetailItemCache, then asks hostActivity
      // to go back.
      bottomBar.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          RetailItemCache.getInstance().setSearchString("");
          RetailItemCache.getInstance().setTopSearchString("");
          ProductListTabFragment.this.hostActivity.goBack();
        }
      });
    }
    if (isExpanded) {
      overlayView = rootView.findViewById(R.id.search_result_tab_content_fade);
      overlayView.setOnClickListener(new View.OnClickListener() {
        // Tapping the overlay hides it and the keyboard, and moves focus to the list.
        @Override public void onClick(View view) {
          overlayView.setVisibility(View.GONE);
          UiUtil.hideKeyBoard(hostActivity, ProductListTabFragment.this.getActivity().getCurrentFocus());
          recyclerView.requestFocus();
        }
      });
      overlayView.clearFocus();
    }
    progressView = rootView.findViewById(R.id.progressBar);
    progressView.setOnClickListener(clickListener);
    // No adapter exists yet, so the progress view starts visible.
    updateEmptyState();
    // isFilterEnabled is forced on only for a fresh creation, not when the fragment is recreated.
    if (savedInstanceState == null) {
      isFilterEnabled = true;
    }
    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    BusHelper.register(busSubscriber);
    if (isExpanded) {
      // Reapplies the saved keyboard state. When visible, the search field is focused, the
      // keyboard shown and the overlay shown; otherwise the keyboard and overlay are hidden.
      if (isKeyboardVisible) {
        searchEditText.requestFocus();
        UiUtil.showKeyBoard(hostActivity, searchEditText);
        overlayView.setVisibility(View.VISIBLE);
      } else {
        UiUtil.hideKeyBoard(hostActivity, searchEditText);
        overlayView.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    BusHelper.unregister(busSubscriber);
  }

  @Override protected void hideError() {
    rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    rootView.findViewById(R.id.inc).setVisibility(View.GONE);
    if(resultsView != null){
      resultsView.setVisibility(View.GONE);
    }
  }

  @Override protected void showError(String heading, String error, boolean isConnected,
      final Exception exception, final int errorCode) {
    // The progress view is always hidden. Everything else runs only while the list shows no items,
    // so an error during a later refresh leaves the cards on screen.
    rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    if(adapter == null || adapter.getItemCount()== 0) {
      // A non-zero errorCode replaces the message with the one mapped from the code. It also
      // clears the heading, which hides the title below.
      if (errorCode != 0) {
        error = UiUtil.getErrorMsg(String.valueOf(errorCode), exception, getActivity());
        heading = "";
      }
      // Both error screens are hidden first so that only the chosen one is made visible.
      resultsView.setVisibility(View.GONE);
      rootView.findViewById(R.id.inc).setVisibility(View.GONE);
      // empty search result screen with the start again button
      if (isExpanded && isConnected && exception == null) {
        try {
          resultsView.setVisibility(View.VISIBLE);
          if (errorCode != 0) {
            error = UiUtil.getErrorMsg(String.valueOf(errorCode), null, getActivity());
            errorTextView.setText(error);
          } else {
            if (fromFilter) {
              bottomBar.setVisibility(View.GONE);
              detailText.setVisibility(View.GONE);
              error = getActivity().getResources()
                  .getString(R.string.filter_error_msg, ("\"" + searchQuery + "\""));
            } else {
              bottomBar.setVisibility(View.VISIBLE);
              detailText.setVisibility(View.VISIBLE);
              error = getActivity().getResources()
                  .getString(R.string.empty_search_result, ("\"" + searchQuery + "\""));
            }
            errorTextView.setText(error);
          }
        } catch (UnknownFormatConversionException ex) {
          Logger.e(ex);
        }
        return;
      }
      // Generic error panel, used when not expanded, when offline or when an exception was passed.
      rootView.findViewById(R.id.inc).setVisibility(View.VISIBLE);
      TextView title = rootView.findViewById(R.id.tv_title);
      TextView subTitle = rootView.findViewById(R.id.error_message1);
      ImageView mImageView = rootView.findViewById(R.id.error_img);
      if (!TextUtils.isEmpty(heading)) {
        title.setText(heading);
      } else {
        title.setVisibility(View.GONE);
      }
      subTitle.setText(error);

      // The offline image needs both no connection and a non-empty heading. An error with a
      // non-zero code clears the heading and so always gets the other image.
      if (!isConnected && !TextUtils.isEmpty(heading)) {
        mImageView.setBackgroundResource(R.drawable.ic_offline_grey);
      } else {
        mImageView.setBackgroundResource(R.drawable.img_omega);
      }
      // The network settings button is hidden when connected; offline it opens the system Wi-Fi
      // picker.
      if (isConnected) {
        rootView.findViewById(R.id.inc).findViewById(R.id.network_setting_button)
            .setVisibility(View.GONE);
      } else {
        rootView.findViewById(R.id.inc)
            .findViewById(R.id.network_setting_button)
            .setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                getActivity().startActivity(intent);
              }
            });
      }
      // Sets the title again, so a title hidden by an earlier call shows when a heading is
      // present.
      title.setVisibility(TextUtils.isEmpty(heading) ? View.GONE : View.VISIBLE);
      subTitle.setVisibility(View.VISIBLE);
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
    // The progress view is visible while there is no adapter or the adapter has 0 items, and
    // hidden otherwise.
    if(adapter == null || adapter.getItemCount()== 0){
      progressView.setVisibility(View.VISIBLE);
    } else {
      progressView.setVisibility(View.GONE);
    }
  }

  @Override protected void notifyDataChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override protected void showProgress() {
    progressView.setVisibility(View.VISIBLE);
  }

  @Override public void refreshUI(List<RetailItemCommunication> products, AppError appError, Exception exception) {
    try {
      if (overlayView != null) {
        overlayView.setVisibility(View.GONE);
      }
      filterHeaderText.setVisibility(View.GONE);
      if (!isFilterOpen) {
        statusText.setVisibility(View.GONE);
      }
      String text = "";
      // For 7 products the format argument is 7; a null list leaves the status text empty.
      if (products != null) {
        text = getResources().getString(R.string.new_search_text, products.size());
      }
      statusText.setText(text);
      filterHeaderText.setText(getResources().getString(R.string.filter_button_title));
      // Only a non-null list replaces the adapter. setAdapter below still runs, so a null list
      // rebinds the adapter already in place.
      if(products != null) {
        adapter = new ProductCardAdapter(products,  hostActivity, categoryId, this);
        // Item taps reach itemClickListener, which honours the filter-open check.
        adapter.setOnRecyViewItemClickListener(itemClickListener);
        adapter.setAddToCartFromPLViewListner(moveButtonListener);
      }
      recyclerView.setAdapter(adapter);
      if (listState != null) {
        // The saved scroll position is applied once, then cleared so later refreshes keep the
        // current position.
        recyclerView.getLayoutManager().onRestoreInstanceState(listState);
      }
      listState = null;
      updateEmptyState();
      recyclerView.requestFocus();
    } catch (Exception e) {
      // Any failure is logged and swallowed, so the screen can be left partly updated.
      Logger.e(e, "Product list refreshUI failed");
    }
  }


  private final ProductCardAdapter.OnCardClickListener itemClickListener =
      new ProductCardAdapter.OnCardClickListener() {
        @Override public void onItemClicked(final int position) {
          // Taps are ignored while the filter panel is open; otherwise moveToNext gets the
          // position.
          if (isFilterOpen) {
            return;
          }
          moveToNext(position);
        }
      };

  @Override public void onDestroy() {
    super.onDestroy();
    recyclerView = null;
  }

  @Override public void onStop() {
    super.onStop();
    // Snapshots the scroll position each time the fragment stops, for the next refreshUI or the
    // saved bundle.
    listState = recyclerView.getLayoutManager().onSaveInstanceState();
  }


}
