package guest;

import android.text.TextUtils;

/**
 * A shopper who checks out without an account: the bag and customer ids the server gave the
 * guest session, and its cookies. Kept inside the stored User.
 */
public class GuestUser {

    private String guestBagId;
    private String guestId;
    private String cookies;
    /** The in-store purchase code of the guest's bag, when one was issued. */
    private String mIsfc;

    public String getGuestBagId() {
        return guestBagId;
    }

    public void setGuestBagId(String guestBagId) {
        this.guestBagId = guestBagId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public String getmIsfc() {
        return mIsfc;
    }

    public void setmIsfc(String isfc) {
        mIsfc = isfc;
    }

    /** A guest session exists once the server has given it a bag. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(guestBagId);
    }
}
