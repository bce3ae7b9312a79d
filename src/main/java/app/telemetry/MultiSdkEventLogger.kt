/*
 * Fans each driver telemetry event out to four analytics SDKs: the Facebook app events logger,
 * Firebase Analytics, Insider and Branch. Each public method builds a HashMap of parameters and
 * hands it to logEventAcrossSdks. When the map is null, that method sends a bare event; otherwise
 * it converts the map twice, into a Facebook bundle with booleans turned into strings and, through
 * logEventToSdks, into a typed bundle for Firebase, while Insider and Branch are given the map
 * itself. Optional per-SDK names let Facebook and Branch receive a different event name from the
 * shared one. The class keeps no mutable state; user identity is pushed into the SDKs by
 * insiderLogin, updateUserProperty and logLogoutEvent.
 */
package app.telemetry

import analytics.Click
import analytics.PageView
import android.content.Context
import android.os.Bundle
import app.bank.display.PreferenceStore
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import io.cyvenor.tada.driver.BuildConfig
import io.cyvenor.tada.driver.model.DeliveryPriority
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.RateParam
import io.cyvenor.tada.driver.model.param.ReAuthFailLog
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.BannerModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel

/**
 * Sends each event to Facebook, Firebase, Insider and Branch.
 */
class MultiSdkEventLogger(
    private val context: Context,
    private val appEventsLogger: AppEventsLogger,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val preference: PreferenceStore,
) : DriverEventLogger {

    // -----------------------------------------------------------------------
    // Internal helpers
    // -----------------------------------------------------------------------

    private fun HashMap<String, Any?>.toBundle(): Bundle {
        // Null values are skipped, so a key put with null never reaches Firebase; Int, Double,
        // String, Boolean and Long keep their types, and anything else, such as the List in
        // logReAuthFailedEvent, is stored as its toString().
        val bundle = Bundle()
        entries.forEach {
            val key = it.key
            val value = it.value
            if (value != null) {
                when (value) {
                    is Int -> bundle.putInt(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is String -> bundle.putString(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        }
        return bundle
    }

    // Same as toBundle, but booleans are stored as their string form.
    private fun HashMap<String, Any?>.toBundleWithoutBoolean(): Bundle {
        // Only the Facebook logger receives this form, so a flag such as online = true arrives
        // there as the string "true" while Firebase gets a real boolean.
        val bundle = Bundle()
        entries.forEach {
            val key = it.key
            val value = it.value
            if (value != null) {
                when (value) {
                    is Int -> bundle.putInt(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is String -> bundle.putString(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        }
        return bundle
    }

    /**
     * fbName and branchName override the event name for Facebook and Branch only; when they are
     * null, name is used everywhere, so logAppOpened appears as fb_mobile_activate_app in Facebook
     * and as app_opened in Firebase, Insider and Branch.
     */
    private fun logEventAcrossSdks(
        name: String,
        params: HashMap<String, Any?>?,
        fbName: String?,
        branchName: String?
    ) {
        // Only a null map sends an event without parameters; an empty map, as from
        // logCompletedRide(null), takes the else branch and sends empty parameter sets instead.
        if (params == null) {
            appEventsLogger.logEvent(fbName ?: name)
            firebaseAnalytics.logEvent(name, null)
            Insider.Instance.tagEvent(name).build()
            BranchEvent(branchName ?: name).logEvent(context)
        } else {
            // Facebook is logged here rather than in logEventToSdks, which lets logReview send its
            // own Facebook event and then reuse logEventToSdks for the other three SDKs.
            val bundleNoBool = params.toBundleWithoutBoolean()
            appEventsLogger.logEvent(fbName ?: name, bundleNoBool)
            logEventToSdks(name, params, branchName)
        }
    }

    /**
     * Logs to Firebase, Insider and Branch but not Facebook; Firebase gets the typed bundle with
     * nulls dropped, while Insider and Branch are handed the map itself.
     */
    private fun logEventToSdks(
        eventName: String,
        params: HashMap<String, Any?>,
        branchName: String?
    ) {
        firebaseAnalytics.logEvent(eventName, params.toBundle())
        Insider.Instance.tagEventWithParameters(eventName, params).build()
        BranchEvent(branchName ?: eventName)
            .addContentItems(BranchUniversalObject().customMetadataWithParameters(params))
            .logEvent(context)
    }

    // -----------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------

    override fun sendEvent(event: PageView) {
        logEventAcrossSdks(event.name, null, null, null)
    }

    override fun sendEvent(event: Click) {
        logEventAcrossSdks(event.name, null, null, null)
    }

    override fun logAppOpened() {
        logEventAcrossSdks("app_opened", null, "fb_mobile_activate_app", null)
    }

    override fun logAutoAcceptClickEvent(ad: Boolean) {
        val params = HashMap<String, Any?>().apply {
            put("ad", ad)
        }
        logEventAcrossSdks("change_ad", params, null, null)
    }

    /**
     * The parameters are the same as in logMyDestinationDispatchAccept, and only the event name
     * differs; a null region is dropped from the bundles.
     */
    override fun logAutoDispatchAccept(region: RegionConfiguration?, responseTime: String) {
        val params = HashMap<String, Any?>().apply {
            put("platform", "android")
            put("region", region?.code)
            put("app_version", BuildConfig.VERSION_NAME)
            put("response_time", responseTime)
        }
        logEventAcrossSdks("ad_accept", params, null, null)
    }

    override fun logAutocompleteSession(searches: Int, seconds: Int?, timeout: Boolean) {
        val params = HashMap<String, Any?>().apply {
            put("searches", searches)
            // seconds is sent as a string with an s suffix, so 12 becomes "12s"; timeout is added
            // only when true and is never sent as false.
            if (seconds != null) put("seconds", "${seconds}s")
            if (timeout) put("timeout", true)
        }
        logEventAcrossSdks("autocomplete_session", params, null, null)
    }

    override fun logBannerClicked(bannerModel: BannerModel) {
        val params = HashMap<String, Any?>().apply {
            put("banner_id", bannerModel.id)
            put("thumbnail_content", bannerModel.thumbnailContent?.content)
            put("detail_content", bannerModel.detailContent?.content)
        }
        logEventAcrossSdks("main_banner_clicked", params, null, null)
    }

    override fun logCancelOrder(rideId: String?, rideCancelParam: RideCancelParam, isNextOrder: Boolean) {
        val params = HashMap<String, Any?>().apply {
            put("driver_cancelable", true)
            // order_type and ride_id appear only when a ride id is given, while driver_cancelable
            // is always true.
            if (rideId != null) {
                put("order_type", "ride")
                put("ride_id", rideId)
            }
            // The stored reason type is converted to an Int and mapped through
            // CancelReasonType.fromValue; if it is null or matches no entry, cancel_type is the
            // literal string "null", and cancel_reason is attached only for OTHERS.
            val cancelReasonType = rideCancelParam.cancelReasonType
                ?.let { CancelReasonType.fromValue(it.toInt()) }
            put("cancel_type", cancelReasonType?.name ?: "null")
            if (cancelReasonType == CancelReasonType.OTHERS) {
                put("cancel_reason", rideCancelParam.cancelReason)
            }
            put("is_next_order", isNextOrder)
        }
        logEventAcrossSdks("cancel_ride", params, null, null)
    }

    override fun logCompleteDelivery(deliveryPriority: DeliveryPriority?) {
        val params = HashMap<String, Any?>().apply {
            put("delivery_priority", deliveryPriority?.priorityName)
        }
        logEventAcrossSdks("completed_delivery", params, null, null)
    }

    override fun logCompletedDeliveryRide(deliveryRide: RideModel?) {
        val params = HashMap<String, Any?>().apply {
            // With no ride or no priority the map stays empty but non-null, so the event still
            // goes out through the parameter path with empty bundles.
            val priorityValue = deliveryRide?.rideTypeData?.deliveryPriority
            if (priorityValue != null) {
                put("delivery_priority", DeliveryPriority.fromValue(priorityValue.toInt())?.priorityName)
            }
        }
        logEventAcrossSdks("completed_delivery_ride", params, null, null)
    }

    override fun logCompletedRide(ride: RideModel?) {
        val params = HashMap<String, Any?>().apply {
            // A null ride, which is the interface default, leaves the map empty rather than
            // turning this into a parameterless call.
            if (ride != null) {
                put("create_at", ride.createTime)
                put("pickup_at", ride.pickUpTime)
                put("pickup_arrived_at", ride.pickUpArrivedTime)
                put("dropOff_at", ride.dropOffTime)
                put("total_price", ride.orderPriceByRegion)
                put("net_price", ride.netPrice)
                put("discount", ride.discount)
                put("payment_method", ride.paymentMethod)
                put("currency", ride.currency?.code)
                put("is_na", ride.product?.is_na())
                put("dropoff_loc_lat", ride.destination?.latitude)
                put("dropoff_loc_lng", ride.destination?.longitude)
                put("ride_id", ride.id)
                put("region", ride.region)
                put("car_type", ride.carType)
                put("pick_up_airport", ride.pickUp?.fromAirport)
            }
        }
        logEventAcrossSdks("completed_ride", params, null, null)
    }

    override fun logDriverApplicationSent(driverType: DriverType) {
        val params = HashMap<String, Any?>().apply {
            put("driverType", driverType.value)
        }
        logEventAcrossSdks("application_sent", params, null, null)
    }

    /**
     * Unlike logCompletedRide, this needs a non-null ride and sends start_at, rideStatus and
     * product_type instead of dropOff_at and pick_up_airport.
     */
    override fun logDropOffClicked(ride: RideModel) {
        val params = HashMap<String, Any?>().apply {
            put("create_at", ride.createTime)
            put("start_at", ride.startTime)
            put("pickup_at", ride.pickUpTime)
            put("pickup_arrived_at", ride.pickUpArrivedTime)
            put("total_price", ride.orderPriceByRegion)
            put("net_price", ride.netPrice)
            put("discount", ride.discount)
            put("payment_method", ride.paymentMethod)
            put("currency", ride.currency?.code)
            put("is_na", ride.product?.is_na())
            put("dropoff_loc_lat", ride.destination?.latitude)
            put("dropoff_loc_lng", ride.destination?.longitude)
            put("ride_id", ride.id)
            put("region", ride.region)
            put("car_type", ride.carType)
            put("rideStatus", ride.rideStatus)
            put("product_type", ride.productType.name)
        }
        logEventAcrossSdks("drop_off_clicked", params, null, null)
    }

    override fun logFirstTrip() {
        logEventAcrossSdks("first_trip", null, null, null)
    }

    override fun logLoginEvent(username: String?) {
        val params = HashMap<String, Any?>().apply {
            put("username", username)
            put("is_facebook_login", false)
        }
        // Branch receives this as LOGIN, while Facebook, Firebase and Insider see login;
        // is_facebook_login is always false here.
        logEventAcrossSdks("login", params, null, "LOGIN")
    }

    override fun logLogoutEvent() {
        // The logout event is tagged before the Insider user is logged out, so it is sent while
        // that user is still current.
        logEventAcrossSdks("logout", null, null, null)
        Insider.Instance.currentUser.logout()
    }

    override fun logMatchedOrder() {
        logEventAcrossSdks("matched_ride", null, null, null)
    }

    override fun logMyDestinationDispatchAccept(region: RegionConfiguration?, responseTime: String) {
        val params = HashMap<String, Any?>().apply {
            put("platform", "android")
            put("region", region?.code)
            put("app_version", BuildConfig.VERSION_NAME)
            put("response_time", responseTime)
        }
        logEventAcrossSdks("mdd_accept", params, null, null)
    }

    override fun logNormalAcceptClicked(ridePing: RidePingModel) {
        val params = HashMap<String, Any?>().apply {
            put("ride_id", ridePing.id)
            put("region", ridePing.region)
            put("currency", ridePing.currency?.code)
            put("car_type", ridePing.carType)
            put("create_time", ridePing.createTime)
            put("payment_method", ridePing.paymentMethod)
            put("ride_type", ridePing.rideType.typeName)
            put("order_price", ridePing.orderPriceByRegion)
        }
        logEventAcrossSdks("normal_accept_clicked", params, null, null)
    }

    override fun logOnlineEvent(online: Boolean) {
        val params = HashMap<String, Any?>().apply {
            put("online", online)
        }
        // Facebook records this as fb_mobile_content_view with online as a string, while the other
        // SDKs see change_online with a boolean.
        logEventAcrossSdks("change_online", params, "fb_mobile_content_view", null)
    }

    override fun logReAuthFailedEvent(imei: String, logs: List<ReAuthFailLog>) {
        val params = HashMap<String, Any?>().apply {
            put("imei", imei)
            // The logs list has no typed bundle slot, so Facebook and Firebase get its toString()
            // while Insider and Branch are handed the list inside the map.
            put("logs", logs)
        }
        logEventAcrossSdks("reauth_fail_event", params, null, null)
    }

    override fun logRecaptchaError(errorMessage: String?, errorStatusCode: Int?) {
        val params = HashMap<String, Any?>().apply {
            put("os", "android")
            put("device_os_version", android.os.Build.VERSION.RELEASE)
            put("device_name", android.os.Build.MODEL)
            put("app_version", BuildConfig.VERSION_NAME)
            put("platform_type", "gms")
            // A null message becomes an empty string, so error_description is always present;
            // error_code is added only when a status code exists.
            put("error_description", errorMessage ?: "")
            if (errorStatusCode != null) put("error_code", errorStatusCode)
        }
        logEventAcrossSdks("recaptcha_failed", params, null, null)
    }

    override fun logReceiveScreenOpened() {
        logEventAcrossSdks("receive_screen_opened", null, null, null)
    }

    override fun logResponseTime(path: String, responseTime: Double, region: String?, city: String?) {
        val params = HashMap<String, Any?>().apply {
            put("path", path)
            put("response_time", responseTime)
            // region falls back to an empty string, but a null city stays null and is therefore
            // dropped from both bundles.
            put("region", region ?: "")
            put("city", city)
        }
        logEventAcrossSdks("response_time", params, null, null)
    }

    override fun logReview(rateParam: RateParam, rideId: String) {
        val params = HashMap<String, Any?>().apply {
            put("fb_content_type", "review_to_rider")
            put("fb_content_id", rideId)
            put("fb_max_rating_value", 5)
        }
        // Facebook gets fb_mobile_rate with the rating as the value to sum, 0.0 when rate is null,
        // plus only the three fb_ keys present at this point.
        appEventsLogger.logEvent(
            "fb_mobile_rate",
            rateParam.rate?.toDouble() ?: 0.0,
            params.toBundleWithoutBoolean()
        )
        // The same map is then extended in place, so a rate of 4 adds rate "4" and the ride id;
        // these keys reach only the SDKs called through logEventToSdks, which skips Facebook.
        params.apply {
            put("rideId", rideId)
            put("rate", rateParam.rate?.toString() ?: "")
        }
        logEventToSdks("review", params, null)
    }

    override fun logSignUpEvent(signUp: DriverSignUpParam, driver: DriverModel) {
        // A Facebook access token takes precedence over a Google id token, which takes precedence
        // over phone, so a param carrying both tokens is logged as "facebook".
        val type = when {
            signUp.accessToken != null -> "facebook"
            signUp.idtoken != null -> "google"
            else -> "phone"
        }
        val params = HashMap<String, Any?>().apply {
            put("fb_registration_method", type)
            put("first_name", signUp.firstName)
            put("last_name", signUp.lastName)
            put("phone", driver.phone)
            put("driver_type", driver.type)
            put("currency", driver.currency)
        }
        // Each SDK may see a different name: fb_mobile_complete_registration in Facebook,
        // COMPLETE_REGISTRATION in Branch, and sign_up in Firebase and Insider.
        logEventAcrossSdks("sign_up", params, "fb_mobile_complete_registration", "COMPLETE_REGISTRATION")
    }

    override fun logUsedVoucher(ride: RideModel?) {
        val params = HashMap<String, Any?>().apply {
            if (ride != null) {
                put("region", ride.region)
                put("currency", ride.currency?.code)
                put("payment_method", ride.paymentMethod)
                put("discount", ride.discount)
                put("total_price", ride.totalPrice)
                put("net_price", ride.netPrice)
            }
        }
        logEventAcrossSdks("used_voucher", params, null, null)
    }

    override fun updateUserProperty(key: String, value: String) {
        // Sets the property in Firebase and, as a string attribute, on the current Insider user.
        firebaseAnalytics.setUserProperty(key, value)
        val bundle = Bundle().apply {
            putString(if (key == "driver_type") "\$user_type" else key, value)
        }
        Insider.Instance.currentUser.setCustomAttributeWithString(key, value)
    }

    override fun insiderLogin(uuid: String?, phone: String?, email: String?) {
        // Facebook and Branch identities are set only for a non-null uuid, while Firebase
        // setUserId is called with uuid even when it is null, and Insider receives all three
        // values as given.
        uuid?.let { AppEventsLogger.setUserID(it) }
        val identifiers = InsiderIdentifiers()
            .addUserID(uuid)
            .addPhoneNumber(phone)
            .addEmail(email)
        Insider.Instance.currentUser.login(identifiers)
        firebaseAnalytics.setUserId(uuid)
        uuid?.let { Branch.getInstance().setIdentity(it) }
    }
}
