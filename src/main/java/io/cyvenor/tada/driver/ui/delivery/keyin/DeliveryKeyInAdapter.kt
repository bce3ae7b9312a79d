/*
 * Shows a numbered list of DeliveryKeyIn entries, one row per entry with its parcel id, and adds
 * the receiver's cash-on-delivery amount and currency only when the adapter's transfer type is
 * DELIVERY. setData replaces the whole list and the transfer type together and then redraws every
 * row. onBindViewHolder hands the shared transfer type to ViewHolder.bind and sends row clicks to
 * the optional listener. Because the transfer type belongs to the adapter and not to each entry,
 * all rows show or hide the cash-on-delivery group together.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.delivery2.DeliveryDestination
import app.models.Currency
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toPrettyString
import app.ui.binding.CodInfoBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DeliveryKeyIn

class DeliveryKeyInAdapter(
    private val context: Context,
    private val region: RegionConfiguration,
    private val listener: OnKeyInItemClickListener? = null
) : RecyclerView.Adapter<DeliveryKeyInAdapter.ViewHolder>() {

    /**
     * Shared by every row and changed only through setData.
     */
    private var transferType = DeliveryDestination.DELIVERY

    private val keyInList = mutableListOf<DeliveryKeyIn>()

    interface OnKeyInItemClickListener {
        fun onKeyInItemClick(keyIn: DeliveryKeyIn)
    }

    /**
     * The entries are copied into the internal list, so later changes to keyInListData don't show
     * until setData is called again; a full notifyDataSetChanged is used because a new transfer
     * type can change every row.
     */
    fun setData(transferType: DeliveryDestination, keyInListData: List<DeliveryKeyIn>){
        this.transferType = transferType
        keyInList.clear()
        keyInList.addAll(keyInListData)
        notifyDataSetChanged()
    }

    class ViewHolder(
        val binding: CodInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context,
                 region: RegionConfiguration,
                 transferType: DeliveryDestination,
                 keyIn: DeliveryKeyIn, position: Int){

            val parcel = keyIn.delivery

            // Positions start at zero, so the first row is labelled 1.
            binding.indexIcon.text = "${position + 1}"
            binding.parcelIdText.text = parcel?.parcelId

            // The cash-on-delivery total is only shown for deliveries
            if (transferType == DeliveryDestination.DELIVERY ){
                binding.totalCodGroup.show()
                val currency = parcel?.priceForReceiver?.currency
                binding.codTitleText.text = context.getString(R.string.delivery_total_cod_format,
                    Currency.fromName(currency))
                // A missing receiver price leaves the amount blank instead of showing stale text
                // from a recycled row.
                binding.codText.text = parcel?.priceForReceiver?.toPrettyString() ?: ""
            } else {
                binding.totalCodGroup.hide()
            }
        }

    }

    override fun getItemCount() = keyInList.size

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The click below reports the whole DeliveryKeyIn entry, not just its delivery.
        val parcel = keyInList[position]
        holder.bind(context, region, transferType, parcel, position)

        // With no listener given, clicking a row does nothing.
        holder.itemView.setOnSafeClickListener {
            listener?.onKeyInItemClick(parcel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = CodInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

}
