/*
 * Runs a full-screen, non-cancellable bottom sheet feedback flow. It loads survey questions, shows
 * a reaction grid, then a multi-select options list, a free-text details page and a thank-you
 * page. The view model holds page visibility, titles and animation flags. The fragment keeps the
 * fetched questions, the request it is building and the last submit response, whose id is passed
 * to every later submit. The page on screen is read back from which included layout is visible,
 * and each submit observer branches on that and on isPartialSubmit to choose the next page or the
 * retry action.
 */
package com.selravik.tortalio.ksa.view.profile.view.feedback

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selravik.base.AppConfigManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.profile.util.FeedbackBottomSheetStatus
import com.selravik.tortalio.ksa.view.profile.util.Pages
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.user.model.DataObj
import com.selravik.shared.user.model.FeedBackRequest
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.selravik.shared.user.model.FeedbackGetQuestionsResponse
import com.selravik.shared.user.model.Option
import com.selravik.shared.user.model.Question
import com.selravik.shared.user.model.QuestionsSurvey
import com.tortalio.api.base.BaseBottomSheetDialogFragment

import app.databinding.FeedbackBinding2 as FeedbackBinding
import app.di.LoadingView
import app.feedback.adapter.FeedbackOptionAdapter
import app.feedback.adapter.FeedbackReactionAdapter
import java.net.HttpURLConnection
import ui.listeners.ProfileClickListener
import errordialogs.ErrorDialogs.showErrorDialog

import javax.inject.Inject

/**
 * Serves as the click listener for both adapters, so reaction and option taps come back through
 * onReactionClick and onOptionClick.
 */
class FeedbackBottomSheetFragment : BaseBottomSheetDialogFragment<FeedbackBinding, FeedbackViewModel>(),
    LoadingView,
    ProfileClickListener.ReactionClickListener,
    ProfileClickListener.OptionClickListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView, so anything that touches viewModel, getViewModel included, must
     * not run before that.
     */
    private lateinit var viewModel: FeedbackViewModel
    override fun getViewModel() = viewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var reactionAdapter: FeedbackReactionAdapter
    private lateinit var optionAdapter: FeedbackOptionAdapter
    /**
     * Last successful questions response. The update*Answer methods and selectReaction dereference
     * it with !!, so they must only run after the questions observer has stored it.
     */
    private var questionsResponse: FeedbackGetQuestionsResponse? = null
    /**
     * Built up step by step: q77, q274 and q231 are filled in just before each submit that needs
     * them.
     */
    private var feedbackRequest: FeedBackRequest = FeedBackRequest(QuestionsSurvey(), null)
    /**
     * Replaced only when a create call returns code "200" and a non-blank id. Its id is null until
     * then and is sent with every later submit.
     */
    private var submitResponse: FeedBackSubmitResponse = FeedBackSubmitResponse(null, null, null, null)
    /**
     * The options question on screen. onOptionClick toggles flags on this same object, which also
     * sits inside questionsResponse, so updateQ274Answer later reads those selections.
     */
    private var currentQuestion: DataObj? = null
    private var bounceAnimation: Animation? = null
    /**
     * Both a reaction tap and a Continue on the options page submit while secondInclude is
     * visible. This flag, set only by onContinue, lets the observers tell the two apart.
     */
    private var isPartialSubmit = false
    /**
     * Kept so that a failed reaction submit can be retried with the same reaction.
     */
    private var reactionIndex: Int = 0

    override val layoutId: Int
        get() = R.layout.fragment_feedback_bottom_sheet

    override val bindingVariable: Int
        get() = BR.viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet container can only be found once the dialog is shown, so setup runs in
        // the show listener.
        dialog.setOnShowListener { mDialog ->
            val bottomSheetDialog = mDialog as BottomSheetDialog
            // Outside taps no longer dismiss the sheet. The back key is caught below instead, so
            // that it runs the closeFeedback cleanup.
            bottomSheetDialog.setCancelable(false)
            setupBottomSheet(bottomSheetDialog)
        }
        dialog.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                closeFeedback()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(FeedbackViewModel::class.java)
        AnalyticsTracker.trackPageVisit(com.selravik.shared.analytics.Pages.FEEDBACK.value)
        // The binding is created by the super call; !! throws if it was not inflated.
        return viewDataBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shows the bottom navigation again, which restartFeedback hid, even when the sheet goes
        // away without closeFeedback.
        setBottomNavigationVisible(true)
    }

    override fun onOptionClick(feedbackReactionModel: Option?, pos: Int) {
        // Does nothing if no options question is shown. Otherwise it flips the option at pos, so a
        // null flag becomes true: tapping option 2 twice goes false → true → false.
        currentQuestion?.let { question ->
            val selected = question.options?.get(pos)?.selected
            question.options?.get(pos)?.selected = !(selected ?: false)
            viewModel.updateOptionsPart(currentQuestion)
        }
    }

    override fun onReactionClick(feedbackReactionModel: Option, pos: Int) {
        reactionIndex = pos
        submitReaction(pos)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        viewDataBinding!!.setFeedbackClickListener(feedbackClickListener)
        bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce_progress_bar_hiegher_y_delta)
        // Only starts the request. The result arrives through the LiveData observers registered
        // below.
        restartFeedback() // calling questions api
        viewModel.fetchGetFeedbackQuestionsHandler.isSuccessful().observe(viewLifecycleOwner) {
            if (it?.responseCode == HttpURLConnection.HTTP_OK) {
                if (it?.data != null && it?.data?.data?.isNotEmpty() == true) {
                    // Getting reactions part data
                    stopAnimations()
                    questionsResponse = it
                    val reactionsQuestion =
                        it.data!!.data!!.find { data -> data.id == 77 }
                    reactionsQuestion?.let { question ->
                        viewModel.updateTitleVisibility(true)
                        viewModel.handleParentVisibility(Pages.OPTIONS_PAGE)
                        viewModel.updateReactions(question)
                        // The RTL check chooses between the Arabic and English titles.
                        if (UiUtil.isLanguageRTLSupported())
                            viewModel.updateReactionTitle(question.title?.arabic.toString())
                        else
                            viewModel.updateReactionTitle(question.title?.english.toString())
                        reactionAdapter.submitList(question.options)

                        // More details part
                        val moreDetails =
                            questionsResponse?.data!!.data!!.find { data -> data.id == 231 }
                        // Titles for ids 231, 238 and 247 may be null if those questions are
                        // missing, and are passed on as null.
                        viewModel.updateMoreDetailsTitle(moreDetails?.title)

                        // 3rd Thanks part
                        val thankYouPartOne =
                            questionsResponse?.data!!.data!!.find { data -> data.id == 238 }
                        val thankYouPartTwo =
                            questionsResponse?.data!!.data!!.find { data -> data.id == 247 }
                        viewModel.updateThanksTitlePartOne(thankYouPartOne?.title)
                        viewModel.updateThanksTitlePartTwo(thankYouPartTwo?.title)
                    }
                }
            }
        }

        viewModel.fetchGetFeedbackQuestionsHandler.isFailed().observe(viewLifecycleOwner) {
            stopAnimations()
            viewModel.updateTitleVisibility(true)
            showErrorDialog {
                restartFeedback()
            }
        }

        viewModel.fetchCreateSubmitFeedbackResponseHandler.isSuccessful().observe(viewLifecycleOwner) {
            // Here the submit response code is compared as the string "200". A response with a
            // blank id is ignored and the old id is kept.
            if (it.submitData != null && it.responseCode == "200") {
                if (!it.submitData?.id.isNullOrBlank())
                    submitResponse = it
            }
            stopAnimations()
            // With secondInclude visible: a Continue submit moves on to the more-details page, and
            // a reaction submit fills the options list. With firstInclude visible, the complete
            // submit has finished, so state is cleared and the thank-you page shows.
            if (viewDataBinding!!.secondInclude.root.visibility == View.VISIBLE) {
                if (isPartialSubmit) {
                    isPartialSubmit = false
                    viewModel.handleParentVisibility(Pages.MORE_DETAILS_PAGE)
                } else {
                    showOptions()
                }
            } else if (viewDataBinding!!.firstInclude.root.visibility == View.VISIBLE) {
                resetFeedback()
                viewModel.handleParentVisibility(Pages.THANK_YOU_PAGE)
            }
        }

        viewModel.fetchCreateSubmitFeedbackResponseHandler.isFailed().observe(viewLifecycleOwner) {
            stopAnimations()
            // Retries mirror the success branches: Continue submits rerun onContinue, and reaction
            // submits resend the remembered reactionIndex.
            if (viewDataBinding!!.secondInclude.root.visibility == View.VISIBLE) {
                if (isPartialSubmit) {
                    isPartialSubmit = false
                    showErrorDialog {
                        onContinue()
                    }
                } else {
                    showErrorDialog {
                        submitReaction(reactionIndex)
                    }
                }
            } else if (viewDataBinding!!.firstInclude.root.visibility == View.VISIBLE) {
                showErrorDialog {
                    onContinue()
                }
            }
        }

        viewModel.fetchUpdateSubmitFeedbackResponseHandler.isSuccessful().observe(viewLifecycleOwner) {
            stopAnimations()
            // Unlike the create observer, a successful update from a reaction tap leaves the page
            // as it is and only stops the animations.
            if (viewDataBinding!!.secondInclude.root.visibility == View.VISIBLE) {
                if (isPartialSubmit) {
                    isPartialSubmit = false
                    viewModel.handleParentVisibility(Pages.MORE_DETAILS_PAGE)
                }
            } else if (viewDataBinding!!.firstInclude.root.visibility == View.VISIBLE) {
                resetFeedback()
                viewModel.handleParentVisibility(Pages.THANK_YOU_PAGE)
            }
        }

        // Same retry routing as the create failure observer.
        viewModel.fetchUpdateSubmitFeedbackResponseHandler.isFailed().observe(viewLifecycleOwner) {
            stopAnimations()
            if (viewDataBinding!!.secondInclude.root.visibility == View.VISIBLE) {
                if (isPartialSubmit) {
                    isPartialSubmit = false
                    showErrorDialog {
                        onContinue()
                    }
                } else {
                    showErrorDialog {
                        submitReaction(reactionIndex)
                    }
                }
            } else if (viewDataBinding!!.firstInclude.root.visibility == View.VISIBLE) {
                showErrorDialog {
                    onContinue()
                }
            }
        }
    }

    private fun resetFeedback() {
        // Clears selections in place on the shared question objects before dropping them, then
        // empties both lists. Because submitResponse is reset too, the next submit carries a null
        // id.
        currentQuestion?.let { question ->
            question.options?.forEach {
                it.selected = false
            }
            optionAdapter.submitList(emptyList())
            optionAdapter.notifyDataSetChanged()
        }
        reactionAdapter.submitList(emptyList())
        reactionAdapter.notifyDataSetChanged()
        questionsResponse = null
        currentQuestion = null
        feedbackRequest = FeedBackRequest(null, null)
        submitResponse = FeedBackSubmitResponse(null, null, null, null)
        viewModel.updateMoreDetailsEt(true)
        viewModel.updateReactions(currentQuestion)
    }

    /**
     * Clears state, restores navigation, hides the keyboard and marks the sheet closed, then
     * dismisses.
     */
    private fun closeFeedback() {
        resetFeedback()
        setBottomNavigationVisible(true)
        UiUtil.hideKeyBoard(requireActivity(), viewDataBinding!!.root)
        viewModel.updateTitleVisibility(false)
        viewModel.updateBottomSheetStatus(FeedbackBottomSheetStatus.CLOSE)
        dismiss()
    }


    /**
     * On Continue button click
     * */
    fun onContinue() {
        // On the options page, Continue sends q77 and q274 as "Partial". On the details page it
        // adds the q231 text and sends "Complete". On the thank-you page it just closes.
        if (viewDataBinding!!.secondInclude.root.visibility == View.VISIBLE) {
            isPartialSubmit = true
            animateBouncingBall(true)
            updateQ77Answer()
            updateQ274Answer()
            viewModel.callSubmitApi(feedbackRequest, "Partial", submitResponse.submitData?.id)
        } else if (viewDataBinding!!.firstInclude.root.visibility == View.VISIBLE) {
            animateBouncingBall(true)
            updateQ77Answer()
            updateQ274Answer()
            updateQ231Answer()
            viewModel.callSubmitApi(feedbackRequest, "Complete", submitResponse.submitData?.id)
        } else if (viewDataBinding!!.thirdInclude.root.visibility == View.VISIBLE) {
            closeFeedback()
        }
    }

    /**
     * Reset feedback flow and get latest data from API
     * */
    private fun restartFeedback() {
        // Builds fresh adapters first, because the later lines and the observers call submitList
        // on them.
        setBottomNavigationVisible(false)
        setupReactionList()
        setupOptionsList()
        viewModel.handleParentVisibility(Pages.DEFAULT)
        viewModel.updateBottomSheetStatus(FeedbackBottomSheetStatus.OPEN)
        animateBouncingBall(false)
        currentQuestion = null
        viewModel.updateOptionsPart(currentQuestion)
        reactionAdapter.submitList(emptyList())
        reactionAdapter.notifyDataSetChanged()
        questionsResponse = null
        viewModel.callGetQuestionsAPI()
    }

    private fun updateQ231Answer() {
        // Records the raw text of the details field as the answer, with no option list.
        feedbackRequest.questionsSurvey?.q231 = Question(
            viewDataBinding!!.firstInclude.inputField.text.toString(),
            null
        )
    }

    private fun updateQ274Answer() {
        // Collects the ids of the selected options of question 274 as strings: if the options with
        // ids 3 and 5 are selected, q274 gets ["3", "5"]. An empty list is sent when none are
        // selected.
        val currentQuestion =
            questionsResponse?.data!!.data!!.find { data -> data.id == 274 }
        currentQuestion?.let { qO ->
            val list = ArrayList<String>()
            qO.options?.forEach {
                if (it.selected) {
                    list.add(it.id.toString())
                }
            }
            feedbackRequest.questionsSurvey?.q274 = Question(
                null,
                list
            )
        }
    }

    private fun updateQ77Answer() {
        // Uses the value of the first non-dimmed reaction. After selectReaction dims every other
        // option, that is the tapped one.
        val currentQuestion =
            questionsResponse?.data!!.data!!.find { data -> data.id == 77 }
        currentQuestion?.let { qO ->
            feedbackRequest.questionsSurvey?.q77 = Question(
                qO.options?.find { option -> !option.dimmed }?.value,
                null
            )
        }
    }

    /**
     * Shows the shared error dialog with generic texts and passes dismissCallback as its trailing
     * action, which every caller uses to retry.
     */
    private fun showErrorDialog(dismissCallback: () -> Unit) {
        showErrorDialog(
            requireContext(),
            resources.getString(R.string.something_wrong),
            resources.getString(R.string.retry_text),
            7000
        ) {
            dismissCallback()
        }
    }

    /**
     * Clears both loading flags and both image animations. Every observer calls it, whatever the
     * outcome.
     */
    private fun stopAnimations() {
        viewModel.updateBouncingBall(false)
        viewModel.updateBouncingBallOnBtn(false)
        viewDataBinding!!.secondImage.clearAnimation()
        viewDataBinding!!.firstImage.clearAnimation()
    }

    private fun submitReaction(pos: Int) {
        // Order matters: the dimming done in selectReaction decides which value updateQ77Answer
        // picks, and the submit reuses the stored id, if any.
        animateBouncingBall(false)
        selectReaction(pos)
        updateQ77Answer()
        viewModel.callSubmitApi(feedbackRequest, "Partial", submitResponse.submitData?.id)
    }

    /**
     * 1. Setup options list
     * 2. Setup reaction list
     * 3. Setup bottom sheet
     * */

    private fun setupOptionsList() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        optionAdapter = FeedbackOptionAdapter(this)
        viewDataBinding!!.secondInclude.firstList.layoutManager = layoutManager
        viewDataBinding!!.secondInclude.firstList.adapter = optionAdapter
    }

    private fun setupReactionList() {
        // Five columns, so five reactions fit in one row.
        val layoutManager = GridLayoutManager(requireContext(), 5)
        reactionAdapter = FeedbackReactionAdapter(this)
        viewDataBinding!!.secondInclude.secondList.layoutManager = layoutManager
        viewDataBinding!!.secondInclude.secondList.adapter = reactionAdapter
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Looks up the standard bottom sheet container; !! throws if the dialog has none.
        val bottomSheetContainer = bottomSheetDialog
            .findViewById<FrameLayout>(com.exponea.sdk.R.id.design_bottom_sheet)!!
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)
        val layoutParams = bottomSheetContainer.layoutParams
        // Stretches the sheet to the full screen height and opens it expanded and non-draggable,
        // so it cannot be swiped away.
        layoutParams?.height = screenHeight
        bottomSheetContainer.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isDraggable = false
    }

    /**
     * An inner class, so its callbacks can reach the fragment's viewModel and flow methods.
     */
    inner class FeedbackClickListener : ProfileClickListener.FeedbackFlowListener {
        override fun onFeedbackContactUsBtnClick() {
            // Fills the contact-us page address with the app's current language code before
            // opening it in a custom tab.
            CustomTabHelper.openUrl(
                activity, String.format(
                    "https://www.store.example/sa/%s/customer-service/contact-us/",
                    AppConfigManager.getInstance().languageCode
                )
            )
        }

        override fun onFeedbackBackBtnClick() {
            // Returns to the options page without submitting anything.
            viewModel.handleParentVisibility(Pages.OPTIONS_PAGE)
        }

        override fun onFeedbackContinueBtnClick() {
            onContinue()
        }

        override fun onFeedbackExitBtnClick() {
            closeFeedback()
        }
    }

    /**
     * Created when the fragment is constructed, so it is ready when onViewCreated hands it to the
     * binding.
     */
    private val feedbackClickListener = FeedbackClickListener()

    private fun animateBouncingBall(qty: Boolean) {
        // When true, it shows the ball on the button and starts a freshly loaded bounce on
        // firstImage. Otherwise it shows the main ball and reuses the preloaded bounceAnimation on
        // secondImage.
        if (qty) {
            viewModel.updateBouncingBallOnBtn(true)
            val animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_bounce
            )
            viewDataBinding!!.firstImage.startAnimation(animation)
        } else {
            viewModel.updateBouncingBall(true)
            viewDataBinding!!.secondImage.startAnimation(bounceAnimation)
        }
    }

    private fun setBottomNavigationVisible(isVisible: Boolean) {
        // The isAdded guard prevents requireActivity from throwing after detach, for example from
        // onDestroy. The cast throws if the host is any other activity.
        if (isAdded) {
            val homeActivityV2 = requireActivity() as KSAWelcomeActivity
            homeActivityV2.shouldShowBottomNavigation(isVisible)
        }
    }

    private fun showOptions() {
        // Makes question 274 the current question, so option taps toggle it. If it is missing, the
        // list stays as it was.
        currentQuestion =
            questionsResponse?.data?.data?.find { data -> data.id == 274 }
        currentQuestion?.let { q ->
            viewModel.updateOptionsPart(q)
            optionAdapter.submitList(q.options)
        }
    }

    private fun selectReaction(position: Int) {
        // Dims every reaction except the tapped one: tapping position 1 of five dims options 0, 2,
        // 3 and 4.
        val reactionsQuestion =
            questionsResponse?.data!!.data!!.find { data -> data.id == 77 }
        reactionsQuestion?.let { q ->
            q.options?.forEachIndexed { index, option ->
                option.dimmed = index != position
            }
            val selectedOption =
                q.options?.first { option -> !option.dimmed }?.title?.english!!
            // Compares the English title without regard to case and maps it to a localized
            // resource. A title that matches none of the five keeps the previous reaction title.
            if (selectedOption.equals("Very satisfied", true))
                viewModel.updateReactionTitle(
                    requireActivity().resources.getString(
                        R.string.very_satisfied
                    )
                )
            else if (selectedOption.equals("Satisfied", true))
                viewModel.updateReactionTitle(
                    requireActivity().resources.getString(
                        R.string.satisfied
                    )
                )
            else if (selectedOption.equals("Neutral", true))
                viewModel.updateReactionTitle(
                    requireActivity().resources.getString(
                        R.string.neutral
                    )
                )
            else if (selectedOption.equals("Dissatisfied", true))
                viewModel.updateReactionTitle(
                    requireActivity().resources.getString(
                        R.string.dissatisfied
                    )
                )
            else if (selectedOption.equals("Very dissatisfied", true))
                viewModel.updateReactionTitle(
                    requireActivity().resources.getString(
                        R.string.very_dissatisfied
                    )
                )
            // Resubmits the same list with changed dimmed flags and forces a full rebind so that
            // the new dimming shows.
            reactionAdapter.submitList(q.options)
            reactionAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * A fragment extension kept in the companion. On each read it measures the current display
         * height in pixels, so the fragment must be attached to an activity.
         */
        private val FeedbackBottomSheetFragment.screenHeight: Int
            get() {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                return displayMetrics.heightPixels
            }
    }
}
