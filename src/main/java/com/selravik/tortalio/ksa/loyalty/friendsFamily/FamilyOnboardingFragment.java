/*
 * Onboarding screen for inviting family, whose visible controls depend on the user's age. The age
 * arrives as a fragment argument and is read in onCreate. In onResume the fragment binds the
 * presenter and calls initView(age), and the presenter answers through initViewAsPerAge with
 * visibility flags and button texts. Taps on the four clickable views go to the presenter, which
 * calls back openWebUrl, startFamilyOwnerView or closeScreen. The presenter is unbound in onStop,
 * so each onResume rebinds it before use.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import app.network2.ContextHolder;

public class FamilyOnboardingFragment extends LoyaltyBaseFragment implements FamilyOnboardingView {

  @BindView(R.id.learn_more_family)
  TextView mLearnMore;

  @BindView(R.id.not_over_21)
  TextView mNotOverAge;

  @BindView(R.id.btn_submit)
  TextView mSubmitBtn;

  @BindView(R.id.btn_learn_more)
  Button mBtnLearnMore;

  @BindView(R.id.must_be_over_21)
  TextView mMustBeOver21;

  @BindView(R.id.invite_your_family_txt)
  TextView inviteYourFamilyTxt;

  private FamilyOnboardingPresenter presenter;

  private Unbinder unbinder;

  /**
   * Stays 0 when no AGE argument was passed; initView then compares 0 against the configured
   * minimum owner age.
   */
  private int age;

  private static final String AGE = "AGE";

  /**
   * Create a new instance of this fragment with extras
   */
  public static FamilyOnboardingFragment newInstance(int age) {
    // Age travels in the arguments bundle so it is restored with the fragment and read back in
    // onCreate.
    FamilyOnboardingFragment fragment = new FamilyOnboardingFragment();
    Bundle args = new Bundle();
    args.putInt(AGE, age);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initPresenter() {
    // The presenter is created and bound here, before initViews and onResume bind it again.
    presenter = new FamilyOnboardingPresenterImpl();
    presenter.attachNetworkHelper(new ContextHolder(getContext()));
    presenter.bind(this);
  }

  @Override
  public void initViewAsPerAge(Boolean ageEligible, Boolean hideNotOverAge, int learnMoreTextRes,
      int submitTextRes) {
    // The header text joins two strings with a single space between them.
    inviteYourFamilyTxt.setText(String.format(
        "%s %s",
        getResources().getString(R.string.invite_family_title),
        getResources().getString(R.string.earn_point_title)));
    // The eligible and ineligible states show opposite groups of views. Eligible shows the
    // learn-more link, submit button and not-over-21 link, and hides the must-be-over-21 text and
    // learn-more button.
    if (ageEligible) {
      mLearnMore.setVisibility(View.VISIBLE);
      mSubmitBtn.setVisibility(View.VISIBLE);
      mNotOverAge.setVisibility(View.VISIBLE);
      mMustBeOver21.setVisibility(View.GONE);
      mBtnLearnMore.setVisibility(View.GONE);
    } else {
      mLearnMore.setVisibility(View.GONE);
      mSubmitBtn.setVisibility(View.GONE);
      mNotOverAge.setVisibility(View.GONE);
      mMustBeOver21.setVisibility(View.VISIBLE);
      mBtnLearnMore.setVisibility(View.VISIBLE);
    }
    // Runs after the age branch, so this flag has the last word on mNotOverAge. The presenter
    // sends (true, false) or (false, true), so this flag always matches the branch above.
    if (hideNotOverAge) {
      mNotOverAge.setVisibility(View.GONE);
    } else {
      mNotOverAge.setVisibility(View.VISIBLE);
    }
    // Texts are set on both buttons even when one of them is hidden.
    mBtnLearnMore.setText(getString(learnMoreTextRes));
    mSubmitBtn.setText(getString(submitTextRes));
  }

  @Override
  protected void initViews(View view) {
    // Views must be bound here, before onResume triggers initViewAsPerAge, which touches them.
    unbinder = ButterKnife.bind(this, view);
    presenter.bind(this);
  }

  @OnClick({ R.id.learn_more_family, R.id.btn_learn_more, R.id.btn_submit,
      R.id.not_over_21 })
  public void onClick(View v) {
    switch (v.getId()) {
    // The learn-more button and link share one action; the not-over-21 link closes the screen.
    case R.id.btn_learn_more:
    case R.id.learn_more_family:
      presenter.onLearnMoreClicked();
      break;
    case R.id.btn_submit:
      presenter.onSubmitClicked();
      break;
    case R.id.not_over_21:
      presenter.onClose();
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null && bundle.containsKey(AGE)) {
      age = bundle.getInt(AGE);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding a second time throws IllegalStateException, so this must run once per bind.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebinding is needed because onStop unbinds; without it initView would see no view and do
    // nothing.
    presenter.bind(this);
    presenter.initView(age);
    host.hideTitleView(false);
    toolbarHost.changeToolBarBGColor(R.color.light_grey);
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.unbind();
  }

  @Override
  public String getTitle() {
    return getString(R.string.invite_header_txt).toUpperCase();
  }

  @Override
  public void closeScreen() {
    // Finishes the whole hosting activity, not just this fragment.
    getActivity().finish();
  }

  @Override
  protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_family_onboarding, container, false);
  }

  @Override
  protected boolean needTransparentActionBar() {
    return true;
  }

  /**
   * Open external url
   */
  @Override
  public void openWebUrl(String url) {
    UiUtil.launchExternalApplication(getContext(), url);
  }

  @Override
  public void startFamilyOwnerView() {
    // The host reacts to this action string to open the family owner list.
    fragmentHost.onFragmentInteraction(new Intent("ACTION_TYPE_START_FAMILY_OWNER_LIST"));
  }
}
