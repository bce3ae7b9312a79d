/*
 * Shows a list of cancellation reasons with an optional header row, and tracks one selected reason
 * plus any free text typed into text-field rows. setData builds the list, with the header first
 * when asked, and refreshes every row. getItemViewType picks one of three row kinds,
 * onCreateViewHolder inflates the matching binding and wires click and text listeners, and
 * onBindViewHolder draws the current selection. A click goes through selectItem, which redraws the
 * old and new selected rows and notifies itemSelectListener. getSelectedCancelReasonInfo then
 * pairs the selected item's type with any text recorded at its position.
 */
package io.cyvenor.tada.driver.ui.cancellation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import app.ui.binding.MessageHeaderBinding
import app.ui.binding.RadioItemBinding2
import app.ui.binding.ReasonItemBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonItem

/**
 * Row without a text field; its radio checked state comes only from the isSelected argument.
 */
private class RadioViewHolder(val binding: RadioItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    fun binding(item: CancelReasonItem, isSelected: Boolean = false) {
        binding.radioItem.text = item.text
        binding.radioItem.isChecked = isSelected
    }
}

private class TextReasonViewHolder(val binding: ReasonItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun binding(item: CancelReasonItem, isSelected: Boolean = false) {
        binding.radioText.text = item.text
        binding.radioText.isChecked = isSelected
        // The text field shows only while this row is selected, so choosing another reason hides
        // it once notifyItemChanged rebinds the row.
        binding.etReason.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}

private class HeaderViewHolder(val binding: MessageHeaderBinding) : RecyclerView.ViewHolder(binding.root)

class CancelReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * At most one reason is selected; it is matched against items by equality in indexOf and
     * onBindViewHolder.
     */
    private var selectedItem: CancelReasonItem? = null
    lateinit var context: Context
    var itemSelectListener: CancelReasonSelectionListener? = null
    private var items: List<Any> = emptyList()
    /**
     * Text typed in text-field rows, keyed by adapter position at the time of typing rather than
     * by item.
     */
    private val reasonTextByPosition = mutableMapOf<Int, String>()
    private fun selectItem(viewHolder: RecyclerView.ViewHolder) {
        // The position is read at click time; a holder that is unbound or not on a reason row is
        // ignored.
        val item = items.getOrNull(viewHolder.absoluteAdapterPosition) as? CancelReasonItem ?: return
        val changedPositions = mutableListOf<Int>().apply {
            add(selectedItem?.let { items.indexOf(it) } ?: -1) // old item pos
            add(items.indexOf(item)) // new selected position
        }.filter {
            it > -1
        }
        selectedItem = item
        changedPositions.forEach {
            notifyItemChanged(it)
        }
        itemSelectListener?.onItemSelected(item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns -1 when no reason has that type; the header row never matches.
     */
    fun getItemPosition(type: Int): Int = items.indexOfFirst { it is CancelReasonItem && it.type == type }

    /**
     * The view type is the layout id of the row:
     * 2131558816 header
     * 2131558786 not others
     * 2131558787 is others
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is CancelReasonItem -> if (item.isItOthers()) 2131558787 else 2131558786
        is HeaderItem -> 2131558816
        else -> throw IllegalStateException("Unknown type: ${item::class.java.simpleName}")
    }

    fun getSelectedCancelReasonInfo(): Pair<Int, String?>? {
        val selected = selectedItem ?: return null
        val number = items.indexOf(selected)
        // The selected item can be missing after setData replaces the list, and then nothing is
        // reported.
        return if(number <= -1){
                null
        } else {
            // The text is null when nothing was typed at that position, such as for rows without a
            // text field.
            selected.type to reasonTextByPosition[number]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows are not CancelReasonItem, so they return here and keep the state set at
        // creation.
        val item = items[position] as? CancelReasonItem ?: return
        if(holder is HeaderViewHolder){
            //skip it
        } else if (holder is RadioViewHolder) {
            holder.binding(item, selectedItem == item)
        } else if (holder is TextReasonViewHolder) {
            holder.binding(item, selectedItem == item)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set only once a holder is created; reading the lateinit context earlier throws.
        context = parent.context
        return when (viewType) {
            2131558786 -> {
                val binding = RadioItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                RadioViewHolder(binding).also { holder ->
                    binding.radioItem.setOnSafeClickListener { selectItem(holder) }
                }
            }
            2131558787 -> {
                val binding = ReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextReasonViewHolder(binding).also { holder ->
                    binding.radioText.setOnSafeClickListener { selectItem(holder) }
                    // Each change stores the whole current text under the row's current position
                    // and overwrites the earlier entry.
                    binding.etReason.textChanges()
                        .subscribe {
                            reasonTextByPosition[holder.absoluteAdapterPosition] = it.toString()
                        }
                }
            }
            2131558816 -> {
                val binding = MessageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding).apply {
                    this.binding.tvHeader.visibility = View.VISIBLE
                }
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    /**
     * With a header, every reason shifts down one position; for example, the first reason lands at
     * 1.
     */
    fun setData(data: List<Any>, addHeader: Boolean = true) {
        val newList = mutableListOf<Any>()
        if(addHeader) newList.add(HeaderItem)
        newList.addAll(data)
        items = newList
        notifyDataSetChanged()
    }
    fun setErrorMsg(error: String, viewHolder: RecyclerView.ViewHolder){
        // Only rows with a text field can show an error.
        if(viewHolder !is TextReasonViewHolder) return
        viewHolder.binding.etReason.error = error
    }
}
