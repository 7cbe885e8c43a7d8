/*
 * Binds a product detail layout to a ProductDetailHomeVM. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits,
 * reads the LiveData values, and updates only the views whose inputs changed. Three included child
 * bindings get the same view model and lifecycle owner, and are invalidated, checked and executed
 * together with this one. The current expanded child type decides which of the three sections is
 * shown and which arrow each header uses, while availability flags show or hide the headers. Each
 * LiveData that is read is registered under a local field id, so its later changes come back
 * through onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import com.selravik.tortalio.ksa.view.pip.SelectedExpendChildType;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

@SuppressWarnings("unchecked")
public class LayoutMoreDetailFragmentBindingImpl extends LayoutMoreDetailFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has 16 binding slots: the included layouts at slots 11, 12 and 13 sit inside
        // the parent views at slots 4, 6 and 9, and the two views known only by id go to slots 14
        // and 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(4, new String[]{"layout_material_care"}, new int[]{11}, new int[]{R.layout.layout_material_care});
        sIncludes.setIncludes(6, new String[]{"fragment_assembly_doc_attachment"}, new int[]{12}, new int[]{R.layout.fragment_assembly_doc_attachment});
        sIncludes.setIncludes(9, new String[]{"layout_material_care"}, new int[]{13}, new int[]{R.layout.layout_material_care});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 14);
        sViewsWithIds.put(R.id.description_line, 15);
    }
    // views
    private final TextView mboundView1;

    public LayoutMoreDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills all 16 slots, including the child bindings for the three included
        // layouts, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutMoreDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local fields observed through onFieldChange (ids 0 to 10); each cast
        // has to match the view type the layout puts at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 11
                , (app.databinding.ProductDetailBindingBase) bindings[12]
                , (View) bindings[15]
                , (app.databinding.ProductDetailHomeBinding) bindings[11]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[9]
                , (app.databinding.ProductDetailHomeBinding) bindings[13]
                , (ScrollView) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[8]
        );
        // Marking each included binding as contained routes its rebind requests through this
        // binding, so the children are bound as part of this binding's passes.
        setContainedBinding(this.assemblySection);
        setContainedBinding(this.firstSection);
        // mapBindings needed the tags only to locate each view, so they are cleared once the views
        // are held in fields.
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.firstImage.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.fourthLayout.setTag(null);
        setContainedBinding(this.secondSection);
        // This text view has no field in the base binding, so it is kept here; executeBindings
        // puts the formatted article number into it.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollRoot.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerDivider.setTag(null);
        // Ties this binding to the root view; invalidateAll then sets the starting flag and
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8000 marks a full invalidation, and every top-level mask tested in executeBindings
            // contains it, so this single bit makes the next pass compute and write every view,
            // including the one-time underline.
            mDirtyFlags = 0x8000L;
        }
        // The child bindings keep their own dirty flags, so they have to be invalidated
        // separately.
        firstSection.invalidateAll();
        assemblySection.invalidateAll();
        secondSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, because executeBindings
        // also runs the children.
        if (firstSection.hasPendingBindings()) {
            return true;
        }
        if (assemblySection.hasPendingBindings()) {
            return true;
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id that matches none of the four returns false and stores nothing.
        if (58 == variableId) {
            setFragmentTransitionListener((app.category.ProductDetailListener.ProductInfoListener) variable);
        } else if (109 == variableId) {
            setMoreInfoView((ConstraintLayout) variable);
        } else if (113 == variableId) {
            setNestedScrollView((NestedScrollView) variable);
        } else if (184 == variableId) {
            setViewModel((ProductDetailHomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener; executeBindings never reads it, so no dirty bit is set and no
     * rebind is requested.
     */
    @Override
    public void setFragmentTransitionListener(app.category.ProductDetailListener.ProductInfoListener FragmentTransitionListener) {
        this.mFragmentTransitionListener = FragmentTransitionListener;
    }

    @Override
    public void setMoreInfoView(ConstraintLayout moreInfoView) {
        this.mMoreInfoView = moreInfoView;
        synchronized (this) {
            // 0x1000 lies in mask 0xf003, so the next pass reruns the three section state handlers
            // that receive this container.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        this.mNestedScrollView = nestedScrollView;
        synchronized (this) {
            // 0x2000 also lies in 0xf003, so the new scroll view reaches the same three handlers
            // on the next pass.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProductDetailHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4000 lies in every view model mask (0xf003, 0xc004, 0xc020, 0xc440, 0xc100,
            // 0xc410, 0xc000). A new view model therefore rereads each LiveData, registers
            // observers on the new instances and passes itself to the children.
            mDirtyFlags |= 0x4000L;
        }
        // notifyPropertyChanged informs anything observing this binding's properties;
        // requestRebind then schedules executeBindings rather than binding at once.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to each child keeps their LiveData observers on the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstSection.setLifecycleOwner(lifecycleOwner);
        this.assemblySection.setLifecycleOwner(lifecycleOwner);
        this.secondSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id under which executeBindings registered the object, so each case
        // matches one registration call; an id outside 0 to 10 is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onRetailItemCommunicationChanged((LiveData<RetailItemCommunication>) object, fieldId);
            case 1:
                return onCommunicationChanged((RetailItemCommunication) object, fieldId);
            case 2:
                return onGoodToKnowInfoChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onMaterialCareChanged((app.databinding.ProductDetailHomeBinding) object, fieldId);
            case 4:
                return onMaterialCareInfoChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return onProductBenefitsInfoChanged((LiveData<Boolean>) object, fieldId);
            case 6:
                return onExpendChildTypeChanged((LiveData<SelectedExpendChildType>) object, fieldId);
            case 7:
                return onAssemblyDocAttachmentChanged((app.databinding.ProductDetailBindingBase) object, fieldId);
            case 8:
                return onAssemblyAndDocInfoChanged((LiveData<Boolean>) object, fieldId);
            case 9:
                return onAssemblyCareChanged((app.databinding.ProductDetailHomeBinding) object, fieldId);
            case 10:
                return onCareInstructionInfoChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onRetailItemCommunicationChanged(LiveData<RetailItemCommunication> ViewModelRetailItemCommunication, int fieldId) {
        // fieldId 0 means the whole value changed, and only that case sets bit 0x1. Together with
        // the view model bits it forms masks 0xc003 and 0xf003, which redo the article text, the
        // view-more text and the section handlers.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCommunicationChanged(RetailItemCommunication ViewModelRetailItemCommunicationCommunication, int fieldId) {
        // Bit 0x2 is set when the observed communication object reports a change; it sits next to
        // 0x1 in the same masks, so the same views are redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onGoodToKnowInfoChanged(LiveData<Boolean> ViewModelIsGoodToKnowInfoAvailable, int fieldId) {
        // Bit 0x4 feeds mask 0xc004, which recomputes the visibility of secondLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onMaterialCareChanged(app.databinding.ProductDetailHomeBinding FirstSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onMaterialCareInfoChanged(LiveData<Boolean> ViewModelIsMaterialCareInfoAvailable, int fieldId) {
        // Bit 0x10 feeds mask 0xc410, which recomputes the care flags and the visibility of
        // fourthLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onProductBenefitsInfoChanged(LiveData<Boolean> ViewModelIsProductBenifitsInfoAvailable, int fieldId) {
        // Bit 0x20 feeds mask 0xc020, which passes the product benefits flag to the title view
        // adapter again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpendChildTypeChanged(LiveData<SelectedExpendChildType> ViewModelCurrentExpendChildType, int fieldId) {
        // Bit 0x40 feeds masks 0xc440 and 0xc040, which recompute the section visibilities, the
        // arrow drawables and the footer divider.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onAssemblyDocAttachmentChanged(app.databinding.ProductDetailBindingBase AssemblySection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onAssemblyAndDocInfoChanged(LiveData<Boolean> ViewModelIsAssemblyAndDocInfoAvailable, int fieldId) {
        // Bit 0x100 feeds mask 0xc100, which recomputes the visibility of firstLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onAssemblyCareChanged(app.databinding.ProductDetailHomeBinding SecondSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onCareInstructionInfoChanged(LiveData<Boolean> ViewModelIsCareInstructionInfoAvailable, int fieldId) {
        // Bit 0x400 feeds masks 0xc410 and 0xc440, so both the care header and the footer divider
        // are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step keeps any change flagged during this
        // pass for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one consistent set of
        // values even if a setter runs in the meantime.
        ConstraintLayout moreInfoView = mMoreInfoView;
        NestedScrollView nestedScrollView = mNestedScrollView;
        ProductDetailHomeVM viewModel = mViewModel;

        LiveData<RetailItemCommunication> viewModelRetailItemCommunication = null;
        RetailItemCommunication viewModelRetailItemCommunicationCommunication = null;
        String formattedArticle = null;
        LiveData<Boolean> viewModelIsGoodToKnowInfoAvailable = null;
        Boolean viewModelIsGoodToKnowInfoAvailableGetValue = null;
        boolean viewModelIsGoodToKnowInfoAvailableBoolean = false;
        int viewModelIsGoodToKnowInfoAvailableViewModelGoodToKnowInfoVisibleViewModelGoodToKnowInfoGone = 0;
        LiveData<Boolean> viewModelIsProductBenifitsInfoAvailable = null;
        Boolean viewModelIsProductBenifitsInfoAvailableGetValue = null;
        boolean viewModelIsProductBenifitsInfoAvailableBoolean = false;
        LiveData<SelectedExpendChildType> viewModelCurrentExpendChildType = null;
        SelectedExpendChildType viewModelCurrentExpendChildTypeValue = null;
        boolean viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW = false;
        boolean viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE = false;
        boolean viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS = false;
        int viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW1 = 0;
        int viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE1 = 0;
        int viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS1 = 0;
        Drawable viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOWViewModelIsGoodToKnowArrowUpDrawableViewModelIsGoodToKnowArrowDownDrawable = null;
        Drawable viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCAREViewModelIsMaterialCareArrowDownDrawable = null;
        Drawable viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelAssemblyArrowUpDrawableViewModelAssemblyArrowDownDrawable = null;
        LiveData<Boolean> viewModelIsAssemblyAndDocInfoAvailable = null;
        Boolean viewModelIsAssemblyAndDocInfoAvailableGetValue1 = null;
        boolean viewModelIsAssemblyAndDocInfoAvailableBoolean = false;
        int viewModelIsAssemblyAndDocInfoAvailableViewModelAssemblyAndDocsView = 0;
        LiveData<Boolean> viewModelIsCareInstructionInfoAvailable = null;
        Boolean viewModelIsCareInstructionInfoAvailableGetValue = null;
        boolean viewModelIsCareInstructionInfoAvailableBoolean = false;
        boolean viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelIsCareInstructionInfoAvailable = false;
        int footerDividerVisibility = 0;
        LiveData<Boolean> viewModelIsMaterialCareInfoAvailable = null;
        Boolean viewModelIsMaterialCareInfoAvailableGetValue = null;
        boolean viewModelIsMaterialCareInfoAvailableBoolean = false;
        boolean careInstructionOrMaterialCareInfoAvailable = false;
        int viewModelIsCareInstructionInfoAvailableViewModelCareInstructionView = 0;


        // 0xf577 is exactly the union of the masks of the read blocks below, so when none of their
        // bits is set every read is skipped and only the later checks run.
        if ((dirtyFlags & 0xf577L) != 0) {


            // The communication value is needed whenever the view model, its LiveData, the
            // communication object, the scroll view or the container changes, because the section
            // handlers at the end take all of them.
            if ((dirtyFlags & 0xf003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.retailItemCommunication
                        viewModelRetailItemCommunication = viewModel.getRetailItemCommunication();
                    }
                    // Registering under id 0 moves the observer onto the LiveData currently
                    // returned by the view model, so a later change to it arrives as localFieldId
                    // 0.
                    updateLiveDataRegistration(0, viewModelRetailItemCommunication);


                    if (viewModelRetailItemCommunication != null) {
                        // read viewModel.retailItemCommunication.getValue()
                        viewModelRetailItemCommunicationCommunication = viewModelRetailItemCommunication.getValue();
                    }
                    // The communication object is observed as id 1 as well, so changes inside it
                    // set bit 0x2 even while the LiveData keeps the same instance.
                    updateRegistration(1, viewModelRetailItemCommunicationCommunication);


                // The article text depends only on the communication and the view model. A pass
                // caused only by the scroll view or the container (0x1000 or 0x2000) therefore
                // skips this call.
                if ((dirtyFlags & 0xc003L) != 0) {

                        // read UiUtil.getFormattedArticle(viewModel.retailItemCommunication.getValue().itemNo)
                        formattedArticle = UiUtil.getFormattedArticle(viewModelRetailItemCommunicationCommunication != null
                                ? viewModelRetailItemCommunicationCommunication.getItemNo() : null);
                }
            }


            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGoodToKnowInfoAvailable()
                        viewModelIsGoodToKnowInfoAvailable = viewModel.isGoodToKnowInfoAvailable();
                    }
                    updateLiveDataRegistration(2, viewModelIsGoodToKnowInfoAvailable);


                    if (viewModelIsGoodToKnowInfoAvailable != null) {
                        // read viewModel.isGoodToKnowInfoAvailable().getValue()
                        viewModelIsGoodToKnowInfoAvailableGetValue = viewModelIsGoodToKnowInfoAvailable.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a LiveData that has no value
                    // yet hides the header instead of throwing.
                    viewModelIsGoodToKnowInfoAvailableBoolean = ViewDataBinding.safeUnbox(viewModelIsGoodToKnowInfoAvailableGetValue);
                if((dirtyFlags & 0xc004L) != 0) {
                    if(viewModelIsGoodToKnowInfoAvailableBoolean) {
                            // These high bits only record which branch was taken, in the local
                            // copy; they are never written back to mDirtyFlags and are tested
                            // further down in this same pass.
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // Example: true gives View.VISIBLE, and false or null gives View.GONE; the
                    // result is applied to secondLayout near the end.
                    viewModelIsGoodToKnowInfoAvailableViewModelGoodToKnowInfoVisibleViewModelGoodToKnowInfoGone = ((viewModelIsGoodToKnowInfoAvailableBoolean) ? (View.VISIBLE) : (View.GONE));
            }


            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProductBenifitsInfoAvailable()
                        viewModelIsProductBenifitsInfoAvailable = viewModel.isProductBenifitsInfoAvailable();
                    }
                    updateLiveDataRegistration(5, viewModelIsProductBenifitsInfoAvailable);


                    if (viewModelIsProductBenifitsInfoAvailable != null) {
                        // read viewModel.isProductBenifitsInfoAvailable().getValue()
                        viewModelIsProductBenifitsInfoAvailableGetValue = viewModelIsProductBenifitsInfoAvailable.getValue();
                    }


                    // The raw flag goes to the title view adapter, so no visibility constant is
                    // computed here.
                    viewModelIsProductBenifitsInfoAvailableBoolean = ViewDataBinding.safeUnbox(viewModelIsProductBenifitsInfoAvailableGetValue);
            }


            // Mask 0xc440 includes the care bit 0x400 because the footer divider needs both the
            // expanded type and the care flag; the good-to-know and materials branches inside use
            // the narrower 0xc040.
            if ((dirtyFlags & 0xc440L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentExpendChildType
                        viewModelCurrentExpendChildType = viewModel.getCurrentExpendChildType();
                    }
                    updateLiveDataRegistration(6, viewModelCurrentExpendChildType);


                    if (viewModelCurrentExpendChildType != null) {
                        // read viewModel.currentExpendChildType.getValue()
                        viewModelCurrentExpendChildTypeValue = viewModelCurrentExpendChildType.getValue();
                    }
                if((dirtyFlags & 0xc040L) != 0) {

                        // With a null current type every equals check stays false, so all three
                        // sections collapse and all three arrows point down.
                        if (viewModelCurrentExpendChildTypeValue != null) {
                            viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW = viewModelCurrentExpendChildTypeValue.equals(SelectedExpendChildType.GOOD_TO_KNOW);
                            viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE = viewModelCurrentExpendChildTypeValue.equals(SelectedExpendChildType.MATERIALS_AND_CARE);
                        }
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // Only the section whose type equals the current value becomes visible. For
                    // example, MATERIALS_AND_CARE shows secondSection and hides firstSection and
                    // assemblySection.
                    viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW1 = ((viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW) ? (View.VISIBLE) : (View.GONE));


                        // arrow up while the good-to-know section is expanded, down otherwise
                        viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOWViewModelIsGoodToKnowArrowUpDrawableViewModelIsGoodToKnowArrowDownDrawable = ((viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW) ? (AppCompatResources.getDrawable(this.secondImage.getContext(), R.drawable.ic_baseline_keyboard_arrow_up_24)) : (AppCompatResources.getDrawable(this.secondImage.getContext(), R.drawable.ic_baseline_keyboard_arrow_down_24)));


                        // arrow up while the materials-and-care section is expanded, down otherwise
                        viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCAREViewModelIsMaterialCareArrowDownDrawable = ((viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE) ? (AppCompatResources.getDrawable(this.thirdImage.getContext(), R.drawable.ic_baseline_keyboard_arrow_up_24)) : (AppCompatResources.getDrawable(this.thirdImage.getContext(), R.drawable.ic_baseline_keyboard_arrow_down_24)));


                    viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE1 = ((viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE) ? (View.VISIBLE) : (View.GONE));
                }


                    // The assembly comparison runs under the wider 0xc440 mask because the footer
                    // divider needs it even when only the care flag changed.
                    if (viewModelCurrentExpendChildTypeValue != null) {
                        // read viewModel.currentExpendChildType.getValue().equals(SelectedExpendChildType.ASSEMBLY_AND_DOCS)
                        viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS = viewModelCurrentExpendChildTypeValue.equals(SelectedExpendChildType.ASSEMBLY_AND_DOCS);
                    }
                if((dirtyFlags & 0xc440L) != 0) {
                    // Bit 0x2000000 marks an expanded assembly section and triggers the extra care
                    // read further down.
                    if(viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS) {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0xc040L) != 0) {


                        // arrow up while the assembly-and-docs section is expanded, down otherwise
                        viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelAssemblyArrowUpDrawableViewModelAssemblyArrowDownDrawable = ((viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS) ? (AppCompatResources.getDrawable(this.firstImage.getContext(), R.drawable.ic_baseline_keyboard_arrow_up_24)) : (AppCompatResources.getDrawable(this.firstImage.getContext(), R.drawable.ic_baseline_keyboard_arrow_down_24)));


                    viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS1 = ((viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS) ? (View.VISIBLE) : (View.GONE));
                }
            }


            // Assembly availability decides the visibility of firstLayout, with the same VISIBLE
            // or GONE mapping and null treated as false.
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAssemblyAndDocInfoAvailable()
                        viewModelIsAssemblyAndDocInfoAvailable = viewModel.isAssemblyAndDocInfoAvailable();
                    }
                    updateLiveDataRegistration(8, viewModelIsAssemblyAndDocInfoAvailable);


                    if (viewModelIsAssemblyAndDocInfoAvailable != null) {
                        // read viewModel.isAssemblyAndDocInfoAvailable().getValue()
                        viewModelIsAssemblyAndDocInfoAvailableGetValue1 = viewModelIsAssemblyAndDocInfoAvailable.getValue();
                    }


                    viewModelIsAssemblyAndDocInfoAvailableBoolean = ViewDataBinding.safeUnbox(viewModelIsAssemblyAndDocInfoAvailableGetValue1);
                if((dirtyFlags & 0xc100L) != 0) {
                    if(viewModelIsAssemblyAndDocInfoAvailableBoolean) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    viewModelIsAssemblyAndDocInfoAvailableViewModelAssemblyAndDocsView = ((viewModelIsAssemblyAndDocInfoAvailableBoolean) ? (View.VISIBLE) : (View.GONE));
            }


            // Care availability is read when its own bit, the material care bit or the view model
            // changes; a false result sets 0x4000000000, so material care is read further down.
            if ((dirtyFlags & 0xc410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCareInstructionInfoAvailable()
                        viewModelIsCareInstructionInfoAvailable = viewModel.isCareInstructionInfoAvailable();
                    }
                    updateLiveDataRegistration(10, viewModelIsCareInstructionInfoAvailable);


                    if (viewModelIsCareInstructionInfoAvailable != null) {
                        // read viewModel.isCareInstructionInfoAvailable().getValue()
                        viewModelIsCareInstructionInfoAvailableGetValue = viewModelIsCareInstructionInfoAvailable.getValue();
                    }


                    viewModelIsCareInstructionInfoAvailableBoolean = ViewDataBinding.safeUnbox(viewModelIsCareInstructionInfoAvailableGetValue);
                if((dirtyFlags & 0xc410L) != 0) {
                    if(viewModelIsCareInstructionInfoAvailableBoolean) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
        }

        // the care instruction state is also needed when the assembly-and-docs section is expanded
        if ((dirtyFlags & 0x2000000L) != 0) {

                // This repeats the read of the 0xc410 block. A pass caused only by the expanded
                // type (0x40) skips that block, yet still needs a current care flag for the footer
                // divider once assembly is expanded.
                if (viewModel != null) {
                    viewModelIsCareInstructionInfoAvailable = viewModel.isCareInstructionInfoAvailable();
                }
                updateLiveDataRegistration(10, viewModelIsCareInstructionInfoAvailable);


                if (viewModelIsCareInstructionInfoAvailable != null) {
                    viewModelIsCareInstructionInfoAvailableGetValue = viewModelIsCareInstructionInfoAvailable.getValue();
                }


                viewModelIsCareInstructionInfoAvailableBoolean = ViewDataBinding.safeUnbox(viewModelIsCareInstructionInfoAvailableGetValue);
            if((dirtyFlags & 0xc410L) != 0) {
                if(viewModelIsCareInstructionInfoAvailableBoolean) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
        }

        if ((dirtyFlags & 0xc440L) != 0) {

                // The footer divider shows only when the assembly section is expanded and care
                // info is available; an expanded good-to-know section, for example, hides it
                // whatever the care flag says.
                viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelIsCareInstructionInfoAvailable = ((viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS) ? (viewModelIsCareInstructionInfoAvailableBoolean) : (false));
            if((dirtyFlags & 0xc440L) != 0) {
                if(viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelIsCareInstructionInfoAvailable) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                footerDividerVisibility = ((viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelIsCareInstructionInfoAvailable) ? (View.VISIBLE) : (View.GONE));
        }

        // material care is only read when there is no care instruction info
        if ((dirtyFlags & 0x4000000000L) != 0) {

                // When care info is available this read is skipped and the material flag stays
                // false, and the OR below then never looks at it.
                if (viewModel != null) {
                    // read viewModel.isMaterialCareInfoAvailable()
                    viewModelIsMaterialCareInfoAvailable = viewModel.isMaterialCareInfoAvailable();
                }
                updateLiveDataRegistration(4, viewModelIsMaterialCareInfoAvailable);


                if (viewModelIsMaterialCareInfoAvailable != null) {
                    viewModelIsMaterialCareInfoAvailableGetValue = viewModelIsMaterialCareInfoAvailable.getValue();
                }


                viewModelIsMaterialCareInfoAvailableBoolean = ViewDataBinding.safeUnbox(viewModelIsMaterialCareInfoAvailableGetValue);
        }

        if ((dirtyFlags & 0xc410L) != 0) {

                // The care header shows when either flag is true; for example, care false and
                // material true gives true, so fourthLayout becomes VISIBLE.
                careInstructionOrMaterialCareInfoAvailable = ((viewModelIsCareInstructionInfoAvailableBoolean) ? (true) : (viewModelIsMaterialCareInfoAvailableBoolean));
            if((dirtyFlags & 0xc410L) != 0) {
                if(careInstructionOrMaterialCareInfoAvailable) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                viewModelIsCareInstructionInfoAvailableViewModelCareInstructionView = ((careInstructionOrMaterialCareInfoAvailable) ? (View.VISIBLE) : (View.GONE));
        }

        // Views are written only after every value is computed, and each write is guarded by the
        // mask that computed its value, so views whose inputs are unchanged are not touched.
        if ((dirtyFlags & 0xc040L) != 0) {

            this.assemblySection.getRoot().setVisibility(viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCS1);
            this.firstSection.getRoot().setVisibility(viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOW1);
            ImageViewBindingAdapter.setImageDrawable(this.firstImage, viewModelCurrentExpendChildTypeValueEqualsASSEMBLYANDDOCSViewModelAssemblyArrowUpDrawableViewModelAssemblyArrowDownDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.secondImage, viewModelCurrentExpendChildTypeValueEqualsGOODTOKNOWViewModelIsGoodToKnowArrowUpDrawableViewModelIsGoodToKnowArrowDownDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.thirdImage, viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCAREViewModelIsMaterialCareArrowDownDrawable);
            this.secondSection.getRoot().setVisibility(viewModelCurrentExpendChildTypeValueEqualsMATERIALSANDCARE1);
        }
        // Only a new view model or a full invalidation passes it on; the children rebind when they
        // are executed at the end of this method.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.assemblySection.setViewModel(viewModel);
            this.firstSection.setViewModel(viewModel);
            this.secondSection.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            this.firstLayout.setVisibility(viewModelIsAssemblyAndDocInfoAvailableViewModelAssemblyAndDocsView);
        }
        // The three handlers share headerDivider, the scroll view and the container, and the care
        // handler also gets secondLayout, so all three rerun whenever any of these inputs or the
        // communication changes.
        if ((dirtyFlags & 0xf003L) != 0) {

            ProductDetailBindingAdapterKt.handleAssemblyState(this.firstLayout, viewModel, viewModelRetailItemCommunicationCommunication, nestedScrollView, moreInfoView, this.headerDivider);
            ProductDetailBindingAdapterKt.handleGoodToKnowState(this.secondLayout, viewModel, viewModelRetailItemCommunicationCommunication, nestedScrollView, moreInfoView, this.headerDivider);
            ProductDetailBindingAdapterKt.handleCareState(this.fourthLayout, viewModel, viewModelRetailItemCommunicationCommunication, this.secondLayout, nestedScrollView, moreInfoView, this.headerDivider);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.secondLayout.setVisibility(viewModelIsGoodToKnowInfoAvailableViewModelGoodToKnowInfoVisibleViewModelGoodToKnowInfoGone);
        }
        if ((dirtyFlags & 0xc410L) != 0) {

            this.fourthLayout.setVisibility(viewModelIsCareInstructionInfoAvailableViewModelCareInstructionView);
        }
        if ((dirtyFlags & 0xc003L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, formattedArticle);
            // The article number and the view-more text both come from the same communication
            // value, so they share mask 0xc003.
            ProductDetailBindingAdapterKt.setViewMoreLessText(this.subtitleView, this.titleView, viewModel, viewModelRetailItemCommunicationCommunication);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            ProductDetailBindingAdapterKt.visibilityView(this.titleView, viewModelIsProductBenifitsInfoAvailableBoolean);
        }
        // No bit other than the full-invalidation bit reaches this check, so the underline is
        // applied once per invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0) {

            ProductDetailBindingAdapterKt.setUnderlineText(this.subtitleView, true);
        }
        if ((dirtyFlags & 0xc440L) != 0) {

            this.footerDivider.setVisibility(footerDividerVisibility);
        }
        // The children run after this binding's writes, so they see the view model passed to them
        // above within the same pass.
        executeBindingsOn(firstSection);
        executeBindingsOn(assemblySection);
        executeBindingsOn(secondSection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
