package app.location;

import android.location.Location;

/** A container that holds information about a {@link Location}. */
public class LocationSnapshot
{
	public final Location location;

	/**
	 * No null check is made, so location may be null.
	 */
	public LocationSnapshot(Location location)
	{
		this.location = location;
	}
}
