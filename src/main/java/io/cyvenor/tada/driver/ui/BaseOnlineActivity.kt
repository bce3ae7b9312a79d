/*
 * Gives driver screens a shared way to switch the driver online or offline and react to the
 * result. toggleOnline or updateOnlineState pass the request and the mobile service id to
 * OnlineStateViewModel. The view model reports loading counts and a one-shot result through
 * LiveData, which onCreate starts observing. A success with online true makes the subclass fetch a
 * ride, and each success refreshes the options menu. Errors are routed by their code to a dialog,
 * a toast or another screen, and onSetOnlineFailed then always runs. Each resume also asks for
 * fine location permission while it is not granted.
 */
package io.cyvenor.tada.driver.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.driver.api.Resource
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DocumentApplicationErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.NetworkFailException
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import app.ui.getMobileServiceId
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity
import io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateActivity
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import javax.inject.Inject
import app.messageview.CustomToast
import app.messageview.MessageViewMetadata
import app.messageview.ToastBackground
import app.driver.repository.DriverRepositoryImpl
import app.telemetry.DriverEventLogger
import app.bank.display.PermissionRequester
import app.bank.display.PreferenceStore

abstract class BaseOnlineActivity : BaseActivity() {

    /**
     * Read for the current online state in toggleOnline and for the fake GPS error code that
     * handleOnlineError matches against.
     */
    @Inject
    lateinit var driverRepository: DriverRepositoryImpl

    @Inject
    lateinit var eventLogger: DriverEventLogger

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Scoped to this activity through viewModels, so it outlives recreation and keeps the last
     * posted result for the new observers.
     */
    private val viewModel by viewModels<OnlineStateViewModel>()

    /**
     * A document error gets a dialog: "later" only dismisses it, and "upload" opens the screen for
     * its action type. Any other error gets a toast showing the server message, or generic text
     * when the message is null.
     */
    private fun showApplicationError(errorModel: ErrorResponseModel) {
        if (errorModel is DocumentApplicationErrorResponseModel) {
            MessageDialog(
                context = context,
                titleDialog = getString(R.string.update_required),
                message = getString(R.string.require_to_upload_documents),
                negativeButtonText = getString(R.string.key_later),
                negativeListener = {},
                positiveButtonText = getString(R.string.key_upload),
                positiveListener = {
                    startDocumentActivity(errorModel)
                },
                positiveButtonType = ButtonStyle.Secondary,
            ).show()
        } else {
            CustomToast.make(
                lifecycleScope,
                this,
                errorModel.message ?: getString(R.string.un_defined_error),
                duration = 3L
            )?.show()
        }
    }

    private fun startDocumentActivity(errorModel: ErrorResponseModel) {
        // The cast holds because the only caller is the dialog's positive listener, which is built
        // inside the DocumentApplicationErrorResponseModel branch.
        val action = (errorModel as DocumentApplicationErrorResponseModel).actionType
        // Used as an expression, so the when must cover every action type; a new type needs its
        // own branch here.
        val intent = when (action) {
            DocumentApplicationErrorResponseModel.PopUpActionType.UpdateDriverDocument -> {
                UpdateDriverDocumentsActivity.createIntent(context)
            }

            DocumentApplicationErrorResponseModel.PopUpActionType.DriverApplication -> {
                RegistrationStatusActivity.createIntent(context)
            }
        }
        startActivity(intent)
    }

    private fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so updates reach it only while it
        // is at least started and stop when it is destroyed.
        viewModel.loadingCounter.observe(this) {
            updateProgress(it)
        }
        viewModel.updateOnlineResponse.observe(this) {
            handleOnlineResponse(it)
        }
    }

    private fun updateProgress(integer: Int) = showProgress(integer)

    /**
     * The result is wrapped in SingleEvent so a value the observer already handled is skipped
     * when LiveData delivers it again, for example after the activity is recreated.
     */
    private fun handleOnlineResponse(event: SingleEvent<Resource<OnlineResponse>>) {
        val res = event.getContentIfNotHandled() ?: return
        when (res) {
            is Resource.Loading -> Unit
            is Resource.Success -> {
                // A ride is fetched only when the server reports the driver online; going offline
                // just refreshes the menu.
                if (res.dataModel.online) {
                    getRide()
                }
                // Makes the options menu rebuild, so it can reflect the new online state.
                invalidateOptionsMenu()
            }

            is Resource.Error -> {
                handleOnlineError(res.errorModel)
            }
        }
    }

    private fun handleOnlineError(errorModel: ErrorResponseModel?) {
        // Matches the server's error code string. A null errorModel gives a null subject, so it
        // falls through to the else branch.
        when (errorModel?.error) {
            "application_not_approved" -> {
                showApplicationError(errorModel)
            }

            "hourly_rental_not_registered" -> {
                CustomToast.make(
                    lifecycleScope,
                    this,
                    errorModel.message ?: getString(R.string.hourly_rental_car_update_required),
                    duration = 3L
                )?.show()
                val intent = HourlyRentalCarUpdateActivity.createIntent(context)
                startActivity(intent)
            }

            "driver_status_update_failed" -> {
                // A null or blank message shows nothing at all; otherwise a short top-centred
                // toast on a transparent background.
                errorModel.message?.ifBlank { null }?.let {
                    CustomToast.make(
                        lifecycleScope,
                        this,
                        it,
                        duration = 2L,
                        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                        backgroundColor = ToastBackground.TRANSPARENT
                    )?.show()
                }
            }

            "need_to_health_declare" -> Unit

            // This branch is compared at runtime against a repository property and is checked
            // after the string branches above, so a code equal to one of those strings would be
            // caught earlier.
            driverRepository.ERROR_FAKE_GPS_DETECTED -> {
                showFakeLocationDetectedToast()
            }

            else -> {
                // Network failures get no toast here. A null errorModel is not a
                // NetworkFailException, so it shows the generic undefined-error text.
                if (errorModel !is NetworkFailException) {
                    CustomToast.make(
                        lifecycleScope,
                        this,
                        errorModel?.message ?: getString(R.string.un_defined_error),
                        duration = 3L
                    )?.show()
                }
            }
        }
        // Runs after every branch, including the silent health-declaration and network cases, so
        // the subclass always learns that the request failed.
        onSetOnlineFailed(errorModel)
    }

    abstract fun onlineChanged(online: Boolean)

    abstract fun getRide()

    /**
     * The error may be null when the Resource.Error carried no model.
     */
    abstract fun onSetOnlineFailed(errorModel: ErrorResponseModel?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing right after super.onCreate means a result already held by the view model is
        // delivered once the activity starts.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Ask for the location permission while it is not granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Because this check runs on each resume, a driver who denies the permission is asked
            // again the next time the screen returns to the foreground.
            PermissionRequester.reqPermission(this)
        }
    }

    fun showFakeLocationDetectedToast() {
        CustomToast.make(
            lifecycleScope,
            this,
            getString(R.string.this_app_can_not_be_used_when_mock_location_is_installed),
            duration = 2L,
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            contentsMetadata = MessageViewMetadata(
                background = R.color.chlGray50
            )
        )?.show()
    }

    fun toggleOnline() {
        // An unknown (null) state counts as offline, so the toggle then asks to go online.
        val curOnline = driverRepository.onlineState.value ?: false
        if (curOnline) {
            // sign out!
            updateOnlineState(false)
        } else {
            // sign in!
            updateOnlineState(true)
        }
    }

    fun updateOnlineState(online: Boolean) {
        // The mobile service id is passed as the use case's imei parameter; the result comes back
        // through updateOnlineResponse, not as a return value.
        viewModel.updateOnlineState(online, this.getMobileServiceId())
    }


    companion object {

    }
}
