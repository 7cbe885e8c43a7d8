/*
 * Routes an email-verification or family-invite request into EmailVerificationFragment. The
 * request arrives either as a deep-link URI, whose path is matched against two string resources,
 * or as intent extras carrying a verification type of 1 (email) or 2 (family invite). The parse
 * and read helpers fill the shared token and id fields. When a token is present on first creation,
 * onCreate shows the verification fragment in container_email. The fragment later reports success
 * through onFragmentInteraction, which swaps in the confirmation fragment.
 */
package com.selravik.tortalio.ksa.loyalty.emailVerification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.emailconfirmation.EmailConfirmationFragment;
import com.selravik.ksa.tortalio.R;

import injection.AppInjector;

public class EmailVerificationActivity extends AppCompatActivity implements LoyaltyBaseFragment.FragmentHost {

    private String emailToken;
    private String txnRefId;
    private String memberType;
    private String loyaltyHeadId;
    /**
     * Package-private and false by default, so it stays false when neither a URI path nor an extra
     * type matches.
     */
    boolean isFamilyInvite;

    /**
     * Uses the same extra keys that EmailVerificationFragment.launchFamilyAppStartUp writes;
     * txnRefId is left untouched.
     */
    private void readFamilyInviteExtras(Intent i) {
        emailToken = i.getStringExtra("EXTRA_EMAIL_TOKEN");
        loyaltyHeadId = i.getStringExtra("EXTRA_LOYALTY_HEAD_ID");
        memberType = i.getStringExtra("EXTRA_MEMBER_TYPE");
    }

    /**
     * Uses the same extra keys that EmailVerificationFragment.launchAppStartUp writes; memberType
     * and loyaltyHeadId are left untouched.
     */
    private void readVerificationExtras(Intent i) {
        emailToken = i.getStringExtra("EXTRA_EMAIL_TOKEN");
        txnRefId = i.getStringExtra("EXTRA_TXN_REF_ID");
    }

    private void parseFamilyInviteUri(Uri uri){
        // The member type is the single character after '=' in the first query item,
        // the head id follows it up to (not including) the item's last character
        emailToken = uri.getQueryParameter("token");
        String urlQuery = uri.getQuery();
        if (urlQuery != null) {
            String[] queryItems = urlQuery.split("&");
            if (queryItems != null && queryItems.length > 1) {
                String memberTypeQuery = queryItems[0];
                int equalCharIndex = memberTypeQuery.indexOf('=');
                // Requires '=' past index 0 and at least two characters after it, and at least two
                // '&'-separated items overall. Example: for the query "m=Fh42x&token=t", the first
                // item "m=Fh42x" has '=' at 1 and length 7 ≥ 4, giving memberType "F" and
                // loyaltyHeadId "h42" (the trailing "x" is dropped). Otherwise both fields stay
                // null.
                if (equalCharIndex > 0 && memberTypeQuery.length() >= equalCharIndex + 3) {
                    memberType = memberTypeQuery.substring(equalCharIndex+1, equalCharIndex+2);
                    loyaltyHeadId = memberTypeQuery.substring(equalCharIndex+2, memberTypeQuery.length() -1);
                }
            }
        }
    }

    private void parseVerificationUri(Uri uri) {
        emailToken = uri.getQueryParameter("token");
        txnRefId = uri.getQueryParameter("txnRef");
    }

    /**
     * Replaces whatever is in container_email, tagged by the fragment's simple class name. This is
     * how the confirmation fragment takes the verification fragment's place. commit() runs the
     * transaction asynchronously.
     */
    private void showFragment(LoyaltyBaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit);
        transaction.replace(R.id.container_email, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppInjector.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Intent intent = getIntent();
        Uri emailVerificationUri = getIntent().getData();
        // A URI with a path takes precedence; extras are consulted only when there is no URI or
        // its path is null.
        if (emailVerificationUri != null && emailVerificationUri.getPath() != null) {
            String urlPath = emailVerificationUri.getPath();
            // A path matching neither resource leaves emailToken null, so no fragment is shown
            // below.
            if (urlPath.contains(getString(R.string.url_path_email_verification))) {
                parseVerificationUri(emailVerificationUri);
                isFamilyInvite = false;
            } else if (urlPath.contains(getString(R.string.url_path_accept_family_invite))) {
                parseFamilyInviteUri(emailVerificationUri);
                isFamilyInvite = true;
            }
        } else if (intent != null && intent.hasExtra("EXTRA_HANDLE_VERIFICATION_TYPE")) {
            if (2 == intent.getIntExtra("EXTRA_HANDLE_VERIFICATION_TYPE", -1)) {
                readFamilyInviteExtras(intent);
                isFamilyInvite = true;
            } else if (1 == intent.getIntExtra("EXTRA_HANDLE_VERIFICATION_TYPE", -1)) {
                isFamilyInvite = false;
                readVerificationExtras(intent);
            }
        }

        // A saved state means the fragment manager restores the existing fragment, so a second one
        // is not added. After showing, the type extra on this intent is set to -1 so that later
        // reads of getIntent() match neither branch.
        if (!TextUtils.isEmpty(emailToken) && savedInstanceState == null) {
            LoyaltyBaseFragment frag;
            if (isFamilyInvite)
                frag = EmailVerificationFragment.newInstance(emailToken, memberType, loyaltyHeadId);
            else
                frag = EmailVerificationFragment.newInstance(emailToken, txnRefId);
            showFragment(frag);

            // Reset the verification type extra
            getIntent().putExtra("EXTRA_HANDLE_VERIFICATION_TYPE", -1);
        }
    }

    @Override
    public void setIsInLoyaltySignUpFlow(boolean flag) {
    }

    /**
     * Only the congratulation action is handled, and the switch ignores any other action.
     * EmailConfirmationFragment replaces the verification fragment, while the activity stays open.
     */
    @Override
    public void onFragmentInteraction(Intent data) {
        if (data != null) {
            String action = data.getAction();
            switch (action) {
                case ("ACTION_SHOW_CONGRATULATION_VERIFICATION_SUCCESS"):
                    LoyaltyBaseFragment congratulationFrag = EmailConfirmationFragment.newInstance(2, 1);
                    showFragment(congratulationFrag);
                    break;
            }
        }
    }

    @Override
    public void showProgressSpinner(boolean on){

    }

    @Override
    public void showErrorPopup(int errorCode, int messageId) {

    }

    /**
     * Back presses do nothing; the screen closes when the fragment calls finish() on the activity.
     */
    @Override
    public void onBackPressed() {
        // Skip from calling super
        return;
    }
}
