/*
 * Base bottom sheet that inflates a data-binding layout and binds a view model into it. onAttach
 * records the host when it is a BaseActivity and calls its onFragmentAttached hook. onCreateView
 * inflates layoutId, and onViewCreated binds getViewModel() to bindingVariable.
 */
package com.tortalio.api.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<MyDataBinding : ViewDataBinding, MyViewModel : BaseViewModel> : BottomSheetDialogFragment() {


    var baseActivity: BaseActivity<*, *>? = null
        private set
    private lateinit var rootView: View
    var viewDataBinding: MyDataBinding? = null
        private set
    private lateinit var viewModel: MyViewModel

    abstract val bindingVariable: Int

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun getViewModel(): MyViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host of any other type leaves baseActivity null.
        if (context is BaseActivity<*, *>) {
            this.baseActivity = context
            this.baseActivity!!.onFragmentAttached()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        // The cast is unchecked, so layoutId must generate a MyDataBinding.
        viewDataBinding = view as MyDataBinding
        rootView = view.root
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel()
        viewDataBinding!!.setVariable(bindingVariable, viewModel)
        // Applies the new variable right away instead of on the next frame.
        viewDataBinding!!.executePendingBindings()
    }

}
