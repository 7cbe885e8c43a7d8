/*
 * Drives a product list screen that either browses one category or runs a text search (when the
 * FROM_SEARCH argument sets isExpanded), with a slide-in filter panel held in a child
 * FilterFragment and a dialog for moving an item between cart lists. Arguments are read in
 * onAttach and saved state in onActivityCreated. onResume registers the bus subscriber and
 * re-validates searchCallback; onPause undoes both. Search results land in searchCallback, which
 * stores them in the shared FilterCache, and FilterEventSubscriber reads filter results back from
 * that cache and redraws through refreshUI. Subclasses supply the progress, error and
 * filter-header display.
 */
package com.selravik.tortalio.products;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CatalogElement;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.utils.ProductCartState;
import com.selravik.tortalio.ksa.utils.CartProductManager;
import com.selravik.tortalio.util.ErrorMessages;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.FilterCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.cart.CartProductStore;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.filter.model.AppliedFilters;
import com.selravik.shared.filter.model.AvailableFilters;
import com.selravik.shared.filter.model.CategoryFilter;
import com.selravik.shared.filter.model.CategoryFilterList;
import com.selravik.shared.sort.model.SortList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.cart.AddToCartView.OnAddToCartListener;
import cart.CartUpdatedEvent;
import catalog.CatalogService;
import filter.CancelFilterFragmentEvent;
import events.FilterAppliedEvent;
import logging.Logger;
import app.store2.StoreCache;
import app.util.ToggleFabEvent;

/**
 * Base list fragment for product listings, with a search field and a filter panel.
 */

public abstract class ProductListBaseFragment extends CommonListBaseFragment {

	/**
	 * Header holding the online-availability seek bar; it is looked up in onViewCreated and may be
	 * absent from a layout, in which case filterSwitch stays null.
	 */
	protected View filterHeaderView;

	protected String categoryId;

	/**
	 * Query last submitted from the search box (trimmed), or the SEARCH_TEXT argument; it is what
	 * searchItems sends to the catalog service and what a new FilterFragment is built with.
	 */
	protected String searchQuery;

	/**
	 * Kept up to date by the global-layout listener from addKeyboardListener; onResume reads it to
	 * give the search box focus again.
	 */
	protected boolean isKeyboardVisible = false;

	protected boolean isFilterEnabled = false;

	/**
	 * Set once a filter result or filter cancel has been handled, so onResume redraws from cache
	 * instead of reloading; it survives recreation through the FROM_FILTER key.
	 */
	protected boolean fromFilter = false;

	protected TextView statusText;

	protected TextView filterHeaderText;

	protected View footerView;

	protected int mode;

	/**
	 * Host for the child FilterFragment; it is slid horizontally on tablets and vertically on
	 * phones by toggleFilterFragment and setFilterWidth.
	 */
	protected FrameLayout filterContainer;

	protected View resultsView;

	/**
	 * Tablet-only dimming layer shown behind the open filter panel.
	 */
	protected View filterScrim;

	protected EditText searchEditText;

	protected View bottomBar;

	protected TextView errorTextView;

	protected TextView detailText;
    protected View progressView;

	public static Boolean defaultFlag = Boolean.FALSE;
	private View closeSearchButton;

	private ProductListing productListing;
	private CatalogElement catalogElement = null;
	private AvailableFilters availableFilters;
	private AppliedFilters appliedFilters;
	private SortList sortList;

	/**
	 * True while the filter panel is shown; it decides which branch toggleFilterFragment takes and
	 * whether goBack closes the panel instead of leaving.
	 */
	protected boolean isFilterOpen;

	private boolean isTablet;

	private boolean isLandscape;

	/**
	 * Live text of the search box in search mode, written by the text watcher and put back into
	 * the box in onResume.
	 */
	protected String currentSearchText;

	private float screenWidth, screenHeight;

	private FilterFragment filterFragment;

	private SeekBar filterSwitch;

	private ImageView filterIcon;

    /**
     * Set from the OPEN_FILTER_FRAGMENT saved-state key so the panel is reopened without animation
     * on the next resume.
     */
    private boolean openFilterOnResume;

	/**
	 * Layer shown while the search box has focus or the keyboard is up, and hidden again when
	 * either goes away.
	 */
	protected View overlayView;

    private MessageDialog moveItemDialog;

    /**
     * Item of the move dialog being shown; onSaveInstanceState parks it in RetailItemCache so
     * onActivityCreated can rebuild the dialog.
     */
    private RetailItemCommunication pendingRetailItem;

    private int cartType;

    /**
     * Last error code taken from a failed search; it starts at 0 and is passed unchanged to every
     * later showError call until another failure replaces it.
     */
    private int errorCode;

	private FilterCache productCache;
	private FilterEventSubscriber eventSubscriber;
	private String parentCategoryId;
	private String categoryName = "";

	/**
	 * Shows the clear button only while the box has text, and in search mode mirrors the text into
	 * currentSearchText so it survives a pause.
	 */
	private final TextWatcher searchTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editView) {

			if (closeSearchButton != null) {
				closeSearchButton.setVisibility(!editView.toString().isEmpty() ? View.VISIBLE
						: View.GONE);
			}
			if (isExpanded) {
				currentSearchText = editView.toString();
			}

		}

		@Override
		public void beforeTextChanged(CharSequence editView, int start,
				int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence editView, int start, int before,
				int count) {
		}
	};

	/**
	 * Filter family for category browsing: "functional" by default, "products" when NWP is
	 * supported, and "seasonal" when IS_SEASONAL is true, which wins over both.
	 */
	private String filterType = "functional";
	/**
	 * Box text at the moment the filter panel opened; closing the panel puts it back, because
	 * opening swaps in searchQuery.
	 */
	private String savedSearchText;

	private View keyboardRootView;
	private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

	/**
	 * True until a FilterFragment has been committed under the FILTER_FRAGMENT tag; a new search
	 * sets it back so the next open builds a fragment for the new query. It is persisted as
	 * FILTER_FRAGMENT_EMPTY.
	 */
	private boolean isFilterFragmentNew = true;

    @Override
	public void onActivityCreated(final Bundle savedState) {
		super.onActivityCreated(savedState);

        // The keys read here are the ones onSaveInstanceState writes; OPEN_FILTER_FRAGMENT is only
        // present when the panel was open, so its value is not read.
        if (savedState != null && savedState.containsKey("OPEN_FILTER_FRAGMENT")) {
            openFilterOnResume = true;
        }
        if (savedState != null && savedState.containsKey("FILTER_FRAGMENT_EMPTY")) {
            isFilterFragmentNew = savedState.getBoolean("FILTER_FRAGMENT_EMPTY");
        }
		if (savedState != null && savedState.containsKey("FROM_FILTER")) {
			fromFilter = savedState.getBoolean("FROM_FILTER");
		}
        // All three keys must be present, and MOVE_RETAIL_ITEM is only written when an item was
        // pending; the item itself comes from RetailItemCache, not the bundle.
        if(savedState != null && savedState.containsKey("MOVE_ITEM_POPUP") && savedState.containsKey("CART_TYPE")
                && savedState.containsKey("MOVE_RETAIL_ITEM")){
            boolean isPopupShown = savedState.getBoolean("MOVE_ITEM_POPUP", false);
            if(isPopupShown){
                try {
                    pendingRetailItem = RetailItemCache.i().getProductInfoFromCache();
                    cartType = savedState.getInt("CART_TYPE");
                    showMoveItemDialog(pendingRetailItem, cartType);
                } catch(Exception e){
                    // A failure while rebuilding the dialog is logged and the screen carries on
                    // without it.
                    Logger.e(e.getLocalizedMessage());
                }
            }
        }
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		final Bundle bundle = getArguments();

		if( bundle != null ) {
		    if (bundle.containsKey("PARENT_CATEGORY_ID")) {
				parentCategoryId = bundle.getString("PARENT_CATEGORY_ID");
			}
			if (bundle.containsKey("CATEGORY_ID")) {
				categoryId = bundle.getString("CATEGORY_ID");
			}
			if (bundle.containsKey("CATEGORY_NAME")) {
				categoryName = bundle.getString("CATEGORY_NAME");
			}

			// Search mode comes only from the arguments; because onAttach runs before onCreate,
			// isExpanded is already set when onCreate decides on the keyboard listener.
			isExpanded = bundle.getBoolean("FROM_SEARCH", false);


			if (bundle.containsKey("CATALOG_ELEMENT")) {
				catalogElement = (CatalogElement) bundle.getSerializable("CATALOG_ELEMENT");
			}
			if (bundle.containsKey("SEARCH_TEXT")) {
				searchQuery = bundle.getString("SEARCH_TEXT");
				currentSearchText = searchQuery;
			}

			// Checked in this order so that IS_SEASONAL, tested next, overrides the NWP choice.
			if (AppConfigManager.getInstance().isNwpSupported()) {
				filterType = "products";
			}
			if ((bundle.containsKey("IS_SEASONAL") && bundle
					.getBoolean("IS_SEASONAL", false))) {
				filterType = "seasonal";
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.eventSubscriber = new FilterEventSubscriber();

		// The keyboard watcher is only needed when the search box is shown.
		if (isExpanded) {
			addKeyboardListener();
		}

		// Device shape and screen size are captured once here and later drive panel widths and
		// slide distances.
		this.isTablet = UiUtil.isTablet(getActivity());
		this.isLandscape = UiUtil.isLandscape(getActivity());
		this.screenWidth = UiUtil.screenWidth(getActivity());
		this.screenHeight = UiUtil.screenHeight(getActivity());
		this.productCache = FilterCache.getInstance();
	}

	@Override
	protected View getRightMenu(Context hostActivity, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(hostActivity);
		// Builds the title-bar search box, clear button and filter icon; all three are wired to
		// clickListener or to the listeners below.
		final View view = inflater.inflate(R.layout.find_product_editbox, parent, false);
		searchEditText = (EditText) view.findViewById(R.id.find_product_view);
		closeSearchButton = view.findViewById(R.id.close_search);

		// filterIcon is taken from the inflated menu here, since it is dereferenced right after.
		filterIcon = (ImageView) view.findViewById(R.id.filter_link);
		filterIcon.setOnClickListener(clickListener);

		final ViewGroup.LayoutParams layoutParams = searchEditText.getLayoutParams();

		// The search box is stretched to the full screen width of the host.
		layoutParams.width = (int) UiUtil.screenWidth(hostActivity);

		searchEditText.setLayoutParams(layoutParams);
		searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);

		closeSearchButton.setOnClickListener(clickListener);

		searchEditText.addTextChangedListener(searchTextWatcher);

		// Both controls start disabled; searchCallback, or onResume when list data already exists,
		// enables them in search mode, which keeps a second search from starting while one runs.
		searchEditText.setEnabled(false);
		closeSearchButton.setEnabled(false);

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                // Gaining focus first closes a maximized shopping list on landscape tablets, then
                // shows the overlay.
                if(hasFocus){
                    closeShoppingListIfMaximized();
                    overlayView.setVisibility(View.VISIBLE);
                }else{
                    overlayView.setVisibility(View.GONE);
                }
            }
        });
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search IME action is handled; it is consumed even when the trimmed text
				// is empty, so an empty submit does nothing.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchQuery = searchEditText.getText().toString().trim();
					if(!searchQuery.isEmpty()) {
						UiUtil.hideKeyBoard(ProductListBaseFragment.this.hostActivity, searchEditText);
						hideError();
						// A new query drops cached items and filters and marks the filter fragment
						// as new, so filters from the previous query are not reused.
						RetailItemCache.i().setSearchString(searchQuery);
						RetailItemCache.i().setTopSearchString(searchQuery);
						// Input is locked until searchCallback answers.
						searchEditText.setEnabled(false);
						closeSearchButton.setEnabled(false);
						RetailItemCache.i().resetCachedRetailItemComm();
						FilterCache.getInstance().resetFilterCache();
						isFilterFragmentNew = true;
						showFilterHeader(false);
						resetSearchResults();
					}
					return true;
				}
				return false;
			}
		});

		closeSearchButton.setVisibility(View.GONE);

		if (!isExpanded) {
			searchEditText.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Empties the list and sets items to null, hides the results, shows progress and clears the
	 * error text before loading; notifyDataChanged only runs when there was something to clear.
	 */
	private void resetSearchResults(){
		if(items != null && !items.isEmpty()){
			items.clear();
			items = null;
			notifyDataChanged();
		}
		if(resultsView.getVisibility() == View.VISIBLE){
			resultsView.setVisibility(View.GONE);
		}
		showProgress();
		errorTextView.setVisibility(View.INVISIBLE);
		reloadProducts();

	}

	@Override
	public boolean goBack() {
		// With the panel open, back closes it and tells the filter fragment to drop its pending
		// choices, and the fragment stays on screen; otherwise the cached search results and
		// filters are cleared before leaving.
		if (isFilterOpen) {
			toggleFilterFragment(true);
			if(filterFragment != null){
				filterFragment.isCancelling = true;
				filterFragment.showProgress(false);
				filterFragment.productListing = null;
				filterFragment.cancelFilters();
				filterFragment.updateFilterValues(true,false);
			}
			return true;
		} else {
			RetailItemCache.i().resetCachedRetailItemComm();
			FilterCache.getInstance().resetFilterCache();
			return super.goBack();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering here, with the register in onResume, keeps bus events and search results
		// from reaching a paused fragment.
		BusHelper.unregister(this.eventSubscriber);
		this.searchCallback.markInvalid();
	}

	@Override
	public void onDestroy() {
		// Removes the layout listener that addKeyboardListener put on the activity's content view.
		if (keyboardRootView != null && keyboardListener != null) {
			keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		BusHelper.register(this.eventSubscriber);
		this.searchCallback.markValid();
		// A first visit with no data loads; after filter activity or with existing data the cached
		// state is used unless the cache asks for a filter reset.
		if (items == null && !fromFilter) {
			reloadProducts();

		} else {
			if (isExpanded) {
				searchEditText.setEnabled(true);
				closeSearchButton.setEnabled(true);
			}
			if (items != null
					&& productCache.isResetFilters()) {
				reloadProducts();
			} else {
				// Each cached value replaces the field only when present, so a missing cache entry
				// keeps the current value.
				if (productCache.getCurrentCachedRetailItemComm() != null) {
					items = productCache.getCurrentCachedRetailItemComm();
				}
				if (productCache.getAvailableCurrentCachedFilter() != null) {
					availableFilters = productCache
							.getAvailableCurrentCachedFilter();
				}
				if (productCache.getAppliedCurrentCachedFilters() != null) {
					appliedFilters = productCache
							.getAppliedCurrentCachedFilters();
				}
				if (productCache.getCachedSortList() != null) {
					sortList = productCache.getCachedSortList();
				}

				refreshUI(items, null, null);
				// An empty or null list after restore shows the filter error with a retry detail;
				// the action is enabled only when a connection is available.
				if (isAdded() && getActivity() != null && (items == null || items.isEmpty())) {
					showError(getResources().getString(R.string.filter_error_msg), getResources().getString(R.string.try_again_message), NetworkUtil.isConnectionAvailable(hostActivity), null, errorCode);
				}
			}
		}
		if (isExpanded) {
			searchEditText.setText(currentSearchText);
			if (isKeyboardVisible) {
				searchEditText.requestFocus();
			}
		}

        // A reopen after recreation wins over re-applying the title bar for a panel that is still
        // open.
        if (openFilterOnResume) {
            openFilterOnResume = false;
            toggleFilterFragment(false);
        } else if (isFilterOpen) {
            prepareFilterTitle();
        }
	}

	/**
	 * Switches the title bar to filter mode: in search mode the box is hidden and its text becomes
	 * the title, and on phones the title is then replaced by the filters label, with the close
	 * cross and filter icon shown.
	 */
	private void prepareFilterTitle() {
		if (isExpanded) {
			searchEditText.setVisibility(View.GONE);
			closeSearchButton.setVisibility(View.GONE);
			hostActivity.setTitle(searchEditText.getText().toString());
		}
		if (!isTablet) {
			hostActivity.setTitle(getString(R.string.filters));
			hostActivity.showLeftCross(true);
			filterIcon.setVisibility(View.VISIBLE);
		}
		if (!isTablet) {
			hostActivity.hideSL();
			hostActivity.hideBackButton();

		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("FROM_FILTER", fromFilter);
        // The key is only written when the panel is open, because onActivityCreated tests
        // presence, not value.
        if (isFilterOpen ) {
            outState.putBoolean("OPEN_FILTER_FRAGMENT", true);
        }
        if(pendingRetailItem != null) {
            outState.putString("MOVE_RETAIL_ITEM", "MOVE_RETAIL_ITEM");
            RetailItemCache.i().storeRetailItemCommInCache(pendingRetailItem);
        }
        outState.putInt("CART_TYPE", cartType);
        if(moveItemDialog != null) {
            // Saves whether the move dialog is on screen; onActivityCreated needs this together
            // with CART_TYPE and MOVE_RETAIL_ITEM to rebuild it.
            outState.putBoolean("MOVE_ITEM_POPUP", moveItemDialog.isShowing());
        }
        outState.putBoolean("FILTER_FRAGMENT_EMPTY", isFilterFragmentNew);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		filterHeaderView = view.findViewById(R.id.ksa_available_filter);
		if (filterHeaderView != null) {
			// The seek bar reacts only when a drag ends, through filterSwitchListener.
			filterSwitch = (SeekBar) filterHeaderView.findViewById(R.id.filter_switch);
			filterSwitch.setOnSeekBarChangeListener(filterSwitchListener);
			filterHeaderView.setVisibility(View.GONE);
			if (filterHeaderText != null) {
				showFilterHeader(false);
			}
		}
	}

	protected final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final int id = view.getId();
			// Tapping the fade area cancels a filter request that is running, otherwise applies
			// the current choices.
			if (id == R.id.filter_fade) {
				if (filterFragment.isInProgress()) {
					filterFragment.cancelFilterLink();
				} else {
					filterFragment.showProducts();
				}
			} else if (id == R.id.close_search) {
				// Clearing also resets both search strings stored in RetailItemCache.
				searchEditText.setText("");
				RetailItemCache.i().setSearchString("");
				RetailItemCache.i().setTopSearchString("");
			} else if (id == R.id.filter_link) {
				toggleFilterFragment(true);
			}
		}

	};


	/**
	 * Opens or closes the filter panel, creating the filter fragment when needed.
	 */
	private void toggleFilterFragment(boolean animate) {
		// The first call creates the FilterFragment (search mode gets the query, browsing gets
		// type and category ids) and commits it under a tag; later calls fetch it by that tag,
		// which relies on the earlier commit having run.
		FragmentTransaction transaction;
		if (isFilterFragmentNew) {
			transaction = getChildFragmentManager().beginTransaction();
			if (isExpanded) {
				filterFragment = FilterFragment.newInstance(true, searchQuery);
			} else {
				filterFragment = FilterFragment.newInstance(filterType, parentCategoryId, categoryId);
			}
			transaction.replace(filterContainer.getId(), filterFragment,
					"FILTER_FRAGMENT");
			transaction.commit();
			isFilterFragmentNew = false;
		} else {
			filterFragment = (FilterFragment) getChildFragmentManager()
					.findFragmentByTag("FILTER_FRAGMENT");
		}
		// Opening only marks the panel open when filterContainer exists, so with no container the
		// state is left unchanged.
		if (!isFilterOpen) {

			if (searchEditText != null) {
				savedSearchText = searchEditText.getText().toString();
				searchEditText.setText(searchQuery);
			}
			if (filterContainer != null) {
				isFilterOpen = true;
				prepareFilterTitle();
				if (isTablet) {
					if (animate) {
						  // Tablets slide the panel sideways by an amount UiUtil derives from
						  // screen width and orientation, animated or set at once.
						  if (isLandscape) {
                              filterContainer.animate().translationX(
                                      UiUtil.getTranslationXAnim((int) screenWidth, true,getActivity()));
						 } else {
                            filterContainer.animate().translationX(
                                    UiUtil.getTranslationXAnim((int) screenWidth, false,getActivity()));
						}

					} else {// no animation
						if (isLandscape) {
							filterContainer
									.setTranslationX(UiUtil.getTranslationXAnim((int) screenWidth,
											true,getActivity()));
						} else{
                            filterContainer
                                    .setTranslationX(UiUtil.getTranslationXAnim((int) screenWidth,
                                            false,getActivity()));
						}

					}
					// The scrim fades to 70% opacity behind the panel.
					filterScrim.setVisibility(View.VISIBLE);
					filterScrim.animate().alpha(0.7f);
				} else {// Phone
					// Phones bring the panel up from below by moving it back to its laid-out
					// position.
					filterContainer.setVisibility(View.VISIBLE);
					filterContainer.animate().translationY(0);
				}
				// The fragment records its current selections, which a later cancel can return to.
				filterFragment.savePreviousSelectedIndexes();
			}
		} else {
			// Closing puts back the text from before opening and restores the normal title bar.
			if (searchEditText != null) {
				searchEditText.setText(savedSearchText);
			}
			isFilterOpen = false;

			restoreTitleBar();

			if (isTablet) {
				if (animate) {
					filterContainer.animate().translationX(
							UiUtil.getTranslationX((int) screenWidth));
				} else {
					filterContainer.setTranslationX(UiUtil.getTranslationX((int) screenWidth));
				}
				// The scrim is hidden before its alpha animation, so the fade-out is not seen.
				filterScrim.setVisibility(View.GONE);
				filterScrim.animate().alpha(0);
			} else {// Phone
				// On phones the panel slides back down by the full screen height.
				filterContainer.animate().translationY(screenHeight);
			}
		}

	}

	/**
	 * Undoes prepareFilterTitle: shows the search box again in search mode and, on phones, hides
	 * the filter icon and restores title, back button and the SL view.
	 */
	private void restoreTitleBar() {
		if (isExpanded) {
			searchEditText.setVisibility(View.VISIBLE);
			closeSearchButton.setVisibility(View.VISIBLE);
		}
		if (!isTablet) {
			filterIcon.setVisibility(View.GONE);
			hostActivity.showLeftCross(false);
			hostActivity.setTitle(getTitle());
		}
		if (!isTablet) {
			hostActivity.showSL();
			hostActivity.showBackButton();
		}
	}

	/**
	 * Sizes the panel and parks it off screen in its closed position. For a 1200 px wide tablet
	 * the panel is 400 px in landscape and 600 px in portrait; on phones it is full width and
	 * pushed down by the screen height.
	 */
	public void setFilterWidth() {
		final ViewGroup.LayoutParams layoutParams = filterContainer.getLayoutParams();
		if (isTablet) {
			filterContainer.setTranslationX(UiUtil.getTranslationX((int) screenWidth));
			if (isLandscape) {
				layoutParams.width = (int) (screenWidth / 3);
			} else {
				layoutParams.width = (int) (screenWidth / 2);
			}
		} else {
			layoutParams.width = (int) screenWidth;
			filterContainer.setTranslationY(screenHeight);
			// When a slide ends and the panel is not open, the container is made invisible.
			filterContainer.animate().translationY(screenHeight).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					if (!isFilterOpen) {
						filterContainer.setVisibility(View.INVISIBLE);
					}
				}
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
		}
		filterContainer.setLayoutParams(layoutParams);
	}

	/**
	 * Builds the filter set for a new request: a missing set is created, and the online flag
	 * follows the seek bar, for example progress 100 gives true and 0 gives false.
	 */
	private void searchItems() {
		if (appliedFilters == null) {
			appliedFilters = new AppliedFilters();
		}
		if (filterSwitch != null) {
			if (filterSwitch.getProgress() > 50) {
				appliedFilters.setIsAvailableOnline(true);
			} else {
				appliedFilters.setIsAvailableOnline(false);
			}
		}
		// The last listing and the applied filters are stored in the cache before searching.
		cacheListing(productListing);

		// Only search mode calls the service here; category browsing only updates the cache.
		if (isExpanded) {
			CatalogService.getInstance().searchItemAsync(searchQuery, appliedFilters, searchCallback);
		}
	}

	@Override
	protected CharSequence getTitle() {
		return categoryName;
	}

	protected abstract void notifyDataChanged();

	protected abstract void showFilterHeader(boolean visible);

	protected abstract void hideError();

	protected abstract void showError(String text, String detail, boolean actionButtonEnabled, Exception e, int errorCode);

	protected abstract void showProgress();

	private void showProgress(boolean show) {
		if (show) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
		}
	}


    /**
     * Only on a landscape tablet with the shopping list maximized is the list closed and the FAB
     * told to hide.
     */
    private void closeShoppingListIfMaximized() {
        if (UiUtil.isTablet(hostActivity) && UiUtil.isLandscape(hostActivity) && hostActivity.isShoppingListMaximize()) {
            hostActivity.closeShoppingList();
            BusHelper.post(new ToggleFabEvent(false));
        }
    }

	@Override
	protected boolean needAnimOnTitleBar() {
        // The title-bar animation is used only when browsing, not in search mode.
        return !isExpanded;
	}

	private void reloadProducts() {
	}

	private class FilterEventSubscriber {
		@Subscribe
		public void handleFilterEvent(FilterAppliedEvent event) {
			try {

				items = productCache.getCurrentCachedRetailItemComm();
				availableFilters = productCache.getAvailableCurrentCachedFilter();
				appliedFilters = productCache.getAppliedCurrentCachedFilters();
				sortList = productCache.getCachedSortList();
				fromFilter = true;
                // On a reset the original listing is restored, applied filters are dropped, and
                // searchItems runs with a fresh filter set built from the seek bar.
                if (productCache.isResetFilters()) {
                    items = productCache.getOrignalCachedProductListData();
                    availableFilters = productCache.getAvailableCurrentCachedFilter();
                    appliedFilters = null;
                    searchItems();
                    sortList = productCache.getCachedSortList();
                }

				// Drawing is skipped when the fragment is detached; an empty list still goes
				// through refreshUI before the no-product error.
				if(isAdded() && getActivity() != null) {
					if (items == null || items.isEmpty()) {
						refreshUI(items, null, null);
						showError(getResources().getString(R.string.filter_error_msg), getResources().getString(R.string.no_product_found_message), NetworkUtil.isConnectionAvailable(hostActivity), null, errorCode);
					} else {
                        hideError();
						refreshUI(items, null, null);
					}
				}
			} catch (Exception e) {
				// Any failure is logged, and the list keeps whatever it last showed.
				Logger.e(e, "handle FilterAppliedEvent failed");
			}
		}

		@Subscribe
		public void dismissFilterFragment(CancelFilterFragmentEvent event) {
			try {
				// Posted when the filter fragment is cancelled; the toggle closes the open panel,
				// and an empty but non-null list then shows the retry error.
				toggleFilterFragment(true);
				fromFilter = true;
				if(items != null && items.isEmpty() && isAdded() && getActivity() != null) {
					showError(getResources().getString(R.string.filter_error_msg), getResources().getString(R.string.try_again_message), NetworkUtil.isConnectionAvailable(hostActivity), null, errorCode);
				}
			} catch (Exception e) {
				Logger.e(e, "handle CancelFilterFragmentEvent failed");
			}
		}
	}

	private final ServiceCallback<ProductListing> searchCallback = new ServiceCallback<ProductListing>() {
		@Override
		public void done(ProductListing productListing, AppError appError, Exception e) {
            // Results that arrive after the activity is gone are dropped.
            if (getActivity() == null) {
                return;
            }
            if(isExpanded) {
                searchEditText.setEnabled(true);
                closeSearchButton.setEnabled(true);
            }
			// A listing with items replaces the data and refreshes both the original and the
			// current caches; a listing without items shows an error built from its own error
			// code; a null listing is a request failure.
			if (productListing != null) {
				availableFilters = productListing.getmAvailablefilters();
				sortList = productListing.getSortList();
				productCache.setCachedSortList(sortList);
				if(productListing.getRetailItemComm()!= null && !productListing.getRetailItemComm().isEmpty()) {
                    // Items arrived while no connection is available, so the offline toast is
                    // shown over the results.
                    if(!NetworkUtil.isConnectionAvailable(hostActivity)){
                        UiUtil.showNetworkToast(hostActivity, true);
                    }
					ProductListBaseFragment.this.productListing = productListing;
					items = productListing.getRetailItemComm();
					productCache.cacheOrignalRetailItemComm(items);
					productCache.cacheCurrentRetailItemComm(items);
					Logger.i("ProductInfoListing refreshUI %s", productListing);
					// Only category browsing resets the category filter list.
					if (!isExpanded) {
						initFilters();
					}
					productCache.setAvailableCachedFilter(availableFilters);
					productCache.setAvailableCurrentCachedFilter(availableFilters);
					hideError();
					refreshUI(items, appError, e);
				} else {
					showFilterHeader(false);
					if (isAdded()) {
						String errorMessage = ErrorMessages.getErrorMessage(hostActivity, productListing.getErrorCode());
						// With no message known for the listing's error code, the generic
						// no-product text is used.
						if (errorMessage.isEmpty()) {
							errorMessage = getResources().getString(R.string.no_product_found);
						}
						showError(errorMessage, getResources().getString(R.string.try_again_message), NetworkUtil.isConnectionAvailable(hostActivity), e, errorCode);
					}
				}

			} else {
				// The code is kept so later error screens reuse it even when appError is null this
				// time.
				if (appError != null) {
					errorCode = appError.getErrorCode();
				}
				if (isAdded()) {
					if(NetworkUtil.isConnectionAvailable(hostActivity)) {
						showError(getResources().getString(R.string.network_error), getResources().getString(R.string.try_again_message), true, e, errorCode);
					} else {
                        String errorDescription;
                        // Offline text depends on whether the user is in a store with Wi-Fi
                        // enabled.
                        if(StoreCache.getInstance().isInStore() && AppConfigManager.getInstance().isWifiEnabled()) {
                            errorDescription = getResources().getString(R.string.offline_instore_full_page_error_msg);
                        } else {
                            errorDescription = getResources().getString(R.string.offline_outstore_full_page_error_msg);
                        }
						showError(getResources().getString(R.string.you_are_offline), errorDescription, false, e, errorCode);
					}
					showFilterHeader(false);
				}
			}
		}
	};

	private final SeekBar.OnSeekBarChangeListener filterSwitchListener = new SeekBar.OnSeekBarChangeListener() {


		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			refreshOnlineFilter();
		}

	};

	/**
	 * Flips the online filter and searches again: when online-only is applied the bar goes to 0
	 * and searchItems then clears the flag; when it is off or no filters exist the bar goes to 100
	 * and the flag is set.
	 */
	private void refreshOnlineFilter() {
		if (appliedFilters != null) {
			if (appliedFilters.isAvailableOnline()) {
				filterSwitch.setProgress(0);
			} else {
				filterSwitch.setProgress(100);
			}
		} else {
			filterSwitch.setProgress(100);
		}

		searchItems();
	}

	public void refreshUI(List<RetailItemCommunication> items, AppError appError, Exception e){

	}

	/**
	 * Watches the activity content view for height changes to detect the soft keyboard, and keeps
	 * the view and listener so onDestroy can remove them.
	 */
	private void addKeyboardListener() {

		final View activityRootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

		keyboardRootView = activityRootView;
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
					keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							// For example a 2000 px root over a 1400 px content view gives 600,
							// which counts as keyboard shown.
							final int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
							// a difference above 400 px between root and
							// content view means the soft keyboard is shown

							if (heightDiff > 400) {

								// Focus is only pulled when the overlay was hidden, which avoids
								// repeating this on every layout pass.
								if (overlayView != null
										&& overlayView.getVisibility() == View.GONE) {
									overlayView.setVisibility(View.VISIBLE);
									searchEditText.requestFocus();
								}
								isKeyboardVisible = true;
							} else {
								// The hide branch only acts on the transition from shown to
								// hidden.
								if (isKeyboardVisible) {
									if (overlayView != null
											&& overlayView.getVisibility() == View.VISIBLE) {
										overlayView.setVisibility(View.GONE);
										
										searchEditText
										.clearFocus();
									}
									isKeyboardVisible = false;
								}
							}
						}

					});
	}

	/**
	 * Does nothing for a null listing; otherwise stores its items and the applied filters as the
	 * current cache state and flags the cache as coming from a filter.
	 */
	private void cacheListing(ProductListing productListing) {

		if (productListing != null) {

			productCache.cacheCurrentRetailItemComm(productListing
					.getRetailItemComm());
			productCache.setAppliedCurrentCachedFilters(appliedFilters);
			productCache.setFromFilter(true);
		}

	}

	/**
	 * Keeps the other available filters but replaces the category filter with a new list whose
	 * entries are an empty ArrayList when none are set.
	 */
	private void initFilters() {
		if (availableFilters == null) {
			availableFilters = new AvailableFilters();
		}

        final CategoryFilterList categoryFilterList = new CategoryFilterList();
        availableFilters.setCategoryFilter(categoryFilterList);
        if (availableFilters.getCategoryFilter().getCategoryFiltersList() == null) {
            final ArrayList<CategoryFilter> categoriesList = new ArrayList<CategoryFilter>();
            availableFilters.getCategoryFilter().setCategoryFiltersList(
                    categoriesList);
        }
	}

	// cart type 555 is the shopping cart, any other value the saved-for-later list
	private void showMoveItemDialog(final RetailItemCommunication retailItemCommunication, final int cartType) {
		// Stored so onSaveInstanceState can keep the dialog across recreation.
		this.pendingRetailItem = retailItemCommunication;
		this.cartType = cartType;
		String title;
		String subTitle;
		String primaryButton;
		// Type 555 gets the already-saved-for-later text with a move-to-cart button; any other
		// type gets the already-in-cart text with a move-to-saved-for-later button.
		if(cartType == 555) {
			title = getString(R.string.product_already_saved_for_later);
			subTitle = getString(R.string.message_move_to_cart);
			primaryButton = getString(R.string.txt_move_to_shopping_cart);
		} else {
			title = getString(R.string.product_already_in_cart);
			subTitle = getString(R.string.message_move_saved_for_later);
			primaryButton = getString(R.string.txt_move_to_saved_for_later);
		}

		MessageDialog.DialogActionAdapter dialogActionListener = new MessageDialog.DialogActionAdapter() {
			@Override
			public void onPrimaryBtnClick() {
				super.onPrimaryBtnClick();
				// A result of 105 from moveItem shows the quantity-maximum toast matching the cart
				// type; other results show nothing here.
				int error=CartProductManager.getInstance().moveItem(getActivity(), retailItemCommunication, cartType);
				if (error == 105) {
				    if (cartType == 555) {
                        UiUtil.showCustomToast(getString(R.string.quantity_max_msg_cart), hostActivity);
                    } else {
                        UiUtil.showCustomToast(getString(R.string.quantity_max_msg_wish), hostActivity);
				    }
				}
			}

			@Override
			public void onSecondaryBtnClick() {
				super.onSecondaryBtnClick();
			}
		};

		moveItemDialog = new MessageDialog.MessageDialogBuilder(getActivity(), primaryButton, title)
				.setSubTitle(subTitle)
				.setSecondaryButtonText(getString(R.string.cancel))
				.setListener(dialogActionListener)
				.build();
		moveItemDialog.show();
	}

	/**
	 * Fetches fresh product info for the item, using the favourite store id, before adding it,
	 * with progress shown until the answer comes.
	 */
	protected OnAddToCartListener moveButtonListener = new OnAddToCartListener() {

		@Override
		public void onButtonClick(final RetailItemCommunication retailItemCommunication, final int cartType) {
            showProgress(true);
			String liScPage = AppConfigManager.getInstance().getFavStoreId();
			CartProductManager.getInstance().getProductInfo(
					getActivity(),
					retailItemCommunication.getItemType(),
					retailItemCommunication.getItemNo(),
					liScPage,
					new ServiceCallback<ProductCartState>() {

						@Override
						public void done(ProductCartState cartState, AppError appError, Exception e) {
                            showProgress(false);
							// When the fetched item is at its maximum for type 444 the wish-list
							// limit toast is shown; otherwise, including a null state,
							// addProductToCart handles it.
							if (cartState != null && CartProductManager.getInstance()
									.checkForQuantityMaxReached(
											cartState.getRetailItemCommunication(),
											444)) {
								UiUtil.showCustomToast(
										getActivity().getString(
												R.string.quantity_max_msg_wish),
										getActivity());
							} else {
								addProductToCart(cartState, cartType);
							}
						}
					});
		}
	};

	/**
	 * Marks the item as a cart item only for type 555 before adding it; CartUpdatedEvent is posted
	 * whatever the add result is, and a missing product state shows the offline toast.
	 */
	private void addProductToCart(ProductCartState productState, int cartType) {
		if (productState != null && productState.getRetailItemCommunication() != null) {
			RetailItemCommunication itemCommunication = productState.getRetailItemCommunication();
			if (cartType == 555) {
				itemCommunication.setCartItem(true);
			} else {
				itemCommunication.setCartItem(false);
			}
			ShoppingCartManager.getInstance().addProduct(
				productState.getRetailItemCommunication(),
				new ServiceCallback<CartProductStore>() {

					@Override
					public void done(CartProductStore store,AppError appError,Exception e) {
						BusHelper.post(new CartUpdatedEvent());
					}
				}, cartType
			);
		} else {
			UiUtil.showCustomToast(getString(R.string.offline_overlay_msg_out_store), hostActivity);
		}
	}

}
