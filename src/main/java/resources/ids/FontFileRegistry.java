package resources.ids;

import com.selravik.ksa.tortalio.R;

/**
 * String ids of the network toast (LocaleHelper.showNetworkToast: retry or first failure, each
 * with an in-store Wi-Fi variant, as ConnectivityInterceptor picks them) and the title of the
 * informative dialog (DialogHelper).
 */
public final class FontFileRegistry {

	public static final int aboutBuilderProvider = R.string.retryWithWifi;
	public static final int editProfileBuilderProvider = R.string.retryDefault;
	public static final int policiesBuilderProvider = R.string.wifiDefault;
	public static final int settingsBuilderProvider = R.string.fallback;
	public static final int deleteBuilderProvider = R.string.information;
}
