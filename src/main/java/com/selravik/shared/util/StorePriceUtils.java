/*
 * Formats prices with the configured currency's symbols, picks the tallest product image, resolves
 * text direction, and wraps a few UI and favourite-store actions. Price text is built in two
 * steps. getFormatedPrice turns a number into digits using the currency's separators,
 * fraction-digit count and integer suffix. getFormattedPrice then places the currency symbol
 * before or after those digits, depending on whether the current language is right-to-left.
 * Configuration is read from the AppConfigManager singleton on every call, so results follow later
 * configuration changes.
 */
package com.selravik.shared.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Currency;
import com.selravik.base.config.model.Language;
import com.selravik.base.products.model.RetailItemImage;
import com.selravik.shared.ResourceIds;
import com.selravik.shared.notification.WelcomeNotificationManager;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.navigeraStore.Store;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public final class StorePriceUtils {

    /**
     * Replaces %s before %n. With symbol "kr" and price "12,50" the result is "kr 12,50", or
     * "12,50 kr" for a right-to-left language.
     */
    public static String getFormattedPrice(String price) {
        String format = isLanguageRTLSupported()?"%n %s":"%s %n";

        return format.replace("%s", AppConfigManager.getInstance().getCurrencySymbol()).replace("%n", price);
    }
    
    
    /**
     * get the price formatted with the currency's fraction digits
     * @param  price
     * @return
     */
    public static String getFractionDigitsFormattedPrice(float price){
    	// The float widens to double and is formatted with the currency's fraction digits before
    	// the symbol is placed around it.
    	return (getFormattedPrice(StorePriceUtils.getFormatedPrice(price,true)));
    }
    
    /**
     * helper method to get the formated price
     * @param price
     * @return
     */
    public static String getFormatedPrice(double price, boolean showFractionDigits){
    	String fractionDigitSymbol = "";
        String decimalSymbol ="";
        String finalSymbol = "";
        String ddigitGroupSymbol ="";
    	String formatedPrice;
    	// Two fraction digits apply when the currency gives no count; showFractionDigits false
    	// forces zero.
    	int fractionDigitCount= 2;
    	String currencyFormat = "#";
    	DecimalFormatSymbols folCurr = null;
    	DecimalFormat nf;
    	
    	try {
    		
    		Currency currencyObject = AppConfigManager.getInstance().getCurrency();
    		
    	    if(currencyObject.getDecimalSymbol() != null && !currencyObject.getDecimalSymbol().isEmpty())
        		decimalSymbol = currencyObject.getDecimalSymbol();
        	
            if(currencyObject.getIntegerSymbol() != null && !currencyObject.getIntegerSymbol().isEmpty())
            		finalSymbol = currencyObject.getIntegerSymbol();
        		
            if(currencyObject.getDdigitGroupSymbol() != null && !currencyObject.getDdigitGroupSymbol().isEmpty())
            	ddigitGroupSymbol = currencyObject.getDdigitGroupSymbol();
            	
            
            // Two fraction digits give the pattern "#,###.##", or "#,###.00" when fraction digits
            // are shown on integers, which keeps "1,234.00" instead of "1,234".
            StringBuilder loc = new StringBuilder("#,###");
            
	    	if(showFractionDigits){
	    		if(currencyObject.getNbrFractionDigits() != null)
	    			fractionDigitCount=currencyObject.getNbrFractionDigits();
	    	}else
	    		fractionDigitCount = 0;
	    	
	    	if(fractionDigitCount > 0)
	    		loc.append(".");
	    	
	    	if(currencyObject.getShowFractionDigitsOnInteger() != null && currencyObject.getShowFractionDigitsOnInteger() )
	    		currencyFormat = "0";
	    	
	    	for (int i = 0; i < fractionDigitCount; i++) {
				loc.append(currencyFormat);
			}
            	
            // Starts from US symbols and overrides only the characters the currency supplies; each
            // override takes just the first character of the configured string.
            folCurr = new DecimalFormatSymbols(Locale.US);
            
            if(!decimalSymbol.isEmpty())
            	folCurr.setDecimalSeparator(decimalSymbol.charAt(0));
            
            // An empty group symbol turns grouping off.
            if(!ddigitGroupSymbol.isEmpty())
            	folCurr.setGroupingSeparator(ddigitGroupSymbol.charAt(0));
            
            // The first character of the negative format replaces the minus sign.
            if(currencyObject.getNegativeFormat() != null && !currencyObject.getNegativeFormat().isEmpty())
            	folCurr.setMinusSign(currencyObject.getNegativeFormat().charAt(0));
            
            nf = new DecimalFormat(loc.toString(), folCurr);
            // Grouping follows the group symbol: with "." as group and "," as decimal, 1234.5
            // gives "1.234,5".
            nf.setGroupingUsed(!ddigitGroupSymbol.isEmpty());
            formatedPrice = nf.format(price);
            
        } catch (Exception e) {
        	// Also reached when no currency is configured, because the first getter call on null
        	// throws. The fallback uses the default locale's symbols and keeps the fraction-digit
        	// count and digit character set so far.
        	if(!showFractionDigits)
        		fractionDigitCount = 0;
        	StringBuilder fallback = new StringBuilder(fractionDigitCount > 0 ? "#,###." : "#,###");
        	for (int i = 0; i < fractionDigitCount; i++) {
        		fallback.append(currencyFormat);
        	}
        	nf = new DecimalFormat(fallback.toString());
            formatedPrice = nf.format(price);
            ddigitGroupSymbol = decimalSymbol;
        }
    	
    	// Pads the fraction to the expected count and adds a leading zero, so "1.234,5" becomes
    	// "1.234,50" and ",5" becomes "0,50".
    	if(!decimalSymbol.isEmpty() && formatedPrice.contains(decimalSymbol)){
    		
    		fractionDigitSymbol = formatedPrice.substring(formatedPrice.indexOf(decimalSymbol)+1);
    		int dFractionDigitCount = fractionDigitSymbol.length();
    		
    		if(dFractionDigitCount< fractionDigitCount)
    			for (int i = dFractionDigitCount; i < fractionDigitCount; i++) {
    				formatedPrice += "0";
    			}
    		if(formatedPrice.indexOf(decimalSymbol) == 0)
    			formatedPrice = "0" + formatedPrice;
    	}
    	
    	// The integer suffix is appended only to results with no decimal part, so with suffix ",-"
    	// a whole 1234 formatted as "1.234" becomes "1.234,-".
    	if(!finalSymbol.isEmpty() ){
    		boolean proceed = true;
    		if(!decimalSymbol.isEmpty() && formatedPrice.contains(decimalSymbol))
    			proceed = false;
    		
    		if(proceed)
    			formatedPrice += finalSymbol;
    	}
    	return formatedPrice;
    }
	
	/**
	 * @param imagesList
	 * @return url of the image with the largest height. If no image is found an "" is returned
	 */
	public static String getHighResolutionUrl(List<RetailItemImage> imagesList) {
		// The comparator sorts by descending height, and the caller's list is sorted in place, so
		// its order changes as a side effect. A null or empty list gives "".
		String url = "";
		final Comparator<RetailItemImage> sortDecending = new Comparator<RetailItemImage>() {
			@Override
			public int compare(RetailItemImage image1, RetailItemImage image2) {
				return (int) (image2.getImageHeight() - image1.getImageHeight());
			}
		};
		if (imagesList != null && !imagesList.isEmpty()) {
			Collections.sort(imagesList, sortDecending);
			url = imagesList.get(0).getImageUrl();
		}
		return url;
	}

    /**
     * Matches the current language code, ignoring case, against the configured languages and
     * returns the first match's RTL flag; a code with no match counts as left-to-right.
     */
    public static boolean isLanguageRTLSupported() {
        String currentLanguage = AppConfigManager.getInstance().getLanguageCode();
        List<Language> languageList = AppConfigManager.getInstance().getLanguages();

        if(currentLanguage != null && languageList != null && !languageList.isEmpty()) {
            for(Language language : languageList) {
                if(language.getValue().equalsIgnoreCase(currentLanguage)) {
                    return language.isRTL();
                }
            }
            return false;
        }

        // no language code or no configured languages: use the default locale's text direction
        int directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        // Only the first character of the default locale's display name decides the direction.
        return (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT) ||
                (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC);
    }


    /**
     * A null context skips the toast; otherwise a short toast is shown centred on screen.
     */
    public static void showToast(String msg, Context context) {
        if (context != null) {
            Toast toast = Toast.makeText(context,
                    msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The previous favourite id is read before saving so that a change of store can be detected.
     * Only a different store number, compared ignoring case, resets both dismissed flags to false.
     * An IOException is logged and skips the steps after it.
     */
    public static void saveFavStore(StoreRef storeRef){
        if(storeRef != null){
            try {
                String currentStoreNumber = AppConfigManager.getInstance().getFavStoreId();
                AppConfigManager.getInstance().saveFavStoreInfo(storeRef.getStoreName(), storeRef.getStoreNo());
                if(!currentStoreNumber.equalsIgnoreCase(storeRef.getStoreNo())) {
                    WelcomeNotificationManager.getInstance().setCSNotificationDismissed(false);
                    WelcomeNotificationManager.getInstance().setASNotificationDismissed(false);
                }
            } catch (IOException e) {
                Logger.e(e);
            }
        }
    }

    /**
     * Same steps as the StoreRef variant, but saves the store's display name.
     */
    public static void saveFavStore(Store store) {
        if (store != null) {
            try {
                String currentStoreNumber = AppConfigManager.getInstance().getFavStoreId();
                AppConfigManager.getInstance().saveFavStoreInfo(store.getDisplayName(), store.getStoreNo());
               if(!currentStoreNumber.equalsIgnoreCase(store.getStoreNo())) {
                 WelcomeNotificationManager.getInstance().setCSNotificationDismissed(false);
                 WelcomeNotificationManager.getInstance().setASNotificationDismissed(false);
               }
            } catch (IOException e) {
                Logger.e(e);
            }
        }
    }

	/**
	 * checks if the views needs to be loaded for the tablet layout.
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context){
		// The boolean resource identified by ResourceIds.ROOT_LAYOUT_ID decides the result.
		return context.getResources().getBoolean(ResourceIds.ROOT_LAYOUT_ID);
	}
	
}
