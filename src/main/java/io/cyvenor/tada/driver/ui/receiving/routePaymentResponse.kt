/*
 * Decides which screen to open after a nearby-ride-requests response. On the first call,
 * meterRideStarted is false, so the function sets it and routes either a paying ride, by
 * street-hail type or payment method, or an ongoing ride. Later calls only resume an ongoing ride.
 * Every call that is not stopped early then looks for a ride ping, and opens either the driving
 * screen or the receiving dialog.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Intent
import app.models.OrderStatus
import app.ui.base.TransitionType
import app.ui.isStreetHailing
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivity
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import io.cyvenor.tada.driver.ui.receivingdialog.DriverState
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity

suspend fun ReceivingActivity.routePaymentResponse(response: NearbyRideRequestsResponse?, activity: ReceivingActivity) {
    response ?: return
    // Nothing is launched from an activity that is already finishing.
    if (activity.isFinishing) {
        return
    }
    // The flag is set before routing, so this branch runs at most once for each activity, even
    // when no screen ends up being opened.
    if (!activity.meterRideStarted) {
        activity.meterRideStarted = true
        if (response.paying != null) {
            // The driver's status is set to ongoing before any payment screen is started.
            activity.driverViewModel.updateDriverRideStatus(DriverRideStatus.OnGoing)

            // For street-hail rides, the route depends only on ride type: an app meter ride goes
            // to result confirmation with byFinishButton set, and any other type goes to the meter
            // payment screens.
            if (response.paying.isStreetHailing()) {
                if (response.paying.rideType == RideType.APP_METER_RIDE) {
                    activity.startActivity(
                        OrderResultConfirmActivity.createIntent(
                            context = activity,
                            rideResponse = response.paying,
                            byFinishButton = true
                        )
                    )
                } else {
                    // startActivities stacks both screens, so the e-commerce payment screen ends
                    // up on top and the SG order payment screen sits below it.
                    activity.startActivities(
                        arrayOf(
                            MeterSGOrderPaymentActivity.createIntent(activity),
                            MeterPayByECommerceMethodActivity.createIntent(activity)
                        )
                    )
                }
            } else {
                // Other rides are routed by payment method. DELIVERY, CURRENT_BALANCE and null
                // open nothing, and because meterRideStarted is already true, no later response
                // retries this branch.
                when (PaymentMethods.fromValue(response.paying.paymentMethod)) {
                    // For these methods the pay status decides the screen: WAITPAY opens the order
                    // result and finishes this activity, and any other status opens the payment
                    // wait screen.
                    PaymentMethods.CASH,
                    PaymentMethods.ALIPAY,
                    PaymentMethods.ALIPAY_POST,
                    PaymentMethods.MOMOPAY_POST,
                    PaymentMethods.PAO,
                    PaymentMethods.PIPAY,
                    PaymentMethods.PIPAY_POST,
                    PaymentMethods.CMCB,
                    PaymentMethods.WING,
                    PaymentMethods.NETSQR,
                    PaymentMethods.OCBC_PAO -> {
                        val paymentStatus = OrderStatus.fromValue(response.paying.payStatus)
                        if (paymentStatus == OrderStatus.WAITPAY) {
                            activity.startActivity(
                                OrderResultActivity.createIntent(
                                    activity,
                                    rideModel = response.paying
                                )
                            )
                            activity.finish()
                        } else {
                            val intent = PaymentWaitActivity.createIntent(activity, response.paying)
                            // NEW_TASK combined with CLEAR_TASK clears the current task, so the
                            // payment wait screen becomes its only activity and this screen goes
                            // away without a finish call.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(intent)
                        }
                    }
                    // These methods open the order result whatever the pay status is.
                    PaymentMethods.CREDITCARD,
                    PaymentMethods.GOOGLE_PAY,
                    PaymentMethods.APPLE_PAY,
                    PaymentMethods.CORPORATE_CARD,
                    PaymentMethods.ABAPAY,
                    PaymentMethods.MOMO_AOF,
                    PaymentMethods.TADAPAY,
                    PaymentMethods.CORPORATE -> {
                        activity.startActivity(OrderResultActivity.createIntent(activity, rideModel = response.paying))
                        activity.finish()
                    }
                    PaymentMethods.DELIVERY,
                    PaymentMethods.CURRENT_BALANCE,
                    null -> {
                    }
                }
            }
        } else if (response.ongoing != null) {
            // When there is no paying ride, an ongoing ride is resumed instead.
            activity.startOngoingRide(response.ongoing)
        }
    } else {
        // After the first call, any paying data is ignored and only an ongoing ride is acted on.
        response.ongoing?.let {
            activity.startOngoingRide(it)
        }
    }

    // This step still runs after the routing above, even after finish() was called; without a ride
    // ping the function stops here.
    val ridePing = activity.selectRidePing(response) ?: return

    // A dispatch ride that has not been accepted opens the driving screen with needIgnoredTask
    // set. Any other ping opens the receiving dialog with DriverState.OTHER and an upward
    // transition.
    if (ridePing.isDispatchRide && !ridePing.dispatchRideAccept) {
        activity.startActivity(DrivingActivity.createIntent(activity, needIgnoredTask = true))
    } else {
        activity.pushActivity(
                ReceivingDialogActivity.createIntent(
                    activity, DriverState.OTHER
                ),
                transitionType = TransitionType.Up
        )
    }
}
