/*
 * Declares the contract for a persistent settings store. Typed properties cover session tokens,
 * the signed-in profile, ride and location state, update and tooltip flags, and cached
 * identifiers. A small set of generic accessors reads and writes single values addressed by a
 * PrefKey. Nullable property types let a missing value come back as null. The read-only vals can
 * be read but not assigned through this interface.
 */
package app.bank.display

import com.prisania.easiway.ewsharedlibrary.Models.Params.BulkGpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.RegisterMobileParam
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import app.models.VehicleType
import io.cyvenor.tada.driver.model.CompletedRidesInfo
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.IdentifierModel
import io.cyvenor.tada.driver.model.NotificationSound
import io.cyvenor.tada.driver.model.response.PreferenceMissionIds
import io.cyvenor.tada.driver.model.response.PreferenceReferralRegistrantTime
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.model.type.TextSizeType
import java.util.Date
import org.joda.time.DateTime

interface PreferenceStore {
    fun saveToken(token: TokenModel)
    fun saveDriverInfo(driver: DriverModel)
    fun saveLastRideInReceivingDialog(ride: RideModel)

    var updateRequired: Boolean
    var optionalUpdatePopupIgnoreTime: Date?
    var acceptanceRatio: Float
    var cancelRatio: Float
    var rate: Float
    var currentOngoingRide: RideModel?
    var pushToken: String?
    var notificationSound: NotificationSound
    var notificationSoundUpdated: Boolean
    var isMetricSystem: Boolean
    var failedLocations: BulkGpsParam?
    var latestLocation: GpsParam?
    var readSystemDispatchRideId: String?
    var refreshToken: String?
    var restartToChangeLanguage: String?
    val taxiCompany: String?
    var checkAutoBiometricLogin: Boolean
    var forgeryCheckUuid: String?
    var rideFinishedRide: Boolean
    var completedRidesInfo: CompletedRidesInfo?
    var favoriteNavigation: NavigationType?
    val driverType: DriverType?
    var driverTodayInfoExpanded: Boolean
    var checkRecommendBiometric: Long?
    var lastMissionCheck: Long?
    var walletPinExists: Boolean
    var referralCode: String
    var rejectDrawOverPermission: Boolean
    var cryptoLongRefreshToken: String?
    var initializationVector: String?
    var allowFakeGpsLocation: Boolean
    var referralRegistrantTimes: List<PreferenceReferralRegistrantTime>
    /**
     * SendbirdChatManager uses phone as the chat user id, and region, firstName and userName to
     * build the chat nickname, so changing what these return changes the identity and name seen in
     * chat.
     */
    val phone: String?
    val uuid: String?
    val city: String?
    var accessToken: String?
    val gender: String?
    val firstName: String?
    val lastName: String?
    val userName: String?
    val region: String?
    val birth: String?
    val emergencyName: String?
    val emergencyRelationship: String?
    val emergencyPhone: String?
    val email: String?
    val emailVerified: Boolean
    val carType: VehicleType?
    val carInfo: String?
    val referralCodeBlock: Boolean
    val isStreetHailing: Boolean
    /**
     * Typed RideModel?, so callers must handle the case where no ride is returned.
     */
    val lastRideInReceivingDialogOrNull: RideModel?
    var hiringProgram: Boolean
    var licenseNumber: Int?
    var profilePicture: String?
    var lastEtaWarningLogId: String?
    var carModel: String?
    var carPlate: String?
    var textSizeType: TextSizeType
    var lastTargetWarehouseId: String?
    var isLastTargetWarehouseCached: Boolean
    var googleIdentifier: IdentifierModel?
    var rotateImageTooltipVisibility: Boolean
    var sendbirdLastMessage: SendbirdLastMessage?
    var cachedChatUserId: String
    var cachedUpcomingReservationRideId: String
    var cashOutLimitTooltipVisibility: Boolean
    var recordPingReceived: Boolean
    var hasDismissedSocialLinkPopup: Boolean
    var linkBiometricToUUID: String?
    var hasFloatingWidgetRemovedByUser: Boolean
    /**
     * Stored as non-null Int, so implementations must supply a value even before the widget has
     * ever been placed.
     */
    var lastFloatingWidgetX: Int
    var lastFloatingWidgetY: Int
    var latestOnlineToggleTooltipCheckTime: DateTime?
    var latestRegisterMobileParam: RegisterMobileParam?
    var driverRideStatus: DriverRideStatus?
    var hasUnreadPersonalDocument: Boolean
    var latestUpdateInsiderPushTime: Date?
    var healthDeclarationRequiredAt: String?
    var unreadMissionIds: PreferenceMissionIds?
    var latestBalanceCheckTime: Long?
    var latestAdvCheckTime: DateTime?
    var nextAdvCheckTime: DateTime?
    fun setBoolean(prefKey: PrefKey, value: Boolean)
    /**
     * Without an explicit default, a missing boolean reads as false.
     */
    fun getBoolean(prefKey: PrefKey, defaultValue: Boolean = false): Boolean
    fun setString(prefKey: PrefKey, value: String?)
    /**
     * getString never returns null: a missing value comes back as defaultValue. getStringN below
     * defaults to null, so callers can tell an absent entry from a stored one.
     */
    fun getString(prefKey: PrefKey, defaultValue: String = ""): String
    fun getStringN(prefKey: PrefKey, defaultValue: String? = null): String?
    fun clear()
    fun checkRecommendBiometricPopupTimer(): Boolean
    fun setTokenInformation(token: TokenModel)
    /**
     * setInt and setLong accept null values, while getInt and getLong demand a non-null default.
     * getLongOrNull is the only numeric reader here that can report a missing number as null.
     */
    fun setInt(prefName: PrefKey, value: Int?)
    /**
     * Only the long accessors accept a keySuffix, which defaults to empty. The other typed
     * accessors are addressed by PrefKey alone.
     */
    fun setLong(prefName: PrefKey, value: Long?, keySuffix: String = "")
    fun getLong(prefKey: PrefKey, defaultValue: Long, keySuffix: String = ""): Long
    fun getInt(prefKey: PrefKey, defaultValue: Int): Int
    fun getLongOrNull(prefKey: PrefKey, keySuffix: String = ""): Long?
}
