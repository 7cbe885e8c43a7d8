/*
 * Holds the state shared between the city/district sheet and the screens that read its result.
 * cityDistrictList is a copy of whichever list the sheet is showing. The text watcher filters it
 * on every non-blank edit and posts the matches to mSearchList. Selections and flags are plain
 * observable fields that the fragment writes and callers read. getDistrictList expands a chosen
 * city into its districts.
 */
package com.garvatro.ui.fragments.deliveryaddress

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.Cities
import java.util.Locale

class SelectCityDistrictViewModel : DeliveryViewModel() {
    val _mSearchList: MutableLiveData<ArrayList<BaseLocation>> = MutableLiveData()
    val mSearchList: LiveData<ArrayList<BaseLocation>> = _mSearchList
    val cityDistrictList = ObservableArrayList<BaseLocation>()
    val mSelectedDistrict = MutableLiveData<BaseLocation>()
    val mSelectedCity = MutableLiveData<BaseLocation>()
    val isCity = ObservableBoolean()
    val isSearch = ObservableBoolean()
    val isCitySelected = ObservableBoolean()
    val isDistrictSelected = ObservableBoolean()
    val selectedCityPos = ObservableInt()
    val mCityList = ObservableArrayList<BaseLocation>()
    val mDistrictList = ObservableArrayList<BaseLocation>()


    /**
     * addAll copies the elements, so later changes to mCityList or mDistrictList do not alter
     * cityDistrictList until this is called again.
     */
    fun setCityDistrictList(flag: Boolean, cityList: ArrayList<BaseLocation>, districtList: ArrayList<BaseLocation>) {
        if (flag) {
            cityDistrictList.clear()
            cityDistrictList.addAll(cityList)
        } else {
            cityDistrictList.clear()
            cityDistrictList.addAll(districtList)
        }
    }

    /**
     * The getter builds a new watcher on each access, and each one filters the same shared
     * cityDistrictList.
     */
    val etSearchTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only text posts nothing, so the list keeps its last filtered
                // results.
                if (charSequence.toString().trim().isNotEmpty()) {
                    isSearch.set(true)
                    val result = ArrayList<BaseLocation>()
                    for (location in cityDistrictList) {
                        // The match is a case-insensitive substring test on trimmed strings. For
                        // example, the query " ri " becomes "ri" and matches a displayName such as
                        // "North Ridge".
                        if (location.displayName.lowercase(Locale.getDefault()).trim()
                                .contains(
                                    charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                                )
                        ) {
                            result.add(location)
                        }

                    }
                    _mSearchList.postValue(result)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        }

    /**
     * An empty cityList returns an empty list. Otherwise position must be in range, and the entry
     * must be a Cities, or the cast throws. Null districts also give an empty list.
     */
    fun getDistrictList(position: Int, cityList: ArrayList<BaseLocation>): ArrayList<BaseLocation> {
        val list = ArrayList<BaseLocation>()
        if (cityList.isNotEmpty()) {
            val cities = cityList[position] as Cities
            cities.districts?.let { list.addAll(it) }
        }
        return list
    }
}
