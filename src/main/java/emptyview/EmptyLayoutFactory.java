package emptyview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity;

/**
 * Builds the view shown in place of an empty shopping bag or wish list: a title, a subtitle, a
 * sign-in button for guests and a browse-products button that tells the listener.
 */
public class EmptyLayoutFactory {

    private EmptyViewListener slEmptyLayoutListener;

    public void setSlEmptyLayoutListener(EmptyViewListener listener) {
        this.slEmptyLayoutListener = listener;
    }

    /**
     * @param isLoggedIn       hides the sign-in button and shows the signed-in subtitle
     * @param showBrowseButton shows the browse-products button
     * @param isWishList       wish list title instead of the bag's
     */
    public View getEmptyView(Context context, boolean isLoggedIn, boolean showBrowseButton, boolean isWishList) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_list, null, false);
        ((TextView) view.findViewById(R.id.emptybag_title)).setText(isWishList ? R.string.empty_wish_list : R.string.empty_shopping_bag);
        ((TextView) view.findViewById(R.id.emptybag_sub_title)).setText(isLoggedIn
                ? R.string.ksa_emptycart_logged_in_subtopic : R.string.ksa_all_empty_shopping_cart_desc);
        View signIn = view.findViewById(R.id.email_sign_in_button);
        signIn.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        signIn.setOnClickListener(v -> context.startActivity(new Intent(context, LoginActivity.class)));
        View browse = view.findViewById(R.id.browse_product_button);
        browse.setVisibility(showBrowseButton ? View.VISIBLE : View.GONE);
        browse.setOnClickListener(v -> {
            if (slEmptyLayoutListener != null) {
                slEmptyLayoutListener.onBrowseProductButtonClick();
            }
        });
        return view;
    }
}
