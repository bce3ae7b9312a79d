/*
 * Gathers every field for an hourly rental upload into one immutable value, and every property is
 * nullable.
 */
package app.booking

import java.io.File

/**
 * Each image appears as a body string, a File and a key, kept as separate fields with nothing
 * linking them.
 */
data class UploadHourlyRentalDataParam(
    val plate: String?,
    val maker: String?,
    val model: String?,
    val color: String?,
    val carType: Int?,
    val phDecalImageBody: String?,
    val phDecalFile: File?,
    val company: String?,
    val bookingConfirmationImageBody: String?,
    val bookingConfirmationFile: File?,
    val bookingConfirmationNumber: String?,
    val rentalStartAt: String?,
    val rentalEndAt: String?,
    val userId: String?,
    val userModel: String?,
    val userRegion: String?,
    val userDriverType: String?,
    val userCity: String?,
    val bookingConfirmationImageKey: String?,
    val phDecalImageKey: String?
)
