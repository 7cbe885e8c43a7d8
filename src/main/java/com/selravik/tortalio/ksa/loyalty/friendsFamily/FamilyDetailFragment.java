/*
 * Shows one family member's loyalty details (name, initial, join date, points) and up to two
 * action buttons whose labels and visibility depend on the member's role. A FamilyMemberPresenter
 * decides the role and drives the screen through the MembershipView callbacks, such as showDetails
 * and the show…View methods. Button clicks go back to the presenter by matching each button's
 * current label against string resources. Confirmation popups are built in showMessage, which
 * keeps their resource ids in fields. onSaveInstanceState stores those ids, and onViewCreated
 * reopens the popup on tablets. The presenter is bound in initViews and onResume and unbound in
 * onStop.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.checkout.loyalty.FamilyMember;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.StorePriceUtils;
import com.mivenix.mcommerce.service.MCommerceService;
import app.network2.ContextHolder;
import family.FamilyMemberActions;
import family.FamilyMemberPresenter;
import membership.views.MembershipView;

public class FamilyDetailFragment extends LoyaltyBaseFragment implements MembershipView {

    @BindView(R.id.member_detail_right_button)  TextView                mCentreRightButtonView;

    @BindView(R.id.member_detail_left_button)    TextView                mLeftButtonView;

    @BindView(R.id.bottom_divider)    View                    mDivider;

    @BindView(R.id.name)              TextView                mNameTv;

    @BindView(R.id.joining_date)      TextView                mJoiningDate;

    @BindView(R.id.points_earned_tv)  TextView                mPointsEarned;

    @BindView(R.id.initial_letter_tv) TextView                mInitialLetterTv;

    @BindView(R.id.icon_lyt)          RelativeLayout          mIconView;

    private FamilyMemberActions presenter;

    /**
     * Resource ids and action code of the popup most recently built by showMessage; they stay zero
     * until then. setTitle can also replace popupTitle, and getTitle reads it.
     */
    private int                      actionType , popupMessage , popupTitle , popupPositiveButtonText ;

    private Unbinder unbinder;

    /**
     * Taken from the arguments in onCreate and passed to the presenter with the member so it can
     * choose which show…View method to call.
     */
    private String viewType;

    /**
     * Non-null only after showMessage has run and before onDestroyView clears it;
     * onSaveInstanceState saves popup state only while it is set.
     */
    private MessageDialog popupDialog;

    /**
     * Read from the arguments in onCreate, handed to the presenter in initViews, and passed again
     * when a remove-user label is clicked.
     */
    private FamilyMember member;

    /**
     * The two keys used here must match those read back in onCreate. The member goes in with
     * putSerializable, so FamilyMember has to stay Serializable.
     */
    public static FamilyDetailFragment newInstance(FamilyMember member, String viewType) {
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_MEMBER_TYPE", member);
        arguments.putString("BUNDLE_VIEW_TYPE", viewType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Tells the presenter whether an API call is in flight and its key, so it can hook back
        // into that call when callbacks are attached again.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void showValidationError(boolean requestAccount) {

    }

    /**
     * Any id of zero or below hides the view, and callers pass 0 to mean "no button". For example,
     * showSelfViewOwner(false, true) passes 0 for the left button, so it becomes GONE.
     */
    void setTextOrHide(int visibleTextId, TextView view) {
        if (visibleTextId > 0) {
            view.setText(getString(visibleTextId));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the number on the first line and the upper-cased points label on the second, and sizes
     * only the label. For value "120", start = 3 + 1 = 4 (just past the newline), and end = 4 +
     * the label length, so the number keeps its default size.
     */
    private SpannableString buildPointsText(String value) {
        String label = getString(R.string.loyalty_points_text).toUpperCase();
        SpannableString pointsSpannable = new SpannableString(value + "\n" + label);
        int size = getResources().getDimensionPixelSize(R.dimen.point_text_size);
        int start = value.length() + 1;
        int end = start + label.length();
        pointsSpannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return pointsSpannable;
    }

    @Override
    public String getStringForResId(int resId, String formattedString) {
        if (UiUtil.isEmpty(formattedString)) {
            return getString(resId);
        }
        return getString(resId, formattedString);
    }

    @Override
    protected void initPresenter() {
        presenter = new FamilyMemberPresenter();
        // The presenter gets a network helper built from the current context. initViews uses this
        // presenter right away, so it must exist before initViews runs.
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
    }

    @Override
    protected void initViews(View view) {
        setShowCrossBtn(true);
        unbinder = ButterKnife.bind(this, view);
        // Binding comes before onViewInitialized so the presenter's show…View and showDetails
        // calls land on this fragment's freshly bound views.
        presenter.bind(this);
        presenter.onViewInitialized(member, viewType);
        MCommerceService.getInstance().getLoyaltyProfileForUser().getLoyaltyId();
    }

    @OnClick({R.id.member_detail_left_button, R.id.member_detail_right_button})
    public void onClick(View anchor) {
        // Each button's action is chosen by its visible label (trimmed, case-insensitive), because
        // the show…View methods put different labels on the same two buttons. A label that matches
        // none of the branches does nothing, so new labels or renamed string resources must be
        // mirrored here.
        String btnText = ((TextView) anchor).getText().toString().trim();
        switch (anchor.getId()) {
            case R.id.member_detail_left_button:
                if(getString(R.string.resend_invite).equalsIgnoreCase(btnText)) {
                    // The name is taken from the displayed text view, not from the member object.
                    presenter.onResendInviteClick(mNameTv.getText().toString());
                } else if(getString(R.string.transfer_ownership).equalsIgnoreCase(btnText)) {
                    presenter.onTransferOwnershipClick();
                } else if(getString(R.string.leave_family).equalsIgnoreCase(btnText)) {
                    presenter.onLeaveFamilyClick();
                } else if(getString(R.string.remove_user).equalsIgnoreCase(btnText)) {
                    presenter.onRemoveUserClick(member);
                }
                break;
            case R.id.member_detail_right_button:
                if(getString(R.string.cancel_invite).equalsIgnoreCase(btnText)) {
                    presenter.onCancelInviteClick(mNameTv.getText().toString());
                } else if(getString(R.string.leave_family).equalsIgnoreCase(btnText)) {
                    presenter.onLeaveFamilyClick();
                } else if(getString(R.string.remove_user).equalsIgnoreCase(btnText)) {
                    presenter.onRemoveUserClick(member);
                } else if(getString(R.string.delete_family).equalsIgnoreCase(btnText)) {
                    presenter.onDeleteFamilyClick();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was created through newInstance, and then
        // this line fails.
        member = (FamilyMember) getArguments().getSerializable("EXTRA_MEMBER_TYPE");
        viewType  = getArguments().getString("BUNDLE_VIEW_TYPE");
        // The retained instance keeps member, viewType, presenter and the popup fields across
        // configuration changes. The views themselves are bound again in initViews.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The popup is dismissed so it does not outlive the view,
        // and once it is null a later onSaveInstanceState stores no popup keys.
        unbinder.unbind();
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        // Binds again before super.onResume, because onStop unbinds the presenter whenever the
        // fragment goes to the background.
        presenter.bind(this);
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All five keys are written together, and CUSTOM_POPUP records whether the dialog was
        // actually showing at save time.
        if (popupDialog != null) {
            boolean showing = popupDialog.isShowing();
            outState.putBoolean("CUSTOM_POPUP", showing);
            outState.putInt("ACTION_TYPE", actionType);
            outState.putInt("POPUP_MESSAGE", popupMessage);
            outState.putInt("POPUP_TITLE", popupTitle);
            outState.putInt("POPUP_POSITIVE_BTN_TEXT", popupPositiveButtonText);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On tablets, show the popup again if it was open when the state was saved
        if (savedInstanceState != null
                && UiUtil.isTablet(getActivity())
                && savedInstanceState.containsKey("CUSTOM_POPUP")
                && savedInstanceState.getBoolean("CUSTOM_POPUP")
                && savedInstanceState.containsKey("ACTION_TYPE")
                && savedInstanceState.containsKey("POPUP_MESSAGE")
                && savedInstanceState.containsKey("POPUP_TITLE")
                && savedInstanceState.containsKey("POPUP_POSITIVE_BTN_TEXT")) {
            // Reopens the popup only when all five keys exist and the dialog was showing. Going
            // through showMessage also restores the popup fields for the next save.
            showMessage(savedInstanceState.getInt("POPUP_MESSAGE"),
                    savedInstanceState.getInt("POPUP_TITLE"),
                    savedInstanceState.getInt("POPUP_POSITIVE_BTN_TEXT"),
                    savedInstanceState.getInt("ACTION_TYPE"));
        }
    }

    @Override
    public void setPointsEarnedVisibility(Boolean isVisible) {
        if (isVisible) {
            mPointsEarned.setVisibility(View.VISIBLE);
        } else {
            mPointsEarned.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSuccessToastMsgId(int messageId, String... compatibilitySign) {
        // Only the first extra argument is formatted into the message; any others are ignored.
        if(compatibilitySign != null && compatibilitySign.length>0) {
            setSuccessMsgId(String.format(getString(messageId),compatibilitySign[0]));
        }else {
            setSuccessMsgId(getString(messageId));
        }
    }

    @Override
    public void showDetails(String name , String joiningDate , String pointsEarned , String initialLetter) {
        mNameTv.setText(name);
        mInitialLetterTv.setText(initialLetter);
        mJoiningDate.setText(joiningDate);
        mPointsEarned.setText(buildPointsText(pointsEarned));
    }

    @Override
    public void showMemberView(boolean isFamilyExist) {
        // Points always show for a member. The join date and the leave-family button show only
        // when isFamilyExist is true, and the right button is left as it was.
        setPointsEarnedVisibility(Boolean.TRUE);
        setJoinDateVisibility(isFamilyExist);
        setTextOrHide(isFamilyExist ? R.string.leave_family : 0 , mLeftButtonView);
        mDivider.setVisibility(View.GONE);
        mIconView.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.custom_circle_drawable));
    }

    @Override
    public void showMessage(final int message, int title, int positiveText, final int actionType) {
        // These are stored before the dialog is built so that onSaveInstanceState can rebuild the
        // same popup later.
        this.actionType = actionType;
        this.popupMessage = message;
        this.popupTitle = title;
        this.popupPositiveButtonText = positiveText;
        MessageDialog.DialogActionAdapter listener = new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                // Uses the final parameter actionType, not the field, so each dialog reports the
                // action it was opened for even if another popup later overwrites the field.
                presenter.onPopUpPrimaryButtonClicked(actionType);
            }
        };
        // The positive text, title and message are all resource ids and must be valid. The
        // secondary button is always the cancel string, and the listener overrides only the
        // primary click.
        popupDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(positiveText),
                getString(title)).setSubTitle(getString(message)).setSecondaryButtonText(getString(R.string.cancel))
                .setListener(listener).build();
        // The dialog cannot be dismissed by back or an outside touch, so the user must press one
        // of its two buttons.
        popupDialog.setCancelable(false);
        popupDialog.show();
    }

    @Override
    public void showOwnersMembersView() {
        setPointsEarnedVisibility(Boolean.TRUE);
        setTextOrHide(R.string.remove_user , mLeftButtonView);
        setTextOrHide(0 , mCentreRightButtonView);
        mDivider.setVisibility(View.GONE);
        mIconView.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.custom_circle_drawable));
    }

    @Override
    public void showPendingView() {
        setPointsEarnedVisibility(Boolean.FALSE);
        setTextOrHide(R.string.resend_invite , mLeftButtonView);
        setTextOrHide(R.string.cancel_invite , mCentreRightButtonView);
        mDivider.setVisibility(View.VISIBLE);
        mIconView.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.ic_pending));
    }

    @Override
    public void showSelfViewOwner(boolean isWebView ,  boolean showDelete) {
        setPointsEarnedVisibility(Boolean.TRUE);
        setTextOrHide(isWebView ? R.string.transfer_ownership : 0 , mLeftButtonView);
        setTextOrHide(showDelete? R.string.delete_family :0 , mCentreRightButtonView);
        // The divider appears only when both buttons are visible; for example, isWebView=true and
        // showDelete=false leaves it GONE.
        mDivider.setVisibility(isWebView && showDelete ? View.VISIBLE : View.GONE);
        mIconView.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.custom_circle_drawable));
    }

    @Override
    public void showSpouseView(boolean isFamilyOW) {
        setPointsEarnedVisibility(Boolean.TRUE);
        setTextOrHide(isFamilyOW ? R.string.transfer_ownership : 0 , mLeftButtonView);
        // The right button is always visible here: it reads remove-user for the family owner and
        // leave-family otherwise.
        setTextOrHide(isFamilyOW ? R.string.remove_user : R.string.leave_family , mCentreRightButtonView);
        mDivider.setVisibility(isFamilyOW ? View.VISIBLE : View.GONE);
        mIconView.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.custom_circle_drawable));
    }

    @Override
    public String getTitle() {
        // popupTitle must already have been set through setTitle or showMessage, since getString
        // needs a valid resource id.
        return getString(popupTitle);
    }

    @Override
    public void closeScreen() {
        // The intent's action comes from getSuccessAction, which the presenter sets through
        // setSuccessfulAction.
        fragmentHost.onFragmentInteraction(new Intent(getSuccessAction()));
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_family_detail, container, false);
    }

    @Override
    public void setJoinDateVisibility(Boolean isFamilyExist) {
        mJoiningDate.setVisibility(isFamilyExist ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSuccessfulAction(String action){
        setSuccessAction(action);
    }

    @Override
    public void setTitle(int title){
        this.popupTitle = title;
    }

    @Override
    public void showFormattedToast(){
        // Shows the message most recently stored through setSuccessToastMsgId.
        StorePriceUtils.showToast(getSuccessMsgId(), getContext());
    }
}
