/*
 * Collects a Boolean flow: each true shows the activity's progress indicator and each false hides
 * it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class RegistrationCarModelActivityLoadingCollector(
	private val activity: RegistrationCarModelActivity
): FlowCollector<Boolean>{

    override suspend fun emit(value: Boolean) {
        if (value) activity.showProgress() else activity.hideProgress()
    }
}
