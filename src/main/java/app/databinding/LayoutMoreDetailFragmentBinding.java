/*
 * Abstract base for a layout binding that keeps direct references to the layout's images, linear
 * layouts, texts, dividers and scroll view, plus three nested section bindings. It also declares
 * four bindable variables whose setters are abstract. A subclass locates the views, passes them to
 * the constructor in its fixed order and performs the binding itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import app.category.ProductDetailListener;

public abstract class LayoutMoreDetailFragmentBinding extends ViewDataBinding {
  /**
   * Same base type that FragmentAssemblyDocAttachmentBindingImpl extends, held here as a nested binding.
   */
  @NonNull
  public final ProductDetailBindingBase assemblySection;

  @NonNull
  public final View headerDivider;

  /**
   * firstSection and secondSection are both ProductDetailHomeBinding and are told apart only by
   * their position among the constructor's arguments.
   */
  @NonNull
  public final ProductDetailHomeBinding firstSection;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final ProductDetailHomeBinding secondSection;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View footerDivider;

  /**
   * These four protected fields back the abstract setters below, so a subclass's binding pass can
   * read them.
   */
  @Bindable
  protected ProductDetailListener.ProductInfoListener mFragmentTransitionListener;

  @Bindable
  protected NestedScrollView mNestedScrollView;

  @Bindable
  protected ProductDetailHomeVM mViewModel;

  @Bindable
  protected ConstraintLayout mMoreInfoView;

  /**
   * Each argument is stored as received. Swapping two arguments of the same type, such as the four
   * LinearLayouts, the three ImageViews or the two nested home sections, would compile but bind
   * the wrong views.
   */
  protected LayoutMoreDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDetailBindingBase assemblySection, View headerDivider,
      ProductDetailHomeBinding firstSection, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, ProductDetailHomeBinding secondSection,
      ScrollView scrollRoot, TextView titleView, TextView subtitleView, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assemblySection = assemblySection;
    this.headerDivider = headerDivider;
    this.firstSection = firstSection;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.secondSection = secondSection;
    this.scrollRoot = scrollRoot;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerDivider = footerDivider;
  }

  public abstract void setFragmentTransitionListener(@Nullable ProductDetailListener.ProductInfoListener fragmentTransitionListener);

  public abstract void setNestedScrollView(@Nullable NestedScrollView nestedScrollView);

  public abstract void setViewModel(@Nullable ProductDetailHomeVM viewModel);

  public abstract void setMoreInfoView(@Nullable ConstraintLayout moreInfoView);
}
