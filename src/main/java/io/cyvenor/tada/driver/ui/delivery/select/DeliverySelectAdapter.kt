/*
 * Shows a selectable list of delivery items and filters it by id. allItems holds the full set from
 * setData and visibleItems holds the subset on screen. The filter builds a new subset from
 * allItems in performFiltering, and publishResults copies it into visibleItems. Each row is drawn
 * by DeliveryViewHolder, which gets the click handler, the delivery phase and the region.
 * autoSelectByUUID searches only the visible items, so an id hidden by the current filter isn't
 * selected.
 */
package io.cyvenor.tada.driver.ui.delivery.select

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParcelDetailBinding2
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.RegionConfiguration

class DeliverySelectAdapter(
    private val clickHandler: OnDeliverySelectListener,
    private val deliveryPhase: DeliveryPhase?,
    private val region: RegionConfiguration
) : RecyclerView.Adapter<DeliveryViewHolder>(), Filterable {

    private val allItems = mutableListOf<DeliverySelectItem>()
    /**
     * getItemCount and onBindViewHolder read only this list.
     */
    private var visibleItems = mutableListOf<DeliverySelectItem>()

    interface OnDeliverySelectListener {
        fun onCallButtonClicked(item: DeliveryListItem)
        fun onPhoneTextClicked(item: DeliverySelectItem)
        fun onItemSelected(item: DeliveryListItem)
    }

    /**
     * Picks the first visible match and does nothing when no item has that id.
     */
    fun autoSelectByUUID(uuid: String) {
        val dispatch = visibleItems.firstOrNull { it.id == uuid }
        dispatch?.run {
            clickHandler.onItemSelected(entity)
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterStr = constraint.toString()
            val filteredDelList: MutableList<DeliverySelectItem> =
                if (filterStr.isEmpty()) {
                    allItems.toMutableList()
                } else {
                    allItems.filter {
                        // The match is a case-sensitive substring test, so "A1" matches "XA12" but
                        // not "xa12".
                        it.id.contains(filterStr)
                    }.toMutableList()
                }

            val result = FilterResults()
            // The result holds the filtered list; visibleItems is updated in publishResults.
            result.values = filteredDelList

            return result
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            var result = results?.values

            if (result is MutableList<*>) {
                // Any element that isn't a DeliverySelectItem is dropped before the visible list
                // is replaced.
                result = result.filterIsInstance<DeliverySelectItem>()
                visibleItems.clear()
                result?.run {
                    visibleItems.addAll(this)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    /**
     * A null list is ignored and the current items stay. Otherwise both lists are reset to the new
     * data, which clears any active filter.
     */
    fun setData(deliveryListData: List<DeliverySelectItem>?) {

        deliveryListData?.run {
            allItems.clear()
            visibleItems.clear()
            allItems.addAll(this)
            visibleItems.addAll(this)

            this@DeliverySelectAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {

        val item = visibleItems[position]

        holder.bind(clickHandler, item, deliveryPhase, region)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        val binding = ParcelDetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        // The view holder also gets the parent's context.
        return DeliveryViewHolder(binding, parent.context)
    }
}
