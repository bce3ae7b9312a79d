/*
 * Carries what a document upload guide shows: a status, optional upload descriptions, and two
 * sample sections, each a title string resource plus an optional image string.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * Every field has a default, so an empty constructor gives NoStatus, no descriptions and no
 * images.
 */
data class DocumentGuide (
	val statusType : DocumentStatus2 = DocumentStatus2.NoStatus,
	val uploadDescription : List<DocumentDescription>? = null,
	@StringRes val carPictureSampleTitleRes : Int = R.string._9_1_2_3_motor_car_picture_sample_title,
	val carPictureSampleImage : String? = null,
	@StringRes val vehicleRegisterSampleTitleRes : Int = R.string._9_1_2_3_motor_vehicle_register_sample_title,
	val vehicleRegisterSampleImage : String? = null,
)
