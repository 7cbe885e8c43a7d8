/*
 * Toggles the this-week offer card when its container is clicked, choosing the direction from
 * whether the section list is visible. Hiding the list animates the card height toward
 * getValueInPixels of 200, fades the list out and slides the titles up. Showing it first marks
 * products visible, then animates toward 96, fades the list in and slides the titles down. In both
 * paths the card is disabled and re-enabled 200 ms later, matching the animation duration.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import app.homescreen.listener.HomeScreenClickListener
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.util.UiUtil

class ProductsToggleListener(val homeScreenFragment: HomeScreenFragment): HomeScreenClickListener.OfferContainerClickListener {
    override fun clickOfferContainer() {
        val binding = homeScreenFragment.thisWeekOfferBinding
        // A null binding or list falls to the else branch, where binding!! throws.
        if(binding?.sectionList?.visibility == View.VISIBLE) {
            val offerButton = binding.offerCard
            offerButton.isEnabled = false
            offerButton.postDelayed({enableOfferButtonDelayed(homeScreenFragment)}, 200)
            // Animate height change
            animateHeight(
                offerButton.height,
                UiUtil.getValueInPixels(200f, offerButton),
                200,
                true
            )
            // Start fade-out animation for the section list
            val fadeOutAnimation = AnimationUtils.loadAnimation(homeScreenFragment.requireContext(), R.anim.fade_out)
            binding.sectionList?.startAnimation(fadeOutAnimation)
            val titleAnim = AnimationUtils.loadAnimation(homeScreenFragment.requireContext(),
                com.selravik.ksa.tortalio.R.anim.this_week_offer_title_slide_up_anim)
            // Start title text animation
            binding.subtitleText?.startAnimation(titleAnim)
            binding.titleText?.startAnimation(titleAnim)
        } else {
            // Set immediately, whereas hiding clears the flag from the height animator's updates.
            homeScreenFragment.viewModel.isProductsVisible.set(true)
            val offerButton = binding!!.offerCard
            offerButton.isEnabled = false
            offerButton.postDelayed({enableOfferButton(homeScreenFragment)}, 200)
            animateHeight(
                offerButton.height,
                UiUtil.getValueInPixels(96f, offerButton),
                200,
                false
            )


            // Start fade-in animation for the section list
            val fadeInAnimation = AnimationUtils.loadAnimation(homeScreenFragment.requireContext(), R.anim.fade_in)
            binding.sectionList?.startAnimation(fadeInAnimation)

            val titleAnim = AnimationUtils.loadAnimation(homeScreenFragment.requireContext(),
                com.selravik.ksa.tortalio.R.anim.this_week_offer_title_slide_down_anim)
            // Start title text animation
            binding.subtitleText?.startAnimation(titleAnim)
            binding.titleText?.startAnimation(titleAnim)
        }
    }

    private fun animateHeight(
        oldHeight: Int,
        newHeight: Int,
        duration: Long,
        hideProducts: Boolean
    ) {
        // Animates an Int from oldHeight to newHeight over duration ms, sending each frame to
        // onHeightAnimationUpdate.
        val heightAnimator = ValueAnimator.ofInt(oldHeight, newHeight).setDuration(duration)
        heightAnimator.addUpdateListener {
            onHeightAnimationUpdate(homeScreenFragment, hideProducts, it)
        }
        val animatorSet = AnimatorSet()
        // The set's interpolator is applied to its child animator, easing the start and end.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(heightAnimator)
        animatorSet.start()
    }

    companion object {
        private fun onHeightAnimationUpdate(
            homeScreenFragment: HomeScreenFragment,
            hideProducts: Boolean,
            valueAnimator: ValueAnimator
        ) {
            val animatedValue = valueAnimator.animatedValue as Int
            // Changing layoutParams height alone does not resize the view, so the next line
            // requests a new layout.
            homeScreenFragment.thisWeekOfferBinding?.offerCard?.layoutParams?.height = animatedValue
            homeScreenFragment.thisWeekOfferBinding?.offerCard?.requestLayout()
            // The flag is cleared on every frame while hiding, so products count as hidden from
            // the first update, not the last.
            if (hideProducts) {
                homeScreenFragment.viewModel.isProductsVisible.set(false)
            }
        }
        /**
         * Runs 200 ms after a show toggle; the binding must still exist then, or !! throws.
         */
        private fun enableOfferButton(homeScreenFragment: HomeScreenFragment) {
            val binding = homeScreenFragment.thisWeekOfferBinding!!
            val offerButton = binding.offerCard
            offerButton.isEnabled = true
        }

        /**
         * Runs 200 ms after a hide toggle, with the same non-null binding requirement.
         */
        private fun enableOfferButtonDelayed(homeScreenFragment: HomeScreenFragment) {
            val binding = homeScreenFragment.thisWeekOfferBinding!!
            val offerButton = binding.offerCard
            offerButton.isEnabled = true
        }
    }
}
