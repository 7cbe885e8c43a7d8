/*
 * Configures home-screen views from the ChildComponent, HomeScreenComponent, NavLink and Social
 * models. It sets visibility, text size, typeface, colors, layout sizes and images on the views it
 * is given. Each function is stateless: it reads a model and writes properties onto those views.
 * UiUtil.isLanguageRTLSupported() chooses between the Ar and En fields throughout. Color strings
 * from config get a "#" added when missing and fall back to a resource color if parsing throws.
 * setRecentlyViewedHomeComponent is the only function that writes back, trimming the list held by
 * the RecentlyViewedDataManager singleton.
 */
package app.home.bindings

import app.home.banner.getDimensionsForBanners
import app.checkout.util.setTint
import app.click.RecommendationListener
import app.homescreen.listener.HomeScreenClickListener
import app.homescreen.listener.SocialIconClickListener
import app.managers.RecentlyViewedDataManager
import android.graphics.Color
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.Social
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.homescreen.NavLink
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import app.databinding.SocialIconBinding as SocialViewContainerBinding
import androidx.core.content.ContextCompat

object HomeViewBindings {
    @JvmStatic
    fun setTextPosition(
        textView: TextView, component: ChildComponent, offsetDp: Int
    ) {
        // Builds fresh wrap-content FrameLayout params, so any width, height or margins set on the
        // view earlier are replaced rather than adjusted.
        val layoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // offsetDp goes on the anchored vertical edge, and a fixed 16dp goes on the horizontal
        // side away from the anchor. For example, "bottomRight" with offsetDp 24 gives END|BOTTOM,
        // bottomMargin pxFromDp(24) and marginStart pxFromDp(16). A null or unknown position falls
        // into the else branch, which is identical to "topLeft".
        when (component.overlayTitlePosition) {
            "topLeft" -> {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.topMargin =
                    UiUtil.pxFromDp(textView.context, offsetDp.toFloat()).toInt()
                layoutParams.marginEnd =
                    UiUtil.pxFromDp(textView.context, 16f).toInt()
            }
            "topRight" -> {
                layoutParams.gravity = Gravity.END or Gravity.TOP
                layoutParams.topMargin =
                    UiUtil.pxFromDp(textView.context, offsetDp.toFloat()).toInt()
                layoutParams.marginStart =
                    UiUtil.pxFromDp(textView.context, 16f).toInt()
            }
            "bottomLeft" -> {
                layoutParams.gravity = Gravity.START or Gravity.BOTTOM
                layoutParams.bottomMargin =
                    UiUtil.pxFromDp(textView.context, offsetDp.toFloat()).toInt()
                layoutParams.marginEnd =
                    UiUtil.pxFromDp(textView.context, 16f).toInt()
            }
            "bottomRight" -> {
                layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                layoutParams.bottomMargin =
                    UiUtil.pxFromDp(textView.context, offsetDp.toFloat()).toInt()
                layoutParams.marginStart =
                    UiUtil.pxFromDp(textView.context, 16f).toInt()
            }
            else -> {
                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.topMargin =
                    UiUtil.pxFromDp(textView.context, offsetDp.toFloat()).toInt()
                layoutParams.marginEnd =
                    UiUtil.pxFromDp(textView.context, 16f).toInt()
            }
        }
        textView.layoutParams = layoutParams
    }

    @JvmStatic
    fun setTitleBold(textView: TextView, component: ChildComponent) {
        // The title is hidden unless it is enabled and both language titles are non-blank.
        if (!component.showTitleInMainComponent || component.titleEn.isNullOrBlank() || (component.titleAr.isNullOrBlank())) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        // Only the bold case sets a typeface here; when showTitleInBold is false the view keeps
        // whatever typeface it already has.
        if (component.showTitleInBold) {
            textView.typeface = TypefaceUtil.getTypeFace(textView.context, "noto_bold")
        }
    }

    @JvmStatic
    fun setVisibilityDescription(textView: TextView, component: ChildComponent) {
        // Both language descriptions must be present, but this uses isNullOrEmpty, so a
        // whitespace-only description still counts as present, unlike the isNullOrBlank check in
        // setTitleBold.
        if (!component.descriptionEn.isNullOrEmpty() && !component.descriptionAr.isNullOrEmpty()) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setHomeContainerTitleBold(
        textView: TextView, component: HomeScreenComponent,
        view: View
    ) {
        // The title and the extra view are toggled in opposite directions: a missing title in
        // either language hides the title and shows the other view, and a full title does the
        // reverse below.
        if (component.titleAr.isNullOrEmpty() || (component.titleEn.isNullOrEmpty())) {
            textView.visibility = View.GONE
            view.visibility = View.VISIBLE
            return
        }
        // small maps to 16sp; medium and large both map to 20sp. Any other value, including null,
        // leaves the current text size unchanged.
        if (component.size == "small") {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else if (component.size == "medium") {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        } else if (component.size == "large") {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        if (component.showTitleInBold) {
            textView.typeface = TypefaceUtil.getTypeFace(textView.context, "noto_bold")
        } else {
            textView.typeface = TypefaceUtil.getTypeFace(textView.context, "noto")
        }

        textView.visibility = View.VISIBLE
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setCompaignItemImage(imageView: ImageView, navLink: NavLink) {
        // The view is hidden only when both URLs are missing. If just one exists, the URL for the
        // current language may still be null and is passed to the loader as is.
        if (navLink.imageUrlAr.isNullOrEmpty() && (navLink.imageUrlEn.isNullOrEmpty())) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        // An RTL language selects the Arabic image, otherwise the English one.
        val imageUrl =
            if (UiUtil.isLanguageRTLSupported()) navLink.imageUrlAr else navLink.imageUrlEn
        ImageLoader.loadImageAsync(imageView, imageUrl)
    }

    @JvmStatic
    fun setTextviewWidthDynamically(textView: TextView, homeScreenComponent: HomeScreenComponent) {
        // Only the width (first of the pair) is applied. The existing params object is mutated in
        // place, so the view must already have layout params.
        val bannerDimensions = getDimensionsForBanners(textView.context, homeScreenComponent)
        textView.layoutParams.width = bannerDimensions.first
    }

    @JvmStatic
    fun setArrowOrLink(imageView: ImageView, navLink: NavLink) {
        // A link that has its own images shows no arrow
        if (!navLink.imageUrlAr.isNullOrEmpty() && (!navLink.imageUrlEn.isNullOrEmpty())) {
            // When hidden here, this view is never made visible again in this function; the
            // branches below only change the drawable.
            imageView.visibility = View.GONE
            return
        }
        // action must be non-null or !! throws. Whitespace is stripped before matching, so an
        // action with spaces inside its scheme still counts as a web link and gets the link icon.
        // An action beginning with the in-app prefix tested next gets the arrow icon. Anything
        // else leaves the current drawable as it is.
        if (navLink.action!!.replace(
                "\\s+".toRegex(),
                ""
            ).matches("^(http|https)://.*$".toRegex())
        ) {
            imageView.setImageDrawable(
                imageView.context.resources
                    .getDrawable(R.drawable.ic_urllink)
            )
        } else if (navLink.action!!.replace(
                "\\s+".toRegex(),
                ""
            ).startsWith("ikeasa")
        ) {
            imageView.setImageDrawable(
                imageView.context.resources
                    .getDrawable(R.drawable.ic_arrow_right_com)
            )
        }
    }

    @JvmStatic
    fun setHomeContainerBackgroung(linearLayout: LinearLayout, component: HomeScreenComponent) {
        // showBackground picks the tinted background color; otherwise the container is painted
        // white, so a recycled container is always reset.
        if (component.showBackground) {
            linearLayout.setBackgroundColor(linearLayout.context.resources.getColor(R.color.yellow_white))
        } else {
            linearLayout.setBackgroundColor(linearLayout.context.resources.getColor(R.color.white))
        }
    }

    @JvmStatic
    fun setImageUrl(imageView: ImageView, childComponent: ChildComponent) {
        // Picks the URL by language; the ic_img_comp placeholder is handed to the loader along
        // with it.
        val imageUrl =
            if (UiUtil.isLanguageRTLSupported()) childComponent.imageUrlAr else childComponent.imageUrlEn
        ImageLoader.loadImageAsyncWithPlaceHolder(imageView, imageUrl, R.drawable.ic_img_comp)
    }

    @JvmStatic
    fun setLayoutHeightWidthDynamically(imageView: ImageView, homeScreenComponent: HomeScreenComponent) {
        // Applies both the width and the height from the banner dimensions, keeping the image at
        // the banner's proportions.
        val bannerDimensions = getDimensionsForBanners(imageView.context, homeScreenComponent)
        imageView.layoutParams.width = bannerDimensions.first
        imageView.layoutParams.height = bannerDimensions.second
    }

    @JvmStatic
    fun setLayoutWidthWidthDynamically(imageView: View, homeScreenComponent: HomeScreenComponent) {
        // Same as the text-view version, but accepts any View and sets the width only.
        val bannerDimensions = getDimensionsForBanners(imageView.context, homeScreenComponent)
        imageView.layoutParams.width = bannerDimensions.first
    }

    @JvmStatic
    fun setOfferCardHeight(view: CardView, isMenuVisible:Boolean) {
        // The cast requires the card's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. Height is 96dp while the menu is visible and 200dp otherwise.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.height = if(isMenuVisible) UiUtil.getValueInPixels(96f,view) else UiUtil.getValueInPixels(200f,view)
        view.layoutParams = params
    }

    @JvmStatic
    fun setOfferTitle(view: TextView, homeComponent: HomeScreenComponent, title:String, icon:ImageView, subTitle : TextView, isMenuVisible:Boolean, saleOfferContainer: View) {
        // Outside a ConstraintLayout the function returns at once, so the title, subtitle, colors
        // and background are all left untouched.
        if( view.parent !is ConstraintLayout) return
        val  parent = view.parent as ConstraintLayout
        // Visible menu: single-line title, down arrow, and in RTL the title's top is pinned 5dp
        // below the parent. Collapsed: each space becomes a newline, so "Big Sale Now" stacks as
        // three lines, with an up arrow, and in RTL the top constraint is cleared. Font padding is
        // included only in RTL.
        if(isMenuVisible){
            view.text = title
            icon.setImageResource(R.drawable.ic_skapa_arrow_down)
            view.includeFontPadding = UiUtil.isLanguageRTLSupported()
                setBottomMarginInDp(view, 0f)
            if (UiUtil.isLanguageRTLSupported()){
                // Cloning the parent first copies every child's current constraints, so applyTo
                // changes only this title's top. Applying an empty set would clear the constraints
                // of the parent's other children too.
                val constraintSet = ConstraintSet()
                constraintSet.clone(parent)
                constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, UiUtil.getValueInPixels(5f,view))
                constraintSet.applyTo(parent)
            }

        }
        else{
            view.text = title.replace(' ','\n')
            icon.setImageResource(R.drawable.ic_skapa_arrow_up)
            view.includeFontPadding = UiUtil.isLanguageRTLSupported()
            setBottomMarginInDp(view, 0f)
            if (UiUtil.isLanguageRTLSupported()) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(parent)
                constraintSet.clear(view.id, ConstraintSet.TOP)
                constraintSet.applyTo(parent)

            }
        }

        // Both language descriptions must be non-blank; otherwise the subtitle shows the default
        // string resource.
        if(!homeComponent.descriptionEn.isNullOrBlank() && !homeComponent.descriptionAr.isNullOrBlank()) {
            subTitle.text = if(UiUtil.isLanguageRTLSupported()) homeComponent.descriptionAr else homeComponent.descriptionEn
        }else{
            subTitle.text =  view.resources.getString(R.string.get_the_best_of_ikea)
        }

        // A value with no "#" gets one prepended, so "FF0000" parses as "#FF0000". Unparseable
        // text makes parseColor throw; the exception is caught and x keeps the white fallback. The
        // chosen color is applied to the title, the subtitle and the icon tint alike.
        if(!homeComponent.textColor.isNullOrBlank()){
            var x = ContextCompat.getColor(view.context, R.color.color_ffffff)
            try {
               x  = if (homeComponent.textColor!!.contains("#")) Color.parseColor(homeComponent.textColor) else Color.parseColor("#"+ homeComponent.textColor)
            }catch (e:Exception){
                e.printStackTrace()
            }

            view.setTextColor(x)
            subTitle.setTextColor(x)
            icon.setTint(x)
        }
        else{
            view.setTextColor(ContextCompat.getColor(view.context, R.color.color_ffffff))
            subTitle.setTextColor(ContextCompat.getColor(view.context, R.color.color_ffffff))
            icon.setTint(ContextCompat.getColor(view.context, R.color.color_ffffff))
        }
        // A configured background color is parsed the same way, falling back to color_cc0008. With
        // no color at all, a gradient drawable matching the text direction is used.
        if(!homeComponent.backgroundColor.isNullOrBlank()){
            var x = ContextCompat.getColor(view.context, R.color.color_cc0008)
            try {
                x  = if (homeComponent.backgroundColor!!.contains("#")) Color.parseColor(homeComponent.backgroundColor) else Color.parseColor("#"+ homeComponent.backgroundColor)
            }catch (e:Exception){
                e.printStackTrace()
            }
            saleOfferContainer.setBackgroundColor(x)
        }
        else{
            if (UiUtil.isLanguageRTLSupported())  saleOfferContainer.setBackgroundResource(R.drawable.gradient_red_bg_ar)
            else saleOfferContainer.setBackgroundResource(R.drawable.gradient_red_bg)
        }
    }

    private fun setBottomMarginInDp(view: TextView, marginInDp: Float) {
        // The cast requires ConstraintLayout params. Reassigning the params after changing the
        // margin makes the view request a new layout.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = UiUtil.getValueInPixels(marginInDp, view)
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun loadProImage(imageView: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // looper thread, normally the main one. The load starts after 125ms. A null or empty
            // URL loads nothing and leaves the previous image in place.
            Handler().postDelayed({ ImageLoader.loadImageAsync(imageView, url) }, 125)
        }
    }

    @JvmStatic
    fun setRecentlyViewedHomeComponent(
        view: RecommendationComponentView,
        recommendationClickListener: RecommendationListener,
        seeMoreListener: HomeScreenClickListener.SeeMoreClickListener
    ) {
        // Any missing link in the chain — no manager, no data, or an empty list — hides the whole
        // component.
        val recentlyViewedDataManager = RecentlyViewedDataManager.getInstance()
        val recentlyViewedItems = recentlyViewedDataManager?.getRecentlyViewedItems()
        val itemList = recentlyViewedItems?.recentlyViewedItems
        if (recentlyViewedDataManager == null || recentlyViewedItems == null || itemList.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        // Keeps only the first maxRecentlyViewedItemCount items; for example, 12 items with a
        // count of 10 keep indices 0 to 9. A count of zero or less yields an empty list, which is
        // still passed to the view.
        val itemSublist: ArrayList<RetailItemCommunication> = ArrayList()
        val maxRecentlyViewedItemCount =
            AppConfigManager.getInstance().recentlyViewedProductCount
        itemList.forEachIndexed { index, item ->
            if (index < maxRecentlyViewedItemCount) {
                itemSublist.add(item)
            }
        }
        // The trimmed list replaces the stored one and is pushed back to the manager, so the saved
        // history itself is shortened, not just what is displayed.
        recentlyViewedItems.recentlyViewedItems = itemSublist
        recentlyViewedDataManager.updateRecentlyViewedItemList(recentlyViewedItems)

        view.updateViewFromTypeNew(
            RecommendationComponentView.ViewType.RECENTLY_VIEWED,
            itemSublist,
            recommendationClickListener,
            isSeeMoreVisible = true,
            seeMoreClickListener = seeMoreListener
        )
    }

    @JvmStatic
    fun addSocialView(
        linearLayout: LinearLayout,
        socialList: List<Social>?,
        socialIconClickListener: SocialIconClickListener
    ) {
        // Clearing first stops repeated binding from stacking duplicate icons. A null list leaves
        // the container empty.
        linearLayout.removeAllViews()
        var binding: SocialViewContainerBinding
        socialList?.let {
            for (i in it.indices) {
                // attachToRoot is true, so each inflated row is added to linearLayout straight
                // away. The generic binding is then cast to the social icon binding type.
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(
                        linearLayout.context
                    ), R.layout.social_view_container, linearLayout, true
                ) as SocialViewContainerBinding
                binding.setSocialIconClickListener(socialIconClickListener)
                // Titles are compared case-insensitively. An unmatched title still gets a row with
                // the click listener but no icon drawable.
                when {
                    socialList[i].title.equals("facebook", true) -> binding.socialIcon.setImageDrawable(
                        linearLayout.context.resources.getDrawable(R.drawable.ic_facebook_hc)
                    )
                    socialList[i].title.equals("instagram", true) ->                         binding.socialIcon.setImageDrawable(linearLayout.context.getDrawable(R.drawable.ic_instagram_hc))
                    socialList[i].title.equals("twitter", true) ->                         binding.socialIcon.setImageDrawable(linearLayout.context.getDrawable(R.drawable.ic_twitter_hc))
                    socialList[i].title.equals("youtube", true) ->                                         binding.socialIcon.setImageDrawable(linearLayout.context.getDrawable(R.drawable.ic_youtube_hc))
                    socialList[i].title.equals("linkedin", true) ->                         binding.socialIcon.setImageDrawable(linearLayout.context.getDrawable(R.drawable.ic_linkedin_hc))
                }
                // The Social model is stored as the icon's tag, which lets the shared click
                // listener tell the rows apart.
                binding.socialIcon.tag = socialList[i]
            }
        }
    }

    /**
     * Shares its name with the overload above but fills the sale offer block instead, using the
     * component's title, colors and background image.
     */
    @JvmStatic
    fun addSocialView(
        tvSaleText: TextView,
        homeComponent: HomeScreenComponent,
        saleOfferContainer: View,
        backgroundImage: ImageView,
        tvSaleFromText: TextView,
        tvSaleToText: TextView,
        llSaleFromTo: LinearLayout,
        saleOfferImage: ImageView,
    ) {
        // The title is chosen by language, with null treated as an empty string.
        val priceText = if(UiUtil.isLanguageRTLSupported()) homeComponent.titleAr ?: "" else homeComponent.titleEn ?: ""
        // A title starting with "http" is treated as an image URL: the text row is hidden and the
        // image is loaded in its place.
        if (priceText.startsWith("http")) {
            llSaleFromTo.visibility = View.GONE
            saleOfferImage.visibility = View.VISIBLE
            ImageLoader.loadImageAsyncWithPlaceHolder(saleOfferImage, priceText,R.drawable.drawable_sale_offer)
        } else {
            llSaleFromTo.visibility = View.VISIBLE
            saleOfferImage.visibility = View.GONE
            // The title separates its lines with a literal backslash-n sequence
            val spl = priceText.split("\\n")
            // split always returns at least one element, so index 0 is always set, even for an
            // empty title. For example, "50%\nfrom Mon\nto Fri" fills the sale, from and to texts
            // in that order; any parts after the third are ignored.
            spl.forEachIndexed { index, _ ->
                when (index){
                    0 -> {
                                tvSaleText.text = spl.first()
                        if (!homeComponent.saleTextColor.isNullOrBlank()) {
                            var x =
                                ContextCompat.getColor(tvSaleText.context, R.color.color_cc0008)
                            try {
                                x  = if (homeComponent.saleTextColor!!.contains("#")) Color.parseColor(homeComponent.saleTextColor) else Color.parseColor("#"+ homeComponent.saleTextColor)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            // Sale text color is parsed like the others, with color_cc0008 as the
                            // fallback.
                            tvSaleText.setTextColor(x)
                        } else {
                            tvSaleText.setTextColor(
                                ContextCompat.getColor(
                                    tvSaleText.context, R.color.color_cc0008
                                )
                            )
                        }

                        if (!homeComponent.saleBackgroundColor.isNullOrBlank()) {
                            var x =
                                ContextCompat.getColor(tvSaleText.context, R.color.color_ffcc1f)
                            try {
                                x  = if (homeComponent.saleBackgroundColor!!.contains("#")) Color.parseColor(homeComponent.saleBackgroundColor) else Color.parseColor("#"+ homeComponent.saleBackgroundColor)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            // Sale text background falls back to color_ffcc1f when missing or
                            // unparseable.
                            tvSaleText.setBackgroundColor(x)
                        } else {
                            tvSaleText.setBackgroundColor(
                                ContextCompat.getColor(
                                    tvSaleText.context, R.color.color_ffcc1f
                                )
                            )
                        }



                        // The sale text is 40sp in RTL and 75sp otherwise.
                        val textSize1 = if(UiUtil.isLanguageRTLSupported()){40f} else {75f}

                        tvSaleText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, textSize1
                        )
                    }
                    1 ->{
                        // A non-blank part makes its view visible, but a blank part does not hide
                        // it here; the text is set either way.
                        if (spl[1].isNotBlank())  tvSaleFromText.visibility = View.VISIBLE
                        tvSaleFromText.text = spl[1]
                    }
                    2 -> {
                        if (spl[2].isNotBlank())
                            tvSaleToText.visibility = View.VISIBLE
                        tvSaleToText.text = spl[2]
                    }
                }
            }
        }

        // Same parsing as the other colors; with no color configured, the sale drawable becomes
        // the container background instead.
        if (!homeComponent.backgroundColor.isNullOrBlank()) {
            var x = ContextCompat.getColor(tvSaleText.context, R.color.color_cc0008)
            try {
                x  = if (homeComponent.backgroundColor!!.contains("#")) Color.parseColor(homeComponent.backgroundColor) else Color.parseColor("#"+ homeComponent.backgroundColor)
            }catch (e:Exception){
                e.printStackTrace()
            }
            saleOfferContainer.setBackgroundColor(x)
        } else {
            saleOfferContainer.setBackgroundResource(R.drawable.drawable_sale_offer)
        }

        // The background image is shown only when both language URLs are non-blank; it loads the
        // current language's URL over the sale drawable placeholder.
        if (!homeComponent.backgroundImageUrlEn.isNullOrBlank() && !homeComponent.backgroundImageUrlAr.isNullOrBlank()) {
            backgroundImage.visibility = View.VISIBLE
            if( UiUtil.isLanguageRTLSupported()) ImageLoader.loadImageAsyncWithPlaceHolder(backgroundImage, homeComponent.backgroundImageUrlAr, R.drawable.drawable_sale_offer)
            else ImageLoader.loadImageAsyncWithPlaceHolder(backgroundImage, homeComponent.backgroundImageUrlEn, R.drawable.drawable_sale_offer)
        }else{
            backgroundImage.visibility = View.GONE
        }
    }


}
