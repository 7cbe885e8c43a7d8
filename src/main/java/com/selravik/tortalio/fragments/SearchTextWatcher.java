/*
 * Reacts to each edit of the search box: shows the close button or the camera icon, caches the
 * text in RetailItemCache, swaps the empty and sort containers, and schedules instant searches.
 * searchPending starts true, is cleared when a SearchDelayedTask is posted for 300 ms later and
 * set again when that task runs, so edits within the wait share one request, which reads the text
 * only when it runs.
 */
package com.selravik.tortalio.fragments;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selravik.tortalio.util.RetailItemCache;

class SearchTextWatcher implements TextWatcher
{
	public void afterTextChanged(final Editable editable)
	{
		this.searchFragment.closeButton.setVisibility(editable.toString().isEmpty() ? View.GONE : View.VISIBLE);
		this.searchFragment.cameraIcon.setVisibility(
			editable.toString().isEmpty() ? View.VISIBLE : View.GONE);
		// Lets onResume refill the box.
		RetailItemCache.getInstance().setTopSearchString(editable.toString());
		if (!editable.toString().isEmpty())
		{
			searchFragment.binding.emptyContainer.setVisibility(View.INVISIBLE);
			searchFragment.binding.sortContainer.setVisibility(View.VISIBLE);
			// Only one instant search request is scheduled at a time
			if (this.searchPending)
			{
				this.searchPending = false;
				(new Handler()).postDelayed(new SearchDelayedTask(this, editable), 300L);
			}
		}
		else
		{
			searchFragment.binding.sortContainer.setVisibility(View.INVISIBLE);
			searchFragment.binding.emptyContainer.setVisibility(View.VISIBLE);
		}
	}

	public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
	{
	}

	SearchTextWatcher(final SearchFragment fragment)
	{
		this.searchFragment = fragment;
		this.searchPending = true;
	}

	public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
	{
	}

	final SearchFragment searchFragment;
	boolean searchPending;
}
