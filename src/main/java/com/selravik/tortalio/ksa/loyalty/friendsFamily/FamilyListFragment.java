/*
 * Builds the friends-and-family list at runtime: the presenter calls addHeaderView, addUserView
 * and addDivider, and each call appends a view to mRootLayout in call order. On every onResume,
 * the fragment reads the family status from LoyaltyService, removes the old rows and asks the
 * presenter to rebuild them. Tapping a row sends its stored member type and member back to the
 * presenter, which answers through showMemberDetail. That method builds an owner or member detail
 * intent, depending on whether the current loyalty id owns the family, and hands it to
 * fragmentHost.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.loyalty.FamilyMember;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.ksa.tortalio.R;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

public class FamilyListFragment extends LoyaltyBaseFragment implements FamilyListView, View.OnClickListener {

    @BindView(R.id.family_root_lyt)
    LinearLayout mRootLayout;

    private Unbinder unbinder;

    private LayoutInflater inflater;

    /**
     * Bound in initViews and onResume and unbound in onStop.
     */
    private FamilyListPresenter presenter;

    /**
     * Read once in onCreate and compared against the family status to decide whether detail opens
     * in owner mode.
     */
    private String loyaltyId;

    /**
     * Refreshed on each onResume, and showMemberDetail reads it, so it must be loaded before any
     * row can be clicked.
     */
    private LoyaltyFamilyStatusResponse familyStatusResponse;

    @Override
    public void addChildrenView() {
        // Opening the add-child screen is left to the host, which receives it as an action string.
        fragmentHost.onFragmentInteraction(new Intent("ACTION_TYPE_ADD_CHILD_VIEW"));
    }

    @Override
    public void addDivider() {
        View divider = new View(getActivity());
        // The divider is margin_1 tall and inset by margin_20 on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.margin_1));
        params.setMargins((int) getResources().getDimension(R.dimen.margin_20), 0,
                (int) getResources().getDimension(R.dimen.margin_20), 0);
        params.isMarginRelative();
        divider.setLayoutParams(params);
        divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background_dark));
        mRootLayout.addView(divider);
    }

    @Override
    public void addHeaderView(int stringResId) {
        // Inflating with the parent gives the header the root's layout params, while
        // attachToRoot=false lets addView add it exactly once.
        View header = inflater.inflate(R.layout.family_member_header, mRootLayout, false);
        TextView headerText = header.findViewById(R.id.header_family_member);
        headerText.setText(getString(stringResId));
        mRootLayout.addView(header);
    }

    @Override
    public void addSpouseView() {
        fragmentHost.onFragmentInteraction(new Intent("ACTION_TYPE_ADD_SPOUSE_VIEW"));

    }

    /**
     * idRes is a drawable used as the icon background. Owner rows get a larger icon and a second
     * line of text.
     */
    @Override
    public void addUserView(String memberName, int idRes, String letter,
                            String memberType, FamilyMember familyMember) {
        String  translatedText;
        View userView = inflater.inflate(R.layout.family_member_item, mRootLayout, false);
        TextView firstCharacter = userView.findViewById(R.id.initial_letter_tv);
        TextView userName = userView.findViewById(R.id.name_tv);
        RelativeLayout iconHolderLayout = userView.findViewById(R.id.icon_lyt);
        iconHolderLayout.setBackground(ContextCompat.getDrawable(getActivity(), idRes));

        firstCharacter.setText(letter);
        firstCharacter.setTextColor(getResources().getColor(R.color.black_secondary));

        // memberType must not be null, because equals is called on it.
        if (memberType.equals("OWNER_VIEW")){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.margin_56),
                    (int) getResources().getDimension(R.dimen.margin_56));
            iconHolderLayout.setLayoutParams(params);
            translatedText = getActivity().getString(R.string.family_owner);
            SpannableString spannableText = new SpannableString(memberName + "\n" + translatedText);
            // For a four-letter name, start = 4 + 1 = 5, just past the newline, and end = 5 + the
            // owner label's length. The size and color spans therefore cover only the label.
            int start = memberName.length()+1;
            int end = start+translatedText.length();
            int textSize = getResources().getDimensionPixelSize(R.dimen.new_text_size_03);
            spannableText.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.bg_color_gray_97)),start,end,0);
            userName.setText(spannableText);
        }else{
            userName.setText(memberName);
        }
        // The integer resource ids are used as tag keys, and onClick reads these two tags back to
        // find the row's type and member.
        userView.setTag(R.integer.member_type_tag, memberType);
        userView.setTag(R.integer.member_id_tag, familyMember);
        // Every row shares this listener, but onClick acts only on views whose id is
        // family_member_lyt, so the row layout's root must have that id.
        userView.setOnClickListener(this);
        mRootLayout.addView(userView);
    }

    @Override
    public String getStringForResId(int resId) {
        return getString(resId);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_family_owner_list, container, false);
    }

    @Override
    protected void initPresenter() {
        presenter = new FamilyListPresenterImpl();
    }

    @Override
    protected void initViews(View view) {
        setShowCrossBtn(true);
        unbinder = ButterKnife.bind(this, view);
        presenter.bind(this);
        host.hideTitleView(false);
        // The stored inflater is used by addHeaderView and addUserView, so rows can be added only
        // after initViews has run.
        inflater = LayoutInflater.from(getActivity());
    }

    public static FamilyListFragment newInstance() {
        return new FamilyListFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_member_lyt:
                presenter.onItemClicked((String) v.getTag(R.integer.member_type_tag), (FamilyMember) v.getTag(R.integer.member_id_tag));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loyaltyId = MCommerceService.getInstance().getLoyaltyProfileForUser().getLoyaltyId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding again is needed because onStop unbinds the presenter.
        presenter.bind(this);
        familyStatusResponse = LoyaltyService.getInstance().getFamilyStatusResponse();
        // Clearing first keeps rows from being duplicated when the screen resumes and the
        // presenter rebuilds the list.
        if (mRootLayout.getChildCount() > 0) {
            mRootLayout.removeAllViews();
        }
        presenter.onViewInitialized(familyStatusResponse, loyaltyId);
        toolbarHost.changeToolBarBGColor(R.color.white);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public void showMemberDetail(String memberType, FamilyMember familyMember) {
        Intent intent ;

        // Owner-mode detail also carries the member type so the detail screen can pick its layout,
        // while a non-owner gets only the member.
        if(familyStatusResponse.isFamilyOwner(loyaltyId)) {
            intent = new Intent("ACTION_TYPE_OPEN_DETAIL_FOR_OWNER");
            intent.putExtra("EXTRA_FAMILY_MEMBER", familyMember);
            intent.putExtra("BUNDLE_MEMBER_TYPE", memberType);
        } else {
            intent = new Intent("ACTION_TYPE_OPEN_MEMBER_DETAIL");
            intent.putExtra("EXTRA_FAMILY_MEMBER", familyMember);
        }
        fragmentHost.onFragmentInteraction(intent);
    }

    @Override
    public String getTitle() {
        return getString(R.string.label_item_ikea_friends_family);
    }
}
