/*
 * Abstract base for a camera capture screen: a CameraX PreviewView, a CustomDrawingView, capture,
 * gallery, switch-camera and cancel ImageButtons, a flash ToggleButton, hint and status TextViews
 * and an included BottomSheetSearchDialogLayoutBinding, all inside a CoordinatorLayout. It holds a
 * VeldeNixVM, a BottomSheetStatus and a FragmentType for a subclass to bind, with no setters
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.utils.BottomSheetStatus;
import com.selravik.tortalio.ksa.utils.FragmentType;
import com.selravik.tortalio.ksa.view.veldeNix.view.CustomDrawingView;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;

public abstract class VeldeNixBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  /**
   * An included layout's binding rather than a View; its views are reached through that binding's
   * own fields.
   */
  public final BottomSheetSearchDialogLayoutBinding toolbar;

  public final CustomDrawingView customDrawingView;

  public final ImageButton captureButton;

  public final ImageButton galleryButton;

  public final ToggleButton flashToggle;

  public final ImageButton switchCameraButton;

  public final ImageButton cancelButton;

  public final PreviewView cameraPreview;

  public final TextView hintText;

  public final TextView statusText;

  /**
   * These three variables use plain names without the m prefix used elsewhere in this package.
   */
  protected VeldeNixVM viewModel;

  protected BottomSheetStatus bottomSheetStatus;

  protected FragmentType fragmentType;

  protected VeldeNixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, BottomSheetSearchDialogLayoutBinding toolbar, CustomDrawingView drawingView,
      ImageButton captureButton, ImageButton galleryButton, ToggleButton flashToggle,
      ImageButton switchCameraButton, ImageButton cancelButton, PreviewView cameraPreview, TextView hintText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    // Filled from the parameter drawingView, so the field and parameter names differ.
    this.customDrawingView = drawingView;
    this.captureButton = captureButton;
    this.galleryButton = galleryButton;
    this.flashToggle = flashToggle;
    this.switchCameraButton = switchCameraButton;
    this.cancelButton = cancelButton;
    this.cameraPreview = cameraPreview;
    this.hintText = hintText;
    this.statusText = statusText;
  }
}
