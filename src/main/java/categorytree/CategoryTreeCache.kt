/*
 * Holds process-wide state for category browsing. One map links each key to a list that is used as
 * a stack of Value entries, and a second list holds the keys whose filters are expanded. Callers
 * push with addItemToCategoryTree, read the top with getLastCategoryElement and pop with
 * removeLastCategoryElement.
 */
package categorytree

import com.selravik.shared.browse.model.Value

import java.util.ArrayList
import java.util.HashMap

object CategoryTreeCache {
    private var categoryTree: HashMap<String, ArrayList<Value>> = HashMap()
    private var expandedFilters: ArrayList<String> = ArrayList()

    fun addItemToCategoryTree(key: String, value: Value) {
        categoryTree[key]?.let {
            it.add(value)
            categoryTree[key] = it
        } ?: run {
            categoryTree[key] = arrayListOf(value)
        }
    }

    fun getCategoryTreeSize(key: String): Int {
        return categoryTree[key]?.size ?: 0
    }

    fun getLastCategoryElement(key: String): Value? {
        categoryTree[key]?.let {
            if (it.size > 0) {
                return it[it.size - 1]
            }
        }
        return null
    }

    fun isFilterExpanded(key: String): Boolean {
        return expandedFilters.contains(key)
    }

    /**
     * Does nothing for an unknown key or an empty list.
     */
    fun removeLastCategoryElement(key: String) {
        categoryTree[key]?.let {
            if (it.size > 0) {
                it.removeAt(it.size - 1)
            }
            categoryTree[key] = it
        }
    }

    /**
     * Passing true adds the key even if it is already present, so a key added twice needs two
     * false calls to clear.
     */
    fun setFilterExpanded(switch: Boolean, key: String) {
        if(switch){
            expandedFilters.add(key)
        } else if(expandedFilters.contains(key)){
            expandedFilters.remove(key)
        }
    }

    fun clearCategoryTree(){
        categoryTree.clear()
    }

    fun clearExpandedFilterList(){
        expandedFilters.clear()
    }
}
