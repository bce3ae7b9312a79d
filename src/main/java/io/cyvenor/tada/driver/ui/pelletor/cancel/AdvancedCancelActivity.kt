/*
 * Lets a driver cancel a ride by picking a reason, first checking whether the cancellation carries
 * a charge or a ban, then sending the cancel request. The ride comes in as a parcelable extra set
 * by createIntent. onCreate wires the reason adapter, the click listeners and the view-model
 * observers, then asks for the reasons for that ride. Confirm starts a warning check.
 * StatusObserver either shows a warning dialog or calls submitCancel directly, and
 * StatusResultObserver closes the screen with RESULT_OK once the cancel request succeeds.
 */
package io.cyvenor.tada.driver.ui.pelletor.cancel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import app.ui.binding.CancelListDialogBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import app.bank.display.observeOnce
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.cancellation.CancelReasonAdapter
import io.cyvenor.tada.driver.ui.cancellation.CancelReasonSelectionListener
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import app.models.AppLocale
import app.models.Currency
import app.ui.getLocalizedOrdinalNumbers
import app.ui.setOnSafeClickListener
import app.compose.util.PriceFormatter

class AdvancedCancelActivity : HiltAdvancedCancelActivity() {

    /**
     * Used only by showCancelWarning to format the charge amount in the warning text.
     */
    lateinit var priceFormatter: PriceFormatter

    companion object {
        private const val EXTRA_RIDE = "EXTRA_RIDE"
        /**
         * The ride stored under EXTRA_RIDE is read back lazily by the ride property. If it is
         * missing, onCreate shows an error and finishes.
         */
        fun createIntent(context: Context, ride: RideModel): Intent =
            Intent(context, AdvancedCancelActivity::class.java).apply {
                putExtra(EXTRA_RIDE, ride)
            }
    }

    private val viewModel: AdvancedCancelViewModel by viewModels()

    /**
     * Built on first access, which happens in onCreate through setContentView. Only the main
     * thread touches it, so lazy initialisation needs no locking.
     */
    private val binding: CancelListDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        CancelListDialogBinding.inflate(layoutInflater)
    }

    private val adapter: CancelReasonAdapter = CancelReasonAdapter()

    /**
     * Null when the extra is absent, which also makes rideId null and sends onCreate into its
     * error branch.
     */
    private val ride: RideModel? by lazy {
        intent.getParcelableExtra(EXTRA_RIDE)
    }

    private val rideId: String? by lazy {
        ride?.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observers are registered before getAvailableCancelReason is called, so the reason list
        // it produces reaches the adapter.
        rideId?.let {
            setupRecyclerView()
            setupListeners()
            observeViewModel()
            viewModel.getAvailableCancelReason(it)
        } ?: run {
            showToast(R.string.error_invalid_ride, Toast.LENGTH_LONG)
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        // Confirm becomes enabled once any reason is picked. Nothing here disables it again except
        // the observers while a request is loading.
        adapter.itemSelectListener = CancelReasonSelectionListener {
            binding.confirmButton.isEnabled = true
        }

        binding.closeButton.setOnSafeClickListener { finish() }

        binding.confirmButton.setOnSafeClickListener {
            // Nothing happens without a selected reason. Only the type id goes to the warning
            // check, and the free-text reason is checked later in submitCancel.
            rideId?.let { id ->
                adapter.getSelectedCancelReasonInfo()?.let { (typeId, _) ->
                    val params = CancelWarningParam(id, typeId)
                    viewModel.checkCancelWarning(params)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.cancelRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Only the first unhandled event is used: it shows the message as a toast and closes the
        // screen.
        viewModel.alertMessage.observeOnce { event ->
            event.getContentIfNotHandled()?.let { message ->
                showToast(message)
                finish()
            } ?: return@observeOnce
        }
        // The !! assertions assume these LiveData values are never posted as null.
        viewModel.loadingCounter.observe(this) { showLoadingState(it!!) }
        viewModel.cancelReasonList.observe(this) { adapter.setData(it!!) }
        viewModel.cancelWarningResponse.observe(
            this,
            StatusObserver(
                owner = this,
                views = arrayOf<View>(binding.confirmButton),
                activity = this
            )
        )
        viewModel.reservationCancelResponse.observe(
            this,
            StatusResultObserver(
                owner = this,
                views = arrayOf<View>(binding.confirmButton),
                activity = this
            )
        )
    }

    private fun showLoadingState(loadingCount: Int) {
        showProgress(loadingCount)
    }

    private fun showCancelWarning(data: CancelWarningModel) {
        // getPeriod returns a count and a string resource id for its unit, which are joined with a
        // space, for example "2" followed by the unit text.
        val hrs =
            "${data.getPeriod().first} ${getString(data.getPeriod().second)}"
        // Both a positive amount and positive penalty hours give the notice-with-charge text.
        // Amount alone gives the immediate-charge text, and penalty hours alone give the ban text.
        // Otherwise there is no message. An unrecognised currency name falls back to SGD.
        val message = when {
            data.amount > 0.0 && data.penaltyHours > 0.0 ->
                getString(
                    R.string.msg_api_cancel_long_notice_with_extra_charge,
                    hrs,
                    priceFormatter.applyPriceFormat(
                        data.amount, Currency.fromName(data.currency) ?: Currency.SGD
                    )
                )
            data.amount > 0.0 ->
                getString(
                    R.string.msg_api_cancel_immediate_with_extra_charge,
                    priceFormatter.applyPriceFormat(
                        data.amount, Currency.fromName(data.currency) ?: Currency.SGD
                    )
                )
            // A canceledCount of 2 passes takeIf and puts the localized ordinal for 3 before the
            // ban text. A count of 0 or 1, or a null ordinal, adds no prefix.
            data.penaltyHours > 0.0 ->
                (data.canceledCount
                    .takeIf { it > 1 }
                    ?.let { count ->
                        (count + 1).getLocalizedOrdinalNumbers(AppLocale.fromLocale(getLocale()).locale)
                            ?.let { getString(R.string.msg_api_cancel_multi_stat, it) + " " }
                    }
                    ?: "") +
                        getString(R.string.msg_api_cancel_ban, hrs)
            else ->
                null
        }
        // With no message, the cancel is sent straight away. In the dialog, dismiss closes the
        // screen without cancelling, and confirm calls submitCancel.
        message?.let {
            MessageDialog(
                this@AdvancedCancelActivity,
                titleDialog = getString(R.string.warning),
                message = message,
                negativeButtonText = getString(R.string.button_dismiss),
                negativeListener = ::finish,
                positiveButtonText = getString(R.string.button_confirm),
                positiveListener = ::submitCancel,
                positiveButtonType = ButtonStyle.Secondary
            ).show()
        } ?: return submitCancel()
    }

    private fun submitCancel() {
        // Reads the selection again at submit time and returns quietly if the ride id or the
        // selection is missing.
        val rideId = this.rideId ?: return
        val (id, reason) = adapter.getSelectedCancelReasonInfo() ?: return
        // The OTHERS reason needs typed text. If its row's view holder cannot be found, the method
        // returns without showing an error and without submitting.
        if (id == CancelReasonType.OTHERS.value) {
            val holder = binding.cancelRecyclerView.findViewHolderForAdapterPosition(
                adapter.getItemPosition(id)
            ) ?: return
            if (reason.isNullOrBlank()) {
                adapter.setErrorMsg(getString(R.string.error_invalid_cancel_reason), holder)
                return
            } else if (reason.length < viewModel.region.cancelReasonMinLength) {
                adapter.setErrorMsg(
                    getString(R.string.error_invalid_cancel_reason_format, viewModel.region.cancelReasonMinLength.toString()),
                    holder
                )
                return
            }
        }
        // The free text is sent only for OTHERS. Every other reason type sends null.
        viewModel.reservationCancel(
            rideId,
            RideCancelParam(
                id,
                if (id == CancelReasonType.OTHERS.value) {
                    reason
                } else {
                    null
                }
            )
        )
    }

    // Toggles progress and the given views while loading, then shows the warning or cancels directly.
    private class StatusObserver(
        private val checkStatus: Boolean = true,
        private val owner: LifecycleOwner,
        private val views: Array<View>,
        private val activity: AdvancedCancelActivity
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            // Null values are ignored entirely, both for the progress toggling and for the
            // dispatch below.
            t ?: return
            // checkStatus defaults to true. The progress host is the owner if it is a
            // BaseActivity, or the activity of the owner if the owner is a Fragment.
            if (this.checkStatus && t is Resource<*>) {
                (this.owner as? BaseActivity
                    ?: (this.owner as? Fragment)?.activity as? BaseActivity)?.let { activity ->
                    when (t.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }

                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }

            // The cast assumes every non-null value is a Resource. A failed warning check still
            // leads to submitCancel, so an error does not block the cancellation.
            when (val resource = t as Resource<*>) {
                is Resource.ResourceSuccess -> {
                    // The exist flag decides whether the driver sees a warning before the cancel
                    // is submitted.
                    with(resource.dataModel as CancelWarningModel) {
                        if (exist) {
                            activity.showCancelWarning(this)
                        } else {
                            activity.submitCancel()
                        }
                    }
                }

                is Resource.ResourceError -> {
                    activity.submitCancel()
                }

                Resource.ResourceLoading -> {}
            }
        }
    }

    /**
     * Toggles progress and the confirm button in the same way as StatusObserver. A successful
     * cancel reports RESULT_OK to the caller and closes the screen. An error leaves the screen
     * open with the button enabled again.
     */
    private class StatusResultObserver(
        private val checkStatus: Boolean = true,
        private val owner: LifecycleOwner,
        private val views: Array<View>,
        private val activity: AdvancedCancelActivity
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            t ?: return
            if (this.checkStatus && t is Resource<*>) {
                (this.owner as? BaseActivity
                    ?: (this.owner as? Fragment)?.activity as? BaseActivity)?.let { activity ->
                    when (t.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }

                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }

            // Loading and error states fall through here, and only a success closes the screen.
            if ((t as Resource<*>) is Resource.ResourceSuccess) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
