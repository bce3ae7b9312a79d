/*
 * Resolves the CreationExtras used to build a ViewModel, and can be passed anywhere a function
 * producing extras is expected.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An explicit producer wins. The lazy owner is only read when there is no producer, and
        // Empty is the last fallback.
        return extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
