/*
 * Shows a reservation dialog built from a RideModel and a ReservationDialogModel: a title, the
 * pickup name, either the waypoint and destination or a location title, and optional body and
 * support text. onCreate sizes the window and sets the content view, then setupContent binds the
 * ride and wires the buttons. In onlyOK mode a single OK button runs the positive listener and the
 * dialog cannot be cancelled. Otherwise the positive and negative buttons each run their own
 * listener. Every button handler closes the dialog after its listener.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LocationConfirmBinding
import app.ui.close
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.safeGetName

class RideReservationDialog(
    context: Context,
    private val ride: RideModel,
    private val reservationDialogModel: ReservationDialogModel
) : LocaleFontDialog(context, R.style.Theme_SafeTada_Dialog_Translucent) {

    val binding = LocationConfirmBinding.inflate(layoutInflater)

    /**
     * bindRide runs first to fill the title and route; the optional texts, the buttons and finally
     * the fonts follow.
     */
    private fun setupContent() {
        bindRide(ride)

        // Null and empty messages both hide the body view.
        reservationDialogModel.message?.let { message ->
            if (message.isEmpty()) {
                binding.bodyText.hide()
            } else {
                binding.bodyText.show()
                binding.bodyText.text = message
            }
        } ?: let {
            binding.bodyText.hide()
        }

        // Same rule as the body: null or empty support text hides supportingText.
        reservationDialogModel.supportText?.let { text ->
            if (text.isEmpty()) {
                binding.supportingText.hide()
            } else {
                binding.supportingText.show()
                binding.supportingText.text = text
            }
        } ?: let {
            binding.supportingText.hide()
        }

        // Labels are replaced only when given; otherwise the layout's own button text stays.
        reservationDialogModel.positiveButtonText?.let {
            binding.btnPositive.text = it
        }

        reservationDialogModel.negativeButtonText?.let {
            binding.btnNegative.text = it
        }

        // setCancelable(false) below stops back presses and outside touches from dismissing the
        // dialog in this mode.
        if (reservationDialogModel.onlyOK) {
            hide(
                binding.btnPositive,
                binding.btnNegative
            )
            binding.btnOk.show()
            setCancelable(false)
            // The OK button has no listener of its own; it runs positiveListener, just as the
            // positive button does.
            binding.btnOk.setOnSafeClickListener {
                onOkClicked(reservationDialogModel, this, it)
            }
        } else {
            show(
                binding.btnPositive,
                binding.btnNegative
            )
            binding.btnOk.hide()
            binding.btnPositive.setOnSafeClickListener {
                onPositiveClicked(reservationDialogModel, this, it)
            }
            binding.btnNegative.setOnSafeClickListener {
                onNegativeClicked(reservationDialogModel, this, it)
            }
        }

        applyLocaleFonts(
            binding.titleText,
            binding.bodyText,
            binding.pickupNameText,
            binding.waypointNameText,
            binding.destinationNameText,
            binding.supportingText,
            binding.btnOk,
            binding.btnPositive,
            binding.btnNegative
        )
    }

    private fun onOkClicked(
        model: ReservationDialogModel,
        dialog: RideReservationDialog,
        view: View
    ) {
        model.positiveListener?.invoke()
        dialog.close()
    }

    private fun onPositiveClicked(
        model: ReservationDialogModel, dialog: RideReservationDialog,
        view: View
    ) {
        model.positiveListener?.invoke()
        dialog.close()
    }

    /**
     * Runs negativeListener if set, then closes the dialog.
     */
    private fun onNegativeClicked(
        model: ReservationDialogModel,
        dialog: RideReservationDialog,
        view: View
    ) {
        model.negativeListener?.invoke()
        dialog.close()
    }

    /**
     * The pickup name is always set. In onlyPickUpName mode the pickup icon and every waypoint and
     * destination view are hidden, and locationInfoTitle is made visible. In the other mode
     * locationInfoTitle is left as the layout defines it.
     */
    private fun bindRide(ride: RideModel) {
        binding.titleText.text = reservationDialogModel.title
        binding.pickupNameText.text = ride.pickUp.safeGetName()
        if (reservationDialogModel.onlyPickUpName) {
            hide(
                binding.pickupIcon,
                binding.waypointIcon,
                binding.waypointNameText,
                binding.destinationIcon,
                binding.destinationNameText
            )
            binding.locationInfoTitle.visibility = View.VISIBLE
        } else {
            // Only the first target point is shown. A null list gives null to safeGetName, and an
            // empty name hides the waypoint icon and text.
            val waypoint = ride.targetPointList?.firstOrNull().safeGetName()
            if (waypoint.isEmpty()) {
                hide(binding.waypointIcon, binding.waypointNameText)
            } else {
                show(binding.waypointIcon, binding.waypointNameText)
                binding.waypointNameText.text = waypoint
            }

            binding.destinationNameText.text = ride.destination.safeGetName()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The width fills the screen and the height wraps the content; this is set before the
        // content view.
        window?.attributes = window?.attributes?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)
        // Content is bound only after setContentView, so all views are filled while the dialog is
        // being created.
        setupContent()
    }
}
