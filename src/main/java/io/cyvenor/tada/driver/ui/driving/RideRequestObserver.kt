/*
 * Observes values for the driving screen in two steps. If loading tracking is on and a value is a
 * Resource, its status drives the host activity's progress indicator and the enabled state of the
 * given views. The value is then read as a one-shot ride event, and a ride with a destination
 * opens a fare-update dialog. The pendingDialog field on the activity allows only one such dialog
 * at a time.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models.Currency
import app.compose.util.SingleEvent
import app.ui.toDistanceWithAmountBold
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.dialog.FareUpdateDialog

/**
 * lifecycleOwner only supplies the BaseActivity used for progress, while activity hosts the
 * dialog.
 */
internal class RideRequestObserver<T>(
    val loading: Boolean,
    val lifecycleOwner: LifecycleOwner,
    private val disablingViews: Array<View>,
    private val activity: DrivingActivity
) : Observer<T> {
    override fun onChanged(o: T) {
        if (o != null) {
            if (loading && o is Resource<*>) {
                // An activity owner is used directly, and a fragment gives its host activity if
                // that host is a BaseActivity; otherwise progress handling is skipped.
                val activity1 = when (lifecycleOwner) {
                    is BaseActivity -> lifecycleOwner
                    is Fragment -> if (lifecycleOwner.activity is BaseActivity) lifecycleOwner.activity as BaseActivity else null
                    else -> null
                }
                if (activity1 != null) {
                    // SUCCESS and ERROR both hide progress and re-enable the views, while LOADING
                    // shows progress and disables them.
                    when ((o as Resource<*>).status) {
                        ResourceStatus.SUCCESS -> {
                            activity1.hideProgress()
                            disablingViews.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.ERROR -> {
                            activity1.hideProgress()
                            disablingViews.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            activity1.showProgress()
                            disablingViews.forEach { it.isEnabled = false }
                        }
                    }
                }
            }
            (o as SingleEvent<RideModel>).getContentIfNotHandled()?.apply {
                val destination = destination ?: return
                // Only one fare dialog is shown at a time
                if (activity.pendingDialog != null) return
                // The Cambodia region gets driving_amount_text, and every other region gets
                // driving_amount_unavailable_text.
                val cod = activity.getString(
                    if (activity.drivingViewModel.region == RegionConfiguration.CAMBODIA) R.string.driving_amount_text
                    else R.string.driving_amount_unavailable_text
                )
                val priceFormatter = activity.priceFormatter
                // A ride with no currency is priced as SGD.
                val fareUpdateDialog = FareUpdateDialog(
                    activity, FareUpdateDialog.Param(
                        updatedLocation = destination,
                        updatedFareText = priceFormatter.applyPriceFormat(orderPriceByRegion, this.currency ?: Currency.SGD, transform = BoldPriceFormatter),
                        distanceText = estimatedDistanceKm.toDistanceWithAmountBold(activity.preference.isMetricSystem),
                        targetRide = this,
                        confirmButtonText = cod,
                        confirmListener = CodConfirmHandler(activity)
                    )
                )
                fareUpdateDialog.show()
                // Once this is set, the pendingDialog check above drops later events until the
                // field is null again.
                activity.pendingDialog = fareUpdateDialog
            }
        }
    }
}
