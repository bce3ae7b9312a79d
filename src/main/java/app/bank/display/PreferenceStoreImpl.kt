/*
 * Keeps the app's settings, session tokens, cached profile fields and cached models in one Android
 * SharedPreferences file, under keys named after the PrefKey entries. Each public property pairs a
 * getter with a setter. The getter reads with a fallback default or parses stored JSON. The setter
 * goes through a private put function to one of the typed writers: setString, setInt, setLong,
 * setBoolean, setFloatPref or setParcelablePref. Each write uses its own editor and apply, so
 * later reads see it at once while the disk write happens in the background. saveDriverInfo copies
 * a profile into many keys at once, and clear wipes the file except for a few biometric and device
 * settings.
 */
package app.bank.display

import android.content.SharedPreferences
import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.BulkGpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.RegisterMobileParam
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.google.gson.Gson
import logging.Logger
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
 * Every value lives in the injected SharedPreferences, so two instances over the same file share
 * state. The Gson instance both writes and parses the JSON-valued keys, so both directions must
 * use compatible field mappings.
 */
class PreferenceStoreImpl(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : PreferenceStore {

    /**
     * Each entry's name is used as the literal storage key. Renaming an entry, or changing its
     * case, makes existing stored data unreachable under the new name. Reordering entries is
     * harmless because ordinals are never stored.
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

    /**
     * Parses an ISO-style date-time with Joda and renders only the day part. For example,
     * "1990-05-17" becomes "17/05/1990". A null or unparseable input makes parse throw, the catch
     * turns that into null, and saveDriverInfo then stores null for Birth.
     */
    private fun formatDate(dateTime: String?): String? {
        return try {
            val formatted = DateTime.parse(dateTime).toString("dd/MM/yyyy")
            formatted
        } catch (e: Exception) {
            null
        }
    }

    private fun getFloatPref(prefName: PrefKey, defaultValue: Float): Float {
        return prefs.getFloat(prefName.name, defaultValue)
    }

    /**
     * The contains check is needed because getInt needs a fallback. Without it, a stored -1 and a
     * missing key would both come back as -1. Here a missing key yields null and any stored int,
     * including -1, is returned as is.
     */
    private fun getIntOrNull(key: PrefKey): Int? {
        return if (prefs.contains(key.name)) {
            prefs.getInt(key.name, -1)
        } else null
    }

    /**
     * Returns null both when the key is absent and when nothing readable is stored. It never
     * substitutes an empty string, unlike getString below.
     */
    private fun getStringPref(key: PrefKey): String? {
        return prefs.getString(key.name, null)
    }

    /**
     * Removes the key in its own editor and apply, separately from any write that follows.
     */
    private fun removePref(key: PrefKey) {
        prefs.edit().remove(key.name).apply()
    }

    /**
     * A null value removes the key instead of storing anything. The float getters then fall back
     * to their default, which is -1f for the ratio and rate properties.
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
     * Stores the object as Gson JSON text, not as a Parcel. A null value goes to setString(key,
     * null), which removes the key. If serialization throws, the Result is a non-null failure, so
     * the elvis branch is skipped: the error is only logged and the previously stored JSON stays
     * in place.
     */
    private fun setParcelablePref(key: PrefKey, value: Parcelable?) {
        value?.runCatching {
            setString(key, gson.toJson(this))
        }?.onFailure {
            Logger.e(it)
        } ?: setString(key, null)
    }

    /**
     * True only if a recommend-biometric timestamp is stored and is less than 15 days old. With no
     * timestamp stored, the elvis makes it false.
     */
    override fun checkRecommendBiometricPopupTimer(): Boolean {
        return this.checkRecommendBiometric?.run {
            // 15 * 24 * 60 * 60 * 1000 is 1,296,000,000 ms, which still fits in Int. For example,
            // a timestamp stored 10 days ago gives a difference of 864,000,000, so the result is
            // true. At 16 days the difference is 1,382,400,000 and the result is false.
            Date().time - this < 15 * 24 * 60 * 60 * 1000
        } ?: false
    }

    /**
     * Wipes every key except seven values that must survive, such as the encrypted refresh token
     * with its initialization vector and the biometric and device flags.
     */
    override fun clear() {
        val cryptoLongRefreshToken = this.cryptoLongRefreshToken
        val initializationVector = this.initializationVector
        val checkAutoBiometricLogin = this.checkAutoBiometricLogin
        val checkRecommendBiometric = this.checkRecommendBiometric
        val linkBiometricToUUID = this.linkBiometricToUUID
        val allowFakeGpsLocation = this.allowFakeGpsLocation
        val hasDismissedSocialLinkPopup = this.hasDismissedSocialLinkPopup

        // The seven values must be captured into locals before this line. Reading them afterwards
        // would yield only the defaults, because clear and apply take effect in memory
        // immediately.
        prefs.edit().clear().apply()

        // Each value is written back through its normal writer. Null values such as an absent
        // token end up removed, not stored. allowFakeGpsLocation is captured through its getter,
        // so if it was never set it comes back as true and is now stored explicitly as true.
        putCryptoLongRefreshToken(cryptoLongRefreshToken)
        putInitializationVector(initializationVector)
        putCheckAutoBiometricLogin(checkAutoBiometricLogin)
        putCheckRecommendBiometric(checkRecommendBiometric)
        putLinkBiometricToUUID(linkBiometricToUUID)
        putAllowFakeGpsLocation(allowFakeGpsLocation)
        putHasDismissedSocialLinkPopup(hasDismissedSocialLinkPopup)
    }

    /**
     * -1f is the "unknown" value when no ratio has been stored. The same fallback applies to
     * cancelRatio and rate.
     */
    override var acceptanceRatio: Float set(value) = putAcceptanceRatio(value); get() = getFloatPref(PrefKey.ACCEPTANCE_RATIO, -1f)

    override var accessToken: String? set(value) = putAccessToken(value); get() = getStringPref(PrefKey.accessToken)

    /**
     * Unlike most flags here, this one reads as true when never written.
     */
    override var allowFakeGpsLocation: Boolean set(value) = putAllowFakeGpsLocation(value); get() {
        return getBoolean(PrefKey.ALLOW_FAKE_GPS_LOCATION, true)
    }

    override val birth: String? get() = getStringPref(PrefKey.Birth)

    /**
     * Public so callers can read any PrefKey directly. The caller's default applies only when the
     * key is missing.
     */
    override fun getBoolean(prefKey: PrefKey, defaultValue: Boolean): Boolean = prefs
        .getBoolean(prefKey.name, defaultValue)

    /**
     * A missing key reads as an empty string, so this never returns null.
     */
    override var cachedChatUserId: String set(value) = putCachedChatUserId(value); get() = getString(PrefKey.ChatUser, "")

    override var cachedUpcomingReservationRideId: String set(value) = putCachedUpcomingReservationRideId(value); get() = getString(PrefKey.CACHED_UPCOMING_RESERVATION_RIDE_ID, "")

    override var cancelRatio: Float set(value) = putCancelRatio(value); get() = getFloatPref(PrefKey.CANCEL_RATIO, -1f)

    /**
     * Declared nullable, but getString falls back to an empty string, so a missing value reads as
     * "" rather than null. The same holds for city, phone, taxiCompany and uuid.
     */
    override val carInfo: String? get() = getString(PrefKey.CAR_INFO, "")

    override var carModel: String? set(value) = putCarModel(value); get() = getStringPref(PrefKey.CAR_MODEL)

    override var carPlate: String? set(value) = putCarPlate(value); get() = getStringPref(PrefKey.CAR_PLATE)

    /**
     * The car type is stored as its int value. A missing key gives null without calling fromValue.
     */
    override val carType: VehicleType? get() {
        return getIntOrNull(PrefKey.CAR_TYPE)?.let {
            VehicleType.fromValue(it)
        }
    }

    override var cashOutLimitTooltipVisibility: Boolean set(value) = putCashOutLimitTooltipVisibility(value); get() {
        return getBoolean(PrefKey.CASH_OUT_LIMIT_TOOLTIP_VISIBILITY, true)
    }

    override var checkAutoBiometricLogin: Boolean set(value) = putCheckAutoBiometricLogin(value); get() {
        return getBoolean(PrefKey.checkAutoBiometricLogin, false)
    }

    /**
     * Holds a millisecond timestamp, as its comparison with Date().time in
     * checkRecommendBiometricPopupTimer shows. A missing key reads as null.
     */
    override var checkRecommendBiometric: Long? set(value) = putCheckRecommendBiometric(value); get() = getLongOrNull(PrefKey.checkRecommendBiometric)

    override val city: String? get() = getString(PrefKey.CITY, "")

    /**
     * Absent JSON gives null. Malformed JSON is logged and also gives null, so callers cannot tell
     * the two cases apart.
     */
    override var completedRidesInfo: CompletedRidesInfo? set(value) = putCompletedRidesInfo(value); get() {
        return getStringPref(PrefKey.COMPLETED_RIDE_INFO)?.runCatching {
            gson.fromJson(this, CompletedRidesInfo::class.java)
        }?.onFailure {
            Logger.e(it)
        }?.getOrNull()
    }

    override var cryptoLongRefreshToken: String? set(value) = putCryptoLongRefreshToken(value); get() = getStringPref(PrefKey.cryptoLongRefreshToken)

    /**
     * Same shape as the other JSON getters, but written with try/catch. Any parse exception is
     * logged and turned into null.
     */
    override var currentOngoingRide: RideModel? set(value) = putCurrentOngoingRide(value); get() {
        return getStringPref(PrefKey.CURRENT_ONGOING_RIDE)?.let {
            try {
                gson.fromJson(it, RideModel::class.java)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
    }

    /**
     * The ride status is stored as its code string by putDriverRideStatus. The possibly null code
     * is passed to fromCode unchanged, so the missing-key case is whatever fromCode returns for
     * null.
     */
    override var driverRideStatus: DriverRideStatus? set(value) = putDriverRideStatus(value); get() {
        return DriverRideStatus.fromCode(getStringN(PrefKey.DRIVER_RIDE_STATUS))
    }

    override var driverTodayInfoExpanded: Boolean set(value) = putDriverTodayInfoExpanded(value); get() {
        return getBoolean(PrefKey.DRIVER_TODAY_INFO_EXPANDED, true)
    }

    override val driverType: DriverType? get() {
        return DriverType.fromEnum(getIntOrNull(PrefKey.DRIVER_TYPE))
    }


    override val email: String? get() = getStringPref(PrefKey.email)

    override val emailVerified: Boolean get() = getBoolean(PrefKey.emailVerified, false)

    override val emergencyName: String? get() {
        return getStringPref(PrefKey.EMERGENCY_NAME)
    }

    override val emergencyPhone: String? get() {
        return getStringPref(PrefKey.EMERGENCY_PHONE)
    }

    override val emergencyRelationship: String? get() {
        return getStringPref(PrefKey.EMERGENCY_RELATIONSHIP)
    }


    override var failedLocations: BulkGpsParam? set(value) = putFailedLocations(value); get() {
        return getStringPref(PrefKey.FAILED_LOCATIONS)?.runCatching { gson.fromJson(this, BulkGpsParam::class.java) }?.onFailure { Logger.e(it) }?.getOrNull()
    }

    /**
     * The stored enum name is uppercased with Locale.ENGLISH, so device locale rules do not alter
     * the letters. valueOf throws for a name that matches no NavigationType entry.
     */
    override var favoriteNavigation: NavigationType? set(value) = putFavoriteNavigation(value); get() {
        return getStringPref(PrefKey.FAVORITE_NAVIGATION)?.uppercase(Locale.ENGLISH)?.let { NavigationType.valueOf(it) }
    }

    override val firstName: String? get() = getStringPref(PrefKey.firstName)

    override var forgeryCheckUuid: String? set(value) = putForgeryCheckUuid(value); get() {
        return getStringPref(PrefKey.ForgeryUuid)
    }

    override val gender: String? get() = getStringPref(PrefKey.Gender)

    override var googleIdentifier: IdentifierModel? set(value) = putGoogleIdentifier(value); get() {
        return getStringPref(PrefKey.GOOGLE_IDENTIFIER)?.runCatching { gson.fromJson(this, IdentifierModel::class.java) }?.onFailure { Logger.e(it) }?.getOrNull()
    }

    override var hasDismissedSocialLinkPopup: Boolean set(value) = putHasDismissedSocialLinkPopup(value); get() {
        return getBoolean(PrefKey.HasDismissedSocialLinkPopup, false)
    }

    override var hasFloatingWidgetRemovedByUser: Boolean set(value) = putHasFloatingWidgetRemovedByUser(value); get() {
        return getBoolean(PrefKey.FloatingWidgetRemovedByUser, false)
    }

    override var hasUnreadPersonalDocument: Boolean set(value) = putHasUnreadPersonalDocument(value); get() {
        return getBoolean(PrefKey.HAS_UNREAD_PERSONAL_DOCUMENT, false)
    }

    override var healthDeclarationRequiredAt: String? set(value) = putHealthDeclarationRequiredAt(value); get() {
        return getStringPref(PrefKey.HEALTH_DECLARATION_REQUIRED_AT)
    }

    /**
     * Shares the DRIVING_PROGRAM key with saveDriverInfo, which writes driver.hired through
     * putHiringProgram.
     */
    override var hiringProgram: Boolean set(value) = putHiringProgram(value); get() = getBoolean(PrefKey.DRIVING_PROGRAM, false)

    override var initializationVector: String? set(value) = putInitializationVector(value); get() = getStringPref(PrefKey.initializationVector)

    override fun getInt(prefKey: PrefKey, defaultValue: Int): Int = prefs
        .getInt(prefKey.name, defaultValue)

    override var lastEtaWarningLogId: String? set(value) = putLastEtaWarningLogId(value); get() {
        return getStringPref(PrefKey.LAST_ETA_WARNING_LOG_ID)
    }

    /**
     * A missing position reads as x 0; the Y getter below falls back to 100.
     */
    override var lastFloatingWidgetX: Int set(value) = putLastFloatingWidgetX(value); get() = getInt(PrefKey.floatingX, 0)

    override var lastFloatingWidgetY: Int set(value) = putLastFloatingWidgetY(value); get() = getInt(PrefKey.floatingY, 100)

    /**
     * Declared nullable, but a missing key reads as 0, never null. latestBalanceCheckTime behaves
     * the same way.
     */
    override var lastMissionCheck: Long? set(value) = putLastMissionCheck(value); get() {
        return getLong(PrefKey.LAST_ONGOING_MISSION_CHECK, 0)
    }

    override val lastName: String? get() = getStringPref(PrefKey.lastName)

    /**
     * Reads the JSON written by saveLastRideInReceivingDialog. When the key is missing, Gson
     * receives a null string and returns null. There is no catch here, so a parse error propagates
     * to the caller.
     */
    override val lastRideInReceivingDialogOrNull: RideModel? get() {
        return gson.fromJson(getStringPref(PrefKey.RIDE_IS_DISPLAYING), RideModel::class.java)
    }

    override var lastTargetWarehouseId: String? set(value) = putLastTargetWarehouseId(value); get() {
        return getStringPref(PrefKey.LAST_TARGET_WAREHOUSE_ID)
    }

    /**
     * Reads and writes the LATEST_RESERVATION_POPUP_DATE key as epoch milliseconds. A missing key
     * gives null before any DateTime is built.
     */
    override var latestAdvCheckTime: DateTime? set(value) = putLatestAdvCheckTime(value); get() {
        return getLongOrNull(PrefKey.LATEST_RESERVATION_POPUP_DATE)?.let {
            try {
                DateTime(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override var latestBalanceCheckTime: Long? set(value) = putLatestBalanceCheckTime(value); get() {
        return getLong(PrefKey.LATEST_BALANCE_CHECK_TIME, 0L)
    }

    override var latestLocation: GpsParam? set(value) = putLatestLocation(value); get() {
        // The return inside runCatching exits the getter directly with the parsed value. Only on a
        // parse exception does control reach onFailure, which logs the error and yields null.
        // latestRegisterMobileParam and unreadMissionIds work the same way.
        return getStringPref(PrefKey.LATEST_LOCATION)?.runCatching { return gson.fromJson(this, GpsParam::class.java) }?.onFailure { Logger.e(it) }?.getOrNull()
    }

    override var latestOnlineToggleTooltipCheckTime: DateTime? set(value) = putLatestOnlineToggleTooltipCheckTime(value); get() {
        return getLongOrNull(PrefKey.ONLINE_TOOLTIP_CHECK_TIME)?.let {
            try {
                DateTime(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override var latestRegisterMobileParam: RegisterMobileParam? set(value) = putLatestRegisterMobileParam(value); get() {
        return getStringPref(PrefKey.LatestRegisterMobileParam)?.runCatching { return gson.fromJson(this, RegisterMobileParam::class.java) }?.onFailure { Logger.e(it) }?.getOrNull()
    }

    override var latestUpdateInsiderPushTime: Date? set(value) = putLatestUpdateInsiderPushTime(value); get() {
        return getLongOrNull(PrefKey.LATEST_INSIDER_PUSH_SYNCED_DATE)?.let {
            try {
                Date(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Backed by the LICENSE_TYPE key, which saveDriverInfo fills from driver.licenseType. A
     * missing key gives null.
     */
    override var licenseNumber: Int? set(value) = putLicenseNumber(value); get() = getIntOrNull(PrefKey.LICENSE_TYPE)

    override var linkBiometricToUUID: String? set(value) = putLinkBiometricToUUID(value); get() {
        return getStringPref(PrefKey.linkBiometricToUUID)
    }

    /**
     * The key is the entry name plus keySuffix, so one PrefKey can hold several long values side
     * by side. Any reader must pass the same suffix the writer used.
     */
    override fun getLong(prefKey: PrefKey, defaultValue: Long, keySuffix: String): Long = prefs
        .getLong(prefKey.name + keySuffix, defaultValue)

    /**
     * Uses contains, like getIntOrNull, so that a missing key gives null. A stored -1 is returned
     * as -1.
     */
    override fun getLongOrNull(prefKey: PrefKey, keySuffix: String): Long? = if (prefs.contains(prefKey.name + keySuffix)) {
        prefs.getLong(prefKey.name + keySuffix, -1L)
    } else null

    override var nextAdvCheckTime: DateTime? set(value) = putNextAdvCheckTime(value); get() {
        return getLongOrNull(PrefKey.NEXT_ADV_CHECK_TIME)?.let {
            try {
                DateTime(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The getter also writes. On the first read while NotificationSoundUpdated is false, it sets
     * that flag and overwrites the stored sound with Default's value. Later reads return whatever
     * is stored. clear removes the flag, so the first read after clear resets the sound to Default
     * again.
     */
    override var notificationSound: NotificationSound set(value) = putNotificationSound(value); get() {
        if (!this.notificationSoundUpdated) {
            putNotificationSoundUpdated(true)
            setInt(PrefKey.NotificationSound, NotificationSound.Default.sound)
        }
        return NotificationSound.fromInt(getIntOrNull(PrefKey.NotificationSound))
    }

    override var notificationSoundUpdated: Boolean set(value) = putNotificationSoundUpdated(value); get() {
        return getBoolean(PrefKey.NotificationSoundUpdated, false)
    }

    override var optionalUpdatePopupIgnoreTime: Date? set(value) = putOptionalUpdatePopupIgnoreTime(value); get() {
        return getLongOrNull(PrefKey.OPTIONAL_UPDATE_POPUP_IGNORE_TIME)?.let {
            try {
                Date(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override val phone: String? get() = getString(PrefKey.phone, "")

    override var profilePicture: String? set(value) = putProfilePicture(value); get() = getStringPref(PrefKey.profilePicture)

    /**
     * Passes null as the default, so a missing push token reads as null.
     */
    override var pushToken: String? set(value) = putPushToken(value); get() = getStringN(PrefKey.pushToken, null)

    override var rate: Float set(value) = putRate(value); get() = getFloatPref(PrefKey.RATE, -1f)

    override var readSystemDispatchRideId: String? set(value) = putReadSystemDispatchRideId(value); get() {
        return getStringPref(PrefKey.READ_SYSTEM_DISPATCH_RIDE_ID)
    }

    override var recordPingReceived: Boolean set(value) = putRecordPingReceived(value); get() = getBoolean(PrefKey.RECORD_PING_RECEIVED, false)

    override var referralCode: String set(value) = putReferralCode(value); get() = getString(PrefKey.referralCode, "")

    override val referralCodeBlock: Boolean get() {
        return getBoolean(PrefKey.ReferralCodeBlock, false)
    }

    /**
     * The list is stored inside a PreferenceReferralRegistrantTimeList wrapper, because
     * putReferralRegistrantTimes wraps it before serializing. A missing key, a parse failure or a
     * null inner list all read as an empty list.
     */
    override var referralRegistrantTimes: List<PreferenceReferralRegistrantTime> set(value) = putReferralRegistrantTimes(value); get() {
        return getStringPref(PrefKey.ReferralRegistrantTime)?.runCatching {
            gson.fromJson(this, PreferenceReferralRegistrantTimeList::class.java)
        }?.onFailure {
            Logger.e(it)
        }?.getOrNull()?.list ?: emptyList()
    }

    override var refreshToken: String? set(value) = putRefreshToken(value); get() = getStringPref(PrefKey.refreshToken)

    override val region: String? get() = getStringPref(PrefKey.REGION)

    override var rejectDrawOverPermission: Boolean set(value) = putRejectDrawOverPermission(value); get() = getBoolean(PrefKey.REJECT_DRAW_OVER_PERMISSION, false)

    override var restartToChangeLanguage: String? set(value) = putRestartToChangeLanguage(value); get() {
        return getStringPref(PrefKey.RESTART_TO_CHANGE_LANGUAGE)
    }

    override var rideFinishedRide: Boolean set(value) = putRideFinishedRide(value); get() = getBoolean(PrefKey.RIDE_FINISHED_RIDE, false)

    override var rotateImageTooltipVisibility: Boolean set(value) = putRotateImageTooltipVisibility(value); get() {
        return getBoolean(PrefKey.ROTATE_IMAGE_TOOLTIP_VISIBILITY, true)
    }

    override var sendbirdLastMessage: SendbirdLastMessage? set(value) = putSendbirdLastMessage(value); get() {
        return getStringPref(PrefKey.SENDBIRD_LAST_MESSAGE_MODEL)?.runCatching {
            gson.fromJson(this, SendbirdLastMessage::class.java)
        }?.onFailure {
            Logger.e(it)
        }?.getOrNull()
    }

    /**
     * The elvis means the result is never null, even though SharedPreferences.getString is
     * declared nullable.
     */
    override fun getString(prefKey: PrefKey, defaultValue: String): String = prefs.getString(prefKey.name, defaultValue) ?: defaultValue
    /**
     * Unlike getString, this can return null. That happens when the key is missing and the caller
     * passes null as the default.
     */
    override fun getStringN(prefKey: PrefKey, defaultValue: String?): String? = prefs.getString(prefKey.name, defaultValue)

    override val taxiCompany: String? get() = getString(PrefKey.TAXI_COMPANY, "")

    override var textSizeType: TextSizeType set(value) = putTextSizeType(value); get() {
        // Falls back to "REGULAR" when nothing is stored. It uppercases with Locale.ENGLISH, so an
        // entry name saved by putTextSizeType matches whatever the device locale is.
        return TextSizeType.fromValue(getString(PrefKey.TEXT_SIZE_TYPE, "REGULAR").uppercase(Locale.ENGLISH))
    }

    override var unreadMissionIds: PreferenceMissionIds? set(value) = putUnreadMissionIds(value); get() {
        return getStringPref(PrefKey.UNREAD_MISSION_IDS)?.runCatching {
            return gson.fromJson(this, PreferenceMissionIds::class.java)
        }?.onFailure {
            Logger.e(it)
        }?.getOrNull()
    }

    override var updateRequired: Boolean set(value) = putUpdateRequired(value); get() {
        return getBoolean(PrefKey.UPDATE_REQUIRED, false)
    }

    override val userName: String? get() = getStringPref(PrefKey.userName)

    override val uuid: String? get() = getString(PrefKey.uuid, "")

    override var walletPinExists: Boolean set(value) = putWalletPinExists(value); get() {
        return getBoolean(PrefKey.WALLET_PIN_EXISTS, false)
    }

    override var isLastTargetWarehouseCached: Boolean set(value) = putLastTargetWarehouseCached(value); get() {
        return getBoolean(PrefKey.IS_LAST_TARGET_WAREHOUSE_CACHED, false)
    }

    override var isMetricSystem: Boolean set(value) = putMetricSystem(value); get() {
        return getBoolean(PrefKey.IsMetricSystem, false)
    }

    override val isStreetHailing: Boolean get() {
        return getBoolean(PrefKey.STREET_HAILING_AVAILABLE, false)
    }

    /**
     * Copies a fetched profile into individual keys. Most fields are written even when null, and
     * setString or setInt then remove the key, so a missing field in the profile erases the cached
     * value. Every write is a separate apply, so readers may briefly see a partly updated profile.
     */
    override fun saveDriverInfo(driver: DriverModel) {
        setString(PrefKey.userName, driver.name)
        setString(PrefKey.firstName, driver.firstName)
        setString(PrefKey.lastName, driver.lastName)
        // Birth is stored already formatted as dd/MM/yyyy, or removed if formatDate cannot parse
        // it. The gender is stored lowercased.
        setString(PrefKey.Birth, formatDate(driver.birth))
        setString(PrefKey.Gender, driver.gender?.lowercase())
        // Only uuid and email are guarded by let, so a null in the profile keeps the previously
        // cached value instead of removing it.
        driver.uuid?.let { setString(PrefKey.uuid, it) }
        driver.email?.let { setString(PrefKey.email, it) }
        setString(PrefKey.profilePicture, driver.profilePicture)
        setBoolean(PrefKey.ReferralCodeBlock, driver.referralCodeBlock)
        setString(PrefKey.phone, driver.phone)
        setString(PrefKey.REGION, driver.regionCode)
        setString(PrefKey.CITY, driver.cityCode)
        setString(PrefKey.TAXI_COMPANY, driver.taxiCompany)
        setString(PrefKey.CAR_INFO, driver.defaultCar?.getCarInfo())
        // The driver type is written only when present and converted to Int; otherwise the old
        // type stays. The car type on the next line is written unconditionally, so a missing
        // default car removes CAR_TYPE.
        driver.type?.let { setInt(PrefKey.DRIVER_TYPE, it.toInt()) }
        setInt(PrefKey.CAR_TYPE, driver.defaultCar?.getType()?.value)
        putHiringProgram(driver.hired)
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

    /**
     * Stores the ride as raw JSON under RIDE_IS_DISPLAYING, for lastRideInReceivingDialogOrNull to
     * read back.
     */
    override fun saveLastRideInReceivingDialog(ride: RideModel) {
        setString(PrefKey.RIDE_IS_DISPLAYING, gson.toJson(ride))
    }

    /**
     * Writes both tokens only when both are non-null. If either is missing, nothing changes and
     * the old pair stays intact. Each token is applied separately.
     */
    override fun saveToken(token: TokenModel) {
        token.access_token?.let { accT ->
            token.refresh_token?.let { refT ->
                setString(PrefKey.accessToken, accT)
                setString(PrefKey.refreshToken, refT)
            }
        }
    }

    private fun putAcceptanceRatio(value: Float) {
        setFloatPref(PrefKey.ACCEPTANCE_RATIO, value)
    }

    private fun putAccessToken(value: String?) {
        setString(PrefKey.accessToken, value)
    }

    private fun putAllowFakeGpsLocation(value: Boolean) {
        setBoolean(PrefKey.ALLOW_FAKE_GPS_LOCATION, value)
    }

    /**
     * Writes the flag in its own editor and commits it with apply.
     */
    override fun setBoolean(prefKey: PrefKey, value: Boolean) {
        val editor = prefs.edit()
        if (editor.putBoolean(prefKey.name, value) == null) {
            editor.remove(prefKey.name)
        }
        editor.apply()
    }

    private fun putCachedChatUserId(value: String) {
        setString(PrefKey.ChatUser, value)
    }

    private fun putCachedUpcomingReservationRideId(value: String) {
        setString(PrefKey.CACHED_UPCOMING_RESERVATION_RIDE_ID, value)
    }

    private fun putCancelRatio(value: Float) {
        setFloatPref(PrefKey.CANCEL_RATIO, value)
    }

    private fun putCarModel(value: String?) {
        setString(PrefKey.CAR_MODEL, value)
    }

    private fun putCarPlate(value: String?) {
        setString(PrefKey.CAR_PLATE, value)
    }

    private fun putCashOutLimitTooltipVisibility(value: Boolean) {
        setBoolean(PrefKey.CASH_OUT_LIMIT_TOOLTIP_VISIBILITY, value)
    }

    private fun putCheckAutoBiometricLogin(value: Boolean) {
        setBoolean(PrefKey.checkAutoBiometricLogin, value)
    }

    private fun putCheckRecommendBiometric(value: Long?) {
        setLong(PrefKey.checkRecommendBiometric, value)
    }

    private fun putCompletedRidesInfo(value: CompletedRidesInfo?) {
        setParcelablePref(PrefKey.COMPLETED_RIDE_INFO, value)
    }

    private fun putCryptoLongRefreshToken(value: String?) {
        setString(PrefKey.cryptoLongRefreshToken, value)
    }

    private fun putCurrentOngoingRide(value: RideModel?) {
        setParcelablePref(PrefKey.CURRENT_ONGOING_RIDE, value)
    }

    private fun putDriverRideStatus(value: DriverRideStatus?) {
        setString(PrefKey.DRIVER_RIDE_STATUS, value?.code)
    }

    private fun putDriverTodayInfoExpanded(value: Boolean) {
        setBoolean(PrefKey.DRIVER_TODAY_INFO_EXPANDED, value)
    }

    private fun putFailedLocations(value: BulkGpsParam?) {
        setParcelablePref(PrefKey.FAILED_LOCATIONS, value)
    }

    /**
     * A null value removes the key. Otherwise the enum name is stored, which the getter later
     * turns back into a NavigationType through valueOf.
     */
    private fun putFavoriteNavigation(value: NavigationType?) {
        value ?: run {
            removePref(PrefKey.FAVORITE_NAVIGATION)
        }
        setString(PrefKey.FAVORITE_NAVIGATION, value?.name)
    }

    private fun putForgeryCheckUuid(value: String?) {
        setString(PrefKey.ForgeryUuid, value)
    }

    private fun putGoogleIdentifier(value: IdentifierModel?) {
        setParcelablePref(PrefKey.GOOGLE_IDENTIFIER, value)
    }

    private fun putHasDismissedSocialLinkPopup(value: Boolean) {
        setBoolean(PrefKey.HasDismissedSocialLinkPopup, value)
    }

    private fun putHasFloatingWidgetRemovedByUser(value: Boolean) {
        setBoolean(PrefKey.FloatingWidgetRemovedByUser, value)
    }

    private fun putHasUnreadPersonalDocument(value: Boolean) {
        setBoolean(PrefKey.HAS_UNREAD_PERSONAL_DOCUMENT, value)
    }

    private fun putHealthDeclarationRequiredAt(value: String?) {
        setString(PrefKey.HEALTH_DECLARATION_REQUIRED_AT, value)
    }

    private fun putHiringProgram(value: Boolean) {
        setBoolean(PrefKey.DRIVING_PROGRAM, value)
    }

    private fun putInitializationVector(value: String?) {
        setString(PrefKey.initializationVector, value)
    }

    /**
     * A null value removes the key, so getIntOrNull reads it back as null rather than as a
     * default.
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

    private fun putLastEtaWarningLogId(value: String?) {
        setString(PrefKey.LAST_ETA_WARNING_LOG_ID, value)
    }

    private fun putLastFloatingWidgetX(value: Int) {
        setInt(PrefKey.floatingX, value)
    }

    private fun putLastFloatingWidgetY(value: Int) {
        setInt(PrefKey.floatingY, value)
    }

    private fun putLastMissionCheck(value: Long?) {
        setLong(PrefKey.LAST_ONGOING_MISSION_CHECK, value)
    }

    private fun putLastTargetWarehouseCached(value: Boolean) {
        setBoolean(PrefKey.IS_LAST_TARGET_WAREHOUSE_CACHED, value)
    }

    private fun putLastTargetWarehouseId(value: String?) {
        setString(PrefKey.LAST_TARGET_WAREHOUSE_ID, value)
    }

    /**
     * The DateTime is stored as epoch milliseconds. A null DateTime becomes a null Long, which
     * setLong turns into a removal.
     */
    private fun putLatestAdvCheckTime(value: DateTime?) {
        setLong(PrefKey.LATEST_RESERVATION_POPUP_DATE, value?.millis)
    }

    private fun putLatestBalanceCheckTime(value: Long?) {
        setLong(PrefKey.LATEST_BALANCE_CHECK_TIME, value)
    }

    private fun putLatestLocation(value: GpsParam?) {
        setParcelablePref(PrefKey.LATEST_LOCATION, value)
    }

    private fun putLatestOnlineToggleTooltipCheckTime(value: DateTime?) {
        setLong(PrefKey.ONLINE_TOOLTIP_CHECK_TIME, value?.millis)
    }

    private fun putLatestRegisterMobileParam(value: RegisterMobileParam?) {
        setParcelablePref(PrefKey.LatestRegisterMobileParam, value)
    }

    private fun putLatestUpdateInsiderPushTime(value: Date?) {
        setLong(PrefKey.LATEST_INSIDER_PUSH_SYNCED_DATE, value?.time)
    }

    private fun putLicenseNumber(value: Int?) {
        setInt(PrefKey.LICENSE_TYPE, value)
    }

    private fun putLinkBiometricToUUID(value: String?) {
        setString(PrefKey.linkBiometricToUUID, value)
    }

    /**
     * The key is the entry name plus keySuffix, matching getLong and getLongOrNull. A non-null
     * value is put and applied. A null value falls through to the removal below.
     */
    override fun setLong(prefName: PrefKey, value: Long?, keySuffix: String) {
        val editor = prefs.edit()
        value?.let {
            if (editor.putLong(prefName.name + keySuffix, it) == null) {
                editor.remove(prefName.name + keySuffix)
            }
            editor.apply()
            // Returns right after applying, so the removal code below runs only when value is
            // null.
            return
        }
        editor.remove(prefName.name + keySuffix)
        editor.apply()
    }

    private fun putMetricSystem(value: Boolean) {
        setBoolean(PrefKey.IsMetricSystem, value)
    }

    private fun putNextAdvCheckTime(value: DateTime?) {
        setLong(PrefKey.NEXT_ADV_CHECK_TIME, value?.millis)
    }

    /**
     * Stores the sound's int value. The getter maps it back through NotificationSound.fromInt.
     */
    private fun putNotificationSound(value: NotificationSound) {
        setInt(PrefKey.NotificationSound, value.sound)
    }

    private fun putNotificationSoundUpdated(value: Boolean) {
        setBoolean(PrefKey.NotificationSoundUpdated, value)
    }

    private fun putOptionalUpdatePopupIgnoreTime(value: Date?) {
        val number = value?.time
        setLong(PrefKey.OPTIONAL_UPDATE_POPUP_IGNORE_TIME, number)
    }

    private fun putProfilePicture(value: String?) {
        setString(PrefKey.profilePicture, value)
    }

    private fun putPushToken(value: String?) {
        setString(PrefKey.pushToken, value)
    }

    private fun putRate(value: Float) {
        setFloatPref(PrefKey.RATE, value)
    }

    private fun putReadSystemDispatchRideId(value: String?) {
        setString(PrefKey.READ_SYSTEM_DISPATCH_RIDE_ID, value)
    }

    private fun putRecordPingReceived(value: Boolean) {
        setBoolean(PrefKey.RECORD_PING_RECEIVED, value)
    }

    private fun putReferralCode(value: String) {
        setString(PrefKey.referralCode, value)
    }

    /**
     * The list is wrapped so Gson serializes one object, which the getter then unwraps through its
     * list field.
     */
    private fun putReferralRegistrantTimes(value: List<PreferenceReferralRegistrantTime>) {
        setParcelablePref(PrefKey.ReferralRegistrantTime, PreferenceReferralRegistrantTimeList(value))
    }

    private fun putRefreshToken(value: String?) {
        setString(PrefKey.refreshToken, value)
    }

    private fun putRejectDrawOverPermission(value: Boolean) {
        setBoolean(PrefKey.REJECT_DRAW_OVER_PERMISSION, value)
    }

    private fun putRestartToChangeLanguage(value: String?) {
        setString(PrefKey.RESTART_TO_CHANGE_LANGUAGE, value)
    }

    private fun putRideFinishedRide(value: Boolean) {
        setBoolean(PrefKey.RIDE_FINISHED_RIDE, value)
    }

    private fun putRotateImageTooltipVisibility(value: Boolean) {
        setBoolean(PrefKey.ROTATE_IMAGE_TOOLTIP_VISIBILITY, value)
    }

    private fun putSendbirdLastMessage(value: SendbirdLastMessage?) {
        setParcelablePref(PrefKey.SENDBIRD_LAST_MESSAGE_MODEL, value)
    }

    /**
     * SharedPreferences treats putString with a null value as removing the key. That is how the
     * nullable setters in this class clear their entries.
     */
    override fun setString(prefKey: PrefKey, value: String?) {
        val editor = prefs.edit()
        editor.putString(prefKey.name, value)
        editor.apply()
    }

    private fun putTextSizeType(value: TextSizeType) {
        setString(PrefKey.TEXT_SIZE_TYPE, value.name)
    }

    /**
     * Writes both tokens in one editor and one apply, so they land together. A null token removes
     * its key, unlike saveToken, which skips the write entirely when either token is null.
     */
    override fun setTokenInformation(token: TokenModel) {
        prefs.edit().apply {
            this.putString(PrefKey.accessToken.name, token.access_token)
            this.putString(PrefKey.refreshToken.name, token.refresh_token)
            apply()
        }
    }

    private fun putUnreadMissionIds(value: PreferenceMissionIds?) {
        setParcelablePref(PrefKey.UNREAD_MISSION_IDS, value)
    }

    private fun putUpdateRequired(value: Boolean) {
        setBoolean(PrefKey.UPDATE_REQUIRED, value)
    }

    private fun putWalletPinExists(value: Boolean) {
        setBoolean(PrefKey.WALLET_PIN_EXISTS, value)
    }
}

/**
 * The preference keys under the name that PreferenceStore and its readers use.
 */
typealias PrefKey = PreferenceStoreImpl.PrefKey
