/*
 * Holds the values that make up an order's discount: the lists of redeemable pools, e-coupons,
 * products and discounts, plus an item total, a redeemed-points amount and a purchase amount. It
 * has no logic of its own. Each field is read and written through a plain getter and setter pair.
 * Setters store the caller's list reference as given, so a list edited after it is set also
 * changes what this object returns.
 */
package com.selravik.checkout;

import com.selravik.checkout.loyalty.Discount;
import com.selravik.checkout.loyalty.RedeemableEcoupon;
import com.selravik.checkout.loyalty.RedeemablePool;

import java.util.List;

public class OrderDiscount {

    private List<RedeemablePool> pools;
    private List<RedeemableEcoupon> ecoupons;
    private List<Product> products;
    /**
     * Float amount, like purchaseAmount; neither setter checks that this value agrees with the
     * products list.
     */
    private float itemTotal;
    private List<Discount> discounts;
    /**
     * Kept as an int, unlike the float amounts beside it, so fractional values cannot be stored
     * here.
     */
    private int pointsRedeemedAmount;
    private float purchaseAmount;

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public List<RedeemableEcoupon> getEcoupons() {
        return ecoupons;
    }

    public float getItemTotal() {
        return itemTotal;
    }

    public int getPointsRedeemedAmount() {
        return pointsRedeemedAmount;
    }

    public List<RedeemablePool> getPools() {
        return pools;
    }

    public List<Product> getProducts() {
        return products;
    }

    public float getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setDiscounts(List<Discount> pDiscounts) {
        this.discounts = pDiscounts;
    }

    public void setEcoupons(List<RedeemableEcoupon> pEcoupons) {
        this.ecoupons = pEcoupons;
    }

    public void setItemTotal(float pItemTotal) {
        this.itemTotal = pItemTotal;
    }

    public void setPointsRedeemedAmount(int pPointsRedeemedAmount) {
        this.pointsRedeemedAmount = pPointsRedeemedAmount;
    }

    public void setPools(List<RedeemablePool> pPools) {
        this.pools = pPools;
    }

    public void setProducts(List<Product> pProducts) {
        this.products = pProducts;
    }

    public void setPurchaseAmount(float pPurchaseAmount) {
        this.purchaseAmount = pPurchaseAmount;
    }
}
