/*
 * Shows a list of SubCategory entries as text rows in a RecyclerView and reports the tapped entry
 * to an OnTextClickListener. Each bound row stores its SubCategory on its ViewHolder and uses the
 * adapter itself as its click listener. On a click, the adapter asks the attached RecyclerView for
 * that row's holder and passes the stored entry on. Clicks reach the listener only while the
 * adapter is attached, because the RecyclerView reference is set on attach and cleared on detach.
 */
package com.selravik.tortalio.ksa.sqc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selravik.ksa.tortalio.R;
import com.mivenix.sqc.model.SubCategory;

import java.util.List;

public class AddDescriptionAdapter extends RecyclerView.Adapter<AddDescriptionAdapter.ViewHolder>
		implements View.OnClickListener {

	private final OnTextClickListener listener;
	private final List<SubCategory> subCategories;
	/**
	 * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; onClick needs
	 * it to map a clicked view back to its holder.
	 */
	private RecyclerView recyclerView;

	public AddDescriptionAdapter(List<SubCategory> subCategories, OnTextClickListener listener) {
		this.listener = listener;
		this.subCategories = subCategories;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		this.recyclerView = recyclerView;
	}

	@Override
	public void onClick(View v) {
		if (listener != null && recyclerView != null) {
			// Establish which item is it
			ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(v);
			listener.onTextClicked(viewHolder.subCategory);
		}

	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);

		this.recyclerView = null;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		SubCategory subCategory = subCategories.get(position);
		viewHolder.subCategory = subCategory;
		viewHolder.descriptionTextView.setText(subCategory.getDisplayName());
		viewHolder.rootView.setOnClickListener(this);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
		View view = layoutInflater.inflate(R.layout.description_item, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return subCategories.size();
	}

	public interface OnTextClickListener {
		void onTextClicked(SubCategory subCategory);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		final View rootView;
		@BindView(R.id.decription_text)
		TextView descriptionTextView;

		SubCategory subCategory;

		ViewHolder(View itemView) {
			super(itemView);
			this.rootView = itemView;
			ButterKnife.bind(this, itemView);
		}
	}
}
