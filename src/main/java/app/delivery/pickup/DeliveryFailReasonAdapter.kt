/*
 * Shows delivery-failure reasons in a RecyclerView as one-choice rows, with an optional header row
 * first. A reason whose reason string equals the OTHERS cancel value gets a row with a text field
 * that shows only while that row is selected. Any other reason gets a plain radio row. A click
 * makes that row's reason the single selection, redraws the old and new rows, and tells the
 * listener. Typed text is stored by adapter position, and getSelectedCancelReasonInfo pairs the
 * selected numeric code with the text at its position.
 */
package app.delivery.pickup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageHeaderBinding
import app.ui.binding.RadioItemBinding2
import app.ui.binding.ReasonItemBinding
import app.ui.setOnSafeClickListener
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType
import io.cyvenor.tada.driver.ui.cancellation.HeaderItem

class DeliveryFailReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * String form of the OTHERS value, compared with each reason's reason string to pick the
         * text-entry layout.
         */
        private val othersReasonValue = CancelReasonType.OTHERS.value.toString()
    }

    /**
     * Assigned only in onCreateViewHolder, so reading it before the first holder is created
     * throws.
     */
    lateinit var context: Context

    var itemSelectListener: FailReasonSelectListener? = null

    /**
     * Holds HeaderItem and DeliveryFailReasonType entries; any other type makes getItemViewType
     * throw.
     */
    private var items: List<Any> = emptyList()

    /**
     * Matched against items with equals, so setData with new data leaves it pointing at a reason
     * that indexOf may not find.
     */
    private var selectedReason: DeliveryFailReasonType? = null

    /**
     * Keyed by adapter position, not by reason, and setData does not clear it.
     */
    private val typedReasons = mutableMapOf<Int, String>()

    private class RadioTextViewHolder(val binding: ReasonItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun binding(item: DeliveryFailReasonType?, isSelected: Boolean = false) {
            item ?: return

            binding.apply {
                radioText.apply {
                    text = item.reasonText
                    isChecked = isSelected
                }

                // Keeps the text field hidden on every row except the selected one.
                etReason.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
        }
    }

    private class RadioItemViewHolder(val binding: RadioItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun binding(item: DeliveryFailReasonType?, isSelected: Boolean = false) {
            item ?: return

            binding.apply {
                radioItem.apply {
                    text = item.reasonText
                    isChecked = isSelected
                }
            }
        }
    }

    private class HeaderViewHolder(val binding: MessageHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Header entries cast to null here, and both binders return early on null.
         */
        val item = items[position] as? DeliveryFailReasonType
        when (holder) {
            is HeaderViewHolder -> {}

            is RadioItemViewHolder -> holder.binding(item, selectedReason == item)

            is RadioTextViewHolder -> holder.binding(item, selectedReason == item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Layout resource IDs double as view types, so onCreateViewHolder can switch on the same
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is DeliveryFailReasonType -> {
                if (item.reason == othersReasonValue) {
                    R.layout.reason_item
                } else {
                    R.layout.radio_item2
                }
            }
            is HeaderItem -> R.layout.message_header
            else -> throw IllegalStateException("Unknown type: ${item.javaClass.simpleName}")
        }
    }

    fun getSelectedCancelReasonInfo(): Pair<Int, String?>? {
        val selected = selectedReason ?: return null
        // Positions count the header, so with a header the first reason is index 1, the same key
        // onReasonTextChanged uses.
        val index = items.indexOf(selected)
        if (index > -1) {
            // A reason code that does not parse as an Int makes the method return null even though
            // a row is selected.
            selected.reason.toIntOrNull()?.let { reason ->
                return reason to typedReasons[index]
            }
        }

        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        return when (viewType) {
            R.layout.message_header -> {
                MessageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { b ->
                    HeaderViewHolder(b).apply {
                        itemView.apply {
                            b.tvHeader.visibility = View.VISIBLE
                        }
                    }
                }
            }
            R.layout.radio_item2 -> {
                RadioItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false).let { b ->
                    RadioItemViewHolder(b).apply {
                        // this is the holder, so its current position is read at click time, not
                        // at creation.
                        b.radioItem.setOnSafeClickListener { onRadioItemClicked(this, it) }
                    }
                }
            }

            R.layout.reason_item -> {
                ReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { b ->
                    RadioTextViewHolder(b).apply {
                        b.radioText.setOnSafeClickListener { onRadioTextClicked(this, it) }
                        // Each change stores the whole text under the holder's position when the
                        // change arrives.
                        b.etReason.textChanges().subscribe { onReasonTextChanged(this, it) }
                    }
                }
            }

            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    fun setData(data: List<Any>, addHeader: Boolean = true) {
        items = with(ArrayList<Any>()) {
            // With the header at index 0, every reason sits one position later than in data.
            if (addHeader) add(HeaderItem)
            addAll(data)
            this
        }
        // Redraws all rows, since positions and view types may all have shifted.
        notifyDataSetChanged()
    }

    private fun onRadioItemClicked(holder: RadioItemViewHolder, view: View) {
        selectItem(holder)
    }

    private fun onRadioTextClicked(holder: RadioTextViewHolder, view: View) {
        selectItem(holder)
    }

    private fun onReasonTextChanged(holder: RadioTextViewHolder, text: CharSequence) {
        typedReasons[holder.absoluteAdapterPosition] = text.toString()
    }

    private fun selectItem(viewHolder: RecyclerView.ViewHolder) {
        items[viewHolder.absoluteAdapterPosition].let {
            if (it is DeliveryFailReasonType) {
                // Old and new indexes, minus any -1: with reason 2 selected, a click on 4 gives
                // [2, 4]. The first selection gives [-1, 4], which becomes [4], and reselecting 4
                // gives [4, 4].
                val changed = listOf(selectedReason?.let { r -> items.indexOf(r) } ?: -1, items.indexOf(it)).filter { index -> index > -1 }
                selectedReason = it
                changed.forEach { index ->
                    notifyItemChanged(index)
                }
                // Runs on every click, including a click on the reason that is already selected.
                itemSelectListener?.onItemSelected(it)
            }
        }
    }
}
