/*
 * Deferred instant-search request: when run, it reopens the watcher's searchPending gate and sends
 * the Editable's current text to SearchService, answered through the fragment's
 * instantSearchCallback.
 */
package com.selravik.tortalio.fragments;

import android.text.Editable;

import app.search3.SearchService;

class SearchDelayedTask implements Runnable
{
	public void run()
	{
		textWatcher.searchPending = true;
		SearchService.getInstance().getInstantSearch(textWatcher.searchFragment.instantSearchCallback, editable.toString());
	}

	SearchDelayedTask(final SearchTextWatcher watcher, final Editable editable)
	{
		this.textWatcher = watcher;
		this.editable = editable;
	}

	final SearchTextWatcher textWatcher;
	final Editable editable;
}
