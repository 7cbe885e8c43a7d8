/*
 * Lets the user narrow a product listing by sort order, category, colour, price and online
 * availability, and re-runs the product search each time a choice changes. onCreate loads the last
 * filter state from the FilterCache singleton and builds the option arrays; onCreateView then
 * binds the rows and draws labels from those fields, so setupFilterOptions must run before any
 * update*Label call. Each picker or slider change rebuilds appliedFilters through applyFilters or
 * applyNwpFilters, chosen by AppConfigManager.isNwpSupported(), and sends an async search. The
 * search callback reloads options from the response and refreshes the labels. Apply writes the
 * result back to the cache and posts bus events, while cancel rolls fields back to the saved
 * snapshot.
 */
package com.selravik.tortalio.products;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import catalog.CatalogService;
import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.tortalio.util.FilterCache;
import com.selravik.tortalio.util.RangeSeekBar;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.filter.model.AppliedFilters;
import com.selravik.shared.filter.model.AvailableFilters;
import com.selravik.shared.filter.model.CategoryFilter;
import com.selravik.shared.filter.model.ColorFilter;
import com.selravik.shared.filter.model.PriceFilter;
import com.selravik.shared.filter.model.PriceRangeList;
import com.selravik.shared.sort.model.SortList;
import com.selravik.shared.sort.model.SortRelevance;
import com.selravik.shared.util.StorePriceUtils;
import events.FilterAppliedEvent;
import events.FilterUpdatedEvent;
import logging.Logger;
import app.store2.StoreCache;

import java.util.List;

/**
 * The Class FilterFragment.
 */
public class FilterFragment extends Fragment {

	/**
	 * Bundle keys. CATALOG_ID, CATEGORY_ID, PARENT_CATEGORY_ID, SEARCH_TEXT and FROM_SEARCH are
	 * fragment arguments written by the newInstance factories and read in onAttach. The other keys
	 * are written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String PRODUCTS_ENABLED = "PRODUCTS_ENABLED";
	private static final String MIN_PRICE_VALUE = "MIN_PRICE_VALUE";
	private static final String MAX_PRICE_VALUE = "MAX_PRICE_VALUE";
	private static final String CURRENT_MIN_PRICE_VALUE = "CURRENT_MIN_PRICE_VALUE";
	private static final String CURRENT_MAX_PRICE_VALUE = "CURRENT_MAX_PRICE_VALUE";
	private static final String PRICE_FILTER_INDEX = "PRICE_FILTER_INDEX";
	private static final String SORT_FILTER_INDEX = "SORT_FILTER_INDEX";
	private static final String CATEGORY_FILTER_INDEX = "CATEGORY_FILTER_INDEX";
	private static final String COLOUR_FILTER_INDEX = "COLOUR_FILTER_INDEX";
	private static final String IS_AVAILABLE_ONLINE = "IS_AVAILABLE_ONLINE";
	private static final String IS_IN_PROGRESS = "IS_IN_PROGRESS";
	private static final String COLOR_SELECTED_VALUE = "COLOR_SELECTED_VALUE";
	private static final String CATALOG_ID = "CATALOG_ID";
	private static final String CATEGORY_ID = "CATEGORY_ID";
	private static final String PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID";
	private static final String PRICE_SELECTED_VALUE = "PRICE_SELECTED_VALUE";
	private static final String CATEGORY_SELECTED_VALUE = "CATEGORY_SELECTED_VALUE";
	private static final String SORT_SELECTED_VALUE = "SORT_SELECTED_VALUE";
	private static final String SEARCH_TEXT = "SEARCH_TEXT";
	private static final String FROM_SEARCH = "FROM_SEARCH";
	private static final String SHOW_PRICE_PICKER = "SHOW_PRICE_PICKER";
	private static final String SHOW_SORT_PICKER = "SHOW_SORT_PICKER";
	private static final String SHOW_CATEGORY_PICKER = "SHOW_CATEGORY_PICKER";
	private static final String SHOW_COLOR_PICKER = "SHOW_COLOR_PICKER";
	/**
	 * Filter rows found in onCreateView. The update*Label and updatePriceBar methods show or hide
	 * each row according to whether it has options.
	 */
	private View sortFilterView;
	private View categoryFilterView;
	private View colorFilterView;
	private View priceFilterView;
	private TextView sortValueView;
	private TextView priceValueView;
	private TextView categoryValueView;
	private TextView colorValueView;
	/**
	 * A new picker is built every time a row is tapped. The latest one is kept so
	 * onSaveInstanceState can record whether it is open and which entry it points at.
	 */
	private CustomPicker categoryPicker;
	private CustomPicker colorPicker;
	private CustomPicker sortPicker;
	private CustomPicker pricePicker;
	/**
	 * Selected positions. For colour, category and price, position 0 is the default entry placed
	 * at the head of the names array, so list element i is shown at position i + 1. Sort has no
	 * default entry, so sortIndex maps straight onto sortRelevances.
	 */
	private int sortIndex;
	private int categoryIndex;
	private int colorIndex;
	private int priceIndex;
	/**
	 * Display arrays built by setupFilterOptions. A null array or an out-of-range index hides the
	 * matching row.
	 */
	private String[] priceLabels;
	private String[] colorNames;
	private String[] categoryNames;
	/**
	 * A SeekBar used as a two-state switch: the code only sets progress 0 or 100, and reads any
	 * progress above 50 as on.
	 */
	private SeekBar onlineSwitch;
	private String[] sortNames;
	private SortList sortList;
	private LinearLayout priceBarLayout;
	private View progressView;
	private RangeSeekBar priceRangeSeekBar;
	/**
	 * minPriceValue and maxPriceValue choose the price mode: both 0 hides price, -250 in
	 * minPriceValue selects the labelled range list, and any other values are the slider bounds.
	 * currentMinPrice and currentMaxPrice hold the slider selection.
	 */
	private int minPriceValue, maxPriceValue, currentMinPrice, currentMaxPrice;
	/**
	 * Baseline written by savePreviousSelectedIndexes and put back by cancelFilters.
	 */
	private int savedSortIndex, savedCategoryIndex, savedColorIndex,
			savedPriceIndex, savedMinPrice, savedMaxPrice;
	/**
	 * appliedFilters is changed in place by the apply methods. savedAppliedFilters is a copy taken
	 * just before each change, and cancelFilters swaps it back.
	 */
	private AppliedFilters appliedFilters;
	private AppliedFilters savedAppliedFilters;
	/**
	 * The productListing contains list of products matching applied filters.
	 */
	public ProductListing productListing;
	private List<PriceRangeList> priceRangeList;
	private TextView resetLink;
	private Button applyButton;
	private String parentCategoryId;
	private String categoryId;
	private String catalogId;
	private String searchText;
	private boolean fromSearch = false;
	/**
	 * Options from the latest listing, or from the cache on creation. setupFilterOptions may patch
	 * missing colour, category or price filters into this object from the store.
	 */
	private AvailableFilters availableFilters;
	/**
	 * categoryChanged makes the apply methods clear price and colour. priceChanged is set by the
	 * slider or price picker; it decides whether applyFilters sends the slider selection or the
	 * full bounds, gates price restore in restoreSelectedIndexes, and counts in hasActiveFilters.
	 */
	private boolean colorChanged = false;
	private boolean categoryChanged = false;
	private boolean priceChanged = false;
	/**
	 * Mirrors whether the apply button is enabled, and is saved so a recreated view keeps the
	 * disabled no-product state.
	 */
	private boolean productsEnabled = true;
	private boolean availableOnline = false;
	/**
	 * Switch state captured when a drag on the online switch starts; cancelFilters restores
	 * availableOnline from it.
	 */
	private boolean previousOnlineState = false;
	/**
	 * Set from saved state when a search was running at save time; onResume uses it to send the
	 * search again.
	 */
	private boolean wasInProgress = false;
	private List<ColorFilter> colorFilters;
	private List<CategoryFilter> categoryFilters;
	private List<SortRelevance> sortRelevances;

	/**
	 * The isCancelling marks that the pending request has been cancelled.
	 */
	public boolean isCancelling = false;
	/**
	 * Process-wide cache shared with the listing screens. It holds the current and previous
	 * filters, the sort lists, the stored multiselect indexes and the reset flag.
	 */
	private FilterCache filterStore;
	/**
	 * Set in onCreateView. When true, price labels and slider updates put the maximum first.
	 */
	private boolean isRtl = false;

	/**
	 * Dispatches taps by view id. The root layout also uses this listener, but its id falls to the
	 * default branch, so a tap there does nothing.
	 */
	private final View.OnClickListener filterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.category_filter:
				showCategoryPicker(categoryIndex);
				break;
			case R.id.color_filter:
				showColorPicker(colorIndex);
				break;
			case R.id.sort_filter:
				showSortPicker(sortIndex);
				break;
			// Only in range-list mode does tapping the price row open a picker; in slider mode the
			// range bar sits inside the row itself.
			case R.id.price_filter:
				if (minPriceValue == -250) {
					showPricePicker(priceIndex);
				}
				break;
			case R.id.apply_filter_btn:
				showProducts();
				break;
			case R.id.reset_link:
				resetFilterValues();
				break;
			case R.id.cancel_link:
				cancelFilterLink();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only the end of a drag matters. Intermediate progress changes are ignored, and the final
	 * position is replaced by onOnlineSwitchToggled.
	 */
	private final SeekBar.OnSeekBarChangeListener onlineSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Remembers the state before the drag so a cancel can return to it.
			previousOnlineState = onlineSwitch.getProgress() > 50 ? true
					: false;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			onOnlineSwitchToggled();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}
	};

	/**
	 * Receives slider movement. It updates the selection and label on every change, and may search
	 * once the touch ends.
	 */
	private final RangeSeekBar.PriceValuesChangedListener priceRangeListener = new RangeSeekBar.PriceValuesChangedListener() {

		@Override
		public void onPriceSeekBarValuesChanged(RangeSeekBar slider,
				double min, double max, boolean isOnSeekBar,
				boolean seekBarTouchEnd) {
			// Rounds outward to whole units. For example, min 10.7 and max 99.2 become 10 and 100,
			// so the selection never shrinks inside the values the bar reported.
			currentMinPrice = (int) Math.floor(min);
			currentMaxPrice = (int) Math.ceil(max);
			priceChanged = true;
			if (isRtl) {
				priceValueView.setText(UiUtil.getFormattedPrice(StorePriceUtils
						.getFormatedPrice(currentMaxPrice, false))
						+ " - "
						+ UiUtil.getFormattedPrice(StorePriceUtils
								.getFormatedPrice(currentMinPrice, false)));
			} else {
				priceValueView.setText(UiUtil.getFormattedPrice(StorePriceUtils
						.getFormatedPrice(currentMinPrice, false))
						+ " - "
						+ UiUtil.getFormattedPrice(StorePriceUtils
								.getFormatedPrice(currentMaxPrice, false)));
			}

			// A search runs only when the finger lifts, the bounds differ, and the non-Nwp path is
			// active. In Nwp mode, moving the slider changes only the label and the fields.
			if (seekBarTouchEnd
					&& (minPriceValue != maxPriceValue)
					&& !(AppConfigManager.getInstance()).isNwpSupported()) {
				applyFilters();
			}
		}
	};

	/**
	 * Shared callback for every search this fragment sends. It updates the apply button, reloads
	 * options from the response, or rolls back and shows an error.
	 */
	private final ServiceCallback<ProductListing> productSearchCallback = new ServiceCallback<ProductListing>() {

		@Override
		public void done(ProductListing listing, AppError error, Exception ex) {
			// A detached fragment drops the result entirely, including hiding the progress view.
			FragmentActivity activity = getActivity();
			if (activity != null) {
				if (listing != null) {
					/**
					 * If a cancel request is passed, the apply button is not
					 * enabled/disabled
					 */
					if (!isCancelling) {
						// A non-empty item list enables the button with the update text. An empty
						// or null list disables it with the no-product text and clears
						// productsEnabled.
						if (listing.getRetailItemComm() != null
								&& !listing.getRetailItemComm().isEmpty()) {
							applyButton.setText(getActivity().getResources()
									.getString(R.string.filter_update_button));
							applyButton.setEnabled(true);
							productsEnabled = true;
						} else {
							applyButton.setText(getActivity().getResources()
									.getString(R.string.filter_no_product));
							applyButton.setEnabled(false);
							productsEnabled = false;
						}
						// Kept so that showProducts can cache exactly this response when the user
						// applies.
						productListing = listing;

						if ((AppConfigManager.getInstance()).isNwpSupported()) {
							/**
							 * Store the multiselect filter indices in store so that
							 * it can be used later
							 */

							filterStore.setmColorIndex(colorIndex);
							// The reload below calls restoreSelectedIndexes, which in Nwp mode
							// reads the indexes back from the store. Saving them first keeps the
							// current selection across the reload.
							filterStore.setmPriceIndex(priceIndex);
							filterStore.setmCategoryIndex(categoryIndex);

						}

						// The listing's own filters and sort list replace the fields first.
						// setupFilterOptions(true) then rebuilds the arrays and maps
						// appliedFilters back to indexes.
						applyListingFilters(listing);
						updateFilterValues(true, true);
					} else {
						// A result that arrives after a cancel is discarded, and the snapshot is
						// restored again.
						isCancelling = false;
						cancelFilters();
					}
				} else {
					// A null listing rolls back to the snapshot. The error text depends on
					// connectivity, and offline it depends on whether the store cache reports
					// in-store with Wi-Fi enabled.
					cancelFilters();
					String errorMessage;
					if (NetworkUtil.isConnectionAvailable(getActivity())) {
						errorMessage = getResources().getString(
								R.string.network_error);
						showErrorDialog(errorMessage);
					} else {
						if ((StoreCache.getInstance()).isInStore()
								&& (AppConfigManager.getInstance())
										.isWifiEnabled()) {
							errorMessage = getResources()
									.getString(
											R.string.offline_instore_full_page_error_msg);
						} else {
							errorMessage = getResources()
									.getString(
											R.string.offline_outstore_full_page_error_msg);
						}
						showErrorDialog(errorMessage);
					}
				}
				// Hides the spinner on every path while the fragment is attached.
				showProgress(false);
			}
		}
	};

	/**
	 * Copies the listing's items and the current available and applied filters into the cache,
	 * marks the cache as coming from the filter screen, stores the indexes, and posts
	 * FilterUpdatedEvent. A null response writes nothing and posts nothing.
	 */
	private void cacheListing(ProductListing response) {
		if (response != null) {
			/* Cache the response */
			filterStore.cacheCurrentRetailItemComm(response
					.getRetailItemComm());
			filterStore.setAvailableCurrentCachedFilter(availableFilters);
			filterStore.setAppliedCurrentCachedFilters(appliedFilters);
			filterStore.setFromFilter(true);
			/* Store the multiselect filter indices in store */
			filterStore.setmColorIndex(colorIndex);
			filterStore.setmPriceIndex(priceIndex);

			filterStore.setmCategoryIndex(categoryIndex);
			BusHelper.post(new FilterUpdatedEvent());
		}
	}

	/**
	 * Offline, the user gets a toast and the fields roll back to the snapshot, so the change just
	 * made is undone.
	 */
	private void searchProducts() {
		if (NetworkUtil.isConnectionAvailable(getActivity())) {
			showProgress(true);
			// Cleared so the callback treats the coming result as current rather than cancelled.
			isCancelling = false;
			// Clears the reset flag that resetFilterValues set, since a fresh filter is now being
			// searched.
			filterStore.setResetFilters(false);
			if ((appliedFilters.getChapterId() != null)
					|| (appliedFilters.getColor() != null)
					|| (appliedFilters.getPrice() != null)) {

			}
			// In search mode the request goes out with the search text and appliedFilters, and its
			// result arrives in productSearchCallback.
			if (fromSearch) {
				CatalogService.getInstance().searchItemAsync(searchText, appliedFilters,
						productSearchCallback);
			}
		} else {
			UiUtil.showNetworkToast(getActivity(), false);
			cancelFilters();
		}

	}

	/**
	 * @param chapterId
	 *            identifies the category whose index has to be found
	 * @return index of the category
	 */
	private int findCategoryIndex(String chapterId) {
		// Substring match on the code, and the first match wins. The result is -1 when nothing
		// matches or the list is null or empty; callers add 1 to skip the default entry.
		if (categoryFilters != null && !categoryFilters.isEmpty()) {
			for (int i = 0; i < categoryFilters.size(); i++) {
				if (categoryFilters.get(i).getCode().contains(chapterId)) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * @param colour
	 *            identifies the colour whose index has to be found
	 * @return index of the colour
	 */
	private int findColorIndex(String colour) {
		if (colorFilters != null && !colorFilters.isEmpty()) {
			for (int i = 0; i < colorFilters.size(); i++) {
				if (colorFilters.get(i).getCode().contains(colour)) {
					return i;
				}
			}
		}
		return -1;
	}

	private String findCategoryCode(String catName) {

		// Looks up the cached available filter rather than the current options, turning a category
		// name into that cache's code. A null cached filter throws NullPointerException, which the
		// caller applyNwpFilters catches and logs.
		List<CategoryFilter> categoryFiltersList = filterStore
				.getAvailableCachedFilter().getCategoryFilter()
				.getCategoryFiltersList();

		if (categoryFiltersList != null && !categoryFiltersList.isEmpty()) {
			for (int i = 0; i < categoryFiltersList.size(); i++) {
				if (categoryFiltersList
						.get(i)
						.getCategoryName()
						.contains(
								catName
							)) {
					return categoryFiltersList.get(i).getCode();
				}
			}

		}
		return null;
	}

	private String findColorCode(String colourName) {

		// Compares locale-translated colour names, so the argument must already be translated the
		// same way, as applyNwpFilters does. Returns the first code whose translated name contains
		// it, or null.
		List<ColorFilter> listColor = filterStore.getAvailableCachedFilter()
				.getColorFilter().getColorFilters();

		if (listColor != null && !listColor.isEmpty()) {
			for (int i = 0; i < listColor.size(); i++) {
				if (UiUtil
						.getColorNameForLocale(getActivity(),
								listColor.get(i).getColorName())
						.contains(
								colourName
							)) {
					return listColor.get(i).getCode();
				}
			}

		}
		return null;
	}

	private String findPriceCode(String price) {

		// Maps a range label to its code in the cached available filter, matching by substring, or
		// returns null.
		List<PriceRangeList> priceR = filterStore.getAvailableCachedFilter()
				.getPriceFilter().getPriceRangeList();

		if (priceR != null && !priceR.isEmpty()) {
			for (int i = 0; i < priceR.size(); i++) {

				if (priceR.get(i).getLabel().contains(price)) {
					return priceR.get(i).getCode();
				}

			}

		}
		return null;
	}

	/**
	 * @param price
	 *            identifies the price whose index has to be found
	 * @return index of the price
	 */
	private int findPriceIndex(String price) {

		// Searches the current range list by code, matching by substring. The result is -1 if
		// there is no match.
		if (priceRangeList != null && !priceRangeList.isEmpty()) {
			for (int i = 0; i < priceRangeList.size(); i++) {

				if (priceRangeList.get(i).getCode().contains(price)) {
					return i;
				}

			}

		}

		return -1;
	}

	/**
	 * Splits a "min,max" string and strips every non-digit from each half. For "120,450",
	 * indexOf(',') is 3, so min is "120," and becomes 120, and max is "450". Empty input leaves
	 * both fields unchanged.
	 */
	private void parsePriceRange(String price) {
		if (!TextUtils.isEmpty(price)) {
			String min = price.substring(0, price.indexOf(',') + 1);
			String max = price.substring(price.indexOf(',') + 1);
			min = min.replaceAll("\\D+", "");
			max = max.replaceAll("\\D+", "");
			currentMinPrice = Integer.parseInt(min);
			currentMaxPrice = Integer.parseInt(max);
		}
	}

	private int findSortIndex(String sortOrder) {
		// Unlike the other finders, this falls back to 0 (the first sort option) rather than -1,
		// so callers use the result directly.
		if (sortRelevances != null && !sortRelevances.isEmpty()) {
			for (int i = 0; i < sortRelevances.size(); i++) {
				if (sortRelevances.get(i).getSortCode().contains(sortOrder)) {
					return i;
				}
			}
		}
		return 0;
	}

	private void setupFilterOptions(boolean isRestore) {
		// Rebuilds every option array from availableFilters and sortList, borrowing missing parts
		// from the store's previous filter, and resets indexes to 0. With isRestore it then maps
		// appliedFilters back to indexes and restores the online flag. Nothing happens to colour,
		// category or price when availableFilters is null.
		if (availableFilters != null) {

			/**
			 * Fall back to the previous colour filter when none is available
			 */

			if ((availableFilters.getColorFilter() == null)
					|| null == availableFilters.getColorFilter()
							.getColorFilters()
					|| availableFilters.getColorFilter().getColorFilters()
							.isEmpty()) {

				if (null != filterStore
						&& null != filterStore.getPrevFilter()
						&& null != filterStore.getPrevFilter()
								.getColorFilter())

				{

					availableFilters.setColorFilter(filterStore
							.getPrevFilter().getColorFilter());

				}

			}

			// The colour names get a default entry at index 0 and then locale-translated,
			// capitalised names. An empty list leaves colorNames and colorIndex as they were.
			if ((availableFilters.getColorFilter() != null)
					&& (availableFilters.getColorFilter().getColorFilters() != null)) {
				colorFilters = availableFilters.getColorFilter()
						.getColorFilters();
				if (!colorFilters.isEmpty()) {
					colorNames = new String[colorFilters.size() + 1];
					colorNames[0] = getResources().getString(
							R.string.filter_colour_default_value);
					for (int index = 0; index < colorFilters.size(); index++) {
						colorNames[index + 1] = UiUtil
								.capitalizeFirstLetter(UiUtil
										.getColorNameForLocale(getActivity(),
												colorFilters.get(index)
														.getColorName()));
					}
					colorIndex = 0;
				}
			}

			/**
			 * Take the category filter from the previous or the cached filters
			 */

			if (fromSearch) {
				// In search mode the category options come from the previous filter and the index
				// from the store. The block below then resets the index to 0 whenever a category
				// list exists, and restoreSelectedIndexes may set it again.
				if (null != filterStore
						&& null != filterStore.getPrevFilter()
						&& null != filterStore.getPrevFilter()
								.getCategoryFilter())

				{

					availableFilters.setCategoryFilter(filterStore
							.getPrevFilter().getCategoryFilter());

				categoryIndex = filterStore.getmCategoryIndex();}

			} else {
				// Outside search mode, a cached category list replaces the listing's, so the
				// category choices stay fixed while other filters narrow.
				if ((filterStore.getAvailableCachedFilter() != null)

						&& (filterStore.getAvailableCachedFilter()
								.getCategoryFilter() != null)
						&& (filterStore.getAvailableCachedFilter()
								.getCategoryFilter().getCategoryFiltersList() != null)) {
					availableFilters.setCategoryFilter(filterStore
							.getAvailableCachedFilter().getCategoryFilter());

				}

			}

			if ((availableFilters != null)
					&& (availableFilters.getCategoryFilter() != null)
					&& (availableFilters.getCategoryFilter()
							.getCategoryFiltersList() != null)) {
				// An empty category list sets categoryNames to null, which hides the category row.
				categoryFilters = availableFilters.getCategoryFilter()
						.getCategoryFiltersList();
				if (!categoryFilters.isEmpty()) {
					categoryNames = new String[categoryFilters.size() + 1];
					categoryNames[0] = getResources().getString(
							R.string.filter_default_value);
					for (int k = 0; k < categoryFilters.size(); k++) {
						categoryNames[k + 1] = categoryFilters.get(k)
								.getCategoryName();
					}
				} else {
					categoryNames = null;
				}
				categoryIndex = 0;
			}

			/**
			 * Fall back to the previous price filter when none is available
			 */
			if (availableFilters.getPriceFilter() == null
					|| (availableFilters.getPriceFilter().getPriceRangeList() != null
							&& availableFilters.getPriceFilter()
									.getPriceRangeList().isEmpty()
							&& TextUtils.isEmpty(availableFilters
									.getPriceFilter().getMaxPrice()) && TextUtils
								.isEmpty(availableFilters.getPriceFilter()
										.getMinPrice()))) {

				if (null != filterStore && null != filterStore.getPrevFilter()
						&& null != filterStore.getPrevFilter().getPriceFilter())
				{
					// Used when there is no price filter, or when the filter has an empty range
					// list and no bounds.
					availableFilters.setPriceFilter(filterStore.getPrevFilter()
							.getPriceFilter());

				}

			}

			if (availableFilters.getPriceFilter() != null) {
				PriceFilter priceFilter = availableFilters
						.getPriceFilter();

				if ((priceFilter.getPriceRangeList() != null)
						&& (!priceFilter.getPriceRangeList().isEmpty())) {
					// Range-list mode: -250 in the bounds and in currentMinPrice marks it for the
					// click listener, applyFilters and updatePriceBar. The labels get the default
					// entry at index 0.
					priceRangeList = priceFilter.getPriceRangeList();
					minPriceValue = -250;
					maxPriceValue = -250;
					currentMinPrice = -250;
					priceLabels = new String[priceRangeList.size() + 1];
					priceLabels[0] = getResources().getString(
							R.string.filter_default_value);
					for (int index = 0; index < priceRangeList.size(); index++) {
						priceLabels[index + 1] = priceRangeList.get(index)
								.getLabel();
					}
					priceIndex = 0;

				} else {
					// check if price range is applicable
					if (TextUtils.isEmpty(priceFilter.getMaxPrice())
							|| TextUtils.isEmpty(priceFilter.getMinPrice())) {
						minPriceValue = 0;
						maxPriceValue = 0;
					} else {
						// Rounds outward; "19.99" and "249.5" give 19 and 250. The bounds are
						// adopted only while both are still 0, so later listings update the
						// selection but not the slider ends.
						int maxPrice = 0;
						int minPrice = 0;
						if (!TextUtils.isEmpty(priceFilter.getMaxPrice())) {
							maxPrice = (int) Math.ceil(Double
									.parseDouble(priceFilter.getMaxPrice()));
						}
						if (!TextUtils.isEmpty(priceFilter.getMinPrice())) {
							minPrice = (int) Math.floor(Double
									.parseDouble(priceFilter.getMinPrice()));
						}

						if (minPriceValue == 0 && maxPriceValue == 0) {
							minPriceValue = minPrice;
							maxPriceValue = maxPrice;
						}
						currentMaxPrice = maxPrice;
						currentMinPrice = minPrice;
					}
				}

			} else {
				// No price filter at all hides the price row.
				priceLabels = null;
				minPriceValue = 0;
				maxPriceValue = 0;
			}
		}

		/**
		 * Fall back to the previous sort list when none is available
		 */
		if (sortList == null) {

			// A response without a sort list falls back to the one saved by the last apply.
			if (null != filterStore.getPrevSortList()) {
				sortList = filterStore.getPrevSortList();
			}

		}

		if (sortList != null) {
			// One localised name per sort option with no default entry, so index 0 is the first
			// real option.
			sortRelevances = sortList.getSortRelevanceList();
			sortNames = new String[sortRelevances.size()];
			for (int i = 0; i < sortRelevances.size(); i++) {
				sortNames[i] = UiUtil.getLocalizeStringFilters(getActivity(),
						sortRelevances.get(i).getSortType());
			}
			sortIndex = 0;
		} else {
			sortNames = null;
		}

		// The online flag is reset on a plain reload and taken from appliedFilters only when
		// restoring.
		availableOnline = false;
		if ((appliedFilters != null) && isRestore) {
			availableOnline = appliedFilters.isAvailableOnline();
		}

		if (isRestore) {
			/* resetting the indexes for multiselect filters */
			restoreSelectedIndexes();
		}
		// Clears the colour and category change markers so the next apply does not wipe price and
		// colour. priceChanged is left as it is.
		colorChanged = false;
		categoryChanged = false;
	}

	private void updateOnlineSwitch() {
		// Moves the switch to its end stops to match availableOnline.
		if (availableOnline) {
			onlineSwitch.setProgress(100);
		} else {
			onlineSwitch.setProgress(0);
		}
	}

	private void updateCategoryLabel() {
		// The row is visible only while the index fits the array, so a stale index after an
		// options reload hides the row rather than throwing.
		if ((categoryNames != null) && (categoryNames.length > 0)
				&& (categoryNames.length > categoryIndex)) {
			categoryFilterView.setVisibility(View.VISIBLE);
			categoryValueView.setText(categoryNames[categoryIndex]);
		} else {
			categoryFilterView.setVisibility(View.GONE);
		}
	}

	private void updateColorLabel() {
		// Same visibility rule as the category row, applied to colour.
		if ((colorNames != null) && (colorNames.length > 0)
				&& (colorNames.length > colorIndex)) {
			colorFilterView.setVisibility(View.VISIBLE);
			colorValueView.setText(colorNames[colorIndex]);
		} else {
			colorFilterView.setVisibility(View.GONE);
		}
	}

	private void applyFilters() {
		// Builds appliedFilters from the current indexes and slider values, records the sort list
		// and options as the store's previous ones, and starts a search. Any NullPointerException
		// along the way is logged and the search is skipped.
		try {
			if (appliedFilters == null) {
				appliedFilters = new AppliedFilters();
			}
			// Snapshot taken before any change so cancelFilters can undo this step.
			savedAppliedFilters = copyAppliedFilters(appliedFilters);
			if (colorIndex != 0 && colorFilters != null
					&& !colorFilters.isEmpty()) {
				// The index minus 1 skips the default entry; picking colour 3 uses
				// colorFilters.get(2).
				String colorCode = colorFilters.get(colorIndex - 1).getCode();
				Logger.d("colour code %s", colorCode);
				colorChanged = true;
				appliedFilters.setColor(colorCode);
			} else {
				appliedFilters.setColor(null);
				Logger.d("colour code All Color");
			}
			// In range-list mode, the price is the code of the chosen range, or cleared when the
			// default entry is selected.
			if (minPriceValue == -250) {

				if (priceIndex != 0 && priceRangeList != null
						&& !priceRangeList.isEmpty()) {
					String priceCode = priceRangeList.get(priceIndex - 1)
							.getCode();
					Logger.d("price code %s", priceCode);
					Logger.d("mSelectedPriceIndex code %s", priceIndex);
					appliedFilters.setPrice(priceCode);
				} else {
					appliedFilters.setPrice(null);
				}

			} else {
				// An untouched slider sends the full bounds. With bounds 19 and 250, the price
				// becomes "19,250".
				if (!(priceChanged)) {
					currentMinPrice = minPriceValue;
					currentMaxPrice = maxPriceValue;
				}
				// A zero maximum leaves the previous price value in appliedFilters as it was.
				if (currentMaxPrice != 0) {

					String strPrice;
					// The smaller value always goes first; min 300 and max 100 give "100,300".
					if (currentMaxPrice < currentMinPrice) {
						strPrice = currentMaxPrice + "," + currentMinPrice;
					} else {
						strPrice = currentMinPrice + "," + currentMaxPrice;
					}
					Logger.d("price code %s", strPrice);

					appliedFilters.setPrice(strPrice);
				}
			}
			if (sortRelevances != null && !sortRelevances.isEmpty()) {
				// sortIndex is used directly because the sort array has no default entry.
				String sortCode = sortRelevances.get(sortIndex).getSortCode();
				appliedFilters.setSortType(sortCode);
			}

			if (categoryIndex != 0 && categoryFilters != null
					&& !categoryFilters.isEmpty()) {
				String catCode = categoryFilters.get(categoryIndex - 1)
						.getCode();

				Logger.d("category code %s", catCode);

				appliedFilters.setChapterId(catCode);
				// After a category change, the search runs with the new chapter id and without the
				// earlier colour and price.
				if (categoryChanged) {
					appliedFilters.setPrice(null);
					appliedFilters.setColor(null);
				}

			} else {
				appliedFilters.setChapterId(null);
			}
			if (onlineSwitch != null) {
				if (onlineSwitch.getProgress() > 50) {
					appliedFilters.setIsAvailableOnline(true);
				} else {
					appliedFilters.setIsAvailableOnline(false);
				}
			}

			// These become the fallbacks that setupFilterOptions uses when the next response lacks
			// sort or filter data.
			filterStore.setPrevSortList(sortList);
			if (null != availableFilters) {
				filterStore.setPrevFilter(availableFilters);
			}

			searchProducts();
		} catch (NullPointerException exception) {
			Logger.e(exception, "set Filter failed");
		}
	}

	private void applyNwpFilters() {
		// Nwp variant: selections are turned into codes by matching names and labels against the
		// cached available filter. In slider mode price is not touched, and a category name that
		// is not found in the cache leaves chapterId as it was.
		try {
			if (appliedFilters == null) {
				appliedFilters = new AppliedFilters();
			}
			savedAppliedFilters = copyAppliedFilters(appliedFilters);
			if (colorIndex != 0) {

				if (colorFilters != null && !colorFilters.isEmpty()) {
					// The translated name of the chosen colour is passed to findColorCode, which
					// compares translated names, so the two lookups agree.
					String colorCode = findColorCode(UiUtil
							.getColorNameForLocale(getActivity(),
									colorFilters.get(colorIndex - 1)
											.getColorName()));
					if (!TextUtils.isEmpty(colorCode)) {
						appliedFilters.setColor(colorCode);
					} else {
						appliedFilters.setColor(null);
					}

				} else {
					appliedFilters.setColor(null);
				}

			} else {
				appliedFilters.setColor(null);
			}
			if (minPriceValue == -250) {

				if (priceIndex != 0) {

					if (priceRangeList != null && !priceRangeList.isEmpty()) {
						// The chosen range's label is matched against the cached range list, and
						// that list's code is sent.
						if (!TextUtils.isEmpty(findPriceCode(priceRangeList
								.get(priceIndex - 1).getLabel()))) {
							String priceCode = findPriceCode(priceRangeList
									.get(priceIndex - 1).getLabel());
							appliedFilters.setPrice(priceCode);
						} else {
							appliedFilters.setPrice(null);
						}

					} else {
						appliedFilters.setPrice(null);
					}

				} else {
					appliedFilters.setPrice(null);
				}

			}

			if (sortRelevances != null && !sortRelevances.isEmpty()) {
				String sortCode = sortRelevances.get(sortIndex).getSortCode();
				appliedFilters.setSortType(sortCode);
			}

			if (categoryIndex != 0 && categoryFilters != null
					&& !categoryFilters.isEmpty()) {

				if (!TextUtils.isEmpty(findCategoryCode(categoryFilters.get(
						categoryIndex - 1).getCategoryName()))) {
					String catCode = findCategoryCode(categoryFilters.get(
							categoryIndex - 1).getCategoryName());

					appliedFilters.setChapterId(catCode);
					if (categoryChanged) {
						appliedFilters.setPrice(null);
						appliedFilters.setColor(null);
					}

				}

			} else {
				appliedFilters.setChapterId(null);
			}
			if (onlineSwitch != null) {
				if (onlineSwitch.getProgress() > 50) {
					appliedFilters.setIsAvailableOnline(true);
				} else {
					appliedFilters.setIsAvailableOnline(false);
				}
			}

			filterStore.setPrevSortList(sortList);
			if (null != availableFilters) {
				filterStore.setPrevFilter(availableFilters);
			}

			searchProducts();
		} catch (NullPointerException exception) {
			Logger.e(exception, "set NWP filter failed");
		}
	}

	private void updatePriceBar() {
		// Three modes: both bounds 0 hides the row; -250 shows the row with the chosen range
		// label; any other values show the slider.
		if ((minPriceValue == 0) && (maxPriceValue == 0)) {
			priceBarLayout.setVisibility(View.GONE);
			priceFilterView.setVisibility(View.GONE);
		} else if (minPriceValue == -250) {
			priceFilterView.setClickable(true);
			priceBarLayout.setVisibility(View.GONE);
			priceFilterView.setVisibility(View.VISIBLE);

			if (priceLabels != null && (priceLabels.length > 0)
					&& (priceLabels.length > priceIndex)) {
				priceValueView.setText(priceLabels[priceIndex]);

			}
		} else {
			priceFilterView.setClickable(true);
			priceBarLayout.setVisibility(View.VISIBLE);
			priceFilterView.setVisibility(View.VISIBLE);
			priceBarLayout.removeAllViews();
			// An empty selection takes the full bounds. Otherwise it is clamped: bounds 19 to 250
			// with a selection of 5 to 300 become 19 to 250.
			if ((currentMinPrice == 0) && (currentMaxPrice == 0)) {
				currentMaxPrice = maxPriceValue;
				currentMinPrice = minPriceValue;
			} else {
				if (currentMinPrice < minPriceValue) {
					currentMinPrice = minPriceValue;
				}
				if (currentMaxPrice > maxPriceValue) {
					currentMaxPrice = maxPriceValue;
				}
			}
			// The bar is built once with the listener and reused afterwards. Later calls only move
			// its thumbs.
			if (priceRangeSeekBar == null) {

				priceRangeSeekBar = new RangeSeekBar(isRtl,
						minPriceValue,
						maxPriceValue, currentMinPrice, currentMaxPrice, null,
						getActivity());
				priceRangeSeekBar.setOnRangeSeekBarChangeListener(priceRangeListener);

			} else {
				// update the current values of the existing bar
				if (isRtl) {
					// In RTL the bar's min and max setters receive the maximum and minimum the
					// other way round.
					priceRangeSeekBar.setCurrentMinValue(currentMaxPrice);
					priceRangeSeekBar.setCurrentMaxValue(currentMinPrice);
				} else {
					priceRangeSeekBar.setCurrentMinValue(currentMinPrice);
					priceRangeSeekBar.setCurrentMaxValue(currentMaxPrice);
				}
			}
			ViewGroup viewGroup;
			// A view can have only one parent, so the reused bar is detached from its old
			// container before being added to the freshly cleared layout.
			viewGroup = ((ViewGroup) priceRangeSeekBar.getParent());
			if (viewGroup != null) {
				viewGroup.removeView(priceRangeSeekBar);
			}
			priceBarLayout.addView(priceRangeSeekBar);
			priceRangeSeekBar.setNotifyWhileDragging(true);
			// This label always shows the minimum first, in both directions.
			priceValueView.setText(UiUtil.getFormattedPrice(StorePriceUtils
					.getFormatedPrice(currentMinPrice, false))
					+ " - "
					+ UiUtil.getFormattedPrice(StorePriceUtils
					.getFormatedPrice(currentMaxPrice, false)));
		}
	}

	private void updateSortLabel() {
		// Same visibility rule as the other rows, applied to the sort options.
		if ((sortNames != null) && (sortNames.length > 0)
				&& (sortNames.length > sortIndex)) {
			sortFilterView.setVisibility(View.VISIBLE);
			sortValueView.setText(sortNames[sortIndex]);
		} else {
			sortFilterView.setVisibility(View.GONE);
		}
	}

	private void showCategoryPicker(int defaultValue) {
		// A new category choice resets colour to the default and price to the default range or the
		// full slider bounds, and marks categoryChanged so the apply step also clears colour and
		// price from appliedFilters.
		if ((categoryNames != null) && (categoryNames.length > 0)) {
			categoryPicker = new CustomPicker(getActivity(),
					CustomPicker.PickerModeEnum.NORMAL, true);
			categoryPicker.setDisplayValue(categoryNames);
			categoryPicker.setTitle(getResources().getString(
					R.string.filter_category_picker_title));
			categoryPicker.toggleCrossIcon(true);
			categoryPicker.showPicker(defaultValue,
					new CustomPicker.SelectionListener() {
						@Override
						public void onSelection(int index) {
							categoryIndex = index;
							colorIndex = 0;
							if (minPriceValue == -250) {
								priceIndex = 0;
							} else {
								currentMaxPrice = maxPriceValue;
								currentMinPrice = minPriceValue;
							}
							categoryChanged = true;
							if (!((AppConfigManager.getInstance())
									.isNwpSupported())) {
								applyFilters();
							} else {
								applyNwpFilters();
							}
						}

						@Override
						public void onCancel() {

						}
					});
		}
	}

	private void showColorPicker(int defaultValue) {
		// Picking a colour sets the index and runs the apply path that matches the Nwp setting.
		if ((colorNames != null) && (colorNames.length > 0)) {
			colorPicker = new CustomPicker(getActivity(),
					CustomPicker.PickerModeEnum.NORMAL, true);
			colorPicker.setDisplayValue(colorNames);
			colorPicker.setTitle(getResources().getString(
					R.string.filter_colour_picker_title));
			colorPicker.toggleCrossIcon(true);
			colorPicker.showPicker(defaultValue,
					new CustomPicker.SelectionListener() {
						@Override
						public void onSelection(int index) {
							colorIndex = index;
							colorChanged = true;
							if (!((AppConfigManager.getInstance())
									.isNwpSupported())) {
								applyFilters();
							} else {
								applyNwpFilters();
							}
						}

						@Override
						public void onCancel() {

						}
					});
		}
	}

	private void showErrorDialog(String message) {
		// The error dialog has a single OK button and cannot be dismissed any other way.
		MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(
				getActivity(), getString(R.string.ok), message);
		messageDialogBuilder.setCancelable(false).build().show();
	}

	private void showPricePicker(int defaultValue) {
		// Only reachable in range-list mode, through the click listener or saved state. A pick
		// sets priceChanged before applying.
		if ((priceLabels != null) && (priceLabels.length > 0)) {
			pricePicker = new CustomPicker(getActivity(),
					CustomPicker.PickerModeEnum.NORMAL, true);
			pricePicker.setDisplayValue(priceLabels);
			pricePicker.setTitle(getResources().getString(
					R.string.filter_price_picker_title));
			pricePicker.toggleCrossIcon(true);
			pricePicker.showPicker(defaultValue,
					new CustomPicker.SelectionListener() {
						@Override
						public void onSelection(int index) {
							priceIndex = index;
							priceChanged = true;
							if (!((AppConfigManager.getInstance())
									.isNwpSupported())) {
								applyFilters();
							} else {
								applyNwpFilters();
							}
						}

						@Override
						public void onCancel() {

						}
					});
		}
	}

	private void showSortPicker(int defaultValue) {
		// A pick stores the raw index, which applyFilters uses directly as the sortRelevances
		// position.
		if ((sortNames != null) && (sortNames.length > 0)) {
			sortPicker = new CustomPicker(getActivity(),
					CustomPicker.PickerModeEnum.NORMAL, true);
			sortPicker.setDisplayValue(sortNames);
			sortPicker.setTitle(getResources().getString(
					R.string.filter_sort_by_title));
			sortPicker.toggleCrossIcon(true);
			sortPicker.showPicker(defaultValue,
					new CustomPicker.SelectionListener() {
						@Override
						public void onSelection(int index) {
							sortIndex = index;

							if (!((AppConfigManager.getInstance())
									.isNwpSupported())) {
								applyFilters();
							} else {
								applyNwpFilters();
							}
						}

						@Override
						public void onCancel() {

						}
					});
		}
	}

	private void onOnlineSwitchToggled() {
		// The new state is the opposite of what appliedFilters last sent, not wherever the thumb
		// was dropped; with no applied filters the switch turns on. The apply step then reads the
		// switch position back.
		if (appliedFilters != null) {
			if (appliedFilters.isAvailableOnline()) {
				onlineSwitch.setProgress(0);
				availableOnline = false;
			} else {
				onlineSwitch.setProgress(100);
				availableOnline = true;
			}
		} else {
			onlineSwitch.setProgress(100);
			availableOnline = true;
		}
		if (!((AppConfigManager.getInstance()).isNwpSupported())) {
			applyFilters();
		} else {
			applyNwpFilters();
		}
	}

	private void applyListingFilters(ProductListing listing) {

		if (listing != null) {
			// Outside search mode, a response without a usable category list gets the current
			// category filter grafted onto its filters, or onto a new AvailableFilters, so the
			// category row keeps its options.
			if (!(fromSearch)) {
				if (listing.getmAvailablefilters() == null
						|| (listing.getmAvailablefilters() != null
								&& listing.getmAvailablefilters()
										.getCategoryFilter() == null
								|| listing.getmAvailablefilters()
										.getCategoryFilter()
										.getCategoryFiltersList() == null || listing
								.getmAvailablefilters().getCategoryFilter()
								.getCategoryFiltersList().isEmpty())) {
					AvailableFilters availableFilters;
					if (listing.getmAvailablefilters() == null) {
						availableFilters = new AvailableFilters();
					} else {
						availableFilters = listing.getmAvailablefilters();
					}
					availableFilters.setCategoryFilter(this.availableFilters
							.getCategoryFilter());
					listing.setmAvailablefilters(availableFilters);
				}
			}

			if (listing.getmAvailablefilters() != null) {
				// The response's filters replace the field only when present. The sort list is
				// always replaced, even by null, which setupFilterOptions then fills from the
				// previous list.
				this.availableFilters = listing.getmAvailablefilters();
			}

			sortList = listing.getSortList();
		}

	}

	private void restoreSelectedIndexes() {
		// Maps appliedFilters back to picker positions. The non-Nwp path searches the current
		// options by code and adds 1 for the default entry, falling back to 0 when nothing
		// matches. The Nwp path copies the indexes stored in the cache.
		if (appliedFilters != null) {

			if (!((AppConfigManager.getInstance()).isNwpSupported())) {
				String colour = appliedFilters.getColor();
				if (!TextUtils.isEmpty(colour)) {
					int index = findColorIndex(colour);
					if (index == -1) {
						colorIndex = 0;
					} else {
						colorIndex = index + 1;
					}
				}
				String chapterId = appliedFilters.getChapterId();
				if (!TextUtils.isEmpty(chapterId)) {
					int index = findCategoryIndex(chapterId);
					if (index == -1) {
						categoryIndex = 0;
					} else {
						categoryIndex = index + 1;
					}
				}
				String strPrice = appliedFilters.getPrice();
				// Price is restored only after a price change. A comma means slider values, which
				// are parsed into the current selection; anything else is a range code.
				if (!TextUtils.isEmpty(strPrice) && priceChanged) {
					if (strPrice.contains(",")) {
						parsePriceRange(strPrice);
					} else {
						int index = findPriceIndex(strPrice);
						if (index == -1) {
							priceIndex = 0;
						} else {
							priceIndex = index + 1;
						}
					}
				}

			} else {
				// restore the multiselect values
				if (null != filterStore) {
					colorIndex = filterStore.getmColorIndex();

					categoryIndex = filterStore.getmCategoryIndex();
					priceIndex = filterStore.getmPriceIndex();
				}
			}

			// Sort is restored on both paths. No match gives index 0.
			String sortOrder = appliedFilters.getSortType();
			if (!TextUtils.isEmpty(sortOrder)) {
				sortIndex = findSortIndex(sortOrder);
			}
		}
	}

	/**
	 * New instance.
	 *
	 * @param fromSearch the from search
	 * @param searchText the search text
	 * @return the filter fragment
	 */
	public static FilterFragment newInstance(boolean fromSearch,
			String searchText) {
		// These arguments are read back in onAttach and select search mode.
		Bundle args = new Bundle();
		args.putString(SEARCH_TEXT, searchText);
		args.putBoolean(FROM_SEARCH, fromSearch);
		FilterFragment fragment = new FilterFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Cancel filter link.
	 */
	public void cancelFilterLink() {
		// Marks any search still in flight as cancelled, so its result triggers another rollback
		// instead of updating the screen. The labels are then redrawn without reloading options,
		// and FilterAppliedEvent is posted.
		isCancelling = true;
		productListing = null;
		cancelFilters();
		showProgress(false);
		updateFilterValues(true, false);
		BusHelper.post(new FilterAppliedEvent());
	}

	/**
	 * Cancel filters.
	 */
	public void cancelFilters() {
		// Puts back the snapshot: the previous appliedFilters copy (or null), the saved indexes
		// and slider values, and the online state from before the last drag. It then re-enables
		// the apply button.
		if (savedAppliedFilters != null) {
			appliedFilters = savedAppliedFilters;
		} else {
			appliedFilters = null;
		}
		colorIndex = savedColorIndex;
		categoryIndex = savedCategoryIndex;
		priceIndex = savedPriceIndex;
		sortIndex = savedSortIndex;

		currentMaxPrice = savedMaxPrice;
		currentMinPrice = savedMinPrice;
		availableOnline = previousOnlineState;
		if (priceRangeSeekBar != null) {
			priceRangeSeekBar.setCurrentMaxValue(currentMaxPrice);
			priceRangeSeekBar.setCurrentMinValue(currentMinPrice);
		}

		priceValueView.setText(UiUtil.getFormattedPrice(StorePriceUtils
				.getFormatedPrice(currentMinPrice, false))
				+ " - "
				+ UiUtil.getFormattedPrice(StorePriceUtils.getFormatedPrice(
						currentMaxPrice, false)));
		applyButton.setText(getActivity().getResources().getString(
				R.string.filter_update_button));
		applyButton.setEnabled(true);
	}

	/**
	 * Checks if is in progress.
	 *
	 * @return true, if is in progress
	 */
	public boolean isInProgress() {
		// The spinner counts as running only while its view is visible.
		return progressView != null && progressView.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onAttach(Activity activity) {
		// Reads the factory arguments. fromSearch becomes false when the key is missing, and the
		// other fields stay null.
		super.onAttach(activity);
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey(PARENT_CATEGORY_ID)) {
				parentCategoryId = args.getString(PARENT_CATEGORY_ID);
			}
			if (args.containsKey(CATEGORY_ID)) {
				categoryId = args.getString(CATEGORY_ID);
			}
			if (args.containsKey(CATALOG_ID)) {
				catalogId = args.getString(CATALOG_ID);
			}
			if (args.containsKey(FROM_SEARCH)) {
				fromSearch = args.getBoolean(FROM_SEARCH);
			} else {
				fromSearch = false;
			}
			if (args.containsKey(SEARCH_TEXT)) {
				searchText = args.getString(SEARCH_TEXT);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Seeds the state from FilterCache and builds options with restore before any view exists.
		// On recreation, the saved values then override those fields and any picker that was open
		// is reopened at its saved position.
		super.onCreate(savedInstanceState);
		UiUtil.applyLocaleString(getActivity(), false);
		filterStore = FilterCache.getInstance();
		availableFilters = filterStore.getAvailableCurrentCachedFilter();
		appliedFilters = filterStore.getAppliedCurrentCachedFilters();
		sortList = filterStore.getCachedSortList();

		setupFilterOptions(true);

		if (savedInstanceState == null) {
			return;
		}
		if (savedInstanceState.containsKey(COLOUR_FILTER_INDEX)) {
			colorIndex = savedInstanceState.getInt(COLOUR_FILTER_INDEX);
		}
		if (savedInstanceState.containsKey(CATEGORY_FILTER_INDEX)) {
			categoryIndex = savedInstanceState.getInt(CATEGORY_FILTER_INDEX);
		}
		if (savedInstanceState.containsKey(PRICE_FILTER_INDEX)) {
			priceIndex = savedInstanceState.getInt(PRICE_FILTER_INDEX);
		}
		if (savedInstanceState.containsKey(SORT_FILTER_INDEX)) {
			sortIndex = savedInstanceState.getInt(SORT_FILTER_INDEX);
		}
		if (savedInstanceState.containsKey(MIN_PRICE_VALUE)) {
			minPriceValue = savedInstanceState.getInt(MIN_PRICE_VALUE);
		}
		if (savedInstanceState.containsKey(MAX_PRICE_VALUE)) {
			maxPriceValue = savedInstanceState.getInt(MAX_PRICE_VALUE);
		}
		if (savedInstanceState.containsKey(CURRENT_MAX_PRICE_VALUE)) {
			currentMaxPrice = savedInstanceState
					.getInt(CURRENT_MAX_PRICE_VALUE);
		}
		if (savedInstanceState.containsKey(CURRENT_MIN_PRICE_VALUE)) {
			currentMinPrice = savedInstanceState
					.getInt(CURRENT_MIN_PRICE_VALUE);
		}
		if (savedInstanceState.containsKey(PRODUCTS_ENABLED)) {
			productsEnabled = savedInstanceState.getBoolean(PRODUCTS_ENABLED);
		}
		if (savedInstanceState.containsKey(IS_AVAILABLE_ONLINE)) {
			availableOnline = savedInstanceState.getBoolean(IS_AVAILABLE_ONLINE);
		}

		if (savedInstanceState.containsKey(SHOW_SORT_PICKER)) {
			boolean showPicker = savedInstanceState
					.getBoolean(SHOW_SORT_PICKER);
			if (showPicker) {
				if (savedInstanceState.containsKey(SORT_SELECTED_VALUE)) {
					showSortPicker(savedInstanceState
							.getInt(SORT_SELECTED_VALUE));
				} else {
					showSortPicker(sortIndex);
				}
			}
		}
		if (savedInstanceState.containsKey(SHOW_CATEGORY_PICKER)) {
			boolean showPicker = savedInstanceState
					.getBoolean(SHOW_CATEGORY_PICKER);
			if (showPicker) {
				if (savedInstanceState.containsKey(CATEGORY_SELECTED_VALUE)) {
					showCategoryPicker(savedInstanceState
							.getInt(CATEGORY_SELECTED_VALUE));
				} else {
					showCategoryPicker(categoryIndex);
				}
			}
		}
		if (savedInstanceState.containsKey(SHOW_COLOR_PICKER)) {
			boolean showPicker = savedInstanceState
					.getBoolean(SHOW_COLOR_PICKER);
			if (showPicker) {
				if (savedInstanceState.containsKey(COLOR_SELECTED_VALUE)) {
					showColorPicker(savedInstanceState
							.getInt(COLOR_SELECTED_VALUE));
				} else {
					showColorPicker(colorIndex);
				}
			}
		}
		if (savedInstanceState.containsKey(SHOW_PRICE_PICKER)) {
			boolean showPicker = savedInstanceState
					.getBoolean(SHOW_PRICE_PICKER);
			if (showPicker) {
				if (savedInstanceState.containsKey(PRICE_SELECTED_VALUE)) {
					showPricePicker(savedInstanceState
							.getInt(PRICE_SELECTED_VALUE));
				} else {
					showPricePicker(priceIndex);
				}
			}
		}

		// onResume consumes this flag to send the search again.
		if (savedInstanceState.containsKey(IS_IN_PROGRESS)) {
			wasInProgress = savedInstanceState.getBoolean(IS_IN_PROGRESS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Binds the rows and listeners, sets the static labels, then draws every row from the
		// fields that onCreate prepared.
		View view = inflater.inflate(R.layout.fragment_filter, container,
				false);
		isRtl = UiUtil.isLanguageRTLSupported();
		RelativeLayout mLayout = (RelativeLayout) view
				.findViewById(R.id.mainlayfilter);
		categoryFilterView = view.findViewById(R.id.category_filter);
		colorFilterView = view.findViewById(R.id.color_filter);
		priceFilterView = view.findViewById(R.id.price_filter);
		View availableFilterView = view.findViewById(R.id.avalaible_filter);
		sortFilterView = view.findViewById(R.id.sort_filter);
		progressView = view.findViewById(R.id.search_progress);
		progressView.setOnClickListener(null);
		TextView categoryLabel = (TextView) categoryFilterView
				.findViewById(R.id.filter_label);
		TextView colorLabelText = (TextView) colorFilterView
				.findViewById(R.id.filter_label);
		TextView availableLabel = (TextView) availableFilterView
				.findViewById(R.id.switch_label);
		TextView sortLabel = (TextView) sortFilterView
				.findViewById(R.id.filter_label);
		applyButton = (Button) view.findViewById(R.id.apply_filter_btn);
		applyButton.setOnClickListener(filterClickListener);
		categoryValueView = (TextView) categoryFilterView
				.findViewById(R.id.filter_value);
		colorValueView = (TextView) colorFilterView
				.findViewById(R.id.filter_value);
		sortValueView = (TextView) sortFilterView
				.findViewById(R.id.filter_value);
		resetLink = (TextView) view.findViewById(R.id.reset_link);
		TextView cancelLink = (TextView) view.findViewById(R.id.cancel_link);
		resetLink.setOnClickListener(filterClickListener);
		cancelLink.setOnClickListener(filterClickListener);
		categoryFilterView.setOnClickListener(filterClickListener);
		colorFilterView.setOnClickListener(filterClickListener);
		sortFilterView.setOnClickListener(filterClickListener);
		priceFilterView.setOnClickListener(filterClickListener);
		mLayout.setOnClickListener(filterClickListener);
		onlineSwitch = (SeekBar) availableFilterView
				.findViewById(R.id.filter_switch);
		priceBarLayout = (LinearLayout) priceFilterView
				.findViewById(R.id.pricebar_layout);
		categoryLabel.setText(this.getResources().getText(
				R.string.filter_Category_title));
		colorLabelText.setText(this.getResources().getText(
				R.string.filter_Colour_title));
		availableLabel.setText(this.getResources().getText(
				R.string.filter_buy_online_title));
		sortLabel.setText(this.getResources().getText(
				R.string.filter_sort_by_title));
		// If no products , disable apply button
		if (productsEnabled) {
			applyButton.setEnabled(true);
		} else {
			applyButton.setEnabled(false);
			applyButton.setText(getActivity().getResources().getString(
					R.string.no_product_found));
		}

		if (!(fromSearch) && !((AppConfigManager.getInstance())
				.isNwpSupported())) {
			availableFilterView.setVisibility(View.VISIBLE);
		} else {
			availableFilterView.setVisibility(View.GONE);
		}
		onlineSwitch.setOnSeekBarChangeListener(onlineSeekBarListener);

		// The labels are drawn from the state prepared in onCreate.
		updateColorLabel();
		updateCategoryLabel();
		updatePriceBar();
		updateSortLabel();
		updateOnlineSwitch();

		// The availability switch is always hidden
		availableFilterView.setVisibility(View.GONE);
		// The filter bar is hidden on phones
		if (!UiUtil.isTablet(getActivity())) {
			// On phones the filter bar is removed and the scroll area is pinned to the top of the
			// parent to take its place.
			View filterBar = view.findViewById(R.id.filter_bar);
			filterBar.setVisibility(View.GONE);
			ScrollView scroll = (ScrollView) view
					.findViewById(R.id.filter_scroll);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scroll
					.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			scroll.setLayoutParams(params);
		}

		return view;
	}

	@Override
	public void onPause() {
		// Paired with markValid in onResume on the one callback that every search uses.
		super.onPause();
		productSearchCallback.markInvalid();
	}

	@Override
	public void onResume() {
		super.onResume();
		isCancelling = false;
		productSearchCallback.markValid();
		// A search that was running when state was saved is sent again with the restored
		// appliedFilters, in search mode only.
		if (wasInProgress) {
			wasInProgress = false;
			showProgress(true);
			if (fromSearch) {
				CatalogService.getInstance().searchItemAsync(searchText, appliedFilters,
						productSearchCallback);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Picker state is saved only for pickers opened at least once. The online flag is read
		// from the switch position rather than from availableOnline.
		super.onSaveInstanceState(outState);

		outState.putBoolean(PRODUCTS_ENABLED, productsEnabled);
		outState.putInt(COLOUR_FILTER_INDEX, colorIndex);
		outState.putInt(CATEGORY_FILTER_INDEX, categoryIndex);
		outState.putInt(PRICE_FILTER_INDEX, priceIndex);
		outState.putInt(SORT_FILTER_INDEX, sortIndex);
		outState.putInt(MIN_PRICE_VALUE, minPriceValue);
		outState.putInt(MAX_PRICE_VALUE, maxPriceValue);
		outState.putInt(CURRENT_MIN_PRICE_VALUE, currentMinPrice);
		outState.putInt(CURRENT_MAX_PRICE_VALUE, currentMaxPrice);

		if (colorPicker != null) {
			outState.putBoolean(SHOW_COLOR_PICKER,
					colorPicker.isPickerVisible());
			outState.putInt(COLOR_SELECTED_VALUE,
					colorPicker.getCurrentSelectedValue());
		}

		if (categoryPicker != null) {
			outState.putBoolean(SHOW_CATEGORY_PICKER,
					categoryPicker.isPickerVisible());
			outState.putInt(CATEGORY_SELECTED_VALUE,
					categoryPicker.getCurrentSelectedValue());
		}

		if (pricePicker != null) {
			outState.putBoolean(SHOW_PRICE_PICKER, pricePicker.isPickerVisible());
			outState.putInt(PRICE_SELECTED_VALUE, pricePicker.getCurrentSelectedValue());
		}

		if (sortPicker != null) {
			outState.putBoolean(SHOW_SORT_PICKER, sortPicker.isPickerVisible());
			outState.putInt(SORT_SELECTED_VALUE, sortPicker.getCurrentSelectedValue());
		}
		if (progressView != null) {
			outState.putBoolean(IS_IN_PROGRESS, isInProgress());
		}
		outState.putBoolean(IS_AVAILABLE_ONLINE, isOnlineSwitchOn());
	}

	/**
	 * Reset filter values.
	 */
	public void resetFilterValues() {
		// Reloads options and sort list from the cache, clears the applied filters and the stored
		// indexes, and rebuilds without restore, so every index returns to 0. That state becomes
		// the new cancel baseline. No search is sent.
		availableFilters = filterStore.getAvailableCachedFilter();
		sortList=filterStore.getCachedSortList();
		filterStore.setResetFilters(true);
		filterStore.resetIndex();
		appliedFilters = null;
		priceChanged = false;
		productListing = null;
		updateFilterValues(false, true);
		savePreviousSelectedIndexes();
		applyButton.setText(getActivity().getResources().getString(
				R.string.filter_update_button));
		applyButton.setEnabled(true);
		productsEnabled = true;
		BusHelper.post(new FilterUpdatedEvent());
	}

	/**
	 * Save previous selected indexes.
	 */
	public void savePreviousSelectedIndexes() {
		// Records the cancel baseline from the current indexes and slider selection.
		savedColorIndex = colorIndex;
		savedCategoryIndex = categoryIndex;
		savedPriceIndex = priceIndex;
		savedSortIndex = sortIndex;

		savedMinPrice = currentMinPrice;
		savedMaxPrice = currentMaxPrice;
	}

	/**
	 * Show products.
	 */
	public void showProducts() {
		// Sets the static flag from hasActiveFilters, caches the pending listing (nothing is
		// written when it is null, as after a cancel or reset), reloads with restore, and posts
		// FilterAppliedEvent.
		ProductListBaseFragment.defaultFlag = hasActiveFilters();
		cacheListing(productListing);
		updateFilterValues(true, true);
		BusHelper.post(new FilterAppliedEvent());
	}

	/**
	 * Show progress.
	 *
	 * @param visible the visible
	 */
	public void showProgress(boolean visible) {
		// While loading, the reset link cannot be clicked.
		progressView.setVisibility((visible ? View.VISIBLE : View.GONE));
		if (visible) {
			resetLink.setClickable(false);
		} else {
			resetLink.setClickable(true);
		}
	}

	/**
	 * Refreshes the labels of the filter fields, optionally reloading the
	 * filter options first.
	 *
	 * @param isRestoreIndex whether the selected indexes are restored from the applied filters
	 * @param reloadFilters the reload filters
	 */
	public void updateFilterValues(boolean isRestoreIndex,
			boolean reloadFilters) {
		if (reloadFilters) {
			// reload all the filter options and labels from applied filters
			setupFilterOptions(isRestoreIndex);
		}
		// The label updates read the arrays and indexes that setupFilterOptions has just set.
		updateColorLabel();
		updateCategoryLabel();
		updatePriceBar();
		updateSortLabel();
		updateOnlineSwitch();
	}

	/**
	 * New instance.
	 *
	 * @param catalogId        the catalog id
	 * @param parentCategoryId the parent category id
	 * @param categoryId       the category id
	 * @return the filter fragment
	 */
	public static FilterFragment newInstance(String catalogId,
			String parentCategoryId, String categoryId) {
		// These arguments leave fromSearch false in onAttach.
		Bundle args = new Bundle();
		args.putString(CATALOG_ID, catalogId);
		args.putString(CATEGORY_ID, categoryId);
		args.putString(PARENT_CATEGORY_ID, parentCategoryId);
		FilterFragment fragment = new FilterFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private boolean isOnlineSwitchOn() {
		// A null switch counts as off.
		return (onlineSwitch != null && onlineSwitch.getProgress() > 50);
	}

	private static AppliedFilters copyAppliedFilters(AppliedFilters source) {
		// Copies the five fields one by one, so later changes to the source do not reach the copy.
		// The source must be non-null; both callers create it first.
		AppliedFilters copy = new AppliedFilters();
		copy.setColor(source.getColor());
		copy.setPrice(source.getPrice());
		copy.setSortType(source.getSortType());
		copy.setChapterId(source.getChapterId());
		copy.setIsAvailableOnline(source.isAvailableOnline());
		return copy;
	}

	private boolean hasActiveFilters() {
		// Price counts through priceChanged, which covers both picker and slider changes. Sort
		// counts when anything other than the first option is chosen.
		return colorIndex != 0 || categoryIndex != 0 || priceChanged || sortIndex != 0;
	}
}
