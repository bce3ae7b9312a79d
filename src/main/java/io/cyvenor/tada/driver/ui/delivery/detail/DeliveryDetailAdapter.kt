/*
 * Binds a list of parcel detail UI models into ParcelDetailBinding rows for a RecyclerView. Each
 * optional field and its label are shown only when the model's value is non-null. The numeric
 * status is mapped to a DeliveryStatusType for the row's icon, using the phase given at
 * construction. Taps on the phone text are passed back through PhoneClickListener. The region only
 * selects which fare label string is used, and setData feeds rows in and redraws the whole list.
 */
package io.cyvenor.tada.driver.ui.delivery.detail

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParcelDetailBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliveryStatus.*
import io.cyvenor.tada.driver.model.DeliveryStatusType
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * Phase and region are fixed for the adapter's lifetime, so every row is mapped with the same
 * phase and gets the same fare label.
 */
class DeliveryDetailAdapter(private val listener: PhoneClickListener,
                            private val phase: DeliveryPhase?,
                            private val region: RegionConfiguration) :
    RecyclerView.Adapter<DeliveryDetailViewHolder>() {

    /**
     * Only grows: setData appends to it and nothing here removes entries, so two setData calls
     * show both lists one after the other.
     */
    private val items = mutableListOf<DeliveryDetailUiModel>()

    interface PhoneClickListener{
        // Receives the whole row model, not just the number, so the caller can use any of its
        // fields.
        fun onPhoneTextClicked(item: DeliveryDetailUiModel)
    }
    override fun getItemCount(): Int = items.size

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DeliveryDetailViewHolder, position: Int) {
        val item = items[position]
        val context = holder.context
        // Runs on every bind, before the completed-status branch below may call setAlphaView,
        // because the same holder is reused for rows at other positions.
        holder.setDefaultView()
        holder.binding.apply {
            //common part
            tvPhone.paintFlags = tvPhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            idText.text = item.id
            addressText.text = item.address
            val hasPhoneInfo = item.phoneNumber != null
            tvPhone.visibility = if (hasPhoneInfo) View.VISIBLE else View.GONE
            tvPhone.text = item.phoneNumber

            val hasSenderInfo = item.senderName != null
            tvSender.visibility = if (hasSenderInfo) View.VISIBLE else View.GONE
            tvSenderLabel.visibility = if(hasSenderInfo) View.VISIBLE else View.GONE
            tvSender.text = item.senderName

            val hasParcelSizeInfo = item.parcelSizeDesc != null
            tvParcelSize.visibility = if(hasParcelSizeInfo) View.VISIBLE else View.GONE
            tvParcelSizeLabel.visibility = if(hasParcelSizeInfo) View.VISIBLE else View.GONE
            tvParcelSize.text = item.parcelSizeDesc

            val hasParcelItemTypeInfo = item.parcelItemType != null
            tvParcelItemType.visibility = if(hasParcelItemTypeInfo) View.VISIBLE else View.GONE
            tvParcelItemTypeLabel.visibility = if(hasParcelItemTypeInfo) View.VISIBLE else View.GONE
            tvParcelItemType.text = item.parcelItemType


            val hasPriceInfo = item.priceText != null
            tvFareLabel.visibility = if(hasPriceInfo) View.VISIBLE else View.GONE
            tvFare.visibility = if(hasPriceInfo) View.VISIBLE else View.GONE
            if(hasPriceInfo) {
                tvFareLabel.text = context.getString(getRegionStringRes(region))
                tvFare.text = item.priceText
            }

            val hasDiscountInfo = item.priceDiscountText  != null
            tvFareDiscountDesc.visibility  = if(hasDiscountInfo) View.VISIBLE else View.GONE
            tvFareDiscountLabel.visibility  = if(hasDiscountInfo) View.VISIBLE else View.GONE
            tvFareDiscount.visibility  = if(hasDiscountInfo) View.VISIBLE else View.GONE
            if(hasDiscountInfo) {
                tvFareDiscount.text = item.priceDiscountText
            }

            // Payment needs a price as well: a model with a payment method but a null priceText
            // hides both payment views.
            val hasPaymentInfo = hasPriceInfo && item.paymentMethod != null
            tvPaymentMethodLabel.visibility = if(hasPaymentInfo) View.VISIBLE else View.GONE
            tvPaymentMethod.visibility = if(hasPaymentInfo) View.VISIBLE else View.GONE
            if(hasPaymentInfo){
                tvPaymentMethod.text = item.paymentMethod
            }
            // The discount views are not part of this check, so a row whose only extra data is a
            // discount still hides the divider.
            val hasAdditionalInfo = hasSenderInfo || hasParcelSizeInfo || hasParcelItemTypeInfo || hasPriceInfo || hasPaymentInfo
            divider.visibility = if(hasAdditionalInfo) View.VISIBLE else View.GONE

            //delivery status
            val status = item.status
            // A null mapping result leaves the icon's status type null and skips the completed-row
            // alpha.
            deliveryIcon.deliveryStatusType = mapToStatusType(status)?.also {
                if(it == DeliveryStatusType.COMPLETED){
                    holder.setAlphaView()
                }
            }
        }
        // The lambda captures this bind's item, so the callback reports the model for the row
        // currently shown in this holder.
        holder.binding.tvPhone.setOnSafeClickListener {
            listener.onPhoneTextClicked(item)
        }
    }

    // Fare label text depends on the region's currency
    private fun getRegionStringRes(region: RegionConfiguration): Int{
        return when(region){
            RegionConfiguration.SINGAPORE ->  R.string.fare_sgd
            RegionConfiguration.CAMBODIA -> R.string.fare_usd
            else -> R.string.fare
        }
    }

    /**
     * Returns null for a recognised phase whose status falls outside its cases, including a null
     * status, since a null Int is not in any IntRange. A null or other phase gives UNSUPPORTED
     * whatever the status.
     */
    private fun mapToStatusType(status: Int?): DeliveryStatusType?{
        return when(phase){
            DeliveryPhase.PICKUP -> {
                when {
                    // Inclusive range over the numeric status codes, so it relies on every pickup
                    // step between these two ends having codes in that order.
                    status in PICKUP_PENDING.status..CONFIRMING_SENDER_PICKUP.status -> {
                        DeliveryStatusType.ONTHEWAY
                    }
                    status in PICKUP_TO_WAREHOUSE.status..CONFIRMING_WAREHOUSE_ARRIVAL.status -> {
                        DeliveryStatusType.DELIVERING
                    }
                    status == PICKUP_FAILED.status -> {
                        DeliveryStatusType.FAILED
                    }
                    status == WAITING_AT_WAREHOUSE.status -> {
                        DeliveryStatusType.COMPLETED
                    }
                    else -> null
                }
            }
            DeliveryPhase.DROPOFF -> {
                when {
                    // For example, with DROPOFF a status equal to FINISHED skips this range and
                    // reaches the COMPLETED case below.
                    status in WAREHOUSE_TO_RECEIVER.status..CONFIRMING_RECEIVER_ARRIVAL.status -> {
                        DeliveryStatusType.DELIVERING
                    }
                    status == DROPOFF_FAILED.status -> {
                        DeliveryStatusType.FAILED
                    }
                    status == FINISHED.status -> {
                        DeliveryStatusType.COMPLETED
                    }
                    else -> null
                }
            }
            DeliveryPhase.RETURN -> {
                when {
                    status in RETURN_TO_SENDER.status..CONFIRMING_SENDER_ARRIVAL.status -> {
                        DeliveryStatusType.DELIVERING
                    }
                    status == RETURN_FAILED.status -> {
                        DeliveryStatusType.FAILED
                    }
                    // Unlike DROPOFF, a return counts as completed for either of two codes,
                    // FINISHED or RETURNED.
                    status == FINISHED.status || status == RETURNED.status -> {
                        DeliveryStatusType.COMPLETED
                    }
                    else -> null
                }
            }
            else -> DeliveryStatusType.UNSUPPORTED
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryDetailViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ParcelDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryDetailViewHolder(binding, parent.context)
    }

    fun setData(items: List<DeliveryDetailUiModel>){
        this.items.addAll(items)
        // Signals a full refresh rather than a ranged insert, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
