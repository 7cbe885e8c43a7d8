/*
 * Shows one child of a product as a row with its quantity view hidden, writing the category line
 * as the child's total quantity joined to the x string and followed by the capitalized type name.
 * toggleCollected flips the child's collected flag and persists it by child and parent item
 * numbers, passing 555 when the parent is a cart item and using the overload without a list code
 * otherwise.
 */
package com.selravik.tortalio.ksa.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.SLSPRLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;

import logging.Logger;

public class KsaSLSPRLayout extends SLSPRLayout {

    public KsaSLSPRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void toggleCollected() {

        Logger.d(" current child Item isCollected() : " + childItem.isCollected());
        collected = !childItem.isCollected();
        childItem.setCollected(collected);

        if (item.isCartItem()) {
            ShoppingCartManager.getInstance().updateChildCollectedStatus(childItem.getItemNo(), item.getItemNo(),
                    collected, 555);
        } else {
            ShoppingCartManager.getInstance().updateChildCollectedStatus(childItem.getItemNo(), item.getItemNo(),
                    collected);
        }

    }

    @Override
    protected void updateCollectedState(boolean isCollected) {
        super.updateCollectedState(isCollected);
        // Hidden after the super call so the quantity stays hidden whatever the inherited update
        // shows.
        quantity.setVisibility(View.GONE);
    }

    @Override
    public void updateData(Context context, final RetailItemCommunication product,
                           final RetailItemCommChild child, final boolean isFromCart, boolean isAnimatable, boolean isSLinStoreMode,
                           int groupPosition) {
        super.updateData(context, product, child, isFromCart, isAnimatable, isSLinStoreMode, groupPosition);
        quantity.setVisibility(View.GONE);
        // Empty or one-character type names leave the category as super set it; otherwise the
        // first letter is upper-cased, so "chair" becomes "Chair". In RTL languages the x string
        // goes before the total, in others after it.
        if (!TextUtils.isEmpty(child.getProductTypeName()) && child.getProductTypeName().length() > 1) {
            String productTypeName = Character.toUpperCase(child.getProductTypeName().charAt(0))
                    + child.getProductTypeName().substring(1);
            if (UiUtil.isLanguageRTLSupported()) {
                category.setText(String.format("%s %s", getResources().getString(R.string.x) + child.getTotalQuantity(), productTypeName));
            } else {
                category.setText(String.format("%s %s", child.getTotalQuantity() + getResources().getString(R.string.x), productTypeName));
            }

        }
    }
}
