/*
 * Provides the private-driver variant of the upload buttons, overriding a subset of the base
 * builders and leaving the rest to DocumentUploadButtons. Some builders branch on the driver type.
 * The driving license checks document.driverType, while the vehicle register checks the separate
 * driverType argument through its enum property and otherwise defers to the base implementation.
 * Insurance is reduced to its first entry, and vehicle ownership gives one hidden-label button per
 * stored entry.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class PrivateDriverUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Only the first insurance entry gets a button. An empty list gives one enabled button
        // with a null value.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.generic_insurance),
                    if (document.insurance_docs.isNotEmpty()) document.insurance_docs.first() else null
                )
            )
        )
    }

    override fun getDriverLicenseUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Private and TukTuk drivers get a front-only license button. Every other driverType
        // value, null included, gets both a front and a back button.
        return if (document.driverType == DriverType.Private || document.driverType == DriverType.TukTuk) {
            createDocumentUploadedButtonMeta(
                buttonInfos = listOf(
                    Pair(context.toFrontDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_front),
                )
            )
        } else {
            createDocumentUploadedButtonMeta(
                buttonInfos = listOf(
                    Pair(context.toFrontDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_front),
                    Pair(context.toBackDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_back)
                )
            )
        }
    }

    override fun getNRICUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Enables NRIC, which the base class disables, with a single front button for nric_front.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.toFrontDocumentUploadButtonText(R.string.kiril_application_nric_upload_front), document.nric_front))
        )
    }

    override fun getProfilePictureUploadBtn(context: Context, profilePicture: String?): UploadButtonsMetadata {
        // Shares the photo_app_driver label with the delivery set instead of the base class's
        // photo string.
        return createDocumentUploadedButtonMeta(buttonInfos = listOf(Pair(context.getString(R.string.photo_app_driver), profilePicture)))
    }

    override fun getVehicleOwnershipUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Each ownership entry gets its own button, all with the same front label and with labels
        // hidden. An empty list gives one null-valued button.
        return if (document.vehicle_ownership_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.vehicle_ownership_docs.toList().map { Pair(context.toFrontDocumentUploadButtonText(R.string.xc_change_vehicle_technical_passport_front), it) },
                hideImageBtnLabels = true,
            )
        } else {
            createDocumentUploadedButtonMeta(
                buttonInfos = listOf(Pair(context.toFrontDocumentUploadButtonText(R.string.xc_change_vehicle_technical_passport_front), null)),
                hideImageBtnLabels = true,
            )
        }
    }

    override fun getVehicleRegisterUploadBtn(context: Context, document: DriverDocumentModel, driverType: DriverType?): UploadButtonsMetadata {
        // Decided by the driverType argument, not document.driverType, compared through enum.
        return if (driverType?.enum == DriverType.TukTuk.enum) {
            // For TukTuk, the back register value is shown under a front-style label drawn from
            // the TukTuk technical-passport string.
            createDocumentUploadedButtonMeta(
                buttonInfos = listOf(
                    Pair(context.toFrontDocumentUploadButtonText(R.string.tuktuk_application_change_vehicle_type_technical_passport_back), document.vehicle_register_back)
                )
            )
        } else {
            // Any non-matching driverType falls back to the base, which shows
            // vehicle_register_back under an empty label.
            super.getVehicleRegisterUploadBtn(context, document, driverType)
        }
    }
}
