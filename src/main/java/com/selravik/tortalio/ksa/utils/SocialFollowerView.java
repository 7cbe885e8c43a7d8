/*
 * Builds a follow-us row with one tappable icon for each Social whose lowercased title has an icon
 * in iconResIds. The root layout is inflated once in the constructor, and getFollowerView adds
 * items to that same layout on each call, so calling it twice adds the icons twice. Each icon
 * carries its Social as its tag, and onClick reads that tag back to report the tapped entry to the
 * listener.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selravik.base.config.model.Social;
import com.selravik.ksa.tortalio.R;

import java.util.HashMap;
import java.util.List;

public class SocialFollowerView implements View.OnClickListener {

    private final Context context;
    private final List<Social> socials;
    private final SocialIconClickListener listener;
    private final HashMap<String, Integer> iconResIds = new HashMap<>();
    private View rootView;
    private LinearLayout followUsLayout;
    private CrossButtonTouchListener touchListener;

    public SocialFollowerView(Context context, List<Social> socials, SocialIconClickListener listener) {
        populateIconMap();
        this.context = context;
        this.socials = socials;
        this.listener = listener;
        inflateLayout();

    }

    /**
     * Keys must be lowercase, because titles are lowercased before the lookup; a Social without a
     * matching key gets no icon.
     */
    private void populateIconMap() {

        iconResIds.put("youtube", R.drawable.ic_youtube);
        iconResIds.put("linkedin", R.drawable.ic_linkedin);
        iconResIds.put("pinterest", R.drawable.ic_pinterest);
        iconResIds.put("twitter", R.drawable.ic_twitter);
        iconResIds.put("facebook", R.drawable.ic_facebook);
        iconResIds.put("instagram", R.drawable.ic_instagram);
    }

    private void inflateLayout() {
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_welcome_ksa, null, false);
        followUsLayout = rootView.findViewById(R.id.follow_us_lay);
        touchListener = new CrossButtonTouchListener();
    }

    public View getFollowerView() {

        // A null or empty list returns the root view with no icons added.
        if (socials != null && !socials.isEmpty()) {
            for (int i = 0; i < socials.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.follow_us_item_grid, null);
                ImageView icon = view.findViewById(com.exponea.sdk.R.id.icon);
                String iconKey = socials.get(i).getTitle().toLowerCase();
                if (iconResIds.containsKey(iconKey)) {
                    icon.setImageResource(iconResIds.get(iconKey));
                    icon.setOnTouchListener(touchListener);
                    icon.setOnClickListener(this);
                    // The tag is the only link from a clicked view back to its Social, so onClick
                    // depends on it.
                    icon.setTag(socials.get(i));
                    followUsLayout.addView(view);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps are ignored.
        if (listener != null) {
            listener.onSocialIconClick((Social) v.getTag());
        }
    }

    public interface SocialIconClickListener {
        void onSocialIconClick(Social social);
    }
}
