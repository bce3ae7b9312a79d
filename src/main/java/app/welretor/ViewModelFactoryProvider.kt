/*
 * Picks the view model factory, using the owner's default factory when it has one and otherwise
 * the fragment's own default.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
  private val fragment: Fragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    var factory: ViewModelProvider.Factory? = null
    // Reading ownerLazy.value resolves the owner on first use.
    val owner = ownerLazy.value
    // An owner that lacks HasDefaultViewModelProviderFactory leaves factory null here.
    if (owner is HasDefaultViewModelProviderFactory) {
      factory = owner.defaultViewModelProviderFactory
    }
    // Fall back to the fragment's own factory when the owner provides none
    if (factory == null) {
      factory = fragment.defaultViewModelProviderFactory
    }
    return factory
  }
}
