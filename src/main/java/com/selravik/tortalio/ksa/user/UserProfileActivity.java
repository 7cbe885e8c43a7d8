/*
 * Hosts a single profile-editing fragment, chosen by the integer "SELECTED_FRAGMENT" intent extra.
 * The activity closes as soon as that fragment reports through EditProfileListener that it is
 * done.
 */
package com.selravik.tortalio.ksa.user;

import android.content.Intent;
import android.os.Bundle;

import com.selravik.tortalio.MainContentActivity;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.user.fragments.BaseEditProfileFragment;
import com.selravik.tortalio.ksa.user.fragments.EditEmailFragment;
import com.selravik.tortalio.ksa.user.fragments.EditPasswordFragment;
import com.selravik.tortalio.ksa.user.fragments.EditPersonalDetailsFragment;
import com.selravik.tortalio.ksa.user.fragments.SavedCardFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class UserProfileActivity extends MainContentActivity implements
        BaseEditProfileFragment.EditProfileListener{

    private int selectedFragment;


    @Override
    protected ContentFragment createContentFragment() {
        // The launching intent must carry extras. If the key is absent, getInt returns 0, which
        // selects the personal details screen.
        selectedFragment= getIntent().getExtras().getInt("SELECTED_FRAGMENT");
        return createFragment();
    }

    /**
     * Mapping: 0 is personal details, 1 is email, 4 is saved cards, and any other value, for
     * example 2 or 3, falls through to the password screen.
     */
    private ContentFragment createFragment() {
        if(selectedFragment == 1){
            return new EditEmailFragment();
        }
        else if(selectedFragment == 0){
            return new EditPersonalDetailsFragment();
        }else if(selectedFragment==4)
            return SavedCardFragment.newInstance();
        else
            return new EditPasswordFragment();
    }

    @Override
    protected Intent getLoginIntent() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        // Sets the enter and exit animations for this activity's opening transition.
        overridePendingTransition(R.anim.fragment_pop_enter_rtl, R.anim.fte_fragment_exit);
        hideBackButton();
    }

    @Override
    public void onDone() {
        finish();
    }
}
