/*
 * Holds one warehouse row: it shows the name and formatted address and turns select-button clicks
 * into OnSelectClick events on the adapter's shared subject. The click stream is set up once in
 * create. The warehouse it reports is read from boundModel at click time, so bindModel must run
 * before a click, and a click after clearModel fails.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding2.view.RxView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressItemBinding2
import io.cyvenor.tada.driver.model.response.Warehouse

class WarehouseViewHolder constructor(
    binding: AddressItemBinding2
) : RecyclerView.ViewHolder(binding.root) {

    private var boundModel: Warehouse? = null
    private val selectButton = binding.selectButton
    private val nameText = binding.nameText
    private val addressText = binding.addressText

    fun bindModel(warehouse: Warehouse) {
        this.boundModel = warehouse
        nameText.text = warehouse.name
        addressText.text = warehouse.location.formatAddress()
    }

    fun clearModel() {
        this.boundModel = null
    }

    /**
     * Throws IllegalStateException naming the row position when nothing is bound.
     */
    internal val model: Warehouse
        get() = checkNotNull(boundModel) { "No data bound with ViewHolder, index: $absoluteAdapterPosition" }

    companion object {
        fun create(binding: AddressItemBinding2, parent: ViewGroup, publisher: PublishSubject<WarehouseChooserEvent>): WarehouseViewHolder {
            return WarehouseViewHolder(binding).apply {
                // When the parent is detached from its window, takeUntil completes this stream,
                // and subscribe(publisher) forwards that completion to the shared subject too.
                selectButton.throttledClicks()
                    .takeUntil(RxView.detaches(parent).map(com.jakewharton.rxbinding2.internal.AnyToUnit))
                    .map {
                        WarehouseChooserEvent.OnSelectClick(
                            model
                        )
                    }
                    .subscribe(publisher)
            }
        }
    }
}
