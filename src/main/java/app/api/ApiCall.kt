package app.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import retrofit2.Call

/**
 * This is an abstract Base class to make api calls and to receive status of those APIs with
 * Live-data mechanism
 */
abstract class ApiCall<Res> {
    /**
     * This has to be assigned with the Retrofit call object to actually make network calls
     */
    lateinit var call : Call<Res>
    /**
     * Both streams are created once per instance, so observers attached before or after callApi()
     * watch the same objects.
     */
    private val successData: MutableLiveData<Res> = MutableLiveData()
    private val errorData: MutableLiveData<Throwable> = MutableLiveData()

    /**
     * Implement the processes of Api call handling here by calling [call] object
     */
    abstract fun proceeedApiCall(
        successData: MutableLiveData<Res>,
        errorData: MutableLiveData<Throwable>
    )

    /**
     * A subclass that reads call before assigning it gets UninitializedPropertyAccessException.
     */
    fun callApi() {
        proceeedApiCall(successData, errorData)
    }

    fun isSuccessful(): LiveData<Res> {
        return successData
    }

    fun isFailed(): LiveData<Throwable> {
        return errorData
    }
}
