/*
 * Combines the results of one profile update: the sign-up response from the profile edit and, when
 * a loyalty step ran, the loyalty code response. Both start as null and are filled through setters
 * as each step finishes.
 */
package app.loyalty.signup;

import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.network.util.BaseResponse;
import com.selravik.shared.user.model.SignUpResponse;

public class ProfileUpdateResponse extends BaseResponse {
    private SignUpResponse signUpResponse;
    private LoyaltyCodeResponse loyaltySignUpResponse;

    public LoyaltyCodeResponse getLoyaltySignUpResponse() {
        return loyaltySignUpResponse;
    }

    public SignUpResponse getSignUpResponse() {
        return signUpResponse;
    }

    public void setLoyaltySignUpResponse(LoyaltyCodeResponse loyaltySignUpResponse) {
        this.loyaltySignUpResponse = loyaltySignUpResponse;
    }

    public void setSignUpResponse(SignUpResponse signUpResponse) {
        this.signUpResponse = signUpResponse;
    }
}
