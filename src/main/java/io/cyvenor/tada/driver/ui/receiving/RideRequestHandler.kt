/*
 * Routes the receiving screen from a nearby ride requests response. A paying order opens the
 * matching payment or result screen, and an ongoing ride goes to navigateByRideType. A ride found
 * by findRideForPing opens either the driving screen or a dialog. The activity's hasPendingReturn
 * flag lets the paying route run only while the flag is unset; after that, responses follow only
 * ongoing rides. The ping check runs after the routing on every handled response.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Intent
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.ActivityTransition
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.PayStatus
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivity
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogType
import app.ui.isStreetHailing

class RideRequestHandler(
    private val activity: ReceivingActivity
) {
    fun handle(response: NearbyRideRequestsResponse?) {
        // A null response or a finishing activity returns before any state changes, including the
        // flag.
        if (response == null) {
            return
        }

        if (activity.isFinishing) {
            return
        }

        when {
            !activity.hasPendingReturn -> {
                // The flag is set even when the response holds neither paying nor ongoing, so a
                // paying order arriving later skips this branch while the flag stays true.
                activity.hasPendingReturn = true

                when {
                    // paying is checked first, so a response with both paying and ongoing goes
                    // only to payment.
                    response.paying != null -> {
                        // The ride status becomes OnGoing for any paying order, even when its
                        // payment method matches no branch below.
                        activity.rideViewModel.updateDriverRideStatus(DriverRideStatus.OnGoing)

                        with(response.paying) {
                            when {
                                isStreetHailing(this) -> {
                                    when (rideType) {
                                        // App meter rides open the result confirmation in meter
                                        // mode.
                                        RideType.APP_METER_RIDE -> {
                                            activity.startActivity(
                                                OrderResultConfirmActivity.createIntent(
                                                    activity = activity,
                                                    order = this,
                                                    isMeterMode = true,
                                                )
                                            )
                                            // Receiving activity is not finished for app meter rides
                                        }
                                        else -> {
                                            // Other street-hailing rides start two screens at
                                            // once, with the e-commerce payment screen on top of
                                            // the order payment screen; the receiving activity is
                                            // not finished here either.
                                            activity.startActivities(
                                                arrayOf(
                                                    MeterSGOrderPaymentActivity.createIntent(activity),
                                                    MeterPayByECommerceMethodActivity.createIntent(activity),
                                                )
                                            )
                                        }
                                    }
                                }
                                else -> {
                                    // Methods outside both lists fall into the empty else and
                                    // start no screen.
                                    when (PaymentMethods.fromValue(paymentMethod)) {
                                        PaymentMethods.CREDITCARD,
                                        PaymentMethods.CORPORATE_CARD,
                                        PaymentMethods.ABAPAY,
                                        PaymentMethods.TADAPAY,
                                        PaymentMethods.CORPORATE -> {
                                            activity.startActivity(OrderResultActivity.createIntent(activity, order = this))
                                            activity.finish()
                                        }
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
                                            // For this group, only WAITPAY shows the order result
                                            // and finishes; every other pay status opens the
                                            // payment wait screen.
                                            when (PayStatus.fromValue(payStatus)) {
                                                PayStatus.WAITPAY -> {
                                                    activity.startActivity(OrderResultActivity.createIntent(activity, order = this))
                                                    activity.finish()
                                                }
                                                else -> {
                                                    val intent = PaymentWaitActivity.createIntent(activity, this)
                                                    // No finish() follows: NEW_TASK with CLEAR_TASK
                                                    // clears the task that hosts the payment wait screen
                                                    // before it starts.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                    activity.startActivity(intent)
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                    response.ongoing != null -> {
                        // Reached on the first response only when no paying order is present.
                        activity.navigateByRideType(response.ongoing)
                    }
                }
            }
            else -> {
                when {
                    response.ongoing != null -> {
                        activity.navigateByRideType(response.ongoing)
                    }
                }
            }
        }

        // Runs even if this call already started another screen or finished the activity, because
        // isFinishing is checked only at entry.
        activity.findRideForPing(response)?.let {
            when {
                // A dispatch ride not yet accepted opens the driving screen in dispatch mode; any
                // other pinged ride shows the OTHER receiving dialog with an upward transition.
                it.isDispatchRide && !it.dispatchRideAccept -> {
                    activity.startActivity(DrivingActivity.createIntent(activity, isDispatchRide = true))
                }
                else -> {
                    activity.pushActivity(
                        intent = ReceivingDialogActivity.createIntent(
                            activity = activity,
                            type = ReceivingDialogType.OTHER,
                        ),
                        activityTrans = ActivityTransition.Up,
                    )
                }
            }
        }
    }
}
