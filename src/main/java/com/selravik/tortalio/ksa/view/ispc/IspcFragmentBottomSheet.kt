/*
 * Shows a code from the fragment arguments inside a bottom sheet and lets the user copy it to the
 * clipboard. newInstance stores the code under "code". onCreateView reads it back and binds it,
 * with this fragment as click listener, into CodeEntryBinding. The binding then calls
 * onClickCopyCode and closeIspcFragment through IspcFragmentListener. viewModelProviderFactory
 * must be injected before onCreateView, since it is a lateinit read there.
 */
package com.selravik.tortalio.ksa.view.ispc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.api.base.ApiBaseConfig
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.util.StorePriceUtils
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import app.databinding.CodeEntryBinding
import app.di.LoadingView
import app.ispc.IspcFragmentListener
import javax.inject.Inject

class IspcFragmentBottomSheet : BaseBottomSheetDialogFragment<CodeEntryBinding, ApiBaseConfig>(),
    LoadingView, IspcFragmentListener {

    override val layoutId = R.layout.bottom_sheet_ispc_response
    // data binding variable id handed to the base fragment
    override val bindingVariable = BR.viewModel

    // ViewModel Object.
    private lateinit var viewModel: ApiBaseConfig

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override fun closeIspcFragment() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's returned view is not used; the root of the binding read below is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // Scoped to requireActivity(), so this sheet gets the same ApiBaseConfig instance the
        // activity and its other fragments get, not one of its own.
        viewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            ApiBaseConfig::class.java
        )
        (viewDataBinding as CodeEntryBinding).setCode(arguments?.getString("code", ""))
        (viewDataBinding as CodeEntryBinding).setClickListener(this)
        return (viewDataBinding as CodeEntryBinding).root
    }

    override fun onClickCopyCode(ispcCode: String) {
        StorePriceUtils.showToast(getString(R.string.text_copied), context)
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is a fixed string; only ispcCode is the text that gets pasted.
        val clip = ClipData.newPlainText("Label", ispcCode)
        clipboard.setPrimaryClip(clip)
    }

    companion object {

        /**
         * The code goes into arguments, so it is restored when the system recreates the fragment;
         * a constructor parameter would be lost.
         */
        fun newInstance(code: String): IspcFragmentBottomSheet {

            val fragment = IspcFragmentBottomSheet()
            val args = Bundle()
            args.putString("code", code)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * This method will set the view model
     *
     * @param viewModel
     */
    public fun setViewModel(viewModel: ApiBaseConfig) {
        this.viewModel = viewModel
    }

    /**
     * Override for to pass Variable ViewModel
     */
    override fun getViewModel(): ApiBaseConfig {
        return viewModel
    }

}
