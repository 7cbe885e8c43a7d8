/*
 * Holds the state a catalog slider screen observes: the element lists, the selected element, a
 * title and whether a back icon shows. setCatalogElementListInSliderScreen pushes all of it in one
 * call. Observers read through the two getter methods and the title property. Values are written
 * with LiveData.value, so every setter must run on the main thread.
 */
package com.selravik.tortalio.ksa.view.explore

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.browse.catalog.CatalogDataSource
import com.selravik.base.browse.model.CatalogElementList
import com.tortalio.api.base.BaseViewModel

class CatalogSliderViewModel(exploreProductsRepository: CatalogDataSource) : BaseViewModel() {

    /**
     * Kept private; only the read-only view below is handed out, so outside code cannot replace
     * the list.
     */
    private val catalogElementListsSource = MutableLiveData<ArrayList<CatalogElementList>?>()
    private val catalogElementLists: LiveData<ArrayList<CatalogElementList>?> =
        catalogElementListsSource

    private val selectedElementSource = MutableLiveData<CatalogElementList?>()
    private val selectedCatalogElement: LiveData<CatalogElementList?> = selectedElementSource

    val isBackIconVisible = ObservableBoolean(false)

    private val titleSource = MutableLiveData<String>()
    val title: LiveData<String>
        get() = titleSource

    init {
        // Gives the title an initial value, so observers see one before setTitle runs.
        titleSource.value = ""
    }

    fun getMCatalogElementList(): LiveData<ArrayList<CatalogElementList>?> {
        return catalogElementLists
    }

    fun getMSelectedCatalogElement(): LiveData<CatalogElementList?> {
        return selectedCatalogElement
    }

    fun setCatalogElementListInSliderScreen(
        catalogElementLists: ArrayList<CatalogElementList>?,
        selectedCatalogElement: CatalogElementList?,
        mTitle: String
    ) {
        // A non-null selection shows the back icon; null hides it and also clears any earlier
        // selection. For example, opening with element E shows the icon, and reopening with null
        // hides it and resets the selection to null.
        if (selectedCatalogElement != null) {
            isBackIconVisible.set(true)
            setSelectedCatalogElement(selectedCatalogElement)
        } else {
            isBackIconVisible.set(false)
            setSelectedCatalogElement(null)
        }
        // Lists and title are written after the selection, so an observer of the lists that reads
        // the selection already sees the new one.
        setCatalogElementLists(catalogElementLists)
        setTitle(mTitle)
    }

    fun setTitle(title: String) {
        titleSource.value = title
    }

    private fun setCatalogElementLists(catalogElementLists: ArrayList<CatalogElementList>?) {
        catalogElementListsSource.value = catalogElementLists
    }

    private fun setSelectedCatalogElement(selectedCatalogElement: CatalogElementList?) {
        selectedElementSource.value = selectedCatalogElement
    }
}
