/*
 * Renders one shopping-list row and drives its swipe, collect and remove interactions. After
 * inflation, initSLItem binds the child views into a ProductCardViewHolder and into fields.
 * Clicks, swipes and updateAddsOns all read item, so it must be set before they run. A single
 * translateAnimator slides frontView between animStartX and animEndX; when it finishes,
 * onItemAnimEnd turns a pending swipe into a collect toggle, an SPR confirmation or a click event.
 * Removal shows a get-it-back prompt, and dismissRunnable then collapses the row and drops the
 * item from the cart unless the prompt is tapped. State changes go out through BusHelper as
 * ItemStateUpdate and CollectedStateEvent.
 */
package com.selravik.tortalio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemAvailability;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.products.service.ProductService.STOCK_STATUS;

import java.util.UnknownFormatConversionException;

import events.CollectedStateEvent;
import shoppinglist.ItemStateUpdate;
import events.SLItemClickEvent;
import logging.Logger;
import app.products.ui.ProductCardViewHolder;

public class SLItemLayout extends LinearLayout {
	

	/**
	 * The row's data; the click, swipe and stock methods dereference it, so it has to be set
	 * before any of them runs.
	 */
	protected RetailItemCommunication item;
	/**
	 * Distance for a full swipe, set in onSizeChanged: twice sl_back_buttons_width on tablets, the
	 * full row width otherwise.
	 */
	protected float swipeWidth;

	/**
	 * One reusable 0→1 animator whose update listener maps the fraction onto animStartX..animEndX,
	 * so animateTo only changes the endpoints before restarting it.
	 */
	protected final ValueAnimator translateAnimator;
	protected float animStartX;
	protected float animEndX;

	/**
	 * 0 while idle, 1 from removeItem until the row is collapsed or the removal is cancelled.
	 */
	protected int swipeState;
	/**
	 * Decides whether dismissRunnable collapses the row when it fires; the get-it-back tap clears
	 * it.
	 */
	protected boolean getItBackPending = false;
	/**
	 * A no-argument Handler posts to the looper of the thread that built the view, so
	 * dismissRunnable and the collapse run on that thread.
	 */
	protected final Handler handler = new Handler();

	/**
	 * When true, the end of the next slide animation triggers the collect or click action;
	 * onItemAnimEnd resets it to false after each run.
	 */
	protected boolean swipePending = false;

	private long lastUpdatedTime;
	public View bottomPaddingView;

	protected TextView articleNumberView;
	protected TextView inStockView;
	protected ImageView stockIndicatorView;
	private TextView locationStatusView;
	private View locationLineView;
	private TextView aisleLevelView;
	private TextView aisleValueView;
	private TextView locationLevelView;
	private TextView locationValueView;

	protected View aisleView;
	protected View locationView;
	protected LinearLayout stockView;
	protected View stockDividerView;
	private TextView sprYesView;
	private TextView sprNoView;

	protected View sprView;
	private TextView sprTitleView;
	private ImageView packageCardImageView;
	protected View frontView;

	protected Context context;
	private boolean quickMenuOpen = false;

	protected View getItBackView;
	protected View collectedView;
	protected LinearLayout collectedLayout;
	protected View sprFeedbackView;

	protected View slItemDivider;
	protected View itemAndChildDivider;
	private TextView familyPriceText;
	private View pressedView;
	private View topBorderView;
	private View bottomBorderView;

	/**
	 * One listener serves several child views and routes by view id: front closes the slide or
	 * reports a click, get-it-back cancels removal, the collected icon toggles only non-SPR items,
	 * and the SPR yes/no buttons close the confirmation with or without toggling.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.front:
				// Hands touch interception back to the parent before the row closes or reports the
				// click.
				getParent().requestDisallowInterceptTouchEvent(false);
				closeQuickMenu();
				break;

			case R.id.getItBack:
				Logger.d("Get It Back button is clicked");
				// Clearing the flag keeps a dismissRunnable that still runs from collapsing the
				// row; cancelPendingDismisses then also removes the queued run.
				getItBackPending = false;
				cancelPendingDismisses();
				break;
			case R.id.item_collected:
				if (!"SPR".equalsIgnoreCase(item.getItemType()))
					swipeArtItem();
				break ; 
			case R.id.spr_yes:
				// Yes confirms every piece was collected, so the item is toggled before the
				// confirmation panel closes and state 0 is broadcast.
				toggleCollected();
				hideSprFeedback(true);
				break;
			case R.id.spr_no:
				hideSprFeedback(true);
				break;
			}

		}
	};
	/**
	 * Row index sent along with SLItemClickEvent.
	 */
	protected int itemPosition;
	protected ProductCardViewHolder productViewHolder;

	/**
	 * Called from onFinishInflate, so every child id already exists in the hierarchy; findViewById
	 * returns null for an absent id, and the three views given listeners here must be present or
	 * setOnClickListener throws.
	 */
	protected void initSLItem() {
		productViewHolder = new ProductCardViewHolder(this);

		// Product Card View
		productViewHolder.measurement = (TextView) findViewById(R.id.product_measurement);
		productViewHolder.productIcon = (ImageView) findViewById(R.id.product_icon);
		productViewHolder.productType = (TextView) findViewById(R.id.product_type);
		productViewHolder.productName = (TextView) findViewById(R.id.product_name);
		productViewHolder.productNameLocal = (TextView) findViewById(R.id.product_name_local);
		productViewHolder.weeFeeView = (TextView) findViewById(R.id.product_weee_fee);
		productViewHolder.regularPriceBox = findViewById(R.id.product_detail_regular_price_box);
		productViewHolder.regularPriceValue = (TextView) findViewById(R.id.product_detail_regular_price_value);
		productViewHolder.regularPiecesPrice = (TextView) findViewById(R.id.product_detail_regular_pieces_price);
		productViewHolder.regularValidDatetime = (TextView) findViewById(R.id.reg_product_valid_datetime);
		productViewHolder.familyPriceBox = findViewById(R.id.product_detail_family_price_box);
		productViewHolder.familyPriceValue = (TextView) findViewById(R.id.product_detail_family_price_value);
		productViewHolder.familyPiecesPrice = (TextView) findViewById(R.id.product_detail_family_pieces_price);
        familyPriceText = (TextView) findViewById(R.id.family_price_text);
		productViewHolder.familyValidDatetime = (TextView) findViewById(R.id.fam_product_valid_datetime);
		productViewHolder.previousPriceBox = (LinearLayout) findViewById(R.id.product_detail_previous_price_box);
        productViewHolder.previousPriceText =  (TextView) findViewById(R.id.previous_price_text);
		productViewHolder.previousPriceValue = (TextView) findViewById(R.id.product_detail_previous_price_value);
		productViewHolder.previousPiecesPrice = (TextView) findViewById(R.id.product_detail_previous_pieces_price);
		productViewHolder.localFamilyPrice = (TextView) findViewById(R.id.local_store_price_of_product_family);
		productViewHolder.localRegularPrice = (TextView) findViewById(R.id.local_store_price_of_product_regular);
		productViewHolder.regularBtiLeft = findViewById(R.id.regular_price_bti_left);
		productViewHolder.regularBtiRight = findViewById(R.id.regular_price_bti_right);

		productViewHolder.bottomContainer = (LinearLayout) findViewById(R.id.llCartButtons);

		stockView = (LinearLayout) findViewById(R.id.stock_view);
		inStockView = (TextView) findViewById(R.id.in_stock);
		stockIndicatorView = (ImageView) findViewById(R.id.ivStockIndicator);
		articleNumberView = (TextView) findViewById(R.id.product_article_nr);
        stockDividerView = findViewById(R.id.stock_divder);

        locationStatusView = (TextView)findViewById(R.id.location_status);
        locationLineView = findViewById(R.id.location_line);

        productQtyView = (TextView) findViewById(R.id.productQty);

		frontView = findViewById(R.id.front);
		topBorderView = findViewById(R.id.top_border);
		bottomBorderView = findViewById(R.id.bottom_border);
		pressedView = findViewById(R.id.pressed_view);

		sprView = findViewById(R.id.sl_spr);
		packageCardImageView = (ImageView) findViewById(R.id.package_card_image);

		aisleView = findViewById(R.id.aisle);
		locationView = findViewById(R.id.location);

		aisleLevelView = (TextView) findViewById(R.id.aisle_level);
		aisleValueView = (TextView) findViewById(R.id.aisle_value);
		locationLevelView = (TextView) findViewById(R.id.location_level);
		locationValueView = (TextView) findViewById(R.id.location_value);

		collectedView = findViewById(R.id.item_collected);
		collectedLayout = (LinearLayout) findViewById(R.id.collected_layout);
		collectedView.setOnClickListener(clickListener);

		sprFeedbackView = findViewById(R.id.spr_feedback);

		sprTitleView = (TextView) findViewById(R.id.spr_title);
		sprYesView = (TextView) findViewById(R.id.spr_yes);
		sprNoView = (TextView) findViewById(R.id.spr_no);

		sprYesView.setOnClickListener(clickListener);
		sprNoView.setOnClickListener(clickListener);

		slItemDivider = findViewById(R.id.sl_item_divider);
		itemAndChildDivider = findViewById(R.id.item_and_child_divider);
		bottomPaddingView = findViewById(R.id.sl_bottom_padding);

	}

	/**
	 * Replaces the row face with the get-it-back view, fades it in over 500 ms and queues
	 * dismissRunnable 3 s later; removeItem has already set getItBackPending, so that first run
	 * collapses the row.
	 */
	private void showGetItBackPrompt() {

		frontView.setVisibility(View.GONE);
		getItBackView.setAlpha(0);
		getItBackView.setVisibility(View.VISIBLE);
		getItBackView.animate().alpha(1).setDuration(500).setListener(null);

		handler.postDelayed(dismissRunnable, 3000);

	}

	private void hideSprFeedback(boolean publishEvent) {

		// With publishEvent set, this broadcasts state 0, so listeners see the row leave the
		// confirmation state 2 that showSprFeedback set.
		if (publishEvent)
			BusHelper.post(new ItemStateUpdate(this.item.getItemNo(), 0));
		frontView.setVisibility(View.VISIBLE);
		sprFeedbackView.setVisibility(View.GONE);
	}

	/**
	 * Fires once per showGetItBackPrompt. It collapses the row if the removal is still pending,
	 * then sets the flag back to true.
	 */
	private final Runnable dismissRunnable = new Runnable() {

		@Override
		public void run() {
			if (getItBackPending) {

				collapseItem();

			}

			getItBackPending = true;
		}
	};


	// shrinks the row to nothing, then removes the item from the cart
	private void collapseItem() {
		final ViewGroup.LayoutParams lp = getLayoutParams();

		// Animates the row height from its current pixels down to 1 over 500 ms; for example, a
		// 180 px row steps from 180 to 1, and each frame writes the value into the layout params.
		ValueAnimator verticalAnimator = ValueAnimator.ofInt(getHeight(), 1)
				.setDuration(500);

		verticalAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Detaches the get-it-back tap at the start, so the removal can no longer be
				// undone while the row shrinks.
				getItBackView.setOnClickListener(null);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				onGetItBackAnimEnd();
			}
		});

		verticalAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						lp.height = (Integer) animation.getAnimatedValue();
						// Reapplying the same params object is what requests a new layout with the
						// changed height.
						setLayoutParams(lp);
					}
				});

		verticalAnimator.start();

	}

	/**
	 * Undoes a pending removal. It slides the face back to 0, resets swipeState, broadcasts state
	 * 0 and restores the front view. It also drops transient state so the list may recycle the row
	 * again, and removes any queued dismissRunnable.
	 */
	protected void cancelPendingDismisses() {
		moveToDefault();
		swipeState = 0;
		BusHelper.post(new ItemStateUpdate(this.item.getItemNo(), 0));
		getItBackView.setVisibility(View.GONE);
		frontView.setVisibility(View.VISIBLE);
		setViewTransientState(false);
		handler.removeCallbacks(dismissRunnable);
	}

	/**
	 * Broadcasts state 2 and swaps the row face for the confirmation panel; the yes/no buttons
	 * later hide it through hideSprFeedback.
	 */
	private void showSprFeedback() {
		BusHelper.post(new ItemStateUpdate(item.getItemNo(), 2));
		frontView.setVisibility(GONE);
		sprFeedbackView.setVisibility(View.VISIBLE);
	}

    protected TextView productQtyView;


	public SLItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// Assigned only after the three-argument constructor returns, so context is still null
		// while that constructor runs.
		this.context = context;

	}

	public RetailItemCommunication getItem() {
		return item;
	}

	public long getItemLastUpdatedTime() {
		return lastUpdatedTime;
	}

	/**
	 * Builds the shared slide animator: 500 ms with the app's interpolator, an update listener
	 * that moves frontView, and an end listener that hands off to onItemAnimEnd.
	 */
	public SLItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final FloatEvaluator evaluator = new FloatEvaluator();

		translateAnimator = ValueAnimator.ofFloat(0f, 1f);
		translateAnimator.setDuration(500);
		translateAnimator.setInterpolator(AnimationUtil.Interpolators.interpolator);
		translateAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// With an interpolated fraction of 0.25, animStartX 400 and animEndX 0, x
						// = 400 + 0.25·(0−400) = 300.
						float x = evaluator.evaluate(
								animation.getAnimatedFraction(),
								animStartX, animEndX);
						translateTo(x);

					}
				});
		translateAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// Runs after every slide, including slides back to 0 from moveToDefault, so
				// swipePending decides whether anything further happens.
				onItemAnimEnd();

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * An SPR item reports a click only while it is uncollected; articles go through swipeArtItem,
	 * which either asks for confirmation or toggles.
	 */
	protected void onItemAnimEnd() {
		if (swipePending) {

			if ("SPR".equalsIgnoreCase(item.getItemType())) {
				if (!item.isCollected())
					onSLItemClickOrSwipe();
			} else
				swipeArtItem();

		}

		swipePending = false;
	}

	/**
	 * Starts a reversible removal: swipeState becomes 1, state 1 is broadcast, getItBackPending is
	 * armed and transient state is held so the list keeps this view while the prompt shows.
	 */
	protected void removeItem() {
		Logger.d("Remove operation strat");
		swipeState = 1;
		BusHelper.post(new ItemStateUpdate(this.item.getItemNo(), 1));
		getItBackPending = true;
		setViewTransientState(true);
		showGetItBackPrompt();
	}

	// articles with more than one piece ask for confirmation before being collected
	protected void swipeArtItem() {
		// The quantity is parsed as a float and truncated: "2.5" gives 2, which asks for
		// confirmation, while "1.9" gives 1 and toggles directly. An item that is already
		// collected always toggles back without asking.
		if (!item.isCollected() && (int) Float.parseFloat(item.getQuantity().getQuantity()) > 1) {
			try {
				// A malformed placeholder in the localized string is only logged; the title keeps
				// its previous text and the panel still opens.
				sprTitleView.setText(context.getString(R.string.there_are_on_your_list_did_you_collect_all,
						item.getQuantity().getQuantity()));
			} catch (UnknownFormatConversionException e) {
				Logger.e(e);
			}
			showSprFeedback();
		} else {
			toggleCollected();
		}
	}

	/**
	 * Final step of removal. It hides the row, removes the item from the cart and resets to state
	 * 0. It then flags the item cache so the list reloads after the delete, and releases transient
	 * state.
	 */
	protected void onGetItBackAnimEnd() {
		this.setVisibility(View.GONE);
		ShoppingCartManager.getInstance().remove(this.item);
		swipeState = 0;
		BusHelper.post(new ItemStateUpdate(this.item.getItemNo(), 0));
		com.selravik.tortalio.util.RetailItemCache.getInstance()
				.setUpdateSlAfterItemDeleted(true);
		setViewTransientState(false);

	}

	/**
	 * A tap on a slid-open row only slides it closed; a tap on a closed row posts
	 * SLItemClickEvent.
	 */
	public void closeQuickMenu() {

		Logger.d("closeQuickMenu");

		if (0 != frontView.getTranslationX()) {

			moveToDefault();
		} else {
			onSLItemClickOrSwipe();
		}

	}

	/**
	 * Starts from wherever the face currently sits, so a slide picks up from the current offset;
	 * start then runs the shared animator with the new endpoints.
	 */
	protected void animateTo(float end) {
		animStartX = frontView.getTranslationX();
		this.animEndX = end;
		translateAnimator.start();

	}

	protected void moveToDefault() {

		Logger.i("moveToDefault");
		animateTo(0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initSLItem();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Tablets swipe only far enough to reveal the back buttons, twice their dimen width;
		// phones use the full new width w.
		if (UiUtil.isTablet(context)) {
			swipeWidth = getResources().getDimension(
					R.dimen.sl_back_buttons_width) * 2;
		} else {
			swipeWidth = w;
		}
	}

	protected void onSLItemClickOrSwipe() {

		BusHelper.post(new SLItemClickEvent(this.item, itemPosition));

	}

	protected void translateTo(float newX) {

		frontView.setTranslationX(newX);

	}

	protected void setViewTransientState(boolean hasTransientState) {

		// While true, an adapter-backed parent keeps this view instead of recycling it for another
		// position.
		ViewCompat.setHasTransientState(this, hasTransientState);

	}

	/**
	 * Flips the collected flag in memory, in the view and in the cart manager, then broadcasts the
	 * new value; the two branches differ only in that value.
	 */
	protected void toggleCollected() {
		Logger.d("Collected operation strat");
		Logger.i(" current Item isCollected() : %s", Boolean.valueOf(this.item.isCollected()));
		if (!this.item.isCollected()) {
			this.item.setCollected(true);
			updateCollectedState(true);
			ShoppingCartManager.getInstance().updateProductCollectedStatus(
					this.item.getItemNo(), true);
			
			BusHelper.post(new CollectedStateEvent(true));

		} else {
			this.item.setCollected(false);
			updateCollectedState(false);
			ShoppingCartManager.getInstance().updateProductCollectedStatus(
					this.item.getItemNo(), false);
			
			BusHelper.post(new CollectedStateEvent(false));
		}
	}

	protected void updateCollectedState(boolean isItemCollected) {

		// The icon follows the state. Uncollected SPR items are dimmed to 70 % alpha, and every
		// other case is fully opaque.
		collectedView
				.setBackgroundResource(isItemCollected ? R.drawable.ic_collected_on
						: R.drawable.ic_collected_off);

		if (this.item.getItemType().equals("SPR")) {
			if (isItemCollected) {
				collectedView.setAlpha(1f);

			} else {
				collectedView.setAlpha(0.7f);
			}

		} else {
			collectedView.setAlpha(1f);
		}
		// Only unchecking re-runs updateAddsOns to rebuild the stock line; checking leaves it as
		// it was.
		if (!isItemCollected)
			updateAddsOns();

	}

	/**
	 * Shows aisle and location only when the first availability entry uses sales method
	 * AISLE_AND_BIN and both aisle and location are non-empty and not "N/A". Otherwise the views
	 * keep the GONE state set by updateAddsOns. Any exception, such as a null aisle, is only
	 * logged.
	 */
	private void showAisleAndBinInfo() {
		try {
			if (null != item && item.getStockAvailability() != null
					&& item.getStockAvailability().getStockAvailability()!=null && !item.getStockAvailability().getStockAvailability().isEmpty()) {
				RetailItemAvailability mRetailItemAvailablity = item
						.getStockAvailability().getStockAvailability().get(0)
						.getRetailItemAvailability();
				if (mRetailItemAvailablity.getSalesMethodCode() != null
						&& mRetailItemAvailablity.getSalesMethodCode().equals(
								"AISLE_AND_BIN")) {
					// An empty or "N/A" aisle matches this empty branch, so nothing is shown even
					// when the location is known.
					if (item.getAisle().isEmpty()
							|| item.getAisle()
									.equalsIgnoreCase("N/A")) {
					} else if (!item.getLocation().isEmpty()
							&& !item.getLocation().equalsIgnoreCase(
									"N/A")) {
						aisleView.setVisibility(View.VISIBLE);
						locationView.setVisibility(View.VISIBLE);
					}
				}
			}

		} catch (Exception e) {
			Logger.e(e);
		}
	}
	
	protected void updateAddsOns(){

		// Everything starts hidden, so each call rebuilds the stock area from scratch and no
		// visibility left from a previous item survives.
		stockView.setVisibility(View.GONE);
		inStockView.setVisibility(View.GONE);
		aisleView.setVisibility(View.GONE);
		locationView.setVisibility(View.GONE);
        if(stockDividerView!=null)
            stockDividerView.setVisibility(View.GONE);

		String storeName = "";

		String favName = UiUtil.getFormattedStoreName(context, AppConfigManager.getInstance().getFavStoreName());
		if (!TextUtils.isEmpty(favName)) {
			storeName = UiUtil.capitalizeFirstLetter(favName);
		}
		String storeId = AppConfigManager.getInstance().getFavStoreId();
		storeName = UiUtil.getStoreNameWithIkeaAppended(context, storeName);
		// stock info is only shown when a favourite store is set
	    if (!TextUtils.isEmpty(storeId)) {
			try {
				// The status is read before any stock view is made visible, so a failure here
				// leaves them all hidden.
				STOCK_STATUS status = ProductService.getInstance()
						.getStockStatus(this.item);
				stockView.setVisibility(View.VISIBLE);
				inStockView.setVisibility(View.VISIBLE);
				if (stockDividerView != null) {
					stockDividerView.setVisibility(View.VISIBLE);
				}
				// Each case sets the text and the enabled, selected and activated flags of both
				// views, giving each status its own drawable state. LOW_STOCK clears all three,
				// NOT_STOCK sets selected, ORDER_IN_STORE sets only enabled, and the
				// information-missing cases set enabled and activated.
				switch (status) {

					case LOW_STOCK:
						inStockView
								.setText(context.getString(R.string.new_pip_low_in_stock, storeName));
						inStockView.setActivated(false);
						inStockView.setSelected(false);
						inStockView.setEnabled(false);
						stockIndicatorView.setActivated(false);
						stockIndicatorView.setSelected(false);
						stockIndicatorView.setEnabled(false);
						showAisleAndBinInfo();
						break;
					case NOT_SALE:
						inStockView.setText(context.getString(R.string.new_pip_not_sold, storeName));
						inStockView.setEnabled(true);
						inStockView.setSelected(false);
						inStockView.setActivated(true);
						stockIndicatorView.setEnabled(true);
						stockIndicatorView.setSelected(false);
						stockIndicatorView.setActivated(true);
						break;
					case ORDER_IN_STORE:
						inStockView
								.setText(context.getString(R.string.new_pip_avail_order, storeName));
						inStockView.setSelected(false);
						inStockView.setEnabled(true);
						inStockView.setActivated(false);
						stockIndicatorView.setSelected(false);
						stockIndicatorView.setEnabled(true);
						stockIndicatorView.setActivated(false);
						break;

					case NO_SERVICE:
						inStockView.setText(context.getString(R.string.no_stock_info));
						inStockView.setEnabled(true);
						inStockView.setSelected(false);
						inStockView.setActivated(true);
						stockIndicatorView.setEnabled(true);
						stockIndicatorView.setSelected(false);
						stockIndicatorView.setActivated(true);
						break;
					case NOT_STOCK:
						// Online-sellable items combine the out-of-stock text with the online line
						// through KSAUtils.getStockString.
						if (null != item && item.isOnlineSellable()) {
							String onlineString = context.getString(R.string.available_to_buy_online);
							String outofStockString = context.getString(R.string.new_pip_out_stock, storeName);
							inStockView.setText(KSAUtils.getStockString(getContext(), outofStockString, onlineString));
						} else {
							inStockView.setText(context.getString(R.string.new_pip_out_stock, storeName));
						}
						inStockView.setEnabled(true);
						inStockView.setActivated(false);
						inStockView.setSelected(true);
						stockIndicatorView.setEnabled(true);
						stockIndicatorView.setActivated(false);
						stockIndicatorView.setSelected(true);
						showAisleAndBinInfo();
						break;
					case NOT_INFO:
						inStockView.setText(context.getString(R.string.stock_information_not_available));
						inStockView.setEnabled(true);
						inStockView.setSelected(false);
						inStockView.setActivated(true);
						stockIndicatorView.setEnabled(true);
						stockIndicatorView.setSelected(false);
						stockIndicatorView.setActivated(true);
						break;
					case NONE:
						inStockView.setText(context.getString(R.string.stock_information_not_available_message, storeName));
						inStockView.setEnabled(true);
						inStockView.setSelected(false);
						inStockView.setActivated(true);
						stockIndicatorView.setEnabled(true);
						stockIndicatorView.setSelected(false);
						stockIndicatorView.setActivated(true);
						break;
					// IN_STOCK has no case and lands here, so an in-stock item shows no stock
					// line, only aisle and location when they qualify.
					default:
						stockView.setVisibility(View.GONE);
						inStockView.setVisibility(View.GONE);
						showAisleAndBinInfo();
						if (stockDividerView != null) {
							stockDividerView.setVisibility(View.GONE);
						}
				}

				// The contact-staff line is hidden first and shown again only by the check below.
				if (locationStatusView != null) {
					locationStatusView.setVisibility(View.GONE);
					locationLineView.setVisibility(View.GONE);
				}

			// The "contact staff" line appears only for non-SPR items that are in stock or low on
			// stock. The department must be "CONTACT STAFF" and the first availability's sales
			// method must be "3", "2" or AISLE_AND_BIN. Any exception in this block is logged,
			// and the row stays as far as it got.
			if (!item.getItemType().equalsIgnoreCase("SPR") && this.item.getStockAvailability() != null) {
				// Only the first availability entry is consulted; an empty list throws, and the
				// catch below logs it.
				RetailItemAvailability retailItemAvailability = this.item.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability();
					if (locationStatusView != null
							&& (status == STOCK_STATUS.IN_STOCK || status == STOCK_STATUS.LOW_STOCK)
							&& item.getStoreDepartmentName().equals("CONTACT STAFF")
							&& retailItemAvailability.getSalesMethodCode() != null
							&& (retailItemAvailability.getSalesMethodCode().equals("3") ||
							retailItemAvailability.getSalesMethodCode().equals("AISLE_AND_BIN") ||
							retailItemAvailability.getSalesMethodCode().equals("2"))) {
						locationStatusView.setVisibility(View.VISIBLE);
						locationLineView.setVisibility(View.VISIBLE);
						locationStatusView.setText(context.getString(R.string.contact_staff_for_purchase_info));
					}
				}
			} catch (Exception e) {
				Logger.e(e);
			}
		}

        // For SPR items with children, the confirmation title gets the child count; three
        // children, for example, pass "3" to the have_you_collected format.
        if(this.item.getItemType().equalsIgnoreCase("SPR") && this.item.getRetailItemCommChildList()!=null
                && this.item.getRetailItemCommChildList().getRetailItemCommChild()!=null &&
                ! this.item.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            try {
                String title = context.getString(R.string.have_you_collected);
                title = String.format(title, String.valueOf(this.item.getRetailItemCommChildList().getRetailItemCommChild().size()));
                sprTitleView.setText(title);
            }catch (UnknownFormatConversionException ne){
				Logger.e(ne);
			}
        }
	}

}
