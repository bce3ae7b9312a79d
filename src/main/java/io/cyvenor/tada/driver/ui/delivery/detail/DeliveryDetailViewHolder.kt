/*
 * Holds a parcel detail row for a RecyclerView and switches it between a dimmed look and the
 * normal look. Both modes set the root background and recolour the same seven text views, so each
 * call fully replaces the other's styling.
 */
package io.cyvenor.tada.driver.ui.delivery.detail

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParcelDetailBinding
import io.cyvenor.tada.driver.R

class DeliveryDetailViewHolder(
    val binding: ParcelDetailBinding,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Any text view missing from this list keeps its colour when the look changes.
     */
    private val textViews: List<TextView> = listOf(
        binding.idText,
        binding.tvPhone,
        binding.addressText,
        binding.tvSender,
        binding.tvParcelSize,
        binding.tvPaymentMethod,
        binding.tvFare,
    )

    fun setAlphaView() {
        binding.root.setBackgroundResource(R.drawable.bg_parcel_alpha)
        textViews.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.alpha_gray_240))
        }
    }

    fun setDefaultView() {
        binding.root.setBackgroundResource(R.drawable.bg_parcel)
        textViews.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.gray_300))
        }
    }
}
