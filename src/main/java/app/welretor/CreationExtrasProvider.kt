/*
 * Supplies CreationExtras for view model creation, preferring the given producer and otherwise the
 * owner's defaults.
 */
package app.welretor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A missing producer, or one that returns null, falls through to the owner.
    extrasProducer?.invoke()?.let { return it }
    val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
    // Owners without default extras get CreationExtras.Empty.
    return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
