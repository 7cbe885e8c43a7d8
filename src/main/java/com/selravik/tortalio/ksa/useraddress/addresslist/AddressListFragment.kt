/*
 * Shows the signed-in user's saved addresses in a Compose screen and routes taps to the add/edit
 * address screen. onCreateView builds the fragment-scoped list view model and an activity-scoped
 * shared view model, configures the activity toolbar, and returns a ComposeView that renders
 * AddressListCM. Tapping an address writes that address and an edit flag into the shared view
 * model before navigating. The add button goes through the list view model, and the
 * navigateAddNewAddress observer either opens the add screen with the add flag set or shows a
 * limit dialog. onResume asks the view model to reload the addresses each time the screen returns.
 */
package com.selravik.tortalio.ksa.useraddress.addresslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.selravik.checkout.UserAddress
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel
import com.selravik.tortalio.ksa.useraddress.addeditaddress.SharedAddressViewModel
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.GetHeaderDivider
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.network.util.IOUtils
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.base.BaseFragment
import app.di.LoadingView
import databinding.EmptyStateBinding
import app.checkout.util.EventObserver
import app.binding.errors.isFragmentDisplayOnScreen
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.IconButton
import net.selravik.skapa.ui.components.IconButtonSize
import net.selravik.skapa.ui.components.IconButtonVariant
import javax.inject.Inject

class AddressListFragment :
    BaseFragment<EmptyStateBinding, AddressListViewModel>(),
    LoadingView {
    /**
     * Must be injected before onCreateView, which uses it to build both view models.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AddressListViewModel
    override fun getViewModel() = viewModel

    @Inject
    lateinit var gson: Gson
    /**
     * Assigned in onCreateView; navigateToEditAddress reads it, so it may only run after the view
     * is created.
     */
    lateinit var mSharedVM: SharedAddressViewModel

    override val bindingVariable: Int = BR.viewModel

    override val layoutId: Int = R.layout.fragment_address_list_new

    private val activityViewModel: UserAddressViewModel by activityViewModels()
    private var selectedPosition: Int = -1

    @Composable
    fun AddressListCM(
        addressList: List<UserAddress>
    ) {
        // The same state drives the LazyColumn and the header divider's scroll offset; in the
        // empty branch no list uses it, so the offset stays 0.
        val scrollState = rememberLazyListState()
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            GetHeaderDivider(scrollState.firstVisibleItemScrollOffset)
            // An empty list shows two lines of prompt text instead of the list, and the button
            // label below switches to match.
            if (addressList.isEmpty()) {
                Column(
                    modifier = Modifier.padding(
                        start = Spacing.space150,
                        top = Spacing.space300,
                        end = Spacing.space150,
                        bottom = 0.dp
                    ).weight(1f)
                ) {
                    GetTextComponentWithStyle(
                        textLabel = stringResource(R.string.profile_first_address_msg),
                        paddingTop = Spacing.space50,
                        textStyle = SkapaTheme.typesets.heading.headingM
                    )
                    GetTextComponentWithStyle(
                        textLabel = stringResource(R.string.profile_no_address),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                        textColor = SkapaTheme.colors.textAndIcon2
                    )
                }
            } else {
                // weight(1f) gives the list the remaining height so the button below stays pinned
                // under it.
                LazyColumn(modifier = Modifier.weight(1f), state = scrollState) {
                    item {
                        // The leading spacer is item 0, so address rows occupy indices 1 to the
                        // list size in the lazy list.
                        Spacer(modifier = Modifier.padding(top = Spacing.space50))
                    }
                    items(addressList.size) { index ->
                        AddressView(address = addressList[index])
                    }
                }
            }
            // The click only notifies the view model; the actual navigation or limit dialog comes
            // from the navigateAddNewAddress observer set up in onCreateView.
            GetButtonComponent(
                buttonLabel = if (addressList.isEmpty()) {
                    stringResource(R.string.profile_add_an_address)
                } else {
                    stringResource(R.string.profile_add_new_address)
                },
                paddingStart = Spacing.space150, paddingEnd = Spacing.space150,
                paddingTop = Spacing.space150,
                paddingBottom = Spacing.space150,
                onClick = {
                    viewModel.handleAddNewAddressClick()
                }
            )
        }
    }

    @Composable
    fun AddressView(
        address: UserAddress
    ) {
        // Tapping anywhere on the row and tapping the chevron both call navigateToEditAddress with
        // the same address.
        Column(modifier = Modifier.clickable {
            navigateToEditAddress(address)
        }) {
            Row(
                modifier = Modifier
                    .padding(
                        start = Spacing.space125,
                        top = Spacing.space100,
                        end = Spacing.space75,
                        bottom = Spacing.space100
                    ),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
                    // Built by plain concatenation, so a null part would render as the text
                    // "null".
                    val address1 = address.firstName + " " + address.lastName
                    GetTextComponentWithStyle(
                        textLabel = address1,
                        paddingStart = 0.dp,
                        paddingEnd = 0.dp,
                        paddingBottom = 0.dp,
                        paddingTop = 0.dp,
                        textStyle = SkapaTheme.typesets.heading.headingXS,
                        textColor = if (address.isDefaultAddress) {
                            SkapaTheme.colors.textAndIcon1
                        } else {
                            SkapaTheme.colors.textAndIcon2
                        }
                    )
                    // Joins area, district and street line with commas, e.g. area "A", district
                    // "B", street "C" gives "A, B, C".
                    val address2 =
                        address.cityArea.displayName + ", " + address.district.displayName + ", " + address.address1
                    GetTextComponentWithStyle(
                        textLabel = address2,
                        paddingStart = 0.dp,
                        paddingEnd = 0.dp,
                        paddingBottom = 0.dp,
                        paddingTop = 0.dp,
                        textStyle = SkapaTheme.typesets.body.bodyM,
                        textColor = if (address.isDefaultAddress) {
                            SkapaTheme.colors.textAndIcon1
                        } else {
                            SkapaTheme.colors.textAndIcon2
                        }
                    )
                    // Only the default address gets the extra bold "default" label under its
                    // lines.
                    if (address.isDefaultAddress) {
                        GetTextComponentWithStyle(
                            textLabel = stringResource(R.string.default_address),
                            paddingStart = 0.dp,
                            paddingEnd = 0.dp,
                            paddingBottom = 0.dp,
                            paddingTop = 0.dp,
                            textStyle = SkapaTheme.typesets.body.bodyS.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
                IconButton(
                    iconResource = SkapaIcons.ChevronRightSmall.drawableId,
                    contentDescription = "Address Detailing Icon",
                    // Mirror the chevron for Arabic (right-to-left)
                    modifier = if (IOUtils.getLanguageCode().equals("ar", ignoreCase = true)) {
                        Modifier.scale(-1f, 1f)
                    } else {
                        // A scale of 1 on both axes leaves the icon unchanged for left-to-right
                        // languages.
                        Modifier.scale(scaleX = 1f, scaleY = 1f)
                    },
                    variant = IconButtonVariant.Tertiary,
                    size = IconButtonSize.XSmall,
                    onClick = { navigateToEditAddress(address) }
                )
            }

            // A full-width divider follows the default address, while other rows get one inset
            // from both edges.
            if (address.isDefaultAddress) {
                Divider()
            } else {
                Divider(
                    modifier = Modifier.padding(
                        start = Spacing.space125,
                        end = Spacing.space200
                    )
                )
            }
        }
    }


    /**
     * Writes the edit flag and selected address into the activity-scoped view model before
     * navigating, so the add/edit screen can read them on arrival.
     */
    private fun navigateToEditAddress(address: UserAddress) {
        mSharedVM.isFromAddNewAddress.set(false)
        mSharedVM.setSelectedAddress(address)
        // The shared state is updated even when navigation is skipped because
        // isFragmentDisplayOnScreen() returns false.
        if (isFragmentDisplayOnScreen()) {
            findNavController().navigate(R.id.actionAddressListToAddNEditAddressFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so each new fragment instance gets its own list view model.
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory)[AddressListViewModel::class.java]
        // The toolbar lives in the activity, so this screen sets its title, back icon and icon
        // visibility through the activity view model.
        activityViewModel.setToolbarTitle(resources.getString(R.string.address_book))
        activityViewModel.setToolbarLeftIconVisibility(true)
        // Both baseActivity and the drawable are force-unwrapped, so a null value throws here.
        activityViewModel.setToolbarLeftIcon(
            ContextCompat.getDrawable(
                baseActivity!!, R.drawable.ic_back_profile
            )!!
        )
        // Scoped to the activity, so the add/edit fragment receives this same instance and sees
        // the values written here.
        mSharedVM = ViewModelProvider(
            requireActivity(), viewModelProviderFactory
        ).get(SharedAddressViewModel::class.java)

        // Observed with viewLifecycleOwner, so the observer is removed when this fragment's view
        // is destroyed.
        viewModel.navigateAddNewAddress.observe(viewLifecycleOwner, EventObserver {
            val list = viewModel.getRelevantAddress()
            // A full address book holds ten addresses
            if (list.size == 10) {
                // The check is for exactly ten, so a list of nine still opens the add screen.
                showAddressLimitDialog()
            } else {
                // Sets the add flag, leaving the previously selected address in the shared view
                // model untouched.
                mSharedVM.isFromAddNewAddress.set(true)
                findNavController().navigate(R.id.actionAddressListToAddNEditAddressFragment)
            }
        })

        // The ComposeView is the returned view; the view produced by super.onCreateView is not
        // used.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SetSkapaTheme {
                    // Reads addressList.value when the content composes and force-unwraps it, so
                    // the view model must already hold a non-null list at that point.
                    AddressListCM(viewModel.addressList.value!!);
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the add/edit screen, so the list is
        // requested again after each edit.
        viewModel.getAllAddressAddress()
    }

    private fun showAddressLimitDialog() {
        val builder = BaseDialogFragment.Builder(baseActivity!!)
        // Shows a single OK button whose callback does nothing with the dialog or the button
        // argument.
        builder.setMessage(getString(R.string.msg_address_limit_full))
            .setPositiveButtonText(getString(R.string.ok))
            .setPositiveButtonCallback { dialog, _ ->

            }
            .build()
            .show()
    }

    /**
     * Clears the loading flag held by the activity view model, which the activity shares with its
     * other screens.
     */
    override fun hideLoading() {
        activityViewModel.setIsLoading(false)
    }
}
