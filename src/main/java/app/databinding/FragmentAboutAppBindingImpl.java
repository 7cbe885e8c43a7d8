/*
 * Fills an about screen from an AboutAppVM and routes clicks on four views to a
 * LogsAndLegalListener. Plain getters such as build number, URLs and user details are read only
 * when the view model is replaced or a full rebind runs. Two ObservableBooleans, debug build and
 * log capture running, are observed through registration slots 0 and 1, and they drive visibility
 * and the capture button's animation and text. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind, and executeBindings then takes the bits and updates the
 * affected views. Clicks go through ClickHandler instances that call back into
 * _internalCallbackOnClick with ids 1 to 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import app.feedback.FeedbackViewBinder;
import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppVM;
import com.selravik.ksa.tortalio.R;
import ui.listeners.ProfileClickListener;

public class FragmentAboutAppBindingImpl extends AboutAppBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views that have ids but no binding expression sit at slots 15 to 22 of the 23-slot
     * array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_product_recalls, 15);
        sViewsWithIds.put(R.id.iv_product_recalls, 16);
        sViewsWithIds.put(R.id.tv_privacy_policy, 17);
        sViewsWithIds.put(R.id.iv_privacy_policy, 18);
        sViewsWithIds.put(R.id.divider_bottom, 19);
        sViewsWithIds.put(R.id.tv_firebase_installation_id, 20);
        sViewsWithIds.put(R.id.cl_inter_ikea_system, 21);
        sViewsWithIds.put(R.id.tv_copy_right_symbol, 22);
    }

    /**
     * The four click listeners are built once in the constructor and attached only during a full
     * rebind (bit 0x10). Each one forwards its id to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener privacyPolicyClickListener;
    private final TextView captureLogsButton;
    @Nullable
    private final View.OnClickListener productRecallsClickListener;
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener shareExistingLogsClickListener;
    @Nullable
    private final View.OnClickListener shareLogsClickListener;
    /**
     * Dirty bits: 0x1 debug build, 0x2 log capture running, 0x4 click listener, 0x8 view model,
     * 0x10 full rebind. The value -1 marks everything dirty until the constructor's invalidateAll
     * sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentAboutAppBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentAboutAppBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // 2 is the number of observed local fields, the ObservableBoolean slots 0 and 1. Slots 0
        // and 4 are kept in this class as rootLayout and captureLogsButton instead of being handed
        // to the base class.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[19]
                , (ImageView) bindings[18]
                , (ImageView) bindings[16]
                , (TableLayout) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        this.versionLayout.setTag(null);
        this.linksLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.captureLogsButton = (TextView) bindings[4];
        this.captureLogsButton.setTag(null);
        this.infoTable.setTag(null);
        this.titleText.setTag(null);
        this.versionText.setTag(null);
        this.buildText.setTag(null);
        this.copyrightText.setTag(null);
        this.sectionText.setTag(null);
        this.licenseText.setTag(null);
        this.ratingText.setTag(null);
        this.storeText.setTag(null);
        this.legalText.setTag(null);
        this.contactText.setTag(null);
        setRootTag(root);
        // listeners
        privacyPolicyClickListener = new ClickHandler(this, 2);
        shareLogsClickListener = new ClickHandler(this, 3);
        shareExistingLogsClickListener = new ClickHandler(this, 4);
        productRecallsClickListener = new ClickHandler(this, 1);
        // Requests the first full rebind, which attaches the listeners created above and fills
        // every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the binding id of "aboutAppClickListener", 184 that of "viewModel"
        if (7 == variableId) {
            setAboutAppClickListener(
                    (ProfileClickListener.LogsAndLegalListener) variable);
        } else if (184 == variableId) {
            setViewModel((AboutAppVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * localFieldId follows the updateRegistration slots in executeBindings: 0 debug build, 1 log
     * capture running. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDebugBuildChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onLogCaptureRunningChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-object change id 0 marks the flag dirty; property-specific ids are ignored.
     * The handler below does the same for bit 0x2.
     */
    private boolean onDebugBuildChanged(ObservableBoolean debugBuild, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onLogCaptureRunningChanged(ObservableBoolean logCaptureProcessRunning, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock the setters use, so updates arriving in
        // the middle of a pass set new bits and cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String aboutVmBuildNumber = null;
        boolean aboutVmIsLogCaptureProcessRunningGet = false;
        int aboutVmCurrentYear = 0;
        ObservableBoolean aboutVmIsDebugBuild = null;
        String aboutVmCheckoutURL = null;
        String aboutVmConfigURL = null;
        String aboutVmProdVersionNumber = null;
        int aboutVmIsDebugBuildViewVISIBLEViewGONE = 0;
        AboutAppVM aboutVm = mAboutVm;
        String captureLogsButtonText = null;
        String aboutVmVersionNumber = null;
        String interIkeaSystemText = null;
        int aboutVmIsDebugBuildViewGONEViewVISIBLE = 0;
        String aboutVmAwsURL = null;
        String aboutVmUserDetails = null;
        ObservableBoolean aboutVmIsLogCaptureProcessRunning = null;

        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x18 covers only view-model replacement and full rebind. These getters are not
            // observed, so later changes inside the same model show up only after the model is set
            // again or invalidateAll runs.
            if ((dirtyFlags & 0x18L) != 0) {
                if (aboutVm != null) {
                    aboutVmCheckoutURL = aboutVm.getCheckoutURL();
                    aboutVmBuildNumber = aboutVm.getBuildNumber();
                    aboutVmProdVersionNumber = aboutVm.getProdVersionNumber();
                    aboutVmCurrentYear = aboutVm.getCurrentYear();
                    aboutVmUserDetails = aboutVm.getUserDetails();
                    aboutVmConfigURL = aboutVm.getConfigURL();
                    aboutVmVersionNumber = aboutVm.getVersionNumber();
                    aboutVmAwsURL = aboutVm.getAwsURL();
                }
                // This runs even without a view model; the year then stays 0 and is formatted into
                // the resource string as 0.
                interIkeaSystemText = String.format(sectionText.getResources().getString(R.string.inter_ikea_system),
                        Integer.valueOf(aboutVmCurrentYear));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (aboutVm != null) {
                    aboutVmIsDebugBuild = aboutVm.isDebugBuild();
                } else {
                    aboutVmIsDebugBuild = null;
                }
                // Moves the slot 0 observer to the current ObservableBoolean; a null value drops
                // the earlier one.
                updateRegistration(0, aboutVmIsDebugBuild);
                boolean aboutVmIsDebugBuildGet = false;
                if (aboutVmIsDebugBuild != null) {
                    aboutVmIsDebugBuildGet = aboutVmIsDebugBuild.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (aboutVmIsDebugBuildGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Example: debug true shows infoTable and hides licenseText, while false or a
                // missing flag does the reverse.
                aboutVmIsDebugBuildViewVISIBLEViewGONE = aboutVmIsDebugBuildGet ? View.VISIBLE : View.GONE;
                boolean aboutVmIsNotDebugBuild = !aboutVmIsDebugBuildGet;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (aboutVmIsNotDebugBuild) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                aboutVmIsDebugBuildViewGONEViewVISIBLE = aboutVmIsNotDebugBuild ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (aboutVm != null) {
                    aboutVmIsLogCaptureProcessRunning = aboutVm.isLogCaptureProcessRunning();
                } else {
                    aboutVmIsLogCaptureProcessRunning = null;
                }
                updateRegistration(1, aboutVmIsLogCaptureProcessRunning);
                if (aboutVmIsLogCaptureProcessRunning != null) {
                    aboutVmIsLogCaptureProcessRunningGet = aboutVmIsLogCaptureProcessRunning.get();
                }
                boolean aboutVmIsLogCaptureProcessRunningLaunchAndShareCapturedLogs = !aboutVmIsLogCaptureProcessRunningGet;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (aboutVmIsLogCaptureProcessRunningLaunchAndShareCapturedLogs) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Example: not running, or no flag at all, gives "Start Capturing Logs", while
                // running gives "Stop & Share Captured Logs".
                captureLogsButtonText = aboutVmIsLogCaptureProcessRunningLaunchAndShareCapturedLogs
                        ? "Start Capturing Logs"
                        : "Stop & Share Captured Logs";
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // versionLayout gets the privacy-policy listener, linksLayout the product-recalls one,
            // ratingText share existing logs, and storeText start-and-share logs.
            this.versionLayout.setOnClickListener(privacyPolicyClickListener);
            this.linksLayout.setOnClickListener(productRecallsClickListener);
            this.ratingText.setOnClickListener(shareExistingLogsClickListener);
            this.storeText.setOnClickListener(shareLogsClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The animation and the capture text go to different views: captureLogsButton gets the
            // running flag and storeText gets the text.
            FeedbackViewBinder.setAnimationOnCaptureLogsButton(this.captureLogsButton, aboutVmIsLogCaptureProcessRunningGet);
            TextViewBindingAdapter.setText(this.storeText, captureLogsButtonText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.infoTable.setVisibility(aboutVmIsDebugBuildViewVISIBLEViewGONE);
            this.licenseText.setVisibility(aboutVmIsDebugBuildViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, aboutVmAwsURL);
            TextViewBindingAdapter.setText(this.versionText, aboutVmBuildNumber);
            TextViewBindingAdapter.setText(this.buildText, aboutVmCheckoutURL);
            TextViewBindingAdapter.setText(this.copyrightText, aboutVmConfigURL);
            TextViewBindingAdapter.setText(this.sectionText, interIkeaSystemText);
            // licenseText gets the production version through FeedbackViewBinder rather than
            // through plain setText.
            FeedbackViewBinder.setProdVersionName(this.licenseText, aboutVmProdVersionNumber);
            TextViewBindingAdapter.setText(this.legalText, aboutVmUserDetails);
            TextViewBindingAdapter.setText(this.contactText, aboutVmVersionNumber);
        }
    }

    /**
     * Each branch checks the listener for null first, so a click before setAboutAppClickListener,
     * or after it is set to null, does nothing. The listener is read at click time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                boolean callbackArg0Nullable = (aboutAppClickListener) != (null);
                if (callbackArg0Nullable) {
                    aboutAppClickListener.onProductRecallsClick();
                }
                break;
            case 2:
                boolean aboutAppClickListenerNullable = (aboutAppClickListener) != (null);
                if (aboutAppClickListenerNullable) {
                    aboutAppClickListener.onPrivacyPolicyClick();
                }
                break;
            case 3:
                boolean aboutAppClickListenerNullable1 = (aboutAppClickListener) != (null);
                if (aboutAppClickListenerNullable1) {
                    aboutAppClickListener.onStartAndShareCapturedLogsClick();
                }
                break;
            case 4:
                boolean aboutAppClickListenerNullable2 = (aboutAppClickListener) != (null);
                if (aboutAppClickListenerNullable2) {
                    aboutAppClickListener.onShareExistingLogsClick();
                }
                break;
        }
    }

    /**
     * Bit 0x4 is outside every mask in executeBindings, so the rebind requested here changes no
     * view; the click branches read the field directly.
     */
    @Override
    public void setAboutAppClickListener(@Nullable ProfileClickListener.LogsAndLegalListener aboutAppClickListener) {
        this.aboutAppClickListener = aboutAppClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Assigns mAboutVm, the field that executeBindings reads, before setting bit 0x8 so the
     * requested pass sees the new model. 0x8 lies in every data mask there, so both flags are
     * re-registered and every getter is read again.
     */
    public void setViewModel(@Nullable AboutAppVM viewModel) {
        this.mAboutVm = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
}
