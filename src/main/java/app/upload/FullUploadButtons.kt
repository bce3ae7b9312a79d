/*
 * Builds the full set of upload button descriptions, turning label and document-value pairs into
 * UploadButtonsMetadata through the inherited buildMetadata and createDocumentUploadedButtonMeta
 * helpers. Insurance, VTI and vehicle ownership become group buttons with one pair per stored
 * entry, and fall back to one null-valued pair when empty. The fixed single documents differ from
 * DefaultUploadButtons: the driver licence offers only its front, while the vehicle register
 * offers both front and back.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class FullUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(
        context: Context,
        document: DriverDocumentModel
    ): UploadButtonsMetadata {
        // The title depends on the change application type: VEHICLE_INSURANCE_CHANGE picks vehicle
        // insurance, and any other type picks commercial insurance.
        val buttonGroupTitle = if (document.changeApplicationType == ChangeApplicationType.VEHICLE_INSURANCE_CHANGE) {
            context.getString(R.string.vehicle_insurance)
        } else {
            context.getString(R.string.commercial_insurance)
        }
        // Two insurance entries, for example, produce two pairs that share this title.
        return if (document.insurance_docs.isNotEmpty()) {
            buildMetadata(
                uploadButtonGroups = document.insurance_docs.toList().map {
                    Pair(
                        buttonGroupTitle,
                        it,
                    )
                },
                isGroupButton = true,
            )
        } else {
            // No entries still give one pair under the title with a null value, which keeps the
            // group non-empty.
            buildMetadata(
                uploadButtonGroups = listOf(
                    Pair(
                        buttonGroupTitle,
                        null,
                    )
                ),
                isGroupButton = true,
            )
        }
    }

    /**
     * Every VTI pair is labelled with the first-page text formatted around the commercial VTI
     * name.
     */
    override fun getCommercialVtiDocsUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return if (document.vti_docs.isNotEmpty()) {
            buildMetadata(
                uploadButtonGroups = document.vti_docs.toList().map {
                    Pair(
                        context.getString(R.string.document_upload_the_first_page, context.getString(
                            R.string.commercial_vti)),
                        it
                    )
                },
                isGroupButton = true,
            )
        } else {
            // An empty VTI list falls back to one null-valued pair.
            buildMetadata(
                uploadButtonGroups = listOf(
                    Pair(
                        context.getString(R.string.document_upload_the_first_page, context.getString(R.string.commercial_vti)),
                        null
                    )
                ),
                isGroupButton = true,
            )
        }
    }

    override fun getDriverLicenseUploadBtn(
        context: Context,
        document: DriverDocumentModel
    ): UploadButtonsMetadata {
        // Only the licence front is listed here, so the helper receives a single pair.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.driver_license),
                    document.driving_license_front
                )
            )
        )
    }

    override fun getPDVLUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // PDVL likewise lists only its front side.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.pdvl),
                    document.pdvl_front
                )
            )
        )
    }

    override fun getProfilePictureUploadBtn(
        context: Context,
        profilePicture: String?
    ): UploadButtonsMetadata {
        // The profile picture string, possibly null, is passed on unchanged with the profile
        // picture label.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.getString(R.string.profile_picture),
                    profilePicture
                )
            )
        )
    }

    override fun getVehicleOwnershipUploadBtn(
        context: Context,
        document: DriverDocumentModel
    ): UploadButtonsMetadata {
        // Ownership entries map one-to-one to pairs under the same vehicle ownership label.
        return if (document.vehicle_ownership_docs.isNotEmpty()) {
            buildMetadata(
                uploadButtonGroups = document.vehicle_ownership_docs.toList().map {
                    Pair(
                        context.getString(R.string.vehicle_ownership),
                        it
                    )
                },
                isGroupButton = true,
            )
        } else {
            // With no ownership entries, a single null-valued pair is sent.
            buildMetadata(
                uploadButtonGroups = listOf(
                    Pair(
                        context.getString(R.string.vehicle_ownership),
                        null
                    )
                ),
                isGroupButton = true,
            )
        }
    }

    override fun getVehicleRegisterUploadBtn(
        context: Context,
        document: DriverDocumentModel,
        driverType: DriverType?
    ): UploadButtonsMetadata {
        // Front comes first, then back: vehicle_register fills the first pair and
        // vehicle_register_back the second, each labelled through the front or back text helper.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.vehicle_register),
                    document.vehicle_register
                ),
                Pair(
                    context.toBackDocumentUploadButtonText(R.string.vehicle_register),
                    document.vehicle_register_back,
                )
            )
        )
    }
}
