/*
 * Shows a bottom sheet where the user picks a city and then a district, and hands the pair to
 * ProductDetailHomeVM when confirmed. Cities come from the cached location response held by
 * MCommManager. Tapping either field loads the matching list into the activity-scoped
 * CityDistrictViewModel and opens SelectCityDistrictBottomSheetFragmentNew. The choice comes back
 * through that ViewModel's selectedCity and selectedDistrict observers. viewModelProviderFactory
 * must be set before onCreateView, and onActivityCreated must run before any field is tapped.
 */
package com.selravik.tortalio.ksa.view.pip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.checkout.util.EventObserver
import app.databinding.FragmentChangeCityBottomSheetBinding
import app.di.LoadingView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.LocationDataResponse
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictBottomSheetState
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictViewModel
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetFragmentNew
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import com.mivenix.mcommerce.MCommManager

@Suppress("PrivatePropertyName")
class ChangeCityBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentChangeCityBottomSheetBinding, ProductDetailHomeVM>(), LoadingView {

    /**
     * Read in onCreateView and onActivityCreated, so it has to be assigned before the view is
     * created or lateinit access throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ProductDetailHomeVM
    override fun getViewModel() = viewModel
    private var animation: Animation? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this sheet and is the channel
     * that carries picker results back here.
     */
    lateinit var selectCityDistrictBottomSheetVM: CityDistrictViewModel
    private val mCommManager: MCommManager by lazy {
        MCommManager.getInstance()
    }
    /**
     * Resolved lazily on first use of cityList, which happens on a city tap or a city event.
     */
    private val locationDataResponse: LocationDataResponse by lazy { mCommManager.cachedLocationDataResponse }
    /**
     * Builds a new list holding the same BaseLocation references; throws if mergedCites is null.
     */
    private fun copyMergedCities(response: LocationDataResponse): MutableList<BaseLocation> {
        val list = mutableListOf<BaseLocation>()
        for (location: BaseLocation in response.mergedCites!!) {
            list.add(location)
        }
        return list
    }
    /**
     * Computed once per fragment instance, so later changes to the cached response are not picked
     * up.
     */
    private val cityList: List<BaseLocation> by lazy { copyMergedCities(locationDataResponse) }
    /**
     * Holds the current, not yet confirmed choice; seeded from viewModel in onViewCreated and
     * replaced by picker events.
     */
    private var selectedCity: BaseLocation? = null
    private var selectedDistrict: BaseLocation? = null
    private var districts: List<BaseLocation>? = null

    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.fragment_change_city_bottom_sheet

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * indexOf compares with equals, so a city not in cityList yields -1, and that value is passed
     * on unchanged.
     */
    private fun getDistrictList(selectedCity: BaseLocation): ArrayList<BaseLocation>? {
        val selectedCityIndex: Int = this.cityList.indexOf(selectedCity)
        // cityList is built as an ArrayList by copyMergedCities
        return selectCityDistrictBottomSheetVM.getDistrictList(selectedCityIndex, this.cityList as ArrayList<BaseLocation>)
    }

    /**
     * Does nothing unless both a city and a district are set, so confirming with an empty district
     * leaves the sheet open.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        selectedCity?.let {
            selectedDistrict?.let { district ->
                viewModel.onChangeCityAndDistrict(selectedCity = it, selectedDistrict = district)
                dismiss()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCityFieldClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().window.decorView.clearFocus()
        showCityList()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDistrictFieldClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().window.decorView.clearFocus()
        showDistrictList()
    }

    /**
     * With no cities the tap is ignored and no picker opens.
     */
    private fun showCityList() {
        if (cityList.isNotEmpty()) {
            selectCityDistrictBottomSheetVM.isCity.set(true)
            selectCityDistrictBottomSheetVM.mCityList.clear()
            selectCityDistrictBottomSheetVM.mCityList.addAll(cityList.toList())

            // City mode is set on both the ViewModel flag and the shared state object before the
            // picker is shown.
            CityDistrictBottomSheetState.isCity = true
            val scdbsfn = SelectCityDistrictBottomSheetFragmentNew()
            scdbsfn.show(requireActivity().supportFragmentManager, scdbsfn.tag)
        }
    }

    /**
     * Needs a selected city; throws if getDistrictList returns null.
     */
    private fun showDistrictList() {
        selectedCity?.let {
            districts = getDistrictList(it)
            selectCityDistrictBottomSheetVM.isCity.set(false)
            selectCityDistrictBottomSheetVM.mDistrictList.clear()
            selectCityDistrictBottomSheetVM.mDistrictList.addAll(this.districts!!.toList())
            CityDistrictBottomSheetState.isCity = false
            val scdbsfn = SelectCityDistrictBottomSheetFragmentNew()
            scdbsfn.show(requireActivity().supportFragmentManager, scdbsfn.tag)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectCityDistrictBottomSheetVM = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            CityDistrictViewModel::class.java)
        // A city event is applied only when cityList is non-empty.
        selectCityDistrictBottomSheetVM.selectedCity.observe(viewLifecycleOwner, EventObserver { city ->
            if (cityList.isNotEmpty()) {
                this.selectedCity = city
                viewDataBinding!!.searchInput.setText(this.selectedCity!!.displayName)
                // The old district belongs to the previous city, so it is cleared and its field
                // emptied; the user must pick again before confirm works.
                this.selectedDistrict = null
                viewDataBinding!!.quantityInput.text?.clear()
            }
        })
        selectCityDistrictBottomSheetVM.selectedDistrict.observe(viewLifecycleOwner, EventObserver { district ->
            this.selectedDistrict = district
            // Throws if the event carries a null district.
            viewDataBinding!!.quantityInput.setText(this.selectedDistrict!!.displayName)
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment rather than the activity, so this instance is the one that
        // receives onChangeCityAndDistrict.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[ProductDetailHomeVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce_progress_bar_hiegher_y_delta)
        // Pre-fills the fields with whatever the ViewModel already holds; a null city or district
        // leaves that field showing no name.
        selectedCity = viewModel.selectedCity.value
        selectedDistrict = viewModel.selectedDistrict.value
        viewDataBinding!!.searchInput.setText(selectedCity?.displayName)
        viewDataBinding!!.quantityInput.setText(selectedDistrict?.displayName)
        viewDataBinding!!.submitButton.setOnClickListener(this::onConfirmClicked)
        viewDataBinding!!.searchInput.setOnClickListener(this::onCityFieldClicked)
        viewDataBinding!!.quantityInput.setOnClickListener(this::onDistrictFieldClicked)
    }

}
