/*
 * Declares the suspend calls the driver app makes around deliveries: configuration and tags,
 * looking up a delivery, reading, updating and confirming rides, routes, failure reasons,
 * finishing deliveries with multipart parts, pickup payment verification with a fallback request,
 * and message templates. Two members are plain functions for multipart data; all the others must
 * run inside a coroutine.
 */
package app.driver.repository

import com.prisania.easiway.ewsharedlibrary.Models.Responses.AvailableDeliveryFailReason
import io.cyvenor.tada.driver.model.CacheMultiPartModel
import io.cyvenor.tada.driver.model.param.BuildMessageTempleteParam
import io.cyvenor.tada.driver.model.param.CreateRouteParam
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentFallbackParam
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.param.WaitOrCheckAdminRideParam
import io.cyvenor.tada.driver.model.response.BuildMessageTempleteResponse
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import io.cyvenor.tada.driver.model.response.DeliveryPayFallbackRespone
import io.cyvenor.tada.driver.model.response.DeliveryPickupVerifyPaymentResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.DeliveryTagResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import okhttp3.MultipartBody
import java.io.File

interface DeliveryApi {

    suspend fun getDeliveryConfig(shouldFetch: Boolean): DeliveryConfigResponse
    suspend fun getDeliveryTag(region: String, type: List<Int>): DeliveryTagResponse

    suspend fun showByDeliveryRequestId(id: String): Delivery

    /**
     * This and checkAdminRideConfirm take the same nullable parameter, so a caller may pass null,
     * and both yield a DeliveryRideModel.
     */
    suspend fun waitAdminRideCheckAsSuspend(rideId: String, param: WaitOrCheckAdminRideParam?): DeliveryRideModel

    suspend fun getRideAsSuspend(rideId: String): DeliveryRideModel

    /**
     * Unlike the other ride calls, this returns a RideModel rather than a DeliveryRideModel.
     */
    suspend fun updateRideAsSuspend(rideId: String, ride: UpdateRideParam): RideModel

    suspend fun createRouteAsSuspend(rideId: String, param: CreateRouteParam): RoutePolyLineResponse

    suspend fun checkAdminRideConfirm(rideId: String, param: WaitOrCheckAdminRideParam?): DeliveryRideModel

    suspend fun getTargetRoute(rideId: String): RoutePolyLineResponse

    suspend fun getAvailableDeliveryFailReasonTypes(phase: Int, lang: String, region: String): AvailableDeliveryFailReason

    /**
     * Not suspending and returning nothing, so it acts only through side effects and can be called
     * outside a coroutine.
     */
    fun setMultiPartData(multiPartModel: CacheMultiPartModel)

    /**
     * Both the file and the result are nullable, so callers must handle getting no part back.
     */
    fun prepareFilePart(
        partName: String,
        currentFile: File?
    ): MultipartBody.Part?

    suspend fun finishDelivery(deliveryId: String,
                               bodyParts: java.util.ArrayList<MultipartBody.Part>?,
                               fileParts: ArrayList<MultipartBody.Part>?): Delivery

    /**
     * Both part lists are nullable; unlike finishDelivery it takes no delivery id and returns a
     * list of deliveries.
     */
    suspend fun updateDeliveryListReturnAsSuspend(bodyParts: java.util.ArrayList<MultipartBody.Part>?,
                                                  fileParts: ArrayList<MultipartBody.Part>?): List<Delivery>

    suspend fun requestDeliveryPickupVerifyPayment(deliveryVerifyPaymentParam: DeliveryVerifyPaymentParam): DeliveryPickupVerifyPaymentResponse

    /**
     * Uses its own parameter and response types, separate from requestDeliveryPickupVerifyPayment.
     */
    suspend fun requestDeliveryPickupVerifyPaymentFallback(deliveryVerifyPaymentFallbackParam: DeliveryVerifyPaymentFallbackParam): DeliveryPayFallbackRespone

    suspend fun requestBuildMessageTemplate(id: String, params: BuildMessageTempleteParam): BuildMessageTempleteResponse
}
