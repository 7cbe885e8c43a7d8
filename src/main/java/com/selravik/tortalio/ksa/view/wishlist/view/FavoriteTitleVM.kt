/*
 * Exposes a title and a drawable as LiveData, each seeded from app resources at construction, for
 * a view to observe; the setters replace them through setValue, so they must be called on the main
 * thread.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseViewModel

class FavoriteTitleVM(private val context: Context) : BaseViewModel() {
  val title = MutableLiveData(context.resources.getString(R.string.add_your_fav))
  val drawable = MutableLiveData(context.getDrawable(R.drawable.onboarding_en_1)!!)

  fun setDrawable(drawable: Drawable) {
    this.drawable.value = drawable
  }

  fun setTitle(title: String) {
    this.title.value = title
  }

}
