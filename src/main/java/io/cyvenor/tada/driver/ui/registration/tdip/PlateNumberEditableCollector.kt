/*
 * Applies each non-null editable flag to the activity. Approved mode is set to the opposite value.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.FlowCollector

class PlateNumberEditableCollector(
    private val activity: RegistrationTdipActivity
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null leaves both approved mode and the plate-number field unchanged.
        value?.let { editable ->
            activity.setDocumentApprovedMode(!editable)
            activity.binding.tdipPlateNumberEditText.editable = editable
        }
    }
}
