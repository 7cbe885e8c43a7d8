/*
 * Runs a three-tab scan screen and turns each scan result into one of three outcomes: a quick-add
 * bottom sheet shown here, a result returned to the caller through setResult, or a switch to
 * LocalCombinationsActivity. Text found by OCR goes through the quick-add view model and its
 * LiveData observers, QR codes are checked against the cached store list and then against the
 * combination or product services, and typed or barcode values go through the catalog search into
 * searchCallback. These paths share searchInProgress, searchValue, scanSystemId and retailItem. An
 * in-progress search is saved with the instance state and started again on restore. OCR scans need
 * a preferred store first, so a missing one is picked in another screen before the search runs.
 */
package com.selravik.tortalio.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.FontViewInflater;
import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsActivity;
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity;
import com.selravik.tortalio.ksa.view.quickadd.view.CommonQuickAddCaptureVM;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddProductBottomSheet;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.browse.model.ProductListing;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.localcombination.LocalCombinationRequest;
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse;
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.tortalio.api.data.remote.NotOkException;

import app.api.ApiCall;
import catalog.CatalogService;
import app.databinding.CaptureBinding;
import app.checkout.util.Event;
import logging.Logger;
import app.products.ui.ShoppingCartQuickMenuActivity;
import app.provider.ProductRepository;
import app.store2.StoreCache;
import app.store2.StoreRepository;
import app.tortalio.TelemetryApi;
import veldenix.ScanPagerAdapter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

/**
 * The injected fields must be set by the time onCreate builds the view model, because the factory
 * is read there.
 */
public class CaptureActivity extends BaseActivity implements HasSupportFragmentInjector {
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Only the SCO branch of the QR flow uses this, to request a local combination for the
     * favourite store.
     */
    @Inject
    TelemetryApi combinationRepository;
    /**
     * Only loadProductDetailsFromMiddleware uses this; it fetches one article by number and
     * carrier.
     */
    @Inject
    ProductRepository productRepository;
    /**
     * Scoped to this activity through viewModelFactory. It carries out the OCR search whose
     * LiveData outputs startIrwSearch observes, and it also sends the QR telemetry call.
     */
    CommonQuickAddCaptureVM quickAddViewModel;

    /**
     * These keys are written only while searchInProgress is true. onRestoreInstanceState treats a
     * missing key as "no search".
     */
    private static final String SEARCH_IN_PROGRESS = "SEARCH_IN_PROGRESS";
    private static final String SEARCH_VALUE = "SEARCH_VALUE";
    private static final String SCAN_SYSTEM_ID = "SCAN_SYSTEM_ID";
    /**
     * Built when the field is initialised, so it posts to the looper of the thread that creates
     * the activity. It delays catalog searches by 500 and runs the move to the welcome screen from
     * the collected popup.
     */
    protected final Handler handler3 = new Handler();
    protected Context activityContext;
    private Toast toast;
    /**
     * Holds the latest timer from startHintTextTimer. cancelHintTextTimer stops it and clears the
     * reference, so cancelling twice does nothing.
     */
    private CountDownTimer hintTextTimer;
    private CaptureBinding binding;
    /**
     * True only between onResume and onPause; recreateIfResumed reads it to decide whether to
     * rebuild the activity.
     */
    private boolean resumed = false;
    /**
     * Sends clicks to onBackButtonClicked, which acts only on the back_button id.
     */
    private final View.OnClickListener backClickListener = view -> onBackButtonClicked(view);
    private String scanToken = "";
    /**
     * The last item that was resolved. The catalog callback, the IRW success observer, the
     * product-details observer, the middleware result and showCollectedPopUp all set it.
     * navigateToWelcome needs it to be non-null and to have an item number.
     */
    protected RetailItemCommunication retailItem;

    //flag to indicate scan search in progress
    protected boolean searchInProgress;
    /**
     * Together with scanSystemId, this describes the current search so it can be saved and started
     * again after the activity is recreated.
     */
    protected String searchValue;
    protected int scanSystemId;
    /**
     * Set to true when a search answer arrives or when a message dialog is closed.
     */
    protected boolean searchDone = false;
    /**
     * True from the moment a message dialog is shown until one of its buttons or cancel clears it.
     */
    protected boolean popupVisible = false;

    private int pendingRequestCode = 0;

    /**
     * Only read in this class. A non-empty value keeps the result on this screen as a quick-add
     * sheet and is also used as the sheet's fragment tag; an empty value returns the result to the
     * caller.
     */
    public String triggerType = "";
    /**
     * Holds the OCR text while the preferred-store screen is open, so onActivityResult can start
     * the search again with it.
     */
    public String pendingScanValue = "";
    /**
     * Each call to handleOCRScanFlow replaces this. handleOcrResult and
     * handleLocalCombinationResult complete it with true.
     */
    private ServiceCallback<Boolean> ocrCallback = null;
    /**
     * The observers in startIrwSearch are tied to this activity's lifecycle. Without this guard,
     * each new OCR search would add another set, and every event would be handled once per
     * registration.
     */
    private boolean irwObserversAdded = false;

    /**
     * Gives fragments attached to this activity the injected dispatcher, so they can request
     * injection from it.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the binding is inflated, so any locale change it makes reaches the inflated
        // views.
        UiUtil.applyLocaleString(this);
        binding = CaptureBinding.inflate(getLayoutInflater());
        quickAddViewModel = new ViewModelProvider(this, viewModelFactory).get(CommonQuickAddCaptureVM.class);

        // This screen reports its view-model scans as OCR; the QR flow passes "qr" to telemetry
        // itself.
        quickAddViewModel.setScanType("ocr");

        // Lets the view model show this activity's offline dialog and check connectivity without
        // holding the activity itself.
        quickAddViewModel.setNetworkAlertMethods(this::showOfflineMessage, this::hasNetworkConnection);

        scanToken = "";
        activityContext = this;
        // The framework action bar may be missing for this theme, hence the null check.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(binding.getRoot());

        //Adding the tabs
        ScanPagerAdapter pagerAdapter = new ScanPagerAdapter(this);
        ViewPager2 pager = binding.viewPager;
        // Swiping is off, so the page changes only when a tab is selected.
        pager.setUserInputEnabled(false); // No swapping screens
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = binding.tabLayout;
        // The mediator labels each tab through setTabTitle as it is created.
        new TabLayoutMediator(tabLayout, pager, (tab, position) ->
                setTabTitle(tab, position)
        ).attach();
        // Selecting a tab moves the pager to the same index, which keeps the tabs and pages in
        // step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Positions 0, 1 and 2 get product, code and number labels. Any other position keeps an empty
     * label.
     */
    private static void setTabTitle(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.product);
                break;
            case 1:
                tab.setText(R.string.code);
                break;
            case 2:
                tab.setText(R.string.number);
                break;
        }
    }

    /**
     * need navigate to welcome activity
     */
    private void navigateToWelcome() {
        String scannedId = retailItem.getItemNo().trim();
        Intent welcomeIntent = createWelcomeIntent();
        welcomeIntent.putExtra("SCAN_PRODUCT_ID", scannedId);
        startActivity(welcomeIntent);
        overridePendingTransition(R.anim.no_anim, R.anim.anim_left_to_right);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = FontViewInflater.onCreateView(name, context, attrs);
        applyTextDirection(view);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = FontViewInflater.onCreateView(parent, name, context, attrs);
        applyTextDirection(view);
        return view == null ? super.onCreateView(parent, name, context, attrs) : view;
    }

    /**
     * TextView subclasses such as buttons also match. The direction is forced from the app
     * language, not from the text itself, so text lines up the same way in every language.
     */
    private static void applyTextDirection(View view) {
        if (view != null && view instanceof TextView) {
            if (UiUtil.isLanguageRTLSupported()) {
                view.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                view.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreateIfResumed();
    }

    /**
     * When the activity is not resumed, it checks once more after 250 and then gives up. For
     * example, if a change arrives while paused and the activity resumes 100 later, it is
     * recreated at 250; if it resumes at 400, it is not recreated at all.
     */
    private void recreateIfResumed() {
        if (resumed) {
            recreate();
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (resumed) recreate();
                }
            }, 250);
        }
    }

    /**
     * With no favourite store, the text is parked in pendingScanValue and the store picker opens
     * for request code 1100; onActivityResult starts the search once a store is chosen. Otherwise
     * the IRW search starts at once with scan system id 2. In both cases the callback is stored
     * and completed later by the view-model events.
     */
    public void handleOCRScanFlow(@NonNull String result, @NonNull ServiceCallback<Boolean> callback) {
        ocrCallback = callback;
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreId())) {
            pendingScanValue = result;
            Intent intent = new Intent(this, ChangePreferredStoreActivity.class);
            intent.putExtra("IS_FROM_SCAN", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 1100);
            overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade);
        } else {
            startIrwSearch(result, 2);
        }
    }

    public void handleQRCodeScanFlow(@NonNull Uri uri, int systemId, @NonNull ServiceCallback<Boolean> callback) {
        // Each missing query parameter becomes an empty string, so the comparisons and telemetry
        // below never receive null.
        String carrier = uri.getQueryParameter("t") != null ? uri.getQueryParameter("t") : "";
        String combinationID = uri.getQueryParameter("in") != null ? uri.getQueryParameter("in") : "";
        String itemType = uri.getQueryParameter("it") != null ? uri.getQueryParameter("it") : "";
        String storeId = uri.getQueryParameter("cc") != null ? uri.getQueryParameter("cc") : "";

        boolean result = false;
        // The cc parameter must match a cached store number. On a match, that store becomes the
        // favourite, which the SCO request below reads back as the favourite store id.
        NavigeraStoreApiResponse storeList = StoreCache.getInstance().getCachedNavigeraStoreList();
        if (storeList != null && !storeList.getStores().isEmpty()) {
            for (Store store : storeList.getStores()) {
                if (store.getStoreNo().equals(storeId)) {
                    StoreRepository.getInstance().updateNavigeraFavouriteStore(store);
                    result = true;
                    break;
                }
            }
        }
        // With no cached list, an empty list or no match, the QR code opens the combinations
        // screen in its not-found state with the in value as the id.
        if (result) {
            // call middleware api for telemetry
            quickAddViewModel.callTelemetryAPI(carrier, "qr",  "scan", storeId, KSAUtils.getListOfItemsForTelemetryApi(itemType, combinationID)); // call telemetry

            // The item type is passed in the carrier slot and the QR carrier in the token slot. On
            // the return path this ends up with PRODUCT_NAME set to "ART" and CARRIER set to the
            // carrier. Types other than ART and SCO stop after the telemetry call.
            if (itemType.equalsIgnoreCase("ART")) {
                callback.callbackDone(true, null, null);
                openBottomSheetOrProductDetailScreenFromQRCodeScan(combinationID , "ART", systemId, carrier);
            } else if (itemType.equalsIgnoreCase("SCO")) {
                //call Local combination API:
                ApiCall<LocalCombinationResponse> responseApiCall = combinationRepository.getLocalCombinationResponse(new MutableLiveData<>(new LocalCombinationRequest(AppConfigManager.getInstance().getFavStoreId(), combinationID)));
                // The search state is set before the call so it can be saved if the activity is
                // recreated while waiting. Each QR scan creates a new ApiCall and observes it
                // separately.
                searchInProgress = true;
                searchValue = combinationID;
                scanSystemId = systemId;
                showSearchingMessage();
                responseApiCall.callApi();
                responseApiCall.isSuccessful().observe(this, response -> handleCombinationResponse(callback, systemId, carrier, combinationID, response));
                responseApiCall.isFailed().observe(this, error -> handleCombinationFailure(callback, error));
            }
        } else {
            openLocalCombinationsScreen(carrier, "qr", combinationID, true, false);
        }
    }

    /**
     * Each call starts a new search and updates scanSystemId and searchValue. searchInProgress is
     * not set here; the loading observer sets it through setLoadingState.
     */
    private void startIrwSearch(String productID, int scanSystemId) {
        cancelHintTextTimer();
        this.scanSystemId = scanSystemId;
        searchValue = productID;

        //irw search: triggered after scan
        quickAddViewModel.searchForItemOnIRW(searchValue);
        if (irwObserversAdded) {
            return;
        }
        // The observers are registered after the first search has been started. LiveData passes
        // its latest value to a new active observer, and the Event wrappers keep a value from
        // being handled twice.
        irwObserversAdded = true;

        //quickAdd VM Observers:

        //LOADING STATE
        quickAddViewModel.getLoading().observe(this, loading -> {
            setLoadingState(loading);
        });

        quickAddViewModel.getOpenBottomSheetOrProductDetailScreenFromOCRScan().observe(this, event -> {
            handleOcrResult(event);
        });
        quickAddViewModel.getOpenLocalCombinationScreen().observe(this, result -> {
            handleLocalCombinationResult(result);
        });
        quickAddViewModel.getShowInternalServerErrorPopup().observe(this, event -> {
            handleServerErrorEvent(event);
        });
        quickAddViewModel.getSearchItemOnIRWHandlerSucess().observe(this, productListing -> {
            onSearchSuccess(productListing);
        });
        quickAddViewModel.getSearchItemOnIRWHandlerFail().observe(this, throwable -> {
            handleSearchFailure(throwable);
        });
        quickAddViewModel.getLocalCombinationSucess().observe(this, response -> {
            onLocalCombinationSuccess(response);
        });
        quickAddViewModel.getLocalCombinationFail().observe(this, error -> {
            onLocalCombinationFailure(error);
        });
        quickAddViewModel.getFetchProductDetailsSucess().observe(this, retailItem -> {
            onProductDetailsLoaded(retailItem);
        });

        // searchValue is read when the failure arrives, so a later search's value is the one
        // reported.
        quickAddViewModel.getFetchProductDetailsFail().observe(this, throwable -> {
            handleProductDetailsFailure(searchValue, throwable);
        });
    }

    /**
     * The token comes back as the carrier when the result is handled, and scanType goes on into
     * the sheet or the combinations screen. Every call makes and observes its own ApiCall.
     */
    private void loadProductDetailsFromMiddleware(@NonNull String articleNo, String carrier, int scanSystemId, String token, String scanType) {
        cancelHintTextTimer();
        showSearchingMessage();
        this.scanSystemId = scanSystemId;
        searchValue = articleNo;
        searchInProgress = true;

        ApiCall<RetailItemCommunication> productResponseApiCall = productRepository.getProductDetailsFromMiddleWareApi(new MutableLiveData<>(articleNo),
                new MutableLiveData<>(carrier), new MutableLiveData<>(true));
        productResponseApiCall.callApi();

        productResponseApiCall.isSuccessful().observe(this, productResponse -> {
            handleMiddlewareProductResult(token, scanType, articleNo, productResponse);
        });

        productResponseApiCall.isFailed().observe(this, error -> {
            handleMiddlewareProductFailure(token, scanType, articleNo, error);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1100) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(pendingScanValue)) {
                    startIrwSearch(pendingScanValue, 2);
                }
            } else if (TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreId())) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;
        searchCallback.markValid();
        Logger.i("popup is visible %s", popupVisible);
        startHintTextTimer();
        if (popupVisible) {
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        searchCallback.markInvalid();
        cancelHintTextTimer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchInProgress) {
            outState.putBoolean(SEARCH_IN_PROGRESS, searchInProgress);
            outState.putString(SEARCH_VALUE, searchValue);
            outState.putInt(SCAN_SYSTEM_ID, scanSystemId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            searchInProgress = savedInstanceState.getBoolean(SEARCH_IN_PROGRESS, false);
            if (searchInProgress) {
                searchValue = savedInstanceState.getString(SEARCH_VALUE);
                scanSystemId = savedInstanceState.getInt(SCAN_SYSTEM_ID);
                // The restored search is sent again with searchCallback, so its result is handled
                // here.
                searchForItem(searchValue, scanSystemId, searchCallback);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (searchInProgress) {
            outState.putBoolean(SEARCH_IN_PROGRESS, searchInProgress);
            outState.putString(SEARCH_VALUE, searchValue);
            outState.putInt(SCAN_SYSTEM_ID, scanSystemId);
        }
    }


    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * overridePendingTransition comes right after finish so it applies to this closing transition.
     * RTL languages get the mirrored exit animation.
     */
    private void finishWithAnimation() {
        finish();
        if (UiUtil.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right);
        } else {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
        }
    }

    private void onBackButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                finishWithAnimation();
                break;
            }
        }
    }

    /**
     * With a trigger type, the item opens in a quick-add sheet whose header flag is
     * isBarcodeFound. Without one, the item goes back to the caller, with the full item attached
     * only when the barcode was found. Both paths use carrier "u1" and scan type "ocr".
     */
    public void openBottomSheetOrProductDetailScreenFromOCRScan(RetailItemCommunication retailItem, boolean isBarcodeFound) {
        if (!TextUtils.isEmpty(triggerType)) {
            if (isBarcodeFound) {
                showQuickAddSheet(retailItem, "u1", "ocr", true);
            } else {
                showQuickAddSheet(retailItem, "u1", "ocr", false);
            }
        } else {
            if (isBarcodeFound) {
                returnScannedProduct(retailItem.getItemNo(), retailItem.getItemType(), retailItem, "u1", "ocr", true);
            } else {
                returnScannedProduct(retailItem.getItemNo(), retailItem.getItemType(), null, "u1", "ocr", false);
            }
        }
    }

    /**
     * With a trigger type, the article details are fetched first so the sheet gets a full item.
     * Otherwise the article goes back at once, with no item attached and PIA_HEADER set to true.
     */
    public void openBottomSheetOrProductDetailScreenFromQRCodeScan(@NonNull String articleNo, String carrier, int systemId, String token) {
        if (!TextUtils.isEmpty(triggerType)) {
            loadProductDetailsFromMiddleware(articleNo, carrier, systemId, token, "qr");
        } else {
            returnScannedProduct(articleNo, carrier, null, token, "qr", true);
        }
    }

    /**
     * @param productNameOrRangeName   : Product name or range name is pointed out as the searchValue
     * @param systemId                 : id of the scan system
     * @param serviceCallbackCallback: callback that receives the search result
     */
    public void searchForItem(String productNameOrRangeName, int systemId, ServiceCallback<ProductListing> serviceCallbackCallback) {
        // The search is delayed by 500 through handler3. Each call posts its own delayed search,
        // so calls made in quick succession each run a search.
        Logger.i("Barcode Scan scanningValue : %s", productNameOrRangeName);
        UiUtil.showCustomToast("Scan Value  : " + productNameOrRangeName, getApplicationContext());
        cancelHintTextTimer();
        showSearchingMessage();
        scanSystemId = systemId;
        searchValue = productNameOrRangeName;
        searchInProgress = true;

        //**************Search item in delay**************
        handler3.postDelayed(() -> {
            runItemSearch(productNameOrRangeName, serviceCallbackCallback);
        }, 500L);
    }

    /**
     * The connectivity check happens when the callback runs, which picks the offline or
     * connection-issue text. A successful listing whose first item is null or missing counts as
     * not found. A found item that was already collected shows the collected popup instead of
     * moving on.
     */
    private final ServiceCallback<ProductListing> searchCallback = new ServiceCallback<ProductListing>() {
        @Override
        public void done(ProductListing result, AppError error, Exception exception) {
            searchInProgress = false;
            searchDone = true;
            if (result != null) {
                if (result.isSuccessful() && result.getRetailItemComm() != null && !result.getRetailItemComm().isEmpty() && result.getRetailItemComm().get(0) != null) {
                    retailItem = result.getRetailItemComm().get(0);
                    if (ShoppingCartManager.getInstance().isProductCollected(retailItem.getItemNo())) {
                        Logger.i("Item already collected");
                        showCollectedPopUp(retailItem);
                    } else {
                        moveToNext(retailItem);
                    }
                } else {
                    showProductNotFoundDialog();
                }
            } else {
                boolean connected = NetworkUtil.isConnectionAvailable(getApplicationContext());
                // In showMessage, these arguments become the title, the upper-cased message and
                // the subtitle, in that order.
                showMessage(getString(R.string.ok), connected ? getString(R.string.connection_issue) : getString(R.string.you_are_offline), connected ? getString(R.string.connection_issue_message) : getString(R.string.please_check_your_network_connection), false);
            }
        }
    };

    protected void cancelHintTextTimer() {
        Logger.d("stop hint text timer called");
        if (hintTextTimer != null) {
            hintTextTimer.cancel();
            hintTextTimer = null;
        }
    }

    /**
     * Item number and type must both be non-null; otherwise the not-found dialog appears. An item
     * already in the shopping cart opens the quick menu for request 5656 with FOR_MINI_PIP true.
     * Any other item is written onto the launching intent and returned with RESULT_OK. For
     * example, " 123 " is trimmed to "123". If the trimmed id is empty, nothing happens after the
     * extras are set.
     */
    public void moveToNext(RetailItemCommunication retailItem) {
        if (retailItem != null && (retailItem.getItemNo() != null) && (retailItem.getItemType() != null)) {
            String scanProId = retailItem.getItemNo().trim();
            String productName = retailItem.getItemType().trim();
            retailItem.getGPRItemOrigin();
            boolean exitsOnSC;
            exitsOnSC = ShoppingCartManager.getInstance().isExits(scanProId);
            Logger.i("is exits scan item in SC %s", exitsOnSC);
            Intent intentProductScan = null;
            if (exitsOnSC) {
                Toast.makeText(this, getString(R.string.this_item_is_already_in_your_list), Toast.LENGTH_SHORT).show();
                intentProductScan = createMiniPipIntent();
            } else {
                //scanned item is not in list
                intentProductScan = getIntent();
            }
            if (intentProductScan != null) {
                intentProductScan.putExtra("PRODUCT_ID", scanProId);
                intentProductScan.putExtra("FROM_SCAN", true);
                intentProductScan.putExtra("PRODUCT_NAME", productName);
                intentProductScan.putExtra("FOR_MINI_PIP", exitsOnSC);
            }
            if (!TextUtils.isEmpty(scanProId)) {
                if (exitsOnSC) {
                    // The offline toast is turned off before the quick menu opens.
                    RetailItemCache.i().setOfflineToastNeedToShow(false);
                    startActivityForResult(intentProductScan, 5656);
                } else {
                    setResult(Activity.RESULT_OK, intentProductScan);
                    finish();
                }
            }
        } else {
            showProductNotFoundDialog();
        }
    }

    /**
     * Unlike moveToNext, this skips the cart check and the FROM_SCAN and FOR_MINI_PIP extras, and
     * returns the item even when the trimmed id is empty.
     */
    public void moveToNextNew(RetailItemCommunication retailItem) {
        if (retailItem != null && (retailItem.getItemNo() != null) && (retailItem.getItemType() != null)) {
            String scanProId = retailItem.getItemNo().trim();
            String productName = retailItem.getItemType().trim();

            Intent intentProductScan = getIntent();
            intentProductScan.putExtra("PRODUCT_ID", scanProId);
            intentProductScan.putExtra("PRODUCT_NAME", productName);

            setResult(Activity.RESULT_OK, intentProductScan);
            finish();
        } else {
            showProductNotFoundDialog();
        }
    }

    /**
     * The caller receives RESULT_OK with SEARCH_PAGE_REQUEST set, and the animation runs in the
     * opposite direction to the back transition.
     */
    private void returnToSearchPage() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("SEARCH_PAGE_REQUEST", true);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();

        if (UiUtil.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
        } else {
            overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
    }



    /**
     * The message is upper-cased before it is shown. When finishActivity is false, both the button
     * and cancel reset the scan state and restart the hint timer, so scanning can go on.
     */
    protected void showMessage(String title, String message, String btnText, final boolean finishActivity) {
        Dialog dialog = new MessageDialog.MessageDialogBuilder(this, title, message.toUpperCase()).setSubTitle(btnText).setListener(new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                if (finishActivity) {
                    finish();
                } else {
                    startHintTextTimer();
                    searchDone = true;
                    popupVisible = false;
                }
            }

            @Override
            public void onCancel() {
                Logger.i(" IkeaPopUp onPopupCancel ");
                startHintTextTimer();
                searchDone = true;
                popupVisible = false;
            }
        }).build();
        popupVisible = true;
        dialog.show();
    }

    /**
     * Cancels any toast that is still showing.
     */
    protected void showSearchingMessage() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * A single period of 5000 that ticks once when it ends. Each call makes a new timer and stores
     * it in hintTextTimer.
     */
    protected void startHintTextTimer() {
        Logger.d("start hint text timer called");
        hintTextTimer = new CountDownTimer(5000L, 5000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private Intent createMiniPipIntent() {
        return new Intent(this, ShoppingCartQuickMenuActivity.class);
    }

    private Intent createWelcomeIntent() {
        return new Intent(this, WelcomeActivity.class);
    }

    private Boolean hasNetworkConnection() {
        return NetworkUtil.isConnectionAvailable(getApplicationContext());
    }

    /**
     * Returns Unit so it fits the Kotlin function type that setNetworkAlertMethods takes.
     */
    private Unit showOfflineMessage() {
        showMessage(getString(R.string.ok), getString(R.string.you_are_offline), getString(R.string.please_check_your_network_connection), false);
        return null;
    }


    /**
     * Hands the search to the catalog singleton, which sends its answer to the given callback.
     */
    private static void runItemSearch(String productNameOrRangeName, ServiceCallback<ProductListing> serviceCallbackCallback) {
        CatalogService.getInstance().searchItemAsync(productNameOrRangeName, null, serviceCallbackCallback, 13000);
    }

    /**
     * getContentIfNotHandled hands out the content only once, so observing again does not show the
     * popup a second time. Only true shows it.
     */
    private void handleServerErrorEvent(@NonNull Event<Boolean> event) {
        Boolean showError = event.getContentIfNotHandled();
        if (showError != null && showError) {
            showServerErrorPopup();
        }
    }

    /**
     * Only the first non-null item of a successful, non-empty listing is kept; any other answer
     * leaves retailItem unchanged.
     */
    private void onSearchSuccess(ProductListing productListing) {
        searchDone = true;
        if (productListing != null && productListing.isSuccessful() && productListing.getRetailItemComm() != null && !productListing.getRetailItemComm().isEmpty() && productListing.getRetailItemComm().get(0) != null) {
            retailItem = productListing.getRetailItemComm().get(0);
        }
    }

    /**
     * A null item is ignored, so the earlier item stays.
     */
    private void onProductDetailsLoaded(RetailItemCommunication retailItem) {
        if (retailItem != null) {
            this.retailItem = retailItem;
        }
    }

    /**
     * Copying the loading flag into searchInProgress lets onSaveInstanceState save an OCR search
     * while it is running.
     */
    private void setLoadingState(Boolean loading) {
        if (loading) {
            searchInProgress = true;
            showSearchingMessage();
        } else {
            searchInProgress = false;
        }
    }

    /**
     * ocrCallback is completed before the screen changes, and the pair supplies the item and the
     * barcode-found flag.
     */
    private void handleOcrResult(@NonNull Event<Pair<RetailItemCommunication, Boolean>> event) {
        // IRW Search succeeded for OCR
        Pair<RetailItemCommunication, Boolean> result = event.getContentIfNotHandled();
        if (result != null) {
            ocrCallback.callbackDone(true, null, null);
            openBottomSheetOrProductDetailScreenFromOCRScan(result.component1(), result.component2());
        }
    }

    /**
     * The triple's parts map to the combination id, the not-found flag and the discontinued flag,
     * with carrier "u1" and scan type "ocr".
     */
    private void handleLocalCombinationResult(@NonNull Triple<String, Boolean, Boolean> localCombinationData) {
        // open Local Combinations for the OCR result
        ocrCallback.callbackDone(true, null, null);
        openLocalCombinationsScreen("u1", "ocr", localCombinationData.component1(), localCombinationData.component2(), localCombinationData.component3());
    }

    private static void onLocalCombinationSuccess(@NonNull LocalCombinationResponse response) {
    }

    private static void onLocalCombinationFailure(@NonNull Throwable error) {
    }

    private static void handleSearchFailure(@NonNull Throwable error) {
    }

    /**
     * The item is changed in place so it carries a quantity of 1 in its own unit code. The request
     * code is 555 when triggerType matches SHOPPING_CART, ignoring case, and 444 otherwise.
     */
    private void showQuickAddSheet(RetailItemCommunication retailItem, String carrier, String scanType, boolean isPiaHeader) {
        retailItem.setQuantity(new Quantity(retailItem.getItemUnitCode(), "1"));
        if (retailItem.isOnlineSellable()) {
            if (triggerType.equalsIgnoreCase(QuickAddActivity.QuickAddProductsTriggerTypes.SHOPPING_CART.toString())) {
                QuickAddProductBottomSheet.newInstance(retailItem, 555, true, "", carrier, scanType, isPiaHeader).show(getSupportFragmentManager(), triggerType);
            } else {
                QuickAddProductBottomSheet.newInstance(retailItem, 444, true, "", carrier, scanType, isPiaHeader).show(getSupportFragmentManager(), triggerType);
            }
        } else {
            if (triggerType.equalsIgnoreCase(QuickAddActivity.QuickAddProductsTriggerTypes.SHOPPING_CART.toString())) {
                QuickAddProductBottomSheet.newInstance(retailItem, 555, true, "", carrier, scanType, isPiaHeader).show(getSupportFragmentManager(), triggerType);
            } else {
                QuickAddProductBottomSheet.newInstance(retailItem, 444, true, "", carrier, scanType, isPiaHeader).show(getSupportFragmentManager(), triggerType);
            }
        }
    }

    /**
     * The type of the combination signature decides the path. SPR sends its item number into the
     * QR product path with type "SPR". SCO caches the response and opens combinations without the
     * not-found view. Any other type only clears searchInProgress.
     */
    private void handleCombinationResponse(ServiceCallback callback, int systemId, String carrier, String combinationId, LocalCombinationResponse response) {
        searchInProgress = false;

        if (response.getCombinationSignature().getItemType().equalsIgnoreCase("SPR")) {
            callback.callbackDone(true, null, null);
            openBottomSheetOrProductDetailScreenFromQRCodeScan(response.getCombinationSignature().getItemNo(), "SPR", systemId, carrier);
        } else if (response.getCombinationSignature().getItemType().equalsIgnoreCase("SCO")) {
            callback.callbackDone(true, null, null);
            RetailItemCache.i().setLocalCombinationResponse(response);
            openLocalCombinationsScreen(carrier, "qr", combinationId, false, false);
        }
    }

    /**
     * The caller is told about the failure before the error popup appears.
     */
    private void handleCombinationFailure(ServiceCallback callback, Throwable error) {
        callback.callbackDone(false, null, null);
        searchInProgress = false;
        showServerErrorPopup();
    }

    /**
     * A NotOkException with error code 420 and business code 12047 opens combinations in the
     * not-found state with an empty carrier and scan type. Any other error, including a
     * NotOkException without error details, shows the server-error popup.
     */
    private void handleProductDetailsFailure(String productID, Throwable error) {
        if (error instanceof NotOkException) {
            NotOkException notOkException = (NotOkException) error;
            if (notOkException.getError() != null && notOkException.getErrorCode() == 420 && notOkException.getError().getBusinessCode() != null && notOkException.getError().getBusinessCode() == 12047) {
                openLocalCombinationsScreen("", "", productID, true, false);
                return;
            }
        }
        showServerErrorPopup();
    }

    /**
     * Runs the same check as handleProductDetailsFailure, but keeps the QR token and scan type for
     * the combinations screen.
     */
    private void handleMiddlewareProductFailure(String token, String scanType, String articleNo, Throwable error) {
        searchInProgress = false;
        if (error instanceof NotOkException) {
            NotOkException notOkException = (NotOkException) error;
            if (notOkException.getError() != null && notOkException.getErrorCode() == 420 && notOkException.getError().getBusinessCode() != null && notOkException.getError().getBusinessCode() == 12047) {
                openLocalCombinationsScreen(token, scanType, articleNo, true, false);
                return;
            }
        }
        showServerErrorPopup();
    }

    /**
     * Availability chooses the outcome. "Available" shows the sheet with its header,
     * "Discontinued" opens combinations in the discontinued view, and any other text, such as
     * "Unavailable", opens the not-found view.
     */
    private void handleMiddlewareProductResult(String carrier, String scanType, String articleNo, RetailItemCommunication productResponse) {
        searchInProgress = false;
        if (productResponse != null) {
            retailItem = productResponse;
            String availability = productResponse.getItemAvailability();

            switch (availability) {
                case "Available":
                    showQuickAddSheet(retailItem, carrier, scanType, true);
                    break;
                case "Discontinued":
                    openLocalCombinationsScreen(carrier, scanType, articleNo, false, true);
                    break;
                default:
                    openLocalCombinationsScreen(carrier, scanType, articleNo, true, false);
                    break;
            }
        } else {
            showServerErrorPopup();
        }
    }

    // open LocalCombination Screen

    private void openLocalCombinationsScreen(String carrier, String scanType, String articleNo, boolean isProductNotFound, boolean isDiscontinuedItem) {
        // The two flags choose which state the combinations screen opens in.
        Intent localCombinationsIntent = new Intent(CaptureActivity.this, LocalCombinationsActivity.class);
        localCombinationsIntent.putExtra("CARRIER", carrier);
        localCombinationsIntent.putExtra("SCAN_TYPE", scanType);
        localCombinationsIntent.putExtra("COMBINATION_ID", articleNo);
        localCombinationsIntent.putExtra("SHOW_PRODUCT_NOT_FOUND_VIEW", isProductNotFound);
        localCombinationsIntent.putExtra("SHOW_DISCONTINUED_VIEW", isDiscontinuedItem);
        // Records the screen path as "scan > results > local combination" with type "scan".
        IkeaLibTempStateCache.getInstance().setScreenNameAndType(String.format("%s > %s > %s", "scan", "results", "local combination"), "scan");
        startActivity(localCombinationsIntent);
        if (UiUtil.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
        } else {
            overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
        // finish comes after the start, so this scanner is removed and going back from
        // combinations does not land on it.
        finish();
    }

    // return the scanned product to the calling screen

    private void returnScannedProduct(String articleNo, String quantity, RetailItemCommunication retailItem, String carrier, String scanType, boolean showPdpOrQuickAdd) {
        // The value passed as quantity is stored under PRODUCT_NAME. The cast needs
        // RetailItemCommunication to be Parcelable, and the item is attached only when it is not
        // null.
        Intent intent = getIntent();
        intent.putExtra("PRODUCT_ID", articleNo);
        intent.putExtra("PRODUCT_NAME", quantity);
        intent.putExtra("CARRIER", carrier);
        intent.putExtra("SCAN_TYPE", scanType);
        intent.putExtra("PIA_HEADER", showPdpOrQuickAdd);
        if (retailItem != null) {
            intent.putExtra("RETAIL_ITEM_COMMUNICATION", (android.os.Parcelable) retailItem);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showServerErrorPopup() {
        // Uses the non-finishing form, so closing it resumes scanning.
        showMessage(getString(R.string.ok), getString(R.string.server_message), getString(R.string.ksa_internal_server_error), false);
    }

    /**
     * The primary button and cancel resume scanning. The secondary button returns the caller to
     * the search page.
     */
    private void showProductNotFoundDialog() {
        final String HINT_TEXT = getString(R.string.product_not_found_info);
        Dialog dialog = new MessageDialog.MessageDialogBuilder(this, getString(R.string.scan_again), getString(R.string.product_notfound).toUpperCase()).setSecondaryButtonText(getString(R.string.search_product)).setSubTitle(HINT_TEXT).setListener(new MessageDialog.DialogActionListener() {
            @Override
            public void onCancel() {
                Logger.i("IkeaPopUp onPopupCancel");
                startHintTextTimer();
                searchDone = true;
                popupVisible = false;
            }

            @Override
            public boolean onBackKeyPressed() {
                return false;
            }

            @Override
            public void onPrimaryBtnClick() {
                startHintTextTimer();
                searchDone = true;
                popupVisible = false;
            }

            @Override
            public void onSecondaryBtnClick() {
                returnToSearchPage();
            }
        }).build();
        popupVisible = true;
        dialog.show();
    }

    /**
     * Stores the item for navigateToWelcome. The primary button posts the navigation through
     * handler3, so it runs after the click handling ends. The secondary button and cancel only
     * restart the hint timer and hide the popup.
     */
    public void showCollectedPopUp(RetailItemCommunication retailItem) {
        this.retailItem = retailItem;
        Dialog dialog = new MessageDialog.MessageDialogBuilder(this, getString(R.string.view_product_in_list), getString(R.string.product_collected).toUpperCase()).setSecondaryButtonText(getString(R.string.cancel)).setSubTitle(getString(R.string.product_previously_added_and_collected)).setListener(new MessageDialog.DialogActionListener() {

            @Override
            public void onSecondaryBtnClick() {
                startHintTextTimer();
                popupVisible = false;
            }

            @Override
            public boolean onBackKeyPressed() {
                return false;
            }

            @Override
            public void onPrimaryBtnClick() {
                handler3.post(new Runnable() {
                    @Override
                    public void run() {
                        navigateToWelcome();
                    }
                });
                popupVisible = false;
            }

            @Override
            public void onCancel() {
                startHintTextTimer();
                popupVisible = false;
            }
        }).build();
        popupVisible = true;
        dialog.show();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


}
