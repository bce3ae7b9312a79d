package io.cyvenor.tada.driver.ui.registration.carmodel.usa

/** Limits of the car model form. */
object Constants {
    /** The longest plate the plate pattern accepts. */
    const val VALID_PLATE_NUMBER_LENGTH = 8
}
