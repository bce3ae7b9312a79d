/*
 * Returns the activity's ViewModelStore, reading it at each call rather than once at construction.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
