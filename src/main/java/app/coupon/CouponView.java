/*
 * Defines the view side for a coupon: its title, image URL, description and expiry. One
 * setCouponExpiry takes a date and an int; the other takes only a visibility.
 */
package app.coupon;

import app.mvp.base.PresenterView;

public interface CouponView extends PresenterView {
    void setCouponTitle(String couponTitle);

    void setImage(String imageUrl);

    void setCouponExpiry(String couponExpiryDate, int couponExpiryTime);

    void setCouponDescription(String couponDescription);

    void setCouponExpiry(int visibility);
}
