/*
 * Backs a list that shows pickup locations followed by drop-off locations. The constructor merges
 * both lists into one tagged list. Count, item, view type and the row's checked marker all read
 * that tag, and every row reports itself disabled so none can be selected.
 */
package delivery.jobcard

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.binding.AddressItemBinding
import io.cyvenor.tada.driver.model.response.Location

class LocationAdapter(
    context: Context,
    private val pickUpLocations: List<Location>,
    private val dropOffLocations: List<Location>
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The second value tags the type, 0 for pickup and 1 for drop-off; for example, 2 pickups and
     * 1 drop-off give the types 0, 0, 1.
     */
    private val items = ArrayList<Pair<Location, Int /*0 pickup, 1 dropoff*/>>().apply {
        addAll(pickUpLocations.map { Pair(it, 0) })
        addAll(dropOffLocations.map { Pair(it, 1) })
    }

    override fun areAllItemsEnabled(): Boolean = false

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = items[position].second

    override fun getViewTypeCount(): Int = 2

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]
        val itemBinding: AddressItemBinding

        val view: View

        if (convertView == null) {
            itemBinding = AddressItemBinding.inflate(inflater)
            view = itemBinding.root
            // Keeping the binding in the tag lets a recycled view skip inflating again.
            view.tag = itemBinding
        } else {
            view = convertView
            itemBinding = view.tag as AddressItemBinding
        }

        val viewType: Int = getItemViewType(position)

        // Only pickup rows are shown checked.
        itemBinding.addressTypeAvatar.isChecked = viewType == 0

        // A null name shows as an empty string.
        itemBinding.nameText.text = item.first.name ?: ""
        itemBinding.addressText.text = item.first.address

        return view
    }

    override fun isEnabled(position: Int): Boolean = false

    companion object {}
}
