/*
 * Holds the current user's account data and builds display values from several sources: each
 * getter prefers a value set directly, then falls back to the session context, the customer record
 * or the family card. Login state depends only on the session key. resetAuthData clears the
 * session-bound fields but keeps profile fields set through the setters. setEmailID stores the
 * email URL-encoded; getEmailID and getId return that encoded form, while getUserName decodes it
 * back.
 */
package com.selravik.shared.user.model;

import android.text.TextUtils;

import com.selravik.network.util.Persistable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import guest.GuestUser;

import logging.Logger;

public class User implements Persistable
{
    /**
     * Id that getId returns when no email has been stored.
     */
    private static final String GUEST = "guest";

    private String mEmailID;

    private String mName;

    private SessionContext mSessionContext;

    private String mSessionKey;

    /**
     * Starts empty rather than null; getIkeaFamilyNumber fills it lazily from the family card, and
     * resetAuthData sets it back to empty.
     */
    private String mIkeaFamilyNumber = "";

    /**
     * Kept apart from the card-derived number: resetAuthData leaves it alone, and
     * resetLocalIkeaFamilyNumber sets it to empty.
     */
    private String mLocalIkeaFamilyNumber = "";

    private FamilyCard mFamilyCard;

    private Customer mCustomer;

    private boolean mFamilyAccount;

    private String mFirstName;

    private String mLastName;

    private String mMobileNumber;

    private String mUserName;

    private String mUserId;

    private String gender;

    private String mDob;

    /**
     * These boxed flags start as false, so the getters return false rather than null unless a
     * caller passes null to a setter.
     */
    private Boolean subscribeForMobile = false;
    private Boolean subscribeForEmail = false;
    private String userIspc = "";
    private GuestUser guestUser;

    public User() {
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public String getDob()
    {
        return mDob;
    }

    public void setDob(String dob)
    {
        mDob = dob;
    }

    /**
     * @return the EMAIL ID associated with current session.
     */
    public String getEmailID()
    {
        // The stored email takes precedence. Only when it is null or empty is the session
        // context's address used, and that address is returned as given, not URL-encoded.
        if (TextUtils.isEmpty(mEmailID))
        {
            if (mSessionContext != null && mSessionContext.getEmailAddress() != null)
                return mSessionContext.getEmailAddress();
        }

        return mEmailID;
    }

    /**
     * @return the first name associated with current session.
     */
    public String getFirstName()
    {
        String firstName = "";

        // A name set through setFirstName takes precedence over the name in the customer record's
        // contact list.
        if (TextUtils.isEmpty(mFirstName))
        {
            if (mCustomer != null && mCustomer.getCustomerDetail() != null
                    && mCustomer.getCustomerDetail().getContactMethodList() != null)
                firstName = mCustomer.getCustomerDetail().getContactMethodList().getFirstName();
        }
        else
        {
            firstName = mFirstName;
        }

        // When neither source has a name, the user name is used instead; for example, no first
        // name and user name "jdoe" returns "jdoe", and the result is null if getUserName yields
        // null.
        if (TextUtils.isEmpty(firstName))
            firstName = getUserName();

        return firstName;
    }

    /**
     * @return the Family number associated with current session.
     */
    public String getIkeaFamilyNumber()
    {
        // The first entry of the loyalty card list supplies the number. If any link in the chain
        // is missing, the result is an empty string, and because an empty value is not treated as
        // cached, the lookup runs again on the next call.
        if (TextUtils.isEmpty(mIkeaFamilyNumber))
        {
            mIkeaFamilyNumber = (mFamilyCard != null
                    && mFamilyCard.getCustomerLoyaltyCardList() != null
                    && mFamilyCard.getCustomerLoyaltyCardList().getLoyaltyCardList() != null
                    && mFamilyCard.getCustomerLoyaltyCardList().getLoyaltyCardList()
                            .getLoyaltyCardEntry() != null
                    && !mFamilyCard.getCustomerLoyaltyCardList().getLoyaltyCardList()
                            .getLoyaltyCardEntry().isEmpty()) ? mFamilyCard
                    .getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().get(0)
                    .getLoyaltyCardId() : "";
        }

        return mIkeaFamilyNumber;
    }

    /**
     * @return the last name associated with current session.
     */
    public String getLastName()
    {
        String lastName = "";

        if (TextUtils.isEmpty(mLastName))
        {
            if (mCustomer != null && mCustomer.getCustomerDetail() != null
                    && mCustomer.getCustomerDetail().getContactMethodList() != null)
                lastName = mCustomer.getCustomerDetail().getContactMethodList().getLastName();
        }
        else
        {
            lastName = mLastName;
        }

        // Same fallback as getFirstName: when no last name is found, the user name is returned.
        if (TextUtils.isEmpty(lastName))
            lastName = getUserName();

        return lastName;
    }

    public String getLocalIkeaFamilyNumber()
    {
        return mLocalIkeaFamilyNumber;
    }

    /**
     * @return the name associated with current session.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @return the mobile number associated with current session.
     */
    public String getMobileNumber()
    {
        // Not cached. Each call scans the contact methods and returns the data of the first method
        // whose type is MOBILE in any letter case and whose data is non-empty.
        if (TextUtils.isEmpty(mMobileNumber))
        {
            if (mCustomer != null && mCustomer.getCustomerDetail() != null
                    && mCustomer.getCustomerDetail().getContactMethodList() != null
                    && mCustomer.getCustomerDetail().getContactMethodList().getContactMethod() != null
                    && !mCustomer.getCustomerDetail().getContactMethodList().getContactMethod().isEmpty())
            {
                for (ContactMethod contact : mCustomer.getCustomerDetail().getContactMethodList()
                        .getContactMethod())
                {
                    if (!TextUtils.isEmpty(contact.getMethodType())
                            && !TextUtils.isEmpty(contact.getMethodData())
                            && "MOBILE".equalsIgnoreCase(contact.getMethodType()))
                        return contact.getMethodData();
                }
            }
        }
        else
        {
            return mMobileNumber;
        }

        // Returned when no source has a number, so this getter never returns null.
        return "";
    }

    /**
     * @return the session Key associated with current session.
     */
    public String getSessionKey()
    {
        return mSessionKey;
    }

    /**
     * @return the user id associated with current session.
     */
    public String getUserId()
    {
        // Never returns null: a stored id is used first, then a non-empty session context id, and
        // otherwise an empty string.
        if (TextUtils.isEmpty(mUserId))
        {
            if (mSessionContext != null && !TextUtils.isEmpty(mSessionContext.getUserId()))
                return mSessionContext.getUserId();

            return "";
        }
        return mUserId;
    }

    /**
     * @return the username associated with current session.
     */
    public String getUserName()
    {
        String userName;
        // The session context's name is used only when no name was stored directly. A non-null but
        // empty context name is still taken here and then falls through to the email check below.
        if (TextUtils.isEmpty(mUserName) && mSessionContext != null
                && mSessionContext.getUserName() != null)
        {
            userName = mSessionContext.getUserName();
        }
        else
        {
            userName = mUserName;
        }

        if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mEmailID))
        {
            try
            {
                userName = URLDecoder.decode(mEmailID, "UTF-8");
            }
            catch (Exception e)
            {
                Logger.e(e);
            }
        }

        return userName;
    }

    /**
     * @return true, if the user has a family account, else false.
     */
    public boolean isFamilyAccount()
    {
        return mFamilyAccount;
    }

    /**
     * @return true, if a use is currently logged in, else false.
     */
    public boolean isLoggedIn()
    {
        // Only a non-empty session key counts as logged in, so setSessionKey and resetAuthData are
        // the calls that change this result.
        return !TextUtils.isEmpty(mSessionKey);
    }

    /**
     * Method to reset existing session.
     */
    public void resetAuthData()
    {
        // Clears only session-bound data. First and last name, mobile number, user name, user id,
        // gender, birth date, local family number, subscription flags and guest user all stay, so
        // their getters keep returning them afterwards.
        mEmailID = null;
        mName = null;
        mSessionContext = null;
        mSessionKey = null;
        mFamilyCard = null;
        mCustomer = null;
        // Reset to empty rather than null so the lazy lookup in getIkeaFamilyNumber runs again.
        mIkeaFamilyNumber = "";
        mFamilyAccount = false;
    }

    public void resetLocalIkeaFamilyNumber()
    {
        mLocalIkeaFamilyNumber = "";
    }

    public void setCustomer(Customer customer)
    {
        mCustomer = customer;
    }

    /**
     * @param familyAccount
     *            true, if a use is a family account holder.
     */
    public void setFamilyAccount(boolean familyAccount)
    {
        mFamilyAccount = familyAccount;
    }

    /**
     * @param familyCard
     *            set the user family card details
     */
    public void setFamilyCard(FamilyCard familyCard)
    {
        mFamilyCard = familyCard;
    }

    public void setLocalIkeaFamilyNumber(String localFamilyNumber)
    {
        mLocalIkeaFamilyNumber = localFamilyNumber;
    }

    /**
     * @param sessionContext
     *            context of user session
     */
    public void setSessionContext(SessionContext sessionContext)
    {
        mSessionContext = sessionContext;
    }

    /**
     * @param sessionKey
     *            the session key for current user session
     */
    public void setSessionKey(String sessionKey)
    {
        mSessionKey = sessionKey;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmailID(String emailID)
    {
        try
        {
            mEmailID = URLEncoder.encode(emailID, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.e(e, "Unsupported UTF-8 Encoding");
            // If UTF-8 encoding is unavailable, the raw email is kept as it is.
            mEmailID = emailID;
        }
    }

    public void setFirstName(final String firstName)
    {
        // Null or empty input is ignored, so this setter cannot clear a value; non-empty input is
        // trimmed of surrounding whitespace.
        if (!TextUtils.isEmpty(firstName))
            mFirstName = firstName.trim();
    }

    public void setLastName(final String lastName)
    {
        if (!TextUtils.isEmpty(lastName))
            mLastName = lastName.trim();
    }

    public void setMobileNumber(final String mobileNumber)
    {
        // Same guard and trimming as setFirstName.
        if (!TextUtils.isEmpty(mobileNumber))
            mMobileNumber = mobileNumber.trim();
    }

    public void setName(final String name)
    {
        // Same empty-input guard as the setters above, but the value is stored without trimming.
        if (!TextUtils.isEmpty(name))
            mName = name;
    }

    public void setUserId(final String userId)
    {
        if (!TextUtils.isEmpty(userId))
            mUserId = userId;
    }

    public void setUserName(final String userName)
    {
        if (!TextUtils.isEmpty(userName))
            mUserName = userName;
    }

    /**
     * Copies each listed field by reference, so nested objects such as the session context, family
     * card and customer are shared with the source instance.
     */
    public User (final User userInstance)
    {
        mEmailID = userInstance.mEmailID;
        mName = userInstance.mName;
        mSessionContext = userInstance.mSessionContext;
        mSessionKey = userInstance.mSessionKey;
        mIkeaFamilyNumber = userInstance.mIkeaFamilyNumber;
        mLocalIkeaFamilyNumber = userInstance.mLocalIkeaFamilyNumber;
        mFamilyCard = userInstance.mFamilyCard;
        mCustomer = userInstance.mCustomer;
        mFamilyAccount = userInstance.mFamilyAccount;
        mFirstName = userInstance.mFirstName;
        mLastName = userInstance.mLastName;
        mMobileNumber = userInstance.mMobileNumber;
        mUserName = userInstance.mUserName;
        mUserId = userInstance.mUserId;
        gender = userInstance.gender;
        mDob = userInstance.mDob;
    }

    public Boolean getSubscribeForMobile() {
        return subscribeForMobile;
    }

    public void setSubscribeForMobile(Boolean subscribeForMobile) {
        this.subscribeForMobile = subscribeForMobile;
    }

    public Boolean getSubscribeForEmail() {
        return subscribeForEmail;
    }

    public void setSubscribeForEmail(Boolean subscribeForEmail) {
        this.subscribeForEmail = subscribeForEmail;
    }

    public String getUserIspc() {
        return userIspc;
    }

    public void setUserIspc(String userIspc) {
        this.userIspc = userIspc;
    }

    @Override
    public String getId() {
        // Used as the persistence key: the encoded email when one is set, otherwise the fixed
        // guest id. An empty stored email is returned as it is and is not mapped to the guest id.
        return mEmailID != null ? mEmailID : GUEST;
    }

    public GuestUser getGuestUser() {
        return guestUser;
    }

    public void setGuestUser(GuestUser guestUser) {
        this.guestUser = guestUser;
    }

    @Override
    public String toString() {
        // Lists only the session-related fields, not the profile fields.
        return "User [mEmailID=" + mEmailID + ", mName=" + mName + ", mSessionContext="
                + mSessionContext + ", mSessionKey=" + mSessionKey + ", mIkeaFamilyNumber="
                + mIkeaFamilyNumber + ", mFamilyCard=" + mFamilyCard + "]";
    }
}
