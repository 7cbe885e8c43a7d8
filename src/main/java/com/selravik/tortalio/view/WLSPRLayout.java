/*
 * Displays one child product of a shopping-list entry: name, quantity, article number, aisle and
 * bin location or a stock-based contact message, plus a collected toggle. updateData binds the
 * parent and child items and draws everything, so it must run after inflation and before any click
 * or bus event reaches the view. A collected change goes through toggleCollected, which writes the
 * new flag to the child model and to ShoppingCartManager, then a CollectedStateEvent is posted on
 * the bus. Every attached instance receives that event in handleCollectedState and redraws its
 * icon when the child item number matches, so rows showing the same child stay in step.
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

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommChildAvailability;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImage;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.DashedLine;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.products.service.ProductService;

import org.greenrobot.eventbus.Subscribe;

import events.CollectedStateEvent;
import shoppinglist.ItemStateUpdate;
import logging.Logger;

/*
 * Custom layout for a single child item in the shopping list
 *
 */

public class WLSPRLayout extends FrameLayout {

    /**
     * End points passed to the FloatEvaluator on each animation frame in onAnimationUpdate.
     */
    private float fromValue;
    private float toValue;

    private final Context context;

    /**
     * Last value written by toggleCollected; it is sent in every CollectedStateEvent this view
     * posts.
     */
    private boolean collected = false;
    /**
     * Taken from updateData's dash flag and forwarded unchanged in each CollectedStateEvent.
     */
    private boolean dashed = false;
    private RetailItemCommunication item;
    private RetailItemCommChild childItem;

    private View collectionView;
    /**
     * Captured from the parent item when updateData binds it, and returned by
     * getItemLastUpdatedTime.
     */
    private long lastUpdatedTime;
    private TextView aisleLabel;
    private TextView binLabel;
    private TextView aisleValue;

    private TextView binValue;
    private TextView contactPerson;
    private LinearLayout locationView;
    private TextView productDesc;
    private TextView productName;
    private TextView productId;

    private DashedLine dashedLine;

    /**
     * Dispatches on the clicked view's id. The yes case posts an ItemStateUpdate after toggling,
     * then a CollectedStateEvent. The no case posts only the ItemStateUpdate and leaves the
     * collected state as it is.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_collection:
                    onCollectClick();
                    break;
                case R.id.spr_yes:
                    toggleCollected();
                    postSelectionEvent(true);
                    // Runs after toggleCollected so the event carries the new collected value.
                    BusHelper.post(new CollectedStateEvent(item.getItemNo(), childItem.getItemNo(), collected, dashed));
                    break;
                case R.id.spr_no:
                    postSelectionEvent(true);
                    break;

            }
        }
    };
    /**
     * Layout inflation uses this constructor; it delegates with defStyle 0.
     */
    public WLSPRLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Posts an ItemStateUpdate with the child item number and 0, but only when the flag is true.
     */
    private void postSelectionEvent(boolean cameFromNotClickedBox) {
        if (cameFromNotClickedBox) {
            BusHelper.post(new ItemStateUpdate(childItem.getItemNo(), 0));
        }
    }

    public WLSPRLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Kept so updateContactText can resolve string resources.
        this.context = context;
    }

    /**
     * Must run after inflation, because findViewById finds children only once they exist. If the
     * iv_collection id is absent, setOnClickListener throws on a null view.
     */
    private void initViews() {
        productDesc = (TextView) findViewById(R.id.tv_product_desc);
        productName = (TextView) findViewById(R.id.tv_product_name);
        productId = (TextView) findViewById(R.id.tv_product_id);

        aisleLabel = (TextView) findViewById(R.id.tv_aisle_label);
        aisleValue = (TextView) findViewById(R.id.tv_aisle_value);
        binLabel = (TextView) findViewById(R.id.tv_bin_label);
        binValue = (TextView) findViewById(R.id.tv_bin_value);

        contactPerson = (TextView) findViewById(R.id.tv_contact_person);
        collectionView = findViewById(R.id.iv_collection);
        collectionView.setOnClickListener(clickListener);
        dashedLine = (DashedLine) findViewById(R.id.spr_child_divider);
        locationView = (LinearLayout) findViewById(R.id.locationView);
    }

    private void onAnimationUpdate(FloatEvaluator evaluator, ValueAnimator animation) {
        evaluator.evaluate(animation.getAnimatedFraction(), fromValue, toValue);
    }

    /**
     * Hides the contact message and shows the location row; updateStockInfo uses it for items that
     * are not collected.
     */
    private void showLocationOnly() {
        contactPerson.setVisibility(GONE);
        locationView.setVisibility(VISIBLE);
    }

    /**
     * Toggles the collected state of the child item and broadcasts the change.
     */
    private void onCollectClick() {
        /*
         * Shopping list id passed to getChildTotalQuantityInSL():
         * 555 for cart items, 444 otherwise
         */

        int currentListId = item.isCartItem() ?
                555 : 444;

        // Quantity of this child in the list chosen above, read from the cart manager.
        int quantity = ShoppingCartManager.getInstance().getChildTotalQuantityInSL(childItem.getItemNo(), currentListId);
        if (!childItem.isCollected() && quantity > 1) {

            toggleCollected();
            BusHelper.post(new CollectedStateEvent(item.getItemNo(), childItem.getItemNo(), collected, dashed));
        } else {

            toggleCollected();
            BusHelper.post(new CollectedStateEvent(item.getItemNo(),
                    childItem.getItemNo(), collected, dashed));
        }
    }

    /**
     * Flips the model's flag, not this view's field, so the field always matches childItem
     * afterwards. Example: the model says false, so collected becomes true, setCollected(true)
     * runs, and the manager is updated with the child and parent item numbers and true.
     */
    private void toggleCollected() {
        Logger.i(" current child Item isCollected() : %s", childItem.isCollected());
        collected = !childItem.isCollected();
        // Saves
        childItem.setCollected(collected);
        ShoppingCartManager.getInstance().updateChildCollectedStatus(childItem.getItemNo(), item.getItemNo(), collected);

    }

    /**
     * Shows the location row only when the aisle and the location are both non-empty and neither
     * equals "N/A", ignoring case. Example: aisle "12" with location "n/a" changes nothing, so the
     * visibility set by updateStockInfo stays.
     */
    private void showLocationIfValid() {

            if (!TextUtils.isEmpty(childItem.getAisle()) && !childItem.getAisle().isEmpty() && !childItem.getAisle().equalsIgnoreCase("N/A")
                    && !childItem.getLocation().isEmpty() && !childItem.getLocation().equalsIgnoreCase("N/A")) {
                locationView.setVisibility(VISIBLE);
                contactPerson.setVisibility(GONE);
        }
    }

    /**
     * An ImageView gets the drawable as its image; any other view gets it as its background.
     */
    private void updateCollectedIcon(boolean collected) {
        if (collectionView instanceof ImageView) {
            ((ImageView) collectionView).setImageResource(collected ? R.drawable.ic_wl_collected_on : R.drawable.ic_wl_collected_off);
        } else {
            collectionView.setBackgroundResource(collected ? R.drawable.ic_wl_collected_on : R.drawable.ic_wl_collected_off);
        }
        // Order matters: updateStockInfo may show the contact message and hide the location.
        // showLocationIfValid then switches back to the location when aisle and bin are valid, so
        // a valid location wins.
        updateStockInfo(childItem, collected);
        showLocationIfValid();
    }

    /**
     * Acts only for IN_STOCK or LOW_STOCK. A null or empty sales code, "2" or "3" gives the
     * contact-store-personnel text. "0" gives the department or market hall text. Any other code
     * or status leaves the views untouched. Example: IN_STOCK with code "0" shows the department
     * text and hides the location row.
     */
    private void updateContactText(String salesCode, ProductService.STOCK_STATUS status) {
        if (contactPerson == null) {
            return;
        }
        boolean needUpdate = true;
        String contactMessage = "";
        if ((status == ProductService.STOCK_STATUS.IN_STOCK) || (status == ProductService.STOCK_STATUS.LOW_STOCK)) {
            if (TextUtils.isEmpty(salesCode)) {
                contactMessage = context.getString(R.string.contact_store_personnel);
            } else if ("0".equals(salesCode)) {
                contactMessage = context.getString(R.string.found_in_a_department_or_market_hall_area);
            } else if ("3".equals(salesCode) || "2".equals(salesCode)) {
                contactMessage = context.getString(R.string.contact_store_personnel);
            } else {
                needUpdate = false;
            }

            if (needUpdate) {
                contactPerson.setText(contactMessage);
                contactPerson.setVisibility(VISIBLE);
                locationView.setVisibility(GONE);

            }
        }
    }

    /**
     * The parameter shadows the field of the same name. When there is no availability, the aisle
     * and bin labels and values and the location row are all hidden.
     */
    private void updateStockInfo(RetailItemCommChild childItem, boolean collected) {
        RetailItemCommChildAvailability availability = childItem.getStockAvailability();
        if (availability != null) {
            try {
                // Any exception from the status lookup or the view updates below is logged, which
                // can leave the views partly updated.
                ProductService.STOCK_STATUS status = ProductService.getInstance().getStockStatus(availability);
                if (collected) {
                    updateContactText(availability.getSalesMethodCode(), status);
                } else {
                    // Uncollected items first show the location, so a matching sales code then
                    // replaces it with the contact message.
                    showLocationOnly();
                updateContactText(availability.getSalesMethodCode(), status);
            }
        } catch (Exception e) {
                Logger.e(e, "Update stock and location failed");
        }
    } else {
            aisleLabel.setVisibility(GONE);
            binLabel.setVisibility(GONE);
            aisleValue.setVisibility(GONE);
            binValue.setVisibility(GONE);
            locationView.setVisibility(GONE);
        }
    }

    /**
     * EventBus calls this for every CollectedStateEvent posted while the view is attached,
     * including the ones it posts itself. It relies on updateData having set childItem, and it
     * matches item numbers ignoring case.
     */
    @Subscribe
    public void handleCollectedState(CollectedStateEvent event) {
        if (childItem.getItemNo().equalsIgnoreCase(event.childItemNo)) {
                updateCollectedIcon(event.collected);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so detached views stop receiving collected-state
        // events.
        BusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unregister(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * After the child views are looked up, a 500 ms animator from 0 to 1 is built with the shared
     * interpolator, and each frame is routed to onAnimationUpdate.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        final FloatEvaluator evaluator = new FloatEvaluator();
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(500);
        animator.setInterpolator(AnimationUtil.Interpolators.INSTANCE);
        animator.addUpdateListener(animation -> onAnimationUpdate(evaluator, animation));


    }

    /**
     * Binds the data and draws the row. Any click or bus event handled before this call would
     * dereference a null item or childItem.
     */
    public void updateData(RetailItemCommunication retailItemCommunication, RetailItemCommChild childItem, boolean collect, boolean dash) {
        item = retailItemCommunication;
        this.childItem = childItem;
        lastUpdatedTime = retailItemCommunication.getLastUpDatedTime();
        dashed = dash;
        setBackgroundColor(getResources().getColor(R.color.white));

        if (dash) {
            dashedLine.needDashedLine(true);
        } else {
            dashedLine.needDashedLine(false);
        }

        // Capitalises the first letter, so "chair" becomes "Chair"; type names of one character
        // are skipped.
        if (!TextUtils.isEmpty(childItem.getProductTypeName()) && childItem.getProductTypeName().length() > 1) {
            productDesc.setText(Character.toUpperCase(childItem.getProductTypeName().charAt(0)) + childItem.getProductTypeName().substring(1));
        }
        productName.setText(childItem.getProductName());
        productId.setText(UiUtil.getFormattedArticle(childItem.getItemNo()));
            // Resolves the S3-size image URL only when the image list exists and is non-empty.
            if (childItem.getRetailItemImageList() != null && childItem.getRetailItemImageList().getRetailItemImage() != null && !childItem.getRetailItemImageList().getRetailItemImage().isEmpty()) {
                UiUtil.getImageURL(RetailItemImage.Size.S3, childItem.getRetailItemImageList().getRetailItemImage());
            }
        // Overwrites the name set above with quantity and type. Example: total quantity 2 and
        // R.string.x equal to "x" give "2x Chair" in a left-to-right language and "x2 Chair" in a
        // right-to-left one.
        if (!TextUtils.isEmpty(childItem.getProductTypeName()) && childItem.getProductTypeName().length() > 1) {
            String productType = Character.toUpperCase(childItem.getProductTypeName().charAt(0)) + childItem.getProductTypeName().substring(1);
            //Product name view
            String XAppend = UiUtil.isLanguageRTLSupported() ? getResources().getString(R.string.x) + childItem.getTotalQuantity() : childItem.getTotalQuantity() + getResources().getString(R.string.x);//RTL languages put the "X" before the quantity
            productName.setText(String.format("%s %s", XAppend, productType)); // Product Quantity
        }
        aisleValue.setText(childItem.getAisle());
        binValue.setText(childItem.getLocation());

        // The label views are null-checked because the layout may not contain them.
        if (aisleLabel != null) {
            aisleLabel.setText(R.string.aisle_small);
            aisleLabel.setAllCaps(false);
        }
        if (binLabel != null) {
            binLabel.setText(getResources().getString(R.string.bin));
            binLabel.setAllCaps(false);
        }

        // Draws the icon from the model's flag; this also refreshes the stock and location views.
        updateCollectedIcon(childItem.isCollected());
        // When collect is false, the divider keeps whatever visibility it already had.
        if (collect) {
            dashedLine.setVisibility(VISIBLE);
        }


    }

    public RetailItemCommChild getChildItem() {
        return childItem;
    }

    public RetailItemCommunication getItem() {
        return item;
    }

    public long getItemLastUpdatedTime() {
        return lastUpdatedTime;
    }

}
