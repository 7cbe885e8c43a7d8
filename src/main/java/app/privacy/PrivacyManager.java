/*
 * Declares the privacy state that callers query: a sleep flag and deny lists of payload types and
 * datapoint keys, either of which may be null. Profiles are supplied through setInitProfiles and
 * addUserProfile and toggled by name, and listeners can be added for deny-list changes.
 */
package app.privacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

public interface PrivacyManager
{
	boolean isSleep();

	@Nullable
	List<PayloadType> getPayloadDenyList();

	@Nullable
	List<String> getDatapointDenyList();

	void addDenyListChangedListener(@NonNull PrivacyListener listener);

	void addUserProfile(@NonNull PrivacyProfile profile);

	void setInitProfiles(@NonNull List<PrivacyProfile> profiles);

	void setProfileEnabled(@NonNull String name, boolean enable);
}
