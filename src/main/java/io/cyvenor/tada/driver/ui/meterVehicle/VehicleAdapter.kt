/*
 * Renders CarTypeItem rows in a RecyclerView. The row at headerPosition (0) is drawn as a
 * text-only header, and every other row is drawn as a button. getItemViewType picks the kind of
 * row, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills in the item's
 * text. Only button rows pass taps on to the item's listener, along with the row's carType.
 */
package io.cyvenor.tada.driver.ui.meterVehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionHeaderBinding
import app.ui.binding.VehicleButtonBinding
import app.ui.setOnSafeClickListener

class VehicleAdapter(
    private val carTypes : List<CarTypeItem> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerViewType = 1
    private var headerPosition = 0

    private fun getItem(pos: Int): CarTypeItem = carTypes[pos]

    override fun getItemCount() = carTypes.count()

    /**
     * For example, position 0 returns 1 (a header), while position 3 gets the base value of 0 and
     * becomes a button.
     */
    override fun getItemViewType(position: Int) =
        if (position == headerPosition) headerViewType else super.getItemViewType(position)

    inner class VehicleViewHolder(private val binding : VehicleButtonBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun invokeItemListener(carTypeItem: CarTypeItem, view : View) {
            carTypeItem.listener?.invoke(carTypeItem.carType)
        }

        fun bindDataToView(carTypeItem: CarTypeItem) {
            binding.btnVehicle.apply {
                text = carTypeItem.text
                // If the item has no listener, a tap on the button does nothing.
                setOnSafeClickListener { invokeItemListener(carTypeItem, it) }
            }
        }
    }

    inner class HeaderViewHolder(private val binding : SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindDataToView(carTypeItem: CarTypeItem) {
            binding.tvHeader.text = carTypeItem.text
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VehicleViewHolder)
            viewHolder.bindDataToView(getItem(position))
        else if (viewHolder is HeaderViewHolder)
            // Header rows get only their text, so the header's listener is never called from this
            // adapter.
            viewHolder.bindDataToView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == headerViewType) {
            val binding = SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = VehicleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VehicleViewHolder(binding)
        }
}
