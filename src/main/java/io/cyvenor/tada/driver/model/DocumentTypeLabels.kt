/*
 * Builds user-facing labels for driving-licence types and change-application types from string
 * resources, choosing the text by region and driver type, and answers two yes/no questions about a
 * change type. The Context overload of getText wraps the context in AppResources and delegates to
 * the AppResources overload, so both return the same labels. A null region or driver type matches
 * none of the specific checks and falls through to the generic branches. Several labels pass an
 * inner string as the format argument of an outer template resource.
 */
package io.cyvenor.tada.driver.model

import android.content.Context
import app.bank.display.AppResources

/**
 * The licence title is resolved first and then passed as the format argument of the private or
 * public template. For example, Thailand with Bike and Public fills the public template with the
 * motorcycle title. Every other combination, including null arguments, uses the general
 * driving-licence title.
 */
fun DrivingLicenseType.getLabel(
    resourceProvider: AppResources,
    region: RegionConfiguration? = null,
    driverType: DriverType? = null,
): String {
    val baseLicenseTitle = resourceProvider.getString(
        if (region == RegionConfiguration.THAILAND && driverType == DriverType.Bike) {
            R.string.wd_motor_cycle_license_title_small
        } else {
            R.string.wd_context_transition_document_driving_license_title
        },
    )

    return when (this) {
        DrivingLicenseType.Private ->
            resourceProvider.getString(R.string.common_private_driving_licence_number, baseLicenseTitle)
        DrivingLicenseType.Public ->
            resourceProvider.getString(R.string.common_public_driving_licence_number, baseLicenseTitle)
    }
}

fun ChangeApplicationType.getText(
    context: Context,
    region: RegionConfiguration? = null,
    driverType: DriverType? = null,
) = getText(AppResources(context), region, driverType)

/**
 * Sign-up, registration and rental never save on submit. A vehicle change saves only when the
 * region is Thailand or Hong Kong, so a null region gives false. Every other type returns true.
 */
fun ChangeApplicationType.isSubmitWithSave(region: RegionConfiguration? = null): Boolean =
    when (this) {
        ChangeApplicationType.DRIVER_SIGN_UP,
        ChangeApplicationType.VEHICLE_REGISTER,
        ChangeApplicationType.VEHICLE_RENTAL -> false

        ChangeApplicationType.VEHICLE_CHANGE -> region in listOf(RegionConfiguration.THAILAND, RegionConfiguration.HONGKONG)

        else -> true
    }

/**
 * Checks if the current [ChangeApplicationType] has passed the OblaVo verification
 * for the specified [oblavoFields].
 *
 * Currently, this function supports only the [DRIVER_VL_EXPIRY_DATE_CHANGE] type.
 *
 * @param oblavoFields The OblaVo data fields to check for verification.
 * @return `true` if the type supports OblaVo, is [DRIVER_VL_EXPIRY_DATE_CHANGE] and the
 * `vlExpiryDate` in [oblavoFields] is verified; `false` otherwise.
 */
fun ChangeApplicationType.hasPassedByOblavo(oblavoFields: OblavoFields): Boolean {
    // The OblaVo support flag is checked first. A null `vlExpiryDate` counts as not verified,
    // because only an explicit true passes.
    return this.isOblaVoSupport && when(this) {
        ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE -> oblavoFields.vlExpiryDate == true
        else -> false
    }
}

/**
 * Returns null only for sign-up, vehicle registration and rental, which have no change label. The
 * when has no else branch, so it must list every enum constant, and adding a constant means adding
 * a branch here.
 */
fun ChangeApplicationType.getText(
    resourceProvider: AppResources,
    region: RegionConfiguration? = null,
    driverType: DriverType? = null,
): String? {
    return when (this) {
        ChangeApplicationType.DRIVER_SIGN_UP,
        ChangeApplicationType.VEHICLE_REGISTER,
        ChangeApplicationType.VEHICLE_RENTAL -> null
        ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE -> resourceProvider.getString(R.string.common_vl_expiry_date)
        // A null region or a region not listed here falls to the vehicle-number label. In
        // Cambodia, only Bike drivers get the vehicle-type label.
        ChangeApplicationType.VEHICLE_CHANGE -> when (region) {
            RegionConfiguration.THAILAND -> {
                if (driverType == DriverType.Bike) {
                    resourceProvider.getString(R.string.wd_sign_up_select_motor_cycle)
                } else {
                    resourceProvider.getString(R.string.common_vehicle_license_plate_number)
                }
            }

            RegionConfiguration.HONGKONG -> resourceProvider.getString(R.string.common_vehicle_type)
            RegionConfiguration.CAMBODIA -> {
                if (driverType == DriverType.Bike) {
                    resourceProvider.getString(R.string.common_vehicle_type)
                } else {
                    resourceProvider.getString(R.string.common_vehicle_number)
                }
            }

            else -> resourceProvider.getString(R.string.common_vehicle_number)
        }
        // Outside Thailand, Delivery drivers get the generic insurance label in any region. Other
        // drivers get an expiry-date label picked by region. For example, a null region with a
        // Private driver fails the Hong Kong and US-list checks and gets the sgmy expiry label.
        ChangeApplicationType.VEHICLE_INSURANCE_CHANGE -> {
            if (region == RegionConfiguration.THAILAND) {
                if (driverType == DriverType.Bike) {
                    resourceProvider.getString(R.string.common_motor_cycle_insurance)
                } else {
                    resourceProvider.getString(R.string.common_motor_insurance)
                }
            } else {
                if (driverType == DriverType.Delivery){
                    resourceProvider.getString(R.string.common_vehicle_insurance)
                } else {
                    if (region == RegionConfiguration.HONGKONG) {
                        resourceProvider.getString(R.string.common_hk_expiry_date_label)
                    } else if (region in RegionConfiguration.usaRegionList) {
                        resourceProvider.getString(R.string.common_expiry_date_label)
                    } else {
                        resourceProvider.getString(R.string.sgmy_common_expiry_date_label)
                    }
                }

            }
        }

        // The sticker text is inserted into the shared title template, which is the same pattern
        // used for bank information and certificates below.
        ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE -> resourceProvider.getString(R.string.wt_mod_title, resourceProvider.getString(R.string.common_sticker))
        ChangeApplicationType.DRIVER_NRIC_CHANGE -> {
            if (
                region == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike
            ) {
                resourceProvider.getString(R.string.common_identification)
            } else {
                resourceProvider.getString(R.string.common_nric)
            }
        }

        // Thai Bike drivers see the ID card label. Cambodian Bike drivers see the licence text
        // wrapped in the title template. Everyone else sees the plain licence text.
        ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> {
            if (
                region == RegionConfiguration.THAILAND && driverType == DriverType.Bike
            ) {
                resourceProvider.getString(R.string.common_id_card)
            } else if (
                region == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike
            ) {
                resourceProvider.getString(R.string.wt_mod_title, resourceProvider.getString(R.string.common_driving_license))
            } else {
                resourceProvider.getString(R.string.common_driving_license)
            }

        }

        // Cambodian Bike drivers and Vietnam get the plain bank-information text. Cambodian
        // non-Bike drivers and any other region, including null, get it wrapped in the title
        // template. Colorado uses its own string.
        ChangeApplicationType.DRIVER_BANK_INFO_CHANGE -> when (region) {
            RegionConfiguration.CAMBODIA -> {
                if (driverType == DriverType.Bike) {
                    resourceProvider.getString(R.string.common_bank_information)
                } else {
                    resourceProvider.getString(R.string.wt_mod_title, resourceProvider.getString(R.string.common_bank_information))

                }
            }
            RegionConfiguration.VIETNAM -> resourceProvider.getString(R.string.common_bank_information)
            RegionConfiguration.COLORADO -> resourceProvider.getString(R.string.colorado_area_dropdown_bank)
            else -> resourceProvider.getString(R.string.wt_mod_title, resourceProvider.getString(R.string.common_bank_information))
        }
        // Colorado wraps the certificate text and every other region wraps the police-clearance
        // text, both in the same title template.
        ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE -> {
            if (region == RegionConfiguration.COLORADO) {
                resourceProvider.getString(R.string.wt_mod_title, resourceProvider.getString(R.string.common_certificate))
            } else {
                resourceProvider.getString(R.string.wt_mod_title, resourceProvider.getString(R.string.common_police_clearance))
            }
        }

        ChangeApplicationType.DRIVER_TDIP_CHANGE -> resourceProvider.getString(R.string.wt_mod_title_tdip)
        ChangeApplicationType.VEHICLE_REGISTER_CHANGE -> resourceProvider.getString(R.string.common_vehicle_registration)
        ChangeApplicationType.VEHICLE_INSPECTION_CHANGE -> resourceProvider.getString(R.string.common_vehicle_inspection_title)
    }
}
