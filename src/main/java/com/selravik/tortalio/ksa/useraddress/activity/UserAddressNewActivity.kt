/*
 * Hosts the user address flow as a data-bound activity whose toolbar and back navigation are
 * driven by UserAddressViewModel. onCreate sets the toolbar title and subscribes to two LiveData
 * streams: navigateBack events are routed into onBackPressed, and isToolbarVisible shows or hides
 * the action bar. onBackPressed closes the activity once the first fragment's child back stack is
 * empty, picking exit animations by layout direction, and otherwise defers to the default back
 * handling.
 */
package com.selravik.tortalio.ksa.useraddress.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.checkout.util.EventObserver
import app.databinding.UserAddressBindingBase
import com.google.gson.Gson
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class UserAddressNewActivity: BaseActivity<UserAddressBindingBase, UserAddressViewModel>(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var gson: Gson

    private val layoutRes = R.layout.activity_user_address_new

    override fun onBackPressed() {
        // Clears the loading flag on every back press, whether the activity closes or only a child
        // screen is popped.
        getViewModel().setIsLoading(false)
        // Only the child back stack of the first fragment in supportFragmentManager is checked;
        // when it holds no entries, back closes the activity.
        if (supportFragmentManager.fragments[0].childFragmentManager.backStackEntryCount==0) {
            finish()
            // overridePendingTransition is called right after finish so it applies to this exit;
            // RTL layouts use mirrored animations.
            if (UiUtil.isLanguageRTLSupported()) {
                overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl)
            }
            else{
                overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.applyLocaleString(this,false)
        getViewModel().setToolbarTitle(resources.getString(R.string.checkout))
        // Lets the view model request a back press, which then runs through the same onBackPressed
        // logic as the system back key.
        getViewModel().navigateBack.observe(this, EventObserver<Unit> {
            onBackPressed()
        })

        getViewModel().isToolbarVisible.observe(this, Observer<Boolean> {
            if (!it) {
                supportActionBar?.hide()
            } else {
                supportActionBar?.show()
            }
        })
        AnalyticsTracker.trackPageVisit(Pages.USER_ADDRESS.value)
    }

    override fun getViewModel(): UserAddressViewModel {
        // ViewModelProvider returns the instance already held for this activity, so repeated
        // getViewModel calls share one view model built by the injected factory.
        return ViewModelProvider(this, viewModelProviderFactory).get(
            UserAddressViewModel::class.java)
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutId() = layoutRes

    override fun onResume() {
        super.onResume()
    }
}
