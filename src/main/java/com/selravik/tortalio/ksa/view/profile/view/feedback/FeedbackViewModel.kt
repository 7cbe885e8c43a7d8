/*
 * Backs the feedback flow: most screen values are a private MutableLiveData with a read-only
 * LiveData beside it, and each update method stores its argument in one of them and returns it
 * unchanged. Two submit handlers are built at construction from the same repository call: one with
 * flag true reads submitFeedbackRequest, the other with false reads updateFeedbackRequest, and
 * both share feedbackErrorMessage. callSubmitApi fills fixed survey answers, a submission id and
 * device details into the given request, then picks a handler by whether an error message was
 * passed. callGetQuestionsAPI fires the separate questions fetch.
 */
package com.selravik.tortalio.ksa.view.profile.view.feedback

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.user.repository.UserRepository
import com.selravik.base.util.DeviceManager
import com.selravik.tortalio.ksa.view.profile.util.FeedbackBottomSheetStatus
import com.selravik.tortalio.ksa.view.profile.util.Pages
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.user.model.DataObj
import com.selravik.shared.user.model.FeedBackRequest
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.selravik.shared.user.model.FeedbackGetQuestionsResponse
import com.selravik.shared.user.model.Question
import com.selravik.shared.user.model.TitleX
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedbackViewModel(profileRepository: UserRepository) : BaseViewModel() {


    val fetchGetFeedbackQuestionsHandler: ApiCall<FeedbackGetQuestionsResponse> =
        profileRepository.fetchFeedbackQuestions()

    /**
     * Its read-only view goes into the create handler; callSubmitApi sets this value before that
     * handler is called.
     */
    private val submitFeedbackRequestData = MutableLiveData<FeedBackRequest>()
    private val submitFeedbackRequest: LiveData<FeedBackRequest> = submitFeedbackRequestData

    /**
     * Read by the update handler; set by callSubmitApi only on the error-message path.
     */
    private val updateFeedbackRequestData = MutableLiveData<FeedBackRequest>()
    private val updateFeedbackRequest: LiveData<FeedBackRequest> = updateFeedbackRequestData

    /**
     * Shared by both submit handlers; callSubmitApi sets it to an empty string or to the passed
     * message before each call.
     */
    private val feedbackErrorMessage = MutableLiveData<String>()

    private val reactionTitleData = MutableLiveData<String>()
    val reactionTitle: LiveData<String> = reactionTitleData

    private val moreDetailsTextData = MutableLiveData<String>()
    private val moreDetailsText: LiveData<String> = moreDetailsTextData


    private val moreDetailsTitleData = MutableLiveData<TitleX>()
    val moreDetailsTitle: LiveData<TitleX> = moreDetailsTitleData

    private val thanksTitlePartOneData = MutableLiveData<TitleX>()
    val thanksTitle: LiveData<TitleX> = thanksTitlePartOneData

    private val thanksTitlePartTwoData = MutableLiveData<TitleX>()
    val thanksTitlePartTwo: LiveData<TitleX> = thanksTitlePartTwoData

    private val optionsData = MutableLiveData<DataObj?>()
    val options: LiveData<DataObj?> = optionsData

    private val reactionsData = MutableLiveData<DataObj?>()
    val reactions: LiveData<DataObj?> = reactionsData


    private val pageData = MutableLiveData<Pages>()
    val page: LiveData<Pages> = pageData


    private val bouncingBallData = MutableLiveData<Boolean>()
    val bouncingBall: LiveData<Boolean> = bouncingBallData

    private val bouncingBallOnBtnData = MutableLiveData<Boolean>()
    val bouncingBallOnBtn: LiveData<Boolean> = bouncingBallOnBtnData

    private val bottomSheetStatusData = MutableLiveData<FeedbackBottomSheetStatus>()
    private val bottomSheetStatus: LiveData<FeedbackBottomSheetStatus> = bottomSheetStatusData


    private val clearMoreDetailsEtData = MutableLiveData<Boolean>()
    val clearMoreDetailsEt: LiveData<Boolean> = clearMoreDetailsEtData

    private val titleVisibilityData = MutableLiveData<Boolean>()
    val titleVisibility: LiveData<Boolean> = titleVisibilityData


    /**
     * Built once with flag true; the handler below differs only in its request source and the
     * false flag.
     */
    val fetchCreateSubmitFeedbackResponseHandler: ApiCall<FeedBackSubmitResponse> =
        profileRepository.createFeedbackSubmitForm(
            submitFeedbackRequest,
            true,
            feedbackErrorMessage
        )

    val fetchUpdateSubmitFeedbackResponseHandler: ApiCall<FeedBackSubmitResponse> =
        profileRepository.createFeedbackSubmitForm(
            updateFeedbackRequest,
            false,
            feedbackErrorMessage
        )

    /**
     * Mutates the passed request in place. If questionsSurvey is null, every answer assignment is
     * skipped through ?., but status is still set and the call still goes out.
     */
    fun callSubmitApi(feedBackRequest: FeedBackRequest, status: String, errorMessage: String?) {
        feedBackRequest.status = status
        // The language answer is "ar" when the UI is right-to-left and "en" otherwise.
        feedBackRequest.questionsSurvey?.q255 = Question(
            if (UiUtil.isLanguageRTLSupported())
                "ar" else "en", null
        )
        feedBackRequest.questionsSurvey?.q258 = Question("pop_up", null)
        feedBackRequest.questionsSurvey?.q259 = Question("app_profile", null)
        feedBackRequest.questionsSurvey?.q260 = Question("app_version_3.9.9(137)", null)

        // Day-month-year with 24-hour time and seconds; Locale.ENGLISH keeps the digits and
        // separators the same whatever the device locale is.
        val currentDate =
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(
                Calendar.getInstance().time
            )

        // Submission id: user id and mobile number if logged in, else the device id, else only the date
        val user = UserService.getInstance()?.user
        // A blank or null userId falls through to the device path. A null mobileNumber is
        // concatenated as the text "null", so userId "42" gives "42_null_" followed by the date.
        if (user != null && user.userId?.isNotBlank() == true)
            feedBackRequest.questionsSurvey?.q254 =
                Question(user.userId + "_" + user.mobileNumber + "_" + currentDate, null)
        else {
            val deviceID = DeviceManager.getInstance().deviceId

            // A null or blank device id leaves only the date, so two submissions in the same
            // second get the same id.
            if (deviceID.isNullOrBlank()) {
                feedBackRequest.questionsSurvey?.q254 = Question(currentDate, null)
            } else {
                feedBackRequest.questionsSurvey?.q254 =
                    Question(deviceID + "_" + currentDate, null)

            }
        }

        // Built from android.os.Build fields, e.g. "Android Version: 14, Brand: …"; each field is
        // read at call time.
        val mobileDetails =
            "Android Version: ${Build.VERSION.RELEASE}, Brand: ${Build.BRAND}, Device: ${Build.DEVICE}, Model: ${Build.MODEL}"

        feedBackRequest.questionsSurvey?.q262 = Question(mobileDetails, null)

        // Null or blank message takes the create path and clears the shared error; otherwise the
        // update path runs with the message stored. In both cases the request LiveData is written
        // before callApi.
        if (errorMessage.isNullOrBlank()) {
            feedbackErrorMessage.value = ""
            submitFeedbackRequestData.value = feedBackRequest
            fetchCreateSubmitFeedbackResponseHandler.callApi()
        } else {
            feedbackErrorMessage.value = errorMessage
            updateFeedbackRequestData.value = feedBackRequest

            fetchUpdateSubmitFeedbackResponseHandler.callApi()
        }
    }

    /**
     * Like every update method below, it sets the LiveData value, which must be done on the main
     * thread, and hands the argument back so callers can use it inline.
     */
    fun handleParentVisibility(page: Pages): Pages {
        pageData.value = page
        return page
    }

    fun updateBottomSheetStatus(status: FeedbackBottomSheetStatus): FeedbackBottomSheetStatus {
        this.bottomSheetStatusData.value = status
        return status
    }

    fun updateReactionTitle(title: String): String {
        this.reactionTitleData.value = title
        return title
    }

    /**
     * Takes no input; the questions handler was built at construction with no request data.
     */
    fun callGetQuestionsAPI() {

        fetchGetFeedbackQuestionsHandler.callApi()

    }

    fun updateBouncingBall(show: Boolean): Boolean {
        this.bouncingBallData.value = show
        return show
    }

    fun updateBouncingBallOnBtn(show: Boolean): Boolean {
        this.bouncingBallOnBtnData.value = show
        return show
    }

    /**
     * Despite the name, this sets clearMoreDetailsEt, the flag for clearing the more-details
     * field.
     */
    fun updateMoreDetailsEt(show: Boolean): Boolean {
        this.clearMoreDetailsEtData.value = show
        return show
    }

    fun updateMoreDetailsTitle(title: TitleX?): TitleX? {
        this.moreDetailsTitleData.value = title
        return title
    }

    fun updateOptionsPart(option: DataObj?): DataObj? {
        this.optionsData.value = option
        return option
    }

    fun updateReactions(reaction: DataObj?): DataObj? {
        this.reactionsData.value = reaction
        return reaction
    }

    fun updateThanksTitlePartOne(title: TitleX?): TitleX? {
        this.thanksTitlePartOneData.value = title
        return title
    }

    fun updateThanksTitlePartTwo(title: TitleX?): TitleX? {
        this.thanksTitlePartTwoData.value = title
        return title
    }

    fun updateTitleVisibility(show: Boolean): Boolean {
        this.titleVisibilityData.value = show
        return show
    }
}
