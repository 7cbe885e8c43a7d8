/*
 * Holds one resource id written as a literal int, not an R reference.
 */
package resources.ids;

import com.selravik.ksa.tortalio.R;

public final class SingleResIds {

	public static final int resId = 2131099702;

}
