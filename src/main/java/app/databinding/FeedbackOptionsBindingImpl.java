/*
 * Shows or hides parts of a feedback layout (two lists and three text views) from four LiveData
 * values on a feedback view model, and fills two of the texts. setViewModel and the change
 * handlers only record what changed as bits in mDirtyFlags. executeBindings later takes and clears
 * those bits under the lock, re-reads just the sources whose bits are set, re-registers their
 * observers and pushes the results into the views. Observers are registered under local field ids
 * 0 to 3, which must stay in step with the order onFieldChange uses for Options, ReactionTitle,
 * Page and Reactions. The full-refresh bit 0x20 is part of every test in executeBindings, so the
 * pass after invalidateAll rebuilds every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.tortalio.ksa.view.profile.util.Pages;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.shared.user.model.DataObj;
import com.selravik.shared.user.model.TitleX;

public class FeedbackOptionsBindingImpl extends FeedbackBindingBase {

    /**
     * With neither an include table nor an id table, the six views are located through their
     * binding tags in the layout rather than by view id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FeedbackOptionsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view: index 0 is the root ConstraintLayout and indexes 1 to 5 hold
        // the texts and lists that the super call below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedbackOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot for each watched LiveData, matching local ids 0 to 3 in
        // onFieldChange. The array indexes are not in argument order (the first list comes from
        // slot 5, the second list from slot 2), so a layout change must update both places.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags once the views are captured leaves each view's tag free for other
        // code; the binding keeps direct references instead.
        this.feedbackLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Starts the first binding pass, so the views show the view model's state even before any
        // LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x20 is in every mask executeBindings tests (0x31,
                // 0x32, 0x34, 0x38), so any narrower bits already set would add nothing.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // pass runs are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and the constructor replaces that with 0x20, so a fresh
            // binding reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 184, so the caller can tell this layout does not
        // declare that variable; the value is then ignored.
        boolean variableSet = true;
            // 184 is the id of the viewModel variable
            if (184 == variableId) {
                setViewModel((com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel viewModel) {
        // Bit 0x10 is part of all four source masks, so swapping the view model makes the next
        // pass drop the old observers and read all four LiveData from the new one. A null view
        // model leaves every read null, which hides the lists, the first, second and third texts
        // and the whole layout.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 184 is the same id setVariable matches, so listeners on the binding's own properties
        // hear about the new view model.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot passed to updateLiveDataRegistration in executeBindings,
        // so these casts hold only while the two stay in step.
        switch (localFieldId) {
            case 0 :
                return onOptionsChange((androidx.lifecycle.LiveData<com.selravik.shared.user.model.DataObj>) object, fieldId);
            case 1 :
                return onReactionTitleChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onPageChange((androidx.lifecycle.LiveData<com.selravik.tortalio.ksa.view.profile.util.Pages>) object, fieldId);
            case 3 :
                return onReactionsChange((androidx.lifecycle.LiveData<com.selravik.shared.user.model.DataObj>) object, fieldId);
        }
        return false;
    }
    private boolean onOptionsChange(androidx.lifecycle.LiveData<com.selravik.shared.user.model.DataObj> Options, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Returning true asks for
        // a rebind, and bit 0x1 makes the next pass recompute only the Options-driven views; other
        // ids return false and request nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onReactionTitleChange(androidx.lifecycle.LiveData<java.lang.String> ReactionTitle, int fieldId) {
        // Same pattern with bit 0x2, which only the firstText text update tests.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPageChange(androidx.lifecycle.LiveData<com.selravik.tortalio.ksa.view.profile.util.Pages> Page, int fieldId) {
        // Bit 0x4 reaches only the visibility of the whole feedback layout.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onReactionsChange(androidx.lifecycle.LiveData<com.selravik.shared.user.model.DataObj> Reactions, int fieldId) {
        // Bit 0x8 drives only the visibility of the second list and the first text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change reported while the views are
            // being updated sets a fresh bit and schedules another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on a single view model even if setViewModel runs
        // meanwhile.
        FeedbackViewModel viewModel = this.viewModel;
        boolean klassIsLanguageRTLSupported = false;
        LiveData<DataObj> viewModelOptions = null;
        DataObj optionsGetValue1 = null;
        int optionsGetValueJavaLangObjectNullViewGONEViewVISIBLE = 0;
        LiveData<String> viewModelReactionTitle = null;
        String viewModelReactionTitleGetValue = null;
        LiveData<Pages> viewModelPage1 = null;
        Pages viewModelPage = null;
        int viewModelPageGetValueJavaLangObjectNullViewGONEViewVISIBLE1 = 0;
        LiveData<DataObj> viewModelReactions1 = null;
        DataObj viewModelReactions = null;
        int viewModelReactionsGetValueJavaLangObjectNullViewGONEViewVISIBLE = 0;
        TitleX optionsGetValueGetTitle1 = null;
        String optionsTitleArabic = null;
        String optionsTitleEnglish = null;
        String optionsGetValueGetTitleGetEnglishViewModelIsLanguageRTLSupportedOptionsGetValueGetTitleGetArabic = null;

        // 0x31 covers an Options change, a new view model and a full refresh, which are the only
        // cases where the third text's title is recomputed. The language direction is read again
        // on each such pass, and 0x200 or 0x100 then selects which title field is read below.
        if ((dirtyFlags & 0x31L) != 0) {
                // isLanguageRTLSupported()
                klassIsLanguageRTLSupported = UiUtil.isLanguageRTLSupported();
            if(klassIsLanguageRTLSupported) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // 0x3f is any of bits 0 to 5; each inner block then checks only the bits of its own
        // source.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.Options
                        viewModelOptions = viewModel.getOptions();
                    }
                    // Called even when viewModelOptions is null, which drops the observer on an
                    // old Options LiveData after the view model is cleared or swapped.
                    updateLiveDataRegistration(0, viewModelOptions);

                if (viewModelOptions != null) {
                    // read ViewModel.Options.getValue()
                    optionsGetValue1 = viewModelOptions.getValue();
                }
                if(optionsGetValue1 != (null)) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                    // read ViewModel.Options.getValue() != null ? View.VISIBLE : View.GONE
                    optionsGetValueJavaLangObjectNullViewGONEViewVISIBLE = ((optionsGetValue1 != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ReactionTitle
                        viewModelReactionTitle = viewModel.getReactionTitle();
                    }
                    updateLiveDataRegistration(1, viewModelReactionTitle);

                if (viewModelReactionTitle != null) {
                    // read ViewModel.ReactionTitle.getValue()
                    viewModelReactionTitleGetValue = viewModelReactionTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.Page
                        viewModelPage1 = viewModel.getPage();
                    }
                    updateLiveDataRegistration(2, viewModelPage1);

                if (viewModelPage1 != null) {
                    // read ViewModel.Page.getValue()
                    viewModelPage = viewModelPage1.getValue();
                }
                // Compared by identity with the enum constant, so a null page (from a missing view
                // model or an unset LiveData) counts as not the options page and hides the layout.
                if(viewModelPage == com.selravik.tortalio.ksa.view.profile.util.Pages.OPTIONS_PAGE) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read ViewModel.Page.getValue() == Pages.OPTIONS_PAGE ? View.VISIBLE : View.GONE
                viewModelPageGetValueJavaLangObjectNullViewGONEViewVISIBLE1 = ((viewModelPage == com.selravik.tortalio.ksa.view.profile.util.Pages.OPTIONS_PAGE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.Reactions
                        viewModelReactions1 = viewModel.getReactions();
                    }
                    updateLiveDataRegistration(3, viewModelReactions1);

                if (viewModelReactions1 != null) {
                    // read ViewModel.Reactions.getValue()
                    viewModelReactions = viewModelReactions1.getValue();
                }
                if(viewModelReactions != (null)) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read ViewModel.Reactions.getValue() != null ? View.VISIBLE : View.GONE
                viewModelReactionsGetValueJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelReactions != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x100 or 0x200 is set exactly when the 0x31 block ran, so the title is read only on
        // passes that recompute the third text; a null Options value leaves both titles null.
        if ((dirtyFlags & 0x300L) != 0) {

                if (optionsGetValue1 != null) {
                    // read Options.getValue().title
                    optionsGetValueGetTitle1 = optionsGetValue1.getTitle();
                }

                // Only the field for the current direction is read. With RTL on, 0x200 is set,
                // arabic is fetched and english stays null; with RTL off the reverse happens.
                if ((dirtyFlags & 0x200L) != 0 && optionsGetValueGetTitle1 != null) {
                    // read Options.getValue().title.arabic
                    optionsTitleArabic = optionsGetValueGetTitle1.getArabic();
                }

                if ((dirtyFlags & 0x100L) != 0 && optionsGetValueGetTitle1 != null) {
                    // read Options.getValue().title.english
                    optionsTitleEnglish = optionsGetValueGetTitle1.getEnglish();
                }
        }
        // A null Options value gives a null title here, but the same null value hides the third
        // text in the block below.
        if ((dirtyFlags & 0x31L) != 0) {
            // isLanguageRTLSupported() ? title.arabic : title.english
            optionsGetValueGetTitleGetEnglishViewModelIsLanguageRTLSupportedOptionsGetValueGetTitleGetArabic = klassIsLanguageRTLSupported ? optionsTitleArabic : optionsTitleEnglish;
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The first list and the second and third texts share one visibility: all are shown
            // when Options has a value and all are gone when it is null.
            this.firstList.setVisibility(optionsGetValueJavaLangObjectNullViewGONEViewVISIBLE);
            this.secondText.setVisibility(optionsGetValueJavaLangObjectNullViewGONEViewVISIBLE);
            this.thirdText.setVisibility(optionsGetValueJavaLangObjectNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.thirdText, optionsGetValueGetTitleGetEnglishViewModelIsLanguageRTLSupportedOptionsGetValueGetTitleGetArabic);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The whole feedback layout is visible only when Page equals OPTIONS_PAGE, whatever
            // the inner views are set to.
            this.feedbackLayout.setVisibility(viewModelPageGetValueJavaLangObjectNullViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The second list and the first text are shown only when Reactions has a value, while
            // the first text's content comes separately from ReactionTitle.
            this.secondList.setVisibility(viewModelReactionsGetValueJavaLangObjectNullViewGONEViewVISIBLE);
            this.firstText.setVisibility(viewModelReactionsGetValueJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs only on the ReactionTitle, view model or full-refresh bits, so a title change
            // never touches any visibility.
            TextViewBindingAdapter.setText(this.firstText, viewModelReactionTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Options
        flag 1 (0x2L): viewModel.ReactionTitle
        flag 2 (0x4L): viewModel.Page
        flag 3 (0x8L): viewModel.Reactions
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.Options.getValue() != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.Options.getValue() != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): UiUtil.isLanguageRTLSupported() ? title.arabic : title.english
        flag 9 (0x200L): UiUtil.isLanguageRTLSupported() ? title.arabic : title.english
        flag 10 (0x400L): viewModel.Page.getValue() == Pages.OPTIONS_PAGE ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.Page.getValue() == Pages.OPTIONS_PAGE ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.Reactions.getValue() != null ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.Reactions.getValue() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
