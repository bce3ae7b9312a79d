/*
 * Serves the driver repository's locally persisted data through the DriverDataSource contract,
 * backed by a TadaDataStore. Only recent locations, the auto-accept tooltip check time and enable
 * flag, and the pet and preference tooltip visibility are handled; each of these forwards to the
 * store and returns its result or Flow directly. Every other member throws
 * UnsupportedOperationException, except a few var setters with empty bodies that discard the
 * assigned value. The injected store is the only state, and nothing is cached in this class, so
 * each read goes to the store.
 */
package app.driver.repository

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import androidx.paging.PagingData
import app.checkbooking.HourlyRentalMeResponse
import app.driver.features.PetServiceStatusResponse
import app.driver.splash.SplashInitState
import app.map.TadaLatLng
import app.models2.LocationInfoModel
import app.response.BusinessCooperationAgreementResponse
import app.response.RegistrationCertificateResponse
import app.response.WithholdingTaxCertificateResponse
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
import driver.referral.ReferralCodeInfoPagingSource
import driver.referral.UserIdsRequest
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
import io.cyvenor.tada.driver.util.datastore.TadaDataStore
import java.io.File
import java.util.Date
import retrofit2.Response
import org.joda.time.DateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no field but the store, and no member does more than forward one or two store calls or
 * throw. A caller that sees this only as a DriverDataSource can use the recent-location and
 * tooltip members without getting an exception.
 */
class DriverDataStoreDataSource(
    private val dataStore: TadaDataStore
) : DriverDataSource {

    /**
     * Passes the model to the store unchanged, with no validation or trimming here. Any ordering
     * or size rule for the recent list therefore lives in TadaDataStore.
     */
    override suspend fun addRecentLocation(locationInfoModel: LocationInfoModel) =
        dataStore.addRecentLocation(locationInfoModel)

    /**
     * Throws before either argument is read. A call with (0.0, 0) fails the same way as one with
     * (12.5, 3), so today's totals cannot be recorded through this class.
     */
    override suspend fun addTodayRidesInfo(totalEarned: Double, totalTripCount: Int) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Auto-accept changes are not handled locally. The call throws instead of returning an
     * OnlineResponse, and only the auto-accept tooltip data is kept here.
     */
    override suspend fun changeAutoAccept(autoDispatchParam: AutoDispatchParam): OnlineResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun changeIdentifier(param: ChangeIdentifierParam) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Throws, as do updateLocalOnlineState and onlineState. No part of the online state can be
     * read or written through this class.
     */
    override suspend fun changeOnline(online: Boolean): OnlineResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Because this member is not suspend, the exception is raised directly on the calling thread
     * rather than inside a coroutine. checkUuid is never read.
     */
    override fun checkEnabledBiometricSetting(checkUuid: Boolean): Boolean {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkIfLocationIsSpoofed() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkPinRegisterAsSuspend(): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkPingPenalty(driverId: String): PenaltyExistanceCheckResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkWithdrawalAvailable(): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Clears both parts of the auto-accept tooltip record. The time is the one
     * updateAutoAcceptTooltipCheckedTime saves and the flag is the one updateAdToggleTooltipEnable
     * saves. The time is cleared first, so if that store call throws, the enable flag is left
     * unchanged.
     */
    override suspend fun clearAutoAcceptTooltipInfo() {
        dataStore.clearAutoAcceptTooltipCheckTime()
        dataStore.clearAutoAcceptTooltipEnable()
    }

    /**
     * Clears the whole recent-location list in one store call. deleteRecentLocation, by contrast,
     * targets a single entry by id.
     */
    override suspend fun clearRecentLocation() {
        dataStore.clearRecentLocation()
    }

    /**
     * Not suspend and always throws, so splash deep-link state cannot be cleared through this
     * class.
     */
    override fun clearSplashDeepLinkSealedIntent() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun confirmDailyHealthDeclarationRequest(): DateTime {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Forwards the id exactly as given. What happens for an id that is not in the list is decided
     * by the store, not here.
     */
    override suspend fun deleteRecentLocation(id: String) =
        dataStore.deleteRecentLocation(id)

    override suspend fun deleteTodayRidesInfo() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun deregisterDevice(param: DeregisterParam): Response<Unit> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun disableMyDestinationDispatch() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The three certificate downloads all throw before certificateId, email or the year is read.
     * None of them returns a ResponseBody from this class.
     */
    override suspend fun downloadBusinessCooperationAgreement(
        certificateId: String,
        targetSignedYear: Int
    ): ResponseBody {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun downloadRegistrationCertificate(email: String?): ResponseBody {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun downloadWithholdingTaxCertificate(
        certificateId: String,
        targetDocumentYear: Int
    ): ResponseBody {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Throws whatever the coordinates, city code, region or driver type. No heatmap data is
     * produced here.
     */
    override suspend fun fetchHeatmapLocation(
        latitude: Double,
        longitude: Double,
        cityCode: String,
        region: String,
        driverType: String
    ): List<HeatMapModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Reading throws, while assigning goes to an empty setter that drops the value. After
     * allowFakeGpsLocation = true, a read still throws rather than returning true.
     */
    override var allowFakeGpsLocation: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
        set(value) {}

    override suspend fun getApproveHourlyRentalCar(): HourlyRentalMeResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The getter throws on each access. Merely referencing autoAccept, for example to collect it,
     * fails before any StateFlow exists.
     */
    override val autoAccept: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    /**
     * Returns the store's Flow as is, with a nullable Long element.
     * updateAutoAcceptTooltipCheckedTime and clearAutoAcceptTooltipInfo call the matching save and
     * clear methods on the store.
     */
    override suspend fun getAutoAcceptTooltipCheckedTimeFlow(): Flow<Long?> =
        dataStore.getAutoAcceptTooltipCheckTime()

    /**
     * The element is a non-null Boolean, unlike the pet tooltip flows. The matching store setter
     * is reached through updateAdToggleTooltipEnable, and clearAutoAcceptTooltipInfo calls the
     * matching clear.
     */
    override suspend fun getAutoAcceptTooltipEnableFlow(): Flow<Boolean> =
        dataStore.getAutoAcceptTooltipEnable()

    /**
     * This getter and autoAcceptVisibleState both throw, so neither auto-accept availability nor
     * visibility can be observed through this class.
     */
    override val autoAcceptAvailableState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override val autoAcceptVisibleState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun getAvailableCarPlateProvinces(): List<AvailableCarPlateProvinceResponse> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getBusinessCooperationAgreementList(): List<BusinessCooperationAgreementResponse> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Region data is not available here, whether cached or current. Both getters throw, as do
     * region, getRegionAsSuspend and getRegionByLocation.
     */
    override val cacheRegion: RegionModel
        get() = throw UnsupportedOperationException("This override only support remote data source.")
    override val cachedCurrentRegion: kotlinx.coroutines.flow.Flow<RegionConfiguration>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    /**
     * shouldFetch is ignored. There is no local copy to return when it is false, so the call
     * throws either way.
     */
    override suspend fun getChangeRequests(shouldFetch: Boolean): List<DriverDocumentModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getCurrentLocation(): LatLngModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getDocument(shouldFetch: Boolean): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getDocumentGuide(documentTemplateNameKey: String, taxiCompany: String?): GetDocumentGuideResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Both flags are ignored and the call throws. No DriverModel is stored in this class.
     */
    override suspend fun getDriverAsSuspend(shouldFetch: Boolean, withPenaltyList: Boolean): DriverModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getDriverEarnings(
        region: String,
        startDate: DateTime,
        endDate: DateTime,
        withHistory: Boolean
    ): GetEarningsResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override val driverRideStatus: DriverRideStatus
        get() = throw UnsupportedOperationException("This override only support remote data source.")
    /**
     * The setter drops the value and the getter throws, the same pattern as allowFakeGpsLocation
     * and the driving property below. Assigning either property has no lasting effect.
     */
    override var driverTodayInfoExpanded: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
        set(value) {}
    override var driving: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
        set(value) {}
    /**
     * Even this constant-style String throws on access, so it cannot be compared against or shown
     * through this class.
     */
    override val ERROR_FAKE_GPS_DETECTED: String
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun getFilteredRegistrantList(list: List<ReferralRegistrants>): List<ReferralRegistrants> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * These three flags all throw on read: the unread-document flag, the health declaration time
     * and the region check. confirmDailyHealthDeclarationRequest and needDailyHealthDeclaration
     * also throw.
     */
    override val hasUnreadPersonalDocument: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
    override val healthDeclarationRequiredDateTime: DateTime
        get() = throw UnsupportedOperationException("This override only support remote data source.")
    override val hereIsUSA: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    /**
     * The last chat message is neither read nor saved here. saveLastChatPushMessage throws too.
     */
    override suspend fun getLastChatPushMessage(): SendbirdLastMessage {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The online tooltip time is not stored here, unlike the auto-accept tooltip time. This getter
     * and updateOnlineTooltipCheckedTime both throw.
     */
    override suspend fun getLatestOnlineTooltipCheckedTime(): Long {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override val myDestinationDispatchState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")
    override val needDailyHealthDeclaration: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
    override val onlineState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    /**
     * The optional-update ignore time is neither read nor written here.
     * updateOptionalUpdatePopupIgnoreTime throws too.
     */
    override suspend fun getOptionalUpdatePopupIgnoreTime(): Date {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The element is a nullable Boolean, so collectors must handle null as well as true and false.
     * setPetPreferenceTooltipVisibility is the only writer in this class.
     */
    override suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?> =
        dataStore.getPetPreferenceTooltipVisibility()

    /**
     * This is also a nullable flow, paired with setPetToggleTooltipVisibility. A collector needs a
     * default for null, for example by treating it as visible or hidden.
     */
    override suspend fun getPetToggleTooltipVisibility(): Flow<Boolean?> =
        dataStore.getPetToggleTooltipVisibility()

    /**
     * The element is a non-null Boolean. Its only writer here is setPreferenceTooltipInvisible,
     * which takes no value, so through this class the tooltip can be hidden but not shown again.
     */
    override suspend fun getPreferenceTooltipVisibility(): Flow<Boolean> =
        dataStore.getPreferenceTooltipVisibility()

    override suspend fun getProfilePictureDocument(): ProfilePictureDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The return type is inferred from the store call. The list is passed through without
     * filtering or sorting.
     */
    override suspend fun getRecentLocationList() =
        dataStore.getRecentLocationList()

    /**
     * Throws whatever page number, size or sort is given. The paging variant below also throws, so
     * no PagingData is ever built here.
     */
    override suspend fun getReferralCodeInfo(
        pageNumber: Int,
        pageSize: Int,
        sort: String
    ): ReferralCodeInfoResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getReferralCodeInfoPagingData(param: ReferralCodeInfoPagingSource.ReferralRequestParams): Flow<PagingData<ReferralRegistrants>> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * This getter and getRegionAsSuspend both throw, so neither the blocking nor the suspend path
     * yields a RegionConfiguration.
     */
    override val region: RegionConfiguration
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun getRegionAsSuspend(): RegionConfiguration {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getRegionByLocation(latLng: TadaLatLng): RegionModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getRegistrationCertificate(): RegistrationCertificateResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The throw expression has type Nothing, which satisfies the StateFlow return type.
     * updateSplashInitDataState throws as well, so splash state lives entirely outside this class.
     */
    override fun getSplashInitDataState(): StateFlow<SplashInitState> =
        throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun getTodayRidesInfo(regionCode: String): CompletedRidesInfo {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Accessing this SharedFlow throws, so no unavailable-account events can be collected from
     * here.
     */
    override val unavailableAccount: SharedFlow<UnavailableAccountModel>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    /**
     * Wallet members all throw here: the secret, status, transfer and withdrawal calls.
     */
    override suspend fun getWalletSecretAsSuspend(): WalletSecretResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getWalletStatus(): GetWalletStatusResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getWithholdingTaxCertificateList(): List<WithholdingTaxCertificateResponse> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Same pattern as the other dropped-value vars. Writing succeeds silently, and reading throws.
     */
    override var isClearTutorial: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
        set(value) {}
    /**
     * Unlike the other var properties here, both the getter and the setter throw. Assigning
     * isRotateImageTooltipVisible therefore fails rather than being ignored.
     */
    override var isRotateImageTooltipVisible: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
        set(value) {
            throw UnsupportedOperationException("This override only support remote data source.")
        }
    /**
     * Not suspend, so the exception surfaces straight to the caller. Sign-in status cannot be
     * queried here.
     */
    override fun isSignedIn(): Boolean = throw UnsupportedOperationException("This override only support remote data source.")

    /**
     * login, preCheckSignup and signUp all throw. No TokenModel or DriverModel comes from local
     * storage.
     */
    override suspend fun login(tokenParams: OAuthParam): TokenModel {
        throw UnsupportedOperationException("This override only support remote data source.")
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
    ): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Throws whether or not currentFile is null. No multipart part is built here.
     */
    override fun prepareFilePart(partName: String, currentFile: File?): MultipartBody.Part {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun requestTransferAsSuspend(param: WalletTransferParam): BalanceItem {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Version checks throw whatever brand, app type, OS or region is passed.
     */
    override suspend fun requestVersion(
        brand: String,
        appType: String,
        os: String,
        region: String
    ): VersionResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun requestWithdrawal(
        id: String,
        withdrawalRequestParam: WithdrawalRequestParam
    ): RequestWithdrawalResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Referral actions throw, including this reset and sendPushCompleteFirstTrip below.
     */
    override suspend fun resetReferralRegistrantTimes(id: String) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * saveChangeRequests and submitChangeRequests both throw without reading applicationUuid or
     * either part list. A null list fails the same as a non-empty one.
     */
    override suspend fun saveChangeRequests(
        applicationUuid: String,
        bodyParts: List<MultipartBody.Part>?,
        fileParts: List<MultipartBody.Part>?
    ): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun saveLastChatPushMessage(message: SendbirdLastMessage) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The three email-sending certificate calls throw before any address or year is read.
     */
    override suspend fun sendEmailBusinessCooperationAgreement(
        email: String,
        certificateId: String,
        targetSignedYear: Int
    ) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendEmailRegistrationCertificate(email: String?) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendEmailWithholdingTaxCertificate(
        email: String,
        certificateId: String,
        targetDocumentYear: Int
    ) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendPushCompleteFirstTrip(param: UserIdsRequest): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Setting my-destination dispatch throws, as do disableMyDestinationDispatch and
     * myDestinationDispatchState.
     */
    override suspend fun setMyDestinationDispatch(param: SetMyDestinationDispatchParam): OnlineResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Passes the Boolean to the store as given. Since the parameter is non-null, this method
     * cannot write the null that the reader's type allows.
     */
    override suspend fun setPetPreferenceTooltipVisibility(value: Boolean) {
        dataStore.setPetPreferenceTooltipVisibility(value)
    }

    /**
     * The matching writer for getPetToggleTooltipVisibility. Like the pet preference setter, it
     * only passes true or false on.
     */
    override suspend fun setPetToggleTooltipVisibility(value: Boolean) {
        dataStore.setPetToggleTooltipVisibility(value)
    }

    /**
     * Takes no argument and only hides the preference tooltip. No member of this class shows it
     * again.
     */
    override suspend fun setPreferenceTooltipInvisible() {
        dataStore.setPreferenceTooltipInvisible()
    }

    /**
     * Signup throws without reading the param, so DriverSignUpParam is never inspected here.
     */
    override suspend fun signUp(param: DriverSignUpParam): DriverModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitChangeRequests(
        applicationUuid: String,
        bodyParts: List<MultipartBody.Part>?,
        fileParts: List<MultipartBody.Part>?
    ): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Document, profile picture and registration certificate submissions all throw.
     */
    override suspend fun submitDocument(): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitProfilePictureDocument(): ProfilePictureDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitRegistrationCertificate(): RegistrationCertificateResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Toggling pet service throws whatever isActive is. Only the pet tooltip visibility is kept
     * locally.
     */
    override suspend fun togglePetServiceAvailable(isActive: Boolean): PetServiceStatusResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun unlinkGoogle() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Writes the auto-accept tooltip enable flag through the store's saveAutoAcceptTooltipEnable.
     * getAutoAcceptTooltipEnableFlow reads this flag back, and clearAutoAcceptTooltipInfo resets
     * it.
     */
    override suspend fun updateAdToggleTooltipEnable(enable: Boolean) {
        dataStore.saveAutoAcceptTooltipEnable(enable)
    }

    /**
     * Passes the time on unchanged, with no unit conversion or range check. A value of 0L goes to
     * the store as 0L.
     */
    override suspend fun updateAutoAcceptTooltipCheckedTime(time: Long) {
        dataStore.saveAutoAcceptTooltipCheckTime(time)
    }

    override suspend fun updateDriverModel(userModel: UpdateDriverParam): DriverModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Not suspend and throws, so ride status can be neither read through driverRideStatus nor
     * updated here.
     */
    override fun updateDriverRideStatus(status: DriverRideStatus) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateEquipments(carModel: CarModel): CarModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Both local state updaters, for auto-accept here and for online below, throw. They are not
     * suspend, so the exception reaches the caller directly.
     */
    override fun updateLocalAutoAcceptState(ad: Boolean) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun updateLocalOnlineState(online: Boolean) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateOnlineTooltipCheckedTime(time: Long) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateOptionalUpdatePopupIgnoreTime() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Throws whatever SplashInitState is passed, matching getSplashInitDataState.
     */
    override suspend fun updateSplashInitDataState(data: SplashInitState) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateTodayRidesInfo(regionCode: String) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Document uploads throw whether the part lists are null or populated, and the setting and
     * profile picture upload variants below do the same.
     */
    override suspend fun uploadDocumentAsSuspend(
        body: List<MultipartBody.Part>?,
        files: List<MultipartBody.Part>?
    ): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun uploadDocumentSettingAsSuspend(param: DocumentSettingParam): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun uploadProfilePictureDocument(
        profilePictureImageBody: MultipartBody.Part?,
        profilePictureImageFile: MultipartBody.Part?
    ): ProfilePictureDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }
}
