package app.bank.display

import android.content.SharedPreferences
import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.BulkGpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.RegisterMobileParam
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.google.gson.Gson
import io.cyvenor.tada.driver.model.CompletedRidesInfo
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.IdentifierModel
import io.cyvenor.tada.driver.model.NotificationSound
import io.cyvenor.tada.driver.model.response.PreferenceMissionIds
import io.cyvenor.tada.driver.model.response.PreferenceReferralRegistrantTime
import io.cyvenor.tada.driver.model.response.PreferenceReferralRegistrantTimeList
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.model.type.TextSizeType
import app.models.VehicleType
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

/**
 * All values live in one SharedPreferences file under PrefKey names. Objects are kept as Gson JSON
 * strings, and times as epoch milliseconds.
 */
class PreferenceStore2(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : PreferenceStore {

    /**
     * Each constant's name is its SharedPreferences key string, so renaming a constant orphans the
     * value already stored. Reordering constants does not matter, since ordinals are never used.
     */
    enum class PrefKey {
        uuid,
        email,
        emailVerified,
        profilePicture,
        referralCode,
        phone,
        userName,
        firstName,
        lastName,
        userAgent,
        floatingX,
        floatingY,
        FloatingWidgetRemovedByUser,
        Locale,
        accessToken,
        refreshToken,
        pushToken,
        LatestRegisterMobileParam,
        cryptoLongRefreshToken,
        initializationVector,
        checkAutoBiometricLogin,
        checkRecommendBiometric,
        linkBiometricToUUID,

        KEY_REQUESTING_LOCATION_UPDATES,
        FAVORITE_NAVIGATION,
        EXPORT_EARNING,

        RIDE_IS_DISPLAYING,
        REGION,
        CITY,

        PopupsIgnored,

        DRIVER_TYPE,
        TAXI_COMPANY,
        DRIVING_PROGRAM,
        NotificationSound,
        NotificationSoundUpdated,
        CAR_TYPE,
        REJECT_DRAW_OVER_PERMISSION,
        GOOGLE_IDENTIFIER,
        Birth,
        Gender,
        LATEST_LOCATION,
        FAILED_LOCATIONS,
        STREET_HAILING_AVAILABLE,

        // Ratio
        RATE,
        CANCEL_RATIO,
        ACCEPTANCE_RATIO,

        CAR_MODEL,
        LICENSE_TYPE,
        CAR_PLATE,
        TEXT_SIZE_TYPE,
        CAR_INFO,
        AUTO_DISPATCH,
        RIDE_FINISHED_RIDE,
        AUTO_DISPATCH_AVAILABLE,
        READ_SYSTEM_DISPATCH_RIDE_ID,
        LAST_ETA_WARNING_LOG_ID,
        ForgeryUuid,
        LAST_TARGET_WAREHOUSE_ID,
        IS_LAST_TARGET_WAREHOUSE_CACHED,
        CURRENT_ONGOING_RIDE,

        UPDATE_REQUIRED,
        RECORD_PING_RECEIVED,
        LATEST_INSIDER_PUSH_SYNCED_DATE,
        ReferralRegistrantTime,
        ReferralCodeBlock,
        ChatUser,
        LATEST_RESERVATION_POPUP_DATE,
        LAST_ONGOING_MISSION_CHECK,

        /**
         * Unread mission ids, stored as JSON with [Gson].
         */
        UNREAD_MISSION_IDS,

        /**
         * Caches the driver ride status.
         */
        DRIVER_RIDE_STATUS,
        CACHED_UPCOMING_RESERVATION_RIDE_ID,
        NEXT_ADV_CHECK_TIME,

        ONLINE_TOOLTIP_CHECK_TIME,


        /**
         * The collapse status of the today's information card.
         */
        DRIVER_TODAY_INFO_EXPANDED,

        /**
         * The last Sendbird message, stored as JSON.
         */
        SENDBIRD_LAST_MESSAGE_MODEL,

        // Emergency contact
        EMERGENCY_NAME,
        EMERGENCY_PHONE,
        EMERGENCY_RELATIONSHIP,

        /**
         * Used to store the datetime of the time when the user ignores the optional update popup.
         */
        OPTIONAL_UPDATE_POPUP_IGNORE_TIME,

        /**
         * The datetime of the latest balance check call.
         */
        LATEST_BALANCE_CHECK_TIME,

        WALLET_PIN_EXISTS,

        COMPLETED_RIDE_INFO,

        ROTATE_IMAGE_TOOLTIP_VISIBILITY,

        /**
         * The language that should be applied on the next restart.
         */
        RESTART_TO_CHANGE_LANGUAGE,

        CASH_OUT_LIMIT_TOOLTIP_VISIBILITY,

        /**
         * Date string of when a health declaration is required.
         *
         * @type    [String]?
         */
        HEALTH_DECLARATION_REQUIRED_AT,

        /**
         * Whether to allow fake GPS settings.
         */
        ALLOW_FAKE_GPS_LOCATION,

        /**
         * Indicates whether the driver has any unread personal document.
         *
         * @see    PreferenceStore.getHasUnreadPersonalDocument
         * @see    PreferenceStore.setHasUnreadPersonalDocument
         */
        HAS_UNREAD_PERSONAL_DOCUMENT,

        /**
         * Whether the driver has dismissed the social link popup.
         */
        HasDismissedSocialLinkPopup,

        IsMetricSystem,
    }

    private fun formatDate(dateTime: String?): String? {
        return try {
            // Parses ISO-8601 text with Joda. Any failure, including a null input, yields null
            // instead of throwing.
            val formatted = DateTime.parse(dateTime).toString("dd/MM/yyyy")
            formatted
        } catch (e: Exception) {
            null
        }
    }

    private fun getFloatPref(prefName: PrefKey, defaultValue: Float): Float {
        return prefs.getFloat(prefName.name, defaultValue)
    }

    private fun getIntOrNull(key: PrefKey): Int? {
        // The contains check separates an absent key from a stored -1, so -1 is returned only when
        // it was actually saved.
        return if (prefs.contains(key.name)) {
            prefs.getInt(key.name, -1)
        } else null
    }

    private fun getStringPref(key: PrefKey): String? {
        return prefs.getString(key.name, null)
    }

    private fun removePref(key: PrefKey) {
        prefs.edit().remove(key.name).apply()
    }

    /**
     * Null removes the key, so reads fall back to the supplied default, such as -1f.
     */
    private fun setFloatPref(prefName: PrefKey, value: Float?) {
        val editor = prefs.edit()
        value?.let {
            if (editor.putFloat(prefName.name, it) == null) {
                editor.remove(prefName.name)
            }
        } ?: run {
            editor.remove(prefName.name)
        }
        editor.apply()
    }


    /**
     * The object is stored as Gson JSON text, not as a Parcel. Null removes the key. If
     * serialization throws, the error is logged and the previously stored value is kept.
     */
    private fun setParcelablePref(key: PrefKey, value: Parcelable?) {
        value?.runCatching {
            setString(key, gson.toJson(this))
        }?.onFailure {
            Logging.Logger.e(it)
        } ?: setString(key, null)
    }

    override fun checkRecommendBiometricPopupTimer(): Boolean {
        return getCheckRecommendBiometric()?.run {
            // 15 * 24 * 60 * 60 * 1000 = 1,296,000,000 ms, or 15 days. It is computed in Int and
            // still fits below Int.MAX_VALUE, but 25 days or more would overflow before the
            // comparison with the Long difference. The result is false when no timestamp is
            // stored.
            Date().time - this < 15 * 24 * 60 * 60 * 1000
        } ?: false
    }

    /**
     * Values read here are written back after the wipe, so the biometric settings, the encrypted
     * long refresh token with its initialization vector, the fake GPS setting and the social link
     * popup flag survive a clear. The reads must come before the clear. The restore also writes
     * keys that were absent, so a never-set ALLOW_FAKE_GPS_LOCATION comes back stored as true,
     * while a null check-recommend timestamp stays removed.
     */
    override fun clear() {
        val cryptoLongRefreshToken = getCryptoLongRefreshToken()
        val initializationVector = getInitializationVector()
        val checkAutoBiometricLogin = getCheckAutoBiometricLogin()
        val checkRecommendBiometric = getCheckRecommendBiometric()
        val linkBiometricToUUID = getLinkBiometricToUUID()
        val allowFakeGpsLocation = getAllowFakeGpsLocation()
        val hasDismissedSocialLinkPopup = getHasDismissedSocialLinkPopup()

        // apply updates the in-memory map in call order, so the restoring writes below are visible
        // as soon as clear returns, even before the disk write finishes.
        prefs.edit().clear().apply()

        setCryptoLongRefreshToken(cryptoLongRefreshToken)
        setInitializationVector(initializationVector)
        setCheckAutoBiometricLogin(checkAutoBiometricLogin)
        setCheckRecommendBiometric(checkRecommendBiometric)
        setLinkBiometricToUUID(linkBiometricToUUID)
        setAllowFakeGpsLocation(allowFakeGpsLocation)
        setHasDismissedSocialLinkPopup(hasDismissedSocialLinkPopup)
    }

    /**
     * -1f, also used for the cancel ratio and the rate, means no ratio has been stored yet.
     */
    override fun getAcceptanceRatio(): Float = getFloatPref(PrefKey.ACCEPTANCE_RATIO, -1f)

    override fun getAccessToken(): String? = getStringPref(PrefKey.accessToken)

    override fun getAllowFakeGpsLocation(): Boolean {
        // Fake GPS counts as allowed until it is explicitly set to false.
        return getBoolean(PrefKey.ALLOW_FAKE_GPS_LOCATION, true)
    }

    override fun getBirth(): String? = getStringPref(PrefKey.Birth)

    override fun getBoolean(prefKey: PrefKey, defaultValue: Boolean): Boolean = prefs
        .getBoolean(prefKey.name, defaultValue)

    override fun getCachedChatUserId(): String = getString(PrefKey.ChatUser, "")

    override fun getCachedUpcomingReservationRideId(): String = getString(PrefKey.CACHED_UPCOMING_RESERVATION_RIDE_ID, "")

    override fun getCancelRatio(): Float = getFloatPref(PrefKey.CANCEL_RATIO, -1f)

    override fun getCarInfo(): String = getString(PrefKey.CAR_INFO, "")

    override fun getCarModel(): String? = getStringPref(PrefKey.CAR_MODEL)

    override fun getCarPlate(): String? = getStringPref(PrefKey.CAR_PLATE)

    override fun getCarType(): VehicleType? {
        // Null when nothing is stored; a stored value is passed to VehicleType.fromValue as it is.
        return getIntOrNull(PrefKey.CAR_TYPE)?.let {
            VehicleType.fromValue(it)
        }
    }

    override fun getCashOutLimitTooltipVisibility(): Boolean {
        return getBoolean(PrefKey.CASH_OUT_LIMIT_TOOLTIP_VISIBILITY, true)
    }

    override fun getCheckAutoBiometricLogin(): Boolean {
        return getBoolean(PrefKey.checkAutoBiometricLogin, false)
    }

    override fun getCheckRecommendBiometric(): Long? = getLongOrNull(PrefKey.checkRecommendBiometric)

    override fun getCity(): String = getString(PrefKey.CITY, "")

    override fun getCompletedRidesInfo(): CompletedRidesInfo? {
        // Unparsable JSON is logged and read as null, as in the other Gson-backed getters here.
        return getStringPref(PrefKey.COMPLETED_RIDE_INFO)?.runCatching {
            gson.fromJson(this, CompletedRidesInfo::class.java)
        }?.onFailure {
            Logging.Logger.e(it)
        }?.getOrNull()
    }

    override fun getCryptoLongRefreshToken(): String? = getStringPref(PrefKey.cryptoLongRefreshToken)

    override fun getCurrentOngoingRide(): RideModel? {
        return getStringPref(PrefKey.CURRENT_ONGOING_RIDE)?.let {
            try {
                gson.fromJson(it, RideModel::class.java)
            } catch (e: Exception) {
                Logging.Logger.e(e)
                null
            }
        }
    }

    override fun getDriverRideStatus(): DriverRideStatus? {
        return DriverRideStatus.fromCode(getStringN(PrefKey.DRIVER_RIDE_STATUS))
    }

    override fun getDriverTodayInfoExpanded(): Boolean {
        return getBoolean(PrefKey.DRIVER_TODAY_INFO_EXPANDED, true)
    }

    override fun getDriverType(): DriverType? {
        // An absent key passes null to DriverType.fromEnum.
        return DriverType.fromEnum(getIntOrNull(PrefKey.DRIVER_TYPE))
    }


    override fun getEmail(): String? = getStringPref(PrefKey.email)

    override fun getEmailVerified(): Boolean = getBoolean(PrefKey.emailVerified, false)

    override fun getEmergencyName(): String? {
        return getStringPref(PrefKey.EMERGENCY_NAME)
    }

    override fun getEmergencyPhone(): String? {
        return getStringPref(PrefKey.EMERGENCY_PHONE)
    }

    override fun getEmergencyRelationship(): String? {
        return getStringPref(PrefKey.EMERGENCY_RELATIONSHIP)
    }


    override fun getFailedLocations(): BulkGpsParam? {
        return getStringPref(PrefKey.FAILED_LOCATIONS)?.runCatching { gson.fromJson(this, BulkGpsParam::class.java) }?.onFailure { Logging.Logger.e(it) }?.getOrNull()
    }

    override fun getFavoriteNavigation(): NavigationType? {
        // The value is stored as the enum name by setFavoriteNavigation. Uppercasing with
        // Locale.ENGLISH avoids locale-specific case rules such as Turkish dotted and dotless i. A
        // name that matches no constant makes valueOf throw IllegalArgumentException.
        return getStringPref(PrefKey.FAVORITE_NAVIGATION)?.uppercase(Locale.ENGLISH)?.let { NavigationType.valueOf(it) }
    }

    override fun getFirstName(): String? = getStringPref(PrefKey.firstName)

    override fun getForgeryCheckUuid(): String? {
        return getStringPref(PrefKey.ForgeryUuid)
    }

    override fun getGender(): String? = getStringPref(PrefKey.Gender)

    override fun getGoogleIdentifier(): IdentifierModel? {
        return getStringPref(PrefKey.GOOGLE_IDENTIFIER)?.runCatching { gson.fromJson(this, IdentifierModel::class.java) }?.onFailure { Logging.Logger.e(it) }?.getOrNull()
    }

    override fun getHasDismissedSocialLinkPopup(): Boolean {
        return getBoolean(PrefKey.HasDismissedSocialLinkPopup, false)
    }

    override fun getHasFloatingWidgetRemovedByUser(): Boolean {
        return getBoolean(PrefKey.FloatingWidgetRemovedByUser, false)
    }

    override fun getHasUnreadPersonalDocument(): Boolean {
        return getBoolean(PrefKey.HAS_UNREAD_PERSONAL_DOCUMENT, false)
    }

    override fun getHealthDeclarationRequiredAt(): String? {
        return getStringPref(PrefKey.HEALTH_DECLARATION_REQUIRED_AT)
    }

    /**
     * Backed by the DRIVING_PROGRAM key.
     */
    override fun getHiringProgram(): Boolean = getBoolean(PrefKey.DRIVING_PROGRAM, false)

    override fun getInitializationVector(): String? = getStringPref(PrefKey.initializationVector)

    override fun getInt(prefKey: PrefKey, defaultValue: Int): Int = prefs
        .getInt(prefKey.name, defaultValue)

    override fun getLastEtaWarningLogId(): String? {
        return getStringPref(PrefKey.LAST_ETA_WARNING_LOG_ID)
    }

    /**
     * An unsaved widget position defaults to x 0 and y 100.
     */
    override fun getLastFloatingWidgetX(): Int = getInt(PrefKey.floatingX, 0)

    override fun getLastFloatingWidgetY(): Int = getInt(PrefKey.floatingY, 100)

    override fun getLastMissionCheck(): Long? {
        // Returns 0 rather than null when nothing is stored, despite the nullable return type.
        return getLong(PrefKey.LAST_ONGOING_MISSION_CHECK, 0)
    }

    override fun getLastName(): String? = getStringPref(PrefKey.lastName)

    override fun getLastRideInReceivingDialogOrNull(): RideModel? {
        // A missing key yields null because Gson returns null for a null string. Unlike the other
        // JSON readers here, a parse exception is not caught and reaches the caller.
        return gson.fromJson(getStringPref(PrefKey.RIDE_IS_DISPLAYING), RideModel::class.java)
    }

    override fun getLastTargetWarehouseId(): String? {
        return getStringPref(PrefKey.LAST_TARGET_WAREHOUSE_ID)
    }

    override fun getLatestAdvCheckTime(): DateTime? {
        // This reads LATEST_RESERVATION_POPUP_DATE, the same key setLatestAdvCheckTime writes, so
        // both sides must change together. The value is epoch milliseconds.
        return getLongOrNull(PrefKey.LATEST_RESERVATION_POPUP_DATE)?.let {
            try {
                DateTime(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getLatestBalanceCheckTime(): Long? {
        // Returns 0L rather than null when nothing is stored, despite the nullable return type.
        return getLong(PrefKey.LATEST_BALANCE_CHECK_TIME, 0L)
    }

    override fun getLatestLocation(): GpsParam? {
        // runCatching is inline, so the inner return leaves the function with the parsed value. A
        // parse exception is still caught, logged and turned into null.
        return getStringPref(PrefKey.LATEST_LOCATION)?.runCatching { return gson.fromJson(this, GpsParam::class.java) }?.onFailure { Logging.Logger.e(it) }?.getOrNull()
    }

    override fun getLatestOnlineToggleTooltipCheckTime(): DateTime? {
        return getLongOrNull(PrefKey.ONLINE_TOOLTIP_CHECK_TIME)?.let {
            try {
                DateTime(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getLatestRegisterMobileParam(): RegisterMobileParam? {
        // Uses the same inner return as getLatestLocation, with the same null-on-failure result.
        return getStringPref(PrefKey.LatestRegisterMobileParam)?.runCatching { return gson.fromJson(this, RegisterMobileParam::class.java) }?.onFailure { Logging.Logger.e(it) }?.getOrNull()
    }

    override fun getLatestUpdateInsiderPushTime(): Date? {
        return getLongOrNull(PrefKey.LATEST_INSIDER_PUSH_SYNCED_DATE)?.let {
            try {
                Date(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Backed by the LICENSE_TYPE key; null when absent.
     */
    override fun getLicenseNumber() = getIntOrNull(PrefKey.LICENSE_TYPE)

    override fun getLinkBiometricToUUID(): String? {
        return getStringPref(PrefKey.linkBiometricToUUID)
    }

    /**
     * The key is the enum name plus keySuffix, so one PrefKey can hold several separate values.
     * For example, suffix "_42" on LAST_ONGOING_MISSION_CHECK gives the key
     * "LAST_ONGOING_MISSION_CHECK_42". Reads and writes must use the same suffix.
     */
    override fun getLong(prefKey: PrefKey, defaultValue: Long, keySuffix: String): Long = prefs
        .getLong(prefKey.name + keySuffix, defaultValue)

    /**
     * The contains check separates an absent key from a stored -1, which a plain getLong with a
     * default could not do.
     */
    override fun getLongOrNull(prefKey: PrefKey, keySuffix: String): Long? = if (prefs.contains(prefKey.name + keySuffix)) {
        prefs.getLong(prefKey.name + keySuffix, -1L)
    } else null

    override fun getNextAdvCheckTime(): DateTime? {
        return getLongOrNull(PrefKey.NEXT_ADV_CHECK_TIME)?.let {
            try {
                DateTime(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getNotificationSound(): NotificationSound? {
        // While NotificationSoundUpdated is false, the first call replaces any stored sound with
        // NotificationSound.Default and sets the flag. After that, calls return the stored value.
        // clear does not keep the flag, so the reset happens again after the next clear.
        if (!getNotificationSoundUpdated()) {
            setNotificationSoundUpdated(true)
            setInt(PrefKey.NotificationSound, NotificationSound.Default.sound)
        }
        return NotificationSound.fromInt(getIntOrNull(PrefKey.NotificationSound))
    }

    override fun getNotificationSoundUpdated(): Boolean {
        return getBoolean(PrefKey.NotificationSoundUpdated, false)
    }

    override fun getOptionalUpdatePopupIgnoreTime(): Date? {
        return getLongOrNull(PrefKey.OPTIONAL_UPDATE_POPUP_IGNORE_TIME)?.let {
            try {
                Date(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getPhone(): String = getString(PrefKey.phone, "")

    override fun getProfilePicture(): String? = getStringPref(PrefKey.profilePicture)

    override fun getPushToken(): String? = getStringN(PrefKey.pushToken, null)

    override fun getRate(): Float = getFloatPref(PrefKey.RATE, -1f)

    override fun getReadSystemDispatchRideId(): String? {
        return getStringPref(PrefKey.READ_SYSTEM_DISPATCH_RIDE_ID)
    }

    override fun getRecordPingReceived(): Boolean = getBoolean(PrefKey.RECORD_PING_RECEIVED, false)

    override fun getReferralCode(): String = getString(PrefKey.referralCode, "")

    override fun getReferralCodeBlock(): Boolean {
        return getBoolean(PrefKey.ReferralCodeBlock, false)
    }

    override fun getReferralRegistrantTimes(): List<PreferenceReferralRegistrantTime> {
        return getStringPref(PrefKey.ReferralRegistrantTime)?.runCatching {
            gson.fromJson(this, PreferenceReferralRegistrantTimeList::class.java)
        }?.onFailure {
            // Missing or unparsable data reads as an empty list, never null.
            Logging.Logger.e(it)
        }?.getOrNull()?.list ?: emptyList()
    }

    override fun getRefreshToken(): String? = getStringPref(PrefKey.refreshToken)

    override fun getRegion(): String? = getStringPref(PrefKey.REGION)

    override fun getRejectDrawOverPermission() = getBoolean(PrefKey.REJECT_DRAW_OVER_PERMISSION, false)

    override fun getRestartToChangeLanguage(): String? {
        return getStringPref(PrefKey.RESTART_TO_CHANGE_LANGUAGE)
    }

    override fun getRideFinishedRide(): Boolean = getBoolean(PrefKey.RIDE_FINISHED_RIDE, false)

    override fun getRotateImageTooltipVisibility(): Boolean {
        return getBoolean(PrefKey.ROTATE_IMAGE_TOOLTIP_VISIBILITY, true)
    }

    override fun getSendbirdLastMessage(): SendbirdLastMessage? {
        return getStringPref(PrefKey.SENDBIRD_LAST_MESSAGE_MODEL)?.runCatching {
            gson.fromJson(this, SendbirdLastMessage::class.java)
        }?.onFailure {
            Logging.Logger.e(it)
        }?.getOrNull()
    }

    /**
     * The elvis turns the platform-typed result into a non-null String; an absent key returns
     * defaultValue.
     */
    override fun getString(prefKey: PrefKey, defaultValue: String): String = prefs.getString(prefKey.name, defaultValue) ?: defaultValue
    override fun getStringN(prefKey: PrefKey, defaultValue: String?): String? = prefs.getString(prefKey.name, defaultValue)

    override fun getTaxiCompany(): String = getString(PrefKey.TAXI_COMPANY, "")

    override fun getTextSizeType(): TextSizeType {
        // An absent key falls back to "REGULAR". setTextSizeType writes the enum name.
        return TextSizeType.fromValue(getString(PrefKey.TEXT_SIZE_TYPE, "REGULAR").uppercase(Locale.ENGLISH))
    }

    override fun getUnreadMissionIds(): PreferenceMissionIds? {
        return getStringPref(PrefKey.UNREAD_MISSION_IDS)?.runCatching {
            // Uses the same inner return as getLatestLocation, with the same null-on-failure
            // result.
            return gson.fromJson(this, PreferenceMissionIds::class.java)
        }?.onFailure {
            Logging.Logger.e(it)
        }?.getOrNull()
    }

    override fun getUpdateRequired(): Boolean {
        return getBoolean(PrefKey.UPDATE_REQUIRED, false)
    }

    override fun getUserName(): String? = getStringPref(PrefKey.userName)

    override fun getUuid(): String = getString(PrefKey.uuid, "")

    override fun getWalletPinExists(): Boolean {
        return getBoolean(PrefKey.WALLET_PIN_EXISTS, false)
    }

    override fun isLastTargetWarehouseCached(): Boolean {
        return getBoolean(PrefKey.IS_LAST_TARGET_WAREHOUSE_CACHED, false)
    }

    override fun isMetricSystem(): Boolean {
        return getBoolean(PrefKey.IsMetricSystem, false)
    }

    override fun isStreetHailing(): Boolean {
        return getBoolean(PrefKey.STREET_HAILING_AVAILABLE, false)
    }

    /**
     * A null field passed to setString or setInt removes its key, so a value missing from the
     * driver model clears the cached one.
     */
    override fun saveDriverInfo(driver: DriverModel) {
        setString(PrefKey.userName, driver.name)
        setString(PrefKey.firstName, driver.firstName)
        setString(PrefKey.lastName, driver.lastName)
        // Birth is stored reformatted; for example "1990-05-17" becomes "17/05/1990". A null or
        // unparsable date removes the key.
        setString(PrefKey.Birth, formatDate(driver.birth))
        // Kotlin lowercase() without a locale is locale-invariant, so the stored gender does not
        // depend on the device language.
        setString(PrefKey.Gender, driver.gender?.lowercase())
        // uuid, email and driver type are written only when non-null, so they keep the values from
        // an earlier save otherwise.
        driver.uuid?.let { setString(PrefKey.uuid, it) }
        driver.email?.let { setString(PrefKey.email, it) }
        setString(PrefKey.profilePicture, driver.profilePicture)
        setBoolean(PrefKey.ReferralCodeBlock, driver.referralCodeBlock)
        setString(PrefKey.phone, driver.phone)
        setString(PrefKey.REGION, driver.regionCode)
        setString(PrefKey.CITY, driver.cityCode)
        setString(PrefKey.TAXI_COMPANY, driver.taxiCompany)
        setString(PrefKey.CAR_INFO, driver.defaultCar?.carInfo)
        driver.type?.let { setInt(PrefKey.DRIVER_TYPE, it.toInt()) }
        setInt(PrefKey.CAR_TYPE, driver.defaultCar?.type?.value)
        setHiringProgram(driver.hired)
        setBoolean(PrefKey.emailVerified, driver.emailVerified)
        setBoolean(PrefKey.STREET_HAILING_AVAILABLE, driver.streetHailingAvailable)
        setInt(PrefKey.LICENSE_TYPE, driver.licenseType)
        setString(PrefKey.CAR_PLATE, driver.defaultCar?.plate)
        setString(PrefKey.CAR_MODEL, driver.defaultCar?.model)
        setString(PrefKey.EMERGENCY_NAME, driver.emergencyContactName)
        setString(PrefKey.EMERGENCY_PHONE, driver.emergencyContactPhone)
        setString(PrefKey.EMERGENCY_RELATIONSHIP, driver.emergencyContactRelation)
        setString(PrefKey.HEALTH_DECLARATION_REQUIRED_AT, driver.healthDeclarationRequiredAt)
        setBoolean(PrefKey.HAS_UNREAD_PERSONAL_DOCUMENT, driver.hasUnreadPersonalDocument)
    }

    override fun saveLastRideInReceivingDialog(ride: RideModel) {
        setString(PrefKey.RIDE_IS_DISPLAYING, gson.toJson(ride))
    }

    override fun saveToken(token: TokenModel) {
        // Tokens are written only when both are non-null, so the pair is never half-updated. If
        // either is null, the stored tokens stay unchanged.
        token.access_token?.let { accT ->
            token.refresh_token?.let { refT ->
                setString(PrefKey.accessToken, accT)
                setString(PrefKey.refreshToken, refT)
            }
        }
    }

    override fun setAcceptanceRatio(value: Float) {
        setFloatPref(PrefKey.ACCEPTANCE_RATIO, value)
    }

    override fun setAccessToken(value: String?) {
        setString(PrefKey.accessToken, value)
    }

    override fun setAllowFakeGpsLocation(value: Boolean) {
        setBoolean(PrefKey.ALLOW_FAKE_GPS_LOCATION, value)
    }

    override fun setBoolean(prefKey: PrefKey, value: Boolean) {
        val editor = prefs.edit()
        if (editor.putBoolean(prefKey.name, value) == null) {
            editor.remove(prefKey.name)
        }
        editor.apply()
    }

    override fun setCachedChatUserId(value: String) {
        setString(PrefKey.ChatUser, value)
    }

    override fun setCachedUpcomingReservationRideId(value: String) {
        setString(PrefKey.CACHED_UPCOMING_RESERVATION_RIDE_ID, value)
    }

    override fun setCancelRatio(value: Float) {
        setFloatPref(PrefKey.CANCEL_RATIO, value)
    }

    override fun setCarModel(value: String?) {
        setString(PrefKey.CAR_MODEL, value)
    }

    override fun setCarPlate(value: String?) {
        setString(PrefKey.CAR_PLATE, value)
    }

    override fun setCashOutLimitTooltipVisibility(value: Boolean) {
        setBoolean(PrefKey.CASH_OUT_LIMIT_TOOLTIP_VISIBILITY, value)
    }

    override fun setCheckAutoBiometricLogin(value: Boolean) {
        setBoolean(PrefKey.checkAutoBiometricLogin, value)
    }

    override fun setCheckRecommendBiometric(value: Long?) {
        setLong(PrefKey.checkRecommendBiometric, value)
    }

    override fun setCompletedRidesInfo(value: CompletedRidesInfo?) {
        setParcelablePref(PrefKey.COMPLETED_RIDE_INFO, value)
    }

    override fun setCryptoLongRefreshToken(value: String?) {
        setString(PrefKey.cryptoLongRefreshToken, value)
    }

    override fun setCurrentOngoingRide(value: RideModel?) {
        setParcelablePref(PrefKey.CURRENT_ONGOING_RIDE, value)
    }

    override fun setDriverRideStatus(value: DriverRideStatus) {
        setString(PrefKey.DRIVER_RIDE_STATUS, value.code)
    }

    override fun setDriverTodayInfoExpanded(value: Boolean) {
        setBoolean(PrefKey.DRIVER_TODAY_INFO_EXPANDED, value)
    }

    override fun setFailedLocations(value: BulkGpsParam?) {
        setParcelablePref(PrefKey.FAILED_LOCATIONS, value)
    }

    override fun setFavoriteNavigation(value: NavigationType?) {
        // Null clears the stored navigation; otherwise the enum name is stored for
        // getFavoriteNavigation.
        value ?: run {
            removePref(PrefKey.FAVORITE_NAVIGATION)
        }
        setString(PrefKey.FAVORITE_NAVIGATION, value?.name)
    }

    override fun setForgeryCheckUuid(value: String?) {
        setString(PrefKey.ForgeryUuid, value)
    }

    override fun setGoogleIdentifier(value: IdentifierModel?) {
        setParcelablePref(PrefKey.GOOGLE_IDENTIFIER, value)
    }

    override fun setHasDismissedSocialLinkPopup(value: Boolean) {
        setBoolean(PrefKey.HasDismissedSocialLinkPopup, value)
    }

    override fun setHasFloatingWidgetRemovedByUser(value: Boolean) {
        setBoolean(PrefKey.FloatingWidgetRemovedByUser, value)
    }

    override fun setHasUnreadPersonalDocument(value: Boolean) {
        setBoolean(PrefKey.HAS_UNREAD_PERSONAL_DOCUMENT, value)
    }

    override fun setHealthDeclarationRequiredAt(value: String?) {
        setString(PrefKey.HEALTH_DECLARATION_REQUIRED_AT, value)
    }

    override fun setHiringProgram(value: Boolean) {
        setBoolean(PrefKey.DRIVING_PROGRAM, value)
    }

    override fun setInitializationVector(value: String?) {
        setString(PrefKey.initializationVector, value)
    }

    /**
     * Null removes the key, so getIntOrNull reports absence instead of a stale number.
     */
    override fun setInt(prefName: PrefKey, value: Int?) {
        val editor = prefs.edit()
        value?.let {
            if (editor.putInt(prefName.name, it) == null) {
                editor.remove(prefName.name)
            }
        } ?: run {
            editor.remove(prefName.name)
        }
        editor.apply()
    }

    override fun setLastEtaWarningLogId(value: String?) {
        setString(PrefKey.LAST_ETA_WARNING_LOG_ID, value)
    }

    override fun setLastFloatingWidgetX(value: Int) {
        setInt(PrefKey.floatingX, value)
    }

    override fun setLastFloatingWidgetY(value: Int) {
        setInt(PrefKey.floatingY, value)
    }

    override fun setLastMissionCheck(value: Long?) {
        setLong(PrefKey.LAST_ONGOING_MISSION_CHECK, value)
    }

    override fun setLastTargetWarehouseCached(value: Boolean) {
        setBoolean(PrefKey.IS_LAST_TARGET_WAREHOUSE_CACHED, value)
    }

    override fun setLastTargetWarehouseId(value: String?) {
        setString(PrefKey.LAST_TARGET_WAREHOUSE_ID, value)
    }

    override fun setLatestAdvCheckTime(value: DateTime?) {
        // The DateTime is stored as epoch milliseconds under LATEST_RESERVATION_POPUP_DATE, which
        // getLatestAdvCheckTime reads.
        setLong(PrefKey.LATEST_RESERVATION_POPUP_DATE, value?.millis)
    }

    override fun setLatestBalanceCheckTime(value: Long?) {
        setLong(PrefKey.LATEST_BALANCE_CHECK_TIME, value)
    }

    override fun setLatestLocation(value: GpsParam?) {
        setParcelablePref(PrefKey.LATEST_LOCATION, value)
    }

    override fun setLatestOnlineToggleTooltipCheckTime(value: DateTime?) {
        setLong(PrefKey.ONLINE_TOOLTIP_CHECK_TIME, value?.millis)
    }

    override fun setLatestRegisterMobileParam(value: RegisterMobileParam?) {
        setParcelablePref(PrefKey.LatestRegisterMobileParam, value)
    }

    override fun setLatestUpdateInsiderPushTime(value: Date?) {
        setLong(PrefKey.LATEST_INSIDER_PUSH_SYNCED_DATE, value?.time)
    }

    override fun setLicenseNumber(value: Int?) {
        setInt(PrefKey.LICENSE_TYPE, value)
    }

    override fun setLinkBiometricToUUID(value: String?) {
        setString(PrefKey.linkBiometricToUUID, value)
    }

    /**
     * A null value removes the key, so getLongOrNull then returns null. The early return keeps the
     * non-null path to a single apply.
     */
    override fun setLong(prefName: PrefKey, value: Long?, keySuffix: String) {
        val editor = prefs.edit()
        value?.let {
            if (editor.putLong(prefName.name + keySuffix, it) == null) {
                editor.remove(prefName.name + keySuffix)
            }
            editor.apply()
            return
        }
        editor.remove(prefName.name + keySuffix)
        editor.apply()
    }

    override fun setMetricSystem(value: Boolean) {
        setBoolean(PrefKey.IsMetricSystem, value)
    }

    override fun setNextAdvCheckTime(value: DateTime?) {
        setLong(PrefKey.NEXT_ADV_CHECK_TIME, value?.millis)
    }

    override fun setNotificationSound(value: NotificationSound) {
        setInt(PrefKey.NotificationSound, value.sound)
    }

    override fun setNotificationSoundUpdated(value: Boolean) {
        setBoolean(PrefKey.NotificationSoundUpdated, value)
    }

    override fun setOptionalUpdatePopupIgnoreTime(value: Date?) {
        // Stored as epoch milliseconds; null removes the key.
        val number = value?.time
        setLong(PrefKey.OPTIONAL_UPDATE_POPUP_IGNORE_TIME, number)
    }

    override fun setProfilePicture(value: String?) {
        setString(PrefKey.profilePicture, value)
    }

    override fun setPushToken(value: String?) {
        setString(PrefKey.pushToken, value)
    }

    override fun setRate(value: Float) {
        setFloatPref(PrefKey.RATE, value)
    }

    override fun setReadSystemDispatchRideId(value: String?) {
        setString(PrefKey.READ_SYSTEM_DISPATCH_RIDE_ID, value)
    }

    override fun setRecordPingReceived(value: Boolean) {
        setBoolean(PrefKey.RECORD_PING_RECEIVED, value)
    }

    override fun setReferralCode(value: String) {
        setString(PrefKey.referralCode, value)
    }

    override fun setReferralRegistrantTimes(value: List<PreferenceReferralRegistrantTime>) {
        // setParcelablePref takes a Parcelable, so the list is wrapped; getReferralRegistrantTimes
        // unwraps it.
        setParcelablePref(PrefKey.ReferralRegistrantTime, PreferenceReferralRegistrantTimeList(value))
    }

    override fun setRefreshToken(value: String?) {
        setString(PrefKey.refreshToken, value)
    }

    override fun setRejectDrawOverPermission(value: Boolean) {
        setBoolean(PrefKey.REJECT_DRAW_OVER_PERMISSION, value)
    }

    override fun setRestartToChangeLanguage(value: String?) {
        setString(PrefKey.RESTART_TO_CHANGE_LANGUAGE, value)
    }

    override fun setRideFinishedRide(value: Boolean) {
        setBoolean(PrefKey.RIDE_FINISHED_RIDE, value)
    }

    override fun setRotateImageTooltipVisibility(value: Boolean) {
        setBoolean(PrefKey.ROTATE_IMAGE_TOOLTIP_VISIBILITY, value)
    }

    override fun setSendbirdLastMessage(value: SendbirdLastMessage?) {
        setParcelablePref(PrefKey.SENDBIRD_LAST_MESSAGE_MODEL, value)
    }

    /**
     * Passing null to putString removes the key, and every nullable string setter here clears its
     * value this way. apply writes to disk asynchronously.
     */
    override fun setString(prefKey: PrefKey, value: String?) {
        val editor = prefs.edit()
        editor.putString(prefKey.name, value)
        editor.apply()
    }

    override fun setTextSizeType(value: TextSizeType) {
        setString(PrefKey.TEXT_SIZE_TYPE, value.name)
    }

    override fun setTokenInformation(token: TokenModel) {
        // Both tokens go through one editor and one apply, so they change together. Unlike
        // saveToken, a null token here removes its key.
        prefs.edit().apply {
            this.putString(PrefKey.accessToken.name, token.access_token)
            this.putString(PrefKey.refreshToken.name, token.refresh_token)
            apply()
        }
    }

    override fun setUnreadMissionIds(value: PreferenceMissionIds?) {
        setParcelablePref(PrefKey.UNREAD_MISSION_IDS, value)
    }

    override fun setUpdateRequired(value: Boolean) {
        setBoolean(PrefKey.UPDATE_REQUIRED, value)
    }

    override fun setWalletPinExists(value: Boolean) {
        setBoolean(PrefKey.WALLET_PIN_EXISTS, value)
    }
}

/**
 * The preference keys under the name that PreferenceStore and its readers use.
 */
typealias PrefKey = PreferenceStore2.PrefKey
