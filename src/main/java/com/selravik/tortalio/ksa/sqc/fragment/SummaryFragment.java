/*
 * Shows a confirmation summary for a submitted case. It displays the case id from the fragment
 * arguments, and it shows the sign-up and sign-in buttons only to users who are not logged in. It
 * also keeps a GIF animation's position when the fragment is recreated. onAttach reads the
 * arguments and requires the host context to implement FragmentInteractionListener. Button clicks
 * are routed by view id to that listener, together with the stored CrmProfile. Destroying the
 * fragment clears the shared incident cache.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cache.IncidentCacheManager;

import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.view.GifView;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.sqc.model.CrmProfile;

/**
 * A simple {@link Fragment} subclass. Activities, that contain this fragment
 * must implement the {@link FragmentInteractionListener} interface to handle interaction events.
 * Use the {@link SummaryFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class SummaryFragment extends BaseCompactFragment {

    /**
     * Bundle keys. newInstance writes the first two into the arguments and onAttach reads them
     * back. The third is used only in the saved-state bundle, for the animation time.
     */
    private static final String ARG_CASE_ID = "CASE_ID";
    private static final String ARG_CRM_PROFILE = "CRM_PROFILE";
    private static final String GIF_CURRENT_TIME = "GIF_CURRENT_TIME";

    /**
     * Host callback, assigned in onAttach; onClick relies on it being set.
     */
    private FragmentInteractionListener listener;

    private String caseId;

    private CrmProfile crmProfile;

    private GifView gifView;


    // Container Activity must implement this interface
    public interface FragmentInteractionListener {

        /**
         * Receives the stored profile, which is null if the argument was never supplied.
         */
        void signUp(CrmProfile crmProfile);

        void login(CrmProfile crmProfile);
    }

    /**
     * The sign-in and sign-up views are both wired to this method, and the view id decides which
     * callback runs. Any other id does nothing.
     */
    @OnClick
    public void onClick(View v){
        switch (v.getId()){
            case R.id.sign_up:
                listener.signUp(crmProfile);
                break;
            case R.id.sign_in:
                listener.login(crmProfile);
                break;
        }
    }

    public SummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both values into the arguments so they survive recreation. The fields themselves are
     * filled only later, in onAttach.
     */
    public static com.selravik.tortalio.ksa.sqc.fragment.SummaryFragment newInstance(String caseId, CrmProfile crmProfile) {
        com.selravik.tortalio.ksa.sqc.fragment.SummaryFragment fragment = new com.selravik.tortalio.ksa.sqc.fragment.SummaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CASE_ID, caseId);
        args.putParcelable(ARG_CRM_PROFILE, crmProfile);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public String getTitle() {
        return getString(R.string.customer_service);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        setShowCrossBtn(true);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_summary, container, false);
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Reading the arguments here fills caseId and crmProfile before onViewCreated uses them. A
        // missing key leaves its field unchanged, which is null on a first attach.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_CASE_ID)) {
                caseId = args.getString(ARG_CASE_ID);
            }
            if (args.containsKey(ARG_CRM_PROFILE)){
                crmProfile = args.getParcelable(ARG_CRM_PROFILE);
            }
        }
        // Fails fast when the host cannot take callbacks, so onClick never reaches a null listener
        // after attach.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared incident cache whenever this fragment is destroyed.
        IncidentCacheManager.getInstance().resetIncidentCache();
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the GIF position so onViewCreated can resume from it. This depends on gifView
        // having been assigned in onViewCreated.
        outState.putInt(GIF_CURRENT_TIME, gifView.getCurrentAnimationTime());
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        User user = UserService.getInstance().getUser();

        // set case id in summary view
        TextView inquiryCaseID=(TextView)view.findViewById(R.id.inquiry_case_id);
        // caseId is null when the arguments lacked it, and then the text view shows nothing.
        inquiryCaseID.setText(caseId);

        // check if user is logged in
        if (user.isLoggedIn()) {
            // Logged-in users don't need the login and signup prompt, so it is removed from the
            // layout.
            view.findViewById(R.id.login_signup_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.login_signup_view).setVisibility(View.VISIBLE);
        }

        TextView descText=(TextView)view.findViewById(R.id.desc_text);
        descText.setText(getString(R.string.confirmation_text));
        gifView = (GifView)view.findViewById(R.id.gif_view_sqc);
        // The position is restored only on recreation. invalidate redraws the GIF at the restored
        // time.
        if (savedInstanceState != null) {
            int currentAnimationTime = savedInstanceState.getInt(GIF_CURRENT_TIME);
            gifView.setCurrentAnimationTime(currentAnimationTime);
            gifView.invalidate();
        }
    }
}
