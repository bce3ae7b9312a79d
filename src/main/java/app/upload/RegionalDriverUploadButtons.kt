/*
 * Builds upload buttons for the regional driver set, overriding insurance, driving license and
 * vehicle register. Each override first picks a string resource and then builds enabled metadata.
 * The Thailand-specific title is used only when the region is THAILAND and the driver type is
 * Bike; every other combination gets the generic title.
 */
package app.upload

import android.content.Context
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFrontDocumentUploadButtonText
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.UploadButtonsMetadata

class RegionalDriverUploadButtons : DocumentUploadButtons() {
    override fun getCommercialInsuranceUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Both conditions are required. A Thailand document of any other driver type, or a Bike
        // document from another region, gets the generic title.
        val title = if (document.region == RegionConfiguration.THAILAND && document.driverType == DriverType.Bike) {
            R.string.thailand_commercial_insurance_upload_button_title
        } else {
            R.string.commercial_insurance_upload_button_title
        }

        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.toFrontDocumentUploadButtonText(title), document.insurance_docs.firstOrNull()))
        )
    }

    override fun getDriverLicenseUploadBtn(context: Context, document: DriverDocumentModel): UploadButtonsMetadata {
        // Uses the same Thailand-and-Bike rule as insurance. Only the front of the license is
        // offered.
        val title = if (document.region == RegionConfiguration.THAILAND && document.driverType == DriverType.Bike) {
            R.string.thailand_driving_license_title
        } else {
            R.string.driving_license_upload_button_title
        }

        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(Pair(context.toFrontDocumentUploadButtonText(title), document.driving_license_front))
        )
    }

    override fun getVehicleRegisterUploadBtn(context: Context, document: DriverDocumentModel, driverType: DriverType?): UploadButtonsMetadata {
        // Unlike the other two overrides, this one checks the driverType argument rather than
        // document.driverType, so the two can disagree.
        val title = if (document.region == RegionConfiguration.THAILAND && driverType == DriverType.Bike) {
            R.string.kiril_application_vehicle_registration_th
        } else {
            R.string.driver_app_fragment_application_common_button_text_vehicle_register
        }

        // The front button carries vehicle_register and the back button carries
        // vehicle_register_back. Both labels come from the same title, and labels are hidden.
        return createDocumentUploadedButtonMeta(
            buttonInfos = listOf(
                Pair(context.toFrontDocumentUploadButtonText(title), document.vehicle_register),
                Pair(context.toBackDocumentUploadButtonText(title), document.vehicle_register_back),
            ),
            hideImageBtnLabels = true,
        )
    }
}
