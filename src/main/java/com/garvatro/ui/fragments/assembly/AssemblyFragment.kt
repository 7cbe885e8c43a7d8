/*
 * Runs the checkout step where the user picks assembly for products and sees the delivery stock
 * list, then leaves toward a target that depends on what was chosen. onCreateView sets up the
 * shared checkout toolbar and obtains the view models, and it must run before onViewCreated uses
 * them. Row toggles and the toolbar's select-all icon are kept in sync through observers on the
 * adapter and on checkoutVM. When apply is pressed, the assembly charge and price are pushed to
 * checkoutVM. The fragment then either pops one screen, pops back to the parent destination, or
 * hands an assembly time slot to the shared date-time view model.
 */
package com.garvatro.ui.fragments.assembly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.errors.DividerItemDecoration
import app.checkout.util.EventObserver
import app.di.LoadingView
import app.databinding2.AssemblyFragmentBinding
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.datetime.DateTimeSharedViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.google.gson.Gson
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import java.io.Serializable

class AssemblyFragment : CheckoutBaseFragment<AssemblyFragmentBinding, AssemblyViewModel>(),
    LoadingView {

    /**
     * This is read from the "trigger_point" argument in onViewCreated. It is compared with
     * TriggerPoint.FROM_PAYMENT to choose the special return path.
     */
    private var triggerPoint: Serializable?=null

    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AssemblyViewModel
    override fun getViewModel() = viewModel

    lateinit var gson: Gson

    private lateinit var adapterAssembly: AssemblyAdapter
    private lateinit var dateTimeSharedViewModel: DateTimeSharedViewModel
    /**
     * This is set once in onViewCreated from the selected product count at entry, so it reflects
     * the state before the user edits anything here.
     */
    var wasAssemblySelected = false
        private set


    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.fragment_assembly


    private fun setupAssemblyList(fragment: AssemblyFragment) {
        adapterAssembly = AssemblyAdapter()
        viewDataBinding!!.itemsList!!.adapter = adapterAssembly
        viewDataBinding!!.itemsList!!.layoutManager = LinearLayoutManager(baseActivity)
        ViewCompat.setNestedScrollingEnabled(viewDataBinding!!.itemsList,false)
        viewDataBinding!!.itemsList.addItemDecoration(
            DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(activity!!, R.drawable.divider)!!
            )
        )

        // Every change to a row's selection recalculates the price, redraws the rows, and updates
        // the select-all check.
        adapterAssembly.mutableSelectedAssemblyData!!.observe(viewLifecycleOwner, Observer {
           onAssemblySelectionUpdated(it)
        })

        // The select-all icon is a toolbar control owned by checkoutVM, so its clicks arrive
        // through that shared view model.
        checkoutVM.selecteAllAssemblyIcon.observe(viewLifecycleOwner, Observer {
            onSelectAllAssemblyChanged(it)

        })

        // When the view model signals that assembly costs nothing, the total price text is
        // replaced with the localized free label.
        viewModel.assemblyCostFree.observe(viewLifecycleOwner, EventObserver {
            viewModel.mTotalAssemblyPrice.value = getString(R.string.assemblyFree)
        })

    }

    private fun onAssemblySelectionUpdated(it: Boolean?) {
        viewModel.calculatePriceWithAssembly()
        adapterAssembly.callNotifyDataSetChanged()
        // The result tells checkoutVM whether every assembly is now selected. Deselecting a single
        // row therefore clears the toolbar's select-all check.
        checkoutVM.makeAllSelectedCheckTrue(viewModel.checkIfAllAssemblySelected())
    }

    private fun onSelectAllAssemblyChanged(it: Boolean) {
        // Only a true value acts; false emissions are ignored.
        if (it) {
            viewModel.selectAllAssemblyClick()
            adapterAssembly.callNotifyDataSetChanged()
            checkoutVM.resetOnclick()
        }
    }

    private fun setupServiceList() {
        val deliveryAdapter = DeliveryAdapter()
        viewDataBinding!!.stockList!!.adapter = deliveryAdapter
        viewDataBinding!!.stockList!!.layoutManager = LinearLayoutManager(baseActivity)
        ViewCompat.setNestedScrollingEnabled(viewDataBinding!!.stockList,false)
        viewDataBinding!!.stockList.addItemDecoration(
            DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(activity!!, R.drawable.divider)!!
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The toolbar is shared through checkoutVM, so this screen hides its title bar and price
        // views and shows the select-all icon. onDestroyView hides that icon again.
        checkoutVM.setToolbarVisibility(false)
        checkoutVM.setToolbarRightIconVisibility(false)
        checkoutVM.setToolbarPriceViewVisibility(false)
        checkoutVM.setSelectAllAssemblyIconVisibilty(true)
        checkoutVM.setToolbarTitle(resources.getString(R.string.addAssembly))
        checkoutVM.setToolbarLeftIcon(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.toolbarLeftIcon
            )!!
        )

        // The assembly view model is scoped to this fragment. The date-time view model is scoped
        // to the activity, so a time slot set here can be read by other fragments in the same
        // activity.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            AssemblyViewModel::class.java
        )
        dateTimeSharedViewModel =
            ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
                DateTimeSharedViewModel::class.java
            )
        return viewDataBinding?.root
    }


    /**
     * This reverses the select-all visibility turned on in onCreateView, so the icon does not stay
     * on other screens.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        checkoutVM.setSelectAllAssemblyIconVisibilty(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data is requested before the lists and observers are set up.
        viewModel.getAllData()
        setupServiceList()
        setupAssemblyList(this)
        checkoutVM.handleAllSelectedCheck()
            triggerPoint=arguments?.getSerializable("trigger_point")


        // The count is captured here, before any user change. For example, two products with
        // assembly at entry make this true even if the user later clears them all.
        if (viewModel.getSelectedProductCount().get() > 0)
            wasAssemblySelected = true
        viewModel.applyBtnClicked.observe(viewLifecycleOwner, EventObserver {

            // The total price is force-unwrapped, so a null value throws here.
            checkoutVM.setProductAssemblyCharge(DeliveryStockManager.getInstance()
                .updatedSelectedAssemblyData
                .selAssemblyTotalPrice!!)

            checkoutVM.upatePriceView(DeliveryStockManager.getInstance()
                .homeDeliveryAssemblyResponse)

          // This branch applies only when arriving from payment with no time slot yet chosen. The
          // chosen slot LiveData must hold a value, because value!! throws on null. peekContent
          // reads the slot without consuming the event.
          if (triggerPoint != null&& triggerPoint==TriggerPoint.FROM_PAYMENT
              && dateTimeSharedViewModel.timeSlotSelected.value!!.peekContent()==null) {
              // When the assembly count is zero, this block is skipped and control falls through
              // to the general rules below.
              if (DeliveryStockManager.getInstance()
                      .updatedSelectedAssemblyData
                      .selectedAssemblyCount>0) {

                  val timeSlotInfo = CheckoutManager.getInstance().getTimeSlotInfoList()
                  if (timeSlotInfo!=null&&
                      timeSlotInfo.isNotEmpty()){
                      // The first delivery-and-assembly slot decides where to navigate; with
                      // none, the slots are cleared and the flow returns to the parent.
                      for (timeSlot in timeSlotInfo) {
                          if (timeSlot.type == "DELIVERY AND ASSEMBLY") {
                              // A usable slot is handed to the date-time view model only when
                              // assembly was already selected on entry. The stored slot list is
                              // cleared first, and then one screen is popped.
                              if (timeSlot.systemConfigTimeSlot!=null && wasAssemblySelected){
                                  CheckoutManager.getInstance().setTimeSlotInfoList(ArrayList())
                                  dateTimeSharedViewModel.sharedTimeSlotSelected(timeSlot
                                  .systemConfigTimeSlot.timeSlot)
                                  NavHostFragment.findNavController(this).popBackStack()
                                  return@EventObserver
                              }else{
                                  // This return skips the remaining slots, and the stored slot
                                  // list is left as it is.
                                  NavHostFragment.findNavController(this).popBackStack(R.id.parentDestination,
                                  false)
                                  return@EventObserver
                              }
                          }
                      }
                      // This is reached only when no slot has the type "DELIVERY AND ASSEMBLY".
                      CheckoutManager.getInstance().setTimeSlotInfoList(ArrayList())
                      NavHostFragment.findNavController(this).popBackStack(R.id.parentDestination,false)
                  }else{
                      // There are no stored slots here. For example, a first-time assembly choice
                      // with zero stored slots clears the list and returns to the parent, while an
                      // existing selection pops just one screen.
                      if (!wasAssemblySelected)
                      {
                          CheckoutManager.getInstance().setTimeSlotInfoList(ArrayList())
                          NavHostFragment.findNavController(this).popBackStack(R.id.parentDestination,false)
                      }
                      else
                          NavHostFragment.findNavController(this).popBackStack()
                  }

                  // This stops the general rules below from also popping the back stack.
                  return@EventObserver
              }
          }
            // The general rules compare the state at entry with the result. If assembly was
            // selected before but the count is now 0, the slot list is cleared and the flow
            // returns to the parent. Otherwise a single screen is popped.
            if (wasAssemblySelected) {
                if (DeliveryStockManager.getInstance()
                        .updatedSelectedAssemblyData
                        .selectedAssemblyCount == 0) {
                    CheckoutManager.getInstance().setTimeSlotInfoList(ArrayList())
                    NavHostFragment.findNavController(this).popBackStack(R.id.parentDestination, false)
                }else{
                    NavHostFragment.findNavController(this).popBackStack()
                }
            } else {
            NavHostFragment.findNavController(this).popBackStack()

        }

        })
    }
}
