/*
 * Fills a payment summary panel with the product subtotal, discounts, coupon and points
 * deductions, the delivery and assembly charge, taxes, refund and total, all inflated from one
 * layout. Each public update method serves one screen: change order, order detail, order return,
 * return order or loyalty transaction. Every method writes into the same row views, showing,
 * hiding or relabelling them, and nothing resets the rows between calls, so a row hidden by one
 * call stays hidden until a later call shows it again. The delivery and assembly row is worked out
 * by updateServiceCharge from a ShippingMethod's shipping, assembly and minimum costs, and most
 * amounts pass through UiUtil's price formatter.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Order;
import com.selravik.checkout.ShippingMethod;
import com.selravik.checkout.loyalty.Transaction;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import logging.Logger;

import java.util.Locale;

public class PaymentReceiptView extends LinearLayout {

    /**
     * Row views are looked up once in initViews and never replaced; every update method below
     * writes into these same instances.
     */
    private TextView serviceChargeDescription;
    private TextView serviceCharge;
    private TextView paymentPriceTotal;
    private TextView paymentTotal;
    private TextView refundTotal;
    private TextView refundPriceTotal;
    private TextView productsPrice;
    private TextView totalProductPrice;
    private TextView discountApplied;
    private View discountView;
    private TextView serviceFee;
    private TextView orderFailPayMessage;
    private View couponsView;
    private View pointsView;
    private TextView couponsDiscount;
    private TextView pointsDiscount;
    private View rewardPointView;
    private TextView rewardPoints;
    private View taxesView;
    private TextView taxes;
    private RelativeLayout taxView;
    private TextView taxValue;
    private View topBorderLine;


    /**
     * Inflation runs inside the constructor, so every field is bound before any update method can
     * be called.
     */
    public PaymentReceiptView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    /**
     * Shows the discount row with a leading minus only for a positive total; zero or negative
     * totals hide it. Loyalty-verified users get the secondary black text colour, and other users
     * keep whatever colour the view already has.
     */
    private void showDiscount(Context context, float totalDiscount) {
        Logger.e("Teeeee " + totalDiscount);
        if (totalDiscount > 0) {
            discountView.setVisibility(VISIBLE);
            discountApplied.setText("- " + UiUtil.getFractionDigitsFormattedPrice(totalDiscount));
            if(LoyaltyUtils.isLoyaltyVerifiedUser())
                discountApplied.setTextColor(ContextCompat.getColor(context, R.color.black_secondary));
        } else {
            discountView.setVisibility(GONE);
        }
    }

    private void initViews(Context context) {
        LayoutInflater lInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Attaching to this view makes the layout's children direct children of this LinearLayout,
        // so the findViewById lookups below resolve against it.
        View view = lInflater.inflate(R.layout.payment_receipt_view, this, true);
        serviceChargeDescription = (TextView) view.findViewById(R.id.tv_payment_service_charge_description);
        serviceCharge = (TextView) view.findViewById(R.id.tv_payment_service_charge);
        serviceFee = (TextView) view.findViewById(R.id.tv_payment_service_fee);
        paymentPriceTotal = (TextView) view.findViewById(R.id.tv_payment_price_total);
        paymentTotal = (TextView) view.findViewById(R.id.tv_payment_total);
        refundPriceTotal = (TextView) view.findViewById(R.id.tv_refund_price_total);
        refundTotal = (TextView) view.findViewById(R.id.tv_refund_total);
        productsPrice = (TextView) view.findViewById(R.id.tv_payment_products_price);
        totalProductPrice = (TextView) view.findViewById(R.id.tv_payment_total_product_price);
        discountApplied = (TextView) view.findViewById(R.id.tv_payment_discounted_applied);
        discountView = view.findViewById(R.id.payment_view_discount);
        orderFailPayMessage = (TextView) view.findViewById(R.id.payment_order_fail_pay_msg);
        couponsView = view.findViewById(R.id.view_coupons);
        pointsView = view.findViewById(R.id.view_points);
        couponsDiscount = (TextView) view.findViewById(R.id.tv_coupons_discount_applied);
        pointsDiscount = (TextView) view.findViewById(R.id.tv_points_discount_applied);
        rewardPointView = view.findViewById(R.id.reward_point_view);
        taxesView = view.findViewById(R.id.view_taxes);
        taxes = (TextView) view.findViewById(R.id.tv_taxes);
        rewardPoints = (TextView) view.findViewById(R.id.reward_points);
        taxValue = (TextView) view.findViewById(R.id.tv_tax_value);
        taxView = (RelativeLayout) view.findViewById(R.id.view_tax);
        topBorderLine = view.findViewById(R.id.top_border_line);
    }

    /**
     * Sets the service charge row's text and description from three cost inputs. The assembly part
     * is raised to the minimum when it falls below it, and the shown charge is that assembly part
     * plus shipping.
     */
    private void updateServiceCharge(Context context, int ikeaDeliveryPackage, float assemblyCost, float minAssemblyCost, float shippingCost) {
        float serviceCost = 0;
        float assemblyProductCost = assemblyCost;
        // All-caps is turned off on both views so the mixed-case messages and spans show as
        // written.
        serviceChargeDescription.setAllCaps(false);
        serviceCharge.setAllCaps(false);
        // Taken only when neither the minimum nor the assembly cost is positive, for example both
        // zero, so the description mentions delivery alone and the assembly cost passes through
        // unchanged.
        if (!(minAssemblyCost > 0) && !(assemblyProductCost > 0)) {
            serviceChargeDescription.setText(context.getString(R.string.msg_include_delivery_only));
            serviceCost = assemblyCost;
        } else {
            serviceCost = assemblyCost;
            // Example: assembly 30, minimum 50 and shipping 20 raise serviceCost to 50. The
            // description then quotes the minimum, formatted as a price when shipping is charged
            // and as a plain float string when it is not.
            if (assemblyCost < minAssemblyCost) {
                if (shippingCost != 0) {
                    serviceCost = minAssemblyCost;
                    String assemblyText = String.format((context.getString(R.string.msg_min_assembly_cost_with_delivery_description)), UiUtil.getFractionDigitsFormattedPrice(serviceCost));
                    serviceChargeDescription.setText(assemblyText);
                } else {
                    serviceCost = minAssemblyCost;
                    String assemblyText = String.format((context.getString(R.string.msg_min_assembly_cost_without_delivery_description)), Float.toString(serviceCost));
                    serviceChargeDescription.setText(assemblyText);
                }
            } else {
                if (shippingCost != 0) {
                    serviceChargeDescription.setText(context.getString(R.string.msg_include_delivery_assembly));
                } else {
                    // With no shipping charge, the word taken from R.string.free is coloured green
                    // inside the full message.
                    String fullMessage = context.getString(R.string.msg_include_free_delivery_assembly);
                    String freeMessage = context.getString(R.string.free);
                    SpannableString spannableString = UiUtil.getSpannableString(fullMessage, freeMessage, ContextCompat.getColor(context,
                        R.color.green_txt));
                    serviceChargeDescription.setText(spannableString);
                }
            }
        }

        // Continuing the example, price is 50 + 20 = 70 and is shown formatted. A sum of exactly 0
        // shows the green "free" label instead.
        float price = serviceCost + shippingCost;
        if (price == 0) {
            String freeMessage = context.getString(R.string.free);
            SpannableString spannableString = UiUtil.getSpannableString(freeMessage, freeMessage, ContextCompat
                .getColor(context, R.color.green_txt));
            serviceCharge.setText(spannableString);

            // When ikeaDeliveryPackage is 101 and the charge is free, the description is hidden.
            if (ikeaDeliveryPackage == 101) {
                serviceChargeDescription.setVisibility(View.GONE);
            }

        } else {
            serviceCharge.setText(UiUtil.getFractionDigitsFormattedPrice(price));
            if (ikeaDeliveryPackage == 101) {
                // For package 101 with a charge, the configured service fee message replaces the
                // description, or the description is hidden when that message is empty.
                if(!TextUtils.isEmpty(AppConfigManager.getInstance().getServiceFeeMessage()))
                    serviceChargeDescription.setText(AppConfigManager.getInstance().getServiceFeeMessage());
                else
                    serviceChargeDescription.setVisibility(View.GONE);
            }


        }


    }

    /**
     * Formats an int amount as a price and shows or hides the amount, and the optional row around
     * it, by LoyaltyUtils.decideVisibility. A null row leaves only the amount view toggled.
     */
    private void bindPriceRow(View priceRow, TextView amountView, int amount) {
        float fractionDigitsFormattedPrice = amount;
        boolean isDisplay = LoyaltyUtils.decideVisibility(fractionDigitsFormattedPrice);
        amountView.setText(UiUtil.getFractionDigitsFormattedPrice(fractionDigitsFormattedPrice));
        amountView.setVisibility(isDisplay ? VISIBLE : GONE);
        if (priceRow != null)
            priceRow.setVisibility(isDisplay ? VISIBLE : GONE);
    }

    /**
     * Reduces the panel to a single new-product total line. Every price breakdown row is hidden,
     * and price is shown as a plain integer without the price formatter.
     */
    public void updateChangeOrderProductListView(Context context, int price) {
        topBorderLine.setVisibility(View.GONE);
        discountView.setVisibility(View.GONE);
        discountApplied.setVisibility(View.GONE);
        productsPrice.setVisibility(View.GONE);
        totalProductPrice.setVisibility(View.GONE);
        serviceChargeDescription.setVisibility(View.GONE);
        serviceCharge.setVisibility(View.GONE);
        serviceFee.setVisibility(View.GONE);
        paymentTotal.setText(R.string.new_product_total);
        paymentPriceTotal.setText("" + price);
    }

    /**
     * Summarises a changed order. The total is totalPrice + totalTaxAmount + max(assembly,
     * minimum) + shipping, so 100 + 15 + max(30, 50) + 20 gives 185. A null shippingMethod counts
     * every cost as zero.
     */
    public void updateChangeOrderSummery(Context context, float totalPrice, float totalTaxAmount, ShippingMethod shippingMethod,
        int ikeaDeliveryPackage) {

        float shippingCostValue = 0;
        float minAssemblyCostValue = 0;
        float assemblyCostValue = 0;
        if (shippingMethod != null) {
            shippingCostValue = shippingMethod.getShippingCost();
            assemblyCostValue = shippingMethod.getAssemblyCost();
            minAssemblyCostValue = shippingMethod.getMinCost();
        }

        float assemblyCost = assemblyCostValue;
        // Applies the same minimum-assembly rule as updateServiceCharge, so the total and the
        // service charge row agree.
        assemblyCost = minAssemblyCostValue > assemblyCost ? minAssemblyCostValue : assemblyCost;

        updateServiceCharge(context, ikeaDeliveryPackage, assemblyCostValue, minAssemblyCostValue, shippingCostValue);

        totalProductPrice.setText(UiUtil.getFractionDigitsFormattedPrice(totalPrice));

        paymentPriceTotal.setText(UiUtil.getFractionDigitsFormattedPrice(totalPrice + totalTaxAmount + (assemblyCost +
            shippingCostValue)));
        // Passing 0 always hides the discount row on this screen.
        showDiscount(context, 0);

        paymentTotal.setText(R.string.new_total);

        // The tax value is written with String.valueOf rather than the price formatter.
        if (totalTaxAmount > 0) {
            taxView.setVisibility(VISIBLE);
            taxValue.setText(String.valueOf(totalTaxAmount));
        } else {
            taxView.setVisibility(GONE);
        }

    }

    /**
     * Fills the order detail screen. The payable amount shown is price itself, and the other
     * arguments only drive the discount, tax, refund, reward, points, coupon and fee rows. A null
     * shippingMethod counts its costs as zero.
     */
    public void updateOrderDetailView(Context context, ShippingMethod shippingMethod, float price, float totalPrice, int totalTaxAmount,
        float productTotal, float totalCoupons, float totalPoints, float pointsEarned, float productTotalFromItems, int
                                              ikeaDeliveryPackage, boolean isOrderDetail, float totalRefund) {
        Logger.e("Testing  " + totalPrice + " " + productTotalFromItems + " " + totalPoints);
        float shippingCostValue = 0;
        float minAssemblyCostValue = 0;
        float assemblyCostValue = 0;
        if (shippingMethod != null) {
            shippingCostValue = shippingMethod.getShippingCost();
            assemblyCostValue = shippingMethod.getAssemblyCost();
            minAssemblyCostValue = shippingMethod.getMinCost();
        }

        float assemblyCost = assemblyCostValue;
        assemblyCost = minAssemblyCostValue > assemblyCost ? minAssemblyCostValue : assemblyCost;

        totalProductPrice.setText(UiUtil.getFractionDigitsFormattedPrice(productTotal));

        // Starts the discount from productTotalFromItems + totalPrice. When nothing is payable
        // (price 0) it adds productTotal + assembly + shipping - totalPrice - totalPoints.
        // Example: items 0, totalPrice 0, productTotal 200, assembly 50, shipping 20 and points 0
        // give 270, shown as "- 270".
        float totalDiscount = (productTotalFromItems + totalPrice);

        if (price == 0) {
            totalDiscount += (productTotal + (assemblyCost + shippingCostValue) - totalPrice - totalPoints);
        }
        // This must run before the isOrderDetail block at the end, which hides the description
        // this call may have set.
        updateServiceCharge(context, ikeaDeliveryPackage, assemblyCostValue, minAssemblyCostValue, shippingCostValue);
        paymentPriceTotal.setText(UiUtil.getFractionDigitsFormattedPrice(price));

        showDiscount(context, totalDiscount);
        if (totalTaxAmount > 0) {
            taxView.setVisibility(VISIBLE);
            taxValue.setText(String.valueOf(totalTaxAmount));
        } else {
            taxView.setVisibility(GONE);
        }


        if (totalRefund > 0) {
            refundPriceTotal.setVisibility(VISIBLE);
            refundTotal.setVisibility(VISIBLE);
            refundPriceTotal.setText(UiUtil.getFractionDigitsFormattedPrice(totalRefund));
        } else {
            refundPriceTotal.setVisibility(GONE);
            refundTotal.setVisibility(GONE);
        }
        // Earned points are truncated to a whole number before being put into the loyalty points
        // string.
        if (pointsEarned > 0) {
            rewardPointView.setVisibility(VISIBLE);
            rewardPoints.setText(String.format(getContext().getString(R.string.sl_loyality_points), String.valueOf((int) pointsEarned)));
        } else
            rewardPointView.setVisibility(GONE);

        // The points deduction is totalPoints / 100 truncated to an int, so 2550 points show as "-
        // 25".
        if (totalPoints > 0) {
            setNegativePrice(pointsDiscount, (int) (totalPoints / 100));
            pointsView.setVisibility(View.VISIBLE);
        } else {
            pointsView.setVisibility(View.GONE);
        }

        if (totalCoupons > 0) {

            // The coupon amount is truncated to an int before formatting, so 12.9 shows as 12.
            setNegativePrice(couponsDiscount, (int) totalCoupons);
            couponsView.setVisibility(View.VISIBLE);
        } else {
            couponsView.setVisibility(View.GONE);
        }
        // On the detail screen the fee row is relabelled as delivery charges alone when assembly
        // is zero, and as delivery and assembly fees otherwise.
        if (isOrderDetail) {
            if (assemblyCostValue == 0)
                serviceFee.setText(context.getString(R.string.cof_delivery_charges));
            else
                serviceFee.setText(context.getString(R.string.delivery_and_assembly_fees));
            serviceChargeDescription.setVisibility(GONE);

        }
    }

    /**
     * Reuses the detail layout for a return: delegating with a refund of 0 hides the refund rows.
     * The total row is then overwritten afterwards, so this ordering is what makes the refund
     * label and amount stick.
     */
    public void updateOrderReturnView(Context context, ShippingMethod shippingMethod, float price, float totalPrice, float taxValue,
        int totalTaxAmount, float productTotal, float totalCoupons, float totalPoints, float pointsEarned, float productTotalFromItems, int
                                              ikeaDeliveryPackage, boolean isOrderDetail) {
        updateOrderDetailView(context, shippingMethod, price, totalPrice, totalTaxAmount, productTotal, totalCoupons, totalPoints, pointsEarned,
            productTotalFromItems, ikeaDeliveryPackage, isOrderDetail,0);
        // The total row shows the taxValue argument, not price, under the refund label upper-cased
        // in the default locale.
        paymentPriceTotal.setText(UiUtil.getFractionDigitsFormattedPrice(taxValue));
        paymentTotal.setText(context.getString(R.string.total_refund).toUpperCase(Locale.getDefault()));
    }

    /**
     * Fills a simple return summary: the product total, a refund amount, and taxes shown by
     * reusing the service fee row, with the description and discount rows hidden.
     */
    public void updateReturnOrderView(Context context, float priceTotal, float refundValue, float taxValue) {
        serviceChargeDescription.setVisibility(GONE);
        serviceFee.setText(context.getString(R.string.taxes));
        paymentTotal.setText(R.string.refund);
        totalProductPrice.setText(UiUtil.getFractionDigitsFormattedPrice(priceTotal));
        // A zero or negative tax hides both the label and the amount; otherwise the amount is
        // formatted into the charge view.
        if (taxValue > 0) {
            serviceCharge.setText(UiUtil.getFractionDigitsFormattedPrice(taxValue));
        } else {
            serviceFee.setVisibility(GONE);
            serviceCharge.setVisibility(GONE);
        }
        paymentPriceTotal.setText(UiUtil.getFractionDigitsFormattedPrice(refundValue));
        discountView.setVisibility(GONE);
    }

    /**
     * Fills the panel from a loyalty transaction. It expects the transaction to carry product
     * details with an order, and it forces the reward and tax rows visible before bindPriceRow
     * decides their final visibility.
     */
    public void updateTransactionDetail(Transaction transaction, int ikeaDeliveryPackage) {
        rewardPointView.setVisibility(VISIBLE);
        taxesView.setVisibility(VISIBLE);
        Order order = transaction.getProductDetails().getOrder();
        rewardPoints.setText(String.format(getContext().getString(R.string.sl_loyality_points), Integer.toString(transaction.getPoints())));
        paymentTotal.setText(R.string.total);
        paymentPriceTotal.setText(UiUtil.getFractionDigitsFormattedPrice(order.getTotalPrice()));
        taxes.setText(UiUtil.getFractionDigitsFormattedPrice(order.getTaxes()));
        // bindPriceRow rewrites the same formatted taxes text and then may hide the row, depending
        // on LoyaltyUtils.decideVisibility.
        bindPriceRow(taxesView, taxes, order.getTaxes());
        // -Math.abs makes the points and coupon amounts zero or negative whatever the sign stored
        // on the order, after truncating them to int.
        bindPriceRow(pointsView, pointsDiscount, -Math.abs((int)order.getPointsMonetaryValue()));
        bindPriceRow(couponsView, couponsDiscount, -Math.abs((int)order.getCouponsMonetaryValue()));

        ShippingMethod shippingMethod = order.getShippingInfo();
        float shippingCostValue = 0;
        float minAssemblyCostValue = 0;
        float assemblyCostValue = 0;
        if (shippingMethod != null) {
            shippingCostValue = shippingMethod.getShippingCost();
            assemblyCostValue = shippingMethod.getAssemblyCost();
            minAssemblyCostValue = shippingMethod.getMinCost();
        }

        updateServiceCharge(getContext(), ikeaDeliveryPackage, assemblyCostValue, minAssemblyCostValue, shippingCostValue);

        // The discount adds the absolute instant and total discounts, each truncated to int, so
        // -5.7 and 10.2 give 15, which is passed on as -15.
        int totalDiscount = Math.abs((int) order.getInstantDiscount()) + Math.abs((int) order.getTotalDiscount());

        bindPriceRow(discountView, discountApplied, -totalDiscount);

        totalProductPrice.setText(UiUtil.getFractionDigitsFormattedPrice(order.getProductTotal()));

    }

    /**
     * Prefixes "- " to the formatted amount; the caller passes a positive value for it to read as
     * a deduction.
     */
    private void setNegativePrice(TextView downValueTextView, int downValue) {
        String value = "- " + UiUtil.getFractionDigitsFormattedPrice(downValue);
        downValueTextView.setText(value);
    }

    /**
     * Returns the description text even when the view is hidden, so it reflects whichever call
     * last set it.
     */
    public String getServiceDescription() {
        return serviceChargeDescription.getText().toString();
    }

}
