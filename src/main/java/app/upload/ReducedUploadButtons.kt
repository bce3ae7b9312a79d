/*
 * Builds a reduced set of upload button descriptions, turning label and document-value pairs into
 * UploadButtonsMetadata through the inherited buildMetadata and createDocumentUploadedButtonMeta
 * helpers. Insurance, VTI and vehicle ownership become group buttons with one pair per entry, or
 * one null-valued pair when empty. Unlike the other two variants, the insurance label does not
 * depend on the change application type, the licence lists only its front, and PDVL also carries a
 * decal pair.
 */
package app.upload

import android.content.Context
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class ReducedUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(
        context: Context,
        document: DriverDocumentModel
    ): UploadButtonsMetadata {
        // Label format resource filled with the insurance document name resource
        val buttonText = context.getString(2131886854, context.getString(2131886892))
        // Insurance entries are mapped directly, without toList, into one pair each under the
        // shared label.
        return if (document.insurance_docs.isNotEmpty()) {
            buildMetadata(
                uploadButtonGroups = document.insurance_docs.map {
                    Pair(
                        buttonText,
                        it,
                    )
                },
                isGroupButton = true,
            )
        } else {
            // An empty insurance list yields one pair with a null value, so the group still has an
            // entry.
            buildMetadata(
                uploadButtonGroups = listOf(
                    Pair(
                        buttonText,
                        null,
                    )
                ),
                isGroupButton = true,
            )
        }
    }

    /**
     * Each VTI pair gets the first-page label formatted around the commercial VTI name.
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
            // Without VTI entries, a single null-valued pair is used.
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
        // Only the licence front is passed, as one pair.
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
        // The PDVL front comes first and the decal second, so this yields two pairs in that order.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.pdvl),
                    document.pdvl_front
                ),
                Pair(
                    context.getString(R.string.decal),
                    document.decal
                ),
            )
        )
    }

    override fun getProfilePictureUploadBtn(
        context: Context,
        profilePicture: String?
    ): UploadButtonsMetadata {
        // The profile picture string goes through as given, null included, under the profile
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
        // Ownership follows the same rule: one pair per entry, or one null-valued pair when the
        // list is empty.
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
}
