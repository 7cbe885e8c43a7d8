/*
 * Pager adapter that inflates one store detail page per store and reverses the page order when the
 * UI language is right-to-left. Pager positions are mapped to list indices through getRTLIndex, so
 * in RTL position 0 shows the last store. After its first layout, each page posts its header and
 * detail heights on the event bus. notifyDataSetChanged reloads the stores and the favourite from
 * StoreCache, and returning POSITION_NONE makes the pager rebuild every page.
 */
package store.nearby;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.store2.StoreCache;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.StoreDetailsLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;

import java.util.ArrayList;
import java.util.List;

import store.payloads.StoreLayoutSizeEvent;

public class StoreDetailsPagerAdapter extends PagerAdapter {
    private final LayoutInflater layoutInflater;
    private final Context context;
    private final OnClickListener clickListener;
    private final OnTouchListener touchListener;
    private final int height;
    private final boolean showDetails;
    private final boolean rtlSupported;
    private List<StoreRef> stores;
    private StoreRef favoriteStore;


    public StoreDetailsPagerAdapter(Context context, List<StoreRef> stores, OnClickListener clickListener, OnTouchListener touchListener, int height, int deviceWidth, boolean showDetails, StoreRef favoriteStore) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not alter the pages.
        this.stores = new ArrayList<>(stores);
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        this.height = height;
        this.favoriteStore = favoriteStore;
        this.showDetails = showDetails;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // RTL support is read once here, so a later language change is not seen by this adapter.
        rtlSupported = UiUtil.isLanguageRTLSupported();
    }

    /**
     * True only when both stores are non-null and have equal, non-empty store numbers; any null or
     * empty number gives false.
     */
    private boolean isFavorite(StoreRef store) {
        return favoriteStore != null && !TextUtils.isEmpty(favoriteStore.getStoreNo()) && store != null
                && !TextUtils.isEmpty(store.getStoreNo()) && favoriteStore.getStoreNo().equals(store.getStoreNo());
    }


    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Maps a pager position to its store, reversed in RTL: with 5 stores, position 0 returns index
     * 4. A null or empty list gives null.
     */
    public StoreRef getSelectedStoreInfo(int position) {
        if (stores == null || stores.isEmpty()) {
            return null;
        }

        if (rtlSupported) {
            position = getCount() - position - 1;
        }
        return stores.get(position);
    }

    /**
     * Matches by store number and returns the pager position; with no match or a null argument it
     * returns the position of index 0. In RTL with 5 stores, a match at index 1 returns 3.
     */
    public int getStoreIndex(StoreRef storeRef) {
        if (storeRef != null && stores != null) {
            int count = stores.size();
            for (int i = 0; i < count; ++i) {
                if (stores.get(i).getStoreNo().equals(storeRef.getStoreNo())) {
                    return getRTLIndex(i);
                }
            }
        }
        return getRTLIndex(0);
    }

    /**
     * Takes a list index, not a pager position, so callers convert with getRTLIndex first.
     */
    public StoreRef getStoreInfo(int position) {
        if (stores == null || stores.isEmpty()) {
            return null;
        }
        return stores.get(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Converted once so the page tag, the size event and the bound data all use the same list
        // index.
        final int rtlPosition = getRTLIndex(position);
        final View storeView = layoutInflater.inflate(R.layout.store_detail_unit_layout, container, false);
        // Measures the heights just before the first draw and removes itself so this runs once; a
        // zero header height skips the event, and returning true lets the draw go ahead.
        storeView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing layout listener to avoid multiple calls
                storeView.getViewTreeObserver().removeOnPreDrawListener(this);
                View headerView = storeView.findViewById(R.id.store_detail_header);
                View detail = storeView.findViewById(R.id.store_detail_view);
                int detailHeight = detail.getHeight();

                int height = headerView.getHeight();
                if (height != 0) {
                    StoreLayoutSizeEvent storeSizeEvent = new StoreLayoutSizeEvent(height, detailHeight, rtlPosition);
                    BusHelper.post(storeSizeEvent);
                }
                return true;
            }
        });

        // The tag carries the list index, not the pager position.
        storeView.setTag("STORE_TAG" + rtlPosition);
        final ImageView buttonImageView = storeView.findViewById(R.id.button_icon);
        final TextView buttonTextView = storeView.findViewById(R.id.button_title);
        final ImageView buttonImageViewTwo = storeView.findViewById(R.id.button_icon2);
        // Once laid out, if the title's last line is ellipsized, both button icons are hidden; the
        // listener then removes itself so the check runs once.
        buttonTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = buttonTextView.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();

                    if (lineCount > 0) {
                        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                        if (ellipsisCount > 0) {
                            buttonImageView.setVisibility(View.GONE);
                            buttonImageViewTwo.setVisibility(View.GONE);
                        }
                    }
                }
                buttonTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        View linearLayout = storeView.findViewById(R.id.scroll_view_info);

        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // The info scroll area gets two thirds of the height passed in, using integer division;
        // e.g. 600 gives 400.
        params.height = height * 2 / 3;

        linearLayout.setLayoutParams(params);
        ((StoreDetailsLayout) storeView).updateStoreData(context, getStoreInfo(rtlPosition), isFavorite(getStoreInfo(rtlPosition)), clickListener, touchListener, showDetails);
        container.addView(storeView);
        return storeView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached values replace the current ones, but a null cached favourite or list leaves the
        // existing value in place.
        StoreList storeList = StoreCache.getInstance().getStoreList();
        StoreRef favStore = StoreCache.getInstance().getFavStore();
        if (favStore != null) {
            favoriteStore = favStore;
        }
        if (storeList != null && storeList.getStoreRefList() != null) {
            stores = new ArrayList<>(storeList.getStoreRefList().getStoreRef());
        }
        super.notifyDataSetChanged();
    }

    /**
     * Pages are removed from the container, which must be a ViewPager for this cast to succeed.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // stores is never null after construction, since both assignments build it with new
        // ArrayList.
        return stores.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Causing the ViewPager to recreate all of the existing views
        return POSITION_NONE;
    }

    /**
     * Reversing is its own inverse, so this converts in both directions: with 4 stores, 1 maps to
     * 2 and 2 maps back to 1.
     */
    public int getRTLIndex(int position) {
        // Return proper position based on RTL or LTR languages.
        return rtlSupported ? getCount() - position - 1 : position;
    }

    /**
     * Only pages built later show the new favourite; existing pages keep their state until they
     * are recreated.
     */
    public void setFavorite(StoreRef storeRef) {
        this.favoriteStore = storeRef;
    }
}
