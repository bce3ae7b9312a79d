/*
 * Advances the upload screen to its next step each time the collected flow emits, ignoring the
 * Unit value.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class NextEventCollector(private val activity: RegistrationDocumentUploadActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.next()
    }
}
