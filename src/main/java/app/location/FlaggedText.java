package app.location;

/** A tuple of a boolean and a string. */
public class FlaggedText
{
	public final boolean granted;

	public final String message;

	/**
	 * Nothing ties message to granted; any combination can be built.
	 */
	public FlaggedText(boolean granted, String message)
	{
		this.granted = granted;
		this.message = message;
	}
}
