/*
 * Receives Boolean values and shows the activity's ivrdGroup view for true, or sets it to GONE for
 * false so it takes no layout space.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class IvrdGroupVisibilitySetter(private val activity: RegistrationDgCarModelActivity) :
	FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		with(activity) {
			binding.ivrdGroup.visibility =
				if (value) View.VISIBLE else View.GONE
		}
	}
}
