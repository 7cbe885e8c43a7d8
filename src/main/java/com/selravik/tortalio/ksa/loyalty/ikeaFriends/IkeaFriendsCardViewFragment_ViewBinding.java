/*
 * Connects the card fragment to its layout. The constructor finds the card view and the
 * add-to-wallet label by id, stores them in the fragment's fields and sends debounced clicks on
 * the label to the fragment's onClick. unbind undoes all of this once.
 */
package com.selravik.tortalio.ksa.loyalty.ikeaFriends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.view.IkeaFriendsCardView;
import com.selravik.ksa.tortalio.R;

public class IkeaFriendsCardViewFragment_ViewBinding implements Unbinder {
    private IkeaFriendsCardViewFragment target;

    private View addToWalletView;

    public IkeaFriendsCardViewFragment_ViewBinding(final IkeaFriendsCardViewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the quoted field name appears in the error.
        target.mIkeaFriendsCardView = Utils.findRequiredViewAsType(source, R.id.ikea_friend_card_view, "field 'mIkeaFriendsCardView'", IkeaFriendsCardView.class);
        // One lookup serves both the field and the click binding, so the same view object is cast
        // into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.txv_add_to_wallet, "field 'mAddToWalletTv' and method 'onClick'");
        target.mAddToWalletTv = Utils.castView(view, R.id.txv_add_to_wallet, "field 'mAddToWalletTv'", TextView.class);
        // This keeps its own reference to the label, so unbind can remove the listener after the
        // fragment's field has been nulled.
        addToWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        IkeaFriendsCardViewFragment target = this.target;
        // target doubles as the bound flag. A second unbind finds it null and throws instead of
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIkeaFriendsCardView = null;
        target.mAddToWalletTv = null;

        addToWalletView.setOnClickListener(null);
        addToWalletView = null;
    }
}
