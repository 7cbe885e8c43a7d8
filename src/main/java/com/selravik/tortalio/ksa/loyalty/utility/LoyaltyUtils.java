/*
 * Static helpers for the loyalty feature. The status checks read the cached loyalty profile from
 * MCommerceService and turn its integer status into verified, de-associated, pending or member
 * answers. clearLoyaltyProfile drops that cached profile along with the campaign and attribute
 * caches. The remaining helpers format text as coloured, bold or clickable spans, group numbers
 * and reformat dates, and map server error codes and transaction names to localized string
 * resources. Others build an HMAC-SHA256 hex digest, copy verification extras between intents, and
 * assemble a User from an AuthResponse and save it through UserService. Each profile check first
 * requires AppConfigManager to report loyalty support, so each returns false when loyalty is off.
 */
package com.selravik.tortalio.ksa.loyalty.utility;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.IkeaApplication;
import com.selravik.tortalio.TypefaceUtil;
import com.selravik.tortalio.ksa.utils.PressableColorSpan;
import android.text.style.TypefaceSpan;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.FamilyCard;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class LoyaltyUtils {

    public enum MEMBER_TYPE {OWNER, SPOUSE, CHILD}

    /**
     * Nothing is cleared when loyalty is unsupported. After the campaign cache is reset,
     * RetailItemCache is flagged that a new campaign is needed.
     */
    public static void clearLoyaltyProfile() {
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            MCommerceService.getInstance().removeLoyaltyProfileFromCache();
            LoyaltyService.getInstance().resetLoyaltyCampaignCache();
            LoyaltyService.getInstance().resetLoyaltyAttributeCache();
            RetailItemCache.getInstance().setNewCampaignNeeded(true);
        }
    }

    /**
     * True for any nonzero value, including negatives and NaN, because NaN != 0 evaluates to true.
     */
    public static boolean decideVisibility(float value) {
        return value != 0;
    }

    public static String getLoyaltyPoint(RetailItemCommunication retailItemCommunication) {
        return Integer.toString(getLoyaltyPointValue(retailItemCommunication));
    }

    /**
     * Points are twice the price after it is truncated toward zero to an int. For example, a price
     * of 49.9 becomes 49, giving 98 points. A null item yields 0.
     */
    public static int getLoyaltyPointValue(RetailItemCommunication retailItemCommunication) {
        return 2 * (retailItemCommunication != null ? (int) retailItemCommunication.getPrice() : 0);
    }

    /**
     * Public entry to the private error-code table below. Codes not listed there fall back to
     * internal_server_error.
     */
    public static int getErrorMsgId(int errorCode) {
        return LoyaltyUtils.getErrorStringResId(errorCode);
    }

    /**
     * Uses US grouping whatever the device locale, so 1234567 becomes "1,234,567" even where the
     * locale would use another separator.
     */
    public static String getCommaSeparatedNumber(int number) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setGroupingUsed(true);

        try {
            return formatter.format(number);
        } catch (NumberFormatException e) {
            return String.valueOf(number);
        }
    }

    /**
     * Only the first occurrence of tagName is coloured. If tagName is absent, the text comes back
     * unstyled. For example, text "Earn 20 points" with tag "20" colours the range 5 to 7.
     * EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge uncoloured.
     */
    public static SpannableString getDecoratedText(String text, String tagName, int color) {
        SpannableString spannableString = new SpannableString(text);
        if (text.indexOf(tagName) >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color),
                    text.indexOf(tagName),
                    text.indexOf(tagName) + tagName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Follows the same first-occurrence rule as getDecoratedText but applies the bold typeface
     * from TypefaceUtil. With INCLUSIVE_INCLUSIVE, text inserted at either edge of the span also
     * becomes bold.
     */
    public static SpannableString getFontDecoratedText(Context ctx, String text, String boldTagName) {
        SpannableString spannableString = new SpannableString(text);
        if (text.indexOf(boldTagName) >= 0) {
            spannableString.setSpan(new TypefaceSpan(TypefaceUtil.getTypeFace(ctx, "noto_bold")),
                    text.indexOf(boldTagName),
                    text.indexOf(boldTagName) + boldTagName.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Accepts only ASCII digits 0-9 and letters A-Z and a-z (48-57, 65-90, 97-122). Spaces,
     * punctuation and accented letters make it return false. An empty string returns true because
     * the loop never runs.
     */
    public static boolean isTextInEngChars(String text) { //using ASCII values

        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            if ((character >= 48 && character < 58) || (character > 64 && character <= 90) ||
                    (character > 96 && character <= 122)) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Accepts characters in the Arabic block U+0600-U+06FF, in U+FB50-U+FC3F, in U+FE70-U+FEFF,
     * and the ASCII space. Anything else, including ASCII digits, returns false. An empty string
     * returns true.
     */
    public static boolean isTextInArabicChars(String text) {
        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);

            if ((character >= 1536 && character <= 1791) || (character >= 65136 && character <= 65279) ||
                    (character >= 64336 && character <= 64575) || (character >= 65136 && character <= 65276) ||
                    (character == ' ')) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * When every character of "first last", the joining space included, passes
     * isTextInArabicChars, the result becomes last name then first name. A single Latin character
     * anywhere keeps first-last order.
     */
    public static String makeFullName(String firstName, String lastName) {
        String fullName = firstName + " " + lastName;
        if (isTextInArabicChars(fullName))
            fullName = lastName + " " + firstName;

        return fullName;
    }

    /**
     * Verified means the loyalty status is exactly 1. A missing profile, or loyalty being
     * unsupported, yields false.
     */
    public static boolean isLoyaltyVerifiedUser() {
        boolean isVerifiedUser = false;
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            final LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
            if (null != loyaltyCustomerProfile) {
                if (1 == loyaltyCustomerProfile.getLoyaltyStatus()) {
                    isVerifiedUser = true;
                }
            }
        }
        return isVerifiedUser;
    }

    /**
     * Same lookup as isLoyaltyVerifiedUser, but this one matches status 7.
     */
    public static boolean isLoyaltyDeassociatedUser() {
        boolean isVerifiedUser = false;
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            final LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
            if (null != loyaltyCustomerProfile) {
                if (7 == loyaltyCustomerProfile.getLoyaltyStatus()) {
                    isVerifiedUser = true;
                }
            }
        }
        return isVerifiedUser;
    }

    /**
     * Returns the HMAC-SHA256 of the input's UTF-8 bytes, keyed with the redeemption_enc_key
     * string resource. The result is 64 lowercase hex characters, 32 digest bytes times two. Any
     * failure, such as a missing algorithm or a rejected key, is rethrown as an unchecked
     * RuntimeException.
     */
    public static String stringConversion(String stringToConvert) {

        String SECRET_KEY = "";

        try {
            SECRET_KEY = IkeaApplication.getInstance().getString(R.string.redeemption_enc_key);

            //get the hmac hash of the string
            Charset asciiCs = Charset.forName("US-ASCII");
            SecretKeySpec sk = new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256");

            Mac mac = null;
            mac = Mac.getInstance("HmacSHA256");
            mac.init(sk);

            final byte[] hmac = mac.doFinal(stringToConvert.getBytes(StandardCharsets.UTF_8));

            //to lowercase hexits

            byte[] hexArray = {
                    (byte) '0', (byte) '1', (byte) '2', (byte) '3',
                    (byte) '4', (byte) '5', (byte) '6', (byte) '7',
                    (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
                    (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
            };

            byte[] hexChars = new byte[hmac.length * 2];
            for (int j = 0; j < hmac.length; j++) {
                // Masking with 0xFF turns a signed byte into 0-255. The high nibble then picks the
                // first hex character and the low nibble the second. For example, byte -1 becomes
                // 255, which gives "ff".
                int v = hmac[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }

            return new String(hexChars);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses dateStr with currentFormat and re-emits it in changeToFormat, both in Locale.US. For
     * example, from yyyy-MM-dd to dd.MM.yyyy only the field order and separator change. A null or
     * empty input, or a parse failure (which is logged), returns an empty string.
     */
    public static String getDate(String dateStr, String currentFormat, String changeToFormat) {
        String dateWithCorrectFormat = "";
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat formatter = null;
            try {
                formatter = new SimpleDateFormat(changeToFormat, Locale.US);
                dateWithCorrectFormat = formatter.format(
                        new SimpleDateFormat(currentFormat, Locale.US).parse(dateStr));
            } catch (ParseException e) {
                Timber.e(e);
            }
        }
        return dateWithCorrectFormat;
    }

    /**
     * Returns d2 minus d1 in whole days, truncated toward zero. It is negative when d2 is earlier;
     * a gap of 36 hours gives 1.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Matches the server's English transaction names case-insensitively. Any other name yields an
     * empty string, and a null name throws NullPointerException.
     */
    public static String getLocalisedTransactionDisplayName(Context cxt, String transDispName) {
        String strTransDispName = "";
        if (transDispName.equalsIgnoreCase("Store purchase")) {
            strTransDispName = cxt.getString(R.string.store_purchase);
        } else if (transDispName.equalsIgnoreCase("Online purchase")) {
            strTransDispName = cxt.getString(R.string.online_purchase);
        } else if (transDispName.equalsIgnoreCase("Return")) {
            strTransDispName = cxt.getString(R.string.return_order);
        } else if (transDispName.equalsIgnoreCase("Cancellation")) {
            strTransDispName = cxt.getString(R.string.cancellation);
        } else if (transDispName.equalsIgnoreCase("Adjustment")) {
            strTransDispName = cxt.getString(R.string.adjustment);
        } else if (transDispName.equalsIgnoreCase("Thank you")) {
            strTransDispName = cxt.getString(R.string.thankyou);
        } else if (transDispName.equalsIgnoreCase("Partial Return")) {
            strTransDispName = cxt.getString(R.string.partial_return);
        } else if (transDispName.equalsIgnoreCase("Expired")) {
            strTransDispName = cxt.getString(R.string.expired);
        } else if (transDispName.equalsIgnoreCase("Apology")) {
            strTransDispName = cxt.getString(R.string.apology);
        } else if (transDispName.equalsIgnoreCase("Others")) {
            strTransDispName = cxt.getString(R.string.other);
        }
        return strTransDispName;
    }

    /**
     * Copies extras only for verification type 1 (email token and transaction reference) or type 2
     * (email token, member type and loyalty head id). A missing or other type leaves the target
     * unchanged. The same handleVerificationIntent object passed in is returned.
     */
    public static Intent makeVerifyIntent(Intent intentFromPlayStore, Intent handleVerificationIntent) {

        final int extraHandleVerificationType = intentFromPlayStore.getIntExtra("EXTRA_HANDLE_VERIFICATION_TYPE", -1);
        if (1 == extraHandleVerificationType) {
            handleVerificationIntent.putExtra("EXTRA_HANDLE_VERIFICATION_TYPE", extraHandleVerificationType);
            handleVerificationIntent.putExtra("EXTRA_EMAIL_TOKEN", intentFromPlayStore.getStringExtra("EXTRA_EMAIL_TOKEN"));
            handleVerificationIntent.putExtra("EXTRA_TXN_REF_ID", intentFromPlayStore.getStringExtra("EXTRA_TXN_REF_ID"));
        } else if (2 == extraHandleVerificationType) {
            handleVerificationIntent.putExtra("EXTRA_HANDLE_VERIFICATION_TYPE", extraHandleVerificationType);
            handleVerificationIntent.putExtra("EXTRA_EMAIL_TOKEN", intentFromPlayStore.getStringExtra("EXTRA_EMAIL_TOKEN"));
            handleVerificationIntent.putExtra("EXTRA_MEMBER_TYPE", intentFromPlayStore.getStringExtra("EXTRA_MEMBER_TYPE"));
            handleVerificationIntent.putExtra("EXTRA_LOYALTY_HEAD_ID", intentFromPlayStore.getStringExtra("EXTRA_LOYALTY_HEAD_ID"));
        }
        return handleVerificationIntent;
    }

    /**
     * Returns the current moment moved back by currentYearDiffGap years and one day, keeping the
     * time of day. On the first of a month, DATE becomes 0, and the lenient Calendar rolls that
     * back to the last day of the previous month. For example, a gap of 18 gives one day before
     * today's date 18 years ago.
     */
    public static Calendar getDate(int currentYearDiffGap) {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR) - currentYearDiffGap;
        int day = calendar.get(Calendar.DATE) - 1;

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DATE, day);
        return calendar;

    }

    // Maps a loyalty service error code to a user-facing message resource
    private static int getErrorStringResId(int errorCode) {

        // Specific codes return dedicated messages. A listed group of generic failures returns
        // request_failed_try_later, and every other code returns internal_server_error.
        if (errorCode == 14054) {
            return R.string.invalid_email_token;
        } else if (errorCode == 14055) {
            return R.string.err_email_token_expired;
        } else if (errorCode == 14053) {
            return R.string.err_sms_token_expired;
        } else if (errorCode == 14018) {
            return R.string.err_sms_token_verification_failed;
        } else if (errorCode == 14009) {
            return R.string.err_email_token_verification_failed;
        } else if (errorCode == 14062 || errorCode == 14063) {
            return R.string.err_member_belongs_to_other_family;
        } else if (errorCode == 14064 || errorCode == 14065) {
            return R.string.err_age_criteria_doesnt_meet;
        } else if (errorCode == 14074) {
            return R.string.err_invalid_sms_token;
        } else if (errorCode == 14081) {
            return R.string.err_customer_account_or_product_is_either_blocked_or_disabled;
        } else if (errorCode == 14043) {
            return R.string.err_email_already_exists_in_the_system;
        } else if (errorCode == 14047) {
            return R.string.err_not_a_valid_age_for_registration;
        } else if (errorCode == 14068) {
            return R.string.err_family_head_and_spouse_same_gender;
        } else if (errorCode == 14039) {
            return R.string.err_your_profile_does_not_fulfil_the_family_criteria;
        } else if (errorCode == 14094) {
            return R.string.err_cannot_send_invitation_to_your_own_email;
        } else if (errorCode == 14017) {
            return R.string.err_resend_email_failed;
        } else if (errorCode == 14016) {
            return R.string.err_resend_sms_failed;
        } else if (errorCode == 14051) {
            return R.string.err_no_change_in_email;
        } else if (errorCode == 14052) {
            return R.string.err_email_not_allowed_in_profile_update;
        } else if (errorCode == 14050) {
            return R.string.user_already_exists;
        } else if (errorCode == 14042) {
            return R.string.err_unable_to_create_profile;
        } else if (errorCode == 14041) {
            return R.string.error_loyalty_family_invite;
        } else if (errorCode == 14022) {
            return R.string.err_redeemption_pin_update_failed;
        } else if (errorCode == 14024) {
            return R.string.err_token_limit_reached;
        } else if (errorCode == 14073) {
            return R.string.err_you_already_request_to_deactivate_from_loyalty;
        } else if ((errorCode >= 14001 && errorCode <= 14008)
                || errorCode == 14012
                || errorCode == 14015
                || errorCode == 14020
                || errorCode == 14021
                || errorCode == 14023
                || errorCode == 14026
                || (errorCode >= 14028 && errorCode <= 14033)
                || errorCode == 14035
                || errorCode == 14072
                || errorCode == 14098) {
            // Covers the inclusive ranges 14001-14008 and 14028-14033, plus each individually
            // listed code.
            return R.string.request_failed_try_later;
        }

        return R.string.internal_server_error;
    }

    /**
     * Always outputs dd.MM.yyyy in Locale.US. Unlike getDate, a parse failure is thrown to the
     * caller as ParseException. An empty date or empty format returns an empty string.
     */
    public static String getFormattedDate(String mDate, String inputFormat) throws ParseException {
        String result = "";

        if (!TextUtils.isEmpty(mDate) && !TextUtils.isEmpty(inputFormat)) {
            DateFormat originalFormat = new SimpleDateFormat(inputFormat, Locale.US);
            DateFormat targetFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

            result = targetFormat.format(originalFormat.parse(mDate));
        }
        return result;
    }

    /**
     * FROM_HTML_MODE_LEGACY separates block-level elements with blank lines; this overload of
     * Html.fromHtml needs API 24.
     */
    public static Spanned compactHTMLFormat(String htmlString) {
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * htmlString is treated as plain text, and no HTML is parsed here. The first occurrence of
     * urlText gets a pressable span that uses colorId for both colours. Tapping it opens url
     * through UiUtil.launchExternalApplication only when url is non-empty. If urlText is absent,
     * the string comes back without a span.
     */
    public static SpannableString getDecoratedText(Context cxt, String htmlString, String urlText, int colorId, String url) {
        SpannableString spannableString = new SpannableString(htmlString);
        int start = htmlString.indexOf(urlText);
        if (start >= 0) {
            spannableString.setSpan(new PressableColorSpan(colorId, colorId) {
                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(url)) {
                        UiUtil.launchExternalApplication(cxt, url);
                    }
                }
            }, start, start + urlText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Does nothing unless authentication succeeded. It builds a fresh User from the response
     * profile's session context and customer, the given email and the response cookies, then
     * stores it through UserService. A save failure is logged rather than thrown.
     */
    public static void saveUser(AuthResponse response, String email) {

        if (response.isAuthSuccessful()) {
            com.selravik.shared.user.model.User user = new com.selravik.shared.user.model.User();

            //Save SessionContext
            if (response.getProfile() != null) {
                user.setSessionContext(response.getProfile().getSessionContext());
            }

            //Save Customer
            if (response.getProfile() != null && response.getProfile().getCustomer() != null) {
                user.setCustomer(response.getProfile().getCustomer());
            }

            //save email id
            user.setEmailID(email);

            user.setSessionKey(response.getResponseHeaders().getCookies());
            // The family card is attached only when config is loaded and full membership is
            // enabled. The family-account flag below is still set from the response either way.
            if (isFullMemberConfigured()) {
                user.setFamilyCard(response.getFamilyCard());
            }
            FamilyCard familyCard = response.getFamilyCard();
            // Counts as a family account only when the first loyalty card entry has a non-empty
            // card id. Each level of the chain is null-checked before descending, so any missing
            // level leaves the flag unset.
            if (familyCard != null && familyCard.getCustomerLoyaltyCardList() != null
                    && familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList() != null
                    && familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry() != null &&
                    !familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().isEmpty() &&
                    !TextUtils.isEmpty(familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().get(0).getLoyaltyCardId())) {

                user.setFamilyAccount(true);
            }
            /*
             *  Set family number of existing user.
             */
            if (UserService.getInstance().getUser() != null && UserService.getInstance().getUser().getLocalIkeaFamilyNumber() != null
                    && !UserService.getInstance().getUser().getLocalIkeaFamilyNumber().isEmpty()) {
                user.setLocalIkeaFamilyNumber(UserService.getInstance().getUser().getLocalIkeaFamilyNumber());
            }

            try {
                UserService.getInstance().saveUser(user);
            } catch (IOException e) {
                Timber.e(e, "Saving user data during login failed");
            }
        }
    }

    /**
     * Returns false when no config is loaded, so saveUser skips the family card.
     */
    private static boolean isFullMemberConfigured() {
        return AppConfigManager.getInstance().hasConfig() && AppConfigManager.getInstance().isMemberFull();
    }

    /**
     * Reuses a dialog already registered under the LOYALTY_ATTRIBUTE_ERROR_POPUP tag, keeping its
     * existing texts and replacing only the listener. Otherwise it creates a new dialog with the
     * button text upper-cased in the default locale. The dialog is returned unshown, and reuse
     * only finds dialogs that callers showed under that tag. It is made non-cancelable, so it can
     * be left only through its button.
     */
    public static CustomDialogFragment makePopUp(FragmentManager fragmentManager, String buttonText, String popupType,
                                                 String description, String title, CustomDialogFragment.ButtonListener onOkClick) {

        final CustomDialogFragment customDialogFragment;

        if (fragmentManager.findFragmentByTag("LOYALTY_ATTRIBUTE_ERROR_POPUP") != null) {
            customDialogFragment = ((CustomDialogFragment) fragmentManager
                    .findFragmentByTag("LOYALTY_ATTRIBUTE_ERROR_POPUP"));
        } else {
            customDialogFragment = CustomDialogFragment.newInstance(description, title, buttonText.toUpperCase(Locale.getDefault()),
                    popupType);
        }

        customDialogFragment.setListener(onOkClick);
        customDialogFragment.setCancelable(false);
        return customDialogFragment;

    }

    /**
     * Any profile status other than 0 and 5 counts as a loyalty user. That includes the verified
     * (1), pending (2, 3, 4, 6) and de-associated (7) values tested by the other checks.
     */
    public static boolean isLoyaltyUser() {
        boolean isLoyaltyUser = false;
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            final LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
            if (null != loyaltyCustomerProfile) {
                final int status = loyaltyCustomerProfile.getLoyaltyStatus();
                if (0 != status
                        && 5 != status) {
                    isLoyaltyUser = true;
                }
            }
        }
        return isLoyaltyUser;
    }

    /**
     * The stored email is URL-decoded before a case-insensitive comparison, so a stored "%40"
     * matches a plain "@". If no user is saved, the chained call throws NullPointerException.
     */
    public static boolean isLoggedInUserEmail(String eMail) {
        try {
            return URLDecoder.decode(UserService.getInstance().getUser().getEmailID(), "UTF-8").equalsIgnoreCase(eMail);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Pending means status 2, 3, 4 or 6. Statuses 2, 4 and 6 are also the outputs of
     * computeLoyaltyStatus.
     */
    public static boolean isLoyaltyVerificationPending() {
        boolean isVerificationPending = false;
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            final LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
            if (null != loyaltyCustomerProfile) {
                final int status = loyaltyCustomerProfile.getLoyaltyStatus();
                if (2 == status
                        || 4 == status
                        || 3 == status
                        || 6 == status) {
                    isVerificationPending = true;
                }
            }
        }
        return isVerificationPending;
    }

    /**
     * Translates API codes 3103, 3104 and 3159 to statuses 4, 2 and 6, which
     * isLoyaltyVerificationPending treats as pending. Any other code gives 0, which isLoyaltyUser
     * treats as not a member.
     */
    public static int computeLoyaltyStatus(int status) {
        int apiStatusCode;

        switch (status) {
            case 3103:
                apiStatusCode = 4;
                break;
            case 3104:
                apiStatusCode = 2;
                break;
            case 3159:
                apiStatusCode = 6;
                break;
            default:
                apiStatusCode = 0;
                break;
        }
        return apiStatusCode;

    }

}
