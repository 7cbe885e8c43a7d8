package com.selravik.tortalio.stores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.util.StoreComparators;

import java.util.ArrayList;
import java.util.List;

import app.store2.StoreCache;
import logging.Logger;

/**
 * Lists stores, colours the selectedStore's row blue by store number and marks the row at
 * selectedIndex as selected. Distance is shown in metres/km or yards/miles depending on the app
 * config.
 */
public class StoreListAdapter extends
		RecyclerView.Adapter<StoreListAdapter.ViewHolder> {

	private final List<StoreRef> stores ;
	private final StoreRef selectedStore;
	private int selectedIndex;
	private final OnStoreSelectedListener listener;

	StoreListAdapter(List<StoreRef> stores, StoreRef selectedStore, int selectedIndex,
	                 OnStoreSelectedListener listener) {
		// The list is copied, so later changes to the caller's list do not shift positions used by
		// clicks and binding.
		this.stores = new ArrayList<>(stores) ;
		this.selectedStore = selectedStore;
		this.listener = listener;

		// An index of 0 or less falls back to looking up selectedStore. With neither given, row 0
		// is selected.
		this.selectedIndex = 0;
		// There are two ways to be selected. One by clicking on a store in the list,
		// and another by using our nearest store (picked from the top of the list)
		if (selectedIndex > 0) {
			this.selectedIndex = selectedIndex;
		}
		// If using nearest store (picked from the top of the list) then find out the
		// index. Keep 0 as default.
		else if (selectedStore != null) {
			this.selectedIndex = getStoreIndex(selectedStore);
		}
	}

	@Override
	public int getItemCount() {
		if (stores == null || stores.isEmpty()) {
			return 0;
		}
		return stores.size();
	}

	public interface OnStoreSelectedListener {
		void onStoreSelected(StoreRef storeRef);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.store_city)
		TextView mCity;

		@BindView(R.id.store_distance)
		TextView mDistance;

		@BindView(R.id.store_distance_metrics)
		TextView mDistanceMetrics;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick
		public void onClick() {
			listener.onStoreSelected(stores.get(getAdapterPosition()));
		}
	}

	/**
	 * Return the index of a given store, or 0 if it is not in the list
	 */
	public int getStoreIndex(StoreRef store) {
		// Null rows are skipped. store and each row's store number must be non-null. A store that
		// is not found also returns 0, so callers cannot tell it apart from the first row.
		for (StoreRef nextStore : stores) {
			if (null != nextStore && nextStore.getStoreNo().equals(store.getStoreNo())) {
				return stores.indexOf(nextStore);
			}
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final StoreRef sr = stores.get(position);
		// Highlight the selected store based on store number
		int color;
		// Colour follows the store number, independent of selectedIndex, so the highlighted row
		// and the selected row can differ.
		if (selectedStore != null && sr.getStoreNo().equals(selectedStore.getStoreNo())) {
			color = holder.itemView.getContext().getResources().getColor(R.color.blue);
		} else {
			color = holder.itemView.getContext().getResources().getColor(R.color.black);
		}
		holder.mCity.setTextColor(color);
		holder.mDistance.setTextColor(color);
		holder.mDistanceMetrics.setTextColor(color);

		String storName = sr.getStoreName();
		// replace removes every occurrence of the localized string, leaving any surrounding spaces
		// in the name.
		String ikea_string = holder.itemView.getResources().getString(R.string.ikea);
		if(storName.contains(ikea_string)){
			storName = storName.replace(ikea_string,"");
		}
		holder.mCity.setText(storName);


		//Hide distance for store in which user is currently in
		boolean isInStore = StoreCache.getInstance().isInStore();
		// A distance of "-1" means unknown and hides the distance views. geoStoreNumber is only
		// dereferenced when isInStore is true, so it may be null otherwise.
		String geoStoreNumber = StoreCache.getInstance().getStoreCacheInfo().getGeofenceStoreId();

		// If user is near the store, so we have distance value, show it, otherwise don't.
		if (!"-1".equals(sr.getStoreDistance()) && !(isInStore&&geoStoreNumber.equalsIgnoreCase(sr.getStoreNo()))) {
			// Visibility is set on both paths because holders are recycled.
			holder.mDistance.setVisibility(View.VISIBLE);
			holder.mDistanceMetrics.setVisibility(View.VISIBLE);
			String distance = sr.getStoreDistance();
			try {
				// The distance string is in km. A non-numeric value throws here and is caught
				// below, hiding both views.
				double doubleDistance = Double.parseDouble(distance);
				// Without a loaded config, both views are hidden.
				if(AppConfigManager.getInstance().hasConfig()) {
					boolean isMetric = AppConfigManager.getInstance().isMetricStoreDistance();
					Logger.i("is KM %s", isMetric);
					if(isMetric) {
						Logger.i("is KM is OK%s", isMetric);
						if (doubleDistance < 1) { // KM < 1
							// e.g. 0.45 km becomes 450, shown as metres.
							doubleDistance = doubleDistance * 1000;
							String distanceValue = StoreComparators.getFormatedDistance(doubleDistance, true);
							holder.mDistance.setText(distanceValue);
							holder.mDistanceMetrics.setText(R.string.meter);
						} else {
							String distanceValue = StoreComparators.getFormatedDistance(doubleDistance, true);
							holder.mDistance.setText(distanceValue);
							holder.mDistanceMetrics.setText(R.string.km);
						}
					}else{
						// km to miles
						doubleDistance = doubleDistance * 0.6214;
						// e.g. 0.5 km * 0.6214 = 0.3107 mi, which is below 1, so it becomes 0.3107
						// * 1760 ≈ 546.8 yards.
						if (doubleDistance < 1) { // mi < 1
							doubleDistance = doubleDistance * 1760;
							String distanceValue = StoreComparators.getFormatedDistance(doubleDistance, true);
							holder.mDistance.setText(distanceValue);
							holder.mDistanceMetrics.setText(R.string.yards);
						} else {
							String distanceValue = StoreComparators.getFormatedDistance(doubleDistance, true);
							holder.mDistance.setText(distanceValue);
							holder.mDistanceMetrics.setText(R.string.mi);
						}
					}
				} else {
					holder.mDistance.setVisibility(View.INVISIBLE);
					holder.mDistanceMetrics.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				Logger.e(e, "Distance formatting failed");
				holder.mDistance.setVisibility(View.INVISIBLE);
				holder.mDistanceMetrics.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.mDistance.setVisibility(View.INVISIBLE);
			holder.mDistanceMetrics.setVisibility(View.INVISIBLE);
		}

		// Select the store if the store position matched with selectedIndex
		if (position == selectedIndex) {
			// Both branches set the state explicitly, since a recycled holder may carry the
			// previous row's selection.
			holder.itemView.setSelected(true);
		} else {
			holder.itemView.setSelected(false);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// Inflate the custom layout
		View v = inflater.inflate(R.layout.stores_item, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow position, so they change whenever the list order changes.
		return position;
	}

	public void setSelectedIndex(int selectedIndex) {
		// The index is only stored. Rows reflect it once they are rebound.
		this.selectedIndex = selectedIndex;
	}

}
