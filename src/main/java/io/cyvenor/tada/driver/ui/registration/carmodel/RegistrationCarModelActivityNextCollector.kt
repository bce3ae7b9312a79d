/*
 * Collects a Unit flow and calls the activity's next() once for every value emitted.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class RegistrationCarModelActivityNextCollector(
	private val activity: RegistrationCarModelActivity
): FlowCollector<Unit>{

    override suspend fun emit(value: Unit) {
		activity.next()
    }
}
