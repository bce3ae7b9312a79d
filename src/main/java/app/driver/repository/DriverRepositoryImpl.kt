/*
 * Acts as the driver app's data layer, routing remote calls, local stores and Firebase listeners
 * behind the DriverRemoteDataSource contract. Suspend methods call the REST APIs directly, while
 * older endpoints return RxJava Observables built from NetworkBoundResource. Server responses fill
 * small in-memory caches (driver, document, change requests, last region by geohash) that other
 * getters read first, falling back to PreferenceStore values when a cache is empty. Online,
 * auto-accept and my-destination flags are mirrored in StateFlows that every toggle call refreshes
 * from the server's reply. login clears the caches, getDriverAsSuspend repopulates the driver
 * cache, and enabling online-type modes runs the mock-location check first.
 */
package app.driver.repository

import com.fonfon.kgeohash.GeoHash
import android.location.Location
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.bank.display.PreferenceStore
import app.bank.display.toLongFormatDate
import app.checkbooking.HourlyRentalApprovedResponse
import app.checkbooking.HourlyRentalMeResponse
import app.checkbooking.RentalCompany
import config.BuildType
import app.di.BuildConfig
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.api.NetworkBoundResource
import app.driver.features.PetServiceStatusResponse
import app.driver.splash.SplashInitState
import location3.LocationClient
import logging.Logger
import app.map.TadaLatLng
import io.cyvenor.tada.driver.model.Region
import app.models2.LocationInfoModel
import app.response.BusinessCooperationAgreementResponse
import app.response.RegistrationCertificateResponse
import app.response.WithholdingTaxCertificateResponse
import app.telemetry.DriverEventLogger
import app.ui.fromCode
import app.ui.getErrorResponse
import app.ui.logException
import app.ui.toErrorResponse
import webview.Optional
import app.util2.getEpochTimeInSeconds
import com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps.LatLngModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.AutoDispatchParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.DocumentSettingParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.OnlineParam
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.VersionResponse
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import driver.referral.ReferralCodeInfoPagingSource
import driver.referral.UserIdsRequest
import io.reactivex.Observable
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.CompletedRidesInfo
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.DynamicHotZoneModel
import io.cyvenor.tada.driver.model.FirebaseBalanceModel
import io.cyvenor.tada.driver.model.FirebaseDriverModel
import io.cyvenor.tada.driver.model.HeatMapCacheModel
import io.cyvenor.tada.driver.model.HeatMapModel
import io.cyvenor.tada.driver.model.HotZoneModel
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.hourlyrental.HourlyRentalExtensionPopupModel
import io.cyvenor.tada.driver.model.param.BusinessCooperationAgreementParam
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import io.cyvenor.tada.driver.model.param.DeregisterParam
import io.cyvenor.tada.driver.model.param.DownloadRegistrationCertificateParam
import io.cyvenor.tada.driver.model.param.EtaSelectParam
import io.cyvenor.tada.driver.model.param.GetHeatMapsParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.PreCheckSignupParam
import io.cyvenor.tada.driver.model.param.RequestPinRegisterParam
import io.cyvenor.tada.driver.model.param.RequestPinVerificationParam
import io.cyvenor.tada.driver.model.param.RequestWithholdingTaxCertificateParam
import io.cyvenor.tada.driver.model.param.SetMyDestinationDispatchParam
import io.cyvenor.tada.driver.model.param.TogglePetServiceAvailableParam
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import io.cyvenor.tada.driver.model.param.WalletTransferParam
import io.cyvenor.tada.driver.model.param.WithdrawalRequestParam
import io.cyvenor.tada.driver.model.response.AvailableCarPlateProvinceResponse
import io.cyvenor.tada.driver.model.response.DriverPickupEtaWarningResponse
import io.cyvenor.tada.driver.model.response.EtaMessagesResponse
import io.cyvenor.tada.driver.model.response.GetDocumentGuideResponse
import io.cyvenor.tada.driver.model.response.GetDriverStatusResponse
import io.cyvenor.tada.driver.model.response.GetEarningsResponse
import io.cyvenor.tada.driver.model.response.GetWalletStatusResponse
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.model.response.ReferralRegistrants
import io.cyvenor.tada.driver.model.response.RequestWithdrawalResponse
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import io.cyvenor.tada.driver.ui.scheme.SchemeIntent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.HttpException

/**
 * Takes two DriverApi handles and two DriverApi2 handles. The globalErrorHandling* ones serve most
 * endpoints; api and basicApi are used for login, pre-signup checks, online toggling, region
 * lookup, registration certificates, identifier changes, referral info and rental sync. DriverApi2
 * calls are the ones that also work before sign-in, such as version, signup, login and token-less
 * region lookup.
 */
class DriverRepositoryImpl(
    private val driverLocalDataSource: DriverLocalDataSource,
    private val driverDataStoreDataSource: DriverDataStoreDataSource,
    private val globalErrorHandlingApi: DriverApi,
    private val api: DriverApi,
    private val globalErrorHandlingBasicApi: DriverApi2,
    private val basicApi: DriverApi2,
    private val preference: PreferenceStore,
    private val eventLogger: DriverEventLogger,
    private val tadaFusedLocationProviderClient: LocationClient,
    private val firebaseDataSource: RegionalDatabaseProvider
) : DriverRemoteDataSource {
    /**
     * Set by getApproveHourlyRentalCar and read by showHourlyRentalExtensionPopup for the rental
     * id and company; while it is null, or its id is null, the popup is never shown.
     */
    var cachedHourlyRentalData: HourlyRentalApprovedResponse? = null

    // Converts the date into the time zone of the driver's region, keeping it unchanged when the zone is unknown
    private fun toRegionTimeZone(rawDate: DateTime): DateTime =
        Region.fromCode(cachedDriver?.regionCode ?: preference.region)
            ?.timeZoneId
            ?.let {
                // DateTimeZone.forID throws for an id it does not know, so the failure falls back
                // to the input date. withZone keeps the same instant and only changes the zone
                // used for formatting: 23:30 UTC becomes 07:30 on the next day in a UTC+08:00
                // zone, which changes the date sent to the earnings API.
                runCatching {
                    rawDate.withZone(DateTimeZone.forID(it))
                }.getOrDefault(rawDate)
            } ?: rawDate


    /*
    Cache Replica
   */
    private var cachedDriver: DriverModel? = null
    /**
     * Filled by getDocument, uploadDocumentAsSuspend and saveChangeRequests, and cleared by
     * clearCacheData. The region and city getters read its codes before falling back to
     * preferences.
     */
    private var cachedDocument: DriverDocumentModel? = null
    /**
     * Null means the list has not been loaded yet. submitChangeRequests merges into it and
     * saveChangeRequests and getChangeRequests replace it.
     */
    private var cachedChangeRequests: List<DriverDocumentModel>? = null

    /**
     * Holds a single geohash and region pair, so each lookup in a different cell overwrites the
     * previous entry.
     */
    private var regionCache: CachedRegion? = null

    /**
     * Written by getDocument and getRegionByLocation. It is exposed as cachedCurrentRegion and
     * read by hereIsUSA.
     */
    private var currentRegion: MutableStateFlow<RegionConfiguration?> =
        MutableStateFlow(null)

    /**
     * Refreshed from the status response every time applyDriverStatus runs after a server fetch of
     * the driver.
     */
    override var driving: Boolean = false
    /**
     * In-memory flag exposed through isClearTutorial. While it is false, applyDriverStatus
     * publishes a server-reported online status as offline.
     */
    private var clearTutorial = true
    var countryCode: String? = null
    var walletToken: String? = null

    /**
     * Starts as Completed; updateSplashInitDataState replaces it and getSplashInitDataState
     * exposes a read-only view.
     */
    private val splashInitDataState = MutableStateFlow<SplashInitState>(SplashInitState.Completed)
    /**
     * Written from the replies of changeOnline, changeAutoAccept and setMyDestinationDispatch,
     * from applyDriverStatus and from updateLocalAutoAcceptState. tryEmit on a MutableStateFlow
     * always succeeds, so none of these writes is lost.
     */
    private val autoAcceptMutable = MutableStateFlow(false)
    override val autoAccept: StateFlow<Boolean> = autoAcceptMutable.asStateFlow()

    /**
     * Set only in applyDriverStatus, from the status response's autoDispatchAvailable field.
     */
    private val autoAcceptAvailableMutable = MutableStateFlow(false)
    override val autoAcceptAvailableState: StateFlow<Boolean> = autoAcceptAvailableMutable.asStateFlow()

    /**
     * Set only in applyDriverStatus, from autoDispatchEligible, which is a separate field from the
     * availability one above.
     */
    private val autoAcceptVisibleMutable = MutableStateFlow(false)
    override val autoAcceptVisibleState: StateFlow<Boolean> = autoAcceptVisibleMutable.asStateFlow()

    /**
     * Server replies set this flag, but disableMyDestinationDispatch can also clear it locally
     * without any request.
     */
    private val myDestinationDispatchMutable = MutableStateFlow(false)
    override val myDestinationDispatchState: StateFlow<Boolean> = myDestinationDispatchMutable.asStateFlow()

    /**
     * checkIfLocationIsSpoofed reads this flag to decide whether it must send an offline request
     * before it throws.
     */
    private val onlineMutable = MutableStateFlow(false)
    override val onlineState: StateFlow<Boolean> = onlineMutable.asStateFlow()

    /**
     * Only updateHeatMapOnOffState writes this flag; nothing in this class reads it back.
     */
    private val heatMapOnOffMutable = MutableStateFlow(false)
    val heatMapOnOffState: StateFlow<Boolean> = heatMapOnOffMutable.asStateFlow()

    /*
    End of Cache Replicas
    */

    private val unavailableAccountMutable = MutableSharedFlow<UnavailableAccountModel>()
    /**
     * The backing MutableSharedFlow has no replay, so an event emitted while no one collects is
     * dropped and a late subscriber never sees it.
     */
    override val unavailableAccount: SharedFlow<UnavailableAccountModel> = unavailableAccountMutable.asSharedFlow()

    /**
     * Starts as Empty. The show method emits Extension or Toast and the hide method resets it to
     * Empty, both under popupMutex.
     */
    private val hourlyRentalExtensionMutable =
        MutableStateFlow<HourlyRentalExtensionPopupModel>(HourlyRentalExtensionPopupModel.Empty)
    val hourlyRentalExtensionReceived: StateFlow<HourlyRentalExtensionPopupModel> =
        hourlyRentalExtensionMutable.asStateFlow()

    /*
    Deep Link
   */
    var splashDeepLinkSealedIntent: SchemeIntent? = null

    override suspend fun requestVersion(
        brand: String,
        appType: String,
        os: String,
        region: String
    ): VersionResponse = globalErrorHandlingBasicApi.requestVersion(brand, appType, os, region)

    override suspend fun signUp(
        param: DriverSignUpParam
    ): DriverModel = globalErrorHandlingBasicApi.signUp(param)

    /**
     * The token is stored before the caches are cleared, so the next getDriverAsSuspend fetches
     * the newly signed-in account. If login throws, neither the token nor the caches change.
     */
    override suspend fun login(tokenParams: OAuthParam): TokenModel {
        return basicApi.login(tokenParams).also {
            preference.setTokenInformation(it)
            clearCacheData()
        }
    }

    override suspend fun unlinkGoogle() {
        globalErrorHandlingApi.unlinkGoogle()
    }

    /**
     * The Rx endpoints below share this pattern: an anonymous NetworkBoundResource whose
     * loadRemote returns the API call, exposed through asObservable.
     */
    fun updatePinNumber(param: RequestPinRegisterParam) =
        object : NetworkBoundResource<SimpleResponse>() {
            override fun loadRemote() =
                globalErrorHandlingApi.updatePinNumber(param)
        }.asObservable()

    override suspend fun updateEquipments(carModel: CarModel): CarModel =
        globalErrorHandlingApi.updateEquipments(carModel)

    override suspend fun changeOnline(online: Boolean): OnlineResponse {
        // The last known location is read and saved to preferences before anything else, so the
        // saved location is refreshed even when the request that follows fails.
        val latestLocation = getLastLocation().toGpsParam()
        preference.latestLocation = latestLocation
        // The mock-location check runs only when going online. If the driver is already online,
        // the check can itself call changeOnline(false); that nested call skips the check, so it
        // cannot recurse. If the check throws, this request is never sent.
        if (online) {
            checkIfLocationIsSpoofed()
        }

        val request = OnlineParam(online, latestLocation)
        // All three flows take the server's reply, not the requested value, so a refused request
        // leaves the published state matching the server.
        return api.changeOnline(request).also {
            onlineMutable.tryEmit(it.online)
            autoAcceptMutable.tryEmit(it.autoDispatch)
            myDestinationDispatchMutable.tryEmit(it.myDestinationDispatch)
        }
    }

    override suspend fun changeAutoAccept(autoDispatchParam: AutoDispatchParam): OnlineResponse {
        // The spoof check runs only when enabling auto-accept; turning it off goes straight to the
        // server.
        if (autoDispatchParam.autoDispatch) {
            checkIfLocationIsSpoofed()
        }

        return globalErrorHandlingApi.changeAutoDispatch(autoDispatchParam).also {
            onlineMutable.tryEmit(it.online)
            autoAcceptMutable.tryEmit(it.autoDispatch)
            myDestinationDispatchMutable.tryEmit(it.myDestinationDispatch)
        }
    }

    fun getEtaWarningLogId(rideId: String) =
        object : NetworkBoundResource<DriverPickupEtaWarningResponse>() {
            override fun loadRemote() =
                globalErrorHandlingApi.getEtaWarningLogId(rideId)
        }.asObservable()

    /**
     * Returns the API call's result directly, without the NetworkBoundResource wrapper that the
     * neighbouring methods use.
     */
    fun confirmEtaWarning(logId: String) =
        globalErrorHandlingApi.confirmEtaWarning(logId)

    fun getEtaMessages(region: String) =
        object : NetworkBoundResource<List<EtaMessagesResponse>>() {
            override fun loadRemote() =
                globalErrorHandlingApi.getEtaMessages(region)
        }.asObservable()

    fun sendSelectedEtaMessage(id: String, param: EtaSelectParam) =
        globalErrorHandlingApi.sendSelectedEtaMessage(id, param)

    fun checkPinVerification(param: RequestPinVerificationParam) =
        object : NetworkBoundResource<SimpleResponse>() {
            override fun loadRemote() =
                globalErrorHandlingApi.checkPinVerification(param)
        }.asObservable()

    fun requestPinRegister(param: RequestPinRegisterParam) =
        object : NetworkBoundResource<SimpleResponse>() {
            override fun loadRemote() =
                globalErrorHandlingApi.requestPinRegister(param)
        }.asObservable()

    /**
     * Both bounds are shifted into the region's time zone before formatting, so the dates sent
     * match the driver's local calendar day rather than the device zone.
     */
    override suspend fun getDriverEarnings(
        region: String, startDate: DateTime, endDate: DateTime, withHistory: Boolean
    ): GetEarningsResponse = globalErrorHandlingApi.getEarnings(
        region,
        toRegionTimeZone(startDate).toLongFormatDate(),
        toRegionTimeZone(endDate).toLongFormatDate(),
        withHistory
    )

    /**
     * Rx variant of the wallet-secret call; getWalletSecretAsSuspend below hits the matching
     * suspend endpoint.
     */
    fun getWalletSecret() =
        object : NetworkBoundResource<WalletSecretResponse>() {
            override fun loadRemote() =
                globalErrorHandlingApi.getWalletSecret()
        }.asObservable()

    override suspend fun getWalletSecretAsSuspend(): WalletSecretResponse =
        globalErrorHandlingApi.getWalletSecretAsSuspend()

    override suspend fun getWalletStatus(): GetWalletStatusResponse = globalErrorHandlingApi.getWalletStatus()

    /**
     * Only the coordinates come from the caller; the city code is taken from preferences at the
     * time loadRemote runs.
     */
    fun getSurgeHotZones(lat: Double, lng: Double) =
        object : NetworkBoundResource<Array<HotZoneModel>>() {
            override fun loadRemote() =
                globalErrorHandlingApi.getSurgeHotZones(lat, lng, preference.city)
        }.asObservable()

    fun getDynamicHotZones(lat: Double, lng: Double) =
        object : NetworkBoundResource<DynamicHotZoneModel>() {
            override fun loadRemote() =
                globalErrorHandlingApi.getDynamicHotZones(lat, lng, preference.city)
        }.asObservable()

    /**
     * Unlike hasAccessToken, an empty or whitespace-only token counts as signed out here.
     */
    override fun isSignedIn(): Boolean = !preference.accessToken.isNullOrBlank()

    override suspend fun requestTransferAsSuspend(param: WalletTransferParam): BalanceItem =
        globalErrorHandlingApi.requestTransferAsSuspend(param)

    fun requestTransfer(param: WalletTransferParam) =
        object : NetworkBoundResource<BalanceItem>() {
            override fun loadRemote() =
                globalErrorHandlingApi.requestTransfer(param)
        }.asObservable()

    /**
     * Biometric login needs both the encrypted refresh token and its IV. With checkUuid, the
     * current uuid must also equal the uuid that biometrics was linked to, so after a different
     * account signs in the stored credentials are treated as disabled.
     */
    override fun checkEnabledBiometricSetting(checkUuid: Boolean): Boolean {
        val refreshToken = preference.cryptoLongRefreshToken
        val iv = preference.initializationVector
        if (refreshToken.isNullOrBlank() || iv.isNullOrBlank()) {
            return false
        } else if (checkUuid) {
            val uuid = preference.uuid
            val linkedUuid = preference.linkBiometricToUUID
            if (uuid != linkedUuid) {
                return false
            }
        }
        return true
    }

    override suspend fun clearAutoAcceptTooltipInfo() {
        driverDataStoreDataSource.clearAutoAcceptTooltipInfo()
    }

    /**
     * Returns the list the data store holds after the insert, so callers do not need a separate
     * read.
     */
    override suspend fun addRecentLocation(locationInfoModel: LocationInfoModel): List<LocationInfoModel> {
        return driverDataStoreDataSource.addRecentLocation(locationInfoModel)
    }

    override suspend fun getRecentLocationList(): List<LocationInfoModel> {
        return driverDataStoreDataSource.getRecentLocationList()
    }

    override suspend fun deleteRecentLocation(id: String): List<LocationInfoModel> {
        return driverDataStoreDataSource.deleteRecentLocation(id)
    }

    override suspend fun clearRecentLocation() {
        driverDataStoreDataSource.clearRecentLocation()
    }

    /**
     * The message is written through the preference store, while getLastChatPushMessage reads it
     * through driverLocalDataSource.
     */
    override suspend fun saveLastChatPushMessage(message: SendbirdLastMessage) {
        preference.sendbirdLastMessage = message
    }

    override suspend fun getLastChatPushMessage() = driverLocalDataSource.getLastChatPushMessage()

    /**
     * With shouldFetch false and a cached document, the cache is returned without a request. With
     * shouldFetch true, or no cache yet, the document is fetched, and its region also updates
     * currentRegion.
     */
    override suspend fun getDocument(shouldFetch: Boolean): DriverDocumentModel {
        return cachedDocument.takeUnless { shouldFetch }
            ?: globalErrorHandlingApi.myDocument().also {
                currentRegion.value = it.region
                cachedDocument = it
            }
    }

    /**
     * Replaces cachedDocument with the server's reply but leaves currentRegion unchanged.
     */
    override suspend fun uploadDocumentAsSuspend(
        body: List<MultipartBody.Part>?,
        files: List<MultipartBody.Part>?
    ): DriverDocumentModel =
        globalErrorHandlingApi.uploadDocuments(body, files).also {
            cachedDocument = it
        }

    override suspend fun submitDocument(): SimpleResponse = globalErrorHandlingApi.submitDocument()

    /**
     * Emits the first non-null balance snapshot and then completes. Completing, failing or
     * disposing detaches the listener in doFinally. A null snapshot or a cancelled query ends the
     * stream with an error instead.
     */
    fun getFirebaseBalance(balanceId: String): Observable<FirebaseBalanceModel> {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val balanceRef = firebaseDatabase.reference.child("v2/balance").child(balanceId)
        // Captured by both lambdas so that doFinally can detach the same listener that the
        // subscribe block registered; it stays null if subscription never reaches registration.
        var fbValueListener: ValueEventListener? = null
        return Observable.create<FirebaseBalanceModel> { emitter ->
            val listener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // A missing node or one that cannot be mapped yields null, which ends the
                    // stream with an error.
                    val item = dataSnapshot.getValue(FirebaseBalanceModel::class.java)
                    if (item == null) {
                        emitter.onError(
                            NullPointerException("Snapshot value is null")
                        )
                        return
                    }
                    emitter.onNext(item)
                    // Completing after the first value means later balance changes are not
                    // delivered; a fresh subscription is needed to read again.
                    emitter.onComplete()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    emitter.onError(Throwable(databaseError.message))
                }

            }
            // The listener is registered before it is stored, so doFinally finds it once any
            // callback has fired.
            balanceRef.addValueEventListener(listener)
            fbValueListener = listener
        }.doOnNext { balanceModel ->
            Logger.d("FirebaseBalance: $balanceModel")
        }.doFinally {
            fbValueListener?.apply {
                balanceRef.removeEventListener(this)
            }
        }
    }

    fun getFirebaseDriver(
        driverUuid: String, fbDbUri: String?
    ): Flow<FirebaseDriverModel> = callbackFlow<FirebaseDriverModel> {
        // The database instance is chosen from fbDbUri through the regional provider, so different
        // regions can read different Firebase databases.
        val db = firebaseDataSource.getRegionalDBInstance(fbDbUri)
        val driverRef = db.reference.child("v2/drivers").child(driverUuid)
        val valueListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each change to the driver node is sent and null snapshots are skipped. trySend
                // does not suspend, so if the flow's buffer is full that value is dropped.
                dataSnapshot.getValue(FirebaseDriverModel::class.java)?.let { trySend(it) }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Closing with the exception ends the callbackFlow; the catch below logs it and
                // completes the flow normally, so collectors never receive the error.
                close(databaseError.toException())
            }
        }
        driverRef.addValueEventListener(valueListener)

        // Runs when the collector cancels or the flow closes, and detaches the listener so
        // Firebase stops pushing updates.
        awaitClose {
            driverRef.removeEventListener(valueListener)
        }
    }.catch { e ->
        Logger.e(e)
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun getBusinessCooperationAgreementList(): List<BusinessCooperationAgreementResponse> {
        // Each field is taken from the cached driver when it is present, otherwise from
        // preferences: a cached driver with a null uuid still falls back to preference.uuid. Blank
        // values fail before any request is sent.
        val currentDriver = cachedDriver
        val driverUuid = currentDriver?.uuid ?: preference.uuid
        val region = currentDriver?.regionCode ?: preference.region
        if (driverUuid.isNullOrBlank() || region.isNullOrBlank()) {
            throw DriverRepository.Exception.DriverInfoInvalidData()
        }
        return globalErrorHandlingApi.getBusinessCooperationAgreementList(
            driverId = driverUuid,
            region = region
        ).also {
            // Runs only after the list call succeeds, so a failed request leaves the
            // unread-document badge on.
            preference.hasUnreadPersonalDocument = false
        }
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun downloadBusinessCooperationAgreement(
        certificateId: String,
        targetSignedYear: Int

    ): ResponseBody {
        val currentDriver = cachedDriver
        val driverUuid = currentDriver?.uuid ?: preference.uuid
        val region = currentDriver?.regionCode ?: preference.region

        if (driverUuid.isNullOrBlank() || region.isNullOrBlank()) {
            throw DriverRepository.Exception.DriverInfoInvalidData()
        }
        // Same identity lookup as the list call; email is passed as null here, while the
        // send-email variant below fills it in.
        return globalErrorHandlingApi.downloadBusinessCooperationAgreement(
            BusinessCooperationAgreementParam(
                id = certificateId,
                driverId = driverUuid,
                email = null,
                region = region,
                targetSignedYear = targetSignedYear
            )
        )
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun sendEmailBusinessCooperationAgreement(
        email: String,
        certificateId: String,
        targetSignedYear: Int
    ) {
        val currentDriver = cachedDriver
        val driverUuid = currentDriver?.uuid ?: preference.uuid
        val region = currentDriver?.regionCode ?: preference.region

        if (driverUuid.isNullOrBlank() || region.isNullOrBlank()) {
            throw DriverRepository.Exception.DriverInfoInvalidData()
        }
        // Sends the same parameter shape as the download, differing only in the email field.
        globalErrorHandlingApi.sendEmailBusinessCooperationAgreement(
            BusinessCooperationAgreementParam(
                id = certificateId,
                driverId = driverUuid,
                email = email,
                region = region,
                targetSignedYear = targetSignedYear
            )
        )
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun getWithholdingTaxCertificateList(): List<WithholdingTaxCertificateResponse> {
        val currentDriver = cachedDriver
        val driverUuid = currentDriver?.uuid ?: preference.uuid
        val region = currentDriver?.regionCode ?: preference.region
        if (driverUuid.isNullOrBlank() || region.isNullOrBlank()) {
            throw DriverRepository.Exception.DriverInfoInvalidData()
        }
        // Same driver and region lookup as the cooperation-agreement list, and it clears the same
        // unread flag on success.
        return globalErrorHandlingApi.getWithholdingTaxCertificateList(
            driverId = driverUuid,
            region = region
        ).also {
            preference.hasUnreadPersonalDocument = false
        }
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun downloadWithholdingTaxCertificate(
        certificateId: String,
        targetDocumentYear: Int
    ): ResponseBody {
        val currentDriver = cachedDriver
        val driverUuid = currentDriver?.uuid ?: preference.uuid
        val region = currentDriver?.regionCode ?: preference.region
        if (driverUuid.isNullOrBlank() || region.isNullOrBlank()) {
            throw DriverRepository.Exception.DriverInfoInvalidData()
        }
        // Download request; the email-sending variant below differs only by filling in the email
        // field.
        return globalErrorHandlingApi.downloadWithholdingTaxCertificate(
            RequestWithholdingTaxCertificateParam(
                certificateId = certificateId,
                driverId = driverUuid,
                email = null,
                region = region,
                targetDocumentYear = targetDocumentYear,
            )
        )
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun sendEmailWithholdingTaxCertificate(
        email: String,
        certificateId: String,
        targetDocumentYear: Int
    ) {
        val currentDriver = cachedDriver
        val driverUuid = currentDriver?.uuid ?: preference.uuid
        val region = currentDriver?.regionCode ?: preference.region

        if (driverUuid.isNullOrBlank() || region.isNullOrBlank()) {
            throw DriverRepository.Exception.DriverInfoInvalidData()
        }
        globalErrorHandlingApi.sendEmailWithholdingTaxCertificate(
            RequestWithholdingTaxCertificateParam(
                certificateId = certificateId,
                driverId = driverUuid,
                email = email,
                region = region,
                targetDocumentYear = targetDocumentYear,
            )
        )
    }

    override suspend fun getRegistrationCertificate(): RegistrationCertificateResponse {
        return api.getRegistrationCertificate()
    }

    override suspend fun sendEmailRegistrationCertificate(email: String?) {
        // A null email argument falls back to the email stored in preferences.
        api.sendEmailRegistrationCertificate(
            DownloadRegistrationCertificateParam(
                email = email ?: preference.email
            )
        )
    }

    override suspend fun submitRegistrationCertificate(): RegistrationCertificateResponse {
        return api.submitRegistrationCertificate()
    }

    override suspend fun downloadRegistrationCertificate(email: String?): ResponseBody {
        // Same email fallback as sendEmailRegistrationCertificate.
        return api.downloadRegistrationCertificate(
            DownloadRegistrationCertificateParam(
                email = email ?: preference.email
            )
        )
    }

    override suspend fun checkPinRegisterAsSuspend(): SimpleResponse {
        // A stored true short-circuits the request and returns a response built with all three
        // flags true.
        if (preference.walletPinExists) {
            return SimpleResponse(true, true, true)
        }
        return globalErrorHandlingApi.checkPinRegisterAsSuspend().apply {
            // The flag is stored true only when the PIN both exists and is available. exists true
            // with available false stores false, so the next call asks the server again.
            preference.walletPinExists = exists && available
        }
    }

    override suspend fun getDocumentGuide(
        documentTemplateNameKey: String,
        taxiCompany: String?
    ): GetDocumentGuideResponse = globalErrorHandlingApi.getDocumentGuide(documentTemplateNameKey, taxiCompany)

    override suspend fun submitChangeRequests(
        applicationUuid: String,
        bodyParts: List<MultipartBody.Part>?,
        fileParts: List<MultipartBody.Part>?

    ): DriverDocumentModel {
        val newChangeRequest = globalErrorHandlingApi.submitChangeRequests(
            applicationUuid, bodyParts, fileParts
        )
        // With no cached list, the cache becomes a one-item list. Otherwise the entry with the
        // same applicationId is replaced, and a reply whose applicationId matches no cached entry
        // leaves the list unchanged.
        cachedChangeRequests =
            cachedChangeRequests?.map {
                if (it.applicationId == newChangeRequest.applicationId) {
                    newChangeRequest
                } else {
                    it
                }
            } ?: listOf(newChangeRequest)
        return newChangeRequest
    }

    override suspend fun saveChangeRequests(
        applicationUuid: String,
        bodyParts: List<MultipartBody.Part>?,
        fileParts: List<MultipartBody.Part>?

    ): DriverDocumentModel {
        val newChangeRequest = globalErrorHandlingApi.saveChangeRequests(
            applicationUuid, bodyParts, fileParts
        )
        // The saved change request becomes the cached document, and the whole change-request list
        // is then fetched again. If that second call throws, cachedDocument has already been
        // replaced but the list has not.
        cachedDocument = newChangeRequest
        cachedChangeRequests = globalErrorHandlingApi.getChangeRequests()
        return newChangeRequest
    }

    override suspend fun getChangeRequests(shouldFetch: Boolean): List<DriverDocumentModel> {
        // Same cache-or-fetch rule as getDocument, without touching currentRegion.
        return cachedChangeRequests.takeUnless { shouldFetch }
            ?: globalErrorHandlingApi.getChangeRequests().also {
                cachedChangeRequests = it
            }
    }

    override suspend fun uploadDocumentSettingAsSuspend(param: DocumentSettingParam): DriverDocumentModel =
        globalErrorHandlingApi.uploadDocumentSetting(param)

    override suspend fun getProfilePictureDocument(): ProfilePictureDocumentModel {
        return globalErrorHandlingApi.getProfilePictureDocument()
    }

    override suspend fun uploadProfilePictureDocument(
        profilePictureImageBody: MultipartBody.Part?, profilePictureImageFile: MultipartBody.Part?
    ): ProfilePictureDocumentModel =
        globalErrorHandlingApi.uploadProfilePicture(profilePictureImageBody, profilePictureImageFile)

    override suspend fun submitProfilePictureDocument(): ProfilePictureDocumentModel {
        return globalErrorHandlingApi.submitProfilePicture()
    }

    override suspend fun updateDriverModel(userModel: UpdateDriverParam): DriverModel {
        val updatedDriver = globalErrorHandlingApi.updateDriver(userModel)
        // The reply is saved to preferences, but cachedDriver is left as it was until the next
        // fetch.
        preference.saveDriverInfo(updatedDriver)
        return updatedDriver
    }

    override suspend fun getDriverAsSuspend(reFetch: Boolean, isDocumentChecked: Boolean): DriverModel =
        coroutineScope {
            // The cache is used only when both flags are false. For example,
            // getDriverAsSuspend(false, false) with a cached driver makes no request, while either
            // flag set to true forces both calls.
            cachedDriver.takeUnless {
                reFetch || isDocumentChecked
            }?.apply {
                return@coroutineScope this
            }
            try {
                // Profile and status are requested in parallel inside coroutineScope, so a failure
                // in one of them cancels the other and surfaces at await.
                val driverModelAsync =
                    async { globalErrorHandlingApi.fetchMe(io.cyvenor.tada.driver.BuildConfig.VERSION_NAME, isDocumentChecked) }
                val driverStatusAsync =
                    async { globalErrorHandlingApi.getDriverStatus() }
                val driverModel = driverModelAsync.await()
                val driverStatus = driverStatusAsync.await()
                // applyDriverStatus runs only when both calls succeed, so a partial failure leaves
                // the cache and the state flows untouched.
                applyDriverStatus(driverModel, driverStatus)
                driverModel
            } catch (e: HttpException) {
                // The parsed error body is preferred and getErrorResponse is the fallback. Only
                // error codes that UnavailableAccountType recognises emit an event, and the
                // exception is rethrown either way. Exceptions other than HttpException pass
                // through without any event.
                val errorResponse = e.response()?.errorBody()?.toErrorResponse() ?: e.getErrorResponse()
                UnavailableAccountType.fromValue(errorResponse.error)?.also { type ->
                    unavailableAccountMutable.emit(
                        value = UnavailableAccountModel(
                            unavailableAccountType = type, region = cachedDriver?.region?.country
                        )
                    )
                }
                throw e
            }
        }

    /**
     * Locally stored totals win. Only when none exist are today's earnings requested and then
     * stored, so later calls avoid the network.
     */
    override suspend fun getTodayRidesInfo(regionCode: String): CompletedRidesInfo =
        getCachedTodayRidesInfo() ?: getTodayRidesInfoFromApi(regionCode).also {
            addTodayRidesInfo(totalEarned = it.totalEarned, totalTripCount = it.totalTripCount)
        }

    override suspend fun updateOnlineTooltipCheckedTime(time: Long) {
        // Stored as a UTC DateTime; getLatestOnlineTooltipCheckedTime returns its millis, which is
        // the same instant that was passed in.
        preference.latestOnlineToggleTooltipCheckTime =
            DateTime(time).withZone(DateTimeZone.UTC)
    }

    override suspend fun getOptionalUpdatePopupIgnoreTime() =
        preference.optionalUpdatePopupIgnoreTime

    override suspend fun updateOptionalUpdatePopupIgnoreTime() {
        // Ignores the optional update until the start of the next day in the device's default
        // zone: a call at 15:00 hides the popup until the following midnight.
        preference.optionalUpdatePopupIgnoreTime =
            DateTime.now().plusDays(1).withTimeAtStartOfDay().toDate()
    }

    override suspend fun getLatestOnlineTooltipCheckedTime(): Long? {
        return preference.latestOnlineToggleTooltipCheckTime?.millis
    }

    override suspend fun confirmDailyHealthDeclarationRequest(): DateTime {
        val resp = globalErrorHandlingApi.confirmDailyHealthDeclarationRequest()
        // A reply that is not ok throws before the driver is refetched. Otherwise the driver is
        // force-fetched so that the returned time reflects the server's updated
        // healthDeclarationRequiredAt.
        if (!resp.ok) {
            throw kotlin.Exception("health-declare request failed")
        }
        return getDriverAsSuspend(true).let { DateTime(it.healthDeclarationRequiredAt) }
    }

    /**
     * Updates the published flag locally only; no request is sent, so the server's state can
     * differ until the next refresh.
     */
    override fun updateLocalOnlineState(online: Boolean) {
        onlineMutable.tryEmit(online)
    }

    override fun updateLocalAutoAcceptState(ad: Boolean) {
        autoAcceptMutable.tryEmit(ad)
    }

    override val driverRideStatus: DriverRideStatus?
        get() = preference.driverRideStatus

    override fun updateDriverRideStatus(status: DriverRideStatus) {
        preference.driverRideStatus = status
    }

    override suspend fun getCurrentLocation(): LatLngModel =
        tadaFusedLocationProviderClient
            .awaitLastLocation()
            .let<Location, LatLngModel> { location ->
                LatLngModel(location.latitude, location.longitude)
            }

    override suspend fun setMyDestinationDispatch(param: SetMyDestinationDispatchParam): OnlineResponse {
        // The flag is nullable, so only an explicit true runs the spoof check; false and null go
        // straight to the server.
        if (param.myDestinationDispatch == true) {
            checkIfLocationIsSpoofed()
        }

        val res = globalErrorHandlingApi.setMyDestinationDispatch(param)

        // All three flags are published from the reply, the same way as in changeOnline.
        onlineMutable.tryEmit(res.online)
        myDestinationDispatchMutable.tryEmit(res.myDestinationDispatch)
        autoAcceptMutable.tryEmit(res.autoDispatch)
        return res
    }

    override suspend fun disableMyDestinationDispatch() {
        // Local-only reset with no request sent.
        myDestinationDispatchMutable.tryEmit(false)
    }

    override suspend fun changeIdentifier(param: ChangeIdentifierParam) {
        api.changeIdentifier(param)
    }

    override suspend fun checkWithdrawalAvailable(): SimpleResponse =
        globalErrorHandlingApi.checkWithdrawalAvailable()

    override suspend fun requestWithdrawal(
        id: String,
        withdrawalRequestParam: WithdrawalRequestParam
    ): RequestWithdrawalResponse = globalErrorHandlingApi.requestWithdrawal(id, withdrawalRequestParam)

    /**
     * Both this getter and emailAgreed return null until a driver has been fetched and cached.
     */
    val driverApproved: Boolean?
        get() = cachedDriver?.approved

    val emailAgreed: Boolean?
        get() = cachedDriver?.emailAgreed

    override suspend fun deleteTodayRidesInfo() {
        driverLocalDataSource.deleteTodayRidesInfo()
    }

    override suspend fun preCheckSignup(
        firstName: String,
        lastName: String,
        gender: String,
        phone: String,
        email: String,
        birth: String,
        regionId: Int,
        nric: String
    ): SimpleResponse = basicApi.preCheckSignup(
        PreCheckSignupParam(
            firstName,
            lastName,
            gender,
            phone,
            email,
            birth,
            regionId,
            nric
        )
    )

    fun requestSyncHourlyRentalExtension(
        rentalId: String,
        errorListener: (String?) -> Unit,
        finishListener: () -> Unit
    ) {
        // Launched in the shared applicationScope on the IO dispatcher, so the job outlives the
        // caller and both listeners are invoked on a background thread. Callers must switch
        // threads before touching UI.
        applicationScope.launch {
            try {
                api.syncTribeBooking(rentalId)
                finishListener()
            } catch (e: HttpException) {
                logException(e)
                // Uses the server's message when one can be parsed, else the exception's own
                // message, which may also be null.
                errorListener(
                    (e.response()?.errorBody()?.toErrorResponse()
                        ?: e.getErrorResponse()).message ?: e.message
                )
            } catch (e: Exception) {
                logException(e)
                errorListener(e.message)
            }
        }
    }

    fun showHourlyRentalExtensionPopup() {
        // Does nothing when no approved rental is cached or its id is null.
        cachedHourlyRentalData?.id?.let { rentalId ->
            applicationScope.launch {
                // Shares popupMutex with the hide method so show and hide emissions never run at
                // the same time; the mutex does not fix which launched block runs first.
                popupMutex.withLock {
                    hourlyRentalExtensionMutable.tryEmit(
                        if (cachedHourlyRentalData?.rentalCompany == RentalCompany.TRIBECAR) {
                            HourlyRentalExtensionPopupModel.Extension(rentalId)
                        } else {
                            HourlyRentalExtensionPopupModel.Toast
                        }
                    )
                }
            }
        }
    }

    fun hideHourlyRentalExtensionPopup() {
        applicationScope.launch {
            popupMutex.withLock {
                hourlyRentalExtensionMutable.tryEmit(HourlyRentalExtensionPopupModel.Empty)
            }
        }
    }

    /**
     * These tooltip accessors only delegate to the data store, which owns their storage and
     * defaults.
     */
    override suspend fun getPreferenceTooltipVisibility(): Flow<Boolean> =
        driverDataStoreDataSource.getPreferenceTooltipVisibility()

    override suspend fun setPreferenceTooltipInvisible() {
        driverDataStoreDataSource.setPreferenceTooltipInvisible()
    }

    override suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?> =
        driverDataStoreDataSource.getPetPreferenceTooltipVisibility()

    override suspend fun setPetPreferenceTooltipVisibility(value: Boolean) {
        driverDataStoreDataSource.setPetPreferenceTooltipVisibility(value)
    }

    override suspend fun getAutoAcceptTooltipCheckedTimeFlow(): Flow<Long?> =
        driverDataStoreDataSource.getAutoAcceptTooltipCheckedTimeFlow()

    override suspend fun updateAutoAcceptTooltipCheckedTime(time: Long) {
        driverDataStoreDataSource.updateAutoAcceptTooltipCheckedTime(time)
    }

    override suspend fun getAutoAcceptTooltipEnableFlow(): Flow<Boolean> =
        driverDataStoreDataSource.getAutoAcceptTooltipEnableFlow()

    override suspend fun updateAdToggleTooltipEnable(enable: Boolean) {
        driverDataStoreDataSource.updateAdToggleTooltipEnable(enable)
    }

    override suspend fun getPetToggleTooltipVisibility(): Flow<Boolean?> =
        driverDataStoreDataSource.getPetToggleTooltipVisibility()

    override suspend fun setPetToggleTooltipVisibility(value: Boolean) {
        driverDataStoreDataSource.setPetToggleTooltipVisibility(value)
    }

    override suspend fun updateTodayRidesInfo(
        regionCode: String,
    ) {
        // Always calls the API and stores the result, unlike getTodayRidesInfo, which prefers the
        // stored totals.
        getTodayRidesInfoFromApi(regionCode).also {
            addTodayRidesInfo(totalEarned = it.totalEarned, totalTripCount = it.totalTripCount)
        }
    }

    override suspend fun addTodayRidesInfo(totalEarned: Double, totalTripCount: Int) {
        driverLocalDataSource.addTodayRidesInfo(totalEarned, totalTripCount)
    }

    override val hasUnreadPersonalDocument
        get() = preference.hasUnreadPersonalDocument

    override suspend fun sendPushCompleteFirstTrip(
        param: UserIdsRequest
    ): SimpleResponse = globalErrorHandlingApi.sendPushCompleteFirstTrip(param)

    override suspend fun togglePetServiceAvailable(isActive: Boolean): PetServiceStatusResponse =
        globalErrorHandlingApi.togglePetServiceAvailable(TogglePetServiceAvailableParam(isActive))

    override suspend fun getAvailableCarPlateProvinces(): List<AvailableCarPlateProvinceResponse> =
        globalErrorHandlingApi.getAvailableCarPlateProvinces()

    override suspend fun getApproveHourlyRentalCar(): HourlyRentalMeResponse =
        globalErrorHandlingApi.getApproveHourlyRentalCar().also {
            cachedHourlyRentalData = it.approved
        }

    override val cacheRegion: RegionModel?
        get() = cachedDriver?.region

    override val cachedCurrentRegion: Flow<RegionConfiguration?>
        get() = currentRegion

    override suspend fun deregisterDevice(param: DeregisterParam) =
        globalErrorHandlingApi.deregisterDeviceRequest(param)

    /**
     * Reuses the cached document when there is one, so this makes a request only when no document
     * is cached.
     */
    override suspend fun getRegionAsSuspend(): RegionConfiguration? = getDocument(false).region

    override val healthDeclarationRequiredDateTime: DateTime?
        get() = preference.healthDeclarationRequiredAt?.let { DateTime(it) }

    override val needDailyHealthDeclaration: Boolean
        get() = region?.needDailyHealthDeclarationChecking == true &&
            healthDeclarationRequiredDateTime?.isBeforeNow == true

    override suspend fun getRegionByLocation(latLng: TadaLatLng): RegionModel {
        // Without an access token the lookup goes through basicApi, otherwise through the
        // authorised api.
        val responseValue =
            if (hasAccessToken().not()) {
                basicApi.getRegion(latitude = latLng.latitude, longitude = latLng.longitude)
            } else {
                api.getRegion(latitude = latLng.latitude, longitude = latLng.longitude)
            }

        // The cache key is a five-character geohash of the point, so nearby points that fall in
        // the same cell share a key.
        val geoHash = GeoHash(
            latLng.latitude,
            latLng.longitude,
            5
        ).toString()

        // The request has already been made by this point. If the cached geohash matches, the
        // cached region is returned and the new response is discarded. Otherwise the response
        // replaces the cache. Either way, the returned region updates currentRegion.
        return (regionCache?.getRegion(geoHash) ?: responseValue.also {
            regionCache = CachedRegion(
                geoHash = geoHash, region = responseValue
            )
        }).also {
            currentRegion.value = it.region
        }
    }

    override suspend fun updateSplashInitDataState(data: SplashInitState) {
        // Emitting to a StateFlow drops a value equal to the current one, so collectors see only
        // changes.
        splashInitDataState.emit(value = data)
    }

    override fun getSplashInitDataState(): StateFlow<SplashInitState> = splashInitDataState.asStateFlow()

    /**
     * Checks whether the current region value is one of the regions in
     * RegionConfiguration.usaRegionList.
     */
    override val hereIsUSA get() = RegionConfiguration.usaRegionList.contains(currentRegion.value)

    fun updateHeatMapOnOffState(state: Boolean) {
        heatMapOnOffMutable.value = state
    }

    override suspend fun fetchHeatmapLocation(
        latitude: Double,
        longitude: Double,
        cityCode: String,
        region: String,
        driverType: String
    ): List<HeatMapModel> {
        var cache = driverLocalDataSource.cachedHeatMap
        // The last cache timestamp goes with the request, which lets the server compare against
        // it.
        val param = GetHeatMapsParam(latitude, longitude, cityCode, region, driverType, cache.lastCheckedAt)
        val heatMaps = globalErrorHandlingApi.fetchHeatmapLocation(param).heatMaps
        // An empty reply keeps the previous cache, including its old timestamp, and returns the
        // previous points. A non-empty reply replaces the cache, stamped with the current epoch
        // seconds.
        if (heatMaps.isNotEmpty()) {
            cache = HeatMapCacheModel(
                getEpochTimeInSeconds(),
                heatMaps.map { HeatMapModel(it.latitude, it.longitude, it.getIntensity()) }
            )
        }
        // Written back in both cases, so the stored cache always matches what this call returns.
        driverLocalDataSource.cachedHeatMap = cache
        return cache.heatMapList
    }

    override suspend fun getFilteredRegistrantList(list: List<ReferralRegistrants>) =
        driverLocalDataSource.getFilteredRegistrantList(list)

    override suspend fun resetReferralRegistrantTimes(id: String) {
        driverLocalDataSource.resetReferralRegistrantTimes(id)
    }

    override suspend fun getReferralCodeInfoPagingData(
        param: ReferralCodeInfoPagingSource.ReferralRequestParams
    ): Flow<PagingData<ReferralRegistrants>> =
        Pager(
            config = PagingConfig(
                pageSize = param.pageSize, enablePlaceholders = true, initialLoadSize = param.pageSize
            ), pagingSourceFactory = {
                ReferralCodeInfoPagingSource(this, param)
            }).flow

    override suspend fun getReferralCodeInfo(
        pageNumber: Int, pageSize: Int, sort: String
    ): ReferralCodeInfoResponse = api.getReferralCodeInfo(pageNumber, pageSize, sort).apply {
        preference.referralCode = referralCode
    }

    override fun prepareFilePart(partName: String, currentFile: File?): MultipartBody.Part? {
        // A null file yields no part, so the caller can pass optional files straight through.
        currentFile ?: return null

        val fileUri = currentFile.absolutePath
        // The MIME type is guessed from the file extension: a path ending in .jpg gives jpg, then
        // image/jpeg. An extension MimeTypeMap does not know gives a null media type, and the part
        // is sent without one.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri)
        val mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)?.toMediaTypeOrNull()

        val formBody =
            RequestBody.create(mediaType, currentFile)

        return MultipartBody.Part.createFormData(partName, currentFile.name, formBody)
    }

    /**
     * Clears only the driver, document and change-request caches. The region cache, currentRegion
     * and the state flows keep their values.
     */
    fun clearCacheData() {
        cachedDriver = null
        cachedDocument = null
        cachedChangeRequests = null
    }

    override fun clearSplashDeepLinkSealedIntent() {
        splashDeepLinkSealedIntent = null
    }

    override suspend fun checkPingPenalty(driverId: String): PenaltyExistanceCheckResponse =
        globalErrorHandlingApi.checkPingPenalty(driverId)

    override suspend fun checkIfLocationIsSpoofed() {
        val location: Location = getLastLocation()

        // Android 12 and later expose isMock; older versions use isFromMockProvider.
        val isMock =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                location.isMock
            } else {
                location.isFromMockProvider
            }

        // Debug and Stage builds skip the check when fake GPS is allowed locally, while Release
        // always checks. As an expression, the when must cover every BuildType value.
        val checkFakeGpsLocation = when (BuildConfig.DEPLOY_PHASE) {
            BuildType.Debug, BuildType.Stage -> !driverLocalDataSource.allowFakeGpsLocation
            BuildType.Release -> true
        }
        Logger.d("checkIfLocationIsSpoofed: mock: $isMock, checkFakeGps: $checkFakeGpsLocation")

        // When a mock location is found, the driver is taken offline first if online, and then the
        // method throws with ERROR_FAKE_GPS_DETECTED as the message. Callers can match on that
        // message, and the action that triggered the check is never sent.
        if (isMock && checkFakeGpsLocation) {
            if (onlineState.value) {
                changeOnline(online = false)
            }
            throw IllegalStateException(ERROR_FAKE_GPS_DETECTED)
        }
    }

    override var allowFakeGpsLocation: Boolean
        get() = driverLocalDataSource.allowFakeGpsLocation
        set(value) {
            driverLocalDataSource.allowFakeGpsLocation = value
        }

    override var driverTodayInfoExpanded: Boolean
        get() = preference.driverTodayInfoExpanded
        set(value) {
            preference.driverTodayInfoExpanded = value
        }

    /**
     * Held only in memory, so a new repository instance starts with true.
     */
    override var isClearTutorial: Boolean
        get() = clearTutorial
        set(value) {
            clearTutorial = value
        }

    override var isRotateImageTooltipVisible: Boolean
        get() = driverLocalDataSource.isRotateImageTooltipVisible
        set(value) {
            driverLocalDataSource.isRotateImageTooltipVisible = value
        }

    /**
     * Used as the exception message in checkIfLocationIsSpoofed.
     */
    override val ERROR_FAKE_GPS_DETECTED: String
        get() = "ERROR_FAKE_GPS_DETECTED"

    val cachedDriverModel: DriverModel?
        get() = cachedDriver

    override val region: RegionConfiguration?
        get() = RegionConfiguration.fromCode(cachedDocument?.region_code ?: preference.region)

    // Remembers the region fetched for the last geohash
    class CachedRegion(val geoHash: String, private val region: RegionModel)
    {
        fun getRegion(geoHash: String): RegionModel? {
            // Matches only on exact geohash string equality; any other cell returns null.
            return if (this.geoHash == geoHash) region else null
        }
    }

    val driverNric: String?
        get() = cachedDriver?.nric

    val city: City?
        get() {
            // Prefers the cached document's city code and falls back to the city stored in
            // preferences.
            return (cachedDocument?.city_code ?: preference.city).let { City.fromCode(it) }
        }

    val driverPhoneNumber: Optional<String?>
        get() {
            // With a cached driver, its phone is wrapped even when it is null. The preference
            // phone is used only when no driver is cached.
            return cachedDriver?.let {
                Optional(it.phone)
            } ?: Optional(preference.phone)
        }

    private fun hasAccessToken(): Boolean {
        // Only null counts as missing, so an empty token still routes getRegionByLocation to the
        // authorised api.
        return preference.accessToken != null
    }

    private suspend fun getLastLocation() = tadaFusedLocationProviderClient.awaitLastLocation()

    private fun applyDriverStatus(driverModel: DriverModel, driverStatus: GetDriverStatusResponse) {
        // The cache is set first, then the flows, analytics and preferences. Other methods that
        // read cachedDriver see the new model as soon as this runs.
        cachedDriver = driverModel
        driving = driverStatus.driving
        // A server-reported online status is published only when isClearTutorial is true; offline
        // is always published as offline.
        onlineMutable.tryEmit(if (driverStatus.online) isClearTutorial else false)
        autoAcceptMutable.tryEmit(driverStatus.autoDispatch)
        autoAcceptVisibleMutable.tryEmit(driverStatus.autoDispatchEligible)
        autoAcceptAvailableMutable.tryEmit(driverStatus.autoDispatchAvailable)

        updateAnalyticsUserProperties(driverModel)
        preference.saveDriverInfo(driverModel)
        preference.recordPingReceived = driverStatus.recordPingReceived

        // Stores the first identifier whose type is the Google value, or null when the driver has
        // none.
        preference.googleIdentifier = driverModel.identifiers.find {
                it.type == IdentifierType.GOOGLE.value
            }
    }

    private suspend fun getTodayRidesInfoFromApi(regionCode: String) =
        DateTime.now().let { date ->
            getDriverEarnings(
                region = regionCode,
                startDate = date,
                endDate = date,
                withHistory = false
            )
        }.let { optimisticEarning ->
            CompletedRidesInfo(
                totalEarned = optimisticEarning.totalEarning,
                totalTripCount = optimisticEarning.finishedCount
            )
        }

    private fun getCachedTodayRidesInfo(): CompletedRidesInfo? =
        driverLocalDataSource.todayRidesInfo

    private fun updateAnalyticsUserProperties(driverModel: DriverModel) {
        eventLogger.insiderLogin(
            uuid = driverModel.uuid, phone = driverModel.phone, email = driverModel.email
        )

        eventLogger.updateUserProperty(
            key = "uuid", value = driverModel.uuid.toString(),
        )

        // The taxi company property is set only for taxi drivers; other driver types keep whatever
        // value was set before.
        if (driverModel.type.let { DriverType.fromEnum(it) } == DriverType.Taxi) {
            eventLogger.updateUserProperty(
                key = "taxi_company", value = driverModel.taxiCompany.toString(),
            )
        }

        eventLogger.updateUserProperty(
            key = "car_type", value = driverModel.defaultCar?.getType()?.value.toString()
        )

        eventLogger.updateUserProperty(
            key = "city", value = driverModel.cityCode
        )

        // A createdAt that DateTime.parse cannot read is logged, and signed_at is left unset.
        driverModel.createdAt?.let {
            try {
                val signedAt = DateTime.parse(it).millis
                eventLogger.updateUserProperty("signed_at", signedAt.toString())
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    private fun Location.toGpsParam(): GpsParam =
        GpsParam(
            latitude = latitude,
            longitude = longitude,
            heading = bearing,
            t = time,
            accuracy = accuracy
        )


    companion object {
        // Shared by every instance and not tied to any lifecycle here. SupervisorJob keeps one
        // failed launch from cancelling the other jobs, and IO is the dispatcher for all of them.
        private val applicationScope =
            CoroutineScope(context = Dispatchers.IO + SupervisorJob())

        // Shared across instances so that popup show and hide emissions are serialised even when
        // several repositories exist.
        private val popupMutex =
            Mutex()
    }
}
