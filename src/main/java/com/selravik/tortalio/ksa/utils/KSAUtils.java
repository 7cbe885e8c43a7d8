package com.selravik.tortalio.ksa.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.Areas;
import com.selravik.checkout.CheckoutCartItem;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;
import com.selravik.checkout.Offers;
import com.selravik.checkout.Order;
import com.selravik.checkout.Product;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UserAddress;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.checkout.loyalty.RedeemableEcoupon;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.sqc.SQCHomeActivity;
import com.selravik.tortalio.ksa.view.pip.ReviewRatingActivity;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ValidationUtil.EmailPatterns;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseConstant;
import com.selravik.network.util.IOUtils;
import com.selravik.network.util.NetworkUtil;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.analytics.TrackingLinkBuilder;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.mivenix.aws.model.UserInfo;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.UserAddressManager;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.sqc.model.CrmProfile;

import app.analytics.Analytics;
import cache.IncidentCacheManager;
import cache.SqcRequestHandler;
import cache.UserIncidentManager;
import app.values.AddItemEvent;
import app.values.CartChangedEvent;
import logging.Logger;
import loyalty3.OfferItemView;
import app.orders.cache.OrderCancelHandler;
import app.orders.cache.UserOrderManager;
import preferences.AppPreferences;
import app.push.NotificationStatusManager;
import app.push.PushManager;
import cart.CartClearedEvent;
import wishlist.WishListManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class KSAUtils {

    public static final String REGEX_EMAIL = "[^\\s@]+@[^\\s@]+\\.[^\\s@]+";
    public static final String REGEX_FIRST_NAME = "^.{0,15}$";
    public static final String REGEX_LAST_NAME = "^.{0,30}$";
    private static final String mPref_FileName = "secure_user_info";
    public static final String REGEX_SQC_DESCRIPTION = "^[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z0-9 ]+[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z0-9 ]*";
    public static final String PARCEL = "PARCEL";
    public static final String PALLET = "PALLET";
    public static final String IS_FROM_SESSION_EXPIRED = "isFromSessionExpired";
    private static final String LOAD_CONFIG_FAILED_POP_UP = "loadMcommConfigDialog";

    private KSAUtils() {

    }

    public static void attachOfferInCheckout(Context context, LinearLayout layout, List<RedeemableEcoupon> offers,
                                             boolean isHideAppliedText) {
        int size = offers.size();
        for (int i = 0; i < size; i++) {
            OfferItemView offerItemView = new OfferItemView(context, isHideAppliedText);
            RedeemableEcoupon coupon = offers.get(i);
            LoyaltyOffersDetail detail = coupon.getEcoupon();
            detail.setCoupon(true);
            offerItemView.populateData(detail);
            if (i == size - 1) {
                offerItemView.hideDevider();
            }
            layout.addView(offerItemView);
        }
    }

    public static void attachOfferInUI(Context context, LinearLayout layout, List<LoyaltyOffersDetail> offers,
                                       boolean isHideAppliedText) {
        int size = offers.size();
        for (int i = 0; i < size; i++) {
            OfferItemView offerItemView = new OfferItemView(context, isHideAppliedText);
            offerItemView.populateData(offers.get(i));
            if (i == size - 1) {
                offerItemView.hideDevider();
            }
            layout.addView(offerItemView);
        }
    }

    public static float calculateDiscountApplied(List<Product> cartItems) {
        float orderDiscount = 0F;
        if (cartItems != null && !cartItems.isEmpty()) {
            int size = cartItems.size();
            for (int i = 0; i < size; i++) {
                Product item = cartItems.get(i);
                if (ShoppingCartManager.getInstance().isExits(item.getArticleNum(), 555)) {
                    float perOrderItemDiscount = item.getTotal() - item.getDiscountedTotal();
                    orderDiscount = orderDiscount + perOrderItemDiscount;
                }
            }
        }
        return orderDiscount;
    }

    private static void createCrmProfile(User ksaUser) {
        CrmProfile crmProfile = new CrmProfile();
        crmProfile.setRegistrationType("REGISTERED");
        crmProfile.setMobile(BaseAppUtil.convertNumberToServerFormat(ksaUser.getMobileNumber()));
        crmProfile.setFirstName(ksaUser.getFirstName());
        crmProfile.setLastName(ksaUser.getLastName());
        try {
            crmProfile.setEmail(URLDecoder.decode(ksaUser.getEmailID(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
        }

        SqcRequestHandler.getInstance().createCrmProfile(crmProfile, ksaUser.getSessionKey(), null);

    }

    public static File createImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = null;
        try {
            file = File.createTempFile(timeStamp, ".jpeg", storageDirectory);
        } catch (IOException ioException) {
            Logger.e(ioException);
        }
        return file;
    }

    public static void fetchKSAUserInfo(Context context) {
        User user = UserService.getInstance().getUser();
        String usedID = user.getUserId();
        String sessionKey = user.getSessionKey();
        Analytics.UserPropertiesBuilder userPropertiesBuilder = new Analytics.UserPropertiesBuilder();
        userPropertiesBuilder.setFirstName(user.getFirstName());
        userPropertiesBuilder.setLastName(user.getLastName());
        userPropertiesBuilder.setLanguageCode(AppConfigManager.getInstance().getLanguageCode());
        userPropertiesBuilder.setPhoneNumber(user.getMobileNumber());
        userPropertiesBuilder.setEmail(user.getEmailID());
        userPropertiesBuilder.setUserID(user.getMobileNumber());
        userPropertiesBuilder.setAllowMarketingEmail(user.getSubscribeForEmail());
        userPropertiesBuilder.setAllowMarketingSms(user.getSubscribeForMobile());
        Analytics.Companion.getInstance().setUserProperties(userPropertiesBuilder.build());
        if (NetworkUtil.isConnectionAvailable(context)) {
            ShoppingCartManager.getInstance().setShoppingBagId("");
            KsaCartService.getInstance().startLoginSyncService();
            //fetch logged in user address
            MCommerceService.getInstance().getAddresses(sessionKey, usedID, null);
            //load saved cards
            if (AppConfigManager.getInstance().isSavedCardSupported()) {
                MCommerceService.getInstance().fetchSavedCards(sessionKey, true);
            }
            if (AppConfigManager.getInstance().isSqcSupported()) {
                UserIncidentManager.getInstance().resetIncidents();
                IncidentCacheManager.getInstance().resetIncidentCache();
                //create crm profile
                createCrmProfile(user);
                SqcRequestHandler.getInstance().getIncidentListAll(sessionKey);
            }
            if (AppConfigManager.getInstance().isOtsSupported()) {
                UserOrderManager.getInstance().resetOrders();
                OrderCancelHandler.getInstance().fetchAllOder(sessionKey, true, null);
            }
            if (AppConfigManager.getInstance().isAwsPushSupported()) {
                subscribeUser();
            }
        } else {
            UiUtil.showNetworkToast(context, false);
        }
    }

    private static String fieldValidationString(String str, int resourceID, String regex, String field, Context context) {
        String errorMessage = null;
        if (TextUtils.isEmpty(str)) {
            if ("mobileNumber".equals(field)) {
                return null;
            }
            return getEmptyFieldErrorMessage(context, context.getString(resourceID));
        } else if ("mobileNumber".equals(field)) {
            if (str.length() < 10) {
                return context.getString(R.string.err_max_length, context.getString(R.string.mobile_number), 10);
            }
        } else if (regex != null) {
            if (!isValidField(regex, str)) {
                switch (field) {
                    case "firstName":
                        errorMessage = context.getString(R.string.err_max_length, context.getString(R.string.first_name), 15);
                        break;
                    case "lastName":
                        errorMessage = context.getString(R.string.err_max_length, context.getString(R.string.surname), 30);
                        break;
                    case "email":
                        errorMessage = context.getString(R.string.err_incorrect_email);
                        break;
                    case "password":
                        errorMessage = context.getString(R.string.err_password_length, 7, 20);
                        break;
                }
            }
        }
        return errorMessage;
    }

    public static String formattedMobileNumber(String mobileNumberServerFormat) {
        String mobileNumberServerFormatNumberOnly = BaseAppUtil.convertServerFormatNoToNumber(mobileNumberServerFormat);
        if (!isValidMobileFormat(mobileNumberServerFormatNumberOnly)) {
            return "";
        }
        return mobileNumberServerFormatNumberOnly;
    }

    public static List<String> getAddresses(Context context, double latitude,
                                            double longitude) throws IOException {
        List<String> latLongArray = new ArrayList<>();
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = geocoder
                .getFromLocation(latitude, longitude, 1);

        if (addresses != null && !addresses.isEmpty()) {
            StringBuilder address = new StringBuilder();
            int addressLoc = addresses.get(0).getMaxAddressLineIndex();

            for (int i = 0; i <= addressLoc; i++) {
                address.append(addresses.get(0).getAddressLine(i)).append(" ");
            }
            String adrs = address.toString().trim();

            if (adrs.length() > 50) {
                int spaceLocation = adrs.substring(0, 50).lastIndexOf(" ");
                if (spaceLocation > 0) {
                    String part1 = adrs.substring(0, spaceLocation);
                    String part2 = adrs.substring(spaceLocation + 1);
                    latLongArray.add(part1);
                    latLongArray.add(part2);
                } else {
                    latLongArray.add(adrs);
                }
            } else {
                latLongArray.add(adrs);
            }
        }
        return latLongArray;
    }

    public static File getCacheFile(Context context, String name) {
        File direxists = context.getExternalCacheDir();
        return new File(direxists, name);
    }

    public static String getCardType(String creditCardNumber) {

        String cardType = "UNKNOWN";
        if (TextUtils.isEmpty(creditCardNumber) || creditCardNumber.length() < 6) {
            return cardType;
        }

        int firstTwoDigit = Integer.parseInt(creditCardNumber.substring(0, 2));

        if (MadaCardChecker.isMadaCard(creditCardNumber)) {
            cardType = "MADA";
        } else if (firstTwoDigit >= 50 && firstTwoDigit <= 55) {
            cardType = "MASTERCARD";
        } else if (creditCardNumber.charAt(0) == '4') {
            cardType = "VISA";
        }
        return cardType;
    }

    public static HashMap<String, CheckoutCartItem> getCartItemMap(List<CheckoutCartItem> itemList) {
        HashMap<String, CheckoutCartItem> cartItemMap = new HashMap<>();
        int length = itemList.size();
        for (int i = 0; i < length; i++) {
            CheckoutCartItem item = itemList.get(i);
            cartItemMap.put(item.getItemNo(), item);
        }
        return cartItemMap;
    }

    public static LatLng getCountryCentreLatLong() {
        return new LatLng(AppConfigManager.getInstance().getCenterLat(), AppConfigManager.getInstance().getCenterLong());
    }

    public static String getCurrentTimeStamp() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // +1 because month starts from zero i.e. 0 - 11
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String timestamp = String.format(Locale.US, "%02d%02d%02d%02d%02d", month, day,
                hour, minute, second);
        return year + timestamp;
    }

    public static String getDefaultFormattedDate(Calendar calendar) {
        // Get Day Name as per current locale
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }


    public static int getDeliveryType(Order order) {
        String deliveryCode = "";
        int deliveryType = 102;
        try {
            if (order != null && order.getShippingInfo() != null && !TextUtils.isEmpty(order.getShippingInfo().getDeliveryCode())) {
                deliveryCode = order.getShippingInfo().getDeliveryCode().trim();
            }
            if (!TextUtils.isEmpty(deliveryCode) && deliveryCode.toUpperCase(Locale.US).startsWith("COL")) {
                //delivery codes of collection items start with COL
                deliveryType = 101;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return deliveryType;
    }

    public static String getErrorMsg(String statusCode, Context context) {
        String errorMsg = context.getString(R.string.server_errors);
        switch (statusCode) {
            case "400":
                errorMsg = context.getString(R.string.bad_request);
                break;
            case "404":
                errorMsg = context.getString(R.string.server_not_found);
                break;
            case "0":
                errorMsg = context.getString(R.string.network_error_generic);
                break;
            case "503":
                errorMsg = context.getString(R.string.service_unavailable);
                break;
            case "500":
                errorMsg = context.getString(R.string.internal_server_error);
                break;
            case "504":
                errorMsg = context.getString(R.string.gateway_timeout);
                break;
            case "4001":
                errorMsg = context.getString(R.string.account_locked_msg);
                break;
            case "3001":
                //local message for credential mismatch
                errorMsg = context.getString(R.string.credential_mismatch_new);
                break;
            case "6001":
                errorMsg = context.getString(R.string.session_expired);
                break;
            case "2001":
                errorMsg = context.getString(R.string.bad_request);
                break;
        }
        return errorMsg;
    }

    public static String getFormattedDate(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }


    public static String getFormattedOrderID(String orderID) {
        if (!TextUtils.isEmpty(orderID)) {
            boolean isRTL = UiUtil.isLanguageRTLSupported();

            if (!isRTL) {
                StringBuilder builder = new StringBuilder(orderID);
                for (int i = builder.length() - 3; i > 0; i = i - 3) {
                    builder.insert(i, " ");
                }
                orderID = builder.toString();
            } else {
                return orderID;
            }
        } else {
            orderID = "";
        }

        return orderID;
    }

    public static String getFormattedTime(TimeSlot timeSlot) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        boolean isRTL = UiUtil.isLanguageRTLSupported();
        try {
            if (isRTL) {
                return simpleDateFormat.format(serverDateFormat.parse(timeSlot.getEndTime())) + " - " + simpleDateFormat.format(serverDateFormat.parse(timeSlot.getStartTime()));
            } else {
                return simpleDateFormat.format(serverDateFormat.parse(timeSlot.getStartTime())) + " - " + simpleDateFormat.format(serverDateFormat.parse(timeSlot.getEndTime()));
            }
        } catch (ParseException e) {
            Logger.e(e);
        }
        return "00:00";
    }

    public static String getImagePath(Context context, Uri uri) {
        String realPath = null;
        String authority = uri.getAuthority();
        if (authority != null) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                realPath = saveBitmapInMedia(context, bmp);
            } catch (FileNotFoundException e) {
                Logger.e(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Logger.e(e);
                    }
                }
            }
        }
        return realPath;
    }

    public static Bitmap getImageThumbnail(String path, int width, int height) {
        Bitmap reduced = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            reduced = ThumbnailUtils.extractThumbnail(bitmap, width, height);

            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    //nothing to do
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }

            Bitmap updatedBitmap = Bitmap.createBitmap(
                    reduced, 0, 0, reduced.getWidth(), reduced.getHeight(), matrix, true);
            if (updatedBitmap != null) {
                reduced = updatedBitmap;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return reduced;
    }

    public static int getInvalidAuthMessageId(String p) {
        int errorResourceID;
        // Password should not start or end with space character
        if (p.startsWith(" ") || p.endsWith(" ")) {
            errorResourceID = R.string.space_in_password_error;
        } else {
            errorResourceID = R.string.invalid_password_msg;
        }
        return errorResourceID;
    }

    public static String getItemDimensions(Context context, RetailItemCommunication retailItemCommunication) {
        String designName = "";
        if (retailItemCommunication != null && retailItemCommunication.getColor("COLOUR") != null && !retailItemCommunication.getColor("COLOUR").isEmpty() && !"-".equalsIgnoreCase(retailItemCommunication.getColor("COLOUR"))) {
            designName += retailItemCommunication.getColor("COLOUR");
        } else if (retailItemCommunication != null && retailItemCommunication.getValidDesignText() != null && !retailItemCommunication.getValidDesignText().isEmpty()) {
            designName += retailItemCommunication.getValidDesignText();
        }
        if (retailItemCommunication != null && retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()) != null && !retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()).isEmpty()) {
            designName += "\n" + retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric());
        }
        if (retailItemCommunication != null && retailItemCommunication.getPresentationGroupCodeEn() != null && !retailItemCommunication.getPresentationGroupCodeEn().isEmpty()) {
            designName += "\n" + context.getResources().getString(R.string.cabinet_code)
                    + retailItemCommunication.getPresentationGroupCodeEn();
        }
        return designName;
    }

    public static String getItemDimensionsCommaSeparated(Context context, RetailItemCommunication retailItemCommunication) {
        List<String> listOfDimensions = new ArrayList<>();
        if (retailItemCommunication != null && retailItemCommunication.getColor("COLOUR") != null && !retailItemCommunication.getColor("COLOUR").isEmpty() && !"-".equalsIgnoreCase(retailItemCommunication.getColor("COLOUR"))) {
            listOfDimensions.add(retailItemCommunication.getColor("COLOUR"));
        } else if (retailItemCommunication != null && retailItemCommunication.getValidDesignText() != null && !retailItemCommunication.getValidDesignText().isEmpty()) {
            listOfDimensions.add(retailItemCommunication.getValidDesignText());
        }
        if (retailItemCommunication != null && retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()) != null && !retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()).isEmpty()) {
            listOfDimensions.add(retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()));
        }
        if (retailItemCommunication != null && retailItemCommunication.getPresentationGroupCodeEn() != null && !retailItemCommunication.getPresentationGroupCodeEn().isEmpty()) {
            listOfDimensions.add(context.getResources().getString(R.string.cabinet_code)
                    + retailItemCommunication.getPresentationGroupCodeEn());
        }
        return TextUtils.join(", ", listOfDimensions);
    }

    public static ArrayList<String> getListOfItemsForTelemetryApi(String itemID, String quantity) {
        ArrayList<String> listOfItems = new ArrayList<>();
        listOfItems.add(itemID.toUpperCase() + "," + quantity);
        return listOfItems;
    }

    public static int getPaymentIcons(String paymentOption) {
        if ("VISA".equalsIgnoreCase(paymentOption)) {
            return R.drawable.ic_logo_visa;
        } else if ("MASTERCARD".equalsIgnoreCase(paymentOption)) {
            return R.drawable.ic_logo_mastercard;
        } else if ("INSTALLMENT".equalsIgnoreCase(paymentOption)) {
            return R.drawable.ic_logo_installments;
        } else if ("SADAD".equalsIgnoreCase(paymentOption)) {
            return R.drawable.ic_logo_sadad;
        } else if ("CARDPAYMENT".equalsIgnoreCase(paymentOption) || "DEBIT".equalsIgnoreCase(paymentOption) ||
                "CREDIT".equalsIgnoreCase(paymentOption)) {
            return R.drawable.credit_debit;
        } else if ("MADA".equalsIgnoreCase(paymentOption)) {
            return R.drawable.mada;
        }
        return 0;
    }

    public static ArrayList<Integer> getPaymentOptionIcons() {
        ArrayList<Integer> paymentOptionIcons = new ArrayList<>();
        String supportedPaymentOptions = AppConfigManager.getInstance().getSupportedPaymentOptions();
        // No supported payment options configured, show all payment icons
        if (TextUtils.isEmpty(supportedPaymentOptions)) {
            paymentOptionIcons.add(R.drawable.ic_logo_visa);
            paymentOptionIcons.add(R.drawable.ic_logo_mastercard);
            paymentOptionIcons.add(R.drawable.ic_logo_sadad);
            paymentOptionIcons.add(R.drawable.mada);
            paymentOptionIcons.add(R.drawable.ic_logo_installments);
            paymentOptionIcons.add(R.drawable.credit_debit);
        } else {
            if (supportedPaymentOptions.contains("VISA")) {
                paymentOptionIcons.add(R.drawable.ic_logo_visa);
            }
            if (supportedPaymentOptions.contains("MASTERCARD")) {
                paymentOptionIcons.add(R.drawable.ic_logo_mastercard);
            }
            if (supportedPaymentOptions.contains("SADAD")) {
                paymentOptionIcons.add(R.drawable.ic_logo_sadad);
            }
            if (supportedPaymentOptions.contains("MADA")) {
                paymentOptionIcons.add(R.drawable.mada);
            }
            if (supportedPaymentOptions.contains("INSTALLMENT")) {
                paymentOptionIcons.add(R.drawable.ic_logo_installments);
            }
            if (supportedPaymentOptions.contains("CREDIT") || supportedPaymentOptions.contains("DEBIT")) {
                paymentOptionIcons.add(R.drawable.credit_debit);
            }
        }
        return paymentOptionIcons;
    }

    public static String getPaymentOptionName(String paymentOption, Context context) {
        if ("AMEX".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.amex);
        } else if ("VISA".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.visa);
        } else if ("MASTERCARD".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.master_card);
        } else if ("INSTALLMENT".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.installment);
        } else if ("SADAD".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.sadad);
        } else if ("PAYATOCP".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.pay_at_ocp);
        } else if ("CARDPAYMENT".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.debit_credit_card);
        } else if ("MADA".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.mada_card);
        } else if ("CREDIT".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.credit_card);
        } else if ("DEBIT".equalsIgnoreCase(paymentOption)) {
            return context.getString(R.string.debit_card);
        }
        return "";
    }

    // Return HashMap with article number as key and the product as value
    private static HashMap<String, Product> getProductMap(List<Product> productList) {
        HashMap<String, Product> cartItemMap = new HashMap<>();
        int length = productList.size();
        for (int i = 0; i < length; i++) {
            Product product = productList.get(i);
            cartItemMap.put(product.getArticleNum(), product);
        }
        return cartItemMap;
    }

    public static List<Areas> getPublishedLocationData(List<Areas> areaListData) {
        List<Areas> outerListData = new ArrayList<>();
        if (areaListData != null && !areaListData.isEmpty()) {
            for (Areas areas : areaListData) {
                if (areas != null && areas.getCities() != null) {
                    List<Cities> citiesListData = areas.getCities();
                    List<Cities> buffCitiesListData = new ArrayList<>();
                    for (Cities cities : citiesListData) {
                        if (cities != null && cities.getDistricts() != null) {
                            List<Districts> districtsListData = cities.getDistricts();
                            List<Districts> buffDistrictsListData = new ArrayList<>();
                            for (Districts districts : districtsListData) {
                                if (districts.isPublished()) {
                                    buffDistrictsListData.add(districts);
                                }
                            }

                            if (!buffDistrictsListData.isEmpty()) {
                                Cities citiesCopy = makeCopy(cities);
                                citiesCopy.setmDistricts(buffDistrictsListData);
                                buffCitiesListData.add(citiesCopy);
                            }
                        }
                    }

                    if (!buffCitiesListData.isEmpty()) {
                        Areas outerAreaCopy = makeCopy(areas);
                        outerAreaCopy.setCities(buffCitiesListData);
                        outerListData.add(outerAreaCopy);
                    }
                }
            }
        }
        return outerListData;
    }

    private static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getSLItemDescriptionCommaSeparated(Context context, RetailItemCommunication retailItemCommunication) {
        List<String> listOfDimensions = new ArrayList<>();
        listOfDimensions.add(retailItemCommunication.getProductTypeName());
        if (retailItemCommunication.getColor("COLOUR") != null && !retailItemCommunication.getColor("COLOUR").isEmpty() && !"-".equalsIgnoreCase(retailItemCommunication.getColor("COLOUR"))) {
            listOfDimensions.add(retailItemCommunication.getColor("COLOUR"));
        } else if (retailItemCommunication.getValidDesignText() != null && !retailItemCommunication.getValidDesignText().isEmpty()) {
            listOfDimensions.add(retailItemCommunication.getValidDesignText());
        }
        if (retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()) != null && !retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()).isEmpty()) {
            listOfDimensions.add(retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()));
        }
        return TextUtils.join(", ", listOfDimensions);
    }

    private static SharedPreferences getSharedPrefernce(Context cxt) {
        return cxt.getSharedPreferences(mPref_FileName, Context.MODE_PRIVATE);
    }

    public static Spannable getStockString(Context context, String rtfItemNo, String qtyLoc) {
        String stockString = rtfItemNo
                + "\n" + qtyLoc;

        int pos = stockString.indexOf(qtyLoc);
        Spannable sbuilder = new SpannableString(stockString);

        if (pos != -1)
            sbuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green_txt)), pos, pos + qtyLoc.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbuilder;
    }

    public static String getString(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) {
            result.append(line).append('\n');
        }
        return result.toString();
    }

    public static String getUSFormattedDate(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Location getUserCurrentLocation(Context fragment) {
        LocationManager locationManager = (LocationManager) fragment.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                if (location == null || (l.getAccuracy() < location.getAccuracy())) {
                    location = l;
                }
            }
        }
        return location;
    }

    public static String getUserInfo(Context context, String keyValue) {
        SharedPreferences pref = getSharedPrefernce(context);
        return (pref.getString(keyValue, ""));
    }

    public static void initMWFeature() {
        MCommerceService.getInstance().initMcommerce();
        // The order statuses and reasons (OtsCacheManager), which the order screens read from the cache.
        if (AppConfigManager.getInstance().isOtsSupported()) {
            OrderCancelHandler.getInstance().fetchOderStatus(null);
        }
        // register for push notifications
        if (AppConfigManager.getInstance().isAwsPushSupported()) {
            registerPush();
        }
    }

    private static boolean isAllItemCollected() {
        boolean isAllItems = true;
        for (RetailItemCommunication retailItemCommunication : ShoppingCartManager.getInstance().getProductList(444)) {
            if (retailItemCommunication != null) {
                if (!retailItemCommunication.isCollected()) {
                    isAllItems = false;
                    break;
                }
            }
        }
        return isAllItems;
    }

    public static boolean isDiscountApplied(List<Offers> offersList) {
        boolean orderDiscount = false;
        if (offersList != null && !offersList.isEmpty()) {
            int length = offersList.size();
            for (int i = 0; i < length; i++) {
                Offers offers = offersList.get(i);
                String applicableOn = offers.getApplicableOn();
                if ("ORDER_ITEMS".equalsIgnoreCase(applicableOn)) {
                    orderDiscount = true;
                    break;
                }
            }
        }
        return orderDiscount;
    }

    public static boolean isEmailIdValid(String email) {
        Pattern emailPattern;
        if (isEnglishEmail(email)) {
            emailPattern = TextUtils.isEmpty(AppConfigManager.getInstance().getEmailRegexForEnglish()) ?
                    Patterns.EMAIL_ADDRESS : Pattern.compile(AppConfigManager.getInstance().getEmailRegexForEnglish());
        } else {
            emailPattern = TextUtils.isEmpty(AppConfigManager.getInstance().getEmailRegexForArabic()) ?
                    EmailPatterns.ARABIC_EMAIL_ADDRESS : Pattern.compile(AppConfigManager.getInstance().getEmailRegexForArabic());
        }
        return !TextUtils.isEmpty(email) && emailPattern.matcher(email).matches();
    }

    private static boolean isEnglishEmail(String email) {
        String pattern = "^[\\u0000-\\u007F]*$";
        return Pattern.compile(pattern).matcher(email).matches();
    }

    public static boolean isPasswordValid(String p) {
        Pattern passwordPattern = TextUtils.isEmpty(AppConfigManager.getInstance().getAuthRegex()) ?
                EmailPatterns.PASSWORD : Pattern.compile(AppConfigManager.getInstance().getAuthRegex());
        return !TextUtils.isEmpty(p) && !p.startsWith(" ") && !p.endsWith(" ") &&
                passwordPattern.matcher(p).matches();
    }


    public static boolean isProfileSynced() {
        boolean isProfileSynced = true;
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        User user = UserService.getInstance().getUser();
        if (!user.getFirstName().equalsIgnoreCase(loyaltyCustomerProfile.getLoyaltyAttributeValue("MLPA000001", false))) {
            isProfileSynced = false;
        } else if (!user.getLastName().equalsIgnoreCase(loyaltyCustomerProfile.getLoyaltyAttributeValue("MLPA000002", false))) {
            isProfileSynced = false;
        } else if (loyaltyCustomerProfile.getLoyaltyAttributeValue("MLPA000005", false) != null) {
            if (!user.getEmailID().equalsIgnoreCase(Uri.encode(loyaltyCustomerProfile.getLoyaltyAttributeValue("MLPA000005", false)))) {
                isProfileSynced = false;
            }
        }
        if (loyaltyCustomerProfile.getLoyaltyAttributeValue("MLPA000006", false) != null) {
            if (!formattedMobileNumber(loyaltyCustomerProfile.getLoyaltyAttributeValue("MLPA000006",
                    false)).equalsIgnoreCase(formattedMobileNumber(user.getMobileNumber()))) {
                isProfileSynced = false;
            }
        }
        Logger.d("here isProfileSynced : %s", isProfileSynced);
        return isProfileSynced;
    }

    public static boolean isValid(String str, int resourceID, String field, String regex, Context context) {
        return fieldValidationString(str, resourceID, regex, field, context) == null;
    }

    public static boolean isValidAddress(String data) {
        Pattern urlPattern = (TextUtils.isEmpty(AppConfigManager.getInstance().getUrlRegex())) ? EmailPatterns.WEB_URL :
                Pattern.compile(AppConfigManager.getInstance().getUrlRegex());
        return !urlPattern.matcher(data).matches() && !data.matches("^.*?(www.|http://|https://|\\.com|\\.sa).*$");
    }

    public static boolean isValidMobileFormat(String mobileNo) {
        // convert the server format number to a plain number
        mobileNo = BaseAppUtil.convertServerFormatNoToNumber(mobileNo);
        return isMobileNumberValid(mobileNo);
    }

    public static boolean isMobileNumberValid(String phoneNo) {
        return AppConfigManager.getInstance().isValidPhoneNumber(phoneNo);
    }

    private static boolean isValidField(String regex, String data) {
        return Pattern.compile(regex).matcher(data).matches();
    }

    public static boolean isValidName(String name) {
        String nameValid = "^[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z]+[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z-_]*";
        return !TextUtils.isEmpty(name) && name.matches(nameValid);
    }

    public static boolean isValidUserAddress(List<Areas> addressFormInfo, UserAddress userAddress, String deliveryType) {
        for (Areas areas : addressFormInfo) {
            if (userAddress.getArea().getId() == areas.getId()) {
                for (Cities cities : areas.getCities()) {
                    if (userAddress.getCityArea().getId() == cities.getId()) {
                        for (Districts districts : cities.getDistricts()) {
                            if (userAddress.getDistrict().getId() == districts.getId()) {
                                if (deliveryType.equalsIgnoreCase(PARCEL)) {
                                    return districts.isDeliveryParcell();
                                }
                                if (deliveryType.equalsIgnoreCase(PALLET)) {
                                    return districts.isDeliveryPalletTruck();
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void launchWelcomeActivity(Activity cxt, boolean isFromSessionExp) {
        if (cxt != null) {
            Intent intent = new Intent(cxt, KSAWelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(IS_FROM_SESSION_EXPIRED, isFromSessionExp);
            cxt.startActivity(intent);
        }
    }

    public static void logoutUser(Context context) {
        if (UserService.getInstance().getUser().isLoggedIn()) {
            try {
                UserService.getInstance().logout();
            } catch (IOException e) {
                Logger.e(e, "logout failed");
            }
        }
        resetKSAUserInfo(context);
        LoyaltyUtils.clearLoyaltyProfile();
        // Mark new Campaign Needed on Logout
        RetailItemCache.i().setNewCampaignNeeded(true);
    }

    private static Areas makeCopy(Areas areas) {
        Gson gson = new Gson();
        String str = gson.toJson(areas);
        return gson.fromJson(str, areas.getClass());
    }

    public static SpannableStringBuilder makeSectionOfTextBold(String fullText, String textToHighlight, ClickableSpan call) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (textToHighlight.length() > 0 && !textToHighlight.trim().equals("")) {
            //to make it case insensitive
            String lowerFullText = fullText.toLowerCase(Locale.US);
            String lowerTextToHighlight = textToHighlight.toLowerCase(Locale.US);
            int start = lowerFullText.indexOf(lowerTextToHighlight);
            int end = lowerTextToHighlight.length() + start;
            if (start < 0 || end < 0) {//not found, nothing to do
                ssb.append(fullText);
            } else {

                //highlight the text
                if (start >= 0 && end >= 0) {
                    ssb.append(fullText);
                    ssb.setSpan(call, start, end, 0);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                }

            }
        } else {
            ssb.append(fullText);
        }
        return ssb;
    }

    public static SpannableString makeSpannableString(Context context, String data, String focus, final ClickCallback clickCallback) {
        SpannableString spanText = new SpannableString(data);
        int pressedColor = (context.getResources().getColor(R.color.blue));
        int normalColor = (context.getResources().getColor(R.color.light_blue));
        final int indexOf = (String.valueOf(data)).indexOf(focus);
        if (indexOf >= 0) {
            spanText.setSpan(new PressableColorSpan(pressedColor, normalColor) {
                @Override
                public void onClick(View widget) {
                    clickCallback.onClick();
                }
            }, indexOf, indexOf + focus.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void productReviewClick(String productId, ReviewRatingResponse reviewRatingResponse, Activity activity) {
        Intent intent = new Intent(activity, ReviewRatingActivity.class);
        intent.putExtra("PRODUCT_REVIEW_RESPONSE", reviewRatingResponse);
        intent.putExtra("PRODUCT_ITEM_NO", productId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade);
    }

    public static Config readAssetJson(Context context, String fileName) {
        BufferedReader reader = null;
        Config keyMap = null;
        try {
            InputStreamReader inputStream = new InputStreamReader(context.getAssets().open(fileName));
            reader = new BufferedReader(inputStream);
            keyMap = BaseConstant.GSON.fromJson(reader, Config.class);

            if (keyMap != null) {
                keyMap.getCountry();
            }
        } catch (IOException e) {
            // ignored
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return keyMap;
    }

    public static void registerPush() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(KSAUtils::registerPushToken);
    }

    private static void registerPushToken(String pushTokenId) {
        if (!TextUtils.isEmpty(pushTokenId)) {
            UserInfo userInfo = new UserInfo();
            User user = UserService.getInstance().getUser();
            if (user.isLoggedIn()) {
                userInfo.setUserId(user.getUserId());
                userInfo.setEmail(user.getEmailID());
                userInfo.setFirstName(user.getFirstName());
                userInfo.setLastName(user.getLastName());
                userInfo.setMobileNumber(user.getMobileNumber());
            }
            PushManager.getInstance().register(userInfo, user.isLoggedIn(), pushTokenId);
        }
    }

    public static void resetAppUpdateCounterAndTime() {
        AppPreferences.i().setInt("UPDATE_APP_POPUP_COUNTER", 0);
        AppPreferences.i().setLong("UPDATE_APP_POPUP_TIME", 0L);
    }

    public static void resetKSAUserInfo(Context context) {
        WishListManager.Instance.forceIntialize(context);
        if (WishListManager.Instance.getInstance() != null) {
            WishListManager.Instance.getInstance().resetList();
        }
        UserAddressManager.getInstance().resetAddress();
        MCommManager.getInstance().resetSavedCards();
        InAppNotificationService.getInstance().resetAppNotifications();
        NotificationStatusManager.getInstance().reset();
        if (AppConfigManager.getInstance().isSqcSupported()) {
            UserIncidentManager.getInstance().resetIncidents();
            IncidentCacheManager.getInstance().resetIncidentCache();
        }
        if (AppConfigManager.getInstance().isOtsSupported()) {
            UserOrderManager.getInstance().resetOrders();
        }
        if (NetworkUtil.isConnectionAvailable(context)) {
            if (AppConfigManager.getInstance().isAwsPushSupported()) {
                PushManager.getInstance().unSubscribe(AppConfigManager.getInstance().getCountryCode(), AppConfigManager.getInstance().getLanguageCode(), AppConfigManager.getInstance().getAwsPushUrl(), false);
            }
        }
    }

    public static void saveBitmap(Bitmap bm, Context context, String filename) {
        File direxists = context.getExternalCacheDir();
        File file = new File(direxists, filename);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
        } catch (FileNotFoundException e) {
            Logger.e(e, "Save bitmap failed");
        } catch (IOException e) {
            Logger.e(e, "Save bitmap failed");
        } finally {
            IOUtils.closeQuietly(outStream);
        }
    }

    private static String saveBitmapInMedia(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", null);
        if (path == null) {
            return null;
        }
        return getRealPathFromUri(context, Uri.parse(path));
    }

    public static void saveUserInfo(Context context, String keyValue, String shareValue) {
        SharedPreferences.Editor prefsPrivateEditor = KSAUtils.getSharedPrefernce(context).edit();
        prefsPrivateEditor.putString(shareValue, keyValue);
        prefsPrivateEditor.apply();

    }

    public static void setErrorLabel(TextInputLayout inputLayout, String error) {
        if (error != null) {
            inputLayout.setError(error);
        } else {
            inputLayout.setError(null);
        }
    }

    public static void shareData(Activity activity, String personName, String message, String shareUrl, Uri imageUri) {
        Intent whatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
        whatsAppIntent.setType("text/plain");
        whatsAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.i("Product Link Url : %s", shareUrl);
        shareUrl = TrackingLinkBuilder.appendTrackingIDToLinkToShareProductURI(shareUrl);
        Logger.i("Product Final Link Url : %s", shareUrl);
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, message + "\n" + shareUrl);
        whatsAppIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        whatsAppIntent.putExtra(Intent.EXTRA_TITLE, personName);
        whatsAppIntent.putExtra(Intent.EXTRA_SUBJECT, personName);
        whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(whatsAppIntent, activity.getString(R.string.txt_please_select)));
    }

    public static void sharePdfFile(Context context, String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File document = new File(filePath);
        if (document.exists()) {
            shareIntent.setType("application/pdf");
            Uri target = FileProvider.getUriForFile(context, "com.selravik.ksa.tortalio.fileprovider", document);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, target);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            context.startActivity(Intent.createChooser(shareIntent, "Share File"));
        }
    }

    public static void shareProduct(Context context, String shareUrl) {
        Intent whatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
        whatsAppIntent.setType("text/plain");
        whatsAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.i("Product Link Url : %s", shareUrl);
        shareUrl = TrackingLinkBuilder.appendTrackingIDToLinkToShareProductURI(shareUrl);
        Logger.i("Product Final Link Url : %s", shareUrl);
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(whatsAppIntent, context.getString(R.string.txt_please_select)));
    }

    public static void showError(Activity activity, AppError error, Exception e, String tag) {
        int code = error != null ? error.getErrorCode() : 500;
        String message = UiUtil.getErrorMsg(code + "", e, activity);
        CustomDialogFragment customDialogFragment = CustomDialogFragment.newInstance(activity.getString(R.string.ok), "", tag, message);
        customDialogFragment.showAlert(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }

    public static void showPopUp(final Context context, View v) {
        IkeaLibTempStateCache.getInstance().isHideSavedForLater();
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu, popup.getMenu());

        setMenuItemVisibility(popup, R.id.add_an_item, true);
        if (!SharedFlags.isSlInStoreMode()) {
            setMenuItemVisibility(popup, R.id.delete_all_items, true);
            setMenuItemVisibility(popup, R.id.add_all_items_shopping_bag, true);
            setMenuItemVisibility(popup, R.id.collect_all_item, false);
            setMenuItemVisibility(popup, R.id.uncollect_all_item, false);

        } else {
            setMenuItemVisibility(popup, R.id.delete_all_items, true);
            setMenuItemVisibility(popup, R.id.add_all_items_shopping_bag, false);

            if (isAllItemCollected()) {
                setMenuItemVisibility(popup, R.id.uncollect_all_item, true);
                setMenuItemVisibility(popup, R.id.collect_all_item, false);
            } else {
                setMenuItemVisibility(popup, R.id.uncollect_all_item, false);
                setMenuItemVisibility(popup, R.id.collect_all_item, true);

            }
        }


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.collect_all_item:

                        Collection<RetailItemCommunication> productList = ShoppingCartManager.getInstance().getProductList(444);


                        for (RetailItemCommunication retailItemCommunication : productList) {
                            if (retailItemCommunication != null) {
                                if (retailItemCommunication.getItemType().equals("SPR")) {
                                    retailItemCommunication.setCollected(true);
                                    //setting same collected value to its child
                                    if (retailItemCommunication.getRetailItemCommChildList() != null && retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() != null &&
                                            !retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                                        List<RetailItemCommChild> retailItemCommChildList = retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild();
                                        if (!retailItemCommChildList.isEmpty()) {
                                            for (RetailItemCommChild retailItemCommChild : retailItemCommChildList) {
                                                retailItemCommChild.setCollected(true);
                                            }
                                        }
                                    }
                                } else {
                                    retailItemCommunication.setCollected(true);
                                }
                                if (retailItemCommunication.isCartItem()) {
                                    ShoppingCartManager.getInstance().updateProductLocally(retailItemCommunication, 555);
                                } else {
                                    ShoppingCartManager.getInstance().updateProductLocally(retailItemCommunication, 444);
                                }

                            }
                        }
                        BusHelper.post(new CartChangedEvent());
                        break;
                    case R.id.uncollect_all_item:

                        Collection<RetailItemCommunication> retailItemCommunicationList = ShoppingCartManager.getInstance().getProductList(444);

                        for (RetailItemCommunication retailItemCommunication : retailItemCommunicationList) {
                            if (retailItemCommunication != null) {
                                if (retailItemCommunication.getItemType().equals("SPR")) {
                                    retailItemCommunication.setCollected(false);

                                    //setting same unselect value to its child
                                    if (retailItemCommunication.getRetailItemCommChildList() != null && retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() != null &&
                                            !retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                                        List<RetailItemCommChild> retailItemCommChildList = retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild();
                                        if (!retailItemCommChildList.isEmpty()) {
                                            for (RetailItemCommChild retailItemCommChild : retailItemCommChildList) {
                                                retailItemCommChild.setCollected(false);
                                            }
                                        }
                                    }
                                } else {
                                    retailItemCommunication.setCollected(false);
                                }
                                if (retailItemCommunication.isCartItem()) {
                                    ShoppingCartManager.getInstance().updateProductLocally(retailItemCommunication, 555);
                                } else {
                                    ShoppingCartManager.getInstance().updateProductLocally(retailItemCommunication, 444);
                                }
                            }
                        }
                        BusHelper.post(new CartChangedEvent());
                        break;

                    case R.id.add_all_items_shopping_bag:
                        Collection<RetailItemCommunication> productLists = ShoppingCartManager.getInstance().getProductList(444);
                        ShoppingCartManager.getInstance().addToCartInBatchWithoutRemoveLocally(new ArrayList<>(productLists));
                        IkeaLibTempStateCache.getInstance().setProductModified(true);
                        UiUtil.showCustomToast(context.getString(R.string.all_items_moved_to_cart_msg), context);
                        break;

                    case R.id.delete_all_items:
                        Collection<RetailItemCommunication> arrayList = ShoppingCartManager.getInstance().getProductList(444);
                        Set<String> itemNum = new HashSet<>();
                        for (RetailItemCommunication communication : arrayList) {
                            itemNum.add(communication.getItemNo());
                        }
                        ShoppingCartManager.getInstance().removeInBatch(itemNum, 444, false);
                        IkeaLibTempStateCache.getInstance().setProductModified(true);
                        BusHelper.post(new CartClearedEvent());
                        return true;
                    case R.id.add_an_item:
                        BusHelper.post(new AddItemEvent());
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    public interface OkClickListener {
        void onOkClicked();
    }

    public static void showPopupOnFragment(Context context, Fragment fragment, String message, String btnLabel, final OkClickListener listener) {
        if (message == null) {
            message = "";
        }
        if (TextUtils.isEmpty(btnLabel)) {
            btnLabel = context.getString(R.string.ok);
        }
        CustomDialogFragment customDialogFragment = (CustomDialogFragment)
                fragment.getChildFragmentManager().findFragmentByTag(LOAD_CONFIG_FAILED_POP_UP);
        if (customDialogFragment != null) {
            customDialogFragment.setAlertDesc(message);
        } else {
            customDialogFragment = CustomDialogFragment.newInstance(btnLabel, "", "", message);
            customDialogFragment.setCancelable(false);
        }
        if (customDialogFragment.isShowing()) {
            return;
        }
        customDialogFragment.showAlert(fragment.getChildFragmentManager(), LOAD_CONFIG_FAILED_POP_UP);
        customDialogFragment.setListener(new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (listener != null) {
                    listener.onOkClicked();
                }
            }
        });
    }

    private static void setMenuItemVisibility(PopupMenu popup, int viewId, boolean isVisible) {
        MenuItem addAllItemsShoppingBag = popup.getMenu().findItem(viewId);
        addAllItemsShoppingBag.setVisible(isVisible);
    }

    public static void startSqcHomeActivity(Activity activity) {
        startSqcHomeActivity(activity, "");
    }

    public static void subscribeUser() {
        User user = UserService.getInstance().getUser();
        if (user != null && user.isLoggedIn()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(user.getUserId());
            userInfo.setEmail(user.getEmailID());
            userInfo.setFirstName(user.getFirstName());
            userInfo.setLastName(user.getLastName());
            userInfo.setMobileNumber(user.getMobileNumber());
            PushManager.getInstance().subscribe(userInfo);
        }
    }

    public static void startSqcHomeActivity(Activity activity, String refId) {
        if (activity != null) {
            if (AppConfigManager.getInstance().isSqcSupported()) {
                Intent intent = !TextUtils.isEmpty(refId) ? SQCHomeActivity.getStartIntent(activity, refId) :
                        SQCHomeActivity.getStartIntent(activity);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                // Only in case we need to launch any particular incident, finish the activity
                if (!TextUtils.isEmpty(refId)) {
                    activity.finish();
                }
            } else {
                UiUtil.launchExternalApplication(activity, AppConfigManager.getInstance().getCustomerServiceUrl());
            }
        }
    }


    public static String getFormattedDate(TimeSlot timeSlots) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        if (timeSlots != null) {
            try {
                calendar.setTime(dateFormat.parse(timeSlots.getDate()));
                return getUSFormattedDate(calendar);
            } catch (ParseException e) {
                Logger.e(e);
            }
        } else {
            return null;
        }
        return null;
    }

    private static Cities makeCopy(Cities cities) {
        Gson gson = new Gson();
        String str = gson.toJson(cities);
        return gson.fromJson(str, cities.getClass());
    }

    public static int getCountryMapDrawable(String countryCode) {
        switch (countryCode) {
            case "sa":
                return R.drawable.saudi_flag;
            case "bh":
                return R.drawable.bahrain_flag;
            default:
                return 0;
        }

    }

    private static String getEmptyFieldErrorMessage(Context context, String field) {
        return String.format(context.getString(R.string.field_not_empty), field);
    }

    public static long getLastUpdateAppAlertShownTime() {
        return AppPreferences.i().getLong("UPDATE_APP_POPUP_TIME");
    }

    public static int getUpdateAppAlertCounter() {
        return AppPreferences.i().getInt("UPDATE_APP_POPUP_COUNTER");
    }

    public static void setLastUpdateAppAlertShownTime(long updateAppAlertTime) {
        AppPreferences.i().setLong("UPDATE_APP_POPUP_TIME", updateAppAlertTime);
    }

    public static void setUpdateAppAlertCounter(int updateAppAlertCounter) {
        AppPreferences.i().setInt("UPDATE_APP_POPUP_COUNTER", updateAppAlertCounter);
    }
}
