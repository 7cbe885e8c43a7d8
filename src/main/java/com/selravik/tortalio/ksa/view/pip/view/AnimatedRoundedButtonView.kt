/*
 * A click calls onAnimationStart, sets isAnimating and posts flipToNext after animationDuration
 * ms. The in-animation's listener then either posts flipToPrevious after another animationDuration
 * or dims and disables the button, and it calls onAnimationMiddle. flipToPrevious attaches an
 * out-animation listener that calls onAnimationEnd and clears isAnimating, which lets the next
 * click animate again. initAddToCartButton steps the switcher back and undoes the dimmed, disabled
 * look.
 */
package com.selravik.tortalio.ksa.view.pip.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.selravik.ksa.tortalio.R
import app.databinding.ViewSwitcherBinding

/**
 * A LinearLayout button that slides to its next layout when clicked and slides back afterwards.
 */

class AnimatedRoundedButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleRes) {

    /**
     * Inflated and attached in init; the nested listeners and companion functions reach the
     * switcher and its layouts through it.
     */
    internal val binding: ViewSwitcherBinding

    /**
     * Gets onAnimationStart on every click not blocked by isAnimating, even when showAnimation is
     * false and no flip follows.
     */
    var clickListener: AnimationCallback? = null

    var showAnimation = false

    /**
     * Decides in SlideAnimationListener whether the button flips back or stays on the new layout,
     * dimmed and disabled.
     */
    var showOutgoingAnimation = false

    private var primaryIcon = 0

    private var primaryText: String? = null

    private var primaryTextColor = 0

    private var secondaryIcon = 0

    private var secondaryText: String? = null

    private var secondaryTextColor = 0

    /**
     * True from a click until OutAnimationListener ends the return flip or initAddToCartButton
     * resets it; clicks are ignored while it is true.
     */
    internal var isAnimating = false

    private var type: Type? = null

    /**
     * Delay in ms before each flip, read from a float attribute and truncated, so 500.7 becomes
     * 500; the default is 500.
     */
    internal var animationDuration: Long = 0

    private fun handleClick(view: View) {
        if (!isAnimating) {
            clickListener?.onAnimationStart()
            if (showAnimation) {
                isAnimating = true
                scheduleShowNext()
            }
        }
    }

    fun initAddToCartButton() {
        // Only acts when the switcher has moved off secondLayout, and showPrevious steps one child
        // back.
        if (binding.switcher.currentView != binding.secondLayout) {
            isAnimating = false
            binding.root.alpha = 1f
            binding.root.isEnabled = true
            binding.switcher.showPrevious()
        }
    }

    private fun scheduleShowNext() {
        val view = this
        // Runs flipToNext on the view's thread after animationDuration ms, passing this view to
        // the companion function.
        postDelayed({ flipToNext(view) }, animationDuration)
    }

    init {
        // Both flags start on and are not read from attributes, so only code can turn them off.
        showAnimation = true
        showOutgoingAnimation = true
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.animated_rounded_button, this, true)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedRoundedButtonView
        )
        try {
            // Attribute indices follow the R.styleable.AnimatedRoundedButtonView order. An id of
            // 0 means no icon.
            primaryIcon = a.getResourceId(2, 0)
            primaryText = a.getString(3)
            primaryTextColor = a.getColor(
                4,
                resources.getColor(R.color.color_ffffff)
            )
            secondaryIcon = a.getResourceId(5, 0)
            secondaryText = a.getString(6)
            secondaryTextColor = a.getColor(
                7,
                resources.getColor(R.color.color_ffffff)
            )
            animationDuration = a.getFloat(0, 500f).toLong()
            val typeValue = a.getInt(1, 0)
            // The int selects the enum by ordinal: 0 is PRIMARY, 1 is SECONDARY, 2 is TERTIARY,
            // and 3 or more throws an index exception.
            type = Type.values()[typeValue]
            when (type) {
                Type.PRIMARY -> binding.firstLayout.background =
                    resources.getDrawable(R.drawable.primary_peacock_curved_btn_bg, null)
                Type.SECONDARY -> binding.firstLayout.background =
                    resources.getDrawable(R.drawable.secondary_stroke_curved_btn_bg, null)
                Type.TERTIARY -> binding.firstLayout.background =
                    resources.getDrawable(R.drawable.tertiary_black_curved_btn_bg, null)
                else -> {}
            }
            // Each text or icon is only filled and shown when its attribute is present; otherwise
            // the view keeps the visibility the layout gives it.
            if (null != primaryText) {
                binding.firstText.text = primaryText!!
                binding.firstText.visibility = VISIBLE
                binding.firstText.setTextColor(primaryTextColor)
            }
            if (null != secondaryText) {
                binding.secondText.text = secondaryText!!
                binding.secondText.visibility = VISIBLE
                binding.secondText.setTextColor(secondaryTextColor)
            }
            if (0 != primaryIcon) {
                binding.firstIcon.setImageResource(primaryIcon)
                binding.firstIcon.visibility = VISIBLE
            }
            if (0 != secondaryIcon) {
                binding.secondIcon.setImageResource(secondaryIcon)
                binding.secondIcon.visibility = VISIBLE
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup or the ordinal index
            // throws.
            a.recycle()
        }
        setOnClickListener { v -> handleClick(v) }
    }

    /**
     * Changes only the image; unlike init it does not set the icon's visibility.
     */
    fun setPrimaryIcon(primaryIcon: Int) {
        this.primaryIcon = primaryIcon
        binding.firstIcon.setImageResource(primaryIcon)
    }

    fun setPrimaryText(primaryText: String) {
        this.primaryText = primaryText
        binding.firstText.text = primaryText
    }


    fun setButtonBackground(resApp: Int) {
        binding.firstLayout.setBackgroundResource(resApp)
    }

    fun setPrimaryTextColor(primaryTextColor: Int) {
        // Takes a colour resource id, not a colour value, and leaves the primaryTextColor field
        // unchanged.
        binding.firstText.setTextColor(resources.getColor(primaryTextColor))
    }

    enum class Type {
        PRIMARY, SECONDARY, TERTIARY
    }

    /**
     * Listens on the in-animation of the forward flip, whose end is the middle of the whole cycle.
     */
    private class SlideAnimationListener(
        /**
         * The view.
         */
        private val view: AnimatedRoundedButtonView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // When off, the button stays on the new layout at 45% alpha and disabled until
            // initAddToCartButton restores it.
            if (view.showOutgoingAnimation) {
                view.postDelayed({ flipToPrevious(view) }, view.animationDuration)
            } else {
                view.binding.root.alpha = .45f
                view.binding.root.isEnabled = false
            }
            if (view.clickListener != null) {
                view.clickListener!!.onAnimationMiddle()
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        /**
         * Listens on the out-animation of the return flip; its end completes the cycle and lets
         * clicks animate again.
         */
        private class OutAnimationListener(private val view: AnimatedRoundedButtonView) :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (view.clickListener != null) {
                    view.clickListener!!.onAnimationEnd()
                }
                view.isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }

        companion object {
            private fun flipToPrevious(view: AnimatedRoundedButtonView) {
                // Only flips back from thirdLayout; otherwise nothing changes and no end callback
                // fires.
                if (view.binding.switcher.currentView == view.binding.thirdLayout) {
                    view.binding.switcher.setInAnimation(view.context, R.anim.slide_up_in)
                    view.binding.switcher.setOutAnimation(view.context, R.anim.slide_up_out)
                    // The listener is set after setOutAnimation because that call loads a new
                    // Animation object that replaces the previous one.
                    view.binding.switcher.outAnimation.setAnimationListener(
                        OutAnimationListener(
                            view
                        )
                    )
                    view.binding.switcher.showPrevious()
                }
            }
        }
    }

    interface AnimationCallback {
        fun onAnimationStart()
        fun onAnimationMiddle()
        fun onAnimationEnd()
    }

    companion object {
        private fun flipToNext(view: AnimatedRoundedButtonView) {
            // Acts only when the switcher shows secondLayout when the delayed post runs.
            if (view.binding.switcher.currentView == view.binding.secondLayout) {
                // The animation is loaded first so the listener is on this instance before
                // showNext starts it.
                view.binding.switcher.setInAnimation(AnimationUtils.loadAnimation(view.context, R.anim.slide_up_in))
                view.binding.switcher.inAnimation.setAnimationListener(
                    SlideAnimationListener(
                        view
                    )
                )
                view.binding.switcher.setOutAnimation(view.context, R.anim.slide_up_out)
                view.binding.switcher.showNext()
            }
        }
    }
}
