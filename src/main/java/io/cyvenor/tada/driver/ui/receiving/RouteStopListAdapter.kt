/*
 * Turns a RidePingModel into a list of route stops and binds each one to a PlaceCardBinding row.
 * submitLocationList fills the shared items list in route order: the pickup, then the waypoints,
 * then the destination or a placeholder. The RecyclerView callbacks then read items by position.
 * Distance and duration text is built only for the coop brand. For other brands it stays empty,
 * which hides each row's distance block.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.BrandExtensions
import app.ui.binding.PlaceCardBinding
import app.extension.toWrapMeter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.response.nameOrAddress
import distance.Meter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RouteStopListAdapter(
    private val context: Context,
    private val isMetricSystem: Boolean,
) : RecyclerView.Adapter<RouteStopListAdapter.RouteStopViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list, and only the add helpers write to it.
     */
    private val items = mutableListOf<OrderCardLocationItem>()

    fun submitLocationList(
        ridePing: RidePingModel
    ) {
        addPickup(ridePing)
        // nameOrAddress() runs on the possibly null destination. A null result skips the waypoints
        // as well, so only a placeholder follows the pickup.
        ridePing.destination.nameOrAddress()?.let {
            addWaypoints(ridePing)
            addDestination(ridePing)
        } ?: run {
            // No destination set yet: show a placeholder entry instead
            addPlaceholderDestination()
        }

        // Runs after the adds so the adapter redraws rows 0 up to items.size with the new entries.
        notifyItemRangeChanged(0, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteStopViewHolder {
        val binding =
            PlaceCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RouteStopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteStopViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Pickup text comes from the ping's own pingDistanceMeter and estimatedPickupMinute, not from
     * legDetails. A null pickUp adds no row, so the list starts with the next stop.
     */
    private fun addPickup(ridePing: RidePingModel) {
        val distanceText =
            formatDistance(ridePing.pingDistanceMeter)
        val durationText =
            formatDuration(ridePing.estimatedPickupMinute)

        ridePing.pickUp?.also { pickUp ->
            items.add(
                OrderCardLocationItem(
                    name = pickUp.nameOrAddress(),
                    address = pickUp.address,
                    displayDistance = distanceText,
                    displayDuration = durationText,
                    locationType = RoutePoint.PICKUP
                )
            )
        }
    }

    private fun addWaypoints(ridePing: RidePingModel) {
        // Waypoint i is paired with legDetails[i]. A missing leg leaves both texts empty, so that
        // row shows no distance block.
        ridePing.targetPointList?.forEachIndexed { index, item ->
            val legDetail = ridePing.legDetails.getOrNull(index)
            val distanceText = legDetail?.let { formatDistance(it.distanceMeter) } ?: ""
            // Seconds are truncated to whole minutes; for example, 150 s becomes 2, which becomes
            // "2 min".
            val durationText =
                legDetail?.durationSecond?.toDuration(DurationUnit.SECONDS)?.inWholeMinutes?.let {
                    formatDuration(it)
                } ?: ""
            items.add(
                OrderCardLocationItem(
                    name = item.nameOrAddress(),
                    address = item.address,
                    displayDistance = distanceText,
                    displayDuration = durationText,
                    locationType = RoutePoint.WAYPOINT
                )
            )
        }
    }

    private fun addDestination(ridePing: RidePingModel) {
        // The destination uses the last leg, and an empty legDetails list leaves both texts empty.
        val lastLegDetail = ridePing.legDetails.lastOrNull()
        val distanceText = formatDistance(lastLegDetail?.distanceMeter)
        val durationText = lastLegDetail?.durationSecond?.toDuration(DurationUnit.SECONDS)?.inWholeMinutes?.let {
            formatDuration(it)
        } ?: ""

        ridePing.destination?.also { destination ->
            items.add(
                OrderCardLocationItem(
                    name = destination.nameOrAddress(),
                    address = destination.address,
                    displayDistance = distanceText,
                    displayDuration = durationText,
                    locationType = RoutePoint.DESTINATION
                )
            )
        }
    }

    /**
     * Both texts are empty, so the placeholder never shows a distance block. DESTINATION gives it
     * the same icon and path lines as a real destination.
     */
    private fun addPlaceholderDestination() {
        items.add(
            OrderCardLocationItem(
                name = context.getString(R.string.enterDestinationPlaceholder),
                address = context.getString(R.string.noDestinations),
                displayDistance = "",
                displayDuration = "",
                locationType = RoutePoint.DESTINATION
            )
        )
    }

    /**
     * Returns an empty string for a non-coop brand or a null input. Otherwise the metres pass
     * through toWrapMeter into a Meter and get a km or mi suffix chosen by isMetricSystem.
     */
    private fun formatDistance(distanceMeter: Double?): String {
        return if (BrandExtensions.isCoop() && distanceMeter != null) {
            val wrapMeter = Meter(distanceMeter.toWrapMeter())
            if (isMetricSystem) {
                val kilometers = wrapMeter.toKiloMeter()
                "${kilometers.toString(1)} km"
            } else {
                val miles = wrapMeter.toMile()
                "${miles.toString(1)} mi"
            }
        } else ""
    }

    /**
     * Uses the same brand and null check as formatDistance; for example, 7 becomes "7 min".
     */
    private fun formatDuration(minutes: Long?): String {
        return if (BrandExtensions.isCoop() && minutes != null) {
            "$minutes min"
        } else ""
    }

    class RouteStopViewHolder(val binding: PlaceCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: OrderCardLocationItem) {
            val locationType = item.locationType

            // The icon and the path lines above and below come from the RoutePoint value, so a
            // row's look depends only on locationType.
            binding.iconPlace.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, locationType.icon),
            )

            binding.topPathLine.isVisible =
                locationType.topPathVisible
            binding.bottomPathLine.isVisible =
                locationType.bottomPathVisible

            binding.placeName.text = item.name
            binding.placeAddress.text = item.address

            // Both texts must be non-empty, so an item with only one of them hides the whole
            // block.
            binding.llDistanceContainer.isVisible =
                item.displayDistance.isNotEmpty() && item.displayDuration.isNotEmpty()

            // Text is written only when the block is visible, so a recycled hidden row may keep
            // old, unseen text.
            if (binding.llDistanceContainer.isVisible) {
                binding.tvDistance.text = item.displayDistance
                binding.tvDuration.text = item.displayDuration
            }
        }
    }
}
