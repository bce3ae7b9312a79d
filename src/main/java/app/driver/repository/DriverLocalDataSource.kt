/*
 * Serves the locally stored subset of DriverDataSource from a PreferenceStore: the fake-GPS
 * allowance, a rotate-image tooltip flag, today's completed-rides summary, the last chat push
 * message and per-registrant referral notify timestamps, plus an in-memory heat map cache. Most
 * other members throw UnsupportedOperationException, and the message names the remote or data
 * store source, so those operations have to go to that source. The referral pair works together:
 * resetReferralRegistrantTimes stamps an id with the current time, and getFilteredRegistrantList
 * drops stamps older than a day and disables notify for ids still stamped. The rides pair works
 * the same way: addTodayRidesInfo stores totals tagged with the start of today, and todayRidesInfo
 * returns them only while that tag still matches the current day.
 */
package app.driver.repository

import app.bank.display.PreferenceStore
import app.bank.display.toLongFormatDate
import app.checkbooking.HourlyRentalMeResponse
import app.driver.features.PetServiceStatusResponse
import app.driver.splash.SplashInitState
import app.map.TadaLatLng
import app.models2.LocationInfoModel
import app.response.BusinessCooperationAgreementResponse
import app.response.RegistrationCertificateResponse
import app.response.WithholdingTaxCertificateResponse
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
import driver.referral.ReferralCodeInfoPagingSource
import driver.referral.UserIdsRequest
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.CompletedRidesInfo
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.HeatMapCacheModel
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
import io.cyvenor.tada.driver.model.response.PreferenceReferralRegistrantTime
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.model.response.ReferralRegistrants
import io.cyvenor.tada.driver.model.response.RequestWithdrawalResponse
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Apart from heatMapCache, this class keeps no state of its own. Every persisted value is read
 * from or written to the injected PreferenceStore on each access, and nothing read from it is
 * cached here.
 */
class DriverLocalDataSource(val preference: PreferenceStore) : DriverDataSource {
    override suspend fun changeIdentifier(param: ChangeIdentifierParam) {
        // Stubs like this throw only when they are called, not when the object is built, so
        // constructing this class does nothing. A caller that reaches one through the
        // DriverDataSource interface gets an UnsupportedOperationException, and the message names
        // the remote data source.
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun deregisterDevice(param: DeregisterParam): Response<Unit> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkWithdrawalAvailable(): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun deleteRecentLocation(id: String): List<LocationInfoModel> {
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
        nric: String,
    ): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun requestWithdrawal(
        id: String,
        withdrawalRequestParam: WithdrawalRequestParam
    ): RequestWithdrawalResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun checkEnabledBiometricSetting(checkUuid: Boolean): Boolean {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateSplashInitDataState(data: SplashInitState) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The expression body's value is a throw, which has type Nothing. So the function still
     * type-checks as returning StateFlow, and the exception is raised on each call.
     */
    override fun getSplashInitDataState(): StateFlow<SplashInitState> =
        throw UnsupportedOperationException("This override only support remote data source.")

    override fun clearSplashDeepLinkSealedIntent() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getCurrentLocation(): LatLngModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override var isClearTutorial: Boolean
        get() = TODO("Not yet implemented")
        set(value) {}

    override var driving: Boolean
        get() = TODO("Not yet implemented")
        set(value) {}

    override val hasUnreadPersonalDocument: Boolean
        get() = TODO("Not yet implemented")

    override val healthDeclarationRequiredDateTime: DateTime?
        get() = TODO("Not yet implemented")

    override val needDailyHealthDeclaration: Boolean
        get() = TODO("Not yet implemented")

    override val ERROR_FAKE_GPS_DETECTED: String
        get() = TODO("Not yet implemented")

    override suspend fun checkIfLocationIsSpoofed() {
        TODO("Not yet implemented")
    }

    /**
     * This is a plain pass-through. Each get and set goes straight to
     * preference.allowFakeGpsLocation, with no copy held in this class.
     */
    override var allowFakeGpsLocation: Boolean
        get() = preference.allowFakeGpsLocation
        set(value) {
            preference.allowFakeGpsLocation = value
        }

    override var driverTodayInfoExpanded: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")
        set(value) {}

    override val hereIsUSA: Boolean
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override val driverRideStatus: DriverRideStatus
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override fun updateDriverRideStatus(status: DriverRideStatus) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * The online, auto-accept and destination dispatch state flows below all throw when read.
     * Observers cannot collect them from this source, and the exception message names the remote
     * data source.
     */
    override val onlineState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override fun updateLocalOnlineState(online: Boolean) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override val autoAccept: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override val autoAcceptAvailableState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override val autoAcceptVisibleState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override fun updateLocalAutoAcceptState(ad: Boolean) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override val myDestinationDispatchState: StateFlow<Boolean>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun togglePetServiceAvailable(isActive: Boolean): PetServiceStatusResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun unlinkGoogle() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getRecentLocationList(): MutableList<LocationInfoModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * This method, the next three and clearAutoAcceptTooltipInfo throw with a message naming the
     * data store data source rather than the remote one. That tells callers which other source
     * handles the auto-accept tooltip state.
     */
    override suspend fun updateAdToggleTooltipEnable(enable: Boolean) {
        throw UnsupportedOperationException("This override only support data store data source.")
    }

    override suspend fun getAutoAcceptTooltipEnableFlow(): Flow<Boolean> {
        throw UnsupportedOperationException("This override only support data store data source.")
    }

    override suspend fun getAutoAcceptTooltipCheckedTimeFlow(): Flow<Long> {
        throw UnsupportedOperationException("This override only support data store data source.")
    }

    override suspend fun updateAutoAcceptTooltipCheckedTime(time: Long) {
        throw UnsupportedOperationException("This override only support data store data source.")
    }

    override val unavailableAccount: SharedFlow<UnavailableAccountModel?>
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun clearAutoAcceptTooltipInfo() {
        throw UnsupportedOperationException("This override only support data store data source.")
    }

    override suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun setPetPreferenceTooltipVisibility(value: Boolean) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getPetToggleTooltipVisibility(): Flow<Boolean> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun setPetToggleTooltipVisibility(value: Boolean) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getPreferenceTooltipVisibility(): Flow<Boolean> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun setPreferenceTooltipInvisible() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getOptionalUpdatePopupIgnoreTime(): Date? {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateOptionalUpdatePopupIgnoreTime() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun fetchHeatmapLocation(
        latitude: Double,
        longitude: Double,
        cityCode: String,
        region: String,
        driverType: String,
    ): List<HeatMapModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun prepareFilePart(partName: String, currentFile: File?): MultipartBody.Part {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * This cache lives in memory only. It starts as a default HeatMapCacheModel for each new
     * instance and nothing in this class writes it to preference, so its contents go away with
     * this object.
     */
    private var heatMapCache: HeatMapCacheModel = HeatMapCacheModel()

    /**
     * This is not an override, so it is reachable only through a DriverLocalDataSource reference,
     * not through DriverDataSource. The setter replaces the whole model instead of merging into
     * it.
     */
    var cachedHeatMap: HeatMapCacheModel
        get() = heatMapCache
        set(model) {
            heatMapCache = model
        }

    /**
     * This is a direct pass-through to preference.rotateImageTooltipVisibility, with no copy held
     * here.
     */
    override var isRotateImageTooltipVisible: Boolean
        get() = preference.rotateImageTooltipVisibility
        set(value) {
            preference.rotateImageTooltipVisibility = value
        }

    override suspend fun confirmDailyHealthDeclarationRequest(): DateTime {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun uploadDocumentAsSuspend(
        body: List<MultipartBody.Part>?,
        files: List<MultipartBody.Part>?
    ): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun addRecentLocation(locationInfoModel: LocationInfoModel): List<LocationInfoModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun requestTransferAsSuspend(param: WalletTransferParam): BalanceItem {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun uploadDocumentSettingAsSuspend(param: DocumentSettingParam): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Because this is a get() block, the throw happens on every read of the property; declaring it
     * evaluates nothing.
     */
    override val cachedCurrentRegion: Flow<RegionConfiguration> get() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override val region: RegionConfiguration
        get() = throw UnsupportedOperationException("This override only support remote data source.")

    override suspend fun getRegionAsSuspend(): RegionConfiguration {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getRegionByLocation(latLng: TadaLatLng): RegionModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override val cacheRegion: RegionModel get() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getWalletSecretAsSuspend(): WalletSecretResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun requestVersion(brand: String, appType: String, os: String, region: String): VersionResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Even with shouldFetch false, no stored driver is returned here. The call throws like the
     * other remote operations.
     */
    override suspend fun getDriverAsSuspend(shouldFetch: Boolean, withPenaltyList: Boolean): DriverModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkPinRegisterAsSuspend(): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun login(tokenParams: OAuthParam): TokenModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun signUp(param: DriverSignUpParam): DriverModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getTodayRidesInfo(regionCode: String): CompletedRidesInfo {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateTodayRidesInfo(regionCode: String) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * This overwrites whatever is stored with the given totals instead of adding them to the old
     * ones, so the stored totals are always whatever the last call passed. Example: a call with
     * 120.5 and 3, then a call with 40.0 and 1, leaves 40.0 and 1 stored. The record is stamped
     * with todayStartMillis so todayRidesInfo can later tell whether it belongs to the current
     * day.
     */
    override suspend fun addTodayRidesInfo(totalEarned: Double, totalTripCount: Int) {
        preference.completedRidesInfo = CompletedRidesInfo(todayStartMillis().millis, totalEarned, totalTripCount)
    }

    /**
     * This removes the record entirely. After it, todayRidesInfo returns null whatever the date,
     * until addTodayRidesInfo stores a new one.
     */
    override suspend fun deleteTodayRidesInfo() {
        preference.completedRidesInfo = null
    }

    override suspend fun clearRecentLocation() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun isSignedIn(): Boolean = throw UnsupportedOperationException("This override only support remote data source.")

    // Stored rides info only counts when it was recorded today.
    val todayRidesInfo: CompletedRidesInfo?
        get() = preference.completedRidesInfo?.run {
            // The check compares exact millisecond values. The stored date came from the same
            // todayStartMillis, so a record written earlier today matches, while one written on an
            // earlier day differs and yields null. The stale record stays in preference; only
            // deleteTodayRidesInfo or a later addTodayRidesInfo replaces it.
            if (this.date == todayStartMillis().millis) {
                preference.completedRidesInfo
            } else null
        }

    override suspend fun getDocument(shouldFetch: Boolean): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun uploadProfilePictureDocument(
        profilePictureImageBody: MultipartBody.Part?,
        profilePictureImageFile: MultipartBody.Part?
    ): ProfilePictureDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitDocument(): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getDocumentGuide(
        documentTemplateNameKey: String,
        taxiCompany: String?,
    ): GetDocumentGuideResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getProfilePictureDocument(): ProfilePictureDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitProfilePictureDocument(): ProfilePictureDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun changeOnline(online: Boolean): OnlineResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun changeAutoAccept(autoDispatchParam: AutoDispatchParam): OnlineResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    // Start of the current day, obtained by formatting now as a date and parsing it back.
    private fun todayStartMillis(): DateTime {
        // Both the write in addTodayRidesInfo and the check in todayRidesInfo call this, and that
        // is what makes their equality comparison line up. If the way this value is built changes,
        // both sides change together, but records already stored with the old value would stop
        // matching and read as null.
        return DateTime.parse(DateTime.now().toLongFormatDate())
    }

    override suspend fun getDriverEarnings(
        region: String,
        startDate: DateTime,
        endDate: DateTime,
        withHistory: Boolean
    ): GetEarningsResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getAvailableCarPlateProvinces(): List<AvailableCarPlateProvinceResponse> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun disableMyDestinationDispatch() {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getWithholdingTaxCertificateList(): List<WithholdingTaxCertificateResponse> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun downloadWithholdingTaxCertificate(
        certificateId: String,
        targetDocumentYear: Int
    ): ResponseBody {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendEmailWithholdingTaxCertificate(
        email: String,
        certificateId: String,
        targetDocumentYear: Int
    ) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getBusinessCooperationAgreementList(): List<BusinessCooperationAgreementResponse> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun downloadBusinessCooperationAgreement(
        certificateId: String,
        targetSignedYear: Int
    ): ResponseBody {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendEmailBusinessCooperationAgreement(
        email: String,
        certificateId: String,
        targetSignedYear: Int,
    ) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getApproveHourlyRentalCar(): HourlyRentalMeResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getWalletStatus(): GetWalletStatusResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun setMyDestinationDispatch(param: SetMyDestinationDispatchParam): OnlineResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendPushCompleteFirstTrip(param: UserIdsRequest): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getReferralCodeInfo(pageNumber: Int, pageSize: Int, sort: String): ReferralCodeInfoResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getReferralCodeInfoPagingData(param: ReferralCodeInfoPagingSource.ReferralRequestParams): Flow<PagingData<ReferralRegistrants>> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    // Drops notify timestamps older than a day; registrants notified within that day keep the notify button disabled.
    override suspend fun getFilteredRegistrantList(list: List<ReferralRegistrants>): List<ReferralRegistrants> {
        // This is wall-clock epoch milliseconds. Stored timestamps come from DateTime.now().millis
        // in resetReferralRegistrantTimes, so both are in the same unit and the difference is an
        // age in milliseconds.
        val millis = Date().time
        val idAndTimeStamp = preference.referralRegistrantTimes
            .filter { millis - it.timestamp < 1000 * 60 * 60 * 24 }
        // The pruned list is written back, so calling this filter also removes expired entries
        // from preference for good. A later resetReferralRegistrantTimes starts from this pruned
        // list.
        preference.referralRegistrantTimes = idAndTimeStamp
        // If an id appears more than once, associate keeps its last timestamp. A lookup below only
        // checks whether the id has any surviving stamp.
        val referralRegistrantTimes = idAndTimeStamp.associate { it.id to it.timestamp }
        // Registrants whose reward was already given are left out of the result entirely, whatever
        // their stamps say.
        val rewardNotGivenList = list.filter { !it.rewardGiven }
        // This sets the flag on the same ReferralRegistrants objects the caller passed in, because
        // filter keeps the references, so the caller's own list sees the change too. Example: with
        // a surviving stamp for id a and none for id b, a gets enableNotifyButton false and b gets
        // true.
        rewardNotGivenList.forEach { referralRegistrants: ReferralRegistrants ->
            referralRegistrants.enableNotifyButton = referralRegistrantTimes[referralRegistrants.id] == null
        }
        // The result keeps the input order of the registrants left after filtering. An empty input
        // returns an empty list but still prunes the stored stamps.
        return rewardNotGivenList
    }

    override suspend fun getLatestOnlineTooltipCheckedTime(): Long {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateOnlineTooltipCheckedTime(time: Long) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun saveChangeRequests(applicationUuid: String, bodyParts: List<MultipartBody.Part>?, fileParts: List<MultipartBody.Part>?): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitChangeRequests(applicationUuid: String, bodyParts: List<MultipartBody.Part>?, fileParts: List<MultipartBody.Part>?): DriverDocumentModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getChangeRequests(shouldFetch: Boolean): List<DriverDocumentModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateDriverModel(userModel: UpdateDriverParam): DriverModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun updateEquipments(carModel: CarModel): CarModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkPingPenalty(driverId: String): PenaltyExistanceCheckResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * Only the read side is served here, since saveLastChatPushMessage below throws. The result is
     * whatever preference.sendbirdLastMessage holds, or null when it holds nothing.
     */
    override suspend fun getLastChatPushMessage(): SendbirdLastMessage? {
        return preference.sendbirdLastMessage
    }

    override suspend fun saveLastChatPushMessage(message: SendbirdLastMessage) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getRegistrationCertificate(): RegistrationCertificateResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun submitRegistrationCertificate(): RegistrationCertificateResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun downloadRegistrationCertificate(email: String?): ResponseBody {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun sendEmailRegistrationCertificate(email: String?) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * This marks a registrant as notified now. For the next 86,400,000 ms,
     * getFilteredRegistrantList then reports enableNotifyButton false for that id.
     */
    override suspend fun resetReferralRegistrantTimes(id: String) {
        // The list round-trips through a map so that an existing id is updated rather than added a
        // second time, and duplicate ids already stored collapse to their last timestamp. Expired
        // stamps are not pruned here; that happens only in getFilteredRegistrantList.
        val referralRegistrantTimes = preference.referralRegistrantTimes.associate { it.id to it.timestamp }.toMutableMap()
        // Example: with stored [(a, t1), (b, t2)], id b gives [(a, t1), (b, now)], and id c gives
        // [(a, t1), (b, t2), (c, now)]. The map keeps insertion order, so existing entries keep
        // their positions and new ids go last.
        referralRegistrantTimes[id] = DateTime.now().millis
        // The map is turned back into PreferenceReferralRegistrantTime entries, and the stored
        // list is replaced as a whole on each call.
        preference.referralRegistrantTimes = referralRegistrantTimes.map { PreferenceReferralRegistrantTime(it.key, it.value) }
    }
}
