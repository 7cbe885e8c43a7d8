/*
 * Builds the body of a SADAD purchase request. Every parameter is appended in alphabetical key
 * order, the whole string is signed, and the signature is added last. Unlike the card request, no
 * value here is URL-encoded.
 */
package com.mivenix.mcommerce.utils;

public class SadadTokenRequest extends TokenRequestBase {

    public SadadTokenRequest(UserPaymentInfo paymentInfo) {
        super(paymentInfo);
    }

    private StringBuilder buildSadadParams() {
        // 26 is only the builder's initial capacity; it grows as the parameters are appended.
        return new StringBuilder(26)
                .append(PARAM_ACCESS_CODE).append('=').append(getAccessCode2())
                .append('&')
                .append(PARAM_AMOUNT).append('=').append(getTotalAmount())
                .append('&')
                .append(PARAM_COMMAND).append('=').append(COMMAND_PURCHASE)
                .append('&')
                .append(PARAM_CURRENCY).append('=').append(getCurrencyType2())
                .append('&')
                .append(PARAM_CUSTOMER_EMAIL).append('=').append(this.paymentInfo.getEmailId())
                .append('&')
                .append(PARAM_ECI).append('=').append(ECI_VALUE)
                .append('&')
                .append(PARAM_LANGUAGE).append('=').append(getLanguageCode())
                .append('&')
                .append(PARAM_MERCHANT_IDENTIFIER).append('=').append(getMerchantIdentifier2())
                .append('&')
                .append(PARAM_MERCHANT_REFERENCE).append('=').append(getOrderNumber())
                .append('&')
                .append(PARAM_ORDER_DESCRIPTION).append('=').append(this.paymentInfo.getOrderDescription())
                .append('&')
                .append(PARAM_PAYMENT_OPTION).append('=').append(PAYMENT_OPTION_SADAD)
                .append('&')
                .append(PARAM_RETURN_URL).append('=').append(getReturnUrl())
                .append('&')
                .append(PARAM_SADAD_OLP).append('=').append(this.paymentInfo.getSadadOlp())
                .append('&');
    }

    @Override
    public String createTokenRequest() {
        StringBuilder params = buildSadadParams();
        // The builder's trailing '&' separates the signature, and hashing removes it, so the
        // signed text is the same as it would be without it.
        String signature = createSignature(params);
        return params.append(PARAM_SIGNATURE).append('=').append(signature).toString();
    }
}
