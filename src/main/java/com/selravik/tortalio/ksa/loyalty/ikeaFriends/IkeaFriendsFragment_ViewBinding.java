/*
 * Wires the account fragment to its layout. The constructor finds each view by id, fills the
 * fragment's five view fields and gives ten views a debounced listener. Each listener passes the
 * clicked view to the fragment's onClick, where its id selects the action. Three of the five
 * fields are also clickable. The other seven clickable views are held only here, so that unbind
 * can detach their listeners. unbind undoes everything once.
 */
package com.selravik.tortalio.ksa.loyalty.ikeaFriends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.view.IkeaFriendsCardView;
import com.selravik.ksa.tortalio.R;

public class IkeaFriendsFragment_ViewBinding implements Unbinder {
    private IkeaFriendsFragment target;

    /**
     * Each of these ten fields holds a clickable view for unbind to detach. The fragment never
     * sees these references.
     */
    private View friendsFamilyView;
    private View spreadTheWordView;
    private View changeRedemptionPinView;
    private View deactivateView;
    private View seeAllView;
    private View pointsExpiryView;
    private View transactionHistoryView;
    private View offersAndCouponsView;
    private View aboutIkeaFriendsView;
    private View faqView;

    public IkeaFriendsFragment_ViewBinding(final IkeaFriendsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in the error message.
        target.mTxtPoints = Utils.findRequiredViewAsType(source, R.id.txt_ikea_points, "field 'mTxtPoints'", TextView.class);
        // A single lookup serves both the field and the click binding, so the same view object is
        // cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.txt_points_expiry, "field 'mTxtExpiryInfo' and method 'onClick'");
        target.mTxtExpiryInfo = Utils.castView(view, R.id.txt_points_expiry, "field 'mTxtExpiryInfo'", TextView.class);
        pointsExpiryView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                // The clicked view is passed through unchanged, and its id is what the fragment's
                // switch reads.
                target.onClick(aView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_item_change_redem_pin, "field 'mTxtChangeRedemption' and method 'onClick'");
        target.mTxtChangeRedemption = Utils.castView(view, R.id.txt_item_change_redem_pin, "field 'mTxtChangeRedemption'", TextView.class);
        changeRedemptionPinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        // This is the only optional lookup. If the layout lacks the id, the field stays null
        // instead of throwing, and setDataOnCard checks for that.
        target.mIkeaFriendsCardView = Utils.findOptionalViewAsType(source, R.id.ikea_friend_card_view, "field 'mIkeaFriendsCardView'", IkeaFriendsCardView.class);
        view = Utils.findRequiredView(source, R.id.txt_ikeafriends_sea_all, "field 'mTxtSeeAll' and method 'onClick'");
        target.mTxtSeeAll = Utils.castView(view, R.id.txt_ikeafriends_sea_all, "field 'mTxtSeeAll'", TextView.class);
        seeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        // From here on, views are bound for clicks only. Their descriptions name just the method,
        // and the fragment holds no field for them.
        view = Utils.findRequiredView(source, R.id.txt_item_transaction_history, "method 'onClick'");
        transactionHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_item_ikea_friends_family, "method 'onClick'");
        friendsFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_item_about_ikea_friends, "method 'onClick'");
        aboutIkeaFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_item_faq, "method 'onClick'");
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        // Deactivate and spread-the-word are click-only views too. Their actions run through the
        // presenter before reaching navigateToDeactivateIkeaFriendsDialog or
        // navigateToSpreadWordScreen.
        view = Utils.findRequiredView(source, R.id.txt_deactivateIkeaFriends, "method 'onClick'");
        deactivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_spread_the_word, "method 'onClick'");
        spreadTheWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_offers_n_coupons, "method 'onClick'");
        offersAndCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick(aView);
            }
        });
    }

    @Override
    public void unbind() {
        IkeaFriendsFragment target = this.target;
        // target doubles as the bound flag. A second unbind throws instead of touching references
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the retained fragment drop the old view tree, and the fragment's
        // null checks depend on this.
        target.mTxtPoints = null;
        target.mTxtExpiryInfo = null;
        target.mTxtChangeRedemption = null;
        target.mIkeaFriendsCardView = null;
        target.mTxtSeeAll = null;

        // Each listener is removed before its reference is dropped, so the old views can no longer
        // call into the fragment.
        pointsExpiryView.setOnClickListener(null);
        pointsExpiryView = null;
        changeRedemptionPinView.setOnClickListener(null);
        changeRedemptionPinView = null;
        seeAllView.setOnClickListener(null);
        seeAllView = null;
        transactionHistoryView.setOnClickListener(null);
        transactionHistoryView = null;
        friendsFamilyView.setOnClickListener(null);
        friendsFamilyView = null;
        aboutIkeaFriendsView.setOnClickListener(null);
        aboutIkeaFriendsView = null;
        faqView.setOnClickListener(null);
        faqView = null;
        deactivateView.setOnClickListener(null);
        deactivateView = null;
        spreadTheWordView.setOnClickListener(null);
        spreadTheWordView = null;
        offersAndCouponsView.setOnClickListener(null);
        offersAndCouponsView = null;
    }
}
