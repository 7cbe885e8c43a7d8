package com.selravik.shared.browse.model;

/**
 * Class holds products information
 *
 */
public class ProductInfo {

    /**
     * Holds productId
     */
    private String mID;

    /**
     * Holds product type
     */
    private String mType;

    /**
     * Holds product name
     */
    private String mName;

    /**
     * Holds product URI
     */
    private String mURI;

    /**
     * Holds product BTI
     */
    private String mBti;

    private String mRetailsBti;

    private String mNewPrice;

    /**
     * Holds product measurement
     */
    private String mMeasurement;

    /**
     * Raw flag text read by isNew(); unset, it reads as not new.
     */
    private String mIsNew;

    private String mRetails;

    /**
     * Holds product TimeStamp
     */
    private long mTimeStamp;

    /**
     * get BTI value
     *
     * @return BTI value
     */
    public String getBti() {
        return mBti;
    }

    /**
     * get Product ID
     *
     * @return Product ID
     */
    public String getID() {
        return mID;
    }

    /**
     * get product information is new or not
     *
     * @return Product information is new or not
     */
    public String getIsNew() {
        return mIsNew;
    }

    /**
     * get product measurement
     *
     * @return Product measurement
     */
    public String getMeasurement() {
        return mMeasurement;
    }

    /**
     * get product name
     *
     * @return Product Name
     */
    public String getName() {
        return mName;
    }

    /**
     * Raw price text; nothing here parses it.
     */
    public String getNewPrice() {
        return mNewPrice;
    }

    /**
     * Get product retail information
     *
     * @return Product retailinformation
     */
    public String getRetails() {
        return mRetails;
    }

    /**
     * Get product retail BTI
     *
     * @return Product retail BTI
     */
    public String getRetailsBti() {
        return mRetailsBti;
    }

    /**
     * get product details Time stamp
     *
     * @return Product details Time stamp
     */
    public long getTimeStamp() {
        // Reads 0 until setTimeStamp is called.
        return mTimeStamp;
    }

    /**
     * Get product type
     *
     * @return type
     */
    public String getType() {
        return mType;
    }

    /**
     * get product URI
     *
     * @return Product URI
     */
    public String getURI() {
        return mURI;
    }

    /**
     * Is Product details New or not
     *
     * @return False if the new flag is unset or "false", otherwise True.
     */
    public boolean isNew() {
        // check is new flag is false or not
        if (mIsNew == null || "false".equalsIgnoreCase(mIsNew.trim())) {
            // The flag is trimmed and compared ignoring case, so ' FALSE ' gives false, as does an
            // unset flag. Any other text, including an empty string or 'no', gives true.
            return false;
        }
        return true;
    }

    /**
     * set product ID
     *
     * @param id Product ID
     */
    public void setID(final String id) {
        this.mID = id;
    }

    /**
     * Set product measurement
     *
     * @param pMeasurement Product measurement
     */
    public void setMeasurement(final String pMeasurement) {
        this.mMeasurement = pMeasurement;
    }

    /**
     * set product name
     *
     * @param name Product name
     */
    public void setName(final String name) {
        this.mName = name;
    }

    /**
     * set product details time stamp
     *
     * @param timeStamp Product details time stamp
     */
    public void setTimeStamp(final long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    /**
     * set product type
     *
     * @param type Product type
     */
    public void setType(final String type) {
        this.mType = type;
    }

    /**
     * set product URI
     *
     * @param URL Product URI
     */
    public void setURI(final String URL) {
        // Stores the value as given; no URI parsing or validation happens here.
        this.mURI = URL;
    }

    /**
     * Lists every field in a fixed order. Unset strings print as 'null' and an unset time stamp
     * prints as 0.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("ProductInfo [mID=");
        builder.append(mID);
        builder.append(", mType=");
        builder.append(mType);
        builder.append(", mName=");
        builder.append(mName);
        builder.append(", mURI=");
        builder.append(mURI);
        builder.append(", mBti=");
        builder.append(mBti);
        builder.append(", mMeasurement=");
        builder.append(mMeasurement);
        builder.append(", mNewPrice=");
        builder.append(mNewPrice);
        builder.append(", mRetailsBti=");
        builder.append(mRetailsBti);
        builder.append(", mRetails=");
        builder.append(mRetails);
        builder.append(", mIsNew=");
        builder.append(mIsNew);
        builder.append(", mTimeStamp=");
        builder.append(mTimeStamp);
        builder.append("]");
        return builder.toString();
    }
}
