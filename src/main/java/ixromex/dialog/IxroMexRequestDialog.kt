/*
 * Shows a full-screen, top-aligned dialog that asks the driver to confirm or reject a ride with an
 * updated fare, filling its views from a Param. onCreate sizes the window, binds the texts and
 * click handlers, and starts a countdown coroutine tied to the reject button. onStop cancels that
 * coroutine, and onStart restarts it from 10 if it was cancelled. Either button dismisses the
 * dialog first and then passes the ride to the matching listener, if one was given.
 */
package ixromex.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.ui.binding.RideRequestBinding2
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.LocaleFontDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class IxroMexRequestDialog(
    mContext: Context,
    private val param: Param
) : LocaleFontDialog(mContext, R.style.KeepReservationDialogTheme) {

    /**
     * A null name or address hides that row, and a null listener makes its button only close the
     * dialog.
     */
    data class Param(
        val name: String?,
        val address: String?,
        val updatedFareText: CharSequence?,
        val distanceText: CharSequence,
        val targetRide: RideModel,
        val confirmListener: ((RideModel) -> Unit)? = null,
        val rejectListener: ((RideModel) -> Unit)? = null
    )

    companion object

    /**
     * Inflated on first access, which is setContentView in onCreate; it uses no locking because
     * the views are only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RideRequestBinding2.inflate(layoutInflater) }

    private var timerJob: Job? = null

    private fun onConfirmClick(view: View) {
        // Dismissing first runs onStop, which cancels the countdown before the listener runs.
        dismiss()
        param.confirmListener?.invoke(param.targetRide)
    }

    private fun onRejectClick(view: View) {
        dismiss()
        param.rejectListener?.invoke(param.targetRide)
    }

    // Keeps the reject button disabled while counting down from 10, one step per second.
    private fun startRejectButtonTimer() {
        // The scope is not tied to the dialog, so timerJob is the only handle for stopping it.
        // Trace: onStart shows 10, and each value waits one second before it is collected, so 9
        // appears at 1 s and 0 at 10 s. onCompletion also runs on cancellation, so cancelling
        // enables the button and hides the counter too.
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            (9 downTo 0).asFlow()
                .onEach { delay(1000) }
                .onStart {
                    binding.rejectTimer.text = "10"
                }
                .onCompletion {
                    binding.btnReject.isEnabled = true
                    binding.btnReject.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    binding.rejectTimer.hide()
                }
                .collect {
                    binding.btnReject.isEnabled = false
                    binding.rejectTimer.text = "$it"
                    binding.rejectTimer.show()
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a countdown cancelled by onStop is rerun from 10. On the first start the job from
        // onCreate is still active, and a job that finished normally does not count as cancelled.
        if (timerJob?.isCancelled == true) startRejectButtonTimer()
    }

    override fun onStop() {
        timerJob?.cancel()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.TOP
        }
        setContentView(binding.root)
        // Back presses and outside taps cannot close it, which leaves the two buttons.
        setCancelable(false)
        startRejectButtonTimer()

        param.name?.let {
            binding.tvAddressName.text = it
        } ?: kotlin.run {
            binding.tvAddressName.visibility = View.GONE
        }

        param.address?.let {
            binding.tvAddressText.text = it
        } ?: kotlin.run {
            binding.tvAddressText.visibility = View.GONE
        }

        // Singapore rides get their own label string.
        binding.labelUpdatedFare.text =
            if (param.targetRide.regionModel == RegionConfiguration.SINGAPORE) context.getString(R.string.location_updated_fee_sg)
            else context.getString(R.string.location_updated_fee)
        binding.tvUpdatedFare.text = param.updatedFareText
        binding.tvTotalDistance.text = param.distanceText

        binding.btnConfirm.setOnSafeClickListener { onConfirmClick(it) }
        binding.btnReject.setOnSafeClickListener { onRejectClick(it) }
        applyLocaleFonts(
            binding.title,
            binding.tvAddressName,
            binding.tvAddressText,
            binding.labelUpdatedFare,
            binding.tvUpdatedFare,
            binding.labelTotalDistance,
            binding.tvTotalDistance,
            binding.btnConfirm,
            binding.btnReject,
            binding.notice
        )
        binding.notice.setTextColor(ContextCompat.getColor(context, R.color.colorTextMain))
    }
}
