/*
 * Shows a product's material, care, environment and good-to-know sections inside a scroll view.
 * Each section's visibility comes from a LiveData on the product detail view model. Eight local
 * field slots observe those LiveData objects plus the communication value. When one reports a
 * change, onFieldChange sets its dirty bit, and the next executeBindings re-reads only the
 * sections whose masks contain that bit. Setting a new view model sets a bit that every mask
 * contains, so all sources are fetched again and re-registered.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutMaterialCareBindingImpl extends ProductDetailHomeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 is the environment-data section, and mboundView2 and mboundView3 are the
     * material-care pair (mboundView3 also receives the material information). mboundView4 is the
     * environment row, mboundView5 the good-to-know-or-care row, mboundView6 the care text row and
     * mboundView7 the text label.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.view.View mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;

    /**
     * Bits 0x1 to 0x80 follow local field ids 0 to 7 in onFieldChange's order. 0x100 is the view
     * model and 0x200 a full rebind. Bits from 0x400 up are set only in a local copy during one
     * pass. The starting value of -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutMaterialCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight slots indexed by binding tag, with the scroll view at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMaterialCareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, ids 0 to 7, are reserved, one for each observed source.
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Full invalidation makes the first pass fetch and register every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is contained in every mask tested, including 0x3ff, so a full rebind
                // touches every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 184 is used; any other id returns false.
            if (184 == variableId) {
                setViewModel((com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observers call this with the slot id used at registration. The unchecked casts hold
        // because each id is registered with only one source type.
        switch (localFieldId) {
            case 0 :
                return onRetailItemChanged((androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication>) object, fieldId);
            case 1 :
                return onGoodToKnowOrCareChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onEnvironmentInfoChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCommunicationChanged((com.selravik.base.products.model.RetailItemCommunication) object, fieldId);
            case 4 :
                return onMaterialDataShownChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onShowCareOrGoodToKnowChanged((androidx.lifecycle.LiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 6 :
                return onViewTypeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onMaterialCareInfoChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onRetailItemChanged(androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication> ViewModelRetailItemCommunication, int fieldId) {
        // fieldId 0 means the whole value changed, which is how a LiveData change arrives. Any
        // other id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodToKnowOrCareChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsGoodToknowOrCare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnvironmentInfoChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnvironmentInfoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 observes the communication value itself. A change reported on that object sets 0x8
     * and re-runs setMaterialInformation even when the LiveData still holds the same object.
     */
    private boolean onCommunicationChanged(com.selravik.base.products.model.RetailItemCommunication ViewModelRetailItemCommunicationCommunication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaterialDataShownChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMaterialEnviormentDataShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCareOrGoodToKnowChanged(androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ViewModelShowCareOrGoodToKnow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewTypeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelMViewType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaterialCareInfoChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMaterialCareInfoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means changes reported during this pass
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM ViewModel = mViewModel;
        androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication> ViewModelRetailItemCommunication = null;
        com.selravik.base.products.model.RetailItemCommunication ViewModelRetailItemCommunicationValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsGoodToknowOrCare = null;
        int isGoodToKnowOrCareVisibleInteger = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnvironmentInfoAvailable = null;
        int environmentInfoVisibleInteger = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMaterialEnviormentDataShown = null;
        int materialEnviormentDataVisibleInteger = 0;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ViewModelShowCareOrGoodToKnow = null;
        android.text.SpannableStringBuilder ViewModelShowCareOrGoodToKnowValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelMViewType = null;
        java.lang.String careView = null;
        boolean isCareView = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMaterialCareInfoAvailable = null;
        int materialCareVisibleInteger = 0;
        boolean careTextVisible = false;
        int careTextVisibleInteger = 0;

        // 0x3ff covers every input bit from 0x1 to 0x200, so any setter or field change enters
        // this block.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Mask 0x309 is the retail item LiveData, the communication value, the view model or a
            // full rebind. LiveData registrations deliver updates only once the binding has a
            // lifecycle owner. Registering slot 3 with the current value moves the observation to
            // whatever object the LiveData holds now; a null value registers nothing for that
            // slot.
            if ((dirtyFlags & 0x309L) != 0) {
                        if (ViewModel != null) {
                            ViewModelRetailItemCommunication = ViewModel.getRetailItemCommunication();
                        }
                updateLiveDataRegistration(0, ViewModelRetailItemCommunication);

                if (ViewModelRetailItemCommunication != null) {
                    ViewModelRetailItemCommunicationValue = ViewModelRetailItemCommunication.getValue();
                }
            updateRegistration(3, ViewModelRetailItemCommunicationValue);
            }
            // A null view model leaves the LiveData null, which clears any earlier registration
            // for slot 1. safeUnbox then turns the missing value into false, hiding mboundView5.
            if ((dirtyFlags & 0x302L) != 0) {
                    if (ViewModel != null) {
                        ViewModelIsGoodToknowOrCare = ViewModel.isGoodToknowOrCare();
                    }
                updateLiveDataRegistration(1, ViewModelIsGoodToknowOrCare);

                boolean isGoodToKnowOrCareVisible = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsGoodToknowOrCare != null ? ViewModelIsGoodToknowOrCare.getValue() : null);
                if((dirtyFlags & 0x302L) != 0) {
                    if(isGoodToKnowOrCareVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                isGoodToKnowOrCareVisibleInteger = ((isGoodToKnowOrCareVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern for slot 2, whose flag drives mboundView4.
            if ((dirtyFlags & 0x304L) != 0) {
                    if (ViewModel != null) {
                        ViewModelIsEnvironmentInfoAvailable = ViewModel.isEnvironmentInfoAvailable();
                    }
                updateLiveDataRegistration(2, ViewModelIsEnvironmentInfoAvailable);

                boolean environmentInfoVisible = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsEnvironmentInfoAvailable != null ? ViewModelIsEnvironmentInfoAvailable.getValue() : null);
                if((dirtyFlags & 0x304L) != 0) {
                    if(environmentInfoVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                environmentInfoVisibleInteger = ((environmentInfoVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern for slot 4, whose flag drives mboundView1.
            if ((dirtyFlags & 0x310L) != 0) {
                    if (ViewModel != null) {
                        ViewModelIsMaterialEnviormentDataShown = ViewModel.isMaterialEnviormentDataShown();
                    }
                updateLiveDataRegistration(4, ViewModelIsMaterialEnviormentDataShown);

                boolean materialEnviormentDataVisible = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsMaterialEnviormentDataShown != null ? ViewModelIsMaterialEnviormentDataShown.getValue() : null);
                if((dirtyFlags & 0x310L) != 0) {
                    if(materialEnviormentDataVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                materialEnviormentDataVisibleInteger = ((materialEnviormentDataVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x320 reads the care text for mboundView7. A null LiveData leaves the text
            // null.
            if ((dirtyFlags & 0x320L) != 0) {
                    if (ViewModel != null) {
                        ViewModelShowCareOrGoodToKnow = ViewModel.getShowCareOrGoodToKnow();
                    }
                updateLiveDataRegistration(5, ViewModelShowCareOrGoodToKnow);

                if (ViewModelShowCareOrGoodToKnow != null) {
                    ViewModelShowCareOrGoodToKnowValue = ViewModelShowCareOrGoodToKnow.getValue();
                }
            }
            // Mask 0x360 also contains the care text bit 0x20, because the care row's visibility
            // depends on both the view type and the text.
            if ((dirtyFlags & 0x360L) != 0) {
                    if (ViewModel != null) {
                        ViewModelMViewType = ViewModel.getMViewType();
                    }
                updateLiveDataRegistration(6, ViewModelMViewType);

                if (ViewModelMViewType != null) {
                    careView = ViewModelMViewType.getValue();
                }

                // contentEquals compares characters exactly, so "care" or "Care " is not the care
                // view. A null type also counts as not care.
                isCareView = ((careView != null) ? (careView.contentEquals("Care")) : (false));
                if((dirtyFlags & 0x360L) != 0) {
                    if(isCareView) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // Slot 7's flag drives both halves of the material-care pair, mboundView2 and
            // mboundView3.
            if ((dirtyFlags & 0x380L) != 0) {
                    if (ViewModel != null) {
                        ViewModelIsMaterialCareInfoAvailable = ViewModel.isMaterialCareInfoAvailable();
                    }
                updateLiveDataRegistration(7, ViewModelIsMaterialCareInfoAvailable);

                boolean materialCareVisible = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsMaterialCareInfoAvailable != null ? ViewModelIsMaterialCareInfoAvailable.getValue() : null);
                if((dirtyFlags & 0x380L) != 0) {
                    if(materialCareVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                materialCareVisibleInteger = ((materialCareVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // the care text is only looked at when the view type is "Care"
        if ((dirtyFlags & 0x20000L) != 0) {
                // When only the view type changed (0x40), the 0x320 block above was skipped. So
                // the care text LiveData is fetched and registered again here in order to measure
                // it. Example: the text "Machine wash" has length 12, so careTextVisible becomes
                // true; an empty or null text gives length 0 and false.
                androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> careOrGoodToKnow = ((ViewModel != null) ? (ViewModel.getShowCareOrGoodToKnow()) : (ViewModelShowCareOrGoodToKnow));
            updateLiveDataRegistration(5, careOrGoodToKnow);

                if (careOrGoodToKnow != null) {
                    ViewModelShowCareOrGoodToKnowValue = careOrGoodToKnow.getValue();
                }

                int ViewModelShowCareOrGoodToKnowValueLength = ((ViewModelShowCareOrGoodToKnowValue) != null) ? (ViewModelShowCareOrGoodToKnowValue.length()) : (0);
                careTextVisible = (ViewModelShowCareOrGoodToKnowValueLength) > (0);
        }
        if ((dirtyFlags & 0x360L) != 0) {
                // A non-care view type forces the care row GONE whatever the text holds.
                if (!isCareView) {
                    careTextVisible = false;
                }
            if((dirtyFlags & 0x360L) != 0) {
                if(careTextVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                careTextVisibleInteger = ((careTextVisible) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x310L) != 0) {
            // Each view is updated only when its own mask matched, so unrelated changes leave it
            // alone.
            this.mboundView1.setVisibility(materialEnviormentDataVisibleInteger);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.mboundView2.setVisibility(materialCareVisibleInteger);
            this.mboundView3.setVisibility(materialCareVisibleInteger);
        }
        if ((dirtyFlags & 0x309L) != 0) {
            // A null communication value is passed through as is when the LiveData or its value is
            // missing.
            com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setMaterialInformation(this.mboundView3, ViewModelRetailItemCommunicationValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.mboundView4.setVisibility(environmentInfoVisibleInteger);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView5.setVisibility(isGoodToKnowOrCareVisibleInteger);
        }
        if ((dirtyFlags & 0x360L) != 0) {
            this.mboundView6.setVisibility(careTextVisibleInteger);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // mboundView7 gets the text whatever the view type is; only mboundView6's visibility
            // checks for "Care".
            TextViewBindingAdapter.setText(this.mboundView7, ViewModelShowCareOrGoodToKnowValue);
        }
    }
}
