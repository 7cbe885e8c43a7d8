/*
 * Binds one selectable option row whose root view is a CheckBox. The Option model sets its checked
 * state and its English or Arabic title, and a click reports the model and the row position to an
 * OptionClickListener. Each setter stores its value, sets a dirty bit (0x1 position, 0x2 listener,
 * 0x4 model) and requests a rebind, while 0x8 marks a full refresh. Only the model and a full
 * refresh change what the view shows. Position and listener are read when a click happens.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import ui.listeners.ProfileClickListener;

import com.selravik.tortalio.util.UiUtil;
import com.selravik.shared.user.model.Option;

public class OptionItemBinding extends OptionCheckBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the single slot 0 is the CheckBox, which is also the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1;

    public OptionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private OptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[0]);
        this.checkBox.setTag(null);
        setRootTag(root);

        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both the 0xc mask (text and checked state) and the listener mask,
            // so a full refresh rebinds everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 86, 120 and 121 map to position, listener and model; other ids return false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (86 == variableId) {
            setItemPosition((java.lang.Integer) variable);
        } else if (120 == variableId) {
            setOptionsCheckListener((ProfileClickListener.OptionClickListener) variable);
        } else if (121 == variableId) {
            setOptionsModel((com.selravik.shared.user.model.Option) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemPosition(@Nullable java.lang.Integer itemPosition) {
        this.index = itemPosition;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public void setOptionsCheckListener(@Nullable ProfileClickListener.OptionClickListener optionsCheckListener) {
        this.viewModel = optionsCheckListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    public void setOptionsModel(@Nullable Option optionsModel) {
        this.option = optionsModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemPosition
        java.lang.Integer itemPosition = index;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileClickListener.OptionClickListener viewModel = this.viewModel;
        // optionsModel
        Option optionsModel = option;



        // All three values are read at click time; the model and the position may be null and are
        // passed on unchanged, and with no listener the click does nothing. A CheckBox toggles its
        // own checked state before its click listener runs, so what it shows can differ from the
        // model until the model is bound again.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onOptionClick(optionsModel, itemPosition);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxOptionsModelNotNullOptionsModelGetSelected = false;
        boolean utilUiUtilleCanUseArabicLanguage = false;
        java.lang.String utilUiUtilleCanUseArabicLanguageOptionsModelNotNullOptionsModelGetTitleArabicString = null;
        boolean optionsModelNotNull = false;
        java.lang.String utilUiUtilleCanUseArabicLanguageOptionsModelNotNullOptionsModelGetTitleEnglishString = null;
        com.selravik.shared.user.model.TitleX optionsModelNotNullOptionsModelGetTitle = null;
        java.lang.String optionTitleText = null;
        // optionsModel
        com.selravik.shared.user.model.Option optionsModel = option;

        // Mask 0xc is a new model (0x4) or a full refresh (0x8); changing only the position or the
        // listener skips this whole block.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                    // read UiUtil.isLanguageRTLSupported()
                    utilUiUtilleCanUseArabicLanguage = UiUtil.isLanguageRTLSupported();
                if((dirtyFlags & 0xcL) != 0) {
                    // Sets 0x20 for a right-to-left language and 0x10 otherwise, on the local copy
                    // only. Exactly one of them is set, so the 0x30 tests below always pass within
                    // this block.
                    if(utilUiUtilleCanUseArabicLanguage) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
                // read (optionsModel) != (null)
                optionsModelNotNull = (optionsModel) != (null);


            // A null model leaves the box unchecked.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read optionsModel.selected
                    androidxDatabindingViewDataBindingSafeUnboxOptionsModelNotNullOptionsModelGetSelected = (optionsModelNotNull) ? optionsModel.getSelected() : false;
            }
            if ((dirtyFlags & 0x30L) != 0) {


                // Only the title for the active direction is read. When isLanguageRTLSupported
                // returns true, 0x20 is set, getArabic() is read and the English string stays
                // null. When it returns false, 0x10 selects getEnglish(). A null model or null
                // title gives a null string.
                if ((dirtyFlags & 0x30L) != 0) {

                        // read optionsModel.title
                        optionsModelNotNullOptionsModelGetTitle = (optionsModelNotNull) ? optionsModel.getTitle() : null;


                        // read optionsModel.title.english, only for left-to-right layouts
                        utilUiUtilleCanUseArabicLanguageOptionsModelNotNullOptionsModelGetTitleEnglishString = ((dirtyFlags & 0x10L) != 0 && optionsModelNotNullOptionsModelGetTitle != null) ? optionsModelNotNullOptionsModelGetTitle.getEnglish() : null;


                        // read optionsModel.title.arabic, only for right-to-left layouts
                        utilUiUtilleCanUseArabicLanguageOptionsModelNotNullOptionsModelGetTitleArabicString = ((dirtyFlags & 0x20L) != 0 && optionsModelNotNullOptionsModelGetTitle != null) ? optionsModelNotNullOptionsModelGetTitle.getArabic() : null;

                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Asks UiUtil again and takes the Arabic string for right-to-left, otherwise the
            // English one.
            optionTitleText = UiUtil.isLanguageRTLSupported() ? utilUiUtilleCanUseArabicLanguageOptionsModelNotNullOptionsModelGetTitleArabicString : utilUiUtilleCanUseArabicLanguageOptionsModelNotNullOptionsModelGetTitleEnglishString;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same mask drives both the checked state and the text, so a new model refreshes
            // them together.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxOptionsModelNotNullOptionsModelGetSelected);
            TextViewBindingAdapter.setText(this.checkBox, optionTitleText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh.
            this.checkBox.setOnClickListener(clickListener);
        }
    }


}
