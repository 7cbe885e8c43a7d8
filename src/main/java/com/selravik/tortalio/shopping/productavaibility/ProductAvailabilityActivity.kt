/*
 * Hosts the product availability screen, whose navigation graph switches between a home delivery
 * fragment and a click and collect fragment, and turns ProductAvailabilityVM events into
 * navigation. On proceed it takes the prepared data from whichever fragment is showing and hands
 * it to the view model, which starts a stock check and sets the loading flag. The result arrives
 * as a CallResult on the bus. RefreshSubscriber handles it only while the activity is resumed and
 * the loading flag is set, and depending on the status code it flags the fragment, shows an error
 * or closes the screen.
 */
package com.selravik.tortalio.shopping.productavaibility

import app.analytics.AnalyticsHelper
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectFragment
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryFragment
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.tortalio.api.base.BaseActivity
import com.tortalio.api.managers.CheckoutManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.databinding.ProductAvailabilityLayoutBinding
import events.session.CallResult
import javax.inject.Inject
import app.checkout.util.EventObserver
import org.greenrobot.eventbus.Subscribe
import app.binding.errors.MiscUtils

class ProductAvailabilityActivity :
    BaseActivity<ProductAvailabilityLayoutBinding, ProductAvailabilityVM>(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModelInstance: ProductAvailabilityVM
    override fun getViewModel() = viewModelInstance
    private lateinit var refreshSubscriber: RefreshSubscriber
    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.activity_product_avaibility

    /**
     * Finishes before choosing the exit animation, mirroring the slide direction for right-to-left
     * languages; the view model's navigateBack event also ends up here.
     */
    override fun onBackPressed() {
        finish()

        if (MiscUtils.isLanguageRTLSupported())
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl)
        else
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshSubscriber = RefreshSubscriber()
        // This must be assigned before any observer below, because getViewModel reads this
        // lateinit field.
        viewModelInstance = ViewModelProvider(this, viewModelProviderFactory)
            .get(ProductAvailabilityVM::class.java)
        MiscUtils.applyLocaleString(this, false)
        // Any selected type other than HOME_DELIVERY_BUTTON leads to the click and collect
        // navigation action.
        viewModel.selectedButtonHandler.observe(this, EventObserver { selectedType ->
            if (selectedType == SelectedType.HOME_DELIVERY_BUTTON)
                findNavController(R.id.nav_host_fragment).navigate(R.id.clickNCollectFragmentToHDFragment)
            else
                findNavController(R.id.nav_host_fragment).navigate(R.id.action_clickNCollect)
        })

        viewModel.proceedButtonClickHandler.observe(this, EventObserver {
            // Assumes the first support fragment is the NavHostFragment and that its first child
            // is the destination on screen; the cast throws otherwise. Any other destination type
            // yields null, and the repo then starts no stock check.
            val navHostFragment = supportFragmentManager.fragments[0] as NavHostFragment
            val childFragment = navHostFragment.childFragmentManager.fragments[0]

            val productAvailabilityData = when (childFragment) {
                is HomeDeliveryFragment -> {
                    childFragment.viewModel.prepareDataToSave()
                }
                is ClickNCollectFragment -> {
                    childFragment.viewModel.prepareDataToSave()
                }
                else -> null
            }
            viewModel.proceedStockCheck(productAvailabilityData)
        })

        viewModel.navigateBack.observe(this, EventObserver { onBackPressed() })
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onPause() {
        super.onPause()
        // While the screen is paused the subscriber is off the bus, so stock check results posted
        // then are not handled here and the loading flag keeps its value.
        BusHelper.unregister(refreshSubscriber)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(refreshSubscriber)
    }

    /**
     * Sends the failed stock check to Firebase with the current warehouse code. The code is put as
     * null when the manager has no instance.
     */
    fun sendCartStockCheckFailedLogs() {
        val bundle = Bundle()
        val productAvailabilityDataManager = ProductAvailabilityManager.getInstance()
        bundle.putString(
            "warehouseId", productAvailabilityDataManager?.wareHouseCode
        )
        AnalyticsHelper.getInstance()
            .firebaseTrack(
                "cart_stock_check_failed", bundle
            )
    }

    private val checkoutManager = CheckoutManager.getInstance()

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> =
        dispatchingAndroidInjector

    inner class RefreshSubscriber {
        @Subscribe
        fun handleRefresh(result: CallResult?) {
            // Results are handled only while a stock check is pending, meaning isLoading is true.
            // The flag is cleared first, so one pending check is resolved by at most one result.
            if (viewModel.isLoading.get()) {
                viewModel.setIsLoading(false)
                // A null result throws here; an unsuccessful call shows the stock check error.
                if (!result!!.isSuccessful)
                    viewModel.stockCheckError(true)
                else if (result.isSuccessful)
                {
                    val navHostFragment = supportFragmentManager.fragments[0] as NavHostFragment
                    val childFragment = navHostFragment.childFragmentManager.fragments[0]

                    // Status 15010 sets the not-supported flag on whichever fragment is showing
                    // and keeps the screen open. Status 15015 shows the error and logs it. Any
                    // other successful result closes the activity.
                    if (result.statusCode == 15010) {
                        if (childFragment is ClickNCollectFragment) {
                            childFragment.viewModel.setCPNotSupported(true)
                        }
                        else if (childFragment is HomeDeliveryFragment) {
                            childFragment.viewModel.setHDNotSupported(true)
                        }
                    }
                    else if (result.statusCode == 15015) {
                        viewModel.stockCheckError(true)
                        sendCartStockCheckFailedLogs()
                    }
                    else {
                        finish()
                    }
                }
            }
        }
    }
}
