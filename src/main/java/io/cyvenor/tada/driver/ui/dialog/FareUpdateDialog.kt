/*
 * Shows a full-screen, top-aligned, non-cancellable dialog that plays a sound while presenting a
 * ride's updated location, fare and distance behind a single confirm button. The caller bundles
 * the display values and an optional callback into Param. onCreate starts the sound player and
 * fills the views. dismiss releases the player before closing. Confirming dismisses first and only
 * then hands the target ride to the listener.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.ui.binding.ConfirmAddressBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel
import app.bank.display.SoundPlayer

class FareUpdateDialog(
    mContext: Context,
    private val param: Param
) : LocaleFontDialog(mContext, R.style.Theme_AppCompat_Light_Dialog_MinWidth) {

    /**
     * The player is constructed with the dialog, but it is initialized and started only in
     * onCreate and released in dismiss.
     */
    private val mediaPlayer = SoundPlayer(context)

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmAddressBinding.inflate(layoutInflater)
    }

    /**
     * Dismissing before the callback stops the sound even if the listener opens other UI. With a
     * null listener, confirm only dismisses.
     */
    private fun onConfirmClick(v: View) {
        dismiss()
        param.confirmListener?.invoke(param.targetRide)
    }

    /**
     * Every call to dismiss, including the one from onConfirmClick, releases the player before the
     * dialog goes away.
     */
    override fun dismiss() {
        mediaPlayer.releaseMediaPlayer()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.TOP
        }

        setContentView(binding.root)
        // Back presses and outside touches cannot close the dialog, so the confirm button is the
        // exit this class provides.
        setCancelable(false)

        // The player must be initialized before it is started. Both steps run on each onCreate.
        mediaPlayer.initMediaPlayer()
        mediaPlayer.startMediaPlayer()

        // A null name or address hides its view. An empty string still leaves the view visible and
        // blank.
        if (param.updatedLocation.name != null) {
            binding.tvAddressName.text = param.updatedLocation.name
        } else {
            binding.tvAddressName.visibility = View.GONE
        }

        if (param.updatedLocation.address != null) {
            binding.tvAddressText.text = param.updatedLocation.address
        } else {
            binding.tvAddressText.visibility = View.GONE
        }

        // Rides whose region is SINGAPORE get their own label string, and every other region uses
        // the default.
        binding.tvLabelUpdatedFare.text =
            if (param.targetRide.regionModel == RegionConfiguration.SINGAPORE) context.getString(
                R.string.label_updated_fare_sg
            ) else context.getString(R.string.label_updated_fare)

        binding.tvUpdatedFare.text = param.updatedFareText
        binding.tvTotalDistance.text = param.distanceText
        binding.btConfirm.text = param.confirmButtonText
        binding.btConfirm.setOnSafeClickListener { onConfirmClick(it) }
        with(binding) {
            applyLocaleFonts(
                tvTitle,
                tvAddressName,
                tvAddressText,
                tvLabelUpdatedFare,
                tvLabelTotalDistance,
                tvTotalDistance,
                btConfirm,
                tvUpdatedFare
            )
        }
    }

    /**
     * Fare and distance arrive as preformatted CharSequence, so this dialog does no number
     * formatting. confirmListener defaults to null.
     */
    data class Param(
        val updatedLocation: LatLngPoint,
        val updatedFareText: CharSequence,
        val distanceText: CharSequence,
        val targetRide: RideModel,
        val confirmButtonText: String,
        val confirmListener: ((RideModel) -> Unit)? = null
    )
}
