/*
 * Base activity for checkout screens that pairs a data-binding type with a DeliveryViewModel; its
 * fragment-attach hook is empty here.
 */
package com.garvatro.ui.base

import androidx.databinding.ViewDataBinding
import com.tortalio.api.base.BaseActivity

abstract class CheckoutBaseActivity<MyDataBinding : ViewDataBinding, MyViewModel : DeliveryViewModel> :
    BaseActivity<MyDataBinding, MyViewModel>() {
    override fun onFragmentAttached() {}

    override fun onResume() {
        super.onResume()
    }

}
