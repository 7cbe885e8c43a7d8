/*
 * Hosts LoginFragment as a container screen and turns its outcomes into an activity result for the
 * caller. The FROM_CHECKOUT extra is read in onCreate, passed to the fragment, and forwarded to
 * SignUpActivity, which is started with request code 1100. Every exit that sets a result goes
 * through finishWithResult, which always sets the CONTINUE_AS_GUEST, PROCEED_WITH_THE_CHECKOUT and
 * RELOAD_PROFILE_HOME_SCREEN extras and plays a direction-aware exit animation. Sign-up results
 * come back in onActivityResult, which decides whether to forward them or keep this screen open.
 */
package com.selravik.tortalio.ksa.view.profile.view.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.AbstractLayoutBinding
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import ui.listeners.LoginListener
import ui.listeners.ProfileClickListener
import app.binding.errors.MiscUtils

class LoginActivity : BaseActivity<AbstractLayoutBinding, LoginVM>() , HasSupportFragmentInjector{
    @Inject
    lateinit
    var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    var isFromCheckout = false
        private set
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private val layoutId = R.layout.activity_login_checkout

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }
    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getViewModel(): LoginVM {
        return ViewModelProvider(this, viewModelProviderFactory).get(LoginVM::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MiscUtils.applyLocaleString(this, false)
        // loginActivityClickListener is declared further down, but Kotlin property initializers
        // run during construction, so it is already non-null here.
        viewDataBinding?.setLoginActivityClickListener(loginActivityClickListener)
        // A missing extra defaults to true, so callers that do not pass FROM_CHECKOUT get checkout
        // behaviour.
        isFromCheckout = intent.getBooleanExtra(
            "FROM_CHECKOUT",
            true
        )
        if(!isFromCheckout) {
            // INVISIBLE rather than GONE keeps the title's space in the layout, so nothing around
            // it shifts.
            viewDataBinding?.titleText?.visibility = View.INVISIBLE
        }
        val loginFragment = LoginFragment.newInstance(isFromCheckout)
        loginFragment.setLoginScreenCallbackListener(loginScreenListener)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.login_container, loginFragment)
            .commit()
    }

    fun showProgressSpinner(show: Boolean)
    {
     // The !! throws if the binding has not been created, so call this only after onCreate.
     viewDataBinding!!.rootLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private val loginScreenListener = object : LoginListener {
        // Guest choice returns RESULT_OK with only CONTINUE_AS_GUEST set to true.
        override fun onContinueAsGuestClick() {
            // from login screen continue as guest click
            finishWithResult(
                Activity.RESULT_OK,
                true/*continueAsGuest*/,
                false/*proceedWithCheckout*/,
                false/*reloadProfileHomeScreen*/
            )
        }

        // A successful login returns RESULT_OK with all three flags false, so the caller must tell
        // it apart from a guest or cancel by the result code and the flags.
        override fun onSuccessfulLogin() {
            finishWithResult(
                Activity.RESULT_OK,
                false,
                false,
                false
            )
        }
    }
    private val loginActivityClickListener = object :  ProfileClickListener.SignUpFlowListener {
        override fun onCreateAnAccountClick() {
            var intent = Intent(this@LoginActivity, SignUpActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("FROM_CHECKOUT", isFromCheckout)
            intent.putExtras(bundle)
            // Request code 1100 must match the check in onActivityResult, or the sign-up result is
            // ignored.
            this@LoginActivity!!.startActivityForResult(intent, 1100)
            this@LoginActivity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        }

        // The in-screen back button returns RESULT_CANCELED, unlike the guest and login paths.
        override fun onBackClick() {
            finishWithResult(
                Activity.RESULT_CANCELED,
                false,
                false/*proceedWithCheckout*/,
                false
            )
        }
    }

    private fun finishWithResult(
        resultCode: Int,
        continueAsGuest: Boolean,
        proceedWithCheckout: Boolean,
        reloadProfileHomeScreen: Boolean
    ) {
        val intent = Intent()
        intent.putExtra("CONTINUE_AS_GUEST", continueAsGuest)
        intent.putExtra("PROCEED_WITH_THE_CHECKOUT", proceedWithCheckout)
        intent.putExtra("RELOAD_PROFILE_HOME_SCREEN", reloadProfileHomeScreen)
        // setResult must come before finish() for the caller to receive the intent.
        setResult(resultCode, intent)
        finish()
        if (MiscUtils.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl)
        } else {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)
        }
    }

    /**
     * Only a RESULT_OK from request 1100 is handled. For example, if isFromCheckout is false and
     * sign-up returns proceed=false and reload=true, the result forwarded is RESULT_OK with
     * reload=true. If both flags are false, this activity stays open on the login screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1100) {
                // The !! throws if a RESULT_OK sign-up result has no data intent.
                var resultProceedWithCheckout =data?.getBooleanExtra("PROCEED_WITH_THE_CHECKOUT",false)!!
                var reloadProfileHomeScreen =  data?.getBooleanExtra("RELOAD_PROFILE_HOME_SCREEN",false)!!
                // When opened from checkout, any successful sign-up closes this screen, even if
                // sign-up did not ask to proceed.
                if (resultProceedWithCheckout || isFromCheckout) {
                    finishWithResult(
                        Activity.RESULT_OK,
                        false,
                        resultProceedWithCheckout,
                        reloadProfileHomeScreen
                    )
                } else if (reloadProfileHomeScreen) {
                    finishWithResult(
                        Activity.RESULT_OK,
                        false,
                        false,
                        reloadProfileHomeScreen
                    )
                }


            }
        }
    }

    override fun onBackPressed() {
        // System back does not go through finishWithResult, so none of the three extras are set on
        // this path.
        super.onBackPressed()
        if (MiscUtils.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl)
        } else {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)
        }
    }
    companion object
}
