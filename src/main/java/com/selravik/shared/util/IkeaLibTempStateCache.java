package com.selravik.shared.util;

/**
 * This class is being initialized only once during app min life time.
 * so we implemented this as enum instead of normal class. So singleton instance
 * is implicitly provided by the jvm.
 *
 */
public enum IkeaLibTempStateCache {
    INSTANCE;

    /**
     * Name and type start as empty strings, but the setters store whatever is passed, so a null
     * set makes the getters return null.
     */
    private String screenName = "";
    private String screenType = "";
    /**
     * Both flags stay false until set.
     */
    private boolean isHideSavedForLater;
    private boolean isProductModified;

    /**
     * The enum constant is created once by the JVM when the class initializes; the lock here only
     * orders callers of this accessor and does not cover the setters or getters.
     */
    public static synchronized IkeaLibTempStateCache getInstance() {
        return INSTANCE;
    }

    /**
     * Set screen name and type
     * @param aName given screen name.
     * @param aType give screen type.
     */
    public void setScreenNameAndType(String aName, String aType) {
        // The two fields are written one after another with no lock, so another thread may see the
        // new name with the old type.
        screenName = aName;
        screenType = aType;
    }

    /**
     * get Screen name.
     * @return screen name
     */
    public String getScreenName() {
        return screenName;
    }

    /**
     * get Screen type.
     * @return screen type
     */
    public String getScreenType(){
        return screenType;
    }

    /**
     * Method description: To verify show saved for later list views
     @return boolean
     */
    public boolean isHideSavedForLater(){
        return isHideSavedForLater;
    }

    /**
     * Method description: To verify modified product
     @return boolean
     */
    public boolean isProductModified(){
        return isProductModified;
    }

    /**
     * Method description: To set the hide show saved for later list views
     @param isHideOrShowSaveForLater
     */
    public void setHideSavedForLater(boolean isHideOrShowSaveForLater){
        isHideSavedForLater = isHideOrShowSaveForLater;
    }

    /**
     * Method description: To Set the modified product
     */
    public void setProductModified(boolean isModifiedProd){
        isProductModified = isModifiedProd;
    }

    /**
     * set Screen name.
     * @param aName given screen name.
     */
    public void setScreenName(String aName) {
        screenName = aName;
    }

    /**
     * set Screen type.
     * @param aType given screen type.
     */
    public void setScreenType(String aType) {
        screenType = aType;
    }

}
