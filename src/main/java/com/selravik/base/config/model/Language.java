package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The Class Language holds all properties specified in the country configuration.
 */
public class Language implements Serializable
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -2362424177589629221L;

	@SerializedName("currency")
	private Currency mCurrency;

	/**
	 * Gson builds this class through the public no-argument constructor, so initial values like
	 * this one stay in place when the key is absent.
	 */
	@SerializedName("calendar")
	private String mCalendar = "G";

	/**
	 * This is boxed, but getID unboxes it, so it must hold a value whenever getID is called.
	 */
	@SerializedName("id")
	private Integer mID = 0;

	@SerializedName("editProfile")
	private boolean mEditProfile;

	@SerializedName("disclaimerPIPBold")
	private boolean mDisclaimerPIPBold;

	@SerializedName("familyMarket")
	private boolean mFamilyMarket;

	@SerializedName("urls")
	private Urls mUrls;

	/**
	 * This reads the same field as getmValue.
	 */
	public String getValue() {
		return mValue;
	}

	public boolean isOdbConnectionEnable() {
		return mOdbConnectionEnable;
	}

	@SerializedName("value")
	private String mValue;

	/**
	 * This defaults to true, so a configuration without the key leaves it enabled, while the
	 * booleans without an initializer default to false.
	 */
	@SerializedName("odbConnectionEnable")
	private boolean mOdbConnectionEnable = true;



	public boolean isShowPerPiecePrice() {
		return mShowPerPiecePrice;
	}

	/**
	 * The key keeps the spelling Comparision, and the JSON must use that exact spelling or the
	 * flag stays false.
	 */
	public boolean isShowFoodComparisionPrice() {
		return mShowFoodComparisionPrice;
	}

	/** The Enable per piece price. */
	@SerializedName("perPiecePrice")
	private boolean mShowPerPiecePrice;

	/** Show the food comparison price. */
	@SerializedName("showFoodComparisionPrice")
	private boolean mShowFoodComparisionPrice;

	/**
	 * Returns the stored list itself, not a copy, so caller changes show here. It is null when the
	 * follow key is absent.
	 */
	public List<Social> getSocialList() {
		return mSocialList;
	}

	public String getIrwNonIrw() {
		return mIrwNonIrw;
	}

	public Share getShare() {
		return mShare;
	}

	/** The IRW / non-IRW value. */
	@SerializedName("irwNonIrw")
	private String mIrwNonIrw;

	/** The share settings. */
	@SerializedName("share")
	protected Share mShare;

	/** The name presentation. */
	@SerializedName("namePresentation")
	private String mNamePresentation;

	/** The User name presentation. */
	@SerializedName("userNamePresentation")
	private String mUserNamePresentation = "FN,LN";

	public String getDateFormat() {
		return dateFormat;
	}

	/** The date format. */
	@SerializedName("dateFormat")
	private String dateFormat;

	/** Whether sign up is enabled. */
	@SerializedName("signUp")
	protected boolean mSignUp;

	/** The social accounts to follow. */
	@SerializedName("follow")
	protected List<Social> mSocialList;

	/**
	 * This is null when signUpFields is absent, and the list is shared, not copied.
	 */
	public List<UserInputFields> getSignUpFields() {
		return mSignUpField;
	}

	/** The sign up fields. */
	@SerializedName("signUpFields")
	protected List<UserInputFields> mSignUpField;

	/** The family card url. */
	@SerializedName("familyCardUrl")
	private String mFullSiteFamilyCardUrl;

	public String getMobileFamilyCardUrl() {
		return mMobileFamilyCardUrl;
	}

	/**
	 * Replaces what Gson read from the value key, so getValue and getmValue both see the change.
	 */
	public void setValue(String mValue) {
		this.mValue = mValue;
	}

	/** The mobile family card url. */
	@SerializedName("mobileFamilyCardUrl")
	private String mMobileFamilyCardUrl;

	/** The profile url. */
	@SerializedName("profileUrl")
	private String mProfileUrl;

	/** The m mobile login url. */
	@SerializedName("mobileLoginUrl")
	private String mMobileLoginUrl;

	/** The m fullsite login url. */
	@SerializedName("fullsiteLoginUrl")
	private String mFullsiteLoginUrl;

	/** The lower price URL. */
	@SerializedName("lowerPriceLink")
	private String mLowerPriceUrl;

	/** The pass recovery uri. */
	@SerializedName("recoverPassword")
	private String mPassRecoveryUri;

	/** The new logo url. */
	@SerializedName("logoLarge")
	private String mNewLogoUrl;

	/** The new large logo url. */
	@SerializedName("logoXlarge")
	private String mNewLargeLogoUrl;

	/** The mwconfiguration. */
	@SerializedName("configuration")
	private List<Configuration> mMWConfiguration;

	/** is this language Right to left */
	@SerializedName("isRTL")
	private boolean mRTL;

	/** The registration sub domain. */
	@SerializedName("registrationSubDomain")
	private String mRegistrationSubDomain;

	/** The Upgrade Family Url. */
	@SerializedName("upgradeFamilyUrl")
	private String mUpgradeFamilyUrl;

	/** The font name. */
	@SerializedName("font")
	private String mFontName;


	/**
	 * @return the urls
	 */
	public Urls getUrls() {
		return mUrls;
	}

	/** The start name. */
	@SerializedName("name")
	private String mName;

	/**
	 * Instantiates a new language.
	 */
	public Language() {
	}

	/**
	 * Instantiates a new language.
	 *
	 * @param name the name
	 */
	public Language(String name) {
		// Only the name is set here, and every other field keeps its declared initial value, such
		// as calendar G and id 0.
		mName = name;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		// Changing the constant makes earlier serialized Language objects unreadable.
		return serialVersionUID;
	}

	public boolean isSignUp() {
		return mSignUp;
	}

	/**
	 * <p>
	 * To get the Calendar instance.
	 * </p>
	 *
	 * @return the mCalendar
	 */
	public String getCalendar() {
		return mCalendar;
	}

	public Currency getCurrency() {
		return mCurrency;
	}

	/**
	 * <p>
	 * To get the id.
	 * </p>
	 *
	 * @return the id
	 */
	public int getID() {
		// Throws NullPointerException if mID is null.
		return mID;
	}

	/**
	 * <p>
	 * To get the name presentation.
	 * </p>
	 *
	 * @return the namePresentation
	 */
	public String getNamePresentation() {
		return mNamePresentation;
	}

	/**
	 * <p>
	 * To get the User name presentation.
	 * </p>
	 *
	 * @return the User namePresentation
	 */
	public String getUserNamePresentation() {
		// Returns FN,LN unless the JSON or setUserNamePresentation supplied another value.
		return mUserNamePresentation;
	}

	/**
	 * Method getFullSiteFamilyCardUrl.
	 *
	 * @return String
	 */
	public String getFullSiteFamilyCardUrl() {
		// Filled from the familyCardUrl key, while the mobile variant comes from
		// mobileFamilyCardUrl.
		return mFullSiteFamilyCardUrl;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * <p>
	 * To get the profile URL.
	 * </p>
	 *
	 * @return the profile URL
	 */
	public String getProfileUrl() {
		return mProfileUrl;
	}

	/**
	 * Method getMobileLoginUrl.
	 *
	 * @return String
	 */
	public String getMobileLoginUrl() {
		return mMobileLoginUrl;
	}

	/**
	 * Method getFullsiteLoginUrl.
	 *
	 * @return String
	 */
	public String getFullsiteLoginUrl() {
		return mFullsiteLoginUrl;
	}

	/**
	 * Gets the new logo url.
	 *
	 * @return the newLogo Url
	 */
	public String getNewLogoUrl() {
		// Filled from the logoLarge key.
		return mNewLogoUrl;
	}

	/**
	 * Filled from the lowerPriceLink key.
	 */
	public String getLowerPriceUrl() {
		return mLowerPriceUrl;
	}

	/**
	 * Gets the new large logo url.
	 *
	 * @return the newLargeLogo Url
	 */
	public String getNewLargeLogoUrl() {
		// Filled from the logoXlarge key.
		return mNewLargeLogoUrl;
	}

	/**
	 * Gets the passRecovery uri.
	 *
	 * @return the pass recovery Uri
	 */
	public String getPassRecoveryUri() {
		// Filled from the recoverPassword key.
		return mPassRecoveryUri;
	}

	/**
	 * Method getMWConfiguration.
	 *
	 * @return List<Configuration>
	 */
	public List<Configuration> getMWConfiguration() {
		return mMWConfiguration;
	}

	public boolean isFamilyMarket() {
		return mFamilyMarket;
	}

	/**
	 * is this language shown from right to left
	 *
	 * @return the boolean
	 */
	public boolean isRTL() {
		return mRTL;
	}

	/**
	 * @return the registrationSubDomain
	 */
	public String getRegistrationSubDomain() {
		return mRegistrationSubDomain;
	}

	/**
	 * Method getUpgradeFamilyUrl.
	 *
	 * @return String
	 */
	public String getUpgradeFamilyUrl() {
		return mUpgradeFamilyUrl;
	}

	/**
	 * Method getFontName.
	 *
	 * @return String
	 */
	public String getFontName() {
		return mFontName;
	}

	/**
	 * Gets the value of isIsEditProfile property.
	 *
	 * @return boolean value of isIsEditProfile
	 */
	public boolean isIsEditProfile() {
		// Reads the editProfile key and is false when that key is absent.
		return mEditProfile;
	}


	/**
	 * Gets the value of isDisclaimerPIPBold property.
	 *
	 * @return boolean value of isDisclaimerPIPBold
	 */
	public boolean isDisclaimerPIPBold() {
		return mDisclaimerPIPBold;
	}

	/**
	 * @param dateFormat the dateFormat to set
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * @param mID the mID to set
	 */
	public void setID(int mID) {
		this.mID = mID;
	}

	/**
	 * @param mName the mName to set
	 */
	public void setName(String mName) {
		this.mName = mName;
	}

	/**
	 * @param mUserNamePresentation the mUserNamePresentation to set
	 */
	public void setUserNamePresentation(String mUserNamePresentation) {
		this.mUserNamePresentation = mUserNamePresentation;
	}

	/**
	 * This reads the same field as getValue.
	 */
	public String getmValue() {
		return mValue;
	}
}
