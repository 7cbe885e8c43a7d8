/*
 * Wraps a campaign screen built from a ChildComponent passed in the arguments. newInstance stores
 * the component under CHILD_COMPONENT_OBJ, onAttach reads it back into mChildComponent, and
 * onCreate, which runs after onAttach, passes it to HomeCompaignFragment as the initial child. The
 * toolbar is a back toolbar, and showToolbarTitle either shows its subtitle with the component's
 * English title, or Arabic title when the language is right-to-left, or hides it.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.selravik.homescreen.ChildComponent
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.util.UiUtil
import app.databinding.ToolbarHomeBinding

class CompaignDetailFragment : BaseFragmentForNewModules() {

    private var binding: ToolbarHomeBinding? = null
   lateinit var mChildComponent:ChildComponent

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

   override fun onAttach(context: Context) {
        super.onAttach(context)
       // If the key is missing, mChildComponent stays uninitialized and onCreate throws
       // UninitializedPropertyAccessException.
       if (arguments != null && arguments!!.containsKey("CHILD_COMPONENT_OBJ")) {
                mChildComponent =arguments!!.getParcelable<Parcelable>("CHILD_COMPONENT_OBJ")!! as ChildComponent
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val  mHomeCampaignFragment = HomeCompaignFragment.newInstance(mChildComponent)
        setInitialFragment(mHomeCampaignFragment)
    }

    fun showToolbarTitle(showTitle:Boolean?){
        // A null showTitle throws here because of the !!.
        if(showTitle!!){
            var titleText:String?
            titleText = mChildComponent.titleEn
            // The Arabic title replaces the English one only when the language is right-to-left.
            if(UiUtil.isLanguageRTLSupported()) titleText= mChildComponent.titleAr
            // Before getRightMenu has run, binding is null and these calls do nothing.
            binding?.subtitleView?.visibility = View.VISIBLE
            binding?.subtitleView?.text = titleText
        }
        else {
            binding?.subtitleView?.visibility = View.GONE
        }

    }

    override fun getRightMenu(context: Context?, parent: ViewGroup?): View {
        binding = getToolbar(parent, showBackToolBar = true, commonToolbarListener = backToolbarListener)
        return binding!!.root
    }

    companion object {
        fun newInstance(mChildComponent: ChildComponent): ContentFragment {
            val compaignDetailFragment =  CompaignDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("CHILD_COMPONENT_OBJ", mChildComponent)
            compaignDetailFragment.arguments = bundle
            return compaignDetailFragment
        }
    }
}
