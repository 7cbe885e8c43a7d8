/*
 * Stores six lists of strings, one per notification category (coupon, loyalty, OTS, offer, return,
 * SQC), in a Persistable object whose id is its simple class name, so every instance reports the
 * same id. Each list starts empty. Getters hand out the stored list itself, so callers edit the
 * held state in place. Setters replace the reference without copying.
 */
package com.mivenix.aws.model;

import com.selravik.network.util.Persistable;

import java.util.ArrayList;
import java.util.List;

public class NotificationStatusInfo implements Persistable {

    /**
     * Type codes 100 to 105, declared out of numeric order; no code in this class maps a code to
     * one of the lists.
     */
    public static final int NOTIFICATION_TYPE_COUPON = 101;
    public static final int NOTIFICATION_TYPE_LOYALTY = 104;
    public static final int NOTIFICATION_TYPE_OFFER = 100;
    public static final int NOTIFICATION_TYPE_OTS = 103;
    public static final int NOTIFICATION_TYPE_RETURN = 105;
    public static final int NOTIFICATION_TYPE_SQC = 102;

    /**
     * Initialised to an empty list, so a fresh instance returns a non-null list from each getter
     * until a setter stores null.
     */
    private List<String> notificationCoupon = new ArrayList<>();
    private List<String> notificationLoyalty = new ArrayList<>();
    private List<String> notificationOTS = new ArrayList<>();
    private List<String> notificationOffer = new ArrayList<>();
    private List<String> notificationReturn = new ArrayList<>();
    private List<String> notificationSQC = new ArrayList<>();

    public NotificationStatusInfo() {
    }

    /**
     * Taken from the class name, so it yields "NotificationStatusInfo" for every instance and
     * changes if the class is renamed.
     */
    @Override
    public String getId() {
        return NotificationStatusInfo.class.getSimpleName();
    }

    public List<String> getNotificationCoupon() {
        return notificationCoupon;
    }

    public List<String> getNotificationLoyalty() {
        return notificationLoyalty;
    }

    public List<String> getNotificationOTS() {
        return notificationOTS;
    }

    public List<String> getNotificationOffer() {
        return notificationOffer;
    }

    public List<String> getNotificationReturn() {
        return notificationReturn;
    }

    public List<String> getNotificationSQC() {
        return notificationSQC;
    }

    public void setNotificationCoupon(List<String> notificationCouponList) {
        this.notificationCoupon = notificationCouponList;
    }

    public void setNotificationLoyalty(List<String> notificationLoyaltyList) {
        this.notificationLoyalty = notificationLoyaltyList;
    }

    public void setNotificationOTS(List<String> notificationOTSList) {
        this.notificationOTS = notificationOTSList;
    }

    public void setNotificationOffer(List<String> notificationOfferList) {
        this.notificationOffer = notificationOfferList;
    }

    public void setNotificationReturn(List<String> notificationReturnList) {
        this.notificationReturn = notificationReturnList;
    }

    public void setNotificationSQC(List<String> notificationSQCList) {

        this.notificationSQC = notificationSQCList;
    }
}
