/*
 * Builds upload-button metadata for the delivery set of documents by overriding several base
 * builders from DocumentUploadButtons; the rest keep the base defaults. Each method resolves
 * localized labels from the Context, pairs them with values stored on the DriverDocumentModel and
 * passes the list to createDocumentUploadedButtonMeta, so every result here has its leading flag
 * set to true. The list-backed documents (insurance, VTI and vehicle ownership) give one button
 * per stored entry under one shared title with labels hidden. When such a list is empty they give
 * a single empty button instead of the base class's emptyMetadata.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class DeliveryDriverUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Branch order matters: driverType Delivery is checked first, so a Delivery document whose
        // changeApplicationType is VEHICLE_INSURANCE_CHANGE still gets the delivery title. The
        // vehicle-insurance-change title is used only for other driver types.
        val title = when {
            document.driverType == DriverType.Delivery -> context.getString(R.string.driver_app_fragment_change_application_field_insurance_type_delivery)
            document.changeApplicationType == ChangeApplicationType.VEHICLE_INSURANCE_CHANGE ->
                context.getString(R.string.courier_app_fragment_change_vehicle_insurance_title)
            else -> context.getString(R.string.driver_app_fragment_change_application_field_insurance_type)
        }

        // Example: two insurance entries give two buttons that both carry the same title. An empty
        // list gives one button with a null value, so the slot stays enabled rather than falling
        // back to emptyMetadata.
        return if (document.insurance_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.insurance_docs.map { Pair(title, it) },
                hideImageBtnLabels = true,
            )
        } else {
            createDocumentUploadedButtonMeta(
                buttonInfos = listOf(Pair(title, null)),
                hideImageBtnLabels = true,
            )
        }
    }

    override fun getCommercialVtiDocsUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // The title is the formatted license-upload string, with the commercial-certificate string
        // passed in as its format argument.
        val title = context.getString(
            R.string.driver_app_fragment_application_common_driver_license_upload_button_title,
            context.getString(R.string.delivery_app_fragment_change_vehicle_category_commercial_certificate)
        )
        // vti_docs is copied with toList before mapping, and follows the same one-button-per-entry
        // or single-null-button shape as insurance.
        return if (document.vti_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.vti_docs.toList().map { Pair(title, it) },
                hideImageBtnLabels = true,
            )
        } else {
            createDocumentUploadedButtonMeta(buttonInfos = listOf(Pair(title, null)), hideImageBtnLabels = true)
        }
    }

    override fun getDriverLicenseUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Shows both a front and a back button built from the same license string through the
        // front and back helpers, whereas the base builder shows only the front.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_front),
                Pair(context.toBackDocumentUploadButtonText(R.string.generic_driving_license_title), document.driving_license_back)
            )
        )
    }

    override fun getPDVLUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(R.string.kiril_application_pdvl_upload_front), document.pdvl_front),
                Pair(context.getString(R.string.decal), document.decal),
            )
        )
    }

    override fun getProfilePictureUploadBtn(context: Context, profilePicture: String?): UploadButtonsMetadata {
        // Uses the photo_app_driver label in place of the base class's photo string.
        return createDocumentUploadedButtonMeta(buttonInfos = listOf(Pair(context.getString(R.string.photo_app_driver), profilePicture)))
    }

    override fun getVehicleOwnershipUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        val title = context.getString(R.string.commercial_vehicle_ownership_certificate)

        // Same shape as insurance and VTI: one hidden-label button per ownership entry, or one
        // null-valued button when the list is empty.
        return if (document.vehicle_ownership_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.vehicle_ownership_docs.toList().map { Pair(title, it) },
                hideImageBtnLabels = true,
            )
        } else {
            createDocumentUploadedButtonMeta(buttonInfos = listOf(Pair(title, null)), hideImageBtnLabels = true)
        }
    }
}
