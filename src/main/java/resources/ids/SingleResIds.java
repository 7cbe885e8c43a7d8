package resources.ids;

public final class SingleResIds {

	/**
	 * Hard-coded literal rather than an R reference, so it does not follow resource regeneration.
	 */
	public static final int resId = 2131099702;

}
