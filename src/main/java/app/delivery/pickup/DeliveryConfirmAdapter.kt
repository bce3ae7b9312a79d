/*
 * Binds each delivery to a row where it is marked as picked up or not, and shows the result.
 * setData wraps each Delivery in a DeliveryConfirmAdapterItem, which holds that row's answer and
 * its fold flag. Radio and edit clicks go to onSelectItemListener. The caller then writes the
 * answer back through updateData, which refreshes that row. Once a row has an answer, its buttons
 * are replaced by a status panel. The panel shows either a photo list from a nested
 * DeliveryPhotoAdapter or a cancel reason.
 */
package app.delivery.pickup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.delivery.ParcelTypeDomainModel
import app.ui.binding.ParcelItemBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.jakewharton.rxbinding2.view.clicks
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliverySize
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.toNameAddressString
import java.io.File

class DeliveryConfirmAdapter(private val context: Context) :
    RecyclerView.Adapter<DeliveryConfirmAdapter.DeliveryConfirmViewHolder>() {
    /**
     * Row state, with one entry per delivery in display order. Positions given to updateData and
     * to the listeners index into this list.
     */
    private val items = mutableListOf<DeliveryConfirmAdapterItem>()
    /**
     * Read only at bind time. Setting it does not notify, so rows already on screen change only
     * when they are bound again.
     */
    private var parcelItemTypeList: List<ParcelTypeDomainModel>? = null
    var onSelectItemListener: DeliveryItemCheckListener? = null
    var onPhotoItemClickedListener: LocalImageClickListener? = null

    override fun getItemCount(): Int = items.size

    /**
     * Appends to the current items rather than replacing them. A null list changes nothing and
     * skips the refresh.
     */
    fun setData(deliveryListData: List<Delivery>? = null) {
        deliveryListData?.let {
            items.addAll(it.map { delivery ->
                DeliveryConfirmAdapterItem(delivery)
            })
            notifyDataSetChanged()
        }
    }

    fun getParcelItemTypeList(): List<ParcelTypeDomainModel>? = parcelItemTypeList

    fun setParcelItemTypeList(parcelItemTypeList: List<ParcelTypeDomainModel>?) {
        this.parcelItemTypeList = parcelItemTypeList
    }

    /**
     * Stores the answer for one row and rebinds it, and an out-of-range position is ignored.
     * photoList and cancelReason are written even when null, so leaving them out clears earlier
     * values. The Delivery is changed in place, so the caller's object sees the new values. A null
     * isCheck puts the row back to the selection buttons.
     */
    fun updateData(position: Int, isCheck: Boolean?, photoList: List<File>? = null, cancelReason: Pair<Int, String>? = null) {
        items.getOrNull(position)?.run {
            this.isGetDelivery = isCheck
            this.delivery?.pickupLocationPhotoList = photoList
            this.delivery?.pickupLocationCancelReason = cancelReason
            notifyItemChanged(position)
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DeliveryConfirmViewHolder, position: Int) {
        val deliveryData = items.get(position).delivery
        val isGetDeliveryData = items.get(position).isGetDelivery


        holder.binding.apply {
            idText.setTextColor(ContextCompat.getColor(context, R.color.green))
            addressText.setTextColor(ContextCompat.getColor(context, R.color.green))
            merchantNameText.setTextColor(ContextCompat.getColor(context, R.color.pinkish_grey))
            parcelsText.setTextColor(ContextCompat.getColor(context, R.color.pinkish_grey))
            val parcelId = deliveryData?.parcelId?:""
            idText.text = context.getString(R.string.parcel_id_placeholder, parcelId)
            addressText.text = deliveryData?.locationTo.toNameAddressString()
            val userName = deliveryData?.userFrom?.name?:""
            merchantNameText.text =
                context.getString(R.string.merchant_name_placeholder, userName)
            val sizeStr = deliveryData?.size?: ""
            // The quantity is always shown as 1. If the size matches no DeliverySize, parcelsText
            // keeps whatever this view last showed.
            DeliverySize.fromValue(sizeStr)?.let {
                parcelsText.text =
                    context.getString(
                        R.string.parcel_quantity_placeholder,
                        context.getString(R.string.parcel_quantity, "1", context.getString(it.strRes))
                    )
            }

            // Parcel item types are shown only for tagged deliveries
            val rawDeliveryForTag = deliveryData?.takeIf { (it.tagging != null) }
            // The text needs both the tag and a parcelItemTypeList that has been set, and if
            // either is missing the text is hidden.
            rawDeliveryForTag?.let { data ->
                parcelItemTypeList?.let {
                    parcelItemTypesText.visibility = View.VISIBLE
                    parcelItemTypesText.text =
                        "${context.getString(R.string.parcel_option)} : ${data.toParcelItemTypeList(it)}"
                } ?: run {
                    parcelItemTypesText.visibility = View.GONE
                }
            } ?: run {
                parcelItemTypesText.visibility = View.GONE
            }



            // Fold state lives in the item, not in the view, so it survives view recycling.
            updateFoldIcon(this, items[position].isFold)

            foldButton.clicks().subscribe {
                items[position].isFold = !items[position].isFold
                updateFoldIcon(this, items[position].isFold)
            }



            // Inverts its argument. negativeRadio sends true and so reports false (not got), while
            // positiveRadio sends false and reports true.
            fun onRadioSelected(checked: Boolean) {
                onSelectItemListener?.onItemCheck(
                    position,
                    deliveryData,
                    !checked
                )
            }

            negativeRadio.clicks().map { true }.subscribe {
                onRadioSelected(it)
            }
            positiveRadio.clicks().map { false }.subscribe {
                onRadioSelected(it)
            }

            // set select state status
            isGetDeliveryData?.let {
                // A non-null answer replaces the selection buttons with the status panel.
                selectButtonViewGroup.hide()
                selectedStatusLayout.show()
                if(it) {
                    selectedStatusLayout.background = ContextCompat.getDrawable(context, R.drawable.pickup_success)
                    selectedStatusText.text = context.getString(R.string.getItem)
                    reasonText.hide()
                    photoList.apply {
                        show()
                        // A new photo adapter is built on every bind and fed the delivery's stored
                        // photo files.
                        adapter = DeliveryPhotoAdapter(context).apply {
                            setData(deliveryData?.pickupLocationPhotoList)
                            onPhotoItemClickedListener = this@DeliveryConfirmAdapter.onPhotoItemClickedListener
                        }
                    }
                } else {
                    selectedStatusLayout.background = ContextCompat.getDrawable(context, R.drawable.pickup_fail)
                    selectedStatusText.text = context.getString(R.string.cant_getItem)
                    reasonText.show()
                    photoList.hide()
                    // A non-empty reason string wins. Otherwise the code in first is looked up in
                    // CancelReasonType, and an unknown code gives an empty text.
                    reasonText.text = deliveryData?.pickupLocationCancelReason?.second?.takeIf { it.isNotEmpty() }
                        ?: deliveryData?.pickupLocationCancelReason?.let {
                            it.first?.let { first ->
                                CancelReasonType.fromValue(first)?.message?.let { message ->
                                    context.getString(message)
                                }
                                    ?: ""
                            }
                        }?:""
                }

                // Sends the row's current answer back to the listener so the caller can reopen it:
                // a true answer reports true, and a false answer reports false.
                editIcon.setOnSafeClickListener {
                    // 수정하기
                    onSelectItemListener?.onItemCheck(
                        position,
                        deliveryData,
                        isGetDeliveryData == true
                    )
                }

            }?: kotlin.run {
                // Rows with no answer show the two radio choices and no status panel.
                selectButtonViewGroup.show()
                selectedStatusLayout.hide()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryConfirmViewHolder {
        val view = ParcelItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeliveryConfirmViewHolder(view)
    }

    class DeliveryConfirmViewHolder(val binding: ParcelItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Folding hides the details group and shows a plus icon, and unfolding shows the group with a
     * minus icon.
     */
    private fun updateFoldIcon(binding: ParcelItemBinding, fold: Boolean) {
        if(fold) {
            binding.foldableViewGroup.hide()
            binding.foldIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plus_button))
        } else {
            binding.foldableViewGroup.show()
            binding.foldIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_minus_button))
        }
    }

}
