package app.binding.errors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController

/**
 * Extension function to inflate view using data binding.
 * @param layout int Resource Id
 * @return binding
 */
inline fun <reified T : ViewDataBinding> LayoutInflater.infalteViewUsingDatabinding(layout : Int) : T{
    // With a null parent, attachToRoot has no effect, so the view is not attached anywhere. The
    // receiver's context is used.
    return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, true)
}

/**
 * Extension function to inflate LayoutInflater.
 * @return LayoutInflater
 */
fun ViewGroup.inflate() : LayoutInflater {
    // Only returns an inflater for this group's context; nothing is inflated.
    return LayoutInflater.from(context)
}

/**
 * Fragment extension function for checking whether Fragment is displayed on top on backStack.
 * @return Boolean
 */
fun Fragment.isFragmentDisplayOnScreen(): Boolean {
    val navController = findNavController()
    // Destinations of other navigator types give null, so the result is false. The comparison uses
    // the exact runtime class name.
    val currentClassName = (navController.currentDestination as? FragmentNavigator.Destination)?.className
        ?: (navController.currentDestination as? DialogFragmentNavigator.Destination)?.className
    return currentClassName == this::class.java.name
}

/**
 * inline extension function to add multiple list into one array list
 * @param lists list<T>
 * @return ArrayList<T>
 */
inline fun <reified T> ArrayList<T>.joinList(vararg lists: List<T>): ArrayList<T> {
    // Mutates and returns this same list, appending in argument order and keeping duplicates.
    lists.forEach {
        addAll(it)
    }
    return this
}
