/*
 * Defines the default upload-button metadata for each driver document, and subclasses override it
 * method by method. Every builder returns UploadButtonsMetadata made from a list of (label, stored
 * value) pairs. createDocumentUploadedButtonMeta sets the leading flag to true, while
 * emptyMetadata sets it to false with one unlabeled pair. The builders hold no state and read only
 * the Context for strings and the DriverDocumentModel for values, so callers may invoke them in
 * any order after choosing a subclass.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

abstract class DocumentUploadButtons {
    // Upload disabled, with a single unlabeled and empty button.
    protected fun emptyMetadata(): UploadButtonsMetadata {
        // Positional arguments: the flag is false, and the list holds one pair with an empty label
        // and a null value. The third argument is left to the constructor's own default.
        return UploadButtonsMetadata(
            false,
            listOf(Pair("", null)),
        )
    }

    /**
     * Every builder that enables a slot goes through here. The first constructor argument is
     * always true, and hideImageBtnLabels is forwarded as the third argument, defaulting to false
     * so that callers who omit it keep labels visible.
     */
    protected fun createDocumentUploadedButtonMeta(
        buttonInfos: List<Pair<String, String?>>,
        hideImageBtnLabels: Boolean = false,
    ): UploadButtonsMetadata {
        return UploadButtonsMetadata(
            true,
            buttonInfos,
            hideImageBtnLabels,
        )
    }

    /**
     * The builder the region sets use for the list fields: one button per document, all under the
     * same label, as one uploaded entry.
     */
    protected fun buildMetadata(
        uploadButtonGroups: List<Pair<String, String?>>,
        isGroupButton: Boolean,
    ): UploadButtonsMetadata = createDocumentUploadedButtonMeta(uploadButtonGroups, isGroupButton)

    open fun getCommercialInsuranceUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // In the base version an empty list disables the slot. A non-empty list gives one
        // unlabeled button per entry, so three entries produce three pairs of "" and the stored
        // value.
        return if (document.insurance_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.insurance_docs.map { Pair("", it) }
            )
        } else {
            emptyMetadata()
        }
    }

    open fun getCommercialVtiDocsUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return if (document.vti_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.vti_docs.toList().map { Pair("", it) }
            )
        } else {
            emptyMetadata()
        }
    }

    /**
     * Both common and decal are disabled by default. A subclass has to override them to offer an
     * upload; ExtraDocumentUploadButtons does so for decal.
     */
    open fun getCommonUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata = emptyMetadata()
    open fun getDecalUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata = emptyMetadata()

    /**
     * By default only the front of the license is offered.
     */
    open fun getDriverLicenseUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(R.string.driving_license), document.driving_license_front),
            )
        )
    }

    open fun getDriverPoliceClearanceCertificateUploadBtn(
        context: Context,
        document: DriverDocumentModel
    ): UploadButtonsMetadata {
        // Offers a single front-labelled button whose value is driverPoliceClearanceCertificate.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(
                    context.toFrontDocumentUploadButtonText(R.string.kiril_application_get_a_driver_police_clearance_certificate),
                    document.driverPoliceClearanceCertificate
                ),
            )
        )
    }

    /**
     * Disabled by default. ExtraDocumentUploadButtons overrides it to show the judicial_record
     * value.
     */
    open fun getJudicialRecordUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        return emptyMetadata()
    }

    /**
     * Disabled by default. PrivateDriverUploadButtons overrides it with a front-only button.
     */
    open fun getNRICUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata = emptyMetadata()


    open fun getPDVLUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata = createDocumentUploadedButtonMeta(
        buttonInfos = listOf(
            Pair(context.toFrontDocumentUploadButtonText(R.string.kiril_application_pdvl_upload_front), document.pdvl_front),
            Pair(context.toDocumentUploadButtonText(R.string.decal), document.decal),
        )
    )

    open fun getProfilePictureUploadBtn(context: Context, profilePicture: String?): UploadButtonsMetadata {
        return createDocumentUploadedButtonMeta(buttonInfos = listOf(Pair(context.getString(R.string.photo), profilePicture)))
    }


    open fun getTDVLUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // The front and back buttons take their labels from the same string resource, passed
        // through the front and back helpers.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(R.string.kiril_application_tdvl_upload_front), document.tdvl_front),
                Pair(context.toBackDocumentUploadButtonText(R.string.kiril_application_tdvl_upload_front), document.tdvl_back)
            )
        )
    }

    open fun getVehicleOwnershipUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Unlike insurance and VTI, an empty ownership list still gives an enabled slot, with one
        // labelled button whose value is null.
        return if (document.vehicle_ownership_docs.isNotEmpty()) {
            createDocumentUploadedButtonMeta(
                buttonInfos = document.vehicle_ownership_docs.toList().map { Pair(context.toDocumentUploadButtonText(R.string.vehicle_ownership_registration), it) }
            )
        } else {
            createDocumentUploadedButtonMeta(
                buttonInfos = listOf(Pair(context.toDocumentUploadButtonText(R.string.vehicle_ownership_registration), null))
            )
        }
    }

    open fun getVehicleRegisterUploadBtn(context: Context, document: DriverDocumentModel, driverType: DriverType?): UploadButtonsMetadata {
        // The default shows only vehicle_register_back under an empty label. Subclasses branch on
        // the driverType argument to change this.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair("", document.vehicle_register_back))
        )
    }
}
