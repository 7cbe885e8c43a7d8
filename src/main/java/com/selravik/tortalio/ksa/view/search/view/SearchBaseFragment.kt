/*
 * Shows a search bar in the right menu slot and hosts a child SearchFragment, passing every text
 * change to that fragment's view model. The text is also cached in RetailItemCache so onResume can
 * restore it. binding is assigned only in getRightMenu, so the listeners and onResume depend on
 * that call having happened first. Submitting non-blank text from the keyboard runs performSearch
 * half a second later, which records the query in recent searches and posts it on the bus.
 * Detaching clears the cached text.
 */
package com.selravik.tortalio.ksa.view.search.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.browse.model.StringPair
import app.common.model.ToggleState
import app.databinding.SearchBarBinding
import app.search2.SearchViewListener
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.utils.SearchConstants
import com.selravik.tortalio.util.RecentSearchManager
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.search.BaseSearchResponse
import logging.Logger

class SearchBaseFragment : BaseFragmentForNewModules() {
    lateinit var binding: SearchBarBinding
    private var recentSearches: MutableList<BaseSearchResponse>? = null
    /**
     * The keyboard opens automatically only on the first resume; later resumes clear focus and
     * hide it instead.
     */
    private var isFirstResume = true
    private var hasFocus: Boolean? = false

    /**
     * Subtracted from the screen width to size the search box; since it stays 0, a 1080 px wide
     * screen gives a 1080 px box.
     */
    private var horizontalMargin = 0
    // The host activity, for going back and the shopping-list state.
    private val mParent get() = hostActivity

    override fun getRightMenu(ctx: Context, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext), R.layout.find_product_editbox, parent, false
        )
        var layoutParams = binding.findProductView.layoutParams
        layoutParams.width = (UiUtil.screenWidth(ctx).toInt() - horizontalMargin)
        binding.findProductView.layoutParams = layoutParams
        // auto-correct text flag
        binding.findProductView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
        binding.findProductView.hint = context!!.resources.getText(R.string.search_hint)
        binding.setSearClickListner(searchViewListener)
        binding.backIcon.visibility = View.VISIBLE
        // Returning false leaves the touch to the EditText's own handling, so cursor placement
        // still works.
        binding.findProductView.setOnTouchListener(View.OnTouchListener { v, event ->
            binding.findProductView.isFocusableInTouchMode = true
            hasFocus = true
            false
        })
        binding.findProductView.addTextChangedListener(searchTextWatcher)
        binding.findProductView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> this.hasFocus = hasFocus }

        binding.findProductView.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            Logger.i("keyboard actionId : %s", actionId)
            // Done, Search and Next all count as submit. The action is consumed even when the text
            // is blank, so a blank submit does nothing.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                val query = binding.findProductView.text.toString()
                // Trimming every char up to a space turns input such as three spaces into an empty
                // string, so no search is scheduled.
                if (!TextUtils.isEmpty(query.trim { it <= ' ' })) {
                    // performSearch rereads the field when it runs, so whatever the field holds
                    // after the 500 ms delay is what gets searched.
                    handler.postDelayed({ performSearch() }, 500)
                }
                return@OnEditorActionListener true
            }
            false
        })
        return binding.root
    }

    private val searchViewListener: SearchViewListener = object : SearchViewListener {
        override fun onCameraClick() {
            BusHelper.post(ToggleState(false, false))
            UiUtil.hideKeyBoard(binding.findProductView.context, binding.findProductView)
        }

        override fun onSearchClose() {
            binding.findProductView.setText("")
            binding.findProductView.requestFocus()
            UiUtil.showKeyBoard(binding.findProductView.context, binding.findProductView)
            // Relies on the first child fragment being the SearchFragment set in onCreate;
            // otherwise the index or the cast throws.
            val fragment = childFragmentManager.fragments[0] as SearchFragment
            fragment.checkRecentItems()

        }

        override fun onBackPress() {
            UiUtil.hideKeyBoard(binding.findProductView.context, binding.findProductView)
            // With more than one child back-stack entry the child stack is popped; at the root,
            // back leaves through the host activity.
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStack()
            } else {
                mParent.goBack()
            }
        }

    }

    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            // Empty text hides rootContainer and shows the back icon; any text does the reverse.
            binding.rootContainer.visibility =
                if (editable.toString().length == 0) View.GONE else View.VISIBLE
            binding.backIcon.visibility =
                if (editable.toString().length == 0) View.VISIBLE else View.GONE
            RetailItemCache.i().topSearchString = editable.toString()
            val fragment = childFragmentManager.fragments[0] as SearchFragment
            // Set before the text is passed on, so the child is already flagged when its view
            // model receives the new text.
            fragment.shouldObserveOther = true
            fragment.viewModel.setSearchedText(editable.toString())
        }
    }

    override fun needLeftCrossFadeMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInitialFragment(SearchFragment.newInstance())
    }

    override fun onResume() {
        super.onResume()

        // Restores the cached text with the cursor at its end, e.g. cached "milk" puts the cursor
        // at index 4.
        if (RetailItemCache.i().topSearchString.isNotEmpty()) {
            binding.findProductView.setText(RetailItemCache.i().topSearchString)
            binding.findProductView.setSelection(RetailItemCache.i().topSearchString.length)
            hasFocus = true
        }

        // The keyboard opens only on the first resume and only while the shopping list is not
        // maximized; every other resume drops focus and hides it.
        if (isFirstResume && !mParent.isShoppingListMaximize) {
            isFirstResume = false
            binding.findProductView.requestFocus()
            // Focus edit text and then put delay.
            handler.postDelayed({ showKeyboardDelayed() }, 250)
        } else {
            binding.findProductView.clearFocus()
            UiUtil.hideKeyBoard(binding.findProductView.context, binding.findProductView)
        }
        // Caught so that a missing or different first child only prints a stack trace instead of
        // failing resume.
        try {
            val fragment = childFragmentManager.fragments[0] as SearchFragment
            fragment.viewModel.setSearchedText(RetailItemCache.i().topSearchString)
        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    override fun onStop() {
        super.onStop()
        UiUtil.hideKeyBoard(activity, activity?.currentFocus)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a later search screen does not restore this session's text.
        RetailItemCache.i().topSearchString = ""
    }

    private fun performSearch() {

        val recentlySearchedString = BaseSearchResponse()
        recentlySearchedString.text = binding.findProductView.text.toString().trim { it <= ' ' }
        recentlySearchedString.typeOfItem = 1
        recentSearches = if (RecentSearchManager.getInstance().recentSearch != null) {
            RecentSearchManager.getInstance().recentSearch
        } else {
            ArrayList()
        }
        // An entry equal to one already in the list is neither moved to the front nor saved again.
        if (!recentSearches!!.contains(recentlySearchedString)) {
            recentSearches!!.add(
                0, recentlySearchedString
            )
            // New entries go to index 0, so trimming keeps the newest: with a limit of 10 and 11
            // entries, the oldest at index 10 is dropped.
            if (recentSearches!!.size > SearchConstants.recentlySearchedCount) {
                recentSearches =
                    recentSearches!!.subList(0, SearchConstants.recentlySearchedCount)
            }
            RecentSearchManager.getInstance().saveRecentSearch(recentSearches)
        }
        val query = binding.findProductView.text.toString().trim { it <= ' ' }
        // The trimmed query is posted as a pair with no second value.
        BusHelper.post(StringPair(query, null))
        UiUtil.hideKeyBoard(binding.findProductView.context, binding.findProductView)

    }

    private fun showKeyboardDelayed() {
        // Skipped when the fragment has lost its activity before the 250 ms delay ends.
        if (activity != null) {
            UiUtil.showKeyBoard(mParent, activity!!.currentFocus)
            binding.findProductView.requestFocus()
        }
    }

    companion object
}
