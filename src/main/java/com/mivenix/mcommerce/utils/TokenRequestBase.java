/*
 * Base for the token request builders: it holds the payment info, the parameter names and fixed
 * values, and the signature routine. Each subclass builds its parameter string with the helper
 * getters, which read AppConfigManager, the device language and the payment info. It passes that
 * builder to createSignature, then appends the signature to the same builder.
 */
package com.mivenix.mcommerce.utils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.util.IOUtils;

public abstract class TokenRequestBase {

    /**
     * Wraps the parameter text on both sides before hashing in createSignature.
     */
    static final String REQUEST_PHRASE = "REQUESTPHRASE";
    /**
     * getReturnUrl returns this fixed value for every request.
     */
    static final String RETURN_URL = "https://www.shop.example";

    static final String PARAM_ACCESS_CODE = "access_code";
    static final String PARAM_AMOUNT = "amount";
    static final String PARAM_COMMAND = "command";
    static final String PARAM_CURRENCY = "currency";
    static final String PARAM_CUSTOMER_EMAIL = "customer_email";
    static final String PARAM_ECI = "eci";
    static final String PARAM_LANGUAGE = "language";
    static final String PARAM_MERCHANT_IDENTIFIER = "merchant_identifier";
    static final String PARAM_MERCHANT_REFERENCE = "merchant_reference";
    static final String PARAM_ORDER_DESCRIPTION = "order_description";
    static final String PARAM_PAYMENT_OPTION = "payment_option";
    static final String PARAM_RETURN_URL = "return_url";
    static final String PARAM_SADAD_OLP = "sadad_olp";
    static final String PARAM_SERVICE_COMMAND = "service_command";
    static final String PARAM_SIGNATURE = "signature";
    static final String PARAM_REMEMBER_ME = "remember_me";
    static final String PARAM_CARD_NUMBER = "card_number";
    static final String PARAM_CARD_SECURITY_CODE = "card_security_code";
    static final String PARAM_CARD_HOLDER_NAME = "card_holder_name";
    static final String PARAM_EXPIRY_DATE = "expiry_date";

    static final String SERVICE_COMMAND_TOKENIZATION = "TOKENIZATION";
    static final String COMMAND_PURCHASE = "PURCHASE";
    static final String ECI_VALUE = "ECOMMERCE";
    static final String PAYMENT_OPTION_SADAD = "SADAD";

    /**
     * Set by the constructor and read by both builders when they append payment fields.
     */
    protected UserPaymentInfo paymentInfo;

    public abstract String createTokenRequest();

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    TokenRequestBase(final UserPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    // SHA-512 over the phrase-wrapped parameters with all '&' separators removed
    String createSignature(final StringBuilder params) {
        // For example, params a=1&b=2& become REQUEST_PHRASE + a=1b=2 + REQUEST_PHRASE once the
        // separators are removed below.
        String signature = REQUEST_PHRASE + params.toString() + REQUEST_PHRASE;
        // replaceAll takes a regex, but '&' has no special meaning there, so every literal
        // ampersand is removed, including any inside values.
        return BaseAppUtil.createHash512(signature.replaceAll("&", ""));
    }

    /**
     * The access code, merchant identifier and currency are read from AppConfigManager on each
     * call, not cached here.
     */
    String getAccessCode2() {
        return AppConfigManager.getInstance().getAccessCode();
    }

    String getLanguageCode() {
        return IOUtils.getLanguageCode();
    }

    String getMerchantIdentifier2() {
        return AppConfigManager.getInstance().getMerchantIdentifier();
    }

    String getTotalAmount() {
        return this.paymentInfo.getTotalAmount();
    }

    String getCurrencyType2() {
        return AppConfigManager.getInstance().getCurrencyType();
    }

    String getReturnUrl() {
        return RETURN_URL;
    }

    String getOrderNumber() {
        return this.paymentInfo.getOrderNumber();
    }
}
