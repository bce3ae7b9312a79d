/*
 * Implements a flow collector, so each DocumentField a collected flow emits is applied in emit on
 * the collecting coroutine. It writes straight into the activity's binding, so the flow has to be
 * collected on the main thread, where Android views may be changed. Collecting a second CarModel
 * just sets the same labels and visibility again.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies labels and visibility for the document field that is emitted; only CarModel changes any
 * view.
 */
internal class DocumentFieldLabelSetter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) : FlowCollector<DocumentField?> {
    override suspend fun emit(value: DocumentField?) {
        // A null field means nothing to apply, so the views stay as they are.
        if (value == null) return
        when (value) {
            DocumentField.CarModel -> {
                // Labels are resolved through the activity's getString, so the text follows the
                // activity's current configuration and locale.
                activity.binding.plateNoET.setLabel(activity.getString(R.string.document_upload_info_remark_plate_no))
                activity.binding.carMakerSearchView.setLabel(activity.getString(R.string.document_upload_info_remark_car_model))
                // The registration document upload layout is made visible only on this path; other
                // fields leave it as it was.
                activity.binding.vehicleRegistrationDocumentUploadBtnLayout.setVisibility(View.VISIBLE)
                // Each spinner takes a string resource id for its title and is then made visible.
                val carColourSpinner: RegistrationSpinner = activity.binding.carColourSpinner
                carColourSpinner.setTitle(R.string.document_upload_info_remark_car_color)
                carColourSpinner.setVisibility(View.VISIBLE)
                val carOwnershipStatusSpinner: RegistrationSpinner = activity.binding.carOwnershipStatusSpinner
                carOwnershipStatusSpinner.setTitle(R.string.document_upload_info_remark_ownership)
                carOwnershipStatusSpinner.setVisibility(View.VISIBLE)
            }
            else -> {}
        }
    }
}
