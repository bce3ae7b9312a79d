/*
 * Casts the producer's result to a ViewModelStoreOwner, and a null or other type throws.
 */
package app.welretor

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val producer: () -> Any?) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
