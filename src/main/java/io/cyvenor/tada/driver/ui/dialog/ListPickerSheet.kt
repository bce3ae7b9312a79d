/*
 * Shows a titled bottom sheet listing items of any type, and reports the tapped item. Each row
 * shows a text and an emoji produced by caller functions. onCreateDialog inflates the layout,
 * attaches the inner adapter and hands it the items. The adapter binds the rows and, on a tap,
 * dismisses the sheet and passes the item to onItemClick. onStart expands the sheet through the
 * behavior captured in onCreateDialog.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EmojiItemBinding
import app.ui.binding.TitleListDialogBinding
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.RecyclerView

class ListPickerSheet<T>(
    val title: CharSequence,
    val items: List<T>,
    val visibleText: (T) -> String,
    val visibleEmoji: (T) -> String,
    val onItemClick: (T) -> Unit
) : BottomSheetDialogFragment() {

    private lateinit var binding: TitleListDialogBinding
    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * An inner class, so its rows can call the sheet's dismiss and the constructor's functions.
     */
    private val adapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because setStyle must run before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, 2131951861)
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = TitleListDialogBinding.inflate(LayoutInflater.from(context))
        bottomSheet.setContentView(binding.root)
        behavior =
            BottomSheetBehavior.from(binding.root.parent as View)
        binding.recyclerView.adapter = adapter
        // Assigning through the setter refreshes the whole list.
        adapter.items = items
        binding.tvTitle.text = title
        binding.btClose.setOnSafeClickListener { dismiss() }
        return bottomSheet
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        /**
         * Starts empty, so the adapter reports zero rows until the sheet passes in its items.
         */
        var items = emptyList<T>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.run {
                itemText.text = visibleText(item)
                itemEmoji.text = visibleEmoji(item)
                // The listener is replaced on each bind, so a recycled row reports the item now at
                // its position.
                root.setOnSafeClickListener {
                    dismiss()
                    onItemClick(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(EmojiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ItemViewHolder(val binding: EmojiItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
