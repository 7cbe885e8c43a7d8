/*
 * Abstract data binding base for a visual search camera layout. The constructor takes the three
 * framework arguments plus ten views and one included binding, hands the framework arguments to
 * ViewDataBinding, and stores the rest as public final fields. viewModel is a protected VeldeNixVM
 * with no setter declared here, so a subclass supplies both it and the views.
 */
package app.databinding;

import android.view.View;

import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;

public abstract class VisualSearchBinding extends androidx.databinding.ViewDataBinding {
    protected VeldeNixVM viewModel;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * The binding object of the included bottom sheet layout, held in place of a plain view.
     */
    public final BottomSheetSearchDialogLayoutBinding bottomSheet;
    public final android.widget.ImageButton clHint;
    public final android.widget.ImageButton ibMoreInfo;
    /**
     * Assigned from the constructor's torchToggle argument.
     */
    public final android.widget.ToggleButton flashToggle;
    public final android.widget.ImageButton imageBtnBackAndClose;
    public final androidx.camera.view.PreviewView previewView;
    public final com.selravik.tortalio.ksa.view.veldeNix.view.RectOverlay rectOverlay;
    public final android.widget.TextView titleText;
    public final android.widget.TextView ivSearch;
    public final android.widget.TextView ivQrCode;

    protected VisualSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , BottomSheetSearchDialogLayoutBinding bottomSheet
            , android.widget.ImageButton clHint
            , android.widget.ImageButton ibMoreInfo
            , android.widget.ToggleButton torchToggle
            , android.widget.ImageButton imageBtnBackAndClose
            , androidx.camera.view.PreviewView previewView
            , com.selravik.tortalio.ksa.view.veldeNix.view.RectOverlay rectOverlay
            , android.widget.TextView titleText
            , android.widget.TextView ivSearch
            , android.widget.TextView ivQrCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.bottomSheet = bottomSheet;
        this.clHint = clHint;
        this.ibMoreInfo = ibMoreInfo;
        this.flashToggle = torchToggle;
        this.imageBtnBackAndClose = imageBtnBackAndClose;
        this.previewView = previewView;
        this.rectOverlay = rectOverlay;
        this.titleText = titleText;
        this.ivSearch = ivSearch;
        this.ivQrCode = ivQrCode;
    }
}
