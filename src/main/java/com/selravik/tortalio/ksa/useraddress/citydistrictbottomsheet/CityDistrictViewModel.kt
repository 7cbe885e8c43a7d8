/*
 * Holds the city and district lists behind a picker bottom sheet and filters them as the user
 * types. Callers fill cityDistrictList with either the city list or a city's districts through
 * setCityDistrictList, and getDistrictList picks a city's districts by position. The search
 * watcher matches input against cityDistrictList and posts the matches to mSearchList. Selected
 * city and district are shared through LiveData that is readable as well as writable through
 * selectedCity and selectedDistrict.
 */
package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.util.Event
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.Cities
import com.tortalio.api.base.BaseViewModel
import java.util.Locale

class CityDistrictViewModel : BaseViewModel() {
    val cityDistrictList = ObservableArrayList<BaseLocation>()

    /**
     * Receives each filtered result from the search watcher. Observers read it through
     * mSearchList.
     */
    val _mSearchList = MutableLiveData<Event<ArrayList<BaseLocation>>>()
    val mSearchList: LiveData<Event<ArrayList<BaseLocation>>>
        get() = _mSearchList

    private val _selectedDistrictLocal = MutableLiveData<Event<BaseLocation>>()
    val selectedDistrictLocal: LiveData<Event<BaseLocation>>
        get() = _selectedDistrictLocal

    private val _selectedCityLocal = MutableLiveData<Event<BaseLocation>>()
    val selectedCityLocal: LiveData<Event<BaseLocation>>
        get() = _selectedCityLocal

    val mCityList = ObservableArrayList<BaseLocation>()
    val mDistrictList = ObservableArrayList<BaseLocation>()
    private val cityFlag = ObservableBoolean()
    val selectedCityPos = ObservableInt()

    /**
     * Returns the same object as selectedDistrictLocal, so a value set here reaches its observers.
     */
    val selectedDistrict: MutableLiveData<Event<BaseLocation>> get() {
        return _selectedDistrictLocal
    }

    val selectedCity: MutableLiveData<Event<BaseLocation>> get() {
        return _selectedCityLocal
    }

    /**
     * Returns cityFlag itself, so a binding that writes to it changes cityFlag.
     */
    val isCity: ObservableBoolean get() {
        return cityFlag
    }

    fun getDistrictList(
        position: Int,
        cityList: ArrayList<BaseLocation>
    ): ArrayList<BaseLocation> {
        // Returns a new list. It is empty when cityList is empty or the city has null districts.
        // An out-of-range position or a non-Cities element throws. Example: position 1 of three
        // cities, where the second city has four districts, gives four entries.
        val districtList: ArrayList<BaseLocation> = ArrayList()
        if (!cityList.isNullOrEmpty()) {
            val city = cityList[position] as Cities
            city.districts?.let { districtList.addAll(it) }
        }
        return districtList
    }

    //Show the city list when isCity is set, otherwise the district list
    fun setCityDistrictList(
        isCity: Boolean,
        cityList: ArrayList<BaseLocation>,
        districtList: ArrayList<BaseLocation>
    ) {
        // Each branch clears the list before adding, so the list is replaced rather than appended
        // to, and bound views are notified of both changes.
        if (isCity) {
            cityDistrictList.clear()
            cityDistrictList.addAll(cityList)
        } else {
            cityDistrictList.clear()
            cityDistrictList.addAll(districtList)
        }
    }

    //to filter list on basis of entered text
    val etSearchTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only input posts nothing, so the last filtered list stays in
                // place.
                if (s.toString().trim().length > 0) {
                    val filteredList = ArrayList<BaseLocation>()
                    for (location in cityDistrictList) {
                        // Both sides are lowercased with the default locale and trimmed, giving a
                        // case-insensitive substring match. Example: " ab " becomes "ab" and
                        // matches "Cabo".
                        if (location.displayName.lowercase(Locale.getDefault()).trim()
                                .contains(
                                    s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' })
                        ) {
                            filteredList.add(location)
                        }
                    }
                    // postValue dispatches on the main thread later. If it is posted twice before
                    // dispatch, only the later list reaches observers.
                    _mSearchList.postValue(Event(filteredList))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
}
