/*
 * Renders one child product row of a shopping list and keeps its collected state in step with the
 * cart and with other rows. updateData binds a parent item and child, resets visibility, then
 * calls updateCollectedState, which drives updateStockStatus (stock label, staff hint, icons) and
 * updateAisleVisibility. Tapping the collected toggle either flips the state at once or, when the
 * list holds more than one of the child, first swaps the front and bottom views for a yes/no
 * panel. Changes are written to ShoppingCartManager and posted on the event bus; the row listens
 * to the bus only while attached to a window, and bindViews must have run in onFinishInflate
 * before any data is bound.
 */
package com.selravik.tortalio.view;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommChildAvailability;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImage;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.DashedLine;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.products.service.ProductService.STOCK_STATUS;

import java.util.UnknownFormatConversionException;

import org.greenrobot.eventbus.Subscribe;

import app.model.NamedValue;

import events.CollectedStateEvent;
import shoppinglist.ItemStateUpdate;

import logging.Logger;

/**
 * Custom layout for a child product row in the shopping list.
 */
public class SLSPRLayout extends FrameLayout {

    /**
     * Kept from the constructor and used for string and resource lookups and for the tablet,
     * landscape and 7-inch checks.
     */
    private final Context context;
    protected TextView quantity;
    protected TextView category;
    /**
     * Set by updateData; most methods dereference childItem and item, so none of them may run
     * before the first bind.
     */
    protected RetailItemCommChild childItem;
    /**
     * Last value written by toggleCollected or cleared by a quantity change; sent in the
     * CollectedStateEvent posts.
     */
    protected boolean collected = false;
    protected RetailItemCommunication item;
    private DashedLine dashedLine;
    private LinearLayout containerLayout;
    private TextView productName;
    private View productIcon;
    private View alertIcon;
    private ImageView packageImage;
    private TextView articleNrText;
    private View aisleView;
    private View locationView;
    private TextView aisleValue;
    private TextView locationValue;
    /**
     * Built in onFinishInflate; animates the front view's X translation from startTranslation to
     * endTranslation.
     */
    private ValueAnimator animator;
    private float sizeWidth;
    private float startTranslation;
    private float endTranslation;
    /**
     * Copied from updateData and sent in each CollectedStateEvent this row posts.
     */
    private boolean highlighted = false;
    /**
     * Parent item's last-updated time captured at bind, returned by getItemLastUpdatedTime.
     */
    private long itemLastUpdatedTime;
    private TextView aisleLevelText;
    private TextView locationLevelText;
    private View collectedView;
    private View frontView;
    private View bottomView;
    private View feedbackView;
    private TextView noButton;
    private TextView yesButton;
    private TextView titleText;
    /**
     * Only one of the divider or the stock and staff layouts is looked up, depending on
     * isTabletLayout; the others stay null, so later code null-checks them.
     */
    private View stockStaffDivider;
    private TextView inStockText;
    private View stockInfoLayout;
    private View staffInfoLayout;
    private TextView staffInfoText;
    /**
     * One listener serves the collected toggle and both feedback buttons and dispatches on view
     * id.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.child_collected) {
                SLSPRLayout.this.onCollectClicked();
            } else if (id == R.id.spr_yes) {
                // Yes writes the flipped state to the child and cart, redraws the row and closes
                // the panel, posting an ItemStateUpdate with code 0.
                toggleCollected();
                updateCollectedState(collected);
                showPrimaryView(true);
                // The row refreshes itself above; the post tells the other subscribers.
                BusHelper.post(new CollectedStateEvent(SLSPRLayout.this.item.getItemNo(),
                        childItem.getItemNo(), collected, highlighted));
            } else if (id == R.id.spr_no) {
                // No leaves the collected state as it was and only closes the panel.
                showPrimaryView(true);
            }
        }
    };

    public SLSPRLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SLSPRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Shows normal item view
     */
    private void showPrimaryView(boolean notify) {

        // updateData passes false so a bind posts nothing; the button handlers pass true.
        if (notify) {
            BusHelper.post(new ItemStateUpdate(childItem.getItemNo(), 0));
        }
        frontView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        feedbackView.setVisibility(View.GONE);
    }

    /**
     * Assumes the inflated layout holds all these ids; also attaches the shared click listener to
     * the yes, no and collected views.
     */
    private void bindViews() {

        category = (TextView) findViewById(R.id.category);
        productName = (TextView) findViewById(R.id.name);
        articleNrText = (TextView) findViewById(R.id.article_nr);
        quantity = (TextView) findViewById(R.id.quantity);
        packageImage = (ImageView) findViewById(R.id.package_card_image);
        aisleView = findViewById(R.id.aisle);
        aisleLevelText = (TextView) findViewById(R.id.aisle_level);
        aisleValue = (TextView) findViewById(R.id.aisle_value);
        locationView = findViewById(R.id.location);
        locationLevelText = (TextView) findViewById(R.id.location_level);
        locationValue = (TextView) findViewById(R.id.location_value);

        frontView = findViewById(R.id.front_view);

        feedbackView = findViewById(R.id.spr_feedback);
        titleText = (TextView) findViewById(R.id.spr_title);
        yesButton = (TextView) findViewById(R.id.spr_yes);
        noButton = (TextView) findViewById(R.id.spr_no);
        yesButton.setOnClickListener(clickListener);
        noButton.setOnClickListener(clickListener);

        bottomView = findViewById(R.id.bottom_view);

        // Larger tablets, and 7-inch tablets in landscape, get the divider; phones and 7-inch
        // tablets in portrait get separate stock and staff layouts.
        if (isTabletLayout()) {
            stockStaffDivider = findViewById(R.id.stock_and_contact_staff_divder);
        } else {
            stockInfoLayout = findViewById(R.id.stock_info_layout);
            staffInfoLayout = findViewById(R.id.contact_staff_layout);
        }
        inStockText = (TextView) findViewById(R.id.in_stock);
        staffInfoText = (TextView) findViewById(R.id.contact_staff_info);

        collectedView = findViewById(R.id.child_collected);
        collectedView.setOnClickListener(clickListener);

        dashedLine = (DashedLine) findViewById(R.id.spr_child_divider);

        productIcon = findViewById(R.id.product_icon);
        alertIcon = findViewById(R.id.alert_icon);
        containerLayout = (LinearLayout) findViewById(R.id.sl_spr);
    }

    /**
     * Redraws the toggle, stock and aisle display for the event's state, but changes neither the
     * collected field nor the cart.
     */
    @Subscribe
    private void handleCollectedState(CollectedStateEvent stateChange) {

        // React only to changes of this child item
        if (childItem.getItemNo().equalsIgnoreCase(stateChange.childItemNo)) {
            updateCollectedState(stateChange.collected);
        }

    }

    /**
     * Example: a 7-inch tablet returns false in portrait and true in landscape, a larger tablet
     * returns true in both orientations, and a phone returns false.
     */
    private boolean isTabletLayout() {
        final boolean isTablet = UiUtil.isTablet(context);
        // Orientation is only queried on tablets; phones take false.
        final boolean isLandscape = isTablet ? UiUtil.isLandscape(context) : false;
        //check is device support tablet mode for 7inch devices (* landscape).
        return isTablet && (!UiUtil.isTablet7(context) || isLandscape);
    }

    /**
     * Resets to the normal stock display: the staff hint is hidden and the product icon and
     * container replace the alert icon.
     */
    private void showStockLayout() {

        // When the layout has no staff text view, the staff hint is left untouched.
        if (null != staffInfoText) {
            if (isTabletLayout()) {
                staffInfoText.setVisibility(GONE);
            } else {
                if (null != staffInfoLayout) {
                    staffInfoLayout.setVisibility(GONE);
                }
            }
        }
        productIcon.setVisibility(View.VISIBLE);
        alertIcon.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the front and bottom views behind the yes/no panel and posts an ItemStateUpdate with
     * code 2 for this child.
     */
    private void showFeedbackView() {

        BusHelper.post(new ItemStateUpdate(childItem.getItemNo(), 2));
        frontView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        feedbackView.setVisibility(View.VISIBLE);
    }

    private void onCollectClicked() {

        // The list-type code depends only on whether the parent is a cart item and selects which
        // list the cart counts in.
        final int listType = item.isCartItem() ? 555 : 444;

        final int totalQuantity = ShoppingCartManager.getInstance().getChildTotalQuantityInSL(
                childItem.getItemNo(), listType);
        // Asks only when collecting, not uncollecting, and the list holds more than one. Example:
        // a total of 3 against the child's own total of 2 gives the multiple-products title with
        // 3; a total of 2 against 2 gives the collect-all title with 2.
        if (!childItem.isCollected() && totalQuantity > 1) {
            try {
                if (totalQuantity > childItem.getTotalQuantity()) {
                    titleText.setText(context.getString(
                            R.string.part_of_multiple_products_did_you_collect, totalQuantity));
                } else {
                    titleText.setText(context.getString(
                            R.string.there_are_on_your_list_did_you_collect_all,
                            childItem.getTotalQuantity()));
                }
            } catch (UnknownFormatConversionException e) {
                // A bad format in a translated string is logged; the panel still opens with its
                // previous title.
                Logger.e(e);
            }
            showFeedbackView();
        } else {
            // A single item, or one already collected, flips at once and other subscribers are
            // told.
            toggleCollected();
            updateCollectedState(collected);
            BusHelper.post(new CollectedStateEvent(item.getItemNo(), childItem
                    .getItemNo(), collected, highlighted));
        }
    }

    /**
     * Shows aisle and location only when both hold real values. Example: aisle 12 and location 05
     * show both and hide the staff hint; an aisle of n/a, case ignored, leaves them as last set,
     * which after updateData is hidden.
     */
    private void updateAisleVisibility() {

        boolean isValidLocation = !TextUtils.isEmpty(childItem.getAisle())
                && !childItem.getAisle().isEmpty()
                && !childItem.getAisle().equalsIgnoreCase("N/A")
                && !childItem.getLocation().isEmpty()
                && !childItem.getLocation().equalsIgnoreCase("N/A");

        if (isValidLocation) {
            aisleView.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            alertIcon.setVisibility(View.GONE);

            if (isTabletLayout()) {
                staffInfoText.setVisibility(GONE);
            } else {
                if (null != staffInfoLayout) {
                    staffInfoLayout.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only in-stock or low-stock items get a staff hint, chosen by sales method code: empty, 2 or
     * 3 give the contact-staff text, 0 the department or market-hall text, and any other code
     * changes nothing. When shown, the alert icon replaces the product icon and the location
     * container is hidden.
     */
    private void updateStaffInfo(final String salesMethodCode, final STOCK_STATUS stockStatus) {
        if (staffInfoText != null) {
            if (stockStatus == STOCK_STATUS.IN_STOCK
                    || stockStatus == STOCK_STATUS.LOW_STOCK) {
                boolean showStockInfoText = true;
                final String stockInfoText;
                if (TextUtils.isEmpty(salesMethodCode)) {
                    stockInfoText = context.getString(R.string.contact_staff_for_purchase_info);
                } else if ("0".equals(salesMethodCode)) {
                    stockInfoText = context.getString(R.string.found_in_a_department_or_market_hall_area);
                } else if ("3".equals(salesMethodCode) || "2".equals(salesMethodCode)) {
                    stockInfoText =
                            context.getString(R.string.contact_staff_for_purchase_info);
                } else {
                    stockInfoText = "";
                    showStockInfoText = false;
                }
                if (showStockInfoText) {
                    staffInfoText.setText(stockInfoText);
                    if (isTabletLayout()) {
                        staffInfoText.setVisibility(View.VISIBLE);
                    } else {
                        if (null != staffInfoLayout) {
                            staffInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    productIcon.setVisibility(View.GONE);
                    alertIcon.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same title choice as onCollectClicked, but counts across the cart without a list type; used
     * when a bind reopens the feedback panel.
     */
    private void updateQuantityText() {
        final int totalQuantity = ShoppingCartManager.getInstance()
                .getChildTotalQuantityInSL(childItem.getItemNo());
        try {
            if (totalQuantity > childItem.getTotalQuantity()) {
                titleText.setText(context.getString(
                        R.string.part_of_multiple_products_did_you_collect, totalQuantity));
            } else {
                titleText.setText(context.getString(
                        R.string.there_are_on_your_list_did_you_collect_all,
                        childItem.getTotalQuantity()));
            }
        } catch (UnknownFormatConversionException e) {
            Logger.e(e);
        }
    }

    /**
     * With no availability data, only the aisle and location texts become N/A and the stock views
     * keep their state.
     */
    private void updateStockStatus(RetailItemCommChild mChildItem, boolean collected) {

        final RetailItemCommChildAvailability avl = mChildItem.getStockAvailability();
        if (null != avl) {
            try {
                STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(avl);

                // A collected row skips the stock label and only refreshes the staff hint.
                if (collected) {
                    updateStaffInfo(avl.getSalesMethodCode(), stockStatus);
                } else {
                    // Uses the plain tablet check, not isTabletLayout: tablets show the label,
                    // phones the stock layout.
                    if (UiUtil.isTablet(context) && null != inStockText) {
                        inStockText.setVisibility(View.VISIBLE);
                    } else if (!UiUtil.isTablet(context)) {
                        if (null != stockInfoLayout) {
                            stockInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (null != stockStaffDivider) {
                        stockStaffDivider.setVisibility(View.VISIBLE);
                    }

                    // Enabled, selected and activated are reset first so each status below sets
                    // only the states it needs, with nothing left over from an earlier call.
                    inStockText.setEnabled(true);
                    inStockText.setSelected(false);
                    inStockText.setActivated(false);
                    // Statuses not listed hide the label, stock layout and divider again.
                    switch (stockStatus) {

                        case LOW_STOCK:
                            inStockText.setText(context.getString(R.string.low_in_stock));
                            inStockText.setEnabled(false);
                            break;
                        case NOT_STOCK:
                            inStockText.setText(context.getString(R.string.not_in_stock));
                            inStockText.setSelected(true);
                            break;
                        case NOT_SALE:
                            inStockText.setText(
                                    context.getString(R.string.not_for_sale_at) + " "
                                            + UiUtil.getFormattedStoreName(context,
                                            AppConfigManager.getInstance().getFavStoreName()));
                            inStockText.setActivated(true);
                            break;
                        case NOT_INFO:
                        case NONE:
                            inStockText.setText(context.getString(R.string.stock_information_not_available));
                            inStockText.setActivated(true);
                            inStockText.setSelected(false);
                            break;
                        case ORDER_IN_STORE:
                            inStockText.setText(
                                    context.getString(R.string.available_to_order_at) + " "
                                            + UiUtil.getFormattedStoreName(context,
                                            AppConfigManager.getInstance().getFavStoreName()));
                            inStockText.setSelected(false);
                            inStockText.setEnabled(true);
                            break;
                        case NO_SERVICE:
                            inStockText.setText(context.getString(R.string.no_stock_info));
                            inStockText.setSelected(true);
                            break;
                        default:
                            if (UiUtil.isTablet(context) && null != inStockText) {
                                inStockText.setVisibility(View.GONE);
                            } else if (!UiUtil.isTablet(context)) {
                                if (null != stockInfoLayout) {
                                    stockInfoLayout.setVisibility(View.GONE);
                                }
                            }
                            if (null != stockStaffDivider) {
                                stockStaffDivider.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // showStockLayout runs before updateStaffInfo, so an in-stock item with a
                    // staff hint ends with the alert icon showing.
                    showStockLayout();
                    updateStaffInfo(avl.getSalesMethodCode(), stockStatus);
                }
            } catch (Exception e) {
                // Any failure in the status lookup or view updates is logged and may leave the row
                // partly updated.
                Logger.e(e, "Update stock and location failed");
            }

        } else {
            aisleValue.setText("N/A");
            locationValue.setText("N/A");
        }

    }

    /**
     * Matches the parent item number in label, ignoring case; code is multiplied by the child's
     * per-item quantity. Example: code 3 and quantity 2 show 6 followed by the x suffix. The child
     * is then marked not collected, redrawn and other subscribers told.
     */
    @Subscribe
    public void handleQuantityChange(NamedValue quantityObj) {

        if (quantityObj.label.equalsIgnoreCase(item.getItemNo())) {
            quantity.setText(
                    quantityObj.code * childItem.getQuantity() + getResources().getString(
                            R.string.x));
            collected = false;
            childItem.setCollected(false);
            handleCollectedState(new CollectedStateEvent(quantityObj.label, this.childItem.getItemNo(), false, false));
            BusHelper.post(new CollectedStateEvent(item.getItemNo(), childItem
                    .getItemNo(), collected, highlighted));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window so a detached row stops receiving bus events.
        BusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unregister(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only after inflation, so views are bound here rather than in the
        // constructor.
        bindViews();

        final FloatEvaluator evaluator = new FloatEvaluator();
        // The fraction runs from 0 to 1 over 500 ms; the listener maps it onto startTranslation to
        // endTranslation.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        animator.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                final float translation = evaluator.evaluate(a.getAnimatedFraction(),
                        startTranslation, endTranslation);
                setTranslationOffset(translation);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // On tablets sizeWidth is twice the back-button width from resources; on phones it is the
        // new row width.
        if (UiUtil.isTablet(context)) {
            sizeWidth = 2 * getResources().getDimension(R.dimen.sl_back_buttons_width);
        } else {
            sizeWidth = w;
        }
    }

    private void setTranslationOffset(float t) {
        frontView.setTranslationX(t);
    }

    /**
     * Flips from the child's stored flag rather than the collected field, then writes the new
     * value to the cart under the child and parent numbers.
     */
    protected void toggleCollected() {

        Logger.i(" current child Item isCollected() : %s", childItem.isCollected());
        collected = !childItem.isCollected();
        childItem.setCollected(collected);
        ShoppingCartManager.getInstance()
                .updateChildCollectedStatus(childItem.getItemNo(), item.getItemNo(),
                        collected);
    }

    /**
     * Redraws the toggle and bottom selection, then stock and aisle; the collected field is not
     * changed here.
     */
    protected void updateCollectedState(boolean isCollected) {

        bottomView.setSelected(isCollected);
        collectedView.setBackgroundResource(
                isCollected ? R.drawable.ic_collected_on : R.drawable.ic_collected_off);
        updateStockStatus(childItem, isCollected);
        updateAisleVisibility();

    }

    /**
     * Update the product with current data
     *
     * @param groupItem   {@link com.selravik.base.products.model.RetailItemCommunication}
     * @param child       {@link com.selravik.base.products.model.RetailItemCommChild}
     * @param isLastItem  Hide the divider below this child item
     * @param highlighted Highlight this child item
     * @param isActive    Show the total quantity instead of the per-item quantity
     * @param action      Shows the feedback view when 2
     */
    public void updateData(Context context, RetailItemCommunication groupItem,
                           final RetailItemCommChild child, boolean isLastItem,
                           final boolean highlighted,
                           boolean isActive, int action) {

        // Stored first because showPrimaryView and the update methods below read them.
        this.item = groupItem;
        this.childItem = child;
        this.itemLastUpdatedTime = groupItem.getLastUpDatedTime();
        this.highlighted = highlighted;
        // Each bind closes any open feedback panel without posting an event.
        showPrimaryView(false);

        // Inactive rows lose any touch listener on the front view.
        if (!isActive) {
            frontView.setOnTouchListener(null);
        }

        // Row, front view and phone staff layout share one background colour chosen by
        // highlighted.
        setBackgroundColor(highlighted ? getResources().getColor(R.color.scl_background_color)
                : getResources().getColor(R.color.white));

        frontView.setBackgroundColor(highlighted ? getResources().getColor(R.color.scl_background_color)
                : getResources().getColor(R.color.white));

        if (null != staffInfoLayout) {
            staffInfoLayout.setBackgroundColor(highlighted ? getResources().getColor(R.color.scl_background_color)
                    : getResources().getColor(R.color.white));
        }

        if (highlighted) {
            dashedLine.needDashedLine(true);
        } else {
            dashedLine.needDashedLine(false);
        }

        // Only the first letter is capitalised, so "sofa" becomes "Sofa". Names of one character
        // or fewer clear the category text.
        if (!TextUtils.isEmpty(child.getProductTypeName()) &&
                child.getProductTypeName().length() > 1) {
            final String catName = Character.toUpperCase(child.getProductTypeName().charAt(0))
                    + child.getProductTypeName().substring(1);
            category.setText(catName);
        } else {
            category.setText("");
        }

        final boolean isLanguageRTL = UiUtil.isLanguageRTLSupported();
        productName.setText(child.getProductName());

        // Active rows show the total quantity, others the per-item quantity; right-to-left
        // languages put the x suffix before the number.
        if (isActive) {
            if (isLanguageRTL) {
                quantity.setText(getResources().getString(R.string.x) + child.getTotalQuantity());
            } else {
                quantity.setText(child.getTotalQuantity() + getResources().getString(R.string.x));
            }
        } else {
            if (isLanguageRTL) {
                quantity.setText(getResources().getString(R.string.x) + child.getQuantity());
            } else {
                quantity.setText(child.getQuantity() + getResources().getString(R.string.x));
            }
        }
        articleNrText.setText(UiUtil.getFormattedArticle(child.getItemNo()));
        // A null or empty image list gives an empty URL, which hides the image.
        final String imageUrl = (child.getRetailItemImageList() != null &&
                child.getRetailItemImageList().getRetailItemImage() != null &&
                !child.getRetailItemImageList().getRetailItemImage().isEmpty()) ?
                UiUtil.getImageURL(RetailItemImage.Size.S3,
                        child.getRetailItemImageList().getRetailItemImage())
                : "";

        if (!imageUrl.isEmpty()) {
            packageImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageAsyncWithPause(packageImage, imageUrl);
        } else {
            packageImage.setVisibility(View.GONE);
        }

        // Aisle and location start hidden; updateCollectedState shows them only when both values
        // are valid.
        aisleView.setVisibility(View.GONE);
        locationView.setVisibility(View.GONE);
        aisleValue.setText(child.getAisle());
        locationValue.setText(child.getLocation());

        // Stock label, stock layout and divider start hidden; updateStockStatus shows them for
        // uncollected items with availability data.
        if (UiUtil.isTablet(this.context) && null != inStockText) {
            inStockText.setVisibility(View.GONE);
        } else if (!UiUtil.isTablet(this.context)) {
            if (null != stockInfoLayout) {
                stockInfoLayout.setVisibility(View.GONE);
            }
        }
        if (null != stockStaffDivider) {
            stockStaffDivider.setVisibility(View.GONE);
        }
        if (null != yesButton) {
            yesButton.setText(R.string.yes);
        }
        if (null != noButton) {
            noButton.setText(R.string.no);
        }
        if (null != aisleLevelText) {
            aisleLevelText.setText(R.string.aisle);
        }
        if (null != locationLevelText) {
            locationLevelText.setText(R.string.location);
        }

        // Must follow the resets above, since it only turns on what the data supports.
        updateCollectedState(child.isCollected());

        // The divider is hidden for the last child and shown otherwise.
        if (isLastItem) {
            dashedLine.setVisibility(GONE);
        } else {
            dashedLine.setVisibility(VISIBLE);
        }

        // Action 2 reopens the feedback panel with a fresh title and posts an ItemStateUpdate with
        // code 2.
        if (action == 2) {
            updateQuantityText();
            showFeedbackView();
        }
    }

    public RetailItemCommChild getChildItem() {
        return childItem;
    }

    public RetailItemCommunication getItem() {
        return item;
    }

    public long getItemLastUpdatedTime() {
        return itemLastUpdatedTime;
    }

    /**
     * Throws a NullPointerException if no child has been bound yet.
     */
    public String getItemNo() {
        return childItem.getItemNo();
    }

}
