/*
 * Builds the network stack for Dagger. A base URL and a header map feed an OkHttp client that has
 * a chain of interceptors, that client backs one Retrofit instance, and that Retrofit creates the
 * three API interfaces, so all of them share one endpoint, client and cookie handling. None of the
 * provides is scoped, so each injection builds new objects.
 */
package app.di

import android.content.Context

import api.CheckoutApi
import api.HomeApi
import api.ShoppingApi

import app.api.CacheControlInterceptor
import app.api.ConnectivityInterceptor
import app.api.CookieInterceptor
import app.api.DecryptionFailureInterceptor
import app.api.HeaderInterceptor
import app.api.RequestEncryptionInterceptor
import app.api.ResponseDecryptionInterceptor
import app.checkout.util.CheckoutConstants
import app.prefs.PreferenceStore
import app.prefs.SharedPrefsStore

import com.selravik.base.AppConfigManager
import com.selravik.base.util.RequestHeaders

import retrofit2.converter.gson.GsonConverterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Named

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

@Module(includes = [GsonModule::class])
class NetworkModule {

  /**
   * This is the only unqualified String binding, so any plain String injection in this graph
   * receives the preferences name.
   */
  @Provides
  internal fun providePreferenceName(): String {
    return CheckoutConstants.PREFS_NAME
  }

  @Provides
  internal fun providePreferencesHelper(appPreferencesHelper: SharedPrefsStore): PreferenceStore {
    return appPreferencesHelper
  }

  @Provides
  @Named("checkoutApiEndpoint")
  internal fun provideCheckoutApiEndPoint(): String {
    // Retrofit rejects a base URL that does not end in a slash, which is why one is appended.
    return AppConfigManager.getInstance().checkoutPhase2Uri + "/"

  }

  @Provides
  internal fun provideCheckoutApiHeaders(): HashMap<String, String> {
    return RequestHeaders.getHeaders()

  }

  @Provides
  fun provideCheckoutApiService(restAdapter: Retrofit): CheckoutApi {
    return restAdapter.create(CheckoutApi::class.java)
  }

  @Provides
  fun provideTortalioAPIService(restAdapter: Retrofit): ShoppingApi {
    return restAdapter.create(ShoppingApi::class.java)
  }

  @Provides
  fun provideRecommendationAPIService(restAdapter: Retrofit): HomeApi {
    return restAdapter.create(HomeApi::class.java)
  }

  @Provides
  fun provideRestAdapter(okHttpClient: OkHttpClient,
      @Named("checkoutApiEndpoint") apiEndpoint: String): Retrofit {
    val builder = Retrofit.Builder()

    // The RxJava call adapter lets API methods return RxJava 1 types, and the Gson converter maps
    // request and response bodies.
    builder.client(okHttpClient).baseUrl(apiEndpoint).addCallAdapterFactory(
        RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create())
    // Callbacks on the main thread, as Retrofit gives them on Android (it tells Android by the VM name alone).
    builder.callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }

    return builder.build()
  }

  @Provides
  fun provideOkHttpClient(cacheInterceptor: CacheControlInterceptor,
      headers: HeaderInterceptor, context: Context,
      preferencesHelper: PreferenceStore): OkHttpClient {
    val builder = OkHttpClient.Builder()

    builder.run {
      // OkHttp runs application interceptors in the order they were added on the way out and in
      // reverse order on the way back. Requests therefore pass request encryption first, while
      // responses reach the cookie interceptor first and response decryption only after the
      // decryption-failure check.
      addInterceptor(RequestEncryptionInterceptor())
      addInterceptor(ConnectivityInterceptor(context))
      addInterceptor(headers)
      addInterceptor(ResponseDecryptionInterceptor())
      addInterceptor(DecryptionFailureInterceptor())
      addInterceptor(CookieInterceptor(preferencesHelper))
      // 3000000 ms is 50 minutes, applied to each of connect, read and write.
      connectTimeout(3000000, TimeUnit.MILLISECONDS)
      readTimeout(3000000, TimeUnit.MILLISECONDS)
      writeTimeout(3000000, TimeUnit.MILLISECONDS)
    }

    return builder.build()
  }

  @Provides
  fun provideCacheInterceptor(context: Context): CacheControlInterceptor {
    return CacheControlInterceptor(context)
  }

  @Provides
  fun provideHeaderInterceptor(headers: HashMap<String, String>,
      preferencesHelper: PreferenceStore): HeaderInterceptor {
    return HeaderInterceptor(headers, preferencesHelper)
  }
}
