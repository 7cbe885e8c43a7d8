/*
 * Screen for inviting a spouse or child by email. The view type passed to newInstance is kept both
 * as a string for the presenter and as isSpouse, which selects the title and guideline text. The
 * presenter is created in initPresenter and bound in initViews and onResume, then unbound in
 * onStop. The continue button sends the typed email and view type to the presenter. The presenter
 * reports back through the ScreenView callbacks: success message, success action, validation error
 * and closeScreen. closeScreen passes the stored success action to the host as an Intent.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.StorePriceUtils;

import family.BaseFamilyPresenter;
import family.FamilyInviteActions;
import logging.Logger;
import membership.views.ScreenView;
import app.network2.ContextHolder;

import java.util.Objects;

public class SendInviteMemberFragment extends LoyaltyBaseFragment implements ScreenView {

  @BindView(R.id.spouse_email_txt_input_layout)
  TextInputLayout mEmailIdInputLayout;
  @BindView(R.id.spouse_email_edit_txt)
  EditText mEmailIdEditTxt;
  /**
   * The raw view type from the arguments, passed unchanged to the presenter with each invite.
   */
  private String viewType;
  private boolean isSpouse;
  private Unbinder unbinder;
  protected FamilyInviteActions presenter;

  /**
   * Create a new instance of this fragment with extras
   *
   * @return instance of fragment
   */
  public static SendInviteMemberFragment newInstance(String viewTypeParam) {
    Bundle args = new Bundle();
    // Only the key EXTRA_VIEW_TYPE is read back in onCreate.
    args.putString("EXTRA_VIEW_TYPE", viewTypeParam);
    SendInviteMemberFragment fragment = new SendInviteMemberFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void attachServiceCallbacks() {
    super.attachServiceCallbacks();
    // Passes on whether a request is already running and its key, so the presenter can reattach to
    // it.
    presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
  }

  @Override protected void initPresenter() {
    Logger.d("here initPresenter");
    presenter = new BaseFamilyPresenter();
    presenter.attachNetworkHelper(new ContextHolder(getActivity()));
  }

  @Override
  protected void initViews(View view) {
    setShowCrossBtn(true);
    unbinder = ButterKnife.bind(this, view);
    presenter.bind(this);
    // Asks for the soft keyboard as soon as the window gets focus, alongside the focus request and
    // explicit showKeyBoard below.
    Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    mEmailIdEditTxt.requestFocus();
    int minAge = AppConfigManager.getInstance().getIkeaFriendsMinFriendFamilyOwnerAge();
    String spouseGuideline = String.format(getString(R.string.add_spouse_guideline), minAge);
    // The child age range ends one below the owner minimum. For example, a minimum owner age of 21
    // and a minimum member age of 16 give the range 16 to 20.
    String childrensGuideline =
        String.format(
            getString(R.string.add_children_guideline),
            AppConfigManager.getInstance().getMinLoyaltyMemberAge(),
            minAge - 1);
    ((TextView) view.findViewById(R.id.txt_add_member_guidelines))
        .setText(!isSpouse
            ? childrensGuideline
            :  spouseGuideline);
    UiUtil.showKeyBoard(getActivity(), mEmailIdEditTxt);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      viewType = getArguments().getString("EXTRA_VIEW_TYPE");
      // Only a view type of "1", in any letter case, means spouse; anything else, including null,
      // shows the children texts.
      isSpouse = viewType != null && "1".equalsIgnoreCase(viewType);
    }
    // Retaining the instance keeps viewType, isSpouse and the presenter across configuration
    // changes.
    setRetainInstance(true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (getActivity() != null) {
      UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
    }
    presenter.onPause();
  }

  @Override
  public void onResume() {
    // Binding happens before super.onResume, since onStop unbinds and the presenter needs a view
    // again.
    presenter.bind(this);
    presenter.onResume();
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.unbind();
  }

  @Override
  public void setSuccessToastMsgId(int messageId, String... token) {
    // Only the first token is put into the message; any further tokens are ignored.
    if (token != null && token.length > 0) {
      setSuccessMsgId(String.format(getString(messageId), token[0]));
    } else {
      setSuccessMsgId(getString(messageId));
    }
  }

  @Override
  public void setSuccessfulAction(String successfulAction) {
    setSuccessAction(successfulAction);
  }

  @Override
  public void showValidationError(boolean isError) {
    mEmailIdEditTxt.requestFocus();
    // Passing false clears the message and disables the error, removing any error shown earlier.
    mEmailIdInputLayout.setError(isError ? getString(R.string.billing_address_emailid_error) : "");
    mEmailIdInputLayout.setErrorEnabled(isError);
  }

  @Override
  public void showFormattedToast() {
    StorePriceUtils.showToast(getSuccessMsgId(), getContext());
  }

  @Override
  public String getTitle() {
    return getString(isSpouse ? R.string.add_spouse : R.string.add_children);
  }

  @Override
  public void closeScreen() {
    // Uses the action stored by setSuccessfulAction; the host decides what that action does.
    fragmentHost.onFragmentInteraction(
        new Intent(getSuccessAction()));
  }

  @Override
  public boolean goBack() {
    // Hides the keyboard before returning false.
    UiUtil.hideKeyBoard(getActivity(), Objects.requireNonNull(getActivity()).getCurrentFocus());
    return false;
  }

  @Override
  protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_add_spouse, container, false);
  }

  @OnClick({R.id.btn_loyalty_continue})
  public void onClick() {
    presenter.sendInviteClick(mEmailIdEditTxt.getText().toString(),viewType);
  }
}
