/*
 * Models one product hit from an instant-search reply. Gson fills it by writing each field
 * directly from the JSON key named in its @SerializedName, and it calls no setter while doing so.
 * Many properties come in pairs whose keys differ only in letter case, such as "colorId" and
 * "colorid". Gson matches keys case-sensitively, so each twin gets only its own key and the other
 * keeps its default. Accessor names follow the field, not the key. Two methods go through the
 * parent class: getAdapterTitle builds a display title from name, and getTypeOfItem reports the
 * fixed value 3.
 */
package com.selravik.shared.search.instant;

import com.google.gson.annotations.SerializedName;
import com.selravik.shared.search.BaseSearchResponse;

public class Product extends BaseSearchResponse {
    /**
     * Filled only from the exact key "catalogNotRepresentative"; the lower-case key
     * "catalognotrepresentative" lands in a separate field further down, and each of the two has
     * its own getter and setter.
     */
    @SerializedName("catalogNotRepresentative")
    private String catalogNotRepresentative;
    /**
     * Twin of catalogname: this one takes the camel-case key, and unlike the lower-case field, its
     * setter only assigns.
     */
    @SerializedName("catalogName")
    private String catalogName;
    /**
     * Primitive boolean, so a reply without this key reads as false, the same as an explicit
     * false; it is independent of catalogNotMainProduct, which reads the camel-case key.
     */
    @SerializedName("catalognotmainproduct")
    private boolean catalognotmainproduct;
    /**
     * Kept apart from typename, which is filled from the "typeName" key, so the two can hold
     * different text.
     */
    @SerializedName("type")
    private String type;
    /**
     * Reads the camel-case key, while genericid reads the all-lower-case one; Gson needs the two
     * serialized names to differ because it rejects a class that declares the same JSON name
     * twice.
     */
    @SerializedName("genericId")
    private String genericId;
    /**
     * Independent of catalogMainProduct, so a reply that sends only one spelling leaves the other
     * false.
     */
    @SerializedName("catalogmainproduct")
    private boolean catalogmainproduct;
    /**
     * Price as text, exactly as sent; the numeric form arrives separately in pricenumeral.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("isfamilyprice")
    private boolean isfamilyprice;
    /**
     * Stays 0.0 when the key is missing, so a zero here does not by itself show that the reply
     * carried a zero price.
     */
    @SerializedName("pricenumeral")
    private double pricenumeral;
    @SerializedName("productkey")
    private String productkey;
    @SerializedName("colorid")
    private String colorid;
    /**
     * Stays 0 when the key is missing; Word keeps a rank of its own under the same key.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("isnewproduct")
    private boolean isnewproduct;
    @SerializedName("catalogMainProduct")
    private boolean catalogMainProduct;
    /**
     * ratingvalue, ratingmaxvalue and ratingcount are all int. A fractional number under their
     * keys, such as 4.5, makes Gson's integer parsing throw, and a missing key leaves 0.
     */
    @SerializedName("ratingvalue")
    private int ratingvalue;
    @SerializedName("istimerestricted")
    private boolean istimerestricted;
    /**
     * Lower-case twin of catalogName; setCatalogname is the only setter in this class that does
     * more than assign.
     */
    @SerializedName("catalogname")
    private String catalogname;
    /**
     * The Java name is all lower case but the JSON key is "mainImageUrl". Renaming the field
     * leaves parsing unchanged, while editing the annotation changes which key is read.
     */
    @SerializedName("mainImageUrl")
    private String mainimageurl;
    /**
     * Filled from "isnewlowerprice"; the camel-case variant at the end of the class feeds
     * isNewLowerPrice instead.
     */
    @SerializedName("isnewlowerprice")
    private boolean isnewlowerprice;
    @SerializedName("itemmeasurereferencetitle")
    private String itemmeasurereferencetitle;
    @SerializedName("id")
    private String id;
    /**
     * colorId and colorid map to different keys and never fill one another, so a value sent under
     * one spelling is invisible through the other's getter.
     */
    @SerializedName("colorId")
    private String colorId;
    @SerializedName("measurement")
    private String measurement;
    /**
     * Separate from colorName and colorname; none of these three falls back to another when empty
     * or null.
     */
    @SerializedName("color")
    private String color;
    /**
     * The key is "pipUrl", while the field and its accessors use pipurl.
     */
    @SerializedName("pipUrl")
    private String pipurl;
    /**
     * designername reads the lower-case key and designerName the camel-case one; getDesignername
     * and getDesignerName differ only in case and return different fields.
     */
    @SerializedName("designername")
    private String designername;
    @SerializedName("mainimagealt")
    private String mainimagealt;
    @SerializedName("validdesigntitle")
    private String validdesigntitle;
    @SerializedName("priceoffer")
    private String priceoffer;
    /**
     * Another case-only pair with catalogRepresentative, each with its own accessors, so code that
     * wants whichever one arrived has to check both.
     */
    @SerializedName("catalogrepresentative")
    private String catalogrepresentative;
    @SerializedName("catalognotrepresentative")
    private String catalognotrepresentative;
    @SerializedName("market")
    private String market;
    @SerializedName("isbreathtakingitem")
    private boolean isbreathtakingitem;
    /**
     * Filled from a different key than benefitList. getBenefitlist and getBenefitList differ only
     * in the case of one letter and return these two fields respectively.
     */
    @SerializedName("benefitlist")
    private String benefitlist;
    @SerializedName("ratingmaxvalue")
    private int ratingmaxvalue;
    /**
     * The "typeName" key lands here, separate from type.
     */
    @SerializedName("typeName")
    private String typename;
    @SerializedName("ratingcount")
    private int ratingcount;
    @SerializedName("genericid")
    private String genericid;
    @SerializedName("measurementid")
    private String measurementid;
    /**
     * Source for getAdapterTitle, so a reply without "name" makes that method pass null into
     * changeTitle.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("onlinesellable")
    private boolean onlinesellable;
    @SerializedName("colorName")
    private String colorName;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("catalogRepresentative")
    private String catalogRepresentative;
    @SerializedName("benefitList")
    private String benefitList;
    @SerializedName("designerName")
    private String designerName;
    @SerializedName("colorname")
    private String colorname;
    /**
     * Camel-case twin of isfamilyprice; both default to false.
     */
    @SerializedName("isFamilyPrice")
    private boolean isFamilyPrice;
    @SerializedName("measurementname")
    private String measurementname;
    /**
     * Double, so fractional scores keep their precision; it is 0.0 when absent.
     */
    @SerializedName("relevance")
    private double relevance;
    @SerializedName("isBreathTakingItem")
    private boolean isBreathTakingItem;
    /**
     * The field name has a capital P in "Price", while the key and its accessors keep a lower-case
     * p in "Lowerprice".
     */
    @SerializedName("isNewLowerprice")
    private boolean isNewLowerPrice;
    @SerializedName("catalogNotMainProduct")
    private boolean catalogNotMainProduct;


    /**
     * Stores the lower-case catalog name and then passes the same value to the parent's
     * changeTitle. Because Gson fills the field without calling this method, that second step only
     * happens on explicit calls.
     */
    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
        changeTitle(catalogname);

    }

    @Override
    public String getAdapterTitle() {
        // Passes name, not either catalog name field, to changeTitle and returns what it gives
        // back.
        return changeTitle(name);
    }

    public String getBenefitList() {
        return benefitList;
    }

    /**
     *
     *     * @param benefitList
     *     * The benefitList
     *     
     */
    public void setBenefitList(String benefitList) {
        this.benefitList = benefitList;
    }

    /**
     *
     *     * @return
     *     * The benefitlist
     *     
     */
    public String getBenefitlist() {
        return benefitlist;
    }

    /**
     *
     *     * @param benefitlist
     *     * The benefitlist
     *     
     */
    public void setBenefitlist(String benefitlist) {
        this.benefitlist = benefitlist;
    }

    /**
     *
     *     * @return
     *     * The catalogMainProduct
     *     
     */
    public boolean getCatalogMainProduct() {
        // Reads the field filled from "catalogMainProduct"; getCatalogmainproduct reads the one
        // filled from "catalogmainproduct".
        return catalogMainProduct;
    }

    /**
     *
     *     * @param catalogMainProduct
     *     * The catalogMainProduct
     *     
     */
    public void setCatalogMainProduct(boolean catalogMainProduct) {
        this.catalogMainProduct = catalogMainProduct;
    }

    /**
     *
     *     * @return
     *     * The catalogName
     *     
     */
    public String getCatalogName() {
        return catalogName;
    }

    /**
     *
     *     * @param catalogName
     *     * The catalogName
     *     
     */
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    /**
     *
     *     * @return
     *     * The catalogNotMainProduct
     *     
     */
    public boolean getCatalogNotMainProduct() {
        return catalogNotMainProduct;
    }

    /**
     *
     *     * @param catalogNotMainProduct
     *     * The catalogNotMainProduct
     *     
     */
    public void setCatalogNotMainProduct(boolean catalogNotMainProduct) {
        this.catalogNotMainProduct = catalogNotMainProduct;
    }

    public String getCatalogNotRepresentative() {
        return catalogNotRepresentative;

    }

    /**
     *
     *     * @param catalogNotRepresentative
     *     * The catalogNotRepresentative
     *     
     */
    public void setCatalogNotRepresentative(String catalogNotRepresentative) {
        this.catalogNotRepresentative = catalogNotRepresentative;
    }

    /**
     *
     *     * @return
     *     * The catalogRepresentative
     *     
     */
    public String getCatalogRepresentative() {
        return catalogRepresentative;
    }

    /**
     *
     *     * @param catalogRepresentative
     *     * The catalogRepresentative
     *     
     */
    public void setCatalogRepresentative(String catalogRepresentative) {
        this.catalogRepresentative = catalogRepresentative;
    }

    /**
     *
     *     * @return
     *     * The catalogmainproduct
     *     
     */
    public boolean getCatalogmainproduct() {
        return catalogmainproduct;
    }

    /**
     *
     *     * @param catalogmainproduct
     *     * The catalogmainproduct
     *     
     */
    public void setCatalogmainproduct(boolean catalogmainproduct) {
        this.catalogmainproduct = catalogmainproduct;
    }

    /**
     *
     *     * @return
     *     * The catalogname
     *     
     */
    public String getCatalogname() {
        // Returns the stored value itself, not anything changeTitle produced in setCatalogname.
        return catalogname;
    }


    /**
     *
     *     * @return
     *     * The catalognotmainproduct
     *     
     */
    public boolean getCatalognotmainproduct() {
        return catalognotmainproduct;
    }

    /**
     *
     *     * @param catalognotmainproduct
     *     * The catalognotmainproduct
     *     
     */
    public void setCatalognotmainproduct(boolean catalognotmainproduct) {
        this.catalognotmainproduct = catalognotmainproduct;
    }

    /**
     *
     *     * @return
     *     * The catalognotrepresentative
     *     
     */
    public String getCatalognotrepresentative() {
        return catalognotrepresentative;
    }

    /**
     *
     *     * @param catalognotrepresentative
     *     * The catalognotrepresentative
     *     
     */
    public void setCatalognotrepresentative(String catalognotrepresentative) {
        this.catalognotrepresentative = catalognotrepresentative;
    }

    /**
     *
     *     * @return
     *     * The catalogrepresentative
     *     
     */
    public String getCatalogrepresentative() {
        return catalogrepresentative;
    }

    /**
     *
     *     * @param catalogrepresentative
     *     * The catalogrepresentative
     *     
     */
    public void setCatalogrepresentative(String catalogrepresentative) {
        this.catalogrepresentative = catalogrepresentative;
    }

    /**
     *
     *     * @return
     *     * The color
     *     
     */
    public String getColor() {
        return color;
    }

    /**
     *
     *     * @param color
     *     * The color
     *     
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     *
     *     * @return
     *     * The colorId
     *     
     */
    public String getColorId() {
        return colorId;
    }

    /**
     *
     *     * @param colorId
     *     * The colorId
     *     
     */
    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    /**
     *
     *     * @return
     *     * The colorName
     *     
     */
    public String getColorName() {
        return colorName;
    }

    /**
     *
     *     * @param colorName
     *     * The colorName
     *     
     */
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     *
     *     * @return
     *     * The colorid
     *     
     */
    public String getColorid() {
        return colorid;
    }

    /**
     *
     *     * @param colorid
     *     * The colorid
     *     
     */
    public void setColorid(String colorid) {
        this.colorid = colorid;
    }

    /**
     *
     *     * @return
     *     * The colorname
     *     
     */
    public String getColorname() {
        // Returns only the lower-case "colorname" value, never the one behind getColorName.
        return colorname;
    }

    /**
     *
     *     * @param colorname
     *     * The colorname
     *     
     */
    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    /**
     *
     *     * @return
     *     * The designerName
     *     
     */
    public String getDesignerName() {
        return designerName;
    }

    /**
     *
     *     * @param designerName
     *     * The designerName
     *     
     */
    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    /**
     *
     *     * @return
     *     * The designername
     *     
     */
    public String getDesignername() {
        return designername;
    }

    /**
     *
     *     * @param designername
     *     * The designername
     *     
     */
    public void setDesignername(String designername) {
        this.designername = designername;
    }

    /**
     *
     *     * @return
     *     * The genericId
     *     
     */
    public String getGenericId() {
        return genericId;
    }

    /**
     *
     *     * @param genericId
     *     * The genericId
     *     
     */
    public void setGenericId(String genericId) {
        this.genericId = genericId;
    }

    /**
     *
     *     * @return
     *     * The genericid
     *     
     */
    public String getGenericid() {
        // Returns only the lower-case "genericid" value, never the camel-case one from
        // getGenericId.
        return genericid;
    }

    /**
     *
     *     * @param genericid
     *     * The genericid
     *     
     */
    public void setGenericid(String genericid) {
        this.genericid = genericid;
    }

    /**
     *
     *     * @return
     *     * The id
     *     
     */
    public String getId() {
        return id;
    }

    /**
     *
     *     * @param id
     *     * The id
     *     
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     *     * @return
     *     * The isBreathTakingItem
     *     
     */
    public boolean getIsBreathTakingItem() {
        return isBreathTakingItem;
    }

    /**
     *
     *     * @param isBreathTakingItem
     *     * The isBreathTakingItem
     *     
     */
    public void setIsBreathTakingItem(boolean isBreathTakingItem) {
        this.isBreathTakingItem = isBreathTakingItem;
    }

    /**
     *
     *     * @return
     *     * The isFamilyPrice
     *     
     */
    public boolean getIsFamilyPrice() {
        return isFamilyPrice;
    }

    /**
     *
     *     * @param isFamilyPrice
     *     * The isFamilyPrice
     *     
     */
    public void setIsFamilyPrice(boolean isFamilyPrice) {
        this.isFamilyPrice = isFamilyPrice;
    }

    /**
     *
     *     * @return
     *     * The isNewLowerprice
     *     
     */
    public boolean getIsNewLowerprice() {
        // Returns isNewLowerPrice, the camel-case field, not isnewlowerprice, which
        // getIsnewlowerprice returns.
        return isNewLowerPrice;
    }

    /**
     *
     *     * @param isNewLowerprice
     *     * The isNewLowerprice
     *     
     */
    public void setIsNewLowerprice(boolean isNewLowerprice) {
        // Writes isNewLowerPrice and leaves isnewlowerprice untouched.
        this.isNewLowerPrice = isNewLowerprice;
    }

    /**
     *
     *     * @return
     *     * The isbreathtakingitem
     *     
     */
    public boolean getIsbreathtakingitem() {
        return isbreathtakingitem;
    }

    /**
     *
     *     * @param isbreathtakingitem
     *     * The isbreathtakingitem
     *     
     */
    public void setIsbreathtakingitem(boolean isbreathtakingitem) {
        this.isbreathtakingitem = isbreathtakingitem;
    }

    /**
     *
     *     * @return
     *     * The isfamilyprice
     *     
     */
    public boolean getIsfamilyprice() {
        return isfamilyprice;
    }

    /**
     *
     *     * @param isfamilyprice
     *     * The isfamilyprice
     *     
     */
    public void setIsfamilyprice(boolean isfamilyprice) {
        this.isfamilyprice = isfamilyprice;
    }

    /**
     *
     *     * @return
     *     * The isnewlowerprice
     *     
     */
    public boolean getIsnewlowerprice() {
        return isnewlowerprice;
    }

    /**
     *
     *     * @param isnewlowerprice
     *     * The isnewlowerprice
     *     
     */
    public void setIsnewlowerprice(boolean isnewlowerprice) {
        this.isnewlowerprice = isnewlowerprice;
    }

    /**
     *
     *     * @return
     *     * The isnewproduct
     *     
     */
    public boolean getIsnewproduct() {
        return isnewproduct;
    }

    /**
     *
     *     * @param isnewproduct
     *     * The isnewproduct
     *     
     */
    public void setIsnewproduct(boolean isnewproduct) {
        this.isnewproduct = isnewproduct;
    }

    /**
     *
     *     * @return
     *     * The istimerestricted
     *     
     */
    public boolean getIstimerestricted() {
        return istimerestricted;
    }

    /**
     *
     *     * @param istimerestricted
     *     * The istimerestricted
     *     
     */
    public void setIstimerestricted(boolean istimerestricted) {
        this.istimerestricted = istimerestricted;
    }

    /**
     *
     *     * @return
     *     * The itemmeasurereferencetitle
     *     
     */
    public String getItemmeasurereferencetitle() {
        return itemmeasurereferencetitle;
    }

    /**
     *
     *     * @param itemmeasurereferencetitle
     *     * The itemmeasurereferencetitle
     *     
     */
    public void setItemmeasurereferencetitle(String itemmeasurereferencetitle) {
        this.itemmeasurereferencetitle = itemmeasurereferencetitle;
    }

    /**
     *
     *     * @return
     *     * The mainimagealt
     *     
     */
    public String getMainimagealt() {
        return mainimagealt;
    }

    /**
     *
     *     * @param mainimagealt
     *     * The mainimagealt
     *     
     */
    public void setMainimagealt(String mainimagealt) {
        this.mainimagealt = mainimagealt;
    }

    /**
     *
     *     * @return
     *     * The mainImageUrl
     *     
     */
    public String getMainimageurl() {
        // Returns the value read from the "mainImageUrl" key.
        return mainimageurl;
    }

    /**
     *
     *     * @param mainimageurl
     *     * The mainImageUrl
     *     
     */
    public void setMainimageurl(String mainimageurl) {
        this.mainimageurl = mainimageurl;
    }

    /**
     *
     *     * @return
     *     * The market
     *     
     */
    public String getMarket() {
        return market;
    }

    /**
     *
     *     * @param market
     *     * The market
     *     
     */
    public void setMarket(String market) {
        this.market = market;
    }

    /**
     *
     *     * @return
     *     * The measurement
     *     
     */
    public String getMeasurement() {
        return measurement;
    }

    /**
     *
     *     * @param measurement
     *     * The measurement
     *     
     */
    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    /**
     *
     *     * @return
     *     * The measurementid
     *     
     */
    public String getMeasurementid() {
        return measurementid;
    }

    /**
     *
     *     * @param measurementid
     *     * The measurementid
     *     
     */
    public void setMeasurementid(String measurementid) {
        this.measurementid = measurementid;
    }

    /**
     *
     *     * @return
     *     * The measurementname
     *     
     */
    public String getMeasurementname() {
        return measurementname;
    }

    /**
     *
     *     * @param measurementname
     *     * The measurementname
     *     
     */
    public void setMeasurementname(String measurementname) {
        this.measurementname = measurementname;
    }

    /**
     *
     *     * @return
     *     * The name
     *     
     */
    public String getName() {
        return name;
    }

    /**
     *
     *     * @param name
     *     * The name
     *     
     */
    public void setName(String name) {
        // Changing name changes what getAdapterTitle passes to changeTitle on its next call.
        this.name = name;
    }

    /**
     *
     *     * @return
     *     * The onlinesellable
     *     
     */
    public boolean getOnlinesellable() {
        return onlinesellable;
    }

    /**
     *
     *     * @param onlinesellable
     *     * The onlinesellable
     *     
     */
    public void setOnlinesellable(boolean onlinesellable) {
        this.onlinesellable = onlinesellable;
    }

    /**
     *
     *     * @return
     *     * The pipUrl
     *     
     */
    public String getPipurl() {
        return pipurl;
    }

    /**
     *
     *     * @param pipurl
     *     * The pipUrl
     *     
     */
    public void setPipurl(String pipurl) {
        this.pipurl = pipurl;
    }

    /**
     *
     *     * @return
     *     * The price
     *     
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     *     * @param price
     *     * The price
     *     
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     *     * @return
     *     * The pricenumeral
     *     
     */
    public double getPricenumeral() {
        // Example: a reply with "pricenumeral": 1299.5 gives 1299.5 here, while getPrice returns
        // whatever text the "price" key held.
        return pricenumeral;
    }

    /**
     *
     *     * @param pricenumeral
     *     * The pricenumeral
     *     
     */
    public void setPricenumeral(double pricenumeral) {
        this.pricenumeral = pricenumeral;
    }

    /**
     *
     *     * @return
     *     * The priceoffer
     *     
     */
    public String getPriceoffer() {
        return priceoffer;
    }

    /**
     *
     *     * @param priceoffer
     *     * The priceoffer
     *     
     */
    public void setPriceoffer(String priceoffer) {
        this.priceoffer = priceoffer;
    }

    /**
     *
     *     * @return
     *     * The productkey
     *     
     */
    public String getProductkey() {
        return productkey;
    }

    /**
     *
     *     * @param productkey
     *     * The productkey
     *     
     */
    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    /**
     *
     *     * @return
     *     * The rank
     *     
     */
    public int getRank() {
        return rank;
    }

    /**
     *
     *     * @param rank
     *     * The rank
     *     
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     *
     *     * @return
     *     * The ratingcount
     *     
     */
    public int getRatingcount() {
        return ratingcount;
    }

    /**
     *
     *     * @param ratingcount
     *     * The ratingcount
     *     
     */
    public void setRatingcount(int ratingcount) {
        this.ratingcount = ratingcount;
    }

    /**
     *
     *     * @return
     *     * The ratingmaxvalue
     *     
     */
    public int getRatingmaxvalue() {
        return ratingmaxvalue;
    }

    /**
     *
     *     * @param ratingmaxvalue
     *     * The ratingmaxvalue
     *     
     */
    public void setRatingmaxvalue(int ratingmaxvalue) {
        this.ratingmaxvalue = ratingmaxvalue;
    }

    /**
     *
     *     * @return
     *     * The ratingvalue
     *     
     */
    public int getRatingvalue() {
        return ratingvalue;
    }

    /**
     *
     *     * @param ratingvalue
     *     * The ratingvalue
     *     
     */
    public void setRatingvalue(int ratingvalue) {
        this.ratingvalue = ratingvalue;
    }

    /**
     *
     *     * @return
     *     * The relevance
     *     
     */
    public double getRelevance() {
        return relevance;
    }

    /**
     *
     *     * @param relevance
     *     * The relevance
     *     
     */
    public void setRelevance(double relevance) {
        this.relevance = relevance;
    }

    /**
     *
     *     * @return
     *     * The ticket
     *     
     */
    public String getTicket() {
        return ticket;
    }

    /**
     *
     *     * @param ticket
     *     * The ticket
     *     
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     *
     *     * @return
     *     * The type
     *     
     */
    public String getType() {
        return type;
    }

    /**
     *
     *     * @param type
     *     * The type
     *     
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getTypeOfItem() {
        // Passes 3 to the parent's changeTypeInParent and returns the result; Category passes 2
        // and Word passes 5.
        return super.changeTypeInParent(3);
    }

    /**
     *
     *     * @return
     *     * The typename
     *     
     */
    public String getTypename() {
        // Returns the "typeName" value; getType returns the separate "type" value.
        return typename;
    }

    /**
     *
     *     * @param typename
     *     * The typename
     *     
     */
    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     *
     *     * @return
     *     * The validdesigntitle
     *     
     */
    public String getValiddesigntitle() {
        return validdesigntitle;
    }

    /**
     *
     *     * @param validdesigntitle
     *     * The validdesigntitle
     *     
     */
    public void setValiddesigntitle(String validdesigntitle) {
        this.validdesigntitle = validdesigntitle;
    }

}
