/*
 * Supplies Gson to Dagger, set so that a Kotlin field named someField reads and writes the JSON
 * key some_field.
 */
package app.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

/**
 * Module which provides gson related dependencies
 */
@Module
object GsonModule {


  @Provides
  @JvmStatic
  fun provideGson(): Gson {
    val gsonBuilder = GsonBuilder()
    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    return gsonBuilder.create()
  }

}
