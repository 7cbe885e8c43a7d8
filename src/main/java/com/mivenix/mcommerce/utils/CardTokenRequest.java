/*
 * Builds the form body of a card tokenization request. The fixed merchant parameters are assembled
 * first, in alphabetical key order, and signed. The signature, the remember-me flag and the card
 * fields are appended afterwards, so they are outside the signed text. Only the card fields are
 * URL-encoded.
 */
package com.mivenix.mcommerce.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CardTokenRequest extends TokenRequestBase {

    public CardTokenRequest(UserPaymentInfo paymentInfo) {
        super(paymentInfo);
    }

    private StringBuilder buildCardParams() {
        // The trailing '&' separates the fields appended later, and createSignature strips every
        // '&' before hashing, so it leaves the signature unchanged.
        return new StringBuilder()
                .append(PARAM_ACCESS_CODE).append('=').append(getAccessCode2())
                .append('&')
                .append(PARAM_LANGUAGE).append('=').append(getLanguageCode())
                .append('&')
                .append(PARAM_MERCHANT_IDENTIFIER).append('=').append(getMerchantIdentifier2())
                .append('&')
                .append(PARAM_MERCHANT_REFERENCE).append('=').append(getOrderNumber())
                .append('&')
                .append(PARAM_RETURN_URL).append('=').append(getReturnUrl())
                .append('&')
                .append(PARAM_SERVICE_COMMAND).append('=').append(SERVICE_COMMAND_TOKENIZATION)
                .append('&');
    }

    /**
     * Form encoding turns a space into '+' and other reserved characters into percent escapes; a
     * null value is sent as the text null through String.valueOf. UTF-8 support is guaranteed by
     * Java, so the catch branch does not run in practice.
     */
    private static String formEncode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String createTokenRequest() {
        StringBuilder params = buildCardParams();
        // Signing happens before the signature and card fields are appended; the signature and the
        // YES or NO remember-me value are not encoded.
        String signature = createSignature(params);
        return params
                .append(PARAM_SIGNATURE).append('=').append(signature)
                .append('&')
                .append(PARAM_REMEMBER_ME).append('=').append(this.paymentInfo.isCardRemember())
                .append('&')
                .append(PARAM_CARD_NUMBER).append('=').append(formEncode(this.paymentInfo.getCardNumber()))
                .append('&')
                .append(PARAM_CARD_SECURITY_CODE).append('=').append(formEncode(this.paymentInfo.getCardSecurityCode()))
                .append('&')
                .append(PARAM_CARD_HOLDER_NAME).append('=').append(formEncode(this.paymentInfo.getCardHolderName()))
                .append('&')
                .append(PARAM_EXPIRY_DATE).append('=').append(formEncode(this.paymentInfo.getCardExpiry()))
                .toString();
    }
}
