/*
 * Keeps a feedback form's views in step with a FeedbackViewModel. The root layout is shown only on
 * the more-details page, the input field is cleared through FeedbackViewBinder from a Boolean, and
 * the hint text shows a title in the language chosen by UiUtil. Changes arrive either through
 * setViewModel or through three LiveData observers registered in executeBindings, which report
 * back through onFieldChange. Each of these paths only ORs a bit into mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings later takes and clears those bits and
 * recomputes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.feedback.FeedbackViewBinder;
import com.selravik.tortalio.ksa.view.profile.util.Pages;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.TitleX;

public class FeedbackBinding extends FeedbackFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression sit at slots 3 and 4 of the five-slot array
     * that mapBindings fills; slots 0 to 2 hold the views this class updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
    }

    /**
     * Dirty bits: 0x1 clear flag, 0x2 page, 0x4 title, 0x8 view model, 0x10 full rebind. Starting
     * at -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // 3 is the number of observed local fields, matching the LiveData registration slots 0 to
        // 2 used in executeBindings and switched on in onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the views are filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 184 is the binding id of the "viewModel" variable
        if (184 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned before the dirty bit is set, so the pass that requestRebind triggers
     * sees the new model. Bit 0x8 lies inside every data mask in executeBindings, so all three
     * LiveData are re-read and re-registered.
     */
    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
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
            // Assigns rather than ORs, because 0x10 alone is enough: every mask used in
            // executeBindings (0x19, 0x1a, 0x1c) contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 clear flag, 1 page, 2 title.
     * Returning true tells the base class that the change needs a rebind; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onClearMoreDetailsEtChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onPageChanged((LiveData<Pages>) object, fieldId);
            case 2:
                return onMoreDetailsTitleChanged((LiveData<TitleX>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change a LiveData reports, dirties bit 0x1, and any other id
     * is ignored. The two handlers below follow the same pattern for bits 0x2 and 0x4.
     */
    private boolean onClearMoreDetailsEtChanged(LiveData<Boolean> clearMoreDetailsEt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPageChanged(LiveData<Pages> page, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onMoreDetailsTitleChanged(LiveData<TitleX> moreDetailsTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelClearMoreDetailsEtGetValue = null;
        boolean viewModelClearMoreDetailsEtSafeUnbox = false;
        String viewModelMoreDetailsTitleTitleArabic = null;
        int viewModelPageMoreDetailsPageViewVISIBLEViewGONE = 0;
        String viewModelMoreDetailsTitleTitle = null;
        TitleX viewModelMoreDetailsTitleGetValue = null;

        FeedbackViewModel viewModel = mViewModel;
        // The language is looked up only when the title text may change: 0x1c covers title, view
        // model and full rebind.
        boolean languageRTL = (dirtyFlags & 0x1cL) != 0 ? UiUtil.isLanguageRTLSupported() : false;
        Pages viewModelPageMoreDetailsPage = null;
        String viewModelMoreDetailsTitleTitleEnglish = null;
        LiveData<Boolean> viewModelClearMoreDetailsEt = null;
        LiveData<Pages> viewModelPage = null;
        LiveData<TitleX> viewModelMoreDetailsTitle = null;

        // Records the language choice in the local copy, 0x40 for right-to-left and 0x20
        // otherwise. Either bit makes the 0x60 block below re-read the title, and only the
        // matching language string is fetched.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (languageRTL) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelClearMoreDetailsEt = viewModel.getClearMoreDetailsEt();
                } else {
                    viewModelClearMoreDetailsEt = null;
                }
                // Moves the slot 0 observer to the current LiveData; passing null when there is no
                // view model drops any earlier registration.
                updateLiveDataRegistration(0, viewModelClearMoreDetailsEt);
                if (viewModelClearMoreDetailsEt != null) {
                    viewModelClearMoreDetailsEtGetValue = viewModelClearMoreDetailsEt.getValue();
                }
                // A null LiveData, a null value or a missing view model all end up as false.
                viewModelClearMoreDetailsEtSafeUnbox = ViewDataBinding.safeUnbox(viewModelClearMoreDetailsEtGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelPage = viewModel.getPage();
                } else {
                    viewModelPage = null;
                }
                updateLiveDataRegistration(1, viewModelPage);
                if (viewModelPage != null) {
                    viewModelPageMoreDetailsPage = viewModelPage.getValue();
                }

                // Example: a page value of MORE_DETAILS_PAGE gives View.VISIBLE, while null or any
                // other page gives View.GONE for the root layout.
                boolean viewModelPageIsMoreDetailsPage = viewModelPageMoreDetailsPage == Pages.MORE_DETAILS_PAGE;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelPageIsMoreDetailsPage) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelPageMoreDetailsPageViewVISIBLEViewGONE = viewModelPageIsMoreDetailsPage ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            if (viewModel != null) {
                viewModelMoreDetailsTitle = viewModel.getMoreDetailsTitle();
            } else {
                viewModelMoreDetailsTitle = null;
            }
            updateLiveDataRegistration(2, viewModelMoreDetailsTitle);
            if (viewModelMoreDetailsTitle != null) {
                viewModelMoreDetailsTitleGetValue = viewModelMoreDetailsTitle.getValue();
            }

            if ((dirtyFlags & 0x20L) != 0) {
                // With RTL on, only bit 0x40 is set, so getArabic is read and the English string
                // stays null but unused. A null TitleX leaves both strings null, and that null
                // reaches setText.
                if (viewModelMoreDetailsTitleGetValue != null) {
                    viewModelMoreDetailsTitleTitleEnglish = viewModelMoreDetailsTitleGetValue.getEnglish();
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (viewModelMoreDetailsTitleGetValue != null) {
                    viewModelMoreDetailsTitleTitleArabic = viewModelMoreDetailsTitleGetValue.getArabic();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            viewModelMoreDetailsTitleTitle = languageRTL
                    ? viewModelMoreDetailsTitleTitleArabic
                    : viewModelMoreDetailsTitleTitleEnglish;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Each view is written only when one of its input bits is dirty, so an unrelated
            // change such as the clear flag does not reset the hint text.
            this.rootLayout.setVisibility(viewModelPageMoreDetailsPageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            FeedbackViewBinder.clearFeedBackMoreDetailsEt(this.inputField, viewModelClearMoreDetailsEtSafeUnbox);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelMoreDetailsTitleTitle);
        }
    }
}
