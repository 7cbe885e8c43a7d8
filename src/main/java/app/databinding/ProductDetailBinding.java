/*
 * Abstract binding for the product detail screen. It exposes a large set of view references and
 * three nested bindings of included layouts as public final fields, plus seven protected
 * variables. The constructor receives each view positionally and assigns it once, then looks up
 * four more views by id under the root. Five variables have abstract setters here;
 * mStockAvailability and mViewModel have none in this class. No data is bound in this class; that
 * work belongs to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.ksa.tortalio.R;

import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView;
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

import app.category.ProductDetailListener;
import app.category.SeeMoreListener;
import app.category.ToolbarListener;
import app.click.RecommendationListener;

/**
 * The protected fields starting with m are the binding variables. The public final fields are
 * views, and callers read them directly; each reference is fixed for the binding's life.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  protected ProductDetailListener mClickListener;

  protected ProductDetailListener.ProductInfoListener mFragmentTransitionListener;

  protected RecommendationListener mRecommendationClickListener;

  protected SeeMoreListener mSeeMoreClickListener;

  /**
   * This class declares no setter for this variable or for mViewModel.
   */
  protected StockAvailabilityResponse mStockAvailability;

  protected ToolbarListener mToolbarIconsVisibilityListener;

  protected ProductDetailHomeVM mViewModel;

  /**
   * These are ConstraintLayout barriers, which only position other views and draw nothing
   * themselves.
   */
  public final Barrier bindingBarrierTop;

  public final Barrier barrier3;

  /**
   * Both are AnimatedRoundedButtonView, unlike the plain Button fields bindingBtnPrimary and
   * bindingBtnSecondary below.
   */
  public final AnimatedRoundedButtonView bindingAddToBagButton;

  public final AnimatedRoundedButtonView bindingBtnFavourite;

  public final Button bindingBtnPrimary;

  public final Button bindingBtnSecondary;

  /**
   * Two quantity controls of the same type. Because both are passed positionally, a caller that
   * swaps them still compiles but binds each to the other's view.
   */
  public final QuantityButtonView bindingButton;

  public final QuantityButtonView bindingButton1;

  public final AppCompatImageView bindingImageBack;

  public final ConstraintLayout bindingLayoutHeader;

  public final ConstraintLayout bindingLayoutPrice;

  public final ConstraintLayout bindingLayoutStock;

  public final ConstraintLayout bindingLayoutVariantDelivery;

  /**
   * Seventeen numbered constraint layouts; the constructor takes them in the same ascending order.
   */
  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final ConstraintLayout constraintLayout7;

  public final ConstraintLayout constraintLayout8;

  public final ConstraintLayout constraintLayout9;

  public final ConstraintLayout constraintLayout10;

  public final ConstraintLayout constraintLayout11;

  public final ConstraintLayout constraintLayout12;

  public final ConstraintLayout constraintLayout13;

  public final ConstraintLayout constraintLayout14;

  public final ConstraintLayout constraintLayout15;

  public final ConstraintLayout constraintLayout16;

  public final ConstraintLayout constraintLayout17;

  /**
   * Five recommendation views of one type, taken in order 1 to 5.
   */
  public final RecommendationComponentView bindingRecommendation1;

  public final RecommendationComponentView bindingRecommendation2;

  public final RecommendationComponentView bindingRecommendation3;

  public final RecommendationComponentView bindingRecommendation4;

  public final RecommendationComponentView bindingRecommendation5;

  public final View bindingSaperatorBtnSizeReviews;

  /**
   * Separators are plain View. bindingSapprator10 comes right after 1 in both the field list and
   * the parameter list, so the order is not numeric.
   */
  public final View bindingSapprator1;

  public final View bindingSapprator10;

  public final View bindingSapprator2;

  public final View bindingSapprator3;

  public final View bindingSapprator4;

  public final View bindingSapprator5;

  public final View bindingSapprator6;

  public final View bindingSapprator7;

  public final View bindingSapprator8;

  public final View bindingSapprator9;

  public final ProductDetailScrollBarView bindingScrollBar;

  public final ImageView circle1;

  public final ImageView circle2;

  public final ImageView circle3;

  public final ImageView circle4;

  /**
   * Only circle5 is an AppCompatImageView, so the caller must pass that type in its slot.
   */
  public final AppCompatImageView circle5;

  public final ImageView circle6;

  public final ImageView circle7;

  public final ImageView circle8;

  public final ImageView circle9;

  public final ImageView circle10;

  public final ImageView circle11;

  public final ImageView circle12;

  public final ImageView circle13;

  public final ImageView circle14;

  public final ImageView circle15;

  /**
   * A nested binding for an included layout rather than a view; its own views are reached through
   * it.
   */
  public final RecommendationBinding3 component;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final LinearLayout linearLayout8;

  /**
   * Despite the m prefix, these are view references, not binding variables.
   */
  public final CardView mCardMediaPlayer;

  public final CardView mCardVideo;

  public final LinearLayout mLnrMediaContainer;

  public final TextView mTxtMedialHeader;

  public final TextView mTxtMedialHeader1;

  public final TextView mTxtReci;

  /**
   * Two more nested bindings of included layouts, reached like component above.
   */
  public final LayoutMoreDetailFragmentBinding productDetailStockBinding;

  public final LayoutProductSizingBinding productPriceView;

  public final ProgressBar progressBarHorizontal;

  public final RatingBar ratingBar;

  public final RecyclerView recyclerViewPDPImages;

  public final Space space;

  public final Space space13;

  public final Space space35;

  public final NestedScrollView svScrollView;

  /**
   * The numbered text views are not in numeric order: textView2 follows textView19, and textView32
   * to 35 sit near the end of the list.
   */
  public final TextView textView11;

  public final TextView textView15;

  public final TextView textView18;

  public final TextView textView19;

  public final TextView textView2;

  public final TextView textView20;

  public final TextView textView21;

  public final TextView textView31;

  /**
   * A Button despite the txt prefix, as is viewProductQuantity further down.
   */
  public final Button txtActionBtn;

  /**
   * Nine age icon text views: txtAgeIcon, then 1 to 8.
   */
  public final TextView txtAgeIcon;

  public final TextView txtAgeIcon1;

  public final TextView txtAgeIcon2;

  public final TextView txtAgeIcon3;

  public final TextView txtAgeIcon4;

  public final TextView txtAgeIcon5;

  public final TextView txtAgeIcon6;

  public final TextView txtAgeIcon7;

  public final TextView txtAgeIcon8;

  /**
   * An AppCompatImageView despite the txt prefix.
   */
  public final AppCompatImageView txtInfoIcon;

  public final TextView txtPDPHeader;

  public final TextView txtProductDescription;

  public final TextView txtProductDetails;

  public final TextView txtProductRef;

  public final TextView txtProductTitle;

  public final TextView txtReciMsg;

  public final TextView txtRoomType;

  public final TextView txtSeeMoreVariants;

  public final TextView txtVariant;

  /**
   * Eight video heading views: txtVideoHeading, then 1 to 7.
   */
  public final TextView txtVideoHeading;

  public final TextView txtVideoHeading1;

  public final TextView txtVideoHeading2;

  public final TextView txtVideoHeading3;

  public final TextView txtVideoHeading4;

  public final TextView txtVideoHeading5;

  public final TextView txtVideoHeading6;

  public final TextView txtVideoHeading7;

  public final TextView txtWarningAgeCode;

  public final TextView txtWarningAgeVal;

  public final TextView txtYears1;

  public final TextView textView32;

  public final TextView textView33;

  public final TextView textView34;

  public final TextView textView35;

  public final Button viewProductQuantity;

  public final TextView vwProductPrice;

  public final TextView vwProductPrice2;

  public final TextView vwProductPrice3;

  public final View vwSapprator1;

  /**
   * The last constructor parameter; the four views declared after it are not parameters.
   */
  public final ViewPager2 viewpagerPDPImages;

  /**
   * Views the product detail screen reaches by id: the wishlist heart, the stock status arrow, the
   * express delivery message and the container the customer photos are added to.
   */
  public final ImageView ivWishlist;

  public final ImageView ivProductStockStatusArrow;

  public final TextView tvExpDeliveryMessage;

  public final FrameLayout cardContainer;

  /**
   * Each parameter after the first three is assigned to the field of the same name. Many share a
   * type, so arguments passed out of order still compile but bind the wrong views.
   * _localFieldCount goes to ViewDataBinding, which sizes its slots for observed fields.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bindingBarrierTop, Barrier barrier3, AnimatedRoundedButtonView bindingAddToBagButton,
      AnimatedRoundedButtonView bindingBtnFavourite, Button bindingBtnPrimary,
      Button bindingBtnSecondary, QuantityButtonView bindingButton,
      QuantityButtonView bindingButton1, AppCompatImageView bindingImageBack,
      ConstraintLayout bindingLayoutHeader, ConstraintLayout bindingLayoutPrice,
      ConstraintLayout bindingLayoutStock, ConstraintLayout bindingLayoutVariantDelivery,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
      ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10,
      ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12,
      ConstraintLayout constraintLayout13, ConstraintLayout constraintLayout14,
      ConstraintLayout constraintLayout15, ConstraintLayout constraintLayout16,
      ConstraintLayout constraintLayout17,
      RecommendationComponentView bindingRecommendation1,
      RecommendationComponentView bindingRecommendation2,
      RecommendationComponentView bindingRecommendation3,
      RecommendationComponentView bindingRecommendation4,
      RecommendationComponentView bindingRecommendation5, View bindingSaperatorBtnSizeReviews,
      View bindingSapprator1, View bindingSapprator10, View bindingSapprator2,
      View bindingSapprator3, View bindingSapprator4, View bindingSapprator5,
      View bindingSapprator6, View bindingSapprator7, View bindingSapprator8,
      View bindingSapprator9, ProductDetailScrollBarView bindingScrollBar, ImageView circle1,
      ImageView circle2, ImageView circle3, ImageView circle4, AppCompatImageView circle5,
      ImageView circle6, ImageView circle7, ImageView circle8, ImageView circle9,
      ImageView circle10, ImageView circle11, ImageView circle12, ImageView circle13,
      ImageView circle14, ImageView circle15, RecommendationBinding3 component,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7,
      LinearLayout linearLayout8, CardView mCardMediaPlayer, CardView mCardVideo,
      LinearLayout mLnrMediaContainer, TextView mTxtMedialHeader, TextView mTxtMedialHeader1,
      TextView mTxtReci, LayoutMoreDetailFragmentBinding productDetailStockBinding,
      LayoutProductSizingBinding productPriceView, ProgressBar progressBarHorizontal,
      RatingBar ratingBar, RecyclerView recyclerViewPDPImages, Space space, Space space13,
      Space space35, NestedScrollView svScrollView, TextView textView11, TextView textView15,
      TextView textView18, TextView textView19, TextView textView2, TextView textView20,
      TextView textView21, TextView textView31, Button txtActionBtn,
      TextView txtAgeIcon, TextView txtAgeIcon1, TextView txtAgeIcon2, TextView txtAgeIcon3,
      TextView txtAgeIcon4, TextView txtAgeIcon5, TextView txtAgeIcon6, TextView txtAgeIcon7,
      TextView txtAgeIcon8, AppCompatImageView txtInfoIcon,
      TextView txtPDPHeader, TextView txtProductDescription, TextView txtProductDetails,
      TextView txtProductRef, TextView txtProductTitle, TextView txtReciMsg, TextView txtRoomType,
      TextView txtSeeMoreVariants, TextView txtVariant, TextView txtVideoHeading,
      TextView txtVideoHeading1, TextView txtVideoHeading2, TextView txtVideoHeading3,
      TextView txtVideoHeading4, TextView txtVideoHeading5, TextView txtVideoHeading6,
      TextView txtVideoHeading7, TextView txtWarningAgeCode, TextView txtWarningAgeVal,
      TextView txtYears1, TextView textView32, TextView textView33, TextView textView34,
      TextView textView35, Button viewProductQuantity, TextView vwProductPrice,
      TextView vwProductPrice2, TextView vwProductPrice3, View vwSapprator1,
      ViewPager2 viewpagerPDPImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingBarrierTop = bindingBarrierTop;
    this.barrier3 = barrier3;
    this.bindingAddToBagButton = bindingAddToBagButton;
    this.bindingBtnFavourite = bindingBtnFavourite;
    this.bindingBtnPrimary = bindingBtnPrimary;
    this.bindingBtnSecondary = bindingBtnSecondary;
    this.bindingButton = bindingButton;
    this.bindingButton1 = bindingButton1;
    this.bindingImageBack = bindingImageBack;
    this.bindingLayoutHeader = bindingLayoutHeader;
    this.bindingLayoutPrice = bindingLayoutPrice;
    this.bindingLayoutStock = bindingLayoutStock;
    this.bindingLayoutVariantDelivery = bindingLayoutVariantDelivery;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout16 = constraintLayout16;
    this.constraintLayout17 = constraintLayout17;
    this.bindingRecommendation1 = bindingRecommendation1;
    this.bindingRecommendation2 = bindingRecommendation2;
    this.bindingRecommendation3 = bindingRecommendation3;
    this.bindingRecommendation4 = bindingRecommendation4;
    this.bindingRecommendation5 = bindingRecommendation5;
    this.bindingSaperatorBtnSizeReviews = bindingSaperatorBtnSizeReviews;
    this.bindingSapprator1 = bindingSapprator1;
    this.bindingSapprator10 = bindingSapprator10;
    this.bindingSapprator2 = bindingSapprator2;
    this.bindingSapprator3 = bindingSapprator3;
    this.bindingSapprator4 = bindingSapprator4;
    this.bindingSapprator5 = bindingSapprator5;
    this.bindingSapprator6 = bindingSapprator6;
    this.bindingSapprator7 = bindingSapprator7;
    this.bindingSapprator8 = bindingSapprator8;
    this.bindingSapprator9 = bindingSapprator9;
    this.bindingScrollBar = bindingScrollBar;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.circle7 = circle7;
    this.circle8 = circle8;
    this.circle9 = circle9;
    this.circle10 = circle10;
    this.circle11 = circle11;
    this.circle12 = circle12;
    this.circle13 = circle13;
    this.circle14 = circle14;
    this.circle15 = circle15;
    this.component = component;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.mCardMediaPlayer = mCardMediaPlayer;
    this.mCardVideo = mCardVideo;
    this.mLnrMediaContainer = mLnrMediaContainer;
    this.mTxtMedialHeader = mTxtMedialHeader;
    this.mTxtMedialHeader1 = mTxtMedialHeader1;
    this.mTxtReci = mTxtReci;
    this.productDetailStockBinding = productDetailStockBinding;
    this.productPriceView = productPriceView;
    this.progressBarHorizontal = progressBarHorizontal;
    this.ratingBar = ratingBar;
    this.recyclerViewPDPImages = recyclerViewPDPImages;
    this.space = space;
    this.space13 = space13;
    this.space35 = space35;
    this.svScrollView = svScrollView;
    this.textView11 = textView11;
    this.textView15 = textView15;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView31 = textView31;
    this.txtActionBtn = txtActionBtn;
    this.txtAgeIcon = txtAgeIcon;
    this.txtAgeIcon1 = txtAgeIcon1;
    this.txtAgeIcon2 = txtAgeIcon2;
    this.txtAgeIcon3 = txtAgeIcon3;
    this.txtAgeIcon4 = txtAgeIcon4;
    this.txtAgeIcon5 = txtAgeIcon5;
    this.txtAgeIcon6 = txtAgeIcon6;
    this.txtAgeIcon7 = txtAgeIcon7;
    this.txtAgeIcon8 = txtAgeIcon8;
    this.txtInfoIcon = txtInfoIcon;
    this.txtPDPHeader = txtPDPHeader;
    this.txtProductDescription = txtProductDescription;
    this.txtProductDetails = txtProductDetails;
    this.txtProductRef = txtProductRef;
    this.txtProductTitle = txtProductTitle;
    this.txtReciMsg = txtReciMsg;
    this.txtRoomType = txtRoomType;
    this.txtSeeMoreVariants = txtSeeMoreVariants;
    this.txtVariant = txtVariant;
    this.txtVideoHeading = txtVideoHeading;
    this.txtVideoHeading1 = txtVideoHeading1;
    this.txtVideoHeading2 = txtVideoHeading2;
    this.txtVideoHeading3 = txtVideoHeading3;
    this.txtVideoHeading4 = txtVideoHeading4;
    this.txtVideoHeading5 = txtVideoHeading5;
    this.txtVideoHeading6 = txtVideoHeading6;
    this.txtVideoHeading7 = txtVideoHeading7;
    this.txtWarningAgeCode = txtWarningAgeCode;
    this.txtWarningAgeVal = txtWarningAgeVal;
    this.txtYears1 = txtYears1;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.viewProductQuantity = viewProductQuantity;
    this.vwProductPrice = vwProductPrice;
    this.vwProductPrice2 = vwProductPrice2;
    this.vwProductPrice3 = vwProductPrice3;
    this.vwSapprator1 = vwSapprator1;
    this.viewpagerPDPImages = viewpagerPDPImages;
    // findViewById searches the whole tree under the root, included layouts too. It returns null
    // when no view has the id, so each of these four fields may be null.
    this.ivWishlist = _root.findViewById(R.id.ivWishlist);
    this.ivProductStockStatusArrow = _root.findViewById(R.id.ivProductStockStatusArrow);
    this.tvExpDeliveryMessage = _root.findViewById(R.id.tvExpDeliveryMessage);
    // The generic lookup casts to FrameLayout here, so a view of another type under this id throws
    // ClassCastException during construction.
    this.cardContainer = _root.findViewById(R.id.cardContainer);
  }

  /**
   * All five abstract setters take listeners; the data variables get no setter in this class.
   */
  public abstract void setClickListener(ProductDetailListener clickListener);

  public abstract void setFragmentTransitionListener(
      ProductDetailListener.ProductInfoListener fragmentTransitionListener);

  public abstract void setRecommendationClickListener(
      RecommendationListener recommendationClickListener);

  public abstract void setSeeMoreClickListener(SeeMoreListener seeMoreClickListener);

  public abstract void setToolbarIconsVisibilityListener(
      ToolbarListener toolbarIconsVisibilityListener);
}
