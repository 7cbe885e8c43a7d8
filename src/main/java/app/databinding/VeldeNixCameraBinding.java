/*
 * Declares the views of a camera screen: a PreviewView with a RectOverlay, capture, preview and
 * torch controls, close and flash buttons, a hint text and a bottom sheet. The search sheet's own
 * views are reached through toolbarBinding, a nested BottomSheetSearchDialogLayoutBinding, and not
 * as fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.veldeNix.view.RectOverlay;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;

public abstract class VeldeNixCameraBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToggleButton torchToggle;

  @NonNull
  public final ImageView captureImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RectOverlay rectOverlay;

  /**
   * A nested binding rather than a view; its own fields and its setVm give access to the sheet's
   * views and model.
   */
  @NonNull
  public final BottomSheetSearchDialogLayoutBinding toolbarBinding;

  /**
   * Starts null; unlike BottomSheetSearchDialogLayoutBinding, this class declares no setter for
   * it.
   */
  @Nullable
  protected VeldeNixVM vm;

  /**
   * Renames: btnFlashlightMode becomes torchToggle, btnCapture (an ImageView) becomes
   * captureImage, imgPreview becomes previewImage, and tvScannerHint becomes titleText. The two
   * ImageButtons are positional, so swapping btnClose and btnFlash compiles.
   */
  protected VeldeNixCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootLayout, BottomSheetSearchDialogLayoutBinding toolbarBinding, LinearLayout bottomSheet,
      ImageButton btnClose, ImageButton btnFlash, ToggleButton btnFlashlightMode,
      ImageView btnCapture, ImageView imgPreview, PreviewView previewView,
      RectOverlay rectOverlay, TextView tvScannerHint) {
    super(_bindingComponent, _root, _localFieldCount);
    // The two ImageViews, btnCapture and imgPreview, are positional as well, so passing them
    // swapped compiles and stores each in the other's field; rootLayout is stored as
    // coordinatorLayout.
    this.coordinatorLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.bottomSheet = bottomSheet;
    this.closeButton = btnClose;
    this.flashButton = btnFlash;
    this.torchToggle = btnFlashlightMode;
    this.captureImage = btnCapture;
    this.previewImage = imgPreview;
    this.previewView = previewView;
    this.rectOverlay = rectOverlay;
    this.titleText = tvScannerHint;
  }
}
