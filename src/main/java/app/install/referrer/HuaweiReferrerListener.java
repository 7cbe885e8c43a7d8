package app.install.referrer;

import androidx.annotation.NonNull;

/**
 * The result is annotated non-null; callers inspect its gathered, supported and valid flags.
 */
public interface HuaweiReferrerListener {
    /**
     * Called when the referrer is retrieved.
     *
     * @param referrerResult The ReferrerResult.
     */
    void onHuaweiReferrerRetrieved(@NonNull ReferrerResult referrerResult);
}
