/*
 * Converts hourly rental form data into the car rental API's upload model and sends it as either
 * an edit or a new record. Callers fill UploadHourlyRentalDomainParam, wrap it in Param with an
 * isEdit flag, and call the use case, which passes its dispatcher to the UseCase base class.
 */
package app.document.usecase

import app.booking.UploadHourlyRentalDataParam
import carrental.CarRentalApi
import core.usecase.UseCase
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * UseCase to create or edit an hourly rental car update
 */
class HourlyRentalUpdateUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentRepository: CarRentalApi
) : UseCase<HourlyRentalUpdateUseCase.Param, Unit>(dispatcher) {

    /**
     * Copies every field one to one, except the two image bodies, which depend on whether a new
     * file is attached.
     */
    override suspend fun execute(parameters: Param) {
        val p = parameters.uploadParam
        // If phDecalFile is set, phDecalImageBody is sent as the literal "newfile" whatever the
        // caller passed; if it is null, the caller's body is kept. bookingConfirmationImageBody
        // follows the same rule with bookingConfirmationFile.
        val d = UploadHourlyRentalDataParam(
            plate = p.plate,
            maker = p.maker,
            model = p.model,
            color = p.color,
            carType = p.carType,
            phDecalImageBody = if (p.phDecalFile == null) p.phDecalImageBody else "newfile",
            phDecalFile = p.phDecalFile,
            company = p.company,
            bookingConfirmationImageBody = if (p.bookingConfirmationFile == null) p.bookingConfirmationImageBody else "newfile",
            bookingConfirmationFile = p.bookingConfirmationFile,
            bookingConfirmationNumber = p.bookingConfirmationNumber,
            rentalStartAt = p.rentalStartAt,
            rentalEndAt = p.rentalEndAt,
            userId = p.userId,
            userModel = p.userModel,
            userRegion = p.userRegion,
            userDriverType = p.userDriverType,
            userCity = p.userCity,
            bookingConfirmationImageKey = p.bookingConfirmationImageKey,
            phDecalImageKey = p.phDecalImageKey
        )
        // Both branches send the same mapped object and return nothing, so only the flag decides
        // between editCarUpdate and uploadCarUpdate.
        if (parameters.isEdit) {
            //For edit data
            documentRepository.editCarUpdate(d)
        } else {
            //For create data
            documentRepository.uploadCarUpdate(d)
        }
    }

    /**
     * Only the two image bodies are non-null, because execute sends them whenever the matching
     * file is null.
     */
    data class UploadHourlyRentalDomainParam(
        val plate: String?,
        val maker: String?,
        val model: String?,
        val color: String?,
        val carType: Int?,
        val phDecalImageBody: String,
        val phDecalFile: File?,
        val company: String?,
        val bookingConfirmationImageBody: String,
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
        val phDecalImageKey: String?,
    )

    data class Param(
        val isEdit: Boolean,
        val uploadParam: UploadHourlyRentalDomainParam
    )

}
