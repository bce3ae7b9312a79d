/*
 * Writes each emitted string into the activity's uploadTypeTV, so it shows the latest value.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class UploadTypeCollector(
    private val activity: RegistrationInsuranceActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.uploadTypeTV.text = value
    }
}
