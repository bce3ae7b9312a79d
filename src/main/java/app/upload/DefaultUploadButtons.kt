/*
 * Builds the default upload button descriptions for driver documents. Each override turns label
 * and document-value pairs into UploadButtonsMetadata through the inherited buildMetadata and
 * createDocumentUploadedButtonMeta helpers. Insurance, VTI and vehicle ownership can hold several
 * files, so they become group buttons with one pair per stored entry, or one pair with a null
 * value when there are none. Single documents pass fixed pairs: licence front and back, PDVL
 * front, profile picture and vehicle register. The methods keep no state and read only their
 * arguments.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class DefaultUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(
        context: Context,
        document: DriverDocumentModel
    ): UploadButtonsMetadata {
        // Only a VEHICLE_INSURANCE_CHANGE application gets the vehicle insurance label; any other
        // change type gets the commercial insurance label, and every pair below shares the chosen
        // text.
        val buttonText = if (document.changeApplicationType == ChangeApplicationType.VEHICLE_INSURANCE_CHANGE) {
            context.getString(R.string.vehicle_insurance)
        } else {
            context.getString(R.string.commercial_insurance)
        }
        // Each stored insurance entry becomes its own pair under the same label, so three entries
        // yield three pairs in their original order.
        return if (document.insurance_docs.isNotEmpty()) {
            buildMetadata(
                uploadButtonGroups = document.insurance_docs.toList().map {
                    Pair(
                        buttonText,
                        it
                    )
                },
                isGroupButton = true,
            )
        } else {
            // With no entries, one labelled pair with a null value is still sent, so the group is
            // never empty.
            buildMetadata(
                uploadButtonGroups = listOf(
                    Pair(
                        buttonText,
                        null
                    )
                ),
                isGroupButton = true,
            )
        }
    }

    /**
     * The VTI label formats the first-page string around the commercial VTI name; it is rebuilt
     * for every entry, but the text is the same each time.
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
            // An empty VTI list still yields a single pair with a null value.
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
        // Front comes before back in the list, so the licence always yields two pairs in that
        // order, whatever their values.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.driver_license),
                    document.driving_license_front
                ),
                Pair(
                    context.toBackDocumentUploadButtonText(R.string.driver_license),
                    document.driving_license_back
                )
            )
        )
    }

    /**
     * Only the PDVL front is offered in this variant.
     */
    override fun getPDVLUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.pdvl),
                    document.pdvl_front
                ),
            )
        )
    }

    override fun getProfilePictureUploadBtn(
        context: Context,
        profilePicture: String?
    ): UploadButtonsMetadata {
        // The profile picture arrives as a plain string, not through the document model, and is
        // passed on unchanged, null included.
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
        // Same grouping as insurance: one pair per ownership entry, or a single null-valued pair
        // when the list is empty.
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
        // A single pair under the plain vehicle register label carries only the vehicle_register
        // field.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.getString(R.string.vehicle_register),
                    document.vehicle_register
                )
            )
        )
    }
}
