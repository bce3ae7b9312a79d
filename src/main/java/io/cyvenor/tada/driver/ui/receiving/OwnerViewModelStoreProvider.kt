/*
 * Delegates each call to the given owner producer; nothing is cached here, so repeated calls
 * return whatever the producer returns.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
