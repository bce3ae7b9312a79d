/*
 * Shows a modal confirmation for a ride, built entirely from the values and callbacks in a Param.
 * In onCreate the dialog sets its view from the lazily inflated binding and widens its window to
 * full width with a 16dp horizontal margin. It then fills the views from Param and only after that
 * attaches the button listeners. Cancel and confirm each run their optional callback and then
 * close the dialog.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import app.ui.binding.BookingDialogBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideType
import app.ui.close
import app.util2.dp2px
import app.ui.setOnSafeClickListener
import app.ui.showIf

class ConfirmRideDialog(
    private val mContext: Context,
    private val param: Param,
) :
    LocaleFontDialog(mContext, R.style.TransparentDialog) {

    data class Param(
        val rideType: RideType,
        val nameString: String,
        val dateString: String,
        val messageString: String,
        val isLocalizedMessage: Boolean,
        val onCancel: (() -> Unit)? = null,
        val onConfirm: (() -> Unit)? = null,
    )

    /**
     * Inflated on first access, which happens in onCreate through setContentView; NONE mode does
     * no locking, so reads are expected from one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { BookingDialogBinding.inflate(layoutInflater) }

    private fun bindClickListeners() {
        binding.cancel.setOnSafeClickListener(::onCancelClicked)
        binding.confirm.setOnSafeClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(v: View) {
        // A null callback skips straight to closing, so the dialog always dismisses.
        param.onCancel?.invoke()
        close()
    }

    private fun onConfirmClicked(v: View) {
        param.onConfirm?.invoke()
        close()
    }

    private fun populateViews() {
        // typeText appears only for DELIVERY rides, and showDeliveryLabel fills its text when it
        // is shown.
        binding.typeText.showIf(param.rideType == RideType.DELIVERY, onShow = ::showDeliveryLabel)

        binding.nameText.text = param.nameString

        binding.dateText.text = param.dateString

        binding.presetViewGroup.isVisible = param.isLocalizedMessage

        // A localized message holds two parts joined by a newline; for example "Arrive soon\nGate
        // 3" puts "Arrive soon" in messageText and "Gate 3" in presetText. With no newline
        // presetText gets null, and lines after the second are dropped.
        if (param.isLocalizedMessage) {
            val messageSplit = param.messageString.split("\n")

            binding.messageText.text = messageSplit.first()

            binding.presetText.text = messageSplit.getOrNull(1)
        } else {
            binding.messageText.text = param.messageString
        }

        with(binding) {
            applyLocaleFonts(
                nameText,
                typeText,
                dateText,
                messageText,
                presetText,
                cancel,
                confirm,
            )
        }
    }

    private fun showDeliveryLabel() {
        binding.typeText.apply {
            text = mContext.getString(R.string.job_type_delivery)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            horizontalMargin = 16.dp2px(mContext).toFloat()
        }
        // Reassigning the attributes makes the window apply the edited layout params; changing the
        // returned object alone does not update it.
        window?.attributes = window?.attributes
        populateViews()
        bindClickListeners()
    }
}
