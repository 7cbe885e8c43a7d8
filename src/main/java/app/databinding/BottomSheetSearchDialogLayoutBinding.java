/*
 * Declares the view fields and data variables of a search bottom sheet binding. The constructor
 * receives the views already found, in positional order, and stores each one in a final field. A
 * subclass implements setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selravik.tortalio.ksa.utils.BottomSheetStatus;
import com.selravik.tortalio.ksa.utils.FragmentType;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;

public abstract class BottomSheetSearchDialogLayoutBinding extends ViewDataBinding {

  /**
   * Every view field is final and annotated non-null, and each is set exactly once in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView resultLabel;

  @NonNull
  public final ViewPager2 viewPager2NoResult;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  /**
   * Twelve positional arguments whose order differs from the field order. Some share a type (two
   * ConstraintLayouts, two TextViews), so misordering compiles. Renames: cardGallery becomes
   * cardView, imgProduct imageView, rcRecentSearches rvProducts, tvRecentSearchTitle resultLabel,
   * tvSubtitle productLabel, tlVeldeNix tabLayout, vpSimilarItems viewPager2NoResult and
   * rootLayout bottomSheetLayout.
   */
  protected BottomSheetSearchDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, CardView cardGallery,
      ImageButton btnBack, ImageView imgProduct, RecyclerView rcRecentSearches,
      ProgressBar progressBar, NestedScrollView scrollView, TabLayout tlVeldeNix,
      TextView tvRecentSearchTitle, TextView tvSubtitle, ViewPager2 vpSimilarItems) {
    // _localFieldCount is passed through to size the base class's slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardView = cardGallery;
    this.backButton = btnBack;
    this.imageView = imgProduct;
    this.rvProducts = rcRecentSearches;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tabLayout = tlVeldeNix;
    this.resultLabel = tvRecentSearchTitle;
    this.productLabel = tvSubtitle;
    this.viewPager2NoResult = vpSimilarItems;
  }

  /**
   * Abstract: the implementing binding decides how the model is stored and when views rebind.
   */
  public abstract void setVm(@Nullable VeldeNixVM vm);

  /**
   * Starts null; this class declares no setter for it or for fragmentType, only setVm for vm.
   */
  @Nullable
  protected BottomSheetStatus bottomSheetStatus;

  @Nullable
  protected FragmentType fragmentType;

  @Nullable
  protected VeldeNixVM vm;
}
