/*
 * Fills product price views from an item's DisplayPriceInfo. Four binders fill the view holders of
 * a product card and three product lists, and a fifth fills a bare pair of TextViews. Each binder
 * reads the currency format from AppConfigManager and puts the currency symbol and price text into
 * it by plain string replacement. Each holder binder first hides its price groups and clears the
 * background, colour and strike-through, then walks the regular, previous and, for cards, family
 * price groups. Styled text goes through setPriceUnitFont or setPriceUnitFontForPLP, and
 * setOrientationIfMultiline decides the previous-price box layout after layout; several binders
 * also set flags on the item's DisplayPriceInfo, so those changes stay on the item after the call.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Currency;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.PriceGroup;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.utils.ProductTypeUtils;
import com.selravik.tortalio.ksa.view.plp.adapter.PlpProductAdapter;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.ProductPriceHelper;
import com.selravik.shared.util.StorePriceUtils;
import app.products.ui.ProductCardViewHolder;
import app.veldenix.ProductAdapter;
import app.filter.ProductListAdapter;

import java.util.Objects;

/**
 * Price Util class which sets formatted prices on the product price views.
 */

public final class PriceViewUtil extends ProductPriceHelper {

    /**
     * <p>
     * This method reloads a price with details according to the display price info of the item.
     * </p>
     *
     * @param item   RetailItem
     * @param holder ProductCardViewHolder
     */
    public static void refreshPrice(final RetailItemCommunication item, final ProductCardViewHolder holder, Context context, boolean enableMetricSystem) {

        String positiveFormat;
        // A missing DisplayPriceInfo is filled by updateDisplayPriceInfo from ProductPriceHelper
        // before anything reads it; everything below dereferences displayPriceInfo without a null
        // check, so this step must come first.
        if (item.getDisplayPriceInfo() == null) {
            updateDisplayPriceInfo(item);
        }
        Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
        // The format holds %s for the currency symbol and %n for the amount, and both are filled
        // with String.replace rather than String.format, so %n is never read as a line break. With
        // no currency or no format, "%s %n" is used: symbol "$" and price "12.99" give "$ 12.99".
        if (currency != null && currency.getPositiveFormat() != null) {
            positiveFormat = currency.getPositiveFormat();
        } else {
            positiveFormat = "%s %n";
        }
        // Calendar setting handed to StoreHoursUtil.formatDate for every validity range built in
        // this method.
        String calendarInformation = AppConfigManager.getInstance().getCalendar();
        // Hide every optional price view, drop the regular box background, restore black text and
        // clear strike-through before applying this item's flags. A holder bound earlier to
        // another item then keeps none of that item's state, and each branch below only has to
        // switch views on.
        holder.regularPriceBox.setVisibility(View.GONE);
        holder.familyPriceBox.setVisibility(View.GONE);
        holder.previousPriceBox.setVisibility(View.GONE);
        holder.previousPriceText.setVisibility(View.GONE);
        holder.familyValidDatetime.setVisibility(View.GONE);
        holder.regularValidDatetime.setVisibility(View.GONE);
        holder.regularPriceBox.setBackgroundResource(0);
        holder.regularPriceValue.setTextColor(Color.BLACK);
        // Clears only the strike-through bit and keeps the view's other paint flags.
        holder.previousPriceValue.setPaintFlags(holder.previousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // The new-logo and new-price views are optional in this holder, so each one is
        // null-checked here before hiding and again before showing.
        if (null != holder.newImageView) {
            holder.newImageView.setVisibility(View.GONE);
        }

        if (null != holder.newTextView) {
            holder.newTextView.setVisibility(View.GONE);
        }
        if (null != holder.newPriceImageView) {
            holder.newPriceImageView.setVisibility(View.GONE);
        }
        if (null != holder.newPriceTextView) {
            holder.newPriceTextView.setVisibility(View.GONE);
        }
        holder.regularBtiRight.setVisibility(View.GONE);
        holder.regularBtiLeft.setVisibility(View.GONE);

        holder.localFamilyPrice.setVisibility(View.GONE);
        holder.localRegularPrice.setVisibility(View.GONE);
        DisplayPriceInfo displayPriceInfo = item.getDisplayPriceInfo();

        // The new logo appears only when both of its views exist and the item asks for it; the NWP
        // setting picks the text view, otherwise the image view is used.
        if (null != holder.newImageView && null != holder.newTextView) {
            if (displayPriceInfo.isDisplayNewLogo()) {
                if (AppConfigManager.getInstance().isNwpSupported()) {
                    holder.newTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.newImageView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Same choice for the new-price logo: the NWP setting shows the text view, otherwise the
        // image view.
        if (null != holder.newPriceImageView && null != holder.newPriceTextView) {
            if (displayPriceInfo.isDisplayNLPLogo()) {
                if (AppConfigManager.getInstance().isNwpSupported()) {
                    holder.newPriceTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.newPriceImageView.setVisibility(View.VISIBLE);
                }
                // The previous-price label text is set only together with the new-price logo; the
                // label itself stays hidden until the previous-price block below makes it visible.
                holder.previousPriceText.setText(context.getResources().getString(R.string.previous_price));

            }
        }


        // BTI communication gives the regular box its background drawable and a bottom padding
        // from dimens, and shows the two side views hidden during the reset.
        if (displayPriceInfo.isDisplayBTICommunication()) {
            holder.regularPriceBox.setBackgroundResource(R.drawable.bti_bg_drawable);
            // getDimension returns pixels as a float and the cast truncates toward zero, so 10.7px
            // becomes a 10px bottom padding.
            final float scale = holder.regularPriceBox.getContext().getResources().getDimension(R.dimen.bti_price_bottom_padding);
            holder.regularPriceBox.setPadding(0, 0, 0, (int) scale);
            holder.regularBtiRight.setVisibility(View.VISIBLE);
            holder.regularBtiLeft.setVisibility(View.VISIBLE);
        }

        // Turning the unit price on writes into the item's DisplayPriceInfo, so the flag stays set
        // for later calls on the same item and makes every unit-price line below eligible.
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            displayPriceInfo.setDisplayUnitPrice(true);
        }


        // Family price: the main value shows the family group's price with its suffix, the
        // optional pieces view shows the unit price, and the regular price text is set to 14sp
        // while a family price is shown.
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            holder.familyPriceBox.setVisibility(View.VISIBLE);

            PriceGroup familyRegPrice = displayPriceInfo.getFamilyPrice();
            String priceSuffix = familyRegPrice.getPriceSuffix();
            String priceUnitValue = familyRegPrice.getPriceUnit();
            String priceUnitSufix = familyRegPrice.getPriceUnitSuffix();
            String price = familyRegPrice.getPrice();

            // An AREA suffix is rewritten with the pk string and moved into the unit slot, and
            // price and unit value swap too. Example: price "10", unit "2", suffix "AREA", unit
            // suffix "/x" gives a main line of "$ 2/x" and a pieces line of "$ 10" plus the
            // rewritten suffix. This path also forces the unit-price flag on.
            if (priceSuffix.contains("AREA")) {
                priceSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.pk));
                displayPriceInfo.setDisplayUnitPrice(true);
                String temp = priceUnitSufix;
                priceUnitSufix = priceSuffix;
                priceSuffix = temp;

                temp = priceUnitValue;
                priceUnitValue = price;
                price = temp;
            }

            // With format "%s %n" and symbol "$", price "4.50" becomes "$ 4.50".
            String formatedFamPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            // Without a suffix the plain text may wrap; with one, the suffix gets a metric or
            // non-metric dimen size and setPriceUnitFont may later move it onto a second line.
            if (TextUtils.isEmpty(priceSuffix)) {
                holder.familyPriceValue.setText(formatedFamPrice);
                holder.familyPriceValue.setSingleLine(false);
            } else {
                int superScriptFontSize;
                if (enableMetricSystem) {
                    superScriptFontSize = (int) context.getResources().getDimension(R.dimen.product_price_metric_font_size);
                } else {
                    superScriptFontSize = (int) context.getResources().getDimension(R.dimen.product_retail_bti_unit_text_size);
                }
                holder.familyPriceValue.setSingleLine(true);
                setPriceUnitFont(superScriptFontSize, formatedFamPrice, priceSuffix, holder.familyPriceValue);


            }
            // The pieces line needs the unit-price flag plus a non-empty unit value and unit
            // suffix; if either is empty the line is hidden instead of showing a bare symbol.
            // MULTIPACK in the suffix is replaced by the piece string.
            if (holder.familyPiecesPrice != null) {
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.familyPiecesPrice.setVisibility(View.VISIBLE);

                    if (priceUnitSufix.contains("MULTIPACK")) {

                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", context.getResources().getText(R.string.piece));

                    }
                    // formatedFamPrice is reused for the pieces text: the unit value replaces the
                    // price and the suffix is appended with no separator, so "0.50" and suffix
                    // "/pc" give "$ 0.50/pc".
                    formatedFamPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    holder.familyPiecesPrice.setText(formatedFamPrice + priceUnitSufix);

                } else {
                    holder.familyPiecesPrice.setVisibility(View.GONE);
                }
                holder.regularPiecesPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }
            // The validity text is "from - to" followed by a space and the or-while-supplies-last
            // string, with both dates taken from the family price group.
            if (displayPriceInfo.isDisplayTempTimeFrame()) {
                holder.familyValidDatetime.setVisibility(View.VISIBLE);
                holder.familyValidDatetime.setText(StoreHoursUtil.formatDate(familyRegPrice.getValidFromDateTime(), calendarInformation) + " - " + StoreHoursUtil.formatDate(familyRegPrice.getValidToDateTime(), calendarInformation) + " " + context.getString(R.string.or_while_supplies_last));
            }

            holder.regularPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Regular price follows the family steps: AREA swap, main value with optional suffix
        // styling, then the optional pieces line and validity text.
        if (displayPriceInfo.isDisplayRegPrice()) {
            holder.regularPriceBox.setVisibility(View.VISIBLE);
            PriceGroup priceRegPrice = displayPriceInfo.getRegPrice();
            String priceSuffix = priceRegPrice.getPriceSuffix();
            String priceUnitValue = priceRegPrice.getPriceUnit();
            String priceUnitSufix = priceRegPrice.getPriceUnitSuffix();
            String price = priceRegPrice.getPrice();

            // Same AREA rewrite as the family price. The unit-price flag set here is also read by
            // the previous-price block below, since both use the same DisplayPriceInfo.
            if (priceSuffix.contains("AREA")) {

                priceSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.pk));
                displayPriceInfo.setDisplayUnitPrice(true);
                String temp = priceUnitSufix;
                priceUnitSufix = priceSuffix;
                priceSuffix = temp;

                temp = priceUnitValue;
                priceUnitValue = price;
                price = temp;
            }
            String formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            if (TextUtils.isEmpty(priceSuffix)) {
                holder.regularPriceValue.setSingleLine(false);
                holder.regularPriceValue.setText(formatedRegPrice);
            } else {
                int superScriptFontSize;
                if (enableMetricSystem) {
                    superScriptFontSize = (int) (context.getResources().getDimension(R.dimen.product_price_metric_font_size));
                } else {
                    superScriptFontSize = (int) (context.getResources().getDimension(R.dimen.product_retail_bti_unit_text_size));
                }
                holder.regularPriceValue.setSingleLine(true);
                // setPriceUnitFont registers a one-shot pre-draw check on the view, so a price and
                // suffix that do not fit one line are split onto two after layout.
                PriceViewUtil.setPriceUnitFont(superScriptFontSize, formatedRegPrice, priceSuffix, holder.regularPriceValue);

            }

            // The pieces view is optional in this holder; when present it is shown or hidden on
            // every call, so no earlier state remains.
            if (holder.regularPiecesPrice != null) {
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.regularPiecesPrice.setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", context.getResources().getText(R.string.piece));

                    }
                    formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    holder.regularPiecesPrice.setText(formatedRegPrice + priceUnitSufix);


                } else {
                    holder.regularPiecesPrice.setVisibility(View.GONE);
                }
            }

            // The NLP time frame shows the regular validity range; without it the range is hidden,
            // unless the TRO branch below shows it again.
            if (displayPriceInfo.isDisplayNLPTimeFrame()) {
                holder.regularValidDatetime.setVisibility(View.VISIBLE);
                holder.regularValidDatetime.setText(StoreHoursUtil.formatDate(priceRegPrice.getValidFromDateTime(), calendarInformation) + " - " + StoreHoursUtil.formatDate(priceRegPrice.getValidToDateTime(), calendarInformation) + " " + context.getString(R.string.or_while_supplies_last));

            } else {
                holder.regularValidDatetime.setVisibility(View.GONE);
            }
            // A TRO disclaimer turns the regular price red and shows the validity range even when
            // the NLP time frame flag is off, writing the same text as the NLP branch.
            if (displayPriceInfo.isDisplayTRODisclaimer()) {
                holder.regularPriceValue.setTextColor(Color.RED);
                holder.regularValidDatetime.setVisibility(View.VISIBLE);

                holder.regularValidDatetime.setText(StoreHoursUtil.formatDate(priceRegPrice.getValidFromDateTime(), calendarInformation) + " - " + StoreHoursUtil.formatDate(priceRegPrice.getValidToDateTime(), calendarInformation) + " " + context.getString(R.string.or_while_supplies_last));

            }
        }

        // On this card the previous price appears only when both the previous-price and TRO
        // disclaimer flags are set; in every other case the else branch hides it.
        if (displayPriceInfo.isDisplayPreviousRegPrice() && displayPriceInfo.isDisplayTRODisclaimer()) {
            holder.previousPriceBox.setVisibility(View.VISIBLE);
            holder.previousPriceValue.setVisibility(View.VISIBLE);
            PriceGroup priceTroPrice = displayPriceInfo.getPreviousRegPrice();
            String priceSuffix = priceTroPrice.getPriceSuffix();
            String priceUnitValue = priceTroPrice.getPriceUnit();
            String priceUnitSufix = priceTroPrice.getPriceUnitSuffix();
            String price = priceTroPrice.getPrice();
            // The numeric value is used only to detect a zero price, which replaces the formatted
            // amount with the missing-price string.
            float pricValue = priceTroPrice.getPriceValue();

            // Unlike the regular block, AREA swaps only the suffixes, and the other case swaps
            // price and unit value. Both paths leave priceUnitValue as the main-line amount and
            // price as the pieces-line amount: under AREA these are the unit price and the price,
            // otherwise the price and the unit price.
            if (priceSuffix.contains("AREA")) {
                priceSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.pk));
                displayPriceInfo.setDisplayUnitPrice(true);
                String temp = priceUnitSufix;
                priceUnitSufix = priceSuffix;
                priceSuffix = temp;
            } else {
                String temp = price;
                price = priceUnitValue;
                priceUnitValue = temp;
            }
            String formatedPrice;
            // Exact float comparison, so only a value of exactly 0.0f counts as missing; 0.001f is
            // still formatted.
            if (pricValue == 0.0f) {
                formatedPrice = context.getString(R.string.missing_price);
            } else {
                formatedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
            }
            if (TextUtils.isEmpty(priceSuffix)) {
                holder.previousPriceValue.setSingleLine(false);
                holder.previousPriceValue.setText(formatedPrice);
            } else {
                int superScriptFontSize;
                if (enableMetricSystem) {
                    superScriptFontSize = (int) (context.getResources().getDimension(R.dimen.product_previous_price_metric_font_size));
                } else {
                    superScriptFontSize = (int) (context.getResources().getDimension(R.dimen.product_retail_previous_unit_text_size));
                }
                holder.previousPriceValue.setSingleLine(true);
                PriceViewUtil.setPriceUnitFont(superScriptFontSize, formatedPrice, priceSuffix, holder.previousPriceValue);

            }
            // Called after the text is set, because the box orientation is chosen from the value's
            // line count once layout has run.
            PriceViewUtil.setOrientationIfMultiline(holder.previousPriceBox, holder.previousPriceValue);

            // The label is made visible in both branches; only a price cut adds strike-through to
            // the value, which the reset at the top cleared.
            if (displayPriceInfo.isPriceCut()) {
                holder.previousPriceText.setVisibility(View.VISIBLE);
                holder.previousPriceValue.setPaintFlags(holder.previousPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.previousPriceText.setVisibility(View.VISIBLE);
            }

            if (holder.previousPiecesPrice != null) {
                // The pieces amount here is price, which after the swap above holds the unit
                // price, or the price under AREA.
                if (displayPriceInfo.isDisplayUnitPrice() && !price.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.previousPiecesPrice.setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", context.getResources().getText(R.string.piece));

                    }
                    formatedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
                    holder.previousPiecesPrice.setText(formatedPrice + priceUnitSufix);
                } else {
                    holder.previousPiecesPrice.setVisibility(View.GONE);
                }
            }

        } else {
            holder.previousPriceBox.setVisibility(View.GONE);
            holder.previousPriceValue.setVisibility(View.GONE);
        }

        // The fee line starts hidden and is shown only when fee display is enabled and the item
        // has a non-null, non-empty fee list.
        holder.weeFeeView.setVisibility(View.GONE);
        if (AppConfigManager.getInstance().isEnablePrf() && null != item.getRetailItemFeeList() && null != item.getRetailItemFeeList().getRetailItemFee() && !item.getRetailItemFeeList().getRetailItemFee().isEmpty()) {
            String prfAndEco = "";
            // Builds one HTML string naming each fee in list order: ECO fee types, matched
            // ignoring case, use the eco-fee label and all others the second fee label, each
            // followed by a space, the currency symbol and the formatted amount.
            for (int i = 0, size = item.getRetailItemFeeList().getRetailItemFee().size(); i < size; i++) {

                String feeType = item.getRetailItemFeeList().getRetailItemFee().get(i).getFeeType();
                String prfTypeText;
                if (feeType.equalsIgnoreCase("ECO")) {
                    prfTypeText = context.getResources().getString(R.string.eco_fee);
                } else {
                    prfTypeText = context.getResources().getString(R.string.prf_weee);
                }

                String enumertingword = "";

                // Separators: with three fees, entry 0 gets ", ", entry 1 gets " and " built from
                // the localised and string, and the last gets nothing; a single fee gets no
                // separator.
                if (size > 1) {//join several fees with commas and a final 'and'
                    if (i < (size - 2)) {
                        enumertingword = ", ";
                    } else if (i == (size - 2)) {
                        enumertingword = " " + context.getResources().getString(R.string.and) + " ";
                    }
                }

                // Each label sits inside a font tag whose colour attribute is the blue resource
                // value appended as an int, and the amount comes from
                // StorePriceUtils.getFormatedPrice.
                prfAndEco = new StringBuilder(prfAndEco).append("<font color='").append(context.getResources().getColor(R.color.blue)).append("'>")
                        .append(prfTypeText).append("</font>").append(" ").append(AppConfigManager.getInstance().getCurrencySymbol()).append(StorePriceUtils.getFormatedPrice(item.getRetailItemFeeList().getRetailItemFee().get(i).getFeeAmount(), true) + enumertingword).toString();
            }
            // The joined fees follow the including string and are rendered through
            // UiUtil.fromHtml, so the font tags colour each fee label.
            if (!prfAndEco.isEmpty()) {
                holder.weeFeeView.setVisibility(View.VISIBLE);
                Spanned textToDisplay = UiUtil.fromHtml(context.getResources().getString(R.string.including) + " " + prfAndEco);
                holder.weeFeeView.setText(textToDisplay);
            }
        }
    }


    /**
     * <p>
     * This method reloads a price details updated for PLP impact
     * </p>
     *
     * @param item   RetailItem
     * @param holder ProductViewHolder
     */
    public static void refreshPriceUpdatedForPlp(final RetailItemCommunication item, PlpProductAdapter.ProductViewHolder holder, Context mContext, boolean enableMetricSystem) {
        // Binds a PlpProductAdapter holder. Unlike the card binder it never calls
        // updateDisplayPriceInfo, so the item's DisplayPriceInfo must already be set when this
        // runs.
        String positiveFormat;
        Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
        if (currency != null && currency.getPositiveFormat() != null) {
            positiveFormat = currency.getPositiveFormat();
        } else {
            positiveFormat = "%s %n";
        }

        String calendarInformation = AppConfigManager.getInstance().getCalendar();
        DisplayPriceInfo displayPriceInfo;
        displayPriceInfo = item.getDisplayPriceInfo();
        // Objects.requireNonNull throws NullPointerException at once if the holder has no regular
        // price group. Only the groups, colour, strike-through and BTI views are reset here; unit
        // and validity views are set inside the branches.
        Objects.requireNonNull(holder.mRegularPriceGroup).setVisibility(View.GONE);
        holder.mPreviousPriceGroup.setVisibility(View.GONE);

        holder.mRegularPriceGroup.setBackgroundResource(0);
        holder.mRegularPriceValue.setTextColor(Color.BLACK);
        holder.mPreviousPriceValue.setPaintFlags(holder.mPreviousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mBTIRight.setVisibility(View.GONE);
        holder.mBTILeft.setVisibility(View.GONE);

        // BTI styling here depends on ProductTypeUtils.isProductBTI rather than a DisplayPriceInfo
        // flag, and the bottom padding comes from bti_price_bottom_padding.
        if (ProductTypeUtils.isProductBTI(item)) {
            holder.mRegularPriceGroup.setBackgroundResource(R.drawable.bti_bg_drawable);
            final float scale = holder.mRegularPriceGroup.getContext().getResources().getDimension(R.dimen.bti_price_bottom_padding);
            holder.mRegularPriceGroup.setPadding(0, 0, 0, (int) scale);
            holder.mBTIRight.setVisibility(View.VISIBLE);
            holder.mBTILeft.setVisibility(View.VISIBLE);

        }

        //set the food comparision price
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            // Forces the unit-price flag on the item's DisplayPriceInfo, where it stays for later
            // calls.
            displayPriceInfo.setDisplayUnitPrice(true);
        }


        if (displayPriceInfo.isDisplayRegPrice()) {
            holder.mRegularPriceGroup.setVisibility(View.VISIBLE);

            PriceGroup priceRegPrice = displayPriceInfo.getRegPrice();

            String priceSuffix = priceRegPrice.getPriceSuffix();
            String priceUnitValue = priceRegPrice.getPriceUnit();
            String priceUnitSufix = priceRegPrice.getPriceUnitSuffix();
            String price = priceRegPrice.getPrice();
            // Same AREA swap as the card binder: the main line then carries the unit price and the
            // unit line carries the price with the pk text.
            if (priceSuffix.contains("AREA")) {
                priceSuffix = priceSuffix.replace("AREA", mContext.getResources().getText(R.string.pk));
                displayPriceInfo.setDisplayUnitPrice(true);
                String temp = priceUnitSufix;
                priceUnitSufix = priceSuffix;
                priceSuffix = temp;

                temp = priceUnitValue;
                priceUnitValue = price;
                price = temp;
            }
            if(price.contains(".")) {
                String decimal = price.substring(price.indexOf("."), price.length());
            }
            String formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            holder.mRegularPriceValue.setSingleLine(true);
            // setPriceUnitFontForPLP superscripts the currency symbol and the dot with the two
            // characters after it, and shrinks the suffix; with "$ 12.99" the superscripted part
            // is ".99".
            setPriceUnitFontForPLP(formatedRegPrice, priceSuffix, holder.mRegularPriceValue);
            if (holder.mRegularPriceUnit != null) {
                // The unit line needs the unit-price flag and non-empty unit value and suffix; it
                // uses the same PLP styling, so its symbol and decimals are superscripted too.
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.mRegularPriceUnit.setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", mContext.getResources().getText(R.string.piece));

                    }
                    formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    setPriceUnitFontForPLP(formatedRegPrice, priceUnitSufix, holder.mRegularPriceUnit);


                } else {
                    holder.mRegularPriceUnit.setVisibility(View.GONE);
                }
            }
            // Visibility comes from ProductTypeUtils.showTimeFrame; the text fills the
            // price_valid_to_while_supplies_last resource's two format arguments with the from and
            // to dates via String.format, in grey at 12sp.
            if (ProductTypeUtils.showTimeFrame(item)) {
                holder.mRegPriceValidTime.setVisibility(View.VISIBLE);

                holder.mRegPriceValidTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_484848));
                holder.mRegPriceValidTime.setTextSize(12f);
                holder.mRegPriceValidTime.setText(String.format(mContext.getResources().getString(R.string.price_valid_to_while_supplies_last), StoreHoursUtil.formatDate(priceRegPrice.getValidFromDateTime(), calendarInformation), StoreHoursUtil.formatDate(priceRegPrice.getValidToDateTime(), calendarInformation)));
            } else {
                holder.mRegPriceValidTime.setVisibility(View.GONE);
            }

            // Colour comes from showRegularPriceInRed(item, false): the TRO colour when it holds,
            // otherwise the dark text colour, replacing the black set during the reset.
            if (ProductTypeUtils.showRegularPriceInRed(item, false)) {
                holder.mRegularPriceValue.setTextColor(mContext.getResources().getColor(R.color.price_tro_color_new));
            } else {
                holder.mRegularPriceValue.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            }

        }

        // Here the previous price is shown whenever its own flag is set, with no TRO condition as
        // on the card; showPreviousPrice at the end can still hide it.
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            holder.mPreviousPriceGroup.setVisibility(View.VISIBLE);

            PriceGroup regularPrice = displayPriceInfo.getPreviousRegPrice();
            String priceSuffix = regularPrice.getPriceSuffix();
            String priceUnitValue = regularPrice.getPriceUnit();
            String priceUnitSufix = regularPrice.getPriceUnitSuffix();
            String price = regularPrice.getPrice();
            float priceValue = regularPrice.getPriceValue();

            // Same suffix and value swaps as the card's previous price, so priceUnitValue ends up
            // as the main-line amount and price as the unit-line amount.
            if (priceSuffix.contains("AREA")) {
                priceSuffix = priceSuffix.replace("AREA", mContext.getResources().getText(R.string.pk));
                displayPriceInfo.setDisplayUnitPrice(true);
                String temp = priceUnitSufix;
                priceUnitSufix = priceSuffix;
                priceSuffix = temp;
            } else {
                String temp = price;
                price = priceUnitValue;
                priceUnitValue = temp;
            }

            String formattedPrice;
            // Only a value of exactly 0.0f shows the missing-price string.
            if (priceValue == 0.0f) {
                formattedPrice = mContext.getString(R.string.missing_price);
            } else {
                formattedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
            }

            if (TextUtils.isEmpty(priceSuffix)) {
                holder.mPreviousPriceValue.setSingleLine(false);
                holder.mPreviousPriceValue.setText(formattedPrice);
            } else {
                int superScriptFontSize;
                // The suffix size here is always product_item_strike_size, whatever
                // enableMetricSystem says.
                superScriptFontSize = (int) (mContext.getResources().getDimension(R.dimen.product_item_strike_size));
                holder.mPreviousPriceValue.setSingleLine(true);
                setPriceUnitFont(superScriptFontSize, formattedPrice, priceSuffix, holder.mPreviousPriceValue);
            }
            setOrientationIfMultiline(holder.mPreviousPriceGroup, holder.mPreviousPriceValue);

            // Strike-through is added only for a price cut; otherwise the reset at the top has
            // already cleared it.
            if (displayPriceInfo.isPriceCut()) {
                holder.mPreviousPriceValue.setPaintFlags(holder.mPreviousPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The unit view is optional; when present it is shown or hidden on every call.
            if (holder.mPreviousPriceUnit != null) {
                if (displayPriceInfo.isDisplayUnitPrice() && !price.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.mPreviousPriceUnit.setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", mContext.getResources().getText(R.string.piece));

                    }
                    formattedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
                    holder.mPreviousPriceUnit.setText(formattedPrice + priceUnitSufix);
                } else {
                    holder.mPreviousPriceUnit.setVisibility(View.GONE);
                }
            }

        }
        // Final say on the previous price: when showPreviousPrice is false the group is hidden
        // even if the flag above showed it.
        if (!ProductTypeUtils.showPreviousPrice(item)) {
            holder.mPreviousPriceGroup.setVisibility(View.GONE);
        }
    }


    /**
     * <p>
     * This method reloads a price details for the VS product list
     * </p>
     *
     * @param item   RetailItem
     * @param holder ProductViewHolder
     */
    public static void refreshPriceUpdatedForVS(final RetailItemCommunication item, ProductAdapter.ProductViewHolder holder, Context mContext, boolean enableMetricSystem) {
        // Binds a ProductAdapter holder through its getters and, like the card binder, fills a
        // missing DisplayPriceInfo first.
        String positiveFormat;
        if (item.getDisplayPriceInfo() == null) {
            updateDisplayPriceInfo(item);
        }
        Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
        if (currency != null && currency.getPositiveFormat() != null) {
            positiveFormat = currency.getPositiveFormat();
        } else {
            positiveFormat = "%s %n";
        }

        String calendarInformation = AppConfigManager.getInstance().getCalendar();
        DisplayPriceInfo displayPriceInfo = item.getDisplayPriceInfo();
        holder.getMRegularPriceGroup().setVisibility(View.GONE);
        holder.getMPreviousPriceGroup().setVisibility(View.GONE);
        holder.getMRegularPriceGroup().setBackgroundResource(0);
        holder.getMRegularPriceValue().setTextColor(Color.BLACK);
        holder.getMPreviousPriceValue().setPaintFlags(holder.getMPreviousPriceValue().getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.getMBTIRight().setVisibility(View.GONE);
        holder.getMBTILeft().setVisibility(View.GONE);
        // BTI padding here comes from bti_bg_drawable_margins rather than the dimen the card and
        // PlpProductAdapter binders use.
        if (ProductTypeUtils.isProductBTI(item)) {
            holder.getMRegularPriceGroup().setBackgroundResource(R.drawable.bti_bg_drawable);
            final float scale = holder.getMRegularPriceGroup().getContext().getResources().getDimension(R.dimen.bti_bg_drawable_margins);
            holder.getMRegularPriceGroup().setPadding(0, 0, 0, (int) scale);
            holder.getMBTIRight().setVisibility(View.VISIBLE);
            holder.getMBTILeft().setVisibility(View.VISIBLE);
        }
        //set the food comparision price
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            displayPriceInfo.setDisplayUnitPrice(true);
        }
        // No family price in this binder; only the regular and previous groups are filled.
        if (displayPriceInfo.isDisplayRegPrice()) {
            holder.getMRegularPriceGroup().setVisibility(View.VISIBLE);

            PriceGroup priceRegPrice = displayPriceInfo.getRegPrice();

            String priceSuffix = priceRegPrice.getPriceSuffix();
            String priceUnitValue = priceRegPrice.getPriceUnit();
            String priceUnitSufix = priceRegPrice.getPriceUnitSuffix();
            String price = priceRegPrice.getPrice();
            // AREA is only replaced by the package text here and no values swap, so the main line
            // keeps the price and the unit line keeps the unit price.
            if (null != priceSuffix && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
                priceSuffix = priceSuffix.replace("AREA", mContext.getResources().getText(R.string.package_text));
            }
            if(price.contains(".")) {
                String decimal = price.substring(price.indexOf("."), price.length());
            }

            // With "%s %n" and "$", price "3.49" gives "$ 3.49", which setPriceUnitFontForPLP then
            // styles with the suffix.
            String formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            holder.getMRegularPriceValue().setSingleLine(true);
            setPriceUnitFontForPLP(formatedRegPrice, priceSuffix, holder.getMRegularPriceValue());
            if (holder.getMRegularPriceUnit() != null) {
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.getMRegularPriceUnit().setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", mContext.getResources().getText(R.string.piece));

                    }
                    formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    setPriceUnitFontForPLP(formatedRegPrice, priceUnitSufix, holder.getMRegularPriceUnit());


                } else {
                    holder.getMRegularPriceUnit().setVisibility(View.GONE);
                }
            }

            if (ProductTypeUtils.showTimeFrame(item)) {
                holder.getMRegPriceValidTime().setVisibility(View.VISIBLE);

                holder.getMRegPriceValidTime().setTextColor(ContextCompat.getColor(mContext, R.color.color_484848));
                holder.getMRegPriceValidTime().setTextSize(12f);
                holder.getMRegPriceValidTime().setText(String.format(mContext.getResources().getString(R.string.price_valid_to_while_supplies_last), StoreHoursUtil.formatDate(priceRegPrice.getValidFromDateTime(), calendarInformation), StoreHoursUtil.formatDate(priceRegPrice.getValidToDateTime(), calendarInformation)));
            } else {
                holder.getMRegPriceValidTime().setVisibility(View.GONE);
            }

            if (ProductTypeUtils.showRegularPriceInRed(item, false)) {
                holder.getMRegularPriceValue().setTextColor(mContext.getResources().getColor(R.color.price_tro_color_new));
            } else {
                holder.getMRegularPriceValue().setTextColor(mContext.getResources().getColor(R.color.color_111111));
            }
        }

        // The previous price uses price on the main line and priceUnitValue on the unit line, with
        // no swaps.
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            holder.getMPreviousPriceGroup().setVisibility(View.VISIBLE);

            PriceGroup regularPrice = displayPriceInfo.getPreviousRegPrice();
            String priceSuffix = regularPrice.getPriceSuffix();
            String priceUnitValue = regularPrice.getPriceUnit();
            String priceUnitSufix = regularPrice.getPriceUnitSuffix();
            String price = regularPrice.getPrice();
            String formattedPrice;
            float priceValue = regularPrice.getPriceValue();
            // A value of exactly 0.0f shows the missing-price string instead of a formatted
            // amount.
            if (priceValue == 0.0f) {
                formattedPrice = mContext.getString(R.string.missing_price);
            } else {
                formattedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            }

            if (TextUtils.isEmpty(priceSuffix)) {
                holder.getMPreviousPriceValue().setSingleLine(false);
                holder.getMPreviousPriceValue().setText(formattedPrice);
            } else {
                // The AREA rewrite for the previous price runs only in this branch, when the
                // suffix is non-empty, and uses the package text.
                if (null != priceSuffix && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
                    priceSuffix = priceSuffix.replace("AREA", mContext.getResources().getText(R.string.package_text));
                }
                int superScriptFontSize;
                superScriptFontSize = (int) mContext.getResources().getDimension(R.dimen.product_item_strike_size);
                holder.getMPreviousPriceValue().setSingleLine(true);
                setPriceUnitFont(superScriptFontSize, formattedPrice, priceSuffix, holder.getMPreviousPriceValue());
            }
            // Runs after the text is set so the box orientation follows the final line count.
            setOrientationIfMultiline(holder.getMPreviousPriceGroup(), holder.getMPreviousPriceValue());

            if (displayPriceInfo.isPriceCut()) {
                holder.getMPreviousPriceValue().setPaintFlags(holder.getMPreviousPriceValue().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (holder.getMPreviousPriceUnit() != null) {
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.getMPreviousPriceUnit().setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", mContext.getResources().getText(R.string.piece));

                    }
                    formattedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    holder.getMPreviousPriceUnit().setText(formattedPrice + priceUnitSufix);
                } else {
                    holder.getMPreviousPriceUnit().setVisibility(View.GONE);
                }
            }

        }
        // showPreviousPrice overrides the flag above and hides the previous group when false.
        if (!ProductTypeUtils.showPreviousPrice(item)) {
            holder.getMPreviousPriceGroup().setVisibility(View.GONE);
        }

    }

    /**
     * Shows the price followed by the suffix, with the suffix drawn in the given font size.
     * If the single line gets ellipsized, the suffix is moved to a second line.
     *
     * @param superScriptFontSize font size of the suffix in pixels
     * @param formatedPrice       the formatted price
     * @param priceSuffix         the suffix shown after the price
     * @param textView            the view which displays the price
     */

    public static void setPriceUnitFont(final int superScriptFontSize, final String formatedPrice, final String priceSuffix, final TextView textView) {

        // The suffix is appended directly, and the size span covers from the end of the price to
        // the end of the text: "$ 5" plus "/pc" gives indexes 3 to 6.
        String priceAndUnit = formatedPrice + priceSuffix;

        Spannable unitSpan = new SpannableString(priceAndUnit);
        unitSpan.setSpan(new AbsoluteSizeSpan(superScriptFontSize), formatedPrice.length(), priceAndUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The listener is added before setText so its check sees the layout built for the new text
        // on the next pre-draw pass.
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    public boolean onPreDraw() {
                        if (textView != null) {
                            // Removing the listener on its first call means the check runs once
                            // per setPriceUnitFont call, so a new call on the same view registers
                            // a fresh one.
                            textView.getViewTreeObserver().removeOnPreDrawListener(this); // Avoid the recursion
                            if (textView.getLayout() != null) {
                                // getEllipsisCount(0) counts the characters cut from the first
                                // line; above zero means the single-line text did not fit.
                                int ellipsisCount = textView.getLayout().getEllipsisCount(0);
                                // When cut and not yet split, the text is rebuilt as price,
                                // newline, suffix with the same size span and the view may wrap;
                                // the newline test stops an already split text from being split
                                // again.
                                if (ellipsisCount > 0 && !textView.getText().toString().contains("\n")) {
                                    String string = formatedPrice + "\n" + priceSuffix;
                                    Spannable spannable = new SpannableString(string);
                                    spannable.setSpan(new AbsoluteSizeSpan(superScriptFontSize), formatedPrice.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    textView.setText(spannable);
                                    textView.setSingleLine(false);
                                } else if (ellipsisCount <= 0 && !textView.getText().toString().contains("\n")) {
                                    textView.setSingleLine(true);
                                }
                            }
                        }
                        // Returning true lets the current frame draw; any replaced text is laid
                        // out on a following pass.
                        return true;
                    }
                });
        textView.setText(unitSpan);
    }

    /**
     * Shows the price and, on the next line, the suffix drawn in the given font size.
     *
     * @param superScriptFontSize font size of the suffix in pixels
     * @param formatedPrice       the formatted price
     * @param priceSuffix         the suffix shown below the price
     * @param textView            the view which displays the price
     */


    public static void setPriceUnitFontWithLineSeparator(final int superScriptFontSize, final String formatedPrice, final String priceSuffix, final TextView textView) {

        // System.lineSeparator() puts the suffix on its own line, and the size span starts at the
        // separator because it begins right at the end of the price.
        String priceAndUnit = formatedPrice + System.lineSeparator() + priceSuffix;

        Spannable unitSpan = new SpannableString(priceAndUnit);
        unitSpan.setSpan(new AbsoluteSizeSpan(superScriptFontSize), formatedPrice.length(), priceAndUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Multi-line must be allowed first, since single-line mode would show the separator as a
        // space.
        textView.setSingleLine(false);
        textView.setText(unitSpan);
    }

    /**
     * <p>
     * This method reloads a price with details according to the display price info of the item.
     * </p>
     *
     * @param item   RetailItem
     * @param holder ProductViewHolder
     */
    public static void refreshPriceUpdatedForPlp(final RetailItemCommunication item, ProductListAdapter.ProductViewHolder holder, Context context, boolean enableMetricSystem) {

        // Binds a ProductListAdapter holder with the same steps as the VS binder, plus a
        // free-delivery marker tied to the regular price.
        String positiveFormat;
        if (item.getDisplayPriceInfo() == null) {
            updateDisplayPriceInfo(item);
        }
        Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
        if (currency != null && currency.getPositiveFormat() != null) {
            positiveFormat = currency.getPositiveFormat();
        } else {
            positiveFormat = "%s %n";
        }

        String calendarInformation = AppConfigManager.getInstance().getCalendar();
        DisplayPriceInfo displayPriceInfo;
        displayPriceInfo = item.getDisplayPriceInfo();
        Objects.requireNonNull(holder.mRegularPriceGroup).setVisibility(View.GONE);
        holder.mPreviousPriceGroup.setVisibility(View.GONE);

        holder.mRegularPriceGroup.setBackgroundResource(0);
        holder.mRegularPriceValue.setTextColor(Color.BLACK);
        holder.mPreviousPriceValue.setPaintFlags(holder.mPreviousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mBTIRight.setVisibility(View.GONE);
        holder.mBTILeft.setVisibility(View.GONE);

        // BTI check and padding match the VS binder, using bti_bg_drawable_margins.
        if (ProductTypeUtils.isProductBTI(item)) {
            holder.mRegularPriceGroup.setBackgroundResource(R.drawable.bti_bg_drawable);
            final float scale = holder.mRegularPriceGroup.getContext().getResources().getDimension(R.dimen.bti_bg_drawable_margins);
            holder.mRegularPriceGroup.setPadding(0, 0, 0, (int) scale);
            holder.mBTIRight.setVisibility(View.VISIBLE);
            holder.mBTILeft.setVisibility(View.VISIBLE);

        }

        //set the food comparision price
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            displayPriceInfo.setDisplayUnitPrice(true);
        }


        if (displayPriceInfo.isDisplayRegPrice()) {
            holder.mRegularPriceGroup.setVisibility(View.VISIBLE);

            PriceGroup priceRegPrice = displayPriceInfo.getRegPrice();

            String priceSuffix = priceRegPrice.getPriceSuffix();
            String priceUnitValue = priceRegPrice.getPriceUnit();
            String priceUnitSufix = priceRegPrice.getPriceUnitSuffix();
            String price = priceRegPrice.getPrice();
            // AREA becomes the package text with no value swap, so the main line shows the price
            // and the unit line the unit price.
            if (null != priceSuffix && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
                priceSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.package_text));
            }
            if(price.contains(".")) {
                String decimal = price.substring(price.indexOf("."), price.length());
            }
            // The main line always goes through setPriceUnitFontForPLP, which sets single-line
            // again and superscripts the symbol and two decimals.
            String formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            holder.mRegularPriceValue.setSingleLine(true);
            setPriceUnitFontForPLP(formatedRegPrice, priceSuffix, holder.mRegularPriceValue);
            if (holder.mRegularPriceUnit != null) {
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.mRegularPriceUnit.setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", context.getResources().getText(R.string.piece));

                    }
                    formatedRegPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    setPriceUnitFontForPLP(formatedRegPrice, priceUnitSufix, holder.mRegularPriceUnit);


                } else {
                    holder.mRegularPriceUnit.setVisibility(View.GONE);
                }
            }
            if (ProductTypeUtils.showTimeFrame(item)) {
                holder.mRegPriceValidTime.setVisibility(View.VISIBLE);

                holder.mRegPriceValidTime.setTextColor(ContextCompat.getColor(context, R.color.color_484848));
                holder.mRegPriceValidTime.setTextSize(12f);
                holder.mRegPriceValidTime.setText(String.format(context.getResources().getString(R.string.price_valid_to_while_supplies_last), StoreHoursUtil.formatDate(priceRegPrice.getValidFromDateTime(), calendarInformation), StoreHoursUtil.formatDate(priceRegPrice.getValidToDateTime(), calendarInformation)));
            } else {
                holder.mRegPriceValidTime.setVisibility(View.GONE);
            }

            if (ProductTypeUtils.showRegularPriceInRed(item, false)) {
                holder.mRegularPriceValue.setTextColor(context.getResources().getColor(R.color.price_tro_color_new));
            } else {
                holder.mRegularPriceValue.setTextColor(context.getResources().getColor(R.color.color_111111));
            }

            // Free delivery shows when the feature is enabled and the regular price value reaches
            // the configured threshold: with a threshold of 50, prices 50 and 60 show it and 49.99
            // hides it. This view is set only inside the regular-price branch.
            if (AppConfigManager.getInstance().enableFreeDelivery() && priceRegPrice.getPriceValue() >= AppConfigManager.getInstance().getFreeDeliveryEligibilityAmount()) {
                holder.llFreeDelivery.setVisibility(View.VISIBLE);
            } else {
                holder.llFreeDelivery.setVisibility(View.GONE);
            }
        }

        // The previous price is shown on its own flag; showPreviousPrice below can still hide it.
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            holder.mPreviousPriceGroup.setVisibility(View.VISIBLE);

            PriceGroup regularPrice = displayPriceInfo.getPreviousRegPrice();
            String priceSuffix = regularPrice.getPriceSuffix();
            String priceUnitValue = regularPrice.getPriceUnit();
            String priceUnitSufix = regularPrice.getPriceUnitSuffix();
            String price = regularPrice.getPrice();
            String formattedPrice;
            float priceValue = regularPrice.getPriceValue();
            if (priceValue == 0.0f) {
                formattedPrice = context.getString(R.string.missing_price);
            } else {
                // The main line uses price; a zero value above switches to the missing-price
                // string.
                formattedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
            }

            if (TextUtils.isEmpty(priceSuffix)) {
                holder.mPreviousPriceValue.setSingleLine(false);
                holder.mPreviousPriceValue.setText(formattedPrice);
            } else {
                if (null != priceSuffix && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
                    priceSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.package_text));
                }
                int superScriptFontSize;
                superScriptFontSize = (int) context.getResources().getDimension(R.dimen.product_item_strike_size);
                holder.mPreviousPriceValue.setSingleLine(true);
                setPriceUnitFont(superScriptFontSize, formattedPrice, priceSuffix, holder.mPreviousPriceValue);
            }
            setOrientationIfMultiline(holder.mPreviousPriceGroup, holder.mPreviousPriceValue);

            if (displayPriceInfo.isPriceCut()) {
                holder.mPreviousPriceValue.setPaintFlags(holder.mPreviousPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (holder.mPreviousPriceUnit != null) {
                // The unit line uses priceUnitValue and needs the unit flag plus non-empty unit
                // value and suffix.
                if (displayPriceInfo.isDisplayUnitPrice() && !priceUnitValue.isEmpty() && !priceUnitSufix.isEmpty()) {
                    holder.mPreviousPriceUnit.setVisibility(View.VISIBLE);
                    if (priceUnitSufix.contains("MULTIPACK")) {
                        priceUnitSufix = priceUnitSufix.replace("MULTIPACK", context.getResources().getText(R.string.piece));

                    }
                    formattedPrice = positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", priceUnitValue);
                    holder.mPreviousPriceUnit.setText(formattedPrice + priceUnitSufix);
                } else {
                    holder.mPreviousPriceUnit.setVisibility(View.GONE);
                }
            }

        }
        // Hides the previous group whenever showPreviousPrice is false, whatever the flags set.
        if (!ProductTypeUtils.showPreviousPrice(item)) {
            holder.mPreviousPriceGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price in a single line, with the currency symbol and the first decimals
     * drawn as superscript and the suffix drawn smaller.
     *
     * @param formatedPrice the formatted price
     * @param priceSuffix   the suffix shown after the price
     * @param textView      the view which displays the price
     */

    public static void setPriceUnitFontForPLP(final String formatedPrice, final String priceSuffix, final TextView textView) {
        // A null view is ignored, so callers can pass optional unit views straight through.
        if (textView != null) {
            String priceAndUnit = formatedPrice + priceSuffix;
            Spannable unitSpan = new SpannableString(priceAndUnit);
            String subString = "";
            // For "$ 12.99" the first dot is at index 4 and subString is ".99"; the text needs at
            // least two characters after its first dot or substring throws
            // StringIndexOutOfBoundsException.
            if (formatedPrice.contains(".")) {
                subString = formatedPrice.substring(formatedPrice.indexOf("."), formatedPrice.indexOf(".") + 3);
            }

            // The superscript covers the first occurrence of the currency symbol in the combined
            // price and suffix text.
            unitSpan.setSpan(new TopAlignSuperscriptSpan((float) 0.35), priceAndUnit.indexOf(AppConfigManager.getInstance().getCurrencySymbol()), priceAndUnit.indexOf(AppConfigManager.getInstance().getCurrencySymbol()) + AppConfigManager.getInstance().getCurrencySymbol().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(subString)) {
                // indexOf finds the first match of the dot and decimals, which lies in the price
                // part because the suffix follows it.
                unitSpan.setSpan(new TopAlignSuperscriptSpan((float) 0.35), priceAndUnit.indexOf(subString), priceAndUnit.indexOf(subString) + subString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The suffix is drawn at 70% of the view's text size; a null or empty suffix gets no
            // span.
            if (!TextUtils.isEmpty(priceSuffix)) {
                unitSpan.setSpan(new RelativeSizeSpan(0.7f), priceAndUnit.indexOf(priceSuffix), priceAndUnit.indexOf(priceSuffix) + priceSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setSingleLine(true);
            // BufferType.SPANNABLE keeps the spans attached to the view's text.
            textView.setText(unitSpan, TextView.BufferType.SPANNABLE);
        }
    }


    /**
     * <p>
     * This method reloads the regular and previous price of the item into the given views.
     * </p>
     *
     * @param item              RetailItem
     * @param regularPriceView  regular price view
     * @param previousPriceView previous price view
     */
    public static void refreshPrice(final RetailItemCommunication item, TextView regularPriceView, TextView previousPriceView, Context context, boolean enableMetricSystem) {
        // Fills a missing DisplayPriceInfo before the reads below, as the card binder does.
        if (item.getDisplayPriceInfo() == null) {
            updateDisplayPriceInfo(item);
        }
        DisplayPriceInfo displayPriceInfo = item.getDisplayPriceInfo();

        // This binder alone passes true to showRegularPriceInRed; the colour is set on every call,
        // so no colour from an earlier item remains.
        if (ProductTypeUtils.showRegularPriceInRed(item, true)) {
            regularPriceView.setTextColor(context.getResources().getColor(R.color.price_tro_color_new));
        } else {
            regularPriceView.setTextColor(context.getResources().getColor(R.color.color_111111));
        }
        String positiveFormat;
        Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
        if (currency != null && currency.getPositiveFormat() != null) {
            positiveFormat = currency.getPositiveFormat();
        } else {
            positiveFormat = "%s %n";
        }
        if (displayPriceInfo.isDisplayRegPrice()) {
            regularPriceView.setVisibility(View.VISIBLE);

            PriceGroup priceRegPrice = displayPriceInfo.getRegPrice();
            // The text comes from formatPrice on the numeric value rather than the price string,
            // so no suffix or unit is shown: a value of 12.5 is formatted by formatPrice and then
            // placed into the currency format.
            float f = priceRegPrice.getPriceValue();
            String price = formatPrice(f);

            regularPriceView.setText(positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price));
        } else {
            regularPriceView.setVisibility(View.GONE);
        }


        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            previousPriceView.setVisibility(View.VISIBLE);

            PriceGroup regularPrice = displayPriceInfo.getPreviousRegPrice();
            float priceValue = regularPrice.getPriceValue();

            // A value of exactly 0.0f shows the missing-price string instead of a formatted
            // amount.
            if (priceValue == 0.0f) {
                previousPriceView.setText(context.getString(R.string.missing_price));
            } else {
                String price = formatPrice(priceValue);
                previousPriceView.setText(positiveFormat.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price));
            }
            // The strike-through flag is set for a price cut and cleared otherwise.
            if (displayPriceInfo.isPriceCut()) {
                previousPriceView.setPaintFlags(previousPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                previousPriceView.setPaintFlags(previousPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            previousPriceView.setVisibility(View.GONE);
        }
        // showPreviousPrice has the final say and hides the previous view even if the flag showed
        // it.
        if (!ProductTypeUtils.showPreviousPrice(item)) {
            previousPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * <p>
     * set the orientation if the text is spans 2 lines.
     *
     * </p>
     *
     * @param previousPriceBox
     * @param previousPriceValue
     */
    private static void setOrientationIfMultiline(final LinearLayout previousPriceBox, final TextView previousPriceValue) {
        // A reused box starts horizontal again, so it does not keep the orientation of an earlier call.
        previousPriceBox.setOrientation(LinearLayout.HORIZONTAL);
        // post defers the check until the view has a layout, so getLineCount reflects the new text
        // instead of a stale or zero count.
        previousPriceValue.post(new Runnable() {
            public void run() {
                // Two or more lines switch the box to vertical so its children stack; a single
                // line leaves the horizontal orientation set above.
                if (previousPriceValue.getLineCount() > 1) {
                    previousPriceBox.setOrientation(LinearLayout.VERTICAL);
                }
            }

        });

    }

}
