/*
 * Wraps the profile, login, sign-up, password, feedback and saved-card endpoints of ApiRequests in
 * ApiCall objects. Each factory method returns an anonymous ApiCall whose proceeedApiCall builds
 * the Retrofit call and enqueues it. The outcome is routed into the two LiveData it is handed: the
 * response body on a 2xx reply, otherwise a Throwable. Inputs passed as State or LiveData are read
 * only when proceeedApiCall runs, not when the factory method is called. So callers can create the
 * ApiCall first and fill those holders before it executes.
 */
package app.user.repository

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.network.util.BaseResponse
import com.selravik.shared.SuccessfulResponse
import com.selravik.shared.user.model.AuthResponse
import com.selravik.shared.user.model.FeedBackRequest
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.selravik.shared.user.model.FeedbackGetQuestionsResponse
import com.selravik.shared.user.model.SignUpResponse
import com.selravik.shared.user.model.UserDetails
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.data.remote.NotOkSignupException
import request.ApiRequestFactory
import retrofit2.Call
import retrofit2.Response

/**
 * The context is used only to build NotOkException from a non-2xx response, which eight of the
 * nine calls do; sign-up builds its error without it.
 */
class UserRepository(
    private val tortalioAPIHelper: ApiRequests,
    private val context: Context
) {


    /** USER PROFILE **/
    fun updateProfile(userDetails: UserDetails,irwCookie:String): ApiCall<SuccessfulResponse> {
        // The request is built from the userDetails reference and irwCookie captured here, so it
        // carries whatever state that UserDetails object has when proceeedApiCall runs.
        return object :ApiCall<SuccessfulResponse>(){
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<SuccessfulResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
               // enqueue returns at once and Retrofit calls back later. Results are therefore
               // written with postValue, which may be called off the main thread; if two values
               // are posted before the main thread picks them up, observers see only the last one.
               tortalioAPIHelper.getMWEditProfileRequest(userDetails,irwCookie).enqueue(object : retrofit2.Callback<SuccessfulResponse> {
                   override fun onFailure(call: Call<SuccessfulResponse>, t: Throwable) {
                       // onFailure covers replies that never produced a usable HTTP response, such
                       // as I/O errors, cancellation or a body the converter could not parse; the
                       // raw Throwable is forwarded unchanged.
                       failureResponseLiveData?.postValue(t)
                   }

                   override fun onResponse(
                       call: Call<SuccessfulResponse>,
                       response: Response<SuccessfulResponse>
                   ) {
                       // isSuccessful is true for codes 200 to 299. A 2xx reply with no body, such
                       // as 204, posts null to the success LiveData. Any other code, for example
                       // 401 or 500, is turned into a NotOkException and goes to the failure
                       // LiveData instead.
                       when{
                           response.isSuccessful ->{
                               successResponseLiveData?.postValue(response.body())
                           }
                           else -> failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                       }


                   }

               })
            }

        }
    }




    /**
     * Sends the given UserDetails to the delete-profile endpoint and reports a BaseResponse. It
     * has the same single success-or-failure outcome as the other calls here.
     */
    fun deleteUserProfileRequest(userDetails: UserDetails): ApiCall<BaseResponse> {
        return object : ApiCall<BaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<BaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.deleteUserProfileRequest(userDetails).enqueue(object : retrofit2.Callback<BaseResponse> {

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        when {
                            response.isSuccessful -> {
                                // body() can be null even on a 2xx reply, so observers of the
                                // success LiveData must accept null.
                                successResponseLiveData.postValue(response?.body())
                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }
                })
            }

        }
    }

    /**
     * Both State holders are read inside proceeedApiCall, so the text current at execution time is
     * sent, not the text at the moment this method was called.
     */
    fun sendUserLoginRequest(loginEmail:State<String>,loginPassword:State<String>):ApiCall<AuthResponse>{
        return object : ApiCall<AuthResponse>(){
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<AuthResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.sendUserLoginRequest(loginEmail.value!!.trim(),loginPassword.value!!.trim()).enqueue(object : retrofit2.Callback<AuthResponse> {

                    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                        when {
                            response.isSuccessful -> {
                                successResponseLiveData.postValue(response?.body())
                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }
                })
            }

        }
    }
    /**
     * userDetailsLiveData must hold a non-null value by the time proceeedApiCall runs. Otherwise
     * the !! below throws before any request is enqueued, and neither LiveData receives a value.
     */
    fun sendUserSignUpRequest(userDetailsLiveData:LiveData<UserDetails>):ApiCall<SignUpResponse>{

        return object : ApiCall<SignUpResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<SignUpResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Deep copy of the user details through a JSON round trip
                val parameterObject = Gson().fromJson(
                    Gson().toJson(userDetailsLiveData.value!!),
                    object : TypeToken<UserDetails>() {
                    }.type
                ) as UserDetails
                // The JSON copy, not the object inside userDetailsLiveData, is handed to
                // encodeUserDetails. Whatever that call does to its argument therefore leaves the
                // LiveData's object untouched. Fields that Gson does not serialize, such as
                // transient ones, are not carried over into the copy.
                val encodMap: UserDetails = ApiRequestFactory.encodeUserDetails(parameterObject)


                // The request body is the object returned by encodeUserDetails, so the server
                // receives the encoded form of the details rather than the raw input.
                tortalioAPIHelper.sendUserSignUpRequest(encodMap).enqueue(object :
                    retrofit2.Callback<SignUpResponse> {

                    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    // Unlike the other eight calls, a non-2xx sign-up reply is wrapped in
                    // NotOkSignupException, built from the response alone without the context.
                    // Observers that inspect the failure type must expect this class here.
                    override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
                        when {
                            response.isSuccessful -> {
                                successResponseLiveData.postValue(response?.body())
                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkSignupException.newFromResponse(
                                    response
                                )
                            )
                        }
                    }
                })
            }

        }

    }
    /**
     * Sends the password change together with irwCookie and types the result as SignUpResponse. A
     * 2xx reply posts that body, and anything else posts a NotOkException.
     */
    fun sendUpdatePasswordRequest(userDetails: UserDetails,irwCookie:String):ApiCall<SignUpResponse>{
        return object : ApiCall<SignUpResponse>(){

            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<SignUpResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.sendUpdatePasswordRequest(userDetails,irwCookie).enqueue(object : retrofit2.Callback<SignUpResponse> {

                    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
                        when {
                            response.isSuccessful -> {
                                successResponseLiveData.postValue(response?.body())
                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }
                })
            }

        }

    }

    /** USER FEEDBACK **/
    fun fetchFeedbackQuestions(): ApiCall<FeedbackGetQuestionsResponse> {
        // Takes no input, so every execution issues the same request. Only the server's reply
        // varies.
        return object : ApiCall<FeedbackGetQuestionsResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<FeedbackGetQuestionsResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // No request-specific data is captured, so the same returned ApiCall object may be
                // executed more than once; each execution creates and enqueues a new call.
                tortalioAPIHelper.fetchFeedbackQuestions().enqueue(object : retrofit2.Callback<FeedbackGetQuestionsResponse> {

                    override fun onFailure(call: Call<FeedbackGetQuestionsResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    override fun onResponse(call: Call<FeedbackGetQuestionsResponse>, response: Response<FeedbackGetQuestionsResponse>) {
                        when {
                            response.isSuccessful -> {
                                successResponseLiveData.postValue(response?.body())
                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }
                })
            }

        }

    }


    /**
     * feedBackRequest and responseId are read when proceeedApiCall runs, while isContactMe is
     * fixed at the value passed here. If either LiveData is still empty at that point, the !!
     * throws before enqueue, and nothing is posted to either result LiveData.
     */
    fun createFeedbackSubmitForm(feedBackRequest:LiveData<FeedBackRequest>, isContactMe:Boolean,responseId:MutableLiveData<String>): ApiCall<FeedBackSubmitResponse> {
        return object : ApiCall<FeedBackSubmitResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<FeedBackSubmitResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The answers, the contact-me choice and the response id travel together in one
                // request. The id must already be set in responseId before this ApiCall executes.
                tortalioAPIHelper.createFeedbackSubmitForm(feedBackRequest.value!!,isContactMe,responseId.value!!).enqueue(object : retrofit2.Callback<FeedBackSubmitResponse> {

                    override fun onFailure(call: Call<FeedBackSubmitResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    override fun onResponse(call: Call<FeedBackSubmitResponse>, response: Response<FeedBackSubmitResponse>) {
                        when {
                            response.isSuccessful -> {
                                successResponseLiveData.postValue(response?.body())
                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }
                    }
                })
            }

        }

    }

    /**
     * The card to delete is taken from the LiveData when proceeedApiCall runs, so the selection
     * current at that moment is used. An empty LiveData throws at the !! before anything is sent.
     */
    fun deleteSavedPaymentCard(card: LiveData<Card>):ApiCall<MCommBaseResponse> {


        return object : ApiCall<MCommBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<MCommBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The card is passed by the named argument card, so the call does not depend on
                // the parameter position in ApiRequests.
                tortalioAPIHelper.deleteSavedPaymentCard(card = card.value!!).enqueue(object :
                    retrofit2.Callback<MCommBaseResponse> {

                    override fun onFailure(call: Call<MCommBaseResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    // The result is typed MCommBaseResponse rather than the BaseResponse used for
                    // profile deletion. Observers of the two delete calls therefore receive
                    // different body types.
                    override fun onResponse(call: Call<MCommBaseResponse>, response: Response<MCommBaseResponse>) {
                        when{
                            response.isSuccessful ->{
                                successResponseLiveData?.postValue(response.body())

                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }

                    }
                })
            }

        }
    }
    /**
     * Fetches the user's saved cards without any input. A 2xx reply with an empty body posts null
     * rather than an empty SavedCardResponse, so observers must treat null as a possible success
     * value.
     */
    fun fetchSavedPaymentCards():ApiCall<SavedCardResponse> {
        return object : ApiCall<SavedCardResponse>(){
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<SavedCardResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.fetchSavedPaymentCards().enqueue(object : retrofit2.Callback<SavedCardResponse> {

                    override fun onFailure(call: Call<SavedCardResponse>, t: Throwable) {
                        failureResponseLiveData?.postValue(t)
                    }

                    // Non-2xx replies, such as 401 or 500, are posted to the failure LiveData as
                    // NotOkException, while the success LiveData keeps its previous value.
                    override fun onResponse(call: Call<SavedCardResponse>, response: Response<SavedCardResponse>) {
                        when{
                            response.isSuccessful ->{
                                successResponseLiveData?.postValue(response.body())

                            }
                            else -> failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    response,
                                    context
                                )
                            )
                        }

                    }
                })
            }

        }

    }

}
