/*
 * Implements the car rental API by turning each call into a request on the driver API client and
 * mapping results into app data models with the imported toData extensions. Car model search
 * results are kept in an in-memory list that later searches reuse until a caller forces a fetch or
 * clears it. Uploading and editing a car build the same JSON body and optional image parts, and
 * differ only in the client method they call.
 */
package app.driver.repository

import app.booking.CheckBookingConfirmationDataModel
import app.booking.SearchCarModelMakerDataModel
import app.booking.UpdateTribeBookingDataModel
import app.booking.UploadHourlyRentalDataParam
import app.checkbooking.UpdateTribeBookingResponse
import app.driver.api.DriverGlobalHandlingApiClient
import app.extension.toJsonRequestBody
import app.extension.toMultipartBodyPart
import app.mapper.VehicleDetailMapper.toData; import app.mapper.RentalPeriodMapper.toData; import app.mapper.VehicleBookingMapper.toData
import app.rental.upload.HourlyRentalUploadRequestModel
import app.rental.upload.RentalSearchCriteria
import carrental.CarRentalApi
import okhttp3.MultipartBody

class DocumentDataRepository(private val api: DriverGlobalHandlingApiClient) : CarRentalApi {

    /**
     * Holds the results of the last fetched search, whatever search terms were used; an empty list
     * means nothing is cached.
     */
    private val cachedCarModels = mutableListOf<SearchCarModelMakerDataModel>()

    override suspend fun searchCarModelMaker(
        param: RentalSearchCriteria,
        shouldFetch: Boolean
    ): List<SearchCarModelMakerDataModel> {
        // The cache is used only when it is non-empty and shouldFetch is false; e.g. with three
        // cached models and shouldFetch false, those three come back with no request, while an
        // empty cache always goes to the network.
        if (cachedCarModels.isEmpty().not() && shouldFetch.not()) return cachedCarModels
        return api.searchVehicleModels(param.search, param.region, param.city, param.driverType)
            .map { it.toData() }
            .also {
                // Clearing first makes the cache hold just this result instead of appending to it;
                // if the request throws, this block never runs and the old cache stays.
                clearCacheSearchCarModelMaker()
                cachedCarModels.addAll(it)
            }
    }

    override fun clearCacheSearchCarModelMaker() {
        cachedCarModels.clear()
    }

    /**
     * Sends the request model as a JSON form part named body with no file name, alongside
     * whichever image files are present.
     */
    override suspend fun uploadCarUpdate(dataParam: UploadHourlyRentalDataParam) {
        val params = HourlyRentalUploadRequestModel(
            userId = dataParam.userId,
            userModel = dataParam.userModel,
            userRegion = dataParam.userRegion,
            userDriverType = dataParam.userDriverType,
            userCity = dataParam.userCity,
            bookingConfirmationNumber = dataParam.bookingConfirmationNumber,
            rentalStartAt = dataParam.rentalStartAt,
            rentalEndAt = dataParam.rentalEndAt,
            maker = dataParam.maker,
            model = dataParam.model,
            color = dataParam.color,
            carType = dataParam.carType,
            plate = dataParam.plate,
            company = dataParam.company,
            // image key
            bookingConfirmationImageKey = dataParam.bookingConfirmationImageKey,
            phDecalImageKey = dataParam.phDecalImageKey,
            // image body
            bookingConfirmationImageBody = dataParam.bookingConfirmationImageBody,
            phDecalImageBody = dataParam.phDecalImageBody
        )
        // Each file is optional and filterNotNull drops missing ones, so 0 to 2 parts go out; e.g.
        // only phDecalFile set gives a single phDecalImage part.
        val fileParams = listOf(
            dataParam.bookingConfirmationFile?.toMultipartBodyPart("bookingConfirmationImage"),
            dataParam.phDecalFile?.toMultipartBodyPart("phDecalImage")
        ).filterNotNull()
        api.uploadCarUpdate(
            body = listOf(MultipartBody.Part.createFormData("body", null, params.toJsonRequestBody())),
            files = fileParams
        )
    }

    /**
     * The response is returned as the client gives it, with no mapping.
     */
    override suspend fun cancelTribeBooking(rentalId: String): UpdateTribeBookingResponse {
        return api.cancelTribeBooking(rentalId)
    }

    override suspend fun syncTribeBooking(rentalId: String): UpdateTribeBookingDataModel {
        return api.syncTribeBooking(rentalId).toData()
    }

    override suspend fun checkBookingConfirmationNumber(bookingConfirmationNumber: String): CheckBookingConfirmationDataModel {
        return api.checkBookingConfirmationNumber(bookingConfirmationNumber).toData()
    }

    /**
     * Builds exactly the same body and file parts as uploadCarUpdate, so a field change must be
     * made in both methods.
     */
    override suspend fun editCarUpdate(dataParam: UploadHourlyRentalDataParam) {
        val params = HourlyRentalUploadRequestModel(
            userId = dataParam.userId,
            userModel = dataParam.userModel,
            userRegion = dataParam.userRegion,
            userDriverType = dataParam.userDriverType,
            userCity = dataParam.userCity,
            bookingConfirmationNumber = dataParam.bookingConfirmationNumber,
            rentalStartAt = dataParam.rentalStartAt,
            rentalEndAt = dataParam.rentalEndAt,
            maker = dataParam.maker,
            model = dataParam.model,
            color = dataParam.color,
            carType = dataParam.carType,
            plate = dataParam.plate,
            company = dataParam.company,
            // image key
            bookingConfirmationImageKey = dataParam.bookingConfirmationImageKey,
            phDecalImageKey = dataParam.phDecalImageKey,
            // image body
            bookingConfirmationImageBody = dataParam.bookingConfirmationImageBody,
            phDecalImageBody = dataParam.phDecalImageBody
        )
        val fileParams = listOf(
            dataParam.bookingConfirmationFile?.toMultipartBodyPart("bookingConfirmationImage"),
            dataParam.phDecalFile?.toMultipartBodyPart("phDecalImage")
        ).filterNotNull()
        api.editCarUpdate(
            body = listOf(MultipartBody.Part.createFormData("body", null, params.toJsonRequestBody())),
            files = fileParams
        )
    }
}
