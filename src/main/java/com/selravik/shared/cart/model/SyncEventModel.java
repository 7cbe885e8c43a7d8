/*
 * Carries a cart change between parts of the app: an event name, taken from the constants below or
 * any other string, plus the affected items. Gson reads and writes it under the keys "event" and
 * "items". The no-argument constructor defaults to EVENT_SYNC with no items. Equality compares
 * events, and when both sides have item lists it also requires exactly one item on each side with
 * matching item numbers, so events about the same single item compare equal. hashCode uses only
 * the event, which fits equals because equal models always share an event.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SyncEventModel implements Serializable {

    private static final long serialVersionUID = 2686634487840261970L;

    /**
     * Events are matched by string value, so EVENT_SYNC_GUEST_CART is upper case and
     * EVENT_MOVE_FROM_CART_TO_WISH_LIST carries the text "event_refresh_from_cart_to_wish_list".
     */
    public static final String EVENT_SYNC_CART = "event_sync_cart";
    public static final String EVENT_SYNC = "event_sync";
    public static final String EVENT_ADD = "event_add";
    public static final String EVENT_REMOVE = "event_remove";
    public static final String EVENT_UPDATE = "event_update";
    public static final String EVENT_SYNC_GUEST_CART = "EVENT_SYNC_GUEST_CART";
    public static final String EVENT_MOVE_FROM_CART_TO_WISH_LIST = "event_refresh_from_cart_to_wish_list";
    public static final String EVENT_MOVE_FROM_WISH_LIST_TO_CART = "event_move_from_wish_list_to_cart";
    public static final String EVENT_LOGIN_SYNC = "event_login_sync";
    public static final String EVENT_CLEAR = "event_clear";
    public static final String EVENT_ISPC = "in_store_purchase_code";
    public static final String EVENT_AUTOLOGIN = "event_autologin";
    public static final String EVENT_REFRESH_STOCK = "event_refresh_stock";
    public static final String EVENT_CLEAR_BAG = "event_clear_bag";

    @SerializedName("items")
    private List<ShoppingBagItem> items;

    @SerializedName("event")
    private String event;

    public SyncEventModel() {
        this.event = EVENT_SYNC;
        this.items = null;
    }

    /**
     * Two EVENT_ADD models each holding only item "A" are equal, but they are not equal if either
     * holds two items. A model with null items equals any model with the same event, whatever that
     * model's items are.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (items != null && ((SyncEventModel) obj).items != null) {
            SyncEventModel dataModelOther = (SyncEventModel) obj;
            if (!event.equals(dataModelOther.event)) {
                return false;
            }
            List<ShoppingBagItem> itemOther = dataModelOther.items;
            if (itemOther == null || itemOther.size() != 1 || items.size() != 1) {
                return false;
            }
            return items.get(0).getItemNo().equals(itemOther.get(0).getItemNo());

        } else {
            return (event.equals(((SyncEventModel) obj).event));
        }
    }

    public SyncEventModel(String event) {
        super();
        this.event = event;
        this.items = null;
    }

    public SyncEventModel(List<ShoppingBagItem> items, String event) {
        super();
        this.items = items;
        this.event = event;
    }

    /**
     * Shares the same items list object with data, so changes to the list through one model show
     * in the other.
     */
    public SyncEventModel(SyncEventModel data) {
        super();
        this.items = data.items;
        this.event = data.event;
    }

    public String getEvent() {
        return event;
    }

    public List<ShoppingBagItem> getItems() {
        return items;
    }

    @Override
    public int hashCode() {
        return event != null ? event.hashCode() : 0;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setItems(List<ShoppingBagItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SyncEventModel [items=" + items + ", event=" + event + "]";
    }

}
