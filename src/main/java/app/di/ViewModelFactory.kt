package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Simple ViewModelFactory to construct the ViewModel instances.
 */
interface ViewModelFactory<out T : ViewModel> {
  /**
   * Takes the handle for each instance. T is covariant, so a factory of a subtype can be used as a
   * factory of ViewModel.
   */
  fun create(handle: SavedStateHandle): T
}
