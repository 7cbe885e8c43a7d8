/*
 * Binds a feedback screen layout to a FeedbackViewModel and a FeedbackFlowListener. The view
 * model's LiveData values (options, page, title visibility and two bouncing-ball flags) drive view
 * visibilities and the second text label, and four click handlers forward taps to the listener.
 * Pending work lives in mDirtyFlags, a bit set that setters and change callbacks OR bits into.
 * executeBindings takes and clears those bits under the object's lock, then reapplies only the
 * properties whose bits are set. Three included layouts share the lifecycle owner and view model,
 * and their invalidation, pending checks and binding passes are chained after this binding's own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.tortalio.ksa.view.profile.util.Pages;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.DataObj;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import ui.listeners.ProfileClickListener;

public class FeedbackBinding3 extends FeedbackBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click handlers built once in the constructor. Each carries a source id that
     * _internalCallbackOnClick switches on: 66 is 1, 67 is 2, 68 is 3 and 69 is 4.
     */
    @Nullable
    private final View.OnClickListener mCallback66;
    @Nullable
    private final View.OnClickListener mCallback69;
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback68;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces that with 0x400.
     * Bits 0x1 to 0x80 mark the eight observed local fields in onFieldChange order, 0x100 marks
     * the listener, 0x200 the view model and 0x400 a full refresh. Higher bits are set only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sixteen binding slots in all. The three included layouts sit inside the view in slot 4
        // and fill slots 12, 13 and 14, which the private constructor casts to the include binding
        // types.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(4, new String[]{"feedback_options", "feedback_more_details", "feedback_thank_you"},
                new int[]{12, 13, 14},
                new int[]{R.layout.feedback_options, R.layout.feedback_more_details, R.layout.feedback_thank_you});
        sViewsWithIds = new SparseIntArray();
        // The footer has no binding expression, but giving it slot 15 makes mapBindings find it so
        // it can be passed on as the LinearLayout argument.
        sViewsWithIds.put(R.id.ll_footer, 15);
    }

    public FeedbackBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 16 entries indexed by slot,
        // which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 matches the eight cases, 0 to 7, that onFieldChange handles.
        super(bindingComponent, root, 8
                , (Button) bindings[5]
                , (Button) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[4]
                , (FeedbackFormBinding) bindings[13]
                , (FeedbackBindingBase) bindings[12]
                , (FeedbackBinding6) bindings[14]
                , (ImageView) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[15]
                , (View) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (View) bindings[11]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        // Registers each include as a child binding of this one before any rebind runs.
        setContainedBinding(this.firstInclude);
        setContainedBinding(this.secondInclude);
        setContainedBinding(this.thirdInclude);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.firstDivider.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.secondDivider.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback66 = new ClickHandler(this, 1);
        mCallback69 = new ClickHandler(this, 4);
        mCallback67 = new ClickHandler(this, 2);
        mCallback68 = new ClickHandler(this, 3);
        // Runs after the handlers exist, because the first binding pass attaches them as click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x400 alone triggers every block in executeBindings,
            // because every mask tested there (0x675, 0x601, 0x604, 0x610, 0x620, 0x640, 0x644,
            // 0x600) includes it, and it also attaches the click listeners.
            mDirtyFlags = 0x400L;
        }
        // The includes are invalidated too, so each re-reads its own state on the next pass.
        secondInclude.invalidateAll();
        firstInclude.invalidateAll();
        thirdInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if any of the three includes
        // does.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondInclude.hasPendingBindings()) {
            return true;
        }
        if (firstInclude.hasPendingBindings()) {
            return true;
        }
        if (thirdInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setFeedbackClickListener((ProfileClickListener.FeedbackFlowListener) variable);
        } else if (184 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedbackClickListener(@Nullable ProfileClickListener.FeedbackFlowListener FeedbackClickListener) {
        // No mask tested in executeBindings contains 0x100, so a new listener changes no view. The
        // click handlers read mFeedbackClickListener at tap time instead.
        this.mFeedbackClickListener = FeedbackClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        // 0x200 is in every mask, so a new view model (or null) re-reads all LiveData, re-points
        // the observers and is passed on to the three includes.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to the includes so their LiveData observers follow the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        secondInclude.setLifecycleOwner(lifecycleOwner);
        firstInclude.setLifecycleOwner(lifecycleOwner);
        thirdInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOptionsDataChanged((LiveData<DataObj>) object, fieldId);
            case 1:
                return onMoreDetailsChanged((FeedbackBindingBase) object, fieldId);
            case 2:
                return onBouncingBallOnBtnChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onFeedbackOptionsChanged((FeedbackFormBinding) object, fieldId);
            case 4:
                return onTitleVisibilityChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onPageChanged((LiveData<Pages>) object, fieldId);
            case 6:
                return onBouncingBallChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onThankYouChanged((FeedbackBinding6) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole observed object, marks the bit. Other property ids
     * return false and leave the flags untouched.
     */
    private boolean onFeedbackOptionsChanged(FeedbackFormBinding FeedbackOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2 for the included binding in slot 1.
     */
    private boolean onMoreDetailsChanged(FeedbackBindingBase MoreDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80 for the included binding in slot 7.
     */
    private boolean onThankYouChanged(FeedbackBinding6 ThankYou, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x1, which reruns the firstLayout visibility block.
     */
    private boolean onOptionsDataChanged(LiveData<DataObj> OptionsData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40, which reruns both the secondImage and secondDivider blocks.
     */
    private boolean onBouncingBallChanged(LiveData<java.lang.Boolean> BouncingBall, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which reruns firstImage, secondText and secondDivider.
     */
    private boolean onBouncingBallOnBtnChanged(LiveData<java.lang.Boolean> BouncingBallOnBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20, which reruns the page-driven button visibilities and the label text.
     */
    private boolean onPageChanged(LiveData<Pages> Page, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, which reruns the title image and text visibility.
     */
    private boolean onTitleVisibilityChanged(LiveData<java.lang.Boolean> TitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs concurrently.
        FeedbackViewModel viewModel = mViewModel;
        int optionsdataOptionsViewVISIBLEViewGONE = 0;
        java.lang.Boolean bouncingBallOnBtnValue = null;
        boolean bouncingBallOnBtnOn = false;
        int bouncingBallOnBtnViewGONEViewVISIBLE = 0;
        int bouncingBallOnBtnViewVISIBLEViewINVISIBLE = 0;
        int titleVisibilityViewVISIBLEViewGONE = 0;
        boolean pageMoreDetailsPage = false;
        boolean pageOptionsPage = false;
        int pageThankYouPageViewVISIBLEViewGONE = 0;
        int pageMoreDetailsPageViewVISIBLEViewGONE = 0;
        boolean bouncingBallOn = false;
        int bouncingBallViewVISIBLEViewGONE = 0;
        int bouncingBallShownViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> bouncingBallOnBtn = null;
        java.lang.String closeButtonText = null;
        java.lang.String secondButtonText = null;

        // Runs when the view model or full-refresh bit is set, or when any of the LiveData bits
        // 0x1, 0x4, 0x10, 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x675L) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<DataObj> optionsData = null;
                if (viewModel != null) {
                    // read viewModel.options
                    optionsData = viewModel.getOptions();
                }
                // Points slot 0 at the current options LiveData, which is null when there is no
                // view model, so later changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, optionsData);

                // read viewModel.options.getValue() != null
                boolean optionsDataNotNull = (optionsData != null ? optionsData.getValue() : null) != null;
                if ((dirtyFlags & 0x601L) != 0) {
                    if (optionsDataNotNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                optionsdataOptionsViewVISIBLEViewGONE = ((optionsDataNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bouncingBallOnBtn
                    bouncingBallOnBtn = viewModel.getBouncingBallOnBtn();
                }
                updateLiveDataRegistration(2, bouncingBallOnBtn);

                if (bouncingBallOnBtn != null) {
                    // read viewModel.bouncingBallOnBtn.getValue()
                    bouncingBallOnBtnValue = bouncingBallOnBtn.getValue();
                }
                // safeUnbox turns a null Boolean into false. With no view model, firstImage
                // becomes INVISIBLE (keeping its space) and secondText becomes VISIBLE.
                bouncingBallOnBtnOn = ViewDataBinding.safeUnbox(bouncingBallOnBtnValue);
                if ((dirtyFlags & 0x604L) != 0) {
                    if (bouncingBallOnBtnOn) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                bouncingBallOnBtnViewGONEViewVISIBLE = ((bouncingBallOnBtnOn) ? (View.GONE) : (View.VISIBLE));
                bouncingBallOnBtnViewVISIBLEViewINVISIBLE = ((bouncingBallOnBtnOn) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<java.lang.Boolean> titleVisibility = null;
                if (viewModel != null) {
                    // read viewModel.titleVisibility
                    titleVisibility = viewModel.getTitleVisibility();
                }
                updateLiveDataRegistration(4, titleVisibility);

                // A null LiveData or a null value both count as hidden.
                boolean titleVisible = ViewDataBinding.safeUnbox(titleVisibility != null ? titleVisibility.getValue() : null);
                if ((dirtyFlags & 0x610L) != 0) {
                    if (titleVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                titleVisibilityViewVISIBLEViewGONE = ((titleVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<Pages> page = null;
                if (viewModel != null) {
                    // read viewModel.page
                    page = viewModel.getPage();
                }
                updateLiveDataRegistration(5, page);

                Pages pageValue = null;
                if (page != null) {
                    // read viewModel.page.getValue()
                    pageValue = page.getValue();
                }
                // Compared by identity against enum constants, so a null page matches none of
                // them. The result is that both buttons are GONE and the label takes the close
                // string.
                boolean pageThankYouPage = pageValue == Pages.THANK_YOU_PAGE;
                pageMoreDetailsPage = pageValue == Pages.MORE_DETAILS_PAGE;
                pageOptionsPage = pageValue == Pages.OPTIONS_PAGE;
                if ((dirtyFlags & 0x620L) != 0) {
                    if (pageThankYouPage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (pageMoreDetailsPage) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (pageMoreDetailsPage) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (pageOptionsPage) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            // Set only when the page is not OPTIONS_PAGE. The closeButtonText
                            // lookup below depends on it.
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // secondButton is visible only on THANK_YOU_PAGE. firstButton and firstDivider are
                // visible only on MORE_DETAILS_PAGE.
                pageThankYouPageViewVISIBLEViewGONE = ((pageThankYouPage) ? (View.VISIBLE) : (View.GONE));
                pageMoreDetailsPageViewVISIBLEViewGONE = ((pageMoreDetailsPage) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x644L) != 0) {
                LiveData<java.lang.Boolean> bouncingBall = null;
                if (viewModel != null) {
                    // read viewModel.bouncingBall
                    bouncingBall = viewModel.getBouncingBall();
                }
                updateLiveDataRegistration(6, bouncingBall);

                // A null LiveData or a null value counts as off.
                bouncingBallOn = ViewDataBinding.safeUnbox(bouncingBall != null ? bouncingBall.getValue() : null);
                if ((dirtyFlags & 0x644L) != 0) {
                    if (bouncingBallOn) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (bouncingBallOn) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    // secondImage follows bouncingBall alone. The divider below combines both
                    // flags.
                    bouncingBallViewVISIBLEViewGONE = ((bouncingBallOn) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }

        // On OPTIONS_PAGE this bit is clear, so closeButtonText stays null, which is harmless
        // because the options page uses continue_text instead.
        if ((dirtyFlags & 0x80000000L) != 0) {
            // not the options page: the second button reads done or close
            if (pageMoreDetailsPage) {
                closeButtonText = this.secondText.getResources().getString(R.string.done);
            }
            else {
                closeButtonText = this.secondText.getResources().getString(R.string.close);
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // without the bouncing ball, the divider depends on bouncingBallOnBtn
            if (viewModel != null) {
                bouncingBallOnBtn = viewModel.getBouncingBallOnBtn();
            }
            // A fresh read is needed here: when only 0x40 is dirty, the 0x604 block above did not
            // run, and bouncingBallOnBtnOn would otherwise still be false.
            updateLiveDataRegistration(2, bouncingBallOnBtn);

            bouncingBallOnBtnOn = ViewDataBinding.safeUnbox(bouncingBallOnBtn != null ? bouncingBallOnBtn.getValue() : bouncingBallOnBtnValue);
            if ((dirtyFlags & 0x604L) != 0) {
                if (bouncingBallOnBtnOn) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x644L) != 0) {
            // True if either flag is on. For example, bouncingBall false and bouncingBallOnBtn
            // true give true, so secondDivider is VISIBLE.
            boolean bouncingBallShown = bouncingBallOn ? true : bouncingBallOnBtnOn;
            if ((dirtyFlags & 0x644L) != 0) {
                if (bouncingBallShown) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            bouncingBallShownViewVISIBLEViewGONE = ((bouncingBallShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // OPTIONS_PAGE gives continue_text, MORE_DETAILS_PAGE gives done, and THANK_YOU_PAGE
            // or null gives close.
            secondButtonText = ((pageOptionsPage) ? (this.secondText.getResources().getString(R.string.continue_text)) : (closeButtonText));
        }

        if ((dirtyFlags & 0x620L) != 0) {
            this.firstButton.setVisibility(pageMoreDetailsPageViewVISIBLEViewGONE);
            this.secondButton.setVisibility(pageThankYouPageViewVISIBLEViewGONE);
            this.firstDivider.setVisibility(pageMoreDetailsPageViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.secondText, secondButtonText);
        }
        // Only a full refresh attaches the listeners, which in practice means the pass after
        // invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            this.firstButton.setOnClickListener(mCallback67);
            this.secondButton.setOnClickListener(mCallback68);
            this.firstLayout.setOnClickListener(mCallback69);
            this.thirdImage.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.firstLayout.setVisibility(optionsdataOptionsViewVISIBLEViewGONE);
        }
        // Under 0x600 (a new view model or a full refresh), the includes receive the same view
        // model before their own bindings run.
        if ((dirtyFlags & 0x600L) != 0) {
            this.firstInclude.setViewModel(viewModel);
            this.secondInclude.setViewModel(viewModel);
            this.thirdInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Both views follow bouncingBallOnBtn in opposite directions: the image shows while
            // the text hides.
            this.firstImage.setVisibility(bouncingBallOnBtnViewVISIBLEViewINVISIBLE);
            this.secondText.setVisibility(bouncingBallOnBtnViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.secondImage.setVisibility(bouncingBallViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.thirdImage.setVisibility(titleVisibilityViewVISIBLEViewGONE);
            this.firstText.setVisibility(titleVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x644L) != 0) {
            // Uses the broader 0x644 mask because the divider depends on both bouncing-ball flags.
            this.secondDivider.setVisibility(bouncingBallShownViewVISIBLEViewGONE);
        }

        // The includes run their pending bindings after this binding's views are updated.
        executeBindingsOn(secondInclude);
        executeBindingsOn(firstInclude);
        executeBindingsOn(thirdInclude);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ProfileClickListener.FeedbackFlowListener feedbackClickListener = mFeedbackClickListener;
                boolean feedbackClickListenerJavaLangObjectNull = false;

                feedbackClickListenerJavaLangObjectNull = (feedbackClickListener) != (null);
                if (feedbackClickListenerJavaLangObjectNull) {
                    feedbackClickListener.onFeedbackExitBtnClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean feedbackClickListenerJavaLangObjectNull = false;
                ProfileClickListener.FeedbackFlowListener feedbackClickListener = mFeedbackClickListener;

                feedbackClickListenerJavaLangObjectNull = (feedbackClickListener) != (null);
                if (feedbackClickListenerJavaLangObjectNull) {
                    feedbackClickListener.onFeedbackContinueBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean feedbackClickListenerJavaLangObjectNull = false;
                ProfileClickListener.FeedbackFlowListener feedbackClickListener = mFeedbackClickListener;

                feedbackClickListenerJavaLangObjectNull = (feedbackClickListener) != (null);
                if (feedbackClickListenerJavaLangObjectNull) {
                    feedbackClickListener.onFeedbackBackBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ProfileClickListener.FeedbackFlowListener feedbackClickListener = mFeedbackClickListener;
                boolean feedbackClickListenerJavaLangObjectNull = false;

                feedbackClickListenerJavaLangObjectNull = (feedbackClickListener) != (null);
                if (feedbackClickListenerJavaLangObjectNull) {
                    feedbackClickListener.onFeedbackContactUsBtnClick();
                }
                break;
            }
        }
    }
}
