/*
 * Turns an untyped producer into a ViewModelStoreOwner supplier by casting each result; a result
 * that is not an owner throws ClassCastException.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val producer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
