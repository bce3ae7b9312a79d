/*
 * Declares the driver-app analytics calls, from app opening and login through ride acceptance,
 * cancellation, completion, reviews and user identity, so callers depend on this contract instead
 * of on any SDK; MultiSdkEventLogger implements it.
 */
package app.telemetry

import analytics.Click
import analytics.PageView
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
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

interface DriverEventLogger {
    fun insiderLogin(uuid: String?, phone: String?, email: String?)

    fun logAppOpened()

    fun logAutoAcceptClickEvent(ad: Boolean)

    fun logAutoDispatchAccept(region: RegionConfiguration?, responseTime: String)

    fun logAutocompleteSession(searches: Int, seconds: Int?, timeout: Boolean)

    fun logBannerClicked(bannerModel: BannerModel)

    /**
     * rideId defaults to null, and Kotlin applies interface defaults to overriding implementations
     * too, so callers that omit it get an event with no ride fields.
     */
    fun logCancelOrder(rideId: String? = null, rideCancelParam: RideCancelParam, isNextOrder: Boolean)

    fun logCompleteDelivery(deliveryPriority: DeliveryPriority?)

    fun logCompletedDeliveryRide(deliveryRide: RideModel?)

    fun logCompletedRide(ride: RideModel? = null)

    fun logDriverApplicationSent(driverType: DriverType)

    fun logDropOffClicked(ride: RideModel)

    fun logFirstTrip()

    fun logLoginEvent(username: String?)

    fun logLogoutEvent()

    fun logMatchedOrder()

    fun logMyDestinationDispatchAccept(region: RegionConfiguration?, responseTime: String)

    fun logNormalAcceptClicked(ridePing: RidePingModel)

    fun logOnlineEvent(online: Boolean)

    fun logReAuthFailedEvent(imei: String, logs: List<ReAuthFailLog>)

    /**
     * errorStatusCode defaults to null, in which case the implementation logs no error code at
     * all.
     */
    fun logRecaptchaError(errorMessage: String?, errorStatusCode: Int? = null)

    fun logReceiveScreenOpened()

    fun logResponseTime(path: String, responseTime: Double, region: String?, city: String?)

    /**
     * The implementation sends contentId as fb_content_id to Facebook and as rideId to the other
     * SDKs.
     */
    fun logReview(rateParam: RateParam, contentId: String)


    fun logSignUpEvent(signUp: DriverSignUpParam, driver: DriverModel)

    fun logUsedVoucher(ride: RideModel? = null)

    fun updateUserProperty(key: String, value: String)

    /**
     * The two sendEvent overloads take generic page views and clicks rather than driver-specific
     * events, and only their names are logged.
     */
    fun sendEvent(event: PageView)

    fun sendEvent(event: Click)
}
