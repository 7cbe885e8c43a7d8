/*
 * Loads, shows and deletes saved payment cards, rebuilding the Compose card list from
 * MCommManager's cached card response. On creation it calls the fetch API only when nothing is
 * cached; otherwise it reads the cache. Each ApiCall's success LiveData goes through switchMap
 * into a handler that updates the cache, refreshes the list, clears isLoading and re-emits the
 * response as an Event.
 */
package com.selravik.tortalio.ksa.view.profile.view.card

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.user.repository.UserRepository
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.tortalio.api.base.BaseViewModel
import com.mivenix.mcommerce.MCommManager

class SavedPaymentCardsVM(profileRepository: UserRepository) : BaseViewModel() {

    //    region Observables
    private val cardList = mutableStateOf(emptyList<Card>())
    val mCardList: MutableState<List<Card>>
        get() = cardList
    val fetchSavedPaymentCardHandler: ApiCall<SavedCardResponse> =
        profileRepository.fetchSavedPaymentCards()

    val fetchSavedPaymentCardSuccess: LiveData<Event<SavedCardResponse>>
    private val fetchSavedPaymentCardResult: MutableLiveData<Event<SavedCardResponse>> = MutableLiveData()
    private var selectedCard: MutableLiveData<Card> = MutableLiveData()
    private val deleteSavedPaymentCardResult: MutableLiveData<Event<MCommBaseResponse>> = MutableLiveData()
    val deleteSavedPaymentCardHandler: ApiCall<MCommBaseResponse>
    val deleteSavedPaymentCardSuccess: LiveData<Event<MCommBaseResponse>>
    //    endregion

    init {

        fetchSavedPaymentCardHandler.let {
            // switchMap runs onFetchResponse only while fetchSavedPaymentCardSuccess is observed,
            // so caching the result depends on the screen observing it.
            fetchSavedPaymentCardSuccess = it.isSuccessful().switchMap { response: SavedCardResponse -> onFetchResponse(response) }
        }
        selectedCard.value = Card()
        // selectedCard is given an empty Card before the LiveData itself is passed to the
        // repository for the delete call.
        deleteSavedPaymentCardHandler = profileRepository.deleteSavedPaymentCard(selectedCard)
        deleteSavedPaymentCardHandler.let {
            deleteSavedPaymentCardSuccess = it.isSuccessful().switchMap { response: MCommBaseResponse -> onDeleteResponse(response) }
        }
        if (MCommManager.getInstance().getSavedCardResponse() == null) {
            isLoading.set(true)
            fetchSavedPaymentCardHandler.callApi()
        } else {
            refreshSavedCards()
        }
    }

    /**
     * Rebuilds the list from the cached cards; a null cache gives an empty list.
     */
    private fun refreshSavedCards() {
        val savedCard: List<Card>? = MCommManager.getInstance().getSavedCard()
        val list = ArrayList<Card>()
        if (savedCard != null) {
            list.addAll(savedCard)
        }
        cardList.value = list
    }

    private fun onDeleteResponse(baseResponse: MCommBaseResponse): LiveData<Event<MCommBaseResponse>> {
        isLoading.set(false)
        // Removes the card chosen in deleteSavedPaymentCard from the cache before the list is
        // rebuilt.
        MCommManager.getInstance().removeSavedCard(selectedCard.value)
        refreshSavedCards()
        deleteSavedPaymentCardResult.postValue(Event(baseResponse))
        return deleteSavedPaymentCardResult
    }

    private fun onFetchResponse(baseResponse: SavedCardResponse): LiveData<Event<SavedCardResponse>> {
        isLoading.set(false)
        baseResponse.lastUpdatedTime = System.currentTimeMillis()
        MCommManager.getInstance().updateSavedCardResponse(baseResponse)
        refreshSavedCards()
        fetchSavedPaymentCardResult.setValue(Event(baseResponse))
        return fetchSavedPaymentCardResult
    }

    fun deleteSavedPaymentCard(card: Card) {
        isLoading.set(true)
        // The card is set before callApi because onDeleteResponse removes whatever card
        // selectedCard holds when the response arrives.
        selectedCard.value = card
        deleteSavedPaymentCardHandler.callApi()
    }
}
