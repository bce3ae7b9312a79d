/*
 * Declares the driver app's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * requests at runtime. Each annotation gives the verb and path. @Path values fill the braces,
 * @Query values become the query string, and @Body objects go through the configured converter.
 * The paths cover many backend service prefixes, including ride, dispatch, member, balance, pay,
 * inbox, incentive, place, tutorial and penalty. Many endpoints are declared twice, once as an
 * RxJava stream and once as a suspend call, so choosing between them picks a calling style, not a
 * different server operation. The interface holds no state, and the typealias at the end names the
 * same type, so either name accepts the same instance.
 */
package app.driver.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import usecase.PreFraudsCheckParam
import usecase.ReceivedPingParam
import usecase.RequestPayLiabilityParam
import usecase.RideTypesUpdateParam

import app.models2.PlaceApiDto

import io.reactivex.Observable
import io.reactivex.Completable

import app.checkbooking.CheckBookingConfirmationResponse
import app.checkbooking.HourlyRentalApprovedResponse
import app.checkbooking.HourlyRentalMeResponse
import app.checkbooking.SearchCarModelMakerResponse
import app.checkbooking.UpdateTribeBookingResponse

import app.driver.features.DriverAvailableConfigRequest
import app.driver.features.DriverAvailableConfigResponse
import app.driver.features.PetServiceStatusResponse

import driver.referral.UserIdsRequest

import app.response.BusinessCooperationAgreementResponse
import app.response.RegistrationCertificateResponse
import app.response.WithholdingTaxCertificateResponse

import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.AutoDispatchParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.AvailableCancelReasonDto
import com.prisania.easiway.ewsharedlibrary.Models.Params.BulkGpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.DocumentSettingParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.MonthlyEarningParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.OnlineParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.RegisterMobileParam
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.HeatMapResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel

import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.BankAccountInfoApiDto
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.DynamicHotZoneModel
import io.cyvenor.tada.driver.model.HotZoneModel
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.LoanInfoDto
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.Paged
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel
import io.cyvenor.tada.driver.model.ReportSubmitOpinionDto
import io.cyvenor.tada.driver.model.location.SavedLocationRequestBody
import io.cyvenor.tada.driver.model.location.SavedLocationResponse
import io.cyvenor.tada.driver.model.param.BankAccountInfoParam
import io.cyvenor.tada.driver.model.param.BusinessCooperationAgreementParam
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import io.cyvenor.tada.driver.model.param.CheckForgeryParam
import io.cyvenor.tada.driver.model.param.CheckPlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.CreateRouteParam
import io.cyvenor.tada.driver.model.param.DeregisterParam
import io.cyvenor.tada.driver.model.param.DownloadRegistrationCertificateParam
import io.cyvenor.tada.driver.model.param.EtaSelectParam
import io.cyvenor.tada.driver.model.param.GeneratePlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GetHeatMapsParam
import io.cyvenor.tada.driver.model.param.GetNonceParam
import io.cyvenor.tada.driver.model.param.GetRouteRequestParam
import io.cyvenor.tada.driver.model.param.MeterRideParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.RateParam
import io.cyvenor.tada.driver.model.param.RecordCallToActionRequest
import io.cyvenor.tada.driver.model.param.RequestPinRegisterParam
import io.cyvenor.tada.driver.model.param.RequestPinVerificationParam
import io.cyvenor.tada.driver.model.param.RequestWithholdingTaxCertificateParam
import io.cyvenor.tada.driver.model.param.ReservationJobCountRequest
import io.cyvenor.tada.driver.model.param.ReservationJobSearchBodyParameter
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.param.SetMyDestinationDispatchParam
import io.cyvenor.tada.driver.model.param.TogglePetServiceAvailableParam
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.param.WalletTransferParam
import io.cyvenor.tada.driver.model.param.WithdrawalRequestParam
import io.cyvenor.tada.driver.model.response.AvailableCarPlateProvinceResponse
import io.cyvenor.tada.driver.model.response.BalanceItemResponse
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.BannerResponse
import io.cyvenor.tada.driver.model.response.CheckForgeryResponse
import io.cyvenor.tada.driver.model.response.CheckIssueTicketAccessibilityResponse
import io.cyvenor.tada.driver.model.response.CheckScheduledMaintenanceResponse
import io.cyvenor.tada.driver.model.response.CpfConfigResponse
import io.cyvenor.tada.driver.model.response.CpfMonthlyInfoResponse
import io.cyvenor.tada.driver.model.response.DriverMissionHistoryPageResponse
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.model.response.DriverPickupEtaWarningResponse
import io.cyvenor.tada.driver.model.response.DriverRideTypesUpdateResponse
import io.cyvenor.tada.driver.model.response.EtaMessagesResponse
import io.cyvenor.tada.driver.model.response.FavoriteLocationResponse
import io.cyvenor.tada.driver.model.response.FeaturedMissionResponse
import io.cyvenor.tada.driver.model.response.GetAbaPayTopUpDeeplinkResponse
import io.cyvenor.tada.driver.model.response.GetCitiBankWalletResponse
import io.cyvenor.tada.driver.model.response.GetDocumentGuideResponse
import io.cyvenor.tada.driver.model.response.GetDriverStatusResponse
import io.cyvenor.tada.driver.model.response.GetEarningsResponse
import io.cyvenor.tada.driver.model.response.GetIrasDescriptionResponse
import io.cyvenor.tada.driver.model.response.GetNewsDetailResponse
import io.cyvenor.tada.driver.model.response.GetNewsResponse
import io.cyvenor.tada.driver.model.response.GetNonceResponse
import io.cyvenor.tada.driver.model.response.GetReviewTagResponse
import io.cyvenor.tada.driver.model.response.GetWalletStatusResponse
import io.cyvenor.tada.driver.model.response.GetWingTopUpDeeplinkResponse
import io.cyvenor.tada.driver.model.response.HistoryType
import io.cyvenor.tada.driver.model.response.InboxCompleteResponse
import io.cyvenor.tada.driver.model.response.InboxInfoResponse
import io.cyvenor.tada.driver.model.response.InboxResponse
import io.cyvenor.tada.driver.model.response.IssueTicketPageResponse
import io.cyvenor.tada.driver.model.response.OptInIrasResponse
import io.cyvenor.tada.driver.model.response.PageRideResponse
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import io.cyvenor.tada.driver.model.response.ProxyPhoneResponse
import io.cyvenor.tada.driver.model.response.RateResponse
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.model.response.RequestWithdrawalResponse
import io.cyvenor.tada.driver.model.response.ReservationJobCountResponse
import io.cyvenor.tada.driver.model.response.ReservationPreflightResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.SimpleRouteResponse
import io.cyvenor.tada.driver.model.response.ToggleableRideTypesResponse
import io.cyvenor.tada.driver.model.response.TutorialMeResponse
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.model.response.TutorialSkipResponse
import io.cyvenor.tada.driver.model.response.TutorialSubmitParam
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse
import io.cyvenor.tada.driver.model.response.UnreadDriverMissionResponse
import io.cyvenor.tada.driver.model.response.WaitingFeeConfigResponse
import io.cyvenor.tada.driver.model.response.WalletSecretResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the driver app. Paths that start with "/" resolve against the host root and
 * drop any path on the base URL; paths without it are appended to the base URL's path, so the two
 * styles only agree while the base URL has no path. Methods returning Observable or Completable and their suspend
 * twins hit the same endpoints. A suspend method whose return type is a plain model throws on a
 * non-2xx status, while one returning Response leaves the status for the caller to check.
 */
interface DriverApi {

    /**
     * Posts the cancel parameters and emits one CancelWarningModel. The suspend declaration below
     * repeats the path string, so a change to this endpoint must be made in both places.
     */
    @POST("/ridesvc/v1/check/driverCancelPenalty")
    fun checkCancelWarning(@Body cancelWarningParam: CancelWarningParam): Observable<CancelWarningModel>

    /**
     * Suspend twin of checkCancelWarning with the same body type. It can only be called from a
     * coroutine or another suspend function.
     */
    @POST("/ridesvc/v1/check/driverCancelPenalty")
    suspend fun checkCancelWarningAsSuspend(@Body cancelWarningParam: CancelWarningParam): CancelWarningModel

    /**
     * Both query values are non-null and always sent. Retrofit turns the Boolean into text, so the
     * request ends in, for example, ?app_version=v&withPenaltyList=true.
     */
    @GET("/membersvc/api/v1/drivers/me")
    suspend fun fetchMe(@Query("app_version") appVersion: String, @Query("withPenaltyList") withPenaltyList: Boolean):DriverModel

    /**
     * CarModel is both the body and the result type, so the returned object is decoded from the
     * reply and is not the instance that was passed in.
     */
    @POST("/membersvc/api/v1/drivers/me/update-car-equipments")
    suspend fun updateEquipments(@Body carParam: CarModel): CarModel

    /**
     * Returns Completable, so a caller sees only completion or an error, never a decoded value.
     */
    @POST("/dispatchsvc/v1/drivers/updateLoc")
    fun gpsLog(@Body gpsParam: GpsParam):Completable

    /**
     * Batch form of gpsLog. One request carries a BulkGpsParam on its own dispatch path instead of
     * one GpsParam per call.
     */
    @POST("/dispatchsvc/v1/drivers/bulkUpdateLoc")
    fun bulkGpsLog(@Body bulkGpsParam: BulkGpsParam):Completable

    /**
     * Sets the online state through the member service. changeAutoDispatch and
     * setMyDestinationDispatch decode the same OnlineResponse type from other paths.
     */
    @POST("/membersvc/api/v1/drivers/me/set-online")
    suspend fun changeOnline(@Body onlineParam: OnlineParam):OnlineResponse

    /**
     * With Response<Void> no body is decoded, so body() is null and only the status and headers
     * carry information.
     */
    @POST("/dispatchsvc/v1/drivers/pingReceived")
    suspend fun recordPingReceived(@Body param: ReceivedPingParam): Response<Void>

    /**
     * Same response type as changeOnline, but the body is an AutoDispatchParam posted to a
     * separate member-service path.
     */
    @POST("/membersvc/api/v1/drivers/me/set-auto-dispatch")
    suspend fun changeAutoDispatch(@Body autoDispatchParam: AutoDispatchParam):OnlineResponse

    @GET("/ratesvc/v1/{uuid}/cancel_ratio")
    fun getCancelRatio(@Path("uuid") uuid: String):Observable<RateResponse>

    /**
     * getLegitRateInfo and getLegitRateInfoAsSuspend share this path. Like getCancelRatio, both
     * decode into RateResponse, so that one type has to cover all three replies.
     */
    @GET("/ratesvc/v1/{uuid}/legit_rate_info")
    fun getLegitRateInfo(@Path("uuid") uuid: String):Observable<RateResponse>

    /**
     * Suspend twin of getLegitRateInfo, taking the same uuid path value.
     */
    @GET("/ratesvc/v1/{uuid}/legit_rate_info")
    suspend fun getLegitRateInfoAsSuspend(@Path("uuid") uuid: String):RateResponse

    /**
     * Posts to the bare rides collection. The id-based ride calls below add an {id} segment to
     * this path.
     */
    @POST("/ridesvc/v1/rides")
    fun createMeterRide(@Body meterRideParam: MeterRideParam):Observable<RideModel>

    /**
     * rideCreateRoute and createRouteAsSuspend POST to the same path that rideGetTargetRoute reads
     * with GET, so only the HTTP verb tells writing a route apart from reading it.
     */
    @POST("/ridesvc/v1/rides/{id}/route")
    fun rideCreateRoute(@Path("id") id: String,
                              @Body params: CreateRouteParam):Observable<RoutePolyLineResponse>

    /**
     * Suspend twin of rideCreateRoute, with the same path and CreateRouteParam body.
     */
    @POST("/ridesvc/v1/rides/{id}/route")
    suspend fun createRouteAsSuspend(@Path("id") id: String,
                              @Body params: CreateRouteParam):RoutePolyLineResponse

    /**
     * Takes no body. The ride id in the path is its only input.
     */
    @GET("/ridesvc/v1/rides/{id}/route")
    suspend fun rideGetTargetRoute(@Path("id") id: String): RoutePolyLineResponse

    /**
     * updateRide, changeRideStatus and updateRideAsSuspend all send PUT to this path with an
     * UpdateRideParam body. What the server changes therefore depends only on the fields set in
     * that body.
     */
    @PUT("/ridesvc/v1/rides/{id}")
    fun updateRide(@Path("id") id: String,
                         @Body params: UpdateRideParam):Observable<RideModel>

    /**
     * Builds exactly the same request as updateRide. Only the parameter name differs.
     */
    @PUT("/ridesvc/v1/rides/{id}")
    fun changeRideStatus(@Path("id") id: String,
                         @Body updateRideParam: UpdateRideParam):Observable<RideModel>

    /**
     * Suspend form of the same PUT, returning the decoded RideModel directly.
     */
    @PUT("/ridesvc/v1/rides/{id}")
    suspend fun updateRideAsSuspend(@Path("id") id: String,
                         @Body params: UpdateRideParam):RideModel

    /**
     * Reads one ride with no body. It decodes the same RideModel type that the create, update and
     * cancel calls return.
     */
    @GET("/ridesvc/v1/rides/{id}")
    fun fetchRide(@Path("id") id: String): Observable<RideModel>

    /**
     * Suspend twin of fetchRide on the same GET path.
     */
    @GET("/ridesvc/v1/rides/{id}")
    suspend fun fetchRideAsSuspend(@Path("id") id: String): RideModel


    // Ride list
    @GET("/ridesvc/v1/rides")
    suspend fun getRideListAsSuspend(@Query("rideStatuses") rideStatuses: String = "20,60,70", @Query("payStatuses") payStatuses: String = "0,10",
                     @Query("regionCode") regionCode: String,
                     @Query("startDate") startDate: String? = null, @Query("historyType") historyType: HistoryType? = null,
                     @Query("pageToken") pageToken: Int = 0, @Query("pageSize") pageSize: Int = 20): Paged<RideModel>

    /**
     * Same query and defaults as getRideListAsSuspend. The page comes back wrapped in Observable instead
     * of being returned from a suspend call.
     */
    @GET("/ridesvc/v1/rides")
    fun listRides(@Query("rideStatuses") rideStatuses: String = "20,60,70", @Query("payStatuses") payStatuses: String = "0,10",
                  @Query("regionCode") regionCode: String,
                  @Query("startDate") startDate: String? = null, @Query("historyType") historyType: HistoryType? = null,
                  @Query("pageToken") pageToken: Int = 0, @Query("pageSize") pageSize: Int = 20): Observable<Paged<RideModel>>

    /**
     * The cancel reason travels in the RideCancelParam body. reservationCancel sends the same body
     * type to the reservation path.
     */
    @POST("/ridesvc/v1/rides/{id}/cancel")
    suspend fun cancelRide(@Path("id") id: String,
                     @Body cancelParam: RideCancelParam):RideModel

    /**
     * Because the result is Response<Void>, a non-2xx reply does not throw here. For example, a
     * 409 comes back as a Response whose isSuccessful() is false.
     */
    @POST("/ridesvc/v1/rides/{id}/reject")
    suspend fun rejectRide(@Path("id") id: String): Response<Void>

    /**
     * Posts the rating body to the ride's reviews path and decodes a SimpleResponse.
     */
    @POST("/ridesvc/v1/rides/{id}/reviews")
    suspend fun reviewRide(@Path("id") id: String, @Body rateParam: RateParam): SimpleResponse

    @GET("/ridesvc/v1/driver/dynamicHotzones")
    fun getDynamicHotZones(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("cityCode") cityCode: String?): Observable<DynamicHotZoneModel>

    /**
     * Decodes into Array<HotZoneModel>, so the reply must be a top-level array. getDynamicHotZones
     * instead decodes a single DynamicHotZoneModel from the same query values.
     */
    @GET("/ridesvc/v1/driver/surgeHotzones")
    fun getSurgeHotZones(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("cityCode") cityCode: String?): Observable<Array<HotZoneModel>>

    /**
     * The parameter is named type but fills the {id} path segment.
     */
    @GET("/balancesvc/v3/balance/{id}")
    suspend fun fetchBalanceDetail(@Path("id") type: String): BalanceItem

    /**
     * userModel and region are always sent. The five nullable filters are dropped when null, so
     * page = 2 with limit = null sends page=2 and no limit key.
     */
    @GET("/balancesvc/v3/balance")
    fun fetchBalanceHistories(@Query("userModel") userModelStr: String, @Query("region") region: String, @Query("type") type: Int?, @Query("start") start: String?, @Query("end") end: String?, @Query("page")page: Int?, @Query("limit") limit: Int?): Observable<BalanceItemResponse>

    /**
     * Suspend twin of fetchBalanceHistories with the same seven query keys and null handling.
     */
    @GET("/balancesvc/v3/balance")
    suspend fun fetchBalanceHistoryPage(@Query("userModel") userModelStr: String, @Query("region") region: String, @Query("type") type: Int?, @Query("start") start: String?, @Query("end") end: String?, @Query("page")page: Int?, @Query("limit") limit: Int?): BalanceItemResponse

    /**
     * Reads the v4 balance path, while the history calls use v3. Both need the same userModel and
     * region pair.
     */
    @GET("/balancesvc/v4/balance/me")
    suspend fun fetchBalanceMe(@Query("userModel") userModelStr: String, @Query("region") region: String): BalanceMeModel

    /**
     * The colon in balance:cashout is a literal part of the path, not a template. requestTransfer
     * and requestTransferAsSuspend post to this same path.
     */
    @POST("/balancesvc/v3/balance:cashout")
    fun requestTransfer(@Body param: WalletTransferParam): Observable<BalanceItem>

    /**
     * Suspend twin of requestTransfer with the same WalletTransferParam body.
     */
    @POST("/balancesvc/v3/balance:cashout")
    suspend fun requestTransferAsSuspend(@Body param: WalletTransferParam): BalanceItem

    /**
     * GET with no parameters. getWalletSecretAsSuspend reads the same path.
     */
    @GET("/paysvc/shb/secret")
    fun getWalletSecret(): Observable<WalletSecretResponse>

    /**
     * Suspend twin of getWalletSecret.
     */
    @GET("/paysvc/shb/secret")
    suspend fun getWalletSecretAsSuspend(): WalletSecretResponse

    /**
     * Takes no parameters and decodes a GetWalletStatusResponse.
     */
    @GET("/paysvc/shb/wallet/status")
    suspend fun getWalletStatus(): GetWalletStatusResponse

    /**
     * Takes no parameters. It is the only call here under the citibank pay path.
     */
    @GET("/paysvc/api/v1/citibank/wallet")
    suspend fun getCitiBankWallet(): GetCitiBankWalletResponse

    /**
     * requestPinRegister and updatePinNumber send the same RequestPinRegisterParam type, so only
     * the path chooses between registering and updating.
     */
    @POST("/paysvc/shb/pin/register")
    fun requestPinRegister(@Body param: RequestPinRegisterParam): Observable<SimpleResponse>

    /**
     * Same body type as requestPinRegister, posted to the update path.
     */
    @POST("/paysvc/shb/pin/update")
    fun updatePinNumber(@Body param: RequestPinRegisterParam): Observable<SimpleResponse>

    /**
     * A POST with no body. Retrofit sends an empty request body in this case.
     * checkPinRegisterAsSuspend posts to the same path.
     */
    @POST("/paysvc/shb/pin/check")
    fun checkPinRegister(): Observable<SimpleResponse>

    /**
     * Posts the PIN verification body and emits a SimpleResponse.
     */
    @POST("/paysvc/shb/pin/verification")
    fun checkPinVerification(@Body param: RequestPinVerificationParam): Observable<SimpleResponse>

    /**
     * The id goes in the query string and the reason in the body. This path is v2, while the
     * availability check below is v1.
     */
    @POST("/membersvc/api/v2/users/withdrawalRequest")
    suspend fun requestWithdrawal(@Query("id") id: String, @Body withdrawalRequestParam: WithdrawalRequestParam): RequestWithdrawalResponse

    /**
     * Takes no parameters and decodes a SimpleResponse from the v1 availability path.
     */
    @GET("/membersvc/api/v1/users/withdrawalRequest/available")
    suspend fun checkWithdrawalAvailable(): SimpleResponse

    @HTTP(hasBody = true, method = "DELETE", path = "accountsvc/v1/accounts/longRefreshToken")
    fun deleteLongRefreshToken(@Body params: OAuthParam): Observable<Unit>

    /**
     * Declared to return Any, so callers of this twin get no typed result.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "accountsvc/v1/accounts/longRefreshToken")
    suspend fun deleteLongRefreshTokenAsSuspend(@Body params: OAuthParam): Any

    /**
     * Sends only the ride id. The suspend twin also sends qrScanCheck, so the two calls do not
     * build the same URL.
     */
    @POST("/ridesvc/v1/rides/{id}/check_payment")
    fun checkRidePayment(@Path("id") id: String): Observable<RideModel>

    /**
     * qrScanCheck is a non-null Boolean and is always present, for example ?qrScanCheck=false.
     */
    @POST("/ridesvc/v1/rides/{id}/check_payment")
    suspend fun checkRidePaymentAsSuspend(@Path("id") id: String, @Query("qrScanCheck") qrScanCheck: Boolean): RideModel

    /**
     * adConfirm and mddConfirm take the same AcceptRideParam and differ only in the last path
     * segment. reservationAccept also reuses this body type.
     */
    @POST("/ridesvc/v1/rides/{id}/ad_confirm")
    suspend fun adConfirm(@Path("id") id: String,
                      @Body param: AcceptRideParam):RideModel

    /**
     * Same body and result as adConfirm. Only the last path segment differs.
     */
    @POST("/ridesvc/v1/rides/{id}/mdd_confirm")
    suspend fun mddConfirm(@Path("id") id: String,
                          @Body param: AcceptRideParam):RideModel

    /**
     * Sends a RequestPayLiabilityParam to the v4 balance path and decodes a BalanceItem.
     */
    @POST("/balancesvc/v4/balance/pay-liability")
    suspend fun payLiability(@Body requestPayLiabilityParam: RequestPayLiabilityParam): BalanceItem

    /**
     * All three query values are non-null, so each request carries region, userModel and
     * topUpBank. The cash-out check below omits topUpBank.
     */
    @GET("/balancesvc/v4/balance/maintenance/topup")
    suspend fun checkTopUpMaintenance(@Query("region") region: String, @Query("userModel") userModel: String, @Query("topUpBank") topUpBank: String): SimpleResponse

    /**
     * Needs only region and userModel, unlike the top-up check, which also sends topUpBank.
     */
    @GET("/balancesvc/v4/balance/maintenance/cashout")
    suspend fun checkCashOutMaintenance(@Query("region") region: String, @Query("userModel") userModel: String): SimpleResponse

    /**
     * This is the one ride-service path here with no version segment.
     */
    @GET("/ridesvc/rides/regionalMaintenance")
    suspend fun checkScheduledMaintenance(@Query("region") region: String, @Query("city") city: String): CheckScheduledMaintenanceResponse

    @POST("/ridesvc/v1/rides/monthly_earning:download")
    suspend fun downloadEarning(@Body monthlyEarningParam: MonthlyEarningParam): ResponseBody

    /**
     * Takes the same MonthlyEarningParam as downloadEarning but decodes a SimpleResponse instead
     * of raw bytes.
     */
    @POST("/ridesvc/v1/rides/monthly_earning")
    fun exportEarning(@Body monthlyEarningParam: MonthlyEarningParam): Observable<SimpleResponse>

    /**
     * Posts a ReportSubmitOpinionDto and decodes a SimpleResponse.
     */
    @POST("/cssvc/v1/issue/submit/opinion")
    suspend fun reportSubmitOpinion(@Body params: ReportSubmitOpinionDto): SimpleResponse

    /**
     * Takes no parameters.
     */
    @GET("/cssvc/v1/tickets/exists")
    suspend fun checkTicketIssueTicketAccessibility(): CheckIssueTicketAccessibilityResponse

    /**
     * statuses is a List, so Retrofit repeats the key once per element, as in
     * statuses=A&statuses=B. since, until, statuses and rideId are each left out when null.
     */
    @GET("/cssvc/v1/tickets")
    suspend fun getIssueTickets(
        @Query("since") since: Long?,
        @Query("until") until: Long?,
        @Query("statuses") statuses: List<String>?,
        @Query("rideId") rideId: String?
    ): IssueTicketPageResponse

    /**
     * The id is an Int here, unlike the String ids used on the ride paths.
     */
    @GET("/cssvc/v1/tickets/{id}/detail")
    suspend fun getIssueTicketDetail(@Path("id") id: Int): IssueTicket

    @HTTP(method = "DELETE", path = "/cssvc/v1/tickets/{id}")
    suspend fun deleteIssueTicket(@Path("id") id: Int): SimpleResponse

    /**
     * There is no leading slash, so this path is appended to the base URL's path rather than the
     * host root.
     */
    @POST("ridesvc/v1/rides/report-accident")
    suspend fun reportAccident(): SimpleResponse

    /**
     * Posts the route request to the routing service and decodes a SimpleRouteResponse.
     */
    @POST("/routingsvc/v1/routes")
    suspend fun getRoute(@Body params: GetRouteRequestParam): SimpleRouteResponse

    /**
     * The logId argument fills {id}. The Completable only signals completion or error.
     */
    @POST("/ridesvc/v1/etaWarningLog/{id}/confirm")
    fun confirmEtaWarning(@Path("id") logId: String): Completable

    /**
     * Posts a GetHeatMapsParam and decodes a HeatMapResponse.
     */
    @POST("/ridesvc/v1/rides/heatmaps")
    suspend fun fetchHeatmapLocation(@Body param: GetHeatMapsParam): HeatMapResponse

    /**
     * Year and month are separate integer keys, for example referenceYear=y&referenceMonth=3.
     */
    @GET("/balancesvc/cpf/monthlyInfo/me")
    suspend fun getCpfMonthlyInfo(@Query("region") region: String, @Query("referenceYear") referenceYear: Int, @Query("referenceMonth") referenceMonth: Int): CpfMonthlyInfoResponse

    /**
     * Needs only the region.
     */
    @GET("/balancesvc/cpf/config")
    suspend fun getCpfConfig(@Query("region") region: String): CpfConfigResponse

    /**
     * All three query values are non-null and always sent.
     */
    @GET("/ratesvc/v1/reviewTags")
    suspend fun getReviewTags(@Query("targetModel") targetModel: String, @Query("lang") lang: String, @Query("regionId") regionId: Int): GetReviewTagResponse

    @GET("/ratesvc/v1/{uuid}/my_rate_info")
    suspend fun getMyRateInfoAsSuspend(@Path("uuid") uuid: String?, @Query("takeNum") takeNum: Int?):RateResponse

    /**
     * Uses the v2 ride path and sends no body.
     */
    @POST("/ridesvc/v2/rides/{id}/proxyPhone")
    suspend fun getProxyPhone(@Path("id") id: String): ProxyPhoneResponse

    /**
     * rideId may be null and is then left out, while online is always sent.
     */
    @GET("/ridesvc/v1/rides/near_by")
    suspend fun getNearbyRides(@Query("rideId") rideId: String?, @Query("online") online: Boolean): NearbyRideRequestsResponse

    /**
     * All four values are non-null, so each request carries region, startDate, endDate and
     * withHistory.
     */
    @GET("/ridesvc/v1/rides/earnings")
    suspend fun getEarnings(@Query("region") region: String,  @Query("startDate") startDate: String, @Query("endDate") endDate: String, @Query("withHistory") withHistory: Boolean): GetEarningsResponse

    /**
     * Sends AcceptRideParam to the reservation path, where adConfirm and mddConfirm use the ride
     * path.
     */
    @POST("/ridesvc/v1/reservation/{id}/accept")
    suspend fun reservationAccept(@Path("id") id: String,
                                   @Body param: AcceptRideParam):RideModel

    /**
     * Takes only the reservation id and no body.
     */
    @POST("/ridesvc/v1/reservation/{id}/confirm")
    suspend fun reservationConfirm(@Path("id") id: String): RideModel

    /**
     * Same RideCancelParam body as cancelRide, sent to the reservation path.
     */
    @POST("/ridesvc/v1/reservation/{id}/cancel")
    suspend fun reservationCancel(@Path("id") id: String,
                      @Body cancelParam: RideCancelParam): RideModel

    /**
     * The id travels as a query value, not as a path segment as in reservationAccept.
     */
    @GET("/ridesvc/v1/reservation/accept_preflight")
    suspend fun reservationAcceptPreflight(@Query("id") id: String): ReservationPreflightResponse

    /**
     * Decodes a bare list of RideModel rather than the Paged wrapper used by the ride lists.
     */
    @GET("/ridesvc/v1/reservation-driver-upcoming")
    suspend fun getReservationUpComing(): List<RideModel>

    /**
     * The ride id goes in the path, while userModel and region go in the query.
     */
    @GET("/balancesvc/v3/balance/rides/{id}")
    suspend fun balanceForRide(@Path("id") id: String, @Query("userModel") userModel: String, @Query("region") region: String): BalanceResponse

    /**
     * The selection travels in the body. The Completable reports only completion or error.
     */
    @POST("/ridesvc/v1/rides/{id}/eta")
    fun sendSelectedEtaMessage(@Path("id") id: String,
                               @Body params: EtaSelectParam): Completable

    /**
     * Emits once with the whole list rather than once per message.
     */
    @GET("/ridesvc/v1/rides/etaMessages")
    fun getEtaMessages(@Query("region") region: String): Observable<List<EtaMessagesResponse>>

    /**
     * The parameter named rideId fills the {id} segment.
     */
    @GET("/ridesvc/v1/rides/{id}/pickupWarning")
    fun getEtaWarningLogId(@Path("id") rideId: String): Observable<DriverPickupEtaWarningResponse>

    /**
     * The placesvc paths here have no leading slash, so they resolve under the base URL's path.
     * All five query values are required. googleDetail also takes a sessionToken.
     */
    @GET("placesvc/v1/places")
    suspend fun getAutocomplete(@Query("query") q: String,
                                @Query("sessionToken")  sessionToken: String,
                                @Query("region") region: String,
                                @Query("city") city: String,
                                @Query("language") language: String): List<PlaceApiDto>

    /**
     * The parameter named country fills the region query key. Only city may be null, and it is
     * then omitted.
     */
    @GET("placesvc/v1/places/reverseGeo")
    suspend fun getReverseGeo(@Query("latitude") latitude: Double,
                              @Query("longitude") longitude: Double,
                              @Query("region") country: String,
                              @Query("city") city: String?,
                              @Query("language") language: String): PlaceApiDto

    /**
     * The trailing comma after city is valid Kotlin. region and city are optional and dropped when
     * null.
     */
    @GET("placesvc/v1/places/{placeId}")
    suspend fun googleDetail(@Path("placeId") placeId: String,
                             @Query("sessionToken")  sessionToken: String,
                             @Query("language") language: String,
                             @Query("region") region: String?,
                             @Query("city") city: String?,
    ): PlaceApiDto

    /**
     * getNonce and checkForgery place a v2 segment after the caller's subPath and use the
     * PlayIntegrity body types. The ForHuawei variants use the unversioned paths with
     * GetNonceParam and CheckForgeryParam. subPath is encoded as one segment, so a slash in it
     * does not split the path.
     */
    @POST("/mobilesvc/{path}/v2")
    suspend fun getNonce(@Path("path") subPath: String, @Body param: GeneratePlayIntegrityNonceBody): GetNonceResponse

    /**
     * Same subPath handling as getNonce, but with no v2 segment and a GetNonceParam body.
     */
    @POST("/mobilesvc/{path}")
    suspend fun getNonceForHuawei(@Path("path") subPath: String, @Body param: GetNonceParam): GetNonceResponse

    /**
     * Adds /v2/check after subPath and decodes the same CheckForgeryResponse as
     * checkForgeryForHuawei.
     */
    @POST("/mobilesvc/{path}/v2/check")
    suspend fun checkForgery(@Path("path") subPath: String, @Body param: CheckPlayIntegrityNonceBody): CheckForgeryResponse

    /**
     * The unversioned check path, taking a CheckForgeryParam body.
     */
    @POST("/mobilesvc/{path}/check")
    suspend fun checkForgeryForHuawei(@Path("path") subPath: String, @Body param: CheckForgeryParam): CheckForgeryResponse

    /**
     * itemTypes is repeated once per element, for example itemTypes=1&itemTypes=2.
     */
    @GET("/inboxsvc/v1/inbox/listAndRecord")
    suspend fun getNotices(
        @Query("locale") locale: String,
        @Query("itemTypes") itemTypes: List<Int>
    ): InboxResponse

    /**
     * page and size are non-null, while city, driverType and carType are dropped when null.
     */
    @GET("/inboxsvc/api/v2/news")
    suspend fun getNews(
        @Query("region") region: String,
        @Query("city") city: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("driverType") driverType: String?,
        @Query("carType") carType: Int?,
    ): GetNewsResponse

    /**
     * The news id fills the path, and no query is sent.
     */
    @GET("/inboxsvc/api/v2/news/{id}")
    suspend fun getNewsDetail(@Path("id") id: String): GetNewsDetailResponse

    /**
     * No return type is declared, so the suspend call yields Unit and only success or an exception
     * can be observed.
     */
    @POST("/inboxsvc/api/v2/news/{id}/record-action-click")
    suspend fun recordNewsDetailActionClick(@Path("id") newsId: String, @Body requestBody: RecordCallToActionRequest)

    /**
     * The three Boolean flags and itemTypes are always sent. driverType, city and carType are
     * optional.
     */
    @GET("/inboxsvc/v1/inbox/info")
    suspend fun getInboxInfo(
        @Query("region") region: String,
        @Query("locale") locale: String,
        @Query("driverType") driverType: Int?,
        @Query("itemTypes") itemTypes: List<Int>,
        @Query("requireCount") requireCount: Boolean,
        @Query("fetchCompletableItem") fetchCompletableItem: Boolean,
        @Query("checkNewsItem") checkNewsItem: Boolean,
        @Query("city") city: String?,
        @Query("carType") carType: Int?,
    ): InboxInfoResponse

    /**
     * A GET carries no body, so all input is in the path id and the query.
     */
    @GET("/inboxsvc/v1/inbox/{id}/complete")
    suspend fun inboxTutorialComplete(
        @Path("id") id: String,
        @Query("itemTypes") itemTypes: List<Int>,
        @Query("requireCount") requireCount: Boolean
    ) : InboxCompleteResponse

    /**
     * Marking uses GET, with the flag in the query as isMarked=true or isMarked=false.
     */
    @GET("/incentivesvc/v1/mission/{id}/mark")
    suspend fun updateFeaturedMission(@Path("id") id: String, @Query("isMarked") isMarked: Boolean) : DriverMissionResponse

    /**
     * sort is passed as a raw string, and all four keys are required.
     */
    @GET("/incentivesvc/v1/missions/history")
    suspend fun getMissionHistoryList(
        @Query("region") region: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String
    ): DriverMissionHistoryPageResponse

    /**
     * Needs only the region and decodes a bare list of mission summaries.
     */
    @GET("/incentivesvc/v1/missions/ongoing")
    suspend fun getOnGoingMissionList(
        @Query("region") region: String,
    ): List<DriverMissionSummaryResponse>

    /**
     * Needs only the region and decodes one FeaturedMissionResponse.
     */
    @GET("/incentivesvc/v1/mission/featured_mission")
    suspend fun getFeaturedMission(
        @Query("region") region: String,
    ): FeaturedMissionResponse

    /**
     * Same shape as getOnGoingMissionList on the upcoming path.
     */
    @GET("/incentivesvc/v1/missions/upcoming")
    suspend fun getUpcomingMissionList(
        @Query("region") region: String,
    ): List<DriverMissionSummaryResponse>

    /**
     * timestamp is a Long sent as its decimal text together with region.
     */
    @GET("/incentivesvc/v1/missions/unread")
    suspend fun getUnreadDriverMission(
        @Query("timestamp") timestamp: Long,
        @Query("region") region: String,
    ): UnreadDriverMissionResponse

    /**
     * includePolygonInfo is always sent alongside the path id.
     */
    @GET("/incentivesvc/v1/missions/{id}")
    suspend fun getMissionDetail(@Path("id") id: String, @Query("includePolygonInfo") includePolygonInfo: Boolean): DriverMissionResponse

    /**
     * The saved-location paths have no leading slash. Fetch and add share this path, and delete
     * adds the id.
     */
    @GET("placesvc/v2/saved_locations")
    suspend fun fetchFavoriteLocations() : FavoriteLocationResponse

    /**
     * Posts a SavedLocationRequestBody and decodes a SavedLocationResponse.
     */
    @POST("placesvc/v2/saved_locations")
    suspend fun addFavoriteDestination(@Body param: SavedLocationRequestBody): SavedLocationResponse

    /**
     * The id is URL-encoded into the last segment.
     */
    @DELETE("placesvc/v2/saved_locations/{id}")
    suspend fun deleteFavoriteDestination(@Path("id") id: String): SimpleResponse

    /**
     * region and city are required, and tag is dropped when null.
     */
    @GET("/inboxsvc/v1/banner")
    suspend fun getBanner(
        @Query("region") region: String,
        @Query("city") city: String,
        @Query("tag") tag: String?,
    ): BannerResponse

    /**
     * There is no leading slash, so the path joins the base URL's path.
     */
    @GET("ridesvc/v1/regions/getByLocation")
    suspend fun getRegion(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): RegionModel

    /**
     * With Response<Unit>, the caller reads the status itself instead of catching an exception.
     */
    @POST("/mobilesvc/v1/mobiles:delete")
    suspend fun deregisterDeviceRequest(@Body deregisterParam: DeregisterParam): Response<Unit>

    /**
     * driverType is optional, and a null value is left out of the query.
     */
    @GET("/drivertutorial/v3/tutorials/me")
    suspend fun getTutorialMe(
        @Query("region") region: String,
        @Query("driverType") driverType: String?
    ): TutorialMeResponse

    /**
     * The tutorial id is an Int path value on the v2 path.
     */
    @GET("/drivertutorial/v2/tutorials/{id}")
    suspend fun getTutorialInfo(@Path("id") id: Int): TutorialModel

    /**
     * Submission is on the v1 path, while the info and skip calls use v2.
     */
    @POST("/drivertutorial/v1/tutorials/{id}/submit")
    suspend fun submitTutorial(@Path("id") id: Int, @Body params: TutorialSubmitParam) : TutorialSubmitResponse

    /**
     * A POST with only the path id, so Retrofit sends an empty body.
     */
    @POST("/drivertutorial/v2/tutorials/{id}/skip")
    suspend fun skipTutorial(@Path("id") id: Int) : TutorialSkipResponse

    /**
     * Takes no parameters.
     */
    @GET("/dispatchsvc/v1/drivers/toggleable_ride_types")
    suspend fun getToggleableRideTypes() : ToggleableRideTypesResponse

    /**
     * Posts a RideTypesUpdateParam to the dispatch service's set path.
     */
    @POST("/dispatchsvc/v1/drivers/set_ride_types")
    suspend fun setRideTypes(@Body param: RideTypesUpdateParam) : DriverRideTypesUpdateResponse

    /**
     * All four query values are non-null, and the result is a bare list.
     */
    @GET("/membersvc/api/v1/drivers/vehicle-models")
    suspend fun searchVehicleModels(
        @Query("search") search: String,
        @Query("region") region: String,
        @Query("city") city: String,
        @Query("driverType") driverType: String
    ): List<SearchCarModelMakerResponse>

    /**
     * Takes no parameters and decodes a DriverDocumentModel.
     */
    @GET("/membersvc/api/v1/drivers/me/documents")
    suspend fun myDocument(): DriverDocumentModel

    /**
     * Posts a DocumentSettingParam and decodes the same DriverDocumentModel as myDocument.
     */
    @POST("/membersvc/api/v1/drivers/me/documents/generate")
    suspend fun uploadDocumentSetting(@Body param: DocumentSettingParam): DriverDocumentModel

    @Multipart
    @POST("/membersvc/api/v1/drivers/me/documents/upload-profile-picture-with-file")
    suspend fun uploadProfilePicture(
        @Part body: MultipartBody.Part? = null,
        @Part file: MultipartBody.Part? = null
    ): ProfilePictureDocumentModel

    /**
     * A POST with no body.
     */
    @POST("/membersvc/api/v1/drivers/me/documents/submit-profile-picture")
    suspend fun submitProfilePicture(): ProfilePictureDocumentModel

    /**
     * Takes no parameters and decodes the same ProfilePictureDocumentModel as the upload and
     * submit calls.
     */
    @GET("/membersvc/api/v1/drivers/me/documents/profile-picture")
    suspend fun getProfilePictureDocument(): ProfilePictureDocumentModel

    @Multipart
    @POST("/membersvc/api/v1/drivers/me/documents/upload-with-files")
    suspend fun uploadDocuments(
        @Part body: List<MultipartBody.Part>? = null,
        @Part files: List<MultipartBody.Part>? = null
    ): DriverDocumentModel

    /**
     * Same part layout as uploadDocuments, with applicationUuid choosing the request in the path.
     */
    @Multipart
    @POST("/membersvc/api/v1/drivers/me/documents/submit-change-requests-with-files/{applicationUuid}")
    suspend fun submitChangeRequests(
        @Path("applicationUuid") applicationUuid: String,
        @Part body: List<MultipartBody.Part>? = null,
        @Part files: List<MultipartBody.Part>? = null
    ): DriverDocumentModel

    /**
     * A POST with no body.
     */
    @POST("/membersvc/api/v1/drivers/me/documents/submit")
    suspend fun submitDocument(): SimpleResponse

    /**
     * Decodes a bare list of DriverDocumentModel.
     */
    @GET("/membersvc/api/v1/drivers/me/documents/change-requests")
    suspend fun getChangeRequests(): List<DriverDocumentModel>

    /**
     * Takes exactly the same arguments as submitChangeRequests. Only the save versus submit word
     * in the path differs.
     */
    @Multipart
    @POST("/membersvc/api/v1/drivers/me/documents/save-change-requests-with-files/{applicationUuid}")
    suspend fun saveChangeRequests(
        @Path("applicationUuid") applicationUuid: String,
        @Part body: List<MultipartBody.Part>? = null,
        @Part files: List<MultipartBody.Part>? = null
    ): DriverDocumentModel

    /**
     * Posts a ReservationJobCountRequest and decodes a ReservationJobCountResponse.
     */
    @POST("/ridesvc/v1/reservation-job-count")
    suspend fun getReservationJobCount(@Body param: ReservationJobCountRequest) : ReservationJobCountResponse

    /**
     * size and page go in the query, while the search filters go in the body.
     */
    @POST("/ridesvc/v1/reservation-job-search")
    suspend fun getReservationJobSearch(@Query("size") size : Int, @Query("page") page: Int, @Body param: ReservationJobSearchBodyParameter) : PageRideResponse

    /**
     * amount is passed as a String, and all three keys are required.
     */
    @GET("/paysvc/topup/wing/deeplink")
    suspend fun getWingTopUpDeeplink(
        @Query("amount") amount: String,
        @Query("currency") currency: String,
        @Query("userModel") userModel: String
    ): GetWingTopUpDeeplinkResponse

    /**
     * firstName is required, while lastName, phone and email are omitted when null.
     */
    @GET("/paysvc/topup/abapay_deeplink")
    suspend fun getAbaPayTopUpDeeplink(
        @Query("amount") amount: String,
        @Query("currency") currency: String,
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String?,
        @Query("phone") phone: String?,
        @Query("email") email: String?
    ): GetAbaPayTopUpDeeplinkResponse

    /**
     * No return type is declared, so the suspend call returns Unit.
     */
    @Multipart
    @POST("/chatsvc/v2/chat/{rideId}/messages")
    suspend fun saveRideChatMessage(
        @Path("rideId") rideId: String,
        @Part body: List<MultipartBody.Part>? = null,
        @Part files: List<MultipartBody.Part>? = null
    )

    /**
     * Uses the same account path and OAuthParam body as deleteLongRefreshToken. POST here and
     * DELETE there are the only difference.
     */
    @POST("accountsvc/v1/accounts/longRefreshToken")
    fun getLongRefreshToken(@Body params: OAuthParam): Observable<TokenModel>

    /**
     * No return type and no leading slash, so the path joins the base URL's path.
     */
    @POST("mobilesvc/v1/mobiles")
    suspend fun registerMobile(@Body registerMobileParam: RegisterMobileParam)

    /**
     * Takes no parameters.
     */
    @GET("/membersvc/api/v1/drivers/me/registration-certificate")
    suspend fun getRegistrationCertificate() : RegistrationCertificateResponse

    /**
     * A POST with no body that decodes the same type as getRegistrationCertificate.
     */
    @POST("/membersvc/api/v1/drivers/me/registration-certificate/submit")
    suspend fun submitRegistrationCertificate() : RegistrationCertificateResponse

    /**
     * send-mail returns Unit while download returns raw bytes. Both take the same
     * DownloadRegistrationCertificateParam.
     */
    @POST("/membersvc/api/v1/drivers/me/registration-certificate/send-mail")
    suspend fun sendEmailRegistrationCertificate(@Body param: DownloadRegistrationCertificateParam)

    /**
     * The body is buffered fully before returning, and the caller closes it after reading.
     */
    @POST("/membersvc/api/v1/drivers/me/registration-certificate/download-certificate")
    suspend fun downloadRegistrationCertificate(@Body param: DownloadRegistrationCertificateParam): ResponseBody

    /**
     * driverId is sent as a query value even though the path names me.
     */
    @GET("/membersvc/api/v1/drivers/me/wht/list")
    suspend fun getWithholdingTaxCertificateList(@Query("driverId") driverId: String,
                                  @Query("region") region: String) : List<WithholdingTaxCertificateResponse>

    /**
     * Returns Unit and shares its body type with the download call below.
     */
    @POST("/membersvc/api/v1/drivers/me/wht/send-mail")
    suspend fun sendEmailWithholdingTaxCertificate(@Body param: RequestWithholdingTaxCertificateParam)

    /**
     * Raw bytes, buffered like the other ResponseBody downloads.
     */
    @POST("/membersvc/api/v1/drivers/me/wht/download-certificate")
    suspend fun downloadWithholdingTaxCertificate(@Body param: RequestWithholdingTaxCertificateParam): ResponseBody

    /**
     * optInIras and optOutIras both decode OptInIrasResponse and send no body.
     */
    @POST("/membersvc/api/v1/drivers/me/tax-prefilling/opt-in")
    suspend fun optInIras() : OptInIrasResponse

    /**
     * Same result type as optInIras on the opt-out path.
     */
    @POST("/membersvc/api/v1/drivers/me/tax-prefilling/opt-out")
    suspend fun optOutIras() : OptInIrasResponse

    /**
     * descriptionKey is required.
     */
    @GET("/membersvc/api/v1/drivers/tax-prefilling/description")
    suspend fun getIrasDescription(@Query("descriptionKey") descriptionKey: String) : GetIrasDescriptionResponse

    /**
     * Suspend twin of checkPinRegister on the same path.
     */
    @POST("/paysvc/shb/pin/check")
    suspend fun checkPinRegisterAsSuspend() : SimpleResponse

    /**
     * taxiCompany is dropped when null, while documentTemplateNameKey is always sent.
     */
    @GET("/membersvc/api/v1/drivers/me/documents/guide")
    suspend fun getDocumentGuide(@Query("documentTemplateNameKey") documentTemplateNameKey: String,
                                 @Query("taxiCompany") taxiCompany: String?) : GetDocumentGuideResponse

    /**
     * Decodes the same OnlineResponse as changeOnline.
     */
    @POST("/membersvc/api/v1/drivers/me/set-my-destination-dispatch")
    suspend fun setMyDestinationDispatch(@Body param: SetMyDestinationDispatchParam) : OnlineResponse

    /**
     * bookingId fills the path, and no body is sent.
     */
    @GET("/membersvc/hourly_rentals/booking/tribe/{bookingId}")
    suspend fun checkBookingConfirmationNumber(@Path("bookingId") bookingId: String) : CheckBookingConfirmationResponse

    /**
     * Takes no parameters.
     */
    @GET("/membersvc/api/v1/drivers/me/hourly-rental")
    suspend fun getApproveHourlyRentalCar() : HourlyRentalMeResponse

    /**
     * editCarUpdate uses PUT and uploadCarUpdate uses POST on the same path, so the verb chooses
     * edit or upload. Both part lists here are non-null and must be supplied.
     */
    @Multipart
    @PUT("/membersvc/api/v1/drivers/me/hourly-rental")
    suspend fun editCarUpdate(
        @Part body: List<MultipartBody.Part>,
        @Part files: List<MultipartBody.Part>
    ) : HourlyRentalApprovedResponse

    /**
     * Returns Unit, unlike the PUT form, which decodes a response.
     */
    @Multipart
    @POST("/membersvc/api/v1/drivers/me/hourly-rental")
    suspend fun uploadCarUpdate(
        @Part body: List<MultipartBody.Part>,
        @Part files: List<MultipartBody.Part>
    )

    /**
     * Decodes a bare list and takes no parameters.
     */
    @GET("/membersvc/api/v1/drivers/available-car-plate-provinces")
    suspend fun getAvailableCarPlateProvinces() : List<AvailableCarPlateProvinceResponse>

    /**
     * There is no leading slash, and confirm and reject differ only in the last segment.
     */
    @POST("ridesvc/v1/rides/{id}/confirm_change_destination")
    suspend fun confirmChangeDestination(@Path("id") id: String) : RideModel

    /**
     * Same shape as confirmChangeDestination.
     */
    @POST("ridesvc/v1/rides/{id}/reject_change_destination")
    suspend fun rejectChangeDestination(@Path("id") id: String) : RideModel

    /**
     * Uses a POST body for a config read on the v2 products path.
     */
    @POST("/ridesvc/v2/products/driver/available-config")
    suspend fun getDriverAvailableConfig(@Body request: DriverAvailableConfigRequest): DriverAvailableConfigResponse

    /**
     * rideId fills {id} on the v2 ride path.
     */
    @GET("/ridesvc/v2/rides/{id}/availableCancelReasons")
    suspend fun getAvailableCancelReason(@Path("id") rideId: String): AvailableCancelReasonDto

    /**
     * A PUT with no body, so Retrofit sends an empty body.
     */
    @PUT("/membersvc/hourly_rentals/booking/tribe/{rentalId}/cancel")
    suspend fun cancelTribeBooking(@Path("rentalId") rentalId: String) : UpdateTribeBookingResponse

    /**
     * Same shape as cancelTribeBooking, differing only in the last segment.
     */
    @PUT("/membersvc/hourly_rentals/booking/tribe/{rentalId}/sync")
    suspend fun syncTribeBooking(@Path("rentalId") rentalId: String) : UpdateTribeBookingResponse

    /**
     * Takes no parameters.
     */
    @GET("/dispatchsvc/v1/drivers/status")
    suspend fun getDriverStatus(): GetDriverStatusResponse

    /**
     * Needs only the region.
     */
    @GET("/ridesvc/v1/rides/waiting_fee_config")
    suspend fun checkWaitingFeeConfig(@Query("region") region: String): WaitingFeeConfigResponse

    /**
     * Returns Unit, so success shows only as the absence of an exception.
     */
    @POST("/accountsvc/v1/accounts/me/identifiers")
    suspend fun changeIdentifier(@Body param: ChangeIdentifierParam)

    /**
     * A DELETE with no body or arguments.
     */
    @DELETE("/accountsvc/v1/accounts/me/identifiers/google")
    suspend fun unlinkGoogle()

    /**
     * Takes no parameters.
     */
    @GET("/balancesvc/v1/balance/loan")
    suspend fun getLoanInfo(): LoanInfoDto

    /**
     * Posts the account details and decodes a BankAccountInfoApiDto.
     */
    @POST("/balancesvc/v3/balance/verify_account")
    suspend fun verifyBankAccountInfo(@Body params: BankAccountInfoParam): BankAccountInfoApiDto

    /**
     * Posts the toggle body and decodes a PetServiceStatusResponse.
     */
    @POST("/membersvc/api/v1/drivers/me/toggle-pet-service-available")
    suspend fun togglePetServiceAvailable(@Body param: TogglePetServiceAvailableParam): PetServiceStatusResponse

    /**
     * page, size and sort are all non-null, and sort is sent as a raw string.
     */
    @GET ("/membersvc/api/v1/referral_codes/me")
    suspend fun getReferralCodeInfo(@Query("page") page: Int,
                                    @Query("size") size: Int,
                                    @Query("sort") sort: String): ReferralCodeInfoResponse

    /**
     * The body is typed Any, so nothing at compile time limits what is sent; the converter
     * receives the runtime object. The path has no leading slash.
     */
    @POST("inboxsvc/v1/inbox/insider_received")
    suspend fun updateInsiderPush(@Body arrays: Any): Response<Void>

    /**
     * A POST with no body and a Unit result.
     */
    @POST("/penaltysvc/api/v1/penalty/auto-clicker-detected")
    suspend fun autoClickerDetected()

    /**
     * Posts the UserIdsRequest and decodes a SimpleResponse.
     */
    @POST("/membersvc/api/v1/referral_codes/me/send_push_message/complete_first_trip")
    suspend fun sendPushCompleteFirstTrip(@Body param: UserIdsRequest): SimpleResponse

    /**
     * The query key is driver_id, the only snake-case key among these calls.
     */
    @GET("/penaltysvc/api/v1/pingPenaltyExist")
    suspend fun checkPingPenalty(
        @Query("driver_id") driverId: String
    ): PenaltyExistanceCheckResponse

    /**
     * Posts a PreFraudsCheckParam to the penalty service.
     */
    @POST("/penaltysvc/api/v1/frauds/pre-check-ride")
    suspend fun preFraudsCheck(@Body param: PreFraudsCheckParam): PreFraudsCheckResponse


    /**
     * Raw agreement bytes, buffered fully before returning.
     */
    @POST("/membersvc/api/v1/drivers/me/bca/download-agreement")
    suspend fun downloadBusinessCooperationAgreement(@Body param: BusinessCooperationAgreementParam): ResponseBody

    /**
     * Same body type as the download call, but returns Unit.
     */
    @POST("/membersvc/api/v1/drivers/me/bca/send-mail")
    suspend fun sendEmailBusinessCooperationAgreement(@Body param: BusinessCooperationAgreementParam)

    /**
     * driverId and region are both required, and the result is a bare list.
     */
    @GET("/membersvc/api/v1/drivers/me/bca/list")
    suspend fun getBusinessCooperationAgreementList(@Query("driverId") driverId: String,
                                                @Query("region") region: String) : List<BusinessCooperationAgreementResponse>

    /**
     * A POST on the same path that fetchMe reads with GET, decoding the same DriverModel.
     */
    @POST("/membersvc/api/v1/drivers/me")
    suspend fun updateDriver(@Body params: UpdateDriverParam): DriverModel

    /**
     * A POST with no body.
     */
    @POST("/membersvc/api/v1/drivers/me/health-declare")
    suspend fun confirmDailyHealthDeclarationRequest() : SimpleResponse
}

/**
 * The driver API as the repositories name the client that handles server errors globally.
 */
typealias DriverGlobalHandlingApiClient = DriverApi
