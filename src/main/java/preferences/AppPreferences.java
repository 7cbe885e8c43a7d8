package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivenix.aws.model.PushPreference;
import com.selravik.tortalio.IkeaApplication;

/**
 * Process-wide app settings in their own private preferences file: the registered push token, the
 * push preference (kept as JSON; the notification options 2 to 7 are its flags, so the settings
 * screen's toggles are what updatePreference sends), and plain int/long values by key.
 */
public class AppPreferences {

    private static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String KEY_PUSH_PREFERENCE = "PUSH_PREFERENCE";

    private static AppPreferences instance = null;
    private final SharedPreferences prefs;
    private final Gson gson;

    private AppPreferences() {
        prefs = IkeaApplication.getInstance().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Short name of getInstance.
     */
    public static AppPreferences i() {
        return getInstance();
    }

    /**
     * The stored push preference, or one with every flag off when none is stored.
     */
    public synchronized PushPreference getPushPreference() {
        final String json = prefs.getString(KEY_PUSH_PREFERENCE, null);
        PushPreference preference = json == null ? null : gson.fromJson(json, PushPreference.class);
        return preference != null ? preference : new PushPreference();
    }

    public synchronized void setPushPreference(PushPreference preference) {
        prefs.edit().putString(KEY_PUSH_PREFERENCE, gson.toJson(preference)).apply();
    }

    /**
     * The state of notification option id: 2 offers and coupons, 3 points information, 4 friends,
     * 5 order status, 6 customer service, 7 promotions and events. Other ids read as false.
     */
    public synchronized boolean getBool(int id) {
        final PushPreference preference = getPushPreference();
        switch (id) {
            case 2:
                return preference.isLoyalityOffersCoupons();
            case 3:
                return preference.isLoyalityPointInfo();
            case 4:
                return preference.isLoyalityFriends();
            case 5:
                return preference.isOrderTracking();
            case 6:
                return preference.isSqc();
            case 7:
                return preference.isPromotionEventsUpdate();
            default:
                return false;
        }
    }

    /**
     * Stores the state of notification option id (see getBool); other ids are ignored.
     */
    public synchronized void setBool(int id, boolean enabled) {
        final PushPreference preference = getPushPreference();
        switch (id) {
            case 2:
                preference.setLoyalityOffersCoupons(enabled);
                break;
            case 3:
                preference.setLoyalityPointInfo(enabled);
                break;
            case 4:
                preference.setLoyalityFriends(enabled);
                break;
            case 5:
                preference.setOrderTracking(enabled);
                break;
            case 6:
                preference.setSqc(enabled);
                break;
            case 7:
                preference.setPromotionEventsUpdate(enabled);
                break;
            default:
                return;
        }
        setPushPreference(preference);
    }

    public String getDeviceToken() {
        return prefs.getString(KEY_DEVICE_TOKEN, null);
    }

    public void setDeviceToken(String token) {
        prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }

    public boolean isDeviceTokenExist() {
        return !TextUtils.isEmpty(getDeviceToken());
    }

    /**
     * Clears every stored setting.
     */
    public void resetPref() {
        prefs.edit().clear().apply();
    }

    /**
     * A value stored with setInt or setLong, as an int; 0 when none is stored.
     */
    public int getInt(String key) {
        final Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * A value stored with setInt or setLong, as a long; 0 when none is stored.
     */
    public long getLong(String key) {
        final Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
