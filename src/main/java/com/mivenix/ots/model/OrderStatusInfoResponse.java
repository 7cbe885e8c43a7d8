/*
 * Response carrying an order's numeric status and whether raising an incident is allowed; having
 * no annotations, these fields are matched by their names.
 */
package com.mivenix.ots.model;

import com.selravik.checkout.MCommBaseResponse;

public class OrderStatusInfoResponse extends MCommBaseResponse {

        private int orderStatus;
        private boolean raiseIncidentAllowed;

        public int getOrderStatus() {
            return orderStatus;
        }

        public boolean isRaiseIncidentAllowed() {
            return raiseIncidentAllowed;
        }
}
