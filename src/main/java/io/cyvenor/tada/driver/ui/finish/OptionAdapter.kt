/*
 * Shows a row of price options as single-choice cells that share the parent width equally. Each
 * item's viewType picks a left, middle or right holder. A click or select(position) clears every
 * item's isSelected, sets it on the chosen item, rebinds all rows and notifies the listener.
 * Selection lives in the OptionModel objects themselves, which the holders read when bound.
 */
package io.cyvenor.tada.driver.ui.finish

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import app.ui.binding.PriceItemBinding2
import app.ui.binding.PriceItemBinding3
import app.ui.binding.PriceItemBinding4

/**
 * 하나만 선택할 수 있는 요금 옵션 목록 어댑터
 */
class OptionAdapter(
    private val context: Context,
    private val listener: OnItemSelectedListener,
    private val parentWidth: Int
) : ListAdapter<OptionModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    fun interface OnItemSelectedListener {
        fun itemSelected(optionModel:OptionModel)
    }

    /**
     * The Int from OptionPosition is turned back into a position in onCreateViewHolder through
     * fromValue.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType.value

    private fun handleItemClick(item: OptionModel, view: View) {
        selectItem(item)
    }

    private fun selectItem(item: OptionModel) {
        // The flags are changed in place on the current list's objects, then every row is rebound
        // so each holder redraws its selected state.
        for (i in 0 until itemCount) {
            getItem(i).isSelected = false
        }
        item.isSelected = true
        notifyItemRangeChanged(0, itemCount)
        listener.itemSelected(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(getItem(position)) {
            holder.itemView.setOnSafeClickListener { view -> handleItemClick(this, view) }

            when(holder) {
                is LeftOptionViewHolder -> holder.bind(this)
                is MidOptionViewHolder -> holder.bind(this)
                is RightOptionViewHolder -> holder.bind(this)
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder =
            when(OptionPosition.fromValue(viewType)) {
                OptionPosition.Left -> LeftOptionViewHolder(
                    context,
                    PriceItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
                OptionPosition.Right -> RightOptionViewHolder(
                    PriceItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
                else -> MidOptionViewHolder(
                    PriceItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
            }
        // Integer division applies here: a 1000 px parent with 3 items gives 333 px cells, leaving
        // 1 px unused.
        viewHolder.itemView.layoutParams.width = parentWidth / itemCount
        return viewHolder
    }

    fun select(position:Int) {
        val item = getItem(position)
        selectItem(item)
    }
}
