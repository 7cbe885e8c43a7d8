/*
 * Drives the loyalty screen: the card data, the total points, and one summary of when points
 * expire, all taken from the user's loyalty profile. The constructor reads the user and the cached
 * profile. bind stores the view, and most handlers then call it directly. checkForUpdate asks for
 * the profile through profileCallback, which reloads the profile on success and replays
 * onViewInitialised with the stored flag. onResume and onPause mark that callback valid and
 * invalid. onViewInitialised flattens the balances, groups them by expiry key in date order, and
 * shows the first result found in this order: this week, this month, a dated group, never-expiring
 * points.
 */
package loyalty;

import android.text.TextUtils;

import app.mvp.base.PresenterView;
import app.network2.ContextHolder;
import com.selravik.base.AppConfigManager;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.checkout.loyalty.LoyaltyBalance;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import family.BaseFamilyPresenter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import logging.Logger;

public class LoyaltyPresenterImpl extends BaseFamilyPresenter implements LoyaltyPresenter {

    /**
     * Set by bind and cleared by unbind. Handlers that call it without a null check need a bound
     * view.
     */
    private LoyaltyView loyaltyView;
    /**
     * The last flag passed to onViewInitialised, kept so that profileCallback redraws the screen
     * in the same mode after a refresh.
     */
    private boolean initialised;

    /**
     * Shared by checkForUpdate and applyAttachCallbacks. onResume and onPause toggle its validity.
     */
    private final ServiceCallback<UserProfileResponse> profileCallback = new ServiceCallback<UserProfileResponse>() {
        @Override
        public void done(UserProfileResponse profileResponse, AppError error, Exception exception) {
            // Clears the loading state before anything else, on success and failure alike. The -1
            // matches the value that applyAttachCallbacks treats as no mode.
            loyaltyView.notifyApiHit(false, -1);
            if (null != profileResponse && profileResponse.isSuccessful()) {
                Logger.d("profile api success, refresh UI");
                // Takes the profile again from the service rather than from the response, then
                // redraws it.
                loyaltyProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
                onViewInitialised(initialised);
            } else {
                Logger.d("profile api failed , no refresh UI");
            }
        }
    };

    /**
     * Captured once at construction. checkForUpdate later sends its session key.
     */
    private final User user;
    /**
     * While this is null, onViewInitialised draws nothing.
     */
    private LoyaltyCustomerProfile loyaltyProfile;

    public LoyaltyPresenterImpl() {
        super();
        user = UserService.getInstance().getUser();
        loyaltyProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
    }

    @Override
    public void bind(PresenterView view) {
        super.bind(view);
        loyaltyView = (LoyaltyView) view;
    }

    @Override
    public void attachNetworkHelper(ContextHolder holder) {
        super.attachNetworkHelper(holder);
    }

    @Override
    public void applyAttachCallbacks(boolean attachCallback, int mode) {
        super.applyAttachCallbacks(attachCallback, mode);
        // -1 means no pending request. Only mode 2004, the same code that checkForUpdate passes to
        // notifyApiHit, re-attaches profileCallback, so a pending profile request reports to this
        // presenter.
        if (attachCallback && mode != -1) {
            if (mode == 2004) {
                MCommerceService.getInstance().attachRequest(2004, profileCallback);
            }
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // After this, the handlers that null-check loyaltyView do nothing.
        loyaltyView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        profileCallback.markValid();
    }

    @Override
    public void checkForUpdate() {
        Logger.d("check for update");
        // Shows the loading state under code 2004 before the request starts. profileCallback
        // clears it again.
        loyaltyView.notifyApiHit(true, 2004);
        // The result comes back through profileCallback, which refreshes the screen only when the
        // response is successful.
        MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(user.getSessionKey(), profileCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        profileCallback.markInvalid();
    }

    @Override
    public void onAboutIkeaFamilyClick() {
        String aboutIkeaFamilyUrl = AppConfigManager.getInstance().getAboutIkeaFriendsUrl();
        // An empty or null configured URL makes this click do nothing.
        if (!TextUtils.isEmpty(aboutIkeaFamilyUrl)) {
            loyaltyView.openWebUrl(aboutIkeaFamilyUrl);
        }
    }

    @Override
    public void onSpreadWordClick() {
        loyaltyView.navigateToSpreadWordScreen();
    }

    @Override
    public void onDeactivateFriendsClick() {
        if (loyaltyView != null) {
            loyaltyView.navigateToDeactivateIkeaFriendsDialog();
        }
    }

    @Override
    public void onFaqClick() {

        String faqFamilyUrl = AppConfigManager.getInstance().getFaqIkeaFriendsUrl();
        // As with the about link, an empty configured URL leaves the click without effect.
        if (!TextUtils.isEmpty(faqFamilyUrl)) {
            loyaltyView.openWebUrl(faqFamilyUrl);
        }
    }

    @Override
    public void onTransactionHistoryClick() {
        if (loyaltyView != null) {
            loyaltyView.navigateToTransactionHistory();
        }
    }

    @Override
    public void onOffersAndCouponsClick() {
        if (loyaltyView != null) {
            loyaltyView.navigateToOffersAndCoupons();
        }
    }

    @Override
    protected void handleFamilyAccountStatusResponse() {
        // Overrides the base presenter's hook for the account status response. The view navigates
        // here without reading any response data.
        loyaltyView.navigateToIkeaFamilyFriends();
    }

    @Override
    public void handleFamilyClick() {
        // Sends the account status request through the base presenter with a null second argument.
        // This method does not navigate itself.
        this.getDataFromInteractor(LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST, null);
    }

    @Override
    public void onViewInitialised(boolean initialised) {
        // The flag is stored before the profile null check, so a later refresh by profileCallback
        // reuses it even when no profile was loaded yet.
        this.initialised = initialised;
        if (loyaltyProfile != null) {
            // When true, the card and the total are both filled. When false, only the
            // comma-formatted total is updated.
            if (initialised) {
                loyaltyView.setDataOnCard(loyaltyProfile, user);
                loyaltyView.setTotalPoints(LoyaltyUtils.getCommaSeparatedNumber(loyaltyProfile.getTotalLoyaltyPoint()));
            } else {
                loyaltyView.setTotalPoints(LoyaltyUtils.getCommaSeparatedNumber(loyaltyProfile.getTotalLoyaltyPoint()));
            }
            // The list is empty when there are no balances or when no balance carries an expiry
            // list. That case ends in noExpiryPoints.
            ArrayList<ExpiryPoints> epList = toExpiryPointList(loyaltyProfile.getBalance());
            if (epList != null && !epList.isEmpty()) {

                final Map<String, ArrayList<ExpiryPoints>> groupedPoints = groupByExpiry(epList);

                // Only the first non-null result in the chain reaches the view. For example, with
                // 50 points expiring this week and 100 later this month, the view gets 50 with the
                // flag true, and the monthly figure is never shown.
                final ExpiryPoints currentWeekPoints = currentWeekPoints(groupedPoints);
                if (currentWeekPoints != null) {
                    loyaltyView.setExpiryPoints(currentWeekPoints.getPoints(), true);
                } else {
                    // The monthly total also covers this week's groups. It is reached only when
                    // the weekly total came out below 1.
                    final ExpiryPoints currentMonthPoints = currentMonthPoints(groupedPoints);
                    if (currentMonthPoints != null) {
                        loyaltyView.setExpiryPoints(currentMonthPoints.getPoints(), false);
                    } else {
                        // Returns the earliest group whose year is the current year or later,
                        // tagged with its expiry key.
                        final ExpiryPoints specificDatePoints = specificDatePoints(groupedPoints);
                        if (specificDatePoints != null) {
                            loyaltyView.setSpecificDateExpiryPoints(specificDatePoints);
                        } else {
                            final ExpiryPoints neverExpiringPoints = neverExpiringPoints(groupedPoints);
                            if (neverExpiringPoints != null) {
                                loyaltyView.setNeverExpiryPoints(neverExpiringPoints.getPoints());
                            }
                        }
                    }
                }

            } else {
                loyaltyView.noExpiryPoints();
            }
        }
    }

    @Override
    public void onExpiryPointsClick() {

    }

    @Override
    public void onSeaAllClick() {
        if(loyaltyView!=null){
            loyaltyView.navigateToExpiryPointsList();
        }
    }

    /**
     * Appends each balance's expiry list in order and skips balances whose list is null. A null
     * balance list gives an empty result, never null.
     */
    private ArrayList<ExpiryPoints> toExpiryPointList(List<LoyaltyBalance> balances) {

        ArrayList<ExpiryPoints> epList = new ArrayList<>();

        if (balances != null) {
            for (int i = 0, size = balances.size(); i < size; i++) {
                LoyaltyBalance lb = balances.get(i);
                if (null == lb.getExpiryPointList()) {
                    continue;
                }
                epList.addAll(lb.getExpiryPointList());
            }
        }

        return epList;
    }


    /**
     * Sorts the caller's list in place by the natural order of ExpiryPoints. It then buckets the
     * entries by their expiry key string and copies the buckets into a TreeMap ordered by the key
     * parsed as yyyyMMdd. Every later lookup therefore iterates from the earliest date to the
     * latest. For example, a key in December of one year comes before a key in January of the
     * next, whatever the hash order was.
     */
    private Map<String, ArrayList<ExpiryPoints>> groupByExpiry(ArrayList<ExpiryPoints> list) {

        Collections.sort(list);

        final Map<String, ArrayList<ExpiryPoints>> groupedByExpiryPoints = new HashMap<>();

        for (int i = 0, size = list.size(); i < size; i++) {
            // A fresh list is used only when the key is new. Otherwise the existing bucket is
            // taken and stored again under the same key.
            ArrayList<ExpiryPoints> groupedPointsList = new ArrayList<>();
            final ExpiryPoints ep = list.get(i);
            if (groupedByExpiryPoints.containsKey(ep.getPointsExpiry())) {
                groupedPointsList = groupedByExpiryPoints.get(ep.getPointsExpiry());
            }
            groupedPointsList.add(ep);
            groupedByExpiryPoints.put(ep.getPointsExpiry(), groupedPointsList);
        }

        Map<String, ArrayList<ExpiryPoints>> treeMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String date1, String date2) {
                final Date dt1 = ExpiryPoints.parseDate(date1, "yyyyMMdd");
                final Date dt2 = ExpiryPoints.parseDate(date2, "yyyyMMdd");
                return dt1.compareTo(dt2);
            }
        });
        treeMap.putAll(groupedByExpiryPoints);

        return treeMap;
    }

    /**
     * Adds up each item's points and returns a new ExpiryPoints with a null expiry key. An empty
     * list gives 0, and an int total beyond Integer.MAX_VALUE wraps around.
     */
    private ExpiryPoints sumPoints(List<ExpiryPoints> list) {
        int points = 0;
        for (ExpiryPoints ep : list) {
            final int ep1 = ep.getPoints();
            points += ep1;
            Logger.d("points : " + ep.getPoints() + " : sum ->  " + ep1);
        }
        return new ExpiryPoints(points, null);
    }

    /**
     * Compares both the calendar month and the year of each key with today in the default
     * calendar, and totals every group that matches. For example, groups of 30 and 20 points this
     * month give 50.
     */
    private ExpiryPoints currentMonthPoints(Map<String, ArrayList<ExpiryPoints>> groupedList) {

        final Calendar currentDate = Calendar.getInstance();
        ExpiryPoints currentMonthPoints = new ExpiryPoints(0, null);
        for (Map.Entry<String, ArrayList<ExpiryPoints>> entry : groupedList.entrySet()) {

            final Date parsedDate = ExpiryPoints.parseDate(entry.getKey(), "yyyyMMdd");
            final Calendar expiryPointsDate = Calendar.getInstance();
            expiryPointsDate.setTime(parsedDate);
            if (currentDate.get(Calendar.MONTH) == expiryPointsDate.get(Calendar.MONTH)) {
                if (currentDate.get(Calendar.YEAR) == expiryPointsDate.get(Calendar.YEAR)) {
                    currentMonthPoints = new ExpiryPoints(currentMonthPoints.getPoints() + sumPoints(entry.getValue()).getPoints(), null);
                }
            }
        }
        // A total below 1, including a negative one, turns into null so that onViewInitialised
        // moves on to the dated case.
        if (currentMonthPoints.getPoints() < 1) {
            currentMonthPoints = null;
        }
        return currentMonthPoints;
    }

    /**
     * Skips the "Never Expire" key and returns the first group, in the map's date order, whose
     * year is not before the current year. Only the year is compared, so earlier dates in the
     * current year also qualify. For example, in year Y, groups from Y-1 and Y+1 yield the Y+1
     * group. It returns null when no group qualifies.
     */
    private ExpiryPoints specificDatePoints(Map<String,ArrayList<ExpiryPoints>> groupedList){

        for(Map.Entry<String,ArrayList<ExpiryPoints>> entry:groupedList.entrySet()){
            if(!"Never Expire".equals(entry.getKey())){
                final Date parsedDate = ExpiryPoints.parseDate(entry.getKey(), "yyyyMMdd");
                final Calendar expiryPointsDate = Calendar.getInstance();
                final Calendar currentDate = Calendar.getInstance();
                expiryPointsDate.setTime(parsedDate);
                if(currentDate.get(Calendar.YEAR)<=expiryPointsDate.get(Calendar.YEAR)){
                    ExpiryPoints expiryPoints = sumPoints(entry.getValue());
                    expiryPoints.setPointsExpiry(entry.getKey());
                    return expiryPoints;
                }
            }
        }

        return null;
    }

    /**
     * Returns the sum of the "Never Expire" group tagged with that key, or null when that key is
     * absent.
     */
    private ExpiryPoints neverExpiringPoints(Map<String, ArrayList<ExpiryPoints>> groupedList) {
        for (Map.Entry<String, ArrayList<ExpiryPoints>> entry : groupedList.entrySet()) {
            if ("Never Expire".equals(entry.getKey())) {
                ExpiryPoints expiryPoints = sumPoints(entry.getValue());
                expiryPoints.setPointsExpiry(entry.getKey());
                return expiryPoints;
            }
        }
        return null;
    }


    /**
     * Totals the groups whose expiry falls within the current calendar week, from its first day
     * through six days later, with both bounds included. It returns null when that total is below
     * 1, so the caller falls through to the monthly check.
     */
    private ExpiryPoints currentWeekPoints(Map<String, ArrayList<ExpiryPoints>> groupedList) {

        final DateFormat sdfFormatter = new SimpleDateFormat("dd-MM-yyyy");
        final Date currentDate = new Date();
        ExpiryPoints currentWeekPoints = new ExpiryPoints(0, null);
        try {
            // Formatting and re-parsing through dd-MM-yyyy drops the time of day, so the week
            // bounds fall on midnight.
            final Date date = sdfFormatter.parse(sdfFormatter.format(currentDate));
            Calendar weekend = Calendar.getInstance();
            weekend.setTime(date);
            // days elapsed since the locale's first day of the week
            int delta = (weekend.get(Calendar.DAY_OF_WEEK) - weekend.getFirstDayOfWeek() + 7) % 7;
            // For example, with Sunday as the first day and today a Wednesday, DAY_OF_WEEK is 4
            // and getFirstDayOfWeek is 1, so delta is 3 and the calendar moves back to Sunday. The
            // +7 keeps the value non-negative when the locale's week starts after today's weekday.
            weekend.add(Calendar.DAY_OF_MONTH, -delta);
            final long startDateMillis = weekend.getTime().getTime();
            // The end bound is midnight at the start of the seventh day, not the end of that day.
            weekend.add(Calendar.DAY_OF_MONTH, 6);
            final long endDateMillis = weekend.getTime().getTime();

            for (Map.Entry entry : groupedList.entrySet()) {
                Logger.d("Key : " + entry.getKey() + " size of values : " + ((List) entry.getValue()).size());
                final long currentWeekPointsMillis = StoreHoursUtil.getMillisFromDate((String) entry.getKey(), "yyyyMMdd");
                if (startDateMillis <= currentWeekPointsMillis && currentWeekPointsMillis <= endDateMillis) {
                    // Keeps a running total across every group in the range, not just the first
                    // match.
                    currentWeekPoints = new ExpiryPoints(currentWeekPoints.getPoints() + sumPoints((List<ExpiryPoints>) entry.getValue()).getPoints(), null);
                }
            }
        } catch (ParseException e) {
            // After a parse failure the total stays 0, so the method returns null.
            Logger.e(e);
        }
        if (currentWeekPoints.getPoints() < 1) {
            currentWeekPoints = null;
        }
        return currentWeekPoints;
    }


}
