/*
 * Keeps one persisted record of unread notification ids per type and answers read or unread
 * questions from it. init must run once before getInstance, which otherwise throws; the
 * constructor loads the cached record and keeps its first element as status. A type counts as read
 * when its id list is empty, and removing an id writes the whole record back through the
 * persister. While status is null, as after a failed or empty load or after reset, every type
 * reads as read, unread lists come back empty, and removals change nothing.
 */
package app.push;

import android.content.Context;
import android.view.View;

import com.selravik.network.util.DataPersister;
import com.mivenix.aws.model.NotificationStatusInfo;
import logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Notification types: 100 offer, 101 coupon, 102 SQC, 103 OTS, 104 loyalty, 105 return.
public class NotificationStatusManager {

    /**
     * Assigned only by init; getInstance never creates it.
     */
    private static NotificationStatusManager instance;
    private final DataPersister<NotificationStatusInfo> persister;
    /**
     * Null until a non-empty cache loads; every read check below treats null as nothing unread.
     */
    private NotificationStatusInfo status;

    private NotificationStatusManager(final Context context) {
        persister = new DataPersister<>(context, "notificationStatusCache", NotificationStatusInfo.class);
        try {
            List<NotificationStatusInfo> persistedDataList = persister.load();
            // A null or empty load leaves status null; only the first stored element is used, even
            // if more exist.
            if (persistedDataList != null && !persistedDataList.isEmpty()) {
                status = persistedDataList.get(0);
            }
        } catch (Exception e) {
            Logger.e(e, "Data Persister load failed");
        }
    }

    /**
     * Does nothing when status is null. Resets the persister before saving the current record,
     * since the constructor reads back only the first loaded element; an IOException is logged and
     * the in-memory change is kept.
     */
    private void saveStatus() {
        try {
            if (status != null) {
                persister.reset();
                persister.save(status);
            }
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /**
     * Not synchronized and never creates the instance: calling it before init throws
     * IllegalStateException instead of returning null.
     */
    public static NotificationStatusManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NotificationStatusManager is not initialised, this should be done in your Application class");
        }
        return instance;
    }

    /**
     * Synchronized so two first calls cannot both construct; later calls, even with another
     * Context, are ignored. The application context is kept so the singleton does not hold on to
     * the caller's own context.
     */
    public static synchronized void init(final Context context) {
        if (instance == null) {
            instance = new NotificationStatusManager(context.getApplicationContext());
        }
    }

    /**
     * Shows each badge while its type has unread ids and hides it with GONE once read. Only
     * return, OTS, SQC and loyalty are checked here, so offer and coupon are not reflected; all
     * four views must be non-null.
     */
    public static void updateNotificationBadge(View returnBadge, final View otsBadge, final View sqcBadge, final View loyaltyBadge) {
        final NotificationStatusManager instance = NotificationStatusManager.getInstance();
        if (instance != null) {
            returnBadge.setVisibility(instance.isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_RETURN) ? View.GONE : View.VISIBLE);
            otsBadge.setVisibility(instance.isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_OTS) ? View.GONE : View.VISIBLE);
            sqcBadge.setVisibility(instance.isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_SQC) ? View.GONE : View.VISIBLE);
            loyaltyBadge.setVisibility(instance.isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_LOYALTY) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns the list held in status for a matching type; a type matching no case, or a null
     * status, gives a new empty list.
     */
    public List<String> getUnreadNotificationList(final int type) {
        if (status != null) {
            switch (type) {
                case NotificationStatusInfo.NOTIFICATION_TYPE_COUPON:
                    return status.getNotificationCoupon();
                case NotificationStatusInfo.NOTIFICATION_TYPE_LOYALTY:
                    return status.getNotificationLoyalty();
                case NotificationStatusInfo.NOTIFICATION_TYPE_OFFER:
                    return status.getNotificationOffer();
                case NotificationStatusInfo.NOTIFICATION_TYPE_OTS:
                    return status.getNotificationOTS();
                case NotificationStatusInfo.NOTIFICATION_TYPE_RETURN:
                    return status.getNotificationReturn();
                case NotificationStatusInfo.NOTIFICATION_TYPE_SQC:
                    return status.getNotificationSQC();
            }
        }

        return new ArrayList<>();
    }

    /**
     * Stops at the first type with unread ids; true only when all six lists are empty or status is
     * null.
     */
    public boolean isAllNotificationRead() {
        return isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_COUPON)
                && isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_LOYALTY)
                && isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_SQC)
                && isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_OFFER)
                && isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_OTS)
                && isNotificationRead(NotificationStatusInfo.NOTIFICATION_TYPE_RETURN);
    }

    /**
     * Example: with getNotificationCoupon() holding [c1], NOTIFICATION_TYPE_COUPON gives false,
     * and after removing c1 it gives true. A type matching no case falls through the switch and
     * returns true.
     */
    public boolean isNotificationRead(final int type) {
        if (status != null) {
            switch (type) {
                case NotificationStatusInfo.NOTIFICATION_TYPE_COUPON:
                    return status.getNotificationCoupon().isEmpty();
                case NotificationStatusInfo.NOTIFICATION_TYPE_LOYALTY:
                    return status.getNotificationLoyalty().isEmpty();
                case NotificationStatusInfo.NOTIFICATION_TYPE_OFFER:
                    return status.getNotificationOffer().isEmpty();
                case NotificationStatusInfo.NOTIFICATION_TYPE_OTS:
                    return status.getNotificationOTS().isEmpty();
                case NotificationStatusInfo.NOTIFICATION_TYPE_RETURN:
                    return status.getNotificationReturn().isEmpty();
                case NotificationStatusInfo.NOTIFICATION_TYPE_SQC:
                    return status.getNotificationSQC().isEmpty();
            }
        }
        return true;
    }

    /**
     * Removes only the first matching id, as List.remove(Object) does: with [a, a], removing a
     * leaves [a] and the type stays unread. The record is saved even when the type matches no case
     * or the id was absent.
     */
    public void removeUnreadNotification(final int type, final String id) {
        if (status != null) {
            switch (type) {
                case NotificationStatusInfo.NOTIFICATION_TYPE_COUPON:
                    status.getNotificationCoupon().remove(id);
                    break;
                case NotificationStatusInfo.NOTIFICATION_TYPE_LOYALTY:
                    status.getNotificationLoyalty().remove(id);
                    break;
                case NotificationStatusInfo.NOTIFICATION_TYPE_OFFER:
                    status.getNotificationOffer().remove(id);
                    break;
                case NotificationStatusInfo.NOTIFICATION_TYPE_OTS:
                    status.getNotificationOTS().remove(id);
                    break;
                case NotificationStatusInfo.NOTIFICATION_TYPE_RETURN:
                    status.getNotificationReturn().remove(id);
                    break;
                case NotificationStatusInfo.NOTIFICATION_TYPE_SQC:
                    status.getNotificationSQC().remove(id);
                    break;
            }
            saveStatus();
        }
    }

    /**
     * Clears memory and cache together. Nothing in this class assigns status afterwards, so for
     * the rest of this instance's life every type reads as read and removals are ignored.
     */
    public void reset() {
        this.status = null;
        this.persister.reset();
    }
}
