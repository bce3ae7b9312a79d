package app.ui.base

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.db.dao.RideEventFlowRegistry
import app.messageview.CustomToast
import app.messageview.CustomWarningToast
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.NewRidePingRepoModel
import io.cyvenor.tada.driver.model.hourlyrental.HourlyRentalExtensionPopupModel
import io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivity
import io.cyvenor.tada.driver.ui.b2bridedialog.CollapseState
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity
import io.cyvenor.tada.driver.ui.receivingdialog.DriverState
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {

    private fun checkNewRidePing() {
        val application = application as MvlDriverApplication
        lifecycleScope.launch {
            // CREATED keeps this collector running from creation until destruction, so ride pings
            // are handled even while the activity is stopped in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A newer ping cancels any unfinished handling of the previous one. Each call to
                // this method adds another collector, so calling it twice would handle every ping
                // twice.
                application.orderRepository.newRideRequestReceived.collectLatest {
                    when (it) {
                        is NewRidePingRepoModel.AutoDispatchRide -> {
                            // The check compares exact class names, so isFromInApp is false only
                            // when the running activity is ChatActivity itself, not a subclass of
                            // it.
                            startActivity(
                                DispatchJobCardActivity.createIntent(
                                    context = this@BaseActivity,
                                    trip = it.ride,
                                    category = RideEventFlowRegistry.RideCategory.OnGoing,
                                    isFromInApp = this@BaseActivity::class.java.name != ChatActivity::class.java.name,
                                    isFromHome = false
                                )
                            )
                        }
                        is NewRidePingRepoModel.MyDestinationDispatchRide -> {
                            startActivity(
                                DispatchJobCardActivity.createIntent(
                                    context = this@BaseActivity,
                                    trip = it.ride,
                                    category = RideEventFlowRegistry.RideCategory.OnGoing,
                                    isFromInApp = this@BaseActivity::class.java.name != ChatActivity::class.java.name,
                                    isFromHome = false
                                )
                            )
                        }
                        is NewRidePingRepoModel.B2bRide -> {
                            // An expanded B2B ride opens the dialog at once; the toast is shown in either case.
                            if (it.b2bJobCardBehavior == CollapseState.Expanded) {
                                // An expanded B2B ride opens the dialog here, and tapping the
                                // toast opens it again.
                                startActivity(
                                    B2bRideDialogActivity.createIntent(
                                        context = this@BaseActivity,
                                        driverState = DriverState.DRIVING,
                                    )
                                )
                                flat()
                            }
                            showNewRideToast(
                                onClickToast = {
                                    startActivity(
                                        B2bRideDialogActivity.createIntent(
                                            context = this@BaseActivity,
                                            driverState = DriverState.DRIVING,
                                        )
                                    )
                                    flat()
                                }
                            )
                        }
                        is NewRidePingRepoModel.BaseRide -> {
                            showNewRideToast {
                                // The toast is dismissed before the dialog starts, so it does not
                                // stay over the dialog.
                                dismissNewRideToast()
                                startActivity(
                                    ReceivingDialogActivity.createIntent(
                                        context = this@BaseActivity,
                                        paymentType = getPaymentScreenType()
                                    )
                                )
                            }
                        }
                        // Empty means there is no pending ping, so any ride toast still on screen
                        // is removed.
                        NewRidePingRepoModel.Empty -> {
                            dismissNewRideToast()
                        }
                    }
                }
            }
        }
    }

    private fun checkHourlyRentalExtensionToast() {
        val application = application as MvlDriverApplication
        lifecycleScope.launch {
            // Like the ride collector, this keeps collecting while the activity is in the
            // background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                application.driverRepository.hourlyRentalExtensionReceived.collectLatest {
                    when (it) {
                        HourlyRentalExtensionPopupModel.Empty -> dismissToast()
                        HourlyRentalExtensionPopupModel.Toast -> showDraggableToast()
                        is HourlyRentalExtensionPopupModel.Extension -> {
                            // The progress indicator shown before the request is hidden in both
                            // the success and the failure callbacks. A null or blank message code
                            // falls back to the default extension string. If make returns null,
                            // nothing is shown.
                            showSkippableToast(
                                pendingExtension = {
                                    showProgress()
                                    application.driverRepository.requestSyncHourlyRentalExtension(
                                        rentalId = it.rentalId,
                                        onSuccess = { messageCodeOrDefault ->
                                            hideProgress()
                                            CustomWarningToast.make(
                                                lifecycleScope,
                                                this@BaseActivity,
                                                if (messageCodeOrDefault.isNullOrBlank()) getString(R.string.hourly_rental_extension_fallback_message) else messageCodeOrDefault,
                                                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                            )?.show()
                                        },
                                        onFailure = {
                                            hideProgress()
                                            CustomToast.make(
                                                lifecycleScope,
                                                this@BaseActivity,
                                                getString(R.string.error_message_1000),
                                                3L,
                                                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                                            )?.show()
                                        }
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun hideHourlyRentalExtensionToast() {
        lifecycleScope.launch {
            // RESUMED runs the block again on every resume, so the popup is hidden each time the
            // activity returns to the foreground.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                (application as MvlDriverApplication).driverRepository.hideHourlyRentalExtensionPopup()
            }
        }
    }
}
