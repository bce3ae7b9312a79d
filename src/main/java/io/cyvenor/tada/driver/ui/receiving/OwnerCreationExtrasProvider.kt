/*
 * Supplies creation extras for an owner-scoped ViewModel. A caller's producer wins; otherwise the
 * lazily resolved owner's default extras are used, or empty extras.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // The owner is resolved only when no producer was given; an owner without
            // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
