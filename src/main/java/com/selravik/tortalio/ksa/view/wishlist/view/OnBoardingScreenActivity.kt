/*
 * Runs a three-step onboarding screen whose image and title are held in FavoriteTitleVM and bound
 * to the layout. onCreate shows the first step. Each proceed click, tracked in count, moves to the
 * next step, and the third click closes the activity. Skip closes it at once. The images follow
 * the language direction.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.ViewDataBindingBase
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseActivity
import dagger.android.support.HasSupportFragmentInjector
import app.listeners.WishlistActionListener
import app.binding.errors.MiscUtils

class OnBoardingScreenActivity : BaseActivity<ViewDataBindingBase, FavoriteTitleVM>(),
    HasSupportFragmentInjector {

    /**
     * Must be assigned before onCreate runs, because onCreate calls getViewModel, which reads this
     * field. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private val layoutId: Int = R.layout.activity_onboarding_screen

    // Index of the onboarding step currently shown
    var count = 0

    private val clickListener =
        object : WishlistActionListener.ProceedSkipListener {
            // Branches on the step shown before the click, then increments count. Trace: count 0
            // shows step two; count 1 shows step three, hides the title and changes the button
            // text to proceed; count 2 finishes the activity.
            override fun onProceedClick() {
                when (count) {
                    0 -> {
                        getViewModel().setTitle(getString(R.string.swipe_right_msg))
                        if (UiUtil.isLanguageRTLSupported())
                            getViewModel().setDrawable(
                                getDrawable(R.drawable.onboarding_ar_2)!!)
                        else
                            getViewModel().setDrawable(
                                getDrawable(R.drawable.onboarding_en_2)!!)
                    }
                    1 -> {
                        getViewModel().setTitle(getString(R.string.swipe_left_msg))
                        if (UiUtil.isLanguageRTLSupported())
                            getViewModel().setDrawable(
                                getDrawable(R.drawable.onboarding_ar_3)!!)
                        else
                            getViewModel().setDrawable(
                                getDrawable(R.drawable.onboarding_en_3)!!)
                        viewDataBinding!!.titleText.visibility = View.INVISIBLE
                        viewDataBinding!!.button.text = getString(R.string.proceed)
                    }
                    else -> finish()
                }
                count++
            }

            override fun onSkipForNowClick() {
                finish()
            }
        }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * A new ViewModelProvider is made on each call, but it returns the one FavoriteTitleVM stored
     * for this activity, so every setTitle and setDrawable call reaches the same instance.
     */
    override fun getViewModel(): FavoriteTitleVM {
        return ViewModelProvider(this, viewModelProviderFactory).get(FavoriteTitleVM::class.java)
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Right-to-left languages get the ar image set. getDrawable is forced non-null with !!.
        val drawable = if (UiUtil.isLanguageRTLSupported()) {
            getDrawable(R.drawable.onboarding_ar_1)!!
        } else {
            getDrawable(R.drawable.onboarding_en_1)!!
        }
        // The button starts with the continue text and keeps it until the second proceed click
        // changes it.
        viewDataBinding!!.button.text = getString(R.string.wl_continue)
        getViewModel().setDrawable(drawable)
        getViewModel().setTitle(getString(R.string.add_your_fav))
        viewDataBinding!!.setOnBoardingScreenClickListener(
            clickListener
        )

    }

    /**
     * Runs after super.onBackPressed so that the chosen animation applies to the closing
     * transition. Right-to-left languages get the rtl pair.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(MiscUtils.isLanguageRTLSupported()) {
            overridePendingTransition(
                R.anim.anim_out_left_to_right_rtl,
                R.anim.anim_left_to_right_rtl
            )
        }else{
            overridePendingTransition(
                R.anim.anim_out_left_to_right,
                R.anim.anim_left_to_right
            )
        }
    }

    override fun supportFragmentInjector() = null
}
