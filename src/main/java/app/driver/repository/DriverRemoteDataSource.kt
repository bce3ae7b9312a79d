/*
 * Declares the contract for the driver app's data layer: suspend calls that return driver,
 * document, certificate, earnings, wallet, referral, region and version models, next to plain
 * properties and StateFlows that callers read synchronously. Uploads go through lists of OkHttp
 * MultipartBody parts, and prepareFilePart builds one such part from an optional File. Local state
 * such as online, auto-accept and destination dispatch is exposed as StateFlow, with separate
 * non-suspending update methods beside the suspend server calls. A typealias at the end gives the
 * interface a second name.
 */
package app.driver.repository

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import androidx.paging.PagingData

import com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps.LatLngModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.AutoDispatchParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.DocumentSettingParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.VersionResponse
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel

import app.checkbooking.HourlyRentalMeResponse
import app.driver.features.PetServiceStatusResponse
import app.driver.splash.SplashInitState
import app.map.TadaLatLng
import app.models2.LocationInfoModel
import app.response.BusinessCooperationAgreementResponse
import app.response.RegistrationCertificateResponse
import app.response.WithholdingTaxCertificateResponse
import driver.referral.ReferralCodeInfoPagingSource
import driver.referral.UserIdsRequest

import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.CompletedRidesInfo
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.HeatMapModel
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import io.cyvenor.tada.driver.model.param.DeregisterParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.SetMyDestinationDispatchParam
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import io.cyvenor.tada.driver.model.param.WalletTransferParam
import io.cyvenor.tada.driver.model.param.WithdrawalRequestParam
import io.cyvenor.tada.driver.model.response.AvailableCarPlateProvinceResponse
import io.cyvenor.tada.driver.model.response.GetDocumentGuideResponse
import io.cyvenor.tada.driver.model.response.GetEarningsResponse
import io.cyvenor.tada.driver.model.response.GetWalletStatusResponse
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.model.response.ReferralRegistrants
import io.cyvenor.tada.driver.model.response.RequestWithdrawalResponse
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel

import java.io.File
import java.util.Date

import retrofit2.Response

import org.joda.time.DateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Most members are suspend functions, so callers need a coroutine; the non-suspend members and
 * properties can be read from any context.
 */
interface DriverRemoteDataSource {

    /**
     * withPenaltyList defaults to false, so a one-argument call passes false; shouldFetch has no
     * default and must always be given.
     */
    suspend fun getDriverAsSuspend(shouldFetch: Boolean, withPenaltyList: Boolean = false): DriverModel

    /**
     * Unlike getChangeRequests, shouldFetch has no default here.
     */
    suspend fun getDocument(shouldFetch: Boolean): DriverDocumentModel

    suspend fun getWalletSecretAsSuspend(): WalletSecretResponse

    /**
     * Both part lists default to null, so a call with no arguments compiles; implementations must
     * accept either list, or both, being null.
     */
    suspend fun uploadDocumentAsSuspend(
            nameParts: List<MultipartBody.Part>? = null,
            fileParts: List<MultipartBody.Part>? = null
    ): DriverDocumentModel

    /**
     * startDate and endDate are Joda DateTime values, which each carry their own time zone;
     * withHistory has no default.
     */
    suspend fun getDriverEarnings(
        region: String,
        startDate:DateTime,
        endDate: DateTime,
        withHistory: Boolean
    ): GetEarningsResponse

    /**
     * shouldFetch defaults to false, so a bare call passes false.
     */
    suspend fun getChangeRequests(shouldFetch: Boolean = false): List<DriverDocumentModel>

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    suspend fun getBusinessCooperationAgreementList(): List<BusinessCooperationAgreementResponse>

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    suspend fun getWithholdingTaxCertificateList(): List<WithholdingTaxCertificateResponse>

    /**
     * Unlike the agreement and tax certificate lists, this returns a single response and declares
     * no exception.
     */
    suspend fun getRegistrationCertificate(): RegistrationCertificateResponse

    /**
     * A ResponseBody holds an open OkHttp stream, so whoever reads it must also close it.
     */
    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    @Suppress("RedundantCompanionReference")
    suspend fun downloadBusinessCooperationAgreement(certificateId: String, targetSignedYear: Int): ResponseBody

    /**
     * The certificateId and year pair matches the one taken by sendEmailWithholdingTaxCertificate.
     */
    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    @Suppress("RedundantCompanionReference")
    suspend fun downloadWithholdingTaxCertificate(certificateId: String, targetDocumentYear: Int): ResponseBody

    /**
     * Takes a nullable email and no certificateId or year, unlike the other two download methods.
     */
    suspend fun downloadRegistrationCertificate(email: String?): ResponseBody

    /**
     * Returns Unit, so success is shown only by returning without an exception.
     */
    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    suspend fun sendEmailBusinessCooperationAgreement(email: String, certificateId: String, targetSignedYear: Int)

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    suspend fun sendEmailWithholdingTaxCertificate(email: String, certificateId: String, targetDocumentYear: Int)

    /**
     * As with downloadRegistrationCertificate, the email may be null.
     */
    suspend fun sendEmailRegistrationCertificate(email: String?)

    suspend fun uploadDocumentSettingAsSuspend(
        param: DocumentSettingParam
    ): DriverDocumentModel

    suspend fun signUp(param: DriverSignUpParam): DriverModel

    /**
     * Only applicationUuid is required; both part lists default to null.
     */
    suspend fun saveChangeRequests(
        applicationUuid: String,
        bodyParts: List<MultipartBody.Part>? = null,
        fileParts: List<MultipartBody.Part>? = null
    ): DriverDocumentModel

    /**
     * Same parameter shape as saveChangeRequests and the same return type.
     */
    suspend fun submitChangeRequests(
        applicationUuid: String,
        bodyParts: List<MultipartBody.Part>? = null,
        fileParts: List<MultipartBody.Part>? = null
    ): DriverDocumentModel

    suspend fun updateEquipments(carModel: CarModel): CarModel

    suspend fun getAvailableCarPlateProvinces(): List<AvailableCarPlateProvinceResponse>

    suspend fun changeAutoAccept(autoDispatchParam: AutoDispatchParam): OnlineResponse

    suspend fun changeOnline(online: Boolean): OnlineResponse

    suspend fun checkPingPenalty(driverId: String): PenaltyExistanceCheckResponse

    /**
     * Both parts are nullable and default to null, so a call with no arguments is valid.
     */
    suspend fun uploadProfilePictureDocument(profilePictureImageBody: MultipartBody.Part? = null, profilePictureImageFile: MultipartBody.Part? = null) : ProfilePictureDocumentModel

    suspend fun getProfilePictureDocument(): ProfilePictureDocumentModel

    /**
     * Non-suspending and nullable, like the values of the cachedCurrentRegion flow.
     */
    val region: RegionConfiguration?

    suspend fun getRegionAsSuspend() : RegionConfiguration?

    val hereIsUSA: Boolean

    /**
     * A var, so any holder of the interface can change it.
     */
    var allowFakeGpsLocation: Boolean

    suspend fun updateDriverModel(userModel: UpdateDriverParam): DriverModel

    /**
     * sort is a free-form String; pageNumber and pageSize are passed through as given.
     */
    suspend fun getReferralCodeInfo(pageNumber: Int, pageSize: Int, sort: String): ReferralCodeInfoResponse
    /**
     * Returns a Flow of PagingData for Paging to collect, rather than the single page that
     * getReferralCodeInfo returns.
     */
    suspend fun getReferralCodeInfoPagingData(param: ReferralCodeInfoPagingSource.ReferralRequestParams): Flow<PagingData<ReferralRegistrants>>

    suspend fun confirmDailyHealthDeclarationRequest(): DateTime

    suspend fun requestWithdrawal(id: String, withdrawalRequestParam: WithdrawalRequestParam): RequestWithdrawalResponse

    suspend fun getRegionByLocation(latLng: TadaLatLng): RegionModel

    val needDailyHealthDeclaration: Boolean

    /**
     * Nullable, so readers must handle a missing value.
     */
    val healthDeclarationRequiredDateTime: DateTime?

    suspend fun updateAutoAcceptTooltipCheckedTime(time: Long)
    /**
     * The emitted Long is nullable, so collectors must handle null.
     */
    suspend fun getAutoAcceptTooltipCheckedTimeFlow(): Flow<Long?>
    suspend fun updateAdToggleTooltipEnable(enable: Boolean)
    suspend fun getAutoAcceptTooltipEnableFlow(): Flow<Boolean>

    /**
     * regionCode is a plain String, and the same parameter appears on updateTodayRidesInfo.
     */
    suspend fun getTodayRidesInfo(regionCode: String): CompletedRidesInfo
    /**
     * Earnings are a Double and the trip count an Int.
     */
    suspend fun addTodayRidesInfo(totalEarned: Double, totalTripCount: Int)
    suspend fun updateTodayRidesInfo(regionCode: String)
    suspend fun deleteTodayRidesInfo()

    /**
     * A StateFlow always holds a current value, so a collector gets the latest SplashInitState
     * right away.
     */
    fun getSplashInitDataState(): StateFlow<SplashInitState>

    /**
     * Suspends, unlike the getter above.
     */
    suspend fun updateSplashInitDataState(data: SplashInitState)
    val cacheRegion: RegionModel?

    val hasUnreadPersonalDocument: Boolean

    suspend fun submitProfilePictureDocument(): ProfilePictureDocumentModel
    suspend fun submitDocument(): SimpleResponse

    suspend fun preCheckSignup(firstName: String,
                               lastName: String,
                               gender: String, phone:
                               String, email: String,
                               birth: String,
                               regionId: Int,
                               nric: String) : SimpleResponse

    /**
     * Nullable return, so callers must handle null.
     */
    suspend fun getLastChatPushMessage(): SendbirdLastMessage?

    suspend fun saveLastChatPushMessage(message: SendbirdLastMessage)

    /**
     * Emits nullable Booleans, unlike getPreferenceTooltipVisibility, whose Flow holds Boolean.
     */
    suspend fun getPetToggleTooltipVisibility() : Flow<Boolean?>
    suspend fun setPetToggleTooltipVisibility(value: Boolean)

    var isClearTutorial: Boolean

    /**
     * Takes and returns a list of the same element type.
     */
    suspend fun getFilteredRegistrantList(list: List<ReferralRegistrants>) : List<ReferralRegistrants>

    suspend fun unlinkGoogle()

    /**
     * Returns a nullable Long, read once rather than as a Flow.
     */
    suspend fun getLatestOnlineTooltipCheckedTime(): Long?
    suspend fun updateOnlineTooltipCheckedTime(time: Long)
    /**
     * Read as a StateFlow; the non-suspending updateLocalOnlineState and the suspend changeOnline
     * are separate calls.
     */
    val onlineState: StateFlow<Boolean>

    fun updateLocalOnlineState(online: Boolean)

    /**
     * Returns a Retrofit Response, so the caller can read the HTTP status and isSuccessful instead
     * of only a body.
     */
    suspend fun deregisterDevice(param: DeregisterParam): Response<Unit>

    /**
     * Returns a nullable java.util.Date, while updateOptionalUpdatePopupIgnoreTime takes no
     * argument.
     */
    suspend fun getOptionalUpdatePopupIgnoreTime(): Date?

    suspend fun updateOptionalUpdatePopupIgnoreTime()

    /**
     * updateDriverRideStatus takes a non-null status, so null can't be passed through that method.
     */
    val driverRideStatus: DriverRideStatus?
    fun updateDriverRideStatus(status: DriverRideStatus)

    /**
     * Returns Unit, so any outcome can't come through the return value.
     */
    suspend fun checkIfLocationIsSpoofed()

    suspend fun getPreferenceTooltipVisibility(): Flow<Boolean>

    suspend fun setPreferenceTooltipInvisible()


    suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?>

    suspend fun setPetPreferenceTooltipVisibility(value: Boolean)

    /**
     * Returns a TokenModel built from the OAuthParam.
     */
    suspend fun login(tokenParams: OAuthParam): TokenModel

    fun clearSplashDeepLinkSealedIntent()

    suspend fun changeIdentifier(param: ChangeIdentifierParam)

    suspend fun getWalletStatus(): GetWalletStatusResponse

    suspend fun requestTransferAsSuspend(param: WalletTransferParam): BalanceItem

    /**
     * Coordinates are passed as separate Doubles, with the other filters as Strings.
     */
    suspend fun fetchHeatmapLocation(latitude: Double, longitude: Double, cityCode: String, region: String, driverType: String) : List<HeatMapModel>

    /**
     * checkUuid defaults to false; the check is non-suspending and returns a Boolean directly.
     */
    fun checkEnabledBiometricSetting(checkUuid: Boolean = false): Boolean

    /**
     * A Flow rather than a StateFlow, so no current value is guaranteed to a new collector.
     */
    val cachedCurrentRegion : Flow<RegionConfiguration?>

    var driving : Boolean
    var driverTodayInfoExpanded : Boolean

    /**
     * All three auto-accept values are StateFlows of Boolean, and updateLocalAutoAcceptState takes
     * one Boolean.
     */
    val autoAcceptAvailableState: StateFlow<Boolean>

    val autoAcceptVisibleState: StateFlow<Boolean>

    val autoAccept: StateFlow<Boolean>

    fun updateLocalAutoAcceptState(ad: Boolean)

    /**
     * addRecentLocation and deleteRecentLocation each return a List of LocationInfoModel, so
     * callers get a list back without calling getRecentLocationList.
     */
    suspend fun addRecentLocation(locationInfoModel: LocationInfoModel): List<LocationInfoModel>

    suspend fun deleteRecentLocation(id: String): List<LocationInfoModel>

    suspend fun getRecentLocationList(): List<LocationInfoModel>

    suspend fun clearRecentLocation()

    suspend fun clearAutoAcceptTooltipInfo()

    /**
     * A SharedFlow of nullable models, which, unlike a StateFlow, need not hand a new collector
     * any current value.
     */
    val unavailableAccount: SharedFlow<UnavailableAccountModel?>

    suspend fun submitRegistrationCertificate(): RegistrationCertificateResponse

    suspend fun getCurrentLocation(): LatLngModel

    fun isSignedIn(): Boolean

    /**
     * An abstract property, so each implementation supplies the string.
     */
    val ERROR_FAKE_GPS_DETECTED: String

    suspend fun checkWithdrawalAvailable(): SimpleResponse

    suspend fun checkPinRegisterAsSuspend(): SimpleResponse

    var isRotateImageTooltipVisible: Boolean
    /**
     * taxiCompany is nullable and defaults to null; the template key is required.
     */
    suspend fun getDocumentGuide(
        documentTemplateNameKey: String,
        taxiCompany: String? = null
    ): GetDocumentGuideResponse

    suspend fun getApproveHourlyRentalCar(): HourlyRentalMeResponse

    /**
     * Non-suspending; both the File and the result may be null, and a non-null part can go into
     * the part lists the upload methods take.
     */
    fun prepareFilePart(
        partName: String,
        currentFile: File?
    ): MultipartBody.Part?

    suspend fun resetReferralRegistrantTimes(id: String)

    /**
     * All four arguments are plain Strings with no defaults.
     */
    suspend fun requestVersion(brand: String, appType: String, os: String, region: String): VersionResponse

    suspend fun setMyDestinationDispatch(param: SetMyDestinationDispatchParam): OnlineResponse

    suspend fun disableMyDestinationDispatch()

    suspend fun sendPushCompleteFirstTrip(param: UserIdsRequest): SimpleResponse

    suspend fun togglePetServiceAvailable(isActive: Boolean) : PetServiceStatusResponse

    /**
     * Exposed as a StateFlow next to setMyDestinationDispatch, which returns an OnlineResponse,
     * and disableMyDestinationDispatch, which returns Unit.
     */
    val myDestinationDispatchState: StateFlow<Boolean>
}

/**
 * The name the referral, splash and mission code give the driver data source.
 */
typealias DriverDataSource = DriverRemoteDataSource
