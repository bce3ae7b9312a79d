/*
 * Shows a list of warehouses in a RecyclerView and sends select-button clicks from every row into
 * one shared PublishSubject. Each view holder created here is wired to that subject and bound to a
 * warehouse by position. A holder's warehouse is cleared when it is recycled, and refreshAll swaps
 * the whole list and redraws every row.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressItemBinding2
import io.cyvenor.tada.driver.model.response.Warehouse

class WarehouseAdapter(
    private var warehouses: List<Warehouse> = listOf()
) : RecyclerView.Adapter<WarehouseViewHolder>() {

    private val publisher = PublishSubject.create<WarehouseChooserEvent>()
    val eventPublisher: Subject<WarehouseChooserEvent> get() = publisher

    override fun getItemCount(): Int = warehouses.size

    override fun onBindViewHolder(holder: WarehouseViewHolder, position: Int) {
        holder.bindModel(warehouses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarehouseViewHolder {
        return WarehouseViewHolder.create(
            AddressItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
            parent,
            publisher
        )
    }

    override fun onViewRecycled(holder: WarehouseViewHolder) {
        super.onViewRecycled(holder)
        // Dropping the warehouse means a recycled row carries no stale model until it is bound
        // again.
        holder.clearModel()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Completing the subject ends the stream for eventPublisher subscribers once the adapter
        // leaves its RecyclerView; a completed subject ignores any later clicks.
        publisher.onComplete()
    }

    fun refreshAll(warehouses: List<Warehouse>) {
        this.warehouses = warehouses
        // The whole list is replaced, so every row rebinds, with no per-item diff.
        notifyDataSetChanged()
    }
}
