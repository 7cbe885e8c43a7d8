/*
 * Gives three fragment layout resource ids short constant names for use by other code.
 */
package resources.ids;

import com.selravik.ksa.tortalio.R;

public final class LayoutResIds {

	public static final int resIdFirst = R.layout.fragment_self_vpp_member;
	public static final int resIdSecond = R.layout.fragment_self_vpp_others;
	public static final int resIdThird = R.layout.fragment_others_vpp_member;
}
