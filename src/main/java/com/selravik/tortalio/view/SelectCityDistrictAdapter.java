/*
 * Declares a ViewPager adapter that must also supply an image URI per page position.
 */
package com.selravik.tortalio.view;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SelectCityDistrictAdapter extends PagerAdapter {


    public abstract String getImageURI(int position);
}
