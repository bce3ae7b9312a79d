/*
 * Shows a list of location strings in a RecyclerView, one inflated row per entry. onBindViewHolder
 * passes the entry and its position to the holder. The holder picks the row icon from the
 * position, sets the text, then applies the locale font through the package-level internal
 * applyLocaleFont.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LocationItemBinding2
import io.cyvenor.tada.driver.R

/**
 * Adapter for displaying a list of locations
 */
class LocationListAdapter(
    val list: List<String>
) : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding = LocationItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val location = list[position]
        holder.bind(location, position)
    }

    override fun getItemCount(): Int = list.size

    class LocationViewHolder(val binding: LocationItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String, position: Int) {
            // The first location gets a different icon from the rest
            val isPickup = position == 0
            // Only position 0 gets ic_clock_out; with three strings, row 0 shows it and rows 1 and
            // 2 show ic_biz_location. The icon is set on every bind, so a recycled row never keeps
            // the wrong one.
            val iconRes = if (isPickup) {
                R.drawable.ic_clock_out
            } else {
                R.drawable.ic_biz_location
            }

            binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, iconRes)
            )
            binding.tvLocation.text = text

            // Apply locale-aware font
            applyLocaleFont(binding.tvLocation)
        }
    }
}
