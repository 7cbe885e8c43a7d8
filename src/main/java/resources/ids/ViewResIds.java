/*
 * Aliases view ids from R: four member-detail fields, then the toolbar, progress and web views.
 */
package resources.ids;

import com.selravik.ksa.tortalio.R;

public final class ViewResIds {

	public static final int resIdFirst = R.id.valueCurrentPoints;
	public static final int resIdSecond = R.id.txtMemberName;
	public static final int resIdThird = R.id.tvJoinedSinceBrd;
	public static final int resIdFourth = R.id.tvMemberNumber;

	public static final int toolbar = R.id.toolbar;
	public static final int progressView = R.id.progressView;
	public static final int webView = R.id.webView;

}
