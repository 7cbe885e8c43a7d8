package resources.ids;

import com.selravik.ksa.tortalio.R;

public final class StringResIds {

	/**
	 * Resolved through R at build time, unlike the literal in SingleResIds.
	 */
	public static final int resId = R.string.vpp_all_registered_subtitle;
}
