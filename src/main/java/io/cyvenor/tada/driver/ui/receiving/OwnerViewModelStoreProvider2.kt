/*
 * Returns the lazily resolved owner's ViewModelStore; the first call forces the lazy, and later
 * calls reuse that owner.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider2(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
