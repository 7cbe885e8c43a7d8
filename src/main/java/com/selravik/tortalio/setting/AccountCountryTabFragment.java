/*
 * A settings fragment that shows the country list once the inherited countryListTabletShown flag
 * is set.
 */
package com.selravik.tortalio.setting;

import com.selravik.tortalio.lbm.fragments.LBMSettingFragment;

public class AccountCountryTabFragment extends LBMSettingFragment {

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return checkForAccountTabletFragment();
    }

    @Override
    public void handleCountryList(boolean fromError) {
        // Nothing in this class clears the flag, so after one error call every later call shows
        // the list.
        if (fromError) {
            countryListTabletShown = true;
        }
        if (countryListTabletShown) {
            showCountryList();
        }
    }
}
