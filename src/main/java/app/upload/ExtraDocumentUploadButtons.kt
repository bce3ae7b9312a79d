/*
 * Provides the extra-document variant of the upload buttons by overriding several base builders,
 * so that insurance, decal, judicial record, driving license, vehicle ownership and vehicle
 * register each get labelled, enabled buttons. List-backed documents are reduced to fixed slots.
 * Insurance shows only its first entry, and vehicle ownership maps indices 0 and 1 to front and
 * back, so any further entries get no button. All other builders keep the base defaults.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class ExtraDocumentUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Only the first insurance entry is shown. With an empty list the single button stays
        // enabled with a null value, unlike the base class, which disables the slot.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.getString(R.string.photo_el_app_fragment_car), if (document.insurance_docs.isNotEmpty()) document.insurance_docs.first() else null))
        )
    }

    override fun getDecalUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Turns decal, which the base class disables, into one enabled front-labelled button.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.toFrontDocumentUploadButtonText(R.string.driver_app_fragment_extra_upload_third_documents_placeholder_1), document.decal))
        )
    }

    override fun getJudicialRecordUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Enables the judicial record slot, which the base class disables, with a single button.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.getString(R.string.photo_app_driver_bg_verification), document.judicial_record))
        )
    }

    override fun getDriverLicenseUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_front),
                Pair(context.toBackDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_back)
            )
        )
    }

    override fun getVehicleOwnershipUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // getOrNull prevents index errors. A one-entry list fills only the front button, an empty
        // list leaves both values null, and entries beyond index 1 are not shown.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(R.string.vehicle_ownership_registration), document.vehicle_ownership_docs.getOrNull(0)),
                Pair(context.toBackDocumentUploadButtonText(R.string.vehicle_ownership_registration), document.vehicle_ownership_docs.getOrNull(1)),
            )
        )
    }

    override fun getVehicleRegisterUploadBtn(context: Context, document: DriverDocumentModel, driverType: DriverType?): UploadButtonsMetadata {
        // A single back-labelled button carries vehicle_register_back.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.toBackDocumentUploadButtonText(R.string.kiril_application_vehicle_registration), document.vehicle_register_back))
        )
    }
}
