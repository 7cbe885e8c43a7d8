/*
 * Runs a product-search screen: getRightMenu builds the search box, whose SearchTextWatcher
 * schedules instant searches answered by instantSearchCallback, which shows or hides the
 * autocomplete, category and product sections. onResume requests top searches for the top-search
 * list and restores cached text and keyboard state, while onPause undoes the bus registration and
 * marks both callbacks invalid. Clicking a list entry usually prepends it to the shared
 * recentSearches history, capped at SearchConstants.recentlySearchedCount and saved through
 * RecentSearchManager, then posts a StringPair query or a ChannelConfig on the bus. recentSearches
 * is first assigned by checkRecentItems inside onCreateView, and every click handler reads it.
 */
package com.selravik.tortalio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.SearchConstants;
import com.selravik.tortalio.util.RecentSearchManager;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.search.BaseSearchResponse;
import com.selravik.shared.search.instant.Category;
import com.selravik.shared.search.instant.InstantSearchResponse;
import com.selravik.shared.search.instant.Product;
import com.selravik.shared.search.instant.Word;
import com.selravik.shared.search.top.TopSearchModel;
import com.selravik.shared.search.top.TopSearchResponse;

import app.analytics.AnalyticsHelper;
import app.browse.model.BooleanPair;
import app.browse.model.StringPair;
import app.common.model.ToggleState;
import app.databinding.SearchFragmentBinding;
import shoppinglist.ShoppingListStateEvent;
import logging.Logger;
import app.model.ChannelConfig;
import app.search3.SearchService;
import app.search.ui.BaseSearchViewHolder;
import app.search.ui.ProductSearchAdapter;
import app.search.ui.TopSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends ContentFragment
{
    /**
     * Inflated in getRightMenu, so it is null until the title-bar menu is built; onResume checks
     * for that before touching it.
     */
    private EditText searchEditText = null;
    /**
     * One handler that branches on the clicked view's id; in this class only the close button is
     * given it, so the other cases run only if other views are wired to it.
     */
    private final View.OnClickListener clickListener =
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    // Emptying the box fires the text watcher, which hides this button, shows the
                    // camera icon and swaps in the empty container; focus and keyboard then stay
                    // ready for a new query.
                    case R.id.close_search:
                        searchEditText.setText("");
                        searchEditText.requestFocus();

                        UiUtil.showKeyBoard(searchEditText.getContext(), searchEditText);
                        break;
                    case R.id.search_main_layout:
                        searchEditText.clearFocus();
                        UiUtil.hideKeyBoard(searchEditText.getContext(), searchEditText);
                        break;
                    // Both cached strings are emptied first, so a later onResume finds no
                    // top-search string and does not refill the box.
                    case R.id.product_item:
                        RetailItemCache.getInstance().setSearchString("");
                        RetailItemCache.getInstance().setTopSearchString("");
                        BusHelper.post(new BooleanPair(false, true));
                        break;
                    case R.id.scan_item:
                        BusHelper.post(new ToggleState());
                        break;
                    default:
                        break;
                }
            }
        };
    /**
     * Kept from onAttach until onDetach.
     */
    private Context attachedContext;
    /**
     * Created once in onCreate; registered on the bus in onResume and unregistered in onPause, so
     * width updates only arrive while resumed.
     */
    private SearchWidthSubscriber busSubscriber;
    SearchFragmentBinding binding;
    /**
     * Whether the box is treated as having the keyboard: set by touch, tracked by focus changes,
     * and saved as TOP_KEY_KEYBOARD_SHOW for recreation.
     */
    private boolean keyboardShown = true;
    /**
     * Its searchPending flag limits this fragment to one scheduled instant-search request at a
     * time.
     */
    private final TextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * Answers the top-search request made in each onResume; the items go to the adapter along with
     * the current trimmed query.
     */
    private final ServiceCallback<TopSearchResponse> topSearchCallback =
        new ServiceCallback<TopSearchResponse>()
        {
            // Results are applied on the UI thread. A failed request or a null or empty item
            // list leaves the top-search list as it was.
            @Override
            public void done(
                final TopSearchResponse response, final AppError appErrorData, Exception e)
            {
                // Network results can arrive off the main thread, so all view work is posted to
                // the UI thread.
                hostActivity.runOnUiThread(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (response != null && response.isSuccessful())
                            {
                                if (response.itemList != null && !response.itemList.isEmpty())
                                {
                                    topSearchAdapter.setTopSearchItemList(
                                        response.itemList, searchEditText.getText().toString().trim());
                                }
                            }
                        }
                    });
            }
        };
    /**
     * Package-private because SearchDelayedTask hands it to SearchService.getInstantSearch.
     */
    final ServiceCallback<InstantSearchResponse> instantSearchCallback =
        new ServiceCallback<InstantSearchResponse>()
        {
            @Override
            public void done(
                final InstantSearchResponse response, final AppError appErrorData, Exception e)
            {
                hostActivity.runOnUiThread(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Each section is decided on its own: a response with words and
                            // products but no categories shows autocomplete and products and hides
                            // categories. A null or failed response only makes sortContainer
                            // invisible and leaves the lists as they were.
                            if (response != null && response.isSuccessful())
                            {
                                if (hasAutoCompleteWords(response))
                                {
                                    showAutoCompleteResults(response);
                                }
                                else
                                {
                                    hideAutoCompleteResults();
                                }
                                if (hasCategorySuggestions(response))
                                {
                                    showCategoryResults(response);
                                }
                                else
                                {
                                    hideCategoryResults();
                                }
                                if (hasProducts(response))
                                {
                                    showProductResults(response);
                                }
                                else
                                {
                                    hideProductResults();
                                }
                            }
                            else
                            {
                                binding.sortContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
            }
        };
    /**
     * Starts true so the first onResume focuses the box and opens the keyboard; onResume clears it
     * once used, and saved state or onSaveInstanceState can set it again.
     */
    private boolean keyboardShowPending = true;
    /**
     * Shared history read and written by every list click and by submitted queries; newest entries
     * sit at index 0, and after capping it may be a subList view of the previous list.
     */
    private List<BaseSearchResponse> recentSearches;
    /**
     * AnalyticsHelper instance held from onCreateView until onDetach.
     */
    private AnalyticsHelper instantSearchManager;

    // Resizes the search box when the shopping list panel is shown or hidden.
    private class SearchWidthSubscriber
    {
        @Subscribe
        public void updateSearchEditWidth(ShoppingListStateEvent data)
        {
            ViewGroup.LayoutParams layoutParams = searchEditText.getLayoutParams();
            // Example: on a 1200 px screen with a 300 px shopping_list_width, an event with
            // data.empty gives a 900 px box and any other event the full 1200 px.
            int width = (int)UiUtil.screenWidth(getActivity());
            if (data.empty)
            {
                layoutParams.width =
                    width - (int)getResources().getDimension(R.dimen.shopping_list_width) + 0;
            }
            else
            {
                layoutParams.width = width + 0;
            }
            searchEditText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sections filled by instantSearchCallback: autocomplete words, category suggestions and
     * products.
     */
    private void setupSearchLists()
    {
        setupAutoCompleteList();
        setupCategoryList();
        setupProductList();
    }

    /**
     * Top-search list, recent history (whose setup loads recentSearches) and the clear-history
     * handler.
     */
    private void setupSearchControls()
    {
        setupTopSearchList();
        setupRecentList();
        setupClearButton();
    }

    private void setupAutoCompleteList()
    {
        autoCompleteAdapter =
            new TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder>();
        // Only type 5 entries, cast to Word, are recorded: a new entry goes to the front, the list
        // is cut to the cap and saved, then the adapter title is posted. Example with a cap of 10
        // and 10 saved entries: the add makes 11 and subList(0, 10) drops the oldest. Duplicates,
        // as judged by BaseSearchResponse equality, are neither re-added nor moved. Other types
        // just post their title.
        autoCompleteAdapter.setTopSearchItemClickListner(
            new TopSearchAdapter.OnTopSearchClickListener()
            {
                @Override
                public void onItemClicked(int position)
                {
                    BaseSearchResponse baseSearchResponse =
                        autoCompleteAdapter.getTopSearchItemList().get(position);
                    if (baseSearchResponse.getTypeOfItem() == 5)
                    {
                        if (!recentSearches.contains(baseSearchResponse))
                        {
                            recentSearches.add(0, (Word) baseSearchResponse);
                            recentSearches =
                                recentSearches.size() > SearchConstants.recentlySearchedCount ? recentSearches.subList(
                                    0, SearchConstants.recentlySearchedCount) : recentSearches;
                            RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                        }
                        BusHelper.post(new StringPair(baseSearchResponse.getAdapterTitle(), null));
                    }
                    else
                    {
                        BusHelper.post(new StringPair(baseSearchResponse.title, null));
                    }
                }
            });
        binding.recyclerTop.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerTop.setAdapter(autoCompleteAdapter);
    }

    private void setupCategoryList()
    {
        categoryAdapter =
            new TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder>();
        // Same flow as the autocomplete list but for type 2 entries cast to Category, whose posted
        // StringPair also carries getKey(), so the key travels with the title.
        categoryAdapter.setTopSearchItemClickListner(
            new TopSearchAdapter.OnTopSearchClickListener()
            {
                @Override
                public void onItemClicked(int position)
                {
                    BaseSearchResponse baseSearchResponse =
                        categoryAdapter.getTopSearchItemList().get(position);
                    if (baseSearchResponse.getTypeOfItem() == 2)
                    {
                        if (!recentSearches.contains(baseSearchResponse))
                        {
                            recentSearches.add(0, (Category) baseSearchResponse);
                            recentSearches =
                                recentSearches.size() > SearchConstants.recentlySearchedCount ? recentSearches.subList(
                                    0, SearchConstants.recentlySearchedCount) : recentSearches;
                            RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                        }
                        BusHelper.post(new StringPair(
                            baseSearchResponse.getAdapterTitle(), baseSearchResponse.getKey()));
                    }
                    else
                    {
                        BusHelper.post(new StringPair(baseSearchResponse.title, null));
                    }
                }
            });
        binding.recyclerBottom.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerBottom.setAdapter(categoryAdapter);
    }

    private void setupProductList()
    {
        productAdapter = new ProductSearchAdapter();
        // The adapter title is copied into title before any use, so the stored recent entry
        // carries it. Only type 3 entries are handled and only they post a ChannelConfig; clicks
        // on other types do nothing beyond the title copy.
        productAdapter.setProductSearchItemClickListner(
            new ProductSearchAdapter.OnProductClickListener()
            {
                @Override
                public void onItemClicked(int position)
                {
                    BaseSearchResponse baseSearchResponse = productAdapter.getProductList().get(
                        position);
                    baseSearchResponse.title = baseSearchResponse.getAdapterTitle();
                    if (baseSearchResponse.getTypeOfItem() == 3)
                    {
                        if (!recentSearches.contains(baseSearchResponse))
                        {
                            recentSearches.add(0, (Product) baseSearchResponse);
                            recentSearches =
                                recentSearches.size() > SearchConstants.recentlySearchedCount ? recentSearches.subList(
                                    0, SearchConstants.recentlySearchedCount) : recentSearches;
                            RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                        }
                        else
                        {
                            // contains matched, so the existing entry is located by item number
                            // among type 3 entries and moved to the front, keeping the size
                            // unchanged; if no item number matches, the clicked entry is
                            // prepended. Both calls to indexOfRecentProduct see the same unchanged
                            // list, so they return the same index.
                            if (indexOfRecentProduct(baseSearchResponse) != -1)
                            {
                                recentSearches.remove(
                                    indexOfRecentProduct(baseSearchResponse));
                                recentSearches.add(0, baseSearchResponse);
                                RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                            }
                            else
                            {
                                recentSearches.add(0, baseSearchResponse);
                                RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                            }
                        }
                        BusHelper.post(new ChannelConfig(
                            baseSearchResponse.itemType, baseSearchResponse.itemNo, 0, false));

                    }
                }
            });
        binding.recyclerResults.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerResults.setAdapter(productAdapter);
    }

    private void setupRecentList()
    {
        recentSearchAdapter =
            new TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder>();
        // A click moves the entry to the front by removing it and re-adding it at index 0, then
        // saves. Dispatch follows the type: 1 posts its text, 3 a ChannelConfig for the item, 2
        // the title with its key, anything else the title.
        recentSearchAdapter.setTopSearchItemClickListner(
            new TopSearchAdapter.OnTopSearchClickListener()
            {
                @Override
                public void onItemClicked(int position)
                {
                    BaseSearchResponse baseSearchResponse = recentSearchAdapter.getTopSearchItemList().get(
                        position);
                    recentSearches.remove(baseSearchResponse);
                    recentSearches.add(0, baseSearchResponse);
                    RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                    if (baseSearchResponse.getTypeOfItem() == 1)
                    {
                        BusHelper.post(new StringPair(baseSearchResponse.text, null));
                    }
                    else if (baseSearchResponse.getTypeOfItem() == 3)
                    {
                        BusHelper.post(new ChannelConfig(
                            baseSearchResponse.itemType, baseSearchResponse.itemNo, 0, false));
                    }
                    else if (baseSearchResponse.getTypeOfItem() == 2)
                    {
                        BusHelper.post(new StringPair(
                            baseSearchResponse.getAdapterTitle(), baseSearchResponse.getKey()));
                    }
                    else
                    {
                        BusHelper.post(new StringPair(baseSearchResponse.title, null));
                    }
                }
            });
        // Loads the saved history now, which is where recentSearches is first assigned.
        checkRecentItems();
    }

    private void setupTopSearchList()
    {
        topSearchAdapter =
            new TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder>();
        // Type 1 entries, cast to TopSearchModel, are recorded the same way as typed queries and
        // post their text; other types post their title only.
        topSearchAdapter.setTopSearchItemClickListner(
            new TopSearchAdapter.OnTopSearchClickListener()
            {
                @Override
                public void onItemClicked(int position)
                {
                    BaseSearchResponse baseSearchResponse = topSearchAdapter.getTopSearchItemList().get(
                        position);
                    if (baseSearchResponse.getTypeOfItem() == 1)
                    {
                        if (!recentSearches.contains(baseSearchResponse))
                        {
                            recentSearches.add(0, (TopSearchModel) baseSearchResponse);
                            recentSearches =
                                recentSearches.size() > SearchConstants.recentlySearchedCount ? recentSearches.subList(
                                    0, SearchConstants.recentlySearchedCount) : recentSearches;
                            RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                        }
                        BusHelper.post(new StringPair(baseSearchResponse.text, null));
                    }
                    else
                    {
                        BusHelper.post(new StringPair(baseSearchResponse.title, null));
                    }
                }
            });
        binding.recyclerFilters.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerFilters.setAdapter(topSearchAdapter);
    }

    private boolean hasAutoCompleteWords(InstantSearchResponse response)
    {
        // No null check on response itself; the only caller has already checked it.
        return response.autoCompleteWords != null && response.autoCompleteWords.getWords() != null && response.autoCompleteWords.getWords().size() > 0;
    }

    private boolean hasCategorySuggestions(InstantSearchResponse response)
    {
        return response != null && response.categorySuggestions != null && response.categorySuggestions.getCategories() != null && response.categorySuggestions.getCategories().size() > 0;
    }

    private boolean hasProducts(InstantSearchResponse response)
    {
        // Counts only products that pass filterValidProducts, so a list made up only of entries
        // missing a title or item number hides the product section.
        return response != null && response.products != null && filterValidProducts(response.products).size() > 0;
    }

    private void showAutoCompleteResults(InstantSearchResponse response)
    {
        autoCompleteAdapter.setTopSearchItemList(
            UiUtil.findTopK(response.autoCompleteWords.getWords(), AppConfigManager.getInstance().getAutoCompleteInstantSearchResultCount()), searchEditText.getText().toString().trim());
        binding.dataContainer.setVisibility(View.VISIBLE);
    }

    private void showCategoryResults(InstantSearchResponse response)
    {
        categoryAdapter.setTopSearchItemList(
            UiUtil.findTopK(response.categorySuggestions.getCategories(), AppConfigManager.getInstance().getCategorySuggestionInstantSearchResultCount()), searchEditText.getText().toString().trim());
        binding.filtersContainer.setVisibility(View.VISIBLE);
    }

    private void showProductResults(InstantSearchResponse response)
    {
        // The products are filtered again here because hasProducts keeps no result, so
        // filterValidProducts runs twice per response.
        productAdapter.setProductList(
            UiUtil.findTopK(filterValidProducts(response.products), AppConfigManager.getInstance().getProductInstantSearchResultCount()));
        binding.categoryContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the saved history, falling back to an empty list, and trims it to the cap. A
     * non-empty history shows priceContainer and hides ratingContainer; an empty one does the
     * reverse, the same state the clear button sets.
     */
    private void checkRecentItems()
    {
        if (RecentSearchManager.getInstance().getRecentSearch() != null)
        {
            recentSearches = RecentSearchManager.getInstance().getRecentSearch();
        }
        else
        {
            recentSearches = new ArrayList<BaseSearchResponse>();
        }
        if (recentSearches.size() > 0)
        {
            binding.priceContainer.setVisibility(View.VISIBLE);
            binding.ratingContainer.setVisibility(View.GONE);
            // Trimming here only changes the in-memory list; the stored copy is not rewritten.
            recentSearches = recentSearches.size() > SearchConstants.recentlySearchedCount ? recentSearches.subList(
                0, SearchConstants.recentlySearchedCount) : recentSearches;
            recentSearchAdapter.setTopSearchItemList(recentSearches, "");
        }
        else
        {
            binding.priceContainer.setVisibility(View.INVISIBLE);
            binding.ratingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new list holding products that have both an adapter title and an item number, so
     * product clicks always have an item number to post. An empty input gives an empty list;
     * callers check for a null list before calling.
     */
    private List<Product> filterValidProducts(List<Product> products)
    {
        List<Product> validProducts = new ArrayList<Product>();
        for (Product product : products)
        {
            if ((product.getAdapterTitle() != null) && (product.itemNo != null))
            {
                validProducts.add(product);
            }
        }
        return validProducts;
    }

    /**
     * Linear scan of recentSearches for a type 3 entry whose item number matches ignoring case;
     * returns its position or -1. Example: entries [word, product A12, product b7] and item number
     * B7 give 2.
     */
    private int indexOfRecentProduct(BaseSearchResponse baseSearchResponse)
    {
        int index = 0;
        for (BaseSearchResponse response : recentSearches)
        {
            if (response.getTypeOfItem() == 3 &&
                response.itemNo.equalsIgnoreCase(baseSearchResponse.itemNo))
            {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Builds the title-bar search box and wires all its listeners; the width starts at the full
     * screen width and SearchWidthSubscriber adjusts it later.
     */
    @Override
    protected View getRightMenu(Context ctx, ViewGroup container)
    {
        View menu = LayoutInflater.from(ctx).inflate(R.layout.find_product_editbox, container, false);

        searchEditText = (EditText)menu.findViewById(R.id.find_product_view);
        ViewGroup.LayoutParams layoutParams = searchEditText.getLayoutParams();
        int screenWidth = (int)UiUtil.screenWidth(ctx);
        Logger.i("screenWidth : %s", screenWidth);
        layoutParams.width = screenWidth - 0;
        searchEditText.setLayoutParams(layoutParams);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        searchEditText.setHint(ctx.getString(R.string.search_hint));
        closeButton = menu.findViewById(R.id.close_search);
        cameraIcon = menu.findViewById(R.id.camera_icon);
        // Visible at first because the box starts empty; the text watcher then shows it only while
        // the text is empty.
        cameraIcon.setVisibility(View.VISIBLE);
        cameraIcon.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(
                    View v)
                {
                    BusHelper.post(new ToggleState(false, false));
                }
            });
        closeButton.setOnClickListener(clickListener);
        searchEditText.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Touching re-enables focus by touch and marks the keyboard as shown; returning
                // false lets the EditText still handle the touch itself.
                searchEditText.setFocusableInTouchMode(true);
                keyboardShown = true;
                return false;
            }
        });
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Focus is the source of truth from here on, so clearing focus from a focused box
                // also records the keyboard as hidden.
                keyboardShown = hasFocus;
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                Logger.i("keyboard actionId : %s", actionId);
                // Search, Done and Next all submit. The action is consumed even when the text is
                // blank, so a blank query does nothing at all.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString().trim()))
                    {
                        // The query is read again when the 500 ms delay ends, so text changed
                        // during the wait is what gets stored and posted. Typed queries are saved
                        // as type 1, the type that top-search and recent clicks treat as plain
                        // text.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                BaseSearchResponse baseSearchResponse = new BaseSearchResponse();
                                baseSearchResponse.text = searchEditText.getText().toString().trim();
                                baseSearchResponse.typeOfItem = 1;
                                if (!recentSearches.contains(baseSearchResponse))
                                {
                                    recentSearches.add(0, baseSearchResponse);
                                    recentSearches = recentSearches.size() > SearchConstants.recentlySearchedCount ? recentSearches.subList(
                                        0, SearchConstants.recentlySearchedCount) : recentSearches;
                                    RecentSearchManager.getInstance().saveRecentSearch(recentSearches);
                                }
                                BusHelper.post(new StringPair(searchEditText.getText().toString().trim(), null));
                            }
                        }, 500);
                    }
                    return true;
                }
                return false;
            }
        });

        return menu;
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
        attachedContext = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Restores the saved keyboard flag after recreation, so the next onResume reopens the
        // keyboard only if it was shown before.
        if (savedInstanceState != null && savedInstanceState.containsKey("TOP_KEY_KEYBOARD_SHOW"))
        {
            keyboardShowPending = savedInstanceState.getBoolean("TOP_KEY_KEYBOARD_SHOW");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Shows the action bar only when there is a host activity that has one.
        if (hostActivity != null && hostActivity.getActionBar() != null)
        {
            hostActivity.getActionBar().show();
        }
        busSubscriber = new SearchWidthSubscriber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent. setupSearchControls assigns recentSearches through
        // checkRecentItems, and the click handlers set up here all read it.
        binding = SearchFragmentBinding.inflate(inflater);
        instantSearchManager = AnalyticsHelper.getInstance();
        setupSearchControls();
        setupSearchLists();
        return binding.getRoot();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // The cached top-search string is cleared so that onResume in a later instance of this
        // screen does not restore old text.
        RetailItemCache.getInstance().setTopSearchString("");
        attachedContext = null;
        instantSearchManager = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Reverses onResume: stops width updates and marks both callbacks invalid while paused.
        BusHelper.unregister(busSubscriber);
        topSearchCallback.markInvalid();
        instantSearchCallback.markInvalid();
        UiUtil.hideKeyBoard(searchEditText.getContext(), searchEditText);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        BusHelper.register(busSubscriber);
        topSearchCallback.markValid();
        instantSearchCallback.markValid();
        // Refills the box from the cached string and puts the cursor at its end; setText fires the
        // text watcher, which may schedule an instant search for that text.
        if (searchEditText != null && !RetailItemCache.getInstance().getTopSearchString().isEmpty())
        {
            searchEditText.setText(RetailItemCache.getInstance().getTopSearchString());
            searchEditText.setSelection(RetailItemCache.getInstance().getTopSearchString().length());
            keyboardShown = true;
        }
        // The keyboard opens once per pending flag and not while the shopping list is maximized;
        // otherwise focus is cleared and the keyboard hidden, and clearing focus from a focused
        // box also sets keyboardShown false through the focus listener.
        if (keyboardShowPending && !hostActivity.isShoppingListMaximize())
        {
            keyboardShowPending = false;
            if (searchEditText != null)
            {
                searchEditText.requestFocus();
            }
            // Waits 250 ms before showing the keyboard, and skips it when the fragment is no
            // longer attached to an activity.
            handler.postDelayed(new Runnable()
            {
                public void run()
                {
                    if (getActivity() != null)
                    {
                        UiUtil.showKeyBoard(
                            hostActivity, getActivity().getCurrentFocus());
                        searchEditText.requestFocus();
                    }
                }
            }, 250);
        }
        else
        {
            if (searchEditText != null)
            {
                searchEditText.clearFocus();
                UiUtil.hideKeyBoard(searchEditText.getContext(), searchEditText);
            }
        }
        // Any exception from starting the request is only printed; the top-search list keeps its
        // earlier items.
        try
        {
            SearchService.getInstance().getTopSearch(topSearchCallback);
        }
        catch (Exception ke)
        {
            ke.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // keyboardShown is also copied to keyboardShowPending, so if this same instance resumes
        // without being recreated it follows the saved state too.
        outState.putBoolean("TOP_KEY_KEYBOARD_SHOW", keyboardShown);
        keyboardShowPending = keyboardShown;
    }

    /**
     * Package-private so SearchTextWatcher can toggle them; both are set in getRightMenu.
     */
    View closeButton;
    View cameraIcon;
    /**
     * All adapters are created by the setup methods run from onCreateView; the recent-search
     * adapter is filled by checkRecentItems.
     */
    private TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder> topSearchAdapter;
    private TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder> recentSearchAdapter;
    private TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder> autoCompleteAdapter;
    private TopSearchAdapter<BaseSearchResponse, BaseSearchViewHolder> categoryAdapter;
    private ProductSearchAdapter productAdapter;

    /**
     * Hidden result sections use GONE so they take no space, unlike the INVISIBLE used for the
     * sort and history containers.
     */
    private void hideAutoCompleteResults()
    {
        binding.dataContainer.setVisibility(View.GONE);
    }

    private void hideCategoryResults()
    {
        binding.filtersContainer.setVisibility(View.GONE);
    }

    private void hideProductResults()
    {
        binding.categoryContainer.setVisibility(View.GONE);
    }

    private void setupClearButton()
    {
        // Tapping the title text wipes the history both in memory and in RecentSearchManager, then
        // shows the empty-history state.
        binding.titleText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                recentSearches.clear();
                RecentSearchManager.getInstance().clearRecentSearch();
                binding.priceContainer.setVisibility(View.INVISIBLE);
                binding.ratingContainer.setVisibility(View.VISIBLE);
            }
        });
    }
}
