/*
 * Exposes the ViewModelStore of a lazily resolved owner; the owner is only resolved on the first
 * call.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
