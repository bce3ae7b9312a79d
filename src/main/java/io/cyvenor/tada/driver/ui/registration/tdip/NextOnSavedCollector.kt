/*
 * Moves the activity to its next step each time true is emitted. False emissions are ignored.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.FlowCollector

class NextOnSavedCollector(
    private val activity: RegistrationTdipActivity
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }else{
            activity.next()
        }
    }
}
