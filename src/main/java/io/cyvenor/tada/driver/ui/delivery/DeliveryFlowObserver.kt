/*
 * Turns each delivery detail update into screen updates and navigation on the delivery activity.
 * After the shared progress handling, it reads the current ride from the slide view model, and if
 * there is none nothing else happens. Direct deliveries connect to the chat server, and unfinished
 * rides refresh the detail views. Then one branch picks the next step: the deposit confirmation
 * screen or a handler for the pickup, dropoff, return or transfer phase.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliveryStatus
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import logging.Logger
import kotlin.collections.firstOrNull

class DeliveryFlowObserver(
    val showsProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DeliveryActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        if (o == null) {
            return
        }

        // Same progress handling as the other delivery observers: the owner activity, or a
        // fragment's host, shows or hides progress and toggles the views.
        if (showsProgress && o is Resource<*>) {
            (when (lifecycleOwner) {
                is BaseActivity -> lifecycleOwner
                is Fragment -> lifecycleOwner.activity as? BaseActivity
                else -> null
            })?.apply {
                when (o.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { it.isEnabled = true }
                    }

                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { it.isEnabled = false }
                    }
                }
            }
        }

        val deliveryRideModelDetail = o as DeliveryRideModel

        // Read once, so the whole update works from this snapshot of the ride.
        var currentRide = activity.slideViewModel.currentRide.value
        currentRide?.let { rideModel ->
            val deliverySelected = deliveryRideModelDetail.deliverySelected.firstOrNull()

            // The current ride's chat URL comes first, and the detail's ride chat URL is the
            // fallback. If both are null, no chat connection is made.
            if (deliveryRideModelDetail.isDirect) {
                val chat = rideModel.chatUrl ?: deliveryRideModelDetail.rideDetail.chatUrl

                chat?.let {
                    activity.slideViewModel.connectChatServer(it)
                }
            }

            // The refresh runs only when neither the flow phase nor the ride status says finished.
            // For example, a FINISH flow phase skips it even if the ride status is still active.
            if (deliveryRideModelDetail.deliveryFlowPhase != DeliveryFlowPhase.FINISH && rideModel.rideStatusEnum != RideStatus.FINISHED) {
                activity.updateDeliveryDetailViews(
                    currentRide!!,
                    deliveryRideModelDetail,
                )
            }

            // For the log only: an empty delivery list, a null status or a value fromValue cannot
            // map all log an empty string.
            val deliveryStatus = deliveryRideModelDetail.deliveries.firstOrNull()?.status?.let {
                DeliveryStatus.fromValue(it)?.name
            }
            Logger.d("Delivery> flow: ${deliveryStatus ?: ""}")

            // Branch order matters: DEPOSIT_NEEDED is checked before any delivery phase, so it
            // opens the confirmation screen instead of a phase handler. Any phase not listed does
            // nothing.
            when {
                deliveryRideModelDetail.deliveryFlowPhase == DeliveryFlowPhase.DEPOSIT_NEEDED -> {
                    activity.startActivity(
                        DeliveryDepositConfirmActivity.createIntent(
                            activity.context,
                            rideModel,
                            deliveryRideModelDetail,
                            true,
                        )
                    )
                }

                // Each phase handler gets the first selected delivery, which is null when none is
                // selected, plus the snapshot ride.
                deliveryRideModelDetail.deliveryPhase == DeliveryPhase.PICKUP -> {
                    currentRide?.let {
                        activity.handleSelectFlowAction(deliveryRideModelDetail, deliverySelected, it)
                    }
                }

                deliveryRideModelDetail.deliveryPhase == DeliveryPhase.DROPOFF -> {
                    currentRide?.let {
                        activity.handleDropoffFlowAction(deliveryRideModelDetail, deliverySelected, it)
                    }
                }

                deliveryRideModelDetail.deliveryPhase == DeliveryPhase.RETURN -> {
                    currentRide?.let {
                        activity.handleReturnFlowAction(deliveryRideModelDetail, deliverySelected, it)
                    }
                }

                deliveryRideModelDetail.deliveryPhase == DeliveryPhase.TRANSFER -> {
                    currentRide?.let {
                        activity.handleTransferFlowAction(deliveryRideModelDetail, deliverySelected, it)
                    }
                }

                else -> {

                }
            }
        }
    }
}
