/*
 * Collects the values of one purchase request in a mutable holder. Callers fill it through setters
 * and read it back through getters, and each pair touches one field with no checks, conversion or
 * copying. There is no constructor, so every field starts as null until it is set. Setters can be
 * called in any order or repeated, and the last value wins. Every field is a String except
 * rememberMe, so amounts, codes and flags keep whatever text the caller supplied.
 */
package com.selravik.checkout;

public class InitiatePurchase {
	
	/**
	 * Field names use snake_case while accessors use camelCase. A reflection-based serializer such
	 * as Gson would emit the field names, so renaming a field may change its output even when no
	 * accessor changes.
	 */
	private String access_code ;

    /**
     * Kept as text, so no parsing or range check happens here; a value like "10.50" or "1050" is
     * stored and returned exactly as given.
     */
    private String amount ;

    private String cardId ;

    /**
     * Card number and security code are held as plain Strings and are returned unchanged by their
     * getters to any caller.
     */
    private String card_number ;

    private String cardSecurityCode ;

    /**
     * Read through getCheck3D and written through setCheck3Ds, so the two accessor names differ
     * from each other and from the field.
     */
    private String check_3ds ;

    private String command ;

    private String currency ;

    private String customer_email ;

    private String customer_ip ;

    private String customer_name ;

    private String device_fingerprint ;

    private String eci ;

    private String installments ;

    private String issuer_code ;

    private String language ;

    private String merchant_identifier ;

    private String merchant_reference ;

    private String order_description ;

    private String payment_option ;

    private String plan_code ;

    /**
     * A Boolean rather than a boolean, so it has three states: null until setRememberMe is called,
     * then true or false. Unboxing a null result into a boolean throws NullPointerException.
     */
    private Boolean rememberMe ;

    private String return_url ;
    private String token_name;

    public String getAccessCode ()
    {
        return access_code;
    }

    public String getAmount ()
    {
        return amount;
    }

    public String getCardId ()
    {
        return cardId;
    }

    public String getCardNumber ()
    {
        return card_number;
    }

    public String getCardSecurityCode ()
    {
        return cardSecurityCode;
    }

    public String getCheck3D ()
    {
        return check_3ds;
    }

    public String getCommand ()
    {
        return command;
    }

    public String getCurrency ()
    {
        return currency;
    }

    public String getCustomerEmail ()
    {
        return customer_email;
    }

    /**
     * Its setter is spelled setCustomerIp, so the pair does not share one casing.
     */
    public String getCustomerIP ()
    {
        return customer_ip;
    }

    public String getCustomerName ()
    {
        return customer_name;
    }

    public String getDeviceFingerprint ()
    {
        return device_fingerprint;
    }

    public String getEci ()
    {
        return eci;
    }

    public String getInstallments ()
    {
        return installments;
    }

    public String getIssuerCode ()
    {
        return issuer_code;
    }

    public String getLanguage ()
    {
        return language;
    }

    public String getMerchantIdentifier ()
    {
        return merchant_identifier;
    }

    public String getMerchantReference ()
    {
        return merchant_reference;
    }

    public String getOrderDescription ()
    {
        return order_description;
    }

    public String getPaymentOption ()
    {
        return payment_option;
    }

    public String getPlanCode ()
    {
        return plan_code;
    }

    public Boolean getRememberMe ()
    {
        return rememberMe;
    }

    public String getReturnUrl ()
    {
        return return_url;
    }

    public String getTokenName ()
	{
		return token_name;
	}

	/**
	 * Setters overwrite without validation, and passing null returns the field to its initial
	 * state.
	 */
	public void setAccessCode ( String access_code )
    {
		this.access_code = access_code;
    }

    public void setAmount ( String amount )
    {
		this.amount = amount;
    }

    public void setCardId ( String cardId )
    {
		this.cardId = cardId;
    }

    public void setCardNumber ( String card_number )
    {
		this.card_number = card_number;
    }

    public void setCardSecurityCode ( String cardSecurityCode )
    {
		this.cardSecurityCode = cardSecurityCode;
    }

    public void setCheck3Ds ( String check_3ds )
    {
		this.check_3ds = check_3ds;
    }

    public void setCommand ( String command )
    {
		this.command = command;
    }

    public void setCurrency ( String currency )
    {
		this.currency = currency;
    }

    public void setCustomerEmail ( String customer_email )
    {
		this.customer_email = customer_email;
    }

    public void setCustomerIp ( String customer_ip )
    {
		this.customer_ip = customer_ip;
    }

    public void setCustomerName ( String customer_name )
    {
		this.customer_name = customer_name;
    }

    public void setDeviceFingerprint ( String device_fingerprint )
    {
		this.device_fingerprint = device_fingerprint;
    }

    public void setEci ( String eci )
    {
		this.eci = eci;
    }

    public void setInstallments ( String installments )
    {
		this.installments = installments;
    }

    public void setIssuerCode ( String issuer_code )
    {
		this.issuer_code = issuer_code;
    }

    public void setLanguage ( String language )
    {
		this.language = language;
    }

    public void setMerchantIdentifier ( String merchant_identifier )
    {
		this.merchant_identifier = merchant_identifier;
    }

    public void setMerchantReference ( String merchant_reference )
    {
		this.merchant_reference = merchant_reference;
    }

    public void setOrderDescription ( String order_description )
    {
		this.order_description = order_description;
    }

    public void setPaymentOption ( String payment_option )
    {
		this.payment_option = payment_option;
    }

    public void setPlanCode ( String plan_code )
    {
		this.plan_code = plan_code;
    }

    public void setRememberMe ( Boolean rememberMe )
    {
		this.rememberMe = rememberMe;
    }

    public void setReturnUrl ( String return_url )
    {
		this.return_url = return_url;
    }
    
    public void setTokenName ( String token_name )
	{
		this.token_name = token_name;
	}
}
