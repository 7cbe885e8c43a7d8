package deeplink;

import app.capability.JsonConvertible;

/**
 * The deeplink an instant app was opened with, kept so the full app's install can report it.
 */
public interface InstantAppDeeplinkApi extends JsonConvertible
{
}
