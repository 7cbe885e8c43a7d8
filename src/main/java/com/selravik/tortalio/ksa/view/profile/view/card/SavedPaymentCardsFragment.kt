/*
 * Shows the user's saved payment cards as a Compose list inside a fragment and lets them remove a
 * card after confirming in a dialog. onCreateView gets SavedPaymentCardsVM from the injected
 * factory, records a page visit and returns a ComposeView whose content reads
 * viewModel.mCardList.value. onViewCreated then observes the view model's fetch and delete
 * outcomes. Each row is built by PaymentCardCM, whose trash button goes through cardActions to a
 * confirmation dialog whose positive button calls viewModel.deleteSavedPaymentCard. The toolbar is
 * only configured on resume if setToolbarListener was called beforehand.
 */
package com.selravik.tortalio.ksa.view.profile.view.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.ksa.BaseSkapaDialogFragment
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseFragment

import app.databinding.EmptyBaseBinding
import injection.Injectable
import app.checkout.util.EventObserver
import wishlist2.WishlistUtils.showSnackBar
import ui.listeners.ToolbarController
import app.binding.errors.MiscUtils.getCardType
import app.binding.errors.MiscUtils.getLastFourDigitCard
import app.binding.errors.MiscUtils.getPaymentIcons

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.IconButton
import net.selravik.skapa.ui.components.IconButtonSize
import net.selravik.skapa.ui.components.IconButtonVariant

/**
Saved payment cards screen
 */
class SavedPaymentCardsFragment : BaseFragment<EmptyBaseBinding, SavedPaymentCardsVM>(),
    Injectable {
    /**
    Instance of toolbar listener
     */
    private var toolbarListener: ToolbarController? = null

    /**
    View model factory and view model
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView, so reading it (including through getViewModel) before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SavedPaymentCardsVM
    override fun getViewModel() = viewModel

    /**
    Called when the view of [SavedPaymentCardsFragment] is created
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The provider is scoped to this fragment, so repeated view creation on the same fragment
        // returns the same view model instance. viewModelProviderFactory must already be injected
        // here or this lateinit access throws.
        val factory =
            ViewModelProvider(this, viewModelProviderFactory).get(
                SavedPaymentCardsVM::class.java
            )
        viewModel = factory
        // Runs on every view creation, so returning to this screen from the back stack records
        // another visit.
        AnalyticsTracker.trackPageVisit(Pages.PAYMENT_CARDS.value)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed even if the fragment itself survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SetSkapaTheme {
                    // The value may be null or empty; both cases render the empty-state message
                    // instead of the list.
                    SavedPaymentCardListCM(viewModel.mCardList.value)
                }
            }
        }
    }

    /**
     Called when [SavedPaymentCardsFragment] is resumed
     */
    override fun onResume() {
        super.onResume()
        // Each toolbar call uses a safe call, so all three are skipped when no listener has been
        // set.
        toolbarListener?.setToolbarIconsVisibility(true)
        toolbarListener?.setToolbarTitle(getString(R.string.profile_saved_payment_cards))
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
    }

    /**
     * Called after view inflation
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer body is empty, so a successful fetch causes no direct action in this
        // fragment; the list is read from mCardList instead.
        val uiSafeObserverVoid = EventObserver<SavedCardResponse> { }
        viewModel.fetchSavedPaymentCardSuccess.observe(viewLifecycleOwner, uiSafeObserverVoid)
        // On fetch failure the loading flag is cleared and the list is set to empty, which sends
        // the composable into its empty-state branch.
        viewModel.fetchSavedPaymentCardHandler.isFailed().observe(viewLifecycleOwner) {
            viewModel.isLoading.set(false)
            viewModel.mCardList.value = emptyList()
        }
        // A successful delete only shows a confirmation snackbar; nothing here changes the
        // displayed list.
        val uiDeleteSavedCardSafeObserverVoid = EventObserver<MCommBaseResponse> {
            showSnackBar(requireContext(), getString(R.string.payment_card_delete_successful_msg))
        }
        viewModel.deleteSavedPaymentCardSuccess.observe(
            viewLifecycleOwner,
            uiDeleteSavedCardSafeObserverVoid
        )
        // On delete failure only the loading flag is cleared; the list stays as it was and no
        // message is shown.
        viewModel.deleteSavedPaymentCardHandler.isFailed().observe(
            viewLifecycleOwner
        ) { viewModel.isLoading.set(false) }
    }

    /**
     * Must be called before onResume for the title, icons and colour to be applied.
     */
    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    @Composable
    private fun SavedPaymentCardListCM(mCardList: List<Card>?) {
        // isNullOrEmpty covers both the null value and an empty list with the same message screen.
        if (mCardList.isNullOrEmpty()) {
            Column {
                Spacer(Modifier.height(Spacing.space300))
                GetTextComponentWithStyle(
                    textLabel = stringResource(
                        id = R.string.save_card_first_msg
                    ),
                    paddingStart = Spacing.space150,
                    paddingEnd = Spacing.space150,
                    paddingTop = space0,
                    paddingBottom = space0,
                    textStyle = SkapaTheme.typesets.heading.headingM
                )
                Spacer(Modifier.height(Spacing.space50))
                // weight(1f) resolves against the enclosing Column, so this body text takes the
                // height left after the heading and spacers.
                GetTextComponentWithStyle(textLabel = stringResource(
                    id = R.string.empty_save_card_list_msg
                ),
                    textModifier = Modifier
                        .weight(1f)
                        .padding(
                            start = Spacing.space150,
                            top = space0,
                            end = Spacing.space150,
                            bottom = space0
                        ),
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
        } else {
                LazyColumn {
                    // A leading spacer item keeps the first card away from the top edge without
                    // adding padding to every row.
                    item {
                        Spacer(Modifier.height(Spacing.space100))
                    }
                    // The index is passed down so each row can tell whether it is the last one.
                    itemsIndexed(mCardList) { index, cardItem ->
                        PaymentCardCM(cardDetails = cardItem, position = index)
                    }
                }
            }
    }
    @Composable
    private fun PaymentCardCM(cardDetails: Card, position: Int) {
        // Maps the type string from getCardType to a localized name, e.g. "MADA" gives the
        // mada_card string; any other type gives an empty name, so the label then starts with just
        // the format text.
        val cardName = when (getCardType(cardDetails.number)) {
            "VISA" -> resources.getString(R.string.visa)
            "MASTERCARD" -> resources.getString(R.string.master_card)
            "AMEX" -> resources.getString(R.string.amex)
            "MADA" -> resources.getString(R.string.mada_card)
            else -> ""
        }
        val spacing = Spacing
        Row(
            modifier = Modifier.padding(
                start = spacing.space150,
                end = spacing.space100
            )
        ) {
            // The icon is picked by getPaymentIcons from the same card-type string used for the
            // name above.
            Image(
                painter = painterResource(id = getPaymentIcons(getCardType(cardDetails.number))),
                contentDescription = "Payment Icon",
                modifier = Modifier
                    .padding(end = spacing.space150)
                    .align(Alignment.CenterVertically)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = spacing.space75,
                        bottom = spacing.space75,
                    )
            ) {
                // card_ending_with receives the card name and the last four digits from
                // getLastFourDigitCard as its format arguments.
                GetTextComponentWithStyle(
                    textLabel =
                    String.format(
                        resources.getString(
                            R.string.card_ending_with,
                            cardName, getLastFourDigitCard(cardDetails.number)
                        )
                    ),
                    paddingStart = 0.dp,
                    paddingEnd = 0.dp,
                    paddingTop = 0.dp,
                    paddingBottom = 0.dp,
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                // A status of exactly 1 shows the expired label; any other status shows the
                // expires_date text filled with expiryDate.
                val text =
                    if (cardDetails.status == 1) {
                        stringResource(id = R.string.expired)
                    } else {
                        stringResource(
                            id = R.string.expires_date,
                            cardDetails.expiryDate
                        )
                    }
                GetTextComponentWithStyle(
                    textLabel = text,
                    paddingStart = 0.dp,
                    paddingEnd = 0.dp,
                    paddingTop = 0.dp,
                    paddingBottom = 0.dp,
                    textColor = SkapaTheme.colors.neutral6,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
                GetTextComponentWithStyle(
                    textLabel = cardDetails.holderName,
                    paddingStart = 0.dp,
                    paddingEnd = 0.dp,
                    paddingTop = 0.dp,
                    paddingBottom = 0.dp,
                    textColor = SkapaTheme.colors.neutral6,
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
            }
            // Tapping the trash icon does not delete anything directly; it opens the confirmation
            // dialog in cardActions.
            IconButton(
                iconResource = SkapaIcons.TrashCan.drawableId,
                contentDescription = "Payment Icon",
                modifier = Modifier
                    .padding(end = spacing.space100)
                    .align(Alignment.CenterVertically),
                variant = IconButtonVariant.Tertiary,
                size = IconButtonSize.XSmall,
                onClick = {
                    cardActions.onRemoveSavedCardClick(cardDetails)
                },
            )
        }
        Column {
            Divider(
                Modifier
                    .padding(start = spacing.space150, end = spacing.space150)
                    .height(1.dp)
            )
            // Extra space below the last card of the list
            if (viewModel.mCardList.value.size - 1 == position) {
                // Only the last row gets this large bottom space: with three cards, size minus 1
                // is 2, so only position 2 matches.
                Spacer(
                    Modifier.height(
                        spacing.space750
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; no values are passed in.
         */
        fun newInstance(): SavedPaymentCardsFragment {
            val args = Bundle()
            val fragment = SavedPaymentCardsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Overrides the base hook with an empty body, so a hideLoading call does nothing on this
     * screen.
     */
    override fun hideLoading() {
    }

    /**
     * Provides the binding variable id and layout resource that BaseFragment requires as
     * overrides.
     */
    override val bindingVariable: Int
        get() = BR.viewModel
    override val layoutId: Int
        get() = R.layout.fragment_saved_payment_cards

    /**
     * Asks for confirmation before a saved card is removed
     */
    private val cardActions =
        object {
            // Casts the host activity to BaseActivity to build the dialog; the message is
            // formatted with the last four characters of the card number, e.g. a number ending in
            // 1234 fills the prompt with "1234".
            fun onRemoveSavedCardClick(card: Card) {
                (activity as BaseActivity)
                    .let {
                        BaseSkapaDialogFragment.Builder(it)
                            .setMessage(
                                getString(R.string.do_you_want_to_remove)
                                    .format(card.number.substring(card.number.length - 4))
                            )
                            .setPositiveButtonText(getString(R.string.yes_remove))
                            .setNegativeButtonText(getString(R.string.cancel))
                            .setPositiveButtonCallback {
                                // Deletion starts only from the positive button; cancelling leaves
                                // the card untouched, and the outcome arrives through the delete
                                // observers set up in onViewCreated.
                                viewModel.deleteSavedPaymentCard(card)
                            }
                            .build()
                    }
                    .show()
            }
        }
}
