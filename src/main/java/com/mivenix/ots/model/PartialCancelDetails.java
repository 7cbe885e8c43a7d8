/*
 * Holds the state of a partial order cancellation while it is in progress: changed and remaining
 * products, the order and its UUID, old and new time slots, a new product total, a delivery type
 * and the server's partial cancel response. Setters fill it step by step. The header-based getters
 * read from the order header of partialOrderCancelResponse and fall back to a default when the
 * response or its header is null, so they can be called before the response is set.
 */
package com.mivenix.ots.model;

import android.text.TextUtils;

import com.selravik.checkout.Order;
import com.selravik.checkout.Product;
import com.selravik.checkout.ShippingMethod;
import com.selravik.checkout.TimeSlot;

import logging.Logger;

import java.util.List;

public class PartialCancelDetails
{
    private List<Product> changedProducts;
    private List<Product> remainingProducts;
    private Order order;
    private String orderUUID;
    private TimeSlot oldTimeSlot;
    private TimeSlot newTimeSlot;
    private PartialOrderCancelResponse partialOrderCancelResponse;
    private int newProductTotal;
    private int deliveryType;

    public PartialCancelDetails()
    {
    }


    /**
     * Reads the time slot id from the response's order header; returns an empty string rather than
     * null when the response or header is missing.
     */
    public  String getOldTimeSlotId()
    {
        if(partialOrderCancelResponse !=null && partialOrderCancelResponse.getOrderHeader() != null)
        {
            return partialOrderCancelResponse.getOrderHeader().getTimeSlotId();
        }
        return "";
    }

    /**
     * Refund amount taken from the response header as a float, or 0 when no response or header is
     * set.
     */
    public float getRefundPrice()
    {
        if(partialOrderCancelResponse !=null && partialOrderCancelResponse.getOrderHeader() != null)
        {
            return partialOrderCancelResponse.getOrderHeader().getRefundAmount();
        }
        return 0;
    }

    /**
     * Shipping info from the response header, or null when the response or header is absent, so
     * callers must check for null.
     */
    public ShippingMethod getServiceCharge()
    {
        if(partialOrderCancelResponse !=null && partialOrderCancelResponse.getOrderHeader() != null)
        {
            return partialOrderCancelResponse.getOrderHeader().getShippingInfo();
        }

        return null;
    }

    /**
     * Parses the header's taxes string as a whole number. A missing response or header, a null or
     * empty string, or a non-integer such as "12.5" all yield 0; the last case is logged first.
     */
    public int getTax()
    {
        int tax = 0;
        try
        {
            if(partialOrderCancelResponse !=null && partialOrderCancelResponse.getOrderHeader() != null)
            {
                String taxStr = partialOrderCancelResponse.getOrderHeader().getTaxes();
                if(!TextUtils.isEmpty(taxStr))
                {
                    tax = Integer.parseInt(taxStr);
                }
            }
        }
        catch (NumberFormatException e)
        {
            Logger.e(e);
        }
        return tax;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getNewProductTotal()
    {
        return newProductTotal;
    }

    public TimeSlot getNewTimeSlot()
    {
        return newTimeSlot;
    }

    public Order getOrder()
    {
        return order;
    }

    public String getOrderUUID()
    {
        return orderUUID;
    }

    public PartialOrderCancelResponse getPartialOrderCancelResponse()
    {
        return partialOrderCancelResponse;
    }

    public List<Product> getRemainingProduct()
    {
        return remainingProducts;
    }

    /**
     * Prefers the new slot once one is chosen: with old slot A and no new slot it returns A, and
     * after setNewTimeSlot(B) it returns B.
     */
    public TimeSlot getTimeSlot()
    {
        return newTimeSlot == null ? oldTimeSlot : newTimeSlot;
    }

    public void setChangedProducts(List<Product> changedProducts)
    {
        this.changedProducts = changedProducts;
    }

    public void setDeliveryType(int deliveryType)
    {
        this.deliveryType = deliveryType;
    }

    public void setNewProductTotal(int newProductTotal)
    {
        this.newProductTotal = newProductTotal;
    }

    public void setNewTimeSlot(TimeSlot newTimeSlot)
    {
        this.newTimeSlot = newTimeSlot;
    }

    public void setOldTimeSlot(TimeSlot oldTimeSlot)
    {
        this.oldTimeSlot = oldTimeSlot;
    }

    public void setOrder(Order order)
    {
        this.order = order;
    }

    /**
     * The parameter is named orderId, but the value is stored as orderUUID.
     */
    public void setOrderUUID(String orderId)
    {
        this.orderUUID = orderId;
    }

    public void setPartialOrderCancelResponse(PartialOrderCancelResponse partialOrderCancelResponse)
    {
        this.partialOrderCancelResponse = partialOrderCancelResponse;
    }

    public void setRemainingProduct(List<Product> remainingProducts)
    {
        this.remainingProducts = remainingProducts;
    }
}
