/*
 * Declares the Retrofit contract for the delivery service: each method maps one HTTP call onto a
 * path under /delivery/v1, and Retrofit builds the implementation at runtime. Every path starts
 * with a slash, so it resolves against the host root of the configured base URL and replaces any
 * path the base URL carries. Observable-returning methods need an RxJava call adapter on the
 * Retrofit instance and send nothing until subscribed. Suspend methods return the decoded body
 * directly and throw on a non-2xx status. Several routes appear twice, as Observable and suspend
 * or with and without a JSON body, so callers choose the calling style, not the route.
 */
package app.driver.api

import okhttp3.MultipartBody

import com.prisania.easiway.ewsharedlibrary.Models.Params.DeliveryFailParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.AvailableDeliveryFailReason
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse

import io.reactivex.Observable

import io.cyvenor.tada.driver.model.DeliveryRequest
import io.cyvenor.tada.driver.model.param.BuildMessageTempleteParam
import io.cyvenor.tada.driver.model.param.DeliveryConfirmTransferOrderParam
import io.cyvenor.tada.driver.model.param.DeliveryDepositRideParam
import io.cyvenor.tada.driver.model.param.DeliveryIdParam
import io.cyvenor.tada.driver.model.param.DeliveryKeyInUpdateParam
import io.cyvenor.tada.driver.model.param.DeliveryPayParam
import io.cyvenor.tada.driver.model.param.DeliveryUpdateStatusParam
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentFallbackParam
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentParam
import io.cyvenor.tada.driver.model.param.RequestedRideCreateDto
import io.cyvenor.tada.driver.model.param.UpdateDeliveryMoldParam
import io.cyvenor.tada.driver.model.param.WaitOrCheckAdminRideParam
import io.cyvenor.tada.driver.model.response.BuildMessageTempleteResponse
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryKeyInResponse
import io.cyvenor.tada.driver.model.response.DeliveryPayFallbackRespone
import io.cyvenor.tada.driver.model.response.DeliveryPickupVerifyPaymentResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.DeliveryTagResponse
import io.cyvenor.tada.driver.model.response.PagedWarehouse
import io.cyvenor.tada.driver.model.response.RequestedRide
import io.cyvenor.tada.driver.model.response.RequestedRideResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds no state of its own; any ordering between calls, such as a prepare step before a finish
 * step, is left to callers and this declaration enforces none.
 */
interface DeliveryApi {
    /**
     * Retrofit substitutes {id} into the path and URL-encodes it, so an id containing a slash
     * becomes %2F rather than an extra path segment.
     */
    @GET("/delivery/v1/delivery/{id}")
    fun deliveryShow(@Path("id") id: String): Observable<Delivery>

    /**
     * This is the list-level fail route, separate from the per-id fail route further down; both
     * send DeliveryFailParam, but this one answers with a list of deliveries.
     */
    @POST("/delivery/v1/delivery/fail")
    fun deliveryListFail(@Body params: DeliveryFailParam): Observable<List<Delivery>>

    /**
     * Same POST as above; the suspend form needs no Rx adapter and raises HTTP errors as an
     * exception at the call site instead of through onError.
     */
    @POST("/delivery/v1/delivery/fail")
    suspend fun deliveryListFailAsSuspend(@Body params: DeliveryFailParam): List<Delivery>

    /**
     * The caller builds the multipart parts. Retrofit skips a null list and adds each element of a
     * non-null list as its own part, so body and files end up in one flat sequence of parts.
     */
    @Multipart
    @POST("/delivery/v1/delivery/return_form")
    fun updateDeliveryListReturn(@Part body: List<MultipartBody.Part>? = null,
                                 @Part files: List<MultipartBody.Part>? = null): Observable<List<Delivery>>

    @Multipart
    @POST("/delivery/v1/delivery/return_form")
    suspend fun updateDeliveryListReturnAsSuspend(@Part body: List<MultipartBody.Part>? = null,
                                 @Part files: List<MultipartBody.Part>? = null): List<Delivery>

    /**
     * Sends the status param as JSON; compare the per-id prepare_return route below, which posts
     * no body at all.
     */
    @POST("/delivery/v1/delivery/prepare_return")
    fun updateDeliveryListStatusAsPrepareReturn(@Body params: DeliveryUpdateStatusParam): Observable<List<Delivery>>

    /**
     * PUT on the bare delivery path with the id in the URL; deliveryListUpdateStatus sends the
     * same param type to the fixed /update path and gets a list back.
     */
    @PUT("/delivery/v1/delivery/{id}")
    fun deliveryUpdateStatus(@Path("id") id: String,
                             @Body params: DeliveryUpdateStatusParam): Observable<Delivery>

    @PUT("/delivery/v1/delivery/update")
    fun deliveryListUpdateStatus(@Body params: DeliveryUpdateStatusParam): Observable<List<Delivery>>

    @POST("/delivery/v1/delivery/{id}/prepare_return")
    fun updateDeliveryStatusAsPrepareReturn(@Path("id") id: String): Observable<Delivery>

    @POST("/delivery/v1/delivery/{id}/fail")
    fun deliveryFail(@Path("id") id: String,
                     @Body params: DeliveryFailParam): Observable<Delivery>

    /**
     * body is non-null and always sent as one part, while a null imagesDone adds no parts; unlike
     * most multipart routes here, this one is a PUT.
     */
    @Multipart
    @PUT("/delivery/v1/delivery/{id}/update_info_with_file")
    fun updateDeliveryWithFile(
        @Path("id") id: String,
        @Part body: MultipartBody.Part,
        @Part imagesDone: List<MultipartBody.Part>? = null
    ): Observable<Delivery>

//    update_price_with_file
    @Multipart
    @PUT("/delivery/v1/delivery/{id}/update_price_with_file")
    fun deliveryUpdatePriceWithFile(
        @Path("id") id: String,
        @Part body: List<MultipartBody.Part>? = null,
        @Part files: List<MultipartBody.Part>? = null
    ): Observable<SimpleResponse>


    /**
     * JSON counterpart of updateDeliveryWithFile: it targets update_info instead of
     * update_info_with_file and carries DeliveryKeyInUpdateParam instead of multipart parts.
     */
    @PUT("/delivery/v1/delivery/{id}/update_info")
    fun updateDelivery(@Path("id") id: String,
                             @Body params: DeliveryKeyInUpdateParam): Observable<Delivery>

    /**
     * This is the only POST under deliveryRequests; {id} fills that path while the body carries
     * DeliveryIdParam.
     */
    @POST("/delivery/v1/deliveryRequests/{id}/link")
    fun postLinkDeliveryRequest(@Path("id") id:String,
                               @Body params: DeliveryIdParam): Observable<SimpleResponse>


    /**
     * keyInType goes out as a query string, so keyInType 2 requests
     * /delivery/v1/delivery/key_in/me?keyInType=2.
     */
    @GET("/delivery/v1/delivery/key_in/me")
    fun fetchKeyInMe(@Query("keyInType") keyInType: Int): Observable<DeliveryKeyInResponse>

    /**
     * Returns Observable<Unit>, so any response body is discarded and subscribers learn only
     * success or failure.
     */
    @DELETE("/delivery/v1/delivery/key_in/{id}")
    fun deleteKeyIn(@Path("id") id: String): Observable<Unit>


    /**
     * Multipart finish exists only as a suspend function, so callers must run inside a coroutine.
     */
    @Multipart
    @POST("/delivery/v1/delivery/{id}/finish")
    suspend fun deliveryFinish(@Path("id") id: String,
                               @Part body: List<MultipartBody.Part>? = null,
                               @Part files: List<MultipartBody.Part>? = null): Delivery

    @POST("/delivery/v1/delivery/retry")
    fun retryDeliveryListStatusSelected(@Body params: DeliveryUpdateStatusParam): Observable<List<Delivery>>

    /**
     * The per-id retry posts no body, whereas the list form above carries
     * DeliveryUpdateStatusParam.
     */
    @POST("/delivery/v1/delivery/{id}/retry")
    fun retryDeliveryStatusSelected(@Path("id") id: String): Observable<Delivery>

    /**
     * Each image is a single optional part and Retrofit skips a null one, so passing only
     * imageBack sends just that part.
     */
    @Multipart
    @POST("/delivery/v1/delivery/{id}/return")
    fun updateDeliveryReturn(@Path("id") id: String,
                          @Part imageFront: MultipartBody.Part? = null,
                          @Part imageBack: MultipartBody.Part? = null): Observable<Delivery>


    /**
     * Here body is one optional part rather than a list, unlike return_form. The by_id route below
     * has the identical signature and differs only in its path.
     */
    @Multipart
    @POST("/delivery/v1/delivery/pickup_with_file")
    suspend fun deliveryListPickupWithFileRequest(@Part body: MultipartBody.Part? = null,
                          @Part files: List<MultipartBody.Part>? = null): List<Delivery>


    @Multipart
    @POST("/delivery/v1/delivery/pickup_with_file_by_id")
    suspend fun deliveryListPickupWithFileByIdRequest(@Part body: MultipartBody.Part? = null,
                                                      @Part files: List<MultipartBody.Part>? = null): List<Delivery>

    @POST("/delivery/v1/delivery/prepare_pickup")
    fun preparePickUpDeliveryList(@Body params: DeliveryUpdateStatusParam): Observable<List<Delivery>>

    /**
     * prepare_finish comes as a list form taking the status param and a per-id form with no body,
     * mirroring the prepare_return pair.
     */
    @POST("/delivery/v1/delivery/prepare_finish")
    fun prepareFinishDeliveryList(@Body params: DeliveryUpdateStatusParam): Observable<List<Delivery>>

    @POST("/delivery/v1/delivery/{id}/prepare_finish")
    fun prepareFinishDelivery(@Path("id") id: String): Observable<Delivery>


    @POST("/delivery/v1/delivery/{id}/pay")
    fun createPay(@Path("id") id: String, @Body params: DeliveryPayParam): Observable<Delivery>

    /**
     * Unlike createPay, this posts no body and only returns the delivery in its current
     * server-side state.
     */
    @POST("/delivery/v1/delivery/{id}/check_payment")
    fun checkPayment(@Path("id") id: String): Observable<Delivery>


    @POST("/delivery/v1/delivery/{id}/buildMessageTemplate")
    suspend fun requestBuildMessageTemplate(@Path("id") id: String,
                                            @Body params: BuildMessageTempleteParam): BuildMessageTempleteResponse

    @POST("/delivery/v1/delivery/pickup/verifyPayment")
    suspend fun requestDeliveryPickupVerifyPayment(
        @Body params: DeliveryVerifyPaymentParam
    ): DeliveryPickupVerifyPaymentResponse

    /**
     * The fallback sits at a sub-path of verifyPayment and has its own param and response types,
     * so the two calls' results are not interchangeable.
     */
    @POST("/delivery/v1/delivery/pickup/verifyPayment/fallback")
    suspend fun requestDeliveryPickupVerifyPaymentFallback(
        @Body params: DeliveryVerifyPaymentFallbackParam
    ): DeliveryPayFallbackRespone


    // Delivery Request

     @GET("/delivery/v1/deliveryRequests/{id}")
     fun getDeliveryRequest(
        @Path("id") id: String
     ): Observable<DeliveryRequest>


    /**
     * Blocking and suspend variants share this GET.
     */
    @GET("/delivery/v1/delivery/ride/{id}")
    fun deliveryGetRide(@Path("id") id: String) : Observable<DeliveryRideModel>

    @GET("/delivery/v1/delivery/ride/{id}")
    suspend fun deliveryGetRideAsSuspend(@Path("id") id: String) : DeliveryRideModel

    /**
     * POSTs to the same ride path that the GET above reads.
     */
    @POST("/delivery/v1/delivery/ride/{id}")
    fun deliveryAssignRide(@Path("id") id: String) : Observable<DeliveryRideModel>

    @POST("/delivery/v1/delivery/ride/{id}/deposit")
    fun deliveryDepositRide(@Path("id") id: String,
                            @Body params: DeliveryDepositRideParam) : Observable<DeliveryRideModel>
    /**
     * waitAdminRide is overloaded on one route: this form posts an empty body and the next sends
     * WaitOrCheckAdminRideParam as JSON, and Kotlin picks the form by argument count.
     */
    @POST("/delivery/v1/delivery/ride/{id}/wait_admin")
    fun waitAdminRide(@Path("id") id: String) : Observable<DeliveryRideModel>

    @POST("/delivery/v1/delivery/ride/{id}/wait_admin")
    fun waitAdminRide(@Path("id") id: String, @Body param : WaitOrCheckAdminRideParam) : Observable<DeliveryRideModel>

    /**
     * The suspend counterparts keep the same two shapes under a different name, so the body or
     * no-body choice works the same way.
     */
    @POST("/delivery/v1/delivery/ride/{id}/wait_admin")
    suspend fun waitAdminRideCheckAsSuspend(@Path("id") id: String, @Body param : WaitOrCheckAdminRideParam) : DeliveryRideModel

    @POST("/delivery/v1/delivery/ride/{id}/wait_admin")
    suspend fun waitAdminRideCheckAsSuspend(@Path("id") id: String) : DeliveryRideModel


    @POST("/delivery/v1/delivery/ride/{id}/cancel")
    fun deliveryCancelRide(@Path("id") id: String) : Observable<DeliveryRideModel>

    @POST("/delivery/v1/delivery/ride/{id}/ignore_confirm")
    fun ignoreAdminConfirm(@Path("id") id: String) : Observable<DeliveryRideModel>

    /**
     * This is the same body and no-body overload pair as wait_admin.
     */
    @POST("/delivery/v1/delivery/ride/{id}/check_admin")
    suspend fun checkAdminRide(
        @Path("id") id: String,
        @Body param : WaitOrCheckAdminRideParam) : DeliveryRideModel


    @POST("/delivery/v1/delivery/ride/{id}/check_admin")
    suspend fun checkAdminRide(@Path("id") id: String,
    ) : DeliveryRideModel

    /**
     * PUT on the ride path, parallel to deliveryUpdateStatus but answering with DeliveryRideModel.
     */
    @PUT("/delivery/v1/delivery/ride/{id}")
    fun deliveryUpdateStatusRide(@Path("id") id: String,
                                 @Body params: DeliveryUpdateStatusParam): Observable<DeliveryRideModel>

    @POST("/delivery/v1/delivery/ride/{id}/release")
    fun deliveryReleaseRide(@Path("id") id: String) : Observable<DeliveryRideModel>

    @PUT("/delivery/v1/delivery/{id}/mold")
    fun updateDeliveryMold(@Path("id") id: String, @Body params: UpdateDeliveryMoldParam): Observable<Delivery>

    // Requested Ride
    @GET("/delivery/v1/requested_rides/me")
    fun fetchActiveRequestRide(): Observable<RequestedRideResponse>

    /**
     * Creation lives under /delivery/v1/delivery/requested_rides, while the fetch above reads
     * /delivery/v1/requested_rides/me, which has no extra delivery segment.
     */
    @POST("/delivery/v1/delivery/requested_rides")
    fun createRequestedRide(@Body params: RequestedRideCreateDto): Observable<RequestedRide>


    /**
     * All four query values are non-null and sent on every call, for example
     * ?region=R&available=true&pageToken=0&pageSize=20.
     */
    @GET("/delivery/v1/delivery/warehouse")
    fun getWarehouseList(
      @Query("region") region: String, 
      @Query("available") available: Boolean, 
      @Query("pageToken") pageToken: Int,
      @Query("pageSize") pageSize: Int
    ): Observable<PagedWarehouse>

    @POST("/delivery/v1/delivery/{deliveryId}/confirm_transfer_order")
    fun confirmTransferOrder(
       @Path("deliveryId") deliveryId: String,
       @Body params: DeliveryConfirmTransferOrderParam
    ): Observable<Delivery>

    @GET("/delivery/v1/delivery/fail_or_cancel_reason")
    suspend fun getAvailableDeliveryFailOrCancelReasonTypes(
        @Query("phase") phase: Int,
        @Query("lang") lang: String,
        @Query("region") region: String,
    ): AvailableDeliveryFailReason

    /**
     * A List<Int> query repeats the key once per element, so type listOf(1, 2) with the defaults
     * gives ?region=R&type=1&type=2&pageToken=0&pageSize=40, and an empty list sends no type key.
     */
    @GET("/delivery/v1/delivery/tags")
    suspend fun getDeliveryTag(@Query("region") region: String,
                               @Query("type") type: List<Int>,
                               @Query("pageToken") pageToken: Int = 0,
                               @Query("pageSize") pageSize: Int = 40): DeliveryTagResponse


    /**
     * The colon is literal path text after the substituted id, so id abc requests
     * /delivery/v1/delivery/abc:schedulable_id. preserveParcelCurrency is always sent, as true
     * unless the caller passes false.
     */
    @GET("/delivery/v1/delivery/{id}:schedulable_id")
    fun showSchedulableByDeliveryId(
        @Path("id") id: String,
        @Query("preserveParcelCurrency") preserveParcelCurrency: Boolean = true
    ): Observable<Delivery>


    /**
     * Same shape as the lookup above; the three schedulable lookups differ only in the suffix
     * after the colon.
     */
    @GET("/delivery/v1/delivery/{id}:schedulable_parcel_id")
    fun showSchedulableByParcelId(
        @Path("id") id: String,
        @Query("preserveParcelCurrency") preserveParcelCurrency: Boolean = true
    ): Observable<Delivery>

    @GET("/delivery/v1/delivery/{id}:schedulable_delivery_request_id")
    fun showSchedulableByRequestId(
        @Path("id") id: String,
        @Query("preserveParcelCurrency") preserveParcelCurrency: Boolean = true
    ): Observable<Delivery>

    /**
     * Suspend lookup whose suffix has no schedulable prefix; it shares the preserveParcelCurrency
     * default of true.
     */
    @GET("/delivery/v1/delivery/{id}:delivery_request_id")
    suspend fun showByDeliveryRequestId(
        @Path("id") id: String,
        @Query("preserveParcelCurrency") preserveParcelCurrency: Boolean = true
    ): Delivery
}
