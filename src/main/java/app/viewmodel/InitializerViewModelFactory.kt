/*
 * Creates view models by finding the entry whose class equals the requested one and calling its
 * lambda with the given extras.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    private vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null

        // Every entry is checked, so with duplicate classes the last match wins.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                val vm = initializer.initializer(extras) as? T
                viewModel = vm
            }
        }

        // No match throws IllegalArgumentException with this message.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }

        return viewModel as T
    }
}
